// Stand-in for barteksc android-pdf-viewer (com.github.barteksc.pdfviewer), not the library (no Pdfium renderer):
// opens the file, counts its pages from the PDF's page objects, reads its information entries, shows the current
// page through Android's PdfRenderer where the platform renders, and reports load and page changes to the listeners.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Configurator collects options; load reads the whole file as Latin-1 text and renders only
 * the current page to a bitmap, which onDraw scales to the view's width.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");
    private File file;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    private PdfDocument.Meta meta = new PdfDocument.Meta("", "", "", "", "", "", "", "");
    private OnDrawListener drawListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    private static String info(String text, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*\\(([^)]*)\\)").matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private void open(Configurator config) throws IOException {
        file = config.file;
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF file: " + file);
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        pageCount = pages;
        meta = new PdfDocument.Meta(info(text, "Title"), info(text, "Author"), info(text, "Subject"),
                info(text, "Keywords"), info(text, "Creator"), info(text, "Producer"), info(text, "CreationDate"),
                info(text, "ModDate"));
        drawListener = config.drawListener;
        currentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        renderPage();
    }

    /** Draws the current page with the platform's renderer; where the platform renders nothing the page stays blank. */
    private void renderPage() {
        pageBitmap = null;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            if (currentPage < renderer.getPageCount()) {
                try (PdfRenderer.Page page = renderer.openPage(currentPage)) {
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(page.getWidth(), 1), Math.max(page.getHeight(), 1),
                            Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pageBitmap = bitmap;
                }
            }
        } catch (IOException | RuntimeException e) {
            pageBitmap = null;
        }
        invalidate();
    }

    public void jumpTo(int page) {
        // Out-of-range pages are ignored here, where the library clamps them, and unlike the
        // library no page change listener is called.
        if (page >= 0 && page < pageCount && page != currentPage) {
            currentPage = page;
            renderPage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            float scale = (float) getWidth() / pageBitmap.getWidth();
            canvas.drawBitmap(pageBitmap, null,
                    new Rect(0, 0, getWidth(), (int) (pageBitmap.getHeight() * scale)), null);
            if (drawListener != null) {
                drawListener.onLayerDrawn(canvas, getWidth(), pageBitmap.getHeight() * scale, currentPage);
            }
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener loadListener;
        private OnPageChangeListener pageChangeListener;
        private OnDrawListener drawListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * Annotation rendering, fit policy and scroll handle are ignored in this stub; the library
         * applies them.
         */
        public Configurator enableAnnotationRendering(boolean enabled) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            drawListener = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /** Opens the file; the load listener gets the page count, the page listener the first page shown. */
        public void load() {
            // Runs at once on the calling thread; a failed open only sets the page count to zero
            // and calls no listener, whereas the library loads in the background and reports
            // errors to its error listener.
            try {
                open(this);
            } catch (IOException e) {
                pageCount = 0;
                return;
            }
            if (loadListener != null) loadListener.loadComplete(pageCount);
            if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }
}
