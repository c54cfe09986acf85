/*
 * Shop picker that reads its setup from the launching intent and hands it to a controller, which
 * owns the list and the checked state. initData2 configures the toolbar first, then passes the
 * intent extras to the controller. In multi mode a save item appears. Tapping it returns the
 * controller's checked shops as a serializable extra with RESULT_OK and closes the screen.
 */
package com.dorbelia.mobile.module.user.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.controller.ChooseShopController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseShopActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_shop;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initToolbar();
        bindIntentArgs();
    }

    /**
     * apply runs on each rebuild, and it reads the intent every time, so the menu follows the
     * launching extras.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.choose_shop));
                // key_multi defaults to false, so the save icon is added only when the caller
                // asked for several shops.
                if(getIntent().getBooleanExtra("key_multi", false)) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_goods_save));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View anchor, ToolbarMenu item) {
                // Only the item whose id equals the save icon resource returns a result; any other
                // tap does nothing.
                if(item.getId() == R.mipmap.v26_icon_order_goods_save) {
                    Intent data = new Intent();
                    // The cast selects the Serializable overload of putExtra; it throws a
                    // ClassCastException at runtime if the returned list type is not serializable.
                    data.putExtra("key_checked", (Serializable) getController(ChooseShopController.class).getCheckedShops());
                    setResult(RESULT_OK, data);
                    finish();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void bindIntentArgs() {
        ChooseShopController controller = getController(ChooseShopController.class);
        // When getController finds no controller, none of the intent data is applied.
        if(controller != null) {
            controller.bindViews();

            // In multi mode key_ids holds a List of ids; otherwise the same key holds a single
            // long, and 0 is used when it is absent.
            boolean multi = getIntent().getBooleanExtra("key_multi", false);
            if(multi) {
                controller.setCheckedIds((List<Long>) getIntent().getSerializableExtra("key_ids"));
            } else {
                controller.addCheckedId(getIntent().getLongExtra("key_ids", 0));
            }

            // Without key_exclude_id, 0 is passed as the excluded id.
            controller.addExcludedId(getIntent().getLongExtra("key_exclude_id", 0));

            // key_keep_ids may be absent, and the controller then receives null.
            controller.setAllowedIds((ArrayList<Long>) getIntent().getSerializableExtra("key_keep_ids"));

            controller.setIncludeMain(getIntent().getBooleanExtra("show_main_branch", true));
            controller.setSelectMode(getIntent().getIntExtra("key_type", 0));
            controller.setSingleChoice(multi);

            controller.setFilterType(getIntent().getIntExtra("from", 0));
            controller.setPermissionType(getIntent().getIntExtra("", -1));
        }
    }
}
