/*
 * Retrofit declarations for staff, user, branch and role-assignment endpoints. Each method gets
 * its full URL from the caller through @Url, so the interface fixes only the HTTP verb, the JSON
 * content-type header, the body type and the response type. GET methods carry all their input in
 * the URL. POST methods serialise a value object as the JSON body. Each call yields an RxJava
 * Observable of an HttpResponse wrapper for a presenter to subscribe to.
 */
package com.dorbelia.mobile.module.user.staff.api;

import com.dorbelia.mobile.bean.me.OwnerBranchQueryVO;
import com.dorbelia.mobile.bean.me.StuffVO;
import com.dorbelia.mobile.bean.me.User;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;
import com.dorbelia.mobile.module.user.staff.vo.RolePermissionVO;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.dorbelia.mobile.module.user.staff.vo.SysUserRoleVO;
import com.dorbelia.mobile.module.user.staff.vo.UserVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.POST;

public interface StaffApi {
    /**
     * Shares its exact signature with getUserRoles. Which role list comes back, for a branch or
     * for a user, depends only on the URL passed in.
     */
    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    Observable<HttpResponse<List<RoleVO>>> getBranchRoles(@Url String url);

    /**
     * Branch paging is a POST, so the filter and page values go in the OwnerBranchQueryVO body
     * rather than the URL.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<PageVO<BranchInfoListVO>>> getBranchPageList(@Url String url, @Body OwnerBranchQueryVO vo);

    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    Observable<HttpResponse<List<RoleVO>>> getUserRoles(@Url String url);

    /**
     * Returns a PageVO page of list rows (PageListUserVO), not full UserVO records.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<PageVO<PageListUserVO>>> getUserPageList(@Url String url, @Body PageListUserQueryVO vo);

    /**
     * Uses the same request and response types as RoleApi.getRolePermission, so a RolePermissionVO
     * read here can be sent back through updateRolePermissionMatrix.
     */
    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    Observable<HttpResponse<RolePermissionVO>> getRolePermissionMatrix(@Url String url);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<Boolean>> updateRolePermissionMatrix(@Url String url, @Body RolePermissionVO vo);

    /**
     * createUser, updateUser, getUser and createShopOwner all send and return a UserVO; only the
     * caller's URL tells them apart.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<UserVO>> createUser(@Url String url,@Body UserVO vo);

    /**
     * Unlike the UserVO methods, it sends a StuffVO and gets back a User.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<User>> updateStuff(@Url String url, @Body StuffVO vo);

    /**
     * Although it takes a query body, it returns a plain list with no PageVO paging wrapper.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<UsernameVO>>> getUserCacheList(@Url String url, @Body UsernameQueryVO vo);

    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<UserVO>> updateUser(@Url String url, @Body UserVO vo);

    /**
     * Sends a SysUserRoleVO for the role assignment and gets only a Boolean outcome, not the
     * updated user.
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<Boolean>> updateUserRoles(@Url String url, @Body SysUserRoleVO vo);


    /**
     * A GET with no body, so the username to check has to be encoded into the URL. The Boolean
     * result is the server's answer to that check.
     */
    @GET
    @Headers({"Content-Type: application/json; charset=utf-8"})
    Observable<HttpResponse<Boolean>> checkUsernameExist(@Url String url);


    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<UserVO>> getUser(@Url String url, @Body UserVO vo);


    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<UserVO>> createShopOwner(@Url String url, @Body UserVO vo);

}
