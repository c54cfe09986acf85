/*
 * Carries one payment way in a public field set by its only constructor; it is not Serializable.
 */
package com.dorbelia.mobile.bean.event;

import com.zalvania.base.common.bean.sys.PayWayVO;

/**
 * 结算方式修改后发出的事件，带修改后的结算方式
 */
public class PaywayEditEvent {
    public PayWayVO payWayVO;

    public PaywayEditEvent(PayWayVO payWayVO) {
        this.payWayVO = payWayVO;
    }
}
