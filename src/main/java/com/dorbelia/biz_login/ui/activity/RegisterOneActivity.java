/*
 * First step of account registration: the user enters a phone number, with a selectable calling
 * code, or an email address, then asks for a verification code by typing a four-character picture
 * captcha, then submits the four-character code received. Requests go through the inherited
 * httpClient. isEventCodeAllowed writes each url it is asked about into requestUrl, and onResult
 * and showPackingError branch on that shared field to tell a send, a check and an account lookup
 * apart. A successful send starts a 60-second countdown on the get-code button, held in
 * disposable. A successful check passes the account, the calling code and the returned validate
 * code to RegisterTwoActivity and closes this screen.
 */
package com.dorbelia.biz_login.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.bean.sys.ValidCodeVO;
import com.zalvania.base.component.marker.Marker;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CaptchaLoader;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册
 */

public class RegisterOneActivity extends BaseHttpActivity implements Marker {

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    @BindView(R.id.tv_regone_picturecode) // 图片验证码
            TextView tv_regone_picturecode;
    @BindView(R.id.im_regone_picturecode)
    ImageView im_regone_picturecode;

    @BindView(R.id.tv_reg_telephone_email) // 手机号码或者邮箱
            TextView tv_reg_telephone_email;
    @BindView(R.id.ll_register_phone_email)
    LinearLayout ll_register_phone_email;

