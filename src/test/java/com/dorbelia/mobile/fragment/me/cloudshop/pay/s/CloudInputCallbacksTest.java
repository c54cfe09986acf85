/*
 * Checks two input callbacks, each built with a context, a prompt and a consumer. check(required,
 * value) refuses an empty value when required and hands nothing on. Otherwise it returns true and
 * hands the value on: the id list as decimal strings in the given order, and text as is.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudInputCallbacksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requiredPhotosAreRefusedWhenEmptyAndHandedOnAsTextInOrder() {
        List<String> ids = new ArrayList<>();
        IdListInputCallback callback = new IdListInputCallback(context, "add a photo", ids::addAll);
        assertFalse(callback.check(true, new ArrayList<>()));
        assertTrue(ids.isEmpty());
        // 12 then 7 arrive as "12" then "7", so the order is kept, not sorted.
        assertTrue(callback.check(true, Arrays.asList(12L, 7L)));
        assertEquals(Arrays.asList("12", "7"), ids);
    }

    @Test
    public void emptyTextPassesOnlyWhenNotRequired() {
        List<String> results = new ArrayList<>();
        StringInputCallback callback = new StringInputCallback(context, "required", results::add);
        assertFalse(callback.check(true, ""));
        assertTrue(results.isEmpty());
        // Not required, so the empty string is accepted and handed on unchanged.
        assertTrue(callback.check(false, ""));
        assertEquals(Arrays.asList(""), results);
    }
}
