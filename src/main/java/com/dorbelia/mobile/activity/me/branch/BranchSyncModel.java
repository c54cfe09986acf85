/*
 * Holds the editing state for one branch sync permission and converts it both ways. loadFromIntent
 * must run first, because every other method reads selectedInfo. initFromActivity turns the
 * permission's flags into switches. buildRequests picks the query for the type, and the from*
 * converters turn each query's results into rows. collectSelected writes the switches and row
 * choices back into selectedInfo. Each switch object is put both in topInfos, in display order,
 * and in infoMap under its key, so a change made through one is seen through the other.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.content.Context;
import android.content.Intent;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.me.BranchSyncInfoVO;
import com.zalvania.base.common.bean.me.BranchSyncItemVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.common.bean.me.SyncTypeVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.container.HttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the branch data sync screen: the sync type ("settingType"), the sync permission being
 * edited ("syncInfo"), the switches at the top (topInfos, by key in infoMap) and the queried rows.
 * Product and client have switches only; the other types sync when at least one row is selected.
 */
public class BranchSyncModel {
    /**
     * Key of the single on/off switch that product and client get; collectSelected takes this
     * switch over the rows whenever it exists.
     */
    static final String KEY_SYNC = "syncFlag";
    static final String KEY_NEW_DEFAULT = "newDefaultSync";
    static final String KEY_EXIT_DEFAULT = "exitDefaultSync";
    static final String KEY_SHARED_BALANCE = "sharedAccountBalance";

    /** Handed to the adapter once, so it is only cleared and refilled, never replaced. */
    public final List<BranchSyncItemVO> items = new ArrayList<>();
    /**
     * One of the "per_setting_*" strings; any value none of the branches match is handled as the
     * amount type by getTypeFlag and collectSelected.
     */
    public String syncType;
    public List<BranchSyncInfoVO> topInfos = new ArrayList<>();
    /**
     * Same objects as topInfos, looked up by the KEY_* constants; a type that lacks a switch has
     * no entry here.
     */
    public Map<String, BranchSyncInfoVO> infoMap = new HashMap<>();
    public boolean selectAll;
    public String keyword;
    /**
     * Never null once loadFromIntent has run, since a missing extra is replaced by an empty
     * permission.
     */
    public BranchSyncPermissionVO selectedInfo;

    public void loadFromIntent(Intent intent) {
        syncType = intent.getStringExtra("settingType");
        selectedInfo = (BranchSyncPermissionVO) intent.getSerializableExtra("syncInfo");
        if (selectedInfo == null) {
            selectedInfo = new BranchSyncPermissionVO();
        }
    }

    /**
     * Builds the top switches from the permission as loaded.
     */
    public void initFromActivity(Context context) {
        // Clearing first makes a second call rebuild the switches instead of adding them twice.
        topInfos.clear();
        infoMap.clear();
        // Product gets the sync switch plus the new/exit default switches, client only the sync
        // switch, warehouse only the defaults, pay account the defaults plus shared balance; other
        // amount and amount type get no switches.
        if ("per_setting_product".equals(syncType)) {
            addInfo(context, KEY_SYNC, R.string.str_sync_data_switch, isTrue(selectedInfo.getSyncProdFlag()));
            addTypeInfos(context, selectedInfo.getSyncTypeProdVO(), false);
        } else if ("per_setting_client".equals(syncType)) {
            addInfo(context, KEY_SYNC, R.string.str_sync_data_switch, isTrue(selectedInfo.getSyncClientFlag()));
        } else if ("per_setting_warehouse".equals(syncType)) {
            addTypeInfos(context, selectedInfo.getSyncTypeWareVO(), false);
        } else if ("per_setting_pay_account".equals(syncType)) {
            addTypeInfos(context, selectedInfo.getSyncTypePayWayVO(), true);
        }
    }

