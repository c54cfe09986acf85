/*
 * Right-docked, full-height address picker dialog whose contents are driven by a
 * ChooseAddressController. Callers chain the setters before the content is ready. onContentReady
 * builds the toolbar and then copies the stored title, subtitle, listeners, address and builder
 * options into the controller, so later setter calls do not reach it. The submit menu asks the
 * controller to submit and closes only on success.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 描述：选择地址弹窗。
 */
public class PadChooseAddressDialog extends BaseDialog {

	@BindView(R.id.toolbar)
	BaseToolbar toolbar;
	private String title;
	private String subTitle;
	private ChooseAddressController.OnAddressSelectedListener addressListener;
	private ChooseAddressController.OnSearchClickListener dataListener;
	private DialogBuilder builder;
	/**
	 * The initially selected address, possibly null. It is given to the controller and chooses
	 * which title menu 1 shows.
	 */
	private AddressVO address;

	public PadChooseAddressDialog(Context context, DialogBuilder builder, AddressVO address) {
		super(context);
		this.builder = builder;
		this.address = address;
	}

	@Override
	public int getLayoutResId() {
		return 2131493971;
	}

	public PadChooseAddressDialog setAddressListener(ChooseAddressController.OnAddressSelectedListener addressListener) {
		this.addressListener = addressListener;
		return this;
	}

	public PadChooseAddressDialog setDataListener(ChooseAddressController.OnSearchClickListener dataListener) {
		this.dataListener = dataListener;
		return this;
	}

	/**
	 * If the dialog has no ChooseAddressController, every option is silently skipped.
	 */
	private void applyToController() {
		ChooseAddressController controller = getController(ChooseAddressController.class);
		if (controller != null) {
			controller.bindViews();
			controller.setSelectedAddress(address);
			controller.setAddressCallback(addressListener);
			controller.setSearchCallback(dataListener);
			// title goes to the intelligent source and subTitle to the dialog title, while the
			// builder's subtitle sets the owner type.
			controller.setIntelligentSource(title);
			controller.setDialogTitle(subTitle);
			controller.setAddressOwnerType(builder.getSubTitle());
			// Search is enabled only when both hold. Because && short-circuits, the owner's
			// logistics flag is read only after the permission check passes.
			controller.setSearchEnabled(
					OrderPermissionManager.getInstance().hasViewPermission(context, "", "logistic", false)
							&& OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzLogisticsFlag());
			controller.setTabVisible(builder.isShowTab());
			controller.setDefaultTabIndex(builder.getIndex());
			controller.setRequiredLevels(builder.getIndexes());
		}
	}

	public PadChooseAddressDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public PadChooseAddressDialog setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		return this;
	}

	@Override
	public void onContentReady(View view) {
		// The toolbar is set up before the controller is configured.
		setupToolbar();
		applyToController();
	}

	@Override
	protected DialogConfig createConfig() {
		return new DialogConfig()
				.setWidth(builder.getDialogWidth() != 0 ? builder.getDialogWidth() : ViewGroup.LayoutParams.MATCH_PARENT)
				.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
				.setGravity(Gravity.RIGHT)
				.setDimEnabled(true);
	}

	private void setupToolbar() {
		toolbar.setBackgroundColor(Color.WHITE);
		toolbar.setConfigToolbar(new ToolbarConfigListener() {
			@Override
			public boolean apply(BaseToolbar toolbar) {
				toolbar.addMenu(ToolbarMenu.build(0)
						.setResTitle(2131887570));
				// 定位按钮
				if(address != null) {
					// With an existing address, menu 1 shows a different title resource than when
					// none is set. Both use the same color.
					toolbar.addMenu(ToolbarMenu.build(1)
							.setColor(2131099737)
							.setResTitle(2131891072));
				}else {
					toolbar.addMenu(ToolbarMenu.build(1)
							.setColor(2131099737)
							.setResTitle(2131891067));
				}
				// 提交按钮
				toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890452));
				return true;
			}

			@Override
			public boolean onMenuClick(View v, ToolbarMenu menu) {
				if (menu.getId() == 2131887570) {
					dismiss();
				} else if (menu.getId() == 2131890452) {
					// A false result keeps the dialog open so the user can correct the input.
					boolean submitResult = getController(ChooseAddressController.class).submit();
					if (submitResult) {
						dismiss();
					}
					// This branch returns false, while the cancel branch and all other menus
					// return true.
					return false;
				}
				return true;
			}
		});
		// Turned off before rebuild, so the left view does not act as the default back button.
		toolbar.getLeftView().setDefaultBack(false);
		toolbar.rebuild();
	}
}
