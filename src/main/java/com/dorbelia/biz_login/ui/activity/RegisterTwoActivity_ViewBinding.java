/*
 * Connects RegisterTwoActivity's view fields and click methods to the views found under source,
 * and undoes that in unbind. The constructor looks up every view with ButterKnife's required-view
 * helpers, which fail with an error naming the field or method given in the description string
 * when an id is missing or has the wrong type. Views with click bindings are remembered so their
 * listeners can be removed later. Clicks on submit, back, the invite toggle and the invite check
 * go to twoRegister, and the four agreement texts go to onClick. unbind clears the fields and
 * listeners and may only be called once.
 */
package com.dorbelia.biz_login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.biz_login.R;

/**
 * @描述 [RegisterTwoActivity]绑定类
 *
 */
public class RegisterTwoActivity_ViewBinding implements Unbinder {
    /**
     * RegisterTwoActivity
     */
    private RegisterTwoActivity activity;
    /**
     * Held only so unbind can remove the click listeners from these exact views.
     */
    private View viewAgreement1;
    private View viewAgreement2;
    private View viewAgreement3;
    private View viewAgreement4;
    private View viewBtnInviteCheck;
    private View viewTitleBackImg;
    private View viewRlUpdown;
    private View viewBtnSubmit;

    /**
     * target receives the views; source is the root in which each id is looked up.
     */
    public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
        this.activity = target;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.edit_reg_username = Utils.findRequiredViewAsType(source, R.id.edit_reg_username, "field 'edit_reg_username'", EditText.class);
        target.edit_reg_password = Utils.findRequiredViewAsType(source, R.id.edit_reg_password, "field 'edit_reg_password'", EditText.class);
        target.im_updown = Utils.findRequiredViewAsType(source, R.id.im_updown, "field 'im_updown'", ImageView.class);
        target.edit_inviteCode = Utils.findRequiredViewAsType(source, R.id.edit_inviteCode, "field 'edit_inviteCode'", EditText.class);
        target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
        // One local is reused for every view that carries a click binding.
        View view;
        // The submit button is both a field and a click target, so it is found as a plain view,
        // cast for the field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'twoRegister'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewBtnSubmit = view;
        // ButterKnife's debouncing listener ignores repeated rapid clicks before forwarding;
        // twoRegister applies its own clickDebouncer on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twoRegister(v);
            }
        });
        target.tv_inviter_cn = Utils.findRequiredViewAsType(source, R.id.tv_inviter_cn, "field 'tv_inviter_cn'", TextView.class);
        target.tv_person_in_charge_cn = Utils.findRequiredViewAsType(source, R.id.tv_person_in_charge_cn, "field 'tv_person_in_charge_cn'", TextView.class);
        target.ll_check_invite_info = Utils.findRequiredViewAsType(source, R.id.ll_check_invite_info, "field 'll_check_invite_info'", LinearLayout.class);
        target.ll_person_in_charge = Utils.findRequiredViewAsType(source, R.id.ll_person_in_charge, "field 'll_person_in_charge'", LinearLayout.class);
        target.tv_inviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tv_inviter'", TextView.class);
        target.ll_inviter = Utils.findRequiredViewAsType(source, R.id.ll_inviter, "field 'll_inviter'", LinearLayout.class);
        target.tv_person_in_charge = Utils.findRequiredViewAsType(source, R.id.tv_person_in_charge, "field 'tv_person_in_charge'", TextView.class);
        target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chk_terms, "field 'chkTerms'", AppCompatCheckBox.class);
        // The agreement texts have only a method binding, so no field is set for them.
        view = Utils.findRequiredView(source, R.id.txv_agreement1, "method 'onClick'");
        viewAgreement1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agreement2, "method 'onClick'");
        viewAgreement2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agreement3, "method 'onClick'");
        viewAgreement3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agreement4, "method 'onClick'");
        viewAgreement4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back, the invite toggle and the invite check all go to twoRegister, which tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'twoRegister'");
        viewTitleBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twoRegister(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_updown, "method 'twoRegister'");
        viewRlUpdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twoRegister(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite_check, "method 'twoRegister'");
        viewBtnInviteCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twoRegister(v);
            }
        });
    }

    /**
     * A second call throws, because activity is cleared on the first call and is the marker that
     * bindings still exist.
     */
    @Override
    public void unbind() {
        RegisterTwoActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Clearing the fields drops the activity's references to these views.
        target.title_txt = null;
        target.edit_reg_username = null;
        target.edit_reg_password = null;
        target.im_updown = null;
        target.edit_inviteCode = null;
        target.ll_invite = null;
        target.btn_submit = null;
        target.tv_inviter_cn = null;
        target.tv_person_in_charge_cn = null;
        target.ll_check_invite_info = null;
        target.ll_person_in_charge = null;
        target.tv_inviter = null;
        target.ll_inviter = null;
        target.tv_person_in_charge = null;
        target.chkTerms = null;
        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them the target.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewAgreement1.setOnClickListener(null);
        viewAgreement1 = null;
        viewAgreement2.setOnClickListener(null);
        viewAgreement2 = null;
        viewAgreement3.setOnClickListener(null);
        viewAgreement3 = null;
        viewAgreement4.setOnClickListener(null);
        viewAgreement4 = null;
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewRlUpdown.setOnClickListener(null);
        viewRlUpdown = null;
        viewBtnInviteCheck.setOnClickListener(null);
        viewBtnInviteCheck = null;
    }
}
