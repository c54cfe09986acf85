/*
 * Applied to a CompanyBasicFragment view: when the fragment reports no edit permission, the edit
 * button loses its click listener and is made unclickable. With permission, nothing is bound.
 */
package com.dorbelia.mobile.fragment.me.company;

import com.zalvania.base.inject.binding.ViewInjector2;
import com.zalvania.base.inject.binding.finder.Finder;

public class CompanyBasicFragment2$$Injector implements ViewInjector2<CompanyBasicFragment> {

    @Override
    public void inject(final CompanyBasicFragment target, Object source, Finder finder) {

        // 无编辑权限时禁用编辑按钮
        if (!target.checkEditPermission()) {
            // Each step looks the button up again and skips it if it is absent.
            if (finder.findView(source, com.dorbelia.mobile.R.id.btn_edit) != null) {
                finder.findView(source, com.dorbelia.mobile.R.id.btn_edit).setOnClickListener(null);
            }
            if (finder.findView(source, com.dorbelia.mobile.R.id.btn_edit) != null) {
                finder.findView(source, com.dorbelia.mobile.R.id.btn_edit).setClickable(false);
            }
        }

    }
}
