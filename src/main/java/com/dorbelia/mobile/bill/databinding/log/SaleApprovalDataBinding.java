/*
 * Drives the approval actions of a sales bill detail screen on top of a shared BillDetailModel. It
 * computes the create and approval permission flags and fills in a default or chosen approval flow
 * as a node list whose first entry is a header node holding only the flow id and name. It also
 * sends pass, refuse, cancel, disuse-check, disuse and branch-settings requests through
 * ApproveRequests. Replies come back through onFinished, which reads each tag's cached HttpResult
 * and routes it to the matching handler. Flow setup and loaded settings are reported to the
 * ApprovalResponseListener as RESPONSE_ACTION values, and finished approval actions reopen the
 * sales detail screen and close this one.
 */
package com.dorbelia.mobile.bill.databinding.log;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.sales.ApproveNodeAndLogVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.base.BaseDataBinding;
import com.dorbelia.mobile.bill.handler.response.ApprovalResponseListener;
import com.dorbelia.mobile.bill.helper.ApproveRequests;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.module.business.approval.vo.ApproveResultVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveNodeVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.widget.dialog.AppInputRejectDialog;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售单审批
 *
 */
public class SaleApprovalDataBinding extends BaseDataBinding implements ApproveRequests.ApproveCallback {


    /**
     * The same BillDetailModel object the caller passed in; this class writes flow ids, node
     * lists, permission flags and isChangeApprove back into it, so whoever else holds the object
     * sees those changes.
     */
    private BillDetailModel model;
    /**
     * Checked for null before use in setDefaultApprovalFlow and onFlowChanged only.
     */
    private ApprovalResponseListener listener;

    /**
     * Private, so instances come only from newInstance.
     */
    private SaleApprovalDataBinding(BaseActivity activity, ApprovalResponseListener listener, BillDetailModel model) {
        super(activity);
        this.listener = listener;
        this.model = model;
    }

    /**
     * 创建新实例。
     */
    public static SaleApprovalDataBinding newInstance(BaseActivity activity, ApprovalResponseListener listener, BillDetailModel model) {
        return new SaleApprovalDataBinding(activity, listener, model);
    }

    /**
     * 审批回调。
     */
    public void onApprovalResult(String tag, HttpResult result) {
        // A null result ends here with no toast and no return to the detail screen.
        if (result == null)
            return;

        // The server message from ApproveResultVO, or an empty string, which selects the localized
        // fallback text below.
        String msg = extractMessage(result);

        // Only the pass and refuse tags show a toast; any other tag goes straight to
        // returnToDetail.
        switch (tag) {
            case "TAG_APPROVAL_PASS":
                if (!TextUtils.isEmpty(msg))
                    showToast(msg);
                else
                    showToast(getStringSafe(R.string.approval_passed_success));
                break;
            case "TAG_APPROVAL_REFUSE":
                if (!TextUtils.isEmpty(msg))
                    showToast(msg);
                else
                    showToast(getStringSafe(R.string.approval_refusal_success));
                break;
        }

        // Runs after either toast, so every non-null pass or refuse result leads to
        // returnToDetail, which applies its own conditions.
        returnToDetail();
    }

    /**
     * 返回单据详情。
     */
    public void returnToDetail() {
        // Only sales bills that already have a positive id are reopened; for a new bill with id 0,
        // or for another order type, nothing happens and the current screen stays open.
        if ("sales".equals(model.orderType) && model.orderDetailVo.getId() > 0) {
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            // The id is passed as a string extra, for example id 1024 becomes "1024".
            intent.putExtra("orderId", String.valueOf(model.orderDetailVo.getId()));
            // The origin marker is added only when the bill was opened from approval management.
            if (model.isFromApprovalManage) {
                intent.putExtra("from", "waitReviewPageList");
            }

            activity.startActivity(intent);
            // Finishing after starting replaces this screen with a fresh detail screen instead of
            // leaving both on the back stack.
            activity.finish();
        }
    }

