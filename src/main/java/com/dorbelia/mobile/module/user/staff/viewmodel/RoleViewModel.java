/*
 * Presenter that runs role requests against RoleApi and hands results to the screen. Each method
 * wraps one call in a one-shot Observable whose network work runs on the io scheduler.
 * Subscription, loading indicators and delivery run on the Android main thread. Each disposable
 * goes to BasePresenter.addDisposable. Results reach the caller through either a passed Observer
 * or a fresh LiveData returned per call. The role field is the one piece of shared state: setRole,
 * or edits to the object from getRole, must happen before createRole, which sends it.
 */
package com.dorbelia.mobile.module.user.staff.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dorbelia.mobile.module.user.staff.api.RoleApi;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.UrlUtils;

import io.reactivex.Observable;

import java.util.List;

public class RoleViewModel extends BasePresenter {

    /**
     * Starts as an empty RoleVO so createRole has a value to send. It must not be null when
     * createRole runs, because Observable.just throws a NullPointerException for null.
     */
    private RoleVO role = new RoleVO();

    public void createRole(final Message msg, final Observer<RoleVO> callBack) {
        // Observable.just captures the role reference at call time, so a later setRole does not
        // change a request already built. The first subscribeOn puts the network call on io. The
        // later subscribeOn(mainThread) governs where doOnSubscribe runs, so showLoading touches
        // the view on the main thread.
        Observable.just(role).flatMap(vo -> ApiClient.getInstance().create(RoleApi.class).createRole(RequestHelper.buildUrl("/sys/role/create"), vo)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getView().hideLoading())
                .subscribe(new HttpResponseObserver<RoleVO>() {
                    @Override
                    public void onSuccess(RoleVO role) {
                        // This parameter shadows the field, so the server's returned role goes
                        // only to the callback and the field keeps the value that was sent.
                        callBack.onChanged(role);
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        // On failure the callback is never invoked; the caller learns of the error
                        // only through the shown message.
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                    }
                });
    }

    /**
     * 获取角色权限
     *
     * @param roleId 角色Id
     */
    public LiveData<RolePermissionVO> getRolePermission(final Message msg, final Long roleId) {
        // A new LiveData is made per call, so the caller must observe this returned instance. It
        // receives at most one value.
        MutableLiveData<RolePermissionVO> callBack = new MutableLiveData<>();
        // The seed value 1 is unused; the path is built from roleId. String.valueOf renders a null
        // roleId as the text "null".
        Observable.just(1).flatMap(type -> ApiClient.getInstance().create(RoleApi.class).getRolePermission(
                RequestHelper.buildUrl(UrlUtils.formatPath("/sys/role/permission/custom/get/{roleId}", String.valueOf(roleId))))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getView().hideLoading())
                .subscribe(new HttpResponseObserver<RolePermissionVO>() {
                    @Override
                    public void onFailure(Throwable error, int code) {
                        // Failure posts null silently, with no message shown, so observers see
                        // null for both an error and an empty server result.
                        callBack.setValue(null);
                    }

                    @Override
                    public void onSuccess(RolePermissionVO vo) {
                        callBack.setValue(vo);
                    }
                });
        return callBack;
    }

    public RoleVO getRole() {
        return role;
    }

    public void setRole(RoleVO role) {
        this.role = role;
    }

    /**
     * 获取分支机构下的角色列表
     *
     * @param msg      信息帮助类
     * @param branchId 分支机构id
     */
    public LiveData<List<RoleVO>> listRoles(final Message msg, final Long branchId) {
        MutableLiveData<List<RoleVO>> callBack = new MutableLiveData<>();
        // This request shows no loading indicator: there is no showLoading here and no doFinally
        // hideLoading.
        Observable.just(branchId).flatMap(id -> ApiClient.getInstance().create(RoleApi.class).listRoles(
                RequestHelper.buildUrl(UrlUtils.formatPath("/sys/role/manage/list/{branchId}", String.valueOf(id))))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<PageVO<RoleVO>>() {
                    @Override
                    public void onSuccess(PageVO<RoleVO> result) {
                        // Only the list from the page is kept; other PageVO fields are dropped. A
                        // null page, a null list and a list of size 0 all become null, so
                        // observers cannot tell "no roles" from an error.
                        if (result != null && result.getList() != null && result.getList().size() != 0) {
                            callBack.setValue(result.getList());
                        } else {
                            callBack.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                        // Null is posted after the message so observers can stop waiting on
                        // failure.
                        callBack.setValue(null);
                    }
                });
        return callBack;
    }

    /**
     * 更新角色权限
     *
     * @param vo  角色权限
     */
    public LiveData<Boolean> updateRolePermission(final Message msg, final RolePermissionVO vo) {
        MutableLiveData<Boolean> callBack = new MutableLiveData<>();
        // With a null vo no request is made, and the returned LiveData never receives a value.
        if (vo == null) {
            return callBack;
        }

        Observable.just(vo).flatMap(permissionVO -> ApiClient.getInstance().create(RoleApi.class)
                .updateRolePermission(RequestHelper.buildUrl("/sys/role/permission/custom/update"), permissionVO)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getView().hideLoading())
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Only a true result counts as success. A false or null reply posts null,
                        // the same value a failure posts, so observers see either true or null and
                        // never false.
                        if (result != null && result) {
                            callBack.setValue(true);
                        } else {
                            callBack.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                        callBack.setValue(null);
                    }
                });

        return callBack;
    }

    /**
     * 角色可用性更新
     */
    public void updateRoleAvailable(final Message msg, final Observer<Boolean> callBack, final RoleVO vo) {
        // The vo must be non-null: Observable.just throws a NullPointerException for null, and no
        // guard precedes it here.
        Observable.just(vo).flatMap(roleVO -> ApiClient.getInstance().create(RoleApi.class)
                .updateRoleAvailable(RequestHelper.buildUrl("/sys/role/available/update"), roleVO)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getView().hideLoading())
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The server's Boolean is passed through unchanged, so the callback can
                        // receive true, false or null from a successful reply.
                        callBack.onChanged(result);
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                        // Failure reports null, so a null reaching the callback can mean either a
                        // failed request or a null reply.
                        callBack.onChanged(null);
                    }
                });
    }

}
