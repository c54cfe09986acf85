/*
 * Connects PrintArticleActivity's four view fields to views in source and routes clicks on the
 * submit and back views to pOnClick, which tells them apart by view id. The two clickable views
 * are kept in submitView and backView so that unbind can detach their listeners after clearing the
 * fields.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PrintArticleActivity_ViewBinding implements Unbinder {
    private PrintArticleActivity target;
    private View submitView;
    private View backView;

    public PrintArticleActivity_ViewBinding(final PrintArticleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'pOnClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one was handled, so a
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'pOnClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pOnClick(v);
            }
        });
        // Views without click handlers are looked up and type-checked in one step.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.edit_inputServer = Utils.findRequiredViewAsType(source, R.id.edit_inputServer, "field 'edit_inputServer'", EditText.class);
    }

    @Override
    public void unbind() {
        PrintArticleActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_submit = null;
        target.title_back_img = null;
        target.title_txt = null;
        target.edit_inputServer = null;

        // Removing the listeners stops later clicks from calling pOnClick on the unbound activity.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
