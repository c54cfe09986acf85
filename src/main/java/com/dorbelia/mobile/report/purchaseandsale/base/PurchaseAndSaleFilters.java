/*
 * Turns the selections of a filter list into fields on a report query object, and keeps a few
 * helpers that the purchase-and-sale report screens share. applyQueryFilters looks at each
 * SelectItemModel's key and writes branch, warehouse, quantity-type, quantity-range or
 * shown-property values onto the PageParams. To do that it casts the PageParams to
 * PurchaseAndSaleQueryVO or ReportQueryVO, depending on the key. The "color" case also stores its
 * two checkbox states in static fields, which any caller can later read through isProdColorChecked
 * and isColorNumberChecked. bindNumInputs keeps a numeric range input tied to the first selected
 * sub-item and clears it when that selection changes, and buildEmailData packages a report file
 * for emailing.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import android.text.TextUtils;
import android.widget.EditText;

import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.session2.PrintDataManager;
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

public class PurchaseAndSaleFilters {
    /**
     * Static state shared by every caller; it is written only by the "color" case of
     * applyQueryFilters and stays false until that case runs.
     */
    private static boolean prodColorChecked;
    private static boolean colorNumberChecked;

    /**
     * Returns the first value that is a NumSubSelectItemModel, which holds the begin/end numeric
     * input for the model, or null when the model has none.
     */
    public static NumSubSelectItemModel findNumSubItem(SelectItemModel model) {
        for (SubSelectItemModel subItem : model.getValues()) {
            if (subItem instanceof NumSubSelectItemModel) {
                return (NumSubSelectItemModel) subItem;
            }
        }
        return null;
    }

    /**
     * Returns the first model whose key equals "quantityScreening", or null if there is none;
     * every key in the list must be non-null, because equals is called on it.
     */
    public static SelectItemModel findQuantityScreeningItem(List<SelectItemModel> values) {
        for (SelectItemModel model : values) {
            if (model.getKey().equals("quantityScreening")) {
                return model;
            }
        }
        return null;
    }

    /**
     * Each model is dispatched on its key, and keys with no case are ignored; p must be of the
     * type that the matching case casts to, or a ClassCastException is thrown.
     */
    public static void applyQueryFilters(List<SelectItemModel> values, PageParams p) {
        for (SelectItemModel m : values) {
            switch (m.getKey()) {
                case "qtyParallUnit":
                    List<String> conversionIdList = new ArrayList<>();
                    // Both this case and "quantityScreening" write beginQty and endQty, so when
                    // both keys are present the one that comes later in the list decides the
                    // range.
                    PurchaseAndSaleQueryVO model = (PurchaseAndSaleQueryVO) p;
                    // The range is cleared first, so a model with no numeric sub-item leaves no
                    // range from an earlier query.
                    model.setBeginQty(null);
                    model.setEndQty(null);

                    for (SubSelectItemModel subItem : m.getSelectedSub()) {
                        conversionIdList.add(subItem.getId());
                    }
                    // An empty selection is sent as null, not as an empty list.
                    if (CollectionUtils.isListNullOrEmpty(conversionIdList)) {
                        model.setQtyTypeParallelUnitIds(null);
                    } else {
                        model.setQtyTypeParallelUnitIds(conversionIdList);
                    }
                    NumSubSelectItemModel numSubItem = findNumSubItem(m);
                    if (numSubItem != null) {
                        // Q is the lower bound and Z the upper bound; for example, Q "10" with an
                        // empty Z gives beginQty 10 and endQty null, so the range is open-ended.
                        String inputBeginValue = numSubItem.getInputValueQ();
                        String inputEndValue = numSubItem.getInputValueZ();
                        if (TextUtils.isEmpty(inputBeginValue)) {
                            model.setBeginQty(null);
                        } else {
                            model.setBeginQty(BigDecimalUtils.toBigDecimal(inputBeginValue));
                        }
                        if (TextUtils.isEmpty(inputEndValue)) {
                            model.setEndQty(null);
                        } else {
                            model.setEndQty(BigDecimalUtils.toBigDecimal(inputEndValue));
                        }
                    }
                    break;
                case "quantityScreening":
                    List<SubSelectItemModel> selectedSub = m.getSelectedSub();
                    PurchaseAndSaleQueryVO qm = (PurchaseAndSaleQueryVO) p;
                    if (selectedSub.isEmpty()) {
                        qm.setQtyType(null);
                    } else {
                        // Only the key of the first selected sub-item becomes the quantity type,
                        // even when more than one is selected.
                        qm.setQtyType(selectedSub.get(0).getKey());
                    }
                    qm.setBeginQty(null);
                    qm.setEndQty(null);
                    NumSubSelectItemModel nsm = findNumSubItem(m);
                    if (nsm != null) {
                        String inputBeginValue = nsm.getInputValueQ();
                        String inputEndValue = nsm.getInputValueZ();
                        if (TextUtils.isEmpty(inputBeginValue)) {
                            qm.setBeginQty(null);
                        } else {
                            qm.setBeginQty(BigDecimalUtils.toBigDecimal(inputBeginValue));
                        }
                        if (TextUtils.isEmpty(inputEndValue)) {
                            qm.setEndQty(null);
                        } else {
                            qm.setEndQty(BigDecimalUtils.toBigDecimal(inputEndValue));
                        }
                    }
                    break;
                case "color":
                    // Index 0 is the product-color box and index 1 the color-number box, so this
                    // model must hold at least two values.
                    prodColorChecked = m.getValues().get(0).isChecked();
                    colorNumberChecked = m.getValues().get(1).isChecked();
                    List<String> showProperties = new ArrayList<>();
                    if(m.getValues().get(0).isChecked()){
                        showProperties.add("prodColor");
                    }
                    if(m.getValues().get(1).isChecked()){
                        showProperties.add("colorNumber");
                    }
                    // When neither box is checked, showProperties on p is reset to null.
                    if(!CollectionUtils.isListNullOrEmpty(showProperties)){
                        ((ReportQueryVO)p).setShowProperties(showProperties);
                    }else{
                        ((ReportQueryVO)p).setShowProperties(null);
                    }
                    break;
                case "storeList":
                    ((ReportQueryVO)p).setBranchIds(null);
                    List<Long> ids = new ArrayList<>();
                    for (SubSelectItemModel subItem : m.getSelectedSub()) {
                        // Store keys are parsed as Long, so a key that is not numeric throws
                        // NumberFormatException.
                        ids.add(Long.valueOf(subItem.getKey()));
                    }
                    if (ids.isEmpty()) {
                        ((ReportQueryVO)p).setBranchIds(null);
                    } else {
                        ((ReportQueryVO)p).setBranchIds(ids);
                    }
                    break;
                case "storeListSingle":
                    ((ReportQueryVO)p).setBranchIds(null);
                    List<Long> ids2 = new ArrayList<>();
                    for (SubSelectItemModel subItem : m.getSelectedSub()) {
                        ids2.add(Long.valueOf(subItem.getKey()));
                    }
                    // Unlike "storeList", an empty selection here falls back to the current branch
                    // from PrintDataManager, so branchIds always ends up holding exactly one id
                    // when nothing is picked.
                    if (ids2.isEmpty()){
                        ids2.add(PrintDataManager.getInstance().getBranchId());
                    }
                    ((ReportQueryVO)p).setBranchIds(ids2);
                    break;
                case "warehouse":
                    List<String> wids = new ArrayList<>();
                    for (SubSelectItemModel subItem : m.getSelectedSub()) {
                        // Warehouses are identified by getId, while stores use getKey.
                        wids.add(subItem.getId());
                    }
                    if (wids.isEmpty()) {
                        ((PurchaseAndSaleQueryVO)p).setProdWHIds(null);
                    } else {
                        ((PurchaseAndSaleQueryVO)p).setProdWHIds(wids);
                    }
                    break;
            }

        }
    }

    /**
     * Returns the product-color state from the most recent "color" filter applied by any caller.
     */
    public static boolean isProdColorChecked() {
        return prodColorChecked;
    }

    public static boolean isColorNumberChecked() {
        return colorNumberChecked;
    }

    /**
     * The send type "report" and the report name "PSIReport" are fixed; fileName is used as both
     * the theme and the order number.
     */
    public static EmailData buildEmailData(String fileName, String baseData) {
        EmailData emailData = new EmailData();
        emailData.setSendType("report");
        emailData.setTheme(fileName);
        emailData.setBaseData(baseData);
        emailData.setReportName("PSIReport");
        emailData.setOrderNumber(fileName);
        return emailData;
    }

    /**
     * When nothing is selected, the range inputs and the remembered bind item are cleared. When
     * the first selected key differs from the remembered one, the inputs are cleared as well, so
     * that a range typed for one quantity type does not carry over to another. For example, if the
     * bind item is "a" and the user selects "b", both fields are emptied and the bind item becomes
     * "b".
     */
    public static void bindNumInputs(SlideSquareView_N slide, SelectItemModel itemModel) {
        NumSubSelectItemModel numSubItem = PurchaseAndSaleFilters.findNumSubItem(itemModel);
        if (slide != null && numSubItem != null) {
            EditText[] editTexts = slide.getInputEditTexts(numSubItem);

            // getInputEditTexts must return an array of at least two entries, and nothing happens
            // unless both of them exist.
            if (editTexts[0] != null && editTexts[1] != null) {
                List<SubSelectItemModel> selectedSub = itemModel.getSelectedSub();
                if (selectedSub.isEmpty()) {
                    editTexts[0].setText("");
                    editTexts[1].setText("");
                    numSubItem.setBindItem("");
                    numSubItem.setInputValueQ("");
                    numSubItem.setInputValueZ("");
                    return;
                }
                SubSelectItemModel bindItem = selectedSub.get(0);
                // getBindItem must be non-null here; the empty-selection branch above sets it to
                // "" rather than null.
                if (!numSubItem.getBindItem().equals(bindItem.getKey())) {
                    editTexts[0].setText("");
                    editTexts[1].setText("");
                    numSubItem.setInputValueQ("");
                    numSubItem.setInputValueZ("");
                    numSubItem.setBindItem(bindItem.getKey());
                }
            }
        }
    }
}
