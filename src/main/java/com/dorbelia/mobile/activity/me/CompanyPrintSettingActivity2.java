/*
 * Lets the user view and edit the company print settings for one order type, taken from the intent
 * extra "printType". initTitle sets the title and the visibility of the template section, then
 * requests the settings list. onResult keeps that type's OwnerPrintParamVO in printSetting and
 * caches it in PrintDataManager; fetchTemplateNames then fills in template file names before
 * initPrintData runs. The submit and preview buttons both call syncFlags, which copies the options
 * into ownerPrintVO and posts the update. The update reply either opens the preview or finishes,
 * depending on initialized.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.print.headerFooterSetting.HeaderFooterSettingActivity;
import com.dorbelia.mobile.adapter.me.PrintLikeModelAdapter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Relies on BasePrintCheckActivity for printSetting, ownerPrintVO, itemMap, httpClient, tag,
 * lastMessage and the picture-picking flow; the overrides below supply the order-type-specific
 * parts, the custom-template switch and the statement template rows.
 */
public class CompanyPrintSettingActivity2 extends BasePrintCheckActivity {
    @BindView(R.id.rl_set_custom_template)
    protected RelativeLayout rl_set_custom_template;
    @BindView(R.id.ll_non_custom_template)
    protected LinearLayout ll_non_custom_template;
    @BindView(R.id.ss_set_custom_template)
    protected SlideSwitch ss_set_custom_template;
    @BindView(R.id.mCustomModelListView)
    protected CustomListView mCustomModelListView;
    @BindView(R.id.ll_print_show)
    protected LinearLayout ll_print_show;
    @BindView(R.id.mCustomModelLineView)
    protected View mCustomModelLineView;
    @BindView(R.id.print_layout)
    protected LinearLayout print_layout;
    /**
     * Built in onDataLoaded over printSetting's custom template list; the item click handler edits
     * that same list and then refreshes this adapter.
     */
    PrintLikeModelAdapter printModelAdapter;
    @BindView(R.id.rl_header_footer)
    RelativeLayout rl_header_footer;
    /**
     * Compared with "printlogo" to decide whether picture actions act on logoId or codeId; any
     * other value, including null, selects codeId.
     */
    private String pictureType;
    /**
     * File ids of the logo and code pictures, with 0 meaning none. loadPhotoIds fills them from
     * printSetting and onFilesUploaded from upload results; clearing the selection or changing the
     * images resets them to 0.
     */
    protected long logoId = 0;
    protected long codeId = 0;
    /**
     * Created on the first showBuyDialog call and reused after that; onDestroy dismisses it and
     * drops the reference.
     */
    private com.zalvania.base.common.CustomTipDialog buyDialog;

    /**
     * Gson target types for the list reply and the update reply, so they parse as HttpResult
     * wrapping OwnerALLPrintVO or OwnerPrintParamVO; onResult casts getData() to the matching
     * type.
     */
    private Type allPrintType = new TypeToken<HttpResult<OwnerALLPrintVO>>() {
    }.getType();
    private Type paramPrintType = new TypeToken<HttpResult<OwnerPrintParamVO>>() {
    }.getType();

    /**
     * 添加标签行
     */
    private void addLabelRow(LinearLayout content, String lable, String value) {
        // Each row is 52dp high with 12dp side padding and shows a bold label, then the value
        // prefixed with a dash: label "Detail" with value "X" reads Detail-X. Only
        // buildAccountRows calls this.
        int height = DensityUtils.dp2px(this, 52);
        int padding = DensityUtils.dp2px(this, 12);
        LinearLayout mDetailTemplate = new LinearLayout(this);
        mDetailTemplate.setOrientation(LinearLayout.HORIZONTAL);
        mDetailTemplate.setPadding(padding, 0, padding, 0);
        mDetailTemplate.setGravity(Gravity.CENTER_VERTICAL);
        TextView mLabelTv = new TextView(this);
        mLabelTv.setTextColor(getResources().getColor(R.color.color_333333));
        mLabelTv.setTextSize(14);
        mLabelTv.getPaint().setFakeBoldText(true);
        TextView mValueTv = new TextView(this);
        mValueTv.setTextColor(getResources().getColor(R.color.color_333333));
        mValueTv.setTextSize(14);
        mLabelTv.setText(lable);
        mValueTv.setText("-" + value);
        mDetailTemplate.addView(mLabelTv);
        mDetailTemplate.addView(mValueTv);
        content.addView(mDetailTemplate, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Adds a full-width 1dp line in the hint background colour; buildAccountRows puts one above,
     * between and below its two rows.
     */
    private void addDivider(LinearLayout content) {
        View mDividerLine = new View(this);
        mDividerLine.setBackgroundColor(getResources().getColor(R.color.bg_hint));
        content.addView(mDividerLine, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1));
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, a showing buy dialog is dismissed so it is not left on the
        // finished activity; the reference is then cleared so a later showBuyDialog would build a
        // new one.
        super.onDestroy();
        dismissBuyDialog();
        buyDialog = null;
    }

    /**
     * 编辑权限
     *
     * @return hasOrderUpdate
     */
    private boolean hasOrderUpdatePermission() {
        // Reads printType from the intent on each call rather than from the field, and asks
        // UserPermissionManager whether the user may update company orders of that type;
        // applyCustomTemplate uses the answer to show or hide submit and preview.
        String printType = getIntent().getStringExtra("printType");
        return PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate(printType);
    }

    @OnClick({R.id.ll_submit, R.id.print_show, R.id.title_back_img, R.id.rl_header_footer})
    protected void printOnClick(View v) {
        // Repeated taps on the same view inside the throttler's window are ignored, so one tap
        // sends one save request.
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            finish();
        } else if (v.getId() == R.id.ll_submit) {
            // Submit clears initialized and preview sets it. syncFlags posts the update either
            // way, and the update reply, or its error handlers, read this flag to choose between
            // finishing with a toast and opening the preview.
            initialized = false;
            syncFlags();
        } else if (v.getId() == R.id.print_show) {
            initialized = true;
            syncFlags();
        } else if (v.getId() == R.id.rl_header_footer) {
            // 查看自定义页眉页脚
            if (PermissionManager.getFactory(UserPermissionManager.class).hasViewPermission(printType)) {
                // Header and footer editing gets the current printSetting and printType; without
                // view permission only a toast is shown.
                HeaderFooterSettingActivity.launch(this, printSetting, printType);
            } else {
                ToastUtils.showShortToast(this, getString(R.string.permission_cant_look_header_and_footer));
            }
        }
    }

