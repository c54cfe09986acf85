// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer), not the library.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
