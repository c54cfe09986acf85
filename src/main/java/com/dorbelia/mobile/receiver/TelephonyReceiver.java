/*
 * Turns phone call-state changes into EventBus events. When the phone goes idle it posts a resume
 * event, and when a call is off-hook it posts a telephony event, both tagged TYPE_ORDER. Ringing
 * is only logged. Each broadcast replaces the registered listener, so just one is active at a
 * time.
 */
package com.dorbelia.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zalvania.base.bus.EventObject;
import com.zalvania.base.widget.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a new call-state listener on each broadcast it receives, first unregistering
 * the one registered before.
 */
public class TelephonyReceiver extends BroadcastReceiver {
    /**
     * Static so that a later broadcast, even one handled by another receiver instance, can
     * unregister the listener registered before it.
     */
    private static PhoneStateListener sCallStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (sCallStateListener != null) {
            // LISTEN_NONE stops callbacks to the old listener before it is replaced.
            tm.listen(sCallStateListener, PhoneStateListener.LISTEN_NONE);
        }
        sCallStateListener = new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state){
                    case TelephonyManager.CALL_STATE_IDLE:
                        try {
                            // A resume event means idle; an IllegalStateException from posting is
                            // printed and the listener keeps running.
                            EventBus.getDefault().post(new EventObject("resume", "TYPE_ORDER"));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        try {
                            // Off-hook posts a telephony event with the same TYPE_ORDER tag.
                            EventBus.getDefault().post(new EventObject("telephony", "TYPE_ORDER"));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        try {
                            // Ringing only logs the incoming number and posts no event.
                            LogUtils.logTaggedEvent("来电话了", incomingNumber);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Registers for call-state changes only.
        tm.listen(sCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
