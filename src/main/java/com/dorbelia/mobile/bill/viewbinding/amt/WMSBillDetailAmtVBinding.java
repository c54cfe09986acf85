/*
 * Fills the amount section of a warehouse billing detail screen from the charging billing result
 * held in detailModel. Instances come only from create, which runs the base constructor, stores
 * presenter and then calls initView, which is empty here. initData formats each amount with
 * detailModel.dftwo and passes it through ThousandsFormatUtils when the owner's global setting
 * flag is on. It then writes the text to the bound views and shows or hides the discount,
 * actual-amount, write-off and overpayment rows according to the values it finds.
 */
package com.dorbelia.mobile.bill.viewbinding.amt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.AmtCallback;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

public class WMSBillDetailAmtVBinding extends BaseBillViewHolder {

    @BindView(R.id.tv_bill_amt)
    TextView tv_bill_amt;
    @BindView(R.id.tv_pay_amt)
    TextView tv_pay_amt;
    @BindView(R.id.tv_unpay_amt)
    TextView tv_unpay_amt;
    @BindView(R.id.tv_pay_write_off)
    TextView tv_pay_write_off;
    @BindView(R.id.tv_outPay_amt)
    TextView tv_outPay_amt;

    @BindView(R.id.tv_discount_money)
    TextView tv_discount_money;

    @BindView(R.id.rl_actual_amount)
    RelativeLayout rl_actual_amount;
    @BindView(R.id.tv_actual_amount)
    TextView tv_actual_amount;
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    AmtCallback presenter;

    /**
     * Private, so every instance goes through create; initView runs last, after the base setup and
     * the presenter assignment.
     */
    private WMSBillDetailAmtVBinding(Activity activity, View view, AmtCallback presenter, BillDetailModel billModel) {
        super(activity, view, billModel);
        this.presenter = presenter;
        initView();
    }

    public static WMSBillDetailAmtVBinding create(Activity activity, View view, AmtCallback presenter, BillDetailModel billModel) {
        return new WMSBillDetailAmtVBinding(activity, view, presenter, billModel);
    }

    @Override
    protected String initViewTag() {
        return "WMSBillDetailAmtVBinding";
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // With no billing result the method returns before touching any view, leaving the section
        // as the layout or an earlier call left it.
        WMSBillDetailVO vo = detailModel.wmsBillOrderVO.getChargingBillingResultVO();
        if (null == vo) {
            return;
        }

        // Original, paid and balance amounts are always shown once a result exists; each is
        // formatted to text first and, under the flag, that same text is passed to
        // formatThousandsTemplate as both template and value.
        String origAmt = detailModel.dftwo.format(vo.getOriginalAmt());
        String billAmt = detailModel.dftwo.format(vo.getPayAmt());
        String unpaidAmt = detailModel.dftwo.format(vo.getBalanceAmt());
        // The flag is read through OwnerVO at each block, so the result follows the owner's
        // current preferences rather than a copy held here.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()){
            origAmt = ThousandsFormatUtils.formatThousandsTemplate(activity,origAmt,-1,origAmt);
            billAmt = ThousandsFormatUtils.formatThousandsTemplate(activity,billAmt,-1,billAmt);
            unpaidAmt = ThousandsFormatUtils.formatThousandsTemplate(activity,unpaidAmt,-1,unpaidAmt);
        }
        tv_bill_amt.setText(origAmt);
        tv_pay_amt.setText(billAmt);
        tv_unpay_amt.setText(unpaidAmt);

        //优惠和实售
        if(vo.getCheapAmt() != null && vo.getCheapAmt().doubleValue() != 0.0) {
            // Discount and actual amount appear together whenever the discount is non-null and
            // non-zero, negatives included; otherwise both rows are hidden.
            tv_discount_money.setVisibility(View.VISIBLE);
            rl_actual_amount.setVisibility(View.VISIBLE);
            String cheapAmt = detailModel.dftwo.format(vo.getCheapAmt());
            String billingAmt = detailModel.dftwo.format(vo.getBillingAmt());
            if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()){
                cheapAmt = ThousandsFormatUtils.formatThousandsTemplate(activity,cheapAmt,-1,cheapAmt);
                billingAmt = ThousandsFormatUtils.formatThousandsTemplate(activity,billingAmt,-1,billingAmt);
            }
            // The label is the resource text, then the formatted discount, then a literal closing
            // parenthesis.
            tv_discount_money.setText(getString(R.string.cheap_amt_part) + cheapAmt + ")");
            tv_actual_amount.setText(billingAmt);
        }else {
            tv_discount_money.setVisibility(View.GONE);
            rl_actual_amount.setVisibility(View.GONE);
        }

        //核销
        double writeOffAmt = ParseUtils.unboxDouble(vo.getWriteOffAmt());
        // Unlike the discount check, only a positive write-off is shown; zero and negative values
        // hide the line.
        if (writeOffAmt > 0) {
            tv_pay_write_off.setVisibility(View.VISIBLE);
            String str = getString(R.string.against_money) + detailModel.dftwo.format(vo.getWriteOffAmt());
            if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()){
                // Under the flag the whole labelled string becomes the template, while only the
                // formatted amount is given as the value, unlike the plain amounts above, where
                // both are the same text.
                str = ThousandsFormatUtils.formatThousandsTemplate(activity,str,-1,detailModel.dftwo.format(vo.getWriteOffAmt()));
            }
            tv_pay_write_off.setText(str);
        } else {
            tv_pay_write_off.setVisibility(View.GONE);
        }

        //多付
        double overAmt = ParseUtils.unboxDouble(vo.getOverAmt());
        // Same rule as write-off: the overpayment line shows only for a positive amount.
        if (overAmt > 0) {
            tv_outPay_amt.setVisibility(View.VISIBLE);
            String overstr = getString(R.string.str_over_pay_money) + detailModel.dftwo.format(vo.getOverAmt());
            if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()){
                overstr = ThousandsFormatUtils.formatThousandsTemplate(activity,overstr,-1,detailModel.dftwo.format(vo.getOverAmt()));
            }
            tv_outPay_amt.setText(overstr);
        } else {
            tv_outPay_amt.setVisibility(View.GONE);
        }

        //单据备注
        if (!TextUtils.isEmpty(vo.getBillingRemark())) {
            // The remarks row is made visible and filled only when the billing remark is
            // non-empty; TextUtils.isEmpty treats null and the empty string alike.
            rl_remarks.setVisibility(View.VISIBLE);
            tv_remark.setText(vo.getBillingRemark());
        }
    }
}
