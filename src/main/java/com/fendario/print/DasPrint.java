/*
 * Passes print data to a native routine from the DSComm library, which the static block loads when
 * the class is first initialised. The print method either decodes a hexadecimal string into raw
 * bytes or encodes text as GB2312. It then returns the native call's result. It returns false for
 * null or empty hex input, or when the GB2312 charset is unsupported.
 */
package com.fendario.print;

import android.content.Context;

import java.io.UnsupportedEncodingException;

/**
 *
 * 文件名: DasPrint.java<br>
 * JNI打印类
 */
public class DasPrint {
	private Context context;

	public DasPrint(Context ctx) {
		context = ctx;
	}

	/**
	 * 打印
	 */
	public native boolean DSPrint(byte[] data, int datasize);

	static {
		System.loadLibrary("DSComm");
	}

	private byte hexCharToByte(char ch) {
		// Any character outside 0-9 and A-F yields -1, which is why the input is upper-cased
		// before lookup.
		return (byte) "0123456789ABCDEF".indexOf(ch);
	}

	/**
	 * 16进制字符串转字节数组
	 */
	private byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// Odd lengths drop the last character: "ABC" gives length 1 and the single byte 0xAB.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (((hexCharToByte(hexChars[pos]) << 4) | hexCharToByte(hexChars[pos + 1])) & 0xFF);
		}
		return d;
	}

	/**
	 * 以16进制或GB2312编码发送数据打印
	 */
	public boolean print(String data, boolean bSendHex) {
		if (bSendHex) {
			byte[] send = hexStringToBytes(data);
			if (send == null) {
				return false;
			}
			return DSPrint(send, send.length);
		} else {
			try {
				System.out.println(data);
				byte[] herrors = data.getBytes("GB2312");
				return DSPrint(herrors, herrors.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
}
