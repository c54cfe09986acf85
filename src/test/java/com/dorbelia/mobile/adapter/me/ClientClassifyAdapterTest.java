/*
 * Tests the adapter for client classification chips in a three-column grid. It binds one
 * unselected and one selected entry, lays out the list, and checks the selected chip's text and
 * colour against the unselected one. It then checks that a tap reports that chip's position to the
 * listener.
 */
package com.dorbelia.mobile.adapter.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.ClientClassifyVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientClassifyAdapterTest {

    /**
     * Builds an entry with the given name and selection flag.
     */
    private static ClientClassifyVO classify(String name, boolean selected) {
        ClientClassifyVO vo = new ClientClassifyVO();
        vo.setClientClassify(name);
        vo.setSelectFlag(selected);
        return vo;
    }

    @Test
    public void chipsShowTheirSelectionAndReportTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        ClientClassifyAdapter adapter = new ClientClassifyAdapter(
                new ArrayList<>(Arrays.asList(classify("Retail", false), classify("Wholesale", true))), activity);
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> tapped.add(position));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list is measured and laid out by hand, so view holders exist for positions 0 and 1
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        TextView plain = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_company_industry_setting_attr);
        TextView chosen = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_company_industry_setting_attr);
        assertEquals("Wholesale", chosen.getText().toString());
        // A selected chip uses the colour #FFBC51.
        assertEquals(Color.parseColor("#FFBC51"), chosen.getCurrentTextColor());
        // The unselected chip must use a different colour.
        assertNotEquals(chosen.getCurrentTextColor(), plain.getCurrentTextColor());

        chosen.performClick();
        // Exactly one tap is reported, for position 1.
        assertEquals(Arrays.asList(1), tapped);
    }
}
