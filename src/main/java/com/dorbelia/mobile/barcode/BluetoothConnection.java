package com.dorbelia.mobile.barcode;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Serial-port (RFCOMM) link to a Bluetooth barcode scanner. It reports to the handler of
 * BarcodeScanManager: message 1 with the new state in arg1 (0 none, 1 waiting, 2 connecting,
 * 3 connected), message 2 with the bytes read in obj, message 4 with "device_name" in its data.
 */
@SuppressLint("MissingPermission")
public class BluetoothConnection {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler;
    private int state = 0;
    private ConnectThread connectThread;

    /** The context is the activity that first needed the link; the socket needs none. */
    public BluetoothConnection(Context context, Handler handler) {
        this.handler = handler;
        startConnection();
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int newState) {
        state = newState;
        handler.obtainMessage(1, newState, -1).sendToTarget();
    }

    /** Drops any link and waits for a device to connect to. */
    public synchronized void startConnection() {
        cancel();
        setState(1);
    }

    public synchronized void connect(BluetoothDevice device) {
        cancel();
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(2);
    }

    public synchronized void disconnect() {
        cancel();
        setState(0);
    }

    private void cancel() {
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private volatile BluetoothSocket socket;
        private volatile boolean closed;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                if (closed) {
                    closeSocket();
                    return;
                }
                socket.connect();
            } catch (IOException e) {
                closeSocket();
                if (!closed) {
                    startConnection();
                }
                return;
            }
            synchronized (BluetoothConnection.this) {
                if (closed) {
                    closeSocket();
                    return;
                }
                Message nameMessage = handler.obtainMessage(4);
                Bundle data = new Bundle();
                data.putString("device_name", device.getName());
                nameMessage.setData(data);
                handler.sendMessage(nameMessage);
                setState(3);
            }
            byte[] buffer = new byte[1024];
            try {
                InputStream in = socket.getInputStream();
                int count;
                while (!closed && (count = in.read(buffer)) > 0) {
                    handler.obtainMessage(2, Arrays.copyOf(buffer, count)).sendToTarget();
                }
            } catch (IOException e) {
                // The link broke; wait for the next connect.
            }
            if (!closed) {
                startConnection();
            }
        }

        void close() {
            closed = true;
            closeSocket();
        }

        private void closeSocket() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                // Closing a broken socket fails; nothing is left to release.
            }
        }
    }
}
