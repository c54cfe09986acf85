/*
 * Writes a minimal two-page PDF to a temp file and gets the tablet's common service from the
 * ServiceLocator. The service sets up a PDFView configurator with a page listener. The test checks
 * that the onLoad callback, the view's page count and the document title all match that file.
 */
package com.dorbelia.pad.service;

import static org.junit.Assert.assertEquals;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalvania.base.service.IPadCommonService;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The tablet's PDF page set-up, on the PDF viewer stand-in: the document opens and its pages are counted. */
@RunWith(RobolectricTestRunner.class)
public class PadCommonServiceTest {

    /**
     * A hand-written PDF whose page tree lists two page objects with Count 2, and whose Info
     * dictionary carries the title the test reads back.
     */
    private static final String TWO_PAGES = "%PDF-1.4\n"
            + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "5 0 obj << /Title (Price list) >> endobj\n"
            + "trailer << /Root 1 0 R /Info 5 0 R >>\n%%EOF\n";

    @Test
    public void aDocumentSetUpByTheServiceLoadsWithItsPageCount() throws Exception {
        File pdf = File.createTempFile("prices", ".pdf");
        // ISO-8859-1 maps each char to exactly one byte, so the text is written byte for byte.
        Files.write(pdf.toPath(), TWO_PAGES.getBytes(StandardCharsets.ISO_8859_1));
        ServiceLocator.initLocator();
        IPadCommonService service = ServiceLocator.getInstance().getService(IPadCommonService.class);
        PDFView view = new PDFView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda store the count; -1 remains if onLoad never ran.
        final int[] loaded = {-1};

        service.setPdfPageListener(view.fromFile(pdf)).onLoad(pages -> loaded[0] = pages).load();

        assertEquals(2, loaded[0]);
        assertEquals(2, view.getPageCount());
        assertEquals("Price list", view.getDocumentMeta().getTitle());
    }
}
