/*
 * Binds the activity's WebView and button fields from the inflated layout and clears them on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PushVersionsActivity_ViewBinding implements Unbinder {
    private PushVersionsActivity target;

    public PushVersionsActivity_ViewBinding(PushVersionsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is missing or has the wrong
        // type.
        target.web_pushversion = Utils.findRequiredViewAsType(source, R.id.web_pushversion, "field 'web_pushversion'", WebView.class);
        target.retrurnLogin = Utils.findRequiredViewAsType(source, R.id.return_login, "field 'retrurnLogin'", Button.class);
    }

    @Override
    public void unbind() {
        PushVersionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the exception above.
        this.target = null;

        target.web_pushversion = null;
        target.retrurnLogin = null;
    }
}
