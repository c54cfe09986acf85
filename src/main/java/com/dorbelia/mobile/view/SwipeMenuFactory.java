/*
 * Returns a SwipeMenuCreator whose create callback adds two actions to every menu it is given,
 * update first and delete second. Both items share a width, a title size and a white title color,
 * and differ only in background color and title string. Titles are read from string resources each
 * time create runs, so they follow the context's current locale.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.widget.utils.DensityUtils;

public class SwipeMenuFactory {
    public static SwipeMenuCreator createSwipeMenuCreator(Context context) {
        // The anonymous creator captures context, so it keeps that context reachable for as long
        // as the creator itself is referenced.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem updateItem = new SwipeMenuItem(context);
                updateItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                // The width is given in pixels after dp2px conversion, so the button keeps the
                // same physical size on every screen density.
                updateItem.setWidth(DensityUtils.dp2px(context, 70));
                updateItem.setTitle(context.getResources().getString(R.string.other_swipe_update));
                updateItem.setTitleSize(15);
                updateItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(updateItem);


                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DensityUtils.dp2px(context, 70));
                deleteItem.setTitle(context.getResources().getString(R.string.other_swipe_delete));
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        return creator;
    }

}
