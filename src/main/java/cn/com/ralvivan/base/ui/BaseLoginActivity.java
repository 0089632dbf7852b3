/*
 * Base activity that sets up three optional services when created: NFC foreground dispatch, a
 * styled rotating loading dialog, and a soft-keyboard listener that subclasses turn on by
 * overriding isNeedBuildSoftKeyboardListener. onCreate fetches the NFC adapter and a pending
 * intent, and onResume and onPause use them to turn tag dispatch on and off. onDestroy sets the
 * flag that stops the reusable tip dialog from being shown after the activity is gone. Every
 * confirmation-dialog helper stores its dialog in ensureDialog, so that field holds the most
 * recently built one. A static helper requests permissions, runs WeChat login and passes the
 * user-info JSON to a caller's Handler.
 */
package cn.com.ralvivan.base.ui;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.aboutloginpayshare.login.weixin.WeiXinLoginAction;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.utils.SoftHideKeyBoardUtil;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.base.widget.loading.RotateImageLoadingDialog;
import cn.com.ralvivan.nfc_recharge.cardoperation.CardManager;
import cn.com.ralvivan.permission.PermissionHelper;

import java.util.Arrays;

import org.json.JSONObject;

public class BaseLoginActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    protected SoftHideKeyBoardUtil softHideKeyBoardUtils;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    public EnsureDialog ensureDialog;

    /**
     * Height last reported by the keyboard listener. It is kept so the hidden callback can still
     * report how tall the keyboard was, and it goes back to 0 afterwards.
     */
    private int softkeyboardHeight = 0;
    /**
     * Relays keyboard events from SoftHideKeyBoardUtil to onSoftkeyboardChange. It is attached
     * only when buildSoftKeyboardListener runs.
     */
    private SoftHideKeyBoardUtil.SoftkeyboardChangeListener softkeyboardChangeListener = new SoftHideKeyBoardUtil.SoftkeyboardChangeListener() {
        @Override
        public void onSoftkeyboardVisible(View currentShowSoftInptFocusView, int softkeyboardHeight) {
            BaseLoginActivity.this.softkeyboardHeight = softkeyboardHeight;
            onSoftkeyboardChange(true, currentShowSoftInptFocusView, softkeyboardHeight);
        }

        @Override
        public void onSoftkeyboardHidden() {
            // Order matters: the hook gets the height the keyboard had while it was visible, and
            // only then is the height cleared. For example, a 600 px keyboard is reported as
            // hidden with 600, not 0.
            onSoftkeyboardChange(false, null, softkeyboardHeight);
            BaseLoginActivity.this.softkeyboardHeight = 0;
        }
    };

    /**
     * Subclasses return true to have onCreate attach the keyboard listener. With the default,
     * nothing is attached and onSoftkeyboardChange is never called.
     */
    protected boolean isNeedBuildSoftKeyboardListener() {
        return false;
    }

    /**
     * 软键盘可见变化
     */
    protected void onSoftkeyboardChange(boolean isShowSoftKeyboard, View currentShowSoftInptFocusView, int softkeyboardHeight) {

    }

    /**
     * Each call creates a fresh SoftHideKeyBoardUtil and attaches it to this activity with the
     * relay listener. onCreate calls this when the flag above returns true.
     */
    public void buildSoftKeyboardListener() {
        softHideKeyBoardUtils = new SoftHideKeyBoardUtil();
        softHideKeyBoardUtils.assistActivity(this, softkeyboardChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // nfcAdapter is null on devices without NFC, so dispatch is set up only where the adapter
        // exists. While the activity is resumed, tags matching CardManager's filters and tech
        // lists are delivered to it through pendingIntent.
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, CardManager.FILTERS,
                    CardManager.TECHLISTS);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch must be turned off before the activity leaves the foreground,
        // undoing what onResume turned on.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    protected int headBackgroundGrayColor;
    private boolean isDestroy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headBackgroundGrayColor = Color.parseColor("#ffffff");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The intent targets getClass(), so each subclass relaunches itself. SINGLE_TOP makes a
        // tag intent reach the running instance through onNewIntent instead of starting a new one.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Cleared here and set in onDestroy. showResultAndDosomething checks it before showing its
        // dialog.
        isDestroy = false;
        rotateImageLoadingDialog = new RotateImageLoadingDialog(this);
        // The loading dialog is created and styled once per activity, with padding of 30 on each
        // side and a 0.1 dim amount behind it.
        rotateImageLoadingDialog.setPadding(30, 30, 30, 30)
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#011935")))
                .setDimAmount(0.1f)
                .setInfoTipColor("#F7F7F8");
        if (isNeedBuildSoftKeyboardListener()) {
            buildSoftKeyboardListener();
        }
    }

    /**
     * mContext must be a BaseLoginActivity, because it is cast for both the permission request and
     * the login. Once the phone-state and storage permissions are granted, the login runs. Its
     * user-info callback becomes a message with what 900 and the JSONObject as obj, sent to
     * mhandler so the caller handles it on that handler's thread.
     */
    public static void WxButton(final View view, final Context mContext, final Handler mhandler) {
        PermissionHelper.requestPermission((BaseLoginActivity) mContext, Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                new PermissionHelper.GrantPermissionListener() {
                    @Override
                    public void onGrantSuccess() {
                        String appid = "YOUR_WECHAT_APP_ID";
                        final WeiXinLoginAction weiLoginAction = new WeiXinLoginAction((BaseLoginActivity) mContext, appid, "YOUR_WECHAT_APP_SECRET");
                        weiLoginAction.login((BaseLoginActivity) mContext, new WeiXinLoginAction.WXUserInfoListener() {
                            @Override
                            public void onReceiveWXUserInfo(JSONObject response) {
                                final Message message = mhandler.obtainMessage();
                                message.what = 900;
                                message.obj = response;
                                mhandler.sendMessage(message);
                            }
                        });
                    }
                });
    }

    public RotateImageLoadingDialog rotateImageLoadingDialog;

    public AlertDialog dialog_do1;

    /**
     * Single-button notice: result becomes the title, the subtitle is empty and the cancel button
     * is hidden. Replacing ensureDialog means an earlier dialog can no longer be reached through
     * the field.
     */
    public void showEnsureDialog(String result, String sureName, View.OnClickListener sure) {
        ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton(sureName, Color.parseColor("#FF6467"), sure);
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle(result, Color.parseColor("#343434")).setSubTitle("")
                .setCancelable(false).show();
    }

    /**
     * Same as the single-button showEnsureDialog, but built on the given activity instead of this
     * one.
     */
    public void showShanYanEnsureDialog(Activity activity, String result, String sureName, View.OnClickListener sure) {
        ensureDialog = new EnsureDialog(activity).builder();
        ensureDialog.setPositiveButton(sureName, Color.parseColor("#FF6467"), sure);
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle(result, Color.parseColor("#343434")).setSubTitle("")
                .setCancelable(false).show();
    }

    /**
     * Two-button confirmation with result as the subtitle. When StringUtils2.isNull accepts
     * titleName, the fixed title 提示 is used instead.
     */
    public void showEnsureDialog(String titleName, String result, String cancelName, View.OnClickListener cancel, String sureName, View.OnClickListener sure) {
        ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton(sureName, Color.parseColor("#FF6467"), sure);
        ensureDialog.setNegativeButton(cancelName, Color.parseColor("#CACACA"), cancel);
        ensureDialog.setCancelVisble(true);
        if (!StringUtils2.isNull(titleName)) {
            ensureDialog.setTitle(titleName, Color.parseColor("#343434")).setSubTitle(result)
                    .setCancelable(false).show();
        } else {
            ensureDialog.setTitle("提示", Color.parseColor("#343434")).setSubTitle(result)
                    .setCancelable(false).show();
        }
    }

    /**
     * Tip without a title that shows result as its subtitle. Both button listeners dismiss
     * whatever ensureDialog holds at the moment of the tap, which is this dialog unless another
     * helper has replaced the field in the meantime.
     */
    public void showEnsureTipDialog(String result) {
        ensureDialog = new EnsureDialog(this).builder();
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
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitleVisible(false);
        ensureDialog.setSubTitle(result, Color.parseColor("#343434"))
                .setCancelable(false).show();
    }

    /**
     * Same as showEnsureTipDialog, but built on the given activity's context.
     */
    public void showShanYanEnsureTipDialog(Activity activity, String result) {
        ensureDialog = new EnsureDialog(activity).builder();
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
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitleVisible(false);
        ensureDialog.setSubTitle(result, Color.parseColor("#343434"))
                .setCancelable(false).show();
    }

    /**
     * dialog_do1 is created once, from the first activity passed, and every later call reuses it.
     * Each call re-inflates dialog_tip, puts result in it and rebinds the confirm text. listener
     * must be non-null, because a tap calls it with the dialog so it can dismiss or act on it.
     */
    protected void showResultAndDosomething(final Activity activity, String result, final DioLogListener listener) {
        if (dialog_do1 == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            dialog_do1 = builder.create();

        }
        // After onDestroy the dialog is not shown, since a window cannot be shown for a destroyed
        // activity. Its content is still updated below.
        if (!isDestroy) {
            dialog_do1.show();
        }
        dialog_do1.setCancelable(false);
        // The window's content is replaced after show(), once the AlertDialog has installed its
        // own layout, so the inflated dialog_tip view is what appears.
        Window window = dialog_do1.getWindow();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        window.setContentView(dialogView);

        TextView cancelTv = (TextView) dialogView.findViewById(R.id.cancelTxt);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doSomething(dialog_do1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }
}
