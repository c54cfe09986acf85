/*
 * Fills in and reconciles order-detail rows on the tablet order screen, using product,
 * unit-of-measure and stock data held in a PadBillBundDataModel. fillNewProductDetail sets up a
 * row when a product is picked. For a row that is not new, it instead filters the product's specs
 * and colors down to the available ones. The two applyUnitAttr methods and applySmartDataToDetail
 * later merge unit attributes and stock callback data into an OrderDetailVO or MatrixSalesItem,
 * and applyMatrixItemPrices copies a row's prices into the model's matrix list. Each public method
 * that takes a model returns at once when the model reports isUnValid, and the updating methods
 * change the passed objects in place instead of returning new ones.
 */
package com.dorbelia.mobile.orderProduct.pad;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdBomPartVO;
import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static methods and no fields, so the helper keeps no state between calls; all shared state
 * lives in the model and the detail objects passed in.
 */
public class PadOrderProductHelper {

    /**
     * Returns the photo of the first entry whose local selected mark is set, skipping null
     * entries; an empty list, or a list with nothing marked, gives 0L.
     */
    private static Long getSelectedPhotoId(List<ProdSpecVOSubmit> list) {
        if (ParseUtils.isEmptyList(list)) {
            return 0L;
        }
        for (ProdSpecVOSubmit prodSpecVOSubmit : list) {
            if (prodSpecVOSubmit == null) {
                continue;
            }

            // 本地标记，已选择
            if (prodSpecVOSubmit.getLocalSelected()) {
                return prodSpecVOSubmit.getPhoto();
            }
        }
        return 0L;
    }

    /**
     * Never returns null: when the list is empty or no unit has the wanted id, it returns a
     * freshly built ProdUnitVO, so callers test getId() > 0 rather than testing for null.
     */
    private static ProdUnitVO findUnitById(List<ProdUnitVO> unitList, long curId) {
        ProdUnitVO prodUnitVO = new ProdUnitVO();

        if (unitList != null && unitList.size() > 0) {

            for (ProdUnitVO unitVO : unitList) {
                long id = unitVO.getId();
                if (id == curId) {
                    return unitVO;
                }
            }
        }

        return prodUnitVO;
    }

