/*
 * Copies values from one reference product dimension to the other dimensions of the same product,
 * changing the dimension objects inside the passed list and returning that same list.
 * propagateDimList turns the owner's batch-operation preference into a status code and copies the
 * first dimension's box measurements and unit prices. syncDimUnitPrices copies one edited price
 * slot, and syncDimFields copies one field chosen by a fieldType code, both from the dimension at
 * edtDimIdx. In all three, status 11 limits targets to dimensions with the same non-empty color,
 * 12 to the same non-empty spec, 13 targets every other dimension, and 14 leaves box measurements
 * alone. Units named differently from the reference unit are repriced from the reference price per
 * rate unit times their own rate, and only in multi-unit mode 12.
 */
package com.dorbelia.biz.product.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.ProdWarehouseVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品维度数据批量同步工具
 */
public class ProdDimSyncUtil {

    /**
     * Reads the owner's batch-operation settings and, unless they yield status 0, copies the first
     * dimension's box values and unit prices into the other dimensions in the matching group. For
     * example, preference "color" with both spec and color enabled gives status 11, so only later
     * dimensions whose color equals the first dimension's color change.
     */
    public static List<ProdDimVOSubmit> propagateDimList(ProdVOSubmit prod) {
        // 0 remains when batch operation is off, the type is empty or unrecognized, or only the
        // one feature the type refers to is enabled; status 0 returns the list untouched further
        // down.
        int status = 0;

        boolean multiUnitFlag = prod.isMultiUnitFlag();
        // 启用颜色
        boolean colorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();
        // 启用规格
        boolean sepcFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag();

        //按规格+颜色批量操作 按规格批量操作
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().isBatchOperationFlag()) {
            // Mapping: "all" gives 13. "spec" gives 12 with spec and color both enabled, 0 with
            // only spec, and 13 otherwise. "color" mirrors this with 11. "unit" gives 14 under
            // parallel units, or with units enabled on a multi-unit product, 0 with units enabled
            // only, and 13 otherwise.
            String batchOperationType = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getBatchOperationType();
            if (!TextUtils.isEmpty(batchOperationType)) {
                switch (batchOperationType) {
                    case "all":
                        status = 13;
                        break;
                    case "spec":
                        if (sepcFlag && colorFlag) {
                            status = 12;
                        } else if (sepcFlag) {
                            status = 0;
                        } else {
                            status = 13;
                        }
                        break;
                    case "color":
                        if (sepcFlag && colorFlag) {
                            status = 11;
                        } else if (colorFlag) {
                            status = 0;
                        } else {
                            status = 13;
                        }
                        break;
                    case "unit":
                        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag() || (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag() && multiUnitFlag)) {
                            // 启用平行单位或多单位 状态为 14
                            status = 14;
                        } else if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
                            status = 0;
                        } else {
                            status = 13;
                        }
                        break;
                }
            }
        }

        // Computed before the list checks; syncUnitPrices uses it to decide whether differently
        // named units are repriced by rate.
        int unitStatus = getUnitStatus(prod);

        List<ProdDimVOSubmit> pList = prod.getProdDimList();
        if (pList == null || pList.isEmpty()) {
            return new ArrayList<>();
        }

        // The first dimension is the reference. Every value copied comes from it, and the loop
        // below never writes to it.
        ProdDimVOSubmit mainProdDimVOSubmit = pList.get(0);
        if (mainProdDimVOSubmit == null) {
            return pList;
        }

        //非批量操作 直接返回
        if (status == 0) {
            return pList;
        }

        String edtColor = "";
        ProdDimVOSubmit edtDim = mainProdDimVOSubmit;
        // In color mode the reference color is the match key, so an empty reference color returns
        // the list unchanged.
        if (status == 11) {
            edtColor = edtDim.getColor();
            if (TextUtils.isEmpty(edtColor)) {
                return pList;
            }
        }

        String spec = "";
        ProdDimVOSubmit firstDim = mainProdDimVOSubmit;
        // Same guard for spec mode: an empty reference spec leaves every dimension as it is.
        if (status == 12) {
            spec = firstDim.getSpec();
            if (TextUtils.isEmpty(spec)) {
                return pList;
            }
        }

        // Precondition: the reference needs a non-null box and a non-empty unit list. These values
        // are read for every non-zero status, including 14, where they are not written.
        BigDecimal length = mainProdDimVOSubmit.getProdDimBox().getLength();
        BigDecimal width = mainProdDimVOSubmit.getProdDimBox().getWidth();
        BigDecimal height = mainProdDimVOSubmit.getProdDimBox().getHeight();
        BigDecimal volume = mainProdDimVOSubmit.getProdDimBox().getVolume();
        BigDecimal weight = mainProdDimVOSubmit.getProdDimBox().getWeight();

        // This first unit's name is the reference name. In syncUnitPrices, target units with the
        // same name copy prices directly, and others may be repriced by rate.
        String unitName = mainProdDimVOSubmit.getProdDimUnitList().get(0).getName();

        for (int i = 0; i < pList.size(); i++) {
            if (i == 0) {
                continue;
            }

            ProdDimVOSubmit dim = pList.get(i);
            if (dim == null) {
                dim = new ProdDimVOSubmit();
            }
            // Skips dimensions outside the group. Mode 11 skips those with empty or different
            // color, mode 12 those with empty or different spec. Modes 13 and 14 visit every later
            // dimension.
            if (status == 11 && (TextUtils.isEmpty(dim.getColor()) || !dim.getColor().equals(edtColor))) {
                continue;
            }
            if (status == 12 && (TextUtils.isEmpty(dim.getSpec()) || !dim.getSpec().equals(spec))) {
                continue;
            }

            // Mode 14 is a unit-only batch, so box size, volume and weight stay per dimension and
            // only prices are synced.
            if (status != 14) {
                //同步尺寸和重量
                dim.getProdDimBox().setWeight(weight);
                dim.getProdDimBox().setWidth(width);
                dim.getProdDimBox().setHeight(height);
                dim.getProdDimBox().setLength(length);
                dim.getProdDimBox().setVolume(volume);
            }

            //同步价格
            for (ProdDimensionUnitVOSubmit unit : dim.getProdDimUnitList()) {
                // Sale prices are synced first, then purchase prices, for each unit of the target
                // dimension. Both passes read the reference dimension's first unit.
                syncUnitPrices(true, unitStatus, mainProdDimVOSubmit, unitName, unit);

                syncUnitPrices(false, unitStatus, mainProdDimVOSubmit, unitName, unit);
            }
        }
        return pList;
    }

    /**
     * 单位类型：10 默认，11 单一单位，12 多单位，13 平行单位
     */
    private static int getUnitStatus(ProdVOSubmit prod) {
        List<ProdUnitVOSubmit> unitList = prod.getUnitList();
        boolean unitFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag();
        // 12 when units are enabled and the product is multi-unit. 11 when units are enabled and
        // the list holds exactly one unit. 10 otherwise when units are enabled, for example two
        // units on a non-multi-unit product. 13 only when units are disabled and parallel units
        // are on.
        int unitStatus = 10;
        if (unitFlag) {
            if (prod.isMultiUnitFlag()) {
                unitStatus = 12;
            } else if (unitList != null && unitList.size() == 1) {
                unitStatus = 11;
            }
        } else if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
            unitStatus = 13;
        }
        return unitStatus;
    }

    /**
     * @param status 单位类型，12 为多单位时按换算比重新计算价格
     */
    private static void syncUnitPrices(boolean isSale, int status, ProdDimVOSubmit firstDim, String unitName, ProdDimensionUnitVOSubmit unit) {
        List<ProdMultiPriceVOSubmit> list;
        // A unit whose name is non-empty and differs from the reference name takes the rate
        // branch. A unit with the same name, or an empty name on either side, copies prices slot
        // by slot.
        if (!TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(unit.getName()) && !unit.getName().equals(unitName)) {
            //以首个单位为标准 根据换算比重新计算价格
            if (status == 12) {
                double salePrice = 0;
                double purchasePrice = 0;
                // The loop length is the target's sale-price count in both passes. Reference price
                // per rate unit is the price divided by the reference rate, with a null rate
                // passed through toNonNull. Example: reference price 12 at rate 12 gives 1, so a
                // target with rate 6 gets 6.
                for (int i = 0; i < unit.getProdSalePriceVOList().size(); i++) {
                    if (isSale) {
                        salePrice = firstDim.getProdDimUnitList().get(0).getProdSalePriceVOList().get(i).getPrice().doubleValue() / BigDecimalUtils.toNonNull(firstDim.getProdDimUnitList().get(0).getRate()).doubleValue();
                    } else {
                        purchasePrice = firstDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList().get(i).getPrice().doubleValue() / BigDecimalUtils.toNonNull(firstDim.getProdDimUnitList().get(0).getRate()).doubleValue();
                    }

                    if (isSale) {
                        // A target price is overwritten only when the target has a rate and either
                        // its current price is zero or the owner's unit price type is
                        // "mulUnitPriceFlowRadio". Otherwise a nonzero price the user entered is
                        // kept.
                        if (unit.getRate() != null && (unit.getProdSalePriceVOList().get(i).getPrice().doubleValue() == 0 || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio"))) {
                            unit.getProdSalePriceVOList().get(i).setPrice(DecimalFormatUtil.toBigDecimal(salePrice * BigDecimalUtils.toNonNull(unit.getRate()).doubleValue()));
                        }
                    } else {
                        if (unit.getRate() != null && (unit.getProdPurchasePriceVOList().get(i).getPrice().doubleValue() == 0 || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio"))) {
                            unit.getProdPurchasePriceVOList().get(i).setPrice(DecimalFormatUtil.toBigDecimal(purchasePrice * BigDecimalUtils.toNonNull(unit.getRate()).doubleValue()));
                        }
                    }
                }
            }
        } else {
            if (isSale) {
                list = unit.getProdSalePriceVOList();
            } else {
                list = unit.getProdPurchasePriceVOList();
            }
            List<ProdMultiPriceVOSubmit> startList;
            //同单位之间的价格相互同步
            for (int i = 0; i < list.size(); i++) {
                if (isSale) {
                    startList = firstDim.getProdDimUnitList().get(0).getProdSalePriceVOList();
                } else {
                    startList = firstDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList();
                }
                list.get(i).setPrice(startList.get(i).getPrice());
            }
        }
    }

    /**
     * 同步匹配维度的单位价格（isSale 为 true 时同步售价，否则同步进价）
     */
    public static List<ProdDimVOSubmit> syncDimUnitPrices(
            int status, int unitBatchOp, List<ProdDimVOSubmit> prodDimList,
            int edtDimIdx, int unitIdx, int priceIdx, boolean isSale) {

        // Spreads price slot priceIdx of unit unitIdx in dimension edtDimIdx to the matching
        // dimensions. status chooses the group (11 color, 12 spec, anything else all dimensions).
        // unitBatchOp 12 enables rate-based repricing of differently named units.
        List<ProdDimensionUnitVOSubmit> startList = prodDimList.get(edtDimIdx).getProdDimUnitList();
        if (startList == null || startList.isEmpty()) {
            return prodDimList;
        }
        //防空保护 返回原始列表
        if (prodDimList.isEmpty()) {
            return prodDimList;
        }
        // The edited unit's name decides, for each target unit, between rate repricing and a
        // direct slot copy.
        String mainUnitName = startList.get(unitIdx).getName();
        String edtColor = "";
        String spec = "";
        // Any runtime exception inside, such as an index beyond a shorter list, is printed. The
        // list is then returned with whatever changes were already made.
        try {
            if (status == 11) {
                edtColor = prodDimList.get(edtDimIdx).getColor();
                if (TextUtils.isEmpty(edtColor)) {
                    return prodDimList;
                }
            }

            if (status == 12) {
                spec = prodDimList.get(edtDimIdx).getSpec();
                if (TextUtils.isEmpty(spec)) {
                    return prodDimList;
                }
            }

            double salePrice = 0;
            double purchasePrice = 0;
            // Price per rate unit of the edited slot. Example: price 30 at rate 3 gives 10, so a
            // differently named target unit with rate 5 can become 50.
            if (isSale) {
                salePrice = startList.get(unitIdx)
                        .getProdSalePriceVOList().get(priceIdx)
                        .getPrice().doubleValue() / BigDecimalUtils.toNonNull(startList.get(unitIdx).getRate()).doubleValue();
            } else {
                purchasePrice = startList.get(unitIdx)
                        .getProdPurchasePriceVOList().get(priceIdx)
                        .getPrice().doubleValue() / BigDecimalUtils.toNonNull(startList.get(unitIdx).getRate()).doubleValue();
            }

            for (int i = 0; i < prodDimList.size(); i++) {
                ProdDimVOSubmit dim = prodDimList.get(i);

                if (i == edtDimIdx) {
                    continue;
                }

                if (status == 11 && (TextUtils.isEmpty(dim.getColor()) || !dim.getColor().equals(edtColor))) {
                    continue;
                }
                if (status == 12 && (TextUtils.isEmpty(dim.getSpec()) || !dim.getSpec().equals(spec))) {
                    continue;
                }

                // A negative price index leaves every target dimension unchanged.
                if (priceIdx < 0) {
                    continue;
                }
                // Units are paired by position. A same-named target unit at position x copies slot
                // priceIdx from the edited dimension's unit at position x, not from unitIdx. A
                // differently named unit follows the zero-price or "mulUnitPriceFlowRadio" rule
                // under unitBatchOp 12.
                for (int x = 0; x < dim.getProdDimUnitList().size(); x++) {
                    ProdDimensionUnitVOSubmit unit = dim.getProdDimUnitList().get(x);
                    if (!TextUtils.isEmpty(mainUnitName) && !TextUtils.isEmpty(unit.getName()) && !unit.getName().equals(mainUnitName)) {
                        if (unitBatchOp == 12) {
                            //多单位 根据换算比重新计算价格
                            if (isSale) {
                                if (unit.getRate() != null && (unit.getProdSalePriceVOList().get(priceIdx).getPrice().doubleValue() == 0 || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio"))) {
                                    unit.getProdSalePriceVOList().get(priceIdx).setPrice(DecimalFormatUtil.toBigDecimal(salePrice * BigDecimalUtils.toNonNull(unit.getRate()).doubleValue()));
                                }
                            } else {
                                if (unit.getRate() != null && (unit.getProdPurchasePriceVOList().get(priceIdx).getPrice().doubleValue() == 0 || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio"))) {
                                    unit.getProdPurchasePriceVOList().get(priceIdx).setPrice(DecimalFormatUtil.toBigDecimal(purchasePrice * BigDecimalUtils.toNonNull(unit.getRate()).doubleValue()));
                                }
                            }
                        }
                    } else {
                        List<ProdMultiPriceVOSubmit> list;
                        List<ProdMultiPriceVOSubmit> mainList;
                        if (isSale) {
                            list = unit.getProdSalePriceVOList();
                        } else {
                            list = unit.getProdPurchasePriceVOList();
                        }

                        // Only slot priceIdx is copied; the other price slots of the unit keep
                        // their values.
                        for (int j = 0; j < list.size(); j++) {
                            if (j == priceIdx) {
                                if (isSale) {
                                    mainList = startList.get(x).getProdSalePriceVOList();
                                } else {
                                    mainList = startList.get(x).getProdPurchasePriceVOList();
                                }
                                list.get(j).setPrice(mainList.get(j).getPrice());
                            }
                        }
                    }
                }
            }
            return prodDimList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prodDimList;
    }

    /**
     * 将编辑维度的字段值同步到匹配的其他维度
     */
    public static List<ProdDimVOSubmit> syncDimFields(
            int status, List<ProdDimVOSubmit> prodDimList, int edtDimIdx, int unitIdx, int fieldType) {
        // Copies one field, chosen by fieldType, from dimension edtDimIdx to the other dimensions
        // in the status group. Parallel-unit mode also copies per-unit warehouse quantities,
        // matching units by unit id.
        boolean parallUnitFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag();
        if (prodDimList == null || prodDimList.isEmpty()) {
            return new ArrayList<>();
        }
        ProdDimVOSubmit edtDim = prodDimList.get(edtDimIdx);
        if (edtDim == null) {
            return prodDimList;
        }
        String edtColor = "";
        String spec = "";

        if (status == 11) {
            edtColor = edtDim.getColor();
            if (TextUtils.isEmpty(edtColor)) {
                return prodDimList;
            }
        }
        if (status == 12) {
            spec = edtDim.getSpec();
            if (TextUtils.isEmpty(spec)) {
                return prodDimList;
            }
        }

        // Status 14 proceeds only under parallel units; otherwise nothing is synced.
        if (status == 14 && !parallUnitFlag) {
            return prodDimList;
        }

        // All source values are captured before the loop, so every target receives the edited
        // dimension's values as they were when the call began.
        BigDecimal carton = edtDim.getProdDimBox().getEachCarton();
        BigDecimal length = edtDim.getProdDimBox().getLength();
        BigDecimal width = edtDim.getProdDimBox().getWidth();
        BigDecimal height = edtDim.getProdDimBox().getHeight();
        BigDecimal volume = edtDim.getProdDimBox().getVolume();
        BigDecimal weight = edtDim.getProdDimBox().getWeight();

        BigDecimal initQty = edtDim.getInitQty();
        BigDecimal dimWarnMinQty = edtDim.getWarnMinQty();
        Long initPieceQty = edtDim.getInitPieceQty();
        BigDecimal dimWarnMaxQty = edtDim.getWarnMaxQty();
        BigDecimal dimWarnMinQty1 = edtDim.getWarnMinQty();

        // Warehouse records of the edited dimension keyed by unit id. Target units find theirs by
        // id, and a repeated id keeps the last record.
        Map<Long, ProdWarehouseVO> wareMap = new HashMap<>();
        if (parallUnitFlag) {
            for (ProdDimensionUnitVOSubmit unit : edtDim.getProdDimUnitList()) {
                wareMap.put(unit.getUnitId(), unit.getWarehouseVO());
            }
        }

        // 批次明细 同步
        List<ProdInventoryBatchDetailVOSubmit> changeInvBatDtlList = edtDim.getInvBatDtlList();

        for (int index = 0; index < prodDimList.size(); index++) {
            if (index == edtDimIdx) {
                continue;
            }
            ProdDimVOSubmit dim = prodDimList.get(index);
            if (dim == null) {
                dim = new ProdDimVOSubmit();
            }
            if (status == 11 && (TextUtils.isEmpty(dim.getColor()) || !dim.getColor().equals(edtColor))) {
                continue;
            }
            if (status == 12 && (TextUtils.isEmpty(dim.getSpec()) || !dim.getSpec().equals(spec))) {
                continue;
            }

            // Box codes: 3 length, 4 width, 5 height, 6 volume, 7 per-carton count, 31 weight.
            // They are skipped in mode 14.
            if (status != 14) {
                //同步尺寸
                if (fieldType == 31) {
                    //同步重量
                    dim.getProdDimBox().setWeight(weight);
                }

                if (fieldType == 7) {
                    //同步每箱数量
                    dim.getProdDimBox().setEachCarton(carton);
                }
                if (fieldType == 4) {
                    //同步宽度
                    dim.getProdDimBox().setWidth(width);
                }
                if (fieldType == 5) {
                    //同步高度
                    dim.getProdDimBox().setHeight(height);
                }
                if (fieldType == 3) {
                    //同步长度
                    dim.getProdDimBox().setLength(length);
                }
                if (fieldType == 6) {
                    //同步体积
                    dim.getProdDimBox().setVolume(volume);
                }
            }

            // Code 21 copies all four warehouse quantities to every unit whose id matched. Codes
            // 1, 10, 9 and 8 copy one quantity only to the unit at position unitIdx, and only if
            // its id matched. Target units need a non-null warehouse record.
            if (parallUnitFlag) {
                for (int i = 0; i < dim.getProdDimUnitList().size(); i++) {
                    ProdDimensionUnitVOSubmit unit = dim.getProdDimUnitList().get(i);
                    ProdWarehouseVO warehouseVO = wareMap.get(unit.getUnitId());

                    // 同步初始库存相关数据
                    if (fieldType == 21) {
                        if (warehouseVO != null) {
                            unit.getWarehouseVO().setInitQty(warehouseVO.getInitQty());
                            unit.getWarehouseVO().setWarnMinQty(warehouseVO.getWarnMinQty());
                            unit.getWarehouseVO().setInitPieceQty(warehouseVO.getInitPieceQty());
                            unit.getWarehouseVO().setWarnMaxQty(warehouseVO.getWarnMaxQty());
                        }
                    } else if (unitIdx == i) {
                        if (warehouseVO != null) {
                            if (fieldType == 1) {
                                //同步初始库存
                                unit.getWarehouseVO().setInitQty(warehouseVO.getInitQty());
                            }

                            if (fieldType == 10) {
                                //同步库存下限
                                unit.getWarehouseVO().setWarnMinQty(warehouseVO.getWarnMinQty());
                            }

                            if (fieldType == 9) {
                                //同步库存上限
                                unit.getWarehouseVO().setWarnMaxQty(warehouseVO.getWarnMaxQty());
                            }
                            if (fieldType == 8) {
                                // 初始件数
                                unit.getWarehouseVO().setInitPieceQty(warehouseVO.getInitPieceQty());
                            }
                        }
                    }
                }
            }

            // Dimension-level codes run whether or not parallel units are on. Codes 1, 8, 9 and 10
            // therefore update both the warehouse value above and the dimension value here. Codes
            // 2 and 10 both set the minimum warning quantity.
            if (fieldType == 2) {
                //同步库存下限
                dim.setWarnMinQty(dimWarnMinQty);
            }

            if (fieldType == 9) {
                //同步最大库存
                dim.setWarnMaxQty(dimWarnMaxQty);
            }

            if (fieldType == 10) {
                //同步库存下限
                dim.setWarnMinQty(dimWarnMinQty1);
            }

            if (fieldType == 8) {
                //同步初始件数
                dim.setInitPieceQty(initPieceQty);
            }

            if (fieldType == 1) {
                //同步初始库存
                dim.setInitQty(initQty);
            }

            // 同步初始库存、初始件数及批次明细
            if (fieldType == 21) {
                dim.setInitPieceQty(initPieceQty);
                dim.setInitQty(initQty);

                // The batch details are deep-copied through a JSON round trip, so targets do not
                // share detail objects with the edited dimension. A null source list clears the
                // target's list.
                if (changeInvBatDtlList != null) {
                    Type invBatDtlType = new TypeToken<List<ProdInventoryBatchDetailVOSubmit>>() {
                    }.getType();
                    String initInvBatDtlListGson = GsonUtils.toJson2(changeInvBatDtlList);
                    dim.setInvBatDtlList(GsonUtils.fromJsonType(initInvBatDtlListGson, invBatDtlType));
                } else {
                    dim.setInvBatDtlList(null);
                }
            }
        }
        return prodDimList;
    }


}
