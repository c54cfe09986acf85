/*
 * Edits the bill-of-materials part list of a product being edited: it keeps the parts, the
 * product's purchase and sale price lists and the unit choices, and pushes every change to the two
 * view models through LiveData setValue. User input arrives through onInputChanged, picker results
 * through onActivityResult and unit choices through onSortChanged; each one either changes
 * bomParts directly or sends a request through the inherited callback, whose reply comes back in
 * onHttpResult. acceptsRequest must be called for a request before its reply is handled, because
 * it stores the URL in tipText and onHttpResult dispatches on that. loadFromView must run first so
 * that prodVO, the price lists and bomParts are set. Most per-row methods also record their row in
 * currentIndex, and later async replies write to that row.
 */
package com.dorbelia.biz.product.bomedit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.activity.OrderSpecColorMoreActivity;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdBomVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdSubVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.SubProdAttrQueryVO;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.edit.ProdBomPriceViewModel;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.service.IUnitSelectComponent2Service;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdDimSyncUtil;
import com.dorbelia.biz.product.util.ProdSizeDefaultUtil;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.dorbelia.biz.product.util.ProdSubmitConverter;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the UnitSelectListener for the unit selector it binds in initUnitSelector, so selections
 * come back through onSortChanged.
 */
public class ProdBomPresenter extends DialogHelper implements UnitSelectListener {

    /**
     * Set in loadFromView from the form view model. Its ProdBomVO supplies the process price and
     * profit rate that recalcPrices uses, and saveProd posts it back.
     */
    public ProdVOSubmit prodVO;


    /**
     * Assigned from prodVO's BOM purchase price list in loadFromView. recalcPrices writes computed
     * prices into these entries by index, and postPrices publishes them.
     */
    public List<ProdMultiPriceVOSubmit> purchasePrices;
    /**
     * Assigned from prodVO's BOM sale price list in loadFromView, and written and posted the same
     * way as purchasePrices.
     */
    public List<ProdMultiPriceVOSubmit> salePrices;

    /**
     * Single-unit choices built from the /prod/unit/list reply, plus any unit added by a
     * /prod/unit/save reply. These are offered when the current part is not multi-unit.
     */
    private List<ProdDimensionUnitVO> singleUnits = new ArrayList<>();
    /**
     * Row that the last per-row call touched, or -1 before any such call. Spec/colour picker
     * results, unit saves, attribute replies and unit selections all write to this row, so a
     * get/show call for the right row must come before them.
     */
    private int currentIndex = -1;


    //单位选择
    private IUnitSelectComponent2Service unitSelectService;
    /**
     * Choices last handed to the unit selector. The position passed to onSortChanged indexes into
     * this list, so it must not change between refreshUnitSelector and the selection.
     */
    private List<ProdDimensionUnitVO> dimensionUnits = new ArrayList<>();

    /**
     * 子产品列表
     */
    public List<ProdBomPartVOSubmit> bomParts = new ArrayList<>();

    /**
     * 产品权限
     */
    public ProdPermission prodPermission;

    /**
     * Name of the unit being created, kept so the save reply can find the matching group and label
     * the row with it.
     */
    private String unitName;
    /**
     * Either "spec" or "color", recorded by loadSpecColors, so the list reply knows which filtered
     * list to open in the picker.
     */
    private String selectedType;
    private ProdEditViewModel formView;
    private ProdBomPriceViewModel priceHolder;
    /**
     * Passed to fillBomPart when attributes return. It is true when the request follows a unit
     * change on a multi-unit part and false after a spec or colour pick.
     */
    private boolean needsAttrRefresh;

    private ProdBomPresenter(ProdBomPriceViewModel prodPriceViewModel, ProdEditViewModel prodEditViewModel) {
        formView = prodEditViewModel;
        priceHolder = prodPriceViewModel;
    }

    /**
     * The constructor is private, so instances come only from this factory, which binds the price
     * and form view models.
     */
    public static ProdBomPresenter newInstance(ProdBomPriceViewModel prodPriceViewModel, ProdEditViewModel prodEditViewModel) {
        return new ProdBomPresenter(prodPriceViewModel, prodEditViewModel);
    }

    /**
     * Launches the spec/colour picker for bomParts[currentIndex]. The product id is sent as "0"
     * when the sub-product id is null, and selectedId is the current spec or colour id, or 0 when
     * that is null. The result comes back as request 3010, which is handled in onActivityResult.
     * Nothing is started when fragment is null.
     */
    private void openSpecColorPicker(List<ProdSpecColorVO> list, String type) {
        Intent intent = new Intent(activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", type);
        bundle.putString("productId", bomParts.get(currentIndex).getSubProdId() == null ? "0" : String.valueOf(bomParts.get(currentIndex).getSubProdId()));
        bundle.putBoolean("isStrictEntry", false);
        bundle.putString("source", "product");
        bundle.putString("orderType", "product");
        bundle.putBoolean("isContrastColorNoFlag", OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag());
        if ("spec".equals(type)) {
            bundle.putLong("selectedId", bomParts.get(currentIndex).getSubProdSpecId() == null ? 0 : bomParts.get(currentIndex).getSubProdSpecId());
        } else {
            bundle.putLong("selectedId", bomParts.get(currentIndex).getSubProdColorId() == null ? 0 : bomParts.get(currentIndex).getSubProdColorId());
        }
        bundle.putBoolean("isFromOrder", false);
        intent.putExtras(bundle);
        // The option list travels through TransferStore instead of the Intent. The 3010 branch
        // reads it back from TransferStore when the result intent carries no "list" extra.
        Map<String, List<ProdSpecVOSubmit>> map = new HashMap<>();
        map.put("list", ProdSubmitConverter.getInstance().toSpecSubmitList("spec".equals(type), list));
        SerializableMap mapObj = new SerializableMap();
        mapObj.setMap(map);
        TransferStore.getInstance(true).putData(SerializeUtils.copyBySerialization(mapObj));
        if (fragment != null) {
            fragment.startActivityForResult(intent, 3010);
        }
    }

    /**
     * Records the wanted type before sending, because the reply is dispatched by URL alone and
     * relies on selectedType to pick colours or specs.
     */
    private void loadSpecColors(int index, String type) {
        selectedType = type;
        ProdSpecVOSubmit prodSpecVO = new ProdSpecVOSubmit();
        prodSpecVO.setProdId(bomParts.get(index).getSubProdId());
        prodSpecVO.setType(type);
        callback.sendRequest("/prod/specColor/list", GsonUtils.toJson2(prodSpecVO), new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
        }.getType(), logTag);
    }

