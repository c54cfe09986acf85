/*
 * Fills a bill detail's approval section from the detail model's approval nodes and passes a
 * change-flow request to a BillLogListener. The constructor finds three views and wires the change
 * row's click; initData, or a later call to refreshApprovalFlow, rebuilds the node rows from
 * detailModel.orderDetailVo and decides from permission and order state whether the change row
 * shows.
 */
package com.dorbelia.mobile.bill.viewbinding.log;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.handler.request.BillLogListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveNodeVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveUserVO;

import java.util.List;

/**
 * Approval section of a bill detail screen: the order's approval flow, one row per node with its
 * approvers, and the row that asks for another flow while the order is not yet under review.
 */
public class ProDetailOrderApprovalVBinding extends BaseBillViewHolder {

    /**
     * The only action this section sends; listeners get it through onLogRequest.
     */
    public enum REQUEST_ACTION {
        CHANGE_APPROVAL_PROCESS,
    }

    /**
     * May be null, in which case clicks on the change row do nothing.
     */
    private final BillLogListener listener;
    private TextView tv_approval_flow;
    private View rl_change_approval;
    private LinearLayout ll_approval_nodes;

    /**
     * The only way to build one, as the constructor is private.
     */
    public static ProDetailOrderApprovalVBinding create(Activity activity, View contentView, BillLogListener listener, BillDetailModel model) {
        return new ProDetailOrderApprovalVBinding(activity, contentView, listener, model);
    }

    /**
     * findViewById returns null for a missing id and rl_change_approval is used at once, so
     * contentView must hold all three ids.
     */
    private ProDetailOrderApprovalVBinding(Activity activity, View itemView, BillLogListener listener, BillDetailModel model) {
        super(activity, itemView, model);
        this.listener = listener;
        tv_approval_flow = itemView.findViewById(R.id.tv_approval_flow);
        rl_change_approval = itemView.findViewById(R.id.rl_change_approval);
        ll_approval_nodes = itemView.findViewById(R.id.ll_approval_nodes);
        rl_change_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogRequest(REQUEST_ACTION.CHANGE_APPROVAL_PROCESS);
                }
            }
        });
    }

    @Override
    protected String initViewTag() {
        return "ProDetailOrderApprovalVBinding";
    }

    @Override
    public void initData() {
        refreshApprovalFlow();
    }

    public void refreshApprovalFlow() {
        // Clearing rows and flow name first makes every call rebuild from scratch, so refreshes
        // never stack duplicate rows, and without a flow node the name stays blank.
        ll_approval_nodes.removeAllViews();
        tv_approval_flow.setText("");
        List<ApproveNodeVO> nodes = null;
        // A null anywhere in this chain leaves nodes null, which skips the loop and leaves no
        // rows.
        if (detailModel.orderDetailVo != null && detailModel.orderDetailVo.getApproveNodeAndLog() != null) {
            nodes = detailModel.orderDetailVo.getApproveNodeAndLog().getApproveNodeVOS();
        }
        if (nodes != null) {
            for (ApproveNodeVO node : nodes) {
                if (node.getLevel() == null) {
                    // The flow's own node carries its name and no approvers.
                    tv_approval_flow.setText(node.getFlowName() == null ? "" : node.getFlowName());
                    continue;
                }
                // Approver names are joined with ", ": approvers A and B at level 2 give the row
                // "2. A, B", and a node without an approver list gives "2. ".
                StringBuilder names = new StringBuilder();
                if (node.getApproveUserVOList() != null) {
                    for (ApproveUserVO user : node.getApproveUserVOList()) {
                        if (names.length() > 0) {
                            names.append(", ");
                        }
                        names.append(user.getName());
                    }
                }
                // Each row is a plain TextView on the activity with default styling, added in list
                // order.
                TextView row = new TextView(activity);
                row.setText(node.getLevel() + ". " + names);
                ll_approval_nodes.addView(row);
            }
        }
        // The flow may be changed only before the order goes to review.
        String state = detailModel.orderDetailVo == null ? null : detailModel.orderDetailVo.getState();
        // Without create permission the row is always hidden; with it, the row shows for a new
        // order, a missing state, or the states "notApplied" and "refuse", and stays hidden for
        // any other state.
        boolean changeable = detailModel.isHasCreatePermission
                && (detailModel.isNewOrder || state == null || "notApplied".equals(state) || "refuse".equals(state));
        // GONE, not INVISIBLE, so the hidden row takes no space.
        rl_change_approval.setVisibility(changeable ? View.VISIBLE : View.GONE);
    }
}
