/*
 * Binds outbound stock documents to the same row layout as the inbound list. It fills the check
 * state, the order code and a status from the "orderStockOut.status.v3" dictionary, then the
 * warehouse, creator, create time and last update time. Empty fields are shown as blanks.
 */
package com.dorbelia.mobile.wms.common.related.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dict.DictCache;
import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.component.factory.FactoryManager;

import java.util.HashMap;
import java.util.Map;

public class WmsRelatedOutAdapter extends BaseQuickAdapter<WmsOrderStockOutVO, BaseViewHolder> {

    /**
     * Overwritten in the constructor with the outbound status dictionary from DictCache.
     */
    private Map<String, DictVO> statusMap = new HashMap<>();

    public WmsRelatedOutAdapter() {
        super(R.layout.wms_item_related_in_out);
        // The checkbox and the name are click targets; the outbound list controller handles those
        // events.
        addChildClickViewIds(R.id.wms_item_related_in_out_check, R.id.wms_item_related_in_out_name);
        statusMap = FactoryManager.getInstance().getFactory(DictCache.class).getDictMap("orderStockOut.status.v3");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WmsOrderStockOutVO vo) {
        ((AppCompatCheckBox) baseViewHolder.getView(R.id.wms_item_related_in_out_check)).setChecked(vo.isCheck());
        // Uses the outbound number label; otherwise this row is filled the same way as in the
        // inbound adapter.
        baseViewHolder.setText(R.id.wms_item_related_in_out_name, String.format(baseViewHolder.itemView.getContext().getString(R.string.out_number_value), TextUtils.isEmpty(vo.getOrderCode()) ? "" : vo.getOrderCode()));
        // Status codes are matched as text keys; codes with no entry leave the status view as it
        // is.
        DictVO statusDict = statusMap.get(String.valueOf(vo.getOrderStatus()));
        if (statusDict != null)
            baseViewHolder.setText(R.id.wms_item_related_in_out_status, statusDict.getDescCN());
        baseViewHolder.setText(R.id.wms_item_related_in_out_warehouse,
                String.format(baseViewHolder.itemView.getContext().getString(R.string.wms_in_out_stock_warehouse),
                        TextUtils.isEmpty(vo.getWareHouseName()) ? "" : vo.getWareHouseName()));
        // The creator label uses the create-name string, where the inbound adapter uses the maker
        // string.
        baseViewHolder.setText(R.id.wms_item_related_in_out_author,
                String.format(baseViewHolder.itemView.getContext().getString(R.string.wms_in_out_stock_createname), TextUtils.isEmpty(vo.getCreateBy()) ? "" : vo.getCreateBy()));
        baseViewHolder.setText(R.id.wms_item_related_in_out_create_time, String.format(baseViewHolder.itemView.getContext().getString(R.string.wms_in_out_stock_createdate), TextUtils.isEmpty(vo.getCreateDate()) ? "" : vo.getCreateDate()));
        baseViewHolder.setText(R.id.wms_item_related_in_out_last_time, String.format(baseViewHolder.itemView.getContext().getString(R.string.last_working_time_value), !TextUtils.isEmpty(vo.getLastUpdateDate()) ? vo.getLastUpdateDate() : ""));
    }
}
