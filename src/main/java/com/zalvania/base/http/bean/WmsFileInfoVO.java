package com.zalvania.base.http.bean;

import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;

/**
 * A file stored by the warehouse (wms) server; its address needs the file's signature.
 */
public class WmsFileInfoVO extends YCBaseFileInfoVO {

    private String fileSign;

    public String getFileSign() {
        return fileSign;
    }
}
