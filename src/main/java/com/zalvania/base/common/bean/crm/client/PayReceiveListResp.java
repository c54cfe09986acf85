/*
 * Holds one payment or receipt document: its print file ids, document code, a list of
 * ClientPaymentVO details, and a print counter that reads as zero when unset.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;
import java.util.List;

public class PayReceiveListResp implements Serializable {
    // 打印ids
    public String fileInfoIds;
    // 单据编码
    public String id;
    // 详情
    public List<ClientPaymentVO> orderListVOS;
    // 打印次数
    public Long printCount;

    /**
     * For example, a fresh instance has printCount null, so this returns 0L; after
     * setPrintCount(3L) it returns 3. Direct reads of the public field skip this default.
     */
    public Long getPrintCount() {
        return printCount == null ? 0L : printCount;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }
}
