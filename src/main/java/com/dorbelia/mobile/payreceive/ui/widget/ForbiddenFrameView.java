/*
 * A FrameLayout that can switch off interaction in two ways. setTouchBlocked makes
 * dispatchTouchEvent swallow each touch before any child sees it. disableChildrenDelayed walks the
 * view tree after a delay and turns off clickability or enablement view by view. The walk skips
 * the back button id and any id in allowedIds, and it only reaches children that are present when
 * it runs.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;

public class ForbiddenFrameView extends FrameLayout {
    boolean touchBlocked = false;
    private ViewGroup rootGroup = this;
    /**
     * Ids exempt from the walk; entries of zero or below never match.
     */
    private int[] allowedIds;

    public ForbiddenFrameView(Context context) {
        this(context, null);
    }

    public ForbiddenFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAllowedId(int id) {
        // Null or empty returns false, and a view with no id (-1) never matches.
        if (allowedIds != null && allowedIds.length > 0){
            for (int aid: allowedIds){
                if (aid > 0 && aid == id){
                    return true;
                }
            }
        }
        return false;
    }

    public void disableChildrenDelayed() {
        // new Handler() binds to the calling thread's Looper, so call this from the main thread;
        // children added during the 380 ms wait are included in the walk.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disableChildren(rootGroup);
            }
        }, 380);
    }

    public void setTouchBlocked(boolean blockTouch) {
        this.touchBlocked = blockTouch;
    }

    void disableChildren(ViewGroup group) {
        View view;
        for (int i = 0; i < group.getChildCount(); i++) {
            view = group.getChildAt(i);
            if (R.id.title_back_img != view.getId()) {
                if (!isAllowedId(view.getId())) {
                    if (view instanceof ViewGroup) {
                        // A clickable group is made non-clickable and not descended into, so its
                        // children keep their own click state; only non-clickable groups are
                        // walked further.
                        if (view.isClickable()) {
                            view.setClickable(false);
                        } else {
                            disableChildren((ViewGroup) view);
                        }
                        if (view instanceof RecyclerView) {
                            ((RecyclerView) view).setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        } else if (view instanceof ListView) {
                            ((ListView) view).setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        }
                    } else if (view instanceof SlideSwitch || view instanceof AppCompatEditText) {
                        // Switches and AppCompatEditText are disabled rather than made
                        // non-clickable; an EditText of another class falls to the setClickable
                        // branch below.
                        view.setEnabled(false);
                    } else {
                        // A later setOnClickListener on the view makes it clickable again.
                        view.setClickable(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event handled, so no child gets it; children already in a
        // gesture when the flag turns on receive no cancel.
        if (touchBlocked){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
