/*
 * Renders one row per order: date, client, number, amounts, delivery and payment status, approval
 * state, print flag and an optional horizontal process-flow strip. getView reuses each inflated
 * row through a ViewHolder stored as the view tag, so every branch that changes a child's
 * visibility, text or image must also set it on the opposite path, or a recycled row keeps the
 * previous order's state. Module type, amount visibility and interactivity are fixed at
 * construction, while the approval flag is read on each bind. Branch-store settings, owner
 * business flags and permission checks are queried live from shared singletons during every bind.
 */
package com.dorbelia.mobile.adapter.sales;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderFlowGroupVO;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.bill.adapter.BillListProcessAdapter;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderFlowHelper;
import com.dorbelia.mobile.view.ProcessListRecyclerView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单列表 item的Adapter
 */

public class OrderListAdapter extends BaseAdapter {
    
    //上下文对象
    private Context context;
    
    //订单列表数据
    private List<OrderListVO> orderList;
    
    /**
     * Layout resource inflated for every new row; its root must be a ViewGroup because getView
     * casts it for font application, and it must contain every id looked up in getView.
     */
    private int itemLayoutId;
    
    /**
     * When true, the raw paid status is first mapped through the PrintDataManager dictionary
     * before it is matched against the known status keys.
     */
    private boolean translatePaidStatus = false;
    /**
     * Controls whether both price texts and the payment-status line can appear at all; when false
     * all three are hidden whatever the order holds.
     */
    private boolean showAmount;
    /**
     * The gray, red and dark-blue values are used for the over-paid line, the unpaid line and the
     * fallback status label respectively.
     */
    private int colorBlue = Color.parseColor("#FF00A6F5");
    private int colorDarkBlue = Color.parseColor("#FF005692");
    private int colorGray = Color.parseColor("#4b6377");
    private int colorRed = Color.parseColor("#ffff4444");
    private int colorTeal = Color.parseColor("#FF36D4C8");
    /**
     * When false, every row's process strip is told to intercept touches so it does not consume
     * taps meant for the row.
     */
    private boolean interactive;
    
    /**
     * Formats amounts on the payment-status line with exactly two decimals and no grouping, e.g.
     * 1234.5 becomes "1234.50" and 0.125 becomes "0.12" or "0.13" depending on the format's
     * rounding mode.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");


    //true 审核开启， false 审核关闭
    private boolean approveEnabled;
    /**
     * Compared with "sales" to decide branch-name display, the branch price/print variants and
     * whether approval states are shown; any other value takes the non-sales paths.
     */
    private String moduleType;
    
    /**
     * Stores the caller's list reference, so the caller changes rows by editing that list and
     * notifying the adapter; context must be an Activity because getView casts it for the process
     * permission check.
     */
    public OrderListAdapter(Context context, List<OrderListVO> data, int layout, boolean viewPrice, boolean interactive, String moduleType) {
        this.context = context;
        this.orderList = data;
        this.itemLayoutId = layout;
        this.showAmount = viewPrice;
        this.interactive = interactive;
        this.moduleType = moduleType;
    }

    /**
     * 设置审核参数
     * true 开启， false 关闭
     *
     * @param approveEnabled
     */
    public void setApproveEnabled(boolean approveEnabled) {
        // Read on each getView call, so a change only shows on rows bound afterwards; call
        // notifyDataSetChanged to refresh rows already on screen.
        this.approveEnabled = approveEnabled;
    }

