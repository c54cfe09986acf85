/*
 * Shows the annual income and expense report as one row per month in a full-screen table.
 * AnnualBalanceDataSource turns the server details into top-level InnerData rows, each with
 * optional child rows for its pay ways. Clicking a date cell inserts a month's child rows directly
 * below it, or removes them, in the table's data list and then redraws. Child rows get a grey
 * background. The date column's icon reads displayList by position to show an expand arrow on
 * months with children and a category icon on children.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Context;
import android.graphics.Color;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.AnnualBalanceDetailsVO;
import com.dorbelia.mobile.bean.data2.AnnualBalancePayWayVO;
import com.dorbelia.mobile.bean.data2.AnnualBalanceVO;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellPosition;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.table.CellData;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.background.CellBackgroundFormat;
import com.dorbelia.table.format.draw.IconDrawFormat;
import com.dorbelia.table.utils.TableDensityUtils;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 年度收支流水全屏页
 */
public class InOutYearFullScreenActivity extends FullScreenLookActivity2<InOutYearFullScreenActivity.InnerData, AnnualBalanceVO> {
    /**
     * Keyed by a month's child list, each value stores {parent position, position just past the
     * last child}, and both entries are zeroed when the month collapses. As a HashMap key, a List
     * is compared by its contents.
     */
    private HashMap<List<InnerData>, int[]> innerListSpans = new HashMap<>();
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private List<InnerData> displayList;
    /**
     * Only null maps to "0.00". Any other value, zero included, goes through formatOperatorName.
     */
    private ValueFormatter<BigDecimal> amountFormatter = new ValueFormatter<BigDecimal>() {
        @Override
        public String format(BigDecimal value) {
            if (value == null) {
                return "0.00";
            }
            return formatOperatorName(decimalFormat.format(value));
        }
    };

    @Override
    protected SortHeader[] createColumns() {
        int startPadding = TableDensityUtils.dp2px(this, 16);
        int iconSize = TableDensityUtils.dp2px(this, 24);
        // The column titles are fixed Chinese strings rather than resources.
        SortHeader<String> date = new SortHeader<String>("日期", "month");
        SortHeader<BigDecimal> income = new SortHeader<BigDecimal>("收入", "income");
        income.setCountFormat(new DecimalCell<BigDecimal>(this));
        SortHeader<BigDecimal> expense = new SortHeader<BigDecimal>("支出", "expense");
        expense.setCountFormat(new DecimalCell<BigDecimal>(this));
        SortHeader<BigDecimal> balance = new SortHeader<BigDecimal>("当月结余", "monthBalance");
        balance.setCountFormat(new DecimalCell<BigDecimal>(this));
        SortHeader<BigDecimal> totalBalance = new SortHeader<BigDecimal>("累计结余", "cumulativeBalance");
        totalBalance.setCountFormat(new DecimalCell<BigDecimal>(this));
        // Every click on a date cell, header or row, goes to toggleInnerRows.
        date.setOnColumnItemClickListener((column, value, data, position) -> {
            toggleInnerRows(date, startPadding, iconSize, column, value, data, position);
        });
        // Starts with flag true, so any month that has children shows the down arrow.
        addExpandIcon(date, startPadding, iconSize, true);
        date.setFormat(stringFormatter);
        income.setFormat(amountFormatter);
        expense.setFormat(amountFormatter);
        balance.setFormat(amountFormatter);
        totalBalance.setFormat(amountFormatter);
        return new SortHeader[]{date, income, expense, balance, totalBalance};
    }

    /**
     * Keeps the list handed to the table, so the icon format can look up rows by position.
     */
    @Override
    protected CellData<InnerData> newTableData(List<InnerData> list) {
        displayList = list;
        return super.newTableData(list);
    }

    @Override
    protected void configTable(TableRenderer tableRenderer) {
        super.configTable(tableRenderer);
        // Rows with a parent are pay-way children and are drawn grey (#D8D8D8). Month rows stay
        // white.
        tableRenderer.setCellBackgroundFormat(new CellBackgroundFormat<CellPosition>() {
            @Override
            public int getBackgroundColor(CellPosition position) {
                InnerData data = (InnerData) tableData.getDataList().get(position.row);
                return data.parent == null ? Color.WHITE : Color.parseColor("#D8D8D8");
            }
        });
    }

