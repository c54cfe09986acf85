/*
 * Lets the user pick products for an order from a drawer-style product list, and creates or syncs
 * a product when a search finds nothing. initFilterViews merges transferred extras into the
 * intent, then sets up the order flag and order services that later cart, badge and detail calls
 * use. Selecting a row or finishing a create opens the product detail with request code 4, and the
 * cart opens the order edit page with request code 5. onActivityResult handles both and refreshes
 * the badge and total. The "/prod/createByName" reply reaches onResult only because
 * isEventCodeAllowed accepts that path, and it then inserts the new product.
 */
package com.dorbelia.biz.product.activity;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.api.ProdRepository;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdNameVO;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.service.IProdSpecDialogHelperService;
import com.dorbelia.mzcommon.cache.UserTokenCache;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.IOrderProductFLagsService;
import com.zalvania.base.service.IOrderVOService;
import com.zalvania.base.service.IProdTraditionalHelperMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 商品列表抽屉选择基表
 */
public class BaseSelectProductActivity extends BaseProductListActivity {

    @BindView(R.id.pop_main_view)
    protected RelativeLayout pop_main_view;
    @BindView(R.id.ll_chart)
    protected LinearLayout ll_chart;
    @BindView(R.id.ll_cart_money)
    protected LinearLayout ll_chart_money;
    @BindView(R.id.amt_log)
    protected TextView amt_log;
    @BindView(R.id.productSubmit)
    protected TextView productSubmit;
    @BindView(R.id.totalPriceTv)
    protected TextView totalPriceTv;
    @BindView(R.id.select_product_je)
    protected TextView select_product_je;

    /**
     * Two-decimal formatter; initFilterViews switches it to HALF_UP, so 2.125 formats as "2.13"
     * where the default HALF_EVEN would give "2.12".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");

    protected IOrderVOService orderVOService = null;

    /**
     * Set to false when the intent's "state" extra is "edit", otherwise true.
     */
    private boolean createMode = true;//是否创建模式

    /**
     * Parse type for the "/prod/createByName" reply, so onResult can cast getData() to ProdVO.
     */
    protected Type prodResultType = new TypeToken<HttpResult<ProdVO>>(){}.getType();

    @Override
    public int getLayoutId() {
        return R.layout.draweractivity_base_select_product_activity;
    }


    /**
     * Posts a create-by-name request. The reply is tagged with name and handled in onResult.
     */
    private void createProductByName(String name) {
        onStart2();
        ProdNameVO prodNameVO = new ProdNameVO();
        prodNameVO.setName(name);
        prodNameVO.setProdDivideType(orderType);
        // A warehouse id is sent only when the warehouse flag is on. Transfer orders take it from
        // getCustomerId(), other orders from getProdId(). If the chosen value unboxes to 0, the
        // value from getFlagValue() is used instead.
        if(orderFlagsService.checkFlags(null, IOrderProductFLagsService.Setting_Flag.isWareHouseFlag)){
            if ("transfer".equals(orderType)) {
                prodNameVO.setProdWHId(orderVOService.getCustomerId());
            } else {
                prodNameVO.setProdWHId(orderVOService.getProdId());
            }
            if (ParseUtils.unboxLong(prodNameVO.getProdWHId()) == 0) {
                prodNameVO.setProdWHId(ServiceLocator.getInstance().getService(ICommonUtilService.class).getFlagValue(orderFlagsService));
            }
        }
        // A branch is attached only in branch model with a non-zero branchId; otherwise the
        // request carries none.
        if (ProdOwnerManager.isBranchModel() && ParseUtils.unboxLong(branchId) != 0) {
            prodNameVO.setBranchId(branchId);
        }
        httpClient.postJson("/prod/createByName", GsonUtils.toJson2(prodNameVO), prodResultType, this.name);
    }

    @Override
    protected void onResult(HttpResult result) {
        // A create reply never reaches super.onResult. A product is added only when its id is
        // positive, so an empty or id-less reply is dropped without a message.
        if (requestUrl.contains("/prod/createByName")) { // 当为新建商品名称时
            ProdVO prodVO = (ProdVO) result.getData();
            if (prodVO != null && prodVO.getId() != null && prodVO.getId() > 0) {
                addSelectedProduct(prodVO);
            }
            return;
        }
        super.onResult(result);
    }

