/*
 * Receives attribute results for products from a list position, merges them into the controller's
 * shared attribute map and redraws the list if an adapter is set. It then schedules detail loading
 * from that same position 100 ms later.
 */
package com.dorbelia.mobile.activity.traditional;

import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.zalvania.base.activity.common.callback.ResultCallback;

import java.util.Map;

class AttrLoadCallback implements ResultCallback<Map<String, ProdAttrVO>> {
    final ProdTraditionalController controller;
    final int index;

    AttrLoadCallback(ProdTraditionalController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void call(Map<String, ProdAttrVO> result) {
        controller.attrMap.putAll(result);
        if (controller.adapter != null) {
            controller.adapter.notifyDataSetChanged();
        }
        // 延迟加载后续的明细数据
        controller.handler.postDelayed(new RefreshTask(this), 100L);
    }
}
