/*
 * Shows the signed-in user's ride records for one month, page by page, in a pull-to-refresh list,
 * with an optional typed line filter. Every query goes through getBusCodeList, which builds a JSON
 * request from the month in the date TextView's tag, the page index and the line filter, and sends
 * it through IncreatorApply. Replies and errors are posted as Message codes to mHandler. The
 * handler closes the loading and refresh indicators, then either draws listShow, shows a toast, or
 * refreshes the cached token and reruns the query. Month picks, line changes and pulls set
 * pageIndex and newsPullDown before calling getBusCodeList, so those two fields must be set first.
 */
package cn.com.ralvivan.about_faceconfig;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_faceconfig.adpter.FaceBusRecordAdapter;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.newhome.widget.pulltorefresh.BaseRefreshListener;
import cn.com.ralvivan.newhome.widget.pulltorefresh.PullToRefreshLayout;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.BusCodeListBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.DatePickerView.AlertView;
import cn.com.ralvivan.usercenter.ui.view.DatePickerView.OnConfirmeListener;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnConfirmeListener so the month picker built in onCreate, which is given this
 * activity, reports its choice to result().
 */
public class FaceBusRecordActivity extends BaseActivity implements OnConfirmeListener {
    @BindView(R.id.tv_record_date)
    TextView tv_record_date;
    @BindView(R.id.ptrl_facebus)
    PullToRefreshLayout ptrl_facebus;
    @BindView(R.id.rcl_facebus)
    RecyclerView rcl_facebus;
    @BindView(R.id.view_novalue)
    RelativeLayout view_novalue;
    @BindView(R.id.img_novalue)
    ImageView img_novalue;
    @BindView(R.id.tv_novalue)
    TextView tv_novalue;
    @BindView(R.id.tv_choose_line)
    TextView tv_choose_line;
    @BindView(R.id.ll_choose_line)
    LinearLayout ll_choose_line;


    private AlertView alertView;
    private FaceBusRecordAdapter recordAdapter;
    /**
     * Counts token refreshes triggered by 9700 replies over the activity's life; once it exceeds
     * 5, the next 9700 shows an error instead of refreshing.
     */
    private int changenum;
    UserSp sp;
    private UserHttpManager manager;
    /**
     * True when the next page replaces listShow (refresh, new month, new line), false when it is
     * appended (load more).
     */
    private boolean newsPullDown = true;
    /**
     * 是否来自下拉刷新或者上拉加载更多的请求
     */
    private boolean isFromPullDownOrUp = false;
    /**
     * Zero-based page sent as pageindex with a page size of 10; refresh and every filter change
     * reset it to 0, and loadMore adds 1.
     */
    private int pageIndex = 0;
    /**
     * Rows bound to the adapter; changed only on the main thread, in the runOnUiThread block and
     * in UI handlers.
     */
    private ArrayList<BusCodeListBean> listShow = new ArrayList<>();
    private ArrayList<BusCodeListBean> listInput = new ArrayList<>();
    /**
     * Held as yyyyMM (six characters, as onCreate's substrings show) and copied to
     * tv_record_date's tag, which getBusCodeList compares against it.
     */
    private String date1 = "";//查询时间

