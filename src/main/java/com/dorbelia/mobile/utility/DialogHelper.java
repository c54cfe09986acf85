/*
 * Builds and shows the app's dialogs: an order-number input, tip and confirm dialogs, a dialog
 * from the logistics_advertising layout, and a shared loading dialog. The static show methods that
 * look up AppContextHolder's current activity return without showing anything when it is null or
 * finishing. The exception is showRedHighlightDialog, which reports a confirmed result instead.
 * The loading methods run on the getInstance() singleton, which keeps one LottieLoadingDialog and
 * the activity it was built on, and replace that dialog when a different activity asks. When
 * MyApplication reports isEnabled, dismissLoadingDialog and the two OnActivity variants route
 * through EasyLoadingManager.
 */
package com.dorbelia.mobile.utility;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.util.ActionCallback;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.view.dialog.BaseInputDialog;
import com.zalvania.base.view.dialog.InputDialog;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * Static dialogs open on the activity reported current by AppContextHolder. The instance
 * members track one shared loading dialog and the activity it was built on.
 */
public class DialogHelper {
    /**
     * Created lazily by getInstance under a lock on the class; it carries the loading-dialog state
     * below.
     */
    private static DialogHelper instance;
    /**
     * The one loading dialog shared by showLoadingDialog and both OnActivity variants. Dismissing
     * keeps the object for reuse, and it is replaced only when a different activity asks.
     */
    private LottieLoadingDialog loadingDialog;

