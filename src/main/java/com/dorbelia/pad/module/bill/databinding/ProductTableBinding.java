/*
 * Applies edits made in a product table cell to that row's OrderDetailVO and keeps the bill's list
 * of rows tidy. updateTableItem switches on the cell key and parses the typed text into the
 * matching field, often rounded by one of billModel's formatters. It then hands the row to
 * billModel's prodController or OrderProductHelper and ends with getOrder, which clears the table
 * selection. Some keys store nothing and only run that refresh. onProductsChanged removes rows
 * that have no product chosen yet. The edited data lives in the inherited billModel, so both
 * methods change the shared order in place.
 */
package com.dorbelia.pad.module.bill.databinding;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.handler.response.BillAmtListener;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.bean.ProTableItem;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.Iterator;

public class ProductTableBinding extends ProDetailProductsNormalDataBinding implements ProTableItemListener {


    /**
     * The constructor is protected, so callers go through create, which only forwards the
     * activity, amount listener and bill model to the parent binding.
     */
    protected ProductTableBinding(BaseActivity activity, BillAmtListener billAmtListener, BillDetailModel billDetailModel) {
        super(activity, billAmtListener, billDetailModel);
    }

    public static ProductTableBinding create(BaseActivity activity, BillAmtListener billAmtListener, BillDetailModel billDetailModel) {
        return new ProductTableBinding(activity, billAmtListener, billDetailModel);
    }

