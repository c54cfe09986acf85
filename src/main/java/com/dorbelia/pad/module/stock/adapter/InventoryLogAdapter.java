/*
 * Binds stock-flow log rows: time, in or out quantity, remaining quantity, average cost, a
 * clickable event/order text and creator. Quantity text comes from the detail list through
 * InventoryTextFormatter when the log's parallel type is 1, and from the log's own quantity and
 * unit name otherwise. A piece count suffix is appended when the owner's business settings enable
 * the yards flag. The micro-operator flag, read once from the owner settings in the constructor,
 * decides whether numbers in the text go through thousands formatting. Clicks on the event text
 * are passed to the registered listener with the bind-time position.
 */
package com.dorbelia.pad.module.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.prod.InventoryLogDetailVO;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.holder.StockFlowColumnHolder;
import com.dorbelia.pad.module.stock.conts.StockConts;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InventoryLogAdapter extends BaseQuickAdapter<InventoryLogVO, StockFlowColumnHolder> implements View.OnClickListener {


    /**
     * Fixed for the adapter's lifetime; changing the global setting later does not affect an
     * existing adapter.
     */
    private boolean showMicroOperator;
    private Context context;

    private List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList = new ArrayList<>();
    OnLogItemChildClickListener onItemChildClickListener;

    /**
     * At least one integer digit and up to six fractional digits with trailing zeros dropped: 3.0
     * gives "3", 12.50 gives "12.5", and 1.23456789 is rounded to "1.234568".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    private OwnerVO owner;

    public InventoryLogAdapter(Context context) {
        super(R.layout.item_list_inventory_log_content);
        this.context = context;
        owner = OwnerVO.getOwnerVO();
        showMicroOperator = owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    private String getStr(String source) {
        // Without the flag the text passes through unchanged.
        return showMicroOperator ? ThousandsFormatUtils.formatNumbersInText(context, source, -1) : source;
    }

    @Override
    protected void convert(StockFlowColumnHolder holder, InventoryLogVO item) {
        holder.setPageProperties(pagePropertyList);
        holder.render();

        SwipeItemLayout swipeItemLayout = holder.getView(R.id.swipe_layout);
        swipeItemLayout.setSwipeEnable(false);

        String showEventType = TextUtils.isEmpty(item.getShowEventType()) ? "" : item.getShowEventType();
        String ioType = "";
        if (!TextUtils.isEmpty(item.getIoType())) {
            ioType = item.getIoType();
        }


        String createByName = "";
        createByName += TextUtils.isEmpty(item.getCreateByName()) ? "" : item.getCreateByName();

        String eventDate = TextUtils.isEmpty(item.getEventDate()) ? "" : item.getEventDate();

        String orderNumber = "";
        if (!TextUtils.isEmpty(item.getOrderNumber())) {
            orderNumber = item.getOrderNumber();
        }
        // The dash is added only for a non-empty order number, so "Sale" with "SO001" shows
        // "Sale-SO001" and without an order number just "Sale".
        if (!TextUtils.isEmpty(orderNumber)) {
            orderNumber = "-" + orderNumber;
        }

        AppCompatTextView layout_stock_flow_time = holder.itemView.findViewById(R.id.layout_stock_flow_time);
        if (layout_stock_flow_time != null) {
            // A missing event date is passed on as an empty string.
            layout_stock_flow_time.setText(DateUtils2.toDateTimeString(eventDate));
        }

        TextView layout_stock_flow_in_qty = holder.itemView.findViewById(R.id.layout_stock_flow_in_qty);
        TextView layout_stock_flow_out_qty = holder.itemView.findViewById(R.id.layout_stock_flow_out_qty);
        // Any other ioType, including empty, clears both quantity cells.
        if ("in".equals(ioType)) {
            // 入库类型
            if (layout_stock_flow_in_qty != null) {
                // Both quantity cells are written on every bind so a recycled row never keeps the
                // other direction's value.
                layout_stock_flow_in_qty.setText(getQtyText(item));
            }
            if (layout_stock_flow_out_qty != null) {
                layout_stock_flow_out_qty.setText(null);
            }

        } else if ("out".equals(ioType)) {
            // 出库类型
            if (layout_stock_flow_out_qty != null) {
                layout_stock_flow_out_qty.setText(getQtyText(item));
            }
            if (layout_stock_flow_in_qty != null) {
                layout_stock_flow_in_qty.setText(null);
            }

        } else {
            if (layout_stock_flow_in_qty != null) {
                layout_stock_flow_in_qty.setText(null);
            }
            if (layout_stock_flow_out_qty != null) {
                layout_stock_flow_out_qty.setText(null);
            }
        }


        TextView layout_stock_flow_remain_qty = holder.itemView.findViewById(R.id.layout_stock_flow_remain_qty);
        if (layout_stock_flow_remain_qty != null) {
            layout_stock_flow_remain_qty.setText(getStockQtyText(item));
        }

        TextView layout_stock_flow_cost = holder.itemView.findViewById(R.id.layout_stock_flow_cost);
        if (layout_stock_flow_cost != null) {
            layout_stock_flow_cost.setText(item.getShowStockAvgCost());
        }

        TextView layout_stock_flow_content = holder.itemView.findViewById(R.id.layout_stock_flow_content);
        if (layout_stock_flow_content != null) {
            layout_stock_flow_content.setTag(R.id.tag_object, holder.getAdapterPosition());
            layout_stock_flow_content.setOnClickListener(this);
            // Event type and order number are concatenated here; either may be empty.
            layout_stock_flow_content.setText(showEventType + orderNumber);

            String orderType = item.getOrderType();
            if (!TextUtils.isEmpty(orderType)) {
                // A listed order type is shown in blue as a link; any other type, or none, falls
                // back to the default dark text colour so recycled rows are reset.
                if (Arrays.asList(StockConts.billTypes).contains(orderType)) {
                    layout_stock_flow_content.setTextColor(context.getResources().getColor(R.color.color_1772FF));
                } else {
                    layout_stock_flow_content.setTextColor(context.getResources().getColor(R.color.color_222222));
                }
            } else {
                layout_stock_flow_content.setTextColor(context.getResources().getColor(R.color.color_222222));
            }

        }

        TextView layout_stock_flow_creator = holder.itemView.findViewById(R.id.layout_stock_flow_creator);
        if (layout_stock_flow_creator != null) {
            layout_stock_flow_creator.setText(createByName);
        }

    }


    @Override
    protected StockFlowColumnHolder createBaseViewHolder(View view) {
        return new StockFlowColumnHolder(view);
    }

    public String getQtyText(InventoryLogVO inventoryLogVO) {
        if (inventoryLogVO == null) return "";
        String qtyText;

        double pieceQty = inventoryLogVO.getPieceQty();
        List<InventoryLogDetailVO> inventoryLogDetailVOList = inventoryLogVO.getInventoryLogDetailVOList();
        // Parallel type 1 builds text from every detail line with the quantity type; the
        // micro-operator branch renders the same entity as spanned text and keeps only its plain
        // string.
        if (inventoryLogVO.getParallelType().intValue() == 1) {
            if (showMicroOperator) {
                ThousandsEntity thousandsEntity = InventoryTextFormatter.logQtyEntity(inventoryLogDetailVOList, InventoryTextFormatter.qtyType);
                qtyText = ThousandsFormatUtils.toSpannedText(context, thousandsEntity).toString();
            } else {
                qtyText = InventoryTextFormatter.formatLogQty(inventoryLogDetailVOList, InventoryTextFormatter.qtyType);
            }
        } else {
            // 不启用
            String showUnitName = "";
            // Converting through String.valueOf keeps the decimal digits as Double.toString shows
            // them before formatting, e.g. qty 12.5 with unit "m" gives "12.5 m"; with no unit
            // name the text ends in a space.
            qtyText = getStr(decimalFormat.format(new BigDecimal(String.valueOf(inventoryLogVO.getQty()))));
            qtyText += " " + (!TextUtils.isEmpty(inventoryLogVO.getShowUnitName()) ? inventoryLogVO.getShowUnitName() : showUnitName);
        }
        if (owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isYardsFlag()) {
            // With the yards flag on, pieceQty 3.0 appends "(3", the bolt string and ")" to the
            // quantity.
            qtyText += "(" + getStr(decimalFormat.format(new BigDecimal(String.valueOf(pieceQty)))) + context.getString(R.string.string_bolt) + ")";
        }
        return qtyText;
    }


    public String getStockQtyText(InventoryLogVO inventoryLogVO) {
        if (inventoryLogVO == null) return "";
        String stockQtyText;
        List<InventoryLogDetailVO> inventoryLogDetailVOList = inventoryLogVO.getInventoryLogDetailVOList();
        // Mirrors getQtyText but with the remaining-quantity type for parallel logs.
        if (inventoryLogVO.getParallelType().intValue() == 1) {
            if (showMicroOperator) {
                ThousandsEntity thousandsEntity = InventoryTextFormatter.logQtyEntity(inventoryLogDetailVOList, InventoryTextFormatter.remainType);
                stockQtyText = ThousandsFormatUtils.toSpannedText(context, thousandsEntity).toString();
            } else {
                stockQtyText = InventoryTextFormatter.formatLogQty(inventoryLogDetailVOList, InventoryTextFormatter.remainType);
            }
        } else {
            if (inventoryLogVO.getStockQty() == null) {
                // A missing stock quantity shows "--".
                stockQtyText = "--";
            } else {
                stockQtyText = inventoryLogVO.getShowStockQty();
            }
        }
        double stockPieceQty = inventoryLogVO.getStockPieceQty();
        // The piece suffix is skipped whenever the text is exactly "--", whichever branch produced
        // it.
        if (!"--".equals(stockQtyText)) {
            if (owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isYardsFlag()) {
                stockQtyText += "(" + getStr(decimalFormat.format(new BigDecimal(String.valueOf(stockPieceQty)))) + context.getString(R.string.string_bolt) + ")";
            }
        }
        return stockQtyText;
    }

    public interface OnLogItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemChildClickListener(OnLogItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = 0;
        // Only the event text view registers this listener in convert, so that is the one id
        // handled; the position is the tag stored there at bind time.
        switch (view.getId()) {
            case R.id.layout_stock_flow_content:
                if (onItemChildClickListener != null) {
                    adapterPosition = (int) view.getTag(R.id.tag_object);
                    onItemChildClickListener.onItemChildClick(InventoryLogAdapter.this, view, adapterPosition);
                }
                break;
        }
    }

    /**
     * Kept by reference and passed to each holder on the next bind.
     */
    public void setPagePropertyList(List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList) {
        this.pagePropertyList = pagePropertyList;
    }
}
