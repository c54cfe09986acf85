package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.activity.comn.MyApplication;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Product detail: an existing product's fields from the server, and a new product saved to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ProductDetailActivityTest {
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
    public void anExistingProductShowsItsFields() throws Exception {
        ProdTestSession.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", "11").putExtra("isEdit", true);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        ProdTestSession.waitForServer();
        assertEquals("T-shirt", ((TextView) detail.findViewById(R.id.et_product_name)).getText().toString());
        assertEquals("TS-01", ((TextView) detail.findViewById(R.id.et_product_suk)).getText().toString());
    }

    @Test
    public void aNewProductIsCreatedOnTheServer() throws Exception {
        ProdTestSession.signIn(server);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class).setup().get();
        ProdTestSession.waitForServer();
        ((TextView) detail.findViewById(R.id.et_product_name)).setText("Cap");
        ((TextView) detail.findViewById(R.id.et_product_suk)).setText("CP-01");
        detail.findViewById(R.id.tv_commit).performClick();
        ProdTestSession.waitForServer();
        assertTrue(server.requests().contains("POST /prod/create"));
    }
}
