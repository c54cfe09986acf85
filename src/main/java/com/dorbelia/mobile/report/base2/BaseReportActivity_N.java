/*
 * Base activity for report screens that owns a BaseReportViewBinding and forwards its lifecycle
 * and HTTP events to it. onCreate builds and configures the binding from tagKey, titleKey, the
 * owner info and the activity's HTTP client before ButterKnife binds the activity, and then runs
 * onExtraCreate. Responses go to handleResult, scan results to onScanResult, and errors to
 * showError.
 */
package com.dorbelia.mobile.report.base2;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.RxBus;

/**
 * 报表展示信息
 */

public abstract class BaseReportActivity_N extends BaseHttpActivity implements ReportListener {

    protected BaseReportViewBinding viewBinding;
    protected ReportState reportState;
    protected String tagKey = "";
    protected String titleKey = "";


    @Override
    protected void onResult(HttpResult result) {
        viewBinding.handleResult(result);
    }

    /**
     * A binding set earlier through setReportView is kept, because one is created only when the
     * field is null. tagKey and titleKey must already hold their values when this runs.
     */
    protected void initReportView() {
        if (viewBinding == null) {
            viewBinding = new BaseReportViewBinding<>(this);
        }
        if (reportState == null) {
            reportState = new ReportState();
        }
        viewBinding.setReportType(tagKey);
        viewBinding.setReportTitle(titleKey);

        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        viewBinding.setOwnerVO(ownerVO);
        viewBinding.setRequestManager(httpClient);
        viewBinding.setPageTag(name);
        viewBinding.setCallback(this);

    }

    public void setReportView(BaseReportViewBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewBinding.onScanResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReportView();

        ButterKnife.bind(this);

        onExtraCreate();
    }

    protected void onExtraCreate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.unbind();
        RxBus.getInstance().reset();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
       return viewBinding.matchesSearch(eventCode);
    }

    @Override
    protected void showPackingError(MZResponsePacking responsePacking) {
        super.showPackingError(responsePacking);
        viewBinding.showError(responsePacking.errorMessage);
    }

    @Override
    protected void showHttpError(HttpErrorEvent httpErrorEvent) {
        super.showHttpError(httpErrorEvent);
        // HTTP errors reach the list only when the event code contains the binding's request key
        // or detail key. Errors from other requests are left to the base handling.
        if (!isEventCodeAllowed(httpErrorEvent.getEventCode())) {
            return;
        }
        // An empty message shows the empty list without the time-span check firing.
        viewBinding.showError("");
    }

}
