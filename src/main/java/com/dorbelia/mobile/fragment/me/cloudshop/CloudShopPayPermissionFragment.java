/*
 * Shows and edits a store's cloud-shop WeChat payment settings: whether online payment is on, when
 * payment happens relative to the order, which pay-way account receives it and, for a non-main
 * branch, whether the main store's payment setup is used. initData fills the screen from the
 * cached OwnerVO and requests the merchant application status for the current main-store flag.
 * onResultSuccess passes that status to showVerifyStatus, which unlocks the WeChat switch only for
 * a finished application. The picker, the account-list screen and the application-material screen
 * each update fields that submitPaySettings later posts as a "cloudPayAuth" owner update.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CloudShopWechatBarcodeActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.me.CloudShopWechatVerifyVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.CloudShopPayMaterialActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.crm.owner.CloudShopPayVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Every HTTP request here is tagged with eventTag, and isMyEvent decides which responses reach
 * onResultSuccess, onHttpError and onPackingError.
 */
public class CloudShopPayPermissionFragment extends BaseHttpFragment {

    @BindView(R.id.rl_use_main_store)
    RelativeLayout rl_use_main_store;
    @BindView(R.id.switch_use_main_store)
    SlideSwitch switch_use_main_store;

    @BindView(R.id.switch_wechat)
    SlideSwitch switch_wechat;
    @BindView(R.id.ll_open_wechat_pay)
    LinearLayout ll_open_wechat_pay;
    @BindView(R.id.rl_pay_node_select)
    RelativeLayout rl_pay_node_select;
    @BindView(R.id.tv_pay_node)
    TextView tv_pay_node;
    @BindView(R.id.rl_pay_account_select)
    RelativeLayout rl_pay_account_select;
    @BindView(R.id.tv_pay_account)
    TextView tv_pay_account;
    @BindView(R.id.tv_write_apply_data)
    TextView tv_write_apply_data;
    @BindView(R.id.ll_pay_apply)
    LinearLayout ll_pay_apply;
    @BindView(R.id.tv_write_now)
    TextView tv_write_now;

