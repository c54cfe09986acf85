package com.dorbelia.mobile.orderProduct.handler;

import android.content.Intent;

import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Price and amount side of the selected line, as OrderProductHost.getAmountHelper hands it out:
 * the price lists, a chosen price or discount, and the line amount. The batch handler extends it
 * with the batch choice and the yards screen.
 */
public abstract class AmountHelper extends BaseProdHandler {

    public AmountHelper(OrderProdProxy proxy) {
        super(proxy);
    }

    /** Preselects the first batch of a batch query for the line. */
    public abstract void selectBatch(InventoryBatchListVO batchList);

    /** The intent for the yards screen of the line; the caller names the screen. */
    public abstract Intent buildIntent();

    /**
     * Shows the price list of the given kind (0 sales, 1 purchase, other), with the recent prices
     * where the owner's five-price preference asks for them.
     */
    public void showMultiPrices(int which, List<ProdMultiPriceVOSubmit> prices, OrderProductFlags flags,
                                ResultCallback<List<ProdMultiPriceVOSubmit>> listCallback,
                                ResultCallback<OrderRecentPriceResultVO> recentCallback) {
        OrderProductHelper.loadRecentPriceAll(which,
                OrderProductHelper.buildRecentPriceQuery(which, proxy.getBillType(), proxy.getOrder(), proxy.getSelectedDetail(), flags),
                flags, prices, proxy.getOrder(), proxy.getBillType(), listCallback, recentCallback);
    }

    /** A price picked from a price list (or typed) is the line's price before discount; without a discount, its price. */
    public void applyUnitPrice(double price) {
        OrderDetailVO detail = proxy.getSelectedDetail();
        detail.setOriginalPrice(BigDecimal.valueOf(price));
        detail.setUnitPrice(BigDecimal.valueOf(price));
        OrderProductHelper.recalcPrice(detail, proxy.getBillType(), 0, OrderProductUtil.priceFormat);
        refreshAmount();
    }

    /** A price after discount: the discount follows from it. */
    public void applyPrice(BigDecimal price) {
        OrderDetailVO detail = proxy.getSelectedDetail();
        detail.setUnitPrice(price);
        OrderProductHelper.recalcPrice(detail, proxy.getBillType(), 2, OrderProductUtil.priceFormat);
        refreshAmount();
    }

    /** A discount in percent (90 for 0.9): the price after discount follows from it. */
    public void applyDiscount(BigDecimal percent) {
        OrderDetailVO detail = proxy.getSelectedDetail();
        detail.setDiscount(percent.divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP));
        OrderProductHelper.recalcPrice(detail, proxy.getBillType(), 1, OrderProductUtil.priceFormat);
        refreshAmount();
    }

    /** Recomputes the line amount from quantity and price and redraws the line. */
    public void refreshAmount() {
        OrderDetailVO detail = proxy.getSelectedDetail();
        detail.setRawTotalAmt(OrderProductUtil.roundTwoDecimal(OrderProductHelper.calcLineAmount(detail, proxy.getFlags())));
        if (proxy.getPriceHelper() != null) {
            proxy.getPriceHelper().refreshOrderView();
        }
    }

    // The line checker's price inputs. Each applies the value to the line and redraws its amount.
    public boolean isUnitRateEditable() {
        return OrderProductHelper.isShowUnitRate(proxy.getFlags(), proxy.getBillType());
    }

    public boolean changeUnitRate(BigDecimal unitRate) {
        proxy.getSelectedDetail().setUnitRate(unitRate);
        refreshAmount();
        return true;
    }

    public boolean changeDiscount(BigDecimal percent) {
        applyDiscount(percent);
        return true;
    }

    public boolean changeDiscountPrice(BigDecimal price) {
        applyPrice(price);
        return true;
    }

    /** The price typed in the line's price column (input 12), where prices of the bill's type may be changed. */
    public boolean isFreightEnabled() {
        return OrderProductUtil.canEditUnitPrice(proxy.getActivity(), proxy.getBillType());
    }

    public boolean changeFreight(BigDecimal price) {
        applyUnitPrice(price.doubleValue());
        return true;
    }

    /** The processing fee belongs to outsourcing bills. */
    public boolean isFeeEnabled() {
        return proxy.getBillType().startsWith("process");
    }

    public boolean changeFee(BigDecimal processPrice) {
        proxy.getSelectedDetail().setProcessPrice(processPrice);
        refreshAmount();
        return true;
    }

    /** The line's fee (the header's fee, input 31), which the owner's fee spreading adds to the goods' cost. */
    public boolean changeProductCost(BigDecimal cost) {
        proxy.getSelectedDetail().setExpense(cost);
        proxy.getStub().refreshAveragePrice();
        return true;
    }
}
