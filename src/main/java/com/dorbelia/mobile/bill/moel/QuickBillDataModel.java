/*
 * Holds the quick sales bill screen's state on top of BillDataModel: client, save type, delivery
 * state, permissions, OCR values, print preferences, dates and screen flags. Every field is public
 * and mutable, and callers read and write the fields directly. The constructor is private, so
 * instances come only from build().
 */
package com.dorbelia.mobile.bill.moel;

import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;

import java.util.Date;
import java.util.List;

/**
 * 快捷销售单的数据
 */
public class QuickBillDataModel extends BillDataModel {
    // 客户
    public String clientId;
    public ClientInfoVO clientInfoVO;
    public String clientTypeName;
    // 保存类型："ocr"、"wait"或空
    public String type = "";
    /**
     * type and clickFlag start as empty strings, while the other String fields start as null.
     */
    public String clickFlag = "";
    public String saveNew;
    public String save_cn;
    // 发货状态
    public boolean alldelivery_flag;
    public boolean part_delivery_flag;
    public boolean notdelivery_flag;
    // 修改权限、拒收权限
    public boolean permission;
    public boolean hasRejectOrderPermission;
    // OCR
    public boolean ocrFlag;
    public String ocrType;
    public String ocrOrderType;
    public String ocrEx;
    public String ocrCancel;
    public String fileInfoIds;
    // 打印偏好
    public OwnerPrintVO ownerPrintVO;
    public List<RemotePrintUser> remoteUsers;
    public Date salesDate;
    public Date planDate;
    // 界面状态
    public boolean backFlag;
    public boolean isFirst;
    public boolean isResumeRefreshData;
    public boolean openCloseFlag;
    public boolean openCloseLogFlag;
    public boolean switchFlag;

    /**
     * Private, so build() is the only way to create an instance.
     */
    private QuickBillDataModel() {
        super();
    }

    public static QuickBillDataModel build() {
        return new QuickBillDataModel();
    }
}
