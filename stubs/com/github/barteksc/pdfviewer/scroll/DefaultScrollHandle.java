// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer), not the library: the page scroll handle;
// the stand-in view shows one page at a time, so the handle holds only its context.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
