package com.dorbelia.mobile.module.user.online.ui.alipay.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.module.user.online.api.PaymentApi;
import com.dorbelia.mobile.module.user.online.vo.AliZftCreateVO;
import com.dorbelia.mobile.module.user.online.vo.BusinessCategoryQueryVO;
import com.dorbelia.mobile.module.user.online.vo.BusinessCategoryVO;
import com.dorbelia.mobile.module.user.online.vo.CertTypeQueryVO;
import com.dorbelia.mobile.module.user.online.vo.EnumMessageVO;
import com.dorbelia.mobile.module.user.online.vo.OpeningBankAreaVO;
import com.dorbelia.mobile.module.user.online.vo.QualificationTypeQueryVO;
import com.dorbelia.mobile.module.user.online.vo.RegionInfoQueryVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Every method builds a new LiveData on each call and sets exactly one value. That value is the
 * response body on success and null on failure. Observers must treat null as a failed request, and
 * they cannot tell it apart from an empty-bodied success. Every subscription is handed to
 * addDisposable. Methods that take a Message call its getView() to show loading and to report
 * errors, so that view must be non-null.
 */
public class AlipayRepository extends BasePresenter {

    /**
     * 查询业务类型
     */
    public MutableLiveData<List<EnumMessageVO>> getBusinessTypes() {
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        // The seed value is never read by apply. It only starts the chain, because this request
        // needs nothing beyond the token URL.
        i.B(1).r(new Function<Integer, l<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public l<HttpResponse<List<EnumMessageVO>>> apply(Integer integer) throws Exception {
                // The relative path is turned into a full request URL by getApiUrlWithToken. The
                // business type and contacts type lookups show no loading indicator, which is why
                // they take no Message.
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryBusinessTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listBusinessType"));
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .b(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The failure is silent: no error text is shown, only null is delivered.
                        liveData.m(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.m(enumMessageVOList);
                    }
                });
        return liveData;
    }

    /**
     * 查询证件类型
     */
    public LiveData<List<EnumMessageVO>> getCertTypes(final Message message, final String businessType) {
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        // The caller's businessType is sent as businessTypeCode in the POST body. A null value is
        // copied into the body unchanged.
        CertTypeQueryVO vo = new CertTypeQueryVO();
        vo.setBusinessTypeCode(businessType);
        i.B(vo).r(new Function<CertTypeQueryVO, l<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public l<HttpResponse<List<EnumMessageVO>>> apply(CertTypeQueryVO vo) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryCertTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listCertTypeByBusinessType"), vo);
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // Loading is shown here and hidden only by the Action below. Any new call that
                // shows loading needs the same pairing, or the indicator stays up.
                message.getView().showLoading();
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Same silent failure as the business type lookup: null only, with no
                        // message.
                        liveData.m(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.m(enumMessageVOList);
                    }
                });
        return liveData;
    }

