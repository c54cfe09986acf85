/*
 * Pad attachment view that uses its own PadImageSourceHelper for picking and routes preview
 * results back into that helper. The helper is created lazily in ensurePicker, dropped on release,
 * and receives preview results only when their tag matches requestTag.
 */
package com.dorbelia.pad.module.common.imagepicket;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;

import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.zalvania.base.view.MZAttachmentView;

public class PadMZAttachmentView extends MZAttachmentView {
    /**
     * Kept separately from the superclass picker. It is null until ensurePicker runs and again
     * after release.
     */
    private PadImageSourceHelper pickerHelper2;

    public PadMZAttachmentView(Context context) {
        this(context, null);
    }

    public PadMZAttachmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadMZAttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        super.release();

        // Released after the superclass, so a later ensurePicker builds a fresh helper.
        if (pickerHelper2 != null) {
            pickerHelper2.release();
            pickerHelper2 = null;
        }
    }

    @Override
    protected void ensurePicker() {
        if (pickerHelper2 == null) {
            pickerHelper2 = new PadImageSourceHelper();
            pickerHelper2.init(activity, requestTag, this);
        }
    }

    @Override
    protected void openPreview(int position) {
        Intent intent = createPreviewIntent(activity, position);
        // Preview-only mode passes extra_can_delete as false.
        if (onlyShowImages) {
            intent.putExtra("extra_can_delete", false);
        }

        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // When there is no data, the tag check is skipped and the result still reaches the
                // helper. A missing tag counts as a mismatch, and that result is dropped.
                if (data != null) {
                    String tag = data.getStringExtra("extra_from_tag");
                    Log.e("ch_chtt", "--- tag == " + tag);
                    Log.e("ch_picker", "--- bind currentTag == " + requestTag + ", tag == " + tag);
                    if (!requestTag.equals(tag)) {
                        return;
                    }
                }
                if (pickerHelper2 != null) {
                    // Marked as waiting first, then forwarded with request code 101, which
                    // separates preview results from the 100 used for picks.
                    pickerHelper2.waitingForResult = true;
                    pickerHelper2.onActivityResult2(101, resultCode, data);
                }
            }
        });
    }

    @Override
    protected void pickImages(int limitCount) {
        // Requires ensurePicker to have run, since pickerHelper2 is not created here.
        pickerHelper2.showPickerDialog(limitCount);
    }
}
