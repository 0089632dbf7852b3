// Stand-in for the lazy-sms library's SmsObserver: watches the SMS store and hands the code of the newest inbox message that passes the filter to the callback.
package com.robin.lazy.sms;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class SmsObserver extends ContentObserver {

    private static final Uri SMS = Uri.parse("content://sms");
    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    private final Activity activity;
    private final SmsResponseCallback callback;
    private final VerificationCodeSmsFilter filter;

    public SmsObserver(Activity activity, SmsResponseCallback callback, VerificationCodeSmsFilter filter) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
        this.callback = callback;
        this.filter = filter;
    }

    public void registerSMSObserver() {
        activity.getContentResolver().registerContentObserver(SMS, true, this);
    }

    public void unregisterSMSObserver() {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(INBOX, new String[]{"address", "body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String code = filter.filter(cursor.getString(0), cursor.getString(1));
                if (code != null) {
                    callback.onCallbackSmsContent(code);
                }
            }
        } catch (SecurityException e) {
            // Without the SMS permission nothing can be read; the user types the code.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