    /**
     * Outside branch model the text goes straight to createProductByName. In branch model the
     * branch comes from branchId on the main branch when positive, or from the owner's branch on a
     * sub-branch. When neither applies, bId stays empty and nothing is requested.
     */
    private void searchProduct(String text) {
        if (ProdOwnerManager.isBranchModel()) {
            String bId = "";
            if (ProdOwnerManager.isMainBranch() && ParseUtils.unboxLong(branchId) > 0) {
                bId = String.valueOf(branchId);
            } else if (ProdOwnerManager.isSubBranch()) {
                bId = String.valueOf(OwnerVO.getOwnerVO().getBranchId());
            }
            if (!TextUtils.isEmpty(bId)) {
                String branchIdFinal = bId;
                ProdRepository.getInstance().checkExist(text, bId).observeForever(new Observer<Long>() {
                    @Override
                    public void onChanged(Long id) {
                        clearData();
                        // The list is cleared before any outcome. A null or 0 id means no product
                        // exists, so the user is asked to create one. An id of 101 stops here with
                        // no prompt, and any other id leads to the sync dialog.
                        if (id == null || id == 0) {
                            showSearchConfirm(getString(R.string.search_none_tip), mobileSearchText, scanSearchFlag);
                        } else if (id != 101) {
                            syncBranchProduct(id, branchIdFinal);
                        }
                    }
                });
            }
        } else {
            createProductByName(text);
        }
    }

    /**
     * Drops the "state" filter tab from the slide view, and hides the filter area entirely when no
     * tabs are left.
     */
    @Override
    protected void initSlideSelectView(String[] tabTitles) {
        super.initSlideSelectView(tabTitles);
        slideSelectView.removeSlideView(getResources().getString(R.string.state));
        if (slideSelectView.getSlideViewMap().size() == 0) {
            slideSelectView.clearAndHideContent();
        }
    }

    /**
     * While the traditional helper is showing, the product goes to the helper and the list reloads
     * filtered by its name. Otherwise the product is inserted at the top of the visible list and
     * its detail page is opened.
     */
    private void addSelectedProduct(ProdVO prodVO) {
        IProdTraditionalHelperMgrService helper = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
        if (helper != null && helper.isHelperShowing(activity)) {
            helper.onHelperAction(this, prodVO);
            mobileSearchText = prodVO.getName();
            reloadList();
        } else {
            ProdListVO prodListVO = new ProdListVO();
            // The id is copied only when positive, so a row built from a reply without a valid id
            // keeps the default id of ProdListVO.
            if (prodVO != null && prodVO.getId() != null && prodVO.getId() > 0) {
                prodListVO.setId(prodVO.getId());
            }
            prodListVO.setName(prodVO.getName());
            prodListVO.setAvailable(prodVO.isAvailable());
            productListViewModel.getProdList().add(0, prodListVO);
            productListFragment.refreshViewState();
            openProductDetail(String.valueOf(prodVO.getId()));
        }
    }

