/*
 * Builds the ListView rows for a product's dimensions. Each row has a spec and color title and one
 * block per usable unit, listing the initial stock, an optional unit label and the sale prices.
 * Two owner settings are read once in the constructor: showMicro sets how stock numbers are
 * grouped, and parallUnit decides where the stock figure comes from, how the unit is labeled and
 * whether the unit entry moves to the front. getView reuses recycled rows through a ViewHolder
 * kept in the view tag, and it clears the old blocks before adding new ones.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProdStoreDimAdapter extends BaseAdapter {

    private Context context;
    private List<ProdDimVOSubmit> items;
    /**
     * Chooses the thousands flag passed to the stock entry.
     */
    boolean showMicro;
    /**
     * Name of the base unit, used as the suffix of conversion rates for other units.
     */
    String unitName;
    boolean parallUnit;

    /**
     * Reads the owner settings only here, so changes made later do not reach an adapter that
     * already exists.
     */
    public ProdStoreDimAdapter(Context context, List<ProdDimVOSubmit> items, String unitName) {
        this.context = context;
        this.items = items;
        this.unitName = unitName;
        showMicro = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        parallUnit = OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public ProdDimVOSubmit getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 交换两个元素
     *
     * @param list   列表
     * @param oldPos 需要交换的位置
     * @param newPos 交换到的位置
     */
    public static void swap(List<?> list, int oldPos, int newPos) {
        List<Object> data = (List<Object>) list;
        // The inner set puts the old value at newPos and returns what was there, and the outer set
        // stores that value at oldPos. Example: [a, b] with swap(0, 1) sets index 1 to a and
        // returns b, then sets index 0 to b, giving [b, a].
        data.set(oldPos, data.set(newPos, data.get(oldPos)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProdStoreDimAdapter.ViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses its
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prod_store_dim, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProdDimVOSubmit item = getItem(position);
        if (item != null) {

            // Spec "L" with a color gives "L-" plus the formatted color text, spec alone gives
            // "L", color alone gives the color text. With neither, the title is hidden.
            String dimText = "";

            if(!TextUtils.isEmpty(item.getSpec()) && !TextUtils.isEmpty(item.getColor())){
                dimText = item.getSpec() + "-" + DimColorFormatter.getDimColorText(item);
            }else if(!TextUtils.isEmpty(item.getSpec())){
                dimText = item.getSpec();
            }else if(!TextUtils.isEmpty(item.getColor())){
                dimText =  DimColorFormatter.getDimColorText(item);
            }

            if(TextUtils.isEmpty(dimText)){
                holder.tvDimName.setVisibility(View.GONE);
            }else {
                holder.tvDimName.setVisibility(View.VISIBLE);
                holder.tvDimName.setText(dimText);
            }

            // Recycled rows still hold the blocks of their earlier item, so they are removed
            // first.
            holder.fillLayoutContent.removeAllViews();
            if(!CollectionUtils.isListNullOrEmpty(item.getProdDimUnitList())){
                for(int i=0; i<item.getProdDimUnitList().size(); i++){
                    ProdDimensionUnitVOSubmit prodDimensionUnitVOSubmit = item.getProdDimUnitList().get(i);
                    // A unit is shown when it has no name or is flagged available. When parallel
                    // units are on, the stock comes from that unit's warehouse; otherwise it comes
                    // from the dimension item.
                    if (prodDimensionUnitVOSubmit != null && (TextUtils.isEmpty(prodDimensionUnitVOSubmit.getName()) || prodDimensionUnitVOSubmit.getDimUnitAvailable())) {

                        // 开启平行单位后 期初库存使用单位的 未开启时用商品SKU的
                        String returnQty = parallUnit ?
                                DecimalFormatUtil.formatSixDecimals(BigDecimalUtils.toDecimal(prodDimensionUnitVOSubmit.getWarehouseVO().getInitQty())) :
                                DecimalFormatUtil.formatSixDecimals(item.getInitQty());

                        // Entry order is stock first, then the unit label, then one entry per sale
                        // price.
                        List<ViewItemModel> modelList = new ArrayList<>();

                        ViewItemModel wmsItem = new ViewItemModel();
                        wmsItem.setTextSize(13);
                        wmsItem.setFillText(context.getString(R.string.init_stock) + ":" + returnQty);
                        wmsItem.setThousandsFlag(showMicro ? -1 : -2);
                        modelList.add(wmsItem);

                        // 开启平行单位后 不论是否开启启用单位，都展示该字段
                        if (!TextUtils.isEmpty(prodDimensionUnitVOSubmit.getName())
                                && (parallUnit || (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()))) {
                            // A unit label is added only for a named unit, and only when parallel
                            // units or the owner's unit flag is on.
                            ViewItemModel unitItem = new ViewItemModel();
                            unitItem.setTextSize(13);

                            StringBuilder unitBuilder = new StringBuilder();
                            unitBuilder.append(context.getString(R.string.unit_dot));
                            // Under parallel units the label gets two spaces after the prefix and
                            // never shows a rate.
                            if (parallUnit) {
                                unitBuilder.append("  ");
                            }

                            unitBuilder.append(prodDimensionUnitVOSubmit.getName());

                            // 开启平行单位后，不展示换算比率
                            if (!parallUnit && !TextUtils.isEmpty(unitName)) {
                                // A unit other than the base unit that has a rate gets two spaces,
                                // "(", the formatted rate, the base unit name and ")" appended,
                                // e.g. a box unit with rate 12 and base unit pcs.
                                if (!prodDimensionUnitVOSubmit.getName().equals(unitName)) {
                                    if (prodDimensionUnitVOSubmit.getRate() != null) {
                                        unitBuilder.append("  (");
                                        unitBuilder.append(BigDecimalUtils.formatNumberText(String.valueOf(prodDimensionUnitVOSubmit.getRate())));
                                        unitBuilder.append(unitName);
                                        unitBuilder.append(")");
                                    }
                                }
                            }
                            unitItem.setFillText(unitBuilder.toString());
                            modelList.add(unitItem);
                        }

                        // 加载价格条款
                        if (!CollectionUtils.isListNullOrEmpty(prodDimensionUnitVOSubmit.getProdSalePriceVOList())) {
                            // Each price reads as its show name, a colon, the fullwidth currency
                            // sign U+FFE5 and the price with up to six decimals.
                            for (ProdMultiPriceVOSubmit submit : prodDimensionUnitVOSubmit.getProdSalePriceVOList()) {
                                ViewItemModel pricePurItem = new ViewItemModel();
                                pricePurItem.setTextSize(13);
                                pricePurItem.setFillText(submit.getShowName() + ":\uffe5" + DecimalFormatUtil.formatSixDecimals(submit.getPrice()));
                                modelList.add(pricePurItem);
                            }
                        }

                        // 开启平行单位后 单位排在首位
                        if (parallUnit && !TextUtils.isEmpty(prodDimensionUnitVOSubmit.getName()) && modelList.size() > 1) {
                            // Moves entry 1, the unit entry, to the front. Without a unit entry
                            // the order is left as is.
                            swap(modelList, 0, 1);
                        }

                        // Each unit gets its own fill layout, with 4dp padding above and 8dp
                        // below.
                        CustomFillLayout fillLayout = new CustomFillLayout(context);
                        fillLayout.setPadding(0, DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 8));
                        fillLayout.setItems(modelList, "app");
                        holder.fillLayoutContent.addView(fillLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // A 2px divider follows each block.
                        View line = new View(context);
                        line.setBackgroundColor(context.getResources().getColor(R.color.list_lines));
                        holder.fillLayoutContent.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 2);
                    }
                }
                // Drops the last child, which is always a divider, so lines sit only between
                // blocks. Two units give block, line, block, line, and the final line is removed.
                // With no blocks, nothing is removed.
                if (holder.fillLayoutContent.getChildCount() > 0) {
                    holder.fillLayoutContent.removeViewAt(holder.fillLayoutContent.getChildCount() - 1);
                }

            }
        }
        return convertView;
    }

    /**
     * Holds the title view and the container that receives the unit blocks.
     */
    class ViewHolder {
        @BindView(R.id.tvDimName)
        TextView tvDimName;
        @BindView(R.id.fillLayoutContent)
        LinearLayout fillLayoutContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