    @Override
    public int getCount() {
        // Row count comes straight from the held list, which therefore must not be null once the
        // adapter is attached.
        return orderList.size();
    }
    
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the OrderListVO, so callers reading getItem get
        // an Integer.
        return position;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Binds the order at position in a fixed order: process strip, divider, amount visibility,
     * date, quick mark, name, branch name, number, prices, delivery image, payment label, approval
     * state, then print flags; later steps can override visibility set by earlier ones.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View v;
        // A null convertView means a fresh row: inflate it and look up every child once, so later
        // binds of a recycled row only read the cached holder.
        if (convertView == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(itemLayoutId, null);
            vh.dateView = (DateView) v.findViewById(R.id.tv_date);
            vh.imageCheckState=(AppCompatImageView) v.findViewById(R.id.imv_checkOutState);
            vh.nameText = (TextView) v.findViewById(R.id.name);
            vh.shopNameLayout = (LinearLayout) v.findViewById(R.id.ll_shop_name);
            vh.shopNameText = (TextView) v.findViewById(R.id.tv_shop_name);
            vh.numberText = (TextView) v.findViewById(R.id.number);
            vh.payStatusText = (TextView) v.findViewById(R.id.paystatus);
            vh.priceText = (TextView) v.findViewById(R.id.price);
            vh.price2Text = (TextView) v.findViewById(R.id.price_2);
            vh.stateText = (TextView) v.findViewById(R.id.state);
            vh.approveStateText = (TextView) v.findViewById(R.id.tv_approve_state);
            vh.statusImage = (ImageView) v.findViewById(R.id.image);
            vh.quickMarkImage = (ImageView) v.findViewById(R.id.iv_quick_mark);
            vh.printStatusLayout = (LinearLayout) v.findViewById(R.id.ll_print_status);
            vh.branchPrintStatusLayout = (LinearLayout) v.findViewById(R.id.ll_branch_print_status);
            vh.processList = (ProcessListRecyclerView) v.findViewById(R.id.rv_test);
            vh.processView = v.findViewById(R.id.view_process);

            // The holder travels with the view as its tag; the else branch relies on every
            // recycled view having been created here.
            v.setTag(vh);
        } else {
            v = convertView;
            vh = (ViewHolder) convertView.getTag();
        }
        // 如果禁用了item事件，则拦截流程列表的触摸事件
        if (!interactive) {
            // Interception is only ever switched on, which is consistent because interactive is
            // fixed for the adapter's lifetime.
            vh.processList.setInterceptTouch(true);
        }

        // 添加字体设置
        ViewUtils.applyFontToTree(context, (ViewGroup) v, "app");

        // A flow group counts as present only when it is non-null and its sub list is non-empty;
        // the same three-part test, inverted, drives visibility below.
        OrderFlowGroupVO flowGroupVO = orderList.get(position).getOrderFlowGroup();
        if (flowGroupVO != null && flowGroupVO.getOrderFlowSubVOList() != null && flowGroupVO.getOrderFlowSubVOList().size() > 0) {

            // The flow list is passed through the helper before it is handed to the new adapter.
            OrderFlowHelper.fillFlowList(flowGroupVO.getOrderFlowSubVOList(), true, "");

            // A new adapter and layout manager are created on every bind, so a recycled row never
            // shows the previous order's steps.
            BillListProcessAdapter adapter = new BillListProcessAdapter(context, flowGroupVO.getOrderFlowSubVOList());

            // Steps are laid out left to right; setReverseLayout(false) keeps the first step at
            // the start edge.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setReverseLayout(false);
            vh.processList.setLayoutManager(layoutManager);

            vh.processList.setAdapter(adapter);

        }

        // Rows without flow steps hide the strip; otherwise the strip still shows only if the
        // current Activity grants process viewing.
        if (flowGroupVO == null||flowGroupVO.getOrderFlowSubVOList()==null||flowGroupVO.getOrderFlowSubVOList().size()==0) {
            vh.processList.setVisibility(View.GONE);

        } else {
            // The context is cast to Activity here, so constructing the adapter with another
            // Context type makes this line throw.
            if (ProcessPermissions.canViewProcess((Activity) context)) {
                vh.processList.setVisibility(View.VISIBLE);
            } else {
                vh.processList.setVisibility(View.GONE);
            }
        }

        //如果非合订则不显示分割线
        if (!OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag() || !OwnerVO.getOwnerVO().getOwnerBizVO().isProcessFlowFlag()) {
            // The divider appears only when both the composite-processing flag and the
            // process-flow flag are set on the current owner; either one false hides it.
            vh.processView.setVisibility(View.GONE);
        } else {
            vh.processView.setVisibility(View.VISIBLE);
        }