    /**
     * 初始化权限。
     */
    public void initPermissions() {
        // The permission flags are stored on the model rather than returned, so later code reads
        // them from there.
        model.isHasCreatePermission = BillUtils.n(activity, model.orderDetailVo);
        model.isHasApprovalPermission = BillUtils.o(activity, model.orderDetailVo);

        // OCR and cloud bills get a default flow here; setDefaultApprovalFlow also applies its own
        // gate checks.
        if (model.isOCRFlag || model.isCloudFlag) {
            setDefaultApprovalFlow();
        }

        // For draft or not-applied bills that already carry nodes, the first node is given the
        // bill's flow id, and it takes its flow name from the second node when there is one; with
        // a single node the name is left unchanged.
        if (("draft".equals(model.orderDetailVo.getState()) || "notApplied".equals(model.orderDetailVo.getState()))
                && model.orderDetailVo.getApproveNodeAndLog() != null
                && CollectionUtils.isNotEmpty(model.orderDetailVo.getApproveNodeAndLog().getApproveNodeVOS())) {
            // 首个节点补上审批流ID和名称
            ApproveNodeVO submittedFlowNode = model.orderDetailVo.getApproveNodeAndLog().getApproveNodeVOS().get(0);
            submittedFlowNode.setFlowId(model.orderDetailVo.getFlowId());
            if (model.orderDetailVo.getApproveNodeAndLog().getApproveNodeVOS().size() > 1) {
                ApproveNodeVO approveNodeVO = model.orderDetailVo.getApproveNodeAndLog().getApproveNodeVOS().get(1);
                submittedFlowNode.setFlowName(approveNodeVO.getFlowName());
            }
        }
    } // end of initPermissions

    /**
     * 设置默认审批流。
     */
    public void setDefaultApprovalFlow() {
        // Proceeds only for new, OCR or cloud bills; any other existing bill keeps its flow
        // untouched.
        if (!model.isNewOrder && !model.isOCRFlag && !model.isCloudFlag) {
            return;
        }

        // For cloud bills, when BillUtils.g(model) is true the flow id is cleared and nothing else
        // is set, so permissions are not recomputed and the listener is not told.
        if (model.isCloudFlag) {
            if (BillUtils.g(model)) {
                model.orderDetailVo.setFlowId(null);
                return;
            }
        }

        // Without a detail object there is nothing to attach a flow to.
        if (model.orderDetailVo == null) {
            return;
        }

        // 判断是否开启审批流
        boolean isOpenApproval = model.orderProductFlags.isOpenApproval(model.orderType, model.orderDetailVo.getState(), model.isNewOrder, model.isCloudFlag || model.isOCRFlag);
        // When approval is not open nothing changes, permissions are not recomputed and the
        // listener is not notified.
        if (isOpenApproval) {
            // A null or empty list of candidate flows leaves nothing to choose from, so the method
            // returns without notifying.
            if (!CollectionUtils.isNotEmpty(model.orderProductFlags.getApproveFlowVOList())) {
                return;
            }
            ApproveFlowVO defaultApproveFlow = null;
            // Flow id 0 means no flow is chosen yet, so BillUtils.d picks from the whole list. A
            // positive id with no existing nodes is looked up with BillUtils.b, falling back to
            // BillUtils.d. A positive id that already has nodes, or a negative id, leaves
            // defaultApproveFlow null and keeps the existing nodes.
            if (model.orderDetailVo.getFlowId() == 0) {
                defaultApproveFlow = BillUtils.d(model.orderProductFlags.getApproveFlowVOList());
            } else if (model.orderDetailVo.getFlowId() > 0
                    && (model.orderDetailVo.getApproveNodeAndLog() == null || (model.orderDetailVo.getApproveNodeAndLog() != null && !CollectionUtils.isNotEmpty(model.orderDetailVo.getApproveNodeAndLog().getApproveNodeVOS())))) {
                defaultApproveFlow = BillUtils.b(model.orderDetailVo.getFlowId(), model.orderProductFlags.getApproveFlowVOList());
                if (defaultApproveFlow == null) {
                    // 找不到原审批流时取默认审批流
                    defaultApproveFlow = BillUtils.d(model.orderProductFlags.getApproveFlowVOList());
                }
            }


            // When no flow was chosen the node list is left alone, but permissions are still
            // recomputed and the listener is still told.
            if (defaultApproveFlow != null) {
                model.orderDetailVo.setFlowId(defaultApproveFlow.getId());

                // 为各节点设置审批流ID和名称
                if (CollectionUtils.isNotEmpty(defaultApproveFlow.getNodeList())) {
                    // Stamps the flow id and name onto each node of the chosen flow; those same
                    // node objects are then placed into the bill's list.
                    for (ApproveNodeVO nodeVO : defaultApproveFlow.getNodeList()) {
                        nodeVO.setFlowId(defaultApproveFlow.getId());
                        nodeVO.setFlowName(defaultApproveFlow.getFlowName());
                    }
                }
                if (model.orderDetailVo.getApproveNodeAndLog() == null) {
                    ApproveNodeAndLogVO nodeAndLogVO = new ApproveNodeAndLogVO();
                    model.orderDetailVo.setApproveNodeAndLog(nodeAndLogVO);
                }
                // The bill's node list is rebuilt as one header node from createFlowNode followed
                // by the flow's nodes, so a flow with three nodes yields four entries.
                List<ApproveNodeVO> approveNodeVOS = new ArrayList<>();
                approveNodeVOS.add(createFlowNode(defaultApproveFlow));
                approveNodeVOS.addAll(defaultApproveFlow.getNodeList());
                model.orderDetailVo.getApproveNodeAndLog().setApproveNodeVOS(approveNodeVOS);

            }
            // 设置完流程再重新设置审批权限
            model.isHasApprovalPermission = BillUtils.o(activity, model.orderDetailVo);
            // 通知监听者
            if (listener != null) {
                // Sent whenever approval is open and candidate flows exist, whether or not a flow
                // was applied.
                listener.onApprovalResponse(RESPONSE_ACTION.Set_Default_Flow);
            }
        }
    } // end of setDefaultApprovalFlow

