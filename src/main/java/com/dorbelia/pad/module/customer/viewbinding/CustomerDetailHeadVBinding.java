/*
 * Shows the head of a customer or vendor detail page: the name, a classification badge, the phone
 * number and five money totals. It also handles dialing, editing, printing, and enabling,
 * disabling or deleting the client. collectData keeps the id and name used for printing, and
 * populateHeadViews stores the ClientInfoVO and phone numbers that the click, print and state
 * actions later read. dispatchViewBindingAction fills the totals from a ClientStatisticsVO. The
 * clientType string, compared with "customer" and "vendor", picks the captions, the edit mode, the
 * toast texts and which client cache to refresh. Availability and deletion are only requested
 * through ICustomerHeadVBindingRequest, and updateUseableView applies a returned UsableVO.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.bridge.IBillHeadVBindingRequest;
import com.dorbelia.pad.module.base.viewbinding.pad.PadBillHeadViewBinding;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.client.UsableVO;
import com.zalvania.base.common.bean.crm.owner.CloudPrintClientVO;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * 客户订单、收付款、商品明细头
 */
public class CustomerDetailHeadVBinding extends PadBillHeadViewBinding implements ITotalmoneyVBindingRequest {


    @BindView(R.id.tv_client_type_tip)
    TextView tv_client_type_tip;

    @BindView(R.id.tv_client_name)
    TextView tv_client_name;

    @BindView(R.id.tv_client_phone)
    TextView tv_client_phone;

    @BindView(R.id.tv_client_type)
    TextView tv_client_type;

    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;

    @BindView(R.id.tv_deliveried_amt_type)
    TextView tv_deliveried_amt_type;

    @BindView(R.id.tv_deliveried_amt)
    TextView tv_deliveried_amt;

    @BindView(R.id.tv_prereceivables_amt_type)
    TextView tv_prereceivables_amt_type;

    @BindView(R.id.tv_prereceivables_amt)
    TextView tv_prereceivables_amt;


    @BindView(R.id.tv_unreceivables_amt_type)
    TextView tv_unreceivables_amt_type;

    @BindView(R.id.tv_unreceivables_amt)
    TextView tv_unreceivables_amt;


    @BindView(R.id.tv_receivablesed_amt_type)
    TextView tv_receivablesed_amt_type;

    @BindView(R.id.tv_receivablesed_amt)
    TextView tv_receivablesed_amt;


    /**
     * Set by populateHeadViews and patched in place by the edit callback; edit and print do
     * nothing while it is null, and the state actions read its flags.
     */
    private ClientInfoVO clientInfoVO;

    /**
     * Fixed at construction; compared with "customer" and "vendor" to choose captions, edit mode,
     * toast texts and the cache to refresh.
     */
    private String clientType;


    /**
     * Read from the fourth element of a five-element collectData argument array and used as the
     * client id in the print URL; it stays 0 until such a call.
     */
    private long id;
    private String name;

    /**
     * Both numbers are refreshed by populateHeadViews; the main number takes precedence over
     * companybackPhone for both display and dialing.
     */
    private String companyPhone;
    private String companybackPhone;

    //状态编辑
    private ICustomerHeadVBindingRequest customerHeadVBindingRequest;


    /**
     * Protected so instances are created through build; the request object receives the enable,
     * disable and delete actions raised by refactorState.
     */
    protected CustomerDetailHeadVBinding(Fragment fragment, String clientType,
                                         IBillHeadVBindingRequest request,
                                         ICustomerHeadVBindingRequest customerDetailHeadVBindingRequest) {

        super(fragment, request);
        this.clientType = clientType;
        this.customerHeadVBindingRequest = customerDetailHeadVBindingRequest;
    }


    public static CustomerDetailHeadVBinding build(Fragment fragment, String clientType, IBillHeadVBindingRequest request, ICustomerHeadVBindingRequest customerDetailHeadVBindingRequest) {
        return new CustomerDetailHeadVBinding(fragment, clientType, request, customerDetailHeadVBindingRequest);
    }

    /**
     * 页面参数提取
     */
    @Override
    public void collectData(Object... args) {
        super.collectData(args);
        // Only an array of exactly five elements supplies id (index 3, which must be a boxed Long
        // for the unboxing cast) and name (index 4); any other length keeps the earlier values.
        if (args != null && args.length == 5) {
            id = (long) args[3];
            name = (String) args[4];
        }
        // Set on every call, whatever the argument count.
        isSingle = true;
    }

    @Override
    protected int getBindViewID() {
        return R.id.cl_detail;
    }

