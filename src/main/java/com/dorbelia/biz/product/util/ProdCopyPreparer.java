/*
 * Turns an existing product submit object into a deep copy that is ready to be saved as a new
 * product. buildCopy serializes a copy, then clears ids, audit fields and parent links at each
 * nested level: specs, colors, labels, discounts, dimensions with their box, units, prices,
 * warehouse and batch data, plus BOM parts and BOM prices. The owner settings passed to create
 * decide whether BOM part ids, unit ids and unit names survive. Unavailable specs and colors are
 * dropped, and fresh random local tags are given to dimensions and to untagged units.
 */
package com.dorbelia.biz.product.util;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.InventorySnVO;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionBoxingVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.biz.product.bean.ProdLabelVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Prepares the copied prodVO for submission.
 */
public class ProdCopyPreparer {
    /**
     * Owner settings read by buildCopy and its helpers. It must be non-null, and so must its
     * getOwnerItemVO and getOwnerBizVO results, since they are dereferenced without checks.
     */
    private OwnerVO ownerVO;

    private ProdCopyPreparer(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public static ProdCopyPreparer create(OwnerVO ownerVO) {
        return new ProdCopyPreparer(ownerVO);
    }

    public ProdVOSubmit buildCopy(ProdVOSubmit prodVO) {
        // Every later edit acts on this copy, so the caller's prodVO keeps its ids. getProdBomVO
        // must return non-null, because its id is cleared without a check.
        ProdVOSubmit newProdVO = SerializeUtils.copyBySerialization(prodVO);

        newProdVO.setId(null);
        newProdVO.setCreateBy(null);
        newProdVO.setCreateDate(null);
        newProdVO.setOwnerId(null);
        newProdVO.setLastUpdateBy(null);
        newProdVO.setLastUpdateDate(null);
        newProdVO.getProdBomVO().setId(null);
        newProdVO.setVendorSkuList(null);
        newProdVO.setCustomerSkuList(null);
        //新增状态置为true
        newProdVO.setAvailable(true);
        newProdVO.setSubProdFlag(false);

        // Specs and colors are replaced by new lists that hold only the available items. A null
        // source list becomes an empty list, not null.
        newProdVO.setSpecList(filterAvailableSpecs(newProdVO));
        newProdVO.setColorList(filterAvailableColors(newProdVO));

        // Labels and both discount lists keep their list objects, and their items lose their own
        // ids and product links in place. Null lists stay null.
        newProdVO.setLabelList(clearLabelIds(newProdVO));

        newProdVO.setDiscountList(clearDiscountIds(newProdVO));
        newProdVO.setDiscountPurList(clearDiscountPurIds(newProdVO));

        newProdVO.setProdDimList(prepareProdDimList(newProdVO));
        newProdVO.setSpecColorDisableFlag(false);

        // The two BOM price helpers edit their lists in place, and those lists stay attached to
        // the BOM, so their return values do not need to be stored.
        newProdVO.setProdBomPartList(clearBomPartIds(newProdVO));
        clearBomSalePriceIds(newProdVO);
        clearBomPurchasePriceIds(newProdVO);

        // Unit switch and parallel unit switch both off
        if (!ownerVO.getOwnerItemVO().isUnitFlag() && !ownerVO.getOwnerBizVO().isParallUnitFlag()) {
            ProdSubmitUtil.clearUnitNames(newProdVO);
        }
        return newProdVO;
    }

    private List<ProdMultiPriceVOSubmit> clearBomPurchasePriceIds(ProdVOSubmit prodVO) {
        List<ProdMultiPriceVOSubmit> bomPurchasePriceList = prodVO.getProdBomVO().getBomPurchasePriceList();
        if (bomPurchasePriceList != null) {
            for (ProdMultiPriceVOSubmit multiPriceVO : bomPurchasePriceList) {
                multiPriceVO.setId(null);
            }
        }
        return bomPurchasePriceList;
    }

    private List<ProdMultiPriceVOSubmit> clearBomSalePriceIds(ProdVOSubmit prodVO) {
        List<ProdMultiPriceVOSubmit> bomSalePriceList = prodVO.getProdBomVO().getBomSalePriceList();
        if (bomSalePriceList != null) {
            for (ProdMultiPriceVOSubmit multiPriceVO : bomSalePriceList) {
                multiPriceVO.setId(null);
            }
        }
        return bomSalePriceList;
    }

    /**
     * The kept colors are the same objects as in the copied list, in their original order, with id
     * and product id cleared.
     */
    private List<ProdSpecVOSubmit> filterAvailableColors(ProdVOSubmit prodVO) {
        List<ProdSpecVOSubmit> colorList = prodVO.getColorList();
        List<ProdSpecVOSubmit> newColorList = new ArrayList<>();

        if (colorList != null) {
            for (int k = 0; k < colorList.size(); k++) {
                ProdSpecVOSubmit color = colorList.get(k);
                if (color.getAvailable()) {
                    color.setId(null);
                    color.setProdId(null);
                    newColorList.add(color);
                }
            }
        }
        return newColorList;
    }

    private List<ProdDiscountVOSubmit> clearDiscountIds(ProdVOSubmit prodVO) {
        List<ProdDiscountVOSubmit> discountList = prodVO.getDiscountList();
        if (discountList != null) {
            for (ProdDiscountVOSubmit prodDiscountVOSubmit : discountList) {
                prodDiscountVOSubmit.setId(null);
                prodDiscountVOSubmit.setProdId(null);
            }
        }
        return discountList;
    }

    private List<ProdDiscountVOSubmit> clearDiscountPurIds(ProdVOSubmit prodVO) {
        List<ProdDiscountVOSubmit> discountPurList = prodVO.getDiscountPurList();
        if (discountPurList != null) {
            for (ProdDiscountVOSubmit prodDiscountVOSubmit : discountPurList) {
                prodDiscountVOSubmit.setId(null);
                prodDiscountVOSubmit.setProdId(null);
            }
        }
        return discountPurList;
    }

    private List<ProdLabelVOSubmit> clearLabelIds(ProdVOSubmit prodVO) {
        List<ProdLabelVOSubmit> labelList = prodVO.getLabelList();
        if (labelList != null) {
            for (ProdLabelVOSubmit prodLabelVOSubmit : labelList) {
                prodLabelVOSubmit.setId(null);
                prodLabelVOSubmit.setProdId(null);
            }
        }
        return labelList;
    }

    private List<ProdBomPartVOSubmit> clearBomPartIds(ProdVOSubmit prodVO) {
        List<ProdBomPartVOSubmit> prodBomPartList = prodVO.getProdBomPartList();
        // When composite processing is off, the parts list is returned untouched, ids included,
        // and a null list is returned as null either way.
        if (ownerVO.getOwnerBizVO().isCompositeProcessingFlag() && prodBomPartList != null) {
            for (ProdBomPartVOSubmit prodBomPartVOSubmit : prodBomPartList) {
                prodBomPartVOSubmit.setId(null);
            }
        }
        return prodBomPartList;
    }

    /**
     * Walks every dimension and clears ids and parent links down through the box, units, prices,
     * warehouse and batch data, so the copy keeps no link to the source product's records. A null
     * dimension list is returned as null.
     */
    private List<ProdDimVOSubmit> prepareProdDimList(ProdVOSubmit prodVO) {
        List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();
        if (prodDimList != null) {
            for (ProdDimVOSubmit prodDimVOSubmit : prodDimList) {
                prodDimVOSubmit.setId(null);
                prodDimVOSubmit.setProdId(null);
                prodDimVOSubmit.setColorId(null);
                prodDimVOSubmit.setSpecId(null);
                // Color and spec ids are cleared, and each dimension gets two independent random
                // tags, so no two dimensions share a tag even if they shared a color or spec.
                prodDimVOSubmit.setPadLocalColorTag(UUID.randomUUID().toString());
                prodDimVOSubmit.setPadLocalSpecTag(UUID.randomUUID().toString());

                ProdDimensionBoxingVOSubmit prodDimBox = prodDimVOSubmit.getProdDimBox();
                if (prodDimBox != null) {
                    prodDimBox.setId(null);
                    prodDimBox.setProdDimId(null);
                }
                // 箱子规格若是为空就给个默认值
                prodDimBox = ProdSizeDefaultUtil.applyDefaultExtent(prodDimBox);
                prodDimVOSubmit.setProdDimBox(prodDimBox);

                List<ProdDimensionUnitVOSubmit> prodDimUnitList = prodDimVOSubmit.getProdDimUnitList();
                if (prodDimUnitList != null) {
                    for (ProdDimensionUnitVOSubmit prodDimensionUnitVOSubmit : prodDimUnitList) {
                        // 单位 复制才需要设置unitId
                        if (ParseUtils.unboxLong(prodDimensionUnitVOSubmit.getUnitId()) != 0) {
                            prodDimensionUnitVOSubmit.setPadUnitLocalTag(String.valueOf(prodDimensionUnitVOSubmit.getUnitId()));
                        }
                        prodDimensionUnitVOSubmit.setId(null);
                        prodDimensionUnitVOSubmit.setProdId(null);
                        prodDimensionUnitVOSubmit.setProdDimId(null);
                        // A unit that has neither a nonzero unitId nor an existing tag gets a
                        // random UUID. An existing tag is kept as it is.
                        if (TextUtils.isEmpty(prodDimensionUnitVOSubmit.getPadUnitLocalTag())) {
                            prodDimensionUnitVOSubmit.setPadUnitLocalTag(UUID.randomUUID().toString());
                        }
                        // 单位开关关闭不需要保存id
                        if (!ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                            // The tag set above survives this step, so when parallel units are off
                            // the unit still carries its source unit id, but only as a tag.
                            prodDimensionUnitVOSubmit.setUnitId(null);
                        }
                        prodDimensionUnitVOSubmit.setParentId(null);
                        //规格  单价
                        List<ProdMultiPriceVOSubmit> prodSalePriceVOList = prodDimensionUnitVOSubmit.getProdSalePriceVOList();
                        if (prodSalePriceVOList != null) {
                            // Sale price ids are cleared in place. The set call stores the same
                            // list object back.
                            for (ProdMultiPriceVOSubmit prodMultiPriceVOSubmit : prodSalePriceVOList) {
                                prodMultiPriceVOSubmit.setId(null);
                            }
                            prodDimensionUnitVOSubmit.setProdSalePriceVOList(prodSalePriceVOList);
                        }

                        //规格  进价
                        List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList = prodDimensionUnitVOSubmit.getProdPurchasePriceVOList();
                        if (prodPurchasePriceVOList != null) {
                            for (ProdMultiPriceVOSubmit prodMultiPriceVOSubmit : prodPurchasePriceVOList) {
                                prodMultiPriceVOSubmit.setId(null);
                            }
                            prodDimensionUnitVOSubmit.setProdPurchasePriceVOList(prodPurchasePriceVOList);
                        }

                        // The warehouse entry loses both its own id and its inventory id.
                        if (prodDimensionUnitVOSubmit.getWarehouseVO() != null) {
                            prodDimensionUnitVOSubmit.getWarehouseVO().setId(null);
                            prodDimensionUnitVOSubmit.getWarehouseVO().setInvId(null);
                        }
                    }
                    prodDimVOSubmit.setProdDimUnitList(prodDimUnitList);
                }

                // 批次/序列号
                List<ProdInventoryBatchDetailVOSubmit> invBatDtlList = prodDimVOSubmit.getInvBatDtlList();
                if (invBatDtlList != null) {
                    for (ProdInventoryBatchDetailVOSubmit inventoryBatchDetailVOSubmit : invBatDtlList) {
                        // Cut quantity resets to zero for each batch row and for each nested
                        // detail row. Serial number rows only lose their id.
                        inventoryBatchDetailVOSubmit.setInvId(null);
                        inventoryBatchDetailVOSubmit.setId(null);
                        inventoryBatchDetailVOSubmit.setCutQty(BigDecimal.ZERO);
                        //库存批次明细详情
                        if (!CollectionUtils.isListEmpty(inventoryBatchDetailVOSubmit.getDetailVOList())) {
                            for (ProdInventoryBatchDetailVOSubmit detailVOSubmit : inventoryBatchDetailVOSubmit.getDetailVOList()) {
                                detailVOSubmit.setInvId(null);
                                detailVOSubmit.setId(null);
                                detailVOSubmit.setCutQty(BigDecimal.ZERO);
                            }
                        }
                        //库存批次明细详情 序列号
                        if (!CollectionUtils.isListEmpty(inventoryBatchDetailVOSubmit.getInventorySnVOList())) {
                            for (InventorySnVO inventorySnVO : inventoryBatchDetailVOSubmit.getInventorySnVOList()) {
                                inventorySnVO.setId(null);
                            }
                        }
                    }
                    prodDimVOSubmit.setInvBatDtlList(invBatDtlList);
                }
            }
        }
        return prodDimList;
    }

    /**
     * Applies the same rule as filterAvailableColors: unavailable specs are dropped, and the kept
     * ones lose their id and product id while staying in their original order.
     */
    private List<ProdSpecVOSubmit> filterAvailableSpecs(ProdVOSubmit prodVO) {
        List<ProdSpecVOSubmit> specList = prodVO.getSpecList();
        List<ProdSpecVOSubmit> newSpecList = new ArrayList<>();
        if (specList != null) {
            for (int k = 0; k < specList.size(); k++) {
                ProdSpecVOSubmit spec = specList.get(k);
                if (spec.getAvailable()) {
                    spec.setProdId(null);
                    spec.setId(null);
                    newSpecList.add(spec);
                }
            }
        }
        return newSpecList;
    }
}