    /**
     * 创建单据审批流节点。
     */
    public ApproveNodeVO createFlowNode(ApproveFlowVO approveFlowVO) {
        // Builds a node carrying only the flow id and name, used as the first entry of a bill's
        // node list; every other field keeps its default.
        ApproveNodeVO approveNodeVO = new ApproveNodeVO();
        approveNodeVO.setFlowId(approveFlowVO.getId());
        approveNodeVO.setFlowName(approveFlowVO.getFlowName());
        return approveNodeVO;
    }

    /**
     * Fetches branch settings only for OCR or cloud bills with the approval flag set and a
     * positive branch id; the reply reaches onFinished, whose TAG_GET_OWNER_SETTINGS case hands it
     * to onOwnerSettingsResult.
     */
    public void loadOwnerSettings() {
        if ((model.isOCRFlag || model.isCloudFlag) && model.orderProductFlags.isApprovalFlag()) {
            if (model.orderDetailVo != null && model.orderDetailVo.simpleBranchVO != null && model.orderDetailVo.simpleBranchVO.getBranchId() > 0)
                ApproveRequests.execute(activity, this, ApproveRequests.getOwnerSettings(model.orderDetailVo.simpleBranchVO.getBranchId()));
        }
    } // end of loadOwnerSettings

    /**
     * Replaces the model's flow list and order-type list with the branch's lists, then sends
     * Get_Owner_Settings; a null result or null data leaves both lists as they were and sends
     * nothing.
     */
    public void onOwnerSettingsResult(HttpResult result) {
        if (result != null) {
            BranchSettingInfoVO branchSettingInfoVO = (BranchSettingInfoVO) result.getData();
            if (branchSettingInfoVO != null) {
                model.orderProductFlags.setApproveFlowVOList(branchSettingInfoVO.getApproveFlowVOList());
                model.orderProductFlags.setApproveOrderTypeVOList(branchSettingInfoVO.getApproveOrderTypeVOList());
                listener.onApprovalResponse(RESPONSE_ACTION.Get_Owner_Settings);
            }
        }
    }

    /**
     * 发起作废审批检查。
     */
    public void requestApprovalCheck() {
        // The disuse check is sent only when BillUtils.h passes for this bill; onFinished routes
        // its reply to showDisuseDialog.
        if (BillUtils.h(activity, model.orderDetailVo, model.orderType)) {
            ApproveRequests.executeWithCallback(activity, this, false, ApproveRequests.checkApproveDisuse(model.orderType, model.orderDetailVo.getId()));
        }
    }

    /**
     * 显示作废弹窗。
     */
    public void showDisuseDialog(HttpResult result) {
        // The dialog text is the server's text from the check result when it is non-empty,
        // otherwise the localized confirmation string.
        String msg = "";

        if (result != null) {
            String msgResult = (String) result.getData();
            if (!TextUtils.isEmpty(msgResult)) msg = msgResult;
        }

        if (TextUtils.isEmpty(msg)) {
            msg = getStringSafe(R.string.confirm_invalid_current_sales);
        }

        // Confirming a reason sends a disuse request for the bill's single example id with the
        // reason as its remark; onFinished routes the reply to onDisuseResult.
        DialogFactory.showInputInvalidDialog(activity, new AppInputRejectDialog.OnReasonConfirmListener() {
            @Override
            public void onReasonConfirmed(View view, DialogManager.ManagedDialog dialog, String reason) {
                ApproveVO approveVO = new ApproveVO();
                List<Long> longList = new ArrayList<>();
                longList.add((model.orderDetailVo.getExampleId()));
                approveVO.setExampleIdList(longList);
                approveVO.setRemark(reason);
                ApproveRequests.execute(activity, SaleApprovalDataBinding.this, ApproveRequests.disuseApprove(approveVO));
            }
        }, msg).show();

    } // end of showDisuseDialog


