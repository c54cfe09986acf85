/*
 * Binds CheckOutDetailsController's list and four buttons to views found in a source view, and
 * routes each button's clicks to the controller's onClick. The constructor assigns the
 * controller's fields and listeners, and unbind reverses that. unbind may run only once, after
 * which the instance holds no controller. Each button view is also kept in a field of its own so
 * that unbind can detach its listener.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CheckOutDetailsController_ViewBinding implements Unbinder {
    private CheckOutDetailsController target;

    private View testingView;
    private View giveUpView;
    private View checkOutView;
    private View unTestingView;

    public CheckOutDetailsController_ViewBinding(final CheckOutDetailsController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, and
        // the given description goes into the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View testingView = Utils.findRequiredView(source, R.id.btn_testing, "field 'btnTesting' and method 'onClick'");
        target.btnTesting = Utils.castView(testingView, R.id.btn_testing, "field 'btnTesting'", AppCompatButton.class);
        this.testingView = testingView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onClick once.
        testingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View giveUpView = Utils.findRequiredView(source, R.id.btn_giveUpCheckOut, "field 'btnGiveUpCheckOut' and method 'onClick'");
        target.btnGiveUpCheckOut = Utils.castView(giveUpView, R.id.btn_giveUpCheckOut, "field 'btnGiveUpCheckOut'", AppCompatButton.class);
        this.giveUpView = giveUpView;
        giveUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View checkOutView = Utils.findRequiredView(source, R.id.btn_checkOut, "field 'btnCheckOut' and method 'onClick'");
        target.btnCheckOut = Utils.castView(checkOutView, R.id.btn_checkOut, "field 'btnCheckOut'", AppCompatButton.class);
        this.checkOutView = checkOutView;
        checkOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View unTestingView = Utils.findRequiredView(source, R.id.btn_unTesting, "field 'btnUnTesting' and method 'onClick'");
        target.btnUnTesting = Utils.castView(unTestingView, R.id.btn_unTesting, "field 'btnUnTesting'", AppCompatButton.class);
        this.unTestingView = unTestingView;
        unTestingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckOutDetailsController finTarget = target;
        // A second unbind call throws here instead of failing on the cleared fields below.
        if (finTarget == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        target = null;

        finTarget.recyclerView = null;
        finTarget.btnTesting = null;
        finTarget.btnGiveUpCheckOut = null;
        finTarget.btnCheckOut = null;
        finTarget.btnUnTesting = null;

        // Removing the listeners drops their references to the controller, which each one captured
        // as target.
        testingView.setOnClickListener(null);
        testingView = null;

        giveUpView.setOnClickListener(null);
        giveUpView = null;

        checkOutView.setOnClickListener(null);
        checkOutView = null;

        unTestingView.setOnClickListener(null);
        unTestingView = null;


    }
}
