/*
 * DeliveryAdapter renders OrderListVO rows for a delivery-style list. Each row shows the client,
 * amount, address, order number, delivery date and print status. Which amount view and which
 * print-status view appear depends on three things: the showAmount flag, the type string, and the
 * branch state reported by PrintDataManager. OrderPermissionManager decides whether the branch
 * name is shown. Every visibility is set in both branches of its check, because recycled rows
 * would otherwise keep the previous order's state.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeliveryAdapter extends BaseAdapter {

    /**
     * Set once in the constructor. When false, both amount views are hidden for every row.
     */
    private boolean showAmount = true;//是否显示订单实收金额

    /**
     * Used both to parse the order's delivery date string and to format it back when it has a time
     * part.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Only extracts the time of day from a parsed date, to tell midnight from a real time.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private List<OrderListVO> orders;
    private Context context;
    /**
     * Compared with "delivery" to turn on the branch name and the branch variants of the amount
     * and print views. It is also passed to the permission check.
     */
    private String type;

    public DeliveryAdapter(Context context, List<OrderListVO> orders, boolean showAmount, String type) {
        this.context = context;
        this.orders = orders;
        this.showAmount = showAmount;
        this.type = type;
    }

    @Override
    public OrderListVO getItem(int position) {
        return orders.get(position);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryViewHolder holder;
        if (convertView == null) {
            holder = new DeliveryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery, null);
            holder.deliveryAmt =  convertView.findViewById(R.id.tv_delivery_amt);
            holder.deliveryAmt2 =  convertView.findViewById(R.id.tv_delivery_amt_2);
            holder.shopName =  convertView.findViewById(R.id.tv_shop_name);
            holder.checkState =  convertView.findViewById(R.id.imv_checkOutState);
            holder.clientName =  convertView.findViewById(R.id.tv_client_name);
            holder.addressText =  convertView.findViewById(R.id.tv_address);
            holder.orderNumber =  convertView.findViewById(R.id.tv_order_number);
            holder.deliveryDate =  convertView.findViewById(R.id.tv_delivery_date);
            holder.printStatus =  convertView.findViewById(R.id.ll_print_status);
            holder.branchPrintStatus =  convertView.findViewById(R.id.ll_branch_print_status);
            holder.shopNameLayout =  convertView.findViewById(R.id.ll_shop_name);
            convertView.setTag(holder);
        } else {
            holder = (DeliveryViewHolder) convertView.getTag();
        }
        //全部font
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        OrderListVO order = orders.get(position);

        holder.clientName.setText(order.getClientName());
        double deldAmt = order.getDeldAmt();
        // Both amount views get the same text, the currency symbol plus two decimals: 12.5 shows
        // as the symbol followed by "12.50". Only visibility picks which one is seen.
        holder.deliveryAmt.setText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f",deldAmt));
        holder.deliveryAmt2.setText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f",deldAmt));

        // The branch name row needs both the branch-order view permission and type "delivery";
        // otherwise it is removed from the layout.
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context,type) && "delivery".equals(type)) {
            holder.shopNameLayout.setVisibility(View.VISIBLE);
            holder.shopName.setText(order.getBranchName());
        } else {
            holder.shopNameLayout.setVisibility(View.GONE);
        }

        if (showAmount) {
            // A main branch with the branch value-added feature on a delivery list uses the second
            // amount view. Every other case uses the first.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && "delivery".equals(type)) {
                holder.deliveryAmt.setVisibility(View.GONE);
                holder.deliveryAmt2.setVisibility(View.VISIBLE);
            } else {
                holder.deliveryAmt2.setVisibility(View.GONE);
                holder.deliveryAmt.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deliveryAmt.setVisibility(View.GONE);
            holder.deliveryAmt2.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(order.getAddress())) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setText(order.getAddress());
            holder.addressText.setVisibility(View.VISIBLE);
        }
        holder.orderNumber.setText(order.getOrderNumber());
        //实收日期处理
        String delyDate = order.getDelyDate();
        // Cleared first so that an empty or unparsable date leaves the view blank instead of
        // showing a recycled row's date.
        holder.deliveryDate.setText("");
        if (!TextUtils.isEmpty(delyDate)) {
            try {
                Date date = dateTimeFormat.parse(delyDate);
                String time = timeFormat.format(date);
                // A value whose time is exactly 00:00 is shown through DateUtils2.dateFormat. Any
                // other time is reformatted with date and minutes.
                if (TextUtils.isEmpty(time) || "00:00".equals(time)) {
                    holder.deliveryDate.setText( DateUtils2.dateFormat.format(date));
                } else {
                    holder.deliveryDate.setText( dateTimeFormat.format(date));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A null print count hides both markers. Otherwise the marker picked by the branch check
        // is visible only when the count is zero.
        if (order.getPrintCount() != null) {
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && "delivery".equals(type)) {
                holder.branchPrintStatus.setVisibility(order.getPrintCount() != 0 ? View.GONE : View.VISIBLE);
                holder.printStatus.setVisibility(View.GONE);
            } else {
                holder.printStatus.setVisibility(order.getPrintCount() != 0 ? View.GONE : View.VISIBLE);
                holder.branchPrintStatus.setVisibility(View.GONE);
            }
        } else {
            holder.printStatus.setVisibility(View.GONE);
            holder.branchPrintStatus.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Fields are filled by findViewById in getView. checkState is looked up but getView never sets
     * it.
     */
    public class DeliveryViewHolder {
        TextView deliveryAmt;
        TextView deliveryAmt2;
        TextView shopName;
        AppCompatImageView checkState;
        TextView clientName;
        TextView addressText;
        TextView orderNumber;
        DateView deliveryDate;
        public LinearLayout printStatus;
        public LinearLayout branchPrintStatus;
        public LinearLayout shopNameLayout;
    }
}
