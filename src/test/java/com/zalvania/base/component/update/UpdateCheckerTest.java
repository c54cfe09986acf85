package com.zalvania.base.component.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvania.base.common.bean.sys.direct.VersionVO;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.widget.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The update check: a newer version on the server is a forced update, so the check does not let
 * the app go on (the caller's listener is not called; the update dialog is posted instead).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UpdateCheckerTest {

    private UpdateChecker checkerWithStoredVersion(String storedVersionCode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefUtils.putString(activity, storedVersionCode, "versionCode");
        UpdateChecker checker = UpdateChecker.create();
        checker.attach(activity);
        return checker;
    }

    private static VersionVO serverVersion(String versionCode) {
        VersionVO version = new VersionVO();
        version.setMzanzhuo(versionCode);
        return version;
    }

    @Test
    public void aNewerServerVersionBlocks() {
        UpdateChecker checker = checkerWithStoredVersion("120");

        assertFalse(checker.isLatestVersion(serverVersion("121")));
        // numbers, not text: "99" < "120" would be wrong as text
        assertTrue(checker.isLatestVersion(serverVersion("99")));
    }

    @Test
    public void theSameVersionOrNoAnswerLetsTheAppGoOn() {
        UpdateChecker checker = checkerWithStoredVersion("121");

        assertTrue(checker.isLatestVersion(serverVersion("121")));
        assertTrue(checker.isLatestVersion(null));
    }

    @Test
    public void noStoredVersionCountsAsOutdated() {
        UpdateChecker checker = checkerWithStoredVersion(null);

        assertFalse(checker.isLatestVersion(serverVersion("1")));
    }
}
