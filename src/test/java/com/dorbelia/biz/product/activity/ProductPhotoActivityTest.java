/*
 * Builds ProductPhotoActivity from its own createIntent with three ids, one of them 0, using no
 * server or sign-in. It counts the pages, checks the delete button, taps it, and reads the result
 * the screen finishes with through Robolectric's activity shadow.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A product's photos: one page each, and deleting the shown one answers the caller with photo id 0. */
@RunWith(RobolectricTestRunner.class)
public class ProductPhotoActivityTest {

    @Test
    public void theShownPhotoIsDeleted() throws Exception {
        // The boolean passed is true, and btn_del is asserted visible under it.
        ProductPhotoActivity photos = Robolectric.buildActivity(ProductPhotoActivity.class,
                ProductPhotoActivity.createIntent(RuntimeEnvironment.getApplication(), true, Arrays.asList(5L, 0L, 6L)))
                .setup().get();
        // Three ids give two pages, so the 0 id gets no page of its own.
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.btn_del).getVisibility());

        SignedIn.click(photos.findViewById(R.id.btn_del));
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertTrue(shadowOf(photos).getResultIntent().hasExtra("uploadPhotoId"));
        // hasExtra is checked first because the 0L default would let this line pass even if the
        // extra were absent.
        assertEquals(0L, shadowOf(photos).getResultIntent().getLongExtra("uploadPhotoId", 0L));
    }
}
