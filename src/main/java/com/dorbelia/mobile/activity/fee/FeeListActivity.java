/*
 * Hosts three fee list fragments (expense payment, fee income and interchange) and sends date
 * range, search, sort and filter input to whichever one matches currentPage, casting it to its
 * concrete type. Filter choices are kept as maps from option position to a checked flag.
 * refreshFilters rebuilds the side drawer from these maps and from cached data, and confirming
 * turns each checked position into an id through payWayList, categoryList, detailList or
 * employeeList. Fee types come from the cache or from a request. Choosing fee types triggers a
 * detail request. Replies pass through isEventCodeAllowed, which records the url, and then
 * onResult, which branches on that recorded url.
 */
package com.dorbelia.mobile.activity.fee;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.fee.ExpensePaymentListFragment;
import com.dorbelia.mobile.fragment.fee.IncomeFeeListFragment;
import com.dorbelia.mobile.fragment.fee.InterturnFeeListFragment;
import com.dorbelia.mobile.permission.PayWayPermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailByCategoryIdVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.BaseSlideSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 费用列表主容器Activity
 */
public class FeeListActivity extends BaseFeeActivity {

    /**
     * Created lazily and set back to null in onFragmentSelected, so the next search uses a new
     * popup built with the current cashFlowType.
     */
    private SearchPopWin searchPopup;
    /**
     * Created lazily and discarded on every page switch, because its item labels depend on the
     * page (page 2 uses the interchange amount label).
     */
    private SortPopWin sortPopup;
    /**
     * The last keyword entered. It is written back into the popup each time the popup opens and is
     * emptied by resetSearchKeyword.
     */
    private String searchKeyword;
    /**
     * 网络请求url
     */
    private String requestUrl;


    /**
     * Maps a position in the branch name array to its checked flag. The fold listener replaces the
     * whole map with the view's map rather than merging into it.
     */
    private Map<Integer, Boolean> branchSelection = new HashMap<>();
    /**
     * Positions in this map index into payWayList, so they stay valid only while payWayList keeps
     * the order used to build the option list.
     */
    private Map<Integer, Boolean> payWaySelection = new HashMap<>();
    /**
     * Used only on page 2 for the second pay way section; its positions also index into
     * payWayList.
     */
    private Map<Integer, Boolean> incomePayWaySelection = new HashMap<>();
    /**
     * Positions index into categoryList, which is replaced each time fee types are loaded from the
     * cache or the server.
     */
    private Map<Integer, Boolean> feeTypeSelection = new HashMap<>();
    /**
     * Positions index into detailList; it is rebuilt by showFeeDetailFilter whenever a new detail
     * list arrives.
     */
    private Map<Integer, Boolean> feeDetailSelection = new HashMap<>();
    /**
     * Position 0 is the printed option and position 1 the not-printed option; onConfirm turns them
     * into the flags "1" and "0".
     */
    private Map<Integer, Boolean> printSelection = new HashMap<>();
    /**
     * Positions index into employeeList, which refreshFilters reloads each time it runs.
     */
    protected Map<Integer, Boolean> createBySelection = new HashMap<>();
    /**
     * Creator users from OrderSortOptions, in the same order as the names shown in the creator
     * section.
     */
    List<EmployUserVO> employeeList;
    /**
     * Replaced from HighRefreshDataCache by loadPayWayNames on every rebuild, so its order matches
     * the pay way options currently shown.
     */
    private List<PayWayVO> payWayList = new ArrayList<>();
    /**
     * Display name of the last chosen sort item; it is converted to a query field key and also
     * used to build the sort label.
     */
    private String sortColumnName = "";
    /**
     * Fee categories in the same order as the fee type options; filled from the cache in
     * loadFeeTypeNames or from the server in onResult.
     */
    private List<CashFlowCategoryVO> categoryList = new ArrayList<>();
    /**
     * Detail entries behind the detail options. showFeeDetailFilter assigns the new list only at
     * its end, so while it runs this field still holds the previous response.
     */
    private List<CashFlowDetailVO> detailList = new ArrayList<>();
    List<Long> selectedIds = new ArrayList<>();
    /**
     * Rebuilt by onFeeTypeSelected from the checked fee type positions and sent as the category
     * list in the detail request.
     */
    List<Long> selectedCategoryIds = new ArrayList<>();
    List<Long> selectedItemIds = new ArrayList<>();
    /**
     * Names shown in the fee detail section. refreshFilters adds that section only when this list
     * is non-empty, so it carries the last response across rebuilds.
     */
    List<String> detailNames = new ArrayList<>();
    /**
     * Pairs each detail id with its checked flag, so that a later detail response can restore
     * checks by id even when positions shift.
     */
    List<SelectItemModel> detailSelectModels = new ArrayList<>();
    /**
     * Labels for the sort popup, rebuilt only when a new popup is created.
     */
    List<String> sortItemNames = new ArrayList<>();
    /**
     * Cash flow type of the current page. It is passed to the search popup, sent in the fee type
     * request and used in onResult to place the fee type section.
     */
    private String cashFlowType = "expensePayment";
    /**
     * Child index last reported by a fee type listener, or -1 after the drawer opens. The fold
     * builders receive selectedTypeIndex <= 5 as a flag, which is true for -1.
     */
    private int selectedTypeIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of title inside the base class's onCreate
        // already sees "feeList".
        title = "feeList";
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化Fragment系统和日期范围
     * 创建三个独立的Fragment并初始化日期范围视图
     */
    @Override
    protected void setupFragments() {
        // One instance per page. The add order below fixes positions 0, 1 and 2, which every
        // currentPage check and cast in this class relies on.
        expenseFragment = new ExpensePaymentListFragment();
        incomeFragment = new IncomeFeeListFragment();
        interchangeFragment = new InterturnFeeListFragment();


        // 初始化Fragments列表和Manager
        fragments = new ArrayList<>();
        fragments.add(expenseFragment);
        fragments.add(incomeFragment);
        fragments.add(interchangeFragment);
        // Supplies the fragment manager that the base class uses to switch between the fragments
        // in the list.
        fragmentManager = getSupportFragmentManager();

        // Runs after the fragments exist, because the date callbacks cast and call them.
        initDateRangeView();
    }

