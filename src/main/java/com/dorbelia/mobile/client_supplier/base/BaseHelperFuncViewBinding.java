/*
 * Base view delegate that sets up the shared helpers of the client and supplier screens and acts
 * as the listener for all of them. loadData sets the title bar's visibility from the flags. It
 * then creates the add-client popup, the search popup controller, the sort controller and the
 * report filter controller, wiring each to slide_title_view or back to this object. Subclasses
 * must set the flags and tags before loadData, because it reads them there.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.client_supplier.popup.AddClientPopup;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.report.util2.SearchPopupController;
import com.dorbelia.mobile.report.util2.SortController;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.view.slideview.SlideTitleView;

abstract class BaseHelperFuncViewBinding extends BaseViewDelegate
        implements
        ActivityResultListener,
        SearchPopupController.SearchListener,
        SortController.SortCallback,
        SortController.PopupStateListener,
        ReportFilterController.FilterListener {

    /**
     * Read once in initSlideHelper, so later changes do not reach the sort controller.
     */
    protected String helperTag;
    /**
     * Read once by initClientHelper when the popup is created.
     */
    protected String clientType = "";

    /**
     * Together with drawerEnabled and titleVisible, decides whether the title bar is shown; the
     * bar is hidden only when all three are false.
     */
    protected boolean sortEnabled = true;
    protected boolean drawerEnabled = true;

    protected String queryText = "";

    protected AddClientPopup clientHelper;
    protected SortController slideHelper;
    protected SearchPopupController funcHelper;

    protected ReportFilterController reportHelper;

    /**
     * Filled by the matching _ViewBinding class before loadData runs, since the sort and report
     * helpers are created on this view.
     */
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slide_title_view;


    protected boolean titleVisible = true;

    private void initClientHelper() {
        clientHelper = AddClientPopup.create(activity, clientType);
        clientHelper.setResultHandler(this);
    }

    private void initFuncHelper() {
        funcHelper = SearchPopupController.create();
        funcHelper.setListener(this);
    }

    private void initReportHelper() {
        reportHelper = ReportFilterController.createWithTitle(activity, slide_title_view);
        reportHelper.setDrawerEnabled(drawerEnabled);
        // funcHelper is passed as the product-type listener, so initFuncHelper has to run before
        // this; loadData keeps that order.
        reportHelper.setProductTypeListener(funcHelper);
        reportHelper.setFilterListener(this);
        reportHelper.ensureSlideView();
    }

    private void updateTitleVisibility() {
        boolean anyEnabled = titleVisible || sortEnabled || drawerEnabled;
        int visible = anyEnabled ? View.VISIBLE : View.GONE;
        // A null view is tolerated here, but the other helpers still receive slide_title_view as
        // it is.
        if (slide_title_view != null) slide_title_view.setVisibility(visible);
    }

    private void initSlideHelper() {
        slideHelper = SortController.create(activity, slide_title_view, helperTag);
        slideHelper.setEnabled(sortEnabled);
        slideHelper.setPopupListener(this);
        slideHelper.setCallback(this);
        slideHelper.setupSortTitle();
    }

    @Override
    public void loadData() {
        updateTitleVisibility();
        initClientHelper();
        initFuncHelper();
        initSlideHelper();
        initReportHelper();
    }

    /**
     * Empty defaults for the controller callbacks; subclasses override the ones they need.
     */
    @Override
    public void onSortReset() {

    }

    @Override
    public void onOptionSelected(String option) {

    }

    @Override
    public void onTagSelected(String keyWord) {

    }
}
