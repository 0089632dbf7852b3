/*
 * A ProgressDialog that dismisses itself on the back key, whatever its cancelable setting, and
 * passes every other key to the base dialog.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

//进度框，按返回键时关闭
public class DialogActivity extends ProgressDialog {
    public DialogActivity(Context context) {
        super(context);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            // Returns false after dismissing, so the key is reported as not handled.
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
