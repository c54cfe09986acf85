/*
 * Fluent holder for navigation settings: target activity, fragment, container, destination,
 * NavOptions, a finish-current flag and an argument Bundle. Each setter stores its value and
 * returns the builder for chaining, and the getters read the values back.
 */
package com.zalvania.base.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;

public class NavigationBuilder {

    private Activity activity;
    private Fragment fragment;
    /**
     * Defaults to 0 until setContainerId is called, as destinationId does until setDestinationId.
     */
    private int containerId;
    private int destinationId;
    private NavOptions navOptions;
    /**
     * Starts true. setContainerId, setNavOptions and setDestinationId clear it, while the
     * activity, fragment and finish setters leave it alone, so it stays true only when none of
     * those three was called.
     */
    private boolean useDefault = true;
    private boolean finishCurrent = false;
    /**
     * Created with the builder so getBundle never returns null and arguments can be added to it
     * directly.
     */
    private Bundle bundle = new Bundle();

    public static NavigationBuilder create() {
        return new NavigationBuilder();
    }

    public Activity getActivity() {
        return activity;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getContainerId() {
        return containerId;
    }


    public Fragment getFragment() {
        return fragment;
    }

    public NavOptions getNavOptions() {
        return navOptions;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public boolean isFinishCurrent() {
        return finishCurrent;
    }

    public boolean isUseDefault() {
        return useDefault;
    }

    public NavigationBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * @param finishCurrent 默认：false
     */
    public NavigationBuilder setFinishCurrent(boolean finishCurrent) {
        this.finishCurrent = finishCurrent;
        return this;
    }


    public NavigationBuilder setContainerId(int containerId) {
        this.containerId = containerId;
        this.useDefault = false;
        return this;
    }

    public NavigationBuilder setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }


    public NavigationBuilder setNavOptions(NavOptions navOptions) {
        this.navOptions = navOptions;
        this.useDefault = false;
        return this;
    }

    public NavigationBuilder setDestinationId(int destinationId) {
        this.destinationId = destinationId;
        this.useDefault = false;
        return this;
    }

}
