/*
 * Converts the product-sales overview filter selections into ReportQueryVO fields and keeps the
 * quantity-range inputs in step with the selected quantity type. applyFilters switches on each
 * item's key, building id or name lists and parsing the begin and end quantities from the numeric
 * sub-item's text inputs. The colour checkbox states are kept in static fields shared by all
 * callers and read back through the getters. syncQtyInputs clears the range text boxes whenever
 * the selected quantity key changes. removeQtyItems drops the quantity items from a filter list.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

import android.text.TextUtils;
import android.widget.EditText;

import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleFilters;
import com.zalvania.base.bean.NumSubSelectItemModel;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.view.slideview.SlideSquareView_N;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 产品销售总览的帮助类
 */
public class ProductSalesPreviewQueryHelper {
    /**
     * Static state, overwritten by each applyFilters pass that meets a "color" item and false
     * before the first one.
     */
    private static boolean prodColorChecked = false;    //产品颜色
    private static boolean colorNumberChecked = false;  //颜色编号

    /**
     * Returns the position of the first item keyed "qtyFliter" (spelled that way). It also returns
     * 0 when there is no such item, so a result of 0 cannot tell "first" apart from "absent".
     */
    public static int indexOfQtyFilter(List<SelectItemModel> selectItemModelList) {
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("qtyFliter")) {
                return selectItemModelList.indexOf(selectItemModel);
            }
        }
        return 0;
    }

    /**
     * Returns the first item keyed "qtyParallUnit", or null when the list has none.
     */
    public static SelectItemModel findQtyParallUnitItem(List<SelectItemModel> selectItemModelList) {
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("qtyParallUnit")) {
                return selectItemModel;
            }
        }
        return null;
    }

    /**
     * Scans the item's values, not only the selected ones, and returns the first
     * NumSubSelectItemModel, which carries the typed range inputs. Returns null if no value is of
     * that type.
     */
    public static NumSubSelectItemModel findNumSubItem(SelectItemModel selectItemModel) {
        for (SubSelectItemModel subSelection : selectItemModel.getValues()) {
            if (subSelection instanceof NumSubSelectItemModel) {
                return (NumSubSelectItemModel) subSelection;
            }
        }
        return null;
    }

    public static void applyFilters(PageParams pageParams, List<SelectItemModel> selectItemModelList, List<String> clientTypeList, List<String> wareHouseIdList) {

        // Keys without a case are ignored. When keys repeat, the later item's writes replace the
        // earlier ones.
        for (SelectItemModel selectItemModel : selectItemModelList) {
            switch (selectItemModel.getKey()) {
                case "storeList":
                    ((ReportQueryVO) pageParams).setBranchIds(null);
                    // Each selected key is parsed with Long.valueOf, so a key that is not numeric
                    // throws NumberFormatException. An empty selection leaves branchIds null.
                    List<Long> branchList = new ArrayList<>();
                    for (SubSelectItemModel item : selectItemModel.getSelectedSub()) {
                        branchList.add(Long.valueOf(item.getKey()));
                    }
                    if (branchList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setBranchIds(branchList);
                    }
                    break;
                case "warehouse":
                    // The caller's list is cleared and refilled from getId, then passed to the
                    // query. It stays null when nothing is selected.
                    wareHouseIdList.clear();
                    for (SubSelectItemModel warehouse : selectItemModel.getSelectedSub()) {
                        wareHouseIdList.add(warehouse.getId());
                    }
                    if (wareHouseIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(wareHouseIdList);
                    }
                    break;
                case "clientType":
                    // Client-type ids are handled in the same way as warehouses: the caller's list
                    // is cleared and reused, and an empty selection gives null.
                    clientTypeList.clear();
                    for (SubSelectItemModel clientType : selectItemModel.getSelectedSub()) {
                        clientTypeList.add(clientType.getId());
                    }
                    if (clientTypeList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientTypeList);
                    }
                    break;
                case "color":
                    // Reads values 0 and 1 for product colour and colour number, so both must
                    // exist. For example, both checked gives ["prodColor", "colorNumber"], and
                    // neither checked sets showProperties to null.
                    prodColorChecked = selectItemModel.getValues().get(0).isChecked();
                    colorNumberChecked = selectItemModel.getValues().get(1).isChecked();
                    List<String> propertyItem = new ArrayList<>();
                    if (selectItemModel.getValues().get(0).isChecked()) {
                        propertyItem.add("prodColor");
                    }
                    if (selectItemModel.getValues().get(1).isChecked()) {
                        propertyItem.add("colorNumber");
                    }
                    // With neither box checked, the show-properties value is reset to null.
                    if (!CollectionUtils.isListNullOrEmpty(propertyItem)) {
                        ((ReportQueryVO) pageParams).setShowProperties(propertyItem);
                    } else {
                        ((ReportQueryVO) pageParams).setShowProperties(null);
                    }
                    break;
                case "createBy":
                    // The list is set even when it is empty; this case has no null reset.
                    List<String> createByNames = new ArrayList<>();
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        createByNames.add(selectItemModel1.getUserName());
                    }
                    ((ReportQueryVO) pageParams).setCreateByName(createByNames);
                    break;
                case "gift":
                    // Gift is three-state. Nothing selected gives null (no filter), and otherwise
                    // the first selected entry's isChecked gives true or false.
                    List<SubSelectItemModel> subSelect = selectItemModel.getSelectedSub();
                    if (subSelect.size() != 0) {
                        boolean isCheck = subSelect.get(0).isChecked();
                        ((ReportQueryVO) pageParams).setGift(isCheck);
                    } else {
                        ((ReportQueryVO) pageParams).setGift(null);
                    }
                    break;
                case "ownBy":
                    // Owner names come from getUserName. An empty selection gives null.
                    List<String> ownByNames = new ArrayList<>();
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        ownByNames.add(selectItemModel1.getUserName());
                    }
                    if (ownByNames.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOwnByName(ownByNames);
                    }
                    break;
                case "qtyFliter":
                    // qtyType is the first selected key, or null when nothing is selected.
                    List<SubSelectItemModel> subSelectItemModelList = selectItemModel.getSelectedSub();
                    if (subSelectItemModelList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setQtyType(null);
                    } else {
                        ((ReportQueryVO) pageParams).setQtyType(subSelectItemModelList.get(0).getKey());
                    }
                    ((ReportQueryVO) pageParams).setBeginQty(null);
                    ((ReportQueryVO) pageParams).setEndQty(null);
                    // The begin and end values are nulled above before they are re-read, so an
                    // empty input box clears its bound. For example, begin "5" with end "" gives
                    // beginQty 5 and endQty null.
                    NumSubSelectItemModel qtySubItem = findNumSubItem(selectItemModel);
                    if (qtySubItem != null) {
                        String beginQtyStr = qtySubItem.getInputValueQ();
                        String endQtyStr = qtySubItem.getInputValueZ();
                        if (TextUtils.isEmpty(beginQtyStr)) {
                            ((ReportQueryVO) pageParams).setBeginQty(null);
                        } else {
                            ((ReportQueryVO) pageParams).setBeginQty(BigDecimalUtils.toBigDecimal(beginQtyStr));
                        }
                        if (TextUtils.isEmpty(endQtyStr)) {
                            ((ReportQueryVO) pageParams).setEndQty(null);
                        } else {
                            ((ReportQueryVO) pageParams).setEndQty(BigDecimalUtils.toBigDecimal(endQtyStr));
                        }
                    }
                    break;
                case "qtyParallUnit":
                    // The unit ids are collected by getId and set to null when nothing is
                    // selected.
                    List<String> parallUnitList = new ArrayList<>();
                    for (SubSelectItemModel subSelection : selectItemModel.getSelectedSub()) {
                        parallUnitList.add(subSelection.getId());
                    }

                    if (CollectionUtils.isListNullOrEmpty(parallUnitList)) {
                        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(parallUnitList);
                    }

                    ((ReportQueryVO) pageParams).setBeginQty(null);
                    ((ReportQueryVO) pageParams).setEndQty(null);
                    // This case also resets and re-reads beginQty and endQty. When both quantity
                    // items are present, whichever comes later in the list decides the final
                    // range.
                    NumSubSelectItemModel qtyUnitSubItem = findNumSubItem(selectItemModel);
                    if (qtyUnitSubItem != null) {
                        String beginQtyStr = qtyUnitSubItem.getInputValueQ();
                        String endQtyStr = qtyUnitSubItem.getInputValueZ();
                        if (TextUtils.isEmpty(beginQtyStr)) {
                            ((ReportQueryVO) pageParams).setBeginQty(null);
                        } else {
                            ((ReportQueryVO) pageParams).setBeginQty(BigDecimalUtils.toBigDecimal(beginQtyStr));
                        }
                        if (TextUtils.isEmpty(endQtyStr)) {
                            ((ReportQueryVO) pageParams).setEndQty(null);
                        } else {
                            ((ReportQueryVO) pageParams).setEndQty(BigDecimalUtils.toBigDecimal(endQtyStr));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @desc: 是否勾选了产品颜色属性
     */
    public static boolean isProdColorChecked() {
        // Value taken from the first colour checkbox during the last applyFilters pass that
        // contained a colour item.
        return prodColorChecked;
    }

    /**
     * @desc: 是否颜色编号属性
     */
    public static boolean isColorNumberChecked() {
        // Value taken from the second colour checkbox, held in the same shared static state.
        return colorNumberChecked;
    }

    /**
     * @desc: 同步数量范围筛选框和normal筛选框的内容
     */
    public static void syncQtyInputs(SlideSquareView_N slideSquareView_n, SelectItemModel qtySelectItem) {
        // The numeric sub-item is found through PurchaseAndSaleFilters rather than this class's
        // own findNumSubItem. The method does nothing when either the view or that sub-item is
        // missing.
        NumSubSelectItemModel qtySubItem = PurchaseAndSaleFilters.findNumSubItem(qtySelectItem);
        if (slideSquareView_n == null || qtySubItem == null) {
            return;
        }
        // Index 0 is the begin input and index 1 the end input. Syncing is done only when both are
        // present.
        final EditText[] qtyInputs = slideSquareView_n.getInputEditTexts(qtySubItem);
        if (qtyInputs[0] != null && qtyInputs[1] != null) {
            final List<SubSelectItemModel> subSelectListQty = qtySelectItem.getSelectedSub();
            // With no quantity type selected, both text boxes, the stored inputs and the bound key
            // are all cleared.
            if (subSelectListQty.isEmpty()) {
                qtyInputs[0].setText("");
                qtyInputs[1].setText("");
                qtySubItem.setBindItem("");
                qtySubItem.setInputValueQ("");
                qtySubItem.setInputValueZ("");
                return;
            }
            final SubSelectItemModel qtySub = subSelectListQty.get(0);
            final String qtyKey = qtySub.getKey();

            // Values are kept only while the selected key equals the bound key. For example, if
            // the bound key is "a" and "b" is now selected, both inputs are cleared and "b"
            // becomes the bound key, while reselecting "a" leaves the typed values intact.
            if (!qtySubItem.getBindItem().equals(qtyKey)) {
                qtyInputs[0].setText("");
                qtyInputs[1].setText("");
                qtySubItem.setInputValueQ("");
                qtySubItem.setInputValueZ("");
                qtySubItem.setBindItem(qtyKey);
            }
        }
    }

    /**
     * @desc: 移除数量筛选元素
     */
    public static void removeQtyItems(List<SelectItemModel> selectItemModelList) {
        SelectItemModel qtySelectItem = new SelectItemModel();
        SelectItemModel qtyUnitSelectItem = new SelectItemModel();
        // The scan runs through the whole list, keeping the last item with each quantity key, and
        // each match is then removed from the list.
        for (SelectItemModel item : selectItemModelList) {
            if (item.getKey().equals("qtyFliter")) {
                qtySelectItem = item;
            }
            if (item.getKey().equals("qtyParallUnit")) {
                qtyUnitSelectItem = item;
            }
        }
        if (qtySelectItem != null) {
            selectItemModelList.remove(qtySelectItem);
        }

        if (qtyUnitSelectItem != null) {
            selectItemModelList.remove(qtyUnitSelectItem);
        }
    }
}
