/*
 * Holds the views of a stock-information section and routes taps on its rows to a
 * ProdDimAdapter.DimClickListener. bind greys out or enables the initial-stock row and decides
 * whether the batch row shows, using the owner's yards, shelf-life and serial-number settings. It
 * also shows the upper and lower limit rows according to the inventory-warning settings. Each
 * tappable row carries a colon-separated string tag: the category, then the position, then in some
 * cases a mode code. One shared click listener splits that tag and calls the matching listener
 * method. The first argument to every listener call is the position from setPosition, while the
 * position inside the tags is the one passed to bind.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ThousandsTextView;

/**
 * 库存
 */
public class StockInfoViewHolder {
    RelativeLayout stockRow; // 期初库存
    RelativeLayout batchRow; // 批次
    RelativeLayout warnRow; // 存货预警
    RelativeLayout stockLimitHighRow; // 库存上限
    RelativeLayout stockLimitLowRow; // 库存下限
    TextView initialStockLabel; // 商品期初库存标题
    ThousandsTextView initialStockView; // 商品期初库存
    ImageView initialStockArrow;
    TextView salePriceLabel;
    ImageView fineCodeBatchArrow;
    TextView fineCodeBatchTitle;
    ThousandsTextView fineCodeBatchView;
    ThousandsTextView inventoryWarningView; // 存货预警

    TextView stockLimitHighLabel; // 库存上限
    ThousandsTextView stockLimitHighView;
    TextView stockLimitLowLabel; // 库存下限
    ThousandsTextView stockLimitLowView;

    RelativeLayout unitContainer; // 单位栏目容器
    TextView dimNameView; // 规格栏目的维度名

    /**
     * Defaults to 0 until setPosition is called; it is independent of the position written into
     * the tags by bind.
     */
    private int position; // 规格在列表中的位置
    /**
     * Replaced on every bind; while it is null, taps are ignored after the tag is split.
     */
    ProdDimAdapter.DimClickListener listener;

