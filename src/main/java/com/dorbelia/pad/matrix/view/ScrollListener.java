/*
 * Receives a list item position and that item's left edge in pixels.
 */
package com.dorbelia.pad.matrix.view;

public interface ScrollListener {

    public void onScrolled(int leftPosition, int leftOffset);
}
