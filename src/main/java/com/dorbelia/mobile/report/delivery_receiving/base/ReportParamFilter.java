/*
 * Copies the user's filter choices into a report query, switching on each item's key and casting
 * the page params to ReportQueryVO inside each matched case. fillQueryParams handles the gift,
 * client type, warehouse, color and store keys. It also records the two color choices in static
 * fields, which the getters read afterward, so those getters reflect the last call made by any
 * caller. The SN and show-yards filters are applied by separate methods, gated by flags on the
 * owner, and each returns the resulting flag.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportParamFilter {

    /**
     * Process-wide state written only by the color case. It stays false until a color item has
     * been processed.
     */
    private static boolean prodColorChecked;
    private static boolean colorNumberChecked;

    /**
     * The caller's clientClassifyIdList and prodWHIdsVal are cleared and refilled in place, and
     * those same list objects are handed to the query. Keys with no case are ignored, and an empty
     * filter list leaves the query untouched.
     */
    public static void fillQueryParams(PageParams pageParams, List<SelectItemModel> filterList,
                                       List<String> clientClassifyIdList, List<String> clientClassifyVal,
                                       List<String> prodWHIdsVal) {
        for (SelectItemModel itemModel : filterList) {
            switch (itemModel.getKey()) {
                case "gift":
                    List<SubSelectItemModel> selectedSub = itemModel.getSelectedSub();
                    // With no selected sub-item the gift filter becomes null. Otherwise only the
                    // first selected sub-item's checked state is used.
                    if (selectedSub.size() == 0) {
                        ((ReportQueryVO) pageParams).setGift(null);
                    } else {
                        ((ReportQueryVO) pageParams).setGift(selectedSub.get(0).isChecked());
                    }
                    break;
                case "clientType":
                    clientClassifyIdList.clear();
                    for (SubSelectItemModel childItemModel : itemModel.getSelectedSub()) {
                        clientClassifyIdList.add(childItemModel.getId());
                    }
                    // An empty selection is sent as null rather than as an empty list.
                    if (clientClassifyIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIdList);
                    }
                    break;
                case "warehouse":
                    prodWHIdsVal.clear();
                    for (SubSelectItemModel childItemModel : itemModel.getSelectedSub()) {
                        prodWHIdsVal.add(childItemModel.getId());
                    }
                    if (prodWHIdsVal.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(prodWHIdsVal);
                    }
                    break;
                case "color":
                    // The color item needs at least two values: index 0 is product color and index
                    // 1 is color number. With fewer, get throws IndexOutOfBoundsException. For
                    // example, if only index 1 is checked, showProperties is [colorNumber].
                    prodColorChecked = itemModel.getValues().get(0).isChecked();
                    colorNumberChecked = itemModel.getValues().get(1).isChecked();
                    List<String> showProperties = new ArrayList<>();
                    if (itemModel.getValues().get(0).isChecked()) {
                        showProperties.add("prodColor");
                    }
                    if (itemModel.getValues().get(1).isChecked()) {
                        showProperties.add("colorNumber");
                    }
                    if (!CollectionUtils.isListNullOrEmpty(showProperties)) {
                        ((ReportQueryVO) pageParams).setShowProperties(showProperties);
                    } else {
                        ((ReportQueryVO) pageParams).setShowProperties(null);
                    }
                    break;
                case "storeList":
                    List<Long> branchIds = new ArrayList<>();
                    ((ReportQueryVO) pageParams).setBranchIds(null);

                    for (SubSelectItemModel branch : itemModel.getSelectedSub()) {
                        // Branch ids come from each sub-item's key, not its id, parsed as a long.
                        // A non-numeric key throws NumberFormatException.
                        branchIds.add(Long.valueOf(branch.getKey()));
                    }

                    if (branchIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setBranchIds(branchIds);
                    }
                    break;
            }
        }
    }

    public static boolean isProdColorChecked() {
        return prodColorChecked;
    }

    public static boolean isColorNumberChecked() {
        return colorNumberChecked;
    }

    /**
     * Returns the first selected SN sub-item's checked state only when the owner has SN management
     * on and something is selected. Otherwise the query's SN flag is set to null.
     */
    public static boolean applySnFilter(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> filterList) {
        boolean snChecked = false;
        for (SelectItemModel itemModel : filterList) {
            switch (itemModel.getKey()) {
                case "SN":
                    if (ownerVO.getOwnerBizVO().isSnManagerFlag() && itemModel.getSelectedSub().size() > 0) {
                        snChecked = itemModel.getSelectedSub().get(0).isChecked();
                        ((ReportQueryVO) pageParams).setSnFlag(itemModel.getSelectedSub().get(0).isChecked());
                    } else {
                        ((ReportQueryVO) pageParams).setSnFlag(null);
                    }
                    break;
            }
        }
        return snChecked;
    }

    /**
     * Unlike applySnFilter, when the owner's yards flag is off, the query's show-yards flag is
     * left unchanged rather than cleared, and false is returned.
     */
    public static boolean applyShowYardsFilter(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> filterList) {
        boolean showYardFlag = false;
        for (SelectItemModel itemModel : filterList) {
            switch (itemModel.getKey()) {
                case "showYards":
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        // Any selected sub-item turns the flag on, whatever its checked state.
                        if (itemModel.getSelectedSub().size() > 0) {
                            showYardFlag = true;
                        } else {
                            showYardFlag = false;
                        }
                        ((ReportQueryVO) pageParams).setShowYardsFlag(showYardFlag);
                    }
                    break;
            }
        }
        return showYardFlag;
    }
}
