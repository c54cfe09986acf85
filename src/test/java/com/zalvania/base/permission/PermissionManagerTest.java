/*
 * Checks PermissionManager's grant lookups against a permission map parsed from a login answer's
 * JSON. Before each test, the singleton is given the application and a map holding one code
 * granted and one explicitly false. A code is allowed only when the map holds true for it, and
 * both missing and false codes are denied. checkPermission toasts on a denial only when its second
 * argument is true. Grants are read back from preferences after the in-memory map is emptied,
 * while setting an empty map removes them.
 */
package com.zalvania.base.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Before
    public void setUp() {
        // The application is set before the map is stored.
        PermissionManager.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // the login answer's permission map, as the login service hands it on
        UserTokenVO token = GsonUtils.fromJson2(
                "{\"access_token\":\"T\",\"permission\":{\"biz:prod:view\":true,\"fms:report:capitalflow\":false}}",
                UserTokenVO.class);
        // This both fills the in-memory map and stores the grants, as the last test shows by
        // reading them back after clearing the map.
        PermissionManager.getInstance().setPermissionChecks(token.getPermission());
    }

    @Test
    public void aGrantedCodeIsAllowedAndAMissingOrFalseOneDenied() {
        assertTrue(PermissionManager.hasPermission("biz:prod:view"));
        assertFalse(PermissionManager.hasPermission("crm:customer:view"));
        assertFalse(PermissionManager.hasPermission("fms:report:capitalflow"));
        // The report manager from getFactory also answers false, matching the direct lookup of the
        // false capital-flow code.
        assertFalse(PermissionManager.getFactory(ReportPermissionManager.class).fmsReportCapitalflow());
    }

    @Test
    public void aDeniedCheckToastsOnlyWhenAsked() {
        assertFalse(PermissionManager.checkPermission("crm:customer:view", false));
        // A silent check shows no toast at all.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(PermissionManager.checkPermission("crm:customer:view", true));
        // A denied check with true shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(PermissionManager.checkPermission("biz:prod:view", true));
        // A granted check shows no toast, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void grantsAreReadBackFromPreferencesAndAnEmptyMapClearsThem() {
        // a new process starts with an empty map and reads the stored grants
        PermissionManager.getInstance().getPermissionChecks().clear();
        // Only the in-memory map was cleared, so the code is still granted from the stored grants.
        assertTrue(PermissionManager.hasPermission("biz:prod:view"));

        PermissionManager.getInstance().setPermissionChecks(new HashMap<String, Boolean>());
        // Setting an empty map replaces the stored grants too, so the code is now denied.
        assertFalse(PermissionManager.hasPermission("biz:prod:view"));
    }
}
