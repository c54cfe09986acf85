/*
 * Drives the approval flow list screen. On refresh it loads the order types, joining the enabled
 * ones into a label, and loads the flows that fill the adapter. Row taps go to
 * ItemChildClickListener, which calls back into the package-private methods here to set a default,
 * enable, disable or delete a flow, or open the editor. Each successful change reloads the flow
 * list. The editor and type settings screens also trigger a reload when they return a "refresh"
 * extra set to true. allDisable is shared state: loadActivatedTypes sets it and openEditor passes
 * it on for new flows.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.format.ApprovalStatusMapper;
import com.dorbelia.mobile.module.user.setting.assist.approval.ApprovalEditProcessActivity;
import com.dorbelia.mobile.module.user.setting.assist.approval.ApprovalSettingTypeActivity;
import com.dorbelia.mobile.module.user.setting.assist.approval.adapter.ApprovalFlowAdapter;
import com.dorbelia.mobile.module.user.setting.assist.approval.service.ApprovalFlowService;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveInfoVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

import java.util.List;

/**
 * 审批流程
 */
public class ApprovalProcessController extends BaseRecyclerController<ApprovalFlowAdapter> {
    @BindView(R.id.txv_activatedType)
    AppCompatTextView txvActivatedType;
    @BindView(R.id.btn_activatedType)
    View btnActivatedType;

    /**
     * True when the last loaded order types had none available. It stays false until
     * loadActivatedTypes gets a non-null result.
     */
    private boolean allDisable = false;

    private void loadActivatedTypes() {
        getController(ApprovalFlowService.class).loadOrderTypes(OwnerVO.getOwnerVO().getBranchId())
                .observeForever(new Observer<List<ApproveOrderTypeVO>>() {
                    @Override
                    public void onChanged(List<ApproveOrderTypeVO> result) {
                        // A null result leaves both the label and allDisable as they were.
                        if (result != null) {
                            StringBuilder builder = new StringBuilder();
                            for (ApproveOrderTypeVO item : result) {
                                // Only available types are listed. For types X and Y, the label is
                                // the enabled-type text, a colon, then "X、Y" once the trailing
                                // separator is cut.
                                if(item.getAvailable())
                                {
                                    builder.append(ApprovalStatusMapper.getTypeLabel(getContext2(), item.getOrderType())).append("、");
                                }
                            }

                            if (builder.length() != 0) {
                                allDisable = false;
                                txvActivatedType.setText(getContext2().getString(R.string.document_type_enabled) + ":" + builder.substring(0, builder.length() - 1));
                            } else {
                                allDisable = true;
                                txvActivatedType.setText(getContext2().getString(R.string.document_type_enabled) + ":");
                            }
                        }
                    }
                });
    }

    /**
     * vo and position come from the tapped row. The item is updated and redrawn at once, and then
     * the whole list is reloaded from the server as well.
     */
    final void setFlowAvailable(boolean flag, ApproveFlowVO vo, int position) {
        getController(ApprovalFlowService.class).updateFlowAvailable(Message.ofHost(getHost()), vo.getId(), flag)
                .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            vo.setAvailable(flag);
                            adapter.notifyItemChanged(position);
                            reloadFlows();
                        }
                    }
                });
    }

    /**
     * The caller supplies the observer, so handling the result is up to it. ChooseResultObserver
     * reloads the list on success.
     */
    final void setDefaultFlow(Observer<Boolean> rs, String bizType, Long flowId) {
        getController(ApprovalFlowService.class)
                .setDefaultFlow(Message.ofHost(getHost()), bizType, flowId)
                .observeForever(rs);
    }

    final void deleteFlow(Long flowId) {
        getController(ApprovalFlowService.class).deleteFlow(Message.ofHost(getHost()), flowId)
                .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            reloadFlows();
                            getHost().showMessage(Message.ofText(getContext2().getString(R.string.delete_ok)));
                        }
                    }
                });
    }

    /**
     * Fetches without a host message and replaces the whole adapter list. onComplete stops the
     * refresh indicator, so reloads started outside a pull also end with finishRefresh.
     */
    final void reloadFlows() {
        getController(ApprovalFlowService.class).loadApproveInfo(new HttpCallback<ApproveInfoVO>() {
            @Override
            public void onNext(ApproveInfoVO approveInfoVO) {
                adapter.setList(approveInfoVO.getApproveFlowVOList());
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 初始化适配器监听器
     */
    private void initAdapterListener() {
        if (refreshLayout != null) {
            // Load more is turned off because reloadFlows always fetches the full list in one
            // call.
            refreshLayout.setEnableLoadMore(false);
        }

        if (adapter != null) {
            adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        }
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {
        // Types and flows load independently, and only the flow request ends the refresh
        // indicator.
        loadActivatedTypes();
        reloadFlows();
    }

    public void refreshList() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected ApprovalFlowAdapter createAdapter() {
        return new ApprovalFlowAdapter();
    }

    /**
     * A null item means create, and the editor then gets allDisable instead of an item. The edit
     * controller's finishWithResult sets "refresh" to true, and that extra triggers the reload
     * here.
     */
    public void openEditor(ApproveFlowVO item) {
        Intent intent = new Intent(getActivity3(), ApprovalEditProcessActivity.class);
        if (item != null) {
            intent.putExtra("item", item);
        } else {
            intent.putExtra("allDisable", allDisable);
        }
        ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int i, int i1, Intent intent) {
                // Returning without result data means nothing reloads.
                if (intent == null) return;
                if (intent.getBooleanExtra("refresh", false)) {
                    reloadFlows();
                }
            }
        });
    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        // The enabled-types button is shown only with the approval update permission.
        if (PermissionManager.hasPermission("base:company:approval:update")){
            btnActivatedType.setVisibility(View.VISIBLE);
        }else {
            btnActivatedType.setVisibility(View.GONE);
        }

        initAdapterListener();
        refreshList();
    }

    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        return R.id.lay_approvalProcess;
    }

    @OnClick({R.id.btn_activatedType})
    public void onClick(View view) {
        int viewId = view.getId();
        // Returning from the type settings screen with "refresh" true reruns the full refresh, so
        // the enabled-type label and the flows both reload.
        if (viewId == R.id.btn_activatedType) {
            Intent intent = new Intent(getContext2(), ApprovalSettingTypeActivity.class);
            ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int i, int i1, Intent intent) {
                    if (intent == null) return;
                    if (intent.getBooleanExtra("refresh", false)) {
                        refreshList();
                    }
                }
            });
        }
    }
}
