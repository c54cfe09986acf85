/*
 * Shows an income or expense capital-flow report in a full-screen, expandable table. The "Income"
 * value of activityType picks the income endpoint and labels; any other value picks the expense
 * ones. Each response is decoded into a CapitalFlowVO and kept in flowData for the grand total.
 * Its detail rows reach the table after convertList rewrites their dates. createColumns builds the
 * columns. When showBranch is set, a fixed branch column is added; its icon and click handler flip
 * tableData's expanded flag and refresh mzTable so that per-branch subtotal rows appear or
 * disappear.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.count.AmountCell;
import com.dorbelia.table.format.count.TextCell;
import com.dorbelia.table.format.draw.IconCell;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 收入资金统计
 */
public class IncomeFundFullScreenActivity extends FullScreenLookActivity2<CapitalFlowDetailVO, CapitalFlowVO> {

    /**
     * Cell formatter for the amount column; it delegates to formatAmount, so a null amount shows
     * as "0.00".
     */
    private ValueFormatter<Double> amountFormatter = value -> formatAmount(value);

    /**
     * Last decoded response payload, written by both extractList and extractResults and read by
     * the amount column's total row, so that total text needs a response with a non-null payload
     * to have arrived first.
     */
    private CapitalFlowVO flowData;
    /**
     * Fixed two-decimal format used for branch subtotal and grand total amounts before thousands
     * grouping, e.g. 1234.5 becomes "1234.50".
     */
    private DecimalFormat decimalFormat  = new DecimalFormat("0.00");

    /**
     * Stores the payload in flowData and returns its per-branch total list; a null result or null
     * payload yields null.
     */
    @Override
    protected List extractList(HttpResult result) {
        if (result != null) {
            flowData = (CapitalFlowVO) result.getData();

            if (flowData != null) {
                return flowData.getBranchTotalList();
            }
        }

        return null;
    }

    /**
     * Only a click on row -1 that has sub rows to show does anything: the expanded flag is
     * flipped, the branch icon is rebuilt and the table is refreshed. Clicks while the table is
     * busy, on any other row, or with a null or empty sub list are ignored.
     */
    private void toggleBranchExpand(SortHeader sortHeader, int padding, int dividerWidth, SortHeader column, String columnKey, String rawData, int row) {
        // Ignoring clicks while the table reports busy keeps a toggle from overlapping work that
        // is still running.
        if (mzTable.isBusy()) {
            return;
        }

        // 判断当前是否点击的是子账户的-1行
        if (row != -1) {
            return;
        }

        List<CapitalFlowDetailVO> subOptions = tableData.getSubList();
        if (subOptions == null || subOptions.isEmpty()) {
            return;
        }

        // Both paths rebuild the icon with isFirst false, so getIconRes then picks the down or up
        // arrow from the flag that was just set.
        if (!tableData.isExpanded()) {
            // 展开
            tableData.setExpanded(true);
            applyBranchIcon(sortHeader, padding, dividerWidth, false);
        } else {
            tableData.setExpanded(false);
            applyBranchIcon(sortHeader, padding, dividerWidth, false);
        }

        // The refresh makes the table redraw with the new expanded state and the new icon.
        mzTable.refresh();
    }


    /**
     * Null gives "0.00"; otherwise the value gets two decimals and no grouping, e.g. 1234.5
     * becomes "1234.50", and the string then passes through formatOperatorName from the parent
     * class.
     */
    private String formatAmount(Double amt) {
        if (amt == null) {
            return "0.00";
        } else {
            // The leading # signs add no grouping separator, and "0.00" forces at least one
            // integer digit and exactly two decimals, so 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("################0.00");
            String str = df.format(amt);
            str = formatOperatorName(str);

            return str;
        }
    }