    /**
     * 应用度量衡单位属性
     */
    public static void applyUnitAttrToDetail(ProdAttrVO prodAttrVO, OrderDetailVO detailVO, PadBillBundDataModel model) {
        // Runs in a fixed order: first it drops a unit the product does not offer, then it applies
        // the product's default unit, then the parent unit, and finally the transfer stock
        // figures.
        if (model.isUnValid()) {
            return;
        }
        if (detailVO == null) {
            return;
        }
        // Stores the attribute for this detail in the model before any check below, so it is
        // recorded even when the row's unit is cleared afterwards.
        model.putProdAttr(detailVO, prodAttrVO);

        List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodAttrVO.getProdDimensionUnitVOList();

        if (prodDimensionUnitVOList != null &&
                prodAttrVO.getProdDimensionUnitVOList().size() > 0) {
            // The row keeps its unit only if its unit id appears in the product's unit list;
            // otherwise rate, unit name and both unit ids are reset so the row does not carry a
            // unit the product lacks.
            boolean equalsUnit = false;
            for (ProdDimensionUnitVO dimensionUnitVO : prodAttrVO.getProdDimensionUnitVOList()) {
                if (dimensionUnitVO.getUnitId() == detailVO.getUnitId()) {
                    equalsUnit = true;
                    break;
                }
            }

            if (!equalsUnit) {
                detailVO.setUnitRate(BigDecimal.ZERO);
                detailVO.getProdDimUnitVO().setUnitName(null);
                detailVO.getProdDimUnitVO().setUnitId(0L);
                detailVO.setUnitId(0L);
            }
        }

        //启用多度量衡，进货明细默认度量衡更新
        if (model.prodController.flags != null && model.prodController.flags.isUnitFlag()) {
            // The default unit is the first entry with the common flag. Example: units [box rate
            // 12, pack rate 6 common id 5] with main container piece give unitName pack, rate 6,
            // unitId 5. The rate starts at 1 and is only replaced when a common unit is found.
            BigDecimal rate = BigDecimal.ONE;
            String mainContainer = prodAttrVO.getMainContainer();
            List<ProdDimensionUnitVO> dimensionUnitList = prodAttrVO.getProdDimensionUnitVOList();
            long unitId = 0;
            String unitName = null;
            if (dimensionUnitList != null && !dimensionUnitList.isEmpty()) {
                for (int i = 0; i < dimensionUnitList.size(); i++) {
                    ProdDimensionUnitVO dimensionUnitVO = dimensionUnitList.get(i);
                    if (dimensionUnitVO.isCommonFlag()) {
                        unitName = dimensionUnitVO.getName();
                        rate = BigDecimal.valueOf(dimensionUnitVO.getRate());
                        unitId = dimensionUnitVO.getUnitId();
                        break;
                    }
                }

                // Nothing is changed when the product has no main container name, even if a common
                // unit was found above.
                if (!TextUtils.isEmpty(mainContainer)) {

                    // A common unit whose name differs from the main container is applied, with
                    // the main container as main unit name. If there is no common unit, or it is
                    // the main container itself, the first list entry is applied and its own name
                    // is also used as main unit name.
                    if (!TextUtils.isEmpty(unitName) && !unitName.equals(mainContainer)) {
                        detailVO.setUnitRate(rate);
                        detailVO.getProdDimUnitVO().setUnitName(unitName);
                        detailVO.getProdDimUnitVO().setUnitId(unitId);
                        detailVO.setUnitId(unitId);
                        detailVO.getProdDimUnitVO().setMainUnitName(mainContainer);
                    } else if (dimensionUnitList.size() > 0) {
                        detailVO.setUnitRate(BigDecimal.valueOf(dimensionUnitList.get(0).getRate()));
                        detailVO.getProdDimUnitVO().setUnitName(dimensionUnitList.get(0).getName());
                        detailVO.getProdDimUnitVO().setUnitId(dimensionUnitList.get(0).getUnitId());
                        detailVO.setUnitId(dimensionUnitList.get(0).getUnitId());
                        detailVO.getProdDimUnitVO().setMainUnitName(dimensionUnitList.get(0).getName());
                    }
                }
            }
        }

        //度量衡只显示一种


        if (model.prodController.flags != null && model.prodController.flags.isUnitFlag()) {
            // With multiple units enabled, the parent unit is always the product's main container;
            // its price is copied only under the mulUnitPriceOwn price type, so in other modes the
            // row keeps its existing parent price.
            detailVO.setUnitParentId(prodAttrVO.getMainContainerId());
            if ("mulUnitPriceOwn".equals(model.prodController.flags.getUnitPriceType())) {
                detailVO.setUnitParentPrice(prodAttrVO.getMainContainerUnitPrice());
            }
        }

        //调拨特殊设置 目前需要进销商的数据有所不同
        if ("transfer".equals(model.orderType)) {
            // Transfer rows show stock only once a source warehouse id above 0 is set; before that
            // the quantity and destination quantity are forced to 0.0 rather than left at earlier
            // values.
            boolean alright = model.orderVO.getSrcWHId() > 0;
            if (alright) {
                detailVO.getProdDimUnitVO().setQty(prodAttrVO.getQty());
                detailVO.getProdDimUnitVO().setDestQty(prodAttrVO.getDestQty());
            } else {
                detailVO.getProdDimUnitVO().setQty(0.0);
                detailVO.getProdDimUnitVO().setDestQty(0.0);
            }

            //判断前后库存是否展示米
            if (model.prodController.flags.isYards()) {
                detailVO.getProdDimUnitVO().setPieceQty(prodAttrVO.getPieceQty());
                detailVO.getProdDimUnitVO().setDestPieceQty(prodAttrVO.getDestPieceQty());
            }

        }

    }

