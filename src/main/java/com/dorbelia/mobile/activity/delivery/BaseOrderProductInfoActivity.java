/*
 * Drives the screen for editing one product line of an order: it connects the binding's column
 * views to input dialogs, pickers and price lists, keeps a queue of quantity-type labels in step
 * with the warehouse and edit mode, sends photo changes for a color or the product to the server,
 * and saves the line. Startup runs loadIntentData, then initExtra, which calls proxy.showTips and
 * registers refreshRunnable, then initViewsAndData, which builds the label queue, a fresh
 * OrderSpecColorManager and every listener. order, orderDetail, flags, photoQueue and
 * productHelper are shared by almost every method. Saving goes clearSelection → submitProducts →
 * two RxJava steps → handleSaveResult, and isRequesting blocks a second save until that chain
 * ends. On leaving, the order is handed to PrintDataManager.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.OrderProductActionView;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.activity.product.ShowImageActivityTest;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.adapter.comm.SpecListAdapter;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdPhotoUpdateVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.component.MultiPriceDialog;
import com.dorbelia.mobile.component.ProdUnitPicker;
import com.dorbelia.mobile.component.RecentPriceDialog;
import com.dorbelia.mobile.component.SkuPickerDialog;
import com.dorbelia.mobile.component.WarehousePicker;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.RecentPriceHelper;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.sn.SnInputActivity;
import com.dorbelia.mobile.sn.SnOcrCloudActivity;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class BaseOrderProductInfoActivity<T extends BaseOrderProductInfoViewBinding>
        extends BaseHttpOrderProductActivity<T>
        implements UnitSelectListener, WarehousePicker.WarehouseSelectListener,
        MultiPriceDialog.PriceSelectListener, OrderProductActionView, ProdUnitPicker.OnUnitSelectListener, SkuPickerDialog.SkuSelectListener {

    protected long cachedProdId = -1L;
    protected long cachedSkuId = -1L;

    /**
     * Read from the "productId" intent extra in loadIntentData, or taken from orderDetail's prodId
     * when that extra is empty; passed to OrderSpecColorManager.initWith and to proxy.showTips.
     */
    protected String productId;

    /**
     * Photo change kind read from the viewer result in onActivityResult: 10 sets the selected
     * color's photo, 11 replaces the product photo list. refreshPhotoText reads it only after the
     * server confirms the update, so it must stay unchanged until that response arrives.
     */
    private int changeType;

    /**
     * Gson TypeTokens that record the generic HttpResult payload types, which erasure would
     * otherwise lose, so responses can be parsed into the right bean.
     */
    protected Type prodAttrResultType = new TypeToken<HttpResult<ProdAttrVO>>() {
    }.getType();

    protected Type orderDetailResultType = new TypeToken<HttpResult<OrderDetailVO>>() {
    }.getType();

    protected Type prodResultType = new TypeToken<HttpResult<ProdVO>>() {
    }.getType();


    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Used for the "/prod/photo/update" post; onObjectResult casts its payload to Boolean.
     */
    protected Type photoUpdateResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    protected Type unitGroupListResultType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();

    protected Type attrListResultType = new TypeToken<HttpResult<List<ProdAttrVO>>>() {
    }.getType();


    protected Type batchListResultType = new TypeToken<HttpResult<List<InventoryBatchVO>>>() {
    }.getType();
    protected Type batchPageResultType = new TypeToken<HttpResult<InventoryBatchListVO>>() {
    }.getType();

    /**
     * Queue of quantity-type label strings handed to the binding and to the spec controllers; the
     * head is the label currently shown. refreshInventoryQueue rebuilds it, and onColorSelected
     * and hideLoading rotate it by moving labels from head to tail.
     */
    protected Queue<String> photoQueue;

    /**
     * Holds the color and spec lists and the current color selection; recreated by
     * initProductHelper each time initViewsAndData runs.
     */
    protected OrderSpecColorManager productHelper;

    /**
     * Set in clearSelection to the opposite of continueAdding; handleSaveResult finishes the
     * screen after a successful save only when it is true, and its negation is passed to
     * proxy.canSwitchMode.
     */
    protected boolean finishAfterSave = false;
    /**
     * Set together with needReloadProduct by the onSpecChanged callback of productHelper.
     */
    protected boolean pendingRefresh = false;
    protected boolean needReloadProduct = false;
    /**
     * True only while continueAdd's own call to clearSelection runs, which is when finishAfterSave
     * is computed; the later asynchronous steps read finishAfterSave, not this field.
     */
    private boolean continueAdding = false;

    protected boolean isEditing2 = false;

    protected boolean isReadOnly = false;
    protected boolean isPriceEditable = false;

    /**
     * Photo id string from the last viewer or upload result, for example "15" or "15,0,0";
     * refreshPhotoText writes it into the local line only after the server accepts it.
     */
    protected String pendingPhotoId = null;

    /**
     * Read from the "hasUpdatePricePermission" intent extra, defaulting to true when the extra is
     * absent.
     */
    protected boolean hasUpdatePricePermission = true;

    protected boolean isNewEntry = false;

    protected boolean isDirty2 = false;

    protected boolean isSaving = false;

    protected boolean hasChanged = false;

    /**
     * Substring that marks product detail responses; handleEventCode includes it and
     * onObjectResult drops such responses without passing them on.
     */
    protected String prodDetailUrlPath = "prodDetailUrl";

    protected boolean isFromList = false;

    protected boolean showPhotoSection = true;

    protected boolean showSpecSection = true;

    /**
     * Cleared at the start of every initViewsAndData run and handed to the binding by
     * bindPurchasePriceView.
     */
    protected List<OrderProductStatusBean> statusList = new ArrayList<>();
    private boolean isFirstLoad2 = true;

    protected CallOnceGuard throttler = new CallOnceGuard();

    private Long cachedPhotoId = 0L;

    /**
     * Created on the first submitProducts call and disposed in onDestroy, so a save chain still
     * running cannot call back into a destroyed screen.
     */
    private CompositeDisposable disposables;
    private boolean isFirstRun = true;
    private boolean isLoaded = false;

    /**
     * Task that proxy runs after a refresh (registered in initExtra); it re-syncs this screen's
     * mode, order objects, label queue and product views from the proxy's current state.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Mirrors proxy.isEditable(); when true the screen uses the shoes matrix mode, and
            // startSnScan, onActivityResult, onImageClick, clearSelection and
            // refreshInventoryQueue all branch on it.
            forceRecalc = proxy.isEditable();
            ((BaseOrderProductInfoViewBinding) binding).onShowSpec(proxy.isBatchMode());
            if (productHelper != null)
                productHelper.setNameCheckFlag(proxy.isBatchMode());

            // Re-read from the proxy so the rest of this task and later handlers work on the
            // proxy's current order and selected line.
            order = proxy.getOrder();
            orderDetail = proxy.getSelectedDetail();

            if (proxy.getColorHelper() != null)
                productHelper.setAvailableMap(proxy.getColorHelper().getAvailableMap());

            // Pull-to-refresh ends up enabled only when the screen is neither editable nor in
            // batch mode and the flags have a spec or color dimension; for example spec flag on,
            // not editable, not batch gives condition false, so refresh is enabled.
            boolean condition = forceRecalc || (!flags.isSpecFlag() && !flags.isColorFlag()) || proxy.isBatchMode();
            ((BaseOrderProductInfoViewBinding) binding).setRefreshEnabled(!condition);

            if (forceRecalc) {
                ((BaseOrderProductInfoViewBinding) binding).setShoesMode(true);
                ((BaseOrderProductInfoViewBinding) binding).initShoesColumns();
                // A transfer takes the source warehouse from the order, other types use the line's
                // own warehouse; an id of 0 counts as no warehouse, which changes which labels the
                // rebuilt queue holds.
                boolean hasWarehouse;
                if ("transfer".equals(orderType)) {
                    hasWarehouse = proxy.getOrder().getSrcWmsWHId() != 0;
                } else {
                    hasWarehouse = proxy.getSelectedDetail().getProdWmsWHId() != 0;
                }
                refreshInventoryQueue(hasWarehouse);
                ((BaseOrderProductInfoViewBinding) binding).setPendingQueue(photoQueue);
                ShoesSpecController.getInstance().setOrderQueue(photoQueue, order);
            }

            // For a locked proxy the whole initViewsAndData runs again, which also replaces
            // productHelper and every column listener.
            if (proxy.isLocked()) {
                initViewsAndData();
            }

            // Batch mode rebuilds the queue the same way as editable mode but hands it to
            // YardsCutController, and registers productHelper there as the delivery callback.
            if (proxy.isBatchMode()) {
                ((BaseOrderProductInfoViewBinding) binding).refreshSpecOrColor();
                boolean hasWarehouse;
                if ("transfer".equals(orderType)) {
                    hasWarehouse = proxy.getOrder().getSrcWmsWHId() != 0;
                } else {
                    hasWarehouse = proxy.getSelectedDetail().getProdWmsWHId() != 0;
                }
                refreshInventoryQueue(hasWarehouse);
                ((BaseOrderProductInfoViewBinding) binding).setPendingQueue(photoQueue);
                YardsCutController.getInstance().setQueue(photoQueue, order);
                if (productHelper != null) {
                    productHelper.setNameCheckFlag(proxy.isBatchMode());
                    YardsCutController.getInstance().setDeliveryCallback(productHelper);
                }
            }

            // The line views are redrawn only after the queue and controllers are set, and the
            // spec helper is told afterwards.
            refreshProductList();

            if (proxy.getSpecHelper() != null)
                proxy.getSpecHelper().onRefreshed();
        }

    };

    private boolean isRequesting = false;

    /**
     * Fills the photo update request body; the id is a color id for type "color" and the product
     * id for type "product".
     */
    private void fillPhotoUpdate(String uploadPhotoId, ProdPhotoUpdateVO photoUpdateVO, Long colorId, String photoUpdateType) {
        photoUpdateVO.setId(colorId);
        photoUpdateVO.setPhoto(uploadPhotoId);
        photoUpdateVO.setPhotoUpdateType(photoUpdateType);
    }

    /**
     * Opens the image viewer with request code 102; its OK result comes back to the 102 branch of
     * onActivityResult, which sends the update request. The edit permission extra is passed as
     * true in every case.
     */
    private void openPhotoViewer(boolean isColorScene, Serializable prodPhotoList, long productPhotoId) {
        Intent intent = new Intent(activity, ShowImageActivityTest.class);
        intent.putExtra("prodPhotoList", prodPhotoList);
        intent.putExtra("isChooseColor", isColorScene);
        intent.putExtra("colorPhoto", productPhotoId);
        intent.putExtra("hasEditPermission", true);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * True when the list is null, empty or holds only ids that unbox to 0; for example [0, 0, 0]
     * gives true and [0, 15] gives false.
     */
    private boolean isPhotoIdListEmpty(List<Long> photoIdList) {
        if (ParseUtils.isEmptyList(photoIdList))
            return true;
        for (Long photoId : photoIdList) {
            if (ParseUtils.unboxLong(photoId) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when ShoesColorPresenter has exactly one selected spec; zero or two or more give
     * false.
     */
    private boolean hasSingleSpec() {
        List<ProdSpecVOSubmit> specList = ShoesColorPresenter.getInstance().getSelectedSpecs();
        return !ParseUtils.isEmptyList(specList) && specList.size() == 1;
    }

    /**
     * Sets the selected color on the line, then writes the photo id into the first color with that
     * id in both colorList and displayColorList, and into the line's color photo id. It returns
     * its argument unchanged, so refreshPhotoText's check on "0" falls back to the first product
     * photo.
     */
    private String applyColorPhoto(String colorPhotoId) {
        orderDetail.setColorId(getSelectedColorId());
        for (ProdSpecVOSubmit colorItem : productHelper.colorList) {
            if (orderDetail.getColorId() == colorItem.getId()) {
                colorItem.setPhoto(Long.valueOf(colorPhotoId));
                break;
            }
        }
        for (ProdSpecVOSubmit colorItem : productHelper.displayColorList) {
            if (orderDetail.getColorId() == colorItem.getId()) {
                colorItem.setPhoto(Long.valueOf(colorPhotoId));
                break;
            }
        }
        orderDetail.getProdDimUnitVO()
                .getProdDimAttrVO()
                .setColorPhotoId(Long.valueOf(colorPhotoId));
        return colorPhotoId;
    }

    /**
     * Replaces the line's product photo list and returns the first non-zero id as a string, or "0"
     * when there is none.
     */
    private String applyPhotoIdList(List<Long> photoIdList) {
        orderDetail.getProdDimUnitVO()
                .getProdDimAttrVO()
                .setProdPhotoIdList(photoIdList);
        return getFirstPhotoIdString();
    }

    private Long getSelectedColorId() {
        return productHelper.getSelectedColorId();
    }

    /**
     * Returns productHelper.getSelectedColorPhoto(); refreshDisplayedPhotoId and onImageClick
     * treat a value above 0 as a photo to show.
     */
    private Long getSelectedSpecId() {
        return productHelper.getSelectedColorPhoto();
    }

    /**
     * Makes the sibling at index 1 of the text view's parent visible; nothing happens when the
     * parent is not a ViewGroup or has fewer than two children.
     */
    private void showNextChild(TextView myView) {
        if (myView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) myView.getParent();
            if (viewGroup.getChildCount() >= 2) {
                viewGroup.getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counterpart of showNextChild: hides the sibling at index 1 under the same parent checks.
     */
    private void hideNextChild(TextView priceText) {
        if (priceText.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) priceText.getParent();
            if (viewGroup.getChildCount() >= 2) {
                viewGroup.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new OrderSpecColorManager from the current activity state (order type, binding,
     * productId, orderDetail, flags, http manager and request tag) and wires its selection
     * callbacks back into this screen.
     */
    private void initProductHelper() {
        productHelper = OrderSpecColorManager.newInstance();
        productHelper.initWith(
                activity,
                orderType,
                (BaseOrderProductInfoViewBinding) binding,
                productId,
                orderDetail,
                flags,
                httpManager,
                requestTag);

        productHelper.setCallback(new OrderSpecColorManager.SelectionListener() {
            @Override
            public void onColorChanged() {
                refreshDisplayedPhotoId();
            }

            @Override
            public void onAltConfirmed() {
                // Clears the line list that matches the order type: inDetails for processIn,
                // outDetails for processOut, where the in-loss quantities are recomputed unless
                // the order came from cache, and details for every other type.
                boolean hasIn = false;
                if ("processIn".equals(orderType)) {
                    order.getInDetails().clear();
                    hasIn = true;
                } else if ("processOut".equals(orderType)) {
                    order.getOutDetails().clear();
                    if (!fromCache) {
                        OrderProductQtyHelper.recomputeAllInLossQty(order);
                    }
                } else {
                    order.getDetails().clear();
                }
                hasChanged = true;
                // The total is reset with ZERO; for processIn and the default types the list was
                // just cleared, so updateTotalAmount takes its empty branch and shows a zero
                // total.
                updateTotalAmount(BigDecimal.ZERO, hasIn);
                position = -1;
            }

            @Override
            public void onSpecChanged() {
                // A spec change marks the product for reload and the parallel-unit and yards
                // states as pending, then asks the color helper to reload its colors.
                pendingRefresh = true;
                needReloadProduct = true;
                hasParallelUnit = true;
                hasUnsetYardsFlag = true;
                if (proxy.getColorHelper() != null)
                    proxy.getColorHelper().reloadColors();
            }
        });
        ((BaseOrderProductInfoViewBinding) binding).bindDeliveryPresenter(productHelper);
        if (proxy != null) {
            proxy.bindDelivery(productHelper);
        }
    }

    /**
     * Runs after the server accepts a photo update. Type 10 applies the color photo and shows it,
     * or the first product photo when the result is empty or "0"; type 11 splits for example
     * "15,0,0" into [15, 0, 0], stores it as the product photo list and shows "15". Nothing
     * happens when no photo id is pending or changeType is not positive.
     */
    private void refreshPhotoText() {
        String photoId = pendingPhotoId;
        if (!TextUtils.isEmpty(photoId) && changeType > 0) {
            String currentPhotoId;
            if (changeType == 10) {
                currentPhotoId = applyColorPhoto(photoId);
                if (TextUtils.isEmpty(currentPhotoId) || currentPhotoId.equals("0")) {
                    currentPhotoId = getFirstPhotoIdString();
                }
            } else if (changeType == 11) {
                currentPhotoId = applyPhotoIdList(ParseUtils.splitToLongList(photoId));
            } else {
                currentPhotoId = "";
            }
            ((BaseOrderProductInfoViewBinding) binding).setPhotoId(currentPhotoId);
        }
    }


    /**
     * Only the first uploaded file is used. With a color selected (id above 0) the bare id is sent
     * as type 10; otherwise the id gets ",0,0" appended, so 15 becomes "15,0,0", as type 11. The
     * result is then fed through onActivityResult as a 102 OK result, so uploads and viewer edits
     * share one update path; the local changeType here shadows the field, which onActivityResult
     * sets from the extra.
     */
    @Override
    protected void onFilesUploaded(List<FileInfoVO> list, String tag) {
        super.onFilesUploaded(list, tag);
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            return;
        }
        String uploadPhotoId = String.valueOf(list.get(0).getId());
        int changeType;
        if (getSelectedColorId() > 0) {
            changeType = 10;
        } else {
            uploadPhotoId = uploadPhotoId + ",0,0";
            changeType = 11;
        }
        Intent data = new Intent();
        data.putExtra("uploadPhotoId", uploadPhotoId);
        data.putExtra("changeType", changeType);
        onActivityResult(102, Activity.RESULT_OK, data);
    }

    /**
     * Updates the cart badge and total: inDetails are used when isProcessIn is true, details
     * otherwise. An empty or null list clears the cart and stores and shows a zero total. A
     * non-zero totalMoney is shown as given and not stored back; a null or zero totalMoney makes
     * the total be recomputed from the lines and stored on the order.
     */
    protected void updateTotalAmount(BigDecimal totalMoney, boolean isProcessIn) {
        List<OrderDetailVO> updateProductList = new ArrayList<>();
        List<OrderDetailVO> cacheProductList = isProcessIn ? order.getInDetails() : order.getDetails();
        if (cacheProductList == null || cacheProductList.isEmpty()) {
            ((BaseOrderProductInfoViewBinding) binding).clearCart();
            order.setLocalTotalProductAmt(BigDecimal.ZERO);
            ((BaseOrderProductInfoViewBinding) binding).setTotalAmount(CurrencyUtils.getCurrencySymbol(activity) + pricePlainFormat.format(0L));
        } else {
            ((BaseOrderProductInfoViewBinding) binding).setCartVisible(true);
            ((BaseOrderProductInfoViewBinding) binding).setCartCount(String.valueOf(cacheProductList.size()));
            BigDecimal totalMoneyProduct;
            if (totalMoney == null || totalMoney.compareTo(BigDecimal.ZERO) == 0) {
                totalMoneyProduct = BigDecimal.ZERO;
                for (OrderDetailVO orderDetailVO : cacheProductList) {
                    if (flags.isCustFormulaFlag()) {
                        // compareTo returning 1 means the unit rate is strictly above zero; then
                        // the use quantity is scaled, for example 2 × 12 = 24, otherwise the use
                        // quantity is used as is before the formula amount is computed.
                        BigDecimal qty = orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 1 ? orderDetailVO.getLocalUseQty().multiply(orderDetailVO.getUnitRate()) : orderDetailVO.getLocalUseQty();
                        OrderFormulaUtils.calcLocalFormulaQty(orderDetailVO, qty, flags, false, true);
                        totalMoneyProduct = totalMoneyProduct.add(orderDetailVO.getLocalFormulaAmount());
                    } else {
                        totalMoneyProduct = totalMoneyProduct.add(orderDetailVO.getLocalUseQty().multiply(orderDetailVO.getUnitPrice()));
                    }
                }
                ((BaseOrderProductInfoViewBinding) binding).setTotalAmount(CurrencyUtils.getCurrencySymbol(activity) + pricePlainFormat.format(totalMoneyProduct));
                order.setLocalTotalProductAmt(totalMoneyProduct);
            } else {
                ((BaseOrderProductInfoViewBinding) binding).setTotalAmount(CurrencyUtils.getCurrencySymbol(activity) + pricePlainFormat.format(totalMoney));
            }
        }
    }

    /**
     * Builds the purchase price choices from the line, the price helper's product attributes, the
     * flags and the order type.
     */
    private List<ProdMultiPriceVOSubmit> getMultiPriceSubmits() {
        return OrderProductHelper.getPurchasePriceList(orderDetail,
                proxy.getPriceHelper().getProdAttr(), flags, orderType);
    }

    /**
     * Shows loading, then runs two RxJava steps: the first, on the io scheduler, decides whether
     * the save is heavy; the second runs proxy.canSwitchMode on io when heavy or on the main
     * thread otherwise; handleSaveResult gets the result on the main thread and hides the loading
     * state.
     */
    @Override
    protected void submitProducts() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        ((BaseOrderProductInfoViewBinding) binding).showLoading();

        Disposable disposable = Observable.<Boolean>create(emitter -> emitNeedsBatchCheck(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> subscribeInitFlow(aBoolean));
        disposables.add(disposable);
    }

    private void emitNeedsBatchCheck(ObservableEmitter<Boolean> emitter) throws Exception {
        if (proxy.isEditable()) {
            Map<String, SpecListAdapter.SpecItem> map = com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.collectQualified(proxy.getFlags(),
                    proxy.getBillType(), null, proxy.getSelectedDetail().getValuationUnitId());
            // && binds tighter than ||, so this emits true when the qualified spec map has more
            // than 500 entries or exceedsLimit() reports true; 501 entries give true, while 500
            // leave it to exceedsLimit().
            emitter.onNext(CollectionUtils.isMapNotEmpty(map) && map.size() > 500 || com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.exceedsLimit());
        } else {
            emitter.onNext(false);
        }
    }

    private void subscribeInitFlow(Boolean aBoolean) throws Exception {
        // The first step's answer picks the thread for canSwitchMode, so a large spec set is
        // processed off the main thread.
        Disposable disposable = Observable.<Boolean>create(emitter -> emitInitState(emitter))
                .subscribeOn(aBoolean ? io.reactivex.schedulers.Schedulers.io() : AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleSaveResult(result));
        disposables.add(disposable);
    }

    private void emitInitState(ObservableEmitter<Boolean> emitter) throws Exception {
        // canSwitchMode receives true when the user chose to keep adding lines and false when the
        // screen should close.
        emitter.onNext(proxy.canSwitchMode(!finishAfterSave));
    }

    /**
     * On success the total is refreshed: a null stored total, transfer and processOut recompute
     * from details, other types show the stored total, with processIn reading inDetails.
     * isRequesting is reset on every path so clearSelection can run again.
     */
    private void handleSaveResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            BigDecimal totalMoneyProduct = proxy.getOrder().getLocalTotalProductAmt();
            if (totalMoneyProduct == null || "transfer".equals(orderType) || "processOut".equals(orderType)) {
                updateTotalAmount(null, false);
            } else {
                updateTotalAmount(totalMoneyProduct, "processIn".equals(orderType));
            }
            if (!hasChanged)
                hasChanged = true;
            // Closing hands the order to PrintDataManager and sets RESULT_OK, then waits 200 ms
            // before clearing Glide's request on the cart icon, hiding the pop container and
            // finishing.
            if (finishAfterSave) {
                Intent intent = new Intent();
                PrintDataManager printDataManager = PrintDataManager.getInstance();
                printDataManager.setOrder(proxy.getOrder());
                setResult(Activity.RESULT_OK, intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity)
                                .clear(((BaseOrderProductInfoViewBinding) binding).getCartIcon());
                        isRequesting = false;
                        ((BaseOrderProductInfoViewBinding) binding).hidePopContainerInvisible();
                        finish();
                    }
                }, 200L);

            } else {
                ((BaseOrderProductInfoViewBinding) binding).hideLoading();
                isRequesting = false;
            }
        } else {
            isRequesting = false;
            ((BaseOrderProductInfoViewBinding) binding).hideLoading();
        }
    }


    /**
     * Adds these product, inventory, photo and password-check responses to the ones super handles;
     * matching is by substring, so any event code containing one of these paths, or
     * prodDetailUrlPath, counts.
     */
    @Override
    protected boolean handleEventCode(String eventCode) {
        return super.handleEventCode(eventCode)
                || eventCode.contains("/prod/color/create")
                || eventCode.contains("/prod/spec/create")
                || eventCode.contains("/prod/status/used/check")
                || eventCode.contains("/sys/user/pwd/check")
                || eventCode.contains("/prod/spec/delete")
                || eventCode.contains("/prod/color/delete")
                || eventCode.contains("/prod/unit/save")
                || eventCode.contains("/prod/inventory/attr/get")
                || eventCode.contains("/order/intelligentRecord/get")
                || eventCode.contains("/prod/photo/update")
                || eventCode.contains("/prod/specColor/list")
                || eventCode.contains(prodDetailUrlPath)
                || eventCode.contains("/prod/spec/update")
                || eventCode.contains("/prod/color/update")
                || eventCode.contains("/prod/inventory/list")
                || eventCode.contains("/prod/inventory/batch/list");
    }

    /**
     * Splits the recent price result into sales and purchase lists, both null when the result is
     * null, filters them for this order type and line, then has the binding show them next to the
     * given prices.
     */
    private void showRecentPrices(List prices, OrderRecentPriceResultVO orderRecentResult) {
        List<OrderRecentPriceVO> recentSales = orderRecentResult != null ? orderRecentResult.getSalesPriceList() : null;
        List<OrderRecentPriceVO> recentPurchases = orderRecentResult != null ? orderRecentResult.getPurchasePriceList() : null;

        RecentPriceHelper.filterRecentPrices(activity, orderType, flags, orderDetail, recentSales, recentPurchases);
        ((BaseOrderProductInfoViewBinding) binding).showRecentPriceList(recentSales, recentPurchases, prices);
    }

    /**
     * The payload is cast to a list whose first element is itself the list of SKU detail entries;
     * the price strings come from the price helper when there is one. An empty string is appended
     * in every case, so a null result still yields [""].
     */
    private void showClientSkuList(HttpResult rstSkuList) {
        List<String> skuPriceList = new ArrayList<>();
        List skuPriceDetailList = new ArrayList();

        if (rstSkuList != null) {
            List skuAllList = (List) rstSkuList.getData();

            if (!CollectionUtils.isListNullOrEmpty(skuAllList)) {
                skuPriceDetailList = (List) skuAllList.get(0);
            }
            if (proxy.getPriceHelper() != null) {
                skuPriceList = proxy.getPriceHelper().getSkuPrices(skuAllList);
            }
        }

        skuPriceList.add("");
        ((BaseOrderProductInfoViewBinding) binding).showClientSkuPrices(skuPriceList, proxy.getSelectedDetail().getClientSku(), skuPriceDetailList);
    }

    /**
     * Requests the client SKUs for this line's product and the order's client, with the response
     * going to showClientSkuList.
     */
    public void fetchClientSkuList() {
        OrderProdQueryManager.executeRequest(this,
                OrderProdQueryManager.buildSkuRequest(proxy.getOrder(), proxy.getBillType(),
                        ParseUtils.unboxLong(proxy.getSelectedDetail().getProdId()),
                        ParseUtils.unboxLong(proxy.getOrder().getClientId()), true),
                this::showClientSkuList);
    }

    @Override
    protected void initViewsAndData() {
        // Unlike refreshRunnable, this warehouse check guards every proxy value and uses false
        // when the proxy, order or selected line is missing.
        refreshInventoryQueue(proxy != null && proxy.getOrder() != null && proxy.getSelectedDetail() != null &&
                ("transfer".equals(orderType) ?
                        proxy.getOrder().getSrcWmsWHId() != 0 : proxy.getSelectedDetail().getProdWmsWHId() != 0));

        ((BaseOrderProductInfoViewBinding) binding).setPendingQueue(photoQueue);
        //初始化弹框中的颜色或规格数据
        ShoesSpecController.getInstance().setOrderQueue(photoQueue, order);

        // The label queue is given to the binding and ShoesSpecController before
        // super.initViewsAndData runs, and productHelper is created only after it.
        super.initViewsAndData();

        initProductHelper();

        // initViewsAndData can run more than once, again from refreshRunnable when the proxy is
        // locked, so the list is emptied first.
        statusList.clear();

        ((BaseOrderProductInfoViewBinding) binding).setProductTypeEnabled(hasTypePermission() && !orderDetail.isGift());
        ((BaseOrderProductInfoViewBinding) binding).setUnitSelectListener(this);

        ((BaseOrderProductInfoViewBinding) binding).setWarehouseSelectListener(this);
        ((BaseOrderProductInfoViewBinding) binding).setSpecSelectListener(null);
        ((BaseOrderProductInfoViewBinding) binding).setActionView(this);

        ((BaseOrderProductInfoViewBinding) binding).setPurchasePriceWatcher(new PurchasePriceWatcher());
        ((BaseOrderProductInfoViewBinding) binding).setPurchasePriceListener(new PurchasePriceListener());
        ((BaseOrderProductInfoViewBinding) binding).setProductAmountListener(new ProductAmountListener());

        // The unit picker listener is attached only for parallel-unit orders.
        if (isParallelUnitOrder()) {
            ((BaseOrderProductInfoViewBinding) binding).setProdUnitListener(this);
        }

        ((BaseOrderProductInfoViewBinding) binding).setSkuSelectListener(this);

        // 外尺寸一二三下拉回调
        ((BaseOrderProductInfoViewBinding) binding).setBelowViewListener(new BaseOrderProductColumnView.BelowViewListener() {

            @Override
            public void onLeftClick() {
                // The integer after the false flag selects the field the dialog edits (5 length, 6
                // width, 7 height here); the plus/minus handlers pass such a code as
                // applyQtyInput's last argument, for example 0 weight, 1 total boxes, 2 per-box
                // quantity, 3 volume and 25 label quantity.
                showQtyInputDialog(getString(R.string.hint_input_long), "", false, 5, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.OUTER_SIZE_CODE), 1, 1, null, null);
            }

            @Override
            public void onMiddleClick() {
                showQtyInputDialog(getString(R.string.hint_input_width), "", false, 6, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.BELOW_MIDDLE_CODE), 1, 1, null, null);
            }

            @Override
            public void onRightClick() {
                showQtyInputDialog(getString(R.string.hint_input_height), "", false, 7, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.BELOW_RIGHT_CODE), 1, 1, null, null);
            }
        }, BaseOrderProductViewBinding.OUTER_SIZE_ALT_CODE);

        // 产品单价点击回调
        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                // Unit price editing is gated by allowEdit; the multi-price button below has no
                // such check here.
                if (allowEdit) {
                    showQtyInputDialog(getString(R.string.input_prod_group_price), "", false,
                            12, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.UNIT_PRICE_CODE), 1, 1, priceDecimalDigits, priceFormat);
                }
            }
        }, BaseOrderProductViewBinding.UNIT_PRICE_CODE);

        // 多价格点击回调
        ((BaseOrderProductInfoViewBinding) binding).setColumnExtraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMultiPricePicker();
            }
        }, BaseOrderProductViewBinding.UNIT_PRICE_CODE);

        // 仓库点击回调
        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                List<WarehouseListVO> warehouseList;
                // With the branch flag on and an owner loaded, the list is cut to the order's
                // branch; otherwise only warehouses marked available are offered.
                if ((WarehouseFilter.isBranchFlagOn())
                        && flags != null && flags.getOwnerVO() != null) {
                    warehouseList = WarehouseFilter.filterWarehousesByBranchId(false, flags.getOwnerVO().getWarehouseList(), proxy.getOrder().getBranchId());
                } else {
                    warehouseList = filterAvailableWarehouses(loadOwner().getWarehouseList());
                }

                // purchaseApply lines preselect the receiving warehouse, every other type the
                // line's product warehouse.
                boolean isPurchaseApply = "purchaseApply".equals(proxy.getBillType());

                ((BaseOrderProductInfoViewBinding) binding).showWarehouseList(warehouseList, isPurchaseApply ? ParseUtils.unboxLong(orderDetail.getReceiveWHId()) : orderDetail.getProdWHId());
            }
        }, BaseOrderProductViewBinding.WAREHOUSE_CODE);

        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                onSkuClick();
            }
        }, BaseOrderProductViewBinding.SALE_SUM_CODE);

        // 重量点击回调
        ((BaseOrderProductInfoViewBinding) binding).setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(getString(R.string.hint_weight), "", false, 0, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.WEIGHT_CODE), 1, 1, null, null);
            }


            @Override
            public void onAdd() {
                // The middle argument is 1 for the plus button and 0 for minus; the last is the
                // field code, 0 for weight.
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.WEIGHT_CODE), 1, 0);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.WEIGHT_CODE), 0, 0);
            }
        }, BaseOrderProductViewBinding.WEIGHT_CODE);

        // 箱数+-回调
        ((BaseOrderProductInfoViewBinding) binding).setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // Only the total box dialog takes its input type from getQtyInputType(); the other
                // quantity dialogs pass 1.
                showQtyInputDialog(getString(R.string.hint_input_total_box), "", false, 1, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.TOTAL_BOX_CODE),
                        getQtyInputType(), 1, qtyDecimalDigits, qtyFormat);
            }

            @Override
            public void onAdd() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.TOTAL_BOX_CODE), 1, 1);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.TOTAL_BOX_CODE), 0, 1);
            }
        }, BaseOrderProductViewBinding.TOTAL_BOX_CODE);


        ((BaseOrderProductInfoViewBinding) binding).setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(getString(R.string.every_boxsum_hint), "", false,
                        2, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.EVERY_BOX_CODE), 1, 1, qtyDecimalDigits, qtyFormat);
            }


            @Override
            public void onAdd() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.EVERY_BOX_CODE), 1, 2);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.EVERY_BOX_CODE), 0, 2);
            }
        }, BaseOrderProductViewBinding.EVERY_BOX_CODE);

        // 体积+-回调
        ((BaseOrderProductInfoViewBinding) binding).setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(getString(R.string.allot_volume_hint), "", false,
                        3, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.VOLUME_CODE), 1, 1, null, null);
            }

            @Override
            public void onAdd() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.VOLUME_CODE), 1, 3);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.VOLUME_CODE), 0, 3);
            }
        }, BaseOrderProductViewBinding.VOLUME_CODE);

        // 单位
        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {   // 数量单位点击回调
                if (proxy.getStockHelper() != null) {
                    ProdAttrVO prodAttrVO = proxy.getStockHelper().getProdAttr();
                    boolean enablePricing = proxy.getStockHelper().isValuationEnabled();
                    if (prodAttrVO != null) {
                        List<ProdDimensionUnitVO> parallelUnitList = prodAttrVO.getProdDimensionUnitVOList();
                        // Unit rates are applied to the line before the list opens only when
                        // valuation is enabled and the type is neither a process type ("processIn"
                        // and "processOut" both contain "process") nor a transfer; nothing opens
                        // without a stock helper or product attributes.
                        if (enablePricing && !orderType.contains("process") && !"transfer".equals(orderType)) {
                            OrderProductHelper.applyUnitRates(orderDetail, parallelUnitList);
                        }

                        ((BaseOrderProductInfoViewBinding) binding).showUnitList(orderDetail, prodAttrVO.getMainContainer(), parallelUnitList, enablePricing);
                    }
                }
            }
        }, BaseOrderProductViewBinding.UNIT_CODE);

        // 批次
        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {   // 批次点击回调
                onLabelClick();

            }
        }, BaseOrderProductViewBinding.BATCH_CODE);

        // 箱码数量+-回调
        ((BaseOrderProductInfoViewBinding) binding).setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // The dialog starts from the line's label quantity, while plus and minus start
                // from the column's shown text.
                showQtyInputDialog(getString(R.string.input_label_qty), "", false, 25, qtyFormat.format(orderDetail.getLabelQty()), 1, 1, qtyDecimalDigits, qtyFormat);
            }

            @Override
            public void onAdd() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.LABEL_QTY_CODE), 1, 25);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.LABEL_QTY_CODE), 0, 25);
            }
        }, BaseOrderProductViewBinding.LABEL_QTY_CODE);

        // Hook for subclasses, run after every column listener is set and before the header
        // listener.
        onColumnsReady();

        ((BaseOrderProductInfoViewBinding) binding).setHeaderItemClickListener(new OrderProductHeaderNewView.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {

                // Code 9 edits the purchase price: it needs purchase or delivery permission, and a
                // purchaseApply bill also needs apply status "checkSuccess". With the fast
                // purchase flag on a non-transfer order the price digits and format are applied to
                // the input.
                if (which == 9) {       // 成本价(采购价)
                    boolean plainPurchase = "purchaseApply".equals(orderType);
                    boolean transferAgreed = "checkSuccess".equals(proxy.getOrder().getOrderApplyStatus());
                    boolean hasRight = hasPurchaseOrDeliveryPermission(true);
                    if (!hasRight || (plainPurchase && !transferAgreed)) return;

                    if (flags.isFastPurchaseFlag() && !"transfer".equals(orderType)) {
                        showQtyInputDialog(getString(R.string.prod_sub_purchase_hint), "", false,
                                9, fullDecimalFormat.format(orderDetail.getPurchasePrice()), 1, 1, priceDecimalDigits, priceFormat);

                    } else {
                        showQtyInputDialog(getString(R.string.prod_sub_purchase_hint), "", false,
                                9, fullDecimalFormat.format(orderDetail.getPurchasePrice()), 1, 1, null, null);
                    }

                } else if (which == 14) {       // 客户SKU

                    // Code 14 edits the client SKU on an editable, non-read-only bill: with
                    // multi-item management it loads the SKU list, otherwise it opens a free-text
                    // dialog seeded with the current SKU.
                    boolean validAction = isOrderEditable() && !BillUtils.isReadOnlyBill(orderType, flags, order);
                    if (validAction) {
                        if (flags.isProdMultiItemManagerFlag()) {
                            fetchClientSkuList();
                        } else {
                            showQtyInputDialog(getString(R.string.edit_client_sku), "", false,
                                    14, orderDetail.getClientSku(), 0, 0, null, null);
                        }
                    }
                } else if (which == 8) {        // 折扣

                    // Code 8 shows the discount as a percentage, for example 0.85 shows as 85;
                    // only sales and salesRefund with discount permission, or purchase and
                    // purchaseRefund with purchase discount permission, may edit it, and gift
                    // orders never.
                    boolean validAction = !isGiftOrder() && !BillUtils.isReadOnlyBill(orderType, flags, order);
                    if (!validAction) return;
                    boolean validSalesDiscount = ("sales".equals(orderType) || "salesRefund".equals(orderType)) && hasDiscountUpdatePermission(true);
                    boolean validPurchaseDiscount = ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)) && hasPurchaseDiscountPermission(true);
                    if (validSalesDiscount || validPurchaseDiscount)
                        showQtyInputDialog(getString(R.string.edit_discount_per), "", false,
                                8, boxDecimalFormat.format(orderDetail.getDiscount().multiply(BigDecimal.valueOf(100L))), 1, 4, null, null);
                } else if (which == 17) {
                    // 产品单价
                    boolean validAction = !isGiftOrder() && !BillUtils.isReadOnlyBill(orderType, flags, order);
                    // Code 17 edits the unit price under the same gift, read-only and
                    // discount-permission checks as code 8.
                    if (!validAction) return;
                    boolean validSalesDiscount = ("sales".equals(orderType) || "salesRefund".equals(orderType)) && hasDiscountUpdatePermission(true);
                    boolean valuePurchaseDiscount = ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)) && hasPurchaseDiscountPermission(true);
                    if (validSalesDiscount || valuePurchaseDiscount)
                        showQtyInputDialog(getString(R.string.hint_discount_sale), "", false, 17, fullDecimalFormat.format(orderDetail.getUnitPrice()), 1, 1, priceDecimalDigits, priceFormat);
                } else if (which == 18) {
                    // 发货单价
                    boolean validAction = hasDeliveryPermission(true) && !BillUtils.isReadOnlyBill(orderType, flags, order);
                    // Code 18 needs delivery permission and starts from the purchase price field.
                    if (!validAction) return;
                    showQtyInputDialog(getString(R.string.input_per_price), "", false, 18, fullDecimalFormat.format(orderDetail.getPurchasePrice()), 1, 1, null, null);
                } else if (which == 30) {
                    // Code 30 edits the barcode only when the line allows barcode edits or has no
                    // barcode yet.
                    boolean validAction = isOrderEditable() && (orderDetail.getBarcodeCanEdit() || TextUtils.isEmpty(orderDetail.getBarcode())) && !BillUtils.isReadOnlyBill(orderType, flags, order);
                    if (validAction)
                        showQtyInputDialog(getString(R.string.scan_dialog_input_text_hint), "", false, 30, orderDetail.getBarcode(), 0, 17, null, null);
                } else if (which == 31) {       // 采购费用
                    boolean plainPurchase = "purchaseApply".equals(orderType);
                    boolean transferAgreed = "checkSuccess".equals(proxy.getOrder().getOrderApplyStatus());

                    // Code 31 edits the expense, shown with two decimals; it needs the expense
                    // flag and an editable, non-read-only bill, and a purchaseApply bill also
                    // needs delivery mode and apply status "checkSuccess".
                    boolean validAction = flags.isExpenseIncomeAveragePriceFlag() && isOrderEditable() && !BillUtils.isReadOnlyBill(orderType, flags, order) && (!plainPurchase || (WarehouseFilter.isDeliveryModeOn() && transferAgreed));
                    if (validAction)
                        showQtyInputDialog(getString(R.string.please_input_expense), "", false, 31, OrderProductUtil.twoDecimalFormat.format(orderDetail.getExpense()), 1, 2, null, null);
                }
            }
        });

        // The item type becomes "spec" when the binding's item type label equals the spect string
        // resource, and "color" otherwise.
        productHelper.setItemType(getString(R.string.spect).equals(((BaseOrderProductInfoViewBinding) binding).getItemTypeText()) ? "spec" : "color");

        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                // The unit rate dialog uses 4 decimal digits and qtyDetailFormat instead of the
                // quantity settings.
                showQtyInputDialog(getString(R.string.input_unit_rate), "", false,
                        27, fullDecimalFormat.format(orderDetail.getUnitRate()), 1, 12, 4, qtyDetailFormat);
            }

        }, BaseOrderProductViewBinding.UNIT_RATE_CODE);

        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(getString(R.string.input_main_unit_price), "", false, 28, priceFormat.format(orderDetail.getUnitParentPrice()), 1, 1, priceDecimalDigits, priceFormat);
            }
        }, BaseOrderProductViewBinding.MIN_UNIT_PRICE_CODE);

        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                loadParallelUnits(orderDetail.getDisplayLabelUnitId(), BaseOrderProductViewBinding.LABEL_UNIT_CODE);
            }
        }, BaseOrderProductViewBinding.LABEL_UNIT_CODE);

        ((BaseOrderProductInfoViewBinding) binding).setColumnClickListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                // Yards lines pick the valuation unit by its display id, other lines by the
                // valuation unit id.
                long currentUnitId = flags.isYards() ? orderDetail.getDisplayValuationUnitId() : orderDetail.getValuationUnitId();
                loadParallelUnits(currentUnitId, BaseOrderProductViewBinding.CALCULATE_UNIT_CODE);
            }
        }, BaseOrderProductViewBinding.CALCULATE_UNIT_CODE);

        ((BaseOrderProductInfoViewBinding) binding).setParallelUnitListener(new BaseOrderProductColumnView.LongValueListener() {
            @Override
            public void onLeftValue(long id) {
                // Picking a parallel unit on the left passes 1 to selectParallelUnit and on the
                // right passes 0; the middle value opens a quantity input instead.
                ParallelUnitBean parallelUnit = ((BaseOrderProductInfoViewBinding) binding).getParallelUnitById(id);
                proxy.getUnitHelper().selectParallelUnit(parallelUnit, 1);
            }

            @Override
            public void onRightValue(long id) {
                ParallelUnitBean parallelUnit = ((BaseOrderProductInfoViewBinding) binding).getParallelUnitById(id);
                proxy.getUnitHelper().selectParallelUnit(parallelUnit, 0);
            }

            @Override
            public void onMiddleValue(long id) {
                showParallelUnitQtyInput(id);
            }
        });

        // Read-only bills lose the commit button, while the listeners above stay attached.
        if (BillUtils.isReadOnlyBill(orderType, flags, order)) {
            ((BaseOrderProductInfoViewBinding) binding).hideCommit();
        }

    }

    /**
     * Empty here; subclasses override these hooks to add columns or handle batch and SKU clicks.
     */
    protected void onColumnsReady() {

    }

    protected void onLabelClick() {

    }

    protected void onSkuClick() {

    }


    /**
     * 多价格点击回调
     */
    public void showPriceList(int which, List<ProdMultiPriceVOSubmit> prices, String price) {
        // which selects the list: 0 shows sale prices, 1 purchase prices with the fast purchase
        // flag, anything else the other price list. Nothing is shown without an amount helper; the
        // recent price result goes to showRecentPrices with the same prices.
        if (proxy.getAmountHelper() != null)
            proxy.getAmountHelper().showMultiPrices(which, prices, flags, new ResultCallback<List<ProdMultiPriceVOSubmit>>() {
                @Override
                public void call(List<ProdMultiPriceVOSubmit> msgList) {
                    if (which == 0) {
                        ((BaseOrderProductInfoViewBinding) binding).showSalePriceList(msgList, price);
                    } else if (which == 1) {
                        boolean fastPurchaseFlag = flags != null && flags.isFastPurchaseFlag();
                        ((BaseOrderProductInfoViewBinding) binding).showPurchasePriceList(msgList, price, fastPurchaseFlag);
                    } else {
                        ((BaseOrderProductInfoViewBinding) binding).showOtherPriceList(msgList, price);
                    }
                }
            }, orderRecentResult -> showRecentPrices(prices, orderRecentResult));
    }

    protected void startSnScan() {
        boolean isOcrStart = flags != null && flags.isOcrFlag();
        boolean isCloudStart = flags != null && flags.isCloudFlag();

        // OCR/云盘 跳转到对应的OCR界面上
        Intent snInputIntent;
        // OCR is checked before cloud, and both need a spec helper, using scan codes 20 and 22;
        // otherwise the serial number input opens, and in editable mode the line is first filled
        // from the matrix selection and the current attributes are passed along.
        if (isOcrStart && proxy.getSpecHelper() != null) {
            snInputIntent = proxy.getSpecHelper().buildScanIntent(20);
            snInputIntent.setClass(activity, SnOcrCloudActivity.class);
            startActivity(snInputIntent);
        } else if (isCloudStart && proxy.getSpecHelper() != null) {
            snInputIntent = proxy.getSpecHelper().buildScanIntent(22);
            snInputIntent.setClass(activity, SnOcrCloudActivity.class);
            startActivity(snInputIntent);
        } else {
            if (forceRecalc) {
                ProdAttrVO prodAttrVO = ShoesSpecController.getInstance().getCurrentAttr();
                ShoesSpecController.getInstance().fillVoFromSelected(orderDetail);
                startSnInputActivity(prodAttrVO);
            } else {
                startSnInputActivity(null);
            }
        }
    }

    protected void startSnInputActivity(ProdAttrVO prodAttrVO) {
        if (proxy.getSpecHelper() != null) {
            Intent snInputIntent;
            if (forceRecalc) {
                // The serial number screen opens with request code 1022; editable mode uses the
                // batch intent built from the matrix attributes and the label queue.
                snInputIntent = proxy.getSpecHelper().buildBatchSnIntent(prodAttrVO, photoQueue);
            } else {
                snInputIntent = proxy.getSpecHelper().buildSnIntent(photoQueue);
            }
            snInputIntent.setClass(activity, SnInputActivity.class);
            startActivityForResult(snInputIntent, 1022);
        }
    }

    @Override
    protected void onObjectResult(HttpResult result) {
        // Unit save and intelligent record responses are dropped. A photo update payload of true
        // applies the pending photo, false shows a toast. Inventory attribute responses are
        // dropped, and a batch list goes to onBatchListLoaded before the loading state is
        // restored.
        if (!eventCode.contains("/prod/unit/save") && !eventCode.contains("/order/intelligentRecord/get")) {
            if (eventCode.contains("/prod/photo/update")) {
                Boolean photoUpdateResult = (Boolean) result.getData();
                if (photoUpdateResult) {
                    refreshPhotoText();
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.tip_failed_update_image));
                }
            } else if (!eventCode.contains("/prod/inventory/attr/get")) {
                if (eventCode.contains("/prod/inventory/batch/list")) {
                    onBatchListLoaded(result.getData());
                    setSuppressLoading(false);
                    dismissRequest();
                } else if (!eventCode.contains(prodDetailUrlPath)
                        && !productHelper.onRequestResult(eventCode, result)
                        && !eventCode.contains("/prod/inventory/list")) {
                    super.onObjectResult(result);
                }
            }
        }
    }

    @Override
    protected void refreshProductList() {
        super.refreshProductList();

        // The flags are attached to the line before the binding draws it.
        if (orderDetail != null)
            orderDetail.setOrderProductFlags(flags);

        ((BaseOrderProductInfoViewBinding) binding).setOrderDetail(orderDetail, localPermission, position);

        if (orderDetail != null && order != null) {
            if (orderDetail.getProduct() == null) {
                // A line without a product gets a pull-to-refresh that redraws the spec and color
                // lists when the flags have either dimension; otherwise refresh is turned off.
                if (flags.isColorFlag() || flags.isSpecFlag()) {
                    ((BaseOrderProductInfoViewBinding) binding).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            ((BaseOrderProductInfoViewBinding) binding).refreshSpecColorList(productHelper.displaySpecList, productHelper.displayColorList);
                        }
                    });
                } else {
                    ((BaseOrderProductInfoViewBinding) binding).setRefreshEnabled(false);
                }
            } else {
                // && binds tighter than ||, so this holds for an order of type "ocred" or whenever
                // the cloud flag is on; search and refresh then stop.
                if (!TextUtils.isEmpty(order.getType()) && "ocred".equals(order.getType()) || flags.isCloudFlag()) {
                    // OCR/Cloud订单停止搜索商品
                    ((BaseOrderProductInfoViewBinding) binding).stopSearch();
                    ((BaseOrderProductInfoViewBinding) binding).setRefreshEnabled(false);
                    // Cloud orders rebuild the label queue with the out-number labels and hand it
                    // to the binding again.
                    if (flags.isCloudFlag() && photoQueue != null) {
                        photoQueue.clear();
                        photoQueue = InventoryUtil.addOutNumberLabels(orderType, photoQueue, owner.getOwnerItemVO().getOrderQtyTypeVO(), true);
                        ((BaseOrderProductInfoViewBinding) binding).setPendingQueue(photoQueue);
                    }
                }
            }

            productHelper.refreshProduct();

            bindPurchasePriceView(orderDetail);

            // The stored local total is passed, so a null or zero value makes updateTotalAmount
            // recompute it from details.
            updateTotalAmount(order.getLocalTotalProductAmt(), false);

            refreshDisplayedPhotoId();

            // The warehouse quantity text counts the order as saved only when its id is above 0,
            // and uses the line's, source and destination warehouse ids together with the line's
            // fine quantity.
            WmsQtyVO wmsQtyVO = OrderProductHelper.buildWmsQty(activity, orderType, flags.isMaWmsHouseFlag(),
                    order != null && order.getId() != null && order.getId() > 0, orderDetail.getProdWmsWHId(), order.getSrcWmsWHId(),
                    order.getDestWmsWHId(), fullDecimalFormat.format(orderDetail.getWmsFineQty()));


            ((BaseOrderProductInfoViewBinding) binding).setWmsQty(wmsQtyVO.getWmsQtyStr(), wmsQtyVO.getWmsQtyType());

            // With the warehouse flag on and a line warehouse id above 0, the warehouse column is
            // retitled and tagged; otherwise the tag is hidden.
            if (ParseUtils.unboxLong(orderDetail.getProdWmsWHId()) > 0 && flags.isMaWmsHouseFlag()) {
                ((BaseOrderProductInfoViewBinding) binding).setColumnTitle(getString(R.string.mz_cloud_warehouse), BaseOrderProductViewBinding.WAREHOUSE_CODE);
                ((BaseOrderProductInfoViewBinding) binding).setColumnTagVisible(true, BaseOrderProductViewBinding.WAREHOUSE_CODE);
            } else {
                ((BaseOrderProductInfoViewBinding) binding).setColumnTagVisible(false, BaseOrderProductViewBinding.WAREHOUSE_CODE);
            }
        }
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        productId = getIntent().getStringExtra("productId");
        hasUpdatePricePermission = getIntent().getBooleanExtra("hasUpdatePricePermission", true);

        // Falls back to the order held by PrintDataManager, the same holder that finish and
        // handleSaveResult write to.
        if (order == null && PrintDataManager.getInstance().getOrder() != null)
            order = PrintDataManager.getInstance().getOrder();

        throttler.setDepth(1000);
        if (fromCache && orderDetail != null) {
            orderDetail.setOrderProductFlags(flags);
        }
        // For example a missing extra with a line prodId of 42 gives productId "42"; a prodId of 0
        // leaves it empty.
        if (TextUtils.isEmpty(productId) && orderDetail != null && orderDetail.getProdId() != 0) {
            productId = String.valueOf(orderDetail.getProdId());
        }
    }

    protected void refreshInventoryQueue(boolean hasWarehouse) {
        // Flags are built on first use as for a new order, taking the owner config and branch from
        // the proxy's order when it has one, with branch 0 otherwise.
        if (flags == null) {
            flags = new OrderProductFlags();
            OrderProductFlagsParam orderProductUtilParams = new OrderProductFlagsParam();
            orderProductUtilParams.setNewOrder(true);
            orderProductUtilParams.setOrderType(orderType);
            orderProductUtilParams.setOwnerVO(owner);
            if (proxy != null && proxy.getOrder() != null) {
                orderProductUtilParams.setOwnerVOCfg(proxy.getOrder().getOwnerCfg());
                orderProductUtilParams.setBranchId(proxy.getOrder().getBranchId() != null ? proxy.getOrder().getBranchId() : 0L);
            } else {
                orderProductUtilParams.setOwnerVOCfg(owner);
                orderProductUtilParams.setBranchId(0L);
            }
            OrderProductFlagsFiller.fillFlags(activity, flags, orderProductUtilParams);
        }

        // 编辑状态或者批量模式
        boolean isBatchModel = (proxy.isEditable() || proxy.isBatchMode());
        // Editable or batch mode uses the item label queue, other modes the inventory label queue;
        // both depend on the order type, the qty type config and hasWarehouse.
        photoQueue = isBatchModel ?
                InventoryUtil.buildItemQueue(orderType, flags.getOrderQtyTypeVO(), hasWarehouse)
                : InventoryUtil.buildInventoryQueue(orderType, flags.getOrderQtyTypeVO(), true, hasWarehouse);

        // Available-quantity labels are dropped when the role may not view them or the order is
        // OCR or cloud.
        if (!InventoryUtil.canViewAvailableQty(this, flags.getOrderQtyTypeVO(), roleName) || flags.isOcrFlag() || flags.isCloudFlag()) {
            photoQueue = InventoryUtil.removeLabelsForType(photoQueue, forceRecalc || proxy.isBatchMode(), InventoryUtil.QtyType.TYPE_AVAILABLE_QTY, orderType);
        }

        if (flags != null && !InventoryUtil.canViewTransportQty(this, flags.getOrderQtyTypeVO(), roleName) || flags.isOcrFlag() || flags.isCloudFlag()) {
            photoQueue = InventoryUtil.removeLabelsForType(photoQueue, forceRecalc || proxy.isBatchMode(), InventoryUtil.QtyType.TYPE_TRANSPORTATION_QTY, orderType);
        }
    }

    @Override
    public void finish() {
        // Any change sets RESULT_OK and stores the order in PrintDataManager before the screen
        // closes; the delayed finish after a save also passes through here.
        if (hasChanged) {
            Intent intent = new Intent();
            PrintDataManager printDataManager = PrintDataManager.getInstance();
            printDataManager.setOrder(order);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    public void openSpecMore() {

    }

    public void openColorMore() {
        productHelper.refreshByType();
    }

    /**
     * A single positive id becomes the line's color photo and is shown; any other selection shows
     * the first product photo, for example [0] shows the first non-zero product photo or "0".
     */
    @Override
    public void onProdIdsSelected(List<Long> selectedIds) {
        super.onProdIdsSelected(selectedIds);
        String currentPhotoId;
        if (selectedIds.size() == 1) {
            if (selectedIds.get(0) > 0) {
                currentPhotoId = String.valueOf(selectedIds.get(0));
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(selectedIds.get(0));
            } else {
                currentPhotoId = getFirstPhotoIdString();
            }
        } else {
            currentPhotoId = getFirstPhotoIdString();
        }

        ((BaseOrderProductInfoViewBinding) binding).setPhotoId(currentPhotoId);
    }

    public void onColorSelected(long colorId) {
        String currentColorCode = "";
        // The current head is remembered only when the queue holds more than one label.
        if (photoQueue != null && photoQueue.size() > 1) {
            currentColorCode = photoQueue.peek();
        }
        // A color id of 0 rebuilds the queue as having no warehouse.
        refreshInventoryQueue(colorId != 0);
        if (!TextUtils.isEmpty(currentColorCode) && photoQueue.contains(currentColorCode)) {
            // Rotates the rebuilt queue until the remembered label is at the head again, so the
            // user stays on the same quantity type; for example [A, B, C] with B remembered
            // becomes [B, C, A]. The contains check guarantees the loop ends.
            while (!photoQueue.peek().equals(currentColorCode)) {
                String colorCode = photoQueue.poll();
                photoQueue.offer(colorCode);
            }
        }
        ((BaseOrderProductInfoViewBinding) binding).setPendingQueue(photoQueue);
        if (proxy.isEditable()) {
            // In editable mode the matrix controller gets the rotated queue too.
            ShoesSpecController.getInstance().setQueue(photoQueue);
        }
    }


    @Override
    public void onSortChanged(String orderBy, int sortType) {
        if (proxy.getStockHelper() != null)
            proxy.getStockHelper().onUnitSelected(orderBy, sortType);
    }

    @Override
    public void onSkuSelected(String sku, int position) {
        if (proxy.getPriceHelper() != null)
            proxy.getPriceHelper().selectSku(sku, position);
    }


    @Override
    public void showResult(boolean isDataShowed, String itemType) {
        // Only when nothing is shown yet: the item type is switched, the search text cleared and
        // the list reloaded for that type.
        if (!isDataShowed) {
            productHelper.setItemType(itemType);
            ((BaseOrderProductInfoViewBinding) binding).setSearchText("");
            productHelper.refreshByType();
        }
    }


    @Override
    public void showMessage(String msg) {
        // The message string is used as the search text for specs or colors.
        productHelper.searchItems(msg);
    }

    /**
     * The search type (spec or color) was picked from the search row.
     */
    public void onSearchTypeChanged(boolean isDataShowed, String itemType) {
        showResult(isDataShowed, itemType);
    }

    /**
     * The search text was cleared: the full spec or color list comes back.
     */
    public void onSearchCleared() {
        productHelper.searchItems("");
    }

    /**
     * The binding hides the search row when the product has neither specs nor colors, and shows it
     * again when it has; the screen keeps its state either way.
     */
    @Override
    public void showEmpty() {
    }

    public void showContent() {
    }

    /**
     * The cart button goes back to the bill, which lists the lines added so far.
     */
    @Override
    public void refreshList() {
        // finish applies the hasChanged result.
        finish();
    }

    /**
     * The commit button saves the line and goes back to the bill.
     */
    @Override
    public void showProgress() {
        // Starts the save flow; while a save is running clearSelection returns at once.
        clearSelection();
    }

    /**
     * Saves the line as the commit button does, but stays on the screen for the next one.
     */
    public void continueAdd() {
        // continueAdding is reset right after the synchronous part of clearSelection, because only
        // finishAfterSave, computed there, is read by the later save steps.
        continueAdding = true;
        clearSelection();
        continueAdding = false;
    }

    @Override
    public void onRefresh() {
        onSecondaryActionHook();
    }

    protected void onSecondaryActionHook() {
    }

    protected void onFinishHook() {
    }

    @Override
    public void onPriceSelected(double price) {
        // Ignored unless the line may be edited; nothing happens without an amount helper.
        if (!allowEdit) return;
        if (proxy.getAmountHelper() != null)
            proxy.getAmountHelper().applyUnitPrice(price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Viewer result: with a photo id and a non-zero type, the update body is filled and posted
        // to "/prod/photo/update"; the response comes back through onObjectResult to
        // refreshPhotoText.
        if (102 == requestCode && Activity.RESULT_OK == resultCode) {
            String uploadPhotoId = data.getStringExtra("uploadPhotoId");
            changeType = data.getIntExtra("changeType", 0);
            if (!TextUtils.isEmpty(uploadPhotoId) && changeType != 0) {
                pendingPhotoId = uploadPhotoId;
                ProdPhotoUpdateVO photoUpdateVO = new ProdPhotoUpdateVO();
                if (changeType == 10) {
                    // In editable mode the color id comes from the first selected spec in
                    // ShoesColorPresenter, otherwise from the color selected in productHelper.
                    if (forceRecalc) {
                        List<ProdSpecVOSubmit> specList = ShoesColorPresenter.getInstance().getSelectedSpecs();
                        if (!ParseUtils.isEmptyList(specList)) {
                            fillPhotoUpdate(uploadPhotoId, photoUpdateVO, specList.get(0).getId(), "color");
                        }
                    } else {
                        fillPhotoUpdate(uploadPhotoId, photoUpdateVO, getSelectedColorId(), "color");
                    }
                } else if (changeType == 11) {
                    fillPhotoUpdate(uploadPhotoId, photoUpdateVO, orderDetail.getProdId(), "product");
                }
                String photoUpdateJson = GsonUtils.toJson2(photoUpdateVO);

                httpManager.post("/prod/photo/update", photoUpdateJson, photoUpdateResultType, requestTag);

            }
        } else if (100 == requestCode) {
            ((BaseOrderProductInfoViewBinding) binding).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        ((BaseOrderProductInfoViewBinding) binding).release();
        // Disposed before super.onDestroy so no pending save step runs after the screen is gone.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void dismissDialog() {
        ((BaseOrderProductInfoViewBinding) binding).refreshSpecColorList(
                productHelper.displaySpecList,
                productHelper.displayColorList);
    }

    @Override
    public void hideLoading() {
        // Rotates the label queue by one, for example [A, B, C] to [B, C, A], and tells the price
        // helper the quantity type changed; an empty queue is left as is.
        String currentColorCode = photoQueue.poll();
        if (currentColorCode != null) {
            photoQueue.offer(currentColorCode);
            if (proxy.getPriceHelper() != null)
                proxy.getPriceHelper().onQtyTypeChanged();
        }
    }

    @Override
    public void clearSelection() {
        // Blocks a second save while one runs; every early return below resets isRequesting, and
        // handleSaveResult resets it when a save ends.
        if (isRequesting) return;
        isRequesting = true;
        finishAfterSave = !continueAdding;
        // Process types and types containing "Refund" (salesRefund, purchaseRefund) are refused
        // when the line has a negative quantity, with a hint for that type; other types matching
        // these checks get an empty hint.
        if (orderType.contains("process") || orderType.contains("Refund")) {
            if (com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.hasNegativeQty(flags, orderDetail.getEachCarton())) {
                finishAfterSave = false;
                isRequesting = false;
                String hintMsg = "";
                switch (orderType) {
                    case "salesRefund":
                    case "purchaseRefund":
                        hintMsg = getString(R.string.tip_above_zero_refund);
                        break;
                    case "processIn":
                        hintMsg = getString(R.string.tip_above_zero_process_in);
                        break;
                    case "processOut":
                        hintMsg = getString(R.string.tip_above_zero_process_out);
                        break;
                    default:
                        break;
                }

                ToastUtils.showShortToast(activity, hintMsg);
                return;
            }
        }

        // An editable transfer is checked for negative quantities, then refreshes inventory and
        // saves from the callback, so the save waits for that refresh.
        if (orderType.equals("transfer") && forceRecalc) {
            if (com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.hasNegativeQty(flags, orderDetail.getEachCarton())) {
                finishAfterSave = false;
                isRequesting = false;
                ToastUtils.showShortToast(activity, getString(R.string.str_tip_transfer_matrixOrder));
                return;
            }

            com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.refreshInventory(this, orderType, flags, new Runnable() {
                @Override
                public void run() {
                    submitProducts();
                }
            });
            return;
        }

        submitProducts();
    }

    @Override
    public void onUnitSelected(ProdUnitExtVO prodUnitVO, int pPosition) {
        // A null unit is ignored.
        if (prodUnitVO == null) {
            return;
        }

        if (proxy.getUnitHelper() != null) {
            proxy.getUnitHelper().selectUnit(prodUnitVO, pPosition);
        }
    }

    @Override
    public void reloadData() {
        productHelper.openSpecMore();
    }

    @Override
    public void notifyChanged() {
        productHelper.openColorMore();
    }

    @Override
    public void onWarehouseSelected(String whName, long whId, long branchId) {

    }

    /**
     * Each of the three order type groups calls showPriceList with 0, so sales, purchase and
     * process types all get the sale price list seeded with the unit price column's text; other
     * types show nothing.
     */
    protected void showMultiPricePicker() {
        ProdAttrVO prodAttrVO = proxy.getPriceHelper().getProdAttr();
        if (prodAttrVO != null) {
            List<ProdMultiPriceVOSubmit> priceList = OrderProductHelper.getPriceList(orderType, orderDetail, prodAttrVO, flags);
            if ("salesRefund".equals(orderType) || "sales".equals(orderType)) {
                showPriceList(0, priceList, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.UNIT_PRICE_CODE));
            } else if ("purchaseRefund".equals(orderType) || "purchase".equals(orderType)) {
                showPriceList(0, priceList, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.UNIT_PRICE_CODE));
            } else if ("processIn".equals(orderType) || "processOut".equals(orderType)) {
                showPriceList(0, priceList, ((BaseOrderProductInfoViewBinding) binding).getColumnText(BaseOrderProductViewBinding.UNIT_PRICE_CODE));
            }
        }
    }

    @Override
    protected void initExtra() {
        TextUtils.isEmpty(productId);
        proxy.showTips(productId);

        // Registered after showTips, which for a line with no product query (an OCR line) runs the
        // task at once, before initViewsAndData has built the screen the task refreshes.
        proxy.runAfterRefresh(refreshRunnable);
    }

    /**
     * Shows the selected color's photo when its id is above 0, else the first product photo or
     * "0".
     */
    protected void refreshDisplayedPhotoId() {
        String currentPhotoId;
        if (getSelectedSpecId() > 0) {
            currentPhotoId = String.valueOf(getSelectedSpecId());
        } else {
            currentPhotoId = getFirstPhotoIdString();
        }
        ((BaseOrderProductInfoViewBinding) binding).setPhotoId(currentPhotoId);
    }

    /**
     * Returns the first non-zero id as a string, for example [0, 42, 7] gives "42"; a null, empty
     * or all-zero list gives "0".
     */
    private String getFirstPhotoIdString() {
        List<Long> photoIdList = orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList();
        if (!ParseUtils.isEmptyList(photoIdList)) {
            for (Long photoId : photoIdList) {
                if (ParseUtils.unboxLong(photoId) != 0) {
                    return String.valueOf(ParseUtils.unboxLong(photoId));
                }
            }
        }
        return "0";
    }

    @Override
    protected void onImageClick() {
        // Photo editing needs the photo section, an editable, non-read-only bill, no strict mode,
        // no read-only parallel units and product update permission; otherwise super handles the
        // click.
        if (showPhotoSection
                && isOrderEditable()
                && !flags.isStrictModeFlag(orderType) &&
                !flags.isParallelUnitReadonlyFlag() &&
                PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdate() &&
                !BillUtils.isReadOnlyBill(orderType, flags, order)) {

            List<Long> photoIdList = orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList();
            boolean isColorScene;
            long productPhotoId;
            // In editable mode the color case holds only with exactly one selected spec, whose
            // photo is used; otherwise a selected color makes it the color case, using that
            // color's photo.
            if (forceRecalc) {
                List<ProdSpecVOSubmit> specList = ShoesColorPresenter.getInstance().getSelectedSpecs();
                boolean hasOneSpec = hasSingleSpec();
                isColorScene = hasOneSpec;
                if (hasOneSpec) {
                    productPhotoId = specList.get(0).getPhoto();
                } else {
                    productPhotoId = 0L;
                }
            } else {
                isColorScene = getSelectedColorId() > 0;
                productPhotoId = getSelectedSpecId();
            }

            // In the color case the viewer opens when there is a color photo or any product photo,
            // otherwise the picker; in the product case the picker opens only when there is no
            // product photo.
            if (isColorScene) {
                if (productPhotoId != 0 || !isPhotoIdListEmpty(photoIdList)) {
                    openPhotoViewer(isColorScene, (Serializable) photoIdList, productPhotoId);
                } else {
                    ((BaseOrderProductInfoViewBinding) binding).openImagePicker(1);
                }
            } else {
                if (isPhotoIdListEmpty(photoIdList)) {
                    ((BaseOrderProductInfoViewBinding) binding).openImagePicker(1);
                } else {
                    openPhotoViewer(isColorScene, (Serializable) photoIdList, productPhotoId);
                }
            }

        } else {
            super.onImageClick();
        }
    }

    protected void bindPurchasePriceView(OrderDetailVO orderDetailVO) {
        ((BaseOrderProductInfoViewBinding) binding).bindStatusList(statusList, orderDetailVO);
        TextView pricePurchaseView = ((BaseOrderProductInfoViewBinding) binding).getCostLabel();
        boolean isVisible = !"sales".equals(orderType) && !"salesRefund".equals(orderType);
        // The purchase price shows for every non-sales type, and for sales types only with the
        // view-purchase-price permission.
        isVisible = isVisible || OrderProductUtil.canViewPurchasePrice(this);
        if (pricePurchaseView == null) {
            return;
        }
        if (isVisible) {
            showNextChild(pricePurchaseView);
            (((ViewGroup) pricePurchaseView.getParent()))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking opens the purchase price list, with the full decimal format
                            // when the fast purchase flag is on and priceFormat otherwise; the
                            // listener keeps the line passed to this call and is set again on each
                            // call.
                            if (flags != null && flags.isFastPurchaseFlag()) {
                                showPriceList(1, getMultiPriceSubmits(), fullDecimalFormat.format(orderDetailVO.getPurchasePrice()));
                            } else {
                                showPriceList(1, getMultiPriceSubmits(), priceFormat.format(orderDetailVO.getPurchasePrice()));
                            }

                        }
                    });
        } else {
            hideNextChild(pricePurchaseView);
        }

    }

    /**
     * Hook for subclasses; gets the batch list payload before the loading state is restored.
     */
    protected void onBatchListLoaded(Object data) {

    }

    /**
     * Returns a new list holding only available warehouses; a null or empty input gives an empty
     * list, never null.
     */
    protected List<WarehouseListVO> filterAvailableWarehouses(List<WarehouseListVO> originList) {
        List<WarehouseListVO> resultList = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(originList)) return resultList;
        for (WarehouseListVO warehouseListVO : originList) {
            if (warehouseListVO.isAvailable()) {
                resultList.add(warehouseListVO);
            }
        }
        return resultList;
    }

    /**
     * Both price listeners set the line's purchase price from the chosen value and redraw the
     * purchase price view.
     */
    private class PurchasePriceListener implements MultiPriceDialog.PriceSelectListener {

        @Override
        public void onPriceSelected(double price) {
            orderDetail.setPurchasePrice(new BigDecimal(price));
            bindPurchasePriceView(orderDetail);
        }
    }

    private class PurchasePriceWatcher implements MultiPriceDialog.PriceSelectListener {

        @Override
        public void onPriceSelected(double price) {
            orderDetail.setPurchasePrice(new BigDecimal(price));
            bindPurchasePriceView(orderDetail);
        }
    }

    /**
     * Applies a picked recent price: the unit price path is gated by allowEdit and needs an amount
     * helper.
     */
    private class ProductAmountListener implements RecentPriceDialog.PriceSelectListener {

        @Override
        public void onUnitPriceSelected(BigDecimal price) {
            if (!allowEdit) return;
            if (proxy.getAmountHelper() != null)
                proxy.getAmountHelper().applyUnitPrice(price.doubleValue());
        }

        @Override
        public void onPriceDetailSelected(BigDecimal cut, BigDecimal single, BigDecimal discount) {

            // With direct price update permission the discount is copied only when discount
            // permission and the discount flag both hold, and the applied price is the cut price
            // under the discount flag or the single price otherwise, each rounded first.
            boolean isDirectUpdate = OrderPricePermission.getInstance()
                    .hasUpdatePricePermission(activity, orderType);

            boolean canUpdateDiscount =
                    (("sales".equals(orderType) || "salesRefund".equals(orderType))
                            && (OrderProductUtil.canUpdateDiscount(activity, false)))
                            || (
                            ("purchase".equals(orderType) || "purchaseRefund".equals(orderType))
                                    && (OrderProductUtil.canUpdatePurchaseDiscount(activity, false))
                    );
            if (isDirectUpdate) {
                if (canUpdateDiscount) {
                    if (flags.isDiscountFlag()) {
                        proxy.getSelectedDetail().setDiscount(discount);
                    }
                }
                if (flags.isDiscountFlag()) {
                    if (proxy.getAmountHelper() != null)
                        proxy.getAmountHelper().applyPrice(OrderProductUtil.roundPriceDecimal(cut));
                } else {
                    if (proxy.getAmountHelper() != null)
                        proxy.getAmountHelper().applyPrice(OrderProductUtil.roundPriceDecimal(single));
                }
            } else if (canUpdateDiscount) {
                // Without direct update but with discount permission, only the discount is
                // applied, as a percentage, for example 0.9 becomes 90.
                proxy.getAmountHelper().applyDiscount(discount.multiply(new BigDecimal(100)));
            }
        }
    }
}
