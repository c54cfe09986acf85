/*
 * Binds the product detail and edit screen's views to a ProdEditViewModel and keeps the two in
 * step. initViews sets up the screen from the owner's feature flags: row visibility, listeners and
 * one shared number keypad, with permission rules applied last. observeViewModel subscribes to the
 * view model's LiveData, so a loaded ProdVOSubmit reaches the fields through onSubmitLoaded. User
 * edits go back to the presenter through text listeners, slide switches and the keypad callback,
 * which routes each result by an integer mark set by the field that opened it. Pickers and
 * navigation are handed to ProdDetailCallback. createView must run first so that activity is set.
 */
package com.dorbelia.biz.product.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.activity.ProdBranchStoreInfoActivity;
import com.dorbelia.biz.product.activity.ProductSkuActivity;
import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionBoxingVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdLabelVOSubmit;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.fragment.ProdDetailFragment;
import com.dorbelia.biz.product.service.IProActivityService;
import com.dorbelia.biz.product.util.ProdSubmitConverter;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.biz.product.view.BaseMultiPriceView;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.IdListCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProdDetailFragViewBinding extends ProductViewBindingBase {
    /**
     * productClick passes each clicked view id to this guard and drops the click when check
     * returns true, so repeated taps are filtered per id.
     */
    private CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Taken from the presenter in initViews. applyMultiPrices checks it for null, so that method
     * can run before initViews.
     */
    private ProdOwnerManager ownerManager;
    /**
     * One popup is shared by every numeric field. Each field's click listener sets the keyboard
     * type and passes its own mark to show, and the InputCallback built in initNumberKeypad sends
     * the result back to the matching field by that mark.
     */
    protected NumberKeyboardPopup numberKeypad;
    /**
     * A new dialog is built on each showUnsavedDialog call, replacing the one held before.
     */
    private CustomTipDialog unsavedDialog;
    private ProdEditViewModel presenter;
    private ProdDetailCallback callback;
    /**
     * Stays true only while fillSubmit sets tags in code. It makes onTagsChanged ignore that call,
     * so the loaded labels are not written back to the presenter as a user edit.
     */
    private boolean tagsUpdating = false;
    /**
     * True while the name editor is shown. productClick flips it each time tv_product_name_no is
     * tapped, swapping between the name editor and the sequence number editor.
     */
    private boolean nameMode = true;

    /**
     * Read once in the constructor. Its isEdit, from, stockResult, resultLocation and
     * branchIdFromBill decide which fields are filled and which rows are shown.
     */
    private ProdBundleData bundleData;

    /**
     * Copies the submit's general fields into the views: sequence, name, barcode, branches, expiry
     * days, SKU, units, type, warehouse, labels, remark, customer and vendor SKUs, and the shop
     * display switch. Null or empty strings are shown as empty text instead of "null".
     */
    private void fillSubmit(ProdVOSubmit loadProdVOSubmit) {
        // The host is told before any field or photo is written.
        callback.onSubmitBinding();
        loadPhotos();
        // The sequence is shown only when an existing product is edited. A null sequence becomes
        // empty text, and that same text is stored in the presenter so the field and the model
        // match.
        if (bundleData != null && bundleData.isEdit) {
            Integer sequence = loadProdVOSubmit.getSequence();
            String sequenceText = sequence != null ? String.valueOf(sequence) : "";
            presenter.updateSequence(sequenceText);
            et_product_no.setText(sequenceText);
        }

        et_product_name.setText(TextUtils.isEmpty(loadProdVOSubmit.getName()) ? "" : loadProdVOSubmit.getName());
        tv_product_zxing.setText(TextUtils.isEmpty(loadProdVOSubmit.getBarcode()) ? "" : loadProdVOSubmit.getBarcode());
        tvProductZxing2.setText(TextUtils.isEmpty(loadProdVOSubmit.getBarcode()) ? "" : loadProdVOSubmit.getBarcode());
        tvProductBranchStore.setText(formatBranchNames(loadProdVOSubmit.getBranchIds()));
        // Multi-number formatting is turned on for both expiry fields before their day values are
        // assigned below.
        etProductExpireDay.setMutilNumberFormat(true);
        etProductExpireAdvanceDay.setMutilNumberFormat(true);
        etProductExpireDay.setText(loadProdVOSubmit.getExpireDay() == null ? "" : String.valueOf(loadProdVOSubmit.getExpireDay()));
        etProductExpireAdvanceDay.setText(loadProdVOSubmit.getExpireAdvanceDay() == null ? "" : String.valueOf(loadProdVOSubmit.getExpireAdvanceDay()));

        // The SKU is only overwritten when the loaded value is non-empty; otherwise the field
        // keeps its current text.
        if (!TextUtils.isEmpty(loadProdVOSubmit.getSku())) {
            et_product_suk.setText(loadProdVOSubmit.getSku());
        }
        // The unit switch mirrors the multi-unit flag. The forbid row is shown only when the
        // spec/color disable flag is set.
        slide_reject.setState(loadProdVOSubmit.isMultiUnitFlag());
        rl_forbid.setVisibility(loadProdVOSubmit.isSpecColorDisableFlag() ? View.VISIBLE : View.GONE);

        // When the owner uses parallel units, the unit text is the joined parallel unit names from
        // ProdSubmitUtil, not the submit's main container name.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
            tv_unit.setText(ProdSubmitUtil.getParallUnitNames());
        } else {
            tv_unit.setText(loadProdVOSubmit.getMainContainerName() == null ? "" : loadProdVOSubmit.getMainContainerName());
        }

        tv_product_classify.setText(loadProdVOSubmit.getProdTypeName() == null ? "" : loadProdVOSubmit.getProdTypeName());
        productWarehouseView.setText(TextUtils.isEmpty(loadProdVOSubmit.getProdWarehouseName()) ? "" : loadProdVOSubmit.getProdWarehouseName());
        List<ProdLabelVOSubmit> prodLabelVOSubmitList = loadProdVOSubmit.getLabelList();
        // Label names are copied into an array in list order. tagsUpdating is raised around
        // setTags so the tags listener skips this call. A null or empty label list leaves the tag
        // view as it is.
        if (prodLabelVOSubmitList != null && !prodLabelVOSubmitList.isEmpty()) {
            int size = prodLabelVOSubmitList.size();
            String[] labelStrings = new String[size];
            for (int i = 0; i < size; i++) {
                labelStrings[i] = prodLabelVOSubmitList.get(i).getName();
            }
            LogUtils.logTaggedEvent("ch_label", "---File.separator == " + labelStrings);
            tagsUpdating = true;
            tag_product_label.setTags(labelStrings);
            tagsUpdating = false;
        }

        tag_product_label.setOnClickListener(null);
        // As with the SKU, an empty loaded remark keeps whatever text is already in the field.
        if (!TextUtils.isEmpty(loadProdVOSubmit.getRemark())) {
            et_remark.setText(loadProdVOSubmit.getRemark());
        }

        tvClientSku.setText(loadProdVOSubmit.getCustomerSkuShow());
        tvVendorSku.setText(loadProdVOSubmit.getVendorSkuShow());
        // The customer SKU row opens the SKU list screen only when the loaded list has entries.
        // Otherwise its arrow is hidden and no click listener is attached.
        if (!SerializeUtils.isEmpty(loadProdVOSubmit.getCustomerSkuList())) {
            rlProductClientSku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is copied from presenter.prodSubmit at click time, so a second
                    // visit starts from the result of the first one, not from the originally
                    // loaded list.
                    Intent intent = ProductSkuActivity.buildIntent(context, new ArrayList<>(presenter.prodSubmit.getCustomerSkuList()), 10);
                    ActivityResultRequest.getInstance(activity).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            // The result is applied only on RESULT_OK with data. The returned
                            // "sku_list" replaces the customer list and the summary text is
                            // refreshed. If the new list is empty, the arrow and the row's click
                            // listener are removed, so the row stays inert until the next load.
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                ArrayList<String> skuList = data.getStringArrayListExtra("sku_list");
                                presenter.getSubmit().setCustomerSkuList(skuList);
                                tvClientSku.setText(presenter.getSubmit().getCustomerSkuShow());
                                if (SerializeUtils.isEmpty(skuList)) {
                                    ivClientSkuArrow.setVisibility(View.GONE);
                                    rlProductClientSku.setOnClickListener(null);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            ivClientSkuArrow.setVisibility(View.GONE);
        }

        // Same flow as the customer SKU row, for the vendor SKU list, its summary text and its
        // arrow.
        if (!SerializeUtils.isEmpty(loadProdVOSubmit.getVendorSkuList())) {
            rlProductVendorSku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = ProductSkuActivity.buildIntent(context, new ArrayList<>(presenter.prodSubmit.getVendorSkuList()), 11);
                    ActivityResultRequest.getInstance(activity).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                ArrayList<String> skuList = data.getStringArrayListExtra("sku_list");
                                presenter.getSubmit().setVendorSkuList(skuList);
                                tvVendorSku.setText(presenter.getSubmit().getVendorSkuShow());
                                if (SerializeUtils.isEmpty(skuList)) {
                                    ivVendorSkuArrow.setVisibility(View.GONE);
                                    rlProductVendorSku.setOnClickListener(null);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            ivVendorSkuArrow.setVisibility(View.GONE);
        }

        // The nullable shop display flag is unboxed through ParseUtils before it sets the switch.
        // This overrides the forced-on state that bindListeners may have set.
        slideProdCloudStore.setState(ParseUtils.unboxBoolean(loadProdVOSubmit.getCanShopDisplay()));
    }

    /**
     * Discounts are held as fractions and shown as percentages. A stored 0.85 becomes 85.0, then
     * is formatted with 2 digits. A null discount leaves its field unchanged. The switches are set
     * next, and update*Discount makes the titles, arrows, field visibility and presenter flags
     * match the loaded state.
     */
    private void fillDiscounts(ProdVOSubmit loadProdVOSubmit) {
        if (loadProdVOSubmit.getDefaultDiscount() != null) {
            double aDouble = BigDecimalUtils.toBigDecimal(loadProdVOSubmit.getDefaultDiscount()).doubleValue() * 100.0;
            etProductSaleDiscount.setText(DecimalFormatUtil.formatWithDigits(aDouble, 2));

        }
        if (loadProdVOSubmit.getDefaultDiscountPur() != null) {
            double aDouble = BigDecimalUtils.toBigDecimal(loadProdVOSubmit.getDefaultDiscountPur()).doubleValue() * 100.0;
            etProductPurchaseDiscount.setText(DecimalFormatUtil.formatWithDigits(aDouble, 2));
        }
        switchDiscountsSale.setState(loadProdVOSubmit.isDiscountFlag());
        switchDiscountsPurchase.setState(loadProdVOSubmit.getDiscountFlagPur());
        updateSaleDiscount(loadProdVOSubmit.isDiscountFlag());
        updatePurchaseDiscount(loadProdVOSubmit.getDiscountFlagPur());
    }

    /**
     * Writes the first dimension's stock limits, initial quantities and box measures, each only if
     * its row is visible. Row visibility is decided earlier in initViews by
     * applyPropertyVisibility and applyInventoryControls, so rows hidden there are never filled.
     * The four quantities are written even when null; null box fields are skipped.
     */
    private void fillDimensions(ProdVOSubmit prodVOSubmit) {
        if (prodVOSubmit.getProdDimList() != null) {
            // Only the first entry of the dimension list is read.
            ProdDimVOSubmit prodDimVOSubmit = prodVOSubmit.getProdDimList().get(0);
            if (prodDimVOSubmit != null) {
                if (rl_stock_limit_high.getVisibility() == View.VISIBLE) {
                    et_stock_limit_high.setText(DecimalFormatUtil.formatSixDecimals(prodDimVOSubmit.getWarnMaxQty()));
                }
                if (rl_stock_limit_low.getVisibility() == View.VISIBLE) {
                    et_stock_limit_low.setText(DecimalFormatUtil.formatSixDecimals(prodDimVOSubmit.getWarnMinQty()));
                }
                if (rl_product_qty.getVisibility() == View.VISIBLE) {
                    et_product_qty.setText(DecimalFormatUtil.formatSixDecimals(prodDimVOSubmit.getInitQty()));
                }
                if (rl_product_batch.getVisibility() == View.VISIBLE) {
                    et_product_batch.setText(DecimalFormatUtil.formatSixDecimals(prodDimVOSubmit.getInitPieceQty()));
                }
                // Carton count, volume, weight and outer size all come from the box object. If it
                // is null, every one of these fields keeps its current text.
                ProdDimensionBoxingVOSubmit prodDimBox = prodDimVOSubmit.getProdDimBox();
                if (prodDimBox != null) {
                    if (rl_product_every_box.getVisibility() == View.VISIBLE && prodDimBox.getEachCarton() != null) {
                        et_product_every_box.setText(DecimalFormatUtil.formatSixDecimals(prodDimBox.getEachCarton()));
                    }
                    if (rl_product_volume.getVisibility() == View.VISIBLE && prodDimBox.getVolume() != null) {
                        et_product_volume.setText(DecimalFormatUtil.formatSixDecimals(prodDimBox.getVolume()));
                    }
                    if (rl_product_weight.getVisibility() == View.VISIBLE && prodDimVOSubmit.getProdDimBox().getWeight() != null) {
                        tv_product_weight.setText(DecimalFormatUtil.formatSixDecimals(prodDimVOSubmit.getProdDimBox().getWeight()));
                    }
                    // Length, width and height are written only when the outer size row was left
                    // visible by applySizeControls.
                    if (outerSize.getVisibility() == View.VISIBLE) {

                        if (prodDimBox.getLength() != null) {
                            longEdit.setText(DecimalFormatUtil.formatSixDecimals(prodDimBox.getLength()));
                        }
                        if (prodDimBox.getWidth() != null) {
                            widthEdit.setText(DecimalFormatUtil.formatSixDecimals(prodDimBox.getWidth()));
                        }
                        if (prodDimBox.getHeight() != null) {
                            heightEdit.setText(DecimalFormatUtil.formatSixDecimals(prodDimBox.getHeight()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the submit LiveData observer with every value it delivers.
     */
    public void onSubmitLoaded(ProdVOSubmit prodVOSubmit) {
        // Returns early for a new product opened from a non-empty source other than "copyProduct".
        // For example, isEdit false with from "copyProduct" is filled, while isEdit false with any
        // other non-empty from is skipped. Edits, a null bundle and an empty source all continue.
        if ((bundleData != null && !bundleData.isEdit && !TextUtils.isEmpty(bundleData.from) && !bundleData.from.equals("copyProduct"))) {
            return;
        }
        // The submit is usable only when its first dimension exists and holds at least one unit.
        // Otherwise no field is written and a network error toast is shown.
        boolean normal = !CollectionUtils.isListEmpty(prodVOSubmit.getProdDimList())
                && prodVOSubmit.getProdDimList().get(0) != null
                && !CollectionUtils.isListEmpty(prodVOSubmit.getProdDimList().get(0).getProdDimUnitList());
        if (normal) {
            // Permissions are applied last so that their hide and read-only rules win over
            // anything the fill steps changed. For example, a view-only price list is rebound in
            // read-only mode after applyMultiPrices has bound it.
            fillSubmit(prodVOSubmit);
            fillDimensions(prodVOSubmit);
            applyMultiPrices(prodVOSubmit);
            fillDiscounts(prodVOSubmit);
            applyPermissions();
        } else {
            ToastUtils.showShortToastWithFallback(activity, getString4(R.string.neterror));
        }
    }

    /**
     * With the switch on, the purchase discount is set per product through the callback: the arrow
     * shows and the percentage field hides. With it off, the single percentage field is used.
     * productClick only forwards a discount row click while its switch is open, which matches
     * this.
     */
    private void updatePurchaseDiscount(boolean purchaseDiscount) {
        presenter.setDiscountFlagPur(purchaseDiscount);
        purchaseDiscountTitleView.setText(purchaseDiscount ? R.string.product_purchase_discount : R.string.purchase_discount_per);
        ivPurchaseDiscountRight.setVisibility(purchaseDiscount ? View.VISIBLE : View.GONE);
        etProductPurchaseDiscount.setVisibility(purchaseDiscount ? View.GONE : View.VISIBLE);
    }

    /**
     * Sale discount counterpart of updatePurchaseDiscount, which stores the flag in the presenter
     * and swaps the title, arrow and percentage field.
     */
    private void updateSaleDiscount(boolean saleDiscount) {
        presenter.setDiscountFlag(saleDiscount);
        saleDiscountTitleView.setText(saleDiscount ? R.string.sale_discount : R.string.sale_discount_per);
        ivSaleDiscountRight.setVisibility(saleDiscount ? View.VISIBLE : View.GONE);
        etProductSaleDiscount.setVisibility(saleDiscount ? View.GONE : View.VISIBLE);
    }

    /**
     * Joins the short names of cached branches whose id is in branchIds, in cache order, separated
     * by "、". The trailing separator is cut by dropping the last character. For example, cache
     * [1:A, 2:B, 3:C] with ids [3, 1] gives "A、C". Ids missing from the cache are left out. An
     * empty list on either side, or no match, gives "".
     */
    private String formatBranchNames(List<Long> branchIds) {
        StringBuilder stringBuilder = new StringBuilder();
        List<BranchCacheVO> branchCacheVOList = OwnerVO.getOwnerVO().getBranchCacheVOList();
        if (!ParseUtils.isEmptyList(branchCacheVOList) && !ParseUtils.isEmptyList(branchIds)) {
            for (int i = 0; i < branchCacheVOList.size(); i++) {
                BranchCacheVO branchCacheVO = branchCacheVOList.get(i);
                if (branchIds.contains(branchCacheVO.getId())) {
                    stringBuilder.append(branchCacheVO.getShortName());
                    stringBuilder.append("、");
                }
            }
        }
        return !TextUtils.isEmpty(stringBuilder) ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }

    /**
     * The constructor is private, so every instance is made through this factory.
     */
    public static ProdDetailFragViewBinding create(ProdEditViewModel presenter, ProdDetailCallback callback) {
        return new ProdDetailFragViewBinding(presenter, callback);
    }

    private ProdDetailFragViewBinding(ProdEditViewModel presenter, ProdDetailCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
        this.bundleData = presenter.getBundleData();
    }

    /**
     * Applies every permission rule from the host's current ProdPermission. It runs from
     * initViews, from onSubmitLoaded and on each unit switch toggle, so every step must give the
     * same result when repeated. Steps only hide or lock views; none of them re-shows a row that
     * another step hid.
     */
    private void applyPermissions() {
        ProdPermission permission = callback.getPermission();
        applyPurchasePricePermission(permission);
        applyPricePermission(permission);
        applySalePricePermission(permission);
        applyDiscountPermissions(permission);
        applyVolumePermission(permission);
        applyBranchPermissions(permission);
    }

    /**
     * Sets up the stock rows. With parallel units, all four rows are hidden and no listeners are
     * attached. Otherwise, the warning rows follow the warning flags and are prefilled from the
     * submit, and the quantity row is always shown. The batch row stays only when the yards flag
     * is on. The arrows mark the fields that open a detail screen instead of the keypad.
     */
    private void applyInventoryControls(ProdOwnerManager ownerManager) {
        if (ownerManager.isParallUnitFlag) {
            rl_stock_limit_high.setVisibility(View.GONE);
            rl_stock_limit_low.setVisibility(View.GONE);
            rl_product_qty.setVisibility(View.GONE);
            rl_product_batch.setVisibility(View.GONE);
        } else {
            if (ownerManager.isInventoryWarningFlag()) {
                rl_stock_limit_high.setVisibility(ownerManager.getInventoryWarningVO().isAboveMaxWarningFlag() ? View.VISIBLE : View.GONE);
                rl_stock_limit_low.setVisibility(ownerManager.getInventoryWarningVO().isBelowMinWarningFlag() ? View.VISIBLE : View.GONE);
                // The first dimension of the current submit prefills the limit fields here,
                // because initViews may run before any submit has been delivered to
                // onSubmitLoaded.
                ProdVOSubmit prodVOSubmit = getSubmit();
                if (prodVOSubmit != null && prodVOSubmit.getProdDimList() != null && prodVOSubmit.getProdDimList().size() != 0
                        && prodVOSubmit.getProdDimList().get(0) != null) {
                    if (rl_stock_limit_high.getVisibility() == View.VISIBLE) {
                        et_stock_limit_high.setText(DecimalFormatUtil.formatSixDecimals(prodVOSubmit.getProdDimList().get(0).getWarnMaxQty()));
                    }
                    if (rl_stock_limit_low.getVisibility() == View.VISIBLE) {
                        et_stock_limit_low.setText(DecimalFormatUtil.formatSixDecimals(prodVOSubmit.getProdDimList().get(0).getWarnMinQty()));
                    }
                }
            } else {
                rl_stock_limit_high.setVisibility(View.GONE);
                rl_stock_limit_low.setVisibility(View.GONE);
            }
            // With yards, the batch row is kept, and arrows are shown only with detail yards.
            // Without yards, the batch row is hidden. Expiry or serial number management also adds
            // the quantity arrow.
            if (ownerManager.isYardsFlag()) {
                if (ownerManager.isDetailYardsFlag()) {
                    iv_product_batch_arrow.setVisibility(View.VISIBLE);
                    iv_product_qty_arrow.setVisibility(View.VISIBLE);
                }
            } else if (ownerManager.isExpireDayFlag() || ownerManager.isSnManagerFlag()) {
                iv_product_qty_arrow.setVisibility(View.VISIBLE);
                rl_product_batch.setVisibility(View.GONE);
            } else {
                rl_product_batch.setVisibility(View.GONE);
            }
            rl_product_qty.setVisibility(View.VISIBLE);

            // The stock keypad marks are 38 for the high limit, 39 for the low limit, 40 for
            // initial quantity and 41 for batch quantity. The current trimmed text is passed to
            // show as the starting value.
            et_stock_limit_high.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberKeypad.setKeyboardType(1);
                    numberKeypad.show(String.valueOf(0), 38, "", et_stock_limit_high.getText().toString().trim(), 1);
                }
            });

            et_stock_limit_low.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberKeypad.setKeyboardType(1);
                    numberKeypad.show(String.valueOf(0), 39, "", et_stock_limit_low.getText().toString().trim(), 1);
                }
            });

            et_product_qty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order, so an owner with both detail yards and expiry gets
                    // mode 1. Mode 1 is detail yards, 2 is expiry and 3 is serial numbers. Only
                    // when none applies does the plain keypad open.
                    if (ownerManager.isYardsFlag() && ownerManager.isDetailYardsFlag()) {
                        callback.onQtyDetailClick(1);
                    } else if (ownerManager.isExpireDayFlag()) {
                        callback.onQtyDetailClick(2);
                    } else if (ownerManager.isSnManagerFlag()) {
                        callback.onQtyDetailClick(3);
                    } else {
                        numberKeypad.setKeyboardType(2);
                        numberKeypad.show(String.valueOf(0), 40, "", et_product_qty.getText().toString().trim(), 1);
                    }
                }
            });

            et_product_batch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With detail yards, the batch quantity is edited on the host's screen;
                    // otherwise the keypad opens with mark 41.
                    if (ownerManager.isYardsFlag() && ownerManager.isDetailYardsFlag()) {
                        callback.onBatchClick();
                    } else {
                        numberKeypad.setKeyboardType(3);
                        numberKeypad.show(String.valueOf(0), 41, "", et_product_batch.getText().toString().trim(), 1);
                    }
                }
            });
        }
    }

    /**
     * Builds the shared keypad. Its callback maps each mark to a field and a presenter setter:
     * 30–32 outer size, 33/34 sale and purchase price, 35 carton count, 36 volume, 37/42
     * discounts, 38/39 stock limits, 40/41 quantities, 43 weight, 44/45 expiry days. For an
     * unknown mark only the dismiss runs.
     */
    private void initNumberKeypad() {
        InputCallback inputCallback = new InputCallback() {
            @Override
            public void onInput(String result, String param, int mark) {
                if (30 == mark) {
                    // 长
                    longEdit.setText(result);
                    presenter.setDimLength(result);
                } else if (31 == mark) {
                    widthEdit.setText(result);
                    presenter.setDimWidthAlt(result);
                } else if (32 == mark) {
                    heightEdit.setText(result);
                    presenter.setDimHeight(result);
                } else if (33 == mark) {
                    // 销售价格
                    multi_sale_price.bindPrices(presenter.updateMultiSalePrice(param, result));
                } else if (34 == mark) {
                    // 采购价格
                    multi_purchase_price.bindPrices(presenter.updateMultiPurchasePrice(param, result));
                } else if (35 == mark) {
                    // 每箱多少件
                    et_product_every_box.setText(result);
                    presenter.setDimEachCarton(result);
                } else if (38 == mark) {
                    et_stock_limit_high.setText(result);
                    // 最多库存警告值
                    presenter.setDimWarnMax(result);
                } else if (39 == mark) {
                    et_stock_limit_low.setText(result);
                    presenter.setDimWarnMin(result);
                } else if (40 == mark) {
                    et_product_qty.setText(result);
                    // 初始库存量
                    presenter.setDimInitQty(result);
                } else if (36 == mark) {
                    // 总体积
                    et_product_volume.setText(result);
                    presenter.setDimVolume(result);
                } else if (37 == mark) {
                    // An empty discount is refused with a toast. The return skips the dismiss at
                    // the end, so the keypad stays open for another try.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.product_tip_input_discount));
                        return;
                    } else {
                        etProductSaleDiscount.setText(result);
                        presenter.setDefaultDiscount(result);
                    }
                } else if (41 == mark) {
                    // 初始库存量(码数)
                    et_product_batch.setText(result);
                    presenter.setDimInitPieceQty(result);
                } else if (42 == mark) {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.product_tip_input_discount));
                        return;
                    } else {
                        etProductPurchaseDiscount.setText(result);
                        presenter.setDefaultDiscountPur(result);
                    }
                } else if (43 == mark) {
                    // 重量
                    tv_product_weight.setText(result);
                    presenter.setDimWeight(result);
                } else if (44 == mark) {
                    etProductExpireDay.setText(result);
                    // Expiry days are stored in the presenter as an Integer parsed from the keypad
                    // text.
                    presenter.setExpireDay(Integer.valueOf(result));
                } else if (45 == mark) {
                    etProductExpireAdvanceDay.setText(result);
                    presenter.setExpireAdvanceDay(Integer.valueOf(result));
                }
                // Every accepted value closes the popup. Only the empty-discount cases above
                // return before reaching this.
                numberKeypad.dismiss();
            }

            @Override
            public void cancel() {
                numberKeypad.dismiss();
            }
        };
        // The popup is tied to activity, so createView must have run before initViews calls this.
        numberKeypad = new NumberKeyboardPopup(activity, inputCallback, 1);
    }

    @BindView(R.id.et_product_suk)
    protected ProdRemarkEditTextCompat et_product_suk;
    @BindView(R.id.et_remark)
    protected ProdRemarkEditTextCompat et_remark;

    /**
     * Sets up the general fields and the rows controlled by feature flags. It pushes name,
     * sequence, remark, SKU, labels and the shop display flag back to the presenter, and hides
     * rows whose features are off.
     */
    private void bindListeners(ProdOwnerManager ownerManager) {
        // A new product opened with a stock result is prefilled. resultLocation decides whether
        // the value goes to the barcode views or to the name editor.
        if (bundleData != null && !bundleData.isEdit && !TextUtils.isEmpty(bundleData.stockResult)) {
            setBarcodeOrName(bundleData.stockResult, bundleData.resultLocation);
        }
        // When product images are off, the photo views are hidden and the name and barcode rows
        // are shifted left by the 12dip margin, so they do not leave an empty gap.
        if (!ownerManager.isProductImageFlag()) {
            iv_product_photo.setVisibility(View.GONE);
            ll_child_photo.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) rl_product_name.getLayoutParams()).leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dip_12);
            ((LinearLayout.LayoutParams) rl_product_barcode.getLayoutParams()).leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dip_12);
            ((LinearLayout.LayoutParams) rlProductBarcode2.getLayoutParams()).leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dip_12);
        }

        if (!ownerManager.isExpireDayFlag()) {
            rlProductExpireAdvanceDay.setVisibility(View.GONE);
            rlProductExpireDay.setVisibility(View.GONE);
        } else {
            // Expiry day fields use keyboard type 4 and marks 44 and 45. They pass 10 as show's
            // last argument, where the other fields pass 1 or 4.
            etProductExpireDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberKeypad.setKeyboardType(4);
                    numberKeypad.show(String.valueOf(0), 44, "", etProductExpireDay.getText().toString().trim(), 10);
                }
            });
            etProductExpireAdvanceDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberKeypad.setKeyboardType(4);
                    numberKeypad.show(String.valueOf(0), 45, "", etProductExpireAdvanceDay.getText().toString().trim(), 10);
                }
            });
        }

        et_product_name.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                presenter.setName(text);
            }
        });
        et_product_no.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                presenter.setSequenceValue(text);
            }
        });
        // Remark size is capped by setSizeSum(1000) and SKU by setSizeSum(50).
        et_remark.setSizeSum(1000);
        et_remark.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                presenter.setRemark(text);
            }
        });
        com.dorbelia.biz.product.view.RemarkEditHelper.attach(et_remark, R.id.et_remark);
        et_product_suk.setSizeSum(50);
        et_product_suk.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                presenter.setSku(text);
            }
        });

        // The weight label gets the owner's weight unit in brackets. For example, unit "kg" gives
        // the weight string followed by "(kg)". An empty unit gives the bare weight string.
        String tempString = TextUtils.isEmpty(OwnerVO.getOwnerVO().getOwnerItemVO().getWeightUnit()) ? "" : "(" + OwnerVO.getOwnerVO().getOwnerItemVO().getWeightUnit() + ")";
        tempString = context.getString(R.string.weight) + tempString;
        tv_product_weight_label.setText(tempString);

        // 设置是否可编辑
        if (ownerManager.isProductNumberFlag()) {
            et_product_suk.setEnabled(true);
        } else {
            et_product_suk.setEnabled(false);
        }

        // Tag edits replace the presenter's label list, unless fillSubmit is setting tags in code.
        tag_product_label.setTagsListener(new TagsEditText.TagsChangeListener() {
            @Override
            public void onTagsChanged(Collection<String> tags) {
                if (tagsUpdating) {
                    return;
                }
                presenter.setLabelList(tags);
            }

            @Override
            public void onEditingFinished() {

            }
        });

        if (!ownerManager.isProductTypeFlag()) {
            rl_product_classify.setVisibility(View.GONE);
        }
        if (!ownerManager.isSeparateWareFlag()) {
            rl_product_warehouse.setVisibility(View.GONE);
        }
        if (!ownerManager.isProductSpeFlag()) {
            rl_product_xh.setVisibility(View.GONE);
        }
        if (!ownerManager.isProductColorFlag()) {
            rl_product_color.setVisibility(View.GONE);
        }
        if (!ownerManager.isProductNumberFlag()) {
            rl_product_sku.setVisibility(View.GONE);
        }

        // Customer and vendor SKU rows are shown only when multi-item management is on and an
        // existing product is edited.
        if (!ownerManager.isProdMultiItemManagerFlag() || !bundleData.isEdit) {
            rlProductClientSku.setVisibility(View.GONE);
            rlProductVendorSku.setVisibility(View.GONE);
        }

        // A sub-branch never sees the vendor SKU row, whatever the flags above.
        if (ProdOwnerManager.isSubBranch()) {
            rlProductVendorSku.setVisibility(View.GONE);
        }

        // On the main branch, the branch label is filled from the submit already in the presenter,
        // before any loaded submit arrives.
        if (ProdOwnerManager.isMainBranch()) {
            tvProductBranchStore.setText(formatBranchNames(presenter.getSubmit().getBranchIds()));
        }

        // With single-store cloud display, the switch starts on and writes each toggle to the
        // presenter. fillSubmit later sets it to the loaded value. Without that mode, the whole
        // row is hidden.
        if (ownerManager.isStoreCloudShowBySingle()) {
            slideProdCloudStore.setState(true);
            slideProdCloudStore.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onClose(SlideSwitch ss) {
                    presenter.setCanShopDisplay(false);
                }

                @Override
                public void onOpen(SlideSwitch ss) {
                    presenter.setCanShopDisplay(true);
                }
            });
        } else {
            rlProdCloudStoreSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the discount rows by the discount feature flags, then wires both switches and
     * both percentage fields. The rows can still be hidden later by applyDiscountPermissions.
     */
    private void initDiscountControls(ProdOwnerManager ownerManager) {
        // 是否可以设置商品折扣
        if (!ownerManager.isDiscountFlag() || !ownerManager.isProductDiscountFlag()) {
            rlDiscountSwitchContainer.setVisibility(View.GONE);
            ll_switch_sale_discount.setVisibility(View.VISIBLE);
            ll_switch_purchase_discount.setVisibility(View.VISIBLE);
            rlProductSaleDiscount.setVisibility(View.GONE);
            rlProductPurchaseDiscount.setVisibility(View.GONE);
        } else {
            rlDiscountSwitchContainer.setVisibility(View.VISIBLE);
            ll_switch_sale_discount.setVisibility(View.VISIBLE);
            ll_switch_purchase_discount.setVisibility(View.VISIBLE);
            rlProductSaleDiscount.setVisibility(View.VISIBLE);
            rlProductPurchaseDiscount.setVisibility(View.VISIBLE);
        }

        // Each toggle goes through update*Discount, so the presenter flag and the row layout
        // change together.
        switchDiscountsSale.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose(SlideSwitch ss) {
                updateSaleDiscount(false);
            }

            @Override
            public void onOpen(SlideSwitch ss) {
                updateSaleDiscount(true);

            }
        });
        switchDiscountsPurchase.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose(SlideSwitch ss) {
                updatePurchaseDiscount(false);
            }

            @Override
            public void onOpen(SlideSwitch ss) {
                updatePurchaseDiscount(true);
            }
        });

        // The sale discount keypad uses mark 37 and the purchase discount keypad uses mark 42.
        // Both pass 4 as show's last argument, and onInput rejects empty results for both.
        etProductSaleDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 37, "", etProductSaleDiscount.getText().toString().trim(), 4);
            }
        });

        etProductPurchaseDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 42, "", etProductPurchaseDiscount.getText().toString().trim(), 4);
            }
        });
    }

    /**
     * Multi-price lists are shown only when color, spec and parallel units are all off. They are
     * bound from the current submit's sale and purchase price lists. Otherwise the single price
     * row is shown, and productClick forwards its taps to callback.onPriceClick.
     */
    private void initPriceViews(ProdOwnerManager ownerManager) {
        if (!ownerManager.isProductColorFlag() && !ownerManager.isProductSpeFlag() && !ownerManager.isParallUnitFlag) {
            rl_product_price.setVisibility(View.GONE);
            multi_sale_price.setVisibility(View.VISIBLE);
            multi_purchase_price.setVisibility(View.VISIBLE);

            multi_sale_price.bindPrices(ProdSubmitConverter.getInstance().getSalePriceList(getSubmit()));
            multi_purchase_price.bindPrices(ProdSubmitConverter.getInstance().getPurchasePriceList(getSubmit()));
        } else {
            multi_sale_price.setVisibility(View.GONE);
            multi_purchase_price.setVisibility(View.GONE);
            rl_product_price.setVisibility(View.VISIBLE);
        }

        multi_sale_price.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String param) {
                // param is the row index as a string. That row's current price is looked up again
                // from the submit and formatted to six decimals as the keypad's starting value,
                // with mark 33 for sale and 34 for purchase.
                String value = DecimalFormatUtil.formatSixDecimals(ProdSubmitConverter.getInstance().getSalePriceList(getSubmit()).get(Integer.parseInt(param)).getPrice());
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(param, 33, "", value, 1);
            }
        });

        multi_purchase_price.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String param) {
                String value = DecimalFormatUtil.formatSixDecimals(ProdSubmitConverter.getInstance().getPurchasePriceList(getSubmit()).get(Integer.parseInt(param)).getPrice());
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(param, 34, "", value, 1);
            }
        });
    }

    /**
     * Without color or spec, the property row is hidden and the size and stock rows are set up by
     * feature flags. With either one on, every size and stock row is hidden, so fillDimensions and
     * the dimension observer leave them empty.
     */
    private void applyPropertyVisibility(ProdOwnerManager ownerManager) {
        if (!ownerManager.isProductColorFlag() && !ownerManager.isProductSpeFlag()) {
            rlProductPropertyXh.setVisibility(View.GONE);
            applySizeControls(ownerManager);
            applyInventoryControls(ownerManager);
        } else {
            rl_product_every_box.setVisibility(View.GONE);
            rl_product_weight.setVisibility(View.GONE);
            outerSize.setVisibility(View.GONE);
            rl_product_volume.setVisibility(View.GONE);
            rl_stock_limit_high.setVisibility(View.GONE);
            rl_stock_limit_low.setVisibility(View.GONE);
            rl_product_qty.setVisibility(View.GONE);
            rl_product_batch.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the unit rows when unit features are off. With the unit flag on, slide_reject toggles
     * separated units in the presenter. Without it, parallel units (and no color or spec) show a
     * read-only parallel unit row.
     */
    private void initUnitControls(ProdOwnerManager ownerManager) {
        if (!ownerManager.isProductUnitFlag()) {
            rl_product_unit.setVisibility(View.GONE);
            rl_product_unit_manage.setVisibility(View.GONE);
        }
        if (!ownerManager.isProductUnitMoreFlag()) {
            rl_product_unit_manage.setVisibility(View.GONE);
        }

        // 计量分离单位切换
        if (ownerManager.isProductUnitFlag()) {
            // Each toggle resets the presenter's units and clears the unit text. When color and
            // spec are off, turning it off restores the multi-price lists rebound from the submit,
            // and turning it on switches to the single price row. Permissions are then applied
            // again, since these visibility changes would otherwise undo their hiding.
            slide_reject.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onClose(SlideSwitch ss) {
                    presenter.resetUnits(false);
                    tv_unit.setText("");
                    if (ownerManager.productUnitFlag && !ownerManager.productColorFlag && !ownerManager.productSpeFlag) {
                        // 分离计量的显示
                        multi_sale_price.setVisibility(View.VISIBLE);
                        multi_sale_price.bindPrices(ProdSubmitConverter.getInstance().getSalePriceList(getSubmit()));
                        multi_purchase_price.setVisibility(View.VISIBLE);
                        multi_purchase_price.bindPrices(ProdSubmitConverter.getInstance().getPurchasePriceList(getSubmit()));
                        rl_product_price.setVisibility(View.GONE);
                        applyPermissions();
                    }
                }

                @Override
                public void onOpen(SlideSwitch ss) {
                    presenter.resetUnits(true);
                    tv_unit.setText("");
                    if (ownerManager.productUnitFlag && !ownerManager.productColorFlag && !ownerManager.productSpeFlag) {
                        multi_sale_price.setVisibility(View.GONE);
                        multi_purchase_price.setVisibility(View.GONE);
                        rl_product_price.setVisibility(View.VISIBLE);
                        applyPermissions();
                    }
                }
            });
        } else {// 是否是并行计量单位，
            if (ownerManager.isParallUnitFlag && !ownerManager.isProductColorFlag() && !ownerManager.isProductSpeFlag()) {
                rl_product_unit.setVisibility(View.VISIBLE);
                tv_unit_title.setText(getString4(R.string.parallel_unit));
                tv_unit.setText(ProdSubmitUtil.getParallUnitNames());
                rl_product_unit_manage.setVisibility(View.GONE);
            } else {
                rl_product_unit.setVisibility(View.GONE);
                rl_product_unit_manage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Weight follows its flag. With measurement off, outer size and volume are both hidden. A
     * measurement type of "size" keeps outer size and hides volume; any other non-empty type keeps
     * volume and hides outer size; an empty type leaves both shown. Keypad marks are 30–32 for the
     * outer size edges, 35 for carton count, 36 for volume and 43 for weight.
     */
    private void applySizeControls(ProdOwnerManager ownerManager) {

        rl_product_weight.setVisibility(ownerManager.isProductWeightFlag() ? View.VISIBLE : View.GONE);

        if (!ownerManager.isProductMeasFlag()) {
            outerSize.setVisibility(View.GONE);
            rl_product_volume.setVisibility(View.GONE);
        } else {//是否选择计量尺寸  尺寸计量
            if (!TextUtils.isEmpty(ownerManager.getMeasType())) {
                if ("size".equals(ownerManager.getMeasType())) {
                    rl_product_volume.setVisibility(View.GONE);
                } else {
                    outerSize.setVisibility(View.GONE);
                }
            }
        }
        //是否启动多箱标识
        if (ownerManager.isBoxFlag()) {
            String tempStr = activity.getString(R.string.every_boxsum);
            if (ownerManager.isBoxCustFlag()) {//启用自定义箱
                String value = ownerManager.getDetailNameCn();
                if (!TextUtils.isEmpty(value)) {
                    tempStr = value;
                } else {
                    tempStr = activity.getString(R.string.every_boxsum);
                }
            }
            tv_product_every_box.setText(tempStr);
            et_product_every_box.setHint(activity.getString(R.string.hint_yards_every_cut) + tempStr);
        } else {
            rl_product_every_box.setVisibility(View.GONE);
        }

        longEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 30, "", longEdit.getText().toString().trim(), 1);
            }
        });
        widthEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 31, "", widthEdit.getText().toString().trim(), 1);
            }
        });
        heightEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 32, "", heightEdit.getText().toString().trim(), 1);
            }
        });

        et_product_every_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 35, "", et_product_every_box.getText().toString().trim(), 1);
            }
        });
        et_product_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 36, "", et_product_volume.getText().toString().trim(), 1);
            }
        });
        tv_product_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberKeypad.setKeyboardType(1);
                numberKeypad.show(String.valueOf(0), 43, "", tv_product_weight.getText().toString().trim(), 1);
            }
        });
    }

    /**
     * Sale and purchase discounts are handled alike. Without edit and view permission, the row and
     * its switch are hidden. With view only, the field is disabled and the switch cannot slide.
     * With edit permission, nothing changes.
     */
    private void applyDiscountPermissions(ProdPermission productPermissionBean) {
        if (!productPermissionBean.hasEditProductDiscountPer) {// 没有编辑权限
            if (!productPermissionBean.hasViewProductDiscountPer) {//  不允许查看
                rlProductSaleDiscount.setVisibility(View.GONE);
                ll_switch_sale_discount.setVisibility(View.GONE);
            } else {//  允许查看权限
                etProductSaleDiscount.setFocusable(false);
                etProductSaleDiscount.setFocusableInTouchMode(false);
                etProductSaleDiscount.setEnabled(false);
                switchDiscountsSale.setSlideable(false);
            }
        }

        if (!productPermissionBean.isHasEditProductPurchaseDiscountPer()) {//  没有编辑权限
            if (!productPermissionBean.isHasViewProductPurchaseDiscountPer()) {//  不允许查看
                rlProductPurchaseDiscount.setVisibility(View.GONE);
                ll_switch_purchase_discount.setVisibility(View.GONE);
            } else {//  允许查看权限
                etProductPurchaseDiscount.setFocusable(false);
                etProductPurchaseDiscount.setFocusableInTouchMode(false);
                etProductPurchaseDiscount.setEnabled(false);
                switchDiscountsPurchase.setSlideable(false);
            }
        }

        // The switch container is hidden whenever both view permissions are missing, whatever the
        // edit permissions are.
        if (!productPermissionBean.hasViewProductDiscountPer && !productPermissionBean.isHasViewProductPurchaseDiscountPer()) {
            rlDiscountSwitchContainer.setVisibility(View.GONE);
        }

        // A sub-branch never sees the purchase discount, whatever its permissions.
        if (ProdOwnerManager.isSubBranch()) {
            rlProductPurchaseDiscount.setVisibility(View.GONE);
            ll_switch_purchase_discount.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.iv_client_sku_arrow)
    ImageView ivClientSkuArrow;
    @BindView(R.id.iv_vendor_sku_arrow)
    ImageView ivVendorSkuArrow;
    @BindView(3371)
    RelativeLayout rlProductClientSku;
    @BindView(3387)
    RelativeLayout rlProductVendorSku;
    @BindView(3581)
    TextView tvClientSku;
    @BindView(3764)
    TextView tvVendorSku;
    @BindView(R.id.rl_branch_store_info)
    RelativeLayout rlBranchStoreInfo;
    @BindView(R.id.rl_product_barcode)
    protected RelativeLayout rl_product_barcode;
    @BindView(R.id.rl_product_barcode_2)
    RelativeLayout rlProductBarcode2;
    @BindView(R.id.rl_product_branch_store)
    RelativeLayout rlProductBranchStore;
    @BindView(3063)
    ImageView ivProductBranchStoreArrow;
    @BindView(R.id.iv_product_zxing2)
    ImageView ivProductZxing2;
    @BindView(R.id.rl_product_name)
    protected RelativeLayout rl_product_name;
    @BindView(R.id.tv_product_name_no)
    protected TextView tv_product_name_no;
    @BindView(R.id.tv_product_zxing)
    protected TextView tv_product_zxing;
    @BindView(R.id.tv_product_zxing_1)
    TextView tvProductZxing2;
    @BindView(R.id.tv_product_branch_store)
    TextView tvProductBranchStore;
    @BindView(R.id.slide_prod_can_shop_display)
    SlideSwitch slideProdCloudStore;
    @BindView(3364)
    RelativeLayout rlProdCloudStoreSwitch;

    /**
     * Applies only on the main branch, with permission to edit branch products, when no branch id
     * came from the bill. The first barcode row is then swapped for the second one next to a
     * branch store picker. Otherwise the plain barcode row is shown and both branch rows are
     * hidden.
     */
    private void applyBranchPermissions(ProdPermission productPermissionBean) {
        if (ProdOwnerManager.isMainBranch() && productPermissionBean.isHasEditBranchProdPermission() && ParseUtils.unboxLong(bundleData.branchIdFromBill) == 0) {
            rl_product_barcode.setVisibility(View.GONE);
            rlProductBarcode2.setVisibility(View.VISIBLE);
            rlProductBranchStore.setVisibility(View.VISIBLE);
            rlProductBranchStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected ids are stored in the presenter and the label is rebuilt with
                    // formatBranchNames. The picker opens with the submit's current branch ids.
                    ServiceLocator.getInstance().getService(IProActivityService.class)
                            .selectProdsByIds(activity, presenter.getSubmit().getBranchIds(), new IdListCallback() {
                                @Override
                                public void onIdsSelected(List<Long> branchIds) {
                                    presenter.setBranchIds(branchIds);
                                    tvProductBranchStore.setText(formatBranchNames(branchIds));
                                }
                            });
                }
            });
            // The branch store info row appears only when an existing product is edited. It opens
            // with the product id, the submit's current name and the unit name.
            rlBranchStoreInfo.setVisibility(presenter.getBundleData().isEdit ? View.VISIBLE : View.GONE);
            rlBranchStoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProdBranchStoreInfoActivity.start(activity, presenter.getProductId(), presenter.getSubmit().getName(), presenter.getUnitName());
                }
            });
        } else {
            rl_product_barcode.setVisibility(View.VISIBLE);
            rlProductBarcode2.setVisibility(View.GONE);
            rlProductBranchStore.setVisibility(View.GONE);
            rlBranchStoreInfo.setVisibility(View.GONE);
        }
    }


    /**
     * Without permission for the initial stock amount, the quantity label and field are greyed and
     * the field is disabled. A disabled view does not run its click listener on tap, so neither
     * the keypad nor the quantity details open.
     */
    private void applyVolumePermission(ProdPermission productPermissionBean) {
        if (!productPermissionBean.isHasProductInitVolumeByPer()) {// 不允许编辑
            tv_product_detail.setTextColor(activity.getResources().getColor(R.color.addressee));
            et_product_qty.setTextColor(activity.getResources().getColor(R.color.addressee));
            et_product_qty.setFocusable(false);
            et_product_qty.setFocusableInTouchMode(false);
            et_product_qty.setEnabled(false);

        }
    }

    @BindView(3192)
    LinearLayout ll_switch_sale_discount;
    @BindView(3191)
    LinearLayout ll_switch_purchase_discount;
    @BindView(R.id.rl_discount_switch_container)
    LinearLayout rlDiscountSwitchContainer;
    @BindView(3712)
    TextView saleDiscountTitleView;
    @BindView(3703)
    TextView purchaseDiscountTitleView;
    @BindView(R.id.iv_sale_discount_right)
    ImageView ivSaleDiscountRight;
    @BindView(R.id.iv_purchase_discount_right)
    ImageView ivPurchaseDiscountRight;
    @BindView(R.id.rl_product_sale_discount)
    RelativeLayout rlProductSaleDiscount;
    @BindView(R.id.rl_product_purchase_discount)
    RelativeLayout rlProductPurchaseDiscount;



    /**
     * The single price row is hidden only when all four sale and purchase edit and view
     * permissions are missing.
     */
    private void applyPricePermission(ProdPermission productPermissionBean) {
        if (!productPermissionBean.hasEditSalesPer && !productPermissionBean.hasViewSalesPer
                && !productPermissionBean.isHasEditPurchasePer() && !productPermissionBean.isHasViewPurchasePer()) {//既没有编辑销售价格，也没有查看销售价格
            //既没有编辑采购价格，也没有查看采购价格
            rl_product_price.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_forbid)
    TextView tv_forbid;
    @BindView(R.id.rl_forbid)
    RelativeLayout rl_forbid;

    /**
     * With edit permission, nothing changes. With view only, the list is put in read-only mode and
     * rebound from the submit. With neither, it is hidden. A sub-branch always hides the purchase
     * price list.
     */
    private void applyPurchasePricePermission(ProdPermission productPermissionBean) {
        if (!productPermissionBean.isHasEditPurchasePer()) {//  没有编辑权限
            if (!productPermissionBean.isHasViewPurchasePer()) {//  不允许查看
                multi_purchase_price.setVisibility(View.GONE);
            } else {//  允许查看权限
                multi_purchase_price.setViewPermission(false);
                multi_purchase_price.bindPrices(ProdSubmitConverter.getInstance().getPurchasePriceList(getSubmit()));
            }
        }
        if (ProdOwnerManager.isSubBranch()) {
            multi_purchase_price.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the purchase price list for edit and view permissions, but with no sub-branch
     * restriction.
     */
    private void applySalePricePermission(ProdPermission productPermissionBean) {
        if (!productPermissionBean.hasEditSalesPer) {//  没有编辑权限
            if (!productPermissionBean.hasViewSalesPer) {//  不允许查看
                multi_sale_price.setVisibility(View.GONE);
            } else {//  允许查看权限
                multi_sale_price.setViewPermission(false);
                multi_sale_price.bindPrices(ProdSubmitConverter.getInstance().getSalePriceList(getSubmit()));
            }
        }
    }

    /**
     * Only one of the name editor and the sequence editor below is visible at a time; productClick
     * swaps them.
     */
    @BindView(2930)
    protected ProdRemarkEditTextCompat et_product_name;
    @BindView(R.id.et_product_no)
    protected ProdRemarkEditTextCompat et_product_no;
    @BindView(R.id.iv_product_photo)
    protected ImageView iv_product_photo;
    @BindView(R.id.iv_product_child_photo1)
    protected ImageView iv_product_child_photo1;
    @BindView(R.id.iv_product_child_photo2)
    protected ImageView iv_product_child_photo2;
    @BindView(R.id.rl_product_unit)
    RelativeLayout rl_product_unit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_unit_title)
    TextView tv_unit_title;
    @BindView(R.id.ll_child_photo)
    protected LinearLayout ll_child_photo;

    @BindView(R.id.rl_product_classify)
    RelativeLayout rl_product_classify;
    @BindView(R.id.tv_product_classify)
    TextView tv_product_classify;
    @BindView(R.id.tv_product_warehouse)
    TextView productWarehouseView;
    @BindView(R.id.rl_product_warehouse)
    RelativeLayout rl_product_warehouse;
    @BindView(R.id.rl_product_property_xh)
    RelativeLayout rlProductPropertyXh;
    @BindView(R.id.rl_product_xh)
    protected RelativeLayout rl_product_xh;
    @BindView(R.id.rl_product_sku)
    protected RelativeLayout rl_product_sku;
    @BindView(R.id.rl_product_price)
    RelativeLayout rl_product_price;
    @BindView(3655)
    protected TextView tv_price;
    @BindView(R.id.tag_product_label)
    protected TagsEditText tag_product_label;
    @BindView(3681)
    TextView tv_product_detail;
    @BindView(R.id.rl_product_qty)
    RelativeLayout rl_product_qty;
    @BindView(R.id.et_product_qty)
    TextView et_product_qty;

    @BindView(R.id.rl_product_color)
    RelativeLayout rl_product_color;

    @BindView(R.id.et_product_sale_discount)
    TextView etProductSaleDiscount;
    @BindView(R.id.switch_discounts_sale)
    SlideSwitch switchDiscountsSale;
    @BindView(R.id.et_product_purchase_discount)
    TextView etProductPurchaseDiscount;
    @BindView(R.id.switch_discounts_purchase)
    SlideSwitch switchDiscountsPurchase;
    @BindView(R.id.rl_stock_limit_high)
    RelativeLayout rl_stock_limit_high;
    @BindView(R.id.et_stock_limit_high)
    TextView et_stock_limit_high;
    @BindView(R.id.rl_stock_limit_low)
    RelativeLayout rl_stock_limit_low;
    @BindView(R.id.et_stock_limit_low)
    TextView et_stock_limit_low;
    @BindView(R.id.multi_sale_price)
    BaseMultiPriceView multi_sale_price;
    @BindView(R.id.multi_purchase_price)
    BaseMultiPriceView multi_purchase_price;
    // 辅助计量
    @BindView(R.id.rl_product_unit_manage)
    RelativeLayout rl_product_unit_manage;
    @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;
    @BindView(R.id.rl_product_every_box)
    RelativeLayout rl_product_every_box;
    @BindView(R.id.et_product_every_box)
    TextView et_product_every_box;
    @BindView(R.id.outerSize)
    RelativeLayout outerSize;
    @BindView(R.id.longEdit)
    TextView longEdit;
    @BindView(R.id.widthEdit)
    TextView widthEdit;
    @BindView(R.id.heightEdit)
    TextView heightEdit;
    @BindView(R.id.tv_product_every_box)
    TextView tv_product_every_box;
    @BindView(R.id.rl_product_volume)
    RelativeLayout rl_product_volume;
    @BindView(R.id.et_product_volume)
    TextView et_product_volume;

    @BindView(R.id.rl_product_weight)
    RelativeLayout rl_product_weight;
    @BindView(R.id.tv_product_weight_label)
    TextView tv_product_weight_label;
    @BindView(R.id.tv_product_weight)
    TextView tv_product_weight;

    @BindView(R.id.rl_product_batch)
    RelativeLayout rl_product_batch;
    @BindView(R.id.iv_product_batch_arrow)
    ImageView iv_product_batch_arrow;
    @BindView(R.id.et_product_batch)
    TextView et_product_batch;

    //qty
    @BindView(R.id.iv_product_qty_arrow)
    ImageView iv_product_qty_arrow;

    @BindView(R.id.et_product_expire_day)
    ThousandsTextView etProductExpireDay;
    @BindView(R.id.et_product_expire_advance_day)
    ThousandsTextView etProductExpireAdvanceDay;
    @BindView(R.id.rl_product_expire_day)
    RelativeLayout rlProductExpireDay;
    @BindView(R.id.rl_product_expire_advance_day)
    RelativeLayout rlProductExpireAdvanceDay;

    public void setMainPhoto(Drawable drawable) {
        iv_product_photo.setImageDrawable(drawable);
    }

    /**
     * The presenter's photo list is read at indexes 0, 1 and 2, for the main photo and the two
     * child photos, so it must hold at least three entries. A positive entry is passed as a string
     * to loadCircleImage; zero or less shows the slot's upload placeholder.
     */
    public void loadPhotos() {
        if (presenter.getPhotoList().get(0) > 0) {
            ServiceLocator.getInstance().getService(ICommonUtilService.class)
                    .loadCircleImage(iv_product_photo, presenter.getPhotoList().get(0).toString(), R.mipmap.upload_pro_main);
        } else {
            iv_product_photo.setImageResource(R.mipmap.upload_pro_main);
        }
        if (presenter.getPhotoList().get(1) > 0) {
            ServiceLocator.getInstance().getService(ICommonUtilService.class)
                    .loadCircleImage(iv_product_child_photo1, presenter.getPhotoList().get(1).toString(), R.mipmap.upload_pro_child1);
        } else {
            iv_product_child_photo1.setImageResource(R.mipmap.upload_pro_child1);
        }
        if (presenter.getPhotoList().get(2) > 0) {
            ServiceLocator.getInstance().getService(ICommonUtilService.class)
                    .loadCircleImage(iv_product_child_photo2, presenter.getPhotoList().get(2).toString(), R.mipmap.upload_pro_child2);
        } else {
            iv_product_child_photo2.setImageResource(R.mipmap.upload_pro_child2);
        }
    }

    /**
     * With unit management and a multi-unit submit, or with parallel units, the price lists give
     * way to the single price row. The first dimension's first unit then fills whichever list is
     * still visible, and only if its price list is non-empty.
     */
    public void applyMultiPrices(ProdVOSubmit prodVOSubmit) {
        if (ownerManager != null && (ownerManager.productUnitFlag && prodVOSubmit.isMultiUnitFlag() || ownerManager.isParallUnitFlag)) {
            // 分离计量的显示
            multi_sale_price.setVisibility(View.GONE);
            multi_purchase_price.setVisibility(View.GONE);
            rl_product_price.setVisibility(View.VISIBLE);
        }
        if (!CollectionUtils.isListEmpty(prodVOSubmit.getProdDimList())) {
            ProdDimVOSubmit prodDimVOSubmit = prodVOSubmit.getProdDimList().get(0);
            if (prodDimVOSubmit != null && !CollectionUtils.isListEmpty(prodDimVOSubmit.getProdDimUnitList())) {
                ProdDimensionUnitVOSubmit prodDimensionUnitVOSubmit = prodDimVOSubmit.getProdDimUnitList().get(0);
                if (prodDimensionUnitVOSubmit != null) {
                    if (multi_sale_price.getVisibility() == View.VISIBLE && prodDimensionUnitVOSubmit.getProdSalePriceVOList().size() > 0) {
                        multi_sale_price.bindPrices(prodDimensionUnitVOSubmit.getProdSalePriceVOList());
                    }
                    if (multi_purchase_price.getVisibility() == View.VISIBLE && prodDimensionUnitVOSubmit.getProdPurchasePriceVOList().size() > 0) {
                        multi_purchase_price.bindPrices(prodDimensionUnitVOSubmit.getProdPurchasePriceVOList());
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so it closes only through its
     * own buttons. The confirm listener decides what happens next.
     */
    public void showUnsavedDialog(CustomTipDialog.ConfirmListener confirmListener) {
        unsavedDialog = new CustomTipDialog(activity);
        unsavedDialog.setConfirmListener(confirmListener);
        unsavedDialog.setCancelable(false);
        if (!unsavedDialog.isShowing()) {
            unsavedDialog.show();
            unsavedDialog.setContentAndGravity(activity.getString(R.string.tip_no_save_info));
        }
    }

    public String getProdClassifyText() {
        return tv_product_classify.getText().toString().trim();
    }

    /**
     * The fill steps, price bindings and permission steps all read the submit through this call,
     * so they see the presenter's current object.
     */
    public ProdVOSubmit getSubmit() {
        return presenter.getSubmit();
    }

    public String getUnitText() {
        return tv_unit.getText().toString().trim();
    }

    public void setProdClassify(ProdTypeVO prodTypeVO) {
        tv_product_classify.setText(prodTypeVO.getName());
    }

    /**
     * Writes both fields with the same six-decimal formatting used elsewhere. The presenter is not
     * updated here.
     */
    public void setBatchAndQty(Long proBatch, BigDecimal proQty) {
        et_product_batch.setText(DecimalFormatUtil.formatSixDecimals(proBatch));
        et_product_qty.setText(DecimalFormatUtil.formatSixDecimals(proQty));
    }

    public void setUnitGroupName(ProdUnitGroupVO unitGroupVO) {
        tv_unit.setText(unitGroupVO.getUnitGroupName());
    }

    public void setUnitGroupLabel(ProdUnitGroupVO unitGroupVO) {
        tv_unit.setText(unitGroupVO.getUnitGroupName());
    }

    /**
     * Both barcode views get the value, because applyBranchPermissions decides which barcode row
     * is visible. The toast appears only for camera scans.
     */
    public void showScanResult(String result, boolean isByCam) {
        tv_product_zxing.setText(result);
        tvProductZxing2.setText(result);
        if (isByCam) {
            ToastUtils.showShortToast(getActivity(), getString4(R.string.scan_result_tip));
        }

    }

    /**
     * Stores the activity that the keypad, toasts, dialogs and resource lookups use. It must run
     * before initViews, and the layout is inflated without a parent.
     */
    public View createView(Activity activity) {
        this.activity = activity;
        return View.inflate(activity, R.layout.activity_product_detail, null);
    }

    /**
     * The order matters. The keypad exists before any listener can open it. Visibility rules for
     * properties, prices, units and discounts run next, and permissions run last so their hiding
     * and locking win.
     */
    public void initViews() {
        ownerManager = presenter.getOwnerManager();
        initNumberKeypad();
        bindListeners(ownerManager);
        applyPropertyVisibility(ownerManager);
        initPriceViews(ownerManager);
        initUnitControls(ownerManager);
        initDiscountControls(ownerManager);
        applyPermissions();
    }

    public void setBarcode(String barcode) {
        tv_product_zxing.setText(barcode);
        tvProductZxing2.setText(barcode);
    }

    /**
     * Butter Knife click handler for the listed views. The guard is checked first, then most
     * clicks go straight to the host through the callback.
     */
    @OnClick({R.id.tv_product_name_no, R.id.iv_product_photo, R.id.iv_product_child_photo1, R.id.iv_product_zxing, R.id.iv_product_zxing2,
            R.id.rl_product_branch_store, R.id.iv_product_child_photo2, R.id.rl_product_unit, R.id.rl_product_color, R.id.rl_product_xh,
            R.id.rl_product_price, R.id.rl_product_property_xh, R.id.rl_product_sale_discount, R.id.rl_product_purchase_discount,
            R.id.rl_product_classify, R.id.rl_product_warehouse, R.id.tv_forbid})
    protected void productClick(View v) {
        if (clickGuard.check(v.getId())) return;
        if (v.getId() == R.id.tv_product_name_no) {
            KeyboardUtils.hideKeyboard(v);
            // When switching to number mode, the label shows the sequence order text and the
            // number editor appears; the reverse restores the names label and the name editor. The
            // soft keyboard is hidden first.
            if (nameMode) {
                tv_product_name_no.setText(R.string.prod_sort_list_seq_order);
                et_product_name.setVisibility(View.GONE);
                et_product_no.setVisibility(View.VISIBLE);
            } else {
                tv_product_name_no.setText(R.string.names);
                et_product_name.setVisibility(View.VISIBLE);
                et_product_no.setVisibility(View.GONE);
            }
            nameMode = !nameMode;
        } else if (v.getId() == R.id.iv_product_photo) {
            callback.onPhotoClick(0);
        } else if (v.getId() == R.id.iv_product_child_photo1) {
            callback.onPhotoClick(1);
        } else if (v.getId() == R.id.iv_product_child_photo2) {
            callback.onPhotoClick(2);
        } else if (v.getId() == R.id.iv_product_zxing || v.getId() == R.id.iv_product_zxing2) {
            callback.onScanClick();
        } else if (v.getId() == R.id.rl_product_unit) {
            // The unit row opens the parallel unit picker when parallel units are on, and the
            // normal unit picker otherwise.
            if (ownerManager.isParallUnitFlag) {
                //并行计量单位
                callback.onParallelUnitClick();
            } else {
                callback.onUnitClick();
            }
        } else if (v.getId() == R.id.rl_product_color) {
            callback.onColorClick();
        } else if (v.getId() == R.id.rl_product_xh) {
            callback.onSpecClick();
        } else if (v.getId() == R.id.rl_product_price) {
            callback.onPriceClick();
        } else if (v.getId() == R.id.rl_product_property_xh) {
            callback.onPropertySpecClick();
        } else if (v.getId() == R.id.rl_product_sale_discount) {
            // Discount rows open per-product discount editing only while their switch is on; with
            // it off, the percentage field is used.
            if (switchDiscountsSale.isOpen()) {
                callback.onSaleDiscountClick();
            }
        } else if (v.getId() == R.id.rl_product_purchase_discount) {
            if (switchDiscountsPurchase.isOpen()) {
                callback.onPurchaseDiscountClick();
            }
        } else if (v.getId() == R.id.rl_product_classify) {
            callback.onClassifyClick();
        } else if (v.getId() == R.id.rl_product_warehouse) {
            callback.onWarehouseClick();
        } else if (v.getId() == R.id.tv_forbid) {
            callback.onForbidClick();
        } else if (v.getId() == R.id.rl_product_branch_store) {
            callback.onBranchStoreClick();
        }
    }

    public void clearProdClassify() {
        tv_product_classify.setText("");
    }

    public void clearUnit() {
        tv_unit.setText("");
    }

    /**
     * isBarCode true writes both barcode views; false puts the value into the name editor.
     */
    public void setBarcodeOrName(String barcode, boolean isBarCode) {
        if (isBarCode) {
            tv_product_zxing.setText(barcode);
            tvProductZxing2.setText(barcode);

        } else {
            et_product_name.setText(barcode);
        }

    }

    /**
     * Subscribes only when the host fragment is a ProdDetailFragment. The observers are tied to
     * its lifecycle, and LiveData delivers a value that is already set once the fragment is
     * active, so a submit loaded earlier still reaches onSubmitLoaded.
     */
    public void observeViewModel() {
        if (fragment instanceof ProdDetailFragment) {
            presenter.getSubmitLiveData().observe(fragment, new Observer<ProdVOSubmit>() {
                @Override
                public void onChanged(ProdVOSubmit value) {
                    onSubmitLoaded(value);
                }
            });
            presenter.getSequenceLiveData().observe(fragment, new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    et_product_no.setText(value);
                }
            });
            presenter.getWarehouseNameLiveData().observe(fragment, new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    productWarehouseView.setText(value);
                }
            });
            presenter.getBarcodeLiveData().observe(fragment, new Observer<String>() {
                @Override
                public void onChanged(String barcode) {
                    setBarcodeOrName(barcode, true);
                }
            });
            presenter.getNameLiveData().observe(fragment, new Observer<String>() {
                @Override
                public void onChanged(String sequence) {
                    et_product_name.setText(sequence);
                }
            });
            // From dimension updates, only the initial quantity is copied, and only while its row
            // is visible.
            presenter.getDimListLiveData().observe(fragment, new Observer<List<ProdDimVOSubmit>>() {
                @Override
                public void onChanged(List<ProdDimVOSubmit> value) {
                    if (!CollectionUtils.isListEmpty(value)) {
                        ProdDimVOSubmit prodDimVOSubmit = value.get(0);
                        if (prodDimVOSubmit != null) {
                            // 只处理初始库存量，其他不处理
                            if (rl_product_qty.getVisibility() == View.VISIBLE) {
                                et_product_qty.setText(DecimalFormatUtil.formatSixDecimals(prodDimVOSubmit.getInitQty()));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads a local file into photo slot 0, 1 or 2 with that slot's placeholder. Any other order
     * value is ignored.
     */
    public void loadChildPhoto(int order, String filePath) {
        switch (order) {
            case 0:
                ServiceLocator.getInstance().getService(ICommonUtilService.class).loadImageWithPlaceholder(iv_product_photo, filePath, R.mipmap.upload_pro_main);
                break;
            case 1:
                ServiceLocator.getInstance().getService(ICommonUtilService.class).loadImageWithPlaceholder(iv_product_child_photo1, filePath, R.mipmap.upload_pro_child1);
                break;
            case 2:
                ServiceLocator.getInstance().getService(ICommonUtilService.class).loadImageWithPlaceholder(iv_product_child_photo2, filePath, R.mipmap.upload_pro_child2);
                break;
        }
    }

    public void setChildPhoto1(Drawable drawable) {
        iv_product_child_photo1.setImageDrawable(drawable);
    }

    public void setChildPhoto2(Drawable drawable) {
        iv_product_child_photo2.setImageDrawable(drawable);
    }

    /**
     * Host hooks for pickers and navigation. ProdDetailFragViewBinding calls them from clicks,
     * from fillSubmit and from applyPermissions.
     */
    public interface ProdDetailCallback {
        /**
         * index 0 is the main photo; 1 and 2 are the child photos.
         */
        void onPhotoClick(int index);

        void onScanClick();

        void onForbidClick();

        void onUnitClick();

        void onParallelUnitClick();

        void onColorClick();

        void onPriceClick();

        void onSaleDiscountClick();

        void onPurchaseDiscountClick();

        void onSpecClick();

        void onPropertySpecClick();

        void onBatchClick();

        /**
         * mode 1 is detail yards, 2 is expiry and 3 is serial numbers, as chosen by the initial
         * quantity click.
         */
        void onQtyDetailClick(int mode);

        void onWarehouseClick();

        void onClassifyClick();

        /**
         * Called at the start of fillSubmit, before photos and fields are written.
         */
        void onSubmitBinding();

        /**
         * Read again on every applyPermissions call, so a changed permission takes effect the next
         * time the rules run.
         */
        ProdPermission getPermission();

        void onBranchStoreClick();
    }
}