    /**
     * The three post methods publish state through setValue, which LiveData allows only on the
     * main thread.
     */
    private void postBomParts(List<ProdBomPartVOSubmit> bomPartVOSubmits) {
        priceHolder.getBomPartList().setValue(bomPartVOSubmits);
    }

    private void postProdVO() {
        formView.getSubmitLiveData().setValue(prodVO);
    }

    private void postPrices() {
        priceHolder.getMultiPriceList().setValue(purchasePrices);
        priceHolder.getMultiPriceSubmitList().setValue(salePrices);
    }

    /**
     * Gives each part a 1-based sequence string from its list position. For example, after the
     * second of three parts is removed, the remaining two become "1" and "2".
     */
    private void renumberSequence(List<ProdBomPartVOSubmit> bomParts) {
        if (bomParts == null || bomParts.isEmpty()) {
            return;
        }
        for (int i = 0; i < bomParts.size(); i++) {
            bomParts.get(i).setSequence(String.valueOf(i + 1));
        }
    }

    /**
     * A part that is not multi-unit is offered singleUnits. A multi-unit part is offered its own
     * unit group, converted entry by entry with normalized rates; an empty or null group gives an
     * empty list. Needs unitSelectService from initUnitSelector and a valid currentIndex.
     */
    private void refreshUnitSelector() {
        boolean isMultiUnitFlag = bomParts.get(currentIndex).getMultiUnitFlag();
        dimensionUnits.clear();
        if (!isMultiUnitFlag) {
            dimensionUnits.addAll(singleUnits);
        } else {
            if (bomParts.get(currentIndex).getUnitGroup() != null && bomParts.get(currentIndex).getUnitGroup().size() > 0) {
                for (int j = 0; j < bomParts.get(currentIndex).getUnitGroup().size(); j++) {
                    ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                    prodDimensionUnitVO.setName(bomParts.get(currentIndex).getUnitGroup().get(j).getName());
                    prodDimensionUnitVO.setUnitId(bomParts.get(currentIndex).getUnitGroup().get(j).getId());
                    prodDimensionUnitVO.setRate(BigDecimalUtils.normalize(bomParts.get(currentIndex).getUnitGroup().get(j).getRate()).doubleValue());
                    dimensionUnits.add(prodDimensionUnitVO);
                }
            }
        }
        unitSelectService.setUnitSelection(isMultiUnitFlag, bomParts.get(currentIndex).getMainUnitName(),
                dimensionUnits != null && dimensionUnits.size() > 0 ? dimensionUnits : new ArrayList<>(),
                bomParts.get(currentIndex).getSubProdUnitName(), false);
    }

    /**
     * Turns a percentage into a fraction with 4 decimals, rounding half-up: 12.5 becomes 0.1250,
     * and 33.33333 becomes 0.3333.
     */
    private BigDecimal toRatio(BigDecimal bigDecimal) {
        return divideScale(bigDecimal, BigDecimal.valueOf(100), 4);
    }

