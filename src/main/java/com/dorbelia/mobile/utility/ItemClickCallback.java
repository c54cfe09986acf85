/*
 * Receives the item clicks that ItemClickDebouncer lets through, with AdapterView's arguments.
 */
package com.dorbelia.mobile.utility;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickCallback {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
