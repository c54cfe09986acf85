/*
 * Lists BranchSyncItemVO rows with a check icon, and the sync type string given at construction
 * picks the extra columns. "per_setting_amt_type" shows the detail line, and
 * "per_setting_pay_account" shows the pay-way label when it has text. A tap on the check icon only
 * reports the position through OnSyncSelectListener; the checked image follows each item's isCheck
 * flag the next time the row is bound.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.me.BranchSyncItemVO;

import java.util.ArrayList;
import java.util.List;

public class BranchSyncAdapter extends BaseAdapter {

    List<BranchSyncItemVO> branches = new ArrayList<>();

    Context context;
    OnSyncSelectListener listener;

    /**
     * Fixed for the adapter's life; any value other than the two compared in getView hides both
     * the detail line and the pay-way label.
     */
    String syncType;
    public interface OnSyncSelectListener {
        void onSelect(int position);
    }

    /**
     * The syncAction argument becomes syncType, and the branches list is kept by reference, not
     * copied.
     */
    public BranchSyncAdapter(Context context, String syncAction, List<BranchSyncItemVO> branches,
                             OnSyncSelectListener listener) {
        this.context = context;
        this.syncType = syncAction;
        this.branches = branches;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BranchSyncItemVO branch = branches.get(position);
        // view begins as the offered row and is replaced only when a new one is inflated, so the
        // method always returns a row carrying a holder tag.
        View view = convertView;
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_branch_per_sync, null);
            holder.checkIcon = (ImageView) view.findViewById(R.id.iv_item_sync_selected);
            holder.contentText = (TextView) view.findViewById(R.id.tv_item_sync_content);
            holder.detailText = (TextView) view.findViewById(R.id.tv_item_sync_detail);
            holder.detailLayout = (LinearLayout) view.findViewById(R.id.ll_item_sync_detail);
            holder.payWayText = (TextView) view.findViewById(R.id.mark_online_pay);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        if (branch.isCheck()){
            holder.checkIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
        holder.contentText.setText(branch.getItemContent());
        // Calling equals on the constant means a null syncType takes the hidden branch instead of
        // throwing.
        if ("per_setting_amt_type".equals(syncType)){
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.detailText.setText(branch.getItemDetail());
        } else {
            holder.detailLayout.setVisibility(View.GONE);
        }

        if("per_setting_pay_account".equals(syncType)){
            // Example: with "per_setting_pay_account" and an empty category the label is set to
            // GONE, so a reused row doesn't show the last item's pay way.
            if (!TextUtils.isEmpty(branch.getDisplayPayWayCategory())) {
                holder.payWayText.setVisibility(View.VISIBLE);
                holder.payWayText.setText(branch.getDisplayPayWayCategory());
            }else {
                holder.payWayText.setVisibility(View.GONE);
            }
        }else {
            holder.payWayText.setVisibility(View.GONE);
        }

        // A new listener each bind keeps the captured position current. The null check runs at tap
        // time.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null){
                    listener.onSelect(position);
                }
            }
        });
        return view;
    }

    class ItemHolder {
        ImageView checkIcon;
        TextView contentText;
        TextView detailText;
        TextView payWayText;
        LinearLayout detailLayout;
    }
}