    @BindView(R.id.ll_register_call_prefix)
    LinearLayout ll_register_call_prefix;
    @BindView(R.id.tv_register_call_prefix)
    TextView tv_register_call_prefix;
    @BindView(R.id.edit_reg_code)
    EditText edit_reg_code;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.chk_terms)
    public AppCompatCheckBox chkTerms;


    /**
     * verificationCode, pictureCode and telephoneEmail are copies of the input fields. They are
     * read again from the views at the start of each send, check and lookup, so between those
     * calls they can differ from what is on screen.
     */
    private String verificationCode;
    private String pictureCode;
    private String telephoneEmail;
    // 1 = email, 2 = telephone
    private int accountType = 0;
    /**
     * registerType is "phone" or "email" and is set by submitVerificationCode. It is both a JSON
     * key in the check request and the "phone_email" extra for the next step.
     */
    private String registerType;
    /**
     * Written by isEventCodeAllowed and read by onResult and showPackingError to tell which
     * endpoint a response belongs to. It holds whichever url was passed last.
     */
    private String requestUrl;

    /**
     * Subscription of the running countdown. Disposing it stops the ticks, and resetGetCodeButton
     * uses that to cancel a countdown early.
     */
    private Disposable disposable;
    Observable<Long> countdown;
    /**
     * Static, so a calling code chosen on one instance stays for later instances in the same
     * process. sendVerificationCode also strips a leading '+' from it in place.
     */
    private static String countryCode = "86";
    /**
     * Sent as the count field of every send request; nothing in this class changes it from 1.
     */
    private int sendCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_one;
    }

    /**
     * 重置获取验证码按钮
     */
    private void resetGetCodeButton() {
        // Disposing first keeps a pending countdown tick from overwriting the label restored
        // below. btn_getCode is null once the view binding has been unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (btn_getCode != null) {
            btn_getCode.setText(R.string.get_verification_code);
            btn_getCode.setClickable(true);
        }
    }


    /**
     * Loads a captcha bitmap keyed by the device code. observeForever ties the observer to no
     * lifecycle, so the callback checks that the image view still exists and is visible before
     * drawing into it.
     */
    private void refreshPictureCode() {
        CaptchaLoader.loadCaptchaBitmap(DensityUtils.getDeviceCode(getActivity2())).observeForever(new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                if (im_regone_picturecode != null && im_regone_picturecode.getVisibility() == View.VISIBLE) {
                    im_regone_picturecode.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Accepts only a captcha of exactly four characters. For example "a7Kq" passes, while "" and
     * "a7K" each show their own toast and return false.
     */
    private boolean checkPictureCode() {
        boolean flag = false;
        if (TextUtils.isEmpty(pictureCode)) {
            ToastUtils.showShortToast(activity, getString(R.string.jpg_code_not_null));
        } else if (pictureCode.length() != 4) {
            ToastUtils.showShortToast(activity, getString(R.string.jpg_code_error));
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Builds a libphonenumber PhoneNumber from a numeric calling code and national number and asks
     * isValidNumber. Text that fails Integer or Long parsing, such as "13a" or an empty code,
     * returns false without a toast. For example, areaCode "44" with mobileNum "7911123456" is
     * checked against the rules for calling code 44.
     */
    public static boolean isPhoneNumberValid(String mobileNum, String areaCode) {

        System.out.println("isPhoneNumberValid: " + mobileNum +"/" + areaCode);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        int code = 0;
        long number = 0;
        try {
            code = Integer.valueOf(areaCode);
            number = Long.valueOf(mobileNum);
        } catch (Exception e) {
            return false;
        }
        Phonenumber.PhoneNumber numberProto = new Phonenumber.PhoneNumber();
        numberProto.setCountryCode(code);
        numberProto.setNationalNumber(number);
        boolean isValid = phoneUtil.isValidNumber(numberProto);
        return isValid;
    }

    /**
     * interval(0, 1s) ticks 0, 1, 2 and so on, starting at once. take(61) keeps ticks 0 to 60, and
     * map turns them into 60 down to 0. The button shows "60s" immediately and "0s" after sixty
     * seconds, then onComplete re-enables it. Ticks arrive off the main thread, so observeOn comes
     * before anything touches the button.
     */
    private void startCountdown() {
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS);
        countdown.take(61).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long e) throws Exception {
                return 60 - e;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs when subscribe is called, so further clicks are blocked before the first
                // tick arrives.
                btn_getCode.setClickable(false);
            }
        }).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onNext(Long value) {
                if (btn_getCode != null) {
                    btn_getCode.setText(value + "s");
                }
            }

            @Override
            public void onError(Throwable e) {
                resetGetCodeButton();
            }

            @Override
            public void onComplete() {
                resetGetCodeButton();
            }

            @Override
            public void onSubscribe(Disposable disposable1) {
                // Stored so that resetGetCodeButton, onDestroy and onBackPressed can cancel this
                // countdown.
                disposable = disposable1;
            }
        });

    }

    @Override
    public boolean isNewYearTheme() {
        return true;
    }

    @Override
    protected boolean isEventCodeAllowed(String url) {
        // Records the url before answering, and the routing in onResult and showPackingError reads
        // that recorded value. Returns true for the four code endpoints and for the account check
        // of the current telephoneEmail.
        requestUrl = url;
        return url.contains("/direct/sys/common/validcode/sms/check")
                || url.contains("/direct/sys/common/validcode/sms/send")
                || url.contains("/direct/sys/common/validcode/email/check")
                || url.contains("/direct/sys/common/validcode/email/send/")
                || url.contains(UrlUtils.fillPathParam("/direct/sys/user/reg/check/", telephoneEmail));
    }

    @Override
    protected void onResult(HttpResult resultBean) {
        // The send and check branches are separate ifs. The data is cast to Boolean for sends and
        // to ValidateCodeResultVO for checks, matching the TypeTokens those requests were made
        // with.
        if (requestUrl.contains("/direct/sys/common/validcode/sms/send") || requestUrl.contains("/direct/sys/common/validcode/email/send/")) {
            clearData();
            boolean success = (boolean) resultBean.getData();
            if (success) {
                ToastUtils.showShortToast(activity, getString(R.string.code_send));
                startCountdown();
            } else {
                resetGetCodeButton();
                ToastUtils.showShortToast(activity, getString(R.string.jpg_code_error));
                refreshPictureCode();
            }
        }
        if (requestUrl.contains("/direct/sys/common/validcode/sms/check") || requestUrl.contains("/direct/sys/common/validcode/email/check")) {
            ValidateCodeResultVO validateCodeResultVO = (ValidateCodeResultVO) resultBean.getData();
            // On success the inputs are read again, so the next step gets what is on screen now.
            // The server's validate code goes along as an extra, and onBackPressed closes this
            // screen after RegisterTwoActivity is started.
            if (validateCodeResultVO.isSuccess()) {
                telephoneEmail = tv_reg_telephone_email.getText().toString().trim();
                verificationCode = edit_reg_code.getText().toString().trim();

                Intent toRegisterOne = new Intent();
                toRegisterOne.putExtra("phone_email", registerType);
                toRegisterOne.putExtra("telephoneemail", telephoneEmail);
                toRegisterOne.putExtra("nationalCode", countryCode);
                toRegisterOne.putExtra("validateCode", validateCodeResultVO.getValidateCode());

                goToNextStep(toRegisterOne);

                onBackPressed();
            }
        }
        if (requestUrl.contains("/direct/sys/user/reg/check/")) {
        }
    }

    @Override
    protected void showPackingError(MZResponsePacking resultBean2Packing) {
        // After the base handling, a failed send clears data and reloads the captcha when the
        // packing code is 500. A failed account check whose error code contains "201221:401"
        // cancels any countdown and closes the screen; other error codes leave it open.
        super.showPackingError(resultBean2Packing);
        if (requestUrl.contains("/direct/sys/common/validcode/sms/send") || requestUrl.contains("/direct/sys/common/validcode/email/send/")) {
            clearData();
            if (resultBean2Packing.code == 500) {
                refreshPictureCode();
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/direct/sys/user/reg/check/", telephoneEmail))) {
            if (!TextUtils.isEmpty(resultBean2Packing.saxResult.getErrorCode()) && resultBean2Packing.saxResult.getErrorCode().contains("201221:401")) {
                resetGetCodeButton();
                finish();
            }
        }
    }

    /**
     * Checks the account when the field loses focus. initRegisterViews sets its own listener on
     * the same view, and a view keeps only one, so whichever runs last is the one in effect.
     */
    protected void initPhoneFocusCheck() {
        tv_reg_telephone_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    // 失去焦点时触发请求检查账号是否注册
                    checkAccountRegistered();
                }
            }
        });
    }

    public void checkAccountRegistered() {

        // Empty input sends nothing. accountType is set from '@' here as well. The text is
        // encoded into the path.
        telephoneEmail = tv_reg_telephone_email.getText().toString().trim();
        if (TextUtils.isEmpty(telephoneEmail)) return;
        accountType = telephoneEmail.contains("@") ? 1 : 2;
        String requestUrl = "/direct/sys/user/reg/check/" + Uri.encode(telephoneEmail, "@");
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.get(requestUrl, type, name);
    }

    protected void setupPictureCodeIcon() {
        // setCompoundDrawables draws with the drawable's own bounds, so setBounds(0, 0, 54, 60)
        // gives the icon a 54 by 60 pixel box. With empty bounds it would not show. The same
        // Drawable instance is shared by both views.
        Drawable pictureCodeDrawable = getResources().getDrawable(R.mipmap.validate_pic);
        pictureCodeDrawable.setBounds(0, 0, 54, 60);
        edit_reg_code.setCompoundDrawables(pictureCodeDrawable, null, null, null);
        tv_regone_picturecode.setCompoundDrawables(pictureCodeDrawable, null, null, null);
    }

    protected void initRegisterViews() {
        // Runs right after binding, so the copied fields start from the layout's initial text.
        readInputs();
        title_txt.setText(getString(R.string.new_user_regist));
        setupPictureCodeIcon();

        // Swaps the field frame between the focused and normal backgrounds, and checks the account
        // once the user leaves the field.
        tv_reg_telephone_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ll_register_phone_email.setBackgroundResource(R.drawable.bg_edittext_focused);
                } else {
                    ll_register_phone_email.setBackgroundResource(R.drawable.bg_edittext_normal);
                    checkAccountRegistered();
                }
            }
        });
    }

    /**
     * Sets accountType from '@' and picks the matching pattern before the empty check, so even
     * empty input leaves accountType at 2. Email uses the address regex. A phone number with
     * countryCode "86" must be '1' followed by ten digits: "13812345678" passes and "2381234567"
     * fails. Any other calling code goes through isPhoneNumberValid. Each failure shows a toast
     * and returns false.
     */
    public boolean validateAccountInput() {
        telephoneEmail = tv_reg_telephone_email.getText().toString().trim();
        verificationCode = edit_reg_code.getText().toString().trim();

        Pattern pattern;
        Matcher matches;
        if (telephoneEmail.contains("@")) {
            pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$");//正则表达式
            accountType = 1;
        } else {
            pattern = Pattern.compile("^1\\d{10}$");
            accountType = 2;
        }
        matches = pattern.matcher(telephoneEmail);
        boolean flag = false;
        if (TextUtils.isEmpty(telephoneEmail)) {
            ToastUtils.showShortToast(activity, getString(R.string.phone_email_not_null));
        } else {
            if (accountType == 2) {
                // areaCode is the whole of countryCode, so a value such as "+86" does not equal
                // "86" and takes the libphonenumber branch.
                String areaCode = countryCode.substring(0,countryCode.length());
                if (areaCode.equals("86")){
                    if (matches.matches()) {
                        flag = true;
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.phone_email_format_error));
                    }
                }else {
                    if (isPhoneNumberValid(telephoneEmail,areaCode)) {
                        flag = true;
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.phone_email_format_error));
                    }
                }

            } else {
                if (!matches.matches()) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_email_format_error));
                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        telephoneEmail = tv_reg_telephone_email.getText().toString().trim();
        verificationCode = edit_reg_code.getText().toString().trim();
        pictureCode = tv_regone_picturecode.getText().toString().trim();

        // The account is validated before the captcha, so a bad account is reported first. Both
        // must pass before anything is posted.
        if (!validateAccountInput()) return;

        String requestUrl = "";
        // After validateAccountInput returns true, accountType is 1 or 2, which picks the email or
        // SMS send endpoint.
        if (accountType == 2) {
            requestUrl = "/direct/sys/common/validcode/sms/send";
        } else if (accountType == 1) {
            requestUrl = "/direct/sys/common/validcode/email/send/";
        } else {
            return;
        }
        if (!checkPictureCode()) return;

        if (TextUtils.isEmpty(requestUrl)) return;

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();

        ValidCodeVO validCodeVO = new ValidCodeVO();
        if (accountType == 1) {
            validCodeVO.setEmail(telephoneEmail);
        } else if (accountType == 2) {
            validCodeVO.setPhone(telephoneEmail);
        }

        // Strips one leading '+' from the static countryCode itself. For example "+44" becomes
        // "44" for this request and all later ones.
        if (!TextUtils.isEmpty(countryCode)) {
            if (countryCode.startsWith("+")) {
                countryCode = countryCode.substring(1, countryCode.length());
            }
        }
        validCodeVO.setAreacode(countryCode);
        // The same device code that refreshPictureCode passes to CaptchaLoader when loading the
        // captcha.
        validCodeVO.setCode(DensityUtils.getDeviceCode(this));
        validCodeVO.setCount(sendCount);
        validCodeVO.setPic(pictureCode);

        String json = GsonUtils.toJson2(validCodeVO);
        Log.i("0000-0-", json);
        // onStart2 runs before the post. The countdown starts only when onResult sees success.
        onStart2();
        httpClient.post(requestUrl, json, type, name);
    }

    protected void readInputs() {
        // validateAccountInput reads the account and the code again after this, but pictureCode is
        // taken only from here or from sendVerificationCode.
        telephoneEmail = tv_reg_telephone_email.getText().toString().trim();
        verificationCode = edit_reg_code.getText().toString().trim();
        pictureCode = tv_regone_picturecode.getText().toString().trim();
    }

    /**
     * 执行下一步注册操作
     */
    protected void goToNextStep(Intent toRegisterOne) {
        // The caller's extras are kept, and the terms checkbox state is added as "terms" so
        // RegisterTwoActivity receives it.
        toRegisterOne.setClass(this, RegisterTwoActivity.class);
        toRegisterOne.putExtra("terms", chkTerms.isChecked());
        startActivity(toRegisterOne);
    }

    /**
     * Validates the account, requires a four-character code, picks the endpoint and JSON key by
     * accountType, and posts. Example: phone "13812345678" with code "1234" posts a map of
     * validcode 1234, phone 13812345678 and checkPasswordType onlyThefront to the SMS check
     * endpoint.
     */
    public void submitVerificationCode() {
        readInputs();
        if (!validateAccountInput()) return;
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showShortToast(activity, getString(R.string.verification_code_not_null));
            return;
        }
        if (verificationCode.length() != 4) {
            ToastUtils.showShortToast(activity, getString(R.string.code_need_four_digital));
            return;
        }

        String requestUrl = "";
        if (accountType == 2) {
            registerType = "phone";
            requestUrl = "/direct/sys/common/validcode/sms/check";
        } else if (accountType == 1) {
            registerType = "email";
            requestUrl = "/direct/sys/common/validcode/email/check";
        } else {
            return;
        }

        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(registerType)) return;
        Type type = new TypeToken<HttpResult<ValidateCodeResultVO>>() {
        }.getType();

        Map<String, Object> code = new HashMap<>();
        code.put("validcode", verificationCode);
        code.put(registerType, telephoneEmail);
        code.put("checkPasswordType", "onlyThefront");

        String json = GsonUtils.toJson2(code);

        httpClient.post(requestUrl, json, type, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code onPick passes to startLoginForResult. Only an OK result
        // carrying a non-empty "call_prefix" replaces countryCode and its label, so cancelling
        // keeps the previous code.
        if( 1010 == requestCode  &&  resultCode == RESULT_OK){
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("call_prefix"))){
                countryCode = data.getStringExtra("call_prefix");
                tv_register_call_prefix.setText(countryCode);
            }
        }
    }

    @OnClick({R.id.txv_agreement1, R.id.txv_agreement2, R.id.txv_agreement3, R.id.txv_agreement4})
    public void onClick(View v) {
        // Each agreement link opens a page through IActivityService, chosen by the key string
        // passed to openUrl.
        if (v.getId() == R.id.txv_agreement1) {
            IActivityService mLoginService = ServiceLocator.getInstance()
                    .getService(IActivityService.class);
            mLoginService.openUrl(this, "userAgreement");
        } else if (v.getId() == R.id.txv_agreement2) {
            IActivityService mLoginService = ServiceLocator.getInstance()
                    .getService(IActivityService.class);
            mLoginService.openUrl(this, "privacyPolicy");

        } else if (v.getId() == R.id.txv_agreement3) {
            IActivityService mLoginService = ServiceLocator.getInstance()
                    .getService(IActivityService.class);
            mLoginService.openUrl(this, "softwareSales");
        } else if (v.getId() == R.id.txv_agreement4) {
            IActivityService mLoginService = ServiceLocator.getInstance()
                    .getService(IActivityService.class);
            mLoginService.openUrl(this, "investServiceAgreement");

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is the tag passed with every httpClient call in this class and is set before
        // super.onCreate. ButterKnife.bind must follow setContentView so the views exist, and
        // refreshPictureCode runs after it so the captcha callback has its image view.
        name = RegisterOneActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activity = this;
        initRegisterViews();
        refreshPictureCode();
        setAnimationEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown, so no further ticks reach the button.
        resetGetCodeButton();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Does not call super. It cancels the countdown and finishes, and onResult also uses it to
        // close this screen after a successful check.
        resetGetCodeButton();
        finish();
    }

    @OnClick({R.id.title_back_img, R.id.im_regone_picturecode, R.id.btn_getCode, R.id.btn_submit, R.id.ll_register_call_prefix})
    protected void onPick(View view) {
        // Routes the five bound views. Get-code first re-enables the button, then issues the
        // account check and the send back to back.
        int id = view.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.btn_submit) {
            submitVerificationCode();
        } else if (id == R.id.btn_getCode) {
            btn_getCode.setClickable(true);
            btn_getCode.setFocusable(true);
            checkAccountRegistered();
            sendVerificationCode();
        } else if (id == R.id.im_regone_picturecode) {
            refreshPictureCode();
        } else if (id == R.id.ll_register_call_prefix) {
            ServiceLocator.getInstance()
                    .getService(ILoginService.class)
                    .startLoginForResult(this, 1010);
        }
    }

}