    /**
     * 作废结果回调。
     */
    public void onDisuseResult(HttpResult result) {
        // Returns to detail whatever the result holds, including a null result.
        returnToDetail();
    }

    /**
     * Returns to detail only when the server answers true; a null result returns early and false
     * keeps the current screen.
     */
    public void onCancelResult(HttpResult result) {
        if (result == null)
            return;

        Boolean data = (Boolean) result.getData();
        if (data)
            returnToDetail();
    }

    /**
     * 申请【通过】审批操作。
     */
    public void submitApproval() {

        // Creator and owner ids are joined with a comma, for example "12,34".
        OrderPermissionHelper.canViewOrder(activity, model.orderDetailVo.getCreateBy() + "," + model.orderDetailVo.getOwnBy(), model.orderType, true, model.orderDetailVo.simpleBranchVO.getBranchId());

        // When BillUtils.a(activity) is true the action stops before any request is sent.
        if (BillUtils.a(activity)) {
            return;
        }

        // Requires BillUtils.h to pass and a positive example id; the pass request carries that id
        // as a one-element list, and onFinished hands its reply to onApprovalResult.
        if (BillUtils.h(activity, model.orderDetailVo, model.orderType)) {
            if (model.orderDetailVo != null && model.orderDetailVo.getExampleId() > 0) {
                ApproveVO approveVO = new ApproveVO();
                List<Long> longList = new ArrayList<>();
                longList.add((model.orderDetailVo.getExampleId()));
                approveVO.setExampleIdList(longList);
                ApproveRequests.execute(activity, this, ApproveRequests.passApprove(approveVO));
            }
        }
    } // end of submitApproval

    /**
     * 申请【拒绝】审批操作。
     */
    public void refuseApproval() {

        // Unlike submitApproval, only the creator id is passed here.
        OrderPermissionHelper.canViewOrder(activity, model.orderDetailVo.getCreateBy(), model.orderType, true, model.orderDetailVo.simpleBranchVO.getBranchId());

        if (BillUtils.a(activity)) {
            return;
        }

        if (BillUtils.h(activity, model.orderDetailVo, model.orderType)) {
            if (model.orderDetailVo != null && model.orderDetailVo.getExampleId() > 0) {
                // The refuse request is sent only after the user confirms a reason in the dialog;
                // the reason becomes the remark.
                DialogFactory.showInputRejectDialog(activity, new AppInputRejectDialog.OnReasonConfirmListener() {
                    @Override
                    public void onReasonConfirmed(View view, DialogManager.ManagedDialog dialog, String reason) {
                        ApproveVO approveVO = new ApproveVO();
                        List<Long> longList = new ArrayList<>();
                        longList.add((model.orderDetailVo.getExampleId()));
                        approveVO.setExampleIdList(longList);
                        approveVO.setRemark(reason);
                        ApproveRequests.execute(activity, SaleApprovalDataBinding.this, ApproveRequests.refuseApprove(approveVO));
                    }
                }).show();
            }
        }
    } // end of refuseApproval

