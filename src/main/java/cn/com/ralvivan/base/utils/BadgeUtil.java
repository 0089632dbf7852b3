/*
 * Sends the badge-count broadcast naming this app's launcher activity, for launchers that listen
 * for it; it does nothing when the app has no launch intent or component.
 */
package cn.com.ralvivan.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发送启动器通用的角标广播。
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count, int iconResId) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName componentName = launchIntent.getComponent();
        if (componentName == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0, e.g. -3 becomes 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", componentName.getPackageName());
        intent.putExtra("badge_count_class_name", componentName.getClassName());
        context.sendBroadcast(intent);
    }
}
