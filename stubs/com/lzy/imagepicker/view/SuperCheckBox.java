// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: a check box that plays the click sound on toggle.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SuperCheckBox extends AppCompatCheckBox {
    public SuperCheckBox(Context context) {
        super(context);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!handled) playSoundEffect(android.view.SoundEffectConstants.CLICK);
        return handled;
    }
}
