/*
 * Builds the Intents that open YardsInputActivity for yard (roll) entry on an order line, and adds
 * extras to them. The two create methods set the base extras: createActivityYardsIntent puts the
 * order detail on the intent, while createYardsIntent puts both the detail and the flags into
 * TransferStore.getInstance(true). The put* helpers then read "orderProductDetail",
 * "orderProductFlag" and "orderType" back from the intent. When an extra is absent they use
 * TransferStore.getInstance(false), so a create method has to run before them.
 */
package com.dorbelia.mobile.yard.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.yard.YardsInputActivity;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Description: 卷码公用方法类
 */

public class YardsIntentFactory {

    /**
     * Returns the name of the first entry whose main-unit flag is set. A null or empty list, or a
     * list with no flagged entry, gives "". For example, [box (not main), metre (main)] gives
     * "metre".
     */
    private static String findMainDimensionUnitName(List<ProdDimensionUnitVO> prodDimensionUnitVOList) {
        if (prodDimensionUnitVOList == null || prodDimensionUnitVOList.isEmpty()) {
            return "";
        }
        for (ProdDimensionUnitVO unitYardsVO : prodDimensionUnitVOList) {
            if (unitYardsVO.isMainUnitFlag()) {
                return unitYardsVO.getName();
            }
        }
        return "";
    }

    /**
     * Same search over a ProdUnitVO unit group. putDefaultUnitAndInventoryExtras uses it when the
     * selected unit differs from the main unit.
     */
    private static String findMainUnitName(List<ProdUnitVO> unitGroup) {
        if (unitGroup == null || unitGroup.isEmpty()) {
            return "";
        }
        for (ProdUnitVO unitYardsVO : unitGroup) {
            if (unitYardsVO.isMainUnitFlag()) {
                return unitYardsVO.getName();
            }
        }
        return "";
    }

    /**
     * 批量订单标识
     */
    public static void putBatchOrderFlag(Intent intent) {
        // Only ever writes true; when this isn't called, the extra stays unset.
        intent.putExtra("batchOrderFlag", true);
    }

    /**
     * 子产品标识
     */
    public static void putChildProdFlag(Intent intent) {
        intent.putExtra("isChildProd", true);
    }


    /**
     * 计量单位和使用的单位
     */
    public static void putUnitAndInventoryExtras(Intent intent, ProdAttrVO attrVO, String inventoryName, DecimalFormat df) {
        // The order comes from the PrintDataManager singleton, not from the intent; if it is null,
        // none of the unit or inventory extras are added.
        OrderVO orderVO = PrintDataManager.getInstance().getOrder();
        OrderDetailVO orderDetailVO = (OrderDetailVO) intent.getSerializableExtra("orderProductDetail");
        OrderProductFlags orderProductFlag = (OrderProductFlags) intent.getSerializableExtra("orderProductFlag");
        String orderType = intent.getStringExtra("orderType");
        TransferStore transferStore = TransferStore.getInstance(false);
        // Falls back to the stored detail, because createYardsIntent puts the detail in
        // TransferStore instead of on the intent.
        if (orderDetailVO == null) {
            orderDetailVO = transferStore.getData(OrderDetailVO.class);
            transferStore.putData(orderDetailVO);
        }
        // Neither create method here sets "orderProductFlag" as an extra, so the flags normally
        // come from TransferStore through this branch.
        if (orderProductFlag == null) {
            orderProductFlag = transferStore.getData(OrderProductFlags.class);
            transferStore.putData(orderProductFlag);
        }

        if (null != attrVO && null != orderVO) {
            // There are three outcomes. With the unit flag on and a multi-unit product, the main
            // unit comes from the dimension-unit list. Otherwise, unless parallel units are on,
            // the unit in use is taken from the detail. With parallel units on and no multi-unit
            // match, "mainUnit" is left unset. orderProductFlag must be non-null here.
            if (orderProductFlag.isUnitFlag() && attrVO.isMultiUnitFlag()) {
                //多计量单位
                String mainUnitName = findMainDimensionUnitName(attrVO.getProdDimensionUnitVOList());
                intent.putExtra("mainUnit", mainUnitName);
            } else if (!orderProductFlag.isParallUnitFlag()) {
                //使用的计量单位
                String unitName = orderDetailVO.getProdDimUnitVO().getUnitName();
                intent.putExtra("mainUnit", unitName);
            }
            // Both inventory extras are written whenever attrVO and the order exist, whichever
            // unit branch ran above; inventoryName is passed through to both formatters.
            intent.putExtra("inventoryPieceNumber", InventoryUtil.formatPieceQty(attrVO, inventoryName));
            intent.putExtra("inventoryNumber", OrderProductHelper.getQtyTextFull(orderType, orderProductFlag, inventoryName, attrVO, false, false));
        }
    }

