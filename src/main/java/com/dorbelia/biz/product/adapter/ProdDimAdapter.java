/*
 * Renders each product dimension as a list row and turns taps on its fields into callbacks keyed
 * by row position. getView inflates or reuses a row and then branches on the owner's parallel-unit
 * setting. With that setting on, the row's own fields go through bindRow only when colour or spec
 * is enabled, and the per-unit stock rows go to a nested ListView backed by ProdDimUnitAdapter.
 * With it off, bindRow runs and the single StockInfoViewHolder is filled from the dimension's own
 * quantities. Each clickable view carries a "code:position" string tag, which the shared
 * itemClickListener splits to pick the DimClickListener method and its argument.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * @desp 处理商品规格的
 */
public class ProdDimAdapter extends BaseAdapter {

    private Context context;
    private List<ProdDimVOSubmit> dimList;
    private boolean editable;
    /**
     * Null means taps do nothing, because itemClickListener returns before it dispatches anything.
     */
    private DimClickListener clickListener = null;
    /**
     * Shared by all rows, it prints at most six fraction digits and drops trailing zeros. For
     * example, 3.0 shows as "3" and 0.1234567 shows as "0.123457".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.######");
    /**
     * The owner is captured once in the constructor. Its business and item flags decide which
     * sections every row shows.
     */
    private OwnerVO owner;
    /**
     * Passed to each unit row or unit holder, and stays false until setShowInventory is called. It
     * only affects rows bound after the call.
     */
    private boolean showInventory;

    /**
     * The list is held by reference, not copied, so edits to it show after the host refreshes the
     * list. editable only governs whether the delete control of a named dimension can appear.
     */
    public ProdDimAdapter(Context context, List<ProdDimVOSubmit> dimList, boolean editable) {
        this.context = context;
        this.dimList = dimList;
        this.editable = editable;
        // HALF_UP replaces DecimalFormat's default HALF_EVEN when the seventh fraction digit is
        // cut off.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        owner = OwnerVO.getOwnerVO();
    }

    @Override
    public int getCount() {
        // A null list yields an empty view instead of throwing.
        return dimList == null ? 0 : dimList.size();
    }

