/*
 * Makes the client edit form read-only when EditClientFragment.canEdit() returns false. It removes
 * the click handlers and clickability from the kind row and the address-add row, and detaches the
 * item click handler from the address list. It also greys the text of seven fields with the
 * disabled colour and disables those fields and the address row. Each view is looked up through
 * the Finder and skipped when it is absent, so a layout without one of these views does not throw.
 * When canEdit() is true nothing changes, so this code only ever locks views and never unlocks
 * them.
 */
package com.dorbelia.pad.module.common.client.fragment;

import com.dorbelia.pad.R;
import com.zalvania.base.inject.binding.ViewInjector2;
import com.zalvania.base.inject.binding.finder.Finder;

public class EditClientFragment$$Injector implements ViewInjector2<EditClientFragment> {
    @Override
    public void inject(final EditClientFragment target, Object source, Finder finder) {
        // canEdit() is evaluated again for each of the four groups, so every group reads the
        // permission state as it is when inject runs, not a cached value.
        if (!target.canEdit()) {
            // Each view is looked up twice, once for the null test and once for the call, so a
            // Finder that returns null for a missing id simply skips that step.
            if ((null != finder.findView(source, R.id.rl_client_kind))) {
                finder.findView(source, R.id.rl_client_kind).setOnClickListener(null);
            }
            ;
            if ((null != finder.findView(source, R.id.rl_client_kind))) {
                finder.findView(source, R.id.rl_client_kind).setClickable(false);
            }
            ;
            if ((null != finder.findView(source, R.id.ll_et_client_address))) {
                finder.findView(source, R.id.ll_et_client_address).setOnClickListener(null);
            }
            ;
            if ((null != finder.findView(source, R.id.ll_et_client_address))) {
                finder.findView(source, R.id.ll_et_client_address).setClickable(false);
            }
            ;
        }
        ;
        if (!target.canEdit()) {
            if ((null != finder.findView(source, R.id.listView))) {
                // The item click handler is removed through findListView, because
                // setOnItemClickListener belongs to AdapterView, while the null test and
                // setClickable use the plain view lookup.
                finder.findListView(source, R.id.listView).setOnItemClickListener(null);
            }
            ;
            if ((null != finder.findView(source, R.id.listView))) {
                finder.findView(source, R.id.listView).setClickable(false);
            }
            ;
        }
        ;
        // The disabled colour is resolved through finder.getColor against the same source the
        // views come from, and the same colour goes to all seven text fields.
        if (!target.canEdit()) {
            if ((null != finder.findTextView(source, R.id.et_clientName))) {
                finder.findTextView(source, R.id.et_clientName).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
            if ((null != finder.findTextView(source, R.id.client_kind_text))) {
                finder.findTextView(source, R.id.client_kind_text).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
            if ((null != finder.findTextView(source, R.id.et_client_phone))) {
                finder.findTextView(source, R.id.et_client_phone).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
            if ((null != finder.findTextView(source, R.id.et_client_back_phone))) {
                finder.findTextView(source, R.id.et_client_back_phone).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
            if ((null != finder.findTextView(source, R.id.et_client_fax))) {
                finder.findTextView(source, R.id.et_client_fax).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
            if ((null != finder.findTextView(source, R.id.et_client_email))) {
                finder.findTextView(source, R.id.et_client_email).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
            if ((null != finder.findTextView(source, R.id.et_client_remark))) {
                finder.findTextView(source, R.id.et_client_remark).setTextColor(finder.getColor(source, R.color.common_txt_disable));
            }
            ;
        }
        ;
        // Disabling covers the same seven text fields plus the address row; the address list
        // itself stays enabled and only loses its item handler above.
        if (!target.canEdit()) {
            if ((null != finder.findView(source, R.id.et_clientName))) {
                finder.findView(source, R.id.et_clientName).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.client_kind_text))) {
                finder.findView(source, R.id.client_kind_text).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.et_client_phone))) {
                finder.findView(source, R.id.et_client_phone).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.et_client_back_phone))) {
                finder.findView(source, R.id.et_client_back_phone).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.et_client_fax))) {
                finder.findView(source, R.id.et_client_fax).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.et_client_email))) {
                finder.findView(source, R.id.et_client_email).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.et_client_remark))) {
                finder.findView(source, R.id.et_client_remark).setEnabled(false);
            }
            ;
            if ((null != finder.findView(source, R.id.ll_et_client_address))) {
                finder.findView(source, R.id.ll_et_client_address).setEnabled(false);
            }
            ;
        }
        ;
    }
}
