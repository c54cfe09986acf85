/*
 * Decides from the current OwnerVO preferences whether the inventory list uses custom column
 * widths.
 */
package com.dorbelia.pad.module.stock.inventory3;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;

/*
 * @description 库存列宽检测器
 */
public class InventoryColumnWidthChecker {
    /**
     * True only when an owner exists, the custom width flag is on, inventoryListJson is neither
     * empty nor "{}", and the map style is empty or anything but "auto". For example, style "auto"
     * gives false and style "" gives true.
     */
    public static boolean needsCustomColumnWidth() {
        OwnerVO vo = OwnerVO.getOwnerVO();
        if (null != vo) {
            boolean enabled
                    = vo.getPreferencesVO().getOwnerPreferencesInventoryVO().isCustomListWidthFlag();
            if (enabled) {
                // check json data
                String columnByJson = vo.getPreferencesVO().inventoryListJson;
                if (!TextUtils.isEmpty(columnByJson) && !"{}".equals(columnByJson)) {
                    String style = vo.getPreferencesVO().getInventoryColumnWidthVO().getMapStyle();
                    return TextUtils.isEmpty(style) || !style.equals("auto");
                }
                return false;
            }
            // Reached only when enabled is false, so this returns false.
            return enabled;
        }
        return false;
    }
}
