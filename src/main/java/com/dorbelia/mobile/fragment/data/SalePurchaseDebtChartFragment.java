/*
 * Shows a paged receivables or payables report: a pie chart header with total and per-branch
 * amounts sits above a list of client rows that can load more pages. onViewCreated reads the
 * fragment type, initView picks the endpoint, permissions and adapters, and then the first page is
 * posted. reload and onLoad post later requests with the current filter and page number. Responses
 * come back through the event-bus handlers, are matched by eventTag and URL, and onResultSuccess
 * rebuilds the header, appends rows and advances pageNum when a whole page came back.
 */
package com.dorbelia.mobile.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity2;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.adapter.data.SaleDebtBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.SalesArrearsAdapter;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.bean.data2.SalesArrearsVO;
import com.dorbelia.mobile.component.PieChartHelper;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售/采购欠款分析
 */
public class SalePurchaseDebtChartFragment extends BaseHttpFragment implements PieChartHelper.PieItemSource, SwipeRefreshView.OnLoadListener {
    /**
     * Gson target type used by all three posts, so the response data is read as a SalesArrearsVO.
     */
    private Type resultType = new TypeToken<HttpResult<SalesArrearsVO>>() {
    }.getType();
    /**
     * Read in onViewCreated with "SaleDebt" as default; "SaleDebt" selects sales endpoint and
     * permissions, "PurchasePay" or "PurchaseArrears" the purchase endpoint.
     */
    private String fragmentType;
    /**
     * Permission flags filled in initView; row taps require canView or canViewOwn, and then
     * canViewFlow.
     */
    private boolean canView;
    private boolean canViewOwn;
    private boolean canViewFlow;
    /**
     * Last event string passed to isMyEvent, checked again in onResultSuccess to accept only the
     * two list endpoints.
     */
    private String requestUrl;
    /**
     * Set in initView from fragmentType; stays null for any type other than the three handled
     * there.
     */
    private String pageUrl;
    /**
     * Zero-based page index sent with each request; reload resets it, and only a response holding
     * exactly pageSize rows increments it.
     */
    private int pageNum = 0;
    private int pageSize = 30;
    /**
     * Blocks overlapping load-more requests in onLoad; cleared after a success, a packing error or
     * a network failure.
     */
    private boolean loading = false;
    private SalesArrearsAdapter listAdapter;
    private SalePurchaseDebtChartHead chartHead;
    /**
     * Rows gathered across pages, shared with listAdapter and possibly the host activity; cleared
     * only when a response arrives while pageNum is 0, so later pages append.
     */
    private List<SalesArrearsDetailVO> detailList = new ArrayList<>();
    /**
     * Slices of the latest response only; index i here matches slice i of the chart and the
     * PieItemSource callbacks.
     */
    private List<SalesArrearsDetailVO> pieList = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Filter JSON from the last reload; merged into request parameters and read again for the date
     * range on a row tap.
     */
    protected String filterJson;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshView swipeRefresh;
    private PieChartHelper pieChartHelper;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * True only for "SaleDebt" with branch-view permission; gates the per-branch list updates and
     * its expand arrow.
     */
    private boolean branchExpandEnabled;
    private SaleDebtBranchTotalAdapter branchAdapter;

    /** list view item click listener */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (helper.isRepeatClick(view.getId())) return;
            // Position 0 is the chart header added by addHeaderView, so data rows start at
            // position 1.
            if (position == 0) return;
            if (!canView && !canViewOwn) {
                ToastUtils.showShortToast(getActivity(), "SaleDebt".equals(fragmentType) ? getString(R.string.str_has_no_view_client) : getString(R.string.str_has_no_view_supplier));
                return;
            }
            if (!canViewFlow) {
                ToastUtils.showShortToast(getActivity(), "SaleDebt".equals(fragmentType) ? getString(R.string.str_has_no_view_sale_flow) : getString(R.string.str_has_no_view_purchase_flow));
                return;
            }

