/*
 * Builds and submits the form for creating or editing a customer or a supplier, picked by the
 * "Client" argument: editClient, editSupplier, addSupplier, or anything else as a new customer.
 * onViewReady first calls initToolbar, whose handler sets clientAction and fromPage, then creates
 * the three presenters, sets up the views and, in edit mode, requests the record; showClientInfo
 * copies the loaded clientInfo into the widgets. Saving runs saveWithCheck, then doSave, then
 * collectClientForm, which validates and, when an email is present, hands off to an asynchronous
 * email check that submits by itself. For new records address edits stay in the local addresses
 * list and go out with the form, while for existing records each change is sent at once and the
 * list is patched in the presenter callbacks. A JSON snapshot of the form, retaken after data
 * arrives, lets the back action ask before discarding edits.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.client.ClientWriteoffCheckParam;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.logistics.presenter.AddressPresenter;
import com.dorbelia.pad.client.adapter.AddressListAdapter;
import com.dorbelia.pad.client.presenter.ClientPresenter;
import com.dorbelia.pad.client.presenter.LogisticsAddressPresenter;
import com.dorbelia.pad.module.common.file.PadMZFileView;
import com.dorbelia.pad.module.common.imagepicket.PadMZAttachmentView;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.RoleNames;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.SysUserVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.inject.binding.InjectorRegistry;
import com.zalvania.base.inject.binding.finder.GenericFinder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.ActionCallback;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.EmojiUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类说明：新建，修改客户，供应商
 */


