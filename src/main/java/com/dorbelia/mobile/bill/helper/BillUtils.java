/*
 * Works out, from a bill's model or order and its product flags, whether approval applies, whether
 * the bill can be edited in full, in part or not at all, who may act on it, and whether payment
 * checks and write-off apply. The approval checks build on one another: isApprovalPass is the
 * basis of partial editing and of copying details, and checkEditLimit joins the read-only and
 * partial cases. Several short-named methods only forward to a named method and return its result.
 * Permissions go through OrderPermissionHelper, and the approver check reads the current user
 * token from PrintDataManager. The static lastSubmitTime is the one piece of state, and every
 * caller of isSubmitting shares it.
 */
package com.dorbelia.mobile.bill.helper;

import android.app.Activity;
import android.content.Context;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveNodeVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveUserVO;
import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;

import java.util.List;

/**
 * 单据详情的审核、编辑与收付款判断
 */
public class BillUtils {

    /** Taps on a submit button within this time count as one submission. */
    private static final long SUBMIT_INTERVAL = 1000;
    /**
     * Starts at 0, so the first isSubmitting call always passes the interval test. It is written
     * only when a submit is let through.
     */
    private static long lastSubmitTime;

    // ---- 审核 ----

    /** 该单据类型是否配置并启用了审核 */
    public static boolean isApprovalOrderType(String orderType, List<ApproveOrderTypeVO> approveOrderTypeVOList) {
        // A null type or list gives false, and so does an empty list because the loop never runs.
        if (orderType == null || approveOrderTypeVOList == null) {
            return false;
        }
        for (ApproveOrderTypeVO vo : approveOrderTypeVOList) {
            // equals is called on the non-null orderType, so an entry with a null type simply does
            // not match. Any enabled entry for the type is enough, even if a disabled duplicate
            // comes first.
            if (orderType.equals(vo.getOrderType()) && vo.getAvailable()) {
                return true;
            }
        }
        return false;
    }

    /** 单据需要走审核：审核开关打开且该单据类型启用了审核 */
    public static boolean needApprovalCheck(BillDataModel model) {
        OrderProductFlags flags = model.orderProductFlags;
        // Needs three things: flags present, the global approval switch on, and an enabled entry
        // for this bill's type.
        return flags != null && flags.isApprovalFlag() && isApprovalOrderType(model.orderType, flags.getApproveOrderTypeVOList());
    }

    /**
     * Forwards to needApprovalCheck and returns the same value.
     */
    public static boolean isApprovalNeedCheck(BillDataModel model) {
        return needApprovalCheck(model);
    }

    /** 开启审核的单据已审核通过 */
    public static boolean isApprovalPass(String orderType, OrderProductFlags flags, OrderVO order) {
        // Approval must be open for this order and its state must be exactly "approval". The last
        // argument to isOpenApproval is always false here, unlike in isRejectAllowed.
        return order != null && flags != null
                && flags.isOpenApproval(orderType, order.getState(), order.isNewOrder(), false)
                && "approval".equals(order.getState());
    }

    /** 审核中、已审核或已作废的审核单据，及只读单据，不能修改 */
    public static boolean isReadOnlyBill(String orderType, OrderProductFlags flags, OrderVO order) {
        // With no order the bill counts as not read-only.
        if (order == null) {
            return false;
        }
        // The order's own read-only flag wins before any approval state is looked at.
        if (order.isReadonlyFlag()) {
            return true;
        }
        String state = order.getState();
        // Example: with approval open, state "underReview" gives true; the same state with
        // approval not open gives false, and a state not in the list gives false.
        return flags != null && flags.isOpenApproval(orderType, state, order.isNewOrder(), false)
                && ("underReview".equals(state) || "approval".equals(state) || "disuse".equals(state));
    }

    /** 审核通过的单据只能修改发货相关内容 */
    public static boolean isPartialEditable(String orderType, OrderProductFlags flags, OrderVO order) {
        // Same condition as isApprovalPass, so a change there also changes what can be partly
        // edited.
        return isApprovalPass(orderType, flags, order);
    }

