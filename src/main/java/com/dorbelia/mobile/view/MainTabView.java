/*
 * A FrameLayout tab built from view_main_tab with an icon and two cloud images. Its background
 * comes from the tabDrawable attribute, and the clouds are hidden once the view is detached.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbelia.mobile.R;

public class MainTabView extends FrameLayout {


    private static final String TAG = MainTabView.class.getSimpleName();
    ImageView leftCloudIcon;
    ImageView rightCloudIcon;
    ImageView tabIcon;

    /**
     * Like the other constructors, this one inflates the layout, so the three icon fields are
     * set.
     */
    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_main_tab, this);
        leftCloudIcon = (ImageView) findViewById(R.id.iv_cloud_left);
        rightCloudIcon = (ImageView) findViewById(R.id.iv_cloud_right);
        tabIcon = (ImageView) findViewById(R.id.iv_tab_icon);
        // Reads MainTabView attributes using defStyleAttr. If tabDrawable is absent, getDrawable
        // returns null and the icon ends up with no background.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainTabView, defStyleAttr, 0);
        try {
            Drawable tabDrawable = ta.getDrawable(R.styleable.MainTabView_tabDrawable);
            tabIcon.setBackground(tabDrawable);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the drawable or
            // setting it throws.
            ta.recycle();
        }
    }

    public void hideCloudIcons() {
        // Any running animation is stopped before the icons go to GONE. onDetachedFromWindow
        // relies on this as well.
        leftCloudIcon.clearAnimation();
        rightCloudIcon.clearAnimation();
        leftCloudIcon.setVisibility(GONE);
        rightCloudIcon.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideCloudIcons();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
