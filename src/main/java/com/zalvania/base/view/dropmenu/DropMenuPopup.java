/*
 * The constructor builds a white vertical LinearLayout with one padded TextView per DropMenuModel,
 * in list order, and makes it the popup's content at the given width and wrapped height. Each row
 * keeps its own index. A tap dismisses the popup and then, if a listener is set, passes the same
 * list object and that index to it. Rows read the listener field only when tapped, so it can be
 * set after construction.
 */
package com.zalvania.base.view.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

/**
 * A drop-down list of menu entries under an anchor; a tap on an entry closes it and hands the list
 * and the entry's position to the DropMenuItemListener.
 */
public class DropMenuPopup extends PopupWindow {

    private DropMenuItemListener itemListener;

    public DropMenuPopup(Context context, final List<DropMenuModel> menus, int width) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(context, 12);
        for (int i = 0; i < menus.size(); i++) {
            // Copied into a final local so each row's click listener keeps its own index rather
            // than the loop variable.
            final int position = i;
            TextView entry = new TextView(context);
            entry.setText(menus.get(i).getName());
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            entry.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            entry.setGravity(Gravity.CENTER_VERTICAL);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is already closing when the listener runs, so the listener does
                    // not have to dismiss it.
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(menus, position);
                    }
                }
            });
            list.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        // Width is in pixels, as PopupWindow expects; height follows the rows.
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches enabled, together with the transparent background
        // drawable below, lets a tap outside the popup or Back close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemListener(DropMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface DropMenuItemListener {
        void onItemClick(List<DropMenuModel> list, int position);
    }
}
