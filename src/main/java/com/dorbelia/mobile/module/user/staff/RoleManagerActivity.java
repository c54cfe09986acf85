/*
 * Role list screen. The controller loads the roles and reports status changes through a listener
 * that rebuilds the toolbar, which shows a create item only while isCanCreate is true. Create
 * opens the role editor for a result. The roles reload only if the editor returns refresh=true,
 * which it does after a successful save.
 */
package com.dorbelia.mobile.module.user.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.RoleManagerController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class RoleManagerActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_manager;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        initController();
    }

    private void initController() {
        RoleManagerController controller = getController(RoleManagerController.class);
        if(controller != null) {
            // The listener is registered before bindViews. The Boolean it receives is ignored and
            // only triggers a rebuild.
            controller.setStatusListener(new Observer<Boolean>() {
                @Override
                public void onChanged(final Boolean o) {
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
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.role_manager));
                // The create item depends on controller state, so it can appear or disappear on
                // each rebuild.
                if(getController(RoleManagerController.class).isCanCreate()) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.str_create).setTextSize(15));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                // The create item is matched by its string resource id.
                if(item.getId() == R.string.str_create) {
                    Intent intent = new Intent(RoleManagerActivity.this, RoleEditActivity.class);
                    ActivityResultRequest.getInstance(RoleManagerActivity.this).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
                            // A cancelled editor, or a result without refresh, leaves the list
                            // unchanged; the result code itself is not checked.
                            if (null != data && data.getBooleanExtra("refresh", false)) {
                                RoleManagerController roleManagerController = getController(RoleManagerController.class);
                                roleManagerController.loadRoles();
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