    /**
     * Installs an icon cell that shows an icon only on row -1 and only when tableData has a
     * non-empty sub list. With isFirst true it always shows the down arrow. With isFirst false it
     * shows the down arrow while collapsed and the up arrow while expanded. A return value of 0
     * means no icon.
     */
    private void applyBranchIcon(SortHeader sortHeader, int padding, int dividerWidth, boolean isFirst) {
        IconCell<String> branchIcon = new IconCell<String>(padding, padding, 2, dividerWidth) {
            @Override
            protected Context getContext() {
                return IncomeFundFullScreenActivity.this;
            }

            @Override
            protected int getIconRes(String value, String columnKey, int row) {
                if (tableData == null) {
                    return 0;
                } else if (row != -1) {
                    return 0;
                } else {
                    boolean subDataEmpty = CollectionUtils.isListNullOrEmpty(tableData.getSubList());

                    if (isFirst) {
                        return subDataEmpty ? 0 : R.mipmap.icon_pull_multi_price;
                    } else {
                        if (!subDataEmpty) {
                            if (!tableData.isExpanded()) {
                                return R.mipmap.icon_pull_multi_price;
                            } else {
                                return R.mipmap.icon_pull_multi_price_up;
                            }
                        } else {
                            return 0;
                        }
                    }
                }
            }
        };

        sortHeader.setIconCell(branchIcon);
    }


    /**
     * Shows the online-payment icon on rows whose detail item has payChannel equal to "online",
     * and no icon otherwise. The row index is used directly on tableData.getDataList(), so it must
     * be a valid index into that list.
     */
    private void applyOnlineIcon(SortHeader sortHeader, int padding, int dividerWidth) {
        IconCell onLineIcon = new IconCell<String>(padding, padding, 2, dividerWidth) {
            @Override
            protected Context getContext() {
                return IncomeFundFullScreenActivity.this;
            }

            @Override
            protected int getIconRes(String cellData, String colomKey, int row) {
                if (tableData == null) {
                    return 0;
                }
                CapitalFlowDetailVO cap = tableData.getDataList().get(row);
                String payChannel = cap.getPayChannel();
                if ("online".equals(payChannel)) {
                    return R.mipmap.icon_pay_online;
                }

                return 0;
            }
        };
        sortHeader.setIconCell(onLineIcon);
    }

    //支付方式图标
    private void applyPayChannelIcon(SortHeader sortHeader, int padding, int dividerWidth) {
        // Maps the row item's category to an icon: "TLBank" and "ALIPAY" each get their own image,
        // and any other value, including null, gets 0 (no icon), since equals is called on the
        // literal.
        IconCell payChannelIcon = new IconCell<String>(padding, padding, 2, dividerWidth) {
            @Override
            protected Context getContext() {
                return IncomeFundFullScreenActivity.this;
            }

            @Override
            protected int getIconRes(String cellData, String colomKey, int row) {
                if (tableData == null) {
                    return 0;
                }
                CapitalFlowDetailVO cap = tableData.getDataList().get(row);
                String method = cap.getCategory();
                if ("TLBank".equals(method)) {
                    return R.mipmap.icon_tl_bank;
                } else if ("ALIPAY".equals(method)) {
                    return R.mipmap.icon_ali_pay;
                }
                return 0;
            }
        };
        sortHeader.setIconCell(payChannelIcon);
    }


