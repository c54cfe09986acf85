/*
 * Binds a list of other-amount entries to swipe-menu rows, each showing a type label, a formatted
 * amount or a hint, and a selection marker. The action listener given to the constructor drives
 * the menu: without it the edit and delete items are hidden and taps go nowhere, and with it
 * menuMode picks which items appear. Taps on the marker, the amount, and the edit and delete items
 * or icons are forwarded with the holder's current adapter position. Edit and delete also close
 * the swipe menu.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;

import java.text.DecimalFormat;
import java.util.List;

public class OtherAmtAdapter extends RecyclerView.Adapter{

    /**
     * Chooses the edit item's background in mode 1: primary colour when true, grey otherwise.
     */
    private boolean highlighted = false;
    private List<OwnerOtherAmtVO> amounts;
    private com.dorbelia.mobile.utility.swipedrag.ItemActionListener swipeListener;

    public boolean swipeEnabled = true;

    /**
     * 1 shows edit and delete, and 0 shows delete only. Any other value, such as this default 2,
     * leaves the menu views as the layout or a previous bind left them.
     */
    public int menuMode = 2;
    protected Context context;
    /**
     * Gives at least one integer digit, exactly two decimals and no grouping: 5 gives "5.00" and
     * 1234.5 gives "1234.50". Halves round to even, as DecimalFormat does by default, so 0.125
     * gives "0.12".
     */
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");

    public OtherAmtAdapter(Context context
            , List<OwnerOtherAmtVO> amounts
            , com.dorbelia.mobile.utility.swipedrag.ItemActionListener swipeListener) {
        this.context = context;
        this.amounts = amounts;
        this.swipeListener = swipeListener;
    }

    public void applyMenuState(Context context, int menuMode, com.dorbelia.mobile.utility.swipedrag.SwipeMenuViewHolder holder) {

        switch (menuMode){
            case 1:
                holder.editView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.VISIBLE);
                if (highlighted) {
                    holder.editView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.editView.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                }
                holder.deleteView.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));
                break;
            case 0:
                holder.editView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.VISIBLE);
                // In delete-only mode the delete item takes the grey used for an unhighlighted
                // edit item instead of color_f93f25.
                holder.deleteView.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                break;
        }
    }

    public void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    /**
     * 绑定到视图
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates a SwipeMenuViewHolder.
        final com.dorbelia.mobile.utility.swipedrag.SwipeMenuViewHolder swipeHolder = (com.dorbelia.mobile.utility.swipedrag.SwipeMenuViewHolder)holder;
        // 根据监听器初始化侧滑
        if (null != swipeListener){
            applyMenuState(context, menuMode, swipeHolder);
        } else {
            swipeHolder.deleteView.setVisibility(View.GONE);
            swipeHolder.editView.setVisibility(View.GONE);
        }

        // A null select flag counts as unselected, so the Boolean is never unboxed while null.
        if (null != amounts.get(holder.getAdapterPosition()).getLocalSelectFlag() && amounts.get(holder.getAdapterPosition()).getLocalSelectFlag()){
            swipeHolder.selectView.setSelected(true);
        } else {
            swipeHolder.selectView.setSelected(false);
        }
        swipeHolder.typeView.setText(amounts.get(holder.getAdapterPosition()).getTypeValue());

        // A null amount shows the hint string in the hint colour, while any value is formatted
        // with amountFormat and drawn in the normal text colour.
        swipeHolder.amountView.setText(amounts.get(holder.getAdapterPosition()).getAmt() != null ? amountFormat.format(amounts.get(holder.getAdapterPosition()).getAmt()) : context.getResources().getString(R.string.other_amt_hint));
        if (amounts.get(holder.getAdapterPosition()).getAmt() == null) {
            swipeHolder.amountView.setTextColor(context.getResources().getColor(R.color.hint));
        } else {
            swipeHolder.amountView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }


        // Listeners are set on every bind, replacing those from the row's earlier use. Each one
        // reads getAdapterPosition at tap time, so moves or removals since the bind are taken into
        // account.
        swipeHolder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != swipeListener) {
                    swipeListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });

        swipeHolder.amountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != swipeListener) {
                    swipeListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });

        // The null checks let a row layout leave out any of the four menu views.
        if (null != swipeHolder.deleteView) {
            swipeHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeListener.onDeleteClick(holder.getAdapterPosition());
                    swipeHolder.swipeLayout.closeMenu();
                }
            });
        }
        if (null != swipeHolder.deleteIcon) {
            swipeHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeListener.onDeleteClick(holder.getAdapterPosition());
                    swipeHolder.swipeLayout.closeMenu();
                }
            });
        }

        if (null != swipeHolder.editView) {

            swipeHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeListener.onEditClick(holder.getAdapterPosition());
                    swipeHolder.swipeLayout.closeMenu();
                }
            });
        }
        if (null != swipeHolder.editIcon) {
            swipeHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeListener.onEditClick(holder.getAdapterPosition());
                    swipeHolder.swipeLayout.closeMenu();
                }
            });
        }

    }

    /**
     * 创建并返回ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's layout params from the
        // XML.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_right_menu, parent, false);
        return new com.dorbelia.mobile.utility.swipedrag.SwipeMenuViewHolder(v, context);
    }
}
