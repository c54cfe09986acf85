/*
 * Lists cloud stock products, with a slide-out filter panel and a two-item totals bar. Creation
 * sets up a paged PUT to "/wms/xs/prod". Once the activity exists, the fragment requests the
 * warehouse list; that response fills the warehouse arrays, rebuilds the panel and preselects the
 * common warehouse in the query. All responses share one event tag, so isMyEvent stores the code
 * in lastEventCode and the handlers branch on it. The summary path is tested before "/wms/xs/prod"
 * because it contains that path.
 */
package com.dorbelia.mobile.activity.stock.stockcloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.StockListMain.StockListDetailActivity;
import com.dorbelia.mobile.activity.stock.stockcloud.adapter.StockCloudProdListAdapter;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockCloudQuery;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockInventoryProdVO;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockInventorySummaryVO;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockWarehouseVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.wms.WMSDictCache;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoStockView;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockCloudProdListFragment extends BaseNormalRefreshListFragment<StockInventoryProdVO> {

    protected SlideSelectView filterView;
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.layout_total_info)
    protected TotalInfoStockView totalInfoView;
    @BindView(R.id.rl_sum)
    RelativeLayout rl_sum;

    /**
     * The names and ids are parallel: index i of one belongs to index i of the other. Both start
     * empty, so a panel built before the warehouses load has no warehouse fold.
     */
    private String[] warehouseNames = new String[0];
    private Long[] warehouseIds = new Long[0];
    /**
     * Stays null until a warehouse with the common id is found; it then becomes the warehouse
     * fold's initial selection.
     */
    private int[] selectedWarehouseIndex;
    private List<Long> selectedWarehouseIds = new ArrayList<>();
    private boolean onlyAboveZero = true;
    /**
     * False until a summary request succeeds. requestSummaryIfReady sends only while it is true,
     * so the first summary is fetched by tapping the totals, and an error sets it back to false.
     */
    private boolean summaryReady = false;
    private boolean amountsVisible = true;
    private List<TotalInfoBean> totalInfoList = new ArrayList<>();

    private void toggleTotalVisibility(boolean open, String info, boolean isOpenOneItem) {
        // The tap flips what is shown: totals still hidden because no summary has arrived yet
        // are shown by it.
        amountsVisible = !(summaryReady && amountsVisible);
        // Example: before any summary, amountsVisible becomes true. Both totals are then drawn
        // hidden and empty, because summaryReady is still false. The summary request follows, and
        // its success shows the numbers. If the numbers are already visible, the tap hides them,
        // and the request is still sent.
        fillTotalInfo(null);
        httpManager.request("/wms/xs/prod/summary", GsonUtils.toJson2(pageParams), new TypeToken<HttpResult<StockInventorySummaryVO>>(){
        }.getType(), eventTag);
    }

    private void resetAndReload() {
        // With pageIndex at 0, requestData treats the load as a first page and so also asks for
        // the summary.
        pageIndex = 0;
        onEmptyData();
        requestData();
    }

    private void refreshTotalInfoView() {
        // The bar is hidden only while the list is empty, which is the case before the first
        // fillTotalInfo.
        rl_sum.setVisibility(ParseUtils.isEmptyList(totalInfoList) ? View.GONE : View.VISIBLE);
        totalInfoView.setListData(totalInfoList);
        // One column for each bean, which is two whenever fillTotalInfo has run.
        totalInfoView.setColumns(totalInfoList.size());
        totalInfoView.setBackgroundColor(getResources().getColor(R.color.color_EFEFF4));
    }

    private void fillTotalInfo(StockInventorySummaryVO data) {
        // The list is rebuilt from scratch on each call. A null summary gives two items with empty
        // content, used as placeholders.
        totalInfoList.clear();
        String totalboxsum = getResources().getString(R.string.totalboxsum);
        String boxLabel;
        // owners with a custom box title show it instead of the default label
        if (owner.getOwnerItemVO().isBoxCustFlag()) {
            // A custom-title owner with an empty title still falls back to the default label.
            boxLabel = TextUtils.isEmpty(owner.getOwnerItemVO().getTittltNameCn()) ? getResources().getString(R.string.totalboxsum) : owner.getOwnerItemVO().getTittltNameCn();
        } else {
            boxLabel = totalboxsum;
        }
        String boxCnt = data == null ? "" : DecimalFormatUtil.formatSixDecimals(data.getTotalCartons());
        TotalInfoBean boxCntBean = createTotalInfoBean(boxLabel, boxCnt);
        boxCntBean.setVisible(summaryReady && amountsVisible);
        // The size is 0 only before the first add, so only the box item shows the eye icon; the
        // check at the quantity item sees 1.
        boxCntBean.setCloseEyeVisible(totalInfoList.size() == 0);
        totalInfoList.add(boxCntBean);
        String qty = data == null ? "" : DecimalFormatUtil.formatSixDecimals(data.getTotalQty());
        TotalInfoBean qtyBean = createTotalInfoBean(getString(R.string.stock_total_number), qty);
        qtyBean.setVisible(summaryReady && amountsVisible);
        qtyBean.setFontFormat("font_format_bebas_inventory");
        qtyBean.setCloseEyeVisible(totalInfoList.size() == 0);
        totalInfoList.add(qtyBean);
        refreshTotalInfoView();
    }

    // selects only the common warehouse by default
    private void applyWarehouseFilter() {
        // Rebuilt from warehouseIds each time, keeping only ids equal to the user's common
        // warehouse id.
        selectedWarehouseIds.clear();

        // Before the warehouses load the array is empty, so nothing is selected and the query gets
        // null instead of an empty list.
        if (null != warehouseIds) {
            for (Long id : warehouseIds) {
                if (id == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                    selectedWarehouseIds.add(id);
                }
            }
        }

        ((StockCloudQuery) pageParams).setWarehouseIdList(ParseUtils.isEmptyList(selectedWarehouseIds) ? null : selectedWarehouseIds);
    }

    public static StockCloudProdListFragment newInstance() {
        StockCloudProdListFragment fragment = new StockCloudProdListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private TotalInfoBean createTotalInfoBean(String label, String content) {
        TotalInfoBean bean = new TotalInfoBean();
        bean.setLabel(label);
        bean.setContent(content);
        return bean;
    }

    private void requestSummaryIfReady() {
        if (summaryReady) {
            httpManager.request("/wms/xs/prod/summary", GsonUtils.toJson2(pageParams), new TypeToken<HttpResult<StockInventorySummaryVO>>(){
            }.getType(), eventTag);
        }
    }

    /**
     * A null or empty list leaves the previous arrays and panel untouched. Example: [A id 5, B id
     * 7] with common id 7 gives names [A, B], ids [5, 7] and a selection of {1}; if several ids
     * matched, the last one would win.
     */
    private void onWarehousesLoaded(List<StockWarehouseVO> data) {
        if (data != null && !data.isEmpty()) {
            warehouseNames = new String[data.size()];
            warehouseIds = new Long[data.size()];

            for (int i = 0; i < data.size(); i++) {
                StockWarehouseVO vo = data.get(i);
                warehouseNames[i] = vo.getName();
                warehouseIds[i] = vo.getId();
                if (vo.getId() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                    selectedWarehouseIndex = new int[]{i};
                }
            }

            setupFilterView();
        }
    }

    private void setupFilterView() {
        // The panel view is created once and reused across rebuilds.
        if (null == filterView) {
            filterView = new SlideSelectView(getContext());
        }

        // This is called from onViewReady and again after the warehouses load; clearing first
        // keeps the folds from being duplicated.
        filterView.removeAllSlideViews();

        slideTitleView.setVisibility(View.VISIBLE);
        slideTitleView.setSelectListener(this::showFilterPanel);

        // The single "above zero" option starts selected at position 0, matching the default
        // onlyAboveZero = true.
        filterView.addFoldSelectWithPositions(getString(R.string.qty_filter), new String[]{getString(R.string.stock_filter_above_zero)}, 13, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int position, HashMap<Integer, Boolean> map) {
                onlyAboveZero = ParseUtils.unboxBoolean(map.get(position));
            }
        }, new int[]{0});

        if (null != warehouseNames && warehouseNames.length != 0) {
            filterView.addFoldSelectWithPositions(getString(R.string.product_warehouse_name), warehouseNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> map) {
                    // The position indexes warehouseIds in the same order as warehouseNames.
                    Long id = warehouseIds[position];
                    boolean selected = map.get(position);
                    if (selected) {
                        selectedWarehouseIds.add(id);
                    } else {
                        if (id != null && selectedWarehouseIds.contains(id)) {
                            selectedWarehouseIds.remove(id);
                        }
                    }
                    ((StockCloudQuery) pageParams).setWarehouseIdList(selectedWarehouseIds);
                }
            }, selectedWarehouseIndex);
        }

        // Confirm keeps the edited choices. Cancel puts the panel back to its defaults and resets
        // the query's warehouses to the common-warehouse default before reloading.
        filterView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                ((StockListDetailActivity) getActivity()).closeDrawer();
                // The fold listeners have already written their choices into the query and
                // onlyAboveZero, so reloading is enough to apply them.
                resetAndReload();
            }

            @Override
            public void onCancel() {
                ((StockListDetailActivity) getActivity()).closeDrawer();
                filterView.resetAllViews();
                onlyAboveZero = true;
                // This runs before resetAndReload, so the reload uses the restored warehouse and
                // quantity defaults.
                applyWarehouseFilter();
                resetAndReload();
            }
        });

        totalInfoView.setClickLister((open, info, isOpenOneItem) -> toggleTotalVisibility(open, info, isOpenOneItem));

        // Starts the bar with empty placeholders until a summary arrives.
        fillTotalInfo(null);
    }

    /**
     * The panel opens with its folds collapsed.
     */
    private void showFilterPanel() {
        // The host activity must be a StockListDetailActivity, both for this cast and for the
        // closeDrawer casts in the confirm listener.
        filterView.collapseAllFolds();
        ((StockListDetailActivity) getActivity()).showLeftPanel(filterView);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Only the first page asks for totals, so loading further pages does not fetch them again.
        if (pageIndex == 0) {
            requestSummaryIfReady();
        }
    }

    @Override
    protected void prepareParams() {
        // Runs on each list request after the base parameters are set, so the current keyword and
        // quantity choice are always sent.
        super.prepareParams();
        ((StockCloudQuery)pageParams).setMobileSearch(filterKeyword);
        // 1 limits the list to products with stock above zero
        ((StockCloudQuery) pageParams).setShowStorageQty(onlyAboveZero ? 1 : null);
    }

    public void showSearchDialog() {
        DialogFactory.showBlurSearchDialog(getActivity(), new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String kw) {
                // Stored so that prepareParams sends it as mobileSearch on the next request.
                filterKeyword = kw;
                reloadAll();
            }

            @Override
            public void configure(Context context, DialogBuilder builder) {
                builder.setHint(context.getString(R.string.str_input_product_name_label_remark_barcode_sku_to_find));
            }
        }, filterKeyword).show();
    }

    @Override
    public void onViewReady(View contentView) {
        // The warehouses have not loaded yet, so this first build has only the quantity fold.
        setupFilterView();

        // The adapter and click listener are set before super.onViewReady runs.
        adapter = new StockCloudProdListAdapter(getActivity(), dataList);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The tapped position is used directly as the index into dataList.
                StockCloudProdDetailActivity.start(getActivity(), dataList.get(pos).getProdId());
            }
        });

        super.onViewReady(contentView);
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        lastEventCode = eventCode;
        // The summary path also contains "/wms/xs/prod", so the first test already covers it.
        return eventCode.contains("/wms/xs/prod")
                || eventCode.contains("/wms/xs/prod/summary")
                || eventCode.contains("/wms/xs/warehouse");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_stock_cloud, null);
    }

    @Override
    protected void onPackingError(MZResponsePacking packing) {
        super.onPackingError(packing);
        // After a summary error, first pages stop requesting totals until the eye is tapped again;
        // amountsVisible is set to true so that tap shows them.
        if (lastEventCode.contains("/wms/xs/prod/summary")) {
            amountsVisible = true;
            summaryReady = false;
            fillTotalInfo(null);
        } else if (lastEventCode.contains("/wms/xs/prod")) {
            // A failed product page is reported to onDataLoaded as null.
            onDataLoaded(null);
        }
        hideLoading();
    }

    @Override
    protected void onHttpError(HttpErrorEvent event) {
        super.onHttpError(event);
        // An "http_limit" failure returns early and leaves the loading indicator as it is; other
        // HTTP errors hide it.
        if(null != event.getException() && "http_limit".equals(event.getException().getMessage())) {
            return;
        }
        hideLoading();
    }

    @Override
    protected void onResultSuccess(HttpResult packing) {

        if (lastEventCode.contains("/wms/xs/prod/summary")) {
            summaryReady = true;
            StockInventorySummaryVO vo = (StockInventorySummaryVO) packing.getData();
            // A null summary still sets summaryReady, but the totals keep their previous content.
            if(null != vo) {
                fillTotalInfo(vo);
            }


        } else if (lastEventCode.contains("/wms/xs/prod")) {
            hideLoading();
            super.onResultSuccess(packing);
        } else if (lastEventCode.contains("/wms/xs/warehouse")) {
            // The arrays must be filled first, because applyWarehouseFilter reads warehouseIds to
            // preselect the common warehouse.
            onWarehousesLoaded((List<StockWarehouseVO>) packing.getData());
            applyWarehouseFilter();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        httpManager.request("/wms/xs/warehouse", new TypeToken<HttpResult<List<StockWarehouseVO>>>() {
        }.getType(), eventTag);
        // The dictionaries are loaded only while the cache of operate-type names is empty.
        if (WMSDictCache.getOperateTypeNames().size() == 0) {
            WMSDictCache.loadDictsForFragment(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = StockCloudProdListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        httpMethod = "put";
        responseType = new TypeToken<HttpResult<PageVO<StockInventoryProdVO>>>() {
        }.getType();
        requestUrl = "/wms/xs/prod";
        // The same query object is serialised as the body of both the list and the summary
        // requests, so the filters apply to the totals as well.
        pageParams = new StockCloudQuery();
    }

    @Override
    public void resetSearch() {
        super.resetSearch();
        filterKeyword = "";
        // After the base reset, the keyword is cleared before requesting again, so prepareParams
        // sends an empty search.
        requestData();
    }


    @Override
    public void onReset() {
        super.onReset();
        // Restores the default warehouse, the panel and the quantity filter, but does not reload
        // by itself.
        applyWarehouseFilter();

        if (filterView != null) {
            filterView.resetAllViews();
        }


        onlyAboveZero = true;
    }
}
