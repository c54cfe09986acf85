/*
 * Implements IDialogService by showing dialogs on whichever activity AppContextHolder reports as
 * current, so callers pass no Activity. Every method returns without showing anything when there
 * is no current activity or when it is finishing, so no window is attached to an activity that is
 * going away. The dialogs are built by DialogFactory or MessageDialogFactory. This class only
 * adapts the base-module callbacks to them.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.DialogInitializer;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogService implements IDialogService {

    @Override
    public void dismissDialog() {
        Activity context = AppContextHolder.getInstance().getCurrentActivity();
        if (context != null && !context.isFinishing()) {
            // Shows an alert with the wallet-not-enough message and two buttons. Only a click on
            // btn_sure does anything here: it opens a page through IMZService with jumpFrom set to
            // LogisticsDetailActivity and request code 103.
            MessageDialogFactory.newAlertNegativeDialog(context,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.btn_sure) {
                                Map<String, String> param = new HashMap<>();
                                param.put("jumpFrom", "LogisticsDetailActivity");
                                // Navigation uses the activity captured when the dialog was shown,
                                // not whichever activity is current at click time.
                                ServiceLocator.getInstance().getService(IMZService.class).openWithParams(context, param, 103);

                            }
                        }
                    }, context.getString(R.string.str_wallet_not_enough), R.string.str_know, R.string.recharge_right_now)
                    .show();
        }
    }

    @Override
    public void showCustomDialog(InputDialogListener builder) {
        final Activity context = AppContextHolder.getInstance().getCurrentActivity();
        if (context != null && !context.isFinishing()) {
            DialogFactory.showInputDialog(context, builder).show();
        }
    }

    @Override
    public void showMessageDialog(DialogInitializer initializer, String hint) {
        Activity context = AppContextHolder.getInstance().getCurrentActivity();
        if (context != null && !context.isFinishing()) {
            // Each callback method forwards to the initializer and copes with a null one: a search
            // is ignored, configuration is skipped and scan interception reports false.
            DialogFactory.showBlurSearchDialog(context, new AppBlurSearchDialog.SearchCallback() {
                @Override
                public void onSearch(String query) {
                    if (initializer != null) {
                        initializer.onResult(query);
                    }
                }

                @Override
                public void configure(Context context, DialogBuilder builder) {
                    if (initializer != null) {
                        initializer.init(context, builder);
                    }
                }

                @Override
                public boolean interceptScan() {
                    if (initializer != null) {
                        // Whether a scan is intercepted is decided by initializer.isEnabled.
                        return initializer.isEnabled();
                    }
                    return false;
                }
            }, hint).show();
        }
    }

    @Override
    public void showSelectDialog(List<String> choices, ItemClickListener callback) {
        Activity context = AppContextHolder.getInstance().getCurrentActivity();
        if (context != null && !context.isFinishing()) {
            // DialogFactory takes the listener before the choices, the reverse of this method's
            // parameter order.
            DialogFactory.showBottomMenuDialog(context, callback, choices).show();
        }
    }

    @Override
    public void init() {
    }
}
