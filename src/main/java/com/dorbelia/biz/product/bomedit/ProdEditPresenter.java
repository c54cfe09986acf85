/*
 * Drives saving a product from the edit screen: it loads the form for copy, new or edit mode, and
 * on save checks for duplicate SKU and barcode, prepares a serialized copy of the view's submit
 * object off the main thread, then runs that copy through a numbered chain of checks before
 * creating or updating the product. The view model supplies the form state and the server calls,
 * while this class decides the order, the prompts and where the activity goes next. The counter
 * stepIndex is shared by runNextCheck and the confirm listeners of each prompt, so confirming a
 * prompt resumes the chain at the following step. initData must run first, because the bundle and
 * owner data it stores are read throughout.
 */
package com.dorbelia.biz.product.bomedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.activity.ProductDetailActivity;
import com.dorbelia.biz.product.api.ProdRepository;
import com.dorbelia.biz.product.bean.CheckBarcodeExistVO;
import com.dorbelia.biz.product.bean.ProdAttrExistCheckRes;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdCloudInfoVo;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdGroupChangeEvent;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.UNPermissionProdVO;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.service.IProdSpecDialogHelperService;
import com.dorbelia.biz.product.util.ProdCopyPreparer;
import com.dorbelia.biz.product.util.ProdSubmitConverter;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.CloudPrintProdVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * activity, fragment, logTag, getString and the showDialog/dismissDialog pair are used here
 * without being declared in this class, so they come from the superclass chain.
 */
public class ProdEditPresenter extends DialogHelper {
    /**
     * Launch data stored by initData. Its from, isEdit, branchIdFromBill, stockResult and
     * prodVOSubmit fields pick the mode, the result extras and the branch to check.
     */
    private ProdBundleData bundle;
    /**
     * Cached owner settings fetched in initData. Its business flags switch the separate-warehouse,
     * shelf-life and composite rules on or off.
     */
    private OwnerVO ownerVO;
    protected ProdEditViewModel view;
    /**
     * Serialized copy of the view's submit object, prepared and converted in loadSubmitAsync. The
     * check steps and submitProduct work on it, while view.getSubmit() keeps the form's own
     * object.
     */
    private ProdVOSubmit product;
    /**
     * Set by copyProduct. When true, a successful update opens the copy page instead of closing
     * with a toast.
     */
    private boolean permissionChecked = false;
    /**
     * Optional observer that saveWithCallbacks tells about the fetched product in edit mode.
     */
    private Observer<ProdVOSubmit> onSavedListener;
    /**
     * When set, openDetailPage hands its intent here instead of starting the page and finishing
     * itself.
     */
    private ResultCallback<Intent> intentCallback;
    /**
     * Position in the check chain. startValidation resets it to 0 and runNextCheck pre-increments
     * it, so the first call runs step 1.
     */
    private int stepIndex = 0;


    /**
     * Runs one step of the save chain: 1 field validation, 2 self-part prompt, 3 shelf-life
     * prompt, 4 branch duplicate check, 5 price prompt, 6 submit. A step returning true has
     * passed, and the method recurses into the next one. False means the step stopped with an
     * error or is waiting on a prompt or request, whose callback calls runNextCheck again. Because
     * stepIndex is kept, that call resumes at the following step. Example: step 3 shows a prompt,
     * stepIndex stays 3, and confirming runs step 4.
     */
    private void runNextCheck() {
        boolean result = false;
        switch (++stepIndex) {
            case 1:
                result = validateSubmit(product);
                break;
            case 2:
                result = checkSubProdSelf();
                break;
            case 3:
                result = checkExpireDayUsed();
                break;
            case 4:
                result = checkProdExistInBranch();
                break;
            case 5:
                result = checkSalesOverPurchase();
                break;
            // Submitting ends the chain because result stays false. Any later call falls to
            // default and does nothing until startValidation resets the counter.
            case 6:
                submitProduct(product);
                break;
            default:
                break;
        }
        if (result) {
            runNextCheck();
        }
    }

