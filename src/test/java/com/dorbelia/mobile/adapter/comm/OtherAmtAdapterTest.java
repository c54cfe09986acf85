/*
 * Tests the adapter for the list of other amounts. It binds two rows, one with a type and an
 * amount and one left empty, into a RecyclerView that is laid out by hand. It checks the amount
 * text and the hint text, then taps views in the rows and compares the calls recorded by the
 * listener.
 */
package com.dorbelia.mobile.adapter.comm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.swipedrag.ItemActionListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeLinearLayoutManager;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherAmtAdapterTest {

    @Test
    public void rowShowsTheAmountAndHandsItsTapsToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<OwnerOtherAmtVO> amounts = new ArrayList<>();
        OwnerOtherAmtVO freight = new OwnerOtherAmtVO();
        freight.setTypeValue("Freight");
        freight.setAmt(new BigDecimal("12.5"));
        amounts.add(freight);
        // An empty entry, which makes the second row show the hint text instead of an amount.
        amounts.add(new OwnerOtherAmtVO());
        final StringBuilder calls = new StringBuilder();
        ItemActionListener listener = new ItemActionListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The message records which view was tapped, so the amount cell can be told apart
                // from any other view.
                calls.append("click ").append(position).append(view.getId() == R.id.tv_type_amt ? " amount;" : " other;");
            }

            @Override
            public void onDeleteClick(int position) {
                calls.append("delete ").append(position).append(';');
            }

            @Override
            public void onEditClick(int position) {
                calls.append("edit ").append(position).append(';');
            }
        };
        OtherAmtAdapter adapter = new OtherAmtAdapter(activity, amounts, listener);
        adapter.setMenuMode(1);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new SwipeLinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand makes the list create its child views now; without
        // this, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View first = list.getChildAt(0);
        // The amount 12.5 is shown with two decimal places, as "12.50".
        assertEquals("12.50", ((TextView) first.findViewById(R.id.tv_type_amt)).getText().toString());
        assertEquals(activity.getString(R.string.other_amt_hint), ((TextView) list.getChildAt(1).findViewById(R.id.tv_type_amt)).getText().toString());

        first.findViewById(R.id.tv_type_amt).performClick();
        first.findViewById(R.id.tv_edit).performClick();
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // Each tap appends one entry, so the string also checks the order: the amount tap, then
        // edit on row 0, then delete on row 1.
        assertEquals("click 0 amount;edit 0;delete 1;", calls.toString());
    }
}
