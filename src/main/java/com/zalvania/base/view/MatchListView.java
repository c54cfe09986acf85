/*
 * Makes a ListView measure tall enough to show every row, so the list itself never needs to
 * scroll.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按全部内容展开的 ListView
 */
public class MatchListView extends ListView {
    public MatchListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MatchListView(Context context){
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs keep the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits as the largest allowed value.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
