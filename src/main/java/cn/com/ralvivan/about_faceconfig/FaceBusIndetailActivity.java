/*
 * Shows a captured face image and registers it for face boarding in two steps: a server commit
 * through UserHttpManager, then a commit through FaceBusUtil. Every reply arrives on mHandler,
 * which drives the sequence. A successful server commit supplies a portrait and triggers
 * FaceBusCommit. A FaceBusUtil.TOKENNONORWRONG message leads through initToken to a fresh token
 * and a retry. Final success opens FaceBusMainActivity. FaceBusImage_base64 and
 * FaceBusImageroll_base64 are shared by both steps, so the portrait must be stored before
 * FaceBusCommit runs.
 */
package cn.com.ralvivan.about_faceconfig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_faceconfig.util.FaceBusUtil;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.BitmapToBase64Util;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.branenex.ningbo.IncreatorApply;

import org.json.JSONObject;

public class FaceBusIndetailActivity extends BaseActivity{

    private UserHttpManager manager;
    public UserSp sp;
    FaceBusUtil faceBusUtil;
    String FaceBusImageroll_base64;
    String FaceBusImage_base64;
    String faceCheck;
    IncreatorApply increatorApply;
    private String buscode_token = "";
    @BindView(R.id.img_fbphoto)
    ImageView img_fbphoto;
    @BindView(R.id.tv_cishuvalue)
    TextView tv_cishuvalue;

