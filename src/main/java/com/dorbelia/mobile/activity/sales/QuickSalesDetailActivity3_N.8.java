package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.activity.order.SelectSalesManActivity;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.QuickBillDataModel;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.deal.DealLegitimacyChecker;
import com.dorbelia.mobile.global.OwnerSettings;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.SalesLogisticsRechargeData;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.widget.utils.EventBusHelper;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.ParseUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {
    @BindView(R.id.rl_sale_date)
    RelativeLayout rl_sale_date;
    @BindView(R.id.rl_delivery_date)
    RelativeLayout rl_delivery_date;
    @BindView(R.id.tv_no_item)
    TextView tv_no_item;
    @BindView(R.id.rl_client)
    RelativeLayout rl_client;
    @BindView(R.id.rl_paid_amt)
    RelativeLayout rl_paid_amt;
    @BindView(R.id.tv_wait_quick_submit)
    TextView tv_wait_quick_submit;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_plan_gathering_date)
    RelativeLayout rl_plan_gathering_date;
    @BindView(R.id.et_order_number)
    TextView et_order_number;
    @BindView(R.id.iv_im_address_right)
    ImageView iv_im_address_right;
    @BindView(R.id.ll_ocr_change)
    LinearLayout ll_ocr_change;
    @BindView(R.id.ll_save_draft)
    LinearLayout ll_save_draft;
    @BindView(R.id.rl_branch_shop)
    protected RelativeLayout rl_branch_shop;
    @BindView(R.id.rl_logistics)
    RelativeLayout rl_logistics;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.rl_more_logistics)
    RelativeLayout rl_more_logistics;
    @BindView(R.id.rl_sales_man)
    View rl_sales_man;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_all_delivery)
    TextView tv_all_delivery;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;
    @BindView(R.id.tv_more_log)
    TextView tv_more_log;
    @BindView(R.id.tv_not_delivery)
    TextView tv_not_delivery;
    @BindView(R.id.tv_online_pay)
    TextView tv_online_pay;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_partial_delivery)
    TextView tv_partial_delivery;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Drops repeat clicks on the same view id before any other handling.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    //OCR多次添加日志实体
    private List<OCRLogVO> ocrLogs = new ArrayList<>();
    /**
     * Full OCR log history. ocrLogs is the adapter's visible subset: everything when expanded, the
     * first two when collapsed.
     */
    private List<OCRLogVO> allOcrLogs = new ArrayList<OCRLogVO>();
    @BindView(R.id.iv_open_close_log)
    ImageView iv_open_close_log;
    private OcrLogAdapter ocrLogAdapter;
    protected DateTimePicker dateSelector;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.address_listview)
    ListView address_listView;
    private AddressAdapter addressAdapter;
    /**
     * Shared with AddressAdapter by reference. Change its contents and never reassign the field,
     * or the list view stops seeing updates.
     */
    private List<AddressVO> addressList = new ArrayList<AddressVO>();
    private List<Long> logisticOrderIds = new ArrayList<>();

    @BindView(R.id.order_scrollview)
    ScrollView sv_view;

    @Override
    @OnClick({R.id.rl_sale_date, R.id.rl_plan_gathering_date, R.id.rl_delivery_date, R.id.tv_not_delivery
            , R.id.tv_all_delivery, R.id.tv_partial_delivery, R.id.rl_paid_amt, R.id.tv_contract_amt, R.id.tv_cost
            , R.id.ll_save_draft, R.id.tv_wait_quick_submit, R.id.title_back_img, R.id.ll_print
            , R.id.tv_no_item, R.id.et_order_number, R.id.ll_submit, R.id.tv_cancel, R.id.tv_submit, R.id.ll_ocr_change
            , R.id.rl_more, R.id.rl_branch_shop, R.id.rl_client, R.id.tv_delivery_amt, R.id.rl_logistics
            , R.id.rl_more_logistics, R.id.rl_sales_man, R.id.ll_add, R.id.rl_pay_way, R.id.tv_orderAmt_text
            , R.id.iv_im_address_right, R.id.tv_order_num, R.id.rl_address, R.id.tv_amt, R.id.tv_online_pay})
    public void onClick(View view) {
        //避免重复点击
        if (clickFilter.check(view.getId())) return;
        int id = view.getId();
        // Until the page data is loaded, every listed click is ignored, including the back arrow
        // and the draft and submit buttons.
        if (billModel == null || billModel.orderDetailVo==null || billModel.orderProductFlags == null)
            return; //此时数据还未初始化
        if (id == R.id.rl_sale_date) {
            dateSelector.setShowTime(false);
            dateSelector.show("sales", billModel.salesDate, getResources().getString(R.string.sale_date));
        } else if (id == R.id.rl_plan_gathering_date) {
            dateSelector.setShowTime(false);
            dateSelector.show("plan", billModel.planDate, getResources().getString(R.string.plan_collections_date));
        } else if (id == R.id.rl_delivery_date) {
            dateSelector.setShowTime(true);
            dateSelector.show("delivery", billModel.deliveryDate, getResources().getString(R.string.delivery_date));
        } else if (id == R.id.tv_not_delivery) {
            //标记未交货
            if (!billModel.notdelivery_flag) {
                markNotDelivery();
            } else {
                clearNotDelivery();
            }
            // Marking or clearing "not delivered" always resets the maximum against amount to 0.
            setMaxAgainstAmt(0d);
        } else if (id == R.id.tv_all_delivery) {
            //标记全部交货
            if (!billModel.alldelivery_flag) {
                markAllDelivery();
            } else {
                clearAllDelivery();
            }
            // Empty contract text counts as 0. Otherwise the shown text must parse as a plain
            // decimal.
            setMaxAgainstAmt(TextUtils.isEmpty(tv_contract_amt.getText().toString()) ? 0d : Double.parseDouble(tv_contract_amt.getText().toString()));
        } else if (id == R.id.tv_partial_delivery) {
            //标记部分交货
            if (!billModel.part_delivery_flag) {
                markPartialDelivery();
            } else {
                clearPartialDelivery();
            }
            // The delivered amount is passed through billModel.dftwo's formatting before use as
            // the cap, so the cap matches what is displayed.
            setMaxAgainstAmt(Double.valueOf(billModel.dftwo.format(billModel.orderDetailVo.getDeldAmt())));
        } else if (id == R.id.rl_paid_amt) {
            //是否直接收款
            billModel.isSaveToPayList = true;
            checkBeforePayment();
        } else if (id == R.id.ll_save_draft) {
            if (!billModel.isNewOrder) {//编辑
                if (!canDeleteOrder()) {
                    return;
                }
                resetPayment();
                boolean isWait = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())
                        && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                // Drafts skip the maximum-against-amount test. Other orders pass it only while
                // maxAgainstAmt is zero or more.
                boolean againstAmtCheck = isWait || maxAgainstAmt >= 0;
                // For a draft this reads getOverpaidAmt() unless type is already "wait", so that
                // amount must be non-null on such drafts. Any non-zero overpayment sends the user
                // to the money-check message instead of the delete prompt.
                boolean overpaidAmtCheck = !isWait || "wait".equals(billModel.type) || billModel.orderDetailVo.getOverpaidAmt().compareTo(BigDecimal.ZERO) == 0;
                // The delete prompt appears when the overpayment rule holds and either the
                // against-amount test fails or DealLegitimacyChecker accepts a "delete". Every
                // other case shows the receive or pay money-check message.
                if (overpaidAmtCheck && (!againstAmtCheck
                        || DealLegitimacyChecker.checkDealLegitimate(billModel.clientAmt, billModel.originalOutPaidAmt, billModel.orderDetailVo, "delete", BillUtils.isOverpaidAllowed(billModel)))) {
                    showActionDialog(getResources().getString(R.string.sure_delete), 0);
                } else {
                    showActionDialog(getString(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay), 0);
                }
            } else {
                // A new order saved this way is submitted as a draft.
                billModel.type = "wait";
                checkAndSubmitPayment();
            }
        } else if (id == R.id.tv_wait_quick_submit) {
            if (billModel.isNewOrder) {
                //新建订单按钮提交
                billModel.type = "sale";
                checkAndSubmitPayment();
            } else {//编辑完成时候按钮提交
                // Finishing a draft switches it to a completed sale. Other edits submit with an
                // empty type.
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    billModel.switchFlag = true;
                    billModel.save_cn = getResources().getString(R.string.str_sales_order_is_done);
                }//草稿此按钮为完成按钮
                billModel.type = "";
                checkAndSubmitPayment();
            }
        } else if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.ll_print) {
            // The ocrOrderType.equals call runs only when the title matches, so ocrOrderType must
            // be non-null whenever the detail title is shown. On that screen, leaving happens only
            // when ocrEx is set.
            if (this.title_txt.getText().toString().equals(getResources().getString(R.string.str_sales_order_detail)) && !billModel.ocrOrderType.equals("ocring")) {
                if (!TextUtils.isEmpty(billModel.ocrEx)) {
                    BillListSortActivity.startWithOrderType(activity, "sales", "sales", false);
                    this.finish();
                }
            } else {
                BillListSortActivity.startWithOrderType(activity, "sales", "sales", false);
                this.finish();
            }
        } else if (id == R.id.ll_submit) {
            if (!TextUtils.isEmpty(billModel.ocrOrderType) && billModel.ocrOrderType.equals("ocring")) {
                showRevertOcrDialog();
            } else {
                //点击保存和打印
                BillListSortActivity.startWithOrderType(activity, "sales", "sales", false);
            }
        } else if (id == R.id.tv_cancel) {
            if ("ocring".equals(billModel.ocrOrderType) || "kfocr".equals(billModel.ocrOrderType)) {
                showRevertOcrDialog();
            } else {
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    //同步数据
                    billModel.switchFlag = true;
                    billModel.save_cn = getResources().getString(R.string.save);
                    //切换草稿
                    billModel.type = "wait";
                    checkAndSubmitPayment();
                }
            }
        } else if (id == R.id.tv_submit) {
            if ("kfocr".equals(billModel.ocrOrderType) || "ocring".equals(billModel.ocrOrderType)) {
                billModel.type = "ocr";
                checkAndSubmitPayment();
            } else {
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    //同步数据
                    billModel.switchFlag = true;
                    billModel.type = "";
                    checkAndSubmitPayment();
                }
            }
        } else if (id == R.id.ll_ocr_change) {
            // On a draft this behaves as "save draft" with switchFlag set. Otherwise the
            // parallel-unit read-only check must pass before starting OCR or submitting as "ocr".
            if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                //同步数据
                billModel.switchFlag = true;
                billModel.save_cn = getResources().getString(R.string.save);
                //切换草稿
                billModel.type = "wait";
                checkAndSubmitPayment();
            } else {
                if (!OrderUnitHelper.checkNotReadOnly(activity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) return;
                if (!"kfocr".equals(billModel.ocrOrderType)) {
                    showOcrDialog("ocr");
                } else {
                    //收款-->ocr
                    billModel.type = "ocr";
                    checkAndSubmitPayment();
                }
            }
        } else if (id == R.id.rl_more) {
            //开关关闭
            if (!billModel.openCloseLogFlag) {
                //打开
                billModel.openCloseLogFlag = true;
                iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_close);
                tv_more_log.setText(getResources().getString(R.string.list_more_close));
                ocrLogs.clear();
                ocrLogs.addAll(allOcrLogs);
                ocrLogAdapter.notifyDataSetChanged();
            } else {
                //关闭
                billModel.openCloseLogFlag = false;
                iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_open);
                tv_more_log.setText(getResources().getString(R.string.list_more_open));
                // Collapsing trims the list back to its first two entries only when there are more
                // than two. With two or fewer, the full list is already what is shown.
                if (allOcrLogs != null && allOcrLogs.size() > 2) {
                    ocrLogs.clear();
                    ocrLogs.add(allOcrLogs.get(0));
                    ocrLogs.add(allOcrLogs.get(1));
                    ocrLogAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.rl_client) { //选择客户
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("from", "sales");
            paramMap.put("clientId", String.valueOf(billModel.orderDetailVo.getClientId()));

            // Clients are limited to the order's branch only in multi-branch mode with client
            // filtering on and a branch set.
            if (OwnerSettings.getInstance().isMultiBranch() && OwnerSettings.getInstance().isFilterClientByBranch() && billModel.orderDetailVo.simpleBranchVO != null) {
                paramMap.put("branchId", String.valueOf(billModel.orderDetailVo.simpleBranchVO.getBranchId()));
            }
            paramMap.put("isCreate", String.valueOf(billModel.orderProductFlags.isSalesDirectCreateClientFlag()));
            SelectClientSupplierActivity2.startSelectFromActivity(activity, paramMap, 2);

        } else if (id == R.id.tv_no_item) {
            openSelectAddress();
        } else if (id == R.id.tv_contract_amt) { //合同金额修改
            showContractAmtInput();
        } else if (id == R.id.tv_cost) { //成本修改
            showCostInput();
        } else if (id == R.id.tv_delivery_amt) { //实交金额修改
            showPartDeliveryInput();
        } else if (id == R.id.et_order_number) { //自定义订单号修改
            showOrderNumberDialog("", getResources().getString(R.string.please_fix_order_number));
        } else if (id == R.id.rl_logistics) { //物流接入
            openLogisticsDetail();
        } else if (id == R.id.rl_more_logistics) { //更多物流记录
            toggleListOpenClose();
        } else if (id == R.id.rl_sales_man) {
            selectSalesMan();
        } else if (id == R.id.ll_add) { //新建
            // While editing, the current order is saved first with saveNew "Y". Otherwise the
            // screen restarts as a blank new order and this instance finishes.
            if (checkEditPermission(false)) {
                //已进入编辑才保存
                billModel.saveNew = "Y";
                billModel.type = "";
                checkAndSubmitPayment();
            } else {
                billModel.clickFlag = "";
                clearData();
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("isNewOrder", true);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.rl_pay_way) { //收款方式
            Intent intent = new Intent(activity, PayWayListActivity.class);
            intent.putExtra(PayWayListActivity.orderFlagKey, true);
            intent.putExtra("titleStr", getString(R.string.shoukuan));
            intent.putExtra("payWayId", String.valueOf(billModel.payWayId));
            intent.putExtra("branchId", billModel.orderDetailVo.getBranchId());
            // Results come back under request code 10017.
            startActivityForResult(intent, 10017);

        } else if (id == R.id.tv_orderAmt_text) {
            autoFillReceiveAmt();

        } else if (id == R.id.tv_amt) { //收款金额
            showPaymentInputDialog("et_pay_amt", getString(R.string.input_receive_amt));

        } else if (id == R.id.tv_order_num) { //自定义订单号
            // A custom order number can be edited only when the flag allows it.
            if (billModel.orderProductFlags.isCustNoFlag()) {
                showPaymentInputDialog("tv_number", getString(R.string.please_fix_order_number));
            }
        } else if (id == R.id.iv_im_address_right || id == R.id.rl_address) {
            // The address cannot be changed on OCR orders.
            if (!isNotOcrOrder()) {
                return;
            }
            openSelectAddress();
        } else if (id == R.id.rl_branch_shop) { //公司店铺
            // The branch can be chosen only while the order is new.
            if (!billModel.isNewOrder) {
                return;
            }

            showActionDialog(getString(R.string.select_branch_tip), 2);

        } else if (id == R.id.tv_online_pay) { //在线支付
            // The online-pay flag is set before submitting. New orders go as "sale", drafts as a
            // switched draft save, and others as a plain save.
            billModel.isQuickOnlinePay = true;
            if (billModel.isNewOrder) {
                //新建订单按钮提交
                billModel.type = "sale";
                checkAndSubmitPayment();
            } else {
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    //同步数据
                    billModel.switchFlag = true;
                    billModel.save_cn = getResources().getString(R.string.save);
                    //切换草稿
                    billModel.type = "wait";
                    checkAndSubmitPayment();
                } else {
                    //销售
                    billModel.type = "";
                    checkAndSubmitPayment();
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name gets a timestamp so each instance is distinct, while eventTag is shared by the
        // class. Both are set before super.onCreate; moving them after it would leave them unset
        // during the base-class setup.
        name = QuickSalesDetailActivity3_N.class.getSimpleName() + System.currentTimeMillis();
        eventTag = QuickSalesDetailActivity3_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_sales_detail2);
        ButterKnife.bind(this);
        activity = this;

        initBillData();

        super.initViews();
        onStart2();

        // The callback can arrive after the screen has closed. clearData always runs, but
        // initPageData runs only while the activity is still alive.
        ClientCacheLoader.getInstance().load(new Runnable() {
            @Override
            public void run() {
                clearData();
                if (ClientCacheLoader.isActivityAlive(QuickSalesDetailActivity3_N.this)) {
                    initPageData();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The date picker is released and the event subscription is dropped along with the screen.
        dateSelector.release();
        EventBusHelper.unregister(this);
    }


    @Subscribe
    public void onEvent(SalesLogisticsRechargeData mMessage) {
        // Messages without order ids are ignored. Otherwise the id list is replaced, not merged.
        if (mMessage != null && mMessage.getLogisticOrderIds() != null) {
            logisticOrderIds = mMessage.getLogisticOrderIds();
            refreshLogisticsMode();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Both branches end with both flags false: backFlag is cleared if set, and
        // isResumeRefreshData is always reset below.
        if (billModel.backFlag) {
            billModel.backFlag = false;
        } else {
            if (billModel.isResumeRefreshData) {
                billModel.isResumeRefreshData = false;
            }
        }
        billModel.isResumeRefreshData = false;
    }

    //业务员选择
    void selectSalesMan() {
        // Preselects the order's current salesperson in the picker.
        EmployUserVO defaultUser = new EmployUserVO();
        if (billModel.orderDetailVo != null) {
            defaultUser = new EmployUserVO();
            defaultUser.setName(billModel.orderDetailVo.getOwnByName());
            defaultUser.setUsername(billModel.orderDetailVo.getOwnBy());
        }
        ClientInParamVO paramVO = new ClientInParamVO();
        // A client id of 0 means no client and is sent as null. An order id is sent only for
        // existing orders.
        paramVO.setId(billModel.orderDetailVo.getClientId() == 0 ? null : billModel.orderDetailVo.getClientId());
        paramVO.setOrderId(billModel.isNewOrder ? null : billModel.orderDetailVo.getId());
        paramVO.setOrderType("sales");
        paramVO.setBindClientSalesType(billModel.isNewOrder ? "createOrder" : "editOrder");
        // With multiple branches the order's own branch filters the list; otherwise the owner's
        // branch does. A null or non-positive id sends no branch filter.
        if (OwnerSettings.getInstance().isMultiBranch()) {
            //多店铺，传递店铺筛选
            if (billModel.orderDetailVo != null && billModel.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(billModel.orderDetailVo.simpleBranchVO.getBranchId()) > 0){
                List<Long> branchIdList = new ArrayList<>();
                branchIdList.add(billModel.orderDetailVo.simpleBranchVO.getBranchId());
                paramVO.setBranchIdList(branchIdList);
            }
        }else {
            //非多店铺，传递 本店筛选
            if (ParseUtils.unboxLong(billModel.ownerVO.getBranchId()) > 0){
                List<Long> branchIdList = new ArrayList<>();
                branchIdList.add(billModel.ownerVO.getBranchId());
                paramVO.setBranchIdList(branchIdList);
            }
        }

        // When salesmen are bound to clients, the bound-salesman list is opened. Otherwise
        // selection is by branch, following the same branch choice. Results come back under 10030.
        if (billModel.orderProductFlags.isBindSalesManFlag()) {
            SelectSalesManActivity.startForResultWithParam(this, paramVO, "sales", defaultUser, 10030);
        }else {
            if (OwnerSettings.getInstance().isMultiBranch() && billModel.orderDetailVo != null && billModel.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(billModel.orderDetailVo.simpleBranchVO.getBranchId()) > 0) {
                SelectSalesManActivity.startForResultWithBranch(this, "sales", defaultUser, billModel.orderDetailVo.simpleBranchVO.getBranchId(), 10030);
            }else {
                SelectSalesManActivity.startForResultWithBranch(this, "sales", defaultUser, billModel.ownerVO.getBranchId(), 10030);
            }
        }
    }

    public void setupAddressList() {
        addressAdapter = new AddressAdapter(activity, addressList);
        address_listView.setAdapter(addressAdapter);
        //嵌套到scrollview后，解决listview输入框获取焦点时候的滚动条问题
        address_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        address_listView.setOnItemClickListener(addressItemClickListener);
    }

    /**
     * The contents are replaced in place because the adapter holds this same list object.
     * setupAddressList must have run first, or addressAdapter is still null.
     */
    protected void updateAddressList(List<AddressVO> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        addressAdapter.notifyDataSetChanged();
        refreshAddressEmptyState();
    }
}
