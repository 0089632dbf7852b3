/*
 * Reports whether the device has a connected active network, and turns connectivity broadcasts
 * into onConnected or onDisconnected calls on a subclass of the nested receiver. Callers pair
 * registerReceiver with unregisterReceiver, using the same Context and receiver. Each broadcast
 * re-reads the state through isConnected rather than taking it from the intent's extras.
 */
package cn.com.ralvivan.base.biz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态监听
 */
public class Connectivity {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both end in false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void registerReceiver(Context context, ConnectivityChangeReceiver receiver) {
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can be called with the
        // current state as soon as it is registered.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterReceiver(Context context, ConnectivityChangeReceiver receiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each call must match an earlier registerReceiver.
        context.unregisterReceiver(receiver);
    }

    /**
     * 网络连上或断开时回调
     */
    public static abstract class ConnectivityChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored. Because the state is queried fresh, each matching
            // broadcast leads to exactly one of the two callbacks.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (isConnected(context)) {
                    onConnected();
                } else {
                    onDisconnected();
                }
            }
        }

        protected abstract void onConnected();

        protected abstract void onDisconnected();
    }
}