    /**
     * 校验是否售价高于采购价
     */
    private boolean checkSalesOverPurchase() {
        // Prompts only when the owner flag is on, the user may edit or view sales prices, and the
        // converter left a non-empty hint on the copy. Otherwise the step passes.
        if (view.getOwnerManager().isSalesAbovePurchaseFlag() && (view.getPermission().isHasEditSalesPer() || view.getPermission().hasViewSalesPer)
                && !TextUtils.isEmpty(product.getSaleOverPurchaseHit())) {

            ServiceLocator.getInstance().getService(IProdSpecDialogHelperService.class)
                    .bindContext(activity)
                    .showSpecDialog(activity.getResources().getString(R.string.prod_sale_over_purchase_hint,
                            product.getName(), product.getSaleOverPurchaseHit()), new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                            // Confirm goes on to submit. Cancel dismisses the progress dialog, so
                            // the chain simply ends there.
                            if (isConfirm) {
                                runNextCheck();
                            } else {
                                dismissDialog();
                            }
                            dialog.dismiss();
                        }
                    });
            // False pauses the chain while the prompt is open.
            return false;
        }
        return true;
    }

    /**
     * 校验配件不能是自己
     */
    private boolean checkSubProdSelf() {
        // A bundle whose parts include the product itself raises a prompt instead of failing
        // outright.
        if (hasSelfSubProd(product)) {
            ServiceLocator.getInstance().getService(IProdSpecDialogHelperService.class)
                    .bindContext(activity)
                    .showSpecDialog(activity.getResources().getString(R.string.prod_choose_sub_prod_self, product.getName()),
                            new CustomTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                                    // Confirming keeps the parts as they are and resumes at step
                                    // 3.
                                    if (isConfirm) {
                                        runNextCheck();
                                    } else {
                                        dismissDialog();
                                    }
                                    dialog.dismiss();
                                }
                            });
            return false;
        }
        return true;
    }

    /**
     * 检查保质期天数是否被使用。如果被使用了弹窗提示
     */
    private boolean checkExpireDayUsed() {
        // When both shelf-life values changed, one combined prompt is shown and the single-change
        // branch below is not reached.
        if (view.isExpireAdvanceChanged() && view.isExpireDayChanged()) {
            ServiceLocator.getInstance().getService(IProdSpecDialogHelperService.class).bindContext(activity).showSpecDialog(activity.getResources().getString(R.string.prod_expire_day_advance_day_used_hint, product.getName()),
                    new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                            // Confirming accepts the change and resumes at step 4.
                            if (isConfirm) {
                                runNextCheck();
                            } else {
                                dismissDialog();
                            }
                            dialog.dismiss();
                        }
                    });
            return false;
        }
        if (view.isExpireAdvanceChanged() || view.isExpireDayChanged()) {
            // Exactly one value changed here. The expiry-day hint is used when that is the changed
            // value, otherwise the advance-day hint.
            ServiceLocator.getInstance().getService(IProdSpecDialogHelperService.class).bindContext(activity).showSpecDialog(activity.getResources().getString(view.isExpireDayChanged() ? R.string.prod_expire_day_used_hint : R.string.prod_expire_advance_day_used_hint, product.getName()),
                    new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                            if (isConfirm) {
                                runNextCheck();
                            } else {
                                dismissDialog();
                            }
                            dialog.dismiss();
                        }
                    });
            return false;
        }

        return true;

    }

    public static ProdEditPresenter create(ProdEditViewModel subClass) {
        return new ProdEditPresenter(subClass);
    }

    public ProdEditPresenter(ProdEditViewModel view) {
        this.view = view;
    }

    /**
     * 异步准备提交数据
     */
    private LiveData<ProdVOSubmit> loadSubmitAsync() {
        // The progress dialog shown here stays up through the checks. It is dismissed by a failing
        // step, a cancelled prompt or a request callback.
        showDialog();
        MutableLiveData<ProdVOSubmit> liveData = new MutableLiveData<>();
        // The work runs on the shared IO scheduler. The result reaches callers through postValue
        // on the returned LiveData rather than through onNext, so every subscriber callback except
        // onError is empty.
        Observable.create(new ObservableOnSubscribe<ProdVOSubmit>() {
            @Override
            public void subscribe(ObservableEmitter<ProdVOSubmit> emitter) throws Exception {
                Log.d(logTag, "*****1" + Thread.currentThread().toString());
                // The copy is made by serialization so the converter below can change the prepared
                // object without touching the form's own submit object.
                product = SerializeUtils.copyBySerialization(view.getSubmit());
                // The converter gets the sales-above-purchase flag and whether the form's
                // dimension list is empty. Its return value replaces the copy, and a null here is
                // caught by step 1 in validateSubmit.
                product = ProdSubmitConverter.getInstance().validateSubmit(activity, product, view.getOwnerManager().isSalesAbovePurchaseFlag(), view.getSubmit().isDimEmpty());
                liveData.postValue(product);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ProdVOSubmit>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProdVOSubmit prodVOSubmit) {

                    }

                    // An exception inside subscribe arrives here. No value is posted then, so the
                    // chain does not start and only the dialog is dismissed.
                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Handles the answer of both update paths, the full update and the restricted one. A null
     * answer does nothing and leaves the screen open.
     */
    private void handleUpdateResult(ProdVOSubmit prod) {
        if (prod != null) {
            if (permissionChecked) {
                // In the copy flow the copy page is built from the form's own submit object, not
                // from the server answer.
                openDetailPage(view.getSubmit());
            } else {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.update_ok));
                // On phones the screen closes with RESULT_OK. On tablets the onSaveDone hook runs
                // instead and the screen stays open.
                if (!DeviceInfoUtils.isPad()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    // The saved product is reopened in the detail page only when the screen was
                    // launched with no source or from a copy, and only for a positive id.
                    if ((TextUtils.isEmpty(bundle.from) || "copyProduct".equals(bundle.from)) && ParseUtils.unboxLong(prod.getId()) > 0) {
                        ProductDetailActivity.startForEdit(activity, String.valueOf(prod.getId()));
                    }
                } else {
                    onSaveDone();
                }
            }
        }
    }

    private boolean isCopyProduct() {
        return "copyProduct".equals(bundle.from);
    }

    /**
     * Edit mode comes from the bundle's isEdit flag, and anything not in edit mode counts as new
     * here.
     */
    private boolean isNewProduct() {
        return !bundle.isEdit;
    }

    /**
     * Holds the latest error dialog from showErrorDialog. Each call replaces it with a new
     * instance.
     */
    CustomTipDialog dialog2;


    /**
     * True only when the product's warehouse is marked unavailable and is the same warehouse the
     * form currently has selected. A missing id on either side gives false. Example: ids 8 and 8
     * with availability false is forbidden, while 8 and 9 is not.
     */
    private boolean isWarehouseForbidden(ProdVOSubmit prod) {
        Long currentWhId = view.getWarehouseId();
        boolean prodWarehouseForbid = !prod.getProdWarehouseAvailable();
        // longValue() is compared because == on two Long objects would compare references.
        return prodWarehouseForbid && currentWhId != null && prod.getProdWHId() != null &&
                currentWhId.longValue() == prod.getProdWHId().longValue();
    }

    /**
     * Spec and color templates reload only where both the feature flag and its type flag are on.
     * Each completed load re-snapshots the saved JSON and fires onProductChanged, so with both
     * enabled the hook runs twice.
     */
    private void refreshSpecAndColor() {
        ProdOwnerManager ownerManager = view.getOwnerManager();
        if (ownerManager.isProductSpeFlag() && ownerManager.isProductSpeTypeFlag()) {
            // refresh specs.
            view.loadSpecTemplates(new Runnable() {
                @Override
                public void run() {
                    view.refreshSavedJson();
                    onProductChanged();
                }
            });
        }
        if (ownerManager.isProductColorFlag() && ownerManager.isProductColorTypeFlag()) {
            // refresh colors.
            view.loadColorTemplates(new Runnable() {
                @Override
                public void run() {
                    view.refreshSavedJson();
                    onProductChanged();
                }
            });
        }
    }

    private void postGroupChangeEvent(ProdVOSubmit submit) {
        /*是否复合产品*/
        boolean compositeProcessingFlag = ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
        // The event carries true only for owners with composite processing who are not on a
        // sub-branch account.
        EventBus.getDefault().post(new ProdGroupChangeEvent(compositeProcessingFlag && !ProdOwnerManager.isSubBranch()));
    }

    /**
     * Asked when a new product's name already exists in the target branch. Confirm syncs the
     * existing product to that branch and, once the sync returns a product, closes the screen with
     * that product as the result. Cancel clears the name in both the form and its LiveData, so a
     * retry fails step 1 until a new name is typed.
     */
    private void confirmBranchSync(Long prodId, String branchId) {
        ServiceLocator.getInstance().getService(IProdSpecDialogHelperService.class)
                .bindContext(activity)
                .showSpecDialog(activity.getResources().getString(R.string.prod_branch_check_exist), new CustomTipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                        if (isConfirm) {
                            ProdRepository.getInstance().syncProd(String.valueOf(prodId), branchId)
                                    .observeForever(new Observer<ProdVOSubmit>() {
                                        @Override
                                        public void onChanged(ProdVOSubmit prodVOSubmit) {
                                            if (prodVOSubmit != null) {
                                                ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.prod_branch_sync_success));
                                                finishWithResult(prodVOSubmit);
                                            }
                                        }
                                    });
                        } else {
                            view.setName("");
                            view.getNameLiveData().setValue("");
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows a duplicate warning that back cannot dismiss. Confirming reruns the whole validation,
     * so the save can go ahead despite the warning. If the message contains the text of
     * R.string.sorry, confirm only closes the dialog.
     */
    private void showErrorDialog(String content) {
        dialog2 = new CustomTipDialog(activity);
        dialog2.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String input) {
                if (isConfirm && !content.contains(activity.getResources().getString(R.string.sorry))) {
                    startValidation();
                }
                dialog.dismiss();
            }
        });
        dialog2.setCancelable(false);
        if (!dialog2.isShowing()) {
            //show a dialog
            dialog2.show();
            dialog2.setContentAndGravity(content);
        }
    }

    /**
     * Used when the user may update products but has no branch rights for this one. The form is
     * compared with the saved snapshot after the fields below are stripped; if anything else
     * differs, a toast refuses the save and the method returns true. Otherwise only the fields a
     * restricted user may change are sent through updateUnOwn, and the answer goes to
     * handleUpdateResult. The caller ignores the return value.
     */
    private boolean checkBranchPermission() {
        // 判断商品值是否有修改
        ProdVOSubmit currentOriginProd = SerializeUtils.copyBySerialization(view.getSubmit());
        // Both sides are fresh objects, a serialized copy and a JSON parse, because
        // clearUnpermissionFields nulls fields in place. The form's submit object is left intact.
        ProdVOSubmit savedOriginProd = GsonUtils.fromJson2(view.getSavedJson(), ProdVOSubmit.class);

        // 商品值有修改， 提示无权修改
        if (currentOriginProd != null && savedOriginProd != null
                && !GsonUtils.toJson2(clearUnpermissionFields(currentOriginProd)).equals(GsonUtils.toJson2(clearUnpermissionFields(savedOriginProd)))) {
            ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.prod_branch_permission_hint));
            dismissDialog();
            return true;
        }
        // 商品值无修改，单独提交接口。
        UNPermissionProdVO unPermissionProdVO = new UNPermissionProdVO();
        // Only the id and the editable fields are sent. Most of these are fields nulled for the
        // comparison above, so editing them alone does not block the save.
        unPermissionProdVO.setId(view.getSubmit().getId());
        unPermissionProdVO.setCustomerSkuList(view.getSubmit().getCustomerSkuList());//客户自编码
        unPermissionProdVO.setDefaultDiscount(view.getSubmit().getDefaultDiscount());    //默认折扣
        unPermissionProdVO.setDiscountFlag(view.getSubmit().isDiscountFlag());
        unPermissionProdVO.setDiscountList(view.getSubmit().getDiscountList());
        unPermissionProdVO.setLabelList(view.getSubmit().getLabelList());//设置标签
        unPermissionProdVO.setRemark(view.getSubmit().getRemark());
        unPermissionProdVO.setProdDimList(view.getSubmit().getProdDimList());
        unPermissionProdVO.setProdWHId(view.getSubmit().getProdWHId());
        unPermissionProdVO.setDescription(view.getSubmit().getDescription());
        unPermissionProdVO.setDetailPhotos(view.getSubmit().getDetailPhotos());
        unPermissionProdVO.setCanShopDisplay(view.getSubmit().getCanShopDisplay());
        ProdRepository.getInstance().updateUnOwn(unPermissionProdVO)
                .observeForever(new Observer<ProdVOSubmit>() {
                    @Override
                    public void onChanged(ProdVOSubmit prodVOSubmit) {
                        dismissDialog();
                        handleUpdateResult(prodVOSubmit);
                    }
                });
        return false;
    }

    // 清除不需要比较的无权限字段值
    private ProdVOSubmit clearUnpermissionFields(ProdVOSubmit vo) {
        if (vo != null) {
            vo.setProdWarehouseAvailable(null);
            vo.setProdWarehouseName(null);
            vo.setProdWHId(null);
            vo.setDiscountFlagPur(null);
            vo.setDiscountFlag(null);
            vo.setDefaultDiscount(null);
            vo.setDefaultDiscountPur(null);
            vo.setDiscountList(null);
            vo.setDiscountPurList(null);
            vo.setProdBomVO(null);
            vo.setProdBomPartList(null);
            vo.setDescription(null);
            vo.setDetailPhotos(null);
            vo.setCanShopDisplay(null);
            vo.setRemark(null);
            vo.setCustomerSkuList(null);
            vo.setLabelList(null);
            if (!ParseUtils.isEmptyList(vo.getProdDimList())) {
                for (ProdDimVOSubmit prodDimVO : vo.getProdDimList()) {
                    if (prodDimVO != null) {
                        prodDimVO.setInitQty(null);
                        if (!ParseUtils.isEmptyList(prodDimVO.getProdDimUnitList())) {
                            for (ProdDimensionUnitVOSubmit prodDimensionUnitVO : prodDimVO.getProdDimUnitList()) {
                                if (prodDimensionUnitVO != null) {
                                    if (prodDimensionUnitVO.getWarehouseVO() != null) {
                                        prodDimensionUnitVO.getWarehouseVO().setInitQty(null);
                                    }
                                    // The dimension's batch list is cleared from inside the unit
                                    // loop, so it is cleared only when the dimension has at least
                                    // one non-null unit.
                                    prodDimVO.setInvBatDtlList(null);
                                    prodDimensionUnitVO.setProdSalePriceVOList(null);
                                    prodDimensionUnitVO.setProdPurchasePriceVOList(null);
                                }
                            }
                        }
                    }
                }
            }
        }

        return vo;
    }

    /**
     * 用返回的期初数量更新当前商品的期初数量，无返回数据时清零
     */
    private void restoreInitQty(List<ProdDimVOSubmit> prodDims) {
        // Keys are the dimension id as text and, with parallel units on, the id followed by the
        // unit name. Example: dimension 12 with unit "box" gives the keys "12" and "12box".
        Map<String, BigDecimal> initQtyMap = new HashMap();

        if (!ParseUtils.isEmptyList(prodDims)) {
            for (ProdDimVOSubmit prodDimVO : prodDims) {
                // Dimensions without a real id (null or 0) cannot be matched and are skipped on
                // both sides.
                if (prodDimVO == null || prodDimVO.getId() == null || prodDimVO.getId() == 0) {
                    continue;
                }
                initQtyMap.put(String.valueOf(ParseUtils.unboxLong(prodDimVO.getId())), prodDimVO.getInitQty());
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(prodDimVO.getProdDimUnitList())) {
                    for (ProdDimensionUnitVOSubmit unit : prodDimVO.getProdDimUnitList()) {
                        initQtyMap.put(ParseUtils.unboxLong(prodDimVO.getId()) + ProdSubmitUtil.emptyIfNull(unit.getWarehouseVO().getUnitName()), unit.getWarehouseVO().getInitQty());
                    }
                }
            }

            // If every returned dimension lacked an id, the map is empty and the form is left as
            // it was. This differs from the empty-list case below, which sets quantities to zero.
            if (initQtyMap.size() > 0) {
                // Only matching keys are overwritten. Dimensions missing from the answer keep
                // their current quantities.
                for (ProdDimVOSubmit prodDimVO : view.getSubmit().getProdDimList()) {
                    if (prodDimVO == null || prodDimVO.getId() == null || prodDimVO.getId() == 0) {
                        continue;
                    }
                    String initQty = String.valueOf(ParseUtils.unboxLong(prodDimVO.getId()));
                    if (initQtyMap.containsKey(initQty)) {
                        prodDimVO.setInitQty(initQtyMap.get(initQty));
                    }
                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                        for (ProdDimensionUnitVOSubmit unit : prodDimVO.getProdDimUnitList()) {
                            String qty = ParseUtils.unboxLong(prodDimVO.getId()) + ProdSubmitUtil.emptyIfNull(unit.getWarehouseVO().getUnitName());
                            if (initQtyMap.containsKey(qty)) {
                                unit.getWarehouseVO().setInitQty(initQtyMap.get(qty));
                            }
                        }
                    }
                }
            }
        } else {
            // Empty or null answer: every non-null dimension is set to zero, whatever its id, and
            // with parallel units so is each unit's warehouse entry.
            for (ProdDimVOSubmit prodDimVO : view.getSubmit().getProdDimList()) {
                if (prodDimVO == null) {
                    continue;
                }
                prodDimVO.setInitQty(BigDecimal.ZERO);
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                    for (ProdDimensionUnitVOSubmit unit : prodDimVO.getProdDimUnitList()) {
                        unit.getWarehouseVO().setInitQty(BigDecimal.ZERO);
                    }
                }
            }
        }
    }

    /**
     * 检查条码是否重复
     */
    private void checkBarcodeRepeat() {
        ProdVOSubmit submit = view.getSubmit();
        CheckBarcodeExistVO checkBarcodeExistVO = new CheckBarcodeExistVO();
        checkBarcodeExistVO.setProdId(submit.getId());
        checkBarcodeExistVO.setBarcode(submit.getBarcode());
        // A null or empty SKU is sent as an empty string.
        checkBarcodeExistVO.setSku(TextUtils.isEmpty(submit.getSku()) ? "" : submit.getSku());

        // Observed with the fragment as owner, so no answer is delivered after the fragment is
        // destroyed.
        view.checkBarcodeExist(checkBarcodeExistVO).observe(fragment, new Observer<ProdAttrExistCheckRes>() {
            @Override
            public void onChanged(ProdAttrExistCheckRes prodAttrExistCheckRes) {
                if (prodAttrExistCheckRes != null) {
                    // When both are duplicated, one combined message is shown. Otherwise the SKU
                    // message is checked before the barcode one. No duplicate, or no answer at
                    // all, goes on to validation.
                    if (prodAttrExistCheckRes.isBarcodeFlag() && prodAttrExistCheckRes.isSkuFlag()) {
                        showErrorDialog(getString(R.string.prod_tip_sku_barcode_repeat));
                    } else if (prodAttrExistCheckRes.isSkuFlag()) {
                        showErrorDialog(getString(R.string.prod_tip_sku_repeat));
                    } else if (prodAttrExistCheckRes.isBarcodeFlag()) {
                        showErrorDialog(getString(R.string.tip_barcode_repeat));
                    } else {
                        startValidation();
                    }
                } else {
                    startValidation();
                }
            }
        });
    }

    /**
     * 商品组合：配件中是否包含商品自身
     */
    private boolean hasSelfSubProd(ProdVOSubmit submit) {
        // Returns at the first part whose sub-product id equals this product's id. A null part
        // list gives false.
        if (submit.getProdBomPartList() != null) {
            for (ProdBomPartVOSubmit prodBomPartVOSubmit : submit.getProdBomPartList()) {
                if (prodBomPartVOSubmit.getSubProdId() == ParseUtils.unboxLong(submit.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 校验submit添加的字段值是否合法
     */
    private boolean validateSubmit(ProdVOSubmit prodVOSubmit) {
        // The checks run in a fixed order and stop at the first failure, each one showing a toast
        // and dismissing the progress dialog. The order is: null copy, empty name, warehouse rules
        // in separate-warehouse mode, expiry days with shelf life on, and branches for main-branch
        // accounts that must fill them.
        if (prodVOSubmit == null) {
            dismissDialog();
            return false;
        }

        if (TextUtils.isEmpty(prodVOSubmit.getName())) {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.product_name_cant_none));
            dismissDialog();
            return false;
        }

        //分仓模式下，校验商品仓库
        if (ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            if (TextUtils.isEmpty(prodVOSubmit.getProdWarehouseName())) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.product_warehouse_empty_hint));
                dismissDialog();
                return false;
            }
            if (isWarehouseForbidden(prodVOSubmit)) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.product_warehouse_forbid_hint));
                dismissDialog();
                return false;
            }
        }

        //保质期断言
        if (ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
            // Advance notice may not exceed the shelf life. Advance 10 with expiry 7 fails, while
            // 7 with 7 passes.
            if (ParseUtils.unboxInt(prodVOSubmit.getExpireAdvanceDay()) > ParseUtils.unboxInt(prodVOSubmit.getExpireDay())) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.prod_expire_day_check));
                dismissDialog();
                return false;
            }
        }

        //是否必须填写门店
        if (ProdOwnerManager.isMainBranch() && PermissionManager.getFactory(ProdPermissionManager.class).isBranchField()) {
            if (ParseUtils.isEmptyList(prodVOSubmit.getBranchIds())) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.prod_branch_name_emptyh_hint));
                dismissDialog();
                return false;
            }
        }

        return true;
    }

    /**
     * 检查商品是否存在于分店/门店
     */
    private boolean checkProdExistInBranch() {
        // Only new products in branch mode are checked. Edits and owners without branch mode pass
        // straight through.
        if (isNewProduct() && ProdOwnerManager.isBranchModel()) {
            //门店模式下检查商品重复
            String branchId = "";
            // A main-branch account checks the branch the bill came from when its id is positive.
            // A sub-branch account checks its own branch. In any other case branchId stays empty
            // and the step passes.
            if (ProdOwnerManager.isMainBranch() && ParseUtils.unboxLong(bundle.branchIdFromBill) > 0) {
                branchId = String.valueOf(bundle.branchIdFromBill);
            } else if (ProdOwnerManager.isSubBranch()) {
                branchId = String.valueOf(OwnerVO.getOwnerVO().getBranchId());
            }
            if (!TextUtils.isEmpty(branchId)) {
                // branchId is reassigned above, so it is not effectively final and the anonymous
                // observer cannot capture it. This final copy can be captured.
                final String tag = branchId;
                ProdRepository.getInstance().checkExist(product.getName(), branchId)
                        .observeForever(new Observer<Long>() {
                            @Override
                            public void onChanged(Long prodId) {
                                dismissDialog();
                                // No id (null or 0) means no duplicate, and the chain goes on. Any
                                // other id except 101 leads to the sync prompt. For 101 nothing
                                // further happens and the chain stops here.
                                if (prodId == null || prodId == 0) {
                                    runNextCheck();
                                } else if (prodId != 101) {
                                    // 商品重复，提示同步
                                    confirmBranchSync(prodId, tag);
                                }
                            }
                        });
                // Pauses the chain until the server answers.
                return false;
            }
        }

        return true;
    }

    /**
     * 提交商品
     */
    private void submitProduct(ProdVOSubmit prodVOSubmit) {
        // Shows the progress dialog again. Each request's observer dismisses it.
        showDialog();
        // A new product is created, and the screen closes with the created product as its result.
        // A null answer only hides the dialog and leaves the form open.
        if (isNewProduct()) {
            view.saveSubmit(prodVOSubmit)
                    .observeForever(new Observer<ProdVOSubmit>() {
                        @Override
                        public void onChanged(ProdVOSubmit prodVOSubmit) {
                            dismissDialog();
                            if (prodVOSubmit == null) {
                                return;
                            } else {
                                // 新增成功
                                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.add_product_success));
                                // 返回商品信息
                                finishWithResult(prodVOSubmit);
                            }
                        }
                    });

        } else {
            // An existing product is saved only with the update permission. Without branch rights
            // for this product, the restricted path in checkBranchPermission is taken. With them,
            // the full converted copy is sent and the answer goes to handleUpdateResult.
            if (view.getPermission().hasUpdateProdPermission) {
                // 是否有分店更新商品权限
                if (!hasBranchPermission(view.getSubmit(), view.getBranchIds())) {
                    checkBranchPermission();
                } else {
                    view.updateSubmit(prodVOSubmit)
                            .observeForever(new Observer<ProdVOSubmit>() {
                                @Override
                                public void onChanged(ProdVOSubmit prodVOSubmit) {
                                    dismissDialog();
                                    handleUpdateResult(prodVOSubmit);
                                }
                            });
                }
            }
        }

        //修改后是否同步到规格和颜色模板
        if (ParseUtils.unboxBoolean(prodVOSubmit.isSyncSpecFlag()) || ParseUtils.unboxBoolean(prodVOSubmit.isSyncColorFlag())) {
            // This runs right after the requests are issued, without waiting for their answers,
            // when either template sync flag on the copy is set.
            view.refreshProd();
        }
    }

    /**
     * 复制商品：有修改权限时先保存再复制
     */
    public void copyProduct() {
        // With the update permission, the form is first saved through the usual duplicate checks
        // and validation, and permissionChecked makes a successful update open the copy page.
        // Without it nothing is saved, and the loaded product goes straight to the copy page.
        if (view.getPermission().hasUpdateProdPermission) {
            setPermissionChecked(true);
            checkRepeatThenSave();
        } else {
            view.getProductLiveData().observe(fragment, new Observer<ProdVOSubmit>() {
                @Override
                public void onChanged(ProdVOSubmit prodVOSubmit) {
                    dismissDialog();
                    // The warehouse fields are cleared so the copy does not inherit the
                    // unavailable warehouse that is currently selected.
                    if (isWarehouseForbidden(prodVOSubmit)) {
                        prodVOSubmit.setProdWarehouseAvailable(null);
                        prodVOSubmit.setProdWarehouseName(null);
                        prodVOSubmit.setProdWHId(null);
                    }
                    openDetailPage(prodVOSubmit);
                }
            });
        }
    }

    /**
     * 准备提交数据后，依次执行提交前的校验
     */
    public void startValidation() {
        // Each call builds a fresh LiveData and observer. The counter is reset once the prepared
        // copy arrives, so a rerun from showErrorDialog starts again at step 1.
        loadSubmitAsync().observeForever(new Observer<ProdVOSubmit>() {
            @Override
            public void onChanged(ProdVOSubmit prodVOSubmit) {
                stepIndex = 0;
                runNextCheck();
            }
        });
    }

    /**
     * 商品上下架/删除
     */
    public void toggleAvailableOrDelete(Runnable callback) {
        view.checkSkuExist(new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean result) {
                // A true answer from checkSkuExist leads to the availability prompt, and false or
                // null leads to the delete prompt. The dialog text is picked the same way.
                boolean available = result != null && result;
                MessageDialogFactory.newAlertDialog(activity,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete path: a true answer from checkCodeExist shows a toast and
                                // runs the callback. Any other answer does nothing here.
                                if (!available) {         //《商品删除》

                                    view.checkCodeExist(new ResultCallback<Boolean>() {
                                        @Override
                                        public void call(Boolean result) {
                                            if (result != null && result) {
                                                ToastUtils.showShortToast(activity, getString(R.string.delete_ok));
                                                if (callback != null) {
                                                    callback.run();
                                                }
                                            }
                                        }
                                    });
                                } else {                             //《商品上下架》

                                    //上架、下架添加商品的上下架处理
                                    view.checkNameExist(new ResultCallback<Boolean>() {
                                        @Override
                                        public void call(Boolean result) {
                                            // alreadyOn is read before the flag is flipped, so the
                                            // toast matches the change just made. The flag is
                                            // flipped and refreshSavedJson runs before callback.
                                            boolean alreadyOn = view.getSubmit().isAvailable();
                                            if (result != null && result) {
                                                if (alreadyOn) {
                                                    ToastUtils.showShortToast(activity, getString(R.string.noes_ok));
                                                } else {
                                                    ToastUtils.showShortToast(activity, getString(R.string.yes_ok));
                                                }
                                                view.getSubmit().setAvailable(!alreadyOn);
                                                view.refreshSavedJson();
                                                if (callback != null) {
                                                    callback.run();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }, getString(available ? R.string.str_tip_available : R.string.str_tip_delete_product)).show();
            }
        });
    }

    /**
     * Builds the result for the caller named in bundle.from. The eight bill sources get the
     * product under "productModle", and when the barcode is not empty also the barcode as "result"
     * and the id as "productId". "stock" gets bundle.stockResult as "result". Other sources get an
     * empty intent.
     */
    public void finishWithResult(ProdVOSubmit prodVOSubmit) {
        // 返回商品信息
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        if ("sales".equals(bundle.from) || "purchase".equals(bundle.from)
                || "salesRefund".equals(bundle.from) || "purchaseRefund".equals(bundle.from)
                || "requisition".equals(bundle.from) || "process".equals(bundle.from)
                || "transfer".equals(bundle.from) || "purchaseApply".equals(bundle.from)) {

            if (prodVOSubmit != null && !TextUtils.isEmpty(prodVOSubmit.getBarcode())) {
                mBundle.putString("result", prodVOSubmit.getBarcode());
                mBundle.putLong("productId", prodVOSubmit.getId());
                mBundle.putSerializable("productModle", prodVOSubmit);
                intent.putExtras(mBundle);
            } else {
                mBundle.putSerializable("productModle", prodVOSubmit);
                intent.putExtras(mBundle);
            }

        } else if ("stock".equals(bundle.from)) {
            intent.putExtra("result", bundle.stockResult);
        }
        // The result is set and the screen finished in every case. The detail page is then
        // reopened only for no source or a copy with a positive id, as in handleUpdateResult.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        if ((TextUtils.isEmpty(bundle.from) || "copyProduct".equals(bundle.from)) && ParseUtils.unboxLong(prodVOSubmit.getId()) > 0) {
            ProductDetailActivity.startForEdit(activity, String.valueOf(prodVOSubmit.getId()));
        }
    }

    /*
     * ------------------------------------------------------------------------
     * public methods.
     */

    public void initData() {
        // 初始化数据
        ownerVO = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
        // Must run before the other public methods, because bundle and ownerVO are read elsewhere
        // without null checks.
        bundle = view.getBundleData();
    }

    /**
     * Loads the form for the mode in the bundle. Copy: the bundled product is loaded and the
     * warehouse name feeds updateSequence, or the screen closes if there is no product. New:
     * templates reload, the bundle's warehouse is applied, and printBarcode runs unless a stock
     * result is present with resultLocation set. Edit: the product is fetched behind the progress
     * dialog, and the screen closes on a null answer.
     */
    public void onBackSave() {
        // Copy is tested first, so a copy is never handled by the new-product branch.
        if (isCopyProduct()) {
            ProdVOSubmit prodVO = bundle.prodVOSubmit;
            if (prodVO != null) {
                view.loadSubmit(prodVO);
                view.printBarcode();
                view.fetchWarehouseName().observe(fragment, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        view.updateSequence(s);
                    }
                });
            } else {
                activity.finish();
            }
        } else if (isNewProduct()) {
            refreshSpecAndColor();
            view.applyBundleWarehouse();
            view.fetchWarehouseName().observe(fragment, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    view.updateSequence(s);
                }
            });
            if (TextUtils.isEmpty(bundle.stockResult) || !bundle.resultLocation) {
                view.printBarcode();
            }
        } else {
            showDialog();
            view.loadShelfLifeFlag();
            view.getProductLiveData().observe(fragment, new Observer<ProdVOSubmit>() {
                @Override
                public void onChanged(ProdVOSubmit prodVOSubmit) {
                    dismissDialog();
                    if (prodVOSubmit != null) {
                        view.loadSubmit(prodVOSubmit);
                        postGroupChangeEvent(prodVOSubmit);
                    } else {
                        activity.finish();
                    }
                }
            });

        }
    }

    /**
     * Loads the form the same way as onBackSave but reports through the callbacks instead of
     * closing the screen. emptyResult runs when there is nothing to load, and hasResult runs after
     * loading. In copy and new mode hasResult runs before this method returns; in edit mode both
     * callbacks run later from the product observer.
     */
    public void saveWithCallbacks(Runnable emptyResult, Runnable hasResult) {
        if (isCopyProduct()) {
            ProdVOSubmit prodVO = bundle.prodVOSubmit;
            if (prodVO != null) {
                view.loadSubmit(prodVO);
                view.printBarcode();
                view.fetchWarehouseName().observe(fragment, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        view.updateSequence(s);
                    }
                });
                hasResult.run();
            } else {
                emptyResult.run();
            }
        } else if (isNewProduct()) {
            refreshSpecAndColor();
            view.applyBundleWarehouse();
            view.fetchWarehouseName().observe(fragment, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    view.updateSequence(s);
                }
            });
            if (TextUtils.isEmpty(bundle.stockResult) || !bundle.resultLocation) {
                view.printBarcode();
            }
            hasResult.run();
        } else {
            showDialog();
            view.loadShelfLifeFlag();
            view.getProductLiveData().observe(fragment, new Observer<ProdVOSubmit>() {
                @Override
                public void onChanged(ProdVOSubmit prodVOSubmit) {
                    dismissDialog();
                    if (prodVOSubmit != null) {
                        // The listener sees the product before it is loaded into the form.
                        if (onSavedListener != null) {
                            onSavedListener.onChanged(prodVOSubmit);
                        }
                        view.loadSubmit(prodVOSubmit);
                        postGroupChangeEvent(prodVOSubmit);
                        hasResult.run();
                    } else {
                        emptyResult.run();
                    }
                }
            });


        }
    }

    public void onCancel() {
        dismissDialog();
    }

    /**
     * Prints through the cloud print service. The print URL is the prefix returned by the
     * service's getUserAgent, then the ProductInfo report path, then the product id; for example,
     * id 42 ends with ProductInfoId=42&printType=pdf.
     */
    public void printProduct() {
        ProdVOSubmit prodVO = view.getSubmit();
        String source = "%20";
        Base64.encodeToString(source.getBytes(), Base64.DEFAULT);

        CloudPrintProdVO cloudPrintProdVO = new CloudPrintProdVO();
        cloudPrintProdVO.setCreateBy(prodVO.getCreateBy());
        cloudPrintProdVO.setProdName(prodVO.getName());
        cloudPrintProdVO.setPrintUrl(ServiceLocator.getInstance().getService(ICommonUtilService.class).getUserAgent()
                + "page/print/printHtml.jsp?reportName=ProductInfo&ProductInfoId=" + prodVO.getId() + "&printType=pdf");

        //打印逻辑
        ServiceLocator.getInstance().getService(ICommonUtilService.class).printCloudOrder("", "ProductInfo", "ProductInfoId",
                String.valueOf(prodVO.getId()), prodVO.getName(), source, activity, cloudPrintProdVO);
    }

    public void checkRepeatThenSave() {
        // Entry point for saving. With neither barcode nor SKU filled there is nothing to check
        // for duplicates, so validation starts at once. Otherwise the server duplicate check runs
        // first and starts validation itself.
        if (TextUtils.isEmpty(view.getBarcode()) && TextUtils.isEmpty(view.getSku())) {
            // 校验提交数据，是否有效
            startValidation();
        } else {
            // 校验sku 和条码是否重复
            checkBarcodeRepeat();
        }
    }

    public void setPermissionChecked(boolean permissionChecked) {
        this.permissionChecked = permissionChecked;
    }

    public void setOnSavedListener(Observer<ProdVOSubmit> onSavedListener) {
        this.onSavedListener = onSavedListener;
    }

    public void setIntentCallback(ResultCallback<Intent> intentCallback) {
        this.intentCallback = intentCallback;
    }

    /**
     * Writes the cloud description and detail photos straight into the form's submit object.
     */
    public void applyCloudInfo(ProdCloudInfoVo prodCloudInfoVo) {
        view.getSubmit().setDescription(prodCloudInfoVo.getDescription());
        view.getSubmit().setDetailPhotos(prodCloudInfoVo.getProdDetailPhotoVOS());
    }

    /**
     * Opens a new product page prefilled with a copy of model. The copy built by ProdCopyPreparer
     * is handed over through TransferStore, and the intent carries from=copyProduct, the source
     * value that isCopyProduct and finishWithResult test for.
     */
    public void openDetailPage(ProdVOSubmit model) {
        view.setReady(true);
        ProdVOSubmit nextModel = ProdCopyPreparer.create(ownerVO).buildCopy(model);
        TransferStore.getInstance(true).putData(nextModel);
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("from", "copyProduct");
        // With intentCallback set, the caller decides how to launch the page and this screen stays
        // open. Otherwise the page starts and this screen closes with RESULT_OK.
        if (intentCallback != null) {
            intentCallback.call(intent);
        } else {
            activity.startActivity(intent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Hook called after a successful update on tablets. It is empty here so that subclasses can
     * override it.
     */
    protected void onSaveDone() {
    }

    /**
     * Main-branch account: allowed when the branch list is empty, contains the main branch, or
     * includes a cached branch that grants main-product update and delete. Sub-branch account:
     * allowed when the product's branchId is this account's branch, or this branch's cached entry
     * grants sync update. Owners in neither mode are allowed. Example: a main account, branchIds
     * [5, 7], main branch 1, and branch 7 granting the flag gives true.
     */
    public boolean hasBranchPermission(ProdVOSubmit baseProdVO, List<Long> branchIds) {
        if (ProdOwnerManager.isMainBranch()) {
            // 总店有商品分店下更新和删除权限
            if (CollectionUtils.isListNullOrEmpty(branchIds) || branchIds.contains(OwnerVO.getOwnerVO().getMainBranchId())) {
                return true;
            }

            //如果门店 是 总店门店
            for (BranchCacheVO bVo : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                //  包含 以上 门店
                if ((branchIds.contains(bVo.getId()) && bVo.getBranchPermissionVO().getBranchProdPermissionVO().getMainProdOwnBranchUpdateDel())) {
                    return true;
                }
            }

        } else if (ProdOwnerManager.isSubBranch()) {
            // 门店账号下，有门店商品编辑权限并且属于本门店建的商品
            // 如果门店 是 门店本身
            if (OwnerVO.getOwnerVO().getBranchId() != null && ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId()) == baseProdVO.getBranchId()) {
                return true;
            }
            for (BranchCacheVO bVo : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                if (OwnerVO.getOwnerVO().getBranchId() != null && ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId()) == bVo.getId() && bVo.getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdSyncUpdate()) {
                    return true;
                }
            }
        } else {
            // 非多门店下，默认有修改权限
            return true;
        }
        return false;
    }

    /**
     * For an existing product in branch mode, the change must be confirmed. After it is applied,
     * initial quantities for the new warehouse are fetched and written into the form. Otherwise
     * the warehouse is applied without a prompt and the quantities are left untouched.
     */
    public void switchWarehouse(WarehouseListVO warehouseVO) {
        if (ProdOwnerManager.isBranchModel() && !isNewProduct()) {
            MessageDialogFactory.newAlertDialog(activity,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Applied before the request so that view.getProdWHId() below already
                            // returns the new warehouse id.
                            view.applyWarehouse(warehouseVO);
                            // 请求服务器，根据仓库id获取仓库数值
                            ProdRepository.getInstance()
                                    .getInitQtyByWarehouse(view.getProductId(), String.valueOf(view.getProdWHId()))
                                    .observe(fragment, new Observer<List<ProdDimVOSubmit>>() {
                                        @Override
                                        public void onChanged(List<ProdDimVOSubmit> prodDimVOSubmits) {
                                            restoreInitQty(prodDimVOSubmits);
                                            // Pushes the updated list to its observers, because
                                            // restoreInitQty only changed the objects in place.
                                            view.getDimListLiveData().setValue(view.getSubmit().getProdDimList());
                                        }
                                    });
                        }
                    }, activity.getResources().getString(R.string.prod_switch_warehouse_hint)).show();
        } else {
            view.applyWarehouse(warehouseVO);
        }
    }

    /**
     * The available argument only chooses the prompt text. The new state comes from flipping the
     * submit's current flag once checkNameExist answers true.
     */
    public void confirmToggleAvailable(boolean available, Runnable callback) {
        MessageDialogFactory.newAlertDialog(activity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加商品的上下架处理
                        view.checkNameExist(new ResultCallback<Boolean>() {
                            @Override
                            public void call(Boolean result) {
                                // As in toggleAvailableOrDelete, the flag is flipped and
                                // refreshSavedJson runs before callback.
                                boolean alreadyOn = view.getSubmit().isAvailable();
                                if (result != null && result) {
                                    if (alreadyOn) {
                                        ToastUtils.showShortToast(activity, getString(R.string.noes_ok));
                                    } else {
                                        ToastUtils.showShortToast(activity, getString(R.string.yes_ok));
                                    }

                                    view.getSubmit().setAvailable(!alreadyOn);
                                    view.refreshSavedJson();
                                    if (callback != null) {
                                        callback.run();
                                    }
                                }
                            }
                        });
                    }
                }, getString(available ? R.string.sure_yes : R.string.sure_nose)).show();
    }

    /**
     * Hook run after a spec or color template reload. It is empty here.
     */
    protected void onProductChanged() {

    }
}
