/*
 * Drives the cloud-store product analysis list screen. loadData sets one request key for the
 * product list and one for the totals, starts from an empty ReportQueryVO, and shows the branch
 * area when the user has branch view permission; it then runs the base load and wires up the
 * toolbar and date range. Before each request, onBeforeLoad copies the scan code, the checked
 * color properties and the checked store ids from the slide filter into the query. handleResult
 * routes each response by event code, either to the list or to the totals and branch rows. Tapping
 * a row opens CloudStoreProductDetailActivity with the current query.
 */
package com.dorbelia.mobile.report.cloud_store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.CloudShopProductAdapter;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisDetailVO;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisProductVO;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisVO;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.util2.BranchTotalAdapterManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 云商店 ———商品分析
 */
public class CloudStoreProductViewBinding extends BaseReportViewBinding<CloudShopAnalysisProductVO> {

    /**
     * CloudStoreProductViewBinding_ViewBinding fills these five views from the inflated layout and
     * sets them back to null on unbind.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.dateRangeView)
    AppDateRangeView dateRangeView;

    @BindView(R.id.tv_totalAmt)
    ThousandsTextView tv_totalAmt;

    @BindView(R.id.tv_total_box)
    ThousandsTextView tv_total_box;

    @BindView(R.id.layout_expand_branch)
    LinearLayout layoutExpandBranch;

    /**
     * This is created in onDataReady only when branchExpanded is true, and each use checks
     * branchExpanded first.
     */
    private BranchTotalAdapterManager branchHelper;

    /**
     * Cartons are printed with up to six decimals and no trailing zeros, so 12.500 shows as 12.5
     * and 3 shows as 3.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");

    /**
     * loadData sets this from the branch view permission. It decides whether the branch layout is
     * visible and whether branch totals are bound.
     */
    private boolean branchExpanded = false;

    public CloudStoreProductViewBinding(Activity activity) {
        super(activity);
    }

    private void initQuery() {
        pageParams = new ReportQueryVO();
    }

    private void onProductClick(AdapterView<?> parent, View view, int position, long id) {
        // A repeated click on the same view is ignored. The detail screen receives the row's
        // product name as its title, the product id, and the current query object, so it keeps the
        // dates and filters.
        if (clickGuard.isRepeatClick(view.getId())) return;
        Intent intent = new Intent(activity, CloudStoreProductDetailActivity.class);
        intent.putExtra("title", dataList.get(position).getProductName());
        intent.putExtra("productId", dataList.get(position).getProductId());
        intent.putExtra("queryVO", pageParams);
        activity.startActivity(intent);
    }

