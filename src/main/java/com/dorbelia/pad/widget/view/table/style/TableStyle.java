/*
 * Styles a TableRenderer for the given cell data. DefaultTableStyle applies one fixed look in a
 * single pass: sequences hidden, the title shown only when the data has one, dp-based paddings and
 * row height, one shared grid color, and regular-weight fonts through BoldTextStyle. BoldTextStyle
 * is a FontStyle whose fillPaint picks a bold or regular typeface from its flag.
 */
package com.dorbelia.pad.widget.view.table.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.style.background.ColorBackground;
import com.dorbelia.table.style.paint.FontStyle;
import com.dorbelia.table.style.paint.LineStyle;
import com.zalvania.base.widget.utils.DensityUtils;

public interface TableStyle {

    void apply(final Context context, TableRenderer renderer, final CellData cellData);

    class DefaultTableStyle implements TableStyle {


        @Override
        public void apply(final Context context, final TableRenderer renderer, final CellData cellData) {
            renderer.setShowXSequence(false);
            // The table title is drawn only when getTitle is neither null nor empty.
            renderer.setShowTableTitle(!TextUtils.isEmpty(cellData.getTitle()));
            renderer.getContentStyle().setTextSize(context, 13);
            renderer.setShowYSequence(false);
            renderer.setFixedXSequence(false);
            renderer.setColumnTitleBackground(new ColorBackground(Color.parseColor("#EFEFF4")));//标题背景部分
            renderer.setColumnTitleStyle(new BoldTextStyle(false));
            renderer.getColumnTitleStyle().setTextColor(Color.parseColor("#333333"));//字体颜色
            // Paddings and the minimum row height are given in dp and converted to pixels for the
            // context's screen density, so they scale across devices.
            renderer.setHorizontalPadding(DensityUtils.dp2px(context, 18f));
            renderer.setVerticalPadding(DensityUtils.dp2px(context, 6f));
            renderer.setColumnTitleHorizontalPadding(DensityUtils.dp2px(context, 13f));
            renderer.setColumnTitleVerticalPadding(DensityUtils.dp2px(context, 10f));
            renderer.setMinRowHeight(DensityUtils.dp2px(context, 44f));
            renderer.setXSequenceStyle(new BoldTextStyle(false));
            renderer.setYSequenceStyle(new BoldTextStyle(false));
            renderer.setTableTitleStyle(new BoldTextStyle(false));
            renderer.setCountStyle(new BoldTextStyle(false));
            // One color is reused for the content, column title and sequence grid lines so all
            // borders match.
            int color = Color.parseColor("#D8D8D8");
            renderer.setContentGridStyle(new LineStyle()
                    .setColor(color));
            renderer.setColumnTitleGridStyle(new LineStyle()
                    .setColor(color));
            renderer.setSequenceGridStyle(new LineStyle()
                    .setColor(color));
        }
    }

    class BoldTextStyle extends FontStyle {

        boolean bold = false;

        public BoldTextStyle(boolean bold) {
            this.bold = bold;
        }

        @Override
        public void fillPaint(Paint paint) {
            // super.fillPaint runs first so the typeface set here overrides whatever the base
            // style put on the paint; with bold false the paint gets Typeface.DEFAULT.
            super.fillPaint(paint);
            //粗体
            paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

}
