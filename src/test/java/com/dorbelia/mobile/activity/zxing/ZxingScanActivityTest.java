/*
 * Robolectric tests for the camera scan screen, opened with the extra from=orderListSaoma. open()
 * grants the camera permission and registers a back camera. It then builds the screen and, by
 * reflection, wraps its scan view's callback so each decoded result is counted before it reaches
 * the screen. show() draws a QR code into a preview frame, feeds it through the shadow camera and
 * runs the main looper until a new read is counted. The tests then check the result intent the
 * screen set.
 */
package com.dorbelia.mobile.activity.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.utility.camera.ScanCallback;
import com.dorbelia.mobile.view.QRCodeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** The camera scan screen, opened as the bill list opens it: camera frames are decoded and a code read alike twice goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ZxingScanActivityTest {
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
     * A new test instance is made for each test, so counting starts at zero each time. It is
     * atomic because the callback and the polling loop in show() may run on different threads.
     */
    private final AtomicInteger reads = new AtomicInteger();

    /** Opens the screen; each code its camera view reads is counted on its way to the screen. */
    private ProductZxingActivity open() throws Exception {
        SignedIn.as("alice", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("from", "orderListSaoma");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing so the screen finds a back camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // After setup, the screen is given window focus, as a screen that is shown would get it.
        ProductZxingActivity screen = Robolectric.buildActivity(ProductZxingActivity.class, intent).setup().windowFocusChanged(true).get();
        QRCodeView view = screen.findViewById(R.id.capture_preview);
        Field field = QRCodeView.class.getDeclaredField("scanCallback");
        field.setAccessible(true);
        // The screen's own callback is kept so the wrapper below can forward each result to it
        // after counting.
        ScanCallback screens = (ScanCallback) field.get(view);
        view.setScanCallback(result -> {
            reads.incrementAndGet();
            screens.onScanResult(result);
        });
        return screen;
    }

    /** Shows the camera a QR code: a preview frame (its luminance plane) holding it. */
    private void show(Activity screen, String code) throws Exception {
        // The count before feeding the frame lets the loop below wait for one new read.
        int before = reads.get();
        Camera.Size size = camera(screen).getParameters().getPreviewSize();
        // The code is encoded at the preview size, so each matrix cell maps to one frame pixel.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // width*height*3/2 bytes is the size of a YUV 4:2:0 frame; only its first width*height
        // bytes, the luminance plane, are filled, and the rest stay 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Set cells become black (0) and clear cells white (255); the cast turns 255 into
                // the byte -1, whose bits are 0xFF.
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera(screen)).invokePreviewCallback(frame);
        // The loop sleeps 10 ms and drains the main looper on each round, stopping early once a
        // read is counted. If no read ever comes, it returns silently after 3000 rounds.
        for (int i = 0; i < 3000 && reads.get() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Camera camera(Activity screen) throws Exception {
        // The scan view keeps its camera in a private field, so reflection is the only way to
        // reach it.
        Field camera = QRCodeView.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(screen.findViewById(R.id.capture_preview));
    }

    @Test
    public void aCodeReadAlikeTwiceGoesBackToTheCaller() throws Exception {
        ProductZxingActivity screen = open();
        show(screen, "6901234567892");
        show(screen, "6901234567892");
        show(screen, "6901234567892");

        // Three identical frames are fed in, and a result must have been set by then.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("6901234567892", shadowOf(screen).getResultIntent().getStringExtra("resultsCode"));
    }

    @Test
    public void readsThatNeverAgreeRestartTwiceThenTheLastIsTaken() throws Exception {
        ProductZxingActivity screen = open();
        for (int read = 1; read < 9; read++) {
            show(screen, "A" + read);
        }
        // Eight differing codes ("A1" to "A8") must not yet produce a result.
        assertNull(shadowOf(screen).getResultIntent());

        show(screen, "A9");

        assertEquals("A9", shadowOf(screen).getResultIntent().getStringExtra("resultsCode"));
    }
}
