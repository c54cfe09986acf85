/*
 * Bottom-sheet dialog that loads up to 500 process steps into a three-column grid, lets the user
 * pick some, and on submit hands the picked steps to the callback and copies them into the
 * selected flow. Construction starts the first load. Each load refills the shared steps list and
 * pads it with an add entry at index 0 and empty cells up to nine items. The adapter and the
 * dialog share that list, so every change is followed by notifyDataSetChanged. showWithSelection
 * marks the steps whose ids appear in the given flow. A loading flag stops overlapping requests
 * from the constructor, onCreate and showWithSelection.
 */
package com.dorbelia.mobile.bill.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.SelectProcessFlowAdapter;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.dorbelia.mobile.prod.process.dialog.ProcessStepDialog;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工序流程
 *
 */
public class ProcessFlowDialog extends Dialog {
    Context context;
    ProcessStepsCallback callback;
    /**
     * The same list instance is passed to the adapter. It is always cleared and refilled, never
     * reassigned, so the grid keeps seeing it.
     */
    List<ProdProcessStepVO> steps = new ArrayList<>();
    SelectProcessFlowAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Read only in bindViews, which runs from onCreate, so setMultiSelect only takes effect if it
     * is called before the dialog is first shown.
     */
    boolean multiSelect;

    /**
     * True while a steps request is in flight. Both the result and the failure paths reset it.
     */
    boolean loading;

    /**
     * Flow passed to showWithSelection. Submit writes the chosen steps back into it.
     */
    ProcedureEntity.ProcessFlowSubVOListBean selectedFlow;

    /**
     * Starts loading straight away. loadSteps casts the context to Activity, so an Activity must
     * be passed.
     */
    public ProcessFlowDialog(Context context, ProcessStepsCallback callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
        loadSteps();
    }

    public static ProcessFlowDialog create(Activity activity, ProcessStepsCallback callback) {
        return new ProcessFlowDialog(activity, callback);
    }

    /**
     * Puts the add entry first and fills with empty cells until the list holds nine. For example,
     * 3 loaded steps plus the add entry make 4, and 5 empty cells bring it to 9. With 8 or more
     * steps, only the add entry is added.
     */
    public void addPlaceholderSteps() {
        ProdProcessStepVO add = new ProdProcessStepVO();
        add.setName("Add!$Flow");//添加新工序
        steps.add(0, add);
        if (steps.size() < 9) {
            while (true) {
                ProdProcessStepVO empty = new ProdProcessStepVO();
                empty.setName("Empty@!Flow");//空位占位符
                steps.add(empty);
                if (steps.size() == 9) {
                    break;
                }
            }
        }
    }

    HttpTask<ProdTypeQueryVO> buildStepsRequest() {
        ProdTypeQueryVO vo = new ProdTypeQueryVO();
        vo.setPageNum(0);
        // Requests a single page of up to 500 steps. No further pages are requested.
        vo.setPageSize(500);
        HttpTask<ProdTypeQueryVO> task = new HttpTask<>();
        task.withUrl("/sys/processStep/pageList")
                        .withResponseType(new TypeToken<HttpResult<PageVO<ProdProcessStepVO>>>() {
                        }.getType()).withBody(vo).withTag("getPageListTask");
        return task;
    }

