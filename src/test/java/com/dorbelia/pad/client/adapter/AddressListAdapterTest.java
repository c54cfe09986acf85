/*
 * Builds an AddressListAdapter over two addresses and checks the second row's text, its right
 * padding, and which address and position the edit icon reports.
 */
package com.dorbelia.pad.client.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressListAdapterTest {

    @Test
    public void rowsShowTheAddressAndTheEditIconReportsWhichOne() {
        Context context = RuntimeEnvironment.getApplication();
        List<AddressVO> addresses = new ArrayList<>();
        for (String city : new String[]{"Hangzhou", "Ningbo"}) {
            AddressVO vo = new AddressVO();
            vo.setProvince("Zhejiang");
            vo.setCity(city);
            vo.setDistrict("East");
            vo.setAddressDetail("1 Road");
            addresses.add(vo);
        }
        AddressListAdapter adapter = new AddressListAdapter(context, addresses);
        // A two-slot array holds the listener's arguments, because a lambda cannot assign to local
        // variables.
        final Object[] clicked = new Object[2];
        adapter.setAddressClickListener((address, index) -> {
            clicked[0] = address;
            clicked[1] = index;
        });

        // Position 1 with no view to reuse, so the adapter builds a fresh row for the Ningbo
        // address.
        View row = adapter.getView(1, null, new FrameLayout(context));

        // Province, city, district and detail are joined with no separator.
        assertEquals("ZhejiangNingboEast1 Road", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // The right padding is 20dp converted to pixels at the test device's density.
        assertEquals(DensityUtils.dp2px(context, 20.0F), row.getPaddingRight());
        row.findViewById(R.id.iv_right_icon).performClick();
        // assertSame checks identity: the listener gets the list's own object, and its position
        // comes second.
        assertSame(addresses.get(1), clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
