/*
 * RecyclerView that adds up horizontal scroll in scrollX and forwards scroll deltas to
 * NestScrollViewListener only while touching is true. touching is set on ACTION_DOWN and cleared
 * when the scroll state returns to idle, so a fling after the finger lifts is still forwarded;
 * setTouching lets callers override it. scrollLocked stops both the sum and the forwarding. A down
 * event also reports the view's Integer tag to ItemTouchCallBack.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.widget.utils.LogUtils;

public class NestRecycleView extends RecyclerView {
    private NestScrollViewListener nestScrollViewListener = null;
    /**
     * Running sum of every dx seen while not locked; leftward scrolls subtract.
     */
    public int scrollX = 0;
    /**
     * When true, onScrolled returns before updating scrollX or notifying.
     */
    boolean scrollLocked = false;
    boolean touching = false;
    public NestRecycleView(@NonNull Context context) {
        super(context);
    }

    /** state
     * public static final int SCROLL_STATE_IDLE = 0; //空闲
     * public static final int SCROLL_STATE_DRAGGING = 1; //拖动
     * public static final int SCROLL_STATE_SETTLING = 2; //惯性
     */
  @Override
  public void  onScrollStateChanged(int state) {
      super.onScrollStateChanged(state);
      // State 0 is SCROLL_STATE_IDLE, so touching stays true through dragging and settling.
      if(touching && state==0){
          touching = false;
          LogUtils.logInfo(">>> onTouchEvent = " + touching);
      }
  }

   @Override
   public void onScrolled(int dx, int dy) {
     super.onScrolled(dx, dy);
       if(scrollLocked)return;
       scrollX = scrollX + dx;
       LogUtils.logInfo(">>> dx22 = hasScrollx = " +scrollX + " child = " + getAdapter().getItemCount());
       //touching 是判断这个时候是否是recycleview在滑动、
       if(!touching) {
           return;
       }
       // The last two arguments are always 0 here.
       if (nestScrollViewListener != null) {
           nestScrollViewListener.onScrolled(this,dx,dy,0,0);
       }
   }

  @Override
    public boolean onTouchEvent(MotionEvent e) {

    if(e.getAction() == MotionEvent.ACTION_DOWN){
        touching = true;
        // The tag is read as an Integer index and passed to the callback only when both are
        // present.
        if(onTouchCallBack!=null && getTag()!= null) {
            onTouchCallBack.onItemTouched((Integer) getTag());
        }
        LogUtils.logInfo(">>> onTouchEvent = " + touching);
    }

 // Every event still goes to RecyclerView's own handling, whatever was done above.
 return super.onTouchEvent(e);
}


    public NestRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public NestRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNestScrollViewListener(NestScrollViewListener nestScrollViewListener) {
        this.nestScrollViewListener = nestScrollViewListener;
    }

    ItemTouchCallBack onTouchCallBack;
    public void setOnTouchCallBack( ItemTouchCallBack onTouchCallBack) {
        this.onTouchCallBack = onTouchCallBack;
    }
    public void setTouching(boolean touching) {
        this.touching = touching;
    }
    public interface ItemTouchCallBack {
        void onItemTouched(int itm);
    }

}
