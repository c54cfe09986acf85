/*
 * Binds each WMSCargoVO to one goods row: thumbnail, check box, name, code, batch, warehouse,
 * stock quantity, unit and an optional consume label. Every labelled field is always shown. When
 * its value is empty, only the bare label text is written. The adapter only draws state. Clicks on
 * the image, the consume label and the check box are registered as child clicks and handled by the
 * item-child listener that the list controller sets.
 */
package com.dorbelia.mobile.wms.common.choose.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.wms.out.databinding.WmsOutStockDetailDataBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.text.DecimalFormat;

/**
 * 选择商品Adapter
 */
public class WmsChooseGoodsAdapter extends BaseQuickAdapter<WMSCargoVO, BaseViewHolder> {

    /**
     * The pattern has no grouping and up to six fraction digits, with trailing zeros dropped. So
     * 1500.25 prints as "1500.25" and 3.0 prints as "3". The result is then passed through
     * ThousandsFormatUtils.
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");
    /**
     * Read once, at construction. convert dereferences this owner's preferences and global
     * settings for every row, so those must be present.
     */
    private OwnerVO owner;
    /**
     * When true, the consume label is hidden on every row. The setter does not redraw anything, so
     * a change affects only rows bound after it.
     */
    private boolean hideConsume;

    public WmsChooseGoodsAdapter() {
        super(R.layout.wms_item_choose_goods);
        owner = OwnerVO.getOwnerVO();
        // The image, consume label and check box are reported as child clicks rather than
        // whole-item clicks.
        addChildClickViewIds(R.id.wms_item_choose_goods_img);
        addChildClickViewIds(R.id.wms_item_choose_goods_consume);
        addChildClickViewIds(R.id.wms_item_choose_goods_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, WMSCargoVO item) {
        // Loads the thumbnail with the noimage placeholder; the remaining arguments are passed as
        // they stand.
        ImageLoader.loadImage( (AppCompatImageView) helper
                .getView(R.id.wms_item_choose_goods_img), WmsOutStockDetailDataBinding.getThumbnailUrl(item),
                R.mipmap.noimage,false,true,true, 4);

        AppCompatCheckBox checkBox = helper.getView(R.id.wms_item_choose_goods_check);
        // The checked state comes from the item's own flag. A toggle must therefore change the
        // item and re-notify the row, as the controller does.
        checkBox.setChecked(item.isCheck());
        // With an empty description the name view is not written at all, whereas the other fields
        // fall back to their bare label.
        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.wms_item_choose_goods_name, item.getDescription());
        }
        if (!TextUtils.isEmpty(item.getCode())) {
            helper.setText(R.id.wms_item_choose_goods_number, String.format("%s%s", getContext().getString(R.string.goods_code), item.getCode()));
        } else {
            helper.setText(R.id.wms_item_choose_goods_number, String.format("%s", getContext().getString(R.string.goods_code)));
        }

        if (!TextUtils.isEmpty(item.getBatchNumber())) {
            helper.setText(R.id.wms_item_choose_goods_batch_number, String.format("%s%s", getContext().getString(R.string.pici_num), item.getBatchNumber()));
        } else {
            helper.setText(R.id.wms_item_choose_goods_batch_number, String.format("%s", getContext().getString(R.string.pici_num)));
        }

        if (!TextUtils.isEmpty(item.getWarehouseName())) {
            helper.setText(R.id.wms_item_choose_goods_warehouse, String.format("%s%s", getContext().getString(R.string.allot_ware_house_name), item.getWarehouseName()));
        } else {
            helper.setText(R.id.wms_item_choose_goods_warehouse, String.format("%s", getContext().getString(R.string.allot_ware_house_name)));
        }

        // The current quantity is first formatted with quantityFormat and then passed to
        // ThousandsFormatUtils. The global-setting flag selects -1 when true and -2 when false.
        helper.setText(R.id.wms_item_choose_goods_stock_quantity,
                String.format("%s%s", getContext().getString(R.string.stock_sum),
                        ThousandsFormatUtils.formatNumbersInText(getContext(),
                                quantityFormat.format(item.getCurrentQty()), owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()?-1:-2)));

        if (!TextUtils.isEmpty(item.getUnitName())) {
            helper.setText(R.id.wms_item_choose_goods_unit, String.format("%s%s", getContext().getString(R.string.unit_dot), item.getUnitName()));
        } else {
            helper.setText(R.id.wms_item_choose_goods_unit, String.format("%s", getContext().getString(R.string.unit_dot)));
        }

        // The %d format requires relatedOrderNum to be an integral value; when it is null, only
        // the label is shown.
        if (hideConsume) {
            helper.setVisible(R.id.wms_item_choose_goods_consume, false);
        } else {
            helper.setVisible(R.id.wms_item_choose_goods_consume, true);
            if (item.getRelatedOrderNum() != null) {
                helper.setText(R.id.wms_item_choose_goods_consume, String.format("%s%d", getContext().getString(R.string.expend_inventory), item.getRelatedOrderNum()));
            } else {
                helper.setText(R.id.wms_item_choose_goods_consume, String.format("%s", getContext().getString(R.string.expend_inventory)));
            }
        }
    }

    /**
     * Set by the list controller from its order-details flag.
     */
    public void setHideConsume(boolean hideConsume) {
        this.hideConsume = hideConsume;
    }
}
