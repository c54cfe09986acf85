/*
 * Turns delivery and receiving reminder rows into request payloads and keeps those rows in step
 * with the yard-list and product-detail editors. openYardsSelect copies a row's yard and unit
 * state onto the matching order detail, parks it in TransferStore and starts YardsSelectActivity
 * with request code 11. onYardsSelectResult and onProductDetailResult write the returned detail
 * back onto the row with the same order detail id and record its selected state in the caller's
 * map. checkReceivingOrWmsInventory gathers selected rows through toReportDetail and posts them to
 * a check endpoint, and postRemindUpdate and postSyncDelivery post the finished payload;
 * setHttpClient must be called before any post.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.RemindUpdateVO;
import com.dorbelia.mobile.bean.data2.remind.ReportDetailVO;
import com.dorbelia.mobile.bean.data2.remind.ReportDetailYardVO;
import com.dorbelia.mobile.bean.data2.remind.ReportParallelUnitVO;
import com.dorbelia.mobile.bean.data2.remind.ReportRecvDelyVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.yard.YardsSelectActivity;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryReceivingRemindDataHelper {
    private DecimalFormat decimalFormat = new DecimalFormat("0.####");

    /**
     * Used by every post method and null until setHttpClient runs, so a post before that throws
     * NullPointerException.
     */
    private HttpManager httpClient;
    private Gson gson;
    /**
     * Passed unchanged as the tag of every request this class sends.
     */
    private String requestTag;

    /**
     * Builds one request line from a reminder row: qty starts as the current delivery quantity,
     * may be cleared for WMS rows, gets per-unit totals from yards or parallel units, and ends as
     * the valuation unit's total when such a unit entry exists.
     */
    private ReportDetailVO toReportDetail(DeliveryRemindDetailVO deliveryRemindDetailVO) {
        ReportDetailVO reportDetailVO = new ReportDetailVO();
        reportDetailVO.setQty(deliveryRemindDetailVO.getDelyQtyNow());
        reportDetailVO.setOrderId(deliveryRemindDetailVO.getOrderId());
        reportDetailVO.setProdColorId(deliveryRemindDetailVO.getProdColorId());
        reportDetailVO.setProdId(deliveryRemindDetailVO.getProductId());
        reportDetailVO.setDetailId(deliveryRemindDetailVO.getOrderDetailId());
        reportDetailVO.setProdSpecId(deliveryRemindDetailVO.getProdSpecId());
        reportDetailVO.setInvBatchId(deliveryRemindDetailVO.getInvBatchId());
        // For a WMS row with a warehouse id above zero the plain quantity is dropped; plan figures
        // are copied only for a non-zero plan quantity, so a zero plan leaves qty and all plan
        // fields null.
        if (ReportUtil.isWmsDetail(ReportUtil.getDetailOwner(deliveryRemindDetailVO), deliveryRemindDetailVO) && deliveryRemindDetailVO.getProdWmsWHId() > 0) {
            reportDetailVO.setQty(null);
            if (!BigDecimalUtils.isNullOrZero(deliveryRemindDetailVO.getWmsPlanQty())) {
                reportDetailVO.setPlanQty(deliveryRemindDetailVO.getWmsPlanQty());
                reportDetailVO.setPlanEachCarton(deliveryRemindDetailVO.getWmsPlanEachCarton());
                reportDetailVO.setPlanCartons(deliveryRemindDetailVO.getWmsPlanCartons());
            }
        }
        // With no yard lines, a yards-tracked row takes its units from the undelivered quantity
        // display, while a plain multi-unit row takes them from the current delivery display.
        if (ParseUtils.isEmptyList(deliveryRemindDetailVO.getDetailYards())) {
            // 非匹数开单/非码单录入模式
            if (deliveryRemindDetailVO.isYardsFlag()) {
                if (deliveryRemindDetailVO.getParallelMultiUnitDisplayNoDeldQty() != null) {
                    reportDetailVO.setParallelUnitList(ReportUtil.toParallelUnitList(deliveryRemindDetailVO, deliveryRemindDetailVO.getParallelMultiUnitDisplayNoDeldQty()));
                    ReportUtil.adjustParallelUnits(reportDetailVO.getParallelUnitList(), deliveryRemindDetailVO);
                }
            } else if (ReportUtil.isDetailParallelMultiUnit(deliveryRemindDetailVO)) {
                reportDetailVO.setParallelUnitList(ReportUtil.toParallelUnitList(deliveryRemindDetailVO, deliveryRemindDetailVO.getParallelMultiUnitDisplayDelyQtyNow()));
                ReportUtil.adjustParallelUnits(reportDetailVO.getParallelUnitList(), deliveryRemindDetailVO);
            }
        } else {
            // 按码单汇总各单位数量
            Map<String, BigDecimal> unitIdMap = new HashMap<>();
            List<ReportDetailYardVO> reportYarnDetailList = new ArrayList<>();
            // Only yards flagged both logistics and logistics-now count; each adds an id entry,
            // and its units add into the per-unit totals even when the unit list is empty and the
            // loop continues.
            for (OrderDetailYardsVO yardsVO : deliveryRemindDetailVO.getDetailYards()) {
                if (yardsVO.getLogistics() && yardsVO.getLogisticsNow()) {
                    ReportDetailYardVO report = new ReportDetailYardVO();
                    report.setId(yardsVO.getId());
                    // A null or zero inventory detail id is left unset on the entry.
                    if (yardsVO.getInvDetailId() != null && yardsVO.getInvDetailId() != 0) {
                        report.setInvDetailId(yardsVO.getInvDetailId());
                    }
                    reportYarnDetailList.add(report);

                    if (CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList())) {
                        continue;
                    }
                    for (OrderParallelUnitYardsVO orderParallelUnitYardsVO : yardsVO.getParallelUnitList()) {
                        String unitId = String.valueOf(orderParallelUnitYardsVO.getUnitId());
                        BigDecimal unitQty = unitIdMap.get(unitId);
                        if (unitQty == null) {
                            unitQty = BigDecimal.ZERO;
                        }
                        // The valuation unit sums the yard's own qty; other units sum the cut
                        // detail qty for cut yards and the yards qty otherwise. Example: two yards
                        // of 10 and 12 in the valuation unit total 22 for that unit.
                        if (deliveryRemindDetailVO.getValuationUnitId() != orderParallelUnitYardsVO.getUnitId()) {
                            unitQty = unitQty.add(yardsVO.getCut() ? orderParallelUnitYardsVO.getCutDetailQty() : orderParallelUnitYardsVO.getYardsQty());
                            unitIdMap.put(unitId, unitQty);
                        } else {
                            unitQty = unitQty.add(yardsVO.getQty());
                        }
                        unitIdMap.put(unitId, unitQty);
                    }
                }
            }
            if (!unitIdMap.isEmpty()) {
                List<ReportParallelUnitVO> parallelUnitVOList = new ArrayList<>();
                // Unit ids were stored as string keys, so they are parsed back to longs here; list
                // order follows the HashMap.
                for (Map.Entry<String, BigDecimal> map : unitIdMap.entrySet()) {
                    ReportParallelUnitVO parallelUnitVO = new ReportParallelUnitVO();
                    parallelUnitVO.setUnitId(ReportUtil.parseLongSafe(map.getKey()));
                    parallelUnitVO.setQty(map.getValue());
                    parallelUnitVOList.add(parallelUnitVO);
                }
                reportDetailVO.setParallelUnitList(parallelUnitVOList);
                ReportUtil.adjustParallelUnits(reportDetailVO.getParallelUnitList(), deliveryRemindDetailVO);
            }
            // Set even when empty, so a row with no counted yards sends an empty list rather than
            // none.
            reportDetailVO.setDetailYards(reportYarnDetailList);

        }

        // A yards-tracked row with no yard lines sends neither qty nor units, overriding whatever
        // the branches above set.
        if (deliveryRemindDetailVO.isYardsFlag() && CollectionUtils.isListNullOrEmpty(deliveryRemindDetailVO.getDetailYards())) {
            reportDetailVO.setParallelUnitList(null);
            reportDetailVO.setQty(null);
        } else {
            if (!CollectionUtils.isListNullOrEmpty(reportDetailVO.getParallelUnitList())) {
                // 以计价单位的数量作为数量
                for (ReportParallelUnitVO parallelUnitVO : reportDetailVO.getParallelUnitList()) {
                    // When an entry matches the valuation unit its qty replaces the row qty; with
                    // no match qty keeps its earlier value.
                    if (parallelUnitVO.getUnitId() == deliveryRemindDetailVO.getValuationUnitId()) {
                        reportDetailVO.setQty(parallelUnitVO.getQty());
                    }
                }
            }
        }

        // SN单处理
        if (ReportUtil.isSnDetail(deliveryRemindDetailVO)) {
            // SN rows carry their serial number list taken from the reminder row.
            reportDetailVO.setSnList(ReportUtil.getSnList(deliveryRemindDetailVO));
        }

        // 按箱处理
        if (ReportUtil.isCartonsDetail(deliveryRemindDetailVO)) {
            // Carton rows also carry the current carton count and quantity per carton.
            reportDetailVO.setDisplayDelyCartonsNow(deliveryRemindDetailVO.getDelyQtyCartonsNow());
            reportDetailVO.setDisplayDelyEachCartonsNow(deliveryRemindDetailVO.getDelyQtyEachCartonsNow());
        }

        return reportDetailVO;
    }

    /**
     * 编辑码单
     */
    public void openYardsSelect(Activity activity, DeliveryReceivingRemindReportViewBinding2 viewBinding, String name, DeliveryRemindDetailVO targetDetailVO, List<OrderDetailVO> orders) {

        // With no order details there is nothing to edit: a delivery or receive message is chosen
        // by whether name is DeliveryDetailsReportActivity, and nothing else happens.
        if (ParseUtils.isEmptyList(orders)) {
            if ("DeliveryDetailsReportActivity".equals(name)) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_no_delivery_yards));
            } else {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_no_receive_yards));
            }
            return;
        }
        Intent intent = new Intent();
        Bundle transferBundle = new Bundle();
        // Flags come from the row owner's business settings and travel in the bundle to give the
        // yard screen the warehouse, yard, label and unit modes.
        OrderProductFlags orderProductFlags = new OrderProductFlags();
        orderProductFlags.setWareHouseFlag(targetDetailVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag());
        orderProductFlags.setYards(targetDetailVO.isYardsFlag());
        orderProductFlags.setYardsMode("detailed".equals(targetDetailVO.getYardsMode()));
        orderProductFlags.setLabelQtyFlag(targetDetailVO.getOwnerVO().getOwnerBizVO().isLabelQtyFlag());
        orderProductFlags.setParallUnitFlag(targetDetailVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag());
        orderProductFlags.setParallUnitList(targetDetailVO.getOwnerVO().getOwnerBizVO().getParallUnitList());
        OrderDetailVO goodsDetailVO = null;
        if ("DeliveryDetailsReportActivity".equals(name)) {
            transferBundle.putString("orderType", "delivery");
        } else {
            transferBundle.putString("orderType", "receive");
        }
        transferBundle.putSerializable("orderProductFlag", orderProductFlags);
        Long detailId = targetDetailVO.getOrderDetailId();
        // Holds the row's selected state; only a selected row pushes its yard marks onto the order
        // detail.
        boolean isYardsFlag = targetDetailVO.isSelected();

        // With a null detail id nothing is stored and no screen starts.
        if (detailId != null) {
            for (OrderDetailVO orderDetailVO : orders) {
                if (detailId.equals(orderDetailVO.getId())) {
                    goodsDetailVO = orderDetailVO;
                    break;
                }
            }

            if (isYardsFlag && goodsDetailVO != null && !ParseUtils.isEmptyList(goodsDetailVO.getDetailYards())) {
                // 将提醒界面剩余码单填充goodsDetailVo对应的带出码单标识
                if ("all".equals(targetDetailVO.getIsAll())) {
                    for (OrderDetailYardsVO yardsFlagDetailVO : goodsDetailVO.getDetailYards()) {
                        if (!yardsFlagDetailVO.getLogistics()) {
                            yardsFlagDetailVO.setLogisticsNow(true);
                            yardsFlagDetailVO.setLogistics(true);
                        }
                    }
                } else {
                    if (!ParseUtils.isEmptyList(targetDetailVO.getDetailYards())) {
                        for (OrderDetailYardsVO yardsFlagDetailVO : goodsDetailVO.getDetailYards()) {
                            for (OrderDetailYardsVO vo : targetDetailVO.getDetailYards()) {
                                // The marks are written into the object held in the caller's
                                // orders list, so they stay there after the screen returns.
                                if (yardsFlagDetailVO.getId() == vo.getId() && vo.getLogisticsNow()) {
                                    yardsFlagDetailVO.setLogisticsNow(true);
                                    yardsFlagDetailVO.setLogistics(true);
                                }
                            }

                        }
                    } else {
                        for (OrderDetailYardsVO yardsFlagDetailVO : goodsDetailVO.getDetailYards()) {
                            if (!yardsFlagDetailVO.getLogistics()) {
                                yardsFlagDetailVO.setLogisticsNow(true);
                                yardsFlagDetailVO.setLogistics(true);
                            }
                        }
                    }

                }
            }
            // Unit overrides apply only for a positive unit id, and the name goes into the
            // detail's dimension unit object.
            if (goodsDetailVO != null && targetDetailVO.getUnitId() > 0) {
                goodsDetailVO.setUnitId(targetDetailVO.getUnitId());
                goodsDetailVO.getProdDimUnitVO().setUnitName(targetDetailVO.getUnitName());
            }

            if (goodsDetailVO != null) {
                goodsDetailVO.setInvBatchDescr(targetDetailVO.getInvBatchNumber());
                goodsDetailVO.setProdWHDescr(targetDetailVO.getProdWHName());
                goodsDetailVO.setInvBatchId(targetDetailVO.getInvBatchId());
            }
            // The row's valuation unit is set first, then initValuationUnits runs on the updated
            // detail.
            if (goodsDetailVO != null && orderProductFlags.isParallUnitFlag()) {
                goodsDetailVO.setValuationUnitId(targetDetailVO.getValuationUnitId());
            }
            if (goodsDetailVO != null && orderProductFlags.isParallUnitFlag()) {
                ParallelUnitUtil.initValuationUnits("report", goodsDetailVO, orderProductFlags);
            }

            // The same detail is stored under two keys; it is null when no order detail matched,
            // and the screen still opens.
            transferBundle.putSerializable("orderDetail", goodsDetailVO);
            transferBundle.putSerializable("PostOrderDetailVO", goodsDetailVO);
            if (orderProductFlags.isParallUnitFlag() && goodsDetailVO != null) {
                // A map built from the owner's parallel units resolves the detail's display label
                // and valuation unit ids to unit objects for the yard screen.
                Map<Long, ProdUnitExtVO> unitMap = new HashMap<>();
                List<ProdUnitExtVO> prodUnitExtList = targetDetailVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
                unitMap.putAll(ParallelUnitUtil.buildUnitMapWithAlias(prodUnitExtList));
                transferBundle.putSerializable("expectedParallelUnitList", (Serializable) ParallelUnitUtil.filterExpectedUnits(prodUnitExtList));
                transferBundle.putSerializable("labelParallelUnit", ParallelUnitUtil.getUnitById(unitMap, goodsDetailVO.getDisplayLabelUnitId()));
                transferBundle.putSerializable("calculateParallelUnit", ParallelUnitUtil.getUnitById(unitMap, goodsDetailVO.getDisplayValuationUnitId()));
            }
            // The bundle travels through TransferStore, while the intent carries only
            // yardSelectFlag 4.
            TransferStore.getInstance(true).putData(transferBundle);
            intent.setClass(activity, YardsSelectActivity.class);
            intent.putExtra("yardSelectFlag", 4);
            // Refresh is turned off before leaving; the result returns to the activity under
            // request code 11.
            viewBinding.setRefreshEnabled(false);
            activity.startActivityForResult(intent, 11);
        }
    }


    /**
     * 接收编辑码单时回传数据处理
     */
    public void onYardsSelectResult(Intent intent, List<DeliveryRemindOrderVO> reportOrderVoList, Map<String, Boolean> checkMap) {
        // Expects the yard screen's result intent to carry postOrderDetailVO.
        OrderDetailVO postOrderDetailVo = (OrderDetailVO) intent.getSerializableExtra("postOrderDetailVO");
        List<OrderDetailYardsVO> detailYards = postOrderDetailVo.getDetailYards();
        // Every matching row receives this same list, which holds only the yards marked
        // logistics-now.
        List<OrderDetailYardsVO> selectedYards = new ArrayList<>();
        if (!ParseUtils.isEmptyList(detailYards)) {
            // 只处理当前已选中的码单
            for (OrderDetailYardsVO v : detailYards) {
                if (v.getLogisticsNow()) {
                    selectedYards.add(v);
                }
            }
        }
        for (DeliveryRemindOrderVO order : reportOrderVoList) {
            List<DeliveryRemindDetailVO> details = order.getDetailVOList();
            for (DeliveryRemindDetailVO detailVO : details) {
                // 1. 根据pid拿到对应的detail
                if (detailVO.getOrderDetailId() != null && ParseUtils.unboxLong(detailVO.getOrderDetailId()) == ParseUtils.unboxLong(postOrderDetailVo.getId())) {
                    detailVO.setDetailYards(selectedYards);
                    detailVO.setDelyQtyNow(postOrderDetailVo.getDisplayDelyQtyNow());
                    // 多单位数量带出
                    if (ReportUtil.isOrderParallelMultiUnit(order)) {
                        detailVO.setParallelMultiUnitDisplayDelyQtyNow(ReportUtil.toParallelMultiUnitDisplay(order, postOrderDetailVo.getParallelUnitList()));
                    }
                    // 2. 判断何时为全选和何时为自填状态
                    if (postOrderDetailVo.getDisplayDelyQtyNow().compareTo(detailVO.getFastNoDeldQty()) == -1) {
                        detailVO.setIsAll("");
                    } else {
                        detailVO.setIsAll("all");
                    }
                    // Every entry in selectedYards already has logistics-now set, so count equals
                    // its size and an empty selection unselects the row.
                    int count = 0;
                    // 判断码单选中状态
                    for (OrderDetailYardsVO vo : selectedYards) {
                        if (vo.getLogisticsNow()) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        detailVO.setSelected(true);
                        // Keyed by the order detail id as a string, the same form
                        // checkReceivingOrWmsInventory uses to remove entries.
                        checkMap.put(String.valueOf(detailVO.getOrderDetailId()), true);
                    } else {
                        detailVO.setSelected(false);
                        checkMap.put(String.valueOf(detailVO.getOrderDetailId()), false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 接收编辑明细时回传数据处理
     */
    public void onProductDetailResult(Intent intent, List<DeliveryRemindOrderVO> reportOrderVoList, Map<String, Boolean> checkAll) {
        OrderDetailVO postOrderDetailVo = (OrderDetailVO) intent.getSerializableExtra("postOrderDetailVO");
        // Falls back to the KeyedTransferStore entry under orderProductDetail when the intent has
        // no extra; if both are null no row changes.
        if (postOrderDetailVo == null) {
            postOrderDetailVo = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }

        if (postOrderDetailVo != null) {
            for (DeliveryRemindOrderVO order : reportOrderVoList) {
                List<DeliveryRemindDetailVO> details = order.getDetailVOList();
                for (DeliveryRemindDetailVO orderDetail : details) {
                    // 1. 根据pid拿到对应的detail
                    if (orderDetail.getOrderDetailId() != null && ParseUtils.unboxLong(orderDetail.getOrderDetailId()) == ParseUtils.unboxLong(postOrderDetailVo.getId())) {
                        // The matching row's SN lines are rebuilt from the returned SN list and
                        // its owner.
                        orderDetail.setDeliveryRemindSnDetailVOList(ReportUtil.buildSnDetailList(orderDetail, postOrderDetailVo.getSnList(), orderDetail.getOwnerVO()));

                        // Owners with the logistics flag take the current delivery qty; others,
                        // and rows without an owner, take the delivered qty.
                        if (orderDetail.getOwnerVO() != null && orderDetail.getOwnerVO().getOwnerBizVO().isLogisticsFlag()) {
                            orderDetail.setDelyQtyNow(postOrderDetailVo.getDisplayDelyQtyNow());
                        } else {
                            orderDetail.setDelyQtyNow(postOrderDetailVo.getDisplayDeldQty());
                        }
                        // A null or zero quantity unselects the row and records false for it.
                        if (!BigDecimalUtils.isNullOrZero(orderDetail.getDelyQtyNow())) {
                            orderDetail.setSelected(true);
                            checkAll.put(String.valueOf(orderDetail.getOrderDetailId()), true);
                        } else {
                            orderDetail.setSelected(false);
                            checkAll.put(String.valueOf(orderDetail.getOrderDetailId()), false);
                        }
                        break;
                    }
                }
            }


        }

    }


    /**
     * 发货 接收处理
     */
    public void checkReceiving(Activity activity, String title, ReportRecvDelyVO reportRecvDelyVo, List<DeliveryRemindOrderVO> reportOrderVoList, Map<String, Boolean> selectAll, Map<String, DeliveryRemindDetailVO> checkAll) {
        // Runs the shared check with skip false, so one of the two receiving check endpoints is
        // used.
        checkReceivingOrWmsInventory(activity, title, reportRecvDelyVo, reportOrderVoList, selectAll, checkAll, false);
    }

    /**
     * 发货 接收处理
     */
    public void checkReceivingOrWmsInventory(Activity activity, String title, ReportRecvDelyVO reportRecvDelyVo, List<DeliveryRemindOrderVO> reportOrderVoList, Map<String, Boolean> selectAll, Map<String, DeliveryRemindDetailVO> checkAll, boolean skip) {
        // Old details are cleared first, so a run with nothing selected leaves the payload without
        // details.
        reportRecvDelyVo.setDetails(null);
        List<ReportDetailVO> reportDetailList = new ArrayList<>();
        for (DeliveryRemindOrderVO reportOrderVo : reportOrderVoList) {
            List<DeliveryRemindDetailVO> reportOrderDetailList = reportOrderVo.getDetailVOList();
            if (reportOrderDetailList == null) {
                continue;
            }
            for (DeliveryRemindDetailVO detailVO : reportOrderDetailList) {
                if (detailVO.isSelected()) {
                    reportDetailList.add(toReportDetail(detailVO));
                }
                // Every listed row is removed from both maps, selected or not, so the next loop
                // sees only rows absent from reportOrderVoList.
                checkAll.remove(String.valueOf(detailVO.getOrderDetailId()));
                selectAll.remove(String.valueOf(detailVO.getOrderDetailId()));
            }
        }

        // 处理不在当前列表中的已选明细
        for (Map.Entry<String, DeliveryRemindDetailVO> map : checkAll.entrySet()) {
            Boolean isSelect = selectAll.get(map.getKey());
            DeliveryRemindDetailVO detailVO = map.getValue();
            if (isSelect != null && isSelect) {
                reportDetailList.add(toReportDetail(detailVO));
            }
            selectAll.remove(String.valueOf(detailVO.getOrderDetailId()));
        }

        if (!ParseUtils.isEmptyList(reportDetailList)) {
            reportRecvDelyVo.setDetails(reportDetailList);
            String json = GsonUtils.toJson2(reportRecvDelyVo);
            Type type = null;
            // skip picks the WMS inventory check, whose response is a list of strings; otherwise
            // the title picks the delivery or receive check, both typed as ReceiveCheckVO.
            if (!skip) {
                if ("DeliveryDetailsReportActivity".equals(title)) {
                    type = new TypeToken<HttpResult<ReceiveCheckVO>>() {
                    }.getType();
                    // Nothing is returned here; the response type and requestTag go to HttpManager
                    // with the request.
                    httpClient.post("/order/delivery/receiving/check", json, type, requestTag);
                } else {
                    type = new TypeToken<HttpResult<ReceiveCheckVO>>() {
                    }.getType();
                    httpClient.post("/order/receive/receiving/check", json, type, requestTag);
                }
            } else {
                type = new TypeToken<HttpResult<List<String>>>() {
                }.getType();
                httpClient.post("/order/wms/delivery/prod/inventory/check", json, type, requestTag);
            }
        } else {
            // Nothing selected: a delivery or receive message is shown and no request is sent.
            if ("DeliveryDetailsReportActivity".equals(title)) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_no_delivery_data));
            } else {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_no_receive_data));
            }
        }
    }

    /**
     * togetherReceiveFlag is written onto the caller's payload before serializing, so it stays set
     * afterward; the response is typed as RemindUpdateVO.
     */
    public void postRemindUpdate(String url, boolean togetherReceiveFlag, ReportRecvDelyVO reportRecvDelyVo) {
        Type type = new TypeToken<HttpResult<RemindUpdateVO>>() {
        }.getType();
        reportRecvDelyVo.setTogetherReceiveFlag(togetherReceiveFlag);
        String json = GsonUtils.toJson2(reportRecvDelyVo);
        httpClient.post(url, json, type, requestTag);
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setHttpClient(HttpManager httpClient) {
        this.httpClient = httpClient;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }


    /**
     * Posts like postRemindUpdate, but the response is typed as SyncDeliveryVO.
     */
    public void postSyncDelivery(String url, boolean togetherReceiveFlag, ReportRecvDelyVO reportRecvDelyVo) {
        Type type = new TypeToken<HttpResult<SyncDeliveryVO>>() {
        }.getType();
        reportRecvDelyVo.setTogetherReceiveFlag(togetherReceiveFlag);
        String json = GsonUtils.toJson2(reportRecvDelyVo);
        httpClient.post(url, json, type, requestTag);
    }
}
