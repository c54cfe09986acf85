/*
 * Builds the app's dialogs and returns each one to the caller, configured but not yet shown. Most
 * methods create a DialogBuilder, set options on it such as a title, a date-column mask or a
 * width, construct the dialog, attach the caller's listener and return it. Several methods are
 * aliases that delegate to a sibling, and the choose and address families chain into one method
 * that does the real work (showChooseDialogFromItems and showChooseDialog call buildChooseDialog;
 * showChooseAddressDialog goes through WithTab to WithIndexes). The two verify-code methods wire
 * two callbacks: one sends a code once the contact is known, the other checks the entered code
 * with the server and, on success, dismisses the dialog and runs the caller's click listener. Both
 * read the user token from PrintDataManager when the dialog is built.
 */
package com.dorbelia.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.address.AddressIntelligentActivity;
import com.dorbelia.mobile.bean.sales.UserInfoBean;
import com.dorbelia.mobile.aftersale.AfterSaleFeedbackDialog;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.widget.dialog.AfterSaleServiceDialog;
import com.dorbelia.mobile.widget.dialog.AppAlipayApplyAddressDialog;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.dorbelia.mobile.widget.dialog.AppBottomMenuDialog;
import com.dorbelia.mobile.widget.dialog.AppBubbleTextDialog;
import com.dorbelia.mobile.widget.dialog.AppChooseDateDialog;
import com.dorbelia.mobile.widget.dialog.AppChooseDateMealDialog;
import com.dorbelia.mobile.widget.dialog.AppChooseDateOfInvoicingDialog;
import com.dorbelia.mobile.widget.dialog.AppChooseDateRangeDialog;
import com.dorbelia.mobile.widget.dialog.AppChooseDialog;
import com.dorbelia.mobile.widget.dialog.AppCloudShopAddressDialog;
import com.dorbelia.mobile.widget.dialog.AppCreateInOutWarehouseDialog;
import com.dorbelia.mobile.widget.dialog.AppEditAccountPeriodDialog;
import com.dorbelia.mobile.widget.dialog.AppFilterDialog;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.dorbelia.mobile.widget.dialog.AppInputInvalidDialog;
import com.dorbelia.mobile.widget.dialog.AppInputRejectDialog;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.dorbelia.mobile.widget.dialog.AppSearchPrinterModelDialog;
import com.dorbelia.mobile.widget.dialog.AppSingleChooseDialog;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.AppVerifyCodeDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.controller.VerifyCodeController;
import com.zalvania.base.util.ValidCodeGenerator;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.EnterBarcodeDialog;
import com.zalvania.base.widget.dialog.app.AppChooseAddressDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 弹窗工厂类
 */
public class DialogFactory extends MessageDialogFactory {


    /**
     * The menu rows appear in the order of items, so the position the listener receives is an
     * index into that same list.
     */
    public static AppBottomMenuDialog showBottomMenuDialog(Context context, ItemClickListener itemClickListener, List<String> items) {
        return new AppBottomMenuDialog(context, items).setItemClickListener(itemClickListener);
    }


