/*
 * Shows the signed-in user's real name and ID number from UserSp in read-only fields, checks them
 * when the right button is tapped, then requests a sign through RequestTool.getSign and launches
 * ZjEsscSDK with the two values, the url field and that sign. The url field, set in onClick before
 * startSdk(), decides which branch startSdk() takes and which flag it passes to getSign. SDK
 * results return through handleAction, which parses JSON, updates EV_area and EV_signNo, stores
 * some values in shared preferences, or closes the screen. onActivityResult offers a second path
 * in which a scanned QR code feeds getSign and then the SDK.
 */
package dorrolia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.epsoft.zjessc.ZjEsscSDK;
import cn.com.epsoft.zjessc.callback.SdkCallBack;
import cn.com.epsoft.zjessc.tools.ZjBiap;
import cn.com.epsoft.zjessc.tools.ZjEsscException;
import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.constant.Constants;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.VerifyUtil;

import essclib.esscpermission.AndPermission;
import essclib.esscpermission.runtime.Permission;
import essclib.pingan.ai.request.biap.net.LogUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import dorrolia.base.BaseActivity;
import dorrolia.tools.RequestTool;

public class ElectronicActivity extends BaseActivity{
    /**
     * Both fields are filled from UserSp and disabled in onCreate, so their text always comes from
     * the stored user, not from typing.
     */
    @BindView(R.id.et_idcardNo)EditText et_idcardNo;
    @BindView(R.id.et_name)EditText et_name;


    /**
     * All four start empty; startSdk() sets them before the sign request, and handleAction
     * overwrites area and signNo from SDK results.
     */
    private String EV_idcard = "", EV_name = "", EV_area = "",EV_signNo="";

    UserSp sp;

