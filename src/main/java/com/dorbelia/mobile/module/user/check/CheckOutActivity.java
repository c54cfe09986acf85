/*
 * Shows a check-out screen whose content comes from two controllers, a header controller and a
 * list controller, each looked up by class from the base activity. Setup first configures and
 * builds the toolbar, then lets each controller that is found bind its views. The toolbar's search
 * action opens a blur search dialog and passes the entered key to the header controller. Its add
 * action starts CheckOutDetailsActivity for a result, and the list controller reloads its data
 * only when that result carries an Intent.
 */
package com.dorbelia.mobile.module.user.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.controller.CheckOutController;
import com.dorbelia.mobile.module.user.check.controller.CheckOutHeaderController;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class CheckOutActivity extends BaseSupportActivity implements Tag {

    /**
     * Bound by ButterKnife from R.id.toolbar; initToolbar uses it without a null check, so binding
     * has to be done before initData2 runs.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_out;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        refreshControllers();
    }

    /**
     * A controller that getController cannot supply comes back as null and is skipped, so the
     * screen still opens with only one of the two present.
     */
    private void refreshControllers() {
        CheckOutHeaderController checkOutHeaderController = getController(CheckOutHeaderController.class);
        if (checkOutHeaderController != null) {
            checkOutHeaderController.bindViews();
        }

        CheckOutController checkOutController = getController(CheckOutController.class);
        if (checkOutController != null) {
            checkOutController.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Adds one title menu and two icon menus; onMenuClick tells the icon menus apart
                // by comparing getId() with these same icon resource ids.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.check_out))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_sale_search))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchDialog();
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_order_add) {
                    Intent intent = new Intent(CheckOutActivity.this, CheckOutDetailsActivity.class);
                    // The result comes back through the ActivityResultRequest callback instead of
                    // this activity's own onActivityResult, so no request code is tracked here.
                    ActivityResultRequest.getInstance(CheckOutActivity.this).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            // Only a result that carries an Intent triggers a reload; when the
                            // details screen closes with no data, the list is left as it is.
                            if(data != null) {
                                CheckOutController controller = getController(CheckOutController.class);
                                controller.refreshData();
                            }
                        }
                    });

                }

                return true;
            }
        });
        toolbar.build();
    }

    private void showSearchDialog() {
        // Each key the user submits goes unchanged to the header controller, and configure only
        // sets the hint text shown in the dialog.
        DialogFactory.showBlurSearchDialog(this, new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String searchKey) {
                CheckOutHeaderController controller = getController(CheckOutHeaderController.class);
                controller.search(searchKey);
            }

            @Override
            public void configure(Context context, DialogBuilder dialogBuilder) {
                dialogBuilder.setHint(context.getString(R.string.please_enter_check_out_name));
            }
        }, "").show();
    }
}
