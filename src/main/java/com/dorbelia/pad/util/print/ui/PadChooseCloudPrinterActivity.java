/*
 * Pad side panel for choosing a cloud printer, reusing the phone activity's logic with a pad
 * layout and toolbar. onCreate docks the window to the right edge at 600dp wide and full height,
 * and initToolbar gives the inherited toolbar three menus. The outer two menus close the screen
 * and confirm the print; the middle one only shows a title.
 */
package com.dorbelia.pad.util.print.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorbelia.mobile.module.user.setting.print.ChooseCloudPrinterActivity;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 描述：Pad 版云打印机选择。
 */
public class PadChooseCloudPrinterActivity extends ChooseCloudPrinterActivity {

    @Override
    public void initToolbar() {
        // The toolbar is rebuilt only after this listener is installed, so the rebuild uses the
        // three menus added in apply.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menu ids 0 to 2 set the order, and the 20 margins pad only the outer two items.
                // The title resource ids double as the view ids checked in onMenuClick.
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(2131886687).setLeftMargin(20))
                        .addMenu(ToolbarMenu.build(1).setResTitle(2131886827))
                        .addMenu(ToolbarMenu.build(2).setResTitle(2131890452).setRightMargin(20));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // 菜单项的 view id 即其标题资源 id
                switch (v.getId()) {
                    // Matches menu 0's title resource, so that item closes the activity.
                    case 2131886687:
                        finish();
                        break;
                    // Matches menu 2's title resource and triggers the inherited confirmPrint.
                    // Menu 1's id has no case, so clicking it does nothing here.
                    case 2131890452:
                        confirmPrint();
                        break;
                }
                return false;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The value captured before super.onCreate is handed back to setActivityInfo right after
        // it, so the superclass's setup runs between the two calls.
        ActivityInfo activityInfo = DeviceInfoUtils.unlockActivityOrientation(this);
        super.onCreate(savedInstanceState);
        DeviceInfoUtils.setActivityInfo(activityInfo, this);

        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        // The fixed 600dp width is converted to pixels because Window.setLayout takes pixel sizes.
        // The height fills the screen.
        int width = DensityUtils.dip2px(PadChooseCloudPrinterActivity.this, 600);
        window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return 2131493041;
    }
}
