/*
 * Opens a screen whose RecyclerView gets a three-column grid layout and a spacing item decoration,
 * with no adapter set here, so it serves as a layout check for the decoration.
 */
package com.dorbelia.mobile.report.income_expense;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.view.slidefilterview.FilterItemDecorations.SpacingDecoration;

public class TestSlideFilterActivity extends BaseActivity {
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        ButterKnife.bind(this);
        // The lookup has to come after setContentView, because the view exists only once the
        // layout is inflated.
        recyclerView = (RecyclerView) findViewById(R.id.lv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(10.0f, 10.0f, 20.0f, 15.0f));
    }
}
