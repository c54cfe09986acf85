/*
 * Exposes a UnitPicker through IUnitSelectComponent2Service. bindActivity creates a new service
 * whose constructor makes the picker, shows it on the given activity and then attaches the
 * listener. setUnitSelection later passes the price flag, spec view, unit list, product unit and
 * decimal flag to the picker's refreshUnits.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.service.IUnitSelectComponent2Service;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.mobile.component.UnitPicker;

import java.util.List;

public class UnitSelectComponent2Service implements IUnitSelectComponent2Service {
    UnitPicker selectComponent;

    public UnitSelectComponent2Service() {
    }

    public UnitSelectComponent2Service(Activity source, UnitSelectListener listener) {
        selectComponent = UnitPicker.create();
        selectComponent.show(source);
        selectComponent.setListener(listener);
    }

    @Override
    public void setUnitSelection(boolean showPrice, String colorSpecView, List<ProdDimensionUnitVO> list, String prodUnit, boolean openQuantityDecimal) {
        selectComponent.refreshUnits(showPrice, colorSpecView, list, prodUnit, openQuantityDecimal);
    }

    @Override
    public IUnitSelectComponent2Service bindActivity(Activity source, UnitSelectListener listener) {
        return new UnitSelectComponent2Service(source, listener);
    }

    @Override
    public void init() {

    }
}
