/*
 * Keeps an order's in-side and out-side detail lists, their derived totals and their summary rows
 * in step, and runs the one-key process, assemble, confirm-assemble and disassemble actions
 * against the server. model.productList is a shared cursor: setFlowType and getDetailsByFlow point
 * it at the in-details for flow 1 and at the out-details otherwise, so list edits change the
 * order's own lists. clearSelection is the common recompute step after each change. A one-key
 * action goes through startOneKeyAction, a background task calling buildPostData, a main-thread
 * confirm dialog, oneKeyDeal, and then refreshDataAfterHttpRequest, which merges the returned rows
 * into the opposite side. oneKeyDealing marks an action in flight.
 */
package com.dorbelia.mobile.bill.databinding.product;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTotalQtyVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bill.handler.response.BillDetailView;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.presenter.BillBasePresenter;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderDetailCopyUtil;
import com.dorbelia.mobile.process.bean.ProdProcessQueryVO;
import com.dorbelia.mobile.process.event.OneKeyRequestEvent;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.sort.ProductNameComparator;
import com.dorbelia.mobile.utility.sort.SymbolNameComparator;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.Calculator;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import com.zalvania.base.widget.utils.LogUtils;

/**
 * Several methods are synchronized on this instance, so tab switches, deletes, duplicates,
 * restores and one-key starts do not interleave their repointing of model.productList.
 */
public class ProDetailProduvtsDatabinding extends BillBasePresenter implements ProDetailView {
    private BillDetailView view;
    /**
     * Holds the order, flags, number formats, the productList cursor, the record snapshots and the
     * summary row lists that this class reads and rewrites.
     */
    protected BillDetailModel model;
    /**
     * Current side: 1 selects the in-details. setFlowType maps any other value to the out-details,
     * while some branches test for 2 explicitly.
     */
    int flowType = 1;
    /**
     * Actions passed to view.onProductResponse: orderCost from clearSelection, updateAdapter after
     * list edits, refreshCalculateOrderAmt after merged totals, and go_CheckCombinationProActivity
     * when several assemble candidates come back.
     */
    public enum RESPONSE_ACTION {
        go_CheckCombinationProActivity,
        refreshCalculateOrderAmt,
        updateAdapter,
        orderCost
    }

    /**
     * Name of the one-key action in progress, set by startOneKeyAction. buildPostData reads it to
     * decide whether all rows count as selected (CONFIIRM_ASSEMBLE) and whether to assign group
     * numbers (PROCESS). refreshDataAfterHttpRequest switches on it and reports it to the
     * listener.
     */
    private String dealAction = "PROCESS";

    /**
     * Callback for the end of a one-key action. success is false when the request failed or
     * returned nothing, when the post data came out empty, or when several assemble candidates
     * need choosing.
     */
    public interface DealCallback {
        void onDealFinished(String action, boolean success);
    }

    /**
     * Replaced on every accepted startOneKeyAction; each notify site checks it for null.
     */
    DealCallback listener;
    /**
     * Busy flag for one-key actions: startOneKeyAction ignores calls while it is true. It is set
     * there and cleared on each exit path shown: no selection, empty post data, dialog cancel,
     * HTTP failure, and refreshDataAfterHttpRequest.
     */
    boolean oneKeyDealing = false;
    /**
     * In-details followed by out-details, as gathered by the last getProListParam. setProListParam
     * matches server results to rows by index in this list, so its order and size must not change
     * between the two calls.
     */
    public List<OrderDetailVO> allDetails = null;
    /**
     * Only stores the view and the model; no list is touched until initData or clearSelection
     * runs.
     */
    protected ProDetailProduvtsDatabinding(final BaseActivity activity, final BillDetailView view, BillDetailModel model) {
        super(activity);
        this.view = view;
        this.model = model;
    }

    /**
     * Appends the refresh-average-price row to totalEditInfoList only when the owner setting
     * orderSyncNewAvgFlag is on and the local order permission allows editing. The row's
     * visibility follows the order cost flag. refreshCostInfo calls this last, so the row sits
     * after the cost and yards rows.
     */
    private void addRefreshAvePriceInfo() {
        if (!BillDataModel.isSettingOpened(model.ownerVO, "orderSyncNewAvgFlag")) {
            return;
        }

        if (!model.localOrderPermission.isEditOrderPermission()) {
            return;
        }

        TotalInfoBean totalRefreshAvePriceInfo = new TotalInfoBean();
        totalRefreshAvePriceInfo.setLabel(getStringSafe(R.string.refresh_average_price));
        totalRefreshAvePriceInfo.setType("ORDER_REFRESH_AVE_PRICE");
        totalRefreshAvePriceInfo.setIcon(R.mipmap.icon_ref_pri);
        totalRefreshAvePriceInfo.setVisible(model.orderProductFlags.isOrderCostFlag());
        totalRefreshAvePriceInfo.setEditEnable(true);
        model.totalEditInfoList.add(totalRefreshAvePriceInfo);
    }

    public static ProDetailProduvtsDatabinding newInstance(BaseActivity activity, BillDetailView view, BillDetailModel model) {
        return new ProDetailProduvtsDatabinding(activity, view, model);
    }

    /**
     * Amount of a single row, used to adjust the running product total when a row is deleted or
     * duplicated; a null row gives zero. Modes are checked in order: custom formula, then amount
     * backstepping, then plain quantity × price.
     */
    private BigDecimal calcProductAmount(final OrderDetailVO item) {
        if (item == null) {
            return BigDecimal.ZERO;
        }

        if (model.orderProductFlags.isCustFormulaFlag()) {
            // Formula mode works in base units: use quantity × unitRate when the rate is positive,
            // otherwise the use quantity alone. For example, 3 at rate 2 gives 6. The formula run
            // stores the amount on the row, and that stored amount is returned.
            BigDecimal displayQty = item.getUnitRate().compareTo(BigDecimal.ZERO) == 1 ? item.getLocalUseQty().multiply(item.getUnitRate()) : item.getLocalUseQty();
            OrderFormulaUtils.calcLocalFormulaQty(item, displayQty, model.orderProductFlags, false, true);
            return item.getLocalFormulaAmount();
        } else if (model.orderProductFlags.isAmountBacksteppingFlag()) {
            // Backstepping mode returns the stored raw total after passing it through dftwo's
            // format and parsing it back.
            return new BigDecimal(model.dftwo.format(item.getRawTotalAmt()));
        } else {
            // Plain mode multiplies the unrounded use quantity by the unit price, e.g. 3 × 1.5 =
            // 4.5.
            return item.getLocalUseQty().multiply(item.getUnitPrice());
        }
    }

    /**
     * 未完全入库(已入库未超出订单的部分) 和 已出库
     */
    private void refreshTotalInfo() {
        // Works on the in-details only, and getDetailsByFlow(1) also points model.productList at
        // them. One pass over the rows fills three sums, each weighted by unitRate: balance qty,
        // label balance qty and expected outbound qty. In parallel-unit mode it also fills
        // per-unit expected outbound totals. It then rebuilds yardsInfoList (yards mode only) and
        // rebuilds totalEditInfoList as cost rows followed by yards rows, reusing whatever
        // costInfoList refreshCostInfo last built.
        List<OrderDetailVO> productList = getDetailsByFlow(1);
        // Loop index shared by the per-row parallel loop and the later per-unit formatting loop.
        int cut;
        // The three sums start from the same ZERO instance; BigDecimal.add returns new objects, so
        // each sum still grows on its own.
        BigDecimal tmpAmount2 = BigDecimal.ZERO;
        BigDecimal ioTotalQty = tmpAmount2;
        BigDecimal tmpAmount4 = tmpAmount2;

        //多单位
        List<OrderParallelUnitTotalQtyVO> totalQtyVOList = null;

        // Per-unit totals are built only in parallel-unit mode with at least one row. Otherwise
        // the list stays null, and every later use sits behind the same flag or an emptiness
        // check.
        if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(productList)) {
            totalQtyVOList = OrderProductHelper.buildParallelUnits(model.orderProductFlags.getParallUnitList(), model.orderProductFlags.isYards());
        }

