/*
 * Decides whether the product list uses custom column widths from the owner's preferences. It
 * returns true only when an owner exists, the product preference flag is set, the stored product
 * list JSON is neither empty nor "{}", and the column width map style is not "auto". Every other
 * case returns false.
 */
package com.dorbelia.pad.module.product.sticky;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;

/**
 * 自定义列表宽度检查
 */

public class ColumnWidthChecker {

    public static boolean isCustomWidthEnabled() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (null != ownerVO) {
            boolean customListWidth = ownerVO
                .getPreferencesVO()
                .getOwnerPreferencesProdVO()
                .isCustomListWidthFlag();
            if (customListWidth) {
                String prodListJson = ownerVO
                    .getPreferencesVO()
                    .prodListJson;
                if (TextUtils.isEmpty(prodListJson) || "{}".equals(prodListJson)) {
                    customListWidth = false;
                } else {
                    String mapStyle = ownerVO
                        .getPreferencesVO()
                        .getProdColumnWidthVO()
                        .getMapStyle();
                    if (!TextUtils.isEmpty(mapStyle) && mapStyle.equals("auto")) {
                        customListWidth = false;
                    }
                }
            }
            return customListWidth;
        } else {
            return false;
        }
    }

}
