package com.dorbelia.mobile.activity.print.headerFooterSetting;

/**
 * 页眉页脚设置回调
 */
public interface HeaderFooterCallback {

    /**
     * 删除
     */
    void delete(HeaderFooterDataVO dataVO);

    /**
     * 收藏
     */
    void favorite(HeaderFooterDataVO dataVO);

    /**
     * 判断是否有重复命名
     */
    boolean isNameUsed(String name);

}
