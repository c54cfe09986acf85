/*
 * Replaces the inherited SlideSelectView_N content with a three-column grid RecyclerView driven by
 * a SlideFilterAdapter. initFilterView hides the inherited root layout and decoration, finds
 * rv_filter_content inside itemListener and installs the adapter and spacing. updateItems then
 * feeds the adapter the list of SelectItemModel groups.
 */
package com.zalvania.base.view.slidefilterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.view.slideview.SlideSelectView_N;

import java.util.List;

public class SlideSelectView_X extends SlideSelectView_N {

    private RecyclerView filterRecycler;
    private SlideFilterAdapter filterAdapter;
    private List<SelectItemModel> selectItems;

    public SlideSelectView_X(Context context) {
        super(context);
    }

    public SlideSelectView_X(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before updateItems, which uses filterRecycler without checking it for null.
     */
    public void initFilterView() {
        rootLayout.setVisibility(View.GONE);
        slideDecoration.setVisibility(View.GONE);
        // itemListener must contain a view with the id rv_filter_content, since the recycler is
        // looked up inside it.
        filterRecycler = (RecyclerView) itemListener.findViewById(R.id.rv_filter_content);
        filterRecycler.setVisibility(View.VISIBLE);
        // Three columns let sub-item chips sit three to a row while full-span providers fill the
        // width.
        filterRecycler.setLayoutManager(new GridLayoutManager(context, 3));

        filterAdapter = new SlideFilterAdapter();
        filterRecycler.setAdapter(filterAdapter);
        filterRecycler.addItemDecoration(new FilterItemDecorations.SpacingDecoration(10.0F, 10.0F,
                10.0F, 10.0F));
    }

    public void updateItems(List<SelectItemModel> selectItems) {
        // The field keeps the newest list, so a posted update applies the latest items even when
        // several calls arrive before it runs.
        this.selectItems = selectItems;
        // the adapter must not be changed while the list is computing its layout
        if (filterRecycler.isComputingLayout()) {
            filterRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if (filterAdapter != null) {
                        filterAdapter.setList(SlideSelectView_X.this.selectItems);
                    }
                }
            });
        } else {
            if (filterAdapter != null) {
                filterAdapter.setList(selectItems);
            }
        }
    }


}
