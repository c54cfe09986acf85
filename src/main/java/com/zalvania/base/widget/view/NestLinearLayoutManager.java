/*
 * LinearLayoutManager that multiplies each horizontal scroll by speedFactor before letting the
 * base class scroll.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//自定义LinearLayoutManger用于控制recycleview的滚动速度
public class NestLinearLayoutManager extends LinearLayoutManager {

    /**
     * 滑动距离乘以该系数即为减速后的距离
     */
    private double speedFactor = 1;

    public NestLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //这里直接原滑动距离乘以一个系数就等于减速后的距离
        int requj = super.scrollHorizontallyBy((int) (speedFactor * dx), recycler, state);
        // If the whole scaled distance was consumed, the unscaled dx is reported so RecyclerView
        // counts the full gesture as used; otherwise the partial amount at a list end is returned.
        // Example with factor 0.5: dx 40 scrolls 20, and 20 consumed returns 40.
        if (requj == (int) (speedFactor * dx)) {
            return dx;
        } else {
            return requj;
        }
    }

}
