/*
 * Decides the next step of a wallet payment from the fetched balance. A positive balance that
 * covers the amount opens a password dialog backed by PasswordCallback. Any other result closes
 * the dialog and re-enables the pay options through the shared PayManager.
 */
package com.zalvania.pay;

import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.math.BigDecimal;

class BalanceCallback implements HttpContainerCallback {
    final PayManager manager;
    final BigDecimal amount;

    BalanceCallback(final PayManager manager, final BigDecimal amount) {
        this.manager = manager;
        this.amount = amount;
    }

    @Override
    public boolean onResult(final HttpResult result, final RequestInfo info) {
        // The cast relies on the balance request's BigDecimal response type. A positive balance
        // below the amount, such as 30.00 against 50.00, ends the same way as a non-positive one:
        // the dialog is dismissed and the options come back.
        BigDecimal balance = (BigDecimal) result.getData();
        LogUtils.logInfo("walletMoney " + balance);
        if (BigDecimalUtils.greaterThan(BigDecimalUtils.safeValue(balance), BigDecimal.ZERO)) {
            if (BigDecimalUtils.lessThan(balance, amount)) {
                ServiceLocator.getInstance().getService(IDialogService.class).dismissDialog();
                manager.setCancelable(true);
            } else {
                ServiceLocator.getInstance().getService(IDialogService.class)
                        .showCustomDialog(new PasswordCallback(this));
            }
        } else {
            ServiceLocator.getInstance().getService(IDialogService.class).dismissDialog();
            manager.setCancelable(true);
        }
        return false;
    }

    /**
     * A failed balance request only re-enables the pay options.
     */
    @Override
    public void onFailure(final RequestInfo info) {
        manager.showLoading(true);
    }


}
