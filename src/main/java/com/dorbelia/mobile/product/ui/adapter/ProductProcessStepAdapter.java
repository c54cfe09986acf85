/*
 * Draws each process step row: name, price with currency symbol, optional remark, and two icons
 * showing whether the step's type is assembling or processing. updateData swaps the backing list
 * and refreshes; rows recycle through a ButterKnife-bound ViewHolder kept in the view's tag.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * @Description: 产品工序列表界面适配器
 */

public class ProductProcessStepAdapter extends BaseListAdapter<ProdProcessStepVO> {

    ItemClickListener itemListener;

    public ProductProcessStepAdapter(Context activity, List<ProdProcessStepVO> orders) {
        super(activity, orders, 0);
    }

    public void updateData(List<ProdProcessStepVO> orders) {
        // Keeps the caller's list reference; the activity passes its dataList, so row positions
        // match its swipe-menu positions.
        this.items = orders;
        notifyDataSetChanged();
    }

    public void setItemListener(ItemClickListener l) {
        this.itemListener = l;
    }

    /**
     * Declares no methods; itemListener is stored but never read in this adapter.
     */
    public interface ItemClickListener {
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds only for new rows; recycled views reuse the holder stored in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_product_process, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (view instanceof ViewGroup) {
            // Applies the font on every bind, recycled views included.
            ViewUtils.applyFontToTree(context, (ViewGroup) view, "app");
        }
        ProdProcessStepVO stepVO = items.get(position);
        // A null entry leaves the row showing whatever the recycled view last held.
        if (stepVO != null) {
            if (!TextUtils.isEmpty(stepVO.getName())) {
                holder.tvName.setText(stepVO.getName());
            } else {
                // Cleared explicitly so a recycled row does not keep the previous step's name.
                holder.tvName.setText("");
            }
            holder.tvPrice.setPrecision(-1);
            holder.tvPrice.setMutilNumberFormat(true);
            // The symbol from CurrencyUtils is prepended to the formatted price.
            holder.tvPrice.setText(CurrencyUtils.getCurrencySymbol(context) + DecimalFormatUtil.formatSixDecimals(stepVO.getPrice()));
            if (TextUtils.isEmpty(stepVO.getRemark())) {
                holder.tvRemark.setVisibility(View.GONE);
            } else {
                holder.tvRemark.setVisibility(View.VISIBLE);
                // Newlines are removed without a space, so "cut\nedge" shows as "cutedge".
                if (stepVO.getRemark().contains("\n")) {
                    holder.tvRemark.setText(stepVO.getRemark().replace("\n", ""));
                }else {
                    holder.tvRemark.setText(stepVO.getRemark());
                }
            }
            //组装
            if (!TextUtils.isEmpty(stepVO.getProcessType()) && "assembling".equals(stepVO.getProcessType())) {
                holder.ivGroup.setBackgroundResource(R.mipmap.v26_icon_staff_select);
            } else {
                holder.ivGroup.setBackgroundResource(R.mipmap.stuff_unselected);
            }
            //加工
            if (!TextUtils.isEmpty(stepVO.getProcessType()) && "processing".equals(stepVO.getProcessType())) {
                holder.ivMachining.setBackgroundResource(R.mipmap.v26_icon_staff_select);
            } else {
                holder.ivMachining.setBackgroundResource(R.mipmap.stuff_unselected);
            }

        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_introduction)
        ThousandsTextView tvPrice;
        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.iv_machining)
        ImageView ivMachining;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