    /**
     * 应用度量衡单位属性
     */
    public static void applyUnitAttrToMatrixItem(ProdAttrVO prodAttrVO, MatrixSalesItem detailVO, PadBillBundDataModel model) {
        // Works like applyUnitAttrToDetail but for a matrix item, where only unit ids are written.
        // It does not record the attribute in the model and has no transfer step.
        if (model.isUnValid()) {
            return;
        }
        if (detailVO == null) {
            return;
        }

        List<ProdDimensionUnitVO> prodDimensionUnitVOList = prodAttrVO.getProdDimensionUnitVOList();

        if (prodDimensionUnitVOList != null &&
                prodAttrVO.getProdDimensionUnitVOList().size() > 0) {
            boolean equalsUnit = false;
            for (ProdDimensionUnitVO dimensionUnitVO : prodAttrVO.getProdDimensionUnitVOList()) {
                // A unit id of 0 never counts as a match, so an item whose unit id is 0 always has
                // its unit and main unit ids reset to 0.
                if (dimensionUnitVO.getUnitId() > 0 && dimensionUnitVO.getUnitId() == ParseUtils.unboxLong(detailVO.getUnitId())) {
                    equalsUnit = true;
                    break;
                }
            }

            if (!equalsUnit) {
                detailVO.setUnitId(0L);
                detailVO.setMainUnitId(0L);
            }
        }

        //启用多度量衡，进货明细默认度量衡更新
        if (model.prodController.flags != null && model.prodController.flags.isUnitFlag()) {

            BigDecimal discount = BigDecimal.ONE;
            String mainContainer = prodAttrVO.getMainContainer();

            List<ProdDimensionUnitVO> dimensionUnitList = prodAttrVO.getProdDimensionUnitVOList();
            long unitId = 0;
            String unitName = null;
            if (dimensionUnitList != null && !dimensionUnitList.isEmpty()) {
                for (int i = 0; i < dimensionUnitList.size(); i++) {

                    ProdDimensionUnitVO dimensionUnitVO = dimensionUnitList.get(i);
                    if (dimensionUnitVO.isCommonFlag()) {
                        unitName = dimensionUnitVO.getName();
                        unitId = dimensionUnitVO.getUnitId();
                        break;
                    }
                }

                // The main unit id is taken from the first entry with the main-unit flag,
                // independently of the common-unit search above; if no entry has the flag, the
                // main unit id keeps its earlier value.
                for (int i = 0; i < dimensionUnitList.size(); i++) {
                    ProdDimensionUnitVO dimensionUnitVO = dimensionUnitList.get(i);
                    if (dimensionUnitVO.isMainUnitFlag()) {
                        detailVO.setMainUnitId(dimensionUnitVO.getUnitId());
                        break;
                    }
                }

                // Same choice as in applyUnitAttrToDetail: the common unit wins unless it is
                // missing or named like the main container, in which case the first entry's id is
                // used.
                if (!TextUtils.isEmpty(mainContainer)) {

                    if (!TextUtils.isEmpty(unitName) && !unitName.equals(mainContainer)) {
                        detailVO.setUnitId(unitId);
                    } else if (dimensionUnitList.size() > 0) {
                        detailVO.setUnitId(dimensionUnitList.get(0).getUnitId());
                    }
                }
            }
        }

        //度量衡只显示一种
        if (model.prodController.flags != null && model.prodController.flags.isUnitFlag()) {
            detailVO.setUnitParentId(prodAttrVO.getMainContainerId());
        }
    }

    /**
     * 此处用于矩阵的价格同步，1、使用行明细作为输入，使用价格计算规则对转换出的商品、规格、颜色的产品对象进行填充；
     */
    public static void applyMatrixItemPrices(OrderDetailVO orderDetailVO, MatrixSalesItem detailVO,
                                             PadBillBundDataModel model, OrderProductFlags orderProductFlags, int index) {
        // The passed detailVO is only tested for null and for its original price; the prices are
        // written to the item at index in the model's matrix list.
        if (model.isUnValid() || detailVO == null || orderDetailVO == null) {
            return;
        }

        // Only the upper bound is tested, so callers must pass a non-negative index.
        if (index >= model.matrixSalesItemsList.size()) {
            return;
        }
        MatrixSalesItem matrixSalesItem = model.matrixSalesItemsList.get(index);

        // Both prices are rounded through OrderProductUtil before being copied, so the matrix item
        // never holds more precision than that helper keeps.
        BigDecimal unitPrice = OrderProductUtil.roundPriceDecimal(orderDetailVO.getUnitPrice());
        BigDecimal originalPrice = OrderProductUtil.roundPriceDecimal(orderDetailVO.getOriginalPrice());

        // Nothing is copied unless the detail has a source original price and the passed item has
        // no original price yet.
        if (orderDetailVO.getSrcOriginalPrice() == null || detailVO.getOriginalPrice() != null) {
            return;
        }
        // With discounts on, the detail's unit price, original price and discount are copied as
        // they are. With discounts off, the unit price is set to the original price and the
        // discount to 1; for example, original 100 and unit 80 become unit 100, original 100,
        // discount 1.
        if (orderProductFlags.isDiscountFlag()) {
            matrixSalesItem.setUnitPrice(unitPrice);
            matrixSalesItem.setOriginalPrice(originalPrice);
            matrixSalesItem.setDiscount(orderDetailVO.getDiscount());
        } else {
            matrixSalesItem.setUnitPrice(originalPrice);
            matrixSalesItem.setOriginalPrice(originalPrice);
            matrixSalesItem.setDiscount(BigDecimal.ONE);
        }
    }

