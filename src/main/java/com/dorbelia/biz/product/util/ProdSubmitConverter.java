/*
 * Turns the product form's view objects into the submit beans sent on save, and tidies the
 * assembled ProdVOSubmit before it goes out. BOM parts are built by pairing each part product with
 * its attribute object by index: fillBomPartFromProd sets name, photos and id, then fillBomPart
 * adds spec, color, default unit, unit-matched price lists and measurements. buildDimUnits and
 * recalcUnitPrices derive each unit's prices from a key or first unit by rate. validateSubmit
 * copies the first unit's prices into the BOM, flags sale prices below purchase prices and clears
 * unit ids according to owner settings. Inventory, batch, spec, type and unit objects are copied
 * field by field, with costs, quantities and rates cut to six decimals through a shared static
 * format that gets HALF_UP rounding when getInstance first creates the instance.
 */
package com.dorbelia.biz.product.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.zalvania.base.bean.InventoryBatchExtVO;
import com.zalvania.base.bean.InventorySnVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 用单品转为提交时用的对象
 */
public class ProdSubmitConverter {
    /**
     * Single shared converter, assigned only inside getInstance.
     */
    private static ProdSubmitConverter instance;

    /**
     * Formats a number with at most six fraction digits and no trailing zeros, e.g. 3.1415926
     * gives "3.141593" and 2.50 gives "2.5"; callers then parse that string into a BigDecimal. It
     * is static and shared by every caller, and it rounds HALF_UP only once getInstance has
     * created the instance.
     */
    private static DecimalFormat sixDigitFormat = new DecimalFormat("0.######");
    /**
     * Four-fraction-digit counterpart; getInstance gives it the same HALF_UP rounding.
     */
    private static DecimalFormat fourDigitFormat = new DecimalFormat("0.####");
    /**
     * 清除价格表的显示字段, 并判断最低售价是否低于某个采购价
     */
    private boolean isSaleOverPurchase(boolean validatePrice, List<ProdMultiPriceVOSubmit> prodSalePriceVOList, List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        // The result is true only when validatePrice is set and the lowest sale price is below at
        // least one purchase price. Example: with sale prices 10 and 8 and purchase prices 9 and
        // 7, the lowest sale price is 8, and 8 < 9 sets the flag.
        boolean saleOverPurchase = false;

        // Stays null when validation is off or no sale entry is non-null, and then no purchase
        // price can raise the flag.
        BigDecimal lowestSalePrice = null;
        if (prodSalePriceVOList != null) {
            for (int i = 0; i < prodSalePriceVOList.size(); i++) {
                ProdMultiPriceVOSubmit priceVO = prodSalePriceVOList.get(i);
                if (priceVO == null) continue;
                priceVO.setShowName(null);
                priceVO.setKeyName(null);
                priceVO.setSeq(null);
                // Display fields are nulled on every non-null entry whatever validatePrice is;
                // only the price comparison is skipped.
                if (!validatePrice) {
                    continue;
                }

                if (lowestSalePrice == null) {
                    lowestSalePrice = priceVO.getPrice();
                } else {
                    if (lowestSalePrice.compareTo(priceVO.getPrice()) > 0) {
                        lowestSalePrice = priceVO.getPrice();
                    }
                }
            }
        }


        if (prodPurchasePriceVOList != null) {
            for (int i = 0; i < prodPurchasePriceVOList.size(); i++) {
                ProdMultiPriceVOSubmit priceVO = prodPurchasePriceVOList.get(i);
                if (priceVO == null) continue;
                priceVO.setShowName(null);
                priceVO.setKeyName(null);
                priceVO.setSeq(null);

                if (!validatePrice) {
                    continue;
                }
                // Once set, the flag is kept. The loop goes on only to clear display fields on the
                // remaining purchase entries.
                if (!saleOverPurchase && lowestSalePrice != null &&
                        lowestSalePrice.compareTo(priceVO.getPrice()) < 0) {
                    saleOverPurchase = true;
                }
            }
        }

        return saleOverPurchase;
    }

    /**
     * Double-checked lazy creation under the class lock. Only the call that creates the instance
     * sets HALF_UP on both static formats, so rounding in this class depends on getInstance having
     * run at least once.
     */
    public static ProdSubmitConverter getInstance() {
        if (instance == null) {
            synchronized (ProdSubmitConverter.class) {
                if (instance == null) {
                    instance = new ProdSubmitConverter();
                    sixDigitFormat.setRoundingMode(RoundingMode.HALF_UP);
                    fourDigitFormat.setRoundingMode(RoundingMode.HALF_UP);
                }
            }
        }
        return instance;
    }

    /**
     * 按现有结构生成空对象列表
     */
    private List<ProdMultiPriceVOSubmit> createBlankPriceList(List<ProdMultiPriceVOSubmit> listToCopy) {
        List<ProdMultiPriceVOSubmit> list = new ArrayList<>();
        if (listToCopy == null) {
            return list;
        }

        // Adds one new entry per source element, null elements included, so the blank list has the
        // same indexes as the source and buildDimUnits can fill it position by position. A null
        // source gives an empty list.
        for (ProdMultiPriceVOSubmit ignored : listToCopy) {
            list.add(new ProdMultiPriceVOSubmit());
        }

        return list;
    }

