package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Acts as its own item click listener for a list.
 */
public class CommonListSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    protected CommonListSelectDialog() {
        super(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
