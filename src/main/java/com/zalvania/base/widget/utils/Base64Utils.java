/*
 * A single static helper; a null string comes back as null instead of throwing.
 */
package com.zalvania.base.widget.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Description：文本的 Base64 编码（UTF-8，不换行）
 */
public class Base64Utils {

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
