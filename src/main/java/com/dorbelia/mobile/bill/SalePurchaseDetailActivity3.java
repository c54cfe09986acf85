/*
 * Drives the sales/purchase bill detail screen on top of the shared bill detail base. Beyond the
 * base, it adds a logistics log binding and an approval binding, and feeds the base a product
 * binding, a bottom operate binding and a detail adapter. onCreate enables approval request
 * caching before the base runs. It then takes logistics order data from the launching intent into
 * dataModel and warns once about a recycled, repeated order number. Bottom-bar and approval
 * callbacks are routed to the approval binding, and each time approval state changes the approval
 * section, title bar and operation view are re-initialised. Logistics results reload the logistics
 * section and notify the operate binding.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter5;
import com.dorbelia.mobile.bill.databinding.log.SaleApprovalDataBinding;
import com.dorbelia.mobile.bill.databinding.log.SaleDetailLogDataBinding;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.event.AfterReceiveDeliveryEvent;
import com.dorbelia.mobile.bill.handler.request.BillLogListener;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.BillTopListener;
import com.dorbelia.mobile.bill.handler.response.ApprovalActionListener;
import com.dorbelia.mobile.bill.handler.response.ApprovalResponseListener;
import com.dorbelia.mobile.bill.helper.ApproveRequests;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.viewbinding.actbar.BillDetailTitleVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SalePurchaseDetailActivity3 extends BillDetailActivity implements
        BillTopListener,
        BillOrderLogListener,
        BillLogisticsListener,
        BillLogListener,
        ApprovalActionListener,
        ApprovalResponseListener {

    /**
     * Addresses, logistics orders and logistics ids arrive as intent extras in readLogisticIntent
     * and are copied into dataModel and the top binding.
     */
    private List<AddressVO> addressList;
    SaleDetailLogDataBinding logBinding;
    SaleApprovalDataBinding approvalBinding;
    private long[] logisticIds;
    private List<LogisticOrderListVO> logisticList;
    /**
     * Only the order id is put in the intent.
     */
    public static void startSalePurchaseDetail(Activity activity, String orderId, String revokeClass) {
        Intent intent = new Intent();
        intent.setClass(activity, SalePurchaseDetailActivity3.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId9() {
        return R.layout.activity_salepurchase_detail;
    }

    @Override
    protected String getPageRouteName() {
        return name;
    }


    /**
     * ================================
     * 其他功能函数
     * ================================
     */
    private void checkRepeatedOrderNumber() {
        // The toast is shown at most once per flag: the flag is cleared right after, so later
        // calls stay silent until the order is marked repeated again.
        if(dataModel != null && dataModel.orderDetailVo != null && dataModel.orderDetailVo.isOrderNumberIsRepeated()){
            String message = "";
            // When customer numbering is on, the message shows only the trashed number. Otherwise
            // it shows both the trashed number and the current order number.
            if(dataModel.orderProductFlags.isCustNoFlag()){
                message = activity.getString(R.string.recycle_order_number_repeat_customize,
                        dataModel.orderDetailVo.getTrashedOrderNumber());
            } else {
                message = activity.getString(R.string.recycle_order_number_repeat,
                        dataModel.orderDetailVo.getTrashedOrderNumber(),
                        dataModel.orderDetailVo.getOrderNumber());
            }
            ToastUtils.showShortToast(activity, message);
            dataModel.orderDetailVo.setOrderNumberIsRepeated(false);
        }

    }
    /**
     * 读取物流配单的参数
     */
    private void readLogisticIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getIntent() is re-read instead of using the local variable, which holds the same
            // intent.
            logisticIds = getIntent().getLongArrayExtra("logisticIds");
            logisticList = (List<LogisticOrderListVO>) getIntent().getSerializableExtra("logistics");
            addressList = (List<AddressVO>) getIntent().getSerializableExtra("selectedAddressVOS");
            // A non-empty logistics order list marks the logistics as changed, switches the
            // delivery way to "ydcfoLogistic" and stores the list as all logistic orders.
            if (logisticList != null && logisticList.size() != 0) {
                dataModel.setLogisticChange(true);
                dataModel.delyWay = "ydcfoLogistic";
                dataModel.logisticOrderListAll = logisticList;
            }
            // A non-empty id array also marks the change and is copied into a List<Long> on
            // orderDetailVo, so orderDetailVo must already be loaded when ids are passed.
            if (logisticIds != null && logisticIds.length != 0) {
                dataModel.setLogisticChange(true);
                List<Long> ydcfoList = new ArrayList<>();
                ydcfoList.addAll(CollectionUtils.toLongList(logisticIds));
                dataModel.orderDetailVo.setLogisticOrderIds(ydcfoList);
            }
            // Preset addresses are handed to the top binding whenever there is an intent, even
            // when the extra is absent and addressList is null.
            topDataBinding.setPresetAddresses(addressList);
        }
    }


    /**
     * ================================
     * 数据源
     * ================================
     */
    @Override
    protected void initBillData() {
        super.initBillData();
        // New, OCR and cloud orders are always given create permission. For other orders the value
        // set by super.initBillData is kept.
        if (dataModel.isNewOrder || dataModel.isOCRFlag || dataModel.isCloudFlag) {
            dataModel.isHasCreatePermission = true;
        }
    }

    /**
     * ================================
     * UI相关
     * ================================
     */

    @Override
    protected void initDataBindings() {
        // Created after the base bindings, so dataModel is already set up when they take it.
        super.initDataBindings();
        // Both extra bindings take this activity as listener, so their results come back through
        // onLogResponse and onApprovalResponse.
        logBinding = SaleDetailLogDataBinding.newInstance(this, this, dataModel);
        approvalBinding = SaleApprovalDataBinding.newInstance(this, this, dataModel);
    }

    @Override
    public ProDetailView createProductBinding() {
        ProDetailView productDataBinding = ProDetailProductsNormalDataBinding.newInstance(this, this,
                dataModel);
        return productDataBinding;
    }

    @Override
    public BillLoadView createOperateBinding() {
        SalesPurchaseDetailBottomOperateVBinding operateBinding = SalesPurchaseDetailBottomOperateVBinding.create(this, this, dataModel);
        return operateBinding;
    }

    @Override
    public BillAdapterApi createAdapter() {
        // Every listener slot of the adapter points at this activity, including approval,
        // logistics and log sections.
        BillAdapterApi adapter = BillDetailAdapter5.newInstance(this, dataModel)
                .setAmtListener(this)
                .setTopListener(this)
                .setBillToBillListener(this)
                .setProductTotalListener(this)
                .setProductListener(this)
                .setLogListener(this)
                .setLogisticsListener(this)
                .setProcessListener(this)
                .setExtraListener(this)
                .setApprovalListener(this);
        return adapter;
    }


    /**
     * ================================
     * 回调监听
     * ================================
     */
    @Override
    public Object onTopAction(BillDetailTopVBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case refreshApproval:
                //审批部分
                approvalBinding.refreshPermissions();
                adapter.createApprovalBinding(recyclerView).initData();
                BillDetailTitleVBinding titleBinding = this.titleBinding;
                if (titleBinding != null) {
                    titleBinding.initData();
                }
                BillLoadView operateBinding = this.operationView;
                if (operateBinding != null) {
                    operateBinding.initData();
                }
                break;
            default:
                return super.onTopAction(action, values);
        }
        return null;
    }

    @Override
    public Object onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION action, Object... values) {
        // Each of the four approval buttons maps to one approval binding call. Every other bottom
        // action falls back to the base handling.
        if (action == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.approvalPass) {//审核通过
            approvalBinding.submitApproval();
        } else if (action == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.approvalRefuse) {//审核驳回
            approvalBinding.refuseApproval();
        } else if (action == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.approvalDisuse) { //审批撤销
            approvalBinding.requestApprovalCheck();
        } else if (action == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.approvalCancel) {
            approvalBinding.cancelApproval();
        } else {
            return super.onBottomAction(action, values);
        }
        return null;
    }

    @Override
    public Object onOrderLogRequest(ProDetailOrderLogVBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case CLOUD_DATA_SUCCESS:
                // A successful cloud data load redraws the whole list, not just the log section.
                adapter.notifyDataSetChanged();
                break;
        }
        return null;
    }

    @Override
    public Object onLogResponse(SaleDetailLogDataBinding.RESPONSE_ACTION action, Object... values) {
        switch (action) {
            case getLogistic_Success:
                // Once logistics are fetched the logistics section is rebuilt, and the operate
                // binding is told so it can update what depends on them.
                adapter.createLogisticsBinding(recyclerView).initData();
                operateDataBinding.onLogisticsLoaded();
                break;
        }
        return null;
    }

    @Override
    public Object onBottomOperateResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION action, Object... values) {
        if (action == ProDetailBottomOperateDatabinding.RESPONSE_ACTION.getLogisticOrderList) {
            // Here the query uses the ids stored in dataModel with true as the second argument.
            // onLogisticsAction passes a list from the view with false instead.
            logBinding.queryLogisticList(dataModel.logisticOrderIds, true);
        } else if (action == ProDetailBottomOperateDatabinding.RESPONSE_ACTION.initApprovalInfo) {//刷新审批区域
            // This re-initialises approval permissions, then the bottom bar, then reloads the
            // list, the same order used for Get_Owner_Settings.
            approvalBinding.initPermissions();

            BillLoadView operateBinding = this.operationView;
            if (operateBinding != null) {
                operateBinding.initData();
            }
            adapter.reload();
        } else if (action == ProDetailBottomOperateDatabinding.RESPONSE_ACTION.getApprovalOwnerSettings) {
            approvalBinding.loadOwnerSettings();
        } else {
            return super.onBottomOperateResponse(action, values);
        }
        return null;
    }

    @Override
    public Object onLogRequest(ProDetailOrderApprovalVBinding.REQUEST_ACTION action, Object... values) {
        // Only the change-process request is handled. Every other approval view request is ignored
        // and returns null.
        if (action == ProDetailOrderApprovalVBinding.REQUEST_ACTION.CHANGE_APPROVAL_PROCESS) {//换流程
            openApprovalProcess();
        }
        return null;
    }

    @Override
    public Object onApprovalResponse(SaleApprovalDataBinding.RESPONSE_ACTION action, Object... values) {
        switch (action) {
            case Get_Owner_Settings:
                approvalBinding.initPermissions();
                BillLoadView operateBinding = this.operationView;
                if (operateBinding != null) {
                    operateBinding.initData();
                }
                adapter.reload();
                break;
            case Set_Default_Flow:
            // Setting the default flow and changing the flow share one path that redraws the
            // approval flow, title and bottom bar without reloading the whole list.
            case Change_Flow:
                adapter.createApprovalBinding(recyclerView).refreshApprovalFlow();
                BillDetailTitleVBinding titleBinding = this.titleBinding;
                if (titleBinding != null) {
                    titleBinding.initData();
                }
                BillLoadView operateBinding2 = this.operationView;
                if (operateBinding2 != null) {
                    operateBinding2.initData();
                }
                break;
        }
        return null;
    }


    /**
     * ================================
     * Activity相关
     * ================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static cache switch is set before super.onCreate, so any approval requests made
        // during base setup already use it. Being static, it stays on for later users of
        // ApproveRequests too.
        ApproveRequests.cacheEnabled = true;
        super.onCreate(savedInstanceState);
        //读取参数数据
        readLogisticIntent();
        // Logistics extras are read and the repeated-number check runs only after the base setup,
        // because both read dataModel.
        checkRepeatedOrderNumber();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 10054 is handled here. A missing "selectedFlow"
        // extra or a null approval binding is ignored silently. Any other request code or result,
        // including a cancelled 10054, goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 10054) {
            if (data != null) {
                ApproveFlowVO newFlow = (ApproveFlowVO) data.getSerializableExtra("selectedFlow");
                if (newFlow != null) {
                    if (approvalBinding != null) {
                        approvalBinding.onFlowChanged(newFlow);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EventBus delivers this on the main thread, and priority 100 puts it ahead of lower-priority
     * subscribers in the same thread mode. It only sets a flag on dataModel and starts no reload
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onGlobalEvent(AfterReceiveDeliveryEvent event) {
        Log.i(name, "---------->>>>>  AfterReceiveDeliveryEvent " + name);
        dataModel.refreshAfterAutoWriteoff = true;
    }

    @Override
    protected void loadOrderData() {
        super.loadOrderData();
        // The default approval flow is applied after the base load. The null check covers a call
        // made before initDataBindings has created the approval binding.
        if (approvalBinding != null) {
            approvalBinding.setDefaultApprovalFlow();
        }
    }


    @Override
    public Object onLogisticsAction(ProDetailOrderLogisticsVBinding.REQUEST_ACTION action, Object... values) {
        switch (action) {
            case getLogisticList:
                //物流重新加载
                logBinding.queryLogisticList((List) values[0], false);
                break;
        }
        return null;
    }

}
