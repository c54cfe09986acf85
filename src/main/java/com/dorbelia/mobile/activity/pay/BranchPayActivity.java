/*
 * Lets the user buy one to three years of a branch account product and pay for it. onCreate binds
 * views, builds a slider whose index equals the number of years, and requests the branch's
 * products. onResult keeps the product with code "0001" and prices the current slider index.
 * Ticking the branch icon copies the slider index into selectedSlideIndex, which drives the cart
 * count, totalAmount and the months placed in the pay order. Submitting either opens the
 * pay-method popup or, for a zero amount, submits directly. A paid purchase ends in a dialog that
 * logs the user out.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.BooleanConstants;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.PayPopup;
import com.zalvania.base.view.SlideSelectBar;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.slide.SlideOption;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.BasePayActivity2;
import com.zalvania.pay.bean.AccountProductDetailVO;
import com.zalvania.pay.bean.AccountProductVO;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranchPayActivity extends BasePayActivity2 {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.submitBtn)
    protected TextView submitBtn;
    @BindView(R.id.shopping_cart_num)
    protected TextView shopping_cart_num;
    @BindView(R.id.shopping_cart_num_bg)
    protected LinearLayout shopping_cart_num_bg;
    @BindView(R.id.amt_log)
    TextView amt_log;
    @BindView(R.id.amt_pay)
    protected ThousandsTextView amt_pay;
    @BindView(R.id.slide_branch_store)
    SlideSelectBar slideBigBranchStore;
    @BindView(R.id.tv_pay_branch_store)
    ThousandsTextView tv_pay_branch_store;
    @BindView(R.id.tv_branch_name)
    TextView tv_branch_name;
    @BindView(R.id.iv_branch_store_select)
    ImageView ivBranchStoreSelect;

    /**
     * Shared by branchPayClick and the pay-method listener; when check returns true for a view id,
     * the handler returns without acting.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private AccountProductVO product;
    private List<AccountProductVO> productList = new ArrayList<>();
    private List<AccountProductDetailVO> productDetailList = new ArrayList<>();

    private List<SlideOption> slideItems = new ArrayList<>();
    private CustomTipDialog alertDialog;
    private com.zalvania.base.common.bean.me.BranchInfoListVO branchInfo;
    private PayPopup payPopup;
    /**
     * Taken from the branch passed in the intent and switches calcPrice to its discounted formula.
     */
    private boolean discountFlag;
    private boolean branchSelected = false;
    /**
     * Number of years currently in the cart; 0 means nothing is selected.
     */
    private int selectedSlideIndex = 0;
    /**
     * Recomputed by refreshCartSummary and copied into both pay orders, so it must be current
     * before paying.
     */
    private double totalAmount = 0;


    /**
     * The dialog is built once, cannot be cancelled, and confirming it logs the user out.
     */
    private void showBuySuccessDialog() {
        if (alertDialog == null) {
            alertDialog = new CustomTipDialog(activity);
            alertDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String tag) {
                    if (isConfirm) {
                        MyApplication.getInstance().logout(httpClient, activity);
                        dialog.dismiss();
                    }
                }
            });
            alertDialog.setCancelable(false);
        }
        // Showing only when not already visible keeps a second success from stacking another
        // dialog.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.setTitle(activity.getString(R.string.title_alert));
            alertDialog.setButtonTexts(activity.getString(R.string.ok), "");
            alertDialog.setNegativeVisible(false);
            alertDialog.setContentAndGravity(activity.getString(R.string.buy_success_tip));
        }
    }

    /**
     * Always shows the price for the slider index, but moves the cart to that index only while the
     * branch icon is ticked. For example, index 2 with a price of 100 and no discount shows
     * 200.00.
     */
    private void refreshAmountForIndex(int index) {
        if (product == null) return;
        double price = calcPrice(index);
        tv_pay_branch_store.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", price));
        if (selectedSlideIndex >= 0 && branchSelected) {
            this.selectedSlideIndex = index;
            refreshCartSummary();
        }
    }

    private void refreshCartSummary() {
        if (product == null) return;
        double totalPrice = 0;
        int totalCount = 0;
        totalAmount = 0;
        // Only a positive index counts, so the cart count is always 0 or 1.
        if (selectedSlideIndex > 0) {
            double p = calcPrice(selectedSlideIndex);
            totalPrice += p;
            totalAmount += p;
            totalCount += 1;
        }
        if (totalCount > 0) {
            shopping_cart_num_bg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the badge while keeping its layout space.
            shopping_cart_num_bg.setVisibility(View.INVISIBLE);
        }
        shopping_cart_num.setText(String.valueOf(totalCount));
        // submitPay2 later parses this text back into the amount.
        amt_pay.setText(String.format("%.2f", totalPrice));
    }

    private void loadBranchProducts() {
        // The key matches the one written by start; without an extra no request is sent and
        // product stays null.
        branchInfo = (BranchInfoListVO) getIntent().getSerializableExtra("branchVo");
        if (branchInfo == null) return;
        discountFlag = branchInfo.isDiscountFlag();
        tv_branch_name.setText(branchInfo.getName());
        Map<String, Object> req = new HashMap<>();
        req.put("pageNum", 0);
        req.put("pageSize", 0);
        req.put("branchId", branchInfo.getBranchId());
        Type type = new TypeToken<HttpResult<PageVO<AccountProductVO>>>() {
        }.getType();
        // The reply comes back through onResult, matched on this URL.
        httpClient.post("/bss/account/product/pageList", GsonUtils.toJson2(req), type, name);
    }

    private void setupSlideBar() {
        // Each option's index equals its year count, so index 0 is the "none" choice.
        slideItems.add(new SlideOption("0"));
        slideItems.add(new SlideOption("1" + getString(R.string.year)));
        slideItems.add(new SlideOption("2" + getString(R.string.year)));
        slideItems.add(new SlideOption("3" + getString(R.string.year)));
        // Passes 1 as the starting index for the slider.
        slideBigBranchStore.setDataWithIndex(slideItems, 1);
        slideBigBranchStore.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int index) {
                refreshAmountForIndex(index);
            }
        });
    }

    private void initSlideBar() {
        setupSlideBar();
    }

    /**
     * Unticking clears the cart to index 0, while ticking takes the slider's current index; the
     * flag is flipped only after the branch on its old value.
     */
    private void toggleBranchSelect() {
        if (branchSelected) {
            ivBranchStoreSelect.setImageResource(R.drawable.ic_check_icon_normal);
            selectedSlideIndex = 0;
        } else {
            ivBranchStoreSelect.setImageResource(R.drawable.ic_check_icon);
            selectedSlideIndex = slideBigBranchStore.getCurrentSelectIndex();
        }
        branchSelected = !branchSelected;
        refreshCartSummary();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is passed as the request tag in
        // loadBranchProducts.
        name = "PayActivity2" + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_branch_pay);
        ButterKnife.bind(this);
        initToolbar();
        // The slider must exist before the product request, because onResult reads its current
        // index.
        initSlideBar();
        loadBranchProducts();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1)
                        .setTitle(BranchPayActivity.this.getString(R.string.branch_pay_title)));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // The title menu consumes clicks without acting.
                return true;
            }
        });
        toolbar.rebuild();
    }

    public static void start(Activity activity, BranchInfoListVO vo) {
        Intent intent = new Intent(activity, BranchPayActivity.class);
        intent.putExtra("branchVo", vo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);

        // Only the product-list reply is handled here; isEventCodeAllowed lets that URL through.
        if (requestUrl.contains("/bss/account/product/pageList")) {
            if (result.getData() == null) return;
            PageVO<AccountProductVO> vo = (PageVO) result.getData();
            List<AccountProductVO> list = vo.getList();
            if (list == null || list.isEmpty()) return;
            for (AccountProductVO product : list) {
                // If several products match, the last one wins; if none matches, product stays
                // null and pricing and the cart return early.
                if ("0001".equals(product.getProductCode())) {
                    this.product = product;
                }
            }
            int index = slideBigBranchStore.getCurrentSelectIndex();
            refreshAmountForIndex(index);
        }
    }

    /**
     * Rebuilds the lists on every call so repeated payments do not add duplicates. For example,
     * index 3 gives one product of 36 months.
     */
    @Override
    protected void fillPayOrder() {
        super.fillPayOrder();
        productList.clear();
        if (selectedSlideIndex > 0) {
            int months = selectedSlideIndex * 12;
            productList.add(AccountProductVO.generate(product, months));
        }
        productDetailList.clear();
        for (int i = 0; i < productList.size(); i++) {
            Long id = productList.get(i).getId();
            AccountProductDetailVO vo = new AccountProductDetailVO();
            vo.setId(id);
            vo.setBuyTime(productList.get(i).getBuyTime());
            productDetailList.add(vo);
        }
        payOrder.setBranchId(branchInfo.getBranchId());
        payOrder.setOrderCode(orderCode);
        payOrder.setProductDetailList(productDetailList);
        payOrder.setTotalAmt(BigDecimal.valueOf(totalAmount));
        payOrder.setPayStatus("notpaid");
    }

    @Override
    protected void fillAccountOrderPay() {
        super.fillAccountOrderPay();
        accountPayOrder.setBranchId(branchInfo.getBranchId());
        // This purchase carries no voucher, so the voucher amount is zero.
        accountPayOrder.setVoucher(null);
        accountPayOrder.setVouchertAmt(0.0);
        accountPayOrder.setTotalAmt(totalAmount);
        accountPayOrder.setTradeType("PRODUCTTRADE");
    }

    @Override
    public void setPayLoading(boolean payLoading) {
        super.setPayLoading(payLoading);
        if (payPopup != null) {
            // Forwards the loading flag unchanged to the popup's pay options.
            payPopup.setPayOptionsEnabled(payLoading);
        }
    }

    @Override
    protected void onPaySuccess() {
        // A purchased term triggers the logout dialog; with nothing selected, the base handling
        // runs instead.
        if (selectedSlideIndex > 0) {
            showBuySuccessDialog();
        } else {
            super.onPaySuccess();
        }
    }

    @OnClick({R.id.submitBtn, R.id.iv_branch_store_select})
    public void branchPayClick(View view) {
        if (clickFilter.check(view.getId())) return;
        int id = view.getId();
        if (id == R.id.submitBtn) {
            submitPay2();
        } else if (id == R.id.iv_branch_store_select) {
            toggleBranchSelect();
        }
    }

    private void submitPay2() {
        String shoppingCartNum = shopping_cart_num.getText().toString();
        amount = amt_pay.getText().toString();
        // Reads the cart from the on-screen text, so refreshCartSummary must have run.
        if (TextUtils.isEmpty(shoppingCartNum) || TextUtils.isEmpty(amount)) return;
        try {
            int num = Integer.parseInt(shoppingCartNum);
            if (num == 0) {
                ToastUtils.showShortToast(activity, getString(R.string.select_one_buy));
            } else {
                double price = Double.parseDouble(amount);
                // A positive amount lets the user choose a pay method; a zero amount is submitted
                // at once with fixed ALIPAY and APP values, and retryPay is set.
                if (price > 0) {
                    showPayPopup();
                } else {
                    payWay = "ALIPAY";
                    payType = "APP";
                    submitPay();
                    retryPay = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void resetPayState() {
        super.resetPayState();
    }

    /**
     * With a price of 300, index 2 costs 300 - 99 + 300 = 501 when discounted, or 600 when not;
     * index 0 or a missing product costs 0.
     */
    double calcPrice(int i) {
        if (i == 0 || product == null) return 0;
        if (discountFlag) {
            return product.getPriceAmt() - 99 + (i - 1) * product.getPriceAmt();
        } else {
            return i * product.getPriceAmt();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return super.isEventCodeAllowed(eventCode) || eventCode.contains("/bss/account/product/pageList");
    }

     /**
      * Each pay-method button sets payWay and then submits; other ids do nothing.
      */
     private View.OnClickListener payMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickFilter.check(view.getId())) return;
            int id = view.getId();
            if (id == R.id.wechat) {
                payWay = "WECHAT";
                submitPay();
            } else if (id == R.id.alipay) {
                payWay = "ALIPAY";
                submitPay();
            } else if (id == R.id.rl_wft_scan_pay) {
                payWay = "SWIFT";
                submitPay();
            }
        }
    };

    public void showPayPopup() {
        if (null == payPopup) {
            payPopup = new PayPopup(activity, payMethodClickListener);
            // Scan-pay visibility comes from a shared boolean constant.
            payPopup.setScanPayVisible(BooleanConstants.falseAlias);
            payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup restores the full window alpha that showPayPopup
                    // dimmed.
                    setWindowAlpha(1.0f);
                }
            });
        }
        payPopup.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.4f);
    }
}
