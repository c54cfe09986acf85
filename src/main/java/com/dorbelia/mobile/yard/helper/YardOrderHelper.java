/*
 * Static helpers that turn the yards input held in a YardDataVO into OrderDetailYardsVO rows,
 * check them and keep the batch-grouped selection consistent. Typed quantities are flattened to
 * text by buildYardsText or buildYardsItemsText. fillYardsFromText or fillParallelYards parse that
 * text back into rows, using createInputYards for the balance arithmetic. collectSelectedYards
 * merges the result with selected inventory rows, and checkAndApplyYards drives these steps and
 * then the validate methods. Shared state lives in the YardDataVO: row lists put each batch's
 * header (group type 0) before its details (group type 1), and groupedYards maps a batch id string
 * to stored details of one batch. Filter helpers build and read the entries keyed "yardWarehouse"
 * and "yardBatch".
 */
package com.dorbelia.mobile.yard.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailGroupByBatchVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailResultVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.yard.YardsItem;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates order-centric quantity processing and batch derivations for the yards module.
 */
public class YardOrderHelper {

    /**
     * Reports whether any detail row (group type 1) anywhere in rows carries batchId.
     * removeEmptyHeaders uses it to drop headers that have nothing under them. An empty list gives
     * false.
     */
    private static boolean hasBatchDetail(List<OrderDetailYardsListVO> rows, long batchId) {
        for (OrderDetailYardsListVO item : rows) {
            if (item.getGroupType() == 1 && batchId == item.getBatchId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one row has a label quantity of zero or below. An empty list gives
     * false, and validateYardsList pairs that with its own empty-list checks. A row whose label
     * quantity is null makes compareTo throw.
     */
    public static boolean hasNonPositiveLabelQty(List<OrderDetailYardsVO> rows) {
        for (OrderDetailYardsVO item : rows) {
            if (item.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasNonPositiveLabelQty but on qty. It returns true on the first row at or below
     * zero and false for an empty list.
     */
    public static boolean hasNonPositiveQty(List<OrderDetailYardsVO> rows) {
        for (OrderDetailYardsVO item : rows) {
            if (item.getQty().compareTo(BigDecimal.ZERO) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags a row only when both its yards quantity and its cut detail quantity are zero or below.
     * So a cut row with zero yards and a positive cut detail quantity passes, and so does the
     * reverse.
     */
    public static boolean hasZeroYardsAndCut(List<OrderDetailYardsVO> rows) {
        for (OrderDetailYardsVO item : rows) {
            if (item.getYardsQty().compareTo(BigDecimal.ZERO) <= 0 && item.getCutDetailQty().compareTo(BigDecimal.ZERO) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds detail logistics flags into their header. Each header is first set true and is then
     * ANDed with every following detail of the same batch, so one detail with logistics false
     * turns the header false. Details are matched only against the most recent header, so each
     * batch's details must follow its header directly; a detail under another batch's header is
     * ignored.
     */
    public static void updateLogisticsFlags(List<OrderDetailYardsListVO> rows) {
        OrderDetailYardsListVO currentHeader = null;
        for (OrderDetailYardsListVO item : rows) {
            if (item.getGroupType() == 0) {
                item.setLogistics(true);
                currentHeader = item;
            } else if (item.getGroupType() == 1 && currentHeader != null && currentHeader.getBatchId() == item.getBatchId()) {
                currentHeader.setLogistics(currentHeader.getLogistics() && item.getLogistics());
            }
        }
        // A lone header has no details to AND with, so it is set false rather than left at the
        // true set in the loop.
        if (rows.size() == 1 && rows.get(0).getGroupType() == 0) {
            rows.get(0).setLogistics(false);
        }
    }

    /**
     * Restores selection on a freshly built list from groupedYards and records newly selected
     * details there. A detail whose groupedYards entry (same batch, same non-zero inventory detail
     * id) is selected becomes selected and takes that entry's quantities. Headers become the AND
     * of their details, as in updateLogisticsFlags. Details already selected in the incoming list
     * but without an entry are added through addDetailToBatchMap, which clears groupedYards when
     * their batch has no entry yet. preSelectedList is not read.
     */
    public static void syncSelectedState(YardDataVO vmData, List<OrderDetailYardsListVO> list, List<OrderDetailYardsListVO> preSelectedList) {
        OrderDetailYardsListVO currentHeader = null;
        for (OrderDetailYardsListVO item : list) {
            boolean isPreSelected = false;
            if (item.getGroupType() == 1) {
                // groupedYards is keyed by the batch id as a string, so the long id is converted
                // before the lookup.
                OrderDetailYardsVO selectedEntry = findSelectionEntry(vmData, String.valueOf(item.getBatchId()), item.getInvDetailId());
                if (selectedEntry != null && selectedEntry.isSelected()) {
                    item.setSelected(true);
                    copyYardsState(item, selectedEntry);
                    isPreSelected = true;
                }
            }
            // The header fold below runs after the restore above, so the AND sees each detail's
            // restored state rather than its incoming one.
            if (item.getGroupType() == 0) {
                item.setSelected(true);
                currentHeader = item;
            } else if (item.getGroupType() == 1 && currentHeader != null && currentHeader.getBatchId() == item.getBatchId()) {
                currentHeader.setSelected(currentHeader.isSelected() && item.isSelected());
            }
            // isPreSelected keeps a restored entry from being added to groupedYards a second time.
            // Only rows selected on arrival but unknown to groupedYards reach addDetailToBatchMap.
            if (item.getGroupType() == 1 && item.isSelected() && !isPreSelected) {
                addDetailToBatchMap(vmData, item);
            }
        }
        // A list holding just one header ends unselected, matching the lone-header rule in
        // updateLogisticsFlags.
        if (list.size() == 1 && list.get(0).getGroupType() == 0) {
            list.get(0).setSelected(false);
        }
    }

    /**
     * Checks the order detail totals. When yards are editable, a label quantity of zero or below
     * fails, but only in label mode. A local use quantity of zero or below fails in any mode. The
     * label check runs first, so at most one toast appears, built from the string resource with
     * message inserted. When yards are not editable it returns true without checking.
     */
    public static boolean validateInventoryQty(Activity activity, YardDataVO vmData, OrderDetailVO yardDetaildatas, String message) {
        boolean label = yardDetaildatas.getLabelQty().compareTo(BigDecimal.ZERO) <= 0;
        if (vmData.labelQtyMode && vmData.yardsEditableFlag && label) {
            showToast(activity, activity.getString(R.string.tip_no_yards_label_less_zero, message));
            return false;
        }
        boolean qty = yardDetaildatas.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0;
        if (vmData.yardsEditableFlag && qty) {
            showToast(activity, activity.getString(R.string.tip_no_yards_qty_less_zero, message));
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the yards rows from the current input and validates them, returning false on the
     * first failure once a tip has been posted. Parallel-unit mode reads parallelYardsItems,
     * otherwise formattedQtys, and collectSelectedYards then appends selected inventory rows.
     * Without editable yards each row is converted, passed through syncYardsEntry and validated
     * alone. With editable yards the balance arithmetic runs on copyBySerialization's result
     * rather than on vmData.orderDetail, and that result is validated. The built list is local and
     * is discarded when the method returns.
     */
    public static boolean checkAndApplyYards(Activity activity, YardDataVO vmData) {
        List<OrderDetailYardsVO> yardsVOList = new ArrayList<>();
        if (vmData.multiParallelFlag) {
            // fillParallelYards only tests this text for emptiness; it reads the values themselves
            // again from parallelYardsItems.
            fillParallelYards(activity, yardsVOList, vmData, buildYardsItemsText(vmData.parallelYardsItems, vmData));
        } else {
            fillYardsFromText(activity, yardsVOList, vmData, buildYardsText(vmData.formattedQtys, vmData));
        }
        collectSelectedYards(vmData, yardsVOList);
        if (!vmData.yardsEditableFlag) {
            for (OrderDetailYardsVO item : yardsVOList) {
                // The JSON round trip turns the row into an OrderDetailYardsListVO, the type
                // syncYardsEntry and the list validation path expect.
                OrderDetailYardsListVO listItem = GsonUtils.fromJson2(GsonUtils.toJson2(item), OrderDetailYardsListVO.class);
                syncYardsEntry(vmData, listItem);
                // Validating row by row means the first failing row stops the loop. Rows after it
                // are neither synced nor checked, and its tip is the only one shown.
                if (!validateYardsList(activity, vmData, Collections.singletonList(listItem))) {
                    return false;
                }
            }
        } else {
            OrderDetailVO cacheDetailVO = SerializeUtils.copyBySerialization(vmData.orderDetail);
            if (vmData.labelQtyMode) {
                // The trailing integer arguments go to YardQuantityUtils unchanged. Label mode
                // passes both the main and the label balance settings, otherwise only the main
                // pair is passed.
                YardQuantityUtils.applyYardsWithInput(vmData.orderType, cacheDetailVO, vmData.inputBalanceSign, vmData.inputBalanceQty, vmData.inputLabelBalanceSign, vmData.inputLabelBalanceQty, 6, 3, 4, 1);
            } else {
                YardQuantityUtils.applyYards(vmData.orderType, cacheDetailVO, vmData.inputBalanceSign, vmData.inputBalanceQty, 3, 1);
            }
            if (!validateOrderYards(activity, vmData, cacheDetailVO)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks an order detail's totals in a fixed order: expected outbound quantity, then label
     * quantity (label mode only), then local use quantity. Each check fails when the value is zero
     * or below. Every check also requires yardsEditableFlag, so a non-editable detail always
     * passes. The first failure shows its error tip and returns false.
     */
    public static boolean validateOrderYards(Activity activity, YardDataVO vmData, OrderDetailVO orderDetailsVO) {
        boolean isZeroQty = orderDetailsVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) <= 0;
        if (vmData.yardsEditableFlag && isZeroQty) {
            showErrorTip(activity, R.string.str_input_yards_error_yardsQty);
            return false;
        }
        boolean isZeroLabel = orderDetailsVO.getLabelQty().compareTo(BigDecimal.ZERO) <= 0;
        if (vmData.labelQtyMode && vmData.yardsEditableFlag && isZeroLabel) {
            showErrorTip(activity, R.string.str_input_yards_error_labelQty);
            return false;
        }
        boolean localEmpty = orderDetailsVO.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0;
        if (vmData.yardsEditableFlag && localEmpty) {
            showErrorTip(activity, R.string.str_input_yards_error_Qty);
            return false;
        }
        return true;
    }

    /**
     * Validates rows against vmData.orderDetail in the same order as validateOrderYards. A check
     * fails when any row is non-positive, whether or not yards are editable. It also fails when
     * yards are editable, the list is empty and the matching order total is zero or below. With an
     * empty list and positive order totals every check passes, and the label check is skipped
     * outside label mode.
     */
    public static boolean validateYardsList(Activity activity, YardDataVO vmData, List<OrderDetailYardsVO> yardsVOList) {
        boolean isZeroQty = vmData.orderDetail.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) <= 0;
        // Example: a row with yardsQty 0 and cutDetailQty 0 fails here even when yardsEditableFlag
        // is false, because the row test is not gated on editability.
        if (hasZeroYardsAndCut(yardsVOList) || (vmData.yardsEditableFlag && isZeroQty && yardsVOList.isEmpty())) {
            showErrorTip(activity, R.string.str_input_yards_error_yardsQty);
            return false;
        }
        boolean isZeroLabel = vmData.orderDetail.getLabelQty().compareTo(BigDecimal.ZERO) <= 0;
        if (vmData.labelQtyMode && (hasNonPositiveLabelQty(yardsVOList) || (vmData.yardsEditableFlag && isZeroLabel && yardsVOList.isEmpty()))) {
            showErrorTip(activity, R.string.str_input_yards_error_labelQty);
            return false;
        }
        boolean isZeroOrder = vmData.orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0;
        if (hasNonPositiveQty(yardsVOList) || (vmData.yardsEditableFlag && isZeroOrder && yardsVOList.isEmpty())) {
            showErrorTip(activity, R.string.str_input_yards_error_Qty);
            return false;
        }
        return true;
    }

    /**
     * Looks only at header rows (group type 0). loadInventoryBatches calls it on two lists so a
     * batch gets at most one header between them.
     */
    public static boolean hasBatchHeader(List<OrderDetailYardsListVO> groupDatas, long invBatchId) {
        for (OrderDetailYardsListVO one : groupDatas) {
            if (invBatchId == one.getBatchId() && one.getGroupType() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds, removes and returns the first cached row whose quantity equals match, or returns
     * null. Cut rows compare their cut detail quantity, the others their yards quantity. Removal
     * makes repeated values pair one to one: input "5,5" against cached rows 5 and 5 reuses each
     * cached row once, and a third 5 would find no partner.
     */
    private static OrderDetailYardsVO removeMatchingYards(YardDataVO vmData, BigDecimal match, List<OrderDetailYardsVO> source) {
        // Iterates over a snapshot because it removes from source; it returns right after
        // removing.
        for (OrderDetailYardsVO candidate : new ArrayList<>(source)) {
            if (candidate.getCut()) {
                // The cached value is brought to ycDecimalFormat's output before the
                // scale-insensitive compareTo, so it is compared in the same form as the already
                // formatted input.
                BigDecimal cutQty = new BigDecimal(vmData.ycDecimalFormat.format(candidate.getCutDetailQty()));
                if (cutQty.compareTo(match) == 0) {
                    source.remove(candidate);
                    return candidate;
                }
            } else {
                BigDecimal yardsQty = new BigDecimal(vmData.ycDecimalFormat.format(candidate.getYardsQty()));
                if (yardsQty.compareTo(match) == 0) {
                    source.remove(candidate);
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Pairs a parallel-unit input item with a cached row and removes that row from source. An item
     * with a non-zero id matches only the row with that id. An item without an id matches by
     * value, provided its value array has one entry per expected parallel unit. Each unit's typed
     * value, with empty counted as zero, must equal the row's cut detail or yards quantity for
     * that unit id. Returns null when nothing matches.
     */
    private static OrderDetailYardsVO removeMatchingItem(YardsItem item, YardDataVO vmData, List<OrderDetailYardsVO> source) {
        for (OrderDetailYardsVO candidate : new ArrayList<>(source)) {
            if (item.getId() != 0) {
                if (item.getId() == candidate.getId()) {
                    source.remove(candidate);
                    return candidate;
                }
            } else if (item.getValueArray() != null && !CollectionUtils.isListNullOrEmpty(vmData.expectedParallelUnits)
                    && vmData.expectedParallelUnits.size() == item.getValueArray().length) {
                // Values are keyed by unit id string, so the row's units are looked up by id
                // regardless of their order in the row.
                Map<String, BigDecimal> unitValues = new HashMap<>();
                for (int i = 0; i < vmData.expectedParallelUnits.size(); i++) {
                    String unitText = item.getValueArray()[i];
                    unitValues.put(String.valueOf(vmData.expectedParallelUnits.get(i).getUnitId()), TextUtils.isEmpty(unitText) ? BigDecimal.ZERO : new BigDecimal(unitText));
                }
                boolean equals = true;
                for (OrderParallelUnitYardsVO unitItem : candidate.getParallelUnitList()) {
                    BigDecimal qty = candidate.getCut() ? unitItem.getCutDetailQty() : unitItem.getYardsQty();
                    // A unit in the row with no typed value is compared with zero.
                    BigDecimal expected = BigDecimalUtils.nullToZero(unitValues.get(String.valueOf(unitItem.getUnitId())));
                    // Once one unit differs, equals stays false for the rest of the units. A row
                    // with an empty unit list leaves equals true and so matches.
                    if (equals && qty.compareTo(expected) == 0) {
                        continue;
                    } else {
                        equals = false;
                    }
                }
                if (equals) {
                    source.remove(candidate);
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Appends selected rows from three sources to list, skipping inventory detail ids already
     * taken. First come the selected details of yardsList, then rows in noInputYards whose input
     * flag is false, then selected details in groupedYards that belong to the current batch.
     * offlineIdList holds ids of every yardsList row, selected or not, so a row shown there is
     * never taken from the other two sources. A null id becomes the string "null", so rows without
     * an id share one key.
     */
    public static void collectSelectedYards(YardDataVO vmData, List<OrderDetailYardsVO> list) {
        List<String> offlineIdList = new ArrayList<>();
        for (OrderDetailYardsListVO item : vmData.yardsList) {
            if (item.getGroupType() == 1 && item.isSelected()) {
                list.add(GsonUtils.fromJson2(GsonUtils.toJson2(item), OrderDetailYardsVO.class));
                // The batch comes from the first selected detail while either the id or the
                // description is missing. Once both are set, later rows do not change them.
                if (vmData.currentInvBatchId == 0 || TextUtils.isEmpty(vmData.invBatchDescr)) {
                    vmData.currentInvBatchId = item.getBatchId();
                    vmData.invBatchDescr = item.getBatchName();
                }
            }
            offlineIdList.add(String.valueOf(item.getInvDetailId()));
        }
        // These rows are added as they are, not converted. Their ids are recorded, so a repeated
        // id within noInputYards is added only once.
        for (OrderDetailYardsVO item : vmData.noInputYards) {
            if (!offlineIdList.contains(String.valueOf(item.getInvDetailId())) && !item.getInput()) {
                list.add(item);
                offlineIdList.add(String.valueOf(item.getInvDetailId()));
            }
        }
        for (Map.Entry<String, List<OrderDetailYardsVO>> entry : vmData.groupedYards.entrySet()) {
            for (OrderDetailYardsVO item : entry.getValue()) {
                // Only list rows carry a group type, so plain OrderDetailYardsVO entries in
                // groupedYards are skipped.
                if (item instanceof OrderDetailYardsListVO) {
                    OrderDetailYardsListVO suppliedItem = (OrderDetailYardsListVO) item;
                    if (suppliedItem.getGroupType() == 1) {
                        if (!offlineIdList.contains(String.valueOf(suppliedItem.getInvDetailId())) && !suppliedItem.getInput() && suppliedItem.isSelected()) {
                            // Only the id is tested here, so when an id is already set an empty
                            // description stays empty.
                            if (vmData.currentInvBatchId == 0) {
                                vmData.currentInvBatchId = suppliedItem.getBatchId();
                                vmData.invBatchDescr = suppliedItem.getBatchName();
                            }
                            // Rows of other batches are left out, so this source contributes one
                            // batch only. The row passes through syncYardsEntry before conversion,
                            // so the added copy reflects whatever that call changes on the stored
                            // entry.
                            if (suppliedItem.getBatchId() == vmData.currentInvBatchId) {
                                syncYardsEntry(vmData, suppliedItem);
                                list.add(GsonUtils.fromJson2(GsonUtils.toJson2(item), OrderDetailYardsVO.class));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns comma-separated quantities into new input rows appended to list, up to the
     * max_yards_amount integer resource. Each value is formatted with ycDecimalFormat and built by
     * createInputYards; with parallel units it also gets one unit entry for the first expected
     * unit. A cached row from inputYards with the same quantity lends its logistics flags, id and
     * inventory detail id, so an edited entry keeps its identity. The limit counts everything in
     * list, so rows already present leave less room.
     */
    public static void fillYardsFromText(Activity activity, List<OrderDetailYardsVO> list, YardDataVO vmData, String yardsText) {
        int count = 0;
        int maxCount = activity.getResources().getInteger(R.integer.max_yards_amount);
        // Matched cached rows are removed from this working copy, not from vmData.inputYards.
        List<OrderDetailYardsVO> offlineList = new ArrayList<>(vmData.inputYards);
        if (!TextUtils.isEmpty(yardsText)) {
            // Each part must parse as a number; a blank or malformed part makes new BigDecimal
            // throw NumberFormatException. buildYardsText produces text in this form.
            String[] infos = yardsText.split(",");
            count = infos.length;
            for (String qtyText : infos) {
                // Formatting and parsing again rounds the typed value to ycDecimalFormat's output
                // before any balance arithmetic uses it.
                OrderDetailYardsVO yardsVO = createInputYards(vmData, new BigDecimal(vmData.ycDecimalFormat.format(new BigDecimal(qtyText))));
                if (vmData.hasParallelUnitsFlag) {
                    List<OrderParallelUnitYardsVO> parallelUnitVOList = new ArrayList<>();
                    OrderParallelUnitYardsVO parallelUnitYardsVO = new OrderParallelUnitYardsVO();
                    if (yardsVO.getCut()) {
                        parallelUnitYardsVO.setCutDetailQty(yardsVO.getCutDetailQty());
                    } else {
                        parallelUnitYardsVO.setCutDetailQty(BigDecimal.ZERO);
                        parallelUnitYardsVO.setYardsQty(yardsVO.getYardsQty());
                    }
                    // get(0) needs a non-empty expectedParallelUnits whenever hasParallelUnitsFlag
                    // is set; the null check covers only a null first element.
                    if (vmData.expectedParallelUnits.get(0) != null) {
                        parallelUnitYardsVO.setUnitId(vmData.expectedParallelUnits.get(0).getUnitId());
                    }
                    parallelUnitVOList.add(parallelUnitYardsVO);
                    yardsVO.setParallelUnitList(parallelUnitVOList);
                }
                // Cut rows are matched on their cut detail quantity, the same field
                // removeMatchingYards reads from cached cut rows.
                BigDecimal matchQty = yardsVO.getCut() ? yardsVO.getCutDetailQty() : yardsVO.getYardsQty();
                OrderDetailYardsVO previous = removeMatchingYards(vmData, matchQty, offlineList);
                if (previous != null) {
                    yardsVO.setLogistics(previous.getLogistics());
                    yardsVO.setLogisticsNow(previous.getLogisticsNow());
                    yardsVO.setId(previous.getId());
                    yardsVO.setInvDetailId(previous.getInvDetailId());
                }
                // For a cut row the yards quantity is copied from the cut detail quantity only
                // after matching, so the match used the cut value and the row ends with both
                // fields equal.
                if (yardsVO.getCut()) {
                    yardsVO.setYardsQty(yardsVO.getCutDetailQty());
                }
                list.add(yardsVO);
                if (list.size() >= maxCount) {
                    break;
                }
            }
        }
        // count is the number of entries in the text, not the number added. The tip appears only
        // when the text held more entries than the limit allows.
        if (count > maxCount) {
            showErrorTip(activity, R.string.text_yards_limit_max_tip);
        }
    }

    /**
     * Expands raw entries into a flat comma-separated list. A plain entry is copied as is, and a
     * count*qty entry repeats the formatted qty count times. Example: entries "2*3.5" and "4" give
     * "3.5,3.5,4" when the format prints 3.5 unchanged. A starred entry that does not split into
     * exactly two parts is dropped. With cutFlag set only the text before the first comma is
     * returned.
     */
    public static String buildYardsText(List<String> rawYards, YardDataVO vmData) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < rawYards.size(); i++) {
            String item = rawYards.get(i);
            if (!item.contains("*")) {
                buffer.append(item);
                buffer.append(",");
            } else {
                // Replacing * with - before splitting on - means a negative quantity such as
                // "2*-1" splits into three parts and is dropped.
                String[] info = item.replace("*", "-").split("-");
                if (info.length == 2) {
                    // ReportUtil.toInt decides what an unparsable count becomes. A count of zero
                    // or below appends nothing.
                    int count = ReportUtil.toInt(info[0]);
                    String qty = vmData.ycDecimalFormat.format(new BigDecimal(info[1]));
                    for (int j = 0; j < count; j++) {
                        buffer.append(qty);
                        buffer.append(",");
                    }
                }
            }
        }
        String yardsString = buffer.toString();
        // Each value was written with a trailing comma, so the last one is trimmed here; an empty
        // result stays empty.
        if (yardsString.endsWith(",")) {
            yardsString = yardsString.substring(0, yardsString.length() - 1);
        }
        // index > 0 keeps the whole string when it is empty or has no comma.
        if (vmData.cutFlag) {
            int index = yardsString.indexOf(",");
            if (index > 0) {
                yardsString = yardsString.substring(0, index);
            }
        }
        return yardsString;
    }

    /**
     * Parallel-unit counterpart of fillYardsFromText. Each YardsItem holds one value per expected
     * unit, and the value in the valuation unit's column becomes the quantity given to
     * createInputYards. Items with no value in that column are skipped. Every value of the item,
     * formatted, becomes a unit entry stored as cut detail or yards quantity depending on the
     * row's cut flag. Cached rows are paired by removeMatchingItem. There is no count limit here,
     * and nothing is added when valuationParallelUnit is null.
     */
    public static void fillParallelYards(Activity activity, List<OrderDetailYardsVO> list, YardDataVO vmData, String parallelText) {
        ProdUnitExtVO unitExtVO = vmData.valuationParallelUnit;
        if (unitExtVO == null) {
            return;
        }
        // mainIndex picks which column of each value array holds the valuation quantity.
        int mainIndex = YardQuantityUtils.indexOfUnit(unitExtVO.getUnitId(), vmData.expectedParallelUnits);
        List<OrderDetailYardsVO> offlineList = new ArrayList<>(vmData.inputYards);
        if (!TextUtils.isEmpty(parallelText)) {
            for (YardsItem item : vmData.parallelYardsItems) {
                String[] valueArray = item.getValueArray();
                if (valueArray == null || mainIndex >= valueArray.length) {
                    continue;
                }
                String qtyText = valueArray[mainIndex];
                if (TextUtils.isEmpty(qtyText)) {
                    continue;
                }
                OrderDetailYardsVO yardsVO = createInputYards(vmData, new BigDecimal(vmData.ycDecimalFormat.format(new BigDecimal(qtyText))));
                if (yardsVO == null) {
                    continue;
                }
                List<OrderParallelUnitYardsVO> parallelUnits = new ArrayList<>();
                for (int i = 0; i < valueArray.length; i++) {
                    String value = valueArray[i];
                    OrderParallelUnitYardsVO parallelUnit = new OrderParallelUnitYardsVO();
                    // Empty cells become zero rather than being skipped, so the row keeps one unit
                    // entry per column.
                    BigDecimal qty = TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(vmData.ycDecimalFormat.format(new BigDecimal(value)));
                    if (yardsVO.getCut()) {
                        parallelUnit.setCutDetailQty(qty);
                    } else {
                        parallelUnit.setYardsQty(qty);
                    }
                    // Columns beyond the expected unit list still get an entry, only without a
                    // unit id.
                    if (i < vmData.expectedParallelUnits.size()) {
                        parallelUnit.setUnitId(vmData.expectedParallelUnits.get(i).getUnitId());
                    }
                    parallelUnits.add(parallelUnit);
                }
                yardsVO.setParallelUnitList(parallelUnits);
                OrderDetailYardsVO previous = removeMatchingItem(item, vmData, offlineList);
                if (previous != null) {
                    yardsVO.setLogistics(previous.getLogistics());
                    yardsVO.setLogisticsNow(previous.getLogisticsNow());
                    yardsVO.setId(previous.getId());
                    yardsVO.setInvDetailId(previous.getInvDetailId());
                }
                // As in fillYardsFromText, a cut row ends with its yards quantity equal to its cut
                // detail quantity.
                if (yardsVO.getCut()) {
                    yardsVO.setYardsQty(yardsVO.getCutDetailQty());
                }
                list.add(yardsVO);
            }
        }
    }

    /**
     * Renders each item as its values in parentheses joined by "、", with commas between items.
     * Example: value arrays {"2","3"} and {"4",""} give "(2、3),(4、)". A null item or one with no
     * values contributes an empty string, which leaves adjacent commas, and a null value prints as
     * "null". Null or empty input gives an empty string.
     */
    public static String buildYardsItemsText(List<YardsItem> parallelData, YardDataVO vmData) {
        StringBuffer buffer = new StringBuffer();
        if (parallelData == null || parallelData.isEmpty()) {
            String yardsString = buffer.toString();
            if (yardsString.endsWith(",")) {
                yardsString = yardsString.substring(0, yardsString.length() - 1);
            }
            return yardsString;
        }
        for (YardsItem item : parallelData) {
            String display = "";
            if (item != null && item.getValueArray() != null && item.getValueArray().length > 0) {
                String[] valueArray = item.getValueArray();
                display = "(";
                for (int i = 0; i < valueArray.length; i++) {
                    display += valueArray[i];
                    if (i != valueArray.length - 1) {
                        display += "、";
                    }
                }
                display += ")";
            }
            buffer.append(display);
            buffer.append(",");
        }
        String yardsString = buffer.toString();
        if (yardsString.endsWith(",")) {
            yardsString = yardsString.substring(0, yardsString.length() - 1);
        }
        // When the first item renders empty the first comma sits at index 0, so the whole string
        // is kept even with cutFlag set.
        if (vmData.cutFlag) {
            int index = yardsString.indexOf(",");
            if (index > 0) {
                yardsString = yardsString.substring(0, index);
            }
        }
        return yardsString;
    }

    /**
     * Uses the same parenthesised format as buildYardsItemsText, but reads saved rows. Each unit
     * shows its cut detail quantity for a cut row and its yards quantity otherwise, formatted with
     * ycDecimalFormat. Rows without units leave empty slots between commas.
     */
    public static String buildParallelDisplay(List<OrderDetailYardsVO> yardsVOSelectedList, YardDataVO vmData) {
        StringBuffer yardsQty = new StringBuffer();
        for (int i = 0; i < yardsVOSelectedList.size(); i++) {
            OrderDetailYardsVO yardsVO = yardsVOSelectedList.get(i);
            String yardsString = "";
            if (yardsVO != null && yardsVO.getParallelUnitList() != null && !yardsVO.getParallelUnitList().isEmpty()) {
                yardsString = "(";
                for (int j = 0; j < yardsVO.getParallelUnitList().size(); j++) {
                    OrderParallelUnitYardsVO unitVO = yardsVO.getParallelUnitList().get(j);
                    if (yardsVO.getCut()) {
                        yardsString += vmData.ycDecimalFormat.format(unitVO.getCutDetailQty());
                    } else {
                        yardsString += vmData.ycDecimalFormat.format(unitVO.getYardsQty());
                    }
                    if (j != yardsVO.getParallelUnitList().size() - 1) {
                        yardsString += "、";
                    }
                }
                yardsString += ")";
            }
            yardsQty.append(yardsString);
            yardsQty.append(",");
            // The length is tested after the separator is appended, so the row that crosses 6008
            // characters is still included.
            if (yardsQty.length() >= 6008) {
                break;
            }
        }
        String infoText = yardsQty.toString();
        if (infoText.endsWith(",")) {
            infoText = infoText.substring(0, infoText.length() - 1);
        }
        return infoText;
    }

    /**
     * Builds the filter panel models. The warehouse filter, keyed "yardWarehouse", lists only
     * available warehouses. The batch filter, keyed "yardBatch", lists inventoryBatches followed
     * by an entry with id "0" labelled with the all-batches string. Each sub item uses the id as
     * both its key and its third argument. The warehouse filter is left out for transfer orders,
     * when hideWarehouseFilter is set, or when the owner's separate-warehouse flag is false.
     */
    public static List<SelectItemModel> buildFilterModels(Activity activity, YardDataVO vmData) {
        List<SelectItemModel> filterModels = new ArrayList<>();
        if (!"transfer".equals(vmData.orderType) && !vmData.hideWarehouseFilter && OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
            SelectItemModel warehouseModel = new SelectItemModel("yardWarehouse", activity.getString(R.string.company_setting_repertory));
            List<SubSelectItemModel> values = warehouseModel.getValues();
            for (WarehouseListVO item : vmData.warehouseList) {
                if (item.isAvailable()) {
                    String id = String.valueOf(item.getId());
                    values.add(new SubSelectItemModel(id, item.getName(), id));
                }
            }
            warehouseModel.setValues(values);
            filterModels.add(warehouseModel);
        }
        SelectItemModel batchModel = new SelectItemModel("yardBatch", activity.getString(R.string.batch_number));
        List<SubSelectItemModel> values = batchModel.getValues();
        for (InventoryBatchVO batchItem : vmData.inventoryBatches) {
            String id = String.valueOf(batchItem.getId());
            values.add(new SubSelectItemModel(id, batchItem.getNumber(), id));
        }
        String hintText = activity.getString(R.string.all_batch_number);
        // The all-batches entry has id "0", the same value getCheckedBatchId returns when nothing
        // is checked.
        values.add(new SubSelectItemModel(String.valueOf(0), hintText, String.valueOf(0)));
        batchModel.setValues(values);
        filterModels.add(batchModel);
        return filterModels;
    }

    /**
     * Joins each row's qty, formatted with ycDecimalFormat, with commas. It stops once the text
     * reaches 6008 characters, testing after the separator is appended.
     */
    public static String buildQtyText(List<OrderDetailYardsVO> source, YardDataVO vmData) {
        StringBuffer qtyBuffer = new StringBuffer();
        for (int i = 0; i < source.size(); i++) {
            OrderDetailYardsVO item = source.get(i);
            String qty = vmData.ycDecimalFormat.format(item.getQty());
            qtyBuffer.append(qty);
            qtyBuffer.append(",");
            if (qtyBuffer.length() >= 6008) {
                break;
            }
        }
        String qtyString = qtyBuffer.toString();
        if (qtyString.endsWith(",")) {
            qtyString = qtyString.substring(0, qtyString.length() - 1);
        }
        return qtyString;
    }

    /**
     * Builds one input row from a single entered number and derives its other quantities from the
     * balance settings. In label mode, inputMode says whether the number is the yards, quantity or
     * label value. The main balance links yards to label quantity, and the label balance links
     * label quantity to quantity. Outside label mode only yards and quantity are linked, and the
     * label fields are zero. An inputMode that matches no branch leaves only the input flag set,
     * plus the zeroed label fields outside label mode.
     */
    private static OrderDetailYardsVO createInputYards(YardDataVO vmData, BigDecimal yardsQty) {
        OrderDetailYardsVO yardsVO = new OrderDetailYardsVO();
        yardsVO.setInput(true);
        if (vmData.labelQtyMode) {
            if (vmData.inputMode == YardDataVO.YardsInputMode.YardsQty) {
                // Going from yards to label quantity, plusOrMinus subtracts the balance, times
                // multiplies and division divides, rounding to six places half-up for the latter
                // two. Example: yards 10 gives label 9.5 with plusOrMinus 0.5, and 9 with times
                // 0.9, before ycDecimalFormat. times and division are ignored for a balance of
                // zero or below, which leaves the value unchanged.
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.subtract(vmData.inputBalanceQty))));
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty)));
                }
                // The same forward rule then steps from label quantity to quantity using the label
                // balance sign and amount.
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().subtract(vmData.inputLabelBalanceQty))));
                } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));
                } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty())));
                }
                // With plusOrMinus the stored balance is the configured amount. With any other
                // sign it is the actual difference, e.g. yards 10 with times 0.9 stores 10 − 9 =
                // 1.
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setBalanceQty(vmData.inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(yardsQty.subtract(yardsVO.getLabelQty()));
                }
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    yardsVO.setLabelBalanceQty(vmData.inputLabelBalanceQty);
                } else {
                    yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                }
                // The yards-side value goes to cutDetailQty for a cut row. Otherwise it goes to
                // yardsQty and cutDetailQty is set to zero.
                yardsVO.setCut(vmData.cutFlag);
                if (yardsVO.getCut()) {
                    yardsVO.setCutDetailQty(yardsQty);
                } else {
                    yardsVO.setCutDetailQty(BigDecimal.ZERO);
                    yardsVO.setYardsQty(yardsQty);
                }
            } else if (vmData.inputMode == YardDataVO.YardsInputMode.Qty) {
                yardsVO.setQty(yardsQty);
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.add(vmData.inputLabelBalanceQty))));
                } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP))));
                } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    yardsVO.setLabelQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty)));
                }
                BigDecimal mainQty;
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().add(vmData.inputBalanceQty)));
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty()));
                }
                // For non-plusOrMinus signs the balance is mainQty minus label quantity, the same
                // difference the forward case stores.
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setBalanceQty(vmData.inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(mainQty.subtract(yardsVO.getLabelQty()));
                }
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    yardsVO.setLabelBalanceQty(vmData.inputLabelBalanceQty);
                } else {
                    yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                }
                yardsVO.setCut(vmData.cutFlag);
                if (yardsVO.getCut()) {
                    yardsVO.setCutDetailQty(mainQty);
                } else {
                    yardsVO.setCutDetailQty(BigDecimal.ZERO);
                    yardsVO.setYardsQty(mainQty);
                }
            } else if (vmData.inputMode == YardDataVO.YardsInputMode.LabelQty) {
                yardsVO.setLabelQty(yardsQty);
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.subtract(vmData.inputLabelBalanceQty))));
                } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));
                } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty())));
                }
                BigDecimal mainQty;
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().add(vmData.inputBalanceQty)));
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty().multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getLabelQty()));
                }
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setBalanceQty(vmData.inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(mainQty.subtract(yardsVO.getLabelQty()));
                }
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    yardsVO.setLabelBalanceQty(vmData.inputLabelBalanceQty);
                } else {
                    yardsVO.setLabelBalanceQty(yardsVO.getLabelQty().subtract(yardsVO.getQty()));
                }
                yardsVO.setCut(vmData.cutFlag);
                if (yardsVO.getCut()) {
                    yardsVO.setCutDetailQty(mainQty);
                } else {
                    yardsVO.setCutDetailQty(BigDecimal.ZERO);
                    yardsVO.setYardsQty(mainQty);
                }
            }
        } else {
            // Without label mode, the entered yards value maps straight to quantity using the main
            // balance only. Example: yards 10 with division 2 gives quantity 5 and balance 5.
            if (vmData.inputMode == YardDataVO.YardsInputMode.YardsQty) {
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.subtract(vmData.inputBalanceQty))));
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    yardsVO.setQty(new BigDecimal(vmData.ycDecimalFormat.format(yardsQty)));
                }
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setBalanceQty(vmData.inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(yardsQty.subtract(yardsVO.getQty()));
                }
                yardsVO.setCut(vmData.cutFlag);
                if (yardsVO.getCut()) {
                    yardsVO.setCutDetailQty(yardsQty);
                } else {
                    yardsVO.setCutDetailQty(BigDecimal.ZERO);
                    yardsVO.setYardsQty(yardsQty);
                }
            } else if (vmData.inputMode == YardDataVO.YardsInputMode.Qty) {
                yardsVO.setQty(yardsQty);
                BigDecimal mainQty;
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getQty().add(vmData.inputBalanceQty)));
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getQty().divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP)));
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getQty().multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP)));
                } else {
                    mainQty = new BigDecimal(vmData.ycDecimalFormat.format(yardsVO.getQty()));
                }
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    yardsVO.setBalanceQty(vmData.inputBalanceQty);
                } else {
                    yardsVO.setBalanceQty(mainQty.subtract(yardsVO.getQty()));
                }
                yardsVO.setCut(vmData.cutFlag);
                if (yardsVO.getCut()) {
                    yardsVO.setCutDetailQty(mainQty);
                } else {
                    yardsVO.setCutDetailQty(BigDecimal.ZERO);
                    yardsVO.setYardsQty(mainQty);
                }
            }
            // The label fields are zeroed for every non-label row, including one whose inputMode
            // matched neither branch.
            yardsVO.setLabelBalanceQty(BigDecimal.ZERO);
            yardsVO.setLabelQty(BigDecimal.ZERO);
        }
        return yardsVO;
    }

    /**
     * Appends inventory results to source, batch by batch. A batch gets a header when neither
     * yardsList nor source has one yet, and then every detail becomes a list row with group type 1
     * and the batch's id and number. A group with no details adds nothing, not even a header. The
     * header carries the name of the warehouse matching vmData.warehouseId, the batch's piece and
     * quantity sums, and a display text. A detail matching the pending prodTagYard is marked cut,
     * cached on the order detail and clears prodTagYard, so that applies once.
     */
    public static void loadInventoryBatches(InventoryDetailResultVO resultVO, YardDataVO vmData, List<OrderDetailYardsListVO> source) {
        if (resultVO == null || resultVO.getInventoryDetailGroupByBatchVOs() == null) {
            return;
        }
        for (InventoryDetailGroupByBatchVO batchGroup : resultVO.getInventoryDetailGroupByBatchVOs()) {
            List<OrderDetailYardsVO> detailList = batchGroup.getOrderDetailYardsVOs();
            if (detailList == null || detailList.size() <= 0) {
                continue;
            }
            // Both lists are checked because a header may already be shown or may have been added
            // to source by an earlier group in this same call.
            boolean existedInVm = hasBatchHeader(vmData.yardsList, batchGroup.getInvBatchId());
            boolean existedInLocal = hasBatchHeader(source, batchGroup.getInvBatchId());
            if (!existedInVm && !existedInLocal) {
                String batchWarehouseName = getWarehouseName(vmData.warehouseList, vmData.warehouseId);
                OrderDetailYardsListVO headListVO = new OrderDetailYardsListVO(false, batchWarehouseName, batchGroup.getNumber(), 0, batchGroup.getInvBatchId().longValue());
                headListVO.setSumPiece(batchGroup.getPieceQty());
                headListVO.setSumQty(batchGroup.getQty());
                headListVO.setInventoryParallelUnitQtyVOS(batchGroup.getInventoryParallelUnitQtyVOS());
                Activity topActivity = AppContextHolder.getInstance().getCurrentActivity();
                // The display text is the sum formatted by decimalFormat with thousands grouping,
                // using the current activity from AppContextHolder, plus mainUnit when hasUnitName
                // is set.
                String displayQty = ThousandsFormatUtils.formatNumbersInText(topActivity, vmData.decimalFormat.format(headListVO.getSumQty()), -1) + (vmData.hasUnitName ? vmData.mainUnit : "");
                headListVO.setDisplayQty(displayQty);
                source.add(headListVO);
            }
            for (OrderDetailYardsVO one : detailList) {
                OrderDetailYardsListVO listVO = GsonUtils.fromJson2(GsonUtils.toJson2(one), OrderDetailYardsListVO.class);
                listVO.setGroupType(1);
                listVO.setBatchId(batchGroup.getInvBatchId());
                listVO.setBatchName(batchGroup.getNumber());
                List<ProdUnitExtVO> ytqs = new ArrayList<>();
                // Parallel-unit yards are synced only when the product uses parallel units and
                // expected units exist.
                if (vmData.orderProductFlags.isParallUnitFlag()) {
                    List<ProdUnitExtVO> vmDataUnitList = vmData.expectedParallelUnits;
                    if (vmDataUnitList != null && !vmDataUnitList.isEmpty()) {
                        YardQuantityUtils.syncValuationUnitYards(vmData, listVO);
                    }
                }
                source.add(listVO);
                OrderDetailYardsVO pendingCut = vmData.prodTagYard;
                if (pendingCut != null && ParseUtils.unboxLong(pendingCut.getInvDetailId()) == ParseUtils.unboxLong(one.getInvDetailId())) {
                    one.setCutDetailQty(vmData.prodTagYard.getCutDetailQty());
                    one.setCut(true);
                    YardQuantityUtils.cacheYardsList(vmData.orderDetail, Collections.singletonList(one));
                    vmData.prodTagYard = null;
                }
            }
        }
    }

    /**
     * Removes every header row with no detail of the same batch anywhere in the list. It iterates
     * a snapshot because it removes from the live list. A detail still counts for its batch even
     * when it sits under another batch's header.
     */
    public static void removeEmptyHeaders(List<OrderDetailYardsListVO> advanceDatas) {
        for (OrderDetailYardsListVO one : new ArrayList<>(advanceDatas)) {
            if (one.getGroupType() == 0 && !hasBatchDetail(advanceDatas, one.getBatchId())) {
                advanceDatas.remove(one);
            }
        }
    }

    /**
     * Sets the state of every batch sub item whose key equals the id's string. It never clears
     * other entries, so earlier states stay as they were. Nothing happens without a "yardBatch"
     * model.
     */
    public static void checkBatchItem(List<SelectItemModel> filterModels, long batchId) {
        SelectItemModel batchModel = findSelectItem(filterModels, "yardBatch");
        if (batchModel != null) {
            for (SubSelectItemModel model : batchModel.getValues()) {
                if (String.valueOf(batchId).equals(model.getKey())) {
                    model.setState(true);
                }
            }
        }
    }

    /**
     * Warehouse version of checkBatchItem, acting on the "yardWarehouse" model.
     */
    public static void checkWarehouseItem(List<SelectItemModel> filterModels, long warehouseId) {
        SelectItemModel warehouseModel = findSelectItem(filterModels, "yardWarehouse");
        if (warehouseModel != null) {
            for (SubSelectItemModel model : warehouseModel.getValues()) {
                if (String.valueOf(warehouseId).equals(model.getKey())) {
                    model.setState(true);
                }
            }
        }
    }

    /**
     * Adds a detail to groupedYards under its batch id. When that batch has no list yet the whole
     * map is cleared first, so a row from a new batch drops the stored entries of any previous
     * batch. An entry with the same non-zero inventory detail id is not added twice. A detail
     * whose id unboxes to zero is never found by findSelectionEntry and is added on every call.
     * The stored object is copyBySerialization's result, not source itself.
     */
    public static void addDetailToBatchMap(YardDataVO vmData, OrderDetailYardsListVO source) {
        String batchIdKey = String.valueOf(source.getBatchId());
        List<OrderDetailYardsVO> batchDetails = vmData.groupedYards.get(batchIdKey);
        if (batchDetails == null) {
            vmData.groupedYards.clear();
            batchDetails = new ArrayList<>();
            vmData.groupedYards.put(batchIdKey, batchDetails);
        }
        OrderDetailYardsVO entry = findSelectionEntry(vmData, batchIdKey, source.getInvDetailId());
        if (entry == null) {
            OrderDetailYardsVO detail = SerializeUtils.copyBySerialization(source);
            batchDetails.add(detail);
        }
    }

    /**
     * Tops up or trims the selection so the chosen batch has displayMode selected details, and
     * adds newly selected rows to the yardsList argument, not to vmData.yardsList. It runs only
     * when autoSelect is set, the list is non-empty, displayMode is positive and qtyBegin or
     * qtyEnd is given. The target batch is the first with at least displayMode details, otherwise
     * the current batch, otherwise the first batch.
     */
    static void autoSelectByCount(boolean autoSelect, YardDataVO vmData, List<OrderDetailYardsListVO> yardsList) {
        if (!autoSelect || vmData.yardsList.isEmpty()) {
            return;
        }
        if (vmData.displayMode <= 0) {
            return;
        }
        if (TextUtils.isEmpty(vmData.qtyBegin) && TextUtils.isEmpty(vmData.qtyEnd)) {
            return;
        }
        // LinkedHashMap keeps batches in list order, and that order decides which batch counts as
        // first below.
        Map<String, List<OrderDetailYardsListVO>> batchMap = new LinkedHashMap<>();
        String currentBatchId = "";
        String selectedBatchId = "";
        for (OrderDetailYardsListVO item : vmData.yardsList) {
            if (item.getGroupType() == 1) {
                String batchKey = String.valueOf(item.getBatchId());
                List<OrderDetailYardsListVO> batchList = batchMap.get(batchKey);
                if (batchList == null) {
                    batchList = new ArrayList<>();
                    batchMap.put(batchKey, batchList);
                }
                batchList.add(item);
                // The last selected detail with a positive batch id wins, so currentBatchId is the
                // batch of the last such row in the list.
                if (item.isSelected() && item.getBatchId() > 0) {
                    currentBatchId = String.valueOf(item.getBatchId());
                }
            }
        }
        String targetBatchId = "";
        String firstBatchId = "";
        for (Map.Entry<String, List<OrderDetailYardsListVO>> entry : batchMap.entrySet()) {
            if (entry.getValue().size() >= vmData.displayMode && TextUtils.isEmpty(targetBatchId)) {
                targetBatchId = entry.getKey();
            }
            if (TextUtils.isEmpty(firstBatchId)) {
                firstBatchId = entry.getKey();
            }
        }
        if (TextUtils.isEmpty(targetBatchId)) {
            targetBatchId = TextUtils.isEmpty(currentBatchId) ? firstBatchId : currentBatchId;
        }
        if (TextUtils.isEmpty(targetBatchId)) {
            return;
        }
        // On a batch switch, the target's details are selected in list order until the argument
        // list reaches displayMode. Any entries it already held count toward that. Every detail of
        // another batch is deselected in the list, in groupedYards and in the order detail.
        // Example: displayMode 3, batch A with 2 details (one selected) and B with 4 targets B and
        // selects its first three.
        if (!targetBatchId.equals(currentBatchId)) {
            boolean targetFilled = false;
            for (OrderDetailYardsListVO item : vmData.yardsList) {
                if (item.getGroupType() != 1) {
                    continue;
                }
                if (targetBatchId.equals(String.valueOf(item.getBatchId()))) {
                    if (!targetFilled) {
                        item.setSelected(true);
                        yardsList.add(item);
                        targetFilled = yardsList.size() >= vmData.displayMode;
                    }
                } else {
                    item.setSelected(false);
                    OrderDetailYardsVO inventoryItem = findSelectionEntry(vmData, String.valueOf(item.getBatchId()), item.getInvDetailId());
                    if (inventoryItem != null) {
                        inventoryItem.setSelected(false);
                    }
                    OrderDetailYardsVO yardsVO = YardQuantityUtils.findYardByInvDetail(vmData.orderDetail, item.getInvDetailId());
                    if (yardsVO != null) {
                        yardsVO.setSelected(false);
                    }
                }
            }
        } else {
            // Same batch: the selection is trimmed from the end, or topped up from unselected
            // details in list order, toward displayMode. Example: displayMode 3 with 5 selected
            // deselects the last two; 1 selected and 1 unselected adds only that one, ending at 2.
            // Trimmed rows are not removed from the argument list.
            List<OrderDetailYardsListVO> currentBatchList = batchMap.get(targetBatchId);
            if (!CollectionUtils.isListNullOrEmpty(currentBatchList)) {
                List<OrderDetailYardsListVO> selectedList = new ArrayList<>();
                List<OrderDetailYardsListVO> unselected = new ArrayList<>();
                for (OrderDetailYardsListVO item : currentBatchList) {
                    if (item.getGroupType() != 1) {
                        continue;
                    }
                    if (item.isSelected()) {
                        selectedList.add(item);
                    } else {
                        unselected.add(item);
                    }
                }
                if (selectedList.size() == vmData.displayMode) {
                    // do nothing
                } else if (selectedList.size() > vmData.displayMode) {
                    for (int i = selectedList.size() - 1; i >= vmData.displayMode; i--) {
                        OrderDetailYardsListVO item = selectedList.get(i);
                        item.setSelected(false);
                        OrderDetailYardsVO inventoryItem = findSelectionEntry(vmData, String.valueOf(item.getBatchId()), item.getInvDetailId());
                        if (inventoryItem != null) {
                            inventoryItem.setSelected(false);
                        }
                        OrderDetailYardsVO yardsVO = YardQuantityUtils.findYardByInvDetail(vmData.orderDetail, item.getInvDetailId());
                        if (yardsVO != null) {
                            yardsVO.setSelected(false);
                        }
                    }
                } else {
                    int needCount = vmData.displayMode - selectedList.size();
                    for (int i = 0; i < needCount; i++) {
                        if (i <= unselected.size() - 1) {
                            OrderDetailYardsListVO item = unselected.get(i);
                            item.setSelected(true);
                            yardsList.add(item);
                        }
                    }
                }
            }
        }

        // The final pass reads the resulting selection, and selectedBatchKey ends as the batch of
        // the last selected detail. Only that batch's groupedYards entries are updated, each
        // selected exactly when its id is among the selected ones, and the order-detail yards are
        // made to match.
        List<String> selectedInvDetailIds = new ArrayList<>();
        String selectedBatchKey = "";
        for (OrderDetailYardsListVO item : vmData.yardsList) {
            if (item.getGroupType() == 1 && item.isSelected()) {
                selectedInvDetailIds.add(String.valueOf(ParseUtils.unboxLong(item.getInvDetailId())));
                selectedBatchKey = String.valueOf(item.getBatchId());
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(selectedInvDetailIds) && !TextUtils.isEmpty(selectedBatchKey)) {
            List<OrderDetailYardsVO> offlineList = vmData.groupedYards.get(selectedBatchKey);
            if (!CollectionUtils.isListNullOrEmpty(offlineList)) {
                for (OrderDetailYardsVO item : offlineList) {
                    item.setSelected(selectedInvDetailIds.contains(String.valueOf(ParseUtils.unboxLong(item.getInvDetailId()))));
                    OrderDetailYardsVO yardsVO = YardQuantityUtils.findYardByInvDetail(vmData.orderDetail, item.getInvDetailId());
                    if (yardsVO != null) {
                        yardsVO.setSelected(item.isSelected());
                    }
                }
            }
        }
    }

    /**
     * Sums the entries in formattedQtys into three values. The first is quantity via
     * convertToYards, the second its counterpart via computeCounterpartQty (zero outside label
     * mode), the third an entry count. A count*qty entry counts count times, e.g. "3*2" without
     * balance adds 6 to the first sum and 3 to the count. The count skips cut rows except in
     * transfer orders.
     */
    public static BigDecimal[] computeYardsTotals(YardDataVO vmData) {
        BigDecimal qtySum = BigDecimal.ZERO;
        BigDecimal localYards = BigDecimal.ZERO;
        BigDecimal labelSum = BigDecimal.ZERO;

        List<String> yardsDataList = vmData.formattedQtys;
        // With editable yards and no entries it returns the order detail's local use, label and
        // piece quantities in that order, or zeros for a null detail. The second slot therefore
        // holds the label quantity here rather than a summed counterpart.
        if (vmData.yardsEditableFlag && (yardsDataList == null || yardsDataList.isEmpty())) {
            OrderDetailVO detailVO = vmData.orderDetail;
            BigDecimal detailQty = BigDecimal.ZERO;
            BigDecimal detailLabel = BigDecimal.ZERO;
            BigDecimal detailPiece = BigDecimal.ZERO;
            if (detailVO != null) {
                detailQty = vmData.orderDetail.getLocalUseQty();
                detailLabel = vmData.orderDetail.getLabelQty();
                detailPiece = vmData.orderDetail.getPieceQty();
            }
            return new BigDecimal[]{detailQty, detailLabel, detailPiece};
        }

        if (yardsDataList != null && yardsDataList.size() > 0) {
            for (int i = 0; i < yardsDataList.size(); i++) {
                String value = yardsDataList.get(i);
                // A plain entry is parsed directly, so unparsable text throws here rather than
                // becoming zero.
                if (!value.contains("*")) {
                    BigDecimal raw = new BigDecimal(value);
                    qtySum = qtySum.add(convertToYards(vmData, raw));
                    localYards = localYards.add(computeCounterpartQty(vmData, raw));
                    if ("transfer".equals(vmData.orderType)) {
                        labelSum = labelSum.add(BigDecimal.ONE);
                    } else if (vmData.cutFlag) {
                        // skip
                    } else {
                        labelSum = labelSum.add(BigDecimal.ONE);
                    }
                } else {
                    // A malformed count becomes zero through parseFirstFactor, so that entry adds
                    // nothing to any of the three sums.
                    BigDecimal count = parseFirstFactor(value);
                    BigDecimal raw = parseSecondFactor(value);
                    qtySum = qtySum.add(count.multiply(convertToYards(vmData, raw)));
                    localYards = localYards.add(count.multiply(computeCounterpartQty(vmData, raw)));
                    if ("transfer".equals(vmData.orderType)) {
                        labelSum = labelSum.add(count);
                    } else if (vmData.cutFlag) {
                        // skip
                    } else {
                        labelSum = labelSum.add(count);
                    }
                }
            }
        }
        return new BigDecimal[]{qtySum, localYards, labelSum};
    }

    /**
     * Writes a list row's edited quantities and flags back into its groupedYards entry when one
     * exists with the same non-zero inventory detail id. When there is no entry and the row is a
     * selected detail, it is added through addDetailToBatchMap instead. An unselected row with no
     * entry changes nothing.
     */
    public static void updateSelectionEntry(YardDataVO vmData, OrderDetailYardsListVO sourceData) {
        OrderDetailYardsVO selectedEntry = findSelectionEntry(vmData, String.valueOf(sourceData.getBatchId()), sourceData.getInvDetailId());
        if (selectedEntry != null) {
            long oldInvDetailId = ParseUtils.unboxLong(selectedEntry.getInvDetailId());
            long newInvDetailId = ParseUtils.unboxLong(sourceData.getInvDetailId());
            if (oldInvDetailId != 0 && oldInvDetailId == newInvDetailId) {
                selectedEntry.setBalanceQty(sourceData.getBalanceQty());
                selectedEntry.setQty(sourceData.getQty());
                selectedEntry.setCut(sourceData.getCut());
                selectedEntry.setLogistics(sourceData.getLogistics());
                selectedEntry.setLogisticsNow(sourceData.getLogisticsNow());
                selectedEntry.setYardsQty(sourceData.getYardsQty());
                selectedEntry.setCutQty(sourceData.getCutQty());
                selectedEntry.setCutDetailQty(sourceData.getCutDetailQty());
                selectedEntry.setSelected(sourceData.isSelected());
                selectedEntry.setLabelBalanceQty(sourceData.getLabelBalanceQty());
                selectedEntry.setLabelQty(sourceData.getLabelQty());
                selectedEntry.setParallelUnitList(sourceData.getParallelUnitList());
                selectedEntry.setLogisticsFix(sourceData.getLogisticsFix());
            }
        } else if (sourceData.isSelected() && sourceData.getGroupType() == 1) {
            addDetailToBatchMap(vmData, sourceData);
        }
    }

    /**
     * Parallel-unit version of computeYardsTotals. Only the value in the valuation unit's column
     * of each item is summed, and each non-empty value counts as one entry. The sums stay zero
     * unless the product uses parallel units and a valuation unit is set. The editable-and-empty
     * fallback returns the order detail's totals, as in computeYardsTotals.
     */
    public static BigDecimal[] computeParallelTotals(YardDataVO vmData) {
        BigDecimal qtySum = BigDecimal.ZERO;
        BigDecimal localYards = BigDecimal.ZERO;
        BigDecimal labelSum = BigDecimal.ZERO;

        List<YardsItem> parallelList = vmData.parallelYardsItems;
        if (vmData.yardsEditableFlag && (parallelList == null || parallelList.isEmpty())) {
            OrderDetailVO detailVO = vmData.orderDetail;
            BigDecimal detailQty = BigDecimal.ZERO;
            BigDecimal detailLabel = BigDecimal.ZERO;
            BigDecimal detailPiece = BigDecimal.ZERO;
            if (detailVO != null) {
                detailQty = vmData.orderDetail.getLocalUseQty();
                detailLabel = vmData.orderDetail.getLabelQty();
                detailPiece = vmData.orderDetail.getPieceQty();
            }
            return new BigDecimal[]{detailQty, detailLabel, detailPiece};
        }

        if (vmData.orderProductFlags.isParallUnitFlag() && vmData.valuationParallelUnit != null) {
            int mainIndex = YardQuantityUtils.indexOfUnit(vmData.valuationParallelUnit.getUnitId(), vmData.expectedParallelUnits);
            if (parallelList != null && parallelList.size() > 0) {
                for (int i = 0; i < parallelList.size(); i++) {
                    YardsItem item = parallelList.get(i);
                    String[] arr = item.getValueArray();
                    // An item whose value array is too short for the valuation column is skipped
                    // rather than failing.
                    if (arr != null && arr.length >= mainIndex + 1) {
                        String value = arr[mainIndex];
                        if (!TextUtils.isEmpty(value)) {
                            BigDecimal raw = new BigDecimal(value);
                            qtySum = qtySum.add(convertToYards(vmData, raw));
                            localYards = localYards.add(computeCounterpartQty(vmData, raw));
                            if ("transfer".equals(vmData.orderType)) {
                                labelSum = labelSum.add(BigDecimal.ONE);
                            } else if (vmData.cutFlag) {
                                // skip
                            } else {
                                labelSum = labelSum.add(BigDecimal.ONE);
                            }
                        }
                    }
                }
            }
        }
        return new BigDecimal[]{qtySum, localYards, labelSum};
    }

    /**
     * runOnUiThread lets a caller on a background thread show the tip; on the UI thread it runs at
     * once. The string resource is resolved inside the runnable.
     */
    public static void showErrorTip(Activity activity, int message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(activity, activity.getString(message));
            }
        });
    }

    /**
     * Adds qty only for rows whose logistics flag is true. The total is returned unformatted,
     * unlike sumQty.
     */
    public static BigDecimal sumLogisticsQty(List<OrderDetailYardsVO> yardsVOS) {
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsVO item : yardsVOS) {
            if (item.getLogistics()) {
                qty = qty.add(item.getQty());
            }
        }
        return qty;
    }

    /**
     * Like showErrorTip, but takes an already built message.
     */
    public static void showToast(Activity activity, String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(activity, message);
            }
        });
    }

    /**
     * Totals qty over all rows and formats only the sum, so rounding applies once to the total,
     * not to each row.
     */
    public static BigDecimal sumQty(YardDataVO vmData, List<OrderDetailYardsVO> yardsList) {
        BigDecimal yardsQty = BigDecimal.ZERO;
        for (OrderDetailYardsVO item : yardsList) {
            yardsQty = yardsQty.add(item.getQty());
        }
        return new BigDecimal(vmData.ycDecimalFormat.format(yardsQty));
    }

    /**
     * Selects the batch's header only when every detail of that batch in yardsList is selected; a
     * batch with no details counts as fully selected. Only the first header with that batch id is
     * updated.
     */
    public static void updateBatchHeaderSelection(YardDataVO vmData, long invBatchId) {
        boolean totalSelected = true;
        for (int j = 0; j < vmData.yardsList.size(); j++) {
            OrderDetailYardsListVO listSub = vmData.yardsList.get(j);
            if (listSub.getGroupType() == 1 && listSub.getBatchId() == invBatchId && !listSub.isSelected()) {
                totalSelected = false;
                break;
            }
        }
        for (int m = 0; m < vmData.yardsList.size(); m++) {
            OrderDetailYardsListVO listSub = vmData.yardsList.get(m);
            if (listSub.getGroupType() == 0 && listSub.getBatchId() == invBatchId) {
                listSub.setSelected(totalSelected);
                return;
            }
        }
    }

    /**
     * Copies a stored entry's state onto a list row; syncSelectedState uses it when restoring from
     * groupedYards. It copies sequence, input flag and cutDetailQtyFix, which updateSelectionEntry
     * does not write back. A null on either side does nothing.
     */
    private static void copyYardsState(OrderDetailYardsListVO target, OrderDetailYardsVO source) {
        if (target == null || source == null) {
            return;
        }
        target.setBalanceQty(source.getBalanceQty());
        target.setQty(source.getQty());
        target.setCut(source.getCut());
        target.setLogistics(source.getLogistics());
        target.setYardsQty(source.getYardsQty());
        target.setCutQty(source.getCutQty());
        target.setCutDetailQty(source.getCutDetailQty());
        target.setCutDetailQtyFix(source.getCutDetailQtyFix());
        target.setSelected(source.isSelected());
        target.setSequence(source.getSequence());
        target.setLogisticsNow(source.getLogisticsNow());
        target.setInput(source.getInput());
        target.setLabelQty(source.getLabelQty());
        target.setLabelBalanceQty(source.getLabelBalanceQty());
        target.setParallelUnitList(source.getParallelUnitList());
        target.setLogisticsFix(source.getLogisticsFix());
    }

    public static void refreshYardsDetail(YardDataVO vmData, OrderDetailYardsVO input) {
        YardQuantityUtils.recalcCutYards(vmData, input, vmData.ycDecimalFormat);
    }

    /**
     * Looks up an entry of one batch in groupedYards by inventory detail id, comparing the ids
     * after ParseUtils.unboxLong. An id that unboxes to zero never matches, so rows without a
     * detail id cannot be found. A batch with no list, or an empty one, returns null.
     */
    private static OrderDetailYardsVO findSelectionEntry(YardDataVO vmData, String batchId, Long invDetailId) {
        List<OrderDetailYardsVO> group = vmData.groupedYards.get(batchId);
        if (!CollectionUtils.isListNullOrEmpty(group)) {
            for (OrderDetailYardsVO item : group) {
                long oldInvDetailId = ParseUtils.unboxLong(item.getInvDetailId());
                long newInvDetailId = ParseUtils.unboxLong(invDetailId);
                if (oldInvDetailId == newInvDetailId && oldInvDetailId != 0) {
                    return item;
                }
            }
        }
        return null;
    }

    public static void syncYardsEntry(YardDataVO vmData, OrderDetailYardsListVO yardsVO) {
        YardQuantityUtils.recalcParallelYards(vmData, yardsVO, vmData.ycDecimalFormat);
    }

    /**
     * Returns the first model whose key equals key, or null. A model whose key is null makes
     * equals throw.
     */
    public static SelectItemModel findSelectItem(List<SelectItemModel> data, String key) {
        for (SelectItemModel item : data) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    public static void refreshQtyDisplay(YardDataVO vmData, OrderDetailYardsListVO yardsVO) {
        YardQuantityUtils.recalcYardsQty(vmData, yardsVO, vmData.ycDecimalFormat);
    }

    /**
     * Parses the text and formats it through formatDecimalQty; unparsable text throws.
     */
    public static BigDecimal formatQty(String qty) {
        return formatDecimalQty(new BigDecimal(qty));
    }

    public static void refreshLabelState(YardDataVO vmData, OrderDetailYardsListVO yardsVO) {
        YardQuantityUtils.applyLabelQtyMode(vmData, yardsVO, vmData.ycDecimalFormat);
    }

    /**
     * Formats with a new YCDecimalFormat of the order-count type. The owner's custom digits are
     * used with qtyMinDigits set to "6" on copyBySerialization's result, and that result is what
     * the format receives.
     */
    public static BigDecimal formatDecimalQty(BigDecimal target) {
        YCDecimalFormat format = new YCDecimalFormat();
        CustomDigitsVO yccustomDigitsVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO());
        yccustomDigitsVO.setQtyMinDigits("6");
        format.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(yccustomDigitsVO);
        return new BigDecimal(format.format(target));
    }

    public static void refreshWarehouseState(YardDataVO vmData, OrderDetailYardsListVO yardsVO) {
        YardQuantityUtils.applyCutMode(vmData, yardsVO, vmData.ycDecimalFormat);
    }

    /**
     * Converts by a JSON round trip and marks the result as a detail row; vmData is not used.
     */
    public static OrderDetailYardsListVO toListItem(YardDataVO vmData, OrderDetailYardsVO source) {
        OrderDetailYardsListVO yardsVO = GsonUtils.fromJson2(GsonUtils.toJson2(source), OrderDetailYardsListVO.class);
        yardsVO.setGroupType(1);
        return yardsVO;
    }

    /**
     * Outside label mode this goes through refreshQtyDisplay; in label mode
     * YardQuantityUtils.applyBalanceLabelQty is used instead.
     */
    public static void refreshYardsRow(YardDataVO vmData, OrderDetailYardsListVO yardsVO) {
        if (!vmData.labelQtyMode) {
            refreshQtyDisplay(vmData, yardsVO);
        } else {
            YardQuantityUtils.applyBalanceLabelQty(vmData, yardsVO, vmData.ycDecimalFormat);
        }
    }

    /**
     * Returns the label-side counterpart of an entered value in label mode, and zero otherwise.
     * From yards it steps forward with the main balance, e.g. 10 with plusOrMinus 0.5 gives 9.5.
     * From a quantity it steps backward with the label balance: plusOrMinus adds, times divides,
     * division multiplies. In LabelQty or any other mode the value comes back unchanged and
     * unformatted.
     */
    public static BigDecimal computeCounterpartQty(YardDataVO vmData, BigDecimal target) {
        if (!vmData.labelQtyMode) {
            return BigDecimal.ZERO;
        }
        if (vmData.inputMode == YardDataVO.YardsInputMode.YardsQty) {
            if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                target = target.subtract(vmData.inputBalanceQty);
            } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
            } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
            }
            target = new BigDecimal(vmData.ycDecimalFormat.format(target));
        } else if (vmData.inputMode == YardDataVO.YardsInputMode.Qty) {
            if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                target = target.add(vmData.inputLabelBalanceQty);
            } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
            } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
            }
            target = new BigDecimal(vmData.ycDecimalFormat.format(target));
        }
        return target;
    }

    /**
     * Turns an entered value into the quantity side. From yards in label mode it applies the main
     * and then the label balance, formatting after each. Without label mode it applies only the
     * main balance, and from a label quantity only the label balance. In Qty mode the value is
     * returned unchanged. Example: yards 10 with main times 0.9 and label plusOrMinus 1 gives 9,
     * then 8.
     */
    public static BigDecimal convertToYards(YardDataVO vmData, BigDecimal target) {
        if (vmData.inputMode == YardDataVO.YardsInputMode.YardsQty) {
            if (vmData.labelQtyMode) {
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    target = target.subtract(vmData.inputBalanceQty);
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
                }
                target = new BigDecimal(vmData.ycDecimalFormat.format(target));
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    target = target.subtract(vmData.inputLabelBalanceQty);
                } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
                } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
                }
                target = new BigDecimal(vmData.ycDecimalFormat.format(target));
            } else {
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    target = target.subtract(vmData.inputBalanceQty);
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
                }
                target = new BigDecimal(vmData.ycDecimalFormat.format(target));
            }
        } else if (vmData.inputMode == YardDataVO.YardsInputMode.LabelQty) {
            if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                target = target.subtract(vmData.inputLabelBalanceQty);
            } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
            } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
            }
            target = new BigDecimal(vmData.ycDecimalFormat.format(target));
        }
        return target;
    }

    /**
     * Goes the opposite way, toward the yards side. From a label quantity it undoes the main
     * balance. From a quantity it undoes the label and then the main balance in label mode, or
     * only the main balance otherwise. plusOrMinus adds, times divides and division multiplies. In
     * YardsQty mode the value is returned unchanged. Example: quantity 8 with label plusOrMinus 1
     * and main times 0.9 gives 9, then 10.
     */
    public static BigDecimal convertToLabelQty(YardDataVO vmData, BigDecimal target) {
        if (vmData.inputMode == YardDataVO.YardsInputMode.LabelQty) {
            if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                target = target.add(vmData.inputBalanceQty);
            } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
            } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                target = target.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
            }
            target = new BigDecimal(vmData.ycDecimalFormat.format(target));
        } else if (vmData.inputMode == YardDataVO.YardsInputMode.Qty) {
            if (vmData.labelQtyMode) {
                if ("plusOrMinus".equals(vmData.inputLabelBalanceSign)) {
                    target = target.add(vmData.inputLabelBalanceQty);
                } else if ("times".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.divide(vmData.inputLabelBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
                } else if ("division".equals(vmData.inputLabelBalanceSign) && vmData.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.multiply(vmData.inputLabelBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
                }
                target = new BigDecimal(vmData.ycDecimalFormat.format(target));
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    target = target.add(vmData.inputBalanceQty);
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
                }
                target = new BigDecimal(vmData.ycDecimalFormat.format(target));
            } else {
                if ("plusOrMinus".equals(vmData.inputBalanceSign)) {
                    target = target.add(vmData.inputBalanceQty);
                } else if ("times".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.divide(vmData.inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
                } else if ("division".equals(vmData.inputBalanceSign) && vmData.inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
                    target = target.multiply(vmData.inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
                }
                target = new BigDecimal(vmData.ycDecimalFormat.format(target));
            }
        }
        return target;
    }

    /**
     * Returns the id of the first checked batch entry. It returns 0 when none is checked or there
     * is no batch model, which equals the id of the all-batches entry.
     */
    public static long getCheckedBatchId(List<SelectItemModel> filterModels) {
        SelectItemModel batchModel = findSelectItem(filterModels, "yardBatch");
        if (batchModel != null) {
            for (SubSelectItemModel item : batchModel.getValues()) {
                if (item.isChecked()) {
                    return ReportUtil.toLong(item.getId());
                }
            }
        }
        return 0;
    }

    /**
     * Returns the name of the first checked batch entry, or an empty string when none is checked
     * or the model is missing.
     */
    public static String getCheckedBatchName(List<SelectItemModel> filterModels) {
        SelectItemModel batchModel = findSelectItem(filterModels, "yardBatch");
        if (batchModel != null) {
            for (SubSelectItemModel item : batchModel.getValues()) {
                if (item.isChecked()) {
                    return item.getName();
                }
            }
        }
        return "";
    }

    /**
     * In label mode returns target minus the row's balance quantity, formatted, e.g. 10 with
     * balanceQty 0.5 gives 9.5; otherwise zero.
     */
    public static BigDecimal computeBalanceDiff(YardDataVO vmData, BigDecimal target, OrderDetailYardsVO yardsVO) {
        if (!vmData.labelQtyMode) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(vmData.ycDecimalFormat.format(target.subtract(yardsVO.getBalanceQty())));
    }

    /**
     * In label mode it subtracts the balance and then the label balance, formatting after each
     * step, e.g. 10 − 0.5 − 0.3 = 9.2. Outside label mode only the balance is subtracted.
     */
    public static BigDecimal computeLabelBalanceDiff(YardDataVO vmData, BigDecimal target, OrderDetailYardsVO yardsVO) {
        if (vmData.labelQtyMode) {
            BigDecimal balance = new BigDecimal(vmData.ycDecimalFormat.format(target.subtract(yardsVO.getBalanceQty())));
            return new BigDecimal(vmData.ycDecimalFormat.format(balance.subtract(yardsVO.getLabelBalanceQty())));
        } else {
            return new BigDecimal(vmData.ycDecimalFormat.format(target.subtract(yardsVO.getBalanceQty())));
        }
    }

    /**
     * Same scan as getCheckedBatchId, on a model passed in directly; a null model gives 0.
     */
    public static long getCheckedId(SelectItemModel model) {
        if (model != null) {
            for (SubSelectItemModel item : model.getValues()) {
                if (item.isChecked()) {
                    return ReportUtil.toLong(item.getId());
                }
            }
        }
        return 0;
    }

    /**
     * Warehouse version of getCheckedBatchId, reading the "yardWarehouse" model; 0 means nothing
     * checked.
     */
    public static long getCheckedWarehouseId(List<SelectItemModel> filterModels) {
        SelectItemModel warehouseModel = findSelectItem(filterModels, "yardWarehouse");
        if (warehouseModel != null) {
            for (SubSelectItemModel item : warehouseModel.getValues()) {
                if (item.isChecked()) {
                    return ReportUtil.toLong(item.getId());
                }
            }
        }
        return 0;
    }

    /**
     * Linear match on id, returning null when absent. A warehouse whose id is null makes longValue
     * throw.
     */
    public static WarehouseListVO findWarehouse(List<WarehouseListVO> list, long warehouseId) {
        for (WarehouseListVO source : list) {
            if (warehouseId == source.getId().longValue()) {
                return source;
            }
        }
        return null;
    }

    /**
     * Returns the matching warehouse's name, or an empty string when the id is not in the list.
     */
    public static String getWarehouseName(List<WarehouseListVO> list, long warehouseId) {
        for (WarehouseListVO source : list) {
            if (warehouseId == source.getId().longValue()) {
                return source.getName();
            }
        }
        return "";
    }

    /**
     * Reads the part after the star of a count*qty entry. A missing part, the literal "0" or
     * unparsable text gives zero. Example: "3*2.5" gives 2.5, and "3" gives 0.
     */
    private static BigDecimal parseSecondFactor(String yardsText) {
        try {
            BigDecimal factor = BigDecimal.ZERO;
            String[] infos = yardsText.replace("*", "-").split("-");
            if (infos.length > 0 && infos.length > 1 && !"0".equals(infos[1])) {
                factor = new BigDecimal(infos[1]);
            }
            return factor;
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Reads the count before the star as an int. A missing quantity part gives zero, and so does a
     * decimal count such as "1.5*2", which fails Integer.parseInt.
     */
    private static BigDecimal parseFirstFactor(String yardsText) {
        try {
            BigDecimal factor = BigDecimal.ZERO;
            String[] infos = yardsText.replace("*", "-").split("-");
            if (infos.length > 0 && infos.length > 1 && !"0".equals(infos[0])) {
                int count = Integer.parseInt(infos[0]);
                factor = new BigDecimal(count);
            }
            return factor;
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Replaces inventoryBatches and unusedBatches with the response's two lists. A null result
     * leaves both untouched, while a result with null data empties them. It then sets invBatchId
     * to the id of a batch whose number equals invBatchDescr, only when invBatchId is already
     * non-zero; the last such batch wins.
     */
    public static void loadBatchList(YardDataVO vmData, HttpResult result) {
        if (result == null) {
            return;
        }
        InventoryBatchListVO data = (InventoryBatchListVO) result.getData();
        vmData.inventoryBatches.clear();
        vmData.unusedBatches.clear();
        if (data != null && !CollectionUtils.isListNullOrEmpty(data.getInvBatchList())) {
            vmData.inventoryBatches.addAll(data.getInvBatchList());
        }
        if (data != null && !CollectionUtils.isListNullOrEmpty(data.getAllInvBatchList())) {
            vmData.unusedBatches.addAll(data.getAllInvBatchList());
        }
        for (InventoryBatchVO item : vmData.inventoryBatches) {
            if (vmData.invBatchDescr.equals(item.number) && vmData.invBatchId != 0) {
                vmData.invBatchId = item.id;
            }
        }
    }

    public static void loadWarehouseList(YardDataVO vmData, HttpResult result) {
        // A null result empties warehouseList. Otherwise the data is cast unchecked to a warehouse
        // list, and a null or empty list also leaves it empty.
        List<WarehouseListVO> list = result == null ? new ArrayList<>() : (List<WarehouseListVO>) result.getData();
        vmData.warehouseList.clear();
        if (list != null && list.size() > 0) {
            vmData.warehouseList.addAll(list);
        }
    }

    // Callers name these methods in other forms; each form leads to the method written above.
    public static SelectItemModel findItem(List<SelectItemModel> data, String key) {
        return findSelectItem(data, key);
    }

    public static long getWarehouseId(SelectItemModel model) {
        return getCheckedId(model);
    }

    public static void selectWarehouseItem(List<SelectItemModel> filterModels, long warehouseId) {
        checkWarehouseItem(filterModels, warehouseId);
    }

    public static void selectBatchItem(List<SelectItemModel> filterModels, long batchId) {
        checkBatchItem(filterModels, batchId);
    }

    public static void refreshBatchGroup(YardDataVO vmData, long invBatchId) {
        updateBatchHeaderSelection(vmData, invBatchId);
    }

    public static boolean checkUnitSwitch(Activity activity, YardDataVO vmData, OrderDetailVO yardDetaildatas, String message) {
        return validateInventoryQty(activity, vmData, yardDetaildatas, message);
    }

    public static String joinYards(List<String> rawYards, YardDataVO vmData) {
        return buildYardsText(rawYards, vmData);
    }

    public static void addSelectedYards(YardDataVO vmData, List<OrderDetailYardsVO> list) {
        collectSelectedYards(vmData, list);
    }

    public static BigDecimal sumLocalUseQty(YardDataVO vmData, List<OrderDetailYardsVO> yardsList) {
        return sumQty(vmData, yardsList);
    }

    public static void recalcYards(YardDataVO vmData, OrderDetailYardsVO input) {
        refreshYardsDetail(vmData, input);
    }
}
