/*
 * Shows a yearly income and expense balance report. It posts the selected year to the annual
 * balance endpoint, adding the checked branch ids when branch viewing is permitted, and copies the
 * returned monthly rows into balanceDetails. It then shows one list row per month with a balance
 * and an animated progress bar. initData2 sets up the toolbar, date view, query object, list and
 * filter drawer in that order and loads data; choosing a date or confirming or cancelling the
 * drawer reloads. Each response rebuilds progressBeans through computeProgress before
 * startProgressAnimation advances them on a timer. The toolbar prints, emails or shares the report
 * from Base64-encoded JSON, and the full-screen button hands the rows over through
 * fullScreenHelper.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity2;
import com.dorbelia.mobile.activity.data.InOutYearFullScreenActivity;
import com.dorbelia.mobile.activity.data.second.InOutYearMonthActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.AnnualBalanceDetailsVO;
import com.dorbelia.mobile.bean.data2.AnnualBalanceVO;
import com.dorbelia.mobile.bean.data2.ProgressBean;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.widget.view.AppDateView;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收支年报表
 *
 */
public class InOutYearReportActivity extends BaseHttpActivity implements Tag {

    @BindView(R.id.mlistview)
    ListView mlistview;
    @BindView(R.id.dateView)
    AppDateView dateView;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private final int pageSize = 50;
    /**
     * Gives the printed PDF file name a prefix of today's date as year, month and day digits.
     */
    public SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Monthly rows from the last successful response. The adapter's count, its row views and the
     * item clicks all read this list, and progressBeans holds the bar state for the same index.
     */
    private List<AnnualBalanceDetailsVO> balanceDetails = new ArrayList<>();
    @BindView(R.id.tv_totalBalance) TextView tv_totalBalance;
    private BalanceAdapter balanceAdapter;
    /**
     * One bar state per row of balanceDetails. computeProgress rebuilds it and the animation timer
     * changes each currentValue in place.
     */
    private List<ProgressBean> progressBeans = new ArrayList<>();
    /**
     * The running animation timer. It is unsubscribed before a new one starts and again in
     * onDestroy, so at most one timer updates the bars.
     */
    private Subscription progressSubscription;
    /**
     * requestPath is recorded by isEventCodeAllowed and checked in onResult. encodedQuery is
     * written only by encodeQueryParam, so callers run that method first.
     */
    private String reportType, requestPath, encodedQuery;
    private ReportQueryVO reportQuery;

    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.rl_left)
    protected RelativeLayout rl_left;
    @BindView(R.id.slideSelectView)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer_layout;

    /**
     * Store filter built by ReportFilterFactory. The keys of checkedBranches are indexes into its
     * values list.
     */
    private SelectItemModel selectedStore;
    /**
     * Reset on every onResume. onDestroy uses it to report the viewing time in seconds.
     */
    private long startTime;
    /**
     * Receives balanceDetails in onResult, and its getList2 result is what the full-screen
     * activity is given.
     */
    private FullScreenLookActivity2.ListHolder fullScreenHelper = new InOutYearFullScreenActivity.AnnualBalanceDataSource();

    @BindView(R.id.ll_full_look)
    LinearLayout ll_full_look;

    @OnClick({R.id.ll_full_look})
    public void onClick(View view) {
        // Ignores fast repeated clicks on the same view id.
        if (throttler.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.ll_full_look:
                openFullScreen();
                break;
        }
    }

    private void openFullScreen() {
        // Called so that reportQuery carries the current year. The bundle itself carries the
        // report type, the helper's list under the "base64Data" key and the selected year.
        encodeQueryParam();
        Intent intent = new Intent();
        intent.setClass(activity, InOutYearFullScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityType", reportType);
        bundle.putSerializable("base64Data", (Serializable) fullScreenHelper.getList2());
        bundle.putString("date", dateView.getDate());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns null for a null map. Otherwise it returns the keys whose value is true, in the map's
     * key iteration order. For example, {0:true, 1:false, 2:true} gives [0, 2], and a map with
     * nothing checked gives an empty array.
     */
    private int[] toCheckedIndexArray(Map<Integer, Boolean> checkedItems) {
        int[] checkedIndex = null; // 选中的 index
        List<Integer> checkedTmp = new ArrayList<>();
        if (checkedItems != null) {
            for (Integer vId : checkedItems.keySet()) {
                if (checkedItems.get(vId)) {
                    checkedTmp.add(vId);
                }
            }
            checkedIndex = new int[checkedTmp.size()];
            for (int i = 0; i < checkedTmp.size(); i++) {
                checkedIndex[i] = checkedTmp.get(i);
            }
        }
        return checkedIndex;
    }

    private void initFilterPanel() {
        // Without branch permission the drawer is locked closed and the selector is hidden. No
        // branch ids are then collected, and the requests carry only the year.
        if (!ReportFilterFactory.hasBranchViewPermission(reportType, this)) {
            if (drawer_layout != null) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            this.ll_select.setVisibility(View.GONE);
            return;
        }
        this.ll_select.setVisibility(View.VISIBLE);
        this.ll_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(rl_left);
            }
        });
        // Clears earlier folds, because the cancel path calls this method again and would
        // otherwise stack a second store list.
        slideSelectView.removeAllSlideViews();

        selectedStore = ReportFilterFactory.buildStoreFilter(this);

        List<String> storeArray = new ArrayList<>();
        int i=0;
        // Checked once before the loop. Checked states are seeded from each store item's isChecked
        // flag only when there is no selection yet, so an existing selection survives a rebuild.
        // For example, three stores flagged true, false, true seed {0:true, 1:false, 2:true}.
        boolean isEmpty = checkedBranches == null;
        for(SubSelectItemModel storeItem : this.selectedStore.getValues()) {
            storeArray.add(storeItem.getName());
            if (isEmpty) {
                if (checkedBranches == null) {
                    checkedBranches = new HashMap<>();
                }
                checkedBranches.put(i++, storeItem.isChecked());
            }
        }

        String[] storeNameArray = storeArray.toArray(new String[storeArray.size()]);
        // The fold lists the store names with the currently checked indexes pre-selected. Its
        // listener replaces checkedBranches with the fold's map, which loadBalanceData later turns
        // into ids.
        slideSelectView.addFoldSelectAtIndex(getResources().getString(R.string.filter_store_list), storeNameArray, 12, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int tag, HashMap<Integer, Boolean> checkedItems) {
                checkedBranches = checkedItems;
            }
        }, toCheckedIndexArray(checkedBranches), true, 0);

        // Confirm reloads with the current selection. Cancel clears the ids and the selection,
        // then rebuilds the panel so the defaults are seeded again from the store flags, and
        // reloads before closing the drawer.
        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                loadBalanceData();
                drawer_layout.closeDrawers();
            }

            @Override
            public void onCancel() {
                branchIds.clear();
                checkedBranches = null;
                initFilterPanel();
                loadBalanceData();
                drawer_layout.closeDrawers();
            }
        });
    }

    /**
     * Fills reportQuery with the year and report name and clears paging so the whole year is
     * requested. The JSON is then Base64-encoded with "/", "+" and "=" replaced by "_a", "_b" and
     * "_c", so "ab+/=" becomes "ab_b_a_c". Newlines are stripped because Base64.DEFAULT inserts
     * line breaks.
     */
    private void encodeQueryParam() {
        reportQuery.setYear(dateView.getDate());
        reportQuery.setReportName("AnnualBalance");
        reportQuery.setPageSize(null);
        reportQuery.setPageNum(null);
        encodedQuery = Base64.encodeToString(GsonUtils.toJson2(reportQuery).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    /**
     * Turns each month's share of the total into a bar target from 0 to 100. The share is divided
     * to 2 decimal places with HALF_UP rounding and then multiplied by 100, so it moves in whole
     * percents: 333 of 1000 gives 0.33, which becomes 33. A negative month or a zero total gives
     * 0.
     */
    private void computeProgress(BigDecimal total) {
        progressBeans.clear();
        for (AnnualBalanceDetailsVO ann : balanceDetails) {
            double percent;
            if (BigDecimalUtils.toDecimal(ann.getMonthBalance()).compareTo(BigDecimal.ZERO) < 0 ||
                    BigDecimalUtils.toDecimal(total).compareTo(BigDecimal.ZERO) == 0) {
                percent = 0;
            } else {
                percent = ann.getMonthBalance().divide(total, 2, RoundingMode.HALF_UP).multiply(
                        new BigDecimal("100")).doubleValue();
            }
            if (percent <= 0) {
                percent = 0;
            }
            // Clamps the result, because a month balance larger than the total would give a value
            // above 100.
            if (percent >= 100) {
                percent = 100;
            }
            ProgressBean pb = new ProgressBean();
            // totalValue is the target, currentValue starts at 0 for the animation, and percent is
            // used by the animation as the number of steps (50).
            pb.setTotalValue(percent);
            pb.setCurrentValue(0);
            pb.setPercent(50);
            progressBeans.add(pb);
        }
    }

    /**
     * Filled by collectSelectedBranchIds on every load. The print action reuses whatever it held
     * after the last load.
     */
    List<Long> branchIds = new ArrayList<>();
    /**
     * Null means no selection has been seeded yet. The keys are indexes into selectedStore's
     * values.
     */
    private Map<Integer, Boolean> checkedBranches = null;

    /**
     * Maps each checked index to its store id with parseLongSafe. The list stays empty when there
     * is no store filter or no selection.
     */
    private void collectSelectedBranchIds() {
        branchIds.clear();
        if (selectedStore != null && checkedBranches != null) {
            for (Integer index : checkedBranches.keySet()) {
                if (checkedBranches.get(index)) {
                    branchIds.add(ReportUtil.parseLongSafe(selectedStore.getValues().get(index).getId()));
                }
            }
        }
    }

    private void initDateView() {
        // Only picking a date triggers a reload; type and mode changes are ignored.
        dateView.setOnDateCallBack(new AppDateView.DateChangeListener() {
            @Override
            public void onDateTypeChanged(String type) {
            }

            @Override
            public void onDateSelected(String date) {
                loadBalanceData();
            }

            @Override
            public void onDateModeChanged(int index) {

            }
        });

        dateView.setDialogType(2);
        dateView.setType("year_report");
    }

    /**
     * Adds a title item and a "more" item, then three actions whose link id is the more icon's id.
     * onMenuClick tells the actions apart by item ids that equal their icon resource ids.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_inout_year))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_print)
                                .setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.send_email)
                                .setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_picture)
                                .setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more)
                        );
                return true;
            }

            @Override
            public boolean onMenuClick(View target, ToolbarMenu item) {
                if (item.getId() == R.mipmap.v26_icon_order_pop_print) {
                    // Printing builds its own JSON of the year and the branchIds from the last
                    // load, instead of using reportQuery, and encodes it the same way as
                    // encodeQueryParam.
                    Map<String, Object> searParams = new HashMap<>();
                    searParams.put("year", dateView.getDate());
                    if (ReportFilterFactory.hasBranchViewPermission(reportType, InOutYearReportActivity.this)) {
                        searParams.put("branchIds", branchIds);
                    }
                    String encodedQueryStr = Base64.encodeToString(GsonUtils.toJson2(searParams).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
                    // The file name is the date prefix, "&&" and the localized report title with
                    // ".pdf" added.
                    CloudPrintHelper2.printHtmlReport(compactDateFormat.format(new Date()) + "&&" + getResources
                                    ().getString
                                    (R.string
                                            .inoutyear_report) + ".pdf",
                            "InandOutBank", encodedQueryStr, InOutYearReportActivity.this.activity, InOutYearReportActivity.this.reportType);
                } else if (item.getId() == R.mipmap.v26_icon_order_send_email) {
                    // Run first so that encodedQuery and the reportQuery passed along in the
                    // bundle reflect the current year.
                    encodeQueryParam();
                    EmailData emailData = new EmailData();
                    emailData.setOrderNumber(getString(R.string.report_inout_year));
                    emailData.setTheme(getString(R.string.report_inout_year));
                    emailData.setSendType("report");
                    emailData.setBaseData(encodedQuery);
                    emailData.setReportName("InandOutBank");
                    Intent intent = new Intent();
                    intent.setClass(activity, SendEmailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("emailData", emailData);
                    bundle.putSerializable("param", reportQuery);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (item.getId() == R.mipmap.v26_icon_pop_image_share) {
                    // The shared image is loaded from the same print URL that getPrintUrl builds.
                    FileViewNavigator.openImageWithName(InOutYearReportActivity.this, "year_report", getPrintUrl());
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void startProgressAnimation() {
        // 每 20 毫秒推进一次进度条，超过 50 次后停止
        if (progressSubscription != null) {
            // Cancels a running animation so that two timers never advance the same bars.
            progressSubscription.unsubscribe();
        }
        progressSubscription = Observable.interval(20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks 0 to 50 each add totalValue/percent, which is 51 steps in all.
                        // With a target of 40 the step is 0.8 and the final value is 40.8, which
                        // setProgress truncates to 40. Errors are ignored, and ticks are observed
                        // on the main thread so notifyDataSetChanged runs on the UI thread.
                        if (aLong > 50) {
                            unsubscribe();
                        } else {
                            double offset;
                            for (ProgressBean progressBean : progressBeans) {
                                offset = progressBean.getTotalValue() / (double) progressBean.getPercent();
                                progressBean.setCurrentValue(progressBean.getCurrentValue() + offset);
                            }
                            balanceAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onResult(HttpResult result) {
        // Only the annual balance response is handled. requestPath is the event code last recorded
        // by isEventCodeAllowed.
        if (requestPath.contains("/report/account/annualBalance/list")) {
            AnnualBalanceVO abVO = (AnnualBalanceVO) result.getData();
            List<AnnualBalanceDetailsVO> abdVOs = abVO.getAnnualBalanceDetailsVOs();

            if (balanceDetails != null || balanceDetails.size() > 0) {
                balanceDetails.clear();
            }
            // Each row is copied into a new object, one per response row, so balanceDetails ends
            // up the same size as abdVOs.
            for (AnnualBalanceDetailsVO vo : abdVOs) {
                AnnualBalanceDetailsVO copy = new AnnualBalanceDetailsVO();
                copy.setMonth(vo.getMonth());
                copy.setMonthBalance(vo.getMonthBalance());
                copy.setCumulativeBalance(vo.getCumulativeBalance());
                copy.setIncome(vo.getIncome());
                copy.setExpense(vo.getExpense());
                copy.setAnnualBalancePayWayVOs(vo.getAnnualBalancePayWayVOs());
                balanceDetails.add(copy);
            }
            // CumulativeBalance 年末累计余额
            fullScreenHelper.setList(balanceDetails);

            // The total is the last row's cumulative balance, the running balance at year end.
            // With 12 rows it reads index 11, and an empty list gives zero.
            BigDecimal totalMounth = balanceDetails.isEmpty() ? BigDecimal.ZERO : balanceDetails.get(abdVOs.size() - 1).getCumulativeBalance();
            tv_totalBalance.setText(getResources().getString(R.string.str_cumulative_balance) + CurrencyUtils.getCurrencySymbol(activity)
                    + BigDecimalUtils.moneyFormat.format(totalMounth));

            // Order matters: the bar targets must be rebuilt from the new rows before the
            // animation starts stepping them from 0.
            computeProgress(totalMounth);
            startProgressAnimation();
            balanceAdapter.notifyDataSetChanged();
            ReportUtil.styleSplitLabel(tv_totalBalance, CurrencyUtils.getCurrencySymbol(activity));

        }
    }

    protected String getPrintUrl() {
        // Refreshes encodedQuery first. The URL then carries the report name, the encoded query,
        // the PDF print type and the stored user token.
        encodeQueryParam();
        return ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=InandOutBank&searchJson=" +
                encodedQuery + "&printType=pdf&access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // name is used as the tag for HTTP posts.
        name = InOutYearReportActivity.class.getSimpleName();
        activity = this;
        initToolbar();
        // reportQuery is created before the list, the filter and the load that use it.
        // initListView also sets reportType, which initFilterPanel and loadBalanceData check for
        // branch permission, so these calls must stay in this order.
        initDateView();
        reportQuery = new ReportQueryVO();
        initListView();
        initFilterPanel();
        loadBalanceData();
    }

    /**
     * Branch ids are collected again on every load, and the same list is stored in reportQuery so
     * that the detail, email and full-screen screens see the same filter.
     */
    protected void loadBalanceData() {
        onStart2();
        Map<String, Object> searParams = new HashMap<>();
        searParams.put("year", dateView.getDate());
        if (ReportFilterFactory.hasBranchViewPermission(reportType, this)) {
            collectSelectedBranchIds();
            searParams.put("branchIds", branchIds);
            reportQuery.setBranchIds(branchIds);
        }
        String json = GsonUtils.toJson2(searParams);
        // The response is parsed as HttpResult<AnnualBalanceVO>, which onResult casts to read the
        // monthly rows.
        Type type = new TypeToken<HttpResult<AnnualBalanceVO>>() {
        }.getType();
        HttpManager.getInstance().post("/report/account/annualBalance/list", json, type, name);
    }

    protected void initListView() {
        reportType = "AnnualBalance";
        balanceAdapter = new BalanceAdapter(activity, progressBeans);
        mlistview.setAdapter(balanceAdapter);
        // A tapped row opens the month detail screen with that row's month and data, the year and
        // the current reportQuery.
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(activity, InOutYearMonthActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("month", balanceDetails.get(position).getMonth().toString());
                bundle.putSerializable("AnnualBalanceDetailsVO", (Serializable) balanceDetails.get(position));
                bundle.putString("year", dateView.getDate());
                bundle.putSerializable("listParams", reportQuery);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_in_out_table;
    }

    /**
     * Holds the views looked up once per inflated row, so recycled rows skip findViewById.
     */
    public class ListItemHolder {
        public TextView monthText;
        public TextView balanceText;
        public View progressContainer;
        public ProgressBar progressBar;
    }

    /**
     * Counts and draws rows from the outer balanceDetails. progressItems is the same progressBeans
     * list object, so get(position) relies on computeProgress having built one bean per row.
     */
    private class BalanceAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<ProgressBean> progressItems;
        private Context context;

        public BalanceAdapter(Context context, List<ProgressBean> progressItems) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.progressItems = progressItems;
        }

        /**
         * In a Chinese locale the month number is shown as it is. Otherwise "1" to "12" become
         * English month names, and empty or other values become "".
         */
        private String toMonthName(String month) {
            if (TextUtils.isEmpty(month)) return "";
            if (!LocaleUtils.isNonChineseLocale(getBaseContext(), "app")) {
                return month;
            }
            switch (month) {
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

        /**
         * Each month from "1" to "12" gets its own bar drawable. Any other value leaves the
         * drawable the recycled view already had.
         */
        private void applyMonthProgressStyle(ProgressBar progressBar, String month) {
            if ("1".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_january));
            } else if ("2".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_february));
            } else if ("3".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_march));
            } else if ("4".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_april));
            } else if ("5".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_may));
            } else if ("6".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_june));
            } else if ("7".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_july));
            } else if ("8".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_august));
            } else if ("9".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_september));
            } else if ("10".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_october));
            } else if ("11".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_november));
            } else if ("12".equals(month)) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_december));
            }
        }

        @Override
        public int getCount() {
            return balanceDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return balanceDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemHolder itemHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_balance, null);
                itemHolder = new ListItemHolder();
                itemHolder.monthText = (TextView) convertView.findViewById(R.id.month);
                itemHolder.balanceText = (TextView) convertView.findViewById(R.id.monthBalance);
                itemHolder.progressContainer = convertView.findViewById(R.id.progress);
                itemHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBarHorizontal);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ListItemHolder) convertView.getTag();
            }
            AnnualBalanceDetailsVO abd = balanceDetails.get(position);
            // A null row leaves the recycled view showing its previous contents.
            if (abd == null) {
                return convertView;
            }

            String month = abd.getMonth();
            // 设置进度条样式 January, February, March, April, May, June, July, August, September, October, November and December
            applyMonthProgressStyle(itemHolder.progressBar, month);

            itemHolder.monthText.setText(toMonthName(abd.getMonth()));
            itemHolder.balanceText.setText(CurrencyUtils.getCurrencySymbol(activity) + BigDecimalUtils.moneyFormat.format
                    (balanceDetails.get(position).getMonthBalance()));

            // Skipped when the bars have been cleared, for example after the time-span error in
            // showPackingError.
            if (progressItems != null && !progressItems.isEmpty()) {
                double currentValue = progressItems.get(position).getCurrentValue();
                itemHolder.progressBar.setProgress((int) currentValue);
            }

            return convertView;
        }

    }

    @Override
    protected void onDestroy() {
        // Seconds since the last onResume, reported to the access log before the animation timer
        // is stopped.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        AccessLogHelper.postAccessLog(activity, duration, "收支年报表", "收支年报表", 7L);
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        startTime = System.currentTimeMillis();
        super.onResume();
        // Applies the stored app locale after the base resume, which affects the month names shown
        // by toMonthName.
        LocaleUtils.applyStoredLocale(activity);
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Records every incoming code so onResult can check it, and accepts only the annual
        // balance list path.
        requestPath = code;
        return code.contains("/report/account/annualBalance/list");
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        super.showPackingError(packing);
        // A server message about the search time span limit clears the rows, the bars and the
        // total so that no stale data stays on screen.
        if(packing.errorMessage.contains("搜索时间跨度不可以超过24个月")) {
            // 数据清空回报
            progressBeans.clear();
            balanceDetails.clear();
            balanceAdapter.notifyDataSetChanged();
            tv_totalBalance.setText("");
        }
    }
}
