/*
 * Vertical list of rows for changing prices in bulk, with one ProdMultiPriceVOSubmit per row kept
 * in modifyPriceList in display order. populate builds the entries for a group type and, when the
 * parallel-unit flag is on, adds one row per available parallel unit after each price entry. Each
 * row edits its entry in place. The type dialog sets the modify type and clears the value, and the
 * value comes from a number keyboard popup on phones or from ModifyPriceClickListener on tablets.
 * Percentages are stored as fractions, so 15% is kept as 0.15 and shown again as "15%".
 */
package com.dorbelia.biz.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.dialog.ChoosePriceModifyTypeDialog;
import com.dorbelia.biz.product.dialog.ChoosePriceModifyTypeDialogFactory;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BatchModifyPriceView extends LinearLayout {

    protected Context context;
    private ModifyPriceClickListener modifyPriceListener;
    /**
     * Read once at construction from the owner settings, so a later change to the setting is not
     * picked up by this view.
     */
    private boolean parallUnitFlag;
    private InputCallback priceInputListener;
    private NumberKeyboardPopup priceDialog;
    /**
     * Live list returned by getmModifyPriceList, so callers see the edits made through the rows.
     */
    private List<ProdMultiPriceVOSubmit> modifyPriceList = new ArrayList<>();
    /**
     * Set by populate and read when labelling base rows: 12 selects the sell label and any other
     * value selects the purchase label.
     */
    private int groupType;

    public BatchModifyPriceView(Context context) {
        super(context);
        init(context);
    }

    public BatchModifyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        parallUnitFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag();
        LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(VERTICAL);
        setLayoutParams(rootLp);
    }

    public List<ProdMultiPriceVOSubmit> getmModifyPriceList() {
        return modifyPriceList;
    }

    /**
     * Returns a fresh row for the entry. The entry holds all state, which is why refreshItems can
     * discard the old views.
     */
    protected View createItemView(final ProdMultiPriceVOSubmit price) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.batch_modify_price_item, null);
        View viewLine=itemView.findViewById(R.id.line);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvModifyType = itemView.findViewById(R.id.tv_modify_type);
        ThousandsTextView tvPrice = itemView.findViewById(R.id.tv_content);
        // On tablets the divider is hidden and the name wraps its text. Type and price split the
        // remaining width equally, each 8dp from the view before it.
        if(DeviceInfoUtils.isPad()){
            viewLine.setVisibility(GONE);
            LayoutParams lpName = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpName.gravity=Gravity.CENTER_VERTICAL;
            tvName.setLayoutParams(lpName);
            LayoutParams lpOther = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
            lpOther.gravity=Gravity.CENTER_VERTICAL;
            lpOther.leftMargin=DensityUtils.dp2px(context,8);
            tvModifyType.setLayoutParams(lpOther);
            tvPrice.setLayoutParams(lpOther);

        }
        // The entry is attached as the tag so that code holding the row view can reach the edited
        // object.
        itemView.setTag(price);
        tvPrice.setPrecision(-1);
        tvPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tablets pass the tap and the tapped view to the external listener; phones open
                // the popup below.
                if(DeviceInfoUtils.isPad()){
                    if(modifyPriceListener != null){
                        modifyPriceListener.onModifyPriceClick(v, price);
                    }
                }else{
                    // Only one popup is kept at a time; an earlier one is closed before a new
                    // callback and popup replace it.
                    if (priceDialog != null) {
                        priceDialog.dismiss();
                    }
                    priceInputListener = new InputCallback() {
                        @Override
                        public void onInput(String data, String tag, int position) {
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    BigDecimal price1 = new BigDecimal(data);
                                    // Absolute prices are stored as typed, and percentages are
                                    // divided by 100, so "15" becomes 0.15 while the row shows
                                    // "15%". Dividing by 100 always terminates, so no rounding
                                    // mode is needed.
                                    if (price.isModifyTypePrice()) {
                                        price.setPrice(price1);
                                    } else {
                                        price.setPrice(price1.divide(new BigDecimal(100)));
                                    }
                                    tvPrice.setText(DecimalFormatUtil.formatSixDecimals(price1) + (price.isModifyTypePrice() ? "" : "%"));
                                } else {
                                    // Clearing the input clears the stored value as well as the
                                    // text.
                                    price.setPrice(null);
                                    tvPrice.setText("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            priceDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            priceDialog.dismiss();
                        }
                    };

                    priceDialog = new NumberKeyboardPopup(AppContextHolder.getInstance().getCurrentActivity(), priceInputListener, 1);
                    priceDialog.setDecimalEnabled(true);
                    // Absolute prices have no cap. A percentage is capped at 1000 when the type is
                    // upward and at 100 otherwise.
                    if(!price.isModifyTypePrice()){
                        priceDialog.setMaxValue(price.isModifyTypeUp()?1000:100);
                    }
                    // The popup opens with the current value in the units the user types, so a
                    // stored 0.15 percentage appears as 15.
                    priceDialog.show("", 2, DecimalFormatUtil.formatSixDecimals(price.isModifyTypePrice() ? price.getPrice() : price.getPrice().multiply(new BigDecimal(100))), "", price.isModifyTypePrice()?1:16);
                }
            }
        });

        tvModifyType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePriceModifyTypeDialog dialog = ChoosePriceModifyTypeDialogFactory.show(context,
                        new ChoosePriceModifyTypeDialog.OnPriceTypeSelectedListener() {
                            @Override
                            public void onTypeSelected(List<String> types, int which) {
                                ProdMultiPriceVOSubmit selectVO=price;
                                selectVO.setModifyType(types.get(which));
                                // The value is cleared because its meaning changes with the type:
                                // 0.15 as a percentage is not 0.15 as a price.
                                selectVO.setPrice(null);
                                // Parallel-unit rows share their base entry's showName, so
                                // matching on it applies the new type to the base row and all its
                                // unit rows at once.
                                if(parallUnitFlag){
                                    for (ProdMultiPriceVOSubmit item:modifyPriceList){
                                        if (TextUtils.equals(item.getShowName(), selectVO.getShowName())){
                                            item.setModifyType(types.get(which));
                                            item.setPrice(null);
                                        }
                                    }
                                }
                                // Rebuilds every row so that changed types, cleared values and
                                // hints appear on all affected rows.
                                refreshItems();
                            }
                        }, price.getModifyType());
                if(DeviceInfoUtils.isPad()){
                    dialog.showAnchored(v,3);
                }else{
                    dialog.show();
                }

            }
        });
        // When parallel units are present, type and price get weight 2 and the price loses its
        // left margin.
        if (parallUnitFlag && !ParseUtils.isEmptyList(ProdSubmitUtil.getAvailableParallUnits())){
            LayoutParams typeParams = (LayoutParams) tvModifyType.getLayoutParams();
            typeParams.weight=2;
            LayoutParams priceParams = (LayoutParams) tvPrice.getLayoutParams();
            priceParams.weight=2;
            priceParams.leftMargin=0;
        }
        // Entries without a unit name are base rows and carry the type selector. Unit rows are
        // greyed, named by their unit and hide the type, which follows the base row.
        if (TextUtils.isEmpty(price.getUnitName())) {
            // The group's own name is used only when multiple prices are enabled and the entry has
            // a name; otherwise groupType chooses a sell or purchase label.
            if (TextUtils.isEmpty(price.getShowName()) || !OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag()) {
                tvPrice.setText("");
                tvName.setText(context.getString(groupType == 12 ? R.string.prod_group_sell : R.string.prod_group_purchase));
            } else {
                tvName.setText(price.getShowName());
            }
            tvModifyType.setText(price.getModifyType());
            // With parallel units the base row only sets the type, and values are entered on the
            // unit rows.
            if (parallUnitFlag && !ParseUtils.isEmptyList(ProdSubmitUtil.getAvailableParallUnits())) {
                tvPrice.setVisibility(View.GONE);
            }
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvName.setText(price.getUnitName());
            tvModifyType.setVisibility(GONE);
        }
        tvPrice.setHint(context.getString(price.isModifyTypePrice() ? R.string.prod_batch_modify_price_hint : R.string.prod_batch_modify_price_percent_hint));
        String priceText = "";
        // The stored value is scaled back for display: 0.15 as a percentage shows as "15%", and an
        // absolute price is shown unscaled.
        if (price.getPriceValue() != null) {
            priceText = DecimalFormatUtil.formatSixDecimals(price.getPrice().multiply(price.isModifyTypePrice() ? BigDecimal.ONE : new BigDecimal(100))) + (price.isModifyTypePrice() ? "" : "%");
        }
        tvPrice.setText(priceText);
        return itemView;
    }

    /**
     * Appends to the existing rows and list without clearing them.
     */
    public void populate(int groupType) {
        this.groupType = groupType;
        List<ProdMultiPriceVOSubmit> prices = ProdSubmitUtil.buildMultiPrices(groupType);
        List<ProdUnitExtVO> lstUnitExt = ProdSubmitUtil.getAvailableParallUnits();
        for(int i=0;i<prices.size();i++){
            ProdMultiPriceVOSubmit item=prices.get(i);
            View view = createItemView(item);
            addView(view);
            modifyPriceList.add(item);
            // 为每个并行单位追加一条价格项
            if (parallUnitFlag && !ParseUtils.isEmptyList(lstUnitExt)) {
                for (ProdUnitExtVO unitExt : lstUnitExt) {
                    // Unit rows copy priceCfgId and showName from their base entry. The shared
                    // showName is what the type dialog matches on.
                    ProdMultiPriceVOSubmit submitItem = new ProdMultiPriceVOSubmit();
                    submitItem.setPriceCfgId(item.getPriceCfgId());
                    submitItem.setShowName(item.getShowName());
                    submitItem.setUnitName(unitExt.getAliasName());
                    submitItem.setUnitId(unitExt.getUnitId());
                    addView(createItemView(submitItem));
                    modifyPriceList.add(submitItem);
                }
            }
        }
    }

    /**
     * Rows are rebuilt in modifyPriceList order, so base and unit rows stay grouped.
     */
    public void refreshItems() {
        removeAllViews();
        for(ProdMultiPriceVOSubmit item:modifyPriceList){
            addView(createItemView(item));
        }
    }

    public interface ModifyPriceClickListener{
        void onModifyPriceClick(View view, ProdMultiPriceVOSubmit price);
    }

    public void setOnClickModifyPriceListener(ModifyPriceClickListener listener){
        modifyPriceListener = listener;
    }

}
