/*
 * Works out which inventory list columns to show and how wide each should be, from the current
 * owner's settings and the user's role permissions. A caller first runs create() and then
 * loadOwnerConfig, which stores the owner switches and permission results in fields. filterVisible
 * and applyWidths then read those fields. applyWidths also sets maxTotalWidth, which shrinkWidths
 * relies on, so widths must be applied through applyWidths and not by calling shrinkWidths alone.
 * createSeparator builds a thin divider view to place between cells.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class InventoryColumnConfig {

    /**
     * Owner switches and permission results filled in by loadOwnerConfig. They all stay false or
     * null until it runs with a non-null owner.
     */
    private boolean imageFlag;
    private boolean separateWareFlag;
    private boolean productTypeFlag;
    private boolean specFlag;
    private boolean colorFlag;
    private boolean boxFlag;
    private boolean boxCustFlag;
    private String boxTitleCn;
    private String detailNameCn;
    private boolean inventoryWarningFlag;
    private boolean belowMinWarningFlag;
    private boolean aboveMaxWarningFlag;
    private boolean disInvCountFlag;
    private boolean invAvailableFlag;
    private boolean invRoadFlag;
    private boolean yardsFlag;
    private boolean availableVisible;
    private boolean transportationVisible;
    private boolean avePriceVisible;
    private boolean salesPriceVisible;
    /**
     * Pixel limit for the combined width of the first two columns. applyWidths sets it and
     * shrinkWidths reads it.
     */
    private int maxTotalWidth;

    /**
     * Private, so instances come only from create().
     */
    private InventoryColumnConfig() {
    }

    public static InventoryColumnConfig create() {
        return new InventoryColumnConfig();
    }

    /**
     * Returns this so it can be chained after create(). The context is cast to Activity for the
     * permission checks, so passing any other Context throws ClassCastException.
     */
    public InventoryColumnConfig loadOwnerConfig(Context context) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // With no owner, every flag stays false. filterVisible then keeps only showQty, prodName,
        // lastUpdateDate and prodRemark, and only when they are shown.
        if (ownerVO == null) {
            return this;
        }

        imageFlag = ownerVO.getOwnerItemVO().isImgFlag();
        separateWareFlag = ownerVO.getOwnerBizVO().isSeparateWareFlag();
        productTypeFlag = ownerVO.getOwnerItemVO().isProductTypeFlag();
        specFlag = ownerVO.getOwnerItemVO().isSpecFlag();
        colorFlag = ownerVO.getOwnerItemVO().isColorFlag();
        boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
        boxCustFlag = ownerVO.getOwnerItemVO().isBoxCustFlag();
        boxTitleCn = ownerVO.getOwnerItemVO().getTittltNameCn();
        detailNameCn = ownerVO.getOwnerItemVO().getDetailNameCn();
        inventoryWarningFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag();
        belowMinWarningFlag = ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag();
        aboveMaxWarningFlag = ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag();
        aboveMaxWarningFlag = ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag();
        disInvCountFlag = ownerVO.getOwnerItemVO().isDisInvCountFlag();
        invAvailableFlag = ownerVO.getOwnerItemVO().getInvQtyTypeVO().isInvAvailableFlag();
        invRoadFlag = ownerVO.getOwnerItemVO().getInvQtyTypeVO().isInvRoadFlag();
        yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        // The available and in-transit checks both use the role name stored in preferences,
        // together with the owner settings.
        availableVisible = InventoryUtil.canViewAvailableQtyByOwner(context, ownerVO, PrefUtils.getStoredString(context, "roleName"));
        transportationVisible = InventoryUtil.canViewTransportQtyByOwner(context, ownerVO, PrefUtils.getStoredString(context, "roleName"));
        // The average cost column depends only on the role permission, not on any owner switch.
        avePriceVisible = PermissionUtil.checkPermission((Activity) context, PrefUtils.getStoredString(context, "roleName"),
                "biz:inventory:view:avePrice", null, false, false, false, "", "");
        // salesPriceVisible is simply the boolean that this user service call returns for the
        // sales price permission key.
        salesPriceVisible = ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, PrefUtils.getStoredString(context, "roleName"),
                "biz:prod:view:salesPrice", "", false, false, false, "", "");

        return this;
    }

    /**
     * Builds a new list in the input order and drops every item whose name matches no case. A null
     * name fails the string switch with NullPointerException. Items are kept by reference, so a
     * title set here also changes the caller's item.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> filterVisible(List<UserPagePropertyCustomVO.PagePropertyVO> visibleList) {
        List<UserPagePropertyCustomVO.PagePropertyVO> list = new ArrayList<>();
        for (int i = 0; i < visibleList.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO item = visibleList.get(i);
            switch (item.getName()) {
                case "photoList":
                    if (imageFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;
                case "prodWHName":
                    if (separateWareFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;
                case "prodTypeName":
                    if (productTypeFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;
                case "specName":
                    if (specFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;
                case "colorName":
                    if (colorFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;
                // The carton columns need the box switch. When custom box naming is on, their
                // titles are replaced with the owner's configured names, even if those names are
                // empty.
                case "totalCartons":
                    if (boxFlag && item.isShow()) {
                        list.add(item);
                        if (boxCustFlag) {
                            item.setTitle(boxTitleCn);
                        }
                    }
                    break;
                case "eachCarton":
                    if (boxFlag && item.isShow()) {
                        list.add(item);
                        if (boxCustFlag) {
                            item.setTitle(detailNameCn);
                        }
                    }
                    break;

                // The warning columns need both the general inventory warning switch and the
                // matching below-minimum or above-maximum switch.
                case "warnMinQty":
                    if (inventoryWarningFlag && belowMinWarningFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;

                case "warnMaxQty":
                    if (inventoryWarningFlag && aboveMaxWarningFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;

                case "pieceQty":
                    if (yardsFlag && item.isShow()) {
                        list.add(item);
                    }
                    break;

                // The available and in-transit columns need three things: the owner's count
                // display switch, its quantity type switch and the role visibility computed
                // earlier.
                case "availableQty":
                    if (disInvCountFlag && invAvailableFlag && availableVisible && item.isShow()) {
                        list.add(item);
                    }
                    break;

                case "transportationQty":
                    if (disInvCountFlag && invRoadFlag && transportationVisible && item.isShow()) {
                        list.add(item);
                    }
                    break;

                case "showAvgCost":
                    if (avePriceVisible && item.isShow()) {
                        list.add(item);
                    }
                    break;

                case "showSalePrice":
                    if (salesPriceVisible && item.isShow()) {
                        list.add(item);
                    }
                    break;
                // These columns have no owner or permission gate, so only the user's show setting
                // decides.
                case "showQty":
                case "prodName":
                case "lastUpdateDate":
                case "prodRemark":
                    if (item.isShow()) {
                        list.add(item);
                    }
                    break;

                default:
                    break;

            }
        }
        return list;
    }

    /**
     * Sets each non-null item's width in pixels and returns the same list. In shrink mode it also
     * adds up the first two widths and compresses them if they pass the limit. Null entries are
     * skipped and keep their previous width.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> applyWidths(Context context, boolean showShrink, List<UserPagePropertyCustomVO.PagePropertyVO> list, ColumnWidthVO columnWidthVO) {
        // Screen width minus three 96dp blocks. For example, a 1280px screen at density 2 gives
        // 1280 − 3 × 192 = 704px.
        maxTotalWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 96f) * 3;
        float firstWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO item = list.get(i);
            if (item != null) {
                item.setWidth(DensityUtils.dip2px(context, calcColumnWidth(showShrink, item, columnWidthVO)));
                // Only positions 0 and 1 are summed. For example, widths of 436px and 120px give
                // 556, which fits under a 704px limit, so nothing is shrunk.
                if (showShrink) {
                    if (i < 2) {
                        firstWidth += item.getWidth();
                    }
                }
            }
        }
        if (showShrink && firstWidth > maxTotalWidth) {
            shrinkWidths(context, list);
        }
        return list;
    }

    public View createSeparator(Context context) {
        View topCellDivider = new View(context);
        topCellDivider.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 0.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        topCellDivider.setBackgroundColor(context.getResources().getColor(R.color.cFFDCE0E2));
        return topCellDivider;
    }

    // 前两列总宽度超过上限时按 80% 反复压缩，直到放得下
    private void shrinkWidths(Context context, List<UserPagePropertyCustomVO.PagePropertyVO> list) {
        // Sums the non-null items at positions 0 and 1. The loop stops at the first non-null item
        // past position 1.
        float firstWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO item = list.get(i);
            if (item != null && i > 1) {
                break;
            } else if (item != null) {
                firstWidth += item.getWidth();
            }
        }
        // Each pass multiplies both widths by 0.8, except the photo column. For example, 500px and
        // 300px against a 704px limit give 800, then 400 + 240 = 640, which fits.
        if (firstWidth > maxTotalWidth) {
            for (int i = 0; i < list.size(); i++) {
                UserPagePropertyCustomVO.PagePropertyVO item = list.get(i);
                if (item != null && i > 1) {
                    break;
                } else if (item != null && !item.getName().equals("photoList")) { // 图片列宽度固定, 不压缩
                    item.setWidth(item.getWidth() * 0.8f);
                }
            }
            // Recomputes the sum from the updated widths and repeats until it is no longer over
            // the limit.
            shrinkWidths(context, list);
        }
    }

    /**
     * Returns a width in dp, which applyWidths converts to pixels.
     */
    private float calcColumnWidth(boolean showShrink, UserPagePropertyCustomVO.PagePropertyVO propertyVO, ColumnWidthVO columnWidthVO) {
        // The photo column is 60dp in both modes.
        if (propertyVO.getName().equals("photoList")) {
            return 60f;
        } else if (showShrink) {
            switch (propertyVO.getName()) {
                case "prodWHName":
                    return columnWidthVO.prodWHName * 21.8f;
                case "prodName":
                    return columnWidthVO.prodName * 21.8f;
                case "prodTypeName":
                    return columnWidthVO.prodTypeName * 21.8f;
                case "specName":
                    return columnWidthVO.specName * 21.8f;
                case "colorName":
                    return columnWidthVO.colorName * 21.8f;
                case "totalCartons":
                    return columnWidthVO.totalCartons * 21.8f;
                case "eachCarton":
                    return columnWidthVO.eachCarton * 21.8f;
                case "showQty":
                    return columnWidthVO.qty * 21.8f;
                case "warnMinQty":
                    return columnWidthVO.warnMinQty * 21.8f;
                case "warnMaxQty":
                    return columnWidthVO.warnMaxQty * 21.8f;
                case "pieceQty":
                    return columnWidthVO.pieceQty * 21.8f;
                case "availableQty":
                    return columnWidthVO.availableQty * 21.8f;
                case "transportationQty":
                    return columnWidthVO.transportationQty * 21.8f;
                case "showAvgCost":
                    return columnWidthVO.showAvgCost * 21.8f;
                case "showSalePrice":
                    return columnWidthVO.showSalePrice * 21.8f;
                case "prodRemark":
                    return columnWidthVO.prodRemark * 21.8f;
                case "lastUpdateDate":
                    return columnWidthVO.lastUpdateDate * 21.8f;
                // Unknown names get zero width in both modes.
                default:
                    return 0f;
            }
        } else {
            switch (propertyVO.getName()) {
                case "prodWHName":
                case "prodName":
                case "lastUpdateDate":
                    return 10f;
                case "prodTypeName":
                case "specName":
                case "colorName":
                case "showQty":
                case "totalCartons":
                case "eachCarton":
                case "warnMinQty":
                case "warnMaxQty":
                case "pieceQty":
                case "availableQty":
                case "transportationQty":
                case "showAvgCost":
                case "showSalePrice":
                    return 6f;
                case "prodRemark":
                    return 7f;
                default:
                    return 0f;
            }
        }
    }
}
