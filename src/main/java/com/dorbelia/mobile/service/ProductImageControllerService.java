/*
 * Wraps a ProdPhotoController for product image handling behind the service interface.
 * bindFragment returns a new instance whose controller is attached to the fragment and callback.
 * An instance from the no-argument constructor has no controller, so release, handleActivityResult
 * and refreshImages only work on a bound instance. release sets the field to null, so calling them
 * again afterwards needs a new bindFragment.
 */
package com.dorbelia.mobile.service;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorbelia.biz.product.service.IProductImageControllerService;
import com.dorbelia.mobile.controller.ProdPhotoController;
import com.zalvania.base.common.FlagAndTextCallback;

import java.util.List;

public class ProductImageControllerService implements IProductImageControllerService {

    ProdPhotoController controller;

    @Override
    public void init() {

    }

    @Override
    public IProductImageControllerService bindFragment(Fragment fragment, FlagAndTextCallback callback) {
        return new ProductImageControllerService(fragment, callback);
    }

    @Override
    public void release() {
        controller.release();
        controller = null;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data, long prodId, long prodDetailId) {
        // Passes the activity result through, along with the product and detail ids the controller
        // needs for the image.
        controller.handleImageResult(requestCode, resultCode, data, prodId, prodDetailId);
    }

    @Override
    public void refreshImages(List<Long> imageList, long prodId, boolean isWechat) {
        // Forwards to openImageChooser with the current image ids, the product id and the isWechat
        // flag.
        controller.openImageChooser(imageList, prodId, isWechat);
    }

    public ProductImageControllerService(Fragment fragment, FlagAndTextCallback callback) {
        controller = new ProdPhotoController();
        controller.attachFragment(fragment, callback);
    }

    public ProductImageControllerService() {

    }

}
