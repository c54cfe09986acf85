/*
 * Pad preview that lets the user delete the current image after a confirmation dialog. It shows
 * the delete control only when isCanDelete is set and refreshes the pager and count title after
 * each removal. It leaves the screen once the list is empty, and the pad title mirrors mTitleCount
 * through a text watcher.
 */
package com.dorbelia.pad.module.common.imagepicket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

public class PadImagePreviewDelActivity extends ImagePreviewDelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCanDelete comes from the superclass. Visibility is the only gate, since the click
        // listener is attached regardless.
        if (isCanDelete) {
            findViewById(R.id.ll_top_right2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_top_right2).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_top_right2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed here runs only when the user confirms the alert, whose
                // message asks whether to delete this photo.
                MessageDialogFactory.newAlertDialog(PadImagePreviewDelActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index from the list the adapter shows, so the adapter is
                        // refreshed in both branches below.
                        mImageItems.remove(mCurrentPosition);
                        //没有图片了，直接关闭
                        if (mImageItems.size() > 0) {
                            mAdapter.setData(mImageItems);
                            mAdapter.notifyDataSetChanged();
                            // The count keeps the current index, e.g. deleting the first of three
                            // images at index 0 shows position 1 of 2.
                            mTitleCount.setText(getString(R.string.preview_image_count, (mCurrentPosition + 1), mImageItems.size()));
                        } else {
                            mAdapter.notifyDataSetChanged();
                            onBackPressed();
                        }
                    }
                }, "要删除这张照片吗").show();

            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        // Copies the current count once, because the watcher below only sees later changes.
        tv_title.setText(mTitleCount.getText());
        mTitleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextView tv = findViewById(R.id.tv_title);
                tv.setText(s);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pad_activity_image_preview;
    }

    /**
     * Empty overrides turn off the superclass status-bar and single-tap behaviour.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onImageSingleTap() {
    }
}
