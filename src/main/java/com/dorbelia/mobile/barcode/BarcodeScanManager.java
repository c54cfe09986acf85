/*
 * Bridges a Bluetooth barcode scanner to the screens that want its input. One shared instance owns
 * a Handler that receives messages from a BluetoothConnection. Connection-state messages become
 * status strings that are posted on EventBus. Scan bytes are decoded, split into lines and handed
 * to the StringCallback registered under the current activity's tag. registerCallback stores a
 * callback and starts the connection. ensureConnected checks bonded devices and switches to a
 * target address when another one is connected. The status string, the device name and the
 * callback map are shared between the handler and its callers.
 */
package com.dorbelia.mobile.barcode;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BarcodeScanManager {
    /**
     * Created on the first getInstance call and reused after that; the Handler field is built at
     * that moment too.
     */
    private static BarcodeScanManager instance;
    /**
     * Keyed by a BaseActivity instance tag or, failing that, an activity's simple class name; a
     * second registration under the same key replaces the first.
     */
    private Map<String, StringCallback> callbacks = new HashMap<>();

    private String deviceName;
    /**
     * Public and static, so every caller shares it; it stays null until startConnection creates
     * it, and connect needs it to exist.
     */
    public static BluetoothConnection connection;

    private String currentAddress = null;
    /**
     * Null while the adapter is off or a connection is being (re)started; otherwise one of the
     * three status strings set in the handler.
     */
    private String connectState = null;
    private boolean scanEnabled = true;

    public static BarcodeScanManager getInstance() {
        if (instance == null) {
            instance = new BarcodeScanManager();
        }
        return instance;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * manager, so the first getInstance call must run on a Looper thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // connection state changed
                case 1:
                    // arg1 3 means connected, 2 connecting, and 1 or 0 not connected; any other
                    // value keeps the previous status, which is still posted.
                    switch (msg.arg1) {
                        case 3:
                            // With deviceName "S1" this gives "qsscanner_connected:S1"; listeners
                            // match it with contains, so the suffix is harmless.
                            connectState = TextUtils.isEmpty(deviceName) ? "qsscanner_connected" : ("qsscanner_connected" + ":" + deviceName);
                            break;

                        case 2:
                            connectState = "qsscanner_connecting";
                            break;

                        case 1:
                        case 0:
                            connectState = "qsscanner_not_connect";
                            break;
                    }

                    EventObject object = new EventObject();
                    object.setEventCode("refresh_qsscanner_state");
                    object.setEventParam(connectState);

                    EventBus.getDefault().post(object);
                    break;

                // scanned data received
                case 2:
                    byte[] scanData = (byte[]) msg.obj;
                    if (null == scanData || scanData.length == 0) {
                        LogUtils.logTaggedEvent("ch_qsscan", "--- scan str is null ---");
                        return;
                    }

                    String stringScanData;
                    try {
                        // While delivery is off, decoded data is dropped silently;
                        // registerCallback switches it back on.
                        if (!scanEnabled) {
                            return;
                        }

                        stringScanData = new String(scanData, "UTF-8");
                        String[] strArr = null;
                        // "A\r\nB\r\n" splits into ["A","B"] because split drops trailing empty
                        // strings; text with no CR, including lines ending only in "\n", stays
                        // unsplit and is delivered whole.
                        if (!TextUtils.isEmpty(stringScanData)) {
                            if (stringScanData.contains("\r\n")) {
                                strArr = stringScanData.split("\r\n");
                            } else if (stringScanData.contains("\r")) {
                                strArr = stringScanData.split("\r");
                            }
                        }

                        if (!TextUtils.isEmpty(stringScanData)) {
                            // These tests look at the whole decoded frame, so a multi-line frame
                            // whose last line ends in MODE is dropped in full.
                            if (stringScanData.endsWith("MODE")) {
                                return;
                            }

                            if (stringScanData.startsWith("AT+")) {
                                return;
                            }

                            // Routing follows whichever activity is in front; if that activity has
                            // no callback under its key, the scan is discarded.
                            Activity curActivity = AppContextHolder.getInstance().getCurrentActivity();
                            if (null == curActivity) {
                                return;
                            }

                            String tag = "";
                            if (curActivity instanceof BaseActivity) {
                                tag = ((BaseActivity) curActivity).getInstanceTag();
                            }

                            // The fallback key is the simple class name, so registrants must use
                            // that same name when they have no instance tag.
                            if (TextUtils.isEmpty(tag)) {
                                tag = curActivity.getClass().getSimpleName();
                            }

                            if (!TextUtils.isEmpty(tag) && !callbacks.isEmpty() && callbacks.containsKey(tag)) {
                                if (null != callbacks.get(tag)) {
                                    if (null != strArr) {
                                        // Each non-empty line produces its own onValue call, in
                                        // scan order.
                                        for (String str : strArr) {
                                            if (!TextUtils.isEmpty(str)) {
                                                callbacks.get(tag).onValue(str);
                                            }
                                        }
                                    } else {
                                        callbacks.get(tag).onValue(stringScanData);
                                    }
                                }
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return;
                    }
                    break;

                // connected device name
                case 4:
                    // Kept only so the next connected-state message can append it.
                    deviceName = msg.getData().getString("device_name");
                    break;
            }
        }
    };

    public void connect(String address) {
        // getRemoteDevice rejects a malformed address with IllegalArgumentException.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        connection.connect(device);
    }

    public void disconnect() {
        if (null != connection) {
            connection.disconnect();
        }
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    /**
     * Returns the address of a connected bonded device, "" if none is connected but the
     * target is bonded, or "bluetoothError" otherwise.
     */
    public String findConnectedAddress(String targetAddress) {
        boolean isFound = false;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            // The method is looked up by reflection; a lookup or invoke failure, or a null
            // adapter, lands in the catch and yields "bluetoothError".
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            for (BluetoothDevice device : bondedDevices) {
                boolean isConnected = (boolean) (isConnectedMethod.invoke(device, (Object[]) null));
                if (device.getAddress().equals(targetAddress)) {
                    isFound = true;
                }
                // The first connected bonded device wins even if it is not the target: with A
                // connected and B as the target, A's address is returned.
                if (isConnected) {
                    return device.getAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "bluetoothError";
        }
        return isFound ? "" : "bluetoothError";
    }

    public String getConnectState() {
        return connectState;
    }

    public void registerCallback(String tag, StringCallback callback) {
        if (null != callback && !TextUtils.isEmpty(tag)) {
            // Nothing is stored and no connection is started while the device property's Bluetooth
            // flag is off.
            if (!PrintDataManager.getInstance().getDeviceProperty().isBlueToothSetFlag()) {
                return;
            }

            // Undoes any earlier setScanEnabled(false).
            scanEnabled = true;

            callbacks.put(tag, callback);

            startConnection();
        }
    }

    public boolean ensureConnected(String targetAddress) {
        String connectAddress = findConnectedAddress(targetAddress);

        // Both "" (target bonded, nothing connected) and another device's address lead to a
        // switch. startConnection runs before connect because connect uses the connection that
        // startConnection creates.
        if (!connectAddress.equals("bluetoothError")) {
            if (!connectAddress.equals(targetAddress)) {
                setCurrentAddress(targetAddress);
                startConnection();
                connect(targetAddress);
            }

            return true;
        }

        return false;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setScanEnabled(boolean enable) {
        scanEnabled = enable;
    }

    public void startConnection() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (null == adapter || !adapter.isEnabled()) {
            connectState = null;
            return;
        }

        // The first call builds the connection around the current activity and this handler; later
        // calls restart it only when its state is 0, which the handler reports as not connected.
        if (null == connection) {
            connectState = null;
            connection = new BluetoothConnection(AppContextHolder.getInstance().getCurrentActivity(), handler);
        } else if (connection.getState() == 0) {
            connectState = null;
            connection.startConnection();
        }
    }

    public void unregisterCallback(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (callbacks.isEmpty()) {
            return;
        }

        // Empty or unknown tags are ignored, so unregistering twice is harmless.
        if (callbacks.containsKey(tag)) {
            callbacks.remove(tag);
        }
    }
}
