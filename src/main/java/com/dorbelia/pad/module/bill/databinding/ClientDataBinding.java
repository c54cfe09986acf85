/*
 * Connects client creation between a screen and ClientPresenter. saveClient forwards a submission
 * to the presenter, and the presenter's created callback is passed to the ClientResponseCallback
 * as CREATE_CLIENT with the new ClientInfoVO. The update, import and load callbacks do nothing in
 * this class.
 */
package com.dorbelia.pad.module.bill.databinding;

import android.app.Activity;

import com.dorbelia.pad.client.presenter.ClientPresenter;
import com.dorbelia.pad.module.bill.response.ClientResponseCallback;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.Contact;

import java.util.List;

public class ClientDataBinding implements ClientPresenter.ClientView{

    private ClientPresenter presenter;
    private ClientResponseCallback listener;

    /**
     * Builds the presenter with this object as its view, so presenter callbacks arrive in the
     * methods below; the listener may be null.
     */
    protected ClientDataBinding(Activity activity, ClientResponseCallback listener, String defNumber) {
        presenter = new ClientPresenter(activity, this, defNumber);
        this.listener = listener;
    }

    public static ClientDataBinding create(Activity activity, ClientResponseCallback listener, String defNumber) {
        return new ClientDataBinding(activity, listener, defNumber);
    }

    public void saveClient(ClientInfoVoSubmit submit){
        presenter.createClient(submit, true);
    }

    @Override
    public void onClientCreated(ClientInfoVO vo) {
        // With a null listener the created client is dropped without notice.
        if(listener != null){
            listener.dispatchResponse(ClientDataBinding.RESPONSE_ACTION.CREATE_CLIENT, vo);
        }
    }

    @Override
    public void onClientUpdated() {

    }

    @Override
    public void onClientsImported(List<Contact> contacts) {

    }

    @Override
    public void onClientLoaded(ClientInfoVO vo) {

    }

    public enum RESPONSE_ACTION {
        CREATE_CLIENT
    }
}
