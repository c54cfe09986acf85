/*
 * Maps purchase receive and payment status codes to resource ids for their label text and color,
 * through static methods that keep no state.
 */
package com.dorbelia.pad.module.purchase.status;

public class PurchaseStatusResolver {

    /**
     * Unknown codes return 0, meaning no text resource. A null code throws NullPointerException,
     * because a switch on a String calls its hashCode.
     */
    public static int getReceivedStatusText(String receiveStatus) {
        switch (receiveStatus) {
            case "allReceived"://全部收货
                return 2131891084;
            case "partialReceived"://部分收货
                return 2131891528;
            case "unReceived"://未收货
                return 2131891939;
            case "stop"://终止
                return 2131891882;
        }
        return 0;
    }

    /**
     * Fully received and stopped orders share one color. Any other code gets a fallback color
     * rather than 0, unlike the text methods.
     */
    public static int getReceivedStatusColor(String receiveStatus) {
        switch (receiveStatus) {
            case "allReceived"://全部收货
            case "stop"://终止
                return 2131099720;
            case "partialReceived"://部分收货
                return 2131099733;
            case "unReceived"://未收货
                return 2131099789;
            default:
                return 2131099737;
        }
    }

    /**
     * Returns 0 for an unrecognized payment status, and passing 0 to a string lookup would fail,
     * so callers check the result first.
     */
    public static int getPaidStatusText(String payStatus) {
        switch (payStatus) {
            case "noPurchasePaid"://未结款
                return 2131891437;
            case "somePurchasePaid"://部分结款
                return 2131891693;
            case "allPurchasePaid"://全部结款
                return 2131891083;
            case "overchargePurchasePaid"://超额结款
                return 2131891500;
            default:
                return 0;
        }
    }

    /**
     * Each of the four payment states has its own color, and unrecognized codes get the same
     * fallback color that getReceivedStatusColor uses.
     */
    public static int getPaidStatusColor(String payStatus) {
        switch (payStatus) {
            case "noPurchasePaid"://未结款
                return 2131099789;
            case "somePurchasePaid"://部分结款
                return 2131099733;
            case "allPurchasePaid"://全部结款
                return 2131099720;
            case "overchargePurchasePaid"://超额结款
                return 2131099721;
            default:
                return 2131099737;
        }
    }
}
