/*
 * Handles one touch gesture at a time so that a row can be dragged sideways over its menu.
 * onInterceptTouchEvent records the down point and the row, and claims the gesture once it turns
 * horizontal; onTouchEvent then scrolls that row and, on release, opens or closes it. openRow is
 * the single row left open, and a touch on any other row closes it first. setAdapter wraps the
 * adapter in SwipeMenuAdapter, which reads the creator and bind view from here and sends menu
 * clicks back to onMenuItemClick.
 */
package com.zalvania.base.view.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalvania.base.view.SwipeItemLayout;

/**
 * 每行可左滑出菜单的列表：菜单由 SwipeMenuCreator 按行建出，点菜单项时交给 OnMenuItemClickListener，
 * 它返回 false 时菜单收起。setForbidUesMenu(true) / disableSwipe() 后不能滑出菜单。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private SwipeMenuBindView bindView;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    /**
     * While true, both touch handlers fall back to plain ListView behavior.
     */
    private boolean forbidUseMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The adapter position under the last ACTION_DOWN, reported to OnSwipeListener; it is
     * INVALID_POSITION when the touch missed every row.
     */
    private int touchPosition = INVALID_POSITION;
    /**
     * The row under the last ACTION_DOWN, or null if it was not a SwipeItemLayout; onTouchEvent
     * ignores gestures that have no row.
     */
    private SwipeItemLayout touchRow;
    private SwipeItemLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through, and an adapter that is already a SwipeMenuAdapter is not wrapped a
        // second time.
        SwipeMenuAdapter menuAdapter = adapter instanceof SwipeMenuAdapter || adapter == null
                ? (SwipeMenuAdapter) adapter : new SwipeMenuAdapter(getContext(), adapter);
        if (menuAdapter != null) {
            menuAdapter.setListView(this);
        }
        super.setAdapter(menuAdapter);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setBindView(SwipeMenuBindView bindView) {
        this.bindView = bindView;
    }

    public SwipeMenuBindView getBindView() {
        return bindView;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Turning it on also closes any open menu; turning it off does not reopen one.
     */
    public void setForbidUesMenu(boolean forbid) {
        this.forbidUseMenu = forbid;
        if (forbid) {
            closeMenu();
        }
    }

    public void disableSwipe() {
        setForbidUesMenu(true);
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            closeMenu();
        }
    }

    private int menuWidth(SwipeItemLayout row) {
        // Child 1 is the SwipeMenuView; its width is 0 before layout, which leaves no room to
        // drag.
        return row.getChildCount() > 1 ? row.getChildAt(1).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!forbidUseMenu) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = false;
                    touchPosition = pointToPosition((int) downX, (int) downY);
                    // Converts the adapter position to a child index, since getChildAt counts only
                    // the visible rows.
                    View child = touchPosition == INVALID_POSITION ? null
                            : getChildAt(touchPosition - getFirstVisiblePosition());
                    touchRow = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openRow != null && openRow != touchRow) {
                        closeMenu();
                        // Returning true keeps the children from receiving this gesture, so a tap
                        // on another row only closes the open menu.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchRow != null && isHorizontalSwipe(ev)) {
                        startSwipe();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // The move counts as horizontal only past the touch slop and only when sideways travel
        // beats vertical travel: dx 20 and dy 12 with slop 8 is a swipe, but dx 20 and dy 25 is
        // not.
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void startSwipe() {
        if (!swiping) {
            swiping = true;
            // Stops ancestors from taking over the drag once it has begun; the guard limits
            // onSwipeStart to one call per gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (onSwipeListener != null) {
                onSwipeListener.onSwipeStart(touchPosition);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (forbidUseMenu || touchRow == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    startSwipe();
                }
                if (swiping) {
                    // Drag distance counts from the row's starting offset. With a menu width of
                    // 200, moving the finger 80px left on a closed row gives x 80, and moving it
                    // 50px right on the open row gives 150; the result is clamped to 0..200.
                    int base = touchRow == openRow ? menuWidth(touchRow) : 0;
                    int x = (int) (base + downX - ev.getX());
                    touchRow.scrollTo(Math.max(0, Math.min(menuWidth(touchRow), x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row settles by half the menu width: a scrollX of 120 out of 200 opens
                    // it, and 90 closes it.
                    if (touchRow.getScrollX() > menuWidth(touchRow) / 2) {
                        touchRow.open();
                        openRow = touchRow;
                    } else {
                        touchRow.close();
                        if (openRow == touchRow) {
                            openRow = null;
                        }
                    }
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchPosition);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