    @Override
    public Object dispatchViewBindingAction(REQUEST_ACTION requestAction, Object... args) {
        switch (requestAction) {
            case FILL_TOTALMONEY_VIEWS: {
                if (args == null || args.length <= 0) {
                    break;
                }
                if (args[0] instanceof ClientStatisticsVO) {
                    ClientStatisticsVO clientStatisticsVO = (ClientStatisticsVO) args[0];
                    // Each label gets the currency symbol followed by the amount to two decimals
                    // in the default locale, e.g. symbol ¥ and 1234.5 give ¥1234.50.
                    tv_contract_amt.setText(String.format(Locale.getDefault(), "%s%.2f",
                            CurrencyUtils.getCurrencySymbol(mActivity), clientStatisticsVO.getContractAmt()));
                    tv_deliveried_amt.setText(String.format(Locale.getDefault(), "%s%.2f",
                            CurrencyUtils.getCurrencySymbol(mActivity), clientStatisticsVO.getDeldAmt()));
                    tv_prereceivables_amt.setText(String.format(Locale.getDefault(), "%s%.2f",
                            CurrencyUtils.getCurrencySymbol(mActivity), clientStatisticsVO.getAdvanceAmt()));
                    tv_unreceivables_amt.setText(String.format(Locale.getDefault(), "%s%.2f",
                            CurrencyUtils.getCurrencySymbol(mActivity), clientStatisticsVO.getUnpaidAmt()));
                    tv_receivablesed_amt.setText(String.format(Locale.getDefault(), "%s%.2f",
                            CurrencyUtils.getCurrencySymbol(mActivity), clientStatisticsVO.getPaidAmt()));
                    // The second argument is the same two-decimal number without the symbol, which
                    // is the part of each label after the symbol.
                    ReportUtil.highlightMatches(tv_contract_amt, String.format(Locale.getDefault(), "%.2f", clientStatisticsVO.getContractAmt()));
                    ReportUtil.highlightMatches(tv_deliveried_amt, String.format(Locale.getDefault(), "%.2f", clientStatisticsVO.getDeldAmt()));
                    ReportUtil.highlightMatches(tv_prereceivables_amt, String.format(Locale.getDefault(), "%.2f", clientStatisticsVO.getAdvanceAmt()));
                    ReportUtil.highlightMatches(tv_unreceivables_amt, String.format(Locale.getDefault(), "%.2f", clientStatisticsVO.getUnpaidAmt()));
                    ReportUtil.highlightMatches(tv_receivablesed_amt, String.format(Locale.getDefault(), "%.2f", clientStatisticsVO.getPaidAmt()));
                }
            }
            break;
            default:
                break;

        }
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleType();
    }

    /**
     * Only a "vendor" clientType replaces the four amount captions with vendor wording;
     * "customer", other values or an empty type leave the captions the views already hold.
     */
    private void initTitleType() {
        if (TextUtils.isEmpty(clientType)) {
            return;
        }
        if ("vendor".equals(clientType)) {
            tv_deliveried_amt_type.setText(getActivity().getResources().getString(R.string.module_payables_str41));
            tv_prereceivables_amt_type.setText(getActivity().getResources().getString(R.string.module_bill_forward_order_prepayments_amt));
            tv_unreceivables_amt_type.setText(getActivity().getResources().getString(R.string.uncleared_of_amt));
            tv_receivablesed_amt_type.setText(getActivity().getResources().getString(R.string.replenished_amt));
        }
    }

    @OnClick({R.id.tv_client_phone, R.id.tv_edit})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_client_phone://拨号
                im_phone();
                break;

