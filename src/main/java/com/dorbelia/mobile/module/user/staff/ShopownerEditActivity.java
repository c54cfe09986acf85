/*
 * Staff creation screen with a fixed title and a save item. The controller binds and owns the
 * form, and tapping save asks it to submit. The activity sets no result itself.
 */
package com.dorbelia.mobile.module.user.staff;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.ShopownerEditController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class ShopownerEditActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        // Uses the staff edit layout, which must contain the toolbar view bound above.
        return R.layout.activity_staff_edit;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initController();
    }

    private void initController() {
        ShopownerEditController controller = getController(ShopownerEditController.class);
        if(controller != null) {
            // The form's views are bound only if getController finds a controller.
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.create_stuff))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                if(item.getId() == R.mipmap.v26_icon_order_goods_save) {
                    // Only the save icon item triggers submission; tapping the title item does
                    // nothing.
                    getController(ShopownerEditController.class).submit();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
