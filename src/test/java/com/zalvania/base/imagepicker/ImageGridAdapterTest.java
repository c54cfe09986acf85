/*
 * Checks how ImageGridAdapter counts its cells when a camera entry follows the picked images and
 * the grid holds at most the limit given to the constructor, here three. Each test builds the
 * adapter on the application context with ImageItems that carry only a path, then reads
 * getItemCount and getSelectedItems after changing the items or the camera flags.
 */
package com.zalvania.base.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageGridAdapterTest {

    /**
     * Only the path is set, and it is enough to tell items apart in these lists.
     */
    private static ImageItem image(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    @Test
    public void theCameraEntryFollowsThePickedImagesUntilTheGridIsFull() {
        ImageItem a = image("/a.jpg");
        ImageItem b = image("/b.jpg");
        ImageGridAdapter adapter = new ImageGridAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(a, b)), 3);
        // Two images with a limit of 3 give 3 cells: both images plus the camera entry.
        assertEquals(3, adapter.getItemCount());
        List<ImageItem> selected = adapter.getSelectedItems();
        assertEquals(Arrays.asList(a, b), selected);
        // The selected list holds the same objects, in order.
        assertSame(b, selected.get(1));

        adapter.setItems(Arrays.asList(a, b, image("/c.jpg")));
        // Three images fill the grid, so the camera cell is dropped and the count stays at 3.
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, adapter.getSelectedItems().size());
    }

    @Test
    public void enablingOrDisablingTheCameraTwiceKeepsItAsAsked() {
        ImageItem a = image("/a.jpg");
        ImageGridAdapter adapter = new ImageGridAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(a)), 3);
        adapter.setCameraEnabled(true);
        // With the camera enabled, one image gives 2 cells: the image plus the camera.
        assertEquals(2, adapter.getItemCount());
        adapter.setCameraDisabled(true);
        adapter.setCameraDisabled(true);
        // Disabling twice leaves only the image, and the repeated call removes no further cell.
        assertEquals(1, adapter.getItemCount());

        adapter.setItems(Arrays.asList(a, image("/b.jpg"), image("/c.jpg")));
        adapter.setCameraEnabled(true);
        // Enabling the camera on a full grid keeps all three images selected.
        assertEquals(3, adapter.getSelectedItems().size());
    }
}
