/*
 * Loads and saves a user's per-page property settings through the product API. Each call is an
 * RxJava chain: a request object is built, sent to a tokenized endpoint on an IO thread, and the
 * result is delivered on the main thread. Both chains register their subscription with the
 * presenter through addDisposable and show the view's loading indicator when subscribed. They
 * dismiss it in doFinally, whether the call succeeded, failed or was disposed. Loading reports
 * through a caller-supplied HttpCallback; saving returns a LiveData that is filled in once the
 * request completes.
 */
package com.dorbelia.pad.module.product.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpCallback;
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

public class PagePropertyPresenter extends BasePresenter {

    /**
     * Fetches the stored properties for one page and hands the callback only the column list that
     * matches pageName. The same pageName is used twice: once to build the request and again in
     * the later map to pick the matching getter from the response.
     */
    public void loadPageProperty(final Message message,
                                 final HttpCallback<List<UserPagePropertyCustomVO.PagePropertyVO>> callback, final String pageName) {
        Observable.just(pageName)
                .map(new Function<String, UserPagePropertyCustomVO>() {
                    @Override
                    public UserPagePropertyCustomVO apply(String pageName) throws Exception {
                        // The request carries the page name plus whatever setDefaultValue fills
                        // in, and is built inside the chain so it is created on the IO thread.
                        UserPagePropertyCustomVO request = new UserPagePropertyCustomVO();
                        request.setPageName(pageName);
                        request.setDefaultValue();
                        return request;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UserPagePropertyCustomVO, ObservableSource<HttpResponse<List<UserPagePropertyCustomVO>>>>() {
                    @Override
                    public ObservableSource<HttpResponse<List<UserPagePropertyCustomVO>>> apply(UserPagePropertyCustomVO UserPagePropertyCustomVO) throws Exception {
                        // The endpoint path is passed through RequestHelper.getApiUrlWithToken, so
                        // the request goes to the full URL that helper builds instead of a path
                        // relative to the service's base URL.
                        return ApiClient.getInstance().getService(ProdApiService.class).listUserPageProperties(RequestHelper.getApiUrlWithToken("/sys/user/page/property/get"), UserPagePropertyCustomVO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the disposable lets the presenter cancel the request later.
                        // showLoading here runs at subscribe time, before the network call starts.
                        addDisposable(disposable);
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResponse<List<UserPagePropertyCustomVO>>, List<UserPagePropertyCustomVO.PagePropertyVO>>() {
                    @Override
                    public List<UserPagePropertyCustomVO.PagePropertyVO> apply(HttpResponse<List<UserPagePropertyCustomVO>> listHttpResponse) throws Exception {
                        // Picks the getter by exact, case-sensitive name; any other name,
                        // including "prodgrid" in lower case, falls through to getProdGrid. For
                        // example, "buyOrderGrid" returns getBuyOrderGrid(), while "BuyOrderGrid"
                        // returns getProdGrid().
                        if(pageName.equals("ProdGrid")){
                            // Only the first element of data is read. A null or empty list throws
                            // here, and that exception reaches the callback as an error rather
                            // than a value.
                            return listHttpResponse.data.get(0).getProdGrid();
                        }else if(pageName.equals("buyOrderGrid")){
                            return listHttpResponse.data.get(0).getBuyOrderGrid();
                        }else if(pageName.equals("InventoryGrid")){
                            return listHttpResponse.data.get(0).getInventoryGrid();
                        }else {
                            return listHttpResponse.data.get(0).getProdGrid();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on the main thread because of the observeOn above, so the view can
                        // be touched here.
                        message.getView().dismissLoading();
                    }
                })
                .subscribe(callback);
    }

    /**
     * Saves the given column list for a page and returns a LiveData that the caller observes for
     * the outcome. The returned object is empty at first and gets exactly one value when the
     * request ends: true on success, null on failure.
     */
    public LiveData<Boolean> savePageProperty(
            final Message message, final List<UserPagePropertyCustomVO.PagePropertyVO> propertyVOList, final String pageName) {
        // Created before the chain starts so it can be returned at once. The chain's observer
        // writes into it later.
        final MutableLiveData<Boolean> result = new MutableLiveData<>();

        Observable.just(new UserPagePropertyCustomVO())
                .map(new Function<UserPagePropertyCustomVO, UserPagePropertyCustomVO>() {
                    @Override
                    public UserPagePropertyCustomVO apply(UserPagePropertyCustomVO vo) throws Exception {
                        vo.setPageName(pageName);
                        vo.setPropertyJson(propertyVOList);
                        // The source is always sent as the fixed string "pc", whatever device
                        // makes the call.
                        vo.setSource("pc");
                        return vo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UserPagePropertyCustomVO, ObservableSource<HttpResponse<UserPagePropertyCustomVO>>>() {
                    @Override
                    public ObservableSource<HttpResponse<UserPagePropertyCustomVO>> apply(UserPagePropertyCustomVO vo) throws Exception {
                        // As with loading, the save path is turned into a full tokenized URL
                        // before the request is sent.
                        return ApiClient.getInstance().getService(ProdApiService.class).saveUserPageProperty(RequestHelper.getApiUrlWithToken("/sys/user/page/property/save"), vo);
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
                        // Also runs on the main thread; loading is dismissed whether the save
                        // succeeded, failed or was disposed.
                        message.getView().dismissLoading();
                    }
                })
                .subscribe(new HttpResponseObserver<UserPagePropertyCustomVO>() {
                    @Override
                    public void onSuccess(UserPagePropertyCustomVO o) {
                        // setValue must be called on the main thread, which the
                        // observeOn(mainThread) above guarantees for both callbacks.
                        result.setValue(true);
                    }

                    @Override
                    public void onFailure(Throwable e, int statusCode) {
                        // The failure text is the throwable's message, shown through the view,
                        // while statusCode is not used.
                        message.getView().showMessage(Message.create(e.getMessage()));
                        // Failure sets null rather than false, so observers must treat null as the
                        // failure signal.
                        result.setValue(null);
                    }
                });

        return result;
    }

}
