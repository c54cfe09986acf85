/*
 * Binds the top business area of a bill detail screen to the shared BillDetailModel and writes the
 * user's choices back into its orderDetailVo. That area holds the client, the addresses, three
 * date rows, the process steps, the warehouse, the salesperson and the order number. The
 * constructor runs initView, which sets labels, clickability and arrow visibility from orderType
 * and the OCR and cloud flags; initData later fills the branch shop, warehouse, dates and order
 * number from loaded data. Taps go through handleClick, which either opens the shared
 * DateTimePicker or the process-flow dialog, or sends a REQUEST_ACTION to
 * BillActionListener2.onTopAction for the host to handle. Picked dates return through
 * onDateSelected, routed by the type string given to the picker, and screen results return through
 * onActivityResult, routed by request code. Date changes and order-number edits are saved through
 * detailModel.cacheOrder.
 */
package com.dorbelia.mobile.bill.viewbinding.top;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.bean.event.RefreshClientAdvanceEvent;
import com.dorbelia.mobile.bill.dialog.ProcessFlowDialog;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillClientView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.DateUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SalesTypes;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.DialogManager.ManagedDialog;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单据详情 - TOP - 业务区
 */

public class BillDetailTopVBinding extends BaseBillViewHolder implements DateTimePicker.DateSelectListener, BillClientView {

    @BindView(R.id.ll_plan_path2)
    public View ll_plan_path2;
    @BindView(R.id.ll_warehouse_path)
    LinearLayout ll_warehouse_path;
    @BindView(R.id.ll_arr_process_step)
    LinearLayout ll_arr_process_step;
    @BindView(R.id.arr_process_step)
    ImageView arr_process_step;

    @BindView(R.id.process_step)
    TextView process_step;
    @BindView(R.id.tv_process_step)
    DateView tv_process_step;

    /**
     * A single picker serves every date row. Each caller passes a type string to show, and
     * onDateSelected branches on those same strings, so a new date row needs both a new type here
     * and a matching branch there.
     */
    protected DateTimePicker dateSelector;

    /**
     * This view is not bound from the layout; it arrives through setRecyclerView. The address
     * touch listener and the address result branch call it without a null check, so it must be set
     * before the address list can be touched or an address result can arrive.
     */
    RecyclerView recyclerView;

    @BindView(R.id.ll_sale_purchase_path) LinearLayout ll_sale_purchase_path;
    @BindView(R.id.iv_sale_purchase_path) ImageView iv_sale_purchase_path;
    @BindView(R.id.ll_delivery_path) LinearLayout ll_delivery_path;
    @BindView(R.id.delivery_path) ImageView delivery_path;
    @BindView(R.id.tv_delivery_date)
    DateView tv_delivery_date;

    @BindView(R.id.tv_delivery_date_label)
    TextView tv_delivery_date_label;
    @BindView(R.id.ll_plan_path)
            LinearLayout ll_plan_path;

    @BindView(R.id.ll_client)
    LinearLayout ll_client;

    @BindView(R.id.rl_client) protected RelativeLayout rl_client;
    @BindView(R.id.tv_client_name) protected TextView tv_client_name;
    @BindView(R.id.tv_client_type) TextView tv_client_type;
    @BindView(R.id.tv_client_tel) TextView tv_client_tel;
    @BindView(R.id.tv_order_number) TextView tv_order_number;
    @BindView(R.id.et_order_number) protected TextView et_order_number;
    @BindView(R.id.plan_path) ImageView plan_path;

    @BindView(R.id.rl_plan_date) protected RelativeLayout rl_plan_date;
    @BindView(R.id.tv_plan_date_label) TextView tv_plan_date_label;
    @BindView(R.id.tv_plan_date) DateView tv_plan_date;
    @BindView(R.id.rl_delivery_date) protected RelativeLayout rlDeliveryDate;

    @BindView(R.id.rl_address) protected RelativeLayout rl_address;
    @BindView(R.id.address_listView) protected ListView address_listView;

    @BindView(R.id.rl_warehouse) protected RelativeLayout rl_warehouse;
    @BindView(R.id.tv_warehouse) protected TextView tv_warehouse;

    @BindView(R.id.rl_sales_man) public View rl_sales_man;
    @BindView(R.id.tv_sales_man) public TextView tv_sales_man;

    @BindView(R.id.tv_warehouse_label)
    TextView tv_warehouse_label;

    @BindView(R.id.iv_warehouse_path)
    ImageView iv_warehouse_path;
    @BindView(R.id.iv_im_address_right)
    ImageView iv_im_address_right;

    @BindView(R.id.rl_branch_shop)
    protected RelativeLayout rl_branch_shop;
    @BindView(R.id.tv_branch_shop)
    protected TextView tv_branch_shop;
    @BindView(R.id.iv_branch_shop_right)
    protected ImageView iv_branch_shop_right;
    @BindView(R.id.iv_branch_shop_left)
    protected ImageView iv_branch_shop_left;
    @BindView(R.id.tv_no_item)
    protected TextView tv_no_item;

    @BindView(R.id.rl_sale_purchase_date) RelativeLayout rl_sale_purchase_date;
    @BindView(R.id.tv_sale_purchase_label) TextView tv_sale_purchase_date_label;
    @BindView(R.id.tv_sale_purchase_date) TextView tv_sale_purchase_date;

    @BindView(R.id.rl_process_steps)
    protected RelativeLayout rl_process_steps;

    // 打印次数
    TextView printNumberView;

    /**
     * This is assigned in the constructor only after initView has run, so anything initView reads
     * sees false. Rows that are turned off become INVISIBLE on a tablet, which keeps their space
     * in the layout, and GONE on a phone.
     */
    boolean isTablet;

    // 选择加工流程
    protected ProcessFlowDialog processStepSelector;
    /**
     * This receives the REQUEST_ACTION values that this binding cannot complete alone, sometimes
     * with an extra argument such as a ClientInfoVO or a check URL.
     */
    protected BillActionListener2 actionCallback;

    /**
     * Built from detailModel.addresses by createAddressAdapter. The address result branch in
     * onActivityResult clears and refills that list and then calls notifyDataSetChanged.
     */
    protected AddressAdapter addressAdapter;

    /**
     * Minute-precision format. It turns a stored value of shape yyyy-MM-dd HH:mm:ss into
     * yyyy-MM-dd HH:mm for display.
     */
    protected SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Full-precision format; formatOrderDate expects input in this shape whenever hasTime is true.
     */
    protected SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Hour-precision format. Callers that store its output append ":00", so stored plan, receive
     * and delivery times always carry zero minutes.
     */
    protected SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH");


    protected BillDetailTopVBinding(Activity activity,
                                    View root, BillActionListener2 actionCallback, BillDetailModel detailModel) {
        super(activity, root, detailModel);
        this.actionCallback = actionCallback;
        // This runs before isTablet is assigned, so the onCreateOrder call inside initView hides
        // an unused salesman row with GONE. initData calls onCreateOrder again once isTablet holds
        // the real value.
        initView();
        isTablet = DeviceInfoUtils.isPad();
    }

    /**
     * Plain factory for the protected constructor; it always builds this exact class.
     */
    public static BillDetailTopVBinding newInstance(Activity activity,
                                                    View rootView,
                                                    BillActionListener2 actionCallback, BillDetailModel detailModel) {
        return new BillDetailTopVBinding(activity, rootView, actionCallback, detailModel);
    }

    /**
     * Only ever called with a non-empty value. An empty value would reach formatOrderDate, which
     * then writes today's date into orderDetailVo as the order date rather than a delivery date.
     */
    private void setDeliveryDateText(String value, boolean hasTime) {// hasTime 是否有时分
        tv_delivery_date.setText(formatOrderDate(value, hasTime));
    }

