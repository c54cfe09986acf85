/*
 * Checks that SalesReportCache, given a saved list of salesmen, returns and stores share JSON that
 * marks an opened salesman and then one of his opened orders. The first update returns the same
 * JSON it stores under "saleResultModelOrderVOShare" in the "saleResult" preferences, and the
 * second builds on that state.
 */
package com.dorbelia.mobile.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceDetailVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The sales performance share data: opening a salesman and then one of his orders marks both open. */
@RunWith(RobolectricTestRunner.class)
public class SalesReportCacheTest {

    @Test
    public void openedSalesmanAndOrderAreMarkedInTheShareData() {
        // The activity is never set up; it serves only as the Context for SharedPreferences.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<SalesPerformanceUserVO> users = new ArrayList<>();
        users.add(new SalesPerformanceUserVO());
        users.add(new SalesPerformanceUserVO());
        SalesReportCache.saveOriginalUsers(activity, users);

        List<SalesPerformanceOrderVO> orders = Collections.singletonList(new SalesPerformanceOrderVO());
        // Opens the salesman at index 1, the second of the two saved, with a single order.
        String share = SalesReportCache.updateUserOrders(activity, 1, orders);
        assertTrue(share.startsWith("{\"userVOs\":[{"));
        assertTrue(share.contains("\"openFlag\":true"));
        assertEquals(share, activity.getSharedPreferences("saleResult", 0).getString("saleResultModelOrderVOShare", null));

        String detail = SalesReportCache.updateOrderDetails(activity, 1, 0,
                Collections.singletonList(new SalesPerformanceDetailVO()));
        assertTrue(detail.contains("\"orderVOs\":[{\"") && detail.contains("\"detailVOs\":[{"));
        // Splitting on the flag and subtracting one counts its occurrences, e.g. three parts mean
        // two; exactly the salesman and his order are open.
        assertEquals(2, detail.split("\"openFlag\":true").length - 1);
    }
}
