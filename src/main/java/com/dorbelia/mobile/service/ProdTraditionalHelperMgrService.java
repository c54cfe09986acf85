/*
 * Holds one ProdTraditionalController per service instance and forwards the traditional list
 * helper calls to it. Arguments typed loosely by the interface are cast to the controller's
 * product types. initHelper must run first; until it does, every other method returns at once,
 * reporting false, null or 0 where a result is expected. getInstance returns this same object, so
 * the controller persists for its callers, and a later initHelper replaces it.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdListViewModel;
import com.dorbelia.mobile.activity.traditional.ProdTraditionalController;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IProdTraditionalHelperMgrService;
import com.zalvania.base.view.slideview.SlideTitleView;

import java.util.List;

public class ProdTraditionalHelperMgrService implements IProdTraditionalHelperMgrService {

    /**
     * Null until initHelper runs; every guard below depends on this.
     */
    ProdTraditionalController helper;

    @Override
    public void init() {

    }

    @Override
    public IProdTraditionalHelperMgrService getInstance() {
        return this;
    }

    @Override
    public boolean canShowHelper(Activity activity) {
        if (helper == null) {
            return false;
        }
        return helper.collectOrderDetails(activity);
    }

    @Override
    public void initHelper(Activity activity, OwnerVO ownerVO) {
        helper = ProdTraditionalController.create(activity, ownerVO);
    }

    @Override
    public View inflateHelperView(Activity activity, View v) {
        if (helper == null) {
            return null;
        }
        return helper.wrapView(activity, v);
    }

    @Override
    public void bindSlideView(Activity activity, SlideTitleView mSlideTitleView, ViewModel delegate, Runnable refreshMethod) {
        if (helper == null) {
            return;
        }
        // delegate must be a ProdListViewModel, or the cast throws a ClassCastException.
        helper.bind(activity, mSlideTitleView, (ProdListViewModel) delegate, refreshMethod);
    }

    @Override
    public void setHelperItems(List<String> keys) {
        if (helper == null) {
            return;
        }
        helper.setSelectedKeys(keys);
    }

    @Override
    public void showHelperView() {
        if (helper == null) {
            return;
        }
        helper.reload();
    }

    @Override
    public void resetHelper() {
        if (helper == null) {
            return;
        }
        // Closes the controller's view but keeps the controller.
        helper.closeView();
    }

    @Override
    public int getHelperCount() {
        if (helper == null) {
            return 0;
        }
       // Also returns 0 before initHelper, so a result of 0 does not show whether a controller
       // exists.
       return helper.itemCount();
    }

    @Override
    public void selectHelperItem(String masterNo) {
        if (helper == null) {
            return;
        }
        helper.setSnNumber(masterNo);
    }


    @Override
    public void clearHelper() {
        if (helper == null) {
            return;
        }
        // Forwards to applyQueryParams on the controller.
        helper.applyQueryParams();
    }

    @Override
    public void destroyHelper() {
        if (helper == null) {
            return;
        }
        // Clears the controller's items but keeps the controller, so the service stays usable
        // afterwards.
        helper.clearItems();

    }

    @Override
    public void refreshHelper() {
        if (helper == null) {
            return;
        }
        // Resets the controller's paging.
        helper.resetPaging();

    }

    @Override
    public void setHelperAdapter(RecyclerView.Adapter adapter) {
        if (helper == null) {
            return;
        }
        helper.setAdapter(adapter);
    }

    @Override
    public void openHelper(Activity activity) {
        if (helper == null) {
            return;
        }
        helper.refresh(activity);
    }

    @Override
    public void dismissHelper(Activity activity) {
        if (helper == null) {
            return;
        }
        helper.clearBarcode(activity);
    }

    @Override
    public void onHelperAction(Activity activity, Object listVO) {
        if (helper == null) {
            return;
        }
        // listVO must be a ProdVO, or the cast throws.
        helper.applyProdName(activity, (ProdVO) listVO);
    }

    @Override
    public boolean isHelperShowing(Activity activity) {
        if (helper == null) {
            return false;
        }
        return helper.checkPermission(activity);
    }

    @Override
    public void mergeHelperItems(List<String> ids, List<String> keys) {
        if (helper == null) {
            return;
        }
        helper.addSettingItems(ids, keys);
    }

    @Override
    public void updateHelperState(Object listVO, Object listVO2) {
        if (helper == null) {
            return;
        }
        // The first argument must be a ProdListVO and the second a ProdTraditionalListVO; a
        // mismatch throws a ClassCastException at the cast.
        helper.addProduct(
                (ProdListVO) listVO,
                (ProdTraditionalListVO) listVO2
        );
    }

    @Override
    public void showHelperAt(Activity activity, int prodId) {
        if (helper == null) {
            return;
        }
        helper.loadAttrsFromPage(activity, prodId);
    }

    @Override
    public boolean checkHelperEligible(Activity activity, Object prodSubmit) {
        if (helper == null) {
            return false;
        }
        // prodSubmit must be a ProdVOSubmit. The answer comes from applySubmitName.
        return helper.applySubmitName(activity, (ProdVOSubmit) prodSubmit);
    }
}
