/*
 * Checks StatusHelper's two-way lookup between codes and messages over a list of EnumMessageVO,
 * and its mapping from application status strings to string resources.
 */
package com.dorbelia.mobile.module.user.online.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.vo.EnumMessageVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusHelperTest {

    /** The business types of the Alipay application, as /listBusinessType returns them. */
    private final List<EnumMessageVO> types = new Gson().fromJson(
            "[{\"code\":\"01\",\"message\":\"Company\"},{\"code\":\"07\",\"message\":\"Sole trader\"}]",
            new TypeToken<List<EnumMessageVO>>() {
            }.getType());

    @Test
    public void chosenTypeIsSentByItsCode() {
        assertEquals("07", StatusHelper.codeOfMessage(types, "Sole trader"));
        assertEquals("Company", StatusHelper.messageOfCode(types, "01"));
        // A message or code with no match, or a null list, gives null.
        assertNull(StatusHelper.codeOfMessage(types, "Unknown"));
        assertNull(StatusHelper.messageOfCode(null, "01"));
    }

    @Test
    public void applicationStatusLabels() {
        assertEquals(R.string.audit_failed, StatusHelper.getStatusResId("auditFailed"));
        // Any status it does not recognise falls back to not_applied.
        assertEquals(R.string.not_applied, StatusHelper.getStatusResId("somethingElse"));
    }
}
