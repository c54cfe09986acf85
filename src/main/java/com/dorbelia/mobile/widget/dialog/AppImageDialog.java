/*
 * Shows one image in a centered, wrap-content dialog over a dimmed background, loaded with Glide
 * from the builder's message value; tapping the image closes the dialog.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

public class AppImageDialog extends BaseDialog {

    @BindView(R.id.imageView)
    AppCompatImageView imageView;

    private DialogBuilder builder;

    public AppImageDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public void onContentReady(View parentView) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getMessage serves as the image source here, so the builder must carry a value Glide can
        // load, such as a URL or a file path. The request is bound to the dialog's context.
        Glide.with(context).load(builder.getMessage()).into(imageView);
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig()
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_image;
    }
}