    /**
     * 查询资质类型
     */
    public LiveData<List<EnumMessageVO>> getQualificationTypes(final Message message, final String mcc) {
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        QualificationTypeQueryVO vo = new QualificationTypeQueryVO();
        // The cert type and qualification type lookups are keyed by different fields: business
        // type code for cert types, mcc for qualification types.
        vo.setMcc(mcc);
        i.B(vo).r(new Function<QualificationTypeQueryVO, l<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public l<HttpResponse<List<EnumMessageVO>>> apply(QualificationTypeQueryVO vo) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryQualificationTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listQualificationType"), vo);
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        liveData.m(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.m(enumMessageVOList);
                    }
                });
        return liveData;
    }


    /**
     * 查询联系人类型
     */
    public MutableLiveData<List<EnumMessageVO>> getContactsTypes() {
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        // The seed value is unused, as in getBusinessTypes. Contact types take no parameters.
        i.B(1).r(new Function<Integer, l<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public l<HttpResponse<List<EnumMessageVO>>> apply(Integer integer) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryContactsTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listContactsType"));
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .b(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The failure is silent and yields null.
                        liveData.m(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.m(enumMessageVOList);
                    }
                });
        return liveData;
    }


    /**
     * 查询经营类目
     */
    public MutableLiveData<List<BusinessCategoryVO>> getBusinessCategories(final Message message, final String parentCode) {
        MutableLiveData<List<BusinessCategoryVO>> liveData = new MutableLiveData<>();
        BusinessCategoryQueryVO searchVO = new BusinessCategoryQueryVO();
        // Categories are queried by the given parentCode. Each call returns the list for one
        // parentCode only.
        searchVO.setParentCode(parentCode);
        i.B(searchVO).r(new Function<BusinessCategoryQueryVO, l<HttpResponse<List<BusinessCategoryVO>>>>() {
            @Override
            public l<HttpResponse<List<BusinessCategoryVO>>> apply(BusinessCategoryQueryVO categoryQueryVO) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryBusinessCategories(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listBusinessCategory"), categoryQueryVO);
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<List<BusinessCategoryVO>>() {

                    @Override
                    public void onSuccess(List<BusinessCategoryVO> businessCategoryList) {
                        liveData.m(businessCategoryList);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Category, region, status and submit failures show e.getMessage() before
                        // delivering null. The type lookups and getQualification do not. The
                        // exception text may itself be null.
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.m(null);
                    }
                });
        return liveData;
    }

    /**
     * 查询地区
     */
    public MutableLiveData<List<OpeningBankAreaVO>> getRegions(final Message message, String parentCode) {
        MutableLiveData<List<OpeningBankAreaVO>> liveData = new MutableLiveData<>();
        RegionInfoQueryVO searchVO = new RegionInfoQueryVO();
        searchVO.setParentCode(parentCode);
        // Regions use a different path prefix from the other lookups:
        // /bss/account/order/pay/listRegion, without the alipay segment.
        i.B(searchVO).r(new Function<RegionInfoQueryVO, l<HttpResponse<List<OpeningBankAreaVO>>>>() {
                    @Override
                    public l<HttpResponse<List<OpeningBankAreaVO>>> apply(RegionInfoQueryVO searchVO) throws Exception {
                        return ApiClient.getInstance()
                                .getService(PaymentApi.class).queryRegions(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/listRegion"), searchVO);
                    }
                }).N(Schedulers.c()).m(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<List<OpeningBankAreaVO>>() {

                    @Override
                    public void onSuccess(List<OpeningBankAreaVO> openingBankAreaList) {
                        liveData.m(openingBankAreaList);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.m(null);
                    }
                });
        return liveData;
    }

    /**
     * 获取状态
     */
    public LiveData<String> getQualificationStatus(final Message message, final Long branchId) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        i.B(branchId).r(new Function<Long, l<HttpResponse<String>>>() {
            @Override
            public l<HttpResponse<String>> apply(Long id) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class)
                        .getQualificationStatus(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/online/pay/ali/qualification/status/{branchId}/get", String.valueOf(id))));
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<String>() {

                    @Override
                    public void onSuccess(String status) {
                        // The status is passed through as the raw server string, with no mapping
                        // here.
                        liveData.m(status);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.m(null);
                    }
                });
        return liveData;
    }

    /**
     * 提交/再编辑
     * @param edit true 再编辑
     */
    public MutableLiveData<Boolean> submitQualification(final Message message, final AliZftCreateVO vo, boolean edit) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();

        i.B(vo).r(new Function<AliZftCreateVO, l<HttpResponse<Boolean>>>() {
                    @Override
                    public l<HttpResponse<Boolean>> apply(AliZftCreateVO vo) throws Exception {
                        // Both branches post the same body. edit true goes to /modify to resubmit
                        // an existing application, and false goes to /apply.
                        if (edit) {
                            return ApiClient.getInstance().getService(PaymentApi.class)
                                    .submitQualification(RequestHelper.getApiUrlWithToken("/online/pay/ali/qualification/modify"), vo);
                        }
                        return ApiClient.getInstance().getService(PaymentApi.class)
                                .submitQualification(RequestHelper.getApiUrlWithToken("/online/pay/ali/qualification/apply"), vo);
                    }
                }).N(Schedulers.c()).m(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isSubmit) {
                        // A false body is a real server answer, distinct from the null that
                        // signals a failed request.
                        liveData.m(isSubmit);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.m(null);
                    }
                });
        return liveData;
    }

    /**
     * 获取提交的信息
     */
    public LiveData<AliZftCreateVO> getQualification(final Message message) {
        MutableLiveData<AliZftCreateVO> liveData = new MutableLiveData<>();
        // The seed value is unused. The request carries no id, only the token-bearing URL.
        i.B(1).r(new Function<Integer, l<HttpResponse<AliZftCreateVO>>>() {
            @Override
            public l<HttpResponse<AliZftCreateVO>> apply(Integer integer) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class)
                        .getQualification(RequestHelper.getApiUrlWithToken("/online/pay/ali/qualification/get"));
            }
        }).N(Schedulers.c()).m(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).N(AndroidSchedulers.mainThread())
                .F(AndroidSchedulers.mainThread())
                .k(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .b(new HttpResponseObserver<AliZftCreateVO>() {

                    @Override
                    public void onSuccess(AliZftCreateVO vo) {
                        liveData.m(vo);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The failure is silent and yields null, unlike submitQualification and
                        // getQualificationStatus.
                        liveData.m(null);
                    }
                });
        return liveData;
    }
}