    /**
     * The activity the current loadingDialog was built for, compared by reference to decide
     * whether the dialog can be reused.
     */
    private Activity loadingActivity;

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        // The null check and the creation both sit inside the lock, so concurrent first calls
        // create only one instance.
        synchronized (DialogHelper.class) {
            if (instance == null) {
                instance = new DialogHelper();
            }
        }
        return instance;
    }


    /**
     * Dismisses only when the dialog is showing and hands back the same reference, so a caller can
     * keep it and pass it to showLogisticsAdDialog to show it again; null in gives null out.
     */
    public static AlertDialog dismissDialog(AlertDialog alertDialog) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        return alertDialog;
    }


    /**
     * Shows a non-cancelable input dialog, prefilled with noText when that is non-empty. On OK the
     * entry is cleaned and checked, then goes to the listener before the dialog closes. Cancel
     * just closes it. Any exception while building the dialog is swallowed.
     */
    public static void showOrderNumberDialog(String noText, String type, OrderNumberListener listener) {
        Activity mactivtiy = AppContextHolder.getInstance().getCurrentActivity();
        if (mactivtiy == null || mactivtiy.isFinishing()) {
            return;
        }
        try {
            final Activity ownerActivity = mactivtiy;
            final InputDialog orderNumberDialog = new InputDialog(ownerActivity);
            orderNumberDialog.setTitleText(ownerActivity.getString(R.string.order_number));
            orderNumberDialog.setPositiveText(ownerActivity.getString(R.string.ok))
                    .setNegativeText(ownerActivity.getString(R.string.cancel))
                    .setOnInputListener(new BaseInputDialog.OnInputListener() {
                        @Override
                        public void onInput(Dialog dialog, boolean isConfirm, String msg, String msg2) {
                            if (isConfirm) {
                                if (!TextUtils.isEmpty(msg)) {
                                    // The pattern removes every whitespace character, not only the
                                    // ends. Example: ' AB 12 ' becomes 'AB12', while an entry of
                                    // only spaces becomes empty and falls to the empty-input toast
                                    // below.
                                    msg = msg.trim().replaceAll("\\s*", "");
                                    if (!TextUtils.isEmpty(msg)) {
                                        // Measured after stripping: 33 non-space characters are
                                        // rejected, but 32 characters with spaces between them
                                        // pass.
                                        if (msg.length() > 32) {
                                            ToastUtils.showShortToast(ownerActivity, ownerActivity.getString(R.string.order_number_length_hints));
                                            // Returning here leaves the dialog open so the user
                                            // can correct the entry.
                                            return;
                                        }
                                        // With a null listener the dialog still closes and the
                                        // cleaned value is dropped.
                                        if (listener != null) {
                                            listener.onOrderNumber(msg);
                                        }
                                        dialog.dismiss();
                                    } else {
                                        ToastUtils.showShortToast(ownerActivity, ownerActivity.getString(R.string.ordernumber_not_null));
                                    }
                                } else {
                                    ToastUtils.showShortToast(ownerActivity, ownerActivity.getString(R.string.ordernumber_not_null));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            orderNumberDialog.setCancelable(false);
            orderNumberDialog.show();


            // Type, hint and prefill are applied only after show(), the same order used for the
            // tip dialogs' content in this class.
            orderNumberDialog.setType(type);

            orderNumberDialog.setHintText(ownerActivity.getString(R.string.please_edit_order_number));

            if (!TextUtils.isEmpty(noText)) {
                orderNumberDialog.setInputText(noText);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shows a non-cancelable tip dialog with the alternate layout. Confirm dismisses and then runs
     * callback; the other button only dismisses. callback must be non-null, because confirming
     * calls run() on it directly.
     */
    @Deprecated
    public static void showAlertDialog(String text, final ActionCallback callback) {
        final Activity mactivtiy = AppContextHolder.getInstance().getCurrentActivity();
        if (mactivtiy == null || mactivtiy.isFinishing()) {
            return;
        }

        Activity activity = null;
        try {
            activity = mactivtiy;
        } catch (Exception ex) {
        }


        if (activity != null) {
            CustomTipDialog customTipDialog = new CustomTipDialog(activity);
            customTipDialog.useAltLayout();
            customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String msg) {
                    if (isConfirm) {
                        dialog.dismiss();
                        callback.run();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            customTipDialog.setCancelable(false);
            customTipDialog.show();
            // The text goes to setContentAndGravity unchanged, after show().
            customTipDialog.setContentAndGravity(text);
        }
    }


    /**
     * Returns null without a usable activity. A non-null alertDialog is shown again if hidden and
     * returned as is, without rebinding, so the listener passed now is used only when a new dialog
     * is built. Callers keep the returned dialog to reuse on the next call.
     */
    public static AlertDialog showLogisticsAdDialog(AlertDialog alertDialog, LogisticsAdListener listener) {
        final Activity mactivtiy = AppContextHolder.getInstance().getCurrentActivity();
        if (mactivtiy == null || mactivtiy.isFinishing()) {
            return null;
        }

        Activity activity = null;
        try {
            activity = mactivtiy;
        } catch (Exception ex) {
        }

        if (activity == null) {
            return null;
        }

        if (alertDialog != null) {
            if (!alertDialog.isShowing())
                alertDialog.show();
            return alertDialog;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Update);
        View content = LayoutInflater.from(activity).inflate(R.layout.logistics_advertising, null);
        builder.setView(content);
        final AlertDialog logisticsAdAlertDialog = builder.create();
        LinearLayout ll_Advertising = content.findViewById(R.id.ll_logistics_advertising);
        // The fallback params are 598 wide with wrapped height, but params reach the view only
        // inside the ratio branch below. At a ratio of 2.1 or less the view keeps whatever params
        // it already has.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_Advertising.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(598, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Example: a ratio of 2.2 sets width 897 and centers the block. A ratio of exactly 2.1
        // does not, since the test is strictly greater.
        if (DensityUtils.getScreenRatio(activity) > 2.1f) {
            layoutParams.width = 897;
            layoutParams.gravity = Gravity.CENTER;
            ll_Advertising.setLayoutParams(layoutParams);
        }
        ImageView ivInquire = content.findViewById(R.id.iv_inquire);
        ImageView ivKnow = content.findViewById(R.id.iv_know);
        ImageView ivNoRemind = content.findViewById(R.id.iv_no_remind);
        // Each of the three buttons forwards to the listener, which must be non-null when a new
        // dialog is built because the handlers call it directly.
        ivInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInquire();
            }
        });
        ivKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onKnow();
            }
        });
        ivNoRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener owns the flag, and this handler only reads it, sets the icon and
                // stores the flipped value. Example: isNoRemind() true sets the
                // v26_order_logistics_no image and calls setNoRemind(false).
                final boolean isNoRemind = listener.isNoRemind();
                if (isNoRemind) {
                    ((ImageView) view).setImageResource(R.mipmap.v26_order_logistics_no);

                } else {
                    ((ImageView) view).setImageResource(R.mipmap.v26_order_logistics_yes);
                }
                listener.setNoRemind(!isNoRemind);
            }
        });

        // Back and outside taps do not close the dialog, and nothing in this method dismisses it,
        // so closing is left to the caller, for example through dismissDialog.
        logisticsAdAlertDialog.setCancelable(false);
        logisticsAdAlertDialog.show();
        return logisticsAdAlertDialog;
    }

    /**
     * Callbacks for the logistics dialog. isNoRemind and setNoRemind let the caller keep the flag
     * that the toggle button flips.
     */
    public interface LogisticsAdListener {
        boolean isNoRemind();

        void setNoRemind(boolean isNoRemind);

        void onInquire();

        void onKnow();

    }


    /**
     * Receives the base confirm dialog's results, as forwarded by showDialogWithTitle.
     */
    public interface ConfirmCallback {
        void onAccept();

        void onText(String text);
    }


    /**
     * @param text                内容
     */
    public static Dialog showDialog(final String text, final ConfirmCallback onConfirmkListener) {
        // The text is passed as showDialogWithTitle's title argument, with null as its text.
        return showDialogWithTitle(text, null, onConfirmkListener);
    }

    /**
     * @param text                内容
     */
    public static Dialog showDialogWithTitle(final String title, final String text, final ConfirmCallback onConfirmkListener) {
        // Delegates to the base library's DialogHelper, passing title, null, null and text; a null
        // callback passes a null DialogCallback. The base onCancel is forwarded to onAccept, and
        // the base onConfirm is forwarded with its message to onText.
        return com.zalvania.base.util.DialogHelper.showConfirmDialog(title, null, null, text,
                onConfirmkListener != null ? new com.zalvania.base.util.DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel() {
                        onConfirmkListener.onAccept();
                    }

                    @Override
                    public void onConfirm(String msg) {
                        onConfirmkListener.onText(msg);
                    }
                } : null);
    }


    /**
     * 二次确认弹框提示
     */
    public static void showRedHighlightDialog(final String text, final ConfirmResultListener listenner) {
        // Without a usable activity the listener is told true, as if confirmed, so callers that
        // proceed on true continue without any prompt.
        final Activity mactivtiy = AppContextHolder.getInstance().getCurrentActivity();
        if (mactivtiy == null || mactivtiy.isFinishing()) {
            if (listenner != null) {
                listenner.onResult(true);
            }
            return;
        }

        Activity activity = null;
        try {
            activity = mactivtiy;
        } catch (Exception ex) {
        }

        if (activity == null) {
            if (listenner != null) {
                listenner.onResult(true);
            }
            return;
        }

        // Uses the standard layout, unlike showAlertDialog. Each button reports its result before
        // dismissing, and a null listener is allowed.
        CustomTipDialog customTipDialog = new CustomTipDialog(activity);
        customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String msg) {
                if (isConfirm) {
                    if (listenner != null) {
                        listenner.onResult(true);
                    }
                    dialog.dismiss();
                } else {
                    if (listenner != null) {
                        listenner.onResult(false);
                    }
                    dialog.dismiss();
                }
            }
        });

        customTipDialog.setCancelable(false);
        customTipDialog.show();
        customTipDialog.setContentAndGravity(text);

        // The red span runs from the first occurrence of the R.string.str_zhu text to the end.
        // Example: in a 20-character text with the marker at index 12, characters 12 to 20 are
        // red; without the marker count is 20, so the span is empty. text must be non-null,
        // because contains is called on it.
        int count = text.contains(activity.getString(R.string.str_zhu)) ? text.indexOf(activity.getString(R.string.str_zhu)) : text.length();
        customTipDialog.setContentSpan(text, count, text.length(), activity.getResources().getColor(R.color._red), 0.9f);
    }

    public interface ConfirmResultListener {
        void onResult(boolean result);
    }

    /**
     * 仅显示消息的弹框
     */
    @Deprecated
    public static void showMessageDialog(final String text, final ActionCallback callback) {
        // Works like showAlertDialog but with the standard layout, and it builds the dialog inside
        // a try that swallows exceptions. callback must be non-null when the user confirms.
        if (AppContextHolder.getInstance().getCurrentActivity() == null ||
                AppContextHolder.getInstance().getCurrentActivity().isFinishing()) {
            return;
        }

        try {
            Activity activity = AppContextHolder.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }

            CustomTipDialog customTipDialog = new CustomTipDialog(activity);
            customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String msg) {
                    if (isConfirm) {
                        dialog.dismiss();
                        callback.run();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            customTipDialog.setCancelable(false);
            customTipDialog.show();
            customTipDialog.setContentAndGravity(text);
        } catch (Exception ex) {
        }
    }

    /**
     * While isEnabled is true, loading goes through EasyLoadingManager. showLoadingDialog(boolean)
     * ignores the flag, so its dialog is dismissed here whatever the flag.
     */
    public void dismissLoadingDialog() {
        if (MyApplication.getInstance().isEnabled()) {
            EasyLoadingManager.getInstance().hideLoadingDialog();
        }
        try {
            // The dialog object is kept, so the next show on the same activity reuses it; a
            // failure to dismiss is only logged.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            com.zalvania.base.widget.utils.LogUtils.logTagged("TAG", ">>>>>   showLoadingDialog ERROR");
        }
    }


    /**
     * The dialog is created on the current activity and rebuilt when the current activity
     * changes. Otherwise later calls reuse it and only update cancelable.
     */
    public void showLoadingDialog(boolean cancelable) {
        // Returns without touching any state when there is no current activity or it is finishing.
        if (AppContextHolder.getInstance().getCurrentActivity() == null ||
                AppContextHolder.getInstance().getCurrentActivity().isFinishing()) {
            return;
        }

        try {

            if (loadingDialog == null || loadingActivity != AppContextHolder.getInstance().getCurrentActivity()) {
                // The old dialog is dismissed only while it is showing and its activity is not
                // destroyed. Either way it is replaced by one built on the current activity.
                if (loadingDialog != null && loadingDialog.isShowing() && loadingActivity != null && !loadingActivity.isDestroyed()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                loadingActivity = AppContextHolder.getInstance().getCurrentActivity();
                loadingDialog = new LottieLoadingDialog(AppContextHolder.getInstance().getCurrentActivity(), R.layout.dialog_layout, R.style.DialogTheme);
            }

            // cancelable is applied on every call, including to a reused dialog. show() is skipped
            // while the dialog is already visible, so repeated calls do not stack dialogs.
            loadingDialog.setCancelable(cancelable);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * When isEnabled is true, both arguments are ignored and EasyLoadingManager shows its own
     * non-cancelable dialog on its current activity.
     */
    public void showLoadingDialogOnActivity(boolean cancelable, Activity activity) {
        if (MyApplication.getInstance().isEnabled()) {
            EasyLoadingManager.getInstance().showLoadingDialog();
            return;
        }
        // A null, destroyed or finishing target leaves the shared dialog untouched.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Switching activity drops the old dialog so that a new one is built below. The old one is
        // dismissed first only if it is showing and its own activity is alive. loadingActivity
        // starts null, so the first call always takes this branch.
        if (loadingActivity == null || activity != loadingActivity) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog.getActivity() != null && !loadingDialog.getActivity().isDestroyed()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
            loadingDialog = null;
            loadingActivity = activity;
        }

        try {
            // On the same activity the existing dialog is reused whatever its layout, so after
            // showAltLoadingDialogOnActivity this call shows the dialog built with
            // dialog_layout_n.
            if (loadingDialog == null) {
                loadingDialog = new LottieLoadingDialog(loadingActivity, R.layout.dialog_layout, R.style.DialogTheme);
            }

            loadingDialog.setCancelable(cancelable);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            com.zalvania.base.widget.utils.LogUtils.logTagged("TAG", ">>>>>   showLoadingDialog ERROR");
        }
    }

    /**
     * Follows the same flow as showLoadingDialogOnActivity, but a newly built dialog uses
     * dialog_layout_n. A dialog the other method already built on the same activity is reused with
     * its own layout.
     */
    public void showAltLoadingDialogOnActivity(boolean cancelable, Activity activity) {
        if (MyApplication.getInstance().isEnabled()) {
            EasyLoadingManager.getInstance().showLoadingDialog();
            return;
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (loadingActivity == null || activity != loadingActivity) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog.getActivity() != null && !loadingDialog.getActivity().isDestroyed()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
            loadingDialog = null;
            loadingActivity = activity;
        }

        try {
            if (loadingDialog == null) {
                loadingDialog = new LottieLoadingDialog(loadingActivity, R.layout.dialog_layout_n, R.style.DialogTheme);
            }

            loadingDialog.setCancelable(cancelable);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            com.zalvania.base.widget.utils.LogUtils.logTagged("TAG", ">>>>>   showLoadingDialog ERROR");
        }
    }


    /**
     * Receives the order number after whitespace removal and the 32-character check in
     * showOrderNumberDialog.
     */
    public interface OrderNumberListener {
        void onOrderNumber(String orderNumber);
    }

    // the names the order, stock and payment screens call these by
    public void dismiss() {
        dismissLoadingDialog();
    }

    /**
     * Forwards title and text to showDialogWithTitle in the same order.
     */
    public static Dialog showConfirmDialog(String title, String text, ConfirmCallback callback) {
        return showDialogWithTitle(title, text, callback);
    }

    /**
     * Takes the same arguments as showOrderNumberDialog and passes them through unchanged.
     */
    public static void showInputDialog(String noText, String type, OrderNumberListener listener) {
        showOrderNumberDialog(noText, type, listener);
    }
}
