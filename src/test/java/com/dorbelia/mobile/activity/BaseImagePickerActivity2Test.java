/*
 * Drives the custom print request screen through picking a picture. A tap on the grid's first cell
 * opens a menu dialog, and that menu's item 1 starts the image grid picker. A result carrying one
 * generated PNG is then fed back as the picker would return it. The test waits on the screen's
 * uploadedNames until the upload to the DevServer is done, then checks the server's request log
 * and the grid's item count.
 */
package com.dorbelia.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.pay.PrintModelRequestActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Pictures picked on a screen with the image grid (the custom print request): uploaded, shown, their ids kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BaseImagePickerActivity2Test {
    /**
     * One server for the whole class, started before and stopped after all its tests, so its
     * request log accumulates across them.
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

    /**
     * Measures the list 480 px wide with unbounded height and lays it out at the measured height
     * so its cells exist; before a layout a RecyclerView has no children and getChildAt returns
     * null.
     */
    private static View laidOut(RecyclerView list, int child) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(child);
    }

    @Test
    public void aPickedPictureIsUploadedAndItsIdKept() throws Exception {
        SignedIn.as("alice", "secret1");
        PrintModelRequestActivity screen = Robolectric.buildActivity(PrintModelRequestActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);

        // SignedIn.click refuses a cell that is not shown or has no size, so the layout above must
        // come first.
        SignedIn.click(laidOut(grid, 0));
        Dialog menu = ShadowDialog.getLatestDialog();
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) ((RecyclerView) menu.findViewById(R.id.recyclerView)).getAdapter();
        // Calls the menu's item listener directly with position 1, the entry the next assertion
        // expects to start ImageGridActivity.
        items.getOnItemClickListener().onItemClick(items, menu.getWindow().getDecorView(), 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        // A real 8x8 PNG written to a temp file, so the upload reads an actual image from disk.
        File photo = File.createTempFile("shelf", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        item.name = photo.getName();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Delivers the result as the picker would, with request code 1004 and the picked list
        // under extra_result_items.
        shadowOf(screen).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));

        // Polls for up to 30000 ms; on timeout the failure message is the server's request log,
        // showing which calls were made.
        assertTrue(server.requests().toString(), new AppDriver(System.out).waitUntil(() -> !screen.uploadedNames.isEmpty(), 30000));
        assertTrue(server.requests().contains("POST /sys/common/file/upload"));
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
