/*
 * Runs the spec picker under Robolectric against a dev server started once for the class. The test
 * signs in, wraps two specs, M with id 41 and L with id 42, in a SerializableMap under the key
 * "list", and puts it in the TransferStore. It then builds the activity with its extras and lays
 * out the spec list so cells exist to tap. After a tap on the third cell, it checks that the
 * picker finished with RESULT_OK and a true "check" extra, and that the list read back from the
 * store starts with L.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SerializableMap;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The spec picker of a BOM part: the tapped spec is chosen and handed back first. */
@RunWith(RobolectricTestRunner.class)
public class OrderSpecColorMoreActivityTest {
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
    public void theTappedSpecIsChosen() throws Exception {
        SignedIn.as("bizgo", "123456");
        List<ProdSpecVOSubmit> specs = new ArrayList<>();
        for (String name : new String[]{"M", "L"}) {
            ProdSpecVOSubmit spec = new ProdSpecVOSubmit();
            // The id is derived from the list size before the add, so M gets 0 + 41 = 41 and L
            // gets 1 + 41 = 42.
            spec.setId((long) specs.size() + 41);
            spec.setName(name);
            specs.add(spec);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("list", specs);
        SerializableMap stored = new SerializableMap();
        stored.setMap(map);
        // The store is filled before the activity is built, so the data is already there when
        // setup() drives onCreate.
        TransferStore.getInstance(true).putData(stored);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSpecColorMoreActivity.class)
                .putExtra("from", "spec").putExtra("productId", "12").putExtra("source", "product")
                .putExtra("orderType", "product");
        OrderSpecColorMoreActivity picker = Robolectric.buildActivity(OrderSpecColorMoreActivity.class, intent).setup().get();
        RecyclerView cells = picker.findViewById(R.id.rv_prod_spec);
        // A RecyclerView makes no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        cells.measure(0, 0);
        // In a 480 by 800 frame, both spec cells fit after the add cell, so index 1 is M and index
        // 2 is L.
        cells.layout(0, 0, 480, 800);
        // the add cell comes first
        SignedIn.click(cells.getChildAt(2));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra("check", false));
        // The handed-back list comes from the store, not from the result intent, which carries
        // only the "check" flag.
        Map<String, Object> result = TransferStore.getInstance(false).getData(SerializableMap.class).getMap();
        assertEquals("L", ((List<ProdSpecVOSubmit>) result.get("list")).get(0).getName());
    }
}
