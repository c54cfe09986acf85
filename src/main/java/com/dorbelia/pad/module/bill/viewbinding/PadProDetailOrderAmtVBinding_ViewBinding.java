/*
 * Binds the order amount panel's widgets onto a PadProDetailOrderAmtVBinding under ButterKnife's
 * Unbinder contract. The constructor looks up each required id under source and type-checks it
 * into the target's field. For thirteen clickable views it also installs a debounced listener and
 * keeps the view in a private field of its own. Several rows share onViewClicked(v), where the
 * passed view is the only thing telling them apart; the others call dedicated no-argument
 * handlers. unbind clears every field and listener once and throws if called again.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

/**
 * 商品明细-订单金额-view viewBinding
 */
public class PadProDetailOrderAmtVBinding_ViewBinding implements Unbinder {
    /**
     * Target whose fields are written here; null after unbind, which makes any repeat call fail
     * fast.
     */
    private PadProDetailOrderAmtVBinding target;

    /**
     * Each view-holding field below pairs with one listener set in the constructor; unbind relies
     * on all thirteen being non-null, which holds once construction has finished.
     */
    private View viewRlVat;

    private View viewRlVatAmt;

    private View viewSalesOrderAmt;

    private View viewOrderDiscount;

    private View viewCheap2;

    private View viewProfitAmt;

    private View viewOtherAmt2;

    private View viewClear;

    private View viewContractAmt;

    private View viewShowYards;

    private View viewYardsCut;

    private View viewScan;

    private View viewAddProduct;

