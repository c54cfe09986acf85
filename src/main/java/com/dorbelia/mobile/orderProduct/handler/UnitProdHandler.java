/*
 * Keeps the selected line's unit, unit rate and parent unit, and the unit and assistant-unit
 * texts, in step with the product attributes and the user's choices. onProdAttrChanged clears,
 * resets or defaults the unit when attributes arrive. onUnitSelected applies a unit from
 * prodAttr's dimension unit list and picks which query to rerun, and createUnit saves a typed name
 * on the server and adopts the new unit. Delivery and receive bills read unit data from the line's
 * own dimension unit rather than prodAttr. refresh ignores its arguments and only redraws the
 * texts.
 */
package com.dorbelia.mobile.orderProduct.handler;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UnitProdHandler extends BaseProdHandler {
    public UnitProdHandler(OrderProdProxy proxy) {
        super(proxy);
    }

    /**
     * Does nothing and does not call super, so the base class's detail-change handling does not
     * run here.
     */
    @Override
    public void onOrderDetailChanged(OrderDetailVO source) {
    }

    @Override
    public void onProdAttrChanged(ProdAttrVO attr) {
        super.onProdAttrChanged(attr);

        // The rate is captured before any reset or default, so a rate change can be detected
        // afterwards; the line's unit rate must be non-null.
        BigDecimal oldRate = proxy.getSelectedDetail().getUnitRate();

        if (!proxy.isCloudNew()) {
            if (proxy.isCloudStart() && proxy.isRunCallbacks()) {
                OrderProductHelper.clearUnit(proxy.getSelectedDetail());
            }
            // && binds tighter than ||, so this reads (cloud start and callbacks) or attribute
            // query requested.
            if (proxy.isCloudStart() && proxy.isRunCallbacks() || proxy.isAttrQueryRequested()) {
                OrderProductHelper.resetInvalidUnit(attr, proxy.getSelectedDetail());
                // A unit id of 0 means no unit, so the attribute's default is applied.
                if (proxy.getSelectedDetail().getUnitId() == 0) {
                    OrderProductHelper.applyDefaultUnit(attr, proxy.getSelectedDetail(), proxy.getFlags());
                }
            }
        }

        boolean unitRateChanged = oldRate.compareTo(proxy.getSelectedDetail().getUnitRate()) != 0;
        // The quantity helper is told only when it is active and the rate really changed, for
        // example from 1 to 12.
        if (proxy.getQuantityHelper() != null && proxy.getQuantityHelper().isActive() && unitRateChanged) {
            proxy.getQuantityHelper().onUnitRateChanged();
        }
    }

    @Override
    public void refresh(boolean fromCallback, boolean runCallbacks) {
        refreshUnit();
    }

    /**
     * Empty names are ignored. The response is read as a list of unit groups, and the new unit is
     * found by exact name match. No match leaves id 0 and shows the failure tip.
     */
    public void createUnit(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        HttpTask<UnitSaveVO> request = OrderProductHelper2.buildUnitSaveRequest(proxy.getBillType(), name);
        OrderProdQueryManager.executeRequestWithRefresh(proxy.getActivity(), request, true, new ResultCallback<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                // The instanceof check guards only the list type, not its element type.
                List<ProdUnitGroupVO> unitGroupVOList = result != null && result.getData() instanceof List ? (List<ProdUnitGroupVO>) result.getData() : null;
                long createdUnitId = 0;
                if (!CollectionUtils.isListNullOrEmpty(unitGroupVOList)) {
                    for (ProdUnitGroupVO unitVO : unitGroupVOList) {
                        if (name.equals(unitVO.getUnitGroupName())) {
                            createdUnitId = unitVO.getId();
                            break;
                        }
                    }
                    if (createdUnitId == 0) {
                        proxy.showStringRes(R.string.tip_failed_create_unit);
                        return;
                    }

                    // The new unit becomes both unit and main unit at rate 1, so its dimension
                    // unit must be non-null; a spec query follows.
                    proxy.getSelectedDetail().setUnitId(createdUnitId);
                    proxy.getSelectedDetail().setUnitRate(BigDecimal.ONE);
                    proxy.getSelectedDetail().getProdDimUnitVO().setUnitId(createdUnitId);
                    proxy.getSelectedDetail().getProdDimUnitVO().setUnitName(name);
                    proxy.getSelectedDetail().getProdDimUnitVO().setMainUnitName(name);
                    refreshUnitText();
                    proxy.requestSpecQuery();
                } else {
                    // Shown when the response carries no list or an empty one.
                    proxy.showStringRes(R.string.tip_failed_create_unit);
                }
            }
        });
    }

    @Override
    public ProdAttrVO getProdAttr() {
        return prodAttr;
    }

    public String getMainUnit() {
        return prodAttr != null ? prodAttr.getMainContainer() : proxy.getSelectedDetail().getProdDimUnitVO().getMainUnitName();
    }

    /**
     * An index of -1 means a typed name rather than a list pick. A pick is applied only under the
     * unit flag, with a non-empty name and an index inside prodAttr's list.
     */
    public void onUnitSelected(String unitName, int selectedIndex) {
        if (proxy.getFlags().isUnitFlag() && !TextUtils.isEmpty(unitName) && selectedIndex != -1) {
            if (prodAttr != null) {
                List<ProdDimensionUnitVO> unitVOList = prodAttr.getProdDimensionUnitVOList();
                if (!CollectionUtils.isListNullOrEmpty(unitVOList) && selectedIndex < unitVOList.size()) {
                    long oldUnitId = proxy.getSelectedDetail().getUnitId();
                    BigDecimal oldRate = proxy.getSelectedDetail().getUnitRate();
                    ProdDimensionUnitVO unitVO = unitVOList.get(selectedIndex);
                    boolean unitRateChanged = oldRate.compareTo(BigDecimal.valueOf(unitVO.getRate())) != 0;
                    // A pick counts as a change if the unit id or the rate differs. Example:
                    // current unit 7 at rate 1 and a pick of unit 7 at rate 12 is a rate change
                    // and is applied.
                    if (oldUnitId != unitVO.getUnitId() || unitRateChanged) {
                        OrderProductHelper.applySelectedUnit(unitVOList.get(selectedIndex), prodAttr, proxy.getSelectedDetail());
                        refreshUnitText();
                        if (prodAttr.isMultiUnitFlag()) {
                            if (proxy.getQuantityHelper() != null && proxy.getQuantityHelper().isActive() && unitRateChanged) {
                                proxy.getQuantityHelper().onUnitRateChanged();
                            }
                            // For multi-unit products, leaving the main container or the default
                            // unit while unit prices are its own asks for a facade query; every
                            // other change asks for a spec query.
                            if ((oldUnitId == prodAttr.getMainContainerId() || oldUnitId == proxy.getProdHelper().getDefaultUnitId())
                                    && proxy.isMulUnitPriceOwn()) {
                                proxy.requestFacadeQuery();
                            } else {
                                proxy.requestSpecQuery();
                            }
                        } else {
                            proxy.requestSpecQuery();
                        }
                    }

                }
            }
        }

        // A typed name on a single-unit product creates a new unit; this branch does not check the
        // unit flag.
        if (selectedIndex == -1 && prodAttr != null && !prodAttr.isMultiUnitFlag()) {
            // 新增计量单位
            createUnit(unitName);
        }
    }

    public boolean hasUnitList() {
        return prodAttr != null && !CollectionUtils.isListNullOrEmpty(prodAttr.getProdDimensionUnitVOList());
    }

    public boolean isMultiUnit() {
        // Delivery and receive bills take the flag from the line's dimension attribute; other
        // bills take it from prodAttr, and a null prodAttr counts as single-unit.
        return "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType()) ? proxy.getSelectedDetail().getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() : prodAttr != null && prodAttr.isMultiUnitFlag();
    }

    /**
     * Delivery and receive bills always pass. Other bills need the unit flag, a positive unit id
     * and that id in prodAttr's unit list.
     */
    public boolean isUnitValid() {
        boolean isExchange = "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType());
        if (isExchange) {
            return true;
        }
        long currentUnitId = proxy.getSelectedDetail().getUnitId();
        boolean isUnitInProdDimUnitList = OrderProductHelper.containsUnitId(currentUnitId, prodAttr);

        return proxy.getFlags().isUnitFlag() && currentUnitId > 0 && isUnitInProdDimUnitList;
    }

    public boolean isMainUnitSelected() {
        long currentUnitId = proxy.getSelectedDetail().getUnitId();
        boolean isExchange = "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType());
        // Delivery and receive bills compare against the line's own main unit id; others compare
        // against prodAttr's main container, with a null prodAttr giving false.
        return isExchange ? currentUnitId == ParseUtils.unboxLong(proxy.getSelectedDetail().getProdDimUnitVO().getMainUnitId())
                : prodAttr != null && currentUnitId == ParseUtils.unboxLong(prodAttr.getMainContainerId());
    }

    /** The multi-unit product whose spec query also asks for its smart record. */
    public boolean isEnabled() {
        return isMultiUnit();
    }

    public void refreshStock() {
        refreshUnit();
    }

    public void refreshUnitQty() {
        refreshUnit();
    }

    public void refreshUnit() {
        refreshUnitText();
        refreshAssistantUnit();
    }

    public void refreshUnitText() {
        String unitText = OrderProductHelper.describeOrderDetail(proxy.getBillType(), proxy.getSelectedDetail(), proxy.getFlags());
        proxy.getStub().setUnitText(unitText);
    }

    public void resetUnitParent() {
        // Delivery and receive bills keep their parent unit untouched.
        boolean isCode = "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType());
        if (isCode) {
            return;
        }
        boolean isTransfer = "transfer".equals(proxy.getBillType());
        boolean isProcess = proxy.getBillType().contains("process");
        // Transfer and process bills, lines without the unit flag and lines without a unit get no
        // parent unit and a parent price of 0. A single-unit product uses its own unit as parent.
        if (isTransfer || isProcess || !proxy.getFlags().isUnitFlag() || proxy.getSelectedDetail().getUnitId() == 0) {
            proxy.getSelectedDetail().setUnitParentId(0L);
            proxy.getSelectedDetail().setUnitParentPrice(BigDecimal.ZERO);
        } else if (prodAttr != null && !prodAttr.isMultiUnitFlag()) {
            // 可输入的默认单位是本身，理论上没有上级单位
            proxy.getSelectedDetail().setUnitParentId(proxy.getSelectedDetail().getUnitId());
            proxy.getSelectedDetail().setUnitParentPrice(BigDecimal.ZERO);
        }
        // Whenever the unit equals its parent, including the case where both are 0, the rate is
        // forced to 1.
        if (proxy.getSelectedDetail().getUnitId() == proxy.getSelectedDetail().getUnitParentId()) {
            proxy.getSelectedDetail().setUnitRate(BigDecimal.ONE);
        }
    }

    /**
     * Delivery and receive bills and OCR lines take ready-made text. Other lines format a total
     * quantity against a unit list.
     */
    public void refreshAssistantUnit() {
        String assistant = "";
        boolean isExchange = "delivery".equals(proxy.getBillType()) || "receive".equals(proxy.getBillType());
        if (isExchange) {
            assistant = OrderProductHelper.getAssistantUnitText(proxy.getSelectedDetail(), proxy.getFlags().isShowSelectAndDeputyUnit());
        } else if (proxy.isOcrFlag()) {
            assistant = proxy.getSelectedDetail().getAssistantUnit();
        } else {
            // The total starts as the line quantity. Matrix lines use the colour sum, multiplied
            // by each-carton under the box flag, and batch mode without quick scan takes the cut
            // screen's total.
            BigDecimal totalQty = proxy.getSelectedDetail().getLocalUseQty();
            if (proxy.isEditable()) {// 鞋类产品矩阵界面
                totalQty = proxy.getFlags().isBoxFlag() ? ShoesColorPresenter.getInstance().getTotalColorSum().multiply(proxy.getSelectedDetail().getEachCarton())
                        : ShoesColorPresenter.getInstance().getTotalColorSum();//销售数量
            }

            // Batch mode overrides the matrix total; a quick scan has no cut screen and keeps the line's quantity.
            if (proxy.isBatchMode() && !proxy.isQuickScan()) {//鞋类产品切片界面
                totalQty = YardsCutController.getInstance().getTotalQty();//销售数量
            }
            List<ProdDimensionUnitVO> unitVOList = new ArrayList<>();
            boolean isSelectedUnitExistInList = false;
            // The line's own unit group is used only outside cloud start, and only if the selected
            // unit appears in it.
            if (!proxy.isCloudStart() && proxy.getSelectedDetail() != null && prodAttr != null) {
                List<ProdUnitVO> unitVOs = proxy.getSelectedDetail().getProdDimUnitVO().getUnitGroup();
                if (CollectionUtils.isNotEmpty(unitVOs)) {
                    for (ProdUnitVO unitVO : unitVOs) {
                        if (proxy.getSelectedDetail().getUnitId() == unitVO.getId()) {
                            isSelectedUnitExistInList = true;
                        }

                        unitVOList.add(OrderProductHelper.toDimensionUnit(unitVO));
                    }
                }
            }
            // Otherwise prodAttr's dimension unit list replaces it; with no prodAttr the list may
            // stay empty.
            if (!isSelectedUnitExistInList && prodAttr != null) {
                unitVOList.clear();
                unitVOList.addAll(prodAttr.getProdDimensionUnitVOList());
            }
            assistant = OrderProductHelper.formatUnitQtyText(proxy.getSelectedDetail(),
                    totalQty, proxy.getFlags().isShowSelectAndDeputyUnit(),
                    prodAttr != null && prodAttr.isMultiUnitFlag(),
                    unitVOList).trim();
        }

        // The text is pushed only when the line's dimension unit has a name; that dimension unit
        // must be non-null.
        if (!TextUtils.isEmpty(proxy.getSelectedDetail().getProdDimUnitVO().getUnitName())) {
            proxy.getStub().setAssistantUnitText(assistant);
        }
    }

    /** Unit rates are priced only for a valid unit under the unit flag. */
    public boolean isValuationEnabled() {
        return isUnitValid();
    }
}
