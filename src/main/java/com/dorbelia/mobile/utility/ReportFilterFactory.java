/*
 * Builds the filter and sort options that report and list screens show, as SelectItemModel groups
 * holding SubSelectItemModel choices and as SortModel lists. buildReportFilters and
 * buildSortModelsWithCondition switch on a module string and call the smaller builders in a fixed
 * order, so the order of their calls is the order of the result. The builders read choice data
 * from PrintDataManager's owner info, OwnerVO, OrderSortOptions and the pay-way cache in
 * HighRefreshDataCache. Owner feature flags and permission checks decide which groups appear for a
 * module. toQuerySortVO turns a chosen sort key into a column and direction. Every method is
 * static and the class holds no fields, so each call reads the shared singletons afresh.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.NumSubSelectItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SelectRangeItemModel;
import com.zalvania.base.bean.SortCondition;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static builders and no fields; two calls with the same arguments differ only if the
 * owner info, caches or permissions they read have changed in between.
 */
public class ReportFilterFactory {

    /**
     * 数量筛选
     */
    public static SelectItemModel buildQuantityFilter(Context context, String module, boolean isShowDeld) {
        // The owner info and its business section are dereferenced without a check, so owner data
        // must be loaded before this runs; the parallel-unit flag decides whether the trailing
        // numeric entry is added below.
        boolean isParallUnit = PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerBizVO().isParallUnitFlag();
        // PurchaseAndSaleReport gets the key quantityScreening and every other module,
        // ProductSalesSum included, gets qtyFliter, spelled exactly as written; the title is the
        // same for both.
        SelectItemModel qtyFilter = new SelectItemModel(
                "PurchaseAndSaleReport".equals(module) ?
                        "quantityScreening" : "qtyFliter",
                context.getString(R.string.quantity_screening));

        List<SubSelectItemModel> items = new ArrayList<>();
        // PurchaseAndSaleReport lists five quantity columns (in, sales, out, profit, loss) with
        // the two-argument constructor, so none of them carries the boolean that the other branch
        // passes.
        if ("PurchaseAndSaleReport".equals(module)) {
            items.add(new SubSelectItemModel("inInvQty", context.getString(R.string.in_qty)));
            items.add(new SubSelectItemModel("salesQty", context.getString(R.string.sale_sum)));
            items.add(new SubSelectItemModel("outInvQty", context.getString(R.string.print_out_own_product_number)));
            items.add(new SubSelectItemModel("profitsQty", context.getString(R.string.volume_of_inventory)));
            items.add(new SubSelectItemModel("lossQty", context.getString(R.string.quantity_of_inventory_losses)));

        } else {
            // Other modules start with the sales quantity built with true as its boolean, and the
            // optional delivered quantity below is built with false.
            items.add(new SubSelectItemModel("salesQty", context.getString(R.string.sale_sum), "", true));
            // Both calls inside buildReportFilters pass false here, so the delivered-quantity
            // choice appears only for a caller that passes true itself.
            if (isShowDeld) {
                items.add(new SubSelectItemModel("deldQty", context.getString(R.string.delivery_sum), "", false));
            }
        }

        // The numeric entry with four empty strings is appended last and only without parallel
        // units; for example a non-parallel PurchaseAndSaleReport owner gets six entries, five
        // columns then the numeric one, and a parallel owner gets five.
        if (!isParallUnit) {
            items.add(new NumSubSelectItemModel("", "", "", ""));
        }

        qtyFilter.setValues(items);
        return qtyFilter;
    }

    /**
     * Private and called only from the ProcessListActivity branch, where it becomes the first
     * group; it offers two fixed quick choices.
     */
    private static SelectItemModel buildQuickFilter(Context context) {
        SelectItemModel quickFilter = new SelectItemModel("quickFilter", context.getString(R.string.str_quick_sort));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("unfinishedQuery", context.getString(R.string.str_unfinishedQuery)));
        items.add(new SubSelectItemModel("noPurchasePaid", context.getString(R.string.str_process_noPurchasePaid)));

