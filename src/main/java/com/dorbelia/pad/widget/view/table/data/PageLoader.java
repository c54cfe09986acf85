package com.dorbelia.pad.widget.view.table.data;

import com.zalvania.base.http.bean.PageParams;

/**
 * @describe 加载数据
 */
public interface PageLoader {

    /**
     * 加载数据
     *
     * @param pageParams 分页参数
     * @param reload true 重新加载  否则为加载下一页
     */
    void load(PageParams pageParams, boolean reload);

}
