/*
 * Shows a paged list of per-product view counts from the /crm/cloudshop/prodViewCount endpoint,
 * narrowed by three drop-down filters for sort order, product type level and date range. All
 * filters write into one shared CloudShopQueryVO held in pageParams: onCreate creates it with
 * today as the range, onViewReady fills in defaults, and resetSearch restores them. Each popup
 * choice changes one part of it and then calls requestData. Replies and failures arrive as
 * EventBus events and are kept only when their tag matches this fragment's eventTag. Successful
 * results are passed on only when the last event code seen by isMyEvent names the endpoint.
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

/**
 * A list fragment whose rows are CloudShopBrowseCountVO items. pageParams, requestUrl, adapter,
 * dataList, lv_data, pageIndex and requestData are not declared here, so they come from the base
 * class.
 */
public class CloudShopVisitorAnalyseDataPreviewProdFragment extends BaseNormalRefreshListFragment<CloudShopBrowseCountVO> {
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.psv_sort)
    PopWinSelectView psv_sort;
    @BindView(R.id.psv_prod_type)
    PopWinSelectView psv_prod_type;
    @BindView(R.id.psv_date)
    PopWinSelectView psv_date;

    /**
     * Each popup is built on its first open and then cached; resetSearch sets all three back to
     * null, so the next open builds a new one.
     */
    private SortSelectPopup sortPopup;
    private SortSelectPopup prodTypePopup;
    private SortSelectPopup datePopup;

    /**
     * Option lists for the three popups. They stay empty until initSortItems runs at the end of
     * onViewReady, and each listener maps the chosen index back into its own list.
     */
    private List<SortModel> sortItems = new ArrayList<>();
    private List<SortModel> prodTypeItems = new ArrayList<>();
    private List<SortModel> dateItems = new ArrayList<>();
    private String fragmentType;

    /**
     * Clears and refills all three lists in place. The order of items fixes the index each
     * listener receives, so reordering them changes which filter an index applies.
     */
    private void initSortItems() {
        sortItems.clear();
        sortItems.add(new SortModel("browseCountAsc", getString(R.string.ascending_number_of_views),false,false));
        sortItems.add(new SortModel("browseCountDesc", getString(R.string.descending_views),false,true));
        prodTypeItems.clear();
        prodTypeItems.add(new SortModel("1", getString(R.string.a_1_classification),false,false));
        prodTypeItems.add(new SortModel("2", getString(R.string.a_2_classification),false,false));
        prodTypeItems.add(new SortModel("3", getString(R.string.a_3_classification),false,false));
        prodTypeItems.add(new SortModel("4", getString(R.string.a_4_classification),false,false));
        prodTypeItems.add(new SortModel("5", getString(R.string.a_5_classification),false,false));
        // The "no" key means no type level; the product-type listener turns it into a null level.
        prodTypeItems.add(new SortModel("no", getString(R.string.product),false,true));
        dateItems.clear();
        dateItems.add(new SortModel("today", getString(R.string.str_today),false,true));
        dateItems.add(new SortModel("yesterday",getString(R.string.str_yesterday),false,false));
        dateItems.add(new SortModel("nearlyThreeDays", getString(R.string.nearly_three_days),false,false));
        dateItems.add(new SortModel("nearlyOneWeek", getString(R.string.nearly_seven_days),false,false));
        dateItems.add(new SortModel("nearlyOneMonth", getString(R.string.nearly_a_month),false,false));
        dateItems.add(new SortModel("nearlyThreeMonths", getString(R.string.nearly_three_months),false,false));
    }

    /**
     * Factory that packs the values into the arguments Bundle; onViewReady reads fragmentType and
     * regFlag back from it.
     */
    public static CloudShopVisitorAnalyseDataPreviewProdFragment create(int currentNum, String fragmentType, boolean isRegFlag) {
        CloudShopVisitorAnalyseDataPreviewProdFragment cloudShopVisitorAnalyseDataPreviewFragment = new CloudShopVisitorAnalyseDataPreviewProdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentNum", currentNum);
        bundle.putString("fragmentType", fragmentType);
        bundle.putBoolean("regFlag", isRegFlag);
        cloudShopVisitorAnalyseDataPreviewFragment.setArguments(bundle);
        return cloudShopVisitorAnalyseDataPreviewFragment;
    }

    /**
     * Styles a header cell as 11sp gray text and picks its label by view id; any other id keeps
     * its text. tv_2 gets the singular name label only when fragmentType is "browse_count".
     */
    private void setHeaderText(TextView tv, String fragmentType) {
        tv.setTextSize(11);
        tv.setTextColor(Color.parseColor("#999999"));
        if (tv.getId() == R.id.tv_1) {
            tv.setText(getString(R.string.ranking));
        } else if (tv.getId() == R.id.tv_2) {
            if ("browse_count".equals(fragmentType)) {
                tv.setText(getString(R.string.name));
            } else {
                tv.setText(getString(R.string.names));
            }
        } else if (tv.getId() == R.id.tv_3) {
            tv.setText(getString(R.string.number_of_visits));
        } else if (tv.getId() == R.id.tv_4) {
            tv.setText(getString(R.string.Number_of_orders));
        } else if (tv.getId() == R.id.tv_5) {
            tv.setText(getString(R.string.latest_order_time));
        }
    }

    private void showDatePopup() {
        if (datePopup == null) {
            datePopup = new SortSelectPopup(getContext(), dateItems);
            datePopup.setListener(new SortSelectPopup.OnSortSelectedListener() {

                @Override
                public void onSortSelected(List<SortModel> sortList, int index) {
                    // currentDate is refreshed on every choice, so each range is measured from the
                    // current day, and later resets reuse this value. Index 0 (today) keeps
                    // startDate equal to currentDate. Indexes 2 and 3 go back 2 and 6 days, so
                    // today counts as the third or seventh day.
                    currentDate = DateUtils2.dateFormat.format(new Date());
                    String startDate = currentDate;
                    switch (index) {
                        case 1:
                            startDate = getDateOffset(-1);
                            break;
                        case 2:
                            startDate = getDateOffset(-2);
                            break;
                        case 3:
                            startDate = getDateOffset(-6);
                            break;
                        case 4:
                            // Adding -1 month keeps the day of the month where it can and clamps
                            // it otherwise: from the 31st, with a 30-day previous month, the start
                            // becomes the 30th.
                            Calendar monthAgo = Calendar.getInstance();
                            monthAgo.add(Calendar.MONTH, -1);
                            startDate = DateUtils2.dateFormat.format(monthAgo.getTime());
                            break;
                        case 5:
                            if (null != getQuarterRange() && getQuarterRange().size() > 0) {
                                startDate = getQuarterRange().get(0);
                            } else {
                                startDate = currentDate;
                            }
                            break;
                    }
                    psv_date.setText(dateItems.get(index).getName());
                    psv_date.setImage(false);
                    ((CloudShopQueryVO) pageParams).setBeginCreateDate(startDate);
                    // Yesterday is a single-day range, so it also ends on that day. The other
                    // choices end on currentDate, which is refreshed at the start of each choice.
                    if (index == 1) {
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(startDate);
                    } else {
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);
                    }
                    // The three-month choice replaces the end set above with the second entry of
                    // getQuarterRange, the last day of the current month, so this range can end
                    // after today.
                    if (index == 5) {
                        ((CloudShopQueryVO) pageParams).setBeginCreateDate(startDate);
                        ((CloudShopQueryVO) pageParams).setEndCreateDate(getQuarterRange().get(1));
                    }
                    requestData();
                }
            });
        }

        // A tap while the popup is open closes it. Otherwise the list is handed over again and the
        // popup opens below the filter bar rl_select. setImage(true) marks the open state, and
        // both the tap-close and the listener set it back to false.
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
            psv_date.setImage(false);
        } else {
            psv_date.setImage(true);
            datePopup.setSortList(dateItems);
            datePopup.showAsDropDown(rl_select);
        }
    }

    private void showProdTypePopup() {
        if (prodTypePopup == null) {
            prodTypePopup = new SortSelectPopup(getContext(), prodTypeItems);
            prodTypePopup.setListener(new SortSelectPopup.OnSortSelectedListener() {
                @Override
                public void onSortSelected(List<SortModel> sortList, int index) {
                    psv_prod_type.setText(prodTypeItems.get(index).getName());
                    psv_prod_type.setImage(false);
                    // The "no" entry clears the level to null; keys "1" to "5" are sent as the
                    // level itself.
                    if ("no".equals(prodTypeItems.get(index).getKey())) {
                        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
                    } else {
                        ((CloudShopQueryVO) pageParams).setProdTypeLevel(prodTypeItems.get(index).getKey());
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
            prodTypePopup.setSortList(prodTypeItems);
            prodTypePopup.showAsDropDown(rl_select);
        }
    }

    private void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortSelectPopup(getContext(), sortItems);
            sortPopup.setListener(new SortSelectPopup.OnSortSelectedListener() {

                @Override
                public void onSortSelected(List<SortModel> sortList, int index) {
                    psv_sort.setText(sortItems.get(index).getName());
                    psv_sort.setImage(false);
                    SortModel sortModel = sortItems.get(index);
                    List<QuerySortVO> sortList1 = new ArrayList<>();
                    // Both choices sort on the server field viewNum. Only the key browseCountAsc
                    // gives "asc"; any other key gives "desc". The whole sort list is replaced by
                    // this single entry.
                    QuerySortVO sortVO = new QuerySortVO("viewNum", "browseCountAsc".equals(sortModel.getKey()) ? "asc" : "desc");
                    sortList1.add(sortVO);
                    ((CloudShopQueryVO) pageParams).setSortList(sortList1);
                    requestData();
                }
            });
        }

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
     * Builds the first day of the current month at local midnight. The hour is set to 0 and the
     * smaller fields are cleared before the day is moved to 1, and the result is formatted with
     * DateUtils2.dateFormat.
     */
    public String getMonthStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String ftime = DateUtils2.dateFormat.format(calendar.getTime());
        return ftime;
    }

    /**
     * Adds offset days to today through the DATE field. Calendar is lenient, so on the 1st an
     * offset of -1 gives day 0, which rolls back to the last day of the previous month. The value
     * is formatted, parsed and formatted again, which drops any fields the format does not print.
     */
    public String getDateOffset(int offset) {
        Date date = new Date();
        Date StartDate = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + offset);
        try {
            StartDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "StartDate == " + DateUtils2.dateFormat.format(StartDate));
        return DateUtils2.dateFormat.format(StartDate);
    }

    // Start and end of the 90 days ending on the last day of the current month
    public List<String> getQuarterRange() {
        List<String> list = new ArrayList<>();
        String endDate = "";
        String startDate = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar calendar1 = Calendar.getInstance();
        // The day max - 90 + 1 is usually zero or negative, and the lenient Calendar counts back
        // into earlier months from there. In a 31-day month it is day -58, and day -58 through day
        // 31 is 90 days inclusive.
        calendar1.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH) - 90 + 1));
        startDate = DateUtils2.dateFormat.format(calendar1.getTime());
        endDate = DateUtils2.dateFormat.format(calendar.getTime());
        list.add(startDate);
        list.add(endDate);
        Log.i("TAG", ">>>>>  getThisQuarter = " + Arrays.asList(list));
        return list;
    }

    /**
     * Casts the adapter, so it needs the CloudShopVisitorAnalyseDataAdapter that createCustomView
     * sets up.
     */
    public void applyFragmentType(String fragmentType) {
        ((CloudShopVisitorAnalyseDataAdapter) adapter).setType(fragmentType);
    }

    /**
     * Today's date as formatted text. onCreate sets it and each date choice refreshes it, and
     * onViewReady and resetSearch use it as a one-day range.
     */
    private String currentDate;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onViewReady(View view) {
        // Records the generic reply type, HttpResult of a PageVO of CloudShopBrowseCountVO, as a
        // reflection Type for Gson.
        responseType = new TypeToken<HttpResult<PageVO<CloudShopBrowseCountVO>>>() {
        }.getType();

        // With no arguments, fragmentType stays null. regFlag defaults to true both when there are
        // no arguments and when the key is absent.
        if (null != getArguments()) {
            fragmentType = getArguments().getString("fragmentType");
        }
        ((CloudShopQueryVO) pageParams).setRegFlag(getArguments() == null || getArguments().getBoolean("regFlag", true));
        // Default query: view count descending, no type level and a one-day range on currentDate.
        // These match the labels set after super.onViewReady.
        List<QuerySortVO> sortList = new ArrayList<>();
        QuerySortVO sortVO = new QuerySortVO("viewNum", "desc");
        sortList.add(sortVO);
        ((CloudShopQueryVO) pageParams).setSortList(sortList);
        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(currentDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);

        View view_cloud_visitor = LayoutInflater.from(getActivity()).inflate(R.layout.include_cloud_visitor, null);
        TextView tv_1 = (TextView) view_cloud_visitor.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view_cloud_visitor.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view_cloud_visitor.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) view_cloud_visitor.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) view_cloud_visitor.findViewById(R.id.tv_5);
        setHeaderText(tv_1, fragmentType);
        setHeaderText(tv_2, fragmentType);
        setHeaderText(tv_3, fragmentType);
        setHeaderText(tv_4, fragmentType);
        setHeaderText(tv_5, fragmentType);
        psv_prod_type.setVisibility(View.VISIBLE);
        requestUrl = "/crm/cloudshop/prodViewCount";
        // tv_2 is overwritten with the plural label whatever fragmentType is, and the order-count
        // and latest-order columns are hidden. That leaves ranking, name and visits.
        tv_2.setText(getString(R.string.names));
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        applyFragmentType(fragmentType);
        // The header, requestUrl and adapter type are all in place before super.onViewReady runs.
        lv_data.addHeaderView(view_cloud_visitor);
        super.onViewReady(view);
        psv_sort.setText(getString(R.string.descending_views));
        psv_prod_type.setText(getString(R.string.product));
        psv_date.setText(getString(R.string.str_today));
        // The popups read these lists when they open, so the lists are filled here, before the
        // filter views can be tapped.
        initSortItems();
    }

    @OnClick({R.id.psv_sort, R.id.psv_prod_type, R.id.psv_date})
    public void OnClick(View v) {
        // Each filter view toggles its own popup; only these three ids are bound.
        int id = v.getId();
        if (id == R.id.psv_sort) {
            showSortPopup();
        } else if (id == R.id.psv_prod_type) {
            showProdTypePopup();
        } else if (id == R.id.psv_date) {
            showDatePopup();
        }
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Also records the code, which onResultSuccess checks later. Matching is by substring, so
        // any code that contains the endpoint path counts.
        lastEventCode = eventCode;
        return eventCode.contains("/crm/cloudshop/prodViewCount");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // The adapter wraps the shared dataList with the row layout; the returned view is the page
        // layout that holds the filter bar and list.
        adapter = new CloudShopVisitorAnalyseDataAdapter(getContext(), dataList, R.layout.listview_cloud_visitor_statistic);
        return inflater.inflate(R.layout.fragment_visitor_statistic_data, null);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Results go on to the base class only when the last code seen by isMyEvent names this
        // endpoint; other results are dropped without any handling.
        if (lastEventCode.contains("/crm/cloudshop/prodViewCount")) {
            super.onResultSuccess(result);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag, forceLoad and autoLoad are set before super.onCreate. pageParams is created
        // after it and given today as both its begin and end date.
        eventTag = CloudShopVisitorAnalyseDataPreviewProdFragment.class.getSimpleName();
        forceLoad = true;
        autoLoad = true;
        super.onCreate(savedInstanceState);
        pageParams = new CloudShopQueryVO();
        currentDate = DateUtils2.dateFormat.format(new Date());
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(currentDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent ev) {
        // Drops events with no tag, another screen's tag or an empty event code. With priority 100
        // in MAIN mode, EventBus runs this on the main thread ahead of lower-priority main-thread
        // subscribers.
        if (ev == null || ev.getEventTag() == null
                || !eventTag.equals(ev.getEventTag())
                || TextUtils.isEmpty(ev.getEventCode())
                ) {
            return;
        }
        // Failures whose exception message is "http_limit" are ignored, and onHttpError is not
        // called for them.
        if (ev.getException() != null && "http_limit".equals(ev.getException().getMessage())) {
            return;
        }
        onHttpError(ev);
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Uses the same tag and code filter as the failure handler before handing the packing to
        // handleNetResponse.
        if (packing == null || packing.getEventTag() == null
                || !eventTag.equals(packing.getEventTag())
                || TextUtils.isEmpty(packing.getEventCode())
                ) {
            return;
        }
        handleNetResponse(packing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging at index 0 and reloads with the current filters.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void resetSearch() {
        // Restores the default labels, option lists and query. The range uses the stored
        // currentDate, which is the onCreate day or the day of the last date choice, not a fresh
        // read of the clock.
        psv_sort.setText(getString(R.string.descending_views));
        psv_prod_type.setText(getString(R.string.product));
        psv_date.setText(getString(R.string.str_today));
        initSortItems();
        List<QuerySortVO> sortList = new ArrayList<>();
        QuerySortVO sortVO = new QuerySortVO("viewNum", "desc");
        sortList.add(sortVO);
        ((CloudShopQueryVO) pageParams).setSortList(sortList);
        ((CloudShopQueryVO) pageParams).setProdTypeLevel(null);
        ((CloudShopQueryVO) pageParams).setBeginCreateDate(currentDate);
        ((CloudShopQueryVO) pageParams).setEndCreateDate(currentDate);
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
