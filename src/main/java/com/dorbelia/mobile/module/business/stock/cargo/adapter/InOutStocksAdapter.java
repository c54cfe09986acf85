/*
 * Renders one row per stock-in or stock-out order using item_in_out_stocks. The direction is fixed
 * at construction: it chooses which order-type and status dictionaries are loaded from DictCache
 * and which fields convert writes. convert looks up the item's numeric codes as string keys in
 * those maps and fills the row with their getDescCN text, hiding the status view when no entry
 * matches.
 */
package com.dorbelia.mobile.module.business.stock.cargo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dict.DictCache;
import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.dorbelia.mobile.module.business.stock.cargo.vo.OrderStockInOutVOForXS;
import com.zalvania.base.component.factory.FactoryManager;
import com.zalvania.base.widget.utils.DateUtils2;

import java.util.HashMap;
import java.util.Map;

public class InOutStocksAdapter extends BaseQuickAdapter<OrderStockInOutVOForXS, BaseViewHolder> {
    /**
     * Both maps start empty and are replaced in the constructor by the dictionary for the chosen
     * direction; their keys are codes in string form.
     */
    private Map<String, DictVO> orderTypeDict = new HashMap<>();
    private Map<String, DictVO> statusDict = new HashMap<>();
    private boolean isInbound;

    public InOutStocksAdapter(boolean isInbound) {
        super(R.layout.item_in_out_stocks);

        this.isInbound = isInbound;
        // Inbound uses the in order-type and stock-in status dictionaries and outbound uses the
        // out ones, so one adapter instance never mixes directions.
        this.orderTypeDict = FactoryManager.getInstance().getFactory(DictCache.class).getDictMap(isInbound? "extOrder.xsOrderType.in" : "extOrder.xsOrderType.out");
        this.statusDict = FactoryManager.getInstance().getFactory(DictCache.class).getDictMap(isInbound? "orderStockIn.status.v3" : "orderStockOut.status.v3");
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderStockInOutVOForXS item) {
        // The code is turned into its string form, e.g. type 5 becomes key "5"; an unknown code
        // clears the text.
        DictVO orderType = orderTypeDict.get(String.valueOf(item.getOrderType()));
        if (orderType != null) {
            // Example: description Purchase with order code PO1 shows "Purchase(PO1)"; with an
            // empty code only "Purchase" is shown.
            holder.setText(R.id.txv_orderType, orderType.getDescCN() + (!TextUtils.isEmpty(item.getOrderCode()) ? ("(" + item.getOrderCode() +")") : ""));
        } else {
            holder.setText(R.id.txv_orderType, "");
        }

        DictVO status = statusDict.get(String.valueOf(item.getOrderStatus()));
        if (status != null){
            holder.setText(R.id.txv_orderStatus, status.getDescCN());
            holder.setGone(R.id.txv_orderStatus, false);
        }else{
            holder.setGone(R.id.txv_orderStatus, true);
        }

        if(isInbound){
            // Each line fills one format-string resource with its value, using an empty string
            // when the value is empty so the label still appears. Inbound rows show arrival date,
            // create date and maker across the three title lines.
            holder.setText(R.id.txv_name, String.format(getContext().getString(R.string.wms_in_out_stock_warehouse), TextUtils.isEmpty(item.getWareHouseName()) ? "" : item.getWareHouseName()));
            holder.setText(R.id.txv_orderNumber, String.format(getContext().getString(R.string.wms_in_out_stock_business), TextUtils.isEmpty(item.getOrderNumber()) ? "" : item.getOrderNumber()));
            holder.setText(R.id.txv_title1, String.format(getContext().getString(R.string.wms_in_out_stock_date), TextUtils.isEmpty(item.getArrivalDate()) ? "" : item.getArrivalDate()));
            holder.setText(R.id.txv_title2, String.format(getContext().getString(R.string.wms_in_out_stock_createdate), TextUtils.isEmpty(item.getCreateDate()) ? "" : item.getCreateDate()));
            holder.setText(R.id.txv_title3, String.format(getContext().getString(R.string.maker_value), !TextUtils.isEmpty(item.getCreateBy()) ? item.getCreateBy() : ""));
        }else{
            holder.setText(R.id.txv_name, String.format(getContext().getString(R.string.wms_in_out_stock_warehouse), TextUtils.isEmpty(item.getWareHouseName()) ? "" : item.getWareHouseName()));
            holder.setText(R.id.txv_orderNumber, String.format(getContext().getString(R.string.wms_in_out_stock_business), TextUtils.isEmpty(item.getOrderNumber()) ? "" : item.getOrderNumber()));
            // An empty planned finish date shows "-"; otherwise the string is reformatted with
            // DateUtils2.dateFormat. This line is built by concatenation with a colon rather than
            // from a format string.
            String planFinishDate = TextUtils.isEmpty(item.getPlanFinishDate()) ? "-" : DateUtils2.formatDateString(item.getPlanFinishDate(), DateUtils2.dateFormat);
            holder.setText(R.id.txv_title1, getContext().getString(R.string.tip_expected_date) + ":" + planFinishDate);
            holder.setText(R.id.txv_title2, String.format(getContext().getString(R.string.maker_value), !TextUtils.isEmpty(item.getCreateBy()) ? item.getCreateBy() : ""));
            // Outbound rows use only two title lines, so the third is hidden.
            holder.setGone(R.id.txv_title3, true);
            // The icon shows only when the cheap flag is exactly 1; any other value hides it.
            if(item.getCheapFlag() == 1) {
                holder.setGone(R.id.img_icon,false);
            }else{
                holder.setGone(R.id.img_icon,true);
            }
        }
    }
}
