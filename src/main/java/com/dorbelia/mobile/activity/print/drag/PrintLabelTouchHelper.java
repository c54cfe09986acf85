/*
 * Detects taps inside the label preview that land outside both the remark view and every attached
 * list row, and treats them as taps on empty space. On each ACTION_DOWN it rebuilds the hit
 * rectangles in window coordinates, converts the touch to window coordinates and tests it against
 * them. A miss clears the remark border and every item's selection in the shared items list,
 * refreshes the adapter and fires OnOutsideTouchListener. The listener always returns false, so it
 * never consumes the touch.
 */
package com.dorbelia.mobile.activity.print.drag;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.drag.bean.PrintLabelItemBean;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签打印触摸管理类
 * 负责处理打印模板中的触摸事件，包括：
 * 1. 外部点击检测和处理
 * 2. 标签项点击区域判断
 */
public class PrintLabelTouchHelper {
    private View rootView;                           // 根视图
    private RecyclerView recyclerView;               // 明细列表视图（用于标签项命中判断）
    /**
     * This is the same list instance PrintLabelPanel edits, so selection changes here are seen by
     * its adapter.
     */
    private List<PrintLabelItemBean> items;          // 标签项数据列表（清除选中状态使用）
    private View remarkView;                         // 备注视图引用
    private List<Rect> hitRects;

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    private OnOutsideTouchListener outsideTouchListener; // 外部点击监听器

    /**
     * 构造函数
     *
     * @param rootView     根视图
     * @param recyclerView 明细列表视图
     * @param items        标签项数据列表
     */
    public PrintLabelTouchHelper(View rootView, RecyclerView recyclerView, List<PrintLabelItemBean> items) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.items = items;
        // Rects collected here may be empty if the views are not yet measured; they are rebuilt on
        // every press.
        initHitRects();
        setupTouchListener();
    }

    /**
     * 设置外部点击监听器
     *
     * @param listener 监听器
     */
    public void setOutsideTouchListener(OnOutsideTouchListener listener) {
        this.outsideTouchListener = listener;
    }

    // region 初始化方法
    /**
     * 初始化命中区域缓存（模板预览内的控件窗口坐标）
     */
    private void initHitRects() {
        hitRects = new ArrayList<>();
        remarkView = rootView.findViewById(R.id.tv_print_remark);
        // 收集备注区域
        int[] locs = new int[2];
        remarkView.getLocationInWindow(locs);
        // The remark rect is always added first, whatever the remark's visibility, so a tap on a
        // hidden remark's last area still counts as a hit.
        Rect r = new Rect(locs[0], locs[1], locs[0] + remarkView.getMeasuredWidth(), locs[1] + remarkView.getMeasuredHeight());
        hitRects.add(r);
        // 收集明细项
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only rows that are currently attached contribute a rect.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            View v = lm.findViewByPosition(i);
            if (v != null) {
                int[] loc = new int[2];
                v.getLocationInWindow(loc);
                Rect rr = new Rect(loc[0], loc[1], loc[0] + v.getMeasuredWidth(), loc[1] + v.getMeasuredHeight());
                hitRects.add(rr);
            }
        }
    }

    /**
     * 设置触摸事件监听器
     */
    private void setupTouchListener() {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // 每次按下时按当前布局刷新命中区域
                    initHitRects();
                    int[] rootLoc = new int[2];
                    v.getLocationInWindow(rootLoc);
                    // getX and getY are relative to the root view, so adding the root's window
                    // position puts the touch in the same space as hitRects.
                    PointF p = new PointF(event.getX() + rootLoc[0], event.getY() + rootLoc[1]);
                    // 命中备注或标签项区域时交给子项处理，不清除选中状态
                    boolean hit = false;
                    if (ParseUtils.isEmptyList(hitRects)) {
                        return false;
                    }
                    for (Rect r : hitRects) {
                        if (r.contains((int) p.x, (int) p.y)) {
                            hit = true;
                            break;
                        }
                    }
                    if (!hit) {
                        // 点击区域不是在明细项内就清除选中状态
                        remarkView.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), android.R.color.white));
                        if (ParseUtils.isEmptyList(items)) {
                            // With no items, the method returns before the outside callback, so
                            // the font size panel stays open.
                            return false;
                        }
                        for (PrintLabelItemBean item : items) {
                            item.setSelect(false);
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        if (outsideTouchListener != null) {
                            outsideTouchListener.onOutsideTouch();
                        }
                    }
                }
                // Returning false leaves the touch to the child views, so row clicks and drag
                // start still work; the root then gets no further events of that gesture, and only
                // the press is needed here.
                return false;
            }
        });
    }
    // endregion
}
