/*
 * Wraps three CommonApi calls, checkCode, fetchToken and validateCodeRemote, each of which posts a
 * ValidCodeVO to a URL the caller gives. Each method returns a new MutableLiveData at once and
 * runs the request on the io scheduler. It shows the host view's loading indicator from the main
 * thread and hides it when the chain ends. Success posts the response payload. Failure shows the
 * error text on the view and posts null, so observers treat null as failure.
 */
package com.zalvania.base.common.address;

import androidx.lifecycle.MutableLiveData;

import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.api.CommonApi;
import com.zalvania.base.common.bean.sys.ValidCodeVO;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ValidateCodeService extends BasePresenter {

    /**
     * Each call builds its own LiveData and request, so repeated calls can overlap rather than
     * replace one another.
     */
    public MutableLiveData<ValidateCodeResultVO> validateCode(final Message message, final String url, ValidCodeVO validCodeVO) {
        final MutableLiveData<ValidateCodeResultVO> result = new MutableLiveData<>();

        // The service lookup and the call happen inside flatMap, so they run on the io scheduler
        // named right after it rather than on the calling thread.
        Observable.just(validCodeVO)
                .flatMap(new Function<ValidCodeVO, ObservableSource<HttpResponse<ValidateCodeResultVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<ValidateCodeResultVO>> apply(ValidCodeVO validCodeVO) throws Exception {
                        return ApiClient.getInstance().getService(CommonApi.class)
                                .validateCodeRemote(url, validCodeVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Adding the disposable ties this request's lifetime to the presenter's
                        // list of subscriptions.
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, error and disposal, so the indicator does not stay
                        // visible.
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<ValidateCodeResultVO>() {
                    @Override
                    public void onSuccess(ValidateCodeResultVO data) {
                        result.postValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int poster) {
                        message.getView().showMessage(Message.ofText(e.getMessage()));
                        // Posting null lets observers react to failure; VerifyCodeController, for
                        // instance, reloads its captcha.
                        result.postValue(null);
                    }
                });
        return result;
    }

    /**
     * Same flow, but the result is a token string. A successful response whose payload is null
     * looks the same to observers as a failure.
     */
    public MutableLiveData<String> fetchToken(final Message message, final String url, ValidCodeVO validCodeVO) {
        final MutableLiveData<String> result = new MutableLiveData<>();

        Observable.just(validCodeVO)
                .flatMap(new Function<ValidCodeVO, ObservableSource<HttpResponse<String>>>() {
                    @Override
                    public ObservableSource<HttpResponse<String>> apply(ValidCodeVO validCodeVO) throws Exception {
                        return ApiClient.getInstance().getService(CommonApi.class)
                                .fetchToken(url, validCodeVO);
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
                .subscribe(new HttpResponseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        result.postValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int poster) {
                        message.getView().showMessage(Message.ofText(e.getMessage()));
                        result.postValue(null);
                    }
                });

        return result;
    }

    /**
     * Observers can see true, false or null (on failure), so they must check for null before
     * unboxing.
     */
    public MutableLiveData<Boolean> checkCode(final Message message, final String url, ValidCodeVO validCodeVO) {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();

        Observable.just(validCodeVO)
                .flatMap(new Function<ValidCodeVO, ObservableSource<HttpResponse<Boolean>>>() {
                    @Override
                    public ObservableSource<HttpResponse<Boolean>> apply(ValidCodeVO validCodeVO) throws Exception {
                        return ApiClient.getInstance().getService(CommonApi.class)
                                .checkCode(url, validCodeVO);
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
                    public void onSuccess(Boolean data) {
                        result.postValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int poster) {
                        message.getView().showMessage(Message.ofText(e.getMessage()));
                        result.postValue(null);
                    }
                });

        return result;
    }
}
