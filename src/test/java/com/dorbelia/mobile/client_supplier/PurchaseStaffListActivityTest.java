/*
 * Tests the salesperson picker under Robolectric without a server. Each test builds the screen
 * with a preselection and a required flag in its intent, then feeds it a fixed three-person answer
 * through onResult. It then calls confirm and reads the result the screen finishes with. The first
 * test checks that the returned list holds the preselected and the tapped person, with noCheck
 * false. The second checks that a required pick with nothing checked keeps the screen open, while
 * an optional one finishes with noCheck true.
 */
package com.dorbelia.mobile.client_supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PurchaseStaffListActivityTest {

    /**
     * Sets only the id and real name, which is all the list rows and the returned list are checked
     * on here.
     */
    private static EmployUserVO staff(long id, String name) {
        EmployUserVO vo = new EmployUserVO();
        vo.setId(id);
        vo.setRealName(name);
        return vo;
    }

    /**
     * The staff list is handed to onResult after setup, so the rows exist only once open returns.
     * "select" carries the preselected ids as an ArrayList, and with no ids it is an empty list
     * rather than absent.
     */
    private static PurchaseStaffListActivity open(boolean necessary, Long... selected) {
        ServiceLocator.initLocator();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseStaffListActivity.class)
                .putExtra("select", new ArrayList<>(Arrays.asList(selected)))
                .putExtra("isnecessary", necessary);
        PurchaseStaffListActivity activity = Robolectric.buildActivity(PurchaseStaffListActivity.class, intent).setup().get();
        HttpResult<List<EmployUserVO>> result = new HttpResult<>();
        // Ids 1 to 3 fill rows 0 to 2 in this order, so row index 2 is id 3.
        result.setData(Arrays.asList(staff(1, "Ann"), staff(2, "Bob"), staff(3, "Cid")));
        activity.onResult(result);
        return activity;
    }

    @Test
    public void returnsThePreselectedAndTappedSalespeople() {
        // Id 2 starts checked and a pick is required.
        PurchaseStaffListActivity activity = open(true, 2L);
        ListView list = activity.findViewById(R.id.lv_data);
        assertEquals(3, list.getAdapter().getCount());
        // a tap on the third row checks it; the second came checked from "select"
        list.getAdapter().getView(2, null, list).performClick();

        // Confirm is called directly, with no button tap; the asserts below read what it set on
        // the activity's shadow.
        activity.confirm();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The extra is cast unchecked from Serializable, so a list of another type would only fail
        // at the element reads.
        List<EmployUserVO> picked = (List<EmployUserVO>) shadow.getResultIntent().getSerializableExtra("resultList");
        // Two entries are expected: id 2 from the preselection first, then id 3 from the tap on
        // row index 2.
        assertEquals(2, picked.size());
        assertEquals(2L, picked.get(0).getId());
        assertEquals(3L, picked.get(1).getId());
        // The default given here is true, so this passes only if the screen wrote noCheck as
        // false.
        assertFalse(shadow.getResultIntent().getBooleanExtra("noCheck", true));
    }

    @Test
    public void aRequiredPickStaysOpenUntilSomeoneIsChecked() {
        PurchaseStaffListActivity activity = open(true);
        // Required and nothing checked, so confirm must leave the screen unfinished.
        activity.confirm();
        assertFalse(activity.isFinishing());

        PurchaseStaffListActivity optional = open(false);
        optional.confirm();
        assertTrue(optional.isFinishing());
        // The default here is false, so the screen itself must have set noCheck to true.
        assertTrue(shadowOf(optional).getResultIntent().getBooleanExtra("noCheck", false));
    }
}
