/*
 * Static helpers that keep the inventory figures on order screens in step with the server and turn
 * them into labels, numbers and colours. Quantities arrive through refreshInventory, which posts
 * product dimensions to the inventory list endpoint and copies the returned figures by list
 * position onto the caller's ProdAttrVO objects. The copy helpers pair attributes and order
 * details by position in the same way. Label queues come from the current owner's display flag and
 * the InvQtyTypeVO switches via fillQueue, and permission checks then prune them; the label at a
 * queue's head selects the figure that is read. parseQtyType is the hinge: it maps a displayed
 * label back to a QtyType, and the quantity, piece-suffix and unit-breakdown readers all switch on
 * that result, so labels built here and labels parsed here must come from the same string
 * resources.
 */
package com.dorbelia.mobile.utility.orderProduct;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.InventorySimpleVO;
import com.dorbelia.mobile.bean.prod.InventoryTypeVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.common.bean.crm.owner.InvQtyTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Holds no per-instance state; the only shared member is the static formatter below, which the
 * piece-count text methods use.
 */
public class InventoryUtil {
    /**
     * Formats with no grouping, at least one integer digit and up to six fraction digits, dropping
     * trailing zeros: 12.0 prints as "12", 3.5 as "3.5", and 0.1234567 rounds to "0.123457" under
     * the default half-even rounding.
     */
    private static DecimalFormat qtyFormat = new DecimalFormat("############0.######");

    /**
     * Copies the container and unit fields pairwise by index, so attrFromBcd[i] feeds
     * prodAttrs[i], and both lists must be in the same product order. When the lengths differ,
     * only the first min(size) pairs are touched. With 3 targets and 5 sources, sources 3 and 4
     * are ignored; with 5 targets and 3 sources, targets 3 and 4 keep their old values. A null or
     * empty list on either side leaves everything unchanged.
     */
    public static void copyContainerAttrs(List<ProdAttrVO> prodAttrs, List<ProdAttrVO> attrFromBcd) {
        if (CollectionUtils.isListNullOrEmpty(prodAttrs) || CollectionUtils.isListNullOrEmpty(attrFromBcd)) {
            return;
        }
        for (int i = 0; i < attrFromBcd.size(); i++) {
            // The loop runs over the source length, so this guard keeps the target index in range.
            if (i < prodAttrs.size()) {
                ProdAttrVO fromAttr = attrFromBcd.get(i);
                ProdAttrVO toAttr = prodAttrs.get(i);
                // Quantity fields are left alone here; copyQtyAttrs handles those, and
                // updateInventory runs both copies.
                toAttr.setMainContainer(fromAttr.getMainContainer());
                toAttr.setMainContainerId(fromAttr.getMainContainerId());
                toAttr.setMainContainerUnitPrice(fromAttr.getMainContainerUnitPrice());
                toAttr.setMultiUnitFlag(fromAttr.isMultiUnitFlag());
                toAttr.setProdDimensionUnitVOList(fromAttr.getProdDimensionUnitVOList());
                toAttr.setRow(fromAttr.getRow());
            }
        }
    }

    /**
     * Wrapping each argument in a one-element list makes both lists non-empty, so the pairing loop
     * runs exactly once, on index 0.
     */
    public static void copyContainerAttrsSingle(ProdAttrVO prodAttr, ProdAttrVO attrFromBcd) {
        InventoryUtil.copyContainerAttrs(Collections.singletonList(prodAttr), Collections.singletonList(attrFromBcd));
    }

    /**
     * Copies the stock figures for each product position: on-hand, destination, available and
     * in-transit quantities with their piece counts, plus the warning limits, the per-unit
     * breakdown lists, the inventory remark and the WMS snapshot. Pairing and length rules are the
     * same as in copyContainerAttrs. This is the copy that refreshInventory applies to a server
     * answer.
     */
    public static void copyQtyAttrs(List<ProdAttrVO> prodAttrs, List<ProdAttrVO> attrFromBcd) {
        if (CollectionUtils.isListNullOrEmpty(prodAttrs) || CollectionUtils.isListNullOrEmpty(attrFromBcd)) {
            return;
        }
        for (int i = 0; i < attrFromBcd.size(); i++) {
            if (i < prodAttrs.size()) {
                ProdAttrVO fromAttr = attrFromBcd.get(i);
                ProdAttrVO toAttr = prodAttrs.get(i);
                toAttr.setQty(fromAttr.getQty());
                toAttr.setPieceQty(fromAttr.getPieceQty());
                toAttr.setDestQty(fromAttr.getDestQty());
                toAttr.setDestPieceQty(fromAttr.getDestPieceQty());
                toAttr.setAvailableQty(fromAttr.getAvailableQty());
                toAttr.setAvailablePieceQty(fromAttr.getAvailablePieceQty());
                toAttr.setTransportationPieceQty(fromAttr.getTransportationPieceQty());
                toAttr.setTransportationQty(fromAttr.getTransportationQty());
                toAttr.setWarnMinimum(fromAttr.getWarnMinimum());
                toAttr.setWarnMaximum(fromAttr.getWarnMaximum());
                // getInventoryTypes prefers these lists over the aggregate numbers above, so
                // copying only the numbers would leave the unit breakdown showing the old stock.
                toAttr.setInventorySimpleVOList(fromAttr.getInventorySimpleVOList());
                toAttr.setDestInventorySimpleVOList(fromAttr.getDestInventorySimpleVOList());
                toAttr.setInvRemark(fromAttr.getInvRemark());
                toAttr.setWmsInventorySimpleVO(fromAttr.getWmsInventorySimpleVO());
            }
        }
    }

    public static void copyQtyAttrsSingle(ProdAttrVO prodAttr, ProdAttrVO attrFromBcd) {
        InventoryUtil.copyQtyAttrs(Collections.singletonList(prodAttr), Collections.singletonList(attrFromBcd));
    }

    /**
     * Writes the same stock figures into each order detail's ProdDimAttrQueryVO by index, as
     * copyQtyAttrs does for attributes. Each detail must already carry a non-null
     * ProdDimAttrQueryVO, because its setters are called directly. The attribute's warnMinimum and
     * warnMaximum land in warnMinQty and warnMaxQty, which are the fields buildTypeListFromDimAttr
     * reads.
     */
    public static void copyQtyToOrderDetails(List<OrderDetailVO> orderDetailList, List<ProdAttrVO> attrFromBcd) {
        if (CollectionUtils.isListNullOrEmpty(orderDetailList) || CollectionUtils.isListNullOrEmpty(attrFromBcd)) {
            return;
        }
        for (int i = 0; i < attrFromBcd.size(); i++) {
            if (i < orderDetailList.size()) {
                ProdAttrVO attrVO = attrFromBcd.get(i);
                ProdDimAttrQueryVO prodDimUnitVO = orderDetailList.get(i).getProdDimUnitVO();
                prodDimUnitVO.setQty(attrVO.getQty());
                prodDimUnitVO.setPieceQty(attrVO.getPieceQty());
                prodDimUnitVO.setDestQty(attrVO.getDestQty());
                prodDimUnitVO.setDestPieceQty(attrVO.getDestPieceQty());
                prodDimUnitVO.setAvailableQty(attrVO.getAvailableQty());
                prodDimUnitVO.setAvailablePieceQty(attrVO.getAvailablePieceQty());
                prodDimUnitVO.setTransportationQty(attrVO.getTransportationQty());
                prodDimUnitVO.setTransportationPieceQty(attrVO.getTransportationPieceQty());
                prodDimUnitVO.setWarnMaxQty(attrVO.getWarnMaximum());
                prodDimUnitVO.setWarnMinQty(attrVO.getWarnMinimum());
                prodDimUnitVO.setInventorySimpleVOList(attrVO.getInventorySimpleVOList());
                prodDimUnitVO.setDestInventorySimpleVOList(attrVO.getDestInventorySimpleVOList());
                prodDimUnitVO.setWmsInventorySimpleVO(attrVO.getWmsInventorySimpleVO());
                orderDetailList.get(i).setProdDimUnitVO(prodDimUnitVO);
            }
        }
    }

