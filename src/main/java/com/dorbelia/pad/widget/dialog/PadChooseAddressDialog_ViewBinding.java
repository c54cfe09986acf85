/*
 * Binds PadChooseAddressDialog's toolbar field from the content view and clears it again on
 * unbind.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadChooseAddressDialog_ViewBinding implements Unbinder {
	private PadChooseAddressDialog target;

	public PadChooseAddressDialog_ViewBinding(PadChooseAddressDialog target, View source) {
		this.target = target;

		// This is a required lookup, so a layout without R.id.toolbar fails here and not later in
		// setupToolbar.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
	}

	@Override
	public void unbind() {
		PadChooseAddressDialog target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
	}
}
