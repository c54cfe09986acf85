// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not the library: a container around one
// content view. Pulling the content down at its top edge (or calling autoRefresh) calls the refresh listener, pulling
// it up at its bottom edge calls the load-more listener; the header/footer stay shown until finishRefresh() or
// finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollBoundaryDecider boundaryDecider;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;
    private float offset;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    /** The first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private boolean atTop(View content) {
        if (content == null) return true;
        return boundaryDecider != null ? boundaryDecider.canRefresh(content) : !content.canScrollVertically(-1);
    }

    private boolean atBottom(View content) {
        if (content == null) return true;
        return boundaryDecider != null ? boundaryDecider.canLoadMore(content) : !content.canScrollVertically(1);
    }

    /**
     * The trigger distance is a fixed 60 dp here: 60 px at density 1 and 180 px at density 3. The
     * library measures it against the header or footer height instead.
     */
    private int threshold() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && atTop(content())) {
                state = PULL_DOWN;
                return true;
            }
            if (dy < -touchSlop && enableLoadMore && !noMoreData && atBottom(content())) {
                state = PULL_UP;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULL_DOWN && state != PULL_UP) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                setOffset(state == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(offset) >= threshold() && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int pulled = state;
                state = IDLE;
                if (far && pulled == PULL_DOWN) {
                    startRefresh();
                } else if (far && pulled == PULL_UP) {
                    startLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Content, header and footer jump to the new offset at once, with none of the library's
     * animations back to rest or to the refreshing height.
     */
    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        if (header != null) {
            View h = header.getView();
            h.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
            h.setTranslationY(value - h.getMeasuredHeight());
            header.onStateChanged(state == PULL_DOWN && value >= threshold(), state == REFRESHING);
        }
        if (footer != null) {
            View f = footer.getView();
            f.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
            f.setTranslationY(value + f.getMeasuredHeight());
            footer.onStateChanged(state == PULL_UP && -value >= threshold(), state == LOADING, noMoreData);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        setOffset(header != null ? Math.max(header.getView().getMeasuredHeight(), 1) : 0);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        setOffset(footer != null ? -Math.max(footer.getView().getMeasuredHeight(), 1) : 0);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    /** Whether a refresh runs now (between its start and finishRefresh). */
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** Whether a load-more runs now (between its start and finishLoadMore). */
    public boolean isLoading() {
        return state == LOADING;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        boundaryDecider = decider;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        newHeader.getView().setVisibility(INVISIBLE);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        newFooter.getView().setVisibility(INVISIBLE);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) footer.onStateChanged(false, state == LOADING, noMoreData);
        return this;
    }

    /** Starts a refresh as if pulled: the refresh listener is called now. */
    @Override
    public boolean autoRefresh() {
        // The refresh listener runs immediately, without the delay and header animation the
        // library plays before calling onRefresh.
        if (!enableRefresh || state == REFRESHING || state == LOADING) return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            setOffset(0);
        }
        return this;
    }
}
