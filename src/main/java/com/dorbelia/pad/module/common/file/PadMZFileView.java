/*
 * Attachment file view for the pad that swaps in PadFileChooseHelper as its picker. The
 * constructors chain down to the three-argument super constructor with null attributes and style
 * 0.
 */
package com.dorbelia.pad.module.common.file;

import android.content.Context;
import android.util.AttributeSet;

import com.zalvania.base.view.MZFileView;

public class PadMZFileView extends MZFileView {
    public PadMZFileView(Context context) {
        this(context, null);
    }

    public PadMZFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadMZFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void ensurePicker() {
        // Created lazily and only once; init binds it to the view's activity, fileKey and this
        // view as the callback target.
        if (picker == null) {
            picker = new PadFileChooseHelper();
            picker.init(activity, fileKey, this);
        }
    }
}
