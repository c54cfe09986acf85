/*
 * Copies the user's report filter choices into a ReportQueryVO, dispatching on each filter's key.
 * A filter key that no case matches is skipped. Handling a "color" filter also records its two
 * checkbox states in static fields, so the getters return whatever the most recent color filter
 * set. findStatementType is a separate linear lookup over the same filter models.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportFilterHelper {
    /**
     * Static, so shared by every caller. Both stay false until applyFilters first handles a
     * "color" filter.
     */
    private static boolean prodColorChecked;
    private static boolean colorNumberChecked;

    /**
     * 从列表里找出key=statementType的对象
     */
    public static SelectItemModel findStatementType(List<SelectItemModel> statementFilter) {
        // Returns the first model whose key matches, and null when none does or the list is empty.
        // A null list throws.
        for (SelectItemModel model : statementFilter) {
            if ("statementType".equals(model.getKey())) {
                return model;
            }
        }
        return null;
    }

    //将选择信息封装好，放在pageParams里面
    public static void applyFilters(PageParams pp, List<SelectItemModel> data) {
        // Every handled key casts pp to ReportQueryVO, so any other PageParams type fails with
        // ClassCastException. A model with a null key throws NullPointerException in the switch.
        for (SelectItemModel filterTypeModel : data) {
            String key = filterTypeModel.getKey();
            List<SubSelectItemModel> selectedSub;
            switch (key) {
                case "storeList":
                    ((ReportQueryVO) pp).setBranchIds(null);
                    selectedSub = filterTypeModel.getSelectedSub();
                    List<Long> ids = new ArrayList<>();
                    for (SubSelectItemModel sub : selectedSub) {
                        // Branch ids come from each sub's key, not its id, and each key must parse
                        // as a long (for example "12" gives 12L). Otherwise NumberFormatException
                        // stops the rest of the filters.
                        ids.add(Long.valueOf(sub.getKey()));
                    }
                    // An empty selection sets null rather than an empty list, which clears any
                    // earlier value.
                    if (ids.isEmpty()) {
                        ((ReportQueryVO) pp).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) pp).setBranchIds(ids);
                    }
                    break;
                case "warehouse":
                    selectedSub = filterTypeModel.getSelectedSub();
                    List<String> storeIds = new ArrayList<>();
                    for (SubSelectItemModel sub : selectedSub) {
                        // Warehouse and client-type ids are taken from getId, while the other
                        // cases use getKey.
                        storeIds.add(sub.getId());
                    }
                    if (storeIds.isEmpty()) {
                        ((ReportQueryVO) pp).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pp).setProdWHIds(storeIds);
                    }
                    break;

                case "color":
                    // getValues needs at least two entries: index 0 is the product-color box and
                    // index 1 the color-number box. For example, if only index 1 is checked,
                    // properties is ["colorNumber"] and the flags are false and true.
                    prodColorChecked = ((SubSelectItemModel) filterTypeModel.getValues().get(0)).isChecked();
                    colorNumberChecked = ((SubSelectItemModel) filterTypeModel.getValues().get(1)).isChecked();
                    List<String> properties = new ArrayList<>();
                    if (((SubSelectItemModel) filterTypeModel.getValues().get(0)).isChecked()) {
                        properties.add("prodColor");
                    }
                    if (((SubSelectItemModel) filterTypeModel.getValues().get(1)).isChecked()) {
                        properties.add("colorNumber");
                    }
                    // When neither box is checked, showProperties is reset to null.
                    if (!CollectionUtils.isListNullOrEmpty(properties)) {
                        ((ReportQueryVO) pp).setShowProperties(properties);
                    } else {
                        ((ReportQueryVO) pp).setShowProperties(null);
                    }
                    break;
                case "clientType":
                    selectedSub = filterTypeModel.getSelectedSub();
                    List<String> clientTypeIds = new ArrayList<>();
                    for (SubSelectItemModel sub : selectedSub) {
                        clientTypeIds.add(sub.getId());
                    }
                    if (clientTypeIds.isEmpty()) {
                        ((ReportQueryVO) pp).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pp).setClientClassifyIds(clientTypeIds);
                    }
                    break;
                // Unlike the other list cases, an empty selection here stores an empty list and
                // not null.
                case "type":
                    ((ReportQueryVO) pp).setOrderStatuses(null);
                    selectedSub = filterTypeModel.getSelectedSub();
                    List<String> statusIds = new ArrayList<>();
                    for (SubSelectItemModel sub : selectedSub) {
                        statusIds.add(sub.getKey());
                    }
                    ((ReportQueryVO) pp).setOrderStatuses(statusIds);
                    break;
            }
        }
    }

    /**
     * Returns the value from the last "color" filter that applyFilters processed, in any caller.
     */
    public static boolean isProdColorChecked() {
        return prodColorChecked;
    }

    public static boolean isColorNumberChecked() {
        return colorNumberChecked;
    }
}
