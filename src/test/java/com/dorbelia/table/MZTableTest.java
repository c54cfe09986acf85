/*
 * Exercises MZTable with small Row objects whose values are read through dotted field paths. Each
 * test builds column headers and CellData, then fixes the table's size by calling measure and
 * layout. It then checks sorting, computed column widths, touches over fixed and scrolled columns,
 * total rows and branch rows. Most checks inject MotionEvents and record what the cell listeners
 * receive.
 */
package com.dorbelia.table;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.data.column.SortColumn;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.count.CountFormat;
import com.dorbelia.table.format.count.TextCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MZTableTest {

    /**
     * "inner.amount" reads one value per row, while "parts.amount" reads across a two-item list
     * whose first amount is always 1 and whose second is the row's amount.
     */
    public static class Row {
        final String name;
        final Inner inner;
        final List<Inner> parts;

        Row(String name, int amount) {
            this.name = name;
            this.inner = new Inner(amount);
            this.parts = Arrays.asList(new Inner(1), new Inner(amount));
        }
    }

    public static class Inner {
        private final int amount;

        Inner(int amount) {
            this.amount = amount;
        }

        public int getAmount() {
            return amount;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private MZTable<Row> layOut(CellData<Row> data, int width) {
        return layOut(data, width, new MZTable<Row>(context));
    }

    /**
     * The data is set before measuring so that measure and layout work on it. The exact 400-pixel
     * height gives taps near y 390 a fixed place at the bottom of the view.
     */
    private MZTable<Row> layOut(CellData<Row> data, int width, MZTable<Row> table) {
        table.setTableData(data);
        table.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, width, 400);
        return table;
    }

    /** The sort column's comparator orders the rows, descending unless the column is ascending; field paths go through getters. */
    @Test
    public void rowsFollowTheSortColumnAndNestedPathsAreRead() {
        // The sort is descending by default, so amounts 2, 9, 5 put b (9) first. After
        // setAscending(true) and notifyDataChanged, a (2) comes first, and the rows list itself
        // shows the new order.
        SortHeader<Integer> amount = new SortHeader<>("Amount", "inner.amount");
        amount.setComparator((a, b) -> Integer.compare((Integer) a, (Integer) b));
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row("a", 2), new Row("b", 9), new Row("c", 5)));
        CellData<Row> data = new CellData<>("", rows, new ArrayList<>(Arrays.<SortHeader>asList(amount)), null);
        data.setSortColumn(amount);
        MZTable<Row> table = layOut(data, 600);
        assertEquals("b", rows.get(0).name);
        // getShowText(0) is the text of the first sorted row, read through the "inner.amount"
        // path.
        assertEquals("9", amount.getShowText(0));
        amount.setAscending(true);
        table.notifyDataChanged();
        assertEquals("a", rows.get(0).name);
        assertEquals("2", amount.getShowText(0));
    }

    /** Columns stretch to the least table width; a fixed column stays under the finger after a horizontal scroll. */
    @Test
    public void fixedColumnStaysInPlaceWhileTheOthersScroll() {
        SortHeader<String> name = new SortHeader<>("Name", "name");
        // The fixed 100 plus six columns of 150 make 1000, below the 2000 minimum. The computed
        // widths are therefore stretched until they sum to exactly 2000.
        name.setFixed(true);
        name.setWidth(100);
        List<SortHeader> columns = new ArrayList<>();
        columns.add(name);
        for (int i = 0; i < 6; i++) {
            SortHeader<Integer> column = new SortHeader<>("C" + i, "inner.amount");
            column.setWidth(150);
            columns.add(column);
        }
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) rows.add(new Row("r" + i, i));
        CellData<Row> data = new CellData<>("", rows, columns, null);
        List<Integer> tappedColumns = new ArrayList<>();
        data.setEventListener((column, text, value, col, row) -> tappedColumns.add(col));

        MZTable<Row> wide = new MZTable<>(context);
        wide.getConfig().setMinTableWidth(2000);
        wide.setTableData(data);
        assertEquals(2000, sum(columns));

        // A fresh CellData on the same columns, laid out only 400 wide, so the columns overflow
        // and the table can scroll right.
        MZTable<Row> table = layOut(new CellData<>("", rows, columns, null), 400);
        table.getTableData().setEventListener(data.getEventListener());
        assertEquals(true, table.canScrollHorizontally(1));
        long now = SystemClock.uptimeMillis();
        // A drag from x 350 to x 50 along y 380 scrolls the content to the left.
        table.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, 380, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 380, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 50, 380, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50, 380, 0));
        // x 20 lies in the fixed column, which still reports column 0 after the scroll. x 150
        // lands beyond it, on a scrolled column whose index is above 1.
        tap(table, 20, 390);
        assertEquals(Integer.valueOf(0), tappedColumns.get(tappedColumns.size() - 1));
        tap(table, 150, 390);
        assertEquals(true, tappedColumns.get(tappedColumns.size() - 1) > 1);
    }

    /** A report's total row sums its column; the title column's total cell, tapped, reaches its listener with row -1; branch rows open under the content. */
    @Test
    public void reportCountRowsSumAndAnswerTaps() {
        SortHeader<String> name = new SortHeader<>("Name", "name");
        SortHeader<Integer> amount = new SortHeader<>("Amount", "inner.amount");
        SortColumn<Integer> lines = new SortColumn<>("Lines", "parts.amount");
        // The amount total adds 2 + 9 + 5 to give 16. The name column's total cell shows "Total"
        // and gives each row the text "branch" plus its index.
        amount.setTotalCell(new CountFormat<Integer>());
        name.setTotalCell(new TextCell<String>(name) {
            @Override
            public String getRowText(int row) {
                return "branch" + row;
            }

            @Override
            public String getTotalText() {
                return "Total";
            }
        });
        List<Integer> taps = new ArrayList<>();
        name.setOnCellClick((column, text, value, row) -> taps.add(row));
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row("a", 2), new Row("b", 9), new Row("c", 5)));
        com.dorbelia.table.data.table.CellData<Row> data = new com.dorbelia.table.data.table.CellData<>("", rows, new SortHeader[]{name, amount, lines});
        data.setExtraData(new ArrayList<>(Arrays.asList(new Row("x", 1))));
        MZTable<Row> table = new MZTable<>(context);
        table.getConfig().setShowCount(true);
        table.getConfig().setShowBranch(true);
        table.getConfig().setFirstColumnFrozen(true);
        table.getConfig().setMinRowHeight(100);
        table = layOut(data, 600, table);
        assertEquals("16", amount.getCountFormat().totalValue());
        // "parts.amount" goes through the list, so row a (amount 2) shows its two parts joined by
        // a newline.
        assertEquals("1\n2", lines.getShowText(0));
        // y 395 hits the name column's total cell, which the listener receives as row -1.
        tap(table, 20, 395);
        assertEquals(Arrays.asList(-1), taps);
        // y 250 hits a name cell and adds a second tap. After branches expand, the same spot adds
        // no tap, while the total cell at y 395 still answers with -1.
        tap(table, 20, 250);
        assertEquals(2, taps.size());
        data.setBranchExpanded(true);
        table.refresh();
        tap(table, 20, 250);
        assertEquals(2, taps.size());
        tap(table, 20, 395);
        assertEquals(Integer.valueOf(-1), taps.get(2));
    }

    /** A tap on the row numbers, over a cell scrolled under them, opens no cell. */
    @Test
    public void tapOnRowNumbersOpensNoCell() {
        List<SortHeader> columns = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SortHeader<Integer> column = new SortHeader<>("C" + i, "inner.amount");
            column.setWidth(150);
            columns.add(column);
        }
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) rows.add(new Row("r" + i, i));
        CellData<Row> data = new CellData<>("", rows, columns, null);
        List<Integer> taps = new ArrayList<>();
        data.setEventListener((column, text, value, col, row) -> taps.add(col));
        MZTable<Row> table = new MZTable<>(context);
        table.getConfig().setShowYSequence(true);
        table = layOut(data, 400, table);
        long now = SystemClock.uptimeMillis();
        // The same leftward drag as in the fixed-column test, now with row numbers shown.
        table.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, 100, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 50, 100, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50, 100, 0));
        // x 2 falls on the row numbers, so the cell scrolled beneath them must not fire the
        // listener.
        tap(table, 2, 390);
        assertEquals(0, taps.size());
    }

    /**
     * Sums the computed widths, which are the widths after the table has stretched them, not the
     * widths that were set.
     */
    private static int sum(List<SortHeader> columns) {
        int total = 0;
        for (SortHeader column : columns) total += column.getComputeWidth();
        return total;
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point, 10 ms apart and timed 1000 ms past the current
        // uptime, make a plain tap.
        long now = SystemClock.uptimeMillis() + 1000;
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
