package com.dorbelia.mobile.utility.swipedrag;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout of the lists whose rows open a swipe menu (SwipeItemLayout rows).
 */
public class SwipeLinearLayoutManager extends LinearLayoutManager {

    public SwipeLinearLayoutManager(Context context) {
        super(context);
    }
}
