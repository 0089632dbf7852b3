/*
 * Static helpers that build and show modal prompts from a caller's context. Most of them chain
 * NewEnsureDialog's builder with centred gravity, setCancelable(false) and usually a grey negative
 * and red positive button. The policy, poster and web-view prompts instead inflate their own
 * layout into an AlertDialog window themed with Custom_Dialog_Style and stretched to the full
 * screen. Callers pass click listeners that run on the buttons, while several fixed prompts start
 * LoginActivity, RealNameRegisterActivity, BDChargeActivity, SwipingCardActivity or the system NFC
 * settings themselves. The recharge prompts read identity status and user name from a UserSp and
 * may chain into a second real-name prompt.
 */
package cn.com.ralvivan.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.entity.CommercialPublicityDialogInfoBean;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.ScreenUtil;
import cn.com.ralvivan.base.widget.customdialog.NewEnsureDialog;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Holds only static methods; each call builds and shows a new dialog and returns at once, without
 * waiting for a button press, because Android's show() does not block.
 */
public class DialogsHelper {

    /**
     * Callback for the policy prompt: onClose runs after the close button dismisses the dialog,
     * onAgreement after the commit button does, and the policy-link button calls neither.
     */
    public interface PolicyAgreementDialogInterface{
        void onClose();
        void onAgreement();
    }

