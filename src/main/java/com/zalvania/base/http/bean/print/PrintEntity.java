package com.zalvania.base.http.bean.print;

import java.io.Serializable;
import java.util.List;

/**
 * A bill laid out for a page printer: title lines, the header, product, payment, total, logistics,
 * remark and footer tables (rows of cells), and the print switches.
 */
public class PrintEntity implements Serializable {

    public String title;
    public String subTitle;
    public String orderNumber;
    public String printSize;
    public String footContent;
    public String printTermConternt;
    public boolean printPageNum;
    public boolean printTime;
    public boolean englishPrint;
    public boolean pagingHeaderFlag;
    public boolean pagingFooterFlag;
    public List<List<PrintTabelItem>> topInfos;
    public List<List<PrintTabelItem>> products;
    public List<List<PrintTabelItem>> childProducts;
    public List<List<PrintTabelItem>> totalAmtInfos;
    public List<List<PrintTabelItem>> paymentsTable;
    public List<List<PrintTabelItem>> logisticInfo;
    public List<List<PrintTabelItem>> remark;
    public List<List<PrintTabelItem>> bottomInfos;
}
