/*
 * A plain Dialog subclass that registers itself as an AdapterView item-click listener. Its
 * constructor is protected, so it is created from subclasses or from within its package.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class CommonListSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    protected CommonListSelectDialog(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