    /**
     * Variant for callers without a ProdAttrVO: it takes the unit names from the detail's
     * ProdDimAttrQueryVO and writes "0" for both inventory extras in every case.
     */
    public static void putDefaultUnitAndInventoryExtras(Intent intent, DecimalFormat df) {
        OrderDetailVO orderDetailVO = (OrderDetailVO) intent.getSerializableExtra("orderProductDetail");
        OrderProductFlags orderProductFlag = (OrderProductFlags) intent.getSerializableExtra("orderProductFlag");
        TransferStore transferStore = TransferStore.getInstance(false);
        if (orderDetailVO == null) {
            orderDetailVO = transferStore.getData(OrderDetailVO.class);
            transferStore.putData(orderDetailVO);
        }
        if (orderProductFlag == null) {
            orderProductFlag = transferStore.getData(OrderProductFlags.class);
            transferStore.putData(orderProductFlag);
        }

        // Without a dimension unit or its attribute object, no "mainUnit" is set and only the zero
        // inventory extras are written.
        if (orderDetailVO.getProdDimUnitVO() != null && orderDetailVO.getProdDimUnitVO().getProdDimAttrVO() != null) {
            ProdDimAttrQueryVO prodDimAttrQueryVO = orderDetailVO.getProdDimUnitVO();
            ProdDimAttrVO prodDimAttrVO = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO();
            String unitName = prodDimAttrQueryVO.getUnitName();
            String mainUnitName = prodDimAttrQueryVO.getMainUnitName();
            if (orderProductFlag.isUnitFlag() && prodDimAttrVO.isMultiUnitFlag()) {
                // If either name is empty or the two match, the selected unit name is used as it
                // is; for example, unit "metre" with main "metre" gives "metre". For unit "box"
                // with main "metre", the name comes from the unit group's flagged entry instead,
                // which can be "" when no entry is flagged.
                if (TextUtils.isEmpty(unitName) || TextUtils.isEmpty(mainUnitName) || unitName.equals(mainUnitName)) {
                    //选择计量单位等于主计量单位
                    intent.putExtra("mainUnit", unitName);

                } else {
                    mainUnitName = findMainUnitName(prodDimAttrQueryVO.getUnitGroup());
                    intent.putExtra("mainUnit", mainUnitName);
                }
            } else if (!orderProductFlag.isParallUnitFlag()) {
                //使用的计量单位
                intent.putExtra("mainUnit", unitName);
            }
        }
        // These inventory values are the string "0", not numbers, to match the string extras
        // written by putUnitAndInventoryExtras.
        intent.putExtra("inventoryPieceNumber", "0");
        intent.putExtra("inventoryNumber", "0");
    }

    /**
     * 卷标
     */
    public static void putProdTagYardExtra(Intent intent, OrderDetailVO orderDetailVO) {
        // "prodTagYardVO" is set only when there is exactly one yards entry and it is marked cut.
        // A null list, an empty list or two or more entries leave it unset.
        List<OrderDetailYardsVO> detailYardsList = orderDetailVO.getDetailYards();
        if ( ! CollectionUtils.isListNullOrEmpty(detailYardsList) && (detailYardsList.size() == 1)) {
            OrderDetailYardsVO detailYards = (OrderDetailYardsVO) SerializeUtils.deepCopy(detailYardsList.get(0));
            if (detailYards.getCut()) {
                intent.putExtra("prodTagYardVO", detailYards);
            }
        }
    }

    /**
     * 调拨单出库/入库仓库
     */
    public static void putTransferWarehouseExtras(Intent intent, OrderVO orderVO) {
        // Reads the type from the intent, so it must already be set, as both create methods do.
        // Any type other than "transfer", null included, returns with no change.
        String orderType = intent.getStringExtra("orderType");
        if (!"transfer".equals(orderType)) {
            return;
        }

        // Both warehouse ids are written only when the source id is positive. The destination id
        // is not checked, so a zero destination is passed on as it is.
        if (orderVO != null && orderVO.getSrcWHId() > 0) {
            intent.putExtra("warehouseId", orderVO.getSrcWHId());
            intent.putExtra("destWarehouseId", orderVO.getDestWHId());
        }
    }

