/*
 * Merges the detail rows of a bill in place before it goes to the Bluetooth printer. Each public
 * merge first calls groupRows, which takes every row after the first of its group out of the
 * caller's list, so the rows left in the list are exactly the group heads. mergeGroup then adds
 * the quantities, amount and serial numbers of the removed rows onto that head. mergeSpec and
 * mergeColor differ only in which dimension stays in the key, and both then write the joined spec
 * and colour labels. mergeSpecColor also records per-column quantities on the head's
 * printSpecVOList before merging.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.print.ProdSpecColorEntity;
import com.dorbelia.mobile.bean.print.ProdSpecColorItemBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 蓝牙打印明细的合并：规格合并时同一颜色的各规格并成一行，颜色合并时同一规格的各颜色并成一行。
 * 行的分组键取自 OrderDetailVO.mergeColor（保留颜色）与 mergeSpec（保留规格）；合并在传入的列表上进行，
 * 每组留下第一行并累加其余行的数量。
 */
public class OrderDetailPrintUtils {

    /**
     * The colour as printed: with the colour-number setting the number goes before the name
     * ("01红"), as in the A4 colour headers.
     */
    public static String getPrintColorName(OwnerPrintVO ownerPrintVO, OrderDetailVO detail) {
        // The dimension unit and its attributes are read without a null check, so every row passed
        // here needs both.
        ProdDimAttrVO attr = detail.getProdDimUnitVO().getProdDimAttrVO();
        String name = attr.getColorName() == null ? "" : attr.getColorName();
        // Without the setting, or with an empty colour number, only the name is returned; a null
        // name becomes "", so a colour with a number but no name prints just the number.
        if (ownerPrintVO != null && ownerPrintVO.isPrintColorNumberFlag() && !TextUtils.isEmpty(attr.getColorNumber())) {
            return attr.getColorNumber() + name;
        }
        return name;
    }

    /** 合并规格：同一颜色的行并成一行，printSpec 列出各规格 */
    public static void mergeSpec(List<OrderDetailVO> details, String orderType, OwnerPrintVO ownerPrintVO,
                                 OrderProductFlags flags) {
        // By the time this loop runs, groupRows has already removed the non-head rows, so the sums
        // land on the row that stays in the list.
        for (List<OrderDetailVO> group : groupRows(true, details, orderType, ownerPrintVO, flags)) {
            OrderDetailVO first = mergeGroup(group);
            // Both labels are written from the whole group, so the head's own spec and colour text
            // is replaced by the merged set.
            first.setPrintSpec(joinNames(group, true, ownerPrintVO));
            first.setPrintColor(joinNames(group, false, ownerPrintVO));
        }
    }

    /** 合并颜色：同一规格的行并成一行，printColor 列出各颜色 */
    public static void mergeColor(List<OrderDetailVO> details, String orderType, OwnerPrintVO ownerPrintVO,
                                  OrderProductFlags flags) {
        // Passing false keeps the spec in the key, so rows of one spec and several colours fall
        // together.
        for (List<OrderDetailVO> group : groupRows(false, details, orderType, ownerPrintVO, flags)) {
            OrderDetailVO first = mergeGroup(group);
            first.setPrintSpec(joinNames(group, true, ownerPrintVO));
            first.setPrintColor(joinNames(group, false, ownerPrintVO));
        }
    }

    /**
     * 全码/有效期打印：每组一行，其 printSpecVOList 的每一项（规格或颜色）记下该项各行的打印数量。
     * A row's own list (set from the server's spec lists before printing) is used; without one the
     * product's list is taken from prodSpecEntities.
     */
    public static void mergeSpecColor(boolean isSpec, List<OrderDetailVO> details, String orderType,
                                      List<ProdSpecColorEntity> prodSpecEntities, OwnerPrintVO ownerPrintVO,
                                      OrderProductFlags flags) {
        for (List<OrderDetailVO> group : groupRows(isSpec, details, orderType, ownerPrintVO, flags)) {
            // Columns are read from and written to the head row only, so one column list carries
            // the counts of the whole group.
            OrderDetailVO first = group.get(0);
            List<ProdSpecColorItemBean> columns = first.getPrintSpecVOList();
            if (ParseUtils.isEmptyList(columns)) {
                // Taken from the product's entity, its own list first and its template otherwise;
                // when nothing matches an empty list comes back, no column is counted, but the
                // rows are still merged below.
                columns = copyColumns(isSpec, first.getProdId(), prodSpecEntities);
                first.setPrintSpecVOList(columns);
            }
            for (OrderDetailVO row : group) {
                ProdDimAttrVO attr = row.getProdDimUnitVO().getProdDimAttrVO();
                String name = isSpec ? attr.getSpecName() : attr.getColorName();
                for (ProdSpecColorItemBean column : columns) {
                    // A row whose name matches no column adds to no column; for rows S qty 2 and M
                    // qty 3 against columns S, M, L, S gets 2, M gets 3 and L keeps its prior
                    // value.
                    if (column.name != null && column.name.equals(name)) {
                        column.localUseQty = orZero(column.localUseQty).add(printQty(row, ownerPrintVO));
                        column.localCalculatedPriceQty = orZero(column.localCalculatedPriceQty).add(row.getDisplayQty());
                        column.originParallQty = orZero(column.originParallQty).add(orZero(row.getOriginParallQty()));
                        break;
                    }
                }
            }
            // This runs after the column loop because the loop reads each row's own quantities;
            // merging first would put the group total on the head and count it twice.
            mergeGroup(group);
        }
    }

