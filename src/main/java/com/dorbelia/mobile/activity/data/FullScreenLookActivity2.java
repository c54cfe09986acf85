/*
 * An abstract base for full-screen table reports drawn with MZTable; subclasses supply the columns
 * and the hooks that pull rows out of HTTP results. onCreate removes the title and status bars,
 * binds the views, reads "activityType" and "isShowBranch", and configures the renderer. It then
 * either shows rows passed directly in the "base64Data" extra or posts the "pageParams" extra to
 * the subclass's query key, asking for page 0 of up to 2000 rows. onResult runs the extract and
 * convert hooks and hands a CellData to the table, or an empty one when no rows come back.
 * queryKey is shared by the request and isEventCodeAllowed, which filters the responses this
 * screen accepts.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.core.TableRenderer;
import com.dorbelia.table.data.cell.CellInfo;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.data.table.CellData;
import com.dorbelia.table.format.ValueFormatter;
import com.dorbelia.table.format.background.CellBackgroundFormat;
import com.dorbelia.table.format.background.ColorBackgroundFormat;
import com.dorbelia.table.format.count.CountFormat;
import com.dorbelia.table.listener.OnLoadListener;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.view.DateView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class FullScreenLookActivity2<T, N> extends BaseHttpActivity {
    @BindView(R.id.mzTable)
    protected MZTable<T> mzTable;

    @BindView(R.id.full_screen_date)
    DateView tvDate;

    /**
     * Turns raw date strings in cells into the app's default date display through DateUtils.
     */
    protected ValueFormatter<String> stringFormatter = new ValueFormatter<String>() {
        @Override
        public String format(String value) {
            return DateUtils.formatDefaultDate(FullScreenLookActivity2.this, value);
        }
    };

    /**
     * Stays "" when the rows come from an extra, and isEventCodeAllowed then rejects every code.
     */
    protected String queryKey = "";
    protected String activityType;

    /**
     * 请求参数
     */
    protected PageParams pageParams;
    protected CellData<T> tableData;

    /**
     * Read once from the OwnerVO singleton when the activity is constructed, so later changes to
     * the setting are not picked up.
     */
    protected boolean remarkFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isRemarkFlag();

    protected ReportOrderVO reportOrder = new ReportOrderVO();

    /**
     * Returns null when the extra is absent; otherwise the cast to the caller's expected type is
     * unchecked.
     */
    private <P extends PageParams> P getPageParams() {
        if (getIntent().hasExtra("pageParams") && getIntent().getSerializableExtra("pageParams") != null) {
            return (P) getIntent().getSerializableExtra("pageParams");
        } else {
            return null;
        }
    }

    /**
     * Set from the "isShowBranch" extra in onCreate and false by default; it switches both the
     * renderer's branch display and the loading of extra branch rows in onResult.
     */
    boolean showBranch;

    @Override
    protected void onResult(HttpResult result) {
        // The loading state is cleared first, so it ends on every response, including empty ones.
        clearData();

        List list = extractResults(result);
        // Runs on every response, before checking whether any rows came back.
        onExtraResult(result);
        if (list != null && list.size() > 0) {
            List<T> trueList = convertList(list);
            // If conversion leaves no rows, nothing is set and the table keeps the data it already
            // had.
            if (!ParseUtils.isEmptyList(trueList)) {
                tableData = newTableData(trueList);

                if (showBranch) {
                    List branchList = extractList(result);
                    // Branch rows go through the same convertList as the main rows.
                    tableData.setExtraData(convertList(branchList));
                }
                if (tableData != null) {
                    mzTable.setTableData(tableData);
                }
            }
        } else {
            // No rows gives an empty table with empty extra data, so stale rows from an earlier
            // response are cleared.
            tableData = newTableData(new ArrayList());
            tableData.setExtraData(new ArrayList());
            if (tableData != null) {
                mzTable.setTableData(tableData);
            }
        }

    }

    /**
     * Consulted only when showBranch is true; it returns null unless a subclass overrides it.
     */
    protected List extractList(HttpResult result) {
        return null;
    }

    /**
     * Returns null unless a subclass overrides it, which sends every response into the empty-table
     * branch of onResult.
     */
    protected List extractResults(HttpResult result) {
        return null;
    }

    /**
     * By default the raw list is passed through without conversion.
     */
    protected List<T> convertList(List list) {
        return list;
    }

    protected void onExtraResult(HttpResult result) {

    }

    /**
     * 创建列信息
     */
    protected abstract SortHeader[] createColumns();

    /**
     * The default "" means onCreate sends no request.
     */
    protected String getQueryKey() {
        return "";
    }

    /**
     * Passed to httpClient.post as the type for the response.
     */
    protected Type getResponseType() {
        return null;
    }

    /**
     * Builds the table data with an empty total string.
     */
    protected CellData<T> newTableData(List<T> data) {
        return newTableData(data, "");
    }

    protected CellData<T> newTableData(List<T> data, String total) {
        return new CellData<>(total, data, createColumns());
    }

    protected void configTable(TableRenderer renderer) {
        // Uses the display's height as the table's minimum width.
        mzTable.setMinimumWidth(getWindowManager().getDefaultDisplay().getHeight());
        // 设置列头、右边竖向拖住线
        renderer.setShowColumnHeader(false);
        // 设置行头、底部拖住线
        renderer.setShowRowHeader(false);
        // 关闭列头点击排序
        renderer.setColumnSortEnabled(false);

        // 列头背景色
        renderer.setColumnHeaderBackground(new ColorBackgroundFormat(Color.parseColor("#EFEEF3")));
        // 内容行隔行背景色
        renderer.setContentCellBackground(new CellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackgroundColor(CellInfo data) {
                // Rows are striped: row 0 and the other even rows get #FCFCFD, and odd rows are
                // white.
                return data.row % 2 == 0 ? Color.parseColor("#FCFCFD") : Color.WHITE;
            }
        });

        // 列宽
        renderer.setColumnWidth(DensityUtils.dpToPx(this, 50.0F));

        // 设置列头文本字体大小
        renderer.setColumnHeaderTextSize(DensityUtils.dpToPx(this, 16.0F));
        // 行头字体大小
        renderer.setRowHeaderTextSize(DensityUtils.dpToPx(this, 16.0F));

        // 分页栏大小
        renderer.setPageBarSize(60);

        renderer.setShowBranch(showBranch);

        // Shows and clears the activity's loading state while the table does its own loading.
        renderer.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadStart() {
                showLoading();

            }

            @Override
            public void onLoadFinish() {
                clearData();
            }
        });
    }

    /**
     * Formats a column's count with two decimals, adding thousands grouping through
     * ThousandsFormatUtils when the micro-operator flag is set.
     */
    public static class DecimalCell<T> extends CountFormat<T> {
        /**
         * Always gives at least one integer digit and exactly two fraction digits, so 1234.5
         * becomes "1234.50" and 0.256 becomes "0.26".
         */
        protected DecimalFormat decimalFormat = new DecimalFormat("################0.00");
        /**
         * Read once per cell instance, when it is constructed.
         */
        protected boolean microShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        protected Context context;

        public DecimalCell(Context context) {
            this.context = context;
        }

        @Override
        public String formatValue() {
            if (microShowFlag)
                return ThousandsFormatUtils.formatThousands(context, decimalFormat.format(getCount()), 2);
            else
                return decimalFormat.format(getCount());
        }
    }

    protected String formatOperatorName(String operatorName){
        // Unlike DecimalCell, this reads the flag again on every call.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
            return ThousandsFormatUtils.formatNumbersInText(this, operatorName, -1);
        }
        return operatorName;
    }

    protected String formatAmount(ThousandsEntity thousandsEntity) {
        // toString keeps only the text of the Spanned result, dropping any styling spans.
        return ThousandsFormatUtils.toSpannedText(this, thousandsEntity).toString();
    }

    @OnClick(R.id.exit_full_screen)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_full_screen:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate runs; the same name is later passed to httpClient.post.
        name = FullScreenLookActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);

        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除顶栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_look_full_screen_2);
        ButterKnife.bind(this);

        activityType = getIntent().getStringExtra("activityType");

        // getExtras is null when the intent carries no extras, and showBranch then stays false.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            showBranch = bundle.getBoolean("isShowBranch",false);
        }

        // The renderer is configured before any data is given to the table.
        configTable(mzTable.getConfig());
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText(date);
        }
        initViews();
        if (getIntent().hasExtra("base64Data")) {
            //直接显示数据
            tableData = newTableData((List<T>) getIntent().getSerializableExtra("base64Data"));
            if (tableData != null) {
                mzTable.setTableData(tableData);
            }
        } else {
            //加载数据
            queryKey = getQueryKey();
            if (!TextUtils.isEmpty(queryKey)) {
                pageParams = getPageParams();
                // A request is sent only when both a query key and page parameters are present;
                // otherwise the table stays empty.
                if (pageParams != null) {
                    showLoading();
                    pageParams.setPageNum(0);
                    // These override whatever paging values the caller set: page 0 with up to 2000
                    // rows, all in a single request.
                    pageParams.setPageSize(2000);
                    httpClient.post(queryKey, GsonUtils.toJson2(pageParams), getResponseType(), name);
                }
            }
        }
    }

    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        if(mzTable != null){
            //Activity结束后表格也终止所有task
            mzTable.setActivityClosed(true);
        }
        super.onDestroy();
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Accepts any code that contains the key, so the key "sale" also matches "sale/list"; an
        // empty key rejects every code.
        return !TextUtils.isEmpty(queryKey) && code.contains(queryKey);
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        super.showPackingError(packing);
        clearData();
        // Only the error that the search span may not exceed 24 months empties the table and hides
        // its column header; any other error leaves the current table as it is.
        if(packing.saxResult != null && !TextUtils.isEmpty(packing.saxResult.getErrorMsg()) && packing.saxResult.getErrorMsg().contains("搜索时间跨度不可以超过24个月")){
            tableData = newTableData(new ArrayList());
            tableData.setExtraData(new ArrayList());
            if (tableData != null) {
                mzTable.setTableData(tableData);
                mzTable.getConfig().setShowColumnHeader(false);
            }
        }
    }

    /**
     * Carries a report's rows in or out through setList and getList2.
     */
    public interface ListHolder<T> {
        void setList(List<T> list);
        List<T> getList2();

        // Called after each page is added; holders that keep the list by reference need nothing more.
        default void onReportDataLoaded(List<T> list) {
        }
    }
}
