/*
 * Declares the Retrofit endpoints the login flow calls. Each returns an RxJava Observable that
 * emits the server reply wrapped in HttpResponse. No method carries a relative path: each takes
 * the full request URL through @Url, so callers such as LoginRepository assemble the base URL,
 * path and any query string themselves. The POST methods send their argument as the request body
 * through @Body, while getInvitation carries everything in the URL.
 */
package app.login.api;

import com.dorbelia.biz_login.bean.AlipayConfigReq;
import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.biz_login.bean.BindStatusResultVO;
import com.dorbelia.biz_login.bean.JpushVO;
import com.dorbelia.biz_login.bean.OwnerOrSalesVO;
import com.dorbelia.biz_login.ui.component.thirdpartyauth.AlipayConfigInfoVO;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Instances come from ApiClient.getService(LoginApi.class) and Retrofit generates the
 * implementation, so a new method needs an HTTP-method annotation and a URL passed the same way as
 * here.
 */
public interface LoginApi {

    /**
     * 保存极光id
     */
    @POST
    Observable<HttpResponse<JpushVO>> saveJpush(@Url() String url, @Body JpushVO vo);

    /**
     * 注册企业主账号
     */
    @POST
    Observable<HttpResponse<Boolean>> registerOwner(@Url() String url, @Body UserInfoVoSubmit vo);

    /**
     * 查询邀请人信息
     */
    @GET
    Observable<HttpResponse<OwnerOrSalesVO>> getInvitation(@Url() String url);

    /**
     * 获取绑定状态
     */
    @POST
    Observable<HttpResponse<BindStatusResultVO>> getBindStatus(@Url() String url, @Body Map<String, String> params);

    /**
     * 获取支付宝配置信息
     */
    @POST
    Observable<HttpResponse<AlipayConfigInfoVO>> getAlipayConfig(@Url() String url, @Body AlipayConfigReq vo);

    /**
     * 登录并获取用户token
     */
    @POST
    Observable<HttpResponse<UserTokenVO>> fetchUserToken(@Url() String url, @Body AppLoginVO loginVO);
}
