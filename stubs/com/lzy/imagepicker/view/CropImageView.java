// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: the crop frame's shape; the picker crops the centre of the
// image to the frame's proportions (ImagePicker.crop).
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
