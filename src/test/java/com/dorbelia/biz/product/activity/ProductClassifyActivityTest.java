package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Product types: the type list from the server, and a new type saved to it. */
@RunWith(RobolectricTestRunner.class)
public class ProductClassifyActivityTest {
    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTypeListShowsTheServersTypes() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProductClassifyActivity types = Robolectric.buildActivity(ProductClassifyActivity.class).setup().get();
        SignedIn.settle();
        ListView list = types.findViewById(R.id.lv_data);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aNewTypeIsCreatedOnTheServer() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProductTypeActivity type = Robolectric.buildActivity(ProductTypeActivity.class).setup().get();
        SignedIn.settle();
        ((TextView) type.findViewById(R.id.et_product_name)).setText("Hats");
        SignedIn.click(type.findViewById(R.id.ll_submit));
        SignedIn.settle();
        assertTrue(server.requests().contains("POST /prod/type/create"));
    }
}
