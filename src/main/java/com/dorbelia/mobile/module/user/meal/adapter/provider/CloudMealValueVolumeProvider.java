/*
 * Binds the volume-package row, view type 1, from the item's SubscribeRentalValueVolumeVO. It
 * writes the optional subtitle, a month heading, the monthly and daily used volumes in m³ and a
 * per-day unit price. It then writes a discount line whose visibility follows the VO's flag. All
 * numbers go through NUMBER_FORMAT. When the VO is null, no view is touched.
 */
package com.dorbelia.mobile.module.user.meal.adapter.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.adapter.CloudWarehouseMealAdapter;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalValueVolumeVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.SpanUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p/>
 * 描述：   云仓体积套餐的item
 */
public class CloudMealValueVolumeProvider extends BaseItemProvider<CloudWarehouseMealAdapter.MealType> {
    @Override
    public int getItemViewType() {
        // The lowest of the four provider types (1, 2, 3, 5); it must stay unique for the
        // adapter's routing.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_warehouse_meal_flexible_provider;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CloudWarehouseMealAdapter.MealType mealType) {
        SubscribeRentalValueVolumeVO volumeVO = mealType.getValueVolumeVO();
        if (volumeVO != null) {
            if (mealType.isShowTitle()) {
                baseViewHolder.setText(R.id.txv_subTitle, mealType.getTitle());
            }
            // Written on every bind so a recycled holder takes this item's subtitle state; a
            // hidden subtitle keeps its space.
            baseViewHolder.setVisible(R.id.txv_subTitle, mealType.isShowTitle());

            //yyyy年M月
            baseViewHolder.setText(R.id.txv_currentTitle, DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, volumeVO.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())));
            //本月已用体积：05000m³
            baseViewHolder.setText(R.id.txv_flexibleMonthlyUsedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_used_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, volumeVO.getMonthlyUsedVolume()) + "m³", R.color.color_E82830, ":"));
            //今日已用体积：05000m³
            baseViewHolder.setVisible(R.id.txv_flexibleVolumeUsedToday, mealType.isLocalCurrentMonth());
            // The daily volume is written on every bind but is visible only for the local current
            // month. The unit price below carries the suffix "元/m³/天", unlike the "元/m³" of the
            // amount package.
            baseViewHolder.setText(R.id.txv_flexibleVolumeUsedToday, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.volume_used_today_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, volumeVO.getDailyUsedVolume()) + "m³", R.color.color_E82830, ":"));
            //体积单价：0.30元/M³
            baseViewHolder.setText(R.id.txv_flexibleVolumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, volumeVO.getUnitPrice()) + "元/m³/天");
            //折扣：0.07%
            baseViewHolder.setVisible(R.id.txv_flexibleVolumeUsedDiscount, volumeVO.getShowDiscountFlag());
            // The text is written only for flagged items. Otherwise the view is INVISIBLE and
            // keeps stale text, and getDiscount is not read.
            if (volumeVO.getShowDiscountFlag()) {
                // The discount is multiplied by 100 to show as a percentage, e.g. 0.9 becomes 90
                // before formatting, followed by '%'.
                baseViewHolder.setText(R.id.txv_flexibleVolumeUsedDiscount, getContext().getString(R.string.special_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, volumeVO.getDiscount().multiply(new BigDecimal("100"))) + "%");
            }
        }
    }
}
