/*
 * Shows the signed-in user's bus ride QR code and keeps it current. When the page is shown with
 * submit code "01", it asks for a registration token (loading the user id first if none is
 * stored), starts location updates, queries the account balance and raises screen brightness. The
 * token response starts getGenerateBitmapValue, which sends user, device, location and token data
 * to IncreatorApply. Each result code becomes an mHandler message that draws the code, retries the
 * token or shows a dialog. A one-second Timer counts timeabout to throttle manual refresh, and a
 * 60-second handler_ysq post regenerates the code after each success.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusRecordActivity;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.cardoperation.CommonMethods;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.subway.util.QRCodeUtil;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.BusCodeManageActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.view.guide.util.ScreenUtils;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.weixin.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.BinaryQRCodeWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @ClassName: BusCodeFragment
 * @Description: 公交码页面
 */
public class BusCodeFragment extends NBSMKPageBaseFragment{


    @BindView(R.id.rl_jtyk_about)
    RelativeLayout rl_jtyk_about;
    @BindView(R.id.tv_bus_green_cash)
    TextView tv_bus_green_cash;
    @BindView(R.id.img_buscode)
    ImageView img_buscode;
    @BindView(R.id.tv_buscode_tip)
    TextView tv_buscode_tip;
    @BindView(R.id.ll_codetrue)
    LinearLayout ll_codetrue;
    /**
     * Shown only by JTYKCODEFALSE, when the SDK reports failure. The success path hides it again
     * and makes img_buscode visible, so the two are always toggled as a pair.
     */
    @BindView(R.id.ll_faillayout)
    AutoLinearLayout ll_faillayout;

    /**
     * Hidden when healthflag is "99". Otherwise it is shown with text chosen from the stored
     * strings for flags "01", "00", "02" and "03".
     */
    @BindView(R.id.ll_jkmtip)
    LinearLayout ll_jkmtip;
    @BindView(R.id.tv_jkmvalue)
    TextView tv_jkmvalue;
    @BindView(R.id.tv_jkmtime)
    TextView tv_jkmtime;

    /**
     * jtykcode holds the qrcode text of the last 9000 response. healthflag keeps its previous
     * value when a response lacks that key.
     */
    private String jtykcode, healthflag;
    /**
     * Values of Message.what that getGenerateBitmapValue's callback posts to mHandler. 9000
     * matches the SDK success retcode, while the others are local codes.
     */
    private final int JTYKCODESUCCESS = 9000, JTYKCODEFALSE = 4444, TOKENNONORWRONG = 1, JTYKSDKWORONG = 2, CASHNOTENOUGH = 3, ACCOUNTWEARNING = 4;
    private String buscode_token = "";

    // 距上次生成公交码经过的秒数
    private int timeabout = 0;
    /**
     * Carries only the 60-second regeneration runnable, which is removed before each repost and
     * again in onDestroy.
     */
    private Handler handler_ysq = new Handler();

    /**
     * Built in onFinishBindView with mHandler, so every HTTP result comes back as a message there.
     * onPageShow and initToken need it already set.
     */
    private  UserHttpManager manager;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Written by MyLocationListener and read on the next code request. Until the first fix they
     * stay 0.0, so the request then carries "0.0" for lat and lng.
     */
    private double userlat, userlon;
    private String account_balance = "账户余额： 0.00";

