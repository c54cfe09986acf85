/*
 * Fills one card of the cloud warehouse meal list from the SubscribeRentalPackageGroupVO carried
 * by each CloudWarehouseMealAdapter.MealType item. The list adapter calls convert for each row
 * bound to this provider's layout. convert writes two independent sections: one from getPackageVO
 * with volume figures, discount, rental-type rows and a progress bar, and one from
 * getNextMonthPackageVO with planned figures plus the state of its change application. Values are
 * formatted through BigDecimalUtils and written into the row through the BaseViewHolder, and the
 * provider keeps no state between rows.
 */
package com.dorbelia.mobile.module.user.meal.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.adapter.CloudWarehouseMealAdapter;
import com.dorbelia.mobile.module.user.meal.status.ChangeStatusText;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalPackageGroupVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalPackageVO;
import com.dorbelia.mobile.module.user.meal.vo.SysShipperApplication;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.SpanUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Provider with no fields; each call works only on the holder and item it is given.
 */
public class MealVolumeProvider extends BaseItemProvider<CloudWarehouseMealAdapter.MealType> {
    @Override
    public int getItemViewType() {
        // Type 0 is the key the multi-type adapter uses to route items to this provider, so no
        // other provider registered with the same adapter may return it.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // The views fetched with getView below (the progress bar, the next-month layout and the
        // status text) are null-checked, so a layout without them skips those parts.
        return R.layout.item_cloud_warehouse_meal_volume_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, CloudWarehouseMealAdapter.MealType item) {
        SubscribeRentalPackageGroupVO packageGroupVO = item.getPackageGroupVO();
        // With no group neither section is written, and the row keeps whatever an earlier bind put
        // in it.
        if (packageGroupVO == null) {
            return;
        }
        SubscribeRentalPackageVO packageVO = packageGroupVO.getPackageVO();
        // A null package skips only this section; the next-month section below still runs.
        if (packageVO != null) {
            if (item.isShowTitle()) {
                //标题
                helper.setText(R.id.txv_subTitle, item.getTitle());
            }
            // Visibility is set on each bind, whether or not the title text was written above.
            helper.setVisible(R.id.txv_subTitle, item.isShowTitle());
            // The package date is parsed with DateUtils2.yearMonthFormat and rewritten in the
            // "yyyy年M月" pattern inside full-width brackets; unlike the next-month title, there is
            // no empty-date check here.
            helper.setText(R.id.txv_currentTitle, getContext().getString(R.string.package_month) + "（" + DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, packageVO.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())) + "）");
            //判定容量
            helper.setText(R.id.txv_currentPredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.predetermined_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getLockVolume()) + "m³", R.color.color_E82830, ":"));
            //当天已用容量
            helper.setVisible(R.id.txv_currentVolumeUsedToday, item.isLocalCurrentMonth());
            // setVisible hides the daily-used row above with INVISIBLE, so outside the local
            // current month it keeps its space while its text is still filled here.
            helper.setText(R.id.txv_currentVolumeUsedToday, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.volume_used_today_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getDailyUsedVolume()) + "m³", R.color.color_E82830, ":"));
            //月套餐量
            helper.setText(R.id.txv_currentMonthlyPackageVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_package_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getMonthlySetVolume()) + "m³", R.color.color_E82830, ":"));
            //月已用容量
            helper.setText(R.id.txv_currentMonthlyUsedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_used_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getMonthlyUsedVolume()) + "m³", R.color.color_E82830, ":"));
            //容量单价
            helper.setText(R.id.txv_currentVolumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, packageVO.getUnitPrice()) + "元/m³");
            //月超用量
            helper.setVisible(R.id.txv_currentMonthlyExcessUsedVolume, BigDecimalUtils.compare(packageVO.getMonthlySetVolume(), packageVO.getMonthlyUsedVolume()) == -1);
            // The excess row is shown only when the monthly set volume compares below the used
            // volume, the same test the progress bar uses. Its number comes from getOverVolume
            // rather than from subtracting the two.
            helper.setText(R.id.txv_currentMonthlyExcessUsedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_excess_used_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getOverVolume()) + "m³", R.color.color_E82830, ":"));
            // The discount is a fraction shown as a percentage: 0.85 times 100 gives 85, formatted
            // with PRICE_MODE and followed by "%". The flag only chooses between the special and
            // the package discount label.
            if (packageVO.getSpecialDiscountFlag()) {
                helper.setText(R.id.txv_currentMonth1, getContext().getString(R.string.special_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, packageVO.getDiscount().multiply(new BigDecimal("100"))) + "%");
            } else {
                helper.setText(R.id.txv_currentMonth1, getContext().getString(R.string.package_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, packageVO.getDiscount().multiply(new BigDecimal("100"))) + "%");
            }
            //套餐类型
            if (packageVO.getRentalType().intValue() == 6) {
                // Rental type 6 shows the inbound premium rate as a percentage in the second row
                // and hides the third-row layout.
                helper.setGone(R.id.lay_currentMonth3, true);
                helper.setText(R.id.txv_currentMonth2, getContext().getString(R.string.premium_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, packageVO.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
            } else if (packageVO.getRentalType().intValue() == 4) {
                // Rental type 4 uses the second row for the peak rate, formatted as a plain
                // number, and rows three and four for the outbound and inbound premiums as
                // percentages.
                helper.setText(R.id.txv_currentMonth2, getContext().getString(R.string.daily_crest_factor_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getPeakRate()));
                helper.setText(R.id.txv_currentMonth3, getContext().getString(R.string.out_peak_premium_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getPremiumRateOut().multiply(new BigDecimal("100"))) + "%");
                helper.setText(R.id.txv_currentMonth4, getContext().getString(R.string.in_peak_premium_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, packageVO.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
                // The third-row layout is shown again here because an earlier bind of the same
                // recycled row may have hidden it.
                helper.setGone(R.id.lay_currentMonth3, false);
            } else {
                // Any other rental type only hides the third-row layout.
                helper.setGone(R.id.lay_currentMonth3, true);
            }
            //进度条对应月已用容量
            ProgressBar prbCurrentMonth = helper.getView(R.id.prb_currentMonth);
            // The bar is given integer percentages, so it reads against a maximum of 100; the
            // secondary layer marks use beyond the package.
            if (prbCurrentMonth != null) {
                // Zero used volume clears both layers before any division is tried.
                if (BigDecimalUtils.compare(packageVO.getMonthlyUsedVolume(), BigDecimal.ZERO) == 0) {
                    //月已用容量为0
                    prbCurrentMonth.setProgress(0);
                    prbCurrentMonth.setSecondaryProgress(0);
                } else if (BigDecimalUtils.compare(packageVO.getMonthlySetVolume(), packageVO.getMonthlyUsedVolume()) == -1) {
                    //超套餐
                    prbCurrentMonth.setProgress((int) ((packageVO.getMonthlySetVolume().doubleValue() / packageVO.getMonthlyUsedVolume().doubleValue()) * 100));
                    // Over the package, the primary layer is the package's share of what was used
                    // and the secondary layer fills the bar: set 100, used 125 gives 100/125×100 =
                    // 80 primary and 100 secondary.
                    prbCurrentMonth.setSecondaryProgress(100);
                } else {
                    //未超套餐
                    if (!BigDecimalUtils.isZero(packageVO.getMonthlySetVolume())) {
                        // Within the package, the primary layer is used over set, truncated by the
                        // int cast: used 30, set 90 gives 33.33 and then 33.
                        prbCurrentMonth.setProgress((int) ((packageVO.getMonthlyUsedVolume().doubleValue() / packageVO.getMonthlySetVolume().doubleValue()) * 100));
                    } else {
                        // A zero set volume would divide by zero, so the bar stays empty.
                        prbCurrentMonth.setProgress(0);
                    }
                    // The secondary layer is cleared so a recycled bar shows no excess from an
                    // earlier bind.
                    prbCurrentMonth.setSecondaryProgress(0);
                }
            }
        }
        // This section runs whether or not the package above was null.
        View layNextMonth = helper.getView(R.id.lay_nextMonth);
        if (layNextMonth != null) {
            //是否有下月套餐
            SubscribeRentalPackageVO nextMonthPackageVO = packageGroupVO.getNextMonthPackageVO();
            // The section is visible only with a next-month package; a blank date clears the title
            // instead of parsing it.
            if (nextMonthPackageVO != null) {
                layNextMonth.setVisibility(View.VISIBLE);
                //标题
                if (!TextUtils.isEmpty(nextMonthPackageVO.getDate()))
                    helper.setText(R.id.txv_nextTitle, getContext().getString(R.string.next_month_package) + "（" + DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, nextMonthPackageVO.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())) + "）");
                else
                    helper.setText(R.id.txv_nextTitle, "");

                //判定容量
                helper.setText(R.id.txv_nextPredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.predetermined_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, nextMonthPackageVO.getLockVolume()) + "m³", R.color.color_E82830, ":"));
                //月套量
                helper.setText(R.id.txv_nextMonthlyPackageVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_package_volume_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, nextMonthPackageVO.getMonthlySetVolume()) + "m³", R.color.color_E82830, ":"));
                //容量单价
                helper.setText(R.id.txv_nextVolumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, nextMonthPackageVO.getUnitPrice()) + "元/m³");
                //保底费
                helper.setText(R.id.txv_nextGuaranteeFee, BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, nextMonthPackageVO.getGuaranteedAmt()) + "元");
                // Same percentage rule as the first section: the discount fraction times 100,
                // labeled special or package discount by the flag.
                if (nextMonthPackageVO.getSpecialDiscountFlag()) {
                    helper.setText(R.id.txv_nextMonth1, getContext().getString(R.string.special_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, nextMonthPackageVO.getDiscount().multiply(new BigDecimal("100"))) + "%");
                } else {
                    helper.setText(R.id.txv_nextMonth1, getContext().getString(R.string.package_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, nextMonthPackageVO.getDiscount().multiply(new BigDecimal("100"))) + "%");
                }
                //套餐类型
                if (nextMonthPackageVO.getRentalType().intValue() == 6) {
                    // Rental types are handled as in the first section: 6 hides the third row, 4
                    // fills rows two to four and shows it, and any other type hides it.
                    helper.setGone(R.id.lay_nextMonth3, true);
                    helper.setText(R.id.txv_nextMonth2, getContext().getString(R.string.premium_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.PRICE_MODE, nextMonthPackageVO.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
                } else if (nextMonthPackageVO.getRentalType().intValue() == 4) {
                    helper.setText(R.id.txv_nextMonth2, getContext().getString(R.string.daily_crest_factor_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, nextMonthPackageVO.getPeakRate()));
                    helper.setText(R.id.txv_nextMonth3, getContext().getString(R.string.out_peak_premium_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, nextMonthPackageVO.getPremiumRateOut().multiply(new BigDecimal("100"))) + "%");
                    helper.setText(R.id.txv_nextMonth4, getContext().getString(R.string.in_peak_premium_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, nextMonthPackageVO.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
                    helper.setGone(R.id.lay_nextMonth3, false);
                } else {
                    helper.setGone(R.id.lay_nextMonth3, true);
                }
                // The cancel text is shown only when an application exists with status 1.
                boolean isShowCancel;
                SysShipperApplication applyDataVO = nextMonthPackageVO.getApplyDataVO();
                // Status 1 shows the requested new volume in the dark color. Statuses 2, 3 and 4
                // show the alter text in the blue color, and any other status hides and empties
                // the text. With no application, the alter text is shown as for 2 to 4.
                if (applyDataVO != null) {
                    if (applyDataVO.getStatus() == 1) {
                        isShowCancel = true;
                        helper.setVisible(R.id.txv_nextAlter, true);
                        helper.setTextColor(R.id.txv_nextAlter, getContext().getResources().getColor(R.color.color_333333));
                        helper.setText(R.id.txv_nextAlter, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.value_change_colon) + BigDecimalUtils.format(BigDecimalUtils.VOLUME_MODE, nextMonthPackageVO.getApplyDataVO().getNewVolume()) + "m³", R.color.color_E82830, ":"));
                    } else {
                        isShowCancel = false;
                        if (applyDataVO.getStatus() == 2 || applyDataVO.getStatus() == 3 || applyDataVO.getStatus() == 4) {
                            helper.setVisible(R.id.txv_nextAlter, true);
                            helper.setTextColor(R.id.txv_nextAlter, getContext().getResources().getColor(R.color.color_00A6F5));
                            helper.setText(R.id.txv_nextAlter, R.string.value_alter);
                        } else {
                            helper.setVisible(R.id.txv_nextAlter, false);
                            // setVisible(false) leaves the view INVISIBLE, so the emptied text
                            // keeps its space in the layout.
                            helper.setText(R.id.txv_nextAlter, "");
                        }
                    }
                } else {
                    isShowCancel = false;
                    helper.setVisible(R.id.txv_nextAlter, true);
                    helper.setTextColor(R.id.txv_nextAlter, getContext().getResources().getColor(R.color.color_00A6F5));
                    helper.setText(R.id.txv_nextAlter, R.string.value_alter);
                }
                // Set after the branches so every path above decides the cancel view's visibility.
                helper.setVisible(R.id.txv_nextCancel, isShowCancel);

                AppCompatTextView superButtonSt = (AppCompatTextView) helper.getView(R.id.txv_nextStatus);
                if (superButtonSt != null) {
                    if (applyDataVO != null) {
                        int status = applyDataVO.getStatus();
                        // ChangeStatusText maps the status to a string resource id, with 0 meaning
                        // there is no text for that status.
                        int processStatus = ChangeStatusText.getProcessStatusStringRes(status);
                        // a status without a matching text hides the view
                        if (processStatus != 0) {
                            superButtonSt.setVisibility(View.VISIBLE);
                            superButtonSt.setText(processStatus);
                        } else {
                            superButtonSt.setVisibility(View.GONE);
                        }
                        // The color is set even when the view was just hidden; status 3 gets the
                        // blue color and every other status the dark one.
                        superButtonSt.setTextColor(getContext().getResources()
                                .getColor(applyDataVO.getStatus() == 3 ? R.color.color_00A6F5 : R.color.color_333333));
                    } else {
                        // Without an application there is no status to show.
                        superButtonSt.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a next-month package, the whole section is removed from layout with
                // GONE.
                layNextMonth.setVisibility(View.GONE);
            }
        }

    }
}