    public static AppBubbleTextDialog showBubbleTextDialog(Context context, String text) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new AppBubbleTextDialog(context, builder, text);
    }

    public static AppChooseDialog showChooseDialogFromItems(Context context, AppChooseDialog.ChooseListener chooseListener, String title, String selectItem, List<? extends ChooseItem> chooseItems) {
        // Converts the items to display strings. A non-zero string resource wins over the plain
        // title, and an item with neither is dropped. Positions in the result can therefore shift:
        // for three items where the second has resource 0 and an empty title, the list has two
        // entries and the third item sits at index 1.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < chooseItems.size(); i++) {
            ChooseItem item = chooseItems.get(i);
            if (item.getItemResTitle() != 0) {
                items.add(context.getString(item.getItemResTitle()));
            } else if (!TextUtils.isEmpty(item.getItemTitle())) {
                items.add(item.getItemTitle());
            }
        }
        // A null or empty title makes buildChooseDialog skip setTitle, so the dialog then has no
        // title.
        return buildChooseDialog(context, chooseListener, items, selectItem, title);
    }


    /**
     * Despite its name, this passes a null title, so the dialog gets none; it only adds the
     * ChooseItem-to-string conversion.
     */
    public static AppChooseDialog showChooseDialogWithTitle(Context context, AppChooseDialog.ChooseListener chooseListener, String selectItem, List<? extends ChooseItem> selectArrayRes) {
        return showChooseDialogFromItems(context, chooseListener, null, selectItem, selectArrayRes);
    }

    public static AppChooseDialog showChooseDialog(Context context, AppChooseDialog.ChooseListener chooseListener, List<String> items, String selectItem) {
        return buildChooseDialog(context, chooseListener, items, selectItem, null);
    }

    public static AppChooseDialog buildChooseDialog(Context context, AppChooseDialog.ChooseListener chooseListener, List<String> items, String selectItem, String title) {
        // Selection defaults to the first row when selectItem is empty or matches no entry.
        int index = 0;
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(selectItem)) {
            for (int i = 0; i < items.size(); i++) {
                // The first exact match wins, so with items [A, B, B] and selectItem "B" the index
                // is 1. Calling equals on selectItem means a null entry in items just fails to
                // match.
                if (selectItem.equals(items.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return new AppChooseDialog(context, builder)
                .setListener(chooseListener)
                .setItems(items)
                .setSelectedIndex(index);
    }

    public static AppCreateInOutWarehouseDialog showCreateInOutWarehouseDialog(Context context, AppCreateInOutWarehouseDialog.WarehouseSureListener listener, boolean isEnter) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new AppCreateInOutWarehouseDialog(context, builder).setEnter(isEnter).setListener(listener);
    }

    public static AppChooseDateDialog showChooseDateDialog(Context context, AppChooseDateDialog.OnDateSelectedListener listener) {
        // Six flags, one per picker column in the builder's column order; here the first three are
        // enabled, and the result is formatted with DateUtils2.dateFormat.
        boolean[] indexes = new boolean[]{true, true, true, false, false, false};
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setIndexes(indexes);
        return new AppChooseDateDialog(context, builder)
                .setDateFormat(DateUtils2.dateFormat)
                .setDateListener(listener);
    }

    public static AppChooseDateOfInvoicingDialog showChooseInvoicingDateDialog(Context context, AppChooseDateOfInvoicingDialog.DateSelectListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new AppChooseDateOfInvoicingDialog(context, builder).setDateListener(listener);
    }

    public static AppChooseDateMealDialog showChooseMealDateDialog(Context context, AppChooseDateMealDialog.OnMealDateSelectedListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new AppChooseDateMealDialog(context, builder)
                .setDateFormat(DateUtils2.yearMonthFormat)
                .setDateListener(listener);
    }

    public static AppChooseDateDialog showChooseYearMonthDateDialog(Context context, AppChooseDateDialog.OnDateSelectedListener listener) {
        // Same column mask idea with only the first two columns on, formatted with
        // yearMonthFormat.
        boolean[] indexes = new boolean[]{true, true, false, false, false, false};
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setIndexes(indexes);
        return new AppChooseDateDialog(context, builder)
                .setDateFormat(DateUtils2.yearMonthFormat)
                .setDateListener(listener);
    }

    public static AppChooseDateDialog showChooseDayDateDialog(Context context, AppChooseDateDialog.OnDateSelectedListener listener) {
        // Only the first column is on. This and showChooseSingleDateDialog differ only in the
        // format handed to the dialog (dateTimeFormat here, yearFormat there).
        boolean[] indexes = new boolean[]{true, false, false, false, false, false};
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setIndexes(indexes);
        return new AppChooseDateDialog(context, builder)
                .setDateFormat(DateUtils2.dateTimeFormat)
                .setDateListener(listener);
    }

    public static AppChooseDateDialog showChooseSingleDateDialog(Context context, AppChooseDateDialog.OnDateSelectedListener listener) {
        boolean[] indexes = new boolean[]{true, false, false, false, false, false};
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setIndexes(indexes);
        return new AppChooseDateDialog(context, builder)
                .setDateFormat(DateUtils2.yearFormat)
                .setDateListener(listener);
    }

    public static AppChooseDateRangeDialog showChooseDateRangeDialog(Context context, AppChooseDateRangeDialog.RangeListener listener, String title) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setTitle(title);

        // LinkedHashMap keeps insertion order, so the dialog receives the presets in the order of
        // the put calls below. Each value is a lambda that computes its range only when called, so
        // the dates reflect the moment the preset is used, not the moment the dialog was built.
        LinkedHashMap<Integer, AppChooseDateRangeDialog.RangePresetProvider> rangeContentMap = new LinkedHashMap<Integer, AppChooseDateRangeDialog.RangePresetProvider>() {
            {
                // The custom entry starts from today to today, giving the picker an initial range;
                // it returns the same pair as the current-day preset.
                put(R.string.custom, () -> {
                    return new String[]{DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.current_day, () -> {
                    return new String[]{DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.yesterday_day, () -> {
                    return new String[]{DateUtils2.getYesterdayDate(), DateUtils2.getYesterdayDate()};
                });
                put(R.string.current_month, () -> {
                    return new String[]{DateUtils2.getFirstDayOfCurrentMonth(), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.current_year, () -> {
                    // Uses the first entry of getYearRange(0) as the start, falling back to today
                    // when that list is empty; the range list is fetched twice, once for the check
                    // and once for the value.
                    return new String[]{ParseUtils.isEmptyList(DateUtils2.getYearRange(0)) ? DateUtils2.dateFormat.format(new Date()) : DateUtils2.getYearRange(0).get(0), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.current_quarter, () -> {
                    // Same fallback pattern for the quarter: the quarter's first date if
                    // getCurrentQuarterRange returns any, otherwise today.
                    return new String[]{DateUtils2.getCurrentQuarterRange().size() > 0 ? DateUtils2.getCurrentQuarterRange().get(0) : DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.last_one_weekdays, () -> {
                    // The offsets count today as a day of the window. If today is the 20th, -6
                    // gives the 14th, and 14..20 is seven days; -13 and -20 likewise give 14- and
                    // 21-day windows ending today.
                    return new String[]{DateUtils2.getDateAfterDays(-6), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.last_two_weekdays, () -> {
                    return new String[]{DateUtils2.getDateAfterDays(-13), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.last_three_weekdays, () -> {
                    return new String[]{DateUtils2.getDateAfterDays(-20), DateUtils2.dateFormat.format(new Date())};
                });
            }
        };
        // The listener is attached before the presets; the returned dialog carries both.
        return new AppChooseDateRangeDialog(context, builder)
                .setRangeListener(listener)
                .setRangePresets(rangeContentMap);
    }

    /**
     * Unlike showChooseDateRangeDialog, no presets are passed, and the listener is the adapter
     * type, so a caller can implement only the callbacks it needs.
     */
    public static AppChooseDateRangeDialog showChooseDateRangeWithTitle(Context context, AppChooseDateRangeDialog.RangeListenerAdapter listener, String title) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setTitle(title);
        return new AppChooseDateRangeDialog(context, builder)
                .setRangeListener(listener);
    }

    public static AppEditAccountPeriodDialog showEditAccountPeriodDialog(Context context, AppEditAccountPeriodDialog.AccountPeriodListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new AppEditAccountPeriodDialog(context, builder).setListener(listener);
    }

    public static EnterBarcodeDialog showEnterBarcodeDialog(Context context, int mode, EnterBarcodeDialog.BarcodeSubmitListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new EnterBarcodeDialog(context, builder).setBarcodeListener(listener).setMode(mode);
    }

    public static AppFilterDialog showFilterDialog(Context context, AppFilterDialog.OnFilterListener listener, List<AppFilterAdapter.FilterType> filterTypes) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new AppFilterDialog(context, builder, filterTypes).setFilterListener(listener);
    }

    // the names the list headers use
    public static AppFilterDialog createFilterDialog(Context context, AppFilterDialog.OnFilterListener listener, List<AppFilterAdapter.FilterType> filterTypes) {
        // Alias that only delegates to showFilterDialog with the same arguments.
        return showFilterDialog(context, listener, filterTypes);
    }

    /**
     * A second alias for showFilterDialog; both names produce an identical dialog.
     */
    public static AppFilterDialog buildFilterDialog(Context context, AppFilterDialog.OnFilterListener listener, List<AppFilterAdapter.FilterType> filterTypes) {
        return showFilterDialog(context, listener, filterTypes);
    }

    public static AppInputDialog createInputDialog(Context context, InputDialogListener listener) {
        // Alias for showInputDialog.
        return showInputDialog(context, listener);
    }

    public static AppInputDialog showInputDialog(Context context, InputDialogListener listener) {
        // The input dialog is the one builder here configured with setDarker(true).
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setDarker(true);
        return new AppInputDialog(context, builder).setListener(listener);
    }

    public static AppInputInvalidDialog showInputInvalidDialog(Context context, AppInputRejectDialog.OnReasonConfirmListener listener, String title) {
        // The caller's title goes in as the subtitle, and a fixed string resource for an
        // invalid-reason prompt is set as the builder's toast text.
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setSubTitle(title).setResToast(R.string.please_input_invalid_reason);
        AppInputInvalidDialog dialog = new AppInputInvalidDialog(context, builder);
        // setListener is not chained here, and the listener type is the one declared by
        // AppInputRejectDialog, which both reason dialogs share.
        dialog.setListener(listener);
        return dialog;
    }

    public static AppInputRejectDialog showInputRejectDialog(Context context, AppInputRejectDialog.OnReasonConfirmListener listener) {
        // All three texts come from fixed string resources, so this reject dialog takes no
        // caller-supplied text.
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setResTitle(R.string.cloud_shop_reject_reason).
                setResHint(R.string.must_filled_when_approves).setResToast(R.string.input_cloud_shop_reject_reason);
        return new AppInputRejectDialog(context, builder).setListener(listener);
    }


    public static AppReportMultiFilterDialog showReportMultiFilterDialog(Context context, AppReportMultiFilterDialog.OnFilterConfirmListener listener, String reportQueryKey, ReportQueryVO reportQueryVO) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        // The dialog is given the result of SerializeUtils.deepCopy(reportQueryVO) rather than the
        // caller's object, along with the key naming the report query.
        return new AppReportMultiFilterDialog(context, builder, reportQueryKey, SerializeUtils.deepCopy(reportQueryVO))
                .setFilterListener(listener);
    }

    public static AppSearchPrinterModelDialog showSearchPrinterModelDialog(Context context, ItemClickListener listener) {
        // The click listener is set on the builder, not on the dialog, so the dialog must read it
        // from the builder it is given.
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setOnItemClickListener(listener);
        return new AppSearchPrinterModelDialog(context, builder);
    }

    public static AppSingleChooseDialog showSingleChooseDialog(Context context, ItemClickListener listener, List<CommonItem> items) {
        // Fixes the dialog width at 300 through the builder; the listener is also routed through
        // the builder, while the items are set on the dialog.
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setDialogWidth(300).setOnItemClickListener(listener);
        AppSingleChooseDialog chooseDialog = new AppSingleChooseDialog(context, builder).setItems(items);
        return chooseDialog;
    }

    public static AppSortDialog showSortDialog(Context context, AppSortDialog.OnSortChangedListener listener, List<AppSortAdapter.SortItem> sortItems) {
        return new AppSortDialog(context, sortItems).setSortListener(listener);
    }


    /** The take-photo menu under the name the quick-bill entry calls. */
    public static AppBottomMenuDialog createPhotoSourceDialog(Context context, ItemClickListener itemClickListener) {
        // Delegates unchanged to showTakePhotoMenuDialog.
        return showTakePhotoMenuDialog(context, itemClickListener);
    }

    public static AppBottomMenuDialog showTakePhotoMenuDialog(Context context, ItemClickListener itemClickListener) {
        // Row order is fixed: index 0 is take picture, index 1 is choose from photos, which is
        // what the item click listener's position refers to.
        List<String> selectItems = new ArrayList<>();
        selectItems.add(context.getString(R.string.take_pic));
        selectItems.add(context.getString(R.string.photos));
        return new AppBottomMenuDialog(context, selectItems).setItemClickListener(itemClickListener);
    }


    /**
     * Builds the verification dialog for the logged-in user. The first callback shows a confirm
     * dialog before a code is sent; the second checks the entered code and, if it is accepted,
     * runs listener after dismissing.
     */
    public static AppVerifyCodeDialog showVerifyCodeDialog(Context context, View.OnClickListener listener, String captchaKey) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        // The value from ValidCodeGenerator is turned into a string and handed to the dialog
        // through setPhone.
        String phone = String.valueOf(new ValidCodeGenerator(context).getCode());
        // The token is read once and captured by both callbacks below, so later changes to the
        // stored token do not reach this dialog. If it is null, both the send click and the
        // confirm do nothing.
        UserTokenVO userToken = PrintDataManager.getInstance().getUserToken();
        String phoneApiUrl = RequestHelper.getApiUrlWithToken("/direct/sys/user/phone/get");
        VerifyCodeController.OnVerifiedListener onVerifiedListener = new VerifyCodeController.OnVerifiedListener() {
            @Override
            public void onVerified(VerifyCodeController controller, String contact) {
                // A contact containing "@" is treated as an email address; anything else is
                // treated as a phone number for the title and message.
                String title = context.getString(contact.contains("@") ? R.string.send_email_confirm : R.string.send_sms_confirm);
                String message = contact.contains("@") ? String.format(context.getString(R.string.send_email_confirm_message), contact) :
                        String.format(context.getString(R.string.send_sms_confirm_message), contact);
                // The click handler decides by the token's fields, not by the contact string. With
                // neither phone nor email it shows a toast and sends nothing; otherwise it uses
                // the email endpoint only when the telephone is empty, and the SMS endpoint in
                // every other case.
                View.OnClickListener clickListener = v -> {
                    if (userToken != null) {
                        if (TextUtils.isEmpty(userToken.getTelephone()) && TextUtils.isEmpty(userToken.getEmail())) {
                            ToastUtils.showShortToast(context, context.getString(R.string.please_complete_email_or_mobile));
                        } else {
                            String url = TextUtils.isEmpty(userToken.getTelephone()) ? RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/email/send/") : RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/sms/send");
                            controller.sendVerifyCode(url, captchaKey);
                        }

                    }
                };
                // newTitledDialog is inherited from MessageDialogFactory; the send happens only
                // after the user confirms this titled dialog.
                newTitledDialog(context, clickListener, title, message).show();
            }
        };
        AppVerifyCodeDialog.VerifyConfirmListener confirmListener = new AppVerifyCodeDialog.VerifyConfirmListener() {
            @Override
            public void onConfirm(View v, DialogManager.ManagedDialog dialog, VerifyCodeController controller) {
                if (userToken != null) {
                    // The check endpoint uses the same telephone test as the send path, so a code
                    // sent by SMS is checked against the SMS endpoint and one sent by email
                    // against the email endpoint.
                    String url = !TextUtils.isEmpty(userToken.getTelephone()) ? RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/sms/check") : RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/email/check");
                    // validateCode returns LiveData, and the outcome arrives asynchronously
                    // through onChanged.
                    controller.validateCode(url, captchaKey).observeForever(new Observer<ValidateCodeResultVO>() {
                        @Override
                        public void onChanged(ValidateCodeResultVO validateCodeResultVO) {
                            // A null result counts as a failure: refreshCode is called and the
                            // dialog stays open so the user can retry.
                            if (validateCodeResultVO != null && validateCodeResultVO.isSuccess()) {
                                // On success the dialog is dismissed before the caller's listener
                                // runs. With a null listener, a successful check leaves the dialog
                                // open and does nothing.
                                if (listener != null) {
                                    dialog.dismiss2();
                                    listener.onClick(v);
                                }
                            } else {
                                controller.refreshCode();
                            }
                        }
                    });
                }
            }
        };


        // Everything captured above is attached in one chain. The phone API URL is passed through
        // setVerifyType, and the dialog uses the two callbacks later.
        AppVerifyCodeDialog dialog = new AppVerifyCodeDialog(context, builder)
                .setPhone(phone)
                .setUserToken(userToken)
                .setVerifyType(phoneApiUrl)
                .setVerifyCallback(onVerifiedListener)
                .setConfirmListener(confirmListener);
        return dialog;
    }


    /**
     * Owner-phone variant: it skips the confirm dialog and sends the code by SMS as soon as the
     * contact is known. The confirm path is the same as in showVerifyCodeDialog.
     */
    public static AppVerifyCodeDialog showOwnerPhoneVerifyCodeDialog(Context context, View.OnClickListener listener, String captchaKey) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        String phone = String.valueOf(new ValidCodeGenerator(context).getCode());
        UserTokenVO userToken = PrintDataManager.getInstance().getUserToken();
        String phoneApiUrl = RequestHelper.getApiUrlWithToken("/direct/sys/user/phone/get");
        VerifyCodeController.OnVerifiedListener onVerifiedListener = new VerifyCodeController.OnVerifiedListener() {
            @Override
            public void onVerified(VerifyCodeController controller, String contact) {
                String title = context.getString(contact.contains("@") ? R.string.send_email_confirm : R.string.send_sms_confirm);
                String message = contact.contains("@") ? String.format(context.getString(R.string.send_email_confirm_message), contact) :
                        String.format(context.getString(R.string.send_sms_confirm_message), contact);
                //直接通过联系电话发验证
                if (contact.contains("@")) {
                    // When the contact is an email address, the enterprise contact number from
                    // OwnerVO is required. If it is empty, a toast is shown and the method returns
                    // without sending any code.
                    if (TextUtils.isEmpty(OwnerVO.getOwnerVO().getEnterpriseInfoVO().getContactNo())) {
                        ToastUtils.showShortToast(context, context.getString(R.string.verify_no_phone_number_tip));
                        return;
                    }
                    // Overwrites the captured token's telephone with the enterprise number. That
                    // changes which endpoint the confirm path picks later, because it tests the
                    // same field.
                    userToken.setTelephone(OwnerVO.getOwnerVO().getEnterpriseInfoVO().getContactNo());
                }
                // Always the SMS send endpoint, whichever kind of contact came in.
                String url = RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/sms/send");
                controller.sendVerifyCode(url, captchaKey);
            }
        };
        AppVerifyCodeDialog.VerifyConfirmListener confirmListener = new AppVerifyCodeDialog.VerifyConfirmListener() {
            @Override
            public void onConfirm(View v, DialogManager.ManagedDialog dialog, VerifyCodeController controller) {
                if (userToken != null) {
                    // After the overwrite above, an email contact still ends up with a non-empty
                    // telephone, so the check goes to the SMS endpoint and matches the SMS send.
                    String url = !TextUtils.isEmpty(userToken.getTelephone()) ? RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/sms/check") : RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/email/check");
                    controller.validateCode(url, captchaKey).observeForever(new Observer<ValidateCodeResultVO>() {
                        @Override
                        public void onChanged(ValidateCodeResultVO validateCodeResultVO) {
                            // Same outcome handling as the other verify dialog: dismiss and call
                            // listener on success, refreshCode on failure or a null result.
                            if (validateCodeResultVO != null && validateCodeResultVO.isSuccess()) {
                                if (listener != null) {
                                    dialog.dismiss2();
                                    listener.onClick(v);
                                }
                            } else {
                                controller.refreshCode();
                            }
                        }
                    });
                }
            }
        };


        AppVerifyCodeDialog dialog = new AppVerifyCodeDialog(context, builder)
                .setPhone(phone)
                .setUserToken(userToken)
                .setVerifyType(phoneApiUrl)
                .setVerifyCallback(onVerifiedListener)
                .setConfirmListener(confirmListener);
        return dialog;
    }

    public static AppAlipayApplyAddressDialog showAlipayApplyAddressDialog(Context context, AppAlipayApplyAddressDialog.OnAddressSelectedListener listener) {
        return new AppAlipayApplyAddressDialog(context).setListener(listener);
    }

    public static AppChooseAddressDialog showChooseAddressDialog(Context context,
                                                                 ChooseAddressController.OnAddressSelectedListener addressSelectedListener, AddressVO addressVO, int type) {
        // Delegates with canChoose set to true, so the tab is shown by default.
        return showChooseAddressDialogWithTab(context, addressSelectedListener, addressVO, type, true);
    }

    public static AppChooseAddressDialog showChooseAddressDialogWithTab(Context context,
                                                                        ChooseAddressController.OnAddressSelectedListener addressSelectedListener,
                                                                        AddressVO addressVO, int type, boolean canChoose) {
        // Passes null indexes, leaving the builder's column selection at whatever null means to
        // the address dialog.
        return showChooseAddressDialogWithIndexes(context, addressSelectedListener, addressVO, type, canChoose, null);
    }

    public static AppChooseAddressDialog showChooseAddressDialogWithIndexes(Context context,
                                                                        ChooseAddressController.OnAddressSelectedListener addressSelectedListener,
                                                                        AddressVO addressVO, int type, boolean canChoose, boolean[] indexes) {
        int titleRes = 0;
        // An owner type of 1, 2 or 3 on the address decides the subtitle and overrides the type
        // argument. For example, addrOwnerType 2 uses the vendor string even when type is 1.
        if (addressVO != null && (ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 1 || ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 2 || ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 3)) {
            titleRes = ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 1 ? R.string.str_address_client :
                    ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 2 ? R.string.str_address_vender :
                            ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 3 ? R.string.str_address_bussiness : 0;
        } else {
            // Without a usable owner type on the address, type picks the subtitle: 1 gives client,
            // 2 vendor, and 3 or any other value business. So addrOwnerType 4 with type 5 gives
            // the business string.
            titleRes = type == 1 ? R.string.str_address_client : type == 2 ? R.string.str_address_vender : type == 3 ? R.string.str_address_bussiness : R.string.str_address_bussiness;
        }
        // Only owner type 4 selects builder index 1; every other case, including a null address or
        // a null owner type, uses 0. The null check comes before the comparison, which keeps the
        // Long from being unboxed while null.
        int index = addressVO != null && addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType() == 4 ? 1 : 0;
        // titleRes is non-zero on every reachable branch above, so getString always gets a real
        // resource.
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setIndex(index).setSubTitle(context.getResources().getString(titleRes)).setShowTab(canChoose).setIndexes(indexes);
        return new AppChooseAddressDialog(context, builder, addressVO)
                .setSelectListener(addressSelectedListener)
                .setFirstText(RequestHelper.getApiUrlWithToken("/sys/address/address/parse"))
                .setSecondText(RequestHelper.getApiUrlWithToken("/direct/sys/common/administrative/division/get"))
                .setResultListener(new ChooseAddressController.OnSearchClickListener() {
                    @Override
                    public void onSearchClick(ChooseAddressController controller, Context context, String searchContent, Long prime1) {
                        // The search opens AddressIntelligentActivity with the typed text as
                        // destinationStr.
                        Intent intent = new Intent(context, AddressIntelligentActivity.class);

                        intent.putExtra("destinationStr", searchContent);
                        // destinationId is added only for a non-null, non-zero prime1 and is sent
                        // as a String, so a zero and a missing id reach the activity the same way.
                        if (prime1 != null && prime1 != 0) {
                            intent.putExtra("destinationId", String.valueOf(prime1));
                        }
                        // The context from the callback is cast to Activity, so this requires the
                        // dialog to be hosted by an Activity; any other Context throws
                        // ClassCastException.
                        ActivityResultRequest.getInstance((Activity) context).startForResult(intent, new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // The fill depends only on data carrying a non-null
                                // destinationInfo extra. A result without an Intent, or without
                                // that extra, leaves the controller unchanged.
                                if (data != null) {
                                    LogisticsIntelligentFillingVO intelligentFillingVO = (LogisticsIntelligentFillingVO) data.getSerializableExtra("destinationInfo");
                                    if (intelligentFillingVO != null) {
                                        controller.fillFromIntelligent(intelligentFillingVO);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * No builder here: the cloud-shop address dialog takes only the context and the caller's
     * listener.
     */
    public static AppCloudShopAddressDialog showCloudShopAddressDialog(Context context, AppCloudShopAddressDialog.AddressSelectListener listener) {
        return new AppCloudShopAddressDialog(context).setListener(listener);
    }

    public static AfterSaleServiceDialog showAfterSaleServiceDialog(Context context, UserInfoBean userInfoBean, AfterSaleServiceDialog.AfterSaleServiceListener listener) {
        // The user info bean goes straight to the dialog's constructor; nothing else is
        // configured.
        return new AfterSaleServiceDialog(context, userInfoBean).setListener(listener);
    }

    public static AfterSaleFeedbackDialog showPopupDialog(Context context, AfterSaleFeedbackDialog.FeedbackCallback callback) {
        // Despite its name, this builds the after-sale feedback dialog; the callback is its only
        // configuration.
        return new AfterSaleFeedbackDialog(context).setCallback(callback);
    }

    public static AppBlurSearchDialog showBlurSearchDialog(Context context, AppBlurSearchDialog.SearchCallback callback, String searchWord) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        // searchWord is passed as the preset text, so the search field can open with that word
        // already filled in.
        return new AppBlurSearchDialog(context, builder).setCallback(callback).setPresetText(searchWord);

    }

}
