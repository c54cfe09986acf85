/*
 * Fills the rows of an adapter-backed list with after-sales service entries, one AfterServiceVO
 * per row. getView reuses a recycled row when it is given one, with the row's ViewHolder kept in
 * its tag. Otherwise it inflates the layout passed to the constructor and binds a new holder
 * through ButterKnife. Each field of the VO is then written into the holder's views as a label
 * plus a value, with fallbacks for empty values. The service type, duration and status icon are
 * looked up through AfterServiceDisplayUtils.
 */
package com.dorbelia.mobile.module.user.after.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.p.AfterServiceDisplayUtils;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class AfterServiceListAdapter extends BaseListAdapter<AfterServiceVO> {
    /**
     * This pattern gives at least one integer digit, exactly two decimals and no grouping, so
     * 1234.5 shows as "1234.50" and 0.5 as "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("################0.00");
    public AfterServiceListAdapter(Context context, List<AfterServiceVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null){
            // The row is inflated without a parent, so layout parameters on the row layout's root
            // are not applied.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            // A recycled row already holds its ViewHolder in the tag, so its views are not looked
            // up again.
            viewHolder = (ViewHolder) view.getTag();
        }

        AfterServiceVO afterServiceVO = items.get(i);

        //服务类型
        viewHolder.tv_service_type.setText(AfterServiceDisplayUtils.getServiceTypeText(context, afterServiceVO.getServiceType()));
        //申请人
        viewHolder.tv_applicant.setText(context.getString(R.string.applicant) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getUsername()) ? afterServiceVO.getUsername() : ""));

        //分店
        if(TextUtils.isEmpty(afterServiceVO.getBranchName()) || (!OwnerVO.getOwnerVO().isMainBranch())){
            // The branch is hidden when its name is empty or the current owner is not the main
            // branch. Visibility is set on both paths because a recycled row may still carry the
            // state of its previous item.
            viewHolder.tv_branch.setVisibility(View.GONE);
        }else{
            viewHolder.tv_branch.setText(afterServiceVO.getBranchName());
            viewHolder.tv_branch.setVisibility(View.VISIBLE);
        }

        //订单编号
        viewHolder.tv_order_no.setText(context.getString(R.string.order_number_sort) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getOrderNum()) ? afterServiceVO.getOrderNum() : ""));
        //申请日期
        viewHolder.tv_apply_time.setText(context.getString(R.string.apply_date) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getApplyDate()) ? afterServiceVO.getApplyDate() : ""));
        //持续时间
        viewHolder.tv_service_time.setText(context.getString(R.string.service_time) + ":" +
                (!TextUtils.isEmpty(afterServiceVO.getServiceTime()) ? AfterServiceDisplayUtils.getDayTypeText(context, afterServiceVO.getServiceTime() )  : "-"));
        //预计上门时间
        String estimateTime = "";
        // Date and time are joined with no separator, and the row shows "-" when both are empty.
        estimateTime += (!TextUtils.isEmpty(afterServiceVO.getEstimateDate()) ? afterServiceVO.getEstimateDate() : "");
        estimateTime += (!TextUtils.isEmpty(afterServiceVO.getEstimateTime()) ? afterServiceVO.getEstimateTime() : "");
        viewHolder.tv_estimate_time.setText(context.getString(R.string.estimateDate) + ":" + (TextUtils.isEmpty(estimateTime) ? "-" : estimateTime));

        //服务费用
        String money = "-";
        // The actual amount is used before the estimate, and the row shows "-" when neither is
        // set.
        if(null != afterServiceVO.getAmt()){
            money = decimalFormat.format(afterServiceVO.getAmt());
        }else if(null != afterServiceVO.getEstimateAmt()){
            money = decimalFormat.format(afterServiceVO.getEstimateAmt());
        }
        viewHolder.tv_paid_amt.setText(context.getString(R.string.service_paid_amt) + ":" + money);

        int icon = AfterServiceDisplayUtils.getStatusIcon(afterServiceVO.getOrderStatus());
        // A 0 from getStatusIcon means this status has no icon, so the image is cleared.
        if(icon != 0){
            viewHolder.im_service_status.setImageResource(icon);
        }else{
            // Without this clearing, a recycled row would keep the icon of the item it showed
            // before.
            viewHolder.im_service_status.setImageDrawable(null);
        }

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_branch)
        TextView tv_branch;
        @BindView(R.id.tv_service_type)
        TextView tv_service_type;
        @BindView(R.id.im_service_status)
        ImageView im_service_status;

        @BindView(R.id.tv_applicant)
        TextView tv_applicant;
        @BindView(R.id.tv_order_no)
        TextView tv_order_no;
        @BindView(R.id.tv_apply_time)
        TextView tv_apply_time;
        @BindView(R.id.tv_service_time)
        TextView tv_service_time;
        @BindView(R.id.tv_estimate_time)
        TextView tv_estimate_time;
        @BindView(R.id.tv_paid_amt)
        TextView tv_paid_amt;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
