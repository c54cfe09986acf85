/*
 * Lets the user change company service options in the list inherited from
 * BaseCompanyIndustrySettingActivity and saves them to the server as an OwnerMZServiceVO. The
 * value object comes from the launching intent under "serviceVO" and is loaded in
 * loadSelectedTypes. Tapping the warehouse item opens a dialog that writes one of three
 * wmsSyncMode strings into it; tapping any other item just flips that item's selected state.
 * saveSettings copies the logistics flag in and posts the object, but only when the user holds one
 * of two update permissions. onResult stores the returned object in PrintDataManager and closes
 * the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.dialog.UnitDisplayDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class CompanyServiceSettingActivity extends BaseCompanyIndustrySettingActivity {
    /**
     * The service settings being edited, or null unless the intent carried "serviceVO". The field
     * has the same name as its type, so the type is written fully qualified where it is named.
     */
    private com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO OwnerMZServiceVO;
    private UnitDisplayDialog dialog;
    /**
     * Tracks the dialog's process check box. It is seeded from whether the stored mode is
     * "automaticModePlanInform" and updated by listener. OnConfirmClick then reads it to choose
     * between the two automatic modes.
     */
    private boolean checked;
    private CompoundButton.OnCheckedChangeListener listener;

    private OnConfirmClick onConfirmClick = new OnConfirmClick();

    private boolean isLogisticsUpdate() { // 物流管家
        UserPermissionManager manager = PermissionManager.getFactory(UserPermissionManager.class);
        return manager.logisticsPermissionUpdate();
    }

    private boolean isManagerFlagUpdate() { // 智能仓管
        UserPermissionManager manager = PermissionManager.getFactory(UserPermissionManager.class);
        return manager.crmWmsUpdate();
    }

    /**
     * Turns the dialog result into a sync mode. When primaryChecked is set, checked picks
     * "manualMode"; otherwise the activity's checked field picks one of the two automatic modes.
     * When primaryChecked is false, the mode is left unchanged. Example: primaryChecked true,
     * checked false and the process box ticked gives "automaticModePlanInform".
     */
    private class OnConfirmClick implements UnitDisplayDialog.OnUnitConfirmListener {

        @Override
        public void onConfirm(Dialog dialog, boolean primaryChecked, boolean checked, String message) {
            if (primaryChecked) {
                if (checked) {
                    CompanyServiceSettingActivity.this.OwnerMZServiceVO.setWmsSyncMode("manualMode");
                } else {
                    if (CompanyServiceSettingActivity.this.checked) {
                        CompanyServiceSettingActivity.this.OwnerMZServiceVO.setWmsSyncMode("automaticModePlanInform");
                    } else {
                        CompanyServiceSettingActivity.this.OwnerMZServiceVO.setWmsSyncMode("automaticModeNoPlanInform");
                    }
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * Creates the dialog and the process check listener on first use and reuses both afterwards.
     * orderFlag is true when an automatic mode is stored, and in that case the primary option is
     * shown unchecked. The check states are refreshed from the current value object each time the
     * dialog opens, but not while it is already showing.
     */
    private void showWmsOrderDialog(boolean orderFlag)
    {
        if (dialog == null) {
            dialog = new UnitDisplayDialog(activity, getString(R.string.company_service_setting_wms_order_title));
            dialog.setListener(onConfirmClick);
            listener = (buttonView, isChecked) -> {
                checked = isChecked;
            };
        }
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setPrimaryChecked(!orderFlag);
            dialog.setProcessChecked("automaticModePlanInform".equals(OwnerMZServiceVO.getWmsSyncMode()));
            dialog.updateRootVisibility();
            dialog.setProcessCheckedListener(listener);
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // Only the update request is handled here. Results for other URLs cause no action.
        if (requestUrl.contains("/crm/owner/settings/mzService/update")) {
            OwnerMZServiceVO data = (OwnerMZServiceVO) result.getData();
            PrintDataManager.getInstance().saveOwnerService(data);
            ToastUtils.showShortToast(activity, getString(R.string.operation_ok));
            finish();
        }
    }

    @Override
    protected void loadIndustryList(boolean active) {
        // With no industries loaded, the previous list is kept as it is. Otherwise every service
        // is shown, whatever the value of active.
        if (industries.isEmpty()) {
            return;
        }
        selectedList.clear();
        // 显示所有的服务
        for (CompanyIndustryBean item : industries) {
            selectedList.add(item);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_company_setting_service;
    }

    @Override
    protected void loadSelectedTypes() {
        // The adapter is switched to service mode before the parent's loading runs.
        adapter.setMode("service");
        super.loadSelectedTypes();
        // checked is seeded here, so the dialog's process box reflects the stored mode before the
        // user changes anything.
        if (getIntent().getSerializableExtra("serviceVO") != null) {
            OwnerMZServiceVO = (com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO) getIntent().getSerializableExtra("serviceVO");
            checked = "automaticModePlanInform".equals(OwnerMZServiceVO.getWmsSyncMode());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        CompanyIndustryBean bean = selectedList.get(position);
        // index is -1 when the name is not among industries, and then the tap changes nothing
        // beyond the parent's handling.
        int index = indexOfIndustry(bean.getCompanyIndustryName());
        if (index > -1) {
            if ("mzWmsHouseFlag".equals(bean.getCompanyIndustryName())) {
                // The warehouse item is never toggled directly, because its state lives in
                // wmsSyncMode. The dialog is told whether either automatic mode is currently
                // stored.
                showWmsOrderDialog(((("automaticModePlanInform".equals(OwnerMZServiceVO.getWmsSyncMode())) || ("automaticModeNoPlanInform".equals(OwnerMZServiceVO.getWmsSyncMode())))));
            } else {
                industries.get(index).setSelected(!bean.isSelected());
            }
            adapter.setItems(selectedList);
        }
    }

    @Override
    protected void saveSettings() {
        // Without either the warehouse or the logistics update permission, saving returns without
        // posting or showing anything.
        if (!(isManagerFlagUpdate() || isLogisticsUpdate())) {
            return;
        }
        if (OwnerMZServiceVO != null) {
            // Only the logistics flag is copied from the list, because the dialog already wrote
            // the warehouse mode into the value object.
            for (CompanyIndustryBean bean : industries) {
                if ("mzLogisticsFlag".equals(bean.getCompanyIndustryName())) {
                    OwnerMZServiceVO.setMzLogisticsFlag(bean.isSelected());
                }
            }
        }
        showProgress();
        // Posts the object as JSON. The reply is parsed with the resultType set in onCreate and
        // handled in onResult.
        httpClient.post("/crm/owner/settings/mzService/update", GsonUtils.toJson2(OwnerMZServiceVO), resultType, name);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Accepts events from the update URL in addition to those the parent allows.
        return super.isEventCodeAllowed(eventCode) || (eventCode.contains("/crm/owner/settings/mzService/update"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name and resultType are assigned before super.onCreate, so they are already set for
        // anything the parent does while it creates the screen.
        name = CompanyServiceSettingActivity.class.getSimpleName();
        resultType = new TypeToken<HttpResult<com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO>>() {
        }.getType();
        super.onCreate(savedInstanceState);
    }
}
