/*
 * Builds the seven column headers of a customer or supplier payment table and colors their text.
 * convert creates each SortHeader with a width, alignment, value formatter and icon decorator,
 * then applies shared padding and the comparator; the decorators look up rows by index in the list
 * passed to convert. The mode given to the constructor switches several header titles between the
 * customer and supplier strings. PaymentStatusColorizer picks each cell's text color by matching
 * the column title against the same string resources, so titles and colors must stay in step.
 */
package com.dorbelia.pad.module.customer.column;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.background.LoadingCallback;
import com.dorbelia.table.format.draw.IconDecorator;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 客户收付款列表列名称
 */
public class PaymentTableColumns implements ListConverter<ClientInfoPageVO> {

    /**
     * 客户视图，供应商视图标志
     */
    private String mode;

    /**
     * 图标尺寸及间距
     */
    private int cellPaddingH, cellPaddingV, cellGap;

    /**
     * 排序比较器
     */
    private Comparator comparator;

    /**
     * 格式化工具
     */
    private Context context;
    /**
     * Amount formatters delegate to the private helpers below, which read the global display
     * setting on every call, so a setting change shows on the next format.
     */
    private ValueFormatter<Double> doubleFormatter = amount -> formatDoubleAmount(amount);
    private ValueFormatter<BigDecimal> decimalFormatter = decimal -> formatDecimalAmount(decimal);

    /**
     * 收付款类型格式化
     */
    private ValueFormatter<String> titleFormatter = s -> {
        // Turns an orderPaymentAmtType key into its display label for the pay type column.
        return columnTitle(s);
    };

    private ValueFormatter<String> labelFormatter = new ValueFormatter<String>() {
        @Override
        public String format(String label) {
            // Date text for the pay time column is reformatted through DateUtils using this
            // object's context.
            return DateUtils.formatDefaultDate(context, label);
        }

    };

