/*
 * Shows a client's cash-flow records in a sortable table built on TableFragment, with
 * PaymentTableColumns as the column adapter. Each request is a ClientCashFlowVOSubmit. The parent
 * detail fragment fills it first, then this fragment adds the client id and type, the current sort
 * and the order-number keyword. A header click flips that column's order, rebuilds the one-entry
 * sortList and reloads. Each refresh also asks the CustomerPresenter for statistics, which return
 * through showStatistics to viewBindingRequest. createTableConfig must run before
 * notifyDataRequest, because it creates the adapter that method casts.
 */
package com.dorbelia.pad.module.customer.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.dorbelia.mobile.bean.crm.client.ClientCashFlowVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.customer.api.CustomerPresenter;
import com.dorbelia.pad.module.customer.column.PaymentTableColumns;
import com.dorbelia.pad.module.customer.viewbinding.ITotalmoneyVBindingRequest;
import com.dorbelia.pad.widget.view.table.TableFragment;
import com.dorbelia.pad.widget.view.table.data.PageLoader;
import com.dorbelia.pad.widget.view.table.data.ResultCallback;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.pad.widget.view.table.style.TableStyle;
import com.dorbelia.table.component.title.CellStyleProvider;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.data.column.HeaderClickEvent;
import com.dorbelia.table.data.column.SortHeader;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资金往来
 */