    /** 编辑审核通过的单据时记下原数量 */
    public static boolean needsDetailCopy(String orderType, OrderProductFlags flags, OrderVO order) {
        // Also the same condition as isApprovalPass.
        return isApprovalPass(orderType, flags, order);
    }

    /** 余量不能修改 */
    public static boolean checkEditLimit(String orderType, OrderProductFlags flags, OrderVO order) {
        // True if either check holds. An approved order with approval open meets both, because
        // "approval" is also one of the read-only states.
        return isReadOnlyBill(orderType, flags, order) || isPartialEditable(orderType, flags, order);
    }

    /** 开启审核的销售单，审核通过后才能拒收 */
    public static boolean isRejectAllowed(BillDataModel model) {
        OrderVO order = model.orderDetailVo;
        // Rejecting is allowed when the flags or the order are missing, or when approval is not
        // open for this bill; otherwise only an approved order may be rejected. Unlike the checks
        // above, the model's isNewOrder and its cloud or OCR flag are passed to isOpenApproval.
        return model.orderProductFlags == null || order == null
                || !model.orderProductFlags.isOpenApproval(model.orderType, order.getState(), model.isNewOrder, model.isCloudFlag || model.isOCRFlag)
                || "approval".equals(order.getState());
    }

    /** 待接单的云报单，接单前不走审核 */
    public static boolean isCloudEditable(BillDataModel model) {
        // With no order this gives false; otherwise it compares the cloud status string.
        return model.orderDetailVo != null && "waitReceive".equals(model.orderDetailVo.getCloudStatus());
    }

    /**
     * Forwards to isCloudEditable and returns the same value.
     */
    public static boolean g(BillDataModel model) {
        return isCloudEditable(model);
    }

    /** 默认审批流：可用的通用流程 */
    public static ApproveFlowVO d(List<ApproveFlowVO> approveFlowVOList) {
        // A null list gives null. Otherwise it returns the first flow that is both available and
        // common, or null if there is none.
        if (approveFlowVOList == null) {
            return null;
        }
        for (ApproveFlowVO flow : approveFlowVOList) {
            if (flow.getAvailable() && flow.getCommonFlag()) {
                return flow;
            }
        }
        return null;
    }

    /** 按id找审批流 */
    public static ApproveFlowVO b(long flowId, List<ApproveFlowVO> approveFlowVOList) {
        if (approveFlowVOList == null) {
            return null;
        }
        for (ApproveFlowVO flow : approveFlowVOList) {
            // Flows with a null id are skipped. The Long id is unboxed, so the ids are compared by
            // value, not by reference.
            if (flow.getId() != null && flow.getId() == flowId) {
                return flow;
            }
        }
        return null;
    }

    /** 打印的审核状态 */
    public static String getApproveInfo(Context context, OrderVO order) {
        // A missing order or state gives "". Otherwise the dictionary key is "approveState." plus
        // the state; for example, state "approval" looks up "approveState.approval". A missing
        // entry also becomes "", so printing never gets null.
        if (order == null || order.getState() == null) {
            return "";
        }
        String value = AppDictCache.getDictValue(context, "approveState." + order.getState());
        return value == null ? "" : value;
    }

    // ---- 权限 ----

