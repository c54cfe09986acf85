/*
 * Builds the purchase screen where an account owner picks a base subscription, add-on services,
 * branch-store options, print templates and catalogue items, then pays for them. The product-list
 * response fills the product fields and slider options. Checkbox, slider, template and list
 * handlers update selection flags or counts and recompute the cart through refreshTotalAmount,
 * which sets the item count and the payable figure in amt_pay. Submitting checks branch
 * compatibility and the delivery address, then either opens the pay-method popup or pays a zero
 * amount directly. The overridden fillPayOrder and fillAccountOrderPay turn the same flags and
 * counts into order lines and totals. onResult dispatches HTTP responses by request URL, for the
 * endpoints that isEventCodeAllowed admits.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.BooleanConstants;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.AlipayQrcodeActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.adapter.pay.AccountProductAdapter;
import com.dorbelia.mobile.bean.bss.AccountOrderAndProductVO;
import com.dorbelia.mobile.bean.me.AdsStatus;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.MyListView;
import com.dorbelia.mobile.view.popupWindow.BasePopup;
import com.dorbelia.mobile.view.popupWindow.PrinterAddressPopup;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.CustomPrintTmplLinkmanVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PrinterAddressVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.PayPopup;
import com.zalvania.base.view.SlideSelectBar;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.slide.SlideOption;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.BasePayActivity2;
import com.zalvania.pay.bean.AccountProductDetailVO;
import com.zalvania.pay.bean.AccountProductVO;
import com.zalvania.pay.bean.VoucherVO;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayActivity2 extends BasePayActivity2 implements PrinterAddressPopup.OnAddressSubmitListener {
    /**
     * Shows the copy count of the badged print template that is being edited. changeSaleCount
     * parses it as an integer and keeps it between 1 and 4, and togglePrintModel and
     * syncEditCountWithSelection load a badge's count back into it.
     */
    @BindView(R.id.et_sale_edit)
    EditText et_sale_edit;
    /**
     * Upgrade-to-large checkbox, shown only in the old per-branch pricing mode when the account
     * has a single branch son. Its change listener in initViews shows the large-store price when
     * checked and resets all branch labels to the small type when unchecked.
     */
    @BindView(R.id.ck_up_big)
    CheckBox ck_up_big;
    @BindView(R.id.rl_branch_service_amt)
    LinearLayout rl_branch_service_amt;//分店服务费
    @BindView(R.id.row_1)
    LinearLayout row_1; //第一行打印样式
    @BindView(R.id.row_2)
    LinearLayout row_2; //第二行打印样式
    @BindView(R.id.row_3)
    LinearLayout row_3; //第三行打印样式
    @BindView(R.id.iv_loop_img_selected)
    ImageView iv_loop_img_selected; //是否选中
    @BindView(R.id.slideLoop)
    SlideSelectBar slideLoop; //几年选择
    @BindView(R.id.tv_pay_loop)
    TextView tv_pay_loop; //金额
    @BindView(R.id.iv_loop_limit_icon)
    ImageView iv_loop_limit_icon; //限时优惠图标
    @BindView(R.id.tv_loop_first_buy_tip)
    TextView tv_loop_first_buy_tip;//首次购买
    @BindView(R.id.rl_ad)
    LinearLayout rl_ad;
    @BindView(R.id.iv_arrow)
    protected ImageView iv_arrow;

    @BindView(R.id.rl_approve_container)
    RelativeLayout rl_approve_container;

    @BindView(R.id.iv_icon_right)
    ImageView iv_icon_right;

    @BindView(R.id.iv_branch_store_select_new)
    ImageView iv_branch_store_select_new;//是否选中分店
    @BindView(R.id.tv_pay_branch_store_new)
    ThousandsTextView tv_pay_branch_store_new;//金额
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.rg_branch_store_new)
    RadioGroup rg_branch_store_new;//分店radiogroup
    @BindView(R.id.rb_branch_samll_new)
    RadioButton rb_branch_samll_new;//小型分店
    @BindView(R.id.rb_branch_big_new)
    RadioButton rb_branch_big_new;//大型分店
    @BindView(R.id.tv_branch_store_buy_tip1)
    TextView tv_branch_store_buy_tip1;//分店提示

    @BindView(R.id.view_branch_cross_line)
    View view_branch_cross_line;

    @BindView(R.id.tv_branch_service_buy_tip)
    TextView tv_branch_service_buy_tip; //分店服务所属类型大型还是小型
    @BindView(R.id.iv_branch_service_select)
    ImageView iv_branch_service_select;//分店服务是否选中
    @BindView(R.id.tv_pay_branch_store_service)
    TextView tv_pay_branch_store_service;//分店服务金额

    @BindView(R.id.tv_month_amt) //App金额显示
    protected ThousandsTextView tv_month_amt;
    @BindView(R.id.tv_vip_amt)
    protected ThousandsTextView tv_vip_amt;
    @BindView(R.id.iv_vip_selected) // VIp商品是否选中
    protected ImageView iv_vip_selected;
    @BindView(R.id.slideVip)
    SlideSelectBar slideVip; //vip是几年选择
    @BindView(R.id.slideMz)
    SlideSelectBar slideMz;
    @BindView(R.id.slideMultipleImg)
    SlideSelectBar slideMultipleImg;
    @BindView(R.id.ll_count)
    LinearLayout ll_count; //销售
    @BindView(R.id.ll_purchase) //采购
    LinearLayout ll_purchase;
    @BindView(R.id.ll_sale_return) //销售退货
    LinearLayout ll_sale_return;
    @BindView(R.id.ll_purchase_return) //采购退货
    LinearLayout ll_purchase_return;
    @BindView(R.id.ll_receive) //收款
    LinearLayout ll_receive;
    @BindView(R.id.ll_delivery) //付款
    LinearLayout ll_delivery;
    @BindView(R.id.ll_process) //组合加工
    LinearLayout ll_process;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.sv_container)
    protected ScrollView sv_container;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip; // vip选择的父布局
    @BindView(R.id.rl_vip_bar) //点击vip向下还是向上的箭头
    RelativeLayout rl_vip_bar;
    @BindView(R.id.rl_location)
    protected RelativeLayout rl_location;
    @BindView(R.id.tv_location)
    protected TextView tv_location; //送货地址
    @BindView(R.id.tv_lingquan)
    protected TextView tv_lingquan;
    @BindView(R.id.et_accountcoupon) //抵用券
    protected EditText et_accountcoupon;
    @BindView(R.id.tv_validatecode_pay)
    protected TextView tv_validatecode_pay;
    @BindView(R.id.submitBtn)
    protected TextView submitBtn;
    @BindView(R.id.shopping_cart_num)
    protected TextView shopping_cart_num;
    @BindView(R.id.shopping_cart_num_bg)
    protected LinearLayout shopping_cart_num_bg;
    @BindView(R.id.amt_pay)
    protected ThousandsTextView amt_pay;
    @BindView(R.id.list_view)
    protected MyListView list_view;
    @BindView(R.id.iv_app_selected)
    protected ImageView iv_app_selected;
    @BindView(R.id.iv_close_ads)
    protected ImageView iv_close_ads;
    @BindView(R.id.iv_open_ads) //开启广告
    protected ImageView iv_open_ads;
    @BindView(R.id.ll_sale_count_selector)
    LinearLayout ll_sale_count_selector; //加减号选择器
    @BindView(R.id.btn_sale_sub) //减号
            Button btn_sale_sub;
    @BindView(R.id.btn_sale_add) //加号
            Button btn_sale_add;
    @BindView(R.id.tv_print_req) //打印模板需求
            TextView tv_print_req;
    @BindView(R.id.tv_print_sale)
    TextView tv_print_sale; // 打印销售
    @BindView(R.id.tv_print_purchase) //打印采购
            TextView tv_print_purchase;
    @BindView(R.id.tv_print_sale_return)
    TextView tv_print_sale_return;
    @BindView(R.id.tv_print_purchase_return)
    TextView tv_print_purchase_return;
    @BindView(R.id.tv_print_receive)
    TextView tv_print_receive;
    @BindView(R.id.tv_print_delivery)
    TextView tv_print_delivery;
    @BindView(R.id.tv_print_process)
    TextView tv_print_process;
    @BindView(R.id.tv_print_account)
    TextView tv_print_account;
    @BindView(R.id.tv_print_supplier_account)
    TextView tv_print_supplier_account;

    @BindView(R.id.tv_print_model_totAmt)
    ThousandsTextView tv_print_model_totAmt; //打印模板总金额
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.amt_log)
    TextView amt_log;

    @BindView(R.id.tv_product_detail_first_buy_tip) //图文详解首次购买
            TextView tv_product_detail_first_buy_tip;

    @BindView(R.id.tv_pay_product_detail)
    ThousandsTextView tv_pay_product_detail;
    @BindView(R.id.iv_product_detail_selected)
    ImageView iv_product_detail_selected; //图文详解是否选中
    @BindView(R.id.iv_product_detail_icon)
    ImageView iv_product_detail_icon; //图文详解首次购买图标

    //云服务
    @BindView(R.id.iv_online_service_img_selected)
    ImageView iv_online_service_img_selected;
    @BindView(R.id.tv_pay_online_service)
    TextView  tv_pay_online_service;
    @BindView(R.id.slide_online_service)
    SlideSelectBar slide_online_service;

    //审批流
    @BindView(R.id.iv_approve_selected)
    ImageView iv_approve_selected;
    @BindView(R.id.tv_pay_approve_amt)
    ThousandsTextView tv_pay_approve_amt;
    @BindView(R.id.slide_approve)
    SlideSelectBar slide_approve;

    @BindView(R.id.iv_print_select) //打印模板是否选中
            ImageView iv_print_select;

    //分店模式新
    @BindView(R.id.slide_branch_store_service)
    SlideSelectBar slide_branch_store_service;//分店服务年份选择
    @BindView(R.id.tv_branch_type_tip)
    TextView tv_branch_type_tip;//分店类型
    @BindView(R.id.ll_branch_buy) //大型，小型分店金额购买栏
    LinearLayout ll_branch_buy;
    @BindView(R.id.iv_fix_code_selected) //固定编码是否选中
            ImageView iv_fix_code_selected;
    @BindView(R.id.tv_pay_fix_code) //固定编码金额
            TextView tv_pay_fix_code;
    /**
     * Product fields filled by onResult from the product list, matched by product code. Each stays
     * null until that response arrives, so the refresh and select methods that read them either
     * check for null first or run only after the list has loaded.
     */
    private AccountProductVO basicProduct;
    private AccountProductVO vipProduct;
    private AccountProductVO onlineServiceProduct;
    private AccountProductVO loopProduct;
    private AccountProductVO productDetailProduct;
    private AccountProductVO approveProduct;
    private AccountProductVO smallBranchProduct;
    private AccountProductVO bigBranchProduct;
    /**
     * Branch stores taken from the product-son list of an entry that has no product code: id 26
     * goes here and id 27 into bigBranchStore. They are priced as one-off yearly purchases in the
     * old pricing mode.
     */
    private AccountProductVO smallBranchStore;
    private AccountProductVO bigBranchStore;
    /***分店模式新**/

    private View.OnTouchListener scrollTouchListener;
    /**
     * Slider option lists built by setupSlides as "0" followed by one to three years. monthOptions
     * is shared by the base, VIP and branch-service sliders, so a slider index is the number of
     * years, except on the loop and product-detail sliders after the first-pay three-month option
     * is inserted.
     */
    private List<SlideOption> monthOptions = new ArrayList<>();
    private List<SlideOption> loopOptions = new ArrayList<>();
    private List<SlideOption> productDetailOptions = new ArrayList<>();
    private List<SlideOption> approveOptions = new ArrayList<>();

    private List<SlideOption> onlineOptions = new ArrayList<>();

    /**
     * Created lazily by showPayPopup and reused for later payments. setPayLoading and the popup's
     * dismiss listener enable or disable its pay options.
     */
    private PayPopup payPopup;
    /**
     * Reused by fillPayOrder: it is reset to now and then moved forward by the years bought, to
     * compute the order end date.
     */
    private Calendar orderCalendar = Calendar.getInstance();
    private PrinterAddressPopup addressPopup;
    private BasePopup bizPopup;
    /**
     * Voucher applied to the base subscription. It feeds couponMoney and the voucher fields of the
     * account order, and onPayFailed clears it.
     */
    private VoucherVO coupon;
    private List<VoucherVO> vouchers = new ArrayList<VoucherVO>();
    /**
     * Catalogue items without a special product code, shown in list_view. Their selected flag is
     * toggled by item clicks and their deposit is added to the total for each selected item.
     */
    private List<AccountProductVO> products = new ArrayList<AccountProductVO>();
    private AccountProductAdapter productAdapter;
    /**
     * Rebuilt on every fillPayOrder call from the current selections. It is then flattened into
     * productDetails as id and buy-time pairs.
     */
    private List<AccountProductVO> orderProducts = new ArrayList<>();
    private List<AccountProductDetailVO> productDetails = new ArrayList<>();
    private PrinterAddressVO printerAddress = null;
    /**
     * Number of print-template copies being bought, recomputed by refreshPrintCount. Badged
     * templates count as their badge number and the others as one. It starts at 1 because the sale
     * template is preselected.
     */
    private int printCount = 1;
    /**
     * Amount taken off the base subscription. For an ordinary coupon it is capped at half of
     * monthAmount and rounded to two decimals.
     */
    private double couponMoney = 0;
    /**
     * Base subscription price after the coupon, clamped at zero. It is the part of the base price
     * that adds to the payable amount shown in amt_pay.
     */
    private double payableAmount = 0;//当前情况需要支付的总金额
    /**
     * Price of the selected print templates. It is read back from the formatted text of
     * tv_print_model_totAmt, so it carries the same two-decimal rounding.
     */
    private double printAmount = 0;
    private double monthAmount = 0;//mz金额
    /**
     * Sum of every selected line before the coupon. It is sent as the order total in both
     * fillPayOrder and fillAccountOrderPay.
     */
    private double totalAmount = 0;//总金额(未减优惠券)
    /**
     * Number of selected catalogue list items, recounted in refreshTotalAmount. When it is above
     * zero, submitOrder requires a delivery address.
     */
    private int selectedCount = 0;//是否需要填写地址的标志
    /**
     * Formats money with exactly two decimals, for example 199.5 becomes "199.50". Coupon caps and
     * print totals also go through it as a rounding step.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * All nine print template buttons, in the order they are added in initViews. refreshPrintCount
     * counts the ones whose tag is "select".
     */
    private List<TextView> printViews = new ArrayList<>();

    private CustomPrintTmplLinkmanVO customPrintLinkman;

    /**
     * Read from preferences in onCreate. When set, calcMonthPrice takes a fixed 99 off the first
     * period of the base subscription.
     */
    private boolean useDiscount;

    /**
     * Drops a repeated click on the same view id. Both payClick and the pay-method listener return
     * early when check reports the click should be ignored.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    //-----打印模式Start-----------
    private final int codeSale = 101;        //销售
    private final int codePurchase = 102;    //采购
    private final int codeSaleReturn = 105;    //销售退货
    private final int codePurchaseReturn = 106;    //采购退货
    private final int codeReceive = 103;    //收款
    private final int codeDelivery = 104;    //付款
    /**
     * Which badged template the plus and minus buttons edit. changeSaleCount writes the new count
     * into the badge chosen by this code, and selecting or deselecting a template moves it.
     */
    private int currentPrintCode = codeSale;
    /**
     * Corner badges on the six badged template rows, created in initViews with a count of 1. Their
     * counts become the buy time of the matching print line in fillPayOrder, so they hold state as
     * well as displaying it.
     */
    private BadgeView saleBadge;
    private BadgeView purchaseBadge;
    private BadgeView saleReturnBadge;
    private BadgeView purchaseReturnBadge;
    private BadgeView receiveBadge;
    private BadgeView deliveryBadge;
    private AccountProductVO printModelProduct;
    /**
     * Child products of the print template product. mapPrintProducts matches them by name against
     * string resources to fill the id and code fields below, and fillPayOrder sends those ids and
     * codes for each selected template.
     */
    private List<AccountProductVO> productSonList;
    private Long saleProductId;
    private Long purchaseProductId;
    private Long receiveProductId;
    private Long deliveryProductId;
    private Long saleReturnProductId;
    private Long purchaseReturnProductId;
    private Long processProductId;             //组合加工
    private Long accountProductId;             //现金流水
    private Long supplierAccountProductId;     //供应商账款
    private String saleProductCode;
    private String purchaseProductCode;
    private String saleReturnProductCode;
    private String purchaseReturnProductCode;
    private String receiveProductCode;
    private String deliveryProductCode;
    private String processProductCode;
    private String accountProductCode;
    private String supplierProductCode;
    //-----打印模式End-----------
    private boolean bigBranchSelected = false;
    /**
     * Set by toggleBranchService. When true, branchServiceCount years of branch service are
     * charged, at the large-branch price in flat pricing.
     */
    private boolean branchServiceSelected = false;

    //支付方式选择
    private View.OnClickListener payMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each branch stores the chosen method in payWay before submitPay, so submitPay sees
            // the method the user tapped. Any other view id is ignored.
            if (clickGuard.check(view.getId())) {
                return;
            }
            int vid = view.getId();
            if (vid == R.id.wechat) {
                payWay = "WECHAT";
                submitPay();
            } else if (vid == R.id.alipay) {
                payWay = "ALIPAY";
                submitPay();
            } else if (vid == R.id.rl_wft_scan_pay) {
                payWay = "SWIFT";
                submitPay();
            }
        }
    };

    //打印份数加减
    private View.OnClickListener quantityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The plus and minus buttons are told apart by the tags set in initViews, not by view
            // id.
            String tag = (String) view.getTag();
            if ("sale_sub".equals(tag)) {
                changeSaleCount(false);
            } else if ("sale_add".equals(tag)) {
                changeSaleCount(true);
            }
        }
    };

    /**
     * Called by the base-product slider with the selected year index. The label is always
     * refreshed, but payStep and the coupon are updated only while the base product is selected.
     * The coupon cap is redone here because the month price has just changed, and monthAmount must
     * be computed before the cap is checked.
     */
    private void selectMonths(int i) {
        if (basicProduct != null) {
            calcMonthPrice(i);
            tv_month_amt.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", monthAmount));
            if (payStep >= 0 && appSelected) {
                payStep = i;
                if (coupon != null && "ordinary".equals(coupon.getType())) {
                    //如果是 年度优惠券 不能超过月费用的一半
                    couponMoney = coupon.getAmount();
                    // Example: a 300 coupon on a 398 price gives a cap of 199, so couponMoney
                    // becomes 199.00. A zero price leaves the full coupon amount, and
                    // refreshTotalAmount then clamps the payable amount to zero.
                    if (monthAmount > 0 && couponMoney > monthAmount / 2) {
                        couponMoney = monthAmount / 2;
                        couponMoney = Double.parseDouble(priceFormat.format(couponMoney));
                        LogUtils.logInfo("couponMoney = " + couponMoney);
                    }
                }
                refreshTotalAmount();
            }
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.please_wait_load_finish_todo));
        }
    }

    /**
     * Selection flags and counts for each optional product. A count is non-zero only while its
     * product is selected: the toggles read the slider when switching on and write zero when
     * switching off. loopCount and productDetailCount are years, with 0.25 meaning the three-month
     * first purchase.
     */
    private boolean appSelected = true;
    private boolean vipSelected = false;
    private boolean onlineSelected = false; //是否开通云服务
    private boolean loopSelected = false;
    private boolean productDetailSelected = false;//图文详解是否选中
    private boolean approveSelected = false;
    private int vipMonths = 0;
    private int onlineMonths = 0;
    private double loopCount = 0;
    private double productDetailCount = 0;//图文详解年份选择
    private int approveCount = 0;
    /**
     * Copied from the loop product's first-pay flag in onResult. It decides whether slider index 1
     * means three months at the deposit price.
     */
    private boolean loopFirstPay = true;

    private boolean productFirstPay = true;
    /**
     * Old-pricing flag set from the branch son list size: one son sets it true, two sons set it
     * false, and other sizes leave it unchanged. It picks between the upgrade-checkbox layout and
     * the radio-group layout.
     */
    private boolean hasSingleBranchSon = false;//是否只有一个子分店
    /**
     * Starts true and is set false only when the product list holds a code-less entry with a
     * non-empty son list. While true, branch service is always priced at the large-branch product.
     */
    private boolean branchFlatPricing = true;//分店定价模式，true为新模式(目前默认新模式)

    /**
     * Shows the one-year approval price. The slider callback replaces it with the price for the
     * chosen number of years.
     */
    private void refreshApproveAmount() {
        if (approveProduct == null) return;
        tv_pay_approve_amt.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", approveProduct.getPriceAmt()));
    }

    /**
     * The label always shows index times unit price, for example 2 × 120 = 240.00. approveCount is
     * updated only while approval is selected, so moving an unselected slider never changes the
     * total.
     */
    private void selectApproveCount(int i) {
        if (approveProduct == null) return;
        double approveAmount = i * approveProduct.getPriceAmt();
        tv_pay_approve_amt.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", approveAmount));
        if (approveCount >= 0 && approveSelected) {
            approveCount = i;
            refreshTotalAmount();
        }
    }

    private int branchServiceCount = 0; //分店服务个数

    /**
     * Shows the branch-service price for the chosen years. In old pricing with two branch sons,
     * neither branch applies, so the label shows 0.00. Like the other sliders, the stored count
     * changes only while the service is selected.
     */
    private void selectBranchServiceCount(int i) {
        double branchServiceAmount = 0f;
        if (branchFlatPricing) {
            //新分店定价模式，不论分店是什么类型，都按大型的定价来收费
            branchServiceAmount = i * bigBranchProduct.getPriceAmt();
        } else {
            // With a single son, the large rate applies only after the upgrade is chosen. For
            // example, 2 years at a small price of 100 shows 200.00.
            if (hasSingleBranchSon)//此分店有一个子分店
                branchServiceAmount = bigBranchSelected ? i * bigBranchProduct.getPriceAmt() : i * smallBranchProduct.getPriceAmt();
        }

        tv_pay_branch_store_service.setVisibility(View.VISIBLE);
        tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount));

        if (branchServiceCount >= 0 && branchServiceSelected) {
            branchServiceCount = i;
            refreshTotalAmount();
        }
    }

    /**
     * Runs after the product list has loaded and lays out the branch section for the pricing mode
     * found there. It expects bigBranchProduct, and in old single-son mode also
     * smallBranchProduct, to have been filled. It does not check them for null before multiplying.
     */
    private void initBranchSection() {
        // Read here because the old single-son layout below preselects the large upgrade when this
        // flag is set.
        skipBuyBranch = getIntent().getBooleanExtra("is_skip_buy_branch", false);
        // Flat pricing hides the small/large purchase row and always labels the service as the
        // large type.
        if (branchFlatPricing) {
            ll_branch_buy.setVisibility(View.GONE);
            view_branch_cross_line.setVisibility(View.GONE);
            rl_branch_service_amt.setVisibility(View.VISIBLE);
            tv_branch_service_buy_tip.setText("当您的分店超过10个时，为大型分店");
            tv_branch_type_tip.setText("大型分店");
            // The slider starts at index 1, so the first label is usually one year at the large
            // price.
            double branchServiceAmount = slide_branch_store_service.getCurrentSelectIndex() * bigBranchProduct.getPriceAmt();
            tv_pay_branch_store_service.setVisibility(View.VISIBLE);
            tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount));
        } else {
            ll_branch_buy.setVisibility(View.VISIBLE);
            tv_branch_type_tip.setText("小型分店");
            tv_branch_service_buy_tip.setText("当您的分店不超过10个时，为小型分店");
            // A single son can only be upgraded, so the radio group is hidden and the upgrade
            // checkbox is shown. Otherwise the radio group chooses between buying a small or a
            // large store.
            if (hasSingleBranchSon) {//此分店有一个子分店
                rl_branch_service_amt.setVisibility(View.VISIBLE);
                rg_branch_store_new.setVisibility(View.GONE);
                ck_up_big.setVisibility(View.VISIBLE);
                tv_branch_store_buy_tip1.setText("当您的系统分店超过10个时，可以直接补差价升级为大型分店。");
                tv_pay_branch_store_new.setVisibility(View.GONE);
                double branchServiceAmount = slide_branch_store_service.getCurrentSelectIndex() * smallBranchProduct.getPriceAmt();
                tv_pay_branch_store_service.setVisibility(View.VISIBLE);
                tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount));
                //从跳过购买分店入口进入时默认勾选升级大型分店
                if (skipBuyBranch) {
                    // Checking the box fires its change listener, which shows the large-store
                    // price. bigBranchSelected and the labels are then set here directly, because
                    // the listener updates them only on uncheck.
                    ck_up_big.setChecked(true);
                    iv_branch_store_select_new.setImageResource(R.drawable.ic_check_icon);
                    bigBranchSelected = true;
                    tv_branch_type_tip.setText("大型分店");
                    tv_branch_service_buy_tip.setText("当您的分店超过10个时，为大型分店");
                    double branchServiceAmount1 = slide_branch_store_service.getCurrentSelectIndex() * bigBranchProduct.getPriceAmt();
                    tv_pay_branch_store_service.setVisibility(View.VISIBLE);
                    tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount1));
                    refreshTotalAmount();
                }
            } else {
                // Two-son layout: no service price row. The small-store price is shown first,
                // matching the radio button that initViews checks by default.
                rl_branch_service_amt.setVisibility(View.GONE);
                ck_up_big.setVisibility(View.GONE);
                tv_branch_store_buy_tip1.setText("当您的系统分店超过10个时，可以直接补差价升级为大型分店。");
                tv_pay_branch_store_new.setVisibility(View.VISIBLE);
                if (smallBranchStore != null) {
                    tv_pay_branch_store_new.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", smallBranchStore.getPriceAmt()));
                }
            }
        }
    }

    /**
     * Recomputes the cart from scratch on every call. count is the number of selected lines shown
     * on the cart badge. amount is what will be charged, with the coupon taken off the base
     * product. totalAmount is the same sum before the coupon. Selection methods call this after
     * changing any flag or count. submitOrder calls it too, so that selectedCount and the cart
     * texts are current.
     */
    private void refreshTotalAmount() {
        int count = 0;
        double amount = 0;
        totalAmount = 0;
        // Only the base product carries the coupon. Example: 398 with a 199 coupon adds 199 to
        // amount and 398 to totalAmount. A coupon larger than the price is clamped so that amount
        // never goes below zero.
        if (payStep > 0 && basicProduct != null) {
            payableAmount = monthAmount - couponMoney;
            totalAmount = monthAmount;
            if (!(payableAmount > 0)) {
                payableAmount = 0;
            }
            amount = amount + payableAmount;
            count++;
        }
        // vipMonths and onlineMonths hold years despite their names, and are multiplied by a
        // yearly unit price. fillPayOrder converts them to months.
        if (vipMonths > 0) {
            count++;
            double vipAmt = vipMonths * vipProduct.getPriceAmt();
            amount = amount + vipAmt;
            totalAmount = totalAmount + vipAmt;
        }
        if (onlineMonths > 0) {
            count++;
            double onlineAmt = onlineMonths * onlineServiceProduct.getPriceAmt();
            amount = amount + onlineAmt;
            totalAmount = totalAmount + onlineAmt;
        }
        if (loopCount > 0) {
            count++;
            // The three-month first purchase is charged at the product's deposit. Whole years are
            // charged at the unit price, for example 2 × 300 = 600.
            double loopCountAmount = loopCount == 0.25 ? loopProduct.getDeposit() : loopCount * loopProduct.getPriceAmt();
            amount = amount + loopCountAmount;
            totalAmount = totalAmount + loopCountAmount;
        }
        // Each branch line needs its product loaded, because the stores and products are
        // dereferenced without a null check. In the two-son case, bigBranchSelected gates the
        // purchase and the checked radio button chooses which store price is added.
        if (branchFlatPricing) { //新模式不用考虑有一个或者两个分店的情况
            if (branchServiceSelected && branchServiceCount > 0) {
                count++;
                double branchServiceTemp = branchServiceCount * bigBranchProduct.getPriceAmt();
                amount = amount + branchServiceTemp;
                totalAmount = totalAmount + branchServiceTemp;
            }
        } else {
            if (hasSingleBranchSon) {//有一个分店
                if (bigBranchSelected) {
                    count++;
                    double bigBranchTemp = bigBranchStore.getPriceAmt();
                    amount = amount + bigBranchTemp;
                    totalAmount = totalAmount + bigBranchTemp;
                }
                if (branchServiceSelected) {
                    count++;
                    double branchServiceTemp = bigBranchSelected ? branchServiceCount * bigBranchProduct.getPriceAmt() : branchServiceCount * smallBranchProduct.getPriceAmt();
                    amount = amount + branchServiceTemp;
                    totalAmount = totalAmount + branchServiceTemp;
                }
            } else {//有两个分店
                if (bigBranchSelected) {
                    if (rg_branch_store_new.getCheckedRadioButtonId() == rb_branch_samll_new.getId()) {
                        count++;
                        amount = amount + smallBranchStore.getPriceAmt();
                        totalAmount = totalAmount + smallBranchStore.getPriceAmt();
                    } else if (rg_branch_store_new.getCheckedRadioButtonId() == rb_branch_big_new.getId()) {
                        count++;
                        amount = amount + bigBranchStore.getPriceAmt();
                        totalAmount = totalAmount + bigBranchStore.getPriceAmt();
                    }
                }
            }
        }
        if (productDetailCount > 0) {
            count++;
            double productDetailAmount = productDetailCount == 0.25 ? productDetailProduct.getDeposit() : productDetailCount * productDetailProduct.getPriceAmt();
            amount = amount + productDetailAmount;
            totalAmount = totalAmount + productDetailAmount;
        }

        if (approveCount > 0) {
            count++;
            double approveAmount = approveCount * approveProduct.getPriceAmt();
            amount = amount + approveAmount;
            totalAmount = totalAmount + approveAmount;
        }

        // The print section counts only while its master checkbox tag is "select", so template
        // picks made while it is unchecked add nothing.
        if (printCount > 0 && iv_print_select.getTag().equals("select")) {
            count++;
            amount = amount + printAmount;
            totalAmount = totalAmount + printAmount;
        }
        // selectedCount is reset and recounted together with count, so it matches the list
        // selections used by the address check in submitOrder.
        selectedCount = 0;
        if (products != null && !products.isEmpty()) {
            for (AccountProductVO product : products) {
                if (product.isSelected()) {
                    count++;
                    selectedCount++;
                    amount = amount + product.getDeposit();
                    totalAmount = totalAmount + product.getDeposit();
                }
            }
        }
        // The badge is made invisible rather than gone, so the bottom bar keeps its layout. Its
        // number is still set to "0".
        if (count > 0) {
            shopping_cart_num_bg.setVisibility(View.VISIBLE);
        } else {
            shopping_cart_num_bg.setVisibility(View.INVISIBLE);
        }
        shopping_cart_num.setText(String.valueOf(count));
        // Locale.US keeps a '.' decimal separator, because submitOrder later parses this text with
        // Double.parseDouble.
        amt_pay.setText(String.format(Locale.US, "%.2f", amount));
    }

    /**
     * Shows the loop product's price for one option: the deposit on a first purchase, otherwise
     * the yearly price. It runs after the product list so the label is not empty before the slider
     * moves.
     */
    private void toggleBranchStore() {
        if (loopProduct == null) {
            return;
        }
        if (loopFirstPay) {
            tv_pay_loop.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", loopProduct.getDeposit()));
        } else {
            tv_pay_loop.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", loopProduct.getPriceAmt()));
        }
    }

    private void selectLoopCount(int selectIndex) {
        //首次购买便捷版时，第二个选项为3个月，显示首次购买标签；其后的选项年份减一
        double loopCount = 0;
        // With the first-pay option inserted, the slider reads 0, three months, 1 year, 2 years, 3
        // years. Index 1 maps to 0.25 years and higher indexes are shifted down by one, so index 3
        // becomes 2 years. Without first pay, the index is the number of years.
        if (loopFirstPay) {
            if (selectIndex == 1) {
                loopCount = 0.25;
                tv_loop_first_buy_tip.setVisibility(View.VISIBLE);
            } else if (selectIndex > 1) {
                loopCount = selectIndex - 1;
                tv_loop_first_buy_tip.setVisibility(View.GONE);
            } else {
                loopCount = selectIndex;
                tv_loop_first_buy_tip.setVisibility(View.GONE);
            }
        } else {
            loopCount = selectIndex;
            tv_loop_first_buy_tip.setVisibility(View.GONE);
        }

        //首次购买3个月按首购金额计算
        double loopCountAmount = 0;
        // Index 1 on a first purchase is charged at the deposit rather than 0.25 × the yearly
        // price. The same rule is applied in refreshTotalAmount through the 0.25 check.
        if (loopFirstPay) {
            if (selectIndex == 1) {
                loopCountAmount = loopProduct.getDeposit();
            } else {
                loopCountAmount = loopCount * loopProduct.getPriceAmt();
            }
        } else {
            loopCountAmount = loopCount * loopProduct.getPriceAmt();
        }
        tv_pay_loop.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", loopCountAmount));
        // The local count shadows the field and is stored only while the loop product is selected,
        // so the label updates without changing the cart.
        if (loopCount >= 0 && loopSelected) {
            this.loopCount = loopCount;
            refreshTotalAmount();
        }
    }

    /**
     * Shows the first-pay deposit or the yearly price. If the product is already selected, it
     * reloads the count from the slider index as is, without the first-pay shift that
     * toggleProductDetailSelection applies.
     */
    private void refreshProductDetailAmount() {
        if (productDetailProduct == null) return;
        if (productFirstPay) {
            tv_pay_product_detail.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", productDetailProduct.getDeposit()));
        } else {
            tv_pay_product_detail.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", productDetailProduct.getPriceAmt()));
        }
        // This path stores the raw index, so with first pay, index 1 gives 1 rather than 0.25.
        if (productDetailSelected) {
            productDetailCount = slideMultipleImg.getCurrentSelectIndex();
            refreshTotalAmount();
        }
    }

    /**
     * The response is handled by the "/bss/account/product/pageList" branch of onResult, which
     * fills every product field and the catalogue list.
     */
    private void requestProductList() {
        Map<String, Integer> postMap = new HashMap<>();
        postMap.put("pageNum", 0);
        postMap.put("pageSize", 0);
        String postData = GsonUtils.toJson2(postMap);
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as a
        // page of account products.
        Type type = new TypeToken<HttpResult<PageVO<AccountProductVO>>>() {
        }.getType();
        httpClient.post("/bss/account/product/pageList", postData, type, name);
    }

    /**
     * Mirrors selectLoopCount for the product-detail add-on. Index 1 on a first purchase is three
     * months at the deposit, higher indexes are shifted down by one year, and the count is stored
     * only while the add-on is selected.
     */
    private void selectProductDetailCount(int selectIndex) {
        //首次购买图文详解时，第二个选项为3个月，显示首次购买标签；其后的选项年份减一
        double productDetailCount = 0;
        if (productFirstPay) {
            if (selectIndex == 1) {
                productDetailCount = 0.25;
                tv_product_detail_first_buy_tip.setVisibility(View.VISIBLE);
            } else if (selectIndex > 1) {
                productDetailCount = selectIndex - 1;
                tv_product_detail_first_buy_tip.setVisibility(View.GONE);
            } else {
                productDetailCount = selectIndex;
                tv_product_detail_first_buy_tip.setVisibility(View.GONE);
            }
        } else {
            productDetailCount = selectIndex;
            tv_product_detail_first_buy_tip.setVisibility(View.GONE);
        }

        //首次购买3个月按首购金额计算
        double productDetailCountAmount = 0;
        // Example with a first purchase and a 200 yearly price: index 1 shows the deposit, and
        // index 2 shows 1 × 200 = 200.00.
        if (productFirstPay) {
            if (selectIndex == 1) {
                productDetailCountAmount = productDetailProduct.getDeposit();
            } else {
                productDetailCountAmount = productDetailCount * productDetailProduct.getPriceAmt();
            }
        } else {
            productDetailCountAmount = productDetailCount * productDetailProduct.getPriceAmt();
        }
        tv_pay_product_detail.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", productDetailCountAmount));

        if (productDetailCount >= 0 && productDetailSelected) {
            this.productDetailCount = productDetailCount;
            refreshTotalAmount();
        }
    }

    /**
     * The response is stored in customPrintLinkman by onResult. The print-requirement screen can
     * also replace it through request code 3.
     */
    private void requestLinkmanInfo() {
        Type type = new TypeToken<HttpResult<CustomPrintTmplLinkmanVO>>() {
        }.getType();
        httpClient.get("/crm/owner/custom/print/linkman/get", type, name);
    }

    /**
     * 刷新云服务金额
     */
    private void refreshOnlineServiceAmount() {
        // Shows the one-year cloud-service price until the slider is moved.
        if (onlineServiceProduct == null) return;
        tv_pay_online_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", onlineServiceProduct.getPriceAmt()));
    }

    /**
     * onResult fills tv_location from the stored address, or shows the enter-address prompt with
     * an add icon when there is none.
     */
    private void requestPrinterAddress() {
        Type type = new TypeToken<HttpResult<PrinterAddressVO>>() {
        }.getType();
        httpClient.get("/sys/address/owner/printer/get", type, name);
    }

    /**
     * 选择云服务购买年限
     *
     * @param position
     */
    private void selectOnlineServiceCount(int position) {
        // Reads onlineServiceProduct without a null check, so the slider listener is set only in
        // onResult after this product has been found.
        double onlineServiceAmount = 0;
        onlineServiceAmount = position * onlineServiceProduct.getPriceAmt();
        tv_pay_online_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", onlineServiceAmount));

        // The index is years, and it is stored into onlineMonths only while the service is
        // selected.
        if (onlineMonths >= 0 && onlineSelected) {
            onlineMonths = position;
            refreshTotalAmount();
        }
    }

    /**
     * The response replaces the voucher list in onResult only when it returns at least one
     * voucher.
     */
    private void requestVoucherList() {
        PageParams params = new PageParams();
        params.setPageNum(0);
        params.setPageSize(0);
        // The use range and the "unused" condition are sent as given and narrow which vouchers the
        // server returns.
        params.setUseRange("XS");
        params.setVoucherSearchConfition("unused");
        String postData = GsonUtils.toJson2(params);
        LogUtils.logTaggedEvent(" -- postData == ", postData);
        Type type = new TypeToken<HttpResult<PageVO<VoucherVO>>>() {
        }.getType();
        httpClient.post("/bss/voucher/pageList", postData, type, name);
    }

    /**
     * Must run after the product list has filled printModelProduct; it returns at once otherwise.
     * It sets the initial template total and resolves the ids and codes that fillPayOrder sends
     * for each selected template.
     */
    private void mapPrintProducts() {
        if (printModelProduct == null) return;
        // printCount is 1 at this point, so this shows the price of the preselected sale template.
        // Going through String and BigDecimal formats the double product with two decimals.
        tv_print_model_totAmt.setText(priceFormat.format(new BigDecimal(String.valueOf(printModelProduct.getPriceAmt() * printCount))));//一开始默认只选中销售打印模板,所以算一个的价格

        productSonList = printModelProduct.getProductSonList();
        // Children are matched by display name against string resources. A child whose name
        // matches none is ignored, and its template is then sent with a null id.
        for (AccountProductVO productSon : productSonList) {
            if (getString(R.string.value_service_print_sale).equals(productSon.getProductName())) {
                saleProductId = productSon.getId();
                saleProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_purchase).equals(productSon.getProductName())) {
                purchaseProductId = productSon.getId();
                purchaseProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_sale_return).equals(productSon.getProductName())) {
                saleReturnProductId = productSon.getId();
                saleReturnProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_purchase_return).equals(productSon.getProductName())) {
                purchaseReturnProductId = productSon.getId();
                purchaseReturnProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_receive).equals(productSon.getProductName())) {
                receiveProductId = productSon.getId();
                receiveProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_delivery).equals(productSon.getProductName())) {
                deliveryProductId = productSon.getId();
                deliveryProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_process).equals(productSon.getProductName())) {//组合加工
                processProductId = productSon.getId();
                processProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_account).equals(productSon.getProductName())) {//现金流水
                accountProductId = productSon.getId();
                accountProductCode = productSon.getProductCode();
            } else if (getString(R.string.value_service_print_supplier_account).equals(productSon.getProductName())) {//供应商账款
                supplierAccountProductId = productSon.getId();
                supplierProductCode = productSon.getProductCode();
            }
        }
    }

    /**
     * 处理广告(开启/关闭/续费)返回的数据
     *
     * @param result
     * @param isOpenOrClose
     */
    private void handleAdsStatus(AdsStatus result, boolean isOpenOrClose) {
        // The flag is true when the response carries no error message. In that case the radio
        // icons are set from the returned ad status. Otherwise the error is shown as a toast.
        if (result != null) {
            // The toast text is the error message, then the context after the network-message
            // title when present, then the trace id when present.
            if (isOpenOrClose == false) {
                String msg = result.getErrorMsg();
                if (!TextUtils.isEmpty(result.getErrorCtx())) {
                    msg = msg + getString(R.string.net_message_title) + result.getErrorCtx();
                }
                if (!TextUtils.isEmpty(result.getxMZTraceId())) {
                    msg = msg + result.getxMZTraceId();
                }
                ToastUtils.showShortToast(activity, msg);
            } else {
                // When ads are on, the off icon uses a different unselected image for non-VIP
                // owners.
                if (result.isAdStatus()) {
                    iv_open_ads.setImageResource(R.mipmap.radio_selected);
                    if (isVip()) {
                        iv_close_ads.setImageResource(R.mipmap.radio_unselected);
                    } else {
                        iv_close_ads.setImageResource(R.mipmap.radio_un_vip_unselected);
                    }
                } else {
                    iv_open_ads.setImageResource(R.mipmap.radio_unselected);
                    iv_close_ads.setImageResource(R.mipmap.radio_selected);
                }
            }
        }
    }

    /**
     * 点击图片模式，打印功能模块需要联动刷新
     */
    private void refreshPrintCount() {
        // Counts selected templates, then replaces the 1 each badged template contributed with its
        // badge count. It finally makes sure something is selected and refreshes printAmount from
        // the shown total.
        printCount = 0;
        for (TextView printView : printViews) {
            if ("select".equals(printView.getTag())) {
                printCount++;
            }
        }
        //带角标的模板按角标数量计数
        if ("select".equals(tv_print_sale.getTag())) {
            // Example: sale selected with badge 3, plus the process template: the first pass gives
            // 2, and this makes it 2 − 1 + 3 = 4.
            printCount = printCount - 1 + saleBadge.getBadgeCount();
        }
        if ("select".equals(tv_print_purchase.getTag())) {
            printCount = printCount - 1 + purchaseBadge.getBadgeCount();
        }
        if ("select".equals(tv_print_sale_return.getTag())) {
            printCount = printCount - 1 + saleReturnBadge.getBadgeCount();
        }
        if ("select".equals(tv_print_purchase_return.getTag())) {
            printCount = printCount - 1 + purchaseReturnBadge.getBadgeCount();
        }
        if ("select".equals(tv_print_receive.getTag())) {
            printCount = printCount - 1 + receiveBadge.getBadgeCount();
        }
        if ("select".equals(tv_print_delivery.getTag())) {
            printCount = printCount - 1 + deliveryBadge.getBadgeCount();
        }

        // If every template was deselected while the print section is checked, this reselects the
        // sale template with one copy, so printCount never stays 0 in that state.
        ensurePrintSaleSelected();
        if (printModelProduct != null)
            tv_print_model_totAmt.setText(priceFormat.format(new BigDecimal(String.valueOf(printModelProduct.getPriceAmt() * printCount))));
        // printAmount is parsed back from the label so the cart uses the rounded figure. An empty
        // label before the print product has loaded counts as 0.
        if (TextUtils.isEmpty(tv_print_model_totAmt.getText().toString())) {
            printAmount = 0;
        } else {
            printAmount = Double.valueOf(tv_print_model_totAmt.getText().toString());
        }
    }

    private void cancelBizRequest() {
        if (bizPopup != null) {
            throw null;
        }
    }

    /**
     * Adjusts the shown copy count within 1 to 4. It writes the count into the badge of
     * currentPrintCode and then refreshes the print count and the cart total. At a bound, the
     * badge is rewritten with its unchanged value.
     */
    private void changeSaleCount(boolean add) {
        // Reads the copy count from the edit field. Integer.parseInt throws on text that is not an
        // integer, such as an empty string.
        int count = Integer.parseInt(et_sale_edit.getText().toString());
        if (add && count < 4) {
            et_sale_edit.setText(String.valueOf(++count));
        } else if (!add && count > 1) {
            et_sale_edit.setText(String.valueOf(--count));
        }
        // The switch cases are the print code constants. Process, account and supplier templates
        // have no badge, so they never become the current code.
        switch (currentPrintCode) {
            case codeSale:
                saleBadge.setBadgeCount(count);
                break;
            case codePurchase:
                purchaseBadge.setBadgeCount(count);
                break;
            case codeReceive:
                receiveBadge.setBadgeCount(count);
                break;
            case codeDelivery:
                deliveryBadge.setBadgeCount(count);
                break;
            case codeSaleReturn:
                saleReturnBadge.setBadgeCount(count);
                break;
            case codePurchaseReturn:
                purchaseReturnBadge.setBadgeCount(count);
                break;
            default:
                break;
        }
        // The print count must be refreshed before the total, because refreshTotalAmount adds
        // printAmount as refreshPrintCount has just set it.
        refreshPrintCount();
        refreshTotalAmount();
    }

    /**
     * Guards both a popup that was never created and one that is already closed.
     */
    private void dismissPayPopup() {
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    /**
     * VIP商品时间更改刷新展示MZ价格
     */
    private void refreshVipAmount() {
        // Shows the one-year VIP price. The slider callback replaces it with index × price.
        if (vipProduct == null) {
            return;
        }
        tv_vip_amt.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", vipProduct.getPriceAmt()));
    }

    private void dismissAddressPopup() {
        if (addressPopup != null && addressPopup.isShowing()) {
            addressPopup.dismiss();
        }
    }

    /**
     * The index is years, as with the other monthOptions sliders. vipMonths is updated only while
     * VIP is selected, so the stored value stays 0 otherwise.
     */
    private void selectVipCount(int position) {
        if (vipProduct == null) return;
        double vipAmount = 0;
        vipAmount = position * vipProduct.getPriceAmt();
        tv_vip_amt.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", vipAmount));

        if (vipMonths >= 0 && vipSelected) {
            vipMonths = position;
            refreshTotalAmount();
        }
    }

    /**
     * Called once from onCreate after the views are bound. The four requests are independent, and
     * each result is handled in onResult by URL.
     */
    private void loadInitialData() {
        onStart2();
        requestProductList();
        requestVoucherList();
        requestPrinterAddress();
        requestLinkmanInfo();
    }

    /**
     * Recomputes couponMoney with the same half-price cap as selectMonths, or zeroes it when there
     * is no coupon, then refreshes the cart. onPayFailed calls it after dropping the coupon.
     */
    private void refreshCouponAmount() {
        if (coupon != null) {
            couponMoney = coupon.getAmount();
            if ("ordinary".equals(coupon.getType())) {
                //如果是 年度优惠券 不能超过月费用的一半
                if (monthAmount > 0 && couponMoney > monthAmount / 2) {
                    // Example: a 250 coupon with a 398 price is capped at 199.00. The cap is not
                    // applied when monthAmount is 0.
                    couponMoney = monthAmount / 2;
                    couponMoney = Double.parseDouble(priceFormat.format(couponMoney));
                    LogUtils.logInfo("couponMoney = " + couponMoney);
                }
            }
        } else {
            couponMoney = 0;
        }
        refreshTotalAmount();
    }

    /**
     * 设置便捷版slidebar的数据和点击事件
     */
    private void setupLoopSlide(boolean isFirstPay) {
        //便捷版首次选择年限优惠
        if (isFirstPay) {
            // The first-pay marker is shown before the option is inserted, because selectLoopCount
            // later hides the tip for every index except 1.
            iv_loop_limit_icon.setVisibility(View.VISIBLE);
            tv_loop_first_buy_tip.setVisibility(View.VISIBLE);
        } else {
            iv_loop_limit_icon.setVisibility(View.GONE);
            tv_loop_first_buy_tip.setVisibility(View.GONE);
        }

        //便捷版首次选择年限优惠 3个月的选项
        if (isFirstPay) {
            // Inserting at index 1 shifts the year options up by one. This is why selectLoopCount,
            // toggleLoopSelection and refreshTotalAmount subtract one from indexes above 1 on a
            // first purchase.
            loopOptions.add(1, new SlideOption("3" + getString(R.string.unit_ge) + getString(R.string.str_month)));
        }

        // Starts on index 1, which is the three-month option on a first purchase and one year
        // otherwise.
        slideLoop.setDataWithIndex(loopOptions, 1);
        slideLoop.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectLoopCount(selectIndex);
            }
        });
        slideLoop.setOnTouchListener(scrollTouchListener);
    }

    /**
     * Posts the entered code. onResult then shows a dialog with the days between the returned
     * order begin and end dates, and that dialog logs the user out.
     */
    private void submitCoupon() {
        String couponCode = et_accountcoupon.getText().toString().trim();
        // A blank code shows a prompt and sends nothing.
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.showShortToast(activity, getString(R.string.please_edit_coupon_code));
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("couponcode", couponCode);
            String postData = GsonUtils.toJson2(map);
            Type type = new TypeToken<HttpResult<AccountOrderAndProductVO>>() {
            }.getType();
            LogUtils.logTaggedEvent("-- postData == ", postData);
            // The response type is an account order and product object, parsed through the
            // TypeToken above.
            httpClient.post("/bss/account/coupon/update", postData, type, name);
        }
    }

    /**
     * 设置图文详解slidebar的数据和点击事件
     */
    private void setupProductDetailSlide(boolean isFirstPay) {
        // Same layout steps as setupLoopSlide, for the product-detail add-on and its own options
        // list.
        if (isFirstPay) {
            iv_product_detail_icon.setVisibility(View.VISIBLE);
            tv_product_detail_first_buy_tip.setVisibility(View.VISIBLE);
        } else {
            iv_product_detail_icon.setVisibility(View.GONE);
            tv_product_detail_first_buy_tip.setVisibility(View.GONE);
        }
        //图文详解首次选择年限优惠 3个月的选项
        if (isFirstPay) {
            // As on the loop slider, this shifts the year options up by one, which
            // selectProductDetailCount and toggleProductDetailSelection undo.
            productDetailOptions.add(1, new SlideOption("3" + getString(R.string.unit_ge) + getString(R.string.str_month)));
        }
        slideMultipleImg.setDataWithIndex(productDetailOptions, 1);
        slideMultipleImg.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectProductDetailCount(selectIndex);
            }
        });
        slideMultipleImg.setOnTouchListener(scrollTouchListener);
    }

    /**
     * 云服务slideBar选择回调
     */
    private void setupOnlineServiceSlide() {
        // Called from onResult only after onlineServiceProduct is set, because
        // selectOnlineServiceCount dereferences it without a check.
        slide_online_service.setDataWithIndex(onlineOptions, 1);
        slide_online_service.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectOnlineServiceCount(selectIndex);
            }
        });
        slide_online_service.setOnTouchListener(scrollTouchListener);
    }


    /**
     * Preselects one add-on when the screen is opened from another flow. The base product starts
     * selected, so toggleAppSelection deselects it, and the named add-on is then toggled on.
     */
    private void handleIntentFrom() {
        String intentFrom = getIntent().getStringExtra("from");
        if (intentFrom == null) return;
        // The three source values are checked separately. An unknown value, or none, leaves the
        // default selection.
        if (intentFrom.equals("intentBuyMultipleImg")) { //图文集
            toggleAppSelection();
            toggleProductDetailSelection();
        }
        if (intentFrom.equals("intentBuyCloudService")) { //云服务
            toggleAppSelection();
            toggleOnlineServiceSelection();
        }
        if (intentFrom.equals("intentBuyApprovalService")) { //审批流
            toggleAppSelection();
            toggleApproveSelection();
        }
    }

    /**
     * Fills the shared option lists and wires the base, VIP, branch-service and approval sliders.
     * It runs from initViews before any product is loaded, so the first-pay insert in
     * setupLoopSlide lands in an already filled list.
     */
    private void setupSlides() {
        // Four passes give options "0", "1 year", "2 years", "3 years". Slider index i then means
        // i years.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                monthOptions.add(new SlideOption("0"));
                loopOptions.add(new SlideOption("0"));
                productDetailOptions.add(new SlideOption("0"));
                approveOptions.add(new SlideOption("0"));
                onlineOptions.add(new SlideOption("0"));
            } else {
                monthOptions.add(new SlideOption(i + getString(R.string.year)));
                loopOptions.add(new SlideOption(i + getString(R.string.year)));
                productDetailOptions.add(new SlideOption(i + getString(R.string.year)));
                approveOptions.add(new SlideOption(i + getString(R.string.year)));
                onlineOptions.add(new SlideOption(i + getString(R.string.year)));
            }
        }
        // Index 1, one year, is preselected on every slider.
        slideMz.setDataWithIndex(monthOptions, 1);
        slideMz.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectMonths(selectIndex);
            }
        });
        slideMz.setOnTouchListener(scrollTouchListener);
        // VIP and branch service reuse monthOptions, so they always offer the same zero to three
        // years as the base product.
        slideVip.setDataWithIndex(monthOptions, 1);
        slideVip.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectVipCount(selectIndex);
            }
        });
        slideVip.setOnTouchListener(scrollTouchListener);

        // selectBranchServiceCount multiplies by bigBranchProduct without a null check, so moving
        // this slider before the product list arrives would dereference null.
        slide_branch_store_service.setDataWithIndex(monthOptions, 1);
        slide_branch_store_service.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectBranchServiceCount(selectIndex);
            }
        });
        slide_branch_store_service.setOnTouchListener(scrollTouchListener);

        // Approval has its own list, but with the same zero to three years.
        slide_approve.setDataWithIndex(approveOptions, 1); //默认一年
        slide_approve.setOnSlideTableSelectListener(new SlideSelectBar.OnSlideTableSelectListener() {
            @Override
            public void onIndexSelected(int selectIndex) {
                selectApproveCount(selectIndex);
            }
        });
        slide_approve.setOnTouchListener(scrollTouchListener);

    }

    /**
     * Wires listeners, tags and badges that the rest of the class relies on. It must run after
     * ButterKnife binding and before any response arrives, because onResult and the toggles read
     * the tags and badges set here.
     */
    private void initViews() {
        // Shared by every slide bar. While a finger is down, the scroll view is told not to
        // intercept, so horizontal sliding is not taken over by vertical scrolling.
        scrollTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP releases the scroll view. Every other action, including a cancel,
                // keeps interception disabled.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv_container.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_container.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the slide bar still handle the touch itself.
                return false;
            }
        };
        // Two-son layout: switching the radio shows the chosen store's price. The total is
        // refreshed only once a store has loaded, so the default check made below, before any data
        // exists, does not recompute the cart.
        rg_branch_store_new.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_branch_samll_new.getId()) { //小型分店
                    tv_branch_store_buy_tip1.setText("当您的系统分店不超过10个，可选择小型分店模式，此后升级可以直接补差价。");
                    if (smallBranchStore != null) {
                        tv_pay_branch_store_new.setVisibility(View.VISIBLE);
                        tv_pay_branch_store_new.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", smallBranchStore.getPriceAmt()));
                    }
                } else if (checkedId == rb_branch_big_new.getId()) { //大型分店
                    tv_branch_store_buy_tip1.setText("当您的系统分店超过10个时，请选择大型分店模式。");

                    if (bigBranchStore != null) {
                        tv_pay_branch_store_new.setVisibility(View.VISIBLE);
                        tv_pay_branch_store_new.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", bigBranchStore.getPriceAmt()));
                    }
                }
                if (smallBranchStore != null || bigBranchStore != null) {
                    refreshTotalAmount();
                }
            }
        });
        // Checked after the listener is set, so the listener runs once. With no stores loaded yet,
        // it only sets the small-store tip.
        rb_branch_samll_new.setChecked(true);
        // Checking shows the large-store price and needs bigBranchStore to be loaded. Unchecking
        // resets the branch section to the small type and clears bigBranchSelected. Checking does
        // not set bigBranchSelected; the callers that check the box set it.
        ck_up_big.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//购买大型
                    tv_pay_branch_store_new.setVisibility(View.VISIBLE);
                    tv_pay_branch_store_new.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", bigBranchStore.getPriceAmt()));
                } else {//未购买大型
                    // Unchecking uses the small-branch service rate for the current slider years
                    // and refreshes the total.
                    tv_pay_branch_store_new.setText("");
                    tv_pay_branch_store_new.setVisibility(View.GONE);
                    rl_branch_service_amt.setVisibility(View.VISIBLE); //显示分店服务金额
                    iv_branch_store_select_new.setImageResource(R.drawable.ic_check_icon_normal);
                    bigBranchSelected = false;
                    tv_branch_type_tip.setText("小型分店");
                    tv_branch_service_buy_tip.setText("当您的分店不超过10个时，为小型分店");
                    double currentSelectIndex = slide_branch_store_service.getCurrentSelectIndex();
                    double branchServiceAmount = currentSelectIndex * smallBranchProduct.getPriceAmt();
                    tv_pay_branch_store_service.setVisibility(View.VISIBLE);
                    tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount));
                    refreshTotalAmount();
                }
            }
        });
        // The slide bars use scrollTouchListener, so setupSlides must run after it is created
        // above.
        setupSlides();
        amt_log.setText(CurrencyUtils.getYenSymbol());
        tv_rmb.setText(CurrencyUtils.getYenSymbol());
        rl_ad.setVisibility(View.GONE); //我的广告的展示
        // The owner's business flags hide the process template row unless composite processing is
        // on.
        if (!PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isCompositeProcessingFlag()) {
            ll_process.setVisibility(View.GONE);
        }

        // The default selection is the base product only, which matches appSelected starting true
        // and the cart badge of 1 set below.
        iv_app_selected.setImageResource(R.drawable.ic_check_icon);
        iv_vip_selected.setImageResource(R.drawable.ic_check_icon_normal);
        // Tags are the selection state that refreshPrintCount, refreshTotalAmount and fillPayOrder
        // read. The print section starts unchecked with only the sale template marked.
        iv_print_select.setTag("unselected");
        tv_print_sale.setTag("select");
        tv_print_purchase.setTag("unselected");
        tv_print_sale_return.setTag("unselected");
        tv_print_purchase_return.setTag("unselected");
        tv_print_receive.setTag("unselected");
        tv_print_delivery.setTag("unselected");
        tv_print_process.setTag("unselected");
        tv_print_account.setTag("unselected");
        tv_print_supplier_account.setTag("unselected");

        // Starts at 1 to match the badge counts that createBadge sets.
        et_sale_edit.setText("1");
        btn_sale_sub.setTag("sale_sub");
        btn_sale_sub.setOnClickListener(quantityClickListener);
        btn_sale_add.setTag("sale_add");
        btn_sale_add.setOnClickListener(quantityClickListener);

        // The order here is the order refreshPrintCount walks. The count does not depend on it.
        printViews.add(tv_print_sale);
        printViews.add(tv_print_purchase);
        printViews.add(tv_print_sale_return);
        printViews.add(tv_print_purchase_return);
        printViews.add(tv_print_receive);
        printViews.add(tv_print_delivery);
        printViews.add(tv_print_process);
        printViews.add(tv_print_account);
        printViews.add(tv_print_supplier_account);

        // Every badge starts at count 1. Only the sale badge stays visible, because sale is the
        // only template preselected.
        saleBadge = createBadge(ll_count);
        purchaseBadge = createBadge(ll_purchase);
        saleReturnBadge = createBadge(ll_sale_return);
        purchaseReturnBadge = createBadge(ll_purchase_return);
        receiveBadge = createBadge(ll_receive);
        deliveryBadge = createBadge(ll_delivery);
        purchaseBadge.setVisibility(View.GONE);
        saleReturnBadge.setVisibility(View.GONE);
        purchaseReturnBadge.setVisibility(View.GONE);
        receiveBadge.setVisibility(View.GONE);
        deliveryBadge.setVisibility(View.GONE);

        // Preset so the bar matches the preselected base product before the first
        // refreshTotalAmount.
        shopping_cart_num.setText("1");
        shopping_cart_num_bg.setVisibility(View.VISIBLE);

        ViewUtils.checkLayoutAnimation(list_view);
        // The adapter shares the products list, so onResult refills the list in place and calls
        // notifyDataSetChanged.
        productAdapter = new AccountProductAdapter(activity, products);
        list_view.setAdapter(productAdapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountProductVO product = products.get(position);
                // Items whose description, with line breaks removed, equals the wait-look text
                // cannot be selected.
                if (getString(R.string.wait_look).equals(StringUtils.removeLineBreaks(product.getDescription()))) {
                    return;
                }

                if (product.isSelected()) {
                    product.setSelected(false);
                } else {
                    product.setSelected(true);
                }
                productAdapter.notifyDataSetChanged();
                refreshTotalAmount();
            }
        });
        // Runs last so the template rows hidden by the business flags override the visibility set
        // above.
        applyBizFlags();
    }

    /**
     * VIP status comes from the extra info string. Any text containing "vip" counts, and empty or
     * null text does not.
     */
    private boolean isVip() {
        String extraInfo = PrintDataManager.getInstance().getExtraInfo();
        return !TextUtils.isEmpty(extraInfo) && extraInfo.contains("vip");
    }

    /**
     * Shows or hides template rows from the owner's business flags. Return templates need the
     * order-cancel flag, and receive and delivery templates need the logistics flag.
     */
    private void applyBizFlags() {
        //未开启退货时隐藏退货模板
        boolean isRefundable = OwnerVO.getOwnerVO().getOwnerBizVO().isOrderCancelFlag();
        // Only the rows are hidden; their tags keep their values. They start "unselected", so a
        // hidden template is not counted or bought unless it was selected.
        ll_sale_return.setVisibility(isRefundable ? View.VISIBLE : View.GONE);
        ll_purchase_return.setVisibility(isRefundable ? View.VISIBLE : View.GONE);
        //未开启物流时隐藏收付款模板
        boolean isFinancial = OwnerVO.getOwnerVO().getOwnerBizVO().isLogisticsFlag();
        ((ViewGroup) ll_receive.getParent()).setVisibility(isFinancial ? View.VISIBLE : View.GONE);
        ((ViewGroup) ll_delivery.getParent()).setVisibility(isFinancial ? View.VISIBLE : View.GONE);
        // row_2 follows the logistics flag and row_3 follows the order-cancel flag, together with
        // the containers above.
        if (!isFinancial) {
            row_2.setVisibility(View.GONE);
        } else {
            row_2.setVisibility(View.VISIBLE);
        }
        if (!isRefundable) {
            row_3.setVisibility(View.GONE);
        } else {
            row_3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether a finished payment shows the success dialog, which logs out, or just closes
     * the screen. It checks the base product, VIP, print templates, the big-branch flag, cloud
     * service and approval. Loop, product detail, branch service and list items are not part of
     * the check.
     */
    private boolean hasAnySelection() {
        return payStep > 0
                || vipMonths > 0
                || (printCount > 0 && iv_print_select.getTag().equals("select"))
                || bigBranchSelected
                || onlineMonths > 0
                || approveCount > 0;
    }

    /**
     * Sends the requested ad status and reason. onResult handles the reply under
     * "ownerAttr/modifyAdStatus" and passes it to handleAdsStatus.
     */
    private void requestAdStatus(boolean isOpenOrClose, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("adStatus", isOpenOrClose);
        map.put("reason", reason);
        String postData = GsonUtils.toJson2(map);
        // The reply is parsed as AdsStatus itself, not wrapped in HttpResult, and onResult casts
        // the whole result accordingly.
        Type type = new TypeToken<AdsStatus>() {
        }.getType();
        // postRaw is used with an endpoint path that has no leading slash, unlike the other
        // requests here.
        httpClient.postRaw("ownerAttr/modifyAdStatus", postData, type, name);
    }

    /**
     * Holds the argument for the next setArrowState call. payClick passes it in, so successive
     * taps alternate between expanded and collapsed.
     */
    private boolean arrowCollapsed;

    /**
     * First tap (false): up arrow, VIP panel shown, field set to true. Second tap (true): down
     * arrow, panel gone, field back to false.
     */
    private void setArrowState(boolean collapsed) {
        arrowCollapsed = !collapsed;
        iv_icon_right.setImageResource(collapsed ? R.mipmap.downarrow : R.mipmap.uparrow);
        rl_vip.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }

    /**
     * Set from the intent in initBranchSection. In the old single-son layout it preselects the
     * large-branch upgrade.
     */
    private boolean skipBuyBranch = false; //是否从跳过购买分店入口进入

    /**
     * 分店服务点击回调
     */
    private void toggleBranchService() {
        // Turning the service on takes the slider's current years, and turning it off zeroes them.
        // The flag is flipped after the count, so refreshTotalAmount sees a consistent pair.
        if (!branchServiceSelected) {
            iv_branch_service_select.setImageResource(R.drawable.ic_check_icon);
            branchServiceCount = slide_branch_store_service.getCurrentSelectIndex();
        } else {
            iv_branch_service_select.setImageResource(R.drawable.ic_check_icon_normal);
            branchServiceCount = 0;
        }
        branchServiceSelected = !branchServiceSelected;
        refreshTotalAmount();
    }

    /**
     * APP购买相关信息显示
     */
    private void toggleAppSelection() {
        // Deselecting sets payStep to 0, which drops the base product and its coupon from
        // refreshTotalAmount and fillPayOrder. Reselecting restores the slider's current years.
        if (appSelected) {
            // 取消购买
            iv_app_selected.setImageResource(R.drawable.ic_check_icon_normal);
            payStep = 0;
        } else {
            // 开始购买
            iv_app_selected.setImageResource(R.drawable.ic_check_icon);
            payStep = slideMz.getCurrentSelectIndex();
        }
        appSelected = !appSelected;
        refreshTotalAmount();
    }

    /**
     * Same pattern as the other toggles: the count mirrors the slider only while selected and is 0
     * otherwise.
     */
    private void toggleApproveSelection() {
        if (approveSelected) {
            //取消选择
            iv_approve_selected.setImageResource(R.drawable.ic_check_icon_normal);
            approveCount = 0;
        } else {
            iv_approve_selected.setImageResource(R.drawable.ic_check_icon);
            approveCount = slide_approve.getCurrentSelectIndex();
        }
        approveSelected = !approveSelected;
        refreshTotalAmount();
    }

    /**
     * Flips the large-branch purchase. In the single-son layout, it also switches the service
     * labels and price between the small and large rates for the slider's current years.
     */
    private void toggleBranchStoreNew() {
        if (bigBranchSelected) { //取消
            iv_branch_store_select_new.setImageResource(R.drawable.ic_check_icon_normal);
            // In the two-son layout, deselecting only changes the icon. refreshTotalAmount then
            // stops adding the radio-chosen store.
            if (hasSingleBranchSon) { //分店只有一个小型分店
                tv_branch_type_tip.setText("小型分店");
                tv_branch_service_buy_tip.setText("当您的分店不超过10个时，为小型分店");
                double branchServiceAmount = slide_branch_store_service.getCurrentSelectIndex() * smallBranchProduct.getPriceAmt();
                tv_pay_branch_store_service.setVisibility(View.VISIBLE);
                tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount));
            }
        } else {
            iv_branch_store_select_new.setImageResource(R.drawable.ic_check_icon);
            if (hasSingleBranchSon) {//分店只有一个小型分店
                // Checking the upgrade box fires its listener, which shows the large-store price.
                // The lines below repeat that and then switch the service price to the large rate.
                ck_up_big.setChecked(true);
                tv_pay_branch_store_new.setVisibility(View.VISIBLE);
                tv_pay_branch_store_new.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", bigBranchStore.getPriceAmt()));
                tv_branch_type_tip.setText("大型分店");
                tv_branch_service_buy_tip.setText("当您的分店超过10个时，为大型分店");
                double branchServiceAmount = slide_branch_store_service.getCurrentSelectIndex() * bigBranchProduct.getPriceAmt();
                tv_pay_branch_store_service.setVisibility(View.VISIBLE);
                tv_pay_branch_store_service.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", branchServiceAmount));
            }
        }
        bigBranchSelected = !bigBranchSelected;
        refreshTotalAmount();
    }

    /**
     * 便捷版选择回调
     */
    private void toggleLoopSelection() {
        // Selecting converts the current slider index with the same first-pay mapping as
        // selectLoopCount, so toggling on and sliding give the same count.
        if (loopSelected) {
            iv_loop_img_selected.setImageResource(R.drawable.ic_check_icon_normal);
            loopCount = 0;
        } else {
            iv_loop_img_selected.setImageResource(R.drawable.ic_check_icon);
            // On a first purchase, index 1 becomes 0.25 years and higher indexes lose one year,
            // for example index 2 becomes 1 year.
            if (loopFirstPay) {
                if (slideLoop.getCurrentSelectIndex() == 1) {
                    loopCount = 0.25;
                } else if (slideLoop.getCurrentSelectIndex() > 1) {
                    loopCount = slideLoop.getCurrentSelectIndex() - 1;
                } else {
                    loopCount = slideLoop.getCurrentSelectIndex();
                }
            } else {
                loopCount = slideLoop.getCurrentSelectIndex();
            }
        }
        loopSelected = !loopSelected;
        refreshTotalAmount();
    }

    /**
     * 选择图文详解回调
     */
    private void toggleProductDetailSelection() {
        // Same index mapping as toggleLoopSelection, applied to the product-detail slider and its
        // first-pay flag.
        if (productDetailSelected) {
            iv_product_detail_selected.setImageResource(R.drawable.ic_check_icon_normal);
            productDetailCount = 0;
        } else {
            iv_product_detail_selected.setImageResource(R.drawable.ic_check_icon);
            if (productFirstPay) {
                if (slideMultipleImg.getCurrentSelectIndex() == 1) {
                    productDetailCount = 0.25;
                } else if (slideMultipleImg.getCurrentSelectIndex() > 1) {
                    productDetailCount = slideMultipleImg.getCurrentSelectIndex() - 1;
                } else {
                    productDetailCount = slideMultipleImg.getCurrentSelectIndex();
                }
            } else {
                productDetailCount = slideMultipleImg.getCurrentSelectIndex();
            }
        }
        productDetailSelected = !productDetailSelected;
        refreshTotalAmount();
    }

    /**
     * 选择云服务回调
     */
    private void toggleOnlineServiceSelection() {
        // onlineMonths holds the slider index in years while selected and 0 otherwise.
        if (onlineSelected) {
            iv_online_service_img_selected.setImageResource(R.drawable.ic_check_icon_normal);
            onlineMonths = 0;
        } else {
            iv_online_service_img_selected.setImageResource(R.drawable.ic_check_icon);
            onlineMonths = slide_online_service.getCurrentSelectIndex();
        }
        onlineSelected = !onlineSelected;
        refreshTotalAmount();
    }

    /**
     * 打印模板是否选中的点击回调
     */
    private void togglePrintSelection() {
        // The master checkbox state lives in the view tag, which refreshTotalAmount,
        // hasAnySelection and fillPayOrder all compare with "select".
        if (iv_print_select.getTag().equals("unselected")) {
            iv_print_select.setTag("select");
            iv_print_select.setImageResource(R.drawable.ic_check_icon);
            // Turning the section on with no template chosen reselects the sale template first, so
            // the total read next is not for zero copies.
            ensurePrintSaleSelected();
            // Parses the formatted total text. This assumes the label already holds a number, as
            // mapPrintProducts and refreshPrintCount set it.
            printAmount = Double.valueOf(tv_print_model_totAmt.getText().toString());
        } else {
            iv_print_select.setTag("unselected");
            iv_print_select.setImageResource(R.drawable.ic_check_icon_normal);
        }
        refreshTotalAmount();
    }

    /**
     * Vip选择点击回调
     */
    private void toggleVipSelection() {
        // vipMonths stays 0 when the VIP product has not loaded, so selecting it then adds nothing
        // to the cart.
        if (vipSelected) {
            iv_vip_selected.setImageResource(R.drawable.ic_check_icon_normal);
            vipMonths = 0;
        } else {
            iv_vip_selected.setImageResource(R.drawable.ic_check_icon);
            // The slider index is years, and fillPayOrder multiplies it by 12.
            vipMonths = vipProduct != null ? slideVip.getCurrentSelectIndex() : 0;
        }
        vipSelected = !vipSelected;
        refreshTotalAmount();
    }

    /***处理模板选择区域的选择逻辑***/
    private void togglePrintModel(TextView view, String tag) {
        // The six badged templates keep a copy count in their badge and share the plus/minus
        // selector. The other three templates just flip their tag and colours.
        if ("sales".equals(tag)
                || "purchase".equals(tag)
                || "saleReturn".equals(tag)
                || "purchaseReturn".equals(tag)
                || "receive".equals(tag)
                || "delivery".equals(tag)) {
            // Deselecting hides the badge but keeps its count, so reselecting restores the earlier
            // copies.
            if ("select".equals(view.getTag())) {
                //取消选中，隐藏对应角标
                switch (tag) {
                    case "sales":
                        saleBadge.setVisibility(View.GONE);
                        break;
                    case "purchase":
                        purchaseBadge.setVisibility(View.GONE);
                        break;
                    case "saleReturn":
                        saleReturnBadge.setVisibility(View.GONE);
                        break;
                    case "purchaseReturn":
                        purchaseReturnBadge.setVisibility(View.GONE);
                        break;
                    case "receive":
                        receiveBadge.setVisibility(View.GONE);
                        break;
                    case "delivery":
                        deliveryBadge.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                view.setTag("unselected");
                // Moves the selector to the first badged template that is still selected, in the
                // order sale, purchase, sale return, purchase return, receive, delivery.
                syncEditCountWithSelection();

                // The count selector is hidden only when all six badged templates are unselected.
                if ("unselected".equals(tv_print_sale.getTag()) && "unselected".equals(tv_print_purchase.getTag()) &&
                        "unselected".equals(tv_print_receive.getTag()) && "unselected".equals(tv_print_delivery.getTag()) &&
                        "unselected".equals(tv_print_sale_return.getTag()) && "unselected".equals(tv_print_purchase_return.getTag())) {
                    ll_sale_count_selector.setVisibility(View.GONE);
                }
                view.setBackgroundResource(R.drawable.bg_print_model_unselected_2);
                view.setTextColor(getResources().getColor(R.color.black));
            } else {
                //选中，显示角标并同步份数
                switch (tag) {
                    // Selecting makes this template the one the plus and minus buttons edit and
                    // loads its badge count into the edit field.
                    case "sales":
                        currentPrintCode = codeSale;
                        saleBadge.setVisibility(View.VISIBLE);
                        et_sale_edit.setText(saleBadge.getBadgeCount().toString());
                        break;
                    case "purchase":
                        currentPrintCode = codePurchase;
                        purchaseBadge.setVisibility(View.VISIBLE);
                        et_sale_edit.setText(purchaseBadge.getBadgeCount().toString());
                        break;
                    case "saleReturn":
                        currentPrintCode = codeSaleReturn;
                        saleReturnBadge.setVisibility(View.VISIBLE);
                        et_sale_edit.setText(saleReturnBadge.getBadgeCount().toString());
                        break;
                    case "purchaseReturn":
                        currentPrintCode = codePurchaseReturn;
                        purchaseReturnBadge.setVisibility(View.VISIBLE);
                        et_sale_edit.setText(purchaseReturnBadge.getBadgeCount().toString());
                        break;
                    case "receive":
                        currentPrintCode = codeReceive;
                        receiveBadge.setVisibility(View.VISIBLE);
                        et_sale_edit.setText(receiveBadge.getBadgeCount().toString());
                        break;
                    case "delivery":
                        currentPrintCode = codeDelivery;
                        deliveryBadge.setVisibility(View.VISIBLE);
                        et_sale_edit.setText(deliveryBadge.getBadgeCount().toString());
                        break;
                    default:
                        break;
                }
                // The selector appears whenever a badged template is chosen.
                ll_sale_count_selector.setVisibility(View.VISIBLE);
                view.setTag("select");
                view.setBackgroundResource(R.drawable.bg_print_model_select_2);
                view.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            // Templates without a badge count one copy each in refreshPrintCount and are sent with
            // buy time "1".
            if ("select".equals(view.getTag())) {
                view.setTag("unselected");
                view.setBackgroundResource(R.drawable.bg_print_model_unselected_2);
                view.setTextColor(getResources().getColor(R.color.black));
            } else {
                view.setTag("select");
                view.setBackgroundResource(R.drawable.bg_print_model_select_2);
                view.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // The count must be refreshed before the total, so that the new template price reaches the
        // cart.
        refreshPrintCount();
        refreshTotalAmount();
    }

    /**
     * Attaches a red count badge to a template row. The initial count of 1 is the copy count a
     * template has when first selected.
     */
    private BadgeView createBadge(View view) {
        BadgeView badge = new BadgeView(activity);
        badge.setTargetView(view);
        // The first argument is the corner radius passed to the badge library.
        badge.setBackground(12, Color.RED);
        badge.setTextColor(Color.WHITE);
        badge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badge.setBadgeCount(1);
        badge.setSingleLine();
        return badge;
    }

    /**
     * Restores a default sale selection when the print section is on but no copies are counted. It
     * is called from refreshPrintCount and togglePrintSelection.
     */
    private void ensurePrintSaleSelected() {
        if (printCount == 0 && iv_print_select.getTag().equals("select")) {
            selectDefaultPrintSale();
        }
    }

    /**
     * Dims the activity window behind a popup. Popups call it with 0.4 when shown and 1 on
     * dismiss.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Resets the print state to one copy of the sale template and makes it the current template.
     * It updates the total text so printAmount can be read from it.
     */
    private void selectDefaultPrintSale() {
        et_sale_edit.setText("1");
        saleBadge.setBadgeCount(1);
        saleBadge.setVisibility(View.VISIBLE);
        ll_sale_count_selector.setVisibility(View.VISIBLE);

        printCount = 1;
        currentPrintCode = codeSale;
        tv_print_sale.setTag("select");
        // Uses the bg_print_model_select background, not the bg_print_model_select_2 that
        // togglePrintModel applies.
        tv_print_sale.setBackgroundResource(R.drawable.bg_print_model_select);
        tv_print_sale.setTextColor(getResources().getColor(R.color.white));
        if (printModelProduct != null)
            tv_print_model_totAmt.setText(priceFormat.format(new BigDecimal(String.valueOf(printModelProduct.getPriceAmt() * printCount))));
    }

    /**
     * Picks the first still-selected badged template, in a fixed order, and loads its count into
     * the edit field. When none is selected, currentPrintCode and the field keep their old values.
     */
    private void syncEditCountWithSelection() {
        if ("select".equals(tv_print_sale.getTag())) {
            currentPrintCode = codeSale;
            et_sale_edit.setText(saleBadge.getBadgeCount().toString());
        } else if ("select".equals(tv_print_purchase.getTag())) {
            currentPrintCode = codePurchase;
            et_sale_edit.setText(purchaseBadge.getBadgeCount().toString());
        } else if ("select".equals(tv_print_sale_return.getTag())) {
            currentPrintCode = codeSaleReturn;
            et_sale_edit.setText(saleReturnBadge.getBadgeCount().toString());
        } else if ("select".equals(tv_print_purchase_return.getTag())) {
            currentPrintCode = codePurchaseReturn;
            et_sale_edit.setText(purchaseReturnBadge.getBadgeCount().toString());
        } else if ("select".equals(tv_print_receive.getTag())) {
            currentPrintCode = codeReceive;
            et_sale_edit.setText(receiveBadge.getBadgeCount().toString());
        } else if ("select".equals(tv_print_delivery.getTag())) {
            currentPrintCode = codeDelivery;
            et_sale_edit.setText(deliveryBadge.getBadgeCount().toString());
        }
    }

    /**
     * Adds a single titled menu to the toolbar and handles its click.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The menu is built with id 1, and the click handler compares ids against a
                // drawable resource.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setTitle(getString(R.string.recharge_buy)));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {
                    // When the account is overdue, closing the screen also clears the stored user
                    // token, opens the login screen with a fade, and finishes.
                    if (OwnerVO.getOwnerVO().isOverdue()) {
                        PrefUtils.putString(getApplicationContext(), "", "SP_USER_TOKEN");
                        startActivity(new Intent(PayActivity2.this, LoginActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } else {
                        finish();
                    }

                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * The popup is built once and kept. Each show passes in the latest printerAddress, so an
     * address saved earlier appears in the form.
     */
    private void showAddressPopup() {
        if (addressPopup == null) {
            addressPopup = new PrinterAddressPopup(activity, printerAddress);
            addressPopup.setListener(this);
            addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        // Updated on every show because printerAddress can change after the popup was first built.
        addressPopup.setAddress(printerAddress);
        addressPopup.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.4f);
    }

    /**
     * Copies every map entry into the intent as a string extra. A request code of -1 starts the
     * screen without expecting a result, and any other value starts it for a result with that
     * code.
     */
    public static void startPayActivity(Activity activity, Map<String, String> paramsMap, int paramInt) {
        Intent localIntent = new Intent();
        localIntent.setClass(activity, PayActivity2.class);
        if ((paramsMap != null) && (!paramsMap.isEmpty())) {
            for (String key : paramsMap.keySet()) {
                localIntent.putExtra(key, paramsMap.get(key));
            }
        }
        if (-1 == paramInt) {
            activity.startActivity(localIntent);
        } else {
            activity.startActivityForResult(localIntent, paramInt);
        }
    }

    private void submitOrder() {

        //开启sn管理、布匹细码、生产日期或组合加工时不支持开启分店模式
        if (bigBranchSelected &&
                (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()
                        || OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()
                        || OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()
                        || OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag())) {
            ToastUtils.showShortToastNoContext("抱歉，当前账号开启sn管理或布匹细码或生产日期或组合加工，暂不支持开启分店模式。");
            return;
        }

        // Recomputed first so that selectedCount and the cart texts read below reflect the current
        // selections.
        refreshTotalAmount();
        // An address is required only when a catalogue list item is selected. Both an empty label
        // and the enter-address prompt count as missing, and the screen scrolls to the address
        // row.
        if (selectedCount > 0 && (TextUtils.isEmpty(tv_location.getText().toString())
                || getString(R.string.please_input_address).equals(tv_location.getText().toString()))) {
            ToastUtils.showShortToast(activity, getString(R.string.please_input_address));
            sv_container.scrollTo(0, rl_location.getTop());
            return;
        }
        // The order is driven by the displayed cart count and payable text that refreshTotalAmount
        // wrote.
        String num = shopping_cart_num.getText().toString();
        amount = amt_pay.getText().toString();
        if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(amount)) {
            try {
                // Zero items shows a prompt. When the state flag is not "true", the base product
                // must be bought. Any parse failure is caught and only printed.
                if (Integer.parseInt(num) == 0) {
                    ToastUtils.showShortToast(activity, getString(R.string.select_one_buy));
                } else if (!"true".equals(PrintDataManager.getInstance().getStateFlag()) && (payStep <= 0 || basicProduct == null)) {
                    ToastUtils.showShortToast(activity, getString(R.string.please_buy_mz));
                } else {
                    // A positive amount opens the pay-method popup. A zero amount skips the popup
                    // and submits straight away with a fixed method and type.
                    if (Double.parseDouble(amount) > 0) {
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
    }

    /**
     * Shown after a purchase that hasAnySelection counts. Confirming logs the user out through the
     * application object.
     */
    private void showBuySuccessDialog() {
        MessageDialogFactory.newAlertSingleButtonDialog(PayActivity2.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().logout(httpClient, activity);
            }
        }, getString(R.string.buy_success_tip), true).show();
    }

    /**
     * Confirming sends an ad-on request with an empty reason. Turning ads off goes through
     * CloseAdActivity instead, whose result supplies the reason.
     */
    private void showOpenAdsDialog() {
        MessageDialogFactory.newTitledDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAdStatus(true, "");
            }
        }, getString(R.string.sure_open_ads_functions), getString(R.string.server_for_you)).show();
    }

    /**
     * Recomputes the base price for the slider's current years after the product list arrives. It
     * writes the figure straight into amt_pay while the base product is selected, until the next
     * refreshTotalAmount replaces it.
     */
    private void refreshMonthAmount() {
        if (basicProduct == null) return;
        calcMonthPrice(slideMz.getCurrentSelectIndex());
        tv_month_amt.setText(CurrencyUtils.getYenSymbol() + String.format("%.2f", monthAmount));
        if (appSelected) {
            amt_pay.setText(String.format(Locale.US, "%.2f", monthAmount));
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // Only the product-list branch rebuilds the screen. It clears the catalogue list first, so
        // an empty or missing reply leaves no catalogue items and skips the refresh calls below.
        if (requestUrl.contains("/bss/account/product/pageList")) {
            products.clear();//清除掉全局变量products的集合
            if (result.getData() == null) return;
            List<AccountProductVO> orgProducts = ((PageVO<AccountProductVO>) result.getData()).getList();
            if (orgProducts == null || orgProducts.isEmpty()) return;
            // Products are routed by code. Codes with a dedicated field are stored there, and
            // those with sliders also set their first-pay flag and slider data. Code "0018" is
            // dropped, and any other code becomes a catalogue list item.
            for (AccountProductVO product : orgProducts) {
                if (!TextUtils.isEmpty(product.getProductCode())) {
                    if ("0001".equals(product.getProductCode())) {  // AppH商品
                        basicProduct = product;
                    } else if ("0004".equals(product.getProductCode())) { // VIP商品
                        vipProduct = product;
                    } else if ("0013".equals(product.getProductCode())) { // 图片打印模板商品(多个单据集合)
                        printModelProduct = product;
                    } else if ("0024".equals(product.getProductCode())) { // 便捷通商品
                        loopProduct = product;
                        loopFirstPay = product.isFirstPay();
                        setupLoopSlide(loopFirstPay);
                    } else if ("0028".equals(product.getProductCode())) { // 图文详解商品
                        productDetailProduct = product;
                        productFirstPay = product.isFirstPay();
                        setupProductDetailSlide(productFirstPay);
                    } else if ("0030".equals(product.getProductCode())) { // 分店商品(小型分店)
                        smallBranchProduct = product;
                    } else if ("0031".equals(product.getProductCode())) { // 分店商品(大型分店)
                        bigBranchProduct = product;
                    } else if ("0032".equals(product.getProductCode())) { // 审批流商品
                        approveProduct = product;
                    } else if ("0034".equals(product.getProductCode())) { // 云服务
                        onlineServiceProduct = product;
                        setupOnlineServiceSlide();
                    } else if ("0018".equals(product.getProductCode())) { // 固定编码商品不在列表中展示
                    } else {
                        this.products.add(product);
                    }
                } else {
                    // 没有productCode的为分店商品，子分店在productSonList中
                    if (product.getProductSonList() != null && product.getProductSonList().size() > 0) {
                        // A code-less entry with children switches to old branch pricing. Its
                        // children are matched by id 26 and 27 into the small and large stores.
                        branchFlatPricing = false;
                        if (product.getProductSonList().size() == 2) {//两个子分店
                            hasSingleBranchSon = false;
                        } else if (product.getProductSonList().size() == 1) {//只有一个子分店
                            hasSingleBranchSon = true;
                        }
                        // This local list shadows the products field only inside this block. The
                        // catalogue list is not changed here.
                        List<AccountProductVO> products = product.getProductSonList();
                        for (AccountProductVO branchProduct : products) {
                            if (branchProduct.getId() == 26) { //小型分店
                                smallBranchStore = branchProduct;
                            } else if (branchProduct.getId() == 27) { //大型分店
                                bigBranchStore = branchProduct;
                            }
                        }
                    }

                }
            }

            // These refreshes run after the loop, so every product field they read has been
            // filled. initBranchSection needs the branch products loaded.
            refreshMonthAmount();
            refreshVipAmount();
            refreshOnlineServiceAmount();
            //展示便捷版金额
            toggleBranchStore();
            //展示新分店相关的金额
            initBranchSection();
            mapPrintProducts();
            refreshProductDetailAmount();
            refreshApproveAmount();
            // The adapter shares the products list, so notifying it shows the refilled catalogue.
            productAdapter.notifyDataSetChanged();

            //没有其他商品时隐藏跳过和地址
            if (products == null || products.isEmpty()) {
                // With no catalogue items, the address is never required, so the skip link and
                // address row are hidden and the row's top margin is removed.
                tv_skip.setVisibility(View.GONE);
                rl_location.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_location.getLayoutParams();
                layoutParams.topMargin = 0;
                rl_location.setLayoutParams(layoutParams);
            }
            // handleIntentFrom runs after clearData, so a preselection requested by the caller is
            // applied last.
            clearData();
            //从页面跳转过来的，进行默认选项操作
            handleIntentFrom();


        } else if (requestUrl.contains("/sys/address/owner/printer/save")) {
            // A saved address becomes the current printerAddress and its detail fills the address
            // row, which satisfies the check in submitOrder.
            PrinterAddressVO address = (PrinterAddressVO) result.getData();
            if (address != null) {
                printerAddress = address;
                tv_location.setText(address.getAddressDetail());
                iv_arrow.setImageResource(R.mipmap.rightarrow);
            }
        } else if (requestUrl.contains("/sys/address/owner/printer/get")) {
            // No stored address shows the enter-address prompt, which submitOrder treats as
            // missing.
            if (result.getData() != null) {
                printerAddress = (PrinterAddressVO) result.getData();
                String addressDetail = ((PrinterAddressVO) result.getData()).getAddressDetail();
                tv_location.setText(addressDetail);
                iv_arrow.setImageResource(R.mipmap.rightarrow);
            } else {
                tv_location.setText(getString(R.string.please_input_address));
                iv_arrow.setImageResource(R.mipmap.icon_add);
            }
        } else if (requestUrl.contains("/bss/voucher/get")) {
            VoucherVO voucher = (VoucherVO) result.getData();
            if (voucher != null) {
                // Only an available voucher is added, at the front of the list. Otherwise a toast
                // reports that it cannot be used.
                if (voucher.isAvailable()) {
                    vouchers.add(0, voucher);
                    if (bizPopup != null) {
                        throw null;
                    }
                    ToastUtils.showShortToast(activity, getString(R.string.verification_ok_use));
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.verification_pass_use));
                }
            }
        } else if (requestUrl.contains("/bss/voucher/pageList")) {
            PageVO<VoucherVO> pageVO = (PageVO<VoucherVO>) result.getData();
            List<VoucherVO> orgVouchers = pageVO.getList();
            // An empty page keeps the vouchers already held.
            if (orgVouchers.size() > 0) {
                vouchers.clear();
                for (VoucherVO voucher : orgVouchers) {
                    vouchers.add(voucher);
                }
            }
        } else if (requestUrl.contains("/bss/account/coupon/update")) {
            AccountOrderAndProductVO data = (AccountOrderAndProductVO) result.getData();
            // Math.abs below keeps the day count positive whichever order the dates come in.
            int days = DateUtils2.daysBetweenDateTimes(data.getOrderBeginDate(),data.getOrderEndDate());
            MessageDialogFactory.newTitledDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().logout(httpClient, activity);
                }
            }, activity.getResources().getString(R.string.dialog_title),getString(R.string.user_ticket_tip,Math.abs(days))).show();


        } else if (requestUrl.contains("ownerAttr/modifyAdStatus")
                || requestUrl.contains("ownerAttr/AdStatus")) {
            // The ad reply was parsed as AdsStatus itself, so the whole result is cast. An empty
            // error message means the change succeeded.
            AdsStatus adStatus = (AdsStatus) result;
            if (adStatus != null) {
                handleAdsStatus(adStatus, TextUtils.isEmpty(adStatus.getErrorMsg()));
            }
        } else if (requestUrl.contains("/crm/owner/custom/print/linkman/get")) {
            //打印模板的收件人
            customPrintLinkman = (CustomPrintTmplLinkmanVO) result.getData();
        } else {
            // URLs not handled here go to the base class.
            super.onResult(result);
        }
    }

    /**
     * Sets monthAmount for a number of years. Zero years costs 0. Without the discount, 2 years at
     * 398 is 796. With the discount, the first year is 99 less, so 398 − 99 + 398 = 697.
     */
    void calcMonthPrice(int payPeriod) {
        if (payPeriod == 0) {
            monthAmount = 0;
            return;
        }

        // Reads basicProduct without a null check; callers check it first.
        if (useDiscount) {
            monthAmount = basicProduct.getPriceAmt() - 99
                    + (payPeriod - 1) * basicProduct.getPriceAmt();
        } else {
            monthAmount = payPeriod * basicProduct.getPriceAmt();
        }
    }

    @Override
    public void finishPayLoading() {
        super.finishPayLoading();
        // A purchase counted by hasAnySelection shows the logout dialog, and anything else just
        // closes the screen.
        if (hasAnySelection()) {
            showBuySuccessDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void fillPayOrder() {
        // Called before the fields below are set, so the order built here replaces what the base
        // class filled for time, end date, details, total and status.
        super.fillPayOrder();
        // The calendar is reset on every call, so a retried order does not add years twice.
        orderCalendar.setTime(new Date());
        orderProducts.clear();
        // Base years are sent as months, so 2 years gives a time number of 24, and the end date is
        // today plus 2 years.
        if (payStep > 0) {
            payOrder.setTimeNum((long) (payStep * 12));
            orderProducts.add(AccountProductVO.generate(basicProduct, payStep * 12));
            orderCalendar.add(Calendar.YEAR, payStep);
            payOrder.setOrderEndDate(new SimpleDateFormat("yyyy-MM-dd").format(orderCalendar.getTime()));
        } else {
            // Without the base product, the order still carries one time unit and an end date one
            // year ahead.
            payOrder.setTimeNum(1L);
            orderCalendar.add(Calendar.YEAR, 1);
            payOrder.setOrderEndDate(new SimpleDateFormat("yyyy-MM-dd").format(orderCalendar.getTime()));
        }

        // VIP and cloud-service counts are years and are sent as months, for example 3 years as
        // 36.
        if (vipMonths > 0) {
            orderProducts.add(AccountProductVO.generate(vipProduct, vipMonths * 12));
        }

        if (onlineMonths > 0) {
            orderProducts.add(AccountProductVO.generate(onlineServiceProduct, onlineMonths * 12));
        }

        // The three-month first purchase is sent as 3 months, and whole years as years × 12.
        if (loopCount > 0) {
            if (loopCount == 0.25) {
                orderProducts.add(AccountProductVO.generate(loopProduct, 3L));
            } else {
                orderProducts.add(AccountProductVO.generate(loopProduct, (int) loopCount * 12));
            }
        }

        if (productDetailCount > 0) {
            if (productDetailCount == 0.25) {
                orderProducts.add(AccountProductVO.generate(productDetailProduct, 3L));
            } else {
                orderProducts.add(AccountProductVO.generate(productDetailProduct, (int) productDetailCount * 12));
            }
        }
        // Catalogue items are sent with a buy time of 0.
        if (products != null && !products.isEmpty()) {
            for (AccountProductVO product : products) {
                if (product.isSelected()) {
                    orderProducts.add(AccountProductVO.generate(product, 0L));
                }
            }
        }
        //分店模式新
        if (branchFlatPricing) { //新定价策略
            // Flat pricing always buys the service under the large-branch product, for the
            // selected years in months.
            if (branchServiceSelected && branchServiceCount > 0) {
                //默认使用大型分店
                orderProducts.add(AccountProductVO.generate(bigBranchProduct, branchServiceCount * 12));
            }
        } else {//老定价策略
            // Branch store purchases are one year (12 months). Service years are bought under the
            // product that matches whether the large upgrade was chosen.
            if (hasSingleBranchSon) {//分店只有一个小型分店
                if (bigBranchSelected) {//选中大型分店
                    double bigBranchTemp = 12;//大型分店按一年购买
                    orderProducts.add(AccountProductVO.generate(bigBranchStore, (long) bigBranchTemp));
                }
                if (branchServiceSelected) {
                    if (bigBranchSelected)
                        orderProducts.add(AccountProductVO.generate(bigBranchProduct, branchServiceCount * 12));
                    else
                        orderProducts.add(AccountProductVO.generate(smallBranchProduct, branchServiceCount * 12));
                }
            } else {//有两个分店
                // In the two-son case, the checked radio button picks which store is bought.
                // Neither is added while bigBranchSelected is false.
                if (bigBranchSelected) {
                    if (rg_branch_store_new.getCheckedRadioButtonId() == rb_branch_samll_new.getId()) { //小型分店
                        double smallBranchTemp = 12;//小型分店按一年购买
                        orderProducts.add(AccountProductVO.generate(smallBranchStore, (long) smallBranchTemp));
                    } else if (rg_branch_store_new.getCheckedRadioButtonId() == rb_branch_big_new.getId()) { //大型分店
                        double bigBranchTemp = 12;//大型分店按一年购买
                        orderProducts.add(AccountProductVO.generate(bigBranchStore, (long) bigBranchTemp));
                    }
                }
            }
        }
        if (approveCount > 0) {
            orderProducts.add(AccountProductVO.generate(approveProduct, approveCount * 12));
        }
        // Rebuilt from orderProducts on each call, so only the current selections are sent.
        productDetails.clear();
        for (int i = 0; i < orderProducts.size(); i++) {
            Long _productId = orderProducts.get(i).getId();
            AccountProductDetailVO productDetailVO = new AccountProductDetailVO();
            productDetailVO.setId(_productId);
            productDetailVO.setBuyTime(orderProducts.get(i).getBuyTime());
            productDetails.add(productDetailVO);
        }

        // Template lines are added only while the print section is checked. Each selected template
        // is sent once with its own id and code.
        if (printCount > 0 && iv_print_select.getTag().equals("select")) {
            //-----添加各个印模id----
            //保证只允许购买已选中的印模
            if ("select".equals(tv_print_sale.getTag())) {
                // Badged templates send their badge count as the buy time, for example "3" for
                // three copies.
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(saleProductId);
                accountProductVO.setProductCode(saleProductCode);
                accountProductVO.setBuyTime(saleBadge.getBadgeCount().toString());
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_purchase.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(purchaseProductId);
                accountProductVO.setProductCode(purchaseProductCode);
                accountProductVO.setBuyTime(purchaseBadge.getBadgeCount().toString());
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_sale_return.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(saleReturnProductId);
                accountProductVO.setProductCode(saleReturnProductCode);
                accountProductVO.setBuyTime(saleReturnBadge.getBadgeCount().toString());
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_purchase_return.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(purchaseReturnProductId);
                accountProductVO.setProductCode(purchaseReturnProductCode);
                accountProductVO.setBuyTime(purchaseReturnBadge.getBadgeCount().toString());
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_receive.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(receiveProductId);
                accountProductVO.setProductCode(receiveProductCode);
                accountProductVO.setBuyTime(receiveBadge.getBadgeCount().toString());
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_delivery.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(deliveryProductId);
                accountProductVO.setProductCode(deliveryProductCode);
                accountProductVO.setBuyTime(deliveryBadge.getBadgeCount().toString());
                productDetails.add(accountProductVO);
            }
            // Templates without a badge are always bought as one copy.
            if ("select".equals(tv_print_process.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(processProductId);
                accountProductVO.setProductCode(processProductCode);
                accountProductVO.setBuyTime("1");
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_account.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(accountProductId);
                accountProductVO.setProductCode(accountProductCode);
                accountProductVO.setBuyTime("1");
                productDetails.add(accountProductVO);
            }
            if ("select".equals(tv_print_supplier_account.getTag())) {
                AccountProductDetailVO accountProductVO = new AccountProductDetailVO();
                accountProductVO.setId(supplierAccountProductId);
                accountProductVO.setProductCode(supplierProductCode);
                accountProductVO.setBuyTime("1");
                productDetails.add(accountProductVO);
            }
        }
        // The total is the pre-coupon sum. The coupon is attached separately in
        // fillAccountOrderPay.
        payOrder.setOrderCode(orderCode);
        payOrder.setProductDetailList(productDetails);
        payOrder.setTotalAmt(BigDecimal.valueOf(totalAmount));
        payOrder.setPayStatus("notpaid");
    }

    @Override
    protected void fillAccountOrderPay() {
        super.fillAccountOrderPay();
        // The coupon is attached only when the base product is bought, matching
        // refreshTotalAmount, which takes it off the base price only. Its availability and
        // selection flags are nulled before it is sent.
        if (coupon != null && payStep > 0) {
            coupon.setVoucherAvailable(null);
            coupon.setVoucherSelected(null);
            accountPayOrder.setVoucher(coupon);
            accountPayOrder.setVouchertAmt(coupon.getAmount());
            accountPayOrder.setTotalAmt(totalAmount);
        } else {
            accountPayOrder.setVoucher(null);
            accountPayOrder.setVouchertAmt(0.0);
            accountPayOrder.setTotalAmt(totalAmount);
        }
        // Every account order from this screen is sent as a product trade.
        accountPayOrder.setTradeType("PRODUCTTRADE");
    }

    @Override
    protected void showQrCode(String paymentUrl) {
        Intent intent = new Intent(this, AlipayQrcodeActivity.class);
        intent.putExtra("qr_code_url", paymentUrl);
        intent.putExtra("order_number", orderCode);
        // Request code 104 is checked in onActivityResult, where an OK result counts as a
        // successful payment.
        startActivityForResult(intent, 104);
    }

    /**
     * Forwards the loading state to the pay popup so its method buttons follow it.
     */
    @Override
    public void setPayLoading(boolean enabled) {
        super.setPayLoading(enabled);
        if (payPopup != null) {
            payPopup.setPayOptionsEnabled(enabled);
        }
    }

    /**
     * Dropping the coupon resets its label and zeroes couponMoney through refreshCouponAmount, so
     * the next attempt is priced without it.
     */
    @Override
    public void onPayFailed() {
        coupon = null;
        tv_lingquan.setText(getString(R.string.voucher));
        dismissPayPopup();
        refreshCouponAmount();
    }

    /**
     * A purchase counted by hasAnySelection shows the logout dialog. Otherwise the base class
     * handles success.
     */
    @Override
    protected void onPaySuccess() {
        if (hasAnySelection()) {
            showBuySuccessDialog();
        } else {
            super.onPaySuccess();
        }
    }

    @Override
    protected void resetPayState() {
        super.resetPayState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only an OK return from the QR-code screen is treated as paid.
        if (104 == requestCode && resultCode == -1) {
            onPaySuccess();
        }
        // Code 1 returns the close-ads reason and sends the ad-off request. Code 3 returns the
        // print-template recipient.
        switch (requestCode) {
            case 1:
                //关闭广告的原因
                if (data != null && data.getSerializableExtra("reason") != null) {
                    requestAdStatus(false, data.getSerializableExtra("reason").toString());
                }
                break;
            case 3:
                //打印模板的收件人信息
                if (data != null && data.getSerializableExtra("customPrintVO") != null) {
                    customPrintLinkman = (CustomPrintTmplLinkmanVO) data.getSerializableExtra("customPrintVO");
                }
                break;
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The timestamp makes the name unique per instance, and every request here passes it as
        // its tag.
        name = "PayActivity2" + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_pay2);
        // Views must be bound before the toolbar and initViews use them.
        ButterKnife.bind(this);
        setupToolbar();
        // Read before loadInitialData, so calcMonthPrice applies the discount when the product
        // list arrives.
        useDiscount = PrefUtils.getBoolean2(this , "discountFlag");
        initViews();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelBizRequest();
        dismissAddressPopup();
        dismissPayPopup();
        long startTime = System.currentTimeMillis();
        // Posts an access log entry for this screen when it is destroyed.
        AccessLogHelper.postAccessLog(activity, startTime, "我的购买", "查看", 26L);
    }

    @Override
    public void onNetRequestFailed(HttpErrorEvent event) {
        // A failure with the "http_limit" message is ignored, skipping both the base handling and
        // clearData.
        if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
            return;
        }
        super.onNetRequestFailed(event);
        clearData();

    }

    @Override
    public void onNetRequestSuccessed(MZResponsePacking packing) {
        super.onNetRequestSuccessed(packing);
    }

    /**
     * One handler for every clickable view listed above. It routes each view id to its toggle,
     * request or screen.
     */
    @OnClick({R.id.tv_lingquan, R.id.iv_app_selected, R.id.iv_vip_selected, R.id.iv_online_service_img_selected
            , R.id.iv_loop_img_selected, R.id.iv_product_detail_selected, R.id.tv_validatecode_pay, R.id.rl_location, R.id.submitBtn
            , R.id.tv_value_service, R.id.ll_open_ads, R.id.ll_close_ads, R.id.rl_vip_bar
            , R.id.tv_print_req, R.id.iv_print_select, R.id.tv_print_sale, R.id.tv_print_purchase
            , R.id.tv_print_sale_return, R.id.tv_print_purchase_return, R.id.tv_print_receive
            , R.id.tv_print_delivery, R.id.tv_print_process, R.id.tv_print_account, R.id.tv_print_supplier_account
            , R.id.btn_sale_sub, R.id.btn_sale_add, R.id.tv_skip, R.id.iv_branch_store_select_new, R.id.iv_branch_service_select
            , R.id.iv_approve_selected})
    public void payClick(View view) {
        // A repeated click on the same view, as judged by clickGuard, is dropped before any
        // routing.
        if (clickGuard.check(view.getId())) {
            return;
        }
        int vid = view.getId();
        // The voucher label and skip link are bound here but do nothing.
        if (vid == R.id.tv_lingquan || vid == R.id.tv_skip) {
            // 抵用券和跳过不做处理
        } else if (vid == R.id.iv_app_selected) {//APP是否选中
            toggleAppSelection();
        } else if (vid == R.id.iv_approve_selected) {//审批是否选中
            toggleApproveSelection();
        } else if (vid == R.id.iv_vip_selected) {//VIP商品是否被选中
            toggleVipSelection();
        } else if (vid == R.id.iv_online_service_img_selected) {//云服务是否被选中
            toggleOnlineServiceSelection();
        } else if (vid == R.id.iv_loop_img_selected) {//选择便捷版
            toggleLoopSelection();
        } else if (vid == R.id.iv_branch_store_select_new) {//分店选择
            toggleBranchStoreNew();
        } else if (vid == R.id.iv_branch_service_select) {//分店服务
            toggleBranchService();
        } else if (vid == R.id.iv_product_detail_selected) {
            toggleProductDetailSelection();
        } else if (vid == R.id.iv_print_select) {//打印模板是否被选中
            togglePrintSelection();
        } else if (vid == R.id.tv_validatecode_pay) { // 提交抵用券
            submitCoupon();
        } else if (vid == R.id.rl_location) {//点击地址信息区域
            showAddressPopup();
        } else if (vid == R.id.submitBtn) {//提交订单
            submitOrder();
        } else if (vid == R.id.tv_value_service) { // 增值服务协议-进入pdf阅读
            Intent intent = new Intent();
            intent.setClass(activity, BluetoothPrintPreviewActivity.class);
            intent.putExtra("displayLocalAssetPdfName", "mzServiceAgreement.pdf");
            startActivity(intent);
        } else if (vid == R.id.ll_open_ads) { // 开启
            // Opening ads is offered only to VIP owners, and others get a toast. Closing is
            // silently ignored for non-VIP owners.
            if (isVip()) {
                showOpenAdsDialog();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.not_vip_no_function));
            }
        } else if (vid == R.id.ll_close_ads) { // 关闭
            if (isVip()) {
                Intent intent = new Intent();
                intent.setClass(activity, CloseAdActivity.class);
                startActivityForResult(intent, 1);
            }
        } else if (vid == R.id.tv_print_req) { // 打印模板需求
            Intent intent = new Intent();
            intent.setClass(activity, PrintModelRequestActivity.class);
            startActivityForResult(intent, 3);
        } else if (vid == R.id.tv_print_sale) { // 打印销售模板
            togglePrintModel(tv_print_sale, "sales");
        } else if (vid == R.id.tv_print_purchase) { // 打印采购模板
            togglePrintModel(tv_print_purchase, "purchase");
        } else if (vid == R.id.tv_print_sale_return) { // 打印销售退货模板
            togglePrintModel(tv_print_sale_return, "saleReturn");
        } else if (vid == R.id.tv_print_purchase_return) { // 打印采购退货模板
            togglePrintModel(tv_print_purchase_return, "purchaseReturn");
        } else if (vid == R.id.tv_print_receive) { // 打印收款模板
            togglePrintModel(tv_print_receive, "receive");
        } else if (vid == R.id.tv_print_delivery) { // 打印付款模板
            togglePrintModel(tv_print_delivery, "delivery");
        } else if (vid == R.id.tv_print_process) { // 打印组合加工单模板
            togglePrintModel(tv_print_process, "process");
        } else if (vid == R.id.tv_print_account) { // 打印现金流水模板
            togglePrintModel(tv_print_account, "account");
        } else if (vid == R.id.tv_print_supplier_account) { // 打印供应商模板
            togglePrintModel(tv_print_supplier_account, "supplier");
        } else if (vid == R.id.rl_vip_bar) { // 展开/收起VIP
            // The stored state is passed back in, so each tap flips the VIP panel.
            setArrowState(arrowCollapsed);
        }
    }

    /**
     * The popup is built once with the pay-method listener. Dismissing it restores the window
     * alpha and re-enables the pay options.
     */
    public void showPayPopup() {
        if (payPopup == null) {
            payPopup = new PayPopup(activity, payMethodClickListener);
            payPopup.setScanPayVisible(BooleanConstants.falseAlias);
            payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                    if (payPopup != null) {
                        payPopup.setPayOptionsEnabled(true);
                    }
                }
            });
        }
        payPopup.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        // The window is dimmed after showing. The dismiss listener undoes it.
        setWindowAlpha(0.4f);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {

        // Adds this screen's endpoints to those the base class accepts. Each matches a URL branch
        // in onResult.
        return super.isEventCodeAllowed(eventCode)
                || eventCode.contains("/bss/account/product/pageList")
                || eventCode.contains("ownerAttr/modifyAdStatus")
                || eventCode.contains("ownerAttr/AdStatus")
                || eventCode.contains("/sys/address/owner/printer/get")
                || eventCode.contains("/sys/address/owner/printer/save")
                || eventCode.contains("/bss/voucher/get")
                || eventCode.contains("/bss/voucher/pageList")
                || eventCode.contains("/bss/account/coupon/update")
                || eventCode.contains("/crm/owner/custom/print/linkman/get");
    }

    /**
     * Public entry point to the open-ads dialog.
     */
    public void showOpenAdsDialogPublic() {
        showOpenAdsDialog();
    }

    /**
     * Callback from the address popup. It validates the receiver, the number and its mobile
     * format, and the location in that order, showing the first failure as a toast and stopping
     * there.
     */
    @Override
    public void onSubmit(String revicer, String number, String location) {
        if (TextUtils.isEmpty(revicer)) {
            ToastUtils.showShortToast(activity, getString(R.string.reviceser_not_null));
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShortToast(activity, getString(R.string.number_not_null));
            return;
        }
        if (!StringUtils.isMobileNumber(number)) {
            ToastUtils.showShortToast(activity, getString(R.string.please_edit_right_number));
            return;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUtils.showShortToast(activity, getString(R.string.address_detail_not_null));
            return;
        }
        // Builds the address from the three form values and posts it. onResult's save branch then
        // updates printerAddress and the address row.
        PrinterAddressVO vo = new PrinterAddressVO();
        vo.setAddressDetail(location);
        vo.setContact(revicer);
        vo.setTelephone(number);
        String postData = GsonUtils.toJson2(vo);
        LogUtils.logTaggedEvent("--postData =", postData);
        Type type = new TypeToken<HttpResult<PrinterAddressVO>>() {}.getType();
        httpClient.post("/sys/address/owner/printer/save", postData, type, name);
    }

    @Override
    protected void showHttpError(HttpErrorEvent event) {
        super.showHttpError(event);
        // As in onNetRequestFailed, a "http_limit" error keeps the current data, but the base
        // error display still runs first.
        if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
            return;
        }
        clearData();
    }

}
