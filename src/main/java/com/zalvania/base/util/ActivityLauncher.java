/*
 * Starts an Intent and delivers its outcome to the given ActivityResultListener.
 */
package com.zalvania.base.util;

import android.content.Intent;

public interface ActivityLauncher {

    void startForResult2(Intent intent, ActivityResultListener listener);
}
