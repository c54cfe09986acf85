/*
 * Runs without a DevServer or sign-in, on a bare BaseApplication, with the service locator set up
 * before each test. An OwnerVO is built by hand with the sn manager flag on and is cleared after
 * the test. The test chains two screens itself: it builds the batch screen with one row, clicks
 * that row, and builds the next screen from the captured Intent. There it adds numbers, deletes
 * one and presses back, then hands the result to the batch screen with receiveResult and reads the
 * dimension back from the TransferStore.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;

/** Opening stock by serial number: the batch screen opens the serial-number screen and takes its numbers back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProductSNCodeActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built.
        ServiceLocator.initLocator();
    }

    @After
    public void tearDown() {
        // OwnerVO is static, so it is reset here to keep the hand-built owner out of later tests
        // in the same run.
        OwnerVO.setOwnerVO(null);
    }

    @Test
    public void serialNumbersOfABatchRowBecomeTheDimensionsOpeningStock() {
        OwnerBizVO biz = new OwnerBizVO();
        biz.setSnManagerFlag(true);
        OwnerVO owner = new OwnerVO();
        owner.setOwnerBizVO(biz);
        // The sn manager flag on the owner is what sends the row click below to
        // ProductSNCodeActivity.
        OwnerVO.setOwnerVO(owner);

        ProdInventoryBatchDetailVOSubmit row = new ProdInventoryBatchDetailVOSubmit();
        row.setNumber("B1");
        row.setInvStatus(0);
        // The row starts at zero, so the 2 asserted at the end can come only from the numbers
        // taken back.
        row.setDetailQty(BigDecimal.ZERO);
        ProdDimVOSubmit dim = new ProdDimVOSubmit();
        dim.setInvBatDtlList(new ArrayList<>());
        dim.getInvBatDtlList().add(row);
        TransferStore.getInstance(true).putData(dim);
        Intent batchIntent = new Intent(RuntimeEnvironment.getApplication(), ProductFineCodeActivity.class)
                .putExtra("isYards", false).putExtra("dimPosition", 2);
        ProductFineCodeActivity batches = Robolectric.buildActivity(ProductFineCodeActivity.class, batchIntent).setup().get();

        // The row click is called directly on the activity instead of through a view.
        batches.onInventoryRowClick(0);
        // Robolectric does not start the next activity itself, so its Intent is captured here and
        // used to build that screen by hand.
        Intent snIntent = shadowOf(batches).getNextStartedActivityForResult().intent;
        assertEquals(ProductSNCodeActivity.class.getName(), snIntent.getComponent().getClassName());

        ProductSNCodeActivity numbers = Robolectric.buildActivity(ProductSNCodeActivity.class, snIntent).setup().get();
        numbers.findViewById(R.id.ll_submit).performClick();
        // After the ll_submit click, two onAddClick calls and one delete leave the two numbers
        // asserted at the end.
        numbers.onAddClick(0);
        numbers.onAddClick(1);
        ListView list = numbers.findViewById(R.id.lv_classify);
        // getView with a null convertView builds a fresh row view for position 0, and the delete
        // icon clicked is on that view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        numbers.onBackPressed();
        Intent result = shadowOf(numbers).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(numbers).getResultCode());
        // The default here is false, so this passes only when the extra is present and true.
        assertTrue(result.getBooleanExtra("isDataChange", false));

        // The original Intent and the captured result are delivered to the batch screen as an
        // activity result with RESULT_OK.
        shadowOf(batches).receiveResult(snIntent, Activity.RESULT_OK, result);
        batches.onBackPressed();
        ProdDimVOSubmit back = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
        // The two numbers become the row's serial list and set its detail quantity to 2; that 2 is
        // also the dimension's opening quantity.
        assertEquals(2, back.getInvBatDtlList().get(0).getInventorySnVOList().size());
        assertEquals(0, new BigDecimal(2).compareTo(back.getInvBatDtlList().get(0).getDetailQty()));
        assertEquals(0, new BigDecimal(2).compareTo(back.getInitQty()));
    }
}
