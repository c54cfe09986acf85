package com.zalvania.base.widget.utils;

/**
 * Whether uploads skip the native image compressor and use only ImageCompressor.
 */
public class CompressConfig {

    private static boolean skipNative = false;

    public static boolean skipNativeCompress() {
        return skipNative;
    }
}
