/*
 * A fragment that lists a card's consumption records for a chosen date range and transaction type.
 * The user either picks a start or end date in a date dialog, or picks a type in a popup and
 * presses its query button. Each of these shows a blocking progress dialog and calls
 * manager.cardRecordQuery with the shared startDate, endDate and filter fields. The result comes
 * back through mHandler, which drops records flagged "1" and hands the rest to the list adapter.
 * onCreateView must run before any query, because manager is built there; onViewCreated must run
 * before a date dialog opens, because it sets calendar.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.com.ralvivan.usercenter.ui.adapter.CardRecordAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CardConsumRecordFragment extends Fragment {

    private Context context;
    /**
     * The cast assumes the host is a CardTradeRecordActivity, and throws otherwise. The activity
     * supplies cardNo, cardType and showResult to the rest of the fragment.
     */
    private CardTradeRecordActivity activity;
    @BindView(R.id.lv_cardRecharge)
    PullToRefreshListView lvCardRecharge;

    private UserHttpManager manager;
    /**
     * There is one dialog for all three query triggers. It is created lazily and reused, and only
     * mHandler dismisses it.
     */
    public ProgressDialog progressDialog;
    private UserSp sp;

    /**
     * The same list instance is cleared and refilled on every successful response. It is also the
     * one passed to the adapter each time.
     */
    private ArrayList<CardTradeRecord> consumRecords = new ArrayList<>();
    CardRecordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = (CardTradeRecordActivity) getActivity();
        // The view is inflated with no parent, so layout params from a container are not applied
        // to its root.
        View view = View.inflate(context,R.layout.fragment_card_consum,null);
        ButterKnife.bind(this,view);
        sp = new UserSp(activity);
        // The manager is given mHandler, so query results arrive as Messages handled below.
        // mHandler is a field initializer and already exists at this point.
        manager = new UserHttpManager(activity, mHandler);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both date dialogs take their initial year, month and day from this calendar when they
        // are first built.
        calendar = Calendar.getInstance();

        long currentTime = System.currentTimeMillis();//获取当然时间

        // The L suffix matters here: 30*24*60*60*1000 = 2,592,000,000, which is above
        // Integer.MAX_VALUE and would overflow as int arithmetic.
        long thirtyDay = 30L*24*60*60*1000;//获取30天的时间毫秒值
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date_start = new Date(currentTime - thirtyDay);
        // The default start is the date 30 days before now, formatted as yyyyMMdd. The default end
        // is today.
        startDate = sdf.format(date_start);
    }

    /**
     * The Handler has no explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment. CARD_RECORD_QUERY carries the record list, and what 0 carries is turned into
     * the error text.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case RequestConstant.CARD_RECORD_QUERY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The cast is unchecked. If obj is null, splitRecords leaves consumRecords as
                    // it was, so the adapter is refreshed with the previous records.
                    ArrayList<CardTradeRecord> records = (ArrayList<CardTradeRecord>) msg.obj;
                    splitRecords(records);
                    setAdapter(activity,consumRecords);

                    break;

                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    String errMsg = msg.obj+"";
                    activity.showResult(errMsg);
                    break;
            }
        }
    };
    /**
     * This stays empty until onViewCreated fills it, so a query before that would send an empty
     * start date.
     */
    public String startDate = "";
    /**
     * This is evaluated once, when the fragment is constructed. It is compared as an integer and
     * sliced by getTextTime, so it is treated as a yyyyMMdd string.
     */
    public String endDate = Utils.getCurrentDate();

    @OnClick({R.id.al_end_time, R.id.al_start_time,R.id.al_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_start_time:
                // Each dialog is built once. Later clicks reopen it with whatever date it last
                // held, not the current calendar value.
                if (dpd == null) {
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

            case R.id.al_type:
                showFilterWindow(alTopItem);
                break;
        }
    }

    /**
     * Handles a picked start date. It validates the date, clamps it to today, keeps endDate no
     * earlier than it, updates both labels, then queries.
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String month;
            // monthOfYear is zero-based. For example, monthOfYear 2 becomes "03", and dayOfMonth 5
            // becomes "05", so year + month + day is always eight digits for four-digit years.
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }

            String day;

            if (dayOfMonth < 10) {
                day = "0" + (dayOfMonth);
            } else {
                day = "" + (dayOfMonth);
            }
            String picked = year + month + day;
            // The dotted form is shown only when the pick is kept as is. Clamped values are shown
            // in getTextTime's dashed form.
            String date = year + "." + month + "." + day;
            try {
                // Picks more than 90 days before now are rejected, and startDate and the labels
                // stay unchanged. No query is sent in that case.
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

            // Comparing yyyyMMdd strings as integers follows calendar order, so a future pick is
            // replaced by today.
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(startDate)) {
                startDate = Utils.getCurrentDate();
                tvStartTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvStartTime.setText(date);
            }

            // This keeps the range ordered by pushing the end forward to the new start. The end
            // label is rewritten even when it is unchanged.
            if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
                endDate = startDate;
            }
            tvEndTime.setText(getTextTime(endDate));
            // The dialog cannot be cancelled by the user. It stays until mHandler receives either
            // message type.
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

            // The query uses the filter currently stored, which may have been chosen earlier in
            // the popup without being queried.
            manager.cardRecordQuery(sp.getUsername(), activity.cardNo, filter, startDate, endDate);
        }
    };
    /**
     * This mirrors the start-date listener for the end date. The difference is that a start later
     * than the new end is pulled back to the end.
     */
    DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String month;
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }

            String day;

            if (dayOfMonth < 10) {
                day = "0" + (dayOfMonth);
            } else {
                day = "" + (dayOfMonth);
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

            // Here the range is kept ordered by moving the start, not the end. The start label is
            // always rewritten.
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

            manager.cardRecordQuery(sp.getUsername(), activity.cardNo, filter, startDate, endDate);
        }
    };
    private DatePickerDialog dpd;
    private DatePickerDialog dpd1;
    private Calendar calendar;
    private PopupWindow filterWindow;

    /**
     * The first call creates the adapter and attaches it to the list view. Later calls pass the
     * records to setRecords on the existing adapter.
     */
    public void setAdapter(Context context, ArrayList<CardTradeRecord> records) {

        if (adapter == null) {

            adapter = new CardRecordAdapter(context, records);
            lvCardRecharge.setAdapter(adapter);
        } else {
            adapter.setRecords(records);
        }

    }
    /**
     * Keeps every record whose flag is not "1". A null flag is kept, because "1".equals(null) is
     * false. A null list leaves consumRecords untouched rather than clearing it.
     */
    private void splitRecords(ArrayList<CardTradeRecord> records){
        if (records !=null){
            consumRecords.clear();
            for (int i = 0; i < records.size(); i++) {
                CardTradeRecord record = records.get(i);
                if (!"1".equals(record.getFlag())){
                    consumRecords.add(record);
                }
            }
        }
    }
    @BindView(R.id.iv_start_token)
    ImageView ivStartToken;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.al_start_time)
    AutoLinearLayout alStartTime;
    @BindView(R.id.iv_end_token)
    ImageView ivEndToken;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.al_end_time)
    AutoLinearLayout alEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.al_type)
    AutoLinearLayout alType;
    @BindView(R.id.al_top_item)
    AutoLinearLayout alTopItem;
    /**
     * The starting value matches the code the "all" option sets, so an unfiltered query is the
     * default.
     */
    private String filter = "0000";
    @BindView(R.id.view_background)
    View viewBackground;

    /**
     * The popup and its option views are built only on first use, so initItemView runs once per
     * fragment instance.
     */
    private void showFilterWindow(View v) {

        if (filterWindow == null) {
            View filterView = View.inflate(activity, R.layout.item_cardindustry, null);
            initItemView(filterView);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // The background drawable and focus are applied on every show, before the popup is
        // anchored below v.
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        filterWindow.showAsDropDown(v);
        // The overlay view is stretched to fill its parent and shown behind the popup. The dismiss
        // listener hides it again however the popup closes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(params);
        viewBackground.setVisibility(View.VISIBLE);
        filterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });

    }

    private TextView tv_subway;
    private TextView tv_pass;
    private TextView tv_mibiao;
    private TextView tv_taxi;
    private TextView tv_bus;
    private TextView tv_bike;
    private TextView tv_finance;
    private TextView tv_all;
    private AutoLinearLayout al_shimingka;


    /**
     * Looks up the option views and sets their click handlers. Option clicks only change the
     * highlight, the filter code and the tvType label. A query is sent only from bt_query.
     */
    private void initItemView(View filterView) {
        tv_all = (TextView) filterView.findViewById(R.id.tv_all);
        tv_bus = (TextView) filterView.findViewById(R.id.tv_bus);
        tv_subway = (TextView) filterView.findViewById(R.id.tv_subway);
        tv_bike = (TextView) filterView.findViewById(R.id.tv_bike);
        tv_taxi = (TextView) filterView.findViewById(R.id.tv_taxi);
        tv_mibiao = (TextView) filterView.findViewById(R.id.tv_mibiao);
        tv_pass = (TextView) filterView.findViewById(R.id.tv_pass);
        tv_finance = (TextView) filterView.findViewById(R.id.tv_finance);
        al_shimingka = (AutoLinearLayout) filterView.findViewById(R.id.al_shimingka);
        Button bt_query = (Button) filterView.findViewById(R.id.bt_query);
        // The al_shimingka group is shown only when cardType is "02".
        if ("02".equals(activity.cardType)){
            //实名卡
            al_shimingka.setVisibility(View.VISIBLE);
        }else {
            al_shimingka.setVisibility(View.GONE);
        }
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideAll resets every option first, so exactly one option is highlighted after
                // any click.
                hideAll();
                filter = "0000";
                tv_all.setBackgroundResource(R.drawable.choose_on);
                tv_all.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_all.getText());
            }
        });
        tv_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                // The code depends on card type: for example, cardType "02" gives "0001", and any
                // other type gives "1111". The subway, bike, taxi and mibiao options below follow
                // the same two-way pattern.
                filter = "02".equals(activity.cardType)?"0001":"1111";
                tv_bus.setBackgroundResource(R.drawable.choose_on);
                tv_bus.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_bus.getText());
            }
        });
        tv_subway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                filter = "02".equals(activity.cardType)?"0003":"9100";
                tv_subway.setBackgroundResource(R.drawable.choose_on);
                tv_subway.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_subway.getText());
            }
        });
        tv_bike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                filter = "02".equals(activity.cardType)?"0004":"0110";
                tv_bike.setBackgroundResource(R.drawable.choose_on);
                tv_bike.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_bike.getText());
            }
        });
        tv_taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                filter = "02".equals(activity.cardType)?"0002":"5000";
                tv_taxi.setBackgroundResource(R.drawable.choose_on);
                tv_taxi.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_taxi.getText());
            }
        });
        tv_mibiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                filter = "02".equals(activity.cardType)?"0005":"9200";
                tv_mibiao.setBackgroundResource(R.drawable.choose_on);
                tv_mibiao.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_mibiao.getText());
            }
        });
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                // This option uses one code regardless of card type. It sits in the popup layout
                // alongside al_shimingka.
                filter = "0007";
                tv_pass.setBackgroundResource(R.drawable.choose_on);
                tv_pass.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_pass.getText());
            }
        });
        tv_finance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                // The finance option also sends a single fixed code for every card type.
                filter = "9999";
                tv_finance.setBackgroundResource(R.drawable.choose_on);
                tv_finance.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(tv_finance.getText());
            }
        });
        // Sends the current dates and filter, then closes the popup. The dismiss listener then
        // hides the overlay.
        bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // filterWindow is non-null here, since this button exists only inside the popup's
                // view.
                manager.cardRecordQuery(sp.getUsername(), activity.cardNo, filter, startDate, endDate);
                filterWindow.dismiss();
            }
        });
    }

    /**
     * Restores the off background and dark text color on all eight options, including tv_all.
     */
    private void hideAll() {
        tv_all.setBackgroundResource(R.drawable.choose_off);
        tv_all.setTextColor(Color.parseColor("#343434"));
        tv_bus.setTextColor(Color.parseColor("#343434"));
        tv_bike.setTextColor(Color.parseColor("#343434"));
        tv_subway.setTextColor(Color.parseColor("#343434"));
        tv_taxi.setTextColor(Color.parseColor("#343434"));
        tv_pass.setTextColor(Color.parseColor("#343434"));
        tv_mibiao.setTextColor(Color.parseColor("#343434"));
        tv_finance.setTextColor(Color.parseColor("#343434"));

        tv_bus.setBackgroundResource(R.drawable.choose_off);
        tv_bike.setBackgroundResource(R.drawable.choose_off);
        tv_subway.setBackgroundResource(R.drawable.choose_off);
        tv_taxi.setBackgroundResource(R.drawable.choose_off);
        tv_pass.setBackgroundResource(R.drawable.choose_off);
        tv_mibiao.setBackgroundResource(R.drawable.choose_off);
        tv_finance.setBackgroundResource(R.drawable.choose_off);
    }

    /**
     * Turns a yyyyMMdd string such as "20xx0305" into "20xx-03-05". A string shorter than eight
     * characters throws StringIndexOutOfBoundsException.
     */
    private String getTextTime(String time) {
        // time is yyyyMMdd
        String year = time.substring(0, 4);
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);

        return year + "-" + month + "-" + day;
    }
    /**
     * The date is parsed as local midnight and compared with the current instant. The limit is 90
     * days, which is 7,776,000,000 ms. A future date gives a negative difference and returns
     * false. An unparsable string throws ParseException, which the listeners turn into an error
     * message.
     */
    private boolean exceedThreeMonth(String time) throws ParseException {
        // 可以用SimpleDateFormat将字符窜转化为Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long millionSeconds = sdf.parse(time).getTime();
        long now = System.currentTimeMillis();
        long exceed = now - millionSeconds;
        long  exceedTime = 90L  * 24 * 60 * 60 * 1000;
        if (exceed > exceedTime){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Returns true when the end is more than 30 days (2,592,000,000 ms) after the start. An end
     * before the start gives a negative difference and returns false.
     */
    private boolean exceedOneMonth(String startTime,String endTime) throws ParseException {
        // 可以用SimpleDateFormat将字符窜转化为Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long millionSeconds_start = sdf.parse(startTime).getTime();
        long millionSeconds_end = sdf.parse(endTime).getTime();
        long exceed = millionSeconds_end - millionSeconds_start;
        long  exceedTime = 30L  * 24 * 60 * 60 * 1000;
        if (exceed > exceedTime){
            return true;
        }else{
            return false;
        }
    }
}
