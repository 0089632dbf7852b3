package cn.com.ralvivan.about_login;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity now in front, e.g. a third-party sign-in page that dialogs must be shown on.
 * setCurrentActivity is to be called from the activity lifecycle callbacks (onActivityResumed).
 */
public class MyActivityManager {

    private static final MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return sCurrentActivityWeakRef != null ? sCurrentActivityWeakRef.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
