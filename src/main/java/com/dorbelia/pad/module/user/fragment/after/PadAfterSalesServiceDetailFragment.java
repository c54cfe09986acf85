/*
 * Adapts the shared after-sales service detail screen to the tablet layout by supplying its own
 * layout and replacing the parent's pickers with PadDialogFactory dialogs. Each dialog hands the
 * chosen value back to the parent's change handlers or to the view model. All pickers except the
 * address one open as drop-downs under the field they edit. initToolbar builds a single edit/save
 * menu and subscribes to three view-model streams: estimateAmount redraws the amount, saved
 * rebuilds the toolbar and dataResetDone opens the pay dialog. readIntentVo reads back the same
 * argument keys that openDetailActivity writes.
 */
package com.dorbelia.pad.module.user.fragment.after;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.module.user.after.AfterSalesServiceDetailFragment;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceDetailVO;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceSelectedVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadChooseAfterTimeDialog;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;

public class PadAfterSalesServiceDetailFragment extends AfterSalesServiceDetailFragment {

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_after_sales_service_detail;
    }

    /**
     * Joins the activity's currency symbol with moneyFormat's rendering of the amount; it is
     * driven only by the estimateAmount observer set up in initToolbar.
     */
    private void updateMoney(BigDecimal money) {
        tvServiceMoney.setText(CurrencyUtils.getCurrencySymbol(getActivity()) + moneyFormat.format(money));
    }

    /**
     * The flag is not read, so every emission of saved rebuilds the toolbar and lets buildToolbar
     * pick edit or save again from isNewOrder.
     */
    private void onToolbarUpdate(Boolean rebuild) {
        toolbar.rebuild();
    }
    /**
     * The emitted value is not read, so any emission of dataResetDone opens the pay dialog.
     */
    private void onPayRequested(Boolean res) {
        showPayDialog();
    }

    @Override
    protected void showAddressPicker() {
        // The dialog takes 60% of the screen width, so a 1280 px wide screen gives a 768 px dialog
        // after the int cast truncates.
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.6))
                .setIndexes(new boolean[]{true, true, true});
        PadDialogFactory.createAddressDialogWithBuilder(
                getContext(),
                builder,
                (ChooseAddressController.OnAddressSelectedListener) addressVO -> {
                    onAddressPicked(addressVO);
                },
                GsonUtils.fromJson2(GsonUtils.toJson2(viewModel.getServiceDetail().getAddressVO()), AddressVO.class),
                3,
                false
        ).show();
    }

    @Override
    protected void showResetDatePicker() {
        // Only the date part of the choice reaches onRecoveryTimeChanged, and timeStr is dropped.
        PadChooseAfterTimeDialog dialog = PadDialogFactory.createAfterTimeDialog(getActivity(), new PadChooseAfterTimeDialog.OnTimeChosenListener() {
            @Override
            public void onTimeChosen(String dateStr, String timeStr) {
                onRecoveryTimeChanged(dateStr);
            }
        }, false, viewModel.getServiceDetail().getResetDate());
        dialog.showAsDropDown(tvServiceRecoveryTimeValue);
    }

    @Override
    protected void showImportTypePicker() {
        PadDialogFactory.createCheckedItemDialog(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // pos indexes the same getFileTypeOptions list that is handed to the dialog below,
                // so the tapped row maps straight to its option's type.
                onImportTypeChanged(viewModel.getFileTypeOptions().get(pos).getType());
            }
        }, R.string.select_import_type, viewModel.getFileTypeOptions(), viewModel.getFileTypeLabel())
                .showAsDropDown(tvServiceImportTypeValue);
    }

    @Override
    protected void showServiceTypePicker() {
        PadDialogFactory.createCheckedItemDialog(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // As with the import type, the tapped position is looked up in the same
                // getServiceTypeOptions list the dialog was built from.
                onServiceTypeChanged(viewModel.getServiceTypeOptions().get(pos).getType());
            }
        }, R.string.select_service, viewModel.getServiceTypeOptions(), viewModel.getServiceTypeName())
                .showAsDropDown(tvServiceTypeValue);
    }

    @Override
    protected void showDoorDatePicker() {
        // The first flag is true only when the service time equals "halfDay", and getServiceTime()
        // must be non-null here because equals is called on it; the current door date and time
        // seed the dialog.
        PadChooseAfterTimeDialog dialog = PadDialogFactory.createAfterTimeDialogFull(getActivity(), new PadChooseAfterTimeDialog.OnTimeChosenListener() {
            @Override
            public void onTimeChosen(String dateStr, String timeStr) {
                // The view model stores the pair first, and the label is then read back from
                // getWishDateStr, so it shows the view model's derived text rather than the raw
                // strings.
                viewModel.setDoorDateTime(dateStr, timeStr);
                tvServiceTimeValue.setText(viewModel.getServiceDetail().getWishDateStr());
            }
        }, viewModel.getServiceDetail().getServiceTime().equals("halfDay"), true, viewModel.getServiceDetail().getDoorDate(), viewModel.getServiceDetail().getDoorTime());
        dialog.showAsDropDown(tvServiceTimeValue);
    }

    @Override
    protected void showServiceTimePicker() {
        PadDialogFactory.createCheckedItemDialog(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Unlike the other pickers, this one reads the row from the adapter and skips a
                // null item, then passes both the type and the name on.
                AfterServiceSelectedVO service = (AfterServiceSelectedVO) adapter.getItem(pos);
                if (service != null) {
                    onServiceTimeChanged(service.getType(), service.getName());
                }
            }
        }, R.string.select_service_and_time, viewModel.getServiceTimeOptions(), viewModel.getServiceTimeLabel())
                .showAsDropDown(tvServiceTimeLengthValue);

    }

    /**
     * 读取基本售后信息
     */
    @Override
    protected AfterServiceDetailVO readIntentVo() {
        // Returns null when there are no arguments or no serialized detail; the order number is
        // still set whenever arguments exist, even if the key is missing.
        AfterServiceDetailVO vo = null;
        if (getArguments() != null) {
            viewModel.setOrderNum(getArguments().getString("key_sales_service_id"));
            vo = (AfterServiceDetailVO) getArguments().getSerializable("key_sales_service_vo");
        }
        return vo;
    }

    @Override
    protected void openDetailActivity(AfterServiceDetailVO vo) {
        // The key matches the one readIntentVo reads, so the reopened detail gets this vo, and
        // single-top launch keeps a copy from stacking on itself.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_sales_service_vo", vo);
        navigateToWithExtras(R.id.action_after_service_detail, bundle, new NavOptions.Builder()
                .setLaunchSingleTop(true));

    }

    @Override
    protected void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(2) {
            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbarHandler) {
                // The title is fixed at build time, which is why onToolbarUpdate must call rebuild
                // for a newly saved order to switch from save to edit.
                baseToolbarHandler.addMenu(ToolbarMenu.build(1).setResTitle(!viewModel.isNewOrder() ? R.string.edit : R.string.save));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // Every menu click is consumed with no further action.
                return true;
            }

        });
        toolbar.rebuild();
        // Observers are bound to this fragment's lifecycle and are registered after the first
        // rebuild, so a later saved emission rebuilds a toolbar that is already configured.
        viewModel.estimateAmount.observe(this, it -> {
            updateMoney(it);
        });
        viewModel.saved.observe(this, this::onToolbarUpdate);
        viewModel.dataResetDone.observe(this, res -> onPayRequested(res));
    }
}