public class FundTableFragment extends TableFragment<ClientInfoPageVO, ClientInfoPageVO>
        implements CustomerPresenter.CustomerView {

    /**
     * Read from the arguments in onCreate and used both in table requests and in the statistics
     * query.
     */
    private String clientType;
    private long clientId;
    /**
     * Assigned inside createTableConfig; notifyDataRequest casts it to PaymentTableColumns.
     */
    private ListConverter<ClientInfoPageVO> adapter;
    private ITotalmoneyVBindingRequest viewBindingRequest;
    /**
     * Created in createPresenter, so refreshData depends on the presenter already existing.
     */
    private CustomerPresenter api;
    /**
     * Holds at most one entry, the current sort column; fillPageParams hands this list to each
     * request.
     */
    private List<SortListBean> sortList = new ArrayList<>();

    /**
     * Clearing first means a null header leaves requests with no sort. The column's display name
     * is mapped to a search key in the "client" scope. With invert the header's own flag is
     * flipped before it is read, e.g. an ascending header becomes descending and yields "desc".
     */
    private void updateSortList(SortHeader header, boolean invert){
        sortList.clear();
        if(header == null){
            return;
        }
        SortListBean sort = new SortListBean();
        sort.setSortColumn(OrderLabelUtils.getSearchFieldKey(header.getColumnName(), "client", getActivity()));
        if(invert){
            header.setAscending(!header.isAscending());
        }
        sort.setSortOrder(header.isAscending() ? "asc" : "desc");
        sortList.add(sort);
    }

    private void onHeaderClick(HeaderClickEvent clickData){
        SortHeader header = clickData.header;
        // Null and custom-field headers are ignored, so clicking them neither changes the sort nor
        // reloads.
        if(header == null
                || header.isCustomField()
                || !canSort(clickData.header)){
            return;
        }
        // The sort column is set before the list is rebuilt so the header icons and the request
        // agree; the reload scrolls back to the top.
        tableData.setSortColumn(clickData.header);
        // 更新排序序列
        updateSortList(clickData.header, true);
        refreshData(true);
    }

    public static FundTableFragment newInstance(long clientId, String clientType, ITotalmoneyVBindingRequest vbRequest){
        FundTableFragment fragment = new FundTableFragment();
        // The view binding request lives only in a field, not in the arguments, so a fragment
        // recreated from its arguments has none and skips statistics through the null checks.
        fragment.setViewBindingRequest(vbRequest);
        Bundle bundle = new Bundle();
        bundle.putLong("id", clientId);
        bundle.putString("clientType", clientType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setViewBindingRequest(ITotalmoneyVBindingRequest viewBindingRequest) {
        this.viewBindingRequest = viewBindingRequest;
    }

    @Override
    protected void notifyDataRequest() {
        // After the base request, sorting is disabled on the adapter's columns and both the sort
        // column and sortList are cleared.
        super.notifyDataRequest();
        PaymentTableColumns dataFilter = (PaymentTableColumns) adapter;
        dataFilter.disableColumnSorting(tableData.getColumns());
        // 清空排序
        tableData.setSortColumn(null);
        updateSortList(tableData.getSortColumn(), false);
    }

    @Override
    protected PageParams createPageParams() {
        return new ClientCashFlowVOSubmit();
    }

    @Override
    public void refreshData(boolean scrollToTop) {
        // Statistics are requested only when a view binding request is attached, keyed by clientId
        // and clientType.
        super.refreshData(scrollToTop);
        if(viewBindingRequest != null){
            HashMap<String, Object> statisticParams = new HashMap<>();
            statisticParams.put("clientId", clientId);
            statisticParams.put("clientType", clientType);
            api.requestStatistics(statisticParams);
        }
    }

    @Override
    public void showStatistics(ClientStatisticsVO statisticsVO) {
        // Forwards the statistics so the total-money views can be filled; without a view binding
        // request they are dropped.
        if(viewBindingRequest != null){
            viewBindingRequest.dispatchViewBindingAction(ITotalmoneyVBindingRequest.REQUEST_ACTION.FILL_TOTALMONEY_VIEWS, statisticsVO);
        }
    }

    @Override
    protected TableFragment.TableBuilder createTableConfig() {
        // Header cells use 22dp padding on both axes and no border.
        int cellPaddingH = DensityUtils.dp2px(getContext(), 22);
        int cellPaddingV = DensityUtils.dp2px(getContext(), 22);
        int borderWidth = DensityUtils.dp2px(getContext(), 0);
        TableFragment.TableBuilder builder = new TableFragment.TableBuilder<ClientInfoPageVO, ClientInfoPageVO>()
                .setDataFilter(adapter = new PaymentTableColumns(getContext(), clientType))
                .setTableDecorator(new TableStyle.DefaultTableStyle(){
                    @Override
                    public void apply(Context context, TableRenderer tableRenderer, CellData cellData) {
                        super.apply(context, tableRenderer, cellData);
                        // 表格最小宽度：屏幕宽度减去左侧导航宽度和刷新布局的左右内边距
                        if(context instanceof Activity){
                            // For a 2000 px screen, a 300 px navigation and 20 px padding on each
                            // side this gives 1660 px; R.id.rv_nav_left must be found in the
                            // activity's layout.
                            tableRenderer.setMinTableWidth(
                                    (com.zalvania.base.widget.utils.DensityUtils.getScreenWidth(getContext())
                                            - ((Activity) context).findViewById(R.id.rv_nav_left).getWidth())
                                            - smartRefreshLayout.getPaddingLeft()
                                            - smartRefreshLayout.getPaddingRight());
                        }
                        // Cell backgrounds are coloured per cell data by the payment-status
                        // colorizer.
                        tableRenderer.setCellBackgroundFormat(new PaymentTableColumns.PaymentStatusColorizer(getContext(), cellData));
                        if(cellData.getSortColumn() != null){
                            cellData.setSortColumn(cellData.getSortColumn());
                        }else{
                            cellData.setSortColumn(null);
                        }

                        // Rebuilds sortList from the cell data's sort column without flipping it,
                        // keeping the next request in step with what the table shows.
                        updateSortList(cellData.getSortColumn(), false);
                    }
                })
                .setTitleStyle(new CellStyleProvider(cellPaddingH, cellPaddingV, 2, borderWidth){
                    @Override
                    protected Context provideContext() {
                        return FundTableFragment.this.getContext();
                    }
                    @Override
                    protected int getSortIcon(SortHeader header) {
                        if(!canSort(header)){
                            // 不可排序的字段
                            return 0;
                        }
                        // A header shows its asc or desc icon only when its name matches the
                        // current sort column; custom fields and all other headers get the neutral
                        // icon.
                        if(header.isCustomField() || tableData.getSortColumn() == null
                                || !tableData.getSortColumn().getColumnName().equals(header.getColumnName())){
                            // 初始化
                            return R.anim.none_sort_anim;
                        }
                        return header.isAscending() ? R.anim.sort_asc_anim : R.anim.sort_desc_anim;
                    }
                })
                .setColumnClickListener(header_event -> onHeaderClick(header_event))
                .setCellListener((header, text, value, colNo, rowNo) -> {
                    // 不监听单元格点击
                });
        return builder;
    }

    private boolean canSort(SortHeader header){
        return true;
    }
    @Override
    protected PageLoader createPresenter(ResultCallback<List<ClientInfoPageVO>> callback) {
        api = new CustomerPresenter(getActivity(), "fund", this, this, SaleRecordTableFragment.class.getSimpleName());
        return api;
    }

    @Override
    protected void fillPageParams(PageParams pageParams) {
        // Parent filters are applied first, so the client id, type, sort and keyword set below
        // overwrite any values it gave those fields.
        if(getParentFragment() instanceof BaseCustomerSupplierDetailFragment){
            ((BaseCustomerSupplierDetailFragment) getParentFragment()).applyPageParams(pageParams);
        }
        ClientCashFlowVOSubmit cvsSubmit = ((ClientCashFlowVOSubmit) pageParams);
        cvsSubmit.setClientId(clientId);
        cvsSubmit.setClientType(clientType);

        cvsSubmit.setSortList(sortList);
        String keyword = this.keyword;
        // An empty keyword becomes null so no order-number filter is set.
        cvsSubmit.setOrderNumber(TextUtils.isEmpty(keyword) ? null : keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments clientId stays 0 and clientType stays null.
        if(getArguments() != null){
            clientId = getArguments().getLong("id");
            clientType = getArguments().getString("clientType");
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // The image is hidden, and the text is moved 80dp down with its RelativeLayout parent no
        // longer centred vertically, so the hint sits near the top of a full-height table; the
        // parent's own layout params must be RelativeLayout params for the cast to hold.
        iv_no_data.setVisibility(View.GONE);
        ViewParent tv_parent = tv_no_data.getParent();
        // 无数据提示 适应表格撑满布局
        if(tv_parent instanceof RelativeLayout){
            RelativeLayout.LayoutParams layoutParams_no_data = ((RelativeLayout.LayoutParams) tv_no_data.getLayoutParams());
            layoutParams_no_data.setMargins(0, DensityUtils.dp2px(getContext(), 80), 0, 0);

            RelativeLayout.LayoutParams layoutParams_no_data_parent = ((RelativeLayout.LayoutParams) ((RelativeLayout) tv_parent).getLayoutParams());
            layoutParams_no_data_parent.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    @Override
    public String getKeyword() {
        // Returns a fixed tag rather than the search text; the text used in requests is read from
        // the keyword field in fillPageParams.
        return "FragmentFundTable";
    }

    public void scrollTableToTop(){
        // Does nothing when the table is empty; otherwise it scrolls after 400 ms and re-checks
        // mzTable, which may be null by the time the runnable runs.
        if(!dataList.isEmpty()) {
            mzTable.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mzTable != null) {
                        mzTable.scrollToTop();
                    }
                }
            }, 400);
        }
    }

}
