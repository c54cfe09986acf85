/*
 * Adds slide-panel control and adapter refresh to the base order yards binding, for use by
 * subclasses such as the selection binding.
 */
package com.dorbelia.mobile.activity.orderYards;

import com.zalvania.base.view.slideview.SlideSelectView;

public class OrderSelectYardsSlideView<T extends YardsSelectListener> extends BaseOrderSelectYardsViewBinding<T> {

    public void dismissSlide() {
        slide_view.clearAndHideContent();
    }

    public void showSlide(String title, String[] items, int selectIndexs, SlideSelectView.FoldSelectListener listener, int[] blankIds, boolean denyAnimation) {
        slide_view.addFoldSelectFolded(title, items, selectIndexs, listener, blankIds, denyAnimation);
    }

    public void refreshAdapter() {
        // Does nothing until an adapter has been set, for example by setListData.
        if (salesAdapter != null) {
            salesAdapter.notifyDataSetChanged();
        }
    }
}
