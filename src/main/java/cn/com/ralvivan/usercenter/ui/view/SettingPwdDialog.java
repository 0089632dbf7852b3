/*
 * Builds a title-less dialog from the dialog_settingpwd layout, which holds a password field and
 * three tappable views that all report clicks to the one listener passed to create. The Builder
 * keeps the inflated password field in contentView. showKeyboard uses that field to take focus and
 * open the soft keyboard, so it does nothing until create or setContentView has stored a field.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.utils.Utils;

public class SettingPwdDialog  extends Dialog {


    public SettingPwdDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;

        public EditText contentView;// 密码输入框

        public SettingPwdDialog dialog;// 主dialog


        public Builder(Context context) {
            this.context = context;
        }



        public Builder setContentView(EditText contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Each call makes a new dialog and overwrites dialog and contentView, so showKeyboard then
         * targets the most recently created field. The shared listener must tell the three views
         * apart itself.
         */
        public SettingPwdDialog create(View.OnClickListener listener){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SettingPwdDialog(context);
            // Must run before any content is added, because Android rejects window feature
            // requests once content exists.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 获取自定义View
            View view=inflater.inflate(R.layout.dialog_settingpwd, null);
            EditText et_input_pwd = (EditText) view.findViewById(R.id.et_input_pwd);
            Utils.setHint(et_input_pwd,"请输入绿色账户支付密码",14);
            setContentView(et_input_pwd);

            TextView tv_forget_pwd=(TextView) view.findViewById(R.id.tv_forget_pwd);
            TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);

            tv_forget_pwd.setOnClickListener(listener);
            tv_confirm.setOnClickListener(listener);
            iv_back.setOnClickListener(listener);

            // Full width with wrapped height lets the dialog window take the layout's own height.
            dialog.addContentView(view,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         *获取焦点之后弹出键盘
         */
        public void showKeyboard() {
            // When no field has been stored yet, the whole call is skipped silently.
            if (contentView != null) {
                contentView.setFocusable(true);
                contentView.setFocusableInTouchMode(true);
                contentView.requestFocus();
                InputMethodManager inputManager =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard with no extra options; the focus request above lets
                // the keyboard attach to this field.
                inputManager.showSoftInput(contentView, 0);
            }
        }

    }
}
