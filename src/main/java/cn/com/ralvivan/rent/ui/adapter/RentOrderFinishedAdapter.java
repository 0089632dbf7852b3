/*
 * Feeds the list of finished rental records to a ListView. getView reuses rows through a
 * ViewHolder kept in the row's tag, then fills each row from a RentRecord. A missing start time,
 * end time, end station or amount is replaced with a placeholder such as --:-- or ----. setOrders
 * swaps in a new list and triggers a redraw, and a null list shows as empty.
 */
package cn.com.ralvivan.rent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.util.Converts;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RentOrderFinishedAdapter extends BaseAdapter {

    // 上下文对象
    private Context context;
    // 数据源
    private List<RentRecord> orders;

    /**
     * 构造方法
     *
     * @param context
     * @param orders
     */
    public RentOrderFinishedAdapter(Context context, List<RentRecord> orders) {
        this.context = context;
        this.orders = orders;
    }

    //设置数据
    public void setOrders(List<RentRecord> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView index the list directly.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RentRecord bean = orders.get(position);
        ViewHolder holder;
        String startTimeStr;
        String dateStr;
        String endTimeStr;
        // Rows are inflated only when the ListView offers no recycled view; otherwise the holder
        // saved with setTag is reused. For that reason every field below is set on each call,
        // which clears values left from the row's previous record.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_rentfinished_order, null);
            holder = new ViewHolder();
            holder.startTimeTv = (TextView) convertView.findViewById(R.id.tv_start);
            holder.startStationTv = (TextView) convertView.findViewById(R.id.tv_startStation);
            holder.endStationTv = (TextView) convertView.findViewById(R.id.tv_endstation);
            holder.endTimeTv = (TextView) convertView.findViewById(R.id.tv_endtime);
            holder.dateTv = (TextView) convertView.findViewById(R.id.tv_rent_date);
            holder.amtTv = (TextView) convertView.findViewById(R.id.tv_using_amt_right);
            holder.rentTimeTv = (TextView) convertView.findViewById(R.id.tv_using_time);
            holder.bikeId = (TextView) convertView.findViewById(R.id.tv_bikeId);
            holder.TradeId = (TextView) convertView.findViewById(R.id.tv_tradeId);
            holder.tv_offlinerent = (TextView) convertView.findViewById(R.id.tv_offlinerent);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A record carrying a card number shows the offline-rental label; a record without one
        // hides the label entirely.
        if(bean.getCardNo()==null){
            holder.tv_offlinerent.setVisibility(View.GONE);
        }else {
            holder.tv_offlinerent.setVisibility(View.VISIBLE);
        }
        holder.startStationTv.setText(bean.getStartStation());
        if (bean.getStartTime() != null) {
            // The time string is cut by position. The digit pairs at 8–9 and 10–11 become the time
            // text joined by a colon, and the pairs at 4–5 and 6–7 become the date text joined by
            // a dot, so a non-null value needs at least 12 characters.
            startTimeStr = bean.getStartTime().substring(8, 10) + ":" + bean.getStartTime().substring(10, 12);
            dateStr = bean.getStartTime().substring(4, 6) + "." + bean.getStartTime().substring(6, 8);
        } else {
            startTimeStr = "--:--";
            dateStr = "--.--";
        }
        if (bean.getEndTime() != null) {
            endTimeStr = bean.getEndTime().substring(8, 10) + ":" + bean.getEndTime().substring(10, 12);
        } else {
            endTimeStr = "--:--";
        }
        // Empty text is set instead of skipping the call, so a recycled row does not keep the
        // previous record's bike id.
        if(bean.getBikeId()!=null){
            holder.bikeId.setText(bean.getBikeId());
        }else {
            holder.bikeId.setText("");
        }
        if(bean.getTradeId()!=null){
            holder.TradeId.setText(bean.getTradeId());
        }else {
            holder.TradeId.setText("");
        }
        holder.startTimeTv.setText(startTimeStr);
        holder.endTimeTv.setText(endTimeStr);
        holder.endStationTv.setText(bean.getEndStation() ==null?"----":bean.getEndStation());
        holder.dateTv.setText(dateStr);
        if (bean.getTradeSum() == null) {
            holder.amtTv.setText(" ￥--");
        } else {
            // tradeSum is parsed as a float and divided by 100 before display: 250 shows as ￥2.5,
            // and a non-numeric string throws NumberFormatException.
            holder.amtTv.setText(" ￥" + (Float.parseFloat(bean.getTradeSum()) / 100) + "");
        }
        holder.rentTimeTv.setText(Converts.getTimeBySec(bean.getRentTime()));
        return convertView;
    }

    /**
     * Caches each row's text views so findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        TextView startStationTv;
        TextView endStationTv;
        TextView dateTv;
        TextView startTimeTv;
        TextView endTimeTv;
        TextView rentTimeTv;
        TextView amtTv;
        TextView bikeId;
        TextView TradeId;
        TextView tv_offlinerent;
    }
}
