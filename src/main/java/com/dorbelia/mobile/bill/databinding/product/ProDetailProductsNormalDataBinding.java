/*
 * Keeps the product rows of a bill, held in a shared BillDetailModel, in step with the screen. It
 * derives per-row fields and sums quantities, amounts, costs, volume and weight. It then turns
 * those sums into the label rows kept in totalInfoList, yardsInfoList, costInfoList and
 * totalEditInfoList. Many row-changing entry points end in clearSelection, which recomputes row
 * fields, snapshots the rows into orderProductsRecord and calls computeTotals; computeTotals
 * rebuilds the label lists and finishes with reloadData, which adds the cost and gross-profit
 * rows. Which rows appear, and with which labels, is chosen from billModel.orderType and the
 * switches in orderProductFlags. Changes are reported to the BillAmtListener and by posting
 * RefreshTotalAmtEvent on EventBus, and inventory figures fetched over HTTP are matched back to
 * rows by position.
 */
package com.dorbelia.mobile.bill.databinding.product;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitTotalQtyVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.handler.response.BillAmtListener;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.presenter.BillBasePresenter;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.orderProduct.help.OrderDetailCopyUtil;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.sort.SymbolNameComparator;
import com.dorbelia.mobile.utility.sort.ProductNameComparator;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.Calculator;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProDetailProductsNormalDataBinding extends BillBasePresenter implements ProDetailView {

    /**
     * Shared bill state: the order, its type string, the feature flags, the number formats and all
     * label lists live here, and the methods below read and rewrite them in place rather than
     * returning results.
     */
    protected BillDetailModel billModel;
    /**
     * Rows captured by getProListParam; setProListParam maps its response lists onto this list by
     * index, so getProListParam has to run first and the row set must not change between the two
     * calls.
     */
    public List<OrderDetailVO> products = null;
    /**
     * Receives onProductDataResponse after rows are deleted, copied or updated, and after the
     * inventory reload started by setEditable.
     */
    private BillAmtListener listView;

    protected ProDetailProductsNormalDataBinding(BaseActivity activity, BillAmtListener listView, BillDetailModel billModel) {
        super(activity);
        this.listView = listView;
        this.billModel = billModel;
    }

    /**
     * Appends the refresh-average-price action to totalEditInfoList only when three gates pass in
     * turn. First, the order type allows it: sales only when the bill is not a fast purchase, OCR
     * or cloud bill; transfer and salesRefund always; purchaseApply only on the main branch and
     * outside the waitReceive status; any other type never. Second, the owner setting
     * orderSyncNewAvgFlag is on. Third, the user has edit permission. setCostInfo calls it after
     * merging the cost and yards rows, so the action ends up last. Its visibility still follows
     * orderCostFlag.
     */
    private void addRefreshAvePriceItem() {
        boolean refreshAvePriceVisible = false;
        TotalInfoBean info;
        if ("sales".equals(billModel.orderType)) {
            if (!billModel.orderProductFlags.isFastPurchaseFlag() && !billModel.isOCRFlag && !billModel.isCloudFlag) {
                refreshAvePriceVisible = true;
            }
        } else if ("transfer".equals(billModel.orderType)) {
            refreshAvePriceVisible = true;
        } else if ("purchaseApply".equals(billModel.orderType)) {
            if (PrintDataManager.getInstance().isMainBranch() && !"waitReceive".equals(billModel.orderDetailVo.getOrderApplyStatus())) {
                refreshAvePriceVisible = true;
            }
        } else if ("salesRefund".equals(billModel.orderType)) {
            refreshAvePriceVisible = true;
        }

        if (!refreshAvePriceVisible) {
            return;
        }

        if (!BillDataModel.isSettingOpened(billModel.ownerVO, "orderSyncNewAvgFlag")) {
            return;
        }

        if (!billModel.localOrderPermission.isEditOrderPermission()) {
            return;
        }
        info = new TotalInfoBean();
        info.setLabel(getStringSafe(R.string.refresh_average_price));
        info.setType("ORDER_REFRESH_AVE_PRICE");
        info.setIcon(R.mipmap.icon_ref_pri);
        info.setVisible(billModel.orderProductFlags.isOrderCostFlag());
        info.setEditEnable(true);
        billModel.totalEditInfoList.add(info);

    }


    public static ProDetailProductsNormalDataBinding newInstance(BaseActivity activity, BillAmtListener listView, BillDetailModel billModel) {
        return new ProDetailProductsNormalDataBinding(activity, listView, billModel);
    }

    /**
     * <br> Description:清空发货信息
     */
    private void clearDeliveryQuantities() {
        // Only existing orders are touched; new orders keep their values. For existing orders the
        // current-delivery quantity and cartons are zeroed unless the bill came from OCR. The
        // working quantity localUseQty is reset to displayQty for every existing order, so the
        // next computeTotals starts from the displayed quantity.
        List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
        if (details != null && details.size() > 0) {
            for (OrderDetailVO detailVO : details) {
                if (!billModel.isNewOrder) {
                    if (!billModel.isOCRFlag) {
                        detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        detailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                    }
                    detailVO.setLocalUseQty(detailVO.getDisplayQty());
                }
            }
        }
    }

    /**
     * <br> Description:按纱模式下，清空发货信息
     */
    private void clearYardsQuantities() {
        // The yards and yards-mode test is the same for every row. When both flags are on, each
        // row loses its current-delivery values and its working quantity, and is marked as having
        // no yard input, so totals computed right after count zero for it.
        List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
        if (details != null && details.size() > 0) {
            for (OrderDetailVO detailVO : details) {
                if (billModel.orderProductFlags.isYards() && billModel.orderProductFlags.isYardsMode()) {
                    detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    detailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                    detailVO.setLocalUseQty(BigDecimal.ZERO);
                    detailVO.setHasSetYardInfo(false);
                }
            }
        }
    }

    /**
     * Adds the carton total only when box tracking is on. The label is the custom title from the
     * flags when isBoxCustFlag is set, otherwise the generic total-box text. OCR bills format the
     * number with dfour and other bills with ycCountFormat, so the same total can be shown with
     * different precision.
     */
    private void addBoxTotal(BigDecimal totalBox, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isBoxFlag()) {
            TotalInfoBean boxInfo = new TotalInfoBean();
            if (orderProductFlags.isBoxCustFlag()) {
                if (billModel.isOCRFlag) {
                    boxInfo.setLabel(orderProductFlags.getTittltNameCn());
                    boxInfo.setContent(billModel.dfour.format(totalBox));
                } else {
                    boxInfo.setLabel(orderProductFlags.getTittltNameCn());
                    boxInfo.setContent(billModel.ycCountFormat.format(totalBox));
                }
            } else {
                if (billModel.isOCRFlag) {
                    boxInfo.setLabel(getStringSafe(R.string.str_total_box));
                    boxInfo.setContent(billModel.dfour.format(totalBox));
                } else {
                    boxInfo.setLabel(getStringSafe(R.string.str_total_box));
                    boxInfo.setContent(billModel.ycCountFormat.format(totalBox));
                }
            }
            boxInfo.setType("ORDER_LABEL_TOTAL_BOX");
            billModel.totalInfoList.add(boxInfo);
        }
    }

    /**
     * Shows the plain sum of localUseQty over all rows, not scaled by unit rate (computeTotals
     * passes localUseQtyTotal rather than localTotalCount), and only when the unit flag is on.
     */
    private void addUnitTotal(BigDecimal localUseQtyTotal, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isUnitFlag()) {
            TotalInfoBean totalInfo = new TotalInfoBean();
            totalInfo.setLabel(getStringSafe(R.string.totalsum));
            totalInfo.setContent(billModel.ycCountFormat.format(localUseQtyTotal));
            totalInfo.setType("ORDER_LABEL_TOTAL_COUNT");
            billModel.totalInfoList.add(totalInfo);
        }
    }

    /**
     * Adds the stock-change row only with custom formulas on, which is also the only case in which
     * computeTotals fills the inventory counts. The label reads as a decrease for sales, delivery,
     * transfer and refund types other than salesRefund. It reads as an increase for salesRefund,
     * purchase, receive and any other type. Content and the paired count/unit spans come from the
     * per-unit breakdown when parallel units exist, otherwise from the single formatted total.
     */
    private void addInventoryTotal(ThousandsContent inventoryContent, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isCustFormulaFlag()) {
            String inventoryLable = getStringSafe(R.string.stock_num_plus);
            if (billModel.orderType.contains("Refund")) {
                if (!"salesRefund".equals(billModel.orderType)) {
                    inventoryLable = getStringSafe(R.string.stock_num_minus);
                }
            } else if ("delivery".equals(billModel.orderType)) {
                inventoryLable = getStringSafe(R.string.stock_num_minus);
            } else if ("sales".equals(billModel.orderType)) {
                inventoryLable = getStringSafe(R.string.stock_num_minus);
            } else if ("transfer".equals(billModel.orderType)) {
                inventoryLable = getStringSafe(R.string.stock_num_minus);
            }
            TotalInfoBean inventoryInfo = new TotalInfoBean();
            inventoryInfo.setLabel(inventoryLable);
            inventoryInfo.setType("ORDER_LABEL_INVENTORY");
            inventoryInfo.setContent(inventoryContent.getContent());
            inventoryInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, inventoryContent.getCountArr(), inventoryContent.getUnitArr()));
            billModel.totalInfoList.add(inventoryInfo);
        }
    }

    /**
     * Transfers show totalYards, which counts the detail-yard entries of each row, or its pieceQty
     * where a row has none. Every other type shows totalYardsTmp, the plain sum of pieceQty.
     * Example: a row with 3 yard entries and pieceQty 2 adds 3 to the transfer figure but 2 to the
     * others.
     */
    private void addYardsTotal(BigDecimal totalYards, BigDecimal totalYardsTmp, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isYards()) {
            TotalInfoBean totalInfo = new TotalInfoBean();
            if ("transfer".equals(billModel.orderType)) {
                totalInfo.setLabel(activity.getString(R.string.yards_count_sum));
                totalInfo.setContent(billModel.dfour.format(totalYards));
                totalInfo.setUnit(activity.getString(R.string.product_fine_code_batch));
            } else {
                totalInfo.setLabel(activity.getString(R.string.yards_count_sum));
                totalInfo.setContent(billModel.dfour.format(totalYardsTmp));
                totalInfo.setUnit(activity.getString(R.string.product_fine_code_batch));
            }
            billModel.totalInfoList.add(totalInfo);
        }
    }

    /**
     * 添加总数量显示
     */
    private void addQtyTotals(ThousandsContent localTotalCountWithUnit, String tmpLocalTotalCountWithUnit, ThousandsContent localDeliveryTotalCountWithUnit, BigDecimal revTotal, ThousandsContent localPurchaseApplyDeliveryTotalCountWithUnit, ThousandsContent localPurchaseApplyReceiveTotalCountWithUnit) {

        // Three row beans are prepared up front, but each order-type branch adds only the ones it
        // uses and then returns. The refund test uses contains, so salesRefund and purchaseRefund
        // take the first branch before any exact type check. Rows land in totalInfoList in the
        // order added: main count, optional label-quantity count, delivered or received count, and
        // on a pad the current-delivery count built from revTotal.
        TotalInfoBean qtyInfo = new TotalInfoBean();
        qtyInfo.setType("ORDER_LABEL_TOTAL_COUNT_BY_UNIT");

        TotalInfoBean recv_qty = new TotalInfoBean();
        TotalInfoBean receiveQtyInfo = new TotalInfoBean();
        recv_qty.setType("ORDER_LABEL_DELIVERY_COUNT");
        TotalInfoBean recv_qty_now = new TotalInfoBean();
        recv_qty_now.setType("ORDER_LABEL_DELIVERY_COUNT_NOW");

        // Refund bills show the refund total and, with label quantities on, the label total; no
        // delivered or current-delivery rows are added.
        if (billModel.orderType.contains("Refund")) {
            //退货
            qtyInfo.setLabel(getStringSafe(R.string.str_refund_total_number_colon));
            qtyInfo.setContent(localTotalCountWithUnit.getContent());
            qtyInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localTotalCountWithUnit.getCountArr(), localTotalCountWithUnit.getUnitArr()));
            billModel.totalInfoList.add(qtyInfo);
            if (billModel.orderProductFlags.isLabelQtyFlag()) {
                TotalInfoBean labelQtyInfo = new TotalInfoBean();
                labelQtyInfo.setLabel(getStringSafe(R.string.text_yards_label_qty));
                labelQtyInfo.setContent(tmpLocalTotalCountWithUnit);
                billModel.totalInfoList.add(labelQtyInfo);
            }
            return;
        } else if ("sales".equals(billModel.orderType)) {
            qtyInfo.setLabel(getStringSafe(R.string.str_sales_total_number_colon));
            recv_qty.setLabel(getStringSafe(R.string.str_delivery_total_number_colon));
            if (billModel.isOCRFlag) {
                qtyInfo.setContent(localTotalCountWithUnit.getContent());
                recv_qty.setContent(localDeliveryTotalCountWithUnit.getContent());
            } else {
                qtyInfo.setContent(localTotalCountWithUnit.getContent());
                recv_qty.setContent(localDeliveryTotalCountWithUnit.getContent());
            }
            qtyInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localTotalCountWithUnit.getCountArr(), localTotalCountWithUnit.getUnitArr()));
            recv_qty.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localDeliveryTotalCountWithUnit.getCountArr(), localDeliveryTotalCountWithUnit.getUnitArr()));
            billModel.totalInfoList.add(qtyInfo);
            if (billModel.orderProductFlags.isLabelQtyFlag()) {

                TotalInfoBean labelQtyInfo = new TotalInfoBean();
                labelQtyInfo.setLabel(getStringSafe(R.string.text_yards_label_qty));
                labelQtyInfo.setContent(tmpLocalTotalCountWithUnit);
                billModel.totalInfoList.add(labelQtyInfo);
            }
            billModel.totalInfoList.add(recv_qty);
            // Only pads get the separate current-delivery row. computeTotals matches this by
            // leaving the current part out of the delivered total on a pad, so the two rows do not
            // carry the same quantity twice.
            if (DeviceInfoUtils.isPad()) {
                recv_qty_now.setContent(billModel.ycCountFormat.format(revTotal));
                billModel.totalInfoList.add(recv_qty_now);
            }
            return;
        } else if ("purchase".equals(billModel.orderType)) {
            recv_qty.setLabel(getStringSafe(R.string.revivery_product_total_sum_tip));
            recv_qty.setContent(localDeliveryTotalCountWithUnit.getContent());
            qtyInfo.setLabel(getStringSafe(R.string.purchase_total_qty_tip));
            qtyInfo.setContent(localTotalCountWithUnit.getContent());
            qtyInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localTotalCountWithUnit.getCountArr(), localTotalCountWithUnit.getUnitArr()));
            recv_qty.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localDeliveryTotalCountWithUnit.getCountArr(), localDeliveryTotalCountWithUnit.getUnitArr()));
            billModel.totalInfoList.add(qtyInfo);
            if (billModel.orderProductFlags.isLabelQtyFlag()) {
                TotalInfoBean labelQtyInfo = new TotalInfoBean();
                labelQtyInfo.setLabel(getStringSafe(R.string.text_yards_label_qty));
                labelQtyInfo.setContent(tmpLocalTotalCountWithUnit);
                billModel.totalInfoList.add(labelQtyInfo);
            }
            billModel.totalInfoList.add(recv_qty);
            if (DeviceInfoUtils.isPad()) {
                recv_qty_now.setContent(billModel.ycCountFormat.format(revTotal));
                billModel.totalInfoList.add(recv_qty_now);
            }
            return;
        } else if ("transfer".equals(billModel.orderType)) {
            qtyInfo.setLabel(getStringSafe(R.string.allot_total_num));
            qtyInfo.setContent(localTotalCountWithUnit.getContent());
            qtyInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localTotalCountWithUnit.getCountArr(), localTotalCountWithUnit.getUnitArr()));
            billModel.totalInfoList.add(qtyInfo);
            return;

        } else if ("purchaseApply".equals(billModel.orderType)) {

            qtyInfo.setLabel(getStringSafe(R.string.str_purchase_apply_total_count));
            qtyInfo.setContent(localTotalCountWithUnit.getContent());
            qtyInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localTotalCountWithUnit.getCountArr(), localTotalCountWithUnit.getUnitArr()));
            recv_qty.setLabel(getStringSafe(R.string.str_delivery_total_number_colon));
            recv_qty.setContent(localPurchaseApplyDeliveryTotalCountWithUnit.getContent());
            recv_qty.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localPurchaseApplyDeliveryTotalCountWithUnit.getCountArr(), localPurchaseApplyDeliveryTotalCountWithUnit.getUnitArr()));
            receiveQtyInfo.setLabel(getStringSafe(R.string.revivery_product_total_sum_tip));
            receiveQtyInfo.setContent(localPurchaseApplyReceiveTotalCountWithUnit.getContent());
            receiveQtyInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localPurchaseApplyReceiveTotalCountWithUnit.getCountArr(), localPurchaseApplyReceiveTotalCountWithUnit.getUnitArr()));
            billModel.totalInfoList.add(qtyInfo);
            billModel.totalInfoList.add(recv_qty);
            billModel.totalInfoList.add(receiveQtyInfo);
            return;
        } else {
            // Remaining types, such as delivery and receive, show the bill's total count as their
            // single delivered or received row. contains("delivery") selects the delivery wording,
            // and anything else gets the received wording.
            if (billModel.orderType.contains("delivery")) {
                recv_qty.setLabel(getStringSafe(R.string.str_delivery_total_number_colon));
            } else {
                recv_qty.setLabel(getStringSafe(R.string.revivery_product_total_sum_tip));
            }
            recv_qty.setContent(localTotalCountWithUnit.getContent());
            recv_qty.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, localTotalCountWithUnit.getCountArr(), localTotalCountWithUnit.getUnitArr()));
            billModel.totalInfoList.add(recv_qty);
            if (billModel.orderProductFlags.isLabelQtyFlag()) {
                TotalInfoBean labelQtyInfo = new TotalInfoBean();
                labelQtyInfo.setLabel(getStringSafe(R.string.text_yards_label_qty));
                labelQtyInfo.setContent(tmpLocalTotalCountWithUnit);
                billModel.totalInfoList.add(labelQtyInfo);
            }
            return;
        }


    }

    /**
     * Needs both the meas flag and isMeasAllowed. A positive total strictly below 0.000001 is
     * replaced by the default placeholder text under the item-volume label. Anything else,
     * including zero and negatives, is shown as its absolute value through dfour. Example:
     * 0.0000004 gives the placeholder and -2.5 shows 2.5. BigDecimal.compareTo returns only -1, 0
     * or 1, so the == 1 and == -1 tests are plain sign checks.
     */
    private void addVolumeTotal(BigDecimal meas, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isMeasFlag() && isMeasAllowed(orderProductFlags)) {
            TotalInfoBean measInfo = new TotalInfoBean();
            measInfo.setType("ORDER_LABEL_VOLUME_TYPE");
            if (meas.compareTo(BigDecimal.ZERO) == 1
                    && meas.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                measInfo.setLabel(getStringSafe(R.string.order_total_item_volume));
                measInfo.setContent(getStringSafe(R.string.str_volume_default));
                measInfo.setUnit("m³");
            } else {
                measInfo.setLabel(getStringSafe(R.string.allot_volume));
                measInfo.setContent(billModel.dfour.format(meas.abs()));
                measInfo.setUnit("m³");
            }
            billModel.totalInfoList.add(measInfo);
        }
    }

    /**
     * Same threshold rule as the volume row, in kg: a total strictly between 0 and 0.000001 shows
     * the placeholder text, otherwise the absolute value through dfour. computeTotals has already
     * divided a gram-based total by 1000 before calling.
     */
    private void addWeightTotal(BigDecimal weightTotal, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isWeightFlag() && isWeightAllowed(orderProductFlags)) {
            TotalInfoBean weightInfo = new TotalInfoBean();
            weightInfo.setType("ORDER_LABEL_WEIGHT_TYPE");
            if (weightTotal.compareTo(BigDecimal.ZERO) == 1
                    && weightTotal.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                weightInfo.setLabel(getStringSafe(R.string.order_total_item_weight));
                weightInfo.setUnit("kg");
                weightInfo.setContent(getStringSafe(R.string.str_volume_default));
            } else {
                weightInfo.setLabel(getStringSafe(R.string.weight));
                weightInfo.setUnit("kg");
                weightInfo.setContent(billModel.dfour.format(weightTotal.abs()));
            }
            billModel.totalInfoList.add(weightInfo);
        }
    }

    /**
     * Rebuilds yardsInfoList from scratch, then rebuilds totalEditInfoList as costInfoList
     * followed by yardsInfoList. setCostInfo does the same merge from its side, so whichever runs
     * last still leaves both groups in the edit list. Three beans are prepared: estimated stock
     * change, balance and label balance. The two balance beans are editable only with edit
     * permission, and never when BillUtils.checkEditLimit reports a limit; the stock bean starts
     * editable. All three follow isOrderYardsBlanceFlag for visibility.
     */
    private void addYardsEditInfo(ThousandsContent yardsCountWithUnit, BigDecimal yardsBalanceQty,
                                  BigDecimal labelYardsBalanceQty, OrderProductFlags orderProductFlags) {

        billModel.totalEditInfoList.clear();
        billModel.yardsInfoList.clear();
        if (orderProductFlags.isYards()) {
            TotalInfoBean yardsInfo = new TotalInfoBean();
            TotalInfoBean yardsBalInfo = new TotalInfoBean();
            TotalInfoBean labelYardsBalInfo = new TotalInfoBean();
            // With label quantities on, the balance wording depends on direction: sales,
            // purchaseRefund and delivery use the outgoing text, and every other type uses the
            // incoming text.
            if (billModel.orderProductFlags.isLabelQtyFlag()) {
                if ("sales".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType) || "delivery".equals(billModel.orderType)) {
                    yardsBalInfo.setLabel(activity.getResources().getString(R.string.print_label_out_gap));
                } else {
                    yardsBalInfo.setLabel(activity.getResources().getString(R.string.print_label_in_gap));
                }
                labelYardsBalInfo.setLabel(activity.getString(R.string.yards_label_cut_qty_label));
            } else {
                yardsBalInfo.setLabel(activity.getString(R.string.text_yards_cut));
            }
            yardsInfo.setType("order_inventory_type");
            yardsBalInfo.setType("order_balance_type");
            labelYardsBalInfo.setType("order_label_balance_type");
            yardsInfo.setVisible(orderProductFlags.isOrderYardsBlanceFlag());
            yardsBalInfo.setVisible(orderProductFlags.isOrderYardsBlanceFlag());
            labelYardsBalInfo.setVisible(orderProductFlags.isOrderYardsBlanceFlag());
            yardsInfo.setEditEnable(true);
            yardsBalInfo.setEditEnable(billModel.localOrderPermission.isEditOrderPermission());
            labelYardsBalInfo.setEditEnable(billModel.localOrderPermission.isEditOrderPermission());
            if (BillUtils.checkEditLimit(billModel.orderType, orderProductFlags, billModel.orderDetailVo)) {
                yardsBalInfo.setEditEnable(false);
                labelYardsBalInfo.setEditEnable(false);
            }
            yardsInfo.setIcon(R.drawable.show_cost);
            yardsBalInfo.setIcon(R.mipmap.edit);
            labelYardsBalInfo.setIcon(R.mipmap.edit);
            yardsInfo.setContent(yardsCountWithUnit.getContent());
            yardsBalInfo.setContent(BigDecimalUtils.formatBalance(yardsBalanceQty, billModel.dfour));
            labelYardsBalInfo.setContent(BigDecimalUtils.formatBalance(labelYardsBalanceQty, billModel.dfour));

            // Refunds word the stock row by direction: purchase refunds take the outgoing text and
            // other refunds the incoming text. As with sales and purchase, the rows added are
            // stock and balance, plus the label balance only when label quantities are on.
            if (billModel.orderType.contains("Refund")) {
                yardsInfo.setLabel(billModel.orderType.contains("purchase") ?
                        getStringSafe(R.string.estimate_cut_inventory_out) : getStringSafe(R.string.estimate_cut_inventory_enter));
                yardsInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, yardsCountWithUnit.getCountArr(), yardsCountWithUnit.getUnitArr()));
                billModel.yardsInfoList.add(yardsInfo);
                billModel.yardsInfoList.add(yardsBalInfo);
                if (billModel.orderProductFlags.isLabelQtyFlag()) {
                    billModel.yardsInfoList.add(labelYardsBalInfo);
                }

            } else if ("sales".equals(billModel.orderType)) {
                yardsInfo.setLabel(getStringSafe(R.string.estimate_cut_inventory_out));
                yardsInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, yardsCountWithUnit.getCountArr(), yardsCountWithUnit.getUnitArr()));
                billModel.yardsInfoList.add(yardsInfo);
                billModel.yardsInfoList.add(yardsBalInfo);
                if (billModel.orderProductFlags.isLabelQtyFlag()) {
                    billModel.yardsInfoList.add(labelYardsBalInfo);
                }

            } else if ("purchase".equals(billModel.orderType)) {
                yardsInfo.setLabel(getStringSafe(R.string.estimate_cut_inventory_enter));
                yardsInfo.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, yardsCountWithUnit.getCountArr(), yardsCountWithUnit.getUnitArr()));
                billModel.yardsInfoList.add(yardsInfo);
                billModel.yardsInfoList.add(yardsBalInfo);
                if (billModel.orderProductFlags.isLabelQtyFlag()) {
                    billModel.yardsInfoList.add(labelYardsBalInfo);
                }

            } else if ("transfer".equals(billModel.orderType)) {
                // 调拨单不显示码单余量信息

            } else if ("receive".equals(billModel.orderType) || "delivery".equals(billModel.orderType)) {
                if (billModel.orderProductFlags.isLabelQtyFlag()) {
                    yardsBalInfo.setType("order_inventory_type");
                    yardsBalInfo.setIcon(R.drawable.show_cost);
                    yardsBalInfo.setEditEnable(true);
                    labelYardsBalInfo.setEditEnable(false);
                    billModel.yardsInfoList.add(yardsBalInfo);
                    billModel.yardsInfoList.add(labelYardsBalInfo);
                } else {
                    yardsInfo.setLabel(activity.getString(R.string.text_yards_cut));
                    yardsInfo.setContent(billModel.dfour.format(yardsBalanceQty));
                    billModel.yardsInfoList.add(yardsInfo);
                }
            } else {
                yardsInfo.setLabel(activity.getString(R.string.text_yards_cut));
                yardsInfo.setContent(billModel.dfour.format(yardsBalanceQty));
                billModel.yardsInfoList.add(yardsInfo);
            }
        }
        billModel.totalEditInfoList.addAll(billModel.costInfoList);
        billModel.totalEditInfoList.addAll(billModel.yardsInfoList);
    }

    /**
     * Turns the numeric totals into display text plus parallel count and unit arrays for
     * addQtyTotals. Without parallel units the text is just the formatted total and the arrays
     * stay empty. With parallel units and no yards, each unit's totals from totalUnitQtyVOList are
     * joined number-then-name. Example: units box 3 and piece 12 give "3box12piece" (if
     * ycCountFormat prints 3 and 12), with countArr [3, 12] and unitArr [box, piece]. Delivered,
     * purchase-apply delivered and purchase-apply received texts are built the same way.
     */
    private void buildQuantityTotals(
            BigDecimal localTotalCount,
            BigDecimal localTotalDeliveredCount,
            BigDecimal localTotalReceiveCount,
            BigDecimal localTotalCountTmp,
            List<OrderParallelUnitTotalQtyVO> totalUnitQtyVOList,
            BigDecimal localTotalPurchaseReceiveCount,
            BigDecimal localTotalPurchaseReceiveReceiveCount) {
        // The ordered and delivered texts start as plain ycCountFormat output, while the
        // label-quantity and purchase-apply texts also pass through formatThousands.
        String tmpLocalTotalCount = billModel.ycCountFormat.format(localTotalCount);
        String tmpLocalTotalCountTmp = ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(localTotalCountTmp), -1);
        String tmpLocalPurchaseReceiveCount = ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(localTotalPurchaseReceiveCount), -1);
        String tmpLocalPurchaseReceiveReceiveCount = ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(localTotalPurchaseReceiveReceiveCount), -1);
        String tmpLocalTotalDeliveredCount = billModel.ycCountFormat.format(localTotalDeliveredCount);
        billModel.ycCountFormat.format(localTotalReceiveCount);
        ThousandsContent localTotalCountWithUnit = new ThousandsContent();//客户下单数量
        ThousandsContent localDeliveryTotalCountWithUnit = new ThousandsContent();//客户发货数量
        ThousandsContent localPurchaseApplyDeliveryTotalCountWithUnit = new ThousandsContent();//采购申请发货数量
        ThousandsContent localPurchaseApplyReceiveTotalCountWithUnit = new ThousandsContent();//采购申请收货数量
        List<String> countArrList = new ArrayList<>();
        List<String> unitArrList = new ArrayList<>();

        List<String> unitDeliveryArrList = new ArrayList<>();
        List<String> deliveryUnitArrList = new ArrayList<>();

        List<String> purchaseDeliveryArrList = new ArrayList<>();
        List<String> purchaseDeliveryUnitArrList = new ArrayList<>();

        List<String> purchaseReceiveArrList = new ArrayList<>();
        List<String> purchaseReceiveUnitArrList = new ArrayList<>();

        if (billModel.orderProductFlags.isParallUnitFlag()) {
            // Yards bills that are not transfers keep one overall number and use the empty-unit
            // tip of the parallel unit list as its unit. Transfers list each unit as in the
            // non-yards case, but only for the ordered total. The label-quantity text gets the
            // empty-unit label appended in both cases.
            if (billModel.orderProductFlags.isYards()) {
                if (!billModel.orderType.equals("transfer")) {
                    countArrList.add(ThousandsFormatUtils.formatThousands(activity, tmpLocalTotalCount, -1));
                    unitArrList.add(OrderProductHelper.getEmptyUnitTip(billModel.orderProductFlags.getParallUnitList()));
                    tmpLocalTotalCount += OrderProductHelper.getEmptyUnitTip(billModel.orderProductFlags.getParallUnitList());

                    unitDeliveryArrList.add(ThousandsFormatUtils.formatThousands(activity, tmpLocalTotalDeliveredCount, -1));
                    deliveryUnitArrList.add(OrderProductHelper.getEmptyUnitTip(billModel.orderProductFlags.getParallUnitList()));
                    tmpLocalTotalDeliveredCount += OrderProductHelper.getEmptyUnitTip(billModel.orderProductFlags.getParallUnitList());
                } else {
                    if (!SerializeUtils.isEmpty(totalUnitQtyVOList)) {
                        tmpLocalTotalCount = "";
                        for (int i = 0; i < totalUnitQtyVOList.size(); i++) {
                            countArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayQty()), -1));
                            unitArrList.add(totalUnitQtyVOList.get(i).getUnitName());
                            tmpLocalTotalCount += billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayQty()) + totalUnitQtyVOList.get(i).getUnitName();
                        }
                    }
                }

                tmpLocalTotalCountTmp += OrderProductHelper.getEmptyUnitLabel(billModel.orderProductFlags.getParallUnitList());


            } else {
                //数量按辅助单位累积显示
                if (!SerializeUtils.isEmpty(totalUnitQtyVOList)) {
                    tmpLocalTotalCount = "";
                    tmpLocalPurchaseReceiveCount = "";
                    tmpLocalPurchaseReceiveReceiveCount = "";
                    tmpLocalTotalDeliveredCount = "";
                    for (int i = 0; i < totalUnitQtyVOList.size(); i++) {
                        countArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayQty()), -1));
                        unitArrList.add(totalUnitQtyVOList.get(i).getUnitName());

                        unitDeliveryArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayDeldQty()), -1));
                        deliveryUnitArrList.add(totalUnitQtyVOList.get(i).getUnitName());

                        //采购申请发货数量
                        purchaseDeliveryArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayPurchaseApplyDeldQty()), -1));
                        purchaseDeliveryUnitArrList.add(totalUnitQtyVOList.get(i).getUnitName());

                        //采购申请收货数量
                        purchaseReceiveArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayPurchaseApplyReceiveQty()), -1));
                        purchaseReceiveUnitArrList.add(totalUnitQtyVOList.get(i).getUnitName());

                        tmpLocalTotalCount += billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayQty()) + totalUnitQtyVOList.get(i).getUnitName();
                        tmpLocalTotalDeliveredCount += billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayDeldQty()) + totalUnitQtyVOList.get(i).getUnitName();

                        tmpLocalPurchaseReceiveCount += billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayPurchaseApplyDeldQty()) + totalUnitQtyVOList.get(i).getUnitName();
                        tmpLocalPurchaseReceiveReceiveCount += billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getDisplayPurchaseApplyReceiveQty()) + totalUnitQtyVOList.get(i).getUnitName();

                    }
                }
            }
        }
        localTotalCountWithUnit.setContent(tmpLocalTotalCount);
        localTotalCountWithUnit.setCountArr(countArrList);
        localTotalCountWithUnit.setUnitArr(unitArrList);

        localDeliveryTotalCountWithUnit.setContent(tmpLocalTotalDeliveredCount);
        localDeliveryTotalCountWithUnit.setCountArr(unitDeliveryArrList);
        localDeliveryTotalCountWithUnit.setUnitArr(deliveryUnitArrList);

        localPurchaseApplyDeliveryTotalCountWithUnit.setContent(tmpLocalPurchaseReceiveCount);
        localPurchaseApplyDeliveryTotalCountWithUnit.setCountArr(purchaseDeliveryArrList);
        localPurchaseApplyDeliveryTotalCountWithUnit.setUnitArr(purchaseDeliveryUnitArrList);

        localPurchaseApplyReceiveTotalCountWithUnit.setContent(tmpLocalPurchaseReceiveReceiveCount);
        localPurchaseApplyReceiveTotalCountWithUnit.setCountArr(purchaseReceiveArrList);
        localPurchaseApplyReceiveTotalCountWithUnit.setUnitArr(purchaseReceiveUnitArrList);

        addQtyTotals(localTotalCountWithUnit, tmpLocalTotalCountTmp, localDeliveryTotalCountWithUnit, localTotalReceiveCount, localPurchaseApplyDeliveryTotalCountWithUnit, localPurchaseApplyReceiveTotalCountWithUnit);


    }

    /**
     * True with two or more rows; showPage uses it so the last row cannot be deleted.
     */
    public boolean hasMultipleProducts() {
        return billModel.orderDetailVo.getDetails().size() > 1;
    }

    /**
     * Pushes an entered balance onto every row and its yard entries, then rebuilds each row's
     * quantities from those entries. isShowLabelBal chooses between the label balance and the
     * normal balance. Rows are handled one by one. After the loop, clearSelection recomputes
     * totals and RefreshTotalAmtEvent is posted. When the order has no rows nothing happens, not
     * even the event.
     */
    protected void applyBalanceToYards(BigDecimal bal, String balSign, BigDecimal labelBal, String labelBalSign, boolean isShowLabelBal) {
        if (billModel.orderDetailVo != null && billModel.orderDetailVo.getDetails() != null && billModel.orderDetailVo.getDetails().size() > 0) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
                if (detailVO != null) {
                    if (isShowLabelBal) {
                        detailVO.setInputLabelBalanceQty(labelBal);
                        detailVO.setInputLabelBalanceSign(labelBalSign);
                    } else {
                        detailVO.setInputBalanceQty(bal);
                        detailVO.setInputBalanceSign(balSign);
                    }

                    // clearYardsQuantities is where this mark is set back to false.
                    detailVO.setHasSetYardInfo(true);
                }
                if (detailVO != null && detailVO.getDetailYards() != null && detailVO.getDetailYards().size() > 0) {
                    BigDecimal sumDetailYardQty = BigDecimal.ZERO;
                    for (OrderDetailYardsVO detailYardsVO : detailVO.getDetailYards()) {
                        // Each yard entry is first adjusted by the input balance, and the adjusted
                        // quantities are summed to see whether the row's working quantity changed.
                        YardQuantityUtils.applyInputBalance(billModel.orderProductFlags.isLabelQtyFlag(), detailVO, detailYardsVO, billModel.ycCountFormat);
                        sumDetailYardQty = sumDetailYardQty.add(detailYardsVO.getQty());
                    }
                    // When the adjusted sum differs from localUseQty on a sales or purchase bill
                    // with automatic receive/delivery, every yard entry not yet marked as
                    // logistics gets marked. It is also flagged logisticsNow when logistics
                    // tracking is on.
                    if (sumDetailYardQty.compareTo(detailVO.getLocalUseQty()) != 0) {
                        if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
                            if (billModel.orderProductFlags.isAutomaticRecDelFlag()) {
                                Iterator iterator = detailVO.getDetailYards().iterator();
                                while (iterator.hasNext()) {
                                    OrderDetailYardsVO detailYardsVO = (OrderDetailYardsVO) iterator.next();
                                    if (!detailYardsVO.getLogistics()) {
                                        if (billModel.orderProductFlags.isLogisticsFlag()) {
                                            detailYardsVO.setLogisticsNow(true);
                                            detailYardsVO.setLogistics(true);
                                        } else {
                                            detailYardsVO.setLogistics(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 按明细码重新汇总数量、余量及已发数量
                    BigDecimal yardsTotalQty = BigDecimal.ZERO, yardsBalTotalQty = BigDecimal.ZERO,
                            labelYardsTotalQty = BigDecimal.ZERO, labelYardsBalTotalQty = BigDecimal.ZERO, labelYardsDeliveryTotalQty = BigDecimal.ZERO;
                    List<OrderDetailYardsVO> yardsList = new ArrayList<>();
                    // Entries split three ways. Logistics entries that are not current count
                    // toward the already-delivered quantity, and logistics entries that are
                    // current count toward the current-delivery quantity. Entries without
                    // logistics count toward neither. Every entry counts toward the row total,
                    // balance and label sums. Example: entries of 5 (delivered earlier), 3
                    // (current) and 2 (no logistics) give qty 10, delivered 5 and current 3.
                    for (OrderDetailYardsVO detailYardsVO : detailVO.getDetailYards()) {
                        yardsTotalQty = yardsTotalQty.add(detailYardsVO.getQty());
                        yardsBalTotalQty = yardsBalTotalQty.add(detailYardsVO.getBalanceQty());
                        labelYardsTotalQty = labelYardsTotalQty.add(detailYardsVO.getLabelQty());
                        labelYardsBalTotalQty = labelYardsBalTotalQty.add(detailYardsVO.getLabelBalanceQty());
                        if (detailYardsVO.getLogistics() && !detailYardsVO.getLogisticsNow()) {
                            labelYardsDeliveryTotalQty = labelYardsDeliveryTotalQty.add(detailYardsVO.getQty());
                        }
                        if (!detailYardsVO.getLogistics()) {
                            yardsList.add(detailYardsVO);
                        } else {
                            if (detailYardsVO.getLogistics() && detailYardsVO.getLogisticsNow()) {
                                yardsList.add(detailYardsVO);
                            }
                        }
                    }
                    if (yardsList.size() > 0) {
                        BigDecimal tempTotalQty = BigDecimal.ZERO;
                        for (OrderDetailYardsVO detailYardsVO : yardsList) {
                            if (detailYardsVO.getLogistics()) {
                                tempTotalQty = tempTotalQty.add(detailYardsVO.getQty());
                            }
                        }
                        detailVO.setDisplayDelyQtyNow(tempTotalQty);
                    } else {
                        detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    }
                    detailVO.setDisplayDeldQty(labelYardsDeliveryTotalQty);
                    detailVO.setQty(yardsTotalQty);
                    detailVO.setDisplayQty(yardsTotalQty);
                    detailVO.setLocalUseQty(yardsTotalQty);
                    detailVO.setBalanceQty(yardsBalTotalQty);
                    detailVO.setLabelQty(labelYardsTotalQty);
                    detailVO.setLabelBalanceQty(labelYardsBalTotalQty);
                }

                // The working quantity is captured before the yard-set step so a change can be
                // detected afterwards; a null row counts as zero.
                BigDecimal tmpLocalUseQty = detailVO == null ? BigDecimal.ZERO : detailVO.getLocalUseQty();

                // On yards bills outside yards mode, rows without yard entries are recalculated by
                // YardQuantityUtils.applyInputYardsSet instead. The check-set array passed in
                // depends only on whether label quantities are shown. qty and displayQty then
                // follow the new localUseQty.
                boolean checkYardsSet = billModel.orderProductFlags.isYards() && !billModel.orderProductFlags.isYardsMode();
                if (checkYardsSet && detailVO != null && (detailVO.getDetailYards() == null || detailVO.getDetailYards().isEmpty())) {
                    boolean isShowLabel = billModel.orderProductFlags.isLabelQtyFlag();
                    int[] checkSets = isShowLabel ? new int[]{6, 3, 4, 1} : new int[]{3, 1};
                    YardQuantityUtils.applyInputYardsSet(isShowLabel, billModel.orderType, detailVO, checkSets);
                    detailVO.setQty(detailVO.getLocalUseQty());
                    detailVO.setDisplayQty(detailVO.getLocalUseQty());
                    // 数量有变化时，清空发货数量并更新辅助单位数量
                    if (tmpLocalUseQty.compareTo(detailVO.getLocalUseQty()) != 0) {
                        detailVO.setDisplayDeldQty(BigDecimal.ZERO);
                        detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                        if (!CollectionUtils.isListNullOrEmpty(detailVO.getParallelUnitList())) {
                            for (OrderParallelUnitVO orderParallelUnitVO : detailVO.getParallelUnitList()) {
                                orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                                orderParallelUnitVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                            }
                        }
                        OrderProductHelper.updateParallelUnitQty(billModel.orderDetailVo, billModel.orderType, billModel.orderProductFlags, detailVO, detailVO.getLocalUseQty());
                    }
                }

                // With amount back-stepping, rawTotalAmt is refreshed as price times quantity,
                // each first rounded through its display format. computeTotals later takes
                // rawTotalAmt as the row amount for most bill types.
                if (billModel.orderProductFlags.isAmountBacksteppingFlag()) {
                    detailVO.setRawTotalAmt(
                            new BigDecimal(billModel.ycPriceFormat.format(detailVO.getUnitPrice()))
                                    .multiply(new BigDecimal(billModel.ycCountFormat.format(detailVO.getLocalUseQty()))));
                }

            }
            clearSelection();
            EventBus.getDefault().post(new RefreshTotalAmtEvent());
        }

    }

    /**
     * Guard for the list-editing methods: returns false, with a log line, when there is no order
     * or the order has no rows, and the callers then return without touching productList.
     */
    protected boolean checkOrderDetailValid() {
        if (billModel.orderDetailVo == null) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo == null");
            return false;
        }
        if (ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo.getDetails() == null");
            return false;
        }
        return true;
    }

    /**
     * Returns false as soon as any row in productList has a positive prodId. It returns true when
     * the list is empty or every row has prodId zero or below. saveOrder, refreshTotals and
     * finishPage return early on true, so they act only when at least one row has a chosen
     * product.
     */
    boolean allProductsHaveId() {
        if (!ParseUtils.isEmptyList(billModel.productList)) {
            for (OrderDetailVO detailVO : billModel.productList) {
                if (detailVO.getProdId() > 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Points productList at the order's current rows, removes the row at position and recomputes
     * through clearSelection. A position at or past the end only logs.
     */
    public synchronized void deleteProduct(int position) {
        if (!checkOrderDetailValid()) {
            return;
        }
        syncProductList();
        if (!ParseUtils.isEmptyList(billModel.productList) && position < billModel.productList.size()) {
            billModel.productList.remove(billModel.productList.get(position));
            clearSelection();
        } else {
            Log.i("TAG", ">>>>>>>>>>> deleteProduct ERROR");
        }
    }

    /**
     * Evaluates an amount string with Calculator. The literal text "null" and empty input both
     * give zero. When frombDeliveryText is true and the text contains a minus, every minus sign is
     * stripped and the evaluated value is negated; for example "-12" evaluates "12" and returns
     * -12. computeTotals passes false, so there the string is evaluated as is.
     */
    protected BigDecimal parseAmount(String amountTmp, boolean frombDeliveryText) {
        new Calculator();
        if ("null".equals(amountTmp)) {
            amountTmp = "";
        }

        if (!TextUtils.isEmpty(amountTmp)) {
            if (!amountTmp.contains("-") || !frombDeliveryText) {
                return BigDecimal.valueOf(Calculator.evaluate(amountTmp));
            } else {
                String a = amountTmp.replace("-", "");
                return BigDecimal.ZERO.subtract(BigDecimal.valueOf(Calculator.evaluate(a)));
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Re-points productList at the order's rows on each call and returns it. When there is no
     * order it returns null and leaves productList unchanged.
     */
    public synchronized List<OrderDetailVO> getProductList() {
        if (billModel.orderDetailVo == null) {
            return null;
        }
        billModel.productList = billModel.orderDetailVo.getDetails();
        return billModel.productList;
    }

    /**
     * Snapshot filled by clearSelection; finishPage copies it back into productList.
     */
    public List<OrderDetailVO> getOrderProductsRecord() {
        return billModel.orderProductsRecord;
    }

    /**
     * With a position inside productList this recomputes through clearSelection; otherwise it only
     * logs.
     */
    public synchronized void removeGiftProduct(int position) {
        syncProductList();
        if (!ParseUtils.isEmptyList(billModel.productList) && position < billModel.productList.size()) {
            clearSelection();
        } else {
            Log.i("TAG", ">>>>>>>>>>> giftProduct ERROR");
        }
    }

    /**
     * Copies inventory figures from the server response onto each row's dimension object, pairing
     * response item i with row i. This matches the row index that setEditable puts in each query.
     * Rows past the response length, rows without a dimension object and null response items are
     * left alone. For each matched row, OrderProductHelper.buildDisplayQty receives that item's
     * source and destination inventory lists.
     */
    public void applyInventoryAttrs(List<ProdAttrVO> inventoryAttrVOS) {

        List<OrderDetailVO> productList = billModel.productList;
        if (inventoryAttrVOS != null && inventoryAttrVOS.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                if (i < inventoryAttrVOS.size() && productList.get(i) != null && productList.get(i).getProdDimUnitVO() != null) {
                    ProdDimAttrQueryVO dimUnitVO = productList.get(i).getProdDimUnitVO();
                    ProdAttrVO attrVO = inventoryAttrVOS.get(i);
                    if (dimUnitVO != null && attrVO != null) {
                        dimUnitVO.setQty(attrVO.getQty());
                        dimUnitVO.setPieceQty(attrVO.getPieceQty());
                        dimUnitVO.setDestQty(attrVO.getDestQty());
                        dimUnitVO.setDestPieceQty(attrVO.getDestPieceQty());
                        dimUnitVO.setAvailableQty(attrVO.getAvailableQty());
                        dimUnitVO.setAvailablePieceQty(attrVO.getAvailablePieceQty());
                        dimUnitVO.setTransportationQty(attrVO.getTransportationQty());
                        dimUnitVO.setTransportationPieceQty(attrVO.getTransportationPieceQty());
                        OrderProductHelper.buildDisplayQty(activity, dimUnitVO, inventoryAttrVOS.get(i).getInventorySimpleVOList(), inventoryAttrVOS.get(i).getDestInventorySimpleVOList());
                    }
                }
            }
        }
    }


    /**
     * Derives per-row fields before totals are summed: the volume from the dimensions, the ProdVO
     * product object and prodId, and for some types the original price. A null or empty list
     * returns at once.
     */
    protected void computeProductFields(List<OrderDetailVO> details) {


        if (details == null || details.isEmpty()) {
            return;
        }
        if (billModel.orderProductFlags.isSize()) {
            for (OrderDetailVO detail : details) {
                // The three dimensions are multiplied and divided by 1,000,000; for example 100 ×
                // 50 × 20 = 100000 gives 0.1. Dividing by a power of ten always terminates, so
                // BigDecimal.divide without a rounding mode cannot throw here.
                BigDecimal measure = detail.getExtent()
                        .multiply(detail.getWidth())
                        .multiply(detail.getHeight()).divide(BigDecimal.valueOf(1000000));
                detail.setVolume(measure);
                detail.setLocalVolume(billModel.dfour.format(measure));
            }
        }

        // With colour or spec dimensions, the product object comes from
        // OrderPermissionHelper.buildProductName and its id replaces the row's prodId. Otherwise a
        // minimal ProdVO carries the dimension's product name and the row's existing id. Either
        // way every row gets a product object, which refreshTotals relies on when it calls
        // getProduct().getName().
        if (billModel.orderProductFlags.isColorFlag() || billModel.orderProductFlags.isSpecFlag()) {
            for (OrderDetailVO detail : details) {
                ProdVO product = OrderPermissionHelper.buildProductName(detail, billModel.orderProductFlags);
                detail.setProduct(product);
                detail.setProdId(product.getId());
            }
        } else {
            for (OrderDetailVO detail : details) {
                ProdVO product = new ProdVO();
                product.setChenName(detail.getProdDimUnitVO().getProdDimAttrVO().getProdName());
                product.setId(detail.getProdId());
                detail.setProduct(product);
                detail.setProdId(product.getId());
            }
        }

        // The six listed types leave originalPrice as it is. Every other type, such as transfer or
        // purchaseApply, sets it to the current unit price each time this runs.
        if ("sales".equals(billModel.orderType) ||
                "delivery".equals(billModel.orderType) ||
                "purchase".equals(billModel.orderType) ||
                "receive".equals(billModel.orderType) ||
                "salesRefund".equals(billModel.orderType) ||
                "purchaseRefund".equals(billModel.orderType)) {
        } else {
            //保存首次进入的售价
            for (OrderDetailVO detail : details) {
                detail.setOriginalPrice(detail.getUnitPrice());
            }
        }
    }

    /**
     * Makes one pass over the rows that accumulates every total the screen shows, and writes the
     * results onto orderDetailVo. It then rebuilds totalInfoList (box, yards, quantity, inventory,
     * unit, volume and weight rows, in that order) and the yards edit rows, and finally calls
     * reloadData for the cost rows. A null order returns at once. With no rows, every total is
     * written as zero.
     */
    protected void computeTotals(boolean autoRefreshUI) {

        if (billModel.orderDetailVo == null) {
            return;
        }
        BigDecimal totalYards = BigDecimal.ZERO;
        // These shared results are reset first so they reflect only the current rows.
        // allDeliveryFlag turns true below as soon as any row's delivered plus current quantity is
        // not zero.
        billModel.allDeliveryFlag = false;
        billModel.totalDeliveryAmt = BigDecimal.ZERO;

        List<OrderParallelUnitTotalQtyVO> totalUnitQtyVOList = null;
        // Per-unit accumulators are created only with parallel units and at least one row.
        // Otherwise totalUnitQtyVOList stays null and the per-unit text branches skip it.
        if (billModel.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(billModel.orderDetailVo.getDetails())) {
            //每个辅助单位的合计数量
            totalUnitQtyVOList = OrderProductHelper.initTotalUnitQtyList(billModel.orderProductFlags.getParallUnitList(), billModel.orderProductFlags.isYards());
        }
        BigDecimal totalExpense = BigDecimal.ZERO;
        BigDecimal totalCost = BigDecimal.ZERO;
        BigDecimal onekeyTotalCost = BigDecimal.ZERO;
        BigDecimal totalYardsTmp = BigDecimal.ZERO;
        BigDecimal localTotalBalanceCount = BigDecimal.ZERO;
        BigDecimal localTotalLabelBalanceCount = BigDecimal.ZERO;
        BigDecimal totalBox = BigDecimal.ZERO;
        BigDecimal totalVolume = BigDecimal.ZERO;
        BigDecimal localTotalPurchaseReceiveCount = BigDecimal.ZERO; //采购申请发货数量
        BigDecimal localTotalPurchaseReceiveReceiveCount = BigDecimal.ZERO;  //采购申请收货数量
        BigDecimal localTotalDeliveredCount = BigDecimal.ZERO; //客户发货数量
        BigDecimal localTotalReceiveCount = BigDecimal.ZERO; //本次发货数量
        BigDecimal localUseQtyTotal = BigDecimal.ZERO;
        BigDecimal localPositiveCount = BigDecimal.ZERO;
        BigDecimal localRefundTotalCount = BigDecimal.ZERO;
        BigDecimal localTotalCount = BigDecimal.ZERO;
        BigDecimal localTotalCountTmp = BigDecimal.ZERO;
        BigDecimal totalWeight = BigDecimal.ZERO;
        BigDecimal localTotalExpectedOutboundQty = BigDecimal.ZERO;
        BigDecimal totalProductAmt = BigDecimal.ZERO;
        BigDecimal localCheckTotalAmt = BigDecimal.ZERO; // 用于计算毛利
        BigDecimal localTotalInventoryCount = BigDecimal.ZERO;
        BigDecimal localTotalCountAmt = BigDecimal.ZERO;
        BigDecimal localTotalRefundCountAmt = BigDecimal.ZERO;
        BigDecimal orderCost = BigDecimal.ZERO;

        if (billModel.orderDetailVo.getDetails() != null && billModel.orderDetailVo.getDetails().size() > 0) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {

                // Expenses are summed only for purchase, purchaseRefund, transfer and
                // purchaseApply with expense averaging on. In composite processing other than
                // sumCompositeInventory, the expense comes from the decomposed child rows instead
                // of the row itself.
                if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() &&
                        ("purchase".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType) || "transfer".equals(billModel.orderType) || "purchaseApply".equals(billModel.orderType))) {
                    if (billModel.orderProductFlags.isCompositeProcessingFlag() && !"sumCompositeInventory".equals(billModel.orderProductFlags.getCompositeProcessingType())) {
                        if (!ParseUtils.isEmptyList(detailVO.getDecompdDetail())) {
                            for (OrderDetailVO decompdDetailVO : detailVO.getDecompdDetail()) {
                                totalExpense = totalExpense.add(decompdDetailVO.getExpense());
                            }
                        }
                    } else {
                        totalExpense = totalExpense.add(detailVO.getExpense());
                    }
                }
                BigDecimal localCount = BigDecimal.ZERO;
                // localCount is the row's yard quantity. For receive and delivery only entries
                // marked logistics count; for other types all entries count. Cut entries
                // contribute cutDetailQty and the others yardsQty. A yards row without entries
                // uses localUseQty on transfers and expectedOutboundQty otherwise. Non-yards bills
                // leave it at zero.
                if (billModel.orderProductFlags.isYards() && !ParseUtils.isEmptyList(detailVO.getDetailYards())) {
                    for (int i = 0; i < detailVO.getDetailYards().size(); i++) {
                        if ("receive".equals(billModel.orderType) || "delivery".equals(billModel.orderType)) {
                            if (detailVO.getDetailYards().get(i).getLogistics()) {
                                if (detailVO.getDetailYards().get(i).getCut()) {
                                    localCount = localCount.add(detailVO.getDetailYards().get(i).getCutDetailQty());
                                } else {
                                    localCount = localCount.add(detailVO.getDetailYards().get(i).getYardsQty());
                                }
                            }
                        } else {
                            if (detailVO.getDetailYards().get(i).getCut()) {
                                localCount = localCount.add(detailVO.getDetailYards().get(i).getCutDetailQty());
                            } else {
                                localCount = localCount.add(detailVO.getDetailYards().get(i).getYardsQty());
                            }
                        }
                    }
                } else if (billModel.orderProductFlags.isYards() && ParseUtils.isEmptyList(detailVO.getDetailYards())) {
                    if ("transfer".equals(billModel.orderType)) {
                        localCount = localCount.add(detailVO.getLocalUseQty());
                    } else {
                        localCount = localCount.add(detailVO.getExpectedOutboundQty());
                    }
                }
                detailVO.setLocalTotalYardsQty(localCount);

                // For purchases with expense averaging, the unit price is put into purchasePrice
                // only for the cost sum below, and is reset to zero right after, so the row does
                // not keep it.
                if ("purchase".equals(billModel.orderType) && billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                    detailVO.setPurchasePrice(detailVO.getUnitPrice());
                }
                // Cost is summed only for rows with a non-zero purchase price. Custom formulas
                // compute both cost figures through OrderFormulaUtils, and yards bills use price ×
                // localCount. Purchase applications use price × (delivered + current delivery),
                // while their one-key cost uses whichever of that sum and displayQty is larger in
                // absolute value. Back-stepped purchases take rawTotalAmt, and everything else is
                // price × localUseQty.
                if (detailVO.getPurchasePrice().compareTo(BigDecimal.ZERO) != 0) {

                    BigDecimal totalPurchase = BigDecimal.ZERO;
                    BigDecimal totalPurchase_deliveryOrder = BigDecimal.ZERO;
                    if (billModel.orderProductFlags.isCustFormulaFlag()) {
                        totalPurchase = OrderFormulaUtils.calcLocalCostFromAmount(detailVO, billModel.orderProductFlags.isSize(), detailVO.getPurchasePrice(), localCount, billModel.orderProductFlags.isYards(), billModel.orderProductFlags, billModel.orderType);
                        totalPurchase_deliveryOrder = OrderFormulaUtils.calcLocalCostFromDeliveryFormula(detailVO, billModel.orderProductFlags.isSize(), detailVO.getPurchasePrice(), localCount, billModel.orderProductFlags.isYards(), billModel.orderProductFlags, billModel.orderType);
                    } else {
                        if (billModel.orderProductFlags.isYards()) {
                            totalPurchase = detailVO.getPurchasePrice().multiply(localCount);
                        } else {
                            if ("purchaseApply".equals(billModel.orderType)) {
                                totalPurchase = detailVO.getPurchasePrice().multiply(detailVO.getDeliveryDisplayQty().add(detailVO.getDeliveryDisplayQtyNow()));
                                // Example: delivered 3 plus current 2 against displayQty 4 gives
                                // price × 5; against displayQty 6 it gives price × 6.
                                if (detailVO.getDeliveryDisplayQty().add(detailVO.getDeliveryDisplayQtyNow()).abs().compareTo(detailVO.getDisplayQty().abs()) == 1){
                                    totalPurchase_deliveryOrder = detailVO.getPurchasePrice().multiply(detailVO.getDeliveryDisplayQty().add(detailVO.getDeliveryDisplayQtyNow()));
                                } else {
                                    totalPurchase_deliveryOrder = detailVO.getPurchasePrice().multiply(detailVO.getDisplayQty());
                                }
                            } else if ("purchase".equals(billModel.orderType) && billModel.orderProductFlags.isAmountBacksteppingFlag()){
                                totalPurchase = detailVO.getRawTotalAmt();
                            } else {
                                totalPurchase = detailVO.getPurchasePrice().multiply(detailVO.getLocalUseQty());
                            }
                        }
                    }

                    totalCost = totalCost.add(totalPurchase);
                    onekeyTotalCost = onekeyTotalCost.add(totalPurchase_deliveryOrder);
                }

                if ("purchase".equals(billModel.orderType) && billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                    detailVO.setPurchasePrice(BigDecimal.ZERO);
                }

                totalYardsTmp = totalYardsTmp.add(detailVO.getPieceQty());
                // A zero unit rate is replaced by 1 on the row itself, so the multiplications
                // below keep the quantity instead of zeroing it; for example, a balance of 4 with
                // rate 0 counts as 4.
                if (detailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 0) {
                    detailVO.setUnitRate(BigDecimal.ONE);
                }

                if (detailVO.getDetailYards() != null && !detailVO.getDetailYards().isEmpty()) {
                    totalYards = totalYards.add(new BigDecimal(detailVO.getDetailYards().size()));
                } else {
                    totalYards = totalYards.add(detailVO.getPieceQty());
                }

                localTotalBalanceCount = localTotalBalanceCount.add(detailVO.getBalanceQty().multiply(detailVO.getUnitRate()));
                localTotalLabelBalanceCount = localTotalLabelBalanceCount.add(detailVO.getLabelBalanceQty().multiply(detailVO.getUnitRate()));
                // Every computeTotals pass leaves qty equal to the working quantity localUseQty.
                detailVO.setQty(detailVO.getLocalUseQty());
                if (((detailVO.getDisplayDeldQty().add(detailVO.getDisplayDelyQtyNow()))).compareTo(BigDecimal.ZERO) != 0) {
                    billModel.allDeliveryFlag = true;
                }

                // Without box tracking each row counts as one carton, so totalBox becomes the row
                // count and the volume below is taken once per row.
                BigDecimal tmpPurQty = detailVO.getCartons();
                if (!billModel.orderProductFlags.isBoxFlag()) {
                    tmpPurQty = BigDecimal.ONE;
                }
                totalBox = totalBox.add(tmpPurQty);

                // Volume is recomputed as in computeProductFields, but localVolume gets
                // String.valueOf instead of dfour here, so the stored text can carry more digits.
                if (billModel.orderProductFlags.isSize()) {
                    BigDecimal measure = detailVO.getExtent()
                            .multiply(detailVO.getHeight())
                            .multiply(detailVO.getWidth()).divide(BigDecimal.valueOf(1000000));
                    detailVO.setVolume(measure);
                    detailVO.setLocalVolume(String.valueOf(measure));
                }

                // With the meas flag on, the row volume is multiplied by the carton count and
                // taken as absolute; without it, the row volume is added with its sign.
                if (billModel.orderProductFlags.isMeasFlag()) {
                    totalVolume = totalVolume.add(tmpPurQty.multiply(detailVO.getVolume()).abs());
                } else {
                    totalVolume = totalVolume.add(detailVO.getVolume());
                }

                BigDecimal delivery_count = detailVO.getDisplayDeldQty();//  已发数量
                BigDecimal local_now_delivery_count = detailVO.getDisplayDelyQtyNow();//  本次发货数量

                // 已发与本次发货符号相反时，只取本次发货数量
                BigDecimal localDeliveryCount;
                // Example: delivered 5 and current -2 multiply to -10, so both localDeliveryCount
                // and delivery_count become -2; delivered 5 and current 3 give 8.
                if ((delivery_count.multiply(local_now_delivery_count)).compareTo(BigDecimal.ZERO) == -1) {
                    localDeliveryCount = local_now_delivery_count;
                    delivery_count = localDeliveryCount;
                } else {
                    localDeliveryCount = delivery_count.add(local_now_delivery_count);
                }
                // Purchase-application delivered and received totals each add the previous and the
                // current part, both scaled by unit rate.
                localTotalPurchaseReceiveCount = localTotalPurchaseReceiveCount.add(detailVO.getDeliveryDisplayQty().multiply(detailVO.getUnitRate()).add(detailVO.getDeliveryDisplayQtyNow().multiply(detailVO.getUnitRate())));
                localTotalPurchaseReceiveReceiveCount = localTotalPurchaseReceiveReceiveCount.add(detailVO.getReceiveDisplayQty().multiply(detailVO.getUnitRate()).add(detailVO.getReceiveDisplayQtyNow().multiply(detailVO.getUnitRate())));
                // On a pad only the already-delivered part enters the delivered total, because
                // addQtyTotals adds a separate current-delivery row from localTotalReceiveCount;
                // on other devices the combined count is used.
                localTotalDeliveredCount = localTotalDeliveredCount.add(DeviceInfoUtils.isPad()
                        ? delivery_count.multiply(detailVO.getUnitRate()) : localDeliveryCount.multiply(detailVO.getUnitRate()));
                localTotalReceiveCount = localTotalReceiveCount.add(local_now_delivery_count.multiply(detailVO.getUnitRate()));
                BigDecimal localUseCount = detailVO.getLocalUseQty().multiply(detailVO.getUnitRate());
                localUseQtyTotal = localUseQtyTotal.add(detailVO.getLocalUseQty());
                // Scaled quantities above zero add to the positive count, and zero or negative
                // ones add to the refund count. Example: rows of 4 and -1 at rate 1 give
                // localCount 4 and localRefundCount -1.
                if (localUseCount.compareTo(BigDecimal.ZERO) == 1) {
                    localPositiveCount = localPositiveCount.add(localUseCount);
                } else {
                    localRefundTotalCount = localRefundTotalCount.add(localUseCount);
                }

                // Per-unit ordered and delivered totals are fed only on transfers or non-yards
                // bills, and purchase applications also feed their delivered and received totals.
                // The delivered figures reuse the opposite-sign rule: only the current part is
                // taken when the signs differ.
                if (billModel.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(detailVO.getParallelUnitList())) {
                    if ("transfer".equals(billModel.orderType) || !billModel.orderProductFlags.isYards()) {
                        for (int i = 0; i < detailVO.getParallelUnitList().size(); i++) {
                            //下单数量
                            OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(), totalUnitQtyVOList,
                                    1, OrderProductHelper.getUnitDisplayQty(billModel.orderProductFlags.isYards(),
                                            detailVO.getParallelUnitList().get(i)));
                            //已发/已收
                            OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(), totalUnitQtyVOList,
                                    2, detailVO.getParallelUnitList().get(i).getDisplayDeldQty().multiply(detailVO.getParallelUnitList().get(i).getDisplayDelyQtyNow()).compareTo(BigDecimal.ZERO) == -1 ? detailVO.getParallelUnitList().get(i).getDisplayDelyQtyNow() : detailVO.getParallelUnitList().get(i).getDisplayDeldQty().add(detailVO.getParallelUnitList().get(i).getDisplayDelyQtyNow()));
                            if ("purchaseApply".equals(billModel.orderType)) {
                                //采购申请发货数量
                                OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(), totalUnitQtyVOList, 5, detailVO.getParallelUnitList().get(i).getDeliveryDisplayQty().multiply(detailVO.getParallelUnitList().get(i).getDeliveryDisplayQtyNow()).compareTo(BigDecimal.ZERO) == -1 ? detailVO.getParallelUnitList().get(i).getDeliveryDisplayQtyNow() : detailVO.getParallelUnitList().get(i).getDeliveryDisplayQty().add(detailVO.getParallelUnitList().get(i).getDeliveryDisplayQtyNow()));
                                //采购申请收货数量
                                OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(), totalUnitQtyVOList, 6, detailVO.getParallelUnitList().get(i).getReceiveDisplayQty().multiply(detailVO.getParallelUnitList().get(i).getReceiveDisplayQtyNow()).compareTo(BigDecimal.ZERO) == -1 ? detailVO.getParallelUnitList().get(i).getReceiveDisplayQtyNow() : detailVO.getParallelUnitList().get(i).getReceiveDisplayQty().add(detailVO.getParallelUnitList().get(i).getReceiveDisplayQtyNow()));
                            }
                        }
                    }
                }
                localTotalCount = localTotalCount.add(localUseCount);
                localTotalCountTmp = localTotalCountTmp.add(detailVO.getLabelQty().multiply(detailVO.getUnitRate()));
                BigDecimal finalLocalUsedQty = detailVO.getLocalUseQty().multiply(detailVO.getUnitRate());
                LogUtils.logTaggedEvent("zy_totalWeight", detailVO.getWeight() + " ");
                // Weight is the absolute scaled quantity × the row weight unless weightWay is
                // container. With container, it is weight × absolute cartons under box tracking,
                // otherwise the absolute row weight once. Example: quantity -3 at 0.5 adds 1.5.
                if (TextUtils.isEmpty(billModel.orderProductFlags.getWeightWay())
                        || !"container".equals(billModel.orderProductFlags.getWeightWay())) {
                    // 单位重量 * 数量
                    totalWeight = totalWeight.add(finalLocalUsedQty.abs().multiply(detailVO.getWeight()));
                } else {
                    if (billModel.orderProductFlags.isBoxFlag()) {
                        // 单箱重量 * 箱数
                        totalWeight = totalWeight.add(detailVO.getWeight().multiply(detailVO.getCartons().abs()));
                    } else {
                        totalWeight = totalWeight.add(detailVO.getWeight().abs());
                    }
                }

                localTotalExpectedOutboundQty = localTotalExpectedOutboundQty.add(detailVO.getExpectedOutboundQty().multiply(detailVO.getUnitRate()));
                // On yards bills with parallel units, each unit's expectedOutboundQty is also
                // accumulated per unit; the outbound text built later reads these sums back.
                if (billModel.orderProductFlags.isParallUnitFlag() && billModel.orderProductFlags.isYards()) {
                    for (int i = 0; i < detailVO.getParallelUnitList().size(); i++) {
                        OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(),
                                totalUnitQtyVOList, 3,
                                detailVO.getParallelUnitList().get(i).getExpectedOutboundQty());
                    }
                }
                // Custom-formula rows: calcLocalFormulaQty is called first with the last argument
                // true, after which the row's localFormulaAmount serves as its amount. It is
                // called again with false for the inventory change added to
                // localTotalInventoryCount.
                if (billModel.orderProductFlags.isCustFormulaFlag()) {
                    OrderFormulaUtils.calcLocalFormulaQty(detailVO, finalLocalUsedQty, billModel.orderProductFlags, false, true);
                    totalProductAmt = totalProductAmt.add(detailVO.getLocalFormulaAmount());
                    // The gross-profit base includes every row when allDataCompute is on, and
                    // otherwise only rows with a non-zero purchase price; the non-formula branch
                    // applies the same rule.
                    if (billModel.orderProductFlags.isAllDataCompute() ||
                            (!billModel.orderProductFlags.isAllDataCompute()
                                    && (detailVO.getPurchasePrice().compareTo(BigDecimal.ZERO) != 0))) {
                        localCheckTotalAmt = localCheckTotalAmt.add(detailVO.getLocalFormulaAmount());
                    }

                    LogUtils.logTaggedEvent("zy_deliveryCount", finalLocalUsedQty + " ");

                    BigDecimal inventoryCount = OrderFormulaUtils.calcLocalFormulaQty(detailVO, finalLocalUsedQty, billModel.orderProductFlags, false, false);
                    LogUtils.logTaggedEvent("zy_InventoryReduction", inventoryCount + " ");

                    localTotalInventoryCount = localTotalInventoryCount.add(inventoryCount);

                    // Per-unit inventory change is computed from each unit's expectedOutboundQty
                    // on yards bills and from its displayQty otherwise.
                    if (billModel.orderProductFlags.isParallUnitFlag()) {
                        for (int i = 0; i < detailVO.getParallelUnitList().size(); i++) {
                            if (billModel.orderProductFlags.isYards()) {
                                inventoryCount = OrderFormulaUtils.calcLocalFormulaQty(detailVO,
                                        detailVO.getParallelUnitList().get(i).getExpectedOutboundQty(),
                                        billModel.orderProductFlags, false, false);
                                OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(),
                                        totalUnitQtyVOList, 4,
                                        inventoryCount);
                            } else {
                                inventoryCount = OrderFormulaUtils.calcLocalFormulaQty(detailVO,
                                        detailVO.getParallelUnitList().get(i).getDisplayQty(),
                                        billModel.orderProductFlags, false, false);
                                OrderProductHelper.addTotalUnitQty(detailVO.getParallelUnitList().get(i).getUnitId(),
                                        totalUnitQtyVOList, 4,
                                        inventoryCount);
                            }
                        }
                    }

                    // The delivery amount applies the row's amount formula to localDeliveryCount
                    // and evaluates the resulting text with parseAmount.
                    String deliveryAmt = OrderFormulaUtils.buildFormulaText(
                            false,
                            detailVO.getAmountFormula(),
                            detailVO,
                            localDeliveryCount,
                            billModel.orderProductFlags,
                            true,
                            true);
                    // 赠品金额不计入发货金额
                    if (!detailVO.isGift()) {
                        billModel.totalDeliveryAmt = billModel.totalDeliveryAmt.add(
                                parseAmount(deliveryAmt, false));
                    }
                    // Positive row amounts go to the count amount and zero or negative ones to the
                    // refund amount, mirroring the quantity split.
                    if (detailVO.getLocalFormulaAmount().compareTo(BigDecimal.ZERO) == 1) {
                        localTotalCountAmt = localTotalCountAmt.add(detailVO.getLocalFormulaAmount());
                    } else {
                        localTotalRefundCountAmt = localTotalRefundCountAmt.add(detailVO.getLocalFormulaAmount());
                    }
                } else {
                    BigDecimal totalAmt;
                    // Row amount is the stored back-stepped rawTotalAmt when that flag is on and
                    // the bill is not delivery, receive or OCR. Otherwise it is price × quantity,
                    // each formatted with its display format and parsed back, so the product uses
                    // the rounded figures the screen shows.
                    if (billModel.orderProductFlags.isAmountBacksteppingFlag() && !"delivery".equals(billModel.orderType)
                            && !"receive".equals(billModel.orderType) && !billModel.isOCRFlag) {
                        totalAmt = detailVO.getRawTotalAmt();
                    } else {
                        totalAmt = new BigDecimal(billModel.ycPriceFormat.format(detailVO.getUnitPrice()))
                                .multiply(new BigDecimal(billModel.ycCountFormat.format(detailVO.getLocalUseQty())));
                    }
                    detailVO.setLocalFormulaAmount(totalAmt);

                    totalProductAmt = totalProductAmt.add(totalAmt);
                    if (billModel.orderProductFlags.isAllDataCompute() ||
                            (!billModel.orderProductFlags.isAllDataCompute()
                                    && (detailVO.getPurchasePrice().compareTo(BigDecimal.ZERO) != 0))) {
                        localCheckTotalAmt = localCheckTotalAmt.add(totalAmt);
                    }

                    if (!detailVO.isGift()) {
                        // The non-formula delivery amount is unit price × delivery count without
                        // rounding, and gifts are left out here too, though they still count in
                        // totalProductAmt.
                        billModel.totalDeliveryAmt = billModel.totalDeliveryAmt.add(detailVO.getUnitPrice().multiply(localDeliveryCount));
                    }
                    if (totalAmt.compareTo(BigDecimal.ZERO) == 1) {
                        localTotalCountAmt = localTotalCountAmt.add(totalAmt);
                    } else {
                        localTotalRefundCountAmt = localTotalRefundCountAmt.add(totalAmt);
                    }
                }
            }
        }

        // The weight row is labelled in kg, so a gram setting is divided by 1000; dividing by a
        // power of ten is exact.
        if ("g".equals(billModel.orderProductFlags.getWeightUnit())) {
            totalWeight = totalWeight.divide(BigDecimal.valueOf(1000));
        }

        // Order cost by type with expense averaging on. purchase = product cost +
        // getSelfExpensesAmt + expenses; purchaseRefund = expenses + getSelfExpensesAmt; transfer
        // and purchaseApply = product cost + expenses; any other type stays zero. Values go
        // through dftwo and back, fixing them at that format's precision. For purchase and
        // purchaseRefund, reloadData then replaces orderCost with its own sum.
        if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
            if ("purchase".equals(billModel.orderType)) {
                orderCost = totalCost.add(billModel.orderDetailVo.getSelfExpensesAmt()).add(totalExpense);
            } else if ("purchaseRefund".equals(billModel.orderType)) {
                orderCost = totalExpense.add(billModel.orderDetailVo.getSelfExpensesAmt());
            } else if ("transfer".equals(billModel.orderType) || "purchaseApply".equals(billModel.orderType)) {
                orderCost = totalCost.add(totalExpense);

                //一键调拨功能，成本
                BigDecimal onekeyOrderCost = onekeyTotalCost.add(totalExpense);
                if ("purchaseApply".equals(billModel.orderType)) {
                    billModel.orderDetailVo.setOneKeyOrderCost(new BigDecimal(billModel.dftwo.format(onekeyOrderCost)));
                }
            }
            billModel.orderDetailVo.setOrderCost(new BigDecimal(billModel.dftwo.format(orderCost)));
            billModel.orderDetailVo.setExpense(new BigDecimal(billModel.dftwo.format(totalExpense)));
            if (!ParseUtils.isEmptyList(billModel.costAmtList)) {
                // The first entry of costAmtList mirrors the expense total.
                billModel.costAmtList.get(0).setAmt(totalExpense);
            }
        }

        if (billModel.orderProductFlags.isBoxFlag()) {
            billModel.orderDetailVo.setLocalTotalBox(totalBox);

        }

        if (billModel.orderProductFlags.isMeasFlag()) {
            billModel.orderDetailVo.setLocalTotalVolume(totalVolume);
        }

        if (billModel.orderProductFlags.isWeightFlag()) {
            billModel.orderDetailVo.setLocalTotalWeight(totalWeight);
        }

        billModel.orderDetailVo.setLocalTotalProductAmt(totalProductAmt);
        billModel.orderDetailVo.setLocalCalculateGrossProfitProductAmt(localCheckTotalAmt);
        billModel.orderDetailVo.setLocalTotalDeliveryAmt(billModel.totalDeliveryAmt);
        billModel.orderDetailVo.setLocalCount(localPositiveCount);
        billModel.orderDetailVo.setLocalRefundCount(localRefundTotalCount);
        billModel.orderDetailVo.setLocalCountAmt(localTotalCountAmt);
        billModel.orderDetailVo.setLocalRefundCountAmt(localTotalRefundCountAmt);

        billModel.orderDetailVo.setTotalCost(totalCost);
        billModel.orderDetailVo.setOnekeyTotalCost(onekeyTotalCost);

        // totalInfoList is cleared only here, so the add helpers below append their rows in a
        // fixed order.
        billModel.totalInfoList.clear();

        addBoxTotal(totalBox, billModel.orderProductFlags);
        addYardsTotal(totalYards, totalYardsTmp, billModel.orderProductFlags);

        buildQuantityTotals(localTotalCount, localTotalDeliveredCount, localTotalReceiveCount, localTotalCountTmp, totalUnitQtyVOList, localTotalPurchaseReceiveCount, localTotalPurchaseReceiveReceiveCount);

        // The inventory text defaults to the single dfour total and is replaced by the per-unit
        // breakdown when parallel units exist; unlike the quantity rows it uses dfour, not
        // ycCountFormat.
        String localTotalInventoryCountTmp = billModel.dfour.format(localTotalInventoryCount);

        ThousandsContent localInventoryTotalCountWithUnit = new ThousandsContent();
        List<String> inventoryCountArrList = new ArrayList<>();
        List<String> inventoryUnitArrList = new ArrayList<>();
        if (billModel.orderProductFlags.isParallUnitFlag() && !SerializeUtils.isEmpty(totalUnitQtyVOList)) {
            localTotalInventoryCountTmp = "";
            for (int i = 0; i < totalUnitQtyVOList.size(); i++) {
                inventoryCountArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.dfour.format(totalUnitQtyVOList.get(i).getInventoryChangeQty()), -1));
                inventoryUnitArrList.add(totalUnitQtyVOList.get(i).getUnitName());
                localTotalInventoryCountTmp += billModel.dfour.format(totalUnitQtyVOList.get(i).getInventoryChangeQty()) + totalUnitQtyVOList.get(i).getUnitName();
            }
        }

        localInventoryTotalCountWithUnit.setContent(localTotalInventoryCountTmp);
        localInventoryTotalCountWithUnit.setCountArr(inventoryCountArrList);
        localInventoryTotalCountWithUnit.setUnitArr(inventoryUnitArrList);
        addInventoryTotal(localInventoryTotalCountWithUnit, billModel.orderProductFlags);

        addUnitTotal(localUseQtyTotal, billModel.orderProductFlags);

        addVolumeTotal(totalVolume, billModel.orderProductFlags);

        addWeightTotal(totalWeight, billModel.orderProductFlags);

        // The expected-outbound total passed to addYardsEditInfo follows the same pattern: one
        // ycCountFormat number, or a per-unit breakdown on yards bills with parallel units.
        String tmpTotalYards = billModel.ycCountFormat.format(localTotalExpectedOutboundQty);
        ThousandsContent totalYardContent = new ThousandsContent();
        List<String> countTotalYardArrList = new ArrayList<>();
        List<String> unitTotalYardArrList = new ArrayList<>();

        if (billModel.orderProductFlags.isParallUnitFlag() && billModel.orderProductFlags.isYards() &&
                !SerializeUtils.isEmpty(totalUnitQtyVOList)) {
            tmpTotalYards = "";
            for (int i = 0; i < totalUnitQtyVOList.size(); i++) {
                countTotalYardArrList.add(ThousandsFormatUtils.formatThousands(activity, billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getExpectedOutboundQty()), -1));
                unitTotalYardArrList.add(totalUnitQtyVOList.get(i).getUnitName());
                tmpTotalYards += billModel.ycCountFormat.format(totalUnitQtyVOList.get(i).getExpectedOutboundQty()) + totalUnitQtyVOList.get(i).getUnitName();
            }
        }
        totalYardContent.setContent(tmpTotalYards);
        totalYardContent.setCountArr(countTotalYardArrList);
        totalYardContent.setUnitArr(unitTotalYardArrList);

        addYardsEditInfo(totalYardContent, localTotalBalanceCount,
                localTotalLabelBalanceCount, billModel.orderProductFlags);

        // reloadData has to come after addYardsEditInfo. Both rebuild totalEditInfoList, and only
        // this order lets setCostInfo put the refresh-average-price action last.
        reloadData();
    }

    /**
     * Update permission on the average price is enough for every type; sales and salesRefund also
     * accept the purchase update-price permission. setCostInfo uses the result to decide whether
     * to try adding the refresh action.
     */
    protected boolean canEditAvePrice() {
        //是否允许更新平均价
        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);
        boolean manager = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:update:avePrice", "", false, false);

        if ("sales".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType)) {
            return manager || OrderPricePermission.getInstance().hasUpdatePricePermission(activity, "purchase");
        }
        return manager;

    }

    /**
     * Rebuilds products from the current rows and returns their ids in row order, plus one SKU
     * query per row when multi-item management is on. setProListParam later maps the response
     * lists back onto products by the same index.
     */
    @Override
    public OrderProListParam getProListParam() {
        if (products == null) {
            products = new ArrayList<>();
        }
        products.clear();
        if (!ParseUtils.isEmptyList(getProductList())) {
            products.addAll(getProductList());
        }
        OrderProListParam orderProListParam = new OrderProListParam();
        List<Long> prodIdList = new ArrayList<>();
        List<ClientVendorSkuVO> clientVendorSkuVOList = new ArrayList<>();
        for (OrderDetailVO orderDetailVO : products) {
            prodIdList.add(orderDetailVO.getProdId());
            if (billModel.orderProductFlags.isProdMultiItemManagerFlag()) {
                ClientVendorSkuVO clientVendorSkuVO = new ClientVendorSkuVO();
                clientVendorSkuVO.setProdId(orderDetailVO.getProdId());
                clientVendorSkuVO.setSku(orderDetailVO.getClientSku());
                clientVendorSkuVO.setSkuType(OrderProductHelper.getSkuType(billModel.orderType));
                clientVendorSkuVO.setSkuQueryField("sku");
                clientVendorSkuVO.setBranchId(billModel.orderDetailVo.getBranchId());
                clientVendorSkuVOList.add(clientVendorSkuVO);
            }
        }
        orderProListParam.setProductIdList(prodIdList);
        orderProListParam.setClientVendorSkuVOList(clientVendorSkuVOList);
        return orderProListParam;
    }

    /**
     * Viewing needs view or update permission on the average price; sales and salesRefund also
     * accept the purchase price permission. Without it, setCostInfo builds no cost or gross-profit
     * rows.
     */
    protected boolean canViewAvePrice() {
        //是否允许查看平均价
        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);
        boolean manager = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:view:avePrice", "", false, false);
        boolean updatePerm = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:update:avePrice", "", false, false);
        boolean purchase = OrderPricePermission.getInstance().hasPricePermission(activity, "purchase");

        if ("sales".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType)) {
            return manager || updatePerm || purchase;
        }
        return manager || updatePerm;
    }

    /**
     * 是否开放体积
     */
    public boolean isMeasAllowed(OrderProductFlags orderProductFlags) {
        // Returns false only with custom formulas on, both owner formulas non-empty and either of
        // them containing "meas"; every other case returns true.
        boolean flag = true;
        if (orderProductFlags.isCustFormulaFlag()) {
            String custFormulaInv = billModel.ownerVO.getOwnerBizVO().getCustFormulaInv();
            String custFormulaAmt = billModel.ownerVO.getOwnerBizVO().getCustFormulaAmt();
            if (!TextUtils.isEmpty(custFormulaInv) && !TextUtils.isEmpty(custFormulaAmt)
                    && (custFormulaAmt.contains("meas") || custFormulaInv.contains("meas"))) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 是否开放重量
     */
    public boolean isWeightAllowed(OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isCustFormulaFlag()) {
            String custFormulaInv = billModel.ownerVO.getOwnerBizVO().getCustFormulaInv();
            String custFormulaAmt = billModel.ownerVO.getOwnerBizVO().getCustFormulaAmt();
            if (!TextUtils.isEmpty(custFormulaInv) && !TextUtils.isEmpty(custFormulaAmt)
                    && !custFormulaAmt.contains("weight")) {
                custFormulaInv.contains("weight");
            }
        }
        // 重量总是开放
        return true;
    }

    /**
     * Builds the cost and gross-profit rows for the current type through setCostInfo, from the
     * totals computeTotals stored on the order. Delivery, receive and any type not listed never
     * reach setCostInfo, so the edit list then holds only what addYardsEditInfo put there.
     */
    @Override
    public void reloadData() {
        String totalCostTmp = billModel.dftwo.format(billModel.orderDetailVo.getTotalCost());
        String orderCostTemp = billModel.dftwo.format(billModel.orderDetailVo.getOrderCost());
        // With expense averaging on, the purchase cost is recomputed as contract amount +
        // getSelfExpensesAmt + expense, replacing the value computeTotals stored; purchaseRefund
        // uses expense + getSelfExpensesAmt.
        if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
            if ("purchase".equals(billModel.orderType)) {
                BigDecimal orderCost = billModel.orderDetailVo.getContractAmt().add(billModel.orderDetailVo.getSelfExpensesAmt()).add(billModel.orderDetailVo.getExpense());
                billModel.orderDetailVo.setOrderCost(new BigDecimal(billModel.dftwo.format(orderCost)));
                orderCostTemp = billModel.dftwo.format(orderCost);
            } else if ("purchaseRefund".equals(billModel.orderType)) {
                BigDecimal orderCost = billModel.orderDetailVo.getExpense().add(billModel.orderDetailVo.getSelfExpensesAmt());
                billModel.orderDetailVo.setOrderCost(new BigDecimal(billModel.dftwo.format(orderCost)));
                orderCostTemp = billModel.dftwo.format(orderCost);
            }
        }

        String grossProfitTmp = "";
        // Sales gross profit is rounded to two places, half-up. It is passed on only when the user
        // has gross-profit permission for the order's creator. Otherwise the empty string makes
        // setCostInfo leave the gross row out. OCR sales bills get no cost rows at all.
        if ("sales".equals(billModel.orderType)) {
            BigDecimal grossProfit = AmountCalculator.calcGrossProfit(billModel.orderDetailVo)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            if (grossProfit.compareTo(BigDecimal.ZERO) == 0) {
                grossProfit = grossProfit.abs();
            }
            String formattedProfit = billModel.dftwo.format(grossProfit);
            if (OrderPricePermission.getInstance().hasGrossProfitPermission(activity, billModel.orderDetailVo.getCreateBy())) {
                grossProfitTmp = formattedProfit;
            }
            if (!billModel.isOCRFlag) {
                if (billModel.isCloudFlag) {
                    setCostInfo(totalCostTmp, grossProfitTmp, true);
                } else {
                    setCostInfo(totalCostTmp, grossProfitTmp, true);
                }
            }
        } else if ("salesRefund".equals(billModel.orderType)) {
            // Refund profit is the negated gross profit, passed on under the same permission rule.
            BigDecimal grossProfit = AmountCalculator.calcGrossProfit(billModel.orderDetailVo)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).negate();
            if (grossProfit.compareTo(BigDecimal.ZERO) == 0) {
                grossProfit = grossProfit.abs();
            }
            String formattedProfit = billModel.dftwo.format(grossProfit);
            setCostInfo(totalCostTmp, OrderPricePermission.getInstance()
                    .hasGrossProfitPermission(activity, billModel.orderDetailVo.getCreateBy())
                    ? formattedProfit
                    : grossProfitTmp, true);
        } else if ("transfer".equals(billModel.orderType)) {
            if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                setCostInfo(orderCostTemp, "", true);
            } else {
                setCostInfo(totalCostTmp, "", true);
            }
        } else if ("purchaseApply".equals(billModel.orderType)) {
            // Purchase applications show cost only on the main branch and outside waitReceive, the
            // same gate addRefreshAvePriceItem applies.
            if (PrintDataManager.getInstance().isMainBranch()
                    && !"waitReceive".equals(billModel.orderDetailVo.getOrderApplyStatus())) {
                if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                    setCostInfo(orderCostTemp, "", true);
                } else {
                    setCostInfo(totalCostTmp, "", true);
                }
            }
        } else if ("purchase".equals(billModel.orderType)) {
            // Purchases and purchase refunds show cost only with expense averaging on, and never a
            // gross-profit row.
            if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                setCostInfo(orderCostTemp, "", true);
            }

        } else if ("purchaseRefund".equals(billModel.orderType)) {
            if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()) {
                setCostInfo(orderCostTemp, "", true);
            }
        }
    }

    /**
     * Deletes the row at position unless only one row is left, in which case the atleaset1 toast
     * is shown instead. After a deletion, the adapter is told to update and RefreshTotalAmtEvent
     * is posted.
     */
    @Override
    public void showPage(int position) {
        if (!hasMultipleProducts()) {
            showToast(getStringSafe(R.string.atleaset1));
            return;
        }
        deleteProduct(position);
        this.listView.onProductDataResponse(RESPONSE_ACTION.updateAdapter);
        EventBus.getDefault().post(new RefreshTotalAmtEvent());
    }

    /**
     * Seeds PrintDataManager with this order when it holds none. For every type except delivery
     * and receive, the order's rows are then replaced with the rows of PrintDataManager's order,
     * and everything is recomputed.
     */
    @Override
    public OrderVO getOrder() {
        if (PrintDataManager.getInstance().getOrder() == null) {
            PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        }

        if (!billModel.orderType.equals("delivery") && !billModel.orderType.equals("receive")) {
            billModel.orderDetailVo.setDetails(PrintDataManager.getInstance().getOrder().getDetails());
        }
        clearSelection();
        return billModel.orderDetailVo;
    }

    /**
     * Entry preparation: current-delivery figures of existing orders are cleared and everything is
     * recomputed. Then the stored product and delivery totals are copied into billModel when the
     * order has a product total.
     */
    @Override
    public synchronized void initData() {
        clearDeliveryQuantities();
        clearSelection();

        if (billModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            billModel.totalProductsAmt = billModel.orderDetailVo.getLocalTotalProductAmt();
            billModel.totalDeliveryAmt = billModel.orderDetailVo.getLocalTotalDeliveryAmt();
        }
    }

    /**
     * Acts only when some row has a product and the order has rows. A trailing empty row (prodId
     * 0) is dropped and other empty rows are set aside. The remaining rows are reversed and the
     * set-aside rows appended. Example: [A, B, empty1, C, empty2] becomes [C, B, A, empty1].
     */
    @Override
    public synchronized void saveOrder() {
        if (allProductsHaveId()) {
            return;
        }
        if (!checkOrderDetailValid()) {
            return;
        }
        List<OrderDetailVO> listTmp = new ArrayList<>();
        if (!ParseUtils.isEmptyList(billModel.productList)) {
            if (billModel.productList.get(billModel.productList.size() - 1).getProdId() == 0) {
                billModel.productList.remove(billModel.productList.size() - 1);
            }
            Iterator<OrderDetailVO> iterator = billModel.productList.iterator();
            while (iterator.hasNext()) {
                OrderDetailVO productTmp = iterator.next();
                if (productTmp.getProdId() == 0) {
                    listTmp.add(productTmp);
                    iterator.remove();
                }
            }
        }
        syncProductList();
        Collections.reverse(billModel.productList);
        if (CollectionUtils.isNotEmpty(listTmp)) {
            billModel.productList.addAll(listTmp);
        }
    }

    /**
     * Central recompute step. It derives the row fields and points productList at the rows. It
     * replaces orderProductsRecord with a snapshot of them, giving the order an empty list when it
     * has none, and then recomputes all totals. finishPage restores this snapshot.
     */
    @Override
    public void clearSelection() {
        List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
        computeProductFields(details);
        syncProductList();
        if (CollectionUtils.isListNullOrEmpty(details)) {
            details = new ArrayList<>();
        }
        billModel.orderProductsRecord.clear();
        billModel.orderProductsRecord.addAll(details);
        if (CollectionUtils.isListNullOrEmpty(billModel.orderDetailVo.getDetails())) {
            billModel.orderDetailVo.setDetails(new ArrayList<>());
        }
        billModel.orderProductsRecord.clear();
        billModel.orderProductsRecord.addAll(billModel.orderDetailVo.getDetails());
        computeTotals(false);
    }

    /**
     * Prepares decomposed child rows: each child takes the order's source and destination
     * warehouses. On transfers with shelf life, when submitEnabled is true, its produce date and
     * produce-date id are cleared as well.
     */
    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        if (billModel.orderDetailVo.getDetails() != null) {
            if (billModel.orderDetailVo.getDetails() != null && billModel.orderDetailVo.getDetails().size() > 0) {
                for (OrderDetailVO orderDetailVO : billModel.orderDetailVo.getDetails()) {
                    if (orderDetailVO.getDecompdDetail() != null && orderDetailVO.getDecompdDetail().size() > 0) {
                        for (OrderDetailVO detailVO : orderDetailVO.getDecompdDetail()) {
                            if ("transfer".equals(billModel.orderType) && submitEnabled && billModel.orderProductFlags.isShelfLifeFlag()) {
                                detailVO.setProduceDateId(null);
                                detailVO.setProduceDate("");
                            }
                            detailVO.setSrcWHId(billModel.orderDetailVo.getSrcWHId());
                            detailVO.setDestWHId(billModel.orderDetailVo.getDestWHId());
                        }
                    }
                }
            }

        }
    }

    /**
     * Reorders the rows rather than recomputing totals. Named rows are sorted with
     * ProductNameComparator and symbol-led names with SymbolNameComparator. The groups are written
     * back in that order, followed by the rows without a product or name. Only the first character
     * of the name decides the group.
     */
    @Override
    public synchronized void refreshTotals() {
        if (allProductsHaveId()) {
            return;
        }
        if (!checkOrderDetailValid()) {
            return;
        }
        syncProductList();
        List<OrderDetailVO> allProdList = new ArrayList<>();
        List<OrderDetailVO> letterProdList = new ArrayList<>();
        List<OrderDetailVO> emptyProdList = new ArrayList<>();//未选商品的行
        // Rows with prodId 0 go last. Names starting with a symbol sort after the rest, using a
        // separate comparator. Rows with neither a product name nor a dimension name go last too.
        for (OrderDetailVO productVO : billModel.productList) {
            if (productVO.getProdId() == 0) {
                emptyProdList.add(productVO);
                continue;
            }
            String itemName = productVO.getProduct().getName();
            if (TextUtils.isEmpty(itemName)) {
                itemName = productVO.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }
            if (TextUtils.isEmpty(itemName)) {
                emptyProdList.add(productVO);
                continue;
            }
            String prefix = itemName.substring(0, 1);
            if (StringUtils.containsSymbol(prefix)) {
                letterProdList.add(productVO);
            } else {
                allProdList.add(productVO);
            }
        }
        Collections.sort(allProdList, new ProductNameComparator());
        Collections.sort(letterProdList, new SymbolNameComparator());

        billModel.productList.clear();
        billModel.productList.addAll(allProdList);
        billModel.productList.addAll(letterProdList);
        billModel.productList.addAll(emptyProdList);
    }

    @Override
    public void updateAmounts(BigDecimal bal, String balSign, BigDecimal labelYardsBal, String labelBalSign, boolean isShowLabelBal) {
        // 先保存到订单
        if (isShowLabelBal) {
            billModel.orderDetailVo.setInputLabelBalanceQty(labelYardsBal);
            billModel.orderDetailVo.setInputLabelBalanceSign(labelBalSign);
        } else {
            billModel.orderDetailVo.setInputBalanceQty(bal);
            billModel.orderDetailVo.setInputBalanceSign(balSign);
        }
        // applyBalanceToYards then copies the same balance to every row, rebuilds the yard
        // quantities and recomputes the totals.
        applyBalanceToYards(bal, balSign, labelYardsBal, labelBalSign, isShowLabelBal);
    }

    /**
     * Rebuilds costInfoList, then totalEditInfoList as cost rows followed by yards rows. Without
     * view permission no cost rows are made, but the merge and the refresh-action step still run.
     * The cost row is editable as isEditEnable says. The gross row is never editable and is added
     * only when grossAmt is non-empty. Its tip text differs for salesRefund and for other types.
     */
    public void setCostInfo(String costAmt, String grossAmt, boolean isEditEnable) {
        billModel.totalEditInfoList.clear();
        billModel.costInfoList.clear();
        if (canViewAvePrice()) {
            TotalInfoBean costInfo = new TotalInfoBean();
            TotalInfoBean grossInfo = new TotalInfoBean();
            if ("purchase".equals(billModel.orderType)
                    || "purchaseRefund".equals(billModel.orderType)
                    || "transfer".equals(billModel.orderType)
                    || "process".equals(billModel.orderType)
                    || "purchaseApply".equals(billModel.orderType)) {
                costInfo.setLabel(getStringSafe(R.string.bill_cost));
            } else {
                costInfo.setLabel(getStringSafe(R.string.str_cost_money_colon));
            }
            grossInfo.setLabel(getStringSafe(R.string.str_gross_profit_money_colon));
            grossInfo.setShowTipLeft(true);
            grossInfo.setOnTipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("salesRefund".equals(billModel.orderType)) {
                        TipPopup tip = new TipPopup(activity, v, SalesFlowExpressionUtil.buildRefundProfitText(activity, billModel.orderDetailVo.getOwnerCfg()));
                        tip.show();
                    } else {
                        TipPopup tip = new TipPopup(activity, v, SalesFlowExpressionUtil.buildGrossProfitText(activity, billModel.orderDetailVo.getOwnerCfg() ,"order"));
                        tip.show();
                    }

                }
            });
            costInfo.setType("order_cost_type");
            grossInfo.setType("order_profit_type");
            costInfo.setVisible(billModel.orderProductFlags.isOrderCostFlag());
            grossInfo.setVisible(billModel.orderProductFlags.isOrderCostFlag());
            grossInfo.setEditEnable(false);
            costInfo.setAmountSymbol(true);
            grossInfo.setAmountSymbol(true);
            costInfo.setIcon(R.drawable.show_cost);
            costInfo.setEditEnable(isEditEnable);
            costInfo.setContent(costAmt);
            grossInfo.setContent(grossAmt);
            grossInfo.setUnit(null);
            // On bills that are neither OCR nor cloud and are paid selfPay, the gross row's unit
            // text appends the currency symbol and getSelfExpensesAmt formatted by dftwo.
            if (!billModel.isOCRFlag && !billModel.isCloudFlag) {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getPayBy()) && "selfPay".equals(billModel.orderDetailVo.getPayBy())) {
                    grossInfo.setUnit(activity.getString(R.string.order_other_self)
                            + CurrencyUtils.getCurrencySymbol(activity) + billModel.dftwo.format(billModel.orderDetailVo.getSelfExpensesAmt()) + ")");
                }
            }
            billModel.costInfoList.add(costInfo);
            if (!TextUtils.isEmpty(grossAmt)) {
                billModel.costInfoList.add(grossInfo);
            }
        }
        billModel.totalEditInfoList.addAll(billModel.costInfoList);
        billModel.totalEditInfoList.addAll(billModel.yardsInfoList);

        if (canEditAvePrice()) {
            addRefreshAvePriceItem();
        }
    }


    @Override
    public void onSaveClick() {
        if (billModel.orderDetailVo.getDetails() != null) {
            // Before saving, each row's batches and yards are reset through
            // OrderProductHelper.resetBatchAndYards for the current order type.
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
                OrderProductHelper.resetBatchAndYards(billModel.orderType, detailVO,
                        billModel.orderProductFlags, true, billModel.dfCount);
                // 序列号管理时按序列号重新计算数量
                if (billModel.orderProductFlags.isSnManagerFlag()) {
                    detailVO.setSnList(new ArrayList<>());
                    detailVO.setQty(SerialNumberHelper.sumDisplayQty(detailVO.getSnList()));
                    detailVO.setDisplayQty(detailVO.getQty());
                    detailVO.setLocalUseQty(detailVO.getQty());
                    detailVO.setDisplayDeldQty(SerialNumberHelper.sumDisplayDeldQty(detailVO.getSnList()));
                    detailVO.setDisplayDelyQtyNow(SerialNumberHelper.sumDisplayDelyQtyNow(detailVO.getSnList()));
                    if (billModel.orderProductFlags.isBoxFlag()) {
                        detailVO.setCartons(detailVO.getQty());
                    }
                }
            }
        }
    }

    /**
     * Points productList at whatever getDetails currently returns; most list methods call it first
     * so they work on the order's current rows.
     */
    protected void syncProductList() {
        billModel.productList = billModel.orderDetailVo.getDetails();
    }

    /**
     * Submission path: yard quantities are cleared in yards mode and totals recomputed. The fresh
     * product and delivery totals are then copied into billModel.
     */
    @Override
    public void onSubmit() {
        clearYardsQuantities();
        clearSelection();
        if (billModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            billModel.totalProductsAmt = billModel.orderDetailVo.getLocalTotalProductAmt();
            billModel.totalDeliveryAmt = billModel.orderDetailVo.getLocalTotalDeliveryAmt();
        }
    }

    /**
     * Applies server results to the products captured by getProListParam, row by row. Formula
     * results set the amount and inventory formulas on rows with a product and a non-null result.
     * SKU results clear the client SKU of rows whose list came back empty. Either kind is ignored
     * entirely when its size differs from products, and a recompute follows only when applied.
     */
    @Override
    public void setProListParam(OrderProListParam orderProListParam) {
        if (orderProListParam.isFormula()) {
            if (!ParseUtils.isEmptyList(orderProListParam.getProdFormulaVOList())) {
                List<ProdFormulaVO> prodFormulaVOList = orderProListParam.getProdFormulaVOList();
                if (prodFormulaVOList.size() == products.size()) {
                    for (int i = 0; i < prodFormulaVOList.size(); i++) {
                        if (prodFormulaVOList.get(i) != null && !(products.get(i).getProdId() == 0)) {
                            products.get(i).setAmountFormula(prodFormulaVOList.get(i).getAmountFormula());
                            products.get(i).setInventoryFormula(prodFormulaVOList.get(i).getInventoryFormula());
                        }
                    }
                    clearSelection();
                }
            }
        } else {
            List<List<ClientVendorSkuVO>> resultList = orderProListParam.getClientVendorSkuVOResultList();
            if (resultList.size() == products.size()) {
                for (int i = 0; i < resultList.size(); i++) {
                    List<ClientVendorSkuVO> clientVendorSkuVOS = resultList.get(i);
                    if (ParseUtils.isEmptyList(clientVendorSkuVOS)) {
                        products.get(i).setClientSku(null);
                    }
                }
                clearSelection();
            }
        }
    }

    /**
     * Copies the row at from. A deep copy gets the original's product attributes and init state,
     * is flagged as a copy, adjusted by OrderDetailCopyUtil against the original and appended at
     * the end. It then goes through updateItem with position -1, taking the gift path when the
     * original is a gift. If deepCopy throws, nothing is added. An out-of-range index only logs.
     */
    @Override
    public synchronized void editItem(int from) {
        if (!checkOrderDetailValid()) {
            return;
        }
        syncProductList();
        if (!ParseUtils.isEmptyList(billModel.productList) && from < billModel.productList.size()) {
            OrderDetailVO item = billModel.productList.get(from);
            boolean isInited = item.isInit();
            OrderDetailVO itemNew = null;
            try {

                itemNew = SerializeUtils.deepCopy(item);
                ProdAttrVO attr = billModel.getPadBillBundDataModel().prodController.getProdAttr(item);

                billModel.getPadBillBundDataModel().putProdAttr(itemNew, attr);
                itemNew.setInit(isInited);
                itemNew.setCopyFlag(true);  //标识是复制过来的明细
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (itemNew != null) {
                OrderDetailCopyUtil.processBillWithFlag(billModel, itemNew, item);

                billModel.productList.add(itemNew);

                if (item.isGift()) {
                    updateItem(itemNew, -1, 1);
                } else {
                    updateItem(itemNew, -1, 0);
                }
            }

        } else {
            Log.i("TAG", ">>>>>>>>>>> copyProduct ERROR");
        }
    }

    /**
     * Both paths end the same way: recompute (removeGiftProduct for a real position,
     * clearSelection for -1), onProductsChanged, adapter update and RefreshTotalAmtEvent. With
     * isEditGiftFlag 1, that sequence, preceded by clearing the gift mark on itemNew, is handed as
     * a Runnable to prepareAndRun with the expanded decomposed rows, so it happens when that
     * helper runs it.
     */
    @Override
    public void updateItem(final OrderDetailVO itemNew, final int position, final int isEditGiftFlag) {
        if (isEditGiftFlag == 1) {
            List<OrderDetailVO> resultList = com.dorbelia.mobile.orderProduct.help.OrderProductHelper.expandDecomposedDetails(itemNew, billModel.orderType);
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            com.dorbelia.mobile.orderProduct.help.OrderProductHelper.prepareAndRun(topActivity, billModel.orderType, billModel.orderDetailVo, resultList, billModel.orderProductFlags, new Runnable() {
                @Override
                public void run() {
                    itemNew.setGift(false);
                    if (position != -1) {
                        removeGiftProduct(position);
                    } else {
                        clearSelection();
                    }
                    onProductsChanged();
                    ProDetailProductsNormalDataBinding.this.listView.onProductDataResponse(RESPONSE_ACTION.updateAdapter);
                    EventBus.getDefault().post(new RefreshTotalAmtEvent());
                }
            });
        } else {
            if (position != -1) {
                removeGiftProduct(position);
            } else {
                clearSelection();
            }
            onProductsChanged();
            this.listView.onProductDataResponse(RESPONSE_ACTION.updateAdapter);
            EventBus.getDefault().post(new RefreshTotalAmtEvent());
        }
    }

    /**
     * Swaps two rows in productList and ignores negative positions; totals are not recomputed
     * here.
     */
    @Override
    public void moveItem(int srcPos, int desPos) {
        if (srcPos > -1 && desPos > -1) {
            syncProductList();
            Collections.swap(billModel.productList, srcPos, desPos);
        }

    }

    /**
     * Restores productList from the orderProductsRecord snapshot taken by the last clearSelection,
     * when at least one row has a product and the order has rows.
     */
    @Override
    public synchronized void finishPage() {
        if (allProductsHaveId()) {
            return;
        }
        if (!checkOrderDetailValid()) {
            return;
        }
        syncProductList();
        billModel.productList.clear();
        billModel.productList.addAll(getOrderProductsRecord());
    }

    /**
     * Empty hook called by updateItem after each change; subclasses can override it.
     */
    protected void onProductsChanged() {

    }

    /**
     * Requests inventory for all rows in one call to /prod/inventory/list. Each query carries the
     * row index and the product id, plus spec and colour ids when those dimensions are on, each
     * set only when positive. It also carries the order's warehouses and id and the fixed transfer
     * order type. With shelf life on, the batch id comes from the row's produce date. The response
     * is applied by position in applyInventoryAttrs and the view refreshed; a failure is only
     * logged.
     */
    @Override
    public void setEditable(final boolean editable) {
        List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
        if (details != null && details.size() > 0) {
            List<ProdDimForOrderVO> qryProductsVOList = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                OrderDetailVO detailVO = details.get(i);
                ProdDimForOrderVO prodDimForOrderVO = new ProdDimForOrderVO();
                if (detailVO.getProdId() > 0) {
                    prodDimForOrderVO.setProdId(detailVO.getProdId());
                }
                if (detailVO.getSpecId() > 0 && billModel.orderProductFlags.isSpecFlag()) {
                    prodDimForOrderVO.setSpecId(detailVO.getSpecId());
                }
                if (detailVO.getColorId() > 0 && billModel.orderProductFlags.isColorFlag()) {
                    prodDimForOrderVO.setColorId(detailVO.getColorId());
                }
                prodDimForOrderVO.setSourceType("mobile");
                if (billModel.orderDetailVo.getSrcWHId() > 0) {
                    prodDimForOrderVO.setProdWHId(billModel.orderDetailVo.getSrcWHId());
                }
                if (billModel.orderDetailVo.getDestWHId() > 0) {
                    prodDimForOrderVO.setProdDestWHId(billModel.orderDetailVo.getDestWHId());
                }
                if (detailVO.getInvBatchId() > 0) {
                    prodDimForOrderVO.setProdBatchId(detailVO.getInvBatchId());
                }
                if (ParseUtils.unboxLong(billModel.orderDetailVo.getId()) != 0) {
                    prodDimForOrderVO.setOrderId(String.valueOf(billModel.orderDetailVo.getId()));
                }
                prodDimForOrderVO.setOwnerVO(OrderProductHelper.convertOwnerVO(billModel.orderProductFlags.getOwnerVO()));

                //开启保质期时，按生产日期查找批次
                if (billModel.orderProductFlags.isShelfLifeFlag()) {
                    List<InventoryBatchVO> produceDateVOS = OrderProductHelper2.getBatchesOfDetail(detailVO);
                    prodDimForOrderVO.setProdBatchId(OrderProductHelper.getProdBatchId(detailVO.getProduceDateId(), detailVO.getProduceDate(), produceDateVOS, billModel.orderType));
                }

                prodDimForOrderVO.setOrderType("transfer");
                prodDimForOrderVO.setRow(String.valueOf(i));
                qryProductsVOList.add(prodDimForOrderVO);
            }

            HttpTask task = new HttpTask<>();
            task.setUrl("/prod/inventory/list")
                    .setResultType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                    }.getType())
                    .setBody(qryProductsVOList);
            HttpContainerFactory.create(activity, false)
                    .addTask(task)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult value, RequestInfo requestInfo) {
                            // The data is treated as the ProdAttrVO list declared in the result
                            // type, and the editable flag picks refreshView_OUT over refreshView.
                            List data = (List) value.getData();
                            applyInventoryAttrs(data);
                            listView.onProductDataResponse(editable ? RESPONSE_ACTION.refreshView_OUT : RESPONSE_ACTION.refreshView);
                            return false;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                            LogUtils.logTaggedEvent(title, ">>>  onFailed " + requestInfo.eventCode);
                        }
                    });
        }
    }

    /**
     * switchTab, swapItems, notifyItemChanged, removeItem and selectItem have empty bodies in this
     * binding, and createOrderFromDetails returns null.
     */
    @Override
    public void switchTab(int newTab) {

    }

    @Override
    public void swapItems(int oldPosition, int newPosition) {

    }

    @Override
    public void notifyItemChanged(int position, int flowType) {

    }

    @Override
    public void removeItem(int position) {

    }

    @Override
    public void selectItem(int position) {

    }

    @Override
    public OrderVO createOrderFromDetails(List<OrderDetailVO> orderDetailVOList) {
        return null;
    }

    @Override
    protected String buildTitle() {
        return "ProDetailProductsNormalDataBinding";
    }

    /**
     * Actions passed to BillAmtListener.onProductDataResponse: updateAdapter after rows are
     * deleted or changed, and refreshView or refreshView_OUT after the inventory reload, depending
     * on editable.
     */
    public enum RESPONSE_ACTION {
        updateAdapter,
        refreshCalculateOrderAmt,
        refreshView,
        refreshView_OUT
    }
}
