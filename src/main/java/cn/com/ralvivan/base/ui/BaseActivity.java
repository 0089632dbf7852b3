/*
 * Base for the app's activities. It builds a rotating loading dialog in onCreate and offers tip
 * dialogs that keep one AlertDialog per kind across calls. It also offers EnsureDialog
 * confirmations, which are built anew on each call. isDestroy, set in onDestroy, stops the tip and
 * loading dialogs from being shown after the activity is destroyed. Subclasses must call
 * super.onCreate before showProgress, since the loading dialog is created there.
 */
package cn.com.ralvivan.base.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.base.widget.loading.RotateImageLoadingDialog;

/**
 * 页面基类：提供加载框和各类提示弹窗，布局由子类自行设置。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Each tip dialog is created on first use and reused afterwards. Its click handler reads the
     * field at click time, so assigning it after showTip returns is enough.
     */
    public AlertDialog dialog;
    public AlertDialog dialog_finish;
    public AlertDialog dialog_do1;

    public EnsureDialog ensureDialog;
    /**
     * Checked before each show() so that no dialog is shown for a destroyed activity.
     */
    private boolean isDestroy;

    public RotateImageLoadingDialog rotateImageLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rotateImageLoadingDialog = new RotateImageLoadingDialog(this);
        // Styling is applied once here; later show and hidde calls reuse this same instance.
        rotateImageLoadingDialog
                .setPadding(30, 30, 30, 30)
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#011935")))
                .setDimAmount(0.1f).setInfoTipColor("#F7F7F8");
    }

    /**
     * 显示弹窗 不做处理
     */
    public void showResult(String result) {
        dialog = showTip(dialog, this, result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示弹窗  关闭页面
     */
    public void showResultAndFinish(final Activity activity, String result) {
        // The dialog is built with the activity passed in, and that same activity is finished on
        // confirm.
        dialog_finish = showTip(dialog_finish, activity, result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_finish.dismiss();
                activity.finish();
            }
        });
        // Not cancelable, so back or an outside touch cannot close it. Only the confirm button
        // leaves, and it also finishes the activity.
        dialog_finish.setCancelable(false);
    }

    /**
     * 显示弹窗  点击确认后交由监听处理
     */
    public void showResultAndDosomething(final Activity activity, String result, final DioLogListener listener) {
        dialog_do1 = showTip(dialog_do1, activity, result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler does not dismiss the dialog; the listener receives it and must
                // dismiss it itself.
                listener.doSomething(dialog_do1);
            }
        });
        dialog_do1.setCancelable(false);
    }

    /**
     * 在 tip（为空时新建）中显示 dialog_tip：内容为 result，按钮“确认”点击时执行 onConfirm
     */
    private AlertDialog showTip(AlertDialog tip, Activity activity, String result, View.OnClickListener onConfirm) {
        // On reuse, the same dialog, still tied to the Activity it was first built with, is shown
        // again with a freshly inflated layout.
        if (tip == null) {
            tip = new AlertDialog.Builder(activity).create();
        }
        if (!isDestroy) {
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            tip.show();
        }
        // Inflating with a null parent drops any layout params on the root of dialog_tip.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        tip.getWindow().setContentView(view);
        TextView cancelTv = view.findViewById(R.id.cancelTxt);
        TextView contentTv = view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        // The cancelTxt view acts as the confirm button, and its text is reset to 确认 on every
        // call.
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(onConfirm);
        return tip;
    }

    /**
     * 显示弹窗
     */
    public void showEnsureDialog(String result, String sureName, View.OnClickListener sure) {
        // Each call replaces ensureDialog with a new EnsureDialog, so only the latest one can be
        // reached through the field.
        ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton(sureName, Color.parseColor("#FF6467"), sure);
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle(result, Color.parseColor("#343434"))
                .setSubTitle("")
                .setCancelable(false)
                .show();
    }

    /**
     * 显示弹窗
     */
    public void showEnsureDialog(String titleName, String result, String cancelName, View.OnClickListener cancel, String sureName, View.OnClickListener sure) {
        ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton(sureName, Color.parseColor("#FF6467"), sure);
        ensureDialog.setNegativeButton(cancelName, Color.parseColor("#CACACA"), cancel);
        ensureDialog.setCancelVisble(true);
        // When StringUtils2.isNull reports titleName as null, the title falls back to 提示 and
        // result still goes in the subtitle.
        if (!StringUtils2.isNull(titleName)) {
            ensureDialog.setTitle(titleName, Color.parseColor("#343434"))
                    .setSubTitle(result)
                    .setCancelable(false)
                    .show();
        } else {
            ensureDialog.setTitle("提示", Color.parseColor("#343434"))
                    .setSubTitle(result)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * 显示弹窗
     */
    public void showEnsureTipDialog(String result) {
        ensureDialog = new EnsureDialog(this).builder();
        // Both buttons only dismiss. The title is hidden and result is shown as the subtitle.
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
                .setCancelable(false)
                .show();
    }

    /**
     * 显示或关闭加载框
     */
    public void showProgress(boolean show) {
        // Showing is skipped after destroy, but hiding always runs, so a dialog opened earlier can
        // still be closed.
        if (show) {
            if (!isDestroy) {
                rotateImageLoadingDialog.show();
            }
        } else {
            rotateImageLoadingDialog.hidde();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, show requests for the tip and loading dialogs are ignored.
        isDestroy = true;
    }
}
