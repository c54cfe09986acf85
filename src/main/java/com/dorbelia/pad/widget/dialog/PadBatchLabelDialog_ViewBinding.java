/*
 * Binds PadBatchLabelDialog's title and tag views and routes both buttons to its onClick. unbind
 * reverses every assignment and listener. Each lookup is a required one, so a layout missing any
 * of these ids fails during binding.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.TagsEditText;

public class PadBatchLabelDialog_ViewBinding implements Unbinder {
	private PadBatchLabelDialog target;

	private View view2131296550;
	private View view2131296598;

	public PadBatchLabelDialog_ViewBinding(final PadBatchLabelDialog target, View source) {
		this.target = target;

		View view;
		// The string arguments only name the field or method for the error raised when a view is
		// missing.
		target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", AppCompatTextView.class);
		target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TagsEditText.class);
		view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
		view2131296550 = view;
		// DebouncingOnClickListener drops a rapid repeat click, so confirm cannot fire onClick
		// twice in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
		view2131296598 = view;
		// Confirm shares the same onClick as cancel, and the target tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because the first call nulls target.
		PadBatchLabelDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txvTitle = null;
		target.tags = null;

		// Clearing the listeners removes the anonymous classes' references to the dialog.
		view2131296550.setOnClickListener(null);
		view2131296550 = null;
		view2131296598.setOnClickListener(null);
		view2131296598 = null;
	}
}
