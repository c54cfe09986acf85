/*
 * Owns the logistics date-time picker and two lazily built bottom popups, one for coupons and one
 * for the receiver. init creates the picker and shows it at once. release, applyPlanDate and the
 * other members use logisticsController without a null check, so init must come first. Each popup
 * dims the window to alpha 0.4 when it opens, and its dismiss listener restores 1.0. release
 * dismisses and releases both popups and the picker.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.logistics.bean.DiscountVO;
import com.zalvania.logistics.bean.LogisticOrderDiscountVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.view.SelectLogisticsCouponPopWin;
import com.zalvania.logistics.view.SelectReceiverPopWin;
import com.zalvania.logistics.widget.picker.LogisticDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogisticsPopupHelper {
    protected LogisticDateTimePicker logisticsController;
    /**
     * Pattern used by applyPlanDate to read the order's minimum planned delivery date.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SelectLogisticsCouponPopWin couponPopWin;
    private SelectReceiverPopWin receiverPopWin;

    public static LogisticsPopupHelper newInstance() {
        return new LogisticsPopupHelper();
    }

    public void init(Activity activity, LogisticDateTimePicker.OnDateSelectListener dateSelectListener) {
        this.logisticsController = LogisticDateTimePicker.create();
        this.logisticsController.setListener(dateSelectListener);
        this.logisticsController.show(activity, "Logistic", false);
    }

    /**
     * Dismisses if showing, then releases, and nulls the field so the next show builds a new
     * popup.
     */
    private void dismissCouponPopWin() {
        if (this.couponPopWin != null) {
            if (this.couponPopWin.isShowing()) {
                this.couponPopWin.dismiss();
            }
            this.couponPopWin.release();
        }
        this.couponPopWin = null;
    }

    private void dismissReceiverPopWin() {
        if (this.receiverPopWin != null) {
            if (this.receiverPopWin.isShowing()) {
                this.receiverPopWin.dismiss();
            }
            this.receiverPopWin.release();
        }
        this.receiverPopWin = null;
    }

    public void release() {
        dismissCouponPopWin();
        dismissReceiverPopWin();
        this.logisticsController.dismiss();
    }

    /**
     * A null or empty list does nothing. The list is only used when the popup is first built, and
     * later calls reuse that popup and replace only the listener. When the popup is already
     * showing, only the listener changes.
     */
    public void showCouponPopWin(View view, List<DiscountVO> discountVOList, LogisticOrderVO order, SelectLogisticsCouponPopWin.CouponSelectListener selectListener) {
        if (discountVOList != null && !discountVOList.isEmpty()) {
            if (this.couponPopWin == null) {
                this.couponPopWin = new SelectLogisticsCouponPopWin(discountVOList);
                this.couponPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        ViewUtils.setWindowAlpha(AppContextHolder.getInstance().getCurrentActivity(), 1.0f);
                    }
                });
            }
            this.couponPopWin.setSelectListener(selectListener);
            if (!this.couponPopWin.isShowing()) {
                this.couponPopWin.showAtLocation(view, 80, 0, 0);
                // Dimming and restoring both go through the activity AppContextHolder reports as
                // current, not a passed-in one.
                ViewUtils.setWindowAlpha(AppContextHolder.getInstance().getCurrentActivity(), 0.4f);
                // Pre-selects the discount ids already on the order; order must be non-null, and a
                // null or empty order list leaves nothing selected.
                List<Long> discountIds = new ArrayList<>();
                if (order.getDiscountVOList() != null && !order.getDiscountVOList().isEmpty()) {
                    for (LogisticOrderDiscountVO discountVO : order.getDiscountVOList()) {
                        discountIds.add(discountVO.getDiscountId());
                    }
                }
                this.couponPopWin.setSelectedIds(discountIds);
            }
        }
    }

    /**
     * Unlike the coupon popup, this has no data precondition. Dimming uses the passed activity,
     * while restoring uses the current activity from AppContextHolder.
     */
    public void showReceiverPopWin(Activity activity, View view, boolean allowEdit, LogisticOrderVO order, SelectReceiverPopWin.OnReceiverSaveListener saveListener) {
        if (this.receiverPopWin == null) {
            this.receiverPopWin = new SelectReceiverPopWin();
            this.receiverPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    ViewUtils.setWindowAlpha(AppContextHolder.getInstance().getCurrentActivity(), 1.0f);
                }
            });
        }
        this.receiverPopWin.setOnReceiverSaveListener(saveListener);
        if (!this.receiverPopWin.isShowing()) {
            this.receiverPopWin.showAtLocation(view, 80, 0, 0);
            ViewUtils.setWindowAlpha(activity, 0.4f);
            // The order detail is handed over after showAtLocation, and only when the popup was
            // not already showing.
            this.receiverPopWin.setOrder(order.getDetailVO(), allowEdit);
        }
    }

    /**
     * An empty date string, or one that fails to parse as yyyy-MM-dd, sends a null date. The
     * order's time range is passed in every case, and getDetailVO must be non-null.
     */
    public void applyPlanDate(LogisticOrderVO order) {
        Date selectDate;
        if (!TextUtils.isEmpty(order.getDetailVO().getMinPlanDelyDate())) {
            try {
                selectDate = this.dateFormat.parse(order.getDetailVO().getMinPlanDelyDate());
            } catch (Exception exception) {
                selectDate = null;
            }
        } else {
            selectDate = null;
        }
        this.logisticsController.setDate(selectDate, order.getDetailVO().getTimeRange());
    }
}
