/*
 * Serves as an abstract base for report screens. It connects a title bar (date range, sort and
 * select buttons), a filter drawer, a search popup and an action popup to one shared query object.
 * A subclass's setContentView runs its initViews, and initFilterViews builds the search popup and
 * date filter button when filterEnabled is set. initFilterViews then calls initFilterHeader, which
 * fetches sort models and select items from ICommonUtilService for the current reportType. User
 * choices are written into queryParams or the search fields, and then the empty hooks
 * refreshReport, applySort or onSelectionApplied run, which subclasses override to reload data.
 */
package com.zalvania.base.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalvania.base.R;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 报表类页面的基类，包含搜索、排序、筛选、分享等功能
 */
public abstract class BaseReportWithSearchActivity extends BaseHttpActivity {

    // == 视图相关 ==
    protected View rootView;
    /**
     * Holds the date range text, the sort button and the select button. initFilterHeader calls
     * setSortListener and setContentAndTitle on it without a null check, so initViews must assign
     * it before filters are initialised with filterEnabled on.
     */
    protected SlideTitleView titleView;
    protected TextView titleText;
    protected LinearLayout toolbarLayout;
    /**
     * Made visible, with its icon replaced, only in initFilterViews when filterEnabled is true.
     */
    protected LinearLayout moreLayout;
    protected ImageView moreImage;

    // 操作弹出框（打印、邮件、搜索、分享图片）
    protected DropPopup actionPopup;

    // 筛选抽屉
    protected DrawerLayout drawerLayout;
    /**
     * The drawer child opened by the select button and closed directly by a quick filter choice.
     */
    protected RelativeLayout drawerContent;
    /**
     * Receives the views rebuilt by buildSelectItems. Most uses are null-checked, but
     * resetSelection and the select and quick filter callbacks use it or the drawer directly.
     */
    protected SlideSelectView slideSelectView;

    // 搜索弹出框
    protected SearchPopWin searchPopup;

    // 排序弹出框
    protected SortPopWin sortPopup;

    // 日期筛选
    protected DateView dateView;
    /**
     * Created by initFilterViews only when nothing is assigned yet and dateView is non-null.
     * setDefaultDateRange pushes the default range into it.
     */
    protected BillFilterButton filterButton;

    // == 功能开关 ==
    protected boolean filterEnabled = false;
    /**
     * initFilterHeader switches it off when the service returns no sort models. Nothing in this
     * class switches it back on.
     */
    protected boolean sortEnabled = true;
    /**
     * buildSelectItems switches it off when the service returns no select items, and the drawer is
     * then locked closed.
     */
    protected boolean selectEnabled = true;
    /**
     * Set to true on drawer confirm and false on cancel, then passed to onSelectionApplied. It
     * starts as true, so a resetSelection before any drawer action reports true.
     */
    private boolean selectChanged = true;

    /**
     * Copied into titleText at the end of initFilterViews when non-empty, whether or not filters
     * are enabled.
     */
    protected String defaultTitle;
    /**
     * Chooses the search popup variant and which title click is bound. It is also passed to the
     * service for sort models and select items, and to the share-picture page.
     */
    protected String reportType;

    // == 临时数据，用于存放各种列表和参数 ==
    protected List<SelectItemModel> selectItems = new ArrayList<>();
    /**
     * Refilled in place by loadSortModels. The position given by the sort popup's selection
     * callback is read against this list.
     */
    protected ArrayList<SortModel> sortModels = new ArrayList<>();
    /**
     * setDefaultDateRange declares a local formatter from DateUtils2 that shadows this field, so
     * this pattern plays no part in the default range.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * When non-empty, buildSelectItems calls filterSelectItems instead of buildSelectItems. For
     * clientAccount and supplierAccount, only the value sumStatement binds the title click.
     */
    protected String subType = "";

    /**
     * Two slots that stay null until a subclass fills them. Slot 1 is sent as the date argument
     * when opening the share-picture page.
     */
    protected String[] dateRange = new String[2];

    /**
     * Set by setDefaultDateRange together with defaultEndDate, and logged when the title content
     * is clicked.
     */
    protected String defaultBeginDate;

    protected String defaultEndDate;

    /**
     * Expected to be an OrderQueryVO, ReportQueryVO or LogisticOrderQueryVO. resetSearchFilters
     * casts anything that is not an OrderQueryVO to ReportQueryVO, and collectSelectedProdTypeIds
     * always casts to ReportQueryVO.
     */
    protected PageParams queryParams;
    /**
     * Set from the search popup and cleared by resetSearchFilters, initFilterViews and the popup's
     * clear action. Each change is followed by refreshReport so a subclass can read the new value.
     */
    protected String mobileSearchText;
    protected String searchKeyword; //搜索弹窗中选择的选项
    /**
     * Only assigned for ProcessListActivity and RecycleBin searches. Other report types keep
     * whatever value it already had.
     */
    protected OrderSearchVO orderSearch; //流程列表、回收站的搜索参数对象