    /**
     * Does nothing while the table is busy or when the clicked row has no children, which includes
     * every child row. Otherwise it inserts the children after the parent, or removes them, flips
     * isInnerListOpen, reinstalls the icon and redraws. For example, a month at position 2 with 3
     * children puts them at positions 3 to 5 and records spans {2, 6}.
     */
    private void toggleInnerRows(SortHeader column, int padding, int iconSize, SortHeader clickedColumn, String value, String data, int position) {
        if (mzTable.isBusy()) {
            return;
        }
        InnerData innerData = (InnerData) tableData.getDataList().get(position);
        List<InnerData> innerList = innerData.innerList;
        if (innerList == null || innerList.isEmpty()) {
            return;
        }
        // InnerData does not override equals, so containsAll and removeAll match these exact child
        // objects rather than equal-looking rows.
        if (!tableData.getDataList().containsAll(innerData.innerList)) {
            int[] spans = {position, position + innerData.innerList.size() + 1};
            innerListSpans.put(innerData.innerList, spans);
            innerData.isInnerListOpen = true;
            tableData.getDataList().addAll(position + 1, innerData.innerList);
            // Reinstalling with flag false makes each month's arrow follow its own
            // isInnerListOpen.
            addExpandIcon(column, padding, iconSize, false);
        } else {
            int[] spans = innerListSpans.get(innerData.innerList);
            if (spans != null) {
                spans[1] = 0;
                spans[0] = 0;
            }
            tableData.getDataList().removeAll(innerData.innerList);
            innerData.isInnerListOpen = false;
            addExpandIcon(column, padding, iconSize, false);
        }
        mzTable.notifyDataChanged();
    }


    /**
     * For a month with children, flag true always gives the down arrow. With flag false, the arrow
     * points up while that month is open. A row without children falls through to the category
     * check, so pay-way children can show a "TLBank" or "ALIPAY" icon. Months carry no category,
     * so one without children shows nothing.
     */
    private void addExpandIcon(SortHeader column, int padding, int iconSize, boolean flag) {
        column.setDrawFormat(new IconDrawFormat<String>(padding, padding, 2, iconSize) {

            @Override
            protected Context getContext() {
                return InOutYearFullScreenActivity.this;
            }

            @Override
            protected int getIconResource(String value, String text, int position) {
                if (displayList == null) {
                    return 0;
                }
                InnerData data = displayList.get(position);

                boolean empty = CollectionUtils.isListNullOrEmpty(data.innerList);

                if (flag) {
                    if (!empty) {
                        return R.mipmap.icon_pull_multi_price;
                    }
                } else {
                    if (!empty) {
                        if (!data.isInnerListOpen) {
                            return R.mipmap.icon_pull_multi_price;
                        }
                        return R.mipmap.icon_pull_multi_price_up;
                    }
                }
                // 判断是否是TLBank、ALIPAY
                String categoryList = data.category;
                if (categoryList != null && categoryList.equals("TLBank")) {
                    return R.mipmap.icon_tl_bank;
                }

                String categoryList1 = data.category;
                if (categoryList1 != null && categoryList1.equals("ALIPAY")) {
                    return R.mipmap.icon_ali_pay;
                }
                return 0;
            }
        });
    }

    /**
     * setList stores the raw detail records, and getList2 builds a new row tree from them on each
     * call. A null or empty detail list yields null rather than an empty list.
     */
    public static class AnnualBalanceDataSource implements ListHolder {
        private List<AnnualBalanceDetailsVO> details;

        @Override
        public void setList(List list) {
            this.details = list;
        }

        @Override
        public List getList2() {
            if (details == null || details.isEmpty()) {
                return null;
            }
            List<InnerData> outerDataList = new ArrayList<>();
            for (AnnualBalanceDetailsVO vo : details) {
                InnerData parentData = new InnerData();
                // A month number such as 3 becomes the label "3月".
                parentData.month = vo.getMonth() + "月";
                parentData.income = vo.getIncome();
                parentData.expense = vo.getExpense();
                parentData.monthBalance = vo.getMonthBalance();
                parentData.cumulativeBalance = vo.getCumulativeBalance();
                // A month without pay-way records keeps innerList null. It then shows no arrow and
                // ignores clicks.
                if (vo.getAnnualBalancePayWayVOs() != null && !vo.getAnnualBalancePayWayVOs().isEmpty()) {
                    parentData.innerList = new ArrayList<>();
                    for (AnnualBalancePayWayVO payWayVO : vo.getAnnualBalancePayWayVOs()) {
                        InnerData data = new InnerData();
                        data.parent = parentData;
                        // The pay-way name goes into the month field, so it appears in the date
                        // column of the child row.
                        data.month = payWayVO.getPayWay();
                        data.income = payWayVO.getIncome();
                        data.expense = payWayVO.getExpense();
                        data.monthBalance = payWayVO.getMonthBalance();
                        data.cumulativeBalance = payWayVO.getCumulativeBalance();
                        data.category = payWayVO.getCategory();
                        parentData.innerList.add(data);
                    }
                }
                outerDataList.add(parentData);
            }
            return outerDataList;
        }
    }

    /**
     * A single row type serves both months and pay ways. parent is null only for months, innerList
     * is filled only for months, and category is set only on children.
     */
    public static class InnerData implements Serializable {
        public String month;
        public BigDecimal income;
        public BigDecimal expense;
        public BigDecimal monthBalance;
        public BigDecimal cumulativeBalance;
        public List<InnerData> innerList;
        public boolean isInnerListOpen;
        public InnerData parent;
        public String category;
    }
}
