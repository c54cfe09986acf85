/*
 * Lays out, draws and scrolls a table of CellData on a canvas. notifyDataChanged sorts the rows,
 * then layoutTable measures every column and row into columnLefts, rowTops and the count rows'
 * countBottoms; onDraw, onTap and the scroll limits read only those arrays and the current
 * scrollX, scrollY and scale. The drawing runs in a fixed order: content clipped between the
 * header and the count rows, then the count rows, then the titles on top. Fixed columns are drawn
 * in a second pass so that they cover the scrolled ones. Touches go first to an optional
 * OnTableTouchListener, then to the pinch and gesture detectors, which scroll, fling or turn a tap
 * into header, count or cell clicks.
 */
package com.dorbelia.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.HeaderClickEvent;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.item.RowItem;
import com.dorbelia.table.format.count.CountFormat;
import com.dorbelia.table.format.draw.TextDrawFormat;
import com.dorbelia.table.format.row.RowComparator;
import com.dorbelia.table.listener.HeaderClickListener;
import com.dorbelia.table.listener.OnColumnClickListener;
import com.dorbelia.table.listener.OnLoadListener;
import com.dorbelia.table.listener.OnTableTouchListener;
import com.dorbelia.table.style.title.TableHeaderStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table view: lays out the columns and rows of its CellData (column widths from their titles and
 * contents, at least the set widths, stretched to the renderer's least table width; rows at least the least
 * row height), draws the table title, the column titles and the cells with their formats, keeps fixed columns
 * at the left and the column titles at the top while the content scrolls, and reports taps on a column title
 * (OnColumnClickListener) and on a cell (the CellData's TableEventListener and the column's cell listener).
 * With the renderer's count on, count rows stay under the content: a period row, the branch rows of a report's
 * data while opened, and a total row (each column's CountFormat gives their texts). With zoom on, a pinch
 * scales it.
 */
public class MZTable<T> extends View {
    /**
     * Holds the styles, paddings, least sizes, switches and comparators that layout and drawing
     * read.
     */
    private final TableRenderer config = new TableRenderer();
    /**
     * Shared by measuring and drawing; each step fills it from a style before use, so no step
     * relies on what the last one left.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    /**
     * Reused for every drawn cell and filled anew each time, so no drawn cell keeps it.
     */
    private final CellInfo cellInfo = new CellInfo();
    private CellData<T> tableData;
    private OnColumnClickListener onColumnClickListener;
    private OnTableTouchListener onTableTouchListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final OverScroller scroller;
    private boolean zoom;
    /**
     * Zoom factor, held between 1 and 2 by the pinch handler. Touch coordinates and view sizes are
     * divided by it to get table units.
     */
    private float scale = 1f;
    /**
     * Scroll offsets in table units, always clamped to 0..maxScrollX() and 0..maxScrollY() by
     * scrollContentTo.
     */
    private int scrollX;
    private int scrollY;
    // layout
    private int[] columnLefts = new int[0];
    /**
     * Content coordinates without the header. columnLefts has one more entry than there are
     * columns (its first entry is the row-number width); rowTops has one more entry than rows (it
     * starts at 0), so the last entry is the content height.
     */
    private int[] rowTops = new int[0];
    private int tableTitleHeight;
    private int xSequenceHeight;
    private int ySequenceWidth;
    private int columnTitleHeight;
    private int contentWidth;
    private int contentHeight;
    // count rows: PERIOD_ROW, branch row indexes, TOTAL_ROW; their bottoms from the first one's top
    private static final int PERIOD_ROW = -2;
    private static final int TOTAL_ROW = -1;
    private final List<Integer> countRows = new ArrayList<>();
    private int[] countBottoms = new int[0];
    /**
     * True only while sortRows and layoutTable run; the finally block clears it even when they
     * throw.
     */
    private boolean busy;
    /**
     * Once set, notifyDataChanged returns at once: no sort, no layout, no scroll clamp and no load
     * callbacks.
     */
    private boolean activityClosed;

    public MZTable(Context context) {
        this(context, null);
    }

    public MZTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the content stays where the finger lands.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are in screen pixels; dividing by scale keeps the content under
                // the finger when zoomed (at scale 2, a 100 px drag moves 50 table units).
                scrollContentTo(scrollX + (int) (distanceX / scale), scrollY + (int) (distanceY / scale));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Bounds come from the current layout. computeScroll then walks the scroller's
                // positions through scrollContentTo.
                scroller.fling(scrollX, scrollY, (int) (-velocityX / scale), (int) (-velocityY / scale), 0, maxScrollX(), 0, maxScrollY());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap is only reported after no scroll was detected. Both coordinates are turned
                // into table units before hit testing.
                return onTap(e.getX() / scale, e.getY() / scale);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by this gesture's factor and clamps to 1..2, e.g. 1.8 × 1.5 = 2.7
                // becomes 2.
                scale = Math.max(1f, Math.min(2f, scale * detector.getScaleFactor()));
                // Re-clamps the offsets, since the scroll limits shrink as the scale grows.
                scrollContentTo(scrollX, scrollY);
                return true;
            }
        });
    }

    public TableRenderer getConfig() {
        return config;
    }

    public CellData<T> getTableData() {
        return tableData;
    }

    public void setTableData(CellData<T> tableData) {
        this.tableData = tableData;
        notifyDataChanged();
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
        // Turning zoom off drops back to scale 1, but the offsets are not re-clamped until the
        // next scroll or layout.
        if (!zoom) scale = 1f;
    }

    public void setOnColumnClickListener(OnColumnClickListener listener) {
        this.onColumnClickListener = listener;
    }

    public void setOnTableTouchListener(OnTableTouchListener listener) {
        this.onTableTouchListener = listener;
    }

    /**
     * Reads the rows again, sorts them by the sort column's comparator and lays the table out anew; the
     * renderer's OnLoadListener hears the start and the end. Nothing happens once the activity is closed.
     */
    public void notifyDataChanged() {
        // Returns before the scroll clamp and invalidate too, so a closed table is not redrawn by
        // this call.
        if (activityClosed) return;
        if (tableData != null) {
            OnLoadListener listener = config.getOnLoadListener();
            busy = true;
            if (listener != null) listener.onLoadStart();
            try {
                // Sorting has to come before layout: the sort leaves each sort column filled with
                // a single row, and layoutTable refills every column from the sorted list.
                sortRows();
                layoutTable();
            } finally {
                busy = false;
            }
            // Only reached when the sort and layout returned normally; an exception still clears
            // busy but skips onLoadFinish.
            if (listener != null) listener.onLoadFinish();
        }
        // Re-clamps the old offsets to the new content size, e.g. after rows were removed.
        scrollContentTo(scrollX, scrollY);
        invalidate();
    }

    public void refresh() {
        notifyDataChanged();
    }

    /**
     * Whether a layout is under way.
     */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Once the activity that shows the table is closed, the table lays out and reports nothing more.
     */
    public void setActivityClosed(boolean activityClosed) {
        this.activityClosed = activityClosed;
    }

    /**
     * Reads the rows again and redraws them in the present column widths.
     */
    public void notifyContentChanged() {
        if (tableData != null) {
            // Refills each column's values without measuring again, so texts wider than before are
            // drawn in the old widths.
            for (SortHeader column : tableData.getColumns()) column.fillData(tableData.getDataList());
        }
        invalidate();
    }

    /**
     * Back to the top-left corner.
     */
    public void reset() {
        scroller.forceFinished(true);
        scrollContentTo(0, 0);
    }

    /**
     * Empties the table's rows and goes back to the top-left corner.
     */
    public void clearTableData() {
        // Empties the list held by the CellData itself, not a copy, so the caller's list is
        // emptied too.
        if (tableData != null) tableData.getDataList().clear();
        reset();
        notifyDataChanged();
    }

    public void scrollToTop() {
        scroller.forceFinished(true);
        scrollContentTo(scrollX, 0);
    }

    public boolean isAtTop() {
        return scrollY <= 0;
    }

    public boolean isScrolledToTop() {
        return isAtTop();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction asks about up or left, any other value about down or right; the
        // limits are those of scrollContentTo.
        return direction < 0 ? scrollY > 0 : scrollY < maxScrollY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? scrollX > 0 : scrollX < maxScrollX();
    }

    @SuppressWarnings("unchecked")
    private void sortRows() {
        // A locked report CellData keeps its row order: both sorts are skipped.
        if (tableData instanceof com.dorbelia.table.data.table.CellData
                && ((com.dorbelia.table.data.table.CellData) tableData).isLocked()) return;
        // The row comparator gives each row an int key. The rows are then ordered by key, and
        // equal keys keep their old order, since Collections.sort is stable.
        final RowComparator<RowItem> rowComparator = config.getRowComparator();
        if (rowComparator != null) {
            List<T> rows = tableData.getDataList();
            // Keys are computed once, against the rows' positions before sorting, and stored per
            // object identity; comparing then needs no recomputation while the list is being
            // rearranged.
            final List<T> before = new ArrayList<>(rows);
            final java.util.Map<Object, Integer> keys = new java.util.IdentityHashMap<>();
            for (int r = 0; r < before.size(); r++) keys.put(before.get(r), rowComparator.compare(new RowItem(r, before.get(r))));
            Collections.sort(rows, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return Integer.compare(keys.get(a), keys.get(b));
                }
            });
        }
        final SortHeader sortColumn = tableData.getSortColumn();
        // Without a sort column or without a comparator, only the row comparator's order, if any,
        // applies.
        if (sortColumn == null || sortColumn.getComparator() == null) return;
        final Comparator comparator = sortColumn.getComparator();
        final List<T> rows = tableData.getDataList();
        // A descending column flips the sign, so comparator result 3 becomes -3.
        final int sign = sortColumn.isAscending() ? 1 : -1;
        Collections.sort(rows, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // Each comparison fills the column with one row and reads value 0. The first value
                // is read before the second fill replaces it.
                sortColumn.fillData(Collections.singletonList(a));
                Object va = sortColumn.getValue(0);
                sortColumn.fillData(Collections.singletonList(b));
                return sign * comparator.compare(va, sortColumn.getValue(0));
            }
        });
    }

    private void layoutTable() {
        List<SortHeader> columns = tableData.getColumns();
        List<T> rows = tableData.getDataList();
        // A frozen first column is made both fixed and the title column, so it stays at the left
        // and draws the total row with its own format.
        if (config.isFirstColumnFrozen() && !columns.isEmpty()) {
            columns.get(0).setFixed(true);
            columns.get(0).setTitleColumn(true);
        }
        int hPad = config.getHorizontalPadding(), vPad = config.getVerticalPadding();
        tableTitleHeight = 0;
        if (config.isShowTableTitle() && tableData.getTitle() != null && !tableData.getTitle().isEmpty()) {
            config.getTableTitleStyle().fillPaint(paint);
            // One line of the title style's text plus vertical padding above and below.
            tableTitleHeight = TextDrawFormat.textHeight(paint) + 2 * vPad;
        }
        xSequenceHeight = 0;
        if (config.isShowXSequence()) {
            config.getXSequenceStyle().fillPaint(paint);
            xSequenceHeight = TextDrawFormat.textHeight(paint) + 2 * vPad;
        }
        ySequenceWidth = 0;
        if (config.isShowYSequence()) {
            config.getYSequenceStyle().fillPaint(paint);
            // Sized to the widest row number, the row count itself, with at least "1" measured
            // when there are no rows.
            ySequenceWidth = (int) Math.ceil(paint.measureText(String.valueOf(Math.max(1, rows.size())))) + 2 * hPad;
        }
        config.setStyleOverrides(tableData.getHeaderStyle(), tableData.getBodyStyle());
        TableHeaderStyle titleStyle = tableData.getTitleStyle();
        int titleHPad = config.getColumnTitleHorizontalPadding(), titleVPad = config.getColumnTitleVerticalPadding();
        columnTitleHeight = 0;
        int[] widths = new int[columns.size()];
        int[] heights = new int[rows.size()];
        // Count rows must be known before the column loop, because their texts also widen the
        // columns.
        layoutCountRows(columns);
        int total = 0;
        for (int c = 0; c < columns.size(); c++) {
            SortHeader<?> column = columns.get(c);
            // Filling each column from the rows here also undoes the single-row fill left by the
            // sort.
            column.fillData(rows);
            int width;
            int titleHeight;
            if (titleStyle != null) {
                width = titleStyle.measureWidth(column, config, paint);
                titleHeight = titleStyle.measureHeight(column, config, paint);
            } else {
                config.fillColumnTitlePaint(paint);
                width = (int) Math.ceil(paint.measureText(column.getColumnName()));
                titleHeight = TextDrawFormat.textHeight(paint);
            }
            width += 2 * titleHPad;
            columnTitleHeight = Math.max(columnTitleHeight, titleHeight + 2 * titleVPad);
            for (int r = 0; r < rows.size(); r++) {
                SortHeader raw = column;
                // A cell's width is its draw format's width plus the column's own left and right
                // padding and the table padding on both sides. Each row's height is the tallest
                // cell across all columns.
                int cellWidth = raw.getDrawFormat().measureWidth(raw, r, config, paint) + column.getPaddingLeft() + column.getPaddingRight() + 2 * hPad;
                width = Math.max(width, cellWidth);
                heights[r] = Math.max(heights[r], raw.getDrawFormat().measureHeight(raw, r, config, paint) + 2 * vPad);
            }
            for (int i = 0; i < countRows.size(); i++) {
                config.getCountStyle().fillPaint(paint);
                int textWidth = (int) Math.ceil(paint.measureText(countText(column, countRows.get(i))));
                // In the title column, the total row is drawn by the column's draw format, so its
                // width adds to the count text's width.
                if (isTitleTotal(column, countRows.get(i))) {
                    SortHeader raw = column;
                    textWidth += raw.getDrawFormat().measureWidth(raw, TOTAL_ROW, config, paint);
                }
                width = Math.max(width, textWidth + 2 * hPad);
            }
            // The column's set width and the table's least column width are both floors, never
            // caps.
            widths[c] = Math.max(width, Math.max(column.getWidth(), config.getMinColumnWidth()));
            total += widths[c];
        }
        // The row-number column counts towards the least table width, so only the rest is spread
        // over the columns.
        int least = config.getMinTableWidth() - ySequenceWidth;
        if (total > 0 && total < least) {
            int extra = least - total, given = 0;
            for (int c = 0; c < widths.length; c++) {
                // Spreads the gap in proportion to width, and the last column takes the rounding
                // rest. Example: widths 100 and 300 with least 600 → extra 200; the first gets
                // 200×100/400 = 50 and the last 200−50 = 150, giving 150 and 450. The long cast
                // keeps extra×width from overflowing.
                int add = c == widths.length - 1 ? extra - given : (int) ((long) extra * widths[c] / total);
                widths[c] += add;
                given += add;
            }
            total = least;
        }
        columnLefts = new int[columns.size() + 1];
        columnLefts[0] = ySequenceWidth;
        for (int c = 0; c < columns.size(); c++) {
            columns.get(c).setComputeWidth(widths[c]);
            columnLefts[c + 1] = columnLefts[c] + widths[c];
        }
        rowTops = new int[rows.size() + 1];
        rowTops[0] = 0;
        for (int r = 0; r < rows.size(); r++) {
            // Each row is at least the least row height, so an empty-text row still has height.
            rowTops[r + 1] = rowTops[r] + Math.max(heights[r], config.getMinRowHeight());
        }
        contentWidth = ySequenceWidth + total;
        contentHeight = rowTops[rows.size()];
        countBottoms = new int[countRows.size()];
        config.getCountStyle().fillPaint(paint);
        // Every count row is at least one count-style text line plus padding, the set count row
        // height and the least row height.
        int countHeight = Math.max(TextDrawFormat.textHeight(paint) + 2 * vPad, Math.max(config.getCountRowHeight(), config.getMinRowHeight()));
        for (int i = 0; i < countRows.size(); i++) {
            int height = countHeight;
            for (SortHeader column : columns) {
                if (isTitleTotal(column, countRows.get(i))) {
                    SortHeader raw = column;
                    height = Math.max(height, raw.getDrawFormat().measureHeight(raw, TOTAL_ROW, config, paint) + 2 * vPad);
                }
            }
            // Running sum: countBottoms[i] is the bottom of count row i measured from the first
            // count row's top, so the last entry is the full count height.
            countBottoms[i] = (i == 0 ? 0 : countBottoms[i - 1]) + height;
        }
    }

    /**
     * The count rows of this layout: the period row where a column's count format has one, the branch rows
     * while shown and opened, the total row.
     */
    private void layoutCountRows(List<SortHeader> columns) {
        countRows.clear();
        // With count off the list stays empty, so no count rows are laid out, drawn or hit.
        if (!config.isShowCount()) return;
        for (SortHeader column : columns) {
            if (column.getCountFormat() != null && column.getCountFormat().getPeriodValue() != null) {
                // One period row is enough for all columns, hence the break at the first column
                // that has a period value.
                countRows.add(PERIOD_ROW);
                break;
            }
        }
        if (config.isShowBranch() && tableData instanceof com.dorbelia.table.data.table.CellData) {
            com.dorbelia.table.data.table.CellData<T> data = (com.dorbelia.table.data.table.CellData<T>) tableData;
            if (data.isBranchExpanded()) {
                // Branch rows are added by index only while the report data is opened; countText
                // passes each index to cellValue.
                for (int i = 0; i < data.getBranchList().size(); i++) countRows.add(i);
            }
        }
        // The total row is always last when count is on.
        countRows.add(TOTAL_ROW);
    }

    private static String countText(SortHeader column, int countRow) {
        CountFormat format = column.getCountFormat();
        if (format == null) return "";
        // A column with no count format, or a null text, gives an empty cell.
        String text = countRow == PERIOD_ROW ? format.getPeriodValue() : countRow == TOTAL_ROW ? format.totalValue() : format.cellValue(countRow);
        return text == null ? "" : text;
    }

    private static boolean isTitleTotal(SortHeader column, int countRow) {
        return countRow == TOTAL_ROW && column.isTitleColumn();
    }

    private int countHeight() {
        return countBottoms.length == 0 ? 0 : countBottoms[countBottoms.length - 1];
    }

    /**
     * The top of the count rows on screen: under the content, at most at the bottom of the view.
     */
    private int countTop(int viewHeight) {
        // Example: header 100, content 200, scrollY 0, view 800 and count height 60 → min(740,
        // 300) = 300, so the rows sit under short content. With long content they stay at 740, the
        // bottom of the view.
        return Math.min(viewHeight - countHeight(), headerHeight() + contentHeight - scrollY);
    }

    private int headerHeight() {
        return tableTitleHeight + xSequenceHeight + columnTitleHeight;
    }

    private int maxScrollX() {
        return Math.max(0, contentWidth - (int) (getWidth() / scale));
    }

    private int maxScrollY() {
        // The visible content height is the scaled view height less the header and the count rows.
        // Example: content 1000, view 800, header 100, count 50 → 1000 − 650 = 350.
        return Math.max(0, contentHeight - ((int) (getHeight() / scale) - headerHeight() - countHeight()));
    }

    private void scrollContentTo(int x, int y) {
        int newX = Math.max(0, Math.min(x, maxScrollX()));
        int newY = Math.max(0, Math.min(y, maxScrollY()));
        // An unchanged position causes neither a scroll callback nor a redraw.
        if (newX == scrollX && newY == scrollY) return;
        scrollX = newX;
        scrollY = newY;
        // The CellData's scroll listener hears each real change, in table units.
        if (tableData != null && tableData.getScrollListener() != null) {
            tableData.getScrollListener().onScrolled(scrollX, scrollY);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollContentTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps frames coming until the scroller reports that the fling has ended.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollContentTo(scrollX, scrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A listener that consumes the event takes it from the table: no zoom, scroll or tap
        // follows.
        if (onTableTouchListener != null && onTableTouchListener.dispatchTouchEvent(event)) return true;
        if (zoom) scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // On each touch down, the parent is told not to steal the gesture when the table can
            // scroll sideways in either direction.
            getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(1) || canScrollHorizontally(-1));
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * The screen left of column c: fixed columns stay in view, the others move with the scroll.
     */
    private int columnScreenLeft(int c) {
        List<SortHeader> columns = tableData.getColumns();
        // Example: row-number width 40, fixed first column of width 120 and scrollX 300 → 40 − 300
        // = −260, raised to 40, so the column stays pinned. A second fixed column would be pinned
        // at 160.
        int left = columnLefts[c] - scrollX;
        if (columns.get(c).isFixed()) {
            int fixedBefore = ySequenceWidth;
            for (int i = 0; i < c; i++) {
                if (columns.get(i).isFixed()) fixedBefore += columnLefts[i + 1] - columnLefts[i];
            }
            left = Math.max(left, fixedBefore);
        }
        return left;
    }

    private int columnAt(float x) {
        if (tableData == null) return -1;
        List<SortHeader> columns = tableData.getColumns();
        // Fixed columns are tested first and from the right, because they are drawn over the
        // scrolled ones and cover them.
        for (int c = columns.size() - 1; c >= 0; c--) {
            if (!columns.get(c).isFixed()) continue;
            int left = columnScreenLeft(c);
            if (x >= left && x < left + columnLefts[c + 1] - columnLefts[c]) return c;
        }
        for (int c = 0; c < columns.size(); c++) {
            int left = columnScreenLeft(c);
            if (x >= left && x < left + columnLefts[c + 1] - columnLefts[c]) return c;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private boolean onTap(float x, float y) {
        int c = columnAt(x);
        if (c < 0) return false;
        SortHeader column = tableData.getColumns().get(c);
        int titleTop = tableTitleHeight + xSequenceHeight;
        // A tap on the column titles is taken even when no click is sent, which needs a listener
        // and sorting enabled.
        if (y >= titleTop && y < titleTop + columnTitleHeight) {
            if (onColumnClickListener != null && config.isColumnSortEnabled()) onColumnClickListener.onClick(new HeaderClickEvent(column, c));
            return true;
        }
        // The same count top as in onDraw, computed from the scaled view height.
        int countTop = countTop((int) (getHeight() / scale));
        if (!countRows.isEmpty() && y >= countTop) {
            int i = 0;
            while (i < countBottoms.length - 1 && y >= countTop + countBottoms[i]) i++;
            HeaderClickListener listener = column.getCellClickListener();
            // Only the total row in the title column reports a click, with no value and row
            // TOTAL_ROW. Taps anywhere else in the count area are still taken.
            if (y < countTop + countHeight() && isTitleTotal(column, countRows.get(i)) && listener != null) {
                listener.onClick(column, countText(column, TOTAL_ROW), null, TOTAL_ROW);
            }
            return true;
        }
        float contentY = y - headerHeight() + scrollY;
        // Taps in the header band above the titles, below the last row or on the row numbers are
        // not handled.
        if (y < headerHeight() || contentY >= contentHeight || x < ySequenceWidth) return false;
        int r = 0;
        while (r < rowTops.length - 2 && contentY >= rowTops[r + 1]) r++;
        if (tableData.getEventListener() != null) {
            // The table-wide listener gets the column index as well; the column's own listener,
            // called next, does not.
            tableData.getEventListener().onClick(column, column.getShowText(r), column.getValue(r), c, r);
        }
        if (column.getCellClickListener() != null) {
            column.getCellClickListener().onClick(column, column.getShowText(r), column.getValue(r), r);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first layout.
        if (tableData == null || columnLefts.length == 0) return;
        canvas.save();
        canvas.scale(scale, scale);
        // Sizes in table units, so clipping and skipping match the scaled canvas.
        int width = (int) (getWidth() / scale), height = (int) (getHeight() / scale);
        List<SortHeader> columns = tableData.getColumns();
        int rowCount = rowTops.length - 1;
        int top = headerHeight();
        int countTop = countTop(height);
        // content, clipped below the header and above the count rows; fixed columns last so that they cover the others
        canvas.save();
        // Clips to the band between the header and the count rows, so scrolled cells never show
        // under either.
        canvas.clipRect(0, top, width, countRows.isEmpty() ? height : countTop);
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < columns.size(); c++) {
                SortHeader column = columns.get(c);
                // The first pass draws the scrolled columns and the second the fixed ones, which
                // then cover them.
                if (column.isFixed() != (pass == 1)) continue;
                int left = columnScreenLeft(c), right = left + columnLefts[c + 1] - columnLefts[c];
                // Columns and rows wholly outside the view are skipped.
                if (right < 0 || left > width) continue;
                for (int r = 0; r < rowCount; r++) {
                    int cellTop = top + rowTops[r] - scrollY, cellBottom = top + rowTops[r + 1] - scrollY;
                    if (cellBottom < top || cellTop > height) continue;
                    rect.set(left, cellTop, right, cellBottom);
                    cellInfo.set(column, r, c, column.getValue(r), column.getShowText(r));
                    int background = config.getBackgroundColor(cellInfo);
                    paint.setStyle(Paint.Style.FILL);
                    // A background of 0 from the renderer means none was set, and the cell is
                    // painted white.
                    paint.setColor(background != 0 ? background : 0xFFFFFFFF);
                    canvas.drawRect(rect, paint);
                    column.getDrawFormat().draw(canvas, rect, cellInfo, config, paint);
                    config.getContentGridStyle().fillPaint(paint);
                    canvas.drawRect(rect, paint);
                }
            }
        }
        if (ySequenceWidth > 0) {
            for (int r = 0; r < rowCount; r++) {
                rect.set(0, top + rowTops[r] - scrollY, ySequenceWidth, top + rowTops[r + 1] - scrollY);
                // Row numbers start at 1 and scroll with the rows inside the same clip. They are
                // drawn after the cells, so they cover cells scrolled under them.
                drawSequenceCell(canvas, String.valueOf(r + 1), config.getYSequenceStyle());
            }
        }
        canvas.restore();
        // Drawn after the clip is restored, so the count rows show over the band below the
        // content.
        drawCountRows(canvas, columns, countTop);
        // table title, column letters and column titles
        if (tableTitleHeight > 0) {
            rect.set(0, 0, width, tableTitleHeight);
            config.getTableTitleStyle().fillPaint(paint);
            TextDrawFormat.drawText(canvas, tableData.getTitle(), 0, width, rect.centerY(), Paint.Align.CENTER, paint);
        }
        TableHeaderStyle titleStyle = tableData.getTitleStyle();
        int titleTop = tableTitleHeight + xSequenceHeight;
        // Titles are drawn last, in the same two passes, so they cover any content scrolled up to
        // them.
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < columns.size(); c++) {
                SortHeader column = columns.get(c);
                if (column.isFixed() != (pass == 1)) continue;
                int left = columnScreenLeft(c), right = left + columnLefts[c + 1] - columnLefts[c];
                if (right < 0 || left > width) continue;
                if (xSequenceHeight > 0) {
                    rect.set(left, tableTitleHeight, right, titleTop);
                    drawSequenceCell(canvas, columnLetter(c), config.getXSequenceStyle());
                }
                rect.set(left, titleTop, right, titleTop + columnTitleHeight);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFFFFFFF);
                // Each title cell is first filled white so that the content under it does not show
                // through.
                canvas.drawRect(rect, paint);
                if (config.getColumnTitleBackground() != null) config.getColumnTitleBackground().drawBackground(canvas, rect, paint);
                if (titleStyle != null) {
                    titleStyle.draw(canvas, column, rect, config, paint);
                } else {
                    config.fillColumnTitlePaint(paint);
                    TextDrawFormat.drawText(canvas, column.getColumnName(), rect.left + config.getColumnTitleHorizontalPadding(),
                            rect.right - config.getColumnTitleHorizontalPadding(), rect.centerY(), column.getTitleAlign(), paint);
                }
                config.getColumnTitleGridStyle().fillPaint(paint);
                canvas.drawRect(rect, paint);
            }
        }
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private void drawCountRows(Canvas canvas, List<SortHeader> columns, int countTop) {
        // The same two passes as the content, at the top computed by countTop.
        for (int pass = 0; pass < 2 && !countRows.isEmpty(); pass++) {
            for (int c = 0; c < columns.size(); c++) {
                SortHeader column = columns.get(c);
                if (column.isFixed() != (pass == 1)) continue;
                int left = columnScreenLeft(c), right = left + columnLefts[c + 1] - columnLefts[c];
                if (right < 0 || left > getWidth() / scale) continue;
                for (int i = 0; i < countRows.size(); i++) {
                    rect.set(left, countTop + (i == 0 ? 0 : countBottoms[i - 1]), right, countTop + countBottoms[i]);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFF7F7F7);
                    canvas.drawRect(rect, paint);
                    String text = countText(column, countRows.get(i));
                    // The total row of the title column uses the column's draw format with row
                    // TOTAL_ROW and no value. Every other count cell is count-style text.
                    if (isTitleTotal(column, countRows.get(i))) {
                        cellInfo.set(column, TOTAL_ROW, c, null, text);
                        column.getDrawFormat().draw(canvas, rect, cellInfo, config, paint);
                    } else {
                        config.getCountStyle().fillPaint(paint);
                        TextDrawFormat.drawText(canvas, text, rect.left + column.getPaddingLeft() + config.getHorizontalPadding(),
                                rect.right - column.getPaddingRight() - config.getHorizontalPadding(), rect.centerY(), column.getTextAlign(), paint);
                    }
                    config.getContentGridStyle().fillPaint(paint);
                    canvas.drawRect(rect, paint);
                }
            }
        }
    }

    /**
     * Draws into the shared rect, which the caller sets first.
     */
    private void drawSequenceCell(Canvas canvas, String text, com.dorbelia.table.style.paint.FontStyle style) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF5F5F5);
        canvas.drawRect(rect, paint);
        style.fillPaint(paint);
        TextDrawFormat.drawText(canvas, text, rect.left, rect.right, rect.centerY(), Paint.Align.CENTER, paint);
        config.getSequenceGridStyle().fillPaint(paint);
        canvas.drawRect(rect, paint);
    }

    /**
     * A, B ... Z, AA, AB ... for column index c.
     */
    static String columnLetter(int c) {
        StringBuilder sb = new StringBuilder();
        // Bijective base-26. c=0 → n=1 → "A"; c=25 → n=26 → "Z"; c=26 → n=27 gives 'A', then
        // n=(27−1)/26=1 gives another 'A' in front → "AA".
        for (int n = c + 1; n > 0; n = (n - 1) / 26) sb.insert(0, (char) ('A' + (n - 1) % 26));
        return sb.toString();
    }
}
