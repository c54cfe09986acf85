/*
 * Draws a hellocharts pie chart with a fixed colour palette and a selectable centre label. bind()
 * supplies the views and a PieItemSource and loads the palette into colorList. showChart() either
 * turns the given values into coloured slices and sets up the chart data, or shows the placeholder
 * instead. Selecting a slice passes that slice's colour to the source and puts the source's labels
 * in the chart centre. bind() must come before showChart(), and release() drops the views, the
 * source and the palette.
 */
package com.dorbelia.mobile.component;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class PieChartHelper {
    private PieChartData pieData;
    private List<SliceValue> sliceValues;
    private RelativeLayout placeholder;
    private LinearLayout legendContainer;
    private PieChartView chartView;

    private int textColor;
    private PieItemSource listener;
    private List<Integer> colorList;
    /**
     * Slice i was built with colorList.get(i), so the colour sent to the source is the one drawn
     * for that slice.
     */
    private PieChartOnValueSelectListener valueTouchListener = new PieChartOnValueSelectListener() {
        @Override
        public void onValueSelected(int i, SliceValue value) {
            listener.setSliceColor(i, colorList.get(i));
            if (null != pieData) {
                pieData.setCenterText1(listener.getLabel(i));
                pieData.setCenterText2(listener.getSubLabel(i));
            }
        }

        @Override
        public void onValueDeselected() {
        }
    };

    /**
     * The centre circle covers half the radius and holds two lines: the label at size 11 and the
     * sub-label at size 24, both in textColor. Slice labels are turned off, and selecting and
     * rotating slices is enabled.
     */
    private void buildChart(String label, String subLabel) {
        pieData = new PieChartData(sliceValues);
        pieData.setHasLabels(false);
        pieData.setHasLabelsOnlyForSelected(false);
        pieData.setHasLabelsOutside(true);
        pieData.setHasCenterCircle(true);
        pieData.setCenterCircleColor(Color.WHITE);
        pieData.setCenterCircleScale(0.5f);
        pieData.setCenterText1(label);
        pieData.setCenterText1Color(textColor);
        pieData.setCenterText1FontSize(11);
        pieData.setCenterText2(subLabel);
        pieData.setCenterText2Color(textColor);
        pieData.setCenterText2FontSize(24);

        chartView.setPieChartData(pieData);
        chartView.setValueSelectionEnabled(true);
        chartView.setAlpha(0.9f);
        chartView.setCircleFillRatio(1.0f);
        chartView.setChartRotationEnabled(true);
        pieData.setSlicesSpacing(1);
    }

    /**
     * Seven palette colours; slice i takes the i-th colour.
     */
    private Integer[] sliceColors = {
            Color.parseColor("#52BFE6"),
            Color.parseColor("#64A2DB"),
            Color.parseColor("#F4D082"),
            Color.parseColor("#F29D7E"),
            Color.parseColor("#79D1A7"),
            Color.parseColor("#88EDCD"),
            Color.parseColor("#927EF2"),
    };

    public static PieChartHelper create() {
        return new PieChartHelper();
    }

    public PieChartHelper() {
        this.colorList = new ArrayList<>();
        this.sliceValues = new ArrayList<>();

        this.textColor = Color.parseColor("#333333");
    }

    public void bind(PieItemSource listener, LinearLayout legendContainer, PieChartView chartView, RelativeLayout placeholder) {
        this.listener = listener;
        this.placeholder = placeholder;
        this.legendContainer = legendContainer;
        this.chartView = chartView;

        // Appends to the list rather than replacing it, so colorList holds the palette once after
        // a single bind().
        this.colorList.addAll(Arrays.asList(this.sliceColors));
    }

    public int showChart(boolean show, String label, String subLabel, List<Float> values) {
        if (show) {
            // The legend is shown only when a placeholder was bound.
            if (null != this.placeholder) {
                this.placeholder.setVisibility(View.GONE);
                this.legendContainer.setVisibility(View.VISIBLE);
            }
            if (null != this.listener) {
                // The touch listener is attached only when a source is bound, since the listener
                // calls into it.
                this.chartView.setOnValueTouchListener(this.valueTouchListener);
            }

            this.sliceValues.clear();
            // Slices are capped at the palette size: after one bind(), 10 values give 7 slices and
            // the extra values are dropped, while 5 values give 5 slices.
            int max = values.size() > this.sliceColors.length ? this.colorList.size() : values.size();
            for (int i = 0; i < max; ++i) {
                this.sliceValues.add(new SliceValue(values.get(i), colorList.get(i)));
            }
            this.buildChart(label, subLabel);
            // Returns the first palette colour whatever the number of values; the hidden case
            // returns -1.
            return this.colorList.get(0);
        } else {
            if (null != this.placeholder) {
                this.placeholder.setVisibility(View.VISIBLE);
            }
            return -1;
        }
    }

    public void release() {
        this.listener = null;
        this.placeholder = null;
        this.legendContainer = null;
        this.chartView = null;
        this.colorList.clear();
    }

    /**
     * Supplies the centre texts for a selected slice index and receives that slice's colour.
     */
    public interface PieItemSource {
        String getLabel(int index);
        String getSubLabel(int index);
        void setSliceColor(int index, int color);
    }
}