    /**
     * Builds the columns in a fixed order. By default the client column is fixed and acts as the
     * title column. With showBranch, a new branch column takes over both roles, and the client
     * column scrolls with an empty total. For example, showBranch true and remarkFlag false gives
     * branch, client, date, payment method, amount and reference.
     */
    @Override
    protected SortHeader[] createColumns() {
        String clientName = getResources().getString(R.string.str_client_detail);
        SortHeader<String> client = new SortHeader<>(clientName, "clientName");
        client.setFixed(true);
        client.setTitleColumn(true);
        client.setMinWidth(DensityUtils.dip2px(this, 130.0f));
        // Subtotal rows show the branch name of the sub-list item at the same index, and the total
        // row shows a fixed string resource.
        client.setTotalCell(new TextCell<String>(client) {
            @Override
            public String getRowText(int row) {
                return tableData.getSubList().get(row).getBranchName();
            }
            @Override
            public String getTotalText() {
                return getResources().getString(R.string.contains_tip_no);
            }
        });
        // 日期
        String dateName = "";
        // activityType must be non-null here, because equals is called on it.
        if (activityType.equals("Income")) {
            dateName = getResources().getString(R.string.str_income_date);
        } else {
            dateName = getResources().getString(R.string.pay_date);
        }
        SortHeader<String> date = new SortHeader<>(dateName, "date");
        // The date column has no total, so its total row is blank.
        date.setTotalCell(new TextCell<String>(date) {
            @Override
            public String getTotalText() {
                return "";
            }
        });
        date.setFormatter(stringFormatter);

        //支付方式
        String payWayName = "";
        if (activityType.equals("Income")) {
            payWayName = getResources().getString(R.string.receipt_way);
        } else {
            payWayName = getResources().getString(R.string.pay_way);
        }

        SortHeader<String> payWay = new SortHeader<>(payWayName, "payWay");
        payWay.setTotalCell(new TextCell<String>(payWay) {
            @Override
            public String getTotalText() {
                return "";
            }
        });

        String collections_amtName = "";
        if (activityType.equals("Income")) {
            collections_amtName = getResources().getString(R.string.collections_amt);
        } else {
            collections_amtName = getResources().getString(R.string.pay_amt);
        }

        // Amount column keyed "amt". Subtotal rows read the sub-list item's amount and the total
        // row reads flowData's amount. Both go through decimalFormat and then
        // ThousandsFormatUtils.formatThousands with 2 as the last argument.
        SortHeader<Double> collections_amt = new SortHeader<>(collections_amtName, "amt");
        collections_amt.setTotalCell(new AmountCell<Double>() {
                              @Override
                              public String getRowText(int row) {
                                  return ThousandsFormatUtils.formatThousands(IncomeFundFullScreenActivity.this,decimalFormat.format(tableData.getSubList().get(row).getAmt()),2);
                              }
                              @Override
                              public String getTotalText() {
                                  return ThousandsFormatUtils.formatThousands(IncomeFundFullScreenActivity.this,decimalFormat.format(flowData.getAmt()),2);
                              }
                          }
        );

        String mark_txt_name = getResources().getString(R.string.company_setting_item_remark);
        SortHeader<String> mark_txt_txt = new SortHeader<>(mark_txt_name, "remark");
        mark_txt_txt.setTotalCell(new TextCell<String>(payWay) {
            @Override
            public String getRowText(int row) {
                return "- -";
            }

            @Override
            public String getTotalText() {
                return "- -";
            }
        });
        // Null or empty remarks show "- -" instead of a blank cell.
        mark_txt_txt.setFormatter((ValueFormatter<String>) value -> {
            String s = value;
            if (TextUtils.isEmpty(value)) {
                s = "- -";
            }

            return s;
        });



        String refNumber = getResources().getString(R.string.link_business);
        // Reference column keyed "orderNumber"; its subtotal and total rows always show "- -".
        SortHeader<String> refNumber_txt = new SortHeader<>(refNumber, "orderNumber");
        refNumber_txt.setTotalCell(new TextCell<String>(payWay) {
            @Override
            public String getRowText(int row) {
                return "- -";
            }

            @Override
            public String getTotalText() {
                return "- -";
            }
        });


        // 16 dp and 24 dp are converted to pixels with the table library's DensityUtils. They are
        // passed as padding and width to the payment-method and reference icon cells.
        int offsetStart = com.dorbelia.table.utils.DensityUtils.dp2px(this, 16.0f);
        int offsetEnd = com.dorbelia.table.utils.DensityUtils.dp2px(this, 24.0f);
        applyPayChannelIcon(payWay, offsetStart, offsetEnd);

        applyOnlineIcon(refNumber_txt, offsetStart, offsetEnd);

        // Detail cells in the amount column use amountFormatter, while subtotal and total rows use
        // the AmountCell texts above.
        collections_amt.setFormatter(amountFormatter);

        if (showBranch) {

            String branchName = getResources().getString(R.string.branch_name);
            SortHeader<String> branch = new SortHeader<>(branchName, "branchName");
            branch.setFixed(true);

            // The client column gets a new total cell with an empty total text. It also gives up
            // its fixed and title roles, so only the branch column stays pinned.
            client.setTotalCell(new TextCell<String>(client) {
                @Override
                public String getTotalText() {
                    return "";
                }
            });
            client.setTitleColumn(false);
            client.setFixed(false);

            branch.setTitleColumn(true);
            branch.setTotalCell(new TextCell<String>(branch) {
                @Override
                public String getRowText(int row) {
                    return tableData.getSubList().get(row).getBranchName();
                }
                @Override
                public String getTotalText() {
                    return getResources().getString(R.string.contains_tip_no);
                }
            });

            // The branch icon gets 32 dp, wider than the 24 dp used by the other icon columns.
            int dividerWidth = com.dorbelia.table.utils.DensityUtils.dp2px(this, 32.0f);
            // Clicks on branch cells go to toggleBranchExpand with the same padding and width, so
            // the rebuilt icon matches the first one.
            branch.setOnCellClick((column, columnKey, rawData, row) ->
                    toggleBranchExpand(branch, offsetStart, dividerWidth, column, columnKey, rawData, row));

            // isFirst true makes the initial icon a down arrow whenever sub rows exist, before any
            // toggle.
            applyBranchIcon(branch, offsetStart, dividerWidth, true);

            // The remark column appears only when remarkFlag is set; every other column order
            // stays the same.
            if (remarkFlag){
                return new SortHeader[]{branch, client, date,  payWay, collections_amt, mark_txt_txt, refNumber_txt};
            } else {
                return new SortHeader[]{branch, client, date,  payWay, collections_amt, refNumber_txt};
            }
        } else {
            if (remarkFlag){
                return new SortHeader[]{client, date,  payWay, collections_amt, mark_txt_txt, refNumber_txt};
            } else {
                return new SortHeader[]{client, date,  payWay, collections_amt, refNumber_txt};
            }
        }
    }