    /**
     * 新商品选取完毕la，更新进货记录中对应行的数据
     *
     * @param index      列表中的索引值
     * @param productVO  选取的商品
     * @param model      ProdController 数据
     */
    public static void fillNewProductDetail(int index, ProdVO productVO, PadBillBundDataModel model) {
        // The row is fetched before the validity check, so model.getOrderDetail must cope with an
        // invalid model.
        OrderDetailVO purchaseOrderDetailUIModelVO = model.getOrderDetail(index);
        if (model.isUnValid()) {
            return;
        }
        if (purchaseOrderDetailUIModelVO == null) {
            return;
        }
        OrderProductFlags flags = model.prodController.flags;
        // A full reset happens only for a new product row that is not a copy; any other row takes
        // the else branch, which keeps the entered values and only refreshes spec and color lists.
        if (model.isNewProduct(index) && !model.getOrderDetail(index).isCopyFlag()) {
            purchaseOrderDetailUIModelVO.setProduct(productVO);
            purchaseOrderDetailUIModelVO.setProdId(productVO.getId());
            purchaseOrderDetailUIModelVO.setLocalOrderProductFlags(flags);
            purchaseOrderDetailUIModelVO.setAmountFormula(productVO.getAmountFormula());
            purchaseOrderDetailUIModelVO.setInventoryFormula(productVO.getInventoryFormula());
            // When the product's discount flag is true the row gets a discount of 1; otherwise it
            // gets the product's default discount, for example 0.9.
            if ("purchase".equals(getSalesOrderType())) {
                purchaseOrderDetailUIModelVO.setDiscount(productVO.isDiscountFlagPur() ? BigDecimal.ONE : BigDecimal.valueOf(productVO.getDefaultDiscountPur()));
            } else {
                purchaseOrderDetailUIModelVO.setDiscount(productVO.isDiscountFlag() ? BigDecimal.ONE : BigDecimal.valueOf(productVO.getDefaultDiscount()));
            }
            purchaseOrderDetailUIModelVO.setBom(productVO.isIsBom());


            // In yards mode the row first takes the balance sign and quantity from the order
            // header; the owner preference below can then overwrite them.
            if (flags.isYards()) {
                purchaseOrderDetailUIModelVO.setInputBalanceSign(model.orderVO.getInputBalanceSign());
                purchaseOrderDetailUIModelVO.setInputBalanceQty(model.orderVO.getInputBalanceQty());
            }
            //码数商品0长度差异数，不同新建订单判断是否是码数开始添加订单默认长度
            OwnerPreferencesOrderVO opv = model.prodController.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO();
            // The owner's custom empty-difference values replace the header values only for yards
            // products outside yards mode, and only when that preference flag is set.
            if (flags.isYards() && !flags.isYardsMode() && opv.getCustomEmptyDiffFlag()) {
                purchaseOrderDetailUIModelVO.setInputBalanceSign(opv.getCustomEmptyDiffVO().getInputBalanceSign());
                purchaseOrderDetailUIModelVO.setInputBalanceQty(opv.getCustomEmptyDiffVO().getCustomEmptyDiffQty());
            }
            //判断是否需要添加默认标签差异
            if (model.prodController.isLabelQtyEnabled() && flags.isYards() && !flags.isYardsMode() && opv.getCustomEmptyDiffTagFlag()) {
                purchaseOrderDetailUIModelVO.setInputLabelBalanceSign(opv.getCustomEmptyDiffTagVO().getInputBalanceSign());
                purchaseOrderDetailUIModelVO.setInputLabelBalanceQty(opv.getCustomEmptyDiffTagVO().getCustomEmptyDiffQty());
            }

            // 复合加工时的子商品信息
            flags.isCompositeProcessingFlag();
            String orderType = model.orderType;
            List<ProdBomPartVO> prodBomPartVOList = productVO.getProdBomPartList();
            // Builds the child rows of a composite product from its BOM part list, using the
            // controller's price and count formats.
            OrderProductHelper.buildDecompdDetails(orderType, flags, prodBomPartVOList, model.prodController.priceFormat, model.prodController.countFormat, purchaseOrderDetailUIModelVO);

            // 处理产品规格、 颜色, 以下5 个字段非预签数据字段
            ProdDimAttrQueryVO prodDimUnitVO = new ProdDimAttrQueryVO();
            ProdDimAttrVO prodDimAttrVO = new ProdDimAttrVO();

            prodDimAttrVO.setProdName(productVO.getName());
            prodDimAttrVO.setProdSku(productVO.getSku());
            prodDimAttrVO.setMultiUnitFlag(productVO.isMultiUnitFlag());

            //添加默认值
            prodDimAttrVO.setProdPhotoIdList(productVO.getPhotoList());
            // Uses the photo of the color already marked as selected in the product's color list,
            // or 0L when none is marked.
            prodDimAttrVO.setColorPhotoId(getSelectedPhotoId(productVO.getColorList()));

            prodDimUnitVO.setProdDimAttrVO(prodDimAttrVO);
            purchaseOrderDetailUIModelVO.setProdDimUnitVO(prodDimUnitVO);

            //箱数
            if (flags.isBoxFlag()) {
                // Box rows start with the default carton count, 0 per carton and 0 used quantity;
                // the used quantity is left for the carton fields to drive.
                purchaseOrderDetailUIModelVO.setCartons(OrderProductHelper.getDefaultProdQty());
                purchaseOrderDetailUIModelVO.setEachCarton(BigDecimal.ZERO);
                purchaseOrderDetailUIModelVO.setLocalUseQty(BigDecimal.ZERO);
            }
            //数量
            if (!flags.isBoxFlag() && !flags.isYards()) {
                // Rows that are neither box nor yards get the default quantity directly.
                purchaseOrderDetailUIModelVO.setLocalUseQty(OrderProductHelper.getDefaultProdQty());

                if (model.isNewProduct(index) && "processIn".equals(model.orderType)) {
                    // For processIn rows the loss is the used quantity minus the delivered
                    // quantity; for example, a default of 1 with nothing delivered gives a loss of
                    // 1 minus the delivered value.
                    BigDecimal lossQty = purchaseOrderDetailUIModelVO.getLocalUseQty().subtract(purchaseOrderDetailUIModelVO.getDisplayDeldQty());
                    purchaseOrderDetailUIModelVO.setLossQty(lossQty);
                }
            }

            // Runs after the new dimension object is set, since the auto-selection writes spec and
            // color names into it.
            if (purchaseOrderDetailUIModelVO.getSpecId() <= 0 || purchaseOrderDetailUIModelVO.getColorId() <= 0) {
                autoSelectSingleSpecAndColor(index, model);
            }

            //度量衡
            if ((productVO.getUnitId() == null || productVO.getUnitId() == 0) && flags.isUnitFlag()) {
                List<ProdUnitVO> unitList = productVO.getUnitList();

                if (unitList != null && unitList.size() > 0) {
                    purchaseOrderDetailUIModelVO.setUnitId(unitList.get(0).getId());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().setUnitId(unitList.get(0).getId());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().setUnitName(unitList.get(0).getName());
                    purchaseOrderDetailUIModelVO.setUnitRate(BigDecimal.valueOf(unitList.get(0).getRate()));
                }

            } else {

                // 主度量衡ID与度量衡容器列表必须匹配，
                ProdUnitVO prodUnitVO = findUnitById(productVO.getUnitList(), ParseUtils.unboxLong(productVO.getUnitId()));

                // A product unit id is applied only if it is found in the product's own unit list
                // with an id above 0, which keeps the row's unit id and rate consistent with one
                // list entry.
                if (prodUnitVO != null && prodUnitVO.getId() > 0
                        && flags.isUnitFlag()) {    //启用多度量衡，进货明细默认度量衡更新
                    purchaseOrderDetailUIModelVO.setUnitId(productVO.getUnitId());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().setUnitId(productVO.getUnitId());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().setUnitName(prodUnitVO.getName());
                    purchaseOrderDetailUIModelVO.setUnitRate(BigDecimal.valueOf(prodUnitVO.getRate()));
                }
            }

            // With automatic receive and deliver on for sales or purchase orders, the used
            // quantity is copied as the delivered quantity. Logistics orders and tablets write it
            // to the deliver-now field instead.
            if (("sales".equals(model.orderType) || "purchase".equals(model.orderType)) && flags.isAutomaticRecDelFlag()) {
                if (flags.isLogisticsFlag() || DeviceInfoUtils.isPad()) {
                    purchaseOrderDetailUIModelVO.setDisplayDelyQtyNow(purchaseOrderDetailUIModelVO.getLocalUseQty());
                } else {
                    purchaseOrderDetailUIModelVO.setDisplayDeldQty(purchaseOrderDetailUIModelVO.getLocalUseQty());
                }
            }

            // The first argument tells fillWarehouseInfo the row is unsaved, which is true when
            // its id is null or not above 0.
            OrderProductHelper.fillWarehouseInfo(ParseUtils.unboxLong(purchaseOrderDetailUIModelVO.getId())<=0, false, purchaseOrderDetailUIModelVO, model.orderType, flags, model.orderVO);

        } else {
            // Specs and colors that are not available are removed. The same filtered lists are set
            // on both productVO and the row's product, so both share the same list objects.
            List<ProdSpecVOSubmit> specs = new ArrayList<>();
            for (ProdSpecVOSubmit specVO : productVO.getSpecList()) {
                if (specVO.getAvailable()) {
                    specs.add(specVO);
                }
            }
            List<ProdSpecVOSubmit> colors = new ArrayList<>();
            for (ProdSpecVOSubmit colorVO : productVO.getColorList()) {
                if (colorVO.getAvailable()) {
                    colors.add(colorVO);
                }
            }

            productVO.setSpecList(specs);
            productVO.setColorList(colors);

            // This branch needs the row to already hold a product object.
            purchaseOrderDetailUIModelVO.getProduct().setSpecList(specs);
            purchaseOrderDetailUIModelVO.getProduct().setColorList(colors);

            // [编辑模式中] 未选择新商品且已经填写了规格或颜色时， 需要检查现有数据中的规格/颜色ID在启用列表中总是有效的
            if (purchaseOrderDetailUIModelVO.getProdDimUnitVO() != null &&
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO() != null) {
                ProdDimAttrVO prodDimAttrVO = purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO();
                prodDimAttrVO.setProdPhotoIdList(productVO.getPhotoList());

                // 编辑模式中， 设置标记，这样获取选取的ID,总是不会出现异常
                List<ProdSpecVOSubmit> newColors = markSelectedColors(purchaseOrderDetailUIModelVO, colors);

                // Colors are re-marked from the row's color id first, so the photo chosen here
                // belongs to the row's color or is 0L when that color was filtered out.
                prodDimAttrVO.setColorPhotoId(getSelectedPhotoId(newColors));
            }
        }
        // The barcode is copied in both branches, but only when it is non-empty, so an empty
        // barcode never clears one the row already has.
        if (!TextUtils.isEmpty(productVO.getBarcode())) {
            purchaseOrderDetailUIModelVO.setBarcode(productVO.getBarcode());
        }
    }


