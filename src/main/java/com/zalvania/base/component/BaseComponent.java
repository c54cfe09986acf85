package com.zalvania.base.component;

import android.app.Activity;

/**
 * A screen helper bound to one activity: attached to it (attach, attachActivity or an init that
 * calls onAttach), and let go by release, which detaches it.
 */
public abstract class BaseComponent {
    protected Activity activity;

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public void onDetach() {
        this.activity = null;
    }

    public void attach(Activity activity) {
        onAttach(activity);
    }

    public void attachActivity(Activity activity) {
        onAttach(activity);
    }

    /** Ends the set-up chain and hands the component back as its own type. */
    @SuppressWarnings("unchecked")
    public <T extends BaseComponent> T build() {
        return (T) this;
    }

    public void release() {
        onDetach();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }
}
