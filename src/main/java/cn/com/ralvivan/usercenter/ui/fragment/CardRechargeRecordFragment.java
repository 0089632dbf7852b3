/*
 * Shows a card's recharge records filtered by a start and end date picked from two date dialogs.
 * The start date defaults to 30 days before now and the end date to Utils.getCurrentDate(), both
 * as yyyyMMdd digit strings. Each confirmed pick checks the 90-day limit, clamps the dates to
 * today and keeps start no later than end, shows a progress dialog and calls
 * UserHttpManager.cardRecordQuery. The reply arrives on mHandler, which hides the dialog and
 * either lists only records flagged "1" or passes an error text to the host activity.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.CardTradeRecord;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.CardTradeRecordActivity;
import cn.com.ralvivan.usercenter.ui.adapter.CardRecordRechargeAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CardRechargeRecordFragment extends Fragment {

    /**
     * Set in onCreateView, so the handler and listeners rely on onCreateView having run first.
     */
    private Context context;
    private UserHttpManager manager;
    private CardTradeRecordActivity activity;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv_start_token)
    ImageView ivStartToken;
    @BindView(R.id.al_start_time)
    AutoLinearLayout alStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_end_token)
    ImageView ivEndToken;
    @BindView(R.id.al_end_time)
    AutoLinearLayout alEndTime;
    @BindView(R.id.al_top_item)
    AutoLinearLayout alTopItem;
    @BindView(R.id.lv_cardRecharge)
    PullToRefreshListView lvCardRecharge;
    private PopupWindow filterWindow;
    CardRecordRechargeAdapter adapter;
    private UserSp sp;
    private Calendar calendar;
    private DatePickerDialog dpd;
    private DatePickerDialog dpd1;
    public ProgressDialog progressDialog;

    /**
     * The same list object is handed to the adapter, so splitRecords refills what the adapter
     * already holds.
     */
    private ArrayList<CardTradeRecord> rechargeRecords = new ArrayList<>();

    /**
     * Receives the replies from UserHttpManager, which is built with this handler in onCreateView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // card record query result
                case RequestConstant.CARD_RECORD_QUERY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ArrayList<CardTradeRecord> records = (ArrayList<CardTradeRecord>) msg.obj;
                    // If records is null, splitRecords leaves the previous list unchanged, and the
                    // adapter is refreshed with the old entries.
                    splitRecords(records);
                    setAdapter(activity, rechargeRecords);
                    break;

                // error
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String errMsg = "" + msg.obj;
                    activity.showResult(errMsg);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Passed unchanged as the industry argument of every cardRecordQuery call.
     */
    private String INDUSTRY = "0000";
    public String startDate = "";
    /**
     * Compared as an integer against picked dates, so it must hold the same eight-digit yyyyMMdd
     * form.
     */
    public String endDate = Utils.getCurrentDate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = (CardTradeRecordActivity) getActivity();
        View view = View.inflate(context, R.layout.fragment_card_recharge, null);
        ButterKnife.bind(this, view);

        sp = new UserSp(activity);
        manager = new UserHttpManager(activity, mHandler);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        // 30 days in milliseconds is 2,592,000,000, which needs the long literal to avoid int
        // overflow.
        long thirtyDay = 1000L * 60 * 60 * 24 * 30;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Date date_start = new Date(currentTime - thirtyDay);
        // Only the field is set here, and no query runs until the user confirms a date.
        startDate = format.format(date_start);
    }

    @OnClick({R.id.al_start_time, R.id.al_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_start_time:
                if (dpd == null) {
                    // Each dialog is built once, starting from whatever date the shared calendar
                    // holds at that moment; later opens keep the dialog's own last date.
                    dpd = new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd.show();
                break;
            case R.id.al_end_time:
                if (dpd1 == null) {
                    dpd1 = new DatePickerDialog(activity, listener1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd1.show();
                break;
        }
    }

    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The shared calendar is updated so that a dialog created later opens on this date.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String month;
            String day;
            // monthOfYear is zero-based, so 1 is added before padding; for example, 2018, 6, 5
            // gives picked "20180705" and the label "2018.07.05".
            if ((monthOfYear + 1) < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }

            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
            String picked = year + month + day;
            String date = year + "." + month + "." + day;
            try {
                // A date more than 90 days back is rejected with a message, and neither stored
                // date nor the label changes.
                if (exceedThreeMonth(picked)) {
                    activity.showResult("只能查询三个月内交易记录");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                activity.showResult("时间异常");
                return;
            }
            startDate = picked;
            // Eight-digit yyyyMMdd numbers order the same way as the dates, so a future pick is
            // clamped to today, shown in the dashed form from getTextTime.
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(startDate)) {
                startDate = Utils.getCurrentDate();
                tvStartTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvStartTime.setText(date);
            }
            // Keeps the range non-empty by moving the end up to the new start; the end label is
            // rewritten either way.
            if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
                endDate = startDate;
            }
            tvEndTime.setText(getTextTime(endDate));
            // The non-cancelable setting is applied only when the dialog is first created, and it
            // is reused for later queries.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else {
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
            //重新获取所有数据
            manager.cardRecordQuery(sp.getUsername(), activity.cardNo, INDUSTRY, startDate, endDate);
        }
    };

    /**
     * Mirrors listener for the end date: a future pick is clamped to today, and the start is
     * pulled back if it would pass the end.
     */
    DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String month;
            String day;
            if ((monthOfYear + 1) < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }

            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
            String picked = year + month + day;
            String date = year + "." + month + "." + day;
            try {
                if (exceedThreeMonth(picked)) {
                    activity.showResult("只能查询三个月内交易记录");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                activity.showResult("时间异常");
                return;
            }
            endDate = picked;

            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(endDate)) {
                endDate = Utils.getCurrentDate();
                tvEndTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvEndTime.setText(date);
            }
            // If the new end is before the stored start, the start moves down to the end, so the
            // query never gets start later than end.
            if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
                startDate = endDate;
            }
            tvStartTime.setText(getTextTime(startDate));

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else {
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
            //重新获取所有数据
            manager.cardRecordQuery(sp.getUsername(), activity.cardNo, INDUSTRY, startDate, endDate);
        }
    };

    /**
     * The first call creates the adapter and attaches it to the list; later calls hand the new
     * records to the existing adapter.
     */
    public void setAdapter(Context context, ArrayList<CardTradeRecord> records) {
        if (adapter == null) {
            adapter = new CardRecordRechargeAdapter(context, records);
            lvCardRecharge.setAdapter(adapter);
        } else {
            adapter.setRecords(records);
        }
    }

    /**
     * Clears the shared list and keeps only entries whose flag equals "1"; any other flag,
     * including null, is dropped.
     */
    private void splitRecords(ArrayList<CardTradeRecord> records) {
        if (records != null) {
            rechargeRecords.clear();
            for (int i = 0; i < records.size(); i++) {
                CardTradeRecord record = records.get(i);
                if ("1".equals(record.getFlag())) {
                    rechargeRecords.add(record);
                }
            }
        }
    }

    //20180718-->2018-07-18
    private String getTextTime(String time) {
        // Expects at least eight characters; a shorter string throws
        // StringIndexOutOfBoundsException.
        String year = time.substring(0, 4);
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);
        return year + "-" + month + "-" + day;
    }

    //判断给定的时间是否超过三个月
    private boolean exceedThreeMonth(String time) throws ParseException {
        // Parsing gives local midnight of that day, so the difference includes today's elapsed
        // hours.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long millionSeconds = sdf.parse(time).getTime();//毫秒
        long now = System.currentTimeMillis();//毫秒
        // 90 days is 7,776,000,000 ms; a future date gives a negative difference and so returns
        // false.
        long threeMonth = 1000L * 60 * 60 * 24 * 90;
        if ((now - millionSeconds) > threeMonth) {//超出三个月
            return true;
        }
        return false;
    }

    //判断给定的时间段是否超过一个月
    private boolean exceedOneMonth(String startTime, String endTime) throws ParseException {
        // Both strings use the yyyyMMdd form and are parsed to local midnight before subtracting.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long millionSeconds_start = sdf.parse(startTime).getTime();//毫秒
        long millionSeconds_end = sdf.parse(endTime).getTime();//毫秒
        long oneMonth = 1000L * 60 * 60 * 24 * 30;
        // True when end is more than 30 days (2,592,000,000 ms) after start; a reversed range is
        // negative and returns false.
        if ((millionSeconds_end - millionSeconds_start) > oneMonth) {//超出一个月
            return true;
        }
        return false;
    }
}
