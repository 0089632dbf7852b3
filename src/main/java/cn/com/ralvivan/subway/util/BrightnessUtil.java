/*
 * Reads and sets screen brightness on a 0–255 scale. The system level comes from Settings.System.
 * A single window's override goes through its layout params, which hold it as a 0–1 float.
 */
package cn.com.ralvivan.subway.util;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>
 *     屏幕亮度辅助
 * </p>
 */
public final class BrightnessUtil {
    private BrightnessUtil() {
        // Ignore.
    }

    /**
     * 获取系统屏幕亮度
     */
    public static int getBrightness(Context context) {
        int nowBrightnessValue = 0; //系统获取亮度值0~255
        try {
            // Any failure, such as the setting being absent, leaves the result at 0.
            nowBrightnessValue = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }
        return nowBrightnessValue;
    }

    /**
     * 设置Window亮度
     *
     * @param window     目标窗口
     * @param brightness 亮度值
     */
    public static void setWindowBrightness(@NonNull Window window,
                                           @IntRange(from = 0, to = 255) int brightness) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Scales to the 0–1 range, e.g. 128 becomes about 0.502.
            lp.screenBrightness = brightness / 255.0f;
            window.setAttributes(lp);
        }
    }

    /**
     * 获取Window亮度
     */
    public static int getWindowBrightness(Context context, Window window) {
        if (window == null) {
            return -1;
        } else {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A negative value means the window has no override and follows the system level, so
            // that level is read instead.
            if (lp.screenBrightness < 0) {
                return getBrightness(context);
            }
            // Truncates, so 0.5 gives 127 rather than 128.
            return (int) (lp.screenBrightness * 255);
        }

    }


}
