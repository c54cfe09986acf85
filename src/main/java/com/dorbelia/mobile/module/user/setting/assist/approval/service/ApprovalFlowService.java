/*
 * Serves the approval settings screens, turning each screen action into an ApprovalFlowApi call.
 * Most methods build a tokenized address, fill a small query object and hand the Observable to
 * request. request subscribes on an IO thread and shows the message's view's loading state, then
 * delivers the outcome on the main thread through a fresh LiveData. loadApproveInfo differs: it
 * reports through an HttpCallback and shows no loading view. Observers of the LiveData must read
 * null as failure, since request already showed the error.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowQueryVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveInfoVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.UrlUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Approval flow settings: the branch's approval info (order types and flows), flow create, update,
 * enable, default and delete, the order types' switches and the users an approval names. Each
 * LiveData call shows the message's loading view while it runs and hands on null on failure.
 */
public class ApprovalFlowService extends BasePresenter {

    /**
     * Looks up the Retrofit service from ApiClient on every call; nothing is cached here.
     */
    private ApprovalFlowApi api() {
        return ApiClient.getInstance().getService(ApprovalFlowApi.class);
    }

    /**
     * For branch 12 the path becomes /crm/owner/settings/info/12/get before the token is added; a
     * null branchId becomes the text null in the path.
     */
    private static String infoUrl(Long branchId) {
        return RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(branchId)));
    }

    /**
     * Returns at once with an empty LiveData that is filled once, when the call ends.
     */
    private <T> LiveData<T> request(final Message message, Observable<HttpResponse<T>> call) {
        final MutableLiveData<T> result = new MutableLiveData<>();
        // The subscribeOn closest to the source wins, so the network call runs on IO. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    // Hands the subscription to the presenter's disposable collection.
                    addDisposable(d);
                    if (message != null) message.getView().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (message != null) message.getView().hideLoading();
                })
                .subscribe(new HttpResponseObserver<T>() {
                    @Override
                    public void onSuccess(T value) {
                        result.setValue(value);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        showError(e);
                        // For Boolean calls, null means the request failed, which is not the same
                        // as a false answer.
                        result.setValue(null);
                    }
                });
        return result;
    }

    /** The current branch's order types and flows. */
    public void loadApproveInfo(final HttpCallback<ApproveInfoVO> callback) {
        // Reads the branch from the current OwnerVO, so that must be set before this is called.
        api().getApproveInfo(infoUrl(OwnerVO.getOwnerVO().getBranchId()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<ApproveInfoVO>() {
                    @Override
                    public void onSuccess(ApproveInfoVO value) {
                        // A null body skips onNext but still completes, so the callback may see
                        // onComplete with no value.
                        if (value != null) callback.onNext(value);
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // On failure only onError is called; onComplete does not follow.
                        callback.onError(e);
                    }
                });
    }

    /**
     * Same request and callbacks as loadApproveInfo.
     */
    public void queryApproveInfo(HttpCallback<ApproveInfoVO> callback) {
        loadApproveInfo(callback);
    }

    /** The order types of a branch. */
    public LiveData<List<ApproveOrderTypeVO>> loadOrderTypes(Long branchId) {
        // Reuses the info endpoint and passes no message, so no loading view shows.
        return request(null, api().getApproveInfo(infoUrl(branchId)).map(response -> {
            HttpResponse<List<ApproveOrderTypeVO>> types = new HttpResponse<>();
            // Copying errorCode and errorMsg keeps the server's error in the new wrapper that
            // request receives.
            types.errorCode = response.errorCode;
            types.errorMsg = response.errorMsg;
            // A response without data yields a null list, not an empty one.
            types.data = response.data == null ? null : response.data.getApproveOrderTypeVOList();
            return types;
        }));
    }

    public LiveData<Boolean> saveApproveOrderTypes(Message message, List<ApproveOrderTypeVO> orderTypes) {
        return request(message, api().saveOrderTypes(RequestHelper.getApiUrlWithToken("/sys/approveOrderType/update"), orderTypes));
    }

    public LiveData<ApproveFlowVO> createFlow(Message message, ApproveFlowVO flow) {
        return request(message, api().createFlow(RequestHelper.getApiUrlWithToken("/sys/approveFlow/create"), flow));
    }

    public LiveData<Boolean> updateFlow(Message message, ApproveFlowVO flow) {
        return request(message, api().updateFlow(RequestHelper.getApiUrlWithToken("/sys/approveFlow/update"), flow));
    }

    /**
     * Only flowId and available are set; the server tells this apart from default and delete by
     * the address.
     */
    public LiveData<Boolean> updateFlowAvailable(Message message, Long flowId, boolean available) {
        ApproveFlowQueryVO query = new ApproveFlowQueryVO();
        query.setFlowId(flowId);
        query.setAvailable(available);
        return request(message, api().updateFlowState(RequestHelper.getApiUrlWithToken("/sys/approveFlow/available/update"), query));
    }

    /** Makes the flow the default one of its business type. */
    public LiveData<Boolean> setDefaultFlow(Message message, String bizType, Long flowId) {
        ApproveFlowQueryVO query = new ApproveFlowQueryVO();
        query.setBizType(bizType);
        query.setFlowId(flowId);
        // bizType is sent with flowId so the default is set within that business type.
        return request(message, api().updateFlowState(RequestHelper.getApiUrlWithToken("/sys/approveFlow/common/update"), query));
    }

    public LiveData<Boolean> deleteFlow(Message message, Long flowId) {
        ApproveFlowQueryVO query = new ApproveFlowQueryVO();
        query.setFlowId(flowId);
        // Deletion sends just the flow id over the shared state-update call.
        return request(message, api().updateFlowState(RequestHelper.getApiUrlWithToken("/sys/approveFlow/delete"), query));
    }

    /** True when bills already went through the flow, so it can only be disabled. */
    public LiveData<Boolean> checkFlowHasData(Message message, Long flowId) {
        // Flow 5 gives /sys/approveFlow/5/data/check before the token is added.
        return request(message, api().getFlag(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/sys/approveFlow/{flowId}/data/check", String.valueOf(flowId)))));
    }

    /** The users of a role in the approvals ("checker", "submit", "approve"). */
    public LiveData<List<UsernameVO>> queryUsernames(Message message, String role) {
        UsernameQueryVO query = new UsernameQueryVO();
        // The role string goes through unchanged as the search field.
        query.setSearchNameByRole(role);
        return request(message, api().queryUsers(RequestHelper.getApiUrlWithToken("/sys/user/cacheList"), query));
    }

    /**
     * Same as queryUsernames.
     */
    public LiveData<List<UsernameVO>> loadApprovalUsers(Message message, String role) {
        return queryUsernames(message, role);
    }
}
