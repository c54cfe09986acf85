// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: previews the given images; with "extra_can_delete" (default
// true) the shown image can be deleted; the app's "activity_image_preview" layout is used when it has one. Back hands the remaining
// images over (result 1005, "extra_image_items").
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;

public class ImagePreviewDelActivity extends ImagePreviewBaseActivity implements View.OnClickListener {
    protected boolean isCanDelete;
    protected boolean isCanEdit;
    protected View mBtnDel;

    /** The app's own preview layout ("activity_image_preview", which overrides the library's) when it has one. */
    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("activity_image_preview", "layout", getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanDelete = getIntent().getBooleanExtra("extra_can_delete", true);
        isCanEdit = getIntent().getBooleanExtra("extra_can_edit", false);
        mBtnDel = findViewByName("btn_del");
        if (mBtnDel == null && topBarButtons != null) {
            TextView del = new TextView(this);
            del.setText("Delete");
            del.setTextColor(0xFFFFFFFF);
            del.setPadding(24, 24, 24, 24);
            topBarButtons.addView(del);
            mBtnDel = del;
        }
        if (mBtnDel != null) {
            mBtnDel.setVisibility(isCanDelete ? View.VISIBLE : View.GONE);
            mBtnDel.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnDel && isCanDelete) {
            new AlertDialog.Builder(this)
                    .setMessage("Delete this image?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> deleteCurrent())
                    .show();
        }
    }

    protected void deleteCurrent() {
        if (mImageItems.isEmpty()) return;
        mImageItems.remove(mCurrentPosition);
        if (mImageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        mCurrentPosition = Math.min(mCurrentPosition, mImageItems.size() - 1);
        mAdapter.setData(mImageItems);
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
