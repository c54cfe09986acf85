package com.zalvania.base.widget.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runtime permissions through the rxpermissions stand-in: answered from Android's real permission state. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private final StringBuilder answers = new StringBuilder();

    private final PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted() {
            answers.append("granted;");
        }

        @Override
        public void onDenied() {
            answers.append("denied;");
        }
    };

    @Test
    public void aMissingPermissionIsDeniedAndAskedOfTheSystemAGrantedOneIsGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PermissionUtils.requestCallPhonePermission(callback, new RxPermissions(activity));
        assertEquals("denied;", answers.toString());
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PermissionUtils.requestCallPhonePermission(callback, new RxPermissions(activity));
        assertEquals("denied;granted;", answers.toString());
    }
}
