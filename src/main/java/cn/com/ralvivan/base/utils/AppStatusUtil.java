/*
 * Static helpers that set status bar colour and text tone, decide whether a fixed orientation may
 * be applied, clear an activity's declared orientation through reflection, and read package
 * details. Version-dependent calls are skipped on older API levels, and package lookups return a
 * fallback when they fail.
 */
package cn.com.ralvivan.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 状态栏、屏幕方向与应用信息工具
 */
public class AppStatusUtil {

    /**
     * 设置状态栏文字颜色：isDark 为 true 时为深色文字（6.0 及以上）
     */
    public static void changeStatusBarTextColor(Activity activity, boolean isDark, int systemUiVisibilityOption) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            if (isDark) {
                // The caller's flags replace the current ones; the light-status-bar flag is added
                // only for dark text.
                decorView.setSystemUiVisibility(systemUiVisibilityOption | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(systemUiVisibilityOption);
            }
        }
    }

    /**
     * 修改状态栏背景色（5.0 及以上）
     */
    public static void modifyStatusbarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Android 8.0 上透明或浮动窗口的页面不能固定方向，此时返回 false
     */
    public static boolean isEnableFixedScreenOrientation(Activity activity) {
        // Only API 26 is excluded, and only for translucent or floating windows.
        return !(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity));
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Indexes follow the attribute array above; a missing attribute counts as false.
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return result;
    }

    /**
     * 取消页面声明的固定方向
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // Reads the activity's private mActivityInfo field by reflection; any failure, such as
            // the field being absent, is caught and reported as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            // Setting UNSPECIFIED removes the declared orientation from this activity's info.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Drawable getAppIconDrawable(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // null when the package's icon cannot be found.
        return null;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string, not null, when the lookup fails.
        return "";
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
