/*
 * Gives fragments a shared UserSp, built from the host activity in onCreate, and helpers that show
 * non-cancelable EnsureDialog prompts. Each helper builds a fresh dialog with builder(), stores it
 * in ensureDialog, sets red confirm and grey cancel button colors, then shows it.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class BaseAppFragment extends Fragment {
    public UserSp sp;
    public DialogActivity progressDialog;
    /**
     * Holds whichever dialog a helper built last; each call overwrites the previous reference.
     */
    public EnsureDialog ensureDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than as a field initializer, because getActivity() returns null
        // before the fragment is attached.
        sp=new UserSp(getActivity());
    }

    public void showEnsureDialog(String result, String sureName, View.OnClickListener sure) {
        ensureDialog=new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton(sureName,Color.parseColor("#FF6467"), sure);
        // The single-button form hides the cancel button and puts the message in the title,
        // leaving the subtitle empty.
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle(result,Color.parseColor("#343434")).setSubTitle("").setCancelable(false).show();
    }
    public void showEnsureDialog(String titleName, String result, String cancelName,
                              View.OnClickListener cancel, String sureName, View.OnClickListener sure) {
        ensureDialog=new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton(sureName,Color.parseColor("#FF6467"), sure);
        ensureDialog.setNegativeButton(cancelName,Color.parseColor("#CACACA"), cancel);
        ensureDialog.setCancelVisble(true);
        // A titleName accepted by StringUtils2.isNull falls back to the "提示" title; in both
        // branches result becomes the subtitle.
        if (!StringUtils2.isNull(titleName)){
            ensureDialog.setTitle(titleName,Color.parseColor("#343434")).setSubTitle(result).setCancelable(false).show();
        }else {
            ensureDialog.setTitle("提示",Color.parseColor("#343434")).setSubTitle(result).setCancelable(false).show();
        }

    }
    public void showEnsureTipDialog(String result){

        // A final local is used so the anonymous listeners can capture this exact dialog instance.
        final EnsureDialog tipDialog=new EnsureDialog(getActivity()).builder();
        ensureDialog=tipDialog;
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses this tip dialog, even if ensureDialog now refers to a newer one.
                tipDialog.dismiss();
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();

            }
        });
        ensureDialog.setCancelVisble(false);
        // With the title hidden, the message is shown through the subtitle instead.
        ensureDialog.setTitleVisible(false);
        ensureDialog.setSubTitle(result,Color.parseColor("#343434")).setCancelable(false).show();
    }

}