    @Override
    public ProdDimVOSubmit getItem(int position) {
        // There is no bounds or null check here; callers pass positions below getCount.
        return dimList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DimViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_property_manager, null);
            viewHolder = new DimViewHolder();
            viewHolder.topLayout = convertView.findViewById(R.id.rl_dim_top);
            viewHolder.nameText = convertView.findViewById(R.id.tv_dim_name);
            viewHolder.nameContainer = convertView.findViewById(R.id.ll_dim_name_container);
            viewHolder.deleteButton = convertView.findViewById(R.id.iv_dim_del);
            viewHolder.everyBoxLayout = convertView.findViewById(R.id.rl_product_every_box);
            viewHolder.volumeLayout = convertView.findViewById(R.id.rl_product_volume);
            viewHolder.weightLayout = convertView.findViewById(R.id.rl_product_weight);
            viewHolder.outerSizeLayout = convertView.findViewById(R.id.rl_product_outer_size);
            viewHolder.lengthEdit = convertView.findViewById(R.id.long_edit);
            viewHolder.widthEdit = convertView.findViewById(R.id.width_edit);
            viewHolder.heightEdit = convertView.findViewById(R.id.height_edit);
            viewHolder.volumeText = convertView.findViewById(R.id.tv_volume);
            viewHolder.everyBoxEdit = convertView.findViewById(R.id.tv_every_box);
            viewHolder.everyBoxLabel = convertView.findViewById(R.id.tv_product_every_box);
            viewHolder.weightText = convertView.findViewById(R.id.tv_product_weight);
            viewHolder.weightLabel = convertView.findViewById(R.id.tv_product_weight_label);
            viewHolder.unitList = convertView.findViewById(R.id.lv_more_unit_inventory);
            viewHolder.unitHolder = new StockInfoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DimViewHolder) convertView.getTag();
        }
        // These settings are applied on every bind, not only at inflation, so new and recycled
        // rows end up configured alike.
        viewHolder.volumeText.setPrecision(-1);
        viewHolder.weightText.setPrecision(-1);

        viewHolder.lengthEdit.setPrecision(-1);
        viewHolder.widthEdit.setPrecision(-1);
        viewHolder.heightEdit.setPrecision(-1);

        viewHolder.everyBoxEdit.setMutilNumberFormat(true);
        viewHolder.everyBoxEdit.setPrecision(-1);

        //获得当前产品规格
        ProdDimVOSubmit dimVOSubmit = dimList.get(position);
        // A null entry leaves the row exactly as it was inflated or last bound.
        if (dimVOSubmit != null) {
            // Parallel-unit mode: stock figures come per unit from the nested list instead of from
            // the row's own holder.
            if (owner.getOwnerBizVO().isParallUnitFlag()) {
                if (owner.getOwnerItemVO().isColorFlag() || owner.getOwnerItemVO().isSpecFlag()) {
                    bindRow(position, viewHolder, dimVOSubmit);
                } else {
                    // With neither colour nor spec enabled, all five dimension sections are hidden
                    // and the row shows only its unit list.
                    viewHolder.nameContainer.setVisibility(View.GONE);
                    viewHolder.everyBoxLayout.setVisibility(View.GONE);
                    viewHolder.volumeLayout.setVisibility(View.GONE);
                    viewHolder.weightLayout.setVisibility(View.GONE);
                    viewHolder.outerSizeLayout.setVisibility(View.GONE);
                }

                // The row's own stock holder is told to hide its rows, so stock figures appear
                // only in the nested list.
                viewHolder.unitHolder.hideAllRows();
                viewHolder.unitList.setVisibility(View.VISIBLE);
                // A fresh unit adapter is built on each bind. It gets this row's position so unit
                // callbacks can report which dimension they belong to.
                ProdDimUnitAdapter dimUnitAdapter = new ProdDimUnitAdapter(context, position, dimVOSubmit, showInventory);
                dimUnitAdapter.setClickListener(clickListener);
                dimUnitAdapter.setPosition(position);
                viewHolder.unitList.setAdapter(dimUnitAdapter);
            } else {
                // Single-unit mode: the dimension fields and one set of stock fields share the
                // row.
                bindRow(position, viewHolder, dimVOSubmit);

                //标准单位
                viewHolder.unitHolder.bind(context, position, owner, showInventory, clickListener);
                viewHolder.unitHolder.setPosition(position);

                // These figures come from the dimension itself rather than from a warehouse
                // record, formatted with this adapter's decimalFormat.
                viewHolder.unitHolder.inventoryWarningView.setText(decimalFormat.format(dimVOSubmit.getWarnMinQty()));
                viewHolder.unitHolder.initialStockView.setText(decimalFormat.format(dimVOSubmit.getInitQty()));
                viewHolder.unitHolder.fineCodeBatchView.setText(decimalFormat.format(dimVOSubmit.getInitPieceQty()));
                viewHolder.unitHolder.stockLimitHighView.setText(decimalFormat.format(dimVOSubmit.getWarnMaxQty()));
                viewHolder.unitHolder.stockLimitLowView.setText(decimalFormat.format(dimVOSubmit.getWarnMinQty()));
            }
        }

        return convertView;
    }

    /**
     * Fills the dimension part of one row. Visibility of the name, size or volume, weight and
     * per-box sections follows the owner's item flags, and each shown section gets a tagged click
     * handler. Tag codes are 0 for delete, 3, 4 and 5 for length, width and height, 6 for volume,
     * 7 for per-box and 31 for weight.
     */
    private void bindRow(final int position, DimViewHolder viewHolder, ProdDimVOSubmit dimVOSubmit) {
        String weightLabel;
        // The delete control shows only when editing and the dimension has a spec or a colour. For
        // example, an editable adapter with spec "L" and an empty colour shows it, while a
        // non-editable adapter never does.
        if (editable && (!TextUtils.isEmpty(dimVOSubmit.getSpec()) || !TextUtils.isEmpty(dimVOSubmit.getColor()))) {
            viewHolder.nameContainer.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setTag("0:" + position);
            viewHolder.deleteButton.setOnClickListener(itemClickListener);
        } else {
            viewHolder.nameContainer.setVisibility(View.GONE);
        }

        // Without owner item settings, every section keeps its layout default and only the name
        // and numeric texts below are filled.
        if (owner != null && owner.getOwnerItemVO() != null) {
            //尺寸
            if (owner.getOwnerItemVO().isMeasFlag() && !TextUtils.isEmpty(owner.getOwnerItemVO().getMeasType())) {
                // A measurement type of "size" shows the three dimension fields. Any other
                // non-empty type shows the single volume field instead.
                if ("size".equals(owner.getOwnerItemVO().getMeasType())) {
                    viewHolder.outerSizeLayout.setVisibility(View.VISIBLE);
                    viewHolder.lengthEdit.setTag("3:" + position);
                    viewHolder.lengthEdit.setOnClickListener(itemClickListener);
                    viewHolder.widthEdit.setTag("4:" + position);
                    viewHolder.widthEdit.setOnClickListener(itemClickListener);
                    viewHolder.heightEdit.setTag("5:" + position);
                    viewHolder.heightEdit.setOnClickListener(itemClickListener);
                } else {
                    viewHolder.volumeLayout.setVisibility(View.VISIBLE);
                    viewHolder.volumeLayout.setTag("6:" + position);
                    viewHolder.volumeLayout.setOnClickListener(itemClickListener);
                }
            }

            //重量
            if (owner.getOwnerItemVO().isWeightFlag()) {
                viewHolder.weightLayout.setVisibility(View.VISIBLE);
                viewHolder.weightLayout.setTag("31:" + position);
                viewHolder.weightLayout.setOnClickListener(itemClickListener);

                // A weight unit of "kg" appends "(kg)" to the weight string; an empty unit appends
                // nothing.
                String unitStr = TextUtils.isEmpty(owner.getOwnerItemVO().getWeightUnit()) ? "" : "(" + owner.getOwnerItemVO().getWeightUnit() + ")";
                weightLabel = context.getString(R.string.weight) + unitStr;
                viewHolder.weightLabel.setText(weightLabel);
            } else {
                viewHolder.weightLayout.setVisibility(View.GONE);
            }

            //每箱数量
            if (owner.getOwnerItemVO().isBoxFlag()) {
                String everyBox = context.getString(R.string.every_boxsum);
                // The custom per-box name replaces the default label only when the custom flag is
                // set and the name is non-empty. The hint is then the hint string followed by that
                // label.
                if (owner.getOwnerItemVO().isBoxCustFlag()) {
                    if (!TextUtils.isEmpty(owner.getOwnerItemVO().getDetailNameCn())) {
                        everyBox = owner.getOwnerItemVO().getDetailNameCn();
                    } else {
                        everyBox = context.getString(R.string.every_boxsum);
                    }

                }
                viewHolder.everyBoxLabel.setText(everyBox);
                viewHolder.everyBoxEdit.setHint(context.getString(R.string.hint_yards_every_cut) + everyBox);
                viewHolder.everyBoxLayout.setVisibility(View.VISIBLE);
                viewHolder.everyBoxLayout.setTag("7:" + position);
                viewHolder.everyBoxLayout.setOnClickListener(itemClickListener);
            }
        }

        // Name building: spec "L" with formatted colour text "Red" gives "L-Red". With only one of
        // the two present, the name is that one alone, and with neither it is empty.
        String spec = TextUtils.isEmpty(dimVOSubmit.getSpec()) ? "" : dimVOSubmit.getSpec();
        String dim = "";
        if (!TextUtils.isEmpty(dimVOSubmit.getColor())) {
            dim = DimColorFormatter.getDimColorText(dimVOSubmit);
        }

        String name;
        if (!TextUtils.isEmpty(spec) && !TextUtils.isEmpty(dim)) {
            name = spec + "-" + dim;
        } else {
            name = spec + dim;
        }
        viewHolder.nameText.setText(name);

        // getProdDimBox is read without a null check, so every dimension reaching this point must
        // carry a box object. Weight uses DecimalFormatUtil, while volume and per-box use
        // decimalFormat.
        viewHolder.weightText.setText(DecimalFormatUtil.formatSixDecimals(dimVOSubmit.getProdDimBox().getWeight()));
        viewHolder.volumeText.setText(decimalFormat.format(BigDecimalUtils.toBigDecimal(dimVOSubmit.getProdDimBox().getVolume())));
        viewHolder.everyBoxEdit.setText(decimalFormat.format(BigDecimalUtils.toBigDecimal(dimVOSubmit.getProdDimBox().getEachCarton())));

        // A null length, width or height clears its field explicitly, so a recycled row never
        // keeps a previous dimension's size.
        if (dimVOSubmit.getProdDimBox().getLength() == null) {
            viewHolder.lengthEdit.setText("");
        } else {
            viewHolder.lengthEdit.setText(decimalFormat.format(BigDecimalUtils.toBigDecimal(dimVOSubmit.getProdDimBox().getLength())));
        }
        if (dimVOSubmit.getProdDimBox().getWidth() == null) {
            viewHolder.widthEdit.setText("");
        } else {
            viewHolder.widthEdit.setText(decimalFormat.format(BigDecimalUtils.toBigDecimal(dimVOSubmit.getProdDimBox().getWidth())));
        }
        if (dimVOSubmit.getProdDimBox().getHeight() == null) {
            viewHolder.heightEdit.setText("");
        } else {
            viewHolder.heightEdit.setText(decimalFormat.format(BigDecimalUtils.toBigDecimal(dimVOSubmit.getProdDimBox().getHeight())));
        }
    }

    /**
     * Shared by every tagged view in this adapter. The tag "7:3" splits into code 7 and position 3
     * and calls onEveryBoxClick(3); codes without a case are ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every view using this listener must carry a String tag of the form code:position,
            // since the tag is cast and split before any check.
            String tag = (String) v.getTag();
            String[] tags = tag.split(":");
            if (null == clickListener) {
                return;
            }
            int vid = Integer.parseInt(tags[0]);
            switch (vid) {
                case 0:// 规格
                    clickListener.onDimDelete(Integer.parseInt((tags[1])));
                    break;
                case 3://产品 长
                    clickListener.onLengthClick(Integer.parseInt(tags[1]));
                    break;
                case 4://产品 宽
                    clickListener.onWidthClick(Integer.parseInt(tags[1]));
                    break;
                case 5://产品 高
                    clickListener.onHeightClick(Integer.parseInt(tags[1]));
                    break;
                case 6:// 体积
                    clickListener.onVolumeClick(Integer.parseInt(tags[1]));
                    break;
                case 7:// 每箱
                    clickListener.onEveryBoxClick(Integer.parseInt(tags[1]));
                    break;
                case 31://重量
                    clickListener.onWeightClick(Integer.parseInt(tags[1]));
                    break;

            }
        }
    };

    public void setShowInventory(boolean showInventory) {
        this.showInventory = showInventory;
    }

    public void setClickListener(DimClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The host implements these callbacks. Row-level methods receive the dimension position parsed
     * from the tag, and the unit methods are not called here but are handed on to
     * ProdDimUnitAdapter and StockInfoViewHolder.
     */
    public interface DimClickListener {

        public void onDimDelete(int dimPosition);

        public void onUnitEdit(int position, int unitPosition);

        public void onUnitSelect(int position, int unitPosition);

        public void onUnitInventoryEdit(int position, int unitPosition, int inventoryType);

        public void onUnitPriceEdit(int position, int unitPosition, int priceType);

        public void onUnitRemove(int position, int unitPosition);

        public void onVolumeClick(int position);

        public void onEveryBoxClick(int position);

        public void onLengthClick(int position);

        public void onWidthClick(int position);

        public void onHeightClick(int position);

        public void onWeightClick(int position);

    }

    /**
     * Caches one row's views and is stored as the row's tag, so findViewById runs only when a row
     * is first inflated.
     */
    public class DimViewHolder {
        RelativeLayout topLayout;
        RelativeLayout nameContainer;
        TextView nameText;
        ImageView deleteButton;
        RelativeLayout everyBoxLayout;
        RelativeLayout volumeLayout;
        RelativeLayout weightLayout;
        LinearLayout outerSizeLayout;
        ThousandsTextView volumeText;
        ThousandsTextView lengthEdit;
        ThousandsTextView widthEdit;
        ThousandsTextView heightEdit;
        ThousandsTextView everyBoxEdit;
        TextView everyBoxLabel;
        ThousandsTextView weightText;
        TextView weightLabel;
        ListView unitList;
        StockInfoViewHolder unitHolder;
    }

}
