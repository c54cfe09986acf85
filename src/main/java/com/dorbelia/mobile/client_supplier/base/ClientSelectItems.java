/*
 * Builds the default filter entries for the customer and supplier list screens, and reads the
 * chosen values back out of them. fillFilterOptions fills an empty list once, with a "branchName"
 * entry when the viewer may see branches and then a "state" and a "clientClassifyId" entry. Option
 * values come from the owner's branch list, string resources and the classify cache. The other
 * public methods later find those same keys with findItem: the extractors turn selected sub-item
 * ids into Long lists, and isStateFilterMatched compares the first selected state's name. All
 * methods are static and read or change the caller's list in place.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchPermissionManager;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户/供应商筛选项工具类
 * 负责默认筛选项的构建和筛选条件的提取
 */
public class ClientSelectItems {

    /**
     * Scans in order and returns the first entry whose key equals the given key, or null when none
     * does, so an entry with a duplicate key later in the list is never seen.
     */
    public static SelectItemModel findItem(List<SelectItemModel> dataList, String key) {
        for (SelectItemModel item : dataList) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取选中的分支机构ID列表
     */
    public static List<Long> getBranchIds(List<SelectItemModel> selectItemModels) {
        // A new list is returned on every path, so callers get an empty list rather than null when
        // the branch entry is absent or nothing is selected.
        List<Long> branchIds = new ArrayList<>();
        SelectItemModel branchName = findItem(selectItemModels, "branchName");
        if (branchName == null) {
            return branchIds;
        }
        List<SubSelectItemModel> selectedBranchs = branchName.getSelectedSub();
        if (!CollectionUtils.isListNullOrEmpty(selectedBranchs)) {
            for (SubSelectItemModel item : selectedBranchs) {
                // An id for which parseLongOrNull gives null is left out. The id is parsed twice,
                // once to test it and once to add it.
                if (ParseUtils.parseLongOrNull(item.getId()) != null) {
                    branchIds.add(ParseUtils.parseLongOrNull(item.getId()));
                }
            }
        }
        return branchIds;
    }

    /**
     * 获取选中的客户分类ID列表
     */
    public static List<Long> getClientClassifyIds(List<SelectItemModel> selectItemModels) {
        List<Long> classifyIds = new ArrayList<>();
        // Same extraction as getBranchIds, applied to the entry keyed "clientClassifyId", whose
        // ids come from fillClassifyValues.
        SelectItemModel classify = findItem(selectItemModels, "clientClassifyId");
        if (classify == null) {
            return classifyIds;
        }
        List<SubSelectItemModel> selectedClassifys = classify.getSelectedSub();
        if (!CollectionUtils.isListNullOrEmpty(selectedClassifys)) {
            for (SubSelectItemModel subItem : selectedClassifys) {
                if (ParseUtils.parseLongOrNull(subItem.getId()) != null) {
                    classifyIds.add(ParseUtils.parseLongOrNull(subItem.getId()));
                }
            }
        }
        return classifyIds;
    }

    /**
     * 判断状态筛选是否匹配
     */
    public static boolean isStateFilterMatched(Activity activity, List<SelectItemModel> selectItemModels) {
        // A missing state entry counts as a match, and so does an entry with nothing selected.
        SelectItemModel state = findItem(selectItemModels, "state");
        if (state == null) {
            return true;
        }
        List<SubSelectItemModel> selectedStates = state.getSelectedSub();
        if (selectedStates.isEmpty()) {
            return true;
        }
        // Only the first selected state is checked, and it matches when its display name equals
        // the localized "yes". Names are compared rather than ids because fillStateValues gives
        // both state options an empty id.
        return selectedStates.get(0).getName().equals(activity.getResources().getString(R.string.yes));
    }

    /**
     * 填充筛选项的可选值
     * 仅在筛选项列表为空时构建
     */
    public static void fillFilterOptions(Activity activity,
                                          String clientType,
                                          List<SelectItemModel> selectItemModels) {
        // Any entry at all marks the list as built. A list passed in holding only a state entry
        // therefore gets no branch or classify entry added.
        if (!selectItemModels.isEmpty()) {
            // 已经初始化过，不需要重复构建
            return;
        }

        // 填充分支机构选项（仅客户且有权限时显示）
        if (clientType != null && clientType.contains("customer")) {
            // The branch entry needs both the view-branch permission and a non-empty branch list
            // cached on the owner.
            if (ClientBranchPermissionManager.instance.hasViewBranchPermission(activity, clientType, false)
                    && !ParseUtils.isEmptyList(OwnerVO.getOwnerVO().getBranchCacheVOList())) {
                SelectItemModel selectBranchItem = new SelectItemModel("branchName",
                        activity.getResources().getString(R.string.branch_select));
                List<SubSelectItemModel> itemModels = new ArrayList<>();
                List<BranchCacheVO> branchCacheVOList = OwnerVO.getOwnerVO().getBranchCacheVOList();
                boolean isOpen = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();
                for (int i = 0; i < branchCacheVOList.size(); i++) {
                    // Each branch's short name fills both display fields, and its id, turned into
                    // a string, is what getBranchIds later parses back.
                    SubSelectItemModel subItemModel = new SubSelectItemModel(
                            branchCacheVOList.get(i).getShortName(),
                            branchCacheVOList.get(i).getShortName(),
                            String.valueOf(branchCacheVOList.get(i).getId()));
                    // With the show-all-store-data setting off, only the first branch in the
                    // owner's list starts selected. With it on, no branch starts selected.
                    if (!isOpen) {
                        if (i == 0) {
                            subItemModel.setState(true);
                        }
                    }
                    itemModels.add(subItemModel);
                }
                selectBranchItem.setValues(itemModels);
                // The branch entry, when present, comes first, ahead of the state and classify
                // entries.
                selectItemModels.add(selectBranchItem);
            }
        }

        // 填充状态选项
        SelectItemModel selectStateItem = findItem(selectItemModels, "state");
        // Past the early return the list started empty and can hold at most a branch entry, so
        // this lookup finds no state entry and a new one is added.
        if (selectStateItem == null) {
            selectStateItem = new SelectItemModel("state", activity.getResources().getString(R.string.state));
            selectItemModels.add(selectStateItem);
        }
        // fillStateValues adds options only when the entry has none, so an entry that already has
        // options keeps them and their selection.
        fillStateValues(activity, selectStateItem);

        // 填充客户分类选项
        SelectItemModel clientClassifyIdItem = findItem(selectItemModels, "clientClassifyId");
        if (clientClassifyIdItem == null) {
            // This uses contains("customer"), as fillClassifyValues does, so the title and the
            // classify cache always agree.
            String kindsName = clientType.contains("customer") ?
                    activity.getResources().getString(R.string.clientkindsname) :
                    activity.getResources().getString(R.string.supplierkindsname);
            clientClassifyIdItem = new SelectItemModel("clientClassifyId", kindsName);
            selectItemModels.add(clientClassifyIdItem);
        }
        // The classify options are read from the customer or vendor cache according to the same
        // "customer" check used for the title above.
        fillClassifyValues(activity, clientType, clientClassifyIdItem);
    }

    /**
     * 标记"是"状态为选中
     */
    public static void markYesStates(Context context, List<SelectItemModel> selectItemModels) {
        // Marks every sub-item named with the localized "yes" as selected in every "state" entry.
        // It never clears other selections, so a selected "no" stays selected.
        for (SelectItemModel model : selectItemModels) {
            if (model.getKey().equals("state")) {
                List<SubSelectItemModel> values = model.getValues();
                if (values != null) {
                    for (SubSelectItemModel sub : values) {
                        if (sub.getName().equals(context.getResources().getString(R.string.yes))) {
                            sub.setState(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Options are built only when the entry has none. The new list is attached to the entry before
     * it is filled, so the entry holds the options as they are added.
     */
    private static void fillClassifyValues(Activity activity, String clientType, SelectItemModel classifyModel) {
        List<SubSelectItemModel> values = classifyModel.getValues();
        if (values == null || values.isEmpty()) {
            List<SubSelectItemModel> result = new ArrayList<>();
            classifyModel.setValues(result);

            Type listType = new TypeToken<List<ClientClassifyVO>>() {}.getType();
            // Any type containing "customer" reads the customer classify cache. Every other type
            // reads the vendor classify cache.
            MZDataCacheType cacheType = clientType != null && clientType.contains("customer")
                    ? MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify;
            // The generic list type is passed to the cache lookup, and the result is cast to the
            // classify list without a check.
            List<ClientClassifyVO> cachedList = (List<ClientClassifyVO>) HighRefreshDataCache.getInstance().getObject(cacheType, listType);

            // With no cached classifies the entry gets one default option with an empty id, so the
            // option list is never left empty.
            if (cachedList == null || cachedList.isEmpty()) {
                String defaultValue = activity.getResources().getString(R.string.default_client);
                result.add(new SubSelectItemModel(defaultValue, defaultValue, ""));
            } else {
                for (ClientClassifyVO clientKindsListBean : cachedList) {
                    String classifyName = clientKindsListBean.getClientClassify();
                    // The classify name fills both display fields, and the id, turned into a
                    // string, is what getClientClassifyIds reads back.
                    result.add(new SubSelectItemModel(classifyName, classifyName, String.valueOf(clientKindsListBean.getId())));
                }
            }
        }
    }

    /**
     * Builds a yes/no pair once, with "yes" selected, so a freshly built state filter matches in
     * isStateFilterMatched. Both options carry empty ids.
     */
    private static void fillStateValues(Activity activity, SelectItemModel stateModel) {
        List<SubSelectItemModel> values = stateModel.getValues();
        if (values == null || values.isEmpty()) {
            List<SubSelectItemModel> result = new ArrayList<>();
            stateModel.setValues(result);
            String yes = activity.getResources().getString(R.string.yes);
            String no = activity.getResources().getString(R.string.noes);
            SubSelectItemModel yesItem = new SubSelectItemModel(yes, yes, "");
            yesItem.setState(true); // 默认选中"是"
            result.add(yesItem);
            result.add(new SubSelectItemModel(no, no, ""));
        }
    }
}
