/*
 * Base for loading dialogs. It creates a Dialog with a transparent window background, asks the
 * subclass for its root LinearLayout and sets that as the content, then offers chainable window
 * and view settings. The type parameter T lets each setter return the concrete subclass.
 */
package cn.com.ralvivan.base.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseLoadingDialog<T extends BaseLoadingDialog> {
    protected Dialog dialog;
    protected LinearLayout dialogView;

    public BaseLoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // createDialogView runs while the base constructor is still running, before the subclass
        // constructor body, so it can only use state it sets itself.
        dialogView = createDialogView(context);
        dialog.setContentView(dialogView);
    }

    protected abstract LinearLayout createDialogView(Context context);

    /**
     * 透明度
     */
    public T setAlpha(float alpha){
        // Alpha applies to the whole dialog window, from 0 (invisible) to 1 (opaque).
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.alpha = alpha;
        dialog.getWindow().setAttributes(lp);
        // The unchecked cast holds when a subclass passes itself as T, as both subclasses shown
        // do.
        return (T) this;
    }

    /**
     * 背景昏暗度
     * @param dimAmount
     * @return
     */
    public T setDimAmount(float dimAmount){
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // dimAmount only takes effect with FLAG_DIM_BEHIND set; 0 leaves the background undimmed
        // and 1 makes it fully dark.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.dimAmount = dimAmount;
        dialog.getWindow().setAttributes(lp);
        return (T) this;
    }

    /**
     * 是否可以在外部点击取消
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return (T) this;
    }

    /**
     * Dialog是否可以取消
     * @param cancelable
     * @return
     */
    public T setCancelable(boolean cancelable){
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    /**
     * dialog消失回调
     */
    public T setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        dialog.setOnDismissListener(onDismissListener);
        return (T) this;
    }

    /**
     * 设置背景图
     */
    public T setBackgroundDrawable(Drawable backgroundDrawable){
        dialogView.setBackground(backgroundDrawable);
        return (T) this;
    }

    public T setPadding(int left, int top , int right, int bottom){
        dialogView.setPadding(left, top, right, bottom);
        return (T) this;
    }

    public void show(){
        if (dialog!=null){
            dialog.show();
        }
    }
    public void hidde(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
