/*
 * Static helpers that carry a product edit, held in an OrderProdProxy, into an order.
 * fillProductDetail seeds the proxy's current detail from a ProdVO. saveProductItem and
 * addOrUpdateDetail write that detail into the order's detail list and recompute the order's
 * product total, while applyDetailChange and buildDetailCopy pass the detail to
 * ProductMergeHelper.mergeOrderDetail together with the proxy's order type, flags and switches.
 * The proxy is the shared state: its order, working detail, flags, skip switches, edit position
 * and input helpers are read and changed here. The order-type string picks the branches, and
 * processIn and processOut keep separate in and out detail lists.
 */
package com.dorbelia.mobile.orderProduct.help;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.activity.orderProduct.spec.ProdDimManager;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductEditHelper {

    /**
     * Returns the photo of the first non-null colour marked as locally selected, and 0 for a null
     * or empty list or when none is selected; e.g. [A unselected, B selected with photo 7, C
     * selected with photo 9] gives 7 because the loop stops at the first match.
     */
    private static Long findSelectedColorPhoto(List<ProdSpecVOSubmit> colorList) {
        if (ParseUtils.isEmptyList(colorList)) {
            return 0L;
        }
        Long photoId = 0L;
        for (ProdSpecVOSubmit colorVO : colorList) {
            if (colorVO != null && colorVO.getLocalSelected()) {
                photoId = colorVO.getPhoto();
                break;
            }
        }
        return photoId;
    }

    /**
     * Runs the non-copy merge (first and last arguments false, unlike buildDetailCopy) and returns
     * whether it produced a different detail. Only in that case does it refresh the print copy,
     * ask for an inventory reload and pass the merged detail to the callback, which may be null.
     */
    public static boolean applyDetailChange(OrderProdProxy proxy, OrderProdProxy.ResultCallback callback) {
        OrderVO orderVO = proxy.getOrderVO();
        OrderDetailVO detailVO = proxy.getOrderDetailVO();
        OrderProductFlags orderProductFlags = proxy.getOrderProductFlags();
        boolean allowSparseDimTypeChange = proxy.isAllowSparseDimTypeChange();
        boolean keepDetailIdOnTypeChange = proxy.isKeepDetailIdOnTypeChange();
        OrderDetailVO mergedDetailVO = ProductMergeHelper.mergeOrderDetail(false, proxy.getOrderType(), detailVO, orderVO, orderProductFlags, allowSparseDimTypeChange, keepDetailIdOnTypeChange, false);
        // Change is judged by reference: if the merge returns the same instance, the call counts
        // as unchanged.
        boolean changed = mergedDetailVO != detailVO;
        if (changed) {
            PrintDataManager.getInstance().setOrderCopyIfNeeded(false, orderVO);

            // 明细已合并，需重新查询库存
            proxy.setNeedReloadInventory(true);

            if (callback != null) {
                callback.onResult(proxy, mergedDetailVO);
            }
        }
        return changed;
    }

    /**
     * Copy-mode merge used by saveProductItem; the result may be the very instance passed in,
     * which the caller checks by reference to tell a merge into an existing line from a new line.
     */
    public static OrderDetailVO buildDetailCopy(OrderProdProxy proxy, OrderDetailVO orderDetailVO) {
        return ProductMergeHelper.mergeOrderDetail(true, proxy.getOrderType(), orderDetailVO, proxy.getOrderVO(), proxy.getOrderProductFlags(), proxy.isAllowSparseDimTypeChange(), proxy.isKeepDetailIdOnTypeChange(), true);
    }

    /**
     * Does nothing when the proxy is null or filling is switched off. A cloud product gets its
     * fields, initial balances, BOM parts, dimension data, default quantities, automatic dimension
     * choice, units, delivery quantity and barcode from prod. Any other product only has its spec
     * and colour lists narrowed to available entries, keeping the current choice on partially
     * delivered purchase applications. Shelf-life fields are handled for both kinds.
     */
    public static void fillProductDetail(ProdVO prod, OrderProdProxy proxy) {

        if (proxy == null || !proxy.isFillProductEnabled()) return;

        String orderType = proxy.getOrderType();
        OrderVO orderVO = proxy.getOrderVO();
        OrderDetailVO orderDetailVO = proxy.getOrderDetailVO();
        OrderProductFlags orderFlag = proxy.getOrderProductFlags();
        boolean isCloudProduct = proxy.isCloudProduct();


        if (isCloudProduct) {
            orderDetailVO.setProduct(prod);
            orderDetailVO.setProdId(prod.getId());
            orderDetailVO.setLocalOrderProductFlags(orderFlag);
            orderDetailVO.setAmountFormula(prod.getAmountFormula());
            orderDetailVO.setInventoryFormula(prod.getInventoryFormula());
            // A set discount flag forces a discount of exactly 1; otherwise the product's default
            // discount is used, and purchase orders read the purchase-side flag and default.
            if ("purchase".equals(proxy.getOrderType())) {
                orderDetailVO.setDiscount(prod.isDiscountFlagPur() ? BigDecimal.ONE : BigDecimal.valueOf(prod.getDefaultDiscountPur()));
            } else {
                orderDetailVO.setDiscount(prod.isDiscountFlag() ? BigDecimal.ONE : BigDecimal.valueOf(prod.getDefaultDiscount()));
            }

            // Balance values are seeded only when the proxy does not skip them: yard-managed
            // orders copy the order's input balance, plus the label balance when label quantities
            // are on.
            if (!proxy.isSkipBalanceInit()) {
                if (orderFlag.isYards()) {
                    orderDetailVO.setInputBalanceSign(orderVO.getInputBalanceSign());
                    orderDetailVO.setInputBalanceQty(orderVO.getInputBalanceQty());

                    if (orderFlag.isLabelQtyFlag()) {
                        orderDetailVO.setInputLabelBalanceSign(orderVO.getInputLabelBalanceSign());
                        orderDetailVO.setInputLabelBalanceQty(orderVO.getInputLabelBalanceQty());
                    }
                }

                // This runs after the copy above, so when yards are on but yards mode is off,
                // enabled owner preferences overwrite the order's balance values with the custom
                // empty-difference values.
                if (orderFlag.isYards() && !orderFlag.isYardsMode()) {

                    OwnerPreferencesOrderVO orderVO2 = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO();

                    if (orderVO2.getCustomEmptyDiffFlag()) {
                        orderDetailVO.setInputBalanceSign(orderVO2.getCustomEmptyDiffVO().getInputBalanceSign());
                        orderDetailVO.setInputBalanceQty(orderVO2.getCustomEmptyDiffVO().getCustomEmptyDiffQty());
                    }

                    if (orderFlag.isLabelQtyFlag() && orderVO2.getCustomEmptyDiffTagFlag()) {

                        orderDetailVO.setInputLabelBalanceSign(orderVO2.getCustomEmptyDiffTagVO().getInputBalanceSign());
                        orderDetailVO.setInputLabelBalanceQty(orderVO2.getCustomEmptyDiffTagVO().getCustomEmptyDiffQty());

                    }
                }
            }

            orderDetailVO.setBom(prod.isIsBom());
            OrderProductHelper.buildDecompdDetails(proxy.getOrderType()
                    , orderFlag
                    , prod.getProdBomPartList()
                    , OrderProductUtil.countFormat
                    , OrderProductUtil.countFormat
                    , orderDetailVO);
            // The attribute object is taken from the detail's own query object and set back on it,
            // so the writes below change the detail in place.
            ProdDimAttrQueryVO prodDimAttrQueryVO = orderDetailVO.getProdDimUnitVO();
            ProdDimAttrVO prodDimAttrVO = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO();
            prodDimAttrVO.setProdName(prod.getName());
            prodDimAttrVO.setMultiUnitFlag(prod.isMultiUnitFlag());
            prodDimAttrVO.setProdPhotoIdList(prod.getPhotoList());

            prodDimAttrVO.setColorPhotoId(findSelectedColorPhoto(prod.getColorList()));

            prodDimAttrQueryVO.setProdDimAttrVO(prodDimAttrVO);
            orderDetailVO.setProdDimUnitVO(prodDimAttrQueryVO);

            // Quantities are seeded only for non-yard orders not told to skip them, and the first
            // matching flag wins: box, then parallel units, then serial numbers, then a plain
            // quantity.
            if (!orderFlag.isYards() && !proxy.isSkipQtyInit()) {
                if (orderFlag.isBoxFlag()) {
                    // 箱规
                    if (proxy.isSkipUnitInit() && !proxy.isSpecSelectMode()) {
                        if (proxy.isAllowSparseDimTypeChange()) {
                            if (orderFlag.isSnManagerFlag()) {
                                fillSnQty(proxy);
                            }
                        } else if (proxy.isKeepDetailIdOnTypeChange()) {
                            orderDetailVO.setCartons(OrderProductHelper.resolveDefaultProdQty(proxy.isUseDefaultQty()));
                            orderDetailVO.setEachCarton(BigDecimal.ZERO);
                            orderDetailVO.setLocalUseQty(BigDecimal.ZERO);
                        }
                    } else {
                        orderDetailVO.setCartons(OrderProductHelper.resolveDefaultProdQty(proxy.isUseDefaultQty()));
                        orderDetailVO.setEachCarton(BigDecimal.ZERO);
                        orderDetailVO.setLocalUseQty(BigDecimal.ZERO);
                    }
                } else if (orderFlag.isParallUnitFlag()) {
                    fillParallelUnitQty(proxy);
                } else if (orderFlag.isSnManagerFlag()) {
                    fillSnQty(proxy);
                } else {
                    orderDetailVO.setLocalUseQty(OrderProductHelper.resolveDefaultProdQty(proxy.isUseDefaultQty()));
                }

            }

            // Runs after the quantity seeding so it uses the fresh quantity; loss is used quantity
            // minus delivered quantity, e.g. 10 − 4 gives 6.
            if ("processIn".equals(proxy.getOrderType())) {
                // 成品入库时计算损耗
                orderDetailVO.setLossQty(orderDetailVO.getLocalUseQty().subtract(orderDetailVO.getDisplayDeldQty()));
            }

            // 自动选择规格型号
            if ((orderDetailVO.getSpecId() <= 0 || orderDetailVO.getColorId() <= 0)
                    && !proxy.isAllowSparseDimTypeChange()
                    && !proxy.isSkipBalanceInit()
                    && !proxy.isSkipQtyInit()) {
                autoSelectSingleDimension(proxy);
            }

            // 填充计量版本单位
            if (!proxy.isSkipQtyInit() && !proxy.isSkipUnitInit()) {
                OrderProductHelper.applyProdUnit(prod, orderDetailVO, orderFlag);
            }
            // A zero quantity has nothing to deliver, so the delivery quantity is applied only for
            // a non-zero one.
            if (orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0) {
                OrderProductHelper.applyDeliveryQty(orderVO, orderType, orderFlag, orderDetailVO, orderDetailVO.getLocalUseQty());
            }

            // An empty product barcode leaves the detail's existing barcode in place.
            if (!TextUtils.isEmpty(prod.getBarcode())) {
                orderDetailVO.setBarcode(prod.getBarcode());
            }
        } else {
            // True only for a saved purchase application (id above 0) whose delivery status is
            // partialDelivered.
            boolean canDimTypeChangeForPart = "purchaseApply".equals(orderType)
                    && ParseUtils.unboxLong(orderVO.getId()) > 0L
                    && "partialDelivered".equals(orderVO.getDeliveryStatus());
            boolean specIdEnable = false;

            List<ProdSpecVOSubmit> specList = new ArrayList<>();
            // Keeps only available specs; specIdEnable becomes true when the detail's current spec
            // is one of them.
            for (ProdSpecVOSubmit specVO : prod.getSpecList()) {
                if (specVO.getAvailable()) {
                    specList.add(specVO);
                    if (specVO.getId() == orderDetailVO.getSpecId()) {
                        // 当前款号的 specVO 还可用
                        specIdEnable = true;
                    }
                }
            }
            // When the current spec is no longer available on a partially delivered order, it is
            // rebuilt from the detail's attribute id and name and put first, e.g. unavailable spec
            // 12 gives [12, available specs...].
            if (orderFlag.isSpecFlag() && canDimTypeChangeForPart && !specIdEnable && orderDetailVO.getSpecId() != 0L) {
                // 部分交货的情况下，为了保留特有的规格型号，需把该规格型号加进去
                ProdSpecVOSubmit specVO = new ProdSpecVOSubmit();
                specVO.setId(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecId());
                specVO.setName(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
                specList.add(0, specVO);
            }


            boolean colorIdEnable = false;

            List<ProdSpecVOSubmit> colorList = new ArrayList<>();
            // Unlike the spec loop, the id match is checked for every colour, available or not, so
            // an unavailable current colour sets colorIdEnable and is not re-added below.
            for (ProdSpecVOSubmit colorVO : prod.getColorList()) {
                if (colorVO.getAvailable()) {
                    colorList.add(colorVO);
                }
                if (colorVO.getId() == orderDetailVO.getColorId()) {
                    // 当前款号的 colorVO 还存在
                    colorIdEnable = true;
                }
            }
            if (orderFlag.isColorFlag() && canDimTypeChangeForPart && !colorIdEnable && orderDetailVO.getColorId() != 0L) {
                // 部分交货的情况下，为了保留特有的颜色字号，需把该颜色字号加进去
                ProdSpecVOSubmit colorVO = new ProdSpecVOSubmit();
                colorVO.setId(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorId());
                colorVO.setName(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName());
                // A re-added colour also keeps its colour number and photo, so the current
                // colour's picture still shows.
                colorVO.setColorNumber(false, orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorNumber());
                colorVO.setPhoto(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
                colorList.add(0, colorVO);
            }
            // The narrowed lists replace both prod's lists and those of the detail's product, so
            // both objects present the same choices.
            prod.setSpecList(specList);
            prod.setColorList(colorList);


            orderDetailVO.getProduct().setSpecList(specList);
            orderDetailVO.getProduct().setColorList(colorList);
            orderDetailVO.getProduct().setProdDimList(prod.getProdDimList());

            // markSelectedColor flags the entry matching the detail's colour id, and that entry's
            // photo becomes the detail's colour photo.
            if (orderDetailVO.getProdDimUnitVO() != null && orderDetailVO.getProdDimUnitVO().getProdDimAttrVO() != null) {
                orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(prod.getPhotoList());
                // 保留颜色字号的图片
                List<ProdSpecVOSubmit> newColorList = markSelectedColor(orderDetailVO, colorList);
                orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(findSelectedColorPhoto(newColorList));
            }
        }

        // A non-zero expiry copies both day counts; expiry stays editable only when the product
        // sets none (0).
        if (orderFlag.isShelfLifeFlag()) {
            if (prod.getExpireDay() != 0) {
                orderDetailVO.setExpireDay(prod.getExpireDay());
                orderDetailVO.setExpireAdvanceDay(prod.getExpireAdvanceDay());
            }

            // 商品未设置保质期时允许编辑
            orderDetailVO.setEditExpireDay(prod.getExpireDay() == 0);
        }
    }

    /**
     * Returns false when the save handler refuses canSave or validate, or when the same-tag
     * barcode flag is set. Delivery and receive orders only pass the detail to onDetailSaved.
     * Otherwise input helpers are flushed into the working detail and the chosen spec and colour
     * applied. A copy of the detail then replaces the line at the edit position or is added or
     * merged, and the order total is adjusted by the line difference.
     */
    public static boolean saveProductItem(OrderProdProxy proxy, boolean refreshUi) {

        if (!proxy.getSaveHandler().canSave()) {
            return false;
        }

        if (!proxy.getSaveHandler().validate()) {
            return false;
        }

        if ("delivery".equals(proxy.getOrderType()) || "receive".equals(proxy.getOrderType())) {
            proxy.getSaveHandler().onDetailSaved(proxy.getOrderDetailVO());
            return true;
        }


        // Helpers are flushed in this order, and before the dimension selector is read, so their
        // latest input is in the detail before the save.
        if (proxy.getInputHelper() != null) {
            proxy.getInputHelper().saveSelection();
        }
        if (proxy.getDetailInputHelper() != null) {
            proxy.getDetailInputHelper().fillVoFromSelected(proxy.getOrderDetailVO());
        }

        if (proxy.getExtraInputHelper() != null) {
            proxy.getExtraInputHelper().reloadData();
        }

        ProdSpecVOSubmit specVO = proxy.getDimSelector().getSelectedSpec();
        ProdSpecVOSubmit colorVO = proxy.getDimSelector().getSelectedColor();

        OrderProductHelper.applyColorAndSpec(proxy.getOrderDetailVO(), specVO, colorVO);

        proxy.getSaveHandler().prepareSave();


        ProdVO newProd = OrderPermissionHelper.buildProductName(proxy.getOrderDetailVO(), proxy.getOrderProductFlags());//将规格、颜色进行拆分填充到产品VO中去

        proxy.getOrderDetailVO().setProduct(newProd);
        proxy.getOrderDetailVO().setProdId(newProd.getId());

        // Transfer and processOut start from zero instead of the stored total, so an added line
        // leaves the total at that line's amount and an edit leaves it at zero.
        BigDecimal orderTotalProductsAmount = BigDecimal.ZERO;
        if (!"transfer".equals(proxy.getOrderType())
                && !"processOut".equals(proxy.getOrderType())) {
            orderTotalProductsAmount = proxy.getOrderVO().getLocalTotalProductAmt();
        }
        // The list receives this itemBean and not the proxy's working detail, and the line amount
        // is taken from it.
        OrderDetailVO itemBean = SerializeUtils.copyBySerialization(proxy.getOrderDetailVO());
        BigDecimal totalAmount = OrderProductHelper.calcLineAmount(itemBean, proxy.getOrderProductFlags());

        List<OrderDetailVO> detailVOList = ProductMergeHelper.getDetailList(proxy.getOrderType(), proxy.getOrderVO());
        // Edit branch, for an in-range position: the total becomes total − old line + new line,
        // e.g. 100 − 30 + 45 = 115, with the old line's amount read before it is replaced.
        if (proxy.getEditPosition() > -1 && proxy.getEditPosition() < detailVOList.size()) {
            if (!"transfer".equals(proxy.getOrderType())
                    && !"processOut".equals(proxy.getOrderType())) {
                orderTotalProductsAmount = orderTotalProductsAmount.subtract(OrderProductHelper.calcLineAmount(detailVOList.get(proxy.getEditPosition()), proxy.getOrderProductFlags())).add(totalAmount);
            }
            proxy.getSaveHandler().onDetailSaved(itemBean);
            detailVOList.set(proxy.getEditPosition(), itemBean);
            // Resetting the position to -1 makes the next save take the add branch.
            proxy.setEditPosition(-1);
            proxy.setChanged(false);
            if (refreshUi) {
                proxy.getSaveHandler().beforeRefresh(proxy);
                // The delivery quantity is reapplied to the working detail between the handler's
                // before and after refresh hooks.
                OrderProductHelper.applyDeliveryQty(proxy.getOrderVO(), proxy.getOrderType(), proxy.getOrderProductFlags(), proxy.getOrderDetailVO(), proxy.getOrderDetailVO().getLocalUseQty());
                proxy.getSaveHandler().afterRefresh(proxy);
            }
        } else {
            OrderDetailVO orderItem = null;
            // A null id makes the copy a new line.
            itemBean.setId(null);

            boolean bEdit = false;
            // With units and dimensions unchanged, copied ids are cleared and, outside spec and
            // colour select modes, a merge into an existing line is tried.
            if (!proxy.isDimUnitChanged()) {
                //单位、颜色规格没改变时，清除复制的ID
                OrderDetailCopyUtil.clearCopiedIds(itemBean);
                if (!proxy.isSpecSelectMode() && !proxy.isColorSelectMode()) {
                    bEdit = true;
                    orderItem = buildDetailCopy(proxy, itemBean);
                }
            }
            // Cloud products outside the select modes also go through the merge when their
            // dimensions changed.
            if (!proxy.isSpecSelectMode() && !proxy.isColorSelectMode() && !bEdit && proxy.isCloudProduct()) {
                //云端款号走合并逻辑
                bEdit = true;
                orderItem = buildDetailCopy(proxy, itemBean);
            }
            // Clears the flag and returns false before onDetailSaved, the list add and the total
            // update.
            if (proxy.getOrderVO().isSameTagBarcode()) {
                proxy.getOrderVO().setSameTagBarcode(false);
                return false;
            }
            proxy.getSaveHandler().onDetailSaved(itemBean);

            // A different returned instance means the item merged into an existing line, whose
            // amount is recomputed in place; the total still grows by totalAmount in both cases.
            if (orderItem != null && orderItem != itemBean) {
                // 合并的情况不用再加入明细列表
                OrderProductHelper.calcLineAmount(orderItem, proxy.getOrderProductFlags());
            } else {
                detailVOList.add(itemBean);
            }
            orderTotalProductsAmount = orderTotalProductsAmount.add(totalAmount);
            proxy.setChanged(false);
            if (refreshUi) {
                proxy.getSaveHandler().beforeRefresh(proxy);
                OrderProductHelper.applyDeliveryQty(proxy.getOrderVO(), proxy.getOrderType(), proxy.getOrderProductFlags(), proxy.getOrderDetailVO(), proxy.getOrderDetailVO().getLocalUseQty());
                proxy.getSaveHandler().afterRefresh(proxy);
            }
        }

        proxy.getOrderVO().setLocalTotalProductAmt(orderTotalProductsAmount);

        // In spec or colour select mode the order's details are rebuilt by the batch helpers after
        // the save.
        if (proxy.isSpecSelectMode()) {
            // 选择规格型号时
            ProdDimManager.applyDetailSpecs(proxy.getContext(), proxy.getOrderVO(), proxy.getOrderProductFlags(), proxy.getOrderType(),
                    OrderProductHelper2.batchListsByKey, proxy.getOrderDetailVO().getValuationUnitId(), OrderProductUtil.countFormat);
        }

        if (proxy.isColorSelectMode()) {
            // 选择颜色字号时
            com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper.refreshDetails(proxy.getContext(), proxy.getOrderVO(), proxy.getOrderProductFlags(), proxy.getOrderType(),
                    OrderProductHelper2.batchListsByKey, proxy.getOrderDetailVO().getValuationUnitId(), OrderProductUtil.countFormat);
        }

        PrintDataManager.getInstance().setOrderCopyIfNeeded(false, proxy.getOrderVO());

        // Every type starting with "process" is cached under the single key "process".
        boolean isProcess = proxy.getOrderType().startsWith("process");

        proxy.getOrderVO().setLocalOrderProductFlags(proxy.getOrderProductFlags());

        OrderProductHelper.cacheOrder(!isProcess ? proxy.getOrderType() : "process", proxy.getOrderVO());
        return true;
    }

    /**
     * Works on the list for the order type: details, inDetails for processIn or outDetails for
     * processOut, with a new list when that one is null. It updates the working detail's product,
     * cartons, delivery, loss and decomposed quantities. It then adds the detail if missing, sums
     * every line's amount anew into the order total and returns the proxy's own detail instance.
     */
    public static OrderDetailVO addOrUpdateDetail(OrderProdProxy proxy) {
        List<OrderDetailVO> originDetails = proxy.getOrderVO().getDetails();
        boolean isNormalOrder = !proxy.getOrderType().startsWith("process");
        boolean isProcessIn = "processIn".equals(proxy.getOrderType());
        boolean isProcessOut = "processOut".equals(proxy.getOrderType());
        if (isProcessIn) {
            originDetails = proxy.getOrderVO().getInDetails();
        }
        if (isProcessOut) {
            originDetails = proxy.getOrderVO().getOutDetails();
        }
        if (originDetails == null) {
            originDetails = new ArrayList<>();
        }

        OrderDetailVO orderDetailVO = proxy.getOrderDetailVO();
        ProdVO newProd = OrderPermissionHelper.buildProductName(orderDetailVO, proxy.getOrderProductFlags());//将规格、颜色进行拆分填充到产品VO中去

        proxy.getOrderDetailVO().setProduct(newProd);
        proxy.getOrderDetailVO().setProdId(newProd.getId());

        // With box rules on, a null or zero per-carton count resets the carton count to 0.
        if (proxy.getOrderProductFlags().isBoxFlag()) {
            // 箱规开启修改箱数
            if (BigDecimalUtils.isNullOrZero(orderDetailVO.getEachCarton())) {
                orderDetailVO.setCartons(BigDecimal.ZERO);
            }
        }


        OrderProductHelper.applyDeliveryQty(proxy.getOrderVO(), proxy.getOrderType(), proxy.getOrderProductFlags(), orderDetailVO, orderDetailVO.getLocalUseQty());
        // processIn updates loss for this detail alone, processOut for the detail's group.
        if ("processIn".equals(proxy.getOrderType())) {
            OrderProductQtyHelper.updateLossQtyForDetail(proxy.getOrderVO(), orderDetailVO, proxy.getOrderProductFlags());
        } else if ("processOut".equals(proxy.getOrderType())) {
            OrderProductQtyHelper.updateLossQtyByGroup(proxy.getOrderVO(), orderDetailVO, proxy.getOrderProductFlags());
        }

        orderDetailVO.setOrderProductFlags(proxy.getOrderProductFlags());
        OrderProductQtyHelper.fillDecompdDisplayQty(proxy.getOrderType(), orderDetailVO, proxy.getOrderProductFlags(), OrderProductUtil.countFormat);
        OrderProductQtyHelper.clearDecompdProduceDate(proxy.getOrderType(), proxy.getOrderProductFlags(), orderDetailVO);

        // The contains check keeps a detail that is already listed from being added a second time
        // when saved again.
        if (!originDetails.contains(orderDetailVO)) {
            originDetails.add(orderDetailVO);
        }

        // Unlike saveProductItem, the total is rebuilt from all lines, not adjusted by a
        // difference.
        BigDecimal totalAmount = BigDecimal.ZERO;
        for (OrderDetailVO item : originDetails) {
            totalAmount = totalAmount.add(OrderProductHelper.calcLineAmount(item, proxy.getOrderProductFlags()));
        }
        proxy.getOrderVO().setLocalTotalProductAmt(totalAmount);
        if (isNormalOrder) {
            proxy.getOrderVO().setDetails(originDetails);
        }

        if (isProcessIn) {
            proxy.getOrderVO().setInDetails(originDetails);
        }
        if (isProcessOut) {
            proxy.getOrderVO().setOutDetails(originDetails);
        }
        PrintDataManager.getInstance().setOrderCopyIfNeeded(false, proxy.getOrderVO());

        return orderDetailVO;
    }

    /**
     * Sets localSelected on every non-null entry, true only for the one whose id equals the
     * detail's colour id, so earlier marks are cleared; the same list is returned, and a null or
     * empty list comes back as is.
     */
    private static List<ProdSpecVOSubmit> markSelectedColor(OrderDetailVO orderDetailVO, List<ProdSpecVOSubmit> colorList) {
        if (ParseUtils.isEmptyList(colorList)) {
            return colorList;
        }
        for (ProdSpecVOSubmit colorVO : colorList) {
            if (colorVO == null) {
                continue;
            }
            colorVO.setLocalSelected(colorVO.getId() == orderDetailVO.getColorId());
        }
        return colorList;
    }

    /**
     * For each enabled, unset dimension, picks it only when exactly one entry is available; zero
     * or several available leave it unset. The chosen entry's id and name, plus the photo for a
     * colour, go into the detail and its attributes, and the entry is marked selected.
     */
    private static void autoSelectSingleDimension(OrderProdProxy proxy) {
        OrderDetailVO orderDetailVO = proxy.getOrderDetailVO();
        OrderProductFlags flags = proxy.getOrderProductFlags();
        // 只有一个可用的规格/颜色时自动选中
        if (orderDetailVO.getSpecId() <= 0 && flags.isSpecFlag()) {
            if (orderDetailVO.getProduct() != null && orderDetailVO.getProduct().getSpecList() != null && !orderDetailVO.getProduct().getSpecList().isEmpty()) {
                List<ProdSpecVOSubmit> specList = new ArrayList<>();
                for (ProdSpecVOSubmit specVO : orderDetailVO.getProduct().getSpecList()) {
                    if (specVO.getAvailable()) {
                        specList.add(specVO);
                    }
                }
                if (specList.size() == 1) {
                    ProdSpecVOSubmit specVO = specList.get(0);
                    // indexOf finds the chosen entry inside the product's full list, which is
                    // where the written id and name are read from.
                    int index = orderDetailVO.getProduct().getSpecList().indexOf(specVO);
                    if (index != -1) {
                        orderDetailVO.setSpecId(orderDetailVO.getProduct().getSpecList().get(index).getId());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(orderDetailVO.getProduct().getSpecList().get(index).getName());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(orderDetailVO.getProduct().getSpecList().get(index).getId());
                        specVO.setLocalSelected(Boolean.TRUE);
                    }
                }
            }
        }

        if (orderDetailVO.getColorId() <= 0 && flags.isColorFlag()) {
            if (orderDetailVO.getProduct().getColorList() != null && !orderDetailVO.getProduct().getColorList().isEmpty()) {
                List<ProdSpecVOSubmit> colorList = new ArrayList<>();
                for (ProdSpecVOSubmit colorVO : orderDetailVO.getProduct().getColorList()) {
                    if (colorVO.getAvailable()) {
                        colorList.add(colorVO);
                    }
                }
                if (colorList.size() == 1) {
                    ProdSpecVOSubmit specVO = colorList.get(0);
                    int index = orderDetailVO.getProduct().getColorList().indexOf(specVO);
                    if (index != -1) {
                        orderDetailVO.setColorId(orderDetailVO.getProduct().getColorList().get(index).getId());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(orderDetailVO.getProduct().getColorList().get(index).getName());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(orderDetailVO.getProduct().getColorList().get(index).getPhoto());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(orderDetailVO.getProduct().getColorList().get(index).getId());
                        specVO.setLocalSelected(Boolean.TRUE);
                    }
                }
            }
        }
    }

    /**
     * A missing or empty unit list is left alone. For typed quantities on types other than
     * transfer, processOut and purchaseApply, only the valuation unit gets the default quantity
     * and the other units get 0; otherwise every unit gets the default quantity.
     */
    private static void fillParallelUnitQty(OrderProdProxy proxy) {
        if (CollectionUtils.isListNullOrEmpty(proxy.getOrderDetailVO().getParallelUnitList())) {
            return;
        }

        for (OrderParallelUnitVO unitVO : proxy.getOrderDetailVO().getParallelUnitList()) {
            if (!proxy.isUseDefaultQty()
                    && !"transfer".equals(proxy.getOrderType())
                    && !"processOut".equals(proxy.getOrderType())
                    && !"purchaseApply".equals(proxy.getOrderType())) {
                if (proxy.getOrderDetailVO().getValuationUnitId() == unitVO.getUnitId()) {
                    unitVO.setDisplayQty(OrderProductHelper.resolveDefaultProdQty(proxy.isUseDefaultQty()));
                } else {
                    unitVO.setDisplayQty(BigDecimal.ZERO);
                }
            } else {
                unitVO.setDisplayQty(OrderProductHelper.resolveDefaultProdQty(proxy.isUseDefaultQty()));
            }
        }
    }

    /**
     * A zero default quantity changes nothing. Otherwise it becomes the used quantity and is
     * passed to the serial input helper when no serials exist. In sparse mode, each serial with an
     * id above 0 shows the quantity and the used quantity becomes the sum shown, e.g. qty 1 with
     * serial ids 5, 8 and 0 gives 2 plus whatever the third already shows.
     */
    private static void fillSnQty(OrderProdProxy proxy) {
        BigDecimal qty = OrderProductHelper.resolveDefaultProdQty(proxy.isUseDefaultQty());
        if (qty.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        proxy.getOrderDetailVO().setLocalUseQty(qty);
        if (CollectionUtils.isListNullOrEmpty(proxy.getOrderDetailVO().getSnList())) {
            if (proxy.getSnInputHelper() != null) {
                proxy.getSnInputHelper().setSnQty(qty);
            }
        }
        if (!proxy.isAllowSparseDimTypeChange() || CollectionUtils.isListNullOrEmpty(proxy.getOrderDetailVO().getSnList())) {
            return;
        }
        for (OrderDetailSnVO snVO : proxy.getOrderDetailVO().getSnList()) {
            if (ParseUtils.unboxLong(snVO.getSnId()) > 0) {
                snVO.setDisplayQty(qty);
            }
        }
        proxy.getOrderDetailVO().setLocalUseQty(SerialNumberHelper.sumDisplayQty(proxy.getOrderDetailVO().getSnList()));
    }
}
