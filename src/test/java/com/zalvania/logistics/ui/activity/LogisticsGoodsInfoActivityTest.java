/*
 * Checks that LogisticsGoodsInfoActivity's save refuses goods that have a quantity and name but no
 * weight or volume: it shows a toast and the screen stays open. The door-quote action instead
 * finishes the screen with RESULT_OK and an intent that carries the toVisitGetPrice flag and the
 * goods, named as typed.
 */
package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The booking's goods: saving needs a weight or a volume; a price quoted at the door goes back without them. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsGoodsInfoActivityTest {

    @Test
    public void savingNeedsWeightOrVolumeButADoorQuoteDoesNot() {
        // Only a quantity is set, so neither a weight nor a volume reaches the screen.
        LogisticOrderDetailVO goods = new LogisticOrderDetailVO();
        goods.setGoodsQty("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsGoodsInfoActivity.class).putExtra("goodsInfo", goods);
        LogisticsGoodsInfoActivity screen = Robolectric.buildActivity(LogisticsGoodsInfoActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.et_goods_name)).setText("Shoes");

        screen.findViewById(R.id.tv_save).performClick();
        // Runs the posted main-thread work so the toast exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.str_input_weight_or_volume), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.tv_visit).performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks(); // it closes a moment later
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("toVisitGetPrice", false));
        // The goods come back with the name typed on the screen.
        assertEquals("Shoes", ((LogisticOrderDetailVO) result.getSerializableExtra("goodsInfo")).getGoodsName());
    }
}
