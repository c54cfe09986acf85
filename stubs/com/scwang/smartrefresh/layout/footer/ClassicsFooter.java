// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not the library: a text line as footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * This footer is a single centred line of text, unlike the library's footer, which also shows an
 * arrow and a progress icon.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onStateChanged(false, false, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(boolean releaseToLoad, boolean loading, boolean noMoreData) {
        setText(noMoreData ? "No more data" : loading ? "Loading..." : releaseToLoad ? "Release to load more" : "Pull up to load more");
    }
}
