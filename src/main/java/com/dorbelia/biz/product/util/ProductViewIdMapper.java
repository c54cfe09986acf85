/*
 * Fills a caller-supplied map from string names to this module's R.id view ids, so views can be
 * found by name; an entry already in the map under one of these names is replaced.
 */
package com.dorbelia.biz.product.util;

import com.dorbelia.biz.product.R;

import java.util.Map;

public class ProductViewIdMapper {

    public static void putViewIds(Map<String, Integer> mapper) {
        mapper.put("filter_button",R.id.filter_button);
        mapper.put("slide_title_view",R.id.slide_title_view);
        mapper.put("drawer_layout",R.id.drawer_layout);
        mapper.put("rl_left",R.id.rl_left);
        // This key differs from its resource name: "slideSelectView" maps to R.id.slide_view.
        mapper.put("slideSelectView",R.id.slide_view);
        mapper.put("ll_submit",R.id.ll_submit);
        mapper.put("iv_submit",R.id.iv_submit);
        mapper.put("title_txt",R.id.title_txt);
        mapper.put("pop_main_view",R.id.pop_main_view);
        mapper.put("srv_list_container",R.id.srv_list_container);
        mapper.put("lv_data",R.id.lv_data);
        mapper.put("rl_no_data",R.id.rl_no_data);
    }
}
