/*
 * Builds the sort labels and filter groups that order list screens offer, and the pick lists
 * behind them, from cached master data (stores, client categories, creators, warehouses,
 * dictionaries) and from permission and owner flags. buildSortConfig is the main entry: for a
 * format string it fills one new SortNameBean with a label array and with SortItemBean groups,
 * each carrying a title, a names array and sometimes a parallel ids array. The small helpers above
 * it turn each cached source into such arrays or lists, returning null when there is nothing to
 * offer, and buildSortConfig often adds a group only when that result is non-null. Cloud warehouse
 * state groups are added last, after the format-specific block, and only when the owner's
 * warehouse service flag is set. No state is held between calls, so every call reads the caches
 * afresh.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.order2.SortItemBean;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.dict.DictCache;
import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.component.factory.FactoryManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static methods and no fields, so callers never create or set up an instance; results depend
 * solely on the caches and permission managers at call time.
 */
public class OrderSortOptions {
    /**
     * Returns the store filter's item names in the filter's own order, or null when the filter is
     * null or has no items, so callers get null rather than an empty array.
     */
    public static String[] getBranchShopNames(Context context) {
        String[] names = null;
        // The filter is requested from ReportFilterFactory on every call, so names here and ids
        // from getBranchShopIds line up index by index only while the underlying data stays the
        // same between the two calls.
        SelectItemModel model = ReportFilterFactory.buildStoreFilter(context);
        if (model != null && model.getValues().size() > 0) {
            names = new String[model.getValues().size()];
            for (int i = 0; i < model.getValues().size(); i++) {
                names[i] = model.getValues().get(i).getName();
            }
        }
        return names;
    }

    /**
     * Linear scan that returns the first store item whose name equals the given name exactly
     * (case-sensitive), or null when none matches or the filter is null or empty; name must not be
     * null because equals is called on it.
     */
    public static SubSelectItemModel findBranchShopByName(Context context, String name) {
        SelectItemModel model = ReportFilterFactory.buildStoreFilter(context);
        if (model != null && model.getValues().size() > 0) {
            for (int i = 0; i < model.getValues().size(); i++) {
                if (name.equals(model.getValues().get(i).getName())) {
                    return model.getValues().get(i);
                }
            }
        }
        return null;
    }

    /**
     * Parallel to getBranchShopNames: ids[i] belongs to the item whose name is at names[i]. Each
     * entry is whatever ParseUtils.parseLongOrNull yields for that item's string id, and the whole
     * result is null when there are no items.
     */
    public static Long[] getBranchShopIds(Context context) {
        Long[] ids = null;
        SelectItemModel model = ReportFilterFactory.buildStoreFilter(context);
        if (model != null && model.getValues().size() > 0) {
            ids = new Long[model.getValues().size()];
            for (int i = 0; i < model.getValues().size(); i++) {
                ids[i] = ParseUtils.parseLongOrNull(model.getValues().get(i).getId());
            }
        }
        return ids;
    }

