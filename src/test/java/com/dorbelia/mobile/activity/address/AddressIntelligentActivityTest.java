/*
 * Opens the address search screen with a destination already set in its extras. It checks that the
 * screen calls the DevServer's intelligent filling endpoint on its own, without any tap. It also
 * checks that the screen is still on top afterwards.
 */
package com.dorbelia.mobile.activity.address;

import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.SignedIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devserver.AppDriver;
import devserver.DevServer;

/** The destination search of the address dialog's logistics tab (DialogFactory opens it with the typed destination). */
@RunWith(RobolectricTestRunner.class)
public class AddressIntelligentActivityTest {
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
    public void theTypedDestinationIsSearched() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        // The extra is written as key=value, the form AppDriver.open takes.
        app.open(AddressIntelligentActivity.class.getName(), "destinationStr=Shanghai");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/address/intelligent/filling"), 30000));
        // Still on top: the search answer neither closes nor replaces the screen.
        assertTrue(app.current() instanceof AddressIntelligentActivity);
    }
}
