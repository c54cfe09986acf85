/*
 * Lets the user pick sub-products from the product list and sends the picks back to the screen
 * that opened it. onCreate sets orderType to "Sub" and merges the intent extras with data from
 * TransferStore before the base class builds the screen. The first tap on a product posts a
 * sub-product attribute query, adds the product to selectedProds and sets its count to 1 in
 * prodCountMap. Later taps only raise that count. After each change the map is pushed to the view
 * model's LiveData and the cart badge is refreshed. Submitting writes each count into the fetched
 * attribute rows, stores both lists in the cached ProdSubVO and finishes with RESULT_OK.
 */
package com.dorbelia.biz.product.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.bean.ProdSubVO;
import com.dorbelia.biz.product.bean.SubProdAttrQueryVO;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.IOrderProductFLagsService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSubActivity extends BaseProductListActivity {
    @BindView(3135)
    protected LinearLayout ll_chart;
    @BindView(3451)
    protected TextView select_product_je;
    @BindView(2762)
    protected TextView amt_log;
    @BindView(3304)
    protected TextView productSubmit;
    @BindView(3452)
    protected TextView totalPriceTv;
    private SubProdAttrQueryVO attrQuery;
    /**
     * Gson TypeToken that keeps the generic type List<SubProdAttrVO> inside HttpResult, so the
     * attribute response is parsed into typed rows instead of raw maps.
     */
    protected Type attrResultType = new TypeToken<HttpResult<List<SubProdAttrVO>>>() {
    }.getType();
    private List<ProdListVO> selectedProds = new ArrayList<>();
    /**
     * Id of the product tapped last. A repeat tap on it skips the search through selectedProds,
     * and 0 forces the next tap to go through selectProduct.
     */
    private long lastProdId = 0L;
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, Integer> prodCountMap = new HashMap<>();
    /**
     * Attribute rows returned by the attribute query, one per newly selected product.
     * submitSelection fills in their partRate.
     */
    private List<SubProdAttrVO> orderList = new ArrayList<>();
    /**
     * Shared result Intent, so the isAddSubProd flag set in onActivityResult is still there when
     * submitSelection adds isRateSelected.
     */
    private Intent resultIntent = new Intent();
    private long exceptProdId;
    private boolean fromBill;

    private void showClearCartDialog(String tips){
        // Nothing to clear, and no second dialog opens while the base confirmDialog is on screen.
        if(null == selectedProds || selectedProds.isEmpty()) return ;

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        MessageDialogFactory.newAlertDialog(this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProds.clear();
                orderList.clear();
                // Counts are reset to 0 instead of removing the keys, so the ids stay known to
                // initProdCounts and the adapter still sees every listed product.
                for (Long prodId :
                        prodCountMap.keySet()) {
                    prodCountMap.put(prodId, 0);
                }
                // Resetting lastProdId makes the next tap run the full selectProduct path, which
                // fetches attributes again because selectedProds is now empty.
                lastProdId = 0;
                syncSelectionToAdapter();
                updateCartBadge();
            }
        },tips).show();
    }

    private void selectProduct(int index) {
        if (selectedProds == null) {
            return;
        }
        ProdListVO _temp = productListViewModel.getProdList().get(index);
        boolean isExist = false;
        // Products are matched by id value, not by object, so a reloaded page with new ProdListVO
        // instances still finds earlier picks. For example, taps A, B, A give A=2 and B=1, with
        // only two attribute requests.
        for (ProdListVO vo : selectedProds) {
            if (vo != null && vo.getId().longValue() == _temp.getId().longValue()) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            if (prodCountMap.containsKey(_temp.getId())) {
                int prodCount = prodCountMap.get(_temp.getId());
                prodCount++;
                prodCountMap.put(_temp.getId(), prodCount);
            }
        } else {
            // The loading indicator stays until the attribute response reaches onResult.
            showLoading();
            requestSubProdAttr(_temp);
            selectedProds.add(_temp);
            prodCountMap.put(_temp.getId(), 1);
        }

    }

    private void requestSubProdAttr(ProdListVO vo) {
        SubProdAttrQueryVO temp;
        // Without a query from the caller, a fresh one is built from the owner's spec and color
        // settings.
        if (attrQuery == null) {
            temp = new SubProdAttrQueryVO();
            temp.setRequestSource("prod");
            temp.setSpecFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag());
            temp.setColorFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag());
        } else {
            // Works on a serialized copy, so changes made for this product do not alter attrQuery,
            // which is reused for every later product.
            temp = SerializeUtils.copyBySerialization(attrQuery);
            // A client id of 0 is sent as null instead.
            if (temp.getClientId().longValue() == 0) {
                temp.setClientId(null);
            }
            // Transfer orders ask for attributes as a sales order.
            if ("transfer".equals(temp.getOrderType())){
                temp.setOrderType("sales");
            }
            InventoryBatchQueryVO batchVO = temp.getInventoryBatchQueryVO();
            if (null == batchVO){
                batchVO = new InventoryBatchQueryVO();
            }
            batchVO.setOrderType(temp.getOrderType());
            batchVO.setProdId(vo.getId());
            batchVO.setProdWHId(temp.getProdWHId());

            // Purchase orders are sent without the inventory batch query. Every other order type
            // carries one tied to this product and warehouse.
            if (!"purchase".equals(temp.getOrderType())){
                temp.setInventoryBatchQueryVO(batchVO);
            }else {
                temp.setInventoryBatchQueryVO(null);
            }

            // When the caller's query has the color or spec flag on, the fixed color or spec id is
            // dropped, so every variant of that attribute comes back.
            if (attrQuery.getColorFlag()) {
                temp.setColorId(null);
            }
            if (attrQuery.getSpecFlag()) {
                temp.setSpecId(null);
            }
        }
        temp.setProdId(vo.getId());
        List<SubProdAttrQueryVO> tempList = new ArrayList<>();
        tempList.add(temp);
        // The endpoint takes a JSON array, here with a single query.
        String requestJson = GsonUtils.toJson2(tempList);

        httpClient.post("/prod/facade/subprod/attr/list", requestJson, attrResultType, name);
    }

    private void initCartBadge() {
        badgeView = new QBadgeView(activity);
        badgeView.bindTarget(ll_chart);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeTextColor(Color.WHITE);
        badgeView.setShowShadow(false);
    }

    /**
     * Only products already in prodCountMap are counted. An id with no entry is ignored.
     */
    private void increaseProdCount(int index) {
        ProdListVO _temp = productListViewModel.getProdList().get(index);
        if (prodCountMap.containsKey(_temp.getId())) {
            int prodCount = prodCountMap.get(_temp.getId());
            prodCount++;
            prodCountMap.put(_temp.getId(), prodCount);
        }
    }

    /**
     * 初始化intent数据
     */
    private void initIntentData() {
        // getExtras returns a copy, so merging into it leaves the Intent itself unchanged.
        Intent intent = getIntent();
        Bundle intentBundle = intent.getExtras();

        // 读取转移数据
        TransferStore store = TransferStore.getInstance(false);
        Bundle transferredData = store.getData(Bundle.class);

        if (transferredData == null) {
            transferredData = new Bundle();
        }
        if (intentBundle == null) {
            intentBundle = transferredData;
        } else {
            // On a duplicate key, the transferred value replaces the intent's value.
            intentBundle.putAll(transferredData);
        }

        Bundle bundle = intentBundle;
        attrQuery = (SubProdAttrQueryVO) bundle.getSerializable("IntelligentRecordVO");
        // The order-flags service sees the merged bundle.
        orderFlagsService = ServiceLocator.getInstance().getService(IOrderProductFLagsService.class).withIntent(new Intent().putExtras(bundle));
        // These three values come from the Intent itself, so keys that exist only in the
        // transferred data are not seen here.
        exceptProdId = getIntent().getLongExtra("exceptProdId", 0);
        fromType = getIntent().getStringExtra("from");
        fromBill = getIntent().getBooleanExtra("isFromBill", false);
    }

    private void initProdCounts(List<ProdListVO> voList) {
        if (voList == null) {
            return;
        }
        for (ProdListVO vo : voList) {
            // Adds missing ids with 0 and keeps existing counts, so counts survive paging and
            // reloads.
            if (vo != null && !prodCountMap.containsKey(vo.getId())) {
                prodCountMap.put(vo.getId(), 0);
            }

        }
    }

    private void updateCartBadge() {
        // badge 只显示几种商品
        if (selectedProds == null || selectedProds.isEmpty()) {
            badgeView.setVisibility(View.INVISIBLE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            String prodCounts = String.valueOf(selectedProds.size());
            // When this owner setting is on, the count is shown in thousands format in white.
            // Otherwise it is shown as plain digits.
            Boolean markFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            badgeView.setBadgeText(markFlag ? ThousandsFormatUtils.formatNumbersInText(this, prodCounts, Color.WHITE) : prodCounts);
        }
    }

    private void submitSelection() {
        showLoading();
        // The ProdSubVO in the data cache is filled in place, and the result Intent carries only
        // flags.
        ProdSubVO prodSubVO = (ProdSubVO) ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCachedData();
        for (SubProdAttrVO vo : orderList) {
            if (vo != null) {
                // Each row's id is looked up among the product-id keys of prodCountMap. A row with
                // no matching key keeps its current partRate.
                if (prodCountMap.containsKey(vo.getId())) {
                    int subProdRate = prodCountMap.get(vo.getId());
                    vo.setPartRate(subProdRate);
                }
            }
        }
        prodSubVO.setOrderList(orderList);
        prodSubVO.setProdList(selectedProds);
        resultIntent.putExtra("isRateSelected", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        if (requestUrl.contains("/prod/facade/subprod/attr/list")) {
            // clearData runs before the empty check, so it also runs when no rows come back. Only
            // the first returned row is kept.
            clearData();
            List<SubProdAttrVO> result = (List<SubProdAttrVO>) httpResult.getData();
            if (null == result || SerializeUtils.isEmpty(result)) {
                return;
            }
            orderList.add(result.get(0));
        } else {
            super.onResult(httpResult);
        }
    }

    @Override
    protected void initSlideSelectView(String[] tabs) {
        super.initSlideSelectView(tabs);
        // The state filter tab is removed, and the slide panel is cleared and hidden if no tabs
        // are left.
        slideSelectView.removeSlideView(getResources().getString(R.string.state));
        if (slideSelectView.getSlideViewMap().size() == 0) {
            slideSelectView.clearAndHideContent();
        }
    }

    @Override
    protected void onProductItemSelected(int position) {
        if(ParseUtils.isEmptyList(productListViewModel.getProdList())) return;
        if (productListViewModel.getProdList().size() > position) {
            // Repeat taps on the same product go straight to increaseProdCount. Any other product
            // goes through selectProduct, which either raises its count or fetches it.
            if (lastProdId != productListViewModel.getProdList().get(position).getId().longValue()) {
                lastProdId = productListViewModel.getProdList().get(position).getId().longValue();
                selectProduct(position);
            } else {
                increaseProdCount(position);
            }
            syncSelectionToAdapter();
            updateCartBadge();
        }
    }

    @Override
    public void onRefreshStart() {
        //严格模式且来自单据时不刷新
        if (orderFlagsService.checkFlags(orderType, IOrderProductFLagsService.Setting_Flag.isStrictModeFlag) && fromBill) {

        } else {
            super.onRefreshStart();
        }
    }

    @Override
    protected void openProductDetail(String result, boolean isBarcode) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        if (!TextUtils.isEmpty(result)) {
            intent.putExtra("result", result);
            intent.putExtra("resultLocation", isBarcode);
        }
        intent.putExtra("from", "Sub");
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        ((ProdQueryVO) queryParams).setBuyFlag(Boolean.FALSE);
    }

    @Override
    public void onPageChanged(int position) {
        List<ProdListVO> voList = productListViewModel.getProdList();
        if (voList != null) {
            // Both branches give the same result: every listed id not yet in the map gets 0.
            if (position == 0) {
                if (prodCountMap.isEmpty()) {
                    for (int i = 0; i < voList.size(); i++) {
                        if (voList.get(i) != null) {
                            prodCountMap.put(voList.get(i).getId(), 0);
                        }
                    }
                } else {
                    initProdCounts(voList);
                }
            } else {
                initProdCounts(voList);
            }

        }

        syncSelectionToAdapter();
    }

    /**
     * 初始化基础View
     */
    @Override
    protected void initFilterViews() {
        // Title and currency symbol are set before the base setup runs. The badge is created after
        // it, once ll_chart is ready.
        title_txt.setText(R.string.product_select_sub);
        amt_log.setText(CurrencyUtils.getCurrencySymbol(activity));
        super.initFilterViews();
        initCartBadge();
        totalPriceTv.setVisibility(View.GONE);
        select_product_je.setVisibility(View.GONE);
        amt_log.setVisibility(View.GONE);

        // Falls back to a service with no intent when initIntentData has not set one.
        if (orderFlagsService == null) {
            orderFlagsService = ServiceLocator.getInstance().getService(IOrderProductFLagsService.class).withIntent(null);
        }
        // The submit area is hidden for sales-type orders without the sales direct-create flag,
        // and for purchase-type orders without the purchase direct-create flag.
        if (("sales".equals(orderType) || "transfer".equals(orderType)
                || "salesRefund".equals(orderType)) && !orderFlagsService.checkFlags(null, IOrderProductFLagsService.Setting_Flag.isSalesDirectCreateProdFlag)) {
            ll_submit.setVisibility(View.GONE);

        } else if (("purchase".equals(orderType) || "purchaseRefund".equals(orderType) || "process".equals(orderType)) && !orderFlagsService.checkFlags(null, IOrderProductFLagsService.Setting_Flag.isPurchaseDirectCreateProdFlag)) {
            ll_submit.setVisibility(View.GONE);

        }

        // For refunds, more data is shown with either the refund module's amount permission or
        // price permission. Otherwise only price permission counts.
        if ("salesRefund".equals(fromType) || "purchaseRefund".equals(fromType)) {
            String permisson;
            if ("salesRefund".equals(fromType)) {
                permisson = "biz:salesreturn";
            } else {
                permisson = "biz:purchasereturn";
            }

            if ((checkAmountPermission(permisson) || checkPricePermission())) {
                productListViewModel.setHasMoreData(Boolean.TRUE);
            } else {
                productListViewModel.setHasMoreData(Boolean.FALSE);
            }
        } else {

            if (checkPricePermission()) {
                productListViewModel.setHasMoreData(Boolean.TRUE);
            } else {
                productListViewModel.setHasMoreData(Boolean.FALSE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.draweractivity_base_select_product_activity;
    }

    public void syncSelectionToAdapter() {
        // Sets the same map instance each time. LiveData setValue must run on the main thread and
        // notifies observers on every call, even without a change.
        productListViewModel.getQuantityMapLiveData().setValue(prodCountMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            if (resultCode == RESULT_OK) {
                // A product created in the detail screen marks the result but does not close this
                // screen.
                resultIntent.putExtra("isAddSubProd", true);
                setResult(RESULT_OK, resultIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderType = "Sub";
        // Must run before super.onCreate, because the base setup reads orderType, and
        // initFilterViews needs the flags service and fromType.
        initIntentData();

        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.productSubmit, R.id.left_cart})
    protected void productListClickExtend(View view) {
        // Repeated taps on the same view inside the guard's interval are dropped.
        if(FastClickGuard.isFastClick(view.getId())){
            return;
        }
        if (view.getId() == R.id.productSubmit) {
            submitSelection();
        } else if (view.getId() == R.id.left_cart) {
            showClearCartDialog(getString(R.string.sure_clear_shopping_car));
        }

    }

    @Override
    protected void onProductDetailClick(String result, boolean isBarcode) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", result);
        openProductDetail(result, isBarcode);
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Adds the create-by-name and attribute-list responses to the event codes the base class
        // accepts, so they reach onResult.
        return super.isEventCodeAllowed(code) || code.contains("/prod/createByName")
                || code.contains("/prod/facade/subprod/attr/list");
    }

    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        // The badge is refreshed after each base data refresh, so it matches selectedProds.
        updateCartBadge();
    }
}
