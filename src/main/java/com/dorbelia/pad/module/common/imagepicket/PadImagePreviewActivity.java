/*
 * Pad preview of picked images that hides the library's bottom bar and uses a top-right control to
 * confirm the selection. The title text is copied from mTitleCount at creation and kept in sync by
 * a text watcher, so count changes made by the superclass show in the pad title.
 */
package com.dorbelia.pad.module.common.imagepicket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.dorbelia.pad.R;

public class PadImagePreviewActivity extends ImagePreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomBar.setVisibility(View.GONE);
        // The confirm control is made visible only when at least one image is selected, though its
        // click listener is attached in either case.
        if (imagePicker.getSelectImageCount() > 0) {
            findViewById(R.id.ll_top_right).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelected();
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
     * This and onImageSingleTap are empty overrides, so the superclass status-bar styling and
     * single-tap handling do not run.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onImageSingleTap() {
    }
}