    /**
     * 初始化日期范围选择视图
     * 设置日期回调和日期类型
     */
    private void initDateRangeView() {

        // Every callback sends the range to the fragment of the current page only; the other pages
        // keep their own ranges.
        dateRangeView.setOnDateCallBack(new AppDateRangeView.DateRangeCallback() {
            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // A range change only stores the dates; loading data waits for
                // onDateRangeConfirmed, which also calls resetAndReload.
                if (currentPage == 0) {
                    ((ExpensePaymentListFragment) expenseFragment).setDateRange(startDate, endDate);
                } else if (currentPage == 1) {
                    ((IncomeFeeListFragment) incomeFragment).setDateRange(startDate, endDate);
                } else if (currentPage == 2) {
                    ((InterturnFeeListFragment) interchangeFragment).setDateRange(startDate, endDate);
                }
            }

            @Override
            public void onDateRangeConfirmed(String startDate, String endDate) {
                // 日期范围确认时重新加载页面数据
                if (currentPage == 0) {
                    ((ExpensePaymentListFragment) expenseFragment).setDateRange(startDate, endDate);
                    ((ExpensePaymentListFragment) expenseFragment).resetAndReload();
                } else if (currentPage == 1) {
                    ((IncomeFeeListFragment) incomeFragment).setDateRange(startDate, endDate);
                    ((IncomeFeeListFragment) incomeFragment).resetAndReload();
                } else if (currentPage == 2) {
                    ((InterturnFeeListFragment) interchangeFragment).setDateRange(startDate, endDate);
                    ((InterturnFeeListFragment) interchangeFragment).resetAndReload();
                }
            }
        });

