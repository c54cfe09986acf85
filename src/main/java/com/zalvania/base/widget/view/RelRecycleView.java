/*
 * RecyclerView whose behaviour depends on the Integer tag stored under R.id.ry_item_index. With -1
 * it handles touches normally and forwards scroll deltas to NestScrollViewListener. With any other
 * value, every touch event goes to RelItemTouchCallBack with index -1 and is consumed, so the list
 * does not scroll from touches itself.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.R;

public class RelRecycleView extends RecyclerView {
    private NestScrollViewListener nestScrollViewListener = null;


    public RelRecycleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a list tagged -1 notifies the listener, with 0 for the extra arguments.
        if ((Integer)getTag(R.id.ry_item_index) == -1) {
            if (nestScrollViewListener != null) {
                nestScrollViewListener.onScrolled(this,dx,dy,0,0);
            }
        }
    }

  @Override
    public boolean onTouchEvent(MotionEvent e) {

      if ((Integer) getTag(R.id.ry_item_index) != -1) {
          // The callback's int result is ignored and true is returned, so the whole gesture keeps
          // coming here.
          onTouchCallBack.onItemTouch(-1, e);
          return true;
      } else {
          return super.onTouchEvent(e);
      }
}

    public RelRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public RelRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNestScrollViewListener(NestScrollViewListener nestScrollViewListener) {
        this.nestScrollViewListener = nestScrollViewListener;
    }

    RelItemTouchCallBack onTouchCallBack;
    public void setOnTouchCallBack( RelItemTouchCallBack onTouchCallBack) {
        this.onTouchCallBack = onTouchCallBack;
    }
    public interface RelItemTouchCallBack {
        int onItemTouch(int itm, MotionEvent e);
    }

}
