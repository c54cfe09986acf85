package com.dorbelia.mobile.module.user.staff.api;

import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.i;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.q.o;

public interface RoleApi {

    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    i<HttpResponse<RolePermissionVO>> getRolePermission(@Url String url);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<Boolean>> updateRolePermission(@Url String url, @Body RolePermissionVO vo);

    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    i<HttpResponse<PageVO<RoleVO>>> listRoles(@Url String url);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<RoleVO>> createRole(@Url String url, @Body RoleVO vo);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @o
    i<HttpResponse<Boolean>> updateRoleAvailable(@Url String url, @Body RoleVO vo);

}
