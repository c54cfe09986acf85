/*
 * Checks three rules of ProdSpecVOSubmit: how a color number is set, which tag getPadLocalTag
 * returns and how seq orders two specs.
 */
package com.dorbelia.biz.product.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProdSpecVOSubmitTest {

    @Test
    public void colorNumberIsTrimmedOrClearedForSpecs() {
        ProdSpecVOSubmit color = new ProdSpecVOSubmit();
        // With false the value is trimmed, so "  A01 " becomes A01; a null value becomes an empty
        // string.
        color.setColorNumber(false, "  A01 ");
        assertEquals("A01", color.getColorNumber());
        color.setColorNumber(false, null);
        assertEquals("", color.getColorNumber());
        // a spec sends no color number at all
        color.setColorNumber(true, "A01");
        assertNull(color.getColorNumber());
    }

    @Test
    public void savedIdWinsOverLocalTagAndSeqOrders() {
        ProdSpecVOSubmit spec = new ProdSpecVOSubmit();
        spec.setLocalTag("L");
        assertEquals("L", spec.getPadLocalTag());
        // Once an id is set, getPadLocalTag returns that id as text, 15, instead of the tag L.
        spec.setId(15L);
        assertEquals("15", spec.getPadLocalTag());

        ProdSpecVOSubmit other = new ProdSpecVOSubmit();
        other.setSeq(3L);
        spec.setSeq(2L);
        // Seq 2 against seq 3 gives -1, and equal seqs give 0.
        assertEquals(-1, spec.compareTo(other));
        spec.setSeq(3L);
        assertEquals(0, spec.compareTo(other));
    }

    @Test
    public void specsWithoutSeqCompareEqual() {
        // Two specs with no seq compare as 0 and do not throw.
        assertEquals(0, new ProdSpecVOSubmit().compareTo(new ProdSpecVOSubmit()));
    }
}
