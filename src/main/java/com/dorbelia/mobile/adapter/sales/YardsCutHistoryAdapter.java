/*
 * Lists the cut history of an order inventory line, one row per OrderInvDetailUseVO, showing cut
 * and usable quantities, order number and order date. The constructor stores the flags and then
 * builds the list of parallel units bound to expected quantity. When that list is non-empty, each
 * row shows quantities per parallel unit through ThousandsEntity blocks; otherwise it shows one
 * plain quantity each. The clickable flag and the listener, both fixed at construction, decide the
 * order number's colour and whether tapping it reports the row position.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class YardsCutHistoryAdapter extends BaseAdapter {

    public Context context;
    public List<OrderInvDetailUseVO> items = new ArrayList<>();
    /**
     * Up to six decimals, with trailing zeros dropped and no grouping: 2.50 gives "2.5" and 3.0
     * gives "3".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    public OrderProductFlags flags;
    /**
     * Filled once by initParallelUnits; an empty list makes every row fall back to single
     * quantities.
     */
    public List<ProdUnitExtVO> parallelUnits = new ArrayList<>();
    public boolean clickable;

    public YardsCutHistoryAdapter(Context context, List<OrderInvDetailUseVO> items, OrderProductFlags flags,boolean clickable, OnCutClickListener listener) {
        this.context = context;
        this.items = items;
        this.flags = flags;
        // flags must already be assigned at this point, because initParallelUnits reads it.
        initParallelUnits();
        this.clickable = clickable;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Walks the adapter's parallel units in their own order and, for each one, takes the first
     * entry in the row's list with the same unit id. It adds that entry's formatted usable
     * quantity followed by the unit's alias name. Units with id 0 and units absent from the row
     * add nothing, so a row with an empty list gives an empty entity.
     */
    public ThousandsEntity buildUsableEntity(OrderInvDetailUseVO vo) {
        ThousandsEntity blockEntity = new ThousandsEntity();
        String s;
        if (CollectionUtils.isNotEmpty(vo.getParallelUnitList())) {
            for (ProdUnitExtVO parUnitVO : parallelUnits) {
                for (OrderInvDetailUseParallelUnitVO parallelUnitQty : vo.getParallelUnitList()) {
                    if (0 != parUnitVO.getUnitId() && parUnitVO.getUnitId().equals(parallelUnitQty.getUnitId())) {
                        s = decimalFormat.format(parallelUnitQty.getUsableQty());
                        if (s == null) {
                            s = "0";
                        }
                        blockEntity.getSourceData().add(new ThousandsEntity.InnerTData(s, 1, false));
                        blockEntity.getSourceData().add(new ThousandsEntity.InnerTData(parUnitVO.getAliasName()));
                        break;
                    }
                }
            }
        }
        return blockEntity;
    }

    /**
     * Uses the same pairing as buildUsableEntity but with the cut quantity. For example, adapter
     * units A then B, with a row holding B at 1.5 and A at 2, yield 2 with A, then 1.5 with B.
     */
    public ThousandsEntity buildCutEntity(OrderInvDetailUseVO vo) {
        ThousandsEntity blockEntity = new ThousandsEntity();
        String s;
        if (CollectionUtils.isNotEmpty(vo.getParallelUnitList())) {
            for (ProdUnitExtVO parUnitVO : parallelUnits) {
                for (OrderInvDetailUseParallelUnitVO parallelUnitQty : vo.getParallelUnitList()) {
                    if (0 != parUnitVO.getUnitId() && parUnitVO.getUnitId().equals(parallelUnitQty.getUnitId())) {
                        s = decimalFormat.format(parallelUnitQty.getCutQty());
                        if (s == null) {
                            s = "0";
                        }
                        blockEntity.getSourceData().add(new ThousandsEntity.InnerTData(s, 1, false));
                        blockEntity.getSourceData().add(new ThousandsEntity.InnerTData(parUnitVO.getAliasName()));
                        break;
                    }
                }
            }
        }
        return blockEntity;
    }

    /**
     * No listener is attached when the adapter is not clickable or has no listener. Both are fixed
     * at construction, so a recycled row never carries a listener from an earlier clickable bind.
     */
    public void bindClickListener(YardsCutHolder2 holder, final int position) {
        if (clickable && listener != null) {
            holder.orderNumberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCutClick(position);
                }
            });
        }
    }

    public void initParallelUnits() {
        // Only units whose bind quantity is "expectedQty" are kept, and only when the flags enable
        // parallel units and list at least one.
        if (null != flags && flags.isParallUnitFlag() && null != flags.getParallUnitList() && !flags.getParallUnitList().isEmpty()) {
            for (ProdUnitExtVO parUnitVO : flags.getParallUnitList()) {
                if ("expectedQty".equals(parUnitVO.getBindQty())) {
                    parallelUnits.add(parUnitVO);
                }
            }

        }
    }

    public void bindItem(YardsCutHolder2 holder, int position) {
        OrderInvDetailUseVO vo = items.get(position);
        // Parallel unit mode passes the per-unit blocks to setThousandText; otherwise the row's
        // own cut and usable quantities go through decimalFormat.
        if (CollectionUtils.isNotEmpty(parallelUnits)) {
            holder.cutQtyView.setThousandText(buildCutEntity(vo));
            holder.inventoryQtyView.setThousandText(buildUsableEntity(vo));
        } else {
            holder.cutQtyView.setText(decimalFormat.format(vo.getCutQty()));
            holder.inventoryQtyView.setText(decimalFormat.format(vo.getUsableQty()));
        }

        holder.orderNumberView.setText(vo.getOrderNumber());
        // Clickable rows colour the order number color_00A6F5; the others use color_666666.
        if (clickable) {
            holder.orderNumberView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        } else {
            holder.orderNumberView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        holder.orderDateView.setText(DateUtils2.toDateString(vo.getOrderDate()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YardsCutHolder2 holder;
        View view;
        if (convertView == null) {
            holder = new YardsCutHolder2();
            // Passing parent with attach set to false lets the row use the parent's layout params
            // without being added to the parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_yards_cut_history, parent, false);
            holder.cutQtyView = (ThousandsTextView) view.findViewById(R.id.tv_item_cut_qty);
            holder.inventoryQtyView = (ThousandsTextView) view.findViewById(R.id.tv_item_inventory_qty);
            holder.orderNumberView = (TextView) view.findViewById(R.id.tv_item_order_number);
            holder.orderNumberLayout = (LinearLayout) view.findViewById(R.id.ll_order_number);
            holder.orderDateView = (TextView) view.findViewById(R.id.tv_item_order_date);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (YardsCutHolder2) view.getTag();
        }
        // Called on every bind, for fresh and recycled views alike, so each row shows its current
        // position's data and listener.
        bindItem(holder, position);
        bindClickListener(holder, position);
        return view;
    }

    class YardsCutHolder2 {
        public ThousandsTextView cutQtyView;
        public ThousandsTextView inventoryQtyView;
        public TextView orderNumberView;
        public LinearLayout orderNumberLayout;
        public TextView orderDateView;
    }

    OnCutClickListener listener;

    public interface OnCutClickListener {
        void onCutClick(int position);
    }
}
