/*
 * Binds after-sales service entries into RecyclerView rows through BaseQuickAdapter, which calls
 * convert for each row with its AfterServiceVO. convert writes the same labelled fields as the
 * list adapter in this package, but formats money with BigDecimalUtils.decimalFormat. It touches
 * the branch view only when the device is not a pad.
 */
package com.dorbelia.mobile.module.user.after.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.p.AfterServiceDisplayUtils;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

public class AfterServiceQuickAdapter extends BaseQuickAdapter<AfterServiceVO, BaseViewHolder> {

    public AfterServiceQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AfterServiceVO afterServiceVO) {
        //服务类型
        baseViewHolder.setText(R.id.txv_afterSalesTitle, AfterServiceDisplayUtils.getServiceTypeText(getContext(), afterServiceVO.getServiceType()));
        //申请人
        baseViewHolder.setText(R.id.txv_afterSalesApplicant, getContext().getString(R.string.applicant) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getUsername()) ? afterServiceVO.getUsername() : ""));

        //分店
        if(!DeviceInfoUtils.isPad()) {
            // On a pad this block is skipped, so the branch view keeps whatever visibility and
            // text the layout or an earlier bind gave it.
            if (TextUtils.isEmpty(afterServiceVO.getBranchName()) || (!OwnerVO.getOwnerVO().isMainBranch())) {
                baseViewHolder.setVisible(R.id.txv_branch, false);
            } else {
                baseViewHolder.setText(R.id.txv_branch, afterServiceVO.getBranchName());
                baseViewHolder.setVisible(R.id.txv_branch, true);
            }
        }

        //订单编号
        baseViewHolder.setText(R.id.txv_afterSalesNumber, getContext().getString(R.string.order_number_sort) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getOrderNum()) ? afterServiceVO.getOrderNum() : ""));
        //申请日期
        baseViewHolder.setText(R.id.txv_afterSalesDate, getContext().getString(R.string.apply_date) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getApplyDate()) ? afterServiceVO.getApplyDate() : ""));
        //持续时间
        baseViewHolder.setText(R.id.txv_afterSalesDuration, getContext().getString(R.string.service_time) + ":" +
                AfterServiceDisplayUtils.getDayTypeText(getContext(), afterServiceVO.getServiceTime()));
        //预计上门时间
        String estimateTime = "";
        // A space follows the date, so a date D and a time T give "D T". A date alone keeps the
        // trailing space in the displayed text.
        estimateTime += (!TextUtils.isEmpty(afterServiceVO.getEstimateDate()) ? afterServiceVO.getEstimateDate() + " " : "");
        estimateTime += (!TextUtils.isEmpty(afterServiceVO.getEstimateTime()) ? afterServiceVO.getEstimateTime() : "");
        // Spaces are removed only for the emptiness test. A date made only of spaces, with no
        // time, still counts as empty and shows "-".
        baseViewHolder.setText(R.id.txv_afterSalesTimeVisit, getContext().getString(R.string.estimateDate) + ":" + (TextUtils.isEmpty(estimateTime.replace(" ", "")) ? "-" : estimateTime));

        //服务费用
        String money = "-";
        // The actual amount is used before the estimate, and "-" stays when both are null.
        if(null != afterServiceVO.getAmt()){
            money = BigDecimalUtils.decimalFormat.format(afterServiceVO.getAmt());
        }else if(null != afterServiceVO.getEstimateAmt()){
            money = BigDecimalUtils.decimalFormat.format(afterServiceVO.getEstimateAmt());
        }
        baseViewHolder.setText(R.id.txv_afterSalesCost,  getContext().getString(R.string.service_paid_amt) + ":" + money);

        int icon = AfterServiceDisplayUtils.getStatusIcon(afterServiceVO.getOrderStatus());
        // A 0 means this status has no icon, so the image is cleared.
        if(icon != 0){
            baseViewHolder.setImageResource(R.id.txv_afterSalesIcon, icon);
        }else{
            // Setting a null drawable clears the icon left over from the row's previous item.
            baseViewHolder.setImageDrawable(R.id.txv_afterSalesIcon, null);
        }
    }
}