            if (detailList.isEmpty()) {
                ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.no_data_now));
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String beginDate = null;
            String endDate = null;
            // The date range comes from the filter when it has one; string values are expected for
            // both keys.
            if (!TextUtils.isEmpty(filterJson)) {
                Map map = GsonUtils.fromJson2(filterJson, Map.class);
                if (map != null) {
                    endDate = (String) map.get("endDate");
                    beginDate = (String) map.get("beginDate");
                }
            }
            // A missing or empty end date defaults to today, formatted as yyyy-MM-dd.
            if (TextUtils.isEmpty(endDate)) {
                endDate = dateFormat.format(new Date());
            }
            if (TextUtils.isEmpty(beginDate)) {
                // The first seven characters (yyyy-MM) plus "-01" give the first day of the end
                // date's month.
                beginDate = endDate.substring(0, 7) + "-01";
            }
            bundle.putString("beginDate", beginDate);
            bundle.putString("endDate", endDate);
            if (detailList.isEmpty()) {
                bundle.putString("clientId", "");
            } else {
                // Positions here are always above 0, so the header offset applies: list position 3
                // maps to detailList index 2.
                bundle.putString("clientId", String.valueOf(detailList.get(position > 0 ? position - 1 : position).getClientId()));
            }
            intent.putExtras(bundle);
            // Only "SaleDebt" opens the sale flow report; every other type opens the purchase flow
            // report.
            if ("SaleDebt".equals(fragmentType)) {
                intent.setClass(getActivity(), SaleFlowReportActivity.class);
            } else {
                intent.setClass(getActivity(), PurchaseFlowReportActivity.class);
            }
            startActivity(intent);


        }
    };

    public static SalePurchaseDebtChartFragment newInstance(String fragmentType) {
        SalePurchaseDebtChartFragment fragment = new SalePurchaseDebtChartFragment();
        Bundle args = new Bundle();
        args.putString("fragmentType", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * PieItemSource callback for a selected slice: shows that client, its unpaid amount and ratio
     * in the header, colored like the slice.
     */
    @Override
    public void setSliceColor(int index, int color) {
        chartHead.tv_client_name.setText(pieList.get(index).getClientName());
        chartHead.tv_sales_purchase_percent.setText(CurrencyUtils.getCurrencySymbol(getActivity()) + amountFormat.format(pieList.get(index).getUnPaidAmt()) + "(" + formatRatio(index) + ")");
        chartHead.tv_sales_purchase_percent.setTextColor(color);
    }

    @Override
    public String getLabel(int index) {
        // Names over 16 characters keep their first 13 plus "...", so labels never exceed 16
        // characters; a null or empty name is returned as is.
        String clientName = pieList.get(index).getClientName();
        if (!TextUtils.isEmpty(clientName) && clientName.length() > 16) {
            clientName = clientName.substring(0, 13) + "...";
        }
        return clientName;
    }

    @Override
    public String getSubLabel(int index) {
        return formatRatio(index);
    }

    @Override
    protected boolean isMyEvent(String event) {
        // Every event checked is stored as requestUrl, including ones that are rejected.
        requestUrl = event;
        return event.contains("/report/account/salesArrears/pageList") || event.contains("/report/account/purchasePay/pageList");
    }

    @Override
    protected void onResultSuccess(HttpResult rsp) {
        if ((requestUrl.contains("/report/account/salesArrears/pageList")) || (requestUrl.contains("/report/account/purchasePay/pageList"))) {
            SalesArrearsVO data = (SalesArrearsVO) rsp.getData();
            if (data != null) {
                double totalAmt = data.getSumUnPaidAmt();
                // Total is shown as the tip text, currency symbol and a two-decimal amount.
                chartHead.tv_total_amt.setText(this.getResources().getString(R.string.contains_tip) + CurrencyUtils.getCurrencySymbol(getActivity()) + amountFormat.format(totalAmt));
                ReportUtil.applyLabelStyle(chartHead.tv_total_amt);

                // The branch adapter is created once and then only given new data; the height is
                // refixed each time because that list sits inside the main list's header.
                if (branchExpandEnabled) {
                    if (branchAdapter == null) {
                        branchAdapter = new SaleDebtBranchTotalAdapter(getActivity(), data.getSalesArrearsTotalVOList(), R.layout.item_branch_total_amt, "sumUnPaidAmt");
                        chartHead.lvExpandBranch.setAdapter(branchAdapter);
                    } else {
                        branchAdapter.setData(data.getSalesArrearsTotalVOList());
                    }
                    fixListViewHeight(chartHead.lvExpandBranch);
                }

                // Pie slices are rebuilt on every response, while rows are cleared only for page
                // 0.
                pieList.clear();
                if (pageNum == 0) {
                    detailList.clear();
                }
                if ((data.getDetailVOs() != null) && (data.getDetailVOs().size() > 0)) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                    detailList.addAll(data.getDetailVOs());
                    listAdapter.notifyDataSetChanged();
                    // A host activity that implements ListHolder receives the same accumulated
                    // list.
                    if (getActivity() instanceof FullScreenLookActivity2.ListHolder) {
                        ((FullScreenLookActivity2.ListHolder) getActivity()).setList(detailList);
                    }
                    // A full page of 30 rows moves pageNum on for the next onLoad. A shorter page
                    // is the last one, so setNoloadMoreData(false) is called, the opposite of the
                    // true set when paging restarts.
                    if (data.getDetailVOs().size() == pageSize) {
                        pageNum++;
                    } else {
                        swipeRefresh.setNoloadMoreData(false);
                    }
                } else {
                    // An empty page shows the no-data view only if nothing was gathered before;
                    // otherwise it just marks the end of paging.
                    listAdapter.notifyDataSetChanged();
                    if (detailList.isEmpty()) {
                        swipeRefresh.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefresh.setNoloadMoreData(false);
                    }
                }
                //饼状图表
                List<Float> values = new ArrayList<Float>();
                // Slice values are the ratios in pieList order, which keeps slice indices aligned
                // with pieList.
                if ((data.getPie() != null) && (!data.getPie().isEmpty())) {
                    pieList.addAll(data.getPie());
                    for (SalesArrearsDetailVO detailVO : data.getPie()) {
                        values.add((float) detailVO.getRatio());
                    }
                }
                boolean hasContent = pieList.size() > 0;
                if (hasContent) {
                    chartHead.rl_pie_nodata.setVisibility(View.GONE);
                    chartHead.ll_header.setVisibility(View.VISIBLE);
                    chartHead.rl_total_amt.setVisibility(View.VISIBLE);
                    chartHead.pie_chart.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                    // The first slice is shown by default, with its chart label cut by the same
                    // 16/13 rule as getLabel.
                    String clientName = pieList.get(0).getClientName();
                    if (!TextUtils.isEmpty(clientName) && clientName.length() > 16) {
                        clientName = clientName.substring(0, 13) + "...";
                    }
                    // showChart returns the first slice's color, which tints the amount text
                    // below.
                    int color = pieChartHelper.showChart(hasContent, clientName, formatRatio(0), values);
                    chartHead.tv_client_name.setText(pieList.get(0).getClientName());
                    chartHead.tv_sales_purchase_percent.setText(CurrencyUtils.getCurrencySymbol(getActivity()) + amountFormat.format(pieList.get(0).getUnPaidAmt()) + "(" + formatRatio(0) + ")");
                    chartHead.tv_sales_purchase_percent.setTextColor(color);
                } else {
                    // With no slices only the chart parts are hidden; the total label and list
                    // keep their content.
                    chartHead.ll_header.setVisibility(View.GONE);
                    chartHead.pie_chart.setVisibility(View.GONE);
                    chartHead.rl_pie_nodata.setVisibility(View.VISIBLE);
                }

            }
            // Loading is cleared even when data is null, so onLoad can request again.
            loading = false;
            swipeRefresh.setLoading(false);
        }
    }

    @Override
    protected void onPackingError(MZResponsePacking packing) {
        super.onPackingError(packing);
        loading = false;
        swipeRefresh.setLoading(false);
        if (packing.errorMessage.contains("搜索时间跨度不可以超过24个月")) {
            detailList.clear();
            listAdapter.notifyDataSetChanged();
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);

            pieList.clear();
            chartHead.ll_header.setVisibility(View.GONE);
            chartHead.pie_chart.setVisibility(View.GONE);
            chartHead.rl_pie_nodata.setVisibility(View.VISIBLE);
            chartHead.tv_total_amt.setText("");
            if (branchExpandEnabled) {
                if (branchAdapter != null) {
                    branchAdapter.setData(new ArrayList<>());
                }
                fixListViewHeight(chartHead.lvExpandBranch);
            }
        }
    }

    /**
     * Restarts paging at page 0 with a new filter. When invisible is true only the state changes
     * and no request is sent, so the next onLoad or reload fetches page 0 with this filter.
     */
    public void reload(String filterJson, boolean invisible) {
        this.filterJson = filterJson;
        pageNum = 0;
        // Load-more is re-enabled only while the list is visible.
        if (swipeRefresh != null && swipeRefresh.getVisibility() == View.VISIBLE) {
            swipeRefresh.setNoloadMoreData(true);
        }
        // httpManager may still be null here; onResume fills it when it is missing.
        if (!invisible && httpManager != null) {
            httpManager.post(pageUrl, buildRequestParams(filterJson), resultType, eventTag);
        }
    }

    /**
     * Needs the views bound and chartHead created by onCreateView. The header is added before
     * setAdapter, which older ListView versions require.
     */
    public void initView(View rootView) {
        lv_data.addHeaderView(chartHead.rootView);
        if ("SaleDebt".equals(fragmentType)) {
            chartHead.tv_no_ratio.setText(R.string.str_noamt_ratio);
            pageUrl = "/report/account/salesArrears/pageList";
            branchExpandEnabled = ReportFilterFactory.hasBranchViewPermission(fragmentType, getContext());
            if (branchExpandEnabled) {
                chartHead.ivExpandBranch.setVisibility(View.VISIBLE);
                chartHead.ivExpandBranch.setOnClickListener(this::toggleBranchList);
            }
        } else if ("PurchasePay".equals(fragmentType) || "PurchaseArrears".equals(fragmentType)) {
            chartHead.tv_no_ratio.setText(R.string.str_nopay_ratio);
            pageUrl = "/report/account/purchasePay/pageList";
        }
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setNoloadMoreData(true);
        ViewUtils.checkLayoutAnimation(lv_data);
        // The adapter shares detailList, so notifyDataSetChanged shows appended pages without a
        // new adapter.
        listAdapter = new SalesArrearsAdapter(getActivity(), detailList, R.layout.listview_saledebt_purchasepay_chart);
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(onItemClickListener);

        lv_data.setFocusable(false);
        //判断权限
        canViewOwn = ReportPermissionManager.getInstance().
                hasViewPermission(getActivity(), "SaleDebt".equals(fragmentType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);
        canView = ReportPermissionManager.getInstance().
                hasViewPermission(getActivity(), "SaleDebt".equals(fragmentType) ? "biz:sales:view" : "biz:purchase:view", true);
        canViewFlow = ReportPermissionManager.getInstance().
                hasViewPermission(getActivity(), "SaleDebt".equals(fragmentType) ? "SalesFlow" : "PurchaseFlow");
        // Binding this as the item source makes the helper call getLabel, getSubLabel and
        // setSliceColor by slice index.
        pieChartHelper = PieChartHelper.create();
        pieChartHelper.bind(this, null, chartHead.pie_chart, null);
    }

    @Override
    public void onLoad() {
        if (loading)
            return;
        loading = true;
        swipeRefresh.setLoading(true);

        httpManager.post(pageUrl, buildRequestParams(filterJson), resultType, eventTag);
    }

    /**
     * Copies the filter map and adds pageNum and pageSize, replacing any keys of the same name.
     * With an empty filter or a null parse result it sends only paging, such as pageNum 0 and
     * pageSize 30.
     */
    private String buildRequestParams(String filterJson) {
        if (!TextUtils.isEmpty(filterJson)) {
            Map map = GsonUtils.fromJson2(filterJson, Map.class);
            if (map != null) {
                Map params = new HashMap();
                params.putAll(map);
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                return GsonUtils.toJson2(params);
            }
        }
        Map params = new HashMap();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return GsonUtils.toJson2(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate and then used to pick this fragment's bus events
        // and to tag its requests.
        eventTag = SalePurchaseDebtChartFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chart_saledebt_purchasepay, null);
        ButterKnife.bind(this, rootView);
        View headView = inflater.inflate(R.layout.chart_saledebt_purchasepay_head, null);
        chartHead = new SalePurchaseDebtChartHead(headView);
        // Pull-to-refresh is turned off; the swipe view is used only for loading more pages.
        swipeRefresh.setEnabled(false);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released with the view; onViewCreated runs initView again and creates a
        // new one.
        pieChartHelper.release();
        pieChartHelper = null;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    @Override
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Events for other tags, or with no tag or event code, are ignored.
        if (event == null || event.getEventTag() == null || !eventTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        loading = false;
        if (swipeRefresh != null) {
            swipeRefresh.setLoading(false);
        }
        // After loading is reset, an "http_limit" exception returns without calling onHttpError.
        if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
            return;
        }
        onHttpError(event);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Only packings tagged for this fragment and carrying an event code are handled.
        if (packing == null || packing.getEventTag() == null || !eventTag.equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }
        handleNetResponse(packing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Obtains the shared HttpManager when none is set yet.
        if (httpManager == null && getActivity() != null) {
            httpManager = HttpManager.getInstance();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentType = getArguments().getString("fragmentType", "SaleDebt");
        initView(view);
        httpManager.post(pageUrl, buildRequestParams(filterJson), resultType, eventTag);
    }

    private String formatRatio(int index) {
        // Ratio with two decimals and a percent sign, for example 12.5 becomes "12.50%"; the
        // decimal separator follows the default locale.
        return String.format("%.2f", ((float) pieList.get(index).getRatio())) + "%";
    }

    /**
     * 动态设置ListView的高度(直接对每个子项view测量，赋值给总长度)
     */
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sums each item's unconstrained measured height, adds 8 pixels and one divider between
        // neighbours: three 40px items with 1px dividers give 120+8+2=130, so the nested list
        // shows every row.
        int totalHeight = 0;
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            listViewItem.measure(0, 0); // 计算子项view的宽高
            totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight += 8;
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符的高度
        listView.setLayoutParams(params);
    }

    /**
     * Swaps the branch list between GONE and VISIBLE and flips the arrow icon; any other
     * visibility is left unchanged.
     */
    private void toggleBranchList(View view) {
        if (chartHead.lvExpandBranch.getVisibility() == View.GONE) {
            chartHead.ivExpandBranch.setImageResource(com.zalvania.base.R.mipmap.uparrow);
            chartHead.lvExpandBranch.setVisibility(View.VISIBLE);
        } else if (chartHead.lvExpandBranch.getVisibility() == View.VISIBLE) {
            chartHead.ivExpandBranch.setImageResource(com.zalvania.base.R.mipmap.downarrow);
            chartHead.lvExpandBranch.setVisibility(View.GONE);
        }
    }
}
