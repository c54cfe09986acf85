/*
 * Checks TransferStore's hand-off: screens put through getInstance(true) and take through
 * getInstance(false). An object taken by its exact class is removed, so a second take gives null.
 * A list is taken through getDataList by its element class, and a second take gives an empty list
 * rather than null.
 */
package com.zalvania.base.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zalvania.base.frame.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Hand-off between screens: what one screen puts, the next takes once, by its exact class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransferStoreTest {

    @Test
    public void anObjectIsTakenOnceByItsClass() {
        StringBuilder order = new StringBuilder("order");
        // putData returns the store, so puts can be chained, and the object and the list go in
        // together.
        TransferStore.getInstance(true).putData(order).putData(Arrays.asList(1L, 2L));

        // The same object comes back, not a copy.
        assertSame(order, TransferStore.getInstance(false).getData(StringBuilder.class));
        assertNull(TransferStore.getInstance(false).getData(StringBuilder.class));

        List<Long> ids = TransferStore.getInstance(false).getDataList(Long.class);
        assertEquals(Arrays.asList(1L, 2L), ids);
        // The list slot has been emptied, so the second take returns size 0, not null.
        assertEquals(0, TransferStore.getInstance(false).getDataList(Long.class).size());
    }
}
