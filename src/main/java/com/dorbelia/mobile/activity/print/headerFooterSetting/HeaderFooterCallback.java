package com.dorbelia.mobile.activity.print.headerFooterSetting;

import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;

/**
 * 页眉页脚设置回调
 */
public interface HeaderFooterCallback {

    /**
     * 删除
     */
    void delete(PrintHeaderFooterVO dataVO);

    /**
     * 收藏
     */
    void favorite(PrintHeaderFooterVO dataVO);

    /**
     * 判断是否有重复命名
     */
    boolean isNameUsed(String name);

}