    /**
     * Passed unchanged to both select item service calls.
     */
    protected boolean includeAll = true;

    // 生产日期模式
    protected boolean produceDateMode = false;
    /**
     * Ensures runIfAvailable is registered at most once per instance. Its callback reruns
     * buildSelectItems, which reaches the product type branch again and would otherwise register
     * another callback each time.
     */
    private boolean productTypeRequested = false;

    /**
     * initViews runs right after the layout is inflated, so views are found before padding.
     * rootView must be assigned there, because it is the view padded for the status bar.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        initViews();

        ViewUtils.setTopPaddingForStatusBar(this, rootView);
    }

    /**
     * Subclasses look up and assign the view fields here. setContentView calls it immediately
     * after inflation.
     */
    protected abstract void initViews();

    /**
     * 重置查询过滤项
     * <p>
     * 该方法用于恢复默认的查询条件和UI状态，包括：
     * <ul>
     * <li>如果过滤功能可用，则重置标题、筛选按钮、搜索框、查询参数等</li>
     * <li>如果选择功能可用，则重置选择视图和类型标签</li>
     * <li>如果排序功能可用，则清空排序选项并更新UI</li>
     * </ul>
     */
    protected void resetSearchFilters() {
        // 检查过滤功能是否启用
        if (filterEnabled) {
            // 重置标题显示为默认日期范围
            titleView.setContent(setDefaultDateRange());
            // 重置筛选按钮状态
            resetFilterButton();
            // 清空移动端搜索文本
            mobileSearchText = null;

            // 根据查询参数类型清除对应的搜索字段
            if (queryParams instanceof OrderQueryVO) {
                ((OrderQueryVO) queryParams).setMobileSearch(null);
            } else {
                ((ReportQueryVO) queryParams).setMobileSearch(null);
                ((ReportQueryVO) queryParams).setProdTypeName(null);
                ((ReportQueryVO) queryParams).setProdTypeIds(null);
                ((ReportQueryVO) queryParams).setProduceBeginDate(null);
                ((ReportQueryVO) queryParams).setProduceEndDate(null);
            }
            // Cleared so that the next date range from the filter button goes back into the begin
            // and end dates instead of the produce dates.
            produceDateMode = false;
            // 清除搜索框的默认文本和输入内容
            searchPopup.setDefaultText(null);
            // searchPopup is used without a null check here. It relies on initFilterViews having
            // created it, which happens whenever filterEnabled was true at that point.
            searchPopup.clearInput();
            // 如果选择功能已启用
            if (selectEnabled) {
                // 重置所有选择视图
                if (slideSelectView != null) {
                    // Clears every drawer choice, then moves back to the type tab.
                    slideSelectView.resetAllViews();
                    slideSelectView.selectTypeTab();
                }
            }
            // 重置筛选按钮
            resetFilterButton();
            // 执行额外的查询重置操作
            resetQuery();

            // 如果排序功能已启用
            if (sortEnabled) {
                // 清空排序列表
                if (queryParams instanceof OrderQueryVO) {
                    ((OrderQueryVO) queryParams).setSortList(new ArrayList<>());
                } else {
                    ((ReportQueryVO) queryParams).setSortList(new ArrayList<>());
                }
                // 重置排序按钮文本
                titleView.setSortContent(this.activity.getResources().getString(R.string.sort));
                // 清除排序弹窗的状态
                if (sortPopup != null) {
                    // Clears the popup's per-item sort state, so the next opening shows no order
                    // selected.
                    sortPopup.clearSortStates();
                }
            }
        }
        // 重置产品类型筛选
        if (slideSelectView != null) {
            // Runs even when filterEnabled is false, so the product type choice is cleared in
            // every case.
            slideSelectView.resetProductTypeSelection();
        }
    }


    /**
     * Returns the array itself, so a caller writing into it changes this activity's range.
     */
    protected String[] getDateRange() {
        return dateRange;
    }

    /**
     * 重置查询条件时调用的子类钩子。
     * 默认为空实现。
     */
    protected void resetQuery() {

    }

    /**
     * Called before each load: subclasses write their filter fields into queryParams. Empty here.
     */
    protected void onFilterReset() {
    }

    // 应用选择筛选
    protected void applySelection() {
        // 处理选择完成后的逻辑
        onSelectionApplied(selectChanged);
    }

    /**
     * 选择应用完成的回调方法。<p>
     * 子类可重写此方法来处理选择操作完成后的逻辑。
     * 默认实现为空。
     *
     * @param isReset true 表示确认筛选，false 表示取消筛选
     */
    protected void onSelectionApplied(boolean isReset) {
        // 默认空实现，子类可根据需要重写
    }

    /**
     * 重置过滤按钮<br/>
     * 该方法仅执行非空检查后调用filterButton.reset()
     */
    protected void resetFilterButton() {
        // 检查过滤按钮是否存在,存在则执行重置操作
        if (filterButton != null) {
            // Delegates to the button only when one exists, since it is created only when dateView
            // is present.
            filterButton.reset();
        }
    }