    /**
     * The type value "incomeTypeListInterReturn" selects the cash-in category cache; any other
     * value, null included, selects the expense category cache. The cached list is returned as is
     * and may be null.
     */
    public static List<CashFlowCategoryVO> getCashFlowCategories(Context context, String type) {
        // The anonymous TypeToken subclass keeps the full generic type List<CashFlowCategoryVO> at
        // runtime, so the cache can rebuild elements of the right class instead of a raw list.
        Type classifyType = new TypeToken<List<CashFlowCategoryVO>>() {
        }.getType();
        List<CashFlowCategoryVO> classifies = null;
        if ("incomeTypeListInterReturn".equals(type)) {
            classifies = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.report_cash_in_category, classifyType);
        } else {
            classifies = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.report_cash_expense_category, classifyType);
        }
        return classifies;
    }

    /**
     * Returns a new list that is never null; it is empty when classifies is null or empty, or when
     * clientType is neither "customer" nor "vendor". Entries are kept in input order, and the
     * default entry is renamed on the objects passed in, not on copies made here.
     */
    private static List<ClientClassifyVO> filterClientClassify(List<ClientClassifyVO> classifies, String clientType, Context context, boolean isAll) {
        List<ClientClassifyVO> filterClassifies = new ArrayList<>();
        if (null != classifies && classifies.size() > 0) {
            for (int i = 0; i < classifies.size(); i++) {
                ClientClassifyVO classifyVO = classifies.get(i);
                if ("customer".equals(clientType)) {
                    // Only the entry whose name equals default_client_logic is renamed. With isAll
                    // true it becomes default_customer (or default_vendor below), so a merged
                    // customer+vendor list shows two distinguishable defaults; with isAll false it
                    // becomes the shared default_client label.
                    if (classifyVO.getClientClassify().equals(context.getString(R.string.default_client_logic))) {
                        if (isAll) {
                            classifyVO.setClientClassify(context.getString(R.string.default_customer));
                        } else {
                            classifyVO.setClientClassify(context.getString(R.string.default_client));
                        }
                    }
                    filterClassifies.add(classifyVO);
                } else if ("vendor".equals(clientType)) {
                    if (classifyVO.getClientClassify().equals(context.getString(R.string.default_client_logic))) {
                        if (isAll) {
                            classifyVO.setClientClassify(context.getString(R.string.default_vendor));
                        } else {
                            classifyVO.setClientClassify(context.getString(R.string.default_client));
                        }
                    }
                    filterClassifies.add(classifyVO);
                }
            }
        }
        return filterClassifies;
    }

    /**
     * Reads the raw cached JSON and parses it with GsonUtils, so the names are the stored ones and
     * the default-entry relabelling of filterClientClassify is not applied. "customer" reads
     * customer categories; any other type, null included, reads vendor categories. Returns null
     * when parsing gives null or an empty list.
     */
    public static String[] getClientClassifyNames(Context context, String type) {
        String[] names = null;
        Type classifyType = new TypeToken<List<ClientClassifyVO>>() {
        }.getType();

        if ("customer".equals(type)) {
            List<ClientClassifyVO> classifies = (List<ClientClassifyVO>) GsonUtils.fromJsonType(HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.customer_classify), classifyType);
            if (null != classifies && classifies.size() > 0) {
                names = new String[classifies.size()];
                for (int i = 0; i < classifies.size(); i++) {
                    names[i] = classifies.get(i).getClientClassify();
                }
            }
        } else {
            List<ClientClassifyVO> classifies = (List<ClientClassifyVO>) GsonUtils.fromJsonType(HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.vendor_classify), classifyType);
            if (null != classifies && classifies.size() > 0) {
                names = new String[classifies.size()];
                for (int i = 0; i < classifies.size(); i++) {
                    names[i] = classifies.get(i).getClientClassify();
                }
            }
        }

        return names;
    }

    /**
     * Result is never null. "customer" or "vendor" gives that side only with the shared default
     * label; any other type merges both sides with side-specific default labels, customer entries
     * first.
     */
    public static List<ClientClassifyVO> getClientClassifies(Context context, String type) {
        List<ClientClassifyVO> allClassifies = new ArrayList<>();
        List<ClientClassifyVO> customerClassifies = null;
        List<ClientClassifyVO> vendorClassifies = null;

        Type classifyType = new TypeToken<List<ClientClassifyVO>>() {
        }.getType();
        // Both caches are read on every call, even when the type needs only one of them.
        customerClassifies = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.customer_classify, classifyType);
        vendorClassifies = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.vendor_classify, classifyType);

        if ("customer".equals(type)) {
            allClassifies.addAll(filterClientClassify(customerClassifies, "customer", context, false));
        } else if ("vendor".equals(type)) {
            allClassifies.addAll(filterClientClassify(vendorClassifies, "vendor", context, false));
        } else {
            // 客户和供应商类型在一起
            allClassifies.addAll(filterClientClassify(customerClassifies, "customer", context, true));
            // In the merged case vendor categories are appended only when PrintDataManager reports
            // the main branch; elsewhere the merged list holds customer categories alone.
            if (PrintDataManager.getInstance().isMainBranch()) {
                allClassifies.addAll(filterClientClassify(vendorClassifies, "vendor", context, true));
            }
        }

        return allClassifies;
    }

    /**
     * The context argument is not used; the owner comes from PrintDataManager. buildSortConfig
     * checks the result for null before reading its flags.
     */
    public static OwnerVO getOwner(Context context) {
        return PrintDataManager.getInstance().getOwnerInfo();
    }

    /**
     * Creator names in cache order, or null when the creator cache is empty or absent.
     * buildSortConfig calls this twice per format, once for the null check and once for the names,
     * so the cache is read twice.
     */
    public static String[] getCreateByNames(Context context) {
        String[] names = null;
        List<EmployUserVO> users = getCreateByUsers(context);
        if (null != users && users.size() > 0) {
            names = new String[users.size()];

            for (int i = 0; i < users.size(); i++) {
                EmployUserVO user = users.get(i);
                names[i] = user.getName();
            }
        }
        return names;
    }

    /**
     * Plain cache lookup of the creator list; the context argument is not used and the result may
     * be null.
     */
    public static List<EmployUserVO> getCreateByUsers(Context context) {
        List<EmployUserVO> users = null;
        Type userType = new TypeToken<List<EmployUserVO>>() {
        }.getType();
        users = HighRefreshDataCache.getInstance().getObject(MZDataCacheType.createBy, userType);
        return users;
    }


    /**
     * The orderType argument is not used. When the owner's order preference requires choosing a
     * salesman, the creator names are returned (read with the application context, not a
     * caller's); otherwise null. So a salesman group, when buildSortConfig adds one, holds the
     * same names as the creator group.
     */
    public static String[] getSalesmanNames(String orderType) {
        String[] names = null;

        // 是否要选择销售员
        boolean isSelectSalesMan = OwnerVO.getOwnerVO().getPreferencesVO()
                .getOwnerPreferencesOrderVO().isSelectSalesManFlag();

        if (isSelectSalesMan) {
            names = OrderSortOptions.getCreateByNames(MyApplication.getInstance());
        }
        return names;
    }

    /**
     * Cache lookup of process steps; the context is not used and the result may be null.
     */
    public static List<ProdProcessStepVO> getProcessSteps(Context context) {
        Type type = new TypeToken<List<ProdProcessStepVO>>() {
        }.getType();
        return HighRefreshDataCache.getInstance().getObject(MZDataCacheType.processStep, type);
    }

    /**
     * Cache lookup of product types; the context is not used and the result may be null.
     */
    public static List<ProdTypeVO> getProdTypes(Context context) {
        Type type = new TypeToken<List<ProdTypeVO>>() {
        }.getType();
        return HighRefreshDataCache.getInstance().getObject(MZDataCacheType.prodType, type);
    }

    /**
     * Same as getBranchShopNames but built from buildBranchStoreListFilter, which buildSortConfig
     * uses only for the "purchaseApply" branch filter.
     */
    public static String[] getPurchaseApplyBranchShopNames(Context context) {
        String[] names = null;
        SelectItemModel model = ReportFilterFactory.buildBranchStoreListFilter(context);
        if (model != null && model.getValues().size() > 0) {
            names = new String[model.getValues().size()];
            for (int i = 0; i < model.getValues().size(); i++) {
                names[i] = model.getValues().get(i).getName();
            }
        }
        return names;
    }
    /**
     * Parallel to getPurchaseApplyBranchShopNames, index by index, with the same parseLongOrNull
     * conversion and null when there are no items.
     */
    public static Long[] getPurchaseApplyBranchShopIds(Context context) {
        Long[] ids = null;
        SelectItemModel model = ReportFilterFactory.buildBranchStoreListFilter(context);
        if (model != null && model.getValues().size() > 0) {
            ids = new Long[model.getValues().size()];
            for (int i = 0; i < model.getValues().size(); i++) {
                ids[i] = ParseUtils.parseLongOrNull(model.getValues().get(i).getId());
            }
        }
        return ids;
    }
    /**
     * Names come from the owner's getWarehouseList (not the full list) stored under sp_ownerInfo
     * in UserDataCache; null when owner info or the list is absent or empty. The "transfer" format
     * uses it for both warehouse groups.
     */
    public static String[] getWarehouseNames(Context context) {
        OwnerVO ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        String[] names = null;
        if (ownerVO != null && ownerVO.getWarehouseList() != null
                && ownerVO.getWarehouseList().size() > 0) {
            names = new String[ownerVO.getWarehouseList().size()];
            for (int i = 0; i < ownerVO.getWarehouseList().size(); i++) {
                names[i] = ownerVO.getWarehouseList().get(i).getName();
            }
        }
        return names;
    }
    /**
     * Returns the warehouses offered as a filter on the given page. The result is never null, and
     * it is empty when no owner info is cached. The branch warehouse permission is checked only
     * when context is an Activity; any other context counts as not holding it.
     */
    public static List<WarehouseListVO> getAvailableWarehouses(Context context , String pageName){
        // Owner info is taken from UserDataCache here, while the main branch id below is read
        // through OwnerVO.getOwnerVO(), so two owner sources feed one decision.
        OwnerVO ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        // The current user's id is read before owner info is checked; below it is matched against
        // warehouse user lists with equals, so boxed Long values compare by value.
        Long id = PrintDataManager.getInstance().getUserToken().getUserId();
        List<WarehouseListVO> warehouseList = new ArrayList<>();
        if (ownerVO != null) {
            // The branch-warehouse flag decides two things: which owner list is filtered and which
            // rule applies on the listed pages.
            boolean isBranchWarehousePermission = context instanceof Activity
                    && WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission((Activity) context);
            // With the flag set the full warehouse list is filtered; without it the shorter
            // getWarehouseList is used, the same list getWarehouseNames reads.
            List<WarehouseListVO> warehouseListVOList = isBranchWarehousePermission ? ownerVO.getWarehouseFullList() : ownerVO.getWarehouseList();
            if (warehouseListVOList != null && warehouseListVOList.size() > 0) {
                // Main branch id, needed to tell warehouses owned only by the main branch from
                // those shared with or owned by other branches.
                long mainBranchId = OwnerVO.getOwnerVO().getMainBranchId();
                // Both store-view permissions are read once before the loop, so every warehouse in
                // this call is judged under the same flags.
                boolean baseCompanyViewStore = StockPermissionManager.getInstance().baseCompanyViewStore();
                boolean baseCompanyViewStoreOwn = StockPermissionManager.getInstance().baseCompanyViewStoreOwn();

                // Output keeps the input order of the chosen list; nothing is sorted or
                // deduplicated.
                for (WarehouseListVO warehouseListVO : warehouseListVOList) {

                    // Page names are matched exactly and case-sensitively, trailing underscores
                    // included; for example "salesRefund" without the underscore takes the else
                    // branch below and is filtered only by isAvailable. Pages on this list are
                    // filtered by store permissions and user membership instead, and availability
                    // is not checked for them.
                    if ("salesRefund_".equals(pageName) || "purchaseRefund_".equals(pageName)||"SaleFlow".equals(pageName)
                            ||"PurchaseFlow".equals(pageName) ||"DeliveryDetailsReportActivity".equals(pageName)
                            ||"ReceivingDetailsReportActivity".equals(pageName) ||"ProductSalesSum".equals(pageName)
                            ||"clientAccount".equals(pageName)||"supplierAccount".equals(pageName) || "deliveryDetail".equals(pageName)
                            || "ReceivingDetail".equals(pageName) || "VendorPurchase".equals(pageName) || "ClientSales".equals(pageName)
                            || "ProcessListActivity".equals(pageName) || "processFlow".equals(pageName)
                            || "BranchApplyFlow".equals(pageName) || "PurchaseApplyFlow".equals(pageName) || "PurchaseAndSaleReport".equals(pageName)) {
                        // With the all-stores permission every warehouse is kept, whatever its
                        // branches, users or availability.
                        if (baseCompanyViewStore){//查看所有门店
                            warehouseList.add(warehouseListVO);
                        }else if (baseCompanyViewStoreOwn){//查看门店权限判断
                            // Own-store permission plus branch-warehouse permission: the branch
                            // list decides. A warehouse with a null or empty branch list is
                            // dropped here.
                            if (isBranchWarehousePermission){//判断查看分店仓库权限
                                if (!ParseUtils.isEmptyList(warehouseListVO.getBranchList())) {
                                    // Exactly one branch and it is the main branch: kept only if
                                    // the current user is in that branch's user list. Any other
                                    // non-empty case, such as branches [main, B] or just [B], is
                                    // kept without a user check.
                                    if (warehouseListVO.getBranchList().size() == 1 && warehouseListVO.getBranchList().get(0).getBranchId()==mainBranchId) {//仅属于总店的仓库
                                        List<Long> userIdList = warehouseListVO.getBranchList().get(0).getUserIdList();
                                        if(!ParseUtils.isEmptyList(userIdList)) {
                                            // The loop does not stop at the first match, so a user
                                            // id listed twice adds the same warehouse twice.
                                            for (Long mid : userIdList) {
                                                if (id.equals(mid)) {
                                                    warehouseList.add(warehouseListVO);
                                                }
                                            }
                                        }
                                    } else {
                                        warehouseList.add(warehouseListVO);
                                    }
                                }
                            }else {//按仓库的用户判断
                                // Without branch-warehouse permission membership is checked on the
                                // warehouse's own user list; a null or empty list drops the
                                // warehouse.
                                List<Long> userIdList = warehouseListVO.getUserIdList();
                                if(!ParseUtils.isEmptyList(userIdList)) {
                                    for (Long mid : userIdList) {
                                        if (id.equals(mid)) {
                                            warehouseList.add(warehouseListVO);
                                        }
                                    }
                                }
                            }
                        }else {
                            // Neither store permission: on these pages warehouses are added only
                            // with branch-warehouse permission, and only those tied to a non-main
                            // branch. Example with main id 1: branches [1] dropped, [1, 5] kept,
                            // [5] kept, empty dropped. Without the permission nothing is added
                            // here.
                            if (isBranchWarehousePermission) {
                                if (!ParseUtils.isEmptyList(warehouseListVO.getBranchList())) {
                                    if (warehouseListVO.getBranchList().size() > 1 || (warehouseListVO.getBranchList().size() == 1 && warehouseListVO.getBranchList().get(0).getBranchId()!=mainBranchId)) {
                                        warehouseList.add(warehouseListVO);
                                    }
                                }
                            }
                        }
                    }else {
                        // Pages not on the list only drop warehouses that are not available;
                        // permissions and user lists are ignored.
                        if (warehouseListVO.isAvailable()) {
                            warehouseList.add(warehouseListVO);
                        }
                    }
                }
            }
        }

        // An empty list, never null, when owner info or its warehouse list is missing or nothing
        // passes the filter.
        return  warehouseList;
    }
    /**
     * Owner business flag; when set, most formats in buildSortConfig add a single-entry gift
     * filter group.
     */
    public static boolean isOrderChooseGiftEnabled() {
        return OwnerVO.getOwnerVO().getOwnerBizVO().isOrderChooseGiftFlag();
    }

    /**
     * Package-private builder for one cloud warehouse state group; null when context is null, and
     * format must not be null because the switch on a null String throws NullPointerException.
     */
    static SortItemBean buildCloudStateItem(Context context, String format, boolean isOut) {
        if (context == null) return null;
        SortItemBean bean = new SortItemBean();
        bean.setTitle(context.getString(R.string.cloud_state));
        // 0 selects the stock-out status dictionary and 1 the stock-in one (see the lookup below).
        int type = 0;
        switch (format) {
            // Inbound order formats use the stock-in statuses and keep the generic cloud_state
            // title; isOut is ignored for them.
            case "receive":
            case "salesRefund":
            case "purchase":
                type = 1;
                break;
            // Outbound order formats use the stock-out statuses and keep the generic title; isOut
            // is ignored here too.
            case "sales":
            case "purchaseRefund":
            case "delivery":
                type = 0;
                break;
            // Any other format, in practice "process" and "transfer" from applyCloudState, goes by
            // isOut: true gives the outbound title with stock-out statuses, false the inbound
            // title with stock-in statuses.
            default:
                if (isOut) {
                    bean.setTitle(context.getString(R.string.cloud_state_put));
                    type = 0;
                } else {
                    bean.setTitle(context.getString(R.string.cloud_state_in));
                    type = 1;
                }
                break;
        }
        // The dictionary key is chosen from type; the second argument true is passed through
        // unchanged. The list is used without a null check, so this depends on the dictionary
        // factory returning a list.
        List<DictVO> list = FactoryManager.getInstance().getFactory(DictCache.class).getDictListByStatus(type == 0 ? "orderStockOut.status.v3" : "orderStockIn.status.v3", true);
        // Names and ids are built as parallel arrays: entry i of each comes from the same
        // dictionary entry.
        String[] arr = new String[list.size()];
        Long[] ids = new Long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i).getDescCN();
            // Long.parseLong throws NumberFormatException when a dictionary value is not a plain
            // decimal long, so one malformed value makes the whole group fail.
            ids[i] = Long.parseLong(list.get(i).getDictValue());
        }
        bean.setName(arr);
        bean.setIds(ids);
        return bean;
    }

    /**
     * The six single-direction formats get one cloudState group; "process" and "transfer" get
     * separate out and in groups from two calls with opposite isOut. Any other format leaves the
     * bean untouched.
     */
    public static void applyCloudState(Context context, SortNameBean bean, String format) {
        if ("receive".equals(format) || "delivery".equals(format) ||
                "salesRefund".equals(format) || "purchaseRefund".equals(format) || "purchase".equals(format)
                || "sales".equals(format)) {
            bean.setCloudState(buildCloudStateItem(context, format, false));
        } else if ("process".equals(format) || "transfer".equals(format)) {
            bean.setCloudStateOut(buildCloudStateItem(context, format, true));
            bean.setCloudStateIn(buildCloudStateItem(context, format, false));
        }
    }

    /**
     * Each format block is a separate if; formats with no block return a bean that has only what
     * applyCloudState may add. format must not be null, since equals is called on it. A new bean
     * is built on every call.
     */
    public static SortNameBean buildSortConfig(Context mContext, String format) {
        SortNameBean bean = new SortNameBean();

        // Sales orders: branch-aware labels, quick, amount, delivery, approval and print groups,
        // plus optional category, creator, salesman, cloud shop and gift groups.
        if (format.equals("sales")){
            String[] Sort ;
            SortItemBean sortBranch = null;

            // 是否可以查看分店订单
            boolean isViewAllBranchs = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(mContext, format);
            // The branch permission adds the branch shop name as the first label and builds the
            // branch filter; without it sortBranch stays null.
            if(isViewAllBranchs) {
                // 12 labels with permission, 11 without; every later label moves up one place,
                // e.g. sale order number sits at index 1 with permission and index 0 without, so
                // any position-based handling of these labels must allow for the shift.
                Sort = new String[12];
                //门店名称
                Sort[0] = mContext.getString(R.string.branch_shop_name);
                Sort[1] = mContext.getString(R.string.sale_order_number);
                Sort[2] = mContext.getString(R.string.clientname);
                Sort[3] = mContext.getString(R.string.order_sort_sale_date);
                Sort[4] = mContext.getString(R.string.order_sort_contract_amt);
                Sort[5] = mContext.getString(R.string.deliveried);
                Sort[6] = mContext.getString(R.string.unreceivables);
                Sort[7] = mContext.getString(R.string.receivablesed);
                Sort[8] = mContext.getString(R.string.receive_amt_status);
                Sort[9] = mContext.getString(R.string.delivery_stutas);
                Sort[10] = mContext.getString(R.string.approval_status);
                Sort[11] = mContext.getString(R.string.createBy_tip);

                sortBranch = new SortItemBean();
                sortBranch.setTitle(mContext.getString(R.string.branch_shop_filter));
                // Names and ids come from two separate reads of the store filter and are null when
                // there are no stores, so this group can carry null arrays.
                sortBranch.setName(getBranchShopNames(mContext));
                sortBranch.setIds(getBranchShopIds(mContext));
            } else {
                Sort = new String[11];
                Sort[0] = mContext.getString(R.string.sale_order_number);
                Sort[1] = mContext.getString(R.string.clientname);
                Sort[2] = mContext.getString(R.string.order_sort_sale_date);
                Sort[3] = mContext.getString(R.string.order_sort_contract_amt);
                Sort[4] = mContext.getString(R.string.deliveried);
                Sort[5] = mContext.getString(R.string.unreceivables);
                Sort[6] = mContext.getString(R.string.receivablesed);
                Sort[7] = mContext.getString(R.string.receive_amt_status);
                Sort[8] = mContext.getString(R.string.delivery_stutas);
                Sort[9] = mContext.getString(R.string.approval_status);
                Sort[10] = mContext.getString(R.string.createBy_tip);
            }

            SortItemBean sortQuick = new SortItemBean();
            SortItemBean sortAmt = new SortItemBean();
            SortItemBean sortDelivery = new SortItemBean();
            SortItemBean sortApproval = new SortItemBean();
            SortItemBean sortPrint = new SortItemBean();
            sortQuick.setTitle(mContext.getString(R.string.quick_filter));
            sortAmt.setTitle(mContext.getString(R.string.receive_amt_status));
            sortDelivery.setTitle(mContext.getString(R.string.delivery_stutas));
            sortApproval.setTitle(mContext.getString(R.string.approval_status));
            sortPrint.setTitle(mContext.getString(R.string.print_payment));
            // Each group's names are fixed labels in display order; the amount, delivery and
            // approval groups start with the same str_order_wait entry as the quick group.
            sortQuick.setName(new String[]{mContext.getString(R.string.str_order_wait), mContext.getString(R.string.str_unfinishedQuery), mContext.getString(R.string.str_noSalesPaid)});
            sortAmt.setName(new String[]{mContext.getString(R.string.str_order_wait), mContext.getString(R.string.sale_unpaid), mContext.getString(R.string.str_someSalesPaid), mContext.getString(R.string.str_allSalesPaid), mContext.getString(R.string.str_overchargeSalesPaid)});
            sortDelivery.setName(new String[]{mContext.getString(R.string.str_order_wait), mContext.getString(R.string.str_unDelivered), mContext.getString(R.string.str_partialDelivered), mContext.getString(R.string.str_allDelivered), mContext.getString(R.string.str_stop)});
            sortApproval.setName(new String[]{mContext.getString(R.string.str_order_wait),mContext.getString(R.string.wait_refer_approval), mContext.getString(R.string.wait_approval), mContext.getString(R.string.approval_agree),mContext.getString(R.string.approval_refusal),mContext.getString(R.string.have_been_invalid)});
            sortPrint.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setSort(Sort);
            bean.setQuick(sortQuick);
            // Set even when sortBranch is null, so without the permission the branch state is
            // explicitly null.
            bean.setBranchShopState(sortBranch);
            bean.setAmtState(sortAmt);
            bean.setReceiveDeliviyState(sortDelivery);
            bean.setApprovalStatus(sortApproval);
            bean.setPrintState(sortPrint);

            // The customer category group is added only when names exist; the names are read
            // twice, once for the check and once for the group.
            if (getClientClassifyNames(mContext,"customer") != null) {
                SortItemBean sortType = new SortItemBean();
                sortType.setTitle(mContext.getString(R.string.clientkindsname));
                sortType.setClientType( "customer");
                sortType.setName(getClientClassifyNames(mContext,"customer"));
                bean.setType(sortType);
            }
            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            // Non-null only when the owner requires choosing a salesman; the names are then the
            // creator names.
            String[] salesmanNames = getSalesmanNames(format);
            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }

            // The order-source group appears only when the owner's cloud shop flag is set;
            // getOwner is called twice but reads the same PrintDataManager owner.
            if (getOwner(mContext) != null && getOwner(mContext).getOwnerOtherVO().isCloudShopFlag()) {
                SortItemBean sortOrderFrom = new SortItemBean();
                sortOrderFrom.setTitle(mContext.getString(R.string.order_from));
                sortOrderFrom.setName(new String[]{mContext.getString(R.string.cloud_shop_order), mContext.getString(R.string.str_cloud_shop_wait)});
                bean.setCloudShop(sortOrderFrom);
            }
            // Same single-entry gift group as in the other formats that offer it.
            if (isOrderChooseGiftEnabled()) {
                SortItemBean gift = new SortItemBean();
                gift.setTitle(mContext.getString(R.string.swipe_product_gift));
                gift.setName(new String[]{mContext.getString(R.string.swipe_product_gift)});
                bean.setGift(gift);
            }
        }
        // Delivery orders: branch handling like sales, but the branch group is set only inside the
        // permission branch, so without permission the bean's branch state is never set here.
        if (format.equals("delivery")){
            String[] Sort;
            boolean isViewAllBranchs = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(mContext, format);
            if (isViewAllBranchs) {
                // 8 labels with permission, 7 without, shifted by one as in sales.
                Sort = new String[8];
                Sort[0] = mContext.getString(R.string.branch_shop_name);
                Sort[1] = mContext.getString(R.string.delivery_order_number);
                Sort[2] = mContext.getString(R.string.clientname);
                Sort[3] = mContext.getString(R.string.delivery_date);
                Sort[4] = mContext.getString(R.string.str_delivery_amt);
                Sort[5] = mContext.getString(R.string.delivery_address);
                Sort[6] = mContext.getString(R.string.createBy_tip);
                Sort[7] = mContext.getString(R.string.about_sale);

                SortItemBean sortBranch = new SortItemBean();
                sortBranch.setTitle(mContext.getString(R.string.branch_shop_filter));
                sortBranch.setName(getBranchShopNames(mContext));
                sortBranch.setIds(getBranchShopIds(mContext));
                bean.setBranchShopState(sortBranch);
            } else {
                Sort = new String[7];
                Sort[0] = mContext.getString(R.string.delivery_order_number);
                Sort[1] = mContext.getString(R.string.clientname);
                Sort[2] = mContext.getString(R.string.delivery_date);
                Sort[3] = mContext.getString(R.string.str_delivery_amt);
                Sort[4] = mContext.getString(R.string.delivery_address);
                Sort[5] = mContext.getString(R.string.createBy_tip);
                Sort[6] = mContext.getString(R.string.about_sale);
            }



            bean.setSort(Sort);

            // 客户类别
            SortItemBean sortType = new SortItemBean();
            // Unlike sales, the customer category group is always set, even when
            // getClientClassifyNames returns null names.
            sortType.setTitle(mContext.getString(R.string.clientkindsname));
            sortType.setClientType("customer");
            sortType.setName(OrderSortOptions.getClientClassifyNames(mContext,"customer"));
            bean.setType(sortType);

            if (OrderSortOptions.getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(OrderSortOptions.getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            String[] salesmanNames = OrderSortOptions.getSalesmanNames(format);
            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }

            // 打印状态
            SortItemBean printState = new SortItemBean();
            // Print state is always offered for deliveries, under the sale print title.
            printState.setTitle(mContext.getString(R.string.order_sale_print_info));
            printState.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setPrintState(printState);
            if (isOrderChooseGiftEnabled()) {
                SortItemBean gift = new SortItemBean();
                gift.setTitle(mContext.getString(R.string.swipe_product_gift));
                gift.setName(new String[]{mContext.getString(R.string.swipe_product_gift)});
                bean.setGift(gift);
            }
        }
        // Purchase orders have no branch permission check or branch group and always carry the
        // same 10 labels.
        if (format.equals("purchase")){
            String[] Sort;

            Sort = new String[10];
            Sort[0] = mContext.getString(R.string.purchase_number);
            Sort[1] = mContext.getString(R.string.suppliername);
            Sort[2] = mContext.getString(R.string.str_purchase_date);
            Sort[3] = mContext.getString(R.string.order_sort_contract_amt);
            Sort[4] = mContext.getString(R.string.received);
            Sort[5] = mContext.getString(R.string.unpayAmt);
            Sort[6] = mContext.getString(R.string.paidAmt);
            Sort[7] = mContext.getString(R.string.paid_status);
            Sort[8] = mContext.getString(R.string.receive_status);
            Sort[9] = mContext.getString(R.string.createBy_tip);

            bean.setSort(Sort);

            SortItemBean sortQuick = new SortItemBean();
            SortItemBean sortAmt = new SortItemBean();
            SortItemBean sortDelivery = new SortItemBean();
            SortItemBean sortPrint = new SortItemBean();
            // Quick filter has two entries here and, unlike sales, no str_order_wait entry; the
            // amount and receive groups start directly with the unpaid and unreceived states.
            sortQuick.setTitle(mContext.getString(R.string.quick_filter));
            sortAmt.setTitle(mContext.getString(R.string.paid_status));
            sortDelivery.setTitle(mContext.getString(R.string.receive_status));
            sortPrint.setTitle(mContext.getString(R.string.print_Purchase_info));
            sortQuick.setName(new String[]{ mContext.getString(R.string.str_unfinishedQuery),mContext.getString(R.string.str_filter_noPurchasePaid)});
            sortAmt.setName(new String[]{mContext.getString(R.string.str_Unpaid), mContext.getString(R.string.str_somePurchasePaid), mContext.getString(R.string.str_allPurchasePaid), mContext.getString(R.string.str_overchargePurchasePaid)});
            sortDelivery.setName(new String[]{mContext.getString(R.string.str_unReceived), mContext.getString(R.string.str_partialReceived), mContext.getString(R.string.str_allReceived)});
            sortPrint.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setQuick(sortQuick);
            bean.setAmtState(sortAmt);
            bean.setReceiveDeliviyState(sortDelivery);
            bean.setPrintState(sortPrint);


            SortItemBean sortType = new SortItemBean();
            // The vendor category group is always set, even when no vendor names are found.
            sortType.setTitle(mContext.getString(R.string.supplierkindsname));
            sortType.setClientType("vendor");
            sortType.setName(getClientClassifyNames(mContext,"vendor"));
            bean.setType(sortType);

            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            String[] salesmanNames = getSalesmanNames(format);

            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }
            if (isOrderChooseGiftEnabled()) {
                SortItemBean gift = new SortItemBean();
                gift.setTitle(mContext.getString(R.string.swipe_product_gift));
                gift.setName(new String[]{mContext.getString(R.string.swipe_product_gift)});
                bean.setGift(gift);
            }
        }
        // Receipts: 7 fixed labels, vendor categories, creators, optional salesman, print and gift
        // groups; no quick or amount groups.
        if (format.equals("receive")){
            String[] Sort;

            Sort = new String[7];
            Sort[0] = mContext.getString(R.string.receive_order_number);
            Sort[1] = mContext.getString(R.string.suppliername);
            Sort[2] = mContext.getString(R.string.receiving_date);
            Sort[3] = mContext.getString(R.string.receivedAmt);
            Sort[4] = mContext.getString(R.string.receive_address);
            Sort[5] = mContext.getString(R.string.createBy_tip);
            Sort[6] = mContext.getString(R.string.about_purchase);


            bean.setSort(Sort);


            SortItemBean sortType = new SortItemBean();
            sortType.setTitle(mContext.getString(R.string.supplierkindsname));
            sortType.setClientType( "vendor");
            sortType.setName(getClientClassifyNames(mContext,"vendor"));
            bean.setType(sortType);

            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            String[] salesmanNames = getSalesmanNames(format);

            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }

            SortItemBean printState = new SortItemBean();
            printState.setTitle(mContext.getString(R.string.print_Warehouse_info));
            printState.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setPrintState(printState);
            if (isOrderChooseGiftEnabled()) {
                SortItemBean gift = new SortItemBean();
                gift.setTitle(mContext.getString(R.string.swipe_product_gift));
                gift.setName(new String[]{mContext.getString(R.string.swipe_product_gift)});
                bean.setGift(gift);
            }
        }
        // Sales returns use the same branch permission pattern as sales, with 8 labels with
        // permission and 7 without.
        if (format.equals("salesRefund")){
            String[] Sort;

            // 是否可以查看分店订单
            boolean isViewAllBranchs = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(mContext, format);
            if (isViewAllBranchs) {
                Sort = new String[8];
                //门店名称
                Sort[0] = mContext.getString(R.string.branch_shop_name);
                Sort[1] = mContext.getString(R.string.return_customer_order_number_sort);
                Sort[2] = mContext.getString(R.string.clientname);
                Sort[3] = mContext.getString(R.string.refund_date);
                Sort[4] = mContext.getString(R.string.actual_retirement);
                Sort[5] = mContext.getString(R.string.return_amt);
                Sort[6] = mContext.getString(R.string.return_status);
                Sort[7] = mContext.getString(R.string.createBy_tip);

                SortItemBean sortBranch = new SortItemBean();
                sortBranch.setTitle(mContext.getString(R.string.branch_shop_filter));
                sortBranch.setName(getBranchShopNames(mContext));
                sortBranch.setIds(getBranchShopIds(mContext));
                bean.setBranchShopState(sortBranch);
            } else {
                Sort = new String[7];
                Sort[0] = mContext.getString(R.string.return_customer_order_number_sort);
                Sort[1] = mContext.getString(R.string.clientname);
                Sort[2] = mContext.getString(R.string.refund_date);
                Sort[3] = mContext.getString(R.string.actual_retirement);
                Sort[4] = mContext.getString(R.string.return_amt);
                Sort[5] = mContext.getString(R.string.return_status);
                Sort[6] = mContext.getString(R.string.createBy_tip);
            }


            bean.setSort(Sort);

            SortItemBean sortReturnState = new SortItemBean();
            SortItemBean sortPrintState = new SortItemBean();

            sortReturnState.setTitle(mContext.getString(R.string.return_status));
            sortPrintState.setTitle(mContext.getString(R.string.print_refund));
            // Four return states; the last entry is to_payreceive here, whereas purchase returns
            // use to_payment_filter.
            sortReturnState.setName(new String[]{mContext.getString(R.string.str_refund), mContext.getString(R.string.str_notRefund), mContext.getString(R.string.str_writeoff_filter),mContext.getString(R.string.to_payreceive)});
            sortPrintState.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setReturnState(sortReturnState);
            bean.setPrintState(sortPrintState);

            // 客户类别
            SortItemBean sortType = new SortItemBean();
            // The customer category group is always set, as in deliveries.
            sortType.setTitle(mContext.getString(R.string.clientkindsname));
            sortType.setClientType("customer");
            sortType.setName(getClientClassifyNames(mContext,"customer"));
            bean.setType(sortType);

            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            String[] salesmanNames = getSalesmanNames(format);

            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }
            if (isOrderChooseGiftEnabled()) {
                SortItemBean gift = new SortItemBean();
                gift.setTitle(mContext.getString(R.string.swipe_product_gift));
                gift.setName(new String[]{mContext.getString(R.string.swipe_product_gift)});
                bean.setGift(gift);
            }
        }
        // Purchase returns: no branch handling, 7 fixed labels, vendor categories and the same
        // return and print groups as sales returns apart from the last return state.
        if (format.equals("purchaseRefund")){
            String[] Sort;

            Sort = new String[7];
            Sort[0] = mContext.getString(R.string.return_vendor_order_number_sort);
            Sort[1] = mContext.getString(R.string.suppliername);
            Sort[2] = mContext.getString(R.string.refund_date);
            Sort[3] = mContext.getString(R.string.actual_retirement);
            Sort[4] = mContext.getString(R.string.return_amt);
            Sort[5] = mContext.getString(R.string.return_status);
            Sort[6] = mContext.getString(R.string.createBy_tip);

            bean.setSort(Sort);

            SortItemBean sortReturnState = new SortItemBean();
            SortItemBean sortPrintState = new SortItemBean();
            sortReturnState.setTitle(mContext.getString(R.string.return_status));
            sortPrintState.setTitle(mContext.getString(R.string.print_refund));
            sortReturnState.setName(new String[]{mContext.getString(R.string.str_refund), mContext.getString(R.string.str_notRefund), mContext.getString(R.string.str_writeoff_filter),mContext.getString(R.string.to_payment_filter)});
            sortPrintState.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setReturnState(sortReturnState);
            bean.setPrintState(sortPrintState);


            //供应商类别
            SortItemBean sortType = new SortItemBean();
            // The vendor category group is always set even with null names.
            sortType.setClientType( "vendor");
            sortType.setTitle(mContext.getString(R.string.supplierkindsname));

            sortType.setName(getClientClassifyNames(mContext,"vendor"));
            bean.setType(sortType);

            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            String[] salesmanNames = getSalesmanNames(format);

            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }
            if (isOrderChooseGiftEnabled()) {
                SortItemBean gift = new SortItemBean();
                gift.setTitle(mContext.getString(R.string.swipe_product_gift));
                gift.setName(new String[]{mContext.getString(R.string.swipe_product_gift)});
                bean.setGift(gift);
            }
        }
        if (format.equals("transfer")){
            String[] Sort;

            // All three checks must hold: the branch add-on is enabled, the user is at the main
            // branch and has transfer branch permission. && short-circuits, so the permission
            // check runs only when the first two pass.
            boolean isViewAllBranchs = PrintDataManager.getInstance().hasBranchValueAdded() && //确保已开通高级功能
                    // 必须是总店权限才可以查看所有分店的数据
                    PrintDataManager.getInstance().isMainBranch() && OrderPermissionManager.getInstance().hasViewTransferBranchOrderPermission(mContext,false);
            if (isViewAllBranchs) {
                // 7 labels with the branch shop name first, 6 without.
                Sort = new String[7];
                //门店名称
                Sort[0] = mContext.getString(R.string.branch_shop_name);
                Sort[1] = mContext.getString(R.string.order_number_sort);
                Sort[2] = mContext.getString(R.string.text_warehouse_date);
                Sort[3] = mContext.getString(R.string.allot_out_store);
                Sort[4] = mContext.getString(R.string.allot_in_store);
                Sort[5] = mContext.getString(R.string.company_setting_item_remark);
                Sort[6] = mContext.getString(R.string.createBy_tip);

                SortItemBean sortBranch = new SortItemBean();
                sortBranch.setTitle(mContext.getString(R.string.branch_shop_filter));
                sortBranch.setName(getBranchShopNames(mContext));
                sortBranch.setIds(getBranchShopIds(mContext));
                bean.setBranchShopState(sortBranch);
            } else {
                Sort = new String[6];
                Sort[0] = mContext.getString(R.string.order_number_sort);
                Sort[1] = mContext.getString(R.string.text_warehouse_date);
                Sort[2] = mContext.getString(R.string.allot_out_store);
                Sort[3] = mContext.getString(R.string.allot_in_store);
                Sort[4] = mContext.getString(R.string.company_setting_item_remark);
                Sort[5] = mContext.getString(R.string.createBy_tip);
            }

            bean.setSort(Sort);

            SortItemBean sortOut = new SortItemBean();
            sortOut.setTitle(mContext.getString(R.string.allot_out_store));
            // Out and in warehouse groups show the same getWarehouseNames list, read once per
            // group, and carry no ids; either group holds null names when no warehouses are
            // cached.
            sortOut.setName(getWarehouseNames(mContext));
            bean.setWarehouseOut(sortOut);

            SortItemBean sortIn = new SortItemBean();
            sortIn.setTitle(mContext.getString(R.string.allot_in_store));
            sortIn.setName(getWarehouseNames(mContext));
            bean.setWarehouseEnter(sortIn);

            // Transfers get creator and optional salesman groups but no category, print or gift
            // group.
            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }

            String[] salesmanNames = getSalesmanNames(format);

            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }

        }
        if (format.equals("purchaseApply")){
            String[] Sort;
            SortItemBean quickBean=new SortItemBean();//快速查询
            // Branch-wide view needs the main branch plus either the purchase apply permission or
            // the generic view permission for this format; with the main-branch check false,
            // neither permission is queried.
            boolean isViewAllBranchs=PrintDataManager.getInstance().isMainBranch()&&
                    (OrderPermissionManager.getInstance().hasViewPurchaseApplyOrderPermission(mContext,false)
                            ||OrderPermissionManager.getInstance().hasViewPermission(mContext,null,format,false));
            // The order status group is set for every user, regardless of branch permission.
            SortItemBean orderState=new SortItemBean();//采购申请单的状态
            orderState.setTitle(mContext.getString(R.string.purchase_apply_order_status));
            orderState.setName(new String[]{ mContext.getString(R.string.purchase_apply_wait_receive),
                                             mContext.getString(R.string.purchase_apply_check_success),
                                             mContext.getString(R.string.purchase_apply_refused)});
            bean.setOrderState(orderState);
            SortItemBean receiveDeliverBean=new SortItemBean();//发货或收货状态
            // Both label sets have 7 entries. Branch-wide view shows the branch shop name and
            // delivery status, and its status group lists delivery states; otherwise plan
            // receiving date and receive status are shown with receiving states.
            if(isViewAllBranchs){
                Sort = new String[7];
                Sort[0] = mContext.getString(R.string.branch_shop_name);
                Sort[1] = mContext.getString(R.string.purchase_apply_order_number);
                Sort[2] = mContext.getString(R.string.apply_date);
                Sort[3] = mContext.getString(R.string.delivery_stutas);
                Sort[4] = mContext.getString(R.string.purchase_apply_order_status);
                Sort[5] = mContext.getString(R.string.createBy_tip);
                Sort[6] = mContext.getString(R.string.salesman);
                bean.setSort(Sort);

                receiveDeliverBean.setTitle(mContext.getString(R.string.delivery_stutas));
                receiveDeliverBean.setName(new String[]{mContext.getString(R.string.str_unDelivered), mContext.getString(R.string.str_partialDelivered), mContext.getString(R.string.str_allDelivered)});
            }else{
                Sort = new String[7];
                Sort[0] = mContext.getString(R.string.purchase_apply_order_number);
                Sort[1] = mContext.getString(R.string.apply_date);
                Sort[2] = mContext.getString(R.string.plan_receiving_date);
                Sort[3] = mContext.getString(R.string.receive_status);
                Sort[4] = mContext.getString(R.string.purchase_apply_order_status);
                Sort[5] = mContext.getString(R.string.createBy_tip);
                Sort[6] = mContext.getString(R.string.salesman);
                bean.setSort(Sort);

                receiveDeliverBean.setTitle(mContext.getString(R.string.receive_status));
                receiveDeliverBean.setName(new String[]{mContext.getString(R.string.str_unReceived), mContext.getString(R.string.str_partialReceived), mContext.getString(R.string.str_allReceived)});
            }
            quickBean.setTitle(mContext.getString(R.string.quick_filter));
            quickBean.setName(new String[]{mContext.getString(R.string.str_unfinishedQuery)} );
            bean.setQuick(quickBean);
            // Same condition as isViewAllBranchs, evaluated again; when it holds, the branch group
            // uses the branch store list filter rather than the store filter used by other
            // formats.
            if(PrintDataManager.getInstance().isMainBranch()&&
                    (OrderPermissionManager.getInstance().hasViewPurchaseApplyOrderPermission(mContext,false)
                     ||OrderPermissionManager.getInstance().hasViewPermission(mContext,null,format,false))){
                SortItemBean sortBranch = new SortItemBean();
                sortBranch.setTitle(mContext.getString(R.string.branch_shop_filter));
                sortBranch.setName(getPurchaseApplyBranchShopNames(mContext));
                sortBranch.setIds(getPurchaseApplyBranchShopIds(mContext));
                bean.setBranchShopState(sortBranch);
            }

            SortItemBean printState=new SortItemBean();
            // Title reuses the print_refund string for the purchase apply print state.
            printState.setTitle(mContext.getString(R.string.print_refund));//打印状态
            printState.setName(new String[]{mContext.getString(R.string.print_already), mContext.getString(R.string.print_none)});
            bean.setPrintState(printState);
            new SortItemBean();
            // Set after its title and names were picked in the branch above, so it always holds
            // one of the two status sets.
            bean.setReceiveDeliviyState(receiveDeliverBean);
            if (getCreateByNames(mContext) != null) {
                SortItemBean sortCreateBy = new SortItemBean();
                sortCreateBy.setTitle(mContext.getString(R.string.createBy_tip));
                sortCreateBy.setName(getCreateByNames(mContext));
                bean.setCreateBy(sortCreateBy);
            }
            // Non-null only when the owner requires choosing a salesman, the same rule as in the
            // other formats.
            String[] salesmanNames = getSalesmanNames(format);
            if (salesmanNames != null) {
                SortItemBean sortOwnBy = new SortItemBean();
                sortOwnBy.setTitle(mContext.getString(R.string.salesman));
                sortOwnBy.setName(salesmanNames);
                bean.setOwnBy(sortOwnBy);
            }
        }
        // 云仓状态筛选
        if(OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
            // Runs after the format block for every format once the owner's cloud warehouse flag
            // is set; applyCloudState itself adds nothing for formats it does not list, such as
            // "purchaseApply".
            applyCloudState(mContext, bean, format);
        }

        // The bean may still have groups left unset, which are null unless SortNameBean gives them
        // defaults; the format blocks above decide which are filled.
        return bean;


    }
}
