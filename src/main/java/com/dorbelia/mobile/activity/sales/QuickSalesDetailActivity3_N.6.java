package com.dorbelia.mobile.activity.sales;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.bill.moel.QuickBillDataModel;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.ClientLinkMovement;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.ui.adapter.SalesDetailLogisticsListOrderAdapter;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener,
        DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {

    @BindView(R.id.ll_ocr_change)
    LinearLayout ll_ocr_change;

    @BindView(R.id.ll_log)
    LinearLayout ll_log;

    @BindView(R.id.lv_log)
    CustomListView lv_log;

    @BindView(R.id.iv_submit)
    ImageView iv_submit;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    /**
     * 更多-订单物流信息的listview
     */
    @BindView(R.id.lv_logistics_msg)
    CustomListView lv_logistics_msg;
    /**
     * OCR 相关变量
     */
    private OcrLogAdapter ocrLogAdapter;
    private List<OCRLogVO> ocrLogs = new ArrayList<>();

    @BindView(R.id.et_order_number)
    TextView et_order_number;

    @BindView(R.id.tv_not_delivery)
    TextView tv_not_delivery;

    @BindView(R.id.tv_log)
    TextView tv_log;

    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @BindView(R.id.tv_no_item)
    TextView tv_no_item;

    @BindView(R.id.address_listView)
    ListView address_listView;

    @BindView(R.id.rl_reject)
    RelativeLayout rl_reject;

    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.tv_sale_date)
    DateView tv_sale_date;

    @BindView(R.id.rl_paid_amt)
    RelativeLayout rl_paid_amt;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;

    @BindView(R.id.create_order_amt_view)
    LinearLayout create_order_amt_view;

    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;

    @BindView(R.id.rl_branch_shop)
    protected RelativeLayout rl_branch_shop;

    @BindView(R.id.tv_branch_shop)
    protected TextView tv_branch_shop;

    @BindView(R.id.sv_view)
    ScrollView sv_view;

    private AddressAdapter addressAdapter;
    private List<AddressVO> addressList = new ArrayList<>();
    private List<Long> addressIdList = new ArrayList<>();

    protected DateTimePicker dateSelector;

    /**
     * 订单物流信息的adapter
     */
    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;

    /**
     * 订单物流信息列表数据
     */
    private List<LogisticOrderListVO> displayedLogisticsList = new ArrayList<>();

    /**
     * 点击进入物流单详情时的list索引
     */
    private int selectedLogisticsIndex = -1;

    @BindView(R.id.tv_online_pay)
    TextView tv_online_pay;

    /**
     * 订单物流信息列表的布局
     */
    @BindView(R.id.rl_logistics)
    RelativeLayout rl_logistics;

    /**
     * Falls back to a new print setting sized "A4" when no print info is cached for this activity,
     * so callers never get null here.
     */
    public OwnerPrintVO loadOwnerPrintVO() {
        OwnerPrintVO ownerPrintVO;
        if (PrintDataManager.getInstance().getPrintInfo(activity) != null) {
            ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getSales().getOwnerPrintVO();
        } else {
            ownerPrintVO = new OwnerPrintVO();
            ownerPrintVO.setPrintSize("A4");
        }
        return ownerPrintVO;
    }

    /**
     * Returns null when no print info is cached, so billModel.remoteUsers may be null after
     * initBillData.
     */
    public List<RemotePrintUser> getRemotePrintUsers() {
        if (PrintDataManager.getInstance().getPrintInfo(activity) != null) {
            return PrintDataManager.getInstance().getPrintInfo(activity).getSales().getRemoteUsers();
        }
        return null;
    }

    /**
     * Rebuilds addressList from the order's client address ids, keeping the order of those ids
     * rather than the order of addressVOs. A repeated id adds the same address twice. Null or
     * empty input leaves the list empty. getClientAddrIdList() must not return null.
     */
    protected void filterClientAddresses(List<AddressVO> addressVOs) {
        addressList.clear();
        if (addressVOs != null && addressVOs.size() > 0) {
            // The adapter is only notified when the order has address ids. With an empty id list,
            // the list is cleared without a notify.
            if (billModel.orderDetailVo.getClientAddrIdList().size() > 0) {
                for (int j = 0; j < billModel.orderDetailVo.getClientAddrIdList().size(); j++) {
                    Long addrId = billModel.orderDetailVo.getClientAddrIdList().get(j);
                    for (int i = 0; i < addressVOs.size(); i++) {
                        AddressVO addressVO = addressVOs.get(i);
                        if (addrId.equals(addressVO.getId())) {
                            addressList.add(addressVO);
                        }
                    }
                }
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks the create permission against the order's selected branch, so simpleBranchVO must
     * already be set.
     */
    public boolean hasSalesPayPermission() {
        return OrderPermissionHelper.canCreateBranchOrder(activity, "salespay", false, billModel.orderDetailVo.simpleBranchVO.getBranchId());
    }

    protected void initBillData() {
        billModel = QuickBillDataModel.build();
        // Preference and flag changes made below go to billModel.ownerVO, the value returned by
        // the copy, not to OwnerVO.getOwnerVO() itself.
        billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
        billModel.roleName = getRoleName();
        billModel.isReceiveOrder = true;
        billModel.orderProductFlags = new OrderProductFlags();

        // Both formatters round half up, so a value exactly halfway rounds away from zero instead
        // of to the even neighbour.
        billModel.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        billModel.dfour.setRoundingMode(RoundingMode.HALF_UP);

        billModel.ownerPrintVO = loadOwnerPrintVO();
        billModel.remoteUsers = getRemotePrintUsers();
        // Without extras, orderId, orderType and isNewOrder are all left as
        // QuickBillDataModel.build() set them.
        if (getIntent().getExtras() != null) {
            billModel.orderId = getIntent().getStringExtra("orderId");
            billModel.ocrEx = getIntent().getStringExtra("ocrEx");
            billModel.logisticIds = getIntent().getLongArrayExtra("logisticIds");

            //快捷开单页面的参数
            billModel.clientInfoVO = (ClientInfoVO) getIntent().getSerializableExtra("clientInfo");
            billModel.selectedAddressVOS = (List<AddressVO>) getIntent().getSerializableExtra("selectedAddressVOS");
            billModel.fileInfoIds = getIntent().getStringExtra("fileInfoIds");

            // Branch settings handed over through TransferStore replace the owner preferences and
            // the approval lists. When absent, they are loaded at the end for new orders.
            BranchSettingInfoVO branchSettingInfoVO = TransferStore.getInstance(false).getData(BranchSettingInfoVO.class);
            if (branchSettingInfoVO != null) {
                billModel.ownerVO.setPreferencesVO(branchSettingInfoVO.getOwnerPreferencesVO());
                billModel.orderProductFlags.setApproveOrderTypeVOList(branchSettingInfoVO.getApproveOrderTypeVOList());
                billModel.orderProductFlags.setApproveFlowVOList(branchSettingInfoVO.getApproveFlowVOList());
            }
            billModel.orderType = "sales";
            // An empty or missing orderId means a new quick order; anything else is treated as an
            // existing order to view.
            if (TextUtils.isEmpty(this.billModel.orderId)) {
                this.billModel.isNewOrder = true;
                this.billModel.orderDetailVo = new OrderVO();
                billModel.orderDetailVo.setFileInfoIds(billModel.fileInfoIds);

                OrderProductFlagsParam orderProductFlagsParam = new OrderProductFlagsParam();
                orderProductFlagsParam.setNewOrder(true);
                orderProductFlagsParam.setOrderType(billModel.orderType);
                orderProductFlagsParam.setOwnerVO(billModel.ownerVO);
                orderProductFlagsParam.setOwnerVOCfg(billModel.ownerVO);
                // A null branch id is passed as 0L.
                orderProductFlagsParam.setBranchId(billModel.orderDetailVo.getBranchId() == null ? 0L : billModel.orderDetailVo.getBranchId().longValue());
                OrderProductFlagsFiller.fillFlags(activity, billModel.orderProductFlags, orderProductFlagsParam);

                //多门店直接传过来设置好的
                if (getIntent().getSerializableExtra("key_checked") != null) {
                    // A branch chosen on the previous screen is applied only when its id is above
                    // 0. Otherwise the order keeps no branch id and the defaulting below takes
                    // over.
                    billModel.orderDetailVo.simpleBranchVO = (BranchInfoListVO) getIntent().getSerializableExtra("key_checked");
                    //回调赋值
                    OrderVO parcelable = billModel.orderDetailVo;
                    if (parcelable != null && parcelable.simpleBranchVO != null) {
                        if (ParseUtils.unboxLong(parcelable.simpleBranchVO.getBranchId()) > 0) {
                            billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
                        }
                    }
                }
                //默认多门店赋值
                if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                    // Defaulting runs only when no branch object was passed in or its id is 0 or
                    // less.
                    if (billModel.orderDetailVo.simpleBranchVO == null || ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) <= 0) {
                        // On the main branch with no branch id: full create permission picks the
                        // owner's main branch. Otherwise the main-order-branch permission picks
                        // findMainOrderBranch(). If that returns null, the order stays without a
                        // branch.
                        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
                            boolean hasOrderCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(activity, billModel.orderType, false);
                            boolean hasOrderMainCreaetPermission = OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(activity, false);
                            if (hasOrderCreatePermission) {
                                BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                branchInfoListVO.setBranchId(billModel.ownerVO.getMainBranchId());
                                branchInfoListVO.setShortName(getString(R.string.str_main_branch));
                                branchInfoListVO.setMainFlag(true);
                                billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                                billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                            } else if (hasOrderMainCreaetPermission) {
                                BranchCacheVO mainOrderBranch = OrderPermissionHelper.findMainOrderBranch();
                                if (mainOrderBranch != null) {
                                    BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                    branchInfoListVO.setBranchId(mainOrderBranch.getId());
                                    branchInfoListVO.setShortName(mainOrderBranch.getShortName());
                                    branchInfoListVO.setMainFlag(false);
                                    billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                                    billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                                }
                            }
                        } else if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0) {
                            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                            branchInfoListVO.setBranchId(billModel.orderDetailVo.getBranchId());
                            branchInfoListVO.setShortName(OwnerVO.getOwnerVO().getStoreName(billModel.orderDetailVo.getBranchId()));
                            billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                            billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                        } else if (!PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
                            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                            branchInfoListVO.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                            branchInfoListVO.setShortName(OwnerVO.getOwnerVO().getStoreName(branchInfoListVO.getBranchId()));
                            branchInfoListVO.setMainFlag(false);
                            billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                            billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                        }

                    }
                    // Warehouses are narrowed to the selected branch. Without one, the branch from
                    // PrintDataManager is used.
                    if (billModel.orderDetailVo.simpleBranchVO != null) {
                        List<WarehouseListVO> warehouseListVOS = WarehouseFilter.filterWarehousesByBranch("sales", billModel.orderDetailVo.simpleBranchVO.getBranchId());
                        billModel.orderProductFlags.getOwnerVO().setWarehouseList(warehouseListVOS);
                    } else {
                        List<WarehouseListVO> warehouseListVOS = WarehouseFilter.filterWarehousesByBranch("sales", PrintDataManager.getInstance().getBranchId());
                        billModel.orderProductFlags.getOwnerVO().setWarehouseList(warehouseListVOS);
                    }
                } else {
                    // Without the multi-branch service, the order always uses the owner's branch.
                    // No short name is set, so the branch row shows no name.
                    BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                    branchInfoListVO.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                    billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                    billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                }


                // Runs after the branch is settled so the settings are loaded for that branch.
                if (branchSettingInfoVO == null) {
                    loadBranchSettings(billModel.orderDetailVo.simpleBranchVO, false);
                }
            } else {
                this.billModel.isNewOrder = false;
            }
        }
    }

    protected void initPayHelper() {
        // Created once and reused; later calls keep the existing picker and listener.
        if (dateSelector == null) {
            dateSelector = DateTimePicker.create();
            dateSelector.setSelectListener(this);
            dateSelector.init(activity, false, false);
        }
    }

    protected void initOrderDetailView() {
        if (this.billModel != null) {
            if (!TextUtils.isEmpty(this.billModel.ocrOrderType)) {
                // pickMode is changed only for orders still in the "ocring" state.
                if ("ocring".equals(this.billModel.ocrOrderType)) {
                    pickMode = 111;
                }
            }
        }
        super.initRecycler(5);

        // The order number is editable only when the customer-number flag is on; a null ownerVO
        // keeps it disabled.
        if (this.billModel.ownerVO != null && this.billModel.ownerVO.getOwnerBizVO().isCustNoFlag()) {
            et_order_number.setEnabled(true);
        } else {
            et_order_number.setEnabled(false);
        }
        ClientLinkMovement instance = (ClientLinkMovement) ClientLinkMovement.getInstance();
        instance.setCallback(new ClientLinkMovement.ClientClickCallback() {
            @Override
            public void onClientClick() {
                // Client selection is blocked while OCR recognition is still running.
                if (!TextUtils.isEmpty(billModel.ocrOrderType) && "ocring".equals(billModel.ocrOrderType)) {
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("from", "sales");
                param.put("clientId", String.valueOf(billModel.orderDetailVo.getClientId()));
                param.put("isCreate", String.valueOf(billModel.orderProductFlags.isSalesDirectCreateClientFlag()));
                // branchId is sent only for a main-branch user with the multi-branch service, so
                // the client list can be scoped to the order's branch.
                if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                    if (billModel.orderDetailVo.simpleBranchVO != null) {
                        param.put("branchId", String.valueOf(billModel.orderDetailVo.simpleBranchVO.getBranchId()));
                    }
                }
                SelectClientSupplierActivity2.startSelectFromActivity(activity, param, 2);
            }
        });
        tv_client_name.setMovementMethod(instance);

        // Must be set before the payment-view visibility check below reads it.
        billModel.localOrderPermission.setCreatePaymentPermission(hasSalesPayPermission());
        et_remark.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the remark box, the scroll view may not intercept, so the
                // remark text scrolls instead of the page; lifting the finger releases it.
                // Returning false lets the edit box still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;

            }
        });

        logisticsAdapter = new SalesDetailLogisticsListOrderAdapter(activity, displayedLogisticsList);
        lv_logistics_msg.setAdapter(logisticsAdapter);
        lv_logistics_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index is stored before opening the detail so the result can be
                // matched to the list row.
                if ("ocring".equals(billModel.ocrOrderType) || "kfocr".equals(billModel.ocrOrderType)) {//ocr订单不允许查看物流信息
                    return;
                }
                selectedLogisticsIndex = i;
                openLogisticsDetail();
            }
        });

        // The logistics section and the "more" row follow the logistics flag together.
        if (billModel.orderProductFlags.isMzLogisticsFlag()) {
            rl_logistics.setVisibility(View.VISIBLE);
            lv_logistics_msg.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);
        }


        if (!billModel.localOrderPermission.isCreatePaymentPermission()) {
            create_order_amt_view.setVisibility(View.GONE);
        } else {
            create_order_amt_view.setVisibility(View.VISIBLE);
        }

        tv_log.setText(getResources().getString(R.string.feed_back_info));
        if (billModel.isNewOrder) {
            billModel.notdelivery_flag = true;
            title_txt.setText(getResources().getString(R.string.company_setting_item_shortcutBilling));
            rl_address.setVisibility(View.GONE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);
            // The view and the order model both get today's date in DateUtils2.dateFormat.
            tv_sale_date.setText(DateUtils2.dateFormat.format(new Date()));
            billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(new Date()));
            // The number is only fetched up front when saving requires one.
            if (isNumberRequiredOnSave()) {
                requestOrderNumber();
            }

            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);

            // The default client is filled only for new orders and only when the owner preference
            // asks for it.
            if (billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()) {
                applyDefaultClient();
            }

            //start 配置开关控制
            if (!billModel.orderProductFlags.isOnlinePaymentFlag()) {
                tv_online_pay.setVisibility(View.GONE);
            } else {
                // 判断 开单时新增在线收款单权限与在线付款service
                if (PricePermissionManager.getInstance().hasCreateAccess(activity, billModel.orderType)) {
                    // For a main-branch user, online payment also needs main-order-branch create
                    // rights for the order's branch, so simpleBranchVO must not be null here.
                    if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                        OwnerVO ownerVO = OwnerVO.getOwnerVO();
                        if (ownerVO.getMainOrderBranchCreate(billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                            tv_online_pay.setVisibility(View.VISIBLE);
                            tv_online_pay.setText(getString(R.string.save_and_pay_online));
                        } else {
                            tv_online_pay.setVisibility(View.GONE);
                        }
                    } else {
                        tv_online_pay.setVisibility(View.VISIBLE);
                        tv_online_pay.setText(getString(R.string.save_and_pay_online));
                    }
                } else {
                    tv_online_pay.setVisibility(View.GONE);
                }
            }
            //end 配置开关控制

            if (!billModel.orderProductFlags.isHasMZCoin()) {
                ll_ocr_change.setVisibility(View.GONE);
            } else {
                ll_ocr_change.setVisibility(View.VISIBLE);
            }
        } else {
            rl_address.setVisibility(View.VISIBLE);
            //查看地址
            if (addressIdList != null && addressIdList.size() > 0) {
                tv_no_item.setVisibility(View.GONE);
                address_listView.setVisibility(View.VISIBLE);
                filterClientAddresses(billModel.orderDetailVo.getClient().getAddressVOs());
            } else {
                tv_no_item.setVisibility(View.VISIBLE);
                address_listView.setVisibility(View.GONE);
            }
            rl_reject.setVisibility(View.GONE);
            title_txt.setText(getResources().getString(R.string.str_sales_order_detail));
            // OCR orders get the OCR log adapter and never show the payment entry, overriding the
            // permission-based choice above.
            if (("ocring".equals(billModel.ocrOrderType)) || "kfocr".equals(billModel.ocrOrderType)) {
                ocrLogAdapter = new OcrLogAdapter(activity, ocrLogs);
                lv_log.setAdapter(ocrLogAdapter);
                create_order_amt_view.setVisibility(View.GONE);
            }

            // For existing orders the OCR change row depends on the order still waiting as a sales
            // order, not on the MZ coin flag used for new orders.
            if (OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, "sales")) {
                ll_ocr_change.setVisibility(View.VISIBLE);
            } else {
                ll_ocr_change.setVisibility(View.GONE);
            }
        }

        // A new order without a salesman defaults to the logged-in user from stored prefs, unless
        // salesmen are bound, in which case it stays empty.
        if (billModel.isNewOrder && TextUtils.isEmpty(this.billModel.orderDetailVo.getOwnByName())) {
            String ownName = PrefUtils.getStoredString(MyApplication.getInstance(), "Name");
            String ownId = PrefUtils.getStoredString(MyApplication.getInstance(), "userName");
            if (!this.billModel.orderProductFlags.isBindSalesManFlag()) {
                this.billModel.orderDetailVo.setOwnBy(ownId);//业务员内部ID
                this.billModel.orderDetailVo.setOwnByName(ownName);//业务员名字
            }
        }
        showSalesMan();
        loadPayWayAndRefresh();
        boolean hasViewOrderPermission;
        if (billModel.isNewOrder) {
            // New orders check branch create permission; existing orders check branch view
            // permission.
            hasViewOrderPermission = OrderPermissionManager.getInstance().hasCreateBranchOrderPer(activity, billModel.orderType);
        } else {
            hasViewOrderPermission = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, billModel.orderType);
        }
        if (hasViewOrderPermission) {
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                rl_branch_shop.setVisibility(View.VISIBLE);
                // The branch name is only written when present, so an empty short name leaves the
                // previous text.
                if (billModel.orderDetailVo.simpleBranchVO != null && !TextUtils.isEmpty(billModel.orderDetailVo.simpleBranchVO.getShortName())) {
                    tv_branch_shop.setText(billModel.orderDetailVo.simpleBranchVO.getShortName());
                }
            } else {
                rl_branch_shop.setVisibility(View.GONE);
            }
        } else {
            rl_branch_shop.setVisibility(View.GONE);
        }

        // The log row is hidden regardless of the OCR adapter set up above.
        ll_log.setVisibility(View.GONE);
    }


    /**
     * OCR permission handling runs before the paid-amount view is created.
     */
    public void autoInject(View view) {
        ocrPermission(view);
        createPaidAmt(view);
    }
}
