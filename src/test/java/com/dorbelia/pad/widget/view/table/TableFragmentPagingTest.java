/*
 * Hosts a minimal TableFragment subclass in a bare activity and records every page number its
 * loader is asked for. The test answers through the captured ResultCallback, so it drives paging
 * by hand. The initial refresh asks for page 0, and each pull-up asks for the next page until the
 * rows reach the reported total. A failed load-more leaves the same page to be asked for again.
 */
package com.dorbelia.pad.widget.view.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorbelia.pad.widget.view.table.data.PageLoader;
import com.dorbelia.pad.widget.view.table.data.ResultCallback;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.bean.PageParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pad's paged table: the refresh container (SmartRefreshLayout stand-in) drives the pages that TableFragment asks for. */
@RunWith(RobolectricTestRunner.class)
public class TableFragmentPagingTest {

    public static class Host extends BaseSupportActivity {
    }

    /**
     * The loader reaches no server; it only appends params.getPageNum(), and the test answers
     * through callback.
     */
    public static class Rows extends TableFragment<String, String> {
        final List<Integer> askedPages = new ArrayList<>();
        ResultCallback<List<String>> callback;

        @Override
        protected TableBuilder<String, String> createTableConfig() {
            return new TableBuilder<>();
        }

        @Override
        protected PageLoader createPresenter(ResultCallback<List<String>> callback) {
            // Kept so the test can deliver a result or an error at a chosen moment after each
            // request.
            this.callback = callback;
            return (params, reload) -> askedPages.add(params.getPageNum());
        }

        @Override
        protected PageParams createPageParams() {
            return new PageParams();
        }

        @Override
        protected void fillPageParams(PageParams pageParams) {
        }
    }

    /**
     * A list of size identical rows, used as one page of answers.
     */
    private static List<String> page(int size) {
        String[] rows = new String[size];
        Arrays.fill(rows, "row");
        return Arrays.asList(rows);
    }

    /**
     * Sends a down, two moves and an up on the refresh layout, 16 ms apart, from y 300 to y 50.
     * This 250-pixel upward drag starts a load-more.
     */
    private static void pullUp(TableFragment<?, ?> fragment) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {300, 280, 150, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, actions[i], 100, ys[i], 0);
            fragment.smartRefreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void refreshLoadsPageZeroAndPullingUpLoadsTheNextUntilTheTotal() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Rows rows = new Rows();
        // With pageSize 3 and a total of 5, page 0 fills 3 rows and page 1 the remaining 2.
        rows.pageSize = 3;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rows).commitNow();
        ShadowLooper.idleMainLooper();

        // The view's start refreshes, which asks for page 0 and keeps the header until the answer.
        assertEquals(Arrays.asList(0), rows.askedPages);
        assertTrue(rows.smartRefreshLayout.isRefreshing());
        // A total of 5 is more than the 3 rows received, so paging stays open.
        rows.callback.onResult(5, page(3));
        assertFalse(rows.smartRefreshLayout.isRefreshing());
        assertEquals(3, rows.dataList.size());

        // Pulling the table up at its end asks for page 1; the answer reaching the total ends paging.
        pullUp(rows);
        assertEquals(Arrays.asList(0, 1), rows.askedPages);
        assertTrue(rows.smartRefreshLayout.isLoading());
        rows.callback.onResult(5, page(2));
        assertFalse(rows.smartRefreshLayout.isLoading());
        assertEquals(5, rows.dataList.size());
        // The 3 + 2 rows have reached the total of 5, so this pull asks for no page.
        pullUp(rows);
        assertEquals(2, rows.askedPages.size());

        // A failed load-more is asked again for the same page.
        rows.smartRefreshLayout.setNoMoreData(false);
        pullUp(rows);
        rows.callback.onError("offline");
        assertFalse(rows.smartRefreshLayout.isLoading());
        pullUp(rows);
        // Page 2 appears twice because the error did not move the page counter on.
        assertEquals(Arrays.asList(0, 1, 2, 2), rows.askedPages);
    }
}