    public static boolean isActivityInvalid(Activity activity) {
        // A null, finishing or destroyed activity counts as invalid.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Forwards to isActivityInvalid and returns the same value.
     */
    public static boolean a(Activity activity) {
        return isActivityInvalid(activity);
    }

    /** 是否有修改该单据的权限（无权限时提示） */
    public static boolean canEditOrder(Activity activity, OrderVO order, String orderType) {
        // A null order gives false before any permission call, so the user sees no prompt.
        if (order == null) {
            return false;
        }
        // The branch id is null when the order has no branch VO. The fourth argument is true here
        // and false in n.
        return OrderPermissionHelper.canUpdateOrderWithStatus(activity, order.getCreateBy(), orderType, true,
                order.simpleBranchVO == null ? null : order.simpleBranchVO.getBranchId(),
                OrderPermissionHelper.isWaitingSalesOrder(order, orderType));
    }

    /**
     * Forwards to canEditOrder and returns the same value.
     */
    public static boolean h(Activity activity, OrderVO order, String orderType) {
        return canEditOrder(activity, order, orderType);
    }

    /** 提交审核前确认：有修改权限时弹确认框 */
    public static boolean needConfirm(Activity activity, OrderVO order, String orderType) {
        // An invalid activity stops the check before canEditOrder runs, so no prompt appears on a
        // closing screen.
        return !isActivityInvalid(activity) && canEditOrder(activity, order, orderType);
    }

    /** 是否有发起（修改）该销售单审核的权限，不提示 */
    public static boolean n(Activity activity, OrderVO order) {
        if (order == null) {
            return false;
        }
        // The same check as canEditOrder, but with the type fixed to "sales" and the fourth
        // argument false.
        return OrderPermissionHelper.canUpdateOrderWithStatus(activity, order.getCreateBy(), "sales", false,
                order.simpleBranchVO == null ? null : order.simpleBranchVO.getBranchId(),
                OrderPermissionHelper.isWaitingSalesOrder(order, "sales"));
    }

    /** 当前用户是否为该单据审批流的审批人 */
    public static boolean o(Activity activity, OrderVO order) {
        // A missing order, missing node log or missing node list each give false.
        if (order == null || order.getApproveNodeAndLog() == null || order.getApproveNodeAndLog().getApproveNodeVOS() == null) {
            return false;
        }
        UserTokenVO token = PrintDataManager.getInstance().getUserToken();
        // With no logged-in token, nobody counts as an approver.
        if (token == null) {
            return false;
        }
        long userId = token.getUserId();
        // Returns true at the first node that lists the user. Nodes with a null user list are
        // skipped.
        for (ApproveNodeVO node : order.getApproveNodeAndLog().getApproveNodeVOS()) {
            if (node.getApproveUserVOList() == null) {
                continue;
            }
            for (ApproveUserVO user : node.getApproveUserVOList()) {
                // Users with a null id are skipped, and the Long is unboxed for a value compare.
                if (user.getUserId() != null && user.getUserId() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 提交中：一秒内的重复点击只提交一次 */
    public static boolean isSubmitting(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: a tap at 5000 ms is let through and 5000 is stored. A tap at 5600 gives 600 <
        // 1000, so true (still submitting). A tap at 6000 gives 1000, which is not less than 1000,
        // so it is let through. Rejected taps do not move lastSubmitTime, so the window counts
        // from the last tap let through. An invalid activity also returns true without storing
        // anything.
        if (isActivityInvalid(activity) || now - lastSubmitTime < SUBMIT_INTERVAL) {
            return true;
        }
        lastSubmitTime = now;
        return false;
    }

    // ---- 收付款 ----

    /**
     * Whether the bill's payments are checked against the client's advance balance and offered for
     * write-off: the flag that the payment screen takes from LocalOrderPermission.isApprovalNeedCheck().
     */
    public static boolean isPaymentEnabled(BillDataModel model) {
        // A null localOrderPermission gives false.
        return model.localOrderPermission != null && model.localOrderPermission.isApprovalNeedCheck();
    }

    /**
     * This method and the next three all return the same value as isPaymentEnabled.
     */
    public static boolean getAmtRequestParam(BillDataModel model) {
        return isPaymentEnabled(model);
    }

    public static boolean getPayInfo(BillDataModel model) {
        return isPaymentEnabled(model);
    }

    public static boolean getCheckArgument(BillDataModel model) {
        return isPaymentEnabled(model);
    }

    public static boolean isOverpaidAllowed(BillDataModel model) {
        return isPaymentEnabled(model);
    }

    /** 单据开启了核销 */
    public static boolean isWriteoffEnabled(BillDataModel model) {
        // With no order, write-off counts as off.
        return model.orderDetailVo != null && model.orderDetailVo.isWriteoffFlag();
    }

    /** 已保存的单据，其欠款已计入客户欠款 */
    public static boolean isUnpaidCounted(BillDataModel model) {
        // A new order gives false even if it has an unpaid amount, and so does a null amount. An
        // amount of zero is not null, so it gives true.
        return !model.isNewOrder && model.orderDetailVo != null && model.orderDetailVo.getUnpaidAmt() != null;
    }
}
