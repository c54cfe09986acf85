/*
 * Edits a company's value-added services, mainly the branch switch and the approval-flow switch,
 * and saves them as a ValueAddedServiceVO read from the intent under "valueAddedVO". Turning
 * branches on first asks the server for permission, and a refusal offers a purchase instead.
 * Saving runs the two steps in save: turning branches off needs a risk confirmation, and turning
 * approval off first checks whether approval flows exist. onResult sends each server reply to its
 * handler by URL, and the update is posted either directly or after a phone verification dialog.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ValueAddedServiceVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.HashMap;

public class CompanyValueAddedActivity extends BaseCompanyIndustrySettingActivity {
    private com.zalvania.base.common.bean.crm.owner.ValueAddedServiceVO valueAddedVO;
    // 未购买分支提示对话框
    private MultiTipDialog branchNotBuyDialog;
    // 关闭分支风险对话框
    private MultiTipDialog branchCloseDialog;
    // 分支开关默认值
    private boolean branchFlag;
    // 流程审批默认值
    private boolean approveFlag;

    private void checkApprovalFlow() {
        // The reply is a Boolean telling whether approval flows exist, and onResult handles it.
        httpClient.get("/sys/approveFlow/exist/check", httpResultType, name);
    }

    /**
     * Runs the save checks as numbered steps, so that a dialog can resume at a later step. Step 0
     * stops at the risk dialog when branches go from on to off. Step 1 checks for approval flows
     * when approval goes from on to off, and otherwise posts the update, through phone
     * verification when branchOff is true. Example: branches on to off with approval unchanged
     * shows the risk dialog, and confirming it calls save(1, true), which opens verification.
     */
    private void save(int nextStep, boolean branchOff) {
        switch (nextStep) {
            case 0: { // 分支切换
                if (!valueAddedVO.isBranchFlag() && branchFlag) {
                    showBranchCloseRiskDialog();
                    return;
                }
                // With no branch switch-off, step 1 runs with branchOff false, so the update can
                // be posted without verification.
                save(nextStep + 1, false);
                break;
            }
            case 1: { // 流程审批
                if (!valueAddedVO.getApprovalFlag() && approveFlag) {
                    checkApprovalFlow();
                } else {
                    if (branchOff) {
                        showSubmitConfirm();
                        return;
                    }
                    showProgress();
                    httpClient.post("/crm/owner/settings/valueAddedService/update", GsonUtils.toJson2(valueAddedVO), resultType, name);
                }
                break;
            }
        }
    }

    /**
     * The update is posted only when the verification dialog's click listener fires.
     */
    private void showSubmitConfirm() {
        DialogFactory.showOwnerPhoneVerifyCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                httpClient.post("/crm/owner/settings/valueAddedService/update", GsonUtils.toJson2(valueAddedVO), resultType, name);
            }
        }, "valueAddedMsg").show();
    }

    /**
     * With isGray true, the named item is unselected and greyed so that taps ignore it. With
     * isGray false, only the grey is cleared and the selection stays. Unknown names change
     * nothing.
     */
    private void setIndustry(boolean isGray, String industryName) {
        int index = indexOfIndustry(industryName);
        if (index > -1) {
            if (!isGray) {
                industries.get(index).setGray(false);
            } else {
                industries.get(index).setSelected(false);
                industries.get(index).setGray(true);
            }
            adapter.setItems(selectedList);
        }
    }


    /**
     * Shown when the branch permission check fails. The negative button, labelled buy now, opens
     * payment. Either button leaves the branch item unselected.
     */
    private void showBranchNotBuyDialog() // 提示未购买分支
    {
        if (branchNotBuyDialog == null) {
            branchNotBuyDialog = new MultiTipDialog(this);
            branchNotBuyDialog.setNegativeText(getString(R.string.buy_now))
                    .setPositiveText(getString(R.string.cancel))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean confirm, String content, boolean checked, boolean value) {
                            if (!confirm) {
                                PayActivity2.startPayActivity(CompanyValueAddedActivity.this, null, -1);
                            }
                            setIndustrySelected("branchFlag", false);
                            dialog.dismiss();
                        }
                    });
            // The dialog is not cancelable, so it is always closed through a button, and every
            // button resets the branch item.
            branchNotBuyDialog.setCancelable(false);
        }
        if (!branchNotBuyDialog.isShowing()) {
            branchNotBuyDialog.show();
            branchNotBuyDialog.setContent(getString(R.string.company_setting_branch_not_buy_tip));
        }
    }

    /**
     * Confirming continues at step 1 with verification. The think-again button reselects branches,
     * which undoes the user's switch-off.
     */
    private void showBranchCloseRiskDialog() {
        if (branchCloseDialog == null) {
            branchCloseDialog = new MultiTipDialog(this);
            branchCloseDialog.setNegativeText(getString(R.string.think))
                    .setPositiveText(getString(R.string.confirm))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean confirm, String content, boolean checked, boolean value) {
                            if (confirm) {
                                save(1, true);
                            } else {
                                setIndustrySelected("branchFlag", true);
                            }
                            dialog.dismiss();
                        }
                    });
        }
        if (!branchCloseDialog.isShowing()) {
            branchCloseDialog.show();
            branchCloseDialog.setTitle(getString(R.string.risk_tip));
            branchCloseDialog.setContent(getString(R.string.company_setting_branch_close_risk_tip));
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Accepts the update, branch permission and approval check URLs in addition to the
        // parent's events.
        return super.isEventCodeAllowed(eventCode) || (eventCode.contains("/crm/owner/settings/valueAddedService/update"))
                || (eventCode.contains("/crm/owner/branch/check/permission")) || (eventCode.contains("/sys/approveFlow/exist/check"));
    }

    /**
     * HTTP结果
     */
    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/crm/owner/settings/valueAddedService/update")) {
            hideProgress();
            ToastUtils.showShortToast(activity, getString(R.string.operation_ok));
            finish();
        } else if (requestUrl.contains("/crm/owner/branch/check/permission")) { // 验证分支权限
            // Permission was granted, so the branch item is turned on here rather than in
            // onItemClick.
            setIndustrySelected("branchFlag", true);
        } else if (requestUrl.contains("/sys/approveFlow/exist/check")) {
            Boolean checked = (Boolean) result.getData();
            // A null result is treated as no flows existing, which leads on to verification.
            if (checked != null && checked) {
                ToastUtils.showShortToast(activity, getString(R.string.company_setting_approve_exist_tip));
                // Existing flows block switching approval off, so the item is reselected and
                // nothing is posted.
                setIndustrySelected("approvalFlag", true);
            } else {
                showSubmitConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = CompanyValueAddedActivity.class.getSimpleName();
        // Assigned before super.onCreate, as in the other settings screens, so the parent sees
        // these values while it creates the screen.
        resultType = new TypeToken<HttpResult<ValueAddedServiceVO>>() {
        }.getType();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadIndustryList(boolean active) {
        // Every value-added item is shown, and active plays no part in which ones.
        if (industries.isEmpty()) {
            return;
        }
        selectedList.clear();

        // 显示所有的增值
        for (CompanyIndustryBean item : industries) {
            selectedList.add(item);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_company_setting_value_added;
    }

    @Override
    protected void loadSelectedTypes() {
        super.loadSelectedTypes();
        adapter.setMode("valueAdded");
        if (getIntent().getSerializableExtra("valueAddedVO") != null) {
            valueAddedVO = (ValueAddedServiceVO) getIntent().getSerializableExtra("valueAddedVO");
            branchFlag = valueAddedVO.isBranchFlag();
            approveFlag = valueAddedVO.getApprovalFlag();
        }
        // If any of the four owner business flags checked here is set, the branch item is
        // unselected and greyed, so branches cannot be turned on.
        OwnerVO ownerBaseVO = PrintDataManager.getInstance().getOwnerInfo();
        boolean owner = ownerBaseVO.getOwnerBizVO().isSnManagerFlag() || ownerBaseVO.getOwnerBizVO().isYardsFlag()
                || ownerBaseVO.getOwnerBizVO().isShelfLifeFlag() || ownerBaseVO.getOwnerBizVO().isCompositeProcessingFlag();
        if (owner) {
            setIndustry(true, "branchFlag");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list when the screen returns, so item changes made while it was away are
        // shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        // A failed branch permission check is shown as the purchase prompt instead of the generic
        // error.
        if (requestUrl.contains("/crm/owner/branch/check/permission")) {
            showBranchNotBuyDialog();
        } else {
            super.showPackingError(packing);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        CompanyIndustryBean bean = selectedList.get(position);
        int index = indexOfIndustry(bean.getCompanyIndustryName());
        if (index > -1) {
            // Greyed items ignore taps entirely.
            if (bean.isGray()) {
                return;
            }
            // 开启分支前先校验权限
            if ("branchFlag".equals(bean.getCompanyIndustryName()) && !bean.isSelected() && !branchFlag) {
                httpClient.post("/crm/owner/branch/check/permission", GsonUtils.toJson2(new HashMap<>()), httpResultType, name);
                return;
            }
            // 正常切换
            industries.get(index).setSelected(!bean.isSelected());
            adapter.setItems(selectedList);
        }
    }

    @Override
    protected void saveSettings() {
        // Nothing is saved when no value object came with the intent.
        if (valueAddedVO != null) {
            for (CompanyIndustryBean bean : industries) {
                if ("branchFlag".equals(bean.getCompanyIndustryName())) {
                    valueAddedVO.setBranchFlag(bean.isSelected());
                }
                if ("approvalFlag".equals(bean.getCompanyIndustryName())) {
                    valueAddedVO.setApprovalFlag((bean.isSelected()));
                }
            }
            // Starts the step chain at step 0 after copying the two edited flags.
            save(0, false);
        }
    }
}
