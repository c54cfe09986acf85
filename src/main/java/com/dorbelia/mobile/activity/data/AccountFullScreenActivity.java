/*
 * Shows a client or supplier account statement as a full-screen sortable table, built on
 * FullScreenLookActivity2. initViews reads the totals row from the intent, and the base class uses
 * getResponseType and getQueryKey to fetch pages. extractResults pulls the per-date groups out of
 * each response, and convertList flattens them into display-ready rows. createColumns defines each
 * column, with a total-row cell that reads reportOrder and shared formatters that render values
 * with two decimals. activityType picks client or supplier labels, and remarkFlag decides whether
 * the remark column appears.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.draw.IconCell;
import com.dorbelia.table.format.total.DefaultTextCell;
import com.dorbelia.table.utils.TableDensityUtils;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountFullScreenActivity extends FullScreenLookActivity2<ReportOrderVO, StatementVO> {

    /**
     * No grouping, at least one integer digit and exactly two decimals: 1234.5 becomes "1234.50"
     * and 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("################0.00");


    @Override
    protected void initViews() {
        // Totals object for the footer row; it may be absent, so every total cell below checks
        // reportOrder for null.
        reportOrder = (ReportOrderVO) getIntent().getSerializableExtra("sumStatementTotal");
    }


    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type so Gson parses the data
        // field as StatementVO.
        return new TypeToken<HttpResult<StatementVO>>() {
        }.getType();
    }

    @Override
    protected List extractResults(HttpResult httpResult) {
        // Returns the list of date groups, or null when the response has no data; convertList
        // treats both cases as an empty table.
        StatementVO model = (StatementVO) httpResult.getData();
        if (model != null) {
            return model.getDateVOs();
        }
        return null;
    }


    /**
     * Draws an icon on the given column's cells for rows whose pay channel is "online".
     */
    private void addPayChannelIconRenderer(SortHeader<String> header, int size, int padding) {
        header.setIconDrawer(new IconCell<String>(size, size, 2, padding) {
            @Override
            protected Context getContext() {
                return AccountFullScreenActivity.this;
            }

            @Override
            protected int getResourceId(String cellValue, String realValue, int position) {
                // Returns 0, meaning no icon, until table data has loaded.
                if (tableData == null) {
                    return 0;
                }

                // position is an index into the current data list, whose entries are the
                // ReportOrderVO rows produced by convertList.
                ReportOrderVO item = (ReportOrderVO) tableData.getDataList().get(position);

                if ("online".equals(item.getPayChannel())) {
                    return R.mipmap.icon_pay_online;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    protected SortHeader[] createColumns() {


        // activityType "clientAccount" gives the client name title, and any other value gives the
        // supplier title; the later titles follow the same rule.
        String clientTitle = "clientAccount".equals(activityType) ? getResources().getString(R.string.clientname) : getResources().getString(R.string.suppliername);
        final SortHeader<String> clientNameHeader = new SortHeader<>(clientTitle, "clientName");
        // The client name column stays fixed at 130dp wide while the other columns scroll.
        clientNameHeader.setFixed(true);
        clientNameHeader.setWidth(DensityUtils.dp2px(this, 130));
        clientNameHeader.setTotalFormat(new DefaultTextCell<String>(clientNameHeader) {
            @Override
            public String formatValue() {
                return getResources().getString(R.string.contains_tip_no);
            }
        });


        String date = getResources().getString(R.string.process_head_date);
        final SortHeader<String> dateHeader = new SortHeader<>(date, "date");
        dateHeader.setTotalFormat(new DefaultTextCell<String>(dateHeader) {
            @Override
            public String formatValue() {
                return "";
            }
        });
        dateHeader.setFormatter(stringFormatter);

        String bizType = getResources().getString(R.string.payment_type);
        final SortHeader<String> bizTypeHeader = new SortHeader<>(bizType, "bizType");
        bizTypeHeader.setTotalFormat(new DefaultTextCell<String>(bizTypeHeader) {
            @Override
            public String formatValue() {
                return "";
            }
        });

        String amount = getResources().getString(R.string.order_sort_contract_amt);
        final SortHeader<BigDecimal> amountHeader = new SortHeader<>(amount, "contractAmt");
        // Total contract amount: for example 1500 becomes "1500.00" before formatOperatorName; a
        // missing value gives "0.00".
        amountHeader.setTotalFormat(new DecimalCell<BigDecimal>(this) {
            @Override
            public String formatValue() {
                String amount;
                if (reportOrder != null && reportOrder.getContractAmt() != null) {
                    amount = decimalFormat.format(reportOrder.getContractAmt().doubleValue());
                } else {
                    amount = "0.00";
                }
                return formatOperatorName(amount);
            }
        });


        String received;
        if ("clientAccount".equals(activityType)) {
            received = getResources().getString(R.string.deliveried);
        } else {
            received = getResources().getString(R.string.received);
        }

        // Typed as String because deldAmt is handled as text; its cells use stringAmountFormatter.
        final SortHeader<String> payHeader = new SortHeader<>(received, "deldAmt");
        payHeader.setTotalFormat(new DefaultTextCell<String>(payHeader) {
            @Override
            public String formatValue() {
                if (reportOrder == null) {
                    return "0.00";
                } else {
                    return formatOperatorName(reportOrder.getDeldAmt());
                }
            }
        });

        String unPaidAmtAddTitle;
        if ("clientAccount".equals(activityType)) {
            unPaidAmtAddTitle = getResources().getString(R.string.unPaidAmt_add_cn);
        } else {
            unPaidAmtAddTitle = getResources().getString(R.string.unPaidAmt_add_vendor_cn);
        }

        final SortHeader<BigDecimal> unPaidAmtAddHeader = new SortHeader<>(unPaidAmtAddTitle, "unPaidAmtAdd");
        // Supplies only the numeric total, with 0 when it is missing, and leaves the text to
        // DecimalCell.
        unPaidAmtAddHeader.setTotalFormat(new DecimalCell<BigDecimal>(this) {
            @Override
            public Double getNumberValue() {
                return reportOrder != null && reportOrder.getUnPaidAmtAdd() != null ? reportOrder.getUnPaidAmtAdd().doubleValue() : 0;
            }
        });


        String unPaidAmtReduceTitle;
        if ("clientAccount".equals(activityType)) {
            unPaidAmtReduceTitle = getResources().getString(R.string.unPaidAmt_reduce_cn_no);
        } else {
            unPaidAmtReduceTitle = getResources().getString(R.string.unPaidAmt_reduce_vendor_cn_no);
        }
        final SortHeader<BigDecimal> unPaidAmtReduceHeader = new SortHeader<>(unPaidAmtReduceTitle, "unPaidAmtReduce");
        unPaidAmtReduceHeader.setTotalFormat(new DecimalCell<BigDecimal>(this) {
            @Override
            public String formatValue() {
                if (reportOrder == null || reportOrder.getUnPaidAmtReduce() == null) {
                    return "0.00";
                } else {
                    String unPaidAmtReduce;
                    // When microShowFlag is set, the value gets thousands grouping with 2
                    // decimals; otherwise it is shown as the plain BigDecimal string.
                    if (microShowFlag) {
                        unPaidAmtReduce = ThousandsFormatUtils.formatThousands(context, String.valueOf(reportOrder.getUnPaidAmtReduce()), 2);
                    } else {
                        unPaidAmtReduce = String.valueOf(reportOrder.getUnPaidAmtReduce());
                    }
                    return unPaidAmtReduce;
                }
            }
        });


        String unPaidAmtSumTitle = getResources().getString(R.string.total_arrearages_pay_receive);
        final SortHeader<BigDecimal> unPaidAmtSumHeader = new SortHeader<>(unPaidAmtSumTitle, "unPaidAmtSum");
        unPaidAmtSumHeader.setTotalFormat(new DecimalCell<BigDecimal>(this) {
            @Override
            public String formatValue() {
                if (reportOrder == null || reportOrder.getUnPaidAmtSum() == null) {
                    return "0.00";
                } else {
                    String unPaidAmtSum;
                    if (microShowFlag) {
                        unPaidAmtSum = ThousandsFormatUtils.formatThousands(context, String.valueOf(reportOrder.getUnPaidAmtSum()), 2);
                    } else {
                        unPaidAmtSum = String.valueOf(reportOrder.getUnPaidAmtSum());
                    }
                    return unPaidAmtSum;
                }
            }
        });

        String remarkTitle = getResources().getString(R.string.company_setting_item_remark);
        final SortHeader<String> remarkHeader = new SortHeader<>(remarkTitle, "remark");
        remarkHeader.setTotalFormat(new DefaultTextCell<String>(remarkHeader) {
            @Override
            public String formatValue() {
                return "- -";
            }
        });

        String linkBusiness = getResources().getString(R.string.link_business);
        final SortHeader<String> linkBusinessHeader = new SortHeader<>(linkBusiness, "orderNumber");
        linkBusinessHeader.setTotalFormat(new DefaultTextCell<String>(linkBusinessHeader) {
            @Override
            public String formatValue() {
                return "- -";
            }
        });

        // The "online" icon is drawn at 16dp with 24dp padding on the linked-order column.
        addPayChannelIconRenderer(linkBusinessHeader, TableDensityUtils.dp2px(this, 16), TableDensityUtils.dp2px(this, 24));

        amountHeader.setFormatter(amountFormatter);
        payHeader.setFormatter(stringAmountFormatter);
        unPaidAmtAddHeader.setFormatter(amountFormatter);
        unPaidAmtReduceHeader.setFormatter(amountFormatter);
        unPaidAmtSumHeader.setFormatter(amountFormatter);

        // Raw 400 is passed here, while the client name width goes through dp2px.
        remarkHeader.setWidth(400);

        SortHeader[] sortHeaders;


        // Column order is fixed; the remark column, when shown, sits just before the linked-order
        // column, giving 10 columns instead of 9.
        if (remarkFlag) {
            sortHeaders = new SortHeader[]{clientNameHeader, dateHeader, bizTypeHeader, amountHeader,
                    payHeader, unPaidAmtAddHeader, unPaidAmtReduceHeader, unPaidAmtSumHeader, remarkHeader, linkBusinessHeader};
        } else {
            sortHeaders = new SortHeader[]{clientNameHeader, dateHeader, bizTypeHeader, amountHeader,
                    payHeader, unPaidAmtAddHeader, unPaidAmtReduceHeader, unPaidAmtSumHeader, linkBusinessHeader};
        }
        return sortHeaders;
    }


    protected ValueFormatter<BigDecimal> amountFormatter = new ValueFormatter<BigDecimal>() {
        @Override
        public String format(BigDecimal value) {
            // A null value or any numeric zero, including 0.000, because compareTo ignores scale,
            // gives "0.00"; otherwise 12.5 gives "12.50" before formatOperatorName.
            return (value == null || value.compareTo(BigDecimal.ZERO) == 0) ? "0.00" : formatOperatorName(decimalFormat.format(value));
        }
    };

    protected ValueFormatter<String> stringAmountFormatter = new ValueFormatter<String>() {
        @Override
        public String format(String value) {
            String valueStr;
            if (!TextUtils.isEmpty(value)) {
                // The value must be a plain decimal string, since it is passed straight to new
                // BigDecimal; an empty or null value is shown as "0.00".
                valueStr = decimalFormat.format(new BigDecimal(value));
            } else {
                valueStr = decimalFormat.format(new BigDecimal("0"));
            }
            return formatOperatorName(valueStr);
        }
    };

    @Override
    protected String getQueryKey() {
        // Server path the base class queries for statement pages.
        return "/report/account/statement/pageList";
    }

    @Override
    protected List<ReportOrderVO> convertList(List dateList) {
        // Flattens groups in order, keeping each group's rows in sequence, and edits each response
        // row in place rather than copying it.
        List<ReportOrderVO> list = new ArrayList<>();
        if (!ParseUtils.isEmptyList(dateList)) {
            List<StatementDateVO> dateVOList = dateList;
            for (StatementDateVO statementDateVO : dateVOList) {
                if (!ParseUtils.isEmptyList(statementDateVO.getStatementSumVOs())) {
                    for (ReportOrderVO reportOrderVO : statementDateVO.getStatementSumVOs()) {
                        ReportOrderVO reportOrderVO1 = new ReportOrderVO();
                        if (TextUtils.isEmpty(reportOrderVO.getRemark())) {
                            reportOrderVO.setRemark("- -");
                        }
                        // The raw business type is replaced by its display title, and the date is
                        // reformatted for display.
                        reportOrderVO.setBizType(OrderLabelUtils.getOrderTypeTitle(reportOrderVO.getBizType(), activity));
                        reportOrderVO.setDate(DateUtils.formatDefaultDate(this, reportOrderVO.getDate()));
                        list.add(reportOrderVO);
                    }
                }
            }
        }
        return list;
    }

    @Override
    protected void configTable(TableRenderer tableRenderer) {
        // The base configuration runs first, so the count setting is applied on top of it.
        super.configTable(tableRenderer);
        tableRenderer.setShowCount(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already in place while the base class's onCreate
        // runs.
        name = AccountFullScreenActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }


}
