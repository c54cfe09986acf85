/*
 * Opens the client binding screen for a product type, signed in as the same user against a
 * DevServer that both tests share. One test selects all listed client classes and submits,
 * expecting an update request and RESULT_OK. The other opens an unknown type and expects
 * submitting to send no update.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.bean.prod.ProdTypeVO;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Cloud client binding: a product type's client classes from the server, all chosen and saved. */
@RunWith(RobolectricTestRunner.class)
public class CloudProductBindClientActivityTest {
    /**
     * Started once for the class; requests() lists the requests received as method and path
     * strings.
     */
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
    public void everyClientClassIsBoundToTheType() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdTypeVO type = new ProdTypeVO();
        type.setId(1);
        // The type travels in the product_classify_vo extra; only its id is set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudProductBindClientActivity.class)
                .putExtra("product_classify_vo", type);
        Activity binding = Robolectric.buildActivity(CloudProductBindClientActivity.class, intent).setup().get();
        AppDriver app = new AppDriver(System.out);
        RecyclerView classes = binding.findViewById(R.id.client_list);
        // The adapter is set only after the server answers, so the test polls for up to 30000 ms.
        assertTrue(app.waitUntil(() -> classes.getAdapter() != null, 30000));
        assertEquals(1, classes.getAdapter().getItemCount()); // the owner's client classes: Retail

        SignedIn.click(binding.findViewById(R.id.select_all));
        assertTrue(((CheckBox) binding.findViewById(R.id.select_all)).isChecked());
        SignedIn.click(binding.findViewById(R.id.btn_submit));
        // Finishing signals that the save went through; the request and the OK result are checked
        // afterwards.
        assertTrue(app.waitUntil(binding::isFinishing, 30000));
        assertTrue(server.requests().contains("POST /prod/type/update"));
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
    }

    @Test
    public void nothingIsSavedWhenTheTypeCouldNotBeRead() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdTypeVO type = new ProdTypeVO();
        type.setId(999); // no such type on the server
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudProductBindClientActivity.class)
                .putExtra("product_classify_vo", type);
        Activity binding = Robolectric.buildActivity(CloudProductBindClientActivity.class, intent).setup().get();
        AppDriver app = new AppDriver(System.out);
        // Waits until the type lookup has reached the server, then two more seconds so its failed
        // answer is handled before counting.
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /prod/type/999/get"), 30000));
        app.waitFor(2000);
        // Counting before and after makes the check ignore updates that the shared server recorded
        // during the other test.
        int updates = Collections.frequency(server.requests(), "POST /prod/type/update");
        SignedIn.click(binding.findViewById(R.id.btn_submit));
        app.waitFor(2000);
        assertEquals(updates, Collections.frequency(server.requests(), "POST /prod/type/update"));
    }
}
