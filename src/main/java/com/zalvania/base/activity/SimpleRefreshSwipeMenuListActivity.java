/*
 * Base screen for a paged list that can be pulled to refresh, loads further pages at the bottom,
 * and offers a two-button swipe menu on each row. onCreate binds the views, then initView wires
 * the refresh container, adapter and menu and makes the first request. Each request is built by
 * buildPageTask, which takes its body from createRequestParams and its response type from the
 * subclass's type argument. Results arrive in onDataLoaded, which merges them into dataList, moves
 * pageNum forward and switches between the list and the empty view. The refreshing and loadingMore
 * flags stop either gesture from starting a request while one from the gestures is running.
 */
package com.zalvania.base.activity;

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
import com.zalvania.base.R;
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
 * T is read back by reflection in getResultType, so a subclass must name a concrete type argument,
 * e.g. extends SimpleRefreshSwipeMenuListActivity<Item>, for responses to be parsed as that type.
 */
public abstract class SimpleRefreshSwipeMenuListActivity<T> extends BaseActivity {
    @BindView(R.id.lv_data)
    SwipeMenuListView lv_data;
    @BindView(R.id.srv_list_container)
    SwipeRefreshView srv_list_container;

    @BindView(R.id.rt_icon1)
    ImageView rtIcon1;
    @BindView(R.id.fl_icon1)
    View flIcon1;
    @BindView(R.id.rt_icon2)
    ImageView rtIcon2;
    @BindView(R.id.fl_icon2)
    View flIcon2;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Set by a pull-to-refresh gesture and cleared by stopRefreshing; while it is set, neither
     * gesture starts another request.
     */
    protected boolean refreshing = false;
    protected boolean loadingMore = false;
    /**
     * Zero-based page sent with each request; a refresh resets it to 0, and only onDataLoaded
     * advances it, when a full page arrives.
     */
    protected int pageNum = 0;
    /**
     * Sent in the request, and used by onDataLoaded to decide whether another page may exist.
     */
    protected int pageSize = 30;
    /**
     * Rows shown so far; swipe-menu positions index directly into this list, so the adapter must
     * present it in the same order.
     */
    protected List<T> dataList = new ArrayList<T>();
    /** 适配器 */
    protected BaseAdapter adapter;
    /**
     * Becomes true once the first request is started, so only that first request shows a loading
     * dialog.
     */
    boolean hasLoaded = false;

    /**
     * 获取列表数据接口路径
     */
    public abstract String getPageUrl();
    /**
     * 创建Adapter
     * @return 适配器
     */
    public abstract BaseAdapter createAdapter();
    /**
     * 设置标题栏文本
     **/
    public abstract  String  getTitleText();
    /** 绑定视图后、初始化视图前调用 */
    public void onBindComplete(){

    }
    /** 创建参数 */
    public Object createRequestParams(){
        // Built anew on each call, so every request carries the current pageNum and pageSize.
        PageParams pageParams =new PageParams();
        pageParams.setPageSize(pageSize);
        pageParams.setPageNum(pageNum);
        return pageParams;
    }
    /** 标题的返回箭头点击事件 */
    @OnClick(R.id.title_back_img)
    public void onTitleBackImgClicked() {
        onBackPressed();
    }

    /**
     * 获取结果类型
     */
    public Type getResultType() {
        // Walks up from the runtime class until it finds a parameterized superclass and takes that
        // superclass's first type argument; for Foo extends
        // SimpleRefreshSwipeMenuListActivity<Item> the result is HttpResult<PageVO<Item>>. If an
        // intermediate class is itself parameterized, its first argument is used instead.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
        return TypeToken.getParameterized(HttpResult.class, TypeToken.getParameterized(PageVO.class, item).getType()).getType();
    }
    /**
     * Assembles one page request; loadData calls this before every load, so any change made to
     * pageNum beforehand appears in the body.
     */
    HttpTask buildPageTask() {
        Object requestParams = createRequestParams();
        HttpTask httpTask = new HttpTask();
        httpTask.withUrl(getPageUrl())
                .withResponseType(getResultType())
                .withBody(requestParams)
                .withTag("getPageListTask");
        return httpTask;
    }

    protected int getLayoutId12() {
        return R.layout.activity_simple_refresh_list;
    }

