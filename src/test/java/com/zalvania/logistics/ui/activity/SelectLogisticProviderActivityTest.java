/*
 * Checks in Robolectric that the provider screen hands back only a row that is selected when save
 * is pressed. The screen is built from an intent carrying a list of unload entries, rows are
 * tapped through tap(), and save is pressed by its view. Two taps on the same row leave nothing
 * chosen, so save shows a toast and the screen stays open. A third tap chooses the row again, and
 * save then finishes with RESULT_OK and that row's position and entry.
 */
package com.zalvania.logistics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.SignedIn;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectLogisticProviderActivityTest {

    /**
     * Sets only the enterprise name, which is the one field the test reads back from the result.
     */
    private static EnterpriseSpeciallineUnloadVO unload(String name) {
        EnterpriseSpeciallineUnloadVO vo = new EnterpriseSpeciallineUnloadVO();
        vo.setLocalEnterpriseName(name);
        return vo;
    }

    /**
     * Idles the main looper first so the previous tap's adapter work has run, then passes the list
     * to SignedIn.layOut before asking for the holder; findViewHolderForAdapterPosition returns
     * null for a row with no bound view, and the click would then throw.
     */
    private static void tap(RecyclerView rows, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The tapped provider goes back with its row; saving with none tapped (or one tapped twice) asks for one. */
    @Test
    public void savingReturnsTheTappedProviderOnly() {
        ArrayList<EnterpriseSpeciallineUnloadVO> list = new ArrayList<>();
        list.add(unload("North line"));
        list.add(unload("South line"));
        // The extra key is the one the screen reads its rows from; the ArrayList travels as a
        // Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLogisticProviderActivity.class)
                .putExtra("enterpriseSpeciallineUnloadVOList", list);
        SelectLogisticProviderActivity screen = Robolectric.buildActivity(SelectLogisticProviderActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_logistics_container);

        // The first tap selects row 1 and the second clears it again.
        tap(rows, 1);
        tap(rows, 1);
        screen.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no row selected, save must not finish the screen.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.please_select_supplier_address), ShadowToast.getTextOfLatestToast());

        // The third tap selects row 1 once more.
        tap(rows, 1);
        screen.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Position 1 is the second entry added, so the returned entry must be "South line".
        assertEquals(1, result.getIntExtra("position", -1));
        assertEquals("South line", ((EnterpriseSpeciallineUnloadVO) result.getSerializableExtra("unloadVO")).getLocalEnterpriseName());
    }
}