    /**
     * Code 4 is the product detail page (chooseProduct, openProductDetail) and code 5 is the cart
     * edit page (openCartDetail). Only RESULT_OK replies for codes 1, 4 and 5 are handled here;
     * every other case falls through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode && resultCode == RESULT_OK) {
            boolean autoSelected = false;
            ProdVOSubmit prodVO = null;
            IProdTraditionalHelperMgrService helper = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
            if (data != null && data.getSerializableExtra("productModle") != null) {
                prodVO = (ProdVOSubmit) data.getSerializableExtra("productModle");
                // When the helper accepts the returned product, the list is filtered by its name
                // and no detail page is opened.
                autoSelected = helper != null && helper.checkHelperEligible(this, prodVO);
                if (autoSelected) {
                    mobileSearchText = prodVO.getName();
                }
            }
            // The list reloads for every OK result of code 1, whether or not a product came back.
            reloadList();
            if (!autoSelected && prodVO != null) {
                long branchId = ParseUtils.unboxLong(orderVOService.getOrderId());
                boolean canHandleBranchSelect = true;
                // For a branch service user, the detail page opens only if the product's branchIds
                // contain the value from getOrderId(). For example, branchIds [3, 7] with 7 opens
                // it, and with 5 the method returns. A null or empty branchIds list never opens
                // it.
                if (UserTokenCache.getInstance().isBranchService()) {
                    canHandleBranchSelect = false;
                    if (!ParseUtils.isEmptyList(prodVO.getBranchIds())) {
                        for (Long bId : prodVO.getBranchIds()) {
                            if (ParseUtils.unboxLong(bId) == branchId) {
                                canHandleBranchSelect = true;
                                break;
                            }
                        }
                    }
                }
                if (!canHandleBranchSelect) {
                    return;
                }
                // A null id becomes "0", so a detail page is still requested.
                String productId = prodVO.getId() == null ? "0" : String.valueOf(prodVO.getId());
                openProductDetail(productId);
            }
        }
        else if (4 == requestCode && resultCode == RESULT_OK) {
            // Code 4 refreshes the badge and total only when the detail page returned data.
            if (data != null) {
                orderVOService.resetOrderBadge();
                refreshCartTotal();
            }
        }
        //编辑器购物车修改返回
        else if (5 == requestCode && resultCode == RESULT_OK) {
            orderVOService.onOrderChanged();
            refreshCartTotal();
            orderVOService.refreshOrderBadge();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Transferred extras are merged into the intent before any extra is read, so values passed
     * through TransferStore count the same as intent extras.
     */
    @Override
    protected void initFilterViews() {
        Bundle bundle = TransferStore.getInstance(false).getData(Bundle.class);
        if (getIntent() != null && bundle != null) {
            getIntent().putExtras(bundle);
        }
        Intent intent = getIntent();
        fromType = intent.getStringExtra("from");
        String state = intent.getStringExtra("state");
        String barcode = intent.getStringExtra("barcode");
        if (getIntent().hasExtra("scanType")) {
            scanType = getIntent().getIntExtra("scanType", 0);
        }
        // If withIntent(getIntent()) yields null, a flag service built from no intent is used, so
        // orderFlagsService is non-null for the checks below.
        orderFlagsService = ServiceLocator.getInstance().getService(IOrderProductFLagsService.class).withIntent(getIntent());
        if (orderFlagsService == null) {
            orderFlagsService = ServiceLocator.getInstance().getService(IOrderProductFLagsService.class).withIntent(null);
        }
        // The order service is configured from the intent before super.initFilterViews() and
        // before the badge, cart and detail code below uses it.
        orderVOService = ServiceLocator.getInstance().getService(IOrderVOService.class).setOrderType(this, orderType);
        orderVOService.setOrderStatus(pageNumber);
        orderVOService.handleOrderIntent(getIntent());
        orderVOService.applyOrderIntent(getIntent());
        super.initFilterViews();
        // A barcode extra prefills the search and sets dealRecordDisabled, which lets
        // chooseProduct return the picked id directly in fast barcode mode.
        if (!TextUtils.isEmpty(barcode)) {
            mobileSearchText = barcode;
            dealRecordDisabled = true;
        }
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        title_txt.setText(getString(R.string.title_select_product));
        amt_log.setText(CurrencyUtils.getCurrencySymbol(activity));
        initBadgeView();

        // Without the matching direct-create flag, the submit area is hidden for sales, transfer
        // and salesRefund orders, and for purchase, purchaseRefund and process orders.
        // onRefreshStart only offers to create a product on an empty search while ll_submit is
        // visible.
        if (("sales".equals(orderType) || "transfer".equals(orderType) || "salesRefund".equals(orderType))
                && !orderFlagsService.checkFlags(null, IOrderProductFLagsService.Setting_Flag.isSalesDirectCreateProdFlag)) {
            ll_submit.setVisibility(View.GONE);
            productListViewModel.setNeedRefresh(false);
        } else if (("purchase".equals(orderType) || "purchaseRefund".equals(orderType) || "process".equals(orderType))
                && !orderFlagsService.checkFlags(null, IOrderProductFLagsService.Setting_Flag.isPurchaseDirectCreateProdFlag)) {
            ll_submit.setVisibility(View.GONE);
            productListViewModel.setNeedRefresh(false);
        }

        createMode = true;
        if ("edit".equals(state)) createMode = false;
        if (fromType != null && "salesRefund".equals(fromType) || "purchaseRefund".equals(fromType)) {
            // Refund pages show amounts with either the matching return permission or
            // checkPricePermission(). Other pages need checkPricePermission() alone. INVISIBLE keeps the layout
            // space of the hidden views.
            if (checkAmountPermission("salesRefund".equals(fromType) ? "biz:salesreturn" : "biz:purchasereturn")
                    || checkPricePermission()) {
                totalPriceTv.setVisibility(View.VISIBLE);
                select_product_je.setVisibility(View.VISIBLE);
                amt_log.setVisibility(View.VISIBLE);
                productListViewModel.setHasMoreData(true);
            } else {
                totalPriceTv.setVisibility(View.INVISIBLE);
                select_product_je.setVisibility(View.INVISIBLE);
                amt_log.setVisibility(View.INVISIBLE);
                productListViewModel.setHasMoreData(false);
            }
        } else {
            if (checkPricePermission()
            ) {
                totalPriceTv.setVisibility(View.VISIBLE);
                select_product_je.setVisibility(View.VISIBLE);
                amt_log.setVisibility(View.VISIBLE);
                productListViewModel.setHasMoreData(true);
            } else {
                totalPriceTv.setVisibility(View.INVISIBLE);
                select_product_je.setVisibility(View.INVISIBLE);
                amt_log.setVisibility(View.INVISIBLE);
                productListViewModel.setHasMoreData(false);
            }
        }
    }

