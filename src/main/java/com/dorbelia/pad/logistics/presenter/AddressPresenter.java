/*
 * Sends address create, update and delete requests through an AddressActionHandler and passes each
 * response to the matching AddressView callback. The send methods optionally show a loading
 * dialog, and both onSuccess and onError dismiss it. onSuccess chooses the callback from the
 * inherited data field and casts the payload to the type requested. saveAddress is the combined
 * entry point: it decides between delete, update, owner create and client create using its
 * arguments and the stored userInfoId.
 */
package com.dorbelia.pad.logistics.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.pad.module.common.address.api.AddressAction;
import com.dorbelia.pad.module.common.address.api.AddressActionHandler;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AddressPresenter extends BaseController2<AddressPresenter.AddressView, AddressActionHandler, AddressAction> {

    public interface AddressView extends ControllerModel {

        void onClientAddressesCreated(List<AddressVO> result);

        void onOwnerAddressesCreated(List<AddressVO> result);

        void onAddressesUpdated(List<AddressVO> result);

        void onAddressDeleted(Boolean aBoolean);
    }

    /**
     * Zero, the default until setUserInfoId is called, makes saveAddress create owner addresses. A
     * positive value is copied onto saved addresses.
     */
    private long userInfoId;
    public AddressPresenter(Activity activity, AddressView view, String action) {
        super(activity, view, action);
    }

    @Override
    public void onError(MZResponsePacking httpResult) {
        super.onError(httpResult);
        dismissDialog(true);
    }

    @Override
    public void onSuccess(HttpResult data) {
        // The inherited data field selects the callback. The casts rely on each action having been
        // sent with the matching TypeToken below.
        switch (this.data) {
            case ADDRESS_CLIENT_CREATE:
                // Each callback is skipped when the view model is null.
                if (model != null) model.onClientAddressesCreated((List<AddressVO>) data.getData());
                break;
            case ADDRESS_OWNER_CREATE:
                if (model != null) model.onOwnerAddressesCreated((List<AddressVO>) data.getData());
                break;
            case ADDRESS_UPDATE:
                if (model != null) model.onAddressesUpdated((List<AddressVO>) data.getData());
                break;
            case ADDRESS_DELETE:
                if (model != null) model.onAddressDeleted((Boolean) data.getData());
                break;
        }
        // The dialog is dismissed after every response, including actions not listed in the
        // switch.
        dismissDialog(true);
    }

    @Override
    protected void initData(String action) {
        // The handler is built with the inherited listener, which is how responses reach onSuccess
        // and onError.
        requestHelper = new AddressActionHandler(listener, action);
    }

    @Override
    public AddressAction buildData(String key, String token) {
        return requestHelper.findAction(key, token);
    }

    /**
     * @param isMainUser 为true时创建自身地址，否则创建客户地址
     */
    public void createAddresses(List<AddressVO> addresses, boolean isMainUser, boolean needLoading) {
        if (needLoading) {
            showDialog(false);
        }
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // response as HttpResult of a list of AddressVO.
        requestHelper.sendRequest(isMainUser ? AddressAction.ADDRESS_OWNER_CREATE : AddressAction.ADDRESS_CLIENT_CREATE, addresses, new TypeToken<HttpResult<List<AddressVO>>>() {
        }.getType());
    }

    /**
     * 删除地址
     */
    public void deleteAddresses(List<Long> addresses, boolean needLoading) {
        if (needLoading) {
            showDialog(false);
        }
        requestHelper.sendRequest(AddressAction.ADDRESS_DELETE, addresses, new TypeToken<HttpResult<Boolean>>() {
        }.getType());
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }


    /**
     * 修改地址
     */
    public void updateAddresses(List<AddressVO> addresses, boolean needLoading) {
        if (needLoading) {
            showDialog(false);
        }
        requestHelper.sendRequest(AddressAction.ADDRESS_UPDATE, addresses, new TypeToken<HttpResult<List<AddressVO>>>() {
        }.getType());
    }
    public void saveAddress(AddressVO editAddress, boolean delete, AtomicInteger ownerType) {
        // The dialog is shown once here, and each call below passes needLoading false so it is not
        // shown twice.
        showDialog(false);
        if (delete) {
            List<Long> ids = new ArrayList<>();
            // Deletion sends only the address id, wrapped in a single-element list.
            ids.add(editAddress.getId());
            deleteAddresses(ids, false);
        } else {
            List<AddressVO> addressVOList = new ArrayList<>();
            // A new AddressVO is built with only the listed fields copied, so any other fields of
            // editAddress are not sent.
            AddressVO addressVO = new AddressVO();
            addressVO.setProvince(editAddress.getProvince());
            addressVO.setCity(editAddress.getCity());
            addressVO.setDistrict(editAddress.getDistrict());
            addressVO.setAddressDetail(editAddress.getAddressDetail());
            addressVO.setId(editAddress.getId());
            addressVO.setAddrOwnerType(editAddress.getAddrOwnerType());
            addressVO.setDestination(editAddress.getDestination());
            addressVO.setLogisticsCompany(editAddress.getLogisticsCompany());
            addressVO.setStationContactNo(editAddress.getStationContactNo());
            addressVOList.add(addressVO);
            if (userInfoId > 0) {
                addressVO.setUserInfoId(userInfoId);
            }
            // An ownerType of -1 means create, and any other value means update. For create,
            // userInfoId 0 gives an owner address, while userInfoId 42 gives a client address
            // carrying 42. ownerType is only read here, never changed.
            if (ownerType.get() != -1) {
                updateAddresses(addressVOList, false);
            } else {
                createAddresses(addressVOList, userInfoId == 0, false);
            }
        }
    }
}