    private void setupDateRange() {
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeChanged(String beginDate, String endDate) {
                // A changed range is applied as if the first tab (order date) were selected,
                // without a reload; the reload waits for onDateRangeConfirmed.
                onPositionChanged(0);
            }

            @Override
            public void onDateRangeConfirmed(String beginDate, String endDate) {
                loadData2();
            }

            @Override
            public void onPositionChanged(int position) {
                // Position 0 filters by order date and position 1 by creation date. Any other
                // position leaves the query unchanged.
                if (position == 0) {
                    ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                    ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                    ((ReportQueryVO) pageParams).setDateType("orderDate");
                } else if (position == 1) {
                    ((ReportQueryVO) pageParams).setBeginDate(dateRangeView.getStartDate());
                    ((ReportQueryVO) pageParams).setEndDate(dateRangeView.getEndDate());
                    ((ReportQueryVO) pageParams).setDateType("createDate");
                }
            }
        });
        dateRangeView.setType("CloudStoreProduct");
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar view) {
                ReportFilterUtils.setupToolbarMenus("CloudStoreProduct", view);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Menu items are told apart by their icon resource ids. The filter dialog receives
                // the current query, and on confirm its returned query replaces pageParams before
                // the reload.
                if (menu.getId() == R.mipmap.v26_icon_order_pop_print) {
                    onPrint();
                } else if (menu.getId() == R.mipmap.v26_icon_order_send_email) {
                    onEmail();
                } else if (menu.getId() == R.mipmap.v26_icon_sale_pop_more_search) {
                    ReportFilterUtils.openFilterSearch(activity, new AppReportMultiFilterDialog.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirmed(ReportQueryVO vo) {
                            pageParams = vo;
                            loadData2();
                        }
                    }, "CloudStoreProduct", storeHelper, (ReportQueryVO) pageParams);
                } else if (menu.getId() == R.mipmap.v26_icon_pop_image_share) {
                    onSharePicture();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }


    @Override
    public void onSearch() {
        super.onSearch();
    }

    @Override
    public void onSharePicture() {
        super.onSharePicture();
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        // After the base reset, the date range goes back to this report's type and the slide
        // drawer stays disabled.
        dateRangeView.setType("CloudStoreProduct");
        slideHelper.setDrawerEnabled(false);
    }

    protected void refresh() {
        loadData2();
    }



    @Override
    protected String[] getReportFields() {
        // Returns the report title and a print URL built from the base URL, the encoded query key
        // and the stored user token passed as access_token.
        return new String[]{context.getString(R.string.report_cloud_store),
                ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/report/CloudShopProductAnalysis/"
                        + encodeQueryKey() + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN")};
    }

    /**
     * Fills the totals line with a label and the quantity, or "0" when listVO is null. When the
     * row carries parallel multi-unit quantities, the entity is rebuilt from the shared current
     * display list. With yards on and a quantity other than "0", the piece count and piece label
     * are added to both the entity and the shared display. The carton line shows only when the box
     * flag is on; it uses the custom title if one is set and "-" when cartons are missing.
     */
    public void showTotals(CloudShopAnalysisDetailVO listVO, ThousandsTextView tvTotal, ThousandsTextView tvTotalBox) {
        ThousandsEntity entity = new ThousandsEntity();
        entity.add(activity.getResources().getString(R.string.totalSum), 0);
        if (listVO != null) {
            String qty = listVO.getDisplayQty();
            entity.add(listVO.getDisplayQty(), 1);

            String pieceQty = "" + listVO.getPieceQty();
            if (listVO.getParallelMultiUnitDisplayQty() != null) {
                // A plain "0" quantity is passed as empty so that only the multi-unit parts show.
                qty = ReportUtil.buildDisplayQty(activity, "0".equals(qty) ? "" : qty, listVO.getParallelMultiUnitDisplayQty());
                entity.clear();
                entity.add(activity.getResources().getString(R.string.totalSum), 0);
                entity.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getDisplayList()));
            }

            // At this point qty may already be the multi-unit display text, and that text is what
            // gets compared with "0".
            if (ownerVO.getOwnerBizVO().isYardsFlag() && !("0").equals(qty)) {
                String totalStr = qty + "(" + pieceQty + activity.getResources().getString(R.string.pi);
                entity.add("(" + pieceQty + activity.getResources().getString(R.string.pi), 1);

                ReportUtil.getCurrentDisplay().setDisplayText(totalStr);
                ReportUtil.getCurrentDisplay().getDisplayList().addAll(ReportUtil.toSingleDisplay("(" + pieceQty+ activity.getResources().getString(R.string.pi),""));
            }

        } else {
            entity.add("0", 1, true);
        }

        ReportUtil.markRichFlagSingle(entity);
        tvTotal.setThousandText(entity);

        if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
            tvTotalBox.setVisibility(View.VISIBLE);
            String totalName = activity.getResources().getString(R.string.str_total_cartons);
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                totalName = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
            }
            ThousandsEntity boxEntity = new ThousandsEntity();
            boxEntity.add(totalName, 0);
            BigDecimal cartons = listVO != null ? listVO.getCartons() : null;
            boxEntity.add(cartons != null ? decimalFormat.format(cartons) : "-", 1);

            ReportUtil.markRichFlagSingle(boxEntity);
            tvTotalBox.setThousandText(boxEntity);
        } else {
            tvTotalBox.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean matchesSearch(String requestPath) {
        // Also accepts the totals endpoint, so both the list response and the totals response
        // reach handleResult.
        return super.matchesSearch(requestPath) || (requestPath.contains("/report/cloudShop/productAnalysis/totalProductAnalysis"));
    }

    /**
     * Every call rebuilds the shown properties and branch ids from the slide filter, so unchecked
     * items drop out. Checked items under "color" become shown properties, with the key "color"
     * renamed to "prodColor", which is the name the detail screen checks; checked "storeList"
     * items are parsed as Long branch ids. For example, checked color and colorNumber give
     * [prodColor, colorNumber].
     */
    @Override
    protected void onBeforeLoad() {
        ((ReportQueryVO) pageParams).setMobileSearch(scanCode);
        List<String> showPropertiesList = new ArrayList<>();
        List<Long> branchList = new ArrayList<>();

        List<SelectItemModel> models = slideHelper.getItems();
        for (SelectItemModel model : models) {
            if ("color".equals(model.getKey())) {
                for (SubSelectItemModel item : model.getValues()) {
                    if (item.isChecked()) {
                        showPropertiesList.add("color".equals(item.getKey()) ? "prodColor" : item.getKey());
                    }
                }

            } else if ("storeList".equals(model.getKey())) {
                for (SubSelectItemModel item : model.getValues()) {
                    if (item.isChecked()) {
                        branchList.add(Long.valueOf(item.getKey()));
                    }
                }
            }
        }
        ((ReportQueryVO) pageParams).setShowProperties(showPropertiesList);
        ((ReportQueryVO) pageParams).setBranchIds(branchList);
    }


    @Override
    public void onFilterApply() {
        loadData2();
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The list key is checked first. Any other event counts as totals only when it contains
        // detailRequestKey, which matchesSearch also lets through. Exceptions are logged and leave
        // the screen unchanged.
        if (result.getEventCode().contains(requestKey)) {
            try {
                List<CloudShopAnalysisProductVO> listData = new ArrayList<>();
                if (result.getData() != null) {
                    CloudShopAnalysisVO analysisVO = (CloudShopAnalysisVO) result.getData();
                    listData = analysisVO.getProductVOList();
                }
                showListData(listData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (result.getEventCode().contains(detailRequestKey)) {
                try {
                    CloudShopAnalysisVO analysisVO = (CloudShopAnalysisVO) result.getData();
                    // Null totals show the zero line. Branch rows are bound only when
                    // branchExpanded is true, and get an empty list when the response had no data.
                    showTotals(analysisVO != null ? analysisVO.getTotal() : null,tv_totalAmt,tv_total_box);
                    if(branchExpanded)
                        branchHelper.bindFlowAdapter(reportType, this, analysisVO != null ? analysisVO.getBranchTotalList() : new ArrayList<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getDateRangeText() {
        // Returns today's date as yyyy-MM-dd in the default locale, not the selected range.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    @Override
    public void onDateRangeSelected(String startDate, String endDate) {
        // onBeforeLoad runs first so the query holds the current filter state before the reload.
        onBeforeLoad();
        loadData2();
    }

    @Override
    public void onPrint() {
        // Printing uses the same encoded query key as the print URL from getReportFields.
        CloudPrintHelper2.printReportPdf(reportTitle, "report", "CloudShopProductAnalysis", encodeQueryKey(), activity, true);
    }

    @Override
    public void onRefresh() {
        // A refresh resets the filters and the list state rather than calling loadData2 directly.
        resetFilters();
        resetListState();
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        activity.setContentView(R.layout.activity_report_cloud_store_product_table);

    }

    @Override
    public void onFilterCancel() {
        super.onFilterCancel();
        loadData2();
    }

    @Override
    protected void onTimeSpanExceeded() {
        // When the date span is too long, the totals show as zero and the branch rows, if shown,
        // are cleared.
        showTotals(null,tv_totalAmt,tv_total_box);
        if(branchExpanded) {
            branchHelper.bindFlowAdapter(reportType, this, new ArrayList<>());
        }
    }

    @Override
    public void loadData() {
        showSearch = false;
        showAllColumns = true;
        reportType = "CloudStoreProduct";
        // Both the list and the totals responses parse as CloudShopAnalysisVO; handleResult casts
        // to that type.
        resultType = new TypeToken<HttpResult<CloudShopAnalysisVO>>() {
        }.getType();
        listType = new TypeToken<HttpResult<CloudShopAnalysisVO>>() {
        }.getType();
        requestKey = "/report/cloudShop/productAnalysis/listProductAnalysisProduct";
        detailRequestKey = "/report/cloudShop/productAnalysis/totalProductAnalysis";

        // Each loadData starts from a fresh ReportQueryVO, which drops earlier filters. Branch
        // visibility is decided before the base load, and the toolbar and date range are wired
        // after it.
        initQuery();
        if (ReportFilterFactory.hasBranchViewPermission(reportType, activity)) {
            branchExpanded = true;
            layoutExpandBranch.setVisibility(View.VISIBLE);
        }

        super.loadData();
        setupToolbar();
        setupDateRange();
        adjustRefreshDistance(branchExpanded);
    }

    @Override
    public void onSearch(String query, OrderSearchVO orderSearchVO) {
        // The search text is kept as scanCode, and onBeforeLoad copies it into the query as the
        // mobile search.
        scanCode = query;
        loadData2();
    }

    @Override
    protected void onDataReady() {
        if(branchExpanded){
            // The branch helper is built from the current query, so it exists only when branches
            // are shown.
            branchHelper=BranchTotalAdapterManager.create(activity, layoutExpandBranch, (ReportQueryVO) pageParams);
        }
    }

    @Override
    protected void onListReady() {
        CloudShopProductAdapter adapter = new CloudShopProductAdapter(activity, dataList);
        extendListView.setAdapter(adapter);
        if (lv_data instanceof SwipeListView) {
            ((SwipeListView) lv_data).setCanSwipeFlag(false);
        }
        // Tapping a row opens the detail screen through onProductClick; swiping is turned off when
        // the list supports it.
        lv_data.setOnItemClickListener((parent, view, position, id) -> onProductClick(parent, view, position, id));
    }
}
