package com.zalvania.base.frame.base;

import android.app.Activity;

import com.zalvania.base.widget.utils.ToastUtils;

/**
 * What a repository hands back to the screen that asked: the screen (host) that shows loading,
 * messages and closes, or a text (content) to show. The factory names are the callers' many
 * names for the same two forms.
 */
public class Message {

    public Object content;

    private Object host;

    private Message(Object host, Object content) {
        this.host = host;
        this.content = content;
    }

    /** A text when given one, else the host. */
    public static Message obtain(Object hostOrText) {
        return hostOrText instanceof CharSequence ? text(String.valueOf(hostOrText)) : from(hostOrText);
    }

    public static Message of(Object hostOrText) {
        return obtain(hostOrText);
    }

    public static Message text(String text) {
        return new Message(null, text);
    }

    public static Message fromText(String text) {
        return text(text);
    }

    public static Message ofText(String text) {
        return text(text);
    }

    public static Message create(Object hostOrText) {
        return obtain(hostOrText);
    }

    public static Message from(Object host) {
        return new Message(host, null);
    }

    public static Message ofHost(Object host) {
        return from(host);
    }

    public static Message fromHost(Object host) {
        return from(host);
    }

    public ActivityCallbacks getHost() {
        return host instanceof ActivityCallbacks ? (ActivityCallbacks) host : null;
    }

    public View getView() {
        return new View();
    }

    /** The host's screen operations, for whichever kind of host it is. */
    public class View {

        /** The host's root (its activity, fragment or dialog), or the host itself. */
        public Object getRoot() {
            return host instanceof ActivityCallbacks ? ((ActivityCallbacks) host).getRoot() : host;
        }

        public void showLoading() {
            if (host instanceof BaseSupportActivity) {
                ((BaseSupportActivity) host).onStart2();
            }
        }

        public void hideLoading() {
            if (host instanceof BaseSupportActivity) {
                ((BaseSupportActivity) host).onListUpdated();
            }
        }

        public void dismissLoading() {
            hideLoading();
        }

        public void showMessage(Message message) {
            if (host instanceof ActivityCallbacks) {
                ((ActivityCallbacks) host).showMessage(message);
            } else if (message != null && message.content != null) {
                ToastUtils.showToast(String.valueOf(message.content));
            }
        }

        public void onBackPressed() {
            if (host instanceof ActivityCallbacks) {
                ((ActivityCallbacks) host).onBackPressed2();
            } else if (host instanceof Activity) {
                ((Activity) host).onBackPressed();
            }
        }

        /** The host's onBackPressed2 (its loading indicator) where it has one. */
        public void onBackPressed2() {
            if (host instanceof ActivityCallbacks) {
                ((ActivityCallbacks) host).onBackPressed2();
            } else {
                showLoading();
            }
        }

        public void onFinishRequested() {
            if (host instanceof ActivityCallbacks) {
                ((ActivityCallbacks) host).onFinishRequested();
            } else if (host instanceof Activity) {
                ((Activity) host).finish();
            }
        }
    }
}
