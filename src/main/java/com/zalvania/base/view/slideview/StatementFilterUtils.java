/*
 * Classifies filter items by their string key and runs callbacks for selected statement types.
 * handleStatementTypes walks the items and gives each to handleStatementType. That method acts
 * only on the "statementType" item, running one of two runnables once per matching selected
 * sub-item, so a runnable can run more than once per call. getFilterType, isEnabled and
 * isQuickFilter are plain switches on the item key with no shared state.
 */
package com.zalvania.base.view.slideview;

import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;

import java.util.ArrayList;
import java.util.List;

public class StatementFilterUtils {

    private static void handleStatementType(SelectItemModel itemModel, Runnable receivableRunnable, Runnable paymentRunnable){
        // Items with any other key are skipped without running a callback.
        if (!"statementType".equals(itemModel.getKey())){
            return;
        }
        // 再判断具体的选中逻辑
        List<SubSelectItemModel> subSelectItemModels = itemModel.getSelectedSub();
        // Example: selected subs detailStatement then sumStatement run the receivable runnable
        // once, then the payment runnable once; sub keys outside both groups run nothing.
        for(SubSelectItemModel subModel : subSelectItemModels){
            if (subModel.getKey().equals("detailStatement") || subModel.getKey().equals("productStatement")){
                if (receivableRunnable != null){
                    receivableRunnable.run();
                }
            }else if (subModel.getKey().equals("sumStatement") || subModel.getKey().equals("salesOrderStatement") || subModel.getKey().equals("purchaseOrderStatement")){
                if (paymentRunnable != null){
                    paymentRunnable.run();
                }
            }
        }
    }

    public static void handleStatementTypes(List<SelectItemModel> selectModels, Runnable receivableRunnable, Runnable paymentRunnable) {
        // Iterating a copy means a runnable that changes selectModels does not disturb this loop.
        List<SelectItemModel> selectItemModels = new ArrayList<>(selectModels);
        for (SelectItemModel itemModel : selectItemModels) {
            handleStatementType(itemModel, receivableRunnable, paymentRunnable);
        }
    }

    public static int getFilterType(SelectItemModel selectItemModel) {
        // Any key not listed below keeps this default. Example: "color" gives 13, "state" gives
        // 11, and an unlisted key gives 12.
        int filterType = 12;
        switch (selectItemModel.getKey()) {
            case "quickFilter":
                filterType = 0;
                break;
            case "yardBatch":
            case "prodWarehouse":
            case "quantityScreening":
            case "state":
            case "yardWarehouse":
                filterType = 11;
                break;

            case "statementType":
            case "dateType":
            case "subProductFlag":
            case "salesPerformance":
            case "qtyFliter":
            case "qtyParallUnit":
                filterType = 14;
                break;
            case "prodInv":
            case "color":
                filterType = 13;
                break;
        }
        return filterType;
    }

    public static boolean isEnabled(SelectItemModel selectItemModel) {
        // Every key reaches the default branch, so this returns true for any item.
        switch (selectItemModel.getKey()) {
            default:
                return true;
        }
    }

    public static boolean isQuickFilter(SelectItemModel selectItemModel) {
        boolean isQuick = false;
        // True only for "quickFilter", the same key getFilterType maps to 0.
        switch (selectItemModel.getKey()) {
            case "quickFilter":
                isQuick = true;
                break;
        }
        return isQuick;
    }

}
