/*
 * Pages the specs of a chosen spec-template group ten at a time and formats the quantity text
 * shown for each spec. setGroups or selectGroup chooses a group, loads every spec id of that group
 * into specIds, and calls refreshPage. refreshPage copies the current page's slice into pageIds
 * and pageSpecs. buildPropertyList turns that slice into column descriptors placed after five
 * fixed columns. fillInventoryItems lines a product's items up with specIds, then sets the display
 * text and warning color according to sortType. setPageNo does not refresh on its own, so
 * refreshPage must follow it before the page lists change.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.SpecialHorizonalItemVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockSpecPager {

    /**
     * Ids of the specs on the current page only. refreshPage rebuilds this list together with
     * pageSpecs.
     */
    private List<Long> pageIds = new ArrayList<>();
    private List<ProdSpecVOSubmit> pageSpecs = new ArrayList<>();

    public ProdSpecTmplLabelGroupVO getSelectedGroup() {
        return selectedGroup;
    }

    public List<Long> getSpecIds() {
        return specIds;
    }

    public ProdSpecTmplLabelGroupVO getDefaultGroup() {
        return defaultGroup;
    }

    /**
     * Ids of all specs in the selected group, in group order. The list is empty when no group with
     * specs is selected.
     */
    private List<Long> specIds = new ArrayList<>();
    private ProdSpecTmplLabelGroupVO selectedGroup = null;
    private ProdSpecTmplLabelGroupVO defaultGroup = null;
    List<ProdSpecTmplLabelGroupVO> groups = new ArrayList<>();
    /**
     * Selects the quantity to show: "qty", "transportationQty" or "availableQty". Any other value
     * makes getQtyText return null.
     */
    String sortType = "qty";
    private int pageNo = 1;
    /**
     * With a page size of 10, page 2 covers indices 10 to 19.
     */
    private int pageSize = 10;

    public int getPageNo() {
        return pageNo;
    }

    public List<ProdSpecTmplLabelGroupVO> getGroups() {
        return groups;
    }

    /**
     * Formats the number with the shared decimal format, then adds thousands separators to the
     * text.
     */
    String formatQty(BigDecimal d, Context mContext) {
        return ThousandsFormatUtils.formatNumbersInText(mContext, BigDecimalUtils.decimalFormat.format(d), -1);
    }

    /**
     * All three branches follow the same pattern. When there is a unit list, the text joins each
     * unit's formatted quantity with its unit name, for example the m quantity then "m", then the
     * kg quantity then "kg". With the yards flag on, the piece count follows in parentheses.
     * Without a unit list, the server-provided show text is used instead.
     */
    String getQtyText(SpecialHorizonalItemVO item, String unitName, Context mContext) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        switch (sortType) {
            case "qty":
                // For "qty" and "transportationQty", the multi-unit form also requires the
                // parallel-unit flag.
                if (ownerVO.getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(item.getInventoryUnitList())) {
                    StringBuilder sb = new StringBuilder();
                    for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : item.getInventoryUnitList()) {
                        sb.append(formatQty(inventoryUnitListBean.getQty(), mContext)).append(inventoryUnitListBean.getUnitName());
                    }
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        sb.append("(").append(formatQty(item.getPieceQty(), mContext)).append("匹").append(")");
                    }
                    return sb.toString();
                }
                String pieceQty;
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    pieceQty = "(" + formatQty(item.getPieceQty(), mContext) + "匹" + ")";
                } else {
                    pieceQty = "";
                }
                // Show text that already contains 匹 is returned unchanged, so the piece count is
                // not added twice.
                if (!TextUtils.isEmpty(item.getShowQty()) && item.getShowQty().contains("匹")) {
                    return item.getShowQty();
                }
                // Null show text becomes empty, so the result may be only the piece suffix or an
                // empty string.
                return (item.getShowQty() == null ? "" : item.getShowQty()) + pieceQty;
            case "transportationQty":
                if (ownerVO.getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(item.getInventoryUnitList())) {
                    StringBuilder sb = new StringBuilder();
                    for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : item.getInventoryUnitList()) {
                        sb.append(formatQty(inventoryUnitListBean.getTransportationQty(), mContext)).append(inventoryUnitListBean.getUnitName());
                    }
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        sb.append("(").append(formatQty(item.getTransportationPieceQty(), mContext)).append("匹").append(")");
                    }
                    return sb.toString();
                }
                String transportationPieceQty;
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    transportationPieceQty = "(" + formatQty(item.getTransportationPieceQty(), mContext) + "匹" + ")";
                } else {
                    transportationPieceQty = "";
                }

                if (!TextUtils.isEmpty(item.getShowTransportationQty()) && item.getShowTransportationQty().contains("匹")) {
                    return item.getShowTransportationQty();
                }
                return (item.getShowTransportationQty() == null ? "" : item.getShowTransportationQty()) + transportationPieceQty;

            case "availableQty":
                // This branch uses the multi-unit form whenever the unit list is non-empty,
                // whatever the parallel-unit flag says.
                if (!ParseUtils.isEmptyList(item.getInventoryUnitList())) {
                    StringBuilder sb = new StringBuilder();
                    for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : item.getInventoryUnitList()) {
                        sb.append(formatQty(inventoryUnitListBean.getAvailableQty(), mContext)).append(inventoryUnitListBean.getUnitName());
                    }
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        sb.append("(").append(formatQty(item.getAvailablePieceQty(), mContext)).append("匹").append(")");
                    }
                    return sb.toString();
                }
                String ap;
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    ap = "(" + formatQty(item.getAvailablePieceQty(), mContext) + "匹" + ")";
                } else {
                    ap = "";
                }
                if (!TextUtils.isEmpty(item.getShowAvailableQty()) && item.getShowAvailableQty().contains("匹")) {
                    return item.getShowAvailableQty();
                }
                return (item.getShowAvailableQty() == null ? "" : item.getShowAvailableQty()) + ap;
        }
        return null;
    }

    public List<Long> getPageIds() {
        return pageIds;
    }

    /**
     * Builds five fixed columns in the order photo, warehouse, type, name, color, followed by one
     * column per spec on the current page. Each spec column carries its id, with the spec name in
     * the remark. StockColumnLayout counts its leading visible columns based on this order.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> buildPropertyList() {
        List<UserPagePropertyCustomVO.PagePropertyVO> propertys = new ArrayList<>();
        UserPagePropertyCustomVO.PagePropertyVO propertyVO = new UserPagePropertyCustomVO.PagePropertyVO();
        propertyVO.setName("photoList");
        propertyVO.setShow(true);
        propertys.add(propertyVO);

        propertyVO = new UserPagePropertyCustomVO.PagePropertyVO();
        propertyVO.setName("prodWHName");
        propertyVO.setShow(true);
        propertys.add(propertyVO);

        propertyVO = new UserPagePropertyCustomVO.PagePropertyVO();
        propertyVO.setName("prodTypeName");
        propertyVO.setShow(true);
        propertys.add(propertyVO);

        propertyVO = new UserPagePropertyCustomVO.PagePropertyVO();
        propertyVO.setName("prodName");
        propertyVO.setShow(true);
        propertys.add(propertyVO);

        propertyVO = new UserPagePropertyCustomVO.PagePropertyVO();
        propertyVO.setName("colorName");
        propertyVO.setShow(true);
        propertys.add(propertyVO);

        if (CollectionUtils.isNotEmpty(pageSpecs)) {
            for (ProdSpecVOSubmit spec : pageSpecs) {
                propertyVO = new UserPagePropertyCustomVO.PagePropertyVO();
                propertyVO.setName("stockHorizontalSpec");
                propertyVO.setShow(true);
                propertyVO.setId(spec.getId());
                propertyVO.setRemark(spec.getName());
                propertys.add(propertyVO);
            }
        }
        return propertys;
    }

    /**
     * Returns false when there are no specs or on page 1. Otherwise it returns true when the group
     * holds more than one page of specs.
     */
    public boolean hasPreviousPage() {
        if (!CollectionUtils.isNotEmpty(specIds)) {
            return false;
        }

        if (pageNo == 1) {
            return false;
        }
        return specIds.size() > pageSize;

    }

    public boolean hasNextPage() {
        if (!CollectionUtils.isNotEmpty(specIds)) {
            return false;
        }
        // For example, with 25 specs, page 2 gives 25 > 20, which is true, and page 3 gives 25 >
        // 30, which is false.
        return specIds.size() > (pageNo * pageSize);
    }

    /**
     * Does nothing when there are no groups. An id that does not match, or a group with no specs,
     * leaves selectedGroup null and specIds empty, so the page comes out empty. pageNo resets to
     * 1, and defaultGroup is left as it was.
     */
    public void selectGroup(long groupId) {
        if (!CollectionUtils.isNotEmpty(groups)) {
            return;
        }
        selectedGroup = null;
        specIds.clear();
        for (ProdSpecTmplLabelGroupVO group : groups) {
            if (group.getId().longValue() != groupId) {
                continue;
            }

            if (!CollectionUtils.isNotEmpty(group.getProdSpecTmplVOs())) {
                continue;
            }
            selectedGroup = group;
            for (ProdSpecVOSubmit spec : group.getProdSpecTmplVOs()) {
                specIds.add(spec.getId());
            }
            break;
        }

        pageNo = 1;
        refreshPage();
    }

    /**
     * The result has one item for each id in specIds, covering all specs and not just the current
     * page, in specIds order. Items that match are changed in place. Nothing changes when specIds
     * or the item list is empty.
     */
    public void fillInventoryItems(InventoryListVO vo, Context mContext) {
        if (!CollectionUtils.isNotEmpty(specIds)) {
            return;
        }

        List<SpecialHorizonalItemVO> items = vo.getInventorySpecTmplVOs();
        if (!CollectionUtils.isNotEmpty(items)) {
            return;
        }

        List<SpecialHorizonalItemVO> fillItems = new ArrayList<>();
        for (int i = 0; i < specIds.size(); i++) {
            SpecialHorizonalItemVO item = null;
            for (SpecialHorizonalItemVO it : items) {
                if (it.getSpecTmplId() != specIds.get(i)) {
                    continue;
                }
                // The first item whose template id matches takes the formatted text.
                it.setShowSpecContent(getQtyText(it, vo.getProdUnitName() == null ? "" : vo.getProdUnitName(), mContext));
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                boolean showRed = false;
                // The red flag is set only for "qty" and "availableQty". For "transportationQty",
                // the item's existing flag is left alone.
                if ("qty".equals(sortType)) {
                    if (ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                        //多单位 处理是否要变成 显示红色
                        showRed = InventoryTextFormatter.allUnitsWarningBean(it.getInventoryUnitList(), InventoryTextFormatter.qtyType);
                    } else {
                        if (ownerVO.getOwnerBizVO().isInventoryWarningFlag() && ownerVO.getOwnerBizVO().isInventoryWarningFlag()) {
                            // The value turns red above the maximum when qty is at least the max.
                            // It turns red below the minimum when qty is at most the min or is 0
                            // or less. For example, with a min of 5, a qty of 5 is red.
                            boolean aboveMaxQty = ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()
                                    && it.getQty().doubleValue() >= it.getWarnMaxQty().doubleValue();
                            showRed = aboveMaxQty ||
                                    (ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()
                                            && (it.getQty().doubleValue() <= it.getWarnMinQty().doubleValue() || it.getQty().doubleValue() <= 0));
                        }
                    }
                    it.setShowRedColor(showRed);
                } else if ("availableQty".equals(sortType)) {
                    if (ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                        showRed = InventoryTextFormatter.allUnitsWarningBean(it.getInventoryUnitList(), InventoryTextFormatter.availableQtyType);
                    } else {
                        if (ownerVO.getOwnerBizVO().isInventoryWarningFlag() && ownerVO.getOwnerBizVO().isInventoryWarningFlag()) {
                            boolean aboveMaxQty = ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()
                                    && it.getAvailableQty().doubleValue() >= it.getWarnMaxQty().doubleValue();
                            showRed = aboveMaxQty ||
                                    (ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()
                                            && (it.getAvailableQty().doubleValue() <= it.getWarnMinQty().doubleValue() || it.getAvailableQty().doubleValue() <= 0));
                        }
                    }
                    it.setShowRedColor(showRed);
                }
                item = it;
                break;
            }

            // A spec with no inventory item gets a placeholder showing "-", so the columns stay
            // aligned.
            if (item == null) {
                item = new SpecialHorizonalItemVO();
                item.setSpecTmplId(specIds.get(i));
                item.setShowSpecContent("-");
            }
            fillItems.add(item);
        }
        vo.setInventorySpecTmplVOs(fillItems);
    }

    /**
     * Clears the old state and copies the entries of specs into groups, then selects the group
     * whose id is selectId and has specs. defaultGroup is set only when that selected group has
     * its default flag. Unlike selectGroup, this does not reset pageNo.
     */
    public void setGroups(List<ProdSpecTmplLabelGroupVO> specs, long selectId) {
        selectedGroup = null;
        specIds.clear();
        defaultGroup = null;
        groups.clear();
        groups.addAll(specs);
        for (ProdSpecTmplLabelGroupVO group : specs) {
            if (group.getId().longValue() != selectId) {
                continue;
            }
            if (!CollectionUtils.isNotEmpty(group.getProdSpecTmplVOs())) {
                continue;
            }
            selectedGroup = group;
            if(group.isDefaultFlag()){
                defaultGroup = group;
            }
            for (ProdSpecVOSubmit spec : group.getProdSpecTmplVOs()) {
                specIds.add(spec.getId());
            }
            break;
        }
        refreshPage();
    }

    /**
     * Does not rebuild the page lists; refreshPage has to be called afterward.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Copies one page from the selected group. For example, with 23 specs, page 3 gives a start of
     * 20 and an end clamped to 23, so 3 specs. A page past the end, or a pageNo of 0 or less,
     * leaves both lists empty.
     */
    public void refreshPage() {
        pageIds.clear();
        pageSpecs.clear();
        if (selectedGroup == null) {
            return;
        }
        if (pageNo <= 0) {
            return;
        }

        int start = pageSize * (pageNo - 1);
        int end = pageSize * pageNo;
        if (selectedGroup.getProdSpecTmplVOs().size() < end) {
            end = selectedGroup.getProdSpecTmplVOs().size();
        }

        for (; start < end; start++) {
            ProdSpecVOSubmit vo = selectedGroup.getProdSpecTmplVOs().get(start);
            pageIds.add(vo.getId());
            pageSpecs.add(vo);
        }

    }

}