    /**
     * 给multiUnit的单品, 找出BOM指定的单位下的价格参数给BomPart; 非多单位直接使用单品价格
     */
    private void applyPriceLists(ProdBomPartVOSubmit bomPartVOSubmit, SubProdAttrVO attrVO) {
        if (bomPartVOSubmit == null || attrVO == null) {
            return;
        }

        // Multi-unit parts take their price lists from one of the attribute's dimension units. The
        // first match ends the loop, and if nothing matches, the part keeps whatever price lists
        // it already had.
        if (attrVO.isMultiUnitFlag()) {
            List<ProdDimensionUnitVO> prodDimensionUnitVOList = attrVO.getProdDimensionUnitVOList();
            if (prodDimensionUnitVOList == null) {
                return;
            }
            for (ProdDimensionUnitVO dimensionUnitVO : prodDimensionUnitVOList) {
                if (dimensionUnitVO == null) continue;

                // When no unit is chosen on the part (unboxLong gives 0), only the unit flagged
                // common supplies prices. Otherwise the unit whose unitId equals the part's
                // subProdUnitId does.
                if (ParseUtils.unboxLong(bomPartVOSubmit.getSubProdUnitId()) == 0) {
                    if (dimensionUnitVO.isCommonFlag()) {
                        bomPartVOSubmit.setSalePriceJson(dimensionUnitVO.getProdSalePriceVOList());
                        bomPartVOSubmit.setPurchasePriceJson(dimensionUnitVO.getProdPurchasePriceVOList());
                        break;
                    }
                    continue;
                }

                if (bomPartVOSubmit.getSubProdUnitId() == dimensionUnitVO.getUnitId()) {
                    bomPartVOSubmit.setSalePriceJson(dimensionUnitVO.getProdSalePriceVOList());
                    bomPartVOSubmit.setPurchasePriceJson(dimensionUnitVO.getProdPurchasePriceVOList());
                    break;
                }
            }
        } else {
            // Single-unit parts use the attribute-level price lists as they are.
            bomPartVOSubmit.setPurchasePriceJson(attrVO.getProdPurchasePriceVOList());
            bomPartVOSubmit.setSalePriceJson(attrVO.getProdSalePriceVOList());
        }
    }

    /**
     * 将单品的默认单位apply到bomConfig
     *
     * @param manualSubmit    为false时不填充默认单位
     * @param bomPartVOSubmit 需要填充的Part
     * @param attrVO          有完整单位和默认单位信息的dimension
     */
    private void applyDefaultUnit(boolean manualSubmit, ProdBomPartVOSubmit bomPartVOSubmit, SubProdAttrVO attrVO) {
        if (bomPartVOSubmit == null || attrVO == null) return;

        // fillBomPart passes !initPage here, so during the initial page load the part's unit
        // fields are left as they came.
        if (!manualSubmit) {
            return;
        }
        List<ProdDimensionUnitVO> prodDimensionUnitVOList = attrVO.getProdDimensionUnitVOList();
        // For a single unit, only the first dimension unit is looked at, and only if it is flagged
        // common; its rate is fixed at 1.
        if (!attrVO.isMultiUnitFlag()) {
            if (prodDimensionUnitVOList == null || prodDimensionUnitVOList.isEmpty()) {
                return;
            }
            ProdDimensionUnitVO dimensionUnitVO = prodDimensionUnitVOList.get(0);
            if (dimensionUnitVO == null || !dimensionUnitVO.isCommonFlag()) {
                return;
            }
            bomPartVOSubmit.setSubProdUnitName(dimensionUnitVO.getName());
            bomPartVOSubmit.setSubProdUnitId(dimensionUnitVO.getUnitId());
            bomPartVOSubmit.setSubProdUnitRate(new BigDecimal(1));
        } else {
            if (prodDimensionUnitVOList == null || prodDimensionUnitVOList.isEmpty()) {
                return;
            }
            // For multiple units, the first common unit wins; without one, the first entry is used
            // with its own rate. Example: units [box rate 12, piece rate 1 flagged common] pick
            // piece with rate 1; with no common flag, box with rate 12 is picked.
            boolean unitFound = false;
            ProdDimensionUnitVO dimensionUnitVO;
            for (ProdDimensionUnitVO item : prodDimensionUnitVOList) {
                dimensionUnitVO = item;
                if (dimensionUnitVO != null && dimensionUnitVO.isCommonFlag()) {
                    bomPartVOSubmit.setSubProdUnitName(dimensionUnitVO.getName());
                    bomPartVOSubmit.setSubProdUnitId(dimensionUnitVO.getUnitId());
                    bomPartVOSubmit.setSubProdUnitRate(BigDecimal.valueOf(dimensionUnitVO.getRate()));

                    unitFound = true;
                    break;
                }
            }

            if (!unitFound) {
                dimensionUnitVO = prodDimensionUnitVOList.get(0);
                if (dimensionUnitVO != null) {
                    bomPartVOSubmit.setSubProdUnitName(dimensionUnitVO.getName());
                    bomPartVOSubmit.setSubProdUnitId(dimensionUnitVO.getUnitId());
                    bomPartVOSubmit.setSubProdUnitRate(BigDecimal.valueOf(dimensionUnitVO.getRate()));
                }
            }

            // The main unit name is set in the multi-unit branch only, even when the first entry
            // was null and no unit was chosen.
            bomPartVOSubmit.setMainUnitName(attrVO.getMainContainer());
        }
    }