        // Uses the page that is current at setup; resetFilters sets the type again for whatever
        // page is current later.
        if (currentPage == 0) {
            dateRangeView.setType("expensePayment");
        } else if (currentPage == 1) {
            dateRangeView.setType("feeIncome");
        } else if (currentPage == 2) {
            dateRangeView.setType("Interturn");
        }
    }

    /**
     * 显示搜索弹窗
     * 输入关键字和筛选条件
     */
    private void showSearchPopup() {
        // The search listener is bound once for each popup instance. A new instance is created
        // after each page switch because onFragmentSelected sets the field to null.
        if (searchPopup == null) {
            searchPopup = new SearchPopWin(activity, "feeList", cashFlowType);
            searchPopup.setupDismissListener();
            searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
                @Override
                public void onSearch(String keyword, OrderSearchVO orderSearchVO) {
                    searchKeyword = keyword;
                    if (currentPage == 0) {
                        ((ExpensePaymentListFragment) expenseFragment)
                                .searchByOrder(searchKeyword, orderSearchVO);
                    } else if (currentPage == 1) {
                        ((IncomeFeeListFragment) incomeFragment)
                                .searchByOrder(searchKeyword, orderSearchVO);
                    } else if (currentPage == 2) {
                        ((InterturnFeeListFragment) interchangeFragment)
                                .searchByOrder(searchKeyword, orderSearchVO);
                    }
                }
            });
        }

        // Runs on every show, so the popup reopens with the stored keyword, or with an empty
        // string after a clear.
        searchPopup.setDefaultText(searchKeyword);
        // The clear listener is bound again on every show. A clear only empties the stored keyword
        // and the popup text; it does not make the fragment search again.
        searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                resetSearchKeyword();
            }
        });

        // Anchored at the top of pop_main_view, and dims the background once shown.
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        searchPopup.dimBackground();
    }

    /**
     * Empties both the stored keyword and the popup's default text. It sends nothing to the
     * fragments, so results stay as they are until the next search.
     */
    private void resetSearchKeyword() {
        searchKeyword = "";
        if (searchPopup != null) {
            searchPopup.setDefaultText("");
        }
    }

    /**
     * 显示排序弹窗
     * 加载分支、单号、日期、金额、备注等排序项
     */
    public void showSortPopup() {
        // Built once for each popup. The branch label is added only with the branch permission,
        // which moves every later position: without it, position 0 is the number column. The sort
        // handler therefore goes by the item's name, not by its position.
        if (sortPopup == null) {
            sortItemNames.clear();
            if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(this, null)) {
                sortItemNames.add(getString(R.string.branch_shop_name));
            }
            sortItemNames.add(getString(R.string.str_number));
            sortItemNames.add(getString(R.string.date));
            sortItemNames.add(getString(currentPage == 2 ? R.string.interchange_amt : R.string.amt_word));
            sortItemNames.add(getString(R.string.company_setting_item_remark));
            sortPopup = new SortPopWin(activity, SortPopWin.createModels(sortItemNames.toArray(new String[0])), new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }

                }
            });

            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int position) {
                    // Holds exactly one QuerySortVO, so each choice replaces any earlier sort
                    // instead of adding to it.
                    List<QuerySortVO> sort = new ArrayList<>();
                    QuerySortVO querySortVO = new QuerySortVO();

                    SortModel model = sortModels.get(position);
                    sortColumnName = model.getName();
                    // Converts the display name into the query field key through OrderLabelUtils
                    // with an empty second argument.
                    querySortVO.setSortColumn(OrderLabelUtils.getSearchFieldKey(sortColumnName, "", activity));

                    // A true sort state means ascending. The title then shows the column name with
                    // the localized ascending or descending suffix, for example the date label
                    // followed by the ascending text.
                    if (model.getSortState()) {
                        querySortVO.setSortOrder("asc");
                        slideTitleView.setSortContent(sortColumnName + getResources().getString(R.string.asc));
                    } else {
                        querySortVO.setSortOrder("desc");
                        slideTitleView.setSortContent(sortColumnName + getResources().getString(R.string.desc));
                    }

                    sort.add(querySortVO);

                    if (currentPage == 0) {
                        ((ExpensePaymentListFragment) expenseFragment).applySort(sort);
                    } else if (currentPage == 1) {
                        ((IncomeFeeListFragment) incomeFragment).applySort(sort);
                    } else if (currentPage == 2) {
                        ((InterturnFeeListFragment) interchangeFragment).applySort(sort);
                    }
                    // Closes the popup after every choice; the dismiss listener then switches the
                    // title's sort image off.
                    sortPopup.dismiss();
                }

                @Override
                public void onReset() {
                    // Clears the arrows in the popup, sends null to the current fragment as "no
                    // sort", and puts back the plain sort label.
                    sortPopup.clearSortStates();
                    if (currentPage == 0) {
                        ((ExpensePaymentListFragment) expenseFragment)
                                .applySort(null);

                    } else if (currentPage == 1) {
                        ((IncomeFeeListFragment) incomeFragment)
                                .applySort(null);
                    } else if (currentPage == 2) {
                        ((InterturnFeeListFragment) interchangeFragment)
                                .applySort(null);
                    }

                    slideTitleView.setSortContent(getResources().getString(R.string.sort));
                    sortPopup.dismiss();
                }
            });


        }
        // Shows the popup only when it is not already open, and turns the title's sort image on;
        // dismissing it turns the image off again.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * 刷新筛选器视图
     * 根据当前页面初始化各个筛选条件
     */
    private void refreshFilters() {
        // Removes every section and rebuilds them in a fixed order: branch, pay way, the second
        // pay way section on page 2, fee type on pages 0 and 1, detail, creator, print. Each
        // section starts from its stored selection map, and the confirm and cancel listener is
        // attached again each time.
        if (slideSelectView != null) {
            slideSelectView.removeAllSlideViews();
        }

        // Captured by the confirm listener below, which turns checked branch positions back into
        // names.
        String[] branchNames = OrderSortOptions.getBranchShopNames(activity);
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, null)) {
            if (branchNames != null && branchNames.length > 0) {
                // When checkShowAllStoreData returns false it has already told the current
                // fragment to apply its default branch, and this branch then preselects the first
                // entry.
                if (checkShowAllStoreData()) {
                    slideSelectView.addFoldSelectWithPositions(activity.getString(R.string.branch_shop_filter),
                            branchNames, 12, new SlideSelectView.FoldSelectListener() {
                                @Override
                                public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                                    branchSelection = selectedStates;
                                }
                            }, toIndexArray(branchSelection));
                } else {
                    // Without the all-stores setting and before the user has changed the branch
                    // section, the first branch is checked both in the view and in
                    // branchSelection. Once the user changes it, the listener sets the inherited
                    // pageChanging flag, so later rebuilds keep the user's choice.
                    int[] defaultBranchSelection = toIndexArray(branchSelection);
                    if ((null == defaultBranchSelection || defaultBranchSelection.length <= 0) && !pageChanging) {
                        defaultBranchSelection = new int[]{0};
                    }
                    if (!pageChanging) {
                        branchSelection.put(0, true);
                    }
                    slideSelectView.addFoldSelectWithPositions(activity.getString(R.string.branch_shop_filter),
                            branchNames,
                            12, new SlideSelectView.FoldSelectListener() {
                                @Override
                                public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                                    pageChanging = true;
                                    branchSelection = selectedStates;

                                }
                            }, defaultBranchSelection);
                }
            }
        }

        // Also refreshes payWayList, so the positions in the new options line up with the ids that
        // onConfirm reads.
        List<String> payWayNames = loadPayWayNames();
        if (payWayNames != null && payWayNames.size() > 0) {
            // Pages 0 and 1 get a single title that depends on the page. Page 2 uses the expense
            // pay way title here and adds a separate income pay way section below.
            String payWayTitle = currentPage < 2 ? getPayWayTitle() : getResources().getString(R.string.fee_list_payway_expensePayment);
            final String[] payWays = payWayNames.toArray(new String[payWayNames.size()]);
            slideSelectView.addFoldSelectWithPositions(payWayTitle, payWays, 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                            payWaySelection = selectedStates;
                        }
                    }, toIndexArray(payWaySelection));

            // For a pay way with a non-empty category, draws an icon offset 2dp left and top and
            // sets both padding values to 16dp; showTLong picks icon_tl_bank or ic_ali. Positions
            // beyond payWayList, and entries with an empty category, get no icon.
            slideSelectView.setDecorationByTag(payWayTitle, new BaseSlideSelectView.SlideDecoration() {
                @Override
                public Drawable getItemDrawable(int childIndex, Rect rect, int[] startPadding) {
                    if (payWayList.size() > childIndex && !TextUtils.isEmpty(payWayList.get(childIndex).getPayWayCategory())) {
                        rect.left = rect.top = DensityUtils.dip2px(FeeListActivity.this, 2.0F);
                        startPadding[0] = startPadding[1] = DensityUtils.dip2px(FeeListActivity.this, 16.0F);
                        return ContextCompat.getDrawable(FeeListActivity.this,
                                payWayList.get(childIndex).showTLong() ? R.mipmap.icon_tl_bank : R.mipmap.ic_ali
                        );
                    }
                    return null;
                }
            });


            // The second section shows the same pay way names as the first but stores its choices
            // in incomePayWaySelection, so the two sets are sent separately.
            if (currentPage == 2) {
                String feeIncomePayWayTitle = getResources().getString(R.string.fee_list_payway_feeIncome);
                slideSelectView.addFoldSelectWithPositions(feeIncomePayWayTitle, payWays, 12,
                        new SlideSelectView.FoldSelectListener() {
                            @Override
                            public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                                incomePayWaySelection = selectedStates;
                            }
                        }, toIndexArray(incomePayWaySelection));

                slideSelectView.setDecorationByTag(feeIncomePayWayTitle, new BaseSlideSelectView.SlideDecoration() {
                    @Override
                    public Drawable getItemDrawable(int childIndex, Rect rect, int[] startPadding) {
                        if (payWayList.size() > childIndex && !TextUtils.isEmpty(payWayList.get(childIndex).getPayWayCategory())) {
                            rect.left = rect.top = DensityUtils.dip2px(FeeListActivity.this, 2.0F);
                            startPadding[0] = startPadding[1] = DensityUtils.dip2px(FeeListActivity.this, 16.0F);
                            return ContextCompat.getDrawable(FeeListActivity.this,
                                    payWayList.get(childIndex).showTLong() ? R.mipmap.icon_tl_bank : R.mipmap.ic_ali
                            );
                        }
                        return null;
                    }
                });
            }
        }

        // Interchange has no fee type section. When the branch value-added flag is set on the main
        // branch, the section is requested from the server and inserted later by onResult;
        // otherwise it is built from the cache here.
        if (currentPage < 2) {
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                requestFeeTypes();
            } else {
                List<String> typeNames = loadFeeTypeNames();
                if (typeNames != null && typeNames.size() > 0) {
                    final String[] feeTypes = typeNames.toArray(new String[typeNames.size()]);
                    // Built folded. selectedTypeIndex <= 5 is passed as the last flag, and it is
                    // true after the drawer resets the index to -1.
                    slideSelectView.addFoldSelectFolded(getResources().getString(R.string.fee_type), feeTypes, 12,
                            new SlideSelectView.FoldSelectListener() {
                                @Override
                                public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                                    // Each change records the index, replaces the map and requests
                                    // details for the checked categories right away, before the
                                    // user confirms.
                                    selectedTypeIndex = childIndex;
                                    feeTypeSelection = selectedStates;
                                    onFeeTypeSelected();
                                }
                            }, toIndexArray(feeTypeSelection), selectedTypeIndex <= 5);
                }

            }
        }

        // Rebuilt from the names left by the last detail response; cancel and resetFilters clear
        // those names, so the section disappears after either.
        if (detailNames != null && detailNames.size() > 0) {
            final String[] details = detailNames.toArray(new String[detailNames.size()]);
            slideSelectView.addFoldSelectWithPositions(getResources().getString(R.string.fee_detail), details, 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                            feeDetailSelection = selectedStates;
                            // Saves the id and flag for each detail position, so that a later
                            // detail response can put these checks back.
                            buildDetailSelectModels(feeDetailSelection, detailList);
                        }
                    }, toIndexArray(feeDetailSelection));
        }

        // Reloaded on every rebuild; onConfirm reads this list, so creator positions match what is
        // shown.
        employeeList = OrderSortOptions.getCreateByUsers(this);
        if (employeeList != null && employeeList.size() > 0) {
            String[] employees = OrderSortOptions.getCreateByNames(this);
            String colunName = getString(R.string.createBy_tip);



            slideSelectView.addFoldSelectWithPositions(colunName, employees, 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                            createBySelection = selectedStates;
                        }
                    }, toIndexArray(createBySelection));
        }

        // Always present, with exactly two options in a fixed order: printed, then not printed.
        slideSelectView.addFoldSelectWithPositions(activity.getString(R.string.print_entry),
                new String[]{activity.getString(R.string.print_already), activity.getString(R.string.print_none)},
                12, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                        printSelection = selectedStates;
                    }
                }, toIndexArray(printSelection));







        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onCancel() {
                // Clears every selection and saved detail, rebuilds and resets the drawer, then
                // sends null for all eight filters to the current fragment only, and closes the
                // drawer.
                branchSelection.clear();
                payWaySelection.clear();
                incomePayWaySelection.clear();
                feeTypeSelection.clear();
                feeDetailSelection.clear();
                detailNames.clear();
                detailSelectModels.clear();
                printSelection.clear();
                createBySelection.clear();
                refreshFilters();

                slideSelectView.resetAllViews();

                if (currentPage == 0) {
                    ((ExpensePaymentListFragment) expenseFragment).applyFilters(null, null, null, null, null, null, null, null);
                } else if (currentPage == 1) {
                    ((IncomeFeeListFragment) incomeFragment).applyFilters(null, null, null, null, null, null, null, null);
                } else if (currentPage == 2) {
                    ((InterturnFeeListFragment) interchangeFragment).applyFilters(null, null, null, null, null, null, null, null);
                }
                drawer.closeDrawers();
            }

            @Override
            public void onConfirm() {
                // Turns each checked position into a branch name, looks up its model and parses
                // the model key as a long. A name with no matching model is skipped.
                List<Long> selectedBranchIds = new ArrayList<>();
                for (int i = 0; i < branchSelection.size(); i++) {
                    if (branchSelection.get(i)) {
                        SubSelectItemModel model = OrderSortOptions.findBranchShopByName(activity, branchNames[i]);
                        if (model != null) {
                            selectedBranchIds.add(Long.parseLong(model.getKey()));
                        }
                    }
                }

                // For example, with pay way positions 0 and 2 checked, the ids of payWayList
                // entries 0 and 2 are sent, in the map's iteration order.
                List<Long> selectedPayWayIds = new ArrayList<>();
                for (Integer index : payWaySelection.keySet()) {
                    if (payWaySelection.get(index)) {
                        selectedPayWayIds.add(payWayList.get(index).getId());
                    }
                }

                List<Long> selectedIncomePayWayIds = new ArrayList<>();
                for (Integer index : incomePayWaySelection.keySet()) {
                    if (incomePayWaySelection.get(index)) {
                        selectedIncomePayWayIds.add(payWayList.get(index).getId());
                    }
                }

                // The positions come from categoryList as it was when the fee type section was
                // last built, from either the cache or the server.
                List<Long> selectedFeeTypeIds = new ArrayList<>();
                for (Integer index : feeTypeSelection.keySet()) {
                    if (feeTypeSelection.get(index)) {
                        selectedFeeTypeIds.add(categoryList.get(index).getId());
                    }
                }

                List<Long> selectedFeeDetailIds = new ArrayList<>();
                for (Integer index : feeDetailSelection.keySet()) {
                    if (feeDetailSelection.get(index)) {
                        selectedFeeDetailIds.add(detailList.get(index).getId());
                    }
                }

                // Names and ids are filled in the same loop, so both lists keep the same order.
                List<String> selectedCreatebyNames = new ArrayList<>();
                List<Long> selectedCreatebyIds = new ArrayList<>();
                for (Integer index : createBySelection.keySet()) {
                    if (createBySelection.get(index)) {
                        selectedCreatebyNames.add(employeeList.get(index).getName());
                        selectedCreatebyIds.add(employeeList.get(index).getUserInfoId());
                    }
                }
                // Flags are built only when the map holds exactly two entries. For example, with
                // both checked the result is ["1","0"], and with only "not printed" checked it is
                // ["0"].
                List<String> selectedPrintFlags = new ArrayList<>();
                if(printSelection!=null && printSelection.size()==2) {
                    if (printSelection.get(0)) {
                        selectedPrintFlags.add("1");
                    }
                    if (printSelection.get(1)) {
                        selectedPrintFlags.add("0");
                    }
                }

                // Only the current page's fragment receives the filters; the other pages keep
                // their own.
                if (currentPage == 0) {

                    ((ExpensePaymentListFragment) expenseFragment).applyFilters(selectedBranchIds,
                            selectedPayWayIds, selectedIncomePayWayIds, selectedFeeTypeIds, selectedFeeDetailIds,
                            selectedPrintFlags, selectedCreatebyNames, selectedCreatebyIds);

                } else if (currentPage == 1) {
                    ((IncomeFeeListFragment) incomeFragment).applyFilters(selectedBranchIds,
                            selectedPayWayIds, selectedIncomePayWayIds, selectedFeeTypeIds, selectedFeeDetailIds,
                            selectedPrintFlags, selectedCreatebyNames, selectedCreatebyIds);
                } else if (currentPage == 2) {
                    ((InterturnFeeListFragment) interchangeFragment).applyFilters(selectedBranchIds,
                            selectedPayWayIds, selectedIncomePayWayIds, selectedFeeTypeIds, selectedFeeDetailIds,
                            selectedPrintFlags, selectedCreatebyNames, selectedCreatebyIds);
                }

                drawer.closeDrawers();
            }
        });
    }

    /**
     * The submit button of the base layout opens the search popup.
     */
    @Override
    protected void onSubmitClick() {
        showSearchPopup();
    }

    /**
     * 初始化UI视图
     * 设置侧边栏、排序和筛选入口
     */
    @Override
    protected void initViews() {
        // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the filter drawer can also be swiped open.
        drawer.setDrawerLockMode(0);
        slideTitleView.setVisibility(View.VISIBLE);
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup();
            }
        }).setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                // Before opening, the fee type index is reset and the sections are rebuilt from
                // the stored maps and the cache, then all folds are collapsed.
                selectedTypeIndex = -1;
                refreshFilters();
                slideSelectView.collapseAllFolds();
                drawer.openDrawer(left);
            }
        });
        slideTitleView.setContentVisiblity(false);
        // Builds the drawer once before super.initViews runs; loadCacheData rebuilds it again when
        // the cache refreshes succeed.
        refreshFilters();

        super.initViews();

        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);

        left_button.setText(getResources().getString(R.string.fee_list_title_pay));
        right_button.setText(getResources().getString(R.string.fee_list_title_re));
        last_button.setText(getResources().getString(R.string.fee_type_interchange));

        //加载缓存数据
        loadCacheData();

    }

    /**
     * Starts two cache refreshes: fee categories for both cash flow types limited to the current
     * branch, then creators and pay ways. Each successful completion callback clears the session
     * and rebuilds the filters, so options loaded late still appear.
     */
    private void loadCacheData() {
        MZDataCacheType[] mzDataCacheTypes = {MZDataCacheType.feeIncome, MZDataCacheType.expensePayment};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean success) {
                if (success) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    refreshFilters();
                }
            }
        }, PrintDataManager.getInstance().getBranchId(), mzDataCacheTypes);

        MZDataCacheType[] mzDataCacheTypes2 = {MZDataCacheType.createBy, MZDataCacheType.payWayList};
        Long branchId = PrintDataManager.getInstance().getBranchId();
        // With the branch pay way permission the branch id is null, so this refresh is not limited
        // to the current branch.
        if (PayWayPermissionManager.getInstance().hasViewBranchPayWayPermission(activity)) {
            branchId = null;
        }
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true, activity);
        HighRefreshDataCache.getInstance().refreshByIdWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType mzDataCacheType, boolean success) {
                if (success) {
                    ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                    refreshFilters();
                }
            }
        }, branchId, mzDataCacheTypes2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns one label per pay way, at the same position as in payWayList, and an empty list when
     * the cache has none. A fixed marker is appended to the account when the pay way has a
     * non-empty category.
     */
    private List<String> loadPayWayNames() {
        List<String> typeNames = new ArrayList<>();
        payWayList = HighRefreshDataCache.getInstance().getPayWayList();
        if (payWayList != null && payWayList.size() > 0) {
            for (PayWayVO vo : payWayList) {
                String account = vo.getAccount();
                if (!TextUtils.isEmpty(vo.getPayWayCategory())) {
                    account = account + "#--T10--#";

                }
                typeNames.add(account);
            }
        }
        return typeNames;
    }

    /**
     * Resets the search state of the fragment for the current page only.
     */
    @Override
    public void onPageChanged() {
        if (currentPage == 0) {
            ((ExpensePaymentListFragment) expenseFragment).resetSearch();
        } else if (currentPage == 1) {
            ((IncomeFeeListFragment) incomeFragment).resetSearch();
        } else if (currentPage == 2) {
            ((InterturnFeeListFragment) interchangeFragment).resetSearch();
        }
    }

    /**
     * Records the new page and discards both popups, because their contents depend on the page.
     * Any position other than 0 or 1 counts as the interchange type. The filters are then rebuilt
     * for the new page.
     */
    @Override
    public void onFragmentSelected(int position) {
        currentPage = position;
        sortPopup = null;
        searchPopup = null;

        if (position == 0) {
            cashFlowType = "expensePayment";
        } else if (position == 1) {
            cashFlowType = "feeIncome";
        } else {
            cashFlowType = "Interturn";
        }
        refreshFilters();

    }

    /**
     * 转换Map到int数组工具方法
     * 将选中的筛选项转换为数组格式
     */
    private int[] toIndexArray(Map<Integer, Boolean> selectionMap) {
        // Returns null for a null map; otherwise returns the keys whose flag is true, in the map's
        // iteration order. For example, {0:true, 1:false, 3:true} gives [0, 3].
        List<Integer> indexes = new ArrayList<>();
        int[] indexArray = null;
        if (selectionMap != null) {
            Iterator it = selectionMap.keySet().iterator();
            while (it.hasNext()) {
                int key = (Integer) it.next();
                if (selectionMap.get(key)) {
                    indexes.add(key);
                }
            }

            indexArray = new int[indexes.size()];
            for (int i = 0; i < indexes.size(); i++) {
                indexArray[i] = indexes.get(i);
            }
        }
        return indexArray;
    }

    /**
     * Collects the checked category ids. If any are checked it requests their details; if none
     * are, it clears the detail selection and names and removes the detail section.
     */
    private void onFeeTypeSelected() {
        selectedCategoryIds.clear();
        for (Integer index : feeTypeSelection.keySet()) {
            if (feeTypeSelection.get(index)) {
                selectedCategoryIds.add(categoryList.get(index).getId());
            }
        }

        List<Long> selectIds = selectedCategoryIds;
        if (selectIds != null && selectIds.size() > 0) {
            requestFeeDetails(selectedCategoryIds);
        } else {
            feeDetailSelection.clear();
            detailNames.clear();

            slideSelectView.removeViewByTag(getResources().getString(R.string.fee_detail));

        }

    }

    /**
     * Page 0 reads the expense payment cache and every other page the fee income cache.
     * categoryList is reset to empty first, so an empty cache leaves no fee types and returns an
     * empty list.
     */
    private List<String> loadFeeTypeNames() {
        List<String> typeNames = new ArrayList<>();
        String json = "";
        if (currentPage == 0) {
            json = HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.expensePayment);
        } else {
            json = HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.feeIncome);
        }

        Type type = new TypeToken<List<CashFlowCategoryVO>>() {
        }.getType();
        categoryList = new ArrayList<>();
        List<CashFlowCategoryVO> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            list = GsonUtils.fromJsonType(json, type);

            categoryList = list;
        }

        if (categoryList != null && categoryList.size() > 0) {
            for (CashFlowCategoryVO vo : categoryList) {
                typeNames.add(vo.getName());
            }
        }
        return typeNames;
    }

    /**
     * Asks for details of every given category with allFlag true; the reply reaches onResult and
     * then showFeeDetailFilter.
     */
    private void requestFeeDetails(List<Long> cateIds) {

        CashFlowDetailByCategoryIdVO vo = new CashFlowDetailByCategoryIdVO();
        vo.setCategoryId(cateIds);
        vo.setAllFlag(true);
        String jsonStr = GsonUtils.toJson2(vo);
        Type typeRes = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();

        httpClient.sendRequest("/sys/cashFlow/category/detail/list", jsonStr,
                typeRes, name);
    }

    /**
     * Asks for the categories of the current cash flow type only, with an empty branch id list and
     * allFlag true.
     */
    private void requestFeeTypes() {
        CashFlowCategoryByCashFlowTypeVO vo = new CashFlowCategoryByCashFlowTypeVO();
        List<String> cashFlowTypeList = new ArrayList<>();
        cashFlowTypeList.add(this.cashFlowType);
        vo.setCashFlowTypes(cashFlowTypeList);

        List<Long> ownerBranchIdList = new ArrayList<>();
        vo.setBranchIds(ownerBranchIdList);
        vo.setAllFlag(true);

        String jsonStr = GsonUtils.toJson2(vo);
        Type typeRes = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();

        httpClient.sendRequest("/sys/cashFlow/category/list", jsonStr,
                typeRes, name);
    }

    /**
     * Stores the event code in requestUrl before checking it, and accepts only the two category
     * endpoints; onResult branches on that stored value.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        if (eventCode.contains("/sys/cashFlow/category/detail/list")) {
            return true;
        } else if (eventCode.contains("/sys/cashFlow/category/list")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {
        // The detail reply rebuilds the detail section and keeps the checks saved in
        // detailSelectModels.
        if (requestUrl.contains("/sys/cashFlow/category/detail/list")) {
            final List<CashFlowDetailVO> detailList = (List<CashFlowDetailVO>) result.getData();
            showFeeDetailFilter(detailList);

        } else if (requestUrl.contains("/sys/cashFlow/category/list")) {
            // Replaces categoryList and rebuilds the fee type section just after the pay way
            // section of the current type. For example, with that section at index 1 the new one
            // goes in at index 2. For the interchange type pos stays 2, giving index 3.
            categoryList = (List<CashFlowCategoryVO>) result.getData();

            if (categoryList != null && categoryList.size() > 0) {
                List<String> typeNames = new ArrayList<>();
                for (CashFlowCategoryVO vo : categoryList) {
                    typeNames.add(vo.getName());
                }

                final String[] feeTypes = typeNames.toArray(new String[typeNames.size()]);

                slideSelectView.removeViewByTag(getResources().getString(R.string.fee_type));

                int pos = 2;

                if (cashFlowType.equals("expensePayment")) {
                    pos = slideSelectView.indexOfSlideView(getResources().getString(R.string.fee_list_payway_expensePayment));
                } else if (cashFlowType.equals("feeIncome")) {
                    pos = slideSelectView.indexOfSlideView(getResources().getString(R.string.fee_list_payway_feeIncome));
                }

                slideSelectView.addFoldSelectAtIndex(getResources().getString(R.string.fee_type), feeTypes, 12,
                        new SlideSelectView.FoldSelectListener() {
                            @Override
                            public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                                selectedTypeIndex = childIndex;
                                feeTypeSelection = selectedStates;
                                onFeeTypeSelected();
                            }
                        }, toIndexArray(feeTypeSelection), selectedTypeIndex <= 5, pos + 1);

            }

        }
    }

    /**
     * 是否显示全部门店数据；不显示时通知当前页面的Fragment
     */
    protected boolean checkShowAllStoreData() {
        // Returns true when the global setting shows all store data. Otherwise it asks the current
        // fragment to apply its default branch and returns false, so calling it has that side
        // effect.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
            return true;
        }
        if (currentPage == 0) {
            Fragment fragment = expenseFragment;
            if (fragment != null) {
                ((ExpensePaymentListFragment) fragment).applyDefaultBranch();
            }
        } else if (currentPage == 1) {
            Fragment fragment = incomeFragment;
            if (fragment != null) {
                ((IncomeFeeListFragment) fragment).applyDefaultBranch();
            }
        } else if (currentPage == 2) {
            Fragment fragment = interchangeFragment;
            if (fragment != null) {
                ((InterturnFeeListFragment) fragment).applyDefaultBranch();
            }
        }
        return false;
    }

    /**
     * Gives each new detail name the flag false, and sets it to true when a saved model with the
     * same id as the new entry at that position was checked. If the previous detail list was empty
     * nothing is restored. The section is then inserted just after the fee type section.
     */
    private void showFeeDetailFilter(List<CashFlowDetailVO> detailList) {
        detailNames = extractDetailNames(detailList);
        final Map<Integer, Boolean> tempSelection = new HashMap<>();
        if (detailNames != null && detailNames.size() > 0) {
            for (int i = 0; i < detailNames.size(); i++) {
                if (this.detailList != null && this.detailList.size() > 0) {
                    tempSelection.put(i, false);
                    if (this.detailSelectModels != null && this.detailSelectModels.size() > 0) {
                        for (SelectItemModel model : detailSelectModels) {
                            if (model.getId().equals(detailList.get(i).getId())
                                    && model.getSelect()) {
                                tempSelection.remove(i);
                                tempSelection.put(i, model.getSelect());
                            }
                        }
                    }
                } else {
                    tempSelection.put(i, false);
                }
            }
        }

        // Replaces the map, so any checks on details that are no longer returned are dropped.
        feeDetailSelection = tempSelection;

        slideSelectView.removeViewByTag(getResources().getString(R.string.fee_detail));
        int idx = slideSelectView.indexOfSlideView(getResources().getString(R.string.fee_type));

        if (detailNames != null && detailNames.size() > 0) {
            final String[] details = detailNames.toArray(new String[detailNames.size()]);

            slideSelectView.addFoldSelectAtIndex(getResources().getString(R.string.fee_detail), details, 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int childIndex, HashMap<Integer, Boolean> selectedStates) {
                            feeDetailSelection = selectedStates;
                            buildDetailSelectModels(feeDetailSelection, FeeListActivity.this.detailList);
                        }
                    }, toIndexArray(feeDetailSelection), true, idx + 1);

        }

        // Assigned last, after the check restore that uses the old list; the new section's
        // listener reads this field when it fires, so it sees the new list.
        this.detailList = detailList;
    }

    /**
     * Rebuilds the saved models from positions 0 to size-1 of the selection map, taking each id
     * from detailList at the same position.
     */
    private void buildDetailSelectModels(Map<Integer, Boolean> feeDetailSelection, List<CashFlowDetailVO> detailList) {
        this.detailSelectModels.clear();
        for (int i = 0; i < feeDetailSelection.size(); i++) {
            SelectItemModel model = new SelectItemModel();
            model.setId(detailList.get(i).getId());
            model.setSelect(feeDetailSelection.get(i));
            this.detailSelectModels.add(model);
        }

    }

    /**
     * Returns an empty list for null or empty input, otherwise the names in input order.
     */
    private List<String> extractDetailNames(List<CashFlowDetailVO> detailList) {
        List<String> detailNames = new ArrayList<>();
        if (detailList != null && detailList.size() > 0) {
            for (CashFlowDetailVO vo : detailList) {
                detailNames.add(vo.getName());
            }
        }
        return detailNames;
    }

    /**
     * Page 0 gets the expense payment title and every other page the fee income title.
     */
    private String getPayWayTitle() {
        String payWayTitle;
        if (currentPage == 0) {
            payWayTitle = getResources().getString(R.string.fee_list_payway_expensePayment);
        } else {
            payWayTitle = getResources().getString(R.string.fee_list_payway_feeIncome);
        }
        return payWayTitle;
    }

    /**
     * Resets the date type, sort label and sort arrows, the keyword and every filter selection,
     * then rebuilds and resets the drawer. It sends nothing to the fragments.
     */
    public void resetFilters() {
        if (currentPage == 0) {
            dateRangeView.setType("expensePayment");
        } else if (currentPage == 1) {
            dateRangeView.setType("feeIncome");
        } else if (currentPage == 2) {
            dateRangeView.setType("Interturn");
        }

        slideTitleView.setSortContent(getResources().getString(R.string.sort));
        if (sortPopup != null) {
            sortPopup.clearSortStates();
        }
        resetSearchKeyword();
        branchSelection.clear();
        payWaySelection.clear();
        incomePayWaySelection.clear();
        feeTypeSelection.clear();
        feeDetailSelection.clear();
        detailNames.clear();
        printSelection.clear();
        createBySelection.clear();
        detailSelectModels.clear();

        refreshFilters();



        slideSelectView.resetAllViews();
    }
}