    /**
     * Saves a one-unit single group at rate 1.0 under the "product" divide type. The
     * /prod/unit/save reply is matched back by the stored unitName.
     */
    private void createUnit(String unitName) {
        showDialog();
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        ProdUnitGroupVO unitGroup = new ProdUnitGroupVO();
        ProdUnitVO unit = new ProdUnitVO();
        unit.setName(unitName);
        unit.setRate(1.0);
        List<ProdUnitVO> tmp = new ArrayList<>();
        tmp.add(unit);
        unitGroup.setUnitGroup(tmp);
        unitGroup.setSingle(true);
        List<ProdUnitGroupVOSubmit> unitGroups = new ArrayList<>();
        unitGroups.add(ProdSpecVoConverter.toUnitGroupSubmit(unitGroup));
        unitSaveVO.setCreate(unitGroups);
        unitSaveVO.setProdDivideType("product");
        this.unitName = unitName;
        callback.sendRequest("/prod/unit/save", GsonUtils.toJson2(unitSaveVO), new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
        }.getType(), logTag);
    }

    /**
     * Divides to 6 decimals with half-up rounding (mode 4 is BigDecimal.ROUND_HALF_UP). A zero
     * divisor throws ArithmeticException, which ends up in recalcPrices' catch.
     */
    private BigDecimal safeDivide(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        return bigDecimal.divide(bigDecimal2, 6, 4);
    }

    private BigDecimal divideScale(BigDecimal bigDecimal, BigDecimal bigDecimal2, int roundScale) {
        return bigDecimal.divide(bigDecimal2, roundScale, 4);
    }

    /**
     * Returns the largest price among non-null entries whose priceCfgId unboxes to non-zero. The
     * start value is zero, so an empty list gives 0. For example, [cfg 0: 9, cfg 3: 4, cfg 5: 7]
     * gives 7, because the cfg 0 entry is skipped.
     */
    private BigDecimal maxPurchasePrice(List<ProdMultiPriceVOSubmit> list) {
        BigDecimal bigDecimal = new BigDecimal(BigInteger.ZERO);
        if (!CollectionUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null
                        && ParseUtils.unboxLong(list.get(i).getPriceCfgId()) != 0
                        && bigDecimal.compareTo(list.get(i).getPrice()) < 0) {
                    bigDecimal = list.get(i).getPrice();
                }
            }
        }
        return bigDecimal;
    }

    /**
     * Returns the price of the first entry whose priceCfgId equals the target's after unboxLong,
     * and 0 when nothing matches. The middle condition stops two zero ids from matching. For
     * example, target cfg 3 against [cfg 0: 8, cfg 3: 5] gives 5, while target cfg 0 against the
     * same list gives 0.
     */
    private BigDecimal findMatchingPrice(ProdMultiPriceVOSubmit prodMultiPriceVOSubmit, List<ProdMultiPriceVOSubmit> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null
                    && prodMultiPriceVOSubmit != null
                    && (ParseUtils.unboxLong(prodMultiPriceVOSubmit.getPriceCfgId()) != 0
                    || ParseUtils.unboxLong(list.get(i).getPriceCfgId()) != 0)
                    && ParseUtils.unboxLong(prodMultiPriceVOSubmit.getPriceCfgId()) == ParseUtils.unboxLong(list.get(i).getPriceCfgId())) {
                return list.get(i).getPrice();
            }
        }
        return new BigDecimal(BigInteger.ZERO);
    }

    /**
     * Requests attributes for one part, sending its product, unit, spec and colour plus a batch
     * query and the owner's spec/colour flags. The reply is applied to bomParts[currentIndex], so
     * both callers pass that same row.
     */
    private void loadAttrs(ProdBomPartVOSubmit prodBomPartVOSubmit) {
        List<SubProdAttrQueryVO> prodIds = new ArrayList<>();
        SubProdAttrQueryVO queryVO = new SubProdAttrQueryVO();
        InventoryBatchQueryVO inventoryBatchQueryVO = new InventoryBatchQueryVO();
        queryVO.setRequestSource("prod");
        queryVO.setProdId(prodBomPartVOSubmit.getSubProdId());
        queryVO.setUnitId(prodBomPartVOSubmit.getSubProdUnitId());
        queryVO.setSpecId(prodBomPartVOSubmit.getSubProdSpecId());
        queryVO.setColorId(prodBomPartVOSubmit.getSubProdColorId());
        inventoryBatchQueryVO.setProdId(prodBomPartVOSubmit.getSubProdId());
        inventoryBatchQueryVO.setSpecId(prodBomPartVOSubmit.getSubProdSpecId());
        inventoryBatchQueryVO.setColorId(prodBomPartVOSubmit.getSubProdColorId());
        queryVO.setSpecFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag());
        queryVO.setColorFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag());
        queryVO.setInventoryBatchQueryVO(inventoryBatchQueryVO);
        prodIds.add(queryVO);
        callback.sendRequest("/prod/facade/subprod/attr/list", GsonUtils.toJson2(prodIds), new TypeToken<HttpResult<List<SubProdAttrVO>>>() {
        }.getType(), logTag);
    }

    /**
     * Each calcTotal method sums the part dimension times partRate over all parts and formats the
     * result to six decimals. For example, heights 2 and 3 at rates 1 and 2 give 8. An empty list
     * gives a formatted zero.
     */
    private String calcTotalHeight() {
        BigDecimal result = new BigDecimal(0);
        if (!CollectionUtils.isListEmpty(bomParts)) {
            for (ProdBomPartVOSubmit p : bomParts) {
                result = result.add(p.getSubProdHeight().multiply(p.getPartRate()));
            }
        }
        return DecimalFormatUtil.formatSixDecimals(result);
    }

    private String calcTotalExtent() {
        BigDecimal result = new BigDecimal(0);
        if (!CollectionUtils.isListEmpty(bomParts)) {
            for (ProdBomPartVOSubmit p : bomParts) {
                result = result.add(p.getSubProdExtent().multiply(p.getPartRate()));
            }
        }
        return DecimalFormatUtil.formatSixDecimals(result);
    }

    private String calcTotalVolume() {
        BigDecimal result = new BigDecimal(0);
        if (!CollectionUtils.isListEmpty(bomParts)) {
            for (ProdBomPartVOSubmit p : bomParts) {
                result = result.add(p.getSubProdVolume().multiply(p.getPartRate()));
            }
        }
        return DecimalFormatUtil.formatSixDecimals(result);
    }

    private String calcTotalWeight() {
        BigDecimal result = new BigDecimal(0);
        if (!CollectionUtils.isListEmpty(bomParts)) {
            for (ProdBomPartVOSubmit p : bomParts) {
                result = result.add(p.getSubProdWeight().multiply(p.getPartRate()));
            }
        }
        return DecimalFormatUtil.formatSixDecimals(result);
    }

    private String calcTotalWidth() {
        BigDecimal result = new BigDecimal(0);
        if (!CollectionUtils.isListEmpty(bomParts)) {
            for (ProdBomPartVOSubmit p : bomParts) {
                result = result.add(p.getSubProdWidth().multiply(p.getPartRate()));
            }
        }
        return DecimalFormatUtil.formatSixDecimals(result);
    }

    /**
     * Request 3009 appends sub-products picked elsewhere, read from the ICacheDataMgrService
     * cache, but only when the result carries isRateSelected=true. Request 3010 is the spec/colour
     * picker started by openSpecColorPicker.
     */
    public void onActivityResult(int requestCode, Intent intent) {
        switch (requestCode) {
            case 3009:
                if (intent == null || !intent.getBooleanExtra("isRateSelected", false)) {
                    return;
                }
                ProdSubVO prodSubVO = (ProdSubVO) ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCachedData();
                List<ProdListVO> newSubProds = prodSubVO.getProdList();
                List<SubProdAttrVO> newSubAttrs = prodSubVO.getOrderList();
                if (CollectionUtils.isListEmpty(newSubProds)) {
                    return;
                }
                // New parts are built, given their part rates and default sizes before they are
                // appended. Only then are the whole list renumbered, posted and the totals and
                // prices recomputed.
                List<ProdBomPartVOSubmit> newProdBomParts = ProdSubmitConverter.getInstance().buildBomParts(newSubProds, newSubAttrs);
                ProdSubmitConverter.getInstance().applyPartRates(newProdBomParts, newSubAttrs);
                newProdBomParts = ProdSizeDefaultUtil.applyDefaultBomSize(newProdBomParts, newSubAttrs);
                bomParts.addAll(newProdBomParts);
                renumberSequence(bomParts);
                postBomParts(bomParts);
                refreshTotals();
                newSubProds.clear();
                newSubAttrs.clear();
                break;
            case 3010:
                if (intent == null) {
                    return;
                }
                // The list comes from the result extra, or else from TransferStore. A missing
                // store object or map is replaced by an empty one, so list ends up null instead of
                // throwing.
                List<ProdSpecVOSubmit> list = (List<ProdSpecVOSubmit>) intent.getSerializableExtra("list");
                if (list == null) {
                    SerializableMap objMap = TransferStore.getInstance(false).getData(SerializableMap.class);
                    objMap = objMap == null ? new SerializableMap<>() : objMap;
                    if (objMap.getMap() == null) {
                        objMap.setMap(new HashMap<>());
                    }
                    list = (List<ProdSpecVOSubmit>) objMap.getMap().get("list");
                }
                String from = intent.getStringExtra("from");
                // When "check" is true, the first picked entry is applied to the current row.
                // Otherwise the spec or colour fields named by "from" are cleared.
                boolean isChecked = intent.getBooleanExtra("check", false);
                ProdBomPartVOSubmit item = bomParts.get(currentIndex);
                if (isChecked) {
                    if (list != null && list.size() > 0) {
                        ProdSpecVOSubmit result = list.get(0);
                        if (result == null)
                            return;
                        if ("spec".equals(from)) {
                            if (item.getSubProdSpecId() == null ? 0L < result.getId() : item.getSubProdSpecId() < result.getId()) {
                            }
                            // An id of 0 is stored as null, as is a photo of 0 in the colour
                            // branch, so "none" is kept the same way as a cleared field.
                            item.setSubProdSpecId(result.getId() == 0 ? null : result.getId());
                            item.setSubProdSpec(result.getName());
                        } else {
                            if (item.getSubProdColorId() == null ? 0L < result.getId() : item.getSubProdColorId() < result.getId()) {
                            }
                            item.setSubProdColorId(result.getId() == 0 ? null : result.getId());
                            item.setSubProdColor(result.getName());
                            item.setSubProdColorNumber(result.getColorNumber());
                            item.setColorPhoto(result.getPhoto() == 0 ? null : result.getPhoto());
                        }
                    }
                } else {
                    if ("spec".equals(from)) {
                        if (item.getSubProdSpecId() != null) {
                        }
                        item.setSubProdSpecId(null);
                        item.setSubProdSpec(null);
                    } else {
                        if (item.getSubProdColorId() != null) {
                        }
                        item.setSubProdColorId(null);
                        item.setSubProdColor(null);
                        item.setSubProdColorNumber(null);
                        item.setColorPhoto(null);
                    }
                }
                // Attributes are reloaded for the new spec or colour with the flag false. The
                // reply then refills the row and refreshes the totals.
                needsAttrRefresh = false;
                loadAttrs(item);
                postBomParts(bomParts);
                break;
            default:
                break;
        }
    }

    // key is the part index, or "partIndex:priceIndex" for part sale (14) and purchase (15) prices
    public void onInputChanged(String inputStr, String key, int actionCode) {
        // Empty input or key is ignored. Non-numeric input for any code except 27 throws
        // NumberFormatException, which is caught, and nothing is posted. Codes 14 and 15 address
        // one price entry of one part, codes 12 and 13 address the product's own lists, and the
        // remaining codes address a part or the form by part index.
        try {
            if (TextUtils.isEmpty(inputStr) || TextUtils.isEmpty(key)) return;
            if (actionCode == 27) {
                bomParts.get(Integer.valueOf(key)).setSubProdRemark(inputStr);
            } else {
                BigDecimal price = new BigDecimal(inputStr);
                if (actionCode == 14 || actionCode == 15) {
                    String[] split = key.split(":");
                    int element1 = Integer.parseInt(split[0]);
                    int element2 = Integer.parseInt(split[1]);
                    if (actionCode == 14) {
                        bomParts.get(element1).getSalePriceJson().get(element2).setPrice(price);
                        recalcPrices(true);
                    } else if (actionCode == 15) {
                        bomParts.get(element1).getPurchasePriceJson().get(element2).setPrice(price);
                        recalcPrices(true);
                    }
                } else {
                    int index = Integer.valueOf(key);
                    if (actionCode == 16) {
                        // A part rate of zero or less is rejected with a toast and returns before
                        // anything is stored or posted, because the totals multiply by it.
                        if (price.doubleValue() <= 0) {
                            inputStr = activity.getResources().getString(R.string.input_prod_group_rate);
                            ToastUtils.showShortToast(activity, inputStr);
                            return;
                        }
                        bomParts.get(index).setPartRate(price);
                        refreshTotals();
                    } else if (actionCode == 13) {
                        purchasePrices.get(index).setPrice(price);
                        recalcPrices(false);
                    } else if (actionCode == 12) {
                        salePrices.get(index).setPrice(price);
                        recalcPrices(false);
                    } else if (actionCode == 11) {
                        bomParts.get(index).setSubProdEachCarton(price);
                    } else if (actionCode == 24) {
                        bomParts.get(index).setSubProdWidth(price);
                        formView.setDimWidth(calcTotalWidth());
                    } else if (actionCode == 23) {
                        bomParts.get(index).setSubProdExtent(price);
                        formView.setDimLengthAlt(calcTotalExtent());
                    } else if (actionCode == 25) {
                        bomParts.get(index).setSubProdHeight(price);
                        formView.setDimHeightAlt(calcTotalHeight());
                    } else if (actionCode == 26) {
                        bomParts.get(index).setSubProdWeight(price);
                        formView.setDimWeight(calcTotalWeight());
                    } else if (actionCode == 28) {
                        // The loss rate is entered as a percentage and stored as a fraction: 5
                        // becomes 0.0500. recalcPrices then divides by 1 minus this value.
                        bomParts.get(index).setLossRate(toRatio(price));
                        recalcPrices(true);
                    } else if (actionCode == 29) {
                        bomParts.get(index).setSubProdVolume(price);
                        formView.setDimVolume(calcTotalVolume());
                    } else if (actionCode == 17) {
                        formView.setProcessPrice(price);
                        recalcPrices(true);
                    } else if (actionCode == 19) {
                        formView.setProfitRate(toRatio(price));
                        recalcPrices(true);
                    }
                }
            }
            // The part list is posted after every handled edit, including codes that changed only
            // the form or the product price lists.
            postBomParts(bomParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the URL stored by the last acceptsRequest call. The progress dialog is
     * dismissed for every reply first.
     */
    public void onHttpResult(HttpResult httpResult) {
        dismissDialog();
        if (tipText.contains("/prod/specColor/list")) {
            List<ProdSpecColorVO> data = (List<ProdSpecColorVO>) httpResult.getData();
            List<ProdSpecColorVO> colors = new ArrayList<>();
            List<ProdSpecColorVO> specs = new ArrayList<>();
            for (ProdSpecColorVO item : data) {
                if (item == null)
                    continue;
                // Items are split by their type string. Types other than "color" and "spec" are
                // dropped, and only the list for selectedType is opened.
                if (item.getType().equals("color")) {
                    colors.add(item);
                } else if (item.getType().equals("spec")) {
                    specs.add(item);
                }
            }
            if ("color".equals(selectedType)) {
                openSpecColorPicker(colors, selectedType);
            } else if ("spec".equals(selectedType)) {
                openSpecColorPicker(specs, selectedType);
            }
        } else if (tipText.contains("/prod/unit/list")) {
            List<ProdUnitGroupVO> result = (List<ProdUnitGroupVO>) httpResult.getData();
            if (result == null || result.size() == 0)
                return;
            singleUnits.clear();
            for (int i = 0; i < result.size(); i++) {
                // Only single groups are kept, using their first unit's name and rate. A group
                // whose unit list is missing or empty throws inside the try and is skipped.
                if (result.get(i).isSingle()) {
                    try {
                        ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                        prodDimensionUnitVO.setUnitId(result.get(i).getId());
                        prodDimensionUnitVO.setName(result.get(i).getUnitGroup().get(0).getName());
                        prodDimensionUnitVO.setRate(result.get(i).getUnitGroup().get(0).getRate());
                        singleUnits.add(prodDimensionUnitVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (tipText.contains("/prod/unit/save")) {
            //查询新建单位
            List<ProdUnitGroupVO> result = (List<ProdUnitGroupVO>) httpResult.getData();
            // The created group is found by comparing its unitGroupName with unitName. If none
            // matches, id stays 0 and the row still gets id 0 with the typed name.
            if (result != null && result.size() > 0) {
                long id = 0;
                for (ProdUnitGroupVO unitVO : result) {
                    if (unitVO != null && unitName.equals(unitVO.getUnitGroupName())) {
                        id = unitVO.getId();
                        ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                        prodDimensionUnitVO.setUnitId(unitVO.getId());
                        if (unitVO.getUnitGroup() != null && !unitVO.getUnitGroup().isEmpty() && unitVO.getUnitGroup().get(0) != null) {
                            prodDimensionUnitVO.setName(unitVO.getUnitGroup().get(0).getName());
                            prodDimensionUnitVO.setRate(unitVO.getUnitGroup().get(0).getRate());
                        }
                        singleUnits.add(prodDimensionUnitVO);
                        break;
                    }
                }
                //重新设置子件
                bomParts.get(currentIndex).setSubProdUnitId(id);
                // Rate 1 matches the rate of 1.0 given to the single unit in createUnit.
                bomParts.get(currentIndex).setSubProdUnitRate(new BigDecimal(1));
                bomParts.get(currentIndex).setSubProdUnitName(unitName);
                postBomParts(bomParts);
            } else {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.tip_add_unit_fail_and_again));
            }
        } else if (tipText.contains("/prod/facade/subprod/attr/list")) {
            List<SubProdAttrVO> data = (List<SubProdAttrVO>) httpResult.getData();
            // Only the first attribute entry is used, since loadAttrs asks for one part. It fills
            // bomParts[currentIndex], after which the totals and prices are recomputed.
            if (data == null || CollectionUtils.isListEmpty(data)) return;
            SubProdAttrVO subProdAttrVO = data.get(0);
            ProdBomPartVOSubmit item = bomParts.get(currentIndex);
            ProdSubmitConverter.getInstance().fillBomPart(needsAttrRefresh, item, subProdAttrVO, true);
            refreshTotals();
            postBomParts(bomParts);
        }
    }

    /**
     * A colour photo is parsed with Long.valueOf and set on every part whose colour id matches the
     * current row's. A product photo string and its parsed id list go to every part with the same
     * sub-product id. Comparisons go through unboxLong.
     */
    public void applyPhoto(boolean isProdPhoto, String photoStr) {
        Long currentColorPhoto = bomParts.get(currentIndex).getSubProdColorId();
        Long currentParentId = bomParts.get(currentIndex).getSubProdId();
        for (ProdBomPartVOSubmit item : bomParts) {
            if (!isProdPhoto) {
                if (ParseUtils.unboxLong(item.getSubProdColorId()) == ParseUtils.unboxLong(currentColorPhoto)) {
                    item.setColorPhoto(Long.valueOf(photoStr));
                }
            } else {
                if (ParseUtils.unboxLong(item.getSubProdId()) == ParseUtils.unboxLong(currentParentId)) {
                    item.setPhotoStr(photoStr);
                    item.setPhotoList(ServiceLocator.getInstance().getService(ICommonUtilService.class).parseIdList(photoStr));
                }
            }
        }
        postBomParts(bomParts);
    }

    /**
     * With false, prices are copied by index from prodVO's BOM price lists into purchasePrices and
     * salePrices, kept to 6 digits. With true, every price is recomputed from the parts. Either
     * way postPrices runs, even after an exception.
     */
    public void recalcPrices(boolean isRequisition) {
        try {
            if (!isRequisition) {
                for (int i = 0; i < prodVO.getProdBomVO().getBomPurchasePriceList().size(); i++) {
                    double purchasePrice = prodVO.getProdBomVO().getBomPurchasePriceList().get(i).getPrice().doubleValue();
                    BigDecimal price = DecimalFormatUtil.toBigDecimalWithDigits(purchasePrice, 6);
                    purchasePrices.get(i).setPrice(price);
                }
                for (int i = 0; i < prodVO.getProdBomVO().getBomSalePriceList().size(); i++) {
                    double salePrice2 = prodVO.getProdBomVO().getBomSalePriceList().get(i).getPrice().doubleValue();
                    BigDecimal price2 = DecimalFormatUtil.toBigDecimalWithDigits(salePrice2, 6);
                    salePrices.get(i).setPrice(price2);
                }
            } else {
                // Each purchase price is the sum over parts of the part's matching purchase price
                // times partRate divided by (1 − lossRate), plus the process price, rounded to 6
                // decimals. For example, price 10, rate 2 and loss 0.2 give 20 / 0.8 = 25, and a
                // process price of 5 makes 30.
                ProdBomVO prodBomVO = prodVO.getProdBomVO();
                for (int i = 0; i < purchasePrices.size(); i++) {
                    ProdMultiPriceVOSubmit prodMultiPriceVOSubmit = purchasePrices.get(i);
                    if (prodMultiPriceVOSubmit != null) {
                        BigDecimal res = BigDecimal.ZERO;
                        for (ProdBomPartVOSubmit item : bomParts) {
                            if (item == null)
                                continue;
                            BigDecimal purchasePrice = findMatchingPrice(prodMultiPriceVOSubmit, item.getPurchasePriceJson());
                            BigDecimal tmp = purchasePrice.multiply(item.getPartRate());
                            tmp = safeDivide(tmp, BigDecimal.ONE.subtract(item.getLossRate()));
                            res = res.add(tmp);
                        }
                        res = res.add(prodBomVO.getProcessPrice());
                        BigDecimal price = DecimalFormatUtil.roundToSixDecimals(res);
                        purchasePrices.get(i).setPrice(price);
                    }
                }
                // For each sale price, res is the cost: the sum over parts of the part's highest
                // configured purchase price times rate divided by (1 − loss), plus the process
                // price, times (1 + profitRate). bomPrice is the sum of the matching sale price
                // times rate plus the highest purchase price times rate times loss, plus the
                // process price. For example, purchase 10, sale 12, rate 1, loss 0, process 0 and
                // profit 0.1 give res 11 and bomPrice 12, so 12 is used.
                for (int i = 0; i < salePrices.size(); i++) {
                    ProdMultiPriceVOSubmit prodMultiPriceVOSubmit = salePrices.get(i);
                    BigDecimal res = BigDecimal.ZERO;
                    BigDecimal bomPrice = BigDecimal.ZERO;
                    if (prodMultiPriceVOSubmit == null)
                        continue;
                    for (ProdBomPartVOSubmit item : bomParts) {
                        if (item == null)
                            continue;
                        BigDecimal salePricePer = findMatchingPrice(prodMultiPriceVOSubmit, item.getSalePriceJson());
                        BigDecimal purchasePrice = maxPurchasePrice(item.getPurchasePriceJson());
                        BigDecimal tmp = purchasePrice.multiply(item.getPartRate());
                        tmp = safeDivide(tmp, BigDecimal.ONE.subtract(item.getLossRate()));
                        res = res.add(tmp);
                        tmp = salePricePer.multiply(item.getPartRate()).add(purchasePrice.multiply(item.getPartRate()).multiply(item.getLossRate()));
                        bomPrice = bomPrice.add(tmp);
                    }
                    res = res.add(prodBomVO.getProcessPrice());
                    res = res.multiply(BigDecimal.ONE.add(prodBomVO.getProfitRate()));
                    bomPrice = bomPrice.add(prodBomVO.getProcessPrice());
                    // The larger of the two wins. res is kept only when it is strictly greater
                    // than bomPrice.
                    if (!BigDecimalUtils.isGreaterThan(res, bomPrice)) {
                        res = bomPrice;
                    }
                    BigDecimal price = DecimalFormatUtil.roundToSixDecimals(res);
                    salePrices.get(i).setPrice(price);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postPrices();
    }

    /**
     * Refuses once there are 1000 parts. Otherwise it inserts a serialized copy right after the
     * original with its id cleared, then renumbers, posts and recomputes the totals.
     */
    public void copyBomPart(final int position) {
        if (bomParts.size() >= 1000) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.sub_prod_max_1000));
            return;
        }
        ProdBomPartVOSubmit bomVO = bomParts.get(position);
        ProdBomPartVOSubmit newItem = SerializeUtils.copyBySerialization(bomVO);
        newItem.setId(null);
        bomParts.add(position + 1, newItem);
        renumberSequence(bomParts);
        postBomParts(bomParts);
        refreshTotals();
    }

    /**
     * This and the other per-row getters set currentIndex as a side effect, so a later picker,
     * unit or attribute reply targets that row.
     */
    public Long getColorPhoto2(int index) {
        currentIndex = index;
        return bomParts.get(index).getColorPhoto();
    }


    public List<Long> getPhotoList2(int index) {
        currentIndex = index;
        return bomParts.get(index).getPhotoList();
    }

    public void showColorPicker(int index) {
        currentIndex = index;
        loadSpecColors(index, "color");
    }

    public void showSpecPicker(int index) {
        currentIndex = index;
        loadSpecColors(index, "spec");
    }

    /**
     * The prompt uses the product name, or a fallback string when the name is empty. The part at
     * position is removed only when the dialog is confirmed, and the index is the one captured
     * when the dialog opened.
     */
    public void confirmClearBinding(final int position) {
        String title = TextUtils.isEmpty(prodVO.getName()) ? activity.getResources().getString(R.string.this_name) : prodVO.getName();
        title = activity.getResources().getString(R.string.clear_binding_before) + title + activity.getResources().getString(R.string.clear_binding_after);
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bomParts.remove(position);
                renumberSequence(bomParts);
                postBomParts(bomParts);
                refreshTotals();
            }
        }, title).show();
    }

    public double getEachCarton(int index) {
        currentIndex = index;
        return bomParts.get(index).getSubProdEachCarton().doubleValue();
    }

    public double getHeight(int index) {
        currentIndex = index;
        return bomParts.get(index).getSubProdHeight().doubleValue();
    }


    public double getExtent(int index) {
        currentIndex = index;
        return bomParts.get(index).getSubProdExtent().doubleValue();
    }

    /**
     * The loss rate is stored as a fraction and returned as a percentage: 0.05 gives 5.0.
     */
    public double getLossPercent(int index) {
        currentIndex = index;
        return bomParts.get(index).getLossRate().multiply(new BigDecimal(100)).doubleValue();
    }

    /**
     * key is "partIndex:priceIndex". The part index also becomes currentIndex.
     */
    public double getPurchasePrice(String key) {
        String[] arr = key.split(":");
        currentIndex = Integer.parseInt(arr[0]);
        int priceIndex = Integer.parseInt(arr[1]);
        return bomParts.get(currentIndex).getPurchasePriceJson().get(priceIndex).getPrice().doubleValue();
    }

    /**
     * Returns 0 when the part rate is unset, and the normalized rate otherwise.
     */
    public double getPartRate2(int index) {
        currentIndex = index;
        if (bomParts.get(index).getPartRate() != null)
            return BigDecimalUtils.normalize(bomParts.get(index).getPartRate()).doubleValue();
        else return 0;
    }

    public String getRemark(int index) {
        currentIndex = index;
        return bomParts.get(index).getSubProdRemark();
    }

    /**
     * Same "partIndex:priceIndex" key and currentIndex side effect as getPurchasePrice, but reads
     * the sale price entry.
     */
    public double getSalePrice(String key) {
        String[] arr = key.split(":");
        currentIndex = Integer.parseInt(arr[0]);
        int priceIndex = Integer.parseInt(arr[1]);
        return bomParts.get(currentIndex).getSalePriceJson().get(priceIndex).getPrice().doubleValue();
    }

    /**
     * The Long is auto-unboxed to long, so a row with no colour or product id throws
     * NullPointerException here and in getSubProdId2.
     */
    public long getSubProdColorId2() {
        return bomParts.get(currentIndex).getSubProdColorId();
    }

    public long getSubProdId2() {
        return bomParts.get(currentIndex).getSubProdId();
    }

    /**
     * Selects the row, then rebuilds the unit choices for it and hands them to the selector.
     */
    public void refreshUnits(int index) {
        currentIndex = index;
        refreshUnitSelector();
    }

    /**
     * Unlike the neighbouring per-row getters, this one leaves currentIndex unchanged.
     */
    public double getVolume(int index) {
        return bomParts.get(index).getSubProdVolume().doubleValue();
    }

    public double getWeight(int index) {
        currentIndex = index;
        return bomParts.get(index).getSubProdWeight().doubleValue();
    }

    public double getWidth(int index) {
        currentIndex = index;
        return bomParts.get(index).getSubProdWidth().doubleValue();
    }

    /**
     * Takes the product and permission from the form, fills its BOM price lists, then points
     * purchasePrices and salePrices at them. When the product has no part list, the presenter's
     * own list is attached to it, so later part edits land in prodVO. Ends by syncing prices from
     * the product with recalcPrices(false).
     */
    public void loadFromView() {
        prodVO = formView.getSubmit();
        prodPermission = formView.getPermission();
        ProdSubmitConverter.getInstance().fillBomPrices(prodVO);
        purchasePrices = prodVO.getProdBomVO().getBomPurchasePriceList();
        salePrices = prodVO.getProdBomVO().getBomSalePriceList();
        if (prodVO.getProdBomPartList() != null) {
            bomParts = prodVO.getProdBomPartList();
        } else {
            prodVO.setProdBomPartList(bomParts);
        }
        recalcPrices(false);
    }

    public boolean hasColor(int index) {
        currentIndex = index;
        return !TextUtils.isEmpty(bomParts.get(index).getSubProdColor());
    }

    /**
     * Binds the unit selector and loads the unit list only when the owner's unit flag is set.
     * refreshUnitSelector and the unit replies rely on this having run.
     */
    public void initUnitSelector(OwnerVO ownerVO) {
        if (ownerVO.getOwnerItemVO().isUnitFlag()) {
            unitSelectService = ServiceLocator.getInstance().getService(IUnitSelectComponent2Service.class).bindActivity(activity, this);
            showDialog();
            callback.sendRequest("/prod/unit/list", "", new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
            }.getType(), logTag);
        }
    }

    /**
     * Copies the BOM sale and purchase lists into the first unit of the first dimension.
     * Multi-unit products then have their unit prices recalculated, and when batch operation is
     * enabled the dimension list is propagated. prodVO is posted even if any of these steps
     * throws.
     */
    public void saveProd() {
        try {
            ProdDimVOSubmit dim = prodVO.getProdDimList().get(0);
            ProdDimensionUnitVOSubmit dimensionUnitVO = dim.getProdDimUnitList().get(0);
            ProdSubmitConverter.getInstance().setUnitPriceLists(dimensionUnitVO, prodVO.getProdBomVO().getBomSalePriceList(), prodVO.getProdBomVO().getBomPurchasePriceList());
            if (prodVO.isMultiUnitFlag()) {
                ProdSubmitConverter.getInstance().recalcUnitPrices(prodVO);
            }
            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().isBatchOperationFlag()) {
                ProdDimSyncUtil.propagateDimList(prodVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postProdVO();
    }

    /**
     * Recomputes prices from the parts, then pushes all five dimension totals to the form.
     */
    public void refreshTotals() {
        recalcPrices(true);
        formView.setDimWeight(calcTotalWeight());
        formView.setDimVolume(calcTotalVolume());
        formView.setDimWidth(calcTotalWidth());
        formView.setDimHeightAlt(calcTotalHeight());
        formView.setDimLengthAlt(calcTotalExtent());
    }

    /**
     * A position of -1 means value is a typed unit name to create. Any other position selects
     * dimensionUnits[position] for the current row, ignoring positions past the list's end. A
     * multi-unit part then reloads its attributes with the refresh flag set.
     */
    @Override
    public void onSortChanged(String value, int position) {
        if (!TextUtils.isEmpty(value) && position != -1) {
            ProdBomPartVOSubmit item = bomParts.get(currentIndex);
            if (item == null)
                return;
            if (dimensionUnits != null && position < dimensionUnits.size()) {
                ProdDimensionUnitVO dimensionUnitVO = dimensionUnits.get(position);
                if (dimensionUnitVO == null)
                    return;
                String unitName = dimensionUnitVO.getName();
                long unitId = dimensionUnitVO.getUnitId();
                double rate = dimensionUnitVO.getRate();
                item.setSubProdUnitId(unitId);
                item.setSubProdUnitName(unitName);
                item.setSubProdUnitRate(BigDecimal.valueOf(rate));
            }
            if (item.getMultiUnitFlag()) {
                needsAttrRefresh = true;
                loadAttrs(item);
            }
            postBomParts(bomParts);
        }
        if (position == -1) {
            createUnit(value);
        }
    }

    /**
     * Stores the URL in tipText on every call, even for requests it returns false for, so
     * onHttpResult dispatches on the most recent URL checked.
     */
    public boolean acceptsRequest(String httpReq) {
        tipText = httpReq;
        return httpReq.contains("/prod/specColor/list")
                || httpReq.contains("/prod/unit/list")
                || httpReq.contains("/prod/unit/save")
                || httpReq.contains("/prod/facade/subprod/attr/list");
    }
}
