// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: previews the picker's images with a check box to (un)select
// each; confirmSelected hands the selection back (result 1004), back returns 1005.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.SuperCheckBox;

import java.util.ArrayList;

public class ImagePreviewActivity extends ImagePreviewBaseActivity {
    protected boolean isOrigin;
    protected SuperCheckBox mCbCheck;
    protected Button mBtnOk;
    protected View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrigin = getIntent().getBooleanExtra("isOrigin", false);
        mCbCheck = findViewByName("cb_check");
        mBtnOk = findViewByName("btn_ok");
        bottomBar = findViewByName("bottom_bar");
        // Without the app's own cb_check view, a bottom bar with a select box and a Done button is
        // built in code; the library's preview also offers an original-size box, which is absent
        // here.
        if (mCbCheck == null) {
            LinearLayout bar = new LinearLayout(this);
            bar.setBackgroundColor(0x88000000);
            mCbCheck = new SuperCheckBox(this);
            mCbCheck.setText("Select");
            bar.addView(mCbCheck);
            mBtnOk = new Button(this);
            mBtnOk.setText("Done");
            bar.addView(mBtnOk);
            bottomBar = bar;
            if (content instanceof FrameLayout) {
                ((FrameLayout) content).addView(bar, new FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
            }
        }
        if (bottomBar == null) bottomBar = mCbCheck;
        if (mBtnOk != null) mBtnOk.setOnClickListener(v -> confirmSelected());
        mCbCheck.setOnClickListener(v -> toggleCurrent());
        onPageShown(mCurrentPosition);
    }

    private void toggleCurrent() {
        if (mImageItems.isEmpty()) return;
        ImageItem item = mImageItems.get(mCurrentPosition);
        boolean add = !imagePicker.isSelect(item);
        if (add && imagePicker.getSelectImageCount() >= imagePicker.getSelectLimit()) {
            showToast("At most " + imagePicker.getSelectLimit() + " images");
            mCbCheck.setChecked(false);
            return;
        }
        imagePicker.addSelectedImageItem(mCurrentPosition, item, add);
        mCbCheck.setChecked(add);
    }

    @Override
    protected void onPageShown(int position) {
        if (mCbCheck != null && position < mImageItems.size()) {
            mCbCheck.setChecked(imagePicker.isSelect(mImageItems.get(position)));
        }
    }

    /** The selection goes back to the grid (result 1004). */
    protected void confirmSelected() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(imagePicker.getSelectedImages()));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("isOrigin", isOrigin);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
