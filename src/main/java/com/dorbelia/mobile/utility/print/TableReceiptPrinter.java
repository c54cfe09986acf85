/*
 * Lays out a list of strings as columns across the paper, wrapping each entry over as many printed
 * lines as it needs. Entry 0 is the leading column; each later entry starts at a position derived
 * from a column width that pageHeight is divided into. The prefix !@^159$ is stripped before
 * printing, and up to five entries from the first entry with that prefix can share five column
 * widths evenly. Every command goes into one buffer that is written in a single call.
 */
package com.dorbelia.mobile.utility.print;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class TableReceiptPrinter extends ThermalPrinter{


    public TableReceiptPrinter(OutputStream outputStream, String charsetName) throws IOException {
        super(outputStream, charsetName);
        columnCharWidth = 30;
        bitmapWidth = 450;
        bitmapHeight = 195;
        labelWidth = 390;
        labelHeight = 585;
    }

    /**
     * Unlike HeaderReceiptPrinter.close, this sends no initPrinter before the rule.
     */
    @Override
    public void close() throws IOException {
        setAlign(1);
        printGbk("---------------------------------------------------------------------");
        feedLine();
        setAlign(0);
    }

    /**
     * Each pass of the line loop emits one printed line: the next chunk of every entry that still
     * has text, each chunk followed by the command that sets where the next entry starts. attr1
     * and attr2 are the widths handed to countLines and findBreakIndex; when lines are counted,
     * attr1 is used only for the entry at printOffset.
     */
    @Override
    public void printReceipt(List<String> list, int attr1, int attr2) throws IOException {
        Vector<Byte> commandBytes = new Vector<>();
        int columnNum = 2;
        int lineOffset = 1;
        // With more than 11 entries there is one leading column width instead of two, and attr1
        // becomes attr2, so every entry wraps at the same width.
        if(list.size() > 11){
            attr1 = attr2;
            columnNum = 1;
        }
        // The divisor is the entry count plus columnNum - 1 and is never zero: 5 entries with
        // columnNum 2 give pageHeight / 6, and 12 entries with columnNum 1 give pageHeight / 12.
        int columnWidth = pageHeight / (list.size() + (columnNum - lineOffset));
        try {
            // contentPositionList holds, for each entry, the index where its next chunk begins;
            // lineNumberList holds how many lines that entry needs.
            List<Integer> contentPositionList = new ArrayList<>();
            List<Integer> lineNumberList = new ArrayList<>();
            //计算每一列打印内容占据的行数,offset所在列按首行宽度计算
            for (int j = 0; j < list.size(); j++) {
                contentPositionList.add(j, 0);
                int lineCount;
                // The printOffset entry is measured with the prefix still in it; every other entry
                // is measured with the prefix removed.
                if(j == printOffset){
                    lineCount = countLines(list.get(j), attr1);
                }else{
                    lineCount = countLines(list.get(j).replace("!@^159$", ""), attr2);
                }
                lineNumberList.add(lineCount);
            }
            //最大行数,以此确定循环次数
            int maxLineIndex = Collections.max(lineNumberList);
            //行
            for (int line = 0; line < maxLineIndex; line++) {
                if(line > 0){
                    byte[] currentBytes = toBytes("\n");
                    appendBytes(commandBytes, currentBytes);
                }
                if(line < lineNumberList.get(0)){
                    int endIndex;
                    if(printOffset > 0){
                        endIndex = findBreakIndex(list.get(0), contentPositionList.get(0), attr2);
                    }else{
                        endIndex = findBreakIndex(list.get(0), contentPositionList.get(0), attr1);
                    }
                    byte[] bytes = toBytes(list.get(0).substring(contentPositionList.get(0), endIndex));
                    appendBytes(commandBytes, bytes);
                    contentPositionList.set(0, endIndex);
                }
                //中间预留offset个空列以移动指针到需要输入的位置
                byte[] bytes;
                // The position command after an entry sets where the next entry starts. With
                // columnWidth 40, entry 1 starts at 40 when printOffset > 0 and at 80 otherwise
                // (columnNum 2).
                if(printOffset > 0){
                    bytes = getPositionCommand(0 + columnWidth);
                }else{
                    bytes = getPositionCommand(0 + columnWidth * columnNum);
                }
                appendBytes(commandBytes, bytes);
                // Only the first prefixed entry counts. A prefix on entry 0 gives startIndex 0,
                // which falls through to the plain layout below.
                int startIndex = -1;
                for (int k = 0; k < list.size(); k++) {
                    if(list.get(k).startsWith("!@^159$")){
                        startIndex = k;
                        break;
                    }
                }
                //根据startIndex来判断有无竖式打印
                if(startIndex > 0){
                    //如果靠前有竖式打印的情况
                    int vertAttr1;
                    //连续竖直打印 4表示连续打印的行数,可写入多行,最大5行的情况
                    int endIndex = startIndex + 4;
                    // Counts the non-blank entries among up to five starting at startIndex.
                    int effectivePrint = 0;
                    for (int k = startIndex; k < endIndex + 1 && k < list.size(); k++) {
                        if(!TextUtils.isEmpty(list.get(k).replace("!@^159$", "")))
                            effectivePrint += 1;
                    }
                    //effectivePrint为竖式打印实际有效行数
                    LogUtils.logTaggedEvent("TAG", ">>>  effectivePrint = " + effectivePrint + " scStratIndex = " + startIndex + "  scEndIndex = " + endIndex);
                    // Zero or five non-blank entries use the plain layout in the else branch
                    // instead.
                    if(effectivePrint > 0 && effectivePrint < 5){
                        // The five widths are split among the non-blank entries: columnWidth 40
                        // and 2 entries give 200 / 2 = 100 each.
                        vertAttr1 = 5 * columnWidth / effectivePrint;
                        //竖排打印
                        int indexLine = 0;
                        for (int j = 0; j < list.size(); j++) {
                            if(j <= 0){
                                continue;
                            }
                            String printContent = list.get(j).replace("!@^159$", "");
                            // A chunk is printed only while the entry has lines left, but the
                            // position command below is emitted on every line, so later entries
                            // keep their x.
                            if(line < lineNumberList.get(j)){
                                // Here a prefixed "0" prints as a space rather than vanishing as
                                // in the other branches; it stays non-blank, so it keeps its share
                                // position at the check below.
                                if("0".equals(printContent) && list.get(j).contains("!@^159$")){
                                    printContent = " ";
                                }
                                int endLineIndex;
                                endLineIndex = findBreakIndex(printContent, contentPositionList.get(j), attr2);
                                byte[] currentBytes = toBytes(printContent.substring(contentPositionList.get(j), endLineIndex));
                                appendBytes(commandBytes, currentBytes);
                                contentPositionList.set(j, endLineIndex);
                            }

                            byte[] bytes1;
                            if(!TextUtils.isEmpty(printContent)){
                                if(j >= startIndex && j <= endIndex){
                                    // indexLine is declared inside the line loop, so each printed
                                    // line restarts the share positions.
                                    if(indexLine == 0){
                                        // The first vertical entry sits after the leading columns,
                                        // startIndex - 1 widths and one share; e.g. 80 + 80 + 100 = 260 for
                                        // startIndex 3, then each later entry moves on one share (360).
                                        lineOffset = columnWidth * columnNum + (startIndex - 1) * columnWidth + vertAttr1 + 0;
                                        bytes1 = getPositionCommand(lineOffset);
                                        indexLine = lineOffset + vertAttr1;
                                    }else{
                                        bytes1 = getPositionCommand(indexLine);
                                        indexLine = indexLine + vertAttr1 + 0;
                                    }
                                }else{
                                    // Entries outside the vertical run, and blank ones inside it,
                                    // fall back to the regular (j + columnNum) * columnWidth.
                                    bytes1 = getPositionCommand((j + columnNum) * columnWidth + 0);
                                }
                            }else{
                                bytes1 = getPositionCommand((j + columnNum) * columnWidth + 0);
                            }
                            appendBytes(commandBytes, bytes1);
                        }
                    }else{
                        for (int j = 0; j < list.size(); j++) {
                            if(j <= 0){
                                continue;
                            }
                            if(line < lineNumberList.get(j)){
                                String printContent = list.get(j).replace("!@^159$", "");
                                if("0".equals(printContent) && list.get(j).contains("!@^159$"))
                                    printContent = "";
                                int endLineIndex = findBreakIndex(printContent, contentPositionList.get(j), attr2);
                                byte[] currentBytes = toBytes(printContent.substring(contentPositionList.get(j), endLineIndex));
                                appendBytes(commandBytes, currentBytes);
                                contentPositionList.set(j, endLineIndex);
                            }

                            byte[] bytes1;
                            bytes1 = getPositionCommand((j + columnNum) * columnWidth + 0);
                            appendBytes(commandBytes, bytes1);
                        }
                    }
                }else{
                    for (int j = 0; j < list.size(); j++) {
                        if(j <= 0){
                            continue;
                        }
                        if(line < lineNumberList.get(j)){
                            String printContent = list.get(j).replace("!@^159$", "");
                            if("0".equals(printContent) && list.get(j).contains("!@^159$"))
                                printContent = "";
                            int endLineIndex = 0;
                            // In this layout the printOffset entry wraps at attr1, matching how
                            // its lines were counted.
                            if(printOffset > 0 && j == printOffset){
                                endLineIndex = findBreakIndex(printContent, contentPositionList.get(j), attr1);
                            }else{
                                endLineIndex = findBreakIndex(printContent, contentPositionList.get(j), attr2);
                            }

                            byte[] currentBytes = toBytes(printContent.substring(contentPositionList.get(j), endLineIndex));
                            appendBytes(commandBytes, currentBytes);
                            contentPositionList.set(j, endLineIndex);
                        }

                        byte[] bytes1;
                        // With columnWidth 40 and columnNum 2, printOffset 1 puts entry 2 at 120.
                        // A larger printOffset puts entry 2 at 80, where entry 1 starts when there
                        // is no offset, and entry 3 at 160.
                        if(printOffset > 0){
                            if(printOffset == 1){
                                bytes1 = getPositionCommand((j + columnNum) * columnWidth + 0);
                            }else if(j == 1){
                                bytes1 = getPositionCommand(0 + columnWidth * columnNum);
                            }else{
                                bytes1 = getPositionCommand((j + columnNum) * columnWidth + 0);
                            }
                        }else{
                            bytes1 = getPositionCommand((j + columnNum) * columnWidth + 0);
                        }
                        appendBytes(commandBytes, bytes1);
                    }
                }
            }
        } catch (Exception e) {
            // Anything thrown is only logged. Commands already buffered are still written below,
            // so a failure can print a partial receipt.
            e.printStackTrace();
        }
        writeBytes(toByteArray(commandBytes));
    }
}
