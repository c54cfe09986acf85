/*
 * Shows a picker for choosing one of a product's several prices and reports the chosen price as a
 * double. show() builds the picker, wires the finish and cancel buttons, and hides the soft
 * keyboard whenever the picker is dismissed. populate() copies the prices, preselects the entry
 * whose formatted price equals the given price, optionally rewrites each price to its formatted
 * value, and shows the picker. populate() uses the views stored by show() and the format set
 * through setDecimalFormat(), so both must be called first.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.R;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MultiPriceDialog {
    private Activity activity;
    private OptionsPickerView pickerView;
    private boolean inputVisible = false;
    private PriceSelectListener priceListener;
    private LinearLayout pickerContainer;

    private LinearLayout unitLayout;
    public YCDecimalFormat decimalFormat;
    private ArrayList<ProdMultiPriceVOSubmit> prices = new ArrayList<>();

    /**
     * Acts only when an activity is set and the keyboard is recorded as visible; it toggles the
     * soft input off and clears the flag, so a second call does nothing.
     */
    private void hideKeyboard () {
        if (null == this.activity) {
            return;
        }

        if (!this.inputVisible) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        this.inputVisible = false;
    }

    public static MultiPriceDialog create() {
        return new MultiPriceDialog();
    }

    public void show(Activity activity) {
        this.activity = activity;

        pickerView = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (priceListener != null && prices.size() > 0) {
                    // The chosen entry's price goes through BigDecimalUtils and is reported as a
                    // double; with no prices, nothing is reported.
                    priceListener.onPriceSelected(BigDecimalUtils.toBigDecimal(prices.get(options1).getPrice()).doubleValue());
                }
            }
        }).setLayoutRes(R.layout.dialog_unit, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvUnit = (TextView) v.findViewById(R.id.tv_unit);
                tvUnit.setText(activity.getString(R.string.price));
                tvFinish.setText(activity.getString(R.string.ok));
                EditText etUnit = (EditText) v.findViewById(R.id.et_unit);
                unitLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                pickerContainer = (LinearLayout) v.findViewById(R.id.optionspicker);

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(true).setOutSideCancelable(false).build();
        // Set after build, so every dismissal, whether from finish, cancel or release(), runs
        // hideKeyboard().
        this.pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public void setListener(PriceSelectListener listener) {
        this.priceListener = listener;
    }

    public void setDecimalFormat(YCDecimalFormat ycDecimalFormat) {
        this.decimalFormat = ycDecimalFormat;
    }

    /**
     * A null list returns at once, leaving the old options and not showing the picker; an empty
     * list hides the options and still shows the dialog.
     */
    public void populate(List<ProdMultiPriceVOSubmit> prices, double price, boolean keepOddDecimal) {
        if (null == prices) {
            return;
        }
        this.prices.clear();

        if (prices.size() > 0) {
            pickerContainer.setVisibility(View.VISIBLE);
            // Copies references only, so the rewrite below also changes the objects the picker
            // shows and the caller's own elements.
            this.prices.addAll(prices);
        } else {
            pickerContainer.setVisibility(View.GONE);
        }
        //选中index

        pickerView.setPicker(this.prices);
        int index = 0;
        for (int i = 0; i < prices.size(); ++i) {
            ProdMultiPriceVOSubmit multiPrice = prices.get(i);
            // Null entries and entries without a price are skipped for both matching and
            // rewriting.
            if (null != multiPrice && null != multiPrice.getPrice()) {
                // Compares the given price with the formatted price parsed back to a double, by
                // exact equality. If the format yields "12.50", that entry matches 12.5. When
                // several entries match, the last one wins; with no match, the first entry is
                // chosen.
                if (price == Double.valueOf(decimalFormat.format(multiPrice.getPrice())).doubleValue()) {
                    index = i;
                }
                if (keepOddDecimal) {
                    multiPrice.setPrice(new BigDecimal(this.decimalFormat.format(multiPrice.getPrice())));
                }
            }
        }
        pickerView.setSelectOptions(index);
        // Only the list is offered; the unit row stays hidden.
        unitLayout.setVisibility(View.GONE);
        pickerView.show();
    }

    /**
     * Dismisses the picker first if it is showing, which also runs the keyboard hiding, then drops
     * the picker and activity references.
     */
    public void release() {
        if (null != this.pickerView) {
            if (this.pickerView.isShowing()) {
                this.pickerView.dismiss();
            }
            this.pickerView = null;
        }
        this.activity = null;
    }

    public interface PriceSelectListener {
        void onPriceSelected(double price);
    }
}
