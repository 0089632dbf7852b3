// Stand-in for the e-social-security SDK's Permission: named groups of Android permissions.
package essclib.esscpermission.runtime;

public final class Permission {

    public static final class Group {
        public static final String[] CAMERA = new String[]{"android.permission.CAMERA"};
    }
}
