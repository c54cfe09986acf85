package com.zalvania.base.widget.view.image;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * The full-screen image view: shows an ImageSource and lets the user pinch and double-tap to zoom
 * (the served PhotoView does the zooming).
 */
public class SubsamplingScaleImageView extends PhotoView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageSource source) {
        if (source.getUri() != null) {
            setImageURI(source.getUri());
        } else {
            setImageResource(source.getResource());
        }
    }
}
