/*
 * Builds the column definitions for the sales order table from a list of PadOrderListVO rows.
 * convert creates one SortHeader per field, attaches renderers or formatters, then adds only the
 * columns that the check-column flag, price and payment permissions and owner preferences allow.
 * After that it sets alignment, padding and a comparator on every column except the check column,
 * and clears their sorted flags. StatusColorRenderer is a separate cell renderer that colors the
 * order number, paid status and order status cells by column title and row value.
 * setShowCheckColumn has to be called before convert, since both convert and resetColumnFlags read
 * the flag.
 */
package com.dorbelia.pad.module.sales.orderlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.background.BaseCellRenderer;
import com.dorbelia.table.format.draw.CheckBoxRenderer;
import com.dorbelia.table.format.draw.TextCellRenderer;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Implements ListConverter, so the table asks this object for its headers. The row list passed to
 * convert is captured by the icon renderers, which index it by row number.
 */
public class OrderListColumns implements ListConverter<PadOrderListVO> {

    private Context context;
    private int textPaddingLeft;
    private int textPaddingRight;
    private int iconWidth;
    private int iconHeight;
    private int cellSpacing;
    /**
     * Every pair compares as equal, so a stable sort keeps the row order as it came.
     */
    private Comparator noOpComparator;
    /**
     * When true, the check column is added at index 0. Both header loops then start at index 1 so
     * that column keeps its own settings.
     */
    public boolean showCheckColumn;

