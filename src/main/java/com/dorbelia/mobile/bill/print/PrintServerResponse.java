package com.dorbelia.mobile.bill.print;

import com.zalvania.base.http.bean.print.PrintEntity;

import java.io.Serializable;

/**
 * The server's answer to /print/owner/width/appvo/get: the order laid out as a page (tables with
 * the owner's column widths) for the page printer.
 */
public class PrintServerResponse implements Serializable {
    public PrintEntity appVo;
}
