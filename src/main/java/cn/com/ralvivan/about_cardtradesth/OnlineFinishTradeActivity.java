/*
 * Shows a paged, pull-to-refresh list of the logged-in user's trade records, limited by a start
 * date, an end date and a trade type. Every query goes through UserHttpManager, whose replies come
 * back to mHandler keyed by msg.what. The handler fills listShow and advances currentNumber, which
 * is the next page to request. The date pickers and the type popup write the shared startDate,
 * endDate and filter fields, then restart from page 1. Type options from gaChooseQuery are kept in
 * listChoose and pushed into the popup's adapter once that adapter exists.
 */
package cn.com.ralvivan.about_cardtradesth;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.GaRecordAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.ServiceModeColumnAdapter1;
import cn.com.ralvivan.usercenter.ui.view.CustomGridLayoutManager;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;

public class OnlineFinishTradeActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.recordLv)
    PullToRefreshListView recordLv;
    @BindView(R.id.al_top_item)
    LinearLayout alTopItem;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view_background)
    View viewBackground;

    /**
     * A null adapter means the next setAdapter call builds a new one and attaches it to the list
     * view.
     */
    private GaRecordAdapter mAdapter;
    public String startDate = "20160901";   //开始时间 默认 2016/09/01
    public String endDate = Utils.getCurrentDate();     //结束时间 默认 今日
    public String filter = "";      //过滤条件 默认为空
    private UserHttpManager manager;
    private UserSp sp;
    /**
     * Page number sent with the next query. It starts at 1 and rises only after a non-empty page
     * arrives, so after a reply it points one past the last loaded page.
     */
    private int currentNumber = 1;
    private ArrayList<GaRecordBean> listShow = new ArrayList<>();
    private ArrayList<GaChooseFindBean> listChoose = new ArrayList<>();
    /**
     * Label texts taken from the views at bind time, so onPause can put them back after the
     * pickers or the popup overwrite them.
     */
    private CharSequence startLabel, endLabel, typeLabel;
    /**
     * Built on the first open and reused after that, so its grid adapter keeps its reference to
     * listChoose.
     */
    private PopupWindow filterWindow;

    @Override
    protected ViewGroup onInitContentView() {
        return super.inflateViewGroup(this, R.layout.activity_onlinetradefinish);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("线上交易记录-已完成");
        // The labels are captured here, before any picker or popup can change the views.
        startLabel = tvStartTime.getText();
        endLabel = tvEndTime.getText();
        typeLabel = tvType.getText();
        if (manager == null) {
            // The manager gets mHandler, so every reply and error from it is handled on that
            // handler.
            manager = new UserHttpManager(this, mHandler);
        }
        initView();
        LogUtil.e("RecordFragment", "onCreateView");
        // sp must exist before the first query below and before any refresh listener reads
        // sp.getUsername().
        sp = new UserSp(this);
        // The loading dialog is closed by mHandler, on a reply or on the error code 0.
        showLoadingDialog();
        listShow.clear();
        currentNumber = 1;
        manager.gaChooseQuery();    //交易类型查询
        manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);    //查询列表数据
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        recordLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        recordLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        recordLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
        recordLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply replace the shown list rather than append to it.
                currentNumber = 1;
                manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // currentNumber already names the next unloaded page, so it is sent unchanged.
                manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
            }
        });
    }

    private void initView() {
        // The calendar seeds the date pickers, so it must exist before any picker is opened.
        calendar = Calendar.getInstance();
    }

    /**
     * what 0 carries an error text in obj. The other cases carry type options or one page of
     * records.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The spinner and the refresh indicator are stopped on failure too, so the
                    // list does not stay in its refreshing state.
                    cancelLoadingDialog();
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // Concatenation turns a null obj into the text "null" instead of throwing.
                    String errMsg = msg.obj + "";
                    DialogsHelper.showEnsureTipDialog(OnlineFinishTradeActivity.this, errMsg);
                    break;
                case RequestConstant.GACHOOSEQUERY:
                    cancelLoadingDialog();
                    // The list is cleared and refilled in place because the popup adapter was
                    // built on this same list object.
                    listChoose.clear();
                    listChoose.addAll((ArrayList<GaChooseFindBean>) msg.obj);
                    if (filterWindow != null) {
                        ((ServiceModeColumnAdapter1) ((RecyclerView) filterWindow.getContentView().findViewById(R.id.service_list_recyclerview)).getAdapter()).refreshData(listChoose);
                    }
                    break;
                case RequestConstant.GA_TRADEHISTORY:
                    cancelLoadingDialog();
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    ArrayList<GaRecordBean> list = (ArrayList<GaRecordBean>) msg.obj;
                    // An empty page leaves the page counter unchanged; an empty page 1 empties the
                    // shown list.
                    if (list.size() > 0) {
                        // For example, a first page of 10 rows replaces the list and currentNumber
                        // becomes 2. The next pull-up then requests page 2 and appends its rows.
                        if (currentNumber == 1) {
                            listShow = list;
                        } else {
                            listShow.addAll(list);
                        }
                        currentNumber++;
                    } else if (currentNumber == 1) {
                        listShow.clear();
                    }
                    setAdapter();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("RecordFragment:", "onPause");
        // Leaving the screen restores the default range, filter and their labels, and dropping the
        // adapter makes the next reply build and attach a new one.
        startDate = "20160901";
        endDate = Utils.getCurrentDate();
        filter = "";
        tvStartTime.setText(startLabel);
        tvEndTime.setText(endLabel);
        tvType.setText(typeLabel);
        mAdapter = null;
    }

    /**
     * The adapter is created once per resume. Later calls only hand it the current list, which may
     * be a new object after page 1.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new GaRecordAdapter(this, listShow);
            recordLv.setAdapter(mAdapter);
        } else {
            mAdapter.setList(listShow);
        }
    }

    /**
     * Each picker is built on first use from the shared calendar. Both date listeners update that
     * calendar, so a picker opened for the first time starts at the last date chosen in either
     * picker.
     */
    @OnClick({R.id.al_end_time, R.id.al_start_time, R.id.al_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_end_time:
                if (dpd1 == null) {
                    dpd1 = new DatePickerDialog(OnlineFinishTradeActivity.this, listener1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd1.show();
                break;
            case R.id.al_start_time:
                if (dpd == null) {
                    dpd = new DatePickerDialog(OnlineFinishTradeActivity.this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd.show();
                break;
            case R.id.al_type:
                showFilterWindow(alTopItem);
                break;
        }
    }

    private Calendar calendar;
    private DatePickerDialog dpd, dpd1;

    /**
     * 起始日期选择器
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        // Builds an eight-digit year-month-day string with zero padding. For example, monthOfYear
        // 2 (0-based) and day 5 give "03" and "05".
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String month = "";
            String day = "";
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {

                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
            startDate = "" + year + month + day;
            String date = year + "." + month + "." + day;
            // The dates are compared as integers, so a start date later than the current date is
            // clamped to the current date.
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(startDate)) {
                startDate = Utils.getCurrentDate();
                tvStartTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvStartTime.setText(date);
            }
            // An end date earlier than the new start date is moved up to it, so the range is never
            // inverted.
            if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
                endDate = startDate;
            }
            // The end label is rewritten because the step above may have changed endDate.
            tvEndTime.setText(getTextTime(endDate));
            showLoadingDialog();
            // New dates restart paging from page 1 with an empty list.
            listShow.clear();
            currentNumber = 1;
            manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
        }
    };

    /**
     * 结束日期选择器
     */
    DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
        // Mirrors the start listener: a future end date is clamped to the current date, and the
        // start date is pulled back if it lies after the end date.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String month = "";
            String day = "";
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = "" + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {

                day = "0" + dayOfMonth;
            } else {
                day = "" + dayOfMonth;
            }
            endDate = "" + year + month + day;
            String date = year + "." + month + "." + day;
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(endDate)) {
                endDate = Utils.getCurrentDate();
                tvEndTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvEndTime.setText(date);
            }
            if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
                startDate = endDate;
            }
            tvStartTime.setText(getTextTime(startDate));
            showLoadingDialog();
            listShow.clear();
            currentNumber = 1;
            manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
        }
    };

    /**
     * 格式化日期
     */
    private String getTextTime(String ts) {
        String year = ts.substring(0, 4);
        String month = ts.substring(4, 6);
        String day = ts.substring(6, 8);
        return year + "." + month + "." + day;
    }

    /**
     * Each call shows the popup under the given anchor and makes the viewBackground overlay
     * visible. The dismiss listener hides the overlay again.
     */
    private void showFilterWindow(View v) {
        if (filterWindow == null) {
            View filterView = View.inflate(this, R.layout.item_filterwindow, null);
            initItemView(filterView);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        //设置背景
        ColorDrawable cd = new ColorDrawable();
        filterWindow.setBackgroundDrawable(cd);

        //设置可以获取焦点
        filterWindow.setFocusable(true);

        // 获取控件最新位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        filterWindow.showAsDropDown(v);
        // The overlay is stretched to fill its parent before it is shown.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(params);
        viewBackground.setVisibility(View.VISIBLE);
        filterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up the popup's three-column, non-scrolling type grid and its query button. Picking a
     * type only stores it; nothing is sent until the button is pressed.
     */
    private void initItemView(View v) {
        Button bt_query = (Button) v.findViewById(R.id.bt_query);
        RecyclerView service_list_recyclerview = (RecyclerView) v.findViewById(R.id.service_list_recyclerview);
        final ServiceModeColumnAdapter1 adapter = new ServiceModeColumnAdapter1(this, listChoose, false);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        service_list_recyclerview.setLayoutManager(gridLayoutManager);
        service_list_recyclerview.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ServiceModeColumnAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                // Position indexes listChoose, which is the same list the grid adapter shows.
                filter = listChoose.get(Position).getOverallCodeKey();
                tvType.setText(listChoose.get(Position).getOverallCodeValue());
            }

            @Override
            public void onTouch(View view, MotionEvent event) {

            }

        });

        bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query restarts from page 1 with the current dates and type, then closes the
                // popup, which also hides the overlay.
                showLoadingDialog();
                listShow.clear();
                currentNumber = 1;
                manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
                filterWindow.dismiss();
            }
        });
    }
}