    /**
     * 初始化操作按钮的监听事件
     * 该方法为传入的View及其子视图元素设置点击监听器，用于处理各种操作按钮的点击事件
     * 包括打印、邮件、搜索和图片分享等功能
     *
     * @param view 包含操作按钮的根视图容器，不能为null
     */
    protected void bindActionButtons(View view) {
        // One listener serves all four buttons. It closes the action popup before dispatching, so
        // the chosen action runs with the menu gone.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1、关闭弹出框
                if (actionPopup != null) {
                    actionPopup.dismiss();
                }
                //2、在点击操作前预处理准备工作
                prepareActionClick();
                //3、根据当前点击的view id做不同的操作
                if (v.getId() == R.id.ll_print) {
                    // Print, email and search are hooks or popups. Share picture opens another
                    // page through IActivityService, using reportType and the end slot of
                    // getDateRange.
                    onPrint();
                } else if (v.getId() == R.id.ll_email) {
                    onEmail();
                } else if (v.getId() == R.id.ll_search) {
                    // 展示搜索弹出框
                    showSearchPopup();
                } else if (v.getId() == R.id.ll_share_picture) {
                    // 跳转到分享图片页面
                    ServiceLocator.getInstance().getService(IActivityService.class)
                            .navigateToPage(BaseReportWithSearchActivity.this, reportType, getDateRange()[1]);
                }
            }
        };
        // All four ids must exist inside view, because each lookup result is used without a null
        // check.
        view.findViewById(R.id.ll_print).setOnClickListener(listener);
        view.findViewById(R.id.ll_email).setOnClickListener(listener);
        view.findViewById(R.id.ll_search).setOnClickListener(listener);
        view.findViewById(R.id.ll_share_picture).setOnClickListener(listener);
    }

    /**
     * 点击操作前的预处理方法
     * 默认返回 null，子类可重写此方法
     * 用于在执行具体操作前进行必要的准备工作
     */
    protected String prepareActionClick() {
        // Returns null by default. The value is not read by the click listener.
        return null;
    }

    /**
     * 打印操作方法
     * 该方法为空实现，默认不执行任何操作
     * 子类可重写此方法以实现具体的打印功能
     */
    protected void onPrint() {

    }

    /**
     * 邮件操作方法
     * 该方法为空实现，由子类重写以实现具体的邮件功能
     */
    protected void onEmail() {

    }

    /**
     * 搜索弹窗中的选项变化时的回调方法。
     * 该方法为空实现，子类可重写此方法以处理具体逻辑。
     */
    protected void onSortChanged() {

    }

    /**
     * 刷新报表数据
     * 该方法为空实现，由子类重写以实现具体的刷新逻辑
     */
    protected void refreshReport() {

    }

    // 设置默认日期范围
    public String setDefaultDateRange() {
        // Declared locally, so this formatter rather than the dateFormat field shapes the range.
        SimpleDateFormat dateFormat = DateUtils2.dateFormat;
        // Keeps the first seven characters of today's formatted date and appends -01. With a
        // format that starts year-dash-month, this gives the first day of the current month, while
        // the end date is today.
        String beginDate = dateFormat.format(new Date()).substring(0, 7) + "-01";
        String endDate = dateFormat.format(new Date());
        Log.i("TAG", ">>>>>> beginDate " + beginDate);
        // Only report and logistic queries receive the dates. For an OrderQueryVO, the defaults,
        // the filter button and the returned text still change, but the query fields do not.
        if (queryParams instanceof ReportQueryVO) {
            ((ReportQueryVO) queryParams).setBeginDate(beginDate);
            ((ReportQueryVO) queryParams).setEndDate(endDate);
        } else if (queryParams instanceof LogisticOrderQueryVO) {
            ((LogisticOrderQueryVO) queryParams).setBeginCreateDate(beginDate);
            ((LogisticOrderQueryVO) queryParams).setEndCreateDate(endDate);
        }
        // Recorded as defaults so they remain available after the user picks another range.
        defaultBeginDate = beginDate;
        defaultEndDate = endDate;
        if (filterButton != null) {
            // Keeps the filter button's range in step with the default shown in the title.
            filterButton.setDateRange(beginDate, endDate);
        }
        // The returned begin~end text is what callers put into the title content.
        return beginDate + "~" + endDate;
    }

    /**
     * 加载排序模型列表
     * 仅当排序功能启用时，从服务中获取排序模型并更新到本地缓存
     */
    protected void loadSortModels() {
        // 检查排序功能是否启用
        if (sortEnabled) {
            // 清除现有的排序模型缓存
            sortModels.clear();
            // 通过服务定位器获取排序模型列表
            List<SortModel> models = ServiceLocator.getInstance()
                    .getService(ICommonUtilService.class).getSortModels(this.activity, reportType);
            // 将新的排序模型添加到缓存中
            sortModels.addAll(models);
        }
    }

    /**
     * 初始化过滤器头部视图
     * <p>
     * 该方法负责：
     * <ul>
     * <li>设置标题视图的可见性</li>
     * <li>根据当前报表类型设置特定的标题点击事件</li>
     * <li>初始化排序模型和排序点击事件</li>
     * <li>加载选项数据并设置选择事件</li>
     * <li>配置默认日期范围和产品到期状态显示</li>
     * </ul>
     */
    protected void initFilterHeader() {
        // Only this first use is guarded. The sort listener and content setup below use titleView
        // directly.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
        // 根据报表类型设置不同的标题点击行为
        if ("Income".equals(reportType)
                || "Expense".equals(reportType)
                || "FundFlowReportActivity".equals(reportType)
                || "SaleDebt".equals(reportType)
                || "PurchaseArrears".equals(reportType)
                || "deliveryDetail".equals(reportType)
                || "ReceivingDetail".equals(reportType)) {
            // 这几种报表类型绑定标题点击事件
            bindTitleClick();
        } else if ("clientAccount".equals(reportType)
                || "supplierAccount".equals(reportType)) {
            // 客户、供应商对账仅在汇总报表时绑定标题点击事件
            if (!TextUtils.isEmpty(subType) && "sumStatement".equals(subType)) {
                // The title click is bound for account statements only when subType is
                // sumStatement.
                bindTitleClick();
            }
        }

        // 加载排序数据
        List<SortModel> sortModels = ServiceLocator.getInstance().getService(ICommonUtilService.class)
                .getSortModels(this.activity, reportType);
        if (sortModels.isEmpty()) {
            // An empty result disables sorting for the rest of this instance, so neither
            // loadSortModels nor the sort listener is set up.
            sortEnabled = false;
        }
        if (sortEnabled) {
            loadSortModels();
            // 设置排序点击事件
            this.titleView.setSortListener(new SlideTitleView.SortClickListener() {
                @Override
                public void onSortClick() {
                    // Each tap on sort opens or closes the popup through toggleSortPopup.
                    toggleSortPopup();
                }
            });
        }
        // 加载选择项
        loadSelectItems(false);
        // 设置标题内容和产品到期时间

        this.titleView.setContentAndTitle(setDefaultDateRange(),
                (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag())
                        ? getShelfLifeLabel() : "",
                new SlideTitleView.ContentClickListener() {

                    // The header shows the shelf-life label only when the owner's business
                    // settings have the shelf-life flag. The menu below is told whether the header
                    // currently carries such a label.
                    @Override
                    public void onContentClick() {
                        if (filterButton != null) {
                            // The menu is anchored to the title view. It only opens when a filter
                            // button exists.
                            filterButton.showFilterMenu(titleView, !TextUtils.isEmpty(titleView.getContentTitle()),
                                    getShelfLifeLabel(), new BillFilterButton.FilterLabelListener() {
                                        @Override
                                        public String getLabel(int typeIndex) {
                                            // 更新 produceDateMode 状态
                                            produceDateMode = (typeIndex == 1);
                                            // Type index 1 switches to produce-date mode and
                                            // returns the fixed production-date label. Any other
                                            // index leaves that mode and returns the shelf-life
                                            // label, which is empty by default.
                                            return typeIndex == 1 ? "生产日期" : getShelfLifeLabel();
                                        }

                                        @Override
                                        public void onLabelChanged(String label) {
                                            // Whatever label the menu settles on becomes the
                                            // title's content heading.
                                            titleView.setContentTitle(label);
                                        }
                                    });

                        }
                        // Logs the stored default begin date on every content click.
                        Log.i("TAG", ">>>>>>>    defaultBeginDate = " + defaultBeginDate);
                    }
                });
    }


    /**
     * 初始化过滤器相关的视图组件
     * <p>
     * 该方法负责初始化搜索弹窗、更多图标、时间选择按钮，并设置相关点击事件
     * 仅当过滤功能启用时才会执行初始化逻辑
     */
    protected void initFilterViews() {
        // Cleared before the filterEnabled check, so a disabled filter still starts with no search
        // text.
        mobileSearchText = null;
        // 检查过滤功能是否启用
        if (filterEnabled) {
            // 根据报表类型初始化搜索弹窗
            if ("ProcessListActivity".equals(reportType)) {
                // ProcessListActivity and RecycleBin get the process and recycle popup variants.
                // Every other type gets the default variant.
                searchPopup = new SearchPopWin(this, reportType, "process");
            } else if ("RecycleBin".equals(reportType)) {
                searchPopup = new SearchPopWin(activity, reportType, "recycle");
            } else {
                searchPopup = new SearchPopWin(this, reportType);
            }

            // The more button is shown only with filters enabled. Its icon is set only when the
            // image view exists.
            if (moreLayout != null) {
                moreLayout.setVisibility(View.VISIBLE);
                if (moreImage != null) {
                    moreImage.setImageResource(R.mipmap.v26_icon_order_sale_more);
                }
            }

            // A button is created only when none is assigned and a date view exists, so screens
            // without dateView have no date filter.
            if (filterButton == null && dateView != null) {
                filterButton = new BillFilterButton(activity);
            }
            if (filterButton != null) {
                // A chosen range is shown first with spaces around the tilde, then written into
                // the query, then used to reload.
                filterButton.setClickListener(new BillFilterButton.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(String beginDate, String endDate) {
                        // titleView is used here without a null check.
                        titleView.setContent(beginDate + " ~ " + endDate);
                        // 修改日期范围后刷新报表
                        if (queryParams instanceof ReportQueryVO) {
                            // produceDateMode, set by the filter menu label choice, decides
                            // whether the range goes to the produce dates or the normal begin and
                            // end dates.
                            if (produceDateMode) {
                                ((ReportQueryVO) queryParams).setProduceBeginDate(beginDate);
                                ((ReportQueryVO) queryParams).setProduceEndDate(endDate);
                            } else {
                                ((ReportQueryVO) queryParams).setBeginDate(beginDate);
                                ((ReportQueryVO) queryParams).setEndDate(endDate);
                            }
                        } else if (queryParams instanceof LogisticOrderQueryVO) {
                            ((LogisticOrderQueryVO) queryParams).setBeginCreateDate(beginDate);
                            ((LogisticOrderQueryVO) queryParams).setEndCreateDate(endDate);
                        }
                        // Called after the query fields are updated, so the subclass reloads with
                        // the new range.
                        refreshReport();
                    }
                });
            }

            // 初始化顶部过滤栏
            initFilterHeader();
        }

        // Applied regardless of filterEnabled whenever a default title is set.
        if (titleText != null && !TextUtils.isEmpty(defaultTitle)) {
            titleText.setText(defaultTitle);
        }
    }

    /**
     * 重置选择状态的方法
     * 该方法会遍历所有选择项并将其选中状态重置，
     * 同时清空与当前操作相关的产品类型ID列表，
     * 然后应用这些变更并通知UI更新。
     */
    public void resetSelection() {
        // 遍历所有选择项，将每个选择项的选中状态重置为null
        for (SelectItemModel selectItemModel : selectItems) {
            // Setting every item's selected map to null removes all drawer choices kept on the
            // models.
            selectItemModel.setSelectedMap(null);
        }

        // 如果查询参数存在且包含产品类型ID列表，则将其清空
        if (queryParams instanceof ReportQueryVO && ((ReportQueryVO) queryParams).getProdTypeIds() != null) {
            ((ReportQueryVO) queryParams).setProdTypeIds(null);
        }
        // Product type ids are cleared before the subclass hook runs. applySelection then reports
        // selectChanged, which is false when this is reached from the drawer's cancel.
        resetQuery();

        // 重置产品类型选择状态
        slideSelectView.resetProductTypeSelection();
        // 应用选择变更并通知UI更新
        applySelection();
    }

    // 将侧边栏中选中的产品类型ID写入查询参数
    private void collectSelectedProdTypeIds() {
        // Nothing is written when there is no drawer or no product type selection, so earlier ids
        // stay. When there is a selection, each id becomes its string form, so ids 3 and 7 give
        // the list "3", "7".
        if (slideSelectView != null && slideSelectView.getSelectedProdType() != null) {
            List<String> prodTypeIds = new ArrayList<>();
            for (ProdTypeVO prodType : slideSelectView.getSelectedProdType()) {
                prodTypeIds.add(String.valueOf(prodType.getId()));
            }
            ((ReportQueryVO) queryParams).setProdTypeIds(prodTypeIds);
        }
    }

    /**
     * 加载选择项数据
     * 该方法调用buildSelectItems构建选择项列表，源列表为null
     *
     * @param isRefresh 传给选择项服务的标志
     */
    protected void loadSelectItems(boolean isRefresh) {
        // 调用完整版本的构建方法，传入null作为原始数据列表
        buildSelectItems(isRefresh, null);
    }

    /**
     * 构建选择项列表
     * 该方法负责根据不同的报表类型和筛选条件构建相应的选择项，
     * 并将其展示在侧边滑动选择视图中。
     *
     * @param isRefresh  传给选择项服务的标志
     * @param sourceList 源选择项列表，用于筛选或更新现有数据
     */
    protected void buildSelectItems(boolean isRefresh, List<SelectItemModel> sourceList) {
        // 移除侧边滑动视图中的所有选择项
        if (slideSelectView != null) {
            // Old views are removed first, so a rebuild does not stack a second copy of every
            // section.
            slideSelectView.removeAllSlideViews();
        }
        // 清空本地选择项列表
        selectItems.clear();
        // 通过服务获取选择项数据
        List<SelectItemModel> models;
        // A non-empty subType is sent to filterSelectItems. Otherwise buildSelectItems receives an
        // empty string in that position.
        if (!TextUtils.isEmpty(subType)) {
            models = ServiceLocator.getInstance().getService(ICommonUtilService.class)
                    .filterSelectItems(activity, reportType, isRefresh, sourceList, subType, includeAll);
        } else {
            models = ServiceLocator.getInstance().getService(ICommonUtilService.class)
                    .buildSelectItems(activity, reportType, isRefresh, sourceList, "", includeAll);
        }

        // 如果没有获取到选择项，禁用选择功能
        if (models.isEmpty()) {
            // An empty result turns selection off for the rest of this instance, because nothing
            // here turns it back on.
            selectEnabled = false;
        }

        if (selectEnabled) {
            // 设置选择按钮点击事件，用于打开抽屉式侧边栏
            if (titleView != null) {
                // Every fold is collapsed before the drawer opens, so it always opens with its
                // sections closed.
                titleView.setSelectListener(new SlideTitleView.SelectClickListener() {
                    @Override
                    public void onSelectClick() {
                        // 折叠所有折叠视图
                        slideSelectView.collapseAllFolds();
                        // 打开抽屉布局
                        drawerLayout.openDrawer(drawerContent);
                    }
                });
            }

            // 添加所有选择项到本地列表
            selectItems.addAll(models);

            // 遍历所有选择项，为每个选择项创建对应的UI组件
            for (SelectItemModel model : selectItems) {
                // 处理选择项值列表
                if (model.getValues() != null) {
                    // 将选择项的值转换为字符串数组
                    String[] values = new String[model.getValues().size()];
                    // values holds the display names in the same order as the model's values, so
                    // fold positions match value indexes. Each value must be a SubSelectItemModel,
                    // or the cast fails.
                    for (int i = 0; i < model.getValues().size(); i++) {
                        values[i] = ((SubSelectItemModel) model.getValues().get(i)).getName();
                    }
                    // 处理产品类型选择项
                    if (model.getKey().equals("productType")) {
                        // 检查是否启用产品类型筛选
                        if (OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
                            // The product type branch needs the owner's product type flag. In both
                            // cases it touches searchPopup without a null check.
                            if (slideSelectView != null) {
                                if (!productTypeRequested) {
                                    productTypeRequested = true;
                                    ServiceLocator.getInstance().getService(ICommonUtilService.class)
                                            .runIfAvailable(this, new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A copy of selectItems is passed because
                                                    // buildSelectItems clears selectItems at its start.
                                                    // Passing the list itself would empty the source
                                                    // before the service reads it.
                                                    buildSelectItems(isRefresh, new ArrayList<>(selectItems));
                                                }
                                            });
                                }
                                // The product type list is shown every time this branch runs,
                                // using the service's current product types.
                                slideSelectView.showProductTypeList(ServiceLocator.getInstance()
                                        .getService(ICommonUtilService.class).getProdTypes(this));
                            }
                            // With the product type flag on, the search popup is reset. With it
                            // off, only its keyboard is hidden.
                            searchPopup.resetSearch();
                        } else {
                            searchPopup.hideKeyboard();
                        }
                    } else if ("dateType".equals(model.getKey()) || "subProductFlag".equals(model.getKey())
                            || "statementType".equals(model.getKey())) {
                        if (slideSelectView != null) {
                            // These three keys get a compact square layout with a width argument
                            // of 14. The model's default positions are preselected.
                            slideSelectView.addSquareViewSimple(model.getName(), values, 14,
                                    new SlideSelectView.FoldSelectListener() {
                                        @Override
                                        public void onFoldChanged(int position, HashMap<Integer, Boolean> selectedMap) {
                                            model.setSelectedMap(selectedMap);
                                            if ("statementType".equals(model.getKey())) {
                                                // Only the entry for position 0 decides which hook
                                                // runs, whatever position actually changed. Other
                                                // entries are still kept in the model's map.
                                                if (selectedMap.get(0)) {
                                                    onStatementSelected();
                                                } else {
                                                    onStatementNotSelected();
                                                }
                                            }
                                        }
                                    }, model.getDefaultPositions());
                        }
                    } else if ("quickFilter".equals(model.getKey())) {
                        // 添加快速筛选项
                        if (slideSelectView != null) {
                            // A quick filter stores no selected map. The choice reaches the
                            // subclass only through onQuickFilterSelected.
                            slideSelectView.addQuickSelectViewDefault(model.getName(), values,
                                    new SlideSelectView.QuickSelectListener() {
                                        @Override
                                        public void onItemSelected(int position) {
                                            // 如果是快速筛选，关闭抽屉
                                            if ("quickFilter".equals(model.getKey())) {
                                                // The drawer closes before the hook runs, so a quick
                                                // filter takes effect without a confirm.
                                                drawerLayout.closeDrawer(drawerContent);
                                            }
                                            // 调用快速筛选选择回调函数
                                            onQuickFilterSelected(position);
                                        }
                                    });
                        }
                    } else if ("printFilter".equals(model.getKey())) {
                        // 打印筛选
                        if (slideSelectView != null) {
                            // Print filter choices are only recorded on the model, and no hook is
                            // called until confirm.
                            slideSelectView.addFoldSelectWithPositions(model.getName(), values, 12,
                                    new SlideSelectView.FoldSelectListener() {
                                        @Override
                                        public void onFoldChanged(int position, HashMap<Integer, Boolean> selectedMap) {
                                            model.setSelectedMap(selectedMap);
                                        }
                                    }, model.getDefaultPositions());
                        }
                    } else {
                        // 其他选择项，有可选值时添加折叠视图
                        if (values.length > 0) {
                            if (slideSelectView != null) {
                                slideSelectView.addFoldViewFolded(model.getName(), values,
                                        new SlideSelectView.FoldSelectListener() {
                                            @Override
                                            public void onFoldChanged(int position,
                                                                      HashMap<Integer, Boolean> selectedMap) {
                                                // The map is stored before the hooks run, so
                                                // onSelectionChanged and onCategorySelected can read
                                                // the model's current choice.
                                                model.setSelectedMap(selectedMap);
                                                onSelectionChanged();

                                                if ("categoryIds".equals(model.getKey())) {
                                                    onCategorySelected(model, position, selectedMap);
                                                }
                                            }
                                        }, 12, model.getDefaultPositions());
                            }
                        }
                    }
                }
            }

            // 设置确认和取消按钮监听器
            if (slideSelectView != null) {
                // Selected product type ids are written into the query before applySelection, so
                // onSelectionApplied sees them. This path casts queryParams to ReportQueryVO when
                // a product type selection exists.
                slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        // 用户点击确认后关闭抽屉
                        selectChanged = true;
                        collectSelectedProdTypeIds();
                        applySelection();
                        drawerLayout.closeDrawers();

                    }

                    @Override
                    public void onCancel() {
                        // 用户点击取消后关闭抽屉
                        selectChanged = false;
                        resetSelection();
                        drawerLayout.closeDrawers();
                    }
                });
            }

            // 检查是否需要清除内容
            boolean isClear = true;
            if (!models.isEmpty()) {
                for (SelectItemModel model : models) {
                    if (model == null) {
                        continue;
                    }
                    // 判断是否有可选值
                    if (model.getValues() != null && !model.getValues().isEmpty()) {
                        isClear = false;
                        break;
                    }
                }
            }

            // 如果需要清除，则清空侧边滑动视图内容
            if (isClear) {
                if (slideSelectView != null) {
                    slideSelectView.clearAndHideContent();
                }
            }
        } else {
            // 禁用选择功能，设置抽屉锁定模式
            if (drawerLayout != null) {
                // Locking the drawer closed stops it from being swiped open when there is nothing
                // to select.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }

    }

    /**
     * 快速筛选项被选中时的回调方法。
     * 默认实现为空，子类可重写此方法以处理具体的筛选逻辑。
     *
     * @param position 被选中的筛选项位置索引
     */
    protected void onQuickFilterSelected(int position) {
        // 默认空实现，由子类重写
    }

    /**
     * Called on every change in a generic fold section, before the user confirms.
     */
    protected void onSelectionChanged() {

    }

    // 子类可重写的空钩子
    protected void onExtraAction() {

    }

    /**
     * 分类选择项变化时的回调方法，默认为空实现。
     */
    protected void onCategorySelected(SelectItemModel model, int position, HashMap<Integer, Boolean> selectedMap) {

    }

    /**
     * 绑定标题点击事件的处理方法。
     * 当标题视图存在时，为其设置点击监听器，
     * 点击后触发onTitleActionClick方法。
     */
    protected void bindTitleClick() {
        // 检查标题视图是否存在，避免空指针异常
        if (titleView != null) {
            // 设置标题点击监听器
            titleView.setFullLookListener(new SlideTitleView.FullLookClickListener() {
                // Binds the full-look click on the title, which delegates to onTitleActionClick.
                @Override
                public void onFullLookClick() {
                    // 当标题被点击时，调用onTitleActionClick方法
                    onTitleActionClick();
                }
            });
        }
    }

    /**
     * 标题点击事件的处理方法
     * 该方法为空实现，需要由子类重写以实现具体的标题点击逻辑
     */
    protected void onTitleActionClick() {

    }

    /**
     * 获取产品到期标签
     *
     * @return 返回产品到期标签，默认返回空字符串
     */
    protected String getShelfLifeLabel() {
        // The default empty label leaves no shelf-life heading in the title and the filter menu.
        return "";
    }

    /**
     * 显示搜索弹出框
     * 根据报表类型显示不同的搜索弹出框，并设置相应的监听器
     */
    protected void showSearchPopup() {
        // 如果搜索弹出框未初始化，则根据报表类型初始化
        if (searchPopup == null) {
            // 如果是流程列表页面，使用带特定标识的构造函数
            if ("ProcessListActivity".equals(reportType)) {
                // The popup is created here only if initFilterViews did not create it. At this
                // point only ProcessListActivity gets the process variant.
                searchPopup = new SearchPopWin(this, reportType, "process");
            } else {
                // 其他页面使用默认构造函数初始化搜索弹出框
                searchPopup = new SearchPopWin(this, reportType);
            }
        }

        // 在指定位置显示搜索弹出框
        searchPopup.showAtLocation((View) this.activity.getWindow().findViewById(android.R.id.content),
                Gravity.TOP, 0, 0);
        // 设置背景变暗效果
        searchPopup.dimBackground();
        // 获取输入法管理器并切换软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard's current visibility rather than always showing
        // it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // searchPopup.titleSelectView is accessed directly and must be non-null.
        searchPopup.setupDismissListener();
        // 设置标题选择视图的监听器
        searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                // The text is cleared before the reload, so the condition below reduces to the SN
                // manager flag, and the clear button is shown whenever that flag is set.
                mobileSearchText = null;
                refreshReport();
                // 如果启用了SN管理功能且搜索文本为空，则显示清除按钮
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()
                        && TextUtils.isEmpty(mobileSearchText)) {
                    searchPopup.showClearButton();
                }
            }
        });

        // 设置搜索监听器
        searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
            @Override
            public void onSearch(String text, OrderSearchVO orderSearchVO) {
                // 如果是流程列表或回收站页面，保存搜索参数对象
                if ("ProcessListActivity".equals(reportType) || "RecycleBin".equals(reportType)) {
                    // Only these two types keep the structured search object. Others rely on the
                    // plain text alone.
                    orderSearch = orderSearchVO;
                }
                // Stored before refreshReport, so the subclass reload reads the new search text.
                mobileSearchText = text;
                refreshReport();
            }
        }).setOptionListener(new SearchPopWin.OptionSelectListener() {
            @Override
            public void onOptionSelected(String text) {
                // An option choice stores the keyword, runs the onSortChanged hook, then reloads,
                // always in that order.
                searchKeyword = text;
                onSortChanged();
                refreshReport();
            }
        });
    }

    /**
     * 切换排序弹窗的显示状态
     * <p>
     * 如果排序弹窗未创建，则先创建并设置相关监听器
     * 如果弹窗已存在且正在显示，则隐藏弹窗
     * 如果弹窗已存在但未显示，则显示弹窗
     */
    protected void toggleSortPopup() {
        // 懒加载模式创建排序弹窗
        if (sortPopup == null) {
            // Built once and reused afterwards. Closing it resets the sort icon's highlighted
            // state.
            sortPopup = new SortPopWin(activity, sortModels, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    // 弹窗被关闭时，取消排序按钮的高亮状态
                    if (titleView != null) {
                        titleView.setSortImage(false);
                    }
                }
            });
            // 设置排序选择监听器
            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> models, int position) {
                    // The label is the item's name plus the asc or desc string, unless the name is
                    // empty or equals the plain sort text. For example, a name with sort state
                    // true becomes that name followed by the asc string.
                    SortModel selectedModel = sortModels.get(position);
                    String selectedOption = sortModels.get(position).getName();
                    if (!TextUtils.isEmpty(selectedOption)
                            && !activity.getResources().getString(R.string.sort).equals(selectedOption)) {
                        selectedOption += selectedModel.isSortState() ? activity.getResources().getString(R.string.asc)
                                : activity.getResources().getString(R.string.desc);
                    }
                    // 更新排序按钮显示文本
                    titleView.setSortContent(selectedOption);
                    // 构造查询排序对象并应用排序
                    List<QuerySortVO> sortModelList = new ArrayList<>();
                    // The list carries a single key with asc or desc, so only one sort column is
                    // sent at a time.
                    sortModelList.add(new QuerySortVO(selectedModel.getKey(),
                            selectedModel.getSortState() ? "asc" : "desc"));
                    // applySort receives the new sort list. This branch does not close the popup;
                    // onReset does.
                    applySort(sortModelList);
                }

                @Override
                public void onReset() {
                    // 重置排序按钮显示文本
                    titleView.setSortContent(activity.getResources().getString(R.string.sort));
                    // 隐藏弹窗
                    sortPopup.dismiss();
                    // 应用空排序（清除排序）
                    applySort(new ArrayList<>());
                }
            });
        }

        // 如果弹窗已存在
        if (sortPopup != null) {
            // 如果弹窗正在显示，则隐藏
            if (sortPopup.isShowing()) {
                // The report reloads only when an open popup is closed through this toggle, not
                // when it is opened.
                sortPopup.dismiss();
                refreshReport();
            } else {
                // 如果弹窗未显示，则显示在指定控件下方
                sortPopup.setModels(sortModels);
                // The current models are set again before showing, so the popup reflects the
                // latest fetch. It is anchored under toolbarLayout.
                sortPopup.showAsDropDown(this.toolbarLayout);
                // 设置排序按钮的图标状态
                titleView.setSortImage(true);
            }
        }
    }

    /**
     * Called with the one-item sort list from a selection, or with an empty list on reset to clear
     * sorting.
     */
    protected void applySort(List<QuerySortVO> sortList) {

    }

    /**
     * Called when position 0 of the statementType section is not selected.
     */
    public void onStatementNotSelected() {

    }

    /**
     * Called when position 0 of the statementType section is selected.
     */
    public void onStatementSelected() {

    }
}
