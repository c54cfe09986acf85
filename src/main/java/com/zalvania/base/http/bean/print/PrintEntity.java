package com.zalvania.base.http.bean.print;

import java.util.List;

/**
 * One document for the DAS page printer: the heading texts, the flags that say what each page
 * repeats, and the tables (each a list of rows, each row a list of cells).
 */
public class PrintEntity implements java.io.Serializable {

    public String title;
    public String subTitle;
    public String orderNumber;
    /** "A4", "A4Cross", "A5" ... */
    public String printSize;
    public String footContent;
    public String printTermConternt;

    public boolean englishPrint;
    /** Title and subtitle on every page, not only the first. */
    public boolean pagingHeaderFlag;
    /** Foot text and print time on every page, not only the last. */
    public boolean pagingFooterFlag;
    public boolean printPageNum;
    public boolean printTime;

    public List<List<PrintTabelItem>> topInfos;
    public List<List<PrintTabelItem>> products;
    public List<List<PrintTabelItem>> childProducts;
    public List<List<PrintTabelItem>> totalAmtInfos;
    public List<List<PrintTabelItem>> paymentsTable;
    public List<List<PrintTabelItem>> logisticInfo;
    public List<List<PrintTabelItem>> remark;
    public List<List<PrintTabelItem>> bottomInfos;
}
