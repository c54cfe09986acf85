/*
 * Last step of the start path. On a true result it shows the start hint, removes the row at the
 * position captured when the button was tapped, lowers the total by one and syncs the product
 * cache. A false or null result changes nothing.
 */
package com.dorbelia.pad.module.product.controller;

import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.pad.R;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.ToastUtils;

class ToggleResultCallback implements ResultCallback<Boolean> {
    final ToggleDialogClickListener dialogListener;

    ToggleResultCallback(ToggleDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void call(Boolean result) {
        if (result != null && result) {
            final ProductsController p = dialogListener.confirmCallback.itemListener.controller;
            ToastUtils.showShortToast(p.getView2().getContext(),
                    p.getView2().getContext()
                            .getString(R.string.hint_start));

            dialogListener.confirmCallback.adapter.removeAt(dialogListener.confirmCallback.position);
            // The total is read back from the count view's tag, so 15 becomes 14.
            if (p.txvCount.getTag() != null) {
                p.updateCount(Integer.valueOf(p.txvCount.getTag().toString()) - 1);
            }
            ProdCacheRepo.getInstance().syncCache(AppContextHolder.getInstance().getCurrentActivity());
        }
    }
}
