/*
 * Fills in default box measurements from the owner's global settings on a product about to be
 * submitted. fillDefaultBoxSize acts only when measurement is enabled with type "size". It passes
 * each dimension's box through applyDefaultExtent, and then, only with composite processing
 * enabled, fills the BOM parts through applyDefaultBomSize. Both helpers do nothing unless the
 * global default flag is on. Boxes count as empty when length, width and height all compare equal
 * to zero through BigDecimalUtils, and BOM parts keep any non-zero sub-product size.
 */
package com.dorbelia.biz.product.util;

import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionBoxingVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.SubProdAttrVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.GlobalSettingVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品默认尺寸填充工具
 */
public class ProdSizeDefaultUtil {

    /**
     * @category 尺寸默认填充：为商品维度及组件填充默认尺寸
     */
    public static ProdVOSubmit fillDefaultBoxSize(ProdVOSubmit mSubmitProdVO) {
        // A null product is returned as is.
        if (mSubmitProdVO == null)
            return mSubmitProdVO;
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isMeasFlag()
                && ("size".equals(OwnerVO.getOwnerVO().getOwnerItemVO().getMeasType()))) {
            //1.填充维度默认尺寸
            if (!ParseUtils.isEmptyList(mSubmitProdVO.getProdDimList())) {
                // Each dimension's box is replaced by the helper's result, so a dimension with no
                // box gets a new one.
                for (ProdDimVOSubmit prodDimVO : mSubmitProdVO.getProdDimList())
                    prodDimVO.setProdDimBox(applyDefaultExtent(prodDimVO.getProdDimBox()));
            }
            if (!OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag()) {
                return mSubmitProdVO;
            }
            //2.填充bom默认尺寸
            if (!ParseUtils.isEmptyList(mSubmitProdVO.getProdBomPartList())) {
                // Passes null for the attribute list, which applyDefaultBomSize does not read.
                mSubmitProdVO.setProdBomPartList(applyDefaultBomSize(mSubmitProdVO.getProdBomPartList(), null));
            }

        }
        return mSubmitProdVO;
    }

    /**
     * @category 尺寸默认填充:开启默认尺寸功能，如果值为空，填充为默认尺寸
     */
    public static ProdDimensionBoxingVOSubmit applyDefaultExtent(ProdDimensionBoxingVOSubmit boxingVO) {
        // A null box becomes a new object; otherwise the given object is changed and returned.
        boxingVO = boxingVO == null ? new ProdDimensionBoxingVOSubmit() : boxingVO;
        // The emptiness test reads length, width and height, while the defaults write extent,
        // width and height.
        if (isBoxSizeEmpty(boxingVO)) {
            GlobalSettingVO globalSettingVO = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO();
            // Defaults are copied only when the default flag is on and at least one of extent,
            // width or height is set. All three are copied together, so unset ones become null on
            // the box.
            if (globalSettingVO.getMeasDefaultFlag()
                    && (globalSettingVO.getExtent() != null
                    || globalSettingVO.getWidth() != null
                    || globalSettingVO.getHeight() != null)) {
                boxingVO.setExtent(globalSettingVO.getExtent());
                boxingVO.setWidth(globalSettingVO.getWidth());
                boxingVO.setHeight(globalSettingVO.getHeight());
            }
        }
        return boxingVO;
    }

    /**
     * @category 尺寸默认填充 判断尺寸是否为空
     */
    private static boolean isBoxSizeEmpty(ProdDimensionBoxingVOSubmit boxingVO) {
        if (boxingVO.getLength() == null && boxingVO.getWidth() == null && boxingVO.getHeight() == null) {
            return BigDecimalUtils.isEqual(boxingVO.getLength(), BigDecimal.ZERO)
                    && BigDecimalUtils.isEqual(boxingVO.getWidth(), BigDecimal.ZERO)
                    && BigDecimalUtils.isEqual(boxingVO.getHeight(), BigDecimal.ZERO);
        } else {
            return BigDecimalUtils.isEqual(boxingVO.getLength(), BigDecimal.ZERO)
                    && BigDecimalUtils.isEqual(boxingVO.getWidth(), BigDecimal.ZERO)
                    && BigDecimalUtils.isEqual(boxingVO.getHeight(), BigDecimal.ZERO);
        }
    }

    /**
     * @category 尺寸默认填充 子商品属性尺寸数据已存在，则不进行默认尺寸填充
     */
    private static boolean hasSubProdSize(ProdBomPartVOSubmit part) {
        if (part == null)
            return false;
        // A part counts as sized when any of its three sub-product sizes differs from zero; a null
        // part never does.
        return !BigDecimalUtils.isEqual(part.getSubProdExtent(), BigDecimal.ZERO)
                || !BigDecimalUtils.isEqual(part.getSubProdWidth(), BigDecimal.ZERO)
                || !BigDecimalUtils.isEqual(part.getSubProdHeight(), BigDecimal.ZERO);
    }

    /**
     * @param partList 原始组件列表
     * @return 填充默认尺寸后的组件列表
     * @category 尺寸默认填充 组件列表如果没有属性尺寸则填充默认尺寸
     */
    public static List<ProdBomPartVOSubmit> applyDefaultBomSize(List<ProdBomPartVOSubmit> partList, List<SubProdAttrVO> subProdAttrList) {
        if (partList == null || partList.isEmpty()) {
            return partList;
        }
        GlobalSettingVO globalSettingVO = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO();
        // With the default flag off, the list is returned unchanged.
        if (!globalSettingVO.getMeasDefaultFlag()) {
            return partList;
        }
        BigDecimal extent = globalSettingVO.getExtent();
        BigDecimal width = globalSettingVO.getWidth();
        BigDecimal height = globalSettingVO.getHeight();

        // Parts are changed in place. For each unsized part all three sizes are overwritten,
        // including with null when the setting is unset.
        for (int i = 0; i < partList.size(); i++) {
            ProdBomPartVOSubmit bomPart = partList.get(i);

            //子商品尺寸数据已存在 不进行填充
            if (hasSubProdSize(bomPart))
                continue;
            bomPart.setSubProdExtent(extent);
            bomPart.setSubProdWidth(width);
            bomPart.setSubProdHeight(height);
        }
        return partList;
    }
}
