// Stand-in for the DAS page printer's device SDK (com.fendario.print), not the SDK: a Bluetooth serial (RFCOMM) link
// that sends the text and cells the print pager lays out as GB2312 lines. The printer's own layout commands (line
// height, grid, scale, position) are kept as settings only; no native driver is loaded and no device is replaced.
package com.fendario.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class a_2 {
    /** Handler messages: 1 state change (arg1 = new state), 4 connected, 5 connection failed. */
    private static final int MSG_STATE = 1, MSG_CONNECTED = 4, MSG_FAILED = 5;
    private static final int STATE_NONE = 0, STATE_CONNECTING = 2, STATE_CONNECTED = 3;
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler;
    private volatile int state = STATE_NONE;
    private BluetoothSocket socket;
    private OutputStream out;
    /** The boxed or table row being built; sent as one line. */
    private final StringBuilder row = new StringBuilder();
    private double lineHeight;
    private int gridWidth;
    private double scaleX = 1, scaleY = 1, offsetX, offsetY;

    public a_2(Context context, Handler handler, int linkType) {
        this.handler = handler;
    }

    /** Connects to the Bluetooth printer at this address; false when it cannot even be started. */
    public boolean h(final String address) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        e();
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothDevice device = adapter.getRemoteDevice(address);
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    s.connect();
                    synchronized (a_2.this) {
                        socket = s;
                        out = s.getOutputStream();
                    }
                    setState(STATE_CONNECTED);
                    handler.sendEmptyMessage(MSG_CONNECTED);
                } catch (Exception ex) {
                    e();
                    handler.sendEmptyMessage(MSG_FAILED);
                }
            }
        }).start();
        return true;
    }

    /** The link state: 3 when connected. */
    public int f() {
        return state;
    }

    /** Closes the link. */
    public synchronized void e() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        if (state != STATE_NONE) setState(STATE_NONE);
    }

    /** Starts a document: the row buffer and the layout settings go back to their defaults. */
    public void m() {
        row.setLength(0);
        scaleX = scaleY = 1;
        offsetX = offsetY = 0;
    }

    public void q(double lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void r(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public boolean n(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        return true;
    }

    public boolean p(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return true;
    }

    /** Sends text as it is (GB2312). */
    public boolean i(String text, boolean hex) {
        return send(text);
    }

    /** Ends the current text line. */
    public boolean g() {
        return send("\r\n");
    }

    /** Raw bytes, such as ESC J n. */
    public boolean j(byte[] data) {
        return write(data);
    }

    /** A cell of a boxed row: its text padded to the cell width (in full-width characters), between bars. */
    public void b(int boxType, int align, int cellWidth, int rowIndex, int border, String text, boolean wrap) {
        if (row.length() == 0) row.append('|');
        row.append(pad(text, cellWidth, align)).append('|');
    }

    /** Sends the boxed row built by b. */
    public boolean l(boolean last) {
        String line = row.toString();
        row.setLength(0);
        return send(line + "\r\n");
    }

    /** A cell of a row without box. */
    public boolean c(int type, int align, int cellWidth, int rowIndex, String text) {
        row.append(pad(text, cellWidth, align));
        return true;
    }

    /** Sends the row built by c. */
    public boolean k() {
        return l(false);
    }

    private static String pad(String text, int cellWidth, int align) {
        String s = text == null ? "" : text;
        int width = 0;
        for (char ch : s.toCharArray()) width += ch < 0x80 ? 1 : 2;
        int space = Math.max(0, cellWidth * 2 - width);
        int left = align == 1 ? space / 2 : align == 2 ? space : 0;
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < left; n++) sb.append(' ');
        sb.append(s);
        for (int n = 0; n < space - left; n++) sb.append(' ');
        return sb.toString();
    }

    private boolean send(String text) {
        try {
            return write(text.getBytes("GB2312"));
        } catch (IOException ex) {
            return false;
        }
    }

    private synchronized boolean write(byte[] data) {
        if (out == null) return false;
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    private void setState(int newState) {
        state = newState;
        handler.obtainMessage(MSG_STATE, newState, -1).sendToTarget();
    }
}
