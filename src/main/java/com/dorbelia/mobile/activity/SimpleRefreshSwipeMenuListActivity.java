/*
 * Base activity for paged list screens with pull-to-refresh, load-more and a two-item swipe menu.
 * onCreate binds the views, runs onInitExtra and then initView, which wires the refresh and load
 * listeners, the subclass adapter and the menu, then makes the first request. loadData builds an
 * HttpTask from createPageParams, getTaskName and getResponseType. A result goes through
 * extractList into appendData, which merges the page into dataList, advances pageNum and swaps
 * between the list and the no-data view. The refreshing and loadingMore flags keep requests from
 * overlapping and are cleared by stopRefreshing or onLoadFailed.
 */
package com.dorbelia.mobile.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表页基类 : 带下拉刷新, 上拉加载, 支持左滑菜单, ButterKnife, 标题右侧 可选的2个图标
 *
 */
public abstract class SimpleRefreshSwipeMenuListActivity<T> extends BaseActivity {

    @BindView(R.id.lv_data)
    SwipeMenuListView lv_data;
    @BindView(R.id.srv_list_container)
    SwipeRefreshView srv_list_container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    // 标题栏右上角 图标
    @BindView(R.id.fl_icon1)
    View flIcon1;
    @BindView(R.id.rt_icon1)
    ImageView rtIcon1;
    @BindView(R.id.fl_icon2)
    View flIcon2;
    @BindView(R.id.rt_icon2)
    ImageView rtIcon2;

    /**
     * Created by the subclass in initView; appendData calls notifyDataSetChanged on it, so it must
     * render from dataList.
     */
    protected BaseAdapter adapter;
    /**
     * May be null, in which case swipe menu clicks return false and do nothing.
     */
    ItemActionListener menuCallback;

    /**
     * While either flag is set, both the refresh and load listeners ignore new gestures;
     * stopRefreshing and onLoadFailed clear them.
     */
    protected boolean refreshing = false;
    protected boolean loadingMore = false;
    /**
     * Zero-based page index sent in the request; a value of 0 also makes appendData clear dataList
     * before adding.
     */
    protected int pageNum = 0;
    protected int pageSize = 30;
    protected List<T> dataList = new ArrayList<>();

    /**
     * Controls the loading dialog, so it shows only on the first loadData after creation or after
     * reload.
     */
    boolean loadedOnce = false;


    /**
     * Closes any swipe menu left open on the list.
     */
    public void onListLoaded() {
        lv_data.closeMenu();
    }

