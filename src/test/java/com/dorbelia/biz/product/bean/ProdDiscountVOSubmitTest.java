/*
 * Checks that ProdDiscountVOSubmit.getDiscount builds a discount row from a client class: the
 * class name VIP becomes the description and the rate starts null.
 */
package com.dorbelia.biz.product.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalvania.base.common.bean.ClientClassifyVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProdDiscountVOSubmitTest {

    @Test
    public void aClientClassStartsWithoutDiscount() {
        ClientClassifyVO classify = new ClientClassifyVO();
        classify.setId(7L);
        classify.setClientClassify("VIP");
        // customer is passed as the second argument; only the description and rate are checked,
        // not the id 7.
        ProdDiscountVOSubmit row = ProdDiscountVOSubmit.getDiscount(classify, "customer");
        assertEquals("VIP", row.getDesc());
        assertNull(row.getRate());
    }
}