    /**
     * Red badge on the cart icon; refreshCartTotal fills in its count.
     */
    private void initBadgeView() {
        badgeView = new QBadgeView(activity);
        badgeView.bindTarget(ll_chart);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeTextColor(Color.WHITE);
        badgeView.setShowShadow(false);
    }

    /**
     * Updates the badge count and the total text through the order service. It does nothing until
     * initFilterViews has assigned orderVOService.
     */
    private void refreshCartTotal() {
        if (orderVOService != null) {
            orderVOService.setBadgeCount(badgeView, pageNumber, totalPriceTv);
        }
    }

    @OnClick({R.id.ll_cart_money, R.id.productSubmit})
    protected void productListClickExtend(View view) {
        // Repeated taps on the same view are dropped by the throttler, keyed on the view id.
        if (throttler.check(view.getId())) {
            return;
        }

        if (view.getId() == R.id.ll_cart_money) {
            openCartDetail();
        } else if (view.getId() == R.id.productSubmit) {
            submitSelectedProducts();
        }
    }

    /**
     * Opens the cart only when the order service accepts the current page status. The order state
     * is reset before the edit intent is built, and the reply arrives as request code 5.
     */
    protected void openCartDetail() {
        if (!orderVOService.isOrderStatus(pageNumber)) {
            return;
        }
        Intent intent = new Intent();
        orderVOService.resetOrderState();
        orderVOService.openOrderEdit(this, intent);
        startActivityForResult(intent, 5);
    }

