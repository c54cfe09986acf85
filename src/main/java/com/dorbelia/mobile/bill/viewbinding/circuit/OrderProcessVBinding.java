/*
 * Binds the process-flow section of a bill detail screen. It shows the order's flow as a
 * horizontal list of sub-flows and their steps, lets the user pick a whole flow in another
 * activity or edit one step's processes in a dialog, and saves the flow to the server. The methods
 * share detailModel and flowSubList, the list the adapter renders; initData loads flowSubList from
 * detailModel.orderDetailVo, and later edits either change objects inside that list or replace the
 * whole group. detailModel.orderFlowGroupStr keeps the JSON of the flow as last loaded, and the
 * refresh icon appears only while the current flow's JSON differs from it and the user may update
 * processes.
 */
package com.dorbelia.mobile.bill.viewbinding.circuit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderFlowGroupVO;
import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.dorbelia.mobile.bean.order2.SimpleOrderVO;
import com.dorbelia.mobile.bill.ProcedureFlowsActivity;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.adapter.ProcessListAdapter;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.bean.PostProcedureEntity;
import com.dorbelia.mobile.bill.dialog.ProcessFlowDialog;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderFlowConverter;
import com.dorbelia.mobile.utility.OrderFlowHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.OrderStepChecker;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:工序
 */
public class OrderProcessVBinding extends BaseBillViewHolder implements ProcessListAdapter.ProcessItemListener {
    @BindView(R.id.rl_select_process)
    RelativeLayout rl_select_process;
    @BindView(R.id.iv_process_right)
    ImageView iv_process_right;
    @BindView(R.id.iv_refresh_process)
    ImageView iv_refresh_process;
    @BindView(R.id.tv_process_name_select)
    TextView tv_process_name_select;
    @BindView(R.id.rc_process)
    RecyclerView rc_process;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * The adapter is built over this initial empty list; initData and onActivityResult replace the
     * reference and then pass the new list to adapter.setDataList, so the adapter keeps rendering
     * the current one.
     */
    protected List<OrderFlowSubVO> flowSubList = new ArrayList<>();
    protected ProcessListAdapter adapter;
    /**
     * Created once in initProcessDialog; its callback edits detailModel.orderStepVO, which
     * showStepDialog sets just before opening it.
     */
    ProcessFlowDialog processFlowDialog;

