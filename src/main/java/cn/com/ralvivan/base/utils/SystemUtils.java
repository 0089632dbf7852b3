/*
 * Decides whether a package is running by exact match against running process names.
 */
package cn.com.ralvivan.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 指定包名的应用是否有正在运行的进程
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list is treated as no running process.
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Only a process named exactly after the package matches; a process such as
            // "pkg:remote" does not.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
