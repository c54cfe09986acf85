/*
 * Checks that each OrderTypeView rebuild asks its OrderTypeListener to refill the items and lays
 * them out in rows, without keeping items from an earlier rebuild.
 */
package com.zalvania.base.view.orderType;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderTypeViewTest {

    /** A second rebuild shows each refreshed item once: four items make two rows of three, not four. */
    @Test
    public void aSecondRebuildShowsEachItemOnce() {
        OrderTypeView view = new OrderTypeView(RuntimeEnvironment.getApplication());
        view.setConfig(new OrderTypeListener() {
            @Override
            public boolean onRefresh(OrderTypeView v) {
                for (String name : new String[]{"purchase", "salesRefund", "process", "transfer"}) {
                    // Each rebuild calls onRefresh again, which adds the same four models again.
                    v.addModel(OrderTypeModel.build().setName(name).setOrderType(name));
                }
                return true;
            }

            @Override
            public boolean onItemClick(View v, OrderTypeModel model) {
                return true;
            }
        });
        view.rebuild();
        view.rebuild();
        // Eight kept items would take three rows of three, so two rows means the first rebuild's
        // items were cleared.
        assertEquals(2, view.getChildCount());
    }
}
