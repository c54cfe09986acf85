/*
 * Opens the picture dialog over a plain activity, with a builder whose message is an image
 * address, and checks that it shows. It then clicks the imageView and checks that the dialog has
 * closed.
 */
package com.dorbelia.mobile.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The picture dialog: it opens on the builder's image and a tap on the picture closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppImageDialogTest {

    @Test
    public void theImageShowsAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The image address goes in as the builder's message; no image load is awaited, since only
        // showing and closing are checked.
        AppImageDialog dialog = new AppImageDialog(activity, new DialogBuilder().setMessage("https://example.com/a.png"));
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.imageView).performClick();

        assertFalse(dialog.isShowing());
    }
}
