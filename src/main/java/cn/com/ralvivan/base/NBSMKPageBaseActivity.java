/*
 * Base activity that owns one LoadingDialog, creating it lazily and reusing it. It shows or hides
 * that dialog only while the activity is neither finishing nor destroyed, because a dialog cannot
 * be attached to a window that is going away.
 */
package cn.com.ralvivan.base;

import cn.com.ralvivan.base.widget.loadingdialog.LoadingDialog;

public abstract class NBSMKPageBaseActivity extends PageBaseActivity {

    public LoadingDialog loadingDialog;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    public void showLoadingDialog(String message) {
        // The dialog is built on first use and then reused, so later calls only change its
        // message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!this.isFinishing() && !this.isDestroyed()) {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!this.isFinishing() && !this.isDestroyed()) {
            loadingDialog.setMessage("请稍后");
            loadingDialog.show();
        }
    }

    public void cancelLoadingDialog() {
        // Dismissing also needs the dialog to exist and be showing, so calling this before any
        // show does nothing.
        if (!this.isFinishing() && !this.isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
