/*
 * Reports which of the requested runtime permissions the app does not hold, checking each one
 * through ContextCompat against the application context.
 */
package cn.com.ralvivan.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查
 */
public class PermissionChecker {

    private Context context;

    public PermissionChecker(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not retained.
        this.context = context.getApplicationContext();
    }

    /**
     * 判断是否缺少权限
     */
    public List<String> lacksPermissions(String... permissions) {
        // The result keeps the argument order and any duplicates, and it is empty when every
        // permission is granted or none is given.
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                needRequestPermissonList.add(permission);
            }
        }
        return needRequestPermissonList;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
