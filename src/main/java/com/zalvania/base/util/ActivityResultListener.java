/*
 * Receives an activity's result code and its returned Intent data.
 */
package com.zalvania.base.util;

import android.content.Intent;

public interface ActivityResultListener {

    void onResult(int resultCode, Intent data);
}