    /**
     * 申请【取消】审批操作。
     */
    public void cancelApproval() {
        if (BillUtils.a(activity)) {
            return;
        }

        if (BillUtils.h(activity, model.orderDetailVo, model.orderType)) {
            // Cancelling asks for confirmation first; the example id is checked only on confirm,
            // so a bill without one still shows the dialog but sends nothing.
            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.orderDetailVo.getExampleId() > 0) {
                        ApproveRequests.execute(activity, SaleApprovalDataBinding.this, ApproveRequests.cancelApprove(model.orderDetailVo.getExampleId()));
                    }
                }
            }, getStringSafe(R.string.tip_str_approval_cancel)).show();
        }
    }

    /**
     * Unlike initPermissions, a new bill is granted create permission outright and no flow
     * defaults are applied; approval permission is recomputed in both cases.
     */
    public void refreshPermissions() {
        if (model.isNewOrder) {
            model.isHasCreatePermission = true;
        } else {
            model.isHasCreatePermission = BillUtils.n(activity, model.orderDetailVo);
        }

        model.isHasApprovalPermission = BillUtils.o(activity, model.orderDetailVo);
    } // end of refreshPermissions

    @Override
    public void onStart2() {
        // Passes the request-start notice on to the activity.
        activity.onStart2();
    }

    @Override
    public void onFinished(String... tags) {
        // The activity is told to refresh before the tags are inspected, even when tags is null.
        activity.onListUpdated();

        if (tags == null) {
            return;
        }

        // Each known tag reads its own cached result and calls one handler; unknown tags are
        // ignored, and several tags are handled in the order given.
        for (String tag : tags) {
            switch (tag) {
                case "TAG_APPROVAL_DISUSE_CHECK": {
                    HttpResult result = ApproveRequests.getCachedResult(tag);
                    showDisuseDialog(result);
                }
                break;
                case "TAG_APPROVAL_DISUSE": {
                    HttpResult result = ApproveRequests.getCachedResult(tag);
                    onDisuseResult(result);
                }
                break;
                case "TAG_APPROVAL_PASS":
                case "TAG_APPROVAL_REFUSE": {
                    HttpResult result = ApproveRequests.getCachedResult(tag);
                    onApprovalResult(tag, result);
                }
                break;
                case "TAG_APPROVAL_CANCEL": {
                    HttpResult result = ApproveRequests.getCachedResult(tag);
                    onCancelResult(result);
                }
                break;
                case "TAG_GET_OWNER_SETTINGS": {
                    HttpResult result = ApproveRequests.getCachedResult(tag);
                    onOwnerSettingsResult(result);
                }
                break;
            }
        }
    } // end of onFinished

    /**
     * 从结果中提取消息。
     */
    public String extractMessage(HttpResult result) {
        // Falls back to an empty string for a null result, null data or an empty message.
        if (result != null) {
            ApproveResultVO data = (ApproveResultVO) result.getData();
            if (data != null && !TextUtils.isEmpty(data.getMessage()))
                return data.getMessage();
        }
        return "";
    } // end of extractMessage

    @Override
    protected String buildTitle() {
        // The title is the class name.
        return "SaleApprovalDataBinding";
    }

    /**
     * 变更审批流。
     */
    public void onFlowChanged(ApproveFlowVO approveFlowVO) {
        // The change is ignored when there is no detail object or the chosen flow has no nodes.
        if (model.orderDetailVo == null || !CollectionUtils.isNotEmpty(approveFlowVO.getNodeList())) {
            return;
        }

        model.orderDetailVo.setFlowId(approveFlowVO.getId());
        // Resetting the example id to 0 means pass, refuse and cancel, which all require a
        // positive id, send nothing until it is set again.
        model.orderDetailVo.setExampleId(0L);
        // 为各节点设置审批流ID和名称
        for (ApproveNodeVO nodeVO : approveFlowVO.getNodeList()) {
            nodeVO.setFlowId(approveFlowVO.getId());
            nodeVO.setFlowName(approveFlowVO.getFlowName());
        }
        if (model.orderDetailVo.getApproveNodeAndLog() == null) {
            ApproveNodeAndLogVO nodeAndLogVO = new ApproveNodeAndLogVO();
            model.orderDetailVo.setApproveNodeAndLog(nodeAndLogVO);
        }
        List<ApproveNodeVO> approveNodeVOS = new ArrayList<>();
        approveNodeVOS.add(createFlowNode(approveFlowVO));
        approveNodeVOS.addAll(approveFlowVO.getNodeList());
        model.orderDetailVo.getApproveNodeAndLog().setApproveNodeVOS(approveNodeVOS);
        // 设置完流程再重新设置审批权限
        model.isHasApprovalPermission = BillUtils.o(activity, model.orderDetailVo);
        // 通知监听者
        if (listener != null) {
            // isChangeApprove is set only when a listener exists; without one the new flow is
            // applied but not flagged.
            model.isChangeApprove = true;
            listener.onApprovalResponse(RESPONSE_ACTION.Change_Flow);
        }

    }

    /**
     * 审批操作响应类型。
     */
    public enum RESPONSE_ACTION {
        /**
         * Sent by setDefaultApprovalFlow.
         */
        Set_Default_Flow,
        /**
         * Sent by onFlowChanged.
         */
        Change_Flow,
        /**
         * Sent by onOwnerSettingsResult.
         */
        Get_Owner_Settings,

    }

}
