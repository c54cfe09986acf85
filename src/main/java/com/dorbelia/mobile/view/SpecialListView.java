package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of the batch receive/pay screen, which adds a header and a footer to it.
 */
public class SpecialListView extends ListView {

    public SpecialListView(Context context) {
        super(context);
    }

    public SpecialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
