/*
 * Shows a paged, refreshable list of cloud shop browse counts loaded from
 * "/crm/cloudshop/browseCount", with a header row and drop-down filters for sort order, product
 * type and date range. All filters write into one shared CloudShopQueryVO held in pageParams.
 * onCreate creates it with today as both start and end date, and onViewReady adds the default
 * sort, the regFlag argument and the table header. Each filter popup is built on its first click;
 * its listener updates pageParams and calls requestData, and resetSearch restores the defaults and
 * discards the popups. EventBus results are kept only when their tag matches this class's simple
 * name, and successes also need the last code seen by isMyEvent to be the browseCount URL.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CloudVisitorDetailActivity;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudShopVisitorAnalyseDataFragment extends BaseNormalRefreshListFragment<CloudShopBrowseCountVO> {

    /**
     * Anchor view under which all three popups drop down.
     */
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.psv_sort) PopWinSelectView psv_sort; // 排序
    @BindView(R.id.psv_prod_type) PopWinSelectView psv_prod_type; // 产品类型
    @BindView(R.id.psv_date) PopWinSelectView psv_date; // 日期

    /**
     * Created on the first toggle and set back to null by resetSearch, so the next click rebuilds
     * it with a new listener.
     */
    private SortSelectPopup sortPopup; // 排序
    private SortSelectPopup prodTypePopup; // 产品类型
    private SortSelectPopup datePopup; // 日期

    /**
     * Filled by initSortData; the pos a popup reports indexes straight into the matching list, so
     * the order of entries is what the listeners rely on.
     */
    private List<SortModel> sortItems = new ArrayList<>();
    private List<SortModel> prodTypeItems = new ArrayList<>();
    private List<SortModel> dateItems = new ArrayList<>();

    /**
     * Set in onCreate and refreshed whenever a date option is chosen; onViewReady and resetSearch
     * reuse whatever value it last held rather than reading the clock.
     */
    private String currentDate; // 当天日期
    /**
     * Read from the arguments in onViewReady; it stays null without arguments, which selects the
     * non-"browse_count" header text and leaves rows unclickable.
     */
    private String fragmentType; // fragment类型

    /**
     * Clears before adding, so the repeated calls from onViewReady and resetSearch never duplicate
     * entries. The entries whose last constructor argument is true (browseCountDesc, "no", today)
     * are the ones whose labels onViewReady and resetSearch put on the selectors.
     */
    private void initSortData() {
        sortItems.clear();
        sortItems.add(new SortModel("browseCountAsc", getString(R.string.ascending_number_of_views), false, false));
        sortItems.add(new SortModel("browseCountDesc", getString(R.string.descending_views), false, true));
        sortItems.add(new SortModel("orderNumAsc", getString(R.string.order_number_ascending), false, false));
        sortItems.add(new SortModel("orderNumDesc", getString(R.string.order_number_descending), false, false));
        sortItems.add(new SortModel("lastOrderDateAsc", getString(R.string.recent_orders_in_ascending_order), false, false));
        sortItems.add(new SortModel("lastOrderDateDesc", getString(R.string.recent_orders_in_descending_order), false, false));

        prodTypeItems.clear();
        prodTypeItems.add(new SortModel("1", getString(R.string.a_1_classification), false, false));
        prodTypeItems.add(new SortModel("2", getString(R.string.a_2_classification), false, false));
        prodTypeItems.add(new SortModel("3", getString(R.string.a_3_classification), false, false));
        prodTypeItems.add(new SortModel("4", getString(R.string.a_4_classification), false, false));
        prodTypeItems.add(new SortModel("5", getString(R.string.a_5_classification), false, false));
        // The "no" key is the option the product type listener turns into a null level, meaning no
        // level filter.
        prodTypeItems.add(new SortModel("no", getString(R.string.product), false, true));

        dateItems.clear();
        // Positions 0 to 5 of this list are the pos values switched on in toggleDatePopup.
        dateItems.add(new SortModel("today", getString(R.string.str_today), false, true));
        dateItems.add(new SortModel("yesterday", getString(R.string.str_yesterday), false, false));
        dateItems.add(new SortModel("nearlyThreeDays", getString(R.string.nearly_three_days), false, false));
        dateItems.add(new SortModel("nearlyOneWeek", getString(R.string.nearly_seven_days), false, false));
        dateItems.add(new SortModel("nearlyOneMonth", getString(R.string.nearly_a_month), false, false));
        dateItems.add(new SortModel("nearlyThreeMonths", getString(R.string.nearly_three_months), false, false));
    }

    /**
     * 获取实例
     */
    public static CloudShopVisitorAnalyseDataFragment newInstance(int currentNum, String fragmentType, boolean regFlag) {
        // The arguments are read back in onViewReady, where a missing regFlag counts as true.
        CloudShopVisitorAnalyseDataFragment fragment = new CloudShopVisitorAnalyseDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentNum", currentNum);
        bundle.putString("fragmentType", fragmentType);
        bundle.putBoolean("regFlag", regFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置表头名称
     */
    private void setHeaderText(TextView mTextView, String fragmentType) {
        // Every header cell gets the same 11sp gray style, then its text is chosen by view id; an
        // id outside tv_1 to tv_5 keeps only the style.
        mTextView.setTextSize(11);
        mTextView.setTextColor(Color.parseColor("#999999"));
        if (mTextView.getId() == R.id.tv_1) {
            mTextView.setText(getString(R.string.ranking));
        } else if (mTextView.getId() == R.id.tv_2) {
            // Only the second column's title depends on the mode.
            if ("browse_count".equals(fragmentType)) {
                mTextView.setText(getString(R.string.name));
            } else {
                mTextView.setText(getString(R.string.names));
            }
        } else if (mTextView.getId() == R.id.tv_3) {
            mTextView.setText(getString(R.string.number_of_visits));
        } else if (mTextView.getId() == R.id.tv_4) {
            mTextView.setText(getString(R.string.Number_of_orders));
        } else if (mTextView.getId() == R.id.tv_5) {
            mTextView.setText(getString(R.string.latest_order_time));
        }
    }

    private void toggleDatePopup() {
        // Built once; later clicks only show or hide the same instance.
        if (datePopup == null) {
            datePopup = new SortSelectPopup(getContext(), dateItems);
            datePopup.setListener(new SortSelectPopup.OnSortSelectedListener() {

                @Override
                public void onSortSelected(List<SortModel> sortList, int pos) {
                    //开始日期
                    currentDate = DateUtils2.dateFormat.format(new Date());
                    // The start defaults to today, which is the result for pos 0 since no case
                    // handles it.
                    String startDate = currentDate;
                    // Offsets count today as one day: near 3 days starts 2 days back and near 7
                    // days 6 days back, e.g. on the 10th they start on the 8th and the 4th.
                    switch (pos) {
                        case 1:
                            // 昨天
                            startDate = getDateOffset(-1);
                            break;
                        case 2:
                            // 近3天
                            startDate = getDateOffset(-2);
                            break;
                        case 3:
                            // 近7天
                            startDate = getDateOffset(-6);
                            break;
                        case 4:
                            // 近1月
                            Calendar monthAgo = Calendar.getInstance();
                            // Calendar.add moves back one calendar month and clamps the day when
                            // the earlier month is shorter, e.g. a 31st after a 30-day month
                            // becomes the 30th.
                            monthAgo.add(Calendar.MONTH, -1);
                            startDate = DateUtils2.dateFormat.format(monthAgo.getTime());
                            break;
                        // The start comes from getQuarterRange here, and both ends are set again
                        // from that range further down.
                        case 5:
                            // 近三个月
                            startDate = getQuarterRange() != null && getQuarterRange().size() > 0 ? getQuarterRange().get(0) : currentDate;
                            break;
                    }
                    // The label comes from the chosen entry, and the image flag is cleared because
                    // the popup has closed.
                    psv_date.setText(dateItems.get(pos).getName());
                    psv_date.setImage(false);
                    // 开始日期
                    ((CloudShopQueryVO) pageParams).setBeginCreateDate(startDate);
                    // Yesterday is a single-day range, so the end date equals the start date.
                    // Every other choice ends on currentDate, which is refreshed at the start of
                    // each choice.
                    if (pos == 1) {//昨天
                        // 结束日期
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(startDate);
                    } else {
                        // 结束日期
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);
                    }
                    //近三个月
                    if (pos == 5) {
                        // 开始日期
                        ((CloudShopQueryVO) pageParams).setBeginCreateDate(startDate);
                        // 结束日期
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(getQuarterRange().get(1));
                    }
                    // Reloads the list using the updated pageParams.
                    requestData();
                }
            });
        }

        // 菜单弹出
        if (datePopup != null && datePopup.isShowing()) {
            // A click while the popup is open closes it instead of reopening it.
            datePopup.dismiss();
            psv_date.setImage(false);
        } else {
            psv_date.setImage(true);
            // The list is handed back on every open, so entries rebuilt by initSortData are what
            // the popup shows.
            datePopup.setSortList(dateItems);
            datePopup.showAsDropDown(rl_select);
        }
    }

    private void toggleProdTypePopup() {
        if (prodTypePopup == null) {
            prodTypePopup = new SortSelectPopup(getContext(), prodTypeItems);
            prodTypePopup.setListener(new SortSelectPopup.OnSortSelectedListener() {

                @Override
                public void onSortSelected(List<SortModel> sortList, int pos) {
                    psv_prod_type.setText(prodTypeItems.get(pos).getName());
                    psv_prod_type.setImage(false);
                    // The "no" key sets the level to null, dropping the filter; keys "1" to "5"
                    // are sent as the level string.
                    if ("no".equals(prodTypeItems.get(pos).getKey())) {
                        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
                    } else {
                        ((CloudShopQueryVO) pageParams).setProdTypeLevel(prodTypeItems.get(pos).getKey());
                    }

                    requestData();
                }
            });
        }

        // 菜单弹出
        if (prodTypePopup != null && prodTypePopup.isShowing()) {
            prodTypePopup.dismiss();
            psv_prod_type.setImage(false);
        } else {
            psv_prod_type.setImage(true);
            prodTypePopup.setSortList(prodTypeItems);
            prodTypePopup.showAsDropDown(rl_select);
        }
    }

    private void toggleSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortSelectPopup(getContext(), sortItems);
            sortPopup.setListener(new SortSelectPopup.OnSortSelectedListener() {

                @Override
                public void onSortSelected(List<SortModel> sortList, int pos) {
                    psv_sort.setText(sortItems.get(pos).getName());
                    psv_sort.setImage(false);
                    // The chosen model becomes a new single-entry list that replaces the previous
                    // sort, so sorts never stack.
                    SortModel sortModel = sortItems.get(pos);
                    List<QuerySortVO> querySortList = new ArrayList<>();
                    querySortList.add(ReportFilterFactory.toQuerySortVO(sortModel));
                    ((CloudShopQueryVO) pageParams).setSortList(querySortList);
                    requestData();
                }
            });
        }

        // 菜单弹出
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            psv_sort.setImage(false);
        } else {
            psv_sort.setImage(true);
            sortPopup.setSortList(sortItems);
            sortPopup.showAsDropDown(rl_select);
        }
    }

    /**
     * 获取本月第一天的时间
     */
    public String getMonthStartDate() {
        // Moves to midnight and then to day 1 of the current month, so the formatted result is the
        // month's first day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.clear(Calendar.MINUTE);
        c.clear(Calendar.SECOND);
        c.clear(Calendar.MILLISECOND);

        c.set(Calendar.DAY_OF_MONTH, 1);
        Date beginTime = c.getTime();
        return DateUtils2.dateFormat.format(beginTime);
    }

    /**
     * 根据offset天替换返回多少天的时间
     */
    public String getDateOffset(int offset) {
        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        int day = c.get(Calendar.DATE);
        // Setting DATE outside the month relies on Calendar's lenient default, e.g. day 1 with
        // offset -1 becomes the last day of the previous month.
        c.set(Calendar.DATE, day + offset);

        Date date = null;
        try {
            // Formatting then parsing yields a Date holding only what dateFormat keeps, which is
            // formatted again for the return value.
            date = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "StartDate == " + DateUtils2.dateFormat.format(date));
        return DateUtils2.dateFormat.format(date);
    }

    /**
     * 获取近3个月时间
     */
    public List<String> getQuarterRange() {
        // Returns two strings, start then end, which the date listener reads by index 0 and 1.
        List<String> list = new ArrayList<>();

        Calendar curDate = Calendar.getInstance();
        // The end is the last day of the current month, so it can lie after today.
        curDate.set(Calendar.DAY_OF_MONTH, curDate.getActualMaximum(Calendar.DATE));
        // 结束时间 本月最后一天
        Date curDateTime = curDate.getTime();

        Calendar firstDate = Calendar.getInstance();
        // The start is set in the same month to (last day − 89), which lenient rollover moves back
        // into earlier months; for a month ending on the 30th the day becomes -59, i.e. 89 days
        // before the 30th, a 90-day span counting both ends.
        firstDate.set(Calendar.DAY_OF_MONTH, curDate.get(Calendar.DATE) - 90 + 1);
        // 开始时间 三个月前日期
        Date firstDateTime = firstDate.getTime();

        list.add(DateUtils2.dateFormat.format(firstDateTime));
        list.add(DateUtils2.dateFormat.format(curDateTime));
        // Arrays.asList(list) wraps the list in a one-element list, only for this log line.
        Log.i("TAG", ">>>>>  getThisQuarter = " + Arrays.asList(list));
        return list;
    }


    /**
     * Casts the adapter created in createCustomView, so it only works once that method has run.
     */
    public void setAdapterType(String fragmentType) {
        ((CloudShopVisitorAnalyseDataAdapter) adapter).setType(fragmentType);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onViewReady(View inflateView) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        responseType = new TypeToken<HttpResult<PageVO<CloudShopBrowseCountVO>>>() {
        }.getType();
        // regFlag below becomes true when there are no arguments or the key is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = getArguments().getString("fragmentType");
        }
        ((CloudShopQueryVO) pageParams).setRegFlag(bundle == null || bundle.getBoolean("regFlag", true));

        // Same default sort that resetSearch restores.
        List<QuerySortVO> sort = new ArrayList<>();
        QuerySortVO sortBrowser = new QuerySortVO("viewNum", "desc");
        sort.add(sortBrowser);
        ((CloudShopQueryVO) pageParams).setSortList(sort);
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(currentDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);

        // The header is inflated without a parent and added to the list as a header view, which
        // shifts row positions by one.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_cloud_visitor, null);
        TextView tv1 = (TextView) headView.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) headView.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) headView.findViewById(R.id.tv_3);
        TextView tv4 = (TextView) headView.findViewById(R.id.tv_4);
        TextView tv5 = (TextView) headView.findViewById(R.id.tv_5);
        setHeaderText(tv1, fragmentType);
        setHeaderText(tv2, fragmentType);
        setHeaderText(tv3, fragmentType);
        setHeaderText(tv4, fragmentType);
        setHeaderText(tv5, fragmentType);

        // The product type selector is hidden here, so users cannot open its popup on this screen.
        psv_prod_type.setVisibility(View.GONE);

        // This URL must match the code tested in isMyEvent and onResultSuccess; changing one
        // without the others drops every result.
        requestUrl = "/crm/cloudshop/browseCount";

        // 根据两种模式， 设置不同的adapter类型
        setAdapterType(fragmentType);

        // 添加头部内容
        lv_data.addHeaderView(headView);
        // Row taps are only handled in "browse_count" mode.
        if ("browse_count".equals(fragmentType)) {
            lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header view, so data rows map to dataList at position - 1.
                    if (position != 0) {
                        Intent intent = new Intent(getContext(), CloudVisitorDetailActivity.class);
                        intent.putExtra("userId", dataList.get(position - 1).getUserId());
                        // Passes the range currently held in pageParams, so the detail screen uses
                        // the same dates as the list.
                        intent.putExtra("endCreateDate", ((CloudShopQueryVO) pageParams).getEndCreateDate());
                        intent.putExtra("beginCreateDate", ((CloudShopQueryVO) pageParams).getBeginCreateDate());
                        startActivity(intent);
                    }
                }
            });
        }

        // Runs after pageParams, the header and the adapter type are prepared; the selector labels
        // and option lists are set afterwards.
        super.onViewReady(inflateView);

        psv_sort.setText(getString(R.string.descending_views));
        psv_prod_type.setText(getString(R.string.product));
        psv_date.setText(getString(R.string.str_today));
        // The lists are filled here, before any click can build a popup from them.
        initSortData();
    }

    @OnClick({R.id.psv_sort, R.id.psv_prod_type, R.id.psv_date})
    public void OnClick(View view) {
        // Routes each selector click to its popup toggle.
        int id = view.getId();
        if (id == R.id.psv_sort) { // 排序
            toggleSortPopup();
        } else if (id == R.id.psv_prod_type) { // 产品类型
            toggleProdTypePopup();
        } else if (id == R.id.psv_date) { // 日期
            toggleDatePopup();
        }
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Stores every code it is asked about, matching or not; onResultSuccess reads this stored
        // value.
        lastEventCode = eventCode;
        return eventCode.contains("/crm/cloudshop/browseCount");
    }


    @Override
    protected View createCustomView(LayoutInflater inflater) {
        adapter = new CloudShopVisitorAnalyseDataAdapter(getContext(), dataList, R.layout.listview_cloud_visitor_statistic);
        View currentView = inflater.inflate(R.layout.fragment_visitor_statistic_data, null);
        return currentView;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Results are forwarded only when the last code checked by isMyEvent was the browseCount
        // URL.
        if (lastEventCode.contains("/crm/cloudshop/browseCount")) {
            super.onResultSuccess(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These flags and the tag are assigned before super.onCreate, so they are already set
        // while the base class's onCreate runs; the tag is the class name, shared by every
        // instance of this fragment.
        eventTag = CloudShopVisitorAnalyseDataFragment.class.getSimpleName();
        forceLoad = true;
        autoLoad = true;
        super.onCreate(savedInstanceState);
        // pageParams is created here, before onViewReady and the listeners cast it to
        // CloudShopQueryVO.
        pageParams = new CloudShopQueryVO();
        currentDate = DateUtils2.dateFormat.format(new Date());
        // 开始日期
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(currentDate);
        // 结束日期
        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Events with another tag, no tag or an empty event code are ignored.
        if (event != null && event.getEventTag() != null && eventTag.equals(event.getEventTag())
                && !TextUtils.isEmpty(event.getEventCode())) {
            // http连接通道超限，不处理
            if (event.getException() != null
                    && "http_limit".equals(event.getException().getMessage())) {
                // Errors whose message is "http_limit" end here without reaching onHttpError.
                return;
            }
            onHttpError(event);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> event) {
        // 只处理这个类对象的请求事件
        if (event != null && event.getEventTag() != null && eventTag.equals(event.getEventTag())
                && !TextUtils.isEmpty(event.getEventCode())) {
            // Successes pass the same tag and code checks as failures, with no message check.
            handleNetResponse(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the first page and reloads, so returning from the detail
        // screen refreshes the list.
        pageIndex = 0;
        requestData();
    }

    /**
     * 重置查询对象
     */
    @Override
    public void resetSearch() {

        // Restores the selector labels and option lists to the same defaults onViewReady sets.
        psv_sort.setText(getString(R.string.descending_views));
        psv_prod_type.setText(getString(R.string.product));
        psv_date.setText(getString(R.string.str_today));
        initSortData();

        // Rebuilds the default sort, then clears the product level and resets both dates to
        // currentDate.
        List<QuerySortVO> sort = new ArrayList<>();
        QuerySortVO sortBrowser = new QuerySortVO("viewNum", "desc");
        sort.add(sortBrowser);
        ((CloudShopQueryVO) pageParams).setSortList(sort);

        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);

        ((CloudShopQueryVO) pageParams).setBeginCreateDate(currentDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);

        // Dropping the popups makes the next toggle create new ones with new listeners; a popup
        // that is open at this point is not dismissed here.
        sortPopup = null;
        prodTypePopup = null;
        datePopup = null;


        // Reloads the list with the restored query.
        requestData();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
