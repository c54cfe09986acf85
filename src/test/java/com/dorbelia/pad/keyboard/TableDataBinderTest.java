/*
 * Builds the customer payment table with TableDataBinder.buildTable from a TableConfig, lays it
 * out at 1200 by 600 and draws it once into a bitmap. It then sends taps straight to the table. A
 * tap at the top edge lands on the column titles and reaches the pager callback. A tap near the
 * bottom lands on a cell and reaches the event listener with that cell's column, text and row.
 */
package com.dorbelia.pad.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.pad.module.customer.column.PaymentTableColumns;
import com.dorbelia.pad.table.config.TableConfig;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.data.column.HeaderClickEvent;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableDataBinderTest {

    /** The customer payment table: PaymentTableColumns' columns over the rows, drawn, and taps handed to the listeners. */
    @Test
    public void paymentTableShowsTheRowsAndReportsTapsOnTitlesAndCells() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceLocator.initLocator();
        OwnerVO.setOwnerVO(new OwnerVO());
        List<ClientInfoPageVO> rows = new ArrayList<>();
        // Thirty rows are more than 600 pixels show, so the table can scroll down. Each order
        // number is "SK-" plus the index, which later ties a tapped row to its text.
        // ReflectionHelpers writes the fields directly.
        for (int i = 0; i < 30; i++) {
            ClientInfoPageVO row = new ClientInfoPageVO();
            ReflectionHelpers.setField(row, "orderNumber", "SK-" + i);
            ReflectionHelpers.setField(row, "remark", "note " + i);
            ReflectionHelpers.setField(row, "orderPaymentAmtType", "refundAmt");
            // i % 9 keeps the appended day between 1 and 9; for example, i = 10 gives day 2.
            ReflectionHelpers.setField(row, "payDate", "2026-12-0" + (1 + i % 9));
            ReflectionHelpers.setField(row, "paidAmt", new java.math.BigDecimal(i));
            rows.add(row);
        }
        List<HeaderClickEvent> titleTaps = new ArrayList<>();
        List<Object[]> cellTaps = new ArrayList<>();
        TableConfig<ClientInfoPageVO, ClientInfoPageVO> config = new TableConfig<ClientInfoPageVO, ClientInfoPageVO>()
                .setColumns(new PaymentTableColumns(context, "customer"))
                .setPager(titleTaps::add)
                .setEventListener((column, text, value, col, row) -> cellTaps.add(new Object[]{column, text, col, row}));
        MZTable<ClientInfoPageVO> table = new MZTable<>(context);
        CellData<ClientInfoPageVO> data = TableDataBinder.buildTable(context, table, config, rows);
        // The taps below depend on this measure, layout and draw at 1200 by 600.
        table.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1200, 600);
        table.draw(new Canvas(Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888)));

        // PaymentTableColumns yields seven columns; column 0 shows the order number, so row 3
        // reads "SK-3".
        assertEquals(7, data.getColumns().size());
        assertEquals("SK-3", data.getColumns().get(0).getShowText(3));
        // Before any tap the table is at the top with more rows below.
        assertTrue(table.isAtTop());
        assertTrue(table.canScrollVertically(1));

        // (5, 2) falls in the first column's title, so the reported header is column 0.
        tap(table, 5, 2);
        assertEquals(1, titleTaps.size());
        assertEquals(data.getColumns().get(0), titleTaps.get(0).header);

        // (5, 590) falls in a column 0 cell near the bottom. Its row is past the first, and the
        // reported text matches that row's order number, e.g. row 12 gives "SK-12".
        tap(table, 5, 590);
        assertEquals(1, cellTaps.size());
        int row = (Integer) cellTaps.get(0)[3];
        assertTrue(row > 0);
        assertEquals("SK-" + row, cellTaps.get(0)[1]);
        assertEquals(0, cellTaps.get(0)[2]);
        // The cell tap did not scroll: the table still cannot scroll up.
        assertFalse(table.canScrollVertically(-1));
    }

    /**
     * A down and an up at the same point 10 ms apart make a tap, passed to onTouchEvent directly
     * rather than through a parent's dispatch.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
