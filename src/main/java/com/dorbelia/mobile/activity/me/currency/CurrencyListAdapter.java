/*
 * Binds each CurrencyEntity to one me_item_currency row, showing its currency name, code and
 * symbol, and sets the row's radio button from the entity's checked flag. Selection state lives in
 * the entities themselves; FragmentCurrency changes the flags and then calls notifyDataSetChanged.
 */
package com.dorbelia.mobile.activity.me.currency;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.entity.CurrencyEntity;

public class CurrencyListAdapter extends BaseQuickAdapter<CurrencyEntity, BaseViewHolder> {

    public CurrencyListAdapter(Context context) {
        super(R.layout.me_item_currency);
        // Registers the radio button so its clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.me_item_currency_checked);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CurrencyEntity item) {
        // These casts require the layout to use AppCompatTextView and RadioButton for these ids,
        // or binding throws ClassCastException.
        TextView currencyView = (AppCompatTextView) baseViewHolder.getView(R.id.me_item_currency_currency);
        TextView codeView = (AppCompatTextView) baseViewHolder.getView(R.id.me_item_currency_code);
        TextView symbolView = (AppCompatTextView) baseViewHolder.getView(R.id.me_item_currency_symbol);
        RadioButton checkedView = (RadioButton) baseViewHolder.getView(R.id.me_item_currency_checked);

        currencyView.setText(item.getCurrency());
        codeView.setText(item.getCode());
        symbolView.setText(item.getSymbol());
        // Both branches are needed because rows are recycled: a reused radio button must be
        // cleared when the new item is unchecked.
        if (item.isChecked()) {
            checkedView.setChecked(true);
        } else {
            checkedView.setChecked(false);
        }
    }
}