            case R.id.tv_edit://编辑
                // Without the data from populateHeadViews there is no client id to edit, so the
                // click is ignored.
                if (clientInfoVO == null) {
                    break;
                }
                bundle = new Bundle();
                bundle.putLong("id", clientInfoVO.getId());
                // The remark falls back to an empty string when the client has no user info.
                bundle.putString("remark", clientInfoVO.getUserInfoVO() != null ? clientInfoVO.getUserInfoVO().getRemark() : "");
                bundle.putString("clientType", clientType);
                // The bundle is filled before the type check, but an empty or unrecognised
                // clientType drops it and no dialog opens.
                if (TextUtils.isEmpty(clientType)) {
                    break;
                }
                if ("customer".equals(clientType)) {
                    bundle.putString("Client", "editClient");
                } else if ("vendor".equals(clientType)) {
                    bundle.putString("Client", "editSupplier");
                } else {
                    break;
                }
                // Opens the add-client navigation graph at client_add_fg in a dialog activity with
                // request code 3; the bundle's "Client" value selects editing a client or a
                // supplier.
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.pad_customer_add_navigation)
                        .startDestination(R.id.client_add_fg)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // A result is applied only when it carries a non-empty
                                // companyName. The name, both phones and the classification are
                                // then copied into the existing clientInfoVO, and the head is
                                // redrawn through populateHeadViews.
                                if (data != null) {
                                    String companyNameStr = data.getStringExtra("companyName");
                                    if (!TextUtils.isEmpty(companyNameStr)) {
                                        String clientKindName = data.getStringExtra("clientKindStr");
                                        String telephone = data.getStringExtra("phone");
                                        String backupTelephone = data.getStringExtra("backPhone");
                                        if (clientInfoVO != null && clientInfoVO.getUserInfoVO() != null) {
                                            clientInfoVO.getUserInfoVO().setName(companyNameStr);
                                            clientInfoVO.getUserInfoVO().setTelephone(telephone);
                                            clientInfoVO.getUserInfoVO().setBackupTelephone(backupTelephone);

                                        }
                                        if (clientInfoVO != null && clientInfoVO.getClientClassifyVO() != null) {
                                            clientInfoVO.getClientClassifyVO().setClientClassify(clientKindName);
                                        }
                                        populateHeadViews(clientInfoVO);

                                    }
                                }

                            }
                        }).show(fragment, bundle, 3);

                break;
        }
    }

    /**
     * Starts a direct call with a tel: URI; if the activity cannot start it, the exception message
     * is only logged under the tag ACTION_CALL.
     */
    private void callPhone(String telNum) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            Log.e("ACTION_CALL", e.getMessage());
        }
    }

    /**
     * 每4个数字加一个分割线
     *
     * @param phone 字符串
     */
    private String formatPhone(String phone) {
        // Numbers of at least seven characters with no letters or Chinese characters are grouped
        // in fours from the right, e.g. "13812345678" is walked back from the last digit into
        // "8765-4321-831", which reversed gives "138-1234-5678".
        if (!StringUtils.containsChineseOrLetter(phone) && phone.length() >= 7) {
            char[] numberArray = phone.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = numberArray.length - 1; i >= 0; i--) {
                sb.append(numberArray[i]);
                if ((numberArray.length - i) % 4 == 0) {
                    sb.append("-");
                }
            }
            phone = sb.reverse().toString();
        }
        return phone;
    }

    @SuppressLint("MissingPermission")
    private void im_phone() {
        // The CALL_PHONE permission is requested at click time, and the call starts only from
        // inside the result callback.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // When the permission is granted, the main number is dialed if present, otherwise
                // the backup number. A number containing letters or Chinese characters gets a
                // format toast instead of a call, and with neither number nothing happens.
                if (granted) {
                    if (!TextUtils.isEmpty(companyPhone)) {
                        if (StringUtils.containsChineseOrLetter(companyPhone)) {
                            ToastUtils.showShortToast(mActivity, getString(R.string.incorrect_format_tel_number));
                        } else {
                            callPhone(companyPhone);
                        }
                    } else if (!TextUtils.isEmpty(companybackPhone)) {
                        if (StringUtils.containsChineseOrLetter(companybackPhone)) {
                            ToastUtils.showShortToast(mActivity, getString(R.string.incorrect_format_tel_number));
                        } else {
                            callPhone(companybackPhone);
                        }
                    }
                } else { // Oups permission denied
                    ToastUtils.showShortToast(mActivity, getString(R.string.open_call_phone_permission));
                }
            }
        });
    }

    /**
     * bean must not be null; it becomes the clientInfoVO that later edit, print and state actions
     * use.
     */
    public void populateHeadViews(ClientInfoVO bean) {

        clientInfoVO = bean;
        tv_client_name.setText(bean.getUserInfoVO() == null ? "" : bean.getUserInfoVO().getName());
        String clientKind = bean.getClientClassifyVO() != null ? bean.getClientClassifyVO().getClientClassify() : "";
        if (!TextUtils.isEmpty(clientKind)) {
            // The "未分类" classification hides the badge and makes the classification text invisible
            // while keeping its space. Any other non-empty value shows the text, with its first
            // character in the badge, and an empty value leaves both views unchanged.
            if ("未分类".equals(clientKind)) {
                tv_client_type_tip.setVisibility(View.GONE);
                tv_client_type.setVisibility(View.INVISIBLE);
            } else {
                tv_client_type.setText(clientKind);
                tv_client_type.setVisibility(View.VISIBLE);
                tv_client_type_tip.setVisibility(View.VISIBLE);
                String initial = (String.valueOf(clientKind)).substring(0, 1);
                tv_client_type_tip.setText(initial);
            }
        }
        // The phones are replaced only when user info exists, so a bean without it keeps the
        // previous numbers.
        if (bean.getUserInfoVO() != null) {
            companyPhone = bean.getUserInfoVO().getTelephone();
            companybackPhone = bean.getUserInfoVO().getBackupTelephone();
        }

        if (!TextUtils.isEmpty(companyPhone)) {
            tv_client_phone.setText(companyPhone);
            tv_client_phone.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(companybackPhone)) {
            tv_client_phone.setText(companybackPhone);
            tv_client_phone.setVisibility(View.VISIBLE);
        } else {
            tv_client_phone.setVisibility(View.GONE);
        }


    }


    //重构打印
    public void refactorPrint() {
        // Printing needs the client loaded by populateHeadViews; otherwise the call does nothing.
        if (clientInfoVO == null) {
            return;
        }
        //打印链接
        String beanCode = clientType;
        String clientId = String.valueOf(id);
        String clientName = name;
        // The id and name come from collectData, not from clientInfoVO, e.g. id 42 and clientType
        // "customer" give the base URL plus "CXF/rs/custom/print/client/42/customer/xx.pdf".
        String clientIdUrl = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/client/" + clientId + "/" + beanCode + "/xx.pdf";
        CloudPrintClientVO cloudPrintClientVO = new CloudPrintClientVO(clientInfoVO.getCreateBy(), clientIdUrl, beanCode, clientName);
        CloudPrintHelper2.printCxfReport(clientName, "client", clientId, beanCode, mActivity, cloudPrintClientVO);
    }

    //重构状态编辑
    public void refactorState() {
        if (TextUtils.isEmpty(clientType)) {
            return;
        }
        View.OnClickListener okClickListener;
        // A client flagged by isBizDataFlag can only be switched on or off, and the dialog text
        // depends on its current availability. Any other client gets a delete confirmation that
        // sends CLIENT_DELETE.
        if (clientInfoVO != null && clientInfoVO.isBizDataFlag()) {
            okClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the negation of the availability read when OK is pressed,
                    // so a client that is on is asked to be switched off.
                    customerHeadVBindingRequest.dispatchCustomerAction(ICustomerHeadVBindingRequest.REQUEST_ACTION.CLIENT_USABLE, !clientInfoVO.isAvaliable());
                }
            };
            if (clientInfoVO != null && clientInfoVO.isAvaliable()) {
                showTipDialog(getString(R.string.pad_module_client_no_usable_tips), okClickListener);
            } else {
                showTipDialog(getString(R.string.pad_module_client_usable_tips), okClickListener);
            }
        } else {
            okClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customerHeadVBindingRequest.dispatchCustomerAction(ICustomerHeadVBindingRequest.REQUEST_ACTION.CLIENT_DELETE);
                }
            };
            showTipDialog(getString(R.string.pad_module_client_delete_tips), okClickListener);
        }


    }


    protected void showTipDialog(String title, View.OnClickListener okClickListener) {

        MessageDialogFactory.newAlertDialog(getActivity(), okClickListener, title).show();

    }


    /**
     * The toast text depends on the new state and on clientType: "customer" gets the client texts,
     * anything else, including an empty type, gets the supplier texts. The flag is then written to
     * clientInfoVO.
     */
    public void updateUseableView(UsableVO usableVO) {
        if (usableVO.isAvaliable()) {
            if (!TextUtils.isEmpty(clientType) && "customer".equals(clientType)) {
                ToastUtils.showShortToast(mActivity, getString(R.string.client_usable_on_result));
            } else {
                ToastUtils.showShortToast(mActivity, getString(R.string.supplier_usable_on_result));
            }
        } else {
            if (!TextUtils.isEmpty(clientType) && "customer".equals(clientType)) {
                ToastUtils.showShortToast(mActivity, getString(R.string.client_usable_off_result));
            } else {
                ToastUtils.showShortToast(mActivity, getString(R.string.supplier_usable_off_result));
            }
        }
        //更新
        clientInfoVO.setAvaliable(usableVO.isAvaliable());

        // Any clientType other than "customer" refreshes the vendor list in ClientCacheLoader.
        if ("customer".equals(clientType)) {
            ClientCacheLoader.getInstance().refreshCustomers();
        } else {
            ClientCacheLoader.getInstance().refreshVendors();
        }
    }


}
