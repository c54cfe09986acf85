/*
 * Base view delegate for report screens that wires a shared title bar, filter drawer, search and
 * sort popups and a paged swipe-refresh list into one object. That object is the listener for all
 * of them. loadData creates each helper in a fixed order, hands each the slide title view and this
 * object as callback, and then runs the onExtraInit and onDataReady hooks. The show flags and
 * reportType must be set before loadData, because the helpers read them only while they are being
 * created. Most callbacks here are empty defaults or forward to hooks that subclasses override.
 */
package com.dorbelia.mobile.report.base2;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.order.TotalInfoPresenter;
import com.dorbelia.mobile.report.util2.DateRangePickerHelper;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.report.util2.ReportMorePopup;
import com.dorbelia.mobile.report.util2.SearchPopupController;
import com.dorbelia.mobile.report.util2.SortController;
import com.dorbelia.mobile.report.util2.TitleHelper;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideTitleView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHelperFuncViewBinding extends BaseViewDelegate implements ReportMorePopup.MoreActionListener, SearchPopupController.SearchListener, DateRangePickerHelper.DateRangeCallback, TitleHelper.TitleClickCallback, ReportFilterController.FilterListener, SortController.SortCallback, SortController.PopupStateListener, ExtendListView.FirstPageListener, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadListener, ReportMorePopup.ShowListener {

    @BindView(R.id.slide_title_view)
    protected SlideTitleView slide_title_view;

    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;

    @BindView(R.id.total_info)
    protected TotalInfoView total_info;

    @BindView(R.id.lv_data)
    protected ListView lv_data;

    /**
     * Each helper field stays null until loadData has run, so code that uses them must run after
     * it.
     */
    protected DateRangePickerHelper reportHelper;
    protected TotalInfoPresenter totalInfoPresenter;
    protected ExtendListView extendListView;
    protected TitleHelper searchHelper;
    protected SortController dateHelper;
    protected ReportFilterController slideHelper;
    protected SearchPopupController storeHelper;
    protected ReportMorePopup sortHelper;

    protected String reportType;
    protected String reportTitle;

    protected boolean showFilter = true;
    protected boolean showSearch = true;
    protected boolean showSortBar = true;
    protected boolean needSubmit = false;
    protected boolean showExportButton = false;
    protected boolean showAllColumns = false;

    protected List<TotalInfoBean> totalInfoList = new ArrayList<>();

    /**
     * Only the value present when loadData runs reaches the title helper. Later changes are not
     * pushed to it.
     */
    protected String searchKeyword = "";

    @Override
    public void loadData() {
        updateTitleVisibility();
        initSortHelper();
        initStoreHelper();
        initReportHelper();
        initSearchHelper();
        initDateHelper();
        initSlideHelper();
        // The list is set up after every title helper, so onListReady overrides can rely on those
        // helpers existing.
        initListView();
        onExtraInit();
        // onDataReady runs last, after onExtraInit, once every helper and the list exist.
        onDataReady();
    }

    private void updateTitleVisibility() {
        // The bar is visible when any of the three flags is true. With the defaults (all true) it
        // shows, and it is hidden only when all three are false.
        boolean isTitleViewVisible = !(!showFilter && !showSearch && !showSortBar);
        if (slide_title_view != null) {
            slide_title_view.setVisibility(isTitleViewVisible ? View.VISIBLE : View.GONE);
        }
        if (slide_title_view != null && "PurchaseAndSaleReport".equals(reportType)) {
            slide_title_view.hideDivider();
        }
    }

    protected void initReportHelper() {
        reportHelper = DateRangePickerHelper.create(activity, reportType, slide_title_view);
        // reportHelper follows showFilter, dateHelper below follows showSearch, and slideHelper's
        // drawer follows showSortBar.
        reportHelper.setEnabled(showFilter);
        reportHelper.setCallback(this);
        reportHelper.bindTitle();
    }

    private void initDateHelper() {
        dateHelper = SortController.create(activity, slide_title_view, reportType);
        dateHelper.setEnabled(showSearch);
        dateHelper.setPopupListener(this);
        dateHelper.setCallback(this);
        dateHelper.setupSortTitle();
    }

    private void initSlideHelper() {
        slideHelper = ReportFilterController.createWithTitle(activity, slide_title_view);
        slideHelper.setExpanded(showAllColumns);
        slideHelper.setDrawerEnabled(showSortBar);
        // storeHelper must already exist here, which is why loadData runs initStoreHelper before
        // initSlideHelper.
        slideHelper.setProductTypeListener(storeHelper);
        slideHelper.setFilterListener(this);
        slideHelper.ensureSlideView();
    }

    private void initSortHelper() {
        sortHelper = ReportMorePopup.create();
        sortHelper.setActionListener(this);
        sortHelper.setShowListener(this);
    }

    private void initListView() {
        // Unless all three views are bound there is no list: extendListView stays null and
        // onListReady is not called.
        if (srv_list_container == null || lv_data == null || rl_no_data == null) {
            return;
        }
        extendListView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        extendListView.setonRefreshFirstPageListener(this);
        extendListView.setOnRefreshListener(this);
        extendListView.setOnLoadListener(this);
        extendListView.initSwipeRefresh();

        if (lv_data instanceof SwipeListView) {
            ((SwipeListView) lv_data).setCanSwipeFlag(false);
        }
        onListReady();
    }

    private void initStoreHelper() {
        storeHelper = SearchPopupController.create();
        storeHelper.setListener(this);
    }

    private void initSearchHelper() {
        searchHelper = TitleHelper.create(slide_title_view, reportType, searchKeyword);
        searchHelper.setCallback(this);
        searchHelper.updateTitle();
    }

    protected void onExtraInit() {
    }

    protected void onDataReady() {
    }

    protected void onListReady() {
    }

    /**
     * This hook is reached through setDateType2, and the default ignores the value.
     */
    public void onDateTypeChanged(String dateType) {}

    @Override
    public void setDateType2(String dateType2) {
        onDateTypeChanged(dateType2);
    }

    @Override
    public void onTitleClick() {

    }

    public void onSearch(String topSearch) {

    }

    @Override
    public void onOptionSelected(String option) {
        // Forwards to the one-argument onSearch hook, which does nothing here.
        onSearch(option);
    }

    public void onScanRequest(String scanCode) {}

    @Override
    public void onTagSelected(String keyWord) {
        // Forwards to onScanRequest, so a tag selection is handled the same way as a scan request.
        onScanRequest(keyWord);
    }

    @Override
    public void onSortModelsChanged(List<SortModel> newSortModels) {
    }

    @Override
    public void onSortQueryChanged(List<QuerySortVO> newSortList) {
    }

    @Override
    public String getDateRangeText() {
        // By default there is no date range text. Subclasses that show one must override this.
        return null;
    }

    @Override
    public void onPopupShown() {
    }

    @Override
    public void onEmail() {
    }

    @Override
    public void onPrint() {
    }

    @Override
    public void onShow() {
    }
}
