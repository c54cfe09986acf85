/*
 * Builds a banner in code, an icon followed by a message that the network is unavailable. Its
 * visibility is set once in the constructor: visible only if NetworkMonitor reports no network at
 * that moment, and hidden when shielded. It registers with the monitor when attached to a window
 * and unregisters when detached, so the monitor only holds the view while it is on screen.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalvania.base.R;
import com.zalvania.base.http.status.NetworkMonitor;
import com.zalvania.base.http.status.type.NetType;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * 网络不可用
 *
 *
 */
public class NetworkStatusView extends LinearLayout {

    private boolean shielded = false;

    public NetworkStatusView(Context context) {
        this(context, null);
    }

    public NetworkStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView(context);
        if (!shielded) {
            if (NetworkMonitor.getInstance().getNetType() == NetType.NONE) {
                this.setVisibility(VISIBLE);
            } else {
                this.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * The icon is added first, so it sits left of the text. The text gets a fixed height of 30dp
     * and a 6dp left margin, both converted to pixels for the current screen.
     */
    private void setUpView(Context context) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundColor(context.getResources().getColor(R.color.color_FFEBEF));
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setImageResource(R.drawable.ic_network_status_view);
        this.addView(imageView);

        AppCompatTextView tv = new AppCompatTextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 30));
        params.leftMargin = DensityUtils.dpToPx(getContext(), 6);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv.setText(context.getString(R.string.the_network_is_unavailable_please_check_network_settings));
        this.addView(tv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow; re-attaching the
        // view registers it again.
        NetworkMonitor.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NetworkMonitor.getInstance().unregister(this);
    }


    public void setShield(boolean shielded) {
        this.shielded = shielded;
    }
}
