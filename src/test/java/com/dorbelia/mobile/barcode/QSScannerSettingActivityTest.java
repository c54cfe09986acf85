package com.dorbelia.mobile.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.print.BluetoothDeviceActivity;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

/** The Bluetooth scanner setting, opened from the company device settings: switched on, a paired scanner picked and linked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QSScannerSettingActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSwitchIsSavedAndAPickedScannerIsLinked() throws Exception {
        SignedIn.as("alice", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice scanner = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scanner).setName("QS scanner");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(scanner));
        AppDriver app = new AppDriver(System.out);
        QSScannerSettingActivity screen = Robolectric.buildActivity(QSScannerSettingActivity.class).setup().get();

        SignedIn.click(screen.findViewById(R.id.ss_qss_switch));
        assertTrue(server.requests().toString(), app.waitUntil(() -> UserDataCache.getInstance()
                .getRawValue(MZDataCacheType.sp_userInfo).contains("\"blueToothSetFlag\":true"), 30000));

        SignedIn.click(screen.findViewById(R.id.rl_qss_search));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothDeviceActivity.class.getName(), pick.getComponent().getClassName());
        BluetoothDeviceActivity picker = Robolectric.buildActivity(BluetoothDeviceActivity.class, pick).setup().get();
        ListView devices = picker.findViewById(R.id.lv_paired_devices);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        SignedIn.click(picker.findViewById(R.id.btn_test_conntect));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        TextView state = screen.findViewById(R.id.tv_qsscanner_state);
        assertTrue(state.getText().toString(), app.waitUntil(() -> screen.getString(R.string.str_qsscan_connect).equals(state.getText().toString()), 30000));
        assertEquals("00:11:22:33:44:55", BarcodeScanManager.getInstance().getCurrentAddress());
    }
}
