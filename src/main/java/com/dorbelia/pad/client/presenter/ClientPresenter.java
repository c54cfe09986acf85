/*
 * Runs client record requests (create, load, update, delete, change usable status and import
 * contacts) through a ClientActionRouter and sends each reply to the right receiver. Create, get,
 * update and import results go to the ClientView given to the constructor. Delete and
 * usable-status results go to callbacks passed with the call. Each request method can open a
 * progress dialog before sending, and onSuccess and onError close it. The router is created in
 * initData and is used by every request method.
 */
package com.dorbelia.pad.client.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.pad.module.common.client.api.ClientAction;
import com.dorbelia.pad.module.common.client.api.ClientActionRouter;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.common.bean.crm.client.UsableVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;

import java.util.List;

public class ClientPresenter extends BaseController2<ClientPresenter.ClientView, ClientActionRouter, ClientAction> {

    /**
     * Holds the callback of the latest updateUsableStatus call. A later call replaces it, so a
     * reply still pending from an earlier call is delivered to the newer callback.
     */
    private ClientUsableCallback usableCallback;

    /**
     * Follows the same rule for deleteClient: only the most recent callback is kept, and it
     * receives the Boolean reply.
     */
    private ClientDeleteCallback deleteCallback;

    public ClientPresenter(Activity activity, ClientView clientView, String moduleTitle) {
        super(activity, clientView, moduleTitle);
    }

    @Override
    public void onError(MZResponsePacking packing) {
        super.onError(packing);
        dismissDialog(true);
    }

    @Override
    public void onSuccess(HttpResult result) {
        // The base handling runs first; the reply is then dispatched by the action constant in the
        // inherited data field.
        super.onSuccess(result);
        switch (data) {
            case CLIENT_CREATE:
                // Every case closes the dialog, even when the request was sent with the dialog
                // flag set to false.
                dismissDialog(true);
                if (model != null) {
                    model.onClientCreated((ClientInfoVO) result.getData());
                }
                break;
            case CRM_CLIENT_STATUS_USABLE_UPDATE:
                dismissDialog(true);
                if (usableCallback != null) {
                    usableCallback.onUsableResult((UsableVO) result.getData());
                }
                break;
            case CLIENT_DELETE:
                dismissDialog(true);
                if (deleteCallback != null) {
                    // The reply data is unboxed into the primitive boolean parameter of the
                    // callback.
                    deleteCallback.onResult((Boolean) result.getData());
                }
                break;
            case CLIENT_GET:
                dismissDialog(true);
                if (model != null) {
                    model.onClientLoaded((ClientInfoVO) result.getData());
                }
                break;
            case CLIENT_UPDATE:
                dismissDialog(true);
                if (model != null) {
                    // The update reply is typed as ClientInfoVO, but the view is only told that
                    // the update finished.
                    model.onClientUpdated();
                }
                break;
            case CLIENT_IMPORT:  //导入客户
                dismissDialog(true);
                if (model != null) {
                    model.onClientsImported((List<Contact>) result.getData());
                }
                break;

        }
    }

    @Override
    public ClientAction buildData(String action, String params) {
        return requestHelper.parseAction(action, params);
    }

    @Override
    protected void initData(String httpToken) {
        requestHelper = new ClientActionRouter(listener, httpToken);
    }

    public void updateClient(ClientInfoVoSubmit clientInfoVo, boolean cancelable) {
        // The flag decides only whether the progress dialog opens; the request is sent either way.
        if (cancelable) {
            showDialog(true);
        }

        TypeToken<HttpResult<ClientInfoVO>> typeToken = new TypeToken<HttpResult<ClientInfoVO>>() {
        };
        requestHelper.sendAction(ClientAction.CLIENT_UPDATE, clientInfoVo, typeToken.getType());
    }

    public void importClients(String matchingKey, boolean cancelable) {
        if (cancelable) {
            showDialog(true);
        }
        TypeToken<HttpResult<List<Contact>>> typeToken = new TypeToken<HttpResult<List<Contact>>>() {
        };
        // The import request sends only the matching key string and expects a list of Contact
        // back.
        requestHelper.sendAction(ClientAction.CLIENT_IMPORT, matchingKey, typeToken.getType());
    }

    public void getClient(ClientInParamVOSubmit inParamVO, boolean cancelable) {
        if (cancelable) {
            showDialog(true);
        }
        TypeToken<HttpResult<ClientInfoVO>> typeToken = new TypeToken<HttpResult<ClientInfoVO>>() {
        };
        requestHelper.sendAction(ClientAction.CLIENT_GET, inParamVO, typeToken.getType());
    }

    public void deleteClient(ClientInParamVOSubmit vo, boolean cancelable, ClientDeleteCallback callback) {
        if (cancelable) {
            showDialog(true);
        }
        // The callback is stored before sending, so it is already in place when onSuccess handles
        // the reply.
        this.deleteCallback = callback;
        TypeToken<HttpResult<Boolean>> typeToken = new TypeToken<HttpResult<Boolean>>() {
        };
        requestHelper.sendAction(ClientAction.CLIENT_DELETE, vo, typeToken.getType());
    }

    public void updateUsableStatus(ClientInParamVOSubmit vo, boolean cancelable, ClientUsableCallback callback) {
        if (cancelable) {
            showDialog(true);
        }
        this.usableCallback = callback;
        TypeToken<HttpResult<UsableVO>> typeToken = new TypeToken<HttpResult<UsableVO>>() {
        };
        requestHelper.sendAction(ClientAction.CRM_CLIENT_STATUS_USABLE_UPDATE, vo, typeToken.getType());

    }

    public void createClient(ClientInfoVoSubmit clientVo, boolean isShowDialog) {
        if (isShowDialog) {
            showDialog(true);
        }

        TypeToken<HttpResult<ClientInfoVO>> typeToken = new TypeToken<HttpResult<ClientInfoVO>>() {
        };
        requestHelper.sendAction(ClientAction.CLIENT_CREATE, clientVo, typeToken.getType());

    }

    public interface ClientDeleteCallback {
        void onResult(boolean result);
    }

    public interface ClientUsableCallback {
        void onUsableResult(UsableVO usableVO);
    }

    public interface ClientView extends ControllerModel {
        void onClientUpdated();

        void onClientLoaded(ClientInfoVO clientInfoVO);

        void onClientCreated(ClientInfoVO clientInfoVO);

        void onClientsImported(List<Contact> data);
    }
}