    /**
     * 库存回调信息，写入到[最终参与业务的]文档对象中
     */
    public static void applySmartDataToDetail(OrderDetailVO newDetail, OrderDetailVO curDetail, PadBillBundDataModel model, int index) {

        // Merges a stock callback result into the row that takes part in the order: it stores the
        // data, dispatches by row status, fixes the parent unit and zeroes gift prices.
        if (model.isUnValid()) {
            return;
        }
        if (curDetail == null) {
            return;
        }
        // The smart data is stored even when newDetail is null; only the status dispatch below
        // needs it to be non-null.
        model.putSmartData(curDetail, newDetail);

        if (newDetail != null) {
            // The status passed along is the model's entry for this row index.
            OrderProdSmartDispatcher.dispatchByStatus(model.orderType, model.orderVO, curDetail, newDetail, model.orderProductFlags, model.statusMap.get(index));
        }

        //启用度量衡情况下，度量衡balanceTag才会生效
        if (model.prodController.flags.isUnitFlag() && curDetail.getUnitId() != 0) {
            //根据行号去度量衡列表获取度量衡属性，来判断是否启用多度量衡
            ProdAttrVO unitAttr = model.getProdController().getProdAttr(curDetail);
            // The unit attribute recorded for this detail is preferred; without one, the flag
            // stored on the row's own dimension attribute is used, so that object must exist in
            // that case.
            boolean multiUnit;
            if (unitAttr == null) {
                multiUnit = curDetail.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag();
            } else {
                multiUnit = unitAttr.isMultiUnitFlag();
            }
            // A single-unit product uses its own unit as parent unit with a parent price of 0;
            // multi-unit rows keep the parent values set earlier.
            if (!multiUnit) {
                curDetail.setUnitParentId(curDetail.getUnitId());
                curDetail.setUnitParentPrice(BigDecimal.ZERO);
            }
        } else {
            // Without multiple units, or with no unit on the row, the parent unit id and price are
            // both cleared to 0.
            curDetail.setUnitParentId(0L);
            curDetail.setUnitParentPrice(BigDecimal.ZERO);
        }

        // Gift rows end with every price and the discount at 0, whatever the dispatch above wrote.
        if (curDetail.isGift()) {
            curDetail.setUnitPrice(BigDecimal.ZERO);
            curDetail.setOriginalPrice(BigDecimal.ZERO);
            curDetail.setDiscount(BigDecimal.ZERO);
            curDetail.setUnitParentPrice(BigDecimal.ZERO);
        }
        // Clears isFristHandle only after all the steps above have run.
        curDetail.isFristHandle = false;

    }

