/*
 * Binds each DateEntity to one me_item_date_format row, showing its name and example text and
 * setting the radio button from the entity's checked flag, which FragmentDateFormat maintains.
 */
package com.dorbelia.mobile.activity.me.currency;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.entity.DateEntity;

public class DateFormatListAdapter extends BaseQuickAdapter<DateEntity, BaseViewHolder> {

    public DateFormatListAdapter(Context context) {
        super(R.layout.me_item_date_format);
        // Registers the radio button so its clicks go to the child-click listener set by
        // FragmentDateFormat.
        addChildClickViewIds(R.id.me_item_dateFormat_checked);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DateEntity item) {
        TextView nameView = (AppCompatTextView) baseViewHolder.getView(R.id.me_item_dateFormat_name);
        TextView exampleView = (AppCompatTextView) baseViewHolder.getView(R.id.me_item_dateFormat_example);
        RadioButton checkedView = (AppCompatRadioButton) baseViewHolder.getView(R.id.me_item_dateFormat_checked);

        nameView.setText(item.getName());
        exampleView.setText(item.getExample());
        // Setting the state from the flag on every bind also clears state left over on recycled
        // rows.
        checkedView.setChecked(item.isChecked());
    }
}
