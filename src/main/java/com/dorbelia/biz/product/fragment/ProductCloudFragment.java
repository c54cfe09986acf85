/*
 * Fragment that inflates the cloud-shop layout, binds its ProductCloudController in onViewReady,
 * and seeds it from the arguments with a photo list and description stored under imageKey and
 * descKey. The data is stored without rendering, so nothing is drawn here; the controller renders
 * stored data in its onPageViewCreated.
 */
package com.dorbelia.biz.product.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdCloudInfoVo;
import com.dorbelia.biz.product.bean.ProdDetailPhotoVO;
import com.zalvania.base.frame.base.BaseFragment;

import java.util.List;

public class ProductCloudFragment extends BaseFragment {

    public static String imageKey = "CLOUD_DETAIL_IMAGE";
    public static String descKey = "CLOUD_DETAIL_DESC";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prod_cloud_shop;
    }

    private void bindController() {
        ProductCloudController controller = getPageByClass(ProductCloudController.class);
        if (controller != null) {
            controller.bindViews();
        }
    }

    public ProdCloudInfoVo getCloudInfo() {
        // Reads the current description and image selection back from the controller, which must
        // already be registered as a page.
        return getPageByClass(ProductCloudController.class).getProdCloudInfo();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        bindController();

        if (getArguments() != null) {
            // The list under imageKey is cast unchecked to ProdDetailPhotoVO elements; a missing
            // key gives null photos.
            List<ProdDetailPhotoVO> photoVOS = (List) getArguments().getSerializable(imageKey);
            String desc = getArguments().getString(descKey);
            getPageByClass(ProductCloudController.class).setDataWithoutRender(photoVOS, desc);
        }
    }
}
