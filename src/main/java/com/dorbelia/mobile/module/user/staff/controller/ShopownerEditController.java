/*
 * Backs a form for creating a shop owner account. Views are injected by
 * ShopownerEditController_ViewBinding. onViewCreated hides the shop and role sections, the phone
 * prefix view opens a country code picker, and the gender radio buttons write a salutation into
 * the StaffViewModel's user. submit runs validateInput and, only if every check passes, builds a
 * fresh UserVO from the field text and sends it through StaffViewModel.createShopOwner. When a
 * non-null user comes back, it is returned to the caller under "key_shopowner_edit" and the
 * activity finishes.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.module.user.staff.viewmodel.StaffViewModel;
import com.dorbelia.mobile.module.user.staff.vo.UserVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.utils.StringUtils;

public class ShopownerEditController extends BaseController {
    @BindView(R.id.edt_userName)
    AppCompatEditText edtUserName;
    @BindView(R.id.edt_name)
    CursorLocationEdit edtName;
    @BindView(R.id.lay_shop)
    View layShop;
    @BindView(R.id.txv_shop)
    AppCompatTextView txvShop;
    @BindView(R.id.txv_phone)
    AppCompatTextView txvPhone;
    @BindView(R.id.edt_phone)
    CursorLocationEdit edtPhone;
    @BindView(R.id.edt_email)
    CursorLocationEdit edtEmail;
    @BindView(R.id.edt_password)
    CursorLocationEdit edtPassword;
    @BindView(R.id.edt_check_password)
    CursorLocationEdit edtCheckPassword;
    @BindView(R.id.rdb_man)
    RadioButton rdbMan;
    @BindView(R.id.rdb_woman)
    RadioButton rdbWoman;
    @BindView(R.id.txv_role)
    AppCompatTextView txvRole;
    @BindView(R.id.recycler_role)
    RecyclerView recycleRole;

    public ShopownerEditController(){

    }

    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        return R.id.lay_staff;
    }

    @Override
    public void onViewCreated(View layout){
        // Only layShop is null-checked; txvRole and recycleRole are used as bound whenever it is
        // present.
        if(layShop != null){
            layShop.setVisibility(View.GONE);
            txvRole.setVisibility(View.GONE);
            recycleRole.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.txv_phone, R.id.rdb_man, R.id.rdb_woman})
    public void onClick(View v){
        if(v.getId() == R.id.txv_phone){
            Intent intent = new Intent(getContext(), InternationalCallPrefixActivity.class);
            // The picked prefix comes back in the "call_prefix" extra; an empty or missing value
            // leaves the shown prefix unchanged, and resultCode is not checked.
            SimpleActivityResultHelper.of(getActivity()).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if(data != null) {
                        String areaCode = data.getStringExtra("call_prefix");
                        if(!TextUtils.isEmpty(areaCode)){
                            txvPhone.setText(areaCode);
                        }
                    }
                }
            });
        }
        else if(v.getId() == R.id.rdb_man){
            // The localized string itself is stored as the salutation. submit does not read this
            // value; it sets the salutation again from rdbMan.isChecked().
            getController(StaffViewModel.class).getUser().getUserInfo().setSalutation(getContext().getString(R.string.man));
        }
        else if(v.getId() == R.id.rdb_woman){
            getController(StaffViewModel.class).getUser().getUserInfo().setSalutation(getContext().getString(R.string.women));
        }
    }

    /**
     * 输入校验方法
     *
     * @return 校验后true 否则false
     */
    private boolean validateInput() {
        // replaceAll("\\s*", "") removes every whitespace character anywhere, so "ab c" becomes
        // "abc"; submit strips the same way, so the saved username is the one checked here.
        String tempUserName = edtUserName.getText().toString().trim().replaceAll("\\s*", "");
        String tempPhone = edtPhone.getText().toString().trim().replaceAll("\\s*", "");
        String tempEmail = edtEmail.getText().toString().trim().replaceAll("\\s*", "");
        // Passwords go through StringUtils.trimFully instead of the regex, so the two password
        // fields are compared on the same footing.
        String tempPassword0 = StringUtils.trimFully(edtPassword.getText().toString());
        String tempPassword1 = StringUtils.trimFully(edtCheckPassword.getText().toString());
        if (TextUtils.isEmpty(tempUserName)) { //登陆账号未填写
            getHost().showMessage(Message.text(getContext().getString(R.string
                    .username_null)));
            return false;
        }
        if (!StringUtils.isUsername(tempUserName)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.only_numbers_letters_underscores)));
            return false;
        }
        // Length over 255 is checked before emptiness; both checks use the trimmed name, which,
        // unlike the username, keeps its inner spaces.
        if (edtName.getText().toString().trim().length() > 255) {
            getHost().showMessage(Message.text(getContext().getString(R.string.name_too_long)));
            return false;
        }
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            getHost().showMessage(Message.text(getContext().getString(R.string.name_not_null)));
            return false;
        }
        // Both StringUtils checks must pass; either one failing shows the same special-symbol
        // message.
        if (StringUtils.hasSpecialCharTrimmed(edtName.getText().toString().trim()) || StringUtils.hasInvalidChars(edtName.getText().toString().trim())) {
            getHost().showMessage(Message.text(getContext().getString(R.string.name_not_has_special_symbol)));
            return false;
        }
        if (TextUtils.isEmpty(txvPhone.getText().toString())) { //未选择区域
            getHost().showMessage(Message.text(getContext().getString(R.string.please_select_area_code)));
            return false;
        }

        if (!TextUtils.isEmpty(tempEmail)) {//邮箱不为空时判断邮箱格式是否正确
            if (!StringUtils.isValidCode(tempEmail)) {
                getHost().showMessage(Message.text(getContext().getString(R.string.email_format_incorrect)));
                return false;
            }
        }
        // At least one contact is required: a blank phone passes only when an email is given, and
        // that email has already passed the format check above.
        if (TextUtils.isEmpty(tempPhone) && TextUtils.isEmpty(tempEmail)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.email_phone_need_one)));
            return false;
        }
        // The phone format is checked only when the prefix is exactly "86", with or without
        // "+", so "+886" does not qualify.
        if (txvPhone.getText().toString().replace("+", "").equals("86")) {
            if (!TextUtils.isEmpty(tempPhone)) {
                if(!StringUtils.isMobileNumber(tempPhone)){// 验证电话号码是否正确，若不正确则不允许提交
                    getHost().showMessage(Message.text(getContext().getString(R.string.incorrect_phone_number_format)));
                    return false;
                }
            }
        }
        //校验登录密码是否符合规则
        if (!StringUtils.isPasswordValid(getActivity(), tempPassword0)) {
            return false;
        }
        //校验登录密码是否和密码一致
        if (!tempPassword0.equals(tempPassword1)) {
            getHost().showMessage(Message.text(getContext().getString(R.string.password_sure_difference)));
            return false;
        }

        return true;
    }

    public void submit(){
        if(validateInput()){
            UserVO userVO = new UserVO();
            // Each field is read and stripped again the same way as in validateInput, so the
            // values sent are the ones that were checked.
            userVO.getUser().setUsername(edtUserName.getText().toString().trim().replaceAll("\\s*", ""));
            // The confirmation field is used as the password; after validation it equals the first
            // password field.
            userVO.getUser().setPassword(StringUtils.trimFully(edtCheckPassword.getText().toString()));
            userVO.getUserInfo().setUsername(edtUserName.getText().toString().trim().replaceAll("\\s*", ""));
            // The prefix is stored without "+", so "+86" is saved as "86".
            userVO.getUserInfo().setNationalCode(txvPhone.getText().toString().replace("+", ""));
            userVO.getUserInfo().setName(edtName.getText().toString().trim());
            userVO.getUserInfo().setTelephone(edtPhone.getText().toString().trim().replaceAll("\\s*", ""));
            userVO.getUserInfo().setEmail(edtEmail.getText().toString().trim().replaceAll("\\s*", ""));
            // If neither radio button is checked, the woman salutation is sent.
            userVO.getUserInfo().setSalutation(rdbMan.isChecked() ? getContext().getString(R.string.man):getContext().getString(R.string.women));
            // A null result does nothing, leaving the form open with its current input.
            getController(StaffViewModel.class).createShopOwner(Message.from(getHost()), userVO).observeForever(new Observer<UserVO>() {
                @Override
                public void onChanged(UserVO vo) {
                    if(vo != null){
                        getHost().showMessage(Message.text(getContext().getString(R.string.add_ok)));
                        Intent intent = new Intent();
                        intent.putExtra("key_shopowner_edit", vo);
                        // The user returned by createShopOwner, not the locally built UserVO, goes
                        // back to the calling screen with RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