    /**
     * 选择产品改变，删除无用产品
     */
    @Override
    public void onProductsChanged() {
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            // Pruning runs only when there are two or more rows, so a lone blank row is kept. For
            // example, prodIds [0, 12, 0] become [12] while [0] stays [0]. Two blank rows, [0, 0],
            // are both removed and leave an empty list.
            if (billModel.orderDetailVo.getDetails().size() > 1) {
                // Rows are removed through the Iterator so the list can shrink while it is walked;
                // calling List.remove inside a for-each over the standard JDK lists throws
                // ConcurrentModificationException.
                Iterator<OrderDetailVO> iterator = billModel.orderDetailVo.getDetails().iterator();
                while (iterator.hasNext()) {
                    OrderDetailVO vo = iterator.next();
                    if (vo.getProdId() == 0L) {//还没选过产品的数据
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 表格编辑
     */
    @Override
    public void updateTableItem(ProTableItem item, String content) {
        // A row without a key cannot be routed, so it is logged under title and left unchanged,
        // and no refresh runs.
        if (TextUtils.isEmpty(item.key)) {
            Log.e(title, ">>>  edit_product ERROR item.key = null");
            return;
        }
        // Numeric branches call new BigDecimal(content), so content must be plain numeric text
        // there; empty or non-numeric text throws NumberFormatException, and this method does not
        // catch it.
        switch (item.key) {
            case "TABLE_PICTURE":
                getOrder();
                break;

            case "TABLE_COLOR":   //颜色尺码
                //清除缓存的订单
                PrintDataManager.getInstance().setOrder(null);
                getOrder();
                break;

            case "TABLE_SPECIAL":   //特殊描述
                //清除缓存的订单
                PrintDataManager.getInstance().setOrder(null);
                getOrder();
                break;

            case "TABLE_UNIT"://包装单位
                getOrder();
                break;

            case "TABLE_TOTAL_COUNT"://销售数量
                // The stored quantity is rounded by ycCountFormat, and applyQuantity receives
                // that rounded value. editBoxQty2 runs after both, so the box count follows the
                // new quantity.
                item.orderDetailVO.setLocalUseQty(new BigDecimal(billModel.ycCountFormat.format(new BigDecimal(content))));
                billModel.getPadBillBundDataModel().prodController.applyAmountInput(item.orderDetailVO, item.orderDetailVO.getLocalUseQty());
                billModel.getPadBillBundDataModel().prodController.modifTotalQty(item.orderDetailVO);
                getOrder();
                break;

            case "TABLE_BOX_COUNT"://箱数
                // Cartons are stored first so editBoxQty sees the new count. getLocalUseQty is
                // read only after editBoxQty returns, so applyAmountInput gets the quantity as
                // that call left it.
                item.orderDetailVO.setCartons(new BigDecimal(billModel.ycCountFormat.format(new BigDecimal(content))));
                billModel.getPadBillBundDataModel().prodController.editBoxQty(item.orderDetailVO);
                billModel.getPadBillBundDataModel().prodController.applyAmountInput(item.orderDetailVO, item.orderDetailVO.
                        getLocalUseQty());
                getOrder();
                break;

            case "TABLE_DELIVERY_COUNT"://发货数量
            case "TABLE_DELIVERY_NOW_COUNT"://本次应收量
                // Both delivery keys write the same field, rounded by ycCountFormat; the already
                // delivered count in the next case is stored without that rounding.
                item.orderDetailVO.setDisplayDelyQtyNow(new BigDecimal(billModel.ycCountFormat.format(new BigDecimal(content))));
                getOrder();
                break;

            case "TABLE_DELIVERY_HSA_COUNT"://已发/收数量
                item.orderDetailVO.setDisplayDeldQty(new BigDecimal(content));
                getOrder();
                break;

            case "TABLE_DISCOUNT"://折扣
                //折扣,有后缀%
                if (!TextUtils.isEmpty(content)) {
                    BigDecimal discount;
                    if (content.endsWith("%")) {
                        content = content.substring(0, content.length() - 1);
                    }
                    content = DecimalFormatUtil.formatWithDigits(new BigDecimal(content), 2);

                    discount = new BigDecimal(content);
                    // A trailing percent sign is optional, and the accepted range is 0 to 1000
                    // inclusive. Outside that range a toast appears and the discount stays as it
                    // was, though getOrder still runs. For example, "85%" becomes 85.00 and is
                    // stored as 0.8500, while "1200" is rejected.
                    if (discount.compareTo(BigDecimal.ZERO) == -1 || discount.compareTo(BigDecimal.valueOf(1000L)) == 1) {
                        ToastUtils.showShortToast(activity, getStringSafe(R.string.discount_range_limit));
                    } else {
                        // Dividing by 100 always gives a terminating decimal, so this exact divide
                        // cannot throw ArithmeticException; modifPrice runs only after the new
                        // rate is on the row.
                        item.orderDetailVO.setDiscount(discount.divide(BigDecimal.valueOf(100L)));
                        billModel.getPadBillBundDataModel().prodController.modifPrice(item.orderDetailVO);
                    }
                }
                getOrder();
                break;

            case "TABLE_DISCOUNT_PRICE":
                item.orderDetailVO.getDiscount();
                // Empty text stores nothing but still refreshes. The unit price is set, rounded by
                // ycPriceFormat, before modifDiscount and fixDiscount are called, so both receive
                // the row with the new price.
                if (!TextUtils.isEmpty(content)) {
                    item.orderDetailVO.setUnitPrice(new BigDecimal(billModel.ycPriceFormat.format(new BigDecimal(content))));
                    billModel.getPadBillBundDataModel().prodController.modifDiscount(item.orderDetailVO);
                    OrderProductHelper.fixDiscount(item.orderDetailVO);
                }
                getOrder();
                break;

            case "TABLE_UNIT_PRICE"://单价
                getOrder();
                break;

            case "TABLE_EACH_PRICE"://件价
                getOrder();
                break;

            case "TABLE_AMT"://总金额
                // Both early returns below skip getOrder, so the selection is not cleared when the
                // amount is unchanged or is refused.
                BigDecimal totalAmt = OrderProductUtil.roundTwoDecimal(new BigDecimal(content));
                // 值相同时不更新
                if (totalAmt.compareTo(item.orderDetailVO.getRawTotalAmt()) == 0) {
                    return;
                }
                // 非允许金额出现退货的行业，不允许通过金额将数量变为负数
                if (!billModel.orderProductFlags.isAmountBacksteppingCount()
                        && !OrderProductHelper.isSameSign(totalAmt, item.orderDetailVO.getLocalUseQty())) {
                    ToastUtils.showShortToastNoContext(activity.getString(R.string.prompt_product_can_not_amt_be_negative));
                    return;
                }

                // Only amounts that pass both checks reach updatePriceFromAmount, which receives
                // the row, the whole order, the flags and the order type.
                OrderProductHelper.updatePriceFromAmount(totalAmt, item.orderDetailVO, billModel.orderDetailVo, billModel.orderProductFlags, billModel.orderType);
                getOrder();
                break;

            case "TABLE_EXPENSE"://费用
                item.orderDetailVO.setExpense(OrderProductUtil.parseTwoDecimal(content));
                getOrder();
                break;

            case "TABLE_WAREHOUSE"://仓库
                getOrder();
                break;
            case "TABLE_WIDTH"://宽
                item.orderDetailVO.setWidth(DecimalFormatUtil.roundToSixDecimals(new BigDecimal(content)));
                getOrder();
                break;

            case "TABLE_LENGTH"://长
                item.orderDetailVO.setExtent(DecimalFormatUtil.roundToSixDecimals(new BigDecimal(content)));
                getOrder();
                break;

            case "TABLE_HEIGHT"://高
                item.orderDetailVO.setHeight(DecimalFormatUtil.roundToSixDecimals(new BigDecimal(content)));
                getOrder();
                break;

            case "TABLE_OUT_SIZE"://体积
                // Volume is kept twice: the raw value in volume and a dfour-formatted string in
                // localVolume.
                item.orderDetailVO.setVolume(new BigDecimal(content));
                item.orderDetailVO.setLocalVolume(billModel.dfour.format(new BigDecimal(content)));
                getOrder();
                break;
            case "TABLE_IN_PRICE"://成本价
                getOrder();
                break;

            case "TABLE_WEIGHT"://重量
                item.orderDetailVO.setWeight(new BigDecimal(content));
                getOrder();
                break;
            case "TAB_UNIT_MIN_RATE_PRICE":
                getOrder();
                break;
            case "TAB_UNIT_RATE"://包装数量
                getOrder();
                break;
            case "TAB_BATCH_INIT"://批次
                getOrder();
                break;
            case "TABLE_PRODUCT":
                getOrder();
                break;
            case "TABLE_PURCHASE_SUM":
                item.orderDetailVO.setPurchasedQty(new BigDecimal(content));
                getOrder();
                break;
            case "TABLE_EACH_BOX_COUNT"://件数
                // The steps run in the same order as the box-count case: store the per-carton
                // count, call modifCartonNum, then let applyAmountInput read the quantity as that
                // call left it.
                item.orderDetailVO.setEachCarton(new BigDecimal(billModel.ycCountFormat.format(new BigDecimal(content))));
                billModel.padBillBundDataModel.prodController.modifCartonNum(item.orderDetailVO);
                billModel.padBillBundDataModel.prodController.applyAmountInput(item.orderDetailVO, item.orderDetailVO.
                        getLocalUseQty());
                getOrder();
                break;
            // Unknown keys change nothing and do not call getOrder, so the selection stays as it
            // was.
            default:
                break;
        }
    }

    /**
     * 获取订单
     */
    @Override
    public OrderVO getOrder() {
        // updateTableItem ignores the returned order and calls this only for clearSelection; the
        // rows themselves are edited in place on billModel.orderDetailVo.
        clearSelection();
        return billModel.orderDetailVo;
    }

}
