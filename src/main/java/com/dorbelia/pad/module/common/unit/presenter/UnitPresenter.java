/*
 * Drives the unit screen's network calls. loadUnitGroups and saveUnit show a progress dialog and
 * send a request through UnitApi, and the success or error callback dismisses that dialog. On
 * success, the inherited data value, compared as a UnitAction, decides whether the view receives
 * the group list or a save notice. requestHelper is created only in initData, so both requests
 * depend on initData having run.
 */
package com.dorbelia.pad.module.common.unit.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitQueryVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.pad.module.common.unit.api.UnitAction;
import com.dorbelia.pad.module.common.unit.api.UnitApi;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.List;

public class UnitPresenter extends BaseController2<UnitPresenter.UnitView, UnitApi, UnitAction> {

    protected UnitPresenter(Activity context, UnitView mv, String domain) {
        super(context, mv, domain);
    }

    public static UnitPresenter create(Activity context, UnitView mv, String domain){
        return new UnitPresenter(context, mv, domain);
    }

    @Override
    public void onError(MZResponsePacking error) {
        super.onError(error);
        dismissDialog(false);
    }

    @Override
    public void onSuccess(HttpResult result) {
        super.onSuccess(result);
        dismissDialog(false);
        // buildData turns a response URL into these constants. A value matching neither case
        // leaves only the dialog dismissed.
        switch (data){
            case UNIT_SAVE:
                // The view may be absent, so each callback checks model first.
                if(model != null) model.onSaveSuccess();
                break;
            case UNIT_LIST:
                // The cast relies on the list request's type token, which parses the payload as a
                // list of ProdUnitGroupVO.
                if(model != null) model.showUnitGroups((List<ProdUnitGroupVO>) result.getData());
                break;
        }
    }

    @Override
    protected void initData(String s) {
        requestHelper = new UnitApi(listener, s);
    }

    @Override
    public UnitAction buildData(String url, String noteData) {
        return requestHelper.resolveAction(url, noteData);
    }

    /**
     * 查询计量单位
     * @param para
     */
    public void loadUnitGroups(ProdUnitQueryVO para){
        showDialog(true);
        requestHelper.sendRequest(UnitAction.UNIT_LIST, para, new TypeToken<HttpResult<List<ProdUnitGroupVO>>>(){}.getType());
    }

    /**
     * 保存计量单位
     * @param para
     */
    public void saveUnit(UnitSaveVO para){
        showDialog(true);
        requestHelper.sendRequest(UnitAction.UNIT_SAVE, para, new TypeToken<HttpResult<List<ProdUnitGroupVO>>>(){}.getType());
    }

    public interface UnitView extends ControllerModel{
        void showUnitGroups(List<ProdUnitGroupVO> unitGroups);
        void onSaveSuccess();
    }
}
