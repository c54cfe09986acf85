/*
 * Fills and edits one fee row of a bill detail: the row shows the paid total and the first cost
 * entry of the detail model, and edits go straight back into that entry. The constructor runs
 * initView, which finds the views, wraps the date in a labelled box, sets labels, turns off
 * swiping and attaches listeners. bindPayment then rebuilds the pay-way choices and copies the
 * model into the views. Text watchers on the remark and receipt number write every change into the
 * first cost entry, including changes made by refreshFields.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadKeyboardEnglishDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pad版单据列表费用信息
 */
public class PadBillDetailFeeInfoViewBinding extends BaseBillViewHolder {

    /**
     * Set by PadBillDetailFeeInfoViewBinding_ViewBinding; refreshFields reads tv_has_pay_amt, so
     * that binding must have run before bindPayment.
     */
    @BindView(R.id.ll_has_pay_amt)
    LinearLayout ll_has_pay_amt;
    @BindView(R.id.tv_has_pay_amt_label)
    TextView tv_has_pay_amt_label;
    @BindView(R.id.tv_has_pay_amt)
    TextView tv_has_pay_amt;

    SwipeItemLayout swipeLayout;

    TextView dateText;
    TextView amountText;
    TextView payWayText;
    TextView remarkText;
    TextView receiveNumText;

    DateView dateView;
    TextView amountView;
    TextView payWayView;
    EditText remarkEdit;
    TextView receiveNumView;

    /**
     * The same list instance is passed to the pay-way chooser and refilled in place, so the dialog
     * and selectPayWay work on the same entries.
     */
    private final List<PayWayVOCheckable> checkables = new ArrayList<>();

    /**
     * Not reset by loadPayWays, so an earlier default remains after a reload that finds none.
     */
    private PayWayVOCheckable defaultCheckable = null;

    public static PadBillDetailFeeInfoViewBinding create(Activity activity, View itemView, BillDetailModel detailModel) {
        return new PadBillDetailFeeInfoViewBinding(activity, itemView, detailModel);
    }

    private PadBillDetailFeeInfoViewBinding(Activity activity, View itemView, BillDetailModel detailModel) {
        super(activity, itemView, detailModel);
        initView();
    }

    @Override
    public void initView() {
        // bindViews must run first because every later step reads the fields it fills.
        bindViews();
        wrapDateInLayout();
        setLabels();
        disableSwipe();
        bindListeners();
    }

