package cn.com.ralvivan.base.utils;

import android.content.Context;

/**
 * 时长以毫秒给出的提示：超过 2 秒按长提示显示。
 */
public class Toast {

    private android.widget.Toast toast;

    protected Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, String text, int durationMillis) {
        int duration = durationMillis > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT;
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
