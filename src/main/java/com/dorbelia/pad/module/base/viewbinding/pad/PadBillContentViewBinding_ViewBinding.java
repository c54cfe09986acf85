/*
 * Binds and releases the two optional views of PadBillContentViewBinding. The constructor looks
 * each one up by id in the source view and leaves the field null when the layout lacks it. unbind
 * clears both fields and this object's own reference.
 */
package com.dorbelia.pad.module.base.viewbinding.pad;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadBillContentViewBinding_ViewBinding implements Unbinder {

    private PadBillContentViewBinding binding;

    public PadBillContentViewBinding_ViewBinding(PadBillContentViewBinding binding,
                                                 View source) {
        this.binding = binding;
        binding.vPager =Utils.findOptionalViewAsType(source, R.id.vPager, "field 'vPager'",
                ViewPager.class);
        binding.rl_sale_container =Utils.findOptionalViewAsType
                (source, R.id.rl_sale_container, "field 'rl_sale_container'", RelativeLayout
                        .class);
    }

    @Override
    public void unbind() {
        PadBillContentViewBinding binding = this.binding;
        // A second unbind fails with IllegalStateException because the first call cleared the
        // reference.
        if (binding == null) throw new IllegalStateException("Bindings already cleared.");
        this.binding = null;
        binding.vPager = null;
        binding.rl_sale_container = null;
    }
}
