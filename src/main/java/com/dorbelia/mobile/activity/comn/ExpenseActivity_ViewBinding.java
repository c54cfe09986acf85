package com.dorbelia.mobile.activity.comn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of ExpenseActivity by id and its clicks.
 */
public class ExpenseActivity_ViewBinding implements Unbinder {
    private ExpenseActivity target;

    private View viewTitleBackImg;
    private View viewLlExpense;

    public ExpenseActivity_ViewBinding(final ExpenseActivity target, View source) {
        this.target = target;

        View view;
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", android.widget.LinearLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", android.widget.TextView.class);
        target.ll_expense = Utils.findRequiredViewAsType(source, R.id.ll_expense, "field 'll_expense'", android.widget.LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", android.widget.TextView.class);
        target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", android.widget.TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", android.widget.TextView.class);
        target.tv_expense_remark = Utils.findRequiredViewAsType(source, R.id.tv_expense_remark, "field 'tv_expense_remark'", android.widget.TextView.class);
        target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", android.widget.TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", android.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClicked'");
        viewTitleBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_expense, "method 'onViewClicked'");
        viewLlExpense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExpenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_back_img = null;
        target.title_txt = null;
        target.ll_expense = null;
        target.tv_date = null;
        target.tv_pay_way = null;
        target.tv_remark = null;
        target.tv_expense_remark = null;
        target.tv_expense = null;
        target.tv_number = null;
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewLlExpense.setOnClickListener(null);
        viewLlExpense = null;
    }
}
