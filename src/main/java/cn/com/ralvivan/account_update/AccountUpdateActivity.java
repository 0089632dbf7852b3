/*
 * First step of the account upgrade. It shows a notice whose agreement title is coloured, and
 * clicking that notice opens the agreement in a dialog built around a WebView. Continuing requires
 * the check box to be ticked and then starts AccountUpdateAllowActivity. The static instance lets
 * that next screen close this one. onCreate sets it, and onDestroy clears it only if it still
 * points here.
 */
package cn.com.ralvivan.account_update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.PixelUtils;

/**
 * 用户更新协议
 */

public class AccountUpdateActivity extends AppCompatActivity {
    @BindView(R.id.tv_update_check)
    TextView tv_update_check;

    @BindView(R.id.tv_go_update)
    TextView tv_go_update;

    @BindView(R.id.tv_no_update)
    TextView tv_no_update;

    @BindView(R.id.chosencImg)
    CheckBox chosencImg;

    /**
     * Read by AccountUpdateAllowActivity to finish this screen. It keeps the activity reachable
     * until onDestroy.
     */
    public static AccountUpdateActivity instance = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountupdate);
        ButterKnife.bind(this);
        instance = this;
        String str = "中银通账户由中银通公司提供，需开立中银通虚拟卡账户，请同意《中银通用户使用协议》";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8060"));
        // The first 29 characters are the plain notice, so the colour starts at "《" and runs to
        // the end of the agreement title. If the wording changes, this index must change with it.
        spannableString.setSpan(foregroundColorSpan, 29, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_update_check.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance, created before this one is destroyed, from being
        // cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_go_update, R.id.tv_no_update, R.id.backBtn, R.id.tv_update_check})
    public void OnClik(View view) {
        if (view.getId() == R.id.tv_go_update) {
            // With the box unticked, only a toast appears and nothing else happens.
            if (!chosencImg.isChecked()) {
                Toast.makeText(this, "请先同意用户协议", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, AccountUpdateAllowActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.backBtn) {
            finish();
        } else if (view.getId() == R.id.tv_no_update) {
            finish();
        } else if (view.getId() == R.id.tv_update_check) {
            showOpenDialog();
        }
    }

    public void showTipDialog(String tip) {
        // No dialog is shown while the activity is finishing, because its window may already be
        // going away.
        if (!isFinishing()) {
            CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, tip, new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setShowOneButton(true);
            commomDialog.show();
            commomDialog.setTitleVisible(View.GONE);
            commomDialog.setTipButton("确认");
        }
    }

    //*******显示中银通用户协议*******//
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // AlertDialog builds its own content on the first show, so the custom view is set on the
        // window after show to replace that content.
        dialog.show();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.opendialog_policy, null);
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        //设置对话框大小
        window.setLayout(PixelUtils.dip2px(this, 300), PixelUtils.dip2px(this, 450));
        window.setBackgroundDrawableResource(R.drawable.rounded_corners_white_without_stroke);

        WebView webView = dialogView.findViewById(R.id.webView);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView cancelTv = dialogView.findViewById(R.id.cancelTxt);

        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.SMALLER);
        // The agreement text is loaded from the app's bundled assets, so it needs no network.
        webView.loadUrl("file:///android_asset/register.html");

        tvTitle.setText("中银通用户协议");
        cancelTv.setText("确认");

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only closes the dialog and leaves the check box unchanged.
                dialog.dismiss();
            }
        });
    }
}
