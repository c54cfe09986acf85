/*
 * Lays out a PrintEntity as a flat list of PrintRow objects, splits that list into PrintPage
 * groups that fit the page height for its print size, and sends every row to the printer device on
 * a background thread. print is the only public entry point. It runs computePrintLine, then the
 * printer's m call, then paginate, and for paged sizes it rebuilds each page with header, blank
 * padding, a dot feed and footer rows before walking every row by type. Widths are counted in
 * GB2312 bytes, two bytes per column, and heights in text lines, with fractional lines for titles
 * and box borders. Layout rewrites cell widths and contents in the entity's own lists, and the
 * job's progress and result reach the Handler as messages 101, 102 or 103.
 */
package com.example.das_usbwfbt_printer.layout;

import android.os.Handler;
import android.text.TextUtils;

import com.zalvania.base.http.bean.print.PrintEntity;
import com.zalvania.base.http.bean.print.PrintPage;
import com.zalvania.base.http.bean.print.PrintRow;
import com.zalvania.base.http.bean.print.PrintTabelItem;
import com.zalvania.base.http.bean.print.RowType;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no layout state between calls: every measurement is recomputed from the PrintEntity passed
 * to print.
 */
public class PrintPager {
    /**
     * Receives the status codes of a print job on the main thread.
     */
    private Handler handler;
    /**
     * Set to the entity most recently passed to print.
     */
    private PrintEntity currentEntity;
    /**
     * Device passed to the constructor; every byte of output goes through its calls.
     */
    private com.fendario.print.a_2 printer;

    /**
     * Only stores the two collaborators; nothing is sent to the device until print is called.
     */
    public PrintPager(com.fendario.print.a_2 deviceIO, Handler handler) {
        this.printer = deviceIO;
        this.handler = handler;
    }