    /**
     * With pageSize 30, a page of 30 sets the more-data flag true and moves pageNum to 1. A page
     * of 12 or 45 sets it false and leaves pageNum alone. A page of 60 sets pageNum to 60 / 30 =
     * 2. A null or empty page adds nothing and sets the flag false.
     */
    protected void appendData(List<T> pageList) {
        if (pageNum == 0) { // 首页数据
            dataList.clear();
        }

        if (pageList ==  null || pageList.isEmpty()) {
            srv_list_container.setNoloadMoreData(false);
        } else {
            dataList.addAll(pageList);
            int listSize = pageList.size();
            if (listSize < pageSize) { // 没数据了
                srv_list_container.setNoloadMoreData(false);
            } else if (listSize == pageSize) {
                srv_list_container.setNoloadMoreData(true);
                pageNum++;
            } else if (listSize % pageSize != 0) {
                srv_list_container.setNoloadMoreData(false);
            } else {
                // Assigned, not added: the page count of this response replaces pageNum.
                pageNum = listSize / pageSize;
                srv_list_container.setNoloadMoreData(true);
            }
        }

        // Checked after merging, so a refresh that returns no rows on page 0 hides the list and
        // shows the no-data view.
        if (ParseUtils.isEmptyList(dataList)) {
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Comes last so the indicators stop and the flags reset only after the adapter holds the
        // new rows.
        stopRefreshing();
    }

    public abstract String getPageTitle();

    public abstract String getTaskName();

    public abstract BaseAdapter createAdapter();

    public abstract ItemActionListener createMenuCallback();

    // 请求参数
    public Object createPageParams() {
        PageParams pageParams = new PageParams();
        pageParams.setPageSize(pageSize);
        pageParams.setPageNum(pageNum);

        return pageParams;
    }

    // 默认 PageVO 响应处理
    public Type getResponseType() {
        // T is read from the subclass's declared superclass, so Gson builds the items as T.
        Type type = getClass().getGenericSuperclass();
        // Walks up the hierarchy until a parameterized superclass is found, so a subclass of a
        // concrete subclass still resolves T.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
        // Builds HttpResult<PageVO<T>>, which extractList relies on when it casts result.getData()
        // to PageVO.
        return TypeToken.getParameterized(HttpResult.class, TypeToken.getParameterized(PageVO.class, item).getType()).getType();
    }

    HttpTask createRequest() {
        Object params = createPageParams();
        HttpTask request = new HttpTask<>();
        request.withUrl(getTaskName())
                .withResponseType(getResponseType())
                .withBody(params)
                .withTag("getPageListTask");
        return request;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every @BindView id, because ButterKnife binds them on the next
        // line.
        setContentView(getLayoutId6());
        butterknife.ButterKnife.bind(this);

        // Runs before initView, so a subclass can set up its own state before getPageTitle,
        // createAdapter and the first request use it.
        onInitExtra();
        initView();
    }


    @OnClick(R.id.title_back_img)
    public void onTitleBackImgClicked() {
        onBackPressed();
    }

    protected int getLayoutId6() {
        return R.layout.activity_simple_refresh_list;
    }

    /**
     * An icon id greater than 0 shows its slot with that image and listener; 0 or less hides the
     * slot.
     */
    public void setRightIcons(int icon1, View.OnClickListener callback1, int icon2, View.OnClickListener callback2) {
        if (icon1 > 0) {
            rtIcon1.setImageResource(icon1);
            rtIcon1.setOnClickListener(callback1);
            flIcon1.setVisibility(View.VISIBLE);
        } else {
            flIcon1.setVisibility(View.GONE);
        }

        if (icon2 > 0) {
            rtIcon2.setImageResource(icon2);
            rtIcon2.setOnClickListener(callback2);
            flIcon2.setVisibility(View.VISIBLE);
        } else {
            flIcon2.setVisibility(View.GONE);
        }
    }

    public void onInitExtra() {}

    protected void initView() {
        titleTxt.setText(getPageTitle());
        // -1 for both hides the two title icons until a subclass calls setRightIcons.
        setRightIcons(-1, null, -1, null);
        ViewUtils.checkLayoutAnimation(lv_data);

        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srv_list_container.setDistanceToTriggerSync(200);
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(SwipeRefreshLayout.LARGE);
        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 0 makes appendData replace the list instead of appending to
                // it.
                if (refreshing || loadingMore) return;
                refreshing = true;
                pageNum = 0;
                loadData();
            }
        });
        srv_list_container.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // pageNum is not touched here, because appendData already advanced it after the
                // last full page.
                if (loadingMore || refreshing) return;
                loadingMore = true;
                loadData();
            }
        });

        // Pull-to-refresh starts out disabled here, so a subclass must re-enable it for the
        // refresh listener to fire.
        srv_list_container.setEnabled(false);
        adapter = createAdapter();
        lv_data.setAdapter(adapter);

        // 创建菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                openItem.setWidth(DensityUtils.dip2px(activity, 70.0F));
                openItem.setTitle(getString(R.string.other_swipe_update));
                openItem.setTitleSize(15);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem markItem = new SwipeMenuItem(getApplicationContext());
                markItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                markItem.setWidth(DensityUtils.dip2px(activity, 70.0F));
                markItem.setTitle(getString(R.string.other_swipe_delete));
                markItem.setTitleSize(15);
                markItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(markItem);
            }
        };

        menuCallback = createMenuCallback();

        lv_data.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (menuCallback == null) {
                    return false;
                }
                switch (index) {
                    case 0: // 更新
                        // position indexes dataList directly, so adapter rows must map one-to-one
                        // onto dataList.
                        menuCallback.onAction("edit", dataList.get(position));
                        break;
                    case 1: // 删除
                        menuCallback.onAction("delete", dataList.get(position));
                        break;
                }
                return true;
            }
        });

        lv_data.setMenuCreator(creator);

        loadData();
    }

    void loadData() {
        HttpTask task = createRequest();

        HttpContainerFactory.getActivityContainer(this, false)
                .addTask(task)
                .showLoading(!loadedOnce)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo ri) {
                        List<T> pageList = extractList(result);
                        appendData(pageList);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo ri) {
                        onLoadFailed();
                    }
                });

        // Set as soon as the request is dispatched, not on success, so later calls skip the dialog
        // even if this one fails.
        loadedOnce = true;
    }

    /**
     * Returns null when the result or its data is null, and appendData treats that as the end of
     * the data.
     */
    public List<T> extractList(HttpResult result) {
        List<T> pageList = null;

        if (result != null && result.getData() != null) {
            PageVO<T> pageData = (PageVO<T>) result.getData();
            pageList = pageData.getList();
        }

        return pageList;
    }

    /**
     * Clears loadedOnce so the dialog shows again, and resets pageNum so the response replaces
     * dataList.
     */
    public void reload() {
        loadedOnce = false;
        pageNum = 0;
        loadData();
    }

    /**
     * Each indicator is stopped only if its own flag is set, so an idle view is left alone.
     */
    void stopRefreshing() {
        if (refreshing) {
            srv_list_container.setRefreshing(false);
            refreshing = false;
        }
        if (loadingMore) {
            srv_list_container.setLoading(false);
            loadingMore = false;
        }
    }

    /**
     * pageNum is left as it was, so a retry requests the same page. An empty dataList shows the
     * no-data view.
     */
    void onLoadFailed() {
        stopRefreshing();
        loadingMore = false;
        refreshing = false;
        if (dataList.isEmpty()) { // 初始加载失败
            rl_no_data.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.VISIBLE);
            stopRefreshing();
        }
    }


    /**
     * The swipe menu sends actionType "edit" or "delete" along with the dataList item of the
     * swiped row.
     */
    public interface ItemActionListener<T> {
        void onAction(String actionType, T data);
    }

}
