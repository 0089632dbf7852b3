/*
 * Manages face boarding for a registered user. It shows the account balance, keeps the registered
 * face photo hidden until the ID check in commomDialog2 passes, and starts either a photo update
 * or the manager screen. Replies from UserHttpManager and FaceBusUtil all come through mHandler.
 * The face image comes from the intent and may be replaced by FaceBusStatus. restatus tracks
 * whether the photo is currently shown.
 */
package cn.com.ralvivan.about_faceconfig;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_faceconfig.util.FaceBusUtil;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.MyAppEditActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog;
import cn.com.ralvivan.base.utils.BitmapToBase64Util;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import org.json.JSONObject;

/**
* 刷脸乘车管理
 */

public class FaceBusMainActivity extends BaseActivity{
    @BindView(R.id.img_face)
    ImageView img_face;
    @BindView(R.id.img_eyes_key)
    ImageView img_eyes_key;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.ll_gotomananger)
    LinearLayout ll_gotomananger;

    UserHttpManager manager;
    UserSp sp;
    FaceBusUtil faceBusUtil;
    /**
     * True while the decoded photo is shown. Taps on the face or eye icons toggle it.
     */
    boolean restatus;
    String FaceBusImage_base64;
    String faceCheck;
    /**
     * Set in onCreate so other screens can finish this one. Cleared again in onDestroy.
     */
    public static FaceBusMainActivity instance;
    /**
     * These freeze flags and their messages come from the last FACEBUSFREEZYSTATUS reply. A value
     * of "01" in either flag blocks a photo update.
     */
    String fiveFrozen;
    String fiveFrozenStr;
    String uploadFrozen;
    String uploadFrozenStr;
    //账户余额
    String account_balance = "账户余额：" + " 0.00";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebusmain);
        ButterKnife.bind(FaceBusMainActivity.this);
        sp = new UserSp(FaceBusMainActivity.this);
        // This extra may be null or empty when the screen is opened without an image. In that case
        // FaceBusStatus is skipped.
        FaceBusImage_base64 = getIntent().getStringExtra("FaceBusImage_base64");
        instance = this;
        faceBusUtil = new FaceBusUtil(this);
        if (!StringUtils2.isNull(FaceBusImage_base64)){
            FaceBusStatus();
        }
        manager = new UserHttpManager(FaceBusMainActivity.this, mHandler);
        // The GA_INFO_QUERY reply to this request updates the balance text.
        manager.queryGaInfo(sp.getUsername());
        // 输入身份证后六位正确后才显示照片
        commomDialog2 = new CommomDialog(this, R.style.alertStyle, true, new CommomDialog.OnCloseListener2() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, EditText editText) {
                String whatEdit = editText.getText().toString();
                String idnum = sp.getIdnum();
                // Compares the entry with the last six characters of the stored ID number, e.g. an
                // ID ending "12345X" needs exactly "12345X", with the same case. With no stored ID,
                // or one shorter than six characters, no entry matches.
                if (idnum != null && idnum.length() >= 6 && whatEdit.equals(idnum.substring(idnum.length() - 6, idnum.length()))) {
                    Bitmap bitmap = BitmapToBase64Util.base64ToBitmap(FaceBusImage_base64);
                    img_face.setImageBitmap(bitmap);
                    img_eyes_key.setImageResource(R.drawable.img_eyes_open);
                    restatus = true;
                } else {
                    Toast.makeText(FaceBusMainActivity.this, "身份证输入错误", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the entry matched, so a retry means tapping the
                // icon again.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here, so a newer instance
        // created before this one was destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * With no stored user id, this first fetches user info. The TYPE_USERINFO reply stores the id
     * and calls this method again, which then requests the token.
     */
    public void initToken() {
        if (StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        } else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }
    private CommomDialog commomDialog2;


    @OnClick({R.id.backBtn,R.id.ll_changephone,R.id.ll_gotomananger,
            R.id.img_eyes_key,R.id.img_face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Also closes MyAppEditActivity if it is open, so Back leaves both screens.
                if (MyAppEditActivity.instance != null){
                    MyAppEditActivity.instance.finish();
                }
                finish();
                break;
            case R.id.ll_changephone:
                rotateImageLoadingDialog.show();
                // Checks freeze status first. The FACEBUSFREEZYSTATUS case decides whether an
                // update may start.
                manager.FaceBusFreezyStatus(sp.getUsername());
                break;
            case R.id.ll_gotomananger:
                startActivity(new Intent(FaceBusMainActivity.this, FaceBusManagerActivity.class));
                break;
            case R.id.img_face:
            case R.id.img_eyes_key:
                // While the photo is hidden, a tap asks for the ID characters, and the isShowing
                // check prevents a second show. While it is shown, a tap hides it again.
                if (!restatus){
                    if (!commomDialog2.isShowing()) {
                        commomDialog2.show();
                        commomDialog2.setTitle1("是否显示照片信息");
                        commomDialog2.setedHint("请输入身份证后六位");
                        commomDialog2.setEditBackground(R.drawable.bg_edittext_normal);
                        commomDialog2.setsubmitTxtBackground("确认", R.color.orange);

                    }
                }else{
                    img_eyes_key.setImageResource(R.drawable.icon_facecloseeye);
                    img_face.setImageResource(R.drawable.icon_noseeface);
                    // restatus is true on this branch, so the toggle sets it to false.
                    restatus = !restatus;
                }

                break;
            default:
                break;
        }
    }


    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The outer catch keeps a malformed reply, such as a non-numeric amount that makes
            // Float.parseFloat throw, from crashing the handler.
            try{
                int what = msg.what;
                switch (what){
                    case RequestConstant.BUSCODE_REGISTER_TOKEN:
                        // The token is stored under Utils.getCurrentDate(), the key that
                        // FaceBusStatus reads.
                        SharedPreferencesTools.setPreferenceValue(FaceBusMainActivity.this, Utils.getCurrentDate(), msg.obj+"", 2);
                        break;
                    case RequestConstant.FACEBUSFREEZYSTATUS:
                        try {
                            rotateImageLoadingDialog.hidde();
                            JSONObject jsonObject=(JSONObject)msg.obj;
                            JSONObject rspnMsg = jsonObject.getJSONObject("rspnMsg");
                            String sts = rspnMsg.getString("sts");
                            if ("000000".equals(sts)) {
                                fiveFrozen = jsonObject.getString("fiveFrozen");
                                fiveFrozenStr = jsonObject.getString("fiveFrozenStr");
                                uploadFrozen = jsonObject.getString("uploadFrozen");
                                uploadFrozenStr = jsonObject.getString("uploadFrozenStr");
                                // uploadFrozen is checked before fiveFrozen. Whichever is "01"
                                // first shows its message and returns, so no update screen opens.
                                if ("01".equals(uploadFrozen)){
                                    Toast.makeText(FaceBusMainActivity.this,uploadFrozenStr,Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if ("01".equals(fiveFrozen)){
                                    Toast.makeText(FaceBusMainActivity.this,fiveFrozenStr,Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent intent = new Intent(FaceBusMainActivity.this,FaceConfigBeginActivity.class);
                                intent.putExtra("whereinto","update");
                                // Saves "update" as fq_openmode, which FaceBusIndetailActivity
                                // sends with its commits. The same mode is passed as the whereinto
                                // extra.
                                SharedPreferencesTools.setPreferenceValue(FaceBusMainActivity.this,"fq_openmode","update",2);
                                startActivity(intent);
                            } else {
                                showEnsureTipDialog(rspnMsg.getString("rjctInfo"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RequestConstant.TYPE_USERINFO:
                        UserInfo userinfo = (UserInfo)msg.obj;
                        sp.setUserId(userinfo.getUserid());
                        initToken();
                        break;
                    case RequestConstant.GA_INFO_QUERY:
                        GaInfoBean gaInfoBean = (GaInfoBean) msg.obj;
                        // The amount string is divided by 100 as a float. For example, "1250"
                        // displays "账户余额： 12.5", with no fixed two decimals. An empty amount
                        // leaves the default text.
                        if (!StringUtils2.isNull(gaInfoBean.getAmt())){
                            Float balance = Float.parseFloat(gaInfoBean.getAmt());
                            account_balance = "账户余额： "+(balance/100);
                            tv_cash.setText(account_balance);
                        }
                        break;
                    case FaceBusUtil.JTYKSDKWORONG:
                        // FaceBusUtil's error text is shown as a short Toast.
                        Toast.makeText(FaceBusMainActivity.this, msg.obj+"", Toast.LENGTH_SHORT).show();
                        break;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    public void FaceBusStatus() {
        // Reads the token stored under the current-date key by a BUSCODE_REGISTER_TOKEN reply,
        // either here or in FaceBusIndetailActivity.
        String buscode_token = SharedPreferencesTools.getPreferenceValue(this,Utils.getCurrentDate(), 2);
        faceBusUtil.FaceBusOpenStatus(buscode_token, new FaceBusUtil.OnSuccess() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object  = new JSONObject(s);
                    String retcode = object.getString("retcode");
                    String retmsg = object.getString("retmsg");
                    // Only retcode "9000" replaces the image with faceraw, which is then used the
                    // next time the photo is revealed. Other codes keep the image from the intent.
                    if ("9000".equals(retcode)){
                        FaceBusImage_base64 = object.getString("faceraw");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new FaceBusUtil.OnFail() {
            @Override
            public void onFail(String error) {
                // The failure text from FaceBusUtil is shown as a short Toast. The image stays as
                // it came from the intent.
                Toast.makeText(FaceBusMainActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        },mHandler);
    }
}