    /**
     * Returns the piece-count suffix for the quantity named by orderType. That argument is parsed
     * as a quantity label, not an order type, because it is passed to buildPieceSuffix as
     * orderQtyType. qtyText only gates the call: null gives an empty string. orderProductFlags
     * must be non-null, because buildPieceSuffix calls isYards on it first.
     */
    public static String buildPieceQtyText(String orderType, String qtyText, OrderProductFlags orderProductFlags, ProdAttrVO prodAttrVO) {
        if (null == qtyText || null == prodAttrVO) {
            return "";
        }

        return InventoryUtil.buildPieceSuffix(orderProductFlags, prodAttrVO, orderType);
    }

    /**
     * Reads the quantity selected by the orderType label through getQtyByType and wraps it. A null
     * label returns BigDecimal.ZERO at once, and an unrecognised label also ends as zero, because
     * getQtyByType returns 0 for DEFAULT.
     */
    public static BigDecimal getQtyDecimal(String orderType, ProdAttrVO prodAttrVO) {
        BigDecimal qty = BigDecimal.ZERO;

        if (null == orderType) {
            return qty;
        }

        double qtyDouble = InventoryUtil.getQtyByType(prodAttrVO, orderType);
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // the long binary expansion that new BigDecimal(0.1) would give.
        qty = BigDecimal.valueOf(qtyDouble);

        return qty;
    }

