/*
 * Each time the activity resumes, asks at runtime for whichever location, storage and phone-state
 * permissions are still missing. It stops once the system delivers a result for this class's
 * request code. From then on this activity instance no longer asks, whether the user granted or
 * denied.
 */
package cn.com.ralvivan.base.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.permission.PermissionChecker;

import java.util.List;

/**
 * 进入页面时检查定位、存储等必要权限，缺少时向用户申请。
 */
public abstract class NewCheckPermissionsActivity extends NBSMKPageBaseActivity {

    /**
     * This array is protected and not final, so a subclass can replace it before onResume runs to
     * change what is requested.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 申请过一次后不再重复申请
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = new PermissionChecker(this).lacksPermissions(permissions);
        // An empty list means everything is already granted. No dialog is shown and isNeedCheck
        // stays true, so the next resume checks again.
        if (needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            isNeedCheck = false;
        }
    }
}
