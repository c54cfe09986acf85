/*
 * Edits one production flow as a list of sub-step rows and submits it through FlowManager. start()
 * puts the add/edit flag into the Intent and the procedure, the procedure list and the common
 * procedure into the transfer stores; onPreInit reads them back. With httpEnabled and
 * refreshEnabled cleared and no API URL, the rows come from applyData, which pads them with blank
 * entries up to five. Tapping a row opens ProcessFlowDialog for it, and the save icon runs
 * submitFlow. submitFlow checks that the filled rows have no gaps, then returns RESULT_OK with
 * "refresh" once the submit succeeds.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.SimpleRefreshListActivity;
import com.dorbelia.mobile.bill.adapter.ProcedureStepAdapter;
import com.dorbelia.mobile.bill.bean.param.ProcessFlowDealVO;
import com.dorbelia.mobile.bill.dialog.ProcessFlowDialog;
import com.dorbelia.mobile.bill.flow.FlowManager;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Module:     生产流程编辑
 */
public class ProcedureFlowEditActivity extends SimpleRefreshListActivity<ProcedureEntity.ProcessFlowSubVOListBean> {
    /**
     * Created once by initStepPresenter during onPreInit.
     */
    ProcessFlowDialog stepPresenter;
    FlowManager manager;

    ProcedureEntity procedureEntity;
    List<ProcedureEntity> procedureList;
    ProcedureEntity commonProcedure;
    /**
     * Defaults to add mode when the Intent carries no extras.
     */
    boolean isAddMode = true;

    /**
     * Blocks repeated save taps while a submit is in progress. It is reset on every early return
     * and in the FlowManager callback.
     */
    boolean submitting = false;

