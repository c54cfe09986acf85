/*
 * Turns the filter choices of an income and expense report into query fields, and prepares the
 * filter models the report's picker shows. applyFilters walks the chosen filter models and copies
 * each one's selected sub-items, by key, into the matching id list of the ReportQueryVO held in
 * params. The find methods look up the category and fee detail models, buildFeeDetailItem rebuilds
 * the fee detail model from fresh detail records while keeping earlier ticks, and
 * selectDefaultTypes ticks default type entries. The only state is the models and query object the
 * caller passes in, and the methods change them in place.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.http.bean.PageParams;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpenseFilterHelper {

    /**
     * params must be a ReportQueryVO, since every branch casts it and a different PageParams
     * throws ClassCastException. Each recognised key overwrites one query field, so a later model
     * with the same key wins; unknown keys are skipped.
     */
    public static void applyFilters(PageParams params, List<SelectItemModel> selectItemModels, List<String> cashFlowDetails) {
        // With four or fewer filter models, category and detail ids are cleared first, so they
        // stay null unless a categoryIds or feeDetail model in this list sets them again; with
        // five or more, earlier values stay unless overwritten below. For example, a list of
        // payWay, storeList, createBy and type clears both.
        if (selectItemModels.size() <= 4) {
            ((ReportQueryVO) params).setCategoryIds(null);
            ((ReportQueryVO) params).setDetailIds(null);
        }

        for (SelectItemModel selectItemModel : selectItemModels) {
            switch (selectItemModel.getKey()) {
                case "payWay":
                    List<String> ids3 = new ArrayList<String>();
                    // Payment ways are sent by sub-item id.
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ids3.add(subSelectItemModel.getId());
                    }
                    // An empty selection is sent as null rather than an empty list, the same rule
                    // each case below follows.
                    if (ids3.isEmpty()) {
                        ((ReportQueryVO) params).setPayWayIds(null);
                    } else {
                        ((ReportQueryVO) params).setPayWayIds(ids3);
                    }
                    break;
                case "storeList":
                    ((ReportQueryVO) params).setBranchIds(null);
                    List<Long> ids = new ArrayList<Long>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        // Stores are sent by sub-item key parsed as a long: a key of "12" becomes
                        // 12L, and a key that isn't a decimal number throws NumberFormatException.
                        ids.add(Long.valueOf(subSelectItemModel.getKey()));
                    }
                    if (ids.isEmpty()) {
                        ((ReportQueryVO) params).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) params).setBranchIds(ids);
                    }
                    break;
                case "createBy":
                    List<String> ids2 = new ArrayList<String>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ids2.add(subSelectItemModel.getId());
                    }
                    if (ids2.isEmpty()) {
                        ((ReportQueryVO) params).setUserInfoIds(null);
                    } else {
                        ((ReportQueryVO) params).setUserInfoIds(ids2);
                    }
                    break;
                case "type":
                    List<String> ids4 = new ArrayList<String>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        // Types, unlike the other id-based cases, are sent by sub-item key.
                        ids4.add(subSelectItemModel.getKey());
                    }
                    if (ids4.isEmpty()) {
                        ((ReportQueryVO) params).setCapitalTypes(null);
                    } else {
                        ((ReportQueryVO) params).setCapitalTypes(ids4);
                    }
                    break;
                case "clientType":
                    List<String> ids5 = new ArrayList<String>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ids5.add(subSelectItemModel.getId());
                    }
                    if (ids5.isEmpty()) {
                        ((ReportQueryVO) params).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) params).setClientClassifyIds(ids5);
                    }
                    break;
                case "categoryIds":
                    List<String> ids6 = new ArrayList<String>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ids6.add(subSelectItemModel.getId());
                    }
                    if (ids6.isEmpty()) {
                        ((ReportQueryVO) params).setCategoryIds(null);
                    } else {
                        ((ReportQueryVO) params).setCategoryIds(ids6);
                    }
                    break;
                case "feeDetail":
                    List<String> ids7 = new ArrayList<String>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ids7.add(subSelectItemModel.getId());
                    }
                    if (ids7.isEmpty()) {
                        ((ReportQueryVO) params).setDetailIds(null);
                    } else {
                        ((ReportQueryVO) params).setDetailIds(ids7);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ticks, in place, the sub-items keyed cashFlow or businessModule under the type filter; it
     * does nothing when no valuePath is passed, when no type model exists, or when that model has
     * no values.
     */
    public static void selectDefaultTypes(List<SelectItemModel> selectItems, String... valuePath) {
        if (valuePath == null || valuePath.length == 0) {
            return;
        }

        SelectItemModel selItem = null;
        // The loop doesn't stop at a match, so if several models have the key type, the last one
        // is used.
        for (SelectItemModel item : selectItems) {
            if (item.getKey().equals("type")) {
                selItem = item;
            }
        }
        if (selItem == null) return;
        List<SubSelectItemModel> subItems = selItem.getValues();
        if (subItems == null || subItems.isEmpty()) {
            return;
        }
        SubSelectItemModel subSelItem = null;
        // Every matching sub-item is ticked, so both cashFlow and businessModule end up checked
        // when present; other sub-items keep their state.
        for (SubSelectItemModel subItem : subItems) {
            if (subItem.getKey().equals("cashFlow") || subItem.getKey().equals("businessModule")) {
                subSelItem = subItem;
                subSelItem.setState(true);
            }
        }
    }

    /**
     * Returns the first model keyed categoryIds, or null when none is present.
     */
    public static SelectItemModel findCategoryItem(List<SelectItemModel> selectItemModels) {
        SelectItemModel selectItemModel = null;
        for (SelectItemModel item : selectItemModels) {
            if (item.getKey().equals("categoryIds")) {
                selectItemModel = item;
                return selectItemModel;
            }
        }
        return selectItemModel;
    }

    /**
     * Returns the first model keyed feeDetail, or null when none is present.
     */
    public static SelectItemModel findFeeDetailItem(List<SelectItemModel> selectItemModels) {
        SelectItemModel selectItemModel = null;
        for (SelectItemModel item : selectItemModels) {
            if (item.getKey().equals("feeDetail")) {
                selectItemModel = item;
                return selectItemModel;
            }
        }
        return selectItemModel;
    }

    /**
     * Builds a fresh feeDetail model titled from the fee_detail string resource, with one sub-item
     * per detail record, and carries over the checked state of records the old model had selected.
     * With a null or empty detail list the model gets no values set.
     */
    public static SelectItemModel buildFeeDetailItem(Activity context, SelectItemModel oldSelectItemModel, List<CashFlowDetailVO> cashFlowDetails) {
        SelectItemModel selectItemModel;
        selectItemModel = new SelectItemModel(
                "feeDetail",
                context.getResources().getString(R.string.fee_detail)
        );
        if (cashFlowDetails != null && !cashFlowDetails.isEmpty()) {
            List<SubSelectItemModel> subSelectItemModelList = new ArrayList<>();
            SubSelectItemModel item;
            for (CashFlowDetailVO detailVO : cashFlowDetails) {
                // Each sub-item holds the record's pinyin name, display name and its id as a
                // string; that id is what the old selection is matched against.
                item = new SubSelectItemModel(
                        detailVO.getNamePinYin(),
                        detailVO.getName(),
                        String.valueOf(detailVO.getId())
                );
                subSelectItemModelList.add(item);

                // Matching is by id among the old model's selected sub-items, so a selected record
                // missing from the new list simply drops out, and a record not selected before
                // keeps the state its constructor gave it.
                if (oldSelectItemModel != null) {
                    List<SubSelectItemModel> oldSelectedModels = oldSelectItemModel.getSelectedSub();
                    for (SubSelectItemModel oldSelectedModel : oldSelectedModels) {
                        if (oldSelectedModel.getId().equals(item.getId())) {
                            item.setState(oldSelectedModel.isChecked());
                        }
                    }
                }

            }

            selectItemModel.setValues(subSelectItemModelList);
        }
        return selectItemModel;
    }
}