    /**
     * 获取单据类型
     */
    public static String getSalesOrderType() {
        // Always returns the fixed string sales.
        return "sales";
    }

    /**
     * Matches stock results to order details by position. A result whose row string equals a
     * detail's position, for example "2" for the third detail, has its stock figures copied into
     * that detail's dimension object.
     */
    public static void applyProdAttrQuantities(OrderVO orderVO, List<ProdAttrVO> result) {
        if (orderVO == null || CollectionUtils.isListNullOrEmpty(result)) return;
        List<OrderDetailVO> details = orderVO.getDetails();
        if (CollectionUtils.isListNullOrEmpty(details)) return;
        int index = 0;
        for (OrderDetailVO detail : details) {
            for (ProdAttrVO vo : result) {
                // Results are matched again for each detail. If several results share a row, the
                // last one wins, and a detail with no matching result keeps its old figures.
                if (String.valueOf(index).equals(vo.getRow())) {
                    ProdDimAttrQueryVO prodDimUnitVO = detail.getProdDimUnitVO();
                    // A matched detail must already hold a dimension object, since its fields are
                    // set without a null check.
                    prodDimUnitVO.setQty(vo.getQty());
                    prodDimUnitVO.setPieceQty(vo.getPieceQty());
                    prodDimUnitVO.setDestQty(vo.getDestQty());
                    prodDimUnitVO.setDestPieceQty(vo.getDestPieceQty());
                    prodDimUnitVO.setAvailableQty(vo.getAvailableQty());
                    prodDimUnitVO.setAvailablePieceQty(vo.getAvailablePieceQty());
                    prodDimUnitVO.setTransportationPieceQty(vo.getTransportationPieceQty());
                    prodDimUnitVO.setTransportationQty(vo.getTransportationQty());

                    // 复制预警上下限数据
                    prodDimUnitVO.setWarnMinQty(vo.getWarnMinimum());
                    prodDimUnitVO.setWarnMaxQty(vo.getWarnMaximum());
                }
            }
            index += 1;
        }
    }

