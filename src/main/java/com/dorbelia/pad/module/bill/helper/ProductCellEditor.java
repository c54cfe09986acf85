/*
 * Edits one cell of a product table column, chosen by tableKey, and reports each new value to a
 * ValueListener. applyInputFilters sets the keyboard type and filters per column, onFocusChanged
 * opens a chooser of the product's multiple prices for price columns, and commitValue passes the
 * text on, with "0" for an empty numeric cell.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;

import java.util.List;

public class ProductCellEditor extends BaseCellEditor {
    private String tableKey;
    ValueListener listener;

    private BillDetailModel billModel;

    public ProductCellEditor(Activity activity, String tableKey,
                             BillDetailModel dataModel) {
        this.activity = activity;
        this.tableKey = tableKey;
        this.billModel = dataModel;
    }

    /**
     * Asks the product controller for the row's alternative prices, then shows them in a dialog
     * titled by column, with the current price preselected; picking one formats it, puts it in the
     * cell and commits it.
     */
    private void showPriceChooser() {
        OrderDetailVO item = billModel.getPadBillBundDataModel().getOrderDetail(position);
        // The boolean tells getMultiPrice whether this is the unit price column.
        billModel.getPadBillBundDataModel().prodController.getMultiPrice(item, tableKey.equals("TABLE_UNIT_PRICE"), new ResultCallback<List<ProdMultiPriceVOSubmit>>() {
            @Override
            public void call(List<ProdMultiPriceVOSubmit> list) {
                // A null list means nothing is shown; keys other than the three price columns get
                // an empty title.
                if (list != null) {
                    String toast = "";
                    if (tableKey.equals("TABLE_UNIT_PRICE")) {
                        toast = "选择单价";
                    } else if (tableKey.equals("TABLE_IN_PRICE")) {
                        toast = "选择进价";
                    } else if (tableKey.equals("TABLE_EACH_PRICE")) {
                        toast = "选择均价";
                    }

                    PadDialogFactory.createMultiPriceChooseDialog(activity, new ItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            setValue(billModel.ycPriceFormat.format(list.get(position).getPrice()));
                            commitValue();
                        }
                    }, toast, list, indexOfPrice(list, item, billModel.orderProductFlags))
                            .showAt(inputView, 1);
                }
            }
        },null,false);
    }

    @Override
    protected void onTextChanged(String value) {
        // Every text change is committed at once, so the listener sees each edit.
        commitValue();
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // Only gaining focus on an editable price cell opens the chooser.
        if (readOnly || !gainFocus) return;

        if(PictureUrlHelper.isPriceField(tableKey, billModel.orderProductFlags) ) {
            showPriceChooser();
        }
    }

    @Override
    public void commitValue() {
        // The base commit runs before the listener is told.
        super.commitValue();
        if (listener != null) {
            String value = inputView.getText().toString();
            // An emptied numeric cell is reported as "0", so the listener never receives an empty
            // number.
            if (isNumeric() && TextUtils.isEmpty(value)) {
                value = "0";
            }

            listener.onValueChanged(tableKey, value);
        }
    }

    @Override
    public void applyInputFilters() {
        super.applyInputFilters();

        if (isNumeric()) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        if (tableKey.equals("TABLE_REMARK")) {
            // The remark and barcode filters replace the filter array, so any filter the base set
            // is dropped for these columns.
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        }

        if (tableKey.equals("TABLE_BARCODE")) {
            String constraint = activity.getString(R.string.pls_input_barcode);
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Rejects the whole inserted text if any character is missing from the
                    // allowed-character string resource; returning null keeps the input unchanged.
                    for (int i = start; i < end; i++) {
                        if (!constraint.contains(String.valueOf(source.charAt(i)))) {
                            return "";
                        }
                    }
                    return null;
                }
            };

            inputView.setFilters(new InputFilter[]{filter});
            // Turns off long-press on the barcode field, so the text selection menu is not offered
            // there.
            inputView.setLongClickable(false);
        }
    }

    /**
     * Returns the index of the first option equal by compareTo to the row's original price (unit
     * price column) or purchase price (other columns), or -1 when none matches.
     */
    protected int indexOfPrice(List<ProdMultiPriceVOSubmit> data, OrderDetailVO item, OrderProductFlags flags) {
        for (int i = 0; i < data.size(); i++) {
            ProdMultiPriceVOSubmit option = data.get(i);
            if (tableKey.equals("TABLE_UNIT_PRICE")) {
                if (option.getPrice().compareTo(item.getOriginalPrice()) == 0) {
                    return i;
                }
            } else {
                if (option.getPrice().compareTo(item.getPurchasePrice()) == 0) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Price fields plus the two unit rate keys take decimal input and default to "0".
     */
    protected boolean isNumeric() {
        return PictureUrlHelper.isPriceField(tableKey, billModel.orderProductFlags)
                || tableKey.equals("TAB_UNIT_RATE")
                || tableKey.equals("TAB_UNIT_MIN_RATE_PRICE");
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener.
     */
    public void setValueListener(ValueListener listener) {
        setListener(listener);
    }

    public interface ValueListener {
        void onValueChanged(String tableKey, String value);
    }
}