    /**
     * Builds a two-part label: the text is wrapped to cellWidth*2 bytes per line, its last line is
     * centred with spaces, and the suffix follows. Example: "数量" is 4 bytes and cellWidth is 10,
     * so there is one line, padding is 10*2 - 4 = 16, and the result is 8 spaces, "数量", 8 spaces,
     * then the suffix, which therefore starts on the cell's next line. An empty suffix returns the
     * text unchanged. If encoding fails, it returns whatever the builder holds at that point.
     */
    private String adjust(String text, String suffix, int cellWidth) {
        if (TextUtils.isEmpty(suffix)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        try {
            int length = text.getBytes("GB2312").length;
            // Line count is half the byte count divided by the width, rounded up, the same formula
            // countRows uses.
            int lineCount = (int) Math.ceil((length * 0.5f) / cellWidth);
            int start = 0;
            for (int line = 0; line < lineCount; line++) {
                int end = start;
                int lineBytes = 0;
                // Lines other than the last stop before a character that would push them past
                // cellWidth*2 bytes. The last line takes every remaining character whatever its
                // length.
                while (end < text.length() && (line == lineCount - 1 || lineBytes + String.valueOf(text.charAt(end)).getBytes("GB2312").length <= cellWidth * 2)) {
                    lineBytes += String.valueOf(text.charAt(end)).getBytes("GB2312").length;
                    end++;
                }
                String substring = text.substring(start, end);
                start = end;
                if (line == lineCount - 1) {
                    // Padding is the byte capacity of all lines minus the text's bytes, split
                    // evenly to both sides, so an odd padding loses one byte.
                    int padding = ((lineCount * cellWidth) * 2) - length;
                    for (int i = 0; i < padding / 2; i++) {
                        sb.append(" ");
                    }
                    sb.append(substring);
                    for (int i = 0; i < padding / 2; i++) {
                        sb.append(" ");
                    }
                } else {
                    sb.append(substring);
                }
            }
            sb.append(suffix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 确认每行打印内容，内容超出行列值，确定换行
     */
    private List<PrintRow> computePrintLine(PrintEntity printEntity) {
        // Appends rows in a fixed section order: title and subtitle, top infos, products, child
        // products, totals, payments, logistics, remarks, terms, bottom infos, footer, print time.
        // usedHeight tracks the fill of the current page only so that the logistics section can be
        // cut into blocks that fit. Row breaks across pages are decided later by paginate.
        List<PrintRow> rows = new ArrayList<PrintRow>();
        // Widths must be set before englishSplit, because it wraps labels by each cell's width and
        // stores the resulting row counts that maxRowHeight reads below.
        setAllPrintListWeight(printEntity);
        englishSplit(printEntity);
        // Available content height is the same as in paginate: the page height minus the repeated
        // header and footer, minus one line when page numbers are printed. Example: A4 with
        // neither paging flag set and page numbers on gives 65.3055… - 1.
        double pageHeadFootHeight = getPageHeadFootHeight(printEntity);
        double pageHeight = getPageHeight(printEntity) - pageHeadFootHeight;
        if (printEntity.printPageNum) {
            pageHeight -= 0.0d;
            pageHeight -= 1.0d;
        }
        double availableHeight = pageHeight;
        // Starts from the same header spacing that paginate adds before the first row.
        double usedHeight = getHeaderSpacing(printEntity);
        PrintTabelItem printTabelItem;

        PrintRow item_printOrderNumber = null;
        // Title and subtitle become content rows only when print will not repeat them on every
        // page itself.
        if (!isPagedSize(printEntity) || !printEntity.pagingHeaderFlag) {
            if (!TextUtils.isEmpty(printEntity.title)) {
                printTabelItem = new PrintTabelItem(printEntity.title);
                item_printOrderNumber = new PrintRow(Collections.singletonList(printTabelItem), 2, RowType.TYPE_TITLE);
                // The title row is declared with 2 lines, but it counts as 1.7916… lines, which is
                // the value rowHeightOf gives TYPE_TITLE. The subtitle likewise counts as 1.1666….
                usedHeight += 1.7916666666666667d;
                rows.add(item_printOrderNumber);
            }
            if (!TextUtils.isEmpty(printEntity.subTitle)) {
                printTabelItem = new PrintTabelItem(printEntity.subTitle);
                item_printOrderNumber = new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_SUBTITLE);
                usedHeight += 1.1666666666666667d;
                rows.add(item_printOrderNumber);
            }
        }
        if (isNonEmpty(printEntity.topInfos)) {
            for (List<PrintTabelItem> item_topInfo : printEntity.topInfos) {
                // Unboxed info rows take the height of their tallest cell. When the running total
                // passes the available height, it restarts at this row's height as if the row
                // opened a new page. Example: with 20 available and 19.5 used, a 2-line row gives
                // 21.5, so the total resets to 2.
                int rowHeight = maxRowHeight(item_topInfo);
                item_printOrderNumber = new PrintRow(item_topInfo, rowHeight, RowType.TYPE_NO_BOX, 0);
                rows.add(item_printOrderNumber);
                usedHeight += rowHeight;
                if (usedHeight > availableHeight) {
                    usedHeight = rowHeight;
                }
            }
        }
        if (isNonEmpty(printEntity.products)) {
            for (List<PrintTabelItem> item_products : printEntity.products) {
                // Boxed table rows get one extra line for their border.
                int rowHeight = maxRowHeight(item_products) + 1;
                PrintRow item_product = new PrintRow(item_products, rowHeight, RowType.TYPE_HAS_BOX, 1);
                rows.add(item_product);
                usedHeight += (double) rowHeight;
                if (usedHeight > availableHeight) {
                    usedHeight = (double) rowHeight;
                }
                // The row was just appended, so only the check on the row before it can add a half
                // line here. The row after it does not exist yet.
                usedHeight = adjustIfBoxedRow(rows, item_product, usedHeight, printEntity);
            }
        }
        if (isNonEmpty(printEntity.childProducts)) {
            // Child products are preceded by a one-line unboxed label, followed by the translated
            // label when englishPrint is set.
            String englishLabel = printEntity.englishPrint ? LabelTranslator.getInstance().translate("子产品") : "";
            printTabelItem = new PrintTabelItem("子产品" + englishLabel + ":");
            printTabelItem.setCellWidth(50);
            item_printOrderNumber = new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_NO_BOX, 0);
            usedHeight += 1.0d;
            rows.add(item_printOrderNumber);
            for (List<PrintTabelItem> item_childProduct : printEntity.childProducts) {
                int rowHeight = maxRowHeight(item_childProduct) + 1;
                PrintRow item_childProducts = new PrintRow(item_childProduct, rowHeight, RowType.TYPE_HAS_BOX, 1);
                rows.add(item_childProducts);
                usedHeight += (double) rowHeight;
                if (usedHeight > availableHeight) {
                    usedHeight = (double) rowHeight;
                }
                usedHeight = adjustIfBoxedRow(rows, item_childProducts, usedHeight, printEntity);
            }
        }
        if (isNonEmpty(printEntity.totalAmtInfos)) {
            // The list is reused and cleared for each totals row. Each row's cells are joined into
            // one 52-column boxed cell.
            List<String> contents = new ArrayList<String>();
            for (int index = 0; index < printEntity.totalAmtInfos.size(); index++) {
                List<PrintTabelItem> item_totalAmtInfoTabel = printEntity.totalAmtInfos.get(index);
                contents.clear();
                for (PrintTabelItem cell : item_totalAmtInfoTabel) {
                    contents.add(cell.content);
                }
                // Each cell is padded to whole 104-byte lines. Example: cells "合计" and "100"
                // become 208 bytes, so countRows gives ceil(104/52) = 2 and the row is 3 lines
                // with its border. A row whose cells are all empty gives an empty text and a
                // height of 1.
                String text = wrapAndAlign(contents, 52);
                printTabelItem = new PrintTabelItem(text);
                printTabelItem.setCellWidth(52);
                int rowCount = countRows(text, 52) + 1;
                PrintRow item_totalAmtInfo = new PrintRow(Collections.singletonList(printTabelItem), rowCount, RowType.TYPE_HAS_BOX, 0);
                rows.add(item_totalAmtInfo);
                usedHeight += (double) rowCount;
                if (usedHeight > availableHeight) {
                    usedHeight = (double) rowCount;
                }
                usedHeight = adjustIfBoxedRow(rows, item_totalAmtInfo, usedHeight, printEntity);
            }
        }

        // Payment rows are measured exactly like product rows.
        if (isNonEmpty(printEntity.paymentsTable)) {
            for (List<PrintTabelItem> item_payTable : printEntity.paymentsTable) {
                int rowHeight = maxRowHeight(item_payTable) + 1;
                PrintRow item_payRow = new PrintRow(item_payTable, rowHeight, RowType.TYPE_HAS_BOX, 1);
                rows.add(item_payRow);
                usedHeight = usedHeight + ((double) rowHeight);
                if (usedHeight > availableHeight) {
                    usedHeight = (double) rowHeight;
                }
                usedHeight = adjustIfBoxedRow(rows, item_payRow, usedHeight, printEntity);
            }
        }
        if (isNonEmpty(printEntity.logisticInfo)) {
            // Only the first logistics row is read. Each of its cells is split on the separator
            // "&!@#" into parts that are packed into boxed blocks.
            List<PrintTabelItem> item_logisticInfoTabels = printEntity.logisticInfo.get(0);
            List<String> fittedParts = new ArrayList<String>();
            List<String> pendingParts = new ArrayList<String>();
            // The first block may use only what is left of the current page. After a block is
            // emitted, the limit becomes a full page.
            double remainingHeight = availableHeight - usedHeight;
            for (int infoIndex = 0; infoIndex < item_logisticInfoTabels.size(); infoIndex++) {
                String[] parts = item_logisticInfoTabels.get(infoIndex).content.split("&!@#");
                for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                    String part = parts[partIndex];
                    if (!TextUtils.isEmpty(part)) {
                        pendingParts.add(part);
                        // After the last part of every cell but the final one, a two-space part is
                        // added, which padToWidth turns into one blank line between cells.
                        if (partIndex == parts.length - 1 && infoIndex != item_logisticInfoTabels.size() - 1) {
                            pendingParts.add("  ");
                        }
                        // The parts are packed into boxed blocks so that each block fits the
                        // height left on the current page. A block needs countRows + 1 rows for
                        // its border. If even the first pending part does not fit, nothing is
                        // emitted yet and the block moves on to a fresh page.
                        if (!(remainingHeight >= ((double) (countRows(wrapAndAlign(pendingParts, 52), 52) + 1)))) {
                            // the pending parts no longer fit: emit what fitted and start a new block
                            if (fittedParts.size() >= 1) {
                                PrintTabelItem fittedItem = new PrintTabelItem();
                                fittedItem.content = wrapAndAlign(fittedParts, 52);
                                fittedItem.setCellWidth(52);
                                int fittedRows = countRows(wrapAndAlign(fittedParts, 52), 52) + 1;
                                rows.add(new PrintRow(Collections.singletonList(fittedItem), fittedRows, RowType.TYPE_HAS_BOX, 0));
                                // fittedParts is always a copy of the front of pendingParts, so
                                // removing that many entries drops exactly the parts just emitted.
                                pendingParts.subList(0, fittedParts.size()).clear();
                                fittedParts.clear();
                                remainingHeight = availableHeight;
                            } else {
                                remainingHeight = availableHeight;
                            }
                            // The parts left over open the next block without being measured
                            // against the fresh page.
                            fittedParts.addAll(pendingParts);
                        } else {
                            fittedParts.clear();
                            fittedParts.addAll(pendingParts);
                        }
                    }
                }
            }
            // Whatever is still pending becomes a final block, with no height check. From here on
            // usedHeight is no longer updated, and the later sections are only appended.
            if (pendingParts.size() > 0) {
                PrintTabelItem pendingItem = new PrintTabelItem();
                pendingItem.content = wrapAndAlign(pendingParts, 52);
                pendingItem.setCellWidth(52);
                rows.add(new PrintRow(Collections.singletonList(pendingItem), countRows(wrapAndAlign(pendingParts, 52), 52) + 1, RowType.TYPE_HAS_BOX, 0));
            }
        }
        // Each remark row becomes one boxed 52-column block, with line breaks stripped from its
        // cells first.
        if (isNonEmpty(printEntity.remark)) {
            List<String> remarkLines = new ArrayList<String>();
            for (int index = 0; index < printEntity.remark.size(); index++) {
                List<PrintTabelItem> item_remarkTable = printEntity.remark.get(index);
                remarkLines.clear();
                for (PrintTabelItem remarkItem : item_remarkTable) {
                    // replaceAll takes a regular expression, and "\n" there matches a newline
                    // character.
                    remarkLines.add(remarkItem.content.replaceAll("\n", ""));
                }
                String remarkText = wrapAndAlign(remarkLines, 52);
                PrintTabelItem remarkCell = new PrintTabelItem(remarkText);
                remarkCell.setCellWidth(52);
                int remarkRows = countRows(remarkText, 52) + 1;
                PrintRow remarkRow = new PrintRow(Collections.singletonList(remarkCell), remarkRows, RowType.TYPE_HAS_BOX, 0);
                rows.add(remarkRow);
            }
        }
        // Terms are split on newlines, and each line is padded to its own 52-column line or lines,
        // so explicit breaks survive inside the box.
        if (!TextUtils.isEmpty(printEntity.printTermConternt)) {
            String termText = wrapAndAlign(Arrays.asList(printEntity.printTermConternt.split("\n")), 52);
            PrintTabelItem termCell = new PrintTabelItem(termText);
            termCell.setCellWidth(52);
            int termRows = countRows(termText, 52) + 1;
            PrintRow termRow = new PrintRow(Collections.singletonList(termCell), termRows, RowType.TYPE_HAS_BOX, 0);
            rows.add(termRow);
        }
        // Bottom info rows are unboxed and take the height of their tallest cell.
        if (isNonEmpty(printEntity.bottomInfos)) {
            for (List<PrintTabelItem> item_bottomInfos : printEntity.bottomInfos) {
                int rowHeight = maxRowHeight(item_bottomInfos);
                PrintRow item_bottomRow = new PrintRow(item_bottomInfos, rowHeight, RowType.TYPE_NO_BOX, 0);
                rows.add(item_bottomRow);
            }
        }
        // Footer and print time are content rows only for unpaged sizes; for paged sizes print
        // appends the rows from buildFooterRow and buildPrintTimeRow to each page instead. The
        // footer is unboxed and 50 columns wide, so it gets no border line.
        if (!isPagedSize(printEntity) && !TextUtils.isEmpty(printEntity.footContent)) {
            String footText = wrapAndAlign(Arrays.asList(printEntity.footContent.split("\n")), 50);
            int footRows = countRows(footText, 50);
            PrintTabelItem footCell = new PrintTabelItem(footText);
            footCell.setCellWidth(50);
            PrintRow footRow = new PrintRow(Collections.singletonList(footCell), footRows, RowType.TYPE_NO_BOX);
            rows.add(footRow);
        }
        // On paged sizes with a repeated footer, showPrintTime adds the time to every page
        // instead, so exactly one of the two paths prints it.
        if ((!isPagedSize(printEntity) || (isPagedSize(printEntity) && !printEntity.pagingFooterFlag)) && printEntity.printTime) {
            String englishLabel = printEntity.englishPrint ? LabelTranslator.getInstance().translate("打印时间") : "";
            PrintTabelItem timeCell = new PrintTabelItem("打印时间" + englishLabel + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            timeCell.setCellWidth(50);
            PrintRow timeRow = new PrintRow(Collections.singletonList(timeCell), 1, RowType.TYPE_NO_BOX, 2);
            rows.add(timeRow);
        }
        return rows;
    }

    /**
     * Does nothing unless englishPrint is set. Otherwise it re-lays out the two-line label cells
     * of the three table sections.
     */
    private void englishSplit(PrintEntity printEntity) {
        if (!printEntity.englishPrint) {
            return;
        }
        setLabelCell(printEntity.products);
        setLabelCell(printEntity.childProducts);
        setLabelCell(printEntity.paymentsTable);
    }

    /**
     * Only cells whose content splits on newline into exactly two parts are changed. The Chinese
     * part is centred by adjust with the English part after it, and the cell's row count is
     * recomputed for its width. "abc\n" splits into one part, because trailing empty strings are
     * dropped, so it is left as is.
     */
    private void setLabelCell(List<List<PrintTabelItem>> list) {
        if (isNonEmpty(list)) {
            for (List<PrintTabelItem> row : list) {
                for (PrintTabelItem printTabelItem : row) {
                    if (!TextUtils.isEmpty(printTabelItem.content) && printTabelItem.content.split("\n").length == 2) {
                        String[] parts = printTabelItem.content.split("\n");
                        printTabelItem.content = adjust(parts[0], parts[1], printTabelItem.getCellWidth());
                        printTabelItem.setRow(countRows(printTabelItem.content, printTabelItem.getCellWidth()));
                    }
                }
            }
        }
    }

    /**
     * Concatenates each string after padding it to whole lines of width*2 bytes, so every line
     * begins on a fresh row. Empty strings add nothing, and an empty list gives "".
     */
    private String wrapAndAlign(List<String> list, int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(padToWidth(list.get(i), width));
        }
        return sb.toString();
    }

    /**
     * Counts full-width characters as 1 column and all others as 0.5. Example: "1/3" measures 1.5.
     */
    private double measureTextWidth(String text) {
        double width = 0.0d;
        for (char c : text.toCharArray()) {
            width += isFullWidthChar(c) ? 1.0d : 0.5d;
        }
        return width;
    }

    /**
     * 获取除内容除后其他高度
     */
    private double getPageHeadFootHeight(PrintEntity printEntity) {
        // Height taken by the repeated header and/or footer on each page. It is 0 for unpaged
        // sizes or when neither paging flag is set.
        if (isPagedSize(printEntity)) {
            if (printEntity.pagingFooterFlag && printEntity.pagingHeaderFlag) {
                return getPageFootAndHeardHeight(printEntity);
            }
            if (printEntity.pagingFooterFlag) {
                return getPrintFootHeight(printEntity);
            }
            if (printEntity.pagingHeaderFlag) {
                return getPrintHeaderHeight(printEntity);
            }
        }
        return 0.0d;
    }

    /**
     * Tallest row count among the cells; 0 for a null or empty list.
     */
    private int maxRowHeight(List<PrintTabelItem> list) {
        int maxRow = 0;
        if (list != null && list.size() > 0) {
            maxRow = list.get(0).getRow();
            for (PrintTabelItem printTabelItem : list) {
                if (printTabelItem.getRow() > maxRow) {
                    maxRow = printTabelItem.getRow();
                }
            }
        }
        return maxRow;
    }

    /**
     * Footer lines plus its one spare line, plus one line when the print time is shown per page.
     * Each call to measureHeaderFooter builds the rows afresh.
     */
    private double getPrintFootHeight(PrintEntity printEntity) {
        return measureHeaderFooter(printEntity).get("footer") + measureHeaderFooter(printEntity).get("printTime");
    }

    /**
     * Builds the per-page header and footer rows under the keys "title", "subtitle", "footer" and
     * "printTime". It mirrors buildTitleRow, buildSubtitleRow, buildFooterRow and
     * buildPrintTimeRow, so the measured heights match the rows print inserts.
     */
    private Map<String, PrintRow> buildHeaderFooterItems(PrintEntity printEntity) {
        Map<String, PrintRow> items = new HashMap<String, PrintRow>();
        PrintTabelItem printTabelItem;
        PrintRow printRow;
        if (!TextUtils.isEmpty(printEntity.title)) {
            printTabelItem = new PrintTabelItem(printEntity.title);
            printRow = new PrintRow(Collections.singletonList(printTabelItem), 2, RowType.TYPE_TITLE);
            items.put("title", printRow);
        }
        if (!TextUtils.isEmpty(printEntity.subTitle)) {
            printTabelItem = new PrintTabelItem(printEntity.subTitle);
            printRow = new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_SUBTITLE);
            items.put("subtitle", printRow);
        } else if (!TextUtils.isEmpty(printEntity.orderNumber)) {
            printTabelItem = new PrintTabelItem("");
            printRow = new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_SUBTITLE);
            items.put("subtitle", printRow);
        }
        // Footer text is padded to 50-column lines, and its height is its line count.
        if (!TextUtils.isEmpty(printEntity.footContent)) {
            String footText = wrapAndAlign(Arrays.asList(printEntity.footContent.split("\n")), 50);
            int footRows = countRows(footText, 50);
            printTabelItem = new PrintTabelItem(footText);
            printTabelItem.setCellWidth(50);
            printRow = new PrintRow(Collections.singletonList(printTabelItem), footRows, RowType.TYPE_NO_BOX);
            items.put("footer", printRow);
        }
        // The print time counts only when the footer repeats on each page, matching the rows print
        // appends.
        if (showPrintTime(printEntity)) {
            String englishLabel = printEntity.englishPrint ? LabelTranslator.getInstance().translate("打印时间") : "";
            printTabelItem = new PrintTabelItem("打印时间" + englishLabel + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            printTabelItem.setCellWidth(50);
            printRow = new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_NO_BOX, 2);
            items.put("printTime", printRow);
        }
        return items;
    }

    /**
     * 获取打印头和脚的高度
     */
    private double getPageFootAndHeardHeight(PrintEntity printEntity) {
        // Example: title plus subtitle and a 2-line footer with print time gives 1.7916… + 1.1666…
        // + 3 + 1.
        return getPrintHeaderHeight(printEntity) + getPrintFootHeight(printEntity);
    }

    /**
     * Turns the built rows into heights, with 0 for absent keys. The footer gets one line more
     * than its text, and the print time counts as one line.
     */
    private HashMap<String, Double> measureHeaderFooter(PrintEntity printEntity) {
        HashMap<String, Double> heights = new HashMap<String, Double>();
        Map<String, PrintRow> headerFooterItems = buildHeaderFooterItems(printEntity);
        // A fresh TYPE_TITLE row always measures 1.7916…, whatever the title's length.
        heights.put("title", headerFooterItems.get("title") == null ? 0.0d : rowHeightOf(new PrintRow(RowType.TYPE_TITLE)));
        heights.put("subtitle", headerFooterItems.get("subtitle") != null ? 1.1666666666666667d : 0.0d);
        PrintRow printRow = headerFooterItems.get("footer");
        heights.put("footer", printRow == null ? 0.0d : (double) (printRow.getHeight() + 1));
        heights.put("printTime", (double) (headerFooterItems.get("printTime") != null ? 1 : 0));
        return heights;
    }

    /**
     * Example: title and subtitle together give 1.7916… + 1.1666… = 2.9583….
     */
    private double getPrintHeaderHeight(PrintEntity printEntity) {
        HashMap<String, Double> heights = measureHeaderFooter(printEntity);
        return heights.get("title") + heights.get("subtitle");
    }

    /**
     * Heights are in text lines. "A4" is tested by equality first; otherwise any size containing
     * "2" gets the second height and any containing "3" the third. Empty or other sizes return
     * Integer.MAX_VALUE, so everything fits on one page. isPagedSize applies the same tests and
     * must stay in step.
     */
    private double getPageHeight(PrintEntity printEntity) {
        String printSize = printEntity.printSize;
        if (TextUtils.isEmpty(printSize)) {
            return Integer.MAX_VALUE;
        }
        if ("A4".equals(printSize)) {
            return 65.30551181102362d;
        }
        if (printSize.contains("2")) {
            return 32.65275590551181d;
        }
        if (printSize.contains("3")) {
            return 21.768503937007875d;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Wraps text into lines of exactly width*2 GB2312 bytes, padding each line with spaces.
     * Example: "ab中" at width 2 is 4 bytes in one line, so no padding. An empty or null text gives
     * "", and an encoding failure also gives "".
     */
    private String padToWidth(String text, int width) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int maxBytes = width * 2;
        StringBuilder sb = new StringBuilder();
        try {
            // The line count is taken from the total byte count before wrapping.
            int lineCount = (int) Math.ceil((text.getBytes("GB2312").length * 0.5f) / width);
            StringBuilder line = new StringBuilder();
            int charIndex = 0;
            for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                int usedBytes = 0;
                int fittedBytes = 0;
                // A character that would overflow the line is not consumed. usedBytes then exceeds
                // maxBytes and the loop ends, leaving the character for the next line.
                while (usedBytes <= maxBytes && charIndex <= text.length() - 1) {
                    String ch = String.valueOf(text.charAt(charIndex));
                    usedBytes += ch.getBytes("GB2312").length;
                    if (usedBytes <= maxBytes) {
                        line.append(ch);
                        charIndex++;
                        fittedBytes = usedBytes;
                    }
                }
                // Spaces fill the line from the bytes actually placed, so a line that stopped
                // before a 2-byte character gets one extra space.
                for (int i = 0; i < maxBytes - fittedBytes; i++) {
                    line.append(" ");
                }
                sb.append(line.toString());
                line = new StringBuilder();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    /**
     * Rows needed for text at width columns, using two bytes per column. Example: a 208-byte
     * padded block at width 52 gives ceil(104/52) = 2. An empty string gives 0, and so does any
     * exception, such as a null text.
     */
    private int countRows(String text, int width) {
        try {
            return (int) Math.ceil((text.getBytes("GB2312").length * 0.5f) / width);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Lines a row takes on paper. Dot rows take none, because their feed is already part of the
     * page's padding, and title and subtitle use their fixed fractional heights.
     */
    private double rowHeightOf(PrintRow printRow) {
        switch (printRow.getRowType()) {
            case TYPE_DOT:
                return 0.0d;
            case TYPE_TITLE:
                return 1.7916666666666667d;
            case TYPE_SUBTITLE:
                return 1.1666666666666667d;
            case TYPE_NO_BOX:
            case TYPE_HAS_BOX:
                return (double) printRow.getHeight();
            default:
                return 0.0d;
        }
    }

    /**
     * Treats CJK ideographs, CJK symbols, half- and full-width forms and general punctuation as
     * one column wide. Only the centring of titles and page numbers uses this measure; the
     * wrapping code counts GB2312 bytes instead.
     */
    private boolean isFullWidthChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * True only for the sizes that getPageHeight gives a finite height.
     */
    private boolean isPagedSize(PrintEntity printEntity) {
        String printSize = printEntity.printSize;
        return !TextUtils.isEmpty(printSize) && ("A4".equals(printSize) || printSize.contains("2") || printSize.contains("3"));
    }

    /**
     * The print time is repeated on each page only when the footer is.
     */
    private boolean showPrintTime(PrintEntity printEntity) {
        return printEntity.pagingFooterFlag && printEntity.printTime;
    }

    /**
     * Adds a half line for each side of a boxed row that touches an unboxed row, which is where a
     * box edge is drawn. printEntity is not read.
     */
    private double adjustIfBoxedRow(List<PrintRow> list, PrintRow printRow, double startHeight, PrintEntity printEntity) {
        double height = startHeight;
        // indexOf finds the first equal element, so the row is looked up by position in the list
        // passed in, either the whole layout or one page.
        int indexOf = list.indexOf(printRow);
        if (printRow.getRowType() == RowType.TYPE_HAS_BOX) {
            int previous = indexOf - 1;
            if (previous >= 0 && list.get(previous).getRowType() != RowType.TYPE_HAS_BOX) {
                height += 0.5d;
            }
            int next = indexOf + 1;
            if (next < list.size() && list.get(next).getRowType() != RowType.TYPE_HAS_BOX) {
                height += 0.5d;
            }
        }
        return height;
    }

    /**
     * 打印单个行
     */
    private boolean printBoxedRow(PrintRow printRow) {
        // The row always goes out with q(5.5), r(52) and n(1, 1) first, then one b call per cell.
        // The second argument is 0 for the first cell, 2 for the last and 1 otherwise. The fifth
        // is 3 for the last cell, or a lone one, and 2 otherwise.
        printer.q(5.5d);
        printer.r(52);
        printer.n(1.0d, 1.0d);
        List<PrintTabelItem> items = printRow.getItems();
        for (int i = 0; i < items.size(); i++) {
            printer.b(0, i == 0 ? 0 : items.size() - 1 == i ? 2 : 1, items.get(i).getCellWidth(), printRow.getIndex(), (i == 0 && items.size() == 1) ? 3 : (i == 0 || i != items.size() + -1) ? 2 : 3, items.get(i).content, true);
        }
        // The row's result is the return value of this final l call.
        return printer.l(false);
    }

    private boolean printTitleRow(PrintRow printRow, RowType rowType, String orderNumber) {
        // Only the first cell is printed. Font size 43 gives scale 43/24 = 1.7916…, the same
        // number rowHeightOf uses for a title line, and 28 gives 1.1666… for a subtitle.
        String content = printRow.getItems().get(0).content;
        double fontSize = rowType == RowType.TYPE_TITLE ? 43.0d : 28.0d;
        double textWidth = 0.0d;
        for (char c : content.toCharArray()) {
            textWidth += isFullWidthChar(c) ? 1.0d : 0.5d;
        }
        // Example: the title "销售单" is 3 columns wide, so 3*43/180 = 0.7167 and the offset is (8 -
        // 0.7167)/2 ≈ 3.64.
        double scale = toPrintUnits(fontSize);
        // horizontal offset that centres the text on the line
        double offset = (8.0d - ((textWidth * fontSize) / 180.0d)) * 0.5d;
        printer.q(8.0d);
        printer.n(scale, scale);
        // On a subtitle line the order number is sent first, before the offset.
        if (rowType == RowType.TYPE_SUBTITLE && !TextUtils.isEmpty(orderNumber)) {
            printer.i(" " + orderNumber, false);
        }
        printer.p(offset, 0.0d);
        // The & operator is not short-circuit, so g is called even when sending the text failed.
        // The scale is then reset to 1.
        boolean ok = printer.i(content, false) & printer.g();
        printer.n(1.0d, 1.0d);
        return ok;
    }

    private boolean printNoBoxRow(PrintRow printRow, boolean afterBox) {
        // Unboxed rows go out at width 50 with scale 1.
        printer.q(5.5d);
        printer.r(50);
        printer.n(1.0d, 1.0d);
        boolean ok = true;
        // A row directly after a boxed row first sends a line break.
        if (afterBox) {
            ok = printer.i("\r\n", false);
        }
        // Rows with more than three cells send nothing and count as success.
        if (printRow.getItems().size() > 3) {
            return true;
        }
        for (PrintTabelItem printTabelItem : printRow.getItems()) {
            int indexOf = printRow.getItems().indexOf(printTabelItem);
            int align = 0;
            // Alignment code per cell: one cell gets 0; two cells get 0 and 2; three cells get 0,
            // 1 and 2, their own index.
            switch (printRow.getItems().size()) {
                case 2:
                    align = indexOf == 0 ? 0 : 2;
                    break;
                case 3:
                    align = indexOf;
                    break;
            }
            ok &= printer.c(2, align, printTabelItem.getCellWidth(), printRow.getIndex(), printTabelItem.content);
        }
        // k is called after the cells, and the row fails if it or any cell failed.
        return printer.k() & ok;
    }

    /**
     * The timestamp is formatted once, when this is called, so in paged mode every page of one job
     * shows the same time.
     */
    private PrintRow buildPrintTimeRow(PrintEntity printEntity) {
        String englishLabel = printEntity.englishPrint ? LabelTranslator.getInstance().translate("打印时间") : "";
        PrintTabelItem printTabelItem = new PrintTabelItem("打印时间" + englishLabel + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        printTabelItem.setCellWidth(50);
        return new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_NO_BOX, 2);
    }

    // splits the rows into pages that fit into the available page height
    private List<PrintPage> paginate(List<PrintRow> list, PrintEntity printEntity) {
        // Available height is computed exactly as in computePrintLine, so both agree on where a
        // page ends.
        ArrayList<PrintPage> pages = new ArrayList<PrintPage>();
        double pageHeadFootHeight = getPageHeadFootHeight(printEntity);
        double pageHeight = getPageHeight(printEntity) - pageHeadFootHeight;
        if (printEntity.printPageNum) {
            pageHeight -= 0.0d;
            pageHeight -= 1.0d;
        }
        // Accumulated as a float while the limit is a double.
        float usedHeight = 0.0f;
        boolean pendingBorder = false;
        // lastFitIndex is the last row that fit on the current page, and pageStart is the first
        // row of that page.
        int lastFitIndex = 0;
        int pageStart = 0;
        for (PrintRow printRow : list) {
            int indexOf = list.indexOf(printRow);
            int rowHeight = printRow.getHeight();
            // Header spacing is added only before the first row of the whole list.
            if (indexOf == 0) {
                usedHeight += getHeaderSpacing(printEntity);
            }
            usedHeight += rowHeightOf(printRow);
            // The first and last rows of the whole list get an extra half line for their outer
            // edge when boxed.
            if ((indexOf == 0 || indexOf == list.size() - 1) && printRow.getRowType() == RowType.TYPE_HAS_BOX) {
                usedHeight += 0.5f;
            }
            // A boxed row that overflowed pays a half line on the row that follows it.
            if (pendingBorder) {
                usedHeight += 0.5f;
                pendingBorder = false;
            }
            // Same boundary half lines as adjustIfBoxedRow.
            if (printRow.getRowType() == RowType.TYPE_HAS_BOX) {
                int previous = indexOf - 1;
                if (previous >= 0 && list.get(previous).getRowType() != RowType.TYPE_HAS_BOX) {
                    usedHeight += 0.5f;
                }
                int next = indexOf + 1;
                if (next < list.size() && list.get(next).getRowType() != RowType.TYPE_HAS_BOX) {
                    usedHeight += 0.5f;
                }
            }
            // A boxed row must also leave room for its bottom edge.
            double bottomBorder = printRow.getRowType() == RowType.TYPE_HAS_BOX ? 0.5d : 0.0d;
            if (usedHeight + bottomBorder <= pageHeight) {
                lastFitIndex = list.indexOf(printRow);
                continue;
            }
            // The page takes every row up to and including the last one that fit, and the
            // overflowing row starts the next page. Example: rows 0–9 fit and row 10 does not, so
            // the page is rows 0–9 and pageStart becomes 10. A row taller than a page ends up on a
            // page by itself.
            pages.add(new PrintPage(list.subList(pageStart, ++lastFitIndex)));
            // The extra 1 matches the one-line blank row, and the starting height of 1, that print
            // uses for every page after the first.
            usedHeight = rowHeight + 1.0f;
            pendingBorder = printRow.getRowType() == RowType.TYPE_HAS_BOX;
            pageStart = lastFitIndex;
        }
        // Pages are contiguous from row 0, so the number of rows already paged is the index where
        // the rest starts. An empty list gives no pages.
        Iterator<PrintPage> it = pages.iterator();
        int pagedRows = 0;
        while (it.hasNext()) {
            pagedRows += it.next().getRows().size();
        }
        if (list.size() > pagedRows) {
            pages.add(new PrintPage(list.subList(pagedRows, list.size())));
        }
        return pages;
    }

    /**
     * Returns the subtitle row; an empty-text row when there is only an order number, which
     * printTitleRow prints; or null when there is neither.
     */
    private PrintRow buildSubtitleRow(PrintEntity printEntity) {
        if (!TextUtils.isEmpty(printEntity.subTitle)) {
            PrintTabelItem printTabelItem = new PrintTabelItem(printEntity.subTitle);
            return new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_SUBTITLE);
        } else if (!TextUtils.isEmpty(printEntity.orderNumber)) {
            return new PrintRow(Collections.singletonList(new PrintTabelItem("")), 1, RowType.TYPE_SUBTITLE);
        } else {
            return null;
        }
    }

    /**
     * Returns null when there is no title, so print adds no title line.
     */
    private PrintRow buildTitleRow(PrintEntity printEntity) {
        if (!TextUtils.isEmpty(printEntity.title)) {
            PrintTabelItem printTabelItem = new PrintTabelItem(printEntity.title);
            return new PrintRow(Collections.singletonList(printTabelItem), 2, RowType.TYPE_TITLE);
        }
        return null;
    }

    /**
     * Gives info rows fixed widths that add up to 50. English layouts move width from the label
     * column to the value columns. Rows with four or more cells keep their widths, and
     * printNoBoxRow skips them anyway.
     */
    private void setColumnWidths(List<List<PrintTabelItem>> list, boolean english) {
        for (List<PrintTabelItem> row : list) {
            switch (row.size()) {
                case 1:
                    row.get(0).setCellWidth(50);
                    break;
                case 2:
                    row.get(0).setCellWidth(english ? 30 : 35);
                    row.get(1).setCellWidth(english ? 20 : 15);
                    String content = row.get(1).content;
                    // The value cell gains a leading space each time this runs, so laying out the
                    // same entity twice adds a second space.
                    row.get(1).content = " " + content;
                    break;
                case 3:
                    row.get(0).setCellWidth(english ? 20 : 25);
                    row.get(1).setCellWidth(english ? 15 : 10);
                    row.get(2).setCellWidth(15);
                    break;
            }
        }
    }

    /**
     * Splits the 52 columns of a table row by each cell's weight in percent, after taking one
     * column per separator between cells.
     */
    private void distributeWeights(List<List<PrintTabelItem>> list) {
        for (List<PrintTabelItem> row : list) {
            // Example: 3 cells leave 52 - 2 = 50 columns.
            int totalWidth = 52 - (row.size() - 1);
            List<Integer> widths = new ArrayList<Integer>();
            for (int i = 0; i < row.size(); i++) {
                PrintTabelItem printTabelItem = row.get(i);
                if (i == row.size() - 1) {
                    // the last column takes what the others left over
                    int assigned = 0;
                    Iterator<Integer> it = widths.iterator();
                    while (it.hasNext()) {
                        assigned += it.next().intValue();
                    }
                    widths.add(totalWidth - assigned);
                } else {
                    // Each cell but the last gets the floor of its share, with a minimum of 1.
                    // Weights 50 and 30 of 50 columns give 25 and 15, and the last cell takes the
                    // remaining 10. If the other weights add up to more than 100, the remainder
                    // can be zero or negative.
                    widths.add((int) Math.max(1.0d, Math.floor(printTabelItem.weight / 100.0f * totalWidth)));
                }
            }
            for (int i = 0; i < row.size(); i++) {
                row.get(i).setCellWidth(widths.get(i).intValue());
            }
        }
    }

    /**
     * False for null as well as for an empty list.
     */
    private boolean isNonEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Same footer row as the "footer" entry of buildHeaderFooterItems. Its height is its line
     * count, and the spare line is added only when its height is measured.
     */
    private PrintRow buildFooterRow(PrintEntity printEntity) {
        if (!TextUtils.isEmpty(printEntity.footContent)) {
            String footText = wrapAndAlign(Arrays.asList(printEntity.footContent.split("\n")), 50);
            int footRows = countRows(footText, 50);
            PrintTabelItem printTabelItem = new PrintTabelItem(footText);
            printTabelItem.setCellWidth(50);
            return new PrintRow(Collections.singletonList(printTabelItem), footRows, RowType.TYPE_NO_BOX);
        }
        return null;
    }

    /**
     * Info rows get fixed widths, and table rows get weight-based widths. Remark, totals and
     * logistics cells are given widths where their rows are built.
     */
    private void setAllPrintListWeight(PrintEntity printEntity) {
        if (isNonEmpty(printEntity.topInfos)) {
            setColumnWidths(printEntity.topInfos, printEntity.englishPrint);
        }
        if (isNonEmpty(printEntity.bottomInfos)) {
            setColumnWidths(printEntity.bottomInfos, printEntity.englishPrint);
        }
        if (isNonEmpty(printEntity.products)) {
            distributeWeights(printEntity.products);
        }
        if (isNonEmpty(printEntity.childProducts)) {
            distributeWeights(printEntity.childProducts);
        }
        if (isNonEmpty(printEntity.paymentsTable)) {
            distributeWeights(printEntity.paymentsTable);
        }
    }

    /**
     * Runs the whole job on the executor supplied by SchedulerProvider and reports on the main
     * thread. Any exception thrown in subscribe reaches onError and becomes message 103.
     */
    public void print(final PrintEntity printEntity) {
        currentEntity = printEntity;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Layout comes first, then the printer's m call before any row is sent, then
                // pagination of the laid-out rows.
                List<PrintRow> lines = PrintPager.this.computePrintLine(printEntity);
                PrintPager.this.printer.m();
                List<PrintPage> pages = PrintPager.this.paginate(lines, printEntity);
                double pageHeadFootHeight = PrintPager.this.getPageHeadFootHeight(printEntity);
                if (PrintPager.this.isPagedSize(printEntity)) {
                    // These rows are built once per job and the same instances are added to every
                    // page.
                    PrintRow titleRow = PrintPager.this.buildTitleRow(printEntity);
                    PrintRow subtitleRow = PrintPager.this.buildSubtitleRow(printEntity);
                    PrintRow footerRow = PrintPager.this.buildFooterRow(printEntity);
                    PrintRow printTimeRow = PrintPager.this.buildPrintTimeRow(printEntity);
                    // Carries the part of the dot feed that could not be sent on one page over to
                    // the next page, in dots.
                    double dotRemainder = 0.0d;
                    Iterator<PrintPage> it = pages.iterator();
                    while (it.hasNext()) {
                        PrintPage printPage = it.next();
                        int indexOf = pages.indexOf(printPage);
                        List<PrintRow> rows = printPage.getRows();
                        double contentHeight;
                        // Content height is recomputed from the page's own rows: the first page
                        // starts with the header spacing, and later pages start with the one line
                        // of the blank top row.
                        if (indexOf == 0) {
                            contentHeight = PrintPager.this.getHeaderSpacing(printEntity) + 0.0d;
                        } else {
                            contentHeight = 1.0d;
                        }
                        // Half lines follow this page's rows, so a boxed row at either end of the
                        // page is counted with its outer edge.
                        for (PrintRow printRow : rows) {
                            double rowBottom = contentHeight + PrintPager.this.rowHeightOf(printRow);
                            contentHeight = PrintPager.this.adjustIfBoxedRow(rows, printRow, rowBottom, printEntity);
                            int rowIndex = rows.indexOf(printRow);
                            if ((rowIndex == 0 || rowIndex == rows.size() - 1) && printRow.getRowType() == RowType.TYPE_HAS_BOX) {
                                contentHeight += 0.5d;
                            }
                        }
                        // The leftover height is the page height minus content, repeated header
                        // and footer, and one line for the page number.
                        double usedHeight = contentHeight + pageHeadFootHeight;
                        if (printEntity.printPageNum) {
                            usedHeight += 0.0d;
                            usedHeight += 1.0d;
                        }
                        double pageHeight = PrintPager.this.getPageHeight(printEntity) - usedHeight;
                        // Later pages get fixed corrections added to their leftover height.
                        if (!printEntity.pagingHeaderFlag && indexOf != 0) {
                            pageHeight += 0.1968503937007874d;
                        }
                        if (titleRow != null && indexOf != 0) {
                            pageHeight += 0.21653543307086615d;
                        }
                        // Rows are inserted at index 0, so a later page ends up as the blank row,
                        // then the title, then the subtitle, then the content.
                        List<PrintRow> pageRows = new ArrayList<PrintRow>(rows);
                        if (subtitleRow != null && printEntity.pagingHeaderFlag) {
                            pageRows.add(0, subtitleRow);
                        }
                        if (titleRow != null && printEntity.pagingHeaderFlag) {
                            pageRows.add(0, titleRow);
                        }
                        if (indexOf != 0) {
                            PrintTabelItem printTabelItem = new PrintTabelItem(" ");
                            printTabelItem.setCellWidth(50);
                            pageRows.add(0, new PrintRow(Collections.singletonList(printTabelItem), 1, RowType.TYPE_NO_BOX));
                        }
                        // The last page keeps room for a footer that is not repeated, using its
                        // lines plus one.
                        if (indexOf == pages.size() - 1 && !printEntity.pagingFooterFlag && footerRow != null) {
                            pageHeight -= (double) footerRow.getHeight();
                            pageHeight -= 1.0d;
                        }
                        // Whole lines of leftover become blank 50-column rows, and the carried
                        // dots count as 1/30 of a line each. A negative leftover adds no blank
                        // rows.
                        double blankRows = pageHeight + dotRemainder / 30.0d;
                        for (int i = 0; i < ((int) blankRows); i++) {
                            PrintTabelItem blankItem = new PrintTabelItem(" ");
                            blankItem.setCellWidth(50);
                            pageRows.add(new PrintRow(Collections.singletonList(blankItem), 1, RowType.TYPE_NO_BOX));
                        }
                        // the fractional rest of a line is fed as dots, carrying the rounding error to the next page
                        double fraction = blankRows % 1.0d;
                        // Example: a fraction of about 0.45 is 13.5 dots, sent as 14 with a carry
                        // of -0.5, or as 13 with a carry of 0.5 when page numbers are on. A
                        // negative fraction gives a negative count, and such a dot row feeds
                        // nothing.
                        if (fraction != 0.0d) {
                            int dots = printEntity.printPageNum ? (int) Math.floor(fraction * 30.0d) : (int) Math.round(fraction * 30.0d);
                            dotRemainder = (fraction * 30.0d) - ((double) dots);
                            PrintTabelItem dotItem = new PrintTabelItem(String.valueOf(dots));
                            pageRows.add(new PrintRow(Collections.singletonList(dotItem), 0, RowType.TYPE_DOT));
                        } else {
                            dotRemainder = 0.0d;
                        }
                        // A repeated footer goes on every page; a footer that is not repeated goes
                        // only on the last page, in the room reserved for it above.
                        if (footerRow != null && printEntity.pagingFooterFlag) {
                            pageRows.add(footerRow);
                        }
                        if (indexOf == pages.size() - 1 && !printEntity.pagingFooterFlag && footerRow != null) {
                            pageRows.add(footerRow);
                        }
                        // The shared print-time row follows the footer on every page.
                        if (PrintPager.this.showPrintTime(printEntity)) {
                            pageRows.add(printTimeRow);
                        }
                        printPage.setRows(pageRows);
                    }
                }
                // Results are combined with &, so every remaining row is still sent after one
                // fails.
                boolean z = true;
                for (PrintPage printPage : pages) {
                    PrintRow currentRow = null;
                    List<PrintRow> rows = printPage.getRows();
                    Iterator<PrintRow> iterator = rows.iterator();
                    while (iterator.hasNext()) {
                        currentRow = iterator.next();
                        int rowIndex = rows.indexOf(currentRow);
                        switch (currentRow.getRowType()) {
                            case TYPE_TITLE:
                            case TYPE_SUBTITLE:
                                z &= PrintPager.this.printTitleRow(currentRow, currentRow.getRowType(), printEntity.orderNumber);
                                continue;
                            // An unboxed row needs to know whether the row before it on the same
                            // page was boxed.
                            case TYPE_NO_BOX: {
                                int previous = rowIndex - 1;
                                boolean afterBox;
                                if (previous >= 0) {
                                    afterBox = rows.get(previous).getRowType() == RowType.TYPE_HAS_BOX;
                                } else {
                                    afterBox = false;
                                }
                                z &= PrintPager.this.printNoBoxRow(currentRow, afterBox);
                                continue;
                            }
                            case TYPE_HAS_BOX:
                                z &= PrintPager.this.printBoxedRow(currentRow);
                                continue;
                            // The dot row's text holds its count. Only positive counts are fed,
                            // and they stay within 0–30, so the cast to byte keeps the value.
                            case TYPE_DOT: {
                                int parseInt = Integer.parseInt(currentRow.getItems().get(0).content);
                                int previous = rowIndex - 1;
                                boolean afterBox;
                                if (previous >= 0) {
                                    afterBox = rows.get(previous).getRowType() == RowType.TYPE_HAS_BOX;
                                } else {
                                    afterBox = false;
                                }
                                if (afterBox) {
                                    z &= PrintPager.this.printer.i("\r\n", false);
                                }
                                if (parseInt > 0) {
                                    // ESC J n: feed the paper by n dots
                                    byte dotCount = (byte) parseInt;
                                    z &= PrintPager.this.printer.j(new byte[]{27, 74, dotCount});
                                    LogUtils.logTaggedEvent("tag", "subscribe: dot print" + (int) dotCount);
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                    // The page number "n/total" follows the page's last row and is skipped for a
                    // page with no rows. A line break is sent first when that last row was boxed.
                    if (printEntity.printPageNum) {
                        int size = pages.size();
                        String format = String.format("%s/%s", pages.indexOf(printPage) + 1, size);
                        if (currentRow != null) {
                            if (currentRow.getRowType() == RowType.TYPE_HAS_BOX) {
                                z &= PrintPager.this.printer.i("\r\n", false);
                            }
                            // Centred with the same formula as titles, at size 19. Example: "2/5"
                            // is 1.5 columns, 1.5*19/180 ≈ 0.158, so the offset is ≈ 3.92.
                            double offset = (8.0d - ((PrintPager.this.measureTextWidth(format) * 19.0d) / 180.0d)) * 0.5d;
                            double printUnits = PrintPager.this.toPrintUnits(19.0d);
                            z = z & PrintPager.this.printer.p(offset, 0.0d) & PrintPager.this.printer.n(printUnits, printUnits) & PrintPager.this.printer.i(format, false) & PrintPager.this.printer.g();
                        }
                    }
                }
                // Emits a single value; onComplete is never signalled.
                emitter.onNext(z);
            }
        }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                // Any exception during layout or printing is reported as 103.
                PrintPager.this.handler.sendEmptyMessage(103);
            }

            @Override
            public void onNext(Boolean bool) {
                // 102 when every send succeeded, 103 otherwise.
                PrintPager.this.handler.sendEmptyMessage(bool.booleanValue() ? 102 : 103);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Sent when the job is subscribed, before any layout work starts.
                PrintPager.this.handler.sendEmptyMessage(101);
            }
        });
    }

    /**
     * A fixed spacing before the first content row, whatever the entity holds.
     */
    private double getHeaderSpacing(PrintEntity printEntity) {
        return 0.970138888888889d;
    }

    /**
     * Converts a font size to a scale factor: 43 gives 1.7916…, 28 gives 1.1666… and 19 gives
     * 0.7916….
     */
    private double toPrintUnits(double size) {
        return size / 24.0d;
    }
}
