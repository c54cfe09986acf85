// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: pages through images ("extra_image_items" from
// "selected_image_position"; otherwise the current selection), with a "n/m" title.
package com.lzy.imagepicker.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

public abstract class ImagePreviewBaseActivity extends ImageBaseActivity {
    protected ImagePicker imagePicker;
    protected ArrayList<ImageItem> mImageItems;
    protected int mCurrentPosition;
    protected TextView mTitleCount;
    protected ArrayList<ImageItem> selectedImages;
    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;
    protected View topBar;
    protected View content;
    protected LinearLayout topBarButtons;
    protected boolean isFromItems;
    protected String fromTag;

    /** An app layout for this screen (0: built in code). */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        isFromItems = getIntent().getBooleanExtra(ImagePicker.EXTRA_FROM_ITEMS, false);
        fromTag = getIntent().getStringExtra("extra_from_tag");
        // The intent's list is used whenever it is present, and the from-items flag read above is
        // not consulted; with no list, the current selection is shown, whereas the library shows
        // the current folder's images unless that flag is set.
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mImageItems = items != null ? items : new ArrayList<>(imagePicker.getSelectedImages());
        selectedImages = imagePicker.getSelectedImages();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            mViewPager = findFirst(content, ViewPager.class);
            mTitleCount = findViewByName("tv_des");
            topBar = findViewByName("top_bar");
            View back = findViewByName("btn_back");
            if (back != null) back.setOnClickListener(v -> onBackPressed());
            if (mViewPager == null && content instanceof ViewGroup) {
                // an app layout without a pager: the pager fills the rest of it
                mViewPager = new ViewPagerFixed(this);
                ViewGroup.LayoutParams params = content instanceof LinearLayout
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup) content).addView(mViewPager, params);
            }
        }
        // With no app layout, or no pager found or added, the whole screen is built in code rather
        // than inflated as in the library.
        if (mViewPager == null) buildViews();
        if (mTitleCount == null) mTitleCount = new TextView(this);
        setStatusBar();
        mAdapter = new ImagePageAdapter(this, mImageItems);
        mAdapter.setPhotoViewClickListener((view, x, y) -> onImageSingleTap());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
                onPageShown(position);
            }
        });
        updateTitle();
    }

    private void buildViews() {
        FrameLayout root = new FrameLayout(this);
        mViewPager = new ViewPagerFixed(this);
        root.addView(mViewPager, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0x88000000);
        TextView back = new TextView(this);
        back.setText("<");
        back.setTextColor(0xFFFFFFFF);
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back);
        mTitleCount = new TextView(this);
        mTitleCount.setTextColor(0xFFFFFFFF);
        bar.addView(mTitleCount, new LinearLayout.LayoutParams(0, -2, 1));
        topBarButtons = bar;
        topBar = bar;
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2));
        content = root;
        setContentView(root);
    }

    protected void updateTitle() {
        mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    /** Called when the pager shows another image. */
    protected void onPageShown(int position) {
    }

    /** A tap on the image shows or hides the bars. */
    public void onImageSingleTap() {
        if (topBar != null) topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
