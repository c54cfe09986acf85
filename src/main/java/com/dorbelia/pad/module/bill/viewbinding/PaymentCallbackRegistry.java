/*
 * Holds one process-wide map from payment objects to Runnable callbacks. Adding a callback
 * replaces any earlier callback under the same key. Removing a key then reruns every callback that
 * remains.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;

import java.util.HashMap;
import java.util.Map;

public class PaymentCallbackRegistry {
    private static PaymentCallbackRegistry instance;
    /**
     * A HashMap, so key matching follows PadBillAdapterPayment's equals and hashCode, and the
     * order in which callbacks run is unspecified.
     */
    private final Map<PadBillAdapterPayment, Runnable> callbacks = new HashMap<>();

    private PaymentCallbackRegistry() {}

    public static PaymentCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (PaymentCallbackRegistry.class) {

                if (instance == null) {
                    instance = new PaymentCallbackRegistry();
                }
            }
        }
        return instance;
    }

    public void addCallback(PadBillAdapterPayment key, Runnable callback) {
        // A null callback is ignored, leaving any existing entry for that key in place.
        if (callback != null) {
            this.callbacks.put(key, callback);
        }
    }

    public void runCallbacks() {
        // A callback must not add or remove entries while this loop runs, since changing a HashMap
        // during iteration throws ConcurrentModificationException.
        for (Map.Entry<PadBillAdapterPayment, Runnable> entry : this.callbacks.entrySet()) {
            entry.getValue().run();
        }
    }

    public void removeCallback(PadBillAdapterPayment key) {
        this.callbacks.remove(key);
        // The remaining callbacks run even if the key was absent and nothing was removed.
        this.runCallbacks();
    }
}
