/*
 * Lists a product's extra units in a ListView, each row showing an editable unit name, the main
 * unit's group name and the conversion rate. Empty names and non-positive rates show hint text in
 * the hint color. The two editable views share one click listener: getView tags each with a type
 * and position, and the listener parses the tag to route the tap.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdUnitVO;

import java.text.DecimalFormat;
import java.util.List;

public class UnitAdapter extends BaseAdapter {
    protected List<ProdUnitVO> units;
    protected Context context;
    protected OnUnitClickListener listener = null;
    /**
     * Shows up to four decimals without trailing zeros: 2.5 shows "2.5", 12.0 shows "12", 0.33333
     * shows "0.3333".
     */
    protected DecimalFormat rateFormat = new DecimalFormat("0.####");

    public UnitAdapter(Context context, List<ProdUnitVO> units) {
        this.context = context;
        this.units = units;
    }

    @Override
    public ProdUnitVO getItem(int position) {
        return units.get(position);
    }

    public void setListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with no parent, and the holder is cached in the tag so later
            // calls skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_unit, null);
            holder = new UnitViewHolder();
            holder.secondUnitLabel = (TextView) convertView.findViewById(R.id.tv_second_unit_label);
            holder.secondUnit = (TextView) convertView.findViewById(R.id.tv_second_unit);
            holder.mainUnit = (TextView) convertView.findViewById(R.id.tv_main_unit);
            holder.unitCount = (TextView) convertView.findViewById(R.id.tv_unit_count);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder) convertView.getTag();
        }

        ProdUnitVO unit = getItem(position);
        // One-based, so the first row's placeholder reads the hint text followed by 1, the second
        // by 2.
        int secondUnitCount = position + 1;

        holder.secondUnitLabel.setText(context.getResources().getString(R.string.me_unit_other_unit));
        // tag "type:position": 0 = unit name, 1 = conversion rate
        holder.secondUnit.setTag(0 + ":" + position);
        // Both branches set text and color, so a recycled row never keeps another unit's name
        // styling.
        if (TextUtils.isEmpty(unit.getName())) {
            holder.secondUnit.setText(context.getResources().getString(R.string.me_unit_input_other_unit) + secondUnitCount);
            holder.secondUnit.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        } else {
            holder.secondUnit.setText(unit.getName());
            holder.secondUnit.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        holder.secondUnit.setOnClickListener(clickListener);

        holder.mainUnit.setText(unit.getGroupName());

        holder.unitCount.setTag(1 + ":" + position);
        // A rate of zero or below counts as not yet entered.
        if (unit.getRate() > 0) {
            holder.unitCount.setText(rateFormat.format(unit.getRate()));
            holder.unitCount.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            // This overload takes a string resource id, not a number.
            holder.unitCount.setText(R.string.me_unit_chage_rate);
            holder.unitCount.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        }
        holder.unitCount.setOnClickListener(clickListener);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Instance field initializers run during construction, so this listener exists before getView
     * is first called.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }

            // The tag must be the "type:position" string set in getView; any type other than "0"
            // is treated as a rate tap.
            String tag = (String) v.getTag();
            String[] tags = tag.split(":");
            if ("0".equals(tags[0])) {
                listener.onUnitNameClick(v, Integer.parseInt(tags[1]));
            } else {
                listener.onRateClick(Integer.parseInt(tags[1]));
            }
        }
    };


    public class UnitViewHolder {
        TextView secondUnitLabel;
        TextView secondUnit;
        TextView mainUnit;
        TextView unitCount;
    }

    public interface OnUnitClickListener {
        void onUnitNameClick(View view, int position);

        void onRateClick(int position);
    }
}
