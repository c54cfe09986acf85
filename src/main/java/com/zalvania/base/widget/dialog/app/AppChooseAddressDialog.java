/*
 * Presents an address picker as a full-width bottom sheet, with a toolbar whose title menu depends
 * on whether an address is being edited, and delegates the picker itself to a
 * ChooseAddressController. Callers configure it through chained setters, which only store values.
 * onContentReady sets up the toolbar, then copies those values, the DialogBuilder options and a
 * permission-based search flag into the controller. show asks for storage permission first when
 * the context is a FragmentActivity, and the confirm button dismisses only when the controller
 * accepts the submission.
 */
package com.zalvania.base.widget.dialog.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class AppChooseAddressDialog extends BaseDialog {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    private ChooseAddressController.OnAddressSelectedListener selectListener;
    private ChooseAddressController.OnSearchClickListener resultListener;
    private String firstText,secondText;
    private DialogBuilder dialogBuilder;

    /**
     * Null means a new address and selects the add title in the toolbar; otherwise it becomes the
     * controller's preselected address.
     */
    private AddressVO address;

    public AppChooseAddressDialog(Context context, DialogBuilder dialogBuilder,AddressVO address) {
        super(context);
        this.dialogBuilder = dialogBuilder;
        this.address = address;
    }

    /**
     * Does nothing when the controller lookup returns null. The listeners and texts are read only
     * here, so setters called after this runs never reach the controller.
     */
    private void setupController() {
        ChooseAddressController controller = getController(ChooseAddressController.class);
        if(controller != null) {
            controller.bindViews();
            controller.setSelectedAddress(address);
            controller.setAddressCallback(selectListener);
            controller.setSearchCallback(resultListener);
            // firstText is used as the intelligent source and secondText as the dialog title.
            controller.setIntelligentSource(firstText);
            controller.setDialogTitle(secondText);
            controller.setAddressOwnerType(dialogBuilder.getSubTitle());
            // Search is enabled only when the logistic view permission check passes and the
            // owner's logistics flag is set; both are checked each time the content is set up.
            controller.setSearchEnabled(OrderPermissionManager.getInstance().hasViewPermission(context,"","logistic",false) &&
                    OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzLogisticsFlag());
            controller.setTabVisible(dialogBuilder.isShowTab());
            controller.setDefaultTabIndex(dialogBuilder.getIndex());
            controller.setRequiredLevels(dialogBuilder.getIndexes());
        }
    }

    private void setupToolbar() {
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The title menu reads edit for an existing address and add when address is null;
                // the close icon menu is added in both cases.
                if(address!=null){
                    toolbar.addMenu(ToolbarMenu.build(1)
                            .setColor(R.color.color_333333)
                            .setResTitle(R.string.str_address_edit));
                }else {
                    toolbar.addMenu(ToolbarMenu.build(1)
                            .setColor(R.color.color_333333)
                            .setResTitle(R.string.str_add_address));
                }
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.ic_close).setColor(R.color.color_999999));
                return true;
            }
            @Override
            public boolean onMenuClick(View anchorView, ToolbarMenu menu) {
                if(menu.getId() == R.drawable.ic_close) {
                    dismiss();
                    return false;
                }
                return true;
            }
        });
        // 取消title左边的返回键
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }


    public AppChooseAddressDialog setSelectListener(ChooseAddressController.OnAddressSelectedListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public AppChooseAddressDialog setResultListener(ChooseAddressController.OnSearchClickListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public AppChooseAddressDialog setFirstText(String text){
        this.firstText=text;
        return  this;
    }

    public AppChooseAddressDialog setSecondText(String text){
        this.secondText=text;
        return  this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_choose_address;
    }

    @Override
    public void show() {

        // RxPermissions is built from a FragmentActivity, so any other context skips the request
        // and shows at once. On denial nothing happens and the dialog stays hidden.
        if(context instanceof FragmentActivity){
            PermissionUtils.requestStoragePermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Calls the superclass show directly, so this override is not re-entered and
                    // the permission is not requested again.
                    AppChooseAddressDialog.super.show();
                }
                @Override
                public void onDenied() {

                }
            }, new RxPermissions((FragmentActivity)context));
        }else
        {
            super.show();
        }
    }

    @Override
    public void onContentReady(View view) {
        setupToolbar();
        setupController();
    }

    @Override
    protected DialogConfig createConfig() {
        // Spans the full width, wraps its content height, sits at the bottom and dims what is
        // behind it.
        return new DialogConfig()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setDimEnabled(true);
    }

    @OnClick(R.id.btn_sure)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            ChooseAddressController controller = getController(ChooseAddressController.class);
            // Dismisses only when submit returns true; otherwise the dialog stays open.
            if(controller.submit()) { dismiss(); }
        }
    }
}
