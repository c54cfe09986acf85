/*
 * Saves bar code settings to the server and closes the screen afterwards. init must run before
 * savePrintBarCode, because it creates and attaches the HTTP client the save posts through, and
 * release frees that client. A successful response is stored on the shared OwnerVO, so later reads
 * of the owner's settings see it, and then the finish listener is told.
 */
package com.dorbelia.mobile.activity.print.printCode;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.me.host.ActivityHolder;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PrintBarCodeVO;
import com.zalvania.base.http.HttpCallback2;
import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.widget.utils.GsonUtils;

public class PrintCodePresenter extends ActivityHolder {
    private PrintFinishListener finishListener;
    private HttpRequestManager httpClient;

    private PrintCodePresenter(PrintFinishListener printFinishListener) {
        this.finishListener = printFinishListener;
    }

    public static PrintCodePresenter create(PrintFinishListener finishListener) {
        return new PrintCodePresenter(finishListener);
    }

    public void init(Context context) {
        httpClient = HttpRequestManager.create();
        httpClient.attach(context);
    }

    public void savePrintBarCode(PrintBarCodeVO barCodeVO) {
        // Sends the settings as JSON to the update endpoint; the TypeToken tells the client to
        // parse the reply as HttpResult<PrintBarCodeVO>.
        RequestBody requestBody = new RequestBody("/crm/owner/settings/printBarCode/update", GsonUtils.toJson2(barCodeVO), new TypeToken<HttpResult<PrintBarCodeVO>>() {
        }.getType());
        httpClient.post(requestBody, new HttpCallback2<PrintBarCodeVO>() {
            @Override
            public void onSuccess(String message, PrintBarCodeVO barCodeVO) {
                // A null body skips the cache update but still closes the screen.
                if (barCodeVO != null) {
                    OwnerVO.getOwnerVO().setPrintBarCodeVO(barCodeVO);
                }
                finishListener.onPrintFinished();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void release() {
        httpClient.release();
    }

}