    /**
     * Groups the rows in list order. isSpec keeps the colour in the key, so rows of one colour and
     * several specs fall together; otherwise the spec is kept and the colours fall together. Rows
     * after the first of each group are taken out of details.
     */
    private static List<List<OrderDetailVO>> groupRows(boolean isSpec, List<OrderDetailVO> details, String orderType,
                                                       OwnerPrintVO ownerPrintVO, OrderProductFlags flags) {
        // Insertion order keeps the groups, and so the printed lines, in the order their first
        // rows appear.
        Map<String, List<OrderDetailVO>> groups = new LinkedHashMap<>();
        Iterator<OrderDetailVO> iterator = details.iterator();
        while (iterator.hasNext()) {
            OrderDetailVO row = iterator.next();
            // Null rows are skipped and stay in the list.
            if (row == null) continue;
            // The prefix keeps a gift row apart from a paid row whose merge key is otherwise the
            // same.
            String key = (row.isGift() ? "gift:" : "") + (isSpec ? row.mergeColor(ownerPrintVO, flags, orderType)
                    : row.mergeSpec(ownerPrintVO, flags, orderType));
            List<OrderDetailVO> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            } else {
                // Removal goes through the iterator, the way an ArrayList can lose elements
                // mid-iteration without a ConcurrentModificationException.
                iterator.remove();
            }
            group.add(row);
        }
        return new ArrayList<>(groups.values());
    }

    /** The first row takes the quantities, amount and serial numbers of the others. */
    private static OrderDetailVO mergeGroup(List<OrderDetailVO> group) {
        OrderDetailVO first = group.get(0);
        for (int i = 1; i < group.size(); i++) {
            OrderDetailVO row = group.get(i);
            // Display, label, expected outbound and local use quantities are added without null
            // checks, so each row must carry them; only the raw amount and parallel quantity treat
            // null as zero.
            first.setDisplayQty(first.getDisplayQty().add(row.getDisplayQty()));
            first.setLabelQty(first.getLabelQty().add(row.getLabelQty()));
            first.setExpectedOutboundQty(first.getExpectedOutboundQty().add(row.getExpectedOutboundQty()));
            first.setLocalUseQtyNoCalculateAmt(first.getLocalUseQty().add(row.getLocalUseQty()));
            first.setRawTotalAmt(orZero(first.getRawTotalAmt()).add(orZero(row.getRawTotalAmt())));
            // The parallel quantity stays null when neither row has one, so a group with none
            // keeps null rather than becoming zero.
            if (first.getOriginParallQty() != null || row.getOriginParallQty() != null) {
                first.setOriginParallQty(orZero(first.getOriginParallQty()).add(orZero(row.getOriginParallQty())));
            }
            if (!ParseUtils.isEmptyList(row.getSnList())) {
                // A new list is built from the head's serials followed by this row's, keeping row
                // order.
                List<OrderDetailSnVO> snList = new ArrayList<>();
                if (first.getSnList() != null) snList.addAll(first.getSnList());
                snList.addAll(row.getSnList());
                first.setSnList(snList);
            }
        }
        return first;
    }

    /** The distinct spec (or colour) names of the group, joined with "/" in row order. */
    private static String joinNames(List<OrderDetailVO> group, boolean spec, OwnerPrintVO ownerPrintVO) {
        // The linked set drops repeats and keeps first-seen order: specs S, M, S give "S/M"; if
        // every name is empty the result is "".
        Set<String> names = new LinkedHashSet<>();
        for (OrderDetailVO row : group) {
            String name = spec ? row.getProdDimUnitVO().getProdDimAttrVO().getSpecName() : getPrintColorName(ownerPrintVO, row);
            if (!TextUtils.isEmpty(name)) names.add(name);
        }
        return TextUtils.join("/", names);
    }

    private static List<ProdSpecColorItemBean> copyColumns(boolean isSpec, long prodId, List<ProdSpecColorEntity> entities) {
        if (entities != null) {
            for (ProdSpecColorEntity entity : entities) {
                // The null check comes first because the boxed id is unboxed for the comparison
                // with prodId.
                if (entity.prodId == null || entity.prodId != prodId) continue;
                List<ProdSpecColorItemBean> own = isSpec ? entity.prodSpecVOList : entity.prodColorVOList;
                List<ProdSpecColorItemBean> tmpl = isSpec ? entity.prodSpecTmplVOList : entity.prodColorTmplVOList;
                try {
                    // If the copy throws, the loop goes on to later entities and may end with the
                    // empty list.
                    return SerializeUtils.copyList(ParseUtils.isEmptyList(own) ? tmpl : own);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new ArrayList<>();
    }

    /** As the bill print counts it: forecast outbound first, then the label quantity, else the display quantity. */
    private static BigDecimal printQty(OrderDetailVO row, OwnerPrintVO ownerPrintVO) {
        // The forecast setting wins over the label setting: with both on, a row with expected
        // outbound 5 and label 3 counts 5.
        if (ownerPrintVO != null && ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
            return row.getExpectedOutboundQty();
        } else if (ownerPrintVO != null && ownerPrintVO.isPrintLabelNumberFlag()) {
            return row.getLabelQty();
        }
        return row.getDisplayQty();
    }

    /**
     * Used where a quantity or amount may be unset, so a sum never meets null.
     */
    private static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
