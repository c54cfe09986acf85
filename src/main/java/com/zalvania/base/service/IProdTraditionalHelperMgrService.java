/*
 * Declares a helper panel tied to an Activity: it is set up for an owner record, inflated beside a
 * given View, fed string items or an adapter, then shown, refreshed, dismissed, cleared and
 * destroyed. Several methods take Object, leaving the types to the implementation.
 */
package com.zalvania.base.service;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.locator.ServiceInitializer;
import com.zalvania.base.view.slideview.SlideTitleView;

import java.util.List;

/**
 * 产品传统辅助管理服务，对应 ProdTraditionalHelperMgrService
 */
public interface IProdTraditionalHelperMgrService extends ServiceInitializer {

    /**
     * Returns the same interface type, so calls can be chained on the result.
     */
    IProdTraditionalHelperMgrService getInstance();

    void initHelper(Activity activity, OwnerVO ownerVO);

    void resetHelper();

    void destroyHelper();

    /**
     * Takes the Activity and an existing View and returns a View for the helper.
     */
    View inflateHelperView(Activity activity, View fab);

    /**
     * Binds the slide view together with a ViewModel and a Runnable the implementation can call
     * back.
     */
    void bindSlideView(Activity activity, SlideTitleView slideView, ViewModel globalViewModel, Runnable updateCateIcon);

    boolean isHelperShowing(Activity activity);

    boolean canShowHelper(Activity activity);

    void dismissHelper(Activity activity);

    void setHelperItems(List<String> list);

    public int getHelperCount();

    public void openHelper(Activity activity);

    public void setHelperAdapter(RecyclerView.Adapter adapter);

    public void refreshHelper();

    public void showHelperView();

    /**
     * Both arguments are typed Object, so any cast happens inside the implementation.
     */
    void updateHelperState(Object globalViewModel, Object productVOListBeanTemp1);

    boolean checkHelperEligible(Activity mActivity, Object o);

    void mergeHelperItems(List<String> houseTypeForOptionsRequest, List<String> result);

    void showHelperAt(Activity mActivity, int index);

    void clearHelper();

    void selectHelperItem(String key);

    void onHelperAction(Activity activity, Object action);
}
