/*
 * Shows confirmation dialogs for the branch screens and forwards the user's choice to a listener.
 * Each kind of dialog is created lazily on first use and then reused, so its confirm handler and
 * cancel setting are fixed once. Each show call fills in content, title and extra data only when
 * that dialog is not already visible. Row indexes and values are carried through the dialog's
 * extra-data string and parsed back inside the confirm handler. Each constructor stores just one
 * listener type, so the callbacks tied to the other two types do nothing beyond dismissing the
 * dialog.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.widget.utils.SerializeUtils;

public class BranchDialogs {

    /**
     * Used by the delete and address-refresh dialogs. The index received is the value passed to
     * the matching show call.
     */
    public interface BranchDialogListener {
        void onBranchDeleteConfirmed(int index);
        void onAddressRefreshConfirmed(int index);
    }

    public interface QuickBuyListener {
        void onConfirm();
    }

    public interface ActionListener {
        void onConfirmWithIndex(String value, int index);
        void onQuickBuy();
    }

    /**
     * Each constructor sets exactly one of the three listener fields. The other two stay null, and
     * the handlers check them before calling.
     */
    private Context context;
    private BranchDialogListener branchListener;
    private QuickBuyListener confirmListener;
    private ActionListener actionListener;
    private CustomTipDialog deleteDialog;
    private CustomTipDialog refreshAddressDialog;
    private CustomTipDialog submitDialog;
    private CustomTipDialog logisticsDialog;
    private CustomTipDialog quickBuyDialog;

    public BranchDialogs(Context context, BranchDialogListener listener) {
        this.context = context;
        this.branchListener = listener;
    }

    public BranchDialogs(Context context, ActionListener listener) {
        this.context = context;
        this.actionListener = listener;
    }

    public BranchDialogs(Context context, QuickBuyListener listener) {
        this.context = context;
        this.confirmListener = listener;
    }

    /**
     * Returns four labels in a fixed order: store number, store name, short name, then phone.
     */
    public static String[] getStoreLabels(Context context) {
        return new String[]{
            context.getString(R.string.str_branch_store_number),
            context.getString(R.string.str_branch_store_name),
            context.getString(R.string.str_branch_store_simple),
            context.getString(R.string.phone)
        };
    }

    /**
     * Joins the non-empty parts, putting "-" only before the company, the province and the contact
     * number. City, district and detail are appended directly. For example, destination A, company
     * B, province P, city C, district D, detail X and contact T give "A-B-PCDX-T". With no
     * destination and only company B, the result is "-B". vo is dereferenced directly, so it must
     * not be null.
     */
    public String formatAddress(LogisticsIntelligentFillingVO vo) {
        String address = "";
        if (!SerializeUtils.isEmpty(vo.getDirectDestination())) {
            address = vo.getDirectDestination();
        }
        if (!SerializeUtils.isEmpty(vo.getLogisticsCompany())) {
            address = address + "-" + vo.getLogisticsCompany();
        }
        if (!SerializeUtils.isEmpty(vo.getProvince())) {
            address = address + "-" + vo.getProvince();
        }
        if (!SerializeUtils.isEmpty(vo.getCity())) {
            address = address + vo.getCity();
        }
        if (!SerializeUtils.isEmpty(vo.getDistrict())) {
            address = address + vo.getDistrict();
        }
        if (!SerializeUtils.isEmpty(vo.getAddressDetail())) {
            address = address + vo.getAddressDetail();
        }
        if (!SerializeUtils.isEmpty(vo.getStationContactNo())) {
            address = address + "-" + vo.getStationContactNo();
        }
        return address;
    }

    /**
     * Dismisses only the dialogs that have been created and are currently showing. Dialogs never
     * shown stay null and are skipped.
     */
    public void dismissDialogs() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (refreshAddressDialog != null && refreshAddressDialog.isShowing()) {
            refreshAddressDialog.dismiss();
        }
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        if (logisticsDialog != null && logisticsDialog.isShowing()) {
            logisticsDialog.dismiss();
        }
        if (quickBuyDialog != null && quickBuyDialog.isShowing()) {
            quickBuyDialog.dismiss();
        }
    }

    /**
     * The row index travels as the dialog's extra data. While the dialog is open, a further call
     * changes nothing, so the first index is kept.
     */
    public void showDeleteDialog(int index) {
        if (deleteDialog == null) {
            deleteDialog = new CustomTipDialog(context);
            deleteDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirmed, String extra) {
                    if (confirmed) {
                        if (!TextUtils.isEmpty(extra)) {
                            // Turns the extra-data string back into the row index. An empty extra
                            // skips the callback but still dismisses the dialog.
                            int position = Integer.valueOf(extra);
                            if (branchListener != null)
                                branchListener.onBranchDeleteConfirmed(position);
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            deleteDialog.setCancelable(false);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentAndGravity(context.getString(R.string.dialog_delete));
            deleteDialog.setExtraData(String.valueOf(index));
        }
    }

    /**
     * The quick-buy choice reaches only an ActionListener. With the other constructors, confirming
     * just closes the dialog.
     */
    protected void showQuickBuyDialog(String message) {
        if (quickBuyDialog == null) {
            quickBuyDialog = new CustomTipDialog(context);
            quickBuyDialog.setCancelable(false);
            quickBuyDialog.setPositiveText(context.getString(R.string.quick_buy));
            quickBuyDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirmed, String extra) {
                    if (confirmed && actionListener != null) {
                        actionListener.onQuickBuy();
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!quickBuyDialog.isShowing()) {
            quickBuyDialog.show();
            quickBuyDialog.setContentAndGravity(message);
            quickBuyDialog.setTitleText(context.getString(R.string.title_alert));
        }
    }

    /**
     * Packs the value and the index into one extra-data string, for example suffix "abc" and index
     * 3 become "abc,3". An empty suffix gives ",3", which still splits into two parts.
     */
    protected void showLogisticsDialog(String message, String suffix, int index) {
        if (logisticsDialog == null) {
            logisticsDialog = new CustomTipDialog(context);
            logisticsDialog.setCancelable(false);
            logisticsDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirmed, String extra) {
                    if (confirmed) {
                        // extra holds "value,index"
                        String[] parts = extra.split(",");
                        // A value that itself contains a comma splits into more than two parts, so
                        // the confirmation is dropped without calling the listener.
                        if (parts != null && parts.length == 2) {
                            if (actionListener != null) {
                                actionListener.onConfirmWithIndex(parts[0], Integer.valueOf(parts[1]));
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!logisticsDialog.isShowing()) {
            logisticsDialog.show();
            logisticsDialog.setContentAndGravity(message);
            logisticsDialog.setTitleText(context.getString(R.string.title_alert));
            logisticsDialog.setExtraData(suffix + "," + index);
        }
    }

    /**
     * The message places the address between two string resources, and the row index is stored as
     * extra data for onAddressRefreshConfirmed.
     */
    public void showAddressRefreshDialog(String address, int index) {
        if (refreshAddressDialog == null) {
            refreshAddressDialog = new CustomTipDialog(context);
            refreshAddressDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirmed, String extra) {
                    if (confirmed) {
                        if (!TextUtils.isEmpty(extra)) {
                            int position = Integer.valueOf(extra);
                            if (branchListener != null)
                                branchListener.onAddressRefreshConfirmed(position);
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            refreshAddressDialog.setCancelable(false);
        }
        if (!refreshAddressDialog.isShowing()) {
            refreshAddressDialog.show();
            refreshAddressDialog.setContentAndGravity(
                context.getString(R.string.tip_address_refresh_left) +
                address +
                context.getString(R.string.tip_address_refresh_right));
            refreshAddressDialog.setTitleText(context.getString(R.string.str_address_refresh));
            refreshAddressDialog.setExtraData(String.valueOf(index));
        }
    }

    /**
     * Confirmation goes to the QuickBuyListener given to the constructor, not to
     * ActionListener.onQuickBuy.
     */
    protected void showSubmitDialog(String message) {
        if (submitDialog == null) {
            submitDialog = new CustomTipDialog(context);
            submitDialog.setCancelable(false);
            submitDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirmed, String extra) {
                    if (confirmed && confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!submitDialog.isShowing()) {
            submitDialog.show();
            submitDialog.setContentAndGravity(message);
            submitDialog.setTitleText(context.getString(R.string.title_alert));
        }
    }

}
