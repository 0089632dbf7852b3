/*
 * Shows InfoBean notices as list rows with a title, a body and a relative time label. The
 * constructor reads the device clock once into the system* fields. getView compares each item's
 * infoTime against that snapshot and picks one of "N分钟前", "N小时前", "昨天" or a plain year-month-day
 * label. invalidate swaps in a new list and redraws, but keeps the same reference time.
 * getTheLastDay and getFebruaryDay support the case of a notice posted on the last day of the
 * previous month.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.InfoBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class BillboardAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<InfoBean> beanList;
    /**
     * Clock fields are filled once in the constructor and serve as the reference time for every
     * row, split into the same parts that infoTime carries.
     */
    int systemYear;
    int systemMonth;
    int systemDay;
    int systemHour;
    int systemMinute;

    public BillboardAdapter(Context mContext, ArrayList<InfoBean> beanList) {
        this.mContext = mContext;
        this.beanList = beanList;
        // Only this call reads the clock, so relative labels age only when a new adapter is built.
        Calendar calendar = Calendar.getInstance();
        systemYear = calendar.get(Calendar.YEAR);
        //月相差1 ，需加1处理
        systemMonth = calendar.get(Calendar.MONTH) + 1;
        systemDay = calendar.get(Calendar.DAY_OF_MONTH);
        systemHour = calendar.get(Calendar.HOUR_OF_DAY);
        systemMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Replaces the backing list reference and makes the ListView rebind its visible rows; the
     * clock fields are not read again here.
     */
    public void invalidate(ArrayList<InfoBean> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.billboarditem, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            convertView.setTag(holder);
            // Runs only when a row is first inflated; recycled rows keep the sizes already
            // adjusted.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InfoBean bean = beanList.get(position);
        // infoTime must start with at least 12 digits: a shorter string throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String infoTime = bean.getInfoTime();

        //格式为yyyymmddhhmi...
        //获取消息年
        int infoYear = Integer.parseInt(infoTime.substring(0, 4));
        //获取消息月
        int infoMonth = Integer.parseInt(infoTime.substring(4, 6));
        //获取消息日
        int infoDay = Integer.parseInt(infoTime.substring(6, 8));

        //获取消息小时
        int infoHour = Integer.parseInt(infoTime.substring(8, 10));
        //获取消息分钟
        int infoMinute = Integer.parseInt(infoTime.substring(10, 12));

        // Fallback label for any notice that is neither from the same day nor from the day before.
        String time = infoTime.substring(0, 4) + "年" + infoTime.substring(4, 6)
                + "月" + infoTime.substring(6, 8) + "日";

        if (infoYear == systemYear) {
            if (systemMonth == infoMonth) {
                if (systemDay == infoDay) {
                    // Minutes since midnight for both times. Example: now 10:30 gives 630 and a
                    // notice at 09:50 gives 590, so the difference of 40 shows "40分钟前". A notice
                    // at 08:00 gives 480; its difference of 150 exceeds 60, and integer division
                    // shows "2小时前".
                    int currentSum = systemMinute + systemHour * 60;
                    int infoSum = infoMinute + infoHour * 60;
                    if (currentSum - infoSum <= 60) {
                        holder.timeTv.setText(currentSum - infoSum + "分钟前");
                    } else {
                        int hourIntervals = (currentSum - infoSum) / 60;
                        holder.timeTv.setText(hourIntervals + "小时前");
                    }
                } else if (systemDay - infoDay == 1) {
                    // A notice from the 23 o'clock hour seen in the 0 o'clock hour counts as
                    // minutes while systemMinute is at most infoMinute. Now 00:10 with a notice at
                    // 23:40 gives 60 - (40 - 10) = 30 minutes. Now 00:50 shows "昨天".
                    if (systemHour == 0 && (infoHour == 23)) {
                        if (systemMinute <= infoMinute) {
                            int intervals = 60 - (infoMinute - systemMinute);
                            holder.timeTv.setText(intervals + "分钟前");
                        } else {
                            holder.timeTv.setText("昨天");
                        }
                    } else {
                        holder.timeTv.setText("昨天");
                    }
                } else {
                    holder.timeTv.setText(time);
                }
            } else if (systemMonth > infoMonth) {
                // Only the month just before can still count as yesterday. It must be day 1 now
                // and the notice must sit on that month's last day, as found by getTheLastDay; the
                // same minute rule then applies.
                if (systemMonth - infoMonth == 1) {
                    if (systemDay == 1 && infoDay == getTheLastDay(infoYear, infoMonth)) {
                        if (systemHour == 0 && infoDay == getTheLastDay(infoYear, infoMonth) && infoHour == 23) {
                            if (systemMinute <= infoMinute) {
                                int intervals = 60 - (infoMinute - systemMinute);
                                holder.timeTv.setText(intervals + "分钟前");
                            } else {
                                holder.timeTv.setText("昨天");
                            }
                        } else {
                            holder.timeTv.setText("昨天");
                        }
                    } else {
                        holder.timeTv.setText(time);
                    }
                } else {
                    holder.timeTv.setText(time);
                }
            } else {
                // A notice dated in a later month than the clock gets the plain date.
                holder.timeTv.setText(time);
            }

        } else if (systemYear > infoYear) {
            if (systemYear - infoYear == 1) {
                // The same rule across a year boundary, limited to a notice on day 31 of month 12
                // seen on day 1 of month 1.
                if (systemMonth == 1 && systemDay == 1 && infoMonth == 12 && infoDay == 31) {
                    if (systemHour == 0 && infoHour == 23) {
                        if (systemMinute <= infoMinute) {
                            int intervals = 60 - (infoMinute - systemMinute);
                            holder.timeTv.setText(intervals + "分钟前");
                        } else {
                            holder.timeTv.setText("昨天");
                        }
                    } else {
                        holder.timeTv.setText("昨天");
                    }
                } else {
                    holder.timeTv.setText(time);
                }
            } else {
                holder.timeTv.setText(time);
            }
        } else {
            // A notice dated in a later year than the clock gets the plain date.
            holder.timeTv.setText(time);
        }

        holder.titleTv.setText(bean.getTitle());
        holder.contentTv.setText(bean.getTextBody());
        return convertView;
    }

    /**
     * 获得输入月份的最后一天
     */
    private int getTheLastDay(int year, int month) {
        // Stays 0 for a month outside 1 to 12.
        int theLastDay = 0;
        switch (month) {
            case 1:
                theLastDay = 31;
                break;
            case 2:
                theLastDay = getFebruaryDay(year);
                break;
            case 3:
                theLastDay = 31;
                break;
            case 4:
                theLastDay = 30;
                break;
            case 5:
                theLastDay = 31;
                break;
            case 6:
                theLastDay = 30;
                break;
            case 7:
                theLastDay = 31;
                break;
            case 8:
                theLastDay = 31;
                break;
            case 9:
                theLastDay = 30;
                break;
            case 10:
                theLastDay = 31;
                break;
            case 11:
                theLastDay = 30;
                break;
            case 12:
                theLastDay = 31;
                break;

        }
        return theLastDay;
    }

    /**
     * 获取二月最后一天
     */
    private int getFebruaryDay(int year) {
        // Gregorian leap rule: 29 when the year is divisible by 4, unless it is divisible by 100
        // but not by 400.
        int day = 28;
        if (year % 4 == 0) {
            if (year % 100 == 0) {
                if (year % 400 == 0) {
                    day = 29;
                }
            } else {
                day = 29;
            }
        }
        return day;
    }

    /**
     * Holds a row's child views in the row's tag, so getView skips findViewById on recycled rows.
     */
    public static class ViewHolder {
        public ImageView img;
        public TextView titleTv;
        public TextView contentTv;
        public TextView timeTv;
    }
}
