/*
 * Second registration step: it takes the phone or email, national code and validation code handed
 * over in the intent extras, then collects a username, password and optional invite code and posts
 * them as JSON to "/crm/owner/direct/reg". Before the post, the terms checkbox must be ticked and
 * the account and password must pass local checks. A true result starts a password login with the
 * same credentials through the base class, and onUserLoaded then finishes the screen and hands
 * over to AccountSession. The invite code can also be checked on its own, which shows the owner
 * and sales names the server returns for it. Every click first passes clickDebouncer.
 */
package com.dorbelia.biz_login.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import app.login.notice.AccountSession;
import app.login.repository.LoginRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz_login.bean.OwnerOrSalesVO;
import com.zalvania.base.component.marker.Marker;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.biz_login.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTwoActivity extends BaseLoginActivity implements Marker {

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.edit_reg_username)
    protected EditText edit_reg_username;
    @BindView(R.id.edit_reg_password)
    protected EditText edit_reg_password;
    @BindView(R.id.edit_inviteCode)
    protected EditText edit_inviteCode;
    @BindView(R.id.btn_submit)
    protected Button btn_submit;
    @BindView(R.id.im_updown)
    protected ImageView im_updown;
    @BindView(R.id.ll_invite)
    protected LinearLayout ll_invite;
    @BindView(R.id.tv_inviter)
    protected TextView tv_inviter;
    @BindView(R.id.tv_inviter_cn)
    protected TextView tv_inviter_cn;
    @BindView(R.id.tv_person_in_charge)
    protected TextView tv_person_in_charge;
    @BindView(R.id.tv_person_in_charge_cn)
    protected TextView tv_person_in_charge_cn;
    @BindView(R.id.ll_check_invite_info)
    protected LinearLayout ll_check_invite_info;
    @BindView(R.id.ll_inviter)
    protected LinearLayout ll_inviter;
    @BindView(R.id.ll_person_in_charge)
    protected LinearLayout ll_person_in_charge;
    @BindView(R.id.chk_terms)
    public AppCompatCheckBox chkTerms;

    private String telephoneOrEmail;
    private String targetValue;
    private Object nationalCode;
    private String validateCode;

    /**
     * Passed to httpClient.post so the response data is parsed as a Boolean, which onResult then
     * casts directly.
     */
    private Type registerResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();

    /**
     * Used as the JSON key under which telephoneOrEmail is sent; readIntentExtras replaces the
     * empty default with the "phone_email" extra, and submitRegister rewrites "phone" to
     * "telephone".
     */
    private String phoneOrEmailKey = "";

    //是否已同意条款
    private boolean agreeTermsOnEntry;
    /**
     * twoRegister drops a click whenever check on the clicked view's id returns true.
     */
    protected CallOnceGuard clickDebouncer = new CallOnceGuard();

    /**
     * The emptiness test uses the untrimmed text, so input made only of spaces passes it and is
     * sent trimmed, as an empty string.
     */
    private void queryInviter() {
        if (TextUtils.isEmpty(edit_inviteCode.getText().toString())) {
            ll_check_invite_info.setVisibility(View.GONE);
            ToastUtils.showShortToast(activity, getString(R.string.str_invite_code_not_null));
            return;
        }

        // The result arrives through the observer; a null value leaves every panel as it was.
        new LoginRepository()
                .queryInvitation(Message.obtain(this), edit_inviteCode.getText().toString().trim())
                .observeForever(new Observer<OwnerOrSalesVO>() {
                    @Override
                    public void onChanged(OwnerOrSalesVO vo) {
                        if (vo != null) {
                            // The outer panel shows when at least one name is present, and each
                            // row shows only with its own name; for example owner "A" and sales ""
                            // show the panel and the inviter row but hide the person-in-charge
                            // row.
                            if (TextUtils.isEmpty(vo.getOwnerName()) && TextUtils.isEmpty(vo.getSalesName())) {
                                ll_check_invite_info.setVisibility(View.GONE);
                            } else {
                                ll_check_invite_info.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(vo.getOwnerName())) {
                                ll_inviter.setVisibility(View.VISIBLE);
                                tv_inviter.setText(vo.getOwnerName());
                            } else {
                                ll_inviter.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(vo.getSalesName())) {
                                ll_person_in_charge.setVisibility(View.VISIBLE);
                                tv_person_in_charge.setText(vo.getSalesName());
                            } else {
                                ll_person_in_charge.setVisibility(View.GONE);
                            }
                        }

                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure: terms, empty account, length,
     * character pattern, then password. Only when all pass does it show progress and post.
     */
    private void submitRegister() {
        String account = edit_reg_username.getText().toString().trim();
        String password = edit_reg_password.getText().toString();
        // The password is checked and sent in its StringUtils.trimFully form, not as typed.
        String submitPassword = StringUtils.trimFully(password);
        String inviteCode = edit_inviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            ll_check_invite_info.setVisibility(View.GONE);
        }
        // 判断是否同意了条款
        if (!chkTerms.isChecked()) {
            showTermsDialog();
            return;
        }
        if(TextUtils.isEmpty(account)){
            ToastUtils.showShortToast(activity, this.getString(R.string.name_no_null));
            return;
        }
        // Counts Java chars after trimming, so an account of 21 letters is rejected while one of
        // exactly 20 goes on to the pattern check.
        if (account.length() > 20) {
            ToastUtils.showShortToast(activity, this.getString(R.string.user_not_over_20_byte));
            return;
        }
        // First char must be a letter or digit, the rest letters, digits or underscores, and the
        // last char may not be an underscore: "ab_1" matches, while "_ab", "ab_" and "a b" do not.
        String pattern = "^(?!_)(?!.*?_$)[a-zA-Z0-9][a-zA-Z0-9_]*$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(account);
        if (!m.matches()) {
            ToastUtils.showShortToast(activity, this.getString(R.string.name_limit_unmber_letter_underline));
            return;
        }
        // Returns without a toast of its own here; any message is left to
        // StringUtils.isPasswordValid.
        if (!StringUtils.isPasswordValid(activity, submitPassword)) {
            return;
        }
        // Kept in the inherited fields so onResult can log in with exactly these credentials once
        // registration succeeds.
        this.username = account;
        this.password = submitPassword;

        Map<String, Object> registerInfo = new HashMap<>();
        registerInfo.put("username",account);
        registerInfo.put("password",submitPassword);
        // Overwrites the field itself, so a later submit already finds "telephone" and sends the
        // same key again.
        if ("phone".equals(phoneOrEmailKey)) {
            phoneOrEmailKey = "telephone";
        }
        registerInfo.put(phoneOrEmailKey, telephoneOrEmail);
        // The "tragetValue" key carries validateCode, not the targetValue field read from the
        // extras.
        registerInfo.put("tragetValue", validateCode);
        registerInfo.put("nationalCode", nationalCode);
        if (TextUtils.isEmpty(inviteCode)) {
            registerInfo.put("employeeCode", null);
        } else {
            registerInfo.put("employeeCode", inviteCode);
        }

        String params = GsonUtils.toJson2(registerInfo);

        // Loading is suppressed and progress shown before the post; only the failure branch of
        // onResult restores them, since on success the login that follows keeps the screen busy.
        setLoadingSuppressed(true);
        showProgress();
        // name, set in onCreate, goes with the request so the base class can route the result back
        // to this screen.
        httpClient.post("/crm/owner/direct/reg",
                params, registerResultType, name);
    }

    /**
     * A missing bundle leaves every field at its default and the checkbox unticked.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            agreeTermsOnEntry = bundle.getBoolean("terms", false);
            telephoneOrEmail = bundle.getString("telephoneemail");
            targetValue = bundle.getString("targetValue");
            phoneOrEmailKey = bundle.getString("phone_email");
            nationalCode = bundle.getString("nationalCode");
            validateCode = bundle.getString("validateCode");
        }
        // Runs after initViews has installed the listener, which fires only on a real change, so
        // this call moving the box from ticked to unticked would show the terms dialog.
        chkTerms.setChecked(agreeTermsOnEntry);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }


    /**
     * Selects by the inherited requestUrl: registration results are handled here and all other
     * results go to the base class.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/crm/owner/direct/reg")) {
            boolean success = (Boolean)result.getData();
            if (success) {
                // Login mode 2 is used for this post-registration login; the success toast appears
                // while the login is still running.
                loginWithPassword(username, password, 2);
                ToastUtils.showShortToast(activity, this.getString(R.string.register_ok));
            } else {
                ToastUtils.showShortToast(activity, this.getString(R.string.register_fail));
                // Undoes what submitRegister set before posting, so the user can correct the input
                // and submit again.
                setLoadingSuppressed(false);
                dismissProgress();
            }
        } else {
            super.onResult(result);
        }
    }

    /**
     * Widens the base filter so event codes containing the registration path are also accepted.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return super.isEventCodeAllowed(eventCode)
                || eventCode.contains("/crm/owner/direct/reg");
    }

    /**
     * Both flags are ignored: once the login after registration has loaded the user, the screen
     * closes and AccountSession takes over.
     */
    @Override
    protected void onUserLoaded(boolean isPrevious, boolean hasProducts) {
        finish();
        AccountSession.getInstance().handleLoginSuccess(activity);
    }


    /**
     * setCompoundDrawables draws with each drawable's own bounds, so the explicit setBounds calls
     * fix the icon sizes at 42 by 42, and 42 by 32 for the invite icon; without them the icons
     * would have empty bounds.
     */
    protected void initViews() {
        title_txt.setText(getString(R.string.new_user_regist));
        Drawable account = getResources().getDrawable(R.drawable.ic_user_account);
        account.setBounds(0, 0, 42, 42);
        edit_reg_username.setCompoundDrawables(account, null, null, null);
        Drawable lock = getResources().getDrawable(R.drawable.ic_lock_small);
        lock.setBounds(0, 0, 42, 42);
        edit_reg_password.setCompoundDrawables(lock, null, null, null);

        Drawable inviteCode = getResources().getDrawable(R.drawable.ic_coupon_small);
        inviteCode.setBounds(0, 0, 42, 32);
        edit_inviteCode.setCompoundDrawables(inviteCode, null, null, null);
        // 取消勾选时提示阅读协议
        chkTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only unticking prompts; ticking does nothing here, and submitRegister still
                // checks the box on its own.
                if (!isChecked) {
                    showTermsDialog();
                }
            }
        });
        // Spaces are blocked while typing the password, on top of the trimFully step at submit.
        ViewUtils.blockSpaceInput(edit_reg_password);

        tv_inviter_cn.setText(getString(R.string.str_inviter) + ":");
        tv_person_in_charge_cn.setText(getString(R.string.str_person_in_charge) + ":");

    }

    /**
     * The button's handler is empty, so the dialog only tells the user to read and accept the
     * terms and changes nothing itself.
     */
    protected void showTermsDialog()
    {
        MessageDialogFactory.newAlertSingleButtonDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, getString(R.string.please_read_terms_agree_privacy_agreement), true).show();
    }

    /**
     * Each agreement text maps to one document key, which is opened through the IActivityService
     * found by ServiceLocator.
     */
    @OnClick({R.id.txv_agreement1, R.id.txv_agreement2, R.id.txv_agreement3, R.id.txv_agreement4})
    public void onClick(View view) {
        if (view.getId() == R.id.txv_agreement1) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this, "userAgreement");
        } else if (view.getId() == R.id.txv_agreement2) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this, "privacyPolicy");
        } else if (view.getId() == R.id.txv_agreement3) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this, "softwareSales");
        } else if (view.getId() == R.id.txv_agreement4) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this, "investServiceAgreement");
        }
    }

    /**
     * name is set before super.onCreate and later used as the request tag; views are bound before
     * initViews and readIntentExtras, since both touch bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = RegisterTwoActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activity = this;
        initViews();
        readIntentExtras();
        setTitleBarVisible(false);
    }

    /**
     * Single click entry for back, submit, the invite-section toggle and the invite check, chosen
     * by view id after the debounce check.
     */
    @OnClick({R.id.btn_submit, R.id.rl_updown, R.id.btn_invite_check, R.id.title_back_img})
    protected void twoRegister(View v) {
        if(clickDebouncer.check(v.getId())) return;
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_submit) {
            //提交注册
            submitRegister();
        } else if (v.getId() == R.id.rl_updown) {
            // Toggles the invite section and swaps the arrow so it points up while the section is
            // open.
            if (ll_invite.getVisibility() == View.GONE) {
                ll_invite.setVisibility(View.VISIBLE);
                im_updown.setImageResource(R.mipmap.uparrow);
            } else {
                ll_invite.setVisibility(View.GONE);
                im_updown.setImageResource(R.mipmap.downarrow);
            }
        } else if (v.getId() == R.id.btn_invite_check) {
            //查询邀请人信息
            queryInviter();
        }
    }

}
