/*
 * Builds a BaseRefreshListFragment by hand, setting only its refresh layout and empty-state view.
 * It marks the fragment as mid-refresh, then checks that updateEmptyState both shows the empty
 * view and clears the refreshing flag.
 */
package com.dorbelia.pad.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pad's list base: a failed load on an empty list still ends the pull refresh. */
@RunWith(RobolectricTestRunner.class)
public class BaseRefreshListFragmentTest {

    @Test
    public void failedRefreshOnEmptyListEndsRefreshing() {
        Context context = RuntimeEnvironment.getApplication();
        BaseRefreshListFragment<String> list = new BaseRefreshListFragment<>();
        list.smartRefreshLayout = new SmartRefreshLayout(context);
        list.rl_no_data = new RelativeLayout(context);
        // Starting GONE means the VISIBLE assertion can only pass if updateEmptyState itself
        // showed the view.
        list.rl_no_data.setVisibility(View.GONE);
        list.refreshing = true;

        list.updateEmptyState();

        assertEquals(View.VISIBLE, list.rl_no_data.getVisibility());
        assertFalse(list.refreshing);
    }
}