    private void wrapDateInLayout() {
        Context context = dateView.getContext();
        // The parent must be a LinearLayout; the date moves into a new box inserted as the
        // parent's first child, whatever its former position.
        LinearLayout parent = (LinearLayout) dateView.getParent();
        parent.removeView(dateView);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.layout_corner_bg_shape);
        int px6 = DensityUtils.dip2px(context, 6f);
        layout.setPadding(px6, 0, px6, 0);
        // Width 0 with weight 1 makes the box share the row's free space by weight; height is
        // fixed at 40dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 40f));
        layoutParams.weight = 1;
        layoutParams.leftMargin = DensityUtils.dip2px(context, 1f);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 1f);
        parent.addView(layout, 0, layoutParams);

        TextView text = new TextView(context);
        text.setTextSize(10f);
        text.setTextColor(0xFFFFFFFF);
        text.setText("费用");
        text.setBackgroundResource(R.drawable.item_name_bg_shape);
        layout.addView(text);

        // The box carries the rounded background, so the date's own background is dropped.
        dateView.setBackground(null);
        layout.addView(dateView);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the box, label included, opens the picker through dateView's
                // own listener.
                dateView.performClick();
            }
        });
    }

    private void bindViews() {
        // Label row and value row reuse the same ids, so each lookup is scoped to its row to get
        // the title or the value view.
        View fieldNameLayout = itemView.findViewById(R.id.field_name_layout);
        dateText = fieldNameLayout.findViewById(R.id.collectDate);
        amountText = fieldNameLayout.findViewById(R.id.collectAmt);
        payWayText = fieldNameLayout.findViewById(R.id.payWay);
        remarkText = fieldNameLayout.findViewById(R.id.remark);
        receiveNumText = fieldNameLayout.findViewById(R.id.receiveNum);

        View fieldInfoLayout = itemView.findViewById(R.id.field_info_layout);
        // The value row itself is the swipe layout; a different view type there makes this cast
        // throw.
        swipeLayout = (SwipeItemLayout) fieldInfoLayout;
        dateView = fieldInfoLayout.findViewById(R.id.collectDate);
        amountView = fieldInfoLayout.findViewById(R.id.collectAmt);
        payWayView = fieldInfoLayout.findViewById(R.id.payWay);
        remarkEdit = fieldInfoLayout.findViewById(R.id.remark);
        receiveNumView = fieldInfoLayout.findViewById(R.id.receiveNum);
    }

    @Override
    protected String initViewTag() {
        return "PadBillDetailFeeInfoViewBinding";
    }

    public void bindPayment(PadBillAdapterPayment payment) {
        loadPayWays();
        refreshFields();
    }

    private void refreshFields() {
        tv_has_pay_amt.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getLocalDisplayExpense()));
        if (!ParseUtils.isEmptyList(detailModel.costAmtList)) {
            // Only the first cost entry is shown; with an empty list the fields keep their old
            // text.
            PaymentProxyVO costAmt = detailModel.orderDetailVo.getCostAmtList().get(0);
            dateView.setText(costAmt.getPayDate());
            amountView.setText(detailModel.dftwo.format(costAmt.getAmt()));
            payWayView.setText(costAmt.getPayWay());
            // A null or empty remark shows as "". This setText, like the receipt number below,
            // fires the watchers and writes the value back into the same entry, which also sets
            // compareOrderNumber.
            remarkEdit.setText(TextUtils.isEmpty(costAmt.getRemark()) ? "" : costAmt.getRemark());
            receiveNumView.setText(costAmt.getOrderNumber());
        }
    }

    private void disableSwipe() {
        swipeLayout.setSwipeEnable(false);
    }

    private void setLabels() {
        dateText.setText(R.string.field_pay_date_title);
        amountText.setText(R.string.field_pay_amount_title);
        payWayText.setText(R.string.field_pay_way_title);
        receiveNumText.setText(R.string.field_receipt_no_title);
    }

    /**
     * Marks the first cost entry's pay way as checked; with no entry or no id, -1 is looked up. If
     * that lookup returns null, none is checked.
     */
    private void loadPayWays() {
        // Cleared in place so the instance shared with the chooser stays the same.
        checkables.clear();

        BaseVO payWayVO;
        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getCostAmtList())) {
            PaymentProxyVO costAmt = detailModel.orderDetailVo.getCostAmtList().get(0);
            long id = costAmt.getPayWayId() == null ? -1L : costAmt.getPayWayId();
            payWayVO = PayWayVO.getPayWayRemark(id, false);
        } else {
            payWayVO = PayWayVO.getPayWayRemark(-1L, false);
        }

        for (PayWayVO vo : PayWayVO.getPayWayList()) {
            // Unavailable pay ways are left out, so list positions can differ from getPayWayList
            // indexes.
            if (vo.isAvailable()) {
                PayWayVOCheckable checkable = new PayWayVOCheckable(vo);
                // Example: a lookup result with id 3 checks only the available item whose id
                // equals 3; a null lookup checks none.
                checkable.setChecked(payWayVO != null && vo.getId().equals(payWayVO.getId()));
                checkables.add(checkable);

                if (vo.isDefaultFlag()) {
                    // Later default-flagged items overwrite earlier ones, so the last one wins.
                    defaultCheckable = checkable;
                }
            }
        }
    }

    private void bindListeners() {
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showDatePicker(view);
            }
        });

        payWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View anchor) {
                // Positions reported by the chooser are used by selectPayWay as indexes into
                // checkables.
                PadDialogFactory.createPayWayChooseDialog(activity, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PayWayVOCheckable item = (PayWayVOCheckable) adapter.getItem(position);
                        if (item != null) {
                            selectPayWay(item, anchor, position);
                        }
                    }
                }, R.string.choose_pay_way, checkables).showAsDropDown(anchor);
            }
        });

        receiveNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is allowed only when isNumAfterSaveFlag is false and custNoFlag is true;
                // otherwise the tap does nothing.
                boolean canModify = !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag() && detailModel.ownerVO.getOwnerBizVO().isCustNoFlag();
                if (!canModify) {
                    return;
                }
                // The dialog starts from the current number; only a submit changes the field,
                // while dismiss and empty submit leave it unchanged.
                new PadKeyboardEnglishDialog(getActivity())
                        .setInitialText(receiveNumView.getText().toString())
                        .setListener(new PadKeyboardEnglishDialog.KeyboardListener() {
                            @Override
                            public void onSubmit(CharSequence text) {
                                // 更改receiveNumView显示，从而引起updateOrderNumber调用
                                receiveNumView.setText(text.toString());
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onEmptySubmit() {

                            }
                        }).showAtView(view);
            }
        });

        // Attached during construction, before bindPayment can run, so setText calls made in code
        // also update the model.
        OrderFieldWatcher remarkWatcher = new OrderFieldWatcher(remarkEdit, OrderFieldWatcher.REMARK);
        OrderFieldWatcher orderNumberWatcher = new OrderFieldWatcher(receiveNumView, OrderFieldWatcher.ORDER_NUM);
        remarkEdit.addTextChangedListener(remarkWatcher);
        receiveNumView.addTextChangedListener(orderNumberWatcher);
    }

    private void updateOrderNumber(TextView view) {
        // With no cost entry nothing is stored; otherwise orderNumber and compareOrderNumber get
        // the same text.
        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getCostAmtList())) {
            PaymentProxyVO costAmt = detailModel.orderDetailVo.getCostAmtList().get(0);
            costAmt.setOrderNumber(view.getText().toString());
            costAmt.setCompareOrderNumber(view.getText().toString());
        }
    }

    private void updateRemark(TextView view) {
        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getCostAmtList())) {
            PaymentProxyVO costAmt = detailModel.orderDetailVo.getCostAmtList().get(0);
            costAmt.setRemark(view.getText().toString());
        }
    }

    private void showDatePicker(final View anchor) {
        try {
            // The initial selection is the first 10 characters of DateUtils2.getCurrentDateTime(),
            // parsed with dateFormat.
            String currentDateTime = DateUtils2.getCurrentDateTime().substring(0, 10);
            PadDialogFactory.createPickerDialog(activity, null, anchor,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // Formatted with the same dateFormat used to parse the initial date,
                            // and written only to the view.
                            String dateTemp = DateUtils2.dateFormat.format(date);
                            ((TextView) anchor).setText(dateTemp);
                        }
                    }, null,
                    BubbleDialog.Position.RIGHT).setSelectDate(DateUtils2.dateFormat.parse(currentDateTime));
        } catch (ParseException e) {
            // The dialog already exists when parsing runs, so a ParseException only skips setting
            // its initial date.
            e.printStackTrace();
        }
    }

    private void selectPayWay(PayWayVOCheckable item, View v, int position) {
        // Checks the entry at the reported position and unchecks every other, so at most one pay
        // way is checked; item supplies only the title.
        for (int i = 0; i < checkables.size(); i++) {
            checkables.get(i).setChecked(position == i);
        }
        ((TextView) v).setText(item.getItemTitle());
    }

    private class OrderFieldWatcher implements TextWatcher {
        /**
         * Selects which cost-entry field afterTextChanged updates; any other value updates
         * nothing.
         */
        static final int REMARK = 1;
        static final int ORDER_NUM = 2;

        private final TextView target;
        private final int mode;

        OrderFieldWatcher(TextView target, int mode) {
            this.target = target;
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the whole current text of target, so each change rewrites the full field.
            if (mode == REMARK) {
                updateRemark(target);
            } else if (mode == ORDER_NUM) {
                updateOrderNumber(target);
            }
        }
    }
}
