/*
 * Binds InventoryDisableVO items into row_product rows through StockSimpleColumnHolder. Each row
 * shows a combined product, spec and color name and a quantity, and swiping is turned off. The
 * name cell stores its adapter position as a tag and sends taps through this adapter's own onClick
 * to an optional DisableItemChildClickListener. The page properties set on the adapter are handed
 * to the holder on every convert call, before it renders.
 */
package com.dorbelia.pad.module.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.prod.InventoryDisableVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.holder.StockSimpleColumnHolder;
import com.zalvania.base.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class InventoryDisableAdapter extends BaseQuickAdapter<InventoryDisableVO, StockSimpleColumnHolder> implements View.OnClickListener {

    /**
     * Null until setClickListener is called, and taps are ignored while it is null.
     */
    InventoryDisableAdapter.DisableItemChildClickListener clickListener;
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();
    private Context context;

    public InventoryDisableAdapter(Context context) {
        super(R.layout.row_product);
        this.context = context;
    }

    /**
     * Joins the non-empty parts, putting a hyphen before spec and color. For example "Shirt", "",
     * "Red" gives "Shirt-Red", while an empty product name with spec "L" gives "-L". A null item
     * gives "".
     */
    private String getDisplayName(InventoryDisableVO vo) {
        if (vo == null) {
            return "";
        }
        String prodName = TextUtils.isEmpty(vo.getProdName()) ? "" : vo.getProdName();
        String specName = TextUtils.isEmpty(vo.getSpecName()) ? "" : "-" + vo.getSpecName();
        String colorName = TextUtils.isEmpty(vo.getColorName()) ? "" : "-" + vo.getColorName();
        return prodName + specName + colorName;
    }

    @Override
    protected void convert(StockSimpleColumnHolder holder, InventoryDisableVO item) {
        //动态显示页面配置项
        holder.setPageProperties(pageProperties);
        holder.render();
        ((SwipeItemLayout) holder.getView(R.id.swipeitemlayout)).setSwipeEnable(false);
        AppCompatTextView tvProdName = holder.itemView.findViewById(R.id.tv_sort_name);
        if (tvProdName != null) {
            // The position is saved at bind time so onClick can find the row again; onClick reads
            // it back with an int cast.
            tvProdName.setTag(R.id.tag_position, holder.getAdapterPosition());
            tvProdName.setOnClickListener(this);
            tvProdName.setText(getDisplayName(item));
            tvProdName.setTextColor(context.getResources().getColor(R.color.charcoal_12a7eb));

        }
        AppCompatTextView tvQty = holder.itemView.findViewById(R.id.tv_sort_qty);
        if (tvQty != null) {
            String showQty = item.getShowQty();
            if (!TextUtils.isEmpty(showQty)) {
                tvQty.setText(item.getShowQty());
            }
        }

    }

    @Override
    protected StockSimpleColumnHolder createBaseViewHolder(View view) {
        return new StockSimpleColumnHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Only taps on the name cell are forwarded; any other id falls through and does
            // nothing.
            switch (v.getId()) {
                case R.id.tv_sort_name:
                    clickListener.onItemChildClick(this, v, (int) v.getTag(R.id.tag_position));
                    break;
            }
        }
    }

    public void setClickListener(DisableItemChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference; rows use the new list from their next convert call.
     */
    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }

    public interface DisableItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View v, int position);
    }
}