        quickFilter.setValues(items);
        return quickFilter;
    }
    /**
     * Employees come from OrderSortOptions.getCreateByUsers; each entry carries the name as its
     * first two arguments and the user info id as the third, with no phone. A null or empty
     * employee list still yields the group, with an empty values list.
     */
    public static SelectItemModel buildCreateByFilter(Context context) {
        SelectItemModel createByFilter = new SelectItemModel("createBy", context.getString(R.string.createBy_tip));
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        List<SubSelectItemModel> createBySelectItems = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String userName = list.get(i).getName();
                String userId = String.valueOf(list.get(i).getUserInfoId());
                SubSelectItemModel model = new SubSelectItemModel(userName, userName, userId);
                createBySelectItems.add(model);
            }
        }
        createByFilter.setValues(createBySelectItems);
        return createByFilter;
    }

    /**
     * Returns a new list, empty for any module string not matched below; the adds run in the order
     * written, and that order is the order of the groups in the result. Results of
     * buildClientTypeFilter are added unchecked, so an entry can be null when the client-classify
     * list is null.
     */
    public static List<SelectItemModel> buildReportFilters(Context context, String module, boolean isShowDeld, List<SelectItemModel> contactFilters, String statementType, boolean isDetail){
        // A null context is replaced by the application instance so string lookups and owner reads
        // still work; every builder below receives runningContext, not the raw argument.
        Context runningContext = context;
        if (runningContext == null) {
            runningContext = MyApplication.getInstance();
        }
        List<SelectItemModel> filters = new ArrayList<>();
        // The yards and parallel-unit flags are read once here and reused by several branches
        // below, which decide on them the parallel-unit and yards groups.
        boolean isYards = PrintDataManager.getInstance().getOwnerInfoWithContext(runningContext).getOwnerBizVO().isYardsFlag();
        boolean isParallunit = PrintDataManager.getInstance().getOwnerInfoWithContext(runningContext).getOwnerBizVO().isParallUnitFlag();

        // For Income and Expense a non-empty contactFilters list is used as the whole result and
        // no group is built; a null or empty list falls through to the built set.
        if ("Income".equals(module) || "Expense".equals(module)) {
            if (contactFilters != null && !contactFilters.isEmpty()) {
                filters.addAll(contactFilters);
            } else {
                // Income pairs customer with the category source incomeTypeListInterReturn;
                // Expense switches to vendor and expensePaymentTypeListInterReturn. That string
                // reaches buildCategoryFilter as its module argument.
                String clientType = "customer";
                String expenseFilterKey;
                if ("Income".equals(module)) {
                    expenseFilterKey = "incomeTypeListInterReturn";
                } else {
                    expenseFilterKey = "expensePaymentTypeListInterReturn";
                    clientType = "vendor";
                }
                // The branch group leads the list only when hasBranchViewPermission allows it for
                // this module, which also requires a main branch with the branch add-on.
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
                filters.add(buildPayWayFilter(runningContext, clientType));
                filters.add(buildPaymentTypeFilter(runningContext, clientType));
                filters.add(buildCategoryFilter(runningContext, expenseFilterKey));
                // Income uses a customer-titled client group and the creator group; Expense passes
                // an empty kind, which gives the generic client title, and uses
                // buildCreateByAllFilter.
                if("Income".equals(module)){
                    filters.add(buildClientTypeFilter(runningContext, clientType));
                    filters.add(buildCreateByFilter(runningContext));
                } else {
                    filters.add(buildClientTypeFilter(runningContext, ""));
                    filters.add(buildCreateByAllFilter(runningContext));
                }
            }

        } else if ("SaleDebt".equals(module) || "PurchaseArrears".equals(module)) {
            // The unpaid-amount group is always first for the debt modules; only SaleDebt can add
            // a branch group after it, and the client group is always last.
            filters.add(buildUnpaidAmtFilter(runningContext, module));
            String clientType = "customer";
            if ("SaleDebt".equals(module)) {
                clientType = "customer";
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
            } else {
                clientType = "vendor";
            }
            filters.add(buildClientTypeFilter(runningContext, clientType));
        } else if ("SaleFlow".equals(module) || "PurchaseFlow".equals(module)) {
            String clientType = "customer";
            if ("SaleFlow".equals(module)) {
                clientType = "customer";
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
            } else {
                clientType = "vendor";
            }
            filters.add(buildClientTypeFilter(runningContext, clientType));
            filters.add(buildProductTypeFilter(runningContext));
            filters.add(buildWarehouseFilter(runningContext, module));
            filters.add(buildCreateByUsernameFilter(runningContext));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            // The salesman group is added only when the owner's order preferences allow choosing a
            // salesman; the null test guards the built group before that preference is read.
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);
            filters.add(buildShowYardsFilter(runningContext, module, isYards, statementType));
            filters.add(buildGiftFilter(runningContext, module));

            // These flags are read through getOwnerInfo() without a context, while the flags at
            // the top of the method go through getOwnerInfoWithContext.
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
            // Parallel units are offered only when yards are off; for example an owner with both
            // yards and parallel units on gets no parallel-unit group here.
            if (!isYards &&  isParallunit) {
                filters.add(buildParallUnitFilter(runningContext, module));
            }
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
                filters.add(buildSnFilter(runningContext, module));
            }
            filters.add(buildShowItemFilter(runningContext, module));

        } else if ("SalesPerformance".equals(module)) {
            // SalesPerformance tests contactFilters with ParseUtils.isEmptyList instead of the
            // explicit null and size test used by the other modules, with the same
            // replace-everything effect when it is non-empty.
            if (!ParseUtils.isEmptyList(contactFilters)) {
                filters.addAll(contactFilters);
            } else {
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
                // The statement-type group is built as a detail call; with the salesman preference
                // on it has two options and a non-summary statementType selects index 1, the
                // creator option, while with one option index 0 is selected.
                filters.add(buildStatementTypeFilter(runningContext, module, statementType, true));
                // The creator group is added unconditionally here, unlike the salesman group,
                // which the other modules gate on a preference.
                filters.add(buildCreateOrOwnByFilter(runningContext, "createBy"));
                filters.add(buildGiftFilter(runningContext, module));

                if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                    filters.add(buildColorFilter(runningContext, module));
                }
                if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
                    filters.add(buildSnFilter(runningContext, module));
                }
            }

        } else if ("clientAccount".equals(module) || "supplierAccount".equals(module)) {
            // Account statements also hand over entirely to a non-empty contactFilters list.
            if (contactFilters != null && !contactFilters.isEmpty()) {
                filters.addAll(contactFilters);
            } else {
                String clientType = "customer";
                if ("clientAccount".equals(module)) {
                    clientType = "customer";
                    if (hasBranchViewPermission(module, runningContext)) {
                        filters.add(buildBranchStoreFilter(runningContext));
                    }

                } else {
                    clientType = "vendor";
                }
                // Here the caller's isDetail is passed through, so the default display option
                // follows the screen's current mode.
                filters.add(buildStatementTypeFilter(runningContext, module, statementType, isDetail));

                // Without delivered data, paid-status and receive-status groups come before
                // client, product type and warehouse; with it only those last three are added, in
                // the same order. The empty status argument keeps the refund and write-off
                // choices, and true adds the stop choice for customers.
                if (!isShowDeld) {
                    filters.add(buildOrderPaidStatusFilter(runningContext, clientType, ""));
                    filters.add(buildReceiveStatusFilter(runningContext, clientType, true));
                    filters.add(buildClientTypeFilter(runningContext, clientType));
                    filters.add(buildProductTypeFilter(runningContext));
                    filters.add(buildWarehouseFilter(runningContext, module));
                } else {
                    filters.add(buildClientTypeFilter(runningContext, clientType));
                    filters.add(buildProductTypeFilter(runningContext));
                    filters.add(buildWarehouseFilter(runningContext, module));
                }

                filters.add(buildCreateByUsernameFilter(runningContext));
                SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
                if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                    filters.add(ownbyFilter);
                if (!isYards && isParallunit) {
                    filters.add(buildParallUnitFilter(runningContext, module));
                }
                filters.add(buildShowYardsFilter(runningContext, module, isYards, statementType));
                // The gift group is added only for a detail call whose statement type is
                // detailStatement; a summary account statement never gets it.
                if (isDetail) {
                    if ("detailStatement".equals(statementType)) {
                        filters.add(buildGiftFilter(runningContext, module));
                    }
                }
                if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                    filters.add(buildColorFilter(runningContext, module));
                }
                // SN needs both the owner's SN feature and a detailStatement view.
                if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
                    if ("detailStatement".equals(statementType)) {
                        filters.add(buildSnFilter(runningContext, module));
                    }
                }
            }
        } else if ("salesRefund_".equals(module) || "purchaseRefund_".equals(module)) {
            String clientType = "customer";
            if ("salesRefund_".equals(module)) {
                clientType = "customer";
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
            } else {
                clientType = "vendor";
            }
            filters.add(buildClientTypeFilter(runningContext, clientType));
            filters.add(buildProductTypeFilter(runningContext));
            filters.add(buildWarehouseFilter(runningContext, module));
            filters.add(buildCreateByUsernameFilter(runningContext));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
                filters.add(ownbyFilter);
            }
            filters.add(buildShowYardsFilter(runningContext, module, isYards, statementType));
            filters.add(buildGiftFilter(runningContext, module));
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
                filters.add(buildSnFilter(runningContext, module));
            }
        } else if ("deliveryDetail".equals(module) || "ReceivingDetail".equals(module)) {
            // deliveryDetail keeps the customer default; ReceivingDetail switches to vendor.
            String clientType = "customer";
            if ("deliveryDetail".equals(module)) {
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
            } else {
                clientType = "vendor";
            }
            filters.add(buildClientTypeFilter(runningContext, clientType));
            filters.add(buildProductTypeFilter(runningContext));
            filters.add(buildWarehouseFilter(runningContext, module));
            filters.add(buildShowYardsFilter(runningContext, module, isYards, statementType));
            filters.add(buildGiftFilter(runningContext, module));
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
                filters.add(buildSnFilter(runningContext, module));
            }
        } else if ("DeliveryDetailsReportActivity".equals(module) || "ReceivingDetailsReportActivity".equals(module)) {
            String clientType = "customer";
            if ("DeliveryDetailsReportActivity".equals(module)) {
                clientType = "customer";
                if (hasBranchViewPermission(module, runningContext)) {
                    if (ReportPermissionManager.getInstance().hasViewPermission("delivery")) {
                        filters.add(buildBranchStoreFilter(runningContext));
                    } else {
                        filters.add(buildOtherBranchStoreFilter(runningContext));
                    }
                }
            } else {
                clientType = "vendor";
            }
            // Passing true as isDetail makes the default option index 1 unless statementType is
            // one of the summary-style types.
            filters.add(buildStatementTypeFilter(runningContext, module, statementType, true));
            // false leaves out the stop choice that the account statements get.
            filters.add(buildReceiveStatusFilter(runningContext, clientType, false));
            filters.add(buildClientTypeFilter(runningContext, clientType));
            filters.add(buildProductTypeFilter(runningContext));
            filters.add(buildWarehouseFilter(runningContext, module));
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
                filters.add(buildSnFilter(runningContext, module));
            }
        } else if ("ProductSalesSum".equals(module)) {
            if (hasBranchViewPermission(module, runningContext)) {
                filters.add(buildBranchStoreFilter(runningContext));
            }
            filters.add(buildProductTypeFilter(runningContext));
            filters.add(buildClientTypeFilter(runningContext, "customer"));
            filters.add(buildWarehouseFilter(runningContext, module));
            filters.add(buildQuantityFilter(runningContext, module, false));
            if (isParallunit) {
                filters.add(buildParallUnitFilter(runningContext, module));
            }
            // The creator group is unconditional; the salesman group that follows still depends on
            // the preference.
            filters.add(buildCreateOrOwnByFilter(runningContext, "createBy"));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);
            filters.add(buildGiftFilter(runningContext, module));
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
        } else if ("FundFlowReportActivity".equals(module)) {
            if (hasBranchViewPermission(module, runningContext)) {
                filters.add(buildBranchStoreFilter(runningContext));
            }
        } else if ("PayWayListActivity".equals(module)) {
            // The account kind keeps the generic pay-way title.
            filters.add(buildPayWayFilter(runningContext, "account"));
        } else if ("LogisticsListOrderActivity".equals(module)) {
            filters.add(buildPayStatusFilter(runningContext));
            filters.add(buildLogisticsStatusFilter(runningContext));
            filters.add(buildCreateByUsernameFilter(runningContext));
            // The logistics source group needs the owner's cloud-shop flag;
            // OrderSortOptions.getOwner is called twice and must return a non-null owner both
            // times for the second call to be reached.
            if (OrderSortOptions.getOwner(runningContext) != null && OrderSortOptions.getOwner(runningContext).getOwnerOtherVO().isCloudShopFlag()) {
                filters.add(buildLogisticsSourceFilter(runningContext));
            }
        } else if ("VendorPurchase".equals(module) || "ClientSales".equals(module)) {
            String clientType = "customer";
            if ("ClientSales".equals(module)) {
                if (hasBranchViewPermission(module, runningContext)) {
                    filters.add(buildBranchStoreFilter(runningContext));
                }
                clientType = "customer";
            } else {
                clientType = "vendor";
            }
            filters.add(buildClientTypeFilter(runningContext, clientType));
            filters.add(buildProductTypeFilter(runningContext));
            filters.add(buildWarehouseFilter(runningContext, module));
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
        } else if ("ProcessListActivity".equals(module)) {
            // The quick group is first for the process list; the "process" status argument drops
            // the refund and write-off choices from the paid-status group.
            filters.add(buildQuickFilter(runningContext));
            filters.add(buildOrderPaidStatusFilter(runningContext, "vendor", "process"));
            filters.add(buildProcessStatusFilter(runningContext, "process"));
            filters.add(buildClientTypeFilter(runningContext, "vendor"));
            filters.add(buildWarehouseFilter(runningContext, module));
            filters.add(buildCreateByUsernameFilter(runningContext));
            // buildOwnerFilter returns null when there are no employees, so this null test is what
            // keeps a missing salesman group out of the list.
            SelectItemModel ownbyFilter = buildOwnerFilter(runningContext, "process");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);
            filters.add(buildPrintFilter(runningContext));

            // Two cloud-state groups, outbound then inbound, are appended together when the owner
            // uses the WMS warehouse service.
            if (OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
                filters.addAll(buildCloudStateFilters(runningContext));
            }
        } else if ("processFlow".equals(module)) {
            // Process flow starts with the two-option display group whose default follows
            // statementType; the process status and warehouse groups are added only for the
            // summary screen, when isDetail is false.
            filters.add(buildStatementDisplayFilter(runningContext, statementType, isDetail));
            filters.add(buildProcessStepFilter(runningContext));
            if (!isDetail) {
                filters.add(buildProcessStatusFilter(runningContext, "processFlow"));
            }
            filters.add(buildOrderPaidStatusFilter(runningContext, "vendor", "process"));
            // Product type and, further down, color are left out when the statement type is
            // sumStatement.
            if (!"sumStatement".equals(statementType)) {
                filters.add(buildProductTypeFilter(runningContext));
            }

            if (!isDetail) {
                filters.add(buildWarehouseFilter(runningContext, module));
            }
            filters.add(buildCreateByUsernameFilter(runningContext));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);

            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                if (!"sumStatement".equals(statementType))
                    filters.add(buildColorFilter(runningContext, module));
            }
            if (!isYards &&  isParallunit) {
                filters.add(buildParallUnitFilter(runningContext, module));
            }
        } else if ("PurchaseAndSaleReport".equals(module)) {
            if (hasBranchViewPermission(module, runningContext)) {
                SelectItemModel branchFilter = buildBranchStoreFilter(runningContext);
                if (OwnerVO.getOwnerVO() != null && !OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                    branchFilter.setKey("storeListSingle");
                }
                filters.add(branchFilter);
            }
            filters.add(buildProductTypeFilter(runningContext));
            // The quantity group is built without delivered data, so it holds the five report
            // columns plus the numeric entry when parallel units are off.
            filters.add(buildQuantityFilter(runningContext, module, false));
            filters.add(buildWarehouseFilter(runningContext, module));
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
            if (isParallunit) {
                filters.add(buildParallUnitFilter(runningContext, module));
            }
        } else if ("NetProfitsReport".equals(module)) {
            if (hasBranchViewPermission(module, runningContext)) {
                filters.add(buildBranchStoreFilter(runningContext));
            }
            filters.add(buildCreateOrOwnByFilter(runningContext, "createBy"));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);
        } else if ("RecycleBin".equals(module)) {
            filters.add(buildOperatorFilter(runningContext, "orderCreateBy"));
            filters.add(buildOperatorFilter(runningContext, "createBy"));
        } else if ("CloudStoreProduct".equals(module)) {
            if (hasBranchViewPermission(module, runningContext)) {
                filters.add(buildBranchStoreFilter(runningContext));
            }
            // Cloud store products show color only when the owner has both the color flag and the
            // contrast color number flag.
            OwnerItemVO ownerItemVO = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO();
            if (ownerItemVO.isColorFlag() && ownerItemVO.isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }
        } else if ("AfterServiceReport".equals(module)) {
            // After-service reports show the store group only to the main branch and only when it
            // has at least one branch entry; it keeps the store-list title instead of the branch
            // name.
            if (OwnerVO.getOwnerVO().isMainBranch()) {
                SelectItemModel branchFilter = buildStoreFilter(runningContext);
                if (!ParseUtils.isEmptyList(branchFilter.getValues())) {
                    filters.add(branchFilter);
                }
            }
            filters.add(buildServiceTypeFilter(runningContext));
            filters.add(buildServiceStatusFilter(runningContext));
        } else if ("WMSBillReport".equals(module)) {
            filters.add(buildBillTypeFilter(runningContext));
            filters.add(buildBillStatusFilter(runningContext));
            // statementType is passed as the pay-state kind, so "all" adds two more payment
            // states.
            filters.add(buildPayStateFilter(runningContext, statementType));
            filters.add(buildMoneyRangeFilter(runningContext));

        } else if ("BranchApplyFlow".equals(module)) {

            filters.add(buildProductTypeFilter(runningContext));

            // The list that leaves out the main branch is added here without any permission check.
            filters.add(buildOtherBranchStoreFilter(runningContext));

            // Each warehouse group is built by its own call, which returns a new object, so
            // renaming and rekeying one does not touch the other.
            SelectItemModel deliveryFilter = buildWarehouseFilter(runningContext, module);
            deliveryFilter.setName(runningContext.getString(R.string.delivery_warehouse));
            deliveryFilter.setKey("deliveryWareHouse");
            filters.add(deliveryFilter);

            // The receive group holds the same warehouse entries as the delivery group; only its
            // title and key differ.
            SelectItemModel receiveFilter = buildWarehouseFilter(runningContext, module);
            receiveFilter.setName(runningContext.getString(R.string.receive_warehouse));
            receiveFilter.setKey("receiveWareHouse");
            filters.add(receiveFilter);

            filters.add(buildCreateOrOwnByFilter(runningContext, "createBy"));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);
            OwnerItemVO ownerItemVO = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO();
            if (ownerItemVO.isColorFlag() && ownerItemVO.isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }

        } else if ("PurchaseApplyFlow".equals(module)) {

            // Purchase apply flow has only the receive warehouse group, with no branch or delivery
            // warehouse group.
            filters.add(buildProductTypeFilter(runningContext));

            SelectItemModel receiveFilter = buildWarehouseFilter(runningContext, module);
            receiveFilter.setName(runningContext.getString(R.string.receive_warehouse));
            receiveFilter.setKey("receiveWareHouse");
            filters.add(receiveFilter);

            filters.add(buildCreateOrOwnByFilter(runningContext, "createBy"));
            SelectItemModel ownbyFilter = buildCreateOrOwnByFilter(runningContext, "ownBy");
            if (ownbyFilter != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag())
                filters.add(ownbyFilter);
            OwnerItemVO ownerItemVO = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO();
            if (ownerItemVO.isColorFlag() && ownerItemVO.isContrastColorNoFlag()) {
                filters.add(buildColorFilter(runningContext, module));
            }

        }
        return filters;
    }

    /**
     * Passes every argument through unchanged, so its result is the same as buildReportFilters.
     */
    public static List<SelectItemModel> buildDefaultReportFilters(Context context, String module, boolean isShowDeld, List<SelectItemModel> contactFilters, String statementType, boolean isDetail){
        return buildReportFilters(context, module, isShowDeld, contactFilters, statementType, isDetail);
    }
    /**
     * Eight fixed service states; the draft entry reuses the str_order_wait label that the
     * logistics wait state also uses.
     */
    public static SelectItemModel buildServiceStatusFilter(Context context) {
        SelectItemModel filter = new SelectItemModel("serviceStatus", context.getString(R.string.serviceStatus));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("unconfirmed", context.getString(R.string.unconfirmed)));
        items.add(new SubSelectItemModel("toVisit", context.getString(R.string.toVisit)));
        items.add(new SubSelectItemModel("visited", context.getString(R.string.visited)));
        items.add(new SubSelectItemModel("finished", context.getString(R.string.finished)));
        items.add(new SubSelectItemModel("withdrew", context.getString(R.string.withdrew)));
        items.add(new SubSelectItemModel("refused", context.getString(R.string.refused)));
        items.add(new SubSelectItemModel("unprocessed", context.getString(R.string.unprocessed)));
        items.add(new SubSelectItemModel("draft", context.getString(R.string.str_order_wait)));
        filter.setValues(items);
        return filter;
    }


    /**
     * Two fixed service types under the key serviceType.
     */
    public static SelectItemModel buildServiceTypeFilter(Context context) {
        SelectItemModel filter = new SelectItemModel("serviceType", context.getString(R.string.serviceType));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("doorService", context.getString(R.string.doorService)));
        items.add(new SubSelectItemModel("dataReset", context.getString(R.string.after_service_data_recovery)));
        filter.setValues(items);
        return filter;
    }


    /**
     * The single SKU choice is preset to state true, and only when the owner has SKUs and the
     * module is a flow module; otherwise the group is returned with an empty values list.
     */
    public static SelectItemModel buildShowItemFilter(Context context, String module) {
        SelectItemModel filter = new SelectItemModel("showItem", context.getString(R.string.str_show_type));
        List<SubSelectItemModel> items = new ArrayList<>();
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isSkuFlag()
                && ("SaleFlow".equals(module)
                || "PurchaseFlow".equals(module))) {
            SubSelectItemModel model = new SubSelectItemModel("skuFlag", context.getString(R.string.str_show_sku));
            model.setState(true);
            items.add(model);
        }
        filter.setValues(items);
        return filter;
    }

    /**
     * 报表筛选、汇总表明细表
     */

    public static SelectItemModel buildStatementTypeFilter(Context context, String module, String statementType, boolean isDetail) {
        // module must be non-null, since a switch on a null String throws NullPointerException; a
        // module with no case leaves the options list empty.
        SelectItemModel filter = new SelectItemModel("statementType", context.getString(R.string.report_filter_display_type));
        List<SubSelectItemModel> items = new ArrayList<>();
        switch (module) {
            case "SalesPerformance":
                // The salesman option is listed first, and only when the owner allows choosing a
                // salesman, so SalesPerformance yields one or two options.
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                if (ownerVO != null && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
                    items.add(new SubSelectItemModel("ownBySalesPerformance", context.getString(R.string.salseman_performance)));
                }
                items.add(new SubSelectItemModel("createBySalesPerformance", context.getString(R.string.createby_performance)));
                break;
            case "clientAccount":
            case "supplierAccount":
                items.add(new SubSelectItemModel("sumStatement", context.getString(R.string.str_report_filter_display_total)));
                items.add(new SubSelectItemModel("detailStatement", context.getString(R.string.str_report_filter_display_detail)));
                break;
            case "DeliveryDetailsReportActivity":
                items.add(new SubSelectItemModel("salesOrderStatement", context.getString(R.string.str_report_filter_display_sales_order)));
                items.add(new SubSelectItemModel("productStatement", context.getString(R.string.str_report_filter_display_delivery_product)));
                break;
            case "ReceivingDetailsReportActivity":
                items.add(new SubSelectItemModel("purchaseOrderStatement", context.getString(R.string.str_report_filter_display_purchase_order)));
                items.add(new SubSelectItemModel("productStatement", context.getString(R.string.str_report_filter_display_receive_product)));
                break;
        }
        filter.setValues(items);
        // The map records the selected state per option index, and the default-positions array
        // lists the indexes set true; the branches below keep the two in step.
        Map<Integer, Boolean> defaultKey = new HashMap<>();
        // A summary call, or a call with a single option, always starts on the first option. A
        // detail call starts on the second option unless statementType names one of the three
        // summary-style types. For example,
        // isDetail = true with "detailStatement" selects index 1, and with "salesOrderStatement"
        // selects index 0.
        if (!isDetail || items.size() == 1) {
            defaultKey.put(0, true);
            filter.setDefaultPositions(new int[]{0});
        } else if (!"sumStatement".equals(statementType)
                && !"salesOrderStatement".equals(statementType)
                && !"purchaseOrderStatement".equals(statementType)) {
            // Writing false for index 0 explicitly marks the first option as not selected while
            // index 1 is chosen.
            defaultKey.put(1, true);
            defaultKey.put(0, false);
            filter.setDefaultPositions(new int[]{1});
        } else {
            // Reached on a detail call whose statementType is sumStatement, salesOrderStatement or
            // purchaseOrderStatement, so the first option stays selected.
            defaultKey.put(0, true);
            defaultKey.put(1, false);
            filter.setDefaultPositions(new int[]{0});
        }
        // The selected map is set after the values it refers to by index.
        filter.setSelectedMap(defaultKey);
        return filter;
    }

    /**
     * 报表排序
     */
    public static List<SortModel> buildSortModels(Context context, String module) {
        // A fresh SortCondition supplies the constructor's default flags, which matter only for
        // the two modules that read the condition.
        SortCondition condition = new SortCondition();
        return buildSortModelsWithCondition(context, module, condition);
    }

    /**
     * Returns a new list, empty for the debt modules and for any module not matched. The condition
     * is read only for PurchaseAndSaleReport and ProductSalesSum, so other modules never touch it.
     */
    public static List<SortModel> buildSortModelsWithCondition(Context context, String module, SortCondition condition) {
        List<SortModel> models = new ArrayList<>();
        if ("Income".equals(module) || "Expense".equals(module)) {
            if (hasBranchViewPermission(module, context)) {
                models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
            }
        } else if ("SaleDebt".equals(module) || "PurchaseArrears".equals(module)) {
        } else if ("SaleFlow".equals(module) || "PurchaseFlow".equals(module)) {
            // Sales and purchase flows share the keys orderDate and deldDate with different
            // labels; only the sales flow can add a branch sort first.
            if ("SaleFlow".equals(module)) {
                if (hasBranchViewPermission(module, context)) {
                    models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
                }
                models.add(new SortModel("orderDate", context.getString(R.string.sale_date)));
                models.add(new SortModel("deldDate", context.getString(R.string.delivery_date)));
            } else {
                models.add(new SortModel("orderDate", context.getString(R.string.str_purchase_date)));
                models.add(new SortModel("deldDate", context.getString(R.string.receiving_date)));
            }
        } else if ("ProductSalesPreviewReportActivity".equals(module)) {
            if (hasBranchViewPermission(module, context)) {
                models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
            }
        } else if ("SalesPerformance".equals(module)) {
            if (hasBranchViewPermission(module, context)) {
                models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
            }
        } else if ("clientAccount".equals(module) || "supplierAccount".equals(module)) {
            if ("clientAccount".equals(module)) {
                if (hasBranchViewPermission(module, context)) {
                    models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
                }
            }
            // The date sort comes after any branch sort, so it is the only option for supplier
            // accounts.
            models.add(new SortModel("date", context.getString(R.string.str_report_filter_date)));
        } else if ("salesRefund_".equals(module) || "purchaseRefund_".equals(module)) {
            if ("salesRefund_".equals(module)) {
                if (hasBranchViewPermission(module, context)) {
                    models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
                }
            }
        } else if ("DeliveryDetailsReportActivity".equals(module) || "ReceivingDetailsReportActivity".equals(module)) {
            // The branch sort is limited to delivery details by the module test combined with the
            // permission check.
            if ("DeliveryDetailsReportActivity".equals(module) && hasBranchViewPermission(module, context)) {
                models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
            }
        } else if ("FundFlowReportActivity".equals(module)) {
            if (hasBranchViewPermission(module, context)) {
                models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
            }
            models.add(new SortModel("date", context.getString(R.string.date)));
        } else if ("StuffActivity".equals(module)) {
            // Staff lists sort by lock state and creation date.
            models.add(new SortModel("locked", context.getString(R.string.is_nose)));
            models.add(new SortModel("createDate", context.getString(R.string.str_create_date)));
        } else if ("PayWayListActivity".equals(module)) {
            // Pay-way accounts sort by account, balance and remark.
            models.add(new SortModel("account", context.getString(R.string.company_setting_pay_account2)));
            models.add(new SortModel("accountBalance", context.getString(R.string.str_zm_balance)));
            models.add(new SortModel("remark", context.getString(R.string.company_setting_item_remark)));
        } else if ("LogisticsListOrderActivity".equals(module)) {
            // Logistics orders get eight fixed sort columns.
            models.add(new SortModel("orderNo", context.getString(R.string.logistics_order_no_cn)));
            models.add(new SortModel("enterpriseName", context.getString(R.string.str_logistics_company)));
            models.add(new SortModel("orderDate", context.getString(R.string.create_order_date)));
            models.add(new SortModel("consignee", context.getString(R.string.receiver_consignee)));
            models.add(new SortModel("consigneeContactNo", context.getString(R.string.telephone)));
            models.add(new SortModel("orderStatus", context.getString(R.string.state)));
            models.add(new SortModel("deliveryNo", context.getString(R.string.logistics_transport_number_)));
            models.add(new SortModel("createByName", context.getString(R.string.str_operator_man)));
        } else if ("ProcessListActivity".equals(module)) {
            // The process list gets ten fixed sort columns, ending with the creator name.
            models.add(new SortModel("orderNumber", context.getString(R.string.process_order_number)));
            models.add(new SortModel("clientName", context.getString(R.string.str_me_print_process_company)));
            models.add(new SortModel("orderDate", context.getString(R.string.process_date)));
            models.add(new SortModel("contractAmt", context.getString(R.string.actualPaid)));
            models.add(new SortModel("deldAmt", context.getString(R.string.received)));
            models.add(new SortModel("unpaidAmt", context.getString(R.string.str_Unpaid)));
            models.add(new SortModel("paidAmt", context.getString(R.string.process_fully_paid)));
            models.add(new SortModel("orderPaidStatus", context.getString(R.string.str_pay_status)));
            models.add(new SortModel("orderStatus", context.getString(R.string.str_order_status)));
            models.add(new SortModel("createByName", context.getString(R.string.createBy_tip)));
        } else if ("PurchaseAndSaleReport".equals(module)) {
            // Five descriptive columns always lead; then an optional warehouse column, eight
            // quantity and price columns only without parallel units, and four amount columns. For
            // example a non-parallel owner with the warehouse flag gets 5+1+8+4 = 18 options, a
            // parallel owner without it gets 9.
            models.add(new SortModel("prodLabelName", context.getString(R.string.company_setting_product_classify)));
            models.add(new SortModel("productName", context.getString(R.string.company_setting_product_name)));
            models.add(new SortModel("prodSpecName", context.getString(R.string.prod_group_spec)));
            models.add(new SortModel("prodColourName", context.getString(R.string.color)));
            models.add(new SortModel("unitName", context.getString(R.string.prod_group_unit)));
            if (condition.isWareHouseFlag()) {
                models.add(new SortModel("prodWHName", context.getString(R.string.company_setting_repertory)));
            }
            // This reads parallel units through OwnerVO.getOwnerVO() rather than PrintDataManager.
            if (!OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                models.add(new SortModel("invInQty", context.getString(R.string.in_qty)));
                models.add(new SortModel("invInPrice", context.getString(R.string.in_order_purchase_price)));
                models.add(new SortModel("invOutQty", context.getString(R.string.print_out_own_product_number)));
                models.add(new SortModel("salesQty", context.getString(R.string.sale_sum)));
                models.add(new SortModel("salesAvePrice", context.getString(R.string.sale_order_purchase_price)));
                models.add(new SortModel("profitsQty", context.getString(R.string.volume_of_inventory)));
                models.add(new SortModel("lossQty", context.getString(R.string.quantity_of_inventory_losses)));
                models.add(new SortModel("lossAmt", context.getString(R.string.loss_amount)));
            }

            models.add(new SortModel("invInAmt", context.getString(R.string.in_money)));
            models.add(new SortModel("salesAmt", context.getString(R.string.sale_money)));

            models.add(new SortModel("salesCost", context.getString(R.string.sale_cost)));
            models.add(new SortModel("salesProfits", context.getString(R.string.sale_gross_profit)));

        } else if ("NetProfitsReport".equals(module)) {
            models.add(new SortModel("date", context.getString(R.string.date)));
        } else if ("ProductSalesSum".equals(module)) {
            // With combination, gift and delivery flags on and parallel units off the list is
            // ratio, cost, direct sales, group sales, gift count, sales amount, delivered
            // quantity, delivered amount, refund quantity and actual delivered quantity; with
            // parallel units on and delivery off it is only ratio and sales amount.
            models.add(new SortModel("ratio", context.getString(R.string.str_ratio)));
            if (!OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                models.add(new SortModel("avgCostPrice", context.getString(R.string.str_price_cost)));
                // displayQty keeps the same key under both labels; the combination flag only
                // changes its label and adds the group sales column.
                if (condition.isCombinationFlag()) {
                    models.add(new SortModel("displayQty", context.getString(R.string.str_direct_sales_cn)));
                    models.add(new SortModel("groupSalesQty", context.getString(R.string.str_group_sales_cn)));
                } else {
                    models.add(new SortModel("displayQty", context.getString(R.string.sale_sum)));
                }
                if (condition.isGiftFlag()) {
                    models.add(new SortModel("giftCount", context.getString(R.string.str_gift_qty)));
                }
            }
            models.add(new SortModel("rawTotalAmt", context.getString(R.string.str_sales_amt)));
            if (condition.isDeliveryFlag()) {
                if (!OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                    models.add(new SortModel("deldQty", context.getString(R.string.delivery_sum)));
                }
                models.add(new SortModel("rawDeldAmt", context.getString(R.string.str_delivery_amt_cn_)));
            }
            if (!OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                models.add(new SortModel("refundQty", context.getString(R.string.return_qty)));
                // The delivery flag decides whether the actual quantity is sorted as delivered or
                // as sold.
                if (condition.isDeliveryFlag()) {
                    models.add(new SortModel("actualDeldQty", context.getString(R.string.str_actual_delivery_qty)));
                } else {
                    models.add(new SortModel("actualSalesQty", context.getString(R.string.str_actual_sales_cn)));
                }
            }
        } else if ("deliveryDetail".equals(module) || "ReceivingDetail".equals(module)) {
            if ("deliveryDetail".equals(module) && hasBranchViewPermission(module, context)) {
                models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
            }
        } else if ("AfterServiceReport".equals(module)) {
            // The main branch can sort after-service records by branch, keyed branchId rather than
            // branchName.
            if (OwnerVO.getOwnerVO().isMainBranch()) {
                models.add(new SortModel("branchId", context.getString(R.string.branch_name)));
            }
            models.add(new SortModel("applyDate", context.getString(R.string.apply_date)));
            models.add(new SortModel("estimateDate", context.getString(R.string.estimateDate)));

        } else if ("WMSBillReport".equals(module)) {
            // The bill date is keyed approvalDate, and balanceAmt is shown under the unpaid label.
            models.add(new SortModel("approvalDate", context.getString(R.string.date)));
            models.add(new SortModel("warehouseName", context.getString(R.string.warehouse_name)));
            models.add(new SortModel("balanceAmt", context.getString(R.string.str_Unpaid)));
            models.add(new SortModel("amtType", context.getString(R.string.bill_type)));
        } else if ("BranchApplyFlow".equals(module)) {
            // Both apply flows use the same three date sorts.
            models.add(new SortModel("applyDate", context.getString(R.string.apply_date)));
            models.add(new SortModel("deliveryDate", context.getString(R.string.delivery_date)));
            models.add(new SortModel("receiveDate", context.getString(R.string.date_receive)));
        } else if ("PurchaseApplyFlow".equals(module)) {
            models.add(new SortModel("applyDate", context.getString(R.string.apply_date)));
            models.add(new SortModel("deliveryDate", context.getString(R.string.delivery_date)));
            models.add(new SortModel("receiveDate", context.getString(R.string.date_receive)));
        }

        return models;
    }

    /**
     * Only a sumStatement yields options: a branch sort for client accounts with branch
     * permission, then date. For example clientAccount with permission gives branchName and date,
     * supplierAccount gives date alone, and any other statement type gives an empty list.
     */
    public static List<SortModel> buildStatementSortModels(Context context, String module, SortCondition condition, String statementType) {
        List<SortModel> models = new ArrayList<>();
        if ("sumStatement".equals(statementType)) {
            if (hasBranchViewPermission(module, context)) {
                if ("clientAccount".equals(module)) {
                    models.add(new SortModel("branchName", context.getString(R.string.str_branch_store_name)));
                }
            }
            models.add(new SortModel("date", context.getString(R.string.date)));
        }
        return models;
    }

    public static List<SortModel> buildDefaultStatementSortModels(Context context, String module, String statementType) {
        // A fresh SortCondition is passed, which buildStatementSortModels does not read.
        return buildStatementSortModels(context, module, new SortCondition(), statementType);
    }



    /**
     * One entry per cached branch, with the branch id as its first and third arguments and the
     * short name as its label. With show-all on every entry is set false; otherwise only the main
     * branch entry is set true and the rest keep the constructor's state. A null owner leaves the
     * values empty.
     */
    public static SelectItemModel buildStoreFilter(Context context) {
        SelectItemModel storeListFilter = new SelectItemModel("storeList", context.getString(R.string.filter_store_list));
        List<SubSelectItemModel> storeListSelectItems = new ArrayList<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfoWithContext(context);
        if (ownerVO != null) {
            List<BranchCacheVO> branchCacheVOS = ownerVO.getBranchCacheVOList();
            boolean showAll = ownerVO.getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();

            // The branch cache list is iterated directly, so it must be non-null whenever the
            // owner is.
            for (BranchCacheVO vo : branchCacheVOS) {
                String branchId = String.valueOf(vo.getId());
                SubSelectItemModel model = new SubSelectItemModel(branchId, vo.getShortName(), branchId);
                storeListSelectItems.add(model);
                // The entry is already in the list, so setting its state afterwards changes the
                // same object.
                if(showAll) {
                   model.setState(false);
                } else {
                    // The boxed id is unboxed with ParseUtils.unboxLong before the comparison, so
                    // the ids are compared by value.
                    if (ParseUtils.unboxLong(vo.getId()) == ownerVO.getMainBranchId()) {
                        model.setState(true);
                    }
                }

            }
        }
        storeListFilter.setValues(storeListSelectItems);

        return storeListFilter;
    }

    /**
     * Same entries and key as buildStoreFilter, with only the title changed to the branch-store
     * name.
     */
    public static SelectItemModel buildBranchStoreFilter(Context context) {
        SelectItemModel branchStoreListFilter = buildStoreFilter(context);
        branchStoreListFilter.setName(context.getString(R.string.str_branch_store_name));
        return branchStoreListFilter;
    }

    /**
     * Leaves out the main branch, sets every entry false and ignores the show-all preference; it
     * keeps the key storeList, so it can stand in for buildBranchStoreFilter in the
     * delivery-details branch.
     */
    public static SelectItemModel buildOtherBranchStoreFilter(Context context) {
        SelectItemModel branchStoreListFilter = new SelectItemModel("storeList", context.getString(R.string.str_branch_store_name));
        List<SubSelectItemModel> storeListSelectItems = new ArrayList<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfoWithContext(context);
        if (ownerVO != null) {
            List<BranchCacheVO> branchCacheVOS = ownerVO.getBranchCacheVOList();
            for (BranchCacheVO vo : branchCacheVOS) {
                if (ParseUtils.unboxLong(vo.getId()) == ownerVO.getMainBranchId()) {
                    continue;
                }
                String branchId = String.valueOf(vo.getId());
                SubSelectItemModel model = new SubSelectItemModel(branchId, vo.getShortName(), branchId);
                storeListSelectItems.add(model);
                model.setState(false);
            }
        }
        branchStoreListFilter.setValues(storeListSelectItems);
        return branchStoreListFilter;
    }

    /**
     * The warehouse list comes from OrderSortOptions for this module and is then shaped by
     * buildWarehouseSelectModel.
     */
    public static SelectItemModel buildWarehouseFilter(Context context, String module) {
        List<WarehouseListVO> list = OrderSortOptions.getAvailableWarehouses(context, module);
        return buildWarehouseSelectModel(context, module, list);
    }

    /**
     * Lets a caller supply its own warehouse list while keeping the same shaping rules.
     */
    public static SelectItemModel buildWarehouseFilterFromList(Context context, String module, List<WarehouseListVO> list) {
        return buildWarehouseSelectModel(context, module, list);
    }

    /**
     * Without separate warehouses the group is returned with its key and title but no values are
     * set. With them each warehouse becomes one entry, its display name used as the first two
     * arguments and its id as the third.
     */
    public static SelectItemModel buildWarehouseSelectModel(Context context, String module, List<WarehouseListVO> list) {
        SelectItemModel warehouseFilter = new SelectItemModel("warehouse", context.getString(R.string.company_setting_repertory));
        boolean isSeparateHouse = PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerBizVO().isSeparateWareFlag();
        // Branch suffixes are possible only on a main branch that has the branch add-on.
        boolean isHaveBranch = PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch();
        // The branch-warehouse view permission is checked only when the context is an Activity.
        // Any other context, such as the application fallback, counts as not holding it.
        boolean isViewPerm = context instanceof Activity
                && WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission((Activity) context);
        if (isSeparateHouse) {
            List<SubSelectItemModel> model = new ArrayList<>();
            // When the show-all-warehouse preference is on, no entry is marked as the default.
            boolean allFlag = PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesInventoryVO().getShowAllWarehouseInvFlag();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i ++) {
                    String branchName = list.get(i).getBranchNames();
                    String warehouseName = list.get(i).getName();
                    // A name gets its branch names in parentheses only with the branch feature, a
                    // non-empty branch-name string, the view permission, and a branch or head
                    // default warehouse; for example "Main" with branch names "East" becomes
                    // "Main(East)".
                    if (isHaveBranch && !TextUtils.isEmpty(branchName)) {
                        if (isViewPerm) {
                            if (list.get(i).getBranchDefaultFlag() || list.get(i).getHeadDefaultFlag()) {
                                warehouseName = warehouseName + "(" + branchName + ")";
                            }
                        }
                    }

                    // A warehouse counts as the common one when its unboxed id equals the common
                    // warehouse id in the user token's biz data; the id must be non-null here.
                    boolean flag = list.get(i).getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId();
                    String warehouseId = String.valueOf(list.get(i).getId());
                    // The default flag reaches the entry only for PurchaseAndSaleReport; every
                    // other module passes false whatever the warehouse.
                    boolean isDefault = !allFlag && flag;
                    model.add(new SubSelectItemModel(warehouseName,
                            warehouseName,
                            warehouseId,
                            "PurchaseAndSaleReport".equals(module) && isDefault));
                }
            }
            warehouseFilter.setValues(model);
        }
        return warehouseFilter;
    }

    /**
     * Account statements title this group as a display-type group and other modules as a yards
     * display; the group can hold yards detail, inventory in or out, client or supplier SKU, and
     * SKU choices.
     */
    public static SelectItemModel buildShowYardsFilter(Context context, String module, boolean isYards, String statementType) {
        SelectItemModel yardsFilter = new SelectItemModel("showYards",
                "clientAccount".equals(module) || "supplierAccount".equals(module)
                        ? context.getString(R.string.str_show_type)
                        : context.getString(R.string.str_yards_show));
        List<SubSelectItemModel> showYardsSelectItems = new ArrayList<>();
        if (isYards) {
            // The yards detail choice is listed first so that the inventory choices added next
            // follow it.
            showYardsSelectItems.add(new SubSelectItemModel("showYardsFlag", context.getString(R.string.str_show_yards_detail)));

        }

        if (isYards) {
            // clientAccount adds the inventory-out choice and supplierAccount the inventory-in
            // choice; other modules add neither.
            switch (module) {
                case "clientAccount":
                    showYardsSelectItems.add(new SubSelectItemModel("inventoryOutFlag", context.getString(R.string.str_show_inventory_out)));
                    break;
                case "supplierAccount":
                    showYardsSelectItems.add(new SubSelectItemModel("inventoryInFlag", context.getString(R.string.str_show_inventory_in)));
                    break;
            }
        }
        boolean prodMultiItemManagerFlag = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isProdMultiItemManagerFlag();
        // supplierAccount with multi-item management gets the supplier-SKU label; any other
        // account module, including supplierAccount without that flag, gets the client-SKU label.
        // Both use the key clientSkuFlag and start with state true.
        if ("supplierAccount".equals(module) && prodMultiItemManagerFlag) {
            SubSelectItemModel model = new SubSelectItemModel("clientSkuFlag", context.getString(R.string.str_show_supplier_sku));
            model.setState(true);
            showYardsSelectItems.add(model);
        } else if ("clientAccount".equals(module) || "supplierAccount".equals(module)) {
            SubSelectItemModel model = new SubSelectItemModel("clientSkuFlag", context.getString(R.string.str_show_client_sku));
            model.setState(true);
            showYardsSelectItems.add(model);
        }
        // The SKU choice is added for account modules when the owner has SKUs, also preset true; a
        // non-account module without yards ends with an empty values list.
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isSkuFlag()
                && ("supplierAccount".equals(module)
                || "clientAccount".equals(module))) {
            SubSelectItemModel model = new SubSelectItemModel("skuFlag", context.getString(R.string.str_show_sku));
            model.setState(true);
            showYardsSelectItems.add(model);
        }

        yardsFilter.setValues(showYardsSelectItems);
        return yardsFilter;
    }


    /**
     * A null module is treated as an empty string and so takes the default case. The permission
     * found by module counts only on a main branch that has the branch add-on; for example
     * SaleDebt with only the customer branch permission is true on the main branch and false
     * elsewhere.
     */
    public static boolean hasBranchViewPermission(String module, Context context) {
        boolean hasBranchPermission;

        if (module == null) {
            module = "";
        }
        switch (module) {
            case "clientAccount":
            case "ClientSales":
            case "SaleDebt":
                hasBranchPermission =  PermissionManager.hasPermission("biz:order:view:branch") || PermissionManager.hasPermission("crm:customer:view:branch");
                break;
            case "CloudStoreProduct":
            case "Expense":
            case "Income":
            case "SaleFlow":
                hasBranchPermission = PermissionManager.hasPermission("biz:order:view:branch");
                break;
            case "DeliveryDetailsReportActivity":
                hasBranchPermission = PermissionManager.hasPermission("report:delivery:branch:view");
                break;
            case "transfer":
                // The transfer case asks OrderPermissionManager with the context and false instead
                // of reading a permission string.
                hasBranchPermission =  OrderPermissionManager.getInstance().hasViewTransferBranchOrderPermission(context,false);
                break;
            default:
                hasBranchPermission = PermissionManager.hasPermission("biz:order:view:branch");
        }
        return hasBranchPermission && PrintDataManager.getInstance().isMainBranch()
                && PrintDataManager.getInstance().hasBranchValueAdded();
    }

    /**
     * The group's content does not depend on module; it always holds color and color-number
     * choices, both built with true.
     */
    public static SelectItemModel buildColorFilter(Context context, String module) {
        SelectItemModel colorFilter = new SelectItemModel("color", context.getString(R.string.color));

        List<SubSelectItemModel> model = new ArrayList<>();
        model.add(new SubSelectItemModel("color", context.getString(R.string.color), "", true));
        model.add(new SubSelectItemModel("colorNumber", context.getString(R.string.color_num), "", true));
        colorFilter.setValues(model);
        return colorFilter;
    }

    /**
     * Values are set only when the owner allows choosing gifts in orders; otherwise the group is
     * returned with its key and title only.
     */
    public static SelectItemModel buildGiftFilter(Context context, String module) {
        SelectItemModel giftFilter = new SelectItemModel("gift", context.getString(R.string.str_gift));
        boolean isShowGift = PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isOrderChooseGiftFlag();
        if (isShowGift) {
            List<SubSelectItemModel> list = new ArrayList<>();
            list.add(new SubSelectItemModel("gift", context.getString(R.string.str_gift)));
            giftFilter.setValues(list);
        }
        return giftFilter;
    }

    /**
     * PurchaseAndSaleReport and ProductSalesSum use the key qtyParallUnit and other modules
     * parallUnit. Only available units become entries, with the alias as the first two arguments
     * and the unit id as the third.
     */
    public static SelectItemModel buildParallUnitFilter(Context context, String module) {
        SelectItemModel parallUnitFilter = new SelectItemModel("PurchaseAndSaleReport".equals(module) || "ProductSalesSum".equals(module) ?
                "qtyParallUnit" : "parallUnit", context.getString(R.string.report_parallel_unit));
        List<ProdUnitExtVO> list = PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerBizVO().getParallUnitList();
        List<SubSelectItemModel> model = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isAvailable()) {

                    // The boolean tests the list index, not the number of entries added, so for
                    // those two modules only the unit at index 0 can get true, and when it is
                    // unavailable no entry does.
                    model.add(new SubSelectItemModel(list.get(i).getAliasName(),
                            list.get(i).getAliasName(),
                            String.valueOf(list.get(i).getUnitId()),
                            ("PurchaseAndSaleReport".equals(module) || "ProductSalesSum".equals(module)) && i == 0));
                }
            }
        }
        // The numeric entry is appended for those two modules even when the unit list is null or
        // empty.
        if("PurchaseAndSaleReport".equals(module) || "ProductSalesSum".equals(module)) {
            model.add(new NumSubSelectItemModel("", "", "", ""));
        }

        parallUnitFilter.setValues(model);
        return parallUnitFilter;
    }

    public static SelectItemModel buildSnFilter(Context context, String module) {
        // The group's title is the literal "SN", not a string resource; only its single choice has
        // a localized label.
        SelectItemModel snFilter = new SelectItemModel("SN", "SN");

        List<SubSelectItemModel> model = new ArrayList<>();

        model.add(new SubSelectItemModel("SN", context.getString(R.string.str_sn), "", false));
        snFilter.setValues(model);
        return snFilter;
    }



    /**
     * sortModel must be non-null. The three Asc keys sort ascending on viewNum, orderNum or
     * lastOrderDate; every other key, a null key included, sorts descending, and any key other
     * than browseCountDesc or orderNumDesc falls to lastOrderDate, so "price" gives lastOrderDate
     * descending.
     */
    public static QuerySortVO toQuerySortVO(SortModel sortModel) {
        QuerySortVO sortVO = new QuerySortVO();

        if ("browseCountAsc".equals(sortModel.getKey())
                || "orderNumAsc".equals(sortModel.getKey())
                || "lastOrderDateAsc".equals(sortModel.getKey())) {
            sortVO.setSortOrder("asc");

            if ("browseCountAsc".equals(sortModel.getKey())) {
                sortVO.setSortColumn("viewNum");
            } else if ("orderNumAsc".equals(sortModel.getKey())) {
                sortVO.setSortColumn("orderNum");
            } else {
                sortVO.setSortColumn("lastOrderDate");
            }
        } else {
            sortVO.setSortOrder("desc");
            if ("browseCountDesc".equals(sortModel.getKey())) {
                sortVO.setSortColumn("viewNum");
            } else if ("orderNumDesc".equals(sortModel.getKey())) {
                sortVO.setSortColumn("orderNum");
            } else {
                sortVO.setSortColumn("lastOrderDate");
            }
        }
        return sortVO;
    }
    /**
     * PurchaseArrears switches both the group title and its one choice to the vendor wording;
     * every other module gets the customer wording. The group and its choice share the key
     * unPaidAmt.
     */
    public static SelectItemModel buildUnpaidAmtFilter(Context context, String module) {
        String filterName = context.getString(R.string.customer_screening);
        String itemListName = context.getString(R.string.unPaid_amt_customer);
        if ("PurchaseArrears".equals(module)) {
            filterName = context.getString(R.string.vendor_screening);
            itemListName = context.getString(R.string.unPaid_amt_vendor);
        }
        SelectItemModel statusFilter = new SelectItemModel("unPaidAmt", filterName);
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("unPaidAmt", itemListName));
        statusFilter.setValues(items);
        return statusFilter;
    }
    /**
     * Two fixed status codes, kept as the strings shown with their labels.
     */
    public static SelectItemModel buildBillStatusFilter(Context context) {
        SelectItemModel statusFilter = new SelectItemModel("billStatus", context.getString(R.string.wms_bill_list_item_order_status));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("0", context.getString(R.string.wms_bill_list_item_bill_normal)));
        items.add(new SubSelectItemModel("1", context.getString(R.string.wms_bill_list_item_bill_abnormal)));
        statusFilter.setValues(items);
        return statusFilter;
    }
    /**
     * The bill-type codes are passed as the strings shown, in this order.
     */
    public static SelectItemModel buildBillTypeFilter(Context context) {
        SelectItemModel statusFilter = new SelectItemModel("billType", context.getString(R.string.bill_type));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("3", context.getString(R.string.wms_bill_list_item_bill_month)));
        items.add(new SubSelectItemModel("2", context.getString(R.string.wms_bill_list_item_bill_operate)));
        items.add(new SubSelectItemModel("11", context.getString(R.string.pay_receive_pay_title)));
        statusFilter.setValues(items);
        return statusFilter;
    }

    /**
     * Without isAll the list holds only the current owner's branch id from OwnerVO.getOwnerVO().
     * With isAll it holds every cached branch id, and it is empty when the owner info is null.
     */
    public static List<Long> getBranchIds(Context context, boolean isAll) {
        List<Long> list = new ArrayList<Long>();
        if (!isAll) {
            list.add(OwnerVO.getOwnerVO().getBranchId());
            return list;
        }

        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfoWithContext(context);
        if (ownerVO != null) {
            List<BranchCacheVO> branchCacheVOS = ownerVO.getBranchCacheVOList();

            for (BranchCacheVO vo : branchCacheVOS) {
                list.add(vo.getId());
            }
        }
        return list;
    }


    /**
     * The module argument here is the category source passed to OrderSortOptions; values are set
     * only for a non-empty list, and each category id must be non-null for toString.
     */
    public static SelectItemModel buildCategoryFilter(Context context, String module) {
        String feeType = context.getString(R.string.fee_type);
        SelectItemModel categoryFilter = new SelectItemModel("categoryIds", feeType);
        List<CashFlowCategoryVO> list = OrderSortOptions.getCashFlowCategories(context, module);
        if(list != null && !list.isEmpty()) {
            List<SubSelectItemModel> model = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String categoyId = list.get(i).getId().toString();
                String categoryName = list.get(i).getName();
                SubSelectItemModel item = new SubSelectItemModel(categoryName, categoryName, categoyId);
                model.add(item);
            }
            categoryFilter.setValues(model);
        }
        return categoryFilter;
    }
    /**
     * An empty kind gives the generic client title, "customer" the customer-class title and any
     * other non-empty kind the supplier-class title. A null classify list returns null, while an
     * empty one gives a group with an empty values list.
     */
    public static SelectItemModel buildClientTypeFilter(Context context, String kind) {
        String clientName = context.getString(R.string.client_tip);
        if (!TextUtils.isEmpty(kind)) {
            if ("customer".equals(kind)) {
                clientName = context.getString(R.string.clientkindsname);
            } else {
                clientName = context.getString(R.string.supplierkindsname);
            }
        }
        SelectItemModel typeFilter = null;
        List<ClientClassifyVO> list = OrderSortOptions.getClientClassifies(context, kind);
        if(list != null) {
            typeFilter = new SelectItemModel("clientType", clientName);

            List<SubSelectItemModel> model = new ArrayList<>();

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String clientType = list.get(i).getClientClassify();
                    String clientTypeId = String.valueOf(list.get(i).getId());
                    model.add(new SubSelectItemModel(clientType, clientType, clientTypeId));
                }
            }
            typeFilter.setValues(model);
        }
        return typeFilter;
    }

    /**
     * applyCloudState fills the bean for the process screen, and each state array becomes one
     * group; entries take the name and the id at the same index, so the id array must be at least
     * as long as the name array.
     */
    private static List<SelectItemModel> buildCloudStateFilters(Context context) {
        List<SelectItemModel> filters = new ArrayList<>();
        SortNameBean sortNameBean = new SortNameBean();
        OrderSortOptions.applyCloudState(context, sortNameBean, "process");

        SelectItemModel processTypeFilter = new SelectItemModel("cloudStateOut", sortNameBean.getCloudStateOut().getTitle());
        List<SubSelectItemModel> processTypeSelectItems = new ArrayList<>();
        for (int i = 0; i < sortNameBean.getCloudStateOut().getName().length; i++) {
            processTypeSelectItems.add(new SubSelectItemModel("", sortNameBean.getCloudStateOut().getName()[i], String.valueOf(sortNameBean.getCloudStateOut().getIds()[i])));
        }
        processTypeFilter.setValues(processTypeSelectItems);
        filters.add(processTypeFilter);

        SelectItemModel processTypeFilter2 = new SelectItemModel("cloudStateIn", sortNameBean.getCloudStateIn().getTitle());
        List<SubSelectItemModel> processTypeSelectItems2 = new ArrayList<>();
        for (int i = 0; i < sortNameBean.getCloudStateIn().getName().length; i++) {
            processTypeSelectItems2.add(new SubSelectItemModel("", sortNameBean.getCloudStateIn().getName()[i], String.valueOf(sortNameBean.getCloudStateIn().getIds()[i])));
        }
        processTypeFilter2.setValues(processTypeSelectItems2);
        filters.add(processTypeFilter2);
        return filters;
    }
    /**
     * Like buildCreateByFilter but each entry also carries the employee's username as its fourth
     * argument, passed as returned, not through String.valueOf.
     */
    public static SelectItemModel buildCreateByUsernameFilter(Context context) {
        SelectItemModel createByFilter = new SelectItemModel("createBy", context.getString(R.string.createBy_tip));
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        List<SubSelectItemModel> createBySelectItems = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String userName = list.get(i).getName();
                String userPhone = list.get(i).getUsername();
                String userId = String.valueOf(list.get(i).getUserInfoId());
                SubSelectItemModel model = new SubSelectItemModel(userName, userName, userId, userPhone);
                createBySelectItems.add(model);
            }
        }
        createByFilter.setValues(createBySelectItems);
        return createByFilter;
    }
    /**
     * Customers get the delivery-status title and three delivery states, plus stop when flag is
     * true; any other kind gets the receive title and three received states. Its key "type" is
     * also used by the payment-type group, but buildReportFilters never puts both in one list.
     */
    public static SelectItemModel buildReceiveStatusFilter(Context context, String kind, boolean flag) {
        String statusName = context.getString(R.string.receive_status);
        if("customer".equals(kind)) {
            statusName = context.getString(R.string.delivery_stutas);
        }
        SelectItemModel statusFilter = new SelectItemModel("type", statusName);
        List<SubSelectItemModel> items = new ArrayList<>();
        if ("customer".equals(kind)) {
            items.add(new SubSelectItemModel("unDelivered", context.getString(R.string.str_unDelivered)));
            items.add(new SubSelectItemModel("partialDelivered", context.getString(R.string.str_partialDelivered)));
            items.add(new SubSelectItemModel("allDelivered", context.getString(R.string.str_allDelivered)));
            if (flag) {
                items.add(new SubSelectItemModel("stop", context.getString(R.string.str_stop)));
            }
        } else {
            items.add(new SubSelectItemModel("unReceived", context.getString(R.string.str_unReceived)));
            items.add(new SubSelectItemModel("partialReceived", context.getString(R.string.str_partialReceived)));
            items.add(new SubSelectItemModel("allReceived", context.getString(R.string.str_allReceived)));
        }

        statusFilter.setValues(items);
        return statusFilter;
    }


    /**
     * A single cloud-shop choice, added to the logistics list only when the owner has the
     * cloud-shop flag.
     */
    public static SelectItemModel buildLogisticsSourceFilter(Context context) {
        String sourceName = context.getString(R.string.order_from);
        SelectItemModel statusFilter = new SelectItemModel("logisticsSource", sourceName);
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("cloudShop", context.getString(R.string.cloud_shop_order)));
        statusFilter.setValues(items);
        return statusFilter;
    }

    /**
     * Eleven fixed logistics states, ending with the same wait label used for service drafts.
     */
    public static SelectItemModel buildLogisticsStatusFilter(Context context) {
        String statusName = context.getString(R.string.logistics_order_status);
        SelectItemModel statusFilter = new SelectItemModel("logisticsStatus", statusName);
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("undispatch", context.getString(R.string.logistics_status_un_dispatch)));
        items.add(new SubSelectItemModel("rejectDispatch", context.getString(R.string.logistics_status_reject_dispatch)));
        items.add(new SubSelectItemModel("unpickup", context.getString(R.string.logistics_status_un_pickup)));
        items.add(new SubSelectItemModel("rejectPickup", context.getString(R.string.logistics_status_reject_pickup)));
        items.add(new SubSelectItemModel("undelivery", context.getString(R.string.logistics_status_un_delivery)));
        items.add(new SubSelectItemModel("delivering", context.getString(R.string.logistics_status_delivering)));
        items.add(new SubSelectItemModel("normalSign", context.getString(R.string.logistics_status_normal_get)));
        items.add(new SubSelectItemModel("abnormalSign", context.getString(R.string.logistics_status_except_get)));
        items.add(new SubSelectItemModel("cancel", context.getString(R.string.logistics_status_cancel)));
        items.add(new SubSelectItemModel("reject", context.getString(R.string.logistics_status_paid_stop)));
        items.add(new SubSelectItemModel("wait", context.getString(R.string.str_order_wait)));
        statusFilter.setValues(items);
        return statusFilter;
    }
    /**
     * Defaults suit expenses, with business type "Return"; customer switches to income labels and
     * "Inte". The three entries keep this order for both locales.
     */
    public static SelectItemModel buildPaymentTypeFilter(Context context, String kind) {
        String paymentTypeName = context.getString(R.string.expense);
        String paymentTypeLabel = context.getString(R.string.moduleKind_expense_tip);
        String businessTypeName = "Return";
        if ("customer".equals(kind)) {
            paymentTypeName = context.getString(R.string.income);
            paymentTypeLabel = context.getString(R.string.moduleKind_incom_tip);
            businessTypeName = "Inte";
        }
        SelectItemModel paymentTypeFilter = new SelectItemModel("type", paymentTypeLabel);
        List<SubSelectItemModel> items = new ArrayList<>();
        // Outside a Chinese locale the first two labels are fixed English text; otherwise they
        // join a resource prefix with the income or expense word.
        if (LocaleUtils.isNonChineseLocale(context, "app")) {
            items.add(new SubSelectItemModel("cashFlow", "customer".equals(kind)?"Other Income":"Other Expense"));
            items.add(new SubSelectItemModel("businessModule", "customer".equals(kind)?"Revenue":"Order Value"));
            items.add(new SubSelectItemModel(businessTypeName, context.getString(R.string.fee_interchange)));
        } else {
            items.add(new SubSelectItemModel("cashFlow", context.getString(R.string.fee_model) + paymentTypeName));
            items.add(new SubSelectItemModel("businessModule", context.getString(R.string.business_model) + paymentTypeName));
            items.add(new SubSelectItemModel(businessTypeName, context.getString(R.string.fee_interchange)));
        }
        paymentTypeFilter.setValues(items);
        // Both default-position arrays list indexes 0 and 1, while the selected map marks all
        // three entries, index 2 included, as true.
        paymentTypeFilter.setDefaultPositions(new int[]{0, 1});
        paymentTypeFilter.setOriginalDefaultPositions(new int[]{0, 1});
        Map<Integer,Boolean> defaultKey = new HashMap<>();
        defaultKey.put(0, true);
        defaultKey.put(1, true);
        defaultKey.put(2, true);
        paymentTypeFilter.setSelectedMap(defaultKey);
        return paymentTypeFilter;
    }

    public static SelectItemModel buildMoneyRangeFilter(Context context) {
        // SelectRangeItemModel is used for the money range, and its values list is left empty.
        SelectItemModel statusFilter = new SelectRangeItemModel("moneyRange", context.getString(R.string.wms_bill_list_money_range));
        List<SubSelectItemModel> items = new ArrayList<>();
        statusFilter.setValues(items);
        return statusFilter;
    }
    /**
     * The title joins the received or paid word with the state word. Customers get four sales
     * states and others four purchase states; an empty status adds not-refunded, refunded and
     * write-off, so accounts get seven choices and the process screens, passing "process", get
     * four.
     */
    public static SelectItemModel buildOrderPaidStatusFilter(Context context, String kind, String status) {
        String payStatusName = context.getString(R.string.str_report_filter_paid);
        if("customer".equals(kind)) {
            payStatusName = context.getString(R.string.str_report_filter_get);
        }
        SelectItemModel statusFilter = new SelectItemModel("orderPaidStatus", payStatusName + context.getString(R.string.state));
        List<SubSelectItemModel> items = new ArrayList<>();
        if ("customer".equals(kind)) {
            items.add(new SubSelectItemModel("noSalesPaid", context.getString(R.string.str_noSalesPaid)));
            items.add(new SubSelectItemModel("someSalesPaid", context.getString(R.string.str_someSalesPaid)));
            items.add(new SubSelectItemModel("allSalesPaid", context.getString(R.string.str_allSalesPaid)));
            items.add(new SubSelectItemModel("overchargeSalesPaid", context.getString(R.string.str_overchargeSalesPaid)));
        } else {
            items.add(new SubSelectItemModel("noPurchasePaid", context.getString(R.string.str_noPurchasePaid)));
            items.add(new SubSelectItemModel("somePurchasePaid", context.getString(R.string.str_process_somePurchasePaid)));
            items.add(new SubSelectItemModel("allPurchasePaid", context.getString(R.string.str_process_allPurchasePaid)));
            items.add(new SubSelectItemModel("overchargePurchasePaid", context.getString(R.string.str_overchargePurchasePaid)));
        }
        if (TextUtils.isEmpty(status)) {
            items.add(new SubSelectItemModel("notRefund", context.getString(R.string.str_notRefund)));
            items.add(new SubSelectItemModel("refund", context.getString(R.string.str_refund)));
            items.add(new SubSelectItemModel("writeoff", context.getString(R.string.str_writeoff)));
        }
        statusFilter.setValues(items);
        return statusFilter;
    }

    /**
     * module is not read: the process list and process flow get the same three received states
     * under the key process.
     */
    public static SelectItemModel buildProcessStatusFilter(Context context, String module) {
        SelectItemModel processFilter = new SelectItemModel("process", context.getString(R.string.str_order_status));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("unReceived", context.getString(R.string.str_unReceived)));
        items.add(new SubSelectItemModel("partialReceived", context.getString(R.string.str_process_partialReceived)));
        items.add(new SubSelectItemModel("allReceived", context.getString(R.string.str_process_allReceived)));
        processFilter.setValues(items);
        return processFilter;
    }

    /**
     * Returns null when SerializeUtils reports the employee list empty; entries carry an empty
     * third argument and the username through String.valueOf as the fourth.
     */
    public static SelectItemModel buildOwnerFilter(Context context, String module) {
        SelectItemModel ownerFilter = null;
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        if(!SerializeUtils.isEmpty(list)) {
            ownerFilter = new SelectItemModel("ownBy", context.getString(R.string.salesman));
            List<SubSelectItemModel> model = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String userName = list.get(i).getName();
                String userPhone = String.valueOf(list.get(i).getUsername());
                model.add(new SubSelectItemModel(userName, userName, "", userPhone));
            }
            ownerFilter.setValues(model);
        }
        return ownerFilter;
    }
    /**
     * "createBy" keeps the creator key and title; any other kind, null included, gives ownBy with
     * the salesman title. It never returns null, and String.valueOf turns a null username into the
     * text "null".
     */
    public static SelectItemModel buildCreateOrOwnByFilter(Context context, String kind) {
        String filterName = "createBy";
        String title = context.getString(R.string.createBy_tip);
        if (!"createBy".equals(kind)) {
            filterName = "ownBy";
            title = context.getString(R.string.salesman);
        }
        SelectItemModel createByFilter = new SelectItemModel(filterName, title);
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        List<SubSelectItemModel> createBySelectItems = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String userName = list.get(i).getName();
                String userId = String.valueOf(list.get(i).getUserInfoId());
                String userPhone = String.valueOf(list.get(i).getUsername());
                SubSelectItemModel model = new SubSelectItemModel(userName, userName, userId, userPhone);
                createBySelectItems.add(model);
            }
        }
        createByFilter.setValues(createBySelectItems);
        return createByFilter;
    }
    /**
     * "createBy" gives the creator key with str_create_by; any other kind gives orderCreateBy with
     * the operator title. Only employees whose branch id equals the current branch id are kept,
     * and entries use getUserId rather than getUserInfoId.
     */
    public static SelectItemModel buildOperatorFilter(Context context, String kind) {
        String filterName = "createBy";
        String title = context.getString(R.string.str_create_by);
        if (!"createBy".equals(kind)) {
            filterName = "orderCreateBy";
            title = context.getString(R.string.str_operator_man);
        }
        SelectItemModel createByFilter = new SelectItemModel(filterName, title);
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        List<SubSelectItemModel> createBySelectItems = new ArrayList<>();
        Long branchId = PrintDataManager.getInstance().getBranchId();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Both branch ids are unboxed here, so each employee's branch id and the current
                // branch id must be non-null.
                if (list.get(i).getBranchId().longValue() == branchId.longValue()) {
                    String userName = list.get(i).getName();
                    String userId = String.valueOf(list.get(i).getUserId());
                    String userPhone = String.valueOf(list.get(i).getUsername());
                    SubSelectItemModel model = new SubSelectItemModel(userName, userName, userId, userPhone);
                    createBySelectItems.add(model);
                }
            }
        }
        createByFilter.setValues(createBySelectItems);
        return createByFilter;
    }
    public static SelectItemModel buildCreateByAllFilter(Context context) {
        SelectItemModel createByFilter = new SelectItemModel("createBy", context.getString(R.string.createBy_tip));
        List<EmployUserVO> list = OrderSortOptions.getCreateByUsers(context);
        List<SubSelectItemModel> createBySelectItems = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String userName = list.get(i).getName();
                String userId = String.valueOf(list.get(i).getUserInfoId());
                SubSelectItemModel model = new SubSelectItemModel(userName, userName, userId);
                createBySelectItems.add(model);
            }
        }
        createByFilter.setValues(createBySelectItems);
        return createByFilter;
    }
    /**
     * The title is the generic pay-way label for account and for any kind other than vendor or
     * customer; vendor and customer get the pay and receive account titles. The group key is
     * payWay in every case.
     */
    public static SelectItemModel buildPayWayFilter(Context context, String kind) {
        String payWay = context.getString(R.string.pay_way_other);
        SelectItemModel payWayFilter;
        if ("account".equals(kind)) {
            payWayFilter = new SelectItemModel("payWay", payWay);
        } else {
            if ("vendor".equals(kind)) {
                payWay = context.getString(R.string.str_pay_account);
            } else if ("customer".equals(kind)) {
                payWay = context.getString(R.string.str_receive_account);
            }
            payWayFilter = new SelectItemModel("payWay", payWay);
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds PayWayVO
        // objects instead of generic maps.
        Type listType = new TypeToken<List<PayWayVO>>(){}.getType();
        String payWayString = HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.payWayList);
        // An empty cached string returns the group before any values are set.
        if(TextUtils.isEmpty(payWayString)) {
            return payWayFilter;
        }
        List<PayWayVO> list = (List<PayWayVO>) GsonUtils.fromJsonType(payWayString, listType);
        List<SubSelectItemModel> model = new ArrayList<>();
        if(list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String accountName = list.get(i).getAccount();
                String accountId = String.valueOf(list.get(i).getId());
                // The pay-way category becomes the fourth argument only for online pay ways that
                // have a non-empty category; all others pass an empty string.
                String serviceType = list.get(i).isOnlinePayWay() &&  !TextUtils.isEmpty(list.get(i).getPayWayCategory())? list.get(i).getPayWayCategory():"";
                model.add(new SubSelectItemModel(accountName, accountName, accountId, serviceType));
            }
        }
        payWayFilter.setValues(model);
        return payWayFilter;
    }

    /**
     * The two codes shown are always present; kind "all" adds the other two, so WMSBillReport with
     * statementType "all" shows four states and otherwise two.
     */
    public static SelectItemModel buildPayStateFilter(Context context, String kind) {
        SelectItemModel payStateFilter = new SelectItemModel("payState", context.getString(R.string.paid_status));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("0", context.getString(R.string.str_process_noPurchasePaid)));
        items.add(new SubSelectItemModel("3", context.getString(R.string.str_somePurchasePaid)));
        if("all".equals(kind)) {
            items.add(new SubSelectItemModel("1", context.getString(R.string.str_allPurchasePaid)));
            items.add(new SubSelectItemModel("2", context.getString(R.string.str_overchargePurchasePaid)));
        }

        payStateFilter.setValues(items);
        return payStateFilter;
    }

    /**
     * Five fixed logistics payment states; the refund label is shared with the order-paid group.
     */
    public static SelectItemModel buildPayStatusFilter(Context context) {
        SelectItemModel payStatusFilter = new SelectItemModel("payStatus", context.getString(R.string.logistics_pay_status));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("unpaid", context.getString(R.string.logistics_pay_status_unpaied)));
        items.add(new SubSelectItemModel("paid", context.getString(R.string.me_order_has_pay)));
        items.add(new SubSelectItemModel("differ", context.getString(R.string.logistics_pay_status_paied_differ)));
        items.add(new SubSelectItemModel("unRefund", context.getString(R.string.logistics_pay_status_paied_unrefund)));
        items.add(new SubSelectItemModel("refund", context.getString(R.string.str_refund)));
        payStatusFilter.setValues(items);
        return payStatusFilter;
    }

    /**
     * Private and used only by the process list; both entries pass an empty first argument and
     * differ only by label.
     */
    private static SelectItemModel buildPrintFilter(Context context) {
        SelectItemModel categoryFilter = new SelectItemModel("printFilter", context.getString(R.string.process_print));

        List<SubSelectItemModel> model = new ArrayList<>();
        model.add(new SubSelectItemModel("", context.getString(R.string.print_already)));
        model.add(new SubSelectItemModel("", context.getString(R.string.print_none)));

        categoryFilter.setValues(model);
        return categoryFilter;
    }

    /**
     * isDetail is not read; "sumStatement" selects index 0 and any other value, null included,
     * selects index 1, with the map and default array set to match.
     */
    public static SelectItemModel buildStatementDisplayFilter(Context context, String statementType, boolean isDetail) {
        SelectItemModel filter = new SelectItemModel("statementType", context.getString(R.string.report_filter_display_type));
        List<SubSelectItemModel> items = new ArrayList<>();
        items.add(new SubSelectItemModel("sumStatement", context.getString(R.string.str_report_filter_display_total2)));
        items.add(new SubSelectItemModel("detailStatement", context.getString(R.string.str_report_filter_display_detail)));
        filter.setValues(items);
        Map<Integer, Boolean> defaultKey = new HashMap<>();
        if ("sumStatement".equals(statementType)) {
            defaultKey.put(0, true);
            defaultKey.put(1, false);
            filter.setDefaultPositions(new int[]{0});
        } else {
            defaultKey.put(0, false);
            defaultKey.put(1, true);
            filter.setDefaultPositions(new int[]{1});
        }
        filter.setSelectedMap(defaultKey);
        return filter;
    }

    public static SelectItemModel buildProcessStepFilter(Context context) {
        SelectItemModel filter = new SelectItemModel("processStepList", context.getString(R.string.process_step));
        // Process steps are listed only when composite processing is on; otherwise the group is
        // returned without values set.
        boolean isCompositeProcessingFlag = PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerBizVO().isCompositeProcessingFlag();
        if (isCompositeProcessingFlag) {
            List<ProdProcessStepVO> steps = OrderSortOptions.getProcessSteps(context);
            List<SubSelectItemModel> items = new ArrayList<>();
            if (steps != null && steps.size() > 0) {
                for(int i = 0; i < steps.size(); i ++) {
                    String name = steps.get(i).getName();
                    String id = String.valueOf(steps.get(i).getId());
                    items.add(new SubSelectItemModel(name, name, id));
                }
            }
            filter.setValues(items);
        }
        return filter;
    }

    public static SelectItemModel buildProductTypeFilter(Context context) {
        SelectItemModel productTypeFilter = new SelectItemModel("productType", context.getString(R.string.product_classify_name));

        // Product types are listed only when the owner has the product-type feature; otherwise the
        // group has only its key and title.
        boolean prodTypeOpen = PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerItemVO().isProductTypeFlag();
        if (prodTypeOpen) {
            List<ProdTypeVO> list = OrderSortOptions.getProdTypes(context);
            List<SubSelectItemModel> model = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String productTypeName = list.get(i).getName();
                    String productTypeId = String.valueOf(list.get(i).getId());
                    model.add(new SubSelectItemModel(productTypeName, productTypeName, productTypeId));
                }
            }
            productTypeFilter.setValues(model);
        }
        return productTypeFilter;
    }

    /**
     * Same shaping as buildStoreFilter but only for branches whose branch type equals 1; the
     * show-all preference and the main-branch preset work the same way.
     */
    public static SelectItemModel buildBranchStoreListFilter(Context context) {
        SelectItemModel storeListFilter = new SelectItemModel("storeList", context.getString(R.string.filter_store_list));
        List<SubSelectItemModel> storeListSelectItems = new ArrayList<>();
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfoWithContext(context);
        if (ownerVO != null) {
            List<BranchCacheVO> branchCacheVOS = ownerVO.getBranchCacheVOList();
            boolean showAll = ownerVO.getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();

            for (BranchCacheVO vo : branchCacheVOS) {
                if(vo.getBranchType() == 1) {
                    String branchId = String.valueOf(vo.getId());
                    SubSelectItemModel model = new SubSelectItemModel(branchId, vo.getShortName(), branchId);
                    storeListSelectItems.add(model);
                    if (showAll) {
                        model.setState(false);
                    } else {
                        if (ParseUtils.unboxLong(vo.getId()) == ownerVO.getMainBranchId()) {
                            model.setState(true);
                        }
                    }
                }
            }
        }
        storeListFilter.setValues(storeListSelectItems);
        return storeListFilter;
    }
}
