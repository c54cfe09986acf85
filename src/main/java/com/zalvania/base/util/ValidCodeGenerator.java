package com.zalvania.base.util;

import android.content.Context;

import java.util.UUID;

/**
 * Makes the random key under which a captcha image is fetched and later checked.
 */
public class ValidCodeGenerator {

    private final String code;

    public ValidCodeGenerator(Context context) {
        code = generate();
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getCode() {
        return code;
    }
}
