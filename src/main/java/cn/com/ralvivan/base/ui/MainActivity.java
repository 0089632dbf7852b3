/*
 * Hosts the home screen: a bottom tab bar where the primary and me tabs swap fragments in the
 * content container, and the other tabs open activities after login and identity checks. Setup
 * routes any launch-bundle notification code to another activity. It schedules a relogin with
 * stored credentials after 30 minutes, refreshes the local CardWhite table through NFCOperation,
 * and shows the policy dialog before the advert dialog is requested. Server replies come back
 * through mHandler by message type, or through onReqSucceeded for the card list. Login replies
 * store the account statuses and, when no token is saved under today's date, start the bus code
 * token request through initToken.
 */
package cn.com.ralvivan.base.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.entity.CommercialPublicityDialogInfoBean;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.ui.fragment.MyFragment;
import cn.com.ralvivan.base.ui.fragment.PrimaryFragment;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.nfc_recharge.bean.WhiteCardInfo;
import cn.com.ralvivan.nfc_recharge.db.DbHelper;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.ui.RentManagerActivity;
import cn.com.ralvivan.subway.entity.SubwayEvent;
import cn.com.ralvivan.subway.entity.SubwayEventSendModel;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.wujay.fund.entity.MessageEvent;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is passed as both arguments of NFCOperation.cardTypeQuery, and the card list reply
 * is handled in onReqSucceeded.
 */
public class MainActivity extends NewCheckPermissionsActivity implements HttpReqListener {

    @BindView(R.id.rootview)
    AutoFrameLayout rootview;
    /**
     * Holds the live activity from onFinishBindView until onDestroy, so other code can reach it
     * statically.
     */
    public static MainActivity instance = null;
    public static final String TAG = "MainActivity";
    /**
     * True from the first back press until the handler's message 0 arrives 2000 ms later.
     */
    private static boolean isExit = false;
    PublicHttpManager manager;
    FragmentManager fragmentManager;
    /**
     * Set by onMessageEvent for any event message other than BusUnFinshFragment; nothing here
     * resets it.
     */
    boolean isMessage;
    public static InfoBean extraBannerBean;

    @BindView(R.id.content)
    AutoFrameLayout contentLay;

    @BindView(R.id.mapcontent)
    AutoFrameLayout mapcontentLay;

    @BindView(R.id.primaryTab)
    RelativeLayout primaryTab;
    @BindView(R.id.primaryTabIcon)
    ImageView primaryTabIcon;
    @BindView(R.id.primaryTabText)
    TextView primaryTabText;

    @BindView(R.id.accoutTab)
    LinearLayout accoutTab;
    @BindView(R.id.accoutTabIcon)
    ImageView accoutTabIcon;
    @BindView(R.id.accoutTabText)
    TextView accoutTabText;

    @BindView(R.id.cardbagTab)
    LinearLayout cardbagTab;
    @BindView(R.id.cardbagTabIcon)
    ImageView cardbagTabIcon;
    @BindView(R.id.cardbagTabText)
    TextView cardbagTabText;

    @BindView(R.id.serviceTab)
    LinearLayout serviceTab;
    @BindView(R.id.serviceTabIcon)
    ImageView serviceTabIcon;
    @BindView(R.id.serviceTabText)
    TextView serviceTabText;

    @BindView(R.id.meTab)
    public LinearLayout meTab;
    @BindView(R.id.meTabIcon)
    ImageView meTabIcon;
    @BindView(R.id.meTabText)
    TextView meTabText;
    private UserHttpManager operation;
    private UserSp sp;
    public EnsureDialog ensureDialog;
    /**
     * Question status from the latest login reply, also written to sp.
     */
    private String questionStatus;

    /**
     * Both fragments are created once with the activity and reused, so switching tabs puts the
     * same instances back into the container.
     */
    private PrimaryFragment primaryFragment = new PrimaryFragment();
    private MyFragment myFragment = new MyFragment();
    public static ArrayList<String> iconList = new ArrayList<String>();
    public static List<String> textList = new ArrayList<String>();
    public static List<String> textUrlList = new ArrayList<String>();
    public static ArrayList<String> infoUrlList = new ArrayList<String>();

