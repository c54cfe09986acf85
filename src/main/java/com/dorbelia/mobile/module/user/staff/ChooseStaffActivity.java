/*
 * Staff picker whose list is handled by a controller; the activity only builds the toolbar and
 * binds the controller's views. The add item opens the staff creation screen for a result. When
 * that screen returns any data, the controller reloads the staff list so the new entry can appear.
 */
package com.dorbelia.mobile.module.user.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.ChooseStaffController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class ChooseStaffActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        // Uses the shop picker's layout, which must contain the toolbar view bound above.
        return R.layout.activity_choose_shop;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initController();
    }

    private void initController() {
        ChooseStaffController controller = getController(ChooseStaffController.class);
        if(controller != null) {
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_stuff))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                // Only the item whose id matches the add icon resource starts the creation flow.
                if(item.getId() == R.mipmap.v26_icon_order_add) {
                    Intent intent = new Intent(ChooseStaffActivity.this, ShopownerEditActivity.class);
                    ActivityResultRequest.getInstance(ChooseStaffActivity.this).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
                            // Only a non-null result intent triggers the reload, and the result
                            // code is not checked. Backing out without data leaves the list as it
                            // was.
                            if(data != null) {
                                ChooseStaffController controller = getController(ChooseStaffController.class);
                                controller.refreshStaff();
                            }
                        }
                    });
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