    /**
     * A resource id below 1 hides that icon's frame; otherwise the image and click listener are
     * set and the frame is shown. initView passes -1 for both icons after onBindComplete has run,
     * so icons set in onBindComplete are hidden again; subclasses must call this after initView.
     */
    public void setRightIcons(int rightIcon, View.OnClickListener rightIconListener, int rightIcon2, View.OnClickListener rightIconListener2) {
        if (rightIcon < 1) {
            flIcon1.setVisibility(View.GONE);
        } else {
            rtIcon1.setImageResource(rightIcon);
            rtIcon1.setOnClickListener(rightIconListener);
            flIcon1.setVisibility(View.VISIBLE);
        }
        if (rightIcon2 < 1) {
            flIcon2.setVisibility(View.GONE);
        } else {
            rtIcon2.setImageResource(rightIcon2);
            rtIcon2.setOnClickListener(rightIconListener2);
            flIcon2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化视图
     * */
    protected void initView() {
        titleTxt.setText(getTitleText());
        setRightIcons(-1, null, -1, null);
        ViewUtils.checkLayoutAnimation(lv_data);
        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srv_list_container.setDistanceToTriggerSync(200);
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(SwipeRefreshLayout.LARGE);
        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored while any load is running; otherwise pageNum goes back to 0 so that
                // onDataLoaded drops the old rows before adding the first page.
                if (!refreshing && !loadingMore) {
                    refreshing = true;
                    pageNum = 0;
                    //刷新数据
                    loadData();
                }
            }
        });
        srv_list_container.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Keeps the current pageNum, which onDataLoaded advanced after the last full page,
                // so the following page is requested.
                if (!loadingMore && !refreshing) {
                    loadingMore = true;
                    //加载更多数据
                    loadData();
                }
            }
        });
        srv_list_container.setEnabled(false);

        //适配器
        adapter = createAdapter();
        lv_data.setAdapter(adapter);
        //侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                openItem.setWidth(DensityUtils.dpToPx(activity, 70));
                // set item title
                openItem.setTitle(getString(R.string.other_swipe_update));
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtils.dpToPx(activity, 70));
                // set item title
                deleteItem.setTitle(getString(R.string.other_swipe_delete));
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // Obtained once here; when it is null, menu clicks return false and do nothing.
        menuListener = createMenuListener();
        lv_data.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (menuListener == null) return false;
                // The index follows the order in which the creator adds items: 0 is the first
                // item, sent as "edit", and 1 is the second, sent as "delete". Any other index
                // still returns true with no action.
                switch (index) {
                    case 0:
                        menuListener.onAction("edit", dataList.get(position));
                        break;
                    case 1:
                        menuListener.onAction("delete", dataList.get(position));
                        break;
                }
                return true;
            }
        });
        lv_data.setMenuCreator(creator);

        // The first request is sent during onCreate, with pageNum 0 and neither flag set.
        loadData();
    }
    void loadData() {
        HttpTask task=buildPageTask();
        // The container is asked to show its dialog only while hasLoaded is still false, that is,
        // for the very first call.
        HttpContainerFactory.getActivityContainer(this, false).execute(task)
                .showDialog(!hasLoaded)
                .callback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                        List<T> list = parseList(httpResult);
                        onDataLoaded(list);
                        return false;
                    }
                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        onLoadFailed();
                    }
                });
        // Set as soon as the request is handed off, whatever its outcome.
        hasLoaded=true;
    }
    /**
     * Returns null when the result or its data is null; otherwise casts the data to PageVO without
     * a check and returns its list.
     */
    public List<T> parseList(HttpResult httpResult) {
        List<T>list=null;
        if(httpResult!= null && httpResult.getData()!=null) {
            PageVO<T> pageVO = (PageVO<T>) httpResult.getData();
           list = pageVO.getList();
        }
        return list;
    }
    protected void onDataLoaded(List<T> t) {
        // Page 0 means a first load or a refresh, so the previous rows are dropped.
        if (pageNum == 0) {
            dataList.clear();
        }
        // With pageSize 30: 12 rows, or none, pass false and leave pageNum as it is; exactly 30
        // rows pass true and move pageNum from 0 to 1; 60 rows pass true and set pageNum to 2; 45
        // rows pass false.
        if (t == null || t.isEmpty()) {
            srv_list_container.setNoloadMoreData(false);
        } else {
            dataList.addAll(t);
            if (t.size() < pageSize) {
                srv_list_container.setNoloadMoreData(false);
            } else {
                if (t.size() == pageSize) {
                    srv_list_container.setNoloadMoreData(true);
                    pageNum += 1;
                } else {
                    if (t.size() % pageSize != 0) {
                        srv_list_container.setNoloadMoreData(false);
                    } else {
                        pageNum = (t.size() / pageSize);
                        srv_list_container.setNoloadMoreData(true);
                    }
                }
            }
        }
        // Shows the empty view instead of the list whenever no rows are held, including after a
        // refresh that returned nothing.
        if (ParseUtils.isEmptyList(dataList)) {
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Clears whichever busy state is active, so the next gesture can start a request.
        stopRefreshing();
    }
    void stopRefreshing() {
        //当前正在下拉刷新，停止下拉
        if (refreshing) {
            srv_list_container.setRefreshing(false);
            refreshing = false;
        }
        //当前正在加载更多，停止加载更多
        if (loadingMore) {
            srv_list_container.setLoading(false);
            loadingMore = false;
        }
    }
    void onLoadFailed() {
        stopRefreshing();
        loadingMore = false;
        refreshing = false;
        // The empty view is shown only when no rows were loaded earlier, so rows already on screen
        // stay visible after a failed refresh or load-more.
        if (dataList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.GONE);
        }else {
            rl_no_data.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.VISIBLE);
            stopRefreshing();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds the fields,
        // onBindComplete then sees bound views, and initView configures them and starts the first
        // load.
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutId12());
        ButterKnife.bind(this);
        onBindComplete();
        initView();
    }

    /**
     * Called once from initView; returning null turns off the swipe-menu actions.
     */
    public abstract OnMenuActionListener createMenuListener();

    OnMenuActionListener menuListener;

    /**
     * Receives the action name and the row of dataList at the swiped position.
     */
    public interface OnMenuActionListener<T>{
        /** 事件
         * @param action 动作，如edit，delete
         **/
        void onAction(String action, T data);
    }
}
