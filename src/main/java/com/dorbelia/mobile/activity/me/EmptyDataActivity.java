/*
 * Runs the screen where a signed-in user asks the server to clear their order data. The user
 * confirms a phone number and area prefix, requests an SMS code, enters it and submits. The price
 * and free flag in the launching intent decide whether the request is free or needs a WeChat or
 * Alipay payment through the inherited payment flow. isEventCodeAllowed records each response's
 * path in apiPath, and onResult branches on it. A successful code request starts a 60-second
 * countdown and sets codeSent, which needsPayment requires before submitPay runs.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.bean.me.EmptyDataVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.BasePayActivity2;
import com.zalvania.pay.bean.AccountProductDetailVO;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 描述:清空订单功能
 */

public class EmptyDataActivity extends BasePayActivity2 {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_phone_number)
    CursorLocationEdit tv_phone_number;
    @BindView(R.id.tv_verification_code)
    CursorLocationEdit tv_verification_code;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.txv_phone)
    AppCompatTextView txvPhone;
    @BindView(R.id.ll_empty_tip)
    LinearLayout ll_empty_tip;
    @BindView(R.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R.id.tv_pay_amt)
    TextView tv_pay_amt;
    @BindView(R.id.tv_pay_original_amt)
    TextView tv_pay_original_amt;

    @BindView(R.id.iv_weixin_selected)
    SelectRadio iv_weixin_selected;
    @BindView(R.id.iv_zhifubao_selected)
    SelectRadio iv_zhifubao_selected;

    /**
     * Filled from the input views by checkPhoneNumber and submitApply and read by both request
     * builders. areaCode is overwritten with its '+'-stripped form while a request body is built.
     */
    String phoneNumber, verCode, areaCode;
    /**
     * Keeps at least one integer digit and exactly two decimals, so 5 becomes 5.00 and 0.5 becomes
     * 0.50.
     */
    DecimalFormat amountFormat = new DecimalFormat("################0.00");

    /**
     * The most recent event code passed to isEventCodeAllowed. onResult uses it to tell the
     * send-code response from the apply response.
     */
    String apiPath;
    /**
     * Carries the product price and the free flag that drive both the amount display and the
     * payment decision.
     */
    EmptyDataVO emptyData;
    /**
     * Handle of the running countdown. It is disposed on reset and in onDestroy.
     */
    private Disposable countdownDisposable;
    /**
     * A reused list that fillPayOrder empties and refills each time an order is built.
     */
    private List<AccountProductDetailVO> productDetails = new ArrayList<>();
    private boolean codeSent = false; // 跟踪验证码是否已发送

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // name is the tag passed to every httpClient.post in this class, so it is set before any
        // request can be made.
        name = EmptyDataActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_up);
        // Binding has to follow setContentView, since it looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        this.activity = this;

        initToolbar();
        // loadEmptyInfo must run before initData, because showAmount reads emptyData.
        loadEmptyInfo();
        initData();
    }

    private void initData(){
        initTipText();
        showUserPhone();
        showAmount();
        // WeChat is the default payment way until the user taps the Alipay row.
        selectPayway("WECHAT");
    }

    private void loadEmptyInfo(){
        // Null when the extra is missing. showAmount and applyEmptyData check for that. onResult
        // and the payment overrides dereference it without a check, so they need the extra to be
        // present.
        emptyData = (EmptyDataVO) getIntent().getSerializableExtra("emptyInfo");
    }

    private void showUserPhone(){
        // The user token is used without a null check, so a signed-in session is a precondition
        // here.
        UserTokenVO user = PrintDataManager.getInstance().getUserToken();
        String phone = user.getTelephone();
        String email = user.getEmail();
        // The national code is shown with a leading '+', which the request builders strip again
        // before sending.
        if (!TextUtils.isEmpty(user.getNationalCode())){
            txvPhone.setText("+" + user.getNationalCode());
        }

        // A saved phone number locks both the prefix and the number. An account with only an email
        // leaves them editable and shows a hint asking for a number.
        if (!TextUtils.isEmpty(phone)){
            tv_phone_number.setText(phone);
            txvPhone.setEnabled(false);
            tv_phone_number.setEnabled(false);
        }else if (!TextUtils.isEmpty(email)){
            tv_phone_number.setHint(R.string.str_please_input_phone_number);
        }
    }

    private void selectPayway(String payWay){
        // payWay is the inherited field the payment flow reads. SWIFT clears both radios. A value
        // outside the three cases is still stored but leaves both radios as they were.
        this.payWay = payWay;
        switch (payWay){
            case "WECHAT":
                iv_weixin_selected.setSelected(true);
                iv_zhifubao_selected.setSelected(false);
                break;
            case "ALIPAY":
                iv_weixin_selected.setSelected(false);
                iv_zhifubao_selected.setSelected(true);
                break;
            case "SWIFT":
                iv_weixin_selected.setSelected(false);
                iv_zhifubao_selected.setSelected(false);
                break;
        }
    }

    private void startCountdown(){
            // interval emits 0, 1, 2 and so on once a second, starting at once; take(61) stops
            // after the value 60. The map turns each value into the seconds left, so the button
            // reads 60s down to 0s (tick 15 shows 45s). onComplete then restores the button.
            // observeOn moves the ticks to the main thread so they may touch the view.
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(60L + 1L)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return 60L - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The code button stays unclickable from subscription until
                            // resetGetCodeButton re-enables it.
                            btn_getCode.setClickable(false);
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The handle is saved so resetGetCodeButton and onDestroy can stop the
                            // ticks early.
                            countdownDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            btn_getCode.setText(value + "s");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends the countdown the same way completion does, so the
                            // button is not left disabled.
                            resetGetCodeButton();
                        }

                        @Override
                        public void onComplete() {
                            resetGetCodeButton();
                        }
                    });
    }

    private void resetGetCodeButton(){
        // Disposing only when still active makes this step a no-op once the stream has already
        // completed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        btn_getCode.setText(R.string.get_verification_code);
        btn_getCode.setClickable(true);
    }

    private void showAmount(){
        // Without emptyData or its product nothing is written, so the amount views keep their
        // layout text.
        if (emptyData!=null && emptyData.getAccountProductVO()!=null){
            // A free request shows the server's tip and the original price struck through, next to
            // a payable amount of zero.
            if (emptyData.getFreeEmptyDataFlag()) {
                ll_empty_tip.setVisibility(View.VISIBLE);
                tv_empty_tip.setText(emptyData.getFreeEmptyDataTip());
                tv_pay_original_amt.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing.
                tv_pay_original_amt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                tv_pay_original_amt.setText(CurrencyUtils.getCurrencySymbol(activity) +
                        BigDecimalUtils.format(new BigDecimal(emptyData.getAccountProductVO().getPriceAmt()),
                                amountFormat, true));
                tv_pay_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + BigDecimalUtils.format(BigDecimal.ZERO,
                        amountFormat, true));
            }else {
                // A price of zero or below is displayed as 0.00 rather than as the raw value.
                if (emptyData.getAccountProductVO().getPriceAmt()>0) {
                    tv_pay_amt.setText(CurrencyUtils.getCurrencySymbol(activity) +
                            BigDecimalUtils.format(new BigDecimal(emptyData.getAccountProductVO().getPriceAmt()),
                                    amountFormat, true));
                }else {
                    tv_pay_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + BigDecimalUtils.format(BigDecimal.ZERO,
                            amountFormat, true));
                }
            }
        }
    }

    private void initTipText(){
        String appendText = "";
        // The first 6 characters of this string are drawn grey at 14dp, and the first 25 of the
        // next one light grey at 12dp. setSpan throws IndexOutOfBoundsException if a translated
        // string is shorter than those lengths.
        SpannableString ss1 = new SpannableString(getString(R.string.apply_empty_data));
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new AbsoluteSizeSpan(14, true), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString ss2 = new SpannableString(getString(R.string.apply_empty_data_except));
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#c8c8c8")), 0, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(12, true), 0, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps each part's spans, which joining plain Strings would lose.
        CharSequence str = TextUtils.concat(ss1, appendText, ss2);

        tv_type.setText(str);
    }

    private void initToolbar() {
        // The toolbar gets one title-only menu entry, and onMenuClick consumes clicks without
        // acting on them.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.str_empty_data)));
                return true;
            }
            @Override
            public boolean onMenuClick(View v, ToolbarMenu menuItem) {
                return true;
            }
        });
        toolbar.refresh();
    }

    @OnClick({R.id.btn_getCode, R.id.tv_submit, R.id.txv_phone, R.id.rl_pay_weixin, R.id.rl_pay_zhifubao})
    public void OnClick(View view) {
        // One handler serves all five bound views and tells them apart by view id.
        if (view.getId() == R.id.btn_getCode) {
            btn_getCode.setClickable(true);
            btn_getCode.setFocusable(true);
            // sendVerificationCode validates the number first and may send nothing.
            sendVerificationCode();

        } else if (view.getId() == R.id.tv_submit) {
            submitApply();

        }else if (view.getId() == R.id.txv_phone) {
            Intent intent = new Intent(activity, InternationalCallPrefixActivity.class);
            // The prefix picker returns its choice in the 'call_prefix' extra, and the prefix is
            // shown exactly as returned. A missing intent or an empty prefix keeps the current
            // text.
            ActivityResultRequest.getInstance(getActivity2()).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int resultCode, int resultStatus, Intent data) {
                    if (data != null) {
                        String prefix = data.getStringExtra("call_prefix");
                        if (!TextUtils.isEmpty(prefix)) {
                            txvPhone.setText(prefix);
                        }
                    }
                }
            });
        }else if (view.getId() == R.id.rl_pay_weixin){
            selectPayway("WECHAT");

        }else if (view.getId() == R.id.rl_pay_zhifubao){
            selectPayway("ALIPAY");
        }
    }

    private void submitApply(){
        // Checks, in this order, that the number, the code and the prefix are non-empty, and shows
        // one toast for the first missing value. The +86 format rule is applied only by
        // checkPhoneNumber, which runs when a code is requested.
        phoneNumber = tv_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast(activity, getString(R.string.phone_no_not_null));
            return;
        }

        verCode = tv_verification_code.getText().toString().trim();
        if (TextUtils.isEmpty(verCode)) {
            ToastUtils.showShortToast(activity, getString(R.string.verification_code_not_null));
            return;
        }

        areaCode = txvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.showShortToast(activity, getString(R.string.tip_clean_up_area_code_null));
            return;
        }

        applyEmptyData();
    }


    private void applyEmptyData(){
        String subPath = "/sys/emptyData/apply";
        if (TextUtils.isEmpty(subPath)) return;
        Type type = new TypeToken<HttpResult<EmptyDataVO>>() {
        }.getType();

        EmptyDataVO data = new EmptyDataVO();
        // The phone is sent as prefix-number without the '+', so '+86' and 13800000000 give
        // '86-13800000000'. A prefix that is only '+' becomes empty, and then the bare number is
        // sent.
        if (!TextUtils.isEmpty(areaCode)) {
            areaCode = areaCode.replace("+", "");
            if (!TextUtils.isEmpty(areaCode)) {
                data.setPhoneNumber(areaCode + "-" + phoneNumber);
            } else {
                data.setPhoneNumber(phoneNumber);
            }
        } else {
            data.setPhoneNumber(phoneNumber);
        }
        data.setVerCode(verCode);
        data.setSourceType("mobile");
        // amt is the product price for a paid request and zero for a free one. Without a product
        // the field is left unset.
        if (emptyData!=null && emptyData.getAccountProductVO()!=null){
            if (!emptyData.getFreeEmptyDataFlag()) {
                data.setAmt(BigDecimal.valueOf(emptyData.getAccountProductVO().getPriceAmt()));
            } else {
                data.setAmt(BigDecimal.ZERO);
            }
        }
        String jsonStr = GsonUtils.toJson2(data);
        // the request body carries the verification code, so only the path is logged
        Log.i("0000-0-", subPath);
        httpClient.post(subPath, jsonStr, type, name);
        // The loading indicator appears after the post is issued. The answer comes back through
        // onResult, matched by the path held in apiPath.
        showLoading();
    }

    @Override
    protected void onResult(HttpResult result) {
        // contains is used rather than equals, so any event code that includes this path counts as
        // the send-code answer.
        if (apiPath.contains("/sys/emptyData/send")) {
            // Boolean.TRUE.equals treats a null or non-Boolean data field as failure, so no toast,
            // countdown or codeSent change follows.
            boolean isSuccess = Boolean.TRUE.equals(result.getData());
            if (isSuccess) {
                ToastUtils.showShortToast(activity, getString(R.string.code_send));
                startCountdown();
                codeSent = true; // 验证码发送成功
            }

        } else if (apiPath.contains("/sys/emptyData/apply")){
            EmptyDataVO vo = (EmptyDataVO) result.getData();
            // clearData runs for every apply response before either branch is chosen.
            clearData();
            // A free request ends only when the server's message is '200'. The stored token is
            // overwritten, LoginActivity is started and this screen finishes.
            if (emptyData.getFreeEmptyDataFlag() && vo!=null && "200".equals(vo.getMessage())){  //免费-跳转登录页
                PrefUtils.putString(getApplicationContext(), "", "SP_USER_TOKEN"); //清空保存的当前用户，防止自动登录
                Intent i = new Intent(EmptyDataActivity.this, LoginActivity.class);
                EmptyDataActivity.this.startActivity(i);
                finish();

            }else if (!emptyData.getFreeEmptyDataFlag()&&vo!=null &&!"200".equals(vo.getMessage())&&needsPayment()){//-发起支付
                // amount is the inherited string the payment flow charges, built from the product
                // price with String.valueOf.
                amount = String.valueOf(emptyData.getAccountProductVO().getPriceAmt());
                submitPay();
            }

        } else {
            super.onResult(result);
        }
    }

    @Override
    protected void fillPayOrder(){
        // The base order is filled first. The product list is then cleared and rebuilt, so a
        // repeated payment attempt does not add the product twice; it holds one entry, or none
        // without a product.
        super.fillPayOrder();
        productDetails.clear();
        if (emptyData!=null && emptyData.getAccountProductVO()!=null){
            AccountProductDetailVO create = new AccountProductDetailVO();
            create.setId(emptyData.getAccountProductVO().getId());
            create.setProductCode(emptyData.getAccountProductVO().getProductCode());
            create.setBuyTime(emptyData.getAccountProductVO().getBuyTime());
            productDetails.add(create);
        }
        // orderCode and payOrder are inherited payment state, and each new order starts with
        // status notpaid.
        payOrder.setOrderCode(orderCode);
        payOrder.setProductDetailList(productDetails);
        payOrder.setTotalAmt(BigDecimal.valueOf(emptyData.getAccountProductVO().getPriceAmt()));
        payOrder.setPayStatus("notpaid");
    }

    @Override
    protected void fillAccountOrderPay(){
        super.fillAccountOrderPay();
        // No voucher is applied, so the voucher amount is zero and the total is the full product
        // price.
        accountPayOrder.setVoucher(null);
        accountPayOrder.setVouchertAmt(0.0);
        accountPayOrder.setTotalAmt(emptyData.getAccountProductVO().getPriceAmt());
        accountPayOrder.setTradeType("PRODUCTTRADE");
    }

    @Override
    protected boolean isEventCodeAllowed(String code){
        // apiPath is overwritten on every call, even for codes this screen rejects. The two
        // clearing paths are accepted on top of whatever the base class allows.
        apiPath = code;
        return super.isEventCodeAllowed(code)
                || code.contains("/sys/emptyData/send")
                || code.contains("/sys/emptyData/apply");
    }

    @Override
    protected void onPaySuccess(){
        // Both of these overrides only delegate to the base payment flow.
        super.onPaySuccess();
    }

    @Override
    protected void resetPayState(){
        super.resetPayState();
    }

    @Override
    protected void onDestroy(){
        // Stopping the countdown here keeps its main-thread ticks from writing to the button after
        // the activity is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 检查是否需要支付
     * @return true=需要支付
     */
    protected boolean needsPayment(){
        // Payment needs emptyData with a product priced above zero, a code sent successfully on
        // this screen, and a chosen payWay. codeSent is never cleared in this class, so one
        // successful send counts for the rest of the screen's life.
        return emptyData!=null &&
               emptyData.getAccountProductVO()!=null &&
               emptyData.getAccountProductVO().getPriceAmt()>0 &&
               codeSent &&
               this.payWay != null;
    }

    /**
     * 发送验证码到手机号
     *
     * 流程：
     * 1. 检查手机号格式是否正确
     * 2. 将手机号和国家区号一起提交到后台
     */
    public void sendVerificationCode() {
        // 检查手机号是否有效
        if (checkPhoneNumber()) {
            // 构造发送验证码请求
            String subPath = "/sys/emptyData/send";
            if (TextUtils.isEmpty(subPath)) return;

            // 定义返回结果类型
            Type type = new TypeToken<HttpResult<Boolean>>() {
            }.getType();

            // 构建请求数据
            EmptyDataVO data = new EmptyDataVO();

            // 处理手机号和国家区号的组合
            // 格式：国家区号-手机号
            areaCode = txvPhone.getText().toString().trim();
            // The same prefix-number format as in applyEmptyData. The prefix is re-read here,
            // while phoneNumber is the value checkPhoneNumber has just stored.
            if (!TextUtils.isEmpty(areaCode)) {
                areaCode = areaCode.replace("+", ""); // 去掉区号前的+符号
                if (!TextUtils.isEmpty(areaCode)) {
                    data.setPhoneNumber(areaCode + "-" + phoneNumber); // 拼接格式
                } else {
                    data.setPhoneNumber(phoneNumber); // 如果区号为空，直接使用手机号
                }
            } else {
                data.setPhoneNumber(phoneNumber); // 如果没有区号信息，直接使用手机号
            }

            // 发送请求
            String jsonStr = GsonUtils.toJson2(data);
            Log.i("0000-0-", jsonStr);
            // The Boolean result type matches the Boolean.TRUE check that onResult applies to this
            // response.
            httpClient.post(subPath, jsonStr, type, name);
        }
    }

    /**
     * 检查手机号是否有效
     *
     * @return true=手机号有效, false=手机号无效
     *
     * 验证规则：
     * 1. 手机号不能为空
     * 2. 如果使用中国区号(+86)，手机号必须符合中国大陆手机号格式
     * 3. 其他国家区号只需要手机号不为空
     */
    public boolean checkPhoneNumber() {
        // 中国大陆手机号正则：1开头，总共11位数字
        Pattern p = Pattern.compile("^1\\d{10}$");

        // 获取用户输入的手机号
        phoneNumber = tv_phone_number.getText().toString().trim();
        p.matcher(phoneNumber);

        // 验证逻辑
        if (TextUtils.isEmpty(phoneNumber)) {
            // 手机号为空，提示用户输入
            ToastUtils.showShortToast(activity, getString(R.string.phone_no_not_null));
            // An empty number stops here with a toast. A non-empty one stays in phoneNumber for
            // the request that follows.
            return false;
        }

        // 如果使用中国区号(+86)，需要验证手机号格式
        // 对于其他国家区号(如+1美国、+81日本等)，跳过格式验证
        if ("86".equals(txvPhone.getText().toString().replace("+", "").trim()) &&
            !StringUtils.isPhoneNumber(phoneNumber)) {
            // 中国区号但手机号格式不正确
            ToastUtils.showShortToast(activity, getString(R.string.str_retry_enter_phone));
            // Reached when the prefix is exactly 86 after dropping '+' and trimming, and
            // StringUtils.isPhoneNumber rejects the number. Prefixes such as '+852' or '+1' skip
            // this check.
            return false;
        }

        // 验证通过
        return true;
    }


}
