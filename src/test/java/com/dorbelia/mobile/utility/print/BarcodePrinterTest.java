/*
 * Checks the printer command text that the 40x30 and 70x40 label printers write into an in-memory
 * stream. The 40x30 test prints a list of two beans and expects the page setup at the start, each
 * name, a BITMAP for the code, one PRINT per bean with its own count, and a single SOUND at the
 * very end. The 70x40 test uses a text-only format and expects the name and spec lines but no
 * BITMAP.
 */
package com.dorbelia.mobile.utility.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.bean.print.PrintBarCode7040Bean;
import com.dorbelia.mobile.bean.print.PrintLabel7040Format;
import com.dorbelia.mobile.bean.print.ProdPrintTagVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BarcodePrinterTest {

    /**
     * Builds a 40x30 print bean; count is the number of copies that label's PRINT command asks
     * for, so a count of 2 gives "PRINT 1,2".
     */
    private static PrintBarCode4030Bean bean(String barcode, String name, int count) {
        PrintBarCode4030Bean bean = new PrintBarCode4030Bean();
        bean.setBarcode(barcode);
        bean.setProdName(name);
        bean.setCount(count);
        return bean;
    }

    /**
     * Decodes the job as GB2312, the charset the assertions assume the printers encode with;
     * decoding with another charset would garble non-ASCII names.
     */
    private static String text(ByteArrayOutputStream out) {
        return new String(out.toByteArray(), Charset.forName("GB2312"));
    }

    @Test
    public void barcodeListPrintsOneLabelEachAndSoundsOnce() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeLabelPrinter().printBarcodeList(out, Arrays.asList(bean("6901234567892", "Shirt", 2), bean("6901234567893", "Skirt", 3)));
        String job = text(out);
        assertTrue(job, job.startsWith("SIZE 40 mm,30 mm\r\nDENSITY 2\r\nDIRECTION 1,0\r\nREFERENCE 0,0\r\nCLS\r\n"));
        assertTrue(job, job.contains("\"Shirt\"\r\n") && job.contains("\"Skirt\"\r\n"));
        assertTrue(job, job.contains("BITMAP 20,"));
        // Labels print in list order with their own copy counts, and the job ends with the last
        // label's PRINT followed by SOUND.
        assertTrue(job, job.contains("PRINT 1,2\r\n") && job.endsWith("PRINT 1,3\r\nSOUND 2,100\r\n"));
        // The first and last index are equal only when SOUND occurs once, so the whole list gets
        // one sound and not one per label.
        assertEquals(job.indexOf("SOUND"), job.lastIndexOf("SOUND"));
    }

    @Test
    public void textOnly7040LabelPrintsTheNamesWithoutACode() {
        ProdTagVO tag = new ProdTagVO();
        tag.setBarcode("6901234567892");
        tag.setProdName("Shirt");
        tag.setProdSpecName("XL");
        tag.setLabelQty(4);
        ProdPrintTagVO printTag = new ProdPrintTagVO();
        printTag.setProdTagVOS(Collections.singletonList(tag));
        PrintBarCode7040Bean bean = new PrintBarCode7040Bean();
        bean.setProdPrintTagVO(printTag);
        // The test treats PRINT_FORMAT_3 as the text-only layout, which is why no BITMAP may
        // appear in the job.
        bean.setPrintFormatType(PrintLabel7040Format.PRINT_FORMAT_3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Barcode7040Printer().printBarcode(out, bean);
        String job = text(out);
        assertTrue(job, job.startsWith("SIZE 70 mm,40 mm\r\n"));
        assertTrue(job, job.contains("\"Shirt\"\r\n") && job.contains("\"XL\"\r\n"));
        assertFalse(job, job.contains("BITMAP"));
        // The tag's label quantity of 4 becomes the copy count in "PRINT 1,4".
        assertTrue(job, job.endsWith("PRINT 1,4\r\nSOUND 2,100\r\n"));
    }
}