    /**
     * The anonymous TypeToken subclass keeps the generic type HttpResult<CapitalFlowVO>, which
     * type erasure would otherwise lose.
     */
    @Override
    protected Type getResponseType() {
        return new TypeToken<HttpResult<CapitalFlowVO>>() {
        }.getType();
    }

    /**
     * Same null handling as extractList, but it returns the detail rows; it also overwrites
     * flowData with this response's payload.
     */
    @Override
    protected List extractResults(HttpResult result) {
        if (result != null) {
            flowData = (CapitalFlowVO) result.getData();

            if (flowData != null) {
                return flowData.getDetailVOs();
            }
        }

        return null;
    }


    /**
     * Turns on expandable mode after the parent's setup; the branch subtotal rows toggled by
     * toggleBranchExpand rely on this mode.
     */
    @Override
    protected void configTable(TableRenderer mzTable) {
        super.configTable(mzTable);
        mzTable.setExpandable(true);
    }

    @Override
    protected String getQueryKey() {
        // "Income" queries the income list; any other activityType queries the expense list.
        if (activityType.equals("Income")) {
            return "/report/account/income/pageList";
        } else {
            return "/report/account/expense/pageList";
        }
    }

    /**
     * Rewrites each item's date in place with DateUtils.formatDefaultDate and returns the same
     * list. A null or empty list is returned unchanged. The unchecked cast assumes every element
     * is a CapitalFlowDetailVO.
     */
    @Override
    protected List<CapitalFlowDetailVO> convertList(List list) {
        if (list != null && list.size() != 0) {
            List<CapitalFlowDetailVO> capList = list;

            for (CapitalFlowDetailVO detail : capList) {
                detail.setDate(DateUtils.formatDefaultDate(this, detail.getDate()));
            }

            return capList;
        } else {
            return list;
        }
    }
}
