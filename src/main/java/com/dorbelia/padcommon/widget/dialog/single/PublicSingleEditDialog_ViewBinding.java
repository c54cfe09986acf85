/*
 * Binds the edit dialog's three extra views by id after the parent binding has set its own fields,
 * and clears them on unbind. unbind may run once: a second call throws IllegalStateException
 * because target is already null. It sets the fields in this class to null before calling
 * super.unbind().
 */
package com.dorbelia.padcommon.widget.dialog.single;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorbelia.padcommon.R;

public class PublicSingleEditDialog_ViewBinding extends PublicSingleDialog_ViewBinding {

    private PublicSingleEditDialog target;

    @UiThread
    public PublicSingleEditDialog_ViewBinding(PublicSingleEditDialog target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.searchRootLayout = Utils.findRequiredViewAsType(source, R.id.dialog_search_root, "field 'searchRootLayout'", LinearLayout.class);
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEdt'", EditText.class);
        target.edtTip = Utils.findRequiredViewAsType(source, R.id.tv_edt_tip, "field 'edtTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublicSingleEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchRootLayout = null;
        target.searchEdt = null;
        target.edtTip = null;

        super.unbind();
    }
}
