package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Product types: the type list from the server, a search, a new type saved to it, and one edited from the list. */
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
    public void aSearchShowsOnlyTheMatchingTypes() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        ProductClassifyActivity types = (ProductClassifyActivity) app.open(ProductClassifyActivity.class.getName());
        ListView list = types.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> list.getAdapter().getCount() == 2, 30000));
        types.showSearchPopup();
        app.waitFor(100);
        Dialog search = app.dialog();
        ((TextView) search.findViewById(com.dorbelia.mobile.R.id.edt_search)).setText("Cloth");
        SignedIn.click(search.findViewById(com.dorbelia.mobile.R.id.txv_search));
        assertTrue(app.waitUntil(() -> list.getAdapter().getCount() == 1, 30000));
        // the list's layout (rows that fit the screen) asks for no further page that would drop the search
        SignedIn.layOut(list);
        SignedIn.settle();
        assertEquals(1, list.getAdapter().getCount());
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

    @Test
    public void aTypeEditedFromTheListIsUpdatedOnTheServer() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity types = app.open(ProductClassifyActivity.class.getName());
        ListView list = types.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> list.getAdapter().getCount() == 2, 30000));
        // the row's swipe menu: edit, delete
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductTypeActivity, 30000));
        assertEquals("Clothing", ((TextView) app.view("et_product_name")).getText().toString());
        app.type("et_product_name", "Garments");
        SignedIn.click(app.view("ll_submit"));
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/type/update"), 30000));
    }

    /**
     * The assistant's product types of an owner with an open cloud shop (cszh): a type's client-class row opens its
     * binding, one of two classes is bound and saved, and the list and the binding read it back (the row stayed hidden:
     * the owner's cloud-shop flag and the types' sale and shop display were unset, and a type's classes named no saved one).
     */
    @Test
    public void aTypesCloudProductsAreBoundToAClientClass() throws Exception {
        SignedIn.as("cszh", "123456");
        SignedIn.call(server, "/crm/client/classify/create", "{\"clientClassify\":\"Wholesale\",\"clientType\":\"customer\"}");
        AppDriver app = new AppDriver(System.out);
        Activity types = app.open(ProductClassifyActivity.class.getName(), "From:int=11");
        ListView list = types.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> list.getAdapter().getCount() == 2 && app.view("classify_client_layout").isShown(), 30000));
        app.click("classify_client_layout");
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudProductBindClientActivity
                && ((androidx.recyclerview.widget.RecyclerView) app.view("client_list")).getAdapter() != null, 30000));
        app.tap("Retail");
        app.click("btn_submit");
        assertTrue(app.waitUntil(() -> app.current() == types && types.getString(R.string.product_classify_client_part_of)
                .contentEquals(((TextView) app.view("classify_client_content")).getText()), 30000));
        app.click("classify_client_layout");
        assertTrue(app.waitUntil(() -> app.current() instanceof CloudProductBindClientActivity
                && ((androidx.recyclerview.widget.RecyclerView) app.view("client_list")).getAdapter() != null, 30000));
        assertTrue(!((android.widget.CheckBox) app.view("select_all")).isChecked());
        com.google.gson.JsonArray classes = SignedIn.call(server, "/prod/type/1/get", null).getAsJsonObject("data").getAsJsonArray("clientClassifies");
        assertTrue(classes.get(0).getAsJsonObject().get("selectFlag").getAsBoolean()); // Retail
        assertTrue(!classes.get(1).getAsJsonObject().get("selectFlag").getAsBoolean()); // Wholesale
    }
}
