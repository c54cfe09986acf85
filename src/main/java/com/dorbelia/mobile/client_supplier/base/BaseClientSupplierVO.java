/*
 * Holds the sort, filter and quick-search state of a client or supplier list, keyed by tab, with
 * queryType choosing between customer and supplier wording. onFocused fills in whatever a tab
 * still lacks: a default sort label, sort models built from sortNameBuilder, and the shared filter
 * options. reset clears a tab's state and calls onFocused to rebuild it. getSortName gives the
 * three sort-column labels for a tab type, and sortColumnList hands the stored models to callers.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchPermissionManager;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseClientSupplierVO implements Serializable {
    /**
     * getSortName compares this with customer exactly, but onFocused only checks that it contains
     * customer; the empty default selects the supplier labels.
     */
    public String queryType = "";
    /**
     * Supplies the raw sort names in onFocused; while it is null, a tab gets an empty sort list.
     */
    public SortNameBuilder sortNameBuilder;

    /**
     * Sort label per tab position; onFocused puts the default sort string into any tab whose label
     * is null or empty.
     */
    public Map<Integer, String> sortContentMap = new HashMap<>();
    /**
     * One filter list shared by all tabs, filled by ClientSelectItems whenever it is empty on
     * focus.
     */
    public List<SelectItemModel> selectItemModelList = new ArrayList<>();
    /**
     * onFocused writes these under the tab position and sortColumnList reads them under tabType,
     * so both callers must use the same numbering.
     */
    public Map<Integer, ArrayList<SortModel>> sortColumnMap = new HashMap<Integer, ArrayList<SortModel>>();
    public Map<Integer, ArrayList<SortListBean>> sortColumnParams = new HashMap<Integer, ArrayList<SortListBean>>();
    public ClientCallback callback;

    public interface SortNameBuilder {
        String[] buildSortNames();
    }

    private String quickSearchTxt = null;

    public void setQuickSearchTxt(int tabType, String quickSearchTxt) {
        this.quickSearchTxt = quickSearchTxt;
    }

    public String getQuickSearchTxt(int tabType) {
        // Never returns null: text that is unset or was cleared by reset comes back as an empty
        // string.
        return null == this.quickSearchTxt ? "" : this.quickSearchTxt;
    }

    /**
     * Every label is read from resources on each call. Each array is name, phone, then an amount
     * column chosen by tabType: 11 contract amount, 12 delivered or received, 13 receivable or
     * unpaid, 14 received or paid, 15 prepayment.
     */
    public String[] getSortName(Activity context, int tabType) {
        String[] clientSortName = new String[]{context.getResources().getString(R.string.clientname), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.contract_amt)};

        String[] customerDelivered = new String[]{context.getResources().getString(R.string.clientname), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.deliveried)};
        String[] customerPrepay = new String[]{context.getResources().getString(R.string.clientname), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.pr_btn_yushoukuan)};
        String[] customerReceivable = new String[]{context.getResources().getString(R.string.clientname), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.customer_sort_receivable)};
        String[] customerReceived = new String[]{context.getResources().getString(R.string.clientname), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.receivablesed)};

        String[] vendorSortName = new String[]{context.getResources().getString(R.string.supplier_name), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.contract_amt)};
        String[] vendorReceived = new String[]{context.getResources().getString(R.string.supplier_name), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.received)};
        String[] vendorPrepay = new String[]{context.getResources().getString(R.string.supplier_name), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.pre_pay)};
        String[] vendorUnpaid = new String[]{context.getResources().getString(R.string.supplier_name), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.unpayAmt)};
        String[] vendorPaid = new String[]{context.getResources().getString(R.string.supplier_name), context.getResources().getString(R.string.phone),
                context.getResources().getString(R.string.paidAmt)};

        String queryType = this.queryType;
        // Only the exact value customer selects the client labels; any other queryType, including
        // the empty default, falls to the supplier labels.
        if ("customer".equals(queryType)) {


            if (11 == tabType) {
                return clientSortName;
            } else if (12 == tabType) {
                return customerDelivered;
            } else if (15 == tabType) {
                return customerPrepay;
            } else if (13 == tabType) {
                return customerReceivable;
            } else if (14 == tabType) {
                return customerReceived;
            }

        } else {
            if (11 == tabType) {
                return vendorSortName;
            } else if (12 == tabType) {
                return vendorReceived;
            } else if (15 == tabType) {
                return vendorPrepay;
            } else if (13 == tabType) {
                return vendorUnpaid;
            } else if (14 == tabType) {
                return vendorPaid;
            }
        }
        // A tab type outside 11 to 15 yields an empty array, never null.
        return new String[0];
    }

    /**
     * Builds only the missing pieces, so repeated calls for the same tab keep what is already
     * stored.
     */
    public void onFocused(Activity context, int currentTabPosition) {
        if (TextUtils.isEmpty(sortContentMap.get(currentTabPosition))) {
            sortContentMap.put(currentTabPosition, context.getResources().getString(R.string.sort));
        }
        //sort data
        if (ParseUtils.isEmptyList(sortColumnMap.get(currentTabPosition))) {
            ArrayList<SortModel> sortModels = new ArrayList<SortModel>();
            if (sortNameBuilder != null) {
                String[] sortNames = sortNameBuilder.buildSortNames();
                // The branch column is added only when all three hold: a customer query type,
                // branch view permission, and a non-empty branch list on the owner.
                if (queryType != null && queryType.contains("customer")
                        && ClientBranchPermissionManager.instance.hasViewBranchPermission(context, queryType, false)
                        && !ParseUtils.isEmptyList(OwnerVO.getOwnerVO().getBranchCacheVOList())) {
                    // Prepends the branch label: names [A, B, C] become [branch, A, B, C], with
                    // each original name shifted one place right.
                    String[] finalNames = new String[sortNames.length + 1];
                    finalNames[0] = context.getString(R.string.branch_name);
                    for (int i = 1; i < finalNames.length; i++) {
                        finalNames[i] = sortNames[i - 1];
                    }
                    sortNames = finalNames;
                }
                List<SortModel> ss = SortPopWin.createModels(sortNames);
                for (SortModel sortModel : ss) {
                    // The search key is derived from each model's display name within the client
                    // field set.
                    sortModel.setKey(OrderLabelUtils.getSearchFieldKey(sortModel.getName(), "client", context));
                }
                sortModels.clear();
                sortModels.addAll(ss);
            }
            // A new list is stored even when sortNameBuilder is null, and in that case it stays
            // empty.
            sortColumnMap.put(currentTabPosition, sortModels);
        }
        //select item data
        if (selectItemModelList.isEmpty()) {
            ClientSelectItems.fillFilterOptions(context, queryType, selectItemModelList);
        }

    }

    /**
     * Clears the tab's stored sort list in place, so a caller still holding it from sortColumnList
     * sees it emptied.
     */
    public void reset(Activity context, int currentTabPosition) {
        List<SortModel> sortList = sortColumnMap.get(currentTabPosition);
        if (sortList != null) sortList.clear();
        selectItemModelList.clear();
        // TextUtils.isEmpty treats an empty label as missing, so the onFocused call below puts the
        // default sort string back.
        sortContentMap.put(currentTabPosition, "");
        quickSearchTxt = null;
        onFocused(context, currentTabPosition);
    }

    public void resetFilterData() {
        selectItemModelList.clear();
    }

    public ArrayList<SortModel> sortColumnList(int tabType) {
        // When the tab has no entry, a new empty list is returned and not stored, so adding to it
        // leaves the map unchanged.
        return sortColumnMap.get(tabType) == null ? new ArrayList<SortModel>() : sortColumnMap.get(tabType);
    }


    public interface ClientCallback {
        int getPageType();

        void onVoReady(BaseClientSupplierVO vo);
    }
}
