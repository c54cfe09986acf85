/*
 * Lifecycle delegate for a fragment, parallel to the activity one. When the fragment is a
 * PageContainer, onCreate registers it on the event bus, gives it the app component taken from its
 * activity and adds its page modules as observers of the fragment's lifecycle. onDestroy then
 * unregisters it and clears the references. It also binds ButterKnife views when given a view and
 * releases that binding in unbindViews; the other callbacks are empty.
 */
package com.zalvania.base.frame.base.lifecycle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.frame.base.Page;
import com.zalvania.base.frame.base.PageContainer;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.EventBusHelper;

import java.util.Map;

public class FragmentLifecycleImpl implements FragmentLifecycle {

    private Fragment fragment;
    private PageContainer host;
    private Map<String, Page> modules;
    private Unbinder unbinder;

    public FragmentLifecycleImpl(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof PageContainer) {
            host = (PageContainer) fragment;
        }
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated onCreate from registering the same fragment
        // twice.
        if (host != null && !EventBusHelper.getInstance().isRegistered(fragment)) {
            EventBusHelper.getInstance().register(fragment);
        }
        // The component is looked up through getActivity, which returns the activity only while
        // the fragment is attached.
        AppComponent appComponent = AppUtils.getAppComponent(fragment.getActivity());
        if (host != null) {
            host.setAppComponent(appComponent);
            this.modules = host.getPages();
        }
        // 将实现了 LifecycleObserver 的页面模块交给宿主的 Lifecycle
        if (fragment != null && fragment instanceof LifecycleOwner && modules != null && modules.size() != 0) {
            for (Map.Entry<String, Page> entry : modules.entrySet()) {
                Page value = entry.getValue();
                if (value instanceof LifecycleObserver) {
                    fragment.getLifecycle().addObserver((LifecycleObserver) value);
                }
            }
        }
    }

    @Override
    public boolean isAttached() {
        // Returns false after onDestroy has nulled the fragment, and also while the fragment is
        // not added.
        return fragment != null&&fragment.isAdded();
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        // A null view skips binding and keeps whatever unbinder was stored before, possibly none.
        if (view != null) {
            this.unbinder = ButterKnife.bind(fragment, view);
        }
    }

    @Override
    public void unbindViews() {
        // Skips when nothing was bound or ButterKnife returned its empty unbinder. unbinder is not
        // reset afterwards, so a repeat call reaches unbind again and the IllegalStateException
        // from clearing twice is printed and swallowed.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }


    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Uses the same host check as onCreate, so only container fragments are unregistered;
        // modules and unbinder are left as they are.
        if (host != null) {
            EventBusHelper.getInstance().unregister(this.fragment);
        }
        this.fragment = null;
        this.host = null;
    }
}
