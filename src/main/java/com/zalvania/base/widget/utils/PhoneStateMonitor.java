/*
 * Keeps a process-wide record of the phone call state and forwards each change to listeners. init
 * must run with the Application to register the internal PhoneStateListener with TelephonyManager;
 * after that, each call-state callback stores the state, logs it, notifies the single listener set
 * through setCallStateListener, then each non-null entry in the listeners list.
 */
package com.zalvania.base.widget.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class PhoneStateMonitor {
    private Application application;
    private CallStateListener callStateListener;
    private List<CallStateListener> listeners;
    /**
     * volatile plus the second null check inside the lock means getInstance creates at most one
     * instance across threads.
     */
    private volatile static PhoneStateMonitor instance;
    /**
     * Starts at 0, which equals TelephonyManager.CALL_STATE_IDLE, so a replay before any callback
     * reports idle.
     */
    private int callState = 0;

    public PhoneStateMonitor() {
        listeners = new ArrayList<>();
    }

    public static PhoneStateMonitor getInstance() {
        if (instance == null) {
            synchronized (PhoneStateMonitor.class) {
                if (instance == null) {
                    instance = new PhoneStateMonitor();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public synchronized void init(Application application) {
        this.application = application;
        TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


    public void setCallStateListener(CallStateListener callStateListener, boolean enableLast) {
        this.callStateListener = callStateListener;
        // With enableLast the new listener immediately receives the last stored state on the
        // caller's thread; setting a listener replaces the previous one, and null clears it.
        if (enableLast && callStateListener != null) {
            callStateListener.onStateChanged(callState);
        }
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Stored before notifying so that later setCallStateListener replays see this state.
            callState = state;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtils.logInfo("TelephonyManager.CALL_STATE_IDLE " + incomingNumber);
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtils.logInfo("TelephonyManager.CALL_STATE_RINGING " + incomingNumber);
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtils.logInfo("TelephonyManager.CALL_STATE_OFFHOOK " + incomingNumber);
                    break;

            }
            if (callStateListener != null) {
                callStateListener.onStateChanged(state);
            }
            if (listeners != null) {
                for (CallStateListener listener : listeners) {
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    public interface CallStateListener {
        void onStateChanged(int state);
    }
}
