/*
 * Builds the column headers for the customer or supplier table from the current list of rows. The
 * client type given at construction switches column titles and the permission group used for the
 * row check box, and showCheckColumn decides whether a check column comes first. The amount
 * columns share two formatters that read the owner's thousands-separator setting on every call.
 * disableSorting uses the same showCheckColumn value to skip the check column, and
 * RowColorProvider colors the cells of the client-name column.
 */
package com.dorbelia.pad.module.customer.column;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.dorbelia.mobile.frame.business.util.RoleChecker;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.module.customer.bean.ClientInfoPageVOCheckable;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.draw.IconCellRenderer;
import com.dorbelia.table.format.style.RowStyleProvider;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * description: 客户列表列工厂类
 */

public class ClientColumnFactory implements ListConverter<ClientInfoPageVOCheckable> {
    private Context context;
    /**
     * Compared against "customer"; any other value, such as "supplier", selects the supplier
     * titles and the "vendor" permission group.
     */
    private String clientType;
    private int paddingLeft;
    private int paddingRight;
    private int iconWidth;
    private int iconHeight;
    private int itemSpacing;


    /**
     * Read by both convert and disableSorting, so it should stay the same between those two calls
     * on one column list.
     */
    public boolean showCheckColumn;
    private Comparator comparator;

    /**
     * Adapters that let the headers call the private amount methods; paidAmt uses the BigDecimal
     * one, the other amount columns use the Double one.
     */
    private ValueFormatter<Double> doubleFormatter = value -> formatDoubleAmount(value);
    private ValueFormatter<BigDecimal> decimalFormatter = decimal -> formatDecimalAmount(decimal);


