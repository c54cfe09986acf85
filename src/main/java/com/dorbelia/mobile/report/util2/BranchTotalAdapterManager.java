/*
 * Drives the per-branch totals list shown under a report. It looks up a collapsible ListView and
 * its header inside the given container, toggles the list on header clicks and records the open
 * state in the shared ReportQueryVO. Each bind method creates the adapter for one report kind on
 * first use and sets it on the list view; later calls only hand new data to that cached adapter.
 * The list view shows whichever adapter was set last, because setAdapter runs only when an adapter
 * is created. Views are resolved once in the constructor, so the container must already hold the
 * branch-total layout.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.BranchApplyFlowTotalAdapter;
import com.dorbelia.mobile.adapter.data.ClientAccountBranchToatalAdapter;
import com.dorbelia.mobile.adapter.data.ClientSaleBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.CloudProductBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.DeliveryBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.DeliveryRemindBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.FundFlowBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.NetProfitsBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.PsiBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.RefundFlowBranchTotalAdapter;
import com.dorbelia.mobile.adapter.data.SaleFlowBranchTotalAdapter;
import com.dorbelia.mobile.bean.data2.NetProfitsDetailVO;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.bean.data2.account.StatementVO;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.cloud_store.CloudStoreProductViewBinding;
import com.dorbelia.mobile.report.customersales_supplierpurchase.base.BaseClientVendorViewBinding2;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportViewBinding2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportViewBinding2;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportViewBinding;
import com.dorbelia.mobile.report.purchase_apply.branch_apply_flow.BranchApplyFlowViewBinding;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportViewBinding;
import com.dorbelia.mobile.report.saleflow_purchaseflow.base.BaseFlowViewBinding2;
import com.dorbelia.mobile.report.salerefund_purchaserefund.base.BaseRefundViewBinding2;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.List;

public class BranchTotalAdapterManager {

    /**
     * Supplies the resources for the header texts and is the context passed to every adapter.
     */
    private Activity activity;
    private ViewGroup container;
    private ListView branchListView;
    private TextView expandTextView;
    private ImageView expandArrowView;
    private LinearLayout expandLayout;
    /**
     * The caller's own query object; the toggle writes its display flag into it, so the caller
     * sees the change without any return value.
     */
    private ReportQueryVO queryVO;

    /**
     * One lazily created adapter per report kind, each null until its bind method or branch first
     * runs.
     */
    private FundFlowBranchTotalAdapter fundFlowAdapter;
    private SaleFlowBranchTotalAdapter saleFlowAdapter;
    private DeliveryRemindBranchTotalAdapter deliveryRemindAdapter;
    private DeliveryBranchTotalAdapter deliveryAdapter;
    private RefundFlowBranchTotalAdapter refundFlowAdapter;
    private ClientSaleBranchTotalAdapter clientSaleAdapter;
    private ClientAccountBranchToatalAdapter clientAccountAdapter;
    private PsiBranchTotalAdapter psiAdapter;
    private NetProfitsBranchTotalAdapter netProfitsAdapter;
    private CloudProductBranchTotalAdapter cloudProductAdapter;
    private BranchApplyFlowTotalAdapter branchApplyFlowAdapter;

    /**
     * Views are looked up at once, so the container must already hold the four branch-total ids. A
     * missing ll_expand_branch fails here with NullPointerException when the listener is attached.
     */
    public BranchTotalAdapterManager(Activity activity, ViewGroup container, ReportQueryVO queryVO) {
        this.activity = activity;
        this.container = container;
        this.queryVO = queryVO;
        initViews();
    }

    /**
     * Static factory that behaves the same as the constructor.
     */
    public static BranchTotalAdapterManager create(Activity activity, ViewGroup container, ReportQueryVO queryVO) {
        return new BranchTotalAdapterManager(activity, container, queryVO);
    }

    private void initViews() {
        branchListView = container.findViewById(R.id.lv_expand_branch);
        expandLayout = container.findViewById(R.id.ll_expand_branch);
        expandTextView = container.findViewById(R.id.tv_expand_branch);
        expandArrowView = container.findViewById(R.id.iv_expand_branch);

        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed. Any other visibility, including INVISIBLE, counts
                // as open, so the click collapses the list.
                if (branchListView.getVisibility() == View.GONE) {
                    branchListView.setVisibility(View.VISIBLE);
                    expandTextView.setText(activity.getResources().getString(R.string.report_branch_total_close));
                    expandArrowView.setImageResource(com.zalvania.base.R.mipmap.uparrow);
                    // Copies the new visibility into the query object so its flag matches the
                    // screen after every click.
                    queryVO.setDisplayBranchTotalFlag(true);
                } else {
                    branchListView.setVisibility(View.GONE);
                    expandTextView.setText(activity.getResources().getString(R.string.report_branch_total_expand));
                    expandArrowView.setImageResource(com.zalvania.base.R.mipmap.downarrow);
                    queryVO.setDisplayBranchTotalFlag(false);
                }
            }
        });
    }

    /**
     * vo is used only when the adapter is first created, and later calls ignore it. list must not
     * be null because both modes read from it. owner toggles the extra fields, and statement picks
     * the data source: true feeds the branch statement sums as order rows, false feeds the branch
     * totals as statement details.
     */
    public void bindClientAccount(boolean owner, boolean statement, OwnerVO vo, StatementVO list) {
        if (clientAccountAdapter == null) {
            clientAccountAdapter = new ClientAccountBranchToatalAdapter(vo, activity, R.layout.item_branch_total_client_account);
            branchListView.setAdapter(clientAccountAdapter);
        }
        clientAccountAdapter.setShowExtraFields(owner);
        clientAccountAdapter.setOrderMode(statement);
        clientAccountAdapter.setStatement(list);
        if (statement) {
            clientAccountAdapter.setOrderList(list.getBranchSumStatementTotalList());
        } else {
            clientAccountAdapter.setStatementDetails(list.getBranchTotalList());
        }
        // Refreshes the list after every bind; the other bind methods call no notify method here.
        clientAccountAdapter.notifyDataSetChanged();
    }

    /**
     * viewBinding is captured only at creation, so on later calls only dataList reaches the
     * adapter. The PSI row layout is reused for net profits.
     */
    public void bindNetProfits(NetProfitsReportViewBinding viewBinding, List<NetProfitsDetailVO> dataList) {
        if (netProfitsAdapter == null) {
            netProfitsAdapter = new NetProfitsBranchTotalAdapter(activity, dataList, R.layout.item_branch_total_psi, viewBinding);
            branchListView.setAdapter(netProfitsAdapter);
        } else {
            netProfitsAdapter.setData(dataList);
        }
    }

    /**
     * Same create-once rule as bindNetProfits: the first call fixes the binding and later calls
     * replace only the list.
     */
    public void bindPsi(PurchaseAndSaleReportViewBinding viewBinding, List<PSIReportVO> list) {
        if (psiAdapter == null) {
            psiAdapter = new PsiBranchTotalAdapter(activity, list, R.layout.item_branch_total_psi, viewBinding);
            branchListView.setAdapter(psiAdapter);
        } else {
            psiAdapter.setList(list);
        }
    }

    /**
     * clientName picks the adapter by exact string match, and an unknown name does nothing. data
     * is cast to a raw List and dataBinding to the binding class of the chosen branch, so a
     * mismatched binding throws ClassCastException on the first call for that name. Later calls
     * skip the binding cast and ignore the binding argument.
     */
    public void bindFlowAdapter(String clientName, BaseReportViewBinding dataBinding, Object data) {
        // This is the only branch that takes no binding, so dataBinding may be null here.
        if ("FundFlowReportActivity".equals(clientName)) {
            List list = (List) data;
            if (fundFlowAdapter == null) {
                fundFlowAdapter = new FundFlowBranchTotalAdapter(activity, list, R.layout.item_branch_total);
                branchListView.setAdapter(fundFlowAdapter);
            } else {
                fundFlowAdapter.setItems(list);
            }
        } else if ("SaleFlow".equals(clientName)) {
            List list = (List) data;
            if (saleFlowAdapter == null) {
                saleFlowAdapter = new SaleFlowBranchTotalAdapter(activity, list, R.layout.item_branch_total, (BaseFlowViewBinding2) dataBinding);
                branchListView.setAdapter(saleFlowAdapter);
            } else {
                saleFlowAdapter.updateList(list);
            }

        } else if ("DeliveryDetailsReportActivity".equals(clientName)) {
            List list = (List) data;
            // Delivery reminders use their own row layout; five of the eight flow kinds share
            // item_branch_total.
            if (deliveryRemindAdapter == null) {
                deliveryRemindAdapter = new DeliveryRemindBranchTotalAdapter(activity, list, R.layout.item_branch_total_delivery, (DeliveryReceivingRemindReportViewBinding2) dataBinding);
                branchListView.setAdapter(deliveryRemindAdapter);
            } else {
                deliveryRemindAdapter.setItems(list);
            }
        } else if ("deliveryDetail".equals(clientName)) {
            // deliveryDetail and DeliveryDetailsReportActivity are distinct names that map to
            // different adapters and binding types.
            List list = (List) data;
            if (deliveryAdapter == null) {
                deliveryAdapter = new DeliveryBranchTotalAdapter(activity, list, R.layout.item_branch_total, (DeliveryReceivingReportViewBinding2) dataBinding);
                branchListView.setAdapter(deliveryAdapter);
            } else {
                deliveryAdapter.setItems(list);
            }
        } else if ("salesRefund_".equals(clientName)) {
            List list = (List) data;
            if (refundFlowAdapter == null) {
                refundFlowAdapter = new RefundFlowBranchTotalAdapter(activity, list, R.layout.item_branch_total, (BaseRefundViewBinding2) dataBinding);
                branchListView.setAdapter(refundFlowAdapter);
            } else {
                refundFlowAdapter.setList(list);
            }
        } else if ("ClientSales".equals(clientName)) {
            List list = (List) data;
            if (clientSaleAdapter == null) {
                clientSaleAdapter = new ClientSaleBranchTotalAdapter(activity, list, R.layout.item_branch_total_client_sale, (BaseClientVendorViewBinding2) dataBinding);
                branchListView.setAdapter(clientSaleAdapter);
            } else {
                clientSaleAdapter.setList(list);
            }
        } else if ("CloudStoreProduct".equals(clientName)) {
            List list = (List) data;
            if (cloudProductAdapter == null) {
                cloudProductAdapter = new CloudProductBranchTotalAdapter(activity, list, R.layout.item_branch_total_cloud_product, (CloudStoreProductViewBinding) dataBinding);
                branchListView.setAdapter(cloudProductAdapter);
            } else {
                cloudProductAdapter.setItems(list);
            }
        } else if ("BranchApplyFlow".equals(clientName)) {
            List list = (List) data;
            if (branchApplyFlowAdapter == null) {
                branchApplyFlowAdapter = new BranchApplyFlowTotalAdapter(activity, list, R.layout.item_branch_total, (BranchApplyFlowViewBinding) dataBinding);
                branchListView.setAdapter(branchApplyFlowAdapter);
            } else {
                branchApplyFlowAdapter.setData(list);
            }
        }
    }
}
