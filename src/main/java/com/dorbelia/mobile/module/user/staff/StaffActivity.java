/*
 * Staff list screen that wires a toolbar and two controllers onto its layout. On setup it builds
 * the toolbar menus, then has the filter-bar controller and the staff controller bind their views.
 * The search menu opens a blur search dialog prefilled with the username held in the
 * StaffViewModel page query, and the entered text goes back to StaffController.searchByUsername.
 * The add menu, when the user holds create permission, opens StaffEditActivity for a result and
 * reloads the list if the result carries data. Leaving the screen posts an access log entry.
 */
package com.dorbelia.mobile.module.user.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.staff.controller.StaffController;
import com.dorbelia.mobile.module.user.staff.controller.StaffFilterBarController;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 员工列表页
 */
public class StaffActivity extends BaseSupportActivity implements Tag {

    /**
     * Bound by ButterKnife from R.id.toolbar; setupToolbar dereferences it, so binding must have
     * happened before initData2 runs.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Setup hook of the base activity: the toolbar is configured first, then the controllers bind
     * to views of the activity_staff layout returned by getLayoutId.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setupToolbar();
        initControllers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff;
    }

    /**
     * Each controller is bound only when getController returns one; a missing controller is
     * skipped rather than throwing.
     */
    private void initControllers() {
        StaffFilterBarController filterBarController = getController(StaffFilterBarController.class);
        if (filterBarController != null) {
            filterBarController.bindViews();
        }
        StaffController staffController = getController(StaffController.class);
        if (staffController != null) {
            staffController.bindViews();
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Three menus: a titled one of type 1 and two icon menus of type 2 for search and
                // add; onMenuClick tells the icons apart by comparing the menu id with these icon
                // resources.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.me_company_stuff))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_sale_search))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_add));

                return true;
            }

            // Returns true for every tap, including menus that match neither branch, such as the
            // title.
            @Override
            public boolean onMenuClick(View v, ToolbarMenu item) {
                if (item.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchDialog();
                } else if (item.getId() == R.mipmap.v26_icon_order_add) {
                    // Opens the editor only when baseUserCreate(true) grants create permission;
                    // otherwise the tap does nothing here.
                    if (UserPermissionManager.getInstance().baseUserCreate(true)) {
                        // The intent carries no key_user_id extra, so StaffEditActivity reads 0
                        // and runs in create mode with the create title.
                        Intent intent = new Intent(StaffActivity.this, StaffEditActivity.class);
                        ActivityResultRequest.getInstance(StaffActivity.this)
                                .startForResult(intent, new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // A null result intent leaves the list as it is; only a result
                                // that carries data triggers reloadList on StaffController.
                                if (data != null) {
                                    StaffController staffController = getController(StaffController.class);
                                    staffController.reloadList();
                                }
                            }
                        });
                    }
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * The dialog's initial text is the username in StaffController's StaffViewModel page query, so
     * it opens with whatever that query currently holds; configure only sets the hint text.
     */
    private void showSearchDialog() {
        DialogFactory.showBlurSearchDialog(this, new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String searchStr) {
                StaffController controller = getController(StaffController.class);
                controller.searchByUsername(searchStr);
            }

            @Override
            public void configure(Context context, DialogBuilder builder) {
                builder.setHint(context.getString(R.string.please_enter_user_name));
            }

        }, getController(StaffController.class).getController(StaffViewModel.class).getPageQuery().getUsername()).show();
    }

    @Override
    public void onDestroy() {
        // The access log is posted with the current time and the page title string, before
        // super.onDestroy runs.
        AccessLogHelper.postAccessLog(this, System.currentTimeMillis(), getString(R.string.me_company_stuff), "\u7f16\u8f91", 22L);
        super.onDestroy();
    }
}
