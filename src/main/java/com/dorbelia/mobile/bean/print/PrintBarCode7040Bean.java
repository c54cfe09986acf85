package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

/**
 * One 70x40 mm product label to print: the product's label data and the layout.
 */
public class PrintBarCode7040Bean implements Serializable {
    private ProdPrintTagVO prodPrintTagVO;
    private PrintLabel7040Format printFormatType;

    public ProdPrintTagVO getProdPrintTagVO() {
        return prodPrintTagVO;
    }

    public void setProdPrintTagVO(ProdPrintTagVO prodPrintTagVO) {
        this.prodPrintTagVO = prodPrintTagVO;
    }

    public PrintLabel7040Format getPrintFormatType() {
        return printFormatType;
    }

    public void setPrintFormatType(PrintLabel7040Format printFormatType) {
        this.printFormatType = printFormatType;
    }
}
