/*
 * Runs the delivery and receiving reminder screen's detail actions: it opens the yard selection
 * screen for one detail line, merges yard and serial-number results back into the caller's detail
 * lists, fills every outstanding quantity in one pass, and builds and posts check, update and sync
 * requests. Data enters as a DeliveryRemindOrderVO with its detail list, and the detail objects
 * are edited in place, so the caller's lists see every change. Requests go out through the
 * HttpManager and request tag set by the setters, which must be called before any posting method.
 * updateRemind and syncDelivery both write into the one shared order field before serializing it,
 * and getOrder exposes that field.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindSnDetailVO;
import com.dorbelia.mobile.bean.data2.remind.RemindUpdateVO;
import com.dorbelia.mobile.bean.data2.remind.ReportOrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.yard.YardsSelectActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryReceivingRemindPresenter {
    private Gson gson;
    /**
     * Passed as the last argument of every httpClient.post call in this class; set it through
     * setRequestTag before posting.
     */
    private String requestTag;
    /**
     * Dereferenced without a check by buildAndCheck, updateRemind and syncDelivery, so
     * setHttpClient must run first.
     */
    private HttpManager httpClient;
    /**
     * Keeps at most four fraction digits and drops trailing zeros, e.g. 2.50000 is formatted as
     * "2.5" and 3 as "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.####");
    /**
     * Shared request body: updateRemind and syncDelivery overwrite its id and details on every
     * call, and fields they do not set keep the values from earlier calls.
     */
    DeliveryRemindOrderVO order = new DeliveryRemindOrderVO();

/**
 * Builds product flags from the order and its owner's business settings, finds the postDatas entry
 * whose id equals the orderDetailId of the line at position, copies that line's unit, batch and
 * warehouse into it, and hands the flags and detail to YardsSelectActivity through TransferStore
 * before starting it for a result; applyYardsResult reads a "postOrderDetailVO" extra from such a
 * result intent.
 */