        // Exactly one of the two price texts is visible when amounts are shown; both hold the same
        // formatted amount, so the choice only selects a layout slot.
        if (showAmount) {
            // 如果是销售模块 / 打开过专属设置 / 不是子店 ... ...
            if(PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && "sales".equals(moduleType)){
                vh.priceText.setVisibility(View.VISIBLE);
                vh.price2Text.setVisibility(View.GONE);
            } else {
                vh.priceText.setVisibility(View.GONE);
                vh.price2Text.setVisibility(View.VISIBLE);
            }
            vh.payStatusText.setVisibility(View.VISIBLE);
        } else {
            vh.priceText.setVisibility(View.GONE);
            vh.price2Text.setVisibility(View.GONE);
            vh.payStatusText.setVisibility(View.GONE);
        }
        
        // Only the first ten characters of the order date are kept, so a 19-character timestamp
        // shows just its first ten; shorter non-empty values are shown unchanged and null or empty
        // clears the date.
        String orderDate = orderList.get(position).getOrderDate();
        if (!TextUtils.isEmpty(orderDate)) {
            if (orderDate.length() >= 10) {
                orderDate = orderDate.substring(0, 10);
            }
            vh.dateView.setText(orderDate);
        } else {
            vh.dateView.setText("");
        }
        /**
         * 标记快速的订单
         */
        if ((!TextUtils.isEmpty(orderList.get(position).getType()) && ("enclosure".equals(orderList.get(position).getType()) || "kfocr".equals(orderList.get(position).getType()) || "ocred".equals(orderList.get(position).getType()) || "ocring".equals(orderList.get(position).getType())))
                || (!TextUtils.isEmpty(orderList.get(position).getSource()) && "cloudShop".equals(orderList.get(position).getSource()))) {
            // When both conditions match, the cloud shop source wins and shows the cloud shop icon
            // instead of the quick-list icon.
            vh.quickMarkImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderList.get(position).getSource()) && "cloudShop".equals(orderList.get(position).getSource())) {
                vh.quickMarkImage.setImageResource(R.mipmap.v34_icon_sale_order_list_cloud_shop);
            } else {
                vh.quickMarkImage.setImageResource(R.drawable.quick_list);
            }
        } else {
            vh.quickMarkImage.setVisibility(View.GONE);
        }
        // Only an exactly empty client name falls back to the creator; a null client name goes to
        // the else branch and is passed to setText as is.
        if ("".equals(orderList.get(position).getClientName())){
            vh.nameText.setText(orderList.get(position).getCreateBy());
        }else {
            vh.nameText.setText(orderList.get(position).getClientName());
        }

        // 如果有查看子店名字权限 / 是sales / 有子店名字 则才显示出来
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context, moduleType) && "sales".equals(moduleType)
                && !TextUtils.isEmpty(orderList.get(position).getBranchName())) {
            // The branch name row needs three things together: branch-order view permission for
            // this module, the sales module and a non-empty branch name.
            vh.shopNameLayout.setVisibility(View.VISIBLE);
            vh.shopNameText.setText(orderList.get(position).getBranchName());
        } else {
            vh.shopNameLayout.setVisibility(View.GONE);
        }

        // Cloud shop orders show a colored placeholder string instead of the order number; the
        // color is reset on both paths because rows are recycled.
        if ("cloudShop".equals(orderList.get(position).getOrderType())) {
            vh.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            vh.numberText.setText(context.getResources().getString(R.string.str_cloud_shop_wait));
        } else {
            vh.numberText.setTextColor(context.getResources().getColor(R.color.color_666666));
            vh.numberText.setText(orderList.get(position).getOrderNumber());
        }
        
        // Both price texts get the currency symbol plus the amount to two decimals, e.g. 1234.5
        // shows as the symbol followed by "1234.50".
        double contractAmt = orderList.get(position).getContractAmt();
        vh.priceText.setText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", contractAmt));
        vh.price2Text.setText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", contractAmt));
        
        // At most one of these status strings can match, so the checks are independent.
        // String.valueOf turns a null status into "null", which matches none, and the row then
        // shows no status image.
        vh.statusImage.setImageDrawable(null);
        if ("partialDelivered".equals(String.valueOf(orderList.get(position).getOrderStatus())) || "partialReceived".equals(String.valueOf(orderList.get(position).getOrderStatus()))) {
            vh.statusImage.setImageResource(R.mipmap.v26_icon_sales_order_part_delivery);
        }
        if ("allDelivered".equals(String.valueOf(orderList.get(position).getOrderStatus())) || "allReceived".equals(String.valueOf(orderList.get(position).getOrderStatus()))) {
            vh.statusImage.setImageResource(R.mipmap.v26_icon_sales_order_all_delivery);
        }
        if ("unDelivered".equals(String.valueOf(orderList.get(position).getOrderStatus())) || "unReceived".equals(String.valueOf(orderList.get(position).getOrderStatus()))) {
            vh.statusImage.setImageResource(R.mipmap.v26_icon_sales_order_not_delivery);
        }
        if ("stop".equals(String.valueOf(orderList.get(position).getOrderStatus()))) {
            vh.statusImage.setImageResource(R.mipmap.v26_icon_sales_order_stop);
        }
        if ("wait".equals(String.valueOf(orderList.get(position).getOrderStatus()))) {
            vh.statusImage.setImageResource(R.mipmap.v26_icon_sales_order_wait);
        }

        /**
         * 付款状态显示在左侧加框标签中：
         *      已收齐货款（字体色号：#000000  框号：#000000）
         *      未收货款（字体色号：#e50000  框号：#e50000）
         *      部分收款 (字体色号：#23a198  框号 #23a198)
         *      等待收款 (字体色号：#00479d  框号 #00479d)
         *
         *  下面标红：
         *      收款：未收货款 x
         */
        String paidStatus = orderList.get(position).getOrderPaidStatus();
        // Over-paid and unpaid amounts are read up front because several payment branches below
        // print one of them.
        double overpaidAmt = orderList.get(position).getOverpaidAmt();
        double unpaidAmt = orderList.get(position).getUnpaidAmt();

        // Without translation the raw status is matched directly; a null or empty status is never
        // translated and falls through to the final else branch.
        String salesStatus = paidStatus;
        if (translatePaidStatus && !TextUtils.isEmpty(paidStatus)) {
            salesStatus = PrintDataManager.getInstance().getDictValue(paidStatus);
        }

        // Each payment branch sets the label text, color and frame together; the text is the
        // dictionary value for the status key.
        if ("overchargePurchasePaid".equals(salesStatus) || "overchargeSalesPaid".equals(salesStatus)) {

            vh.stateText.setText(AppDictCache.getDictValue(context, salesStatus));
            vh.stateText.setTextColor(context.getResources().getColor(R.color.color_00479D));
            vh.stateText.setBackgroundResource(R.drawable.bg_frame_00479d_radius_2);

            //显示超额收款/超额付款
            if (overpaidAmt != 0) {
                // The over-paid line uses purchase wording for the purchase status and sales
                // wording for the sales status, e.g. an overpaidAmt of 12.5 shows the prefix, the
                // symbol and "12.50" in gray.
                if ("overchargePurchasePaid".equals(salesStatus)) {
                    vh.payStatusText.setText(context.getString(R.string.str_over_pay_money) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(overpaidAmt));
                    vh.payStatusText.setTextColor(colorGray);
                } else if ("overchargeSalesPaid".equals(salesStatus)) {
                    vh.payStatusText.setText(context.getString(R.string.str_over_receive_money) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(overpaidAmt));
                    vh.payStatusText.setTextColor(colorGray);
                } else {
                    //清空为空
                    vh.payStatusText.setText("");
                }
            } else {
                //清空为空
                vh.payStatusText.setText("");
            }

        } else if ("allSalesPaid".equals(salesStatus) || "allPurchasePaid".equals(salesStatus)) {
            // Fully paid orders get the black frame and an empty payment line.
            vh.stateText.setText(AppDictCache.getDictValue(context, salesStatus));
            vh.stateText.setTextColor(context.getResources().getColor(R.color.black));
            vh.stateText.setBackgroundResource(R.drawable.bg_frame_000000_radius_2);

            //清空为空
            vh.payStatusText.setText("");
        } else if ("noSalesPaid".equals(salesStatus) || "noPurchasePaid".equals(salesStatus)) {

            // Unpaid orders get the red frame; a non-zero unpaid amount adds a red line whose
            // prefix depends on sales or purchase.
            vh.stateText.setText(AppDictCache.getDictValue(context, salesStatus));
            vh.stateText.setTextColor(context.getResources().getColor(R.color.color_E50000));
            vh.stateText.setBackgroundResource(R.drawable.bg_frame_e50000_radius_2);

            // Any non-zero amount, including a negative one, prints the line; exactly zero clears
            // it.
            if (unpaidAmt != 0) {
                //显示未收货款/未付款
                if ("noSalesPaid".equals(salesStatus)) {
                    vh.payStatusText.setText(context.getResources().getString(R.string.unreceivables_tip) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(unpaidAmt));
                    vh.payStatusText.setTextColor(colorRed);
                } else if ("noPurchasePaid".equals(salesStatus)) {
                    vh.payStatusText.setText(context.getResources().getString(R.string.process_item_unpay) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(unpaidAmt));
                    vh.payStatusText.setTextColor(colorRed);
                } else {
                    //清空为空
                    vh.payStatusText.setText("");
                }
            } else {
                //清空为空
                vh.payStatusText.setText("");
            }

        } else if ("someSalesPaid".equals(salesStatus) || "somePurchasePaid".equals(salesStatus)) {

            // Partly paid orders get the teal-green frame and, like unpaid ones, a red
            // remaining-amount line when unpaidAmt is non-zero.
            vh.stateText.setText(AppDictCache.getDictValue(context, salesStatus));
            vh.stateText.setTextColor(context.getResources().getColor(R.color.color_23A198));
            vh.stateText.setBackgroundResource(R.drawable.bg_frame_23a198_radius_2);

            if (unpaidAmt != 0) {
                //显示未收货款/剩余款
                if ("someSalesPaid".equals(salesStatus)) {
                    vh.payStatusText.setText(context.getResources().getString(R.string.unreceivables_tip) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(unpaidAmt));
                    vh.payStatusText.setTextColor(colorRed);
                } else if ("somePurchasePaid".equals(salesStatus)) {
                    vh.payStatusText.setText(context.getResources().getString(R.string.process_item_unpay) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(unpaidAmt));
                    vh.payStatusText.setTextColor(colorRed);
                } else {
                    vh.payStatusText.setText("");
                }
            } else {
                //清空为空
                vh.payStatusText.setText("");
            }
        } else if ("waitSalesPaid".equals(salesStatus)) {
            // Waiting-for-payment has no purchase counterpart here; it gets the blue frame and an
            // empty payment line.
            vh.stateText.setText(AppDictCache.getDictValue(context, salesStatus));
            vh.stateText.setTextColor(context.getResources().getColor(R.color.color_00479D));
            vh.stateText.setBackgroundResource(R.drawable.bg_frame_00479d_radius_2);

            //清空为空
            vh.payStatusText.setText("");
        } else {
            // Any other status, including null, gets the dark-blue frame and the sales-worded
            // unpaid line whenever unpaidAmt is non-zero.
            vh.stateText.setText(AppDictCache.getDictValue(context, salesStatus));
            vh.stateText.setTextColor(colorDarkBlue);
            vh.stateText.setBackgroundResource(R.drawable.alldeliveredstatestroke);
            //显示未收货款
            if (unpaidAmt != 0) {
                vh.payStatusText.setText(context.getResources().getString(R.string.unreceivables_tip) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(unpaidAmt));
                vh.payStatusText.setTextColor(colorRed);
            } else {
                //清空为空
                vh.payStatusText.setText("");
            }
        }

        //如果开启审核,销售模块才会展示订单审核状态
        if (approveEnabled && "sales".equals(moduleType)) {
            //1.审核状态为未申请审核
            if ("notApplied".equals(orderList.get(position).getApproveState())) {
                // Not-applied, under-review, refused and disused states replace the payment label
                // and delivery image with the approval label alone.
                vh.stateText.setVisibility(View.GONE);
                vh.statusImage.setVisibility(View.GONE);
                vh.approveStateText.setVisibility(View.VISIBLE);
                vh.approveStateText.setText(AppDictCache.getDictValue(context, "approveState." + orderList.get(position).getApproveState()));
                vh.approveStateText.setTextColor(context.getResources().getColor(R.color.color_00479D));
                vh.approveStateText.setBackgroundResource(R.drawable.bg_frame_00479d_radius_2);


            } else if ("underReview".equals(orderList.get(position).getApproveState())) {
                //2 审核状态为审核中
                vh.stateText.setVisibility(View.GONE);
                vh.statusImage.setVisibility(View.GONE);
                vh.approveStateText.setVisibility(View.VISIBLE);
                vh.approveStateText.setText(AppDictCache.getDictValue(context, "approveState." + orderList.get(position).getApproveState()));
                vh.approveStateText.setTextColor(context.getResources().getColor(R.color.color_00479D));
                vh.approveStateText.setBackgroundResource(R.drawable.bg_frame_00479d_radius_2);

            } else if ("approval".equals(orderList.get(position).getApproveState())) {
                // 3 审核状态为审核已通过
                vh.stateText.setVisibility(View.VISIBLE);
                // Approved orders show the payment label, delivery image and approval label
                // together.
                vh.statusImage.setVisibility(View.VISIBLE);
                vh.approveStateText.setVisibility(View.VISIBLE);
                vh.approveStateText.setText(AppDictCache.getDictValue(context, "approveState." + orderList.get(position).getApproveState()));
                vh.approveStateText.setTextColor(context.getResources().getColor(R.color.color_23A198));
                vh.approveStateText.setBackgroundResource(R.drawable.bg_frame_23a198_radius_2);

            } else if ("refuse".equals(orderList.get(position).getApproveState())) {
                vh.stateText.setVisibility(View.GONE);
                vh.statusImage.setVisibility(View.GONE);
                vh.approveStateText.setVisibility(View.VISIBLE);
                vh.approveStateText.setText(AppDictCache.getDictValue(context, "approveState." + orderList.get(position).getApproveState()));
                vh.approveStateText.setTextColor(context.getResources().getColor(R.color.color_E50000));
                vh.approveStateText.setBackgroundResource(R.drawable.bg_frame_e50000_radius_2);
            } else if ("wms_bill".equals(orderList.get(position).getApproveState())) {
                // This state only sets the approval label; stateText and statusImage keep whatever
                // visibility the row view already has.
                vh.approveStateText.setVisibility(View.VISIBLE);
                vh.approveStateText.setText(AppDictCache.getDictValue(context, "approveState." + orderList.get(position).getApproveState()));
                vh.approveStateText.setTextColor(context.getResources().getColor(R.color.color_005692));
                vh.approveStateText.setBackgroundResource(R.drawable.bg_frame_005692_radius_2);
            } else if ("disuse".equals(orderList.get(position).getApproveState())) {
                vh.stateText.setVisibility(View.GONE);
                vh.statusImage.setVisibility(View.GONE);
                vh.approveStateText.setVisibility(View.VISIBLE);
                vh.approveStateText.setText(AppDictCache.getDictValue(context, "approveState." + orderList.get(position).getApproveState()));
                vh.approveStateText.setTextColor(context.getResources().getColor(R.color.color_333333));
                vh.approveStateText.setBackgroundResource(R.drawable.bg_frame_333333_radius_2);
            } else {
                // An unrecognised or null approval state shows the normal labels and hides the
                // approval label.
                vh.stateText.setVisibility(View.VISIBLE);
                vh.statusImage.setVisibility(View.VISIBLE);
                vh.approveStateText.setVisibility(View.GONE);
            }
        } else if (!approveEnabled && "sales".equals(moduleType)) {
            //审核若是关闭，则隐藏审核状态, 没开启审核，未申请审核的不显示
            if ("notApplied".equals(orderList.get(position).getApproveState()) || "underReview".equals(orderList.get(position).getApproveState()) || "refuse".equals(orderList.get(position).getApproveState()) || "disuse".equals(orderList.get(position).getApproveState())) {
                // With approval off, orders in these four states still hide the payment label and
                // delivery image, and the approval label is hidden for every state.
                vh.stateText.setVisibility(View.GONE);
                vh.statusImage.setVisibility(View.GONE);
            } else {
                vh.stateText.setVisibility(View.VISIBLE);
                vh.statusImage.setVisibility(View.VISIBLE);
            }
            vh.approveStateText.setVisibility(View.GONE);
        } else {
            // Outside the sales module the approval label is always hidden, and stateText and
            // statusImage are shown.
            vh.stateText.setVisibility(View.VISIBLE);
            vh.statusImage.setVisibility(View.VISIBLE);
            vh.approveStateText.setVisibility(View.GONE);
        }

        // Applied after the module branches, so a disused order hides its payment label and
        // delivery image in every module, including non-sales ones.
        if ("disuse".equals(orderList.get(position).getApproveState())) {
            vh.stateText.setVisibility(View.GONE);
            vh.statusImage.setVisibility(View.GONE);
        }

        if ("cloudShop".equals(orderList.get(position).getSource()) && "waitReceive".equals(orderList.get(position).getCloudStatus())) {
            // A cloud shop order still waiting for receipt hides both print layouts. A null
            // printCount hides both layouts too, and the null check comes first so the == 0
            // comparisons below never unbox null.
            vh.printStatusLayout.setVisibility(View.GONE);
            vh.branchPrintStatusLayout.setVisibility(View.GONE);
        } else if (orderList.get(position).getPrintCount() != null) {
            /**
             *  1.总店 并且 销售列表 ， 判断printCount = 0 则显示 branchPrintStatusLayout
             *  2.其他情况 判断printCount = 0 则显示 printStatusLayout
             */

            //1.
            if(PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && "sales".equals(moduleType)){
                // Shows the branch print marker only for a print count of 0, e.g. 0 shows it and 3
                // hides it; the other marker is always hidden on this path.
                vh.branchPrintStatusLayout.setVisibility(orderList.get(position).getPrintCount() == 0 ? View.VISIBLE : View.GONE);
                vh.printStatusLayout.setVisibility(View.GONE);
            } else {
            //2.
                vh.printStatusLayout.setVisibility(orderList.get(position).getPrintCount() == 0 ? View.VISIBLE : View.GONE);
                vh.branchPrintStatusLayout.setVisibility(View.GONE);
            }
        } else {
            // Reached when printCount is null.
            vh.printStatusLayout.setVisibility(View.GONE);
            vh.branchPrintStatusLayout.setVisibility(View.GONE);
        }

        // Returns the same view that was inflated or recycled, now fully rebound for this
        // position.
        return v;
    }
    
    /**
     * Caches the row's child views so recycled rows skip findViewById; one instance exists per
     * inflated row and lives in that view's tag.
     */
    public class ViewHolder {
        DateView dateView;
        AppCompatImageView imageCheckState;
        TextView nameText;
        TextView priceText;
        TextView price2Text;
        TextView stateText;
        TextView approveStateText;
        LinearLayout printStatusLayout;
        LinearLayout branchPrintStatusLayout;
        LinearLayout shopNameLayout;
        TextView shopNameText;
        TextView numberText;
        ImageView statusImage;
        ImageView quickMarkImage;
        TextView payStatusText;

        ProcessListRecyclerView processList;
        View processView;

    }
    
    
}
