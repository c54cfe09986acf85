package com.zalvania.base.widget.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The phone's Bluetooth adapter for the printer screens: state, paired devices, and a serial
 * (RFCOMM) socket to a printer.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtils {

    /** The serial port profile that printers speak. */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int REQUEST_ENABLE_BT = 1;

    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to switch Bluetooth on; the answer comes to onActivityResult. */
    public static void promptEnableBluetooth(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    /** The paired devices; empty without an adapter. */
    public static List<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> devices = new ArrayList<>();
        if (adapter != null && adapter.getBondedDevices() != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        return devices;
    }

    public static List<BluetoothDevice> getPairedDevices() {
        return getBondedDevices();
    }

    /** A connected serial socket to device, or null when the connection fails. */
    public static BluetoothSocket createSocket(BluetoothDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            return socket;
        } catch (IOException e) {
            LogUtils.logInfo(e.toString());
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already failed
                }
            }
            return null;
        }
    }
}