public class EditClientFragment extends BaseFragment implements AddressPresenter.AddressView,
        ClientPresenter.ClientView, LogisticsAddressPresenter.LogisticsAddressView {

    /**
     * The salesperson row is shown only for customer actions when the owner's bind-salesman flag
     * is on; bind_purchase_text shows the names built by buildSalesNames.
     */
    @BindView(R.id.bind_purchase)
    protected TextView bind_purchase;
    @BindView(R.id.bind_purchase_text)
    protected TextView bind_purchase_text;
    @BindView(R.id.line_bind_purchase)
    protected View line_bind_purchase;
    @BindView(R.id.bind_purchase_rightarrow)
    protected ImageView bind_purchase_rightarrow;
    @BindView(R.id.rl_bind_purchase_part)
    protected RelativeLayout rl_bind_purchase_part;

    @BindView(R.id.text_Names)
    protected TextView text_Names;
    @BindView(R.id.client_kind)
    protected TextView client_kind;
    @BindView(R.id.client_kind_text)
    protected TextView client_kind_text;

    @BindView(R.id.et_clientName)
    protected EditText et_clientName;
    @BindView(R.id.et_client_phone)
    protected EditText et_client_phone;
    @BindView(R.id.et_client_fax)
    protected CursorLocationEdit et_client_fax;
    @BindView(R.id.et_client_email)
    protected CursorLocationEdit et_client_email;
    @BindView(R.id.et_client_back_phone)
    protected CursorLocationEdit et_client_back_phone;
    @BindView(R.id.et_client_remark)
    protected CursorLocationEdit et_client_remark;
    /**
     * Opening balance input; every parse and comparison of the amount reads it through
     * getOrigialText rather than getText.
     */
    @BindView(R.id.et_client_overdraft)
    protected ThousandEditText et_client_overdraft;
    @BindView(R.id.line_overdraft)
    protected View line_overdraft;
    @BindView(R.id.rl_overdraft)
    protected ConstraintLayout rl_overdraft;

    /***
     * 预付金额
     */
    @BindView(R.id.tv_advance_amt)
    protected TextView tv_advance_amt;
    /**
     * 核销
     */
    @BindView(R.id.tv_write_off)
    protected TextView tv_write_off;
    /**
     * Wraps the same list instance as addresses, so the code edits addresses in place and then
     * calls notifyDataSetChanged.
     */
    private com.dorbelia.mobile.adapter.AddressListAdapter addressAdapter;
    /**
     * Value of the "Client" argument, set in the toolbar handler. It is tested by equality and
     * also by substring: contains("add") marks a new record and contains("Client") marks a
     * customer, which matches both addClient and editClient.
     */
    private String clientAction;
    /**
     * Value of the "from" argument; "purchase" forces clientType to vendor and makes
     * onClientCreated also return the record under "supplier".
     */
    private String fromPage;
    /**
     * Request for loading the record, holding clientId and the clientType read from the arguments;
     * it is built in onViewReady only when arguments exist.
     */
    private ClientInParamVOSubmit clientParam;
    /**
     * Holds "customer" or "vendor". onViewReady first takes it from the "clientType" argument, but
     * initViews runs afterwards and overwrites it whenever clientAction is non-empty.
     */
    private String clientType;
    /**
     * Chosen category, taken from loaded data or from the kind picker result and put into the
     * submit payload.
     */
    private ClientClassifyVO clientClassify;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * An AddressPresenter: it creates, updates and deletes addresses and also shows and hides the
     * progress dialog used while saving.
     */
    private AddressPresenter clientPresenter;
    /**
     * Loads, creates and updates the client record; the matching view callbacks are
     * onClientLoaded, onClientCreated and onClientUpdated.
     */
    private ClientPresenter savePresenter;
    /**
     * String form of the loaded user info id, empty for a new record; it is parsed back to a Long
     * for the submit and for newly added addresses.
     */
    private String userInfoId = "";
    /**
     * Working list shown in listView; selectedIndex, selectedAddressIndex and pendingRemoveIndex
     * are all positions in this list.
     */
    private List<AddressVO> addresses = new ArrayList<>();
    /**
     * Position of the row open in the address editor, or -1 when the editor adds a new address;
     * refreshAddressCount resets it to -1.
     */
    private AtomicInteger selectedIndex = new AtomicInteger(-1);
    @BindView(R.id.iv_address)
    protected ImageView iv_address;
    @BindView(R.id.ll_et_client_address)
    protected LinearLayout ll_et_client_address;

    @BindView(R.id.address_count)
    protected TextView address_count;

    @BindView(R.id.listView)
    protected ListView listView;
    /**
     * Set by buildClientSubmit to the update path in edit mode and to the create path otherwise.
     */
    protected String submitUrl = "";
    /**
     * Ids of the bound salespeople. A new customer without bind permission starts with the current
     * user; loaded data and the picker result replace it.
     */
    private List<Long> salesIds = new ArrayList<>();
    /**
     * Position of an address whose server delete is in progress; onAddressDeleted removes that row
     * on success and resets this to -1.
     */
    private int pendingRemoveIndex = -1;
    /**
     * Drops repeated clicks: check returns true for a repeat of the given id, and callers return
     * early in that case.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Created lazily on first use and reused for every logistics-address confirmation.
     */
    private CustomTipDialog addressDialog;
    private LogisticsAddressPresenter addressPresenter;
    /**
     * The address tapped in the adapter and its position, held while the logistics lookup and
     * refresh run; onAddressRefreshed writes the result back at this index and clears both.
     */
    private int selectedAddressIndex = -1;
    private AddressVO selectedAddress;
    /**
     * JSON of collectClientForm(false), taken once the form is filled; buildRequestOptions
     * compares a fresh snapshot with it to detect unsaved edits.
     */
    private String originalSnapshot;
    /**
     * Raw opening balance as loaded, put back into the field when the balance check in
     * collectClientForm rejects a new value.
     */
    private String originalOverdraft = "";
    @BindView(R.id.mzAttachmentView)
    protected PadMZAttachmentView mzAttachmentView;
    @BindView(R.id.fileView)
    protected PadMZFileView fileView;
    /**
     * Image ids and other file ids are kept apart and merged, images first, into fileInfoIds for
     * the submit; the view callbacks and loadAttachments fill them.
     */
    private List<Long> attachmentIds = new ArrayList<>();
    private List<Long> fileIds = new ArrayList<>();
    /**
     * Loaded record, or an empty ClientInfoVO created on demand by the picker and attachment
     * callbacks; for a new record it is null until one of those runs.
     */
    private ClientInfoVO clientInfo;
    /**
     * Read from the "id" argument only in edit mode and not when opened from purchase; otherwise
     * it stays null.
     */
    private Long clientId;
    // 第一次进入
    private boolean firstInit = true;

    /**
     * True from a load until the first showClientInfo after it. It lets later calls to showClientInfo
     * (from picker results, also on a new client) keep local edits to the address list.
     */
    private boolean needReloadAddresses;

    /**
     * 设置绑定人员
     *
     * @param userList
     * @param paint
     */
    private SpannableStringBuilder buildSalesNames(List<SysUserVO> userList, TextPaint paint) {
        // Joins the real names into one line no wider than 383dp and cuts it with "..." at the
        // first name that would overflow. Each user whose locked value is not "N" also gets a
        // label drawn over the right_pic_bg drawable.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list yields an empty builder, which clears the text view it is set on.
        if (ParseUtils.isEmptyList(userList)) {
            return builder;
        }
        String appendStr;
        // 383dp converted to pixels for this screen; this is the width budget for the whole line,
        // including the trailing "...".
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 383f, getResources().getDisplayMetrics());
        int unlockCount = 0;
        int start = 0;
        for (int i = 0; i < userList.size(); i++) {
            SysUserVO vo = userList.get((i));
            if (!TextUtils.isEmpty(vo.getRealName())) {
                // Every name after the first is prefixed by a comma and two spaces; the first name
                // is appended bare.
                appendStr = ", " + " " + vo.getRealName();
                if (TextUtils.isEmpty(builder)) {
                    appendStr = vo.getRealName();
                }
                builder.append(appendStr);
                // 判断宽度
                float measureTextWidth = paint.measureText(builder.toString() + "...") + unlockCount * 20;
                if (measureTextWidth > width) {
                    // On overflow the name just added is swapped for "..." and no further names
                    // are tried.
                    builder.replace(builder.length() - appendStr.length(), builder.length(), "...");
                    break;
                }
                // 禁用用户单独增加文本
                String locked = vo.getLocked();
                // Any value other than "N", null included, counts as locked and gets the label.
                if (!"N".equals(locked)) {
                    unlockCount++;
                    // getLockedLabel returns the same fixed text for every name.
                    String unlockStr = getLockedLabel(appendStr);
                    builder.append(unlockStr);
                    measureTextWidth = paint.measureText(builder.toString() + "...") + unlockCount * 20;
                    if (measureTextWidth > width) {
                        // On overflow both the name and its label are cut and replaced by "...".
                        builder.replace(builder.length() - appendStr.length() - unlockStr.length(), builder.length(), "...");
                        break;
                    }
                    // The span covers only the label, from the end of the name to the end of the
                    // builder, so the name itself is drawn as normal text.
                    builder.setSpan(new DynamicDrawableSpan() {
                                        int widget;

                                        @Override
                                        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                                            // The reported width is the label text plus 6dp
                                            // padding on each side. It is stored in widget because
                                            // draw uses it for the background's right edge, and
                                            // the text layout measures spans before drawing them.
                                            widget = (int) paint.measureText(text, start, end) + DensityUtils.dip2px(getActivity(), 6) * 2;
                                            return widget;
                                        }

                                        @Override
                                        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

                                            Drawable drawable = getDrawable();

                                            // The background reaches 2dp above the font ascent and
                                            // 2dp below the descent around baseline y, and spans
                                            // the width stored by getSize.
                                            drawable.setBounds((int) x, (int) (y + paint.ascent() - DensityUtils.dip2px(getActivity(), 2)),
                                                    (int) (x + widget), (int) (y + paint.descent() + DensityUtils.dip2px(getActivity(), 2)));
                                            drawable.draw(canvas);
                                            // The label text is drawn in the selected blue,
                                            // shifted 6dp right so it sits inside the left
                                            // padding.
                                            paint.setColor(ContextCompat.getColor(getActivity(), R.color.common_bottom_blue_txt_selected));
                                            canvas.drawText(text, start, end, x + DensityUtils.dip2px(getActivity(), 6), y, paint);
                                        }

                                        @Override
                                        public Drawable getDrawable() {
                                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.right_pic_bg);
                                            return drawable;
                                        }
                                    }, start + appendStr.length(), builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // start marks where the next name begins, which the next label's span range is
                // computed from.
                start = builder.length();
            }
        }
        return builder;
    }

    /**
     * Shared by the name field and both phone fields, but only the name field has a case, so focus
     * changes on the phones do nothing.
     */
    public class ClientFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText;
            switch (v.getId()) {
                case R.id.et_clientName:
                    editText = (EditText) v;
                    // Leaving the name empty shows a prompt worded by clientType; it does not stop
                    // the user or block saving by itself.
                    if (!hasFocus) {
                        if (TextUtils.isEmpty(editText.getText())) {
                            if (clientType.equals("customer")) {
                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_input_client_name));
                            } else {
                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_input_supplier_name));
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(editText.getText())) {
                        int length = editText.getText().toString().length();
                        // Names over 100 characters only raise a toast and hide the progress
                        // dialog; the text is not cut.
                        if (length > 100) {
                            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.entranceClientSupplierNameTipLab));
                            clientPresenter.dismissDialog(true);
                        }
                    }


                    break;
            }
        }
    }

    /***
     * 保存信息
     */
    private void doSave() {
        // collectClientForm(true) shows the progress dialog and validates; it returns null when a
        // check fails or when the email check has taken over submitting.
        ClientInfoVoSubmit clientInfo = collectClientForm(true);
        clientPresenter.dismissDialog(true);
        // Edit mode updates the existing record; every other action creates a new one.
        if (isUpdateMode()) {
            savePresenter.updateClient(clientInfo, false);
        } else {
            savePresenter.createClient(clientInfo, false);
        }
    }


    /**
     * Checks the email off the main thread and, on success, builds and submits the form on the
     * main thread; a failure shows a toast and hides the progress dialog. It returns false in both
     * branches, and with isSave false it does nothing.
     */
    private boolean validateAndSubmit(boolean isSave, final String value) {
        if (isSave) {
            Observable.create(new ObservableOnSubscribe<String>() {

                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    String result = "succ";
                    //校验邮箱字符串的长度
                    if (value.length() > 500) {
                        result = "wrong_1";
                    } else {
                        //可能存在多个邮箱，需要分别校验格式
                        boolean emailIsRight = true;
                        //存在逗号，分割后逐一校验
                        if (value.contains(",")) {
                            String[] arrs = value.split(",");
                            for (String emailItem : arrs) {
                                emailItem = emailItem.trim();
                                boolean flag = StringUtils.isEmail(emailItem);
                                if (!flag) {
                                    emailIsRight = false;
                                    break;
                                }
                            }
                        } else {
                            emailIsRight = StringUtils.isEmail(value);
                        }

                        if (!emailIsRight) {
                            result = "wrong_2";
                        }
                    }

                    //返回结果
                    emitter.onNext(result);
                    emitter.onComplete();

                }
            })
                    .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String result) {
                            if ("wrong_1".equals(result)) {
                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.email_error));
                                clientPresenter.dismissDialog(true);
                            } else if ("wrong_2".equals(result)) {
                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.email_format_error));
                                clientPresenter.dismissDialog(true);
                            } else {
                                // On success the payload comes from buildClientSubmit, not
                                // collectClientForm, so the name and balance checks are not
                                // repeated and the email check is not started again.
                                submitToServer(buildClientSubmit(isSave));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return false;
        } else {
            return false;
        }
    }

    /**
     * Sets labels and clientType from clientAction, shows the salesperson row for customers when
     * the owner flag is on, and wires the address list, attachment view and file view. It must run
     * after clientAction is set and before showClientInfo, which uses addressAdapter.
     */
    private void initViews() {
        et_clientName.setOnFocusChangeListener(new ClientFocusListener());
        et_client_phone.setOnFocusChangeListener(new ClientFocusListener());
        et_client_back_phone.setOnFocusChangeListener(new ClientFocusListener());

        // Length caps of 1000 characters for the remark and 500 for the email.
        et_client_remark.setSizeSum(1000);
        et_client_email.setSizeSum(500);

        // With an empty clientAction the labels, icon and clientType are left as they are.
        if (!TextUtils.isEmpty(clientAction)) {
            if ("editClient".equals(clientAction)) {
                text_Names.setText(getResources().getString(R.string.clientNames));
                et_clientName.setHint(getResources().getString(R.string.enterclientName));
                client_kind.setText(getResources().getString(R.string.clientKind));
                clientType = "customer";
                // For an existing customer without bind permission only the arrow is hidden; the
                // loaded names stay visible.
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                    rl_bind_purchase_part.setVisibility(View.VISIBLE);
                    line_bind_purchase.setVisibility(View.VISIBLE);
                    bind_purchase.setText(getString(R.string.bindSales));
                    if (!hasBindPurchasePermission()) {
                        bind_purchase_rightarrow.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("editSupplier".equals(clientAction)) {
                text_Names.setText(getResources().getString(R.string.supplierName));
                client_kind.setText(getResources().getString(R.string.supplierKind));
                et_clientName.setHint(getResources().getString(R.string.enterSupplierName));
                client_kind_text.setHint(getResources().getString(R.string.pleaseChooseSupplierKind));
                clientType = "vendor";
            } else if ("addSupplier".equals(clientAction)) {
                client_kind.setText(getResources().getString(R.string.supplierKind));

                text_Names.setText(getResources().getString(R.string.supplierName));
                et_clientName.setHint(getResources().getString(R.string.enterSupplierName));
                client_kind_text.setHint(getResources().getString(R.string.pleaseChooseSupplierKind));

                clientType = "vendor";
            } else {
                client_kind.setText(getResources().getString(R.string.clientKind));
                text_Names.setText(getResources().getString(R.string.clientNames));
                et_clientName.setHint(getResources().getString(R.string.enterclientName));
                clientType = "customer";
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                    rl_bind_purchase_part.setVisibility(View.VISIBLE);
                    line_bind_purchase.setVisibility(View.VISIBLE);
                    bind_purchase.setText(getString(R.string.bindSales));
                    // Without bind permission a new customer is bound to the current user, with
                    // name and id taken from the user token.
                    if (!hasBindPurchasePermission()) {
                        salesIds.clear();
                        bind_purchase_text.setText(PrintDataManager.getInstance().getUserToken().getName());
                        salesIds.add(PrintDataManager.getInstance().getUserToken().getUserId());
                        bind_purchase_rightarrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // The icon gets explicit bounds because setCompoundDrawables draws nothing without
            // them, unlike the intrinsic-bounds variant.
            Drawable nav_up = ContextCompat.getDrawable(getActivity(), R.drawable.imp_purchase);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            text_Names.setCompoundDrawables(nav_up, null, null, null);
        }
        iv_address.setImageResource(R.drawable.hvcheck_client_add);
        iv_address.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addressAdapter = new AddressListAdapter(getActivity(), addresses);
        listView.setAdapter(addressAdapter);
        initAddressList();
        mzAttachmentView.setup("DORBELIA", getActivity());
        mzAttachmentView.setPictureCallback(new MZAttachmentView.PictureChangeListener() {
            @Override
            public void onPictureChanged(String pictures) {
                // Rebuilds attachmentIds from a comma-separated id string; an empty string leaves
                // the list empty and skips updating clientInfo.
                attachmentIds.clear();
                if (!pictures.isEmpty()) {
                    if (pictures.contains(",")) {
                        String[] arrs = pictures.split(",");
                        for (String id : arrs) {
                            // Each part is parsed with Long.valueOf, so a non-numeric part throws
                            // NumberFormatException.
                            attachmentIds.add(Long.valueOf(id));
                        }
                    } else {
                        attachmentIds.add(Long.valueOf(pictures));
                    }
                    if (clientInfo == null) {
                        clientInfo = new ClientInfoVO();
                    }
                    // Images and files are merged, images first, into clientInfo's fileInfoIds, or
                    // null when both are empty.
                    List<Long> fileInfoIds = new ArrayList<>();
                    fileInfoIds.addAll(attachmentIds);
                    fileInfoIds.addAll(fileIds);
                    if (!fileInfoIds.isEmpty())
                        clientInfo.setFileInfoIds(fileInfoIds);
                    else
                        clientInfo.setFileInfoIds(null);
                }
            }
        });
        fileView.attach("DORBELIA", getActivity());
        fileView.setFileCallback(new MZFileView.FileChangeListener() {
            @Override
            public void onFileIdsChanged(String fileIdsStr) {
                fileIds.clear();
                if (!fileIdsStr.isEmpty()) {
                    if (fileIdsStr.contains(",")) {
                        String[] arrs = fileIdsStr.split(",");
                        for (String id : arrs) {
                            fileIds.add(Long.valueOf(id));
                        }
                    } else {
                        fileIds.add(Long.valueOf(fileIdsStr));
                    }
                    if (clientInfo == null) {
                        clientInfo = new ClientInfoVO();
                    }
                    List<Long> fileInfoIds = new ArrayList<>();
                    fileInfoIds.addAll(attachmentIds);
                    fileInfoIds.addAll(fileIds);
                    if (!fileInfoIds.isEmpty())
                        clientInfo.setFileInfoIds(fileInfoIds);
                    else
                        clientInfo.setFileInfoIds(null);
                }
            }

            @Override
            public void onFileIdsRemoved(String fileIdsStr) {
                fileIds.clear();
                if (!fileIdsStr.isEmpty()) {
                    if (fileIdsStr.contains(",")) {
                        String[] arrs = fileIdsStr.split(",");
                        for (String id : arrs) {
                            fileIds.add(Long.valueOf(id));
                        }
                    } else {
                        fileIds.add(Long.valueOf(fileIdsStr));
                    }
                }
            }
        });
    }


    /**
     * Checks batch bind permission for the current clientType, so clientType must be set first, as
     * initViews does just before each call.
     */
    private boolean hasBindPurchasePermission() {
        return ClientPermissionManager.getInstance().hasBatchBindPurchasePermission(getActivity(), clientType, false);
    }

    /**
     * Returns a fixed label, the same text for every name passed.
     */
    private String getLockedLabel(String name) {
        return "\u7981\u7528";
    }

    /**
     * Copies clientInfo into the widgets, decides the save item and the attachment modes by
     * permission, refreshes the address count and retakes originalSnapshot. It is called after a
     * load and after picker results, when clientInfo may be a nearly empty object; with clientInfo
     * null it does nothing.
     */
    private void showClientInfo() {
        if (null != clientInfo) {
            //当显示数据时再次注入，便于重新计算 canEdit(); 方法
            InjectorRegistry.injectWith(EditClientFragment.this, getView(), new GenericFinder(), EditClientFragment.class.getName());
            // Menu item 2 is save; it is removed here and added back below only when canEdit()
            // holds, so users without edit rights get no save item.
            toolbar.removeMenu(2);
            clientClassify = clientInfo.getClientClassifyVO();
            UserInfoVO userInfo = clientInfo.getUserInfoVO();
            if (userInfo != null) {
                et_clientName.setText(userInfo.getName());
                et_client_email.setText(userInfo.getEmail());
                et_client_phone.setText(userInfo.getTelephone());
                et_client_back_phone.setText(userInfo.getBackupTelephone());
                et_client_remark.setText(userInfo.getRemark());
                et_client_fax.setText(userInfo.getFax());
                // Stored as a string; a null id becomes "null", which buildClientSubmit turns into
                // a null id because it is not all digits.
                userInfoId = userInfo.getId() + "";
            }
            // A zero or missing opening balance leaves both the field and originalOverdraft
            // unchanged.
            if (!BigDecimalUtils.isZeroOrNull(clientInfo.getInitialArrears())) {
                et_client_overdraft.setText(BigDecimalUtils.format(clientInfo.getInitialArrears()));
                originalOverdraft = et_client_overdraft.getOrigialText().toString();
            }
            //已预付金额
            if (null != clientInfo.getPaidAmt()) {
                // Customers and suppliers get different prefixes; collectClientForm later parses
                // the amount back out of this text.
                if (clientType.equals("customer")) {
                    tv_advance_amt.setText(getString(R.string.payment_amt) + CurrencyUtils.getCurrencySymbol(getActivity()) + BigDecimalUtils.format(clientInfo.getPaidAmt()));
                } else {
                    tv_advance_amt.setText(getString(R.string.supplier_payment_amt) + CurrencyUtils.getCurrencySymbol(getActivity()) + BigDecimalUtils.format(clientInfo.getPaidAmt()));
                }
            }
            //核销金额
            if (null != clientInfo.getWriteOffAmt()) {
                tv_write_off.setText(getString(R.string.write_off_amt) + CurrencyUtils.getCurrencySymbol(getActivity()) + BigDecimalUtils.format(clientInfo.getWriteOffAmt()));
            }
            //预付金额为0或null时隐藏
            if (BigDecimalUtils.isZeroOrNull(clientInfo.getPaidAmt())) {
                tv_advance_amt.setVisibility(View.GONE);
            } else {
                tv_advance_amt.setVisibility(View.VISIBLE);
            }
            //核销金额为0或null时隐藏
            if (BigDecimalUtils.isZeroOrNull(clientInfo.getWriteOffAmt())) {
                tv_write_off.setVisibility(View.GONE);
            } else {
                tv_write_off.setVisibility(View.VISIBLE);
            }
            if (null != clientInfo.getClientClassifyVO()) {
                client_kind_text.setText(clientInfo.getClientClassifyVO().getClientClassify());
            }
            List<AddressVO> newAddresses = clientInfo.getAddressVOs();
            if (needReloadAddresses) {
                addresses.clear();
                if (null != newAddresses && !newAddresses.isEmpty()) {
                    addresses.addAll(newAddresses);
                }
                needReloadAddresses = false;
            }
            // The count is shown as "(n)" even for zero, unlike refreshAddressCount, which shows
            // the no-label text when the list is empty.
            address_count.setText("(" + addresses.size() + ")");
            addressAdapter.notifyDataSetChanged();

            // 业务员 bind_purchase_text
            bind_purchase_text.setText(buildSalesNames(clientInfo.getClientSalesList(), bind_purchase_text.getPaint()));
            // salesIds takes clientInfo's value, which may be null; the salesperson picker handler
            // makes a new list in that case.
            salesIds = clientInfo.getClientSalesIds();

            // The snapshot uses isSave false, which builds the payload without validation, dialogs
            // or clearing address fields.
            originalSnapshot = GsonUtils.toJson2(collectClientForm(false));
            //没有编辑权限，显示“灰”
            if (canEdit()) {
                // 有编辑权限时显示保存
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.save_label));
                ll_et_client_address.setVisibility(View.VISIBLE);

                mzAttachmentView.setOnlyShowImagesFlag(false);//设置成不是只看图片模式，否则无法删除图片
                fileView.setOnlyShowFilesFlag(false);
            } else {
                mzAttachmentView.setOnlyShowImagesFlag(true);
                fileView.setOnlyShowFilesFlag(true);
            }

            // The list is refreshed first; when ids exist, loadAttachments fetches the file
            // details and fills both views later.
            mzAttachmentView.refreshList();// 刷新图片列表

            if (!ParseUtils.isEmptyList(clientInfo.getFileInfoIds())) {
                loadAttachments(clientInfo.getFileInfoIds());
            } else {
                mzAttachmentView.refreshList();// 刷新图片列表
            }

            // rebuild applies the removal and possible re-add of the save item made above.
            toolbar.rebuild();
        }
    }

    /**
     * 执行保存
     */
    private void saveWithCheck() {

        // For an existing record the server is first asked, with the opening balance, whether
        // saving needs a warning. A true answer shows a dialog that saves on confirm, false saves
        // at once, and new records save directly.
        if (isUpdateMode() && null != clientInfo) {
            ClientWriteoffCheckParam checkParam = new ClientWriteoffCheckParam(clientId, clientType, BigDecimalUtils.toBigDecimal(et_client_overdraft.getOrigialText().toString()));
            HttpTask httpTask = new HttpTask<>();
            httpTask.withUrl("/payment/periodOrder/checkRecoi")
                    .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                    }.getType())
                    .withBody(checkParam)
                    .withTag("URL_CHECK_RECOI");
            // A failed check request still saves, while a response with null data does not save.
            HttpContainerFactory.getActivityContainer(getActivity(), false).addTask(httpTask).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                    if (null != httpResult.getData()) {
                        Boolean isBack = (Boolean) httpResult.getData();
                        if (isBack) {
                            String s = "";
                            if ("editClient".equals(clientAction)) {
                                s = getString(R.string.client_amt_back_next);
                            } else {
                                s = getString(R.string.supplier_amt_back_next);
                            }
                            DialogHelper.showAlertDialog(s, new ActionCallback() {
                                @Override
                                public void run() {
                                    doSave();
                                }
                            });
                            return false;
                        } else {
                            doSave();
                            LogUtils.logInfo(">>> URL_CHECK_RECOI empty!");
                        }
                    }
                    return true;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {
                    LogUtils.logInfo(">>> URL_CHECK_RECOI onFailed!");
                    doSave();
                }
            });
        } else {
            doSave();
        }
    }


    /**
     * 提交新增或更新的客户信息
     * @param clientInfo
     */
    private void submitToServer(ClientInfoVoSubmit clientInfo) {
        // Null means validation already failed and showed its own message, so only the progress
        // dialog is hidden.
        if (clientInfo == null) {
            clientPresenter.dismissDialog(true);
            return;
        }
        if (isUpdateMode()) {
            savePresenter.updateClient(clientInfo, false);
        } else {
            savePresenter.createClient(clientInfo, false);
        }
    }

    /**
     * 加载附件详情
     * @param fileInfoIds
     */
    private void loadAttachments(List<Long> fileInfoIds) {
        // Joins the ids into a comma-separated string, e.g. [5, 9] gives "5,9", and requests their
        // file details.
        if (!ParseUtils.isEmptyList(fileInfoIds)) {
            StringBuilder sb = new StringBuilder();
            for (Long id : fileInfoIds) {
                sb.append(String.valueOf(id)).append(",");
            }
            if (sb.toString().endsWith(",")) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }

            Map map = new HashMap();
            map.put("fileIds", sb);

            HttpTask httpTask = new HttpTask<>();
            String url = "/sys/common/file/info/pageList";
            httpTask.withUrl(url)
                    .withResponseType(new TypeToken<HttpResult<PageVO<FileInfoVO>>>() {
                    }.getType())
                    .withBody(map)
                    .withTag(url);
            HttpContainerFactory.getActivityContainer(getActivity(), false).addTask(httpTask).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                    PageVO<FileInfoVO> pageVO = (PageVO<FileInfoVO>) httpResult.getData();
                    if (pageVO != null && pageVO.getList() != null) {
                        // Both id lists are cleared only when a page arrives; a failed request
                        // leaves them as they were.
                        attachmentIds.clear();
                        fileIds.clear();
                        StringBuilder imagefileIdsStr = new StringBuilder();
                        StringBuilder attachfileIdsStr = new StringBuilder();
                        // Each file goes to images or other files by its show name; entries
                        // without a show name are dropped from both lists.
                        for (FileInfoVO infoVO : pageVO.getList()) {
                            String showName = infoVO.getShowName();
                            if (TextUtils.isEmpty(showName)) continue;
                            if (FileNameUtil.isImage(showName)) {
                                imagefileIdsStr.append(infoVO.getId());
                                attachmentIds.add(infoVO.getId());
                                imagefileIdsStr.append(",");
                            } else {
                                attachfileIdsStr.append(infoVO.getId());
                                fileIds.add(infoVO.getId());
                                attachfileIdsStr.append(",");
                            }
                        }
                        if (attachfileIdsStr.toString().endsWith(",")) {
                            attachfileIdsStr.replace(attachfileIdsStr.length() - 1, attachfileIdsStr.length(), "");
                        }
                        if (imagefileIdsStr.toString().endsWith(",")) {
                            imagefileIdsStr.replace(imagefileIdsStr.length() - 1, imagefileIdsStr.length(), "");
                        }
                        if (null != fileView) {
                            fileView.setFileDatas(attachfileIdsStr.toString());
                        }
                        // The image base URL comes from the service locator and is passed to the
                        // attachment view with the image ids.
                        String url = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("");
                        if (null != mzAttachmentView) {
                            mzAttachmentView.loadFileIds(imagefileIdsStr.toString(), url);
                        }
                        // The snapshot is retaken here so the loaded attachments do not count as
                        // unsaved edits.
                        originalSnapshot = GsonUtils.toJson2(collectClientForm(false));
                    }
                    return true;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {

                }
            });

        }
    }

    /**
     * 是否为编辑模式
     *
     * @return true
     */
    private boolean isUpdateMode() {
        // equals already returns false for null, so this is true exactly when clientAction is
        // editClient or editSupplier.
        return ((!TextUtils.isEmpty(clientAction)
                && "editClient".equals(clientAction))
                || (!TextUtils.isEmpty(clientAction)
                && "editSupplier".equals(clientAction)));
    }


    /**
     * 头部栏
     */
    private void initToolbar() {
        // buildToolbar reads clientAction and fromPage from the arguments; onViewReady and
        // initViews read those fields, which is why initToolbar is called first.
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                Bundle bundle = getArguments();
                clientAction = bundle.getString("Client");
                fromPage = bundle.getString("from");
                int toolbarId;
                if ("editClient".equals(clientAction)) {
                    toolbarId = R.string.cover_form_toolbar;
                } else if ("editSupplier".equals(clientAction)) {
                    toolbarId = R.string.supplier_cover_form_toolbar;
                } else if ("addSupplier".equals(clientAction)) {
                    toolbarId = R.string.supplier_add_form_toolbar;
                } else {
                    toolbarId = R.string.add_form_toolbar;
                }
                // Menu ids 0, 1 and 2 are back, title and save; showClientInfo removes and re-adds
                // id 2.
                ToolbarMenu back = ToolbarMenu.build(0).setResTitle(R.string.action_back);
                ToolbarMenu tTitle = ToolbarMenu.build(1).setResTitle(toolbarId);
                ToolbarMenu operate2 = ToolbarMenu.build(2).setResTitle(R.string.save_label);
                toolbar.addMenu(back)
                        .addMenu(tTitle)
                        .addMenu(operate2);
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu item) {
                switch (view.getId()) {
                    case R.string.save_label: {
                        saveWithCheck();
                    }
                    break;
                    case R.string.action_back: {
                        // buildRequestOptions may show the unsaved-changes dialog and always
                        // returns a builder with finish set, so this branch always returns false.
                        return !buildRequestOptions(true).isFinishCurrent();
                    }
                }
                return true;
            }
        });

        toolbar.rebuild();
    }

    private void refreshClientCache() {
        // Anything other than "customer", null included, refreshes the vendor cache.
        if ("customer".equals(clientType)) {
            ClientCacheLoader.getInstance().refreshCustomers();
        } else {
            ClientCacheLoader.getInstance().refreshVendors();
        }
    }

    public void queryLogisticAddress(Long addressId) {
        // An empty id skips the lookup; otherwise the result comes back through
        // onIntelligentFillingLoaded.
        if (SerializeUtils.isEmpty(addressId)) {
            return;
        }
        addressPresenter.fetchIntelligentFilling(String.valueOf(addressId), false);
    }

    public String buildAddressText(LogisticsIntelligentFillingVO entity) {
        // Joins the non-empty parts: company, province and contact number are preceded by "-",
        // while city, district and detail are appended directly. Example: destination A, company
        // B, province P, city C, detail D gives "A-B-PCD"; with no destination the result starts
        // with "-".
        String result = "";
        if (!SerializeUtils.isEmpty(entity.getDirectDestination())) {
            result = entity.getDirectDestination();
        }
        if (!SerializeUtils.isEmpty(entity.getLogisticsCompany())) {
            result = result + "-" + entity.getLogisticsCompany();
        }
        if (!SerializeUtils.isEmpty(entity.getProvince())) {
            result = result + "-" + entity.getProvince();
        }
        if (!SerializeUtils.isEmpty(entity.getCity())) {
            result = result + entity.getCity();
        }
        if (!SerializeUtils.isEmpty(entity.getDistrict())) {
            result = result + entity.getDistrict();
        }
        if (!SerializeUtils.isEmpty(entity.getAddressDetail())) {
            result = result + entity.getAddressDetail();
        }
        if (!SerializeUtils.isEmpty(entity.getStationContactNo())) {
            result = result + "-" + entity.getStationContactNo();
        }

        return result;
    }


    /**
     * Returns true with update permission for this record's creator and type. Otherwise it is true
     * only for a customer action when the bind flag is on, the record has salesperson ids, the
     * role name contains a purchase-staff role, and the id list contains the value built from the
     * current user's id.
     */
    public boolean canEdit() {
        // 权限
        boolean hasUpdatePermission = ClientPermissionManager.getInstance().hasUpdatePermission(getActivity(), clientInfo == null ? "" : clientInfo.getCreateBy(), clientInfo.getClientType(), false);
        if (hasUpdatePermission) {
            return true;
        } else {
            // 业务员权限判断
            String roleName = ClientPermissionManager.getInstance().getRoleName(getActivity());
            List<Long> clientSalesIds = clientInfo == null ? null : clientInfo.getClientSalesIds();
            // 客户
            return clientAction.contains("Client") &&
                    OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()
                    && !ParseUtils.isEmptyList(clientSalesIds)
                    && (roleName.contains(RoleNames.getPurchaseStaffRole(getActivity())) || roleName.contains(RoleNames.getSuperPurchaseStaffRole(getActivity())))
                    && clientSalesIds.contains(Integer.valueOf(Long.valueOf(PrintDataManager.getInstance().getUserToken().getUserId()).intValue()));
        }
    }

    @Override
    public void onDestroyView() {
        // Both file views are released before super tears down the view hierarchy.
        fileView.release();
        mzAttachmentView.release();
        super.onDestroyView();
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // initToolbar runs first because its handler sets clientAction and fromPage, which the
        // rest of this method reads.
        initToolbar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // clientType comes from the arguments and is forced to vendor when opened from
            // purchase; in that case clientId is not read, even in edit mode.
            if (!TextUtils.isEmpty(clientAction)) {
                clientType = bundle.getString("clientType");
                if ("purchase".equals(fromPage)) {
                    clientType = "vendor";
                } else if ("editClient".equals(clientAction) || "editSupplier".equals(clientAction)) {
                    clientId = bundle.getLong("id");
                }
            }
            // clientParam keeps the argument-based clientType, taken before initViews may
            // overwrite the field.
            clientParam = new ClientInParamVOSubmit();
            clientParam.setId(clientId);
            clientParam.setClientType(clientType);
        }
        clientPresenter = new AddressPresenter(getActivity(), this, getClass().getSimpleName());
        savePresenter = new ClientPresenter(getActivity(), this, getClass().getSimpleName());
        addressPresenter = new LogisticsAddressPresenter(getActivity(), this, getClass().getSimpleName());
        initViews();
        // firstInit tells first creation from a later view recreation: the first time an edit
        // loads the record, and later times only redraw the retained clientInfo.
        if (firstInit) {
            if (!TextUtils.isEmpty(clientAction)
                    && ("editClient".equals(clientAction)
                    || "editSupplier".equals(clientAction))) {
                // Set before the request so that the first showClientInfo after the load replaces
                // the address list.
                needReloadAddresses = true;
                savePresenter.getClient(clientParam, true);
            }
            firstInit = false;
        } else {
            showClientInfo();
        }
        // Snapshot of the form as it stands now; for edits it is retaken once data is shown.
        originalSnapshot = GsonUtils.toJson2(collectClientForm(false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_client_supplier;
    }

    /**
     * 返回时若有未保存的修改则先确认
     */
    @Override
    public NavigationBuilder buildRequestOptions(boolean fromBackMenu) {
        // Compares the current form JSON with originalSnapshot. A difference shows a dialog that
        // leaves only on confirm, otherwise it leaves at once; either way the returned builder has
        // finish set.
        String snapshot = GsonUtils.toJson2(collectClientForm(false));
        if (!TextUtils.isEmpty(snapshot) && !snapshot.equals(originalSnapshot)) {
            MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationManager.getInstance().bindView(toolbar).popBackActivity(getActivity());
                }
            }, getResources().getString(R.string.tip_unsaved_exit)).show();
        } else {
            NavigationManager.getInstance().bindView(toolbar).popBackActivity(getActivity());
        }
        return NavigationBuilder.create().setFinishCurrent(true);
    }

    @Override
    public void onClientLoaded(ClientInfoVO dto) {
        clientInfo = dto;
        showClientInfo();
    }

    @Override
    public void onClientCreated(ClientInfoVO client) {
        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.add_success));
        refreshClientCache();
        // With a non-empty fromPage the record goes under "clientModel", and also under "supplier"
        // when fromPage is "purchase"; without fromPage it is added only for addSupplier and
        // addClient.
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(fromPage)) {
            if ("purchase".equals(fromPage)) {
                params.putSerializable("supplier", client);
            }
            params.putSerializable("clientModel", client);
        } else {
            if ("addSupplier".equals(clientAction) || "addClient".equals(clientAction)) {
                params.putSerializable("clientModel", client);
            }
        }
        // 完全退出页面
        NavigationManager.getInstance().bindView(toolbar).popBackInternal(getActivity(), params);
    }

    /**
     * Wires three handlers: the adapter's address click looks up the logistics address for
     * removal, a tap opens the editor for that row, and a long press offers deletion.
     */
    private void initAddressList() {
        AddressListAdapter.AddressClickListener addressClickListener = new AddressListAdapter.AddressClickListener() {
            @Override
            public void onAddressClick(AddressVO address, int position) {
                if (SerializeUtils.isEmpty(address)) {
                    return;
                }
                if (SerializeUtils.isEmpty(position)) {
                    return;
                }
                selectedAddress = address;
                selectedAddressIndex = position;
                queryLogisticAddress(selectedAddress.getLogisticAddrId());
            }
        };
        if (addressAdapter != null) {
            addressAdapter.setAddressClickListener(addressClickListener);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickGuard.check(parent.getId())) {
                    return;
                }
                // selectedIndex records the row so onAddressSelected and onAddressesUpdated
                // replace it in place.
                AddressVO vo = addresses.get(position);
                selectedIndex.set(position);
                showAddressEditor(vo);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                if (parent.getItemAtPosition(position) != null) {//点击了条目
                    MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // New records drop the row locally; existing ones ask the server and
                            // remove the row in onAddressDeleted through pendingRemoveIndex.
                            if (clientAction.contains("add")) {
                                if (null != addresses && addresses.size() > position) {
                                    addresses.remove(position);
                                    addressAdapter.notifyDataSetChanged();
                                    address_count.setText("(" + addresses.size() + ")");
                                }
                            } else {
                                if (null != addresses && addresses.size() > 0) {
                                    pendingRemoveIndex = position;
                                    long id = addresses.get(pendingRemoveIndex).getId();
                                    List<Long> ids = new ArrayList<>();
                                    ids.add(id);
                                    clientPresenter.deleteAddresses(ids, false);
                                }
                            }
                        }
                    }, getString(R.string.tip_delete_label)).show();
                }
                return true;
            }
        });

    }

    @Override
    public void onOwnerAddressesCreated(List<AddressVO> addressList) {

    }

    @Override
    public void onClientAddressesCreated(List<AddressVO> addressList) {
        // Only the first returned address is appended; the list is rebuilt in place so addresses
        // stays the instance the adapter holds.
        if (null != addressList && addressList.size() > 0) {
            List<AddressVO> addressVOS = new ArrayList<>();
            addressVOS.addAll(addresses);
            addressVOS.add(addressList.get(0));
            addresses.clear();
            addresses.addAll(addressVOS);
            refreshAddressCount();
        }
    }

    @Override
    public void onAddressRefreshed(AddressVO address) {
        if (null != address) {
            // -1 means no address was tapped in the adapter, so there is no slot to write the
            // result into.
            if(selectedAddressIndex == -1){
                return;
            }
            addresses.set(selectedAddressIndex, address);
            refreshAddressCount();
            selectedAddress = null;
            selectedAddressIndex = -1;
            // The updated list is also stored through PrintDataManager.
            PrintDataManager.getInstance().saveAddressList(addresses);
        }
    }

    /**
     * With isSave false it only builds the payload, as used for snapshots. With isSave true it
     * shows the progress dialog and checks in order: name present, no emoji, opening balance at
     * least paid plus written-off, then email; it returns null on any failure or when the email
     * check takes over.
     */
    protected ClientInfoVoSubmit collectClientForm(boolean isSave) {
        if (isSave) {
            clientPresenter.showDialog(true);
            String email = et_client_email.getText().toString().trim();
            String name = et_clientName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast(getActivity(), ("editClient".equals(clientAction) || "addClient".equals(clientAction)) ? getResources().getString(R.string.enterclientName) : getResources().getString(R.string.enterSupplierName));
                clientPresenter.dismissDialog(true);
                return null;
            } else if (EmojiUtils.containsEmoji(name)) {
                String msg = getString(R.string.change_name_error);
                ToastUtils.showShortToast(getActivity(), msg);
                clientPresenter.dismissDialog(true);
                return null;
            }
            // An empty opening balance counts as zero; a non-numeric value makes new BigDecimal
            // throw.
            BigDecimal acquisitionValue = TextUtils.isEmpty(et_client_overdraft.getOrigialText().toString()) ? BigDecimal.ZERO : new BigDecimal(et_client_overdraft.getOrigialText().toString());

            // The paid amount is recovered from the label: the part after the currency symbol, or
            // else the text after the payment prefix. Example: prefix, symbol, then "120.00" gives
            // 120.00.
            String amt_string = tv_advance_amt.getText().toString().contains(CurrencyUtils.getCurrencySymbol(getActivity())) ? tv_advance_amt.getText().toString().split(CurrencyUtils.getCurrencySymbol(getActivity()))[1] : tv_advance_amt.getText().toString().substring(getString(R.string.payment_amt).length());
            BigDecimal maxAmt = TextUtils.isEmpty(amt_string) ? BigDecimal.ZERO : new BigDecimal(amt_string);

            String amt_off = tv_write_off.getText().toString().contains(CurrencyUtils.getCurrencySymbol(getActivity())) ? tv_write_off.getText().toString().split(CurrencyUtils.getCurrencySymbol(getActivity()))[1] : tv_write_off.getText().toString().substring(getString(R.string.write_off_amt).length());
            BigDecimal off = TextUtils.isEmpty(amt_off) ? BigDecimal.ZERO : new BigDecimal(amt_off);


            // Example: a balance of 100 with 80 paid and 30 written off fails because 100 is less
            // than 110, and the field is reset to originalOverdraft.
            if (BigDecimalUtils.lessThan(acquisitionValue, maxAmt.add(off))) {
                //期初余额≥已预付和已核销总金额才可修改;
                String tip = getString("editClient".equals(clientAction) ? R.string.client_initial_arrears_back : R.string.supplier_initial_arrears_back);
                ToastUtils.showShortToast(getActivity(), tip);
                et_client_overdraft.setText(originalOverdraft);
                return null;
            }


            // A non-empty email hands off to validateAndSubmit, which submits by itself after the
            // check; null here tells the caller not to submit.
            if (!TextUtils.isEmpty(email)) {
                validateAndSubmit(isSave, email);
                return null;
            }
        }
        return buildClientSubmit(isSave);
    }

    /**
     * Assembles the payload from the widgets and fields without validation; with isSave true it
     * also clears the local-only fields on each address.
     */
    protected ClientInfoVoSubmit buildClientSubmit(boolean isSave) {
        ClientInfoVoSubmit clientInfoVoSubmit = new ClientInfoVoSubmit();
        if (isUpdateMode()) {
            clientInfoVoSubmit.setId(clientId);
            submitUrl = "/crm/client/update";
        } else {
            submitUrl = "/crm/client/create";
        }
        if (!TextUtils.isEmpty(et_client_overdraft.getOrigialText().toString().trim())) {
            clientInfoVoSubmit.setInitialArrears(new BigDecimal(et_client_overdraft.getOrigialText().toString().trim()));
        }

        String email = "";
        if (et_client_email != null && et_client_email.getText() != null) {
            email = et_client_email.getText().toString().trim();
        }

        String name = "";
        if (et_clientName != null) {
            name = et_clientName.getText().toString().trim();
        }

        if (isSave) {
            // 提交前清除地址的本地临时字段
            for (AddressVO adressVO : addresses) {
                adressVO.setLocalIsCheckFlag(null);
                adressVO.setAddressStr(null);
                adressVO.setFlag(null);
            }
        }
        // Addresses go into the payload only for new records; existing records change addresses
        // through separate requests.
        if (!TextUtils.isEmpty(clientAction) && clientAction.contains("add")) {
            clientInfoVoSubmit.setAddressVOs(addresses);
        }

        UserInfoVoSubmit userInfoVO = new UserInfoVoSubmit();
        if (clientInfo != null) {
            EmployUserInfoVO userInfoVO2 = clientInfo.getUserInfoVO();
            if (userInfoVO2 != null) {
                // The loaded user info is copied into a UserInfoVoSubmit by a JSON round trip,
                // then a non-positive id is dropped and the available flag cleared.
                String userInfoVO2Json = GsonUtils.toJson2(userInfoVO2);
                userInfoVO = (UserInfoVoSubmit) GsonUtils.fromJsonType(userInfoVO2Json, new TypeToken<UserInfoVoSubmit>() {
                }.getType());
                if (userInfoVO2.getId() <= 0) {
                    userInfoVO.setId(null);
                }
                userInfoVO.setAvaliable(null);
            }
        }

        if (null != clientClassify) {
            // An empty classify type is filled from clientAction, and this writes into the shared
            // clientClassify object itself.
            if (TextUtils.isEmpty(clientClassify.getClientType())) {
                if (clientAction.contains("Client")) {
                    clientClassify.setClientType("customer");
                } else {
                    clientClassify.setClientType("vendor");
                }
            }
            clientInfoVoSubmit.setClientClassifyVO(clientClassify);
        } else {
            // Without a category an empty ClientClassifyVO is sent rather than none.
            ClientClassifyVO clientClassifyVO = new ClientClassifyVO();
            clientInfoVoSubmit.setClientClassifyVO(clientClassifyVO);
        }
        userInfoVO.setTelephone(et_client_phone.getText().toString().trim());
        userInfoVO.setName(name);
        userInfoVO.setFax(et_client_fax.getText().toString().trim());
        userInfoVO.setEmail(email);
        userInfoVO.setBackupTelephone(et_client_back_phone.getText().toString().trim());
        // userInfoId overrides the copied id; a non-digit value such as "null" sends a null id.
        if (!TextUtils.isEmpty(userInfoId)) {
            userInfoVO.setId(TextUtils.isDigitsOnly(userInfoId) ? Long.valueOf(userInfoId) : null);
        }
        userInfoVO.setRemark(et_client_remark.getText().toString().trim());
        clientInfoVoSubmit.setUserInfoVO(userInfoVO);
        //设置类型
        clientInfoVoSubmit.setClientType(clientType);

        // 业务员相关
        clientInfoVoSubmit.setClientSalesIds(salesIds);

        List<Long> fileInfoIds = new ArrayList<>();
        fileInfoIds.addAll(attachmentIds);
        fileInfoIds.addAll(fileIds);
        if (!fileInfoIds.isEmpty())
            clientInfoVoSubmit.setFileInfoIds(fileInfoIds);
        else
            clientInfoVoSubmit.setFileInfoIds(null);

        List<Long> branchIdList = new ArrayList<>();
        // Loaded data keeps its branch list; otherwise the list holds only the owner's branch.
        if (null != clientInfo) {
            branchIdList = clientInfo.getBranchIdList();
        } else {
            branchIdList.add(OwnerVO.getOwnerVO().getBranchId());
        }
        clientInfoVoSubmit.setBranchIdList(branchIdList);

        return clientInfoVoSubmit;
    }

    @Override
    public void onClientUpdated() {
        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.update_success));
        refreshClientCache();
        // The result bundle carries the new name, category text and both phone numbers back to the
        // previous screen.
        Bundle params = new Bundle();
        params.putString("companyName", et_clientName.getText().toString().trim());
        params.putString("clientKindStr", client_kind_text.getText().toString());
        params.putString("phone", et_client_phone.getText().toString().trim());
        params.putString("backPhone", et_client_back_phone.getText().toString().trim());
        NavigationManager.getInstance().bindView(toolbar).popBackInternal(getActivity(), params);
    }

    @Override
    public void onClientsImported(List<Contact> contactList) {

    }

    /**
     * Shows "(n)", or the no-label text for zero, refreshes the list and resets selectedIndex so
     * the next editor result counts as a new address.
     */
    public void refreshAddressCount() {
        if (addresses.size() > 0) {
            address_count.setText("(" + addresses.size() + ")");
        } else {
            address_count.setText(getResources().getString(R.string.label_no));
        }
        addressAdapter.notifyDataSetChanged();
        selectedIndex.set(-1);
    }

    @Override
    public void onAddressesUpdated(List<AddressVO> newAddresses) {
        if (null != newAddresses && newAddresses.size() > 0) {
            // The updated address replaces the row recorded in selectedIndex before
            // refreshAddressCount resets it.
            addresses.set(selectedIndex.get(), newAddresses.get(0));
            refreshAddressCount();
        }
    }

    public void removeSelectedAddress() {
        // Requests a refresh of the tapped address by id; the result returns through
        // onAddressRefreshed, which writes it at selectedAddressIndex.
        if (SerializeUtils.isEmpty(selectedAddress)) {
            return;
        }
        if (SerializeUtils.isEmpty(selectedAddress.getId())) {
            return;
        }
        addressPresenter.refreshAddress(String.valueOf(selectedAddress.getId()), false);
    }

    @Override
    public void onAddressDeleted(Boolean success) {
        if (success) {
            // Without a pending index the result is ignored, and when the list ends up empty the
            // count text is cleared.
            if (pendingRemoveIndex != -1) {
                addresses.remove(pendingRemoveIndex);
                addressAdapter.notifyDataSetChanged();
                if (addresses.size() > 0) {
                    address_count.setText("(" + addresses.size() + ")");
                } else {
                    address_count.setText("");
                }
                pendingRemoveIndex = -1;
            }
        }
    }

    public void showConfirmDialog(String addressStr) {
        // Created once, not cancelable, with a listener in which confirm starts
        // removeSelectedAddress and either button closes the dialog.
        if (addressDialog == null) {
            addressDialog = new CustomTipDialog(getActivity());
            addressDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirmBtn, String string) {
                    if (isConfirmBtn) {
                        removeSelectedAddress();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            addressDialog.setCancelable(false);
        }
        // Text and title are set after show and only when the dialog is not already showing, so a
        // second call while it is open keeps the first text.
        if (!addressDialog.isShowing()) {
            addressDialog.show();
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.receive_address)).append(addressStr).append(getString(R.string.receive_address_1));
            addressDialog.setContentAndGravity(sb.toString());
            addressDialog.setTitle(getString(R.string.label_tip));
        }
    }

    @Override
    public void onIntelligentFillingLoaded(LogisticsIntelligentFillingVO entity) {
        if (entity == null) {
            return;
        }
        // An empty joined text skips the dialog.
        String directText = buildAddressText(entity);
        if (!SerializeUtils.isEmpty(directText)) {
            showConfirmDialog(directText);
        }
    }


    /**
     * 新增或修改地址
     *
     * @param vo
     */
    public void showAddressEditor(AddressVO vo) {
        // The editor is told 1 for customer, 2 for vendor and 0 otherwise.
        int clientOrSupplier = 0;
        if ("customer".equals(clientType)) {
            clientOrSupplier = 1;
        } else if ("vendor".equals(clientType)) {
            clientOrSupplier = 2;
        }
        ChooseAddressController.OnAddressSelectedListener listener = new ChooseAddressController.OnAddressSelectedListener() {

            @Override
            public void onAddressSelected(final AddressVO newAddress) {
                if (null != newAddress) {
                    // -1 means a new address: its id is cleared and it is tied to userInfoId. New
                    // records keep it locally, while existing records send it to the server and
                    // onClientAddressesCreated appends it.
                    if (selectedIndex.get() == -1) {
                        newAddress.setId(null);
                        if (!TextUtils.isEmpty(userInfoId)) {
                            newAddress.setUserInfoId(Long.parseLong(userInfoId));
                        }
                        if (clientAction.contains("add")) {
                            addresses.add(newAddress);
                            refreshAddressCount();
                        } else {
                            // 直接发起创建地址的请求，不经过页面地址列表
                            List<AddressVO> addressVOS = new ArrayList<>();
                            addressVOS.add(newAddress);
                            clientPresenter.createAddresses(addressVOS, false, false);
                        }
                    } else {
                        // An edit of an existing row replaces it locally for new records, or is
                        // sent as an update whose result onAddressesUpdated writes back.
                        if (clientAction.contains("add")) {
                            if (null != addresses && addresses.size() > selectedIndex.get()) {
                                addresses.set(selectedIndex.get(), newAddress);
                                refreshAddressCount();
                            }
                        } else {
                            List<AddressVO> addessVOList = new ArrayList<AddressVO>();
                            addessVOList.add(newAddress);
                            clientPresenter.updateAddresses(addessVOList, false);
                        }
                    }
                }
            }
        };
        PadDialogFactory.createAddressDialog(getContext(), listener, vo, clientOrSupplier).show();
    }

    /**
     * One handler serves the address row, kind row, salesperson row and both amount lines;
     * clickGuard drops repeats and the keyboard is hidden before any navigation.
     */
    @OnClick({R.id.ll_et_client_address, R.id.rl_client_kind, R.id.rl_bind_purchase, R.id.tv_advance_amt, R.id.tv_write_off})
    public void onClick(final View view) {
        if (clickGuard.check(view.getId())) return;
        KeyboardUtils.hideSoftInput(getActivity());
        Bundle params = new Bundle();
        switch (view.getId()) {
            case R.id.ll_et_client_address: {
                // -1 makes the editor's result an added address rather than a replacement.
                selectedIndex.set(-1);
                showAddressEditor(null);
                break;
            }
            case R.id.rl_client_kind: {
                if (!TextUtils.isEmpty(clientAction)) {
                    if ("addClient".equals(clientAction) || "editClient".equals(clientAction)) {
                        // flag is 1 for addClient and editClient and 2 for other actions; it is
                        // set only when clientAction is non-empty.
                        params.putInt("flag", 1);
                    } else {
                        params.putInt("flag", 2);
                    }
                }
                params.putString("mClientTypeValue", client_kind_text.getText().toString());
                params.putString("client", clientAction);
                params.putSerializable("clientKinds", clientClassify);
                params.putString("customerCreateBy", null == clientInfo ? "" : clientInfo.getCreateBy());
                NavigationManager.getInstance().bindView(view).navigateForResult(this, new Observer<Bundle>() {
                    @Override
                    public void onChanged(Bundle bundle) {
                        // A result with "clear" true removes the category after the normal update
                        // runs, so clearing wins even when a category was also returned.
                        boolean isClear = false;
                        if (null != bundle && bundle.containsKey("clear")) {
                            isClear = bundle.getBoolean("clear");
                        }
                        if (null != bundle) {
                            String clientKind = bundle.getString("clientKindsValue");
                            clientClassify = (ClientClassifyVO) bundle.getSerializable("clientKinds");
                            if (null == clientInfo) {
                                clientInfo = new ClientInfoVO();
                            }
                            if (null != clientClassify) {
                                clientInfo.setClientClassifyVO(clientClassify);
                            }
                            client_kind_text.setText(clientKind);
                            showClientInfo();
                        }
                        if (isClear) {
                            clientClassify = null;
                            if (null == clientInfo) {
                                clientInfo = new ClientInfoVO();
                            }
                            clientInfo.setClientClassifyVO(clientClassify);
                            client_kind_text.setText(null);
                        }
                    }
                }, R.id.chooseClientOrSupplierFragment, params);
                break;
            }
            case R.id.tv_advance_amt:
            case R.id.tv_write_off: {
                // Both amount lines open the same screen with the client id, type and a branch id:
                // the record's branch when positive, else the owner's.
                params.putLong("id", clientId);
                params.putString("type", clientType);
                params.putLong("branchId", ParseUtils.unboxLong(clientInfo.getBranchId()) > 0 ? clientInfo.getBranchId() : OwnerVO.getOwnerVO().getBranchId());
                NavigationManager.getInstance().bindView(view).navigateWithArgs(R.id.advanceFragment, params);
                break;
            }
            case R.id.rl_bind_purchase: {
                // Only customer actions with bind permission open the picker, and the current
                // salesIds are passed as the preselection.
                if (!TextUtils.isEmpty(clientAction) && clientAction.contains("Client")) {
                    if (hasBindPurchasePermission()) {
                        ClientInParamVO clientInParamVO = new ClientInParamVO();
                        clientInParamVO.setAvaliable(true);
                        clientInParamVO.setClientType("customer");
                        clientInParamVO.setBindClientSalesType("createClient");
                        ArrayList<Long> list = new ArrayList<Long>();
                        if (!ParseUtils.isEmptyList(salesIds)) {
                            for (Long id : salesIds) {
                                list.add(id);
                            }
                        }
                        params.putSerializable("param", clientInParamVO);
                        params.putSerializable("select", list);
                        params.putBoolean("isnecessary", false);
                        NavigationManager.getInstance().bindView(view)
                                .navigateForResult(EditClientFragment.this, new Observer<Bundle>() {
                                        @Override
                                        public void onChanged(Bundle bundle) {
                                            if (null != bundle) {
                                                boolean noCheck = false;
                                                if (bundle.containsKey("noCheck")) {
                                                    noCheck = bundle.getBoolean("noCheck", false);
                                                }
                                                // A non-empty result replaces salesIds and the shown
                                                // names, with every picked user marked unlocked as
                                                // "N"; "noCheck" true then clears both and redraws.
                                                List<EmployUserVO> employUserVOList = (List<EmployUserVO>) bundle.getSerializable("resultList");
                                                if (!ParseUtils.isEmptyList(employUserVOList)) {
                                                    List<SysUserVO> newUserList = new ArrayList();
                                                    if (null == salesIds) {
                                                        salesIds = new ArrayList<>();
                                                    }
                                                    salesIds.clear();
                                                    for (EmployUserVO employUserVO : employUserVOList) {
                                                        salesIds.add(employUserVO.getId());
                                                        SysUserVO sysUserVO = new SysUserVO();
                                                        sysUserVO.setRealName(employUserVO.getRealName());
                                                        sysUserVO.setLocked("N");
                                                        newUserList.add(sysUserVO);
                                                    }

                                                    if (null == clientInfo) {
                                                        clientInfo = new ClientInfoVO();
                                                    }
                                                    clientInfo.setClientSalesList(newUserList);
                                                    clientInfo.setClientSalesIds(salesIds);
                                                    showClientInfo();
                                                }
                                                if (noCheck) {
                                                    if (null == clientInfo) {
                                                        clientInfo = new ClientInfoVO();
                                                    }
                                                    clientInfo.setClientSalesList(null);
                                                    clientInfo.setClientSalesIds(null);
                                                    showClientInfo();
                                                }
                                            }
                                        }
                                    }
                                        , R.id.confirmBindFragment, params);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