    public StockInfoViewHolder(View root) {
        dimNameView = (TextView) root.findViewById(R.id.tv_dim_name);
        unitContainer = (RelativeLayout) root.findViewById(R.id.rl_unit_container);
        initialStockView = (ThousandsTextView) root.findViewById(R.id.tv_initial_stock);
        inventoryWarningView = (ThousandsTextView) root.findViewById(R.id.tv_inventory_warning);
        initialStockLabel = (TextView) root.findViewById(R.id.tv_initial_stock_label);
        batchRow = (RelativeLayout) root.findViewById(R.id.rl_batch);
        initialStockArrow = root.findViewById(R.id.tv_initial_stock_arrow);
        fineCodeBatchView = root.findViewById(R.id.tv_product_fine_code_batch);
        fineCodeBatchArrow = root.findViewById(R.id.tv_product_fine_code_batch_arrow);
        stockRow = (RelativeLayout) root.findViewById(R.id.rl_stock);
        warnRow = (RelativeLayout) root.findViewById(R.id.rl_warn);
        stockLimitHighRow = (RelativeLayout) root.findViewById(R.id.rl_stock_limit_high);
        stockLimitLowRow = (RelativeLayout) root.findViewById(R.id.rl_stock_limit_low);
        stockLimitHighView = (ThousandsTextView) root.findViewById(R.id.et_stock_limit_high);
        stockLimitLowView = (ThousandsTextView) root.findViewById(R.id.et_stock_limit_low);
        fineCodeBatchTitle = root.findViewById(R.id.tv_product_fine_code_batch_title);
        salePriceLabel = root.findViewById(R.id.tv_product_sale_price_label);
        stockLimitLowLabel = root.findViewById(R.id.tv_stock_limit_low_label);
        stockLimitHighLabel = root.findViewById(R.id.tv_stock_limit_high_label);

        fineCodeBatchView.setPrecision(-1);
        fineCodeBatchView.setMutilNumberFormat(true);
        initialStockView.setPrecision(-1);
        inventoryWarningView.setPrecision(-1);
        stockLimitLowView.setPrecision(-1);
        stockLimitHighView.setPrecision(-1);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 标签格式: 类别:位置[:模式]
            String attr = (String) v.getTag();
            // A tag of "1:3:21" gives category 1, tag position 3 and mode 21, which calls
            // onUnitPriceEdit(position, 3, 21). Tags for categories 2, 9 and 10 have only two
            // parts, so only categories 1 and 8 read attrs[2].
            String[] attrs = attr.split(":");
            if (listener == null) return;
            int category = Integer.parseInt(attrs[0]);
            // Category 1 is the stock row, 2 the warning row, 8 the batch row, 9 the upper-limit
            // row and 10 the lower-limit row; any other category does nothing.
            switch (category) {
                case 1: // 期初库存
                    listener.onUnitPriceEdit(position, Integer.parseInt(attrs[1]), Integer.parseInt(attrs[2]));
                    break;
                case 2: // 存货预警
                    listener.onUnitEdit(position, Integer.parseInt(attrs[1]));
                    break;
                case 8: // 批次
                    listener.onUnitInventoryEdit(position, Integer.parseInt(attrs[1]), Integer.parseInt(attrs[2]));
                    break;
                case 9: // 库存上限
                    listener.onUnitRemove(position, Integer.parseInt(attrs[1]));
                    break;
                case 10: // 库存下限
                    listener.onUnitSelect(position, Integer.parseInt(attrs[1]));
                    break;
                default:
            }
        }
    };

    /**
     * 绑定库存信息栏目
     */
    public void bind(Context context, int position, OwnerVO ownerVO, boolean showInitialStockRow, ProdDimAdapter.DimClickListener listener) {
        this.listener = listener;
        // When the initial stock is editable, the parallel-unit flag chooses grey (666666) or dark
        // (333333) text. When it is not editable, the label and value use the addressee color,
        // lose focus and enabled state, and the stock row loses its click listener.
        boolean parallUnitFlag = ownerVO.getOwnerBizVO().isParallUnitFlag();
        if (showInitialStockRow) { // 期初库存可编辑
            initialStockLabel.setTextColor(context.getResources().getColor(parallUnitFlag ? R.color.color_666666 : R.color.color_333333));
            initialStockView.setTextColor(context.getResources().getColor(parallUnitFlag ? R.color.color_666666 : R.color.color_333333));
            initialStockView.setFocusable(true);
            initialStockView.setFocusableInTouchMode(true);
            initialStockView.setEnabled(true);
            // Only the editable case wires the stock-row click, but the stock row's tag is still
            // set below in both cases.
            stockRow.setOnClickListener(clickListener);
        } else {
            initialStockLabel.setTextColor(context.getResources().getColor(R.color.addressee));
            initialStockView.setTextColor(context.getResources().getColor(R.color.addressee));
            initialStockView.setFocusable(false);
            initialStockView.setFocusableInTouchMode(false);
            initialStockView.setEnabled(false);
            stockRow.setOnClickListener(null);
        }

        //只有细码/批次启用时，才显示批次行
        if (null != ownerVO && null != ownerVO.getOwnerItemVO()) {
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                batchRow.setVisibility(View.VISIBLE);
                if ("detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())) { // 细码/批次模式为明细，箭头显示
                    fineCodeBatchArrow.setVisibility(View.VISIBLE);
                    initialStockArrow.setVisibility(View.VISIBLE);
                    batchRow.setTag("8:" + position + ":" + 21); // 去设置批次
                    stockRow.setTag("1:" + position + ":" + 21); // 去设置期初库存
                } else {
                    fineCodeBatchArrow.setVisibility(View.GONE);
                    initialStockArrow.setVisibility(View.GONE);
                    batchRow.setTag("8:" + position + ":" + 22); // 去设置批次
                    stockRow.setTag("1:" + position + ":" + 22); // 去设置期初库存
                }
            } else if (ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
                batchRow.setVisibility(View.GONE);
                initialStockArrow.setVisibility(View.VISIBLE);
                stockRow.setTag("1:" + position + ":" + 41); // 有效期管理启用
            } else if (ownerVO.getOwnerBizVO().isSnManagerFlag()) {
                batchRow.setVisibility(View.GONE);
                initialStockArrow.setVisibility(View.VISIBLE);
                stockRow.setTag("1:" + position + ":" + 31); // 序列号管理启用
            } else { // 不显示批次行
                batchRow.setVisibility(View.GONE);
                fineCodeBatchArrow.setVisibility(View.GONE);
                initialStockArrow.setVisibility(View.GONE);
                batchRow.setTag("8:" + position + ":" + 20); // 去设置批次
                stockRow.setTag("1:" + position + ":" + 20); // 去设置期初库存
            }
        } else {
            // When the item settings are missing, only the stock row's tag is set (mode 20), and
            // the batch row's visibility and tag are left as they were.
            stockRow.setTag("1:" + position + ":" + 20);
        }

        // 存货预警存在控制
        if (null != ownerVO && null != ownerVO.getOwnerBizVO() && ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                && ownerVO.getOwnerBizVO().getInventoryWarningVO() != null) {
            stockLimitHighRow.setVisibility(ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag() ? View.VISIBLE : View.GONE); // 库存上限
            stockLimitLowRow.setVisibility(ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag() ? View.VISIBLE : View.GONE); // 库存下限
        } else { // 都不显示
            stockLimitHighRow.setVisibility(View.GONE);
            stockLimitLowRow.setVisibility(View.GONE);
        }



        // The warning row is always tappable; bind never changes its visibility.
        warnRow.setTag("2:" + position);
        warnRow.setOnClickListener(clickListener);

        // The batch row gets the listener even when it is hidden.
        batchRow.setOnClickListener(clickListener);

        stockLimitHighRow.setOnClickListener(clickListener);
        stockLimitHighRow.setTag("9:" + position);

        stockLimitLowRow.setOnClickListener(clickListener);
        stockLimitLowRow.setTag("10:" + position);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * bind later restores the batch and limit rows from the settings, but never makes stockRow or
     * warnRow visible again.
     */
    public void hideAllRows() {
        batchRow.setVisibility(View.GONE);
        stockRow.setVisibility(View.GONE);
        stockLimitHighRow.setVisibility(View.GONE);
        stockLimitLowRow.setVisibility(View.GONE);
        warnRow.setVisibility(View.GONE);
    }
}