    /**
     * 标记已选中颜色
     */
    private static List<ProdSpecVOSubmit> markSelectedColors(OrderDetailVO detailVO, List<ProdSpecVOSubmit> colors) {
        // Marks in place and returns the same list; only entries whose id equals the row's color
        // id end up selected, every other non-null entry is unmarked.
        if (ParseUtils.isEmptyList(colors)) {
            return colors;
        }
        for (ProdSpecVOSubmit colorItem : colors) {
            if (colorItem == null) {
                continue;
            }
            // A row with no color chosen leaves every entry unselected unless an entry has the
            // same id.
            colorItem.setLocalSelected(colorItem.getId() == detailVO.getColorId());
        }
        return colors;
    }

    /**
     * 单选自动规格
     */
    private static void autoSelectSingleSpecAndColor(int index, PadBillBundDataModel model) {
        // Picks a spec or color only when exactly one choice is available, so the user does not
        // have to choose it.
        OrderDetailVO purchaseOrderDetailUIModelVO = model.getOrderDetail(index);
        if (model.isUnValid()) {
            return;
        }
        if (purchaseOrderDetailUIModelVO == null) {
            return;
        }
        // The spec is filled only when none is set yet, specs are enabled and the product has a
        // non-empty spec list.
        if (purchaseOrderDetailUIModelVO.getSpecId() <= 0
                && model.prodController.flags.isSpecFlag()
                && purchaseOrderDetailUIModelVO.getProduct() != null
                && purchaseOrderDetailUIModelVO.getProduct().getSpecList() != null
                && !purchaseOrderDetailUIModelVO.getProduct().getSpecList().isEmpty()) {
            List<ProdSpecVOSubmit> list = new ArrayList<>();
            for (ProdSpecVOSubmit tmp : purchaseOrderDetailUIModelVO.getProduct().getSpecList()) {
                if (tmp.getAvailable()) {
                    list.add(tmp);
                }
            }
            // Two or more available specs leave the choice open, and none leaves it empty.
            if (list.size() == 1) {
                ProdSpecVOSubmit item = list.get(0);
                // The position is looked up in the full spec list because the filtered copy only
                // holds available entries; the found entry's id and name go to the row and its
                // dimension attribute, and it is marked selected.
                int i = purchaseOrderDetailUIModelVO.getProduct().getSpecList().indexOf(item);
                if (i != -1) {
                    purchaseOrderDetailUIModelVO.setSpecId(purchaseOrderDetailUIModelVO.getProduct().getSpecList().get(i).getId());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(purchaseOrderDetailUIModelVO.getProduct().getSpecList().get(i).getName());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(purchaseOrderDetailUIModelVO.getProduct().getSpecList().get(i).getId());
                    item.setLocalSelected(true);
                }
            }
        }

        // Colors follow the same rule, but they also copy color number and photo. This block reads
        // the product without the null test used for specs.
        if (purchaseOrderDetailUIModelVO.getColorId() <= 0
                && model.prodController.flags.isColorFlag()
                && purchaseOrderDetailUIModelVO.getProduct().getColorList() != null
                && !purchaseOrderDetailUIModelVO.getProduct().getColorList().isEmpty()) {
            List<ProdSpecVOSubmit> list = new ArrayList<>();
            for (ProdSpecVOSubmit colorVO : purchaseOrderDetailUIModelVO.getProduct().getColorList()) {
                if (colorVO.getAvailable()) {
                    list.add(colorVO);
                }
            }
            // Exactly one available color is picked and marked selected; otherwise the row's color
            // stays unset.
            if (list.size() == 1) {
                ProdSpecVOSubmit item = list.get(0);
                int i = purchaseOrderDetailUIModelVO.getProduct().getColorList().indexOf(item);
                if (i != -1) {
                    purchaseOrderDetailUIModelVO.setColorId(purchaseOrderDetailUIModelVO.getProduct().getColorList().get(i).getId());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(purchaseOrderDetailUIModelVO.getProduct().getColorList().get(i).getColorNumber());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(purchaseOrderDetailUIModelVO.getProduct().getColorList().get(i).getName());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(purchaseOrderDetailUIModelVO.getProduct().getColorList().get(i).getPhoto());
                    purchaseOrderDetailUIModelVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(purchaseOrderDetailUIModelVO.getProduct().getColorList().get(i).getId());
                    item.setLocalSelected(true);
                }
            }
        }
    }
}
