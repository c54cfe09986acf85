/*
 * Lists a client's sales or purchase orders in a sortable table built on TableFragment, with
 * ClientInfoColumns as the column adapter. The data converter wraps each ClientInfoPageVO in an
 * unchecked ClientInfoPageVOCheckable that carries a formatted unpaid-amount text. Each
 * OrderQueryVO request gets the parent fragment's filters, then order types chosen from the client
 * type, the client id and type, a single-entry sort list and the keyword. Header clicks flip the
 * sort and reload, and clicks in the sales-number column open the order's detail screen. Each
 * refresh also requests statistics, which showStatistics forwards to viewBindingRequest.
 */
package com.dorbelia.pad.module.customer.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.customer.api.CustomerPresenter;
import com.dorbelia.pad.module.customer.bean.ClientInfoPageVOCheckable;
import com.dorbelia.pad.module.customer.column.ClientInfoColumns;
import com.dorbelia.pad.module.customer.viewbinding.ITotalmoneyVBindingRequest;
import com.dorbelia.pad.widget.view.table.TableFragment;
import com.dorbelia.pad.widget.view.table.data.PageLoader;
import com.dorbelia.pad.widget.view.table.data.ResultCallback;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.pad.widget.view.table.style.Mapper;
import com.dorbelia.pad.widget.view.table.style.TableStyle;
import com.dorbelia.table.component.title.CellStyleProvider;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.data.column.HeaderClickEvent;
import com.dorbelia.table.data.column.SortHeader;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 销售记录
 */