    public static boolean isFirstLoadImage = true;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.main);
    }

    @Override
    protected boolean isMockStatusBar() {
        return false;
    }

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }

    @Override
    protected void onFinishBindView() {
        // sp and both HTTP managers are created first because the delayed relogin, the handler
        // cases and the tab clicks all read them. Both managers are given mHandler for their
        // replies.
        sp = new UserSp(this);
        instance = this;
        manager = new PublicHttpManager(this, mHandler);
        // EventBus throws if the same subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        operation = new UserHttpManager(this, mHandler);

        // 通过启动参数启动的情况
        Bundle launchBundle = getIntent().getBundleExtra("launchBundle");
        // When logged in, codes 01, 02 and 03 open RentManagerActivity, 05 opens LoginActivity, 10
        // opens BillboardListActivity, and any other code opens nothing. When not logged in, 10
        // still opens BillboardListActivity and every other value, null included, opens
        // LoginActivity. The code is passed on as the notification extra in every case.
        if (launchBundle != null) {
            String notification = launchBundle.getString("notification");
            if (SqApplication.ISLOGIN == 2) {
                if ("01".equals(notification) || "03".equals(notification) || "02".equals(notification)) {
                    Intent registIntent = new Intent(this, RentManagerActivity.class);
                    registIntent.putExtra("notification", notification);
                    startActivity(registIntent);
                } else if ("05".equals(notification)) {
                    Intent registIntent = new Intent(this, LoginActivity.class);
                    registIntent.putExtra("notification", notification);
                    startActivity(registIntent);
                } else if ("10".equals(notification)) {
                    Intent registIntent = new Intent(this, BillboardListActivity.class);
                    registIntent.putExtra("notification", notification);
                    startActivity(registIntent);
                }
            } else {
                if ("10".equals(notification)) {
                    Intent registIntent = new Intent(this, BillboardListActivity.class);
                    registIntent.putExtra("notification", notification);
                    startActivity(registIntent);
                } else {
                    Intent registIntent = new Intent(this, LoginActivity.class);
                    registIntent.putExtra("notification", notification);
                    startActivity(registIntent);
                }
            }

            LogUtil.i(TAG, "launchParam exists, redirect to DetailActivity");
        }

        // The tab views and the first fragment are set up before the background work below starts.
        initViews();

        // After 1800000 ms (30 minutes), if sp still reports a login, this logs in again with the
        // stored username, password and push registration ID. ISLOGIN is set to 2 before the
        // request and falls back to 1 if reading the credentials or starting the request throws.
        // The handler's case TYPE_LOGIN processes a login reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sp.getLogin()) {
                    try {
                        SqApplication.ISLOGIN = 2;
                        String rId = JPushInterface.getRegistrationID(getApplicationContext());
                        String userName = sp.getUsername();
                        LogUtil.e(TAG, "userName:" + userName);
                        String password = sp.getPassword(userName);
                        operation.userLogin(userName, password, rId);
                    } catch (Exception e) {
                        SqApplication.ISLOGIN = 1;
                    }
                } else {
                    SqApplication.ISLOGIN = 1;
                }

            }
        }, 1800000);
        // dbHelper is kept in a field because onReqSucceeded writes the card list reply into the
        // same database.
        dbHelper = new DbHelper(MainActivity.this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("CardWhite", null, null, null, null, null, null);
        // An empty and a filled CardWhite table both lead to the same cardTypeQuery with the
        // current time. In the filled case the stored Time value is only read and logged first.
        if (cursor.getCount() < 1) {
            NFCOperation.cardTypeQuery(DbHelper.getTime() + "", this, this);
        } else {
            cursor.close();
            cursor = database.query("Time", null, null, null, null, null, null);
            // Reads column 0 of the first row, so the Time table must already contain a row.
            cursor.moveToNext();
            int time = cursor.getInt(0);
            LogUtil.e(TAG, "db" + time);
            LogUtil.e(TAG, "get" + DbHelper.getTime());
            NFCOperation.cardTypeQuery(DbHelper.getTime() + "", this, this);
        }
        // Closes whichever cursor is current: the CardWhite one when the table was empty, the Time
        // one otherwise.
        cursor.close();

        // The flag is stored as the string "true" only after the user agrees, so any other value,
        // including a missing one, shows the dialog again.
        String policyagreementcheck = SharedPreferencesTools.getPreferenceValue(MainActivity.this, "policyagreementcheck", 2);
        if (!"true".equals(policyagreementcheck)) {
            DialogsHelper.showUserPolicyAgreementDialog(this, new DialogsHelper.PolicyAgreementDialogInterface() {
                @Override
                public void onClose() {
                    // Closing the policy dialog without agreeing ends the activity.
                    finish();
                }

                @Override
                public void onAgreement() {
                    SharedPreferencesTools.setPreferenceValue(MainActivity.this, "policyagreementcheck", "true", 2);
                    // The advert request is sent only after agreement: here on the first
                    // acceptance, or directly in the else branch on later launches.
                    operation.AdervertDialog();
                }
            });
        } else {
            operation.AdervertDialog();
        }
    }

    private DbHelper dbHelper;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.i("MainActivity", "message is " + event.getMessage());
        // Every event message except BusUnFinshFragment sets the flag. Events are delivered on the
        // main thread.
        if (!"BusUnFinshFragment".equals(event.getMessage())) {
            isMessage = true;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetSubwayAccountStatusEvent(SubwayEvent subwayEvent) {
        SubwayEventSendModel subwayEventSendModel = subwayEvent.getLogMessage();
        operation.SubWaySendLog(subwayEventSendModel);
    }


    @Override
    public void onResume() {
        // Derives ISLOGIN again from the stored login flag on each resume. The registration ID is
        // fetched but not used, and only the username is logged.
        super.onResume();
        JPushInterface.init(getApplicationContext());
        if (sp.getLogin()) {
            try {
                SqApplication.ISLOGIN = 2;
                JPushInterface.getRegistrationID(getApplicationContext());
                String userName = sp.getUsername();
                LogUtil.e(TAG, "userName:" + userName);
            } catch (Exception e) {
                SqApplication.ISLOGIN = 1;
            }
        } else {
            SqApplication.ISLOGIN = 1;
        }
    }

    /**
     * 获取公交码注册令牌，缺少用户ID时先查询用户信息
     */
    public void initToken() {
        // With no stored user id, the user info is fetched first. The handler's case TYPE_USERINFO saves the
        // id and calls this method again.
        if (StringUtils2.isNull(sp.getUserId())) {
            operation.userinfomation(sp.getUsername());
        } else {
            operation.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }

    /**
     * 初始化页面信息
     */
    private void initViews() {
        // Shows the primary fragment and highlights its tab, which matches the state a primaryTab
        // click produces.
        fragmentManager = getSupportFragmentManager();
        updateFragment(primaryFragment, "fragment", false);
        primaryTabIcon.setSelected(true);
        primaryTabText.setTextColor(Color.parseColor("#FF6F4A"));
    }


    /**
     * Shows the fragment in the content container. When addBackBotton is true the change goes on
     * the back stack, but both callers here pass false.
     */
    private void updateFragment(NBSMKPageBaseFragment fragment, String tag,  boolean addBackBotton) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag is applied only while the fragment has none. A fragment that already has a tag
        // is replaced with a null tag argument.
        if (fragment.getTag() == null) {
            ft.replace(R.id.content, fragment, tag);
        } else {
            ft.replace(R.id.content, fragment, null);
        }
        if (addBackBotton) {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, which
        // plain commit does. The cost is that the change may be lost if the state is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.serviceTab,R.id.accoutTab, R.id.meTab, R.id.primaryTab, R.id.cardbagTab})
    public void onTabClick(View v) {
        // Only the primary and me tabs change the selected tab and the fragment. The account, card
        // bag and service tabs start activities and leave the highlight as it is.
        int color = Color.parseColor("#FF6F4A");
        if (v.getId() == R.id.primaryTab) {
            ClearBottom();
            primaryTabIcon.setSelected(true);
            primaryTabText.setTextColor(color);
            updateFragment(primaryFragment, "fragment", false);
        } else if (v.getId() == R.id.accoutTab) {
            // The checks run in order: not logged in shows the login prompt, identity status 00
            // shows the real-name dialog, and green account status 00 opens activation. Any other
            // state opens the green account screen.
            if (SqApplication.ISLOGIN != 2) {
                DialogsHelper.showNeedLoginDialog(this);
            } else if ("00".equals(sp.getIdentityStatus())) {
                showRealNameDialog();
            } else if ("00".equals(sp.getGreenAccountStatus())) {
                Intent intent = new Intent(this, GreenAccountActiveActivity.class);
                startActivity(intent);
            } else{
                // Clears the stored user action before opening the green account screen; both
                // dialog click handlers below do the same before opening their screens.
                sp.setUserAction("");
                Intent intent = new Intent(this, GreenAccountActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.cardbagTab) {
            // The card bag opens only when ISLOGIN is 2; otherwise the login prompt is shown.
            if (SqApplication.ISLOGIN != 2) {
                DialogsHelper.showNeedLoginDialog(this);
            } else {
                Intent intent = new Intent(MainActivity.this, NewCardActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.serviceTab) {
            // Opens NetLocationQueryActivity without any login check.
            Intent intent = new Intent(MainActivity.this, NetLocationQueryActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.meTab) {
            ClearBottom();
            meTabIcon.setSelected(true);
            meTabText.setTextColor(color);
            updateFragment(myFragment, "fragment", false);
        }
    }

    /**
     * Resets only the two tabs that onTabClick ever selects. The primary text gets its own lighter
     * color instead of the grey used for the me tab.
     */
    private void ClearBottom() {
        primaryTabIcon.setSelected(false);
        meTabIcon.setSelected(false);

        int color = Color.parseColor("#AFAFAF");
        //首页文字颜色
        primaryTabText.setTextColor(Color.parseColor("#FF9D84"));
        meTabText.setTextColor(color);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets isExit, shows a toast and schedules message 0. A second press
        // before that message arrives finishes the activity. Other keys go to the superclass.
        boolean returnVal = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                // Message 0 after 2000 ms resets isExit, so a second press after that starts the
                // cycle again.
                mHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
            }
        } else {
            returnVal = super.onKeyDown(keyCode, event);
        }
        return returnVal;
    }

    /**
     * Receives replies from both HTTP managers and the exit-timer message. msg.what selects the
     * case, and the type of msg.obj depends on that case.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                case RequestConstant.ADERVERTDIALOG:
                    try {
                        // The loading dialog is dismissed first, whatever the reply holds.
                        cancelLoadingDialog();
                        JSONObject object = (JSONObject) msg.obj;
                        JSONObject rspnMsg = object.getJSONObject("rspnMsg");
                        String sts = rspnMsg.getString("sts");
                        // Only sts 000000 counts as success; any other code shows rjctInfo from
                        // the same rspnMsg. A missing key or a payload that is not a JSONObject
                        // throws, and the exception is only printed.
                        if ("000000".equals(sts)) {
                            // isFirst 为 "00" 时弹出宣传框
                            String isFirst = object.getString("isFirst");
                            // appModuleDto falls back to an empty string when absent. The bean is
                            // parsed before isFirst is checked, but it is only shown when isFirst
                            // is 00.
                            String appModuleDto = object.optString("appModuleDto","");
                            CommercialPublicityDialogInfoBean commercialPublicityDialogInfoBean = JSON.parseObject(appModuleDto, CommercialPublicityDialogInfoBean.class);
                            if ("00".equals(isFirst)){
                                DialogsHelper.showCommercialPublicityDialog(MainActivity.this,commercialPublicityDialogInfoBean);
                            }
                        } else {
                            String rjctInfo = rspnMsg.getString("rjctInfo");
                            DialogsHelper.showEnsureTipDialog(MainActivity.this, rjctInfo);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case RequestConstant.BUSCODE_REGISTER_TOKEN:
                    // The preference key is today's date, and the value is msg.obj as a string.
                    // The check in case TYPE_LOGIN reads this key.
                    SharedPreferencesTools.setPreferenceValue(MainActivity.this, Utils.getCurrentDate(), msg.obj + "", 2);
                    break;
                case RequestConstant.TYPE_USERINFO://拿到了userid
                    // The id is stored before initToken runs again, so that call goes to the token
                    // request instead of fetching user info again, unless the returned id is
                    // empty.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    sp.setUserId(userInfo.getUserid());
                    sp.setChangePhoneNum(userInfo.getChangePhonenum());
                    initToken();
                    break;
                case RequestConstant.TYPE_LOGIN:
                    UserInfo info = (UserInfo) msg.obj;
                    // The login is marked in both ISLOGIN and sp before any status is read, so the
                    // tab checks treat the user as logged in from here on.
                    SqApplication.ISLOGIN = 2;
                    sp.setLogin(true);
                    String greenAccountStatus = info.getGreenStatus();
                    String identityStatus = info.getIdentityStatus();
                    questionStatus = info.getQuestionStatus();
                    sp.setGreenAccountStatus(greenAccountStatus);
                    sp.setIdentityStatus(identityStatus);
                    sp.setQuestionStatus(questionStatus);
                    sp.setCommissionStatus(info.getCommissionStatus());
                    // The id number, real name and portrait are only overwritten when the reply
                    // includes them, so earlier stored values survive a reply without them.
                    if (info.getIdNum() != null) {
                        SqApplication.idNum = info.getIdNum();
                    }
                    if (info.getName() != null) {
                        sp.setRealname(info.getName());
                    }

                    if (info.getPortraitUrl() != null) {//头像
                        sp.setIconUri(sp.getUsername(), info.getPortraitUrl());
                    }
                    // Identity status 00 or 02 shows the real-name prompt and skips the token. Any
                    // other status requests a token only when none is stored under today's date;
                    // for example, a second login on the same day finds the key set and skips
                    // initToken.
                    if ("00".equals(identityStatus) || "02".equals(identityStatus)) {
                        showActiveDialog();
                    } else {
                        sp.setQuestionStatus(questionStatus);
                        String busCodeRegisterTokenTime = SharedPreferencesTools.getPreferenceValue(MainActivity.this, Utils.getCurrentDate(), 2);
                        if (StringUtils2.isNull(busCodeRegisterTokenTime) && SqApplication.ISLOGIN==2) {
                            initToken();//token
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onReqSucceeded(int what, String url, String value) {
        // Integer.parseInt("0501") gives 501, so only replies with what equal to 501 are handled
        // and all others are ignored.
        if (what==Integer.parseInt("0501")) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                String list = jsonObject.getString("list");
                List<WhiteCardInfo> infos = JSON.parseArray(list, WhiteCardInfo.class);
                LogUtil.e(TAG, infos.size() + "");
                LogUtil.e(TAG, infos.toString());
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                // The table is emptied before the inserts, so the reply replaces the whole card
                // list instead of merging with it, and an empty list leaves the table empty. If
                // parsing value or reading list fails first, the delete is not reached and the old
                // rows stay.
                writableDatabase.delete("CardWhite", null, null);
                // One ContentValues is reused for every card. All twelve columns are put on each
                // pass, so no value carries over from the previous card.
                ContentValues values = new ContentValues();
                for (WhiteCardInfo whiteCardInfo : infos) {
                    String name = whiteCardInfo.getName();
                    String code = whiteCardInfo.getCode();
                    String type = whiteCardInfo.getType();
                    String orgNum = whiteCardInfo.getOrgNum();
                    String mainType = whiteCardInfo.getMainType();
                    String childType = whiteCardInfo.getChildType();
                    String areaCode = whiteCardInfo.getAreaCode();
                    String payTag = whiteCardInfo.getPayTag();
                    String queryTag = whiteCardInfo.getQueryTag();
                    String startTag = whiteCardInfo.getStartTag();
                    String payTop = whiteCardInfo.getPayTop();
                    String partType = whiteCardInfo.getPartType();

                    values.put("name", name);
                    values.put("code", code);
                    values.put("type", type);
                    values.put("orgNum", orgNum);
                    // mainType and childType are stored lowercased when present, otherwise null.
                    values.put("mainType", mainType == null ? null : mainType.toLowerCase());
                    values.put("childType", childType == null ? null : childType.toLowerCase());
                    values.put("areaCode", areaCode);
                    values.put("payTag", payTag);
                    values.put("queryTag", queryTag);
                    values.put("startTag", startTag);
                    values.put("payTop", payTop);
                    values.put("partType", partType);
                    writableDatabase.insert("CardWhite", null, values);
                }
                // A fresh ContentValues writes only Time. The update has no where clause, so every
                // row of the Time table gets the current time.
                values = new ContentValues();
                values.put("Time", DbHelper.getTime());
                writableDatabase.update("Time", values, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReqError(int what, String url, String err) {
        // Request errors are only logged; the CardWhite table keeps its previous rows.
        LogUtil.e("reqError", err);
    }

    @Override
    public void onReqStart(int what) {
    }

    /**
     * Shown after login when identity status is 00 or 02. The confirm click clears the user action
     * and opens real-name registration, passing the username as phonenum.
     */
    private void showActiveDialog() {
        DialogsHelper.showNeedRealnameDialog2(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                sp.setUserAction("");
                intent.putExtra("phonenum", sp.getUsername());
                intent.setClass(MainActivity.this, RealNameRegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Used by the account tab when identity status is 00. Unlike showActiveDialog, it opens
     * registration without a phonenum extra.
     */
    public void showRealNameDialog() {
        DialogsHelper.showNeedRealnameDialog(MainActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(MainActivity.this, RealNameRegisterActivity.class);
                startActivity(toActiveIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and runnables, including the 30-minute relogin and the exit
        // reset, so neither runs after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // The static reference is cleared only if it still points here, so a newer MainActivity
        // that has already replaced it keeps its entry.
        if (instance == this) {
            instance = null;
        }
        // Unregisters with the same guard as registration, so a second call does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
