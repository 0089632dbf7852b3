// Stand-in for the e-social-security SDK's AndPermission: a runtime-permission request that grants at once.
package essclib.esscpermission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static AndPermission with(Activity activity) {
        return new AndPermission();
    }

    public Runtime runtime() {
        return new Runtime();
    }

    public static class Runtime {

        private final List<String> permissions = new ArrayList<String>();
        private Action granted;

        public Runtime permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Runtime onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        /**
         * The denied action is dropped, and start reports every permission as granted at once
         * without asking the user, unlike AndPermission, which requests them.
         */
        public Runtime onDenied(Action denied) {
            return this;
        }

        public void start() {
            if (granted != null) {
                granted.onAction(permissions);
            }
        }
    }
}
