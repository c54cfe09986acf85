/*
 * Builds one horizontal row of tappable cells from a SwipeMenu and reports taps to a listener,
 * together with the tapped cell's index. setMenu throws away any old cells and creates one cell
 * per menu item, in list order. createItem makes each cell a centered vertical LinearLayout with
 * the item's width, background and side padding, holding an icon, a title, both or neither. The
 * listener is looked up only when a cell is tapped, so it can be set before or after setMenu.
 */
package com.zalvania.base.view.swipemenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横排显示一行的菜单项；每项是一个竖排容器，有图标时放图标，有文字时放文字。点击一项交给 OnItemClickListener。
 */
public class SwipeMenuView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private SwipeMenu menu;
    private OnItemClickListener onItemClickListener;

    public SwipeMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SwipeMenuView(Context context, SwipeMenu menu) {
        this(context);
        setMenu(menu);
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The menu must not be null, since its item list is read at once; removeAllViews runs first so
     * that a second call replaces the cells instead of adding more.
     */
    public void setMenu(SwipeMenu menu) {
        this.menu = menu;
        removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            addView(createItem(menu.getMenuItem(i), i));
        }
    }

    private View createItem(SwipeMenuItem item, final int index) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        container.setBackground(item.getBackground());
        container.setPadding(item.getPadding(), 0, item.getPadding(), 0);
        // An item with neither icon nor title still yields a cell that takes its width and reacts
        // to taps.
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            container.addView(icon);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            title.setTextColor(item.getTitleColor());
            container.addView(title);
        }
        // Inside the lambda, this is the SwipeMenuView, and the listener and menu fields are read
        // at tap time; with no listener set, a tap does nothing.
        container.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, menu, index);
            }
        });
        return container;
    }
}
