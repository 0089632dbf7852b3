/*
 * Shows a paged, pull-to-refresh list of account records, filtered by a date range and by a type
 * picked from a popup grid. When its view is created it shows a spinner and asks the manager for
 * the type list and for page 1 of records. Replies come back through mHandler, keyed by msg.what;
 * it dismisses the spinner, ends the refresh and merges pages into listShow before setAdapter
 * hands the list to the view. The date pickers, the pull gestures and the popup's query button all
 * share startDate, endDate, filter and currentNumber, and each resets paging before it queries.
 * onPause restores the default fields and labels and drops the adapter.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.adapter.GaRecordAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.ServiceModeColumnAdapter1;
import cn.com.ralvivan.usercenter.ui.view.CustomGridLayoutManager;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class RecordFragment extends Fragment {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recordLv)
    PullToRefreshListView recordLv;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.al_top_item)
    AutoLinearLayout alTopItem;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Dates are yyyyMMdd strings, split by getTextTime and compared as integers; onPause restores
     * these three defaults.
     */
    public String startDate = "20160901",endDate = Utils.getCurrentDate(),filter = "";
    private Calendar calendar;
    private UserHttpManager manager;
    private GaRecordAdapter mAdapter;
    /**
     * The next page to request. It starts at 1 and advances only when a reply has rows, so a
     * pull-up always asks for the page after the last one that held data.
     */
    private int currentNumber = 1;
    private GreenAccountActiveActivity activity;
    private DatePickerDialog dpd,dpd1;
    private UserSp sp;
    private ProgressDialog progressDialog;
    private PopupWindow filterWindow;
    private ArrayList<GaRecordBean> listShow = new ArrayList<>();
    private ArrayList<GaChooseFindBean> listChoose = new ArrayList<>();
    /**
     * The layout's initial texts, kept so onPause can put them back after a pick changes them.
     */
    private CharSequence startLabel, endLabel, typeLabel;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garecordfragment, null);
        ButterKnife.bind(this, view);
        // These are read before any picker or popup can change the labels, so they hold the
        // layout's own texts.
        startLabel = tvStartTime.getText();
        endLabel = tvEndTime.getText();
        typeLabel = tvType.getText();
        activity = (GreenAccountActiveActivity) getActivity();
        // The manager is created once with mHandler, so every reply to its queries, success or
        // failure, arrives in handleMessage.
        if(manager == null){
            manager = new UserHttpManager(activity, mHandler);
        }
        LogUtil.e("RecordFragment", "onCreateView");
        sp = new UserSp(activity);
        // The dialog can't be cancelled by the user; only the handler dismisses it, on a type-list
        // reply, a record reply or a failure.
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
        // Clearing and resetting to page 1 makes the first record reply replace the list rather
        // than append to it.
        listShow.clear();
        currentNumber = 1;
        // Both queries go out together, and whichever reply comes first dismisses the spinner.
        manager.gaChooseQuery();
        manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter,currentNumber+"");
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page; only the
        // bottom loading labels are customised.
        recordLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        recordLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        recordLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Old rows stay visible until the reply, which then replaces them because
                // currentNumber is 1.
                currentNumber = 1;
                manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter,currentNumber+"");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No increment here: the handler already advanced currentNumber. For example,
                // after page 1 arrives with rows it is 2, so this asks for page 2.
                manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter,currentNumber+"");
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        // Both date pickers take their starting date from this calendar, and both onDateSet
        // callbacks write the picked date back into it.
        calendar = Calendar.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("RecordFragment:", "onPause");
        // Leaving the screen restores the default range, type filter and labels, so the next
        // onCreateView query uses the defaults.
        startDate = "20160901";
        endDate = Utils.getCurrentDate();
        filter = "";
        tvStartTime.setText(startLabel);
        tvEndTime.setText(endLabel);
        tvType.setText(typeLabel);
        // With the adapter cleared, the next setAdapter builds a new one and attaches it to the
        // list view again.
        mAdapter = null;
    }

    /**
     * 设置详情适配器
     */
    private void setAdapter() {
        try {
            // The adapter is created on the first reply after onCreateView or onPause; later
            // replies pass the current listShow, which may be a different list object after a
            // page-1 reply.
            if (mAdapter == null) {
                mAdapter = new GaRecordAdapter(activity,listShow);
                recordLv.setAdapter(mAdapter);
            } else {
                mAdapter.setList(listShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each dialog is built once and then reused, so reopening it shows its first date, not the one
     * picked last.
     */
    @OnClick({R.id.al_end_time, R.id.al_start_time, R.id.al_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_end_time:
                if (dpd1 == null) {
                    dpd1 = new DatePickerDialog(activity, listener1,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd1.show();
                break;
            case R.id.al_start_time:
                if (dpd == null) {
                    dpd = new DatePickerDialog(activity, listener,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd.show();
                break;
            case R.id.al_type:
                showFilterWindow(alTopItem);
                break;
            default:
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case RequestConstant.GACHOOSEQUERY://绿色账户服务类型列表
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The popup's adapter was built with the old list object, so an open or
                    // already built popup must be given the new list through refreshData.
                    listChoose = (ArrayList<GaChooseFindBean>) msg.obj;
                    if (filterWindow != null) {
                        ((ServiceModeColumnAdapter1) ((RecyclerView) filterWindow.getContentView().findViewById(R.id.service_list_recyclerview)).getAdapter()).refreshData(listChoose);
                    }
                    break;
                case RequestConstant.GA_TRADEHISTORY://绿色账户记录查询列表
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // A reply replaces the list on page 1, an empty one too, and appends on later
                    // pages. The page number only advances on a non-empty reply, so after an empty
                    // page the next pull-up asks for the same page again.
                    ArrayList<GaRecordBean> list = (ArrayList<GaRecordBean>) msg.obj;
                    if (list.size() > 0) {
                        if (currentNumber == 1) {
                            // The reply's own list becomes listShow, so later clear() or addAll
                            // calls act on that object.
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

                // On failure paging is left unchanged, so the next pull retries the same page. The
                // error text goes to the activity.
                case 0://请求失败，显示错误信息
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    String message = msg.obj + "";
                    activity.showResult(message);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始时间选择回调
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        // Builds yyyyMMdd from the zero-based month. For example, 2017, monthOfYear 2, day 5 gives
        // "20170305", shown as "2017.03.05".
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String month;
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            } else {
                month = (monthOfYear + 1) + "";
            }
            String day;
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = dayOfMonth + "";
            }
            startDate = year + month + day;
            String date = year + "." + month + "." + day;
            // A start date after today is pulled back to today, and the label shows today instead
            // of the picked date.
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(startDate)) {
                startDate = Utils.getCurrentDate();
                tvStartTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvStartTime.setText(date);
            }
            // The end moves up to meet a later start, so the range is never inverted. For example,
            // end 20170301 with a new start of 20170310 makes the end 20170310.
            if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
                endDate = startDate;
            }
            // The end label is rewritten every time because endDate may have just moved.
            tvEndTime.setText(getTextTime(endDate));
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
            // Any new start date reloads from page 1 with the current end and filter.
            listShow.clear();
            currentNumber = 1;
            manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter,currentNumber+"");
        }
    };

    /**
     * 结束时间选择回调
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
                month = (monthOfYear + 1) + "";
            }
            String day;
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = dayOfMonth + "";
            }
            endDate = year + month + day;
            String date = year + "." + month + "." + day;
            // An end date after today is clamped to today, just as the start picker does.
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(endDate)) {
                endDate = Utils.getCurrentDate();
                tvEndTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvEndTime.setText(date);
            }
            // Here the start moves down instead. For example, start 20170310 with a new end of
            // 20170301 makes the start 20170301.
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
            // Any new end date reloads from page 1 with the current start and filter.
            listShow.clear();
            currentNumber = 1;
            manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter,currentNumber+"");
        }
    };

    /**
     * Expects at least eight characters in yyyyMMdd form; a shorter string throws
     * StringIndexOutOfBoundsException. For example, "20160901" becomes "2016.09.01".
     */
    private String getTextTime(String time) {
        String year = time.substring(0, 4);
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);
        return year + "." + month + "." + day;
    }

    private TextView tv_all, tv_recharge, tv_withdraw, tv_bd_recharge, tv_bd_recharge_cancel, tv_recharge_back, tv_trade_bus, tv_rentbike, tv_pay;

    private void showFilterWindow(View v) {
        // The popup and its grid are built only once, using whatever listChoose holds then; a
        // later type-list reply fills it through the handler.
        if (filterWindow == null) {
            //加载PopupWindow布局，得到视图
            View filterView = View.inflate(activity, R.layout.item_filterwindow, null);
            initItemView(filterView);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);
        //显示的时候增加背景色
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        filterWindow.showAsDropDown(v);//在位置下方弹出
        // The overlay is stretched to fill its parent and shown while the popup is open.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(params);
        viewBackground.setVisibility(View.VISIBLE);
        // This listener is set on every show, and each dismissal hides the overlay again.
        filterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //消失的时候把背景色去掉
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化每一个布局
     *
     * @param filterView
     */
    private void initItemView(View filterView) {
        Button bt_query = (Button) filterView.findViewById(R.id.bt_query);
        RecyclerView service_list_recyclerview = (RecyclerView) filterView.findViewById(R.id.service_list_recyclerview);
        // Three columns with scrolling disabled, so the grid shows every type inside the popup's
        // height.
        ServiceModeColumnAdapter1 adapter = new ServiceModeColumnAdapter1(getActivity(), listChoose, false);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getActivity(), 3);
        gridLayoutManager.setScrollEnabled(false);
        service_list_recyclerview.setLayoutManager(gridLayoutManager);
        service_list_recyclerview.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ServiceModeColumnAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                // Picking a type only records its key and label; no query is sent until the query
                // button is pressed. Position indexes the current listChoose, which matches the
                // grid as long as refreshData was given that same list.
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
                // The query uses the chosen filter together with the current date range, starts
                // from page 1 and closes the popup.
                listShow.clear();
                currentNumber = 1;
                manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter,currentNumber+"");
                filterWindow.dismiss();
            }
        });
    }

}
