package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.List;

/**
 * The net profit report: the sum (with its branch rows) and the rows per period.
 */
public class NetProfitsVO implements Serializable {

    private NetProfitsDetailVO sumVO;
    private List<NetProfitsDetailVO> detailVOs;

    public NetProfitsDetailVO getSumVO() {
        return sumVO;
    }

    public void setSumVO(NetProfitsDetailVO sumVO) {
        this.sumVO = sumVO;
    }

    public List<NetProfitsDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<NetProfitsDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }
}
