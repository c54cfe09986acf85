/*
 * Offers two choices, camera and photo, in a centred, dimmed dialog. Tapping either one reports
 * the choice to the optional ImageChooseListener and then dismisses the dialog. setListener
 * returns the dialog so it can be chained after construction, and it works any time before a tap
 * because the listener field is read when the click happens.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

public class PadImageChooseDialog extends BaseDialog {

    @BindView(R.id.tv_camera)
    AppCompatTextView tvCamera;
    @BindView(R.id.tv_photo)
    AppCompatTextView tvPhoto;


    private ImageChooseListener listener;

    private DialogBuilder builder;

    public PadImageChooseDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    public PadImageChooseDialog setListener(ImageChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentReady(View view) {
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap still dismisses the dialog.
                if (listener != null)
                    listener.onCameraSelected();
                dismiss();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPhotoSelected();
                dismiss();
            }
        });
    }

    @Override
    protected DialogConfig createConfig() {
        // dip2px turns the 400 dp width into pixels for the current screen density.
        return new DialogConfig()
                .setWidth(DensityUtils.dip2px(getContext(), 400))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pop_image_source;
    }


    /**
     * Receives which option was tapped; exactly one method is called per tap, before the dialog is
     * dismissed.
     */
    public interface ImageChooseListener {
        void onCameraSelected();

        void onPhotoSelected();
    }
}