    /**
     * Runs entirely on the calling thread: the copy has finished and the callback has run before
     * this method returns. A null callback is skipped.
     */
    public static void copyQtyAttrsAsync(final List<ProdAttrVO> prodAttrs, final List<ProdAttrVO> attrFromBcd, final Runnable callback) {
        copyQtyAttrs(prodAttrs, attrFromBcd);
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Shorthand for buildQtyQueue with labels that carry no colon and no extra cloud labels.
     */
    public static Queue<String> buildQtyTypeQueue(String orderType, OrderProductFlags orderProductFlags, String orderQtyTypeVO) {
        return buildQtyQueue(orderType, orderProductFlags, orderQtyTypeVO, false, false);
    }

    /**
     * Builds the label queue for one order line and then drops the labels the user may not see.
     * The steps run in order: owner-configured labels from buildInventoryQueue, the
     * warehouse-enter label for transfers, then removal of the available and in-transit labels
     * whose permission check fails. orderProductFlags must be non-null. Its InvQtyTypeVO drives
     * both the labels and the checks, so a null one adds no inventory labels and fails both
     * checks, while transfers still get the enter label.
     */
    public static Queue<String> buildQtyQueue(String orderType, OrderProductFlags orderProductFlags, String orderQtyTypeVO,
                                              boolean includeColon, boolean smallViewType) {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();

        // includeColon and smallViewType pass straight through; smallViewType true makes fillQueue
        // append the cloud labels after the local ones.
        Queue<String> queue = buildInventoryQueue(orderType, orderProductFlags.getOrderQtyTypeVO(), includeColon, smallViewType);
        // The enter label is text_warehouse_enter_number with no colon, whatever includeColon is;
        // parseQtyType maps it to TYPE_IN_QTY.
        if ("transfer".equals(orderType)) {
            queue.offer(ResourceUtils.getAppString(R.string.text_warehouse_enter_number));
        }
        if (!InventoryUtil.canViewAvailableQty(activity, orderProductFlags.getOrderQtyTypeVO(), orderQtyTypeVO)) {
            // The colon flag is passed inverted. With includeColon false, fillQueue offers
            // available_inventory_no_dot, and removeLabelsForType called with withColon true looks
            // for that same string, so the two match exactly. The cloud variants match in both
            // cases, because withColon false appends the colon that the cloud labels carry when
            // includeColon is true.
            queue = InventoryUtil.removeLabelsForType(queue, !includeColon, QtyType.TYPE_AVAILABLE_QTY, orderType);
        }
        if (!InventoryUtil.canViewTransportQty(activity, orderProductFlags.getOrderQtyTypeVO(), orderQtyTypeVO)) {
            queue = InventoryUtil.removeLabelsForType(queue, !includeColon, QtyType.TYPE_TRANSPORTATION_QTY, orderType);
        }
        return queue;
    }

    /**
     * Appends the cloud labels for a transfer in display order: available, stock, in transit.
     * Unlike addInventoryLabels, it adds the stock label whenever invQtyTypeVO is present, without
     * checking isInvQtyFlag; the other two follow their flags. A null invQtyTypeVO adds nothing.
     */
    private static void addTransferLabels(ArrayBlockingQueue<String> queue, InvQtyTypeVO invQtyTypeVO, boolean includeColon) {
        if (invQtyTypeVO != null) {
            if (invQtyTypeVO.isInvAvailableFlag()) {
                queue.offer(ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer) + getLabelSuffix(includeColon));
            }

            queue.offer(ResourceUtils.getAppString(R.string.cloud_inventory_transfer) + getLabelSuffix(includeColon));

            if (invQtyTypeVO.isInvRoadFlag()) {
                queue.offer(ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer) + getLabelSuffix(includeColon));
            }
        }
    }

    /**
     * Non-transfer counterpart of addTransferLabels: each of the three cloud labels is gated by
     * its own flag, in the order available, stock, in transit. offer fails silently when the
     * bounded queue is full, but fillQueue adds at most six labels against a capacity of ten, and
     * seven with the transfer enter label.
     */
    private static void addInventoryLabels(ArrayBlockingQueue<String> queue, InvQtyTypeVO invQtyTypeVO, boolean includeColon) {
        if (invQtyTypeVO != null) {
            if (invQtyTypeVO.isInvAvailableFlag()) {
                queue.offer(ResourceUtils.getAppString(R.string.cloud_available_inventory) + getLabelSuffix(includeColon));
            }
            if (invQtyTypeVO.isInvQtyFlag()) {
                queue.offer(ResourceUtils.getAppString(R.string.cloud_inventory) + getLabelSuffix(includeColon));
            }
            if (invQtyTypeVO.isInvRoadFlag()) {
                queue.offer(ResourceUtils.getAppString(R.string.cloud_transportation_inventory) + getLabelSuffix(includeColon));
            }
        }

    }

    /**
     * Returns false for empty input and for the two in-transit types, local or cloud. Any other
     * label, including one parseQtyType doesn't recognise, counts as not in transit.
     * getInventoryColor relies on this to grey out in-transit figures, so an empty label is greyed
     * too.
     */
    public static boolean isNotTransportationType(String qtyTypeInfo) {
        if (TextUtils.isEmpty(qtyTypeInfo)) {
            return false;
        }
        QtyType qtyType = parseQtyType(qtyTypeInfo);
        switch (qtyType) {
            case TYPE_TRANSPORTATION_QTY:
            case TYPE_CLOUD_TRANSPORTATION_QTY:
                return false;
            default:
                return true;
        }
    }

    /**
     * Recognises only the six cloud labels, each with or without the trailing colon, twelve
     * strings in all. Local labels such as stock_number return false.
     */
    public static boolean isInventoryLabel(String qtyText) {
        if (ResourceUtils.getAppString(R.string.cloud_inventory).equals(qtyText)
                || (ResourceUtils.getAppString(R.string.cloud_inventory) + InventoryUtil.getLabelSuffix(true)).equals(qtyText)
                || ResourceUtils.getAppString(R.string.cloud_inventory_transfer).equals(qtyText)
                || (ResourceUtils.getAppString(R.string.cloud_inventory_transfer) + InventoryUtil.getLabelSuffix(true)).equals(qtyText)
                || ResourceUtils.getAppString(R.string.cloud_available_inventory).equals(qtyText)
                || (ResourceUtils.getAppString(R.string.cloud_available_inventory) + InventoryUtil.getLabelSuffix(true)).equals(qtyText)
                || ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer).equals(qtyText)
                || (ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer) + InventoryUtil.getLabelSuffix(true)).equals(qtyText)
                || ResourceUtils.getAppString(R.string.cloud_transportation_inventory).equals(qtyText)
                || (ResourceUtils.getAppString(R.string.cloud_transportation_inventory) + InventoryUtil.getLabelSuffix(true)).equals(qtyText)
                || ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer).equals(qtyText)
                || (ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer) + InventoryUtil.getLabelSuffix(true)).equals(qtyText)

        ) {
            return true;
        }
        return false;
    }

    /**
     * Wraps one attribute so the single-product path reuses refreshInventory; the first entry of
     * the server answer lands on prodAttrVO.
     */
    public static void refreshInventorySingle(Activity activity, List<ProdDimForOrderVO> prodDimForOrderList,
                                              ProdAttrVO prodAttrVO, Runnable callback) {
        refreshInventory(activity, prodDimForOrderList, Collections.singletonList(prodAttrVO), callback);
    }

    /**
     * Posts the dimension list to /prod/inventory/list and copies the answer into prodAttrVOList
     * by position. The server must therefore return products in request order, and the two lists
     * must be aligned. Null lists become empty ones before the request. The callback runs after
     * the copy on both success and failure, so callers can use it to redraw without checking the
     * outcome.
     */
    public static void refreshInventory(Activity activity, List<ProdDimForOrderVO> prodDimForOrderList,
                                        List<ProdAttrVO> prodAttrVOList, final Runnable callback) {
        prodDimForOrderList = prodDimForOrderList == null ? Collections.<ProdDimForOrderVO>emptyList() : prodDimForOrderList;
        prodAttrVOList = prodAttrVOList == null ? Collections.<ProdAttrVO>emptyList() : prodAttrVOList;
        // The anonymous callback can capture only effectively final locals, and the parameter
        // itself was reassigned above, so this final copy is what it uses.
        final List<ProdAttrVO> finalProdAttrVOList = prodAttrVOList;
        HttpTask httpTask = new HttpTask<>();
        httpTask.withUrl("/prod/inventory/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(prodDimForOrderList);

        // The container runs the task bound to the activity. onResult and onFailure are the two
        // exits, and each ends by running the callback.
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // A null data field is replaced with an empty list. copyQtyAttrs returns
                        // at once on an empty source, so the targets keep their previous figures
                        // rather than being zeroed.
                        List<ProdAttrVO> prodAttrVOS = (List<ProdAttrVO>) result.getData();
                        prodAttrVOS = prodAttrVOS == null ? new ArrayList<ProdAttrVO>() : prodAttrVOS;
                        InventoryUtil.copyQtyAttrs(finalProdAttrVOList, prodAttrVOS);
                        if (callback != null) {
                            callback.run();
                        }

                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // Copying from an empty list changes nothing, so a failed request leaves
                        // every attribute as it was; only the callback has an effect.
                        InventoryUtil.copyQtyAttrs(finalProdAttrVOList, new ArrayList<ProdAttrVO>());
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
    }

    /**
     * Alias of removeLabelsForType with the same arguments.
     */
    public static Queue<String> removeQtyType(Queue<String> labelQueue, boolean withColon, QtyType type, String orderType) {
        return removeLabelsForType(labelQueue, withColon, type, orderType);
    }

    /**
     * Removes the local and cloud labels of one quantity type from the queue in place and returns
     * the same queue. Only TYPE_AVAILABLE_QTY and TYPE_TRANSPORTATION_QTY are handled; any other
     * type, a null type, or a null or empty queue comes back untouched. withColon picks which
     * label form to look for, and the transfer forms are used when orderType is "transfer".
     */
    public static Queue<String> removeLabelsForType(Queue<String> labelQueue, boolean withColon, QtyType type, String orderType) {
        if (labelQueue == null || labelQueue.size() == 0) {
            return labelQueue;
        }
        if (type == null) {
            return labelQueue;
        }
        switch (type) {
            case TYPE_AVAILABLE_QTY:
                String availableQtySuffix = "";
                String cloudAvailableQtySuffix = "";
                if ("transfer".equals(orderType)) {
                    // For local labels the two withColon cases choose between two separate string
                    // resources instead of appending a colon, so a queue entry is found only if it
                    // equals one of those resource strings exactly.
                    availableQtySuffix = ResourceUtils.getAppString(withColon ? R.string.available_inventory_transfer : R.string.available_inventory_transfer_dot);
                    cloudAvailableQtySuffix = withColon ? ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer)
                            : ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer) + getLabelSuffix(true);
                } else {
                    // For non-transfer orders the local candidates are available_inventory_no_dot
                    // and available_inventory, the two resources that parseQtyType also accepts
                    // for available stock.
                    availableQtySuffix = ResourceUtils.getAppString(withColon ? R.string.available_inventory_no_dot : R.string.available_inventory);
                    cloudAvailableQtySuffix = withColon ? ResourceUtils.getAppString(R.string.cloud_available_inventory)
                            : ResourceUtils.getAppString(R.string.cloud_available_inventory) + getLabelSuffix(true);
                }

                // Queue.remove drops only the first equal element, so a label present twice keeps
                // one copy.
                if (labelQueue.contains(availableQtySuffix)) {
                    labelQueue.remove(availableQtySuffix);
                }
                if (labelQueue.contains(cloudAvailableQtySuffix)) {
                    labelQueue.remove(cloudAvailableQtySuffix);
                }
                break;
            case TYPE_TRANSPORTATION_QTY:
                String transportationQtySuffix = "";
                String cloudTransportationQtySuffix = "";
                if ("transfer".equals(orderType)) {
                    transportationQtySuffix = ResourceUtils.getAppString(withColon ? R.string.transportation_inventory_transfer : R.string.transportation_inventory_transfer_dot);
                    cloudTransportationQtySuffix = withColon ? ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer)
                            : ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer) + getLabelSuffix(true);
                } else {
                    transportationQtySuffix = ResourceUtils.getAppString(withColon ? R.string.transportation_inventory_no_dot : R.string.transportation_inventory);
                    cloudTransportationQtySuffix = withColon ? ResourceUtils.getAppString(R.string.cloud_transportation_inventory)
                            : ResourceUtils.getAppString(R.string.cloud_transportation_inventory) + getLabelSuffix(true);
                }
                if (labelQueue.contains(transportationQtySuffix)) {
                    labelQueue.remove(transportationQtySuffix);
                }
                if (labelQueue.contains(cloudTransportationQtySuffix)) {
                    labelQueue.remove(cloudTransportationQtySuffix);
                }
                break;
            default:
                break;
        }
        return labelQueue;
    }

    /**
     * Requires the owner's inventory-remark flag plus either one of the three listed roles or the
     * stock permission for remark updates; the result reduces to canShowInvRemark && (isRoles ||
     * roles2). ownerVO and its OwnerBizVO must be non-null.
     */
    public static boolean canEditInvRemark(Context mContext, OwnerVO ownerVO, String orderType) {
        boolean isRoles = PermissionManager.getFactory(RoleManager.class).isRoles("administrator",
                "investmentStaff", "branchAdmin");

        boolean canShowInvRemark = ownerVO.getOwnerBizVO().isOwnInvRemarkFlag();

        boolean roles2 = PermissionManager.getFactory(StockPermissionManager.class).inventoryRemarkUpadte();

        return (isRoles && canShowInvRemark) || (roles2 && canShowInvRemark);
    }

    /**
     * Same rule as canViewAvailableQty, but the InvQtyTypeVO comes from the owner's item settings,
     * so ownerVO and its OwnerItemVO must be non-null. A missing InvQtyTypeVO or a cleared
     * available flag returns false whatever the roles.
     */
    public static boolean canViewAvailableQtyByOwner(Context mContext, OwnerVO ownerVO, String orderType) {
        boolean isRoles = PermissionManager.getFactory(RoleManager.class).isRoles("administrator",
                "investmentStaff", "branchAdmin");

        InvQtyTypeVO invQtyTypeVO = ownerVO.getOwnerItemVO().getInvQtyTypeVO();

        boolean canShowAvQty = ((invQtyTypeVO != null && invQtyTypeVO.isInvAvailableFlag()));

        boolean roles2 = PermissionManager.getFactory(StockPermissionManager.class).viewInventoryActualCount();

        return (isRoles && canShowAvQty) || (roles2 && canShowAvQty);
    }

    /**
     * True only when the InvQtyTypeVO enables available stock and the user holds one of the three
     * roles or has the actual-count stock permission. A null InvQtyTypeVO returns false. Both
     * permission lookups run before they are combined, so the result is canShowAvQty && (isRoles
     * || roles2).
     */
    public static boolean canViewAvailableQty(Context mContext, InvQtyTypeVO invQtyTypeVO, String orderType) {
        boolean isRoles = PermissionManager.getFactory(RoleManager.class).isRoles("administrator",
                "investmentStaff", "branchAdmin");


        boolean canShowAvQty = ((invQtyTypeVO != null && invQtyTypeVO.isInvAvailableFlag()));

        boolean roles2 = PermissionManager.getFactory(StockPermissionManager.class).viewInventoryActualCount();

        return (isRoles && canShowAvQty) || (roles2 && canShowAvQty);
    }

    /**
     * In-transit counterpart of canViewAvailableQty: the road flag replaces the available flag,
     * and the in-transit stock permission replaces the actual-count one.
     */
    public static boolean canViewTransportQty(Context mContext, InvQtyTypeVO invQtyTypeVO, String orderType) {
        boolean isRoles = PermissionManager.getFactory(RoleManager.class).isRoles("administrator",
                "investmentStaff", "branchAdmin");

        boolean canShowInTransit = ((invQtyTypeVO != null && invQtyTypeVO.isInvRoadFlag()));

        boolean roles2 = PermissionManager.getFactory(StockPermissionManager.class).viewInventoryIntransitCount();

        return (isRoles && canShowInTransit) || (roles2 && canShowInTransit);
    }

    /**
     * Owner-settings form of canViewTransportQty; ownerVO and its OwnerItemVO must be non-null.
     */
    public static boolean canViewTransportQtyByOwner(Context mContext, OwnerVO ownerVO, String orderType) {
        boolean isRoles = PermissionManager.getFactory(RoleManager.class).isRoles("administrator",
                "investmentStaff", "branchAdmin");

        InvQtyTypeVO invQtyTypeVO = ownerVO.getOwnerItemVO().getInvQtyTypeVO();

        boolean canShowInTransit = ((invQtyTypeVO != null && invQtyTypeVO.isInvRoadFlag()));

        boolean roles2 = PermissionManager.getFactory(StockPermissionManager.class).viewInventoryIntransitCount();

        return (isRoles && canShowInTransit) || (roles2 && canShowInTransit);
    }

    /**
     * Builds a fresh attribute that carries a serial-number detail's four stock figures, converted
     * from BigDecimal to double, so detailSnVO and each of those four values must be non-null.
     * Piece counts, warning limits and per-unit lists are not set here. The unit settings come
     * from prodAttrVO when it is given; a null prodAttrVO gives multiUnitFlag false and an empty
     * unit list.
     */
    public static ProdAttrVO createAttrFromDetail(OrderDetailSnVO detailSnVO, ProdAttrVO prodAttrVO) {
        ProdAttrVO prodAttrVO1 = new ProdAttrVO();
        prodAttrVO1.setQty(detailSnVO.getStockQty().doubleValue());
        prodAttrVO1.setDestQty(detailSnVO.getDestStockQty().doubleValue());
        prodAttrVO1.setAvailableQty(detailSnVO.getAvailableQty().doubleValue());
        prodAttrVO1.setTransportationQty(detailSnVO.getTransportationQty().doubleValue());
        prodAttrVO1.setMultiUnitFlag(prodAttrVO != null && prodAttrVO.isMultiUnitFlag());
        prodAttrVO1.setProdDimensionUnitVOList(prodAttrVO != null ? prodAttrVO.getProdDimensionUnitVOList() : new ArrayList<>());
        return prodAttrVO1;
    }

    /**
     * Builds queueCount independent label queues without colons. Each queue's smallViewType is
     * defaultQueueList[i]; fillQueue calls it showStock, and true adds the cloud labels. When
     * ParseUtils.isEmptyList reports the list empty, every queue gets false. Otherwise the list
     * needs at least queueCount non-null entries, because index i is read and unboxed for every
     * queue. Example: queueCount 2 with [true, false] gives the first queue the cloud labels and
     * the second none.
     */
    public static List<Queue<String>> buildQueueList(int queueCount, String orderType, InvQtyTypeVO orderQtyTypeVO, List<Boolean> defaultQueueList) {
        List<Queue<String>> queueList = new ArrayList<>();
        for (int i = 0; i < queueCount; i++) {
            queueList.add(buildInventoryQueue(orderType, orderQtyTypeVO, false,
                    !ParseUtils.isEmptyList(defaultQueueList) && defaultQueueList.get(i)));
        }
        return queueList;
    }

    /**
     * Fallback breakdown for when no per-unit list exists: one entry with unit id 0 and an empty
     * unit name, filled from the attribute's aggregate figures for the labelled quantity. Cloud
     * labels and unrecognised labels give an empty list, because only the four local types have a
     * case.
     */
    private static List<InventoryTypeVO> buildTypeListFromAttr(ProdAttrVO prodAttrVO, String orderQtyType) {
        List<InventoryTypeVO> result = new ArrayList<>();
        QtyType qtyType = parseQtyType(orderQtyType);
        switch (qtyType) {
            case TYPE_QTY:
                InventoryTypeVO qtyType1 = new InventoryTypeVO(0L, "");
                // Going through String.valueOf keeps the decimal text of the value, so 2.5 becomes
                // exactly 2.5; text such as "NaN" or "Infinity" would make the BigDecimal
                // constructor throw NumberFormatException.
                qtyType1.setPieceNumber(new BigDecimal(String.valueOf(prodAttrVO.getPieceQty())));
                qtyType1.setQty(new BigDecimal(String.valueOf(prodAttrVO.getQty())));
                qtyType1.setQtyType(QtyType.TYPE_QTY);
                qtyType1.setWarnMinimum(prodAttrVO.getWarnMinimum());
                qtyType1.setWarnMaximum(prodAttrVO.getWarnMaximum());
                result.add(qtyType1);
                break;
            case TYPE_IN_QTY:
                InventoryTypeVO inType = new InventoryTypeVO(0L, "");
                inType.setPieceNumber(new BigDecimal(String.valueOf(prodAttrVO.getDestPieceQty())));
                inType.setQty(new BigDecimal(String.valueOf(prodAttrVO.getDestQty())));
                inType.setQtyType(QtyType.TYPE_IN_QTY);
                inType.setWarnMinimum(prodAttrVO.getWarnMinimum());
                inType.setWarnMaximum(prodAttrVO.getWarnMaximum());
                result.add(inType);
                break;
            case TYPE_AVAILABLE_QTY:
                InventoryTypeVO avType = new InventoryTypeVO(0L, "");
                avType.setPieceNumber(new BigDecimal(String.valueOf(prodAttrVO.getAvailablePieceQty())));
                avType.setQty(new BigDecimal(String.valueOf(prodAttrVO.getAvailableQty())));
                avType.setQtyType(QtyType.TYPE_AVAILABLE_QTY);
                avType.setWarnMinimum(prodAttrVO.getWarnMinimum());
                avType.setWarnMaximum(prodAttrVO.getWarnMaximum());
                result.add(avType);
                break;
            case TYPE_TRANSPORTATION_QTY:
                InventoryTypeVO transType = new InventoryTypeVO(0L, "");
                transType.setPieceNumber(new BigDecimal(String.valueOf(prodAttrVO.getTransportationPieceQty())));
                transType.setQty(new BigDecimal(String.valueOf(prodAttrVO.getTransportationQty())));
                transType.setQtyType(QtyType.TYPE_TRANSPORTATION_QTY);
                transType.setWarnMinimum(prodAttrVO.getWarnMinimum());
                transType.setWarnMaximum(prodAttrVO.getWarnMaximum());
                result.add(transType);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Dimension-query twin of buildTypeListFromAttr. The warning limits come from warnMinQty and
     * warnMaxQty, which copyQtyToOrderDetails fills from the attribute's warnMinimum and
     * warnMaximum.
     */
    private static List<InventoryTypeVO> buildTypeListFromDimAttr(ProdDimAttrQueryVO prodDimAttrVO, String orderQtyType) {
        List<InventoryTypeVO> result = new ArrayList<>();
        QtyType qtyType = parseQtyType(orderQtyType);
        switch (qtyType) {
            case TYPE_QTY:
                InventoryTypeVO qtyType1 = new InventoryTypeVO(0L, "");
                qtyType1.setPieceNumber(new BigDecimal(String.valueOf(prodDimAttrVO.getPieceQty())));
                qtyType1.setQty(new BigDecimal(String.valueOf(prodDimAttrVO.getQty())));
                qtyType1.setQtyType(QtyType.TYPE_QTY);
                qtyType1.setWarnMinimum(prodDimAttrVO.getWarnMinQty());
                qtyType1.setWarnMaximum(prodDimAttrVO.getWarnMaxQty());
                result.add(qtyType1);
                break;
            case TYPE_IN_QTY:
                InventoryTypeVO inType = new InventoryTypeVO(0L, "");
                inType.setPieceNumber(new BigDecimal(String.valueOf(prodDimAttrVO.getDestPieceQty())));
                inType.setQty(new BigDecimal(String.valueOf(prodDimAttrVO.getDestQty())));
                inType.setQtyType(QtyType.TYPE_IN_QTY);
                inType.setWarnMinimum(prodDimAttrVO.getWarnMinQty());
                inType.setWarnMaximum(prodDimAttrVO.getWarnMaxQty());
                result.add(inType);
                break;
            case TYPE_AVAILABLE_QTY:
                InventoryTypeVO avType = new InventoryTypeVO(0L, "");
                avType.setPieceNumber(new BigDecimal(String.valueOf(prodDimAttrVO.getAvailablePieceQty())));
                avType.setQty(new BigDecimal(String.valueOf(prodDimAttrVO.getAvailableQty())));
                avType.setQtyType(QtyType.TYPE_AVAILABLE_QTY);
                avType.setWarnMinimum(prodDimAttrVO.getWarnMinQty());
                avType.setWarnMaximum(prodDimAttrVO.getWarnMaxQty());
                result.add(avType);
                break;
            case TYPE_TRANSPORTATION_QTY:
                InventoryTypeVO transType = new InventoryTypeVO(0L, "");
                transType.setPieceNumber(new BigDecimal(String.valueOf(prodDimAttrVO.getTransportationPieceQty())));
                transType.setQty(new BigDecimal(String.valueOf(prodDimAttrVO.getTransportationQty())));
                transType.setQtyType(QtyType.TYPE_TRANSPORTATION_QTY);
                transType.setWarnMinimum(prodDimAttrVO.getWarnMinQty());
                transType.setWarnMaximum(prodDimAttrVO.getWarnMaxQty());
                result.add(transType);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns an empty string unless the order's local flags exist and switch the inventory count
     * display on. Otherwise OrderProductHelper formats the figure for the label at the head of the
     * queue. peek leaves that label in place, so repeated calls show the same figure, and an empty
     * queue passes null as the label. typesQueue must be non-null whenever the display flag is on.
     */
    public static String getDisplayCountText(OrderVO orderVO, String type, Queue<String> typesQueue, ProdAttrVO prodAttrVO) {
        OrderProductFlags orderProductFlags = orderVO.getLocalOrderProductFlags();
        if (orderProductFlags == null || !orderProductFlags.isDisInvCountFlag()) {
            return "";
        }
        return OrderProductHelper.getQtyTextFlagged(type, orderProductFlags, typesQueue.peek(), prodAttrVO, false);
    }

    /**
     * Chooses the text colour for a stock figure: grey for in-transit labels, red when a warning
     * fires or the quantity is zero or below, grey otherwise. The owner, its OwnerBizVO and the
     * current activity must be non-null. The warning object must also be non-null whenever the
     * owner's warning flag is on, because the alarms are computed before the in-transit check.
     */
    public static int getInventoryColor(double qty, Queue<String> queue, String orderQtyType, double minQty, double maxQty) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        Context context = AppContextHolder.getInstance().getCurrentActivity();
        // minAlarm fires on the above-maximum rule: the owner's warning switch and its above-max
        // flag are on and qty >= maxQty. maxAlarm is the below-minimum rule, qty <= minQty.
        // Example: with min 10 and max 100, qty 5 with the below-min flag on gives red, qty 100
        // with the above-max flag on gives red, and qty 50 gives grey.
        boolean minAlarm = ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                && ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag() && qty >= maxQty;
        boolean maxAlarm = ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                && ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag() && qty <= minQty;

        // This check comes first, so an in-transit figure is never red, even at zero; an empty
        // label also takes this branch through isNotTransportationType.
        if (!isNotTransportationType(orderQtyType)) {
            return context.getResources().getColor(R.color.color_666666);
        }
        // The qty <= 0 test is independent of the warning settings, so zero or negative stock is
        // red even when the owner has warnings off.
        if (!minAlarm && !maxAlarm && !(qty <= 0)) {
            if (queue != null && queue.size() > 1) {
                return context.getResources().getColor(R.color.color_666666);
            } else {
                return context.getResources().getColor(R.color.color_666666);
            }
        }
        return context.getResources().getColor(R.color.red_font_bg);
    }

    /**
     * Like buildInventoryQueue, but for transfers it also appends warehouse_enter_number. That is
     * a different resource from the text_warehouse_enter_number that buildQtyQueue adds, though
     * parseQtyType maps both to TYPE_IN_QTY. No owner, or an owner with the inventory count
     * display off, gives an empty queue with capacity ten.
     */
    public static ArrayBlockingQueue<String> buildItemQueue(String orderType, InvQtyTypeVO orderQtyTypeVO, boolean showStock) {
        ArrayBlockingQueue<String> queue = new ArrayBlockingQueue<>(10);
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO == null) {
            return queue;
        }
        if (ownerVO.getOwnerItemVO().isDisInvCountFlag()) {
            // Labels here never carry a colon, and showStock decides whether the cloud labels
            // follow the local ones; the owner's OwnerItemVO must be non-null to reach this point.
            queue = fillQueue(orderType, queue, orderQtyTypeVO, false, showStock);
            if ("transfer".equals(orderType)) {
                queue.offer(ResourceUtils.getAppString(R.string.warehouse_enter_number));
            }
        }
        return queue;
    }

    /**
     * Base label queue for one line: empty when there is no current owner or its item settings
     * turn the inventory count display off, otherwise filled by fillQueue from invQtyTypeVO.
     */
    public static ArrayBlockingQueue<String> buildInventoryQueue(String orderType, InvQtyTypeVO invQtyTypeVO, boolean includeColon, boolean smallViewType) {
        ArrayBlockingQueue<String> queue = new ArrayBlockingQueue<>(10);
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO == null) {
            return queue;
        }
        if (ownerVO.getOwnerItemVO().isDisInvCountFlag()) {
            queue = fillQueue(orderType, queue, invQtyTypeVO, includeColon, smallViewType);
        }
        return queue;
    }

    /**
     * Appends the out-number label to an existing queue. For transfers it is added whenever
     * invQtyTypeVO is present; otherwise only when its stock flag is on. A null queue gets back a
     * new empty queue with no label added. For non-transfer orders, a queue that is still empty
     * afterwards is logged as a company setting error.
     */
    public static Queue<String> addOutNumberLabels(String orderType, Queue<String> queue, InvQtyTypeVO invQtyTypeVO, boolean includeColon) {
        if (queue == null) {
            return new ArrayBlockingQueue<>(10);
        }
        if ("transfer".equals(orderType)) {
            if (invQtyTypeVO != null) {
                queue.offer(ResourceUtils.getAppString(R.string.warehouse_out_number) + getLabelSuffix(includeColon));
                if (queue.peek() == null) {
                    LogUtils.logTaggedEvent("nat", "orderQtyTypeVO company setting error");
                }
            }
        } else {
            if (invQtyTypeVO != null) {
                if (invQtyTypeVO.isInvQtyFlag()) {
                    queue.offer(ResourceUtils.getAppString(R.string.stock_number) + getLabelSuffix(includeColon));
                }
                if (queue.peek() == null) {
                    LogUtils.logTaggedEvent("nat", "orderQtyTypeVO company setting error");
                }
            }

        }
        return queue;
    }

    /**
     * Returns the unit breakdown for the labelled quantity, preferring the per-unit lists and
     * falling back to one aggregate entry when they yield nothing. Example: a TYPE_IN_QTY label
     * with an empty destination list and destQty 4 gives one entry with unit id 0 and qty 4. A
     * cloud label gives an empty list from both builders. A null attribute or an empty label
     * returns a new empty list.
     */
    public static List<InventoryTypeVO> getInventoryTypes(ProdAttrVO prodAttrVO, String orderQtyType) {
        if (prodAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return new ArrayList<>();
        }
        List<InventoryTypeVO> result = buildTypesFromSimple(prodAttrVO.getInventorySimpleVOList(), prodAttrVO.getDestInventorySimpleVOList(), orderQtyType);
        if (CollectionUtils.isListNullOrEmpty(result)) {
            result = buildTypeListFromAttr(prodAttrVO, orderQtyType);
        }
        if (!CollectionUtils.isListNullOrEmpty(result)) {
            for (InventoryTypeVO inventoryTypeVO : result) {
            }
        }
        return result;
    }

    /**
     * Same lookup for a ProdDimAttrQueryVO, falling back to buildTypeListFromDimAttr.
     */
    public static List<InventoryTypeVO> getInventoryTypesForDim(ProdDimAttrQueryVO prodDimAttrVO, String orderQtyType) {
        if (prodDimAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return new ArrayList<>();
        }
        List<InventoryTypeVO> result = buildTypesFromSimple(prodDimAttrVO.getInventorySimpleVOList(), prodDimAttrVO.getDestInventorySimpleVOList(), orderQtyType);
        if (CollectionUtils.isListNullOrEmpty(result)) {
            result = buildTypeListFromDimAttr(prodDimAttrVO, orderQtyType);
        }
        if (!CollectionUtils.isListNullOrEmpty(result)) {
            for (InventoryTypeVO inventoryTypeVO : result) {
            }
        }
        return result;
    }

    /**
     * Turns per-unit inventory rows into typed entries that keep each row's unit id and name.
     * Stock, available and in-transit read the source list and take the matching fields of each
     * row. TYPE_IN_QTY alone reads the destination list, using each row's plain qty and pieceQty.
     * An absent list, a cloud label or an unrecognised label gives an empty result, which the
     * callers treat as a signal to use the aggregate figures.
     */
    private static List<InventoryTypeVO> buildTypesFromSimple(List<InventorySimpleVO> inventorySimpleVOList, List<InventorySimpleVO> inSimpleVO, String orderQtyType) {
        List<InventoryTypeVO> result = new ArrayList<>();
        QtyType qtyType = parseQtyType(orderQtyType);
        switch (qtyType) {
            case TYPE_QTY:
                if (!CollectionUtils.isListNullOrEmpty(inventorySimpleVOList)) {
                    for (InventorySimpleVO inventorySimpleVO : inventorySimpleVOList) {
                        InventoryTypeVO qtyType1 = new InventoryTypeVO(inventorySimpleVO.getUnitId(), inventorySimpleVO.getUnitName());
                        qtyType1.setPieceNumber(new BigDecimal(String.valueOf(inventorySimpleVO.getPieceQty())));
                        qtyType1.setQty(new BigDecimal(String.valueOf(inventorySimpleVO.getQty())));
                        qtyType1.setQtyType(QtyType.TYPE_QTY);
                        qtyType1.setWarnMinimum(inventorySimpleVO.getWarnMinimum());
                        qtyType1.setWarnMaximum(inventorySimpleVO.getWarnMaximum());
                        result.add(qtyType1);
                    }
                }
                break;
            case TYPE_IN_QTY:
                if (!CollectionUtils.isListNullOrEmpty(inSimpleVO)) {
                    for (InventorySimpleVO inventorySimpleVO : inSimpleVO) {
                        InventoryTypeVO qtyType2 = new InventoryTypeVO(inventorySimpleVO.getUnitId(), inventorySimpleVO.getUnitName());
                        qtyType2.setPieceNumber(new BigDecimal(String.valueOf(inventorySimpleVO.getPieceQty())));
                        qtyType2.setQty(new BigDecimal(String.valueOf(inventorySimpleVO.getQty())));
                        qtyType2.setQtyType(QtyType.TYPE_IN_QTY);
                        qtyType2.setWarnMinimum(inventorySimpleVO.getWarnMinimum());
                        qtyType2.setWarnMaximum(inventorySimpleVO.getWarnMaximum());
                        result.add(qtyType2);
                    }
                }
                break;
            case TYPE_AVAILABLE_QTY:
                if (!CollectionUtils.isListNullOrEmpty(inventorySimpleVOList)) {
                    for (InventorySimpleVO inventorySimpleVO : inventorySimpleVOList) {
                        InventoryTypeVO qtyType3 = new InventoryTypeVO(inventorySimpleVO.getUnitId(), inventorySimpleVO.getUnitName());
                        qtyType3.setPieceNumber(new BigDecimal(String.valueOf(inventorySimpleVO.getAvailablePieceQty())));
                        qtyType3.setQty(new BigDecimal(String.valueOf(inventorySimpleVO.getAvailableQty())));
                        qtyType3.setQtyType(QtyType.TYPE_AVAILABLE_QTY);
                        qtyType3.setWarnMinimum(inventorySimpleVO.getWarnMinimum());
                        qtyType3.setWarnMaximum(inventorySimpleVO.getWarnMaximum());
                        result.add(qtyType3);
                    }
                }
                break;
            case TYPE_TRANSPORTATION_QTY:
                if (!CollectionUtils.isListNullOrEmpty(inventorySimpleVOList)) {
                    for (InventorySimpleVO inventorySimpleVO : inventorySimpleVOList) {
                        InventoryTypeVO qtyType4 = new InventoryTypeVO(inventorySimpleVO.getUnitId(), inventorySimpleVO.getUnitName());
                        qtyType4.setPieceNumber(new BigDecimal(String.valueOf(inventorySimpleVO.getTransportationPieceQty())));
                        qtyType4.setQty(new BigDecimal(String.valueOf(inventorySimpleVO.getTransportationQty())));
                        qtyType4.setQtyType(QtyType.TYPE_TRANSPORTATION_QTY);
                        qtyType4.setWarnMinimum(inventorySimpleVO.getWarnMinimum());
                        qtyType4.setWarnMaximum(inventorySimpleVO.getWarnMaximum());
                        result.add(qtyType4);
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Builds a piece-count suffix: a space, an opening bracket, the count formatted with
     * qtyFormat, the piece unit text and a closing bracket. For example, a pieceQty of 12.0 gives
     * " (12" followed by the unit text and ")". The result is empty unless the flags' yards switch
     * is on, the attribute exists and the label is one of the four local types; cloud labels give
     * an empty string. orderProductFlags must be non-null.
     */
    public static String buildPieceSuffix(OrderProductFlags orderProductFlags, ProdAttrVO prodAttrVO, String orderQtyType) {
        if (!orderProductFlags.isYards() || prodAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return "";
        }
        String pieceValue = "";
        QtyType type = parseQtyType(orderQtyType);
        switch (type) {
            case TYPE_QTY:
                pieceValue = " (" + qtyFormat.format(prodAttrVO.getPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            case TYPE_IN_QTY:
                pieceValue = " (" + qtyFormat.format(prodAttrVO.getDestPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            case TYPE_AVAILABLE_QTY:
                pieceValue = " (" + qtyFormat.format(prodAttrVO.getAvailablePieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            case TYPE_TRANSPORTATION_QTY:
                pieceValue = " (" + qtyFormat.format(prodAttrVO.getTransportationPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            default:
                break;
        }
        return pieceValue;
    }

    /**
     * Same suffix, built from a ProdDimAttrQueryVO.
     */
    public static String buildPieceSuffixForDim(OrderProductFlags orderProductFlags, ProdDimAttrQueryVO prodDimAttrVO, String orderQtyType) {
        if (!orderProductFlags.isYards() || prodDimAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return "";
        }
        String pieceValue = "";
        QtyType type = parseQtyType(orderQtyType);
        switch (type) {
            case TYPE_QTY:
                pieceValue = " (" + qtyFormat.format(prodDimAttrVO.getPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            case TYPE_IN_QTY:
                pieceValue = " (" + qtyFormat.format(prodDimAttrVO.getDestPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            case TYPE_AVAILABLE_QTY:
                pieceValue = " (" + qtyFormat.format(prodDimAttrVO.getAvailablePieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            case TYPE_TRANSPORTATION_QTY:
                pieceValue = " (" + qtyFormat.format(prodDimAttrVO.getTransportationPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                break;
            default:
                break;
        }
        return pieceValue;
    }

    /**
     * Returns only the formatted piece number, with no brackets or unit, e.g. "3.25". The yards
     * switch is read from the current owner's OwnerBizVO rather than from order flags, and a
     * missing owner or OwnerBizVO returns an empty string.
     */
    public static String formatPieceQty(ProdAttrVO prodAttrVO, String orderQtyType) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO == null || ownerVO.getOwnerBizVO() == null || !ownerVO.getOwnerBizVO().isYardsFlag() || prodAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return "";
        }
        String pieceValue = "";
        QtyType type = parseQtyType(orderQtyType);
        switch (type) {
            case TYPE_QTY:
                pieceValue = qtyFormat.format(prodAttrVO.getPieceQty());
                break;
            case TYPE_IN_QTY:
                pieceValue = qtyFormat.format(prodAttrVO.getDestPieceQty());
                break;
            case TYPE_AVAILABLE_QTY:
                pieceValue = qtyFormat.format(prodAttrVO.getAvailablePieceQty());
                break;
            case TYPE_TRANSPORTATION_QTY:
                pieceValue = qtyFormat.format(prodAttrVO.getTransportationPieceQty());
                break;
            default:
                break;
        }
        return pieceValue;
    }

    /**
     * Maps the label to one figure of the attribute. The four local types read the attribute's own
     * fields; the three cloud types read its WMS snapshot and give 0 when that snapshot is absent.
     * A null attribute, an empty label or a label parseQtyType doesn't know also returns 0, so a
     * zero alone doesn't tell no stock from an unknown label.
     */
    public static double getQtyByType(ProdAttrVO prodAttrVO, String orderQtyType) {
        double qty = 0;
        if (prodAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return qty;
        }
        QtyType qtyType = parseQtyType(orderQtyType);
        switch (qtyType) {
            case TYPE_QTY:
                qty = prodAttrVO.getQty();
                break;
            case TYPE_IN_QTY:
                qty = prodAttrVO.getDestQty();
                break;
            case TYPE_AVAILABLE_QTY:
                qty = prodAttrVO.getAvailableQty();
                break;
            case TYPE_TRANSPORTATION_QTY:
                qty = prodAttrVO.getTransportationQty();
                break;
            case TYPE_CLOUD_QTY:
                if (prodAttrVO.getWmsInventorySimpleVO() != null) {
                    qty = prodAttrVO.getWmsInventorySimpleVO().getQty();
                }
                break;
            case TYPE_CLOUD_AVAILABLE_QTY:
                if (prodAttrVO.getWmsInventorySimpleVO() != null) {
                    qty = prodAttrVO.getWmsInventorySimpleVO().getAvailableQty();
                }
                break;
            case TYPE_CLOUD_TRANSPORTATION_QTY:
                if (prodAttrVO.getWmsInventorySimpleVO() != null) {
                    qty = prodAttrVO.getWmsInventorySimpleVO().getTransportationQty();
                }
                break;
            default:
                break;
        }
        return qty;
    }

    /**
     * Same mapping for a ProdDimAttrQueryVO, with the same zero results.
     */
    public static double getQtyByTypeForDim(ProdDimAttrQueryVO prodDimAttrVO, String orderQtyType) {
        double qty = 0;
        if (prodDimAttrVO == null || TextUtils.isEmpty(orderQtyType)) {
            return qty;
        }
        QtyType qtyType = parseQtyType(orderQtyType);
        switch (qtyType) {
            case TYPE_QTY:
                qty = prodDimAttrVO.getQty();
                break;
            case TYPE_IN_QTY:
                qty = prodDimAttrVO.getDestQty();
                break;
            case TYPE_AVAILABLE_QTY:
                qty = prodDimAttrVO.getAvailableQty();
                break;
            case TYPE_TRANSPORTATION_QTY:
                qty = prodDimAttrVO.getTransportationQty();
                break;
            case TYPE_CLOUD_QTY:
                if (prodDimAttrVO.getWmsInventorySimpleVO() != null) {
                    qty = prodDimAttrVO.getWmsInventorySimpleVO().getQty();
                }
                break;
            case TYPE_CLOUD_AVAILABLE_QTY:
                if (prodDimAttrVO.getWmsInventorySimpleVO() != null) {
                    qty = prodDimAttrVO.getWmsInventorySimpleVO().getAvailableQty();
                }
                break;
            case TYPE_CLOUD_TRANSPORTATION_QTY:
                if (prodDimAttrVO.getWmsInventorySimpleVO() != null) {
                    qty = prodDimAttrVO.getWmsInventorySimpleVO().getTransportationQty();
                }
                break;
            default:
                break;
        }
        return qty;
    }

    /**
     * Offers labels in display order, which matters because callers read the head with peek.
     * Transfers get available (if flagged), out number (always), in transit (if flagged), then the
     * cloud transfer labels when showStock is true. Delivery and receive orders get nothing. Other
     * orders get available, stock and in transit, each by its own flag, then the cloud labels when
     * showStock is true. Example: available and stock flags on, road off, showStock and
     * includeColon false gives [available_inventory_no_dot, stock_number], so the available figure
     * shows first.
     */
    private static ArrayBlockingQueue<String> fillQueue(String orderType, ArrayBlockingQueue<String> queue,
                                                        InvQtyTypeVO orderQtyTypeVO, boolean includeColon, boolean showStock) {
        // A null queue is not filled; a new empty one is returned instead.
        if (queue == null) {
            return new ArrayBlockingQueue<>(10);
        }
        if ("transfer".equals(orderType)) {
            if (orderQtyTypeVO != null) {
                if (orderQtyTypeVO.isInvAvailableFlag()) {
                    queue.offer(ResourceUtils.getAppString(R.string.available_inventory_transfer) + getLabelSuffix(includeColon));
                }
                queue.offer(ResourceUtils.getAppString(R.string.warehouse_out_number) + getLabelSuffix(includeColon));
                if (orderQtyTypeVO.isInvRoadFlag()) {
                    queue.offer(ResourceUtils.getAppString(R.string.transportation_inventory_transfer) + getLabelSuffix(includeColon));
                }

                if (showStock) {
                    addTransferLabels(queue, orderQtyTypeVO, includeColon);
                }
                if (queue.peek() == null) {
                    LogUtils.logTaggedEvent("nat", "orderQtyTypeVO company setting error");
                }
            }
        } else if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            // delivery and receive orders get no inventory labels
        } else {
            if (orderQtyTypeVO != null) {

                if (orderQtyTypeVO.isInvAvailableFlag()) {
                    queue.offer(ResourceUtils.getAppString(R.string.available_inventory_no_dot) + getLabelSuffix(includeColon));
                }
                if (orderQtyTypeVO.isInvQtyFlag()) {
                    queue.offer(ResourceUtils.getAppString(R.string.stock_number) + getLabelSuffix(includeColon));
                }
                if (orderQtyTypeVO.isInvRoadFlag()) {
                    queue.offer(ResourceUtils.getAppString(R.string.transportation_inventory_no_dot) + getLabelSuffix(includeColon));
                }

                if (showStock) {
                    addInventoryLabels(queue, orderQtyTypeVO, includeColon);
                }
                // A non-transfer queue that is still empty after all flags is logged as a company
                // setting error and is returned empty anyway.
                if (queue.peek() == null) {
                    LogUtils.logTaggedEvent("nat", "orderQtyTypeVO company setting error");
                }
            }
        }
        return queue;
    }

    /**
     * Maps a displayed label back to a QtyType by comparing it with string resources; unmatched or
     * null input gives DEFAULT. The branches are tried in order, so if two resources shared the
     * same text, the earlier type would win. Only the cloud branches also accept the label with
     * ":" appended; the local branches compare whole resource strings. Transfer and non-transfer
     * cloud labels map to the same cloud types.
     */
    public static QtyType parseQtyType(String orderQtyType) {
        QtyType qtyType = QtyType.DEFAULT;
        if (ResourceUtils.getAppString(R.string.transportation_inventory_no_dot).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.transportation_inventory).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.transportation_inventory_transfer).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.transportation_inventory_transfer_dot).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_TRANSPORTATION_QTY;
        } else if (ResourceUtils.getAppString(R.string.available_inventory_no_dot).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.available_inventory).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.available_inventory_transfer).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.available_inventory_transfer_dot).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_AVAILABLE_QTY;
        } else if (ResourceUtils.getAppString(R.string.stock_number).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.stock_sum).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.warehouse_out_number).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.text_warehouse_out_number).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_QTY;
        } else if (ResourceUtils.getAppString(R.string.warehouse_enter_number).equals(orderQtyType)
                || ResourceUtils.getAppString(R.string.text_warehouse_enter_number).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_IN_QTY;
        } else if (ResourceUtils.getAppString(R.string.cloud_inventory).equals(orderQtyType)
                || (ResourceUtils.getAppString(R.string.cloud_inventory) + InventoryUtil.getLabelSuffix(true)).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_CLOUD_QTY;
        } else if (ResourceUtils.getAppString(R.string.cloud_inventory_transfer).equals(orderQtyType)
                || (ResourceUtils.getAppString(R.string.cloud_inventory_transfer) + InventoryUtil.getLabelSuffix(true)).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_CLOUD_QTY;
        } else if (ResourceUtils.getAppString(R.string.cloud_available_inventory).equals(orderQtyType)
                || (ResourceUtils.getAppString(R.string.cloud_available_inventory) + InventoryUtil.getLabelSuffix(true)).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_CLOUD_AVAILABLE_QTY;
        } else if (ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer).equals(orderQtyType)
                || (ResourceUtils.getAppString(R.string.cloud_available_inventory_transfer) + InventoryUtil.getLabelSuffix(true)).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_CLOUD_AVAILABLE_QTY;
        } else if (ResourceUtils.getAppString(R.string.cloud_transportation_inventory).equals(orderQtyType)
                || (ResourceUtils.getAppString(R.string.cloud_transportation_inventory) + InventoryUtil.getLabelSuffix(true)).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_CLOUD_TRANSPORTATION_QTY;
        } else if (ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer).equals(orderQtyType)
                || (ResourceUtils.getAppString(R.string.cloud_transportation_inventory_transfer) + InventoryUtil.getLabelSuffix(true)).equals(orderQtyType)) {
            qtyType = QtyType.TYPE_CLOUD_TRANSPORTATION_QTY;
        }
        return qtyType;
    }

    /**
     * The colon appended to labels when includeColon is set; parseQtyType and isInventoryLabel
     * accept it only on cloud labels.
     */
    private static String getLabelSuffix(boolean includeColon) {
        return includeColon ? ":" : "";
    }

    /**
     * DEFAULT stands for a label parseQtyType didn't recognise; the quantity, suffix and breakdown
     * switches give 0, an empty string or an empty list for it.
     */
    public enum QtyType {
        DEFAULT,
        TYPE_QTY,
        TYPE_AVAILABLE_QTY,
        /**
         * isNotTransportationType and getInventoryColor treat this type and its cloud form as the
         * only figures that are never shown in red.
         */
        TYPE_TRANSPORTATION_QTY,
        /**
         * Quantity entering the destination warehouse, read from the dest fields and from the
         * destination unit list.
         */
        TYPE_IN_QTY,
        /**
         * The three cloud types are read only from the WMS snapshot, by getQtyByType and
         * getQtyByTypeForDim; the breakdown and piece-suffix methods have no case for them.
         */
        TYPE_CLOUD_QTY,
        TYPE_CLOUD_AVAILABLE_QTY,
        TYPE_CLOUD_TRANSPORTATION_QTY
    }

    // the names the line-entry, bill and stock screens call these by
    public static boolean hasAvailableQtyPermission(Context context, InvQtyTypeVO invQtyTypeVO, String orderType) {
        // Same result as canViewAvailableQty, including false for a null InvQtyTypeVO.
        return canViewAvailableQty(context, invQtyTypeVO, orderType);
    }

    public static boolean hasTransportationQtyPermission(Context context, InvQtyTypeVO invQtyTypeVO, String orderType) {
        return canViewTransportQty(context, invQtyTypeVO, orderType);
    }

    public static boolean isAvailableQtyShown(Context context, OwnerVO ownerVO, String orderType) {
        return canViewAvailableQtyByOwner(context, ownerVO, orderType);
    }

    public static boolean isTransportationQtyShown(Context context, OwnerVO ownerVO, String orderType) {
        return canViewTransportQtyByOwner(context, ownerVO, orderType);
    }

    /**
     * Same owner-settings check as isTransportationQtyShown.
     */
    public static boolean canViewTransportationQty(Context context, OwnerVO ownerVO, String orderType) {
        return canViewTransportQtyByOwner(context, ownerVO, orderType);
    }

    /**
     * Same queues as buildQueueList, with the same rule that a non-empty defaultQueueList must
     * cover queueCount entries.
     */
    public static List<Queue<String>> buildQtyQueues(int queueCount, String orderType, InvQtyTypeVO invQtyTypeVO, List<Boolean> defaultQueueList) {
        return buildQueueList(queueCount, orderType, invQtyTypeVO, defaultQueueList);
    }

    public static Queue<String> buildBatchQtyQueue(String orderType, InvQtyTypeVO invQtyTypeVO, boolean showStock) {
        return buildItemQueue(orderType, invQtyTypeVO, showStock);
    }

    /**
     * Appends to the given queue rather than creating a new one, except that a null queue yields a
     * fresh empty one.
     */
    public static Queue<String> rebuildQtyQueue(String orderType, Queue<String> queue, InvQtyTypeVO invQtyTypeVO, boolean includeColon) {
        return addOutNumberLabels(orderType, queue, invQtyTypeVO, includeColon);
    }

    /**
     * Copies quantities only; the container and unit fields stay as they were, unlike in
     * updateInventory.
     */
    public static void copyInventory(ProdAttrVO prodAttr, ProdAttrVO fromAttr) {
        copyQtyAttrsSingle(prodAttr, fromAttr);
    }

    /** A fresh attribute answer: its units and container and its quantities. */
    public static void updateInventory(ProdAttrVO prodAttr, ProdAttrVO fromAttr) {
        // The two copies set disjoint fields, so the order between them doesn't change the result.
        copyContainerAttrsSingle(prodAttr, fromAttr);
        copyQtyAttrsSingle(prodAttr, fromAttr);
    }

    public static void mergeInventory(List<ProdAttrVO> prodAttrs, List<ProdAttrVO> fromAttrs) {
        // Position-paired quantity copy over whole lists, with the length rules of copyQtyAttrs.
        copyQtyAttrs(prodAttrs, fromAttrs);
    }

    /** The piece count of the quantity named by the label (stock, in, available, in transit). */
    public static String getInventoryYardsNumber(ProdAttrVO prodAttrVO, String qtyLabel) {
        // Empty unless the current owner has the yards flag on and the label names one of the four
        // local quantities.
        return formatPieceQty(prodAttrVO, qtyLabel);
    }

    public static void loadInventory(Activity activity, List<ProdDimForOrderVO> prodDimForOrderList, List<ProdAttrVO> prodAttrVOList, Runnable callback) {
        // loadInventory, loadProdAttrs and queryProdDimAttrs all issue the same inventory request
        // through refreshInventory, and only the quantity fields copied there are updated.
        refreshInventory(activity, prodDimForOrderList, prodAttrVOList, callback);
    }

    public static void loadProdAttrs(Activity activity, List<ProdDimForOrderVO> prodDimForOrderList, List<ProdAttrVO> prodAttrVOList, Runnable callback) {
        refreshInventory(activity, prodDimForOrderList, prodAttrVOList, callback);
    }

    public static void queryProdDimAttrs(Activity activity, List<ProdDimForOrderVO> prodDimForOrderList, List<ProdAttrVO> prodAttrVOList, Runnable callback) {
        refreshInventory(activity, prodDimForOrderList, prodAttrVOList, callback);
    }

    public static void checkProdAttr(Activity activity, List<ProdDimForOrderVO> prodDimForOrderList, ProdAttrVO prodAttrVO, Runnable callback) {
        // Single-attribute refresh; the callback runs whether or not the request succeeds.
        refreshInventorySingle(activity, prodDimForOrderList, prodAttrVO, callback);
    }
}
