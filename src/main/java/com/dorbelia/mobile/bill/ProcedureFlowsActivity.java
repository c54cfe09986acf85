/*
 * Lists production flows with swipe edit/delete actions, or works as a picker when a
 * ProcedureEntity is waiting in TransferStore. onInitExtra reads that entity and an
 * OrderFlowGroupVO. A non-null selectedProcedure changes the title, hides the right icons,
 * installs a select callback and changes what back does. In management mode, the add icon opens
 * ProcedureFlowEditActivity with a new entity from FlowManager, the save icon calls manager.save,
 * and the swipe actions check permissions first. Each page loaded from "/sys/processFlow/pageList"
 * goes through manager.prepareList before it is appended. Finishing the edit screen with RESULT_OK
 * on request 100 reloads the list.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.SimpleRefreshSwipeMenuListActivity;
import com.dorbelia.mobile.bean.order2.OrderFlowGroupVO;
import com.dorbelia.mobile.bill.adapter.ProcedureFlowAdapter;
import com.dorbelia.mobile.bill.flow.FlowManager;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Module:     生产流程管理
 */
public class ProcedureFlowsActivity extends SimpleRefreshSwipeMenuListActivity<ProcedureEntity> {
    /**
     * Non-null means picker mode; it holds the flow the caller had chosen before.
     */
    ProcedureEntity selectedProcedure;
    OrderFlowGroupVO flowGroup;

    /**
     * Created in createMenuCallback. appendData and both icons use it without a null check, so
     * they depend on that method having run first.
     */
    FlowManager manager;

    @Override
    protected int getLayoutId6() {
        return R.layout.activity_procedure_flows;
    }

    @Override
    public BaseAdapter createAdapter() {
        return new ProcedureFlowAdapter(dataList, this);
    }

    @Override
    public SimpleRefreshSwipeMenuListActivity.ItemActionListener createMenuCallback() {
        manager = FlowManager.create(this);
        return new SimpleRefreshSwipeMenuListActivity.ItemActionListener<ProcedureEntity>() {
            @Override
            public void onAction(String status, ProcedureEntity data) {
                if ("edit".equals(status)) {
                    if (!ProcessPermissions.canUpdateProcess(activity, true)) {
                        return;
                    }

                    // Edit mode passes no procedure list and no common procedure, unlike the add
                    // path.
                    ProcedureFlowEditActivity.start(ProcedureFlowsActivity.this,
                            false,
                            data,
                            null,
                            null,
                            100);
                } else if ("delete".equals(status)) {
                    if (!ProcessPermissions.canDeleteProcess(activity, true)) {
                        return;
                    }

                    // FlowManager receives the whole list together with the item to delete. The
                    // callback only redraws the rows.
                    manager.delete(dataList, data, new FlowManager.FlowCallback() {
                        @Override
                        public void onResult(Object... params) {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
    }

    @Override
    public String getPageTitle() {
        if (selectedProcedure != null) {
            return getString(R.string.select_process_flows);
        }
        return getString(R.string.process_flows);
    }

    @Override
    public void setRightIcons(int firstIcon, View.OnClickListener firstListener, int secondIcon, View.OnClickListener secondListener) {
        if (selectedProcedure != null) {
            super.setRightIcons(-1, null, -1, null);
            return;
        }

        super.setRightIcons(R.mipmap.icon_addclient, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ProcessPermissions.canCreateProcess(activity, true)) {
                    return;
                }

                // Blocks adding once the list holds 20 or more flows.
                if (dataList != null && dataList.size() >= 20) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.notice_flow_step_max_count));
                    return;
                }

                ProcedureEntity commonProcedure = null;
                // Takes the first flow whose commonFlag is set, or null if none is set.
                for (ProcedureEntity item : dataList) {
                    if (item.commonFlag) {
                        commonProcedure = item;
                        break;
                    }
                }

                // The new entity is derived from the current list. The manager's procedure list
                // goes to the edit screen with it.
                ProcedureEntity newEntity = manager.newProcedure(dataList);
                ProcedureFlowEditActivity.start(ProcedureFlowsActivity.this,
                        true,
                        newEntity,
                        manager.getProcedures(),
                        commonProcedure,
                        100);
            }
        }, R.drawable.v26_icon_order_goods_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ProcessPermissions.canUpdateProcess(activity, true)) {
                    return;
                }

                manager.save(dataList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Add and edit both use request code 100, so either one reloads the list after a
        // successful save.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    public void onBackPressed() {
        // In picker mode, back always returns RESULT_OK. If the selected flow has the same
        // flowCode as the original, the original and flowGroup are stored again. If it differs,
        // only the new flow is stored. If no flow with a non-empty flowCode is selected, nothing
        // is stored.
        if (selectedProcedure != null) {
            ProcedureEntity all = null;
            for (ProcedureEntity item : dataList) {
                if (item.isSelected()) {
                    all = item;
                    break;
                }
            }

            if (all != null && !TextUtils.isEmpty(all.flowCode)) {
                if (all.flowCode.equals(selectedProcedure.flowCode)) {
                    TransferStore.getInstance(true).putData(selectedProcedure);
                    TransferStore.getInstance(true).putData(flowGroup);
                } else {
                    TransferStore.getInstance(true).putData(all);
                }
            }

            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onInitExtra() {
        super.onInitExtra();
        selectedProcedure = TransferStore.getInstance(false).getData(ProcedureEntity.class);
        flowGroup = TransferStore.getInstance(false).getData(OrderFlowGroupVO.class);
    }

    @Override
    protected void initView() {
        super.initView();

        if (selectedProcedure != null) {
            // In picker mode, tapping a flow stores it in TransferStore, sets RESULT_OK and closes
            // the screen at once.
            onListLoaded();
            ((ProcedureFlowAdapter) adapter).setSelectCallback(new ProcedureFlowAdapter.FlowSelectCallback() {
                @Override
                public void onSelected(ProcedureEntity item) {
                    TransferStore.getInstance(true).putData(item);
                    ProcedureFlowsActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }, selectedProcedure);
        }
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HttpResult<PageVO<ProcedureEntity>>>() {
        }.getType();
    }

    @Override
    public String getTaskName() {
        return "/sys/processFlow/pageList";
    }

    @Override
    protected void appendData(List<ProcedureEntity> datas) {
        // prepareList runs on each page before the base class appends it to dataList.
        manager.prepareList(datas, dataList);

        super.appendData(datas);

        // Only items in the incoming page are marked. An item is selected when its flowCode
        // matches the original; items with a null flowCode are cleared.
        if (selectedProcedure != null && !TextUtils.isEmpty(selectedProcedure.flowCode)) {
            if (!ParseUtils.isEmptyList(datas)) {
                for (ProcedureEntity item : datas) {
                    if (item.flowCode != null && item.flowCode.equals(selectedProcedure.flowCode)) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        }
    }
}
