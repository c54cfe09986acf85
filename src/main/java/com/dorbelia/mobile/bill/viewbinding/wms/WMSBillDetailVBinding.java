/*
 * Drives the WMS bill detail section. On construction it reads the billing result's amount type to
 * choose between the monthly expense block and the inbound/outbound operating blocks, and attaches
 * list adapters to the lists it shows. initData later pulls the lists from detailModel into those
 * same adapters, so it must run after the constructor and only once the model holds its data. The
 * payment log list is set up in both cases. Clicking a header row collapses or expands its list
 * and flips its arrow icon.
 */
package com.dorbelia.mobile.bill.viewbinding.wms;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.WmsBillInOrOutDetailVO;
import com.dorbelia.mobile.bean.order2.WmsBillPaymentLogVO;
import com.dorbelia.mobile.bean.order2.WmsMonthBillDetailVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.handler.request.AttachCallback;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WMSBillDetailVBinding extends BaseBillViewHolder {
    @BindView(R.id.ll_month_expenses)
    protected LinearLayout ll_month_expenses;//费用明细or 月结明细

    @BindView(R.id.ll_hidden_listView) protected LinearLayout ll_hidden_listView;
    @BindView(R.id.iv_updown) protected ImageView iv_updown;
    @BindView(R.id.lv_month_expenses_detail)
    CustomListView lv_month_expenses_detail;//月结明细

    @BindView(R.id.ll_month_expenses_log)
    protected LinearLayout ll_month_expenses_log;//账单流水
    @BindView(R.id.ll_hidden_listView_log) protected LinearLayout ll_hidden_listView_log;
    @BindView(R.id.iv_updown_log)   protected ImageView iv_updown_log;
    @BindView(R.id.lv_month_expenses_detail_log) CustomListView lv_month_expenses_detail_log;

    @BindView(R.id.ll_operating_expenses)
    protected LinearLayout ll_operating_expenses;

    @BindView(R.id.ll_wms_in_detail)
    protected LinearLayout ll_wms_in_detail;          //入库作业单明细
    @BindView(R.id.ll_hidden_listView_in)
    protected LinearLayout ll_hidden_listView_in;
    @BindView(R.id.iv_updown_in)
    protected ImageView iv_updown_in;
    @BindView(R.id.lv_wms_in_detail)
    CustomListView lv_wms_in_detail;        //入库作业单明细list
    @BindView(R.id.ll_wms_out_detail)
    protected LinearLayout ll_wms_out_detail;         //出库作业单明细
    @BindView(R.id.ll_hidden_listView_out)
    protected LinearLayout ll_hidden_listView_out;
    @BindView(R.id.iv_updown_out)
    protected ImageView iv_updown_out;
    @BindView(R.id.lv_wms_out_detail)
    CustomListView lv_wms_out_detail;       //出库作业单明细list

    private MonthBillLogAdapter billLogAdapter;
    private WmsBillDetailAdapter inDetailAdapter;
    private WmsBillDetailAdapter outDetailAdapter;
    private MonthExpenseAdapter monthExpensesAdapter;
    private AttachCallback presenter;

    /**
     * These lists start empty so the adapters can be built before any data exists; initData later
     * points the in, out and log fields at the model's own lists instead of filling these.
     */
    private List<WmsMonthBillDetailVO> monthDetailList = new ArrayList<>();
    private List<WmsBillInOrOutDetailVO> inDetailList = new ArrayList<>();
    private List<WmsBillInOrOutDetailVO> outDetailList = new ArrayList<>();
    private List<WmsBillPaymentLogVO> billingLogList = new ArrayList<>();

    /**
     * Private, so instances come from newInstance. initView runs here, so detailModel, set by the
     * super call, must already carry wmsBillOrderVO with a charging result, and the view fields
     * must already be bound when super returns, since initView dereferences them.
     */
    private WMSBillDetailVBinding(Activity activity, View parentView, AttachCallback presenter, BillDetailModel detailModel) {
        super(activity, parentView, detailModel);
        this.presenter = presenter;
        initView();
    }

    public static WMSBillDetailVBinding newInstance(Activity activity, View parentView, AttachCallback presenter, BillDetailModel detailModel) {
        return new WMSBillDetailVBinding(activity, parentView, presenter, detailModel);
    }

    public enum REQUEST_ACTION {
        ;
    }

    @Override
    protected String initViewTag() {
        return "WMSBillDetailVBinding";
    }



    @Override
    public void initView() {
        // Amount type 3 selects the monthly layout and every other value takes the operating
        // branch. Only the adapters of the chosen branch are created, so the other branch's
        // adapters stay null.
        if (ParseUtils.unboxInt(detailModel.wmsBillOrderVO.getChargingBillingResultVO().getAmtType()) == 3) {
            ll_month_expenses.setVisibility(View.VISIBLE);
            ll_operating_expenses.setVisibility(View.GONE);
            monthExpensesAdapter = new MonthExpenseAdapter(activity, monthDetailList);
            monthExpensesAdapter.setSourceId(detailModel.orderId);
            // The new-layout flag set here is computed again in initData by isAfterCutoffMonth,
            // from the same charge date and the same cutoff month.
            monthExpensesAdapter.setNewLayout(DateUtils2.isMonthAfter(detailModel.wmsBillOrderVO.getChargingBillingResultVO().getChargeDate(), "2020-10"));
            monthExpensesAdapter.setMonthLabel(detailModel.wmsBillOrderVO.getChargingBillingResultVO().getChargeDate());
            monthExpensesAdapter.setDetailMode(detailModel.wmsBillOrderVO.getChargingBillingResultVO().getOldBillingFlag());
            lv_month_expenses_detail.setAdapter(monthExpensesAdapter);
        } else {
            ll_month_expenses.setVisibility(View.GONE);
            ll_operating_expenses.setVisibility(View.VISIBLE);
            inDetailAdapter = new WmsBillDetailAdapter(activity, inDetailList, true);
            lv_wms_in_detail.setAdapter(inDetailAdapter);
            outDetailAdapter = new WmsBillDetailAdapter(activity, outDetailList, false);
            lv_wms_out_detail.setAdapter(outDetailAdapter);
        }
        // The payment log adapter is created on both branches, so initData can always feed it.
        billLogAdapter = new MonthBillLogAdapter(activity, billingLogList);
        lv_month_expenses_detail_log.setAdapter(billLogAdapter);
    }

    @OnClick({R.id.ll_hidden_listView, R.id.ll_hidden_listView_log, R.id.ll_hidden_listView_in, R.id.ll_hidden_listView_out})
    protected void baseSalesDetailActivityClick(View v) {
        // A fast repeated click, as judged by the base class's antiShake for this view id, is
        // ignored.
        if (antiShake.isFastClick(v.getId()))//防抖
            return;
        // Each branch treats any state other than VISIBLE as hidden: a shown list becomes GONE
        // with the down arrow, and otherwise it becomes VISIBLE with the up arrow, so the arrow
        // always follows the list's new state.
        if (v.getId() == R.id.ll_hidden_listView) {//隐藏 月结银细list
            if (lv_month_expenses_detail.getVisibility() == View.VISIBLE) {
                iv_updown.setImageResource(R.mipmap.downarrow);
                lv_month_expenses_detail.setVisibility(View.GONE);
            } else {
                iv_updown.setImageResource(R.mipmap.uparrow);
                lv_month_expenses_detail.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_hidden_listView_log) {//隐藏 月结流水list
            if (lv_month_expenses_detail_log.getVisibility() == View.VISIBLE) {
                iv_updown_log.setImageResource(R.mipmap.downarrow);
                lv_month_expenses_detail_log.setVisibility(View.GONE);
            } else {
                iv_updown_log.setImageResource(R.mipmap.uparrow);
                lv_month_expenses_detail_log.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_hidden_listView_in) {//隐藏 入库作业单list
            if (lv_wms_in_detail.getVisibility() == View.VISIBLE) {
                iv_updown_in.setImageResource(R.mipmap.downarrow);
                lv_wms_in_detail.setVisibility(View.GONE);
            } else {
                iv_updown_in.setImageResource(R.mipmap.uparrow);
                lv_wms_in_detail.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_hidden_listView_out) {//隐藏 出库作业单list
            if (lv_wms_out_detail.getVisibility() == View.VISIBLE) {
                iv_updown_out.setImageResource(R.mipmap.downarrow);
                lv_wms_out_detail.setVisibility(View.GONE);
            } else {
                iv_updown_out.setImageResource(R.mipmap.uparrow);
                lv_wms_out_detail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        // This must take the same branch that initView took, because only that branch's adapters
        // exist; a different amount type here would reach a null adapter.
        if (ParseUtils.unboxInt(detailModel.wmsBillOrderVO.getChargingBillingResultVO().getAmtType()) == 3) {
            monthExpensesAdapter.setNewLayout(isAfterCutoffMonth(detailModel.wmsBillOrderVO.getChargingBillingResultVO().getChargeDate()));
            monthExpensesAdapter.setItems(detailModel.wmsBillOrderVO.getMonthlyDetailList());
        } else {
            // The fields are reassigned to the model's own lists rather than filled, so they no
            // longer refer to the empty lists that were handed to the adapters at construction.
            inDetailList = detailModel.wmsBillOrderVO.getOperateDetail().getOrderInList();
            outDetailList = detailModel.wmsBillOrderVO.getOperateDetail().getOrderOutList();
            inDetailAdapter.setDetails(inDetailList);
            outDetailAdapter.setDetails(outDetailList);
        }
        // The log list is read and pushed to its adapter on both branches, matching initView.
        billingLogList = detailModel.wmsBillOrderVO.getBillingLogList();
        billLogAdapter.setItems(billingLogList);
    }

    boolean loaded = false;

    /**
     * Parses both the argument and the cutoff with the "yyyy-MM" pattern, so each becomes the
     * first day of its month at midnight in the default time zone. The cutoff month itself
     * therefore gives false, because equal instants are not after one another, and any later month
     * gives true.
     */
    public static boolean isAfterCutoffMonth(String monthDateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            Date monthDate = format.parse(monthDateStr);
            Date cutoffDate = format.parse("2020-10");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(monthDate);
            Calendar cutoffCalendar = Calendar.getInstance();
            cutoffCalendar.setTime(cutoffDate);
            return calendar.after(cutoffCalendar);
        } catch(Exception e) {
            return false;
        }
    }
}