    /**
     * 审批相关标识
     */
    public static void putApprovalExtras(Intent intent, String orderType, OrderProductFlags flag, OrderVO orderVO) {
        // flag and orderVO must be non-null. "isOpenApprove" and "approveState" both come from
        // orderVO.getState(), and the last argument to isOpenApproval is fixed at false.
        intent.putExtra("isApprovalPass", BillUtils.isApprovalPass(orderType, flag, orderVO));
        intent.putExtra("isOpenApprove", flag.isOpenApproval(orderType,
                orderVO.getState(),
                orderVO.isNewOrder(), false));
        intent.putExtra("approveState", orderVO.getState());
    }

    /**
     * Desc:创建卷码录入页面Activity的Intent
     *
     * @param isReadonly       是否是只读模式
     * @param isNewProduct     是不是新增产品
     * @param orderDetailVO    产品对象
     */
    public static Intent createActivityYardsIntent(Activity activity, boolean isReadonly, boolean isNewProduct
            , OrderDetailVO orderDetailVO, String orderType
            , OrderProductFlags orderProductFlag, String inventoryName) {
        // Unlike createYardsIntent, the detail goes on the intent as "orderProductDetail" and only
        // the flags go to TransferStore. No "isCloudFlag", "orderStatus" or parallel-unit extras
        // are set.
        Intent intent = new Intent(activity, YardsInputActivity.class);
        intent.putExtra("isReadonlyFlag", isReadonly);
        intent.putExtra("isNewProduct", isNewProduct);
        intent.putExtra("orderProductDetail", orderDetailVO);
        intent.putExtra("orderType", orderType);
        intent.putExtra("inventoryName", inventoryName);
        TransferStore.getInstance(true).putData(orderProductFlag);
        return intent;
    }


    /**
     * Desc:创建卷码Activity的跳转Intent
     *
     * @param isNewProduct     是否是新产品
     * @param isCloudFlag      是否是在云端
     * @param isReadonly       卷码编辑是否只读
     * @param orderType        单据类型
     */
    public static Intent createYardsIntent(Context context,
                                           boolean isNewProduct,
                                           boolean isCloudFlag,
                                           boolean isReadonly,
                                           OrderVO orderVO,
                                           OrderDetailVO orderDetailVO,
                                           String orderType,
                                           OrderProductFlags orderProductFlag,
                                           String inventoryName,
                                           List<ProdUnitExtVO> expectedParallelUnitList,
                                           ProdUnitExtVO labelParallelUnit,
                                           ProdUnitExtVO calculateParallelUnit,
                                           boolean isMatrixOrder) {
        // A null orderVO gives an "orderStatus" of "" rather than leaving the extra out.
        Intent intent = new Intent(context, YardsInputActivity.class);
        intent.putExtra("isReadonlyFlag", isReadonly);
        intent.putExtra("isNewProduct", isNewProduct);
        intent.putExtra("isCloudFlag", isCloudFlag);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderStatus", orderVO == null ? "" : orderVO.getOrderStatus());
        intent.putExtra("inventoryName", inventoryName);
        // The detail and flags are kept off the intent; the put* helpers in this class read them
        // back from TransferStore when the extras are missing.
        TransferStore transferStore = TransferStore.getInstance(true);
        transferStore.putData(orderDetailVO);
        transferStore.putData(orderProductFlag);
        // The cast makes putExtra use the Serializable overload. A null list goes through as a
        // null extra, but a non-null list whose class doesn't implement Serializable makes the
        // cast throw.
        intent.putExtra("expectedParallelUnitList", (Serializable) expectedParallelUnitList);
        intent.putExtra("labelParallelUnit", labelParallelUnit);
        intent.putExtra("calculateParallelUnit", calculateParallelUnit);
        intent.putExtra("isMatrixOrder", isMatrixOrder);
        return intent;
    }

    /**
     * Shorter form of createYardsIntent that passes null for the expected, label and calculate
     * parallel units, so those extras are stored as null.
     */
    public static Intent createYardsIntentBasic(Context context,
                                                boolean isNewProduct,
                                                boolean isCloudFlag,
                                                boolean isReadonly,
                                                OrderVO orderVO,
                                                OrderDetailVO orderDetailVO,
                                                String orderType,
                                                OrderProductFlags orderProductFlag,
                                                String inventoryName,
                                                boolean isMatrixOrder
    ) {

        return createYardsIntent(
                context,
                isNewProduct,
                isCloudFlag,
                isReadonly,
                orderVO,
                orderDetailVO,
                orderType,
                orderProductFlag,
                inventoryName,
                null,
                null,
                null,
                isMatrixOrder);
    }
}