    /**
     * Holds the SDK entry URL; onClick sets it to ZjBiap's main URL, and startSdk() compares it
     * with ZjBiap URLs to choose a branch and a flag.
     */
    String url = "";
    boolean hideSigin  = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic);
        // Binding must follow setContentView and come before the field accesses below, or the
        // bound views would still be null.
        ButterKnife.bind(this);
        sp = new UserSp(this);
        et_idcardNo.setEnabled(false);
        et_name.setEnabled(false);
        et_name.setText(sp.getRealname());
        et_idcardNo.setText(sp.getIdnum());
    }

    @OnClick({R.id.app_left_textview,R.id.btn_bg_electronic_right,R.id.btn_bg_electronic_left})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_bg_electronic_left:
            case R.id.app_left_textview:
                finish();
                break;

            case R.id.btn_bg_electronic_right:
                String cardNo = et_idcardNo.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                // The ID is validated only when neither trimmed value is flagged by
                // StringUtils2.isNull; otherwise the same error dialog appears.
                if (!StringUtils2.isNull(cardNo) && !StringUtils2.isNull(name)){
                    String validateResult = "";
                    // If IDCardValidate throws, validateResult stays "", which is not "validate",
                    // so the error dialog is shown.
                    try {
                        validateResult = VerifyUtil.IDCardValidate(cardNo);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if ("validate".equals(validateResult)){
                        url = ZjBiap.getInstance().getMainUrl();
                        startSdk();
                    }else {
                        showEnsureDialog("请检查您的姓名和身份证是否正确");
                    }
                }else {
                    showEnsureDialog("请检查您的姓名和身份证是否正确");
                }
                break;
        }
    }

    /**
     * Reads the untrimmed field text, picks a path by url, and ends by calling the three-argument
     * startSdk from the sign callback.
     */
    public void startSdk() {
        String idcard = et_idcardNo.getText().toString();
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(idcard) || TextUtils.isEmpty(name)) {
            Toast.makeText(getBaseContext(), "请填入用户信息", Toast.LENGTH_LONG).show();
        } else if (ZjBiap.getInstance().getMainUrl().equals(url) || ZjBiap.getInstance().getWorkerValidate().equals(url) || (!TextUtils.isEmpty("浙江宁波") && !TextUtils.isEmpty(""))) {
            EV_idcard = idcard;
            EV_name = name;
            EV_area = "浙江宁波";
            EV_signNo = "";
            // Only the scan URL takes the camera-permission path; the main URL goes to the sign
            // request below.
            if (ZjBiap.getInstance().getScanValidateUrl().equals(url)) {
                AndPermission.with(this).runtime().permission(Permission.Group.CAMERA).onDenied(permissions -> Toast.makeText(getBaseContext(), "您拒绝了应用对相机权限的开启，请到系统设置中开启后再使用此功能！", Toast.LENGTH_LONG).show()).onGranted(permissions -> {

                }).start();
            } else {
                showProgress(true);
                // The last argument is "0" when url is the main URL and "1" otherwise, so the
                // onClick path sends "0".
                RequestTool.getSign(this, idcard, name, "浙江宁波", "", "", "", "", "", "", ZjBiap.getInstance().getMainUrl().equals(url)?"0":"1", sign -> {
                    // For non-main URLs the name is appended to the ';'-joined "GetNames"
                    // preference, e.g. "a;b" plus "c" gives "a;b;c"; contains tests substrings of
                    // the whole joined string.
                    if (!ZjBiap.getInstance().getMainUrl().equals(url)) {
                        String nameslist = SharedPreferencesTools.getPreferenceValue(ElectronicActivity.this, "GetNames", Constants.TYPE_STRING);
                        if (!nameslist.contains(name)) {
                            SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "GetNames", nameslist + ";" + name, Constants.TYPE_STRING);
                        }
                    }

                    startSdk(idcard, name, sign);
                });
            }
        } else {
            Toast.makeText(getBaseContext(), "该功能需要填入发卡地和签发号", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the SDK with the url field; loading maps to the progress indicator, results go to
     * handleAction, and errors show the exception message as a toast.
     */
    private void startSdk(String idcard, String name, String sign) {
        // 启动sdk
        ZjEsscSDK.startSdk(ElectronicActivity.this, idcard, name, url, sign, new SdkCallBack() {
            @Override
            public void onLoading(boolean visible) {
                showProgress(visible);
            }

            @Override
            public void onResult(String result) {
                handleAction(result);
            }

            @Override
            public void onError(String message, ZjEsscException e) {
                Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Codes "006" and "005" copy aab301 and signNo into the fields; "006", "003" and "001" store
     * signNo and actionType in preferences; "003" clears both fields; "111" finishes the activity.
     * The last test calls getString without has, so JSON lacking actionType throws JSONException,
     * which is caught and printed; a missing aab301 or signNo also throws and skips the remaining
     * steps. Example: {"actionType":"005","aab301":"x","signNo":"y"} sets EV_area to x and
     * EV_signNo to y and stores nothing.
     */
    private void handleAction(String result) {
        LogUtils.i("签发回调" + result);
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.has("actionType") && "006".equals(jo.getString("actionType"))) {
                EV_area = jo.getString("aab301");
                EV_signNo = jo.getString("signNo");
                SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "signNo", jo.getString("signNo"), Constants.TYPE_STRING);
                SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "actionType", jo.getString("actionType"), Constants.TYPE_STRING);
            } else if (jo.has("actionType") && "005".equals(jo.getString("actionType"))) {
                EV_area = jo.getString("aab301");
                EV_signNo = jo.getString("signNo");
            } else if (jo.has("actionType") && "003".equals(jo.getString("actionType"))) {
                EV_area = "";
                EV_signNo = "";
                SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "signNo", jo.getString("signNo"), Constants.TYPE_STRING);
                SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "actionType", jo.getString("actionType"), Constants.TYPE_STRING);
            } else if (jo.has("actionType") && "001".equals(jo.getString("actionType"))) {
                SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "signNo", jo.getString("signNo"), Constants.TYPE_STRING);
                SharedPreferencesTools.setPreferenceValue(ElectronicActivity.this, "actionType", jo.getString("actionType"), Constants.TYPE_STRING);
            } else if ("111".equals(jo.getString("actionType"))) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * The request code matched in onActivityResult for a scan result.
     */
    private final int REQUEST_CODE_SCAN = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // The scanned code is read from the "data" extra and passed to getSign as the ninth
            // argument with flag "1"; the callback then launches the SDK with the current field
            // text.
            String qrCode = data.getStringExtra("data");
            showProgress(true);
            RequestTool.getSign(this, et_idcardNo.getText().toString(), et_name.getText().toString(), "", "", "", "", "", "", qrCode, "1", sign -> startSdk(et_idcardNo.getText().toString(), et_name.getText().toString(), sign));
        }
    }
}
