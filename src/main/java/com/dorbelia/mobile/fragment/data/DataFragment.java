/*
 * Shows the reports menu as a list whose entries come from report permissions and owner business
 * flags, put in a saved order and opened by tapping. buildDefaultSortModels produces the full
 * entry set with visibility flags, and loadSortModels overlays the order stored under
 * "last_sort_report_list". syncSortModels rebuilds dataList whenever its count of visible entries
 * no longer matches a fresh default build. Tapping the sort label turns on a mode where long-press
 * drags reorder dataList and renumber the sort values; leaving that mode hands the list to
 * MainController.saveReportSort. dataList is inherited, given to the adapter, changed in place by
 * every path, and used as the lock for the synchronized blocks.
 */
package com.dorbelia.mobile.fragment.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseMainActivity;
import com.dorbelia.mobile.activity.comn.MainController;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.ExpenseFundActivity;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.PurchaseRefundActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.activity.data.base.VendorPurchaseActivity;
import com.dorbelia.mobile.adapter.data.DataSortAdapter;
import com.dorbelia.mobile.bean.comm.DataSortModel;
import com.dorbelia.mobile.fragment.RoleDataFragment;
import com.dorbelia.mobile.report.cloud_store.CloudStoreProductActivity;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportActivity;
import com.dorbelia.mobile.report.process_flow.base.ProcessFlowActivity_N2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.purchase_apply.branch_apply_flow.BranchApplyFlowActivity;
import com.dorbelia.mobile.report.purchase_apply.purchase_apply.PurchaseApplyFlowActivity;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.purchasereport.PurchaseReportActivity_N;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.dorbelia.mobile.view.ViewHolderBinder;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.util.CrashLogger;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DataFragment extends RoleDataFragment {

    /**
     * Wall-clock time of the latest onResume; onDestroy subtracts it from the current time, so the
     * reported figure covers only the span since the last resume.
     */
    private long resumeTimeMillis;
    /**
     * True while the list is in reorder mode: it enables long-press dragging in ItemTouchCallback
     * and makes item taps show a toast instead of opening a report. Only toggleSortMode changes
     * it.
     */
    private boolean sortMode;
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    private ItemTouchHelper itemTouchHelper;

    private RecyclerView recyclerView;
    private DataSortAdapter sortAdapter;
    /**
     * Filled on the first fallback in getFragmentResources and not refreshed afterwards.
     */
    private Context hostActivity;

    /**
     * Picks the screen to open from the tapped entry's icon resource, so each report handled here
     * needs its own icon. The position is used directly as a dataList index, so adapter positions
     * must follow the list's order.
     */
    ViewHolderBinder itemClickListener = new ViewHolderBinder() {
        @Override
        public void bind(RecyclerView.ViewHolder holder, final int position) {
            if (!sortMode) {
                if (dataList.get(position).getModelIcon() == R.drawable.app_ic_annual_balance) {
                    startActivity(new Intent(getActivity(), InOutYearReportActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_capital_income) {
                    startActivity(new Intent(getActivity(), IncomeFundActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_capital_expense) {
                    startActivity(new Intent(getActivity(), ExpenseFundActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_capital_flow) {
                    startActivity(new Intent(getActivity(), FundFlowReportActivity_N2.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_sales_arrears) { // 销售欠款汇总
                    startActivity(new Intent(getActivity(), SaleReportActivity_N.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_purchase_payment) { // 采购欠款汇总
                    startActivity(new Intent(getActivity(), PurchaseReportActivity_N.class));

                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_sales_flow) { // 销售流水
                    startActivity(new Intent(getActivity(), SaleFlowReportActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_purchase_flow) { // 采购流水
                    startActivity(new Intent(getActivity(), PurchaseFlowReportActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_sales_performance) { // 业绩提成
                    startActivity(new Intent(getActivity(), SaleResultReportActivity_N2.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_delivery_remind
                        || dataList.get(position).getModelIcon() == R.drawable.app_ic_receiving_remind) { // 待送货提醒 待收货提醒
                    // Both reminder reports open the same screen; the extras carry the entry's
                    // display name and an isReceiving flag that is true only for the
                    // receiving-reminder icon, while dateType is the same for both.
                    Intent intent = new Intent(getActivity(), DeliveryReceivingRemindReportActivity_N2.class);
                    intent.putExtra("dateType","deliveryDates");
                    intent.putExtra("activityType_cn", dataList.get(position).getModelName());
                    intent.putExtra("isReceiving", dataList.get(position).getModelIcon() == R.drawable.app_ic_receiving_remind);
                    startActivity(intent);

                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_product_sales) { // 商品销售预览
                    startActivity(new Intent(getActivity(), ProductSalesPreviewReportActivity_N2.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_delivery_flow
                        || dataList.get(position).getModelIcon() == R.drawable.app_ic_receive_flow) { // 送货流水 收货流水
                    // Delivery and receiving flow also share one screen, and only the display name
                    // passed as activityType_cn tells them apart.
                    Intent intent = new Intent(getActivity(), DeliveryReceivingReportActivity_N2.class);
                    intent.putExtra("activityType_cn", dataList.get(position).getModelName());
                    startActivity(intent);

                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_customer_statement) {
                    startActivity(new Intent(getActivity(), ClientAccountActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_vendor_statement) {
                    startActivity(new Intent(getActivity(), SupplierAccountActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_sales_refund_flow) { // 销售退货流水
                    startActivity(new Intent(getActivity(), SaleRefundActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_purchase_refund_flow) {
                    startActivity(new Intent(getActivity(), PurchaseRefundActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_client_sales) {
                    startActivity(new Intent(getActivity(), ClientSalesActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_vendor_purchase) {
                    startActivity(new Intent(getActivity(), VendorPurchaseActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_process_order) {
                    startActivity(new Intent(getActivity(), ProcessFlowActivity_N2.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_purchase_and_sale) {
                    startActivity(new Intent(getActivity(), PurchaseAndSaleReportActivity_N.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_net_profits_report) {
                    startActivity(new Intent(getActivity(), NetProfitsReportActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_cloud_report) {
                    startActivity(new Intent(getActivity(), CloudStoreProductActivity.class));
                } else if ("BranchApplyFlow".equals(dataList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), BranchApplyFlowActivity.class));
                } else if ("PurchaseApplyFlow".equals(dataList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), PurchaseApplyFlowActivity.class));
                }
            } else {
                // In sort mode no report opens and the user only gets a short toast.
                ToastUtils.showShortToast(getContext(), getFragmentResources().getString(R.string.str_report_is_sorted_no_click));
            }
        }
    };

    /**
     * Rebuilds dataList when its number of visible entries differs from the number a fresh default
     * build shows, for example after permissions or owner flags change. Only the counts are
     * compared: if one report becomes visible while another becomes hidden, the totals match and
     * the list is kept. Returns true only when it rebuilt, and leaves notifying the adapter to the
     * caller.
     */
    private boolean syncSortModels() {
        int size = countShownModels(dataList);
        List<DataSortModel> models = buildDefaultSortModels();
        if (size != countShownModels(models)) {
            // A null list is replaced and passed to the adapter, so the list filled below is the
            // one the adapter holds.
            if (dataList == null) {
                dataList = new ArrayList<>();
                if (sortAdapter != null) sortAdapter.setItems(dataList);
            }
            // Called before clear() so the log records the stale entries, not the rebuilt ones.
            logSortListError();
            // The contents are replaced in place rather than the field being reassigned, which
            // keeps the instance given to DataSortAdapter and locked by the synchronized blocks.
            // The default list built above only serves the count check; loadSortModels builds
            // another one and applies the saved order.
            dataList.clear();
            dataList.addAll(loadSortModels());
            return true;
        }
        return false;
    }

    // 云店商品分析: 需为云店且有任一云店商品分析权限
    private boolean isCloudAnalysisShown() {
        boolean cloudShopFlag = false;
        // cloudShopFlag is read only when the host is a BaseMainActivity; any other host leaves it
        // false, which hides the entry whatever the permissions.
        if (getActivity() instanceof BaseMainActivity) {
            cloudShopFlag = ((BaseMainActivity) getActivity()).cloudShopFlag;
        }
        boolean primaryCloudFlag =
                ReportPermissionManager.getInstance().fmsReportCloudProdAnalyze()
                        || ReportPermissionManager.getInstance().fmsReportCloudProdAnalyzePurchase()
                        || ReportPermissionManager.getInstance().fmsReportCloudProdAnalyzeStore();

        return primaryCloudFlag && cloudShopFlag;
    }

    /**
     * Builds every report entry in a fixed order with sort values 0 to 26, each carrying a
     * visibility flag that combines a report permission with owner flags. Entries are added
     * whether visible or not, so countShownModels and applySortOrder always see the same set of
     * keys.
     */
    private List<DataSortModel> buildDefaultSortModels() {
        List<DataSortModel> models = new ArrayList<>();
        OwnerVO owner = getOwner();

        boolean logisticsFlag = false; // 物流功能, false 则不显示
        boolean orderCancelFlag = false; // 退货功能, false 则不显示
        boolean compositeProcessingFlag = true; // 加工功能
        boolean isMainBranchFlag = false;
        boolean isMainBranch = false;
        boolean reportPsiFlag = false;

        // With a null owner the defaults above stand: the delivery and receiving flow, refund, PSI
        // and branch-apply entries are hidden, while processing flow and purchase apply depend
        // only on their permissions.
        if (owner != null) {
            logisticsFlag = owner.getOwnerBizVO().isLogisticsFlag();
            orderCancelFlag = owner.getOwnerBizVO().isOrderCancelFlag();
            compositeProcessingFlag = owner.getOwnerBizVO().isCompositeProcessingFlag();
            isMainBranchFlag = owner.isMainBranchFlag();
            isMainBranch = owner.isMainBranch();
            reportPsiFlag = owner.getPreferencesVO().getOwnerPreferencesReportVO().isReportShowSwitchPsiFlag();
        }

        // Has icon 0 and a false show flag, so countShownModels never counts it and no click
        // branch matches it. It still takes sort 0 and is renumbered by drags like any other
        // entry.
        models.add(new DataSortModel("NewSalesFlow", "NewSalesFlow", 0, 0, false));
        //销售流水
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_saleflow),
                "SalesFlow", R.drawable.app_ic_sales_flow, 1,
                ReportPermissionManager.getInstance().fmsReportSalesFlow()));

        //采购流水
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_purchaseflow),
                "PurchaseFlow", R.drawable.app_ic_purchase_flow, 2,
                ReportPermissionManager.getInstance().fmsReportPurchaseFlow()));
        //加工流水
        DataSortModel processFlowModel = new DataSortModel(getFragmentResources().getString
                (R.string.process_flow_report),
                "ProcessFlow", R.drawable.app_ic_process_order, 3,
                ReportPermissionManager.getInstance().streamMachiningReport() && compositeProcessingFlag);
        // Needs both the machining-report permission and the owner's composite processing flag,
        // and that flag is true by default when there is no owner.
        models.add(processFlowModel);

        //商品销售预览
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_productSalesPreview),
                "ProductSales", R.drawable.app_ic_product_sales, 4,
                ReportPermissionManager.getInstance().fmsReportProductSalesSum()));

        //进销存报表
        DataSortModel psiSortModel = new DataSortModel(getFragmentResources().getString(R.string.report_purchaseAndSaleReport_name),
                "PSIReport", R.drawable.app_ic_purchase_and_sale, 5,
                ReportPermissionManager.getInstance().fmsReportPsiReport() && reportPsiFlag);
        // Shown only when the permission and the owner's report preference switch are both on.
        models.add(psiSortModel);

        //待送货提醒
        DataSortModel toDeliverModel = new DataSortModel(getFragmentResources().getString(R.string.report_delivery_remind_name),
                "DeliveryRemind", R.drawable.app_ic_delivery_remind, 6,
                ReportPermissionManager.getInstance().fmsReportDelivery() || ReportPermissionManager
                        .getInstance().reportDeliveryBranchView());
        // Either of two permissions is enough here, while the receiving reminder below needs its
        // single permission.
        models.add(toDeliverModel);
        //待收货提醒
        DataSortModel toReceiveModel = new DataSortModel(getFragmentResources().getString(R.string.report_receiving_remind_name),
                "ReceiveRemind", R.drawable.app_ic_receiving_remind, 7,
                ReportPermissionManager.getInstance().fmsReportReceiving());
        models.add(toReceiveModel);

        //销售欠款汇总
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_sale_sum),
                "SalesArrears", R.drawable.app_ic_sales_arrears, 8,
                ReportPermissionManager.getInstance().fmsReportCustSaleSum()));

        //采购欠款汇总
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_purchase_sum),
                "PurchasePay", R.drawable.app_ic_purchase_payment, 9,
                ReportPermissionManager.getInstance().fmsReportPurchasePaySum()));

        //送货流水
        DataSortModel deliverFlowModel = new DataSortModel(getFragmentResources().getString(R.string.report_delivery_list),
                "DeliveryFlow", R.drawable.app_ic_delivery_flow, 10,
                ReportPermissionManager.getInstance().fmsReportDeliveryDetail() && logisticsFlag);
        // Delivery and receiving flow both also require the owner's logistics flag.
        models.add(deliverFlowModel);
        //收货流水
        DataSortModel receiveFlowModel = new DataSortModel(getFragmentResources().getString(R.string.report_receiving_list),
                "ReceiveFlow", R.drawable.app_ic_receive_flow, 11,
                ReportPermissionManager.getInstance().fmsReportReceivingDetail() && logisticsFlag);
        models.add(receiveFlowModel);
        // 业绩提成
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_saleresult),
                "SalesPerformance", R.drawable.app_ic_sales_performance, 12, ReportPermissionManager.getInstance().fmsReportSalesPerformance()));
        //年内收支对账
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_inout_year),
                "AnnualBalance", R.drawable.app_ic_annual_balance, 13, ReportPermissionManager.getInstance().fmsReportInOutYear()));


        //客户销售汇总
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_customer_sale),
                "ClientSales", R.drawable.app_ic_client_sales, 14,
                ReportPermissionManager.getInstance().fmsReportClientSalesDetail()));
        //供应商采购汇总
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_supplier_purchase),
                "VendorPurchase", R.drawable.app_ic_vendor_purchase, 15,
                ReportPermissionManager.getInstance().fmsReportVendorPurchaseDetailsList()));

        // 资金流水
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_fundflow),
                "CapitalFlow", R.drawable.app_ic_capital_flow, 16,
                ReportPermissionManager.getInstance().fmsReportCapitalflow()));

        // 收入资金
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_incomefund),
                "Income", R.drawable.app_ic_capital_income, 17,
                ReportPermissionManager.getInstance().fmsReportCashIncome()));
        // 支出资金
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_expensefund),
                "Expense", R.drawable.app_ic_capital_expense, 18,
                ReportPermissionManager.getInstance().fmsReportCashExpend()));

        // 净利润
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_netprofits),
                "NetProfitsReport", R.drawable.app_ic_net_profits_report, 19,
                ReportPermissionManager.getInstance().fmsReportNetprofits()));

        // 客户账单
        models.add(new DataSortModel(getFragmentResources().getString(R.string.order_clientaccount),
                "CustomerStatement", R.drawable.app_ic_customer_statement, 20,
                ReportPermissionManager.getInstance().fmsReportClientBill()));
        // 供应商帐单
        models.add(new DataSortModel(getFragmentResources().getString(R.string.order_supplieraccount),
                "VendorStatement", R.drawable.app_ic_vendor_statement, 21,
                ReportPermissionManager.getInstance().fmsReportSupplierBill()));

        // 销售退货
        DataSortModel salesRefundFlow = new DataSortModel(getFragmentResources().getString(R.string.report_salerefund),
                "SalesRefundFlow", R.drawable.app_ic_sales_refund_flow, 22,
                (ReportPermissionManager.getInstance().fmsReportSalesreturn() && orderCancelFlag));
        // Both refund flows also need the owner's order-cancel flag.
        models.add(salesRefundFlow);
        // 采购退货
        DataSortModel purchaseRefundFlow = new DataSortModel(getFragmentResources().getString(R.string.report_purchaserefund),
                "PurchaseRefundFlow", R.drawable.app_ic_purchase_refund_flow, 23,
                (ReportPermissionManager.getInstance().fmsReportPurchasereturn() && orderCancelFlag));
        models.add(purchaseRefundFlow);

        // 云店商品分析
        boolean isCloudShop = isCloudAnalysisShown();
        // This key is what loadSortModels rewrites saved "CloudProdAnalyze" entries to, so older
        // saved orders still position this entry.
        models.add(new DataSortModel(getFragmentResources().getString(R.string.report_cloud_store),
                "CloudShopProductAnalysis", R.drawable.app_ic_cloud_report, 24,
                isCloudShop));

        //分店流转申请流水
        DataSortModel branchApplyModel = new DataSortModel(getFragmentResources().getString(R.string.report_branch_apply),
                "BranchApplyFlow", R.drawable.app_ic_branch_apply, 25,
                ReportPermissionManager.getInstance().fmsReportFlowBranchView() && isMainBranch);
        // Branch apply tests isMainBranch while purchase apply below tests the negation of
        // isMainBranchFlag. These are two separate owner getters, so the two entries are not
        // forced to be mutually exclusive.
        models.add(branchApplyModel);

        //采购申请流水
        DataSortModel purchaseApplyModel = new DataSortModel(getFragmentResources().getString(R.string.report_purchase_apply),
                "PurchaseApplyFlow", R.drawable.app_ic_branch_apply, 26,
                ReportPermissionManager.getInstance().fmsReportPurchaseApplyFlowView() && !isMainBranchFlag);
        models.add(purchaseApplyModel);

        return models;
    }

    /**
     * Counts entries whose show flag is true. A null list counts 0, and hidden entries such as
     * NewSalesFlow are never counted.
     */
    private int countShownModels(List<DataSortModel> models) {
        int count = 0;
        if (models != null) {
            for (DataSortModel model : models) {
                if (model.isShow()) count++;
            }
        }
        return count;
    }

    /**
     * Copies each saved sort value onto the default entry with the same name, then sorts by
     * DataSortModel's own ordering and returns the same list it changed. Saved entries with no
     * match are ignored, defaults missing from the saved list keep their own value, and visibility
     * always comes from the defaults. If a name repeats in the saved list, the later one wins.
     * Example: defaults SalesFlow=1 and PurchaseFlow=2 with saved SalesFlow=5 give SalesFlow=5 and
     * PurchaseFlow=2 before sorting.
     */
    private List<DataSortModel> applySortOrder(List<DataSortModel> models, List<DataSortModel> savedModels) {
        for (DataSortModel model : models) {
            for (DataSortModel m : savedModels) {
                if (model.getName().equals(m.getName())) {
                    model.setSort(m.getSort());
                }
            }
        }
        Collections.sort(models);
        return models;
    }

    /**
     * Writes dataList as JSON, or "data null" when it is empty, to the cache data directory in a
     * file named with the current date in yyyy-MM-dd form. Repeated failures on the same day use
     * the same file name.
     */
    private void logSortListError() {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String fileName = "data-list-error-" + dateStr;
        String msg = CollectionUtils.isListEmpty(dataList) ? "data null" : GsonUtils.toJson2(dataList);
        CrashLogger.getInstance().writeLog(StoragePaths.getCacheDataPath(), fileName, msg, true);
    }

    /**
     * Starts from the default entries and overlays the order saved under "last_sort_report_list".
     * An empty value, the "force_refresh" marker or JSON that fails to parse all leave the
     * defaults' own order, and parse errors are logged rather than thrown.
     */
    private List<DataSortModel> loadSortModels() {
        List<DataSortModel> savedModels = null;
        try {
            String json = PrefUtils.getStoredString(MyApplication.getInstance(), "last_sort_report_list");
            if (!TextUtils.isEmpty(json)) {
                // The rename happens in memory only, so an older saved order reaches the
                // "CloudShopProductAnalysis" entry while the stored string stays unchanged.
                // replaceAll treats its pattern as a regex, and this one has no special
                // characters.
                if (json.contains("CloudProdAnalyze")) {
                    json = json.replaceAll("CloudProdAnalyze", "CloudShopProductAnalysis");
                }
                if (!"force_refresh".equals(json)) {
                    savedModels = GsonUtils.fromJsonType(json, new TypeToken<List<DataSortModel>>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            LogUtils.logInfo(e.getMessage());
        }
        List<DataSortModel> models = buildDefaultSortModels();
        if (!CollectionUtils.isListNullOrEmpty(savedModels)) {
            applySortOrder(models, savedModels);
        }
        return models;
    }

    /**
     * Allows only vertical drags with no swipe, and only while sort mode is on; each move reorders
     * dataList itself.
     */
    public class ItemTouchCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            return dragFlags;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Adapter positions are used as dataList indices, so the adapter must show exactly the
            // entries of dataList in the same order.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Adjacent swaps carry the dragged entry to toPosition and shift the entries in
            // between by one. Example: moving 2 to 4 swaps (2,3) then (3,4), so the entry from 2
            // ends at 4 and those from 3 and 4 move to 2 and 3.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(dataList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(dataList, i, i - 1);
                }
            }

            // Every entry, hidden ones included, takes its list index as its sort value, so the
            // values toggleSortMode later saves follow the current list order.
            if (!ParseUtils.isEmptyList(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSort(i);
                }
            }

            sortAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper that the move was applied.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return sortMode;
        }
    }

    /**
     * Notifies the adapter only when syncSortModels reports a rebuild. It runs on the calling
     * thread without taking the dataList lock, unlike postAdapterRefresh.
     */
    public void refreshSortList() {
        if (syncSortModels()) {
            if (sortAdapter != null) sortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Falls back step by step when the fragment is not attached and Fragment.getResources throws:
     * first the host activity cached in hostActivity, then the top activity from AppContextHolder,
     * then AppContextHolder2's context. If getActivity() returns null, the call on it throws
     * inside the second try and the next fallback is tried.
     */
    public Resources getFragmentResources() {
        try {
            return getResources();
        } catch (Exception e) {
            LogUtils.logTaggedEvent("ch_datass", "--- getFragmentRes except ---");
            try {
                if (hostActivity == null) {
                    hostActivity = getActivity();
                }
                return hostActivity.getResources();
            } catch (Exception e2) {
                Activity topActivity = AppContextHolder.getInstance().getTopActivity();
                if (topActivity != null) {
                    return topActivity.getResources();
                }
                return AppContextHolder2.getContext(null).getResources();
            }
        }
    }

    /**
     * Empty hook that onCreateView calls with the inflated root after ButterKnife binding.
     */
    public void initSubViews(View view) {
    }

    /**
     * Rebuilds under the dataList lock on the calling thread, but posts notifyDataSetChanged
     * through the RecyclerView so the notify runs on the UI thread. When the RecyclerView does not
     * exist yet, the list is still rebuilt but nothing is notified.
     */
    public void postAdapterRefresh() {
        synchronized (dataList) {
            if (syncSortModels()) {
                if (recyclerView != null) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sortAdapter != null) sortAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * ButterKnife routes taps on the sort label here, and each tap flips sort mode.
     */
    @OnClick(R.id.tv_sort)
    protected void OnClick(View v) {
        toggleSortMode(sortMode);
    }

    /**
     * Entering sort mode relabels the button and turns on the adapter's edit mode. Leaving it
     * passes dataList to the host's MainController.saveReportSort, with a freshly loaded list as
     * the second argument only when dataList is empty and null otherwise, then restores the label.
     * The host must be a BaseMainActivity or the cast throws.
     */
    private void toggleSortMode(boolean currentMode) {
        sortMode = !currentMode;
        if (sortMode) {
            tv_sort.setText(getFragmentResources().getString(R.string.done));
            sortAdapter.setEditMode(true);
        } else {
            MainController controller = ((BaseMainActivity) getActivity()).mainController;
            List<DataSortModel> models = dataList;
            controller.saveReportSort(models, CollectionUtils.isListNullOrEmpty(models) ? loadSortModels() : null);

            tv_sort.setText(getFragmentResources().getString(R.string.sort));
            sortAdapter.setEditMode(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The RecyclerView is looked up in the activity's view tree rather than the fragment's own
        // view, so the fragment layout must already be attached to the activity.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.rv_data);

        // 使用listView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // ItemTouchCallback reads sortMode on each long press, so dragging turns on and off
        // without reattaching the helper.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The adapter receives the dataList instance itself, and every later update changes that
        // same instance in place before notifying the adapter.
        sortAdapter = new DataSortAdapter(getActivity(), dataList);
        sortAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(sortAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        eventKey = DataFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against a
        // container.
        View view = View.inflate(getActivity(), R.layout.data_fragment, null);

        // Binds tv_sort and the @OnClick handler; this must happen before toggleSortMode touches
        // tv_sort.
        ButterKnife.bind(this, view);

        initSubViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Whole seconds since the latest onResume, truncated: resuming at 1,000,000 ms and
        // destroying at 1,125,400 ms gives 125.
        long accessTime = (currentTimeMillis - resumeTimeMillis) / 1000;

        // The same report word resource is passed for both text arguments.
        AccessLogHelper.postAccessLog(getActivity(), accessTime,
                getFragmentResources().getString(R.string.word_report),
                getFragmentResources().getString(R.string.word_report),
                7L);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the access clock on every resume, so onDestroy measures only the last visible
        // stretch.
        resumeTimeMillis = System.currentTimeMillis();
        // Assumes the host is a BaseMainActivity and calls loadCloudShop on its MainController on
        // every resume.
        BaseMainActivity activity = (BaseMainActivity) getActivity();
        activity.mainController.loadCloudShop();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Only delegates to the superclass.
        super.setMenuVisibility(menuVisible);
    }

    @Override
    protected void reloadData(String query) {
        // Locks the same list instance as postAdapterRefresh and updateSortList. A reload happens
        // only while dataList is empty; when it has entries, the query is ignored and nothing is
        // refreshed.
        synchronized (dataList) {
            if (CollectionUtils.isListEmpty(dataList)) {
                super.reloadData(query);
                if (sortAdapter != null) {
                    // After the base reload the visible count is checked again, and the adapter is
                    // notified whether or not anything changed.
                    syncSortModels();
                    sortAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void buildDataList() {
        dataList.clear();
        dataList.addAll(loadSortModels());
    }

    /**
     * Applies an order supplied by the caller and stores it under "last_sort_report_list"; a null
     * or empty argument only triggers refreshSortList. With an empty dataList the order is stored
     * first, and dataList is then filled by loadSortModels, which reads it back.
     */
    public void updateSortList(List<DataSortModel> models) {
        if (CollectionUtils.isListNullOrEmpty(models)) {
            refreshSortList();
            return;
        }
        synchronized (dataList) {
            if (CollectionUtils.isListNullOrEmpty(dataList)) {
                PrefUtils.putString(MyApplication.getInstance(), GsonUtils.toJson2(models), "last_sort_report_list");
                dataList.addAll(loadSortModels());
            } else {
                // With entries present, the JSON of the incoming order is compared with the stored
                // string. Any difference stores the new order and reorders dataList in place, and
                // an identical string returns early without notifying the adapter.
                String module = GsonUtils.toJson2(models);
                String lastSortModule = PrefUtils.getStoredString(MyApplication.getInstance(), "last_sort_report_list");
                if (!module.equals(lastSortModule) || "force_refresh".equals(lastSortModule)) {
                    PrefUtils.putString(MyApplication.getInstance(), GsonUtils.toJson2(models), "last_sort_report_list");
                    applySortOrder(dataList, models);
                } else {
                    return;
                }
            }
            if (sortAdapter != null) {
                // The visible count is checked again after the reorder, and the adapter is
                // notified on both the empty and non-empty paths.
                syncSortModels();
                sortAdapter.notifyDataSetChanged();
            }
        }
    }
}
