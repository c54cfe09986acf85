/*
 * Base fragment that shows a paged list in an MZTable inside a SmartRefreshLayout, where
 * pull-to-refresh reloads from page 0 and load-more fetches the next page. onViewReady asks the
 * subclass for a TableBuilder, a PageLoader and PageParams, builds the table, and then starts the
 * first refresh. requestPage fills the params and calls the loader, which reports back through
 * onResult or onError; both read pageNum to tell a refresh from a load-more. Results are converted
 * from N to T and appended to dataList, the list handed to CellData in initTable, and the empty
 * view and total count are updated.
 */
package com.dorbelia.pad.widget.view.table;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.pad.widget.view.table.data.PageLoader;
import com.dorbelia.pad.widget.view.table.data.ResultCallback;
import com.dorbelia.pad.widget.view.table.style.ListConverter;
import com.dorbelia.pad.widget.view.table.style.Mapper;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.cell.CellData;
import com.dorbelia.table.listener.OnColumnClickListener;
import com.dorbelia.table.listener.TableEventListener;
import com.dorbelia.table.listener.TableScrollListener;
import com.dorbelia.table.style.cell.TableBodyStyle;
import com.dorbelia.table.style.title.TableHeaderStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TableFragment<T, N> extends BaseFragment implements ResultCallback<List<N>>, OnRefreshListener, OnLoadMoreListener {
    protected String tag = TableFragment.class.getSimpleName();
    @BindView(3036)
    protected ImageView iv_no_data;
    protected CellData<T> tableData;
    private TableBuilder<T, N> tableBuilder;
    @BindView(3158)
    protected MZTable<T> mzTable;
    /**
     * This class only clears this list and appends to it, keeping the reference given to CellData
     * in initTable.
     */
    public List<T> dataList = new ArrayList<>();

    private PageLoader presenter;
    private DataRequestListener dataRequestListener;
    protected PageParams pageParams;
    protected int pageSize = 30;
    /**
     * Zero-based page index: 0 means the next result replaces the table's rows, and higher values
     * append to them.
     */
    private int pageNum;

    @BindView(3222)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(3336)
    protected TextView totalCount;

    protected long totalRecords = 0L;
    protected String keyword; //查询关键字


    // 判断没有数据时显示的布局
    @BindView(3239)
    protected RelativeLayout rl_no_data;

    @BindView(3420)
    protected TextView tv_no_data;


    /**
     * 默认为true
     */
    protected boolean refreshEnabled = true;

    protected abstract TableBuilder<T, N> createTableConfig();

    protected abstract PageLoader createPresenter(ResultCallback<List<N>> callback);

    protected abstract PageParams createPageParams();

    protected abstract void fillPageParams(PageParams pageParams);

    /**
     * Fires only when refresh is enabled and a listener is set; it is called on pull-to-refresh
     * before the reload.
     */
    protected void notifyDataRequest() {
        if (this.refreshEnabled && this.dataRequestListener != null) {
            this.dataRequestListener.onRequestData();
        }
    }

    public String getKeyword() {
        return "";
    }

    /**
     * Only resets the state and the params; no request is sent until refreshData or a
     * pull-to-refresh.
     */
    public void resetQuery() {
        this.keyword = null;
        this.pageNum = 0;
        fillPageParams(pageParams);
    }

    /**
     * 初始化表格
     */
    protected void initTable(TableBuilder<T, N> tableBuilder) {
        ListConverter<T> filter = tableBuilder.dataFilter;
        List<SortHeader> filteredData = null == filter ? null : filter.convert(dataList);
        tableData = new CellData<T>(TextUtils.isEmpty(tableBuilder.title) ? "" : tableBuilder.title, dataList, filteredData, tableBuilder.titleStyle);

        tableData.setHeaderStyle(tableBuilder.headerStyle);
        tableData.setBodyStyle(tableBuilder.bodyStyle);


        mzTable.setZoom(tableBuilder.zoom);

        // tableDecorator defaults to DefaultTableStyle in TableBuilder, so it is null only if a
        // subclass sets it to null.
        if (tableBuilder.tableDecorator != null)
            tableBuilder.tableDecorator.apply(getContext(), mzTable.getConfig(), tableData);

        if (tableBuilder.columnClickListener != null)
            mzTable.setOnColumnClickListener(tableBuilder.columnClickListener);

        if (tableBuilder.cellListener != null)
            tableData.setCellListener(tableBuilder.cellListener);

        if (tableBuilder.scrollListener != null)
            tableData.setScrollListener(tableBuilder.scrollListener);

        mzTable.setTableData(tableData);

        // This fragment handles both callbacks, onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新，重新请求
        notifyDataRequest();
        refreshData(false);
    }

    /**
     * Restarts at page 0 and clears the no-more-data flag so that load-more works again; nothing
     * is requested when the views are not bound.
     */
    public void refreshData(boolean isHideNumWar) {
        pageNum = 0;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
            requestPage(isHideNumWar);
        }
    }

    /**
     * The subclass refills the params on every request, and then the page number and size are
     * written over them; with no presenter, the call does nothing.
     */
    private void requestPage(boolean isHideNumWar) {
        if (presenter != null) {
            if (pageParams == null) pageParams = new PageParams();
            fillPageParams(pageParams);

            pageParams.setPageNum(pageNum);
            pageParams.setPageSize(pageSize);
            presenter.load(pageParams, isHideNumWar);
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        // autoRefresh shows the refresh header and reaches onRefresh through the listener set in
        // initTable. Passing false starts nothing and stops notifyDataRequest from firing on later
        // refreshes.
        if (refreshEnabled) smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onError(String error) {
        // pageNum tells which spinner to stop: 0 means a refresh, and any other value means a
        // load-more.
        if (smartRefreshLayout != null) {
            if (pageNum == 0)
                smartRefreshLayout.finishRefresh();
            else smartRefreshLayout.finishLoadMore();
        }
        // Rolls back the increment from onLoadMore so the next load-more asks for the same page again. It
        // never goes below 0.
        pageNum = Math.max(0, pageNum - 1);
    }

    @Override
    public void onResult(long totalElements, List<N> originData) {
        // totalCount is null once the views are unbound, and results that arrive then are dropped.
        if (totalCount == null) return;
        this.totalRecords = totalElements;
        totalCount.setText(String.format(getString(2131892097), totalRecords));

        Log.d("FastClick", "pageNum: " + pageNum);
        // A first page replaces everything: the list and the table are cleared before the new rows
        // are appended.
        if (pageNum == 0) {
            dataList.clear();
            smartRefreshLayout.finishRefresh();
            mzTable.clearTableData();//加载第一页时清空表格数据
        }
        Mapper<List<N>, List<T>> converter = tableBuilder.dataConverter;
        if (converter != null) {
            List<T> mappedData = converter.map(originData);
            dataList.addAll(mappedData);
        } else {
            // Without a converter, the items are added unchanged, so N must already be T for the
            // rows to display.
            try {
                dataList.addAll((List<T>) originData);
            } catch (Exception e) {
                Log.e(tag, "data format error! set " + Mapper.class.getName());
            }
        }

        Log.d("FastClick", "size: " + dataList.size() + "  originSize: " + originData.size());

        // No-more-data is judged only on load-more. For example, with totalRecords 75 and pageSize
        // 30, page 1 leaves 60 rows, so loading continues; page 2 brings the count to 75, which
        // meets the total and stops further load-more.
        if (pageNum != 0) {
            if (dataList.size() >= totalRecords) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                smartRefreshLayout.setNoMoreData(false);
            }

            smartRefreshLayout.finishLoadMore();
        }

        // The empty view shows whenever the list is empty after this page.
        rl_no_data.setVisibility(ParseUtils.isEmptyList(dataList) ? View.VISIBLE : View.GONE);

        mzTable.notifyDataChanged();//加载成功时更新表格数据
    }

    /**
     * Stores the keyword in the protected field, and then reloads from page 0.
     */
    public void search(String keyword, boolean showLoading) {
        this.keyword = keyword;
        refreshData(showLoading);
    }

    public void setDataRequestListener(DataRequestListener dataRequestListener) {
        this.dataRequestListener = dataRequestListener;
    }

    @Override
    public int getLayoutId() {
        return 2131493483;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onError undoes the increment if the page fails.
        pageNum++;
        requestPage(false);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The builder, loader and params must exist before setRefreshEnabled below starts the
        // first load; a null builder skips initTable, so no refresh or load-more listener is
        // installed.
        tableBuilder = createTableConfig();

        presenter = createPresenter(this);

        pageParams = createPageParams();

        if (tableBuilder != null) {
            initTable(tableBuilder);
        }

        // Pull-to-refresh is allowed only when the table is scrolled to its top, and load-more
        // only at its bottom, so these gestures do not fight the table's own scrolling.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {

            @Override
            public boolean canRefresh(View content) {
                return !mzTable.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore(View content) {
                // 判断是否要滑到底部，mzTable.canScrollVertically(1);false表示不能再向下滑动
                return !mzTable.canScrollVertically(1);
            }
        });


        iv_no_data.setImageResource(2131231457);
        tv_no_data.setText(2131888869);
        rl_no_data.setVisibility(View.GONE);
        // Tapping the empty view reloads from page 0.
        rl_no_data.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击重新加载
                    refreshData(true);
                }
            }
        );

        setRefreshEnabled(true);
    }

    /**
     * Notified before each pull-to-refresh reload while refresh is enabled.
     */
    public interface DataRequestListener {
        void onRequestData();
    }

    /**
     * Plain holder of table settings, read once by initTable and, for dataConverter, by every
     * onResult; the setters return this for chaining, and public fields without setters are
     * assigned directly.
     */
    public static class TableBuilder<T, N> {
        public boolean zoom = false;
        public String title; // 标题
        public ListConverter<T> dataFilter;
        public Mapper<List<N>, List<T>> dataConverter;
        public OnColumnClickListener columnClickListener;
        public com.dorbelia.pad.widget.view.table.style.TableStyle tableDecorator = new com.dorbelia.pad.widget.view.table.style.TableStyle.DefaultTableStyle();
        public TableHeaderStyle titleStyle;
        public TableBodyStyle headerStyle;
        public TableBodyStyle bodyStyle;
        public TableEventListener cellListener;
        public TableScrollListener scrollListener;

        public TableBuilder<T, N> setDataFilter(ListConverter<T> dataFilter) {
            this.dataFilter = dataFilter;
            return this;
        }

        public TableBuilder<T, N> setDataConverter(Mapper<List<N>, List<T>> dataConverter) {
            this.dataConverter = dataConverter;
            return this;
        }

        public TableBuilder<T, N> setColumnClickListener(OnColumnClickListener columnClickListener) {
            this.columnClickListener = columnClickListener;
            return this;
        }

        public TableBuilder<T, N> setCellListener(TableEventListener cellListener) {
            this.cellListener = cellListener;
            return this;
        }

        /**
         * 默认样式：
         * {@link com.dorbelia.pad.widget.view.table.style.TableStyle.DefaultTableStyle}
         */
        public TableBuilder<T, N> setTableDecorator(com.dorbelia.pad.widget.view.table.style.TableStyle tableDecorator) {
            this.tableDecorator = tableDecorator;
            return this;
        }

        public TableBuilder<T, N> setTitleStyle(TableHeaderStyle titleStyle) {
            this.titleStyle = titleStyle;
            return this;
        }
    }
}
