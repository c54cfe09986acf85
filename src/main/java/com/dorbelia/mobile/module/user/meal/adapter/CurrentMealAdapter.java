/*
 * Binds one pricing-range row of the current package; the billing mode given to setMode decides
 * which labels and values fill the shared text views. Every mode gets a title, volume lower and
 * upper limits, and a monthly guarantee fee line. Modes 1, 2 and 4 then reuse the same views for
 * different fields, while any other mode fills nothing beyond those. setMode has to be called
 * before rows are bound, since convert compares the unboxed mode.
 */
package com.dorbelia.mobile.module.user.meal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.vo.BssSetDetailVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;

/**
 * 当前套餐信息列表Adapter
 */
public class CurrentMealAdapter extends BaseQuickAdapter<BssSetDetailVO, BaseViewHolder> {

    /**
     * 计费模式
     */
    private Integer mode;

    public CurrentMealAdapter() {
        super(R.layout.item_cloud_warehouse_current_meal);
    }

    @Override
    protected void convert(BaseViewHolder helper, BssSetDetailVO item) {

        // Mode 4 titles every row with the range label plus （元）; other modes number rows from 1,
        // so position 0 reads as range 1.
        if (mode == 4) {
            helper.setText(R.id.txv_title, getContext().getString(R.string.package_range) + "（元）");
        } else {
            helper.setText(R.id.txv_title, getContext().getString(R.string.package_range)
                    + (helper.getAdapterPosition() + 1));
        }

        // 体积下限
        helper.setText(R.id.txv_lowerLimit, getContext().getString(R.string.lower_limit_colon)
                + (item.getMinVolume() != null ? BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getMinVolume()) : ""));
        // 体积上限
        helper.setText(R.id.txv_upperLimit, getContext().getString(R.string.upper_limit_colon)
                + (item.getMaxVolume() != null ? BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getMaxVolume()) : ""));

        // A null minimum or maximum volume above leaves only its label. Mode 1 shows the peak
        // premium layout and fills all five views with their labelled fields. Fractions are
        // multiplied by 100 for percentages, so a discount of 0.85 shows as 85%.
        if (mode == 1) {
            helper.setGone(R.id.lay_peakPremium, false);
            // 日均峰值系数
            helper.setText(R.id.txv_dailyCrestFactor, getContext().getString(R.string.daily_crest_factor_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getPeakRate()));
            // 体积单价
            helper.setText(R.id.txv_volumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getPrice()) + "元/m³");
            // 折扣
            helper.setText(R.id.txv_discount, getContext().getString(R.string.prod_branch_discount_title)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getDiscount().multiply(new BigDecimal("100"))) + "%");

            // 进峰溢价
            helper.setText(R.id.txv_inPeakPremium, getContext().getString(R.string.in_peak_premium_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
            // 出峰溢价
            helper.setText(R.id.txv_outPeakPremium, getContext().getString(R.string.out_peak_premium_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getPremiumRateOut().multiply(new BigDecimal("100"))) + "%");

        } else if (mode == 2) {
            // Mode 2 hides the peak premium block and moves fields up one view. The crest-factor
            // view shows the unit price, the unit-price view shows the discount, and the discount
            // view shows the premium discount from getPremiumRateIn.
            helper.setGone(R.id.lay_peakPremium, true);
            helper.setText(R.id.txv_dailyCrestFactor, getContext().getString(R.string.volume_unit_price_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getPrice()) + "元/m³");
            helper.setText(R.id.txv_volumeUnitPrice, getContext().getString(R.string.prod_branch_discount_title)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getDiscount().multiply(new BigDecimal("100"))) + "%");
            helper.setText(R.id.txv_discount, getContext().getString(R.string.premium_discount_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");

        } else if (mode == 4) {
            // 包仓折扣
            helper.setText(R.id.txv_dailyCrestFactor, getContext().getString(R.string.package_discount_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getDiscount().multiply(new BigDecimal("100"))) + "%");

            // 体积单价
            helper.setText(R.id.txv_volumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getPrice()) + "元/m³");

            // 托盘价格
            helper.setText(R.id.txv_discount, getContext().getString(R.string.pallet_price_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getContainerPrice()) + "元/个");

            // Mode 4 fills the first three views with package discount, unit price and pallet
            // price, and this line puts the premium discount in the in-peak view. This mode never
            // sets the peak layout's visibility.
            helper.setText(R.id.txv_inPeakPremium, getContext().getString(R.string.premium_discount_colon)
                    + BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
        }


        // The guarantee fee text has two forms in each mode. A non-zero use-day count is formatted
        // into the formula string (30 days yields the formula filled with 30), while 0 falls back
        // to the natural-days text. Mode 4 uses the appointment-amount strings and the other modes
        // use the monthly-guarantee ones.
        if (mode == 4) {
            if (item.getUseDays() != 0) {
                helper.setText(R.id.txv_monthlyGuaranteeFee, getContext().getString(R.string.monthly_guarantee_fee_colon)
                        + String.format(getContext().getString(R.string.appointment_amount_fee_formula), item.getUseDays()));
            } else {
                helper.setText(R.id.txv_monthlyGuaranteeFee, getContext().getString(R.string.monthly_guarantee_fee_colon)
                        + getContext().getString(R.string.appointment_amount_natural_days));
            }
        } else {
            // 当前套餐月保底费
            if (item.getUseDays() != 0) {
                helper.setText(R.id.txv_monthlyGuaranteeFee, getContext().getString(R.string.monthly_guarantee_fee_colon)
                        + String.format(getContext().getString(R.string.monthly_guarantee_fee_formula), item.getUseDays()));
            } else {
                helper.setText(R.id.txv_monthlyGuaranteeFee, getContext().getString(R.string.monthly_guarantee_fee_colon)
                        + getContext().getString(R.string.appointment_volume_natural_days_unit_discount));
            }
        }

    }

    /**
     * The mode is read on every bind, so set it before items reach the list, and refresh the rows
     * after changing it so they rebind with the new labels.
     */
    public void setMode(Integer mode) {
        this.mode = mode;
    }

}
