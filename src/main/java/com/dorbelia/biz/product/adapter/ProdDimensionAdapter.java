/*
 * Lists a product's dimension rows (spec and colour), each with a sale price view and a purchase
 * price view. Rows, the row count and the mapping from list positions to unit keys all come from a
 * shared ProdDimensionSelection. The helper's mode decides how a position reaches data. Mode 10
 * uses dimList[position] and its first unit. Modes 11, 12 and 13 turn the position into a unit key
 * and parse it into a dimension index and a unit index. Price, delete and common-flag clicks are
 * encoded as colon-separated tags and routed through one click listener to the
 * DimensionActionListener.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.InDataListBean;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.util.ProdDimensionSelection;
import com.dorbelia.biz.product.view.BaseMultiPriceView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ProdDimensionAdapter extends BaseAdapter {

    /**
     * Supplies the count, mode, dirty flag and unit keys; dimList keeps the list reference this
     * helper returned at construction.
     */
    private ProdDimensionSelection dimHelper;

    private List<ProdDimVOSubmit> dimList;
    private final int saleTypeCode = 3;//售价
    private final int purchaseTypeCode = 4;//进价

    private OwnerVO owner;

    private Context context;
    private DimensionActionListener actionListener = null;
    /**
     * The enabled/visible pairs combine as follows. If enabled, the price view is shown and
     * editable. If disabled, the visible flag chooses between shown read-only and GONE.
     */
    private boolean purchasePriceEnabled = true;//是否输入进价
    private boolean purchasePriceVisible = true;//进价是否显示
    private boolean salePriceEnabled = true;//是否输入售价
    private boolean salePriceVisible = true;//售价是否显示
    /**
     * The dimension tag, used as the base unit name; mode 12 compares each unit's name against it.
     */
    private String baseUnitName = "";
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");

    public ProdDimensionAdapter(Context mContext, ProdDimensionSelection dimHelper) {
        context = mContext;
        this.dimHelper = dimHelper;
        dimList = dimHelper.getDimList();
        baseUnitName = dimHelper.getDimensionTag();
        // Read once here; its business parallUnitFlag decides whether the delete icon can appear.
        owner = OwnerVO.getOwnerVO();
        if (null != dimList && dimList.isEmpty()) {
        }
    }

    @Override
    public int getCount() {
        // The count comes from the helper, not from dimList. In mode 10, getView indexes dimList
        // by position, so this count must not exceed dimList's size.
        return dimHelper.getIndexCount();
    }

    /**
     * Returns a new empty bean for every position; row data is reached only through the helper.
     */
    @Override
    public InDataListBean getItem(int position) {
        return new InDataListBean();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView through the ViewHolder stored in its tag; only the views touched by the
     * current mode and flags are updated.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price_manage, null);
            holder = new ViewHolder();
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.ll_common_select);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_common_select);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.ll_common_delete);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_common_delete);
            holder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.ll_unit_name);
            holder.unitNameText = (TextView) convertView.findViewById(R.id.tv_unit_name);
            holder.parallUnitNameText = (TextView) convertView.findViewById(R.id.tv_parall_unit_name);
            holder.dimContainer = (RelativeLayout) convertView.findViewById(R.id.ll_dim_name_container);
            holder.dimNameText = (TextView) convertView.findViewById(R.id.tv_dim_name);
            holder.salePriceView = (BaseMultiPriceView) convertView.findViewById(R.id.multi_sale_price);
            holder.purchasePriceView = (BaseMultiPriceView) convertView.findViewById(R.id.multi_purchase_price);
            holder.dimTopLayout = (RelativeLayout) convertView.findViewById(R.id.rl_dim_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With no dimension rows, the view comes back without any binding.
        if (null == dimList || dimList.isEmpty()) {
            return convertView;
        }

        // setOutPosition lets the price view report clicks as "outPosition:priceIndex". The click
        // listeners parse that string. Clearing the listener on read-only views stops clicks from
        // reaching it.
        if (!salePriceEnabled) {
            if (!salePriceVisible) {
                holder.salePriceView.setVisibility(View.GONE);
            } else {
                holder.salePriceView.setVisibility(View.VISIBLE);
            }
            holder.salePriceView.setViewPermission(false);
            holder.salePriceView.setPriceClickListener(null);
        } else {
            holder.salePriceView.setVisibility(View.VISIBLE);
            holder.salePriceView.setViewPermission(true);
            holder.salePriceView.setOutPosition(position);
            holder.salePriceView.setPriceClickListener(saleClickListener);
        }

        if (!purchasePriceEnabled) {
            if (!purchasePriceVisible) {
                holder.purchasePriceView.setVisibility(View.GONE);
            } else {
                holder.purchasePriceView.setVisibility(View.VISIBLE);
            }
            holder.purchasePriceView.setViewPermission(false);
            holder.purchasePriceView.setPriceClickListener(null);
        } else {
            holder.purchasePriceView.setVisibility(View.VISIBLE);
            holder.purchasePriceView.setViewPermission(true);
            holder.purchasePriceView.setOutPosition(position);
            holder.purchasePriceView.setPriceClickListener(purchaseClickListener);
        }

        // Set before the mode branch so both price views are in parallel mode before mode 13 binds
        // prices.
        if (dimHelper.getMode() == 13) {
            holder.purchasePriceView.setProdPriceParallFlag(true);
            holder.salePriceView.setProdPriceParallFlag(true);
        }

        // The delete icon is shown only while the helper is dirty and the owner's parallUnitFlag
        // is off. Its tag "3:<key>" later reaches onDimDelete.
        if (dimHelper.isDirty() && (!owner.getOwnerBizVO().isParallUnitFlag())) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteIcon.setTag("3:" + dimHelper.getUnitKey(position));
            holder.deleteIcon.setOnClickListener(itemClickListener);
        }

        // Mode 12 adds the common-flag icon, tagged "4:<key>". It also shows a unit line and
        // parses the key into [dimension index, unit index].
        if (dimHelper.getMode() == 12) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.selectIcon.setTag("4:" + dimHelper.getUnitKey(position));
            holder.selectIcon.setOnClickListener(itemClickListener);
            int[] index = dimHelper.parseIndexPair(dimHelper.getUnitKey(position));
            LogUtils.logTaggedEvent("product_debug", "--- inDataPosition == " + dimHelper.getUnitKey(position) + ", position == " + position);
            int dimPosition = index[0];
            int unitPosition = index[1];
            ProdDimVOSubmit dimensionVO = dimList.get(dimPosition);
            if (dimensionVO != null) {
                ProdDimensionUnitVOSubmit validUnitVO = dimensionVO.getProdDimUnitList().get(unitPosition);
                String showSpec = TextUtils.isEmpty(dimensionVO.getSpec()) ? "" : dimensionVO.getSpec();
                String showColor = TextUtils.isEmpty(dimensionVO.getColor()) ? "" : DimColorFormatter.getDimColorText(dimensionVO);
                // The dash appears only when both parts exist. Spec "L" with colour text "Red"
                // gives "L-Red". A spec alone gives "L", and a colour alone gives its text.
                String showBoth = showSpec + (TextUtils.isEmpty(showSpec) || TextUtils.isEmpty(showColor) ? "" : "-") + showColor;
                holder.dimNameText.setText(showBoth);

                if (validUnitVO != null) {
                    bindPriceViews(validUnitVO, holder);

                    // A unit named like the base unit gets the min_unit label. Any other unit
                    // reads as sub_unit + name + " = " + rate + base name, with the rate formatted
                    // by BigDecimalUtils; a null rate leaves the rate part empty.
                    if (!TextUtils.isEmpty(validUnitVO.getName()) && validUnitVO.getName().equals(baseUnitName)) {
                        holder.unitNameText.setText(context.getString(R.string.min_unit) + baseUnitName);
                    } else {

                        String rate = "";
                        if (validUnitVO.getRate() != null) {
                            rate = BigDecimalUtils.formatDecimal(String.valueOf(validUnitVO.getRate()));
                        }
                        holder.unitNameText.setText(context.getString(R.string.sub_unit)+ validUnitVO.getName() + " = " + rate + baseUnitName);
                    }

                    // The icon reflects the unit's commonFlag. Toggling that flag goes through
                    // onCommonToggle, not through this view.
                    if (validUnitVO.isCommonFlag()) {
                        holder.selectIcon.setImageResource(R.mipmap.icon_fav_selected);
                    } else {
                        holder.selectIcon.setImageResource(R.mipmap.icon_fav);
                    }
                }
            }
        } else if (dimHelper.getMode() == 11) {
            // Binds the same name and prices as mode 12, but leaves the unit label and the select
            // icon as they are.
            int[] index = dimHelper.parseIndexPair(dimHelper.getUnitKey(position));
            int dimPosition = index[0];
            int unitPosition = index[1];
            ProdDimVOSubmit dimensionVO = dimList.get(dimPosition);
            if (dimensionVO != null) {
                ProdDimensionUnitVOSubmit validUnitVO = dimensionVO.getProdDimUnitList().get(unitPosition);
                String showSpec = TextUtils.isEmpty(dimensionVO.getSpec()) ? "" : dimensionVO.getSpec();
                String showColor = TextUtils.isEmpty(dimensionVO.getColor()) ? "" : DimColorFormatter.getDimColorText(dimensionVO);
                String showBoth = showSpec + (TextUtils.isEmpty(showSpec) || TextUtils.isEmpty(showColor) ? "" : "-") + showColor;
                holder.dimNameText.setText(showBoth);

                if (validUnitVO != null) {
                    bindPriceViews(validUnitVO, holder);
                }
            }
        } else if (dimHelper.getMode() == 10) {
            // Mode 10 treats the position as a dimension index and binds only its first unit. A
            // dimension with no units gets neither a name nor prices.
            ProdDimVOSubmit dimensionVO = dimList.get(position);
            if (dimensionVO != null && !SerializeUtils.isEmpty(dimensionVO.getProdDimUnitList())) {
                ProdDimensionUnitVOSubmit validUnitVO = dimensionVO.getProdDimUnitList().get(0);
                if (validUnitVO != null) {
                    bindPriceViews(validUnitVO, holder);
                }

                String showSpec = TextUtils.isEmpty(dimensionVO.getSpec()) ? "" : dimensionVO.getSpec();
                String showColor = TextUtils.isEmpty(dimensionVO.getColor()) ? "" : DimColorFormatter.getDimColorText(dimensionVO);
                String showBoth = showSpec + (TextUtils.isEmpty(showSpec) || TextUtils.isEmpty(showColor) ? "" : "-") + showColor;
                holder.dimNameText.setText(showBoth);
            }
        } else if (dimHelper.getMode() == 13) {
            // Mode 13 lists one row per unit and shows the dimension header only for unit index 0.
            // A key parsing to [2,0] shows the header; [2,1] hides it, so units appear grouped
            // under their dimension.
            int[] index = dimHelper.parseIndexPair(dimHelper.getUnitKey(position));
            int dimPosition = index[0];
            int unitPosition = index[1];

            ProdDimVOSubmit dimensionVO = dimList.get(dimPosition);

            // Hidden first so a recycled row doesn't keep the label. It is shown again, replacing
            // unitNameText, only when the unit has a name.
            holder.parallUnitNameText.setVisibility(View.GONE);
            holder.dimTopLayout.setVisibility(unitPosition > 0 ? View.GONE : View.VISIBLE);

            if (dimensionVO != null) {
                ProdDimensionUnitVOSubmit validUnitVO = dimensionVO.getProdDimUnitList().get(unitPosition);
                String showSpec = TextUtils.isEmpty(dimensionVO.getSpec()) ? "" : dimensionVO.getSpec();
                String showColor = TextUtils.isEmpty(dimensionVO.getColor()) ? "" : DimColorFormatter.getDimColorText(dimensionVO);
                String showBoth = showSpec + (TextUtils.isEmpty(showSpec) || TextUtils.isEmpty(showColor) ? "" : "-") + showColor;
                holder.dimNameText.setText(showBoth);

                if (validUnitVO != null) {
                    bindPriceViews(validUnitVO, holder);

                    if (!TextUtils.isEmpty(validUnitVO.getName())) {
                        holder.parallUnitNameText.setVisibility(View.VISIBLE);
                        holder.unitNameText.setVisibility(View.GONE);
                        holder.parallUnitNameText.setText(context.getResources().getString(R.string.unit_dot) + validUnitVO.getName());
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Each price list is bound only when it is non-null; a null list leaves that view without new
     * data from this call.
     */
    private void bindPriceViews(ProdDimensionUnitVOSubmit unitVO, ViewHolder holder) {
        if (unitVO.getProdSalePriceVOList() != null) {
            holder.salePriceView.bindPrices(unitVO.getProdSalePriceVOList());
        }

        if (unitVO.getProdPurchasePriceVOList() != null) {
            holder.purchasePriceView.bindPrices(unitVO.getProdPurchasePriceVOList());
        }
    }

    public void setActionListener(DimensionActionListener mDimActionListener) {
        this.actionListener = mDimActionListener;
    }

    /**
     * The flags are read only in getView, so rows on screen change only after they are bound
     * again.
     */
    public void setPriceFlags(boolean purchasePriceEnabled, boolean purchasePriceVisible, boolean salePriceEnabled, boolean salePriceVisible) {
        this.purchasePriceEnabled = purchasePriceEnabled;
        this.purchasePriceVisible = purchasePriceVisible;
        this.salePriceEnabled = salePriceEnabled;
        this.salePriceVisible = salePriceVisible;
    }

    public class ViewHolder {
        RelativeLayout selectLayout;
        ImageView selectIcon;

        RelativeLayout deleteLayout;
        ImageView deleteIcon;

        RelativeLayout unitLayout;
        TextView unitNameText;
        TextView parallUnitNameText;
        RelativeLayout dimContainer;
        TextView dimNameText;
        BaseMultiPriceView salePriceView;
        BaseMultiPriceView purchasePriceView;
        RelativeLayout dimTopLayout;
    }

    /**
     * Converts the price view's "outPosition:priceIndex" into the shared tag form, using a
     * throwaway View as the carrier. With "4:1" and a unit key K for position 4 containing no
     * colon, the tag is "2:K:1", which leads to onSalePriceClick("K:1").
     */
    private BaseMultiPriceView.PriceClickListener saleClickListener = new BaseMultiPriceView.PriceClickListener() {
        @Override
        public void onPriceClick(String position) {
            String[] index = position.split(":");
            int outPosition = Integer.parseInt(index[0]);
            int inPosition = Integer.parseInt(index[1]);
            View view = new View(context);
            view.setTag("2:" + dimHelper.getUnitKey(outPosition) + ":" + inPosition);
            itemClickListener.onClick(view);
        }
    };

    /**
     * Same conversion as saleClickListener, but with action code 1, which leads to
     * onPurchasePriceClick.
     */
    private BaseMultiPriceView.PriceClickListener purchaseClickListener = new BaseMultiPriceView.PriceClickListener() {
        @Override
        public void onPriceClick(String position) {
            String[] index = position.split(":");
            int outPosition = Integer.parseInt(index[0]);
            int inPosition = Integer.parseInt(index[1]);
            View view = new View(context);
            view.setTag("1:" + dimHelper.getUnitKey(outPosition) + ":" + inPosition);
            itemClickListener.onClick(view);
        }
    };

    // Tag format: "<action>:<unit key>[:<price index>]"
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] indexArr = ((String) v.getTag()).split(":");
            if (actionListener == null)return;

            // Codes 1 and 2 forward the key and the price index; codes 3 and 4 forward only the
            // key; any other code is ignored.
            switch (Integer.parseInt(indexArr[0])) {
                case 1:
                    actionListener.onPurchasePriceClick(indexArr[1] + ":" + indexArr[2]);
                    break;
                case 2:
                    actionListener.onSalePriceClick(indexArr[1] + ":" + indexArr[2]);
                    break;
                case 3:
                    actionListener.onDimDelete(indexArr[1]);
                    break;
                case 4:
                    actionListener.onCommonToggle(indexArr[1]);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each indexText is either a unit key from the helper or "key:priceIndex" for price clicks.
     */
    public interface DimensionActionListener {
        void onCommonToggle(String indexText);

        void onDimDelete(String indexText);

        void onPurchasePriceClick(String indexText);

        void onSalePriceClick(String indexText);
    }

}
