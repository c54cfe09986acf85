/*
 * Keeps the serial number (SN) records of an order line and the line's own quantities in step. The
 * three sum methods each add up one quantity field over an SN list. calcOrderDetailSnQty first
 * runs calcSnDelyQty on each SN record and only then writes those sums onto the line, so the
 * per-record step must come before the totals are read. The other helpers build, clear or check
 * single SN records, and isQtyAdjustable supplies the sign rule for delivered and pending
 * quantities.
 */
package com.dorbelia.mobile.orderProduct;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * Description 订单商品序列号助手
 * <p>
 */

public class SerialNumberHelper {

    /**
     * 获取多/个序列号串
     *
     * @param snList
     * @return
     */
    public static String joinSnNumbers(List<OrderDetailSnVO> snList) {
        // A null or empty list returns an empty string.
        if (CollectionUtils.isListNullOrEmpty(snList)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Iterator<OrderDetailSnVO> itorator = snList.iterator(); itorator.hasNext(); ) {
            OrderDetailSnVO data = itorator.next();
            String sn = "";
            // A record with no number still adds an empty segment, so two separators can sit side
            // by side.
            if (!TextUtils.isEmpty(data.getSnNumber())) {
                sn = data.getSnNumber();
            }
            builder.append(sn);
            if (itorator.hasNext()) {
                builder.append("、");
            }
            // The length check runs after the separator is appended. A cut-off result can
            // therefore exceed 100 characters by one number plus a separator, and it ends with
            // "、".
            if (builder.toString().length() > 100) {
                break;
            }
        }
        return builder.toString();
    }

    /**
     * 计算sn商品已发货总数量
     *
     * @param snList
     * @return
     */
    public static BigDecimal sumDisplayDeldQty(List<OrderDetailSnVO> snList) {
        // A null or empty list sums to zero; the same holds for the other two sum methods.
        BigDecimal deldQty = BigDecimal.ZERO;

        if (!CollectionUtils.isListNullOrEmpty(snList)) {
            for (OrderDetailSnVO item : snList) {
                deldQty = deldQty.add(item.getDisplayDeldQty());
            }
        }
        return deldQty;
    }

    /**
     * 计算sn商品这次总发货量
     * @param snList
     * @return
     */
    public static BigDecimal sumDisplayDelyQtyNow(List<OrderDetailSnVO> snList) {
        BigDecimal sumDeldQty = BigDecimal.ZERO;
        if (!CollectionUtils.isListNullOrEmpty(snList)) {
            for (OrderDetailSnVO item : snList) {
                sumDeldQty = sumDeldQty.add(item.getDisplayDelyQtyNow());
            }
        }
        return sumDeldQty;
    }


    /**
     * 计算sn商品所有序列号的总数量
     *
     * @param snList
     * @return
     */
    public static BigDecimal sumDisplayQty(List<OrderDetailSnVO> snList) {
        BigDecimal displayQty = BigDecimal.ZERO;
        if (!CollectionUtils.isListNullOrEmpty(snList)) {
            for (OrderDetailSnVO item : snList) {
                displayQty = displayQty.add(item.getDisplayQty());
            }
        }

        return displayQty;
    }


    /**
     * 清理序列号主键
     *
     * @param snList
     * @param orderType 订单类型
     * @param copyProd  是否复制商品
     */
    public static void clearSnIds(List<OrderDetailSnVO> snList, String orderType, boolean copyProd) {
        if (CollectionUtils.isListNullOrEmpty(snList)) {
            return;
        }
        // For non-receiving order types the SN records are dropped entirely unless the product is
        // being copied. Receiving types and copies keep their numbers and quantities but lose each
        // snId.
        if (!isReceiveType(orderType) && !copyProd) {
            snList.clear();
        } else {
            for (OrderDetailSnVO snVO : snList) {
                snVO.setSnId(null);
            }
        }
    }

    /**
     * 将序列号本次发货数量重置为其数量
     *
     * @param snList
     */
    public static void resetDelyQtyNow(List<OrderDetailSnVO> snList) {
        // Each record's pending quantity becomes its full quantity; a null or empty list changes
        // nothing.
        if (CollectionUtils.isListNullOrEmpty(snList)) {
            return;
        }
        for (OrderDetailSnVO snVO : snList) {
            snVO.setDisplayDelyQtyNow(snVO.getDisplayQty());
        }
    }

    /**
     * 新建序列号
     *
     * @param orderQty
     * @return
     */
    public static OrderDetailSnVO createSnVO(BigDecimal orderQty) {
        OrderDetailSnVO snVO = new OrderDetailSnVO();
        snVO.setSnNumber("");
        // The order quantity goes through OrderProductUtil.toCountDecimal before it becomes the
        // display quantity, and the record starts checked with an empty number.
        snVO.setDisplayQty(OrderProductUtil.toCountDecimal(orderQty));
        snVO.setChecked(true);
        return snVO;
    }

