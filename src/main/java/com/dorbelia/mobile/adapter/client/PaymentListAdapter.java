/*
 * Binds a list of client payment records to rows for a batch receive or pay screen, using one of
 * two row layouts: a compact owing row for sales or purchase balance entries and a detailed order
 * row for all other records. setData stores the list and reads screen-wide flags from its first
 * record. getView then builds or reuses a holder per row, fills amounts through one shared
 * two-decimal format, and hides or disables amount fields by order type and price permissions.
 * Tappable views carry their row position and an action code as tags, and one shared click
 * listener passes both to the registered ActionListener unless the first record was a yDpayment
 * entry.
 */
package com.dorbelia.mobile.adapter.client;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenLinearLayout;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PaymentListAdapter extends BaseAdapter {
    /**
     * Formats every amount with no grouping, at least one integer digit and exactly two decimals,
     * so 1234.5 shows as 1234.50 and zero as 0.00; rounding follows DecimalFormat's default
     * half-even mode, so 12.345 shows as 12.34.
     */
    protected DecimalFormat format = new DecimalFormat("################0.00");
    /**
     * Set only by lock() and never cleared; each bind passes it to the row content layout's
     * setTouchBlocked.
     */
    boolean locked = false;
    /**
     * Copied from the first record in setData and checked by the click listener, which ignores
     * every tap while it is true.
     */
    boolean yDpayment = false;
    /**
     * True when the first record's order status is "wait"; order rows then show getShowPaidAmt
     * instead of getPaidAmt as the received amount, on every row.
     */
    boolean waitOrder = false;
    /**
     * While true, getCount reports zero, so the list shows no rows while the stored data is kept.
     */
    boolean hidden = false;
    private Context context;
    private int layoutId;
    private List<ClientPaymentVO> payments;
    private ActionListener actionListener;
    /**
     * "gathering" or "payment" selects the label strings; getView calls mode.equals directly, so
     * it must not be null.
     */
    private String mode;
    private Resources resources;
    private boolean summaryMode;
    /**
     * When true, the prepaid date row of order rows is set GONE on every bind.
     */
    private boolean hidePrepaidDate;

    /**
     * layoutId is inflated only for order rows; owing rows always use their own fixed layout.
     */
    public PaymentListAdapter(Context context, int layoutId, String mode, boolean summaryMode, boolean hidePrepaidDate) {
        this.context = context;
        this.layoutId = layoutId;
        this.mode = mode;
        this.resources = context.getResources();
        this.hidePrepaidDate = hidePrepaidDate;
        this.summaryMode = summaryMode;
    }

    /**
     * 分店编辑限制
     */
    boolean hasBranchEditRestriction(ClientPaymentVO vo) {
        // Returns true only when branch mode is on, both branch ids are positive and differ, and
        // the permission manager denies editing another branch's orders; every other record is
        // unrestricted. The ids are compared with equals, so matching values count as the same
        // branch even as separate boxed objects.
        boolean result = false;
        // 分店数据编辑权限
        if (OwnerVO.getOwnerVO().usedBranchModel() &&
                vo.getMasterBranchId() > 0 && vo.getOrderBranchId() > 0
                && !vo.getMasterBranchId().equals(vo.getOrderBranchId())) {
            // The context is cast to Activity here, so an adapter built with another kind of
            // Context throws ClassCastException on the first cross-branch record.
            boolean hasUpadateBranch = OrderPermissionManager.getInstance().hasEditBranchOrderPermission((Activity) context, false);
            result = !hasUpadateBranch;
            LogUtils.logInfo(">>> hasUpadateBranch = " + hasUpadateBranch);
        }
        return result;
    }

    /**
     * Changes what getCount reports and refreshes the list at once.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, 1 for balance entries and 0 for order rows; this count must cover every
        // value getItemViewType returns so that recycled views match their type.
        return 2;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen stay touchable until they are
     * bound again; nothing sets the flag back to false.
     */
    public void lock() {
        locked = true;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Stores the list as given and does not refresh the view. The two flags come from the first
     * record only, and an empty or null list leaves them at their previous values.
     */
    public void setData(List<ClientPaymentVO> payments) {
        this.payments = payments;
        if (!ParseUtils.isEmptyList(payments)) {
            yDpayment = payments.get(0).isYDpayment();
            waitOrder = "wait".equals(payments.get(0).getOrderStatus());
        }
    }

    @Override
    public int getCount() {
        return (payments == null || hidden) ? 0 : payments.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; callers must pass a position below getCount.
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, BaseAdapter's default type 0 is returned, which selects the order row
        // layout.
        if(ParseUtils.isEmptyList(payments)){
            return super.getItemViewType(position);
        }
        // Only the order types "salesBalance" and "purchaseBalance" get the owing layout; all
        // others, refunds included, get the order layout.
        if ("salesBalance".equals(payments.get(position).getOrderType()) || "purchaseBalance".equals(payments.get(position).getOrderType())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled view arrives with the same type as the row, so the cast of its tag to the
        // matching holder class holds only while getViewTypeCount and getItemViewType agree.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            OwingViewHolder holder;
            if (view == null) {
                holder = new OwingViewHolder();
                // Inflated with a null parent, so the XML root's layout parameters are ignored;
                // the holder is built once and kept in the view's tag.
                view = LayoutInflater.from(context).inflate(R.layout.listview_batch_gathering_payment2_owing, null);

                holder.unreceivedAmt = view.findViewById(R.id.tv_no_received_amt);
                holder.unreceivedAmtTop = view.findViewById(R.id.tv_no_received_amt_top);
                holder.receivedAmt = view.findViewById(R.id.tv_has_received_amt);
                holder.currentReceiveAmt = view.findViewById(R.id.tv_cur_receive_amt);
                holder.currentLabel = view.findViewById(R.id.tv_now_label);
                holder.selectIcon = view.findViewById(R.id.iv_select);
                holder.waitPayText = view.findViewById(R.id.tv_wait_pay);
                holder.waitPayTopText = view.findViewById(R.id.tv_wait_pay_top);
                holder.waitPayContainer = view.findViewById(R.id.cv_wait_pay);
                holder.waitPayTopContainer = view.findViewById(R.id.cv_wait_pay_top);
                holder.contentLayout = view.findViewById(R.id.own_content_layout);
                view.setTag(holder);
            } else {
                holder = (OwingViewHolder) view.getTag();
            }

            // Reapplied on every bind because a recycled view may have been bound before lock()
            // was called.
            holder.contentLayout.setTouchBlocked(locked);
            ViewUtils.applyFontToTree(context, (ViewGroup) view, "app");
            final ClientPaymentVO vo = payments.get(position);

            // A mode other than "gathering" or "payment" leaves these null, and the concatenations
            // below then start with the text null.
            String unreceivedLabel = null, receivedLabel = null, currentLabel = null;
            if (mode.equals("gathering")) {
                receivedLabel = context.getResources().getString(R.string.fmt_amount_received) + CurrencyUtils.getCurrencySymbol(context);
                unreceivedLabel = context.getResources().getString(R.string.fmt_amount_unreceived) + CurrencyUtils.getCurrencySymbol(context);
                currentLabel = context.getResources().getString(R.string.fmt_cur_amount_received);
            } else if (mode.equals("payment")) {
                receivedLabel = context.getResources().getString(R.string.paid_amt)+":" + CurrencyUtils.getCurrencySymbol(context);
                unreceivedLabel = context.getResources().getString(R.string.no_pay) + CurrencyUtils.getCurrencySymbol(context);
                currentLabel = context.getResources().getString(R.string.fmt_cur_amount_pay);
            }

            // On the main branch, for a record with a positive branch id and a name, the fields
            // shift: the top line shows the unpaid amount, receivedAmt shows the branch name and
            // unreceivedAmt shows the paid amount in gray. Otherwise the top line is INVISIBLE,
            // keeping its space, and the unpaid amount shows in red.
            if (vo.getOrderBranchId() > 0 && !TextUtils.isEmpty(vo.getOrderBranchName()) &&
                    OwnerVO.getOwnerVO().isMainBranch()) {
                holder.unreceivedAmtTop.setVisibility(View.VISIBLE);
                holder.unreceivedAmtTop.setText(unreceivedLabel + format.format(vo.getShowUnpaidAmt()));
                holder.receivedAmt.setText(context.getResources().getString(R.string.branch_shop_name)+":" + vo.getOrderBranchName());
                holder.unreceivedAmt.setText(receivedLabel + format.format(vo.getPaidAmt()));
                holder.unreceivedAmt.setTextColor(context.getResources().getColor(R.color.color_666666));
            } else {
                holder.unreceivedAmtTop.setVisibility(View.INVISIBLE);
                holder.unreceivedAmt.setText(unreceivedLabel + format.format(vo.getShowUnpaidAmt()));
                holder.receivedAmt.setText(receivedLabel + format.format(vo.getPaidAmt()));// 已收
                holder.unreceivedAmt.setTextColor(context.getResources().getColor(R.color.batch_list_redword));
            }


            // A positive wait-pay amount shows in the top container and hides the lower one; when
            // it is not positive, only the top container is hidden.
            if (BigDecimalUtils.isPositive(vo.getWaitPayAmt())) {
                holder.waitPayTopContainer.setVisibility(View.VISIBLE);
                holder.waitPayTopText.setText(String.format(context.getString(R.string.wait_pay_format), format.format(vo.getWaitPayAmt())));
                holder.waitPayContainer.setVisibility(View.GONE);
            } else {
                holder.waitPayTopContainer.setVisibility(View.GONE);
            }


            holder.currentLabel.setText(currentLabel);

            // An unselected row shows 0.00 as its current amount whatever getReceiptPaymentAmount
            // holds.
            if (vo.isSelected()) {
                holder.selectIcon.setImageResource(R.drawable.ic_check_icon);
                holder.currentReceiveAmt.setText(format.format(vo.getReceiptPaymentAmount()));
            } else {
                holder.selectIcon.setImageResource(R.drawable.ic_check_icon_normal);
                holder.currentReceiveAmt.setText("0.00");
            }
            // Position and action code travel on the view as tags that clickListener reads back: 0
            // for the check icon here and 2 for the current amount below. Tags and listeners are
            // set again on every bind, so a recycled view always reports its current position.
            holder.selectIcon.setTag(R.id.tag_first, position);
            holder.selectIcon.setTag(R.id.tag_second, 0);
            holder.selectIcon.setOnClickListener(clickListener);
            holder.currentReceiveAmt.setTag(R.id.tag_first, position);
            holder.currentReceiveAmt.setTag(R.id.tag_second, 2);
            holder.currentReceiveAmt.setOnClickListener(clickListener);

        } else {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(layoutId, null);
                holder.contentLayout = view.findViewById(R.id.content_layout);
                holder.gridLayout = view.findViewById(R.id.id_grid_layout);
                holder.labelIcon = view.findViewById(R.id.iv_lable);
                holder.orderNumber = view.findViewById(R.id.batch_list_orderNumber);
                holder.selectIcon = view.findViewById(R.id.batch_list_select);
                holder.receivedPrepaidAmt = view.findViewById(R.id.batch_list_receivedPrepaidAmt);
                holder.totalAmt = view.findViewById(R.id.batch_list_totalAmt);
                holder.unreceivedPrepaidAmt = view.findViewById(R.id.batch_list_noReceivedPrepaidAmt);
                holder.cheapAmt = view.findViewById(R.id.batch_list_cheapAmt);
                holder.orderDateLabel = view.findViewById(R.id.batch_list_orderDate_title);
                holder.orderDate = view.findViewById(R.id.batch_list_orderDate);
                holder.contractAmt = view.findViewById(R.id.batch_list_contractAmt);
                holder.prepaidDateLabel = view.findViewById(R.id.batch_list_receivedPrepaidDate_title);
                holder.prepaidDateRow = view.findViewById(R.id.ll_batch_list_receivedPrepaidDate);
                holder.prepaidDate = view.findViewById(R.id.batch_list_receivedPrepaidDate);
                holder.thisReceivedLabel = view.findViewById(R.id.batch_list_thisReceivedPrepaidAmt_tv);
                holder.thisReceivedAmt = view.findViewById(R.id.batch_list_thisReceivedPrepaidAmt);
                holder.unreceivedPrepaidAmt2 = view.findViewById(R.id.batch_list_noReceivedPrepaidAmt_2);
                holder.orderDiscount = view.findViewById(R.id.tv_orderDiscount);
                holder.orderDiscountLabel = view.findViewById(R.id.tv_orderDiscount_cn);
                holder.orderAmtTip = view.findViewById(R.id.tv_order_amt_tip1);
                holder.contractAmtTip = view.findViewById(R.id.tv_contract_amt_tip1);
                holder.currencyFirst = view.findViewById(R.id.emp1);
                holder.currencySecond = view.findViewById(R.id.emp2);
                holder.waitPayContainer = view.findViewById(R.id.cv_wait_pay);
                holder.waitPayText = view.findViewById(R.id.tv_wait_pay);
                holder.branchRow = view.findViewById(R.id.ll_branch);
                holder.branchText = view.findViewById(R.id.tv_branch);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.contentLayout.setTouchBlocked(locked);
            ViewUtils.applyFontToTree(context, (ViewGroup) view, "app");
            final ClientPaymentVO vo = payments.get(position);

            // The label icon marks rows whose own status is "wait", apart from the screen-wide
            // waitOrder flag.
            if ("wait".equals(vo.getOrderStatus())) {
                holder.labelIcon.setVisibility(View.VISIBLE);
            } else {
                holder.labelIcon.setVisibility(View.GONE);
            }

            holder.orderAmtTip.setText(context.getString(R.string.order_amt_tip1) + CurrencyUtils.getCurrencySymbol(context));
            holder.contractAmtTip.setText(context.getString(R.string.contract_amt_tip1) + CurrencyUtils.getCurrencySymbol(context));

            // 收款界面 合同金额改文字
            if ("gathering".equals(mode)) {
                holder.contractAmtTip.setText(context.getString(R.string.custom_contract_amt) + CurrencyUtils.getCurrencySymbol(context));
            }

            // 开启整单折扣时显示折扣率
            if ((vo.getOwnerCfg() != null) && (vo.getOwnerCfg().getOwnerItemVO() != null) && vo.getOwnerCfg().getOwnerItemVO().isOrderDiscountFlag()) {
                holder.unreceivedPrepaidAmt.setVisibility(View.GONE);
                holder.unreceivedPrepaidAmt2.setVisibility(View.VISIBLE);
                holder.orderDiscount.setVisibility(View.VISIBLE);
                holder.orderDiscountLabel.setVisibility(View.VISIBLE);
            } else {
                holder.unreceivedPrepaidAmt.setVisibility(View.VISIBLE);
                holder.unreceivedPrepaidAmt2.setVisibility(View.GONE);
                holder.orderDiscount.setVisibility(View.GONE);
                holder.orderDiscountLabel.setVisibility(View.GONE);
            }

            holder.orderNumber.setText(vo.getUnpaidOrderNumber());

            // As in the owing row, an unselected row shows 0.00 whatever its stored receipt
            // amount.
            if (vo.isSelected()) {
                holder.selectIcon.setImageResource(R.drawable.ic_check_icon);
                holder.thisReceivedAmt.setText(format.format(vo.getReceiptPaymentAmount()));
            } else {
                holder.selectIcon.setImageResource(R.drawable.ic_check_icon_normal);
                holder.thisReceivedAmt.setText("0.00");
            }

            holder.selectIcon.setTag(R.id.tag_first, position);
            holder.selectIcon.setTag(R.id.tag_second, 0);
            holder.selectIcon.setOnClickListener(clickListener);


            String unreceivedLabel = null, receivedLabel = null, orderDateLabel = null, prepaidDateLabel = null, currentLabel = null;
            if (mode.equals("gathering")) {
                receivedLabel = context.getResources().getString(R.string.fmt_amount_received) + CurrencyUtils.getCurrencySymbol(context);
                unreceivedLabel = context.getResources().getString(R.string.fmt_amount_unreceived) + CurrencyUtils.getCurrencySymbol(context);
                orderDateLabel = context.getResources().getString(R.string.sale_date) + ": ";
                prepaidDateLabel = context.getResources().getString(R.string.collections_date) + ": ";
                currentLabel = context.getResources().getString(R.string.fmt_cur_amount_received);
            } else if (mode.equals("payment")) {
                receivedLabel = context.getResources().getString(R.string.paid_amt) + ": " + CurrencyUtils.getCurrencySymbol(context);
                unreceivedLabel = context.getResources().getString(R.string.no_pay) + CurrencyUtils.getCurrencySymbol(context);
                orderDateLabel = context.getResources().getString(R.string.str_purchase_date) + ": ";
                prepaidDateLabel = context.getResources().getString(R.string.str_pay_date) + ": ";
                currentLabel = context.getResources().getString(R.string.fmt_cur_amount_pay);
            }

            /* 已收预收金额 */
            BigDecimal realAmt;
            realAmt = vo.getPaidAmt();

            if (waitOrder) {
                realAmt = vo.getShowPaidAmt();
            }

            holder.receivedPrepaidAmt.setText(receivedLabel + format.format(realAmt));// 已收
            if ("salesRefund".equals(vo.getOrderType()) || "purchaseRefund".equals(vo.getOrderType())) {
                holder.totalAmt.setText(format.format(vo.getOrderAmt()));

            } else {
                holder.totalAmt.setText(format.format(vo.getOrderAmt()));

            }
            // The cheap amount and discount rate get their text, color and listener anew on each
            // bind. The type and permission checks further down may then replace the text with --
            // and drop the listener, and this order keeps a recycled view from carrying those
            // changes into another row.
            holder.cheapAmt.setTextColor(resources.getColor(R.color.color_666666));
            holder.cheapAmt.setText(format.format(vo.getCheapAmt()));
            holder.cheapAmt.setTag(R.id.tag_first, position);
            holder.cheapAmt.setTag(R.id.tag_second, 1);
            holder.cheapAmt.setOnClickListener(clickListener);
            // The rate is shown as a percentage, so a stored 0.85 displays as 85.00;
            // getDiscountRate must not be null here.
            holder.orderDiscount.setText(format.format(vo.getDiscountRate().multiply(new BigDecimal(100))));
            holder.orderDiscount.setTag(R.id.tag_first, position);
            holder.orderDiscount.setTag(R.id.tag_second, 3);
            holder.orderDiscount.setOnClickListener(clickListener);

            String unpaidAmt = format.format(vo.getShowUnpaidAmt());// 未收
            //未收预收金额

            if ((vo.getOwnerCfg() != null) && (vo.getOwnerCfg().getOwnerItemVO() != null) && vo.getOwnerCfg().getOwnerItemVO().isOrderDiscountFlag()) {
                holder.unreceivedPrepaidAmt2.setText(unreceivedLabel + unpaidAmt);// 未收
            } else {
                holder.unreceivedPrepaidAmt.setText(unreceivedLabel + unpaidAmt);// 未收
            }

            holder.orderDateLabel.setText(orderDateLabel);
            // Only dates longer than 10 characters are written. Shorter ones clear the field.
            if (!TextUtils.isEmpty(vo.getOrderDate()) && vo.getOrderDate().length() > 10) {
                holder.orderDate.setText(vo.getOrderDate());
            } else {
                holder.orderDate.setText("");
            }
            holder.contractAmt.setText(format.format(vo.getContractAmt()));// 合同金额
            // Only hides or shows the row; the label and date below are filled either way.
            holder.prepaidDateRow.setVisibility(hidePrepaidDate ? View.GONE : View.VISIBLE);
            // The pay date follows the same more-than-10-characters rule as the order date, but a
            // failing value shows -- after the label.
            if (!TextUtils.isEmpty(vo.getPayDate()) && vo.getPayDate().length() > 10) {
                holder.prepaidDateLabel.setText(prepaidDateLabel);
                holder.prepaidDate.setText(vo.getPayDate());
            } else {
                holder.prepaidDateLabel.setText(prepaidDateLabel + "--");
                holder.prepaidDate.setText("");
            }
            // Unlike the owing row, this row has a single wait-pay container.
            if (BigDecimalUtils.isPositive(vo.getWaitPayAmt())) {
                holder.waitPayContainer.setVisibility(View.VISIBLE);
                holder.waitPayText.setText(String.format(context.getString(R.string.wait_pay_format), format.format(vo.getWaitPayAmt())));
            } else {
                holder.waitPayContainer.setVisibility(View.GONE);
            }

            // Action code 2 marks the current amount for the listener, matching the owing row.
            holder.thisReceivedLabel.setText(currentLabel);
            holder.thisReceivedAmt.setTextColor(resources.getColor(R.color.color_666666));
            holder.thisReceivedAmt.setTag(R.id.tag_first, position);
            holder.thisReceivedAmt.setTag(R.id.tag_second, 2);
            holder.thisReceivedAmt.setOnClickListener(clickListener);

            // 附件、OCR单据及其他金额类型不显示优惠，且不可编辑
            if ("enclosure".equals(vo.getType()) || "ocring".equals(vo.getType()) || "ocred".equals(vo.getType()) || "kfocr".equals(vo.getType()) || "otherAmt".equals(vo.getOrderAmtType())) {
                holder.orderDiscount.setText("--");
                holder.cheapAmt.setText("--");
                holder.orderDiscount.setOnClickListener(null);
                holder.cheapAmt.setOnClickListener(null);
            }
            //查看金额权限
            String userName = (vo.getOwnBy() == null) ? "" : ("," + vo.getOwnBy());

            // The first two checks also take the stored role name: the first decides whether the
            // discount rate is shown, the second whether it can be edited. The last two, without
            // the role name, do the same for the cheap amount.
            boolean orderPricePermission = OrderPricePermission.getInstance().canViewPriceWithSingle((Activity) context, vo.getOrderType(), vo.getCreateBy() + userName, PrefUtils.getStoredString(context, "roleName"), vo.getOrderBranchId());
            boolean costOrderPricePermission = OrderPricePermission.getInstance().hasCostViewWithSinglePermission((Activity) context, vo.getOrderType(), vo.getCreateBy() + userName, PrefUtils.getStoredString(context, "roleName"), vo.getOrderBranchId());
            boolean basicsOrderPricePermission = OrderPricePermission.getInstance().canViewPrice((Activity) context, vo.getOrderType(), vo.getCreateBy() + userName, vo.getOrderBranchId());
            boolean basicsCostOrderPricePermission = OrderPricePermission.getInstance().hasCostViewPermission((Activity) context, vo.getOrderType(), vo.getCreateBy() + userName, vo.getOrderBranchId());

            //当前账号分店编辑权限
            boolean hasUpadateBranch = hasBranchEditRestriction(vo);

            // Without view permission the rate is masked; without cost permission, or under a
            // branch restriction, it stays visible but can no longer be tapped.
            if (!orderPricePermission) {
                holder.orderDiscount.setText("--");
                holder.orderDiscount.setOnClickListener(null);
            }

            if (!costOrderPricePermission || hasUpadateBranch) {// 没有价格/成本权限，或者没有分店权限
                holder.orderDiscount.setOnClickListener(null);
            }

            if (!basicsOrderPricePermission) {
                holder.cheapAmt.setText("--");
                holder.cheapAmt.setOnClickListener(null);
            }

            if (!basicsCostOrderPricePermission || hasUpadateBranch) {// 没有价格/成本权限，或者没有分店权限
                holder.cheapAmt.setOnClickListener(null);
            }

            LogUtils.logTaggedEvent("TAG", ">>> TIME 2 = " + System.currentTimeMillis());

            // Both currency views get the same symbol from CurrencyUtils.
            holder.currencyFirst.setText(CurrencyUtils.getCurrencySymbol(context));
            holder.currencySecond.setText(CurrencyUtils.getCurrencySymbol(context));


            // 分店名字
            if (mode.equals("gathering")
                    && OwnerVO.getOwnerVO().usedBranchModel()
                    && vo.getOrderBranchId() > 0
                    && !TextUtils.isEmpty(vo.getOrderBranchName())) {
                // addView throws if the row already has a parent, so the row is added back only
                // after an earlier bind removed it. Gathering mode with branch mode on and a
                // positive, named branch is the only case that shows the row.
                if (holder.branchRow.getParent() == null) {
                    holder.gridLayout.addView(holder.branchRow);
                }
                holder.branchRow.setVisibility(View.VISIBLE);
                holder.branchText.setText(context.getString(R.string.str_branch_item_name) + vo.getOrderBranchName());
            } else {
                // The row is removed from the grid rather than set GONE, and is added back above
                // when a reused view shows a branch name.
                holder.gridLayout.removeView(holder.branchRow);
            }
        }
        return view;
    }

    /**
     * One listener shared by all rows; it needs both tags set as ints, since a missing tag would
     * fail the cast.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A yDpayment list ignores all taps, the check icon included.
            if (yDpayment) {
                return;
            }

            int position = (int) v.getTag(R.id.tag_first);
            int type = (int) v.getTag(R.id.tag_second);
            // Taps made before setActionListener is called are dropped.
            if (actionListener != null) {
                actionListener.onActionClick(position, type);
            }
        }
    };

    /**
     * Receives the row position and action code taken from the tapped view's tags.
     */
    public interface ActionListener {
        /**
         * @param position
         * @param type     0点击了对号 1点击了优惠金额 2点击了本次金额 3点击了折扣率
         */
        void onActionClick(int position, int type);
    }

    /**
     * Holds the order row's views, found once at inflation and reused while the row is recycled;
     * branchRow may be detached from gridLayout between binds.
     */
    public class ViewHolder {
        ForbiddenLinearLayout contentLayout;
        TextView orderNumber, receivedPrepaidAmt, totalAmt, unreceivedPrepaidAmt, cheapAmt, orderDateLabel, contractAmt, prepaidDateLabel, thisReceivedLabel,
                thisReceivedAmt, orderDiscountLabel;
        TextView orderDiscount, unreceivedPrepaidAmt2, orderAmtTip, contractAmtTip;
        DateView orderDate, prepaidDate;
        View prepaidDateRow;
        ImageView selectIcon, labelIcon;
        TextView currencyFirst, currencySecond;
        View waitPayContainer;
        TextView waitPayText;
        GridLayout gridLayout;
        LinearLayout branchRow;
        TextView branchText;
    }

    /**
     * Holds the owing row's views; waitPayContainer and waitPayTopContainer are two places for the
     * same wait-pay amount.
     */
    public class OwingViewHolder {
        ForbiddenLinearLayout contentLayout;
        ThousandsTextView unreceivedAmt;
        ThousandsTextView unreceivedAmtTop;
        ThousandsTextView receivedAmt;
        ThousandsTextView currentReceiveAmt;
        TextView currentLabel;
        ImageView selectIcon;
        TextView waitPayText;
        TextView waitPayTopText;
        View waitPayContainer;
        View waitPayTopContainer;
    }
}
