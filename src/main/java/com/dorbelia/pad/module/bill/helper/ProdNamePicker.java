/*
 * Lets the user pick, type or create the product for one order row (the inherited position) from a
 * drop-down anchored to a text view. Typed text is matched against the product cache for the
 * bill's order type. selectProd turns confirmed text into an exact match, a cleared row or, when
 * ratio is 1, a product created through the repository. applyProd replaces or inserts the row's
 * OrderDetailVO in the shared dataModel and lets OrderProdEditor refresh it. It then reports the
 * row to the SpecChangeListener and, for inserted rows, to the optional LiveData.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.dorbelia.biz.product.bean.ProdNameVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdNamePicker extends BaseBillEditor {

    /**
     * Compared with 1 to decide whether clearing a row and creating unknown products are allowed;
     * with other values only existing products can be picked.
     */
    private float ratio;
    /**
     * When true, applyProd treats every pick as a change and inserts a new row at position instead
     * of replacing the existing one.
     */
    private boolean forceAdd = false;
    /**
     * Written only by setTextAndPosition; the selection methods keep using position.
     */
    int pendingPosition;
    SpecChangeListener detailListener;
    private androidx.lifecycle.MutableLiveData<OrderDetailVO> detailLiveData;

    protected Activity activity;
    protected PadBillBundDataModel dataModel;
    private BillDetailModel detailModel;
    /**
     * True only while show() builds the dialog, so the first list holds every available product
     * rather than a filtered one.
     */
    private boolean loadingAll = false;

    public ProdNamePicker(Activity activity, float ratio, TextView anchorView, BillDetailModel detailModel) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.detailModel = detailModel;
        this.dataModel = detailModel.getPadBillBundDataModel();
        this.ratio = ratio;
        bindClickListener();
    }

    /**
     * Returns the first cached product of the order type whose name or displayName equals name
     * ignoring case, or null when name is empty or nothing matches. Example: name Shirt with sku
     * A1 has display name Shirt(A1), so both shirt and shirt(a1) find it.
     */
    public static ProdCacheVO findProd(String name, String orderType) {
        List<ProdCacheVO> matchedProds = ProdCacheRepo.getInstance().filterProds(name, orderType);
        if (!SerializeUtils.isEmpty(matchedProds)) {
            for (ProdCacheVO matchedProd : matchedProds) {
                if (!TextUtils.isEmpty(name) && (matchedProd.getName().toLowerCase().equals(name.toLowerCase()) || ProdNamePicker.displayName(matchedProd).toLowerCase().equals(name.toLowerCase())))
                    return matchedProd;
            }
        }
        return null;
    }

    public static String displayName(ProdCacheVO prod) {
        // Name with the sku in brackets when a sku is present, e.g. Shirt and A1 give Shirt(A1);
        // without a sku, the plain name.
        return prod.getName() + (TextUtils.isEmpty(prod.getSku()) ? "" : "(" + prod.getSku() + ")");
    }

    private boolean isProdChanged(Long prodId) {
        // Compares the row's current product id with the picked one after unboxing; forceAdd makes
        // every pick count as a change.
        return ParseUtils.unboxLong(dataModel.getOrderDetail(position).getProdId()) != ParseUtils.unboxLong(prodId) || forceAdd;
    }

    private void dismissAndClear(Dialog sweetAlertDialog, boolean confirm, String prodCacheVO) {
        // Clears the row through the empty-name branch of selectProd before closing the tip
        // dialog.
        selectProd("");
        sweetAlertDialog.dismiss();
    }

    @Override
    public void show() {
        // Blue selecting background while the drop-down is open; dismiss and cancel restore the
        // normal one.
        anchorView.setBackgroundResource(R.drawable.vector_drawable_select_person_blue);
        loadingAll = true;
        PadDialogFactory.createProdCacheDialog(activity, new PadChooseDialog.ChooseDialogListener() {

                    ProdCacheVO selectedProd;

                    @Override
                    public void onDismiss(String text) {
                        anchorView.setBackgroundResource(R.drawable.vector_drawable_select_unit_bg);
                    }

                    @Override
                    public void onCancel() {
                        anchorView.setBackgroundResource(R.drawable.vector_drawable_select_unit_bg);
                    }

                    @Override
                    public boolean onTextChanged(BaseQuickAdapter adapter, Editable editable) {
                        // Remembered so getConfirmText can label the button by whether the current
                        // text names an existing product.
                        selectedProd = ProdNamePicker.findProd(editable.toString(), dataModel.orderType);
                        if (adapter != null) {
                            adapter.setList(searchProds(loadingAll, editable.toString(), dataModel.orderType));
                        }
                        // True only for non-empty text that names no available product while ratio
                        // is 1, the case where confirming cannot simply pick an available product.
                        if (!TextUtils.isEmpty(editable.toString()) && (selectedProd == null || !selectedProd.isAvailable()) && ratio == 1)
                            return true;
                        return false;
                    }

                    @Override
                    public String getConfirmText(View view) {
                        return activity.getResources().getString(selectedProd == null ? R.string.create_prod : R.string.present_choose);
                    }

                    @Override
                    public void onConfirm(DialogManager.ManagedDialog managedDialog, View view, String input) {
                        if (managedDialog != null) {
                            managedDialog.dismiss2();
                        }
                        // Confirmed text goes through selectProd, so it is matched exactly rather
                        // than taken from a list item.
                        selectProd(input);
                    }

                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                    }
                }, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        ProdCacheVO checkedItem = (ProdCacheVO) baseQuickAdapter.getItem(i);
                        if (checkedItem != null) {
                            // A tapped item is applied directly, with no availability check, since
                            // searchProds lists only available products.
                            applyProd(checkedItem.getId(), checkedItem.getName());
                        }
                    }
                },
                searchProds(loadingAll, anchorView.getText().toString(), dataModel.orderType), anchorView.getText().toString()).showAsDropDown(anchorView);
        loadingAll = false;
    }

    protected void selectProd(String name) {
        if (dataModel.getOrderDetail(position) == null)
            return;
        // Empty name clears the row: with ratio 1 and a product already set, the detail is
        // replaced by a blank OrderDetailVO and the listener is told; otherwise nothing changes.
        if (TextUtils.isEmpty(name)) {
            if (ratio == 1 && dataModel.getOrderDetail(position).getProdId() > 0L) {
                OrderDetailVO newDetail = new OrderDetailVO();
                dataModel.orderVO.getDetails().set(position, newDetail);
                if (detailListener != null)
                    detailListener.onSpecChanged(position, newDetail);
            }
            return;
        }
        ProdCacheVO cacheVO = findProd(name, dataModel.orderType);
        if (cacheVO != null) {
            if (cacheVO.isAvailable()) {
                applyProd(cacheVO.getId(), cacheVO.getName());
            } else {
                // An unavailable exact match is refused with a toast, and the row is cleared as
                // for empty text.
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.dislist_prod));
                selectProd("");
            }
        } else if (ratio == 1) {
            createNewProd(name);
        }
    }

    public void createNewProd(String prodName) {
        // In strict mode for the order type no product may be created: a one-button information
        // dialog is shown, and confirming it clears the row.
        if (detailModel.orderProductFlags.isStrictModeFlag(detailModel.orderType)) {
            CustomTipDialog tipDialog = new CustomTipDialog(activity).setConfirmListener((sweetAlertDialog, confirm, prodCacheVO) -> {
                dismissAndClear(sweetAlertDialog, confirm, prodCacheVO);
            });
            if (!tipDialog.isShowing()) {
                tipDialog.show();
                tipDialog.setButtonTexts(activity.getResources().getString(R.string.i_know), "");
                tipDialog.setNegativeVisible(false);
                tipDialog.setContentAndGravity(activity.getResources().getString(R.string.yicuibase_cannot_create_prod));
            }
            return;
        }

        ProdNameVO nameVO = new ProdNameVO();
        nameVO.setName(prodName);
        // Warehouse id is passed on only when the order has a positive one.
        if (ParseUtils.unboxLong(dataModel.orderVO.getProdWHId()) > 0) {
            nameVO.setProdWHId(dataModel.orderVO.getProdWHId());
        }
        nameVO.setProdDivideType(dataModel.orderType);
        DialogHelper.getInstance().showLoadingDialog(false);
        // The loading dialog stays until the repository answers. A null ProdVO clears the row.
        // Success refreshes the cache, so the new product appears in later searches, and then
        // applies it.
        ProdRepository.getInstance().createProdByName(nameVO).observeForever(new androidx.lifecycle.Observer<ProdVO>() {
            @Override
            public void onChanged(ProdVO prodVO) {
                DialogHelper.getInstance().dismissLoadingDialog();
                if (prodVO != null) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.create_prod_success));
                    ProdCacheRepo.getInstance().syncCache(activity);
                    applyProd(prodVO.getId(), prodVO.getName());
                } else {
                    selectProd("");
                }
            }
        });

    }

    protected void applyProd(Long prodId, String prodName) {
        // Picking the product the row already has does nothing unless forceAdd is set.
        if (isProdChanged(prodId)) {
            // Old quantity is kept so it can be restored after the editor rebuilds the row.
            BigDecimal prevQty = dataModel.getOrderDetail(position).getLocalUseQty();
            OrderDetailVO newDetail = new OrderDetailVO();
            newDetail.setProdId(prodId);
            newDetail.getProdDimUnitVO().getProdDimAttrVO().setProdName(prodName);
            newDetail.setChangeSpecrOrColor(true);
            boolean add;
            // Replaces the row when position is inside the list and forceAdd is off; otherwise
            // inserts at position. List.add needs position no larger than the size, and position
            // equal to the size appends. Example: with 3 rows, position 3 adds a fourth.
            if (position < dataModel.orderVO.getDetails().size() && !forceAdd) {
                add = false;
                dataModel.orderVO.getDetails().set(position, newDetail);
            } else {
                add = true;
                dataModel.orderVO.getDetails().add(position, newDetail);
            }
            OrderProdEditor prodEditor = new OrderProdEditor(activity, dataModel);
            // The row is marked New_FirstHandle before OrderProdEditor reloads the product data
            // for it.
            dataModel.refreshOrderProdSatatus(position, OrderProdStatus.New_FirstHandle);
            prodEditor.refreshProd(position, true);
            // Copies for the callbacks, which may run after setPosition has moved position.
            boolean isNew = add;
            int row = position;
            prodEditor.setCallback(new OrderProdEditor.ProdChangeCallback() {
                @Override
                public void onProdChanged(int position, OrderDetailVO detailVO) {
                    if (detailListener != null) {
                        // Old quantity is put back unless the order uses box, yards or
                        // serial-number handling, or the old quantity was zero.
                        if (!dataModel.orderProductFlags.isBoxFlag() && !dataModel.orderProductFlags.isYards() && !dataModel.orderProductFlags.isSnManagerFlag() && BigDecimal.ZERO.compareTo(prevQty) != 0) {
                            detailVO.setLocalUseQty(prevQty);
                        }
                        dataModel.prodController.applyAmountInput(detailVO, detailVO.getLocalUseQty());
                        // The row the product was picked for: the picker's view may show another row by now.
                        detailListener.onSpecChanged(position, detailVO);
                        // Only inserted rows are published to the LiveData, and only when one was
                        // set.
                        if (isNew && detailLiveData != null)
                            detailLiveData.setValue(SerializeUtils.copyBySerialization(detailVO));
                    }
                }
            });
            // On finish, the listener gets the detail built here for the row captured above.
            prodEditor.setOnFinish(new Runnable() {
                @Override
                public void run() {
                    if (detailListener != null) {
                        detailListener.onSpecChanged(row, newDetail);
                    }
                }
            });
        }
    }

    public void bindClickListener() {
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No drop-down while the bill is in OCR mode.
                if (detailModel.isOCRFlag)
                    return;
                show();
            }
        });
    }

    /**
     * Lists available cached products for the order type, titled with displayName, with a product
     * whose title equals filter exactly (case-sensitive) moved to the front. loadAll fetches with
     * an empty filter, but filter still decides the front item. Example: filter Shirt(A1) over
     * Pants and Shirt(A1) gives Shirt(A1), Pants.
     */
    public List<ProdCacheVO> searchProds(boolean loadAll, String filter, String prodDivideType) {
        List<ProdCacheVO> results = new ArrayList<>();
        List<ProdCacheVO> prodCacheVOS = ProdCacheRepo.getInstance().filterProds(loadAll ? "" : filter, prodDivideType);
        ProdCacheVO selectedVo = null;
        if (!SerializeUtils.isEmpty(prodCacheVOS)) {
            for (ProdCacheVO prod : prodCacheVOS) {
                if (!prod.isAvailable())
                    continue;
                // Sets the title on the cached object itself; the adapter shows it and the
                // exact-match check below compares against it.
                prod.setItemTitle(displayName(prod));
                //完全匹配的项放在首位
                if (!TextUtils.isEmpty(filter) && prod.getItemTitle().equals(filter)) {
                    selectedVo = prod;
                    continue;
                }
                results.add(prod);
            }
        }
        if (selectedVo != null)
            results.add(0, selectedVo);
        return results;
    }

    public void setDetailLiveData(androidx.lifecycle.MutableLiveData<OrderDetailVO> detailLiveData) {
        this.detailLiveData = detailLiveData;
    }

    public void setForceAdd(boolean forceAdd) {
        this.forceAdd = forceAdd;
    }

    public void setDetailListener(SpecChangeListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDisplayText(String text) {
        anchorView.setText(text);
    }

    public void setTextAndPosition(String text, int position) {
        // Stores the row in pendingPosition, leaving position untouched.
        anchorView.setText(text);
        this.pendingPosition = position;
    }
}
