package com.zalvania.base.widget.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * 获取流转化为字节数组
     *
     * @param inputStream 输入的流
     * @return 字节数组，读取失败时返回 null
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        boolean failed = false;
        // Reads to end of stream. On an IOException null is returned instead of partial data.
        try {
            while ((len = inputStream.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }
        byte[] data = baos.toByteArray();
        try {
            // The caller's stream is closed too, so it cannot be reused afterwards.
            inputStream.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return failed ? null : data;
    }
}
