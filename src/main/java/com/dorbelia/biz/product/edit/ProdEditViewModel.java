/*
 * Holds the product being created or edited as one mutable ProdVOSubmit, gives the edit screens
 * setters for its fields, and publishes selected values to the views through LiveData. A page
 * first supplies the bundle data, then either loads an existing submit through loadSubmit or
 * prepares a new one through applyBundleWarehouse. Both paths normalize the submit and store a
 * JSON snapshot in savedJson, which isUnchanged later compares with the current state to detect
 * edits. After spec, color and unit changes, ProdSubmitUtil is called to rebuild the dimension
 * rows. Server work such as templates, warehouses, existence checks and saving goes through
 * services from ServiceLocator, and several results are observed with observeForever and written
 * back into the submit.
 */
package com.dorbelia.biz.product.edit;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.dorbelia.biz.product.bean.CheckBarcodeExistVO;
import com.dorbelia.biz.product.bean.ProdAttrExistCheckRes;
import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdDetailMapper;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdSizeDefaultUtil;
import com.dorbelia.biz.product.util.ProdSubmitConverter;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ProdEditViewModel extends ViewModel {
    /**
     * Receives the whole submit from loadSubmit so a view can bind every field in one pass.
     */
    private MutableLiveData<ProdVOSubmit> submitLiveData = new MutableLiveData<>();
    /**
     * Kept equal to the permission field, because setPermission writes both.
     */
    private MutableLiveData<ProdPermission> permissionLiveData = new MutableLiveData<>();
    /**
     * Updated by setProdWarehouse, applyWarehouse and applyWarehouseName whenever the submit's
     * warehouse changes.
     */
    private MutableLiveData<String> warehouseNameLiveData = new MutableLiveData<>();
    /**
     * Only updateSequence writes here; setSequenceValue changes the submit without publishing.
     */
    private MutableLiveData<String> sequenceLiveData = new MutableLiveData<>();
    /**
     * Fed by the observer that printBarcode attaches to the repository's selected id.
     */
    private MutableLiveData<String> barcodeLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ProdDimVOSubmit>> dimListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    /**
     * Created empty on first getPermission call when setPermission has not run.
     */
    private ProdPermission permission;
    /**
     * Cached owner, read at construction and again in init; getOwnerVO retries the lookup when it
     * is null.
     */
    private OwnerVO ownerVO;
    /**
     * Built lazily by getOwnerManager; init clears it so the next call rebuilds it from the
     * current owner.
     */
    private ProdOwnerManager ownerManager;
    /**
     * Replaced outright by loadSubmit and applyBundleWarehouse, so a reference taken before those
     * calls points at the old object.
     */
    public ProdVOSubmit prodSubmit = new ProdVOSubmit();
    /**
     * Several methods dereference this directly (getProductId, getCreator, the existence checks),
     * so setBundleData must run before them; only getBundleData tolerates null.
     */
    private ProdBundleData bundleData;
    /**
     * Stays false until loadShelfLifeFlag's observer sets it; while false, both expiry change
     * checks return false.
     */
    private boolean shelfLifeFlag = false;
    /**
     * JSON of the submit at the last load or save point; null makes isUnchanged report no changes.
     */
    private String savedJson;
    /**
     * Baselines captured in loadSubmit before any defaults are filled, used to tell what the user
     * changed afterwards.
     */
    private Long warehouseId;
    private Integer expireDay;
    private Integer expireAdvanceDay;
    private String unitName;
    /**
     * Branch ids as loaded; setBranchIds changes only the submit's list, not this one.
     */
    private List<Long> branchIds;
    private boolean ready = false;
    /**
     * Kept with barcodeObserver so printBarcode can detach the previous observer and onCleared can
     * detach the last one.
     */
    private LiveData<String> selectedIdLiveData;
    private Observer<String> barcodeObserver;

    public ProdEditViewModel() {
        ownerVO = OwnerVO.getOwnerVO();
    }

    /**
     * Re-reads the cached owner when a page starts on this model, so its flags are current.
     */
    public void init() {
        ownerVO = OwnerVO.getOwnerVO();
        ownerManager = null;
    }

    /**
     * Reads the cache again whenever the field is null, so a later call can pick up an owner that
     * was missing earlier.
     */
    public OwnerVO getOwnerVO() {
        if (ownerVO == null) {
            ownerVO = OwnerVO.getOwnerVO();
        }
        return ownerVO;
    }

    public void setProcessIds(String b) {
        this.prodSubmit.getProdBomVO().setProcessIds(b);
    }

    public MutableLiveData<ProdPermission> getPermissionLiveData() {
        return permissionLiveData;
    }

    public void setProcessPrice(BigDecimal b) {
        this.prodSubmit.getProdBomVO().setProcessPrice(b);
    }

    public List<Long> getPhotoList() {
        return this.prodSubmit.getPhotoList();
    }

    public void setBarcode(String barcode) {
        this.prodSubmit.setBarcode(barcode);
    }

    public BigDecimal getProcessPrice() {
        return this.prodSubmit.getProdBomVO().getProcessPrice();
    }

    public void setProdDimList(List<ProdDimVOSubmit> b) {
        this.prodSubmit.setProdDimList(b);
    }

    public BigDecimal getProfitRate() {
        return this.prodSubmit.getProdBomVO().getProfitRate();
    }

    public void setExpireAdvanceDay(int b) {
        this.prodSubmit.setExpireAdvanceDay(b);

    }

    public MutableLiveData<ProdVOSubmit> getSubmitLiveData() {
        return submitLiveData;
    }

    public void setExpireDay(int b) {
        this.prodSubmit.setExpireDay(b);
    }

    /**
     * Throws NullPointerException when setBundleData has not been called, unlike getBundleData.
     */
    public String getProductId() {
        return bundleData.productId;
    }

    public void setName(String name) {
        this.prodSubmit.setName(name);
    }

    public MutableLiveData<String> getNameLiveData() {
        return nameLiveData;
    }

    /**
     * MutableLiveData.setValue must be called on the main thread, so this setter is for UI-thread
     * callers.
     */
    public void setPermission(ProdPermission permission) {
        this.permission = permission;
        permissionLiveData.setValue(permission);
    }

    /**
     * The owner comes from ICacheDataMgrService, not from the ownerVO field, so the two can come
     * from separate reads.
     */
    public ProdOwnerManager getOwnerManager() {
        if (ownerManager == null) {
            ICacheDataMgrService service = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
            ownerManager = ProdOwnerManager.getInstance(service.getOwner());
        }
        return ownerManager;
    }

    public void setRemark(String remark) {
        this.prodSubmit.setRemark(remark);
    }

    /**
     * The default object is kept for later calls but is not published to permissionLiveData.
     */
    public ProdPermission getPermission() {
        if (permission == null) {
            permission = new ProdPermission();
        }
        return permission;
    }

    /**
     * Null or empty text is ignored. Otherwise the text is published, parsed and stored, and the
     * snapshot is retaken, so a sequence set here does not count as an unsaved edit; for example
     * "12" becomes sequence 12. Non-digit text throws NumberFormatException after the LiveData has
     * already been set.
     */
    public void updateSequence(String sequence) {
        if (!TextUtils.isEmpty(sequence)) {
            sequenceLiveData.setValue(sequence);
            this.prodSubmit.setSequence(Integer.parseInt(sequence));
            savedJson = GsonUtils.toJson2(this.prodSubmit);
        }
    }

    public MutableLiveData<String> getSequenceLiveData() {
        return sequenceLiveData;
    }

    public void setSku(String sku) {
        this.prodSubmit.setSku(sku);
    }

    public Long getProdWHId() {
        return this.prodSubmit.getProdWHId();
    }

    public void setProdType(ProdTypeVO data, List<ProdTypeVO> mList) {
        this.prodSubmit.setProdTypeName(data.getName());
        this.prodSubmit.setProdTypeId(data.getId());
        // With a null list the previous type list stays in place; only the selected name and id
        // change.
        if (mList != null) {
            this.prodSubmit.getTypeList().clear();
            this.prodSubmit.getTypeList().addAll(ProdSubmitConverter.getInstance().toTypeSubmitList(mList));
        }
    }

    public MutableLiveData<String> getWarehouseNameLiveData() {
        return warehouseNameLiveData;
    }

    /**
     * The order of steps matters. The normalized copy replaces the field, and if it is null
     * nothing else runs and the field stays null. The baselines are read before the box-size
     * defaults, the submit is published, empty fields are trimmed on that same published object,
     * and the snapshot is taken last so that load-time defaults do not appear as user edits.
     */
    public void loadSubmit(ProdVOSubmit data) {
        this.prodSubmit = ProdSubmitUtil.normalizeDimensions(data);

        if (this.prodSubmit != null) {
            this.warehouseId = prodSubmit.getProdWHId();
            this.expireAdvanceDay = prodSubmit.getExpireAdvanceDay();
            this.expireDay = prodSubmit.getExpireDay();
            // Reads this.prodSubmit, which already holds the normalized copy.
            this.unitName = getFirstUnitName();
            // Taken from the argument rather than the normalized result.
            this.branchIds = data.getBranchIds();
            ensurePhotoSlots(prodSubmit);
            collectProcessIds(prodSubmit);
            prodSubmit = ProdSizeDefaultUtil.fillDefaultBoxSize(prodSubmit);
            postSubmitValue();
            trimEmptyFields(prodSubmit);
            savedJson = GsonUtils.toJson2(this.prodSubmit);
        }
    }

    public ProdVOSubmit getSubmit() {
        return this.prodSubmit;
    }

    public void setPhoto(String photo) {
        this.prodSubmit.setPhoto(photo);
    }

    public String getSavedJson() {
        return savedJson;
    }

    public void setProfitRate(BigDecimal b) {
        this.prodSubmit.getProdBomVO().setProfitRate(b);
    }

    public String getSku() {
        return this.prodSubmit.getSku();
    }

    public void setDefaultDiscountPur(String b) {
        // The input is a percentage: "85" is divided by 100 and rounded to four places, giving
        // 0.85. The value passes through double before rounding, and non-numeric text throws
        // NumberFormatException from BigDecimal.
        this.prodSubmit.setDefaultDiscountPur(DecimalFormatUtil.toBigDecimalWithRounding(new BigDecimal(b).doubleValue() / 100, 4, true));
    }

    public String getProdWarehouseName() {
        return this.prodSubmit.getProdWarehouseName();
    }

    public void setDiscountPurList(List<ProdDiscountVOSubmit> data) {
        // A null list leaves the previous purchase discounts in place.
        if (data != null) {
            prodSubmit.setDiscountPurList(data);
        }
    }

    /**
     * Prepares a new product. It builds the dimension combinations, picks the warehouse from the
     * bill or the repository default, copies a scanned stock result into barcode or name, sets the
     * branch ids in branch mode, and finally trims empty fields and snapshots.
     */
    public void applyBundleWarehouse() {
        ProdVOSubmit submitInfo = ProdSubmitUtil.buildDimCombinations(this.prodSubmit);
        this.prodSubmit = submitInfo;
        boolean matched = false;

        if (ProdOwnerManager.isMainBranch()) {
            // Only a positive bill warehouse id is looked up, and only among warehouses available
            // to the main branch.
            if (ParseUtils.unboxLong(this.bundleData.warehouseIdFromBill) > 0L) {

                List<WarehouseListVO> warehouseList = filterWarehousesByBranch(this.getOwnerVO().getWarehouseFullList(), this.getOwnerVO().getMainBranchId());
                for (WarehouseListVO item : warehouseList) {
                    if (ParseUtils.unboxLong(item.getId()) == ParseUtils.unboxLong(this.bundleData.warehouseIdFromBill)) {
                        matched = true;
                        // A match copies name, id and availability, unlike the default path below,
                        // which copies no availability.
                        applyWarehouse(item);
                        break;
                    }
                }

            }
        }

        if (!matched) {
            // observeForever delivers a value the LiveData already holds at once, and otherwise
            // delivers it later. A value that arrives after this method returns is written after
            // the snapshot at the end. The observer stays attached and applies every later
            // emission.
            ServiceLocator.getInstance().getService(IProdRepositoryService.class).getWarehouseList().observeForever(new Observer<WarehouseListVO>() {
                @Override
                public void onChanged(WarehouseListVO choosedObj) {
                    applyWarehouseName(choosedObj);
                }
            });
        }

        if (this.bundleData != null && !TextUtils.isEmpty(this.bundleData.stockResult)) {
            // resultLocation decides where the scanned text goes: true puts it in barcode, false
            // puts it in name.
            if (this.bundleData.resultLocation) {
                prodSubmit.setBarcode(this.bundleData.stockResult);
            } else {
                prodSubmit.setName(this.bundleData.stockResult);
            }
        }
        ensurePhotoSlots(prodSubmit);
        // The list starts with the owner's own branch. It then adds each available, unexpired
        // branch whose sync permission enables data, product and new-default sync and whose branch
        // id equals the owner's branch id. Last it adds the bill's branch unless that is 0 or
        // already listed. For example, with own branch 5, synced branch 7 and bill branch 9, the
        // result is [5, 7, 9]; with bill branch 7 it is [5, 7].
        if (ProdOwnerManager.isBranchModel()) {
            List<Long> branchIdList = new ArrayList<>();
            branchIdList.add(this.getOwnerVO().getBranchId());
            for (BranchCacheVO branchCacheVO : this.getOwnerVO().getBranchCacheVOList()) {
                if (branchCacheVO.getAvailable() && !branchCacheVO.getExpireFlag()) {
                    BranchSyncPermissionVO data = branchCacheVO.getBranchPermissionVO().getBranchSyncPermissionVO();
                    if (data.getSyncDataFlag()
                            && data.getSyncProdFlag()
                            && data.getSyncTypeProdVO().getNewDefaultSync()
                            && data.getBranchId() == this.getOwnerVO().getBranchId().longValue()
                    ) {
                        branchIdList.add(branchCacheVO.getId());
                    }
                }
            }
            // Goes through getBundleData, so a missing bundle reads as an empty ProdBundleData
            // here.
            long branchId = ParseUtils.unboxLong(this.getBundleData().branchIdFromBill);
            if (branchId != 0L && !branchIdList.contains(branchId)) {
                branchIdList.add(branchId);
            }
            this.prodSubmit.setBranchIds(branchIdList);
        }
        trimEmptyFields(prodSubmit);
        savedJson = GsonUtils.toJson2(this.prodSubmit);
    }

    /**
     * Turns null remark and barcode into "", so a null field and an empty one produce the same
     * snapshot. Every snapshot and isUnchanged call this first.
     */
    private void trimEmptyFields(ProdVOSubmit prodVOSubmit) {
        if (prodVOSubmit != null && TextUtils.isEmpty(prodVOSubmit.getRemark())) {
            prodVOSubmit.setRemark("");
        }
        if (prodVOSubmit != null && TextUtils.isEmpty(prodVOSubmit.getBarcode())) {
            prodVOSubmit.setBarcode("");
        }
    }

    /**
     * Returns a new list and never changes the input; null or empty input gives an empty list.
     */
    public static List<WarehouseListVO> filterWarehousesByBranch(List<WarehouseListVO> data, long branchId) {
        List<WarehouseListVO> list = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(data)) {
            return list;
        }

        for (WarehouseListVO warehouseListVO : data) {
            // With a positive branch id and a branch list, a warehouse qualifies when one of its
            // branch entries has that id and is available. The warehouse's own availability is not
            // checked in that case. For example, with branch 3, a warehouse with entries {3
            // unavailable, 4 available} is excluded.
            if (branchId > 0L && CollectionUtils.isNotEmpty(warehouseListVO.getBranchList())) {
                for (WareHouseBranchVO warehouseBranchVO : warehouseListVO.getBranchList()) {
                    if (warehouseBranchVO.getBranchId() == branchId && warehouseBranchVO.getAvailable()) {
                        list.add(warehouseListVO);
                        break;
                    }
                }
            } else {
                // When the branch id is not positive, or the warehouse has no branch list, only
                // the warehouse's own availability decides.
                if (warehouseListVO.isAvailable()) {
                    list.add(warehouseListVO);
                }
            }
        }
        return list;
    }

    public void setDiscountFlagPur(boolean discountFlagPur) {
        this.prodSubmit.setDiscountFlagPur(discountFlagPur);
    }

    public void printBarcode() {
        // Does nothing unless the owner manager's print-barcode flag is on. The previous observer
        // is removed first so that repeated calls never leave more than one attached.
        if (getOwnerManager().isPrintBarCodeFlag()) {
            if (selectedIdLiveData != null) {
                selectedIdLiveData.removeObserver(barcodeObserver);
            }
            selectedIdLiveData = ServiceLocator.getInstance().getService(IProdRepositoryService.class).getRepository().getSelectedId();
            barcodeObserver = new Observer<String>() {
                @Override
                public void onChanged(String barcode) {
                    // Each emitted id is written into the submit as its barcode and published, so
                    // the barcode changes on every new selection.
                    prodSubmit.setBarcode(barcode);
                    barcodeLiveData.setValue(barcode);
                }
            };
            selectedIdLiveData.observeForever(barcodeObserver);
        }
    }

    @Override
    protected void onCleared() {
        // Detaches the barcode observer so the repository's LiveData stops calling into this
        // cleared model.
        if (selectedIdLiveData != null) {
            selectedIdLiveData.removeObserver(barcodeObserver);
            selectedIdLiveData = null;
        }
        super.onCleared();
    }

    /**
     * Both arguments arrive as text. The index is parsed and used to look up the element, and the
     * price is parsed with BigDecimal. An out-of-range index throws IndexOutOfBoundsException and
     * bad text throws NumberFormatException. The result is null when the converter yields no list.
     */
    public List<ProdMultiPriceVOSubmit> updateMultiPurchasePrice(String index, String data) {
        List<ProdMultiPriceVOSubmit> priceList = ProdSubmitConverter.getInstance().getPurchasePriceList(prodSubmit);
        if (priceList == null) {
            return null;
        }
        priceList.get(Integer.parseInt(index)).setPrice(new BigDecimal(data));
        return priceList;
    }

    /**
     * Moves the baseline to the current state, so isUnchanged reports true until the next edit.
     */
    public void refreshSavedJson() {
        trimEmptyFields(prodSubmit);
        savedJson = GsonUtils.toJson2(this.prodSubmit);
    }

    public void setDefaultDiscount(String b) {
        // Same conversion as the purchase discount: "90" becomes 0.9.
        this.prodSubmit.setDefaultDiscount(DecimalFormatUtil.toBigDecimalWithRounding(new BigDecimal(b).doubleValue() / 100, 4,
                true));
    }

    // Pads the photo list with empty ids (0) up to three slots.
    public void ensurePhotoSlots(ProdVOSubmit prodVOSubmit) {
        List<Long> photoList = prodVOSubmit.getPhotoList();

        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        for (int index = photoList.size(); index < 3; index++) {
            photoList.add(0L);
        }
        // Setting the list back covers the case where a new list was created. Lists already
        // holding three or more entries are left as they are, and setPhotoAt relies on the indexes
        // 0 to 2 existing.
        prodVOSubmit.setPhotoList(photoList);
    }

    public void setDiscountList(List<ProdDiscountVOSubmit> data) {
        // A null list leaves the previous sale discounts in place.
        if (data != null) {
            prodSubmit.setDiscountList(data);
        }
    }

    // Compares the current submit's JSON with the last saved snapshot.
    public boolean isUnchanged() {
        // A null snapshot means no load or preparation has completed, and that counts as
        // unchanged.
        if (savedJson == null) {
            return true;
        }
        // Trims before serializing, because the snapshots were trimmed too; without it a null
        // remark would differ from the saved "". This call changes the submit.
        trimEmptyFields(prodSubmit);
        String prodStr = GsonUtils.toJson2(prodSubmit);
        boolean b = savedJson.equals(prodStr);
        return b;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.prodSubmit.setDiscountFlag(discountFlag);
    }

    /**
     * The flag only holds what setReady stored; nothing else in this class reads it.
     */
    public boolean isReady() {
        return ready;
    }

    public List<ProdMultiPriceVOSubmit> updateMultiSalePrice(String index, String data) {
        List<ProdMultiPriceVOSubmit> priceList = ProdSubmitConverter.getInstance().getSalePriceList(prodSubmit);
        if (priceList == null) {
            return null;
        }
        priceList.get(Integer.parseInt(index)).setPrice(new BigDecimal(data));
        return priceList;
    }

    public boolean isExpireAdvanceChanged() {
        // Returns false until shelfLifeFlag is true; after that it compares the loaded baseline
        // with the current value.
        return shelfLifeFlag && ParseUtils.unboxInt(this.expireAdvanceDay) != ParseUtils.unboxInt(this.prodSubmit.getExpireAdvanceDay());
    }

    public void setSequenceValue(String strSequence) {
        // Empty text clears the sequence to null, and other text must parse as an int. Unlike
        // updateSequence, it neither publishes nor retakes the snapshot, so the change counts as
        // an edit. A null argument throws NullPointerException.
        if (strSequence.length() > 0) {
            this.prodSubmit.setSequence(Integer.parseInt(strSequence));
        } else if (strSequence.length() == 0) {
            this.prodSubmit.setSequence(null);
        }
    }

    public boolean isExpireDayChanged() {
        // Uses the same gate and comparison as isExpireAdvanceChanged, applied to the expiry days.
        return shelfLifeFlag && ParseUtils.unboxInt(this.expireDay) != ParseUtils.unboxInt(this.prodSubmit.getExpireDay());
    }

    public void setUnitGroup(ProdUnitGroupVO prodUnitGroupVO) {
        // The unit id and group name are always overwritten, but the unit list is replaced only
        // when the group has units.
        this.prodSubmit.setUnitId(prodUnitGroupVO.getParentId());
        this.prodSubmit.setMainContainerName(prodUnitGroupVO.getUnitGroupName());
        if (prodUnitGroupVO.getUnitGroup() != null && !prodUnitGroupVO.getUnitGroup().isEmpty()) {
            this.prodSubmit.getUnitList().clear();

            for (int i = 0; i < prodUnitGroupVO.getUnitGroup().size(); ++i) {
                ProdUnitVO unit = prodUnitGroupVO.getUnitGroup().get(i);
                ProdUnitVOSubmit item = new ProdUnitVOSubmit();
                item.setName(unit.getName());
                // Rates are rounded to four digits.
                item.setRate(DecimalFormatUtil.toBigDecimalWithDigits(unit.getRate(), 4));
                // The local tag is the unit id as text, falling back to the unit name when the id
                // is 0.
                if (unit.getId() != 0L) {
                    item.setPadUnitLocalTag(String.valueOf(unit.getId()));
                } else {
                    item.setPadUnitLocalTag(unit.getName());
                }

                this.prodSubmit.getUnitList().add(item);
            }
            // Keeps the first dimension row's unit in step with the new unit list.
            ProdSubmitUtil.syncFirstDimUnitWithUnits(this.prodSubmit);
        }
    }

    public boolean isMultiUnitFlag() {
        return this.prodSubmit.isMultiUnitFlag();
    }

    public void setSpecAndColorList(List<ProdSpecVOSubmit> specList, List<ProdSpecVOSubmit> colorList) {
        // Does not rebuild dimension combinations, unlike setSpecListAndSave and
        // setColorListAndSave; call syncSubmit when that is needed.
        this.prodSubmit.setSpecList(specList);
        this.prodSubmit.setColorList(colorList);
    }

    /**
     * Queries color templates (the false argument) and takes the first group that has colors. For
     * shoes-and-hats owners, non-default groups are skipped.
     */
    public void loadColorTemplates(final Runnable onLoadComplete) {
        final boolean isShoeHatsOwner = this.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag();
        ProdTemplSpecColorReq req = new ProdTemplSpecColorReq();
        ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).queryTemplSpecColor(false, req).observeForever(new Observer<List<ProdSpecTmplLabelGroupVO>>() {
            @Override
            public void onChanged(List<ProdSpecTmplLabelGroupVO> data) {
                List<ProdSpecVOSubmit> colorList = new ArrayList<>();

                if (data != null && !data.isEmpty()) {
                    Iterator<ProdSpecTmplLabelGroupVO> i = data.iterator();

                    while (i.hasNext()) {
                        ProdSpecTmplLabelGroupVO group = i.next();
                        // && binds tighter than ||, so a group is skipped when it is a non-default
                        // group for a shoes-and-hats owner, or when it has no colors.
                        if (isShoeHatsOwner && !group.isDefaultFlag() || CollectionUtils.isListEmpty(group.getProdColorTmplVOs())) {
                            continue;
                        }

                        // Changes the returned template objects directly: each keeps its template
                        // id in tmplId, and its id and bound flag are cleared.
                        for (ProdSpecVOSubmit item : group.getProdColorTmplVOs()) {
                            item.setTmplId(item.getId());
                            item.setId(null);
                            item.setBoundProdFlag(null);
                        }

                        colorList.addAll(group.getProdColorTmplVOs());
                        break;
                    }

                    // Reached only for a non-empty response. When no group qualifies, an empty
                    // color list is set and the callback still runs. A null or empty response
                    // changes nothing and does not run the callback.
                    prodSubmit.setColorList(colorList);
                    ProdSubmitUtil.buildDimCombinations(prodSubmit);
                    onLoadComplete.run();
                }
            }
        });
    }

    /**
     * Saves nothing itself; it only stores the list and rebuilds dimension combinations in place.
     */
    public void setSpecListAndSave(List<ProdSpecVOSubmit> specList) {
        this.prodSubmit.setSpecList(specList);
        ProdSubmitUtil.buildDimCombinations(this.prodSubmit);
    }

    public LiveData<ProdVOSubmit> getProductLiveData() {
        // Requires bundleData to be set, because the product id is read directly.
        return ServiceLocator.getInstance().getService(IProdRepositoryService.class).loadProduct(bundleData.productId);
    }

    public void setSyncColorFlag(boolean b) {
        // The flag is stored in both the owner manager and the submit.
        this.getOwnerManager().setSyncColorFlag(b);
        this.prodSubmit.setSyncColorFlag(b);
    }

    /**
     * Mirrors loadColorTemplates but queries specs (the true argument) and fills the spec list.
     */
    public void loadSpecTemplates(final Runnable onLoadComplete) {
        final boolean isShoeHatsOwner = this.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag();
        ProdTemplSpecColorReq req = new ProdTemplSpecColorReq();
        ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).queryTemplSpecColor(true, req).observeForever(new Observer<List<ProdSpecTmplLabelGroupVO>>() {
            @Override
            public void onChanged(List<ProdSpecTmplLabelGroupVO> data) {
                List<ProdSpecVOSubmit> specList = new ArrayList<>();

                if (data != null && !data.isEmpty()) {
                    Iterator<ProdSpecTmplLabelGroupVO> i = data.iterator();

                    while (i.hasNext()) {
                        ProdSpecTmplLabelGroupVO group = i.next();
                        if (isShoeHatsOwner && !group.isDefaultFlag() || CollectionUtils.isListEmpty(group.getProdSpecTmplVOs())) {
                            continue;
                        }

                        for (ProdSpecVOSubmit item : group.getProdSpecTmplVOs()) {
                            item.setTmplId(item.getId());
                            item.setId(null);
                            item.setBoundProdFlag(null);
                        }

                        specList.addAll(group.getProdSpecTmplVOs());
                        break;
                    }

                    prodSubmit.setSpecList(specList);
                    ProdSubmitUtil.buildDimCombinations(prodSubmit);
                    onLoadComplete.run();
                }
            }
        });
    }

    public void setSyncSpecFlag(boolean b) {
        this.getOwnerManager().setSyncSpecFlag(b);
        this.prodSubmit.setSyncSpecFlag(b);
    }

    public void loadShelfLifeFlag() {
        // Only owners with shelf life enabled query the flag; a null result leaves shelfLifeFlag
        // unchanged.
        if (this.getOwnerVO() != null && this.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
            ServiceLocator.getInstance().getService(IProdRepositoryService.class).validateName(bundleData.productId).observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean data) {
                    if (data != null) {
                        shelfLifeFlag = data;
                    }
                }
            });
        }
    }

    public void setProdWarehouse(long warehouseId, String warehouseName) {
        // Leaves the warehouse availability unchanged, unlike applyWarehouse.
        this.prodSubmit.setProdWHId(warehouseId);
        this.prodSubmit.setProdWarehouseName(warehouseName);
        warehouseNameLiveData.setValue(warehouseName);
    }

    public LiveData<String> fetchWarehouseName() {
        return ServiceLocator.getInstance().getService(IProdRepositoryService.class).getDefaultCode();
    }

    public void applyWarehouse(WarehouseListVO warehouseVO) {
        // A null warehouse is ignored.
        if (warehouseVO != null) {
            this.prodSubmit.setProdWarehouseName(warehouseVO.getName());
            this.prodSubmit.setProdWHId(warehouseVO.getId());
            this.prodSubmit.setProdWarehouseAvailable(warehouseVO.isAvailable());
            warehouseNameLiveData.setValue(warehouseVO.getName());
        }
    }

    public void postSubmitValue() {
        // Publishes the current reference, so observers see later changes made to the same object.
        submitLiveData.setValue(this.prodSubmit);
    }

    public void applyWarehouseName(WarehouseListVO warehosueVO) {
        // Copies name and id only; a null warehouse is ignored.
        if (warehosueVO != null) {
            this.prodSubmit.setProdWarehouseName(warehosueVO.getName());
            this.prodSubmit.setProdWHId(warehosueVO.getId());
            warehouseNameLiveData.setValue(warehosueVO.getName());
        }
    }

    public void setBundleData(ProdBundleData bundleData) {
        this.bundleData = bundleData;
    }

    public void setDimWeight(String b) {
        // This and the other setDim setters write into the first dimension row, so getProdDimList
        // must hold at least one row. The text is parsed with BigDecimal and throws
        // NumberFormatException when it is not numeric.
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setWeight(new BigDecimal(b));
    }

    public LiveData<ProdAttrExistCheckRes> checkBarcodeExist(CheckBarcodeExistVO checkBarcodeExistVO) {
        return ServiceLocator.getInstance().getService(IProdRepositoryService.class).checkAttrExist(checkBarcodeExistVO);
    }

    public void setColorListAndSave(List<ProdSpecVOSubmit> colorList) {
        this.prodSubmit.setColorList(colorList);
        ProdSubmitUtil.buildDimCombinations(this.prodSubmit);
    }

    public void setDimWidth(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setWidth(new BigDecimal(b));
    }

    public void checkSkuExist(ResultCallback<Boolean> callback) {
        // Needs bundleData for the product id; the answer arrives asynchronously through the
        // callback.
        ServiceLocator.getInstance().getService(IProdRepositoryService.class).checkSkuExist(callback, bundleData.productId);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.prodSubmit.setBranchIds(branchIds);
    }

    public LiveData<ProdVOSubmit> saveSubmit(ProdVOSubmit submit) {
        // Calls the repository's copyProduct, while updateSubmit calls saveProduct.
        return ServiceLocator.getInstance().getService(IProdRepositoryService.class).copyProduct(submit);
    }

    public void setDimHeight(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setHeight(new BigDecimal(b));
    }

    // Joins the BOM process step ids into a comma-separated string.
    public void collectProcessIds(ProdVOSubmit prodVOSubmit) {
        // Joins the step ids with commas and drops the trailing comma; for example, steps 4 and 9
        // give "4,9". An empty step list leaves the existing process ids untouched.
        StringBuffer buffer = new StringBuffer();
        if (!CollectionUtils.isListEmpty(prodVOSubmit.getProdBomVO().getProcessStepVOList())) {
            Iterator stepIterator = prodVOSubmit.getProdBomVO().getProcessStepVOList().iterator();

            while (stepIterator.hasNext()) {
                ProdProcessStepVO step = (ProdProcessStepVO) stepIterator.next();
                buffer.append(step.getId());
                buffer.append(",");
            }

            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }

            setProcessIds(buffer.toString());
        }
    }

    public void syncSubmit() {
        // The returned object is ignored, so only changes made in place reach the field.
        ProdSubmitUtil.buildDimCombinations(this.prodSubmit);
    }

    public void setDimLength(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setLength(new BigDecimal(b));
    }

    public void setCanShopDisplay(boolean canShopDisplay) {
        this.prodSubmit.setCanShopDisplay(canShopDisplay);
    }

    public void checkCodeExist(ResultCallback<Boolean> callback) {
        ServiceLocator.getInstance().getService(IProdRepositoryService.class).checkCodeExist(callback, bundleData.productId);
    }

    public void setDimVolume(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setVolume(new BigDecimal(b));
    }

    public void refreshProd() {
        ServiceLocator.getInstance().getService(IProdRepositoryService.class).getUserToken();
    }

    public void clearProdType() {
        this.prodSubmit.setProdTypeId(null);
        this.prodSubmit.setProdTypeName(null);
    }

    public void setDimWidthAlt(String b) {
        // Writes the same width field as setDimWidth, and the other Alt setters likewise repeat
        // their counterparts.
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setWidth(new BigDecimal(b));
    }

    public LiveData<ProdVOSubmit> updateSubmit(ProdVOSubmit submit) {
        return ServiceLocator.getInstance().getService(IProdRepositoryService.class).saveProduct(submit);
    }

    public void clearUnit() {
        // Zeroes the unit id and clears the container name, then converts prices back to the base
        // unit; the unit list itself is kept.
        this.prodSubmit.setUnitId(0L);
        this.prodSubmit.setMainContainerName("");
        ProdSubmitUtil.convertPricesToBaseUnit(this.prodSubmit);
    }

    public void setProdDim(ProdDimVOSubmit b) {
        // Replaces the first dimension row, which must already exist.
        this.prodSubmit.getProdDimList().set(0, b);
    }

    public void checkNameExist(ResultCallback<Boolean> callback) {
        ServiceLocator.getInstance().getService(IProdRepositoryService.class).checkNameExist(callback, bundleData.productId);
    }

    public void setDimEachCarton(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setEachCarton(new BigDecimal(b));
    }

    public void setDimInitQty(String b) {
        this.prodSubmit.getProdDimList().get(0).setInitQty(new BigDecimal(b));
    }

    public void setDimInitPieceQty(String b) {
        // Parsed with Long.parseLong, so decimal text such as "2.5" throws NumberFormatException.
        this.prodSubmit.getProdDimList().get(0).setInitPieceQty(Long.parseLong(b));
    }

    public String getBarcode() {
        return this.prodSubmit.getBarcode();
    }

    public void setDimWarnMax(String b) {
        this.prodSubmit.getProdDimList().get(0).setWarnMaxQty(new BigDecimal(b));
    }

    public MutableLiveData<String> getBarcodeLiveData() {
        return barcodeLiveData;
    }

    public void setDimWarnMin(String b) {
        this.prodSubmit.getProdDimList().get(0).setWarnMinQty(new BigDecimal(b));
    }

    public ProdBundleData getBundleData() {
        // Returns a fresh empty object on each call while bundleData is null, so writes to it are
        // not kept.
        return bundleData == null ? new ProdBundleData() : bundleData;
    }

    public void setFilterSpecColors(List<String> b) {
        this.prodSubmit.setFilterSpecColors(b);
    }

    public MutableLiveData<List<ProdDimVOSubmit>> getDimListLiveData() {
        return dimListLiveData;
    }

    public void setDimHeightAlt(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setHeight(new BigDecimal(b));
    }

    public String getCreator(Activity activity) {
        // A new product is credited to the stored "env_username" preference, and an edit keeps the
        // submit's createBy; bundleData must be set.
        if (!bundleData.isEdit) {
            return PrefUtils.getStoredString(activity, "env_username");
        } else {
            return this.getSubmit().getCreateBy();
        }
    }

    public void setLabelList(Collection<String> b) {
        this.prodSubmit.setLabelList(ProdDetailMapper.transform(b));
    }

    public String getFirstUnitName() {
        // Returns "" when the unit list is null or empty.
        if (this.prodSubmit.getUnitList() != null && !this.prodSubmit.getUnitList().isEmpty()) {
            return this.prodSubmit.getUnitList().get(0).getName();
        } else {
            return "";
        }
    }

    public void setDimLengthAlt(String b) {
        this.prodSubmit.getProdDimList().get(0).getProdDimBox().setLength(new BigDecimal(b));
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    /**
     * Unlike setUnitGroup, the unit list is replaced only when flag is true. Each new item gets a
     * random UUID tag instead of an id-based one, and the dimension units are rebuilt through
     * rebuildDimUnits.
     */
    public void setUnitGroupWithFlag(ProdUnitGroupVO prodUnitGroupVO, boolean flag) {
        this.prodSubmit.setUnitId(prodUnitGroupVO.getParentId());
        this.prodSubmit.setMainContainerName(prodUnitGroupVO.getUnitGroupName());
        if (flag && prodUnitGroupVO.getUnitGroup() != null && !prodUnitGroupVO.getUnitGroup().isEmpty()) {
            this.prodSubmit.getUnitList().clear();

            for (int i = 0; i < prodUnitGroupVO.getUnitGroup().size(); ++i) {
                ProdUnitVO unit = prodUnitGroupVO.getUnitGroup().get(i);
                ProdUnitVOSubmit item = new ProdUnitVOSubmit();
                item.setName(unit.getName());
                item.setRate(DecimalFormatUtil.toBigDecimalWithDigits(unit.getRate(), 4));
                if (TextUtils.isEmpty(item.getPadUnitLocalTag())) {
                    item.setPadUnitLocalTag(UUID.randomUUID().toString());
                }

                this.prodSubmit.getUnitList().add(item);
            }

            ProdSubmitUtil.rebuildDimUnits(this.prodSubmit);
        }

    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void resetUnits(boolean multiUnit) {
        // Runs in this order: clears the units, zeroes the id, divides prices by rate, rebuilds
        // the dimension units, clears the container name and finally stores the multi-unit flag.
        this.prodSubmit.getUnitList().clear();
        this.prodSubmit.setUnitId(0L);
        ProdSubmitUtil.dividePricesByRate(this.prodSubmit);
        ProdSubmitUtil.rebuildDimUnits(this.prodSubmit);
        this.prodSubmit.setMainContainerName("");
        this.prodSubmit.setMultiUnitFlag(multiUnit);
    }

    public String getUnitName() {
        return unitName;
    }

    public void setPhotoAt(int index, long photoId) {
        // The index must be within the photo list; after load or preparation, ensurePhotoSlots
        // guarantees indexes 0 to 2.
        this.prodSubmit.getPhotoList().set(index, photoId);
    }
}