    /**
     * 判断当前SN数量是否可调整
     *
     * @param snVO
     * @param adjustedQty
     * @return true代表可调整，false代表不可用调整
     */
    public static boolean isQtyAdjustable(OrderDetailSnVO snVO, BigDecimal adjustedQty) {
        // A null or zero display quantity is never adjustable. Otherwise the adjusted quantity
        // must be zero or share the display quantity's sign: display 5 rejects -2 but accepts 0 or
        // 3, and display -3 rejects 1.
        if (BigDecimalUtils.isNullOrZero(snVO.getDisplayQty())) {
            return false;
        }
        if (snVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 1) {
            if (adjustedQty.compareTo(BigDecimal.ZERO) == -1) {
                return false;
            }
        } else {
            if (snVO.getDisplayQty().compareTo(BigDecimal.ZERO) == -1 && adjustedQty.compareTo(BigDecimal.ZERO) == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是收货、退货单
     */
    public static boolean isReceiveType(String orderType) {
        // Only these four order types count as receiving, and clearSnIds uses this test to choose
        // between clearing the list and clearing ids.
        return "purchase".equals(orderType) || "salesRefund".equals(orderType) ||
                "processIn".equals(orderType) || "receive".equals(orderType);
    }

    /**
     * 计算序列号商品的数量
     *
     * @param detailSnVO
     * @param orderProductFlags
     * @param orderType
     */
    public static void calcSnDelyQty(OrderDetailSnVO detailSnVO, OrderProductFlags orderProductFlags, String orderType) {

        // Only records of SN-managed products are changed.
        if (detailSnVO == null || orderProductFlags == null || !orderProductFlags.isSnManagerFlag()) {
            return;
        }

        boolean isProcessIn = "processIn".equals(orderType);

        // With logistics on, outside processIn, the pending quantity is the quantity minus the
        // delivered quantity. For example, quantity 5 with 2 delivered gives 3, while 7 delivered
        // gives -2, which fails the sign rule and becomes 0. When the delivered quantity has the
        // opposite sign, or the display quantity is zero, the pending quantity is the whole
        // quantity.
        if (orderProductFlags.isLogisticsFlag() && !isProcessIn) {
            if (isQtyAdjustable(detailSnVO, detailSnVO.getDisplayDeldQty())) {
                BigDecimal adjustedQty = detailSnVO.getDisplayQty().subtract(detailSnVO.getDisplayDeldQty());
                if (!isQtyAdjustable(detailSnVO, adjustedQty)) {
                    adjustedQty = BigDecimal.ZERO;
                }
                detailSnVO.setDisplayDelyQtyNow(adjustedQty);
            } else {
                detailSnVO.setDisplayDelyQtyNow(detailSnVO.getDisplayQty());
            }
        } else {
            // Without logistics, or on processIn, the whole quantity counts as already delivered.
            detailSnVO.setDisplayDeldQty(detailSnVO.getDisplayQty());
        }
    }

    /**
     * 更新序列号商品数量
     *
     * @param detailVO
     * @param orderProductFlags
     * @param orderType
     */
    public static void calcOrderDetailSnQty(OrderDetailVO detailVO, OrderProductFlags orderProductFlags, String orderType) {
        if (detailVO == null || orderProductFlags == null || !orderProductFlags.isSnManagerFlag()) {
            return;
        }

        // A null SN list skips the per-record step, and every sum below is then zero, so the line
        // quantity becomes zero.
        List<OrderDetailSnVO> snList = detailVO.getSnList();
        if (!CollectionUtils.isListNullOrEmpty(snList)) {
            for (OrderDetailSnVO snVO : snList) {
                calcSnDelyQty(snVO, orderProductFlags, orderType);
            }
        }
        boolean isProcessIn = "processIn".equals(orderType);

        // On a pad the line takes the pending sum even without logistics, although calcSnDelyQty
        // above recalculated the records' pending quantities only under the logistics flag.
        if ((orderProductFlags.isLogisticsFlag() || DeviceInfoUtils.isPad()) && !isProcessIn) {
            detailVO.setDisplayDelyQtyNow(sumDisplayDelyQtyNow(snList));
        } else {
            detailVO.setDisplayDeldQty(sumDisplayDeldQty(snList));
        }

        // The line quantity is rebuilt from the SN records, and the display and local-use
        // quantities are set to the same total.
        detailVO.setQty(sumDisplayQty(detailVO.getSnList()));
        detailVO.setDisplayQty(detailVO.getQty());
        detailVO.setLocalUseQty(detailVO.getQty());
    }

}
