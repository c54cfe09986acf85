/*
 * Connects to a host given as "IP:port" through a socket that native DSComm code opens, then reads
 * incoming bytes on the thread running connectRunnable until the stream ends or the socket closes.
 * Progress goes to the Handler as message 1 with a "READDATE" string: "1" for a bad address, "0"
 * just before opening, and "3:" plus the exception on failure. The connected flag, taken from
 * native state, gates send, which writes to the output stream the native side returns. Received
 * data is kept as hex in the static receivedHex, and log lines are appended to an external-storage
 * file only if that file exists.
 */
package com.fendario.print;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class WifiAdmin {
	private static String address;// 存放 输入的 WIFI IP地址和端口（IP:端口）；
	private StringBuffer logBuffer = new StringBuffer();
	private WifiManager wifiManager;// 定义一个wifiManager对象
	private WifiInfo wifiInfo;// 每个 WifiInfo 对象保持 Wifi 连接信息；
	private Socket socket = null;
	private Thread connectThread = null;

	private String status = "";

	private OutputStream sendBuffer = null;

	private final Handler handler;

	/**
	 * Static and volatile, so all instances share it, and the read loop and callers of send on
	 * other threads each see the latest value.
	 */
	private static volatile boolean connected;

	public boolean dataReceived = false;

	private int timeout = 10000;

	public static String receivedHex;
	byte[] readBuffer = new byte[256];
	int readCount = 0;
	private InputStream readBuffer2 = null;

	static {
		System.loadLibrary("DSComm");
	}

	public WifiAdmin(Context context, Handler handler) {
		writeLog("\tGet a WifiAdmin instance\r\n");
		// 取得WifiManager对象
		wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);

		// 取得wifiManager中当前Wifi接入的信息
		wifiInfo = wifiManager.getConnectionInfo();
		this.handler = handler;
	}

	private Runnable connectRunnable = new Runnable() {

		public void run() {
			if (address.length() <= 0) {
				status = "1";
				connected = false;
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("READDATE", status);
				msg.setData(data);
				handler.sendMessage(msg);
				writeLog("\t\t\tIP&port 格式错误\r\n");
				return;
			}
			int pos = address.indexOf(":");
			if (pos == -1 || pos + 1 >= address.length()) {
				status = "1";
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("READDATE", status);
				msg.setData(data);
				handler.sendMessage(msg);
				connected = false;
				writeLog("\t\t\tIP&port 格式错误\r\n");
				return;
			}

			String IP = address.substring(0, pos);
			int port;
			try {
				port = Integer.parseInt(address.substring(pos + 1));
			} catch (NumberFormatException e) {
				status = "1";
				connected = false;
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("READDATE", status);
				msg.setData(data);
				handler.sendMessage(msg);
				writeLog("\t\t\tIP&port 格式错误\r\n");
				return;
			}
			Log.d("gjz", "IP:" + IP + ":" + port);

			try {
				writeLog("\t\t\t格式OK，开始连接\r\n");
				socket = new Socket();
				socket.setSendBufferSize(1000);
				socket.setReceiveBufferSize(1000);
				byte[] Htime = new byte[24];
				double ttime = Math.random();
				// A value from 0 to 65534, passed together with the 24-byte array to the native
				// open.
				int RanNum = (int) (ttime * 65535);

				// Sent before the open, so a failed attempt reports "0" and then a "3:" status.
				status = "0";
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("READDATE", status);
				msg.setData(data);
				handler.sendMessage(msg);

				openWifiport(socket, IP, port, timeout, sendBuffer, readBuffer2,
						handler, Htime, RanNum);
				// From here on the streams in use are those the native side hands back, not the
				// field values passed in above.
				sendBuffer = getO();
				readBuffer2 = getI();
				// If the native state is false, the read loop below does not run and run ends.
				connected = getConnectedState(); // 获得连接状态
				writeLog("\t\t\t连接成功，可以正常通信\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				writeLog("\t\t\t连接发生异常：" + e.toString() + "\r\n");
				status = "3:" + e.toString() + "\n";
				connected = false;
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException ignored) {
					}
				}
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("READDATE", status);
				msg.setData(data);
				handler.sendMessage(msg);
				return;
			}
			while (connected) {
				try {
					// Blocks until data arrives; -1 at the end of the stream falls into the else
					// branch and ends the loop.
					readCount = readBuffer2.read(readBuffer);

					if (readCount > 0) {
						System.out.println("读到字节数：" + readCount);
						writeLog("\t\t\t数据读取成功，读到" + readCount + "个字节\r\n");
						// Encodes the whole 256-byte buffer, so receivedHex is 512 characters
						// whatever readCount is.
						receivedHex = bytesToHex(readBuffer);
						// True when the first hex digit is '2', meaning the first byte is 0x20 to
						// 0x2F; nothing here resets the flag.
						if (receivedHex.regionMatches(0, "2", 0, 1)) {
							dataReceived = true;
							System.out.println("sdddddd" + receivedHex);
						}
					} else {
						writeLog("\t\t\t数据读取失败\r\n");
						break;
					}
				} catch (Exception e) {
					writeLog("\t\t\t数据读取发生异常:" + e.toString() + "\r\n");
					status = ":" + e.getMessage() + "\n";
					System.out.println("Exception" + status);
					// Only a "Socket closed" message ends the loop; after other read errors the
					// loop tries to read again.
					if ((e.getMessage().equals("Socket closed")) || (e.getMessage().equals("Socket closed"))) {
						break;
					}
				}

			}
		}
	};

	// 字节数组转16进制字符串
	private String bytesToHex(byte[] bytes) {
		String result = "";
		String hex = "";
		for (int i = 0; i < bytes.length; i++) {

			// Masking gives 0-255; for example, byte -1 becomes "ff", and byte 5 becomes "5",
			// which is padded to "05".
			hex = String.valueOf(Integer.toHexString(bytes[i] & 0xFF));
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			result += hex.toUpperCase();
		}
		return result;
	}

	private boolean writeLog(String content) {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/logdata.txt");
		// The log file is never created here, so nothing is logged until the file already exists.
		if (!file.exists()) {
			return false;
		}

		try {
			FileOutputStream output = new FileOutputStream(file, true);
			BufferedOutputStream bufferOutput = new BufferedOutputStream(output);
			bufferOutput.write(content.getBytes("GB2312"));
			bufferOutput.close();
			output.close();
		} catch (Exception e) {
			System.out.println(e.toString());
			return false;

		}

		return true;
	}

	public boolean send(byte[] data) {
		writeLog("\tEnter WifiAdmin.WFSend(byte[] data)\r\n");
		// Needs a live connection, a socket and the native output stream; otherwise nothing is
		// written.
		if (connected != true|| socket == null || sendBuffer == null) {
			writeLog("\tWifiAdmin.WFSend(byte[] data) returned :false with info:"
					+ connected
					+ ","
					+ ((socket != null) ? "trur," : "false,")
					+ ((sendBuffer != null) ? "true" : "false") + "\r\n");
			return false;
		}

		try {

			// A write failure returns false but leaves connected as it was.
			sendBuffer.write(data);
			writeLog("\tWifiAdmin.WFSend(byte[] data) returned :true\r\n");
			return true;
		} catch (IOException e) {
			System.out.println("io:" + e.toString());
			e.printStackTrace();
			writeLog("\tWifiAdmin.WFSend(byte[] data) returned :false with exception:"
					+ e.toString() + "\r\n");
			return false;

		}

	}
	/**
	 * 通过本地库打开WiFi端口
	 */
	private native void openWifiport(Socket socket2, String ip, int port, int timeout,
			OutputStream sendBuffer2, InputStream readBuffer2, Handler handler,
			byte[] htime, int ranNum);
	
	private native boolean getConnectedState();
	
	private native InputStream getI();
	
	private native OutputStream getO();
}