    private Timer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the code is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        timer = new Timer();
        TimerTask checkIdentityTask = new TimerTask() {
            @Override
            public void run() {
                timeabout++;
                // The task runs on the Timer thread. Once more than two ticks have passed since
                // the last SDK reply, it posts a message with what 5 on every tick.
                if (timeabout > 2) {
                    Message msg = new Message();
                    msg.what = 5;
                    mHandler.sendMessage(msg);
                }
            }
        };
        // The first tick comes after 500 ms, then one per second, so timeabout roughly counts
        // seconds since the last reset in Scuess.
        timer.schedule(checkIdentityTask, 500, 1000);

    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_buscode);
    }

    @Override
    protected void onFinishBindView() {
        manager = new UserHttpManager(getActivity(), mHandler);

    }

    @Override
    protected void onPageShow() {
        super.onPageShow();

        initToken();
        // Only submit code "01" loads anything. ACCOUNTWEARNING writes "02", so later page shows
        // skip all of this.
        if ("01".equals(sp.getSubmitCode())) {
            // A new LocationClient is built on every page show. The previous one is stopped first,
            // and onDestroy stops the last one assigned.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            setLocationClientOption();
            mLocationClient.start();
            manager.queryGaInfo(sp.getUsername());
            // screenBrightness takes 0 to 1, so 1.0 asks for full brightness on this window only.
            setBrightness(1.0f);
            ((NBSMKPageBaseActivity)getActivity()).showLoadingDialog();
        }
    }

    /**
     * Routes each bound view's tap by id. Both refresh paths reset changenum so that a new request
     * gets the full 9700 retry allowance.
     */
    @OnClick({R.id.tv_more, R.id.tv_bus_green_cash, R.id.tv_resetloading, R.id.img_buscode, R.id.tv_ccrecords, R.id.tv_usetext, R.id.tv_jkmquestion})
    public void OnClik(View v){
        if (v.getId()==R.id.tv_more){
            Intent intent = new Intent(getActivity(),BusCodeManageActivity.class);
            startActivity(intent);
        }else if (v.getId() == R.id.tv_bus_green_cash){
            // Status "00" opens the activation page. Any other status clears the stored user
            // action and opens the account page.
            if ("00".equals(sp.getGreenAccountStatus())){
                Intent gaIntent = new Intent();
                gaIntent.setClass(getActivity(), GreenAccountActiveActivity.class);
                getActivity().startActivity(gaIntent);
            }else {
                Intent greenIntent = new Intent();
                sp.setUserAction("");
                greenIntent.setClass(getActivity(), GreenAccountActivity.class);
                getActivity().startActivity(greenIntent);
            }
        }else if (v.getId()==R.id.tv_jkmquestion){
            Intent intent_o1 = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(getActivity(), "常见问题",
                    "https://thirdparty.buscard.example/commonProblem.html");
            startActivity(intent_o1);
        }else if (v.getId()==R.id.tv_ccrecords){
            Intent bcrecord = new Intent(getActivity(), FaceBusRecordActivity.class);
            startActivity(bcrecord);
        }else if (v.getId() == R.id.tv_usetext){
            // The page path is relative to RequestConst.getURL(), so it follows whichever server
            // that returns.
            Intent web_Intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(getActivity(), "使用说明",
                    RequestConst.getURL() + "/upload/news/static/20171214162308826.html");
            startActivity(web_Intent);
        }else if (v.getId()==R.id.tv_resetloading){
            ((NBSMKPageBaseActivity)getActivity()).showLoadingDialog();
            changenum = 0;
            getGenerateBitmapValue();
        }else if (v.getId() == R.id.img_buscode){
            // Throttles taps on the code. For example, a tap three ticks after the last reply only
            // shows the wait tip, while one after six ticks regenerates.
            if (timeabout <= 5) {
                tv_buscode_tip.setText("请稍后刷新");
            } else {
                ((NBSMKPageBaseActivity)getActivity()).showLoadingDialog();
                changenum = 0;
                getGenerateBitmapValue();
            }
        }
    }
    /**
     *获取buscodetoken
     */
    public void initToken() {
        // With no stored user id, the user info is fetched first. The TYPE_USERINFO case saves the
        // id and calls this again, which then requests the token.
        if (StringUtils2.isNull(sp.getUserId())){
            manager.userinfomation(sp.getUsername());
        }else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }

    /**
     * Counts consecutive 9700 replies. It is reset by each manual refresh and by each 60-second
     * regeneration.
     */
    private int changenum = 0;
    /**
     * Every response and error path ends here. The outer catch prints and drops any exception, so
     * a failed case leaves the views as they were.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what){
                    case JTYKCODESUCCESS:
                        try {
                            if ("99".equals(healthflag)){
                                ll_jkmtip.setVisibility(View.GONE);
                            }else {
                                ll_jkmtip.setVisibility(View.VISIBLE);
                                if ("01".equals(healthflag)){
                                    tv_jkmvalue.setText(sp.getHealthGreen());
                                }else if ("00".equals(healthflag)){
                                    tv_jkmvalue.setText(sp.getHealthBlack());
                                }else if ("02".equals(healthflag)){
                                    tv_jkmvalue.setText(sp.getHealthYellow());
                                }else if ("03".equals(healthflag)){
                                    tv_jkmvalue.setText(sp.getHealthRed());
                                }
                            }
                            tv_jkmtime.setText("更新于" + CommonMethods.getDateTimeString2());
                            // Black is the default, so flags "00", "99" and any unlisted value
                            // draw black modules. "01", "02" and "03" each get their own ARGB
                            // color, matching the text chosen above.
                            int ScanColor = Color.BLACK;
                            if ("00".equals(healthflag) || "99".equals(healthflag)){
                                ScanColor = Color.BLACK;
                            }else if ("01".equals(healthflag)){
                                ScanColor = 0xff55b261;
                            }else if ("02".equals(healthflag)){
                                ScanColor = 0xfffec305;
                            }else if ("03".equals(healthflag)){
                                ScanColor = 0xfffb0200;
                            }
                            // Renders jtykcode at size 210 with the chosen color, passing the
                            // decoded bus icon bitmap as the last argument.
                            Bitmap bp = QRCodeUtil.Create2DCode((NBSMKPageBaseActivity) getActivity(), 210, jtykcode, ScanColor, false, BitmapFactory.decodeResource(getResources(), R.drawable.icon_code_bus));
                            ll_faillayout.setVisibility(View.GONE);
                            img_buscode.setVisibility(View.VISIBLE);
                            img_buscode.setImageBitmap(bp);
                            ((NBSMKPageBaseActivity)getActivity()).cancelLoadingDialog();
                            tv_buscode_tip.setText("已刷新!");
                            // Removing the pending runnable before reposting keeps at most one
                            // timed regeneration queued. Without it, every success would add
                            // another 60-second loop.
                            if (!StringUtils2.isNull(handler_ysq)) {
                                handler_ysq.removeCallbacks(runnable);
                            }
                            handler_ysq.postDelayed(runnable, 60000);       //每隔60s
                        }catch (Exception exception){

                        }
                        break;
                    case JTYKCODEFALSE:
                        ll_faillayout.setVisibility(View.VISIBLE);
                        img_buscode.setVisibility(View.GONE);
                        DialogsHelper.showEnsureTipDialog(getActivity(), msg.obj + "");
                        break;
                    // Asks for a new token. Its BUSCODE_REGISTER_TOKEN reply calls
                    // getGenerateBitmapValue again, closing the retry loop that changenum bounds.
                    case TOKENNONORWRONG:
                        initToken();
                        break;
                    case JTYKSDKWORONG:
                        ((NBSMKPageBaseActivity)getActivity()).cancelLoadingDialog();
                        Toast.makeText(getActivity(), msg.obj + "", Toast.LENGTH_SHORT).show();
                        break;
                    case CASHNOTENOUGH:
                        ((NBSMKPageBaseActivity)getActivity()).cancelLoadingDialog();
                        //余额不足提示去充值
                        if (!((AllCodeActivity)getActivity()).ClickFKM) {
                            DialogsHelper.showNewEnsureDialog(getActivity(), sp.getAccountLimit(), "取消", null, "去充值", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent gaIntent = new Intent();
                                    gaIntent.setClass(getActivity(), GreenAccountActiveActivity.class);
                                    startActivity(gaIntent);
                                }
                            });
                        }
                        break;
                    case ACCOUNTWEARNING:
                        // The account is marked "02" locally and on the server, then the host
                        // switches views. This stops onPageShow from loading the code again.
                        ToastUtils.showToast(getActivity(), "账户异常，需重新申请", 3000);
                        sp.setSubmitCode("02");
                        manager.submitStsState(sp.getUsername(), "02", sp.getBusCard());
                        ((AllCodeActivity)getActivity()).changeJTYK();
                        break;
                    case RequestConstant.TYPE_USERINFO:
                        UserInfo userInfo = (UserInfo) msg.obj;
                        sp.setUserId(userInfo.getUserid());
                        initToken();
                        break;
                    case RequestConstant.BUSCODE_REGISTER_TOKEN:
                        // Stores the token under a key built from Utils.getCurrentDate().
                        // getGenerateBitmapValue reads the same key, so a token saved under
                        // another date value is not found.
                        SharedPreferencesTools.setPreferenceValue(getActivity(), Utils.getCurrentDate(), String.valueOf(msg.obj), 2);
                        getGenerateBitmapValue();
                        break;
                    case RequestConstant.GA_INFO_QUERY:
                        ((NBSMKPageBaseActivity)getActivity()).cancelLoadingDialog();
                        GaInfoBean bean = (GaInfoBean) msg.obj;
                        if (!StringUtils2.isNull(bean.getAmt())) {
                            // amt is divided by 100 as a float. For example, "1234" shows
                            // "余额:12.34｜" and "100" shows "余额:1.0｜".
                            Float balance = Float.parseFloat(bean.getAmt());
                            account_balance = "余额:" + (balance / 100) + "｜";
                            tv_bus_green_cash.setText(account_balance);
                        }else {
                            tv_bus_green_cash.setText("余额查询失败");
                        }
                        break;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };
    /**
     *生成公交码
     */
    private void getGenerateBitmapValue(){
        //公交二维码注册令牌
        String buscode_register_token = SharedPreferencesTools.getPreferenceValue(getActivity(), Utils.getCurrentDate(), 2);

        // Hashtable throws NullPointerException on a null key or value, so every entry below must
        // be non-null when this runs.
        Map<String, String> map = new Hashtable<>();
        // 生成二维码的map集合
        map.put("msisdn", sp.getUsername());
        map.put("userid",sp.getUserId());
        map.put("bizid","31750006");
        map.put("appver","020108");
        map.put("phonever", Build.MODEL);
        map.put("lng", String.valueOf(userlon));
        map.put("lat", String.valueOf(userlat));
        // The token comes from the date-keyed preference that the BUSCODE_REGISTER_TOKEN case
        // wrote.
        map.put("token", buscode_register_token);
        map.put("acctype","Y");
        JSONObject object = new JSONObject(map);

        IncreatorApply increatorApply = new IncreatorApply(getActivity());
        increatorApply.increatorCreateQcode(object, new IncreatorCallback() {
            @Override
            public void Scuess(String s) {
                // Any parsed reply, whatever its retcode, restarts the refresh throttle and the
                // Timer's two-tick delay.
                timeabout = 0;
                try {
                    JSONObject object = new JSONObject(s);
                    String retcode = object.getString("retcode");
                    String retmsg = object.getString("retmsg");
                    // retcode routing: 9000 draws the code, 9700 retries the token, 9921 reports
                    // low balance, 9720 flags the account, and any other code shows retmsg as a
                    // toast.
                    if ("9000".equals(retcode)) {
                        jtykcode = object.getString("qrcode");
                        if (object.has("healthflag")){
                            healthflag = object.getString("healthflag");
                        }
                        Message msg = new Message();
                        msg.what = JTYKCODESUCCESS;
                        mHandler.sendMessage(msg);
                    }else if("9700".equals(retcode)){
                        // Starting from 0, replies 1 to 11 each bump changenum and retry. The
                        // twelfth consecutive 9700 finds 11 > 10 and stops with a network toast.
                        if (changenum>10){
                            ((NBSMKPageBaseActivity)getActivity()).cancelLoadingDialog();
                            ToastUtils.showToast(getActivity(),"网络连接失败", ToastUtils.LENGTH_SHORT);
                        }else {
                            changenum++;
                            Message msg = new Message();
                            msg.what = TOKENNONORWRONG;
                            mHandler.sendMessage(msg);
                        }

                    }else if ("9921".equals(retcode)){
                        Message msg = new Message();
                        msg.what = CASHNOTENOUGH;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }else if ("9720".equals(retcode)){
                        Message msg = new Message();
                        msg.what = ACCOUNTWEARNING;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }else {
                        Message msg = new Message();
                        msg.what = JTYKSDKWORONG;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // 解析失败
                    System.out.print(e);
                    // A reply missing retcode, retmsg or qrcode, or one that is not JSON, lands
                    // here as the generic SDK error with a fixed message.
                    Message msg = new Message();
                    msg.what = JTYKSDKWORONG;
                    msg.obj = "解析失败";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void Failure(String s) {
                // Failure carries only the SDK's message string, which the JTYKCODEFALSE case
                // shows in a dialog.
                Message msg = new Message();
                msg.what = JTYKCODEFALSE;
                msg.obj = s;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Encodes str as a QR matrix of 210 dp square in pixels. A stored JtykCode of "1" selects
     * BinaryQRCodeWriter without a charset hint, and anything else selects QRCodeWriter with
     * UTF-8. Both use margin 1. The matrix is trimmed by deleteWhite and painted set modules in
     * ScanCodeColor and the rest in opaque white.
     */
    public Bitmap Create2DCode(String str, int ScanCodeColor) throws WriterException {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix martix = null;
        if (!TextUtils.isEmpty(sp.getJtykCode()) && "1".equals(sp.getJtykCode())) {
            BinaryQRCodeWriter writer = new BinaryQRCodeWriter();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //配置参数
            hints.put(EncodeHintType.MARGIN, 1);
            martix = writer.encode(str,
                    BarcodeFormat.QR_CODE, ScreenUtils.dp2px(getActivity(), 210),
                    ScreenUtils.dp2px(getActivity(), 210), hints);
        } else {
            QRCodeWriter writer = new QRCodeWriter();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //配置参数
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            martix = writer.encode(str,
                    BarcodeFormat.QR_CODE, ScreenUtils.dp2px(getActivity(), 210),
                    ScreenUtils.dp2px(getActivity(), 210), hints);
        }
        // The bitmap size follows the trimmed matrix, not the requested 210 dp, so it is usually a
        // little smaller.
        martix = deleteWhite(martix);
        int width = martix.getWidth();
        int height = martix.getHeight();

        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        //boolean类型转换为数值类型
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so the module at x, y lands at index y * width +
                // x.
                if (martix.get(x, y)) {
                    pixels[y * width + x] = ScanCodeColor;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap,具体参考api
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Copies the region from getEnclosingRectangle's left and top. One is added to each extent, so
     * for a rectangle of {4, 4, 200, 200} the copy is 201 by 201 and reads source columns 4 to
     * 204.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        //去除白色边框
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    public void setBrightness(float brightness) {
        // The change is made on this activity's window attributes, so it lasts only while the
        // window shows.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 60秒循环生成
     */
    Runnable runnable=new Runnable(){
        @Override
        public void run() {
            // Runs 60 s after each successful draw and starts a new request with a fresh retry
            // count. A success from that request reposts it, so the loop continues.
            changenum = 0;
            getGenerateBitmapValue();

        }
    };

    /**
     * Must run after mLocationClient is assigned. It requests high-accuracy fixes every 1000 ms in
     * bd09ll coordinates, whose latitude and longitude later go out as lat and lng.
     */
    public void setLocationClientOption(){
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位SDK的进程
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }
    /**
     * Registered on each new LocationClient. Each fix overwrites userlat and userlon, so a request
     * always sends the latest fix received before it was built.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            userlat=location.getLatitude();
            userlon=location.getLongitude();
            float radius=location.getRadius();    //获取定位精度
            String coorType=location.getCoorType();
            int errorCode=location.getLocType();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!StringUtils2.isNull(handler_ysq)) {
            handler_ysq.removeCallbacks(runnable);
        }
        if (!StringUtils2.isNull(mLocationClient)) {
            mLocationClient.stop();
        }
        timer.cancel();
    }
}
