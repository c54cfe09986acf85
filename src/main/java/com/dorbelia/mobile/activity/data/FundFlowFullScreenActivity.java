/*
 * Shows the paged capital-flow report from "/report/account/capitalFlow/pageList" in a full-screen
 * sortable table. extractResults flattens the per-date groups into detail rows and stores the
 * period balance and the total record. extractList stores the branch totals. The count-row formats
 * in createColumns read these three fields to fill the period, branch and total summary rows. When
 * showBranch is set, a fixed branch column goes first and a click on its header expands or
 * collapses the branch rows. The payment columns use icon draw formats that look up each row's
 * detail record to pick a category or online-channel icon.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.count.ColumnCountFormat;
import com.dorbelia.table.format.draw.IconDrawFormat;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 资金流水全屏版，对接后台分页接口
 */
public class FundFlowFullScreenActivity extends FullScreenLookActivity2<CapitalFlowDetailVO, PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>> {
    /**
     * Shared by every formatter and count cell here, and always gives two fraction digits, so 12.5
     * becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Filled by extractResults and read only by the balance column's period row.
     */
    private double periodBalance;
    /**
     * Filled by extractResults from the response total. While it is null, each total cell falls
     * back to "0.00".
     */
    private CapitalFlowDetailVO totalDetail;
    /**
     * Filled by extractList. getBranchValue(row) indexes this list directly, so branch row numbers
     * must match its order.
     */
    private List<CapitalFlowDetailVO> branchList;

    /**
     * Uses compareTo rather than equals, so a zero with any scale (0, 0.000) gives the literal
     * "0.00" and skips formatOperatorName. Every other value is formatted to two digits and then
     * passed through formatOperatorName.
     */
    protected ValueFormatter<BigDecimal> bigDecimalFormatter = new ValueFormatter<BigDecimal>() {
        @Override
        public String format(BigDecimal value) {
            if (value == null || value.compareTo(BigDecimal.ZERO) == 0) {
                return "0.00";
            }
            return formatOperatorName(decimalFormat.format(value));
        }
    };

    /**
     * The balance arrives as a string. A null or empty value is treated as "0", giving "0.00". A
     * non-numeric string makes the BigDecimal constructor throw.
     */
    protected ValueFormatter<String> stringFormatter2 = new ValueFormatter<String>() {
        @Override
        public String format(String value) {
            return formatOperatorName(!TextUtils.isEmpty(value)
                    ? decimalFormat.format(new BigDecimal(value))
                    : decimalFormat.format(new BigDecimal("0")));
        }
    };

