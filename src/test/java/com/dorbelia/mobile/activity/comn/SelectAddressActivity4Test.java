/*
 * Opens SelectAddressActivity4 with the extras of a sales order for client 9 that already has one
 * address. It then feeds the screen a new address as the address form's result. It checks that the
 * address is created on the DevServer, added to the list, and handed back on leaving the screen
 * with a server id and the client's id.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.common.bean.AddressVO;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Delivery addresses of an order's client: a new one is created on the server under the client and handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SelectAddressActivity4Test {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds an address with a fixed contact. The test passes a null id for the new address and
     * later expects one to be filled in.
     */
    private static AddressVO address(Long id, String detail) {
        AddressVO address = new AddressVO();
        address.setId(id);
        address.setContact("Li");
        address.setAddressDetail(detail);
        return address;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewAddressOfTheClientIsCreatedOnTheServerAndHandedBack() throws Exception {
        SignedIn.as("alice", "secret1");
        List<AddressVO> all = new ArrayList<>();
        all.add(address(1L, "1 Market Street"));
        // allAddress carries the one existing address, which the list must show; addressList
        // starts empty.
        Intent intent = new Intent().putExtra("orderType", "sales").putExtra("userInfoId", 9L)
                .putExtra("allAddress", (Serializable) all).putExtra("addressList", new ArrayList<AddressVO>());
        SelectAddressActivity4 screen = Robolectric.buildActivity(SelectAddressActivity4.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_address);
        assertEquals(1, list.getAdapter().getItemCount());

        // the address form answers under request 1016
        screen.onActivityResult(1016, Activity.RESULT_OK, new Intent().putExtra("addressInfo", address(null, "8 Harbour Road")));
        // Lets the create request and its answer run before the list and log are checked.
        SignedIn.settle();

        // The message prints the whole request log if the create call is missing.
        assertTrue(server.requests().toString(), server.requests().contains("POST /sys/address/client/create"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Back hands the list back as the result, with the new address at index 1 after the one
        // passed in.
        screen.onBackPressed();
        List<AddressVO> back = (List<AddressVO>) shadowOf(screen).getResultIntent().getSerializableExtra("allAddress");
        assertEquals("8 Harbour Road", back.get(1).getAddressDetail());
        assertEquals(Long.valueOf(9), back.get(1).getUserInfoId());
        // A non-null id shows that the returned address carries what the server created, not only
        // what the form gave.
        assertTrue(back.get(1).getId() != null);
    }
}
