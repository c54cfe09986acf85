// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer), not the library.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
