/*
 * Declares a service that the locator initializes, bound to a Fragment with a flag-and-text
 * callback, which refreshes images by unchecked ids, handles activity results and can be released.
 */
package com.dorbelia.biz.product.service;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalvania.base.common.FlagAndTextCallback;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.util.List;

public interface IProductImageControllerService extends ServiceInitializer
{
    /**
     * Returns an IProductImageControllerService, so a caller can chain refreshImages or
     * handleActivityResult on the result.
     */
    IProductImageControllerService bindFragment(Fragment fragment, FlagAndTextCallback callback);

    void refreshImages(List<Long> unCheckedIDs, long sourceTag, boolean isAllChecked);

    void handleActivityResult(int requestCode, int resultCode, Intent data, long sourceTag, long currentProdId);

    void release();
}
