/*
 * Static helpers that build Android popups and dialogs: a focusable PopupWindow sized from the
 * display metrics, progress dialogs, confirm dialogs with an optional callback per button, a
 * one-button notice, a custom-view dialog and a permission rationale dialog. Every dialog here is
 * set non-cancelable, so back or outside taps do not close it. The shorter confirm overloads chain
 * down to the seven-argument confirm. confirm_ex, the seven-argument confirm and downloadWindow
 * catch any Throwable, print its stack trace and return null or nothing.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗封装
 */
public class Window {

    /**
     * create a PopupWindow
     *
     * @param resourceView the view you want to be added on PopupWindow
     */
    public static PopupWindow createPopWindow(Context context, View resourceView) {

        // Starts at the full screen size from the context's resources and trims it below.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        PopupWindow popWindow = new PopupWindow(resourceView, dm.widthPixels, dm.heightPixels);

        // Focusable and outside-touchable, together with the background set next, make a tap
        // outside the popup dismiss it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);

        //设置空背景，使点击外部可关闭
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int xPos = wm.getDefaultDisplay().getWidth() / 2 - popWindow.getWidth() / 2;

        // The final size is 40 px narrower and 190 px shorter than the display; for example, a
        // 1080x1920 screen gives a 1040x1730 popup. Callers may override this, as
        // DropSelectionWindow does.
        popWindow.setWidth(dm.widthPixels - 40);
        popWindow.setHeight(dm.heightPixels - 190);
        return popWindow;

    }


    /**
     * 进度对话框展示
     */
    public static ProgressDialog progressDialog(Context context, String title, String msg, String cancelBtnName) {
        // The dialog is returned unshown. A null msg leaves the message unset, and a null
        // cancelBtnName adds no button; with no button and cancelable false, only code holding the
        // dialog can close it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        if (msg != null){
            dialog.setMessage(msg);
        }

        if (cancelBtnName != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelBtnName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * 进度对话框展示
     */
    public static ProgressDialog progressDialog(Context context, String title, String msg) {
        // Unlike the four-argument overload, this sets msg without a null check and adds no
        // button, so the caller must dismiss the returned, unshown dialog itself.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        return dialog;
    }

    /**
     * 显示一个带确定，取消按钮的对话框
     *
     * @param context  业务逻辑上的上下文对象
     * @param title    标题
     * @param msg      具体信息
     * @param callback 按下确定后的回调
     */
    public static void confirm(Context context, String title, String msg, Callback callback) {
        // Passes no cancel callback; the cancel button still appears and only closes the dialog.
        confirm(context, title, msg, callback, null);
    }

    /**
     * 显示一个带确定，取消按钮的对话框
     *
     * @param context   业务逻辑上的上下文对象
     * @param title     标题
     * @param msg       具体信息
     * @param yesOption 按下确定后的回调
     * @param noOption  按下取消后的回调
     */
    public static void confirm(Context context, String title, String msg, Callback yesOption, Callback noOption) {
        // Supplies default button labels, so both buttons appear; the created dialog is not
        // returned to the caller.
        confirm(context, title, msg, yesOption, noOption, "确定", "取消");
    }

    /**
     * 显示一个带自定义按钮文字的对话框
     *
     * @param context    业务逻辑上的上下文对象
     * @param title      标题的文字
     * @param msg        内容的文字
     * @param yesContent "确定"按钮的显示文字
     */

    public static void confirm_ex(Context context, String title, String msg, String yesContent) {
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setTitle(title);
            // The only button just dismisses; nothing reports the press back to the caller.
            builder.setPositiveButton(yesContent, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Throwable e) {
            // Any failure while building or showing is printed and swallowed, so the caller sees
            // neither a dialog nor an error.
            e.printStackTrace();
        }

    }


    /**
     * 显示一个带自定义按钮文字的对话框
     *
     * @param context       业务逻辑上的上下文对象
     * @param title         标题的文字
     * @param msg           内容的文字
     * @param yesOption     "确定"按钮的回调
     * @param noOption      "取消"按钮的回调
     * @param yesMsg        "确定"按钮的显示文字
     * @param noMsg         "取消"按钮的显示文字
     */
    public static AlertDialog confirm(Context context, String title, String msg, final Callback yesOption, final Callback noOption, String yesMsg, String noMsg) {

        // Stays null if building or showing throws, so callers must handle a null return.
        AlertDialog dialog = null;

        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(msg);
            builder.setTitle(title);
            // A null label omits that button; with both labels null, the non-cancelable dialog has
            // no button that closes it.
            if (yesMsg != null) {
                builder.setPositiveButton(yesMsg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface anOwner, int aYesCode) {
                        // Dismisses before the callback runs; the callback receives the button
                        // constant DialogInterface.BUTTON_POSITIVE, boxed as an Integer.
                        anOwner.dismiss();
                        if (yesOption != null) {
                            yesOption.handle(aYesCode);
                        }
                    }
                });
            }
            if (noMsg != null) {
                builder.setNegativeButton(noMsg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface anOwner, int aNoCode) {
                        anOwner.dismiss();
                        if (noOption != null) {
                            // Likewise receives DialogInterface.BUTTON_NEGATIVE, and only when a
                            // callback was given.
                            noOption.handle(aNoCode);
                        }
                    }
                });
            }

            dialog = builder.create();
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dialog;
    }


    public static void info(Context context, String msg) {
        // A single-button notice with fixed title and label; the caller cannot react to the press.
        confirm_ex(context, "请确认", msg, "确认");
    }


    public static AlertDialog downloadWindow(Context context, String title, String msg, View view) {
        AlertDialog dialog = null;
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context);
            builder.setCancelable(false);

            if (title != null) {
                builder.setTitle(title);
            }
            if (msg != null) {
                builder.setMessage(msg);
            }

            // The custom view sits below any title and message. The dialog is created but not
            // shown and has no buttons, so the caller must show and dismiss it, and must handle a
            // null return if creation threw.
            builder.setView(view);

            dialog = builder.create();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * 显示权限解释框
     */
    public static void showRationaleDialog(Context context, @StringRes int messageResId, final PermissionRequest request) {
        // Uses the support-library AlertDialog and shows it at once. A button press closes the
        // dialog by the usual AlertDialog behaviour, and the choice goes to request.proceed or
        // request.cancel. messageResId must name a string resource.
        new android.support.v7.app.AlertDialog.Builder(context)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();

    }
}
