/*
 * Checks how ChangeLogAdapter renders one change-log entry. bind parses a JSON array into
 * ShipperApplicationLogVO objects, attaches the adapter to a RecyclerView inside an Activity that
 * has been set up, and creates and binds row 0. A logType of 11 shows the volume section with
 * units and the volume-change operation label, and a missing effective month shows "--". A logType
 * of 99 hides the volume and remark rows but still shows the month.
 */
package com.dorbelia.mobile.module.user.meal.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.vo.ShipperApplicationLogVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeLogAdapterTest {

    /** Binds one row of the cloud-warehouse change log as the server sends it. */
    private BaseViewHolder bind(String json) {
        // A real Activity taken through its setup lifecycle gives the context the row is inflated
        // with; the tests later read strings back through itemView's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous TypeToken subclass keeps the List's element type, so Gson builds
        // ShipperApplicationLogVO objects and not maps.
        List<ShipperApplicationLogVO> logs = new Gson().fromJson(json, new TypeToken<List<ShipperApplicationLogVO>>() {
        }.getType());
        ChangeLogAdapter adapter = new ChangeLogAdapter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(logs);
        // Only position 0 is created and bound, so any later entries in the JSON are never shown.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void volumeChangeShowsNewAndOldVolume() {
        // newVolume 12.5 and oldVolume 10 are expected as "12.5m³" and "10m³"; the whole number
        // shows no decimal part, and contains allows for a label before the value.
        BaseViewHolder row = bind("[{\"wmsWarehouseName\":\"North\",\"logType\":11,\"newVolume\":12.5,"
                + "\"oldVolume\":10,\"remark\":\"more room\",\"operator\":\"Li\"}]");
        Activity context = (Activity) row.itemView.getContext();
        assertEquals(View.VISIBLE, row.getView(R.id.lay_volume).getVisibility());
        assertTrue(text(row, R.id.txv_changePredeterminedVolume).contains("12.5m³"));
        assertTrue(text(row, R.id.txv_originalPredeterminedVolume).contains("10m³"));
        assertTrue(text(row, R.id.txv_operatingType).endsWith(context.getString(R.string.apply_volume_change)));
        // The JSON has no effective month, so the month view ends in the "--" placeholder.
        assertTrue(text(row, R.id.txv_packageMonth).endsWith("--"));
    }

    @Test
    public void unknownLogTypeHidesTheOptionalRows() {
        // Type 99 matches neither optional row, and only the effective month is supplied.
        BaseViewHolder row = bind("[{\"logType\":99,\"effectiveMonth\":\"2026-12\"}]");
        assertEquals(View.GONE, row.getView(R.id.lay_volume).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.txv_remark).getVisibility());
        assertTrue(text(row, R.id.txv_packageMonth).endsWith("2026-12"));
    }

    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }
}
