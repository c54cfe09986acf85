/*
 * Pad side panel for picking a custom print template, extending the phone activity. onCreate docks
 * the window to the right at 600dp wide, looks up its own toolbar and then builds three menus on
 * it. The outer menus go back and confirm the chosen template.
 */
package com.dorbelia.pad.util.print.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorbelia.mobile.activity.print.PrintCustomModelSelectedActivity;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 描述：Pad版选择自定义模板。
 */
public class PadChooseCustomModelActivity extends PrintCustomModelSelectedActivity {


	/**
	 * Assigned in onCreate from R.id.toolbar. It must be set before setupToolbar, which
	 * dereferences it.
	 */
	private BaseToolbar printToolbar;

	private void setupToolbar() {

		printToolbar.setConfigToolbar(new PadToolbarHandler() {
			@Override
			protected boolean buildToolbar(BaseToolbar toolbar) {

				// Menu 1 carries only a title and has no click case below.
				toolbar.addMenu(ToolbarMenu.build(0).setResTitle(2131886687).setLeftMargin(20))
						.addMenu(ToolbarMenu.build(1).setResTitle(2131887218))
						.addMenu(ToolbarMenu.build(2).setResTitle(2131890452).setRightMargin(20));
				return true;
			}

			@Override
			protected boolean handleMenuClick(View v, ToolbarMenu menu) {
				// 菜单项的 view id 即其标题资源 id
				switch (v.getId()) {
					// The view id equals the title resource of menu 0, which triggers back
					// navigation.
					case 2131886687:
						onBackPressed();
						break;
					// Matches menu 2's title resource and hands the selection to the inherited
					// chooseCustomModel.
					case 2131890452:
						chooseCustomModel();
						break;
				}
				// Returns true for every click, including ids that match no case.
				return true;
			}
		});
		printToolbar.rebuild();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		ActivityInfo activityInfo = DeviceInfoUtils.unlockActivityOrientation(this);
		super.onCreate(savedInstanceState);
		DeviceInfoUtils.setActivityInfo(activityInfo, this);

		Window window = getWindow();
		window.setGravity(Gravity.RIGHT);
		int width = DensityUtils.dip2px(PadChooseCustomModelActivity.this, 600);
		window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);

		// Looked up after super.onCreate and before setupToolbar. Calling setupToolbar first would
		// throw a NullPointerException.
		printToolbar = findViewById(R.id.toolbar);

		setupToolbar();
	}

	@Override
	public int getLayoutId() {
		return 2131493042;
	}
	
}
