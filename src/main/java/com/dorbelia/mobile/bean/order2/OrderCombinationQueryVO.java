package com.dorbelia.mobile.bean.order2;

import com.dorbelia.biz.product.bean.SubProdAttrQueryVO;

/**
 * Query of one order line's attributes together with its smart-record (last price) query.
 */
public class OrderCombinationQueryVO extends SubProdAttrQueryVO {
    private IntelligentRecordVO intelligentRecordQueryVO;

    public void setIntelligentRecordQueryVO(IntelligentRecordVO intelligentRecordQueryVO) {
        this.intelligentRecordQueryVO = intelligentRecordQueryVO;
    }
}
