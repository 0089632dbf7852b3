/*
 * Requests runtime permissions through a headless RequestFragment attached to the calling
 * activity. requestPermission first gets the permissions not yet granted from PermissionChecker.
 * If none are missing, or the OS is older than Android M, it reports success at once. Otherwise it
 * finds or adds the fragment by tag, runs pending transactions so it is attached, and requests
 * only the missing permissions. The grant result comes back in the fragment's
 * onRequestPermissionsResult, which calls the listener.
 */
package cn.com.ralvivan.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/**
 * 申请运行时权限：全部已授予或用户全部同意时回调 onGrantSuccess，有任一被拒绝则不回调。
 * 结果通过挂在页面上的无界面 Fragment 接收，调用方页面无需处理 onRequestPermissionsResult。
 */
public class PermissionHelper {

    private static final String FRAGMENT_TAG = "cn.com.ralvivan.permission.PermissionHelper";
    private static final int REQUEST_CODE = 0x3A1;

    public interface GrantPermissionListener {
        void onGrantSuccess();
    }

    public static void requestPermission(Activity activity, List<String> permissions, GrantPermissionListener listener) {
        List<String> lacks = new PermissionChecker(activity).lacksPermissions(permissions.toArray(new String[permissions.size()]));
        // Before Android M permissions are granted at install time, so success is reported even
        // when lacks is not empty.
        if (lacks.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onGrantSuccess();
            }
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        // Looking the fragment up by tag reuses one fragment per activity across repeated calls
        // instead of stacking new ones.
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitAllowingStateLoss lets the add go through after the activity saved its state.
            // executePendingTransactions attaches the fragment now, before requestPermissions
            // needs it attached.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        // Only the missing permissions are requested, and any listener from an earlier unfinished
        // request on this fragment is replaced.
        fragment.request(lacks.toArray(new String[lacks.size()]), listener);
    }

    public static class RequestFragment extends Fragment {

        private GrantPermissionListener listener;

        void request(String[] permissions, GrantPermissionListener listener) {
            this.listener = listener;
            // Fragment.requestPermissions exists from Android M; the early return in
            // requestPermission keeps older versions from reaching it.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results carrying other request codes are ignored, so the stored listener survives
            // them.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, as Android delivers when the request is interrupted, counts
            // as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The listener is cleared before the callback, so each request fires it at most once,
            // and a denial still clears it.
            GrantPermissionListener l = listener;
            listener = null;
            if (granted && l != null) {
                l.onGrantSuccess();
            }
        }
    }
}