    /**
     * Turns the dp sizes into pixels once for this context: 15 dp text padding on each side, a 22
     * by 22 dp icon and 4 dp spacing.
     */
    public OrderListColumns(Context context) {
        this.context = context;
        this.textPaddingLeft = DensityUtils.dpToPx(context, 15);
        this.textPaddingRight = DensityUtils.dpToPx(context, 15);
        this.iconWidth = DensityUtils.dpToPx(context, 22);
        this.iconHeight = DensityUtils.dpToPx(context, 22);
        this.cellSpacing = DensityUtils.dpToPx(context, 4);
        noOpComparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return 0;
            }
        };
    }

    /**
     * Shared by the four amount columns. The value is always shown with two decimals, so 1234.5
     * becomes "1234.50" after the currency symbol. When the owner's global setting turns on the
     * thousands separator, the symbol string and the plain "1234.50" are passed to
     * ThousandsFormatUtils with a precision of 2.
     */
    private ValueFormatter<Double> amountFormatter = new ValueFormatter<Double>() {
        @Override
        public String format(Double value) {
            boolean isOpenNumberTh = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            String origMapString = String.format("%.2f".toLowerCase(), value);
            if (isOpenNumberTh) {
                return ThousandsFormatUtils.formatThousandsTemplate(context, String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), value), 2, origMapString);
            } else {
                return String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), value);
            }
        }
    };

    /**
     * Maps a paid-status code to its display text through the app dictionary cache.
     * translateOrderStatus does the same lookup for order status codes.
     */
    private String translatePaidStatus(String source) {
        return AppDictCache.getDictValue(context, source);
    }

    private String translateOrderStatus(String source) {
        return AppDictCache.getDictValue(context, source);
    }

    @Override

    public List<SortHeader> convert(final List<PadOrderListVO> orders) {


        // The check column is bound to the row field isChecked. A true value draws the blue hook
        // and false draws the gray one. Unboxing the value means a null isChecked would throw.
        SortHeader checkCol = new SortHeader("", "isChecked", new CheckBoxRenderer<Boolean>(iconWidth, iconHeight) {
            @Override
            protected Context getContext() {
                return context;
            }

            @Override
            protected int getIconResId(Boolean val, String columnName, int row) {
                if (val) return R.drawable.icon_hook_blue;
                else return R.drawable.icon_hook_gray;
            }
        });
        // Fixed at 44 dp and selectable, with its content centered. The alignment loop below skips
        // this column, so the centering stays in place.
        checkCol.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 44));
        checkCol.setFixed(true);
        checkCol.setTextAlign(Paint.Align.CENTER);


        checkCol.setSelectable(true);

        // 订单号
        SortHeader orderNoCol = new SortHeader(context.getString(R.string.label_order_no_only), "orderNumberShow");
        orderNoCol.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 148));
        orderNoCol.setClickable(true);
        orderNoCol.setDrawFormat(new TextCellRenderer<String>(textPaddingLeft, textPaddingRight, cellSpacing) {
            @Override
            protected Context getContext() {
                return context;
            }

            // Returns 0 (no icon) unless the row's type is enclosure, kfocr, ocred or ocring, or
            // its source is cloudShop. In that case cloudShop wins with the storefront icon. For
            // example, type "ocred" with a null source gives the unparsed-enclosure icon, while a
            // null type with source "cloudShop" gives the storefront icon.
            @Override
            protected int getIconResId(String value, String columnName, int row) {
                if (orders != null && !orders.isEmpty()) {
                    PadOrderListVO orderVO = orders.get(row);
                    if ((TextUtils.isEmpty(orderVO.getType()) || !"enclosure".equals(orderVO.getType()) && !"kfocr".equals(orderVO.getType()) && !"ocred".equals(orderVO.getType()) && !"ocring".equals(orderVO.getType())) && (TextUtils.isEmpty(orderVO.getSource()) || !"cloudShop".equals(orderVO.getSource()))) {
                        return 0;
                    } else {
                        return !TextUtils.isEmpty(orderVO.getSource()) && "cloudShop".equals(orderVO.getSource()) ? R.drawable.ic_new_storefront : R.drawable.icon_enclosure_un_parsed;
                    }
                } else {
                    return 0;
                }
            }



        });
        orderNoCol.setFixed(true);

        SortHeader customCol = new SortHeader(context.getString(R.string.label_customer), "clientName");
        customCol.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 140));
        customCol.setDrawFormat(new TextCellRenderer<String>(textPaddingLeft, textPaddingRight, cellSpacing) {
            @Override
            protected Context getContext() {
                return context;
            }
            @Override
            protected int getIconResId(String value, String columnName, int row) {
                boolean isUnCloudShopWaitReceiveBill = "cloudShop".equals(orders.get(row).getSource()) && "waitReceive".equals(orders.get(row).getCloudStatus());
                return isUnCloudShopWaitReceiveBill ? 0 : (orders.get(row).getPrintCount() == null || orders.get(row).getPrintCount() != 0) ? 0 : R.drawable.icon_print;
            }



        });

        SortHeader orderDateCol = new SortHeader(context.getString(R.string.label_order_date), "orderDate");
        orderDateCol.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 90));
        orderDateCol.setFormat(new ValueFormatter<String>() {
            @Override
            public String format(String value) {
                if (!TextUtils.isEmpty(value) && value.length() > 10) {
                    return value.substring(0, 10);
                } else {
                    return value == null ? "" : value;
                }
            }
        });

        SortHeader contractSum = new SortHeader(context.getString(R.string.label_col_contractsummary), "contractAmt");
        contractSum.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 112));
        contractSum.setFormat(amountFormatter);

        SortHeader deldAmtSum = new SortHeader(context.getString(R.string.label_col_delAmt), "deldAmt");
        deldAmtSum.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 92));
        deldAmtSum.setFormat(amountFormatter);

        SortHeader unpaidAmtSum = new SortHeader(context.getString(R.string.label_col_unpaidamt), "unpaidAmt");
        unpaidAmtSum.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 92));
        unpaidAmtSum.setFormat(amountFormatter);

        SortHeader paidAmtSum = new SortHeader(context.getString(R.string.label_col_havepaid), "paidAmt");
        paidAmtSum.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 92));
        paidAmtSum.setFormat(amountFormatter);

        SortHeader orderPaidStatus = new SortHeader(context.getString(R.string.label_paidstatus), "orderPaidStatus");
        orderPaidStatus.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 112));
        // The method references are cast to ValueFormatter<String> so each column formats its
        // status code through the dictionary lookup.
        orderPaidStatus.setFormat((ValueFormatter<String>) this::translatePaidStatus);

        SortHeader orderStatus = new SortHeader(context.getString(R.string.label_status), "orderStatus");
        orderStatus.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 112));
        orderStatus.setFormat((ValueFormatter<String>) this::translateOrderStatus);

        SortHeader ownByName = new SortHeader(context.getString(R.string.label_owner), "ownByName");
        ownByName.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 92));
        SortHeader createByName = new SortHeader(context.getString(R.string.label_col_creator), "createByName");
        createByName.setWidth(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 92));


        List<SortHeader> headers = new ArrayList<>();
        if(showCheckColumn){
            headers.add(checkCol);
        }

        headers.add(orderNoCol);
        headers.add(customCol);
        headers.add(orderDateCol);

        // The cast needs context to be an Activity, or it throws ClassCastException. Without the
        // sales price permission, the contract, delivered and unpaid amount columns are left out.
        if (OrderPricePermission.getInstance().hasPricePermission((Activity) context, "sales")) {
            headers.add(contractSum);
            headers.add(deldAmtSum);
            headers.add(unpaidAmtSum);
        }

        // The paid-amount column depends on a separate salespay view permission, checked for the
        // user name stored under env_username.
        if (OrderPermissionManager.getInstance().hasViewPermission(context, PrefUtils.getStoredString(context, "env_username"), "salespay", false)) {
            headers.add(paidAmtSum);
        }

        headers.add(orderPaidStatus);
        headers.add(orderStatus);

        // The owner column is added only when owner data is loaded and the order preferences allow
        // picking a salesman.
        if(OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()){
            headers.add(ownByName);
        }
        headers.add(createByName);




        // Skips the check column, which is at index 0 only when showCheckColumn is set.
        int startIndex = 0;
        if(showCheckColumn){
            startIndex = 1;
        }else{
            startIndex = 0;
        }
        for (int i = startIndex; i < headers.size(); i++) {

            String orderName = headers.get(i).getColumnName();

            // Compares each column's title against the amount labels. The amount columns get
            // right-aligned titles and text, and every other column is left-aligned.
            if (orderName.equals(context.getString(R.string.label_col_contractsummary))
                    || orderName.equals(context.getString(R.string.label_col_delAmt))
                    || orderName.equals(context.getString(R.string.label_col_unpaidamt)) || orderName.equals(context.getString(R.string.label_col_havepaid))) {
                headers.get(i).setTitleAlign(Paint.Align.RIGHT);

                headers.get(i).setTextAlign(Paint.Align.RIGHT);

            } else {
                headers.get(i).setTitleAlign(Paint.Align.LEFT);

                headers.get(i).setTextAlign(Paint.Align.LEFT);

            }

            headers.get(i).setPaddingLeft(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 4));
            headers.get(i).setPaddingRight(com.zalvania.base.widget.utils.DensityUtils.dip2px(context, 4));

            headers.get(i).setComparator(noOpComparator);
        }
        // Resets the sorted flag on the same columns this loop just configured.
        resetColumnFlags(headers);
        return headers;
    }



    /**
     * Chooses text colors for a cell from its column title and the row's status code. Each row is
     * read from rows.getDataList() at data.row and cast to PadOrderListVO, so that list must be
     * indexed the same way as the table.
     */
    public static class StatusColorRenderer extends BaseCellRenderer<CellInfo> {

        private Context context;
        private CellData rows;
        private int colorDefault = Color.parseColor("#333333");
        private int colorGold = Color.parseColor("#CB9A08");
        private int colorTeal = Color.parseColor("#23A198");
        private int colorBlue = Color.parseColor("#00479D");
        private int colorBlack = Color.parseColor("#000000");
        private int colorRed = Color.parseColor("#E50000");

        public StatusColorRenderer(Context context, CellData rows) {
            this.context = context;
            this.rows = rows;
        }

        @Override
        public int getIconOffset(CellInfo data) {
            // Always returns -1 for every cell.
            return -1;
        }


        @Override
        public int colorFor(CellInfo data) {

            // Order-number cells always get one fixed color, whatever the row holds.
            if (context.getString(R.string.label_order_no_only).equals(data.column.getColumnName())) {
                return Color.parseColor("#00A7F5");
            } else if (context.getString(R.string.label_paidstatus).equals(data.column.getColumnName())) {

                PadOrderListVO orderVO = (PadOrderListVO) rows.getDataList().get(data.row);
                // A missing paid status, or any code not listed below, returns 0.
                if (orderVO.getOrderPaidStatus() == null) return 0;
                // Sales and purchase codes share a color. Full payment is black, partial is teal,
                // none is red, and overcharged or waiting is blue.
                switch (orderVO.getOrderPaidStatus()) {
                    case "allSalesPaid":
                    case "allPurchasePaid":
                        return colorBlack;
                    case "someSalesPaid":
                    case "somePurchasePaid":
                        return colorTeal;
                    case "noSalesPaid":
                    case "noPurchasePaid":
                        return colorRed;
                    case "overchargeSalesPaid":
                    case "waitSalesPaid":
                    case "overchargePurchasePaid":
                        return colorBlue;
                    default:
                        return 0;
                }

            } else if (context.getString(R.string.label_status).equals(data.column.getColumnName())) {


                PadOrderListVO orderVO = (PadOrderListVO) rows.getDataList().get(data.row);
                if (orderVO.getOrderStatus() == null) return 0;
                // Fully delivered, fully received and stopped are black. Waiting is blue,
                // undelivered or unreceived is red, and partial is teal.
                switch (orderVO.getOrderStatus()) {
                    case "allDelivered":
                    case "allReceived":
                    case "stop":
                        return colorBlack;

                        // 等待单据
                    case "wait":
                        return colorBlue;

                        // 待送货及待收货
                    case "unDelivered":
                    case "unReceived":
                        return colorRed;

                        // 部分: 待送货/收货
                    case "partialDelivered":
                    case "partialReceived":
                        return colorTeal;
                    default:
                        return 0;
                }

            }
            // Columns other than order number, paid status and order status get 0.
            return 0;
        }
    }


    /**
     * Clears the sorted flag on every column except the check column. Returns at once when
     * ParseUtils reports the list as empty.
     */
    public void resetColumnFlags(List<SortHeader> columns) {
        if (ParseUtils.isEmptyList(columns)) {
            return;
        }
        int startIndex = 0;
        if(showCheckColumn){
            startIndex = 1;
        }else{
            startIndex = 0;
        }
        for (int i = startIndex; i < columns.size(); i++) {
            columns.get(i).setSorted(false);
        }
    }

    /**
     * Takes effect only on the next convert call, because headers that were already built are not
     * changed.
     */
    public void setShowCheckColumn(boolean showCheckColumn) {
        this.showCheckColumn = showCheckColumn;
    }
}
