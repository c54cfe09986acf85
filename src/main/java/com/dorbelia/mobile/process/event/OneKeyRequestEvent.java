package com.dorbelia.mobile.process.event;

import com.dorbelia.mobile.process.bean.ProdProcessQueryVO;

/**
 * A one-key request of a process order: what to do (PROCESS, DISASSEMBLE or CONFIIRM_ASSEMBLE),
 * its query and, for PROCESS, a notice to show once the lines are done.
 */
public class OneKeyRequestEvent {
    public final String dealWhat;
    public final ProdProcessQueryVO prodProcessQueryVO;
    public final String noticeAfterDetal;

    public OneKeyRequestEvent(String dealWhat, ProdProcessQueryVO prodProcessQueryVO) {
        this(dealWhat, prodProcessQueryVO, null);
    }

    public OneKeyRequestEvent(String dealWhat, ProdProcessQueryVO prodProcessQueryVO, String noticeAfterDetal) {
        this.dealWhat = dealWhat;
        this.prodProcessQueryVO = prodProcessQueryVO;
        this.noticeAfterDetal = noticeAfterDetal;
    }
}