    private void dismissBuyDialog() {
        // The isShowing check makes this a no-op when the dialog was never built, never shown or
        // is already closed.
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tag is assigned before super.onCreate so it is already set when the base class runs.
        // Every request on this page is sent with it, and answers reach the page under its name.
        name = tag = BasePrintCheckActivity.class.getSimpleName();
        // After the base onCreate, the layout must be set and bound before readPrintType and
        // initTitle, because initTitle changes bound views such as print_layout and sends the
        // first request using printType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_check_setting);
        ButterKnife.bind(this);
        // activity is the context this class uses for dialogs, toasts, PrintDataManager calls and
        // intents.
        activity = this;
        KeyboardUtils.fixSoftInputLeak(this);
        readPrintType();
        initTitle();
    }

    @Override
    protected void onDataLoaded() {
        // Every step below reads printSetting, so it must already be set when this runs. The
        // switch and the template list are wired first, then the stored custom flag and the photo
        // ids are applied.
        ss_set_custom_template.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose(SlideSwitch slideSwitch) {
                // Turning the switch off needs no check and clears the custom-template flag at
                // once.
                applyCustomTemplate(false);
            }

            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                // Opening is allowed only if the extra info string contains the customization key
                // for this order type; printType "sales" needs "simple:sales:customization"
                // somewhere in it. Empty extra info, an empty printType, or a type not listed here
                // such as transfer or purchaseApply, leave haveModule false.
                boolean haveModule = false;
                String extraInfo = PrintDataManager.getInstance().getExtraInfo();
                if (!TextUtils.isEmpty(extraInfo) && !TextUtils.isEmpty(printType)) {
                    if ("sales".equals(printType)) {
                        haveModule = extraInfo.contains("simple:sales:customization");
                    } else if ("purchase".equals(printType)) {
                        haveModule = extraInfo.contains("simple:purchase:customization");
                    } else if ("salesRefund".equals(printType)) {
                        haveModule = extraInfo.contains("simple:salesRefund:customization");
                    } else if ("purchaseRefund".equals(printType)) {
                        haveModule = extraInfo.contains("simple:purchaseRefund:customization");
                    } else if ("receive".equals(printType)) {
                        haveModule = extraInfo.contains("simple:receive:customization");
                    } else if ("delivery".equals(printType)) {
                        haveModule = extraInfo.contains("simple:delivery:customization");
                    } else if ("process".equals(printType)) {
                        haveModule = extraInfo.contains("simple:process:customization");
                    } else if ("clientStatement".equals(printType)) {
                        haveModule = extraInfo.contains("simple:clientStatement:customization");
                    } else if ("vendorStatement".equals(printType)) {
                        haveModule = extraInfo.contains("simple:vendorStatement:customization");
                    }
                }
                if (haveModule) {
                    applyCustomTemplate(true);
                } else {
                    // Without the module the buy dialog decides: declining calls
                    // applyCustomTemplate(false), and buying goes through the 1002 payment result
                    // in onActivityResult.
                    showBuyDialog();
                }
            }
        });
        // The adapter and the click handler share the OwnerPrintCustomVO list held by
        // printSetting, so the flag changes made below show after notifyDataSetChanged.
        printModelAdapter = new PrintLikeModelAdapter(this, printSetting.getOwnerPrintCustomVO(), R.layout.layout_company_setting_print_custom_model);
        mCustomModelListView.setAdapter(printModelAdapter);
        mCustomModelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry without a template file (id 0 or below) can't be chosen; a toast
                // explains this and the current choice stays as it was.
                if (printSetting.getOwnerPrintCustomVO().get(position).getExcelTmplFileId() <= 0) {
                    ToastUtils.showShortToast(CompanyPrintSettingActivity2.this, getString(R.string.me_company_print_custom_null));
                    return;
                }
                // The flag is cleared on every entry first, so after the tap only the tapped entry
                // is marked as commonly used.
                for (OwnerPrintCustomVO ownerPrintCustomVO : printSetting.getOwnerPrintCustomVO()) {
                    ownerPrintCustomVO.setCommonUsedFlag(false);
                }
                printSetting.getOwnerPrintCustomVO().get(position).setCommonUsedFlag(true);
                // Sets the update type to "all" on printSetting, so the next syncFlags post
                // carries it along with the changed template choice.
                printSetting.setPrintUpdateType("all");
                printModelAdapter.notifyDataSetChanged();
            }
        });
        // Applies the saved flag so the switch position and the section visibility match the
        // loaded settings before the photos are handled.
        applyCustomTemplate(printSetting.isCustomExcelTmplFlag());
        loadPhotoIds();
    }

    private void loadPhotoIds() {
        // A null photo id leaves the field at its current value, which is 0 on a fresh page.
        if (printSetting.getPhotoLogoId() != null) {
            logoId = printSetting.getPhotoLogoId();
        }
        if (printSetting.getPhotoCodeId() != null) {
            codeId = printSetting.getPhotoCodeId();
        }
        // pickMode is set before buildOptionLabels.
        pickMode = 2;
        // buildOptionLabels belongs to the base class; pickMode is 2 here, while initTitle sets 1
        // and removePickedImages sets 0 before their own calls.
        buildOptionLabels();
    }

    private void applyCustomTemplate(boolean applyState) {
        // The state is written into printSetting first, because the visibility branch below reads
        // it back from there.
        printSetting.setCustomExcelTmplFlag(applyState);
        ss_set_custom_template.setState(applyState);
        // Must follow setState: buildAccountRows shows or hides the statement rows from the
        // switch's isOpen.
        buildAccountRows();
        if (printSetting.isCustomExcelTmplFlag()) {
            ll_non_custom_template.setVisibility(View.GONE);
            ll_print_show.setVisibility(View.GONE);
            // With a custom template the built-in options and preview are hidden, and the template
            // list and its line appear only for order types that OrderPrinter reports as extended.
            mCustomModelLineView.setVisibility(OrderPrinter.isExtendedOrderType(printType) ? View.VISIBLE : View.GONE);
            mCustomModelListView.setVisibility(OrderPrinter.isExtendedOrderType(printType) ? View.VISIBLE : View.GONE);
        } else {
            ll_non_custom_template.setVisibility(View.VISIBLE);
            ll_print_show.setVisibility(View.VISIBLE);
            mCustomModelListView.setVisibility(View.GONE);
            mCustomModelLineView.setVisibility(View.GONE);
        }
        boolean hasOrderUpdate = hasOrderUpdatePermission();
        ll_submit.setVisibility(hasOrderUpdate ? View.VISIBLE : View.GONE);
        // Overrides the preview visibility set above: it shows only when no custom template is
        // used and the user may update. With custom off but no update permission, both submit and
        // preview are hidden.
        ll_print_show.setVisibility(!printSetting.isCustomExcelTmplFlag() && hasOrderUpdate ? View.VISIBLE : View.GONE);
        // 开启自定义模板后，隐藏自定义页眉页脚
        rl_header_footer.setVisibility(applyState ? View.GONE : View.VISIBLE);
    }

    private void showBuyDialog() {
        // Built once as a non-cancelable dialog, so the user has to pick a button; the listener
        // dismisses it after either choice.
        if (buyDialog == null) {
            buyDialog = new com.zalvania.base.common.CustomTipDialog(activity).setPositiveText(getResources().getString(R.string.quick_buy)).setConfirmListener(new com.zalvania.base.common.CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isPositive, String msg) {
                    if (isPositive) {
                        // Buying opens PayActivity2 with this page named as the source and request
                        // code 1002; onActivityResult reloads the settings on RESULT_OK and
                        // switches the template off otherwise.
                        Map<String, String> paramMap = new HashMap<>();
                        paramMap.put("from", "CompanyPrintSettingActivity2");
                        PayActivity2.startPayActivity(activity, paramMap,
                                1002);
                    } else {
                        // Declining turns the switch and the custom-template flag back off.
                        applyCustomTemplate(false);
                    }
                    buyDialog.dismiss();
                }
            });
            buyDialog.setCancelable(false);
        }
        // Shows the dialog only if it isn't visible yet, so repeated switch openings don't stack;
        // the message text is set after show().
        if (!buyDialog.isShowing()) {
            buyDialog.show();
            buyDialog.setContentAndGravity(getString(R.string.me_company_print_custom_buy_tips));
        }
    }

    /**
     * Runs after the list reply and always ends in initPrintData: directly when there are no
     * custom templates, or after the file-info request succeeds or fails.
     */
    private void fetchTemplateNames() {
        if (printSetting.getOwnerPrintCustomVO() != null && printSetting.getOwnerPrintCustomVO().size() > 0) {
            Map<String, String> params = new HashMap<>();
            StringBuffer fileIds = new StringBuffer();
            // Entries without a positive template file id are removed from printSetting's own list
            // while the ids are collected, so later code, the adapter included, sees only entries
            // that have files. Ids 5 and 9 give the parameter "5,9,".
            Iterator<OwnerPrintCustomVO> it = printSetting.getOwnerPrintCustomVO().iterator();
            while (it.hasNext()) {
                OwnerPrintCustomVO vo = it.next();
                if (vo.getExcelTmplFileId() > 0) {
                    fileIds.append(vo.getExcelTmplFileId()).append(",");
                } else {
                    it.remove();
                }
            }
            // If every entry was removed, the request still goes out, with an empty fileIds
            // string.
            params.put("fileIds", fileIds.toString());
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    GsonUtils.toJson2(params));
            // The call runs on the IO scheduler, delivers on the main thread and is dropped when
            // the activity reaches ON_DESTROY.
            ApiClient.getInstance().getService(DynamicUrlApi.class)
                    .postFileList(RequestHelper.getApiUrlWithToken("/sys/common/file/info/pageList"), body)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new HttpResponseObserver<PageVO<FileInfoVO>>() {
                        @Override
                        public void onFailure(Throwable e, int code) {
                            // A failed lookup keeps the current names and still goes on to
                            // initPrintData, so the page does not wait forever.
                            initPrintData();
                        }

                        @Override
                        public void onSuccess(PageVO<FileInfoVO> data) {
                            // Each entry is matched to a returned file by id and takes that file's
                            // show name with ".xls" removed, so "Invoice.xls" becomes "Invoice".
                            // Entries with no match, or whose file has an empty name, keep their
                            // current name.
                            if (data != null) {
                                for (OwnerPrintCustomVO vo : printSetting.getOwnerPrintCustomVO()) {
                                    for (FileInfoVO fileInfoVO : data.getList()) {
                                        if (fileInfoVO.getId() == vo.getExcelTmplFileId()) {
                                            if (!TextUtils.isEmpty(fileInfoVO.getShowName())) {
                                                vo.setShowName(fileInfoVO.getShowName().replace(".xls", ""));
                                            }
                                        }
                                    }
                                }
                            }
                            initPrintData();
                        }
                    });
        } else {
            initPrintData();
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // Dispatch is by substring of lastMessage: the list path filled with this printType, then
        // the update path; anything else goes to the base class.
        if (lastMessage.contains(UrlUtils.fillPathParam(
                "/crm/owner/settings/{orderType}/print/list", printType))) {
            // The list reply holds settings for every order type, and only the one for printType
            // is kept in printSetting and cached in PrintDataManager. For process, the value is
            // read from PrintDataManager's print info rather than from the reply.
            OwnerALLPrintVO printALL = (OwnerALLPrintVO) result.getData();
            if ("sales".equals(printType)) {
                printSetting = printALL.getSales();
                PrintDataManager.getInstance().setSalesParam(activity, printSetting);
            } else if ("purchase".equals(printType)) {
                printSetting = printALL.getPurchase();
                PrintDataManager.getInstance().setPurchaseParam(activity, printSetting);
            } else if ("process".equals(printType)) {
                printSetting = PrintDataManager.getInstance().getPrintInfo(activity).getProcess();
                PrintDataManager.getInstance().setProcessParam(activity, printSetting);
            } else if ("salesRefund".equals(printType)) {
                printSetting = printALL.getSalesRefund();
                PrintDataManager.getInstance().setSalesRefundParam(activity, printSetting);
            } else if ("purchaseRefund".equals(printType)) {
                printSetting = printALL.getPurchaseRefund();
                PrintDataManager.getInstance().setPurchaseRefundParam(activity, printSetting);
            } else if ("transfer".equals(printType)) {
                printSetting = printALL.getTransfer();
                PrintDataManager.getInstance().setTransferParam(activity, printSetting);
            } else if ("clientStatement".equals(printType)) {
                printSetting = printALL.getClientStatement();
                PrintDataManager.getInstance().setClientStatement(activity, printSetting);
            } else if ("vendorStatement".equals(printType)) {
                printSetting = printALL.getVendorStatement();
                PrintDataManager.getInstance().setVendorStatementParam(activity, printSetting);
            } else if ("delivery".equals(printType)) {
                printSetting = printALL.getDelivery();
                PrintDataManager.getInstance().setDeliveryParam(activity, printSetting);
            } else if ("receive".equals(printType)) {
                printSetting = printALL.getReceive();
                PrintDataManager.getInstance().setReceiveParam(activity, printSetting);
            } else if ("purchaseApply".equals(printType)) {
                printSetting = printALL.getPurchaseApply();
                PrintDataManager.getInstance().setPurchaseApplyParam(activity, printSetting);
            }
            // ownerPrintVO and ownerVO are refreshed from the chosen setting before the template
            // names are fetched; syncFlags later writes into this ownerPrintVO.
            ownerPrintVO = printSetting.getOwnerPrintVO();
            ownerVO = PrintDataManager.getInstance().getOwnerInfo();
            fetchTemplateNames();
        } else if (lastMessage.contains("/crm/owner/settings/print/update")) {
            // The update reply is cached through the same per-type setter as the list reply, and
            // transfer and purchaseApply are handled here as well.
            OwnerPrintParamVO updateParam = (OwnerPrintParamVO) result.getData();
            if ("sales".equals(printType)) {
                PrintDataManager.getInstance().setSalesParam(activity, updateParam);
            } else if ("purchase".equals(printType)) {
                PrintDataManager.getInstance().setPurchaseParam(activity, updateParam);
            } else if ("process".equals(printType)) {
                PrintDataManager.getInstance().setProcessParam(activity, updateParam);
            } else if ("salesRefund".equals(printType)) {
                PrintDataManager.getInstance().setSalesRefundParam(activity, updateParam);
            } else if ("purchaseRefund".equals(printType)) {
                PrintDataManager.getInstance().setPurchaseRefundParam(activity, updateParam);
            } else if ("clientStatement".equals(printType)) {
                PrintDataManager.getInstance().setClientStatement(activity, updateParam);
            } else if ("vendorStatement".equals(printType)) {
                PrintDataManager.getInstance().setVendorStatementParam(activity, updateParam);
            } else if ("transfer".equals(printType)) {
                PrintDataManager.getInstance().setTransferParam(activity, updateParam);
            } else if ("receive".equals(printType)) {
                PrintDataManager.getInstance().setReceiveParam(activity, updateParam);
            } else if ("delivery".equals(printType)) {
                PrintDataManager.getInstance().setDeliveryParam(activity, updateParam);
            } else if ("purchaseApply".equals(printType)) {
                PrintDataManager.getInstance().setPurchaseApplyParam(activity, updateParam);
            }
            // initialized is true when the save came from the preview button, and the saved
            // settings are then opened in the preview; a plain submit shows a toast and closes the
            // page.
            if (initialized) {
                openPrintPreview();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.common_post_success));
                finish();
            }
        } else {
            super.onResult(result);
        }
    }

    /**
     * 打开打印预览页面
     */
    private void openPrintPreview() {
        // Passes the selected print size to BluetoothPrintPreviewActivity, and printType too when
        // printSetting is non-null.
        Intent intent = new Intent();
        intent.setClass(activity, BluetoothPrintPreviewActivity.class);
        intent.putExtra("printSize", getSelectedSize());
        if (printSetting != null) {
            intent.putExtra("printType", printType);
        }
        startActivity(intent);
    }

    @Override
    protected void toggleItem(String itemKey) {
        // The base toggles the item first, so isSelected already shows the new state. Only
        // switching printItemFlag on opens PrintArticleActivity with the current term text, and
        // its answer returns as request 110.
        super.toggleItem(itemKey);
        if ("printItemFlag".equals(itemKey)) {
            if (itemMap.get(itemKey).isSelected()) {
                Intent intent = new Intent();
                intent.putExtra("printTermContent",
                        printTermContent);
                intent.setClass(activity, PrintArticleActivity.class);
                startActivityForResult(intent, 110);
            }
        }
    }

    /**
     * 组合账单
     * 显示明细模板与合计模板项
     */
    private void buildAccountRows() {
        // Only client and vendor statements have the detail and total template rows; other types
        // return without touching the layout.
        if (!(printType.equals("clientStatement") || printType.equals("vendorStatement"))) {
            return;
        }
        LinearLayout content = findViewById(R.id.ll_custom_account);
        // Visibility follows the switch on every call, but the rows are built only while the
        // container is empty. Later calls therefore never add duplicates and never refresh the
        // names.
        content.setVisibility(ss_set_custom_template.isOpen ? View.VISIBLE : View.GONE);
        if (content.getChildCount() == 0) {
            // Both names start as the account-type label followed by the Template string. Each
            // custom entry whose order type is a statement overwrites the detail name and any
            // other entry overwrites the total name, so the last entry of each kind wins.
            String accountType = getResources().getString(printType.equals("clientStatement") ? R.string.client_account : R.string.supplier_account);
            String DetailShowName = accountType + getResources().getString(R.string.Template);
            String TotalShowName = accountType + getResources().getString(R.string.Template);
            for (OwnerPrintCustomVO vo : printSetting.getOwnerPrintCustomVO()) {
                if ("clientStatement".equals(vo.getOrderType()) || "vendorStatement".equals(vo.getOrderType())) {
                    DetailShowName = vo.getShowName();
                } else {
                    TotalShowName = vo.getShowName();
                }
            }
            // Resulting layout: divider, detail row, divider, total row, divider.
            addDivider(content);
            addLabelRow(content, getResources().getString(R.string.str_report_filter_display_detail), DetailShowName);
            addDivider(content);
            addLabelRow(content, getResources().getString(R.string.str_report_filter_display_total2), TotalShowName);
            addDivider(content);
        }
    }

    @Override
    protected void readPrintType() {
        // After the base handling, printOfGoodsList is replaced with the "productSelectedTypes"
        // list from the intent; without that extra the list is left empty.
        super.readPrintType();
        printOfGoodsList.clear();
        Serializable print = getIntent().getSerializableExtra(
                "productSelectedTypes");
        if (print != null) {
            printOfGoodsList.addAll((List) print);
        }
    }

    @Override
    protected void syncFlags() {
        // Each option is copied from its itemMap entry into ownerPrintVO, and a key missing from
        // itemMap gets the value in its else branch, mostly false. The full printSetting is then
        // posted to the update path.
        if (itemMap.get("printPictureFlag") != null)
            ownerPrintVO.setPrintPictureFlag(itemMap.get("printPictureFlag").isSelected());
        else ownerPrintVO.setPrintPictureFlag(false);
        if (itemMap.get("printPictureAllFlag") != null)
            ownerPrintVO.setPrintPictureAllFlag(itemMap.get("printPictureAllFlag").isSelected());
        else ownerPrintVO.setPrintPictureAllFlag(false);
        if (itemMap.get("englishFlag") != null)
            ownerPrintVO
                    .setPrintEnglishFlag(itemMap.get("englishFlag").isSelected());
        else ownerPrintVO.setPrintEnglishFlag(false);
        if (itemMap.get("printYardsFlag") != null)
            ownerPrintVO.setPrintYards(itemMap.get("printYardsFlag").isSelected());
        else ownerPrintVO.setPrintYards(false);
        if (itemMap.get("printYardsCommonMergeFlag") != null)
            ownerPrintVO.setPrintYardsCommonMergeFlag(itemMap.get("printYardsCommonMergeFlag")
                    .isSelected());
        else ownerPrintVO.setPrintYardsCommonMergeFlag(false);
        // The ten-yard default is true, and a missing printYardsOneFlag becomes the opposite of
        // the ten-yard flag, so with neither item present the result is ten on, one off. This
        // needs the ten-yard line to run first.
        if (itemMap.get("printYardsTenFlag") != null)
            ownerPrintVO.setPrintYardsTenFlag(itemMap.get("printYardsTenFlag").isSelected());
        else ownerPrintVO.setPrintYardsTenFlag(true);
        if (itemMap.get("printYardsOneFlag") != null)
            ownerPrintVO.setPrintYardsOneFlag(itemMap.get(
                    "printYardsOneFlag").isSelected());
        else ownerPrintVO.setPrintYardsOneFlag(!ownerPrintVO.isPrintYardsTenFlag());
        if (itemMap.get("printRemarkFlag") != null)
            ownerPrintVO.setPrintRemarkFlag(itemMap.get("printRemarkFlag")
                    .isSelected());
        else ownerPrintVO.setPrintRemarkFlag(false);
        if (itemMap.get("printUnitSummaryFlag") != null)
            ownerPrintVO.setPrintUnitSummaryFlag(itemMap.get(
                    "printUnitSummaryFlag").isSelected());
        else ownerPrintVO.setPrintUnitSummaryFlag(false);
        if (itemMap.get("printPriceFlag") != null)
            ownerPrintVO.setPrintPriceFlag(itemMap.get("printPriceFlag")
                    .isSelected());
        else ownerPrintVO.setPrintPriceFlag(false);
        // Contract and total amounts follow their items only while price printing is on; with
        // price off both are false whatever their items say. This relies on the price flag being
        // set just above.
        if (itemMap.get("printContractAmountFlag") != null && ownerPrintVO.isPrintPriceFlag())
            ownerPrintVO.setPrintContractAmountFlag(itemMap.get(
                    "printContractAmountFlag").isSelected());
        else ownerPrintVO.setPrintContractAmountFlag(false);
        if (itemMap.get("printTotalAmountFlag") != null && ownerPrintVO.isPrintPriceFlag())
            ownerPrintVO.setPrintTotalAmountFlag(itemMap.get("printTotalAmountFlag").isSelected());
        else ownerPrintVO.setPrintTotalAmountFlag(false);
        if (itemMap.get("printWeightFlag") != null)
            ownerPrintVO.setPrintWeightFlag(itemMap.get("printWeightFlag")
                    .isSelected());
        else ownerPrintVO.setPrintWeightFlag(false);
        // Receive and delivery read the non-product cost flag and its sum flag from the
        // printNoProductFee keys. Other types read printProductFeeFlag into the same cost setter
        // and leave the sum flag as it was.
        if ("receive".equals(printType) || "delivery".equals(printType)) {
            if (itemMap.get("printNoProductFeeFlag") != null)
                ownerPrintVO.setPrintNonProductCostFlag(itemMap.get("printNoProductFeeFlag").isSelected());
            else ownerPrintVO.setPrintNonProductCostFlag(false);
            if (itemMap.get("printNoProductFeeSumFlag") != null)
                ownerPrintVO.setPrintNonProductCostSumFlag(itemMap.get("printNoProductFeeSumFlag")
                        .isSelected());
            else ownerPrintVO.setPrintNonProductCostSumFlag(false);
        } else {
            if (itemMap.get("printProductFeeFlag") != null)
                ownerPrintVO.setPrintNonProductCostFlag(itemMap.get("printProductFeeFlag").isSelected());
            else ownerPrintVO.setPrintNonProductCostFlag(false);
        }
        if (itemMap.get("printNameNoFlag") != null)
            ownerPrintVO.setPrintClientSkuFlag(itemMap.get("printNameNoFlag")
                    .isSelected());
        else ownerPrintVO.setPrintClientSkuFlag(false);
        if (itemMap.get("printItemFlag") != null)
            ownerPrintVO.setPrintTermFlag(itemMap.get("printItemFlag")
                    .isSelected());
        else ownerPrintVO.setPrintTermFlag(false);
        if (itemMap.get("printAttachment") != null)
            ownerPrintVO.setPrintAttachmentFlag(itemMap.get(
                    "printAttachment").isSelected());
        else ownerPrintVO.setPrintAttachmentFlag(false);
        if (itemMap.get("printPaymentRecordFlag") != null)
            ownerPrintVO.setPrintPaymentRecordFlag(itemMap.get(
                    "printPaymentRecordFlag").isSelected());
        else ownerPrintVO.setPrintPaymentRecordFlag(false);
        if (itemMap.get("printPaymentRecordDetailFlag") != null)
            ownerPrintVO.setPrintPaymentRecordDetailFlag(itemMap.get(
                    "printPaymentRecordDetailFlag").isSelected());
        else ownerPrintVO.setPrintPaymentRecordDetailFlag(false);
        if (itemMap.get("printDeliveryQtyFlag") != null)
            ownerPrintVO.setPrintDeliveryQtyFlag(itemMap.get("printDeliveryQtyFlag")
                    .isSelected());
        else ownerPrintVO.setPrintDeliveryQtyFlag(false);
        if (itemMap.get("printReceiveQtyFlag") != null)
            ownerPrintVO.setPrintReceiveQtyFlag(itemMap.get("printReceiveQtyFlag")
                    .isSelected());
        else ownerPrintVO.setPrintReceiveQtyFlag(false);
        if (itemMap.get("printDeliveryProductFlag") != null)
            ownerPrintVO.setPrintOnlyDeliveryFlag(itemMap.get("printDeliveryProductFlag")
                    .isSelected());
        else ownerPrintVO.setPrintOnlyDeliveryFlag(false);
        if (itemMap.get("printReceiveProductFlag") != null)
            ownerPrintVO.setPrintOnlyReceiveQtyFlag(itemMap.get("printReceiveProductFlag")
                    .isSelected());
        else ownerPrintVO.setPrintOnlyReceiveQtyFlag(false);
        if (itemMap.get("barCodeFlag") != null)
            ownerPrintVO.setPrintBarCodeFlag(itemMap.get("barCodeFlag")
                    .isSelected());
        else ownerPrintVO.setPrintBarCodeFlag(false);
        if (itemMap.get("sumDebt") != null)
            ownerPrintVO
                    .setPrintTotalBalanceFlag(itemMap.get("sumDebt").isSelected());
        else ownerPrintVO.setPrintTotalBalanceFlag(false);
        if (itemMap.get("printTimeFlag") != null)
            ownerPrintVO.setPrintTimeFlag(itemMap.get("printTimeFlag")
                    .isSelected());
        else ownerPrintVO.setPrintTimeFlag(false);
        if (itemMap.get("printSkuFlag") != null)
            ownerPrintVO.setPrintSkuFlag(itemMap.get("printSkuFlag")
                    .isSelected());
        else ownerPrintVO.setPrintSkuFlag(false);
        if (itemMap.get("printDeputyUnitFlag") != null)
            ownerPrintVO.setPrintDeputyUnitFlag(itemMap.get("printDeputyUnitFlag")
                    .isSelected());
        else ownerPrintVO.setPrintDeputyUnitFlag(false);
        if (itemMap.get("printProductDiscountFlag") != null)
            ownerPrintVO.setPrintProductDiscountFlag(itemMap.get("printProductDiscountFlag")
                    .isSelected());
        else ownerPrintVO.setPrintProductDiscountFlag(false);
        if (itemMap.get("printOrderDiscountFlag") != null)
            ownerPrintVO.setPrintOrderDiscountFlag(itemMap.get("printOrderDiscountFlag").isSelected());
        else ownerPrintVO.setPrintOrderDiscountFlag(false);
        // Merge-spec depends on its parent: without a printSpecFlag item both are false, and with
        // it, merge follows its own item or defaults to false. Colour and merge-colour below work
        // the same way.
        if (itemMap.get("printSpecFlag") != null) {
            ownerPrintVO.setPrintSpecFlag(itemMap.get("printSpecFlag")
                    .isSelected());
            if (itemMap.get("printMergeSpecFlag") != null) {
                ownerPrintVO.setPrintMergeSpecFlag(itemMap.get("printMergeSpecFlag")
                        .isSelected());
            } else {
                ownerPrintVO.setPrintMergeSpecFlag(false);
            }
        } else {
            ownerPrintVO.setPrintSpecFlag(false);
            ownerPrintVO.setPrintMergeSpecFlag(false);
        }
        if (itemMap.get("printColorFlag") != null) {
            ownerPrintVO.setPrintColorFlag(itemMap.get("printColorFlag")
                    .isSelected());
            if (itemMap.get("printMergeColorFlag") != null) {
                ownerPrintVO.setPrintMergeColorFlag(itemMap.get("printMergeColorFlag")
                        .isSelected());
            } else {
                ownerPrintVO.setPrintMergeColorFlag(false);
            }
        } else {
            ownerPrintVO.setPrintColorFlag(false);
            ownerPrintVO.setPrintMergeColorFlag(false);
        }
        if (itemMap.get("printWareFlag") != null)
            ownerPrintVO.setPrintWareFlag(itemMap.get("printWareFlag")
                    .isSelected());
        else ownerPrintVO.setPrintWareFlag(false);
        if (itemMap.get("printReceiveWareFlag") != null)
            ownerPrintVO.setPrintReceiveWareFlag(itemMap.get("printReceiveWareFlag")
                    .isSelected());
        else ownerPrintVO.setPrintReceiveWareFlag(false);
        if (itemMap.get("printSubproductFlag") != null)
            ownerPrintVO.setPrintSubproductFlag(itemMap.get(
                    "printSubproductFlag").isSelected());
        else ownerPrintVO.setPrintSubproductFlag(false);
        if (itemMap.get("printOnlinePaymentFlag") != null)
            ownerPrintVO.setPrintOnlinePaymentFlag(itemMap.get("printOnlinePaymentFlag").isSelected());
        else ownerPrintVO.setPrintOnlinePaymentFlag(false);
        if (itemMap.get("printLotNoFlag") != null)
            ownerPrintVO.setPrintLotNoFlag(itemMap.get("printLotNoFlag").isSelected());
        else ownerPrintVO.setPrintLotNoFlag(false);
        if (itemMap.get("printEmptyErrorFlag") != null)
            ownerPrintVO.setPrintEmptyErrorFlag(itemMap.get("printEmptyErrorFlag").isSelected());
        else ownerPrintVO.setPrintEmptyErrorFlag(false);
        if (itemMap.get("printLabelEmptyErrorFlag") != null)
            ownerPrintVO.setPrintLabelEmptyErrorFlag(itemMap.get("printLabelEmptyErrorFlag").isSelected());
        else ownerPrintVO.setPrintLabelEmptyErrorFlag(false);

        if (itemMap.get("printForecastOutQtyFlag") != null)
            ownerPrintVO.setPrintForecastOutQtyFlag(itemMap.get("printForecastOutQtyFlag").isSelected());
        else
            ownerPrintVO.setPrintForecastOutQtyFlag(false);

        if (itemMap.get("printLabelNumberFlag") != null)
            ownerPrintVO.setPrintLabelNumberFlag(itemMap.get("printLabelNumberFlag").isSelected());
        else
            ownerPrintVO.setPrintLabelNumberFlag(false);

        // 核价数量设置
        if (itemMap.get("printValuationQtyFlag") != null)
            ownerPrintVO.setPrintValuationQtyFlag(itemMap.get("printValuationQtyFlag").isSelected());
        else
            ownerPrintVO.setPrintValuationQtyFlag(false);

        // 辅单位设置
        if (itemMap.get("printUnitRadioFlag") != null)
            ownerPrintVO.setPrintUnitRadioFlag(itemMap.get("printUnitRadioFlag").isSelected());
        else
            ownerPrintVO.setPrintUnitRadioFlag(false);

        // 流水号设置
        if (itemMap.get("printFlowFlag") != null)
            ownerPrintVO.setPrintFlowFlag(itemMap.get("printFlowFlag").isSelected());
        else
            ownerPrintVO.setPrintFlowFlag(false);

        // 页码设置
        if (itemMap.get("printPageNumberFlag") != null)
            ownerPrintVO.setPrintPageNumberFlag(itemMap.get("printPageNumberFlag").isSelected());
        else
            ownerPrintVO.setPrintPageNumberFlag(Boolean.FALSE);

        // 赠品
        if (itemMap.get("printPresentFlag") != null)
            ownerPrintVO.setPrintPresentFlag(itemMap.get("printPresentFlag").isSelected());
        else
            ownerPrintVO.setPrintPresentFlag(false);

        // 生产日期
        if (itemMap.get("printProduceDateFlag") != null)
            ownerPrintVO.setPrintProduceDateFlag(itemMap.get("printProduceDateFlag").isSelected());
        else
            ownerPrintVO.setPrintProduceDateFlag(false);

        // 有效周期
        if (itemMap.get("printExpireDayFlag") != null)
            ownerPrintVO.setPrintExpireDayFlag(itemMap.get("printExpireDayFlag").isSelected());
        else
            ownerPrintVO.setPrintExpireDayFlag(false);

        // 最小辅单位
        if (itemMap.get("printMinUnitRadioFlag") != null)
            ownerPrintVO.setPrintMinUnitRadioFlag(itemMap.get("printMinUnitRadioFlag").isSelected());
        else
            ownerPrintVO.setPrintMinUnitRadioFlag(false);

        // 核价单位
        if (itemMap.get("printValuationUnitFlag") != null)
            ownerPrintVO.setPrintValuationUnitFlag(itemMap.get("printValuationUnitFlag").isSelected());
        else
            ownerPrintVO.setPrintValuationUnitFlag(false);

        // 并行单位1
        if (itemMap.get("printParallelUnitOneFlag") != null)
            ownerPrintVO.setPrintParallelUnitOneFlag(itemMap.get("printParallelUnitOneFlag").isSelected());
        else
            ownerPrintVO.setPrintParallelUnitOneFlag(false);

        // 并行单位2
        if (itemMap.get("printParallelUnitTwoFlag") != null)
            ownerPrintVO.setPrintParallelUnitTwoFlag(itemMap.get("printParallelUnitTwoFlag").isSelected());
        else
            ownerPrintVO.setPrintParallelUnitTwoFlag(false);

        // 并行单位3
        if (itemMap.get("printParallelUnitThreeFlag") != null)
            ownerPrintVO.setPrintParallelUnitThreeFlag(itemMap.get("printParallelUnitThreeFlag").isSelected());
        else
            ownerPrintVO.setPrintParallelUnitThreeFlag(false);

        // 序列号
        if (itemMap.get("printSnCodeFlag") != null)
            ownerPrintVO.setPrintSnCodeFlag(itemMap.get("printSnCodeFlag").isSelected());
        else
            ownerPrintVO.setPrintSnCodeFlag(false);

        // 店铺信息
        if (itemMap.get("printBranchInfoFlag") != null)
            ownerPrintVO.setPrintBranchInfoFlag(itemMap.get("printBranchInfoFlag").isSelected());
        else
            ownerPrintVO.setPrintBranchInfoFlag(false);

        // onExtraFlagsSaved and ensureForecastUnit run before the size and ownerPrintVO are
        // written back into printSetting, so any changes they make to ownerPrintVO are part of the
        // post.
        onExtraFlagsSaved();
        ensureForecastUnit();
        ownerPrintVO.setPrintSize(getSelectedSize());
        printSetting.setOwnerPrintVO(ownerPrintVO);
        // The term text from PrintArticleActivity goes out with the settings, and the order type
        // falls back to printType when the setting has none.
        printSetting.setPrintTermConternt(printTermContent);
        if (TextUtils.isEmpty(printSetting.getOrderType())) {
            printSetting.setOrderType(printType);
        }
        // The reply reaches onResult under the update path and is parsed with paramPrintType;
        // failures go to showPackingError or showHttpError.
        showLoading();
        // 修改保存
        httpClient.postJson(
                "/crm/owner/settings/print/update",
                GsonUtils.toJson2(printSetting), paramPrintType,
                tag);
    }

    @Override
    protected void clearSelection() {
        // After the base clears the selection, the id for the current picture type is set to 0 in
        // both the field and printSetting, so the next save sends 0 for it.
        super.clearSelection();
        if ("printlogo".equals(pictureType)) {
            logoId = 0L;
            printSetting.setPhotoLogoId(logoId);
        } else {
            codeId = 0L;
            printSetting.setPhotoCodeId(codeId);
        }
    }

    @Override
    protected void removePickedImages() {
        if ("printlogo".equals(pictureType)) {
            // Both picture types set pickMode to 0 and rebuild the option labels, then the
            // selected items are dropped.
            pickMode = 0;
            buildOptionLabels();
        } else {
            pickMode = 0;
            buildOptionLabels();
        }
        selectedItems.clear();
    }

    @Override
    protected void onImagesChanged() {
        // Only the field is reset here; printSetting keeps its id until an upload or
        // clearSelection replaces it.
        if ("printlogo".equals(pictureType)) {
            logoId = 0L;
        } else {
            codeId = 0L;
        }
    }

    @Override
    protected void onFilesUploaded(List<FileInfoVO> files) {
        // Only the first uploaded file is used, and its id becomes the logo or code id in both the
        // field and printSetting. A null or empty result changes nothing and keeps selectedItems.
        if (files != null && files.size() > 0 && files.get(0) != null) {
            if ("printlogo".equals(pictureType)) {
                logoId = Long.valueOf(files.get(0).getId());
                printSetting.setPhotoLogoId(logoId);
            } else {
                codeId = Long.valueOf(files.get(0).getId());
                printSetting.setPhotoCodeId(codeId);
            }
            selectedItems.clear();
        }
    }

    @Override
    protected void onLookSelected() {
        // Opens the stored image by file id; with id 0 nothing happens.
        long picId = "printlogo".equals(pictureType) ? logoId : codeId;
        if (picId != 0) {
            FileViewNavigator.openImage(this, String.valueOf(picId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 110 is the term editor, and an empty or missing text keeps the current terms.
        if (110 == requestCode) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("printTermContent"))) {
                printTermContent = data.getStringExtra("printTermContent");
                printSetting.setPrintTermConternt(printTermContent);
            }
        } else if (1002 == requestCode) {
            // Request 1002 is the payment started from the buy dialog. RESULT_OK (-1) reloads the
            // settings list, whose reply runs the list branch of onResult again; any other result
            // turns the custom template back off.
            if (-1 == resultCode) {
                showLoading();
                httpClient.get(UrlUtils.fillPathParam(
                        "/crm/owner/settings/{orderType}/print/list", printType),
                        allPrintType, tag);
            } else {
                // 取消购买，复原刚刚的打开操作
                applyCustomTemplate(false);
            }

        } else if (1020 == requestCode) {
            // Request 1020 replaces printSetting with the returned OwnerPrintParamVO only when the
            // result is RESULT_OK and the intent carries one.
            if (resultCode == -1 && data != null && data.getSerializableExtra("ownerPrintParamVO") != null) {
                printSetting = (OwnerPrintParamVO) data.getSerializableExtra("ownerPrintParamVO");
            }
        } else {
            // Any other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initTitle() {
        // pickMode is set before the base initTitle.
        pickMode = 1;
        // The base initTitle runs first, so the per-type titles and visibility set below are
        // applied after it.
        super.initTitle();
        if (!TextUtils.isEmpty(printType)) {
            // Statements hide print_layout.
            if ("clientStatement".equals(printType) || "vendorStatement".equals(printType)) {
                print_layout.setVisibility(View.GONE);
            }
            if ("sales".equals(printType)) {
                title_txt.setText(R.string.me_setting_sale_print);
            } else if ("purchase".equals(printType)) {
                title_txt.setText(R.string.me_setting_purchase_print);
            } else if ("process".equals(printType)) {
                title_txt.setText(R.string.me_setting_process_print);
            } else if ("salesRefund".equals(printType)) {
                title_txt.setText(R.string.me_setting_salesRefund);
            } else if ("purchaseRefund".equals(printType)) {
                title_txt.setText(R.string.me_setting_purchase_refund);
            } else if ("clientStatement".equals(printType)) {
                title_txt.setText(R.string.me_setting_client_statement);
            } else if ("vendorStatement".equals(printType)) {
                title_txt.setText(R.string.me_setting_vendor_statement);
            } else if ("receive".equals(printType)) {
                title_txt.setText(R.string.me_setting_receive_print);
            } else if ("delivery".equals(printType)) {
                title_txt.setText(R.string.me_setting_delivery_print);
            } else if ("transfer".equals(printType)) {
                title_txt.setText(R.string.me_setting_transfer_print);
            } else if ("purchaseApply".equals(printType)) {
                // The purchaseApply title depends on whether the owner is the main branch.
                if (PrintDataManager.getInstance().getOwnerInfo().isMainBranchFlag()) {
                    title_txt.setText(R.string.me_setting_branch_apply_print);
                } else {
                    title_txt.setText(R.string.me_setting_purchase_apply_print);
                }
            }

            // These types get the custom-template section. purchaseApply keeps its switch row
            // hidden but still shows the template list for template order types; unlisted types,
            // such as transfer, hide the whole section.
            if ("sales".equals(printType)
                    || "purchase".equals(printType)
                    || "salesRefund".equals(printType)
                    || "purchaseRefund".equals(printType)
                    || "receive".equals(printType)
                    || "delivery".equals(printType)
                    || "process".equals(printType)
                    || "clientStatement".equals(printType)
                    || "vendorStatement".equals(printType)
                    || "purchaseApply".equals(printType)) {
                if ("purchaseApply".equals(printType)) {
                    rl_set_custom_template.setVisibility(View.GONE);
                } else {
                    rl_set_custom_template.setVisibility(View.VISIBLE);
                }
                mCustomModelLineView.setVisibility(OrderPrinter.isTemplateOrderType(printType) ? View.VISIBLE : View.GONE);
                mCustomModelListView.setVisibility(OrderPrinter.isTemplateOrderType(printType) ? View.VISIBLE : View.GONE);
            } else {
                // 其他单据类型隐藏自定义模板部分
                rl_set_custom_template.setVisibility(View.GONE);
                mCustomModelLineView.setVisibility(View.GONE);
                mCustomModelListView.setVisibility(View.GONE);
            }
        }
        // The list request is sent for every printType value, and its reply lands in the list
        // branch of onResult.
        showLoading();
        httpClient.get(UrlUtils.fillPathParam(
                "/crm/owner/settings/{orderType}/print/list", printType),
                allPrintType, tag);
        // Submit and preview stay hidden until applyCustomTemplate decides from the update
        // permission.
        ll_submit.setVisibility(View.GONE);
        ll_print_show.setVisibility(View.GONE);
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Adds the list path for this printType and the update path to the codes the base accepts,
        // matched by substring.
        return super.isEventCodeAllowed(code) ||
                code.contains(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", printType)) ||
                code.contains("/crm/owner/settings/print/update");
    }

    @Override
    protected void showPackingError(MZResponsePacking event) {
        super.showPackingError(event);
        // After the base shows the error, a failed save still opens the preview when it came from
        // the preview button.
        if (lastMessage.contains("/crm/owner/settings/print/update") && initialized) {
            openPrintPreview();
        }
    }

    @Override
    protected void showHttpError(HttpErrorEvent errorEvent) {
        super.showHttpError(errorEvent);
        // An exception whose message is "http_limit" stops here and no preview opens; other HTTP
        // errors on a preview save still open it.
        if (errorEvent.getException() != null && "http_limit".equals(errorEvent.getException().getMessage())) {
            return;
        }
        if (lastMessage.contains("/crm/owner/settings/print/update") && initialized) {
            openPrintPreview();
        }
    }
}
