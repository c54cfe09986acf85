/*
 * Draws a divider after each list item whose event-code group differs from the next item's group,
 * so a run of items sharing a group reads as one section. The group is the part of the event code
 * before the first dot, or the whole code when it has no dot. getItemOffsets reserves
 * dividerHeight of space after such an item, below it in vertical lists and to its right
 * otherwise. onDraw paints a rectangle into that same space, so both methods must use the same
 * endsSection test and the same height.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.bus.EventObject;

import java.util.List;

/**
 * 单选分组分隔线：同一组单选项（事件码 "组名.序号"）之间不画线，组与组之间画一条线
 */
public class RadioSectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value puts the dividers to the
     * right of items.
     */
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read live by position, so it must stay in the same order and size as the adapter's data.
     */
    private final List<EventObject> items;

    public RadioSectionItemDecoration(Context context, int orientation, int dividerHeight, int color, List<EventObject> items) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.items = items;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 该位置之后是否是另一组
     */
    private boolean endsSection(int position) {
        // The last item never ends a section, so no divider trails the list; NO_POSITION (-1) for
        // a view without an adapter position also lands here.
        if (items == null || position < 0 || position >= items.size() - 1) {
            return false;
        }
        // Example: "pay.1" then "pay.2" share group "pay", so no divider; "pay.2" then "ship.1"
        // differ, so a divider follows "pay.2".
        return !group(items.get(position)).equals(group(items.get(position + 1)));
    }

    private static String group(EventObject item) {
        // A null code is treated as empty, so a null code and "" fall in the same group.
        String code = item.getEventCode() == null ? "" : item.getEventCode();
        int dot = code.indexOf('.');
        return dot < 0 ? code : code.substring(0, dot);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = endsSection(parent.getChildAdapterPosition(view)) ? dividerHeight : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!endsSection(parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width between its paddings, starting at the child's bottom
                // where getItemOffsets left the gap.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
