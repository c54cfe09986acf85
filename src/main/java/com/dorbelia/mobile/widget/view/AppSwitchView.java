/*
 * An image-based on/off switch that swaps between a checked drawable and a normal drawable and
 * reports changes to one SwitchListener. Taps toggle the state through setChecked, which always
 * notifies the listener, while updateChecked lets a caller set the state without a callback. The
 * enabled flag blocks taps only while a listener is registered.
 */
package com.dorbelia.mobile.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalvania.base.R;

public class AppSwitchView extends AppCompatImageView implements View.OnClickListener {

    private boolean checked = false;
    private SwitchListener switchListener;
    /**
     * This flag is kept apart from View's own enabled state: setEnabled and isEnabled read and
     * write only this field.
     */
    private boolean enabled = true;

    public AppSwitchView(Context context) {
        this(context, null);
    }

    public AppSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
        // No listener exists yet, so this first call only sets the normal image.
        setChecked(false);
    }

    public void updateChecked(boolean checked, boolean broadcasting) {
        this.checked = checked;
        if (checked) {
            super.setImageResource(R.drawable.pad_ic_switch_checked);
        } else {
            super.setImageResource(R.drawable.pad_ic_switch_normal);
        }
        // When broadcasting is false, the image and state change but the listener is not called.
        if (switchListener != null && broadcasting){
            switchListener.onSwitchChanged(checked);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onClick(View v) {
        // With no listener the switch toggles even when disabled.
        if (switchListener != null) {
            if (enabled) {
                setChecked(!checked);
            }
        } else {
            setChecked(!checked);
        }
    }

    public void setChecked(boolean checked) {
        updateChecked(checked, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
    }

    public interface SwitchListener {
        void onSwitchChanged(boolean checked);
    }

}
