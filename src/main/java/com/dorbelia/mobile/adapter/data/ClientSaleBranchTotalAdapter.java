/*
 * Shows one row per branch summary. The adapter writes the branch name itself and hands the
 * quantity, cartons and amount views to the shared binding helper for formatting. Rows reuse
 * inflated views through a holder kept in each view's tag.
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
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.dorbelia.mobile.report.customersales_supplierpurchase.base.BaseClientVendorViewBinding2;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;

import java.util.List;

public class ClientSaleBranchTotalAdapter extends BaseListAdapter<ClientSalesDetailsDateVO> {
    /**
     * Supplied by the caller and used for every row, so it must be non-null before the list draws.
     */
    private BaseClientVendorViewBinding2 clientVendorBinding;

    public ClientSaleBranchTotalAdapter(Context context, List<ClientSalesDetailsDateVO> items, int layoutId, BaseClientVendorViewBinding2 clientVendorBinding) {
        super(context, items, layoutId);
        this.clientVendorBinding = clientVendorBinding;
    }

    /**
     * Replaces the item list with the given one and asks the list view to redraw all rows.
     */
    public void setList(List<ClientSalesDetailsDateVO> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A fresh view is inflated and bound once; recycled views bring their holder back from the
        // tag, so the holder fields stay bound for the view's life.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ClientSalesDetailsDateVO summaryVO = items.get(position);
        viewHolder.branchName.setText(summaryVO.getBranchName());
        clientVendorBinding.bindTotals(summaryVO, viewHolder.tv_totalQty,viewHolder.tv_totalCartons,viewHolder.tv_totalAmt);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_totalAmt)
        ThousandsTextView tv_totalAmt;
        @BindView(R.id.tv_totalCartons)
        ThousandsTextView tv_totalCartons;
        @BindView(R.id.tv_branchName)
        TextView branchName;
        @BindView(R.id.tv_totalQty)
        ThousandsTextView tv_totalQty;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
