/*
 * Keeps the cash-flow categories and details last handed to it and uses them to build and read the
 * filter panel of an income report. initFilterItems adds each missing filter item in a fixed order
 * and refreshes the category and detail options from the stored lists, keeping checked states by
 * id. applySelectionsToQuery later walks the same filter list and writes each item's selected ids
 * into the ReportQueryVO. setCategories or setDetails must be called before initFilterItems or
 * fillDetailValues; while the stored lists are empty, those items end up with no options.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.List;

public class ReportFilterBuilder {

    /**
     * Both lists start empty and change only through the setters and clearDetails, so option
     * building never sees null.
     */
    private List<CashFlowCategoryVO> categories = new ArrayList<>();
    private List<CashFlowDetailVO> details = new ArrayList<>();

    /**
     * A null list is ignored and the previous categories stay; otherwise the contents are
     * replaced, so later changes to the caller's list do not reach the builder.
     */
    public void setCategories(List<CashFlowCategoryVO> list) {
        if (list != null) {
            this.categories.clear();
            this.categories.addAll(list);
        }
    }

    public void setDetails(List<CashFlowDetailVO> list) {
        if (list != null) {
            this.details.clear();
            this.details.addAll(list);
        }
    }

    /**
     * Empties the stored details; the feeDetail item keeps its current options until
     * fillDetailValues is next called, which then leaves it with none.
     */
    public void clearDetails() {
        this.details.clear();
    }

    /**
     * 查找筛选项
     */
    public SelectItemModel findItem(List<SelectItemModel> items, String key) {
        // A linear scan returns the first item with the key, or null; each item's key must be
        // non-null or equals throws.
        for (SelectItemModel item : items) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 空实现，不做处理
     */
    public void onQueryResult(String json, HttpResult result) {
    }
    /**
     * 初始化所有筛选项
     */
    public void initFilterItems(Activity activity, String currentUser, List<SelectItemModel> filter) {
        // 1.门店
        if (ReportFilterFactory.hasBranchViewPermission(currentUser, activity)) {
            // The store filter is offered only with branch view permission, and it is never added
            // twice when the method runs again on the same list.
            if (findItem(filter, "storeList") == null) {
                filter.add(ReportFilterFactory.buildBranchStoreFilter(activity));
            }
        }
        // 2.收付方式
        if (findItem(filter, "payWay") == null) {
            filter.add(ReportFilterFactory.buildPayWayFilter(activity, currentUser));
        }
        // 3.收付分类
        SelectItemModel feeType = findItem(filter, "categoryIds");
        if (feeType == null) {
            feeType = new SelectItemModel("categoryIds", activity.getString(R.string.fee_type));
            filter.add(feeType);
        }
        // Runs on every call, whether the item is new or existing, so its options follow the
        // latest setCategories.
        fillCategoryValues(feeType);
        // 4.收付明细
        SelectItemModel feeDetail = findItem(filter, "feeDetail");
        if (feeDetail == null) {
            feeDetail = new SelectItemModel("feeDetail", activity.getResources().getString(R.string.fee_detail));
            // Puts the detail filter right after the category filter: for [categoryIds,
            // clientType] it is inserted at index 1, giving [categoryIds, feeDetail, clientType].
            SelectItemModel feeTypeItem = findItem(filter, "categoryIds");
            if (feeTypeItem != null) {
                int index = filter.indexOf(feeTypeItem);
                if (index != -1) {
                    filter.add(index + 1, feeDetail);
                } else {
                    filter.add(feeDetail);
                }
            } else {
                filter.add(feeDetail);
            }
        }
        fillDetailValues(feeDetail);
        // 5.结算单位类型
        if (findItem(filter, "clientType") == null) {
            filter.add(ReportFilterFactory.buildClientTypeFilter(activity, ""));
        }
        // 6.创建人
        if (findItem(filter, "createBy") == null) {
            filter.add(ReportFilterFactory.buildCreateByUsernameFilter(activity));
        }
    }
    /**
     * 填充收付分类
     */
    private void fillCategoryValues(SelectItemModel model) {
        List<SubSelectItemModel> values = model.getValues();
        if (values == null) {
            values = new ArrayList<>();
            model.setValues(values);
        }
        List<SubSelectItemModel> newValues = new ArrayList<>();
        for (CashFlowCategoryVO vo : categories) {
            // Category ids must be non-null; this id string is what state matching and
            // applySelectionsToQuery use.
            String id = vo.getId().toString();
            String name = vo.getName();
            newValues.add(new SubSelectItemModel(name, name, id));
        }
        // Carries checked state across by id. Example: old options 1 checked and 2 unchecked, with
        // stored categories 2 and 3, give new options 2 unchecked and 3 in its default state;
        // option 1 is dropped.
        for (SubSelectItemModel oldItem : values) {
            for (SubSelectItemModel newItem : newValues) {
                if (oldItem.getId().equals(newItem.getId())) {
                    newItem.setState(oldItem.isChecked());
                    break;
                }
            }
        }
        // The rebuilt list replaces the old one, so ids no longer among the categories vanish from
        // the panel.
        model.setValues(newValues);
    }
    /**
     * 填充收付明细
     */
    public void fillDetailValues(SelectItemModel model) {
        // Same rebuild and state carry-over as the category fill, driven by the stored details. It
        // is public, so callers can refresh the detail options alone after setDetails.
        List<SubSelectItemModel> values = model.getValues();
        if (values == null) {
            values = new ArrayList<>();
            model.setValues(values);
        }
        List<SubSelectItemModel> newValues = new ArrayList<>();
        for (CashFlowDetailVO vo : details) {
            String id = vo.getId().toString();
            String name = vo.getName();
            newValues.add(new SubSelectItemModel(name, name, id));
        }
        for (SubSelectItemModel oldItem : values) {
            for (SubSelectItemModel newItem : newValues) {
                if (oldItem.getId().equals(newItem.getId())) {
                    newItem.setState(oldItem.isChecked());
                    break;
                }
            }
        }
        model.setValues(newValues);
    }
    /**
     * 筛选结果写入ReportQueryVO
     */
    public void applySelectionsToQuery(PageParams pageParams, List<SelectItemModel> filter) {
        // Only items present in the list touch the query; a field whose item is absent keeps
        // whatever value it had, and unknown keys are skipped.
        for (SelectItemModel model : filter) {
            switch (model.getKey()) {
                case "storeList":
                    ReportQueryVO queryVO = (ReportQueryVO) pageParams;
                    queryVO.setBranchIds(null);
                    List<Long> ids = new ArrayList<>();
                    for (SubSelectItemModel sub : model.getSelectedSub()) {
                        // Stores use the sub item's key parsed as a Long, while the other filters
                        // send getId(); a non-numeric key throws NumberFormatException.
                        ids.add(Long.valueOf(sub.getKey()));
                    }
                    // An empty selection sets null rather than an empty list, the same rule every
                    // case below follows.
                    if (ids.isEmpty()) {
                        queryVO.setBranchIds(null);
                    } else {
                        queryVO.setBranchIds(ids);
                    }
                    break;
                case "categoryIds":
                    List<String> categoryIds = new ArrayList<>();
                    for (SubSelectItemModel sub : model.getSelectedSub()) {
                        categoryIds.add(sub.getId());
                    }
                    if (categoryIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setCategoryIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setCategoryIds(categoryIds);
                    }
                    break;
                case "feeDetail":
                    List<String> detailIds = new ArrayList<>();
                    for (SubSelectItemModel sub : model.getSelectedSub()) {
                        detailIds.add(sub.getId());
                    }
                    if (detailIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setDetailIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setDetailIds(detailIds);
                    }
                    break;
                case "payWay":
                    List<String> payWayList = new ArrayList<>();
                    for (SubSelectItemModel payment : model.getSelectedSub()) {
                        payWayList.add(payment.getId());
                    }
                    if (payWayList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setPayWayIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setPayWayIds(payWayList);
                    }
                    break;
                case "clientType":
                    List<String> idsClient = new ArrayList<>();
                    for (SubSelectItemModel sub : model.getSelectedSub()) {
                        idsClient.add(sub.getId());
                    }
                    if (idsClient.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(idsClient);
                    }
                    break;
                case "createBy":
                    List<String> ids2 = new ArrayList<>();
                    for (SubSelectItemModel sub : model.getSelectedSub()) {
                        ids2.add(sub.getId());
                    }
                    if (ids2.isEmpty()) {
                        ((ReportQueryVO) pageParams).setUserInfoIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setUserInfoIds(ids2);
                    }
                    break;
            }
        }
    }
}