public void openYardsSelect(Activity mContext, DeliveryReceivingDetailsItemViewBinding2 binder, int position, String filterType, DeliveryRemindOrderVO remindOrderVO, List<OrderDetailVO> postDatas) {
    // With a null or empty postDatas no screen opens and only a toast is shown.
    if (postDatas != null && postDatas.size() > 0) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        OrderProductFlags flag = new OrderProductFlags();
        flag.setWareHouseFlag(remindOrderVO.isSeparateWareFlag());
        flag.setYards(remindOrderVO.isYardsFlag());
        // The yards mode flag is true only for the exact string "detailed"; a null mode gives
        // false because equals is called on the literal.
        flag.setYardsMode("detailed".equals(remindOrderVO.getYardsMode()));
        flag.setLabelQtyFlag(remindOrderVO.getOwnerVO().getOwnerBizVO().isLabelQtyFlag());
        flag.setParallUnitFlag(remindOrderVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag());
        flag.setParallUnitList(remindOrderVO.getOwnerVO().getOwnerBizVO().getParallUnitList());
        // Any filterType other than this activity name, null included, is treated as receiving.
        if ("DeliveryDetailsReportActivity".equals(filterType)) {
            bundle.putString("orderType", "delivery");
        } else {
            bundle.putString("orderType", "receive");
        }
        bundle.putSerializable("orderProductFlag", flag);
        // position must be a valid index into getDetailVOs(); a null detail id ends the method
        // with no screen and no toast.
        Long detailId = remindOrderVO.getDetailVOs().get(position).getOrderDetailId();
        if (detailId != null) {
            OrderDetailVO postOrderDetailVO = null;
            // Linear search where the first id match wins; when nothing matches, postOrderDetailVO
            // stays null, the bundle gets null entries and the screen is still started.
            for (OrderDetailVO remindVO : postDatas) {
                if (detailId.equals(remindVO.getId())) {
                    postOrderDetailVO = remindVO;
                    break;
                }
            }
            // The unit is copied only when the line's unit id is positive, and the change is made
            // on the postDatas element itself, not on a copy.
            if (postOrderDetailVO != null && remindOrderVO.getDetailVOs() != null && remindOrderVO.getDetailVOs().size() > 0 && remindOrderVO.getDetailVOs().get(position) != null && remindOrderVO.getDetailVOs().get(position).getUnitId() > 0) {//单位
                postOrderDetailVO.setUnitId(remindOrderVO.getDetailVOs().get(position).getUnitId());
                postOrderDetailVO.getProdDimUnitVO().setUnitName(remindOrderVO.getDetailVOs().get(position).getUnitName());
            }
            // Batch description, warehouse name and batch id are copied even when they are null,
            // so they replace whatever the postDatas entry held.
            if (postOrderDetailVO != null && remindOrderVO.getDetailVOs() != null && remindOrderVO.getDetailVOs().size() > 0 && remindOrderVO.getDetailVOs().get(position) != null) {//批号,仓库,批号id
                postOrderDetailVO.setInvBatchDescr(remindOrderVO.getDetailVOs().get(position).getInvBatchNumber());
                postOrderDetailVO.setProdWHDescr(remindOrderVO.getDetailVOs().get(position).getProdWHName());
                postOrderDetailVO.setInvBatchId(remindOrderVO.getDetailVOs().get(position).getInvBatchId());
            }
            // The same object is stored under two keys, once before and once after the
            // parallel-unit setup below edits it.
            bundle.putSerializable("PostOrderDetailVO", postOrderDetailVO);
            if (postOrderDetailVO != null && flag.isParallUnitFlag()) {
                // The valuation unit id is copied first so that
                // ParallelUnitUtil.initValuationUnits, run in "report" mode, works from this
                // line's valuation unit.
                postOrderDetailVO.setValuationUnitId(remindOrderVO.getDetailVOs().get(position).getValuationUnitId());
                ParallelUnitUtil.initValuationUnits("report", postOrderDetailVO, flag);
            }
            bundle.putSerializable("orderDetail", postOrderDetailVO);
            if (flag.isParallUnitFlag() && postOrderDetailVO != null) {
                // Unit map built with aliases from the owner's parallel unit list; it resolves the
                // detail's display label unit and display valuation unit into the objects the yard
                // screen receives.
                Map<Long, ProdUnitExtVO> unitMap = new HashMap<>();
                List<ProdUnitExtVO> allProdUnitExtVOList = remindOrderVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
                unitMap.putAll(ParallelUnitUtil.buildUnitMapWithAlias(allProdUnitExtVOList));
                bundle.putSerializable("expectedParallelUnitList", (Serializable) ParallelUnitUtil.filterExpectedUnits(allProdUnitExtVOList));
                bundle.putSerializable("labelParallelUnit", ParallelUnitUtil.getUnitById(unitMap, postOrderDetailVO.getDisplayLabelUnitId()));
                bundle.putSerializable("calculateParallelUnit", ParallelUnitUtil.getUnitById(unitMap, postOrderDetailVO.getDisplayValuationUnitId()));
            }
            // The whole bundle travels through TransferStore; the intent itself carries only the
            // yardSelectFlag extra.
            TransferStore.getInstance(true).putData(bundle);
            intent.setClass(mContext, YardsSelectActivity.class);
            intent.putExtra("yardSelectFlag", 4);
            // The request control is disabled before the screen opens and nothing in this method
            // enables it again.
            binder.setRequestEnabled(false);
            mContext.startActivityForResult(intent, 11);
        }
    } else {
        // Same activity-name test as above picks the delivery or receiving message.
        if ("DeliveryDetailsReportActivity".equals(filterType)) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.str_no_delivery_yards));
        } else {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.str_no_receive_yards));
        }
    }
}


    /**
     * Returns the shared order, which is empty until updateRemind or syncDelivery has filled it.
     */
    public DeliveryRemindOrderVO getOrder() {
        return order;
    }

    /**
     * data must carry a non-null "postOrderDetailVO" extra, since it is dereferenced without a
     * check; its yard list is written to the first matching entry of each list, and the reminder
     * line also takes its current quantity from the returned detail.
     */
    public void applyYardsResult(Intent data, DeliveryRemindOrderVO mOrder, List<OrderDetailVO> postDatas, List<DeliveryRemindDetailVO> postDatas2) {
        OrderDetailVO tempVO = (OrderDetailVO) data.getSerializableExtra("postOrderDetailVO");
        List<OrderDetailYardsVO> detailYards = tempVO.getDetailYards();
        for (OrderDetailVO postOrderDetailVO : postDatas) {
            // Entries with a null id are skipped; Long.equals compares by value.
            if (postOrderDetailVO.getId() != null && postOrderDetailVO.getId().equals(tempVO.getId())) {
                postOrderDetailVO.setDetailYards(detailYards);
                break;
            }
        }
        for (DeliveryRemindDetailVO vo : postDatas2) {
            if (vo.getOrderDetailId() != null && ParseUtils.unboxLong(vo.getOrderDetailId()) == ParseUtils.unboxLong(tempVO.getId())) {
                // Both lists receive the same yard list object, so a later edit through either
                // list shows in the other.
                vo.setDetailYards(detailYards);
                vo.setDelyQtyNow(tempVO.getDisplayDelyQtyNow());
                // For parallel multi-unit orders the returned parallel unit list is converted into
                // the reminder line's multi-unit current quantity as well.
                if (ReportUtil.isParallelMultiUnit(mOrder)) {
                    vo.setParallelMultiUnitDisplayDelyQtyNow(ReportUtil.toParallelMultiUnit(mOrder, tempVO.getParallelUnitList()));
                }
                break;
            }
        }
    }

    /**
     * Reads the serial-number result from the intent, falling back to the "orderProductDetail"
     * entry in KeyedTransferStore; when both are null no line changes.
     */
    public void applySnResult(Intent snData, DeliveryRemindOrderVO remindOrderVO, List<DeliveryRemindDetailVO> detailVOList) {
        OrderDetailVO postOrderDetailVO = (OrderDetailVO) snData.getSerializableExtra("postOrderDetailVO");
        if (postOrderDetailVO == null) {
            postOrderDetailVO = KeyedTransferStore.getInstance(false).getData(OrderDetailVO.class, "orderProductDetail");
        }
        if (postOrderDetailVO != null) {
            for (DeliveryRemindDetailVO detail : detailVOList) {
                if (detail.getOrderDetailId() != null && ParseUtils.unboxLong(detail.getOrderDetailId()) == ParseUtils.unboxLong(postOrderDetailVO.getId())) {
                    // The serial list is replaced before the current quantity is recomputed from
                    // the line, so the sum uses the new serial rows; only the first matching line
                    // is updated.
                    detail.setDeliveryRemindSnDetailVOList(ReportUtil.toSnDetails(detail, postOrderDetailVO.getSnList(), remindOrderVO.getOwnerVO()));
                    detail.setDelyQtyNow(ReportUtil.sumDelyQtyNow(detail));
                    break;
                }
            }
        }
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
     * One-key fill: after the order-status checks it walks every line and sets its current or
     * planned quantity to what is still outstanding, marks filled lines selected, then refreshes
     * the adapter.
     */
    public void fillAllDeliveryQty(Activity mContext, String filterType, TextView tv_oneKey_full, DeliveryRemindOrderVO order, List<DeliveryRemindDetailVO> detailVOList, BaseAdapter adapter) {
        // The button stays unclickable while the checks run and every early exit makes it
        // clickable again.
        tv_oneKey_full.setClickable(false);
        String status = order.getOrderStatus();
        // An empty or null status returns silently, with no toast and no adapter refresh.
        if (TextUtils.isEmpty(status)) {
            tv_oneKey_full.setClickable(true);
            return;
        }
        if ("alldelivered".equals(status)) {//已全部送货
            ToastUtils.showShortToast(mContext, mContext.getString(R.string.your_order_all_delivery));
            tv_oneKey_full.setClickable(true);
            return;
        }
        if ("allreceived".equals(status)) {//已全部收货
            ToastUtils.showShortToast(mContext, mContext.getString(R.string.your_order_all_receive));
            tv_oneKey_full.setClickable(true);
            return;
        }
        if ("stop".equals(status)) {//业务单据暂不可操作一键全补
            ToastUtils.showShortToast(mContext, mContext.getString(R.string.refuse_order_not_one_key_delivery));
            tv_oneKey_full.setClickable(true);
            return;
        }
        tv_oneKey_full.setClickable(true);
        // An empty list returns before the adapter refresh at the end.
        if (detailVOList.size() <= 0) {
            return;
        }
        // Set when at least one line is filled; if it stays false a toast reports that nothing was
        // left to fill.
        boolean fixed = false;
        for (DeliveryRemindDetailVO deliveryRemindDetailsBean : detailVOList) {

            if (ReportUtil.isParallelMultiUnit(order)) { // 平行多单位
                ReportParallelMultiUnitVO parallelMultiUnit = deliveryRemindDetailsBean.getParallelMultiUnitDisplayNoDeldQty();
                if (ReportUtil.hasPositiveQty(parallelMultiUnit)) {
                    fixed = true;
                    deliveryRemindDetailsBean.setSelected(true);
                    // A serialized copy is stored so the current quantity and the outstanding
                    // quantity are separate objects and later edits to one do not change the
                    // other.
                    deliveryRemindDetailsBean.setParallelMultiUnitDisplayDelyQtyNow(SerializeUtils.copyBySerialization(parallelMultiUnit));
                    List<OrderDetailYardsVO> detailYardsVOS = deliveryRemindDetailsBean.getDetailYards();
                    if (detailYardsVOS != null && detailYardsVOS.size() > 0) {
                        for (int j = 0; j < detailYardsVOS.size(); j++) {
                            OrderDetailYardsVO orderDetailYardsVO = detailYardsVOS.get(j);
                            // Yards not yet marked as logistics get logisticsNow set, so that flag
                            // marks the ones included by this fill; yards already marked keep
                            // their logisticsNow value, and all end up marked as logistics.
                            if (!orderDetailYardsVO.getLogistics()) {
                                orderDetailYardsVO.setLogisticsNow(true);
                            }
                            orderDetailYardsVO.setLogistics(true);
                        }
                    }
                }
            } else {

                // The WMS path applies only while the order's WMS status is unconfirmed; WMS lines
                // on a confirmed order take the normal fill path below.
                if (ReportUtil.isWmsDetail(ReportUtil.getOwnerVO(order), deliveryRemindDetailsBean) && !order.getWmsConfirmStatus()) {
                    // Example: display quantity 10 and fine quantity 4 give a plan of 6 and a
                    // selected line; a fine quantity of 10 or more sets the plan to zero, leaves
                    // the line unselected and does not count toward fixed.
                    if (deliveryRemindDetailsBean.getWmsFineQty().compareTo(deliveryRemindDetailsBean.getDisplayQtyNew()) >= 0) {
                        deliveryRemindDetailsBean.setWmsPlanQty(BigDecimal.ZERO);
                        ReportUtil.refreshWmsPlanQty(ReportUtil.getOwnerVO(order), deliveryRemindDetailsBean);
                        continue;
                    }
                    fixed = true;
                    deliveryRemindDetailsBean.setSelected(true);
                    deliveryRemindDetailsBean.setWmsPlanQty(deliveryRemindDetailsBean.getDisplayQtyNew().subtract(deliveryRemindDetailsBean.getWmsFineQty()));
                    ReportUtil.refreshWmsPlanQty(ReportUtil.getOwnerVO(order), deliveryRemindDetailsBean);
                } else {
                    // A line is skipped only when its fast outstanding quantity is zero and
                    // ReportUtil reports no pending delivery for it.
                    if (BigDecimalUtils.isZero(deliveryRemindDetailsBean.getFastNoDeldQty()) && !ReportUtil.hasPendingDelivery(deliveryRemindDetailsBean)) {
                        continue;
                    }
                    fixed = true;
                    deliveryRemindDetailsBean.setSelected(true);
                    // This value is replaced by the serial sum below when the line has serial
                    // rows.
                    deliveryRemindDetailsBean.setDelyQtyNow(deliveryRemindDetailsBean.getFastNoDeldQty());
                    List<OrderDetailYardsVO> detailYardsVOS = deliveryRemindDetailsBean.getDetailYards();
                    if (detailYardsVOS != null && detailYardsVOS.size() > 0) {
                        for (int j = 0; j < detailYardsVOS.size(); j++) {
                            OrderDetailYardsVO orderDetailYardsVO = detailYardsVOS.get(j);
                            if (!orderDetailYardsVO.getLogistics()) {
                                orderDetailYardsVO.setLogisticsNow(true);
                            }
                            orderDetailYardsVO.setLogistics(true);
                        }
                    }
                    List<DeliveryRemindSnDetailVO> snDetailVOS = deliveryRemindDetailsBean.getDeliveryRemindSnDetailVOList();
                    if (snDetailVOS != null && snDetailVOS.size() > 0) {
                        for (int j = 0; j < snDetailVOS.size(); j++) {
                            DeliveryRemindSnDetailVO snDetailVO = snDetailVOS.get(j);
                            // Serial rows with zero outstanding keep their existing current
                            // quantity.
                            if (!BigDecimalUtils.isZero(snDetailVO.getNoDeldQty())) {
                                snDetailVO.setDelyQtyNow(snDetailVO.getNoDeldQty());
                            }
                        }
                        deliveryRemindDetailsBean.setDelyQtyNow(ReportUtil.sumDelyQtyNow(deliveryRemindDetailsBean));
                    }
                    // Runs for every filled line, after any serial sum.
                    ReportUtil.refreshDelyQty(ReportUtil.getOwnerVO(order), deliveryRemindDetailsBean);
                }
            }
        }
        // Uses the same filterType test as openYardsSelect to choose the delivery or receiving
        // text.
        if (!fixed) {
            if ("DeliveryDetailsReportActivity".equals(filterType)) {
                ToastUtils.showShortToast(mContext, "您的单子已全部送货!");
            } else {
                ToastUtils.showShortToast(mContext, "您的单子已全部收货!");
            }
        }
        // Runs even when no line changed, as long as the status checks passed and the list was not
        // empty.
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes false for fromYards, so the receiving check is posted only for orders without the
     * yards flag.
     */
    public void prepareReceiveCheck(List<DeliveryRemindDetailVO> postDatas, List<DeliveryRemindDetailVO> mDetailsList, DeliveryRemindOrderVO mOrder, OwnerVO ownerVO) {
        buildAndCheck(postDatas, mDetailsList, mOrder, ownerVO, false);
    }

    /**
     * Two results: postDatas, a list owned by the caller, is refilled with trimmed lines holding
     * only the fields to submit, and a separate check body is built from every line of
     * order.getDetailVOs() and posted; the two are built independently of each other.
     */
    public void buildAndCheck(List<DeliveryRemindDetailVO> postDatas, List<DeliveryRemindDetailVO> mDetailsList, DeliveryRemindOrderVO order, OwnerVO ownerVO, boolean fromYards) {
        // Cleared first so repeated calls do not pile up duplicate lines.
        postDatas.clear();
        for (DeliveryRemindDetailVO mdeVo : mDetailsList) {
            // Parallel multi-unit orders submit only lines whose multi-unit current quantity has a
            // value, and only the unit list and yards are carried.
            if (ReportUtil.isParallelMultiUnit(order)) { // 平行多单位,只结算平行多单位
                if (ReportUtil.hasQty(mdeVo.getParallelMultiUnitDisplayDelyQtyNow())) {
                    DeliveryRemindDetailVO vo = new DeliveryRemindDetailVO();
                    vo.setOrderDetailId(mdeVo.getOrderDetailId());
                    vo.setParallelUnitList(ReportUtil.toReportOrderUnits(order, mdeVo.getParallelMultiUnitDisplayDelyQtyNow()));
                    ReportUtil.fillReportParallelUnits(vo.getParallelUnitList(), order);
                    vo.setDetailYards(mdeVo.getDetailYards());
                    postDatas.add(vo);
                }
            } else { // 非平行多单位
                // WMS lines are always added, even with a zero plan; carton fields set after the
                // add still reach the list because the same object is changed.
                if (ReportUtil.isWmsDetail(ReportUtil.getOwnerVO(order), mdeVo)) {
                    DeliveryRemindDetailVO vo = new DeliveryRemindDetailVO();
                    vo.setOrderDetailId(mdeVo.getOrderDetailId());
                    vo.setWmsPlanQty(mdeVo.getWmsPlanQty());
                    postDatas.add(vo);
                    if (ReportUtil.isCartonsEnabled(order)) {
                        vo.setWmsPlanCartons(mdeVo.getWmsPlanCartons());
                        vo.setWmsPlanEachCarton(mdeVo.getWmsPlanEachCarton());
                    }
                } else {
                    // Any non-zero current quantity is submitted, negative values included;
                    // getDelyQtyNow must not be null here.
                    if (mdeVo.getDelyQtyNow().compareTo(BigDecimal.ZERO) != 0) {
                        DeliveryRemindDetailVO vo = new DeliveryRemindDetailVO();
                        vo.setOrderDetailId(mdeVo.getOrderDetailId());
                        vo.setDelyQtyNow(mdeVo.getDelyQtyNow());
                        vo.setDetailYards(mdeVo.getDetailYards());
                        postDatas.add(vo);
                        if (ReportUtil.getOwnerVO(order).getOwnerBizVO().isParallUnitFlag()) {
                            vo.setParallelUnitList(ReportUtil.getUndeliveredParallelUnits(order, mdeVo));
                            ReportUtil.fillReportParallelUnits(vo.getParallelUnitList(), order);
                        }
                        if (ReportUtil.getOwnerVO(order).getOwnerBizVO().isSnManagerFlag()) {
                            List<DeliveryRemindSnDetailVO> deliveryRemindSnDetailVOList = mdeVo.getDeliveryRemindSnDetailVOList();
                            List<DeliveryRemindSnDetailVO> voLinkedList = new ArrayList<>();
                            if (!CollectionUtils.isListNullOrEmpty(deliveryRemindSnDetailVOList)) {
                                // Serial rows with a zero current quantity are dropped; kept rows
                                // get postQty set on the line's own row objects, which are the
                                // same objects placed in the new list.
                                for (DeliveryRemindSnDetailVO detailVO : deliveryRemindSnDetailVOList) {
                                    if (!BigDecimalUtils.isZero(detailVO.getDelyQtyNow())) {
                                        detailVO.setPostQty(detailVO.getDelyQtyNow());
                                        voLinkedList.add(detailVO);
                                    }
                                }
                            }
                            // With serial management on, an empty serial list is still set when no
                            // row qualifies.
                            vo.setSnList(voLinkedList);
                        }
                        if (ReportUtil.isCartonsEnabled(order)) {
                            vo.setDisplayDelyCartonsNow(mdeVo.getDelyQtyCartonsNow());
                            vo.setDisplayDelyEachCartonsNow(mdeVo.getDelyQtyEachCartonsNow());
                        }
                    }
                }
            }
        }
        PostOrderVO postOrderVO = new PostOrderVO();
        postOrderVO.setId(order.getOrderId());
        List<PostOrderDetailVO> pdvos = new ArrayList<>();
        // Every order line goes into the check body whatever its quantity; getDeldQty and
        // getDelyQtyNow must not be null.
        for (DeliveryRemindDetailVO lodVO : order.getDetailVOs()) {
            PostOrderDetailVO postOrderDetailVO = new PostOrderDetailVO();
            postOrderDetailVO.setId(lodVO.getOrderDetailId());
            // toString keeps the BigDecimal scale, so 2.50 stays "2.50", while the other display
            // quantities go through decimalFormat and would read "2.5".
            postOrderDetailVO.setDisplayDeldQty(lodVO.getDeldQty().toString());//deldQty显示
            postOrderDetailVO.setDisplayDelyQtyNow(decimalFormat.format(lodVO.getDelyQtyNow()));
            postOrderDetailVO.setDetailYards(lodVO.getDetailYards());
            postOrderDetailVO.setSnList(ReportUtil.toOrderSnList(lodVO, lodVO.getOwnerVO()));
            // A null order quantity is sent as "0".
            if (lodVO.getQty() != null) {
                postOrderDetailVO.setDisplayQty(decimalFormat.format(lodVO.getQty()));
            } else {
                postOrderDetailVO.setDisplayQty("0");
            }
            List<OrderParallelUnitVO> orderParallelUnitVOList = new ArrayList<>();
            // Only unit id and current quantity are copied into each order parallel unit before
            // the fill call; with no undelivered units the parallel list is left unset.
            List<ReportOrderParallelUnitVO> parallelUnitVOList = ReportUtil.getUndeliveredParallelUnits(order, lodVO);
            if (!CollectionUtils.isListNullOrEmpty(parallelUnitVOList)) {
                for (ReportOrderParallelUnitVO unitVO : parallelUnitVOList) {
                    OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
                    parallelUnitVO.setUnitId(unitVO.getUnitId());
                    parallelUnitVO.setDisplayDelyQtyNow(unitVO.getDelyQtyNow());
                    orderParallelUnitVOList.add(parallelUnitVO);
                }
                postOrderDetailVO.setParallelUnitList(orderParallelUnitVOList);
                ReportUtil.fillOrderParallelUnits(postOrderDetailVO.getParallelUnitList(), order);
            }
            if (ReportUtil.isCartonsEnabled(order)) {
                postOrderDetailVO.setDisplayDelyEachCartonsNow(lodVO.getDelyQtyEachCartonsNow());
                postOrderDetailVO.setDisplayDelyCartonsNow(lodVO.getDelyQtyCartonsNow());
            }
            if (ReportUtil.isWmsDetail(ReportUtil.getOwnerVO(order), lodVO)) {
                postOrderDetailVO.setWmsPlanQty(lodVO.getWmsPlanQty());
                if (ReportUtil.isCartonsEnabled(order)) {
                    postOrderDetailVO.setWmsPlanCartons(lodVO.getWmsPlanCartons());
                    postOrderDetailVO.setWmsPlanEachCarton(lodVO.getWmsPlanEachCarton());
                }
            }
            pdvos.add(postOrderDetailVO);
        }
        // With fromYards false and the yards flag set, no request is sent at all; the receiving
        // check includes the branch id while the WMS check does not.
        if (!fromYards) {
            if (!order.isYardsFlag()) {
                postOrderVO.setOwnerCfg(order.getOwnerVO());
                postOrderVO.setDetails(pdvos);
                postOrderVO.setBranchId(order.getBranchId());
                String json = GsonUtils.toJson2(postOrderVO);
                Type type = new TypeToken<HttpResult<ReceiveCheckVO>>() {
                }.getType();
                httpClient.post("/order/purchase/receiving/check", json, type, requestTag);
            }
        } else {
            // 有仓库管理,送货
            postOrderVO.setOwnerCfg(order.getOwnerVO());
            postOrderVO.setDetails(pdvos);
            postOrderVO.setOrderType("sales");
            String json = GsonUtils.toJson2(postOrderVO);
            Type type = new TypeToken<HttpResult<List<String>>>() {
            }.getType();
            httpClient.post("/order/wms/delivery/order/inventory/check", json, type, requestTag);
        }
    }

    /**
     * Writes the id, the given lines, the together-receive flag and the logistics number into the
     * shared order and posts it to the given url, with the response parsed as
     * HttpResult<RemindUpdateVO>.
     */
    public void updateRemind(String url, boolean togetherReceiveFlag, long orderId, List<DeliveryRemindDetailVO> postData, final String logisticsNumber) {
        Type type = new TypeToken<HttpResult<RemindUpdateVO>>() {
        }.getType();
        order.setOrderId(orderId);
        order.setDetailVOs(postData);
        order.setTogetherReceiveFlag(togetherReceiveFlag);
        order.setOrderLogisticsNumber(logisticsNumber);
        String json = GsonUtils.toJson2(order);
        httpClient.post(url, json, type, requestTag);
    }

    /**
     * Sets only id and lines on the shared order, so a together-receive flag or logistics number
     * left by an earlier updateRemind call is serialized too; the response is parsed as
     * HttpResult<SyncDeliveryVO>.
     */
    public void syncDelivery(String url, long orderId, List<DeliveryRemindDetailVO> data) {
        final Type type = new TypeToken<HttpResult<SyncDeliveryVO>>() {
        }.getType();
        order.setOrderId(orderId);
        order.setDetailVOs(data);
        String json = GsonUtils.toJson2(order);
        httpClient.post(url, json, type, requestTag);

    }

}
