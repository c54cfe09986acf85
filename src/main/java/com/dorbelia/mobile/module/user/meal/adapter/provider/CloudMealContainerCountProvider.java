/*
 * Binds the pallet-count row, the item the multi-type adapter routes here by view type 3. convert
 * reads the SubscribeRentalContainerCountVO from the MealType item. When that VO is present, it
 * fills the optional subtitle, a month heading, the monthly and daily used counts, the unit price
 * and the discount line. When it is null no view is written, so a recycled holder keeps whatever
 * an earlier bind left in it.
 */
package com.dorbelia.mobile.module.user.meal.adapter.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.adapter.CloudWarehouseMealAdapter;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalContainerCountVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.SpanUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p/>
 * 描述：   云仓托盘数量的item
 */
public class CloudMealContainerCountProvider extends BaseItemProvider<CloudWarehouseMealAdapter.MealType> {
    @Override
    public int getItemViewType() {
        // The adapter matches each item's type against this number to pick a provider, so it must
        // stay distinct from the 1, 2 and 5 returned by the sibling providers.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_warehouse_meal_pallets_provider;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CloudWarehouseMealAdapter.MealType mealType) {
        SubscribeRentalContainerCountVO containerCountVO = mealType.getContainerCountVO();
        if (containerCountVO != null) {
            // The text is replaced only when the title is shown; otherwise the old text stays in
            // the view but is hidden by the next call.
            if (mealType.isShowTitle()) {
                baseViewHolder.setText(R.id.txv_subTitle, mealType.getTitle());
            }
            // In this adapter library setVisible switches between VISIBLE and INVISIBLE, so a
            // hidden subtitle still takes up its space in the row.
            baseViewHolder.setVisible(R.id.txv_subTitle, mealType.isShowTitle());

            //yyyy年M月
            baseViewHolder.setText(R.id.txv_palletsTitle, DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, containerCountVO.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())));

            //本月已用托盘数：0个
            baseViewHolder.setText(R.id.txv_palletsNumberUsedPalletsMonth, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.number_used_pallets_per_month_colon) + containerCountVO.getMonthlyUsedContainerNum(), R.color.color_E82830, ":"));
            //今日已用托盘数：0个
            baseViewHolder.setVisible(R.id.txv_palletsNumberPalletsUsedToday, mealType.isLocalCurrentMonth());
            // The daily count is written on every bind but is visible only when the item reports
            // the local current month. The monthly count above is appended as it comes, without
            // passing through NUMBER_FORMAT.
            baseViewHolder.setText(R.id.txv_palletsNumberPalletsUsedToday, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.number_pallets_used_today_colon) + containerCountVO.getDailyUsedContainerNum(), R.color.color_E82830, ":"));
            //托盘单价：0.00元/个
            baseViewHolder.setText(R.id.txv_palletsPalletPrice, getContext().getString(R.string.pallet_price_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, containerCountVO.getUnitPrice()) + "元/个");
            //特殊折扣
            baseViewHolder.setVisible(R.id.txv_palletsSpecialDiscount, containerCountVO.getShowDiscountFlag());
            // The discount is multiplied by 100 so it can be shown as a percentage, e.g. 0.85
            // becomes 85 before formatting and then gets '%'. This text is built whether or not
            // the flag above shows the view.
            baseViewHolder.setText(R.id.txv_palletsSpecialDiscount, getContext().getString(R.string.special_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, containerCountVO.getDiscount().multiply(new BigDecimal("100"))) + "%");
        }
    }
}
