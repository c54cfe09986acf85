/*
 * Carries an attachment request for an order: the order number, a PDF URL, a type string and a
 * nested ParamBean. ParamBean holds a list of file ids, its own type string and an
 * OrderQueryVOBean with a client type, numeric id and operation type. All three classes only store
 * and return values; nothing checks or links the fields.
 */
package com.dorbelia.mobile.bean.email;

import java.io.Serializable;
import java.util.List;

public class AttachInfoReq implements Serializable {

    private String orderNumber;
    private ParamBean param;
    private String pdfUrl;
    /**
     * Kept apart from ParamBean's own type field, so setting one leaves the other unchanged.
     */
    private String type;

    public String getOrderNumber() {
        return orderNumber;
    }

    public ParamBean getParam() {
        return param;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getType() {
        return type;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be built without an AttachInfoReq instance and attached later
     * through setParam.
     */
    public static class ParamBean {

        /**
         * The setter stores the given list reference, so later changes the caller makes to that
         * list show through getFileIds.
         */
        private List<String> fileIds;
        private String type;
        private OrderQueryVOBean orderQueryVO;

        public List<String> getFileIds() {
            return fileIds;
        }

        public String getType() {
            return type;
        }

        public OrderQueryVOBean getOrderQueryVO() {
            return orderQueryVO;
        }

        public void setFileIds(List<String> fileIds) {
            this.fileIds = fileIds;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOrderQueryVO(OrderQueryVOBean orderQueryVO) {
            this.orderQueryVO = orderQueryVO;
        }

        public static class OrderQueryVOBean {

            private String clientType;
            /**
             * Primitive long, so an unset id reads as 0.
             */
            private long id;
            private String opType;

            public String getClientType() {
                return clientType;
            }

            public long getId() {
                return id;
            }

            public String getOpType() {
                return opType;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setOpType(String opType) {
                this.opType = opType;
            }
        }
    }
}
