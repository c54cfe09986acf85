/*
 * Renders requisition orders from a caller-supplied list in a ListView, reusing row views through
 * a ViewHolder kept as the row tag. Each bind fills in the date, order number, source and
 * destination warehouse names, creator and remark. setPrintStatus then picks the not-printed hint
 * layout from the PrintDataManager branch flags. The shop name shows only when
 * hasViewBranchOrderPermission allows it for the fixed transfer business type.
 */
package com.dorbelia.mobile.adapter.requisition;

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
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.util.ArrayList;
import java.util.List;

public class RequisitionOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this empty list with the caller's list, which getCount and
     * getView read directly.
     */
    private List<OrderListVO> orders = new ArrayList<>();

    public RequisitionOrderAdapter(Context context, List<OrderListVO> sheetBeanList) {
        this.context = context;
        this.orders = sheetBeanList;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * Rows are read straight from orders in getView, not through getItem or getItemId.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches its views in a ViewHolder tag, while a recycled
        // row reuses that holder, so each field below is set on every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_requisition_list, null);
            viewHolder.stateImage = (AppCompatImageView) convertView.findViewById(R.id.imv_checkOutState);
            viewHolder.warehouseOutNameText = (TextView) convertView.findViewById(R.id.tv_warehouse_out_name);
            viewHolder.warehouseEnterNameText = (TextView) convertView.findViewById(R.id.tv_warehouse_enter_name);
            viewHolder.orderDate = (DateView) convertView.findViewById(R.id.tv_requisition_date);
            viewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.tv_requisition_number);
            viewHolder.personText = (TextView) convertView.findViewById(R.id.tv_warehouse_person);
            viewHolder.remarkText = (TextView) convertView.findViewById(R.id.tv_requisition_remark);
            viewHolder.printStatusLayout = (LinearLayout) convertView.findViewById(R.id.ll_print_status);
            viewHolder.branchPrintLayout = (LinearLayout) convertView.findViewById(R.id.ll_branch_print_status);
            viewHolder.shopNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_name);
            viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Fonts are reapplied on every bind, recycled rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        OrderListVO orderListVO = orders.get(position);
        String orderDate = orderListVO.getOrderDate();
        // Dates of 10 or more characters keep their first 10, so a 19-character timestamp becomes
        // 10, unlike the refund list's cut at 11. Shorter dates show as they are, and null or
        // empty clears the field so a recycled row keeps no old date.
        if (!TextUtils.isEmpty(orderDate)) {
            if (orderDate.length() >= 10) {
                orderDate = orderDate.substring(0, 10);
            }
            viewHolder.orderDate.setText(orderDate);
        } else {
            viewHolder.orderDate.setText("");
        }
        viewHolder.orderNumberText.setText(orderListVO.getOrderNumber());
        viewHolder.warehouseOutNameText.setText(orderListVO.getSrcWHName());
        viewHolder.warehouseEnterNameText.setText(orderListVO.getDestWHName());
        viewHolder.personText.setText(orderListVO.getCreateByName());
        viewHolder.remarkText.setText(orderListVO.getRemark());

        // Unlike the refund list, the branch print layout here does not depend on a business type.
        setPrintStatus(orderListVO, viewHolder);

        // Permission is checked against the fixed transfer business type, not a field.
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context, "transfer")) {
            viewHolder.shopNameLayout.setVisibility(View.VISIBLE);
            viewHolder.shopNameText.setText(orderListVO.getBranchName());
        } else {
            viewHolder.shopNameLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Print hint shows only for a count of 0. Main branch with the branch value-add uses the
     * branch layout whatever the order type. A null count hides both layouts.
     */
    private void setPrintStatus(OrderListVO orderListVO, ViewHolder viewHolder) {
        // 未打印时显示打印提示
        if (orderListVO.getPrintCount() != null) {
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                viewHolder.branchPrintLayout.setVisibility(orderListVO.getPrintCount().longValue() == 0 ? View.VISIBLE : View.GONE);
                viewHolder.printStatusLayout.setVisibility(View.GONE);
            } else {
                viewHolder.printStatusLayout.setVisibility(orderListVO.getPrintCount().longValue() == 0 ? View.VISIBLE : View.GONE);
                viewHolder.branchPrintLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.printStatusLayout.setVisibility(View.GONE);
            viewHolder.branchPrintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views after the first inflate, so findViewById runs once per row view.
     */
    public class ViewHolder {
        AppCompatImageView stateImage;
        TextView warehouseOutNameText;
        TextView warehouseEnterNameText;
        DateView orderDate;
        TextView orderNumberText;
        TextView personText;
        TextView remarkText;
        LinearLayout printStatusLayout; //未打印
        LinearLayout branchPrintLayout; //未打印（关联商家）
        LinearLayout shopNameLayout;
        TextView shopNameText;
    }
}
