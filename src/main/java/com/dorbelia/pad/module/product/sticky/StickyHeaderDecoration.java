/*
 * Tracks header rows of a RecyclerView that carry a Boolean true view tag and tells a listener
 * when a header should appear pinned; the decoration itself draws nothing beyond the superclass.
 * On each draw pass it scans the visible children. For each tagged header it records the header's
 * adapter position and creates one shared header holder from the adapter the first time. When that
 * header's top has reached or passed the list top, it binds the holder to that position and
 * reports sticky true; otherwise it reports false, passing the holder's view to the listener.
 */
package com.dorbelia.pad.module.product.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.pad.module.product.adapter.ProductDetailAdapter;
import com.dorbelia.pad.module.product.details.viewbinding.ProductBaseViewHolder;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private ProductDetailAdapter adapter;
    private ProductBaseViewHolder stickyHolder;
    /**
     * -1 until a header has been seen. The last tagged child in a scan decides the value kept here
     * and the final notification of that pass.
     */
    private int stickyPosition = -1;
    private StickyHeaderListener listener;

    public StickyHeaderDecoration(StickyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        adapter = (ProductDetailAdapter) parent.getAdapter();
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0) return;
        int count = parent.getChildCount();
        boolean findFirstHeader = false;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // 头部条目带有此标记
            Object tag = child.getTag(2131297696);
            if (tag instanceof Boolean && (boolean) tag) {
                stickyPosition = parent.getChildAdapterPosition(child);
                if (stickyHolder == null) {
                    createStickyHolder(parent);
                }
                if (child.getTop() <= 0) {
                    bindStickyHolder(stickyPosition);
                    notifyStickyChanged(stickyHolder.itemView, true);
                } else {
                    notifyStickyChanged(stickyHolder.itemView, false);
                }
                findFirstHeader = true;
            }
        }


        // Once scrolling has moved every header off screen, the last known header is bound again
        // and reported sticky, but only for a position above 0 and after the holder exists.
        if (!findFirstHeader && stickyPosition > 0 && stickyHolder != null) {
            bindStickyHolder(stickyPosition);
            notifyStickyChanged(stickyHolder.itemView, true);
        }

    }

    private void bindStickyHolder(int headerPosition) {
        if (adapter == null || stickyHolder == null) return;

        adapter.bindDimHead(stickyHolder, headerPosition);

    }

    private void createStickyHolder(ViewGroup parent) {
        if (adapter == null) return;

        // Only one holder is ever created, with 2 as the second argument, and it is rebound for
        // each pinned header.
        stickyHolder = adapter.createDimHead(parent, 2);

    }

    private void notifyStickyChanged(View stickyView, boolean sticky) {
        if (listener != null) {
            listener.onStickyChanged(stickyView, sticky);
        }
    }


    public interface StickyHeaderListener {
        void onStickyChanged(View stickyView, boolean isSticky);
    }

}
