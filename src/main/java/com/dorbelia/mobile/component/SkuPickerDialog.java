/*
 * Lets the user pick a customer or supplier SKU from a wheel or type one in, and reports the
 * result to a SkuSelectListener. show builds the dialog picker and binds its layout, choosing
 * customer or supplier texts from skuType. setOptions then loads the wheel, preselects a matching
 * entry and shows the picker, so it must follow show. On confirm, typed text matched against
 * skuList takes precedence over the wheel selection.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkuPickerDialog {
    /*客户/供应商sku*/
    private boolean isCustomer = true;

    private com.bigkoo.pickerview.view.OptionsPickerView picker;

    private SkuPickerDialog.SkuSelectListener listener;

    private Activity activity;

    private List<ClientVendorSkuVO> skuList;

    private LinearLayout optionsLayout;

    private List<PickerTextItem> options = new ArrayList<>();

    /**
     * The labels and hint depend on isCustomer, so show sets that flag before build runs this
     * binder.
     */
    private void bindViews(View dialogView) {
        if (dialogView == null) {
            return;
        }
        TextView cancelView = dialogView.findViewById(R.id.tv_cancel);
        TextView finishView = dialogView.findViewById(R.id.tv_finish);
        TextView textView = dialogView.findViewById(R.id.tv_unit);
        TextView labelView = dialogView.findViewById(R.id.ll_unit_label);

        EditText editText = (EditText) dialogView.findViewById(R.id.et_unit);
        optionsLayout = dialogView.findViewById(R.id.optionspicker);
        textView.setText(isCustomer ? activity.getString(R.string.order_customer_number) : activity.getString(R.string.supplier_sku));
        labelView.setText(isCustomer ? activity.getString(R.string.create_new_customer_sku) : activity.getString(R.string.create_new_supplier_sku));
        editText.setHint(isCustomer ? activity.getString(R.string.input_hint_customer_sku) : activity.getString(R.string.input_hint_supplier_sku));

        finishView.setOnClickListener((v) -> onConfirm(editText, v));
        cancelView.setOnClickListener((v) -> {
            onCancel(editText, v);
        });
    }

    /**
     * Typed text wins and is compared case-insensitively with each SKU. On a match, the stored
     * spelling and its position in skuList are reported; otherwise the text itself is reported
     * with index -1. Example: typed "ab12" with SKUs ["X1", "AB12"] reports ("AB12", 1). With
     * nothing typed, the wheel selection is returned only if options exist; otherwise the dialog
     * stays open.
     */
    private void onConfirm(EditText editText, View v) {
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            boolean foundItem = false;

            int index;
            if (!CollectionUtils.isListNullOrEmpty(skuList)) {
                index = 0;
                Iterator skuIterator = skuList.iterator();

                while (skuIterator.hasNext()) {
                    ClientVendorSkuVO skuVO = (ClientVendorSkuVO) skuIterator.next();
                    if (text.toUpperCase().equals(skuVO.getSku().toUpperCase())) {
                        if (listener != null) {
                            listener.onSkuSelected(skuVO.getSku(), index);
                            foundItem = true;
                            break;
                        }
                    }
                    ++index;
                }
            }

            if (!foundItem && this.listener != null) {
                this.listener.onSkuSelected(text, -1);
            }
            // The field is cleared so the next opening starts empty.
            editText.setText("");
            picker.dismiss();
        } else if (this.options.size() > 0) {
            this.picker.returnData();
            this.picker.dismiss();
        }
    }

    private void onCancel(EditText editText, View v) {
        editText.setText("");
        this.picker.dismiss();
    }

    /**
     * Reports the wheel text with its wheel index, which counts positions in options, not in
     * skuList.
     */
    private void onOptionSelected(int options1, int option2, int options3, View v) {
        if (this.listener != null) {
            this.listener.onSkuSelected(this.options.get(options1).getText(), options1);
        }

    }

    public static SkuPickerDialog newInstance() {
        return new SkuPickerDialog();
    }

    /**
     * After this, show must run again before setOptions, because setOptions uses picker.
     */
    public void dismiss() {
        if (this.picker != null) {
            this.picker.dismiss();
        }

        this.picker = null;
        this.activity = null;
    }

    public void show(Activity activity, String skuType) {
        this.activity = activity;
        // Any skuType other than "client" selects the supplier texts.
        this.isCustomer = skuType.equals("client");
        this.picker = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, this::onOptionSelected)).setLayoutRes(R.layout.dialog_unit, (view) -> {
            this.bindViews(view);
        }).isDialog(true).setOutSideCancelable(false).build();
    }

    public void setSkuSelectListener(SkuPickerDialog.SkuSelectListener listener) {
        this.listener = listener;
    }

    /**
     * When several options match selectedText case-insensitively, the last one is preselected;
     * with no match the first option is preselected. An empty option list hides the wheel area,
     * but the dialog is still shown for typing.
     */
    public void setOptions(List<String> optionList, String selectedText, List<ClientVendorSkuVO> skuList) {
        this.skuList = skuList;
        int selectedIndex;
        this.options.clear();
        if (!CollectionUtils.isListNullOrEmpty(optionList)) {
            selectedIndex = 0;
            int index = 0;

            for (Iterator optionIterator = optionList.iterator(); optionIterator.hasNext(); ++index) {
                String option = (String) optionIterator.next();
                PickerTextItem item = new PickerTextItem(index, option);
                this.options.add(item);
                if (!TextUtils.isEmpty(selectedText) && selectedText.toUpperCase().equals(option.toUpperCase())) {
                    selectedIndex = index;
                }
            }

            this.optionsLayout.setVisibility(View.VISIBLE);
            this.picker.setPicker(this.options);
            this.picker.setSelectOptions(selectedIndex);
        } else {
            this.optionsLayout.setVisibility(View.GONE);
        }

        this.picker.show();
    }

    public interface SkuSelectListener {
        void onSkuSelected(String sku, int index);
    }
}