    public ClientColumnFactory(Context context, String clientType) {
        this.context = context;
        this.clientType = clientType;

        // Pixel sizes are fixed at construction from dp values for this context's density; the
        // icon size is shared by both icon renderers.
        paddingLeft = DensityUtils.dp2px(context, 15);
        paddingRight = DensityUtils.dp2px(context, 15);
        iconWidth = DensityUtils.dp2px(context, 22);
        iconHeight = DensityUtils.dp2px(context, 22);

        itemSpacing = DensityUtils.dp2px(context, 4);

        // keeps the rows in their loaded order
        comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return 0;
            }
        };
    }

    /**
     * Reads the thousands-separator flag from the owner settings on each call, so a changed
     * setting applies to the next value formatted. Both strings have two decimals in the default
     * locale; for example, with symbol "$" and 1234.5 the template is "$1234.50" and the plain
     * value is "1234.50", and both go to ThousandsFormatUtils with 2.
     */
    private String formatDoubleAmount(Double aDouble) {
        boolean isShowThousand = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        String plain = String.format("%.2f".toLowerCase(), aDouble);
        if (isShowThousand) {
            return ThousandsFormatUtils.formatThousandsTemplate(context, String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), aDouble), 2, plain);
        } else {
            return String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), aDouble);
        }
    }

    /**
     * Same as formatDoubleAmount but for BigDecimal; %.2f rounds a BigDecimal half-up, so 2.345
     * becomes "2.35".
     */
    private String formatDecimalAmount(BigDecimal decimal) {
        boolean isShowThousand = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        String plain = String.format("%.2f".toLowerCase(), decimal);
        if (isShowThousand) {
            return ThousandsFormatUtils.formatThousandsTemplate(context, String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), decimal), 2, plain);
        } else {
            return String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), decimal);
        }
    }

    @Override
    public List<SortHeader> convert(List<ClientInfoPageVOCheckable> items) {
        List<SortHeader> columns = new ArrayList<>();
        // Bound to the isChecked field; the icon depends both on that value and on whether the
        // user may delete the row.
        SortHeader checkColumn = new SortHeader<Boolean>("", "isChecked", new IconCellRenderer<Boolean>(iconWidth, iconHeight) {
            @Override
            protected Context getContext() {
                return ClientColumnFactory.this.context;
            }

            @Override
            protected int getResourceId(Boolean cellData, String columnCode, int row) {
                boolean result = false;
                // An empty list or a row index past its end leaves result false; for example, with
                // 3 items, row 5 gets the disabled icon unless the user is an administrator.
                if (!ParseUtils.isEmptyList(items) && items.size() > row) {
                    // Any type other than "customer" is checked under the "vendor" permission
                    // group, using the row's creator.
                    result = ClientPermissionManager.getInstance().hasDeletePermission(ClientColumnFactory.this.context, items.get(row).clientInfoPageVO.getCreateBy(), !"customer".equals(clientType) ? "vendor" : "customer", false);
                    // When clients are bound to salespeople, this check replaces the delete check
                    // rather than adding to it: the row is enabled only if the logged-in user's id
                    // is in its sales id list.
                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                        result = !ParseUtils.isEmptyList(items.get(row).clientInfoPageVO.getClientSalesIds()) && items.get(row).clientInfoPageVO.getClientSalesIds().contains(PrintDataManager.getInstance().getUserToken().getUserId());
                    }
                }
                // rows the user may not delete get a disabled check box, except for administrators
                if (result || RoleChecker.isCurrentRole(getContext(), "administrator")) {
                    // Enabled rows show one of two icons depending on the check state; cellData is
                    // unboxed here, so it must not be null.
                    return cellData ? 2131624272 : 2131624304;
                }
                return 2131624306;
            }
        });
        checkColumn.setFixed(true);
        checkColumn.setCheckable(true);
        // The client and amount titles switch on the client type; the telephone and contract
        // titles are the same for both types.
        SortHeader client = new SortHeader<>(context.getString("customer".equals(clientType) ? 2131886813 : 2131892066), "clientInfoPageVO.name");
        client.setFixed(true);
        SortHeader linkTelePhone = new SortHeader<>(context.getString(2131889355), "telephone");
        SortHeader clientContractAmt = new SortHeader<>(context.getString(2131887335), "clientInfoPageVO.contractAmt");
        SortHeader deldAmt = new SortHeader<>(context.getString("customer".equals(clientType) ? 2131887526 : 2131890203), "clientInfoPageVO.deldAmt");
        SortHeader advAmt = new SortHeader<>(context.getString("customer".equals(clientType) ? 2131889558 : 2131889535), "clientInfoPageVO.advanceAmt");
        SortHeader unpaidAmt = new SortHeader<>(context.getString("customer".equals(clientType) ? 2131890443 : 2131890442), "clientInfoPageVO.unpaidAmt");
        SortHeader paidAmt = new SortHeader<>(context.getString("customer".equals(clientType) ? 2131890438 : 2131889220), "clientInfoPageVO.paidAmt");
        // Shows an icon only for rows whose hasCreateSalesPermission is true and returns resource
        // id 0 otherwise; the value is unboxed, so it must be non-null.
        SortHeader customerSalesPermission = new SortHeader<>(context.getString(2131889035), "hasCreateSalesPermission", new IconCellRenderer<Boolean>(iconWidth, iconHeight) {
            @Override
            protected Context getContext() {
                return ClientColumnFactory.this.context;
            }

            @Override
            protected int getResourceId(Boolean o, String s, int i) {
                return o ? 2131624275 : 0;
            }
        });
        // Widths are given in dp and converted to pixels.
        checkColumn.setWidth(DensityUtils.dip2px(context, 44));
        client.setWidth(DensityUtils.dip2px(context, 85));
        linkTelePhone.setWidth(DensityUtils.dip2px(context, 55));
        clientContractAmt.setWidth(DensityUtils.dip2px(context, 55));
        deldAmt.setWidth(DensityUtils.dip2px(context, 53));
        advAmt.setWidth(DensityUtils.dip2px(context, 49));
        unpaidAmt.setWidth(DensityUtils.dip2px(context, 49));
        paidAmt.setWidth(DensityUtils.dip2px(context, 49));
        customerSalesPermission.setWidth(DensityUtils.dip2px(context, 49));

        // Text columns align left, amount columns right and icon columns center.
        checkColumn.setTextAlign(Paint.Align.CENTER);
        client.setTitleAlign(Paint.Align.LEFT);
        client.setTextAlign(Paint.Align.LEFT);
        linkTelePhone.setTitleAlign(Paint.Align.LEFT);
        linkTelePhone.setTextAlign(Paint.Align.LEFT);
        clientContractAmt.setTitleAlign(Paint.Align.RIGHT);
        clientContractAmt.setTextAlign(Paint.Align.RIGHT);
        deldAmt.setTitleAlign(Paint.Align.RIGHT);
        deldAmt.setTextAlign(Paint.Align.RIGHT);
        advAmt.setTitleAlign(Paint.Align.RIGHT);
        advAmt.setTextAlign(Paint.Align.RIGHT);
        paidAmt.setTitleAlign(Paint.Align.RIGHT);
        paidAmt.setTextAlign(Paint.Align.RIGHT);
        unpaidAmt.setTitleAlign(Paint.Align.RIGHT);
        unpaidAmt.setTextAlign(Paint.Align.RIGHT);
        customerSalesPermission.setTextAlign(Paint.Align.CENTER);

        clientContractAmt.setFormat(doubleFormatter);
        deldAmt.setFormat(doubleFormatter);
        advAmt.setFormat(doubleFormatter);
        unpaidAmt.setFormat(doubleFormatter);
        paidAmt.setFormat(decimalFormatter);

        // Only the client column receives the comparator that keeps the loaded order.
        client.setComparator(comparator);
        // When the check column is shown it must stay first, because disableSorting skips index 0
        // in that case.
        if(showCheckColumn){
            columns.add(checkColumn);
        }
        columns.add(client);
        columns.add(linkTelePhone);
        columns.add(clientContractAmt);
        columns.add(deldAmt);
        columns.add(advAmt);
        columns.add(unpaidAmt);
        columns.add(paidAmt);
        columns.add(customerSalesPermission);
        // Every column, including the check column, gets 4dp padding on both sides.
        for (SortHeader header : columns) {
            header.setPaddingLeft(DensityUtils.dp2px(context, 4));
            header.setPaddingRight(DensityUtils.dp2px(context, 4));
        }
        return columns;
    }

    public void disableSorting(List<SortHeader> columns) {
        if (ParseUtils.isEmptyList(columns)) return;
        // Starts at 1 when the check column is present so that column's setting is left alone; for
        // example, with the check column shown, 8 of the 9 columns become unsortable.
        for (int i = (showCheckColumn ? 1 : 0); i < columns.size(); i++) {
            columns.get(i).setSortable(false);
        }
    }

    public void setShowCheckColumn(boolean showCheckColumn) {
        this.showCheckColumn = showCheckColumn;
    }

    /**
     * Styles table cells by column: client-name cells get a blue text color, and every cell gets a
     * white background.
     */
    public static class RowColorProvider extends RowStyleProvider<CellInfo> {
        private Context context;

        public RowColorProvider(Context context) {
            this.context = context;
        }

        @Override
        public int getTextColor(CellInfo item) {
            // Compares the column title with both the customer and the supplier title strings that
            // convert uses for the client column, so one provider serves either client type; all
            // other columns get 0.
            if (context.getString(2131886813).equals(item.column.getColumnName())) {
                return Color.parseColor("#00A7F5");
            } else if (context.getString(2131892066).equals(item.column.getColumnName())) {
                return Color.parseColor("#00A7F5");
            }
            return 0;
        }

        @Override
        public int getBackgroundColor(CellInfo item) {
            return Color.WHITE;
        }


    }
}
