package com.dorbelia.mobile.module.user.staff.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;
import androidx.lifecycle.p;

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

import io.reactivex.i;

import java.util.List;

/**
 * Each request's subscription is passed to addDisposable. Methods returning LiveData return the
 * holder at once; its value is set only from the response callbacks.
 */
public class RoleViewModel extends BasePresenter {

    /**
     * Starts as an empty RoleVO rather than null; createRole sends whatever this field holds at
     * call time, so call setRole first.
     */
    private RoleVO role = new RoleVO();

    /**
     * The role sent is the field, not a parameter. On error only a message is shown and callBack
     * is never invoked.
     */
    public void createRole(final Message msg, final p<RoleVO> callBack) {
        i.B(role).r(vo -> ApiClient.getInstance().create(RoleApi.class).createRole(RequestHelper.buildUrl("/sys/role/create"), vo)).N(io.reactivex.z.a_2.c()).m(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .N(io.reactivex.r.b.a_2.a())
                .F(io.reactivex.r.b.a_2.a())
                .k(() -> msg.getView().hideLoading())
                .b(new HttpResponseObserver<RoleVO>() {
                    @Override
                    public void onSuccess(RoleVO role) {
                        callBack.j2(role);
                    }

                    @Override
                    public void onError(Throwable t, int code) {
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
        o<RolePermissionVO> callBack = new o<>();
        // The seed 1 is ignored; roleId is read from the outer parameter. A null roleId becomes
        // the text "null" before formatPath sees it.
        i.B(1).r(type -> ApiClient.getInstance().create(RoleApi.class).getRolePermission(
                RequestHelper.buildUrl(UrlUtils.formatPath("/sys/role/permission/custom/get/{roleId}", String.valueOf(roleId))))).N(io.reactivex.z.a_2.c()).m(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .N(io.reactivex.r.b.a_2.a())
                .F(io.reactivex.r.b.a_2.a())
                .k(() -> msg.getView().hideLoading())
                .b(new HttpResponseObserver<RolePermissionVO>() {
                    // No message is shown here, and a failure passes the same null as a response
                    // with no payload.
                    @Override
                    public void onError(Throwable error, int code) {
                        callBack.m(null);
                    }

                    @Override
                    public void onSuccess(RolePermissionVO vo) {
                        callBack.m(vo);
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
        o<List<RoleVO>> callBack = new o<>();
        i.B(branchId).r(id -> ApiClient.getInstance().create(RoleApi.class).listRoles(
                RequestHelper.buildUrl(UrlUtils.formatPath("/sys/role/manage/list/{branchId}", String.valueOf(id))))).N(io.reactivex.z.a_2.c()).m(disposable -> {
            addDisposable(disposable);
        })
                .N(io.reactivex.r.b.a_2.a())
                .F(io.reactivex.r.b.a_2.a())
                .b(new HttpResponseObserver<PageVO<RoleVO>>() {
                    @Override
                    public void onSuccess(PageVO<RoleVO> result) {
                        // A null page, a null list and an empty list are all passed on as null,
                        // the same as a failure, so the list is forwarded only when it has at
                        // least one element.
                        if (result != null && result.getList() != null && result.getList().size() != 0) {
                            callBack.m(result.getList());
                        } else {
                            callBack.m(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                        callBack.m(null);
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
        o<Boolean> callBack = new o<>();
        // With a null vo no request is made and nothing is ever set on the returned LiveData.
        if (vo == null) {
            return callBack;
        }

        i.B(vo).r(permissionVO -> ApiClient.getInstance().create(RoleApi.class)
                .updateRolePermission(RequestHelper.buildUrl("/sys/role/permission/custom/update"), permissionVO)).N(io.reactivex.z.a_2.c()).m(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .N(io.reactivex.r.b.a_2.a())
                .F(io.reactivex.r.b.a_2.a())
                .k(() -> msg.getView().hideLoading())
                .b(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Both false and null become null, so observers see true or null, never
                        // false.
                        if (result != null && result) {
                            callBack.m(true);
                        } else {
                            callBack.m(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                        callBack.m(null);
                    }
                });

        return callBack;
    }

    /**
     * 角色可用性更新
     */
    public void updateRoleAvailable(final Message msg, final p<Boolean> callBack, final RoleVO vo) {
        // callBack gets the server's Boolean unchanged, including false or null; on error it gets
        // null after the message is shown.
        i.B(vo).r(roleVO -> ApiClient.getInstance().create(RoleApi.class)
                .updateRoleAvailable(RequestHelper.buildUrl("/sys/role/available/update"), roleVO)).N(io.reactivex.z.a_2.c()).m(disposable -> {
            addDisposable(disposable);
            msg.getView().showLoading();
        })
                .N(io.reactivex.r.b.a_2.a())
                .F(io.reactivex.r.b.a_2.a())
                .k(() -> msg.getView().hideLoading())
                .b(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        callBack.j2(result);
                    }

                    @Override
                    public void onError(Throwable t, int code) {
                        msg.getView().showMessage(Message.fromText(t.getMessage()));
                        callBack.j2(null);
                    }
                });
    }

}
