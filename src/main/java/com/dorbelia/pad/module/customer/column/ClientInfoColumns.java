/*
 * Builds the eight column headers of the client order table and colours its cells. convert sets
 * each column's title, bound field path, width, alignment and formatter; titles switch between
 * customer and supplier wording by clientType, and each column gets a comparator that treats all
 * rows as equal. StatusColorStyle later picks text colours by comparing a cell's column title with
 * the same string resources, so titles and colour rules must change together. The amount and mask
 * formatters read the owner's global setting on every call.
 */
package com.dorbelia.pad.module.customer.column;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.customer.bean.ClientInfoPageVOCheckable;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.style.RowStyleProvider;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ClientInfoColumns implements ListConverter<ClientInfoPageVOCheckable> {

    /**
     * Used for string resources, dictionary lookups, date formatting, the currency symbol and dp
     * conversion.
     */
    private Context context;

    /**
     * Shared by the contract, delivered and paid amount columns.
     */
    private ValueFormatter<Double> amountFormatter = (ValueFormatter<Double>) amount -> formmatAmount(amount);
    /**
     * Takes text, not a Double; only the unpaid column uses it.
     */
    private ValueFormatter<String> maskedFormatter = (ValueFormatter<String>) (text) -> maskText(text);
    /**
     * Maps a status code to its display text through AppDictCache; both status columns use it.
     */
    private ValueFormatter<String> textTranslator = new ValueFormatter<String>() {
        @Override
        public String format(String value) {
            return AppDictCache.getDictValue(context, value);
        }
    };
    /**
     * Formats the raw order date string through DateUtils; only the order date column uses it.
     */
    private ValueFormatter<String> labelTranslator = new ValueFormatter<String>() {
        @Override
        public String format(String value) {
            return DateUtils.formatDefaultDate(context, value);
        }
    };

    private Comparator rowComparator;
    /**
     * Only "customer" selects the sales and receipt titles; any other value, null included,
     * selects the purchase and payment titles.
     */
    private String clientType;

    public ClientInfoColumns(Context context, String clientType) {
        this.context = context;
        this.clientType = clientType;
        // keeps the original row order
        rowComparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return 0;
            }
        };
    }

    private String formmatAmount(Double amount) {
        // Read again on each call, so a change to the setting takes effect at the next redraw.
        boolean isMicrOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        // The bare number without symbol, e.g. 1234.5 becomes "1234.50"; it is passed to
        // ThousandsFormatUtils next to the symbol-prefixed form.
        String src = String.format("%.2f".toLowerCase(), amount);
        if (isMicrOperator) {
            return ThousandsFormatUtils.formatThousandsTemplate(
                    context,
                    String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), amount),
                    2,
                    src);
        } else {
            // Symbol followed by two decimals, e.g. 1234.5 gives the symbol then "1234.50"; a null
            // amount prints as "null" instead of throwing, since Formatter handles null arguments
            // that way.
            return String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), amount);
        }
    }

    private String maskText(String text) {
        boolean isMicrOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        if (isMicrOperator) {
            // With the setting off, the text is returned as is.
            return ThousandsFormatUtils.formatNumbersInText(context, text, 2);
        }
        return text;
    }

    @Override
    public List<SortHeader> convert(List<ClientInfoPageVOCheckable> dataList) {
        String orderNumber = context.getString(R.string.po_supplier_sales_number);
        // The second argument is the field path read from each row; most paths go through the
        // wrapped clientInfoPageVO.
        SortHeader orderNumberColumn = new SortHeader<>(orderNumber, "clientInfoPageVO.orderNumber");
        orderNumberColumn.setFixed(true);
        String orderDate = context.getString(R.string.customer_Sales_order_date_short_str);
        SortHeader orderDateColumn = new SortHeader<>(orderDate, "clientInfoPageVO.orderDate");
        String contractAmt = context.getString(R.string.po_supplier_sales_amount);
        SortHeader contractAmtColumn = new SortHeader<>(contractAmt, "clientInfoPageVO.contractAmt");
        String deldAmt = "customer".equals(clientType) ? context.getString(R.string.customer_sales_receiverd_amount) : context.getString(R.string.supplier_purchase_signed_amount);
        SortHeader deldAmtColumn = new SortHeader<>(deldAmt, "clientInfoPageVO.deldAmt");
        String unpaidAmt = "customer".equals(clientType) ? context.getString(R.string.customer_sales_receivable_amount) : context.getString(R.string.supplier_purchase_payable_amount);
        // The unpaid and paid columns bind to paths on the row wrapper itself, not under
        // clientInfoPageVO.
        SortHeader unpaidAmtColumn = new SortHeader<>(unpaidAmt, "unpaidAmy");
        String paidAmt = "customer".equals(clientType) ? context.getString(R.string.customer_sales_receipt_amount) : context.getString(R.string.supplier_purchase_pay_amount);
        SortHeader paidAmtColumn = new SortHeader<>(paidAmt, "paidAmt");
        String orderPaidStatus = "customer".equals(clientType) ? context.getString(R.string.customer_sales_receipt_status) : context.getString(R.string.supplier_purchase_pay_status);
        SortHeader orderPaidStatusColumn = new SortHeader<>(orderPaidStatus, "orderPaidStatus");
        String status = "customer".equals(clientType) ? context.getString(R.string.customer_sales_status) : context.getString(R.string.supplier_purchase_status);
        SortHeader orderStatusColumn = new SortHeader<>(status, "clientInfoPageVO.orderStatus");

        // Widths are given in dp and converted to pixels; the eight columns sum to 903 dp before
        // padding.
        orderNumberColumn.setWidth(DensityUtils.dpToPx(context, 125));
        orderDateColumn.setWidth(DensityUtils.dpToPx(context, 100));
        contractAmtColumn.setWidth(DensityUtils.dpToPx(context, 112));
        deldAmtColumn.setWidth(DensityUtils.dpToPx(context, 96));
        unpaidAmtColumn.setWidth(DensityUtils.dpToPx(context, 120));
        paidAmtColumn.setWidth(DensityUtils.dpToPx(context, 120));
        orderPaidStatusColumn.setWidth(DensityUtils.dpToPx(context, 115));
        orderStatusColumn.setWidth(DensityUtils.dpToPx(context, 115));

        //对齐方式
        orderNumberColumn.setTextAlign(Paint.Align.LEFT);
        orderNumberColumn.setTitleAlign(Paint.Align.LEFT);
        orderDateColumn.setTextAlign(Paint.Align.LEFT);
        orderDateColumn.setTitleAlign(Paint.Align.LEFT);
        // Amount columns align right so digits line up, while text, date and status columns align
        // left.
        contractAmtColumn.setTextAlign(Paint.Align.RIGHT);
        contractAmtColumn.setTitleAlign(Paint.Align.RIGHT);
        deldAmtColumn.setTextAlign(Paint.Align.RIGHT);
        deldAmtColumn.setTitleAlign(Paint.Align.RIGHT);
        unpaidAmtColumn.setTextAlign(Paint.Align.RIGHT);
        unpaidAmtColumn.setTitleAlign(Paint.Align.RIGHT);
        paidAmtColumn.setTextAlign(Paint.Align.RIGHT);
        paidAmtColumn.setTitleAlign(Paint.Align.RIGHT);
        orderPaidStatusColumn.setTextAlign(Paint.Align.LEFT);
        orderPaidStatusColumn.setTitleAlign(Paint.Align.LEFT);
        orderStatusColumn.setTextAlign(Paint.Align.LEFT);
        orderStatusColumn.setTitleAlign(Paint.Align.LEFT);

        // 格式化
        orderDateColumn.setFormat(labelTranslator);
        contractAmtColumn.setFormat(amountFormatter);
        deldAmtColumn.setFormat(amountFormatter);
        // The unpaid column is formatted as text through the mask formatter, not through the
        // Double amount formatter.
        unpaidAmtColumn.setFormat(maskedFormatter);
        paidAmtColumn.setFormat(amountFormatter);
        orderPaidStatusColumn.setFormat(textTranslator);
        orderStatusColumn.setFormat(textTranslator);

        // The order of these adds is the left-to-right order of the columns.
        List<SortHeader> columns = new ArrayList<>();
        columns.add(orderNumberColumn);
        columns.add(orderDateColumn);
        columns.add(contractAmtColumn);
        columns.add(deldAmtColumn);
        columns.add(unpaidAmtColumn);
        columns.add(paidAmtColumn);
        columns.add(orderPaidStatusColumn);
        columns.add(orderStatusColumn);


        for (SortHeader column : columns) {
            // Each column gets 4 dp of padding on both sides, and every column shares the one
            // no-op comparator.
            column.setPaddingLeft(DensityUtils.dpToPx(context, 4));
            column.setPaddingRight(DensityUtils.dpToPx(context, 4));
            column.setComparator(rowComparator);
        }

        return columns;
    }

    /**
     * Marks every header read-only; a null or empty list is a no-op.
     */
    public void disableEditing(List<SortHeader> headers) {
        if (ParseUtils.isEmptyList(headers)) {
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            SortHeader sortHeader = headers.get(i);
            sortHeader.setEditable(false);
        }
    }

    /**
     * Picks per-cell text colours from the column title and row data; the background is always
     * white.
     */
    public static class StatusColorStyle extends RowStyleProvider<CellInfo> {
        private Context context;
        /**
         * Rows are looked up by c.row here, so this must be the same list the table is drawing.
         */
        private CellData dataSource;
        /**
         * Used for negative amounts.
         */
        private int colorRed = Color.parseColor("#E53733");
        private int colorDark = Color.parseColor("#333333");
        private int colorGold = Color.parseColor("#CB9A08");
        private int colorOrange = Color.parseColor("#FF9716");

        /**
         * Used for unpaid, undelivered and unreceived states.
         */
        private int colorDanger = Color.parseColor("#E50000");
        private int colorBlue = Color.parseColor("#00479D"); //待付款，待收款
        private int colorTeal = Color.parseColor("#23A198"); //部分付款, 部分收款

        public StatusColorStyle(Context context, CellData dataSource) {
            this.context = context;
            this.dataSource = dataSource;
        }

        @Override
        public int getTextColor(CellInfo c) {
            // The order number column always gets one fixed colour.
            if (context.getString(R.string.po_supplier_sales_number).equals(c.column.getColumnName())) {
                return Color.parseColor("#00A7F5");
            } else if (context.getString(R.string.customer_sales_receipt_status).equals(c.column.getColumnName())
                    || context.getString(R.string.supplier_purchase_pay_status).equals(c.column.getColumnName())) {
                ClientInfoPageVOCheckable clientInfoPageVOCheckable = (ClientInfoPageVOCheckable) this.dataSource.getDataList().get(c.row);
                // A missing paid status returns 0, the same value as the final fallback.
                if (clientInfoPageVOCheckable.getOrderPaidStatus() == null) {
                    return 0;
                }
                // Both sales and purchase codes share one switch, e.g. "someSalesPaid" and
                // "somePurchasePaid" both give colorTeal; unknown codes give 0.
                switch (clientInfoPageVOCheckable.getOrderPaidStatus()) {
                    case "allPurchasePaid":
                    case "allSalesPaid":
                        return colorDark;
                    case "noSalesPaid":
                    case "noPurchasePaid":
                    case "notRefund":
                        return colorDanger;
                    case "writeoff":
                    case "advanceReceive":
                    case "overchargeSalesPaid":
                    case "refund":
                    case "prepaid":
                    case "overchargePurchasePaid":
                    case "waitSalesPaid":
                        return colorBlue;
                    case "somePurchasePaid":
                    case "someSalesPaid":
                        return colorTeal;
                    default:
                        return 0;
                }
            } else if (context.getString(R.string.po_supplier_sales_amount).equals(c.column.getColumnName())
                    || context.getString(R.string.customer_sales_receiverd_amount).equals(c.column.getColumnName())
                    || context.getString(R.string.supplier_purchase_signed_amount).equals(c.column.getColumnName())
                    || context.getString(R.string.customer_sales_receipt_amount).equals(c.column.getColumnName())
                    || context.getString(R.string.supplier_purchase_pay_amount).equals(c.column.getColumnName())) {
                // A negative amount, e.g. -20.00, turns red; zero and positive amounts fall
                // through to 0.
                if ((double) c.value < 0f) {
                    return colorRed;
                }
            } else if (context.getString(R.string.customer_sales_status).equals(c.column.getColumnName())
                    || context.getString(R.string.supplier_purchase_status).equals(c.column.getColumnName())) {
                ClientInfoPageVOCheckable clientInfoPageVOCheckable = (ClientInfoPageVOCheckable) this.dataSource.getDataList().get(c.row);
                if (clientInfoPageVOCheckable.clientInfoPageVO.getOrderStatus() == null) {
                    return 0;
                }
                // There is no default branch, so an unknown order status falls through to the
                // final return of 0.
                switch (clientInfoPageVOCheckable.clientInfoPageVO.getOrderStatus()) {
                    case "wait":
                        return colorBlue;
                    case "unDelivered":
                    case "unReceived":
                        return colorDanger;
                    case "partialDelivered":
                    case "partialReceived":
                        return colorTeal;
                    case "allDelivered":
                    case "allReceived":
                    case "stop":
                        return colorDark;
                }
            }else if (context.getString(R.string.customer_sales_receivable_amount).equals(c.column.getColumnName())
                    || context.getString(R.string.supplier_purchase_payable_amount).equals(c.column.getColumnName())) {
                ClientInfoPageVOCheckable clientInfoPageVOCheckable = (ClientInfoPageVOCheckable) this.dataSource.getDataList().get(c.row);
                // The sign is taken from the row's clientInfoPageVO rather than from c.value, so
                // formatting of the cell text does not affect it.
                if ((double) clientInfoPageVOCheckable.clientInfoPageVO.getUnpaidAmt() < 0f) {
                    return colorRed;
                }
            }

            return 0;
        }

        @Override
        public int getBackgroundColor(CellInfo c) {
            // Every cell gets a white background, whatever its column or row.
            return Color.WHITE;
        }
    }

}
