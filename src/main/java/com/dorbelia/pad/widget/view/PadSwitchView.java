/*
 * Image-based on/off switch that handles its own clicks: each click flips checked, swaps between
 * two image resources and, through updateChecked, notifies the OnSwitchListener.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class PadSwitchView extends AppCompatImageView implements View.OnClickListener {
    private boolean checked = false;
    private boolean enabled = true;
    private OnSwitchListener switchListener;

    public interface OnSwitchListener {
        void onSwitch(boolean checked);
    }

    public PadSwitchView(Context context) {
        this(context, null);
    }

    public PadSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called so the view listens to its own clicks; a later setOnClickListener call
        // on this view would replace this listener.
        super.setOnClickListener(this);
        setChecked(false);
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Passing false for triggerListener lets callers set the state silently; with true, the
     * listener fires even when the value did not change.
     */
    public void updateChecked(boolean checked, boolean triggerListener) {
        this.checked = checked;
        if (checked) {
            super.setImageResource(2131231382);
        } else {
            super.setImageResource(2131231383);
        }
        if (this.switchListener != null && triggerListener) {
            this.switchListener.onSwitch(checked);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * enabled blocks toggling only when a listener is set; without a listener, every click flips
     * the state.
     */
    public void onClick(View view) {
        if (this.switchListener == null) {
            setChecked(!this.checked);
        } else if (this.enabled) {
            setChecked(!this.checked);
        }
    }

    public void setChecked(boolean checked) {
        updateChecked(checked, true);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }
}
