/*
 * Supplies spec choices for an AdapterView, one row per ProdSpecVOSubmit inflated from
 * item_spec_spinner. Each row shows either the spec's raw name or the label DimColorFormatter
 * builds from the owner's color flags, and is highlighted when the spec is locally selected. Row
 * clicks pass the adapter, its raw-name mode and the clicked spec to an optional
 * OnSpecClickListener; the spec list is held by reference and exposed through getSpecs.
 */
package com.dorbelia.pad.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.pad.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.List;

public class ProductSpecAdapter extends BaseAdapter {

    private OnSpecClickListener listener;

    private Context context;

    private List<ProdSpecVOSubmit> specs;

    private boolean useRawName;

    /**
     * Owner flags are read once in the constructor and passed to DimColorFormatter; later owner
     * changes reach only a new adapter.
     */
    private boolean contrastNoFlag;
    private boolean colorFlag;

    public ProductSpecAdapter(Context context, List<ProdSpecVOSubmit> specs, boolean useRawName) {
        this.context = context;
        this.useRawName = useRawName;
        this.specs = specs;

        colorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();//颜色
        contrastNoFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();

    }

    public List<ProdSpecVOSubmit> getSpecs() {
        return specs;
    }

    public void setOnSpecClickListener(OnSpecClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int i) {
        return specs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SpecViewHolder holder;
        View view;
        // A recycled view carries its SpecViewHolder as its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new SpecViewHolder();
            view = LayoutInflater.from(context).inflate(com.dorbelia.pad.R.layout.item_spec_spinner, null);
            holder.container = view.findViewById(com.dorbelia.pad.R.id.container);
            holder.nameView = view.findViewById(com.dorbelia.pad.R.id.name_tv);
            view.setTag(holder);
        } else {
            holder = (SpecViewHolder) convertView.getTag();
            view = convertView;
        }
        ProdSpecVOSubmit spec = specs.get(i);
        if (useRawName) {
            holder.nameView.setText(spec.getName());
        } else {
            holder.nameView.setText(DimColorFormatter.getSpecDisplayName(spec,colorFlag,contrastNoFlag));
        }

        // Both branches set background and text color, so a recycled row never keeps the previous
        // spec's highlight.
        if (spec.getLocalSelected()) {
            holder.nameView.setBackgroundResource(com.dorbelia.pad.R.drawable.shape_solid_primary_radius);
            holder.nameView.setTextColor(context.getResources().getColor(com.dorbelia.pad.R.color.white));
        } else {
            holder.nameView.setBackgroundResource(com.dorbelia.pad.R.drawable.shape_spec_spinner_item_bg);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The click listener is replaced on every getView, so it always captures the spec now
        // shown in this row; a null listener makes clicks do nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSpecClick(ProductSpecAdapter.this, useRawName, spec);
                }
            }
        });
        return view;
    }

    class SpecViewHolder {
        RelativeLayout container;
        TextView nameView;
    }

    public interface OnSpecClickListener {
        void onSpecClick(ProductSpecAdapter adapter, boolean useRawName, ProdSpecVOSubmit spec);
    }
}
