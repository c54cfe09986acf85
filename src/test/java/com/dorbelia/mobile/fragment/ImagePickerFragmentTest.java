/*
 * Drives the company logo's image menu on the company info screen against a DevServer shared by
 * the class. The test finds the CompanyBasicFragment among the screen's fragments and clicks its
 * logo view. It checks that the newest dialog offers two sources and picks the second. It then
 * hands the fragment a picker result naming a real PNG file and waits until the server logs the
 * upload request.
 */
package com.dorbelia.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.fragment.me.company.CompanyBasicFragment;
import com.lzy.imagepicker.bean.ImageItem;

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

/** A picture picked in a fragment with the image menu (the company logo): the menu offers the sources, the pick is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ImagePickerFragmentTest {
    /**
     * Static, so one server serves every test of the class, started once before them and stopped
     * after them.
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
    public void theLogoPickedFromThePhotosIsUploaded() throws Exception {
        SignedIn.as("alice", "secret1");
        CompanyInfoActivity screen = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        // The loop keeps the last CompanyBasicFragment found; if none is attached, basic stays
        // null and the click below throws.
        CompanyBasicFragment basic = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            basic = fragment instanceof CompanyBasicFragment ? (CompanyBasicFragment) fragment : basic;
        }

        SignedIn.click(basic.getView().findViewById(R.id.setting_userimage));
        // The dialog is read as the most recently shown one, so the click must have shown the menu
        // before this line.
        Dialog menu = ShadowDialog.getLatestDialog();
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) ((RecyclerView) menu.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(2, items.getItemCount());
        // Calls the adapter's item listener directly for position 1, the second source, with the
        // dialog's decor view as the view argument.
        items.getOnItemClickListener().onItemClick(items, menu.getWindow().getDecorView(), 1);

        // An 8x8 RGB image is written to a temp file, so the path in the result names a readable
        // image.
        File photo = File.createTempFile("logo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Delivers the pick straight to the fragment's onActivityResult, with request 100, result
        // 1004 and the item list under extra_result_items, while no picker screen runs.
        basic.onActivityResult(100, 1004, new Intent().putExtra("extra_result_items", picked));

        // The upload completes asynchronously, so the test polls the request log for up to 30 s,
        // with the log as the failure message.
        assertTrue(server.requests().toString(), new AppDriver(System.out).waitUntil(() -> server.requests().contains("POST /sys/common/file/upload"), 30000));
    }
}
