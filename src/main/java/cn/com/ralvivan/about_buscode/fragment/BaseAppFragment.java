/*
 * Gives subclasses a user-preferences helper and three ways to show a non-cancelable confirmation
 * dialog in the host activity. `onCreate` builds `sp` from the activity. Each show method builds a
 * fresh `EnsureDialog` and stores it in `ensureDialog`, replacing any dialog held before.
 * `progressDialog` is not assigned anywhere in this class.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class BaseAppFragment extends Fragment {
    public DialogActivity progressDialog;
    public EnsureDialog ensureDialog;
    public UserSp sp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `sp` stays null until this runs, so subclasses must not read it from a constructor or
        // field initializer.
        sp = new UserSp(getActivity());
    }

    /**
     * @param result                 dialog显示信息
     * @param positiveButton_content 单一按钮
     * @param okOnClickListener      单一按钮事件
     */
    public void showEnsureDialog(String result, String positiveButton_content, View.OnClickListener okOnClickListener) {
        // Single-button form: the message goes into the title and the subtitle is set to an empty
        // string.
        ensureDialog = new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton(positiveButton_content, Color.parseColor("#FF6467"), okOnClickListener);
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle(result, Color.parseColor("#343434")).setSubTitle("").setCancelable(false)
                .show();
    }

    /**
     * @param title                  标题，为空时显示“提示”
     * @param result                 dialog显示信息
     * @param negativeButton_content 取消按钮内容
     * @param cancelOnClickListener  取消按钮事件
     * @param positiveButton_content 确定按钮内容
     * @param okOnClickListener      确定按钮事件
     */
    public void showEnsureDialog(String title, String result, String negativeButton_content, View.OnClickListener cancelOnClickListener,
                                 String positiveButton_content, View.OnClickListener okOnClickListener) {
        // Two-button form: the caller supplies both labels and both listeners. The listeners are
        // passed straight to the dialog, so anything they do, including dismissing, is up to the
        // caller.
        ensureDialog = new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton(positiveButton_content, Color.parseColor("#FF6467"), okOnClickListener);
        ensureDialog.setNegativeButton(negativeButton_content, Color.parseColor("#CACACA"), cancelOnClickListener);
        ensureDialog.setCancelVisble(true);
        // `StringUtils2.isNull` decides the heading: for example, passing null for `title` with
        // `result` "X" shows the title "提示" and the subtitle "X".
        if (!StringUtils2.isNull(title)) {
            ensureDialog.setTitle(title, Color.parseColor("#343434")).setSubTitle(result).setCancelable(false)
                    .show();
        } else {
            ensureDialog.setTitle("提示", Color.parseColor("#343434")).setSubTitle(result).setCancelable(false)
                    .show();
        }
    }

    public void showEnsureTipDialog(String result) {
        ensureDialog = new EnsureDialog(getActivity()).builder();
        // Both listeners keep their own reference, so they dismiss this tip dialog even if the
        // field is replaced later.
        final EnsureDialog tipDialog = ensureDialog;
        // Both buttons only dismiss the tip dialog, so the caller gets no callback for either
        // choice.
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // With the title hidden, `result` is shown only as the subtitle text.
        ensureDialog.setTitleVisible(false);
        ensureDialog.setSubTitle(result, Color.parseColor("#343434")).setCancelable(false)
                .show();
    }
}
