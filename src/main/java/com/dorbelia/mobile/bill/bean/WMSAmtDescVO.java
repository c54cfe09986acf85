/*
 * Serializable data tree describing amounts: one top record with charge date, adjustment, rental
 * id and total holds a list of orders, and each order holds a list of item lines. Every amount is
 * kept as a String and never parsed here, so any arithmetic or number formatting is left to the
 * caller. The only logic is the order-level label lookup, which reads localized strings from an
 * Android Context. All other members just store and return values.
 */
package com.dorbelia.mobile.bill.bean;

import android.content.Context;

import com.dorbelia.mobile.R;

import java.io.Serializable;
import java.util.List;

public class WMSAmtDescVO implements Serializable {

    private String chargeDate;
    private String receiveAdjust;
    private String rentalId;
    private String totalAmt;
    /**
     * For Java serialization to succeed, the List implementation placed here must itself be
     * serializable, as the nested beans already are.
     */
    private List<OrderDetailVOListBean> orderDetailVOList;

    public String getChargeDate() {
        return chargeDate;
    }

    public List<OrderDetailVOListBean> getOrderDetailVOList() {
        return orderDetailVOList;
    }

    public String getReceiveAdjust() {
        return receiveAdjust;
    }

    public String getRentalId() {
        return rentalId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setOrderDetailVOList(List<OrderDetailVOListBean> orderDetailVOList) {
        this.orderDetailVOList = orderDetailVOList;
    }

    public void setReceiveAdjust(String receiveAdjust) {
        this.receiveAdjust = receiveAdjust;
    }

    public void setRentalId(String rentalId) {
        this.rentalId = rentalId;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    /**
     * One order inside the description, with its own charge date, totals, stock order identity and
     * nested item lines.
     */
    public static class OrderDetailVOListBean implements Serializable {

        private String chargeDate;
        private String orderNo;
        private String receiveAdjust;
        private String stockOrderId;
        private String stockOrderNo;
        /**
         * Read by getStockOrderTypeDesc, where only the exact text "0" selects the first label.
         */
        private String stockOrderType;
        private String totalAmt;
        /**
         * Null until set; the getter returns this list itself, so changes made through it alter
         * the bean.
         */
        private List<ItemDetailVOListBean> itemDetailVOList;

        public String getChargeDate() {
            return chargeDate;
        }

        public List<ItemDetailVOListBean> getItemDetailVOList() {
            return itemDetailVOList;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReceiveAdjust() {
            return receiveAdjust;
        }

        public String getStockOrderId() {
            return stockOrderId;
        }

        public String getStockOrderNo() {
            return stockOrderNo;
        }

        public String getStockOrderType() {
            return stockOrderType;
        }
        /**
         * Builds the label by formatting wms_category_format with one of two strings: a
         * stockOrderType of "0" inserts int_stock_fast, while any other value, such as "1" or
         * null, inserts out_stock_fast, because "0".equals(null) is false rather than throwing.
         * The context must be non-null, since both branches call getString on it.
         */
        public String getStockOrderTypeDesc(Context context) {
            return "0".equals(stockOrderType)?String.format(context.getString(R.string.wms_category_format),context.getString(R.string.int_stock_fast) ):String.format(context.getString(R.string.wms_category_format),context.getString(R.string.out_stock_fast));
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setChargeDate(String chargeDate) {
            this.chargeDate = chargeDate;
        }

        public void setItemDetailVOList(List<ItemDetailVOListBean> itemDetailVOList) {
            this.itemDetailVOList = itemDetailVOList;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setReceiveAdjust(String receiveAdjust) {
            this.receiveAdjust = receiveAdjust;
        }

        public void setStockOrderId(String stockOrderId) {
            this.stockOrderId = stockOrderId;
        }

        public void setStockOrderNo(String stockOrderNo) {
            this.stockOrderNo = stockOrderNo;
        }

        public void setStockOrderType(String stockOrderType) {
            this.stockOrderType = stockOrderType;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        /**
         * One item line of an order, naming the item and its amount; it keeps its own stockOrderId
         * and stockOrderType, stored independently, so setting the enclosing order's fields does
         * not change them.
         */
        public static class ItemDetailVOListBean implements Serializable {

            private String itemAmt;
            private String itemName;
            private String orderId;
            private String seq;
            private String stockOrderId;
            private String stockOrderType;

            public String getItemAmt() {
                return itemAmt;
            }

            public String getItemName() {
                return itemName;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getSeq() {
                return seq;
            }

            public String getStockOrderId() {
                return stockOrderId;
            }

            public String getStockOrderType() {
                return stockOrderType;
            }

            public void setItemAmt(String itemAmt) {
                this.itemAmt = itemAmt;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public void setStockOrderId(String stockOrderId) {
                this.stockOrderId = stockOrderId;
            }

            public void setStockOrderType(String stockOrderType) {
                this.stockOrderType = stockOrderType;
            }
        }
    }
}
