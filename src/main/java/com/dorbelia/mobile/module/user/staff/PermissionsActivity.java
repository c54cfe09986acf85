/*
 * Permissions screen configured entirely from intent extras: the role key, the title, a
 * serializable permission map and the custom and submit flags. The toolbar shows the title and,
 * depending on those flags, a save item. Tapping save asks the controller to submit the
 * permissions.
 */
package com.dorbelia.mobile.module.user.staff;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.PermissionsController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.Map;

public class PermissionsActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permissions;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        bindIntentArgs();
    }

    /**
     * Views are bound first, so the controller receives the extras after its views exist.
     */
    private void bindIntentArgs() {
        PermissionsController controller = getController(PermissionsController.class);
        if(controller != null) {
            controller.bindViews();
            controller.setRoleType(getIntent().getStringExtra("key"));
            controller.setTitlePrefix(getIntent().getStringExtra("title"));
            // The raw Map cast is unchecked, and a missing data extra passes null.
            controller.setPermissionTypes((Map) getIntent().getSerializableExtra("data"));
            controller.setCustom(getIntent().getBooleanExtra("custom", false));
            controller.setSubmit(getIntent().getBooleanExtra("submit", false));
        }
    }


    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(getIntent().getStringExtra("title")));

                // Save appears when custom is false, or when custom and submit are both true. For
                // example, custom=true with submit=false gives a title-only toolbar.
                if (!getIntent().getBooleanExtra("custom", false)) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                } else {
                    if (getIntent().getBooleanExtra("submit", false)) {
                        toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                    }
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                // The save action is matched by the save icon resource; tapping the title item
                // does nothing.
                if(item.getId() == R.mipmap.v26_icon_order_goods_save) {
                    PermissionsController controller = getController(PermissionsController.class);
                    controller.submitPermissions();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
