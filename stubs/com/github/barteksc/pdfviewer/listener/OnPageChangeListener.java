// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer), not the library.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
