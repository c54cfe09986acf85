/*
 * Drives a RecyclerView of branch stores, where each row is a SwipeItemLayout with branch details
 * and two swipe menu items. onCreateViewHolder inflates item_branch_list into a
 * BranchListViewHolder whose fields ButterKnife fills. onBindViewHolder styles the delete menu
 * from the branch's availability and pay status and sends taps to the BranchActionListener by
 * position. The list and listener are given at construction and shared with the caller, and
 * swipeDisabled turns swiping off for every row.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店列表adapter
 */
public class BranchStoreListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor replaces this empty list with its argument, so passing null leaves branches
     * null and getItemCount then throws.
     */
    List<BranchInfoListVO> branches = new ArrayList<>();
    boolean swipeDisabled = false;
    BranchActionListener listener;

    public BranchStoreListAdapter(Context context, List<BranchInfoListVO> branches, boolean swipeDisabled, BranchActionListener listener) {
        this.context = context;
        this.branches = branches;
        this.swipeDisabled = swipeDisabled;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    /**
     * The delete menu's label, colour and action depend on two flags. Available and paid shows
     * role_forbid in red and toggles status. Available and unpaid shows delete in red and deletes.
     * Unavailable shows role_open in the other colour and toggles status, whatever the pay status.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BranchListViewHolder h = (BranchListViewHolder) holder;
        BranchInfoListVO vo = branches.get(position);
        if(vo.isAvailable()){
            if(vo.isPayStatus()){
                h.delete_menu.setText(context.getString(R.string.role_forbid));
            }else{
                h.delete_menu.setText(context.getString(R.string.delete));
            }
            h.delete_menu.setBackgroundResource(R.color.red);
        }else{
            h.delete_menu.setText(context.getString(R.string.role_open));
            h.delete_menu.setBackgroundResource(R.color.color_00A6F5);
        }

        // The handlers capture position and vo at bind time. After the list changes, rows must be
        // rebound, or taps report the index and item from their last bind.
        h.buy_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onBuyClick(position);
                }
            }
        });

        h.delete_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler checks listener for null, so passing null to the constructor only
                // turns the callbacks off.
                if(listener != null){
                    // Repeats the checks made at binding, so the action matches the label the user
                    // saw, following the three cases above.
                    if(vo.isAvailable()){
                        if(vo.isPayStatus()){
                            listener.onToggleStatus(position);
                        }else{
                            listener.onDeleteClick(position);
                        }
                    }else{
                        listener.onToggleStatus(position);
                    }
                }
            }
        });

        h.swipe_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSwipeItemClick(position);
                }
            }
        });

        // Set on every bind, because a recycled holder keeps whatever swipe setting it had before;
        // the value is always the opposite of swipeDisabled.
        if (swipeDisabled) {
            h.swipe_layout.setSwipeEnable(false);
        } else {
            h.swipe_layout.setSwipeEnable(true);
        }

        h.tv_item_branch_simple.setText(vo.getShortName());
        h.tv_item_branch_number.setText(String.valueOf(vo.getSeq()));
        h.tv_item_branch_name.setText(vo.getName());
        h.tv_item_branch_manager.setText(vo.getBranchOwnerUserName());
        h.tv_item_branch_date.setText(DateUtils2.toDateTimeString(vo.getExpireDate()));
        h.tv_item_branch_phone.setText(vo.getContactNo());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_branch_list, parent, false);
        return new BranchListViewHolder(view);
    }

    public class BranchListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipe_layout;
        @BindView(R.id.buy_menu)
        TextView buy_menu;
        @BindView(R.id.delete_menu)
        TextView delete_menu;
        @BindView(R.id.tv_item_branch_simple)
        TextView tv_item_branch_simple;
        @BindView(R.id.tv_item_branch_number)
        TextView tv_item_branch_number;
        @BindView(R.id.tv_item_branch_name)
        TextView tv_item_branch_name;
        @BindView(R.id.tv_item_branch_manager)
        TextView tv_item_branch_manager;
        @BindView(R.id.tv_item_branch_date)
        TextView tv_item_branch_date;
        @BindView(R.id.tv_item_branch_phone)
        TextView tv_item_branch_phone;

        public BranchListViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Each callback receives the position captured when the row was last bound.
     */
    public interface BranchActionListener{
        void onToggleStatus(int position);
        void onSwipeItemClick(int position);
        void onDeleteClick(int position);
        void onBuyClick(int position);
    }
}
