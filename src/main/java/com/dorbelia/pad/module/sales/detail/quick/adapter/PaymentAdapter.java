/*
 * Binds editable payment rows, each showing a pay date, an amount with a waiting-payment badge, a
 * pay way with a category mark, a remark and an order number. setEditableChecker must be called
 * before any row binds, because convert asks the checker about every item. Remark and order-number
 * edits are written straight into the bound PaymentProxyVO by a FieldTextWatcher, and watcherMap
 * keeps one watcher per reused TextView so that edits reach only the item it is currently showing.
 * The amount and pay-way views are moved once per row view into bordered wrappers, and only badge
 * or mark visibility changes on later binds.
 */
package com.dorbelia.pad.module.sales.detail.quick.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.pad.R;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaymentAdapter extends BaseQuickAdapter<PaymentProxyVO, BaseViewHolder> {

    /**
     * Keyed by view instance and holding the watcher last attached to each remark or order-number
     * view, so replaceTextWatcher can detach it before adding a new one.
     */
    private Map<TextView, TextWatcher> watcherMap = new HashMap<>();
    /**
     * Null until setEditableChecker runs, and convert calls it without a check.
     */
    private EditableChecker editableChecker;

    public PaymentAdapter() {
        super(R.layout.pad_item_quick_sales_details_payment);
        // Clicks on these child views go to the adapter's child-click listener, which lets taps on
        // the delete button, the date, amount and pay-way views and the remark and order-number
        // views be handled outside the adapter.
        addChildClickViewIds(R.id.btn_delete);
        addChildClickViewIds(R.id.tv_date);
        addChildClickViewIds(R.id.et_amount);
        addChildClickViewIds(R.id.tv_mode);
        addChildClickViewIds(R.id.et_remark);
        addChildClickViewIds(R.id.et_order_id);
    }

    // On first bind, wraps the amount view in a bordered row that also holds the "waiting payment" badge.
    private void bindWaitAmount(View amountView, boolean waitAmount) {
        View parent = (View) amountView.getParent();
        // This tag lookup is the run-once guard: after the first bind the amount view's parent is
        // the new wrapper, which contains the waitAmt badge, so later binds of a reused row skip
        // the restructuring.
        TextView tvWaitAmt = parent.findViewWithTag("waitAmt");
        if (tvWaitAmt == null) {
            Context context = amountView.getContext();
            // The original parent must be a LinearLayout that still has at least two children
            // after the amount view is removed, because the wrapper is inserted at index 2.
            LinearLayout linearLayout = (LinearLayout) amountView.getParent();
            linearLayout.removeView(amountView);

            LinearLayout ll = new LinearLayout(context);
            ll.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            ll.setBackgroundResource(R.drawable.pad_bg_border_gray);
            int padding6 = DensityUtils.dpToPx(context, 6);
            ll.setPadding(padding6, 0, padding6, 0);
            // Zero width with weight 1 makes the wrapper take the row's remaining width at a fixed
            // 40dp height.
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(context, 40));
            lp0.weight = 1;
            lp0.leftMargin = DensityUtils.dpToPx(context, 1);
            lp0.rightMargin = DensityUtils.dpToPx(context, 1);
            linearLayout.addView(ll, 2, lp0);

            tvWaitAmt = new TextView(context);
            tvWaitAmt.setTag("waitAmt");
            tvWaitAmt.setTextSize(10);
            tvWaitAmt.setTextColor(context.getResources().getColor(R.color.pad_white));
            tvWaitAmt.setBackgroundResource(R.drawable.pad_bg_wait);
            tvWaitAmt.setText(context.getString(R.string.sales_order_payment_wait_payment));

            ll.addView(tvWaitAmt);

            // The border now comes from the wrapper's background, so the amount view's own
            // background is cleared.
            amountView.setBackground(null);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp1.leftMargin = DensityUtils.dpToPx(context, 6);
            ll.addView(amountView, lp1);

            // Taps on the badge or the wrapper's padding are passed on to the amount view, so its
            // child-click handling still fires.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amountView.performClick();
                }
            });

        }

        // Visibility is set on every bind because a reused row keeps the badge state of the
        // payment it showed before.
        if (waitAmount) {
            tvWaitAmt.setVisibility(View.VISIBLE);
        } else {
            tvWaitAmt.setVisibility(View.GONE);
        }
    }

    // On first bind, wraps the target view in a bordered row that also holds a trailing mark label.
    private void bindMarkView(View targetView, String mark) {
        View parent = (View) targetView.getParent();
        // The same run-once guard as in bindWaitAmount, keyed on the "mark" tag.
        TextView tvMark = parent.findViewWithTag("mark");
        if (tvMark == null) {
            Context context = targetView.getContext();
            LinearLayout linearLayout = (LinearLayout) targetView.getParent();
            linearLayout.removeView(targetView);

            LinearLayout ll = new LinearLayout(context);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setBackgroundResource(R.drawable.pad_bg_border_gray);
            int padding6 = DensityUtils.dpToPx(context, 6);
            ll.setPadding(padding6, 0, padding6, 0);
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(context, 40));
            lp0.weight = 1;
            lp0.leftMargin = DensityUtils.dpToPx(context, 1);
            lp0.rightMargin = DensityUtils.dpToPx(context, 1);
            linearLayout.addView(ll, 2, lp0);

            targetView.setBackground(null);

            // Here the target view takes the weighted width and the mark follows it, capped at
            // 80dp and cut to one ellipsized line, whereas in the amount wrapper the badge comes
            // first.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp1.weight = 1;
            ll.addView(targetView, lp1);

            tvMark = new TextView(context);
            tvMark.setTag("mark");
            tvMark.setTextSize(10);
            tvMark.setTextColor(context.getResources().getColor(R.color.pad_blue_press));
            tvMark.setMaxWidth(DensityUtils.dpToPx(context, 80));
            tvMark.setMaxLines(1);
            tvMark.setEllipsize(TextUtils.TruncateAt.END);
            tvMark.setBackgroundResource(R.drawable.pad_bg_rect_round2);
            int padding = DensityUtils.dpToPx(context, 4);
            tvMark.setPadding(padding, padding, padding, padding);

            ll.addView(tvMark);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    targetView.performClick();
                }
            });

        }

        // A null or empty category hides the label and clears its text, so a reused row shows no
        // old category.
        if (!TextUtils.isEmpty(mark)) {
            tvMark.setVisibility(View.VISIBLE);
            tvMark.setText(mark);
        } else {
            tvMark.setVisibility(View.GONE);
            tvMark.setText("");
        }
    }

    /**
     * Without detaching the previous watcher, a reused view would keep writing into every payment
     * it had ever been bound to.
     */
    private void replaceTextWatcher(TextView textView, TextWatcher watcher) {
        if (watcherMap.containsKey(textView)) {
            if (watcherMap.get(textView) != null) {
                textView.removeTextChangedListener(watcherMap.get(textView));
            }
        }
        textView.addTextChangedListener(watcher);
        watcherMap.put(textView, watcher);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentProxyVO item) {
        // Swipe is enabled only when there are at least two payments and this one is not locked,
        // so a list holding a single payment never swipes.
        if (getData().size() > 1 && !editableChecker.isLocked(item)) {
            ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(true);
        } else {
            ((SwipeItemLayout) helper.getView(R.id.swipeItemLayout)).setSwipeEnable(false);
        }

        // A missing pay date is displayed as the current date; only the text changes and the
        // item's pay date stays empty.
        if (!TextUtils.isEmpty(item.getPayDate())) {
            helper.setText(R.id.tv_date, DateUtils2.formatdate(DateUtils2.parseNonEmptyDate(DateUtils2.dateFormat, item.getPayDate())));
        } else {
            helper.setText(R.id.tv_date, DateUtils2.formatNow(DateUtils2.dateFormat));
        }

        // The amount must not be null; a zero amount, including a scaled zero such as 0.00 because
        // compareTo ignores scale, shows as an empty field instead of a formatted zero.
        helper.setText(R.id.et_amount, BigDecimal.ZERO.compareTo(item.getAmt()) == 0 ? "" : BigDecimalUtils.decimalFormat.format(item.getAmt()));

        bindWaitAmount(helper.findView(R.id.et_amount), item.isWaitPay());
        helper.setText(R.id.tv_mode, item.getPayWay());
        bindMarkView(helper.findView(R.id.tv_mode), item.getPayWayCategory());
        // The watcher is attached before setText, so setText itself fires it and writes the shown
        // text back into the item; a null remark therefore comes back as an empty string.
        replaceTextWatcher(helper.getView(R.id.et_remark), new FieldTextWatcher(item, helper.getView(R.id.et_remark), 1));
        helper.setText(R.id.et_remark, item.getRemark());
        replaceTextWatcher(helper.getView(R.id.et_order_id), new FieldTextWatcher(item, helper.getView(R.id.et_order_id), 2));
        helper.setText(R.id.et_order_id, item.getOrderNumber());
        TextView tvOrderId = helper.getView(R.id.et_order_id);
        // Only payments whose channel is "online" get a trailing icon on the order-number field,
        // and every other row clears it so that a reused view loses an earlier icon.
        if ("online".equals(item.getPayChannel())) {
            Drawable drawable = ContextCompat.getDrawable(tvOrderId.getContext(), R.drawable.pad_ic_macro_file_default);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOrderId.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvOrderId.setCompoundDrawables(null, null, null, null);
        }

        // Locked rows disable every input and drop focus on the order-number field. The unlocked
        // branch must restore focusableInTouchMode as well, because setFocusable(false) also
        // clears it and row views are reused.
        if (editableChecker.isLocked(item)) {
            helper.getView(R.id.tv_date).setEnabled(false);
            helper.getView(R.id.et_amount).setEnabled(false);
            helper.getView(R.id.tv_mode).setEnabled(false);
            helper.getView(R.id.et_remark).setEnabled(false);
            helper.getView(R.id.et_order_id).setEnabled(false);
            helper.getView(R.id.et_order_id).setFocusable(false);

        } else {
            helper.getView(R.id.tv_date).setEnabled(true);
            helper.getView(R.id.et_amount).setEnabled(true);
            helper.getView(R.id.tv_mode).setEnabled(true);
            helper.getView(R.id.et_remark).setEnabled(true);
            helper.getView(R.id.et_order_id).setEnabled(true);
            helper.getView(R.id.et_order_id).setFocusable(true);
            helper.getView(R.id.et_order_id).setFocusableInTouchMode(true);
        }
    }

    public void setEditableChecker(EditableChecker editableChecker) {
        this.editableChecker = editableChecker;
    }

    /**
     * The answer drives both the swipe setting and field enabling in each convert call.
     */
    public interface EditableChecker {
        boolean isLocked(PaymentProxyVO item);
    }

    // Writes edited text back to the payment: kind 1 is the remark, kind 2 the order number.
    class FieldTextWatcher implements TextWatcher {
        private PaymentProxyVO item;
        private TextView view;
        /**
         * 1 writes the remark, 2 writes the order number, and any other value makes the watcher do
         * nothing.
         */
        private int kind;

        public FieldTextWatcher(PaymentProxyVO item, TextView view, int kind) {
            this.item = item;
            this.view = view;
            this.kind = kind;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including the one caused by setText during binding, and stores
            // the field's full current text instead of the changed range.
            if (kind == 1) {
                item.setRemark(s.toString());
            } else if (kind == 2) {
                item.setOrderNumber(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
