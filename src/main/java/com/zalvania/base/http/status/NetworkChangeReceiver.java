/*
 * Keeps the network type read on the last connectivity broadcast and reports whether the device is
 * on line, first to the NetStateNotifier singleton and then to each registered observer that
 * implements NetStateNotifier.NetStateListener. getNetType gives MOBILE until the first broadcast
 * arrives.
 */
package com.zalvania.base.http.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvania.base.http.status.type.NetType;
import com.zalvania.base.observer.network.NetStateNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows connectivity broadcasts: keeps the current network type and reports each change of
 * being on line to NetStateNotifier and to the registered objects that listen for it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetType netType = NetType.MOBILE;

    /**
     * Holds any object, but only those implementing NetStateListener are called; the rest are kept
     * and skipped. CopyOnWriteArrayList lets register and unregister run while onReceive iterates.
     */
    private final List<Object> observers = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Each broadcast re-reads the state, so a repeated broadcast reports the same value again.
        netType = readNetType(context);
        boolean connected = netType != NetType.NONE;
        NetStateNotifier.getInstance().notifyNetState(connected);
        for (Object observer : observers) {
            if (observer instanceof NetStateNotifier.NetStateListener) {
                ((NetStateNotifier.NetStateListener) observer).onNetStateChanged(connected);
            }
        }
    }

    private static NetType readNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network or one not connected gives NONE; any
        // connected type other than Wi-Fi counts as MOBILE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public NetType getNetType() {
        return netType;
    }

    public void register(Object object) {
        observers.add(object);
    }

    public void unregister(Object object) {
        observers.remove(object);
    }
}
