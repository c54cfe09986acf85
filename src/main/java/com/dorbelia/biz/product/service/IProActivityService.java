/*
 * Contract for product navigation reached through the service locator: building an intent from an
 * activity, launching a detail screen for a result with an edit view model, choosing products by
 * id, and showing a dialog, with choices returned through callbacks.
 */
package com.dorbelia.biz.product.service;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.zalvania.base.common.IdListCallback;
import com.zalvania.base.common.StringFlagCallback;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.util.List;

public interface IProActivityService extends ServiceInitializer {
    Intent buildProdIntent(Activity activity);

    void openProdDetail(Activity activity, int requestCode, ProdEditViewModel viewModel);

    void selectProdsByIds(Activity host, List<Long> ids, IdListCallback callback);

    void showProdDialog(Activity act, StringFlagCallback callback);
}
