/*
 * Opens the image preview activity on a two-image list, with the second image already selected in
 * the ImagePicker singleton. It taps the top-right confirm control and checks that the activity
 * finishes with result code 1004 and hands back only the selected image.
 */
package com.dorbelia.pad.module.common.imagepicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorbelia.pad.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PadImagePreviewActivityTest {

    /**
     * Builds an item whose name is the path's last segment, so "/sdcard/a.jpg" gives the name
     * "a.jpg".
     */
    private static ImageItem image(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        item.name = path.substring(path.lastIndexOf('/') + 1);
        return item;
    }

    @Test
    public void confirmingHandsBackTheSelectedImages() {
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(image("/sdcard/a.jpg"));
        images.add(image("/sdcard/b.jpg"));
        // The picker is a shared singleton, so earlier selections are cleared first; then only
        // image b, at position 1, is selected.
        ImagePicker.getInstance().clearSelectedImages();
        ImagePicker.getInstance().addSelectedImageItem(1, images.get(1), true);
        // The start position 1 points at the same index as the selected item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PadImagePreviewActivity.class)
                .putExtra("selected_image_position", 1)
                .putExtra("extra_from_items", true)
                .putExtra("extra_image_items", images);
        ActivityController<PadImagePreviewActivity> controller =
                Robolectric.buildActivity(PadImagePreviewActivity.class, intent).setup();
        PadImagePreviewActivity activity = controller.get();

        View confirm = activity.findViewById(R.id.ll_top_right);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1004, shadow.getResultCode());
        // The result holds one item, the selected image b, not the whole two-item list passed in
        // with the intent.
        ArrayList<ImageItem> result = (ArrayList<ImageItem>) shadow.getResultIntent().getSerializableExtra("extra_result_items");
        assertEquals(1, result.size());
        assertEquals("/sdcard/b.jpg", result.get(0).path);
    }
}
