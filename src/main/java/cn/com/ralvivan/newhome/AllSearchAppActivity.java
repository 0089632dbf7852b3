/*
 * Searches apps by keyword, shows the paged results in a pull-to-refresh list, keeps a
 * comma-joined history of recent keywords, and opens a tapped app once its access conditions pass.
 * Enter in the search field, a tap on a history chip, a pull-down refresh or a load-more each set
 * pageNo and then call allSearch, which hands the keyword and page to a UserHttpManager built with
 * mHandler. mHandler handles the FIND_INFO and 0 messages: it fills or extends newsList, switches
 * between the result list and the no-result view, and records the keyword in history. pageNo,
 * newsPullDown, keyword and newsList are shared by all these paths, so each path must set pageNo
 * before allSearch runs.
 */
package cn.com.ralvivan.newhome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.entity.AppSearchModuleDto;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.NetLocationQueryActivity;
import cn.com.ralvivan.base.ui.ShopActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.newhome.adpter.SearchNewsAppRecyclerViewAdapter;
import cn.com.ralvivan.newhome.widget.FlowViewGroup;
import cn.com.ralvivan.newhome.widget.pulltorefresh.BaseRefreshListener;
import cn.com.ralvivan.newhome.widget.pulltorefresh.PullToRefreshLayout;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GSCardActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.OnlineBusSearchActivity;
import cn.com.ralvivan.usercenter.ui.OpenBookStoreActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllSearchAppActivity extends BaseActivity {
    @BindView(R.id.rcl_search)
    RecyclerView rcl_search;
    @BindView(R.id.flow_nearly_search)
    FlowViewGroup flow_nearly_search;
    @BindView(R.id.ll_clear_history)
    LinearLayout ll_clear_history;
    @BindView(R.id.ll_nosearch)
    LinearLayout ll_nosearch;
    @BindView(R.id.tv_search_what)
    TextView tv_search_what;
    private LinearLayoutManager linearLayoutManager;
    private SearchNewsAppRecyclerViewAdapter searchNewsRecyclerViewAdapter;
    private UserHttpManager manager;
    /**
     * Decides how the next successful reply is merged: true replaces newsList, false appends to
     * it. undoLoadMorePage also reads it to tell a failed load-more from a failed refresh.
     */
    private boolean newsPullDown = true;//true刷新 false更多
    private boolean isFromPullDownOrUp = false;//下拉上拉状态
    @BindView(R.id.searchTitleEditTextView)
    EditText searchTitleEditTextView;
    @BindView(R.id.ptrl_search)
    PullToRefreshLayout ptrl_search;

    /**
     * Raw comma-joined history last read from UserSp by initHistoryDatas.
     */
    public String nealyhistorytxt = "";
    private UserSp sp;
    @BindView(R.id.ll_nearly_search)
    LinearLayout ll_nearly_search;

    /**
     * 1-based page sent with each request. New searches and refresh reset it to 1, load-more
     * raises it before sending, and failed replies step it back.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allsearch);
        ButterKnife.bind(this);
        // mHandler is a field initializer, so it already exists when the manager is given it here.
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);

        // initView reads history through sp, so sp has to be created before this call.
        initView();
    }

    /**
     * A fresh manager is made each call, but showNewsRecyclerView calls this only when it first
     * creates the adapter.
     */
    public LinearLayoutManager generateLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    public void initView() {
        initHistoryDatas();
        searchTitleEditTextView.setHint("请输入应用名或关键字");
        searchTitleEditTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search; the key-up event falls through
                // and returns false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!StringUtils2.isNull(searchTitleEditTextView.getText())) {//输入字符不为空
                        // Results are cleared first so the reply starts from an empty list and the
                        // no-result view can appear if nothing matches.
                        newsList.clear();//清空保存的数据
                        if (searchNewsRecyclerViewAdapter != null) {
                            searchNewsRecyclerViewAdapter.updateDatas(newsList, keyword);
                        }
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        //搜索
                        pageNo = 1;
                        allSearch();
                        // Returning true consumes the Enter key, so the field does not handle it
                        // any further.
                        return true;
                    } else {
                        // Empty input only shows a hint dialog and sends no request.
                        showEnsureTipDialog("请输入关键字");
                    }
                }
                return false;
            }
        });

        ptrl_search.setCanLoadMore(true);
        ptrl_search.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh asks for page 1 again and sets newsPullDown so the reply replaces the
                // whole list.
                pageNo = 1;
                newsPullDown = true;//从pullDown拉取新数据
                isFromPullDownOrUp = true;//从下拉或上拉拉取数据
                allSearch();
            }

            @Override
            public void loadMore() {
                // The page is raised before the request; if the request fails, undoLoadMorePage
                // lowers it again, e.g. 3 becomes 4 and then goes back to 3.
                pageNo = pageNo + 1;
                newsPullDown = false;//从pullUp拉取新数据
                isFromPullDownOrUp = true;//从下拉或上拉拉取数据
                allSearch();
            }
        });

    }

    /**
     * Reads the keyword from the field at call time, so callers must set the field text first; an
     * empty field is sent as "", and the page goes out as a decimal string such as "2".
     */
    public void allSearch() {
        if (!StringUtils2.isNull(searchTitleEditTextView.getText())) {
            keyword = searchTitleEditTextView.getText().toString();

        } else {
            keyword = "";
        }
        manager.FindAppInfo(keyword, pageNo + "");
    }

    /**
     * Keyword of the latest request; the adapter gets it together with the data on each update.
     */
    String keyword;

    /** Steps the page back after a load-more that brought no page. */
    private void undoLoadMorePage() {
        // Refresh failures leave pageNo alone, and the pageNo > 1 guard keeps the page from
        // falling below 1.
        if (!newsPullDown && pageNo > 1) {
            pageNo -= 1;
        }
    }


    /**
     * Builds the RecyclerView and adapter on the first result set; later calls only push the same
     * newsList and current keyword into the existing adapter.
     */
    private void showNewsRecyclerView(List<AppSearchModuleDto> newsList) {
        if (searchNewsRecyclerViewAdapter == null) {
            rcl_search.setLayoutManager(generateLayoutManager());
            rcl_search.setHasFixedSize(true);
            rcl_search.setNestedScrollingEnabled(false);
            // The adapter is given the newsList reference itself, which newsOnClickListener later
            // indexes by position.
            searchNewsRecyclerViewAdapter = new SearchNewsAppRecyclerViewAdapter(this, newsList, keyword);
            searchNewsRecyclerViewAdapter.setClickListener(newsOnClickListener);
            rcl_search.setAdapter(searchNewsRecyclerViewAdapter);
        } else {
            searchNewsRecyclerViewAdapter.updateDatas(newsList, keyword);
        }
    }

    /**
     * Results gathered across all loaded pages; item positions from the adapter index straight
     * into this list.
     */
    private List<AppSearchModuleDto> newsList = new ArrayList<>();
    private SearchNewsAppRecyclerViewAdapter.OnClickListener newsOnClickListener = new SearchNewsAppRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            // Works only while the adapter shows this same list, so a position maps to the same
            // entry here.
            openApp(newsList.get(position));
        }
    };

    @OnClick({R.id.backBtn, R.id.tv_cancel, R.id.ll_clear_history, R.id.searchTitleDelIcon})
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel backs out one layer per tap: first the no-result view, then the result list,
            // and only when both are hidden does it close the screen.
            if (ll_nosearch.getVisibility() == View.VISIBLE) {
                ll_nosearch.setVisibility(View.GONE);
            } else if (ptrl_search.getVisibility() == View.VISIBLE) {
                ptrl_search.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (view.getId() == R.id.ll_clear_history) {
            ToastUtils.showToast(this, "清理历史缓存被点击", ToastUtils.LENGTH_SHORT);
            // Storing an empty history and rebuilding the chips hides the history panel.
            sp.setNearlyAppSearchTxt("");
            initHistoryDatas();
        } else if (view.getId() == R.id.searchTitleDelIcon) {
            // Clears only the input; results already on screen stay.
            searchTitleEditTextView.setText("");
        }

    }

    // Puts the current keyword first in the saved history, keeping at most 7 older entries
    public void nealySearchTxt() {
        // On an empty history the field text is stored as is, even if it is empty. When the
        // history is non-empty and the field is empty, nothing is saved.
        if (StringUtils2.isNull(sp.getNearlyAppSearchTxt())) {
            sp.setNearlyAppSearchTxt(searchTitleEditTextView.getText().toString());
        } else if (!StringUtils2.isNull(searchTitleEditTextView.getText())) {
            // Only the first 7 stored entries are examined, and snum counts a matching duplicate
            // too, so that entry is dropped. For example, "x,a,b,c,d,e,f,g" with search "y"
            // becomes "y,x,a,b,c,d,e,f", and "a,b,c" with search "b" becomes "b,a,c".
            String[] historyWords = sp.getNearlyAppSearchTxt().split(",");
            String s = "";
            int snum = 0;
            for (int i = 0; i < historyWords.length; i++) {
                if (snum < 7) {
                    if (!historyWords[i].equals(searchTitleEditTextView.getText().toString())) {
                        if ("".equals(s)) {
                            s = historyWords[i];
                        } else {
                            s = s + "," + historyWords[i];
                        }
                    }
                    snum++;
                }
            }
            // When the only stored entry equals the new one, s stays empty and "b," is stored.
            // split ignores the trailing empty part, so only one chip shows.
            sp.setNearlyAppSearchTxt(searchTitleEditTextView.getText().toString() + "," + s);
        }
        // Uses the field's current text, not keyword, so any edit made while a request is running
        // is what gets recorded.
        initHistoryDatas();
    }

    /**
     * Rebuilds the history chips from scratch: old chips are removed and one TextView is inflated
     * per comma-split entry; an empty history hides the whole panel.
     */
    private void initHistoryDatas() {
        nealyhistorytxt = sp.getNearlyAppSearchTxt();
        flow_nearly_search.removeAllViews();
        if (!StringUtils2.isNull(nealyhistorytxt)) {
            ll_nearly_search.setVisibility(View.VISIBLE);
            String[] mTexts = nealyhistorytxt.split(",");
            for (int i = 0; i < mTexts.length; i++) {
                TextView tv = (TextView) LayoutInflater.from(AllSearchAppActivity.this).inflate(
                        R.layout.item_flow, flow_nearly_search, false);
                // Each listener captures its own copy of the entry, so a chip always searches its
                // own text.
                final String NearlySearch = mTexts[i];
                tv.setText(NearlySearch);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A chip tap works like a new search: it clears the results, resets the
                        // page to 1, then searches.
                        newsList.clear();
                        if (searchNewsRecyclerViewAdapter != null) {
                            searchNewsRecyclerViewAdapter.updateDatas(newsList, keyword);
                        }
                        pageNo = 1;

                        // The text must be set before allSearch, which takes the keyword from the
                        // field.
                        searchTitleEditTextView.setText(NearlySearch);
                        allSearch();
                    }
                });
                flow_nearly_search.addView(tv);
            }
        } else {
            ll_nearly_search.setVisibility(View.GONE);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Error message: "" + obj turns a null obj into the text "null". Both spinners are
                // stopped, and a failed load-more gives back its page.
                case 0:
                    String errMsg = "" + msg.obj;
                    ptrl_search.finishRefresh();
                    ptrl_search.finishLoadMore();
                    undoLoadMorePage();
                    showEnsureTipDialog(errMsg);
                    break;
                case RequestConstant.FIND_INFO:
                    try {
                        // Spinners are stopped before parsing, so they end even when the reply
                        // turns out to be a failure or unreadable.
                        ptrl_search.finishRefresh();
                        ptrl_search.finishLoadMore();
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        JSONObject rspnMsg = jsonObject.getJSONObject("rspnMsg");
                        // Only an sts of "000000" counts as success; any other value shows
                        // rjctInfo and gives back a load-more page.
                        if ("000000".equals(rspnMsg.getString("sts"))) {
                            if (!jsonObject.has("appModuleList") || jsonObject.optJSONArray("appModuleList").length() <= 0) {
                                // The no-result view is shown only when nothing has loaded yet, so
                                // an empty load-more page keeps the items already on screen.
                                if (newsList.size() == 0) {
                                    //搜索结果为空
                                    ll_nosearch.setVisibility(View.VISIBLE);
                                    if (!StringUtils2.isNull(searchTitleEditTextView.getText())) {
                                        tv_search_what.setText(searchTitleEditTextView.getText());
                                    }
                                    ptrl_search.setVisibility(View.GONE);
                                }
                            } else {
                                ll_nosearch.setVisibility(View.GONE);
                                ptrl_search.setVisibility(View.VISIBLE);
                                // The JSON array is read back as a string and parsed into DTOs
                                // with fastjson.
                                String listString = jsonObject.getString("appModuleList");
                                List<AppSearchModuleDto> newsListTemp = JSON.parseArray(listString, AppSearchModuleDto.class);
                                // A refresh or first page replaces the list; a load-more appends
                                // the new page after the existing items.
                                if (newsPullDown) {
                                    newsList.clear();
                                    newsList.addAll(newsListTemp);
                                } else {
                                    newsList.addAll(newsListTemp);
                                }
                                showNewsRecyclerView(newsList);
                            }
                            // The keyword is recorded after every successful reply, including
                            // empty ones and later pages, which moves it back to the front of the
                            // history.
                            nealySearchTxt();
                        } else {
                            undoLoadMorePage();
                            showEnsureTipDialog(rspnMsg.getString("rjctInfo"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        undoLoadMorePage();
                        if (newsList.size() == 0) {
                            ll_nosearch.setVisibility(View.VISIBLE);
                            ptrl_search.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * An app opens only when its status is "A" in any case; other statuses show the app's remind
     * text. Access letters are then checked in the order L, R, G, and the first unmet one shows
     * its dialog instead of opening the app.
     */
    public void openApp(AppSearchModuleDto appModuleDto) {
        String appStatus = appModuleDto.getAppStatus();
        appStatus = appStatus.toUpperCase();

        if (!"A".equals(appStatus)) {
            Toast.makeText(this, appModuleDto.getRemind(), Toast.LENGTH_SHORT).show();
            return;
        }

        String appType = appModuleDto.getH5NStatus();
        appType = appType.toUpperCase();
        String userJurisdiction = appModuleDto.getUserJurisdiction();
        //判断用户是否具有访问该应用的权限
        if (userJurisdiction.equalsIgnoreCase("G")) {
            userJurisdiction = userJurisdiction + "RL";
        } else if (userJurisdiction.equalsIgnoreCase("R")) {//实名集合
            userJurisdiction = userJurisdiction + "L";
        }
        //初始化权限类型字符，大写字符
        userJurisdiction = userJurisdiction.toUpperCase();
        // ISLOGIN equal to 2 is taken as logged in; otherwise dialog type 3 falls to the login
        // branch of showActivityDialog.
        if (userJurisdiction.contains("L") && SqApplication.ISLOGIN != 2) {
            showActivityDialog(3);
        } else if (userJurisdiction.contains("R") && (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02"))) {
            showActiveDialog_Exc(1);
        } else if (userJurisdiction.contains("G") &&
                !"00".equals(sp.getGreenAccountStatus()) && !"cxcz".equals(appModuleDto.getAppCode().toLowerCase()) && !"zxc".equals(appModuleDto.getAppCode().toLowerCase())) {
            showActivityDialog(1);
        } else {
            // H5NStatus "N" opens a native screen chosen by appCode, and "Y" opens the app's nUrl
            // in a web view. Other statuses, and codes not listed below, do nothing.
            if (appType.equals("N")) {
                switch (appModuleDto.getAppCode().toLowerCase()) {
                    case "gdyy":
                        // This code opens a new copy of this same search screen.
                        Intent intent_gd = new Intent(this, AllSearchAppActivity.class);
                        startActivity(intent_gd);
                        break;
                    case "kb":
                        Intent intent_cb = new Intent(this, NewCardActivity.class);
                        startActivity(intent_cb);
                        break;
                    case "cxcz":
                        Intent intent = new Intent(this, SwipingCardActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", sp.getUsername());
                        bundle.putBoolean("isLogin", SqApplication.ISLOGIN == 2);
                        // The login screen's class is passed under "context", along with the user
                        // name and login flag.
                        bundle.putSerializable("context", LoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "bdcz":
                        Intent intent1 = new Intent(this, BDChargeActivity.class);
                        startActivity(intent1);
                        break;
                    case "jtyk":
                    case "dtm": {
                        Intent buscodeintent = new Intent(this, AllCodeActivity.class);
                        buscodeintent.putExtra("appCode", appModuleDto.getAppCode());
                        startActivity(buscodeintent);
                    }
                    break;
                    case "zxc":
                    case "ggzxc":
                        Intent bikeintent = new Intent(this, BikeActivty.class);
                        startActivity(bikeintent);
                        break;
                    case "lszh":
                        // A green-account status of "00" opens the activation screen; any other
                        // status clears the stored user action and opens the account screen.
                        if ("00".equals(sp.getGreenAccountStatus())) {
                            Intent gaIntent = new Intent();
                            gaIntent.setClass(this, GreenAccountActiveActivity.class);
                            startActivity(gaIntent);
                        } else {
                            Intent greenIntent = new Intent();
                            sp.setUserAction("");
                            greenIntent.setClass(this, GreenAccountActivity.class);
                            startActivity(greenIntent);
                        }
                        break;
                    case "sc":
                        Intent shopIntent = new Intent(this, ShopActivity.class);
                        startActivity(shopIntent);
                        break;
                    case "zx":
                        Intent billboardIntent = new Intent();
                        billboardIntent.setClass(this, BillboardActivity.class);
                        startActivity(billboardIntent);
                        break;
                    case "fwwd":
                    case "wdcx":
                        Intent netstationIntent = new Intent(this, NetLocationQueryActivity.class);
                        startActivity(netstationIntent);
                        break;
                    case "gjcx":
                        Intent onlineIntent = new Intent(this, OnlineBusSearchActivity.class);
                        startActivity(onlineIntent);
                        break;
                    case "tsg":
                        Intent bookIntent = new Intent(this, OpenBookStoreActivity.class);
                        startActivity(bookIntent);
                        break;
                    case "gs": {
                        Intent gsIntent = new Intent(this, GSCardActivity.class);
                        startActivity(gsIntent);
                        break;
                    }
                }

            } else if (appType.equals("Y")) {
                // The web view gets the app's name and URL from the DTO.
                Intent intent_o1 = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this, appModuleDto.getAppName(), appModuleDto.getnUrl());
                startActivity(intent_o1);
            }
        }
    }

    /**
     * Notice dialog saying the feature is unavailable while the account is being cancelled; both
     * buttons only dismiss it.
     */
    public void xiaohuing() {
        final EnsureDialog ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setTitle("提示", Color.parseColor("#343434")).setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434")).setCancelable(false).show();
    }

    /**
     * Real-name dialog: confirming clears the stored user action before opening the real-name
     * registration screen, and the cancel-visibility flag is turned off.
     */
    private void showActiveDialog_Exc(int type) {
        final EnsureDialog ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton("去实名登记", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(AllSearchAppActivity.this, RealNameRegisterActivity.class);
                startActivity(toActiveIntent);
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle("请实名登记", Color.parseColor("#343434")).setSubTitle("您还未实名登记", Color.parseColor("#343434")).setCancelable(false).show();


    }

    /**
     * Picks a prompt by type: 1 asks to activate the green account, 2 asks for real-name
     * registration, and any other value asks to log in. Every confirm button starts the matching
     * screen.
     */
    public void showActivityDialog(int type) {
        final EnsureDialog ensureDialog = new EnsureDialog(this).builder();
        if (type == 1) {
            CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    // The green-account confirm clears the stored user action before starting the
                    // account screen, as the lszh path does.
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(AllSearchAppActivity.this, GreenAccountActivity.class);
                    startActivity(toActiveIntent);
                }
            });
            commomDialog.setTitle("激活绿色账户");
            commomDialog.show();
            commomDialog.setRightButton("去激活");
            commomDialog.setLeftButton("取消");
        } else if (type == 2) {
            ensureDialog.setPositiveButton("去实名登记", Color.parseColor("#FF6467"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(AllSearchAppActivity.this, RealNameRegisterActivity.class);
                    startActivity(toActiveIntent);
                }
            });
            ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            });
            ensureDialog.setTitle("请实名登记", Color.parseColor("#343434")).setSubTitle("您还未实名登记", Color.parseColor("#343434")).setCancelable(false).show();
        } else {
            ensureDialog.setPositiveButton("去登录", Color.parseColor("#FF6467"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent intent = new Intent(AllSearchAppActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            });
            ensureDialog.setTitle("请登录", Color.parseColor("#343434")).setSubTitle("您还未登录", Color.parseColor("#343434")).setCancelable(false).show();
        }
    }
}