public class SaleRecordTableFragment extends TableFragment<ClientInfoPageVOCheckable, ClientInfoPageVO>
        implements CustomerPresenter.CustomerView {

    /**
     * Read from the arguments in onCreate; the words it contains decide which order types are
     * requested.
     */
    private String clientType;
    private long clientId;
    /**
     * Created in createTableConfig and cast to ClientInfoColumns in notifyDataRequest, so the
     * table config must be built first.
     */
    private ListConverter<ClientInfoPageVOCheckable> adapter;
    private ITotalmoneyVBindingRequest viewBindingRequest;
    /**
     * Created in createPresenter and used by refreshData for the statistics request.
     */
    private CustomerPresenter apiPresenter;
    /**
     * Holds at most one sort entry, rebuilt by updateSortList and attached to every request.
     */
    private List<QuerySortVO> sortVOList = new ArrayList<>();

    private void onHeaderClick(HeaderClickEvent clickData){
        // Null and custom-field headers leave the sort and the data unchanged; for other headers
        // the column is marked first so the icons match, then its order is flipped and the table
        // reloads from the top.
        SortHeader header = clickData.header;
        if(header == null
                || header.isCustomField()){
            return;
        }
        tableData.setSortColumn(clickData.header);
        // 更新排序序列
        updateSortList(clickData.header, true);
        refreshData(true);
    }

    /**
     * Acts only on clicks in the sales-number column and only inside a
     * BaseCustomerSupplierDetailFragment; row indexes dataList directly, so it must be a loaded
     * row.
     */
    private void onRowAction(SortHeader header, String text, Object value, int col, int row){
        // 点单号
        if(getString(R.string.po_supplier_sales_number).equals(header.getColumnName())
                && getParentFragment() instanceof BaseCustomerSupplierDetailFragment){
            // Sales orders open one of two detail screens depending on the order's type; types
            // other than those listed open nothing.
            if ("sales".equals(dataList.get(row).clientInfoPageVO.getOrderType())) {
                String orderId = String.valueOf((dataList.get(row).clientInfoPageVO.getId()));
                Bundle bundle = new Bundle();
                // The bundle tells the detail screen where it was opened from, that this is a
                // sales order, and the order id as a string.
                bundle.putString("from", SaleRecordTableFragment.class.getSimpleName());
                bundle.putString("orderType", "sales");
                bundle.putString("orderId", orderId);
                String type = dataList.get(row).clientInfoPageVO.getType();
                switch (type) {
                    case "normal":
                        //普通销售单
                        NavigationManager.getInstance()
                                .bindActivity(getActivity(), 2131299062)
                                .navigate(2131296376, bundle);
                        break;
                    // These three types share one detail destination.
                    case "ocring":
                    case "kfocr":
                    case "enclosure":
                        // OCR / 附件类销售单
                        NavigationManager.getInstance()
                                .bindActivity(getActivity(), 2131299062)
                                .navigate(2131296362, bundle);
                        break;
                    default:
                        break;
                }
            } else if ("purchase".equals(dataList.get(row).clientInfoPageVO.getOrderType())) {
                String orderId = String.valueOf((dataList.get(row).clientInfoPageVO.getId()));
                Bundle bundle = new Bundle();
                bundle.putString("from", SaleRecordTableFragment.class.getSimpleName());
                bundle.putString("orderType", "purchase");
                bundle.putString("orderId", orderId);
                NavigationManager.getInstance()
                        .bindActivity(getActivity(), 2131299062)
                        .navigate(2131296373, bundle);
            } else {
                // Any other order type, e.g. salesRefund or purchaseRefund, gets a toast instead
                // of navigation.
                ToastUtils.showShortToast(getActivity(), "抱歉，当前PAD端不支持查看此单据哦!");
            }
        }
    }

    public static SaleRecordTableFragment newInstance(long clientId, String clientType, ITotalmoneyVBindingRequest request){
        SaleRecordTableFragment fragment = new SaleRecordTableFragment();
        // The view binding request lives only in a field, not in the arguments, so a fragment
        // recreated from its arguments has none and the null checks skip statistics.
        fragment.setViewBindingRequest(request);
        Bundle bundle = new Bundle();
        bundle.putLong("id", clientId);
        bundle.putString("clientType", clientType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clearing first means a null header sends no sort; the column's display name becomes a search
     * key in the "client" scope. With invert the header's flag is flipped before it is read, e.g.
     * a descending header turns ascending and yields "asc".
     */
    private void updateSortList(SortHeader header, boolean invert){
        sortVOList.clear();
        if(header == null){
            return;
        }
        QuerySortVO sort = new QuerySortVO();
        sort.setSortColumn(OrderLabelUtils.getSearchFieldKey(header.getColumnName(), "client", getActivity()));
        if(invert){
            header.setAscending(!header.isAscending());
        }
        sort.setSortOrder(header.isAscending() ? "asc" : "desc");
        sortVOList.add(sort);
    }
    @Override
    protected void notifyDataRequest() {
        // After the base request, editing is disabled on the adapter's columns, and the sort
        // column and list are cleared.
        super.notifyDataRequest();
        ClientInfoColumns dataFilter = (ClientInfoColumns) adapter;
        dataFilter.disableEditing(tableData.getColumns());
        // 清空排序
        tableData.setSortColumn(null);
        updateSortList(tableData.getSortColumn(), false);
    }

    @Override
    protected PageParams createPageParams() {
        return new OrderQueryVO();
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
            apiPresenter.requestStatistics(statisticParams);
        }
    }

    @Override
    public void showStatistics(ClientStatisticsVO statisticsVO) {
        // Passes the statistics on to fill the total-money views; without a view binding request
        // they are dropped.
        if(viewBindingRequest != null){
            viewBindingRequest.dispatchViewBindingAction(ITotalmoneyVBindingRequest.REQUEST_ACTION.FILL_TOTALMONEY_VIEWS, statisticsVO);
        }
    }

    @Override
    protected TableBuilder createTableConfig() {
        // Header cells use 22dp padding on both axes and no border.
        int cellPaddingH = DensityUtils.dp2px(getContext(), 22);
        int cellPaddingV = DensityUtils.dp2px(getContext(), 22);
        int borderWidth = DensityUtils.dp2px(getContext(), 0);
        TableBuilder builder = new TableBuilder<ClientInfoPageVOCheckable, ClientInfoPageVO>()
                .setDataFilter(adapter = new ClientInfoColumns(getContext(), clientType))
                .setTableDecorator(new TableStyle.DefaultTableStyle(){
                    @Override
                    public void apply(Context context, TableRenderer tableRenderer, CellData cellData) {

                        super.apply(context, tableRenderer, cellData);
                        // 表格最小宽度：屏幕宽度减去左侧导航宽度和刷新布局的左右内边距
                        if(context instanceof Activity){
                            // For a 2000 px screen, a 300 px navigation and 20 px padding on each
                            // side the minimum is 1660 px; R.id.rv_nav_left must be found in the
                            // activity.
                            tableRenderer.setMinTableWidth(
                                    (com.zalvania.base.widget.utils.DensityUtils.getScreenWidth(getContext())
                                            - ((Activity) context).findViewById(R.id.rv_nav_left).getWidth())
                                            - smartRefreshLayout.getPaddingLeft()
                                            - smartRefreshLayout.getPaddingRight());
                        }
                        // Cell backgrounds come from the status colour style for this cell data.
                        tableRenderer.setCellBackgroundFormat(new ClientInfoColumns.StatusColorStyle(getContext(), cellData));
                        if(cellData.getSortColumn() != null){
                            cellData.setSortColumn(cellData.getSortColumn());
                        }else{
                            cellData.setSortColumn(null);
                        }
                        // Keeps sortVOList in line with the sort column shown, without flipping
                        // its order.
                        updateSortList(cellData.getSortColumn(), false);
                    }
                })
                .setTitleStyle(new CellStyleProvider(cellPaddingH, cellPaddingV, 2, borderWidth){
                    @Override
                    protected Context provideContext() {
                        return SaleRecordTableFragment.this.getContext();
                    }
                    @Override
                    protected int getSortIcon(SortHeader header) {
                        // Only the header whose name matches the current sort column shows a
                        // direction icon; custom fields and all others show the neutral one.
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
                    // 点自定义标题
                    onRowAction(header, text, value, colNo, rowNo);

                })
                .setDataConverter(new Mapper<List<ClientInfoPageVO>, List<ClientInfoPageVOCheckable>>() {
                    @Override
                    public List<ClientInfoPageVOCheckable> map(List<ClientInfoPageVO> pageVOS) {
                        // Builds a new list in the same order as the page, with every row
                        // unchecked.
                        List<ClientInfoPageVOCheckable> source = new ArrayList<>();
                        for(ClientInfoPageVO datum : pageVOS){
                            // The unpaid text is the currency symbol plus the amount to two
                            // decimals, and sales rows with a non-zero refund amount add the
                            // offset in brackets. E.g. a symbol of ¥, unpaid 12.5 and refund 3
                            // give "¥12.50(冲销欠款¥3.00)", while a purchase row with the same amounts
                            // gives just "¥12.50".
                            ClientInfoPageVOCheckable checkable = new ClientInfoPageVOCheckable(datum, false);
                            // 设置未结欠款
                            checkable.setUnpaidAmy(String.format("%1$s%2$.2f", CurrencyUtils.getCurrencySymbol(getActivity()), datum.getUnpaidAmt())
                                    + (datum.getRefundAmt() != 0 && "sales".equals(datum.getOrderType()) ? "(冲销欠款" + String.format("%1$s%2$.2f", CurrencyUtils.getCurrencySymbol(getActivity()), datum.getRefundAmt()) + ")" : ""));
                            source.add(checkable);
                        }
                        return source;
                    }
                });
        return builder;
    }

    @Override
    protected PageLoader createPresenter(ResultCallback<List<ClientInfoPageVO>> callback) {
        apiPresenter = new CustomerPresenter(getActivity(), "record", this, this, SaleRecordTableFragment.class.getSimpleName());
        return apiPresenter;
    }

    @Override
    protected void fillPageParams(PageParams pageParams) {
        // A null request is returned untouched.
        if(pageParams == null){
            return;
        }
        // Parent filters go on first, so the order type, client, sort and keyword set below
        // overwrite any values it gave those fields.
        if(getParentFragment() instanceof BaseCustomerSupplierDetailFragment){
            ((BaseCustomerSupplierDetailFragment) getParentFragment()).applyPageParams(pageParams);
        }
        // 区分销售/采购
        if(!TextUtils.isEmpty(clientType)){
            // "customer" is checked first, so it wins if both words appear; e.g. "customer" gives
            // [sales, salesRefund]. A type with neither word sets an empty list, and an empty
            // clientType leaves whatever order type the parent set.
            List<String> list = new ArrayList<>();
            if(clientType.contains("customer")) {
                list.add("sales");
                list.add("salesRefund");
            }else if(clientType.contains("vendor")){
                list.add("purchase");
                list.add("purchaseRefund");
            }
            ((OrderQueryVO) pageParams).setOrderType(list);
        }

        OrderQueryVO queryVO = ((OrderQueryVO) pageParams);
        queryVO.setClientId(clientId);
        queryVO.setClientType(clientType);
        queryVO.setSortList(sortVOList);
        String keyword = this.keyword;
        // An empty keyword becomes null so no order-number filter is set.
        queryVO.setOrderNumber(TextUtils.isEmpty(keyword) ? null : keyword);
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
        // Hides the image and lifts the text hint to 80dp from the top by removing its parent's
        // vertical centring; the parent's own layout params must be RelativeLayout params for the
        // cast to hold.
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
        // Returns a fixed tag rather than the search text; fillPageParams reads the search text
        // from the keyword field instead.
        return "FragmentSaleRecordTable";
    }

    public void setViewBindingRequest(ITotalmoneyVBindingRequest viewBindingRequest) {
        this.viewBindingRequest = viewBindingRequest;
    }
}
