/*
 * Wraps the platform toast. It maps a millisecond duration to one of the platform's two lengths
 * when created and defers the platform call until show.
 */
package cn.com.ralvivan.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 时长以毫秒给出的提示：超过 2 秒按长提示显示。调用方可在任何线程调用，提示总在主线程显示。
 */
public class Toast {

    private final Context context;
    private final String text;
    private final int duration;

    protected Toast(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static Toast makeText(Context context, String text, int durationMillis) {
        // Any value above 2000 is long: 2000 ms gives the short length and 2001 ms the long one.
        int duration = durationMillis > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT;
        return new Toast(context, text, duration);
    }

    public void show() {
        Runnable show = () -> android.widget.Toast.makeText(context, text, duration).show();
        // On the main thread the toast shows at once; otherwise it is posted to the main looper
        // and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