    void bindViews() {
        findViewById(R.id.btnCancel).setOnClickListener((view) -> dismiss());
        findViewById(R.id.btnSubmit).setOnClickListener((view) -> {
            // With an empty list, submit does nothing and the dialog stays open.
            if (!ParseUtils.isEmptyList(steps)) {
                List<ProdProcessStepVO> resultList = new ArrayList<>();
                //去掉为占位符的
                for (ProdProcessStepVO stepX : steps) {
                    // Placeholders are recognised only by their name strings. Of the rest, only
                    // selected steps are returned.
                    if (!"Add!$Flow".equals(stepX.getName()) && !"Empty@!Flow".equals(stepX.getName())) {
                        if (stepX.isSelected()) {
                            resultList.add(stepX);
                        }
                    }
                }
                // The flow's list is cleared and refilled in place, so anyone holding this flow
                // object sees the new selection.
                if (selectedFlow != null) {
                    if (selectedFlow.processStepVOList == null) {
                        selectedFlow.processStepVOList = new ArrayList<>();
                    } else {
                        selectedFlow.processStepVOList.clear();
                    }
                    selectedFlow.processStepVOList.addAll(resultList);
                }
                callback.onStepsLoaded(resultList);
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getContext().getString(R.string.process_flows_select));
        recyclerView = findViewById(R.id.rv_container);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectProcessFlowAdapter(steps, context, new SelectProcessFlowAdapter.OnAddFlowListener() {
            @Override
            public void onAddClick() {
                // The permission check runs only for an Activity context. Without permission, the
                // dialog closes and no editor opens.
                if (context != null && context instanceof Activity) {
                    //有新增权限可以弹窗新增   没有权限不弹窗
                    if (!ProcessPermissions.canCreateCompanyProcess((Activity) context, true)) {
                        dismiss();
                        return;
                    }
                }
                // 打开新增工序
                ProcessStepDialog.create(context).setListener(new ProcessStepDialog.OnSaveListener() {
                    @Override
                    public void onSave(ProdProcessStepVO stepVO) {
                        if (stepVO != null) {
                            // The new step goes in at index 1, just after the add entry, and the
                            // dialog is shown again. If nothing is saved, the dialog stays
                            // dismissed.
                            steps.add(1, stepVO);
                            adapter.notifyDataSetChanged();
                            show();
                        }
                    }
                }).show();
                dismiss();
            }
        });
        // Passes the multi-select setting to the adapter.
        adapter.setEnforceMinimum(multiSelect);
        recyclerView.setAdapter(adapter);
    }

    void loadSteps() {
        // Ignores calls while a request is pending, so overlapping triggers produce one request.
        if (loading) {
            return;
        }
        loading = true;
        HttpTask<ProdTypeQueryVO> task = buildStepsRequest();
        HttpContainerFactory.getActivityContainer((Activity) context,
                false)
                .addTask(task)
                .setShowLoading(false)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        loading = false;
                        // A null result or null data leaves the current list untouched.
                        if (result != null && result.getData() != null) {
                            steps.clear();
                            if (!ParseUtils.isEmptyList(((PageVO<ProdProcessStepVO>) result.getData()).getList())) {
                                steps.addAll(((PageVO<ProdProcessStepVO>) result.getData()).getList());
                            }
                            // Padding runs after every refill, including when the server returns
                            // no steps, which leaves the add entry and eight empty cells.
                            addPlaceholderSteps();
                            // The adapter is null until onCreate runs, so a load that finishes
                            // before the dialog is first shown only fills the list.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        loading = false;
                    }
                });
    }

    /**
     * 是否是多选工序列表
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * 展示已选中的工序
     *
     * @param obg 选择的工序流程
     */
    public void showWithSelection(ProcedureEntity.ProcessFlowSubVOListBean obg) {
        // The first show runs onCreate synchronously, which builds the adapter that the notify
        // call below relies on.
        super.show();
        selectedFlow = obg;
        // With no steps yet, only a reload is requested and the given flow's steps are not marked.
        if (ParseUtils.isEmptyList(steps)) {
            //未加载过 请求数据
            loadSteps();
        } else {
            //选工序
            if (selectedFlow != null && selectedFlow.processStepVOList != null) {
                List<String> selectedId = new ArrayList<>();
                // Ids are compared as strings. Steps without an id, and steps not in the flow, are
                // unselected.
                for (ProdProcessStepVO stepVO : selectedFlow.processStepVOList) {
                    if (stepVO.getId() != null) {
                        selectedId.add(String.valueOf(stepVO.getId()));
                    }
                }
                for (ProdProcessStepVO stepX : steps) {
                    if (stepX.getId() != null && selectedId.contains(String.valueOf(stepX.getId()))) {
                        //选中
                        stepX.setSelected(true);
                    } else {
                        stepX.setSelected(false);
                    }
                }
            } else {
                //全部取消选择
                for (ProdProcessStepVO stepX : steps) {
                    stepX.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_process_flow);
        bindViews();

        // Shows the dialog at the bottom of the screen, full width, with no padding and a slide-up
        // animation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);//底 部弹出
        // Requests again if the list is still empty when the view is built, unless a request is
        // still pending.
        if (ParseUtils.isEmptyList(steps)) {
            loadSteps();
        }
    }
}
