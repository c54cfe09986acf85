/*
 * Controller base that binds the subclass's view-annotated fields to an activity's views with
 * ButterKnife and exposes that activity as an ActivityProvider. bind must be called before
 * release, because release unbinds through the stored Unbinder and then drops the activity
 * reference.
 */
package com.dorbelia.mobile.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.inject.binding.provider.ActivityProvider;

public class BindableController<T extends ControllerView>
        implements ActivityProvider {

	protected T model;

	protected Fragment fragment;

	protected Activity activity;

	protected Unbinder unbinder;

	protected String tag;

	public BindableController(T model) {
		this.model = model;
		this.tag = getClass().getSimpleName();
	}


	public BindableController bind(Activity activity) {
		this.activity = activity;
		this.unbinder = ButterKnife.bind(this, activity);
		return this;
	}


	@Override
	public Activity getActivity() {
		return activity;
	}

	public void release() {
		unbinder.unbind();
		activity = null;
		fragment = null;
	}

}
