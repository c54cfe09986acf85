/*
 * LinearLayoutManager that derives the horizontal scroll offset from cached item widths and
 * reports it through callbacks. onLayoutCompleted fills itemWidths, and
 * computeHorizontalScrollOffset sums the widths before the first visible position, adds how far
 * that item is scrolled past the left edge, and stores the result in offsetX. reScrollState
 * selects the reporting: 0 reports each offset, and a nonzero target reports progress 0 until the
 * offset matches, then 1, reports the offset and resets.
 */
package com.zalvania.base.widget.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {
    String tag;
    //当前水平方向的滚动偏移量
    int offsetX;
    /**
     * Keyed by each child's index among the children attached at the last layout.
     */
    private Map<Integer,Integer> itemWidths = new HashMap<>();
    boolean reScrolling;
    int reScrollState;
    ResultCallback<Integer> scrollCallBack;
    ResultCallback<Integer> reScrollCallBack;

    protected OffsetLinearLayoutManager(){
        super(null);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        //计算每个Item的宽度
        int childNum = getChildCount();
        for(int i=0;i<childNum;i++) {
            View itemView = getChildAt(i);
            itemWidths.put(i, itemView.getWidth());
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        // With no children, 0 is returned and no callback fires.
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            //获取第一个可见view的位置
            int firstItemPosition = findFirstVisibleItemPosition();
            //获取此刻第一个Item的内容
            View item = findViewByPosition(firstItemPosition);
            // The first visible item's left is at or before 0, so x -30 gives 30. Example: cached
            // widths 100 for 0 and 1, first visible position 2 at x -30 gives 230.
            int offset = -(int)item.getX();
            for(int i=0;i<firstItemPosition;i++) {
                //这里一定要进行非null判断，只有布局完成之后Item的宽度才存入itemWidths
                offset += itemWidths.get(i) == null ? 0 : itemWidths.get(i);
            }
            offsetX = offset;
            LogUtils.logInfo(">>> offsetX vvv = "+ offset + "   tag = " + tag );
            if(reScrollState == 0){
                scrollCallBack.call(offset);
            }else if(reScrollState == offsetX){
                if(reScrollCallBack!=null){
                    reScrollCallBack.call(1);
                    scrollCallBack.call(offset);
                    reScrollState = 0;
                    LogUtils.logInfo(">>> offsetX = " + "reScrollCallBack over >>>> "+ tag   );
                }
            }else{
                // Still moving toward the target: report progress 0 without reporting the offset.
                if(reScrollCallBack!=null){
                    reScrollCallBack.call(0);
                    LogUtils.logInfo(">>> offsetX = " + "reScrollCallBack ing ---- "+ tag   );
                }
            }
            return offset;
        } catch (Exception e) {
            return 0;
        }

    }

}
