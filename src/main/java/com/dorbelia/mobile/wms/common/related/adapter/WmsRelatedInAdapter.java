/*
 * Binds inbound stock documents to the shared related-document row layout. Each row shows a check
 * state, the order code, a status text from the cached "orderStockIn.status.v3" dictionary, and
 * the warehouse, maker, create time and last update time, each filled into a format string.
 */
package com.dorbelia.mobile.wms.common.related.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dict.DictCache;
import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.zalvania.base.bean.wms.in.WmsInStockVO;
import com.zalvania.base.component.factory.FactoryManager;

import java.util.HashMap;
import java.util.Map;

public class WmsRelatedInAdapter extends BaseQuickAdapter<WmsInStockVO, BaseViewHolder> {

    /**
     * Replaced in the constructor by the cached dictionary, so the empty map only stands until
     * then.
     */
    private Map<String, DictVO> statusMap = new HashMap<>();

    public WmsRelatedInAdapter() {
        super(R.layout.wms_item_related_in_out);
        // Registers the checkbox and the order name as child click targets, so the controller's
        // item-child listener gets taps on them.
        addChildClickViewIds(R.id.wms_item_related_in_out_check, R.id.wms_item_related_in_out_name);
        // Loaded once per adapter; later changes to the dictionary cache are not seen by this
        // adapter.
        statusMap = FactoryManager.getInstance().getFactory(DictCache.class).getDictMap("orderStockIn.status.v3");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WmsInStockVO vo) {
        ((AppCompatCheckBox) baseViewHolder.getView(R.id.wms_item_related_in_out_check)).setChecked(vo.isCheck());
        baseViewHolder.setText(R.id.wms_item_related_in_out_name, String.format(baseViewHolder.itemView.getContext().getString(R.string.in_number_value), TextUtils.isEmpty(vo.getOrderCode()) ? "" : vo.getOrderCode()));
        // The status code is looked up as text, so an order status of 2 is looked up under the key
        // "2".
        DictVO statusDict = statusMap.get(String.valueOf(vo.getOrderStatus()));
        // The status text is set only when the dictionary has an entry for the code.
        if (statusDict != null)
            baseViewHolder.setText(R.id.wms_item_related_in_out_status, statusDict.getDescCN());
        // Each empty or null field is passed to its format string as "", so the label text still
        // appears with no value.
        baseViewHolder.setText(R.id.wms_item_related_in_out_warehouse,
                String.format(baseViewHolder.itemView.getContext().getString(R.string.wms_in_out_stock_warehouse),
                        TextUtils.isEmpty(vo.getWareHouseName()) ? "" : vo.getWareHouseName()));
        baseViewHolder.setText(R.id.wms_item_related_in_out_author,
                String.format(baseViewHolder.itemView.getContext().getString(R.string.maker_value), TextUtils.isEmpty(vo.getCreateBy()) ? "" : vo.getCreateBy()));
        baseViewHolder.setText(R.id.wms_item_related_in_out_create_time, String.format(baseViewHolder.itemView.getContext().getString(R.string.wms_in_out_stock_createdate), TextUtils.isEmpty(vo.getCreateDate()) ? "" : vo.getCreateDate()));
        // The last update time uses the same empty-to-blank rule, written as a negated check.
        baseViewHolder.setText(R.id.wms_item_related_in_out_last_time, String.format(baseViewHolder.itemView.getContext().getString(R.string.last_working_time_value), !TextUtils.isEmpty(vo.getLastUpdateDate()) ? vo.getLastUpdateDate() : ""));
    }
}
