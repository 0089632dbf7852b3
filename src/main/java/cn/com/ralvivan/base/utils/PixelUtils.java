/*
 * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 28.
 */
package cn.com.ralvivan.base.utils;

import android.content.Context;

/**
 * 像素换算
 */
public class PixelUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
