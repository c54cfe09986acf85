/*
 * Header view for the check-out details screen that shows a check-out rule dialog when its rule
 * text is tapped. The rule dialog carries two tappable links, and each link opens a second, plain
 * alert whose message depends on whether the current staff member is the main branch owner. Both
 * dialogs share the same darkened, start-aligned, single-button style and are built fresh on every
 * tap.
 */
package com.dorbelia.mobile.module.user.check.controller.holder;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class CheckOutDetailsHeaderHolder extends BaseView {
    @BindView(8825)
    AppCompatTextView txvCheckMessage;

    public CheckOutDetailsHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_check_out_details_header;
    }

    /**
     * Nothing is set up after creation; the view only reacts to clicks.
     */
    @Override
    public void onViewCreated(View view) {
    }

    @OnClick({8826})
    public void onClick(View v) {
        // Only the rule text opens a dialog; any other clicked view is ignored.
        if (v.getId() == R.id.txv_checkRule) {
            showCheckRuleDialog();
        }
    }

    /**
     * Builds the rule dialog with an alert title, the rule message and a single acknowledge
     * button, and appends two colored links to the message.
     */
    private void showCheckRuleDialog(){
        DialogBuilder dialogBuilder = DialogBuilder.newDialogBuilder()
                .setDarker(true)
                .setResTitle(R.string.title_alert)
                .setMessageGravity(Gravity.START)
                .setButtonSingle(true)
                .setPositiveButtonResText(R.string.str_i_know);
        dialogBuilder
                .addLinks(ToolbarMenu.build()
                        .setTitle(getContext3().getString(R.string.prerequisites_closing_documents))
                        .setClickableSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The owner check runs when the link is tapped, not when the
                                // dialog is built, so it reflects the permission at tap time.
                                if (StaffPermissionHelper.isMainBranchOwner()) {
                                    // 主账户
                                    showMessageDialog(R.string.prerequisites_closing_documents_main_branch_message);
                                } else {
                                    showMessageDialog(R.string.prerequisites_closing_documents_branch_message);
                                }
                            }
                        })
                        .setColor(R.color.color_00A6F5))
                .addLinks(ToolbarMenu.build()
                        .setTitle(getContext3().getString(R.string.operation_limit_documents_accounting_period))
                        .setClickableSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Same owner split as the first link, here for the
                                // accounting-period limits.
                                if (StaffPermissionHelper.isMainBranchOwner()) {
                                    // 主账户
                                    showMessageDialog(R.string.operation_limit_documents_accounting_period_main_branch_message);
                                } else {
                                    showMessageDialog(R.string.operation_limit_documents_accounting_period_branch_message);
                                }
                            }
                        })
                        .setColor(R.color.color_00A6F5))
                .setMessage(getContext3().getString(R.string.check_out_rule_message));
        // A new dialog instance is created and shown each time, and nothing keeps a reference to
        // it.
        MessageDialogFactory.newDialog(getContext3(), dialogBuilder).show();
    }

    /**
     * Shows one follow-up message in the same style as the rule dialog but sets no positive button
     * text, so the button label is left to the builder's default.
     */
    private void showMessageDialog(int messageRes) {
        DialogBuilder dialogBuilder = DialogBuilder.newDialogBuilder()
                .setDarker(true)
                .setResTitle(R.string.title_alert)
                .setMessageGravity(Gravity.START)
                .setButtonSingle(true)
                .setMessage(getContext3().getString(messageRes));
        MessageDialogFactory.newDialog(getContext3(), dialogBuilder).show();
    }

}
