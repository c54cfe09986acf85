/*
 * Lists outstanding sales receivables or purchase payables per client, with a total and, for sales
 * with branch view permission, a collapsible per-branch summary. bizType and permissionKey must
 * hold their values before onCreate, which reads them to choose the report endpoint, the default
 * query from the start of the current year to today, and the view and flow permissions. Queries
 * are posted by loadPageWithQuery, and the matching response, identified through isMyEvent, fills
 * the total, branch list and detail rows in onResultSuccess. Tapping a row opens the sale or
 * purchase flow report for that client, reusing the date range of the latest query.
 */
package com.dorbelia.mobile.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.adapter.data.SaleDebtBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.SalesArrearsAdapter2;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.bean.data2.SalesArrearsVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartActivity_N2;
import com.dorbelia.mobile.report.salereport_purchasereport.base.DateTypeListener;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentDelinquentBaseFragment extends BaseNormalRefreshListFragment<SalesArrearsDetailVO> {
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_total_amt)
    TextView totalAmt;
    @BindView(R.id.iv_expand_branch)  //门店是否展开的Button
    ImageView ivExpandBranch; //门店是否展开
    private SaleDebtBranchTotalAdapter branchTotalAdapter; //合计分店统计列表
    @BindView(R.id.lv_expand_branch)
    ListView lvExpandBranch; //门店统计列表
    /**
     * Only set in onCreate, and only to true for the sale report when branch view permission is
     * granted; it gates the expand button, the branch totals and their clearing on error.
     */
    private boolean showBranchExpand;  //多门店统计列表展开标记

    /**
     * amountFormat always prints two decimals; dateFormat yields yyyy-MM-dd text used for the
     * default and fallback dates.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Computed in onCreate: a row tap needs view or own-view permission, and then flow permission.
     */
    private boolean hasOwnViewPermission;
    private boolean hasViewPermission;
    private boolean hasFlowPermission;

    protected String permissionKey;
    protected String bizType;
    private String currentUrl;
    /**
     * Raw JSON of the latest query, set by loadPageWithQuery; the row click reads beginDate and
     * endDate from it.
     */
    protected String queryParams; // 最新查询参数

    /**
     * Flips the branch list between gone and visible, swaps the arrow icon and reports the state
     * to the host, which must be a BaseReportChartActivity_N2 or the cast fails.
     */
    private void toggleBranchExpand(View view) { //是否展开门店
        if (lvExpandBranch.getVisibility() == View.GONE) {
            ivExpandBranch.setImageResource(com.zalvania.base.R.mipmap.uparrow);
            lvExpandBranch.setVisibility(View.VISIBLE);
            ((BaseReportChartActivity_N2) getActivity()).setBranchTotalVisible(true);
        } else if (lvExpandBranch.getVisibility() == View.VISIBLE) {
            ivExpandBranch.setImageResource(com.zalvania.base.R.mipmap.downarrow);
            lvExpandBranch.setVisibility(View.GONE);
            ((BaseReportChartActivity_N2) getActivity()).setBranchTotalVisible(false);
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        lv_data.setOnItemClickListener(itemClickListener);
        // The expand button is only shown and wired when showBranchExpand was set in onCreate.
        if (showBranchExpand) { //是否展开门店相关
            ivExpandBranch.setVisibility(View.VISIBLE);
            ivExpandBranch.setOnClickListener(view -> {
                toggleBranchExpand(view);
            });
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Taps the helper flags as repeated are ignored; the permission checks then run in
            // order, each showing a sale- or purchase-specific toast and stopping.
            if (!helper.isRepeatClick(view.getId())) {
                if (!hasViewPermission && !hasOwnViewPermission) {
                    ToastUtils.showShortToast(getActivity(), "sale".equals(bizType) ? getString(R.string.str_has_no_view_client) : getString(R.string.str_has_no_view_supplier));
                    return;
                }

                if (!hasFlowPermission) {
                    ToastUtils.showShortToast(getActivity(), "sale".equals(bizType) ? getString(R.string.str_has_no_view_sale_flow) : getString(R.string.str_has_no_view_purchase_flow));
                    return;
                }
                Intent intent = new Intent();
                if ("sale".equals(bizType)) {
                    intent.setClass(getActivity(), SaleFlowReportActivity.class);
                } else {
                    intent.setClass(getActivity(), PurchaseFlowReportActivity.class);
                }
                String beginDate = null;
                String endDate = null;
                // Dates come from the last query when it parses as a JSON map; missing values fall
                // back to today for endDate and to the first day of that month for beginDate.
                if (!TextUtils.isEmpty(queryParams)) {
                    Map<String, String> map = (Map<String, String>) GsonUtils.fromJson2(queryParams, Map.class);
                    if (map != null) {
                        beginDate = map.get("beginDate");
                        endDate = map.get("endDate");
                    }
                }
                if (TextUtils.isEmpty(endDate)) {
                    endDate = dateFormat.format(new Date());
                }
                if (TextUtils.isEmpty(beginDate)) {
                    // Takes the yyyy-MM prefix of endDate and appends -01, so an endDate in the
                    // form yyyy-MM-dd gives the first day of its month; a string shorter than
                    // seven characters would throw here.
                    beginDate = endDate.substring(0,7).concat("-01");
                }

                Bundle bundle = new Bundle();
                // The flow report receives the tapped client's id and the resolved dates.
                bundle.putString("clientId", String.valueOf(dataList.get(position).getClientId()));
                bundle.putString("beginDate", beginDate);
                bundle.putString("endDate", endDate);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    protected boolean isMyEvent(String contextCode) {
        // Records the code so onResultSuccess can confirm the response belongs to requestUrl.
        currentUrl = contextCode;
        return contextCode.contains(requestUrl);
    }

    @Override
    protected View createCustomView(LayoutInflater layoutInflater) {
        // The adapter depends on bizType and hasFlowPermission, both set in onCreate, and the
        // fragment inflates its own report layout instead of the base one.
        adapter = new SalesArrearsAdapter2(getActivity(), dataList, R.layout.listview_saledebt_purchasepay_report, bizType, hasFlowPermission);
        return layoutInflater.inflate(R.layout.activity_saledebt_purchasepay_report, null);
    }


    @Override
    protected void onPackingError(MZResponsePacking netResultVO) {
        // Only for an error whose message contains the text checked here, the list, the total and
        // the branch totals are emptied so earlier results are not left on screen; the base
        // handling runs in every case.
        if (netResultVO.errorMessage.contains("\u641c\u7d22\u65f6\u95f4\u8de8\u5ea6\u4e0d\u53ef\u4ee5\u8d85\u8fc724\u4e2a\u6708")) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            totalAmt.setText("");
            if (showBranchExpand) { //是否展开门店相关
                if (null != branchTotalAdapter) {
                    branchTotalAdapter.setData(new ArrayList<>());
                }
            }
        }
        super.onPackingError(netResultVO);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (currentUrl.contains(requestUrl)) {
            SalesArrearsVO vo = (SalesArrearsVO)result.getData();
            // Zero is shown as 0.00 directly; other sums go through Double.toString into
            // BigDecimal before formatting, so 1234.5 is shown as 1234.50 after the contains_tip
            // prefix and the currency symbol.
            if (vo.getSumAmt() == 0) {
                totalAmt.setText(getResources().getString(R.string.contains_tip)+ CurrencyUtils.getCurrencySymbol(getActivity())+"0.00");
            } else {
                totalAmt.setText(getResources().getString(R.string.contains_tip)+ CurrencyUtils.getCurrencySymbol(getActivity())+amountFormat.format(new BigDecimal(Double.toString(vo.getSumAmt()))));
            }
            if (showBranchExpand) { //是否展开门店相关
                // The branch adapter is created on the first response and only given new data
                // afterwards.
                if (null == branchTotalAdapter) {
                    branchTotalAdapter = new SaleDebtBranchTotalAdapter(getActivity(), vo.getSalesArrearsTotalVOList(), R.layout.item_branch_total_amt, "sumAmt");
                    lvExpandBranch.setAdapter(branchTotalAdapter);
                } else {
                    branchTotalAdapter.setData(vo.getSalesArrearsTotalVOList());
                }
            }
            ReportUtil.applyLabelStyle(totalAmt);
            // pageIndex is reset before onDataLoaded, so every response is handled as a fresh
            // first page.
            pageIndex = 0;
            onDataLoaded(vo.getDetailVOs());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate and is what the event handlers below compare
        // incoming events against.
        eventTag = PaymentDelinquentBaseFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // Sale selects the arrears endpoint and decides branch expansion; any other bizType uses
        // the purchase pay endpoint and leaves showBranchExpand false.
        if ("sale".equals(bizType)) {
            requestUrl = "/report/account/salesArrears/pageList";
            if (ReportFilterFactory.hasBranchViewPermission(permissionKey, getContext())) {
                showBranchExpand = true;
            } else {
                showBranchExpand = false;
            }
        } else {
            requestUrl = "/report/account/purchasePay/pageList";
        }
        responseType = new TypeToken<HttpResult<SalesArrearsVO>>() {}.getType();
        pageParams = new ReportQueryVO();
        // Sale reports with branch view permission are limited to the main branch unless the
        // global setting to show all store data is on.
        if ("sale".equals(bizType) && ReportFilterFactory.hasBranchViewPermission(permissionKey, getActivity()) && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
            List<Long> branchIds = new ArrayList<>();
            branchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
            ((ReportQueryVO)pageParams).setBranchIds(branchIds);
        }
        // Default range is the first day of the current year through today.
        String year = DateUtils2.getCurrentYearText();
        String beginDate = year + "-01-01";
        String endDate = dateFormat.format(new Date());
        ((ReportQueryVO)pageParams).setBeginDate(beginDate);
        ((ReportQueryVO)pageParams).setEndDate(endDate);

        // Permission keys depend on bizType: sales keys for sale, purchase keys otherwise.
        hasOwnViewPermission = ReportPermissionManager.getInstance().hasViewPermission(getActivity(), "sale".equals(bizType)? "biz:sales:view:own" : "biz:purchase:view:own", true);
        hasViewPermission = ReportPermissionManager.getInstance().hasViewPermission(getActivity(), "sale".equals(bizType)? "biz:sales:view" : "biz:purchase:view", true);
        hasFlowPermission = ReportPermissionManager.getInstance().hasViewPermission(getActivity(), "sale".equals(bizType)? "SalesFlow" : "PurchaseFlow");
    }

    /**
     * Handles only failures carrying this fragment's tag and a non-empty event code; an exception
     * whose message is http_limit is dropped without calling onHttpError. Priority 100 makes
     * EventBus deliver to this handler before lower-priority subscribers of the same thread mode.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (null != event && event.getEventTag() != null && this.eventTag.equals(event.getEventTag())) {
            if (!TextUtils.isEmpty(event.getEventCode())) {
                if (null != event.getException() && "http_limit".equals(event.getException().getMessage())) {
                    return;
                }
                onHttpError(event);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> event) {
        // Applies the same tag and event-code filter as the failure handler before passing the
        // response to handleNetResponse.
        if (null != event && event.getEventTag() != null && this.eventTag.equals(event.getEventTag())) {
            if (!TextUtils.isEmpty(event.getEventCode())) {
                handleNetResponse(event);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shared HttpManager if it is null while attached, since loadPageWithQuery
        // posts nothing without it.
        if (httpManager == null && getActivity() != null) {
            httpManager = HttpManager.getInstance();
        }
    }

    @Override
    public void resetSearch() {
        super.resetSearch();

        // After the base reset, a host implementing DateTypeListener is told the date type
        // changed.
        if (getActivity() instanceof DateTypeListener) {
            ((DateTypeListener)getActivity()).onDateTypeChanged();
        }
    }

    /**
     * Always stores params for the row click; the request is only posted when hasLoadSubType is
     * false and httpManager exists, with an empty string sent for empty params.
     */
    public void loadPageWithQuery(String params, boolean hasLoadSubType) {
        queryParams = params;
        if (!hasLoadSubType && httpManager != null) {
            httpManager.post(requestUrl, TextUtils.isEmpty(params) ? "" : params, responseType, eventTag);
        }
    }
}
