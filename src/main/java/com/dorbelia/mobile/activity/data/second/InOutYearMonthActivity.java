/*
 * Shows one month's income and expense statement. initData reads the year, month and branch filter
 * from the intent and posts a matrix request. onResult then fills the balance and total texts, the
 * two collapsible per-payment-way lists and a pie chart of at most six slices. PieChartHelper
 * draws the chart and calls back through the PieItemSource methods, which all read pieList, so
 * pieList must be filled by fillPieData before showChart runs. The income and expense lists open
 * and close from onClick, and only while their arrow icons are visible.
 */
package com.dorbelia.mobile.activity.data.second;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.InOutMonthAdapter;
import com.dorbelia.mobile.bean.data2.AnnualBalanceDetailsVO;
import com.dorbelia.mobile.bean.data2.AnnualBalanceMatrixVO;
import com.dorbelia.mobile.bean.data2.AnnualBalancePayWayVO;
import com.dorbelia.mobile.component.PieChartHelper;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.PieChartView;

/*
 * 对账年月数据页面
 *
 */

public class InOutYearMonthActivity extends BaseHttpActivity implements PieChartHelper.PieItemSource {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_cumulativeBalance)
    TextView tv_cumulativeBalance;
    @BindView(R.id.listview_income)
    CustomListView listview_income;
    @BindView(R.id.listview_expense)
    CustomListView listview_expense;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_expense)
    TextView tv_expense;

    @BindView(R.id.ll_showData)
    LinearLayout ll_showData;

    @BindView(R.id.im_updown_income)
    ImageView im_updown_income;
    @BindView(R.id.im_updown_expense)
    ImageView im_updown_expense;
    @BindView(R.id.pv_balancemonth)
    PieChartView pv_balancemonth;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_pie_nodata)
    RelativeLayout rl_pie_nodata;
    @BindView(R.id.tv_income_expense_percent)
    ThousandsTextView tv_income_expense_percent;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.sl_data)
    ScrollView sl_data;

    /**
     * A new adapter is created on every bind rather than reused.
     */
    private InOutMonthAdapter incomeAdapter;
    private InOutMonthAdapter expenseAdapter;

    /**
     * These hold copies built from matrixResult for the adapters; pieList holds the slices
     * actually charted, at most six, and every chart callback indexes into it.
     */
    private List<AnnualBalancePayWayVO> incomeList = new ArrayList<>();
    private List<AnnualBalancePayWayVO> expenseList = new ArrayList<>();
    private List<AnnualBalancePayWayVO> pieList = new ArrayList<>();
    /**
     * These arrive from the extras as strings, for example "2019" and "3".
     */
    private String year;//年
    private String month;//月

    /**
     * Only its branch ids are read, to narrow the request.
     */
    private ReportQueryVO queryParams;
    /**
     * The latest response; the bind and fill methods all read it, so they are only called after
     * onResult stores it.
     */
    private AnnualBalanceMatrixVO matrixResult;

    /**
     * Assigned only in isEventCodeAllowed and read in onResult, so onResult depends on that call
     * having happened first.
     */
    private String requestPath;

    /**
     * Two decimals and no grouping: 1234.5 is formatted as "1234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private AnnualBalanceDetailsVO detailsVO;

    private PieChartHelper chartHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; the same value is later passed as the last argument of
        // postJson.
        name = InOutYearMonthActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balancemonth);
        // Binding has to follow setContentView, because the lookups search the content view that
        // was just set.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Expects extras with "month" and "year"; the order here puts the request before the chart
     * helper is created and bound.
     */
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        month = bundle.getString("month");
        year = bundle.getString("year");
        queryParams = (ReportQueryVO) bundle.getSerializable("listParams");
        detailsVO = (AnnualBalanceDetailsVO) bundle.getSerializable("AnnualBalanceDetailsVO");

        // The default title is the month number plus a localized suffix; in a non-Chinese locale
        // it is replaced, so "3" becomes "March Statement".
        title_txt.setText(month + getResources().getString(R.string.str_month_report));
        if (LocaleUtils.isNonChineseLocale(this, "app")) {
            title_txt.setText(monthNameOf(month) + " Statement");
        }
        requestMatrix();
        // The helper is bound to the container, the pie view and the no-pie layout, so showChart
        // can draw into them and call back into this activity.
        chartHelper = PieChartHelper.create();
        chartHelper.bind(this, ll_showData, pv_balancemonth, rl_pie_nodata);
    }

    /**
     * Maps "1" to "12" to English month names only in a non-Chinese locale; any other value there,
     * such as "03" or "13", gives an empty string.
     */
    private String monthNameOf(String monthStr) {
        if (TextUtils.isEmpty(monthStr)) {
            return "";
        }

        if (LocaleUtils.isNonChineseLocale(getBaseContext(), "app")) {
            switch (monthStr) {
                case "1":
                    return "January";
                case "2":
                    return "February";
                case "3":
                    return "March";
                case "4":
                    return "April";
                case "5":
                    return "May";
                case "6":
                    return "June";
                case "7":
                    return "July";
                case "8":
                    return "August";
                case "9":
                    return "September";
                case "10":
                    return "October";
                case "11":
                    return "November";
                case "12":
                    return "December";
                default:
                    return "";
            }
        }

        // In a Chinese locale the number string is returned unchanged.
        return monthStr;
    }

    /**
     * Posts {"month": "yyyy-MM", "branchIds": [...]} as JSON, and the answer comes back through
     * isEventCodeAllowed and onResult.
     */
    public void requestMatrix() {
        Map<String, Object> searchMap = new HashMap<>();
        searchMap.put("month", buildYearMonth());
        // branchIds is sent only for a non-empty list, so the request covers all branches when no
        // filter is given.
        if (null != queryParams && null != queryParams.getBranchIds() && queryParams.getBranchIds().size() > 0) {
            searchMap.put("branchIds", queryParams.getBranchIds());
        }

        String jsonData = GsonUtils.toJson2(searchMap);
        // The TypeToken keeps the generic argument, so the response data is parsed as
        // AnnualBalanceMatrixVO.
        Type type = new TypeToken<HttpResult<AnnualBalanceMatrixVO>>() {
        }.getType();

        httpClient.postJson("/report/account/annualBalance/matrix/list", jsonData, type, name);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestPath = eventCode;
        return eventCode.contains("/report/account/annualBalance/matrix/list");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestPath.contains("/report/account/annualBalance/matrix/list")) {
            matrixResult = (AnnualBalanceMatrixVO) result.getData();
            if (null != pieList && pieList.size() > -1) {
                if (null != matrixResult.getTotal()) {

                    // Data is shown only when the total exists and at least one of the income or
                    // expense totals is non-zero; otherwise the no-data layout replaces the scroll
                    // view.
                    if (null != matrixResult.getTotal() && (matrixResult.getExpenseTotal() != 0 || matrixResult.getIncomeTotal() != 0)) {
                        sl_data.setVisibility(View.VISIBLE);
                        rl_no_data.setVisibility(View.GONE);
                        // Each amount goes through BigDecimal and the two-decimal format, after
                        // the currency symbol.
                        tv_cumulativeBalance.setText(getResources().getString(R.string.str_balance) + CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(matrixResult.getTotal())));
                        tv_income.setText(CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(matrixResult.getIncomeTotal())));
                        // Hiding the arrow also disables toggling the list in onClick, so a zero
                        // total cannot be expanded.
                        if (matrixResult.getIncomeTotal() == 0) {
                            im_updown_income.setVisibility(View.GONE);
                        }

                        tv_expense.setText(CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(new BigDecimal(matrixResult.getExpenseTotal())));
                        if (null == matrixResult.getExpenses() || matrixResult.getExpenseTotal() == 0) {
                            im_updown_expense.setVisibility(View.GONE);
                        }
                        // Each list is rebound only when the response has entries for it;
                        // otherwise the previous adapter stays.
                        if (null != matrixResult.getIncomes() && matrixResult.getIncomes().size() > 0) {
                            bindIncomeList();
                        }
                        if (null != matrixResult.getExpenses() && matrixResult.getExpenses().size() > 0) {
                            bindExpenseList();
                        }
                        // hasData tells showChart whether there is anything to draw, based on the
                        // raw slice count before merging.
                        boolean hasData = matrixResult.getPie().size() > 0;
                        List<Float> values = new ArrayList<>();
                        ll_showData.setVisibility(View.VISIBLE);
                        // 超过6项时，第6项起合并为一项
                        if (matrixResult.getPie().size() > 6) {
                            for (int i = 0; i < 5; i++) {
                                values.add(matrixResult.getPie().get(i).getRatio());
                            }
                            Float aFloat = matrixResult.getPie().get(5).getRatio();
                            for (int i = 6; i < matrixResult.getPie().size(); i++) {
                                aFloat += matrixResult.getPie().get(i).getRatio();
                            }
                            values.add(aFloat);
                        } else {
                            for (AnnualBalancePayWayVO item : matrixResult.getPie()) {
                                values.add(item.getRatio());
                            }
                        }
                        // This must run before showChart, because formatRatio(0) and the chart
                        // callbacks read pieList.
                        fillPieData();
                        if (pieList.size() > 0) {
                            // The first slice's label and ratio are shown initially; the color
                            // that showChart returns is applied to the percentage text so it
                            // matches that slice.
                            int color = chartHelper.showChart(hasData, pieList.get(0).getPayWay() + getResources().getString(R.string.str_balance_cn), formatRatio(0), values);
                            tv_income_expense_percent.setTextColor(color);
                            rl_pie_nodata.setVisibility(View.GONE);
                            pv_balancemonth.setVisibility(View.VISIBLE);
                        } else {
                            rl_pie_nodata.setVisibility(View.VISIBLE);
                            pv_balancemonth.setVisibility(View.GONE);
                        }
                    } else {
                        rl_no_data.setVisibility(View.VISIBLE);
                        sl_data.setVisibility(View.GONE);
                        ll_showData.setVisibility(View.GONE);
                    }
                } else {
                    rl_no_data.setVisibility(View.VISIBLE);
                    sl_data.setVisibility(View.GONE);
                    ll_showData.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_income, R.id.ll_expense})
    public void onClick(View view) {
        // Rapid repeat clicks on the same id are ignored.
        if (throttler.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_income) {
            // Each tap flips the list between GONE and VISIBLE and swaps the arrow image, so an up
            // arrow means the list is open.
            if (im_updown_income.getVisibility() == View.VISIBLE) {
                if (listview_income.getVisibility() == View.GONE) {
                    listview_income.setVisibility(View.VISIBLE);
                    im_updown_income.setImageResource(R.mipmap.uparrow);
                } else {
                    listview_income.setVisibility(View.GONE);
                    im_updown_income.setImageResource(R.mipmap.downarrow);
                }
            }

        } else if (view.getId() == R.id.ll_expense) {
            if (im_updown_expense.getVisibility() == View.VISIBLE) {
                if (listview_expense.getVisibility() == View.GONE) {
                    listview_expense.setVisibility(View.VISIBLE);
                    im_updown_expense.setImageResource(R.mipmap.uparrow);
                } else {
                    listview_expense.setVisibility(View.GONE);
                    im_updown_expense.setImageResource(R.mipmap.downarrow);
                }
            }
        }

    }

    /**
     * Rebuilds incomeList from the response as fresh objects that carry only the pay way, income
     * and category.
     */
    public void bindIncomeList() {
        if (null != incomeList || incomeList.size() > 0) {
            incomeList.clear();
        }
        for (AnnualBalancePayWayVO item : matrixResult.getIncomes()) {
            AnnualBalancePayWayVO vo = new AnnualBalancePayWayVO();
            // Entries whose income equals zero by compareTo are skipped, so both "0" and "0.00"
            // are left out.
            if (BigDecimalUtils.toBigDecimal(item.getIncome()).compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            vo.setPayWay(item.getPayWay());
            vo.setIncome(item.getIncome());
            vo.setCategory(item.getCategory());
            incomeList.add(vo);
        }
        // The last argument 1 marks the income mode; the expense list passes 2.
        incomeAdapter = new InOutMonthAdapter(activity, incomeList, R.layout.listview_in_out_month, 1);
        listview_income.setAdapter(incomeAdapter);
        incomeAdapter.notifyDataSetChanged();
    }

    /**
     * Same as bindIncomeList, but zero expenses are kept.
     */
    public void bindExpenseList() {
        if (null != expenseList || expenseList.size() > 0) {
            expenseList.clear();
        }
        for (AnnualBalancePayWayVO item : matrixResult.getExpenses()) {
            AnnualBalancePayWayVO vo = new AnnualBalancePayWayVO();
            vo.setPayWay(item.getPayWay());
            vo.setExpense(item.getExpense());
            vo.setCategory(item.getCategory());
            expenseList.add(vo);
        }
        expenseAdapter = new InOutMonthAdapter(activity, expenseList, R.layout.listview_in_out_month, 2);
        listview_expense.setAdapter(expenseAdapter);
        expenseAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds pieList from the response, using the same six-slice rule as the chart values, and
     * sets the texts for the first slice.
     */
    public void fillPieData() {
        if (null != pieList && pieList.size() > -1) {
            pieList.clear();
        }
        if (matrixResult.getPie().size() > 6) {
            for (int i = 0; i < 5; i++) {
                pieList.add(matrixResult.getPie().get(i));
            }
            // Both the ratio and the month balance of indexes 5 and above are summed: ratios 4 + 3
            // + 1 give 8 for the merged slice.
            Float aFloat = matrixResult.getPie().get(5).getRatio();
            BigDecimal aDecimal = matrixResult.getPie().get(5).getMonthBalance();
            for (int i = 6; i < matrixResult.getPie().size(); i++) {
                aFloat += matrixResult.getPie().get(i).getRatio();
                aDecimal = aDecimal.add(matrixResult.getPie().get(i).getMonthBalance());
            }
            AnnualBalancePayWayVO vo = new AnnualBalancePayWayVO();
            // The merged slice is labelled "其他".
            vo.setPayWay("其他");
            vo.setRatio(aFloat);
            vo.setMonthBalance(aDecimal);
            pieList.add(vo);
        } else {
            List<AnnualBalancePayWayVO> dataList = matrixResult.getPie();
            for (AnnualBalancePayWayVO item : dataList) {
                item.setPayWay(item.getPayWay());
            }
            pieList.addAll(dataList);
        }
        // The header texts start on the first slice; they are later updated through setSliceColor.
        if (null != pieList && pieList.size() > 0) {
            tv_amt.setText(pieList.get(0).getPayWay() + getResources().getString(R.string.str_balance_radio));
            tv_income_expense_percent.setText(CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(pieList.get(0).getMonthBalance()) + "(" + formatRatio(0) + ")");

        } else {
            // With no slices, a dash and a zero amount are shown.
            tv_amt.setText("-" + getResources().getString(R.string.str_balance_radio));
            tv_income_expense_percent.setText(CurrencyUtils.getCurrencySymbol(activity) + "0.00(0)");
        }
    }

    /*
     * 日期拼接  年月 例如：2019-12
     * */
    public String buildYearMonth() {
        String monthStr = "";
        // Pads a one-character month with a leading zero ("3" gives "2019-03"); a longer month
        // keeps only its first two characters ("12" gives "2019-12"). The month must not be empty.
        if (month.length() > 1) {
            monthStr = "-" + month.substring(0, 2);
        } else {
            monthStr = "-" + "0" + month.substring(0, 1);
        }
        return year + monthStr;
    }

    /**
     * Sub-label for slice index, as the formatted percentage.
     */
    @Override
    public String getSubLabel(int index) {
        return formatRatio(index);
    }

    /**
     * Formats the ratio with two decimals and a percent sign, for example 37.5 gives "37.50%";
     * String.format uses the default locale for the decimal separator.
     */
    private String formatRatio(int index) {
        Double ratio = Double.valueOf(pieList.get(index).getRatio());

        return String.format("%.2f", (float) ratio.doubleValue()) + "%";
    }

    /**
     * Shows the pay way, amount and ratio of slice index in the header texts and colors the
     * percentage with the color the chart passes in.
     */
    @Override
    public void setSliceColor(int index, int color) {
        tv_amt.setText(pieList.get(index).getPayWay() + getResources().getString(R.string.str_balance_radio));
        tv_income_expense_percent.setText(CurrencyUtils.getCurrencySymbol(activity) + decimalFormat.format(pieList.get(index).getMonthBalance()) + "(" + formatRatio(index) + ")");
        tv_income_expense_percent.setTextColor(color);
    }

    /**
     * Label for slice index: the pay way plus a localized suffix.
     */
    @Override
    public String getLabel(int index) {
        return pieList.get(index).getPayWay() + getResources().getString(R.string.str_balance_cn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after super.onDestroy and then dropped, so it is not reachable
        // after destruction.
        chartHelper.release();
        chartHelper = null;
    }
}
