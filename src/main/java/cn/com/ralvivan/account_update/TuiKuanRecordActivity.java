/*
 * Shows a paged, pull-to-refresh list of records for a date range and a type filter, with two date
 * pickers and a popup of filter choices. onCreate builds UserHttpManager around mHandler, shows a
 * spinner and sends both the filter-choice query and the page-1 record query. Replies come back as
 * Messages to mHandler, which merges pages into listShow and rebinds the adapter. startDate,
 * endDate, filter and currentNumber are shared state read by every gaRecordQuery call. Each new
 * search clears listShow and resets currentNumber to 1 before querying.
 */
package cn.com.ralvivan.account_update;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class TuiKuanRecordActivity extends BaseActivity {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recordLv)
    PullToRefreshListView recordLv;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.al_top_item)
    AutoLinearLayout alTopItem;
    private Calendar calendar;
    /**
     * Dates are eight-digit yyyyMMdd strings, so Integer.parseInt can compare them as numbers and
     * getTextTime can slice them; endDate starts at Utils.getCurrentDate(), which the listeners
     * parse the same way.
     */
    public String startDate = "20160901";
    public String endDate = Utils.getCurrentDate();
    /**
     * An empty filter is sent unchanged; choosing a popup item replaces it with that item's key.
     */
    public String filter="";
    private UserSp sp;
    private UserHttpManager manager;
    /**
     * Page the next gaRecordQuery asks for; the handler bumps it only after a non-empty page, so
     * it stays one past the last loaded page.
     */
    private int currentNumber=1;//当前的显示的页数
    private ArrayList<GaRecordBean>  listShow = new ArrayList<>();
    private ArrayList<GaChooseFindBean> listChoose = new ArrayList<>();
    /**
     * Captured from the layout in onCreate so onPause can put the original texts back after the
     * listeners overwrite them.
     */
    private CharSequence startLabel, endLabel, typeLabel;
    private GaRecordAdapter mAdapter;
    private ProgressDialog progressDialog;
    /**
     * Built lazily on the first showFilterWindow call and reused afterwards, so mHandler can reach
     * its adapter.
     */
    private PopupWindow filterWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuanrecord);
        ButterKnife.bind(this);
        // Read before any date or filter is chosen, because the listeners overwrite these texts.
        startLabel = tvStartTime.getText();
        endLabel = tvEndTime.getText();
        typeLabel = tvType.getText();

        if(manager==null){
            // mHandler is a field initializer, so it already exists when it is passed here; the
            // manager must exist before the two queries below.
            manager = new UserHttpManager(this,mHandler);
        }

        LogUtil.e("RecordFragment","onCreateView");
        sp = new UserSp(this);
        // Not cancelable, so the spinner stays until one of the handler cases dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }else{
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }
        listShow.clear();
        currentNumber = 1;

        //查询交易筛选条件
        manager.gaChooseQuery();

        //查询交易记录
        manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter, currentNumber + "");

        // BOTH enables pull-down and pull-up; only the footer (false, true) labels are customised.
        recordLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        recordLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        recordLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets only the page number and keeps the old rows; they stay on
                // screen until page 1 arrives.
                currentNumber = 1;

                manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter, currentNumber + "");//查询交易记录
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: currentNumber already points at the next page because the handler
                // advanced it after the last page.
                manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter, currentNumber + "");//查询交易记录
            }
        });

        initView();
    }

    private void initView() {
        calendar = Calendar.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("RecordFragment:","onPause");
        // Only the search parameters and their labels are reset; listShow and currentNumber keep
        // their values.
        startDate = "20160901";
        endDate = Utils.getCurrentDate();
        filter = "";
        tvStartTime.setText(startLabel);
        tvEndTime.setText(endLabel);
        tvType.setText(typeLabel);
        // Dropping the adapter makes the next setAdapter() build a new one and attach it to
        // recordLv again. The dates, filter and their labels go back to their defaults here.
        mAdapter = null;
    }
    /**
     * Called after every record reply. The first call after creation or onPause builds and
     * attaches an adapter; later calls hand over listShow again, which matters because page 1
     * replaces listShow with a different list object.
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
     * Created on the main thread with the no-argument constructor, so it runs on that thread's
     * looper; msg.what selects the case and msg.obj carries the payload.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case RequestConstant.GA_TRADEHISTORY://交易记录查询结果
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // Page 1 replaces listShow with the returned list, so the adapter is handed a
                    // new list object; later pages are appended to it. An empty page 1 empties the
                    // list. The page number only advances when rows arrive, so after an empty page
                    // the next pull-up asks for the same page again.
                    ArrayList<GaRecordBean> list = (ArrayList<GaRecordBean>)msg.obj;
                    // Trace: currentNumber 1 and 10 rows gives listShow those 10 rows and
                    // currentNumber 2; the next pull-up asks for "2", and 10 more rows make 20
                    // rows and currentNumber 3.
                    if(list.size()>0){
                        if(currentNumber==1){
                            listShow = list;
                        }else{
                            listShow.addAll(list);
                        }
                        currentNumber++;
                    } else if (currentNumber == 1) {
                        listShow.clear();
                    }
                    setAdapter();
                    break;
                // On failure listShow and currentNumber are left as they were, so a retry asks for
                // the same page.
                case 0://查询失败，提示错误信息

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // The dialog appears only when StringUtils2.isNull reports msg.obj as present;
                    // otherwise the failure passes without a message.
                    if (!StringUtils2.isNull(msg.obj)) {
                        String errMsg = msg.obj + "";
                        showEnsureTipDialog(errMsg);
                    }
                    break;
                case RequestConstant.GACHOOSEQUERY://筛选条件查询结果
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The filter choices are replaced here, and a popup built earlier is refreshed.
                    listChoose = (ArrayList<GaChooseFindBean>)msg.obj;
                    if (filterWindow != null) {
                        ((ServiceModeColumnAdapter1) ((RecyclerView) filterWindow.getContentView().findViewById(R.id.service_list_recyclerview)).getAdapter()).refreshData(listChoose);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each dialog is created once, seeded from the shared calendar when first opened. If a start
     * date was already picked, the end dialog therefore opens on that start date.
     */
    private DatePickerDialog dpd;
    private DatePickerDialog dpd1;

    @OnClick({R.id.al_start_time, R.id.al_end_time, R.id.al_type,R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_start_time:
                if (dpd == null) {
                    dpd = new DatePickerDialog(
                            this,
                            listener,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));

                }
                dpd.show();
                break;
            case R.id.al_end_time:
                if (dpd1 == null) {
                    dpd1 = new DatePickerDialog(
                            this,
                            listener1,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));

                }
                dpd1.show();
                break;
            case R.id.al_type:
                // The popup drops down below alTopItem.
                showFilterWindow(alTopItem);
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 开始时间
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Storing the pick in calendar means a date dialog created later opens on this date.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String tempMonth = "";
            String tempDay = "";
            // DatePicker months are 0-based, so one is added before padding. Example: 5 March 2017
            // arrives as monthOfYear 2, giving "03" and "05", so startDate is "20170305" and the
            // label is "2017.03.05".
            if ((monthOfYear + 1) < 10) {
                tempMonth = "0" + (monthOfYear + 1);
            } else {
                tempMonth = "" + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                tempDay = "0" + dayOfMonth;
            } else {
                tempDay = "" + dayOfMonth;
            }

            startDate = year + tempMonth + tempDay;
            String startDateDot = year + "." + tempMonth + "." + tempDay;
            // A future start is clamped to today. Then endDate is raised if it falls before the
            // start: with endDate 20170101, picking start 20170305 makes endDate 20170305.
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(startDate)) {//大于当前日期
                startDate = Utils.getCurrentDate();
                tvStartTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvStartTime.setText(startDateDot);
            }
            if(Integer.parseInt(endDate)<Integer.parseInt(startDate)){
                endDate = startDate;
            }
            // Refreshed on every pick, because endDate may have just been moved.
            tvEndTime.setText(getTextTime(endDate));


            if (progressDialog == null) {
                progressDialog = new ProgressDialog(TuiKuanRecordActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }else{
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
            // A new range means a fresh search: the rows are dropped and page 1 is requested.
            listShow.clear();
            currentNumber = 1;
            manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter, currentNumber + "");//查询交易记录
        }
    };

    /**
     * 结束时间
     */
    DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String tempMonth = "";
            String tempDay = "";
            if ((monthOfYear + 1) < 10) {
                tempMonth = "0" + (monthOfYear + 1);
            } else {
                tempMonth = "" + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                tempDay = "0" + dayOfMonth;
            } else {
                tempDay = "" + dayOfMonth;
            }

            // Built exactly as in the start listener; a future end is clamped to today.
            endDate = year + tempMonth + tempDay;
            String endDateDot = year + "." + tempMonth + "." + tempDay;
            if (Integer.parseInt(Utils.getCurrentDate()) < Integer.parseInt(endDate)) {//大于当前日期
                endDate = Utils.getCurrentDate();
                tvEndTime.setText(getTextTime(Utils.getCurrentDate()));
            } else {
                tvEndTime.setText(endDateDot);
            }
            // Mirrors the start listener: an end before the start pulls startDate down to it, so
            // the range never inverts.
            if(Integer.parseInt(endDate)<Integer.parseInt(startDate)){
                startDate = endDate;
            }
            tvStartTime.setText(getTextTime(startDate));


            if (progressDialog == null) {
                progressDialog = new ProgressDialog(TuiKuanRecordActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }else{
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
            // Same fresh-search reset as for the start date.
            listShow.clear();
            currentNumber = 1;
            manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter, currentNumber + "");//查询交易记录
        }
    };

    /**
     * 获取文本时间
     */
    private String getTextTime(String time) {
        //得到这个日期的时间，并组成textview的显示
        String year = time.substring(0, 4);
        // Expects at least eight characters in yyyyMMdd form; a shorter string makes substring
        // throw. Example: "20160901" becomes "2016.09.01".
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);
        return year + "." + month + "." + day;
    }

    /**
     * 弹出筛选窗口
     */
    private void showFilterWindow(View v) {
        // Built once and kept, so the filter list and its adapter survive between openings.
        if(filterWindow == null){
            View filterView = View.inflate(this, R.layout.item_filterwindow, null);
            initItemView(filterView);
            filterWindow = new PopupWindow(filterView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        filterWindow.showAsDropDown(v);

        // The dimming view is stretched to fill its parent and shown while the popup is open; the
        // dismiss listener hides it again.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(params);
        viewBackground.setVisibility(View.VISIBLE);
        filterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    private void initItemView(View filterView) {
        Button bt_query = (Button)filterView.findViewById(R.id.bt_query);

        RecyclerView service_list_recyclerview = (RecyclerView)filterView.findViewById(R.id.service_list_recyclerview);
        // The adapter starts with the listChoose object held at this moment. If the choices have
        // not arrived yet, mHandler fills them in later through refreshData.
        ServiceModeColumnAdapter1 adapter = new ServiceModeColumnAdapter1(TuiKuanRecordActivity.this, listChoose, false);
        // Three columns with scrolling turned off on the custom grid manager.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(TuiKuanRecordActivity.this, 3);
        gridLayoutManager.setScrollEnabled(false);
        service_list_recyclerview.setLayoutManager(gridLayoutManager);
        service_list_recyclerview.setAdapter(adapter);

        adapter.setmOnItemClickListener(new ServiceModeColumnAdapter1.OnItemClickListener() {
            @Override
            public void onTouch(View view, MotionEvent event) {

            }

            @Override
            public void onItemClick(View view, int Position) {
                // Choosing an item only sets filter and the label; no query is sent until bt_query
                // is pressed. Position indexes the current listChoose field, the same list
                // mHandler last gave the adapter.
                filter = listChoose.get(Position).getOverallCodeKey();
                tvType.setText(listChoose.get(Position).getOverallCodeValue());
            }
        });

        bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same fresh-search reset as the date listeners, using the filter just
                // chosen. Dismissing the popup afterwards also hides viewBackground through the
                // dismiss listener.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(TuiKuanRecordActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }
                listShow.clear();
                currentNumber = 1;
                manager.gaRecordQuery(sp.getUsername(),startDate,endDate,filter, currentNumber + "");//查询交易记录
                filterWindow.dismiss();
            }
        });

    }

}
