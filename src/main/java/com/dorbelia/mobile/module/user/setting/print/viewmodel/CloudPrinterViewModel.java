/*
 * Turns the owner's cloud printer endpoints into LiveData for the print settings screens. Each
 * method builds an address under BASE with the token added, picks a ThirdPrinterApi call and
 * passes it to request, which runs it on IO and delivers it once on the main thread. A paged
 * printer answer is cut down to its list first. The model list and global setting methods pass no
 * message, so no loading view appears.
 */
package com.dorbelia.mobile.module.user.setting.print.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.module.user.setting.print.api.ThirdPrinterApi;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterCfgQueryVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterCfgUpdateVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterGlobalSettingVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterListModel;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterListQueryModel;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Cloud printers of the owner (/crm/thirdPrinterCfg): the list, bind, update, bind state, delete,
 * model matching, the model lists and the global print setting. Each call shows the message's
 * loading view (when one is given) and hands on null on failure.
 */
public class CloudPrinterViewModel extends BasePresenter {

    /**
     * The trailing slash lets url join paths directly: url("create") gives
     * /crm/thirdPrinterCfg/create.
     */
    private static final String BASE = "/crm/thirdPrinterCfg/";

    private ThirdPrinterApi api() {
        return ApiClient.getInstance().getService(ThirdPrinterApi.class);
    }

    /**
     * Adds the token to the joined path; paths with parameters build their address themselves
     * instead.
     */
    private static String url(String path) {
        return RequestHelper.getApiUrlWithToken(BASE + path);
    }

    /**
     * Same flow as in the approval service: loading shown and hidden on the main thread, the call
     * on IO, and null set after showError on failure.
     */
    private <T> LiveData<T> request(final Message message, Observable<HttpResponse<T>> call) {
        final MutableLiveData<T> result = new MutableLiveData<>();
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    addDisposable(d);
                    if (message != null) message.getView().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (message != null) message.getView().hideLoading();
                })
                .subscribe(new HttpResponseObserver<T>() {
                    @Override
                    public void onSuccess(T value) {
                        result.setValue(value);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        showError(e);
                        result.setValue(null);
                    }
                });
        return result;
    }

    public LiveData<List<CloudPrinterInfoVO.PrinterInfo>> getCloudPrinters(Message message) {
        // An empty query asks for the printer page with no conditions.
        return request(message, api().queryCloudPrinter(url("pageList"), new ThirdPrinterCfgQueryVO()).map(response -> {
            HttpResponse<List<CloudPrinterInfoVO.PrinterInfo>> printers = new HttpResponse<>();
            // The error fields are carried over so the failure still reaches request's observer.
            printers.errorCode = response.errorCode;
            printers.errorMsg = response.errorMsg;
            // Only the page's list is kept; a missing body gives null.
            printers.data = response.data == null ? null : response.data.getList();
            return printers;
        }));
    }

    public LiveData<ThirdPrinterCfgUpdateVO> addPrinter(Message message, ThirdPrinterCfgUpdateVO vo) {
        return request(message, api().savePrinterCfg(url("create"), vo));
    }

    public LiveData<ThirdPrinterCfgUpdateVO> updatePrinter(Message message, ThirdPrinterCfgUpdateVO vo) {
        return request(message, api().updatePrinterCfg(url("update"), vo));
    }

    /** Binds or unbinds the printer, as the vo's state says. */
    public LiveData<ThirdPrinterCfgUpdateVO> updatePrinterBindState(Message message, ThirdPrinterCfgUpdateVO vo) {
        // Goes through the batch submit call, unlike the model match below.
        return request(message, api().submitPrinterCfgBatch(url("bind/update"), vo));
    }

    /** Finds the model of the printer named by the vo's serial number. */
    public LiveData<ThirdPrinterCfgUpdateVO> matchPrinterModel(Message message, ThirdPrinterCfgUpdateVO vo) {
        return request(message, api().submitPrinterCfg(url("model/match"), vo));
    }

    public LiveData<Boolean> deletePrinter(Message message, Long id) {
        // Printer 7 gives /crm/thirdPrinterCfg/7/delete before the token; a null id puts the text
        // null in the path.
        return request(message, api().deletePrinter(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam(BASE + "{id}/delete", String.valueOf(id)))));
    }

    /** The models of one printer brand. */
    public LiveData<List<ThirdPrinterListModel>> getPrinterModelList(String printerType) {
        // The brand fills the {type} segment as given, so it must be a valid path segment.
        return request(null, api().queryThirdPrinterList(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam(BASE + "model/{type}/list", printerType)), new ThirdPrinterListQueryModel()));
    }

    /** The model names to search in. */
    public LiveData<List<String>> getPrinterModels() {
        return request(null, api().queryPrinterNames(url("model/names")));
    }

    public LiveData<ThirdPrinterGlobalSettingVO> loadGlobalSetting() {
        return request(null, api().queryGlobalSetting(url("global/get")));
    }

    public LiveData<Boolean> saveGlobalSetting(ThirdPrinterGlobalSettingVO vo) {
        // Saves with no loading view; a null result means the save failed and the error was shown.
        return request(null, api().saveGlobalSetting(url("global/save"), vo));
    }
}