    /**
     * The same three date rows hold different dates for each bill kind, so their labels are set
     * here. For sales, the top row is the sale date, the middle row is the planned collection date
     * and the bottom row is the delivery date. Refund, delivery and receive bills hide the
     * process-step row and the middle row. Purchase applications hide the client row and the
     * bottom row. Any other type keeps the labels from the layout.
     */
    private void updateLabelsByOrderType() {
        // A switch on a null String throws NullPointerException, so orderType must be set on the
        // model before the constructor runs.
        switch (detailModel.orderType) {

            case "purchase":
                process_step.setText(getString(R.string.purchase_date));
                tv_delivery_date_label.setText(getString(R.string.plan_pay_money_date));
                tv_plan_date_label.setText(getString(R.string.receiving_date));
                tv_order_number.setText(getString(R.string.purchase_number));
                et_order_number.setHint(getString(R.string.purchase_number));
                break;

            case "sales":
                process_step.setText(getString(R.string.sale_date));
                tv_delivery_date_label.setText(getString(R.string.plan_collections_date));
                tv_plan_date_label.setText(getString(R.string.delivery_date));
                tv_order_number.setText(getString(R.string.sale_order_number));
                et_order_number.setHint(getString(R.string.sale_order_number));
                break;

            case "purchaseApply":
                process_step.setText(getString(R.string.apply_date));
                tv_delivery_date_label.setText(getString(R.string.plan_receiving_date));
                rl_client.setVisibility(View.GONE);
                rl_plan_date.setVisibility(View.GONE);
                tv_order_number.setText(getString(R.string.purchase_apply_ordernum));
                // For the main branch the warehouse row is the shipping warehouse; for a branch it
                // is the receiving warehouse. This matches which pair of fields the warehouse
                // branch of onActivityResult writes.
                if (PrintDataManager.getInstance().isMainBranch()) {
                    tv_warehouse_label.setText(activity.getString(R.string.delivery_warehouse));
                } else {
                    tv_warehouse_label.setText(activity.getString(R.string.receive_warehouse));
                }
                break;

            case "process":
                // For process bills the top row lists process step names rather than a date. Its
                // label text is left as the layout sets it.
                tv_process_step.setText(detailModel.orderDetailVo.getProcessStepName());
                // Existing process bills relabel the bottom row as the planned stock-in date; new
                // process bills keep the layout's label.
                if (!detailModel.isNewOrder) {
                    tv_plan_date_label.setText(getString(R.string.plan_in_stock_date));
                }
                et_order_number.setHint(getString(R.string.process_order_number));
                break;

            case "purchaseRefund":
            case "salesRefund":
                rl_process_steps.setVisibility(View.GONE);
                rlDeliveryDate.setVisibility(View.GONE);
                tv_plan_date_label.setText(getString(R.string.refund_date));
                tv_order_number.setText(getString(R.string.str_order_refund_number));
                et_order_number.setHint(getString(R.string.str_order_refund_number));
                break;

            case "delivery":
                rl_process_steps.setVisibility(View.GONE);
                rlDeliveryDate.setVisibility(View.GONE);
                tv_plan_date_label.setText(getString(R.string.delivery_date));
                tv_order_number.setText(getString(R.string.delivery_order_number));
                et_order_number.setHint(getString(R.string.delivery_order_number));
                break;

            case "receive":
                rl_process_steps.setVisibility(View.GONE);
                rlDeliveryDate.setVisibility(View.GONE);
                tv_plan_date_label.setText(getString(R.string.receiving_date));
                tv_order_number.setText(getString(R.string.receive_order_number));
                et_order_number.setHint(getString(R.string.receive_order_number));
                break;

            default:
                break;
        }
    }

    /**
     * Normalises a stored date string for display. With hasTime the input must have the shape
     * yyyy-MM-dd HH:mm:ss and comes out as yyyy-MM-dd HH:mm; without it the value is parsed and
     * re-formatted with DateUtils2.dateFormat. If parsing throws, the input is returned unchanged,
     * so a timed value that lacks seconds is shown exactly as stored. An empty input is replaced
     * by the current time.
     */
    private String formatOrderDate(String value, boolean hasTime) {

        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(value)) {
            Date date = calendar.getTime();
            if (hasTime) {
                value = minuteFormat.format(date);
            } else {
                value = DateUtils2.dateFormat.format(date);
            }
            // Only the empty-input path writes to the model, and it always writes the order date,
            // whichever row the caller is filling.
            detailModel.orderDetailVo.setOrderDate(value);
        } else {
            try {
                if (hasTime) {
                    Date date = secondFormat.parse(value);
                    value = minuteFormat.format(date);
                } else {
                    Date date = DateUtils2.dateFormat.parse(value);
                    value = DateUtils2.dateFormat.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return  value;
    }

    /**
     * These are requests sent to actionCallback.onTopAction. The host decides how to fulfil each
     * one; some are sent with a second argument, such as the ClientInfoVO for
     * updateClientAmtByClientInfo and the vendor picks, or the URL for getReplacementMsg.
     */
    public enum REQUEST_ACTION {
        updateClientAmtByClientInfo, getClientJson, getReplacementMsg,
        selectAddress,
        selectClient,
        processingProcedure,
        selectWarehouse,
        selectVendorToPurchase, selectVendorToProcess, selectSalseMan,
        selectVendorToCreateProcess,
        refreshPage,
        selectClientToReturn,
        selectVendorToReturn,
        createClient,
        refreshAdvanceBtn,
        refreshProduct,
        refreshSalesMan,
        refreshApproval
    }

    /**
     * Sets interaction rules before any data is shown: the OCR click lock, the
     * purchase-application branch arrows, the date picker, the address list listeners, the labels,
     * the arrow-hiding for OCR, cloud and approved bills, the salesman row and the process-step
     * dialog. Because it runs from the constructor, each model flag it reads must already be set
     * then.
     */
    @Override
    public void initView() {
        super.initView();

        // OCR bills only lose clickability here. Their arrows are hidden further down, in the
        // block that also covers cloud bills.
        if (detailModel.isOCRFlag) {
            rl_client.setClickable(false);
            ll_client.setClickable(false);
            rl_address.setClickable(false);
            rl_process_steps.setClickable(false);
            rlDeliveryDate.setClickable(false);
            rl_plan_date.setClickable(false);
            rl_warehouse.setClickable(false);
            tv_client_name.setClickable(false);
            tv_client_tel.setClickable(false);
        }

        // For purchase applications the right arrow is made INVISIBLE rather than GONE, so the
        // shop text keeps its position. Only the main branch gets the left arrow, and it also
        // loses address selection.
        if ("purchaseApply".equals(detailModel.orderType)) { //采购申请单
            iv_branch_shop_right.setVisibility(View.INVISIBLE);
            if (PrintDataManager.getInstance().isMainBranch()) { //如果是总店
                iv_branch_shop_left.setVisibility(View.VISIBLE); //需要显示最左侧箭头
                rl_address.setClickable(false);
            }else{
                iv_branch_shop_left.setVisibility(View.GONE);
            }
        }

        // The print-count view is looked up on the activity, not under itemView, so it can be null
        // when the activity layout lacks it; refreshClient checks for that.
        printNumberView = activity.findViewById(R.id.tv_print_number);
        dateSelector = DateTimePicker.create();
        dateSelector.setSelectListener(this);
        dateSelector.init(activity, false, false);
        // The decor click listener puts the picker back into date-only mode, as the end of
        // onDateSelected also does. This stops time mode, switched on for the bottom row, from
        // carrying over to the next use of the picker.
        dateSelector.setDecorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelector.setShowTime(false);
            }
        });

