/*
 * Binds a view delegate to either an activity or a fragment's view and runs ButterKnife injection
 * against it. It keeps the activity, fragment and context for later use. getLayoutId, initView,
 * loadData and handleEvent do nothing here and are for subclasses to fill in. bindActivity or
 * bindFragment must run before unbind or getString, because those use the unbinder and context
 * that binding sets. unbind clears activity and fragment but leaves context in place.
 */
package com.zalvania.base.delegate;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.inject.binding.provider.ActivityProvider;
import com.zalvania.base.util.CallOnceGuard;

public class BaseViewDelegate implements ActivityProvider {

    protected Activity activity;
    protected Fragment fragment;
    protected Context context;
    protected CallOnceGuard helper = new CallOnceGuard();
    protected Unbinder unbinder;

    public int getLayoutId() {
        return 0;
    }

    public void initView(View view) {
    }

    public void loadData() {
    }

    @Override
    public Activity getActivity() {
        return activity;
    }


    public BaseViewDelegate bindActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // A layout id of 0 leaves the activity's content as it is; setContentView has to come
        // before bind so the views ButterKnife looks up already exist.
        if (getLayoutId() != 0)
            this.getActivity().setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this, activity);
        return this;
    }

    public <T> void handleEvent(T p) {
    }

    public BaseViewDelegate bindFragment(Fragment fragment, View view) {
        this.fragment = fragment;
        // The context is the fragment's host activity, which is null when the fragment is not
        // attached.
        this.context = fragment.getActivity();
        unbinder = ButterKnife.bind(this, view);
        return this;
    }

    public void unbind() {
        unbinder.unbind();
        activity = null;
        fragment = null;
    }

    /**
     * Resolves through context, which both bindActivity and bindFragment set.
     */
    public String getString3(int id, Object... objects) {
        return context.getString(id, objects);
    }

    /** The name the delegates call. */
    public String getString(int id, Object... objects) {
        return getString3(id, objects);
    }
}
