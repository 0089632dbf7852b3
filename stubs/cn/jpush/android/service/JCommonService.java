// Stand-in for the JPush SDK's JCommonService: there is no push server here; a push handed to the service (an intent with a JPush action and its extras, as the push channel delivers it) is passed on to the app's receivers as a broadcast, as the SDK does.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith("cn.jpush.android.intent.")) {
            sendBroadcast(new Intent(intent.getAction()).putExtras(intent).setPackage(getPackageName()));
        }
        return START_NOT_STICKY;
    }
}
