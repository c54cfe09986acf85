/*
 * Renders and drives the header card of a bill being created: the counterparty, date,
 * warehouse(s), process step, branch shop, salesperson and a row of toggleable condition chips.
 * bindData is the entry point. It picks labels and row visibility from the orderType string, reads
 * three booleans from orderConditionsMap to build the chips, and then runs the bindX methods. Each
 * chip keeps its on/off state in its own view tag (R.id.tag_first), which applyFlagStyle writes
 * and toggleFlag reads. onClick sends every row or chip tap to the BillOperateListener or to the
 * warehouse picker activity.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.order2.OrderConditionBean;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.product.BaseBillHolder;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.bean.SalesTypes;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.view.DateView;

import java.util.ArrayList;
import java.util.List;

public class CreateBillItemTopHolder extends BaseBillHolder implements View.OnClickListener {


    /**
     * Condition type codes for the chips. buildConditions and the switch in buildConditionViews
     * use the literals 21 to 25 instead of these fields, so changing a value here does not change
     * those.
     */
    public final int conditionBox = 21;    // 点击箱差事件
    public final int conditionMeas = 22;   // 点击箱差换算单位切换事件
    public final int conditionProduct = 23; // 点击货号/品名事件
    public final int conditionPurchase = 24;    // 点击成本价事件
    public final int conditionYards = 25;   // 点击码数事件
    /**
     * setClickListeners dereferences these bound views right after super(...) returns, so binding
     * must be done by then.
     */
    @BindView(R.id.rl_client)
    RelativeLayout rl_client;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.rl_batch_shop)
    RelativeLayout rl_batch_shop;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    @BindView(R.id.tv_date)
    DateView tv_date;
    @BindView(R.id.ivDateRight)
    ImageView ivDateRight;
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;
    @BindView(R.id.rl_condition)
    RelativeLayout rl_condition;
    @BindView(R.id.ivPerson)
    ImageView ivPerson;
    @BindView(R.id.tv_client_label)
    TextView tv_client_label;
    @BindView(R.id.tv_date_label)
    TextView tv_date_label;
    @BindView(R.id.rl_sales_man)
    LinearLayout rl_sales_man;
    @BindView(R.id.tv_sales_man)
    TextView tv_sales_man;
    @BindView(R.id.tv_client_type)
    TextView tv_client_type;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.rl_warehouse)
    RelativeLayout rl_warehouse;
    @BindView(R.id.tvWarehouseLabel)
    TextView tvWarehouseLabel;
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;
    @BindView(R.id.ivWarehouse)
    ImageView ivWarehouse;
    @BindView(R.id.ivWarehouseRight)
    ImageView ivWarehouseRight;
    @BindView(R.id.rl_warehouse_out)
    RelativeLayout rl_warehouse_out;
    @BindView(R.id.tvWarehouseOutLabel)
    TextView tvWarehouseOutLabel;
    @BindView(R.id.ivWarehouseOut)
    ImageView ivWarehouseOut;
    @BindView(R.id.tv_warehouse_out_name)
    TextView tv_warehouse_out_name;
    @BindView(R.id.ivWarehouseOutRight)
    ImageView ivWarehouseOutRight;
    @BindView(R.id.rl_warehouse_enter)
    RelativeLayout rl_warehouse_enter;
    @BindView(R.id.tvWarehouseEnterLabel)
    TextView tvWarehouseEnterLabel;
    @BindView(R.id.ivWarehouseEnter)
    ImageView ivWarehouseEnter;
    @BindView(R.id.iv_warehouse_out_import)
    ImageView iv_warehouse_out_import;
    @BindView(R.id.tv_warehouse_enter_name)
    TextView tv_warehouse_enter_name;
    @BindView(R.id.ivWarehouseEnterRight)
    ImageView ivWarehouseEnterRight;
    @BindView(R.id.tv_batch_shop)
    TextView tv_batch_shop;
    @BindView(R.id.ivClientRight)
    ImageView ivClientRight;
    @BindView(R.id.rl_process)
    RelativeLayout rl_process;
    @BindView(R.id.tvProcessLabel)
    TextView tvProcessLabel;
    @BindView(R.id.tv_process)
    TextView tv_process;
    @BindView(R.id.ivProcess)
    ImageView ivProcess;
    @BindView(R.id.ivProcessRight)
    ImageView ivProcessRight;

    /**
     * Instances are normally made through create; the constructor wires the row listeners straight
     * away.
     */
    protected CreateBillItemTopHolder(Activity activity, View itemView, BillOperateListener billModel) {
        super(activity, itemView, billModel);
        // Only the eight fixed rows get listeners here; the chip TextViews get theirs in
        // buildConditionViews each time the chips are rebuilt.
        setClickListeners();
    }

    public static CreateBillItemTopHolder create(Activity activity, View view, BillOperateListener operateListener) {
        return new CreateBillItemTopHolder(activity, view, operateListener);
    }

    /**
     * For purchaseApply orders, bindData later removes the rl_client listener again, so taps on
     * that row no longer reach onClick.
     */
    private void setClickListeners() {
        rl_batch_shop.setOnClickListener(this);
        rl_client.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        rl_warehouse_out.setOnClickListener(this);
        rl_warehouse_enter.setOnClickListener(this);
        rl_warehouse.setOnClickListener(this);
        rl_process.setOnClickListener(this);
        rl_sales_man.setOnClickListener(this);
    }

    /**
     * 根据单据类型构建条件勾选项列表
     */
    public void buildConditions(BillDetailModel model, boolean isBoxFlag, boolean isMeasFlag, boolean isYardsFlag) {
        // Collects the chips to show in display order: box, measure, product, cost, yards. The
        // list may hold zero to five entries.
        List<OrderConditionBean> mOrderConditionList = new ArrayList<>();
        // The box chip appears when the caller asks for it or when the owner config enables it.
        // Both branches add the same bean, so for example isBoxFlag=false with
        // isOwnercfgBoxFlag=true still adds chip 21.
        if (isBoxFlag) {
            mOrderConditionList.add(new OrderConditionBean(21,
                    model.orderProductFlags.isBoxFlag()));
        } else if (model.orderProductFlags.isOwnercfgBoxFlag()) {
            mOrderConditionList.add(new OrderConditionBean(21,
                    model.orderProductFlags.isBoxFlag()));
        }
        if (isMeasFlag) {
            mOrderConditionList.add(new OrderConditionBean(22,
                    model.orderProductFlags.isMeasFlag()));
        } else if (model.orderProductFlags.isOwnercfgMeasFlag()) {
            mOrderConditionList.add(new OrderConditionBean(22,
                    model.orderProductFlags.isMeasFlag()));
        }
        // The product/customer-number chip is shown for every order type except transfer and
        // purchaseApply.
        if (!"transfer".equals(model.orderType) && !"purchaseApply".equals(model.orderType)) {
            mOrderConditionList.add(new OrderConditionBean(23,
                    model.orderProductFlags.isPrintOfGoodsFlag()));
        }
        // The cost chip needs two things: the order must be sales, salesRefund or transfer, and
        // the model must allow viewing cost price.
        if (("sales".equals(model.orderType)
                || "salesRefund".equals(model.orderType)
                || "transfer".equals(model.orderType))) {
            if (model.hasViewCostPrice) {
                mOrderConditionList.add(new OrderConditionBean(24,
                        model.orderProductFlags.isOrderCostFlag()));
            }
        }
        // Unlike box and measure, yards has no owner-config fallback. It appears only when
        // isYardsFlag is passed in, and never for transfer or purchaseApply.
        if (!"transfer".equals(model.orderType)
                && !"purchaseApply".equals(model.orderType)) {
            if (isYardsFlag) {
                mOrderConditionList.add(new OrderConditionBean(25,
                        model.orderProductFlags.isYards()));
            }
        }

        // Four slots are reserved. For example, a sales order with box, product and cost gives
        // three chips plus one invisible placeholder. Five chips give no placeholder and share the
        // width five ways.
        buildConditionViews(model.orderProductFlags, 4, mOrderConditionList, model.orderType);
    }

    /**
     * 设置卡片的条件勾选项
     *
     * @param visible_num        显示数量，不足时以不可见的占位补齐
     * @param orderConditionList 条件列表
     */
    private void buildConditionViews(OrderProductFlags orderProductFlags, int visible_num, List<OrderConditionBean> orderConditionList, String orderType) {
        // An empty list hides the whole condition row and returns before ll_condition is cleared,
        // so chips from an earlier bind stay inside the hidden row.
        if (orderConditionList == null || orderConditionList.size() == 0) {
            rl_condition.setVisibility(View.GONE);
            return;
        }
        rl_condition.setVisibility(View.VISIBLE);

        // 先清空，则需要重新动态添加
        ll_condition.removeAllViews();

        // Each chip's selected style is read again from orderProductFlags, not from the boolean
        // stored in the bean.
        for (OrderConditionBean orderConditionBean : orderConditionList) {

            // The layout is inflated with a null parent, so its root layout params are not
            // applied. The next line sets width 0 with weight 1 so that all slots split the row
            // equally.
            LinearLayout linearLayout_Condition = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_order_new_condition, null);
            linearLayout_Condition.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            TextView textView_Condition = (TextView) linearLayout_Condition.findViewById(R.id.tv_order_new_condition);
            // A condition type outside 21–25 still gets inflated, listened to and added, but with
            // no id change, text or tag.
            switch (orderConditionBean.getConditionType()) {
                case 21:
                    // Each case replaces the inflated id with a flag id, because onClick
                    // dispatches chips by these ids.
                    textView_Condition.setId(R.id.order_new_flags_box);
                    textView_Condition.setText(getActivityString(R.string.order_product_box));
                    applyFlagStyle(textView_Condition, orderProductFlags.isBoxFlag());
                    break;
                case 22:
                    textView_Condition.setId(R.id.order_new_flags_meas);
                    textView_Condition.setText(getActivityString(R.string.order_product_meas));
                    applyFlagStyle(textView_Condition, orderProductFlags.isMeasFlag());
                    break;
                case 23:
                    textView_Condition.setId(R.id.order_new_flags_customer);
                    // The default label is the customer number. It is swapped for the product-name
                    // label only when multi-item management is on and the order is purchase,
                    // purchaseRefund or process.
                    String orderCustomer = getActivityString(R.string.order_customer_number);
                    // 多品名版本，采购相关单据客户编号显示为品名
                    if (orderProductFlags.isProdMultiItemManagerFlag()
                            && ("purchase".equals(orderType)
                            || "purchaseRefund".equals(orderType)
                            || "process".equals(orderType))) {
                        orderCustomer = getActivityString(R.string.searchpop_product_name);
                    }
                    textView_Condition.setText(orderCustomer);
                    applyFlagStyle(textView_Condition, orderProductFlags.isPrintOfGoodsFlag());
                    break;
                case 24:
                    textView_Condition.setId(R.id.order_new_flags_purchase);
                    // The group-purchase label is used only for sales orders with fast purchase
                    // enabled; the plain purchase-price label is used otherwise, including for
                    // salesRefund and transfer.
                    if (orderProductFlags.isFastPurchaseFlag() && "sales".equals(orderType)) {
                        textView_Condition.setText(getActivityString(R.string.prod_group_purchase));
                    } else {
                        textView_Condition.setText(getActivityString(R.string.order_purchase_price));
                    }
                    applyFlagStyle(textView_Condition, orderProductFlags.isOrderCostFlag());
                    break;
                case 25:
                    textView_Condition.setId(R.id.order_new_flags_yards);
                    textView_Condition.setText(getActivityString(R.string.order_yards_value));
                    applyFlagStyle(textView_Condition, orderProductFlags.isOrderYardsBlanceFlag());
                    break;
            }
            // The listener goes on the TextView rather than its wrapper, so the view passed to
            // onClick is the one that carries the id and the state tag.
            textView_Condition.setOnClickListener(this);
            ll_condition.addView(linearLayout_Condition);
        }
        // The placeholders are INVISIBLE rather than GONE, so they keep their weighted width. This
        // holds real chips at a fixed size when fewer than visible_num are present.
        if (orderConditionList.size() < visible_num) {
            for (int i = 0; i < visible_num - orderConditionList.size(); i++) {
                LinearLayout linearLayout_Condition = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_order_new_condition, null);
                linearLayout_Condition.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                linearLayout_Condition.setVisibility(View.INVISIBLE);
                ll_condition.addView(linearLayout_Condition);
            }
        }
    }

    @Override
    protected String getTitle() {
        // Returns the simple class name, with no package.
        return CreateBillItemTopHolder.class.getSimpleName();
    }

    public void bindData(BillDetailModel model, OrderDetailVO detailVo, int position, int flag) {
        // When the model check fails, nothing is rebound, so the views keep whatever the previous
        // bind left in them.
        if (!isModelReady(model)) {
            LogUtils.logTaggedEvent(title, "bindData error mCreateBillDataModel == null");
            return;
        }
        // The counterparty label reads supplier for the three purchase order types, processing
        // company for process, and customer for all other types.
        if ("purchase".equals(model.orderType) || "purchaseRefund".equals(model.orderType)
                || "purchaseApply".equals(model.orderType)) {
            tv_client_label.setText(getActivityString(R.string.menu_gongyshang));
        } else if ("process".equals(model.orderType)) {
            tv_client_label.setText(getActivityString(R.string.process_company));
        } else {
            tv_client_label.setText(getActivityString(R.string.menu_kehu));
        }

        bindDate(model);
        if ("process".equals(model.orderType)) {
            // This line only ever shows the process row for process orders; this method never
            // hides it.
            rl_process.setVisibility(View.VISIBLE);
        }
        //如果是调拨单
        if ("transfer".equals(model.orderType)) {
            // A transfer has no counterparty or single warehouse. It shows separate out and in
            // warehouse rows, and its date label becomes the warehouse date.
            rl_client.setVisibility(View.GONE);
            rl_warehouse.setVisibility(View.GONE);
            rl_warehouse_out.setVisibility(View.VISIBLE);
            rl_warehouse_enter.setVisibility(View.VISIBLE);
            tv_date_label.setText(getActivityString(R.string.text_warehouse_date));
        } else {
            // For non-transfer types, bindWarehouse shows or hides rl_warehouse based on
            // isWareHouseFlag.
            bindWarehouse(model, false);
        }


        // The branch shop row appears only with three conditions: branch-order create permission
        // for this type, a sales type, and main-branch create right. Its text comes from
        // orderDetailVo.simpleBranchVO.
        if (OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(activity, model.orderType)
                && SalesTypes.isSalesType(model.orderType)) {
            // 判断主门店还是子门店
            if (OrderPermissionHelper.hasMainBranchCreateRight()) {
                rl_batch_shop.setVisibility(View.VISIBLE);
                tv_batch_shop.setText(model.orderDetailVo.simpleBranchVO.getShortName());
            } else {
                rl_batch_shop.setVisibility(View.GONE);
            }
        } else {
            rl_batch_shop.setVisibility(View.GONE);
        }

        // Unlike the equals checks above, contains needs orderType to be non-null here. Any type
        // containing "Refund", such as salesRefund or purchaseRefund, gets the refund date label,
        // while sales and purchase keep the label the layout already has.
        if (model.orderType.contains("Refund")) {
            tv_date_label.setText(getActivityString(R.string.text_refund_date));
        } else if ("process".equals(model.orderType)) {
            tv_date_label.setText(getActivityString(R.string.process_new_order_date));
        } else if ("purchaseApply".equals(model.orderType)) {
            tv_date_label.setText(getActivityString(R.string.apply_date));
        }
        // The && groups before ?:, so a null map or a missing key yields false and the stored
        // Boolean is unboxed only when present. For example, {isBoxFlag=true} gives am=true,
        // bm=false, cm=false.
        boolean am = model.orderConditionsMap != null &&
                model.orderConditionsMap.get("isBoxFlag") != null
                ? model.orderConditionsMap.get("isBoxFlag") : false;
        boolean bm = model.orderConditionsMap != null &&
                model.orderConditionsMap.get("isMeasFlag") != null
                ? model.orderConditionsMap.get("isMeasFlag") : false;

        boolean cm = model.orderConditionsMap != null &&
                model.orderConditionsMap.get("isYardsFlag") != null
                ? model.orderConditionsMap.get("isYardsFlag") : false;

        // The chips are rebuilt on every bind; buildConditionViews clears ll_condition before
        // adding them.
        buildConditions(model, am, bm, cm);
        // This runs before the purchaseApply block below, which must come last so that its fixed
        // text and hidden badge overwrite what bindClient set.
        bindClient(model.orderDetailVo.getClient()); // 显示客户
        bindDate(model);
        bindWarehouse(model, false);
        bindProcess(model);
        bindSalesMan(model);

        // 采购申请 客户名额外处理
        if ("purchaseApply".equals(model.orderType)) {
            // For purchaseApply, the counterparty is fixed to the main-branch text, the row stops
            // responding to taps, and the warehouse label becomes the receiving warehouse.
            tv_client_type.setVisibility(View.GONE);
            rl_client.setOnClickListener(null);
            tv_client_name.setText(getActivityString(R.string.str_main_branch));
            ivClientRight.setVisibility(View.GONE);
            tvWarehouseLabel.setText(getActivityString(R.string.receive_warehouse));
        }
    }

    /**
     * 箱差，米差，开单项的样式
     */
    protected void applyFlagStyle(View view, boolean status) {
        // The view must be a TextView, because of the casts below. All callers pass a chip
        // TextView.
        if (status) {
            view.setBackgroundResource(R.drawable.circle_shape_3);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.military_exploits_name));
        } else {
            view.setBackgroundResource(R.drawable.circle_unselected_shape);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.color_00A6F5));
        }
        // toggleFlag unboxes this tag, so every chip that has a click listener must pass through
        // this method first.
        view.setTag(R.id.tag_first, status);
    }

    private String getDateLabel() {
        // Returns an empty string when no detail model is available yet.
        BillDataModel model = billModel.getBillDetailModel();
        if (model == null) {
            return "";
        }
        String orderType = model.orderType;
        // The chain maps order type to a date label. Any type not listed, such as salesRefund or
        // purchaseRefund, falls through to the refund date label.
        return "sales".equals(orderType)
                ? getActivityString(R.string.sale_date)
                : "purchase".equals(orderType)
                ? getActivityString(R.string.purchase_date)
                : "transfer".equals(orderType)
                ? getActivityString(R.string.text_warehouse_date)
                : "process".equals(orderType)
                ? getActivityString(R.string.process_date)
                : "purchaseApply".equals(orderType)
                ? getActivityString(R.string.apply_date)
                : getActivityString(R.string.refund_date);
    }

    // 绑定客户名 + icon
    public void bindClient(ClientInfoVO client) {
        // Any one of three conditions counts as no client: a null client, no user info, or an id
        // of 0. In that case the name is cleared and the badge hidden.
        if (client == null || client.getUserInfoVO() == null || client.getId() == 0) {
            // 为null前先判空
            if (tv_client_name != null && tv_client_type != null) {
                tv_client_name.setText("");
                tv_client_type.setVisibility(View.GONE);
            }
            return;
        }

        if (tv_client_name != null) {
            tv_client_name.setText(client.getUserInfoVO().getName());
        }

        if (tv_client_type != null) {
            // A classify name takes priority. Without one, the raw client type is used unless it
            // is "customer" or "vendor", and those two leave clientType null.
            String clientType = null;
            if (client.getClientClassifyVO() != null) {
                clientType = client.getClientClassifyVO().getClientClassify();
            } else if (client.getClientType() != null && !"customer".equals(client.getClientType())
                    && !"vendor".equals(client.getClientType())) {
                clientType = client.getClientType();
            }
            // substring(0, 1) needs a non-null, non-empty clientType, so isDefaultClientLogic must
            // screen out that case. For example, a type of "Wholesale" shows the badge "W".
            if (ClientLogicHelper.isDefaultClientLogic(activity, clientType)) {
                tv_client_type.setVisibility(View.GONE);
            } else {
                tv_client_type.setVisibility(View.VISIBLE);
                String str = clientType.substring(0, 1);
                tv_client_type.setText(str);
            }
        }
    }

    public void bindDate(BillDetailModel model) {
        // Purchase applications show the apply date; every other type shows the order date.
        if ("purchaseApply".equals(model.orderType)) {
            tv_date.setText(model.orderDetailVo.getApplyDate());
        } else {
            tv_date.setText(model.orderDetailVo.getOrderDate());
        }
    }

    public void bindSalesMan(BillDetailModel model) {
        // The salesperson row exists only when isSelectSalesManFlag is set. For purchaseApply, the
        // name shown depends on whether the session is the main branch (head owner) or a branch
        // (branch owner).
        if (model.orderProductFlags.isSelectSalesManFlag()) {
            rl_sales_man.setVisibility(View.VISIBLE);
            if ("purchaseApply".equals(model.orderType)) {
                if (PrintDataManager.getInstance().isMainBranch()) {
                    tv_sales_man.setText(model.orderDetailVo.getHeadOwnByName());
                } else {
                    tv_sales_man.setText(model.orderDetailVo.getBranchOwnByName());
                }
            } else {
                tv_sales_man.setText(model.orderDetailVo.getOwnByName());
            }
        } else {
            rl_sales_man.setVisibility(View.GONE);
        }
    }

    /**
     * For transfer orders this sets only the texts; bindData sets the visibility of the out and in
     * rows. The flag argument is not read here.
     */
    public void bindWarehouse(BillDetailModel model, boolean flag) {
        //如果是调拨单
        if ("transfer".equals(model.orderType)) {
            //支持查看子门店仓库权限 主门店看子店单据显示子店仓库
            if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity)) {
                // With branch-warehouse view permission, the branch short name looked up by
                // warehouse id is appended directly after each warehouse description.
                tv_warehouse_out_name.setText(model.orderDetailVo.getSrcWHDescr() + WarehouseFilter.getBranchShortName(model.orderDetailVo.getSrcWHId()));
                tv_warehouse_enter_name.setText(model.orderDetailVo.getDestWHDescr() + WarehouseFilter.getBranchShortName(model.orderDetailVo.getDestWHId()));
            } else {
                tv_warehouse_out_name.setText(model.orderDetailVo.getSrcWHDescr());
                tv_warehouse_enter_name.setText(model.orderDetailVo.getDestWHDescr());
            }
        } else {
            // Non-transfer orders show the single product warehouse only when isWareHouseFlag is
            // set.
            if (model.orderProductFlags.isWareHouseFlag()) {
                rl_warehouse.setVisibility(View.VISIBLE);
                tv_warehouse_name.setText(model.orderDetailVo.getProdWHDescr());
            } else {
                rl_warehouse.setVisibility(View.GONE);
            }
        }
    }

    public void saveDraft() {
        // Delegates the draft save to the listener. Only the box and measure toggles call it.
        billModel.onSaveDraft();
    }

    public void bindProcess(BillDetailModel model) {
        tv_process.setText(model.orderDetailVo.getProcessStepName());
    }


    @Override
    public void onClick(View v) {

        // Repeated taps on the same id are dropped by the helper's fast-click check before any
        // dispatch.
        if (helper.isFastClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.rl_batch_shop) {
            //门店切换
            billModel.onDataChanged();
        } else if (v.getId() == R.id.rl_client) {
            billModel.onScanCode();
        } else if (v.getId() == R.id.rl_date) {
            // The date row passes a label chosen by order type through getDateLabel.
            billModel.onRemarkChanged(getDateLabel());
        } else if (v.getId() == R.id.order_new_flags_box) {
            // The box and measure toggles persist a draft immediately; the customer, cost and
            // yards toggles only update the field.
            toggleFlag(v, "ORDER_BOX");
            saveDraft();
        } else if (v.getId() == R.id.order_new_flags_meas) {
            toggleFlag(v, "ORDER_MEAS");
            saveDraft();
        } else if (v.getId() == R.id.order_new_flags_customer) {
            toggleFlag(v, "ORDER_CLIENT_SKU");
        } else if (v.getId() == R.id.order_new_flags_purchase) {
            toggleFlag(v, "ORDER_COST");
        } else if (v.getId() == R.id.order_new_flags_yards) {
            toggleFlag(v, "ORDER_YARDS");
        } else if (v.getId() == R.id.rl_process) {
            billModel.refreshView();
        } else if (v.getId() == R.id.rl_sales_man) {
            billModel.clearData();
        } else if (v.getId() == R.id.rl_warehouse) {
            // Request code 1012 opens the single-warehouse picker with both id arguments set to 0L
            // and the current product warehouse id as a string.
            WarehouseListSketchyActivity.startWarehouseSelectWithType(activity, 1012, 0L, 0L,
                    String.valueOf(billModel.getBillDetailModel().orderDetailVo.getProdWHId()),
                    billModel.getBillDetailModel().orderType,
                    billModel.getBillDetailModel().orderDetailVo.getBranchId());
        } else if (v.getId() == R.id.rl_warehouse_out) {
            // Request code 10024 picks the out warehouse. It passes the destination id in the
            // third long argument, and the in-warehouse call below passes the source id in the
            // second, so each transfer side receives the other side's warehouse.
            WarehouseListSketchyActivity.startWarehouseSelectWithType(activity,
                    10024, 0L,
                    billModel.getBillDetailModel().orderDetailVo.getDestWHId(),
                    String.valueOf(billModel.getBillDetailModel().orderDetailVo.getSrcWHId()),
                    billModel.getBillDetailModel().orderType,
                    billModel.getBillDetailModel().orderDetailVo.getBranchId());
        } else if (v.getId() == R.id.rl_warehouse_enter) {
            WarehouseListSketchyActivity.startWarehouseSelectWithType(activity,
                    10025, billModel.getBillDetailModel().orderDetailVo.getSrcWHId(),
                    0L,
                    String.valueOf(billModel.getBillDetailModel().orderDetailVo.getDestWHId()),
                    billModel.getBillDetailModel().orderType, billModel.getBillDetailModel().orderDetailVo.getBranchId());
        }
    }

    private void toggleFlag(View view, String field) {
        // The value read here is the state before the tap. For example, tag true sends
        // updateField(field, true), then redraws the chip unselected and stores false in the tag,
        // so the next tap reads false.
        boolean value = (boolean) view.getTag(R.id.tag_first);
        billModel.updateField(field, value);
        applyFlagStyle(view, !value);
    }
}