    /**
     * The order page is finished and the list refreshed first. Then the activity either stays open
     * and notifies the change (helper showing and allowed), or clears the cache and returns
     * RESULT_OK with the batch and select-OK extras.
     */
    private void submitSelectedProducts() {
        orderVOService.finishOrderPage();
        orderVOService.refreshOrderList();
        IProdTraditionalHelperMgrService helper = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
        if (helper != null && helper.isHelperShowing(activity) && helper.canShowHelper(this)) {
            orderVOService.notifyOrderChanged();
        } else {
            if ("transfer".equals(orderType)) {
                // For transfers, records under "isFromTraditionalBill" whether the helper was
                // showing, before the cache is cleared.
                KeyedTransferStore.getInstance(true).putData((helper != null && helper.isHelperShowing(activity)), "isFromTraditionalBill");
            }
            orderVOService.clearCache();
            Intent intent = new Intent();
            intent.putExtra("isBatchOrder", true);
            intent.putExtra("isClickSelectOK", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Runs only for an empty search. A serial-number search shows a hint and stops, and
     * single-check mode shows its own hint. Otherwise, if submit is visible, branch model without
     * a scan checks the branch for an existing product; every other case asks to create one.
     */
    @Override
    public void onRefreshStart() {
        if (searchFlag) {
            if (!TextUtils.isEmpty(((ProdQueryVO) queryParams).getEqSnNumber())) {
                ToastUtils.showShortToast(this, getString(R.string.prod_sn_search_empty_hint));
                return;
            }
            if (singleCheckModel) {
                ToastUtils.showShortToast(this, getString(R.string.prod_cloud_shop_empty_hint));
            } else if (ll_submit.getVisibility() == View.VISIBLE) {
                if (ProdOwnerManager.isBranchModel() && !scanSearchFlag) {
                    searchProduct(mobileSearchText);
                } else {
                    showSearchConfirm(getString(R.string.search_none_tip), mobileSearchText, scanSearchFlag);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is the HTTP request tag and the prefix of the throttle keys in chooseProduct and
        // openProductDetail.
        name= BaseSelectProductActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        finishOnClose = true;
    }


    @Override
    protected void onProductItemSelected(int position) {
        // An empty list or an out-of-range position is ignored. Unavailable products only show a
        // toast.
        if (ParseUtils.isEmptyList(productListViewModel.getProdList())
                || productListViewModel.getProdList().size() <= position) {
            return;
        }
        ProdListVO prod = productListViewModel.getProdList().get(position);
        if (prod.isAvailable()) {
            chooseProduct(String.valueOf(prod.getId()), position);
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.order_product_disable));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running animation on the popup root view when the activity is destroyed.
        if (pop_main_view != null) {
            pop_main_view.clearAnimation();
        }

    }

    /**
     * A barcode opens the detail page by barcode; any other text creates a product with that name.
     */
    @Override
    protected void onProductDetailClick(String barcode, boolean isBarcode) {
        if (isBarcode) {
            openProductDetail(barcode, true);
            return;
        }
        createProductByName(barcode);
    }

    @Override
    public void onBackPressed() {
        // An editable order returns RESULT_OK even on back, so the caller refreshes; otherwise
        // back closes with the base result.
        if (orderVOService != null && orderVOService.isOrderEditable()) {
            orderVOService.refreshOrderList();
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Adds the create-by-name reply to the events the base class lets through to onResult.
        return super.isEventCodeAllowed(eventCode) || eventCode.contains("/prod/createByName");
    }

    /**
     * Puts productId in the intent, then lets the order service save its state into it and set the
     * detail page target. Both callers start it with request code 4.
     */
    protected Intent buildProductIntent(String productId) {
        Intent intent = new Intent();
        intent.putExtra("productId", productId);
        orderVOService.refreshOrderList();
        orderVOService.saveOrderIntent(intent);
        orderVOService.openOrderDetail(this, intent);
        return intent;
    }

    /**
     * Throttled per product, keyed on name plus productId, so a double tap opens one page.
     */
    private void chooseProduct(String productId, int positionInList) {
        String throttleKey = name + productId;
        if (throttler.check(throttleKey)) {
            return;
        }
        // With barcode entry and both owner barcode flags on, the id is returned to the caller and
        // the activity finishes without opening the detail page.
        if (dealRecordDisabled && OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag() &&
                OwnerVO.getOwnerVO().getOwnerItemVO().isFastBarcodeFlag()) {
            Intent intent = new Intent();
            intent.putExtra("productId", productId);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        // Returns without opening anything when the activity service reports the current activity
        // as in the foreground.
        if (ServiceLocator.getInstance().getService(IActivityService.class).isInForeground(activity)) {
            return;
        }
        Intent intent = buildProductIntent(productId);
        intent.putExtra("positionInList", positionInList);
        startActivityForResult(intent, 4);
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // 进来了重新刷新一下显示参数
        sellFlag = "true".equals(PrefUtils.getStoredString(activity, "specFlag"));
        purchaseFlag = "true".equals(PrefUtils.getStoredString(activity, "colorFlag"));
        transferFlag = "true".equals(PrefUtils.getStoredString(activity, "specUnifyFlag"));
        processFlag = "true".equals(PrefUtils.getStoredString(activity, "colorUnifyFlag"));
        refreshCartTotal();
    }

    /**
     * Asks the user to sync an existing product into the branch. On confirm, the synced product is
     * converted from ProdVOSubmit to ProdVO by a JSON round trip and added like a newly created
     * one. The dialog is dismissed on confirm and on cancel.
     */
    private void syncBranchProduct(Long prodId, String branchId) {
        ServiceLocator.getInstance().getService(IProdSpecDialogHelperService.class).bindContext(activity).showSpecDialog(getString(R.string.prod_branch_check_exist_sync_hint), new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String note) {
                if (isConfirm) {
                    ProdRepository.getInstance().syncProd(String.valueOf(prodId), branchId).observeForever(new Observer<ProdVOSubmit>() {
                        @Override
                        public void onChanged(ProdVOSubmit prodVO) {
                            if (prodVO != null) {
                                ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.prod_branch_sync_success));
                                if (prodVO.getId() != null && prodVO.getId() > 0) {
                                    addSelectedProduct(GsonUtils.fromJson2(GsonUtils.toJson2(prodVO), ProdVO.class));
                                }
                            }
                        }
                    });
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Same throttle and foreground check as chooseProduct, without the fast barcode path or the
     * list position extra.
     */
    private void openProductDetail(String id) {
        String throttleKey = name + id;
        if (throttler.check(throttleKey)) {
            return;
        }
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        if (ServiceLocator.getInstance().getService(IActivityService.class).isInForeground(activity)) {
            return;
        }
        startActivityForResult(buildProductIntent(id), 4);
    }
}