        addressAdapter = createAddressAdapter();
        address_listView.setAdapter(addressAdapter);
        // A row tap opens the address picker only when all three checks pass: the bill is neither
        // OCR nor cloud; branch features are off or the user is not at the main branch; and the
        // local order permission allows editing. Repeated fast taps are dropped using the tapped
        // row's view id.
        address_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (antiShake.isFastClick(view.getId())) {
                    return;
                }
                if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) { //OCR的时候不能修改地址
                    if (!PrintDataManager.getInstance().hasBranchValueAdded() || !PrintDataManager.getInstance().isMainBranch()) {
                        if (detailModel.localOrderPermission.isEditOrderPermission()) // 有权限打开选择地址
                            openAddressSelector();
                    }
                }
            }
        });

        // With more than one address, the list scrolls inside the outer RecyclerView, so the
        // parent is told not to intercept while a finger is down. ACTION_UP, or a list with one
        // address or none, hands interception back. Returning false lets the ListView still handle
        // the event.
        address_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detailModel.addresses != null && detailModel.addresses.size() > 1) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Labels are set here, after the click locks above. For some types this also hides the
        // client, plan-date, process-step or middle rows.
        updateLabelsByOrderType();

        // OCR、云单据，屏蔽相关字段交互
        if (detailModel.isOCRFlag || detailModel.isCloudFlag) {
            // Every id listed must exist under itemView, because the result of findViewById is
            // used without a null check.
            int[] ids = {R.id.iv_client_right, R.id.iv_im_address_right, R.id.delivery_path, R.id.plan_path, R.id.iv_sale_purchase_path, R.id.iv_warehouse_path, R.id.arr_process_step};
            for (int id : ids) {
                itemView.findViewById(id).setVisibility(View.GONE);
            }

        }

        // 总店且申请已审核通过时，不可修改
        if (PrintDataManager.getInstance().isMainBranch() && PrintDataManager.getInstance().isMainBranch() && "checkSuccess".equals(detailModel.orderDetailVo.getOrderApplyStatus())) {
            rl_client.setClickable(false);
            ll_client.setClickable(false);
            rl_address.setClickable(false);
            rl_process_steps.setClickable(false);
            rlDeliveryDate.setClickable(false);
            rl_plan_date.setClickable(false);
            tv_client_name.setClickable(false);
            tv_client_tel.setClickable(false);
            int[] ids = {R.id.iv_client_right, R.id.iv_im_address_right, R.id.delivery_path, R.id.plan_path, R.id.iv_sale_purchase_path,  R.id.arr_process_step};
            for (int id : ids) {
                itemView.findViewById(id).setVisibility(View.GONE);
            }
        }

        // Sets the salesman row from the model as it stands now, so the row is already right
        // before initData runs.
        onCreateOrder();

        // Receive and delivery bills show the salesman read-only; whether the row is visible still
        // depends on onCreateOrder.
        if (rl_sales_man != null && ("receive".equals(detailModel.orderType) || "delivery".equals(detailModel.orderType))) {
            rl_sales_man.setClickable(false);
        }

        // The process-flow dialog is created only when none exists yet, so calling this again
        // keeps the existing instance.
        initProcessStepSelector();
    }

    /**
     * Routes a picked date by the type string that handleClick passed to dateSelector.show. Each
     * branch first validates the date with DateUtils against the bill's other dates, and only on
     * success updates the row and orderDetailVo. Branches that change the order date also copy it
     * to orderProductFlags and send refreshProduct to the host. A rejected date leaves the model
     * unchanged, but the picker reset and the cache write at the end still happen.
     */
    @Override
    public void onDateSelected(String type, Date date) {
        if ("plan".equals(type)) {
            if (DateUtils.checkDate(activity, detailModel.orderType, date, detailModel.orderDetailVo.getOrderDate(), false)) {

                // The value is kept at hour precision. For example, a pick at 14:37 is shown and
                // stored as the picked day at 14:00, because hourFormat drops the minutes and
                // ":00" is appended.
                tv_plan_date.setTextHourMin(hourFormat.format(date) + ":00");

                detailModel.orderDetailVo.setPlanInDate(hourFormat.format(date) + ":00");
            }

        } else if ("salesPurchase".equals(type)) { // 购销日期

            // The candidate is checked as a sales-style order date against the stored plan-cash
            // and delivery dates. On success the top row, the order date and orderProductFlags all
            // receive the date-only value.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "sales",
                    DateUtils2.dateFormat.format(date), detailModel.orderDetailVo.getPlanCashDate(), detailModel.orderDetailVo.getDelyDate())) {
                tv_process_step.setText(DateUtils2.dateFormat.format(date));
                detailModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(date));
                detailModel.orderProductFlags.setOrderDate(detailModel.orderDetailVo.getOrderDate());
                actionCallback.onTopAction(REQUEST_ACTION.refreshProduct);
            }

        } else if ("purchaseApply".equals(type)) { // 采购申请单的申请日期

            // The apply date is checked together with the stored planned receive date, and the
            // unused third slot gets an empty string. On success the apply date is stored, not the
            // order date.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "purchaseApply",
                    DateUtils2.dateFormat.format(date), detailModel.orderDetailVo.getPlanReceiveDate(), "")) {
                tv_process_step.setText(DateUtils2.dateFormat.format(date));
                detailModel.orderDetailVo.setApplyDate(DateUtils2.dateFormat.format(date));
            }

        } else if ("order".equals(type)) { // 订单日期

            // Reached from the bottom row of refund bills. On success the date-only value goes to
            // the bottom row and becomes the order date, and the host is asked to refresh
            // products.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "sales",
                    detailModel.orderDetailVo.getOrderDate(), detailModel.orderDetailVo.getPlanCashDate(), detailModel.orderDetailVo.getDelyDate())) {
                tv_plan_date.setText(DateUtils2.dateFormat.format(date));
                detailModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(date));
                detailModel.orderProductFlags.setOrderDate(detailModel.orderDetailVo.getOrderDate());
                actionCallback.onTopAction(REQUEST_ACTION.refreshProduct);
            }

        }else if ("dely".equals(type)) { // 交付日期

            // Delivery time for sales and purchase bills. The candidate goes into the third
            // validation slot at hour precision and is stored with ":00" appended.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "deliveryDate",
                    detailModel.orderDetailVo.getOrderDate(), detailModel.orderDetailVo.getPlanCashDate(), hourFormat.format(date))) {
                tv_plan_date.setTextHourMin(hourFormat.format(date) + ":00");
                detailModel.orderDetailVo.setDelyDate(hourFormat.format(date) + ":00");
            }
        }else if ("salesPurchasePlanCash".equals(type)) { // 购销计划日期
            // Middle row of sales and purchase bills. The planned cash date is validated in the
            // second slot at hour precision but is stored and shown date-only.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "plan",
                    detailModel.orderDetailVo.getOrderDate(), hourFormat.format(date), detailModel.orderDetailVo.getDelyDate())) {
                tv_delivery_date.setText(DateUtils2.dateFormat.format(date));
                detailModel.orderDetailVo.setPlanCashDate(DateUtils2.dateFormat.format(date));
            }
        } else if ("purchaseApplyPlanReceive".equals(type)) {// 采购申请单的计划收货日期
            // Middle row of purchase applications. The planned receive date is validated against
            // the apply date and then stored at hour precision.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "purchaseApplyPlan",
                    detailModel.orderDetailVo.getApplyDate(), hourFormat.format(date), "")) {
                tv_delivery_date.setTextHourMin(hourFormat.format(date) + ":00");
                detailModel.orderDetailVo.setPlanReceiveDate(hourFormat.format(date) + ":00");
            }
        } else if ("deliveryReceive".equals(type)) {
            // Delivery and receive bills: validation sees only the current order date, with the
            // other two slots empty. The delivery time is stored at hour precision and products
            // are refreshed.
            if (DateUtils.checkDateOrder(detailModel.orderType, activity, "sales",
                    detailModel.orderDetailVo.getOrderDate(), "", "")) {
                tv_plan_date.setTextHourMin(hourFormat.format(date) + ":00");
                detailModel.orderDetailVo.setDelyDate(hourFormat.format(date) + ":00");
                actionCallback.onTopAction(REQUEST_ACTION.refreshProduct);
            }
        } else {

            // Fallback for any other type, including the empty type that a process bill's middle
            // row sends. The date is validated against the planned stock-in date, then kept in
            // detailModel.deliveryDate and stored as the order date.
            if (DateUtils.checkDate(activity, detailModel.orderType, date, detailModel.orderDetailVo.getPlanInDate(), true)) {
                detailModel.deliveryDate = date;
                tv_delivery_date.setText(DateUtils2.dateFormat.format(date));
                detailModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(date));
                detailModel.orderProductFlags.setOrderDate(detailModel.orderDetailVo.getOrderDate());
                actionCallback.onTopAction(REQUEST_ACTION.refreshProduct);
            }

        }
        // Whichever branch ran, the picker is put back into date-only mode, so the next show
        // starts without time unless the caller turns time on again.
        dateSelector.setShowTime(false);

        // This runs even when validation rejected the date; the cache then holds the unchanged
        // order.
        detailModel.cacheOrder();// 日期变更后缓存
    }

    /**
     * Overridable factory, called once from initView before the adapter is attached to
     * address_listView.
     */
    protected AddressAdapter createAddressAdapter() {
        return new AddressAdapter(activity, detailModel.addresses);
    }

    /**
     * Puts a stored date into whichever row holds the main date for each bill type. That is the
     * top row for sales, purchase and purchase applications, the middle row for process bills, and
     * the bottom row with hour and minute for receive and delivery bills. Refund bills fall to
     * default and are filled directly in fillDatesByOrderType.
     */
    protected void setDateTextByOrderType(String value, boolean hasTime) {
        switch (detailModel.orderType) {

            case "sales":
                tv_process_step.setText(formatOrderDate(value, hasTime));//订单日期
                break;
            case "purchaseApply":
            case "purchase":
                tv_process_step.setText(formatOrderDate(value, hasTime));//订单日期
                break;

            case "process":
                tv_delivery_date.setText(formatOrderDate(value, hasTime));
                break;

            case "receive":
            case "delivery":
                tv_plan_date.setTextHourMin(formatOrderDate(value, hasTime));//交付日期
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.rl_client, R.id.rl_address, R.id.rl_process_steps, R.id.rl_plan_date, R.id.rl_delivery_date,
            R.id.rl_warehouse, R.id.et_order_number, R.id.rl_sales_man, 5043})
    @Optional
    public void onViewClicked(View view) {
        handleClick(view);
    }

    /**
     * Drops repeated fast taps and ignores OCR and cloud bills completely, then dispatches on the
     * view id. Date rows open dateSelector with a type string that onDateSelected routes on. The
     * process-step row opens processStepSelector for process bills. The client, address, warehouse
     * and salesman rows hand off to the host or to helper methods.
     */
    public void handleClick(View view) {
        if (antiShake.isFastClick(view.getId())) return;
        if (detailModel.isOCRFlag || detailModel.isCloudFlag) return;// OCR、云单据不可操作

        int id = view.getId();
        if (id == R.id.rl_client) { //商家
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_client");
            // Delivery and receive bills disable the client row on its first tap instead of
            // opening a picker; every other bill goes through openClientSelector.
            if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType))
                rl_client.setEnabled(false);
            else
                openClientSelector();

        } else if (id == R.id.rl_address) { //地址
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_address");
            if (detailModel.localOrderPermission.isEditOrderPermission()) // 有权限打开选择地址
                openAddressSelector();

        } else if (id == R.id.rl_process_steps) {
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_process_steps");
            if (actionCallback != null) {
                // The process-step row doubles as the top date row for every type except process,
                // where it opens the step dialog instead. Nothing happens when actionCallback is
                // null, even for the date case.
                if (!"process".equals(detailModel.orderType)) {//日期
                    try {
                        if ("purchaseApply".equals(detailModel.orderType)) {
                            // An empty stored order date passes null as the initial date, and the
                            // row's label text is passed as the third argument.
                            dateSelector.show("purchaseApply", TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate()) ? null
                                    : DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate()), String.valueOf(process_step.getText()));
                        } else {
                            dateSelector.show("salesPurchase", TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate()) ? null
                                    : DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate()), String.valueOf(process_step.getText()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {//流程
                    // Rebuilds a selection holder that carries only step ids, so the dialog is
                    // shown with the steps already on the order selected. When no ids are stored,
                    // null is passed.
                    ProcedureEntity.ProcessFlowSubVOListBean processFlowSubVO = null;
                    if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getOrderProcessStepIdList())) {
                        processFlowSubVO = new ProcedureEntity.ProcessFlowSubVOListBean();
                        processFlowSubVO.processStepVOList = new ArrayList<>();
                        ProdProcessStepVO prodProcessStepVO = null;
                        for (Long id1 : detailModel.orderDetailVo.getOrderProcessStepIdList()) {
                            prodProcessStepVO = new ProdProcessStepVO();
                            prodProcessStepVO.setId(id1);
                            processFlowSubVO.processStepVOList.add(prodProcessStepVO);
                        }
                    }
                    processStepSelector.showWithSelection(processFlowSubVO);

                }
            }
        }else if (id == R.id.rl_plan_date) {//底部第一个日期
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_plan_date");
            // Time mode is on for the bottom row. Refund bills switch it off again below, because
            // their bottom row holds a plain order date.
            dateSelector.setShowTime(true);
            // Types not matched below, such as purchase applications, keep the empty type and a
            // null date, and onDateSelected then takes its final branch.
            String type = "";
            Date date = null;
            try {
                if ("process".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getPlanInDate()))
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getPlanInDate());
                    type = "plan";
                } else if ("sales".equals(detailModel.orderType) || "purchase".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDelyDate()))
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getDelyDate());
                    type = "dely";
                } else if ("salesRefund".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate()))
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate());
                    type = "order";
                    dateSelector.setShowTime(false);
                } else if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDelyDate()))
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getDelyDate());
                    type = "deliveryReceive";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateSelector.show(type, date, String.valueOf(tv_plan_date_label.getText()));

        } else if (id == R.id.rl_delivery_date) {//第二个日期
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_delivery_date");
            // The middle row's label text goes to the picker as its third argument.
            String dateValue = String.valueOf(tv_delivery_date_label.getText());
            try {
                // Purchase applications pick a planned receive date with time, and the initial
                // date is read from the plan-cash field.
                if ("purchaseApply".equals(detailModel.orderType)) {

                    dateSelector.setShowTime(true);
                    dateSelector.show("purchaseApplyPlanReceive", TextUtils.isEmpty(detailModel.orderDetailVo.getPlanCashDate()) ? null
                            : DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getPlanCashDate()), dateValue);

                } else {
                    // Process bills send an empty type, which reaches the final branch of
                    // onDateSelected, and start from the order date. All other types send
                    // salesPurchasePlanCash and start from the planned cash date.
                    dateSelector.show("process".equals(detailModel.orderType) ? "" : "salesPurchasePlanCash",
                            "process".equals(detailModel.orderType) ? (TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate()) ? null
                                    : DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate())) : (TextUtils.isEmpty(detailModel.orderDetailVo.getPlanCashDate()) ? null
                                    : DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getPlanCashDate())), dateValue);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (id == R.id.rl_warehouse) { // 仓库
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_warehouse");
            if (actionCallback != null) {
                actionCallback.onTopAction(REQUEST_ACTION.selectWarehouse);
            }

        } else if (id == R.id.et_order_number) { // 单号
            LogUtils.logTaggedEvent(viewTag, ">>> click et_order_number");
            // The order number can be edited by tap only when the owner's isCustNoFlag is set and
            // the bill is not from OCR; the empty string is passed as the dialog's message
            // argument.
            if (detailModel.ownerVO.getOwnerBizVO().isCustNoFlag() && !detailModel.isOCRFlag) {
                showOrderNumberDialog("", getString(R.string.please_fix_order_number));
            }

        }  else if (id == R.id.rl_sales_man) {
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_sales_man");
            // This is the only click target here that calls actionCallback without first checking
            // it for null.
            actionCallback.onTopAction(REQUEST_ACTION.selectSalseMan);
        }
    }

    /**
     * Creates the multi-select process-flow dialog once. Its callback joins the chosen step names
     * with "+" and stores both the id list and the joined name on orderDetailVo and in the top
     * row.
     */
    protected void initProcessStepSelector() {
        if (processStepSelector == null) {
            processStepSelector = ProcessFlowDialog.create(activity, new ProcessStepsCallback() {
                @Override
                public void onStepsLoaded(List<ProdProcessStepVO> prodProcessStepVOList) {
                    // An empty or null result leaves the current steps untouched. This also keeps
                    // deleteCharAt below from running on an empty builder, where lastIndexOf would
                    // return -1.
                    if (ParseUtils.isEmptyList(prodProcessStepVOList))
                        return;
                    StringBuilder builder = new StringBuilder();
                    List<Long> processStepIds = new ArrayList<>();
                    for (ProdProcessStepVO prodProcessStepVO : prodProcessStepVOList) {
                        builder.append(prodProcessStepVO.getName()).append("+");
                        processStepIds.add(prodProcessStepVO.getId());
                    }
                    // Removes the trailing separator. For steps A, B and C the builder holds
                    // A+B+C+, and this leaves A+B+C.
                    builder.deleteCharAt(builder.lastIndexOf("+"));
                    detailModel.orderDetailVo.setOrderProcessStepIdList(processStepIds);
                    detailModel.orderDetailVo.setProcessStepName(builder.toString());
                    tv_process_step.setText(builder.toString());
                }
            });
            processStepSelector.setMultiSelect(true);
        }
    }

    /**
     * The choice is left to the host; nothing happens when actionCallback is null.
     */
    protected void openAddressSelector() {
        if (actionCallback != null) {
            actionCallback.onTopAction(REQUEST_ACTION.selectAddress);
        }
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    //打开商家列表
    protected void openClientSelector() {

        // 发货单、收货单、云单据和OCR单据不选择客商
        if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType) || detailModel.isCloudFlag
                || detailModel.isOCRFlag) {
            return;
        }

        // Only bills that pass the type, cloud and OCR checks above reach the host's client
        // picker; all others return silently.
        if (actionCallback != null) {
            actionCallback.onTopAction(REQUEST_ACTION.selectClient);
        }
    }

    /**
     * Applies a chosen client to the order: stores its id, marks the client as changed, asks the
     * host to update amounts and reload the client JSON, shows the name and a one-letter type
     * badge, and for sales-side bills may assign the salesman automatically. The client and its
     * user info must both be non-null, because both are used without checks.
     */
    protected void applyClient(ClientInfoVO clientVO) {
        boolean empty = TextUtils.isEmpty(clientVO.getUserInfoVO().getName());
        String value = empty ? "" : clientVO.getUserInfoVO().getName();
        String clientType = "";

        long clientId = ParseUtils.unboxLong(clientVO.getId());
        if (null != clientVO.getClientClassifyVO())
            clientType = clientVO.getClientClassifyVO().getClientClassify();
        // isEditChangeClient is set only for sales, purchase-refund and process bills, and only
        // when the id actually differs. The comparison must come before setClientId below, because
        // afterwards the two ids always match.
        if (clientId != detailModel.orderDetailVo.getClientId() && ("sales".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType) || "process".equals(detailModel.orderType))) {
            detailModel.isEditChangeClient = true;
        }
        detailModel.orderDetailVo.setClientId(clientId);

        if (actionCallback != null) {
            actionCallback.onTopAction(REQUEST_ACTION.updateClientAmtByClientInfo, clientVO);
        }

        //若是销售单和销售退货单,选客商后自动带出业务员
        if (detailModel.orderProductFlags.isBindSalesManFlag() && ("salesRefund".equals(detailModel.orderType) || "sales".equals(detailModel.orderType))) {
            // With salesman binding on, sales and sales-refund bills get an owner derived from the
            // client; this callback redraws the salesman row. The second call further down has the
            // same conditions but asks the host to refresh instead.
            ClientSaleHelper.assignOrderOwner(activity, detailModel.orderDetailVo, detailModel.isNewOrder, detailModel.orderType, new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    onCreateOrder();
                }
            });
        }
        // 显示客商名字和客商分类
        tv_client_name.setText(value);
        if (!ClientLogicHelper.isDefaultClientLogic(activity, clientType)) {
            tv_client_type.setVisibility(View.VISIBLE);
            // The badge shows only the first character of the classification; for example, "VIP"
            // shows "V". If an empty classification reaches this point, substring throws, and
            // String.valueOf turns a null classification into "null", which shows as "n".
            value = String.valueOf(clientType).substring(0, 1);
            tv_client_type.setText(value);
        } else {
            tv_client_type.setVisibility(View.GONE);
        }

        //添加业务员
        if (detailModel.orderProductFlags.isBindSalesManFlag() && ("sales".equals(detailModel.orderType) || "salesRefund".equals(detailModel.orderType))) {
            // Same condition as the earlier call, with the two type checks in the other order.
            // Here the callback sends refreshSalesMan to the host instead of redrawing locally.
            ClientSaleHelper.assignOrderOwner(getActivity(), detailModel.orderDetailVo, detailModel.isNewOrder, detailModel.orderType, new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    actionCallback.onTopAction(REQUEST_ACTION.refreshSalesMan);
                }
            });
        }

        // Both flags are set before getClientJson is sent, so they already hold when the host
        // handles that request.
        detailModel.isSelectClient = true;
        detailModel.isChangeClient = true;
        if (actionCallback != null) {
            actionCallback.onTopAction(REQUEST_ACTION.getClientJson);
        }

        // The local client is a holding slot that setClientInfo and the client result branch fill
        // while a replacement check is pending. Clearing it here only affects later reads, because
        // the argument has already been used.
        detailModel.orderDetailVo.setLocalClient(null);
    }

    /**
     * rl_plan_date
     * rl_delivery_date
     */
    protected void fillDatesByOrderType() {
        // Nothing is filled until orderDetailVo exists. Each case below reads only the date fields
        // that its bill type shows.
        if (detailModel.orderDetailVo == null){
            return;
        }
        switch (detailModel.orderType) {
            case "purchaseApply":
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getPlanReceiveDate())) {
                    try {
                        // Re-parsing at minute precision ignores any trailing seconds, so a stored
                        // value with seconds is shown without them.
                        Date date = minuteFormat.parse(detailModel.orderDetailVo.getPlanReceiveDate());
                        String dateValue = minuteFormat.format(date);
                        tv_delivery_date.setTextHourMin(dateValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getApplyDate())) {
                    setDateTextByOrderType(detailModel.orderDetailVo.getApplyDate(), false);
                }
                break;
            case "purchase":
            case "sales":
                // Sales and purchase bills fill all three rows: the middle row with the plan-cash
                // date only, the top row with the order date, and the bottom row with the delivery
                // time at minute precision.
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getPlanCashDate())) {
                    setDeliveryDateText(detailModel.orderDetailVo.getPlanCashDate(), false);
                }
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                    setDateTextByOrderType(detailModel.orderDetailVo.getOrderDate(), false);
                }
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDelyDate())) {
                    try {
                        Date date = minuteFormat.parse(detailModel.orderDetailVo.getDelyDate());
                        String dateValue = minuteFormat.format(date);
                        tv_plan_date.setTextHourMin(dateValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "process":
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                    setDateTextByOrderType(detailModel.orderDetailVo.getOrderDate(), false);
                }
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getPlanInDate())) {
                    try {
                        // The planned stock-in time is shown at hour precision with ":00"
                        // appended, the same shape onDateSelected stores for the "plan" type.
                        Date date = hourFormat.parse(detailModel.orderDetailVo.getPlanInDate());
                        String dateValue = hourFormat.format(date);
                        tv_plan_date.setTextHourMin(dateValue + ":00");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "delivery":
            case "receive":
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDelyDate())) {
                    // Passing true means formatOrderDate expects the stored delivery value to
                    // include seconds.
                    setDateTextByOrderType(detailModel.orderDetailVo.getDelyDate(), true);
                }
                break;

            case "salesRefund":
            case "purchaseRefund":
                // A refund bill without an order date gets today's date both on screen and in
                // orderDetailVo. An unparsable stored date leaves the row blank, because dateValue
                // stays empty.
                String dateValue = "";
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                    try {
                        dateValue = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dateValue = DateUtils2.dateFormat.format(new Date());
                    detailModel.orderDetailVo.setOrderDate(dateValue);
                }
                tv_plan_date.setText(dateValue);
            default:
                break;
        }
    }

    /**
     * The caller must invoke this before any address touch or address result reaches this binding.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Despite the name, this only writes the order's print count into the activity's counter, and
     * it does nothing when that view is absent.
     */
    @Override
    public void refreshClient() {
        if (printNumberView != null) {
            printNumberView.setText(String.valueOf(detailModel.orderDetailVo.getPrintCount()));
        }
    }

    /**
     * Input dialog for a custom order number. setup fills in the current number when one is shown
     * and limits input to the characters in the order_number string resource.
     */
    protected void showOrderNumberDialog(String message, String title) {

        DialogFactory.showInputDialog(activity, new AppInputDialog.InputListenerAdapter() {

            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setTitle(title)
                        .setResHint(R.string.please_edit_order_number)
                        .setResToast(R.string.ordernumber_not_null)
                        .setDigits(getString(R.string.order_number));
                if (!TextUtils.isEmpty(et_order_number.getText().toString()))
                    builder.setMessage(et_order_number.getText().toString());
            }

            @Override
            public boolean validateInput(AppCompatEditText et, ManagedDialog dialog, String value) {
                // An entry over 32 characters only shows a length hint and returns true without
                // saving. For example, a 33-character number is rejected, while a 32-character one
                // is stored.
                if (value.length() > 32) {
                    showToast(getString(R.string.order_number_length_hints));
                    return true;
                }

                detailModel.orderDetailVo.setOrderNumber(value);
                // refreshButtons copies the stored number back into et_order_number and caches the
                // order.
                refreshButtons();
                return false;
            }
        }).show();
    }

    /**
     * Despite the name, this opens nothing; it fills the client row from four Strings in a fixed
     * order: type, name, phone and mobile. Callers must pass at least four elements, each null or
     * a String.
     */
    @Override
    public void showDialog(Object... data) {
        String clientType = (String) data[0];
        String clientName = (String) data[1];
        String phoneNumber = (String) data[2];
        String mobileNumber = (String) data[3];

        if (!ClientLogicHelper.isDefaultClientLogic(activity, clientType)) {
            tv_client_type.setVisibility(View.VISIBLE);
            clientType = String.valueOf(clientType).substring(0, 1);
            tv_client_type.setText(clientType);
        } else {
            tv_client_type.setVisibility(View.GONE);
        }

        // Phone and mobile are joined with a comma when both are present; for example, phone A and
        // mobile B give "A,B". When only one is present it is shown alone, and with neither the
        // tel view is hidden.
        String contactNumber = "";
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                contactNumber = phoneNumber + "," + mobileNumber;
            } else {
                contactNumber = phoneNumber;
            }
        } else {
            if (!TextUtils.isEmpty(mobileNumber)) {
                contactNumber = mobileNumber;
            } else {
                contactNumber = "";
            }
        }
        tv_client_name.setText(clientName);
        if (!TextUtils.isEmpty(contactNumber)) {
            tv_client_tel.setVisibility(View.VISIBLE);
            tv_client_tel.setText(contactNumber);
        } else {
            tv_client_tel.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws only the empty-state views; the adapter's data is not touched here.
     */
    @Override
    public void refreshAddressList() {
        updateAddressList();
    }

    /**
     * When the address list is empty, the ListView is hidden and only process bills show the
     * no-item text. detailModel.addresses must not be null.
     */
    protected void updateAddressList() {
        if (detailModel.addresses.size() == 0) {
            if ("process".equals(detailModel.orderType)) {
                tv_no_item.setVisibility(View.VISIBLE);
            } else {
                tv_no_item.setVisibility(View.GONE);
            }
            address_listView.setVisibility(View.GONE);
        } else {
            tv_no_item.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the client in the holding slot first. For an existing bill that has related logistics
     * orders, choosing a different client sends a replacement-check URL to the host instead of
     * applying the client; showMessage can apply the held client afterwards. In every other case
     * the client is applied at once.
     */
    @Override
    public void setClientInfo(ClientInfoVO clientInfoVO) {
        detailModel.orderDetailVo.setLocalClient(clientInfoVO);

        long clientId = ParseUtils.unboxLong(clientInfoVO.getId());
        if (clientId != detailModel.orderDetailVo.getClientId() && !ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs()) &&
                !detailModel.isNewOrder) {
            // fillPathParam runs twice, first with orderId and then with the client id. For types
            // other than sales and purchase, the template is empty.
            String url = "sales".equals(detailModel.orderType) ? (UrlUtils.fillPathParam("/order/sales/{orderId}/replacement/{customerId}/check", detailModel.orderId)) : (
                    "purchase".equals(detailModel.orderType) ? (UrlUtils.fillPathParam("/order/purchase/{orderId}/replacement/{supplierId}/check", detailModel.orderId)
                    ) : "");
            url = UrlUtils.fillPathParam(url, String.valueOf(clientId));
            actionCallback.onTopAction(REQUEST_ACTION.getReplacementMsg, url);

            return;
        }

        applyClient(clientInfoVO);

    }

    /**
     * Fills the top area from loaded data, after initView has run, in this order: price
     * permission, print count, branch shop, warehouse, dates, order number and salesman.
     */
    @Override
    public void initData() {
        super.initData();
        // 价格权限
        detailModel.hasUpdatePricePermission = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, detailModel.orderType);

        refreshClient();

        //店铺
        if (!DeviceInfoUtils.isPad()) {
            if ("purchaseApply".equals(detailModel.orderType)) { //采购申请单
                rl_branch_shop.setVisibility(View.VISIBLE);
                // Branch users always see the main-branch label. Main-branch users see the
                // creating branch's short name, plus its contact in brackets when known; for
                // example, short name X and contact N give X(N).
                String shopName = getString(R.string.str_main_branch);
                if (PrintDataManager.getInstance().isMainBranch()) { //如果是总店
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getBranchShortName())) {
                        shopName = detailModel.orderDetailVo.getBranchShortName();
                    }
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getCreateByContactNo())) {
                        shopName += "(" + detailModel.orderDetailVo.getCreateByContactNo() + ")";
                    }

                }
                tv_branch_shop.setText(shopName);
            } else {
                // A new bill needs create rights for branch orders plus main-branch create rights,
                // while an existing bill needs view rights; in both cases the order type must also
                // be a branch order type.
                if ((detailModel.isNewOrder ? OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(activity, detailModel.orderType)
                        && OrderPermissionHelper.hasMainBranchCreateRight() : OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, detailModel.orderType))
                        && OrderPermissionHelper.isBranchOrderType(detailModel.orderType)) {
                    rl_branch_shop.setVisibility(View.VISIBLE);
                    if (detailModel.orderDetailVo.simpleBranchVO != null && !TextUtils.isEmpty(detailModel.orderDetailVo.simpleBranchVO.getShortName())) {
                        tv_branch_shop.setText(detailModel.orderDetailVo.simpleBranchVO.getShortName());
                    }
                } else {
                    rl_branch_shop.setVisibility(View.GONE);
                }
            }
        }

        // Delivery and receive bills never show the warehouse row.
        if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType)) {
            rl_warehouse.setVisibility(isTablet ? View.INVISIBLE : View.GONE);
        } else {

            // TOP区 - 仓库
            if (detailModel.orderProductFlags.isWareHouseFlag()) {
                rl_warehouse.setVisibility(View.VISIBLE);
                // A stored warehouse id, or any cloud bill, takes priority. Purchase applications
                // show the shipping warehouse at the main branch and the receiving warehouse at a
                // branch; all other bills show the product warehouse.
                if (detailModel.orderDetailVo.getProdWHId() > 0 || detailModel.isCloudFlag) {
                    if ("purchaseApply".equals(detailModel.orderType)) {
                        if (PrintDataManager.getInstance().isMainBranch()) {
                            tv_warehouse.setText(detailModel.orderDetailVo.getDeliveryWHDescr());
                        } else {
                            tv_warehouse.setText(detailModel.orderDetailVo.getReceiveWHDescr());
                        }
                    } else {
                        tv_warehouse.setText(detailModel.orderDetailVo.getProdWHDescr());
                    }
                } else {
                    // With no warehouse stored yet, the user's common warehouse is looked up by id
                    // in the owner's warehouse list. When found, it is preselected: its name is
                    // shown, its WMS id is stored, and its id and name go to the receiving or
                    // product warehouse fields. With branch features on, the lookup is per branch
                    // id and uses the owner held in orderProductFlags; otherwise it uses the
                    // global common id and detailModel.ownerVO. When no entry matches, both the
                    // row and the model stay unchanged.
                    String whName = "";
                    if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                        if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null &&
                                PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(detailModel.orderDetailVo.getBranchId()) > 0 &&
                                detailModel.orderProductFlags.getOwnerVO().getWarehouseList() != null && detailModel.orderProductFlags.getOwnerVO().getWarehouseList().size() > 0) {
                            for (WarehouseListVO vo : detailModel.orderProductFlags.getOwnerVO().getWarehouseList()) {
                                if (vo.getId() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(detailModel.orderDetailVo.getBranchId())) {
                                    whName = vo.getName();
                                    detailModel.orderDetailVo.setProdWmsWHId(vo.getWmsWHId());
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(whName)) {
                                tv_warehouse.setText(whName);
                                if ("purchaseApply".equals(detailModel.orderType)) {
                                    detailModel.orderDetailVo.setReceiveWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(detailModel.orderDetailVo.getBranchId()));
                                    detailModel.orderDetailVo.setReceiveWHDescr(whName);
                                } else {
                                    detailModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(detailModel.orderDetailVo.getBranchId()));
                                    detailModel.orderDetailVo.setProdWHDescr(whName);
                                }
                            }
                        }

                    } else {
                        OwnerVO ownerVO = detailModel.ownerVO;
                        if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null &&
                                PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0 &&
                                ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                            for (WarehouseListVO vo : ownerVO.getWarehouseList()) {
                                if (vo.getId() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                                    whName = vo.getName();
                                    detailModel.orderDetailVo.setProdWmsWHId(vo.getWmsWHId());
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(whName)) {
                                tv_warehouse.setText(whName);
                                if ("purchaseApply".equals(detailModel.orderType)) {
                                    detailModel.orderDetailVo.setReceiveWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                                    detailModel.orderDetailVo.setReceiveWHDescr(whName);
                                } else {
                                    detailModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                                    detailModel.orderDetailVo.setProdWHDescr(whName);
                                }
                            }
                        }

                    }
                }
            } else {
                rl_warehouse.setVisibility(isTablet ? View.INVISIBLE : View.GONE);
            }
        }

        // TOP - 日期
        fillDatesByOrderType();

        // refreshButtons also caches the order, so a warehouse preselected above is saved along
        // with it.
        refreshButtons();

        // Second onCreateOrder, now with isTablet set and owner names loaded.
        onCreateOrder();
    }

    /**
     * OCR bills hand the adapter the current address list again, while other bills keep the list
     * the adapter was built with. Both then redraw the rows and the empty state.
     */
    @Override
    public void refreshWriteoff() {
        if (detailModel.orderDetailVo == null)return;

        if (detailModel.isOCRFlag) {
            addressAdapter.setAddresses(detailModel.addresses);
        }
        addressAdapter.notifyDataSetChanged();
        updateAddressList();
    }

    /**
     * Shows the salesman row when the owner flag allows it. For purchase applications, the main
     * branch shows the head-office owner, left blank while the apply status is waitReceive, and a
     * branch shows its own owner; all other bills show ownByName.
     */
    @Override
    public void onCreateOrder() {
        if (detailModel.orderProductFlags.isSelectSalesManFlag()) {
            rl_sales_man.setVisibility(View.VISIBLE);
            if ("purchaseApply".equals(detailModel.orderType)) { //采购申请单
                if (PrintDataManager.getInstance().isMainBranch()) { //如果是总店
                    if ("waitReceive".equals(detailModel.orderDetailVo.getOrderApplyStatus())) {
                        tv_sales_man.setText("");
                    } else {
                        tv_sales_man.setText(detailModel.orderDetailVo.getHeadOwnByName());
                    }
                } else {
                    tv_sales_man.setText(detailModel.orderDetailVo.getBranchOwnByName());
                }
            } else {
                tv_sales_man.setText(detailModel.orderDetailVo.getOwnByName());
            }

        } else {
            rl_sales_man.setVisibility(isTablet ? View.INVISIBLE : View.GONE);
        }
    }

    /**
     * Dispatches only on requestCode; resultCode is not consulted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ClientInfoVO clientInfoVO = null;
        // The client result follows the same steps as setClientInfo. It also posts
        // RefreshClientAdvanceEvent on EventBus before the replacement check, and it returns early
        // when no client came back.
        if (10003 == requestCode) {//商家
            clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
            if (clientInfoVO == null) return;
            detailModel.orderDetailVo.setLocalClient(clientInfoVO);

            EventBus.getDefault().post(new RefreshClientAdvanceEvent());

            long clientId = ParseUtils.unboxLong(clientInfoVO.getId());
            if (clientId != detailModel.orderDetailVo.getClientId() && !ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs()) &&
                    !detailModel.isNewOrder) {
                String url = "sales".equals(detailModel.orderType) ? (UrlUtils.fillPathParam("/order/sales/{orderId}/replacement/{customerId}/check", detailModel.orderId)) : (
                        "purchase".equals(detailModel.orderType) ? (UrlUtils.fillPathParam("/order/purchase/{orderId}/replacement/{supplierId}/check", detailModel.orderId)
                        ) : "");
                url = UrlUtils.fillPathParam(url, String.valueOf(clientId));
                actionCallback.onTopAction(REQUEST_ACTION.getReplacementMsg, url);

                return;
            }
            applyClient(clientInfoVO);

        } else if (10002 == requestCode) { // 地址
            // The address result replaces both the chosen list and the full list with the extras,
            // and rebuilds the address id list from the chosen entries. Returns early when the
            // intent or the chosen list is missing.
            if (data == null || data.getSerializableExtra("address") == null) {
                return;
            }
            List<AddressVO> addresses = (List<AddressVO>) data.getSerializableExtra("address");
            List allAddresses = (List) data.getSerializableExtra("allAddress");
            detailModel.addresses.clear();
            detailModel.allAddresses.clear();
            detailModel.allAddresses.addAll(allAddresses);
            detailModel.addresses.addAll(addresses);
            List<Long> addressIds = new ArrayList<>();
            if (detailModel.addresses != null && detailModel.addresses.size() > 0) {
                for (AddressVO addressVO : detailModel.addresses) {
                    addressIds.add(addressVO.getId());
                }
            }

            detailModel.orderDetailVo.setClientAddrIdList(addressIds);

            addressAdapter.notifyDataSetChanged();
            updateAddressList();
            // With exactly one address, the outer RecyclerView is asked not to intercept touches;
            // later touches on the list reset this through the touch listener.
            if (detailModel.addresses != null && detailModel.addresses.size() == 1) {
                recyclerView.requestDisallowInterceptTouchEvent(true);
            }
        } else if (10013 == requestCode) { // 加工流程
            // A missing processStepId extra gives 0, which is boxed into the stored Long.
            Long processStepId = data.getLongExtra("processStepId", 0);
            String processStepName = data.getStringExtra("processStepName");
            Log.i("TAG", "----------- >> stepId=" + processStepId);
            detailModel.orderDetailVo.setProcessStepId(processStepId);
            detailModel.orderDetailVo.setProcessStepName(processStepName);
            tv_process_step.setText(detailModel.orderDetailVo.getProcessStepName());

        } else if (10007 == requestCode) { // 仓库
            // Purchase applications write the shipping or receiving warehouse according to branch
            // role, matching the label chosen in updateLabelsByOrderType. Other bills write the
            // product warehouse together with its WMS id.
            WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
            tv_warehouse.setText(warehouseListVO.getName());
            if ("purchaseApply".equals(detailModel.orderType)) {
                if (PrintDataManager.getInstance().isMainBranch()) {
                    detailModel.orderDetailVo.setDeliveryWHId(warehouseListVO.getId());
                    detailModel.orderDetailVo.setDeliveryWHDescr(warehouseListVO.getName());
                } else {
                    detailModel.orderDetailVo.setReceiveWHId(warehouseListVO.getId());
                    detailModel.orderDetailVo.setReceiveWHDescr(warehouseListVO.getName());
                }
            } else {
                detailModel.orderDetailVo.setProdWHId(warehouseListVO.getId());
                detailModel.orderDetailVo.setProdWHDescr(warehouseListVO.getName());
                detailModel.orderDetailVo.setProdWmsWHId(warehouseListVO.getWmsWHId());
            }

        } else if (10027 == requestCode) { // 选完供应商，转采购
            // Vendor picks used to convert a bill are handed straight to the host, as read from
            // the extra.
            clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
            actionCallback.onTopAction(REQUEST_ACTION.selectVendorToPurchase, clientInfoVO);

        } else if (10028 == requestCode) { // 选完供应商，转加工
            clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
            actionCallback.onTopAction(REQUEST_ACTION.selectVendorToProcess, clientInfoVO);

        }else if (10029 == requestCode) {  // 选完供应商，新建加工
            clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
            actionCallback.onTopAction(REQUEST_ACTION.selectVendorToCreateProcess, clientInfoVO);

        } else if (10030 == requestCode) { // 业务员
            // Stores the employee's username as the owner id and their name for display, in the
            // head-office or branch fields for purchase applications. Returns early when the extra
            // or orderDetailVo is missing.
            EmployUserVO employUserVO = (EmployUserVO) data.getSerializableExtra("employUserVO");
            if (employUserVO == null || detailModel.orderDetailVo == null) {
                return;
            }
            if ("purchaseApply".equals(detailModel.orderType)) {
                if (PrintDataManager.getInstance().isMainBranch()) {
                    detailModel.orderDetailVo.setHeadOwnBy(employUserVO.getUsername());
                    detailModel.orderDetailVo.setHeadOwnByName(employUserVO.getName());
                } else {
                    detailModel.orderDetailVo.setBranchOwnBy(employUserVO.getUsername());
                    detailModel.orderDetailVo.setBranchOwnByName(employUserVO.getName());
                }
            } else {
                detailModel.orderDetailVo.setOwnBy(employUserVO.getUsername());
                detailModel.orderDetailVo.setOwnByName(employUserVO.getName());
            }

            // Approval is refreshed only when orderProductFlags reports approval as open for this
            // type and state, passing whether the bill is cloud or OCR. The salesman row is
            // redrawn in either case.
            if (detailModel.orderProductFlags.isOpenApproval(detailModel.orderType, detailModel.orderDetailVo.getState(), detailModel.isNewOrder, (detailModel.isCloudFlag || detailModel.isOCRFlag))) {
                actionCallback.onTopAction(REQUEST_ACTION.refreshApproval);
            }
            onCreateOrder();
        }

    }

    /**
     * Despite the name, this refreshes only the order number and then caches the order.
     */
    @Override
    public void refreshButtons() {

        //初始化单号
        et_order_number.setText(detailModel.orderDetailVo.getOrderNumber());
        // 回收站恢复的新单且设置了保存后生成单号时，清空单号
        if (detailModel.isNewOrder && ParseUtils.unboxLong(detailModel.orderDetailVo.getRecycleBinId()) > 0
                && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()
                ) {
            // A new bill restored from the recycle bin, under an owner preference that numbers
            // bills after saving, shows an empty number; the model still keeps its stored number.
            et_order_number.setText("");
        }

        detailModel.cacheOrder();
    }

    /**
     * data must hold at least one element. A null first element means there is no message, so the
     * held client is applied at once. Otherwise an alert with that text is shown, and the client
     * is applied only when the alert's click listener fires.
     */
    @Override
    public void showMessage(Object... data) {
        if (data[0] == null) {
            applyClient(detailModel.orderDetailVo.getLocalClient());
        } else {
            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyClient(detailModel.orderDetailVo.getLocalClient());
                }
            }, String.valueOf(data[0])).show();
        }
    }

    @Override
    protected String initViewTag() {
        return "BillDetailTopVBinding";
    }

}
