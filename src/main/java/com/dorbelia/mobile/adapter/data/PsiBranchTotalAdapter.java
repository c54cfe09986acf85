/*
 * Shows per-branch purchase-and-sale totals in a list. Each row holds the branch name and a total
 * view. For every row, getView creates an empty list, has the report binding from the constructor
 * fill it through fillTotalInfo, and then gives that list to the total view along with fixed
 * activity type, column width and background settings. Rows are reused through the holder stored
 * as the row view's tag.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportViewBinding;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：  进销售统计适配器
 */
public class PsiBranchTotalAdapter extends BaseListAdapter<PSIReportVO> {
    private PurchaseAndSaleReportViewBinding reportBinding;

    public PsiBranchTotalAdapter(Context context, List<PSIReportVO> list, int viewId , PurchaseAndSaleReportViewBinding reportBinding) {
        super(context, list, viewId);
        this.reportBinding = reportBinding;
    }


    /**
     * Puts the caller's list itself in place of the items and redraws, so the adapter keeps
     * reading that same list afterwards.
     */
    public void setList(List<PSIReportVO> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PSIReportVO psiReportVO = items.get(position);
        holder.branchName.setText(psiReportVO.getBranchName());
        // A new list is made for each call so that entries from a recycled row never carry over
        // into this one.
        ArrayList<TotalInfoBean> statInfos = new ArrayList<>();
        reportBinding.fillTotalInfo(psiReportVO, statInfos);
        holder.tiv_total.setActivityType("PurchaseAndSaleReport");
        holder.tiv_total.setListData(statInfos);
        holder.tiv_total.setMinColumnsWidth(0.22f);
        holder.tiv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_branchName)
        TextView branchName;
        @BindView(R.id.tiv_total)
        TotalInfoView tiv_total;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