    /**
     * Lookups run top to bottom, so the first absent id is the one reported; fields bound before
     * it stay set, and this.target is already assigned.
     */
    public PadProDetailOrderAmtVBinding_ViewBinding(final PadProDetailOrderAmtVBinding target, View source) {
        this.target = target;

        View view;
        target.tv_vat = Utils.findRequiredViewAsType(source, R.id.tv_vat, "field 'tv_vat'", TextView.class);
        // rl_vat is both a field and a click target, so it is fetched as a View and then cast;
        // castView throws if the layout uses something other than a LinearLayout.
        view = Utils.findRequiredView(source, R.id.rl_vat, "field 'rl_vat' and method 'onRlVatClicked'");
        target.rl_vat = Utils.castView(view, R.id.rl_vat, "field 'rl_vat'", LinearLayout.class);
        viewRlVat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onRlVatClicked takes no argument, so the clicked view is not passed on.
                target.onRlVatClicked();
            }
        });
        target.tv_vat_amt = Utils.findRequiredViewAsType(source, R.id.tv_vat_amt, "field 'tv_vat_amt'", TextView.class);
        // The field is named rlVatAmt while the id is rl_vat_amt; the quoted text only affects
        // error messages, not which view is found.
        view = Utils.findRequiredView(source, R.id.rl_vat_amt, "field 'rlVatAmt' and method 'onRlVatAmtClicked'");
        target.rlVatAmt = Utils.castView(view, R.id.rl_vat_amt, "field 'rlVatAmt'", LinearLayout.class);
        viewRlVatAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlVatAmtClicked();
            }
        });
        target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
        // rl_sales_order_amt, rl_order_discount, rl_cheap_2, ll_profit_amt, iv_clear and
        // tv_contract_amt all forward to the same onViewClicked(v).
        view = Utils.findRequiredView(source, R.id.rl_sales_order_amt, "field 'rl_sales_order_amt' and method 'onViewClicked'");
        target.rl_sales_order_amt = Utils.castView(view, R.id.rl_sales_order_amt, "field 'rl_sales_order_amt'", LinearLayout.class);
        viewSalesOrderAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the tapped view, which is how onViewClicked tells its six callers apart.
                target.onViewClicked(v);
            }
        });
        target.tv_order_discount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tv_order_discount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_discount, "field 'rl_order_discount' and method 'onViewClicked'");
        target.rl_order_discount = Utils.castView(view, R.id.rl_order_discount, "field 'rl_order_discount'", LinearLayout.class);
        viewOrderDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_cheap_2 = Utils.findRequiredViewAsType(source, R.id.tv_cheap_2, "field 'tv_cheap_2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cheap_2, "field 'rl_cheap_2' and method 'onViewClicked'");
        target.rl_cheap_2 = Utils.castView(view, R.id.rl_cheap_2, "field 'rl_cheap_2'", LinearLayout.class);
        viewCheap2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProfitAmt = Utils.findRequiredViewAsType(source, R.id.tv_profit_amt, "field 'tvProfitAmt'", TextView.class);
        // The profit tip icon is bound as a field only; taps on it reach no handler from this
        // class.
        target.tipSaleProfit = Utils.findRequiredViewAsType(source, R.id.tip_sale_profit, "field 'tipSaleProfit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_profit_amt, "field 'llProfitAmt' and method 'onViewClicked'");
        target.llProfitAmt = Utils.castView(view, R.id.ll_profit_amt, "field 'llProfitAmt'", LinearLayout.class);
        viewProfitAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_other_way = Utils.findRequiredViewAsType(source, R.id.tv_other_way, "field 'tv_other_way'", TextView.class);
        target.tv_other_amt_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_amt_2, "field 'tv_other_amt_2'", TextView.class);
        // This view carries two handlers, so the error text names both methods as well as the
        // field.
        view = Utils.findRequiredView(source, R.id.rl_other_amt_2, "field 'rl_other_amt2', method 'onViewClicked', and method 'onRlOtherAmt2Clicked'");
        target.rl_other_amt2 = Utils.castView(view, R.id.rl_other_amt_2, "field 'rl_other_amt2'", LinearLayout.class);
        viewOtherAmt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each accepted tap runs onViewClicked(v) first and then onRlOtherAmt2Clicked();
                // if the first throws, the second never runs.
                target.onViewClicked(v);
                target.onRlOtherAmt2Clicked();
            }
        });
        // Bound as a field only; no listener is attached.
        target.tv_hetongAmt = Utils.findRequiredViewAsType(source, R.id.tv_hetongAmt, "field 'tv_hetongAmt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_contract_amt is a TextView that is both displayed and clickable, so it takes the same
        // fetch-then-cast path as the rows.
        view = Utils.findRequiredView(source, R.id.tv_contract_amt, "field 'tv_contract_amt' and method 'onViewClicked'");
        target.tv_contract_amt = Utils.castView(view, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
        viewContractAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The contract amount row itself is not clickable; only its tv_contract_amt child is.
        target.rl_contract_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_contract_order_amt, "field 'rl_contract_order_amt'", LinearLayout.class);
        // This handler and the next three are no-argument methods, each bound to exactly one view.
        view = Utils.findRequiredView(source, R.id.iv_show_yards, "field 'ivShowYards' and method 'onIvShowYardsClicked'");
        target.ivShowYards = Utils.castView(view, R.id.iv_show_yards, "field 'ivShowYards'", ImageView.class);
        viewShowYards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvShowYardsClicked();
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_yards_cut, "field 'llYardsCut' and method 'onLlYardsCutClicked'");
        target.llYardsCut = Utils.castView(view, R.id.ll_yards_cut, "field 'llYardsCut'", LinearLayout.class);
        viewYardsCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlYardsCutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onRlScanClicked'");
        // Cast to ImageView, so the layout must declare an ImageView under rl_scan.
        target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", ImageView.class);
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlScanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_product, "field 'rlAddProduct' and method 'onRlAddProductClicked'");
        // Also checked as an ImageView.
        target.rlAddProduct = Utils.castView(view, R.id.rl_add_product, "field 'rlAddProduct'", ImageView.class);
        viewAddProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlAddProductClicked();
            }
        });
        // Plain lookups with no listener: the panel root plus the order cost row and its text.
        target.proDetailOrderAmtView = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_order_amt_view, "field 'proDetailOrderAmtView'", LinearLayout.class);
        // The only RelativeLayout here; the other rows are checked as LinearLayout.
        target.rlOrderCost = Utils.findRequiredViewAsType(source, R.id.rl_order_cost, "field 'rlOrderCost'", RelativeLayout.class);
        target.tvOrderCost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'tvOrderCost'", TextView.class);
    }

    @Override
    public void unbind() {
        PadProDetailOrderAmtVBinding target = this.target;
        // Copying target into a local first lets the guard and the nulling below run on a single
        // read.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners; this is safe because the private view fields below
        // still hold the clickable views.
        target.tv_vat = null;
        target.rl_vat = null;
        target.tv_vat_amt = null;
        target.rlVatAmt = null;
        target.tv_order_amt = null;
        target.rl_sales_order_amt = null;
        target.tv_order_discount = null;
        target.rl_order_discount = null;
        target.tv_cheap_2 = null;
        target.rl_cheap_2 = null;
        target.tvProfitAmt = null;
        target.tipSaleProfit = null;
        target.llProfitAmt = null;
        target.tv_other_way = null;
        target.tv_other_amt_2 = null;
        target.rl_other_amt2 = null;
        target.tv_hetongAmt = null;
        target.iv_clear = null;
        target.tv_contract_amt = null;
        target.rl_contract_order_amt = null;
        target.ivShowYards = null;
        target.tvBalance = null;
        target.llYardsCut = null;
        target.rlScan = null;
        target.rlAddProduct = null;
        target.proDetailOrderAmtView = null;
        target.rlOrderCost = null;
        target.tvOrderCost = null;

        // Each listener is detached before its view reference is dropped; otherwise the anonymous
        // listener would keep the target reachable from the view.
        viewRlVat.setOnClickListener(null);
        viewRlVat = null;
        viewRlVatAmt.setOnClickListener(null);
        viewRlVatAmt = null;
        viewSalesOrderAmt.setOnClickListener(null);
        viewSalesOrderAmt = null;
        viewOrderDiscount.setOnClickListener(null);
        viewOrderDiscount = null;
        viewCheap2.setOnClickListener(null);
        viewCheap2 = null;
        viewProfitAmt.setOnClickListener(null);
        viewProfitAmt = null;
        viewOtherAmt2.setOnClickListener(null);
        viewOtherAmt2 = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewContractAmt.setOnClickListener(null);
        viewContractAmt = null;
        viewShowYards.setOnClickListener(null);
        viewShowYards = null;
        viewYardsCut.setOnClickListener(null);
        viewYardsCut = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewAddProduct.setOnClickListener(null);
        viewAddProduct = null;
    }
}
