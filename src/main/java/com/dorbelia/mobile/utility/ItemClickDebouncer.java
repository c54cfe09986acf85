/*
 * Passes item clicks to the callback at most once per 1000 ms, counting across all items of the
 * list.
 */
package com.dorbelia.mobile.utility;

import android.view.View;
import android.widget.AdapterView;

/**
 * 自定义 单项点击 防抖
 */
public class ItemClickDebouncer implements AdapterView.OnItemClickListener {

    private long lastClickTime = 0;
    private ItemClickCallback callback = null;


    public ItemClickDebouncer(ItemClickCallback cb) {
        callback = cb;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 检查点击时间间隔
        long currentTime = System.currentTimeMillis();
        // Example: clicks at 1000, 1500 and 2000 ms pass the first and the third. The time is
        // recorded even when the callback is null.
        if ((lastClickTime == 0) || (currentTime - lastClickTime >= 1000)) {
            lastClickTime = currentTime;

            if (callback != null) {
                callback.onItemClick(parent, view, position, id);
            }
        }
    }
}
