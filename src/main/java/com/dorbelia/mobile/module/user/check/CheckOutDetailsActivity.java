/*
 * Shows the add-check-out screen by building a toolbar with a single title menu and then letting
 * the header and details controllers bind their views. Both controllers are fetched by class from
 * the base activity. Menu clicks are consumed without any action.
 */
package com.dorbelia.mobile.module.user.check;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.controller.CheckOutDetailsController;
import com.dorbelia.mobile.module.user.check.controller.CheckOutDetailsHeaderController;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class CheckOutDetailsActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_out_details;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        refreshControllers();
    }

    /**
     * The header controller binds before the details controller, and either one is skipped when
     * getController returns null.
     */
    private void refreshControllers() {
        CheckOutDetailsHeaderController controller = getController(CheckOutDetailsHeaderController.class);
        if(controller != null) {
            controller.bindViews();
        }

        CheckOutDetailsController detailsController = getController(CheckOutDetailsController.class);
        if(detailsController != null) {
            detailsController.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.add_check_out));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {

                // Returns true without doing anything, so no toolbar click leads anywhere from
                // this screen.
                return true;
            }
        });
        toolbar.build();
    }
}
