/*
 * Describes one enterprise special line as a match: enterprise id and name, line id, the line's
 * unload entries, a fee, a minimum cost, an unload address and a distance. transferTo builds an
 * instance from an EnterpriseSpeciallineVO plus the address and distance passed in.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SpeciallineMatchVO implements Serializable {
    private Long enterpriseSpeciallineId;
    private List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOList;
    private Long id;
    private LogisticFeeVO logisticFeeVO;
    private BigDecimal minCost;
    private String name;
    private AddressVO unloadAddressVO;
    private BigDecimal distance;

    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public List<EnterpriseSpeciallineUnloadVO> getEnterpriseSpeciallineUnloadVOList() {
        return enterpriseSpeciallineUnloadVOList;
    }

    public Long getId() {
        return id;
    }

    public LogisticFeeVO getLogisticFeeVO() {
        return logisticFeeVO;
    }

    public BigDecimal getMinCost() {
        return minCost;
    }

    public String getName() {
        return name;
    }

    /** One special line of an enterprise as a match for the order's unload address. */
    public static SpeciallineMatchVO transferTo(EnterpriseSpeciallineVO line, AddressVO unloadAddressVO, BigDecimal distance) {
        // logisticFeeVO and minCost are not set here, so getLogisticFeeVO and getMinCost return
        // null on the result, and a null line throws NullPointerException at the next call.
        SpeciallineMatchVO vo = new SpeciallineMatchVO();
        // id takes the enterprise's id while enterpriseSpeciallineId takes the line's own id, so
        // getId returns the enterprise id, not the line id.
        vo.id = line.getEnterpriseId();
        vo.name = line.getEnterpriseName();
        vo.enterpriseSpeciallineId = line.getId();
        // Stores the list that the line's getter returns, without copying it here.
        vo.enterpriseSpeciallineUnloadVOList = line.getEnterpriseSpeciallineUnloadVOList();
        vo.unloadAddressVO = unloadAddressVO;
        vo.distance = distance;
        return vo;
    }
}