    private final int TOKENNONORWRONG = 1;
    private final int JTYKSDKWORONG = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebusindetail);
        ButterKnife.bind(FaceBusIndetailActivity.this);
        manager = new UserHttpManager(FaceBusIndetailActivity.this, mHandler);
        sp = new UserSp(FaceBusIndetailActivity.this);
        increatorApply = new IncreatorApply(FaceBusIndetailActivity.this);
        // This Base64 face image is both shown here and sent in both commit steps.
        FaceBusImage_base64 = getIntent().getStringExtra("bestImage");
        faceBusUtil = new FaceBusUtil(this);
        Bitmap bitmap = BitmapToBase64Util.base64ToBitmap(FaceBusImage_base64);
        // The FACEBUSFREEZYSTATUS reply to this request fills in the remaining-count label.
        manager.FaceBusFreezyStatus(sp.getUsername());
        img_fbphoto.setImageBitmap(bitmap);
    }

    @OnClick({R.id.backBtn, R.id.ll_click_test, R.id.tv_reset_test})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backBtn:
                finish();
                break;
            case R.id.ll_click_test:
                rotateImageLoadingDialog.show();
                // The mode is read from preferences. FaceBusMainActivity stores "update" under
                // this key before it starts a photo update.
                String openmode = SharedPreferencesTools.getPreferenceValue(this,"fq_openmode", 2);
                manager.CommitFaceBus(sp.getUsername(),openmode,FaceBusImage_base64);
                break;

            case R.id.tv_reset_test:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Gets a token in at most two round trips. With no stored user id, it first fetches user info,
     * and the TYPE_USERINFO reply stores the id and calls this method again. Otherwise it requests
     * the token directly.
     */
    public void initToken() {
        if (StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        } else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }


    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {

                case RequestConstant.GA_INFO_QUERY:
                    rotateImageLoadingDialog.hidde();
                    GaInfoBean gaInfoBean = (GaInfoBean) msg.obj;
                    // The auto-pay status is saved only when the reply carries one.
                    if (gaInfoBean.getAutoPayStatus() != null) {
                        sp.setAutoPayStatus(gaInfoBean.getAutoPayStatus());
                    }
                    break;

                case RequestConstant.TYPE_USERINFO:
                    UserInfo userinfo = (UserInfo) msg.obj;
                    // The user id must be stored before initToken below runs, or initToken would
                    // fetch user info again.
                    sp.setUserId(userinfo.getUserid());
                    if (userinfo.getIdNum() != null) {
                        SqApplication.idNum = userinfo.getIdNum();
                    }
                    if (userinfo.getName() != null) {
                        sp.setRealname(userinfo.getName());
                    }
                    initToken();
                    break;
                // The token is saved under the key Utils.getCurrentDate(), the same key
                // FaceBusMainActivity.FaceBusStatus reads. It is also handed to faceBusUtil before
                // the commit is retried.
                case RequestConstant.BUSCODE_REGISTER_TOKEN:
                    SharedPreferencesTools.setPreferenceValue(FaceBusIndetailActivity.this, Utils.getCurrentDate(), "" + msg.obj, 2);
                    faceBusUtil.buscode_token = "" + msg.obj;
                    FaceBusCommit();
                    break;
                // FaceBusUtil's error text ends the loading state and is shown in a dialog.
                case FaceBusUtil.JTYKSDKWORONG:
                    rotateImageLoadingDialog.hidde();
                    showEnsureTipDialog("" + msg.obj);

                    break;
                case FaceBusUtil.TOKENNONORWRONG:
                    initToken();
                    break;
                // This message is posted by FaceBusCommit's success callback. The screen moves on
                // only after the user confirms the dialog.
                case 18:
                    final String s = "" + msg.obj;
                    showEnsureDialog("操作成功，建议您在1小时后刷脸乘车", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rotateImageLoadingDialog.hidde();
                            try {
                                // Parsing retcode and retmsg acts as a gate. A result without
                                // these keys throws before the freeze call and the next screen,
                                // and the catch leaves this screen open.
                                JSONObject resultobj = new JSONObject(s);
                                String retcode = resultobj.getString("retcode");
                                String retmsg = resultobj.getString("retmsg");
                                    manager.FaceBusGoFreezy(sp.getUsername());
                                    Intent intent = new Intent(FaceBusIndetailActivity.this, FaceBusMainActivity.class);
                                    intent.putExtra("FaceBusImage_base64", FaceBusImage_base64);
                                    startActivity(intent);
                                // Closes the setup start screen if it is still open, so it does
                                // not stay in the back stack behind the main screen.
                                if (FaceConfigBeginActivity.instance != null){
                                    FaceConfigBeginActivity.instance.finish();
                                }
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                // A message with what 0 carries text that is shown in a dialog and ends the
                // loading state.
                case 0:
                    showEnsureTipDialog("" + msg.obj);
                    rotateImageLoadingDialog.hidde();
                    break;
                // Status "000000" means the server accepted the image, and the returned portrait
                // is kept for the second step. Any other status shows rjctInfo and closes the
                // screen.
                case RequestConstant.FACEBUSCOMMIT:
                    try {
                        JSONObject jsonObject=(JSONObject)msg.obj;
                        JSONObject rspnMsg = jsonObject.getJSONObject("rspnMsg");
                        String sts = rspnMsg.getString("sts");
                        if ("000000".equals(sts)) {
                            FaceBusImageroll_base64 = jsonObject.getString("portrait");
                            FaceBusCommit();
                        } else {
                            rotateImageLoadingDialog.hidde();
                            Toast.makeText(FaceBusIndetailActivity.this, rspnMsg.getString("rjctInfo"), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On "000000", faceCheck is shown as the remaining count. For example, "3"
                // displays "剩余3次". Other statuses show rjctInfo.
                case RequestConstant.FACEBUSFREEZYSTATUS:
                    try {
                        rotateImageLoadingDialog.hidde();
                        JSONObject jsonObject=(JSONObject)msg.obj;
                        JSONObject rspnMsg = jsonObject.getJSONObject("rspnMsg");
                        String sts = rspnMsg.getString("sts");
                        if ("000000".equals(sts)) {
                            faceCheck = jsonObject.getString("faceCheck");
                            tv_cishuvalue.setText("剩余" + faceCheck + "次");
                        } else {
                            showEnsureTipDialog(rspnMsg.getString("rjctInfo"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Sends the server portrait and the captured image to FaceBusUtil. Success is routed through
     * mHandler as message 18, so the dialog is shown from the handler. Failure is handled inside
     * the callback. mHandler, which handles FaceBusUtil's TOKENNONORWRONG and JTYKSDKWORONG codes,
     * is passed in as well.
     */
    public void FaceBusCommit() {
        String openmode = SharedPreferencesTools.getPreferenceValue(this,"fq_openmode", 2);
        faceBusUtil.FaceBusCommit(FaceBusImageroll_base64, FaceBusImage_base64, openmode, new FaceBusUtil.OnSuccess() {
            @Override
            public void onSuccess(String s) {
                Message msg = new  Message();
                msg.obj = s;
                msg.what = 18;
                mHandler.sendMessage(msg);
            }
        }, new FaceBusUtil.OnFail() {
            @Override
            public void onFail(String error) {
                // This callback touches the dialog and shows a Toast directly, so it depends on
                // being invoked on the main thread.
                rotateImageLoadingDialog.hidde();
                Toast.makeText(FaceBusIndetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        },mHandler);
    }
}
