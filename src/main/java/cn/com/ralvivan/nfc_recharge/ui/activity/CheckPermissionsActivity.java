/*
 * Base for NFC screens that asks for the phone-state permission whenever the screen resumes, until
 * the user refuses once. Only the permissions still missing are requested. A single denial stops
 * further requests and shows a dialog that can open this app's system settings page.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import cn.com.ralvivan.permission.PermissionChecker;

import java.util.List;

/**
 * NFC页面的权限检查：充值确认要上送设备号，需要读取手机状态的权限。
 */
public abstract class CheckPermissionsActivity extends NFCBaseActivity {

    /**
     * Subclasses may replace this array; onResume checks whatever it holds.
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 用户拒绝后不再重复申请
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The system permission prompt pauses and resumes this activity. Once the user denies,
        // this flag stops onResume from asking again. Once the permission is granted, the missing
        // list is empty and nothing is asked.
        if (isNeedCheck) {
            List<String> lacks = new PermissionChecker(this).lacksPermissions(needPermissions);
            if (lacks.size() > 0) {
                ActivityCompat.requestPermissions(this, lacks.toArray(new String[lacks.size()]), PERMISSON_REQUESTCODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // One denied entry is enough to stop asking. An empty grantResults, sent when the
            // request is cancelled, leaves isNeedCheck true, so the next resume asks again.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // The flag lives in the instance, so a recreated activity starts asking again.
                    isNeedCheck = false;
                    showMissingPermissionDialog();
                    return;
                }
            }
        }
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI with this app's package name opens this app's details page in
                // system settings.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        // Cannot be dismissed by touching outside or pressing back; the user must pick one of the
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }
}
