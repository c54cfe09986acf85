/*
 * Backs the screen for creating or editing one approval flow. The flow passed to setFlow fills the
 * form when the page view is created. Tapping the approver field opens a picker, and its result
 * replaces the flow's node list with a single level-1 node. save checks the three fields, then
 * sends an update if the flow has an id and a create if it does not. The shared flow object
 * carries the chosen approvers from the picker callback to save, and a successful response
 * finishes the activity with RESULT_OK and a "refresh" extra set to true.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.ChooseApproverActivity;
import com.dorbelia.mobile.module.user.setting.assist.approval.service.ApprovalFlowService;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveNodeVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveUserVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑流程
 */
public class ApprovalEditProcessController extends BaseController {
    @BindView(R.id.txv_documentType)
    AppCompatTextView txvDocumentType;
    @BindView(R.id.edt_processName)
    AppCompatEditText edtProcessName;
    @BindView(R.id.txv_approver)
    AppCompatTextView txvApprover;

    /**
     * Never null, because setFlow ignores null. This default empty flow stands for creating a new
     * one, and everywhere in this class a null id is what selects create over update.
     */
    private ApproveFlowVO flow = new ApproveFlowVO();
    /**
     * Read only by fillForm for a new flow. When true, the document type stays empty, so
     * validateInput will then refuse to save.
     */
    private boolean typeDisabled = false;