    private void addTypeInfos(Context context, SyncTypeVO typeVO, boolean withBalance) {
        // A missing SyncTypeVO shows each of these switches off.
        addInfo(context, KEY_NEW_DEFAULT, R.string.str_sync_new_default, typeVO != null && typeVO.getNewDefaultSync());
        addInfo(context, KEY_EXIT_DEFAULT, R.string.str_sync_exit_default, typeVO != null && typeVO.getExitDefaultSync());
        if (withBalance) {
            addInfo(context, KEY_SHARED_BALANCE, R.string.str_sync_shared_balance, typeVO != null && typeVO.getSharedAccountBalance());
        }
    }

    /**
     * The label is resolved from the string resource now, so the switch text follows the context's
     * locale at build time.
     */
    private void addInfo(Context context, String key, int label, boolean check) {
        BranchSyncInfoVO info = new BranchSyncInfoVO();
        info.setKey(key);
        info.setContent(context.getString(label));
        info.setCheck(check);
        topInfos.add(info);
        infoMap.put(key, info);
    }

    /**
     * The query for the sync type, for the permission's branch and the current keyword. Product
     * and client have none.
     */
    public List<HttpTask> buildRequests() {
        List<HttpTask> requests = new ArrayList<>();
        // A permission without a branch id queries with 0.
        long branchId = selectedInfo.getBranchId() == null ? 0L : selectedInfo.getBranchId();
        // Product and client match no branch here, so the list comes back empty.
        if ("per_setting_other_amt".equals(syncType)) {
            requests.add(BranchApi.queryOtherAmtTypes(branchId, keyword));
        } else if ("per_setting_amt_type".equals(syncType)) {
            requests.add(BranchApi.queryCashFlowCategoryDetail(branchId, keyword));
        } else if ("per_setting_warehouse".equals(syncType)) {
            requests.add(BranchApi.queryWarehouses(branchId, keyword));
        } else if ("per_setting_pay_account".equals(syncType)) {
            requests.add(BranchApi.queryPayWays(branchId, keyword));
        }
        return requests;
    }

    public List<BranchSyncItemVO> fromWarehouses(List<WarehouseListVO> list) {
        List<BranchSyncItemVO> result = new ArrayList<>();
        // A null result list gives an empty row list; warehouse rows carry only the name.
        if (list != null) {
            for (WarehouseListVO vo : list) {
                result.add(newItem(vo.getName(), null, null));
            }
        }
        return result;
    }

    public List<BranchSyncItemVO> fromCashFlow(List<CashFlowDetailVO> list) {
        List<BranchSyncItemVO> result = new ArrayList<>();
        if (list != null) {
            for (CashFlowDetailVO vo : list) {
                // Cash flow rows also carry the name's pinyin as detail text.
                result.add(newItem(vo.getName(), vo.getNamePinYin(), null));
            }
        }
        return result;
    }

    public List<BranchSyncItemVO> fromOtherAmt(List<OwnerOtherAmtVO> list) {
        List<BranchSyncItemVO> result = new ArrayList<>();
        if (list != null) {
            for (OwnerOtherAmtVO vo : list) {
                result.add(newItem(vo.getTypeValue(), null, null));
            }
        }
        return result;
    }

    public List<BranchSyncItemVO> fromPayWay(List<PayWayVO> list) {
        List<BranchSyncItemVO> result = new ArrayList<>();
        if (list != null) {
            for (PayWayVO vo : list) {
                // Pay way rows carry the display category as well.
                result.add(newItem(vo.getItemTitle(), null, vo.getDisplayPayWayCategory()));
            }
        }
        return result;
    }

    /** Rows start selected when the type is already synced. */
    private BranchSyncItemVO newItem(String content, String detail, String payWayCategory) {
        BranchSyncItemVO item = new BranchSyncItemVO();
        item.setItemContent(content);
        item.setItemDetail(detail);
        item.setDisplayPayWayCategory(payWayCategory);
        // Example: with the warehouse flag true every new row starts checked; a null flag counts
        // as false.
        item.setCheck(isTrue(getTypeFlag()));
        return item;
    }

    /**
     * The same list object is kept, so an adapter holding it sees the new rows.
     */
    public void setItems(List<BranchSyncItemVO> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Example: rows that all start checked turn select-all on; an empty list turns it off.
        refreshSelection();
    }

