/*
 * Lifecycle observer that, on each resume of its owner, makes imageView clickable again when it is
 * set and not clickable.
 */
package com.zalvania.base.widget.view;

import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class FloatDragView_V2 implements LifecycleObserver {
    private ImageView imageView;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        if(imageView != null && !imageView.isClickable()){
            imageView.setClickable(true);
        }
    }

}
