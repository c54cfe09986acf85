/*
 * Role create/edit screen whose toolbar follows controller state. The role passed in the item
 * extra goes to the controller, which calls back to rebuild the toolbar. Each rebuild re-runs
 * apply, which picks the title from isNewRole and shows save only while isSubmittable is true. On
 * a successful save the screen returns refresh=true with RESULT_OK. Pressing back with unsaved
 * changes asks for confirmation first.
 */
package com.dorbelia.mobile.module.user.staff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.RoleEditController;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class RoleEditActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_edit;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initController();
    }

    private void initController() {
        RoleEditController controller = getController(RoleEditController.class);
        if(controller != null) {
            // Role data and the callback are set before bindViews, so the controller has both when
            // it binds; a missing item extra passes null.
            controller.setRoleData((RoleVO) getIntent().getSerializableExtra("item"));
            controller.setResultCallback(new Observer<Boolean>() {
                // The Boolean value is ignored; any change only re-runs apply, so the title and
                // save item follow the controller.
                @Override
                public void onChanged(final Boolean o) {
                    //仅rebuild！！！
                    toolbar.rebuild();
                }
            });
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // A new role is titled with the role manager string, an existing one with the role
                // authority string.
                if (RoleEditActivity.this.getController(RoleEditController.class).isNewRole()) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.role_manager));
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.me_role_authority));
                }
                if (RoleEditActivity.this.getController(RoleEditController.class).isSubmittable()) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                // The back item goes through onBackPressed, so the unsaved-changes check also
                // covers the toolbar arrow.
                if(item.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                    return false;
                }
                if(item.getId() == R.mipmap.v26_icon_order_goods_save) {
                    getController(RoleEditController.class).save(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean o) {
                            // A null or false result keeps the screen open with the edits in
                            // place.
                            if(o != null && o) {
                                Intent intent = new Intent();
                                intent.putExtra("refresh", true);
                                RoleEditActivity.this.setResult(Activity.RESULT_OK, intent);
                                RoleEditActivity.this.finish();
                            }
                        }
                    });
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void onBackPressed() {
        RoleEditController controller = getController(RoleEditController.class);
        // When there are changes, the dialog's listener calls finish directly and does not go
        // through super.onBackPressed.
        if(controller.isModified()) {
            MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    finish();
                }
            }, getString(R.string.tip_no_save_info)).show();
        } else {
            super.onBackPressed();
        }
    }
}
