// Stand-in for the e-social-security SDK's LogUtils: writes to the Android log.
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "essc";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