    @BindView(R.id.ll_verify_pass_tip)
    LinearLayout ll_verify_pass_tip;
    @BindView(R.id.tv_verify_pass_tip)
    TextView tv_verify_pass_tip;
    @BindView(R.id.tv_verify_status)
    TextView tv_verify_status;
    @BindView(R.id.txv_requisition_number)
    AppCompatTextView txvRequisitionNumber;
    @BindView(R.id.tv_reject_reason)
    TextView tv_reject_reason;
    @BindView(R.id.fl_tip)
    FrameLayout fl_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_wechat_pay_rules)
    TextView tv_wechat_pay_rules;

    /**
     * Holds the URL last given to isMyEvent; onResultSuccess checks it to tell a status response
     * from a settings-update response.
     */
    protected String requestUrl;

    /**
     * Built on the first call to showPayNodePicker and reused afterwards, so its listener and
     * column data are set up only once.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView<String> pickerView;
    /**
     * Gson needs these full generic types to parse each response body into the matching HttpResult
     * payload type.
     */
    private Type ownerOtherUpdateType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {}.getType();
    private Type verifyResultType = new TypeToken<HttpResult<CloudShopWechatVerifyVO>>() {}.getType();

    /**
     * Loaded from the cached settings and used only to set the first state of the WeChat switch;
     * submitPaySettings reads the switch itself.
     */
    private boolean cloudShopPayEnabled = false;
    /**
     * Index 0 is the after-order label and index 1 the before-order label, which matches the
     * "orderAfter" and "orderBefore" codes used in initData and the picker listener.
     */
    private List<String> payNodeOptions;
    private final String wechatRulesFaqUrl1 = "https://kf.qq.com/faq/140225MveaUz1504092YFjeM.html";
    private final String wechatRulesFaqUrl2 = "https://kf.qq.com/faq/140225MveaUz1501077rEfqI.html";
    /**
     * The last status loaded from the server; it stays null until a response with data arrives and
     * is handed to the material screen unchanged.
     */
    private CloudShopWechatVerifyVO verifyInfo;
    /**
     * Signing barcode URL from the last status; the clickable part of the pass tip does nothing
     * while it is empty.
     */
    private String signUrl;
    private boolean wechatPayFinished = false;
    /**
     * Selected row in the picker's second column, kept in step with payNodeValue.
     */
    private int payNodeIndex = 0;
    /**
     * Zero or less means no account is chosen, and submitPaySettings then refuses to save while
     * WeChat pay is on.
     */
    private long payWayId = 0;
    /**
     * Server code for the payment moment, "orderAfter" or "orderBefore"; an empty value blocks
     * submitPaySettings while WeChat pay is on.
     */
    private String payNodeValue = "";
    /**
     * Becomes the {mainStorePayFlag} path segment ("true" or "false") of every status request and
     * of the URL that isMyEvent and onResultSuccess compare against.
     */
    private boolean useMainStorePay = true;

    /**
     * Not read here except to pass on to the material screen opened by tv_write_now.
     */
    private boolean editable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the tag is already set when the base class's creation
        // code runs.
        eventTag = CloudShopPayPermissionFragment.class.getSimpleName();

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, and ButterKnife must bind before initData runs,
        // because initData reads the bound views straight away.
        View view = View.inflate(getActivity(), R.layout.fragment_cloud_shop_pay_permission, null);
        ButterKnife.bind(this, view);

        initData(view);
        return view;
    }

    public void initData(View view) {

        fl_tip.setVisibility(View.GONE);
        // The list's order is the index mapping that initData, the picker and submitPaySettings
        // all rely on.
        payNodeOptions = new ArrayList<String>() {
            {
                add(getString(R.string.cloud_shop_pay_node_after));
                add(getString(R.string.cloud_shop_pay_node_before));
            }
        };

        initTipTexts();

        // Only hides or shows the payment detail block; the switch's final state is read later by
        // submitPaySettings.
        switch_wechat.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                // wechatPayFinished is set by showVerifyStatus on APPLYMENT_STATE_FINISHED and
                // cleared for any other state. Until the status has loaded, turning the switch on
                // is undone and a toast is shown instead.
                if (wechatPayFinished) {
                    ll_open_wechat_pay.setVisibility(View.VISIBLE);
                } else {
                    switch_wechat.setState(false);
                    ToastUtils.showShortToast(getActivity(), getString(R.string.cloud_shop_wechat_pay_open_tip));
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                ll_open_wechat_pay.setVisibility(View.GONE);
            }
        });
        // Toggling changes useMainStorePay and reloads the status for that flag, since a branch
        // using the main store's setup has no application of its own to fill in; the apply block
        // and its "write now" button are hidden while the flag is on.
        switch_use_main_store.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                ll_pay_apply.setVisibility(View.GONE);
                tv_write_now.setVisibility(View.GONE);
                useMainStorePay = true;
                httpManager.get(UrlUtils.fillPathParam("/bss/account/order/pay/wechat/applyment/get/{mainStorePayFlag}", String.valueOf(useMainStorePay)), verifyResultType, eventTag);

            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {

                ll_pay_apply.setVisibility(View.VISIBLE);
                tv_write_now.setVisibility(View.VISIBLE);
                useMainStorePay = false;
                httpManager.get(UrlUtils.fillPathParam("/bss/account/order/pay/wechat/applyment/get/{mainStorePayFlag}", String.valueOf(useMainStorePay)), verifyResultType, eventTag);

            }
        });
        // Assumes the cached owner always has an OwnerOtherVO; only the CloudShopPayVO inside it
        // may be null, which leaves every field at its default.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        CloudShopPayVO cloudShopPayVO = ownerVO.getOwnerOtherVO().getCloudShopPayVO();
        if (cloudShopPayVO != null) {
            cloudShopPayEnabled = cloudShopPayVO.isCloudShopPayFlag();
            payWayId = cloudShopPayVO.getPayWayId();
            payNodeValue = cloudShopPayVO.getPayWayNode();
            // Any other code, including null, leaves the node text as the layout set it.
            if ("orderAfter".equals(payNodeValue)) {
                tv_pay_node.setText(payNodeOptions.get(0));
            } else if ("orderBefore".equals(payNodeValue)) {
                tv_pay_node.setText(payNodeOptions.get(1));
            }

            // Every value other than "orderAfter" maps to index 1, e.g. null gives index 1 while
            // payNodeValue stays null, so the picker opens on "before" but submitPaySettings still
            // asks for a node until one is picked.
            payNodeIndex = "orderAfter".equals(payNodeValue) ? 0 : 1;
            // The account text is looked up only for a positive id; with no match in the owner's
            // pay-way list it is set to an empty string.
            if (payWayId > 0) {
                String account = findPayWayAccount(ownerVO.getPayWayList(), payWayId);
                tv_pay_account.setText(account);
            }
        }

        switch_wechat.setState(cloudShopPayEnabled);

        if (cloudShopPayEnabled) {
            ll_open_wechat_pay.setVisibility(View.VISIBLE);
        } else {
            ll_open_wechat_pay.setVisibility(View.GONE);
        }

        // A main branch keeps the layout's visibility for the main-store row and keeps
        // useMainStorePay at true, so its status request always carries "true".
        if (!PrintDataManager.getInstance().isMainBranch()) {
            rl_use_main_store.setVisibility(View.VISIBLE);
            if (cloudShopPayVO != null) {
                switch_use_main_store.setState(cloudShopPayVO.isMainStorePayFlag());
                useMainStorePay = cloudShopPayVO.isMainStorePayFlag();
                if (cloudShopPayVO.isMainStorePayFlag()) {
                    ll_pay_apply.setVisibility(View.GONE);
                    tv_write_now.setVisibility(View.GONE);
                }

            }
        }

        // First status load; its response goes through isMyEvent and onResultSuccess to
        // showVerifyStatus.
        httpManager.get(UrlUtils.fillPathParam("/bss/account/order/pay/wechat/applyment/get/{mainStorePayFlag}", String.valueOf(useMainStorePay)), verifyResultType, eventTag);
    }

    /**
     * Linear search that returns the account of the first pay way whose id equals payWayId, or ""
     * when the list has no match or is empty; each entry's id is unboxed, so every entry needs a
     * non-null id.
     */
    private String findPayWayAccount(List<PayWayVO> payWayVOS, Long payWayId) {
        String payWayAccount = "";
        for (PayWayVO payWayVO : payWayVOS) {
            if (payWayId.longValue() == payWayVO.getId().longValue()) {
                payWayAccount = payWayVO.getAccount();
                return payWayAccount;
            }
        }
        return payWayAccount;
    }

    /**
     * Builds two mixed-style texts from string resources: the pass tip with two red parts and a
     * link that opens the signing barcode, and the payment-rules text with two links to FAQ pages.
     */
    private void initTipTexts() {
        tv_write_apply_data.getPaint().setFakeBoldText(true);
        // Two span objects are needed because both parts end up in one SpannableStringBuilder, and
        // a single span object can mark only one range in a Spannable.
        ForegroundColorSpan redColorSpan1 = new ForegroundColorSpan(Color.parseColor("#E53733"));
        ForegroundColorSpan redColorSpan2 = new ForegroundColorSpan(Color.parseColor("#E53733"));

        String passTip1 = getString(R.string.cloud_shop_pass_tip1);
        String passTip2 = getString(R.string.cloud_shop_pass_tip2);
        String passTip3 = getString(R.string.cloud_shop_pass_tip3);
        String passTip4 = getString(R.string.cloud_shop_pass_tip4);
        String passTip5 = getString(R.string.cloud_shop_pass_tip5);
        String passTip6 = getString(R.string.cloud_shop_pass_tip6);
        SpannableString passTipSpannableString1 = new SpannableString(passTip1);
        SpannableString passTipSpannableString2 = new SpannableString(passTip2);
        SpannableString passTipSpannableString3 = new SpannableString(passTip3);
        SpannableString passTipSpannableString4 = new SpannableString(passTip4);
        SpannableString passTipSpannableString5 = new SpannableString(passTip5);
        SpannableString passTipSpannableString6 = new SpannableString(passTip6);
        passTipSpannableString2.setSpan(redColorSpan1, 0, passTip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passTipSpannableString4.setSpan(redColorSpan2, 0, passTip4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last segment acts as a link; it opens the barcode screen with the current signUrl,
        // which is read at click time, so a status that loads later is still used.
        passTipSpannableString6.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(signUrl)) {
                    Intent intent = new Intent(getActivity(), CloudShopWechatBarcodeActivity.class);
                    intent.putExtra("barcode_url", signUrl);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1890FF"));
                // Clearing the highlight colour stops the link's background from flashing when the
                // text is tapped.
                tv_verify_pass_tip.setHighlightColor(getResources().getColor(R.color.transparent));
            }
        }, 0, passTip6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(passTipSpannableString1);
        spannableStringBuilder.append(passTipSpannableString2);
        spannableStringBuilder.append(passTipSpannableString3);
        spannableStringBuilder.append(passTipSpannableString4);
        spannableStringBuilder.append(passTipSpannableString5);
        spannableStringBuilder.append(passTipSpannableString6);
        // ClickableSpan only gets clicks when the TextView has LinkMovementMethod set.
        tv_verify_pass_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_verify_pass_tip.setText(spannableStringBuilder);

        tv_verify_pass_tip.getPaint().setFakeBoldText(true);


        String wechatPayRulesTip1 = getString(R.string.cloud_shop_wechat_rules_tip1);
        // The same resource text appears twice in the rules text, each copy with its own span, so
        // the two copies open different FAQ pages.
        int tip2 = R.string.cloud_shop_wechat_rules_tip2;
        String wechatPayRulesTip2 = getString(tip2);
        String wechatPayRulesTip3 = getString(R.string.cloud_shop_wechat_rules_tip3);
        String wechatPayRulesTip2Again = getString(tip2);
        String wechatPayRulesTip4 = getString(R.string.cloud_shop_wechat_rules_tip4);

        SpannableString wechatPayRulesSpannableString1 = new SpannableString(wechatPayRulesTip1);
        SpannableString wechatPayRulesSpannableString2 = new SpannableString(wechatPayRulesTip2);
        SpannableString wechatPayRulesSpannableString3 = new SpannableString(wechatPayRulesTip3);
        SpannableString wechatPayRulesSpannableString4 = new SpannableString(wechatPayRulesTip2Again);
        SpannableString wechatPayRulesSpannableString5 = new SpannableString(wechatPayRulesTip4);
        // Link for the first copy of the repeated text; the second span below differs only in the
        // page it opens.
        ClickableSpan calickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openUrl(wechatRulesFaqUrl1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#00A6F5"));
                tv_wechat_pay_rules.setHighlightColor(getResources().getColor(R.color.transparent));

            }
        };

        ClickableSpan calickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openUrl(wechatRulesFaqUrl2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#00A6F5"));
                tv_wechat_pay_rules.setHighlightColor(getResources().getColor(R.color.transparent));

            }
        };
        // Each link covers its whole segment, from 0 to that segment's length.
        wechatPayRulesSpannableString2.setSpan(calickableSpan, 0, wechatPayRulesTip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatPayRulesSpannableString4.setSpan(calickableSpan2, 0, wechatPayRulesTip2Again.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder wechatPayRulesSpannableStringBuilder = new SpannableStringBuilder();
        wechatPayRulesSpannableStringBuilder.append(wechatPayRulesSpannableString1);
        wechatPayRulesSpannableStringBuilder.append(wechatPayRulesSpannableString2);
        wechatPayRulesSpannableStringBuilder.append(wechatPayRulesSpannableString3);
        wechatPayRulesSpannableStringBuilder.append(wechatPayRulesSpannableString4);
        wechatPayRulesSpannableStringBuilder.append(wechatPayRulesSpannableString5);
        tv_wechat_pay_rules.setMovementMethod(LinkMovementMethod.getInstance());
        tv_wechat_pay_rules.setText(wechatPayRulesSpannableStringBuilder);


    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when no app handles it.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Shows the payment-node picker with the current choice preselected; the picker is built and
     * sized once and reused on later calls.
     */
    private void showPayNodePicker() {
        if (pickerView == null) {
            com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The options are in the middle column, so options2 is the chosen index;
                    // picking 0 stores "orderAfter" and 1 stores "orderBefore".
                    payNodeIndex = options2;
                    if (options2 == 0) {
                        payNodeValue = "orderAfter";
                    } else if (options2 == 1) {
                        payNodeValue = "orderBefore";
                    }
                    tv_pay_node.setText(payNodeOptions.get(options2));
                }
            }).setTitleBgColor(getResources().getColor(R.color.color_00A6F5))
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setTitleText(getString(R.string.cloud_shop_pay_node_tip))
                    .setCancelColor(getResources().getColor(R.color.white))
                    .setSubmitColor(getResources().getColor(R.color.white))
                    .setSubmitText(getString(R.string.ok))
                    .setOutSideCancelable(true)
                    .isDialog(true);

            pickerView = pickerOptions.build();
            adjustPickerDialog(pickerView, pickerView.getDialog());
            // The first and third columns get empty lists, so only the middle column of node
            // labels has rows.
            pickerView.setNPicker(new ArrayList<>(), payNodeOptions, new ArrayList<>());
        }
        // In this code payNodeIndex is only ever 0 or 1, so the current choice is always
        // preselected.
        if (payNodeIndex >= 0) {
            pickerView.setSelectOptions(0, payNodeIndex, 0);
        }
        pickerView.show();
    }

    /**
     * Makes the picker dialog fill the screen width at the bottom with a slide animation; if the
     * picker has no dialog or window, it is left as built.
     */
    private void adjustPickerDialog(com.bigkoo.pickerview.view.OptionsPickerView pickerView, Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        View dialogView = pickerView.getDialogContainerLayout();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogView.setLayoutParams(layoutParams);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(com.dorbelia.mobile.R.style.picker_view_slide_anim);
    }


    /**
     * Resets the tip, reject reason and pass tip, then maps the application state string to a
     * status label. For example, "APPLYMENT_STATE_REJECTED" with audit details shows the refuse
     * label and the first detail's reason, and only "APPLYMENT_STATE_FINISHED" sets
     * wechatPayFinished.
     */
    public void showVerifyStatus(CloudShopWechatVerifyVO verifyInfo) {
        String wechatVerifyTip = getString(R.string.cloud_shop_wechat_verify_tip);
        String wechatPayStatus = "";
        fl_tip.setVisibility(View.GONE);
        tv_reject_reason.setVisibility(View.GONE);
        ll_verify_pass_tip.setVisibility(View.GONE);
        // Cleared first, so any state but FINISHED locks the WeChat switch again.
        wechatPayFinished = false;
        // A switch on a null string would throw, which is why onResultSuccess only calls here when
        // the state is non-null.
        switch (verifyInfo.getApplyment_state()) {
            case "APPLYMENT_STATE_EDITTING":
                wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_wait);
                break;
            case "APPLYMENT_STATE_AUDITING":
                wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_wait);
                break;
            case "APPLYMENT_STATE_REJECTED":
            case "APPLYMENT_STATE_CANCELED":
                wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_refuse);
                // Only the first audit detail's reason is shown, even when there are several.
                if (verifyInfo.getAuditDetails() != null && verifyInfo.getAuditDetails().size() > 0) {

                    tv_reject_reason.setText(getString(R.string.cloud_shop_reject_reason) + ":" + verifyInfo.getAuditDetails().get(0).getReject_reason());
                    tv_reject_reason.getPaint().setFakeBoldText(true);
                    tv_reject_reason.setVisibility(View.VISIBLE);

                }
                break;
            case "APPLYMENT_STATE_TO_BE_CONFIRMED":
            case "APPLYMENT_STATE_TO_BE_SIGNED":
                wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_sing_up_wait);
                break;

            case "APPLYMENT_STATE_SIGNING":
                wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_open_wait);
                break;

            case "APPLYMENT_STATE_FINISHED":
                wechatPayFinished = true;
                // A finished application that must be redone shows the reapply label and a tip
                // with the expiry date.
                if (verifyInfo.isReApplymentFlag()) {
                    wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_reapply);
                    fl_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText(getString(R.string.cloud_shop_reapply_tip, verifyInfo.getExpireDate()));
                } else {
                    wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_pass);

                }
                break;
            case "APPLYMENT_STATE_UNCOMMITTED":
                wechatPayStatus = getString(R.string.cloud_shop_wechat_pay_status_not);

                break;
            // An unknown state leaves the status empty, so only the prefix text is shown.
            default:

                break;
        }
        // The pass tip with the barcode link is shown only in the two states that wait for signing
        // or confirmation.
        if ("APPLYMENT_STATE_TO_BE_CONFIRMED".equals(verifyInfo.getApplyment_state()) ||
                "APPLYMENT_STATE_TO_BE_SIGNED".equals(verifyInfo.getApplyment_state())) {
            ll_verify_pass_tip.setVisibility(View.VISIBLE);
        }
        ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(Color.parseColor("#1890FF"));
        SpannableString verifyTipSpannableString = new SpannableString(wechatVerifyTip);
        SpannableString wechatPayStatusSpannableString = new SpannableString(wechatPayStatus);
        // With an empty status the span covers 0 to 0 and colours nothing.
        wechatPayStatusSpannableString.setSpan(blueColorSpan, 0, wechatPayStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(verifyTipSpannableString);
        spannableStringBuilder.append(wechatPayStatusSpannableString);
        tv_verify_status.setText(spannableStringBuilder);
        //申请单号
        if (!(TextUtils.isEmpty(verifyInfo.getApplyment_id()))) {
            txvRequisitionNumber.setVisibility(View.VISIBLE);

            // Joins the label and the application id with no separator.
            txvRequisitionNumber.setText(String.format("%s%s", getContext().getString(R.string.application_number_colon), verifyInfo.getApplyment_id()));

        } else {
            // INVISIBLE keeps the row's space, so the layout does not shift when an id appears
            // later.
            txvRequisitionNumber.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Read only when the material screen is opened, so it must be set before tv_write_now is
     * tapped to take effect.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    /**
     * Posts the payment settings. The node and account are checked and sent only while the WeChat
     * switch is on. For example, switch on, node "orderBefore" and payWayId 0 shows the account
     * toast and posts nothing, while switch off posts the flag alone, plus the main-store flag on
     * a non-main branch.
     */
    public void submitPaySettings() {
        OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
        OwnerOtherVO ownerOtherVO = new OwnerOtherVO();
        CloudShopPayVO cloudShopPayVO = new CloudShopPayVO();
        cloudShopPayVO.setCloudShopPayFlag(switch_wechat.isOpen);
        if (switch_wechat.isOpen) {
            if (TextUtils.isEmpty(payNodeValue)) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.cloud_shop_pay_node_tip));
                return;
            }
            cloudShopPayVO.setPayWayNode(payNodeValue);
            if (payWayId <= 0) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.pay_way_select));
                return;
            }
            cloudShopPayVO.setPayWayId(payWayId);

        }
        if (!PrintDataManager.getInstance().isMainBranch()) {
            cloudShopPayVO.setMainStorePayFlag(switch_use_main_store.isOpen);

        }

        ownerOtherVO.setCloudShopPayVO(cloudShopPayVO);
        ownerOtherUpdateVO.setOwnerOtherVO(ownerOtherVO);
        // Appears to tell the server which part of the owner's other settings this update changes.
        ownerOtherUpdateVO.setOtherOwnerUpdateType("cloudPayAuth");

        // Called before posting, in the same way as before the status reload in onActivityResult.
        onEmptyData();

        httpManager.postJson("/crm/owner/settings/ownerOther/update", GsonUtils.toJson2(ownerOtherUpdateVO), ownerOtherUpdateType, eventTag);
    }

    /**
     * The request codes used here, 102 for the material screen and 101 for the account list, are
     * the ones onActivityResult checks.
     */
    @OnClick({R.id.tv_write_now, R.id.rl_pay_node_select, R.id.rl_pay_account_select})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_write_now) {
            CloudShopPayMaterialActivity.start(this, verifyInfo, editable, 102);

        } else if (v.getId() == R.id.rl_pay_node_select) {
            showPayNodePicker();

        } else if (v.getId() == R.id.rl_pay_account_select) {
            Intent intent = new Intent(getActivity(), PayWayListActivity.class);
            intent.putExtra("titleStr", getString(R.string.cloud_shop_pay_account_select));
            intent.putExtra("payWayId", String.valueOf(payWayId));
            intent.putExtra("isCloudShopPermission", true);
            startActivityForResult(intent, 101);

        }
    }

    @Override
    protected boolean isMyEvent(String url) {
        this.requestUrl = url;
        if (url.contains("/crm/owner/settings/ownerOther/update") ||
                url.contains(UrlUtils.fillPathParam("/bss/account/order/pay/wechat/applyment/get/{mainStorePayFlag}", String.valueOf(useMainStorePay)))) {

            return true;
        }
        return false;
    }

    /**
     * Both failure paths end the loading state that may have been started before the request.
     */
    @Override
    protected void onPackingError(MZResponsePacking mzError) {
        super.onPackingError(mzError);
        hideLoading();
    }

    @Override
    protected void onHttpError(HttpErrorEvent errorEvent) {
        super.onHttpError(errorEvent);
        hideLoading();
    }


    @Override
    protected void onResultSuccess(HttpResult result) {
        // The update branch only shows a success toast; the status branch stores the data and
        // redraws the status.
        if (requestUrl.contains("/crm/owner/settings/ownerOther/update")) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.commit_sucess));

        } else if (requestUrl.contains(UrlUtils.fillPathParam("/bss/account/order/pay/wechat/applyment/get/{mainStorePayFlag}", String.valueOf(useMainStorePay)))) {
            hideLoading();
            // A response with no data, or with no application state, leaves the screen as it was,
            // except that verifyInfo now holds the new data, which may be null.
            verifyInfo = (CloudShopWechatVerifyVO) result.getData();
            if (verifyInfo != null) {
                signUrl = verifyInfo.getSign_url();
                if (verifyInfo.getApplyment_state() != null) {
                    showVerifyStatus(verifyInfo);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so cancelling either screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101 && data != null) {
                if (data.getSerializableExtra("payWayVo") != null) {
                    // The chosen account replaces both the displayed text and payWayId, which
                    // submitPaySettings sends.
                    PayWayVO payWayVO = (PayWayVO) data.getSerializableExtra("payWayVo");
                    tv_pay_account.setText(payWayVO.getAccount());
                    payWayId = payWayVO.getId();
                }
            }
            // Coming back from the material screen always reloads the status, whether or not data
            // was returned.
            if (requestCode == 102) {
                onEmptyData();
                httpManager.get(UrlUtils.fillPathParam("/bss/account/order/pay/wechat/applyment/get/{mainStorePayFlag}", String.valueOf(useMainStorePay)), verifyResultType, eventTag);

            }

        }
    }


}
