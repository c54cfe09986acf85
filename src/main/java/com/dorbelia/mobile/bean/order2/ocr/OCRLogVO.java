package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

/**
 * One entry of a picture-recognised (OCR) order's log: who handled it, how and when. On the cancel screen an entry carries only a reason (backRemark) and its pick state (status "select" or "unselect").
 */
public class OCRLogVO implements Serializable {
    private String handlerOwner;
    private String handlerType;
    private String handleDate;
    private String remark;
    private String backRemark;
    private String status;

    public String getHandlerOwner() {
        return handlerOwner;
    }

    public void setHandlerOwner(String handlerOwner) {
        this.handlerOwner = handlerOwner;
    }

    public String getHandlerType() {
        return handlerType;
    }

    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
