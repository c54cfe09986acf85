package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorbelia.mobile.R;

/**
 * Small corner tip on a settings card telling whether the scanner it stands for is connected:
 * green "connected" or red "not connected".
 */
public class AngleTipView extends AppCompatTextView {

    public AngleTipView(Context context) {
        this(context, null);
    }

    public AngleTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setTextColor(0xFFFFFFFF);
        setConnected(false);
    }

    public void setConnected(boolean connected) {
        setText(connected ? R.string.str_qsscan_connect : R.string.str_qsscan_not_connect);
        setBackgroundColor(getResources().getColor(connected ? R.color.green_button : R.color.color_FD4447));
    }
}
