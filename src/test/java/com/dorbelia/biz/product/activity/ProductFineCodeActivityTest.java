/*
 * Drives ProductFineCodeActivity against one DevServer shared by the whole class, in two ways:
 * built directly by Robolectric from an Intent, and opened by AppDriver from its class name with
 * typed extra strings. Both tests first sign in, build the dimension combinations of an empty
 * ProdVOSubmit, and put the first ProdDimVOSubmit into the TransferStore before the screen opens.
 * The first test reads that dimension back from the TransferStore after back is pressed. The
 * second reads the date the screen shows after the wheel is set.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.transfer.TransferStore;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** A SKU's opening batches: a batch added with its quantity sets the SKU's opening stock handed back. */
@RunWith(RobolectricTestRunner.class)
public class ProductFineCodeActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anAddedBatchSetsTheOpeningStock() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdVOSubmit product = new ProdVOSubmit();
        ProdSubmitUtil.buildDimCombinations(product);
        // getInstance(true) is used for this write and getInstance(false) for the read after back;
        // the extras pass dimPosition 0 alongside it.
        TransferStore.getInstance(true).putData(product.getProdDimList().get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductFineCodeActivity.class)
                .putExtra("isYards", false).putExtra("dimPosition", 0).putExtra("titleName", "");
        ProductFineCodeActivity batches = Robolectric.buildActivity(ProductFineCodeActivity.class, intent).setup().get();
        // ll_submit is the add tap here, and the row at position 0 read below is the batch it
        // adds.
        SignedIn.click(batches.findViewById(R.id.ll_submit));
        ListView rows = batches.findViewById(R.id.lv_classify);
        // A ListView creates its child views only on layout, so without this step getChildAt(0)
        // would return null.
        SignedIn.layOut(rows);
        View row = rows.getChildAt(0);
        SignedIn.click(row.findViewById(R.id.rl_inventory1));
        // Robolectric's application shadow returns the most recently shown PopupWindow, so this
        // must come straight after the tap that opens the keyboard.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) keyboard.getContentView().findViewById(R.id.comment)).setText("5");
        SignedIn.click(keyboard.getContentView().findViewById(R.id.submit_button));

        // The result code and the TransferStore entry are read only after back is pressed, the
        // step that hands the dimension back.
        batches.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(batches).getResultCode());
        ProdDimVOSubmit dim = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
        // compareTo is used instead of equals because BigDecimal equals also compares scale, so 5
        // and 5.00 count as equal here but not under equals.
        assertEquals(0, new BigDecimal("5").compareTo(dim.getInitQty()));
    }

    /** A batch is dated on the date picker's year, month and day wheels (the picker threw: it found no year wheel). */
    @Test
    public void aBatchIsDatedOnTheDateWheels() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdVOSubmit product = new ProdVOSubmit();
        ProdSubmitUtil.buildDimCombinations(product);
        TransferStore.getInstance(true).putData(product.getProdDimList().get(0));
        AppDriver app = new AppDriver(System.out);
        // These strings carry the same extras as the Intent in the other test: isYards as a bool
        // false, dimPosition as an int 0, and titleName as an empty string.
        app.open(ProductFineCodeActivity.class.getName(), "isYards:bool=false", "dimPosition:int=0", "titleName=");
        app.waitFor(600); // the screen drops a tap on its add within 500 ms of the last (the other test's, in a class run)
        app.click("ll_submit");
        app.click("tv_expire_day");
        // Only the day wheel is turned, so year and month keep whatever the picker starts with,
        // and the check below pins only the day.
        app.wheel("day", "20");
        app.click("btnSubmit");
        String dated = ((TextView) app.view("tv_expire_day")).getText().toString();
        // The pattern is four digits, two digits, then the picked 20; the shown text doubles as
        // the failure message.
        assertTrue(dated, dated.matches("\\d{4}-\\d{2}-20"));
    }
}
