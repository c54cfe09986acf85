package com.zalvania.base.view.dropmenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A menu that drops below its anchor: one row per entry; a tap closes the menu and reports the list
 * and the tapped position to the item listener.
 */
public class DropMenuPopup extends PopupWindow {
    private final List<DropMenuModel> menuList;
    private DropMenuItemListener itemListener;

    public DropMenuPopup(Activity activity, final List<DropMenuModel> menuList, int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.menuList = menuList;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < menuList.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(menuList.get(i).getName());
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(DropMenuPopup.this.menuList, position);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setItemListener(DropMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface DropMenuItemListener {
        void onItemClick(List<DropMenuModel> list, int position);
    }
}