    public interface GreenAccoutBindDialogInterface{
        void requestBind();
    }
    private static NewEnsureDialog needReLoginDialog;
    /**
     * 弹出登录失效弹窗
     */
    public static synchronized void showForceLogoutDialog(Context context, View.OnClickListener sureClickListener, String tip) {

        // The method is static synchronized, so concurrent callers take turns on the class lock
        // while building. The title is the caller's tip, cancel visibility is switched off, and
        // the positive button runs sureClickListener.
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(tip)
                .setCancelable(false)
                .setCancelVisble(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", sureClickListener)
                .show();
    }

    /**
     * The positive button opens LoginActivity from the given context; the negative button gets no
     * listener.
     */
    public static void showNeedLoginDialog(final Context context) {
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("您还未登录",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), null)
                .setPositiveButton("去登录",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's context is expected to be an activity, since no new-task
                        // flag is added to this intent.
                        Intent intent =new Intent(context,LoginActivity.class);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Same layout as the login prompt, but the positive button opens RealNameRegisterActivity and
     * the negative button gets no listener.
     */
    public static void showNeedRealnameDialog(final Context context) {
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("您还未实名登记",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), null)
                .setPositiveButton("去实名登记",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toActiveIntent = new Intent();
                        toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                        context.startActivity(toActiveIntent);
                    }
                })
                .show();
    }

    /**
     * This overload binds the caller's listener to the negative button; the recharge prompts below
     * use it to attach their own handling to that button.
     */
    public static void showNeedRealnameDialog(final Context context,View.OnClickListener cancelClickListener) {
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("您还未实名登记",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), cancelClickListener)
                .setPositiveButton("去实名登记",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toActiveIntent = new Intent();
                        toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                        context.startActivity(toActiveIntent);
                    }
                })
                .show();
    }

    /**
     * Same buttons and target as the overload above; only the title differs, asking for the
     * real-name details to be submitted again.
     */
    public static void showNeedRealnameDialog2(final Context context, View.OnClickListener cancelClickListener) {
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("审核未通过，请重新提交实名信息",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), cancelClickListener)
                .setPositiveButton("去实名登记",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toActiveIntent = new Intent();
                        toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                        context.startActivity(toActiveIntent);
                    }
                })
                .show();
    }

    /**
     * The caller's listener is bound to the positive button; the negative button gets none.
     */
    public static void showNeedGreenAccountActiveDialog(final Context context, View.OnClickListener confirmClickListener){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("您未激活绿色账户",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), null)
                .setPositiveButton("去激活",Color.parseColor("#FF6467"), confirmClickListener)
                .show();
    }

    /**
     * Both buttons are caller-supplied here: confirmClickListener on the positive button and
     * cancelClickListener on the negative.
     */
    public static void showNeedGreenAccountActiveDialog(final Context context, View.OnClickListener confirmClickListener,View.OnClickListener cancelClickListener){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("您未激活绿色账户",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), cancelClickListener)
                .setPositiveButton("去激活",Color.parseColor("#FF6467"), confirmClickListener)
                .show();
    }

    /**
     * The buttons form a decline/agree pair, and only the agree button gets the caller's listener.
     */
    public static void showNeedTurnOnAutoPayDialog(Context context, View.OnClickListener confirmClickListener){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("使用交通云卡必须开通免密支付",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("不同意",Color.parseColor("#CACACA"), null)
                .setPositiveButton("同意",Color.parseColor("#FF6467"), confirmClickListener)
                .show();
    }

    public static void showNeedOpenBusDialog(Context context,View.OnClickListener confirmClickListener){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("未开通交通云卡",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), null)
                .setPositiveButton("去开通",Color.parseColor("#FF6467"), confirmClickListener)
                .show();
    }

    /**
     * The colours are swapped compared with most prompts here: the cancel button takes the red
     * accent and the confirm button the grey one. Confirm runs the caller's listener.
     */
    public static void showConfirmCloseBusCodeDialog(Context context, View.OnClickListener confirmClickListener){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("是否确认关闭交通云卡，将会同步关闭刷脸乘车功能",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#FF6467"), null)
                .setPositiveButton("确认",Color.parseColor("#CACACA"), confirmClickListener)
                .show();
    }

    /**
     * Uses the same swapped colour scheme as the bus-code close prompt; confirm runs the caller's
     * listener.
     */
    public static void showConfirmCloseSubwayDialog(Context context,View.OnClickListener confirmClickListener){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("是否关闭宁波地铁乘车码",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#FF6467"), null)
                .setPositiveButton("确认",Color.parseColor("#CACACA"), confirmClickListener)
                .show();
    }
    /**
     * Shown when NFC top-up is not offered. Confirm either opens BDChargeActivity or, for certain
     * identity statuses, first chains into the real-name prompt.
     */
    public static void showNoChooseRechargeCardDialog(Context context,UserSp sp){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("该手机不支持NFC功能， 推荐您使用补登充值功能",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"),null )
                .setPositiveButton("确认",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status string is compared with equals, so getIdentityStatus must
                        // return non-null here. Only "00" and "02" go to the real-name prompt;
                        // every other value opens BDChargeActivity.
                        if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {
                            // The listener given here lands on the nested dialog's negative
                            // button. Tapping that button clears the user action and opens
                            // registration, while the nested positive button opens the same screen
                            // without clearing it.
                            DialogsHelper.showNeedRealnameDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toActiveIntent = new Intent();
                                    // Overwrites the stored user action with an empty string
                                    // before registration opens.
                                    sp.setUserAction("");
                                    toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                                    context.startActivity(toActiveIntent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(context, BDChargeActivity.class);
                            context.startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /**
     * The positive button opens the system page for Settings.ACTION_NFC_SETTINGS; nothing here
     * checks afterwards whether NFC was turned on.
     */
    public static void showCheckNFCDialog(Context context){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("NFC功能未开启",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("取消",Color.parseColor("#CACACA"), null)
                .setPositiveButton("去开启",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                        context.startActivity(intent);

                    }
                })
                .show();
    }

    /**
     * Offers two routes. The negative button runs the same identity check and BDChargeActivity
     * path as showNoChooseRechargeCardDialog, and the positive button opens SwipingCardActivity.
     */
    public static void    showChooseRechargeCardDialog(Context context, UserSp sp){
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle("你的手机支持NFC充值，是否前往直接贴卡充值",Color.parseColor("#343434"))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton("补登充值",Color.parseColor("#CACACA"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {
                            DialogsHelper.showNeedRealnameDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toActiveIntent = new Intent();
                                    sp.setUserAction("");
                                    toActiveIntent.setClass(context, RealNameRegisterActivity.class);
                                    context.startActivity(toActiveIntent);
                                }
                            });
                        } else {
                            Intent intent1 = new Intent(context, BDChargeActivity.class);
                            context.startActivity(intent1);
                        }
                    }
                })
                .setPositiveButton("NFC充值",Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SwipingCardActivity.class);
                        // Puts three extras: the stored user name, a login flag that is true only
                        // when SqApplication.ISLOGIN equals 2, and the LoginActivity Class object
                        // under the key "context". A Class object is Serializable, so it fits
                        // putSerializable.
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", sp.getUsername());
                        bundle.putBoolean("isLogin", SqApplication.ISLOGIN == 2);
                        bundle.putSerializable("context", LoginActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Builds a full-screen prompt from dialog_policyagreement_update. The context must be an
     * AppCompatActivity, because it is cast for the screen size.
     */
    public static void showUserPolicyAgreementDialog(final Context context, PolicyAgreementDialogInterface policyAgreementDialogCallback){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Custom_Dialog_Style);
        final AlertDialog userPolicyAgreementDialog = builder.create();
        // show() runs first so that the AlertDialog has already installed its own window content
        // in onCreate. Setting the custom view afterwards replaces that content instead of being
        // overwritten by it.
        userPolicyAgreementDialog.show();
        // The back key and outside taps are both disabled, so only the close or commit button can
        // close this dialog.
        userPolicyAgreementDialog.setCancelable(false);
        userPolicyAgreementDialog.setCanceledOnTouchOutside(false);
        Window window = userPolicyAgreementDialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_policyagreement_update, null);
        window.setContentView(view);
        WindowManager.LayoutParams attr = window.getAttributes();
        if (attr != null) {
            // The window is stretched to the full size reported by ScreenUtil, for example 1080 by
            // 1920, so the inflated layout covers the whole display.
            attr.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
            attr.width = ScreenUtil.getScreentSize((AppCompatActivity)context).x;
            attr.gravity = Gravity.CENTER;
            window.setAttributes(attr);
        }

        TextView closeButton = view.findViewById(R.id.closeButton);
        TextView agreementPolicyButton = view.findViewById(R.id.agreementPolicyButton);
        TextView commitButton = view.findViewById(R.id.commitButton);
        // Dismissal comes before the callback; a null callback is allowed and is simply skipped.
        closeButton.setOnClickListener(v -> {
            userPolicyAgreementDialog.dismiss();
            if(policyAgreementDialogCallback!=null) policyAgreementDialogCallback.onClose();
        });
        // Opens the policy page in the in-app web view without dismissing, so the prompt is still
        // showing when the user comes back.
        agreementPolicyButton.setOnClickListener(v -> {
            Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(context,"宁波市民卡隐私政策","http://www.citizencard.example:18080/Business/ralvivan/upload/news/static/smkYsProtocol.html");
            context.startActivity(intent);
        });
        commitButton.setOnClickListener(v -> {
            userPolicyAgreementDialog.dismiss();
            if(policyAgreementDialogCallback!=null) policyAgreementDialogCallback.onAgreement();
        });

    }

    /**
     * 商业化宣传海报对话框
     * @param context
     * @param infoBean
     */
    public static void showCommercialPublicityDialog(final NBSMKPageBaseActivity context, CommercialPublicityDialogInfoBean infoBean){
        // Takes the activity type directly, so no cast is needed for the screen size. The call
        // order matches the policy prompt: show() comes first, then the custom content is set.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Custom_Dialog_Style);
        final AlertDialog commercialPublicityDialog = builder.create();
        commercialPublicityDialog.show();
        // The back key can dismiss this dialog, but outside taps cannot.
        commercialPublicityDialog.setCancelable(true);
        commercialPublicityDialog.setCanceledOnTouchOutside(false);
        commercialPublicityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        Window window = commercialPublicityDialog.getWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_commercialpublicity, null);
        final ImageView publicityImage = contentView.findViewById(R.id.image);
        final ImageView closeButton = contentView.findViewById(R.id.closeButton);
        // The poster width is 80% of the screen width, truncated by the int cast: 1080 gives 864
        // and 1079 gives 863. The image's parent must be a LinearLayout, since its params are cast
        // to that type.
        int targetWidth = (int) (ScreenUtil.getScreentSize(context).x *0.8);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) publicityImage.getLayoutParams();
        layoutParams.width = targetWidth;
        publicityImage.setLayoutParams(layoutParams);
        // Glide loads infoBean.appImage asynchronously and without animation. The image and close
        // button are made visible, and the image's click-through attached, only when the drawable
        // arrives, so a failed load leaves them as the layout declares them.
        Glide.with(context)
                .load(infoBean.appImage)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        publicityImage.setImageDrawable(resource);
                        publicityImage.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        // Tapping the loaded poster dismisses the dialog and then opens
                        // infoBean.appUrl in the in-app web view.
                        publicityImage.setOnClickListener(v -> {
                            commercialPublicityDialog.dismiss();
                            Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(context,"详情",infoBean.appUrl);
                            context.startActivity(intent);
                        });
                    }
                });
        window.setContentView(contentView);
        // The close listener is attached straight away, independent of whether the image has
        // loaded.
        closeButton.setOnClickListener(v -> commercialPublicityDialog.dismiss());
        WindowManager.LayoutParams attr = window.getAttributes();
        if (attr != null) {
            attr.height = ScreenUtil.getScreentSize(context).y;
            attr.width = ScreenUtil.getScreentSize(context).x;
            attr.gravity = Gravity.CENTER;
            window.setAttributes(attr);
        }

    }

    /**
     * 通用提示
     *
     * @param context
     * @param result
     */
    public static void showNewEnsureDialog(Context context, String result, String sureName, View.OnClickListener sureClickListener) {
        // A null or empty sureName falls back to the default confirm label; this dialog has only a
        // positive button.
        if (TextUtils.isEmpty(sureName)) {
            sureName = "确认";
        }
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result)
                .setCancelable(false)
                .setCancelVisble(false)
                .setPositiveButton(sureName, sureClickListener)
                .show();
    }

    /**
     * 通用提示
     *
     * @param context
     * @param result
     */
    public static void showNewEnsureDialog(Context context, String result, String cancelName, View.OnClickListener cancelClickListener, String sureName, View.OnClickListener sureClickListener) {
        // Each label is defaulted on its own: passing null for cancelName and "OK" for sureName
        // gives the default cancel label beside "OK".
        if (TextUtils.isEmpty(cancelName)) {
            cancelName = "取消";
        }
        if (TextUtils.isEmpty(sureName)) {
            sureName = "确认";
        }
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result)
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton(cancelName, cancelClickListener)
                .setPositiveButton(sureName, sureClickListener)
                .show();
    }

    /**
     * 通用提示
     *
     * @param context
     * @param result
     */
    public static void showNewEnsureDialog(Context context, String result, String cancelName, int cancelColor, View.OnClickListener cancelClickListener, String sureName, int sureColor, View.OnClickListener sureClickListener) {
        // Same label defaulting as the overload above; the colour ints pass straight to the
        // buttons.
        if (TextUtils.isEmpty(cancelName)) {
            cancelName = "取消";
        }
        if (TextUtils.isEmpty(sureName)) {
            sureName = "确认";
        }
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result)
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton(cancelName, cancelColor, cancelClickListener)
                .setPositiveButton(sureName, sureColor, sureClickListener)
                .show();
    }

    /**
     * A single-button notice whose confirm button has no listener.
     */
    public static void showEnsureTipDialog(Context context, String result) {
        new NewEnsureDialog(context)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result)
                .setCancelable(false)
                .setCancelVisble(false)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * webviewdialog
     *
     * @param context
     * @param title
     * @param url
     * @param cancelName
     * @param cancelClickListener
     * @param sureName
     * @param sureClickListener
     */
    public static void showWebViewNewEnsureDialog(Context context, CharSequence title, String url, String cancelName, View.OnClickListener cancelClickListener, String sureName, View.OnClickListener sureClickListener) {

        // The context must be an AppCompatActivity because of the casts for screen size. The
        // window fills the screen, and an inner card is scaled within it below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Custom_Dialog_Style);
        final AlertDialog webviewDialog = builder.create();
        webviewDialog.show();
        webviewDialog.setCancelable(false);
        webviewDialog.setCanceledOnTouchOutside(false);
        Window window = webviewDialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null);
        window.setContentView(view);
        WindowManager.LayoutParams attr = window.getAttributes();
        if (attr != null) {
            attr.height = ScreenUtil.getScreentSize((AppCompatActivity) context).y;
            attr.width = ScreenUtil.getScreentSize((AppCompatActivity) context).x;
            attr.gravity = Gravity.CENTER;
            window.setAttributes(attr);
        }

        LinearLayout coreArea = view.findViewById(R.id.coreArea);
        ViewGroup.LayoutParams layoutParams = coreArea.getLayoutParams();
        // The card is sized from the window attributes: 70% of the height and 80% of the width,
        // truncated. For a 1080 by 1920 window that gives 1344 high and 864 wide.
        layoutParams.height = (int) (attr.height * 0.7);
        layoutParams.width = (int) (attr.width * 0.8);
        coreArea.setLayoutParams(layoutParams);
        WebView webView = view.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        //开启js
        settings.setJavaScriptEnabled(true);
        // JavaScript is enabled before loadUrl so that scripts on the first page can run; the url
        // is loaded exactly as given.
        webView.loadUrl(url);

        LinearLayout titleArea = view.findViewById(R.id.titleArea);
        // Only a null title hides the title area; an empty CharSequence still shows the area, with
        // no text.
        if (title == null) {
            titleArea.setVisibility(View.GONE);
        } else {
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(title);
        }

        // Both button labels fall back to their defaults when null or empty, as in
        // showNewEnsureDialog.
        if (TextUtils.isEmpty(cancelName)) {
            cancelName = "取消";
        }
        if (TextUtils.isEmpty(sureName)) {
            sureName = "确认";
        }
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancel.setText(cancelName);
        tv_sure.setText(sureName);


        // The caller's listener runs before the dismiss, and the dialog closes whether or not a
        // listener was supplied.
        tv_cancel.setOnClickListener(v -> {
            if (cancelClickListener != null) cancelClickListener.onClick(v);
            webviewDialog.dismiss();
        });
        // Same order for the confirm button: the caller's listener first, then the dismiss.
        tv_sure.setOnClickListener(v -> {
            if (sureClickListener != null) sureClickListener.onClick(v);
            webviewDialog.dismiss();
        });
    }

}
