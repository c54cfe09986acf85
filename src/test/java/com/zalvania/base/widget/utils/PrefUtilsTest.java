/*
 * Stores a string in shared preferences through PrefUtils and reads it back. Storing null then
 * removes the entry, so the read gives empty text.
 */
package com.zalvania.base.widget.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {

    @Test
    public void storedStringComesBackUnderItsKeyAndAnEmptyValueRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // putString takes the value before the key
        PrefUtils.putString(context, "13800000000", "userDetailName");
        assertEquals("13800000000", PrefUtils.getStoredString(context, "userDetailName"));
        // Storing null under the key leaves no value, which getStoredString reports as empty text.
        PrefUtils.putString(context, null, "userDetailName");
        assertEquals("", PrefUtils.getStoredString(context, "userDetailName"));
    }
}