    /**
     * 把首个规格首个单位的价格复制给Bom价格
     */
    public void fillBomPrices(ProdVOSubmit prodVO) {
        // A null prodVO, a null or empty dimension list or a null BOM object throws; the exception
        // is caught and printed, and the BOM price lists stay unchanged. An empty unit list
        // returns quietly.
        try {
            ProdDimVOSubmit dimVOSubmit = prodVO.getProdDimList().get(0);
            List<ProdDimensionUnitVOSubmit> prodDimUnitList = dimVOSubmit.getProdDimUnitList();
            if (prodDimUnitList == null || prodDimUnitList.isEmpty()) return;
            List<ProdMultiPriceVOSubmit> salePrices = prodDimUnitList.get(0).getProdSalePriceVOList();
            List<ProdMultiPriceVOSubmit> purchasePrices = prodDimUnitList.get(0).getProdPurchasePriceVOList();
            // 复制一份价格分别给Bom
            prodVO.getProdBomVO().setBomSalePriceList(SerializeUtils.copyList(salePrices));
            prodVO.getProdBomVO().setBomPurchasePriceList(SerializeUtils.copyList(purchasePrices));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按顺序给BomParts填充换算参数partRate
     */
    public List<ProdBomPartVOSubmit> applyPartRates(List<ProdBomPartVOSubmit> bomPartList, List<SubProdAttrVO> partAttrList) {
        // Parts and attributes are paired by index, so a size mismatch returns the parts untouched
        // instead of giving rates to the wrong parts.
        if (partAttrList == null || partAttrList.isEmpty()) {
            return bomPartList;
        }
        if (partAttrList.size() != bomPartList.size()) {
            return bomPartList;
        }
        for (int i = 0; i < bomPartList.size(); i++) {
            ProdBomPartVOSubmit part = bomPartList.get(i);
            SubProdAttrVO attr = partAttrList.get(i);

            if (part == null || attr == null) continue;
            // Null parts or attributes are skipped, and that part keeps its previous partRate.
            part.setPartRate(BigDecimal.valueOf(attr.getPartRate()));
        }
        return bomPartList;
    }

    /**
     * 按首个单位的价格和换算率重算其他单位的价格(价格为0或价格跟随模式时)
     */
    public void recalcUnitPrices(ProdVOSubmit toSubmit) {
        // Assumes at least one dimension, at least one unit in it and non-null base price lists;
        // none of these are checked. Unit 0 is the base, and its prices and rate are never changed
        // here.
        ProdDimVOSubmit dimVOSubmit = toSubmit.getProdDimList().get(0);
        List<ProdDimensionUnitVOSubmit> prodDimUnitList = dimVOSubmit.getProdDimUnitList();
        List<ProdMultiPriceVOSubmit> basicSalePrices = prodDimUnitList.get(0).getProdSalePriceVOList();
        List<ProdMultiPriceVOSubmit> basicPurchasePrices = prodDimUnitList.get(0).getProdPurchasePriceVOList();
        // Each other unit's price becomes basePrice / baseUnitRate * currUnitRate at the same list
        // index. Example: a base sale price of 10 at rate 1 gives a unit with rate 12 a price of
        // 120; with a base rate of 2 it gets 60. A base rate of 0 returns before any division.
        double baseUnitRate = BigDecimalUtils.toBigDecimal(prodDimUnitList.get(0).getRate()).doubleValue();
        if (baseUnitRate == 0d) {
            return;
        }
        for (int i = 0; i < prodDimUnitList.size(); i++) {
            if (i == 0) continue;
            ProdDimensionUnitVOSubmit unitVO = prodDimUnitList.get(i);
            double currUnitRate = BigDecimalUtils.toBigDecimal(unitVO.getRate()).doubleValue();
            // A unit with rate 0 keeps its prices.
            if (currUnitRate == 0d) continue;

            List<ProdMultiPriceVOSubmit> salePriceVOList = unitVO.getProdSalePriceVOList();
            if (salePriceVOList != null && salePriceVOList.size() > 0) {
                for (int j = 0; j < salePriceVOList.size(); j++) {
                    ProdMultiPriceVOSubmit priceVO = salePriceVOList.get(j);
                    if (priceVO != null) {
                        double salePriceVal = BigDecimalUtils.toBigDecimal(priceVO.getPrice()).doubleValue();
                        // Only a price of 0 is refilled, unless the owner's unit price type is
                        // "mulUnitPriceFlowRadio", which rewrites every price of the unit. Index j
                        // must also exist in the base sale list.
                        if (salePriceVal == 0 || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                            BigDecimal newPriceVal = DecimalFormatUtil.toBigDecimal(BigDecimalUtils.toBigDecimal(basicSalePrices.get(j).getPrice()).doubleValue() / baseUnitRate * currUnitRate);
                            priceVO.setPrice(newPriceVal);
                        }
                    }
                }
            }

            List<ProdMultiPriceVOSubmit> purchasePriceVOList = unitVO.getProdPurchasePriceVOList();
            if (purchasePriceVOList != null && purchasePriceVOList.size() > 0) {
                for (int j = 0; j < purchasePriceVOList.size(); j++) {
                    ProdMultiPriceVOSubmit priceVO = purchasePriceVOList.get(j);
                    if (priceVO != null) {
                        double purchasePriceVal = BigDecimalUtils.toBigDecimal(priceVO.getPrice()).doubleValue();
                        // Same rule for purchase prices, paired with the base purchase list by
                        // index.
                        if (purchasePriceVal == 0d || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                            BigDecimal newPriceVal = DecimalFormatUtil.toBigDecimal(BigDecimalUtils.toBigDecimal(basicPurchasePrices.get(j).getPrice()).doubleValue() / baseUnitRate * currUnitRate);
                            priceVO.setPrice(newPriceVal);
                        }
                    }
                }
            }
        }
    }

    /**
     * 给dimUnit填充价格设置到两个数组里
     */
    public void setUnitPriceLists(ProdDimensionUnitVOSubmit dimUnitVO, List<ProdMultiPriceVOSubmit> salePrices, List<ProdMultiPriceVOSubmit> purchasePrices) {
        // The unit's existing lists are emptied and refilled in place rather than replaced, so
        // they must already be non-null. A failure is caught and printed; if it happens after a
        // clear, that list is left empty.
        if (dimUnitVO == null) return;
        try {
            dimUnitVO.getProdSalePriceVOList().clear();
            dimUnitVO.getProdSalePriceVOList().addAll(SerializeUtils.copyList(salePrices));
            dimUnitVO.getProdPurchasePriceVOList().clear();
            dimUnitVO.getProdPurchasePriceVOList().addAll(SerializeUtils.copyList(purchasePrices));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交前整理: 复制Bom价格, 检查售价与采购价, 按开关清空unitId
     */
    public ProdVOSubmit validateSubmit(Context context, ProdVOSubmit toSubmit, boolean checkSalePrice, boolean autoRemoveBlankMainDim) {
        if (toSubmit == null) return toSubmit;

        // 分拆一份bomPrice过来
        this.fillBomPrices(toSubmit);
        // The BOM copy made just above is taken before the loop below nulls showName, keyName and
        // seq on the unit price entries. The hit is reset so that only this run's result counts.
        toSubmit.setSaleOverPurchaseHit(null);
        List<ProdDimVOSubmit> prodDimList = toSubmit.getProdDimList();
        if (prodDimList != null) {
            // A single dimension with empty spec and empty color is dropped as a whole. In that
            // case no price is checked, no display field is cleared and no unitId is nulled.
            if (autoRemoveBlankMainDim && prodDimList.size() == 1 && prodDimList.get(0) != null && TextUtils.isEmpty(prodDimList.get(0).getSpec()) && TextUtils.isEmpty(prodDimList.get(0).getColor())) {
                // 如果一个空维度也没选，则不用保存空数据集
                toSubmit.setProdDimList(new ArrayList<>());
            } else {
                for (int i = 0; i < prodDimList.size(); i++) {
                    ProdDimVOSubmit prodDimVO = prodDimList.get(i);
                    if (prodDimVO == null) continue;
                    List<ProdDimensionUnitVOSubmit> prodDimUnitList = prodDimVO.getProdDimUnitList();
                    if (prodDimUnitList == null) continue;
                    for (int j = 0; j < prodDimUnitList.size(); j++) {
                        ProdDimensionUnitVOSubmit dimUnit = prodDimUnitList.get(j);
                        if (dimUnit == null) continue;
                        List<ProdMultiPriceVOSubmit> prodSalePriceVOList = dimUnit.getProdSalePriceVOList();
                        List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList = dimUnit.getProdPurchasePriceVOList();
                        // isSaleOverPurchase comes first in the condition, so it runs for every
                        // unit and clears display fields even after a hit is stored. Only the
                        // first hit is kept. Its value is " " for a dimension without a name, or
                        // "-" plus the name, e.g. "-Red"; both are non-empty, which blocks later
                        // hits.
                        if (isSaleOverPurchase(checkSalePrice, prodSalePriceVOList, prodPurchasePriceVOList) && TextUtils.isEmpty(toSubmit.getSaleOverPurchaseHit())) {
                            toSubmit.setSaleOverPurchaseHit(TextUtils.isEmpty(prodDimVO.getDimName(context)) ? " " : "-" + prodDimVO.getDimName(context));
                        }
                        // Unit ids are dropped from every unit reached here when the owner has
                        // neither the unit flag nor the parallel unit flag set.
                        if (!OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag() && !OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                            dimUnit.setUnitId(null);
                        }
                    }
                }
            }
        }

        return toSubmit;
    }

    /**
     * Parts and attributes are paired by index over the product list, so the attribute list must
     * be at least as long.
     */
    public List<ProdBomPartVOSubmit> buildBomParts(List<ProdListVO> partProdList, List<SubProdAttrVO> partAttrList) {
        List<ProdBomPartVOSubmit> bomParts = new ArrayList<>();
        if (SerializeUtils.isEmpty(partProdList) || SerializeUtils.isEmpty(partAttrList)) {
            return bomParts;
        }

        for (int i = 0; i < partProdList.size(); i++) {
            ProdListVO partProd = partProdList.get(i);
            SubProdAttrVO partAttr = partAttrList.get(i);

            ProdBomPartVOSubmit bomPart = new ProdBomPartVOSubmit();
            this.fillBomPartFromProd(bomPart, partProd);
            // Product fields go in first, and fillBomPart then overwrites subProdId with the
            // attribute's id. initPage false lets the default unit be applied, and partIsConfig
            // false copies spec and color.
            this.fillBomPart(false, bomPart, partAttr, false);

            bomParts.add(bomPart);
        }

        return bomParts;
    }

    /**
     * 复制批次列表, 转成提交结构
     */
    public List<InventoryBatchExtVO> copyBatchList(List<InventoryBatchExtVO> toCopy) {
        List<InventoryBatchExtVO> copyList = new ArrayList<>();
        if (toCopy == null) {
            return copyList;
        }

        // Each element goes through copyBatch, so a null element becomes a blank batch instead of
        // being dropped.
        for (InventoryBatchExtVO item : toCopy) {
            copyList.add(this.copyBatch(item));
        }

        return copyList;
    }

    public List<InventoryBatchExtVO> applyInventoryUnitQty(List<InventoryBatchExtVO> batchList, List<InventoryUnitVO> inventoryUnitVOList) {
        if (inventoryUnitVOList == null) {
            return batchList;
        }

        for (int i = 0; i < inventoryUnitVOList.size(); i++) {
            InventoryUnitVO vo = inventoryUnitVOList.get(i);
            if (vo == null) {
                continue;
            }

            // Every batch whose unitId equals the entry's gets its qty cut to six decimals, e.g.
            // 2.3333333 becomes 2.333333. A later entry with the same unitId overwrites an earlier
            // one. A null unit list returns the batches unchanged.
            for (InventoryBatchExtVO invBatch : batchList) {
                if (vo.getUnitId() == invBatch.getUnitId()) {
                    invBatch.setQty(new BigDecimal(sixDigitFormat.format(vo.getQty())));
                }
            }
        }

        return batchList;
    }

    /**
     * Wraps one serial-number record, carrying the given id, number and quantity, in a new list.
     */
    public List<InventorySnVO> buildInventorySnList(String prodSnNumber, long exProdId, double qty) {
        InventorySnVO inventorySnVO = new InventorySnVO();
        inventorySnVO.setId(exProdId);
        inventorySnVO.setNumber(prodSnNumber);
        inventorySnVO.setQty(qty);
        List<InventorySnVO> inventorySnVOs = new ArrayList<>();
        inventorySnVOs.add(inventorySnVO);

        return inventorySnVOs;
    }

    public List<InventoryExtVO> applyParallelQty(List<InventoryExtVO> invExtList, List<InventoryUnitVO> inventoryUnitVOList) {
        if (inventoryUnitVOList == null) {
            return invExtList;
        }

        for (int i = 0; i < inventoryUnitVOList.size(); i++) {
            InventoryUnitVO vo = inventoryUnitVOList.get(i);
            if (vo == null) {
                continue;
            }

            // Works like applyInventoryUnitQty, but the qty is copied without rounding and each
            // matched record is also marked parallel.
            for (InventoryExtVO invExt : invExtList) {
                if (vo.getUnitId() == invExt.getUnitId()) {
                    invExt.setQty(vo.getQty());
                    invExt.setParallel(true);
                }
            }
        }

        return invExtList;
    }

    public List<InventoryExtVO> copyInventoryExtList(List<InventoryExtVO> toCopy) {
        List<InventoryExtVO> copyList = new ArrayList<>();
        if (toCopy == null) {
            return copyList;
        }

        // Null elements become blank records through copyInventoryExt.
        for (InventoryExtVO item : toCopy) {
            copyList.add(this.copyInventoryExt(item));
        }

        return copyList;
    }

    public List<ProdMultiPriceVOSubmit> getPurchasePriceList(ProdVOSubmit toSubmit) {
        List<ProdMultiPriceVOSubmit> priceList = new ArrayList<>();
        // Walks to dimension 0, unit 0; if any link is null or empty, a new empty list is
        // returned. When the chain exists, the unit's own purchase list comes back, and that list
        // may itself be null.
        boolean hasPriceList = toSubmit != null && toSubmit.getProdDimList() != null && toSubmit.getProdDimList().size() != 0 && toSubmit.getProdDimList().get(0) != null && toSubmit.getProdDimList().get(0).getProdDimUnitList() != null && toSubmit.getProdDimList().get(0).getProdDimUnitList().size() != 0 && toSubmit.getProdDimList().get(0).getProdDimUnitList().get(0) != null;
        if (hasPriceList) {
            priceList = toSubmit.getProdDimList().get(0).getProdDimUnitList().get(0).getProdPurchasePriceVOList();
        }

        return priceList;
    }

    public List<ProdMultiPriceVOSubmit> getSalePriceList(ProdVOSubmit toSubmit) {
        List<ProdMultiPriceVOSubmit> priceList = new ArrayList<>();
        // Same chain as getPurchasePriceList, returning the unit's sale list instead.
        boolean hasPriceList = toSubmit != null && toSubmit.getProdDimList() != null && toSubmit.getProdDimList().size() != 0 && toSubmit.getProdDimList().get(0) != null && toSubmit.getProdDimList().get(0).getProdDimUnitList() != null && toSubmit.getProdDimList().get(0).getProdDimUnitList().size() != 0 && toSubmit.getProdDimList().get(0).getProdDimUnitList().get(0) != null;
        if (hasPriceList) {
            priceList = toSubmit.getProdDimList().get(0).getProdDimUnitList().get(0).getProdSalePriceVOList();
        }

        return priceList;
    }

    public ProdBomPartVOSubmit fillBomPartFromProd(ProdBomPartVOSubmit bomPartVOSubmit, ProdListVO partProd) {
        if (partProd == null || bomPartVOSubmit == null) {
            return bomPartVOSubmit;
        }

        bomPartVOSubmit.setSubProdName(partProd.getName());
        // Part主图
        boolean hasPhoto = false;
        // The photo string is a comma-separated id list. The part counts as having a photo if any
        // id parsed before a failure is positive. Examples: "0,15" gives true and "0" gives false;
        // "x,15" throws at "x", is logged and gives false.
        try {
            if (!TextUtils.isEmpty(partProd.getProdPhoto())) {
                String[] photoArr = partProd.getProdPhoto().split(",");
                for (String path : photoArr) {
                    if (Long.valueOf(path) > 0) {
                        hasPhoto = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent("error Error", e.toString());
        }

        if (hasPhoto) {
            bomPartVOSubmit.setPhotoList(partProd.getPhotoList());
        } else {
            bomPartVOSubmit.setPhotoList(new ArrayList<>());
        }

        // The raw photo string is kept even when no id counted as a photo.
        bomPartVOSubmit.setPhotoStr(partProd.getProdPhoto());
        // An id of 0 is sent as null.
        bomPartVOSubmit.setSubProdId(partProd.getId() == 0 ? null : partProd.getId());

        return bomPartVOSubmit;
    }

    public ProdBomPartVOSubmit fillBomPart(boolean initPage, ProdBomPartVOSubmit bomPartVOSubmit, SubProdAttrVO toConvert, boolean partIsConfig) {

        if (toConvert == null || bomPartVOSubmit == null) {
            return bomPartVOSubmit;
        }
        ProdSpecVOSubmit attrSpecVO = toConvert.getProdSpecVO();
        ProdSpecVOSubmit attrColorVO = toConvert.getProdColorVO();

        // Config parts keep their own spec and color; only non-config parts copy them from the
        // attribute.
        if (!partIsConfig) {
            if (attrSpecVO != null) {
                bomPartVOSubmit.setSubProdSpec(attrSpecVO.getName());
                bomPartVOSubmit.setSubProdSpecId(attrSpecVO.getId());
            }
        }

        if (!partIsConfig) {
            if (attrColorVO != null) {
                bomPartVOSubmit.setSubProdColorNumber(attrColorVO.getColorNumber());
                bomPartVOSubmit.setSubProdColor(attrColorVO.getName());
                bomPartVOSubmit.setColorPhoto(attrColorVO.getPhoto());
                bomPartVOSubmit.setSubProdColorId(attrColorVO.getId());
            }
        }

        // The default unit must be set before applyPriceLists, which picks prices by the part's
        // subProdUnitId. On an initial page load (initPage true), the unit already on the part is
        // used instead.
        this.applyDefaultUnit(!initPage, bomPartVOSubmit, toConvert);

        this.applyPriceLists(bomPartVOSubmit, toConvert);

        List<ProdUnitVOSubmit> unitVOList = new ArrayList<>();
        List<ProdDimensionUnitVO> prodDimensionUnitVOList = toConvert.getProdDimensionUnitVOList();
        if (prodDimensionUnitVOList != null) {
            // Builds one unit group per dimension unit, in order; null entries are passed through
            // to getUnitGroup.
            for (int i = 0; i < prodDimensionUnitVOList.size(); i++) {
                ProdDimensionUnitVO unitVO = prodDimensionUnitVOList.get(i);
                ProdUnitVOSubmit group = ProdUnitVOSubmit.getUnitGroup(unitVO);
                unitVOList.add(group);
            }
        }

        // This id replaces any subProdId set earlier by fillBomPartFromProd.
        bomPartVOSubmit.setSubProdId(toConvert.getId());
        // The each-carton quantity is cut to six decimals; null stays null.
        bomPartVOSubmit.setSubProdEachCarton(toConvert.getEachCarton() == null ? null : new BigDecimal(sixDigitFormat.format(toConvert.getEachCarton())));
        bomPartVOSubmit.setMultiUnitFlag(toConvert.isMultiUnitFlag());
        bomPartVOSubmit.setUnitGroup(unitVOList);
        // 仅在有效时赋值
        if (BigDecimalUtils.isValid(toConvert.getWeight())) {
            bomPartVOSubmit.setSubProdWeight(toConvert.getWeight());
        }
        // 仅在有效时赋值
        if (BigDecimalUtils.isValid(toConvert.getLossRate())) {
            bomPartVOSubmit.setLossRate(toConvert.getLossRate());
        }
        // 仅在有效时赋值
        if (BigDecimalUtils.isValid(toConvert.getWidth())) {
            bomPartVOSubmit.setSubProdWidth(toConvert.getWidth());
        }
        // 仅在有效时赋值
        if (BigDecimalUtils.isValid(toConvert.getHeight())) {
            bomPartVOSubmit.setSubProdHeight(toConvert.getHeight());
        }
        // 仅在有效时赋值
        if (BigDecimalUtils.isValid(toConvert.getLength())) {
            bomPartVOSubmit.setSubProdExtent(toConvert.getLength());
        }
        // 仅在有效时赋值
        if (BigDecimalUtils.isValid(toConvert.getVolume())) {
            bomPartVOSubmit.setSubProdVolume(toConvert.getVolume());
        }

        return bomPartVOSubmit;
    }

    public List<ProdDimensionUnitVOSubmit> buildDimUnits(ProdDimensionUnitVOSubmit keyUnitVO, List<ProdUnitVOSubmit> unitVOList) {
        List<ProdDimensionUnitVOSubmit> dimUnitVOList = new ArrayList<>();
        if (unitVOList == null) {
            return dimUnitVOList;
        }

        // Group 0 becomes the common unit and takes the key unit's prices unchanged. Every other
        // group gets the key prices multiplied by its own rate and cut to six decimals. keyUnitVO
        // and both its price lists must be non-null.
        for (int j = 0; j < unitVOList.size(); j++) {
            ProdDimensionUnitVOSubmit newUnitVO = new ProdDimensionUnitVOSubmit();

            ProdUnitVOSubmit group = unitVOList.get(j);
            newUnitVO.setUnitId(group.getId());
            newUnitVO.setName(group.getName());
            newUnitVO.setGroupName(group.getGroupName());
            newUnitVO.setRate(group.getRate());
            newUnitVO.setDimUnitAvailable(true);
            newUnitVO.setCommonFlag(j == 0);
            newUnitVO.setUnitAvailable(true);

            List<ProdMultiPriceVOSubmit> salePriceVOList = keyUnitVO.getProdSalePriceVOList();
            List<ProdMultiPriceVOSubmit> purchasePriceVOList = keyUnitVO.getProdPurchasePriceVOList();

            // 根据长度建立空对象数组
            newUnitVO.setProdSalePriceVOList(this.createBlankPriceList(salePriceVOList));
            newUnitVO.setProdPurchasePriceVOList(this.createBlankPriceList(purchasePriceVOList));

            if (j == 0) {
                for (int i = 0; i < salePriceVOList.size(); i++) {
                    ProdMultiPriceVOSubmit priceVO = salePriceVOList.get(i);
                    if (priceVO == null) continue;
                    newUnitVO.getProdSalePriceVOList().get(i).setPrice(priceVO.getPrice());
                    newUnitVO.getProdSalePriceVOList().get(i).setPriceCfgId(priceVO.getPriceCfgId());
                    newUnitVO.getProdSalePriceVOList().get(i).setShowName(priceVO.getShowName());
                    newUnitVO.getProdSalePriceVOList().get(i).setKeyName(priceVO.getKeyName());
                }
                for (int i = 0; i < purchasePriceVOList.size(); i++) {
                    ProdMultiPriceVOSubmit priceVO = purchasePriceVOList.get(i);
                    if (priceVO == null) continue;
                    newUnitVO.getProdPurchasePriceVOList().get(i).setPrice(priceVO.getPrice());
                    newUnitVO.getProdPurchasePriceVOList().get(i).setPriceCfgId(priceVO.getPriceCfgId());
                    newUnitVO.getProdPurchasePriceVOList().get(i).setShowName(priceVO.getShowName());
                    newUnitVO.getProdPurchasePriceVOList().get(i).setKeyName(priceVO.getKeyName());
                }
            } else {
                // Example: a key sale price of 5 with group rate 12 gives 60, and 0.3333333 at
                // rate 3 gives 0.9999999, which rounds to "1". The key unit's own rate is not
                // divided out. With a null rate, the blank entries are left without price or cfg
                // id.
                if (group.getRate() != null) {
                    // 根据rate转换价格
                    for (int ii = 0; ii < salePriceVOList.size(); ii++) {
                        ProdMultiPriceVOSubmit priceVO = salePriceVOList.get(ii);
                        if (priceVO == null) continue;
                        newUnitVO.getProdSalePriceVOList().get(ii).setPrice(new BigDecimal(sixDigitFormat.format(priceVO.getPrice().doubleValue() * BigDecimalUtils.toBigDecimal(group.getRate()).doubleValue())));
                        newUnitVO.getProdSalePriceVOList().get(ii).setPriceCfgId(priceVO.getPriceCfgId());
                        newUnitVO.getProdSalePriceVOList().get(ii).setShowName(priceVO.getShowName());
                        newUnitVO.getProdSalePriceVOList().get(ii).setKeyName(priceVO.getKeyName());
                    }
                    for (int ii = 0; ii < purchasePriceVOList.size(); ii++) {
                        ProdMultiPriceVOSubmit priceVO = purchasePriceVOList.get(ii);
                        if (priceVO == null) continue;
                        newUnitVO.getProdPurchasePriceVOList().get(ii).setPrice(new BigDecimal(sixDigitFormat.format(priceVO.getPrice().doubleValue() * BigDecimalUtils.toBigDecimal(group.getRate()).doubleValue())));
                        newUnitVO.getProdPurchasePriceVOList().get(ii).setPriceCfgId(priceVO.getPriceCfgId());
                        newUnitVO.getProdPurchasePriceVOList().get(ii).setShowName(priceVO.getShowName());
                        newUnitVO.getProdPurchasePriceVOList().get(ii).setKeyName(priceVO.getKeyName());
                    }
                }
            }

            // Every built unit ends up with a local tag: the group's tag when it has one,
            // otherwise a fresh random UUID.
            if (TextUtils.isEmpty(newUnitVO.getPadUnitLocalTag())) {
                if (!TextUtils.isEmpty(group.getPadUnitLocalTag())) {
                    newUnitVO.setPadUnitLocalTag(group.getPadUnitLocalTag());
                } else {
                    newUnitVO.setPadUnitLocalTag(UUID.randomUUID().toString());
                }
            }
            dimUnitVOList.add(newUnitVO);
        }

        return dimUnitVOList;
    }

    public ProdSpecVOSubmit toSpecSubmit(boolean specPage, ProdSpecColorVO toConvert) {
        ProdSpecVOSubmit result = new ProdSpecVOSubmit();
        if (toConvert == null) return result;

        // An id of 0 is sent as null, and localDimAvailable is the inverse of the gray flag. A
        // null input gives a blank object.
        result.setId(toConvert.getId() == 0 ? null : toConvert.getId());
        result.setProdId(toConvert.getProdId());
        result.setColorNumber(specPage, toConvert.getColorNumber());
        result.setName(toConvert.getName());
        result.setFavFlag(toConvert.isFavFlag());
        result.setFavDate(toConvert.getFavDate());
        result.setUseCount(toConvert.getUseCount());
        result.setPhoto(toConvert.getPhoto());
        result.setTmplId(toConvert.getTmplId());
        result.setLabelId(toConvert.getLabelId());
        result.setAvailable(toConvert.getAvailable());
        result.setSeq(toConvert.getSeq());
        result.setLocalDimAvailable(!toConvert.isGray());

        return result;
    }

    public List<ProdSpecVOSubmit> toSpecSubmitList(boolean specPage, List<ProdSpecColorVO> toConvert) {
        List<ProdSpecVOSubmit> results = new ArrayList<>();
        if (toConvert == null) return results;
        // Null items become blank spec objects through toSpecSubmit.
        for (ProdSpecColorVO item : toConvert) {
            results.add(this.toSpecSubmit(specPage, item));
        }
        return results;
    }

    public List<ProdTypeVOSubmit> toTypeSubmitList(List<ProdTypeVO> toConvert) {
        List<ProdTypeVOSubmit> results = new ArrayList<>();
        if (toConvert == null) return results;
        // Null items become blank type objects through toTypeSubmit.
        for (ProdTypeVO item : toConvert) {
            results.add(this.toTypeSubmit(item));
        }
        return results;
    }

    public ProdTypeVOSubmit toTypeSubmit(ProdTypeVO toConvert) {
        ProdTypeVOSubmit result = new ProdTypeVOSubmit();
        if (toConvert == null) return result;

        // Only id, the sale and purchase flags, remark and name are carried over.
        result.setId(toConvert.getId());
        result.setCanSale(toConvert.isCanSale());
        result.setCanPurchase(toConvert.isCanPurchase());
        result.setRemark(toConvert.getRemark());
        result.setName(toConvert.getName());

        return result;
    }

    public InventoryBatchExtVO copyBatch(InventoryBatchExtVO toCopy) {
        InventoryBatchExtVO inventoryBatchExtVO = new InventoryBatchExtVO();
        if (toCopy == null) return inventoryBatchExtVO;
        // Only id, unitId, invId and avgCost are copied. avgCost is cut to six decimals, so
        // 7.00000049 becomes 7.
        inventoryBatchExtVO.setId(toCopy.getId());
        inventoryBatchExtVO.setUnitId(toCopy.getUnitId());
        inventoryBatchExtVO.setInvId(toCopy.getInvId());
        inventoryBatchExtVO.setAvgCost(new BigDecimal(sixDigitFormat.format(toCopy.getAvgCost())));

        return inventoryBatchExtVO;
    }

    public List<ProdDimensionUnitVOSubmit> toDimUnitSubmitList(List<ProdDimensionUnitVO> toConvert) {
        List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOSubmitList = new ArrayList<>();
        if (toConvert == null) return prodDimensionUnitVOSubmitList;

        // Null items become blank submit units through toDimUnitSubmit.
        for (ProdDimensionUnitVO dimensionUnitVO : toConvert) {
            prodDimensionUnitVOSubmitList.add(this.toDimUnitSubmit(dimensionUnitVO));
        }

        return prodDimensionUnitVOSubmitList;
    }

    public InventoryExtVO copyInventoryExt(InventoryExtVO toCopy) {
        InventoryExtVO inventoryExtVO = new InventoryExtVO();
        if (toCopy == null) return inventoryExtVO;
        // Copies the same fields as copyBatch, plus prodDimId; no other field is set.
        inventoryExtVO.setId(toCopy.getId());
        inventoryExtVO.setUnitId(toCopy.getUnitId());
        inventoryExtVO.setProdDimId(toCopy.getProdDimId());
        inventoryExtVO.setInvId(toCopy.getInvId());
        inventoryExtVO.setAvgCost(new BigDecimal(sixDigitFormat.format(toCopy.getAvgCost())));

        return inventoryExtVO;
    }

    public ProdDimensionUnitVOSubmit toDimUnitSubmit(ProdDimensionUnitVO dimensionUnitVO) {
        ProdDimensionUnitVOSubmit result = new ProdDimensionUnitVOSubmit();
        if (dimensionUnitVO == null) return result;

        // Ids are copied only when unboxLong gives a non-zero value, so 0 and null both leave the
        // field unset on the result.
        if (ParseUtils.unboxLong(dimensionUnitVO.getId()) != 0) {
            result.setId(dimensionUnitVO.getId());
        }
        if (ParseUtils.unboxLong(dimensionUnitVO.getProdId()) != 0) {
            result.setProdId(dimensionUnitVO.getProdId());
        }
        if (ParseUtils.unboxLong(dimensionUnitVO.getUnitId()) != 0) {
            result.setUnitId(dimensionUnitVO.getUnitId());
        }
        if (ParseUtils.unboxLong(dimensionUnitVO.getParentId()) != 0) {
            result.setParentId(dimensionUnitVO.getParentId());
        }

        result.setUnitAvailable(dimensionUnitVO.isAvailable());
        result.setCommonFlag(dimensionUnitVO.isCommonFlag());
        result.setName(dimensionUnitVO.getName());
        result.setGroupName(dimensionUnitVO.getGroupName());
        // The rate is cut to six decimals, e.g. 0.0833333333 becomes 0.083333.
        result.setRate(new BigDecimal(sixDigitFormat.format(dimensionUnitVO.getRate())));
        result.setDimUnitAvailable(dimensionUnitVO.isDimUnitAvailable());
        result.setMainUnitFlag(dimensionUnitVO.isMainUnitFlag());

        return result;
    }
}
