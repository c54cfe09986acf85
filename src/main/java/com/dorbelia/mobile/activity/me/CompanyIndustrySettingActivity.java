/*
 * Lets the user choose between one and five industry attributes for the owner and saves them. Rows
 * from industries are copied into selectedList and toggled in place on click. saveSettings checks
 * the count, merges the choices into the OwnerIndustryVO received through the intent with
 * CompanyIndustryConverter, and posts it. onResult stores the returned industry in
 * PrintDataManager, shows a toast and closes the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.fragment.me.company.CompanyIndustryConverter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerIndustryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class CompanyIndustrySettingActivity extends BaseCompanyIndustrySettingActivity {
    /**
     * Taken from the intent's industryVO extra in loadSelectedTypes; while it is null,
     * saveSettings sends nothing and shows no message.
     */
    OwnerIndustryVO industry;

    /**
     * selectedList holds the same objects as industries, so this count matches what saveSettings
     * will send.
     */
    protected int countSelected() {
        int i = 0;
        for (CompanyIndustryBean companyIndustryBean : this.selectedList) {
            if (companyIndustryBean.isSelected()) {
                i++;
            }
        }
        return i;
    }

    protected void initTag() {
        this.name = this.tag = CompanyIndustrySettingActivity.class.getSimpleName();
    }

    /**
     * Overridable hook checked after the count limits pass; returning true cancels the save
     * without a message.
     */
    protected boolean isSaveBlocked() {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        boolean isSelected = this.selectedList.get(position).isSelected();
        // The flag changes on the shared bean, so industries sees the new state too.
        this.selectedList.get(position).setSelected(!isSelected);
        this.adapter.setItems(this.selectedList);
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_industry_attributes;
    }

    /**
     * refresh is not read; an empty industries list leaves selectedList as it was.
     */
    @Override
    protected void loadIndustryList(boolean refresh) {
        if (this.industries.isEmpty()) {
            return;
        }
        this.selectedList.clear();
        for (CompanyIndustryBean companyIndustryBean : this.industries) {
            this.selectedList.add(companyIndustryBean);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tag and resultType are set before super.onCreate; the response is typed as
        // HttpResult<OwnerIndustryVO>, the value onResult stores.
        initTag();
        this.resultType = new TypeToken<HttpResult<OwnerIndustryVO>>() {
        }.getType();
        super.onCreate(bundle);
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        if (this.requestUrl.contains("/crm/owner/settings/industry/update")) {
            PrintDataManager.getInstance().saveOwnerIndustry((OwnerIndustryVO) httpResult.getData());
            ToastUtils.showShortToast(this.activity, getResources().getString(R.string.operation_ok));
            finish();
        }
    }

    @Override
    protected void saveSettings() {
        int selectedCount = countSelected();
        // The limits are checked in order: 6 selected gives the at-most-five toast, 0 gives the
        // at-least-one toast, and neither case posts.
        if (selectedCount > 5) {
            ToastUtils.showShortToast(this.activity, getResources().getString(R.string.most_select_five_items));
            return;
        }
        if (selectedCount == 0) {
            ToastUtils.showShortToast(this.activity, getResources().getString(R.string.least_select_one_items));
            return;
        }
        if (isSaveBlocked()) {
            return;
        }
        OwnerIndustryVO ownerIndustryVO = this.industry;
        if (ownerIndustryVO != null) {
            ownerIndustryVO.setId(ownerIndustryVO.getId());
            // Builds the request body from the received industry and the current state of the
            // industries list.
            OwnerIndustryVO applyIndustryBeans = CompanyIndustryConverter.applyIndustryBeans(ownerIndustryVO, this.industries);
            showLoading();
            this.httpClient.post("/crm/owner/settings/industry/update", GsonUtils.toJson2(applyIndustryBeans), this.resultType, this.tag);
        }
    }

    @Override
    protected void loadSelectedTypes() {
        this.adapter.setMode("industry");
        super.loadSelectedTypes();
        if (getIntent().getSerializableExtra("industryVO") != null) {
            this.industry = (OwnerIndustryVO) getIntent().getSerializableExtra("industryVO");
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Accepts the update URL on top of the codes the base class allows.
        return super.isEventCodeAllowed(eventCode) || eventCode.contains("/crm/owner/settings/industry/update");
    }
}