    /**
     * Checks the fields in display order and reports only the first empty one through the host.
     * The approver check looks at the displayed text, not at the node list.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(txvDocumentType.getText().toString())) {
            getHost().showMessage(Message.ofText(getContext2().getString(R.string.order_type_cannot_empty)));
            return false;
        }
        if (TextUtils.isEmpty(edtProcessName.getText().toString())) {
            getHost().showMessage(Message.ofText(getContext2().getString(R.string.process_name_cannot_empty)));
            return false;
        }
        if (TextUtils.isEmpty(txvApprover.getText().toString())) {
            getHost().showMessage(Message.ofText(getContext2().getString(R.string.please_select_choose_approver)));
            return false;
        }
        return true;
    }

    /**
     * Reads flow and typeDisabled, so setFlow and setTypeDisabled must be called before
     * onPageViewCreated to show up in the form.
     */
    private void fillForm() {
        if (flow.getId() != null) {
            // An existing flow always shows the sale order label, which matches the fixed bizType
            // that save sends.
            txvDocumentType.setText(getContext2().getString(R.string.sale_order));
            edtProcessName.setText(flow.getFlowName());

            StringBuilder builder = new StringBuilder();
            if (flow.getNodeList() != null && flow.getNodeList().size() != 0) {
                // Only the first node is shown, since the picker callback always builds exactly
                // one node.
                ApproveNodeVO node = flow.getNodeList().get(0);
                List<ApproveUserVO> users = node.getApproveUserVOList();
                if (users != null && users.size() != 0) {
                    for (ApproveUserVO user : users) {
                        builder.append(user.getName());
                        builder.append("、");
                    }
                }
            }

            if (builder.length() != 0) {
                // Drops the trailing separator: users A and B build "A、B、", which becomes "A、B".
                txvApprover.setText(builder.substring(0, builder.length() - 1));
            } else {
                txvApprover.setText(null);
            }
        } else {
            txvDocumentType.setText(typeDisabled ? "" : "销售单");
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("refresh", true);
        getActivity3().setResult(Activity.RESULT_OK, data);
        getActivity3().finish();
    }

    public ApproveFlowVO getFlow() {
        return flow;
    }

    public void save() {
        if (validateInput()) {
            // A fresh object is sent, so only the id, bizType, name and node list reach the
            // service, whatever else the loaded flow carried.
            ApproveFlowVO item = new ApproveFlowVO();

            if (flow.getId() != null) {
                item.setId(flow.getId());
            }

            item.setBizType("sales");//固定是销售单
            item.setFlowName(edtProcessName.getText().toString());
            // The node list comes from flow, which the approver picker replaces. When editing
            // without reopening the picker, the loaded nodes are sent back unchanged.
            item.setNodeList(flow.getNodeList());

            if (flow.getId() != null) {
                getController(ApprovalFlowService.class).updateFlow(Message.ofHost(getHost()), item)
                        .observeForever(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // A null or false result leaves the screen open so the user can
                                // retry.
                                if (aBoolean != null && aBoolean) {
                                    finishWithResult();
                                }
                            }
                        });
            } else {
                getController(ApprovalFlowService.class).createFlow(Message.ofHost(getHost()), item)
                        .observeForever(new Observer<ApproveFlowVO>() {
                            @Override
                            public void onChanged(ApproveFlowVO savedFlow) {
                                // Create reports success by returning the saved flow, so any
                                // non-null value finishes the screen.
                                if (savedFlow != null) {
                                    finishWithResult();
                                }
                            }
                        });
            }
        }
    }

    public void setTypeDisabled(boolean typeDisabled) {
        this.typeDisabled = typeDisabled;
    }

    /**
     * A null argument keeps the current flow rather than clearing it.
     */
    public void setFlow(ApproveFlowVO flow) {
        if (flow != null) {
            this.flow = flow;
        }
    }

    @Override
    public void onPageViewCreated(View view) {
        fillForm();
    }

    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        return R.id.lay_approvalEditProcess;
    }

    @OnClick({R.id.txv_approver})
    public void onClick(View view) {
        // Sends the user ids of the current first-node approvers as "ids", so the picker can start
        // from them. An empty list is sent when there are none.
        int viewId = view.getId();
        if (viewId == R.id.txv_approver) {
            Intent intent = new Intent(getContext2(), ChooseApproverActivity.class);
            List<Long> ids = new ArrayList<>(0);
            if (flow.getNodeList() != null && flow.getNodeList().size() != 0) {
                ApproveNodeVO node = flow.getNodeList().get(0);
                List<ApproveUserVO> users = node.getApproveUserVOList();
                if (users != null && users.size() != 0) {
                    for (ApproveUserVO user : users) {
                        ids.add(user.getUserId());
                    }
                }
            }
            // The cast holds because ids was created as an ArrayList, which putExtra accepts as a
            // Serializable.
            intent.putExtra("ids", (ArrayList<Long>) ids);
            ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The result code is not checked. Any returned "datas" list, even an empty
                    // one, replaces the current approvers.
                    if (data != null) {
                        List<UsernameVO> users = (List<UsernameVO>) data.getSerializableExtra("datas");
                        if (users != null) {

                            //已选择的用户组装成匹配的格式
                            Long mainBranchId = OwnerVO.getOwnerVO().getMainBranchId();
                            boolean isMainBranch = OwnerVO.getOwnerVO().isMainBranch();
                            List<ApproveUserVO> userList = new ArrayList<>();
                            StringBuilder builder = new StringBuilder();
                            String name;
                            ApproveUserVO user;
                            for (UsernameVO userVO : users) {
                                name = userVO.getName();
                                // A user gets the main branch suffix only when the current owner
                                // is the main branch and the user's branch id equals the main
                                // branch id.
                                if (isMainBranch && mainBranchId.equals(userVO.getBranchId())) {
                                    name += "(" + getContext2().getString(R.string.str_main_branch) + ")";
                                }
                                builder.append(name).append("、");
                                // Only the user id and branch id go into the request. The
                                // displayed name, with any suffix, lives only in the text view.
                                user = new ApproveUserVO();
                                user.setUserId(userVO.getUserId());
                                user.setBranchId(userVO.getBranchId());
                                userList.add(user);
                            }
                            if (builder.length() != 0) {
                                txvApprover.setText(builder.substring(0, builder.length() - 1));
                            } else {
                                // An empty selection clears the text, which makes validateInput
                                // reject save.
                                txvApprover.setText(null);
                            }
                            //只有一个审批节点
                            List<ApproveNodeVO> nodeList = new ArrayList<>();
                            ApproveNodeVO node = new ApproveNodeVO();
                            node.setLevel(1);
                            node.setApproveUserVOList(userList);
                            nodeList.add(node);
                            flow.setNodeList(nodeList);
                        }
                    }
                }
            });
        }
    }
}
