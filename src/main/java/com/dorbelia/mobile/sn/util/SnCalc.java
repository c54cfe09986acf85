package com.dorbelia.mobile.sn.util;

import com.dorbelia.mobile.bean.order2.OrderDetailSnListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.sn.z_model.SnSelectionState;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serial-number arithmetic of the SN screens: sums of the rows' quantities, checks on their signs
 * and selection, the rows kept outside the current page, sorting, and copies between the order's
 * SN rows and the delivery list rows.
 */
public class SnCalc {

    private SnCalc() {
    }

    /** Whether the list has rows and every row is checked. */
    public static boolean isAllChecked(List<OrderDetailSnVO> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (OrderDetailSnVO vo : list) {
            if (!vo.getChecked()) {
                return false;
            }
        }
        return true;
    }

    /** Whether any row is checked. */
    public static boolean hasCheckedEntries(List<OrderDetailSnVO> list) {
        if (list != null) {
            for (OrderDetailSnVO vo : list) {
                if (vo.getChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the list has rows and every row is chosen for delivery. */
    public static boolean allLogistic(List<OrderDetailSnListVO> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (OrderDetailSnListVO vo : list) {
            if (!vo.getLogistic()) {
                return false;
            }
        }
        return true;
    }

    /** Whether any row is chosen for delivery. */
    public static boolean hasLogisticEntries(List<OrderDetailSnListVO> list) {
        if (list != null) {
            for (OrderDetailSnListVO vo : list) {
                if (vo.getLogistic()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the quantities of the rows do not mix signs: all zero or above, or all zero or below.
     */
    public static boolean isSignSame(List<OrderDetailSnVO> list) {
        boolean positive = false;
        boolean negative = false;
        if (list != null) {
            for (OrderDetailSnVO vo : list) {
                int sign = vo.getDisplayQty().signum();
                positive |= sign > 0;
                negative |= sign < 0;
            }
        }
        return !(positive && negative);
    }

    /**
     * Whether every chosen row's quantity for the given kind (1 delivered now, 2 and 3 delivered)
     * has the sign of the total; a zero total or row fits either sign.
     */
    public static boolean validateLogisticQty(int snSelectFlag, BigDecimal totalQty, List<OrderDetailSnListVO> list) {
        int totalSign = totalQty == null ? 0 : totalQty.signum();
        if (list != null) {
            for (OrderDetailSnListVO vo : list) {
                BigDecimal qty = snSelectFlag == 1 ? vo.getDisplayDelyQtyNow() : vo.getDisplayDeldQty();
                if (totalSign * qty.signum() < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Sum of the quantities of the rows (the line's quantity). */
    public static BigDecimal sumLocalUseQty(List<OrderDetailSnVO> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (list != null) {
            for (OrderDetailSnVO vo : list) {
                sum = sum.add(vo.getDisplayQty());
            }
        }
        return sum;
    }

    /** Sum of the quantities delivered so far. */
    public static BigDecimal sumDisplayDeldQty(List<OrderDetailSnVO> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (list != null) {
            for (OrderDetailSnVO vo : list) {
                sum = sum.add(vo.getDisplayDeldQty());
            }
        }
        return sum;
    }

    /** Sum of the quantities delivered now. */
    public static BigDecimal sumDisplayDelyQtyNow(List<OrderDetailSnVO> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (list != null) {
            for (OrderDetailSnVO vo : list) {
                sum = sum.add(vo.getDisplayDelyQtyNow());
            }
        }
        return sum;
    }

    /** Sum of the quantities of all delivery list rows. */
    public static BigDecimal sumDisplayQty(List<OrderDetailSnListVO> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (list != null) {
            for (OrderDetailSnListVO vo : list) {
                sum = sum.add(vo.getDisplayQty());
            }
        }
        return sum;
    }

    /** Sum of the delivered quantities of the chosen rows. */
    public static BigDecimal sumLogisticQty(List<OrderDetailSnListVO> list) {
        BigDecimal sum = BigDecimal.ZERO;
        if (list != null) {
            for (OrderDetailSnListVO vo : list) {
                if (vo.getLogistic()) {
                    sum = sum.add(vo.getDisplayDeldQty());
                }
            }
        }
        return sum;
    }

    /** Whether two batches are the same one (both absent, or the same id and number). */
    public static boolean isSameBatch(InventoryBatchVO a, InventoryBatchVO b) {
        if (a == null || b == null) {
            return a == b;
        }
        return equal(a.id, b.id) && equal(a.number, b.number);
    }

    /** The SN rows that the order line holds already. */
    public static List<OrderDetailSnVO> getOrderSnList(SnSelectionState state) {
        List<OrderDetailSnVO> list = new ArrayList<>();
        if (state.orderDetail != null && state.orderDetail.getSnList() != null) {
            list.addAll(state.orderDetail.getSnList());
        }
        return list;
    }

    /**
     * The order line's SN rows that are not on the loaded page, so that a query sends them along.
     */
    public static List<OrderDetailSnVO> collectSnList(SnSelectionState state) {
        List<OrderDetailSnVO> list = new ArrayList<>();
        for (OrderDetailSnVO vo : getOrderSnList(state)) {
            if (!state.checkedSnList.contains(vo) && !list.contains(vo)) {
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * The scanned rows (allSnList) that are neither on the loaded page nor among the rows added by
     * hand (snNumberMap).
     */
    public static List<OrderDetailSnVO> getAllSnSelList(SnSelectionState state) {
        List<OrderDetailSnVO> list = new ArrayList<>();
        if (state.allSnList == null) {
            return list;
        }
        for (OrderDetailSnVO vo : state.allSnList) {
            if (state.checkedSnList.contains(vo) || list.contains(vo)) {
                continue;
            }
            if (state.snNumberMap != null && state.snNumberMap.containsValue(vo)) {
                continue;
            }
            list.add(vo);
        }
        return list;
    }

    /** The rows that the totals count beside the page and the hand-added rows. */
    public static List<OrderDetailSnVO> collectExtraSnList(SnSelectionState state) {
        return getAllSnSelList(state);
    }

    /** The rows ordered by SN number, ascending when isUp. */
    public static List<OrderDetailSnVO> filterSnListForDisplay(List<OrderDetailSnVO> list, final boolean isUp) {
        List<OrderDetailSnVO> sorted = list == null ? new ArrayList<OrderDetailSnVO>() : new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<OrderDetailSnVO>() {
            @Override
            public int compare(OrderDetailSnVO a, OrderDetailSnVO b) {
                int c = text(a.getSnNumber()).compareTo(text(b.getSnNumber()));
                return isUp ? c : -c;
            }
        });
        return sorted;
    }

    /** The rows with those chosen for delivery first when isUp, last otherwise; order kept within. */
    public static List<OrderDetailSnListVO> filterSnListByLogistic(List<OrderDetailSnListVO> list, final boolean isUp) {
        List<OrderDetailSnListVO> sorted = list == null ? new ArrayList<OrderDetailSnListVO>() : new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<OrderDetailSnListVO>() {
            @Override
            public int compare(OrderDetailSnListVO a, OrderDetailSnListVO b) {
                int c = Boolean.compare(b.getLogistic(), a.getLogistic());
                return isUp ? c : -c;
            }
        });
        return sorted;
    }

    /** A delivery list row made from an order SN row, with all its values. */
    public static OrderDetailSnListVO toListVO(OrderDetailSnVO vo) {
        return GsonUtils.fromJson2(GsonUtils.toJson2(vo), OrderDetailSnListVO.class);
    }

    /** An order SN row made from a delivery list row, with all its values. */
    public static OrderDetailSnVO toDeliveryItem(OrderDetailSnListVO vo) {
        return GsonUtils.fromJson2(GsonUtils.toJson2(vo), OrderDetailSnVO.class);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
