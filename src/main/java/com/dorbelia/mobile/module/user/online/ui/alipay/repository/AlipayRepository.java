/*
 * Turns each PaymentApi endpoint into a method that starts the request at once and returns a fresh
 * LiveData for its result. Every chain seeds an Observable with just, then builds the service and
 * the request URL inside flatMap on the io thread. The subscription is registered through
 * addDisposable, and the result is delivered on the main thread with setValue. A failure always
 * sets null. Most methods also take a Message whose view gets showLoading when the chain
 * subscribes and hideLoading when it ends, and some of them also show the error text.
 */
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
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Has no fields of its own: all state lives in the LiveData each call creates and in the
 * disposables given to addDisposable.
 */
public class AlipayRepository extends BasePresenter {

    /**
     * 查询业务类型
     */
    public MutableLiveData<List<EnumMessageVO>> getBusinessTypes() {
        // The LiveData is returned before the response arrives and holds no value until onSuccess
        // or onFailure sets one. Calling the method twice starts two requests with two separate
        // LiveData objects.
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        // The value 1 only triggers the chain and is ignored. Doing the work inside flatMap delays
        // the service lookup and the URL building until subscription, so they run on the io
        // thread.
        Observable.just(1).flatMap(new Function<Integer, ObservableSource<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public ObservableSource<HttpResponse<List<EnumMessageVO>>> apply(Integer integer) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryBusinessTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listBusinessType"));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The second subscribeOn, to the main thread, sits below this doOnSubscribe, so
                // this callback runs on the main thread. The first subscribeOn, to io, is nearer
                // the source, so it decides where the request itself runs.
                addDisposable(disposable);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Observers must read null as failure. No loading indicator or error
                        // message is shown by this method.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        // LiveData.setValue must be called on the main thread, and
                        // observeOn(mainThread) above guarantees that.
                        liveData.setValue(enumMessageVOList);
                    }
                });
        return liveData;
    }

    /**
     * 查询证件类型
     */
    public LiveData<List<EnumMessageVO>> getCertTypes(final Message message, final String businessType) {
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        // The body is built on the caller's thread before the chain starts. The businessType
        // argument is copied as-is into the business type code, with no null or empty check.
        CertTypeQueryVO vo = new CertTypeQueryVO();
        vo.setBusinessTypeCode(businessType);
        Observable.just(vo).flatMap(new Function<CertTypeQueryVO, ObservableSource<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public ObservableSource<HttpResponse<List<EnumMessageVO>>> apply(CertTypeQueryVO vo) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryCertTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listCertTypeByBusinessType"), vo);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // This touches the view, which is why it depends on this callback running on the
                // main thread.
                message.getView().showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs once the chain ends by success, error or disposal, so the
                        // loading indicator is hidden in each of these cases.
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Unlike getBusinessCategories, a failure here only sets null and shows
                        // the user no message.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.setValue(enumMessageVOList);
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
        // The mcc argument goes into the body unchecked, and it is the only field this method
        // sets.
        vo.setMcc(mcc);
        Observable.just(vo).flatMap(new Function<QualificationTypeQueryVO, ObservableSource<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public ObservableSource<HttpResponse<List<EnumMessageVO>>> apply(QualificationTypeQueryVO vo) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryQualificationTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listQualificationType"), vo);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.setValue(enumMessageVOList);
                    }
                });
        return liveData;
    }


    /**
     * 查询联系人类型
     */
    public MutableLiveData<List<EnumMessageVO>> getContactsTypes() {
        // Same shape as getBusinessTypes: a GET with no body and no loading indicator, and null is
        // set on failure.
        MutableLiveData<List<EnumMessageVO>> liveData = new MutableLiveData<>();
        Observable.just(1).flatMap(new Function<Integer, ObservableSource<HttpResponse<List<EnumMessageVO>>>>() {
            @Override
            public ObservableSource<HttpResponse<List<EnumMessageVO>>> apply(Integer integer) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryContactsTypes(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listContactsType"));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<List<EnumMessageVO>>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(List<EnumMessageVO> enumMessageVOList) {
                        liveData.setValue(enumMessageVOList);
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
        // parentCode is sent unchanged, and null or empty values are passed through to the server.
        searchVO.setParentCode(parentCode);
        Observable.just(searchVO).flatMap(new Function<BusinessCategoryQueryVO, ObservableSource<HttpResponse<List<BusinessCategoryVO>>>>() {
            @Override
            public ObservableSource<HttpResponse<List<BusinessCategoryVO>>> apply(BusinessCategoryQueryVO categoryQueryVO) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class).queryBusinessCategories(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/alipay/listBusinessCategory"), categoryQueryVO);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<List<BusinessCategoryVO>>() {

                    @Override
                    public void onSuccess(List<BusinessCategoryVO> businessCategoryList) {
                        liveData.setValue(businessCategoryList);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The error text from e.getMessage() is shown on the view before null is
                        // set, so the user sees why the list is empty.
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.setValue(null);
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
        // The region query has the same shape as the category query, with only the path and the
        // result type differing.
        searchVO.setParentCode(parentCode);
        Observable.just(searchVO).flatMap(new Function<RegionInfoQueryVO, ObservableSource<HttpResponse<List<OpeningBankAreaVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<OpeningBankAreaVO>>> apply(RegionInfoQueryVO searchVO) throws Exception {
                        return ApiClient.getInstance()
                                .getService(PaymentApi.class).queryRegions(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/listRegion"), searchVO);
                    }
                }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<List<OpeningBankAreaVO>>() {

                    @Override
                    public void onSuccess(List<OpeningBankAreaVO> openingBankAreaList) {
                        liveData.setValue(openingBankAreaList);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Failure here also shows the error text first and then sets null.
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }

    /**
     * 获取状态
     */
    public LiveData<String> getQualificationStatusLive(final Message message, final Long branchId) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // branchId must not be null, because RxJava 2's just throws NullPointerException on a null
        // item before any request is made.
        Observable.just(branchId).flatMap(new Function<Long, ObservableSource<HttpResponse<String>>>() {
            @Override
            public ObservableSource<HttpResponse<String>> apply(Long id) throws Exception {
                // The id is turned into text with String.valueOf (42 becomes "42") and handed to
                // fillPathParam with the path template that contains {branchId}.
                return ApiClient.getInstance()
                        .getService(PaymentApi.class)
                        .getQualificationStatus(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/online/pay/ali/qualification/status/{branchId}/get", String.valueOf(id))));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<String>() {

                    @Override
                    public void onSuccess(String status) {
                        // The status text is passed through as the server returned it; this class
                        // does not interpret its values.
                        liveData.setValue(status);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.setValue(null);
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

        // vo must not be null, for the same reason as branchId in getQualificationStatusLive.
        Observable.just(vo).flatMap(new Function<AliZftCreateVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(AliZftCreateVO vo) throws Exception {
                        // edit set to true sends the same body to the modify path, and false sends
                        // it to the apply path. Both calls expect a Boolean result.
                        if (edit) {
                            return ApiClient.getInstance().getService(PaymentApi.class)
                                    .submitQualification(RequestHelper.getApiUrlWithToken("/online/pay/ali/qualification/modify"), vo);
                        }
                        return ApiClient.getInstance().getService(PaymentApi.class)
                                .submitQualification(RequestHelper.getApiUrlWithToken("/online/pay/ali/qualification/apply"), vo);
                    }
                }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isSubmit) {
                        // The server's Boolean is passed through, so a successful call can still
                        // deliver false. This code sets null only on failure.
                        liveData.setValue(isSubmit);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        message.getView().showMessage(Message.fromText(e.getMessage()));
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }

    /**
     * 获取提交的信息
     */
    public LiveData<AliZftCreateVO> getQualification(final Message message) {
        MutableLiveData<AliZftCreateVO> liveData = new MutableLiveData<>();
        // The trigger value 1 is ignored, and no id is sent: the request carries only what the URL
        // helper adds.
        Observable.just(1).flatMap(new Function<Integer, ObservableSource<HttpResponse<AliZftCreateVO>>>() {
            @Override
            public ObservableSource<HttpResponse<AliZftCreateVO>> apply(Integer integer) throws Exception {
                return ApiClient.getInstance()
                        .getService(PaymentApi.class)
                        .getQualification(RequestHelper.getApiUrlWithToken("/online/pay/ali/qualification/get"));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                message.getView().showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<AliZftCreateVO>() {

                    @Override
                    public void onSuccess(AliZftCreateVO vo) {
                        liveData.setValue(vo);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // The loading indicator is still hidden by doFinally, but no error message
                        // is shown, so the caller only receives null.
                        liveData.setValue(null);
                    }
                });
        return liveData;
    }
}
