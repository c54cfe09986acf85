/*
 * Pad version of the image grid picker that swaps in its own layout, an eight-column grid, a
 * toolbar with back and cancel entries, and pad item layouts. The original-image checkbox is
 * relabelled as select all and, when checked, shows the total byte size of the current selection.
 * Each selection change recolours the preview, confirm and checkbox controls.
 */
package com.dorbelia.pad.module.common.imagepicket;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.SuperCheckBox;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class PadImageGridActivity extends ImageGridActivity {
    /**
     * Reuses the layout's cb_origin checkbox; it is assigned in onCreate after the superclass and
     * toolbar setup.
     */
    private SuperCheckBox selectAllCheckBox;
    private void initToolbar() {
        BaseToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            public boolean buildToolbar(BaseToolbar toolbarAdapter) {
                // Menu ids 1 and 2 carry the back and cancel titles.
                toolbarAdapter.addMenu(ToolbarMenu.build(1).setResTitle(R.string.service_btn_back))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.service_btn_cancel));
                return true;
            }

            @Override
            public boolean handleMenuClick(View v, ToolbarMenu t) {
                // Cancel finishes and falls through to return true, and the back-icon id finishes
                // and returns false. Any other id leaves the screen open and returns true.
                switch (v.getId()) {
                    case R.string.service_btn_cancel:
                        finish();
                        break;
                    case R.drawable.pad_toolbar_ic_back:
                        finish();
                        return false;
                }

                return true;
            }
        });
        toolbar.rebuild();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns cropping off for images picked from this grid.
        imagePicker.setCrop(false);
        initToolbar();

        selectAllCheckBox = (SuperCheckBox) findViewById(com.dorbelia.pad.R.id.cb_origin);
        selectAllCheckBox.setText(getString(R.string.action_select_all));
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Sums the size field of every selected image, e.g. 1,000 and 2,500 bytes give
                    // 3,500, then formats the total for the label. The total reflects the
                    // selection at the moment of checking.
                    long selectedImagesSize = 0;
                    for (ImageItem item : imagePicker.getSelectedImages()) {
                        selectedImagesSize += item.size;
                    }
                    String size = Formatter.formatFileSize(PadImageGridActivity.this, selectedImagesSize);
                    // isOrigin is the superclass flag this checkbox drives; the label is updated
                    // alongside it.
                    isOrigin = true;
                    selectAllCheckBox.setText(getString(R.string.action_select_all_size, size));
                } else {
                    isOrigin = false;
                    selectAllCheckBox.setText(getString(R.string.action_select_all));
                }
            }
        });
        // The listener is attached first, so if isOrigin is already true this call changes the
        // checked state and runs the listener, which fills in the size label.
        selectAllCheckBox.setChecked(isOrigin);
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        super.onImageSelected(position, item, isAdd);
        // Runs after the superclass update, so these texts and colours replace whatever it set.
        mBtnPre.setText(getResources().getString(R.string.order_preview_btn));
        mBtnOk.setText(R.string.action_confirm);
        // Any selection gives the confirm button its active background and colour. An empty
        // selection greys out preview, confirm and the checkbox.
        if (imagePicker.getSelectImageCount() > 0) {
            mBtnOk.setBackgroundResource(R.drawable.corners_rectangle_yw_bg);
            mBtnOk.setTextColor(getResources().getColor(R.color.basic_172bf2));
            mBtnPre.setTextColor(getResources().getColor(R.color.color_999999));
            // Null-checked so the recolouring is skipped if the checkbox has not been assigned
            // yet.
            if (null != selectAllCheckBox) {
                selectAllCheckBox.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } else {
            mBtnPre.setTextColor(getResources().getColor(R.color.color_cccccc));
            mBtnOk.setBackgroundResource(R.drawable.corners_rectangular_hui_bg);
            mBtnOk.setTextColor(getResources().getColor(R.color.cyl_white_color));
            if (null != selectAllCheckBox) {
                selectAllCheckBox.setTextColor(getResources().getColor(R.color.color_cccccc));
            }
        }
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> folders) {
        super.onImagesLoaded(folders);
        // Set after the superclass has handled the loaded folders, replacing the camera and grid
        // item layouts with pad versions.
        mRecyclerAdapter.setmCameraLayoutId(R.layout.item_image_camera);
        mRecyclerAdapter.setmItemLayoutId(R.layout.item_image_grid_image_new);
    }

    @Override
    protected int getColumnCount() {
        // Number of columns in the image grid.
        return 8;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pad_activity_image_grid;
    }
}
