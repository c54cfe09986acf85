package com.dorbelia.mobile.bill.print;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.zalvania.base.http.bean.print.PrintEntity;

/**
 * Makes the page to print from the server's layout of the order, completing the head and foot
 * texts that the server leaves empty from the order's print model.
 */
public class PrintEntityBuilder {
    private static final PrintEntityBuilder INSTANCE = new PrintEntityBuilder();

    public static PrintEntityBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * @param printType the kind of printer; 1, the page printer, is the only one there is
     */
    public PrintEntity build(Context context, int printType, SalesPrintModel model, PrintServerResponse response) {
        PrintEntity entity = response.appVo;
        if (TextUtils.isEmpty(entity.title)) {
            entity.title = model.getCompanyName();
        }
        if (TextUtils.isEmpty(entity.subTitle)) {
            entity.subTitle = model.getPrintOrderType();
        }
        if (TextUtils.isEmpty(entity.orderNumber)) {
            entity.orderNumber = model.getOrderNumber();
        }
        if (TextUtils.isEmpty(entity.footContent)) {
            entity.footContent = model.getFootContent();
        }
        if (model.getOwnerPrintVO() != null && model.getOwnerPrintVO().isPrintEnglishFlag()) {
            entity.englishPrint = true;
        }
        return entity;
    }
}
