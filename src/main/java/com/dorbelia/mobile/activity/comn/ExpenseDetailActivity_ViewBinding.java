package com.dorbelia.mobile.activity.comn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of ExpenseDetailActivity by id and its clicks.
 */
public class ExpenseDetailActivity_ViewBinding implements Unbinder {
    private ExpenseDetailActivity target;

    private View viewTitleBackImg;
    private View viewLlSubmit;
    private View viewRlOrderDate;
    private View viewRlPayWay;

    public ExpenseDetailActivity_ViewBinding(final ExpenseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", android.widget.TextView.class);
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", android.widget.LinearLayout.class);
        target.id_payment_view = Utils.findRequiredViewAsType(source, R.id.id_payment_view, "field 'id_payment_view'", android.widget.LinearLayout.class);
        target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", com.zalvania.base.view.ThousandsTextView.class);
        target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", android.widget.TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", android.widget.TextView.class);
        target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", com.zalvania.base.widget.view.DateView.class);
        target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", com.zalvania.base.view.CursorLocationEdit.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClicked'");
        viewTitleBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
        viewLlSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_date, "method 'onViewClicked'");
        viewRlOrderDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_way, "method 'onViewClicked'");
        viewRlPayWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExpenseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_txt = null;
        target.ll_submit = null;
        target.id_payment_view = null;
        target.tv_amt = null;
        target.tv_payway = null;
        target.tv_order_num = null;
        target.tv_orderDate = null;
        target.edit_remark = null;
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewLlSubmit.setOnClickListener(null);
        viewLlSubmit = null;
        viewRlOrderDate.setOnClickListener(null);
        viewRlOrderDate = null;
        viewRlPayWay.setOnClickListener(null);
        viewRlPayWay = null;
    }
}
