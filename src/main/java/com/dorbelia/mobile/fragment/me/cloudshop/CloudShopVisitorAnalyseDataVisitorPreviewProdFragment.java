/*
 * Shows a paged, refreshable list of per-product view counts fetched from
 * /crm/cloudshop/prodViewCount, with three drop-down filters for sort order, product category
 * level and date range. onCreate builds the CloudShopQueryVO held in pageParams with today as both
 * ends of the range. onViewReady then sets the response type, the default query, the header row
 * and the endpoint before handing over to the base list class. Each filter popup writes its choice
 * into that same pageParams and calls requestData, so the filters combine. Network results arrive
 * over EventBus and are handled only when their event tag is this class's simple name.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CloudShopVisitorAnalyseDataAdapter;
import com.dorbelia.mobile.bean.cloudShop.CloudShopQueryVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.view.PopWinSelectView;
import com.dorbelia.mobile.view.popupWindow.SortSelectPopup;
import com.zalvania.base.bean.CloudShopBrowseCountVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.DateUtils2;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品浏览量
 */
public class CloudShopVisitorAnalyseDataVisitorPreviewProdFragment extends BaseNormalRefreshListFragment<CloudShopBrowseCountVO> {
    @BindView(R.id.psv_sort)
    PopWinSelectView psv_sort;
    @BindView(R.id.psv_prod_type)
    PopWinSelectView psv_prod_type;
    @BindView(R.id.psv_date)
    PopWinSelectView psv_date;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;

    /**
     * Each popup is built on its first tap and then reused; resetSearch sets all three to null so
     * the next tap builds a fresh one.
     */
    private SortSelectPopup sortPopup;
    private SortSelectPopup prodTypePopup;
    private SortSelectPopup datePopup;
    /**
     * initSortOptions clears and refills these lists in place, so popups that already hold these
     * list objects see the rebuilt entries. Row order matters, because the date listener maps each
     * index to a range.
     */
    private List<SortModel> sortOptions = new ArrayList<>();
    private List<SortModel> prodTypeOptions = new ArrayList<>();
    private List<SortModel> dateOptions = new ArrayList<>();
    /**
     * Captured in onCreate and again at each date choice.
     */
    private String todayDate;
    /**
     * Read from the arguments in onViewReady and passed to the header and the adapter; it stays
     * null when no arguments were set.
     */
    private String fragmentType;

    /**
     * 初始化排序、分类、日期筛选项
     */
    private void initSortOptions() {
        // Each list has exactly one entry with its last flag true, and it is the one whose label
        // onViewReady and resetSearch show by default: descending views, all products, today.
        sortOptions.clear();
        sortOptions.add(new SortModel("browseCountAsc", getString(R.string.ascending_number_of_views), false, false));
        sortOptions.add(new SortModel("browseCountDesc", getString(R.string.descending_views), false, true));

        prodTypeOptions.clear();
        // Keys "1" to "5" are passed on as the product type level; the category listener turns the
        // "no" key (all products) into a null level.
        prodTypeOptions.add(new SortModel("1", getString(R.string.a_1_classification), false, false));

        prodTypeOptions.add(new SortModel("2", getString(R.string.a_2_classification), false, false));
        prodTypeOptions.add(new SortModel("3", getString(R.string.a_3_classification), false, false));
        prodTypeOptions.add(new SortModel("4", getString(R.string.a_4_classification), false, false));
        prodTypeOptions.add(new SortModel("5", getString(R.string.a_5_classification), false, false));
        prodTypeOptions.add(new SortModel("no", getString(R.string.product), false, true));

        dateOptions.clear();
        // Positions 0 to 5 are the indexes the date listener switches on, so inserting or
        // reordering entries changes which range each label selects.
        dateOptions.add(new SortModel("today", getString(R.string.str_today), false, true));
        dateOptions.add(new SortModel("yesterday", getString(R.string.str_yesterday), false, false));
        dateOptions.add(new SortModel("nearlyThreeDays", getString(R.string.nearly_three_days), false, false));
        dateOptions.add(new SortModel("nearlyOneWeek", getString(R.string.nearly_seven_days), false, false));
        dateOptions.add(new SortModel("nearlyOneMonth", getString(R.string.nearly_a_month), false, false));
        dateOptions.add(new SortModel("nearlyThreeMonths", getString(R.string.nearly_three_months), false, false));
    }

