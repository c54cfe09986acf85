/*
 * Process-wide holder that listens for connectivity broadcasts. init2 saves the Application and
 * registers the shared NetworkChangeReceiver for CONNECTIVITY_ACTION. Net type queries and
 * register/unregister all delegate to that receiver, which exists from construction, so objects
 * can register before init2, but no broadcasts arrive until init2 runs.
 */
package com.zalvania.base.http.status;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zalvania.base.http.status.type.NetType;

import java.util.Objects;

public class NetworkMonitor {

    private static volatile NetworkMonitor instance;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    private Application application;
    private NetworkChangeReceiver receiver = new NetworkChangeReceiver();

    /**
     * Throws NullPointerException with the given message until init2 has stored an Application.
     */
    public Application getApplication() {
        Objects.requireNonNull(application, "Please call first NetworkManager.getDefault().init()");
        return application;
    }

    public NetType getNetType() {
        return receiver.getNetType();
    }

    @SuppressLint("MissingPermission")
    public synchronized void init2(Application application) {
        this.application = application;

        //register receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        application.registerReceiver(receiver, filter);
    }

    public void register(Object object) {
        receiver.register(object);
    }

    public void unregister(Object object) {
        receiver.unregister(object);
    }
}
