/*
 * Base activity for NFC screens. While in the foreground, it sends every tag matching
 * CardManager.FILTERS and CardManager.TECHLISTS to the current activity instead of letting the
 * system choose an app, and it gives subclasses tip and confirmation dialogs. onCreate inflates
 * the subclass layout, binds views, runs the subclass hooks and builds the pending intent.
 * onResume and onPause switch foreground dispatch on and off around the visible period. The three
 * AlertDialogs are created once and reused, EnsureDialogs are rebuilt on each call, and onDestroy
 * marks the activity destroyed and dismisses the dialogs it still holds.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.base.widget.loading.RotateImageLoadingDialog;
import cn.com.ralvivan.nfc_recharge.cardoperation.CardManager;

public abstract class NFCBaseActivity extends AppCompatActivity {

    /**
     * Stays null on devices without NFC hardware, so both lifecycle callbacks check it before use.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    /**
     * Each of these three dialogs is built on first use by its show method and then reused, so a
     * later call replaces the content of the same window instead of stacking a new dialog.
     */
    public AlertDialog dialog;
    public AlertDialog dialog_finish;
    public AlertDialog dialog_do1;

    /**
     * Holds only the most recently built EnsureDialog, and earlier ones are no longer referenced,
     * so onDestroy can dismiss only the latest.
     */
    public EnsureDialog ensureDialog;
    /**
     * Set in onDestroy; after that the AlertDialog helpers skip show() but still fill in their
     * content.
     */
    private boolean isDestroy;

    public RotateImageLoadingDialog rotateImageLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it; initData runs before initView, so views can be set up with data already loaded.
        setContentView(layoutId());
        ButterKnife.bind(this);
        initData();
        initView();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        rotateImageLoadingDialog = new RotateImageLoadingDialog(this);
        rotateImageLoadingDialog
                .setPadding(30, 30, 30, 30)
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#011935")))
                .setDimAmount(0.1f).setInfoTipColor("#F7F7F8");

        // 当前已在运行的任务，不启动新的Activity。
        Intent intent = new Intent(this, getClass());
        // getClass() targets the concrete subclass, and with SINGLE_TOP a tag scanned while this
        // activity is on top reaches the running instance through onNewIntent instead of creating
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 系统检测nfc标签时，会启动PendingIntent对应的Activity。
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Foreground dispatch may only be enabled while the activity is resumed and is turned
            // off again in onPause; outside that window, tags go through normal system dispatch.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, CardManager.FILTERS, CardManager.TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }


    /**
     * 显示弹窗 不做处理
     *
     * @param result
     */
    public void showResult(String result) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            dialog = builder.create();
        }
        if (!isDestroy) {
            // show() comes before setting the window content because an AlertDialog installs its
            // own content when first shown, which would replace a view set earlier.
            dialog.show();
        }
        Window window = dialog.getWindow();
        // A fresh view is inflated on every call, so the dialog always shows the latest result
        // with a new listener.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = view.findViewById(R.id.cancelTxt);
        TextView contentTv = view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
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
        if (dialog_finish == null) {
            // The builder uses the activity argument rather than this, and the cached dialog stays
            // tied to whichever activity the first call passed.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            dialog_finish = builder.create();
        }
        if (!isDestroy) {
            dialog_finish.show();
        }
        // Not cancelable, so the back key or an outside touch cannot close it; the button is the
        // only way out, and it also finishes the given activity.
        dialog_finish.setCancelable(false);
        Window window = dialog_finish.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = view.findViewById(R.id.cancelTxt);
        TextView contentTv = view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_finish.dismiss();
                activity.finish();
            }
        });
    }


    /**
     * 显示弹窗
     *
     * @param result
     */
    public void showEnsureDialog(String result, String sureName, View.OnClickListener sure) {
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
        // When StringUtils2.isNull(titleName) is true, the title falls back to the fixed text 提示
        // and the result still goes in the subtitle.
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
     *
     * @param result
     */
    public void showEnsureTipDialog(String result) {
        final EnsureDialog tipDialog = new EnsureDialog(this).builder();
        ensureDialog = tipDialog;
        // Both buttons dismiss this tip dialog, even if another dialog was shown since.
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        ensureDialog.setCancelVisble(false);
        // With the title hidden and the cancel option off, the result text appears only as the
        // subtitle.
        ensureDialog.setTitleVisible(false);
        ensureDialog.setSubTitle(result, Color.parseColor("#343434"))
                .setCancelable(false)
                .show();
    }


    /**
     * 显示弹窗  点击确认后交由监听处理
     */
    protected void showResultAndDosomething(final Activity activity, String result, final DioLogListener listener) {
        if (dialog_do1 == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            dialog_do1 = builder.create();
        }
        if (!isDestroy) {
            dialog_do1.show();
        }
        dialog_do1.setCancelable(false);
        Window window = dialog_do1.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = view.findViewById(R.id.cancelTxt);
        TextView contentTv = view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog; the listener receives it and decides
                // whether to close it.
                listener.doSomething(dialog_do1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Later calls to the AlertDialog helpers check this flag and skip show() on the destroyed
        // activity.
        isDestroy = true;
        // Dismissing here keeps dialog windows from outliving the activity; dialogs that were
        // never created are still null and are skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog_finish != null) {
            dialog_finish.dismiss();
        }
        if (dialog_do1 != null) {
            dialog_do1.dismiss();
        }
        if (ensureDialog != null) {
            ensureDialog.dismiss();
        }
    }

    //获取布局ID
    public abstract int layoutId();

    //初始化View
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();


}
