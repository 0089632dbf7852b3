/*
 * Shows a loading layout in the custom dialog style. The message may be set before or after the
 * dialog is created, because it is kept in a field and applied in onCreate.
 */
package cn.com.ralvivan.base.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 加载中弹窗：转圈图标加一行提示文字。
 */
public class LoadingDialog extends Dialog {

    private TextView tv_loading_message;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Outside taps do not close the dialog.
        setCanceledOnTouchOutside(false);
        tv_loading_message = findViewById(R.id.tv_loading_message);
        tv_loading_message.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is still null, so the stored message is applied there instead.
        if (tv_loading_message != null) {
            tv_loading_message.setText(message);
        }
    }
}
