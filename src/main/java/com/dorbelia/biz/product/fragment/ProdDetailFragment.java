/*
 * Drives the product detail edit screen. onCreate builds a view model shared at activity scope, a
 * presenter and a view binding, and the binding calls back here when a field is tapped. Each tap
 * starts a picker or editor activity with a request code, passing current values as extras or
 * through TransferStore/KeyedTransferStore, and onActivityResult reads the result back the same
 * way into the view model and binding. An RxBus subscription keyed to this instance clears the
 * unit, classification or warehouse when another screen deletes the one currently selected. The
 * photoIndex field records which photo slot the image picker callbacks and the photo result apply
 * to.
 */
package com.dorbelia.biz.product.fragment;

import com.zalvania.base.util.SchedulerProvider;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.activity.ProductClassifyActivity;
import com.dorbelia.biz.product.activity.ProductFineCodeActivity;
import com.dorbelia.biz.product.activity.ProductForbiddenHistoryActivity;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.activity.ProductPriceActivity;
import com.dorbelia.biz.product.activity.ProductPropertyActivity;
import com.dorbelia.biz.product.activity.ProductSNCodeActivity;
import com.dorbelia.biz.product.activity.ProductSpecColorActivity;
import com.dorbelia.biz.product.activity.ProductUnitActivity;
import com.dorbelia.biz.product.activity.PurchaseDiscountSettingActivity;
import com.dorbelia.biz.product.activity.SaleDiscountSettingActivity;
import com.dorbelia.biz.product.bean.ProdCloudInfoVo;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bomedit.ProdEditPresenter;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.service.IProActivityService;
import com.dorbelia.biz.product.viewbinding.ProdDetailFragViewBinding;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.IThirdScanComponentService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ProdDetailFragment extends BaseHttpFragment implements ProdDetailFragViewBinding.ProdDetailCallback, StringCallback {

    /**
     * Created in onCreate from the view model. It handles copy, print, save and warehouse
     * switching, and onDestroy cancels it.
     */
    private ProdEditPresenter presenter;
    /**
     * Obtained through ViewModelProviders.of(getActivity()), so it is shared with anything else
     * that asks the same activity for ProdEditViewModel.
     */
    private ProdEditViewModel viewModel;
    /**
     * Created in onCreate; its view is only inflated later, in onCreateView.
     */
    private ProdDetailFragViewBinding binding;
    /**
     * Set in onActivityCreated with this fragment as its StringCallback, so scanned text arrives
     * in onValue.
     */
    private IThirdScanComponentService scanService;
    /**
     * Created in onActivityCreated. Results only reach it through forwardActivityResult, not
     * through this fragment's onActivityResult.
     */
    private ImagePickerController imagePicker;

    /**
     * Each code pairs a launch with a case in onActivityResult. The literal codes 22, 23, 101 and
     * 102 are used the same way and must stay distinct from 2001 to 2012.
     */
    private final int requestBarcodeScan = 2001;
    private final int requestSpecColorSync = 2002;
    private final int requestSpecColor = 2003;
    private final int requestUnit = 2004;
    private final int requestPrice = 2005;
    private final int requestUnitGroup = 2006;
    private final int requestProperty = 2007;
    private final int requestClassify = 2008;
    private final int requestFineCode = 2009;
    private final int requestForbiddenHistory = 2010;
    /**
     * Shares its result case with requestFineCode and requestSnCode.
     */
    private final int requestDimEdit = 2011;
    private final int requestSnCode = 2012;

    /**
     * Replaced in onCreate by the class name plus the current time in milliseconds, before
     * subscribeRxBus registers under it. It is passed to child activities so that their bus events
     * carry it back, and it also becomes eventTag.
     */
    private String rxBusTag = "";


    /**
     * Stays -1 until a photo slot is chosen in onPhotoClick.
     */
    int photoIndex = -1;

    /**
     * The returned subscription is not kept. The bus entry is released by tag in onDestroyView
     * instead.
     */
    @SuppressLint("CheckResult")
    private void subscribeRxBus() {
        RxBus.register(rxBusTag).toObservable(ProdRxbusBean.class).subscribe(new Consumer<ProdRxbusBean>() {
            @Override
            public void accept(ProdRxbusBean prodRxbusBean) throws Exception {
                String TAG = prodRxbusBean.TAG;
                // Events carrying another instance's tag are dropped, so several open product
                // screens do not clear each other's fields.
                if (!rxBusTag.equals(TAG)) {
                    return;
                }
                String type = prodRxbusBean.type;
                // The event object is a String compared with the text on screen. For example,
                // deleting a unit named "box" while "box" is shown clears the unit in both the
                // binding and the view model.
                if (type.equals("TYPE_DELETE_UNIT")) {
                    String id = (String) prodRxbusBean.object;
                    if (binding.getUnitText().equals(id)) {
                        binding.clearUnit();
                        viewModel.clearUnit();
                    }
                } else if (type.equals("TYPE_DELETE_CLASSIFY")) {
                    String id = (String) prodRxbusBean.object;
                    if (binding.getProdClassifyText().equals(id)) {
                        binding.clearProdClassify();
                        viewModel.clearProdType();
                    }
                } else if (type.equals("TYPE_DELETE_WAREHOUSE") || type.equals("TYPE_FORBID_WAREHOUSE")) {
                    String id = (String) prodRxbusBean.object;
                    // With no warehouse name set there is nothing to compare, so the event is
                    // ignored.
                    if (TextUtils.isEmpty(viewModel.getProdWarehouseName())) {
                        return;
                    }
                    if (viewModel.getProdWarehouseName().equals(id)) {
                        viewModel.setProdWarehouse(0L, "");
                    }


                }
            }
        });
    }

    /**
     * Called by the scan service registered in onActivityCreated. The value is written to the view
     * model and to the displayed barcode.
     */
    @Override
    public void onValue(String value) {
        viewModel.setBarcode(value);
        binding.setBarcode(value);
    }

    @Override
    public void onScanClick() {
        // The launch intent comes from the IActivityService located at runtime. The result returns
        // under requestBarcodeScan with the extras "resultsCode" and "resultsTip".
        Intent intent = ServiceLocator.getInstance().getService(IActivityService.class).buildLaunchIntent(getActivity());
        intent.putExtra("from", "prodDetailBarCodeScan");
        startActivityForResult(intent, requestBarcodeScan);
    }

    @Override
    public void onColorClick() {
        // Opens the same editor as onSpecClick. The third argument is false here and true there,
        // and the color sync flag and color list are passed. The result returns under
        // requestSpecColorSync.
        ProdOwnerManager manager = viewModel.getOwnerManager();
        Intent intent = ProductSpecColorActivity.createIntent(getActivity(), viewModel.getProductId(), false, manager.isSyncColorFlag(), viewModel.getSubmit().getColorList());
        startActivityForResult(intent, requestSpecColorSync);
    }

    @Override
    public void onSpecClick() {
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        ProdOwnerManager manager = viewModel.getOwnerManager();
        Intent intent = ProductSpecColorActivity.createIntent(getActivity(), viewModel.getProductId(), true, manager.isSyncSpecFlag(), prodVOSubmit.getSpecList());
        startActivityForResult(intent, requestSpecColor);
    }

    @Override
    public void onWarehouseClick() {
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();

        //切换仓库以前的仓库不可用，需要重置
        if (!prodVOSubmit.getProdWarehouseAvailable()) {
            viewModel.setProdWarehouse(0L, "");
        }
        // The warehouse screen receives rxBusTag so its delete and forbid events reach
        // subscribeRxBus. It also receives the current warehouse id. The result returns under code
        // 101 as "key_warehouse_data".
        IProActivityService service = ServiceLocator.getInstance().getService(IProActivityService.class);
        Intent intent = service.buildProdIntent(getActivity());
        intent.putExtra("key_from_product", true);
        intent.putExtra("rxBusTag", rxBusTag);

        intent.putExtra("warehouseId", prodVOSubmit.getProdWHId());

        SerializeUtils.isEmpty(prodVOSubmit.getBranchIds());
        startActivityForResult(intent, 101);
    }

    /**
     * Lets the host activity pass results to the image picker. This fragment's own
     * onActivityResult never calls the picker.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult2(requestCode, resultCode, data);
    }

    /**
     * Delegates to the presenter's copyProduct.
     */
    public void refreshDetail() {
        presenter.copyProduct();
    }

    /**
     * Delegates to the presenter's printProduct.
     */
    public void commitDetail() {
        presenter.printProduct();
    }

    /**
     * The presenter's permission-checked flag is reset to false before checkRepeatThenSave, so the
     * save starts from an unchecked state.
     */
    public void applyPending() {
        presenter.setPermissionChecked(false);
        presenter.checkRepeatThenSave();
    }

    public void refreshView() {
        // Does nothing if called before onCreate has set binding and viewModel, or before a submit
        // object exists.
        if (binding == null || viewModel == null || viewModel.getSubmit() == null) {
            return;
        }
        binding.onSubmitLoaded(viewModel.getSubmit());
    }


    @Override
    public void onPurchaseDiscountClick() {
        // "discountList" is only put when the list is non-empty, so the settings screen gets no
        // such key for a null or empty list. The result returns under code 23 as
        // "discountClientTypeList".
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        Intent intent = new Intent(getActivity(), PurchaseDiscountSettingActivity.class);
        Bundle bundle = new Bundle();
        if (prodVOSubmit.getDiscountPurList() != null && prodVOSubmit.getDiscountPurList().size() > 0) {
            bundle.putSerializable("discountList", (Serializable) prodVOSubmit.getDiscountPurList());
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 23);
    }

    public void observeProdVO(Observer<ProdVOSubmit> observer) {
        //初始化或发生改变需要更新
        viewModel.getSubmitLiveData().observe(this, observer);
        // Posting after observing makes the new observer receive the current submit at once, not
        // only on the next change. The fragment is the lifecycle owner, so the observer stops with
        // it.
        viewModel.postSubmitValue();
    }

    @Override
    public void onPhotoClick(int position) {
        // photoIndex is kept for the picker callbacks and the code 102 result. The lookup needs an
        // entry at this position; onSubmitBinding makes sure the slots exist before the binding
        // loads them.
        photoIndex = position;
        //0表示没有图片，弹出图片选择弹框，否则跳转到图片页面
        if (viewModel.getSubmit().getPhotoList().get(photoIndex) == 0L) {
            imagePicker.showPickerDialog(1);
        } else {
            ArrayList<Long> list = new ArrayList<>();
            // Only the tapped slot's id is sent, as a one-element list. The code 102 result then
            // overwrites that same slot.
            list.add(viewModel.getSubmit().getPhotoList().get(photoIndex));
            Intent intent = ProductPhotoActivity.createIntent(getActivity(), true, list);
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Writes into the submit object in place. Nothing here posts the LiveData or redraws the
     * binding; refreshView is what redraws from the submit.
     */
    public void applyCloudInfo(ProdCloudInfoVo value) {
        viewModel.getSubmit().setDescription(value.getDescription());
        viewModel.getSubmit().setDetailPhotos(value.getProdDetailPhotoVOS());

    }

    @Override
    public ProdPermission getPermission() {
        // Every flag is queried fresh from ProdPermissionManager on each call. The update flag
        // depends on the creator and branch ids of the current submit, so a submit must be loaded
        // first.
        ProdPermission prodPermission = new ProdPermission();
        prodPermission.setHasCreateProdPermission(PermissionManager.getFactory(ProdPermissionManager.class).bizProdCreate());
        prodPermission.setHasEditBranchProdPermission(PermissionManager.getFactory(ProdPermissionManager.class).isBranchField());
        prodPermission.setHasUpdateProdPermission(PermissionManager.getFactory(ProdPermissionManager.class).checkUpdate(viewModel.getCreator(getActivity()), viewModel.getSubmit().getBranchId(), viewModel.getSubmit().getBranchIds()));
        prodPermission.setHasUpdateSubProdPermission(PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate());
        prodPermission.setHasViewSubProdPermission(PermissionManager.getFactory(ProdPermissionManager.class).sonProductView());
        prodPermission.setHasEditPurchasePer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdatePurchasePrice());
        prodPermission.setHasViewPurchasePer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdViewPurchasePrice());
        prodPermission.setHasEditSalesPer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdateSalesPrice());
        prodPermission.setHasViewSalesPer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdViewSalesPrice());
        prodPermission.setHasProductInitVolumeByPer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdateInitInventory());
        prodPermission.setHasEditProductDiscountPer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdateDiscount());
        prodPermission.setHasViewProductDiscountPer(PermissionManager.getFactory(ProdPermissionManager.class).bizProdViewDiscount());
        prodPermission.setHasEditProductPurchaseDiscountPer(PermissionManager.getFactory(ProdPermissionManager.class).updateProductPurchaseDiscount());
        prodPermission.setHasViewProductPurchaseDiscountPer(PermissionManager.getFactory(ProdPermissionManager.class).viewProductPurchaseDiscount());
        // onPriceClick and onPropertySpecClick read this cached copy, so they see the flags as of
        // the last call here.
        viewModel.setPermission(prodPermission);
        return prodPermission;
    }

    @Override
    public void onClassifyClick() {
        ProdVOSubmit submit = viewModel.getSubmit();
        Intent intent = new Intent(getActivity(), ProductClassifyActivity.class);
        intent.putExtra("rxBusTag", rxBusTag);
        intent.putExtra("From", 12);
        // A null type id is sent as "0"; otherwise the id is sent as text, so id 15 becomes "15".
        // The result returns under requestClassify with a single type and a list.
        intent.putExtra("prod_type_id", submit.getProdTypeId() == null ? "0" : String.valueOf(submit.getProdTypeId()));
        startActivityForResult(intent, requestClassify);
    }

    @Override
    public void onSubmitBinding() {
        // The binding loads three photo slots right after this call.
        viewModel.ensurePhotoSlots(viewModel.getSubmit());
    }

    @Override
    public void onPrepare() {
        // A changed edit needs confirmation. Confirming finishes the activity without saving, and
        // cancelling only closes the dialog.
        if (!viewModel.isUnchanged()) {
            binding.showUnsavedDialog(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, String className) {

                    if (confirm) {
                        dialog.dismiss();
                        getActivity().finish();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPriceClick() {
        // In multi-unit mode the price screen needs a unit group first. With no unit text shown, a
        // toast appears and nothing is launched.
        if (viewModel.isMultiUnitFlag() && TextUtils.isEmpty(binding.getUnitText())) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.tip_select_unit_group_first));
            return;
        }

        Intent intent = new Intent(getActivity(), ProductPriceActivity.class);
        ProdPermission prodPermission = viewModel.getPermission();
        intent.putExtra("hasEditSalesPer", prodPermission.isHasEditSalesPer());
        intent.putExtra("hasViewSalesPer", prodPermission.isHasViewSalesPer());
        intent.putExtra("hasEditPurchasePer", prodPermission.isHasEditPurchasePer());
        intent.putExtra("hasViewPurchasePer", prodPermission.isHasViewPurchasePer());
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        intent.putExtra("multiUnitFlag", prodVOSubmit.isMultiUnitFlag());
        // The whole submit travels through TransferStore instead of as an extra. Every put in this
        // class uses getInstance(true), and every read in onActivityResult uses
        // getInstance(false).
        TransferStore.getInstance(true).putData(prodVOSubmit);
        intent.putExtra("minUnitName", viewModel.getFirstUnitName());
        intent.putExtra("isEdit", viewModel.getBundleData().isEdit);
        startActivityForResult(intent, requestPrice);
    }

    @Override
    public void onPropertySpecClick() {
        // The result returns under requestProperty as four keyed lists, which onActivityResult
        // applies together.
        Intent intent = new Intent(getActivity(), ProductPropertyActivity.class);
        ProdPermission prodPermission = viewModel.getPermission();
        TransferStore.getInstance(true).putData(viewModel.getSubmit());
        intent.putExtra("hasProductInitVolumeByPer", prodPermission.isHasProductInitVolumeByPer());
        intent.putExtra("isEdit", viewModel.getBundleData().isEdit);
        intent.putExtra("rxBusTag", rxBusTag);
        startActivityForResult(intent, requestProperty);
    }

    @Override
    public void onParallelUnitClick() {
        // Opens the same property screen and handles its result the same way.
        onPropertySpecClick();
    }

    @Override
    public void onQtyDetailClick(int qtyType) {
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        if (qtyType == 3) {
            ProductSNCodeActivity.startForResult(this, requestSnCode, prodVOSubmit.getProdDimList().get(0), 0,0);
        } else if (qtyType == 1 || qtyType == 2) {
            Intent intent = new Intent(getActivity(), ProductFineCodeActivity.class);
            intent.putExtra("ProdInventoryBatchDetailVO", (Serializable) prodVOSubmit.getProdDimList().get(0).getInvBatDtlList());
            intent.putExtra("isYards", qtyType == 1);
            intent.putExtra("dimPosition", 0);
            TransferStore.getInstance(true).putData(prodVOSubmit.getProdDimList().get(0));

            ProdDimVOSubmit prodDimVOSubmit = prodVOSubmit.getProdDimList().get(0);
            // Builds the title from spec and color, joined by a dash only when both are present.
            // "L" and "Red" give "L-Red", "L" alone gives "L", and neither gives "".
            String spec = TextUtils.isEmpty(prodDimVOSubmit.getSpec()) ? "" : prodDimVOSubmit.getSpec();
            String color = TextUtils.isEmpty(prodDimVOSubmit.getColor()) ? "" : prodDimVOSubmit.getColor();
            String split = !TextUtils.isEmpty(spec) && !TextUtils.isEmpty(color) ? "-" : "";
            intent.putExtra("titleName", spec + split + color);
            startActivityForResult(intent, requestFineCode);
        }
    }

    @Override
    public void onForbidClick() {
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        Intent intent = new Intent(getActivity(), ProductForbiddenHistoryActivity.class);
        intent.putExtra("rxBusTag", rxBusTag);
        intent.putExtra("proID", viewModel.getProductId());
        TransferStore.getInstance(true).putData(prodVOSubmit);
        startActivityForResult(intent, requestForbiddenHistory);
    }

    @Override
    public void onBatchClick() {
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        Intent intent = new Intent(getActivity(), ProductFineCodeActivity.class);
        intent.putExtra("ProdInventoryBatchDetailVO", (Serializable) prodVOSubmit.getProdDimList().get(0).getInvBatDtlList());
        intent.putExtra("dimPosition", 0);
        TransferStore.getInstance(true).putData(prodVOSubmit.getProdDimList().get(0));
        ProdDimVOSubmit prodDimVOSubmit = prodVOSubmit.getProdDimList().get(0);
        String spec = TextUtils.isEmpty(prodDimVOSubmit.getSpec()) ? "" : prodDimVOSubmit.getSpec();
        String color = TextUtils.isEmpty(prodDimVOSubmit.getColor()) ? "" : prodDimVOSubmit.getColor();
        String split = !TextUtils.isEmpty(spec) && !TextUtils.isEmpty(color) ? "-" : "";
        intent.putExtra("titleName", spec + split + color);
        startActivityForResult(intent, requestFineCode);
    }

    @Override
    public void onBranchStoreClick() {

    }

    @Override
    public void onUnitClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProductUnitActivity.class);
        intent.putExtra("rxBusTag", rxBusTag);
        intent.putExtra("unitId", viewModel.getSubmit().getUnitId());
        intent.putExtra("unitId", viewModel.getSubmit().getUnitId());
        intent.putExtra("prodId", viewModel.getProductId());
        // Multi-unit mode asks the unit screen for unit groups (type 2) and expects
        // requestUnitGroup. Otherwise it asks for single units (type 1) and expects requestUnit.
        if (viewModel.isMultiUnitFlag()) {
            intent.putExtra("unitTypes", 2);
            startActivityForResult(intent, requestUnitGroup);
        } else {
            intent.putExtra("unitTypes", 1);
            startActivityForResult(intent, requestUnit);
        }
    }

    @Override
    public void onSaleDiscountClick() {
        // Mirrors onPurchaseDiscountClick for sale discounts. It uses code 22 and the same result
        // key.
        ProdVOSubmit prodVOSubmit = viewModel.getSubmit();
        Intent intent = new Intent(getActivity(), SaleDiscountSettingActivity.class);
        Bundle bundle = new Bundle();
        if (prodVOSubmit.getDiscountList() != null && prodVOSubmit.getDiscountList().size() > 0) {
            bundle.putSerializable("discountList", (Serializable) prodVOSubmit.getDiscountList());
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 22);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scan service registers this fragment as its callback, so scan results come in
        // through onValue.
        IThirdScanComponentService service =
                ServiceLocator.getInstance().getService(IThirdScanComponentService.class);
        scanService = service.getInstance();
        scanService.setScanCallback(getActivity(), this);

        imagePicker = new ImagePickerController();
        // eventTag was set in onCreate, so picker events carry this instance's tag.
        imagePicker.init(getActivity(), eventTag, new ImagePickerController.ImagePickerView() {
            @Override
            public void onImagesSelected(ArrayList<ImageItem> pickers) {
                // When several images come back, only the last path is shown, in the slot chosen
                // by onPhotoClick.
                binding.loadChildPhoto(photoIndex, pickers.get(pickers.size() - 1).path);
            }

            @Override
            public void onImagesUpdated(ArrayList<ImageItem> pickers) {

            }

            @Override
            public void onReset() {
                // Clears the view model photo and shows the no-image drawable on the main photo
                // only.
                viewModel.setPhoto(null);
                binding.setMainPhoto(getResources().getDrawable(R.mipmap.noimage));
            }

            @Override
            public void onFailed(String msg) {
                // Puts the upload placeholder back in the failed slot: 0 is the main photo, 1 and
                // 2 are the child photos. Any other index leaves the view unchanged.
                switch (photoIndex) {
                    case 0:
                        binding.setMainPhoto(getResources().getDrawable(R.mipmap.upload_pro_main));
                        break;
                    case 1:
                        binding.setChildPhoto1(getResources().getDrawable(R.mipmap.upload_pro_child1));
                        break;
                    case 2:
                        binding.setChildPhoto2(getResources().getDrawable(R.mipmap.upload_pro_child2));
                        break;
                }
            }

            @Override
            public void onSuccess(List<FileInfoVO> result, String eventTag) {
                // Only the first uploaded file's id is stored, at the slot in photoIndex.
                long id = result.get(0).getId();
                viewModel.setPhotoAt(photoIndex, id);
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or extras, or a result other than RESULT_OK, return before the
        // switch, so a cancelled screen leaves all state unchanged.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case 22:
                // Codes 22 and 23 both read "discountClientTypeList", for the sale list and the
                // purchase list respectively.
                List disList = (List) data.getSerializableExtra("discountClientTypeList");
                viewModel.setDiscountList(disList);
                break;
            case 23:
                List dispurList = (List) data.getSerializableExtra("discountClientTypeList");
                viewModel.setDiscountPurList(dispurList);
                break;

            case requestBarcodeScan:
                String code = bundle.getString("resultsCode");
                boolean multi = bundle.getBoolean("resultsTip", false);
                // The binding gets the code together with the "resultsTip" flag, which defaults to
                // false; the view model gets only the code.
                binding.showScanResult(code, multi);
                viewModel.setBarcode(code);
                break;
            case requestSpecColorSync:
                // The sync flag is only changed when the editor returned it, so a missing key
                // keeps the previous value.
                if (bundle.containsKey("syncSpecColorFlag")) {
                    boolean syncColor = bundle.getBoolean("syncSpecColorFlag");
                    viewModel.setSyncColorFlag(syncColor);
                }
                // When "isSpecColorChanged" is true, the method returns here without reading the
                // list.
                boolean isColorChanged = bundle.getBoolean("isSpecColorChanged", false);
                if (isColorChanged) {
                    return;
                }
                // The list is read on the main thread. Saving it runs on the SchedulerProvider
                // executor, and hideLoading runs back on the main thread after success or failure.
                // onEmptyData comes before the work.
                List<ProdSpecVOSubmit> colorList = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
                onEmptyData();
                // The source completes without ever emitting, so onNext is never reached.
                rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        viewModel.setColorListAndSave(colorList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(rx.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
                break;

            case requestSpecColor:
                // Same flow as the color case, using the spec flag and setSpecListAndSave.
                if (bundle.containsKey("syncSpecColorFlag")) {
                    boolean syncColor = bundle.getBoolean("syncSpecColorFlag");
                    viewModel.setSyncSpecFlag(syncColor);
                }
                boolean specColorChanged = bundle.getBoolean("isSpecColorChanged", false);
                if (specColorChanged) {
                    return;
                }
                List<ProdSpecVOSubmit> specList = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);

                onEmptyData();
                rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        viewModel.setSpecListAndSave(specList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(rx.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
                break;
            case requestUnit:
                // The single unit comes back as a ProdUnitGroupVO under "OwnerUnitTypeVO", like
                // the unit group case, but it is applied at once on the main thread.
                ProdUnitGroupVO prodUnitGroupVO = (ProdUnitGroupVO) data
                        .getSerializableExtra("OwnerUnitTypeVO");
                binding.setUnitGroupName(prodUnitGroupVO);
                viewModel.setUnitGroup(prodUnitGroupVO);
                break;
            case requestPrice:
                // The price screen returns the edited dimension list through TransferStore, where
                // onPriceClick put the submit.
                List<ProdDimVOSubmit> dimVOSubmitList = TransferStore.getInstance(false).getDataList(ProdDimVOSubmit.class);
                viewModel.setProdDimList(dimVOSubmitList);
                break;
            case requestUnitGroup:
                final ProdUnitGroupVO unitGroupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
                onEmptyData();
                rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // The flag is true when the returned group name differs from the unit text
                        // on screen. The label is only updated in onCompleted, so this comparison
                        // sees the old text. "pcs/box" shown and "pcs/box" returned gives false.
                        viewModel.setUnitGroupWithFlag(unitGroupVO, !binding.getUnitText().equals(unitGroupVO.getUnitGroupName()));
                        subscriber.onCompleted();
                    }
                }).subscribeOn(rx.schedulers.Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                        binding.setUnitGroupLabel(unitGroupVO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
                break;
            case requestProperty:
                // Reads the four lists stored under "ProdDim", "SpecList", "ColorList" and
                // "FilterDimList", then applies dimensions, spec and color lists, and filters in
                // that order.
                List<ProdDimVOSubmit> dimVOSubmits = KeyedTransferStore.getInstance(false).getDataList(ProdDimVOSubmit.class, "ProdDim");
                List<ProdSpecVOSubmit> specSubmits = KeyedTransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class, "SpecList");
                List<ProdSpecVOSubmit> colorSubmits = KeyedTransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class, "ColorList");
                List<String> filterDimList = KeyedTransferStore.getInstance(false).getDataList(String.class, "FilterDimList");
                viewModel.setProdDimList(dimVOSubmits);
                viewModel.setSpecAndColorList(specSubmits, colorSubmits);
                viewModel.setFilterSpecColors(filterDimList);
                break;
            case requestClassify:
                ProdTypeVO prodTypeVO = (ProdTypeVO) data.getSerializableExtra("ProdTypeVO");
                List<ProdTypeVO> prodTypeList = (List<ProdTypeVO>) data.getSerializableExtra("ProdTypeListVO");
                binding.setProdClassify(prodTypeVO);
                viewModel.setProdType(prodTypeVO, prodTypeList);
                break;
            case requestFineCode:
            case requestSnCode:
            case requestDimEdit:
                // Applied only when the screen reports "isDataChange" and a dimension was stored.
                // The batch and quantity shown are then refreshed from its piece quantity and
                // quantity.
                ProdDimVOSubmit dimVOSubmit = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
                boolean isDataChange = data.getBooleanExtra("isDataChange", false);
                if (isDataChange && dimVOSubmit != null) {
                    viewModel.setProdDim(dimVOSubmit);
                    binding.setBatchAndQty(dimVOSubmit.getInitPieceQty(), dimVOSubmit.getInitQty());
                }
                break;
            case requestForbiddenHistory:
                // The forbidden-history screen returns spec and color lists, and syncSubmit runs
                // after they are applied.
                List<ProdSpecVOSubmit> specVOSubmits = KeyedTransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class, "SpecList");
                List<ProdSpecVOSubmit> colorVOSubmits = KeyedTransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class, "ColorList");
                viewModel.setSpecAndColorList(specVOSubmits, colorVOSubmits);
                viewModel.syncSubmit();
                break;
            case 101:
                WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("key_warehouse_data");
                if (warehouseListVO != null) {
                    // oldId holds the picked warehouse's id and newId the current one. The
                    // presenter switches only when they differ, so picking warehouse 7 while 7 is
                    // current does nothing.
                    long oldId = ParseUtils.unboxLong(warehouseListVO.getId());
                    long newId = ParseUtils.unboxLong(viewModel.getWarehouseId());
                    if (oldId != newId) {
                        presenter.switchWarehouse(warehouseListVO);
                    }
                }
                break;
            case 102:
                // A missing extra gives 0, the same value onPhotoClick treats as an empty slot.
                long fileOid = data.getLongExtra("uploadPhotoId", 0L);
                // The returned id replaces the slot chosen in onPhotoClick. If the list is null,
                // nothing is set and null is stored back.
                List<Long> photoIds = viewModel.getSubmit().getPhotoList();
                if (photoIds != null) {
                    photoIds.set(photoIndex, fileOid);
                }
                viewModel.getSubmit().setPhotoList(photoIds);
                binding.loadPhotos();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // rxBusTag and eventTag are both assigned before super.onCreate, so the base class already
        // sees the tag during its own onCreate. subscribeRxBus must come after this line because
        // it registers under the tag.
        rxBusTag = ProdDetailFragment.class.getSimpleName() + System.currentTimeMillis();
        eventTag = rxBusTag;
        super.onCreate(bundle);

        // The view model is created first, because the presenter and the binding are both built
        // from it.
        viewModel = ViewModelProviders.of(getActivity()).get(ProdEditViewModel.class);
        presenter = ProdEditPresenter.create(viewModel);
        presenter.initWithFragment(this, httpManager, eventTag);
        binding = ProdDetailFragViewBinding.create(viewModel, this);
        subscribeRxBus();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding from onCreate inflates the view and is bound to this fragment. The presenter
        // then loads data before the views are set up and start observing the view model.
        View rootView = binding.createView(getActivity());
        binding.bindFragment(this, rootView);
        presenter.initData();
        presenter.onBackSave();
        binding.initViews();
        binding.observeViewModel();
        return rootView;
    }


    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    @Override
    protected boolean isMyEvent(String event) {
        return false;
    }

    public void onPageRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's work after the base class has handled its own destruction.
        presenter.onCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!viewModel.isReady()) {
            scanService.startScan();
        }
        // Unregistering by rxBusTag releases the bus entry created in subscribeRxBus.
        RxBus.getInstance().unregister(rxBusTag);
    }
}
