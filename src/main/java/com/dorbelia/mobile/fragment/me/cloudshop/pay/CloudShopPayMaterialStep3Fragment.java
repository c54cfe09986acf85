/*
 * Third step of the cloud-shop payment-material form. It builds five bank-account rows (account
 * type, account name, bank region, bank, account number), binds them by index to the views list,
 * and writes each choice into the applyment request shared by CloudShopPayMaterialActivity. On
 * creation it looks up the province, city and area names for a saved bank address code with three
 * independent requests, and fills the region row only after all three names are known. Each time
 * the page becomes visible, the account type and name are re-derived from the subject data entered
 * in earlier steps. The next button validates the rows, asks for confirmation and posts the whole
 * request as JSON; a non-null result finishes the activity with RESULT_OK.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.BankAccountInfo;
import com.dorbelia.mobile.bean.cloudShop.BankAddressCodeVO;
import com.dorbelia.mobile.bean.cloudShop.XsWechatApplymentRequestVO;
import com.dorbelia.mobile.bean.me.CloudShopWechatVerifyVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.BaseCloudInputBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputEditBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputHelper;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.r.OpeningBankApi;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.s.StringInputCallback;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.ApplymentResultVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankAreaQueryVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankCityQueryVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankListVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.vo.OpeningBankVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.widget.dialog.AppChooseDialog;
import com.dorbelia.mobile.widget.dialog.AppCloudShopAddressDialog;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudShopPayMaterialStep3Fragment extends BaseHttpFragment {

    /**
     * Five row containers in layout order. initFormItems pairs them by index with the five rows it
     * builds, so the count and order of these ids must match those rows.
     */
    @BindViews({5465, 5464, 5466, 5467, 5468})
    public List<View> views;
    private TextView nextButton;
    private List<BaseCloudInputBean> formItems;
    /**
     * Taken from the activity in onCreateView and shared across steps. Every handler here mutates
     * it in place, and submitApplyment serializes it whole.
     */
    private XsWechatApplymentRequestVO applymentRequest;
    /**
     * Set from the crm:owner:pay:update permission. When false, the region, bank and number rows
     * are built read-only and the next button returns without doing anything.
     */
    private boolean editable;
    /**
     * Cached after the first successful bank-list load, so later taps reuse it. A null or empty
     * result leaves it empty, and the next tap fetches again.
     */
    private List<String> bankList;
    private List<String> accountTypeOptions = new ArrayList<>();
    private CloudInputEditBean bankInput;
    private CloudInputEditBean accountTypeInput;
    private CloudInputEditBean accountNameInput;
    /**
     * True only until the first refreshAccountFields call, which passes it as the second setValue
     * argument and then clears it.
     */
    private boolean needsRefresh = true;
    private CloudInputEditBean regionInput;
    /**
     * Province, city and area names at indexes 0, 1 and 2. Each is filled by its own lookup in
     * fillBankRegionNames.
     */
    private String[] regionNames = new String[3];
    /**
     * Changes the next button's label in initFormItems. It has an effect only if setRetryMode is
     * called before the view is created.
     */
    private boolean retryMode = false;

    /**
     * Returns without a request unless all three codes are non-empty. The three lookups run with
     * no ordering between them. Each response that contains its code stores the name and calls
     * applyRegionValue, which writes the row only once all three slots are set. For example, if
     * the city list arrives first, regionNames[1] is set but the row stays unchanged until both
     * the province and area names arrive.
     */
    private void fillBankRegionNames(final BankAddressCodeVO addressCode) {
        if (addressCode == null) {
            return;
        }
        String provinceCode = addressCode.getProvinceCode();
        String cityCode = addressCode.getCityCode();
        String areaCode = addressCode.getAreaCode();
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(areaCode)) {
            ApiClient.getInstance().getService(OpeningBankApi.class)
                    .getOpeningBanks(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/listProvince"))
                    .compose(RxSchedulers.<HttpResponse<List<OpeningBankVO>>>ioToMainTransformer())
                    .subscribe(new HttpResponseObserver<List<OpeningBankVO>>() {

                        @Override
                        public void onSuccess(List<OpeningBankVO> result) {
                            // An empty list leaves its slot empty, so the region row is never
                            // filled from this saved code.
                            if (ParseUtils.isEmptyList(result)) {
                                return;
                            }
                            for (OpeningBankVO provinceVO : result) {
                                // No matching code leaves the slot unset, and applyRegionValue
                                // then skips the row.
                                if (addressCode.getProvinceCode().equals(provinceVO.getProvinceCode())) {
                                    regionNames[0] = provinceVO.getProvinceName();
                                    break;
                                }
                            }
                            applyRegionValue();
                        }

                        @Override
                        public void onFailure(Throwable e, int code) {
                            // Only the province request shows its failure to the user; the city
                            // and area requests below ignore theirs.
                            ToastUtils.showShortToast(getActivity(), e.getMessage());
                        }
                    });
            OpeningBankCityQueryVO cityQueryVO = new OpeningBankCityQueryVO();
            // The city query needs only the saved province code, not the province response, which
            // is why it can run alongside the province request.
            cityQueryVO.setProvinceCode(addressCode.getProvinceCode());
            String jsonStrCity = GsonUtils.toJson2(cityQueryVO);
            okhttp3.RequestBody requestBodyCity = RequestBody.create(MediaType.parse("application/json"), jsonStrCity);
            ApiClient.getInstance().getService(OpeningBankApi.class)
                    .updateOpeningBanks(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/listCity"), requestBodyCity)
                    .compose(RxSchedulers.<HttpResponse<List<OpeningBankVO>>>ioToMainTransformer())
                    .subscribe(new HttpResponseObserver<List<OpeningBankVO>>() {

                        @Override
                        public void onSuccess(List<OpeningBankVO> result) {
                            if (ParseUtils.isEmptyList(result)) {
                                return;
                            }
                            for (OpeningBankVO cityVO : result) {
                                if (addressCode.getCityCode().equals(cityVO.getCityCode())) {
                                    regionNames[1] = cityVO.getCityName();
                                    break;
                                }
                            }
                            applyRegionValue();
                        }

                        @Override
                        public void onFailure(Throwable e, int code) {
                        }
                    });
            OpeningBankAreaQueryVO areaQueryVO = new OpeningBankAreaQueryVO();
            // The area query is keyed by both the province and city codes.
            areaQueryVO.setProvinceCode(addressCode.getProvinceCode());
            areaQueryVO.setCityCode(addressCode.getCityCode());
            String jsonStrArea = GsonUtils.toJson2(areaQueryVO);
            okhttp3.RequestBody requestBodyArea = RequestBody.create(MediaType.parse("application/json"), jsonStrArea);
            ApiClient.getInstance().getService(OpeningBankApi.class)
                    .saveOpeningBanks(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/listArea"), requestBodyArea)
                    .compose(RxSchedulers.<HttpResponse<List<OpeningBankVO>>>ioToMainTransformer())
                    .subscribe(new HttpResponseObserver<List<OpeningBankVO>>() {

                        @Override
                        public void onSuccess(List<OpeningBankVO> result) {
                            if (ParseUtils.isEmptyList(result)) {
                                return;
                            }
                            for (OpeningBankVO areaVO : result) {
                                if (addressCode.getAreaCode().equals(areaVO.getAreaCode())) {
                                    regionNames[2] = areaVO.getAreaName();
                                    break;
                                }
                            }
                            applyRegionValue();
                        }

                        @Override
                        public void onFailure(Throwable e, int code) {
                        }
                    });
        }
    }

    /**
     * Joins the names with no separator: "A", "B" and "C" give "ABC". The row is rebound so its
     * view shows the new value.
     */
    private void applyRegionValue() {
        if (!TextUtils.isEmpty(regionNames[0]) && !TextUtils.isEmpty(regionNames[1]) && !TextUtils.isEmpty(regionNames[2])) {
            regionInput.setValue(regionNames[0] + regionNames[1] + regionNames[2], true);
            CloudInputHelper.bindEdit(regionInput);
        }
    }

    /**
     * Called each time the page becomes visible. A non-individual subject forces the corporate
     * account type and locks the type row. An individual subject maps any saved account type to
     * its label and leaves the row selectable if editable. The account name then follows the label
     * that results.
     */
    private void refreshAccountFields() {
        // Without subject info nothing is changed except clearing needsRefresh below.
        if (applymentRequest != null && applymentRequest.getWechatApplymentRequestVO().getSubject_info() != null) {
            String accountName = "";
            // Any subject type other than SUBJECT_TYPE_INDIVIDUAL, including null, takes this
            // corporate branch and writes BANK_ACCOUNT_TYPE_CORPORATE into the request.
            if (!"SUBJECT_TYPE_INDIVIDUAL".equals(applymentRequest.getWechatApplymentRequestVO().getSubject_info().getSubject_type())){
                accountTypeInput.setValue(getString(R.string.public_accounts), needsRefresh);
                accountTypeInput.showSelect(false);
                accountTypeInput.editable(false);
                applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit().setBank_account_type("BANK_ACCOUNT_TYPE_CORPORATE");
            } else {
                BankAccountInfo bankAccountInfo = applymentRequest.getWechatApplymentRequestVO().getBank_account_info();
                // With no bank account info yet, the type row keeps whatever value it had; it is
                // only made selectable below.
                if (bankAccountInfo != null) {
                    if ("BANK_ACCOUNT_TYPE_CORPORATE".equals(bankAccountInfo.getBank_account_type())) {
                        accountTypeInput.setValue(getString(R.string.public_accounts), needsRefresh);
                    } else if ("BANK_ACCOUNT_TYPE_PERSONAL".equals(bankAccountInfo.getBank_account_type())) {
                        accountTypeInput.setValue(getString(R.string.operator_accounts), needsRefresh);
                    } else {
                        // An unrecognised saved type clears the row, shows the prompt hint and
                        // nulls the request field, so the user has to choose a type again.
                        accountTypeInput.setValue("", needsRefresh);
                        accountTypeInput.hint = getString(R.string.please);
                        applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit().setBank_account_type(null);
                    }
                }
                accountTypeInput.showSelect(true);
                accountTypeInput.editable(editable);
            }
            CloudInputHelper.bindEdit(accountTypeInput);
            // The name source is chosen from the displayed label, not from the request field: an
            // operator account uses the ID-card name, a public account uses the business-license
            // merchant name.
            if (getString(R.string.operator_accounts).equals(accountTypeInput.getValue())) {
                if (applymentRequest.getWechatApplymentRequestVO().getSubject_info().getIdentity_info() != null &&
                        applymentRequest.getWechatApplymentRequestVO().getSubject_info().getIdentity_info().getId_card_info() != null) {
                    accountName = applymentRequest.getWechatApplymentRequestVO().getSubject_info().getIdentity_info().getId_card_info().getId_card_name();
                }
            } else if (getString(R.string.public_accounts).equals(accountTypeInput.getValue())) {
                if (applymentRequest.getWechatApplymentRequestVO().getSubject_info().getBusiness_license_info() != null) {
                    accountName = applymentRequest.getWechatApplymentRequestVO().getSubject_info().getBusiness_license_info().getMerchant_name();
                }
            }
            // A missing name writes an empty value, so a name left over from an earlier visit or
            // subject type does not remain.
            if (!TextUtils.isEmpty(accountName)) {
                accountNameInput.setValue(accountName, needsRefresh);
            } else {
                accountNameInput.setValue("", needsRefresh);
            }
            CloudInputHelper.bindEdit(accountNameInput);
        }
        // Cleared even when subject info was missing, so only the first call passes true.
        needsRefresh = false;
    }

    /**
     * Offers the two account-type labels, with the row's current value passed to the dialog. A
     * pick updates the row and copies the matching holder name into the name row. The request type
     * becomes CORPORATE only when the label equals public_accounts; any other label gives
     * PERSONAL.
     */
    private void showAccountTypeChooser(final CloudInputEditBean input) {
        DialogFactory.showChooseDialog(getContext(), new AppChooseDialog.ChooseListener() {
            @Override
            public void onItemSelected(String data) {
                input.setValue(data);
                CloudInputHelper.bindEdit(input);
                // Any label other than operator_accounts takes the merchant name.
                if (data.equals(getContext().getString(R.string.operator_accounts))) {
                    accountNameInput.setValue(applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getIdentity_infoWithInit().getId_card_infoWithInit().getId_card_name());
                } else {
                    accountNameInput.setValue(applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getBusiness_license_infoWithInit().getMerchant_name());
                }
                CloudInputHelper.bindEdit(accountNameInput);
                applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit()
                        .setBank_account_type(data.equals(getContext().getString(R.string.public_accounts)) ? "BANK_ACCOUNT_TYPE_CORPORATE" : "BANK_ACCOUNT_TYPE_PERSONAL");
            }
        }, accountTypeOptions, input.getValue()).show();
    }

    /**
     * The chosen bank name is stored as the request's account_bank, as well as being shown in the
     * row.
     */
    private void showBankChooser(final CloudInputEditBean input, List<String> list) {
        DialogFactory.showChooseDialog(getContext(), new AppChooseDialog.ChooseListener() {
            @Override
            public void onItemSelected(String data) {
                input.setValue(data);
                CloudInputHelper.bindEdit(input);
                applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit()
                        .setAccount_bank(data);
            }
        }, list, input.getValue()).show();
    }

    /**
     * The first call shows loading and fetches the list; each callback calls hideLoading, and the
     * dialog opens only if the list is non-empty. Later calls open the dialog from the cache with
     * no request.
     */
    public void loadBankListAndChoose() {
        if (ParseUtils.isEmptyList(bankList)) {
            onEmptyData();
            ApiClient.getInstance().getService(OpeningBankApi.class)
                    .getOpeningBankListPage(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/openingBank/list"))
                    .compose(RxSchedulers.<HttpResponse<OpeningBankListVO>>ioToMainTransformer())
                    .subscribe(new HttpResponseObserver<OpeningBankListVO>() {

                        @Override
                        public void onSuccess(OpeningBankListVO result) {
                            bankList = result.getOpeningBankList();
                            if (bankList != null && bankList.size() != 0) {
                                showBankChooser(bankInput, bankList);
                            }
                            hideLoading();
                        }

                        @Override
                        public void onFailure(Throwable e, int code) {
                            hideLoading();
                        }
                    });
        } else {
            showBankChooser(bankInput, bankList);
        }
    }

    /**
     * Builds the rows in the fixed order the views list expects. Bank and number rows start from
     * any saved bank account info, or from empty values when there is none. The type and name rows
     * start empty and are filled by refreshAccountFields; the region row is filled by the async
     * lookup or by a user pick.
     */
    public void initFormItems(View view) {
        formItems = new ArrayList<>();
        BankAccountInfo bankAccountInfo = applymentRequest.getWechatApplymentRequestVO().getBank_account_info();
        // Starts the region-name lookup from the saved codes; its results are written into
        // regionInput, which is assigned below.
        fillBankRegionNames(applymentRequest.getBankAddressCode());
        //账户类型、开户名称
        accountTypeInput = CloudInputEditBean.buildNoTips(getString(R.string.account_type),
                false, "", getString(R.string.please), false, new CloudInputEditBean.ClickCallback() {
                    @Override
                    public void onClick(View view, CloudInputEditBean bean) {
                        showAccountTypeChooser(accountTypeInput);
                    }
                });
        formItems.add(accountTypeInput);
        // The name row is not editable, since its value comes from earlier steps. Its input check
        // copies the text into the request's account_name.
        accountNameInput = (CloudInputEditBean) CloudInputEditBean.buildNoSelect(getString(R.string.account_name),
                false, "", getString(R.string.please_enter_account_name)).editable(false)
                .checkInput(new StringInputCallback(getContext(), getString(R.string.account_name_not_empty), new StringInputCallback.TextResultListener() {
                    @Override
                    public void onResult(String text) {
                        applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit()
                                .setAccount_name(text);
                    }
                }));
        formItems.add(accountNameInput);
        //开户省市区
        regionInput = (CloudInputEditBean) CloudInputEditBean.build(getString(R.string.province_city_district), true,
                "", getString(R.string.if_not_find_please_choose_higher_level), getString(R.string.please), true, new CloudInputEditBean.ClickCallback() {
                    @Override
                    public void onClick(View view, CloudInputEditBean bean) {
                        DialogFactory.showCloudShopAddressDialog(getContext(), new AppCloudShopAddressDialog.AddressSelectListener() {
                            @Override
                            public void onAddressSelected(OpeningBankVO province, OpeningBankVO city, OpeningBankVO area) {
                                // Shows the three names joined together. The area code goes into
                                // the request as bank_address_code, and all three codes are saved
                                // in the bank address code so fillBankRegionNames can restore the
                                // names on a later visit.
                                regionInput.setValue(province.getProvinceName() + city.getCityName() + area.getAreaName());
                                applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit()
                                        .setBank_address_code(area.getAreaCode());
                                applymentRequest.getBankAddressCodeWithInit()
                                        .setProvinceCode(province.getProvinceCode());
                                applymentRequest.getBankAddressCodeWithInit()
                                        .setCityCode(city.getCityCode());
                                applymentRequest.getBankAddressCodeWithInit()
                                        .setAreaCode(area.getAreaCode());
                                CloudInputHelper.bindEdit(regionInput);
                            }
                        }).show();
                    }
                })
                .checkInput(new StringInputCallback(getContext(), getString(R.string.please_choose_province_city_district), null)).editable(editable);
        formItems.add(regionInput);
        //开户银行
        bankInput = (CloudInputEditBean) CloudInputEditBean.build(getString(R.string.basic_account_bank), true,
                bankAccountInfo == null ? "" : bankAccountInfo.getAccount_bank(), getString(R.string.please_choose_another_bank),
                getString(R.string.please),
                true, new CloudInputEditBean.ClickCallback() {
                    @Override
                    public void onClick(View view, CloudInputEditBean bean) {
                        loadBankListAndChoose();
                    }
                }).checkInput(new StringInputCallback(getContext(), getString(R.string.please_choose_basic_account_bank), null)).editable(editable);
        formItems.add(bankInput);
        // Account-number row: input is limited to digits and '-', and its check copies the text
        // into the request's account_number.
        formItems.add(CloudInputEditBean.buildNoSelect(getString(R.string.basic_account_bank_account), true, bankAccountInfo == null ? "" : bankAccountInfo.getAccount_number(),
                getString(R.string.please_enter_account_number))
                .digits("0123456789-")
                .checkInput(new StringInputCallback(getContext(), getString(R.string.basic_account_bank_account_not_empty), new StringInputCallback.TextResultListener() {
                    @Override
                    public void onResult(String text) {
                        applymentRequest.getWechatApplymentRequestVO().getBank_account_infoWithInit()
                                .setAccount_number(text);
                    }
                })).editable(editable)
                .inputType(InputType.TYPE_CLASS_NUMBER));

        // Pairs row i with container i; both lists have five entries.
        for (int i = 0; i < formItems.size(); i++) {
            formItems.get(i).with(views.get(i));
        }
        CloudInputHelper.bindAll(formItems);

        nextButton = view.findViewById(R.id.tv_step_next);
        // Swaps the next button's label to the retry text when setRetryMode(true) was called
        // before the view was created.
        if (retryMode) {
            nextButton.setText(getString(R.string.str_cloud_shop_submit_retry));
        }
    }

    /**
     * Runs CloudInputHelper.validateAll over the five rows.
     */
    public boolean isFormValid() {
        return CloudInputHelper.validateAll(formItems);
    }

    /**
     * Returns this so it can be chained where the fragment is created.
     */
    public CloudShopPayMaterialStep3Fragment setRetryMode(boolean retryMode) {
        this.retryMode = retryMode;
        return this;
    }

    /**
     * Posts the whole shared request as JSON. The activity finishes with RESULT_OK only on a
     * non-null result; a null result just hides the loading state.
     */
    public void submitApplyment() {
        onEmptyData();
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(applymentRequest));
        ApiClient.getInstance().getService(OpeningBankApi.class).submitOpeningBank(RequestHelper.getApiUrlWithToken("/bss/account/order/pay/wechat/applyment"), requestBody)
                .compose(RxSchedulers.<HttpResponse<ApplymentResultVO>>ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ApplymentResultVO>() {

                    @Override
                    public void onSuccess(ApplymentResultVO result) {
                        if (result != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Throwable e, int code) {
                        ToastUtils.showShortToast(getActivity(), e.getMessage());
                        hideLoading();
                    }
                });
    }

    @OnClick({R.id.tv_step_last, R.id.tv_step_next})
    public void onClick(View view) {
        // The previous button is handled by the activity's own onClick, and only when the host is
        // CloudShopPayMaterialActivity.
        if (view.getId() == R.id.tv_step_last) {
            //上一页
            if (getActivity() instanceof CloudShopPayMaterialActivity) {
                ((CloudShopPayMaterialActivity) getActivity()).onClick(view);
            }
        } else if (view.getId() == R.id.tv_step_next) {
            //下一页，提交申请
            if (!editable) {
                // Without the update permission, the next button does nothing, not even
                // validation.
                return;
            }
            if (CloudInputHelper.verifyAll(formItems)) {
                boolean canSubmit = false;
                CloudShopWechatVerifyVO verifyVO = ((CloudShopPayMaterialActivity) getActivity()).getWechatVerifyVO();
                if (verifyVO != null) {
                    // Canceled, finished or rejected applyments get the "resubmit" prompt; any
                    // other state, or no verify data, gets the "submit" prompt. Submission happens
                    // the same way in both cases.
                    switch (verifyVO.getApplyment_state()) {
                        case "APPLYMENT_STATE_CANCELED":
                        case "APPLYMENT_STATE_FINISHED":
                        case "APPLYMENT_STATE_REJECTED":
                            canSubmit = true;
                            break;
                        default:
                            canSubmit = false;
                            break;
                    }
                }
                // The request is sent only when the user confirms in the dialog.
                MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitApplyment();
                    }
                }, getString(canSubmit ? R.string.resubmit_for_review : R.string.submit_for_review)).show();
            }
        }
    }

    /**
     * Order matters here: views must be bound, and the shared request and the editable flag set,
     * before initFormItems reads them; the type options must exist before the chooser can open.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.fragment_cloud_shop_pay_mate_step_3, null, false);
        ButterKnife.bind(this, view);
        applymentRequest = ((CloudShopPayMaterialActivity) getActivity()).getApplymentRequest();
        editable = PermissionManager.hasPermission("crm:owner:pay:update");
        // Ensures the request carries at least one sales scene by adding the mini-program scene
        // when the list is empty.
        if (ParseUtils.isEmptyList(applymentRequest.getWechatApplymentRequestVO().getBusiness_infoWithInit().getSales_infoWithInit().getSales_scenes_type())) {
            applymentRequest.getWechatApplymentRequestVO().getBusiness_info().getSales_info().getSales_scenes_type().add("SALES_SCENES_MINI_PROGRAM");
        }
        // Clearing first stops duplicate options when the view is created again.
        accountTypeOptions.clear();
        accountTypeOptions.add(getString(R.string.public_accounts));
        accountTypeOptions.add(getString(R.string.operator_accounts));
        initFormItems(view);
        return view;
    }

    /**
     * Intentionally left empty: this fragment handles its responses in per-request observers.
     */
    @Override
    protected void onResultSuccess(HttpResult data) {
    }

    /**
     * Re-derives the account type and name each time the page is shown, so changes to the subject
     * data made in earlier steps are reflected here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshAccountFields();
        }
    }

    /**
     * Returns false for every event.
     */
    @Override
    protected boolean isMyEvent(String event) {
        return false;
    }
}
