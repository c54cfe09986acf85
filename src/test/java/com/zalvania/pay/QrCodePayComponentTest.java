/*
 * Checks the collection QR code screen for a sales order against a DevServer. PayQrCodeActivity is
 * built from the extras a sales order passes, and the test waits until the code image has a
 * drawable. It then checks that the online payment was created before the QR code was fetched.
 * Finally it checks that the expiry text mentions hours and that the amount is shown with two
 * decimals.
 */
package com.zalvania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.List;

/** A sales order's collection QR code: an online payment is made for the order, then its code is fetched and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QrCodePayComponentTest {
    /**
     * Started once for the class and stopped after it.
     */
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSalesOrdersQrCodeComesFromItsOnlinePayment() throws Exception {
        // Signs in before the screen is built, since the screen makes its requests as soon as it
        // starts.
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // as PayQrCodeActivity.startSalesQrCode opens it from a sales order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayQrCodeActivity.class)
                .putExtra("clientName", "City Store").putExtra("orderId", 501L)
                .putExtra("payAmt", new BigDecimal("120.5")).putExtra("branchId", 0L).putExtra("source", "sales");
        // setup() takes the screen through create, start and resume, which starts its requests.
        PayQrCodeActivity screen = Robolectric.buildActivity(PayQrCodeActivity.class, intent).setup().get();
        ImageView code = screen.findViewById(R.id.pay_qr_code_img);
        // The driver serves here only to wait, for up to 30000 ms, until the image holds a
        // drawable.
        app.waitUntil(() -> code.getDrawable() != null, 30000);

        List<String> calls = server.requests();
        // indexOf gives −1 for a missing request, so the first check requires the create call and
        // the "less than" requires that the QR code fetch is present and comes after it.
        assertTrue(calls.toString(), calls.indexOf("POST /online/pay/create") >= 0
                && calls.indexOf("POST /online/pay/create") < calls.indexOf("POST /bss/account/order/pay/qrcode/get"));
        assertTrue(code.getDrawable() != null);
        String shown = ((android.widget.TextView) screen.findViewById(R.id.qr_code_expire_time)).getText().toString();
        assertTrue(shown, shown.contains(screen.getString(R.string.str_hours)));
        // The amount 120.5 passed in must be shown with the currency sign and two decimals, as
        // 120.50.
        assertEquals("￥120.50", ((android.widget.TextView) screen.findViewById(R.id.pay_qr_code_money)).getText().toString());
    }
}
