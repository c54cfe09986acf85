/*
 * Makes a PayWayVO subclass from an existing PayWayVO by copying its values through the setters
 * one by one.
 */
package com.dorbelia.pad.module.common.cost.bean;

import com.zalvania.base.common.bean.sys.PayWayVO;

public class PayWayVOCheckable extends PayWayVO{

    public PayWayVOCheckable () {
    }

    /**
     * Copies seventeen values from vo, and vo must not be null. Any PayWayVO field not set here
     * keeps its default in the copy.
     */
    public PayWayVOCheckable(PayWayVO vo) {
        setAccount(vo.getAccount());
        setAccountBalance(vo.getAccountBalance());
        setAccountSumBalance(vo.getAccountSumBalance());
        setAvailable(vo.isAvailable());
        setCreateBy(vo.getCreateBy());
        setCreateDate(vo.getCreateDate());
        setId(vo.getId());
        setInitBalance(vo.getInitBalance());
        setLastUpdateBy(vo.getLastUpdateBy());
        setLastUpdateDate(vo.getLastUpdateDate());
        setOrUsed(vo.isOrUsed());
        setOwnerId(vo.getOwnerId());
        setRemark(vo.getRemark());
        setCategory(vo.getCategory());
        setPayWayCategory(vo.getPayWayCategory());
        setPayWayChannel(vo.getPayWayChannel());
        setDisplayPayWayCategory(vo.getDisplayPayWayCategory());
    }
}
