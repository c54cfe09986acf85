/*
 * Retrofit declarations for role endpoints. Each method takes the whole request URL through @Url,
 * so the caller supplies the path and its ids. Each returns an RxJava Observable of the server's
 * HttpResponse wrapper with a JSON content-type header. RoleViewModel creates this interface
 * through ApiClient and subscribes to its calls.
 */
package com.dorbelia.mobile.module.user.staff.api;

import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.POST;

public interface RoleApi {

    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    Observable<HttpResponse<RolePermissionVO>> getRolePermission(@Url String url);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<Boolean>> updateRolePermission(@Url String url, @Body RolePermissionVO vo);

    /**
     * The response is a PageVO wrapper rather than a plain list. Because this is a GET without a
     * body, any branch id or paging value has to travel inside the URL.
     */
    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    Observable<HttpResponse<PageVO<RoleVO>>> listRoles(@Url String url);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<RoleVO>> createRole(@Url String url, @Body RoleVO vo);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<Boolean>> updateRoleAvailable(@Url String url, @Body RoleVO vo);

}