    /**
     * Keyed by view id in onViewClicked, so quick repeated taps on the same view are dropped.
     */
    DoubleClickGuard clickGuard = DoubleClickGuard.create();
    /**
     * Only checked for null in onViewClicked; when it is null, both the select and the refresh
     * clicks are ignored.
     */
    BillLogisticsListener listener;
    public static OrderProcessVBinding create(Activity activity, View itemView, BillLogisticsListener listener, BillDetailModel detailModel) {
        return new OrderProcessVBinding(activity, itemView, listener, detailModel);
    }
    /**
     * initView runs inside the constructor, so the bound views and detailModel.orderType must
     * already be usable when the base constructor returns; the section's data is filled later by
     * initData.
     */
    protected OrderProcessVBinding(Activity activity, View itemView, BillLogisticsListener listener, BillDetailModel detailModel) {
        super(activity, itemView, detailModel);
        this.listener = listener;
        initView();
    }
    /**
     * Returns false as soon as any sub-flow of a saved order's group is flagged as processing,
     * e.g. flags [false, true] give false; new orders and a missing or empty list give true. It
     * gates flow selection and the right arrow.
     */
    private boolean noProcessFlagged() {
        if (!detailModel.isNewOrder && detailModel.orderDetailVo.getOrderFlowGroup() != null && detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList() != null && detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().size() > 0) {
            for (int i = 0; i < detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().size(); i++) {
                if (detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().get(i).isProcessFlag()) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Serializes the group the same way initData builds the snapshot and compares the text, so any
     * change in steps or ids shows the icon; without update permission the icon stays hidden
     * whatever the comparison gives.
     */
    private void updateRefreshVisibility(OrderFlowGroupVO data) {
        if (!ProcessPermissions.canUpdateProcess(activity, false)) {
            iv_refresh_process.setVisibility(View.GONE);
        } else if (!GsonUtils.toJson2(OrderFlowConverter.toPostProcedure(data)).equals(detailModel.orderFlowGroupStr)) {
            iv_refresh_process.setVisibility(View.VISIBLE);
        } else {
            iv_refresh_process.setVisibility(View.GONE);
        }
    }
    /**
     * Sends the current group to update when it already has a flow code, and to create otherwise;
     * requestTag is assigned inside the withTag call so the callback can tell the two requests
     * apart.
     */
    private void saveProcessFlow() {
        final PostProcedureEntity postProcedureEntity = OrderFlowConverter.toPostProcedure(detailModel.orderDetailVo.getOrderFlowGroup());

        HttpTask<PostProcedureEntity> task = new HttpTask<>();
        final String requestTag;
        if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderFlowGroup().getFlowCode())) {
            task.withUrl("/sys/processFlow/update").withResponseType(new TypeToken<HttpResult<ProcedureEntity>>() {
            }.getType()).withBody(postProcedureEntity).withTag(requestTag = "PROCESS_FLOWS_UPDATE");
        } else {
            task.withUrl("/sys/processFlow/create").withResponseType(new TypeToken<HttpResult<ProcedureEntity>>() {
            }.getType()).withBody(postProcedureEntity).withTag(requestTag = "PROCESS_FLOWS_CREATE");

        }
        HttpContainerFactory.getActivityContainer(activity, false).addTask(task).request(new HttpContainerCallback() {
            @Override
            public void onFailure(RequestInfo requestInfo) {

            }

            @Override
            public boolean onResult(HttpResult objectHttpResult, RequestInfo httpconfig) {
                ProcedureEntity entity = (ProcedureEntity) objectHttpResult.getData();
                if (entity != null) {
                    // After a create, the returned flowCode is stored on the group, so the next
                    // save takes the update path; both cases then show the step names from the
                    // response and hide the refresh icon.
                    switch (requestTag) {
                        case "PROCESS_FLOWS_CREATE":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.add_ok));
                            detailModel.orderDetailVo.getOrderFlowGroup().setFlowCode(entity.flowCode);
                            break;
                        case "PROCESS_FLOWS_UPDATE":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.update_ok));
                            break;
                        default:
                            break;
                    }
                    String stepNames = OrderFlowConverter.joinProcessStepNames(entity.processFlowSubVOList);
                    tv_process_name_select.setText(stepNames);
                    iv_refresh_process.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * The list runs horizontally in normal order, and the dialog is created here, so
     * showStepDialog can rely on processFlowDialog being set.
     */
    @Override
    public void initView() {
        super.initView();
        iv_refresh_process.setVisibility(View.GONE);
        adapter = new ProcessListAdapter(activity, flowSubList, this, detailModel.orderType);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setReverseLayout(false);
        rc_process.setLayoutManager(manager);
        rc_process.setAdapter(adapter);
        initProcessDialog();
    }
    /**
     * One id opens the detail screen after a view-permission check; several ids open the list
     * screen with this order's type and id; an empty list opens nothing. The check uses the
     * creator of the first relevance order, cast to SimpleOrderVO, and the order's branch id.
     */
    protected void openProcessOrders(List<Long> orderIds) {
        if (detailModel.orderDetailVo == null) {
            return;
        }
        if (orderIds.size() == 1) {
            if (!OrderPermissionHelper.canViewOrder(activity, ((SimpleOrderVO) detailModel.orderDetailVo.getRelevanceProcessOrderVOs().get(0)).getRelatedCreateBy(),
                    "process", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            Intent intent = new Intent(activity, ProcessDetailActivity3.class);
            intent.putExtra("orderId", String.valueOf(orderIds.get(0)));
            activity.startActivityForResult(intent, 10010);
        } else if (orderIds.size() > 1) {
            Intent intent = new Intent(activity, ProcessListActivity.class);
            intent.putExtra("ids", (Serializable) orderIds);
            intent.putExtra("fromOrderType", detailModel.orderType);
            intent.putExtra("orderId", detailModel.orderId);
            activity.startActivityForResult(intent, 10009);
        }
    }

    void initProcessDialog() {
        if (processFlowDialog == null) {
            processFlowDialog = ProcessFlowDialog.create(activity, new ProcessStepsCallback() {
                @Override
                public void onStepsLoaded(List<ProdProcessStepVO> listSelected) {
                    // A selection the checker rejects is dropped with a toast, and the step stays
                    // unchanged.
                    if (OrderStepChecker.isStepBeforeEmptyNext(listSelected, flowSubList, detailModel.orderStepVO)) {// 中断下道工序不能操作
                        showToast(getString(R.string.process_not_interrupted));
                        return;
                    }

                    // Builds the id list and a "+"-joined name in one pass, e.g. steps A(7) and
                    // B(9) give ids [7, 9] and the name "A+B"; an empty selection gives an empty
                    // list and an empty name.
                    List<Long> list = new ArrayList<>();
                    String nameStr = "";
                    for (int i = 0; i < listSelected.size(); i++) {
                        list.add(listSelected.get(i).getId());
                        nameStr += listSelected.get(i).getName();
                        if (i < listSelected.size() - 1) {
                            nameStr += "+";
                        }
                    }

                    detailModel.orderStepVO.setStepIdList(list);
                    detailModel.orderStepVO.setName(nameStr);

                    // Compares by identity: showStepDialog stored the exact step object taken from
                    // flowSubList, so the sub-flow holding it is found and marked empty when no
                    // ids remain.
                    for (OrderFlowSubVO flowSubVO : flowSubList) {
                        for (int i = 0; i < flowSubVO.getOrderStepVOList().size(); i++) {
                            if (detailModel.orderStepVO == flowSubVO.getOrderStepVOList().get(i)) {
                                if (list.size() > 0) {
                                    flowSubVO.setEmpty(false);
                                } else {
                                    flowSubVO.setEmpty(true);
                                }
                            }
                        }
                    }
                    updateRefreshVisibility(detailModel.orderDetailVo.getOrderFlowGroup());
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Indexes must be valid for flowSubList, or get throws. Only the ids are passed to the dialog
     * as the preselection; when the step has no ids, processStepVOList is left unset on the new
     * bean.
     */
    public void showStepDialog(int childIndex, int groupIndex) {
        ProcedureEntity.ProcessFlowSubVOListBean stepvo = new ProcedureEntity.ProcessFlowSubVOListBean();
        OrderStepVO step = flowSubList.get(groupIndex).getOrderStepVOList().get(childIndex);
        detailModel.orderStepVO = step;
        if (step.getStepIdList() != null && step.getStepIdList().size() > 0) {
            List<ProdProcessStepVO> list = new ArrayList<>();
            for (int i = 0; i < step.getStepIdList().size(); i++) {
                ProdProcessStepVO vo = new ProdProcessStepVO();
                vo.setId(step.getStepIdList().get(i));
                list.add(vo);
            }
            stepvo.processStepVOList = list;
        }

        processFlowDialog.showWithSelection(stepvo);
    }

    /**
     * The edit path is taken for a new order or a step without linked process orders; otherwise
     * the click opens the linked orders.
     */
    @Override
    public void onItemClick(int childIndex, int groupIndex) {
        if (detailModel.isNewOrder || ParseUtils.isEmptyList(flowSubList.get(groupIndex).getOrderStepVOList().get(childIndex).getProcessOrderIdList())) {
            if ("process".equals(detailModel.orderType)) return; // 加工单不允待编辑

            if (!detailModel.localOrderPermission.isEditOrderPermission()) {
                return;
            }

            LogUtils.logTaggedEvent("zy_click_order_process", "点击了主工序" + groupIndex + "的第" + childIndex + "子工序的编辑按钮");
            if (flowSubList.get(groupIndex).isProcessFlag()) {
                return;
            }

            // A sub-flow that is empty may not be filled while the one before it is also empty;
            // with groups [filled, empty, empty], group 2 is refused and group 1 is allowed.
            if (groupIndex > 0 && flowSubList.get(groupIndex).isEmpty()) {
                if (flowSubList.get(groupIndex - 1).isEmpty()) {
                    showToast(getString(R.string.process_not_interrupted));
                    return;
                }
            }
            showStepDialog(childIndex, groupIndex);
        } else {
            LogUtils.logTaggedEvent("zy_click_order_process", "点击了主工序" + groupIndex + "的第" + childIndex + "子工序的条目");
            List<Long> processOrderIdList = flowSubList.get(groupIndex).getOrderStepVOList().get(childIndex).getProcessOrderIdList();
            // A step belonging to this order with exactly one linked order opens nothing.
            if (flowSubList.get(groupIndex).getOrderStepVOList().get(childIndex).isOneself() && processOrderIdList != null && processOrderIdList.size() == 1) {
                return;
            }

            if (processOrderIdList != null && processOrderIdList.size() > 0) {
                openProcessOrders(processOrderIdList);
            }
        }
    }

    /**
     * Runs the same processing and gap checks as the edit path of onItemClick, but skips its
     * order-type and edit-permission checks and shows a toast when the group is processing.
     */
    @Override
    public void onEditClick(int childIndex, int groupIndex) {
        LogUtils.logTaggedEvent("zy_click_order_process", "点击了主工序" + groupIndex + "的第" + childIndex + "子工序的编辑按钮");
        if (flowSubList.get(groupIndex).isProcessFlag()) {
            showToast(getString(R.string.processing));
            return;
        }
        if (groupIndex > 0 && flowSubList.get(groupIndex).isEmpty()) {
            if (flowSubList.get(groupIndex - 1).isEmpty()) {
                showToast(getString(R.string.process_not_interrupted));
                return;
            }
        }
        showStepDialog(childIndex, groupIndex);
    }
    @Override
    public void onProcessClick(int index) {
        LogUtils.logTaggedEvent("zy_click_order_process", "点击了工序" + index);
    }
    @Override
    public void initData() {
        super.initData();
        // Process-type orders hide the selector row and show the divider only when the order is
        // bound to a flow.
        if (detailModel != null && detailModel.orderType.equals("process")) { // 加工单
            rl_select_process.setVisibility(View.GONE);
            if (detailModel.orderDetailVo.isBindFlow()) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }

            if (detailModel.orderDetailVo.getOrderFlowGroup() != null && detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList() != null) {

                flowSubList = detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList();
                String stepNames = OrderFlowConverter.joinOrderStepNames(flowSubList);
                tv_process_name_select.setText(stepNames);

                // The snapshot is built after fillFlowList has run on the same list, so the
                // refresh comparison starts from the filled state.
                OrderFlowHelper.fillFlowList(flowSubList, false, detailModel.orderType);
                adapter.setDataList(flowSubList);
                detailModel.orderFlowGroupStr = GsonUtils.toJson2(OrderFlowConverter.toPostProcedure(detailModel.orderDetailVo.getOrderFlowGroup()));
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!detailModel.orderProductFlags.isProcessFlowFlag()) {
                rl_select_process.setVisibility(View.GONE);
            }


            // A new order with no bound flow and a recycle-bin id that unboxes to 0 gets the
            // owner's default flow: the first entry with commonFlag, or else the first entry in
            // the list.
            if (detailModel.isNewOrder && !detailModel.orderDetailVo.isBindFlow() && (ParseUtils.unboxLong(detailModel.orderDetailVo.getRecycleBinId()) == 0)) { // 新建 并且未关联工序, 走本地默认
                ProcedureEntity defEntity = null;
                List<ProcedureEntity> processFlowGroupVOList = OwnerVO.getOwnerVO().getProcessFlowGroupVOList();
                if (processFlowGroupVOList != null && processFlowGroupVOList.size() > 0) {
                    for (int i = 0; i < processFlowGroupVOList.size(); i++) {
                        if (processFlowGroupVOList.get(i).commonFlag) {
                            defEntity = processFlowGroupVOList.get(i);
                            break;
                        }
                    }
                    if (defEntity == null) {
                        defEntity = processFlowGroupVOList.get(0);
                    }
                }
                if (defEntity != null) {
                    OrderFlowGroupVO groupVO = OrderFlowConverter.fromProcedureEntity(defEntity);
                    detailModel.orderDetailVo.setOrderFlowGroup(groupVO);
                }
            }

            view_line.setVisibility(View.GONE);
            if (detailModel.orderProductFlags.isProcessFlowFlag()) {
                if (detailModel.orderDetailVo.getOrderFlowGroup() != null && detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList() != null) {
                    flowSubList = detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList();
                    String stepNames = OrderFlowConverter.joinOrderStepNames(flowSubList);
                    tv_process_name_select.setText(stepNames);

                } else {
                    // With no group yet, an empty one is attached to the order, so later step
                    // edits and saves have a group to write into.
                    OrderFlowGroupVO groupVO = new OrderFlowGroupVO();
                    flowSubList = new ArrayList<>();
                    groupVO.setOrderFlowSubVOList(flowSubList);
                    detailModel.orderDetailVo.setOrderFlowGroup(groupVO);
                    tv_process_name_select.setText("");
                }

                OrderFlowHelper.fillFlowList(flowSubList, false, detailModel.orderType);
                adapter.setDataList(flowSubList);
                detailModel.orderFlowGroupStr = GsonUtils.toJson2(OrderFlowConverter.toPostProcedure(detailModel.orderDetailVo.getOrderFlowGroup()));
                adapter.notifyDataSetChanged();
            }
        }
        // The right arrow shows only when no sub-flow is processing and the user may edit the
        // order.
        if (noProcessFlagged() && detailModel.localOrderPermission.isEditOrderPermission()) {
            iv_process_right.setVisibility(View.VISIBLE);
        } else {
            iv_process_right.setVisibility(View.GONE);
        }
    }

    /**
     * Only index 0 is handled, and it only logs when the first sub-flow has its refresh flag set.
     */
    @Override
    public void onSequenceClick(int index) {
        if (index == 0) {
            if (flowSubList.get(0).isRefresh()) {
                LogUtils.logTaggedEvent("zy_click_order_process", "点击了工序序号0");
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code that onViewClicked uses to start the flow picker; the results come back
        // through TransferStore, not through the Intent.
        if (requestCode == 10031) {
            ProcedureEntity entity = TransferStore.getInstance(false).getData(ProcedureEntity.class);
            OrderFlowGroupVO flowGroupVO = TransferStore.getInstance(false).getData(OrderFlowGroupVO.class);
            // A group is built only when none came back: from the returned entity if there is one,
            // or else an empty group with an empty label.
            if (flowGroupVO == null) {
                if (entity == null) {
                    flowGroupVO = new OrderFlowGroupVO();
                    flowSubList = new ArrayList<>();
                    flowGroupVO.setOrderFlowSubVOList(flowSubList);
                    tv_process_name_select.setText("");
                } else {
                    String stepNames = OrderFlowConverter.joinProcessStepNames(entity.processFlowSubVOList);
                    tv_process_name_select.setText(stepNames);

                    flowGroupVO = OrderFlowConverter.fromProcedureEntity(entity);
                    flowSubList = flowGroupVO.getOrderFlowSubVOList();
                }

                // The snapshot is taken from the new group, so the refresh icon is hidden until
                // the user edits a step again.
                OrderFlowHelper.fillFlowList(flowSubList, false, detailModel.orderType);
                detailModel.orderDetailVo.setOrderFlowGroup(flowGroupVO);
                detailModel.orderFlowGroupStr = GsonUtils.toJson2(OrderFlowConverter.toPostProcedure(flowGroupVO));
                iv_refresh_process.setVisibility(View.GONE);
                adapter.setDataList(flowSubList);
                adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    protected String initViewTag() {
        return "OrderProcessVBinding";
    }

    /**
     * Both views share this handler; the guard runs before the id is checked, so each view is
     * guarded separately.
     */
    @OnClick({R.id.rl_select_process, R.id.iv_refresh_process})
    public void onViewClicked(View view) {
        if (listener == null) return;
        if (clickGuard.isRepeatClick(view.getId())) return;
        if (view.getId() == R.id.rl_select_process) {
            // Flow selection is blocked while any sub-flow is processing.
            if (!noProcessFlagged()) {
                return;
            }

            LogUtils.logTaggedEvent("zy_click_order_process", "选择加工流程");
            Intent intent = new Intent(activity, ProcedureFlowsActivity.class);
            ProcedureEntity procedureEntity = new ProcedureEntity();
            if (detailModel.orderDetailVo.getOrderFlowGroup() != null) {
                procedureEntity.flowCode = detailModel.orderDetailVo.getOrderFlowGroup().getFlowCode();
            }
            // The picker gets the current flow code and group through TransferStore and returns
            // its choice under request code 10031.
            TransferStore.getInstance(true).putData(procedureEntity).putData(detailModel.orderDetailVo.getOrderFlowGroup());
            activity.startActivityForResult(intent, 10031);
        } else if (view.getId() == R.id.iv_refresh_process) {
            LogUtils.logTaggedEvent("zy_click_order_process", "刷新加工流程");
            // an empty step may not be followed by a filled one
            boolean interrupt = false;
            // Only pairs that start at positions 0 to 3 are checked, e.g. [filled, empty, filled]
            // shows a toast and saves nothing, while [filled, filled, empty] asks for
            // confirmation.
            for (int i = 0; i < flowSubList.size(); i++) {
                if (i < 4 && i + 1 < flowSubList.size() && flowSubList.get(i).isEmpty()) {
                    if (!flowSubList.get(i + 1).isEmpty()) {
                        showToast(getString(R.string.process_not_interrupted));
                        interrupt = true;
                        break;
                    }
                }
            }
            if (!interrupt) {
                MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The save runs only after the user confirms the alert.
                        saveProcessFlow();
                    }
                }, getString(R.string.refresh_process)).show();
            }
        }
    }
    public enum REQUEST_ACTION {

    }
}
