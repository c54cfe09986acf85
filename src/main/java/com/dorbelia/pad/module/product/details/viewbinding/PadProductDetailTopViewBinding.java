/*
 * Binds the top section of the pad product details screen: name, barcode, sequence number, labels,
 * remark, three photo slots, the cloud store switch and a two-column grid of setting items.
 * initBinding must run first. It reads the bundle data and owner manager from the presenter,
 * builds the grid's item-type list from the manager's flags, then sets up the image picker and
 * adapter, trims discount items by permission, subscribes to the bus and observes the presenter's
 * LiveData. Text and switch edits flow into the presenter through listeners, and each grid item
 * opens a dialog activity whose result is written back to the presenter before the adapters
 * refresh. Bus events carrying bindingTag clear fields whose unit, category or warehouse was
 * deleted elsewhere.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdLabelVOSubmit;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.discount.DiscountSettingFragment;
import com.dorbelia.pad.module.common.imagepicket.PadImageSourceHelper;
import com.dorbelia.pad.module.common.product_classify.ProductClassifyFragment;
import com.dorbelia.pad.module.common.scan.PadZxingActivity;
import com.dorbelia.pad.module.common.spec_color.ProductSpecColorFragment;
import com.dorbelia.pad.module.common.unit.fragment.PadProductSelectUnitFragment;
import com.dorbelia.pad.module.common.warehouse.WarehouseListFragment;
import com.dorbelia.pad.module.product.adapter.ProductDetailTopAdapter;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.module.product.details.fragment.ProductSkuFragment;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PadProductDetailTopViewBinding extends ProductBaseViewHolder {

    /**
     * Request codes handed to each dialog builder's show call, one per grid item; their results
     * come back through the callback set on that builder. The literal codes 102 and 2001 used for
     * the photo viewer and the scanner are handled in onActivityResult instead.
     */
    private static final int REQUEST_CLASSIFY = 4;
    private static final int REQUEST_WAREHOUSE = 5;
    private static final int REQUEST_UNIT_S = 7;
    private static final int REQUEST_UNIT_M = 6;
    private static final int REQUEST_SPEC = 8;
    private static final int REQUEST_COLOR = 9;
    private static final int REQUEST_SALE_DISCOUNT = 10;
    private static final int REQUEST_PURCHASE_DISCOUNT = 11;
    private static final int REQUEST_CUSTOMER_SKU = 12;
    private static final int REQUEST_VENDOR_SKU = 13;

    @BindView(R.id.et_product_name)
    ProdRemarkEditTextCompat et_product_name;
    @BindView(R.id.et_product_no)
    ProdRemarkEditTextCompat et_product_no;
    @BindView(R.id.ll_product_img)
    LinearLayout ll_product_img;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slide_prod_cloud_store)
    SlideSwitch slideProdCloudStore;
    @BindView(R.id.rl_prod_cloud_store_switch)
    RelativeLayout rlProdCloudStoreSwitch;
    @BindView(R.id.forbidden_frame_view)
    ForbiddenFrameView forbiddenFrameView;

    /**
     * Serves as the LiveData lifecycle owner, as the host that shows the dialogs, and as the
     * source of the lower list's adapter, which must be refreshed when units, specs or colors
     * change.
     */
    private ProductDetailsFragment detailsFragment;
    /**
     * Made from the fragment's simple class name plus the current time in milliseconds, so
     * bindings created at different moments get different tags. The same tag is used to register
     * on the bus, to set up the image picker, and as an argument to the category, warehouse and
     * unit pickers.
     */
    private String bindingTag;
    private ProdBundleData prodBundleData;
    private ProdOwnerManager prodOwnerManager;
    private PadImageSourceHelper photoPickerHelper;
    /**
     * Consulted by productClick before handling a tap; if its check returns true for the view id,
     * the tap is dropped.
     */
    private CallOnceGuard clickFilter = new CallOnceGuard();


    /**
     * Stays null until initAdapter runs, so applyPermission, refreshAdapter and the bus handler
     * all depend on initBinding having run.
     */
    private ProductDetailTopAdapter adapter;


    @BindView(R.id.iv_product_photo)
    protected ImageView iv_product_photo;
    @BindView(R.id.iv_product_child_photo1)
    protected ImageView iv_product_child_photo1;//图片1
    @BindView(R.id.iv_product_child_photo2)
    protected ImageView iv_product_child_photo2;//图片2
    @BindView(R.id.tag_product_label)
    protected TagsEditText tag_product_label;
    @BindView(R.id.iv_product_zxing)
    protected ImageView iv_product_zxing;
    @BindView(R.id.et_remark)
    protected CursorLocationEdit etRemark;
    @BindView(R.id.tv_product_zxing)
    protected ProdRemarkEditTextCompat tv_product_zxing;

    /**
     * Set to true while fillFromSubmit fills the tag view from code, so the tags listener does not
     * send those same labels back to the presenter.
     */
    private boolean tagsUpdating = false;
    /**
     * Slot of the photo being picked or viewed: 0 is the main photo, 1 and 2 are the child photos.
     * It stays -1 until handlePhotoSlot sets it, and the picker callbacks and the 102 result all
     * read it to know which slot they belong to.
     */
    private int photoIndex = -1;
    /**
     * Ordered item codes for the grid, filled by setupFromManager and passed to the adapter;
     * removeDeniedDiscountItems edits this same list and then notifies the adapter.
     */
    private List<Integer> itemTypes = new ArrayList<>();
    /**
     * Collects the bus subscription made in registerRxBusListener so that unregisterRxBus can drop
     * it.
     */
    private CompositeDisposable rxBusSubscriptions = new CompositeDisposable();

    /**
     * Sets only the fragment and the tag; views, adapter and listeners are not ready until
     * initBinding is called.
     */
    public PadProductDetailTopViewBinding(Activity activity, View rootView, ProdEditViewModel presenter, ProductDetailsFragment fragment) {
        super(activity, rootView, presenter);
        this.detailsFragment = fragment;
        bindingTag = detailsFragment.getClass().getSimpleName() + System.currentTimeMillis();
    }

    /**
     * Asks the adapter to refresh its permission state and uses the permission it returns to drop
     * discount items the user may neither edit nor view. It runs from initBinding and again after
     * each successful validateAndFill.
     */
    private void applyPermission() {
        ProdPermission permission = adapter.refreshPermission();
        removeDeniedDiscountItems(permission);
    }

    @SuppressLint("CheckResult")
    private void registerRxBusListener() {
        // The subscription is registered under bindingTag, and each event's own TAG is also
        // compared below, so events from other bindings are ignored.
        rxBusSubscriptions.add(RxBus.register(bindingTag).toObservable(ProdRxbusBean.class).subscribe(new Consumer<ProdRxbusBean>() {
            @Override
            public void accept(ProdRxbusBean prodRxbusBean) throws Exception {
                String tag = prodRxbusBean.TAG;
                if (!bindingTag.equals(tag)) return;

                String type = prodRxbusBean.type;
                if (type.equals("TYPE_DELETE_UNIT")) {
                    String unitName = (String) prodRxbusBean.object;
                    // getMainContainerName2 never returns null, so the comparison is safe even
                    // when the product has no unit. For example, deleting unit "Box" while the
                    // product's main container is "Box" clears the unit; deleting any other name
                    // leaves it alone.
                    if (getMainContainerName2().equals(unitName)) {
                        presenter.clearUnit();
                        // The lower list's dimensions depend on the unit, so it is notified as
                        // well as the grid.
                        detailsFragment.getAdapter().notifyDimChanged();
                        adapter.notifyDataSetChanged();
                    }
                } else if (type.equals("TYPE_DELETE_CLASSIFY")) {
                    String classifyName = (String) prodRxbusBean.object;
                    if (getProdTypeName2().equals(classifyName)) {
                        presenter.clearProdType();
                        adapter.notifyDataSetChanged();
                    }
                } else if (type.equals("TYPE_DELETE_WAREHOUSE") || type.equals("TYPE_FORBID_WAREHOUSE")) {
                    String warehouseName = (String) prodRxbusBean.object;
                    // The emptiness check keeps a product with no warehouse from matching an event
                    // whose name is empty.
                    if (!TextUtils.isEmpty(presenter.getProdWarehouseName()) && presenter.getProdWarehouseName().equals(warehouseName)) {//删除旧仓库
                        // Resets the presenter's warehouse to id 0 with an empty name, and also
                        // blanks the name stored on the submit object.
                        presenter.setProdWarehouse(0, "");
                        presenter.getSubmit().setProdWarehouseName("");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    /**
     * Drops the bus subscriptions made by each initBinding and this binding's tag, when the
     * details screen's view is destroyed.
     */
    public void unregisterRxBus() {
        rxBusSubscriptions.clear();
        RxBus.getInstance().unregister(bindingTag);
    }

    private void initImagePicker() {
        // Creates the helper under bindingTag and routes its callbacks to the slot stored in
        // photoIndex. This setup must happen before any photo slot is tapped, because
        // handlePhotoSlot calls showPickerDialog on it.
        photoPickerHelper = new PadImageSourceHelper();
        photoPickerHelper.init(activity, bindingTag,  new ImagePickerController.ImagePickerView() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onImagesSelected(ArrayList<ImageItem> imageItems) {
                // Only the last image in the selection is shown, in the slot chosen by the most
                // recent handlePhotoSlot call.
                loadPhoto(photoIndex, imageItems.get(imageItems.size() - 1).path);
            }

            @Override
            public void onImagesUpdated(ArrayList<ImageItem> imageItems) {

            }

            @Override
            public void onReset() {
                // A reset clears the presenter's photo and always redraws the main slot, whatever
                // photoIndex holds.
                presenter.setPhoto(null);
                setMainPhoto(activity.getResources().getDrawable(2131624255));
            }

            @Override
            public void onFailed(String message) {
                // Restores that slot's default drawable after a failure; if photoIndex is not 0, 1
                // or 2, no view changes.
                switch (photoIndex) {
                    case 0:
                        setMainPhoto(activity.getResources().getDrawable(2131624313));
                        break;
                    case 1:
                        setChildPhoto1(activity.getResources().getDrawable(2131624311));
                        break;
                    case 2:
                        setChildPhoto2(activity.getResources().getDrawable(2131624312));
                        break;
                }
            }

            @Override
            public void onSuccess(List<FileInfoVO> list, String operation) {
                // Stores the id of the first returned file in the presenter at the current slot;
                // any further files in the list are ignored.
                long id = list.get(0).getId();
                presenter.setPhotoAt(photoIndex, id);
            }
        });
    }

    private void setupFromManager(ProdOwnerManager manager) {
        // Cleared first, so running setup again does not append duplicate item codes.
        itemTypes.clear();
        //新增商品时，将预扫描到的条码或商品名称进行回填
        if (prodBundleData != null && !prodBundleData.isEdit && !TextUtils.isEmpty(prodBundleData.stockResult)) {
            setBarcodeOrName(prodBundleData.stockResult, prodBundleData.resultLocation);
        }

        // When the image flag is off, the whole photo row is hidden; the listeners below are still
        // set up.
        if (!manager.isProductImageFlag()) {
            ll_product_img.setVisibility(View.GONE);
        }
        // Each text listener forwards every change straight to the presenter, so the submit object
        // follows typing without a separate save step.
        tv_product_zxing.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                presenter.setBarcode(s);
            }
        });

        et_product_name.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                presenter.setName(s);
            }
        });

        et_product_no.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                presenter.setSequenceValue(s);
            }
        });

        tag_product_label.setCheckRepeat(true);
        tag_product_label.setTagsListener(new TagsEditText.TagsChangeListener() {
            @Override
            public void onTagsChanged(Collection<String> strings) {
                // Skips changes raised by fillFromSubmit's setTags call, which sets tagsUpdating
                // around it.
                if (tagsUpdating) return;
                presenter.setLabelList(strings);
            }

            @Override
            public void onEditingFinished() {

            }
        });

        etRemark.setInputListener(new CursorLocationEdit.InputChangeListener() {
            @Override
            public void onInputChanged(String str) {
                // Writes the remark directly into the presenter's prodSubmit field rather than
                // through a presenter setter.
                presenter.prodSubmit.setRemark(str);
            }
        });

        // The order of these checks sets the order of items in the two-column grid, so reordering
        // them moves the cells.
        if (manager.isProductTypeFlag()) {//商品分类
            itemTypes.add(10);
        }

        if (manager.isSeparateWareFlag()) {//独立仓库
            itemTypes.add(11);
        }

        if (manager.isProductNumberFlag()) {//商品序号
            itemTypes.add(12);
        }

        if (manager.isProductUnitFlag()) {//商品计量
            itemTypes.add(13);
        }

        if (manager.isProductSpeFlag()) {//商品规格
            itemTypes.add(14);
        }

        if (manager.isProductColorFlag()) {//商品颜色
            itemTypes.add(15);
        }

        // Both discount items are added only when both flags are set; removeDeniedDiscountItems
        // may later remove either one on its own.
        if (manager.isDiscountFlag() && manager.isProductDiscountFlag()) {//折扣
            itemTypes.add(16);
            itemTypes.add(17);
        }
        // The two SKU items appear only when an existing product is being edited and multi-item
        // management is on.
        if (prodBundleData.isEdit && manager.isProdMultiItemManagerFlag()) {
            itemTypes.add(18);
            itemTypes.add(19);
        }

        // The switch starts in the on state here; fillFromSubmit later sets it from the submit's
        // canShopDisplay value when it runs.
        if (manager.isStoreCloudShowBySingle()) {
            slideProdCloudStore.setState(true);
            slideProdCloudStore.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onClose(SlideSwitch slideSwitch) {
                    presenter.setCanShopDisplay(false);
                }

                @Override
                public void onOpen(SlideSwitch slideSwitch) {
                    presenter.setCanShopDisplay(true);
                }
            });
        } else {
            rlProdCloudStoreSwitch.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // The adapter is built with itemTypes, so setupFromManager must already have filled the
        // list.
        adapter = new ProductDetailTopAdapter(getActivity(), itemTypes, presenter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setUnitListener(new ProductDetailTopAdapter.UnitChangeListener() {
            @Override
            public void onUnitChanged() {
                // Changing the unit refreshes the lower list only when the owner's unit flag is
                // on.
                if (prodOwnerManager.productUnitFlag) {
                    detailsFragment.getAdapter().scheduleRefresh();
                }
            }
        });
        adapter.setCallback(new ProductDetailTopAdapter.ProductDetailListener() {
            @Override
            public void onSpecClick() {
                ProdVOSubmit submit = presenter.getSubmit();
                ProdOwnerManager manager = presenter.getOwnerManager();
                // The boolean true opens the shared spec/color dialog in spec mode (onColorClick
                // passes false), along with the product id, the owner's spec sync flag and the
                // current spec list.
                Bundle bundle = ProductSpecColorFragment.newArguments(presenter.getProductId(), true, manager.isSyncSpecFlag(), submit.getSpecList());


                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.productSpecColorFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    boolean syncSpec = data.getBooleanExtra("syncSpecColorFlag", false);
                                    presenter.setSyncSpecFlag(syncSpec);
                                    // The edited list is taken from TransDataStore rather than
                                    // from the intent, and only when the dialog returned data, so
                                    // a cancelled dialog leaves the stored list untouched.
                                    List<ProdSpecVOSubmit> list = TransDataStore.getInstance(false).takeList(ProdSpecVOSubmit.class);
                                    presenter.setSpecListAndSave(list);
                                    adapter.notifyDataSetChanged();
                                    // Specs change the product's dimensions, so the lower list
                                    // reloads them after the grid refreshes.
                                    detailsFragment.getAdapter().reloadDims();
                                }
                            }
                        })
                        .show(detailsFragment, bundle, REQUEST_SPEC);
            }

            @Override
            public void onClassifyClick() {
                // A product with no category sends "0" as the selected type id.
                android.os.Bundle bundle = ProductClassifyFragment.createArgs(bindingTag, 12,
                        presenter.getSubmit().getProdTypeId() == null ? "0" : String.valueOf(presenter.getSubmit().getProdTypeId()));
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.productClassifyFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data == null) return;
                                ProdTypeVO typeVO = (ProdTypeVO) (data.getSerializableExtra("ProdTypeVO"));
                                List<ProdTypeVO> list = (List<ProdTypeVO>) data.getSerializableExtra("ProdTypeListVO");
                                // Both the chosen type and its list are required; if either is
                                // missing, nothing changes.
                                if (typeVO == null || list == null) return;
                                presenter.setProdType(typeVO, list);
                                adapter.notifyDataSetChanged();
                            }
                        }).show(detailsFragment, bundle, REQUEST_CLASSIFY);
            }


            @Override
            public void onWarehouseClick() {
                ProdVOSubmit submit = presenter.getSubmit();
                // An unavailable warehouse is cleared before the picker opens, and the id passed
                // on the next line is read after that reset.
                if (!submit.getProdWarehouseAvailable()) {
                    presenter.setProdWarehouse(0, "");
                }
                Bundle bundle = WarehouseListFragment.createArguments(bindingTag, true, submit.getProdWHId());
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.warehouseListFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("key_warehouse_data");
                                    if (warehouseListVO != null) {
                                        presenter.applyWarehouse(warehouseListVO);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }).show(detailsFragment, bundle, REQUEST_WAREHOUSE);
            }

            @Override
            public void onColorClick() {
                Bundle bundle = ProductSpecColorFragment.newArguments(
                        presenter.getProductId(), false, presenter.getOwnerManager().isSyncColorFlag(), presenter.getSubmit().getColorList());
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.productSpecColorFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    boolean syncColor = data.getBooleanExtra("syncSpecColorFlag", false);
                                    presenter.setSyncColorFlag(syncColor);
                                    List<ProdSpecVOSubmit> list = TransDataStore.getInstance(false).takeList(ProdSpecVOSubmit.class);
                                    presenter.setColorListAndSave(list);
                                    adapter.notifyDataSetChanged();
                                    detailsFragment.getAdapter().reloadDims();
                                }
                            }
                        }).show(detailsFragment, bundle, REQUEST_COLOR);
            }

            @Override
            public void onCustomerSkuClick() {
                // The cast needs the stored customer SKU list to be an ArrayList. The result
                // replaces the whole list on the submit object.
                Bundle bundle = ProductSkuFragment.newInstance((ArrayList<String>) presenter.getSubmit().getCustomerSkuList(), 10);
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.productSkuFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    ArrayList<String> list = data.getStringArrayListExtra("sku_list");
                                    if (list != null) {
                                        presenter.getSubmit().setCustomerSkuList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }).show(detailsFragment, bundle, REQUEST_CUSTOMER_SKU);
            }

            @Override
            public void onVendorSkuClick() {
                // Same flow as the customer SKU item, but reading and writing the vendor SKU list
                // and using its own request code.
                Bundle bundle = ProductSkuFragment.newInstance((ArrayList<String>)
                        presenter.getSubmit().getVendorSkuList(), 11);
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.productSkuFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    ArrayList<String> list = data.getStringArrayListExtra("sku_list");
                                    if (list != null) {
                                        presenter.getSubmit().setVendorSkuList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }).show(detailsFragment, bundle, REQUEST_VENDOR_SKU);
            }

            @Override
            public void onSaleDiscountClick() {
                // The first argument picks the customer side; onPurchaseDiscountClick passes
                // "vendor" with the purchase discount list.
                Bundle args = DiscountSettingFragment.buildArguments("customer", presenter.getSubmit().getDiscountList());
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.discountSettingFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    // If the extra is missing, null is passed on to the presenter.
                                    // Unlike the other items, no adapter refresh follows.
                                    List discountBeanList = (List) data.getSerializableExtra("discountClientTypeList");
                                    presenter.setDiscountList(discountBeanList);
                                }
                            }
                        }).show(detailsFragment, args, REQUEST_SALE_DISCOUNT);
            }

            @Override
            public void onPurchaseDiscountClick() {
                Bundle args = DiscountSettingFragment.buildArguments("vendor", presenter.getSubmit().getDiscountPurList());
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.base_nav_graph)
                        .startDestination(R.id.discountSettingFragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    List discountBeanList = (List) data.getSerializableExtra("discountClientTypeList");
                                    presenter.setDiscountPurList(discountBeanList);
                                }
                            }
                        }).show(detailsFragment, args, REQUEST_PURCHASE_DISCOUNT);
            }

            @Override
            public void onUnitClick() {
                // Multi-unit products open the unit picker with mode 2 and keep the result through
                // setUnitGroupWithFlag; otherwise mode 1 and setUnitGroup are used.
                if (presenter.isMultiUnitFlag()) {
                    Bundle bundle = PadProductSelectUnitFragment.createArguments(bindingTag, presenter.getSubmit().getUnitId(), 2, presenter.prodSubmit.getId());
                    new BaseDialogActivity.Builder()
                            .navigationId(R.navigation.base_nav_graph)
                            .startDestination(R.id.padProductSelectUnitFragment)
                            .callBack(new ActivityResultRequest.Callback() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    if (data != null) {
                                        ProdUnitGroupVO unitGroupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");

                                        if (unitGroupVO != null) {
                                            // The flag is true only when the chosen group's name
                                            // differs from the current main container. Picking
                                            // "Box" while the current container is "Box" passes
                                            // false; picking "Case" passes true.
                                            presenter.setUnitGroupWithFlag(unitGroupVO, !getMainContainerName2().equals(unitGroupVO.getUnitGroupName()));
                                            adapter.notifyDataSetChanged();
                                            detailsFragment.getAdapter().notifyDimChanged();
                                        }
                                    }
                                }
                            }).show(detailsFragment, bundle, REQUEST_UNIT_M);
                } else {
                    Bundle bundle = PadProductSelectUnitFragment.createArguments(bindingTag, presenter.getSubmit().getUnitId(), 1, presenter.prodSubmit.getId());
                    new BaseDialogActivity.Builder()
                            .navigationId(R.navigation.base_nav_graph)
                            .startDestination(R.id.padProductSelectUnitFragment)
                            .callBack(new ActivityResultRequest.Callback() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    if (data != null) {
                                        ProdUnitGroupVO unitGroupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
                                        if (unitGroupVO != null) {
                                            presenter.setUnitGroup(unitGroupVO);
                                            adapter.notifyDataSetChanged();
                                            detailsFragment.getAdapter().notifyDimChanged();
                                        }
                                    }
                                }
                            }).show(detailsFragment, bundle, REQUEST_UNIT_S);
                }

            }
        });
    }

    /**
     * Records the slot in photoIndex, then opens the picker if the slot's id is 0, or otherwise
     * opens the viewer for the existing photo.
     */
    private void handlePhotoSlot(int slot) {
        photoIndex = slot;
        if (presenter.getSubmit().getPhotoList().get(photoIndex) == 0L) {//为0时弹出底部选择
            photoPickerHelper.showPickerDialog(1);
        } else {//不为0时直接显示大图
            List<Long> idList = new ArrayList<>();
            idList.add(presenter.getSubmit().getPhotoList().get(photoIndex));
            // Request code 102 sends the viewer's result to onActivityResult, which writes the
            // returned id back into this same slot.
            activity.startActivityForResult(ProductPhotoActivity.createIntent(getActivity(), Boolean.TRUE, idList), 102);
        }

    }

    /**
     * Each discount item is removed only when the user has neither edit nor view permission for it
     * and the item is still in the list, so a second call does nothing more.
     */
    private void removeDeniedDiscountItems(ProdPermission perm) {
        if (!perm.hasEditProductDiscountPer && !perm.hasViewProductDiscountPer &&
                itemTypes.contains(16)) {
            // remove is given a position from indexOf, because remove(16) on a List<Integer> would
            // remove the element at index 16, not the value 16.
            itemTypes.remove(itemTypes.indexOf(16));//SELL_DISCOUNT
            adapter.notifyDataSetChanged();
        }
        if (!perm.hasEditProductPurchaseDiscountPer && !perm.hasViewProductPurchaseDiscountPer &&
                itemTypes.contains(17)) {
            itemTypes.remove(itemTypes.indexOf(17));//PURCHASE_DISCOUNT
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the submit object into the views: photos, name, barcode, sequence number when
     * editing, labels, remark and the cloud store switch.
     */
    private void fillFromSubmit(ProdVOSubmit submit) {
        refreshPhotos();

        et_product_name.setText(TextUtils.isEmpty(submit.getName()) ? "" : submit.getName());
        tv_product_zxing.setText(TextUtils.isEmpty(submit.getBarcode()) ? "" : submit.getBarcode());

        // The sequence number is filled only when editing; it is also sent to the presenter, with
        // an empty string when the sequence is null.
        if (prodBundleData != null && prodBundleData.isEdit) {
            Integer sequence = submit.getSequence();
            presenter.updateSequence(sequence != null ? String.valueOf(sequence) : "");
            et_product_no.setText(sequence != null ? String.valueOf(sequence) : "");
        }

        List<ProdLabelVOSubmit> labelList = submit.getLabelList();
        if (labelList != null && !labelList.isEmpty()) {
            int len = labelList.size();
            String[] array = new String[len];
            for (int i = 0; i < len; i++) {
                array[i] = labelList.get(i).getName();
            }
            Log.e("ch_label", "---File.separator == " + array);
            // Guards setTags so the tags listener ignores this change made from code.
            tagsUpdating = true;
            tag_product_label.setTags(array);
            tagsUpdating = false;
        }

        tag_product_label.setOnClickListener(null);
        etRemark.setText(submit.getRemark());
        slideProdCloudStore.setState(ParseUtils.unboxBoolean(submit.getCanShopDisplay()));
    }

    /**
     * Returns an empty string instead of null or empty, so callers can call equals on the result
     * directly.
     */
    public String getProdTypeName2() {
        String name = presenter.getSubmit().getProdTypeName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }

    /**
     * Same null-to-empty rule as getProdTypeName2, applied to the main container name that unit
     * checks compare against.
     */
    public String getMainContainerName2() {
        String name = presenter.getSubmit().getMainContainerName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }

    /**
     * The order matters: setupFromManager fills itemTypes before initAdapter uses it, and the
     * adapter must exist before applyPermission, the bus listener and the LiveData observers touch
     * it.
     */
    public void initBinding() {
        prodBundleData = presenter.getBundleData();
        prodOwnerManager = presenter.getOwnerManager();
        setupFromManager(prodOwnerManager);
        initImagePicker();
        initAdapter();
        applyPermission();
        registerRxBusListener();
        observeData();
    }

    /**
     * Writes the text into the barcode field or the name field; because of the text listeners set
     * in setupFromManager, the value reaches the presenter as well.
     */
    public void setBarcodeOrName(String text, boolean isBarcode) {
        if (isBarcode) {
            tv_product_zxing.setText(text);
        } else {
            et_product_name.setText(text);
        }
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The observers are tied to the details fragment's lifecycle. A new submit object is checked
     * and copied into the views, and sequence and barcode updates are written into their fields.
     */
    public void observeData() {
        presenter.getSubmitLiveData().observe(detailsFragment, new Observer<ProdVOSubmit>() {
            @Override
            public void onChanged(ProdVOSubmit prodVOSubmit) {
                validateAndFill(prodVOSubmit);
                adapter.refreshData();
            }
        });
        presenter.getSequenceLiveData().observe(detailsFragment, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                et_product_no.setText(s);
            }
        });
        presenter.getBarcodeLiveData().observe(detailsFragment, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setBarcodeOrName(s, true);
            }
        });
    }

    /**
     * Shows a local image file in slot 0, 1 or 2 with that slot's fallback drawable; any other
     * index does nothing.
     */
    public void loadPhoto(int index, String photoPath) {
        switch (index) {
            case 0:
                ImageLoader.showImageAbsolute(iv_product_photo, photoPath, 2131624313);
                break;
            case 1:
                ImageLoader.showImageAbsolute(iv_product_child_photo1, photoPath, 2131624311);
                break;
            case 2:
                ImageLoader.showImageAbsolute(iv_product_child_photo2, photoPath, 2131624312);
                break;
        }
    }


    public void setChildPhoto1(Drawable drawable) {
        iv_product_child_photo1.setImageDrawable(drawable);
    }

    public void setChildPhoto2(Drawable drawable) {
        iv_product_child_photo2.setImageDrawable(drawable);
    }

    public void setMainPhoto(Drawable drawable) {
        iv_product_photo.setImageDrawable(drawable);
    }

    /**
     * A slot whose id is above 0 loads the photo by its id as a string; otherwise it shows the
     * slot's add-picture drawable. For example, ids [35, 0, 0] load the main photo and leave both
     * child slots as placeholders.
     */
    public void refreshPhotos() {
        if ((long) (presenter.getPhotoList().get(0)) > 0) {//主图
            ImageLoader.showImageWithPlaceholder(iv_product_photo,
                    presenter.getPhotoList().get(0).toString(), R.drawable.icon_add_pic);
        } else {
            iv_product_photo.setImageResource(R.drawable.icon_add_pic);
        }

        if ((long) (presenter.getPhotoList().get(1)) > 0) {
            ImageLoader.showImageWithPlaceholder(iv_product_child_photo1,
                    presenter.getPhotoList().get(1).toString(), R.drawable.icon_add_pic2);
        } else {
            iv_product_child_photo1.setImageResource(R.drawable.icon_add_pic2);
        }

        if ((long) (presenter.getPhotoList().get(2)) > 0) {
            ImageLoader.showImageWithPlaceholder(iv_product_child_photo2,
                    presenter.getPhotoList().get(2).toString(), R.drawable.icon_add_pic1);
        } else {
            iv_product_child_photo2.setImageResource(R.drawable.icon_add_pic1);
        }

    }

    /**
     * Fills the views only when editing, when copying a product, or when no bundle data exists; a
     * new product that is not a copy returns at once.
     */
    public void validateAndFill(ProdVOSubmit submit) {
        //只有编辑或者复制时处理
        if (prodBundleData != null && !prodBundleData.isEdit)
            if (!prodBundleData.from.equals("copyProduct")) return;

        // The submit must have a first dimension with a non-empty unit list; otherwise a toast is
        // shown and neither filling nor permission trimming happens.
        if (SerializeUtils.isEmpty(submit.getProdDimList()) ||
                submit.getProdDimList().get(0) == null ||
                SerializeUtils.isEmpty(submit.getProdDimList().get(0).getProdDimUnitList())) {
            ToastUtils.showShortToastWithFallback(activity, ResourceUtils.getAppString(2131888842));
            return;
        }
        fillFromSubmit(submit);
        applyPermission();
    }

    /**
     * Handles the photo viewer (102) and scanner (2001) results forwarded from the activity;
     * results with no data, no extras or a code other than RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null) return;
        if (resultCode != Activity.RESULT_OK) return;
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case 102://回写图片id
                long id = data.getLongExtra("uploadPhotoId", 0);
                List<Long> photoList = presenter.getSubmit().getPhotoList();
                // Replaces the id at the slot recorded by handlePhotoSlot, then saves the list
                // back on the submit object and redraws all three slots.
                photoList.set(photoIndex, id);
                presenter.getSubmit().setPhotoList(photoList);
                refreshPhotos();
                break;
            case 2001:
                // Shows the scanned code in the barcode field and sends it to the presenter; when
                // resultsTip is true, a toast is also shown.
                String resultsCode = bundle.getString("resultsCode");
                boolean resultsTip = bundle.getBoolean("resultsTip", false);
                tv_product_zxing.setText(resultsCode);
                if (resultsTip) {
                    ToastUtils.showShortToast(getActivity(), ResourceUtils.getAppString(2131890480));
                }
                presenter.setBarcode(resultsCode);
                break;
        }
    }

    @OnClick({R.id.iv_product_photo, R.id.iv_product_child_photo1, R.id.iv_product_child_photo2, R.id.iv_product_zxing})
    protected void productClick(View v) {
        // Taps the guard reports for this view id are dropped before any slot or the scanner
        // opens.
        if (clickFilter.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_product_photo:
                handlePhotoSlot(0);
                break;
            case R.id.iv_product_child_photo1:
                handlePhotoSlot(1);
                break;
            case R.id.iv_product_child_photo2:
                handlePhotoSlot(2);
                break;
            case R.id.iv_product_zxing:
                // Opens the scanner with request code 2001, which onActivityResult reads back as
                // the barcode.
                Intent intent = new Intent(getActivity(), PadZxingActivity.class);
                activity.startActivityForResult(intent,
                        2001);
                break;
        }
    }

}