    /**
     * Stores currentNum, fragmentType and showClickCountFlag (under the key regFlag) as arguments.
     * Of these, onViewReady reads only fragmentType, and it sets the query's regFlag to false
     * whatever was passed.
     */
    public static CloudShopVisitorAnalyseDataVisitorPreviewProdFragment newInstance(int currentNum, String fragmentType, boolean showClickCountFlag) {
        CloudShopVisitorAnalyseDataVisitorPreviewProdFragment fragment = new CloudShopVisitorAnalyseDataVisitorPreviewProdFragment();
        Bundle args = new Bundle();
        args.putInt("currentNum", currentNum);
        args.putString("fragmentType", fragmentType);
        args.putBoolean("regFlag", showClickCountFlag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds midnight on day 1 of the current month in the default time zone and formats it with
     * DateUtils2.dateFormat.
     */
    public String getMonthStartDate() {
        // 获取当前月第一天：
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.clear(Calendar.MINUTE);
        c.clear(Calendar.SECOND);
        c.clear(Calendar.MILLISECOND);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return DateUtils2.dateFormat.format(c.getTime());
    }

    /**
     * Returns the date num days from today, formatted with DateUtils2.dateFormat; a negative num
     * looks back.
     */
    public String getDateBeforeDays(int num) {
        Date dNow = new Date();   //当前时间
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(dNow);//把当前时间赋给日历
        // Calendar is lenient by default, so a day-of-month below 1 rolls into the previous month.
        // With num = -6 on day 3, the field becomes -3, which resolves to six days earlier in the
        // prior month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + num);
        Date startTime = null;
        try {
            // Round-trips through the formatter so the Date keeps only what the format carries.
            startTime = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "StartDate == " + DateUtils2.dateFormat.format(startTime));
        return DateUtils2.dateFormat.format(startTime);
    }

    //获取最近90天日期
    public List<String> getRecentNinetyDays() {
        List<String> days = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // The end of the pair is the last day of the current month, which can fall after today.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar calendar2 = Calendar.getInstance();
        // calendar2 keeps today's month and gets day = lastDay - 90 + 1. In a 30-day month that is
        // -59, which the lenient Calendar rolls back through earlier months, so the two dates span
        // 90 days inclusive and end at month end.
        calendar2.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 90 + 1);

        // Index 0 is the start and index 1 the end; the date listener reads them in that order.
        days.add(DateUtils2.dateFormat.format(calendar2.getTime()));
        days.add(DateUtils2.dateFormat.format(calendar.getTime()));
        Log.i("TAG", ">>>>>  getThisQuarter = " + Arrays.asList(days));
        return days;
    }

    /**
     * Styles each header cell as 11sp grey text and picks its label from the view id; ids outside
     * tv_1 to tv_5 keep their layout text. The second cell reads name only for type browse_count.
     */
    private void setHeaderText(TextView textView, String type) {
        textView.setTextSize(11);
        textView.setTextColor(Color.parseColor("#999999"));
        if (textView.getId() == R.id.tv_1) {
            textView.setText(getString(R.string.ranking));
        } else if (textView.getId() == R.id.tv_2) {
            if ("browse_count".equals(type)) {
                textView.setText(getString(R.string.name));
            } else
                textView.setText(getString(R.string.names));
        } else if (textView.getId() == R.id.tv_3) {
            textView.setText(getString(R.string.number_of_visits));
        } else if (textView.getId() == R.id.tv_4) {
            textView.setText(getString(R.string.Number_of_orders));
        } else if (textView.getId() == R.id.tv_5) {
            textView.setText(getString(R.string.latest_order_time));
        }

    }

    /**
     * Toggles the date popup as a drop-down below rl_select. setImage(true) marks it open, and
     * setImage(false) is called once it is dismissed or a choice is made.
     */
    private void showDateFilter() {
        if (datePopup == null) {
            datePopup = new SortSelectPopup(getContext(), dateOptions);
            datePopup.setListener(new SortSelectPopup.OnSortSelectedListener() {
                @Override
                public void onSortSelected(List<SortModel> sortOptions, int selectedIndex) {
                    // Both range ends come from the freshly captured todayDate, so a choice made
                    // after midnight uses the new day.
                    todayDate = DateUtils2.dateFormat.format(new Date());
                    String beforeDate = todayDate;
                    // Index 0 (today) matches no case and keeps beforeDate equal to today. Indexes
                    // 2 and 3 subtract 2 and 6 days, giving ranges of 3 and 7 days counting today.
                    switch (selectedIndex) {
                        case 1:
                            beforeDate = getDateBeforeDays(-1);
                            break;
                        case 2:
                            beforeDate = getDateBeforeDays(-2);
                            break;
                        case 3:
                            beforeDate = getDateBeforeDays(-6);
                            break;
                        case 4:
                            // Calendar.add moves back one month and clamps the day when the
                            // earlier month is shorter, for example from day 31 to day 30 of a
                            // 30-day month.
                            Calendar monthAgo = Calendar.getInstance();
                            monthAgo.add(Calendar.MONTH, -1);
                            beforeDate = DateUtils2.dateFormat.format(monthAgo.getTime());
                            break;
                        case 5:
                            // getRecentNinetyDays recomputes its pair on every call and returns
                            // two entries, so beforeDate gets the start of the 90-day span.
                            if (getRecentNinetyDays() != null && getRecentNinetyDays().size() > 0)
                                beforeDate = getRecentNinetyDays().get(0);
                            else {
                                beforeDate = todayDate;
                            }
                            break;

                    }
                    psv_date.setText(dateOptions.get(selectedIndex).getName());
                    psv_date.setImage(false);
                    ((CloudShopQueryVO) pageParams).setBeginCreateDate(beforeDate);
                    // Yesterday is the only single-day range that does not end today, so both ends
                    // are set to it; every other choice ends today until the override below.
                    if (selectedIndex == 1) {
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(beforeDate);
                    } else {
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(todayDate);
                    }

                    // The 90-day choice replaces the end with the last day of the current month
                    // instead of today.
                    if (selectedIndex == 5) {
                        ((CloudShopQueryVO) pageParams).setBeginCreateDate(beforeDate);
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(getRecentNinetyDays().get(1));
                    }

                    // requestData sends the whole pageParams, so the sort and category already
                    // chosen are kept.
                    requestData();
                }
            });
        }
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
            psv_date.setImage(false);
        } else {
            psv_date.setImage(true);
            datePopup.setSortList(dateOptions);
            datePopup.showAsDropDown(rl_select);
        }
    }


