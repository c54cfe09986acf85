/*
 * Drives an expandable list of stock-consuming documents. Each group is one document kind,
 * identified by an int code that getGroupTitle maps to a title, and its children are individual
 * orders. A child row shows the order code and, only in group 4, a status label. Tapping a child
 * chooses a screen by order type. Refund, process and transfer first check a module switch in the
 * owner's business settings, and those three plus purchase also check view permission. Type 4
 * opens the cloud store instead. Group and child ids are positions and are declared unstable.
 */
package com.dorbelia.mobile.adapter.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.zalvania.base.bean.wms.WmsStockConsumeGroupVO;
import com.zalvania.base.bean.wms.WmsStockConsumeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class StockConsumeAdapter extends BaseExpandableListAdapter {

    /**
     * The list is held by reference; getGroupCount treats null as zero groups.
     */
    private List<WmsStockConsumeGroupVO> groups;
    private Context context;
    public StockConsumeAdapter(Context context, List<WmsStockConsumeGroupVO> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only empty lists are guarded here; groupPosition is assumed to be in range.
        if (!ParseUtils.isEmptyList(groups) && !ParseUtils.isEmptyList(groups.get(groupPosition).getChildren())) {
            return groups.get(groupPosition).getChildren().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty group instead of throwing; childPosition itself is not
        // bounds-checked.
        if (!ParseUtils.isEmptyList(groups) && !ParseUtils.isEmptyList(groups.get(groupPosition).getChildren())) {
            return groups.get(groupPosition).getChildren().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions inside the group, so children of different groups share the same ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_stock_consume_list_item, null, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.orderNumberView = convertView.findViewById(R.id.tv_stock_order_number);
            childViewHolder.statusView = convertView.findViewById(R.id.tv_stock_order_status);
            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Unlike getChild, this indexes the lists directly and relies on the widget asking only
        // for positions within getChildrenCount.
        WmsStockConsumeVO item = (WmsStockConsumeVO) groups.get(groupPosition).getChildren().get(childPosition);

        // An empty order code is replaced by the "no number" string resource.
        childViewHolder.orderNumberView.setText(TextUtils.isEmpty(item.getOrderCode()) ? context.getString(R.string.wms_stock_consume_order_number_none) : item.getOrderCode());
        String statusStr = getStatusText(item.getOrderStatus());
        // Status is shown only for group code 4, the group titled by out_stock_fast. Every other
        // group hides the view, which also resets the visibility left by a recycled row.
        if (groups.get(groupPosition).getGroupName() != 4) {
            childViewHolder.statusView.setVisibility(View.GONE);
        } else {
            childViewHolder.statusView.setVisibility(View.VISIBLE);
            childViewHolder.statusView.setText(statusStr);
        }


        // A new listener is attached on every bind and replaces the one from the row's previous
        // position, so a tap always acts on the item captured here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intent stays null in several cases, and then nothing is started: a module switch
                // is off, permission is missing, the type is 4, or the type has no case.
                Intent intent = null;
                 switch (item.getOrderType()) {
                    case 52:
                        // Sales refund (52) requires the refund module switch; when it is off, a
                        // toast is shown and no screen opens.
                        if (!OwnerVO.getOwnerVO().getOwnerBizVO().isOrderCancelFlag()) {
                            ToastUtils.showShortToast(context, "未开启退货模块");
                            break;
                        }

                        // Without view permission no intent is built, and this method shows no
                        // message of its own.
                        if (OrderPermissionManager.getInstance().hasViewPermission(context,"","salesRefund",true)) {
                            intent = new Intent(context, RefundDetailActivity3.class);
                            intent.putExtra("orderType", "salesRefund");
                            // The id is passed as a String under the key orderId, the same key in
                            // every case.
                            intent.putExtra("orderId",String.valueOf(item.getOrderId()));
                        }

                        break;
                     case 53:
                         // Purchase (53) has no module switch, and missing permission is reported
                         // here with a toast.
                         if (OrderPermissionManager.getInstance().hasViewPermission(context,"","purchase", false)) {
                             intent = new Intent(context, SalePurchaseDetailActivity3.class);
                             intent.putExtra("orderType", "purchase");
                             intent.putExtra("orderId",String.valueOf(item.getOrderId()));
                         } else {
                             ToastUtils.showShortToast(context, "您没有查看采购单的权限");
                         }
                         break;
                    case 4:
                         // Type 4 casts context to Activity, so this adapter must be built with an
                         // Activity context or a tap throws ClassCastException; no intent is built
                         // for this case.
                         CloudStoreHelper.openCloudStoreWithData((Activity) context,1,item.getOrderId(),"出库单详情");
                        break;
                    case 101:
                        // Process (101) requires the composite processing switch, and transfer
                        // (102) below requires the separate warehouse switch. Both pass only
                        // orderId, with no orderType extra.
                        if (!OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag()) {
                            ToastUtils.showShortToast(context, "未开启组合加工");
                            break;
                        }

                        if (OrderPermissionManager.getInstance().hasViewPermission(context,"","process",true)) {
                            intent = new Intent(context, ProcessDetailActivity3.class);
                            intent.putExtra("orderId",String.valueOf(item.getOrderId()));
                        }
                        break;
                    case 102:
                        if (!OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                            ToastUtils.showShortToast(context, "未开启分仓管理");
                            break;
                        }

                        if (OrderPermissionManager.getInstance().hasViewPermission(context,"","transfer",true)) {
                            intent = new Intent(context, RequistionDetailActivity3.class);
                            intent.putExtra("orderId",String.valueOf(item.getOrderId()));
                        }

                        break;
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    @Override
    public int getGroupCount() {
        // Null groups give 0, so an adapter built with a null list shows an empty list.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_stock_consume_list_parent_item, null, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupNameView = convertView.findViewById(R.id.tv_stock_consume_group_name);
            convertView.setTag(groupViewHolder);

        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }


        // getGroupName holds the int kind code, not text, and getGroupTitle turns it into the
        // label.
        groupViewHolder.groupNameView.setText(getGroupTitle(groups.get(groupPosition).getGroupName()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // false because the ids returned are positions, not values tied to the records.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Maps a group kind code to its title resource. Codes 1 to 4, 51 to 54, 101 and 102 have
     * titles. Any other code leaves resourceId at 0 and yields an empty string, since 0 is never a
     * valid resource id.
     */
    protected String getGroupTitle(int i) {
        int resourceId = 0;
        switch (i) {
            case 1:
                resourceId = R.string.print_send_order;
                break;

            case 2:
                resourceId = R.string.company_setting_purchaseRefund;
                break;

            case 3:
                resourceId = R.string.menu_xiaoshoudan;
                break;

            case 4:
                resourceId = R.string.out_stock_fast;
                break;

            case 51:
                resourceId = R.string.print_receive_order;
                break;

            case 52:
                resourceId = R.string.company_setting_salesRefund;
                break;

            case 53:
                resourceId = R.string.menu_caigoudan;
                break;

            case 54:
                resourceId = R.string.int_stock_fast;
                break;

            case 101:
                resourceId = R.string.process;
                break;

            case 102:
                resourceId = R.string.allot_name;
                break;
        }

        return resourceId != 0 ? context.getString(resourceId) : "";
    }


    /**
     * Child row views cached in the row's tag so recycled rows skip findViewById.
     */
    private static class ChildViewHolder {
        TextView orderNumberView;
        TextView statusView;
    }

    /**
     * Group row view cached in the tag in the same way as ChildViewHolder.
     */
    private static class GroupViewHolder {
        TextView groupNameView;
    }

    /**
     * Maps an order status code to a label resource, e.g. 25 to normal_delivery. Codes other than
     * 0, 5, 10, 15, 20, 25, 26, 30 and 31 yield an empty string.
     */
    private String getStatusText(int orderStatus) {
        int resourceId = 0;
        switch (orderStatus) {
            case 0:
                resourceId = R.string.pending_review;
                break;

            case 5:
                resourceId = R.string.to_be_picked;
                break;

            case 10:
                resourceId = R.string.pending_again_review;
                break;

            case 15:
                resourceId = R.string.wait_packing;
                break;

            case 20:
                resourceId = R.string.to_be_delivered;
                break;

            case 25:
                resourceId = R.string.normal_delivery;
                break;

            case 26:
                resourceId = R.string.abnormal_delivery;
                break;

            case 30:
                resourceId = R.string.rejected;
                break;

            case 31:
                resourceId = R.string.out_of_date;
                break;
        }

        return resourceId != 0 ? context.getString(resourceId) : "";
    }
}
