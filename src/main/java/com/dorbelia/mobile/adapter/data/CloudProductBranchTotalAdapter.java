/*
 * Lists one row per branch for a cloud store product report, showing the branch name and
 * delegating the amount and box totals to the CloudStoreProductViewBinding passed in. Rows reuse
 * their ViewHolder through the view tag, and the list can be swapped with setItems.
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
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisDetailVO;
import com.dorbelia.mobile.report.cloud_store.CloudStoreProductViewBinding;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;

import java.util.List;

public class CloudProductBranchTotalAdapter extends BaseListAdapter<CloudShopAnalysisDetailVO> {

    /**
     * Shared renderer for the two total views; every row calls its showTotals.
     */
    private CloudStoreProductViewBinding binding;


    public CloudProductBranchTotalAdapter(Context context, List<CloudShopAnalysisDetailVO> items, int layoutId, CloudStoreProductViewBinding binding) {
        super(context, items, layoutId);
        this.binding = binding;
    }

    /**
     * Replaces the list reference held by BaseListAdapter and calls notifyDataSetChanged so the
     * attached list redraws from the new items.
     */
    public void setItems(List<CloudShopAnalysisDetailVO> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudShopAnalysisDetailVO cloudShopAnalysisDetailVO = items.get(position);
        holder.branchName.setText(cloudShopAnalysisDetailVO.getBranchName());
        // The binding writes into this row's tv_totalAmt and tv_total_box, so all formatting of
        // the totals lives there.
        binding.showTotals(cloudShopAnalysisDetailVO, holder.tv_totalAmt, holder.tv_total_box);
        return convertView;
    }


    public class ViewHolder {

        @BindView(R.id.tv_totalAmt)
        ThousandsTextView tv_totalAmt;
        @BindView(R.id.tv_total_box)
        ThousandsTextView tv_total_box;
        @BindView(R.id.tv_branchName)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