    /**
     * After the base class handles the response, locks the table data if it has been created.
     */
    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);
        if (tableData != null) {
            tableData.setLocked(true);
        }
    }

    /**
     * Builds seven columns: date, pay way, client, income, expense, balance and linked business.
     * An eighth column, the branch column, is placed in front when showBranch is true.
     */
    @Override
    protected SortHeader[] createColumns() {
        SortHeader<String> date = new SortHeader<String>(getResources().getString(R.string.process_head_date), "date");
        date.setFixed(true);
        date.setFirstColumn(true);
        date.setMinWidth(DensityUtils.dip2px(this, 130));
        // In the summary rows the date column shows labels: the period-balance text in the period
        // row, the branch name in each branch row, and a fixed text resource in the total row.
        date.setCountFormat(new ColumnCountFormat<String>(date) {
            @Override
            public String getPeriodValue() {
                return getResources().getString(R.string.fund_flow_report_period_balance2);
            }

            @Override
            public String getBranchValue(int row) {
                // Row i of the branch section maps to branchList entry i.
                return branchList.get(row).getBranchName();
            }

            public String getTotalValue() {
                return getResources().getString(R.string.contains_tip_no);
            }
        });
        date.setFormat(stringFormatter);

        SortHeader<String> payWay = new SortHeader<String>(getResources().getString(R.string.pay_label), "payWay");
        // The pay-way and client columns have no meaningful total, so their total cells are blank.
        payWay.setCountFormat(new ColumnCountFormat<String>(payWay) {

            @Override
            public String getTotalValue() {
                return "";
            }

        });

        SortHeader<String> clientName = new SortHeader<String>(getResources().getString(R.string.str_client_detail), "clientName");
        clientName.setCountFormat(new ColumnCountFormat<String>(clientName) {

            @Override
            public String getTotalValue() {
                return "";
            }

        });

        SortHeader<BigDecimal> income = new SortHeader<BigDecimal>(getResources().getString(R.string.income), "income");
        income.setCountFormat(new ColumnCountFormat<BigDecimal>(income) {

            @Override
            public String getPeriodValue() {
                return "-";
            }

            // A null branch entry shows "0.00". Otherwise the income is formatted to two digits
            // and passed to formatThousands with precision 2.
            @Override
            public String getBranchValue(int row) {
                return branchList.get(row) == null ? "0.00" : ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(branchList.get(row).getIncome()), 2);
            }

            @Override
            public String getTotalValue() {
                return totalDetail == null ? "0.00" : ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(totalDetail.getIncome()), 2);
            }
        });
        SortHeader<BigDecimal> expense = new SortHeader<BigDecimal>(getResources().getString(R.string.expense), "expense");
        expense.setCountFormat(new ColumnCountFormat<BigDecimal>(expense) {

            @Override
            public String getPeriodValue() {
                return "-";
            }

            @Override
            public String getBranchValue(int row) {
                return branchList.get(row) == null ? "0.00" : ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(branchList.get(row).getExpense()), 2);
            }

            @Override
            public String getTotalValue() {
                return totalDetail == null ? "0.00" : ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(totalDetail.getExpense()), 2);
            }
        });
        SortHeader<String> balance = new SortHeader<String>(getResources().getString(R.string.str_balance_cn), "balance");
        balance.setCountFormat(new ColumnCountFormat<String>(balance) {

            @Override
            public String getPeriodValue() {
                // periodBalance is a double. For example, 1234.5 is formatted as "1234.50" before
                // thousands grouping.
                return ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(periodBalance), 2);
            }

            @Override
            public String getBranchValue(int row) {
                // An empty balance string on a branch entry counts as zero rather than being
                // parsed.
                return branchList.get(row) == null ? "0.00" : ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(TextUtils.isEmpty(branchList.get(row).getBalance()) ? BigDecimal.ZERO : new BigDecimal(branchList.get(row).getBalance())), 2);
            }

            @Override
            public String getTotalValue() {
                // Unlike the branch rows, the total balance string is parsed without an empty
                // check.
                return totalDetail == null ? "0.00" : ThousandsFormatUtils.formatThousands(FundFlowFullScreenActivity.this, decimalFormat.format(new BigDecimal(totalDetail.getBalance())), 2);
            }
        });
        SortHeader<String> orderNumber = new SortHeader<String>(getResources().getString(R.string.link_business), "orderNumber");
        // The linked-business column shows "- -" in all three kinds of summary row.
        orderNumber.setCountFormat(new ColumnCountFormat<String>(orderNumber) {

            @Override
            public String getPeriodValue() {
                return "- -";
            }

            @Override
            public String getBranchValue(int row) {
                return "- -";
            }

            @Override
            public String getTotalValue() {
                return "- -";
            }

        });
        // The 16dp padding and 24dp icon size are shared by the pay-way and linked-business icon
        // formats.
        int startPadding = com.dorbelia.table.utils.TableDensityUtils.dp2px(this, 16);
        int iconSize = com.dorbelia.table.utils.TableDensityUtils.dp2px(this, 24);
        addPayChannelIcon(payWay, startPadding, iconSize);
        addPayOnlineIcon(orderNumber, startPadding, iconSize);
        income.setFormat(bigDecimalFormatter);
        expense.setFormat(bigDecimalFormatter);
        balance.setFormat(stringFormatter2);
        // In branch mode, the date column gives up its fixed and first-column roles to the branch
        // column. The branch column also takes over the period, branch and total labels.
        if (showBranch) {
            SortHeader<String> branch = new SortHeader<String>(getResources().getString(R.string.branch_name), "branchName");
            branch.setFixed(true);
            // This replaces the count format set earlier. In branch mode the date column keeps
            // only a blank total and no longer overrides its period or branch values.
            date.setCountFormat(new ColumnCountFormat<String>(date) {
                @Override
                public String getTotalValue() {
                    return "";
                }
            });
            date.setFirstColumn(false);
            date.setFixed(false);
            branch.setFirstColumn(true);
            branch.setCountFormat(new ColumnCountFormat<String>(branch) {
                @Override
                public String getPeriodValue() {
                    return getResources().getString(R.string.fund_flow_report_period_balance2);
                }

                @Override
                public String getBranchValue(int row) {
                    return branchList.get(row).getBranchName();
                }

                public String getTotalValue() {
                    return getResources().getString(R.string.contains_tip_no);
                }
            });

            // The branch header arrow is drawn larger (32dp) than the payment icons.
            int innerIconSize = com.dorbelia.table.utils.TableDensityUtils.dp2px(this, 32);
            // Every click on the branch column goes to toggleAllOpen, which acts only on header
            // clicks.
            branch.setOnColumnItemClickListener((column, value, data, position) -> {
                toggleAllOpen(branch, startPadding, innerIconSize, column, value, data, position);
            });
            // flag true draws the plain down arrow before any toggle has happened.
            addMultiPriceIcon(branch, startPadding, innerIconSize, true);
            return new SortHeader[]{
                    branch,
                    date,
                    payWay,
                    clientName,
                    income,
                    expense,
                    balance,
                    orderNumber
            };
        } else {
            return new SortHeader[]{
                    date,
                    payWay,
                    clientName,
                    income,
                    expense,
                    balance,
                    orderNumber
            };
        }
    }

    /**
     * Returns the branch totals, the same list stored in branchList. If the result or its data is
     * null, it returns null and leaves branchList unchanged.
     */
    @Override
    protected List extractList(HttpResult result) {
        List<CapitalFlowDetailVO> listDate = null;
        if (null != result) {
            PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO> packetPagingReportList = (PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>) result.getData();
            if (null != packetPagingReportList) {
                branchList = packetPagingReportList.getBranchTotalList();
                listDate = packetPagingReportList.getBranchTotalList();
            }
        }
        return listDate;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can deserialize the
        // nested paging report.
        return new TypeToken<HttpResult<PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>>>() {
        }.getType();
    }

    /**
     * Reads the result data without a null check. It stores periodBalance and totalDetail for the
     * count rows, then flattens the detail lists of all dates, in server order, into one row list.
     */
    @Override
    protected List extractResults(HttpResult result) {
        PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO> packetPagingReportList = (PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>) result.getData();
        periodBalance = packetPagingReportList.getPeriodBalance();
        List<CapitalFlowDetailVO> list = new ArrayList<CapitalFlowDetailVO>();
        totalDetail = packetPagingReportList.getTotal();
        // Dates whose detail list is empty are skipped. For example, dates holding 3, 0 and 2
        // details yield 5 rows.
        if (!ParseUtils.isEmptyList(packetPagingReportList.getDateVOs())) {
            for (CapitalFlowVO dateVO : packetPagingReportList.getDateVOs()) {
                if (!ParseUtils.isEmptyList(dateVO.getDetailVOs())) {
                    for (CapitalFlowDetailVO capitalFlowDetailVO : dateVO.getDetailVOs()) {
                        CapitalFlowDetailVO detailVO = new CapitalFlowDetailVO();
                        list.add(capitalFlowDetailVO);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The extracted list already holds CapitalFlowDetailVO rows, so it is returned unchanged.
     */
    @Override
    protected List<CapitalFlowDetailVO> convertList(List list) {
        return list;
    }

    @Override
    protected String getQueryKey() {
        return "/report/account/capitalFlow/pageList";
    }

    /**
     * Turns on the summary count row, and shows branch rows only in branch mode.
     */
    @Override
    protected void configTable(TableRenderer tableRenderer) {
        super.configTable(tableRenderer);
        tableRenderer.setShowCountRow(true);
        tableRenderer.setShowBranchRows(showBranch);
    }

    /**
     * Ignores the click while the table is busy, on any data cell (position -1 is the header), and
     * when there are no branch rows. Otherwise it flips the branch-expanded state, reinstalls the
     * arrow and redraws the table.
     */
    private void toggleAllOpen(SortHeader column, int padding, int iconSize, SortHeader clickedColumn, String value, String data, int position) {
        if (mzTable.isBusy()) {
            return;
        }
        // 只响应表头点击
        if (position != -1) {
            return;
        }
        List<CapitalFlowDetailVO> list = tableData.getBranchList();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!tableData.isBranchExpanded()) {
            tableData.setBranchExpanded(true);
            // Reinstalling with flag false makes the arrow follow isBranchExpanded from now on.
            // Both branches do this so the icon matches the new state.
            addMultiPriceIcon(column, padding, iconSize, false);
        } else {
            tableData.setBranchExpanded(false);
            addMultiPriceIcon(column, padding, iconSize, false);

        }

        // Redraws so the branch rows and the swapped arrow appear together.
        mzTable.notifyDataChanged();
    }

    /**
     * 表头分支名称添加展开箭头
     *
     * @param flag 为true时只显示展开图标，false时按展开状态显示
     */
    private void addMultiPriceIcon(SortHeader column, int padding, int iconSize, boolean flag) {
        // Returns resource 0 (no icon) for every data cell and when there are no branch rows, so
        // the arrow appears only in the header. With flag true it is always the down arrow. With
        // flag false it points up while the branches are expanded.
        column.setDrawFormat(new IconDrawFormat<String>(padding, padding, 2, iconSize) {

            @Override
            protected Context getContext() {
                return FundFlowFullScreenActivity.this;
            }

            @Override
            protected int getIconResource(String value, String data, int position) {
                if (tableData == null) {
                    return 0;
                }
                if (position != -1) {
                    return 0;
                }
                boolean empty = CollectionUtils.isListNullOrEmpty(tableData.getBranchList());

                if (flag) {
                    if (!empty) {
                        return R.mipmap.icon_pull_multi_price;
                    }
                } else {
                    if (!empty) {
                        if (!tableData.isBranchExpanded()) {
                            return R.mipmap.icon_pull_multi_price;
                        }
                        return R.mipmap.icon_pull_multi_price_up;
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Looks up the row's detail record by position and marks rows whose pay channel is "online".
     * Calling equals on the constant means a null channel simply gets no icon.
     */
    private void addPayOnlineIcon(SortHeader column, int padding, int iconSize) {
        column.setDrawFormat(new IconDrawFormat<String>(padding, padding, 2, iconSize) {

            @Override
            protected Context getContext() {
                return FundFlowFullScreenActivity.this;
            }

            @Override
            protected int getIconResource(String value, String text, int position) {
                //支付渠道
                if (tableData == null) {
                    return 0;
                }

                CapitalFlowDetailVO data = (CapitalFlowDetailVO) tableData.getDataList().get(position);
                String payType = data.getPayChannel();
                if ("online".equals(payType)) {
                    return R.mipmap.icon_pay_online;
                }
                return 0;
            }
        });
    }

    /**
     * Picks an icon from the row's category: "TLBank" and "ALIPAY" each have their own icon, and
     * any other value, or null, gets none.
     */
    private void addPayChannelIcon(SortHeader column, int padding, int iconSize) {
        column.setDrawFormat(new IconDrawFormat<String>(padding, padding, 2, iconSize) {

            @Override
            protected Context getContext() {
                return FundFlowFullScreenActivity.this;
            }

            @Override
            protected int getIconResource(String value, String text, int position) {
                //支付渠道
                if (tableData == null) {
                    return 0;
                }
                CapitalFlowDetailVO data = (CapitalFlowDetailVO) tableData.getDataList().get(position);
                String categoryList = data.getCategory();
                if ("TLBank".equals(categoryList)) {
                    return R.mipmap.icon_tl_bank;
                } else if ("ALIPAY".equals(categoryList)) {
                    return R.mipmap.icon_ali_pay;
                }

                return 0;
            }
        });
    }
}
