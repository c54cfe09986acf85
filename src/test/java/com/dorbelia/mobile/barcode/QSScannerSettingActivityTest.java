/*
 * Drives the Bluetooth scanner setting, and scanned codes reaching the stock list, against a
 * DevServer shared by the whole class. Screens are opened through open, which records each
 * controller so closeScreens can take it down after the test. pairedScanner grants the Bluetooth
 * permissions and makes an enabled adapter whose only bonded device is one scanner at a fixed
 * address; the first two tests use it. The third instead sets Build's model and sends the scan
 * broadcast itself. Progress is polled with AppDriver.waitUntil for up to 30 seconds, with the
 * server's request log as the failure message.
 */
package com.dorbelia.mobile.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.print.BluetoothDeviceActivity;
import com.dorbelia.mobile.activity.stock.StockListMain.StockListDetailActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.common.bean.crm.owner.DevicePropertyVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth scanner: its setting (switched on, a paired scanner picked and linked), and a code it sends reaching the
 * screen on top (BarcodeScanManager hands it to the listener that ScanManager registered for that screen), as does a code
 * from a handheld's own scanner (ScanManager's receiver of its broadcasts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QSScannerSettingActivityTest {
    /**
     * Static, so one server serves every test in the class.
     */
    private static DevServer server;
    /**
     * The screens a test opened, closed after it as a person leaves them: a stock list left open keeps taking the app's
     * answers to its requests (all under one event tag, so also those of the next test's list) and linking the scanner.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each screen goes through pause, stop and destroy in that order, as the lifecycle
            // runs when a person leaves it.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theSwitchIsSavedAndAPickedScannerIsLinked() throws Exception {
        // There is no @Before here, so each test signs in itself before touching the app.
        SignedIn.as("alice", "secret1");
        pairedScanner();
        AppDriver app = new AppDriver(System.out);
        QSScannerSettingActivity screen = open(QSScannerSettingActivity.class);

        SignedIn.click(screen.findViewById(R.id.ss_qss_switch));
        // The switch's save is seen by polling the raw cached user info for the flag as JSON, not
        // by reading the switch.
        assertTrue(server.requests().toString(), app.waitUntil(() -> UserDataCache.getInstance()
                .getRawValue(MZDataCacheType.sp_userInfo).contains("\"blueToothSetFlag\":true"), 30000));

        SignedIn.click(screen.findViewById(R.id.rl_qss_search));
        // The setting screen started the picker for a result; its intent is kept so the same
        // intent can carry the result back below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothDeviceActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from that intent, as the system would start it.
        BluetoothDeviceActivity picker = Robolectric.buildActivity(BluetoothDeviceActivity.class, pick).setup().get();
        ListView devices = picker.findViewById(R.id.lv_paired_devices);
        // Position 0 is the single device pairedScanner bonded.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        SignedIn.click(picker.findViewById(R.id.btn_test_conntect));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result carries no data, so the address checked below must reach BarcodeScanManager
        // some other way than through this intent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        TextView state = screen.findViewById(R.id.tv_qsscanner_state);
        assertTrue(state.getText().toString(), app.waitUntil(() -> screen.getString(R.string.str_qsscan_connect).equals(state.getText().toString()), 30000));
        // The address is the one pairedScanner gave the device.
        assertEquals("00:11:22:33:44:55", BarcodeScanManager.getInstance().getCurrentAddress());
    }

    @Test
    public void aCodeFromTheLinkedScannerSearchesTheStockList() throws Exception {
        SignedIn.as("alice", "secret1");
        BluetoothDevice scanner = pairedScanner();
        // as the scanner setting saves it: switched on, this scanner picked
        DevicePropertyVO device = PrintDataManager.getInstance().getDeviceProperty();
        device.setBlueToothSetFlag(true);
        device.setBlueToothSetAddress(scanner.getAddress());
        PrintDataManager.getInstance().saveDeviceProperty(device);
        AppDriver app = new AppDriver(System.out);
        StockListDetailActivity stock = open(StockListDetailActivity.class);
        RecyclerView rows = stock.findViewById(R.id.lv_data);
        // The adapter is checked for null before its count, because the list has no adapter until
        // the stock answer arrives. The seed gives two rows.
        assertTrue(server.requests().toString(), app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 30000));
        // the stock list links the saved scanner; once linked, the device counts as connected
        assertTrue(app.waitUntil(() -> String.valueOf(BarcodeScanManager.getInstance().getConnectState()).startsWith("qsscanner_connected"), 30000));
        // The shadow device is marked connected only after the manager reports the link.
        shadowOf(scanner).setConnected(true);

        BluetoothSocket link = scanner.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The code ends in CR LF, as a line the scanner sends would.
        shadowOf(link).getInputStreamFeeder().write("6900000000012\r\n".getBytes(StandardCharsets.UTF_8));

        // The search by the scanned code narrows the list from two rows to one.
        assertTrue(server.requests().toString(), app.waitUntil(() -> rows.getAdapter().getItemCount() == 1, 30000));
    }

    @Test
    public void aCodeFromAHandheldsOwnScannerSearchesTheStockList() throws Exception {
        SignedIn.as("alice", "secret1");
        // The model is set before the stock list opens, so the list sees it while it is created.
        ShadowBuild.setModel("i6300A");
        AppDriver app = new AppDriver(System.out);
        StockListDetailActivity stock = open(StockListDetailActivity.class);
        RecyclerView rows = stock.findViewById(R.id.lv_data);
        assertTrue(server.requests().toString(), app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 30000));

        // the handheld's scan service broadcasts each code it reads
        stock.sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", "6900000000011"));

        // As with the Bluetooth code, the broadcast code narrows the list from two rows to one.
        assertTrue(server.requests().toString(), app.waitUntil(() -> rows.getAdapter().getItemCount() == 1, 30000));
    }

    /**
     * setup() runs create, start and resume. The controller is recorded before the activity is
     * returned, so closeScreens closes it even if the test then fails.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    private static BluetoothDevice pairedScanner() {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions on newer Android, so they
        // are granted before any screen checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice scanner = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scanner).setName("QS scanner");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Exactly one bonded device, which is why the picker's first row is this scanner.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(scanner));
        return scanner;
    }
}
