/*
 * Concrete order model created through build(), adding payment comparison fields and a static slot
 * that restoreModel fills and clear empties. cacheOrder hands the order to OrderProductHelper for
 * caching by order type, except for OCR or cloud orders.
 */
package com.dorbelia.mobile.bill.moel;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.widget.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单，并且需要保存之前订单的内容
 */
public class BillDetailModel extends BillDataModel {
    /**
     * One static reference shared by all instances; build() does not set it, only restoreModel
     * does.
     */
    private static BillDetailModel mDataCenter;

    public boolean notRefreshWriteOffFlag;
    public int resetNotRefreshWriteOffCount = 0;
    //当前保存成功时候已还款金额列表用来对比
    public List<PaymentProxyVO> paymentList = new ArrayList<>();
    //原始已还款金额
    public BigDecimal originalVoHasPaidAmt = BigDecimal.ZERO;

    private BillDetailModel() {
        super();
    }

    /**
     * @return 新建的model
     */
    public static BillDetailModel build() {
        return new BillDetailModel();
    }

    /**
     * 恢复model
     *
     * @param oldModel
     */
    public static void restoreModel(BillDetailModel oldModel) {
        mDataCenter = oldModel;
    }

    /**
     * 清理model的的内容
     */
    @Override
    public void clear() {
        super.clear();
        mDataCenter = null;
        LogUtils.logTaggedEvent("BillDetailModel", ">>>  BillDetailModel  clear");
    }

    /**
     * 缓存订单，缓存时要根据订单的类型进行缓存
     */
    public void cacheOrder() {
        if (orderDetailVo != null && !isOCRFlag && !isCloudFlag) {
            // Local flags are filled only when absent, so flags already on the order are kept.
            if (orderDetailVo.getLocalOrderProductFlags() == null) {
                orderDetailVo.setLocalOrderProductFlags(orderProductFlags);
            }
            // Overwrites the cargo list with wmsGoodsList, even when that list is null.
            orderDetailVo.setCargoList(wmsGoodsList);
            OrderProductHelper.cacheOrder(orderType, orderDetailVo);
        }
    }

}