    /**
     * Uses the same lazy toggle as the date popup, this time for the product category level.
     */
    private void showProdTypeFilter() {
        if (prodTypePopup == null) {
            prodTypePopup = new SortSelectPopup(getContext(), prodTypeOptions);
            prodTypePopup.setListener(new SortSelectPopup.OnSortSelectedListener() {
                @Override
                public void onSortSelected(List<SortModel> sortOptions, int i) {
                    psv_prod_type.setText(prodTypeOptions.get(i).getName());
                    psv_prod_type.setImage(false);
                    // The all-products entry sets the level to null, the same value onViewReady
                    // and resetSearch use by default.
                    if ("no".equals(prodTypeOptions.get(i).getKey())) {
                        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
                    } else {
                        ((CloudShopQueryVO) pageParams).setProdTypeLevel(prodTypeOptions.get(i).getKey());
                    }
                    requestData();
                }
            });
        }
        if (prodTypePopup != null && prodTypePopup.isShowing()) {
            prodTypePopup.dismiss();
            psv_prod_type.setImage(false);
        } else {
            psv_prod_type.setImage(true);
            prodTypePopup.setSortList(prodTypeOptions);
            prodTypePopup.showAsDropDown(rl_select);
        }
    }


    private void showSortFilter() {
        if (sortPopup == null) {
            sortPopup = new SortSelectPopup(getContext(), sortOptions);
            sortPopup.setListener(new SortSelectPopup.OnSortSelectedListener() {
                @Override
                public void onSortSelected(List<SortModel> sortOptions, int i) {
                    // The listener's parameter shadows the field, so the outer option list is
                    // reached through the qualified this.
                    psv_sort.setText(CloudShopVisitorAnalyseDataVisitorPreviewProdFragment.this.sortOptions.get(i).getName());
                    psv_sort.setImage(false);
                    SortModel sortType = CloudShopVisitorAnalyseDataVisitorPreviewProdFragment.this.sortOptions.get(i);
                    List<QuerySortVO> sortList = new ArrayList<>();
                    // Replaces any earlier sort with a single entry, converted from the chosen
                    // SortModel by ReportFilterFactory.
                    sortList.add(ReportFilterFactory.toQuerySortVO(sortType));
                    ((CloudShopQueryVO) pageParams).setSortList(sortList);
                    requestData();
                }
            });
        }
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            psv_sort.setImage(false);
        } else {
            psv_sort.setImage(true);
            sortPopup.setSortList(sortOptions);
            sortPopup.showAsDropDown(rl_select);
        }
    }

    /**
     * Casts the adapter, so it must run after createCustomView has built a
     * CloudShopVisitorAnalyseDataAdapter.
     */
    public void setAdapterFragmentType(String fragmentType) {
        ((CloudShopVisitorAnalyseDataAdapter) adapter).setType(fragmentType);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onViewReady(View view) {
        // This Gson type token tells the base class to decode the reply as a page of
        // CloudShopBrowseCountVO.
        Type type = new TypeToken<HttpResult<PageVO<CloudShopBrowseCountVO>>>() {
        }.getType();
        responseType = type;
        if (getArguments() != null) {
            fragmentType = getArguments().getString("fragmentType");
        }
        ((CloudShopQueryVO) pageParams).setRegFlag(false);
        // The default sort is view count descending, which matches the descending-views label set
        // further down.
        List<QuerySortVO> sortList = new ArrayList<>();
        sortList.add(new QuerySortVO("viewNum", "desc"));


        ((CloudShopQueryVO) pageParams).setSortList(sortList);
        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(todayDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(todayDate);
        // The header row is inflated without a parent; setHeaderText labels its five cells.
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.include_cloud_visitor, null);
        TextView tv_headerView1 = headerView.findViewById(R.id.tv_1);
        TextView tv_headerView2 = headerView.findViewById(R.id.tv_2);
        TextView tv_headerView3 = headerView.findViewById(R.id.tv_3);
        TextView tv_headerView4 = headerView.findViewById(R.id.tv_4);
        TextView tv_headerView5 = headerView.findViewById(R.id.tv_5);
        setHeaderText(tv_headerView1, fragmentType);
        setHeaderText(tv_headerView2, fragmentType);
        setHeaderText(tv_headerView3, fragmentType);
        setHeaderText(tv_headerView4, fragmentType);
        setHeaderText(tv_headerView5, fragmentType);

        psv_prod_type.setVisibility(View.VISIBLE);
        requestUrl = "/crm/cloudshop/prodViewCount";
        // Overrides the second cell so it reads names for any fragmentType. The order count and
        // latest order time columns are hidden here.
        tv_headerView2.setText(getString(R.string.names));
        tv_headerView4.setVisibility(View.GONE);
        tv_headerView5.setVisibility(View.GONE);
        setAdapterFragmentType(fragmentType);
        lv_data.addHeaderView(headerView);
        super.onViewReady(view);
        psv_sort.setText(getString(R.string.descending_views));
        psv_prod_type.setText(getString(R.string.product));
        psv_date.setText(getString(R.string.str_today));
        // Options are built after the labels are set; the popups are built later from these lists
        // on their first tap.
        initSortOptions();


    }

    @OnClick({R.id.psv_sort, R.id.psv_prod_type, R.id.psv_date})
    public void OnClick(View v) {
        // Each filter label toggles only its own popup.
        int id = v.getId();
        if (id == R.id.psv_sort) {
            showSortFilter();
        } else if (id == R.id.psv_prod_type) {
            showProdTypeFilter();
        } else if (id == R.id.psv_date) {
            showDateFilter();
        }
    }

    @Override
    protected boolean isMyEvent(String event_code) {
        // Records the code so onResultSuccess can check it; only codes containing this endpoint
        // path count as this fragment's events.
        lastEventCode = event_code;
        return event_code.contains("/crm/cloudshop/prodViewCount");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The adapter is created here over dataList; setAdapterFragmentType later casts this same
        // object.
        adapter = new CloudShopVisitorAnalyseDataAdapter(getContext(), dataList, R.layout.listview_cloud_visitor_statistic);
        return inflater.inflate(R.layout.fragment_visitor_statistic_data, null);
    }

    @Override
    protected void onResultSuccess(HttpResult rb) {
        // Passes the result on to the list handling only when the code last recorded by isMyEvent
        // is this endpoint.
        if (lastEventCode.contains("/crm/cloudshop/prodViewCount")) {
            super.onResultSuccess(rb);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is the class's simple name; both EventBus handlers below drop events that carry
        // any other tag.
        eventTag = CloudShopVisitorAnalyseDataVisitorPreviewProdFragment.class.getSimpleName();
        forceLoad = true;
        autoLoad = true;
        super.onCreate(savedInstanceState);
        // pageParams must be a CloudShopQueryVO, because every filter and reset casts it to that
        // type.
        pageParams = new CloudShopQueryVO();
        todayDate = DateUtils2.dateFormat.format(new Date());
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(todayDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(todayDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent hee) {
        // Only errors tagged for this fragment and carrying a non-empty code reach onHttpError;
        // the event is not cancelled, so other subscribers still receive it.
        if (hee != null && hee.getEventTag() != null
                && eventTag.equals(hee.getEventTag())
                && !TextUtils.isEmpty(hee.getEventCode())) {
            onHttpError(hee);
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> rb) {
        // Applies the same tag and code filter as the error handler, then the base class's
        // handleNetResponse processes the reply.
        if (rb != null && rb.getEventTag() != null
                && eventTag.equals(rb.getEventTag())
                && !TextUtils.isEmpty(rb.getEventCode())) {
            handleNetResponse(rb);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the first page with the current filters.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void resetSearch() {
        // Restores the default labels, options and query, using the last captured todayDate for
        // both range ends, then reloads.
        psv_sort.setText(getString(R.string.descending_views));
        psv_prod_type.setText(getString(R.string.product));
        psv_date.setText(getString(R.string.str_today));
        initSortOptions();
        List<QuerySortVO> sortList = new ArrayList<>();
        sortList.add(new QuerySortVO("viewNum", "desc"));
        ((CloudShopQueryVO) pageParams).setSortList(sortList);
        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(todayDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(todayDate);
        // Dropping the popups makes the next tap rebuild them from the reset options.
        sortPopup = null;
        prodTypePopup = null;
        datePopup = null;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
