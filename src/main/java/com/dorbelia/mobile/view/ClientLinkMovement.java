package com.dorbelia.mobile.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of a bill's client name: a tap on the name (the finger lifted on the text view)
 * reaches the callback, which opens the client choice. One instance is shared; the screen that
 * shows sets its callback.
 */
public class ClientLinkMovement extends LinkMovementMethod {

    public interface ClientClickCallback {
        void onClientClick();
    }

    private static ClientLinkMovement instance;

    private ClientClickCallback callback;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new ClientLinkMovement();
        }
        return instance;
    }

    public void setCallback(ClientClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && callback != null) {
            callback.onClientClick();
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
