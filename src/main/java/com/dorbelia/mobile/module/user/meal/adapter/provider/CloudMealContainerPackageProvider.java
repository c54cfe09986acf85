/*
 * Binds the fixed pallet-package row, view type 2, from the item's
 * SubscribeRentalContainerPackageVO. After the optional subtitle and month heading, it writes the
 * scheduled, daily, monthly-set and monthly-used pallet counts, all through NUMBER_FORMAT, and
 * then the unit price. A ProgressBar then compares monthly usage with the monthly set count, and
 * its secondary progress marks use beyond the package. When the VO is null, no view is touched.
 */
package com.dorbelia.mobile.module.user.meal.adapter.provider;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.adapter.CloudWarehouseMealAdapter;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalContainerPackageVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.SpanUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p/>
 * 描述：   云仓数量套餐item
 */
public class CloudMealContainerPackageProvider extends BaseItemProvider<CloudWarehouseMealAdapter.MealType> {
    @Override
    public int getItemViewType() {
        // The adapter routes rows by this number, so it must stay unique among the providers; the
        // others here use 1, 3 and 5.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_warehouse_meal_fixed_provider;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CloudWarehouseMealAdapter.MealType mealType) {
        SubscribeRentalContainerPackageVO packageVO = mealType.getContainerPackageVO();
        if (packageVO != null) {
            if (mealType.isShowTitle()) {
                baseViewHolder.setText(R.id.txv_subTitle, mealType.getTitle());
            }
            // Visibility is set on every bind, so a recycled holder never carries over the
            // previous row's subtitle state.
            baseViewHolder.setVisible(R.id.txv_subTitle, mealType.isShowTitle());

            // The month title is set only for a non-empty date; otherwise it is cleared.
            if (!TextUtils.isEmpty(packageVO.getDate())) {
                //yyyy年M月
                baseViewHolder.setText(R.id.txv_fixedTitle, DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, packageVO.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())));
            } else {
                baseViewHolder.setText(R.id.txv_fixedTitle, "");
            }
            //预排托盘数：05000个
            baseViewHolder.setText(R.id.txv_fixedNumberScheduledPallets, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.number_scheduled_pallets_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, packageVO.getContainerNum()), R.color.color_E82830, ":"));
            //今日已用托盘数：05000个
            baseViewHolder.setText(R.id.txv_fixedNumberPalletsUsedToday, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.number_pallets_used_today_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, packageVO.getDailyUsedContainerNum()), R.color.color_E82830, ":"));
            //本月托盘数：05000个
            baseViewHolder.setText(R.id.txv_fixedNumberMonthlyPallets, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.number_monthly_pallets_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, packageVO.getMonthlySetContainerNum()), R.color.color_E82830, ":"));
            //本月已用托盘数：05000个
            baseViewHolder.setText(R.id.txv_fixedNumberUsedPalletsMonth, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.number_used_pallets_per_month_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, packageVO.getMonthlyUsedContainerNum()), R.color.color_E82830, ":"));
            //托盘单价：0.00元/个
            baseViewHolder.setText(R.id.txv_fixedPalletPrice, getContext().getString(R.string.pallet_price_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, packageVO.getUnitPrice()) + "元/个 ");

            // The bar is updated only when getView returns it; the value written depends on which
            // of three cases the counts fall into.
            ProgressBar prbFixedVolume = baseViewHolder.getView(R.id.prb_fixedMonth);
            if (prbFixedVolume != null) {
                // Zero usage is tested first, which also keeps the next branch from dividing by a
                // zero used count.
                if (BigDecimalUtils.compare(packageVO.getMonthlyUsedContainerNum(), BigDecimal.ZERO) == 0) {
                    //当前使用额度为0  --不填充
                    prbFixedVolume.setProgress(0);
                    prbFixedVolume.setSecondaryProgress(0);
                } else if (BigDecimalUtils.compare(packageVO.getMonthlySetContainerNum(), packageVO.getMonthlyUsedContainerNum()) == -1) {
                    //当前使用额度大于当前套餐  --填充进度，超过部分填充第二进度
                    prbFixedVolume.setProgress((int) (packageVO.getMonthlySetContainerNum().doubleValue() / packageVO.getMonthlyUsedContainerNum().doubleValue() * 100));
                    // This branch runs when compare(set, used) gives -1. The primary progress is
                    // the set count's share of the used count, and the secondary fills to 100. For
                    // example, set 500 and used 800 give (int) 62.5 = 62, with secondary 100.
                    prbFixedVolume.setSecondaryProgress(100);
                } else {
                    // Here the set count is not below the used count; an empty or zero set count
                    // yields 0 rather than a division by zero.
                    if (BigDecimalUtils.isEmptyOrZero(packageVO.getMonthlySetContainerNum())) {
                        prbFixedVolume.setProgress(0);
                    } else {
                        // The int cast truncates the percentage, e.g. used 300 of set 500 gives
                        // 60.
                        prbFixedVolume.setProgress((int) (packageVO.getMonthlyUsedContainerNum().doubleValue() / packageVO.getMonthlySetContainerNum().doubleValue() * 100));
                    }
                    // Clears any secondary fill left by an earlier over-used bind of this holder.
                    prbFixedVolume.setSecondaryProgress(0);
                }
            }
        }
    }
}
