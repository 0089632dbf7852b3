/*
 * Shows ride records for one chosen month, with an optional line filter, ten rows per page.
 * onFinishBindView sets the month, adapter and pull-to-refresh handlers, then initView asks for
 * page 0. getBusCodeList sends the query with the token cached for today and, on success, appends
 * rows to listShow and posts message 0 to mHandler. The handler then refreshes the adapter or
 * shows the empty view. A 9700 reply starts initToken, whose replies come back through mHandler
 * and repeat the query. listShow, the page index size, selectedMonth with the date tag, and the
 * line text are shared by every path that queries.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.BusCodeListBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.BusCodeListAdpter;
import cn.com.ralvivan.usercenter.ui.view.DatePickerView.AlertView;
import cn.com.ralvivan.usercenter.ui.view.DatePickerView.OnConfirmeListener;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//乘车记录界面
public class BusCodeListActivity extends NBSMKPageBaseActivity implements OnConfirmeListener {
    @BindView(R.id.view_novalue)
    RelativeLayout view_novalue;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.recordLv)
    PullToRefreshListView prl;
    @BindView(R.id.ll_choose_date)
    ImageView ll_choose_date;//筛选日期
    @BindView(R.id.tv_choose_date)
    TextView tv_choose_date;
    @BindView(R.id.ll_choose_line)
    ImageView ll_choose_line;//筛选线路
    @BindView(R.id.tv_choose_line)
    TextView tv_choose_line;
    /**
     * Built with mHandler. The handler's TYPE_USERINFO and BUSCODE_REGISTER_TOKEN cases carry on
     * the token flow that initToken starts.
     */
    UserHttpManager manager;
    UserSp sp;
    /**
     * Set true by each pull gesture and cleared in the empty-result branch of the handler.
     */
    boolean ispullloading = false;
    /**
     * Zero-based page index sent as pageindex. Pull-down, a new month or a new line resets it to
     * 0, and each pull-up adds one.
     */
    private int size = 0;
    private Calendar calendar;
    /**
     * The adapter gets this same list. Each successful reply appends to it, and each fresh query
     * clears it first, so rows build up only across pull-ups.
     */
    private ArrayList<BusCodeListBean> listShow = new ArrayList<BusCodeListBean>();
    private BusCodeListAdpter adapter;//适配器
    /**
     * Counts 9700 replies that led to a token refresh. Refreshes happen while it is 0 through 5,
     * so the seventh 9700 reply only shows the network failure toast.
     */
    private int changenum;
    private String chooseDate;
    private AlertView alertView;

    private String selectedMonth="";
    @BindView(R.id.tv_novalue)
    TextView tv_novalue;
    @BindView(R.id.img_novalue)
    ImageView img_novalue;

    /**
     * Created during construction on the UI thread, so it handles messages on the main looper,
     * both those posted by the request callback and those from manager.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Every message means a load has ended, so the dialog and the pull indicator are
            // closed before any case runs.
            cancelLoadingDialog();
            if (prl != null) {
                prl.onRefreshComplete();
            }
            switch (what) {
                case 0:


                    // The callback has already appended this page's rows to listShow, so here the
                    // adapter is only told to show them.
                    if (listShow.size() > 0) {
                        view_novalue.setVisibility(View.GONE);
                        try {
                            adapter.setRecords(listShow);
                        } catch (Exception e) {

                        }
                    } else {
                        if (prl != null) {
                            if (ispullloading) {
                                prl.onRefreshComplete();
                                ispullloading = false;
                            }

                        }
                        view_novalue.setVisibility(View.VISIBLE);
                        img_novalue.setImageResource(R.drawable.novalue_buscodelist);
                        tv_novalue.setText("暂无乘车记录");
                    }
                    break;

                case 1:
                    // Sent after a 9700 reply: fetch a fresh token, and the BUSCODE_REGISTER_TOKEN
                    // case then repeats the query.
                    initToken();
                    break;
                case 2:
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // rather than failing.
                    String retmsg = "" + msg.obj;
                    ToastUtil.showToast(BusCodeListActivity.this, retmsg + "");
                    break;


                case RequestConstant.TYPE_USERINFO:
                    // Storing the id makes the next initToken call take the token branch instead
                    // of asking for user info again.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    sp.setUserId(userInfo.getUserid());
                    initToken();
                    break;
                // Switch labels match by value, so the case below this default is still reached.
                default:
                    break;

                case RequestConstant.BUSCODE_REGISTER_TOKEN:
                    String buscode_registerToken = "" + msg.obj;
                    // Caches the token under today's date, the same key getBusCodeList reads
                    // before each query.
                    SharedPreferencesTools.setPreferenceValue(BusCodeListActivity.this, Utils.getCurrentDate(), buscode_registerToken + "", 2);

                    // The retry uses the current size, so a refresh during a pull-up asks again
                    // for the page that was requested.
                    String YAM = tv_choose_date.getTag().toString();
                    String lineEdit = tv_choose_line.getText().toString();
                    if ("全部线路".equals(lineEdit)) {
                        lineEdit = "";
                    }
                    // Queries the selected month from day 01 to its last day, with the chosen line.
                    getBusCodeList(size + "", YAM + "01", YAM + cn.com.ralvivan.usercenter.utils.Utils.getMonthDays(selectedMonth), lineEdit);
                    break;
            }
        }
    };


    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_buscodelist);
    }

    @Override
    protected void onFinishBindView() {
        // The order matters: adapter, sp and manager must exist before initView sends the first
        // request at the end.
        pageTitle.setText("乘车记录");

        // selectedMonth and the tag hold yyyyMM, for example "201805", which shows as "2018年05月". Start
        // and end dates are built from the tag.
        selectedMonth = cn.com.ralvivan.usercenter.utils.Utils.getCurrentYAM();

        tv_choose_date.setText(selectedMonth.substring(0, 4) + "年" + selectedMonth.substring(4, 6) + "月");
        tv_choose_date.setTag(selectedMonth);

        // The picker offers years 2017 to 2100, and the chosen date comes back through result().
        alertView = new AlertView("请选择日期", BusCodeListActivity.this, 2017, 2100, this);
        adapter = new BusCodeListAdpter(this, listShow);
        prl.setAdapter(adapter);
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);


        // BOTH allows pull-down reload and pull-up paging. The labels set next apply only to the
        // bottom loading view, because the proxy is requested with (false, true).
        prl.setMode(PullToRefreshBase.Mode.BOTH);
        prl.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        prl.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        prl.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        prl.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        prl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A reload starts again from page 0 of the same month and line, so the old rows
                // are cleared first.
                if (!listShow.isEmpty()) {
                    listShow.clear();
                }
                size = 0;
                ispullloading = true;
                String lineEdit = tv_choose_line.getText().toString();
                if ("全部线路".equals(lineEdit)) {
                    lineEdit = "";
                }
                getBusCodeList("0", tv_choose_date.getTag().toString() + "01", tv_choose_date.getTag().toString() + cn.com.ralvivan.usercenter.utils.Utils.getMonthDays(selectedMonth), lineEdit);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the request, and the new rows are appended after
                // the ones already shown.
                size++;
                ispullloading = true;
                String lineEdit = tv_choose_line.getText().toString();
                if ("全部线路".equals(lineEdit)) {
                    lineEdit = "";
                }
                getBusCodeList(size + "", tv_choose_date.getTag().toString() + "01", tv_choose_date.getTag().toString() + cn.com.ralvivan.usercenter.utils.Utils.getMonthDays(selectedMonth), lineEdit);
            }
        });
        initView();
    }

    private void initView() {
        // The first load has no line filter. Its start date is the tag plus "01", for example
        // "20180501", and its end date comes from getCurrentMonthDays, since the tag still holds
        // the current month.
        calendar = Calendar.getInstance();
        if (!listShow.isEmpty()) {
            listShow.clear();
        }
        getBusCodeList("0", tv_choose_date.getTag().toString() + "01", tv_choose_date.getTag().toString() + cn.com.ralvivan.usercenter.utils.Utils.getCurrentMonthDays(), "");

    }


    public void initToken() {

        // With no user id stored, user info is fetched first. Its TYPE_USERINFO reply stores the
        // id and calls this method again, which then asks for the register token.
        if (StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        } else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }

    /**
     * userid 老会员id msisdn 手机号 pagesize 10 pageindex 0 startdate 20180101
     * enddate 20180131 busline 出行目的地 industrycode 类型：0001公交、0002出租车、0003地铁、0004自行车
     */
    public void getBusCodeList(String pageind, String startdate, String enddate, String busline) {

        // A request is sent only while the tag equals selectedMonth. Both are set together in
        // onFinishBindView and result(). If they differ, nothing is requested and no dialog
        // appears.
        if (selectedMonth.equals(tv_choose_date.getTag())) {
            // This is the token the BUSCODE_REGISTER_TOKEN case cached under today's date.
            String buscode_registerToken = SharedPreferencesTools.getPreferenceValue(BusCodeListActivity.this, Utils.getCurrentDate(), 2);

            // Closed by the handler for any posted message, or directly on the 9700 limit, failure
            // and exception paths.
            showLoadingDialog();
            // Hashtable throws NullPointerException on a null value, so if any getter below
            // returns null the request is never sent.
            Map<String, String> map = new Hashtable<String, String>();
            map.put("msisdn", sp.getUsername());
            map.put("userid", sp.getUserId());
            map.put("bizid", "31750006");
            // Fixed page size, so pageindex 2 asks for rows 21 to 30 of the month.
            map.put("pagesize", "10");
            map.put("pageindex", pageind);
            map.put("startdate", startdate);
            map.put("enddate", enddate);
            map.put("token", buscode_registerToken);
            map.put("busline", busline);
            JSONObject object = new JSONObject(map);
            IncreatorApply increatorApply = new IncreatorApply(this);
            // The callbacks go through runOnUiThread so that listShow, views and the dialog are
            // touched only on the main thread.
            increatorApply.increatorGetRidingRecord(object, new IncreatorCallback() {
                @Override
                public void Scuess(final String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 正常返回信息

                                JSONObject object = new JSONObject(s);
                                String retcode = object.getString("retcode");
                                String retmsg = object.getString("retmsg");

                                // Only 9000 counts as success. 9700 means a token refresh, and any
                                // other code shows retmsg through case 2.
                                if ("9000".equals(retcode)) {
                                    JSONArray array = object.getJSONArray("list");
                                    for (int i = 0; i < array.length(); i++) {
                                        BusCodeListBean blbean = new BusCodeListBean();
                                        JSONObject ob = array.getJSONObject(i);
                                        blbean.setDealtime(ob.getString("dealtime"));
                                        blbean.setBusline(ob.getString("busline"));
                                        blbean.setCarno(ob.getString("carno"));
                                        blbean.setPreference(ob.getString("preference"));
                                        // rectype is optional. The other keys are read with
                                        // getString, which throws JSONException if one is missing,
                                        // and that ends up in the catch below.
                                        if (ob.has("rectype")) {
                                            blbean.setRectype(ob.getString("rectype"));
                                        }
                                        if(!StringUtils2.isNull(ob.getString("price"))){
                                            // price comes in cents: "250" gives 2.5 and is stored
                                            // as "2.5", and "100" is stored as "1.0".
                                            Double price=Double.parseDouble(ob.getString("price"))/100;
                                            blbean.setPrice(price+"");
                                        }else{
                                            blbean.setPrice("");

                                        }

                                        // Codes 0001 to 0004 map to bus, taxi, metro and bike. Any
                                        // other code leaves the type empty.
                                        String industrycode = "";
                                        if ("0001".equals(ob.getString("industrycode"))) {
                                            industrycode = "公交";
                                        } else if ("0002".equals(ob.getString("industrycode"))) {
                                            industrycode = "出租车";
                                        } else if ("0003".equals(ob.getString("industrycode"))) {
                                            industrycode = "地铁";
                                        } else if ("0004".equals(ob.getString("industrycode"))) {
                                            industrycode = "自行车";
                                        }
                                        blbean.setIndustrycode(industrycode);
                                        listShow.add(blbean);
                                    }
                                    // Message 0 makes the handler show the list, or the empty view
                                    // if nothing has been loaded.
                                    Message msg = new Message();
                                    msg.what = 0;
                                    mHandler.sendMessage(msg);

                                } else if ("9700".equals(retcode)) {
                                    // Once the limit is passed, no message is posted, so the
                                    // handler does not run for this reply.
                                    if (changenum > 5) {
                                        cancelLoadingDialog();
                                        ToastUtil.showToast(BusCodeListActivity.this, "网络连接失败");
                                    } else {
                                        changenum++;
                                        Message msg = new Message();
                                        msg.what = 1;
                                        mHandler.sendMessage(msg);
                                    }
                                } else {
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = retmsg;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                cancelLoadingDialog();
                                ToastUtil.showToast(BusCodeListActivity.this, e + "");
                            }
                        }
                    });
                }

                @Override
                public void Failure(final String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A transport failure ends the loading state here, because no handler
                            // message is sent on this path.
                            cancelLoadingDialog();
                            if (prl != null) {
                                prl.onRefreshComplete();
                            }
                            ToastUtil.showToast(BusCodeListActivity.this, s);
                        }
                    });
                }
            });
        }


    }

    @OnClick({R.id.ll_choose_date, R.id.ll_choose_line})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_choose_date:
                //选择日期
                alertView.show();


                break;

            case R.id.ll_choose_line:
                //选择线路


                final CommomDialog commomDialog = new CommomDialog(this, R.style.alertStyle, true, new CommomDialog.OnCloseListener2() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, EditText editText) {

                        String whatEdit = editText.getText().toString();

                        // Empty input shows "全部线路" but sends an empty busline, which the other
                        // query paths also use to mean every line.
                        if (!StringUtils2.isNull(whatEdit)) {
                            tv_choose_line.setText(whatEdit);
                        } else {
                            tv_choose_line.setText("全部线路");

                        }

                        if (!listShow.isEmpty()) {
                            listShow.clear();
                        }
                        // Here the end date is the last day of the month, from
                        // getMonthDays(selectedMonth), rather than today.
                        size = 0;
                        getBusCodeList(size + "", tv_choose_date.getTag().toString() + "01", tv_choose_date.getTag().toString() + cn.com.ralvivan.usercenter.utils.Utils.getMonthDays(selectedMonth), whatEdit);

                        // The dialog closes after the query is started, whatever the confirm flag
                        // is.
                        dialog.dismiss();
                    }
                });
                commomDialog.setTitle("请输入查询路线");
                commomDialog.show();
                break;
        }
    }

    /**
     * 日历选择监听回调
     */
    @Override
    public void result(String date) {
        // Accepts "2018年5月" (7 characters) or "2018年05月" / "2018年12月". Both forms give yyyyMM,
        // such as "201805" or "201812".
        tv_choose_date.setText(date);
        if (date.length() == 7) {
            selectedMonth = date.substring(0, 4) + "0" + date.substring(5, 6);
        } else {
            selectedMonth = date.substring(0, 4) + date.substring(5, 7);//截取日期

        }
        // The tag and selectedMonth are set to the same value here, so the guard in getBusCodeList
        // lets the query through.
        tv_choose_date.setTag(selectedMonth);
        String whatEdit=tv_choose_line.getText().toString();

        if("全部线路".equals(whatEdit)){
            whatEdit="";
        }
        if (!listShow.isEmpty()) {
            listShow.clear();
        }
        size = 0;
        // A new month always restarts at page 0, keeping the current line filter.
        getBusCodeList(size + "", tv_choose_date.getTag().toString() + "01", tv_choose_date.getTag().toString() + cn.com.ralvivan.usercenter.utils.Utils.getMonthDays(selectedMonth), whatEdit);

    }



}
