/*
 * Renders a SelectDateItemModel row as a SlideDateSelectView and wires its click. The click either
 * hands the date picker to the model's own listener or presets the picker with the start and end
 * dates the view holds.
 */
package com.zalvania.base.view.slidefilterview;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectDateItemModel;
import com.zalvania.base.view.slideview.SlideDateSelectView;

public class DateFilterItemProvider extends BaseFilterItemProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value SlideFilterAdapter.getItemType returns for the "DateFilter" key.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.slide_filter_item_date;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        final SelectDateItemModel model = (SelectDateItemModel)item;
        final SlideDateSelectView dateSelectView = holder.findView(R.id.slide_filter_item_date);
        // Registers the view as the model's date listener on every bind, so a recycled view is
        // linked again to the model it now shows.
        model.setDateSelectListener(dateSelectView);
        dateSelectView.bindModel(model.getName(), model.getHint(), model.getDatePickerBuilder(), model, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bigkoo.pickerview.e.c_2 pickerView = (com.bigkoo.pickerview.e.c_2) dateSelectView.getPickerView();
                SlideDateSelectView.MzDatePickerOps ops = dateSelectView.getMzDatePickerOps();

                pickerView.getDialog();
                pickerView.getDialogContainerLayout();
                // A model-supplied listener takes over completely. Only when the model has none
                // does the picker receive the dates stored in the view's MzDatePickerOps.
                if (model.getOnClickListener() != null) {
                    model.getOnClickListener().onClick(v, pickerView);
                } else {
                    pickerView.setDates(ops.startDate, ops.endDate);
                }

            }
        });

    }
}
