/*
 * Declares the Retrofit call that posts a UsernameQueryVO as JSON to a full URL chosen by the
 * caller and yields an RxJava Observable of the wrapped EmployUserVO list;
 * WarehouseKeeperRepository calls it with the tokenised user cache list path.
 */
package com.dorbelia.mobile.module.business.product.api;

import com.dorbelia.mobile.module.user.staff.vo.UsernameQueryVO;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface WarehouseKeeperApi {
    /**
     * 查询
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @POST
    Observable<HttpResponse<List<EmployUserVO>>> queryUsers(@Url String url, @Body UsernameQueryVO usernameQueryVO);
}
