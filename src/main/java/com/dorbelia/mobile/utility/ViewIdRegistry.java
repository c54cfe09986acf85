package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.R;

import java.util.Map;

/**
 * view id 配置文件
 */
public class ViewIdRegistry {
    /**
     * Maps lookup names to layout view ids. Keys equal the id names except "slideSelectView",
     * which maps to R.id.slide_view, so lookups must use that key. put() overwrites any existing
     * entry with the same key.
     */
    public static void registerViewIds(Map<String, Integer> viewIdMap) {
        /** filter_button {@link R.id#filter_button} */
        viewIdMap.put("filter_button", R.id.filter_button);

        /** slide_title_view {@link R.id#slide_title_view} */
        viewIdMap.put("slide_title_view", R.id.slide_title_view);

        /** ll_view {@link R.id#ll_view} */
        viewIdMap.put("ll_view", R.id.ll_view);

        /** drawer_layout {@link R.id#drawer_layout} */
        viewIdMap.put("drawer_layout", R.id.drawer_layout);

        /** rl_left {@link R.id#rl_left} */
        viewIdMap.put("rl_left", R.id.rl_left);

        /** slide_view {@link R.id#slide_view} */
        viewIdMap.put("slideSelectView", R.id.slide_view);

        /** ll_submit {@link R.id#ll_submit} */
        viewIdMap.put("ll_submit", R.id.ll_submit);

        /** iv_submit {@link R.id#iv_submit} */
        viewIdMap.put("iv_submit", R.id.iv_submit);

        /** title_txt {@link R.id#title_txt} */
        viewIdMap.put("title_txt", R.id.title_txt);

        /** pop_main_view {@link R.id#pop_main_view} */
        viewIdMap.put("pop_main_view", R.id.pop_main_view);

        /** srv_list_container {@link R.id#srv_list_container} */
        viewIdMap.put("srv_list_container", R.id.srv_list_container);

        /** lv_data {@link R.id#lv_data} */
        viewIdMap.put("lv_data", R.id.lv_data);

        /** rl_no_data {@link R.id#rl_no_data} */
        viewIdMap.put("rl_no_data", R.id.rl_no_data);

        /** dateView {@link R.id#dateView} */
        viewIdMap.put("dateView", R.id.dateView);
    }

}
