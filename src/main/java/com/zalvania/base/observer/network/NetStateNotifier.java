/*
 * Process-wide singleton that passes a connected or disconnected flag to its listeners, in the
 * order they were added, on the caller's thread.
 */
package com.zalvania.base.observer.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device goes on or off line (NetworkChangeReceiver reports it).
 */
public class NetStateNotifier {

    private static final NetStateNotifier INSTANCE = new NetStateNotifier();

    private final List<NetStateListener> listeners = new CopyOnWriteArrayList<>();

    public static NetStateNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * A listener added twice is called twice, and one added during notifyNetState is not called in
     * that round.
     */
    public void addListener(NetStateListener listener) {
        listeners.add(listener);
    }

    public void notifyNetState(boolean isConnected) {
        for (NetStateListener listener : listeners) {
            listener.onNetStateChanged(isConnected);
        }
    }

    public interface NetStateListener {
        void onNetStateChanged(boolean isConnected);
    }
}
