/*
 * Connects a BaseClientSupplierViewBinding to its layout. The constructor lets the parent binding
 * attach slide_title_view. It then finds each required view in source by id, casts it to the
 * field's type, stores it on target9, and gives every clickable view a DebouncingOnClickListener
 * that calls target9.onClick. unbind undoes this: it nulls the target's view fields, removes each
 * click listener, and lastly lets the parent clear its own field. An instance can be unbound once;
 * a second unbind throws.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

public class BaseClientSupplierViewBinding_ViewBinding extends BaseHelperFuncViewBinding_ViewBinding {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private BaseClientSupplierViewBinding target9;

    /**
     * Each clickable view is kept here so unbind can detach its listener, separately from clearing
     * the target's own field.
     */
    private View submitView;
    private View printView;
    private View titleBackView;
    private View button1View;
    private View button2View;
    private View button3View;
    private View button4View;
    private View button5View;
    private View tipCalculationWayView;
    private View dealConfirmView;

    public BaseClientSupplierViewBinding_ViewBinding(BaseClientSupplierViewBinding target9, View source) {
        // The parent constructor runs first and fills slide_title_view from the same source view.
        super(target9, source);
        this.target9 = target9;
        // findRequiredViewAsType throws with a message naming the field if the id is missing from
        // the layout or the view has a different type.
        target9.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target9.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        View view;
        // The description string is used only in the error message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target9.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // ButterKnife's debouncing listener drops further clicks, on this or any other debounced
        // view, until the re-enable posted to the main thread runs, so a quick double tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share target9.onClick, which tells them apart by the view
                // passed in.
                target9.onClick(p0);
            }
        });
        target9.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
        target9.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        target9.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        // title_back_img is cast as a LinearLayout, while back_img is bound on its own as an
        // ImageView.
        target9.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        target9.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
        target9.button1 = Utils.castView(view, R.id.button1, "field 'button1'", TextView.class);
        button1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
        target9.button2 = Utils.castView(view, R.id.button2, "field 'button2'", TextView.class);
        button2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
        target9.button3 = Utils.castView(view, R.id.button3, "field 'button3'", TextView.class);
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClick'");
        target9.button4 = Utils.castView(view, R.id.button4, "field 'button4'", TextView.class);
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClick'");
        target9.button5 = Utils.castView(view, R.id.button5, "field 'button5'", TextView.class);
        button5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        target9.titleSimpleSelectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'titleSimpleSelectView'", TitleSimpleSelectView.class);
        // Looks up the same id as the parent's slide_title_view, so both fields end up holding the
        // same view.
        target9.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target9.tv_contal_money = Utils.findRequiredViewAsType(source, R.id.tv_contal_money, "field 'tv_contal_money'", TextView.class);
        target9.ll_total_money = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'll_total_money'", LinearLayout.class);
        target9.viewpager_client = Utils.findRequiredViewAsType(source, R.id.viewpager_client, "field 'viewpager_client'", CustomViewPager.class);
        target9.tv_unpaidAmtOutOfDate = Utils.findRequiredViewAsType(source, R.id.tv_unpaidAmtOutOfDate, "field 'tv_unpaidAmtOutOfDate'", TextView.class);
        target9.tv_contal_money1 = Utils.findRequiredViewAsType(source, R.id.tv_contal_money1, "field 'tv_contal_money1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tip_calculation_way, "field 'tipCalculationWay' and method 'onClick'");
        // Bound as an ImageView that still receives clicks.
        target9.tipCalculationWay = Utils.castView(view, R.id.tip_calculation_way, "field 'tipCalculationWay'", ImageView.class);
        tipCalculationWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
        target9.ll_select_purchaseStaff = Utils.findRequiredViewAsType(source, R.id.ll_select_purchaseStaff, "field 'll_select_purchaseStaff'", LinearLayout.class);
        target9.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target9.select_num = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'select_num'", TextView.class);

        // tv_deal_confirm has no field on the target; only its listener is installed, and
        // dealConfirmView keeps the view so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_deal_confirm, "method 'onClick'");
        dealConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target9.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseClientSupplierViewBinding target9 = this.target9;
        // A second unbind throws rather than doing nothing.
        if (target9 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the check above fails on any
        // later call.
        this.target9 = null;
        target9.dateRangeView = null;
        target9.iv_submit = null;
        target9.ll_submit = null;
        target9.iv_print = null;
        target9.ll_print = null;
        target9.title_txt = null;
        target9.title_back_img = null;
        target9.back_img = null;
        target9.button1 = null;
        target9.button2 = null;
        target9.button3 = null;
        target9.button4 = null;
        target9.button5 = null;
        target9.titleSimpleSelectView = null;
        target9.slideTitleView = null;
        target9.tv_contal_money = null;
        target9.ll_total_money = null;
        target9.viewpager_client = null;
        target9.tv_unpaidAmtOutOfDate = null;
        target9.tv_contal_money1 = null;
        target9.tipCalculationWay = null;
        target9.ll_select_purchaseStaff = null;
        target9.checkBox = null;
        target9.select_num = null;

        // Removing the listeners stops the views from holding target9 through their click
        // handlers.
        submitView.setOnClickListener(null);
        submitView = null;
        printView.setOnClickListener(null);
        printView = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        button1View.setOnClickListener(null);
        button1View = null;
        button2View.setOnClickListener(null);
        button2View = null;
        button3View.setOnClickListener(null);
        button3View = null;
        button4View.setOnClickListener(null);
        button4View = null;
        button5View.setOnClickListener(null);
        button5View = null;
        tipCalculationWayView.setOnClickListener(null);
        tipCalculationWayView = null;
        dealConfirmView.setOnClickListener(null);
        dealConfirmView = null;

        // The parent clears slide_title_view last, after this class has released its own fields.
        super.unbind();
    }
}
