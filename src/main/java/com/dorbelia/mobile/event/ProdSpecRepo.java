/*
 * Wraps the product spec and color endpoints: usage checks, creation, listing and template saving.
 * Each call returns its result as LiveData. Every method builds its URL with
 * RequestHelper.getApiUrlWithToken, picking a spec or a color path from isSpec where offered, then
 * calls ProdApiService. RxSchedulers.ioToMainTransformer is applied, so setValue runs on the main
 * thread. On success the LiveData receives the server's value; on failure showError from ApiHelper
 * runs and the value is set to null, so observers must read null as a failed call. Each call
 * creates its own LiveData, so an observer sees only that call's result.
 */
package com.dorbelia.mobile.event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.http.ApiHelper;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;

import java.util.List;

public class ProdSpecRepo extends ApiHelper {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static ProdSpecRepo instance;

    public static ProdSpecRepo getInstance() {
        if (instance == null) {
            synchronized (ProdSpecRepo.class) {
                instance = new ProdSpecRepo();
            }
        }
        return instance;
    }

    /**
     * Asks whether a spec or color template is in use, with tmplId filled into the {id} path
     * segment; the LiveData receives true or false from the server, or null if the call failed.
     */
    public LiveData<Boolean> checkTemplateUsed(boolean isSpec, String tmplId) {
        MutableLiveData<Boolean> isUsed = new MutableLiveData<>();
        // The same check exists for label groups in checkLabelGroupUsed; only the path differs.
        String uri = isSpec ? "/prod/spec/template/{id}/used/check" : "/prod/color/template/{id}/used/check";
        ApiClient.getInstance().getService(ProdApiService.class)
                .checkProdFlag(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam(uri, tmplId)))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                isUsed.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                isUsed.setValue(null);
            }
        });
        return isUsed;
    }

    /**
     * Creates a spec or color entry for one product and returns the server's copy. prodId must be
     * a numeric string, because Long.valueOf throws NumberFormatException before any request is
     * sent.
     */
    public MutableLiveData<ProdSpecVOSubmit> createSpec(boolean isSpec, String prodDivideType, String prodId, String name) {
        ProdSpecVOSubmit add = new ProdSpecVOSubmit();
        add.setProdId(Long.valueOf(prodId));
        add.setName(name);
        // New entries are always submitted as available with sequence 1; the server's reply
        // carries the stored values.
        add.setAvailable(true);
        add.setSeq(1L);
        add.setProdDivideType(prodDivideType);

        String uri = isSpec ? "/prod/spec/create" : "/prod/color/create";
        MutableLiveData<ProdSpecVOSubmit> addResponse = new MutableLiveData<>();
        ApiClient.getInstance().getService(ProdApiService.class)
                .fetchProdSpecSubmit(RequestHelper.getApiUrlWithToken(uri), buildJsonBody(add))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdSpecVOSubmit>() {
                    @Override
                    public void onSuccess(ProdSpecVOSubmit data) {
                        addResponse.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        showError(e);
                        addResponse.setValue(null);
                    }
                });
        return addResponse;
    }

    /**
     * Lists spec/color combinations matching req, sent as the JSON body; unlike most other calls,
     * it has no spec/color switch.
     */
    public LiveData<List<ProdSpecColorVO>> listSpecColors(ProdSpecColorVO req) {
        MutableLiveData<List<ProdSpecColorVO>> listResponse = new MutableLiveData<>();
        ApiClient.getInstance().getService(ProdApiService.class)
                .listProdSpecColors(RequestHelper.getApiUrlWithToken("/prod/specColor/list"), buildJsonBody(req))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<List<ProdSpecColorVO>>() {
                    @Override
                    public void onSuccess(List<ProdSpecColorVO> data) {
                        listResponse.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        showError(e);
                        listResponse.setValue(null);
                    }
                });
        return listResponse;
    }

    /**
     * Fetches the label-group templates for specs or colors using the filter in req; null in the
     * LiveData means the call failed, not an empty list.
     */
    public LiveData<List<ProdSpecTmplLabelGroupVO>> listSpecTemplates(boolean isSpec, ProdTemplSpecColorReq req) {
        MutableLiveData<List<ProdSpecTmplLabelGroupVO>> listResponse = new MutableLiveData<>();
        String path = isSpec ? "/prod/spec/template/list" : "/prod/color/template/list";
        String url = RequestHelper.getApiUrlWithToken(path);
        ApiClient.getInstance().getService(ProdApiService.class)
                .listProdSpecTmplLabelGroups(url, buildJsonBody(req)).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<ProdSpecTmplLabelGroupVO>>() {
                    @Override
                    public void onSuccess(List<ProdSpecTmplLabelGroupVO> data) {
                        listResponse.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        // Here the null value is posted before the error is shown, the reverse of
                        // the other methods; both run in the same callback.
                        listResponse.setValue(null);
                        showError(e);
                    }
                });
        return listResponse;
    }

    /**
     * Asks the server whether a product status is already in use, with req as the JSON body; the
     * result is true, false, or null on failure.
     */
    public LiveData<Boolean> checkProdStatusUsed(ProdCheckBizStatusVO req) {
        MutableLiveData<Boolean> listResponse = new MutableLiveData<>();
        String path = "/prod/status/used/check";
        String url = RequestHelper.getApiUrlWithToken(path);
        ApiClient.getInstance().getService(ProdApiService.class)
                .submitAction(url, buildJsonBody(req)).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        listResponse.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        showError(e);
                        listResponse.setValue(null);
                    }
                });
        return listResponse;
    }

    /**
     * Same as checkTemplateUsed, but labelGroupId goes into the {id} segment of the label-group
     * path.
     */
    public LiveData<Boolean> checkLabelGroupUsed(boolean isSpec, String labelGroupId) {
        MutableLiveData<Boolean> isUsed = new MutableLiveData<>();
        String uri = isSpec ? "/prod/spec/tmpl/label/{id}/used/check" : "/prod/color/tmpl/label/{id}/used/check";
        ApiClient.getInstance().getService(ProdApiService.class)
                .checkProdFlag(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam(uri, labelGroupId)))
                .compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                isUsed.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
                showError(e);
                isUsed.setValue(null);
            }
        });
        return isUsed;
    }

    /**
     * Saves a spec or color template with its label groups and emits the group list and product id
     * returned by the server, or null on failure.
     */
    public LiveData<ProdSpecTmplLabelGroupListAndProdIdVO> saveSpecTemplate(boolean isSpec, ProdSpecTmplLabelGroupListAndProdIdVOSubmit req) {
        MutableLiveData<ProdSpecTmplLabelGroupListAndProdIdVO> groupListResponse = new MutableLiveData<>();
        String path = isSpec ? "/prod/spec/template/save" : "/prod/color/template/save";
        String url = RequestHelper.getApiUrlWithToken(path);
        ApiClient.getInstance().getService(ProdApiService.class)
                .queryProdSpecTmplLabelGroups(url, buildJsonBody(req)).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdSpecTmplLabelGroupListAndProdIdVO>() {
                    @Override
                    public void onSuccess(ProdSpecTmplLabelGroupListAndProdIdVO data) {
                        groupListResponse.setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        groupListResponse.setValue(null);
                        showError(e);
                    }
                });
        return groupListResponse;
    }
}