    /**
     * mode is compared only against "customer"; any other value, including null, selects the
     * supplier titles.
     */
    public PaymentTableColumns(Context context, String mode) {
        this.context = context;
        this.mode = mode;
        // The dp-to-pixel sizes are computed once here from the given context and reused as the
        // pay time icon size and as the gap for every decorator.
        cellPaddingH = DensityUtils.dpToPx(context, 15);
        cellPaddingV = DensityUtils.dpToPx(context, 15);
        cellGap = DensityUtils.dpToPx(context, 4);
        // compare returns 0 for every pair, so every column shares one comparator that ranks all
        // rows as equal.
        comparator = new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return 0;
            }
        };
    }

    /**
     * value must not be null, since switching on a null String throws NullPointerException.
     * Unknown keys yield an empty title.
     */
    private String columnTitle(String value) {
        switch (value) {
            case "advanceReceiveAmt":
                return context.getString(R.string.advanced_receive_amt);
            case "advanceRawReceiveAmt":
                // Combined keys join two labels with the ideographic comma U+3001, for example
                // advanceRawPayAmt becomes the raw pay label, then the comma, then the advance pay
                // label.
                return context.getString(R.string.raw_receive_amt) + "\u3001" + context.getString(R.string.advanced_receive_amt);
            case "advanceRawPayAmt":
                return context.getString(R.string.raw_pay_amt) + "\u3001" + context.getString(R.string.advance_pay_amt);
            case "rawPayAmt":
                return context.getString(R.string.raw_pay_amt);
            case "rawReceiveAmt":
                return context.getString(R.string.raw_receive_amt);
            case "refundAmt":
                return context.getString(R.string.refund_amt);
            case "advancePayAmt":
                return context.getString(R.string.advance_pay_amt);
            case "writeOffAdvancePayAmt":
                return context.getString(R.string.write_off_advance_pay_amt);
            case "writeOffAdvanceReceiveAmt":
                return context.getString(R.string.write_off_advance_receive_amt);
            default:
                return "";
        }
    }

    /**
     * With amount 1234.5 and currency symbol S, the plain branch returns S1234.50. When the flag
     * is set, that same string, the count 2 and the bare text 1234.50 go to
     * formatThousandsTemplate. String.format uses the default locale, so the decimal separator
     * follows it.
     */
    private String formatDoubleAmount(Double amount) {
        boolean isShowThreeNum = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        String text = String.format("%.2f".toLowerCase(), amount);
        if (isShowThreeNum) {
            return ThousandsFormatUtils.formatThousandsTemplate(context, String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), amount), 2, text);
        } else {
            return String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), amount);
        }
    }

    /**
     * Same steps as formatDoubleAmount for BigDecimal; %.2f rounds the decimal to two places, so
     * 3.456 gives S3.46.
     */
    private String formatDecimalAmount(BigDecimal decimal) {
        boolean isShowThreeNum = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        String text = String.format("%.2f".toLowerCase(), decimal);
        if (isShowThreeNum) {
            return ThousandsFormatUtils.formatThousandsTemplate(context, String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), decimal), 2, text);
        } else {
            return String.format("%1$s%2$.2f".toLowerCase(), CurrencyUtils.getCurrencySymbol(context), decimal);
        }
    }

    /**
     * 转化为列头数据列表
     *
     * @param data 要转化的数据
     * @return 列头数据
     */
    @Override
    public List<SortHeader> convert(List<ClientInfoPageVO> data) {
        // The second SortHeader argument names the row field each column reads, for example
        // orderNumber or paidAmt.
        SortHeader code = new SortHeader<>(context.getString(R.string.order_number_title), "orderNumber");
        // Only the order number column is frozen.
        code.setFrozen(true);
        // Three titles depend on mode; the colorizer matches titles only for order number, pay
        // type and one further resource, none of which vary by mode.
        SortHeader payTime = new SortHeader<>("customer".equals(mode) ? context.getString(R.string.bill_time) : context.getString(R.string.bill_supplier_time), "payDate");
        SortHeader payType = new SortHeader<>(context.getString(R.string.pay_type), "orderPaymentAmtType");
        SortHeader payAmt = new SortHeader<>("customer".equals(mode) ? context.getString(R.string.pay_amt) : context.getString(R.string.pay_supplier_amt), "paidAmt");
        SortHeader payWay = new SortHeader<>("customer".equals(mode) ? context.getString(R.string.pay_the_way) : context.getString(R.string.pay_supplier_the_way), "payWay");
        SortHeader creator = new SortHeader<>(context.getString(R.string.create_by), "createByName");
        SortHeader remark = new SortHeader<>(context.getString(R.string.inventory_remark), "remark");

        // Widths are fixed in dp and converted per call, so the table's total width is the sum of
        // these seven values in pixels.
        code.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 166));
        payTime.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 107));
        payType.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 96));
        payAmt.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 96));
        payWay.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 225));
        creator.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 82));
        remark.setWidth(com.zalvania.base.widget.utils.DensityUtils.dpToPx(context, 132));
        code.setTextAlign(Paint.Align.LEFT);
        code.setHeaderTextAlign(Paint.Align.LEFT);
        payTime.setTextAlign(Paint.Align.LEFT);
        payTime.setHeaderTextAlign(Paint.Align.LEFT);
        payType.setTextAlign(Paint.Align.LEFT);
        payType.setHeaderTextAlign(Paint.Align.LEFT);
        // The amount column is the only one aligned right, both in cells and in its header.
        payAmt.setTextAlign(Paint.Align.RIGHT);
        payAmt.setHeaderTextAlign(Paint.Align.RIGHT);
        payWay.setTextAlign(Paint.Align.LEFT);
        payWay.setHeaderTextAlign(Paint.Align.LEFT);
        creator.setTextAlign(Paint.Align.LEFT);
        creator.setHeaderTextAlign(Paint.Align.LEFT);
        remark.setTextAlign(Paint.Align.LEFT);
        remark.setHeaderTextAlign(Paint.Align.LEFT);
        //单据编号添加装饰器
        code.setCellDecorator(new IconDecorator<String>(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 16), 2, cellGap) {
            /**
             * 获取基准上下文
             */
            @Override
            protected Context getContext() {
                return context;
            }

            // row indexes into the data list given to convert, so that list must hold the rows in
            // the same order the table draws them. Returning 0 means no icon.
            @Override
            protected int iconResource(String value, String text, int row) {
                // An icon shows only for rows whose payChannel is "online".
                if (data.get(row) != null && "online".equals(data.get(row).getPayChannel())) {
                    return R.drawable.icon_flash_pay_online;
                } else {
                    return 0;
                }
            }
        });

        payTime.setValueFormatter(labelFormatter);
        // This decorator takes its icon size from the constructor's 15 dp padding values rather
        // than a dedicated size.
        payTime.setCellDecorator(new IconDecorator<String>(cellPaddingH, cellPaddingV, cellGap) {
            /**
             * 获取基准上下文
             */
            @Override
            protected Context getContext() {
                return context;
            }

            @Override
            protected int iconResource(String value, String text, int row) {
                // Unlike the other decorators this one does not check the row for null. The icon
                // appears only when printCount is present and exactly zero; a null count gives no
                // icon.
                if (data.get(row).getPrintCount() != null && data.get(row).getPrintCount().longValue() == 0L) {
                    return 2131624299;
                } else {
                    return 0;
                }
            }
        });
        // The pay type cell holds the raw key, and titleFormatter maps it to its label; textColor
        // later reads the same key from the row to choose the color.
        payType.setValueFormatter(titleFormatter);
        payAmt.setValueFormatter(decimalFormatter);
        // Rows whose payStatus is "waitPay" get an icon beside the amount.
        payAmt.setCellDecorator(new IconDecorator<BigDecimal>(DensityUtils.dpToPx(context, 37), DensityUtils.dpToPx(context, 18), 0, cellGap) {
            /**
             * 获取基准上下文
             */
            @Override
            protected Context getContext() {
                return context;
            }

            @Override
            protected int iconResource(BigDecimal value, String text, int row) {
                if (data.get(row) != null && "waitPay".equals(data.get(row).getPayStatus())) {
                    return R.drawable.icon_pay_not_confirm;
                }
                return 0;
            }
        });
        // Pay way icons are square, 28 by 28 dp.
        payWay.setCellDecorator(new IconDecorator<String>(DensityUtils.dpToPx(context, 28), DensityUtils.dpToPx(context, 28), 2, cellGap) {
            /**
             * 获取基准上下文
             */
            @Override
            protected Context getContext() {
                return context;
            }

            @Override
            protected int iconResource(String value, String text, int row) {
                // Both conditions must hold: payWayChannel is "online" and realPayWayCategory is
                // "ALIPAY" or "TLBank". Any other category, or an offline channel, falls through
                // to 0.
                if (data.get(row) != null && "online".equals(data.get(row).getPayWayChannel())) {

                    if ("ALIPAY".equals(data.get(row).getRealPayWayCategory())) {
                        return R.drawable.icon_alipay_logo;
                    } else if ("TLBank".equals(data.get(row).getRealPayWayCategory())) {
                        return R.drawable.icon_tonglian;
                    }
                }
                return 0;
            }
        });

        // The order of additions here is the left-to-right column order of the table.
        List<SortHeader> columns = new ArrayList<>();
        columns.add(code);
        columns.add(payTime);
        columns.add(payType);
        columns.add(payAmt);
        columns.add(payWay);
        columns.add(creator);
        columns.add(remark);

        // The loop overwrites padding and comparator on every column, so per-column values set
        // earlier for these would be lost.
        for (SortHeader column : columns) {
            column.setPaddingLeft(DensityUtils.dpToPx(context, 4));
            column.setPaddingRight(DensityUtils.dpToPx(context, 4));
            column.setComparator(comparator);
        }
        return columns;
    }

    /**
     * 去掉列的点击排序功能
     */
    public void disableColumnSorting(List<SortHeader> columns) {
        // A list that CollectionUtils reports as empty is left unchanged; otherwise every column
        // is made unsortable. Call it on the list returned by convert.
        if (CollectionUtils.isListEmpty(columns)) {
            return;
        }
        for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
            columns.get(columnIndex).setSortable(false);
        }
    }

    /**
     * 颜色填充器
     */
    public static class PaymentStatusColorizer extends LoadingCallback<CellInfo> {
        private Context context;
        private CellData dataSource;
        /**
         * 字体颜色
         */
        private int colorBlue = Color.parseColor("#FF00A6F5"),
                colorNavy = Color.parseColor("#FF005692"),
                colorTeal = Color.parseColor("#FF36D4C8"),
                colorOrange = Color.parseColor("#FF9716");

        /**
         * data must be the source whose rows line up with the table's row indexes, since textColor
         * casts each row to ClientInfoPageVO.
         */
        public PaymentStatusColorizer(Context context, CellData data) {
            this.context = context;
            this.dataSource = data;
        }

        /**
         * Every cell gets a white background, whatever its column or row.
         */
        @Override
        public int backgroundColor(CellInfo cell) {
            return Color.WHITE;
        }

        /**
         * Columns are identified by comparing their title with localized strings, so a column
         * whose title matches none of the three checked strings gets the default dark gray.
         */
        @Override
        public int textColor(CellInfo cell) {
            if (context.getString(R.string.order_number_title).equals(cell.column.getTitle())) {
                return Color.parseColor("#333333");
            } else if (context.getString(R.string.pay_type).equals(cell.column.getTitle())) {
                // The cast assumes each row in the data source is a ClientInfoPageVO; another row
                // type would throw ClassCastException.
                ClientInfoPageVO clientInfoPageVO = (ClientInfoPageVO) dataSource.getRows().get(cell.rowIndex);
                // The null check must come before the switch, which would throw on a null key. For
                // example, refundAmt yields colorBlue and rawPayAmt yields the green #23A198.
                if (clientInfoPageVO.getOrderPaymentAmtType() == null) {
                    return Color.parseColor("#333333");
                }
                switch (clientInfoPageVO.getOrderPaymentAmtType()) {
                    case "advanceReceiveAmt":
                    case "advancePayAmt":
                        return Color.parseColor("#E50000");
                    case "refundAmt":
                        return colorBlue;
                    case "advanceRawReceiveAmt":
                    case "advanceRawPayAmt":
                        return Color.parseColor("#333333");
                    case "rawReceiveAmt":
                    case "rawPayAmt":
                        return Color.parseColor("#23A198");
                    case "writeOffAdvancePayAmt":
                    case "writeOffAdvanceReceiveAmt":
                        return Color.parseColor("#00479D");
                    default:
                        return Color.parseColor("#333333");
                }
            } else if (context.getString(2131890434).equals(cell.column.getTitle())) {
                // Status colors group matching states: "wait" and the all-done statuses are navy,
                // partial ones blue, not-started ones teal and "stop" orange.
                ClientInfoPageVO clientInfoPageVO = (ClientInfoPageVO) dataSource.getRows().get(cell.rowIndex);
                // A missing or unknown order status returns a transparent color, so the cell's
                // text is not visible.
                if (clientInfoPageVO.getOrderStatus() == null) {
                    return Color.TRANSPARENT;
                }
                switch (clientInfoPageVO.getOrderStatus()) {
                    case "stop":
                        return colorOrange;
                    case "wait":
                    case "allReceived":
                    case "allDelivered":
                        return colorNavy;
                    case "partialReceived":
                    case "partialDelivered":
                        return colorBlue;
                    case "unReceived":
                    case "unDelivered":
                        return colorTeal;
                    default:
                        return Color.TRANSPARENT;
                }
            }
            // Columns matched by none of the branches above use the default dark gray #333333.
            return Color.parseColor("#333333");
        }
    }
}
