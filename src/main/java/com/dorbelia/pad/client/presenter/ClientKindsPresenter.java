/*
 * Manages the client categories of one client type. It loads the category list from the server and
 * submits single add, delete or rename operations, reporting results to the ClientKindsView.
 * setData must be called first: the load and save paths send the stored clientType, and
 * deleteClassify and editClassify index into the stored list. Every request goes through the
 * ClientKindsActionRouter created in initData. Replies come back through onSuccess or onError,
 * which choose the view callback by the action constant held in the inherited data field.
 */
package com.dorbelia.pad.client.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.pad.module.common.client.api.ClientKindsAction;
import com.dorbelia.pad.module.common.client.api.ClientKindsActionRouter;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientClassifyConverter;
import com.zalvania.base.common.bean.crm.client.ClientClassifyVOSubmit;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.SaveClassifyVOSubmit;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;

import java.util.ArrayList;
import java.util.List;

public class ClientKindsPresenter extends BaseController2<ClientKindsPresenter.ClientKindsView, ClientKindsActionRouter, ClientKindsAction> {

    private String clientType;

    /**
     * Operation codes passed from editClassify and deleteClassify to saveClassify; they decide
     * which of the three submit lists receives the item.
     */
    private final int addCode = 11;
    private final int deleteCode = 12;
    private final int updateCode = 13;
    /**
     * Set only by setData and null until then; the index arguments of deleteClassify and
     * editClassify are positions in this list.
     */
    List<ClientClassifyVO> classifyList;

    public ClientKindsPresenter(Activity activity, ClientKindsView clientView, String moduleTitle) {
        super(activity, clientView, moduleTitle);
    }

    //保存类别(新增/删除/修改)
    private void saveClassify(ClientClassifyVO vo, int code) {
        SaveClassifyVOSubmit submit = new SaveClassifyVOSubmit();
        submit.setClientType(clientType);
        ClientClassifyVOSubmit voSubmit = ClientClassifyConverter.convert(vo);
        // All three lists are always set on the submit, so the server receives empty lists for the
        // operations not chosen. With code 12 only deleteList holds the converted item, while
        // addList and updateList stay empty. A code matching none of the three sends three empty
        // lists.
        List<ClientClassifyVOSubmit> addList = new ArrayList<>();
        List<ClientClassifyVOSubmit> deleteList = new ArrayList<>();
        List<ClientClassifyVOSubmit> updateList = new ArrayList<>();
        if (code == addCode) {
            addList.add(voSubmit);
        } else if (code == deleteCode) {
            deleteList.add(voSubmit);
        } else if (code == updateCode) {
            updateList.add(voSubmit);
        }
        submit.setDeleteList(deleteList);
        submit.setAddList(addList);
        submit.setUpdateList(updateList);
        // The anonymous TypeToken subclass keeps the generic reply type at runtime, so the reply
        // can be parsed into a list of ClientClassifyVO.
        TypeToken<HttpResult<List<ClientClassifyVO>>> typeToken = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
        };
        requestHelper.sendAction(ClientKindsAction.CLIENT_CLASSIFY_SAVE, submit, typeToken.getType());
    }

    @Override
    public void onError(MZResponsePacking packing) {
        super.onError(packing);
        // Closes the progress dialog that deleteClassify opens when the request fails.
        dismissDialog(true);
    }

    @Override
    public void onSuccess(HttpResult result) {
        switch (data) {
            case CLIENT_CLASSIFY_LIST:
                // A list reply is passed on only when the result, its data and the view are all
                // present; otherwise it is dropped without notice.
                if (result != null && result.getData() != null && model != null) {
                    model.onClassifiesLoaded((List<ClientClassifyVO>) result.getData());
                }
                break;
            case CLIENT_CLASSIFY_SAVE:
                dismissDialog(true);
                if (model != null) {
                    // The list from the save reply is handed to the view as is, without updating
                    // classifyList here.
                    model.onClassifySaved((List<ClientClassifyVO>) result.getData());
                }
                break;

        }
    }

    @Override
    public ClientKindsAction buildData(String action, String params) {
        return requestHelper.parseAction(action, params);
    }

    @Override
    protected void initData(String httpToken) {
        requestHelper = new ClientKindsActionRouter(listener, httpToken);
    }

    public int deleteClassify(int classId) {
        // The argument is used as a position in classifyList, not as an id. An entry without a
        // server id is reported to the view, and -1 is returned with no request sent. Otherwise
        // the dialog is shown, the delete is sent and the same position is returned.
        if (classifyList.get(classId).getId() == null) {
            if (model != null) {
                model.onClassifyMissingId(classId);
            }
            return -1;
        }
        showDialog(true);
        saveClassify(classifyList.get(classId), deleteCode);

        return classId;
    }

    public void reloadClassifies() {
        loadClassifies(false);
    }

    public void loadClassifies(boolean cancelable) {
        ClientInParamVOSubmit inParamVO = new ClientInParamVOSubmit();
        inParamVO.setClientType(clientType);
        // The flag is sent as the available filter of the query; reloadClassifies passes false.
        inParamVO.setAvaliable(cancelable);
        TypeToken<HttpResult<List<ClientClassifyVO>>> typeToken = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
        };
        requestHelper.sendAction(ClientKindsAction.CLIENT_CLASSIFY_LIST, inParamVO, typeToken.getType());
    }

    public void setData(String clientType, List<ClientClassifyVO> searchData) {
        this.clientType = clientType;
        this.classifyList = searchData;
    }


    public void editClassify(boolean isEdit, int index, String value) {
        ClientClassifyVO vo = new ClientClassifyVO();
        // An edit copies the server id of the entry at index, so the server updates that entry. A
        // new category gets a null id, and index is not read.
        if (isEdit) {
            vo.setId(classifyList.get(index).getId());
            vo.setClientType(clientType);
            vo.setClientClassify(value);
            saveClassify(vo, updateCode);

        } else {
            vo.setId(null);
            vo.setClientClassify(value);
            vo.setClientType(clientType);
            saveClassify(vo, addCode);
        }
    }

    public interface ClientKindsView extends ControllerModel {
        void onClassifiesLoaded(List<ClientClassifyVO> data);

        void onClassifyMissingId(int classId);

        void onClassifySaved(List<ClientClassifyVO> data);

    }
}
