/*
 * Watches an activity's decor view on each global layout and tells a listener when the visible
 * window frame shrinks or grows by more than 200 pixels, passing the size of the change. The
 * keyboardHeight field actually holds the last visible frame height. The first layout only records
 * it, and each later change beyond the threshold updates it after notifying. observe builds the
 * instance, which registers the layout listener in its constructor, and sets the listener
 * afterwards; any layout that runs before that finds it null and skips the callback.
 */
package com.zalvania.base.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {
    private View rootView;
    private int  keyboardHeight = 0;

    private KeyboardHeightObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                // Despite its name, this is the visible frame's height, not a difference.
                int heightDiff = r.height();
                // A stored value of zero marks the first layout, which only records the baseline.
                if(keyboardHeight==0){
                    keyboardHeight=heightDiff;
                    return;
                }

                if (keyboardHeight==heightDiff) {
                    return;
                }

                // The frame shrank: going from 1800 to 1000 reports shown with 800 and stores
                // 1000.
                if (keyboardHeight-heightDiff>200) {
                    if(keyboardListener!=null){
                        keyboardListener.onKeyboardShown(keyboardHeight-heightDiff);
                    }
                    keyboardHeight=heightDiff;
                    return;
                }

                // The frame grew: going from 1000 back to 1800 reports hidden with 800. Changes of
                // 200 or less fall through without updating the stored height.
                if(heightDiff-keyboardHeight>200){
                    if(keyboardListener!=null){
                        keyboardListener.onKeyboardHidden(heightDiff-keyboardHeight);
                    }
                    keyboardHeight=heightDiff;
                    return;
                }
            }
            }); // add OnGlobalLayoutListener

    }

    public static void observe(Activity activity, KeyboardStateListener listener){
        new KeyboardHeightObserver(activity).setListener(listener);
    }

    private KeyboardStateListener keyboardListener;

    private void setListener(KeyboardStateListener listener){
        keyboardListener=listener;
    }

    public interface KeyboardStateListener{
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }
}
