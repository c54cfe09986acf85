/*
 * Binds the amount-package row, view type 5, from the item's SubscribeRentalPackageGroupVO, which
 * carries a current-month and a next-month SubscribeRentalPackageVO. The current block shows the
 * reserved, daily, set and used amounts, unit prices, discounts, an excess line and a usage
 * ProgressBar. The next block appears only when a next-month package exists. Beyond its prices,
 * guaranteed fee and discounts, it drives the alter and cancel buttons and a status line from the
 * package's SysShipperApplication. Each block has its own null check, so one can bind while the
 * other is skipped.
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
 * <p/>
 * 描述：   云仓租期套餐的item
 */
public class CloudMealPackageProvider extends BaseItemProvider<CloudWarehouseMealAdapter.MealType> {
    @Override
    public int getItemViewType() {
        // The adapter routes items by this number, so it must differ from the 1, 2 and 3 used by
        // the sibling providers.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_warehouse_meal_amount_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, CloudWarehouseMealAdapter.MealType data) {
        SubscribeRentalPackageGroupVO groupVO = data.getPackageGroupVO();
        // A null group leaves the whole row as it was last bound.
        if (groupVO != null) {
            //当月相关
            SubscribeRentalPackageVO currentPackage = groupVO.getPackageVO();
            // The subtitle is set inside this check, so an item without a current package also
            // skips its subtitle.
            if (currentPackage != null) {
                if (data.isShowTitle()) {
                    helper.setText(R.id.txv_subTitle, data.getTitle());
                }
                // setVisible keeps the space of a hidden subtitle (INVISIBLE, not GONE).
                helper.setVisible(R.id.txv_subTitle, data.isShowTitle());

                //当月套餐（2020年10月）
                helper.setText(R.id.txv_currentTitle, getContext().getString(R.string.package_month) + "（" + DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, currentPackage.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())) + "）");
                //预定金额：05000.00元
                helper.setText(R.id.txv_currentPredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.predetermined_amount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getLockVolume()) + "元", R.color.color_E82830, ":"));
                //今日我已用金额：05000.00元   当前月是本地当前月 才显示
                helper.setVisible(R.id.txv_currentVolumeUsedToday, data.isLocalCurrentMonth());
                // The heading above joins the package_month label with the month reformatted from
                // yearMonthFormat to "yyyy年M月" inside full-width parentheses. All amounts in this
                // block go through AMOUNT_FORMAT followed by "元".
                helper.setText(R.id.txv_currentVolumeUsedToday, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.amount_used_today_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getDailyUsedVolume()) + "元", R.color.color_E82830, ":"));

                //金额套餐：20000.00元
                helper.setText(R.id.txv_currentMonthlyPackageVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_package_amount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getMonthlySetVolume()) + "元", R.color.color_E82830, ":"));
                //本月已用金额：05000.00元
                helper.setText(R.id.txv_currentMonthlyUsedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_used_amount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getMonthlyUsedVolume()) + "元", R.color.color_E82830, ":"));
                //金额单价：0.30元/M³
                helper.setText(R.id.txv_currentVolumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getUnitPrice()) + "元/m³");
                //本月超用金额：0.00元  仅在已用超过套餐时显示
                helper.setGone(R.id.txv_currentMonthlyExcessUsedVolume, BigDecimalUtils.compare(currentPackage.getMonthlySetVolume(), currentPackage.getMonthlyUsedVolume()) != -1);
                // setGone hides the view when its flag is true, so the excess line stays hidden
                // unless compare(set, used) gives -1. This is the same test the progress bar uses
                // for the over-used case. The amount shown comes from getOverVolume rather than
                // being computed from set and used.
                helper.setText(R.id.txv_currentMonthlyExcessUsedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.monthly_excess_used_amount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getOverVolume()) + "元", R.color.color_E82830, ":"));
                //托盘单价：0.00元/个
                helper.setText(R.id.txv_currentMonthlyTrayPrice, getContext().getString(R.string.pallet_price_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getContainerPrice()) + "元/个");
                //套餐折扣：0.07%
                if (currentPackage.getSpecialDiscountFlag()) {
                    // The special-discount flag only chooses the label. Both branches show the
                    // same discount multiplied by 100, e.g. 0.9 becomes 90 before AMOUNT_FORMAT
                    // and the '%'.
                    helper.setText(R.id.txv_currentMonth1, getContext().getString(R.string.special_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getDiscount().multiply(new BigDecimal("100"))) + "%");
                } else {
                    helper.setText(R.id.txv_currentMonth1, getContext().getString(R.string.package_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getDiscount().multiply(new BigDecimal("100"))) + "%");
                }
                //增值折扣：100%
                helper.setText(R.id.txv_currentMonth2, getContext().getString(R.string.premium_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, currentPackage.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");
                // The premium rate above is scaled by 100 in the same way, so a rate of 1 becomes
                // 100 before formatting. setGone with true hides this layout on every bind.
                helper.setGone(R.id.lay_currentMonth3, true);

                ProgressBar prbCurrentVolume = helper.getView(R.id.prb_currentMonth);
                if (prbCurrentVolume != null) {
                    // Zero usage is handled first, so the over-used branch never divides by a zero
                    // used amount.
                    if (BigDecimalUtils.compare(currentPackage.getMonthlyUsedVolume(), BigDecimal.ZERO) == 0) {
                        //当前使用额度为0  --不填充
                        prbCurrentVolume.setProgress(0);
                        prbCurrentVolume.setSecondaryProgress(0);
                    } else if (BigDecimalUtils.compare(currentPackage.getMonthlySetVolume(), currentPackage.getMonthlyUsedVolume()) == -1) {
                        //当前使用额度大于当前套餐  --填充进度，超过部分填充第二进度
                        prbCurrentVolume.setProgress((int) (currentPackage.getMonthlySetVolume().doubleValue() / currentPackage.getMonthlyUsedVolume().doubleValue() * 100));
                        // Over-used case, e.g. set 20000 and used 25000: 20000 / 25000 * 100 = 80
                        // in-package progress, with the secondary filling the rest to 100.
                        prbCurrentVolume.setSecondaryProgress(100);
                    } else {
                        // Set is not below used here; an empty or zero set amount gives 0 instead
                        // of dividing by zero.
                        if (BigDecimalUtils.isEmptyOrZero(currentPackage.getMonthlySetVolume())) {
                            prbCurrentVolume.setProgress(0);
                        } else {
                            // For example, used 5000 of set 20000 gives (int) 25.0 = 25.
                            prbCurrentVolume.setProgress((int) (currentPackage.getMonthlyUsedVolume().doubleValue() / currentPackage.getMonthlySetVolume().doubleValue() * 100));
                        }
                        // Resets the secondary fill that an earlier over-used bind may have left
                        // on this holder.
                        prbCurrentVolume.setSecondaryProgress(0);
                    }
                }
            }

            //下期相关
            View nextLayout = helper.getView(R.id.lay_nextMonth);
            // If getView returns no next-month block, nothing below runs.
            if (nextLayout != null) {
                SubscribeRentalPackageVO nextPackage = groupVO.getNextMonthPackageVO();
                if (nextPackage != null) {
                    // Visibility is written on both branches, so a recycled holder shows or hides
                    // the block according to this item alone.
                    nextLayout.setVisibility(View.VISIBLE);
                    //下月套餐（2020年11月）
                    if (!TextUtils.isEmpty(nextPackage.getDate())) {
                        helper.setText(R.id.txv_nextTitle, getContext().getString(R.string.next_month_package) + "（" + DateUtils2.formatWith(DateUtils2.parseNonEmptyDate(DateUtils2.yearMonthFormat, nextPackage.getDate()), new SimpleDateFormat("yyyy年M月", Locale.getDefault())) + "）");
                    } else {
                        // Cleared rather than left alone, so an empty date shows no title carried
                        // over from an earlier row.
                        helper.setText(R.id.txv_nextTitle, "");
                    }
                    //预定金额：05000.00元
                    helper.setText(R.id.txv_nextPredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.predetermined_amount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getLockVolume()) + "元", R.color.color_E82830, ":"));
                    //金额单价：0.30元/M³
                    helper.setText(R.id.txv_nextVolumeUnitPrice, getContext().getString(R.string.volume_unit_price_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getUnitPrice()) + "元/m³");

                    //保底费金额：300.00元
                    helper.setText(R.id.txv_nextGuaranteeFee, BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getGuaranteedAmt()) + "元");
                    //托盘单价：0.00元/个
                    helper.setText(R.id.txv_nextTrayPrice, getContext().getString(R.string.pallet_price_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getContainerPrice()) + "元/个");
                    //套餐折扣：0.07%
                    if (nextPackage.getSpecialDiscountFlag()) {
                        // Same label choice as the current month's discount, driven by the next
                        // package's own flag. The guaranteed fee above is written without a label
                        // prefix.
                        helper.setText(R.id.txv_nextMonth1, getContext().getString(R.string.special_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getDiscount().multiply(new BigDecimal("100"))) + "%");
                    } else {
                        helper.setText(R.id.txv_nextMonth1, getContext().getString(R.string.package_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getDiscount().multiply(new BigDecimal("100"))) + "%");
                    }
                    //增值折扣：100%
                    helper.setText(R.id.txv_nextMonth2, getContext().getString(R.string.premium_discount_colon) + BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, nextPackage.getPremiumRateIn().multiply(new BigDecimal("100"))) + "%");

                    // Always hidden, as for the current month's third layout.
                    helper.setGone(R.id.lay_nextMonth3, true);

                    //变更按钮
                    //1. 在流程中  ：  变更&撤回
                    //2. 最新变更结束   ：   变更按钮
                    boolean hasActChange = false;
                    // hasActChange starts false and only the status-1 branch sets it. It later
                    // decides whether cancel is visible, so a null application or any other status
                    // hides cancel.
                    SysShipperApplication applyData = nextPackage.getApplyDataVO();
                    if (applyData != null) {
                        // Status 1 is an open change. It shows the requested new amount in dark
                        // text and enables the cancel button. Statuses 2, 3 and 4 show the alter
                        // button instead, and any other status hides the alter view.
                        if (applyData.getStatus() == 1) {
                            //变更中：显示变更金额
                            helper.setVisible(R.id.txv_nextAlter, true);
                            // Dark text marks a pending requested amount, as opposed to the blue
                            // used when the view acts as the alter button.
                            helper.setTextColor(R.id.txv_nextAlter, getContext().getResources().getColor(R.color.color_333333));
                            helper.setText(R.id.txv_nextAlter, SpanUtils.colorAfterKeyword(getContext(), getContext().getString(R.string.value_change_colon) + BigDecimalUtils.format(BigDecimalUtils.NUMBER_FORMAT, nextPackage.getApplyDataVO().getNewVolume()) + "元", R.color.color_E82830, ":"));
                            hasActChange = true;
                        } else if (applyData.getStatus() == 2 || applyData.getStatus() == 3 || applyData.getStatus() == 4) {
                            //      变更按钮
                            helper.setVisible(R.id.txv_nextAlter, true);
                            helper.setTextColor(R.id.txv_nextAlter, getContext().getResources().getColor(R.color.color_00A6F5));
                            // Writing the string resource replaces any pending-amount text an
                            // earlier bind left in this view.
                            helper.setText(R.id.txv_nextAlter, R.string.value_alter);
                        } else {
                            // For unlisted statuses the alter view is INVISIBLE, keeping its
                            // space.
                            helper.setVisible(R.id.txv_nextAlter, false);
                        }
                    } else {
                        //      变更按钮
                        helper.setVisible(R.id.txv_nextAlter, true);
                        helper.setTextColor(R.id.txv_nextAlter, getContext().getResources().getColor(R.color.color_00A6F5));
                        // With no application at all, the row is treated like a finished change
                        // and offers the alter button in blue.
                        helper.setText(R.id.txv_nextAlter, R.string.value_alter);
                    }
                    //撤回按钮     变更中显示
                    helper.setVisible(R.id.txv_nextCancel, hasActChange);
                    //下月发生的变更状态
                    AppCompatTextView txvNextStatus = helper.getView(R.id.txv_nextStatus);
                    if (txvNextStatus != null) {
                        if (applyData != null) {
                            //判断状态
                            int statusString = ChangeStatusText.getProcessStatusStringRes(applyData.getStatus());
                            // The helper maps a status to a string resource id, and 0 means there
                            // is no text for it, which hides the line.
                            if (statusString != 0) {
                                txvNextStatus.setVisibility(View.VISIBLE);
                                txvNextStatus.setText(statusString);
                            } else {
                                // After either branch the text color is set, even on a hidden
                                // line: status 3 in blue, every other status in dark text.
                                txvNextStatus.setVisibility(View.GONE);
                            }
                            //变更结果信息的颜色
                            txvNextStatus.setTextColor(getContext().getResources().getColor(applyData.getStatus() == 3 ? R.color.color_00A6F5 : R.color.color_333333));
                        } else {
                            // Without an application there is no status to show.
                            txvNextStatus.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without a next-month package the whole block is gone, taking its buttons and
                    // status line with it.
                    nextLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
