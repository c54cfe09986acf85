/*
 * Lists per-branch net-profit totals: each row shows a NetProfitsDetailVO's branch name above a
 * TotalInfoView whose entries are filled by the report's NetProfitsReportViewBinding. The base
 * adapter supplies context, items and layoutId, rows are recycled through a ViewHolder kept in the
 * view's tag, and setData swaps the list and redraws.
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
import com.dorbelia.mobile.bean.data2.NetProfitsDetailVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportViewBinding;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NetProfitsBranchTotalAdapter extends BaseListAdapter<NetProfitsDetailVO> {


    /**
     * Supplies updateTotalInfo, which fills each row's total entries from that row's VO.
     */
    private NetProfitsReportViewBinding reportBinding;

    public NetProfitsBranchTotalAdapter(Context context, List<NetProfitsDetailVO> items, int layoutId, NetProfitsReportViewBinding reportBinding) {
        super(context, items, layoutId);
        this.reportBinding = reportBinding;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up on the next
     * refresh.
     */
    public void setData(List<NetProfitsDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NetProfitsDetailVO detailVO = items.get(position);

        viewHolder.branchName.setText(detailVO.getBranchName());

        // A new list is built on each bind and filled by the binding from this branch's VO, so a
        // recycled row never keeps another branch's entries.
        ArrayList<TotalInfoBean> listData = new ArrayList<>();
        reportBinding.updateTotalInfo(detailVO, listData, true);

        // These view settings are applied again on every bind, so each recycled row gets the same
        // type, column width and background.
        viewHolder.tiv_total.setActivityType("NetProfitsReport");
        viewHolder.tiv_total.setListData(listData);
        viewHolder.tiv_total.setMinColumnsWidth(0.22f);
        viewHolder.tiv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));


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
