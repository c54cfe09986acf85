/*
 * Builds a product display name from product name, spec and color, joining the parts that are
 * present with "-" according to the owner's item field switches.
 */
package com.dorbelia.mobile.adapter.stock;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public class ProdNameFormatter {
    /**
     * Returns "" for null. With the spec and color switches on, "Shirt", "L" and "Red" give
     * "Shirt-L-Red". With the contrast color number switch also on and number "C01", the color
     * becomes "C01Red", giving "Shirt-L-C01Red". An empty product name leaves a leading "-".
     */
    public static String buildDisplayName(InventoryListVO vo) {
        StringBuilder stringBuilder = new StringBuilder();
        if (vo != null) {
            // 品名
            String prodName = TextUtils.isEmpty(vo.getProdName()) ? "" : vo.getProdName();
            // 规格
            String spec = TextUtils.isEmpty(vo.getSpecName()) ? "" : vo.getSpecName();
            // 颜色名
            String color = TextUtils.isEmpty(vo.getColorName()) ? "" : vo.getColorName();
            // 客户颜色号
            String colorCondition = TextUtils.isEmpty(vo.getColorNumber()) ? "" : vo.getColorNumber();
            stringBuilder.append(prodName);
            // 字段开启且规格有值,显示规格-规格属性值
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag() && !TextUtils.isEmpty(spec)) {
                stringBuilder.append("-");
                stringBuilder.append(spec);
            }
            // 字段开启且有颜色值，显示颜色-颜色属性值
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag() && !TextUtils.isEmpty(color)) {
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    // 颜色属性显示 客户颜色号+颜色
                    color = colorCondition + color;
                }
                if (!TextUtils.isEmpty(color)) {
                    stringBuilder.append("-");
                    stringBuilder.append(color);
                }
            }
        }
        return stringBuilder.toString();
    }
}
