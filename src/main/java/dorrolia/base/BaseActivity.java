/*
 * Gives subclass activities shared dialog helpers. A progress dialog is built once in onCreate and
 * shown or hidden through the showProgress overloads, which all lead to the two-argument form. A
 * confirmation dialog is rebuilt on every showEnsureDialog call, and the overloads differ only in
 * which buttons appear and what they do. onCreate must run before any progress call, because the
 * dialog is created there.
 */
package dorrolia.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import cn.com.ralvivan.R;

import dorrolia.widget.customdialog.EnsureDialog;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs; after that the same instance is reused by every showProgress call.
     */
    protected  ProgressDialog dialog;
    /**
     * Holds the latest confirmation dialog; each new call replaces it without dismissing the
     * previous one.
     */
    public EnsureDialog ensureDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indeterminate means a spinner with no percentage; showProgress later replaces this
        // message.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("请稍候...");
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(boolean show){
        showProgress(show, "请稍候...");
    }
    /**
     * Every progress call ends up here; when show is false, msg is ignored and the dialog is
     * dismissed.
     */
    protected void showProgress(boolean show, String msg) {
        if(show) {
            dialog.setMessage(msg);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);

        }else{
            dialog.dismiss();
        }

    }

    public void showProgress(String loadMessage) {
        showProgress(true, loadMessage);
    }

    /**
     * Two buttons, with labels and listeners from the caller; setCancelable(false) blocks
     * dismissal by back press.
     */
    public void showEnsureDialog(String result, String cancelName, View.OnClickListener cancel,String sureName,View.OnClickListener sure) {
        ensureDialog = new EnsureDialog(this)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result, getResources().getColor(R.color.dialog_title_color))
                .setCancelable(false)
                .setCancelVisble(true)
                .setNegativeButton(cancelName, cancel)
                .setPositiveButton(sureName, sure);
        ensureDialog.show();
    }

    /**
     * Shows only the caller's positive button and hides the cancel area.
     */
    public void showEnsureDialog(String result, String sureName,View.OnClickListener sure) {
        ensureDialog = new EnsureDialog(this)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result, getResources().getColor(R.color.dialog_title_color))
                .setCancelable(false)
                .setCancelVisble(false)
                .setPositiveButton(sureName, sure);
        ensureDialog.show();
    }

    /**
     * Uses fixed labels, and both buttons do nothing but close the dialog.
     */
    public void showEnsureDialog(String result) {
        ensureDialog = new EnsureDialog(this)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result, getResources().getColor(R.color.dialog_title_color))
                .setCancelable(false)
                .setCancelVisble(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field, so it closes whichever dialog was built last.
                        ensureDialog.dismiss();
                    }
                })
        .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                    }
                });
        ensureDialog.show();
    }

    /**
     * Same as the one-argument form, except the confirm label comes from the caller.
     */
    public void showEnsureDialog(String result, String sureName) {
        ensureDialog = new EnsureDialog(this)
                .builder()
                .setGravity(Gravity.CENTER)
                .setTitle(result, getResources().getColor(R.color.dialog_title_color))
                .setCancelable(false)
                .setCancelVisble(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                    }
                })
                .setPositiveButton(sureName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                    }
                });
        ensureDialog.show();
    }
}
