/*
 * Produces one device id string and caches it in a static field shared by every instance. The
 * first constructor call reads a saved id from private SharedPreferences. If none is saved, it
 * derives the id from ANDROID_ID or makes a random one, then saves it. Later constructor calls do
 * nothing, and getDeviceUuid only returns the cached string.
 */
package cn.com.ralvivan.orc_realname.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一识别号：由ANDROID_ID生成（取不到或为已知的重复值时随机生成），首次生成后保存，之后不变
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    // 部分设备共有的ANDROID_ID，不能用来区分设备
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * volatile makes the double-checked lock below publish the finished string to other threads;
     * null means not loaded yet.
     */
    private static volatile String uuid;

    public DeviceUuidFactory(Context context) {
        // The outer check skips locking once loaded. The inner check stops a second thread that
        // waited on the lock from reading preferences again.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    // A saved id always wins, so once written the id stays fixed even if
                    // ANDROID_ID later changes.
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
                            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields
                            // the same id after the saved copy is lost.
                            id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
                        } else {
                            // The random fallback differs on every call, which is why the id is
                            // persisted right after.
                            id = UUID.randomUUID().toString();
                        }
                        // apply writes in the background, but the id is assigned to the static
                        // field regardless, so this process uses it at once.
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    uuid = id;
                }
            }
        }
    }

    /**
     * The result is non-null once any instance has been constructed, because every branch above
     * sets a non-empty id.
     */
    public String getDeviceUuid() {
        return uuid;
    }
}
