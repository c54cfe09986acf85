/*
 * Holds the setup data for a pad bill's head area, bound to the billViewHead id, together with the
 * request bridge for head actions.
 */
package com.dorbelia.pad.module.base.viewbinding.pad;

import androidx.fragment.app.Fragment;

import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.bridge.IBillHeadVBindingRequest;
import com.dorbelia.pad.module.base.viewbinding.BindingDataCollector;

import java.util.ArrayList;

/**
 * @Description pad版本 单据内容区 单据头 ViewBinding
 */
public class PadBillHeadViewBinding extends BaseBillView implements BindingDataCollector {




    protected IBillHeadVBindingRequest headVBindingRequest;

    protected boolean isSingle;

    protected String orderType;

    /**
     * Static factory that wraps the protected constructor.
     */
    public static PadBillHeadViewBinding build(Fragment fragment,IBillHeadVBindingRequest
            requestViewBInderView) {
        return new PadBillHeadViewBinding(fragment, requestViewBInderView);
    }

    protected ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();

    protected PadBillHeadViewBinding(Fragment fragment, IBillHeadVBindingRequest
            requestViewBInderView) {
        super(fragment);
        headVBindingRequest = requestViewBInderView;
    }

    @Override
    public void collectData(Object... objects) {
        // Reads only the first three values, in the same order as the content binding, so extra
        // entries such as a page index are ignored. Fewer values or wrong types throw as they do
        // there.
        this.isSingle =  (boolean) objects[0];
        this.orderType = (String) objects[1];
        this.fragmentArrayList = (ArrayList<Fragment>) objects[2];
    }

    @Override
    protected int getBindViewID() {
        return R.id.billViewHead;
    }

    @Override
    protected String initBindViewTAG() {
        return "PadBillHeadViewBinding";
    }
}
