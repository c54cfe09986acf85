/*
 * Binds ShopownerEditController's annotated fields to views found in the source view. It wires
 * clicks on the phone prefix and both radio buttons to target.onClick through debouncing
 * listeners. Every lookup is a required one, so the layout must contain each id or construction
 * throws. unbind reverses this: it clears the target reference first, nulls every field, and
 * detaches the three click listeners; a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.module.user.staff.controller;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;

public class ShopownerEditController_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, which is how unbind detects a
     * repeat call.
     */
    private ShopownerEditController target;

    /**
     * These three views are kept so unbind can detach the listeners it set on them.
     */
    private View txvPhoneView;
    private View rdbManView;
    private View rdbWomanView;

    public ShopownerEditController_ViewBinding(final ShopownerEditController target, View source) {
        this.target = target;

        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_userName, "field 'edtUserName'", AppCompatEditText.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", CursorLocationEdit.class);
        target.layShop = Utils.findRequiredView(source, R.id.lay_shop, "field 'layShop'");
        target.txvShop = Utils.findRequiredViewAsType(source, R.id.txv_shop, "field 'txvShop'", AppCompatTextView.class);
        // Looked up as a plain View first so the same view can be cast into the field and also
        // given a click listener; the description string names the field and method in the error
        // if the id is absent.
        View view = Utils.findRequiredView(source, R.id.txv_phone, "field 'txvPhone' and method 'onClick'");
        target.txvPhone = Utils.castView(view, R.id.txv_phone, "field 'txvPhone'", AppCompatTextView.class);
        txvPhoneView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap reaches onClick once.
        txvPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", CursorLocationEdit.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", CursorLocationEdit.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", CursorLocationEdit.class);
        target.edtCheckPassword = Utils.findRequiredViewAsType(source, R.id.edt_check_password, "field 'edtCheckPassword'", CursorLocationEdit.class);
        // The view local is reused for each clickable view, and each one's reference is stored in
        // its own field for unbind.
        view = Utils.findRequiredView(source, R.id.rdb_man, "field 'rdbMan' and method 'onClick'");
        target.rdbMan = Utils.castView(view, R.id.rdb_man, "field 'rdbMan'", RadioButton.class);
        rdbManView = view;
        rdbManView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_woman, "field 'rdbWoman' and method 'onClick'");
        target.rdbWoman = Utils.castView(view, R.id.rdb_woman, "field 'rdbWoman'", RadioButton.class);
        rdbWomanView = view;
        rdbWomanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txvRole = Utils.findRequiredViewAsType(source, R.id.txv_role, "field 'txvRole'", AppCompatTextView.class);
        target.recycleRole = Utils.findRequiredViewAsType(source,R.id.recycler_role, "field 'recycleRole'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields means a second unbind fails at this check instead of
        // running on an already cleared controller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        ShopownerEditController t = target;
        target = null;

        t.edtUserName = null;
        t.edtName = null;
        t.layShop = null;
        t.txvShop = null;
        t.txvPhone = null;
        t.edtPhone = null;
        t.edtEmail = null;
        t.edtPassword = null;
        t.edtCheckPassword = null;
        t.rdbMan = null;
        t.rdbWoman = null;
        t.txvRole = null;
        t.recycleRole = null;

        // Until this runs, the kept views still reach the controller through their anonymous
        // listeners, which capture target.
        txvPhoneView.setOnClickListener(null);
        txvPhoneView = null;
        rdbManView.setOnClickListener(null);
        rdbManView = null;
        rdbWomanView.setOnClickListener(null);
        rdbWomanView = null;
    }
}