    /**
     * The data goes into the stores before the activity starts. procedures and commonProcedure may
     * be null, as in the edit call from ProcedureFlowsActivity.
     */
    public static void start(Activity activity, boolean addOrEdit, ProcedureEntity procedure,
                             List<ProcedureEntity> procedures, ProcedureEntity commonProcedure,
                             int requestCode) {
        Intent intent = new Intent(activity, ProcedureFlowEditActivity.class);
        intent.putExtra("addOrEdit", addOrEdit);
        KeyedTransferStore.getInstance(true).putData(commonProcedure, "commonProcedureEntity");
        TransferStore.getInstance(true)
                .putData(procedure)
                .putData(procedures);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId5() {
        return R.layout.activity_procedure_edit;
    }

    @Override
    public BaseAdapter createAdapter() {
        return new ProcedureStepAdapter(dataList, this);
    }

    @Override
    public String getTitleText() {
        return getString(isAddMode ? R.string.process_flows_add : R.string.process_flows_edit);
    }

    /**
     * Ignores the icons passed in and always installs the save icon wired to submitFlow, leaving
     * the second slot empty with -1 and null.
     */
    @Override
    public void setIconButtons(int iconRes1, View.OnClickListener listener1, int iconRes2, View.OnClickListener listener2) {

        super.setIconButtons(R.drawable.v26_icon_order_goods_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFlow();
            }
        }, -1, null);
    }

    @Override
    public void onItemClick2(int position) {
        // The position indexes dataList directly, blank padding rows included.
        ProcedureEntity.ProcessFlowSubVOListBean mySubEntity = dataList.get(position);
        stepPresenter.showWithSelection(mySubEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it during its setup.
        refreshEnabled = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPreInit() {
        if (getIntent().getExtras() != null) {
            isAddMode = getIntent().getBooleanExtra("addOrEdit", true);
        }

        procedureEntity = TransferStore.getInstance(false).getData(ProcedureEntity.class);
        procedureList = TransferStore.getInstance(false).getDataList(ProcedureEntity.class);
        commonProcedure = KeyedTransferStore.getInstance(false).getData(ProcedureEntity.class, "commonProcedureEntity");

        httpEnabled = false;
        initStepPresenter();

        // Edit mode cannot go on without a procedure, because applyData reads
        // procedureEntity.processFlowSubVOList.
        if (!isAddMode && procedureEntity == null) {
            finish();
        }
    }

    @Override
    protected void applyData(List<ProcedureEntity.ProcessFlowSubVOListBean> datas) {
        // The datas argument is ignored. Add mode yields five blank rows. Edit mode with 3
        // sub-steps yields 3 plus 2 blanks, and with 7 yields all 7. Edit mode with no sub-steps
        // yields an empty list.
        List<ProcedureEntity.ProcessFlowSubVOListBean> data = new ArrayList<>();

        if (isAddMode) {
            for (int i = 0; i < 5; i++) {
                data.add(new ProcedureEntity.ProcessFlowSubVOListBean());
            }
        } else if (!ParseUtils.isEmptyList(procedureEntity.processFlowSubVOList)) {
            data.addAll(procedureEntity.processFlowSubVOList);
            // 不足5个时补足空白工序
            if (data.size() < 5) {
                while (data.size() != 5) {
                    data.add(new ProcedureEntity.ProcessFlowSubVOListBean());
                }
            }
        }
        super.applyData(data);
    }

    void initStepPresenter() {
        if (stepPresenter == null) {
            // The callback only redraws the rows; the step list it receives is not stored here.
            stepPresenter = ProcessFlowDialog.create(this, new ProcessStepsCallback() {
                @Override
                public void onStepsLoaded(List<ProdProcessStepVO> dataList) {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    void submitFlow() {
        if (submitting) {
            return;
        }

        submitting = true;
        // An empty row list returns with no message.
        if (ParseUtils.isEmptyList(dataList)) {
            submitting = false;
            return;
        }

        // Scans from the end for the last row that has steps. Blank rows after it are trailing
        // padding and are allowed.
        int lastIndex = -1;
        for (int i = dataList.size() - 1; i > -1; i--) {
            ProcedureEntity.ProcessFlowSubVOListBean procedure = dataList.get(i);
            if (!ParseUtils.isEmptyList(procedure.processStepVOList)) {
                lastIndex = i;
                break;
            }
        }

        if (lastIndex < 0) {
            ToastUtils.showShortToast(this, getString(R.string.process_flows_select_please));
            submitting = false;
            return;
        }

        StringBuilder steps = new StringBuilder();
        // Every row before lastIndex must have steps. Example: steps only at indexes 0 and 2 give
        // lastIndex 2, and index 1 is empty, so the message reports "2".
        for (int i = 0; i < lastIndex; i++) {
            ProcedureEntity.ProcessFlowSubVOListBean step = dataList.get(i);
            if (ParseUtils.isEmptyList(step.processStepVOList)) {
                steps.append(i + 1).append(",");
            }
        }
        if (!TextUtils.isEmpty(steps.toString())) {
            // Drops the trailing comma, turning "2,4," into "2,4".
            String substring = steps.toString().substring(0, steps.toString().length() - 1);
            ToastUtils.showShortToast(this,
                    String.format(getString(R.string.process_flows_select_please_format), substring));
            submitting = false;
            return;
        }

        // Created lazily on the first submit that passes validation.
        if (manager == null) {
            manager = FlowManager.create(activity);
        }


        String mode = isAddMode ? "add" : "edit";
        // The full dataList is passed, trailing blank rows included, along with whatever procedure
        // list and common procedure start() stored.
        manager.submit(mode, dataList, procedureEntity, procedureList, commonProcedure, new FlowManager.FlowCallback() {
            @Override
            public void onResult(Object... params) {
                submitting = false;
                // params[0] carries the success flag and params[1] the ProcessFlowDealVO. On
                // failure the screen stays open and submitting is already cleared, so the user can
                // save again.
                boolean success = (boolean) params[0];
                if (success) {
                    ProcessFlowDealVO dealVO = (ProcessFlowDealVO) params[1];

                    Intent intent = new Intent();
                    intent.putExtra("refresh", true);
                    // The caller checks RESULT_OK; ProcedureFlowsActivity reloads its list for
                    // request code 100.
                    ProcedureFlowEditActivity.this.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public Type getBeanType() {
        return new TypeToken<HttpResult<PageVO<ProcedureEntity>>>() {
        }.getType();
    }

    @Override
    public String getApiUrl() {
        return null;
    }
}
