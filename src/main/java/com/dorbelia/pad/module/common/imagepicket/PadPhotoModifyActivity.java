/*
 * Reuses ShowImageActivityTest with a pad layout and a back control that simply finishes. It hides
 * the delete, edit and add controls when editing is disallowed.
 */
package com.dorbelia.pad.module.common.imagepicket;

import android.view.View;

import com.dorbelia.mobile.activity.product.ShowImageActivityTest;
import com.dorbelia.pad.R;

public class PadPhotoModifyActivity extends ShowImageActivityTest {

    @Override
    protected void initView() {
        super.initView();

        // Editable by default; only an explicit false isCanEdit extra hides the three controls.
        boolean ok = getIntent().getBooleanExtra("isCanEdit", true);
        if (!ok) {
            tv_delete.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId7() {
        return R.layout.pad_activity_pic_modify;
    }
}
