/*
 * Talks to the server's process-flow endpoints for a screen: deleting one flow, resending all of
 * them, and creating or updating one from edited sub-flows. Each request runs through the
 * activity's HTTP container, and delete and submit report through a FlowCallback whose first value
 * is a success flag, while saving the whole list reports only by toast. Bodies are built by
 * toPost, which keeps just step ids and renumbers the non-blank sub-flows. prepareList keeps the
 * screen's own list by reference, not a copy.
 */
package com.dorbelia.mobile.bill.flow;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.bean.PostProcedureEntity;
import com.dorbelia.mobile.bill.bean.PostProcessFlowSubVOListBean;
import com.dorbelia.mobile.bill.bean.PostProdProcessStepVO;
import com.dorbelia.mobile.bill.bean.param.ProcessFlowDealVO;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the company's process flows (/sys/processFlow): the list shown, new flows, deleting,
 * saving the list and submitting an added or edited flow.
 */
public class FlowManager {

    /**
     * Gets a variable list of results: delete passes one Boolean, and submit passes true with a
     * ProcessFlowDealVO, or just false.
     */
    public interface FlowCallback {
        void onResult(Object... params);
    }

    private final Activity activity;
    private List<ProcedureEntity> procedures = new ArrayList<>();

    /**
     * Instances come only from create.
     */
    private FlowManager(Activity activity) {
        this.activity = activity;
    }

    public static FlowManager create(Activity activity) {
        return new FlowManager(activity);
    }

    /**
     * Remembers the list the screen shows, which the loaded page is about to join.
     */
    public void prepareList(List<ProcedureEntity> page, List<ProcedureEntity> shown) {
        // Stores the shown list itself, so getProcedures returns that same object and changes made
        // through either are seen by both.
        procedures = shown;
    }

    public List<ProcedureEntity> getProcedures() {
        return procedures;
    }

    /**
     * A blank flow for the add screen; the server gives it its code when it is created.
     */
    public ProcedureEntity newProcedure(List<ProcedureEntity> list) {
        // The sub-flow list starts empty, not null, so the editor can add to it at once.
        ProcedureEntity entity = new ProcedureEntity();
        entity.processFlowSubVOList = new ArrayList<>();
        return entity;
    }

    /**
     * Deletes the flow on the server and, once it answers true, from the list; the callback gets
     * the answer.
     */
    public void delete(final List<ProcedureEntity> list, final ProcedureEntity item, final FlowCallback callback) {
        HttpTask<ProcedureEntity> task = new HttpTask<>();
        // The body is the flow itself, and the answer is read as a Boolean.
        task.withUrl("/sys/processFlow/delete").withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withBody(item);
        HttpContainerFactory.getActivityContainer(activity, true).addTask(task).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // Only an answer of exactly true counts; false or null leaves the list unchanged
                // and reports false.
                boolean deleted = Boolean.TRUE.equals(result.getData());
                if (deleted) {
                    // Removes the first element equal to item from the list passed in, which may
                    // be the one the screen shows.
                    list.remove(item);
                }
                callback.onResult(deleted);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // A failed request also reports false, with the list untouched.
                callback.onResult(false);
            }
        });
    }

    /**
     * Sends every flow of the list as it stands.
     */
    public void save(List<ProcedureEntity> list) {
        // A null or empty list sends nothing and shows no toast.
        if (ParseUtils.isEmptyList(list)) {
            return;
        }
        List<HttpTask> tasks = new ArrayList<>();
        // One update task per flow, all added to a single container request; e.g. three flows send
        // three bodies.
        for (ProcedureEntity entity : list) {
            HttpTask<PostProcedureEntity> task = new HttpTask<>();
            task.withUrl("/sys/processFlow/update").withResponseType(new TypeToken<HttpResult<ProcedureEntity>>() {
            }.getType()).withBody(toPost(entity.flowCode, entity.processFlowSubVOList));
            tasks.add(task);
        }
        HttpContainerFactory.getActivityContainer(activity, true).addTasks(tasks).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // Reaching onResult shows the update-succeeded toast; onFailure below does
                // nothing, so a failed save shows no message here.
                ToastUtils.showShortToast(activity, activity.getString(R.string.update_ok));
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }

    /**
     * Creates ("add") or updates ("edit") the flow made of the given sub-flows; blank sub-flows are
     * left out. The callback gets true and a ProcessFlowDealVO, or false.
     */
    public void submit(final String mode, List<ProcedureEntity.ProcessFlowSubVOListBean> steps, ProcedureEntity procedure,
                       List<ProcedureEntity> procedureList, ProcedureEntity commonProcedure, final FlowCallback callback) {
        // Any mode other than "add" is treated as an update.
        boolean add = "add".equals(mode);
        HttpTask<PostProcedureEntity> task = new HttpTask<>();
        // Creating sends no flow code; updating sends the edited flow's code, e.g. mode "edit"
        // with flowCode "F1" posts to update with "F1", and a null procedure sends none.
        task.withUrl(add ? "/sys/processFlow/create" : "/sys/processFlow/update")
                .withResponseType(new TypeToken<HttpResult<ProcedureEntity>>() {
                }.getType())
                .withBody(toPost(add || procedure == null ? null : procedure.flowCode, steps));
        HttpContainerFactory.getActivityContainer(activity, true).addTask(task).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // The saved flow from the server goes to the callback inside a ProcessFlowDealVO
                // with the same mode.
                ProcedureEntity saved = (ProcedureEntity) result.getData();
                ToastUtils.showShortToast(activity, activity.getString("add".equals(mode) ? R.string.add_ok : R.string.update_ok));
                callback.onResult(true, new ProcessFlowDealVO(mode, saved));
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // On failure only false is passed, with no ProcessFlowDealVO.
                callback.onResult(false);
            }
        });
    }

    /**
     * Builds the post body; a null sub-flow list gives an empty list rather than null.
     */
    private static PostProcedureEntity toPost(String flowCode, List<ProcedureEntity.ProcessFlowSubVOListBean> subs) {
        PostProcedureEntity post = new PostProcedureEntity();
        post.flowCode = flowCode;
        List<PostProcessFlowSubVOListBean> postSubs = new ArrayList<>();
        if (subs != null) {
            for (ProcedureEntity.ProcessFlowSubVOListBean sub : subs) {
                // Sub-flows with null or empty step lists are left out.
                if (ParseUtils.isEmptyList(sub.processStepVOList)) {
                    continue;
                }
                PostProcessFlowSubVOListBean bean = new PostProcessFlowSubVOListBean();
                // Numbers come from how many sub-flows were kept so far, so they stay consecutive:
                // sub-flows with 2 steps, none and 1 step are posted as numbers 1 and 2.
                bean.setProcessStepNum(postSubs.size() + 1L);
                List<PostProdProcessStepVO> stepIds = new ArrayList<>();
                for (ProdProcessStepVO step : sub.processStepVOList) {
                    PostProdProcessStepVO postStep = new PostProdProcessStepVO();
                    // Only each step's id is sent; its name and other fields are not.
                    postStep.setId(step.getId());
                    stepIds.add(postStep);
                }
                bean.setProcessStepVOList(stepIds);
                postSubs.add(bean);
            }
        }
        post.setProcessFlowSubVOList(postSubs);
        return post;
    }
}
