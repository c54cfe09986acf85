/*
 * Offers a picker of grounding modes, showing labels while keeping a parallel list of values. The
 * constructor reads the owner's product-type flag from PrintDataManager. show() adds the classify
 * option first when that flag is set, then the single-product option, and builds the picker over
 * the labels. Choosing an entry passes its label and value to the listener. setSelected() and
 * setCancelable() both use the picker, so show() must come first.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroundingDialog {
    private Activity activity;
    private OptionsPickerView pickerView;
    private GroundingSelectListener listener;
    /**
     * Parallel to values: index i of one belongs to index i of the other.
     */
    private List<String> labels;
    private List<String> values;
    private boolean classifyEnabled;

    public PermissionGroundingDialog() {
        this.initLists();

        // The flag is read once here, so later changes to the owner's info do not affect this
        // instance.
        this.classifyEnabled = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isProductTypeFlag();
    }

    private void initLists () {
        this.labels = new ArrayList<>();
        this.values = new ArrayList<>();
    }

    public void show(Activity activity) {
        this.activity = activity;

        // With the flag set, labels hold [classify, product] and values hold
        // ["classificationByProduct", "singleProduct"]; without it, only the product option is
        // present, at index 0.
        if (this.classifyEnabled) {
            this.labels.add(activity.getResources().getString(R.string.cloud_permission_grounding_by_classify));
            this.values.add("classificationByProduct");
        }
        this.labels.add(activity.getResources().getString(R.string.cloud_permission_grounding_by_product));
        this.values.add("singleProduct");

        this.pickerView = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    // options1 indexes both lists, so the label and value always come from the
                    // same option.
                    listener.onSelected(labels.get(options1), values.get(options1));
                }
            }
        }).isDialog(false).setLayoutRes(R.layout.picker_view_hour, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);
                TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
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
        }).build();

        this.pickerView.setTitleText("");

        this.pickerView.setPicker(this.labels);
    }

    /**
     * Matches the argument against the labels, not the values, and selects the first match; with
     * no match the selection is left unchanged.
     */
    public void setSelected(String value) {
        for (int i = 0; i < this.labels.size(); ++i) {
            if (this.labels.get(i).equals(value)) {
                this.pickerView.setSelectOptions(i);
                break;
            }
        }
    }

    public void setListener(GroundingSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Despite its name, this displays the picker, passing true to show().
     */
    public void setCancelable() {
        this.pickerView.show(true);
    }

    public interface GroundingSelectListener {
        void onSelected(String label, String value);
    }
}
