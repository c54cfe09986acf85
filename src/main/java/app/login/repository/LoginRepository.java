/*
 * Runs the login module's network calls and exposes each result as a MutableLiveData that is
 * returned at once and filled later on the main thread. Each method builds the same RxJava chain.
 * The request value is emitted and sent on an IO thread, LoginApi is called through ApiClient with
 * a URL built from AccountSession, the subscription is handed to addDisposable, and the outcome
 * arrives through HttpResponseObserver. On failure each method sets its LiveData to null, so
 * observers must treat null as a failed call. Methods that take a Message also show a loading
 * indicator while the request runs and display error text through its view.
 */
package app.login.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.login.api.LoginApi;
import app.login.notice.AccountSession;

import com.dorbelia.biz_login.bean.AppLoginVO;
import com.dorbelia.biz_login.bean.JpushVO;
import com.dorbelia.biz_login.bean.OwnerOrSalesVO;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PlaceholderUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Extends BasePresenter to use its addDisposable, which each request calls from doOnSubscribe.
 */
public class LoginRepository extends BasePresenter {

    /**
     * 登录并获取用户token
     * @param expiredData 返回errorCode:401.8时置为true
     */
    public MutableLiveData<UserTokenVO> loginWithToken(Message message, Observer<Boolean> expiredData, AppLoginVO submitVO) {
        // Returned while still empty. Observers get the token, or null on any failure, once the
        // request completes.
        MutableLiveData<UserTokenVO> result = new MutableLiveData<>();
        Observable.just(submitVO).map(new Function<AppLoginVO, AppLoginVO>() {

            @Override
            public AppLoginVO apply(AppLoginVO userBindSubmitVO) throws Exception {

                return userBindSubmitVO;
            }
        })
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<AppLoginVO, ObservableSource<HttpResponse<UserTokenVO>>>() {
            @Override
            public ObservableSource<HttpResponse<UserTokenVO>> apply(AppLoginVO item) throws Exception {

                // Sets the locale query value. Any locale whose string contains zh is sent as zh,
                // and others pass through whole: zh_CN gives zh, and en_US gives en_US.
                Locale locale = LocaleUtils.getDisplayLocale(AppContextHolder2.getInstance().getContext());
                String language = locale.toString().contains("zh") ? "zh" : locale.toString();
                // Resulting URL, for example: base URL + /direct/sys/user/token/get?locale=zh.
                String url = AccountSession.getBaseUrl() +
                        "/direct/sys/user/token/get" +
                        "?locale=" +
                        language;
                return ApiClient.getInstance()
                                .getService(LoginApi.class)
                                .fetchUserToken(url, item);
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // doOnSubscribe sits above subscribeOn(mainThread), so showLoading runs on the
                // main thread. The earlier subscribeOn(Schedulers.io()), being nearest the source,
                // keeps the emission and the request on an IO thread.
                addDisposable(disposable);
                message.getView().showLoading();
            }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // doFinally runs after success, failure or disposal, so the loading indicator is
                // hidden in every outcome.
                message.getView().hideLoading();
            }
        })
        .subscribe(new HttpResponseObserver<UserTokenVO>() {
            @Override
            public void onSuccess(UserTokenVO data) {
                // setValue is allowed here because observeOn(mainThread) delivers the callbacks on
                // the main thread, which LiveData.setValue requires.
                result.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                // An error message containing errorCode:401.8 is reported only through
                // expiredData, with no message shown. When expiredData is null, that case shows
                // nothing beyond the null result. Any other failure displays its text through the
                // view. In both cases the result then receives null.
                if (e.getMessage().contains("errorCode:401.8")) {
                    if (expiredData != null) {
                        expiredData.onChanged(true);
                    }
                } else {
                    message.getView().showMessage(Message.create(e.getMessage()));
                }
                result.setValue(null);
            }
        });
        return result;
    }

    /**
     * Sends the JPush id together with the user id and action type. Unlike the other methods it
     * shows no loading indicator and no error text, so a failure appears only as a null value.
     */
    public MutableLiveData<JpushVO> saveJpushId(Long id, String jpushId, String actionType) {
        MutableLiveData<JpushVO> data = new MutableLiveData<>();
        Observable.just(new JpushVO())
                .map(new Function<JpushVO, JpushVO>() {
                    @Override
                    public JpushVO apply(JpushVO vo) throws Exception {
                        vo.setId(id);
                        vo.setJpushId(jpushId);
                        vo.setActionType(actionType);
                        return vo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<JpushVO, ObservableSource<HttpResponse<JpushVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<JpushVO>> apply(JpushVO item) throws Exception {
                        String url = AccountSession.getBaseUrl() + "/sys/user/jpush/save";
                        return ApiClient.getInstance().getService(LoginApi.class).saveJpush(url, item);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<JpushVO>() {

                    @Override
                    public void onFailure(Throwable e, int code) {
                        data.setValue(null);
                    }

                    @Override
                    public void onSuccess(JpushVO vo) {
                        data.setValue(vo);
                    }
                });
        return data;
    }


    /**
     * Looks up who issued an invitation code. The code is put into the {code} path template
     * through PlaceholderUtils.replaceFirstPlaceholder. AccountSession.buildUrl then makes the
     * request URL, rather than the path being appended to getBaseUrl as the other methods do.
     */
    public MutableLiveData<OwnerOrSalesVO> queryInvitation(Message message, String code) {
        MutableLiveData<OwnerOrSalesVO> data = new MutableLiveData<>();
        Observable.just(code)
                .flatMap(new Function<String, ObservableSource<HttpResponse<OwnerOrSalesVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<OwnerOrSalesVO>> apply(String item) throws Exception {
                        return ApiClient.getInstance()
                                .getService(LoginApi.class)
                                .getInvitation(AccountSession.buildUrl(PlaceholderUtils.replaceFirstPlaceholder("/direct/sys/user/invitation/{code}", item)));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<OwnerOrSalesVO>() {
                    @Override
                    public void onSuccess(OwnerOrSalesVO data1) {
                        data.setValue(data1);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Every failure is shown to the user, with no special error codes, before
                        // the null result is set.
                        message.getView().showMessage(Message.create(e.getMessage()));
                        data.setValue(null);
                    }
                });

        return data;
    }

    /**
     * Registers an owner account from the submitted details. The LiveData carries the server's
     * Boolean on success and null on failure, so observers must tell null apart from false.
     */
    public MutableLiveData<Boolean> registerOwner(Message message, UserInfoVoSubmit submit) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        Observable.just(submit)
                .flatMap(new Function<UserInfoVoSubmit, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(UserInfoVoSubmit item) throws Exception {
                        return ApiClient.getInstance().getService(LoginApi.class).registerOwner(AccountSession.getBaseUrl() + "/crm/owner/direct/reg", item);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data2) {
                        data.setValue(data2);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        message.getView().showMessage(Message.create(e.getMessage()));
                        data.setValue(null);
                    }
                });
        return data;
    }



}
