/*
 * Wraps the process-step create, delete and update endpoints behind one shared instance. Each call
 * posts a JSON body, built by the inherited buildJsonBody, to a path under /sys/processStep with a
 * token added by RequestHelper. Every method returns a fresh LiveData at once and fills it later.
 * ioToMainTransformer runs the request off the main thread and delivers the callback on the main
 * thread, where setValue is allowed. A failed call posts null and reports the error through the
 * inherited showError, so observers must read null as failure.
 */
package com.dorbelia.mobile.event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.mobile.http.ApiHelper;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;

public class ProdProcessStepRepository extends ApiHelper {

    private static ProdProcessStepRepository instance;

    /**
     * Creates the repository lazily on first use; later calls return the same instance.
     */
    public static ProdProcessStepRepository getInstance() {
        if (instance == null) {
            synchronized (ProdProcessStepRepository.class) {
                instance = new ProdProcessStepRepository();
            }
        }
        return instance;
    }

    /**
     * Posts the step as the server returns it after creation, which may carry fields the request
     * lacked. Until the response arrives, the LiveData holds no value.
     */
    public LiveData<ProdProcessStepVO> create(ProdProcessStepVO body) {
        MutableLiveData<ProdProcessStepVO> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.fetchProcessStep(RequestHelper.getApiUrlWithToken("/sys/processStep/create"), buildJsonBody(body))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdProcessStepVO>() {

                    @Override
                    public void onSuccess(ProdProcessStepVO data) {
                        vo.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        vo.setValue(null);
                        showError(e);
                    }
                });

        return vo;
    }

    /**
     * The Boolean is the server's answer to the delete; null means the request failed, not that
     * the answer was false.
     */
    public LiveData<Boolean> delete(ProdProcessStepVO body) {
        MutableLiveData<Boolean> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.updateFlag(RequestHelper.getApiUrlWithToken("/sys/processStep/delete"), buildJsonBody(body))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                vo.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                vo.setValue(null);
                showError(e);
            }
        });

        return vo;
    }

    /**
     * Sends the whole step as the update body and posts back the step the server returns.
     */
    public LiveData<ProdProcessStepVO> update(ProdProcessStepVO body) {
        MutableLiveData<ProdProcessStepVO> vo = new MutableLiveData<>();

        ProdApiService apiService = ApiClient.getInstance().getService(ProdApiService.class);
        apiService.fetchProcessStepById(RequestHelper.getApiUrlWithToken("/sys/processStep/update"), buildJsonBody(body))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdProcessStepVO>() {

                    @Override
                    public void onSuccess(ProdProcessStepVO data) {
                        vo.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        vo.setValue(null);
                        showError(e);
                    }
                });

        return vo;
    }

}
