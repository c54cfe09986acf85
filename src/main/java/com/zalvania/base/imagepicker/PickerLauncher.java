/*
 * Contract for loading file information from a string of file IDs.
 */
package com.zalvania.base.imagepicker;

import android.app.Activity;

public interface PickerLauncher {

    void fetchFileInfos(Activity activity, String fileIds);
}
