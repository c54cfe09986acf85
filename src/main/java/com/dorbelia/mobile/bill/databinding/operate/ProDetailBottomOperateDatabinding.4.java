package com.dorbelia.mobile.bill.databinding.operate;

import android.text.TextUtils;
import android.view.View;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.deal.controller.PaymentAmtController;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.math.BigDecimal;

/**
 * Handles the outcome of a failed order check and the steps after a save. Each action string maps
 * to one submitOrder call.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {
  protected BillPresenter billResponseHandler;
  protected BillDetailModel billModel;
  protected PostOrderBuilder operateHelper;

  @Override
  protected void onOrderCheckFailed(final String action, final boolean openPayList) {
    if ("updateOrder".equals(action) || "Order_Print".equals(action)) {
      // Update and print need branch update rights and then edit rights. Either refusal stops here
      // without submitting.
      if (!OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
        return;
      }

      if (!checkEditPermission(true)) {
        return;
      }
      // For cloudShop sales orders, a change from the local snapshot needs confirmation first. A
      // null or empty snapshot skips the prompt.
      if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()) && "sales".equals(billModel.orderType)) {
        // 商城订单, 判断内容有变化，弹出修改提示
        if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr) && !billModel.localOrderDetailStr.equals(this.getOrderDetailStr())) {
          // The dialog's click repeats the dispatch below, so keep both in step.
          MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if ("Order_Print".equals(action)) {
                submitOrder(OrderAction.Order_Print);
              } else {
                if (openPayList) {
                  submitOrder(ProDetailBottomOperateDatabinding.OrderAction.Order_Open_PayList);
                } else {
                  submitOrder(ProDetailBottomOperateDatabinding.OrderAction.Order_Update);
                }
              }
            }
          }, getStringSafe(R.string.cloud_shop_order_update_tip)).show();
          // Without this return the order would be submitted before the user confirms.
          return;
        }
      }
      if ("Order_Print".equals(action)) {
        submitOrder(OrderAction.Order_Print);
      } else {
        if (openPayList) {
          submitOrder(OrderAction.Order_Open_PayList);
        } else {
          submitOrder(OrderAction.Order_Update);
        }
      }
    } else if ("Order_Wait".equals(action)) {
      submitOrder(OrderAction.Order_Wait);
    } else if ("Order_Wait_Print".equals(action)) {
      submitOrder(OrderAction.Order_Wait_Print);
    }
  }

  protected void handleOrderSaved(final BillDataModel dataModel, final BigDecimal outOverpaidAmtAbs, final String action) {
    boolean isWaitOrder = false;
    if (!TextUtils.isEmpty(dataModel.orderDetailVo.getOrderStatus()) && "wait".equals(dataModel.orderDetailVo.getOrderStatus())) {
      isWaitOrder = true;
    }
    // The payment check runs only on phones. It needs either a positive overpaid amount with a
    // non-zero outOverpaidAmtAbs, or a wait order.
    if (!DeviceInfoUtils.isPad() && (
        (dataModel.orderDetailVo != null && !BigDecimalUtils.isNullOrZero(outOverpaidAmtAbs)
            && BigDecimalUtils.isGreaterThan(dataModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO)) || isWaitOrder)) {
      boolean b = false;
      // compareTo == 1 means the overpaid amount is above zero.
      if (isWaitOrder && dataModel.orderDetailVo.getOverpaidAmt().compareTo(BigDecimal.ZERO) == 1) {
        b = true;
      }
      // The payment-amount flow runs only for an overcharge paid status or a wait order with
      // overpayment. Everything else gets the plain toast.
      if ("overchargePurchasePaid".equals(dataModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(dataModel.orderDetailVo.getOrderPaidStatus()) || b) {
        String clientType = "";
        if (dataModel.isReceiveOrder) {
          clientType = "customer";
        } else {
          clientType = "vendor";
        }
        PaymentAmtController controller = new PaymentAmtController(activity, new PaymentAmtController.Callback() {
          @Override
          public void onAmtChecked(boolean isSuccess, boolean isSalesOrder) {
            // The toast and pay-list follow-up happen only when the check reports no success. On
            // success the model is flagged for a refresh after write-off instead.
            if (!isSuccess) {
              // 未处理过核销
              if (action.equals("TASK_CREATE_ORDER")) {
                showToast(getStringSafe(R.string.create_order_ok));
              } else {
                showToast(getStringSafe(R.string.save_order_ok));
              }
              // 保存打开收付款列表标记
              if (billModel.isSaveToPayList) {
                // Clearing the flag after notifying makes the pay-list open fire once per save.
                billResponseHandler.M0(RESPONSE_ACTION.openPayListFinished);
                billModel.isSaveToPayList = false;
              }
            } else {
              dataModel.refreshAfterAutoWriteoff = true;
            }
          }
        }, title);

        controller.setBaseParams(String.valueOf(dataModel.orderDetailVo.getClientId())
                , getBillType(dataModel)
                , clientType
                , ""
                , dataModel.orderDetailVo.getBranchId());
        // New orders send the full overpaid amount. Updates send only the change against the
        // original paid amount, with null counted as zero. For example, 150 overpaid minus 100
        // original sends 50.
        if (action.equals("TASK_CREATE_ORDER")) {
          // 新建订单按开单金额计算
          controller.requestTotalAmtInfos(dataModel.orderDetailVo.getOverpaidAmt()
                  , !(action.equals("TASK_CREATE_ORDER"))
                  , BillUtils.getAmtRequestParam(dataModel));
        } else {
          controller.requestTotalAmtInfos(dataModel.orderDetailVo.getOverpaidAmt().
                  subtract(BigDecimalUtils.nullToZero(dataModel.originalOutPaidAmt))
                  , !(action.equals("TASK_CREATE_ORDER"))
                  , BillUtils.getAmtRequestParam(dataModel));
        }
      } else {
        if (action.equals("TASK_CREATE_ORDER")) {
          showToast(getStringSafe(R.string.create_order_ok));
        } else {
          showToast(getStringSafe(R.string.save_order_ok));
        }
        // 保存打开收付款列表标记
        if (billModel.isSaveToPayList) {
          billResponseHandler.M0(RESPONSE_ACTION.openPayListFinished);
          billModel.isSaveToPayList = false;
        }
      }
    } else {
      // Same toast and pay-list handling as the two branches above.
      if (action.equals("TASK_CREATE_ORDER")) {
        showToast(getStringSafe(R.string.create_order_ok));
      } else {
        showToast(getStringSafe(R.string.save_order_ok));
      }
      // 保存打开收付款列表标记
      if (billModel.isSaveToPayList) {
        billResponseHandler.M0(RESPONSE_ACTION.openPayListFinished);
        billModel.isSaveToPayList = false;
      }
    }
  }

  public enum OrderAction {
    Order_Create // 新建订单
    , Order_Update // 上载修改
    , Order_Wait // 待处理订单
    , Order_Wait_Print_NEW // 待处理订单打印
    , Order_Wait_Print // 待处理订单打印第二片
    , Order_OneKeyReceive // 一键收款
    , Order_ContinueProcess // 继续处理待处理订单外的按钮
    , Order_Print // 打印
    , Order_SAVE_CREATE // 暂存-创建订单
    , Order_SAVE // 暂存-修改订单, 暂存提交
    , Order_Open_PayList // 暂存-保存并登记
    , Just_record_str // 只记录不需要请求(UM点位)
    , Purchase_Apply_Create
    , Purchase_Apply_Update_Branch
    , Purchase_Apply_Update_BranchPart
    , Purchase_Apply_Update_MainBranch
    , Order_SAVE_PAY
    , Order_SAVE_WAIT_PAY
    , Order_Create_Apply
    , Order_Create_Pass
    , Order_Update_Apply
    , Order_Update_Pass
    , Order_Create_Share
  }

}