        for (OrderDetailVO item : productList) {
            BigDecimal tmpYardsQty = BigDecimal.ZERO;

            // In yards mode a row's yards quantity is the sum of its yard entries, taking
            // cutDetailQty for cut entries and yardsQty for the rest. For example, a cut entry of
            // 2.5 and an uncut entry of 10 give 12.5.
            if (model.orderProductFlags.isYards() && !ParseUtils.isEmptyList(item.getDetailYards())) {

                for (int j = 0; j < item.getDetailYards().size(); j++) {

                    if (item.getDetailYards().get(j).getCut()) {
                        tmpYardsQty = tmpYardsQty.add(item.getDetailYards().get(j).getCutDetailQty());

                    } else {
                        tmpYardsQty = tmpYardsQty.add(item.getDetailYards().get(j).getYardsQty());
                    }
                }
            } else if (model.orderProductFlags.isYards() && ParseUtils.isEmptyList(item.getDetailYards())) {

                // Without yard entries, transfer orders fall back to the row's use quantity and
                // other order types to its expected outbound quantity.
                if ("transfer".equals(model.orderType)) {
                    tmpYardsQty = tmpYardsQty.add(item.getLocalUseQty());

                } else {
                    tmpYardsQty = tmpYardsQty.add(item.getExpectedOutboundQty());
                }
            }

            // Written for every row, so outside yards mode the field is reset to zero.
            item.setLocalTotalYardsQty(tmpYardsQty);

            //未完全入库的提示信息(已入库未超出订单的部分)
            tmpAmount2 = tmpAmount2.add(item.getBalanceQty().multiply(item.getUnitRate()));
            //标签未完全入库提示信息
            ioTotalQty = ioTotalQty.add(item.getLabelBalanceQty().multiply(item.getUnitRate()));
            // Estimated stock change in base units, e.g. expected outbound 3 at unitRate 12 adds
            // 36; the sum becomes the inventory row's text.
            tmpAmount4 = tmpAmount4.add(item.getExpectedOutboundQty().multiply(item.getUnitRate()));

            if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(item.getParallelUnitList())) {

                for (cut = 0; cut < item.getParallelUnitList().size(); ++cut) {

                    // Adds each unit's expected outbound quantity to the matching per-unit total
                    // under addQtyByType type 3. The list is non-null here because this loop only
                    // runs when productList has rows.
                    OrderProductHelper.addQtyByType(item.getParallelUnitList().get(cut).getUnitId(), totalQtyVOList, 3, item.getParallelUnitList().get(cut).getExpectedOutboundQty());
                }
            }
        }

        // Both lists are cleared before the rebuild; costInfoList is left alone and added back
        // unchanged at the end.
        model.totalEditInfoList.clear();
        model.yardsInfoList.clear();
        //整单裁片处理
        if (model.orderProductFlags.isYards()) {
            //裁片信息
            TotalInfoBean invcutBean = new TotalInfoBean();
            TotalInfoBean inoutcutBean = new TotalInfoBean();
            TotalInfoBean totalYcLabel = new TotalInfoBean();
            // 标签未完全出库、未完全入库
            if (model.orderProductFlags.isLabelQtyFlag()) {
                //进仓单
                if (model.orderType.startsWith("process")) {
                    //标签未完全入库码数提示
                    inoutcutBean.setLabel(activity.getString(R.string.print_label_in_gap));
                } else {
                    //标签未完全出库
                    inoutcutBean.setLabel(activity.getString(R.string.print_label_out_gap));
                }
                totalYcLabel.setLabel(activity.getString(R.string.yards_label_cut_qty_label));
            } else {
                //未完全入库码数提示
                inoutcutBean.setLabel(activity.getString(R.string.text_yards_cut));
            }

            invcutBean.setType("order_inventory_type");
            inoutcutBean.setType("order_balance_type");
            totalYcLabel.setType("order_label_balance_type");

            // All three rows share the orderYardsBlanceFlag visibility. Only the two balance rows
            // depend on edit permission; the inventory row is always editable.
            invcutBean.setVisible(model.orderProductFlags.isOrderYardsBlanceFlag());
            inoutcutBean.setVisible(model.orderProductFlags.isOrderYardsBlanceFlag());
            totalYcLabel.setVisible(model.orderProductFlags.isOrderYardsBlanceFlag());

            invcutBean.setEditEnable(true);
            //未完全入库
            inoutcutBean.setEditEnable(model.localOrderPermission.isEditOrderPermission());
            //标签未完全入库
            totalYcLabel.setEditEnable(model.localOrderPermission.isEditOrderPermission());

            invcutBean.setIcon(R.drawable.show_cost);
            inoutcutBean.setIcon(R.mipmap.edit);

            totalYcLabel.setIcon(R.mipmap.edit);

            invcutBean.setLabel(activity.getString(R.string.estimate_cut_inventory_enter));
            // The default inventory text is the single total. In parallel-unit mode it is replaced
            // by value-unit pairs joined without separators, e.g. 10 for m and 5 for yd give
            // "10m5yd". joinYcQty and joinYcUnit keep the pairs apart, with the values
            // thousands-formatted, for the paired spans.
            String textYcQty = model.ycCountFormat.format(tmpAmount4);

            //码数单位
            List<String> joinYcQty = new ArrayList<String>();
            List<String> joinYcUnit = new ArrayList<String>();
            if (model.orderProductFlags.isParallUnitFlag() && model.orderProductFlags.isYards() && !SerializeUtils.isEmpty(totalQtyVOList)) {

                textYcQty = "";

                for (cut = 0; cut < totalQtyVOList.size(); ++cut) {

                    String val = model.ycCountFormat.format(totalQtyVOList.get(cut).getExpectedOutboundQty());
                    joinYcQty.add(ThousandsFormatUtils.formatThousands
                            (activity, val, -1));
                    joinYcUnit.add(totalQtyVOList.get(cut).getUnitName());

                    String concat = textYcQty + val + totalQtyVOList.get(cut).getUnitName();
                    textYcQty = concat;
                }
            }
            //估算入库
            invcutBean.setContent(textYcQty);
            invcutBean.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, joinYcQty, joinYcUnit));
            //未完全入库
            inoutcutBean.setContent(model.dfour.format(tmpAmount2));
            //标签未完全入库
            totalYcLabel.setContent(model.dfour.format(ioTotalQty));
            model.yardsInfoList.add(invcutBean);
            model.yardsInfoList.add(inoutcutBean);
            // The label-balance row is listed only in label mode, even though its content is
            // always computed.
            if (model.orderProductFlags.isLabelQtyFlag()) {
                model.yardsInfoList.add(totalYcLabel);
            }
        }
        // Final order of the summary: cost rows first, then yards rows.
        model.totalEditInfoList.addAll(model.costInfoList);
        model.totalEditInfoList.addAll(model.yardsInfoList);
    }

    /**
     * Builds the one-key request from the current side (flowType) and dealAction. It returns a
     * two-element list holding the ProdProcessQueryVO and Boolean.TRUE, or an empty list when
     * anything in the block throws; every caller treats an empty list as nothing to send. It is
     * called from the background tasks for process and disassemble, and on both threads in
     * confirmAssemble. In PROCESS mode it also writes group numbers onto model.productList rows.
     */
    final List<Object> buildPostData() {
        List<Object> datas = null;
        try {
            datas = new ArrayList<>();
            ProdProcessQueryVO prodProcessQueryVO = new ProdProcessQueryVO();
            prodProcessQueryVO.clientId = model.orderDetailVo.getClientId();         //客户
            // 1 maps to "in"; any other flowType maps to "out".
            prodProcessQueryVO.ioType = flowType == 1 ? "in" : "out";    //入库(in),出库(out)

            // measType stays "volume" unless both the meas flag and the size flag are on.
            prodProcessQueryVO.measType = "volume";
            if (model.orderProductFlags.isMeasFlag()) {
                if (model.orderProductFlags.isSize()) {
                    prodProcessQueryVO.measType = "size";
                } else {
                    prodProcessQueryVO.measType = "volume";
                }
            }

            prodProcessQueryVO.orderNumber = model.orderDetailVo.getOrderNumber();//订单号
            // The warehouse id is sent only when it is positive.
            if (model.orderDetailVo.getProdWHId() > 0L) {
                prodProcessQueryVO.prodWHId = model.orderDetailVo.getProdWHId();
            }
            //判断是否有选中按钮
            ArrayList<OrderDetailVO> postDetails = (ArrayList<OrderDetailVO>) SerializeUtils.copyList(model.productList);//明細
            // True when the post is limited to selected rows. This is always the case for
            // CONFIIRM_ASSEMBLE; for other actions it holds when at least one row is selected.
            // With no selection, every row is posted.
            boolean meathon = false;
            if ("CONFIIRM_ASSEMBLE".equals(dealAction)) {
                meathon = true;

            } else {
                for (OrderDetailVO product : postDetails) {
                    if (product.isLocalProductSelected()) {
                        meathon = true;
                        break;
                    }
                }
            }

            if ("PROCESS".equals(dealAction)) {
                //添加groupNo
                String tmpFlowType = "in";
                if (flowType != 1) {
                    tmpFlowType = "out";
                }

                // PROCESS assigns a group number to each row that lacks one, limited to selected
                // rows when any are selected. The number is orderId, direction and 1-based row
                // index, e.g. orderId 88, flow 1, third row gives "88_in_3". The same value goes
                // into tmpgroupNo so a failed or cancelled process can clear only the numbers set
                // here.
                for (int grup = 0; grup < model.productList.size(); grup++) {
                    //檢查是否有選中
                    if (meathon) {
                        if (model.productList.get(grup).isLocalProductSelected() && TextUtils.isEmpty(model.productList.get(grup).getGroupNo())) {

                            int marYearseq = grup + 1;
                            model.productList.get(grup).setGroupNo(model.orderId + "_" + tmpFlowType + "_" + marYearseq);
                            model.productList.get(grup).setTmpgroupNo(model.orderId + "_" + tmpFlowType + "_" + marYearseq);
                        }

                    } else {
                        if (TextUtils.isEmpty(model.productList.get(grup).getGroupNo())) {
                            int marYearseq = grup + 1;
                            model.productList.get(grup).setGroupNo(model.orderId + "_" + tmpFlowType + "_" + marYearseq);
                            model.productList.get(grup).setTmpgroupNo(model.orderId + "_" + tmpFlowType + "_" + marYearseq);
                        }
                    }
                }

                //序號處理
                for (int j = 0; j < postDetails.size(); j++) {
                    postDetails.get(j).setSequence((long) j + 1);
                }
            }

            //没有选中按钮处理
            Iterator<OrderDetailVO> temp = postDetails.iterator();
            while (temp.hasNext()) {
                if (!temp.next().isLocalProductSelected() && meathon) {
                    temp.remove();
                }
            }
            // Conversion to post rows is told whether this is the in side (flowType 1).
            prodProcessQueryVO.orderDetails = PostDetailBuilder.buildPostDetailsFromList(model, flowType == 1, postDetails);//明細

            //添加工序
            if (!SerializeUtils.isEmpty(model.orderDetailVo.getOrderProcessStepIdList())) {
                prodProcessQueryVO.orderProcessStepIdList = new ArrayList<>();
                prodProcessQueryVO.orderProcessStepIdList.addAll(model.orderDetailVo.getOrderProcessStepIdList());
            }
            datas.add(prodProcessQueryVO);
            // The second element is always Boolean.TRUE here; ProcessTask and DisassembleTask
            // unbox it as their simple flag.
            datas.add(true);
        } catch (Exception e1) {

            // The exception is only logged. datas is already an empty list at this point, so the
            // method returns it empty rather than null.
            Log.i("TAG", ">>>>>  creatPostData ERROR");
        }
        return datas;
    }

    /**
     * Shows an alert built on this.activity that runs the runnable from the dialog's click
     * listener; with a null runnable the click does nothing here.
     */
    private void showConfirmDialog(Activity activity, String content, Runnable runnable) {
        MessageDialogFactory.newAlertDialog(this.activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, content).show();
    }

    /**
     * Total in-side quantity for display. With packing true each row counts localUseQty ×
     * unitRate, otherwise localUseQty alone, so 2 packs at rate 12 give 24 or 2. Parallel units
     * without yards are summed per unit and shown as value-unit pairs. Parallel units with yards
     * show the single total followed by getEmptyUnitLabel. Without parallel units only the content
     * is set, and the count and unit arrays stay empty.
     */
    public ThousandsContent buildInQtyContent(boolean packing) {

        ThousandsContent itemContent = new ThousandsContent();
        if (!hasDetails(1)) {
            // No in-details gives a bare "0", not a formatted zero.
            itemContent.setContent("0");
            return itemContent;
        }

        BigDecimal totalQty = BigDecimal.ZERO;
        List<OrderDetailVO> inDetails = getDetailsByFlow(1);
        List<OrderParallelUnitTotalQtyVO> totalQtyVOList = null;
        if (model.orderProductFlags.isParallUnitFlag()) {
            if (!SerializeUtils.isEmpty(inDetails)) {
                totalQtyVOList = OrderProductHelper.buildParallelUnits(model.orderProductFlags.getParallUnitList(), model.orderProductFlags.isYards());
            }
        }
        for (OrderDetailVO tmpDetailVO : inDetails) {

            if (packing) {
                totalQty = totalQty.add(tmpDetailVO.getLocalUseQty().multiply(tmpDetailVO.getUnitRate()));
            } else {
                totalQty = totalQty.add(tmpDetailVO.getLocalUseQty());
            }

            // Per-unit sums are skipped in yards mode, because that mode shows one total with a
            // unit label instead.
            if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(tmpDetailVO.getParallelUnitList()) && !model.orderProductFlags.isYards()) {

                if (!SerializeUtils.isEmpty(totalQtyVOList)) {
                    for (int x = 0; x < tmpDetailVO.getParallelUnitList().size(); ++x) {

                        OrderProductHelper.addQtyByType(tmpDetailVO.getParallelUnitList().get(x).getUnitId(),
                                totalQtyVOList, 1, OrderProductHelper.getParallelQty(model.orderProductFlags.isYards(), tmpDetailVO.getParallelUnitList().get(x)));
                    }
                }
            }
        }
        String textQty = model.ycCountFormat.format(totalQty);
        List<String> joinQty = new ArrayList<>();
        List<String> joinUnit = new ArrayList<>();

        if (model.orderProductFlags.isParallUnitFlag()) {
            if (model.orderProductFlags.isYards()) {

                joinQty.add(ThousandsFormatUtils.formatThousands(activity, textQty, -1));
                joinUnit.add(OrderProductHelper.getEmptyUnitLabel(model.orderProductFlags.getParallUnitList()));
                textQty += OrderProductHelper.getEmptyUnitLabel(model.orderProductFlags.getParallUnitList());
            } else {

                if (!SerializeUtils.isEmpty(totalQtyVOList)) {
                    textQty = "";
                    for (int j = 0; j < totalQtyVOList.size(); ++j) {

                        String val = model.ycCountFormat.format(totalQtyVOList.get(j).getDisplayQty());
                        joinQty.add(ThousandsFormatUtils.formatThousands(activity, val, -1));
                        joinUnit.add(totalQtyVOList.get(j).getUnitName());

                        String concat = textQty + val + totalQtyVOList.get(j).getUnitName();
                        textQty = concat;
                    }
                }
            }
        }

        itemContent.setContent(textQty);
        itemContent.setCountArr(joinQty);
        itemContent.setUnitArr(joinUnit);
        return itemContent;
    }

    /**
     * Same total for the out side, with two differences: without parallel units a single value
     * with an empty unit goes into the arrays, and with parallel units the per-unit pairs are used
     * in yards mode too. It also writes each out row's localTotalYardsQty: the yard entry sum,
     * else the expected outbound qty, else zero outside yards mode. That side effect is why
     * clearSelection calls it and discards the result.
     */
    public ThousandsContent buildOutQtyContent(boolean packing) {
        BigDecimal totalQty = BigDecimal.ZERO;
        ThousandsContent content = new ThousandsContent();
        // Content starts as a formatted zero and is returned as-is, with no arrays set, when there
        // are no out-details.
        content.setContent(model.dfour.format(totalQty));
        if (!hasDetails(2)) {
            return content;
        }

        List<OrderDetailVO> outDetails = getDetailsByFlow(2);
        List<OrderParallelUnitTotalQtyVO> totalQty_vo = null;

        if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(outDetails)) {
            totalQty_vo = OrderProductHelper.buildParallelUnits(model.orderProductFlags.getParallUnitList(), model.orderProductFlags.isYards());
        }

        for (OrderDetailVO tmpDetailVO : outDetails) {

            if (packing) {
                totalQty = totalQty.add(tmpDetailVO.getLocalUseQty().multiply(tmpDetailVO.getUnitRate()));
            } else {
                totalQty = totalQty.add(tmpDetailVO.getLocalUseQty());
            }

            if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(tmpDetailVO.getParallelUnitList())) {

                for (int j = 0; j < tmpDetailVO.getParallelUnitList().size(); ++j) {

                    OrderProductHelper.addQtyByType(tmpDetailVO.getParallelUnitList().get(j).getUnitId(),
                            totalQty_vo, 1, OrderProductHelper.getParallelQty(model.orderProductFlags.isYards(), tmpDetailVO.getParallelUnitList().get(j)));
                }
            }

            //计算出库数循环detailYards取出库数总和
            BigDecimal stockQty = BigDecimal.ZERO;
            if (model.orderProductFlags.isYards() && !ParseUtils.isEmptyList(tmpDetailVO.getDetailYards())) {
                for (int j = 0; j < tmpDetailVO.getDetailYards().size(); j++) {

                    // Cut entries count cutDetailQty and the others yardsQty, as in
                    // refreshTotalInfo.
                    if (tmpDetailVO.getDetailYards().get(j).getCut()) {
                        stockQty = stockQty.add(tmpDetailVO.getDetailYards().get(j).getCutDetailQty());
                    } else {
                        stockQty = stockQty.add(tmpDetailVO.getDetailYards().get(j).getYardsQty());
                    }
                }
            } else if (model.orderProductFlags.isYards() && ParseUtils.isEmptyList(tmpDetailVO.getDetailYards())) {
                stockQty = stockQty.add(tmpDetailVO.getExpectedOutboundQty());
            }
            tmpDetailVO.setLocalTotalYardsQty(stockQty);
        }
        String textQty = model.ycCountFormat.format(totalQty);

        List<String> joinQty = new ArrayList<>();
        List<String> joinUnit = new ArrayList<>();

        if (model.orderProductFlags.isParallUnitFlag()) {

            if (!SerializeUtils.isEmpty(totalQty_vo)) {
                textQty = "";
                for (int j = 0; j < totalQty_vo.size(); ++j) {

                    String val = model.ycCountFormat.format(totalQty_vo.get(j).getDisplayQty());
                    joinQty.add(ThousandsFormatUtils.formatThousands(activity, val, -1));
                    joinUnit.add(totalQty_vo.get(j).getUnitName());

                    String concat = textQty + val + totalQty_vo.get(j).getUnitName();
                    textQty = concat;
                }
            }

        } else {
            joinQty.add(ThousandsFormatUtils.formatThousands(activity, textQty, -1));
            joinUnit.add("");
        }

        content.setContent(textQty);
        content.setUnitArr(joinUnit);
        content.setCountArr(joinQty);
        return content;
    }

    /**
     * Rebuilds the cost row and writes the order's cost fields, but only for roles with view or
     * update average-price permission. The in amount uses the formula amount, the raw total in
     * backstepping mode, or qty × unit price with both rounded through their formats. The out
     * amount uses the formula amount or rounded qty × purchase price. Total cost = in amount +
     * order self expenses + out amount + in-row expenses, e.g. 10 + 3 + 4 + 1 = 18.
     * totalEditInfoList is rebuilt from cost rows plus the current yardsInfoList, so
     * refreshTotalInfo must run first to supply fresh yards rows.
     */
    public void refreshCostInfo() {
        model.totalEditInfoList.clear();
        model.costInfoList.clear();
        if (canViewAvePrice()) {
            List<OrderDetailVO> tmpIn = model.orderDetailVo.getInDetails();
            List<OrderDetailVO> tmpTransOut = model.orderDetailVo.getOutDetails();
            BigDecimal selfExp2 = BigDecimal.ZERO;
            BigDecimal totalAmt2 = BigDecimal.ZERO;
            BigDecimal oTotalAmt = BigDecimal.ZERO;
            if (!SerializeUtils.isEmpty(tmpIn)) {
                for (OrderDetailVO vo : tmpIn) {
                    selfExp2 = selfExp2.add(vo.getExpense());
                    if (model.orderProductFlags.isCustFormulaFlag()) {
                        totalAmt2 = totalAmt2.add(vo.getLocalFormulaAmount());
                    } else if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                        totalAmt2 = totalAmt2.add(vo.getRawTotalAmt());
                    } else {
                        totalAmt2 = totalAmt2.add(new BigDecimal(model.ycCountFormat.format(vo.getLocalUseQty())).multiply(new BigDecimal(model.ycPriceFormat.format(vo.getUnitPrice()))));
                    }
                }
            }
            if (!SerializeUtils.isEmpty(tmpTransOut)) {
                for (OrderDetailVO vo : tmpTransOut) {
                    if (model.orderProductFlags.isCustFormulaFlag()) {
                        oTotalAmt = oTotalAmt.add(vo.getLocalFormulaAmount());
                    } else {
                        oTotalAmt = oTotalAmt.add(new BigDecimal(model.ycCountFormat.format(vo.getLocalUseQty())).multiply(vo.getPurchasePrice()));
                    }
                }
            }

            BigDecimal oTotalCost = totalAmt2.add(model.orderDetailVo.getSelfExpensesAmt()).add(oTotalAmt).add(selfExp2);
            // TotalCost and OrderCost get the same rounded value, while Expense holds only the
            // in-row expenses.
            model.orderDetailVo.setTotalCost(new BigDecimal(model.dftwo.format(oTotalCost))); // 订单成本
            model.orderDetailVo.setExpense(new BigDecimal(model.dftwo.format(selfExp2)));  //本单其他支出
            model.orderDetailVo.setOrderCost(new BigDecimal(model.dftwo.format(oTotalCost))); // 成本所用值

            // The first cost amount entry mirrors the in-row expense sum, unrounded.
            if (!ParseUtils.isEmptyList(model.costAmtList)) {
                model.costAmtList.get(0).setAmt(selfExp2);
            }

            TotalInfoBean totalCost = new TotalInfoBean();
            totalCost.setLabel(getStringSafe(R.string.bill_cost));
            totalCost.setType("order_cost_type");
            totalCost.setVisible(model.orderProductFlags.isOrderCostFlag());
            totalCost.setEditEnable(true);
            totalCost.setAmountSymbol(true);
            totalCost.setIcon(R.drawable.show_cost);
            // Rounded half-up to two places before dftwo formatting, so 18.455 becomes 18.46.
            totalCost.setContent(model.dftwo.format(model.orderDetailVo.getTotalCost().setScale(2, RoundingMode.HALF_UP)));
            model.costInfoList.add(totalCost);
        }
        model.totalEditInfoList.addAll(model.costInfoList);
        model.totalEditInfoList.addAll(model.yardsInfoList);
        // The refresh-average-price row needs update permission in addition to the checks inside
        // addRefreshAvePriceInfo.
        if (canEditAvePrice()) {
            addRefreshAvePriceInfo();
        }
    }

    /**
     * Product amount of the in-side rows from their use quantities; null when there are none.
     */
    protected BigDecimal getProductAmount() {
        return calcAmount(0);
    }

    /**
     * Sums an amount over the in-details. Type 1 uses each row's delivered quantity
     * (displayDeldQty); any other type uses its localUseQty. It returns null, not zero, when there
     * are no in-details, and callers such as initData and deleteProduct test for null. In
     * backstepping and plain modes it also overwrites each row's localFormulaAmount, so after
     * clearSelection (type 0, then type 1) those rows hold the delivered-quantity amount.
     */
    protected BigDecimal calcAmount(int type) {

        if (!hasDetails(1)) {
            return null;
        }

        List<OrderDetailVO> inDetails = getDetailsByFlow(1);
        BigDecimal amount = BigDecimal.ZERO;
        for (OrderDetailVO item : inDetails) {
            BigDecimal quantity = 1 == type ? item.getDisplayDeldQty() : item.getLocalUseQty();
            // displayQty is the quantity in base units (× unitRate); decimalQty and dispalyDecimal
            // are the same two values rounded through ycCountFormat.
            BigDecimal displayQty = quantity.multiply(item.getUnitRate());
            BigDecimal decimalQty = new BigDecimal(model.ycCountFormat.format(quantity));
            BigDecimal dispalyDecimal = new BigDecimal(model.ycCountFormat.format(displayQty));
            if (model.orderProductFlags.isCustFormulaFlag()) {
                // The delivery amount evaluates formula text built from the unscaled quantity. The
                // product amount runs the formula on the base-unit quantity and reads the amount
                // it leaves on the row.
                if (1 == type) {
                    String textFormula = OrderFormulaUtils.buildFormulaText(false, item.getAmountFormula(), item, decimalQty, model.orderProductFlags, true, true);
                    amount = amount.add(parseAmount(textFormula, false));
                } else {
                    OrderFormulaUtils.calcLocalFormulaQty(item, dispalyDecimal, model.orderProductFlags, false, true);
                    amount = amount.add(item.getLocalFormulaAmount());
                }
            } else if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                BigDecimal rawTotalAmt = item.getRawTotalAmt();
                item.setLocalFormulaAmount(rawTotalAmt);
                amount = amount.add(rawTotalAmt);
            } else {
                // Plain mode multiplies the rounded unit price by the quantity, e.g. 2.5 × 4 = 10.
                BigDecimal rawTotalAmt = new BigDecimal(model.ycPriceFormat.format(item.getUnitPrice())).multiply(new BigDecimal(model.dfour.format(decimalQty)));
                item.setLocalFormulaAmount(rawTotalAmt);
                amount = amount.add(rawTotalAmt);
            }
        }
        return amount;
    }

    /**
     * Sum of cartons for flow 1 (in), or for the out side otherwise; zero when there are no rows.
     * Through getDetailsByFlow it also repoints model.productList.
     */
    public BigDecimal sumCartons(int type) {
        BigDecimal qty = BigDecimal.ZERO;
        if (!hasDetails(type)) {
            return qty;
        }

        List<OrderDetailVO> inDetails = getDetailsByFlow(type);
        for (OrderDetailVO item : inDetails) {
            qty = qty.add(item.getCartons());
        }
        return qty;
    }

    /**
     * Inventory change total for type 1 (in), or for the out side otherwise, read straight from
     * the order so model.productList is not moved. Each row's stock quantity is its yard entry
     * sum, its expected outbound qty when it has no entries, or localUseQty outside yards mode.
     * That quantity is scaled by unitRate and passed through the row's inventory formula. The
     * results are summed and formatted with dfour, or shown as per-unit pairs in parallel-unit
     * mode.
     */
    public ThousandsContent buildInventoryContent(int type) {
        ThousandsContent itemContent = new ThousandsContent();

        BigDecimal amount = BigDecimal.ZERO;
        if (!hasDetails(type)) {
            itemContent.setContent(model.dfour.format(amount));
            return itemContent;
        }

        List<OrderDetailVO> inDetails = 1 == type ? model.orderDetailVo.getInDetails() : model.orderDetailVo.getOutDetails();

        List<OrderParallelUnitTotalQtyVO> totalQtyVOList = null;

        if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(inDetails)) {
            totalQtyVOList = OrderProductHelper.buildParallelUnits(model.orderProductFlags.getParallUnitList(), model.orderProductFlags.isYards());
        }

        for (OrderDetailVO item : inDetails) {
            BigDecimal rateQty = item.getUnitRate();
            // A zero rate counts as 1, so 5 units at rate 0 contribute 5 rather than 0.
            if (rateQty.compareTo(BigDecimal.ZERO) == 0) {
                rateQty = BigDecimal.ONE;
            }
            BigDecimal stockQty = BigDecimal.ZERO;
            if (model.orderProductFlags.isYards() && !ParseUtils.isEmptyList(item.getDetailYards())) {
                //计算入库数循环detailYards取入库数总和
                for (int j = 0; j < item.getDetailYards().size(); j++) {
                    if (item.getDetailYards().get(j).getCut()) {
                        stockQty = stockQty.add(item.getDetailYards().get(j).getCutDetailQty());
                    } else {
                        stockQty = stockQty.add(item.getDetailYards().get(j).getYardsQty());
                    }
                }
            } else if (model.orderProductFlags.isYards() && ParseUtils.isEmptyList(item.getDetailYards())) {
                stockQty = stockQty.add(item.getExpectedOutboundQty());
            } else {
                stockQty = item.getLocalUseQty();
            }
            BigDecimal localUseQty = stockQty;
            BigDecimal localRateQty = localUseQty.multiply(rateQty);
            BigDecimal localFormulaQty = OrderFormulaUtils.calcLocalFormulaQty(item, localRateQty, model.orderProductFlags, false, false);
            amount = amount.add(localFormulaQty);
            if (model.orderProductFlags.isParallUnitFlag()) {
                // Per-unit inventory uses the expected outbound qty in yards mode and the display
                // qty otherwise, each passed through the same formula and added under addQtyByType
                // type 4.
                for (int j = 0; j < item.getParallelUnitList().size(); ++j) {

                    if (model.orderProductFlags.isYards()) {

                        BigDecimal inventoryQty = OrderFormulaUtils.calcLocalFormulaQty(item, item.getParallelUnitList().get(j).getExpectedOutboundQty(), model.orderProductFlags, false, false);
                        OrderProductHelper.addQtyByType(item.getParallelUnitList().get(j).getUnitId(),
                                totalQtyVOList, 4, inventoryQty);
                    } else {
                        BigDecimal inventoryQty = OrderFormulaUtils.calcLocalFormulaQty(item, item.getParallelUnitList().get(j).getDisplayQty(), model.orderProductFlags, false, false);
                        OrderProductHelper.addQtyByType(item.getParallelUnitList().get(j).getUnitId(),
                                totalQtyVOList, 4, inventoryQty);
                    }
                }
            }
            // On the out side with custom formulas, the amount formula runs once with
            // purchasePrice in place of unitPrice, so the row's formula amount is priced at
            // purchase price. The text is then switched back.
            if (type == 2 && model.orderProductFlags.isCustFormulaFlag()) {
                if (item.getAmountFormula() != null && item.getAmountFormula().contains("unitPrice")) {

                    String tmp = item.getAmountFormula().replaceAll("unitPrice", "purchasePrice");
                    item.setAmountFormula(tmp);
                    OrderFormulaUtils.calcLocalFormulaQty(item, localRateQty, model.orderProductFlags, false, true);
                    String tmp2 = item.getAmountFormula().replaceAll("purchasePrice", "unitPrice");
                    item.setAmountFormula(tmp2);
                }
            }
        }

        String textQty = model.dfour.format(amount);

        List<String> joinQty = new ArrayList<>();
        List<String> joinUnit = new ArrayList<>();

        if (model.orderProductFlags.isParallUnitFlag()) {
            if (!SerializeUtils.isEmpty(totalQtyVOList)) {
                textQty = "";
                for (int j = 0; j < totalQtyVOList.size(); ++j) {

                    String val = model.dfour.format(totalQtyVOList.get(j).getInventoryChangeQty());
                    joinQty.add(ThousandsFormatUtils.formatThousands(activity, val, -1));
                    joinUnit.add(totalQtyVOList.get(j).getUnitName());

                    String concat = textQty + val + totalQtyVOList.get(j).getUnitName();
                    textQty = concat;
                }
            }
        } else {

            joinQty.add(ThousandsFormatUtils.formatThousands(activity, textQty, -1));
            joinUnit.add("");
        }

        itemContent.setCountArr(joinQty);
        itemContent.setUnitArr(joinUnit);
        itemContent.setContent(textQty);
        return itemContent;
    }

    protected BigDecimal getDeliveryAmount() {
        return calcAmount(1);
    }

    /**
     * Delivered in-side quantity for display: the sum of displayDeldQty × unitRate. It sets
     * model.allDeliveryFlag to whether that total is non-zero. With no in-details it returns a
     * formatted zero and leaves the flag unchanged. Parallel-unit display follows
     * buildInQtyContent: per-unit delivered pairs without yards, and the single total plus the
     * empty-unit label with yards.
     */
    public ThousandsContent buildDeliveryContent() {
        BigDecimal total = BigDecimal.ZERO;
        ThousandsContent itemDelivery = new ThousandsContent();
        if (!hasDetails(1)) {
            itemDelivery.setContent(model.ycCountFormat.format(total));
            return itemDelivery;
        }
        List<OrderDetailVO> inDetails = getDetailsByFlow(1);

        List<OrderParallelUnitTotalQtyVO> totalQtyVOList = null;

        if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(inDetails)) {
            totalQtyVOList = OrderProductHelper.buildParallelUnits(model.orderProductFlags.getParallUnitList(), model.orderProductFlags.isYards());
        }

        for (OrderDetailVO tmpDetailVO : inDetails) {
            total = total.add(tmpDetailVO.getDisplayDeldQty().multiply(tmpDetailVO.getUnitRate()));

            if (model.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(tmpDetailVO.getParallelUnitList()) && !model.orderProductFlags.isYards()) {

                for (int j = 0; j < tmpDetailVO.getParallelUnitList().size(); ++j) {
                    OrderProductHelper.addQtyByType(tmpDetailVO.getParallelUnitList().get(j).getUnitId(), totalQtyVOList, 2,
                            tmpDetailVO.getParallelUnitList().get(j).getDisplayDeldQty());
                }
            }
        }

        String textQty = model.ycCountFormat.format(total);

        List<String> joinQty = new ArrayList<>();
        List<String> joinUnit = new ArrayList<>();
        model.allDeliveryFlag = !BigDecimalUtils.isEqual(total, BigDecimal.ZERO);

        if (model.orderProductFlags.isParallUnitFlag()) {

            if (model.orderProductFlags.isYards()) {

                joinQty.add(ThousandsFormatUtils.formatThousands(activity, textQty, -1));
                joinUnit.add(OrderProductHelper.getEmptyUnitLabel(model.orderProductFlags.getParallUnitList()));
                textQty += OrderProductHelper.getEmptyUnitLabel(model.orderProductFlags.getParallUnitList());

            } else {

                if (!SerializeUtils.isEmpty(totalQtyVOList)) {

                    textQty = "";
                    for (int j = 0; j < totalQtyVOList.size(); ++j) {

                        String val = model.ycCountFormat.format(totalQtyVOList.get(j).getDisplayDeldQty());
                        joinQty.add(ThousandsFormatUtils.formatThousands(activity, val, -1));
                        joinUnit.add(totalQtyVOList.get(j).getUnitName());

                        String concat = textQty + val + totalQtyVOList.get(j).getUnitName();
                        textQty = concat;
                    }
                }
            }
        }

        itemDelivery.setContent(textQty);
        itemDelivery.setUnitArr(joinUnit);
        itemDelivery.setCountArr(joinQty);
        return itemDelivery;
    }

    /**
     * Volume for flow 1 (in), or for the out side otherwise. In box mode it is cartons × row
     * volume; otherwise the row volume as stored. For example, 3 cartons of 0.2 give 0.6.
     */
    public BigDecimal sumVolume(int type) {
        BigDecimal qty = BigDecimal.ZERO;
        if (!hasDetails(type)) {
            return qty;
        }

        List<OrderDetailVO> inDetails = getDetailsByFlow(type);
        for (OrderDetailVO item : inDetails) {
            BigDecimal carton = item.getCartons();

            if (model.orderProductFlags.isBoxFlag()) {
                qty = qty.add(carton.multiply(item.getVolume()));
            } else {
                qty = qty.add(item.getVolume());
            }
        }
        return qty;
    }

    /**
     * Weight for flow 1, or for the out side otherwise. With weightWay "container", the row weight
     * is taken per carton (× |cartons|) in box mode, or as an absolute value otherwise. Any other
     * weightWay treats it as per base unit: localUseQty × unitRate (0 counts as 1) × weight, e.g.
     * 4 × 6 × 0.5 = 12.
     */
    public BigDecimal sumWeight(int type) {
        BigDecimal qty = BigDecimal.ZERO;
        if (!hasDetails(type)) {
            return qty;
        }

        List<OrderDetailVO> inDetails = getDetailsByFlow(type);
        for (OrderDetailVO item : inDetails) {
            if (!TextUtils.isEmpty(model.orderProductFlags.getWeightWay()) && model.orderProductFlags.getWeightWay().equals("container")) {
                if (model.orderProductFlags.isBoxFlag()) {
                    qty = qty.add(item.getWeight().multiply(item.getCartons().abs()));
                } else {
                    qty = qty.add(item.getWeight().abs());
                }
            } else {
                BigDecimal tmp = item.getUnitRate();
                if (tmp.compareTo(BigDecimal.ZERO) == 0) {
                    tmp = BigDecimal.ONE;
                }
                qty = qty.add(item.getLocalUseQty().multiply(tmp).multiply(item.getWeight()));
            }
        }
        // A "g" weight unit is divided by 1000. Dividing by a power of ten always terminates, so
        // BigDecimal.divide without a rounding mode cannot throw here.
        if ("g".equals(model.orderProductFlags.getWeightUnit())) {
            qty = qty.divide(BigDecimal.valueOf(1000));
        }
        return qty;
    }

    /**
     * Builds the product query for both sides. allDetails is refilled with in-details then
     * out-details, and their product ids go in the same order. In multi-item mode a client SKU
     * lookup is added for each row. The final getDetailsByFlow call leaves model.productList on
     * the out-details.
     */
    @Override
    public OrderProListParam getProListParam() {
        if (allDetails == null) {
            allDetails = new ArrayList<>();
        }
        allDetails.clear();

        if (!ParseUtils.isEmptyList(getDetailsByFlow(1))) {
            allDetails.addAll(getDetailsByFlow(1));
        }

        if (!ParseUtils.isEmptyList(getDetailsByFlow(2))) {
            allDetails.addAll(getDetailsByFlow(2));
        }

        OrderProListParam param = new OrderProListParam();
        List<Long> ids = new ArrayList<>();
        List<ClientVendorSkuVO> clientVendorSkuVOList = new ArrayList<>();
        for (OrderDetailVO vo : allDetails) {
            ids.add(vo.getProdId());
            if (model.orderProductFlags.isProdMultiItemManagerFlag()) {
                ClientVendorSkuVO clientVendorSkuVO = new ClientVendorSkuVO();
                clientVendorSkuVO.setProdId(vo.getProdId());
                clientVendorSkuVO.setSku(vo.getClientSku());
                clientVendorSkuVO.setSkuType(OrderProductHelper.getPartnerType(model.orderType));
                clientVendorSkuVO.setSkuQueryField("sku");
                clientVendorSkuVO.setBranchId(model.orderDetailVo.getBranchId());
                clientVendorSkuVOList.add(clientVendorSkuVO);
            }
        }
        param.setProductIdList(ids);
        param.setClientVendorSkuVOList(clientVendorSkuVOList);
        return param;
    }

    /**
     * True when the in and out sides together hold at least two rows; notifyItemChanged uses it to
     * refuse deleting the last one.
     */
    public boolean hasMultipleDetails() {
        return model.orderDetailVo.getOutDetails().size() + model.orderDetailVo.getInDetails().size() >= 2;
    }

    /**
     * Merges the given rows into the side opposite the current flow. Flow 1 appends them to the
     * out-details; flow 2 appends them to the in-details and then recomputes the loss quantity for
     * every in row. The rows arrive deselected. A null list returns the order untouched.
     */
    @Override
    public OrderVO createOrderFromDetails(List<OrderDetailVO> details) {
        if (details == null) {
            return model.orderDetailVo;
        }
        for (OrderDetailVO details1 : details) {
            details1.setLocalProductSelected(false);
        }
        if (flowType == 1) {
            model.orderDetailVo.getOutDetails().addAll(details);
        } else if (flowType == 2) {
            model.orderDetailVo.getInDetails().addAll(details);
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getInDetails())) {
                for (OrderDetailVO inDetailsVO : model.orderDetailVo.getInDetails()) {
                    OrderProductQtyHelper.updateLossQtyForDetail(model.orderDetailVo, inDetailsVO, model.orderProductFlags);
                }
            }
        }
        this.clearSelection();
        return model.orderDetailVo;
    }

    // 应用裁片信息到产品
    protected void applyYardsToProducts(BigDecimal balanceQty, String sign, BigDecimal labelQty, String labelSign, boolean isLabel) {
        // Always works on the in side, because setFlowType(1) points model.productList at the
        // in-details. For every row it records the entered balance (or the label balance when
        // isLabel) and marks yard info as set. It then derives quantities from the row's yard
        // entries or, when there are none, from the entered balances.
        setFlowType(1);
        if (model.orderDetailVo == null || model.productList == null) {
            return;
        }
        for (OrderDetailVO item : model.productList) {
            if (item != null) {
                if (isLabel) {
                    item.setInputLabelBalanceQty(labelQty);
                    item.setInputLabelBalanceSign(labelSign);
                } else {
                    item.setInputBalanceQty(balanceQty);
                    item.setInputBalanceSign(sign);
                }
                item.setHasSetYardInfo(true);
            }
            if (item != null && item.getDetailYards() != null && item.getDetailYards().size() > 0) {
                BigDecimal sum = BigDecimal.ZERO;
                BigDecimal sumBalance = BigDecimal.ZERO;
                BigDecimal labelQtySum = BigDecimal.ZERO;
                BigDecimal labelBalanceSum = BigDecimal.ZERO;
                BigDecimal totalDelyQty = BigDecimal.ZERO;
                List<OrderDetailYardsVO> temp = new ArrayList<>();
                // Each yard entry first receives the entered balance; then its quantity, balance
                // and label figures are summed into the row.
                for (OrderDetailYardsVO yardsVO : item.getDetailYards()) {
                    YardQuantityUtils.applyInputBalance(model.orderProductFlags.isLabelQtyFlag(), item, yardsVO, model.ycCountFormat);
                    sum = sum.add(yardsVO.getQty());
                    sumBalance = sumBalance.add(yardsVO.getBalanceQty());
                    labelQtySum = labelQtySum.add(yardsVO.getLabelQty());
                    labelBalanceSum = labelBalanceSum.add(yardsVO.getLabelBalanceQty());
                    //物流
                    if (yardsVO.getLogistics() && !yardsVO.getLogisticsNow()) {    //已物流未完成
                        totalDelyQty = totalDelyQty.add(yardsVO.getQty());
                    }
                    //记录物流的选项数据
                    if (!yardsVO.getLogistics()) {
                        temp.add(yardsVO);
                    } else if (yardsVO.getLogistics() && yardsVO.getLogisticsNow()) {
                        temp.add(yardsVO);
                    }
                }
                // temp holds the no-logistics and current-logistics entries. Only its logistics
                // entries add to the current delivery quantity, which is zero when temp is empty.
                if (temp.size() > 0) {
                    BigDecimal nowDelyQty = BigDecimal.ZERO;
                    //设置单据中物流数量
                    for (OrderDetailYardsVO detailYardsVO2 : temp) {
                        if (detailYardsVO2.getLogistics()) {
                            nowDelyQty = nowDelyQty.add(detailYardsVO2.getQty());
                        }
                    }
                    item.setDisplayDelyQtyNow(nowDelyQty);
                } else {
                    item.setDisplayDelyQtyNow(BigDecimal.ZERO);
                }
                item.setDisplayDeldQty(totalDelyQty);
                item.setQty(sum);
                item.setDisplayQty(sum);
                item.setLocalUseQty(sum);
                item.setBalanceQty(sumBalance);

                item.setLabelQty(labelQtySum);
                item.setLabelBalanceQty(labelBalanceSum);
            }
            // 保存裁片信息后 订单明细的数量由裁片信息生成 进行清零操作
            BigDecimal beforeQty = item == null ? BigDecimal.ZERO : item.getLocalUseQty();
            if (item != null && (item.getDetailYards() == null || item.getDetailYards().isEmpty())) {
                int[] sequence;
                // Step sequence passed to applyInputYardsSet: four steps in label mode, two
                // otherwise.
                if (model.orderProductFlags.isLabelQtyFlag()) {
                    sequence = new int[]{6, 3, 4, 1};
                } else {
                    sequence = new int[]{3, 1};
                }
                YardQuantityUtils.applyInputYardsSet(model.orderProductFlags.isLabelQtyFlag(), model.orderType, item, sequence);
                item.setQty(item.getLocalUseQty());
                item.setDisplayQty(item.getLocalUseQty());
                // When the applied yards set changed the quantity, the delivered and
                // current-delivery figures on the row and its parallel units are zeroed and then
                // rebuilt from the order by applyDeliveryQty.
                if (beforeQty.compareTo(item.getLocalUseQty()) != 0) {
                    item.setDisplayDeldQty(BigDecimal.ZERO);
                    item.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    if (!CollectionUtils.isListNullOrEmpty(item.getParallelUnitList())) {
                        for (OrderParallelUnitVO unitVO : item.getParallelUnitList()) {
                            unitVO.setDisplayDeldQty(BigDecimal.ZERO);
                            unitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        }
                    }
                    //加载物流信息
                    OrderProductHelper.applyDeliveryQty(model.orderDetailVo, model.orderType, model.orderProductFlags, item, item.getLocalUseQty());
                }
            }
            // flowType was set to 1 at the top, so every row gets its loss quantity recomputed. In
            // backstepping mode each row's raw total is also reset to rounded unit price × rounded
            // use quantity.
            if (flowType == 1) {
                OrderProductQtyHelper.updateLossQtyForDetail(model.orderDetailVo, item, model.orderProductFlags);
                if (model.orderProductFlags.isAmountBacksteppingFlag()) {
                    item.setRawTotalAmt(new BigDecimal(model.ycPriceFormat.format(item.getUnitPrice())).multiply(new BigDecimal(model.ycCountFormat.format(item.getLocalUseQty()))));
                }
            }
        }
        // Recomputes totals and summaries, then tells listeners to refresh the total amount.
        clearSelection();
        EventBus.getDefault().post(new RefreshTotalAmtEvent());
    }

    /**
     * False when there is no order or the chosen side (1 in, 2 out) is null or empty. A flowType
     * other than 1 or 2 passes whenever the order exists. Most entry points call this before
     * repointing productList.
     */
    boolean hasDetails(int flowType) {
        if (model.orderDetailVo == null) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo == null");
            return false;
        }

        if (flowType == 1 && (model.orderDetailVo.getInDetails() == null || model.orderDetailVo.getInDetails().isEmpty())) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo.getInDetails() == null");
            return false;
        }

        if (flowType == 2 && (model.orderDetailVo.getOutDetails() == null || model.orderDetailVo.getOutDetails().isEmpty())) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo.getOutDetails() == null");
            return false;
        }
        return true;
    }

    /**
     * Finds posted rows that already carry a group number and joins their original sequences with
     * the full-width comma, so sequences 2 and 5 give "2，5". Those rows are removed from
     * prodProcessQueryVO.orderDetails. It returns the direction-prefixed message, or null when no
     * row had a group number, in which case the list is left unchanged.
     */
    public String buildGroupNoHint(ProdProcessQueryVO prodProcessQueryVO) {
        StringBuilder proSequence = new StringBuilder();
        String lastDisplayInfo = null;
        List<PostOrderDetailVO> dupData = new ArrayList<PostOrderDetailVO>();
        for (int m = 0; m < prodProcessQueryVO.orderDetails.size(); m++) {
            PostOrderDetailVO tmpPostVO = prodProcessQueryVO.orderDetails.get(m);
            if (!TextUtils.isEmpty(tmpPostVO.getGroupNo())) {
                dupData.add(tmpPostVO);
                proSequence.append(tmpPostVO.getOriginalSequence());

                String a = "，";

                proSequence.append(a);
            }
        }

        // Every appended sequence is followed by a comma, so a non-empty builder always ends with
        // one to drop.
        int unit = proSequence.length();
        //去掉末尾逗号
        if (unit > 0 && proSequence.toString().lastIndexOf("，") == proSequence.toString().length() - 1) {
            proSequence.deleteCharAt(proSequence.length() - 1);
        }

        unit = proSequence.length();
        // Passing null for an empty builder makes the isEmpty test true.
        if (!TextUtils.isEmpty(unit > 0 ? proSequence.toString() : null)) {
            lastDisplayInfo = (flowType == 1 ? getStringSafe(R.string.in)
                    : getStringSafe(R.string.out)) + String.format(getStringSafe(R.string.format_onekey_process_pros), proSequence.toString());
            prodProcessQueryVO.orderDetails.removeAll(dupData);
        }
        return lastDisplayInfo;
    }

    @Override
    public synchronized void switchTab(int flowType) {
        if (!hasDetails(flowType)) {
            return;
        }
        // productList is the order's own in or out list, so the clear and addAll below reorder the
        // order's details in place.
        setFlowType(flowType);

        List<OrderDetailVO> sortChs = new ArrayList<>();
        List<OrderDetailVO> sortEns = new ArrayList<>();
        List<OrderDetailVO> unnamed = new ArrayList<>();
        // Rows whose name is empty both on the product and in prodDimAttrVO are left unsorted and
        // re-added after all others. Names starting with a symbol go after the named rows, and
        // each group is sorted by its own comparator.
        for (OrderDetailVO item : model.productList) {
            String name = item.getProduct().getName();
            if (TextUtils.isEmpty(name)) {
                name = item.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }
            if (TextUtils.isEmpty(name)) {
                unnamed.add(item);
                continue;
            }
            String first = name.substring(0, 1);
            if (StringUtils.containsSymbol(first)) {
                sortEns.add(item);
            } else {
                sortChs.add(item);
            }
        }
        Collections.sort(sortChs, new ProductNameComparator());
        Collections.sort(sortEns, new SymbolNameComparator());
        model.productList.clear();
        model.productList.addAll(sortChs);
        model.productList.addAll(sortEns);
        model.productList.addAll(unnamed);
    }

    /**
     * Deselects all rows and reports ASSEMBLE success without any request. The busy flag is
     * always cleared.
     */
    void startAssemble() {
        // Only the current side's rows are deselected, since startOneKeyAction set productList to
        // that side.
        for (Iterator<OrderDetailVO> iterator = model.productList.iterator(); iterator.hasNext(); ) {
            OrderDetailVO next = iterator.next();

            next.setLocalProductSelected(false);
        }
        if (listener != null) {
            listener.onDealFinished("ASSEMBLE", true);
        }
        oneKeyDealing = false;
    }

    /**
     * Seeds PrintDataManager with this order when it holds none. It then copies that stored
     * order's in and out lists back into the model order (the same lists when the order was just
     * seeded) and recomputes through clearSelection.
     */
    @Override
    public OrderVO getOrder() {
        if (PrintDataManager.getInstance().getOrder() == null) {
            PrintDataManager.getInstance().setOrder(model.orderDetailVo);
        }
        model.orderDetailVo.setInDetails(PrintDataManager.getInstance().getOrder().getInDetails());
        model.orderDetailVo.setOutDetails(PrintDataManager.getInstance().getOrder().getOutDetails());
        this.clearSelection();
        return model.orderDetailVo;
    }

    /**
     * Needs at least one selected row on the current side; otherwise it toasts and ends the
     * action. buildPostData runs once in the background only to test for empty data. It runs again
     * on the main thread to produce the query that the confirm dialog offers and that is sent as
     * CONFIIRM_ASSEMBLE.
     */
    void confirmAssemble() {
        int selectCount = 0;

        for (OrderDetailVO item : model.productList) {
            // isLocalProductSelected can be null, and a null counts as unselected.
            if (item.isLocalProductSelected() != null && item.isLocalProductSelected()) {
                ++selectCount;
            }
        }

        if (selectCount < 1) {
            showToast(getStringSafe(R.string.atleast2));
            oneKeyDealing = false;
            return;
        }

        DialogHelper.getInstance().showLoadingDialog(false);
        SchedulerProvider.getInstance().execute("", new Runnable() {
            @Override
            public void run() {
                List<Object> ls = buildPostData();
                // The loading dialog is dismissed from the background thread before any result is
                // posted back.
                DialogHelper.getInstance().dismissLoadingDialog();
                if (ParseUtils.isEmptyList(ls)) {
                    MainThreadUtils.postToMainThread(new Runnable() {
                        public void run() {

                            // Empty post data ends the action as failed, after deselecting every
                            // row.
                            for (Iterator<OrderDetailVO> iterator = model.productList.iterator(); iterator.hasNext(); ) {
                                OrderDetailVO next = iterator.next();

                                next.setLocalProductSelected(false);
                            }
                            if (listener != null) {
                                listener.onDealFinished("CONFIIRM_ASSEMBLE", false);
                            }
                            oneKeyDealing = false;
                            return;
                        }
                    });

                } else
                    MainThreadUtils.postToMainThread(new Runnable() {
                        public void run() {

                            List<Object> secPOST = buildPostData();

                            final ProdProcessQueryVO prodProcessQueryVO = (ProdProcessQueryVO) secPOST.get(0);

                            prodProcessQueryVO.yardsFlag = model.orderProductFlags.isYards();

                            String content = flowType == 1 ? getStringSafe(R.string.onekey_combination_stock_details_tip_dialog_more_in) :
                                    getStringSafe(R.string.onekey_combination_stock_details_tip_dialog_more_out);
                            DialogHelper.showRedHighlightDialog(content, new DialogHelper.ConfirmResultListener() {
                                @Override
                                public void onResult(boolean result) {
                                    if (result) {
                                        oneKeyDeal(new OneKeyRequestEvent("CONFIIRM_ASSEMBLE", prodProcessQueryVO));
                                    } else {
                                        // Cancelling only clears the busy flag; the selections
                                        // stay.
                                        oneKeyDealing = false;
                                        return;
                                    }
                                }
                            });
                        }
                    });
            }
        });
    }

    @Override
    public void initData() {
        // Recomputes local totals through clearSelection, then copies the product and delivery
        // totals into the model. The product total is null when there are no in-details, and the
        // model values are then left as they were.
        clearSelection();

        if (model.orderDetailVo.getLocalTotalProductAmt() != null) {
            model.totalProductsAmt = model.orderDetailVo.getLocalTotalProductAmt();
            model.totalDeliveryAmt = model.orderDetailVo.getLocalTotalDeliveryAmt();
        }
    }

    void startDisassemble() {
        // Disassembly is refused once the current side is marked decomposed, a flag set by
        // refreshDataAfterHttpRequest after a successful DISASSEMBLE. Otherwise DisassembleTask
        // builds the request in the background behind a loading dialog.
        if (flowType == 1 && model.orderDetailVo.getInDecompd()) {
            oneKeyDealing = false;
            showToast(getStringSafe(R.string.indetail_dis_1));
            return;
        }

        if (flowType == 2 && model.orderDetailVo.getOutDecompd()) {
            oneKeyDealing = false;
            showToast(getStringSafe(R.string.outdetail_dis_1));
            return;
        }
        DialogHelper.getInstance().showLoadingDialog(false);
        SchedulerProvider.getInstance().execute("dealDisAssemble", new DisassembleTask(this));
    }

    @Override
    public void clearSelection() {

        // Recomputes everything derived from both sides. It prepares the rows (volume, product,
        // original price) and snapshots them into the record lists used by removeItem. It then
        // writes the order's local box, volume, weight and amount totals. model.productList ends
        // on the in-details, because refreshTotalInfo repoints it last.
        prepareDetails(model.orderDetailVo.getInDetails());
        prepareDetails(model.orderDetailVo.getOutDetails());
        // The record lists receive the same row objects, not copies, so later edits to a row also
        // show in the snapshot; only membership and order are preserved.
        model.orderProductsRecord.clear();
        model.orderProductsRecordOut.clear();
        model.orderProductsRecord.addAll(model.orderDetailVo.getInDetails());
        model.orderProductsRecordOut.addAll(model.orderDetailVo.getOutDetails());
        model.orderDetailVo.setLocalTotalBox(sumCartons(1));
        model.orderDetailVo.setLocalTotalVolume(sumVolume(1));
        model.orderDetailVo.setLocalTotalWeight(sumWeight(1));
        model.orderDetailVo.setLocalTotalProductAmt(getProductAmount());
        model.orderDetailVo.setLocalTotalDeliveryAmt(getDeliveryAmount());
        model.orderDetailVo.setLocalOutTotalBox(sumCartons(2));
        // The result is discarded; the call is made for its side effect of setting each out row's
        // localTotalYardsQty.
        buildOutQtyContent(true);
        // The view hears orderCost before the out volume, the out weight and the summary rows
        // below are updated.
        view.onProductResponse(RESPONSE_ACTION.orderCost);
        model.orderDetailVo.setLocalOutTotalVolume(sumVolume(2));
        model.orderDetailVo.setLocalOutTotalWeight(sumWeight(2));

        //注意调用方法的顺序
        refreshTotalInfo();
        // refreshCostInfo rebuilds totalEditInfoList from the cost rows plus yardsInfoList, so
        // refreshTotalInfo must refresh the yards rows first or stale ones would be shown.
        refreshCostInfo();
    }

    void startProcess() {
        // Processing is refused once the order is marked processed, which happens after a
        // successful PROCESS. Otherwise ProcessTask builds the request in the background behind a
        // loading dialog.
        if (model.orderDetailVo.getProcessed()) {
            oneKeyDealing = false;
            showToast(getStringSafe(R.string.just_process_1));
            return;
        }

        DialogHelper.getInstance().showLoadingDialog(false);
        SchedulerProvider.getInstance().execute("dealProcess", new ProcessTask(this));
    }

    public synchronized void deleteProduct(int position, final int flowType) {
        // Removes one row from the given side. Before the removal, rows on the other side that
        // share its group number lose that number, so they are no longer linked. clearSelection
        // then recomputes the totals.
        if (!hasDetails(flowType)) {
            return;
        }
        setFlowType(flowType);
        // An empty list, or a position past the end, is logged and ignored.
        if (ParseUtils.isEmptyList(model.productList) || position >= model.productList.size()) {
            Log.i("TAG", ">>>>>>>>>>> deleteProduct ERROR");
            return;
        }

        OrderDetailVO tempPro = model.productList.get(position);
        //如果还有存在预计出库的groupNo，那么可以清空
        if (flowType == 2) {
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getInDetails())) {
                for (OrderDetailVO outDetailsVO : model.orderDetailVo.getInDetails()) {
                    // The match reads the row before it is removed; rows with an empty group
                    // number are never matched.
                    if (!TextUtils.isEmpty(outDetailsVO.getGroupNo()) && outDetailsVO.getGroupNo().equals(model.productList.get(position).getGroupNo())) {
                        outDetailsVO.setGroupNo(null);
                    }
                }
            }
        } else {
            //如果还有存在关联单据的groupNo，那么可以清空
            if (!ParseUtils.isEmptyList(model.orderDetailVo.getOutDetails())) {
                for (OrderDetailVO outDetailsVO : model.orderDetailVo.getOutDetails()) {
                    if (!TextUtils.isEmpty(outDetailsVO.getGroupNo()) && outDetailsVO.getGroupNo().equals(model.productList.get(position).getGroupNo())) {
                        outDetailsVO.setGroupNo(null);
                    }
                }
            }
        }
        model.productList.remove(tempPro);
        if (flowType == 2) {
            // Only out-side deletions reset the loss quantities for the removed row's group.
            OrderProductQtyHelper.resetLossQtyForGroup(model.orderDetailVo, tempPro);
        }
        if (model.orderDetailVo.getLocalTotalProductAmt() != null) {

            BigDecimal amount = model.orderDetailVo.getLocalTotalProductAmt().subtract(calcProductAmount(tempPro));
            model.orderDetailVo.setLocalTotalProductAmt(amount);
        }
        this.clearSelection();
    }

    /**
     * Evaluates an arithmetic expression text with Calculator.evaluate; empty text or the literal
     * "null" gives zero. When isUsePlusSubstract is set and a '-' is present, every '-' is removed
     * and the result is negated, so "-12" gives -12. calcAmount passes false.
     */
    protected BigDecimal parseAmount(String expression, boolean isUsePlusSubstract) {
        Calculator c = new Calculator();
        BigDecimal sum = null;

        if ("null".equals(expression)) {
            expression = "";
        }

        if (!TextUtils.isEmpty(expression)) {
            if (expression.contains("-") && isUsePlusSubstract) {
                expression = expression.replace("-", "");
                sum = BigDecimal.ZERO.subtract(BigDecimal.valueOf(Calculator.evaluate(expression)));
            } else {
                sum = BigDecimal.valueOf(Calculator.evaluate(expression));
            }
        } else {
            sum = BigDecimal.ZERO;
        }
        return sum;
    }

    @Override
    public void updateAmounts(BigDecimal balanceQty, String sign, BigDecimal labelQty, String labelSign, boolean isLabel) {
        // Stores the entered balance (or the label balance when isLabel) on the order, then
        // applies it to each in row through applyYardsToProducts.
        if (isLabel) {
            model.orderDetailVo.setInputLabelBalanceQty(labelQty);
            model.orderDetailVo.setInputLabelBalanceSign(labelSign);
        } else {
            model.orderDetailVo.setInputBalanceQty(balanceQty);
            model.orderDetailVo.setInputBalanceSign(sign);
        }
        applyYardsToProducts(balanceQty, sign, labelQty, labelSign, isLabel);
    }

    @Override
    protected String buildTitle() {
        return "ProDetailProduvtsDatabinding";
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void showPage(int position) {

    }

    @Override
    public void saveOrder() {

    }

    @Override
    public void setSubmitEnabled(boolean enable) {

    }

    @Override
    public void refreshTotals() {
    }

    @Override
    public void onSaveClick() {
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void editItem(final int position) {
    }

    @Override
    public void setEditable(final boolean editable) {
    }

    @Override
    public void updateItem(final OrderDetailVO item, final int position, int orderType) {
    }

    @Override
    public void moveItem(final int position, int orderType) {
    }

    @Override
    public void notifyItemChanged(int position, int flowType) {
        // The second argument is a flow type, not a count. Deleting is refused while both sides
        // together hold fewer than two rows. Otherwise the row is deleted, the adapter is
        // refreshed and a total refresh is posted.
        if (!hasMultipleDetails()) {
            showToast(getStringSafe(R.string.atleaset1));
            return;
        }

        deleteProduct(position, flowType);
        view.onProductResponse(RESPONSE_ACTION.updateAdapter);
        EventBus.getDefault().post(new RefreshTotalAmtEvent());
    }

    @Override
    public void finishPage() {
    }

    protected boolean canEditAvePrice() {
        //edit permission
        String role = OrderPermissionManager.getInstance().getRoleName(activity);
        // True when the current role has the inventory average-price update permission.
        return PermissionUtil.hasPermission(activity, role, "biz:inventory:update:avePrice", "", false, false);
    }

    @Override
    public void setProListParam(OrderProListParam response) {
        // Consumes the response to getProListParam, matched to allDetails by index. A formula
        // response copies the amount and inventory formulas onto each row; it is skipped entirely
        // when the list is empty or its size differs from allDetails. A SKU response clears the
        // client SKU of rows whose lookup came back empty, and is skipped when the sizes differ.
        // Either applied branch ends in clearSelection.
        boolean isProdFormula = response.isFormula();
        if (isProdFormula) {//产商品获取公式
            if (ParseUtils.isEmptyList(response.getProdFormulaVOList())) return;
            List<ProdFormulaVO> prodFormulaVOList = response.getProdFormulaVOList();
            if (prodFormulaVOList.size() != allDetails.size()) return;
            for (int i = 0; i < prodFormulaVOList.size(); i++) {
                allDetails.get(i).setAmountFormula(prodFormulaVOList.get(i).getAmountFormula());
                allDetails.get(i).setInventoryFormula(prodFormulaVOList.get(i).getInventoryFormula());
            }
            clearSelection();
        } else { //获取skuFlag
            List<List<ClientVendorSkuVO>> resultList = response.getClientVendorSkuVOResultList();
            if (resultList.size() != allDetails.size()) return;
            for (int i = 0; i < resultList.size(); i++) {
                if (ParseUtils.isEmptyList(resultList.get(i))) {
                    allDetails.get(i).setClientSku(null);
                }
            }
            clearSelection();
        }

    }

    protected boolean canViewAvePrice() {
        // Either the view or the update average-price permission is enough to see costs.
        String role = OrderPermissionManager.getInstance().getRoleName(activity);
        boolean haveViewPermission = PermissionUtil.hasPermission(activity, role,
                "biz:inventory:view:avePrice", "", false, false);
        boolean haveUpdatePermission = PermissionUtil.hasPermission(activity, role,
                "biz:inventory:update:avePrice", "", false, false);
        if (haveViewPermission || haveUpdatePermission) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void swapItems(int position, final int flowType) {
        // Duplicates the row at position on the given side. A serialized copy is adjusted by
        // processBillWithFlag and appended at the end, and the running product total grows by its
        // amount. Totals, the adapter and amount listeners are then refreshed. model.processFlag
        // is set to the side before the copy is adjusted.
        if (!hasDetails(flowType)) {
            return;
        }
        setFlowType(flowType);
        if (ParseUtils.isEmptyList(model.productList) || position >= model.productList.size()) {
            Log.i("TAG", ">>>>>>>>>>> copyProduct ERROR");
            return;
        }

        model.processFlag = flowType;
        OrderDetailVO ori = model.productList.get(position);
        OrderDetailVO tempPro = SerializeUtils.copyBySerialization(ori);

        OrderDetailCopyUtil.processBillWithFlag(model, tempPro, ori);

        model.productList.add(tempPro);

        if (model.orderDetailVo.getLocalTotalProductAmt() != null) {

            BigDecimal amount = model.orderDetailVo.getLocalTotalProductAmt().add(calcProductAmount(tempPro));
            model.orderDetailVo.setLocalTotalProductAmt(amount);
        }
        this.clearSelection();
        view.onProductResponse(RESPONSE_ACTION.updateAdapter);
        EventBus.getDefault().post(new RefreshTotalAmtEvent());
    }

    public synchronized void startOneKeyAction(int flowType, String oneKeyActions, DealCallback finishedCallback) {
        // Entry point for one-key actions. It is ignored while an action is in flight or when the
        // side has no rows. Otherwise it sets the side, the busy flag, the action and the
        // callback, then dispatches on the action string. PROCESS and DISASSEMBLE go through a
        // background task and a confirm dialog, CONFIIRM_ASSEMBLE goes through confirmAssemble,
        // and ASSEMBLE finishes at once.
        if (oneKeyDealing) {
            Log.i("TAG", ">>>>> oneKeyDeal oneKeyDealling");
            return;
        }
        if (!hasDetails(flowType)) {
            return;
        }
        setFlowType(flowType);
        oneKeyDealing = true;
        dealAction = oneKeyActions;
        listener = finishedCallback;

        switch (oneKeyActions) {
            case "PROCESS":
                startProcess();
                break;
            case "ASSEMBLE":
                startAssemble();
                break;
            case "CONFIIRM_ASSEMBLE":
                confirmAssemble();
                break;
            case "DISASSEMBLE":
                startDisassemble();
                break;
        }
    }

    @Override
    public synchronized void removeItem(final int tabIndex) {
        // Resets the given side's membership and order to the snapshot taken by the last
        // clearSelection.
        if (!hasDetails(tabIndex)) {
            return;
        }
        setFlowType(tabIndex);
        model.productList.clear();
        model.productList.addAll(getRecordedProducts(tabIndex));
    }

    public void swapProducts(int oldIndex, int newIndex, int tabIndex) {
        // Swaps two rows of the given side in place. Negative indexes are ignored; an index past
        // the end makes Collections.swap throw IndexOutOfBoundsException.
        if (oldIndex > -1 && newIndex > -1) {
            setFlowType(tabIndex);
            Collections.swap(model.productList, oldIndex, newIndex);
        }
    }

    public synchronized OrderVO refreshDataAfterHttpRequest(List<OrderDetailVO> details, boolean success) {
        // Completes a one-key action with the server's rows. It always clears the busy flag and
        // seeds PrintDataManager with this order when it holds none. On failure, or when no rows
        // come back, it only notifies the listener. Otherwise the rows are appended to the
        // opposite side, so processing the in side yields out rows and vice versa. Batch ids are
        // then cleared on all in rows, the action-specific follow-up runs, clearSelection
        // recomputes, and the listener hears success.
        oneKeyDealing = false;
        Log.i("TAG", ">>>>>> refreshDataAfterHttpRequest " + success + "   processFlag = " + flowType);

        if (PrintDataManager.getInstance().getOrder() == null) {
            PrintDataManager.getInstance().setOrder(model.orderDetailVo);
        }
        if (!success || details == null || details.isEmpty()) {
            if (listener != null) {
                listener.onDealFinished(dealAction, success);
            }
            return model.orderDetailVo;
        }

        Log.i("TAG", ">>>>>> refreshDataAfterHttpRequest details.SIZE = " + details.size());

        if (flowType == 1) {
            model.orderDetailVo.getOutDetails().addAll(details);

        } else if (flowType == 2) {
            model.orderDetailVo.getInDetails().addAll(details);
        }

        //入库明细清空批次
        if (!CollectionUtils.isListNullOrEmpty(model.orderDetailVo.getInDetails())) {
            for (int m = 0; m < model.orderDetailVo.getInDetails().size(); m++) {
                OrderDetailVO inDetailsVO = model.orderDetailVo.getInDetails().get(m);
                inDetailsVO.setInvBatchId(null);
            }

        }

        String toast = "";
        switch (dealAction) {
            case "PROCESS":
                // Marks the order processed, so startProcess refuses a second run.
                model.orderDetailVo.setProcessed(true);

                if (flowType == 1) {
                    // Processing the in side checks for loss quantities; parallel units without
                    // yards use the per-unit map. A non-empty map asks the user first, listing
                    // 1-based row positions, before applyLossQtyMap writes the values and
                    // refreshes the adapter. An empty map just reports success.
                    boolean parallProcessLoss = model.orderProductFlags != null && model.orderProductFlags.isParallUnitFlag() && !model.orderProductFlags.isYards();
                    LinkedHashMap lossQtyMap = parallProcessLoss
                            ? OrderProductQtyHelper.collectParallelLossQtyMap(model.orderDetailVo, details)
                            : OrderProductQtyHelper.collectLossQtyMap(model.orderDetailVo, details);
                    if (!lossQtyMap.isEmpty()) {
                        String message = String.format(activity.getString(R.string.tip_key_process_finish),
                                OrderProductQtyHelper.joinOneBasedIndexes(lossQtyMap));
                        // Copies for the anonymous Runnable, which can only use final or
                        // effectively final locals.
                        boolean finalParallProcessLoss = parallProcessLoss;
                        final LinkedHashMap mapCopy = lossQtyMap;
                        showConfirmDialog(activity, message, new Runnable() {
                            @Override
                            public void run() {
                                OrderProductQtyHelper.applyLossQtyMap(model.orderDetailVo, mapCopy, finalParallProcessLoss);
                                ToastUtils.showShortToast(activity, activity.getString(
                                        R.string.tip_key_process_update_lossqty));
                                view.onProductResponse(RESPONSE_ACTION.updateAdapter);
                            }
                        });
                    } else {
                        showToast(getStringSafe(R.string.onekey_process_suc));
                    }
                } else {
                    // Processing the out side rounds each in row's loss quantity through
                    // ycCountFormat.
                    if (model.orderDetailVo.getInDetails() != null) {
                        for (int j = 0; j < model.orderDetailVo.getInDetails().size(); j++) {
                            BigDecimal tmpLoss = model.orderDetailVo.getInDetails().get(j).getLossQty();
                            String result = model.ycCountFormat.format(tmpLoss);
                            model.orderDetailVo.getInDetails().get(j).setLossQty(new BigDecimal(result));
                        }
                    }
                    showToast(getStringSafe(R.string.onekey_process_suc));
                }
                break;

            case "CONFIIRM_ASSEMBLE":
                toast = getStringSafe(R.string.onekey_assemble_suc);

                // A confirmed assembly deselects the current side's rows.
                for (Iterator<OrderDetailVO> iterator = model.productList.iterator(); iterator.hasNext(); ) {
                    OrderDetailVO next = iterator.next();

                    next.setLocalProductSelected(false);
                }
                showToast(toast);
                break;

            case "DISASSEMBLE":
                // Marks the side as decomposed, so startDisassemble refuses a second run.
                if (flowType == 1) {
                    model.orderDetailVo.setInDecompd(true);
                } else if (flowType == 2) {
                    model.orderDetailVo.setOutDecompd(true);
                }
                toast = getStringSafe(R.string.onekey_dis_suc);
                showToast(toast);
                break;
        }
        this.clearSelection();

        if (listener != null) {
            listener.onDealFinished(dealAction, success);
        }
        return model.orderDetailVo;
    }

    @Override
    public synchronized void selectItem(final int position) {
        // Reverses, in place, the row order of the side given by position, which is used as a flow
        // type.
        if (!hasDetails(position)) {
            return;
        }
        setFlowType(position);
        Collections.reverse(model.productList);
    }

    public List<OrderDetailVO> getRecordedProducts(int tabIndex) {
        // Snapshot from the last clearSelection: 1 gives the in-side record, any other value the
        // out-side record.
        return tabIndex == 1 ? model.orderProductsRecord : model.orderProductsRecordOut;
    }

    public synchronized List<OrderDetailVO> getDetailsByFlow(int flowType) {
        // Returns the side's detail list and, as a side effect, points model.productList at it;
        // returns null only when there is no order.
        if (model.orderDetailVo == null) {
            return null;
        }
        model.productList = flowType == 1 ? model.orderDetailVo.getInDetails() : model.orderDetailVo.getOutDetails();
        return model.productList;
    }


    void setFlowType(int flowType) {
        // Sets the side and repoints model.productList; model.orderDetailVo must be set before
        // this is called.
        this.flowType = flowType;
        model.productList = flowType == 1 ? model.orderDetailVo.getInDetails() : model.orderDetailVo.getOutDetails();
    }

    // 计算体积、补全产品信息并记录原价
    protected void prepareDetails(List<OrderDetailVO> list) {
        // Runs on every clearSelection. In size mode, volume = extent × width × height /
        // 1,000,000, so 100 × 50 × 20 gives 0.1; the power-of-ten divisor always terminates, so
        // divide needs no rounding mode. Without colour or spec flags the product is a bare ProdVO
        // named from the dimension attributes; otherwise OrderPermissionHelper builds it.
        // originalPrice is reset to the current unit price each time.
        if (list != null && !list.isEmpty()) {
            if (model.orderProductFlags.isSize()) {
                for (OrderDetailVO item : list) {
                    BigDecimal volume = item.getExtent().multiply(item.getWidth()).multiply(item.getHeight())
                            .divide(BigDecimal.valueOf(1000000L));
                    item.setVolume(volume);
                    item.setLocalVolume(model.dfour.format(volume));
                }
            }
            if (!model.orderProductFlags.isColorFlag() && !model.orderProductFlags.isSpecFlag()) {
                for (OrderDetailVO item : list) {
                    ProdVO productVO = new ProdVO();
                    productVO.setChenName(item.getProdDimUnitVO().getProdDimAttrVO().getProdName());
                    productVO.setId(item.getProdId());
                    item.setProduct(productVO);
                    item.setProdId(productVO.getId());
                }
            } else {
                for (OrderDetailVO item : list) {
                    ProdVO productVO = OrderPermissionHelper.buildProductName(item, model.orderProductFlags);
                    item.setProduct(productVO);
                    item.setProdId(productVO.getId());
                }
            }
            for (OrderDetailVO item : list) {
                item.setOriginalPrice(item.getUnitPrice());
            }
        }
    }


    public void oneKeyDeal(OneKeyRequestEvent request) {
        // Sends the one-key request. The action picks the endpoint, and CONFIIRM_ASSEMBLE gets its
        // own tag so the response handler can tell package results apart. Before sending, it fills
        // labelQtyFlag (yards with label quantities), shelfLifeFlag and ownerCfg.
        Log.i("TAG", ">>>>>>>>>>>> oneKeyDeal " + request.dealWhat);

        String desc = null;
        String handleTag = "oneKeyDeal";
        switch (request.dealWhat) {
            case "PROCESS":                 //一键过账 单
                desc = "/prod/processInfo/list";
                break;
            case "DISASSEMBLE":              //一键拆分
                desc = "/prod/disassemblyInfo/list";
                break;
            case "CONFIIRM_ASSEMBLE":        //一键组合
                desc = "/prod/packageInfo/list";
                handleTag = "oneKeyDeal_PACKAGEINFO";
                break;
        }

        //判断是否支持裁片设置
        request.prodProcessQueryVO.labelQtyFlag = model.orderProductFlags.isYards() && model.orderProductFlags.isLabelQtyFlag();
        //过期处理标志
        request.prodProcessQueryVO.shelfLifeFlag = model.orderProductFlags.isShelfLifeFlag();
        // New orders send the model's owner config, unless they come from a related order or a
        // parent process, in which case they send the order's own config. Existing orders always
        // send the order's config.
        if (model.isNewOrder) {
            request.prodProcessQueryVO.ownerCfg = model.ownerVO;
            if (ParseUtils.unboxLong(model.orderDetailVo.getRelatedOrderId()) > 0L
                    || ParseUtils.unboxLong(model.orderDetailVo.getParentProcessId()) > 0L) {
                request.prodProcessQueryVO.ownerCfg = model.orderDetailVo.getOwnerCfg();
            }
        } else {
            request.prodProcessQueryVO.ownerCfg = model.orderDetailVo.getOwnerCfg();
        }
        // ownerCfg is replaced by the result of copyOwnerVO, and clientSkuFlag is cleared on that
        // object.
        request.prodProcessQueryVO.ownerCfg = OrderProductHelper.copyOwnerVO(request.prodProcessQueryVO.ownerCfg);

        request.prodProcessQueryVO.ownerCfg.getOwnerItemVO().setClientSkuFlag(null);
        HttpTask<ProdProcessQueryVO> task = new HttpTask<>();
        task.withUrl(desc)
                .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType())
                .withBody(request.prodProcessQueryVO)
                .withTag(handleTag);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .start(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult response, RequestInfo requestInfo) {
                        List<OrderDetailVO> details = (List<OrderDetailVO>) response.getData();

                        // Returned rows are prepared before merging. Out-side results are marked
                        // as needing calculation, the use quantity starts from the display
                        // quantity, and the per-carton current delivery is cleared. With colour or
                        // spec flags the product name is also rebuilt.
                        if (!ParseUtils.isEmptyList(details)) {
                            for (int j = 0; j < details.size(); ++j) {

                                OrderDetailVO item = details.get(j);
                                if (flowType == 2) {
                                    item.setNeedCalculation(true);
                                }

                                item.setLocalUseQty(item.getDisplayQty());
                                item.setDisplayDelyEachCartonsNow(null);
                            }

                            if (model.orderProductFlags.isColorFlag() || model.orderProductFlags.isSpecFlag()) {
                                for (OrderDetailVO orderDetailVO : details) {
                                    ProdVO productVO = OrderPermissionHelper.buildProductName(orderDetailVO, model.orderProductFlags);
                                    orderDetailVO.setProduct(productVO);
                                    orderDetailVO.setProdId(productVO.getId());
                                }
                            }
                        }

                        // For package results, exactly one candidate is merged at once and the
                        // totals refreshed. Several candidates end the action as unsuccessful and
                        // open the selection page with a copy of the rows.
                        if (requestInfo.tag.equals("oneKeyDeal_PACKAGEINFO")) {
                            //根据返回的详情判断一键组合是否有返回多个或者一个详情进行相应界面的操作
                            if (!ParseUtils.isEmptyList(details)) {
                                if (details.size() == 1) {
                                    refreshDataAfterHttpRequest(details, true);
                                    if (model.orderDetailVo.getLocalTotalProductAmt() != null) {
                                        model.totalProductsAmt = model.orderDetailVo.getLocalTotalProductAmt();
                                        model.totalDeliveryAmt = model.orderDetailVo.getLocalTotalDeliveryAmt();
                                        view.onProductResponse(RESPONSE_ACTION.refreshCalculateOrderAmt, true);
                                    }
                                    view.onProductResponse(RESPONSE_ACTION.updateAdapter);
                                } else {
                                    //进入页面让用户选择
                                    refreshDataAfterHttpRequest(details, false);
                                    view.onProductResponse(RESPONSE_ACTION.go_CheckCombinationProActivity, new ArrayList<>(details), flowType);
                                }
                            }

                        } else {
                            // Process and disassemble results are merged and the returned order is
                            // kept. For a process that carries a notice text, the notice is shown
                            // as a toast 600 ms later.
                            model.orderDetailVo = refreshDataAfterHttpRequest(details, true);

                            if (model.orderDetailVo.getLocalTotalProductAmt() != null) {
                                model.totalProductsAmt = model.orderDetailVo.getLocalTotalProductAmt();
                                model.totalDeliveryAmt = model.orderDetailVo.getLocalTotalDeliveryAmt();
                                view.onProductResponse(RESPONSE_ACTION.refreshCalculateOrderAmt, true);
                            }
                            view.onProductResponse(RESPONSE_ACTION.updateAdapter);

                            if ("PROCESS".equals(request.dealWhat) && !TextUtils.isEmpty(request.noticeAfterDetal)) {

                                new Handler().postDelayed(new Runnable() {
                                    public void run() {

                                        ToastUtils.showShortToast(activity, request.noticeAfterDetal);
                                    }
                                }, 600);
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // Failure clears the busy flag. A failed PROCESS also removes the group
                        // numbers on rows marked by a tmpgroupNo, which buildPostData assigned.
                        oneKeyDealing = false;
                        if ("PROCESS".equals(request.dealWhat)) {     //一键按钮条件请求失败

                            if (!ParseUtils.isEmptyList(model.productList)) {

                                for (int j = 0; j < model.productList.size(); ++j) {

                                    if (!TextUtils.isEmpty(model.productList.get(j).getTmpgroupNo())) {
                                        model.productList.get(j).setGroupNo(null);
                                        model.productList.get(j).setTmpgroupNo(null);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Background half of a disassemble: it builds the post data, dismisses the loading dialog and
     * hands the result to the main thread. Empty data goes to DisassembleEmptyTask; otherwise
     * DisassembleConfirmTask gets the query and the simple flag.
     */
    class DisassembleTask implements Runnable {
        final ProDetailProduvtsDatabinding databinding;

        DisassembleTask(ProDetailProduvtsDatabinding databinding) {
            this.databinding = databinding;
        }

        @Override
        public void run() {
            // buildPostData yields the query VO and a flag that selects the short tip text
            List list = databinding.buildPostData();
            DialogHelper.getInstance().dismissLoadingDialog();
            if (SerializeUtils.isEmpty(list)) {
                MainThreadUtils.postToMainThread(new DisassembleEmptyTask(this));
                return;
            }
            ProdProcessQueryVO vo = (ProdProcessQueryVO) list.get(0);
            // yardsFlag is set on the background thread before the query is handed over.
            vo.yardsFlag = databinding.model.orderProductFlags.isYards();
            boolean isSimple = (Boolean) list.get(1);
            MainThreadUtils.postToMainThread(new DisassembleConfirmTask(this, isSimple, vo));
        }
    }


    /**
     * Main-thread step that asks for confirmation. The simple flag shows only the first tip;
     * otherwise the second tip is appended.
     */
    class DisassembleConfirmTask implements Runnable {
        final DisassembleTask task;
        final boolean simple;
        final ProdProcessQueryVO vo;

        DisassembleConfirmTask(DisassembleTask task, boolean simple, ProdProcessQueryVO vo) {
            this.task = task;
            this.simple = simple;
            this.vo = vo;
        }

        @Override
        public void run() {
            ProDetailProduvtsDatabinding databinding = task.databinding;
            String message = this.simple
                    ? databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_disassembly_in_stock_details_tip_dialog_more
                    : R.string.onekey_disassembly_out_stock_details_tip_dialog_more)
                    : databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_disassembly_in_stock_details_tip_dialog_more
                    : R.string.onekey_disassembly_out_stock_details_tip_dialog_more)
                    + (databinding.flowType == 1
                    ? databinding.getStringSafe(R.string.onekey_disassembly_in_stock_details_tip_dialog_more2)
                    : databinding.getStringSafe(R.string.onekey_disassembly_out_stock_details_tip_dialog_more2));
            DialogHelper.showRedHighlightDialog(message, new DisassembleConfirmListener(this));
        }

        /**
         * On confirm, every posted row's group number is cleared before DISASSEMBLE is sent; on
         * cancel, only the busy flag is cleared.
         */
        class DisassembleConfirmListener implements DialogHelper.ConfirmResultListener {
            final DisassembleConfirmTask confirmTask;

            DisassembleConfirmListener(DisassembleConfirmTask confirmTask) {
                this.confirmTask = confirmTask;
            }

            @Override
            public void onResult(boolean confirmed) {
                int index = 0;
                if (confirmed) {
                    for (; index < confirmTask.vo.orderDetails.size(); index++) {
                        confirmTask.vo.orderDetails.get(index).setGroupNo(null);
                    }
                    confirmTask.task.databinding.oneKeyDeal(new OneKeyRequestEvent("DISASSEMBLE", confirmTask.vo));
                } else {
                    confirmTask.task.databinding.oneKeyDealing = false;
                }
            }
        }
    }


    /**
     * Reports a failed DISASSEMBLE and clears the busy flag when the post data came out empty.
     */
    class DisassembleEmptyTask implements Runnable {
        final DisassembleTask task;

        DisassembleEmptyTask(DisassembleTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task.databinding.listener != null) {
                task.databinding.listener.onDealFinished("DISASSEMBLE", false);
            }
            task.databinding.oneKeyDealing = false;
        }
    }


    /**
     * Shows the process confirmation on the main thread, using the message ProcessTask built.
     */
    class ProcessConfirmTask implements Runnable {
        final ProcessTask task;
        final String message;
        final ProdProcessQueryVO vo;

        ProcessConfirmTask(ProcessTask task, String message, ProdProcessQueryVO vo) {
            this.task = task;
            this.message = message;
            this.vo = vo;
        }

        @Override
        public void run() {
            DialogHelper.showRedHighlightDialog(message, new ProcessConfirmListener(this));
        }

        /**
         * buildGroupNoHint runs before the choice is known, so rows that already had a group
         * number leave the query either way. On confirm, the remaining rows get
         * orderId_direction_originalSequence group numbers, e.g. 88_out_4, and the request is sent
         * with the hint for a later toast. If no rows remain, the hint is shown instead and the
         * action ends. On cancel, numbers marked by tmpgroupNo are cleared and the action ends.
         */
        class ProcessConfirmListener implements DialogHelper.ConfirmResultListener {
            final ProcessConfirmTask confirmTask;

            ProcessConfirmListener(ProcessConfirmTask confirmTask) {
                this.confirmTask = confirmTask;
            }

            @Override
            public void onResult(boolean confirmed) {
                String hint = confirmTask.task.databinding.buildGroupNoHint(confirmTask.vo);
                int index = 0;
                if (confirmed) {
                    if (!ParseUtils.isEmptyList(confirmTask.vo.orderDetails)) {
                        for (; index < confirmTask.vo.orderDetails.size(); index++) {
                            String direction = confirmTask.task.databinding.flowType == 1 ? "in" : "out";
                            confirmTask.vo.orderDetails.get(index)
                                    .setGroupNo(confirmTask.task.databinding.model.orderId + "_" + direction + "_"
                                            + confirmTask.vo.orderDetails.get(index).getOriginalSequence());
                        }
                        confirmTask.task.databinding.oneKeyDeal(
                                new OneKeyRequestEvent("PROCESS", confirmTask.vo, hint));
                    } else {
                        if (!TextUtils.isEmpty(hint)) {
                            ToastUtils.showShortToast(confirmTask.task.databinding.activity, hint);
                        } else {
                            LogUtils.logTaggedEvent("TAG", ">>> dealProcess ERROR");
                        }
                        confirmTask.task.databinding.oneKeyDealing = false;
                    }
                } else {
                    if (!ParseUtils.isEmptyList(confirmTask.task.databinding.model.productList)) {
                        for (int productIndex = 0; productIndex < confirmTask.task.databinding.model.productList.size(); productIndex++) {
                            if (!TextUtils.isEmpty(confirmTask.task.databinding.model.productList.get(productIndex).getTmpgroupNo())) {
                                confirmTask.task.databinding.model.productList.get(productIndex).setGroupNo(null);
                                confirmTask.task.databinding.model.productList.get(productIndex).setTmpgroupNo(null);
                            }
                        }
                    }
                    confirmTask.task.databinding.oneKeyDealing = false;
                }
            }
        }
    }


    /**
     * Reports a failed PROCESS and clears the busy flag when the post data came out empty.
     */
    class ProcessEmptyTask implements Runnable {
        final ProcessTask task;

        ProcessEmptyTask(ProcessTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task.databinding.listener != null) {
                task.databinding.listener.onDealFinished("PROCESS", false);
            }
            task.databinding.oneKeyDealing = false;
        }
    }


    /**
     * Background half of a process: it builds the post data and, unless that is empty, the
     * confirmation message, then posts ProcessConfirmTask to the main thread.
     */
    class ProcessTask implements Runnable {
        final ProDetailProduvtsDatabinding databinding;

        ProcessTask(ProDetailProduvtsDatabinding databinding) {
            this.databinding = databinding;
        }

        @Override
        public void run() {
            // buildPostData yields the query VO and a flag that selects the short tip text
            List list = databinding.buildPostData();
            DialogHelper.getInstance().dismissLoadingDialog();
            if (SerializeUtils.isEmpty(list)) {
                MainThreadUtils.postToMainThread(new ProcessEmptyTask(this));
                return;
            }
            ProdProcessQueryVO vo = (ProdProcessQueryVO) list.get(0);
            boolean isSimple = (Boolean) list.get(1);
            vo.yardsFlag = databinding.model.orderProductFlags.isYards();
            // The simple flag selects only the first tip; otherwise the second tip is appended.
            String message = isSimple
                    ? databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_process_in_stock_details_tip_dialog_more
                    : R.string.onekey_process_out_stock_details_tip_dialog_more)
                    : databinding.getStringSafe(databinding.flowType == 1
                    ? R.string.onekey_process_in_stock_details_tip_dialog_more
                    : R.string.onekey_process_out_stock_details_tip_dialog_more)
                    + (databinding.flowType == 1
                    ? databinding.getStringSafe(R.string.onekey_process_in_stock_details_tip_dialog_more2)
                    : databinding.getStringSafe(R.string.onekey_process_out_stock_details_tip_dialog_more2));
            MainThreadUtils.postToMainThread(new ProcessConfirmTask(this, message, vo));
        }
    }
}
