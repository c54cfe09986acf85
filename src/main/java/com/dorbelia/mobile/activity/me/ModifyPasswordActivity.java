/*
 * Lets the logged-in user change their password. submitNewPassword reads the three fields and
 * validates them locally, then posts the old and new values to /sys/user/pwd/update. A true
 * response saves the new password encrypted and calls /logout. The logout response clears the
 * saved login info and opens LoginActivity. Both result callbacks branch on requestPath, which
 * holds the last code given to isEventCodeAllowed, and newPassword carries the trimmed value from
 * submit to the update response.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.module.user.staff.vo.UserVO;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.sys.SysUserVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.EncryptUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;

public class ModifyPasswordActivity extends BaseHttpActivity implements View.OnClickListener {


    @BindView(4451)
    EditText ed_oldPassword;
    @BindView(4449)
    EditText ed_newPassword;
    @BindView(4450)
    EditText ed_newPassword2;
    @BindView(4056)
    Button btn_check;
    @BindView(7397)
    BaseToolbar toolbar;


    /**
     * Trimmed new password, kept from submit until the update response encrypts and stores it.
     */
    private String newPassword;

    /**
     * Last event code seen by isEventCodeAllowed; it selects the branch in onStringResult and
     * onResult.
     */
    private String requestPath;


    @Override
    protected void onStringResult(String string) {
        super.onStringResult(string);
        // The logout request asks for a String response, which ends the session here: null is
        // written under "UserloginInfo", the login screen starts and this screen finishes.
        if (requestPath.contains("/logout")) {
            ToastUtils.showShortToast(activity, getString(R.string.password_fix_ok_relogin_used_new_password));
            PrefUtils.putString(getApplicationContext(), null, "UserloginInfo");
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(i);
            ModifyPasswordActivity.this.finish();
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        String oldPassword = ed_oldPassword.getText().toString();
        newPassword = ed_newPassword.getText().toString();
        String newPassword2 = ed_newPassword2.getText().toString();

        // All three inputs are trimmed before any comparison, and newPassword is replaced by its
        // trimmed form so the value sent and saved is the one that passed validation.
        String oldTrimPassword = StringUtils.trimFully(oldPassword);
        String newTrimPassword = StringUtils.trimFully(newPassword);
        newPassword = newTrimPassword;
        String newTrimPassword2 = StringUtils.trimFully(newPassword2);

        // Checks run in this order: new password validity, then confirmation match, then a
        // difference from the old password, then old password validity. The first failure returns.
        // "ILLEGAL_NULL" returns with no toast from this method, and any other result falls
        // through to the next check.
        switch (StringUtils.checkPasswordNoRegex(activity, newTrimPassword, false)) {
            case "ILLEGAL_NULL":
                return;

            case "ILLEGAL_CN":
                ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_new_error));
                return;

            case "ILLEGAL_LONG_LIMIT":
                ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_new_tips));
                return;
        }

        // Example: new "abc123" with confirmation "abc124" stops here with the two-inputs-differ
        // toast.
        if (!newTrimPassword.equals(newTrimPassword2)) {
            ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_differ_two_input));
            return;
        }
        if (newTrimPassword.equals(oldTrimPassword)) {
            ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_differ_new_old));
            return;
        }

        // The old password is only checked after the comparisons. So an empty old password with a
        // valid, matching new one reaches this point and returns silently on "ILLEGAL_NULL".
        switch (StringUtils.checkPasswordNoRegex(activity, oldTrimPassword, false)) {
            case "ILLEGAL_NULL":
                return;
            case "ILLEGAL_LONG_LIMIT":
                ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_old_error));
                return;
            case "ILLEGAL_CN":
                ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_no_chinese));
                return;
        }

        // The request body wraps a SysUserVO carrying the trimmed new and old passwords inside a
        // UserVO.
        UserVO userVO = new UserVO();
        SysUserVO sysUserVO = new SysUserVO();
        sysUserVO.setPassword(newPassword);
        sysUserVO.setOldPassword(oldTrimPassword);
        userVO.setUser(sysUserVO);
        String jsonString = GsonUtils.toJson2(userVO);

        // The response is typed HttpResult<Boolean>, which is why onResult casts the data to
        // Boolean.
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.postJson("/sys/user/pwd/update", jsonString, type, name);
    }

    /**
     * Adds one title-only menu with id 1 and rebuilds the toolbar so the change shows.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.fix_password));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Menu clicks are consumed and do nothing.
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult result) {

        Boolean isResultOk = (Boolean) result.getData();
        // Same steps as the logout branch in onStringResult, except this screen is not finished.
        if (requestPath.contains("/logout")) {
            ToastUtils.showShortToast(activity, getString(R.string.password_fix_ok_relogin_used_new_password));
            PrefUtils.putString(getApplicationContext(), null, "UserloginInfo");
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(i);
        }

        if (requestPath.contains("/sys/user/pwd/update")) {
            // Only a true result continues to saving and logout; false shows the failure toast and
            // the user stays on this screen.
            if (isResultOk) {
                if (!TextUtils.isEmpty(newPassword)) {
                    try {
                        // If encryption fails, the exception is only printed and logout still goes
                        // ahead.
                        String resutl = EncryptUtils.encrypt(newPassword, "<ENCRYPTION_KEY>");
                        PrefUtils.putString(activity, resutl, "saved_password");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestLogout();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.me_setting_modify_password_failed));
            }
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String result) {
        // Every code is recorded, including refused ones, before filtering; only the update and
        // logout paths are accepted.
        requestPath = result;
        if (result.contains("/sys/user/pwd/update") || result.contains("/logout")) {
            return true;
        }
        return false;
    }



    protected void initViews() {
        // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly to 48 by
        // 57 pixels. The same Drawable instance is shared by all three fields.
        Drawable drawable1 = this.getResources().getDrawable(R.drawable.ic_lock_small);
        drawable1.setBounds(0, 0, 48, 57);
        this.ed_oldPassword.setCompoundDrawables(drawable1, null, null, null);
        this.ed_newPassword.setCompoundDrawables(drawable1, null, null, null);
        this.ed_newPassword2.setCompoundDrawables(drawable1, null, null, null);

        ViewUtils.blockSpaceInput(ed_oldPassword);
        ViewUtils.blockSpaceInput(ed_newPassword);
        ViewUtils.blockSpaceInput(ed_newPassword2);


        // Only the submit button is routed to onClick; the binding class adds no listeners.
        btn_check.setOnClickListener(this);
    }

    void requestLogout() {
        // The JPush registration id goes along as a query parameter on the logout call.
        String url = "/logout" + "?jpushId=" + JPushInterface.getRegistrationID(this);
        Type type = new TypeToken<String>() {
        }.getType();
        httpClient.sendRequest(url, null, type, name);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_check) {
            submitNewPassword();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // name is set before any request, since both requests pass it to httpClient.
        name = ModifyPasswordActivity.class.getSimpleName();
        setContentView(R.layout.activity_modify_password);
        activity = this;
        // Binding has to come before initToolbar and initViews, because both use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initViews();
    }
}
