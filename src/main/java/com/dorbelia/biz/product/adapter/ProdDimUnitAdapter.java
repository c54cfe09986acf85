/*
 * Lists the stock units of one product dimension inside that dimension's row, one
 * StockInfoViewHolder per unit. Each unit row takes its figures from the unit's warehouse record,
 * except the fine-code batch quantity, which comes from the parent dimension. Taps go to the same
 * DimClickListener as the outer list, with the outer row position attached.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdWarehouseVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.util.List;

public class ProdDimUnitAdapter extends BaseAdapter {

    private Context context;
    private ProdDimVOSubmit dim;
    private boolean showInventory;
    private OwnerVO owner;
    private List<ProdDimensionUnitVOSubmit> unitList;
    private ProdDimAdapter.DimClickListener clickListener;
    /**
     * This is the outer dimension row's position, not a unit index, and it is what unit rows
     * report through setPosition.
     */
    private int position;

    public ProdDimUnitAdapter(Context context, int position, ProdDimVOSubmit dim, boolean showInventory) {
        this.context = context;
        this.position = position;
        this.dim = dim;
        // The unit list is read once and held, so dim must be non-null at construction.
        this.unitList = dim.getProdDimUnitList();
        this.showInventory = showInventory;
        owner = OwnerVO.getOwnerVO();
    }

    @Override
    public int getCount() {
        return unitList == null ? 0 : unitList.size();
    }

    @Override
    public ProdDimensionUnitVOSubmit getItem(int position) {
        return unitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so the ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StockInfoViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.prod_property_item_unit_inventory, null);
            viewHolder = new StockInfoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StockInfoViewHolder) convertView.getTag();
        }

        // An empty list or a null entry leaves the reused view unchanged.
        if (!unitList.isEmpty() && unitList.get(position) != null) {
            // The unit index goes to bind and the outer row position to setPosition, so callbacks
            // can name both the dimension and the unit.
            viewHolder.bind(context, position, owner, showInventory, clickListener);
            viewHolder.setPosition(this.position);

            ProdDimensionUnitVOSubmit dimensionUnitVO = getItem(position);
            ProdWarehouseVO inventoryVO = dimensionUnitVO.getWarehouseVO();
            if (inventoryVO != null) {
                // With no unit name the label is hidden. A unit name of "box" shows the unit_dot
                // string followed by "box".
                if (TextUtils.isEmpty(inventoryVO.getUnitName())) {
                    viewHolder.unitContainer.setVisibility(View.GONE);
                } else {
                    viewHolder.unitContainer.setVisibility(View.VISIBLE);
                    viewHolder.dimNameView.setText(context.getResources().getString(R.string.unit_dot) + inventoryVO.getUnitName());
                }

                // When neither colour nor spec is enabled, the outer row hides its dimension
                // sections and these labels are raised to 14sp in a darker colour.
                if (!OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag() && !OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag()) {
                    viewHolder.fineCodeBatchTitle.setTextSize(14);
                    viewHolder.salePriceLabel.setTextSize(14);
                    viewHolder.stockLimitLowLabel.setTextSize(14);
                    viewHolder.stockLimitHighLabel.setTextSize(14);
                    viewHolder.initialStockLabel.setTextSize(14);

                    viewHolder.fineCodeBatchTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                    viewHolder.salePriceLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
                    viewHolder.stockLimitLowLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
                    viewHolder.stockLimitHighLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
                    viewHolder.initialStockLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
                }

                // These figures use DecimalFormatUtil rather than the outer adapter's
                // decimalFormat.
                viewHolder.inventoryWarningView.setText(DecimalFormatUtil.formatSixDecimals(inventoryVO.getWarnMinQty()));
                viewHolder.initialStockView.setText(DecimalFormatUtil.formatSixDecimals(inventoryVO.getInitQty()));
                viewHolder.stockLimitHighView.setText(DecimalFormatUtil.formatSixDecimals(inventoryVO.getWarnMaxQty()));
                viewHolder.stockLimitLowView.setText(DecimalFormatUtil.formatSixDecimals(inventoryVO.getWarnMinQty()));
                if (dim != null) {
                    viewHolder.fineCodeBatchView.setText(DecimalFormatUtil.formatSixDecimals(dim.getInitPieceQty()));
                }
            } else {
                // Without a warehouse record every field is blanked, so a recycled row shows no
                // stale figures.
                viewHolder.unitContainer.setVisibility(View.GONE);
                viewHolder.dimNameView.setText("");
                viewHolder.inventoryWarningView.setText("");
                viewHolder.initialStockView.setText("");
                viewHolder.stockLimitHighView.setText("");
                viewHolder.stockLimitLowView.setText("");
                viewHolder.fineCodeBatchView.setText("");
            }
        }

        return convertView;
    }

    public void setClickListener(ProdDimAdapter.DimClickListener dimClickListener) {
        this.clickListener = dimClickListener;
    }

    /**
     * Replaces the position given to the constructor; ProdDimAdapter sets it to the same value.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