    /**
     * Line filter sent as busline; the line dialog stores an empty string when nothing is typed.
     */
    private String busline = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebusrecord);
        ButterKnife.bind(this);
        manager = new UserHttpManager(FaceBusRecordActivity.this, mHandler);
        // The label is built from the raw yyyyMM value as year, 年, two-digit month, 月, while the
        // tag keeps the raw value.
        date1 = cn.com.ralvivan.usercenter.utils.Utils.getCurrentYAM();
        tv_record_date.setText(date1.substring(0, 4) + "年" + date1.substring(4, 6)
                + "月");
        // Every query reads the month from this tag, not from the label text.
        tv_record_date.setTag(date1);
        alertView = new AlertView("请选择日期", this, 2017, 2100, this);
        sp = new UserSp(this);
        // Flag 1 hides the line filter, and getBusCodeList then sends cardkind "10" instead of
        // "00".
        if(getIntent().getIntExtra("flag",0) == 1){
            ll_choose_line.setVisibility(View.GONE);
            tv_choose_line.setVisibility(View.GONE);

        }
        manager = new UserHttpManager(FaceBusRecordActivity.this, mHandler);
        ptrl_facebus.setCanLoadMore(true);
        // Both pull actions reuse the month in the tag; refresh restarts at page 0 and replaces
        // rows, while loadMore fetches the next page and appends it.
        ptrl_facebus.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageIndex = 0;
                newsPullDown = true;
                isFromPullDownOrUp = true;
                getBusCodeList(tv_record_date.getTag().toString());
            }

            @Override
            public void loadMore() {
                pageIndex++;
                newsPullDown = false;
                isFromPullDownOrUp = true;
                getBusCodeList(tv_record_date.getTag().toString());
            }
        });
        // Issues the first query for the current month, using the initial pageIndex 0 and
        // newsPullDown true.
        initView();
    }

    /**
     * Creates the adapter on the first non-empty result and hands it newsList; later calls only
     * notify, so they rely on getting the same listShow object each time, which is changed in
     * place.
     */
    private void showNewsRecyclerView(List<BusCodeListBean> newsList) {
        if (recordAdapter == null) {
            rcl_facebus.setLayoutManager(generateLayoutManager());
            rcl_facebus.setHasFixedSize(true);
            rcl_facebus.setNestedScrollingEnabled(false);
            recordAdapter = new FaceBusRecordAdapter(this, newsList);
            recordAdapter.setClickListener(newsOnClickListener);
            rcl_facebus.setAdapter(recordAdapter);
        }else
            {
                recordAdapter.notifyDataSetChanged();
            }
    }

    public LinearLayoutManager generateLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    /**
     * Clears leftover rows, then queries the month held in the tag.
     */
    private void initView() {
        if (!listShow.isEmpty()) {
            listShow.clear();
        }
        getBusCodeList(tv_record_date.getTag().toString());
    }

    /**
     * @Desc: 列表的点击事件
     */
    private FaceBusRecordAdapter.OnClickListener newsOnClickListener = new FaceBusRecordAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
        }
    };


    /**
     * Refreshes the ride-record token in up to two steps. With no stored user id it first requests
     * user info, and the handler's TYPE_USERINFO case stores the id and calls back here. With an
     * id it requests the token, and the BUSCODE_REGISTER_TOKEN case caches it and reruns the
     * query.
     */
    public void initToken() {
        if (StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        } else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }

    /**
     * Sends one page request for month (yyyyMM) after showing the loading dialog, which mHandler
     * hides on any posted message; the request is sent only while the tag equals date1.
     */
    public void getBusCodeList(String month) {
        rotateImageLoadingDialog.show();
        if (date1.equals(tv_record_date.getTag())) {
            // Read under today's date key, the same key the BUSCODE_REGISTER_TOKEN case writes, so
            // a token fetched today is reused until the date changes.
            String buscode_register_token = SharedPreferencesTools.getPreferenceValue(this, Utils
                    .getCurrentDate(), 2);
            try {
                JSONObject object = new JSONObject();
                object.put("acctype", "Y");
                object.put("msisdn", sp.getUsername());
                object.put("userid", sp.getUserId());
                object.put("bizid", "31750006");
                object.put("pagesize", "10");
                object.put("pageindex", "" + pageIndex);
                // The range covers the whole month, from month plus "01" to month plus
                // getMonthDays(date1); with 30 returned, the range ends on day 30.
                object.put("startdate", month + "01");
                object.put("enddate", month + cn.com.ralvivan.usercenter.utils.Utils.getMonthDays(date1));
                object.put("token", buscode_register_token);
                object.put("busline",busline);
                // cardkind follows the same launch flag that hid the line filter.
                if(getIntent().getIntExtra("flag",0) == 1)
                {
                    object.put("cardkind","10");
                }
                else
                {
                    object.put("cardkind","00");
                }
                IncreatorApply increatorApply = new IncreatorApply(this);
                // The reply is parsed into a local page list first; listShow is only touched
                // inside runOnUiThread.
                increatorApply.increatorGetRidingRecord(object, new IncreatorCallback() {
                    @Override
                    public void Scuess(String obj) {
                        try {
                            JSONObject jsb = new JSONObject(obj);
                            String retcode = jsb.getString("retcode");
                            String retmsg = jsb.getString("retmsg");
                            // Three outcomes: "9000" lists the rows, "9700" triggers a token
                            // refresh (or an error past the retry limit), and any other retcode
                            // toasts retmsg.
                            if ("9000".equals(retcode)) {
                                JSONArray jsa = jsb.getJSONArray("list");
                                // Holds only this reply, so a parse failure midway leaves listShow
                                // unchanged.
                                final ArrayList<BusCodeListBean> page = new ArrayList<>();
                                for (int i = 0; i < jsa.length(); i++) {
                                    BusCodeListBean blbean = new BusCodeListBean();
                                    JSONObject ob = jsa.getJSONObject(i);
                                    // Optional fields are copied only when present; absent ones
                                    // keep the bean's defaults.
                                    if (ob.has("dealtime")) {
                                        blbean.setDealtime(ob.getString("dealtime"));
                                    }
                                    if (ob.has("busline")) {
                                        blbean.setBusline(ob.getString("busline"));
                                    }
                                    if (ob.has("carno")) {
                                        blbean.setCarno(ob.getString("carno"));
                                    }
                                    if (ob.has("preference")) {
                                        blbean.setPreference(ob.getString("preference"));
                                    }
                                    if (ob.has("orderstate")) {
                                        blbean.setOrderstate(ob.getString("orderstate"));
                                    }
                                    if (ob.has("rectype")) {
                                        blbean.setRectype(ob.getString("rectype"));
                                    }
                                    // price and industrycode are read without has(). A record
                                    // missing either throws JSONException, which is caught below:
                                    // it shows a toast and this page is not shown. Price
                                    // is in hundredths, e.g. "250" gives 2.5.
                                    if(!StringUtils2.isNull(ob.getString("price")))
                                    {
                                        Double price = Double.parseDouble(ob.getString("price")) / 100;
                                        blbean.setPrice(price + "");
                                    }
                                    else
                                        blbean.setPrice("");
                                    // Codes "0001" to "0004" map to display labels; any other code
                                    // leaves the label empty.
                                    String industrycode = "";
                                    if("0001".equals(ob.getString("industrycode")))
                                    {
                                        industrycode = "公交";
                                    }
                                    else if("0002".equals(ob.getString("industrycode")))
                                    {
                                        industrycode = "出租车";
                                    }
                                    else if("0003".equals(ob.getString("industrycode")))
                                    {
                                        industrycode = "地铁";
                                    }
                                    else if("0004".equals(ob.getString("industrycode")))
                                    {
                                        industrycode = "自行车";
                                    }
                                    blbean.setIndustrycode(industrycode);
                                    page.add(blbean);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs before message 0 is sent, so the handler sees the
                                        // updated list; a refresh clears first, while load more
                                        // appends the page.
                                        if (newsPullDown) {
                                            listShow.clear();
                                        }
                                        listShow.addAll(page);
                                        Message msg = new Message();
                                        msg.what = 0;
                                        mHandler.sendMessage(msg);
                                    }
                                });
                            }
                            else if ("9700".equals(retcode)) {
                                // While changenum is 0 to 5, each 9700 adds one and refreshes the
                                // token, six refreshes in all; at 6, the next 9700 toasts a
                                // connection error instead.
                                if (changenum > 5) {
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = "网络连接失败";
                                    mHandler.sendMessage(msg);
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
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = e + "";
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void Failure(final String s) {
                        // IncreatorApply calls back on its worker thread; mHandler shows the toast on the main one.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = s;
                        mHandler.sendMessage(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The view binding attaches debounced listeners that route back, month-condition and
     * line-chooser taps here.
     */
    @OnClick({R.id.backBtn,R.id.ll_fbrecordcondition,R.id.ll_choose_line})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.backBtn:
                finish();
                break;
            case R.id.ll_fbrecordcondition:
                alertView.show();
                break;
            case R.id.ll_choose_line:
                CommomDialog commomDialog = new CommomDialog(FaceBusRecordActivity.this, R.style
                        .alertStyle, true,
                        new CommomDialog.OnCloseListener2() {

                            @Override
                            public void onClick(Dialog dialog, boolean confirm, EditText et) {
                                // Whatever is typed becomes the filter; an empty entry labels the
                                // row 全部线路 and sends an empty busline.
                                busline = et.getText().toString();
                                if(!StringUtils2.isNull(busline)) {
                                    tv_choose_line.setText(busline);
                                }
                                else {
                                    tv_choose_line.setText("全部线路");
                                }

                                // Rows are cleared and paging restarted before the new query, so
                                // results for the old line do not mix in.
                                if (!listShow.isEmpty()){
                                    listShow.clear();
                                }
                                pageIndex = 0;
                                newsPullDown = true;

                                getBusCodeList(tv_record_date.getTag().toString());

                                    dialog.dismiss();

                            }
                        });
                commomDialog.setTitle("请输入查询路线");
                commomDialog.show();
        }
    }



    /**
     * Converts the picked text to yyyyMM. A 7-character value has a one-digit month at index 5 and
     * gets a "0" prefix, so year, 年, 3, 月 becomes year plus "03". An 8-character value copies
     * indexes 5 and 6. Paging then restarts and the month is queried.
     */
    @Override
    public void result(String s) {
        tv_record_date.setText(s);
        if (s.length() == 7) {
            date1 = s.substring(0, 4) + "0" + s.substring(5, 6);
        } else {
            date1 = s.substring(0, 4) + s.substring(5, 7);
        }
        tv_record_date.setTag(date1);
        pageIndex = 0;
        newsPullDown = true;
        getBusCodeList(tv_record_date.getTag().toString());
    }

    /**
     * Runs on the main thread; each message first hides the loading dialog and ends both pull
     * states, so this also happens on errors and token steps.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            rotateImageLoadingDialog.hidde();
            ptrl_facebus.finishRefresh();
            ptrl_facebus.finishLoadMore();
            switch (what) {
                case 0:
                    // An empty list after a refresh or a new filter shows the no-records view
                    // instead of the list.
                    if (listShow.size() > 0) {
                        view_novalue.setVisibility(View.GONE);
                        ptrl_facebus.setVisibility(View.VISIBLE);
                        try {
                            showNewsRecyclerView(listShow);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ptrl_facebus.setVisibility(View.GONE);
                        view_novalue.setVisibility(View.VISIBLE);
                        img_novalue.setImageResource(R.drawable.novalue_buscodelist);
                        tv_novalue.setText("暂无乘车记录");
                    }
                    break;
                case 1: // 重新获取令牌
                    initToken();
                    break;
                case 2: // 提示错误信息
                    ToastUtils.showToast(FaceBusRecordActivity.this, msg.obj + "", ToastUtils.LENGTH_SHORT);
                    break;
                // Posted by UserHttpManager, which was given this handler in onCreate.
                case RequestConstant.TYPE_USERINFO:
                    UserInfo userInfo = (UserInfo) msg.obj;
                    sp.setUserId(userInfo.getUserid());
                    initToken();
                    break;
                case RequestConstant.BUSCODE_REGISTER_TOKEN:
                    // Cached under today's date so the next query reads it back, then the query is
                    // retried with the same month, page and filter.
                    SharedPreferencesTools.setPreferenceValue(FaceBusRecordActivity.this, Utils
                            .getCurrentDate(), msg.obj + "", 2);
                    getBusCodeList(tv_record_date.getTag().toString());
                    break;
            }
        }
    };


}
