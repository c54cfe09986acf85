/*
 * Configures a TotalInfoView once, at construction. It passes in the activity type and the list,
 * sets the minimum column width to 0.22, and sets a fixed background color only when the activity
 * type is "AfterServiceReport". The view is fully set up before create returns, so no further call
 * is needed.
 */
package com.dorbelia.mobile.order;

import android.graphics.Color;

import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;

import java.util.List;

public class TotalInfoPresenter {
    TotalInfoView view;
    String activityType;
    List<TotalInfoBean> list;

    public TotalInfoPresenter(TotalInfoView view, String activityType, List<TotalInfoBean> list) {
        this.view = view;
        this.list = list;
        this.activityType = activityType;

        setupView();
    }

    public static TotalInfoPresenter create(TotalInfoView view, String activityType, List<TotalInfoBean> list) {
        return new TotalInfoPresenter(view, activityType, list);
    }

    private void setupView() {
        view.setActivityType(activityType);
        view.setListData(list);
        view.setMinColumnsWidth(0.22f);
        if("AfterServiceReport".equals(activityType)){
            view.setBackgroundColor(Color.parseColor("#EFEFF4"));
        }
    }
}
