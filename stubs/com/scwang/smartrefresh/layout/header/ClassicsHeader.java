// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not the library: a text line as header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * This header is text only, with none of the arrow, progress icon or last-update time shown by the
 * library's header.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onStateChanged(false, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(boolean releaseToRefresh, boolean refreshing) {
        setText(refreshing ? "Refreshing..." : releaseToRefresh ? "Release to refresh" : "Pull down to refresh");
    }
}