    /**
     * Does not call refreshSelection, so with no rows select-all can still be set true here.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        for (BranchSyncItemVO item : items) {
            item.setCheck(selectAll);
        }
    }

    /** Select-all is on only while there are rows and every one is selected. */
    public void refreshSelection() {
        boolean all = !items.isEmpty();
        for (BranchSyncItemVO item : items) {
            if (!item.isCheck()) {
                all = false;
                break;
            }
        }
        selectAll = all;
    }

    /** Before a new query: the rows and select-all are dropped; the switches stay. */
    public void reset() {
        items.clear();
        selectAll = false;
    }

    /**
     * Writes the switches and the selection into selectedInfo. With no rows loaded the type's
     * flag is kept as it was.
     */
    public void collectSelected() {
        // The flag comes from the sync switch if there is one, else from the rows: with three
        // warehouse rows and one checked it is true, with none checked false.
        BranchSyncInfoVO syncInfo = infoMap.get(KEY_SYNC);
        Boolean flag = getTypeFlag();
        if (syncInfo != null) {
            flag = syncInfo.isCheck();
        } else if (!items.isEmpty()) {
            flag = false;
            for (BranchSyncItemVO item : items) {
                if (item.isCheck()) {
                    flag = true;
                    break;
                }
            }
        }
        // Each type writes only its own flag; product, warehouse and pay account also write their
        // default switches back.
        if ("per_setting_product".equals(syncType)) {
            selectedInfo.setSyncProdFlag(flag);
            selectedInfo.setSyncTypeProdVO(collectType(selectedInfo.getSyncTypeProdVO()));
        } else if ("per_setting_warehouse".equals(syncType)) {
            selectedInfo.setSyncWareFlag(flag);
            selectedInfo.setSyncTypeWareVO(collectType(selectedInfo.getSyncTypeWareVO()));
        } else if ("per_setting_pay_account".equals(syncType)) {
            selectedInfo.setSyncPayWayFlag(flag);
            selectedInfo.setSyncTypePayWayVO(collectType(selectedInfo.getSyncTypePayWayVO()));
        } else if ("per_setting_client".equals(syncType)) {
            selectedInfo.setSyncClientFlag(flag);
        } else if ("per_setting_other_amt".equals(syncType)) {
            selectedInfo.setSyncOtherAmtFlag(flag);
        } else {
            selectedInfo.setSyncAmtTypeFlag(flag);
        }
    }

    private SyncTypeVO collectType(SyncTypeVO typeVO) {
        // An existing SyncTypeVO is changed in place, otherwise a new one is made; a field whose
        // switch is absent, such as shared balance for warehouse, keeps its value.
        SyncTypeVO result = typeVO == null ? new SyncTypeVO() : typeVO;
        BranchSyncInfoVO info = infoMap.get(KEY_NEW_DEFAULT);
        if (info != null) {
            result.setNewDefaultSync(info.isCheck());
        }
        info = infoMap.get(KEY_EXIT_DEFAULT);
        if (info != null) {
            result.setExitDefaultSync(info.isCheck());
        }
        info = infoMap.get(KEY_SHARED_BALANCE);
        if (info != null) {
            result.setSharedAccountBalance(info.isCheck());
        }
        return result;
    }

    /**
     * Same type-to-flag mapping as collectSelected, with the amount-type flag as the fallback.
     */
    private Boolean getTypeFlag() {
        if ("per_setting_product".equals(syncType)) {
            return selectedInfo.getSyncProdFlag();
        } else if ("per_setting_warehouse".equals(syncType)) {
            return selectedInfo.getSyncWareFlag();
        } else if ("per_setting_pay_account".equals(syncType)) {
            return selectedInfo.getSyncPayWayFlag();
        } else if ("per_setting_client".equals(syncType)) {
            return selectedInfo.getSyncClientFlag();
        } else if ("per_setting_other_amt".equals(syncType)) {
            return selectedInfo.getSyncOtherAmtFlag();
        }
        return selectedInfo.getSyncAmtTypeFlag();
    }

    /**
     * Treats a null Boolean as false instead of unboxing it.
     */
    private static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
