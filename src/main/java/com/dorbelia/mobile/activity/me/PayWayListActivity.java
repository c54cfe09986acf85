/*
 * Shows payment accounts fetched from /sys/payWay/pageList and lets the user enable, disable,
 * delete, edit, add or set a default account through swipe actions, a star button and the toolbar.
 * Every reply sent through httpClient reaches onResult, which picks its branch from
 * currentRequestUrl as recorded by isEventCodeAllowed. selectedIndex and the pending ids must
 * therefore be set before their request goes out. With the "CompanyAssistant" extra the screen
 * runs in settings mode, with totals, a branch and account filter drawer and cache writes.
 * Otherwise it is a picker that drops unavailable accounts and returns the tapped account.
 * allPayWays backs the account filter by position, and unfilteredPayWays keeps the full last page
 * that gets cached.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.PayWayListAdapter2;
import com.dorbelia.mobile.bean.event.PaywayEditEvent;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.permission.PayWayPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayBranchVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.slideview.BaseSlideSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Desrciption :付款管理
 */
public class PayWayListActivity extends BaseRefreshListActivity<PayWayVO> implements PayWayListAdapter2.OnOperateClickListener,
    AdapterView.OnItemClickListener, PayWayListAdapter2.OnFavouriteClickListener {
    /**
     * Header views. updateTotals fills the total and balance texts. initFilterViews hides the
     * whole summary row outside settings mode and shows tv_totalBalance only when the multi-branch
     * add-on is active.
     */
    @BindView(R.id.tv_totalAmt)
    protected TextView tv_totalAmt;
    @BindView(R.id.tv_totalBalance)
    protected TextView tv_totalBalance;
    @BindView(R.id.tv_totalIcon)
    protected ImageView tv_totalIcon;
    @BindView(R.id.rl_tv_totalAmt)
    protected RelativeLayout rl_tv_totalAmt;
    @BindView(R.id.ll_view)
    protected LinearLayout ll_view;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Written by isEventCodeAllowed for each incoming reply and then read by onResult to tell
     * which request the reply answers, so the two calls must stay paired.
     */
    protected String currentRequestUrl; // 用于标识请求地址

    /**
     * Intent extra key. When it is true, initFilterViews sets bizFlag on the query before the
     * first load.
     */
    public static String orderFlagKey = "order_flag";
    /**
     * Position in dataList of the row last acted on. onOperateClick and onFavouriteClick set it,
     * and the request builders and onResult read it when the reply arrives.
     */
    private int selectedIndex;
    /**
     * Ids placed into the delete and default-update urls. isEventCodeAllowed and onResult rebuild
     * the same urls from these fields to recognise the replies, so they must not change while a
     * request is pending.
     */
    private Long pendingDeleteId, pendingDefaultId;

    /**
     * Action codes for showConfirmDialog. They are separate from the adapter's operation types 1
     * to 4 handled in onOperateClick.
     */
    private final int enableAction = 11; // 启用
    private final int disableAction = 12; // 禁用
    private final int deleteAction = 13; //删除


    /**
     * Value of the "CompanyAssistant" extra. When it equals "CompanyAssistant" the screen switches
     * to settings mode, and onItemClick returns without setting a result.
     */
    private String companyAssistantTag;
    private OwnerVO owner;
    /**
     * True only in settings mode. It gates loadPayWays, the branch filter, the summary row and
     * whether picker-style filtering runs on the loaded page.
     */
    private boolean fromSetting;

    /**
     * Both parse a Boolean payload. onResult casts getData() to Boolean for delete, availability,
     * used-check and default replies.
     */
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    private Type usedCheckResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();

    /**
     * Formats totals with two decimals and no grouping, for example 1234.5 becomes "1234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Entries stay index-aligned with the account filter labels, so collectSelectedAccounts and
     * the icon decoration look accounts up by position.
     */
    private List<PayWayVO> allPayWays = new ArrayList<>(); // 用于筛选账户
    private List<PayWayVO> unfilteredPayWays = new ArrayList<>(); // 未经过滤的账户，用于缓存

    // 筛选条件
    private boolean showAll; // 是否是显示全部
    /**
     * Branch ids sent with the query. collectSelectedBranchIds refills this list from the checked
     * branch positions, and in picker mode it starts with the notSettingSelectBranchIds extra.
     */
    List<Long> selectedBranchIds = new ArrayList<>();
    /**
     * Account names taken from the checked positions of the account fold. applyAccountFilter
     * places them into the query.
     */
    List<String> selectedAccounts = new ArrayList<>();
    /**
     * Maps each branch position to its checked state. Null means the branch fold has not been
     * seeded yet, and setting it back to null makes the next setupFilterView re-seed the defaults
     * and reload the accounts.
     */
    private Map<Integer, Boolean> branchCheckedMap = null;
    /**
     * Maps account fold positions to their checked state. These positions index allPayWays, so the
     * map is cleared whenever that list is rebuilt for different branches.
     */
    private Map<Integer, Boolean> accountCheckedMap = new HashMap<>();
    /**
     * Built only in settings mode with the view-branch permission. A non-null value also turns on
     * the main-branch check in onFavouriteClick and selects the branch-id source in onFilterReset.
     */
    private SelectItemModel branchFilterModel = null;
    /**
     * In picker mode, when the owner is the main branch, this flag makes the pageList handler drop
     * accounts that do not include the first preselected branch.
     */
    private boolean payReceiveFlag;
    /**
     * Branches preselected by the caller in picker mode. These ids are also passed to the
     * add-account editor.
     */
    private ArrayList<Long> notSettingBranchIds = new ArrayList<>();

    /**
     * Starts as "0", so the used-check url can be rebuilt before any check has been sent.
     */
    private String usedCheckPayWayId = "0";
    private String intentPayWayId; //传过来的当前要选中的付款方式

    /**
     * Read from the "hideAmt" extra, which defaults to true, and forwarded unchanged to
     * EditPaywayActivity.
     */
    private boolean hideAmt = false;
    /**
     * Set when the add-account editor returns RESULT_OK. The next pageList reply then writes the
     * fresh full list to the cache and clears the flag.
     */
    private boolean needRefresh = false;


    /**
     * The overall sums are carried on the first row of dataList. With selectedIndex -1 the method
     * only displays them. With a row index it adds that row's balance to the sum (available) or
     * subtracts it (disabled), shows the result and stores it back on row 0. For example, a sum of
     * 500.00 and a row balance of 120.00 shown as available gives 620.00. An empty list shows the
     * zero texts.
     */
    private void updateTotals(int selectedIndex, boolean isAvailable) {
        if (dataList.isEmpty()) {
            tv_totalAmt.setText(getString(R.string.me_pay_zero));
            tv_totalBalance.setText(getString(R.string.me_pay_balance_zero));
        } else {
            // A null sum shows the zero text, and no per-row adjustment is made.
            BigDecimal amt = dataList.get(0).getAccountSumBalance();
            if (amt != null) {
                if (selectedIndex > -1) {
                    BigDecimal incamt = dataList.get(selectedIndex).getAccountBalance();
                    // An account shared across branches adds nothing to the account sum, so
                    // toggling it leaves the total unchanged.
                    if (PayWayListAdapter2.isSharedAcrossBranches(dataList.get(selectedIndex))) {
                        incamt = BigDecimal.ZERO;
                    }
                    if (incamt != null) {
                        BigDecimal amtfix;
                        if (isAvailable) {
                            amtfix = amt.add(incamt);
                        } else {
                            amtfix = amt.subtract(incamt);
                        }
                        tv_totalAmt.setText(getString(R.string.me_pay_total_title) + amountFormat.format(amtfix));
                        // Written back so that the next toggle starts from the adjusted sum rather
                        // than the originally loaded one.
                        dataList.get(0).setAccountSumBalance(amtfix);
                        adapter.notifyDataSetChanged();
                    } else {
                        tv_totalAmt.setText(getString(R.string.me_pay_total_title) + amountFormat.format(amt));
                    }
                } else {
                    tv_totalAmt.setText(getString(R.string.me_pay_total_title) + amountFormat.format(amt));
                }
            } else {
                tv_totalAmt.setText(getString(R.string.me_pay_zero));
            }

            // The balance line is visible only with the multi-branch add-on. A null or zero sum
            // shows the zero text, and a null or zero row balance leaves the sum as it is.
            if (tv_totalBalance.getVisibility() == View.VISIBLE) {
                BigDecimal balanceSum = dataList.get(0).getBranchBalanceSum();
                if (!BigDecimalUtils.isNullOrZero(balanceSum)) {
                    if (selectedIndex > -1) {
                        BigDecimal accountBalance = dataList.get(selectedIndex).getBranchBalance();
                        if (!BigDecimalUtils.isNullOrZero(accountBalance)) {
                            BigDecimal amtfix;
                            if (isAvailable) {
                                amtfix = balanceSum.add(accountBalance);
                            } else {
                                amtfix = balanceSum.subtract(accountBalance);
                            }
                            tv_totalBalance.setText(getString(R.string.me_pay_balance_title) + amountFormat.format(amtfix));
                            dataList.get(0).setBranchBalanceSum(amtfix);
                            adapter.notifyDataSetChanged();
                        } else {
                            tv_totalBalance.setText(getString(R.string.me_pay_balance_title) + amountFormat.format(balanceSum));
                        }
                    } else {
                        tv_totalBalance.setText(getString(R.string.me_pay_balance_title) + amountFormat.format(balanceSum));
                    }
                } else {
                    tv_totalBalance.setText(getString(R.string.me_pay_balance_zero));
                }
            }
        }

    }

    /**
     * 只更新是否启用状态
     *
     * @param state
     */
    private void updateAvailable(boolean state) {
        // Sends a PUT with the target state, the account name and the id as JSON. The local
        // available flag is not changed here; onResult flips it only after the server returns
        // true.
        PayWayVO payWayVO = dataList.get(selectedIndex);

        Map<String, String> stateCodeStr = new HashMap<>(); // paramObj
        stateCodeStr.put("available", Boolean.toString(state));
        stateCodeStr.put("account", dataList.get(selectedIndex).getAccount());

        adapter.notifyDataSetChanged();
        stateCodeStr.put("id", String.valueOf(dataList.get(selectedIndex).getId()));
        String postData = GsonUtils.toJson2(stateCodeStr);

        // onResult matches the reply by checking whether currentRequestUrl contains this path.
        String url = "/sys/payWay/available/update";
        httpClient.putDefault(url, postData, booleanResultType, name);
    }


    // 先检查此账户有无被使用，再处理禁用或删除
    private void checkPayWayUsed() {
        // Saved first because isEventCodeAllowed and onResult rebuild the same url from this value
        // to recognise the reply.
        usedCheckPayWayId = String.valueOf(dataList.get(selectedIndex).getId());
        httpClient.get(
                UrlUtils.fillPathParam("/sys/payWay/{payWayId}/used/check", usedCheckPayWayId),
                usedCheckResultType,
                name);
    }

    // 账户是否属于主门店
    private boolean belongsToMainBranch(PayWayVO payWayVO) {
        // Returns true if any non-zero branch id on the account equals the owner's main branch id.
        // Zero ids are skipped, so an unset main id of 0 never matches. A null owner or an empty
        // branch list gives false.
        OwnerVO ownerInfo = PrintDataManager.getInstance().getOwnerInfo();
        List<Long> branchIds = payWayVO.getBranchIds();
        if (!CollectionUtils.isListNullOrEmpty(branchIds) && ownerInfo != null) {
            for (Long branchId : branchIds) {
                if (ParseUtils.unboxLong(branchId) != 0
                    && ParseUtils.unboxLong(branchId) == ownerInfo.getMainBranchId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void deletePayWay() {
        // The id must be stored before the request, because the reply is matched against a url
        // rebuilt from pendingDeleteId.
        pendingDeleteId = dataList.get(selectedIndex).getId(); // 保存要删除哪个id
        String url = UrlUtils.fillPathParam("/sys/payWay/{payWayId}/delete", String.valueOf(pendingDeleteId));
        httpClient.delete(url, "", booleanResultType, name);
    }

    /**
     * Collects the positions whose value is true, in HashMap key order. For example, {0:true,
     * 1:false, 3:true} gives positions 0 and 3. A null map returns null instead of an empty array.
     */
    private int[] checkedIndexes(Map<Integer, Boolean> checkedMap) {
        List<Integer> idx = new ArrayList<>();
        if (checkedMap != null) {
            for (Integer key : checkedMap.keySet()) {
                if (checkedMap.get(key)) {
                    idx.add(key);
                }
            }
        } else {
            return null;
        }

        int[] idxInt = new int[idx.size()];
        for (int i = 0; i < idx.size(); i++) {
            idxInt[i] = idx.get(i);
        }
        return idxInt;
    }

    /**
     * Works only in settings mode. It fetches the accounts for the given branches through its own
     * container, not through httpClient, so the reply bypasses onResult. The reply refills
     * allPayWays and rebuilds the filter drawer, passing fromMainBranch on as the branch fold's
     * flag.
     */
    private void loadPayWays(List<Long> branchs, final boolean fromMainBranch) {
        if (!fromSetting) return; // 只有从设置过来的才调用

        PayWayQueryVO queryParams = new PayWayQueryVO();
        queryParams.setBranchIds(branchs);

        HttpTask<PayWayQueryVO> t = new HttpTask<PayWayQueryVO>();
        t.setUrl("/sys/payWay/pageList").setType(new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType()).setParams(queryParams);

        // A loading indicator is shown while this request runs.
        HttpContainerFactory.getActivityContainer(activity, false).addTask(t).setShowLoading(true).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                if (result.getData() instanceof PageVO) {
                    List<PayWayVO> tmp = ((PageVO<PayWayVO>) result.getData()).getList();
                    allPayWays.clear();
                    allPayWays.addAll(tmp);
                    setupFilterView(fromMainBranch);
                    if (!fromSetting) {
                        saveAndCachePayWays(unfilteredPayWays);
                    }
                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo info) {

            }
        });
    }

    /**
     * Turns the checked branch positions into ids through branchFilterModel and reloads the
     * account list for them. If nothing is checked or the model is missing, an empty id list is
     * sent.
     */
    private void reloadForSelectedBranches(boolean fromMainBranch) {
        List<Long> selBranchIds = new ArrayList<>();

        if (branchFilterModel != null && branchCheckedMap != null) {
            for (Integer key : branchCheckedMap.keySet()) {
                if (branchCheckedMap.get(key)) {
                    SubSelectItemModel model = branchFilterModel.getValues().get(key);
                    selBranchIds.add(ReportUtil.parseLongSafe(model.getId()));
                }
            }
        }
        loadPayWays(selBranchIds, fromMainBranch);
    }

    /**
     * Labels are built in allPayWays order, one per account. A fixed marker is appended for
     * accounts that have a payment category, and the fold decoration uses the same position to add
     * an icon.
     */
    private List<String> buildAccountNames() {
        List<String> payWayNames = new ArrayList<>();
        if (allPayWays != null && allPayWays.size() > 0) {
            for (PayWayVO aPaywaysList : allPayWays) {
                StringBuilder item = new StringBuilder(aPaywaysList.getAccount());
                if (!TextUtils.isEmpty(aPaywaysList.getPayWayCategory())) {
                    item.append("#--T10--#");
                }
                payWayNames.add(item.toString());
            }
        }
        return payWayNames;
    }

    /**
     * Opens OnlinePaymentActivity unless the multi-branch add-on is active and the current branch
     * is not the main one; in that case a toast asks the user to apply from the main branch.
     */
    private void setupOnlinePaymentButton() {
        TextView btn = (TextView) findViewById(R.id.open_online_payment);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!PrintDataManager.getInstance().hasBranchValueAdded()||PrintDataManager.getInstance().isMainBranch()) {

                    Intent intent = new Intent(activity, OnlinePaymentActivity.class);
                    activity.startActivity(intent);
                }else{
                    ToastUtils.showShortToastNoContext(getResources().getString(R.string.please_goto_main_branch_apply));
                }

            }
        });
    }

    /**
     * Rebuilds the drawer with the branch fold's flag set to true.
     */
    private void showFilters() {
        setupFilterView(true);
    }

    /**
     * Clears and rebuilds the drawer folds. The branch fold appears only in settings mode with the
     * view-branch permission. On its first build, branchCheckedMap is seeded from each branch's
     * default check state, and an async account load starts. That load calls back into this method
     * with the map already set, so seeding happens once.
     */
    private void setupFilterView(boolean desideBranch) {
        if (slideSelectView != null) {
            slideSelectView.removeAllSlideViews();
        }

        if (fromSetting && PayWayPermissionManager.getInstance().hasViewBranchPayWayPermission(activity)) {
            branchFilterModel = ReportFilterFactory.buildStoreFilter(this);
            if (branchFilterModel.getValues() != null) {
                boolean initFirst = false; // 初始化门店id数据
                // A null map marks the first build. Later builds keep the user's branch checks.
                if (branchCheckedMap == null) initFirst = true;

                List<String> branchNames = new ArrayList<>();
                // Position keys match the order of branchFilterModel.getValues(), which later
                // lookups rely on.
                int idx = 0; // 根据名字个数设置选中的id
                for (SubSelectItemModel branch : branchFilterModel.getValues()) {
                    branchNames.add(branch.getName());
                    if (initFirst) {
                        if (branchCheckedMap == null) {
                            branchCheckedMap = new HashMap<>();
                        }
                        branchCheckedMap.put(idx, branch.isChecked());
                    }
                    idx++;
                }

                // Collects the defaults into selectedBranchIds and loads accounts for those
                // branches before the account fold has data.
                if (initFirst) {
                    collectSelectedBranchIds();
                    reloadForSelectedBranches(true);
                }

                String[] branchNameStr = branchNames.toArray(new String[branchNames.size()]);
                // Restores the previously checked branch positions from branchCheckedMap when the
                // fold is recreated.
                slideSelectView.addFoldSelectAtIndex(getResources().getString(R.string.filter_store_list),
                    branchNameStr, 12, new SlideSelectView.FoldSelectListener() {

                        @Override
                        public void onFoldChanged(int currentFold, HashMap<Integer, Boolean> checkList) {
                            // New branches invalidate the account positions, so the account checks
                            // are cleared and accounts are reloaded. Whether the branch fold is
                            // fully checked becomes the fromMainBranch flag.
                            branchCheckedMap = checkList;
                            accountCheckedMap.clear();
                            reloadForSelectedBranches(slideSelectView.isSlideChecked(getResources().getString
                                (R.string.filter_store_list)));
                        }
                    }, checkedIndexes(branchCheckedMap), desideBranch, 0);
            }
        }

        // The account fold is added only when allPayWays has entries.
        List<String> payWayNames = buildAccountNames();
        if (payWayNames != null && payWayNames.size() > 0) {
            String[] payWayNameStr = payWayNames.toArray(new String[payWayNames.size()]);
            slideSelectView.addFoldSelectWithPositions(getResources().getString(R.string.pay_account_filter), payWayNameStr, 12,
                new SlideSelectView.FoldSelectListener() {

                    @Override
                    public void onFoldChanged(int currentFold, HashMap<Integer, Boolean> checkList) {
                        // Only the local selection is updated here. The query changes when the
                        // drawer is confirmed.
                        accountCheckedMap = checkList;
                        collectSelectedAccounts();
                    }
                }, checkedIndexes(accountCheckedMap));

            slideSelectView.setDecorationByTag(getResources().getString(R.string.pay_account_filter), new
                BaseSlideSelectView.SlideDecoration() {

                    @Override
                    public Drawable getItemDrawable(int position, Rect rect, int[] imgSize) {
                        // The position is bounds-checked against allPayWays, and only categorised
                        // accounts get an icon. showTLong chooses between the two icon resources.
                        if (allPayWays.size() > position && !TextUtils.isEmpty(allPayWays.get(position).getPayWayCategory())) {
                            rect.left = rect.top = DensityUtils.dpToPx(PayWayListActivity.this, 2f);
                            imgSize[0] = imgSize[1] = DensityUtils.dpToPx(PayWayListActivity.this, 16f);
                            return ContextCompat.getDrawable(PayWayListActivity.this, allPayWays.get(position).showTLong() ? R.mipmap.icon_tl_bank : R.mipmap.ic_ali);
                        } else {
                            return null;
                        }
                    }
                });
        }


        // On confirm, both selections are copied into the query and the list is reloaded from the
        // first page.
        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                collectSelectedBranchIds();
                collectSelectedAccounts();
                applyAccountFilter(selectedAccounts); // 设置账户筛选
                refreshReport();
                drawerLayout.closeDrawers();
            }

            // On cancel, all filter state is cleared. branchCheckedMap set to null makes
            // showFilters re-seed the default branches, and the account filter is removed from the
            // query before reloading.
            @Override
            public void onCancel() {
                accountCheckedMap.clear();
                selectedBranchIds.clear();
                branchCheckedMap = null;
                showFilters();
                applyAccountFilter(null);
                refreshReport();
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Restarts paging at zero so the reloaded page replaces the current list.
     */
    private void resetAndReload() {
        // 重置
        pageNum = 0;
        requestData();
    }


    /**
     * Stores the list on the owner object, persists the owner info and caches the JSON under the
     * payWayList key, then calls loadSelectItems(false).
     */
    private void saveAndCachePayWays(List<PayWayVO> payways) {
        owner = OwnerVO.getOwnerVO();
        owner.setPayWayList(payways);
        PrintDataManager.getInstance().saveOwnerInfo(activity, owner);
        HighRefreshDataCache.getInstance().setValue(MZDataCacheType.payWayList, GsonUtils.toJson2(payways));

        loadSelectItems(false);
    }

    /**
     * A null argument clears the account filter in the query, while an empty list sets an empty
     * list. The current selectedBranchIds are always applied whenever queryParams exists.
     */
    private void applyAccountFilter(List<String> accounts) {
        List<String> accountArg = new ArrayList<>();
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                accountArg.add(String.valueOf(accounts.get(i)));
            }
        }

        if (queryParams != null) {
            ((PayWayQueryVO) queryParams).setAccounts(accounts != null ? accountArg : null);
            ((PayWayQueryVO) queryParams).setBranchIds(selectedBranchIds);
        }

    }

    /**
     * Maps checked positions to account names through allPayWays. This needs allPayWays unchanged
     * since those positions were recorded.
     */
    private void collectSelectedAccounts() {
        selectedAccounts.clear();
        for (Integer key : accountCheckedMap.keySet()) {
            if (accountCheckedMap.get(key)) {
                PayWayVO vo = allPayWays.get(key);
                selectedAccounts.add(vo.getAccount());
            }
        }
    }

    /**
     * Same position-to-id lookup as reloadForSelectedBranches, but it stores the result in
     * selectedBranchIds instead of loading.
     */
    private void collectSelectedBranchIds() {
        selectedBranchIds.clear();
        if (branchFilterModel != null && branchCheckedMap != null) {
            for (Integer key : branchCheckedMap.keySet()) {
                if (branchCheckedMap.get(key)) {
                    SubSelectItemModel model = branchFilterModel.getValues().get(key);
                    selectedBranchIds.add(ReportUtil.parseLongSafe(model.getId()));
                }
            }
        }
    }

    /**
     * The title comes from the "titleStr" extra or the default text. It gets the list suffix
     * unless it is the cloud-shop selection title. In a non-Chinese locale the whole title becomes
     * "Account" unless it contains "Refund". The add menu is shown only without the cloud-shop
     * extra and with create permission; otherwise the empty-state image is swapped.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                String payWayStr = getResources().getString(R.string.pay_account_list_head);
                if (!TextUtils.isEmpty(getIntent().getStringExtra("titleStr"))) {
                    payWayStr = getIntent().getStringExtra("titleStr");
                    paidTitleMode = getString(R.string.paid_title).equals(payWayStr);
                }
                if (!getString(R.string.cloud_shop_pay_account_select).equals(payWayStr)) {
                    payWayStr += getResources().getText(R.string.pay_account_list);
                    if(!payWayStr.contains("Refund") && LocaleUtils.isNonChineseLocale(PayWayListActivity.this,"app")){
                        payWayStr = "Account";
                    }
                }

                toolbar.addMenu(ToolbarMenu.build(1).setTitle(payWayStr));
                if (!getIntent().getBooleanExtra("isCloudShopPermission", false) && PermissionManager.getFactory(UserPermissionManager.class).baseCompanyAccountCreate()) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                } else {
                    ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.bg_empty_data);
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu item) {
                // Opens the editor with the mode, the preselected branches and hideAmt. The result
                // is handled by handleResult instead of reloading here.
                if (item.getId() == R.mipmap.v26_icon_order_add) {
                    Intent intent = new Intent(getApplicationContext(), EditPaywayActivity.class);
                    intent.putExtra("isFromSetting", fromSetting);
                    intent.putExtra("notSettingSelectBranchIds", notSettingBranchIds);
                    // In picker mode, a positive "branchId" extra replaces the preselected branch
                    // list with that single id.
                    Long branchId = (Long) getIntent().getLongExtra("branchId", 0);
                    //若不是来自设置的时候 且有传门店id的时候默认选中该门店
                    if(!fromSetting&&(ParseUtils.unboxLong(branchId)>0)){
                        notSettingBranchIds.clear();
                        notSettingBranchIds.add(branchId);
                    }
                    intent.putExtra("hideAmt", hideAmt);

                    SimpleActivityResultHelper.of(activity).startActivityForResult(intent,
                        (resultCode, data) -> handleResult(resultCode, data));
                }
                return true;
            }

            // RESULT_OK only sets needRefresh. The onResume reload then reaches the pageList
            // reply, which sees the flag and rewrites the cache.
            private void handleResult(int resultCode, Intent data) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        needRefresh = true;
                        return;

                    default:
                }
            }
        });
        toolbar.rebuild();

    }

    // message:消息提示文字
    // actionType: 操作类型（启用、禁用或删除）
    private void showConfirmDialog(String message, final int actionType) {

        // Disabling and deleting need the delete/forbid permission. Without it a toast is shown
        // and no dialog opens, while enabling is not checked.
        if (actionType == disableAction || actionType == deleteAction) {
            if (!PermissionManager.getFactory(UserPermissionManager.class).baseCompanyAccountDelforbi()) {
                ToastUtils.showShortToast(this, getString(R.string.str_edit_permission_no));
                return;
            }
        }

        MessageDialogFactory
            .newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionType == enableAction) {
                        updateAvailable(true);
                    } else if (actionType == disableAction) {
                        updateAvailable(false);
                    } else if (actionType == deleteAction) {
                        deletePayWay();
                    }
                }
            }, message)
            .show();
    }

    /**
     * Reached from the used-check reply. A used account can only be offered for disabling, and an
     * unused one is offered for deletion.
     */
    private void confirmAvailabilityChange(boolean hasBeenUsed) {
        if (hasBeenUsed) {
            String message = getResources().getString(R.string.sure_nose);
            showConfirmDialog(message, disableAction);
        } else {
            String message = getResources().getString(R.string.dialog_delete); // 没有被使用过，可以进行删除操作
            showConfirmDialog(message, deleteAction);
        }
    }

    /**
     * Page size and page number are cleared before the base class builds the query string.
     */
    @Override
    protected String buildQueryString() {
        queryParams.setPageSize(null);
        queryParams.setPageNum(null);
        return super.buildQueryString();
    }

    /**
     * Dispatches on which known path currentRequestUrl contains. The paths do not overlap; for
     * example "/sys/payWay/available/update" does not contain "/sys/payWay/update". The delete,
     * used-check and default branches compare against urls rebuilt from the pending ids.
     */
    @Override
    protected void onResult(HttpResult ret) {
        if (currentRequestUrl.contains("/sys/payWay/create")) {
            PayWayVO createResultVo = (PayWayVO) ret.getData();
            // A created account is appended to the full list and cached before the reload brings
            // it into view.
            unfilteredPayWays.add(createResultVo);
            saveAndCachePayWays(unfilteredPayWays); // 本地缓存
            resetAndReload();
        } else if (currentRequestUrl.contains("/sys/payWay/update")) {
            // 把操作的数据替换
            PayWayVO updateResultVo = (PayWayVO) ret.getData();
            // Other screens are notified through the event. The updated account then replaces the
            // entry with the same id in both local lists before caching, and the account filter is
            // cleared so the reload shows every account.
            EventBus.getDefault().post(new PaywayEditEvent(updateResultVo));

            // 更新选中的记录
            for (int i = 0; i < allPayWays.size(); i++) {
                if (allPayWays.get(i).getId().equals(updateResultVo.getId())) {
                    allPayWays.set(i, updateResultVo);
                }
            }

            for (int i = 0; i < unfilteredPayWays.size(); i++) {
                if (unfilteredPayWays.get(i).getId().equals(updateResultVo.getId())) {
                    unfilteredPayWays.set(i, updateResultVo);
                }
            }
            saveAndCachePayWays(unfilteredPayWays); // 本地缓存

            ((PayWayQueryVO) queryParams).setAccounts(null);
            resetAndReload();
        } else if (currentRequestUrl.contains(UrlUtils.fillPathParam("/sys/payWay/{payWayId}/delete", String.valueOf
            (pendingDeleteId)))) {

            // 判断删除的结果
            Boolean resultState = ((Boolean) ret.getData());
            // On success, the first entry with the deleted id is removed from both lists and the
            // cache is rewritten. The account checks and the filter are cleared because positions
            // shift, then the drawer is rebuilt and the list reloaded.
            if (resultState) {
                // 本地删除列表
                BaseVO payWayVo = dataList.get(selectedIndex);
                for (int i = 0; i < allPayWays.size(); i++) {
                    if (allPayWays.get(i).getId().equals(payWayVo.getId())) {
                        allPayWays.remove(i); // 删除掉选中的节点
                        break;
                    }
                }
                for (int i = 0; i < unfilteredPayWays.size(); i++) {
                    if (unfilteredPayWays.get(i).getId().equals(payWayVo.getId())) {
                        unfilteredPayWays.remove(i); // 删除掉选中的节点
                        break;
                    }
                }
                saveAndCachePayWays(unfilteredPayWays); // 本地缓存

                ((PayWayQueryVO) queryParams).setAccounts(null);
                accountCheckedMap.clear();
                showFilters();
                resetAndReload(); // 刷新到最新
                ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
            } else {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.not_delete));
            }
        }

        // available 服务器返回true, 更改启用禁用
        else if (currentRequestUrl.contains("/sys/payWay/available/update")) {
            // On success the local flag is flipped, and the toast is chosen from the old value.
            // updateTotals then uses the new value, so a row going from disabled to available has
            // its balance added. In picker mode the page size is raised to 100 before the reload.
            boolean changeResult = ((Boolean) ret.getData());
            // 启用禁用的当前值
            boolean available = dataList.get(selectedIndex).isAvailable();
            if (changeResult) {
                if (available) {
                    ToastUtils.showShortToast(activity, getString(R.string.noes_ok));
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.yes_ok));
                }
                dataList.get(selectedIndex).setAvailable(!available);
                adapter.notifyDataSetChanged();
                updateTotals(selectedIndex, dataList.get(selectedIndex).isAvailable());
                if (!fromSetting) {
                    pageSize = 100;
                }
                resetAndReload();
            }
        } else if (currentRequestUrl.contains("/sys/payWay/pageList")) {

            // The base class fills dataList first. The full page is then copied into
            // unfilteredPayWays before picker filtering removes rows, so the cache keeps every
            // account.
            super.onResult(ret);
            unfilteredPayWays.clear();
            unfilteredPayWays.addAll(dataList);

            if (needRefresh) {
                needRefresh = false;
                saveAndCachePayWays(unfilteredPayWays);

            }
            // 不是从设置进入时，过滤账户
            if (!ParseUtils.isEmptyList(dataList) && fromSetting == false) {
                Iterator<PayWayVO> iterator = dataList.iterator();

                while (iterator.hasNext()) {
                    // This condition does not change inside the loop, so the same rule applies to
                    // every row of the page.
                    if (PrintDataManager.getInstance().hasBranchValueAdded() && showAll) {
                        PayWayVO currentPayWayVo = iterator.next();
                        if (!ParseUtils.isEmptyList(currentPayWayVo.getPayWayBranchVOS())) {
                            boolean isBranchOpen = false;
                            for (PayWayBranchVO payWayBranchVO : currentPayWayVo.getPayWayBranchVOS()) {
                                if (payWayBranchVO.getAvailable()) {
                                    isBranchOpen = true;
                                    break;
                                }
                            }
                            if (!isBranchOpen) {
                                // 把 currentPayWayVo 移除
                                iterator.remove();
                            }

                        } else {
                            // 没有门店启用信息时，使用账户自身的启用状态
                            if (!currentPayWayVo.isAvailable()) {
                                // 把 currentPayWayVo 移除
                                iterator.remove();
                            }
                        }

                    } else {
                        PayWayVO currentPayWayVo = iterator.next();
                        if (!currentPayWayVo.isAvailable()) {
                            // 把 currentPayWayVo 移除
                            iterator.remove();
                        } else {
                            // 过滤不属于选中门店的账户
                            if (OwnerVO.getOwnerVO().isMainBranch() && payReceiveFlag) {
                                // Only the first preselected branch is used. With no preselected
                                // branch, nothing is removed by this rule.
                                Long selectBranchId = null;
                                if (notSettingBranchIds != null && notSettingBranchIds.size() > 0) {
                                    selectBranchId = notSettingBranchIds.get(0);
                                }

                                if (selectBranchId != null && !currentPayWayVo.getBranchIds().contains(selectBranchId)) {
                                    iterator.remove();
                                }
                            }
                        }

                    }
                }

            }

            // The value -1 tells updateTotals to show the sums carried on the first row without
            // adjusting them.
            updateTotals(-1, false);

            // Without the add-on, or on a non-main branch, the loaded page becomes the source of
            // the account fold. This happens only when no account filter is active, so an active
            // filter keeps the full label list and its positions.
            if (!PrintDataManager.getInstance().hasBranchValueAdded()
                    || !PrintDataManager.getInstance().isMainBranch()) {
                List<String> accountList = null;
                if (queryParams != null) {
                    accountList = ((PayWayQueryVO) queryParams).getAccounts();
                }
                if (accountList == null || accountList.isEmpty()) {
                    allPayWays.clear();
                    allPayWays.addAll(dataList);
                    if (!fromSetting) {
                        saveAndCachePayWays(unfilteredPayWays); // 本地缓存
                    }
                    showFilters();
                }
            }

            adapter.notifyDataSetChanged();
            swipeRefresh.setNoloadMoreData(false);
        } else if (currentRequestUrl.contains(UrlUtils.fillPathParam("/sys/payWay/{payWayId}/used/check",
            usedCheckPayWayId))) { // 获取检查结果，弹出框提示
            // The Boolean says whether the account has been used, which decides between offering
            // disable or delete.
            Boolean hasBeenUsed = (Boolean) ret.getData();
            confirmAvailabilityChange(hasBeenUsed);
        } else if (currentRequestUrl.contains(UrlUtils.fillPathParam("/sys/payWay/default/{payWayId}/update",
            String.valueOf(pendingDefaultId)))) {
            // When the server confirms, the default flag is flipped on the selected row and the
            // list is reloaded.
            Boolean changeResult = (Boolean) ret.getData();
            // 默认标记的当前值
            boolean defaultFlag = dataList.get(selectedIndex).isDefaultFlag();
            if (changeResult == Boolean.TRUE) {
                dataList.get(selectedIndex).setDefaultFlag(!defaultFlag); // 本地设置
                resetAndReload();
                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_common));
            }
        }
    }

    @Override
    protected void initViewIdMap() {
        // Registers the view id mapping used by the base class.
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        // Uses the layout that wraps the list in a drawer, which holds the filter views.
        setContentView(R.layout.activity_drawer_paywaylist_container);
    }

    /**
     * Clears the sort, account, id, search and remark fields of the query. With filtering on it
     * also clears the dates, the search text, the branch and account filter state when selection
     * is enabled, and the sort labels when sorting is enabled.
     */
    @Override
    protected void resetSearchFilters() {
        ((PayWayQueryVO) queryParams).setSortList(null);
        ((PayWayQueryVO) queryParams).setAccounts(null);
        ((PayWayQueryVO) queryParams).setId(null);
        ((PayWayQueryVO) queryParams).setMobileSearch(null);
        ((PayWayQueryVO) queryParams).setRemark(null);
        if (filterEnabled) {
            setDefaultDateRange();
            ((PayWayQueryVO) queryParams).setBeginCreateDate("");
            ((PayWayQueryVO) queryParams).setEndCreateDate("");
            titleView.setContent("");

            mobileSearchText = null;
            ((PayWayQueryVO) queryParams).setMobileSearch(null);
            searchPopup.setDefaultText(null);

            if (selectEnabled) {
                accountCheckedMap.clear(); // 清除账户
                selectedBranchIds.clear();
                branchCheckedMap = null;
                showFilters();
                applyAccountFilter(null);
            }

            if (sortEnabled) {
                ((PayWayQueryVO) queryParams).setSortList(new ArrayList<QuerySortVO>());
                titleView.setSortContent(activity.getResources().getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.clearSortStates();
                }
            }
        }
    }

    /**
     * Both branches leave available unset and measureAmtFlag true, because the else branch runs
     * only when fromSetting is true. In picker mode, branchIdArr overrides branchId. For example,
     * branchIdArr {5, 8} gives branch ids [5, 8] and no order branch, while branchId 5 alone gives
     * [5] and orderBranchId 5. showAll removes every branch restriction and sets allFlag.
     */
    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        if (!fromSetting) {
            ((PayWayQueryVO) queryParams).setAvailable(null);
            ((PayWayQueryVO) queryParams).setMeasureAmtFlag(Boolean.TRUE);
        } else {
            ((PayWayQueryVO) queryParams).setAvailable(null);
            ((PayWayQueryVO) queryParams).setMeasureAmtFlag(fromSetting);
        }

        ((PayWayQueryVO) queryParams).setMobileSearch(mobileSearchText);
        // With the add-on, the branch ids come from the drawer when it exists. Otherwise settings
        // mode uses the owner's branch, and picker mode uses the intent extras.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if(branchFilterModel!=null) {
                ((PayWayQueryVO) queryParams).setBranchIds(selectedBranchIds);
            }else{
                if(fromSetting){
                    OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
                    ((PayWayQueryVO) queryParams).setBranchIds(Collections.singletonList(ownerVO.getBranchId()));
                }else{
                    Long branchId = (Long) getIntent().getLongExtra("branchId", 0);
                    if(ParseUtils.unboxLong(branchId)>0) {
                        ((PayWayQueryVO) queryParams).setBranchIds(Collections.singletonList(branchId));
                    }
                    List<Long> curBranchIds = new ArrayList<>();
                    long[] branchIdArr = getIntent().getLongArrayExtra("branchIdArr");
                    if(branchIdArr!=null&&branchIdArr.length>0) {
                        for (long aLong : branchIdArr) {
                            curBranchIds.add(aLong);
                        }
                        ((PayWayQueryVO) queryParams).setBranchIds(curBranchIds);
                    }
                }
            }
        }else{
            // Without the add-on, the query is limited to the owner's own branch when that id is
            // positive.
            if (ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId()) > 0) {
                List<Long> curBranchIds = new ArrayList<>();
                curBranchIds.add(OwnerVO.getOwnerVO().getBranchId());
                ((PayWayQueryVO) queryParams).setBranchIds(curBranchIds);
            }

        }
        // In picker mode, exactly one branch id is also sent as orderBranchId.
        if(!fromSetting&&!ParseUtils.isEmptyList(((PayWayQueryVO) queryParams).getBranchIds())&&(((PayWayQueryVO) queryParams).getBranchIds().size()==1)){
            ((PayWayQueryVO) queryParams).setOrderBranchId(((PayWayQueryVO) queryParams).getBranchIds().get(0));
        }


        if (showAll) {
            ((PayWayQueryVO) queryParams).setBranchIds(null);
            ((PayWayQueryVO) queryParams).setOrderBranchId(null);
            ((PayWayQueryVO) queryParams).setAllFlag(Boolean.TRUE);
        }
    }

    /**
     * The sort is stored on the query and the list is reloaded from the first page.
     */
    @Override
    protected void applySort(List<QuerySortVO> sort) {
        super.applySort(sort);
        ((PayWayQueryVO) queryParams).setSortList(sort);
        refreshReport();
    }

    /**
     * Type 1 starts the used check that leads to the disable or delete dialog. Type 2 enables,
     * type 4 disables, and type 3 opens the editor. selectedIndex is set first so the later
     * replies can find the row.
     */
    @Override
    public void onOperateClick(PayWayVO payWayVO, int type) {
        selectedIndex = dataList.indexOf(payWayVO);
        switch (type) {
            case 1: // 检查是否被使用
                checkPayWayUsed();
                break;
            case 2: // 启用
                String enableMsg = getResources().getString(R.string.sure_yes);
                showConfirmDialog(enableMsg, enableAction);
                break;
            case 4: { // 禁用
                // Disabling is refused with a toast when the adapter's hasSingleOnlinePayWay
                // returns true.
                if (((PayWayListAdapter2) adapter).hasSingleOnlinePayWay()) {
                    ToastUtils.showShortToastNoContext(getResources().getString(R.string.tip_online_payway_none_empty));
                } else {
                    String disableMsg = getResources().getString(R.string.sure_nose);
                    showConfirmDialog(disableMsg, disableAction);
                }
                break;
            }
            // The editor opens without a result callback. onResume reloads the list when the user
            // comes back.
            case 3: // 编辑
                Intent intent = new Intent(getApplicationContext(), EditPaywayActivity.class);
                intent.putExtra("payWayVO", payWayVO);
                intent.putExtra("isFromSetting", fromSetting);
                intent.putExtra("hideAmt", hideAmt);
                startActivity(intent);
                break;

            default:
        }
    }



    /**
     * Set to true in the toolbar setup when the "titleStr" extra equals the paid title text.
     */
    boolean paidTitleMode; //标题是否为付款标题

    /**
     * Builds the query object before super.initFilterViews so the base class works with it.
     * Settings mode is detected from the "CompanyAssistant" extra, and showAll is forced on
     * without the add-on. Picker mode seeds the branch ids from the caller, and outside settings
     * mode the summary row is hidden and the drawer locked.
     */
    @Override
    protected void initFilterViews() {
        filterEnabled = true;
        emptyHintVisible = true;
        reportType = "PayWayListActivity";
        queryParams = new PayWayQueryVO();
        if (getIntent().getBooleanExtra(orderFlagKey, false))
            ((PayWayQueryVO) queryParams).setBizFlag(Boolean.TRUE);

        companyAssistantTag = getIntent().getStringExtra("CompanyAssistant");
        showAll = getIntent().getBooleanExtra("showAllFlag",  false);

        payReceiveFlag = getIntent().getBooleanExtra("payReceiveFlag",  false);
        //没有多门店
        if (!PrintDataManager.getInstance().hasBranchValueAdded()) {
            showAll = true;
        }
        hideAmt = getIntent().getBooleanExtra("hideAmt", true);
        if (!TextUtils.isEmpty(companyAssistantTag) && "CompanyAssistant".equals(companyAssistantTag)) {
            fromSetting = true;
        } else {
            ll_view.setVisibility(View.GONE);
        }

        if (!fromSetting) {
            ArrayList<Long> selectBranchIds = (ArrayList<Long>) getIntent().getSerializableExtra("notSettingSelectBranchIds");
            if (selectBranchIds == null) {
                selectBranchIds = new ArrayList<>();
            }
            notSettingBranchIds.addAll(selectBranchIds);
            selectedBranchIds.addAll(notSettingBranchIds);
            ((PayWayQueryVO) queryParams).setBranchIds(selectedBranchIds);
        }

        intentPayWayId = getIntent().getStringExtra("payWayId"); // 传递当前选中的id

        requestUrl = "/sys/payWay/pageList";
        responseType = new TypeToken<HttpResult<PageVO<PayWayVO>>>() {}.getType();

        // The adapter is created here and gets the id of the account to highlight from the
        // "payWayId" extra.
        ViewUtils.checkLayoutAnimation(listView);
        adapter = new PayWayListAdapter2(activity, dataList, fromSetting);
        ((PayWayListAdapter2) adapter).setSelectedId(intentPayWayId);

        adjustListViewHeight(listView);

        super.initFilterViews();

        // The swipe area is 1 * 60 * 7 = 420 on SDK levels above 19 and 0 otherwise, and the
        // adapter gets the same width.
        if (Build.VERSION.SDK_INT > 19) {
            ((SwipeListView) listView).setRightViewWidth(1 * 60 * 7);
            ((PayWayListAdapter2) adapter).setRightWidth(((SwipeListView) listView).getRightViewWidth());
        } else {
            ((SwipeListView) listView).setRightViewWidth(0);
        }
        // 设置右滑点击监听
        ((PayWayListAdapter2) adapter).setOperateClickListener(this);
        ((PayWayListAdapter2) adapter).setFavClickListener(this);

        if (PayWayPermissionManager.getInstance().hasViewBranchPayWayPermission(activity)) {
            ((PayWayListAdapter2) adapter).setShowBelongStore(true);
        }
        // 设置点击监听
        listView.setOnItemClickListener(this);

        if (!fromSetting) {
            rl_tv_totalAmt.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // 有多门店
        if(PrintDataManager.getInstance().hasBranchValueAdded()) {
            // With the add-on, each summary text takes half the screen minus two 8dp margins. For
            // example, at 1080px wide and 8dp = 24px, each gets 540 - 48 = 492px, with the total
            // on the left and the balance on the right.
            tv_totalIcon.setVisibility(View.GONE);
            tv_totalBalance.setVisibility(View.VISIBLE); // 显示总余额

            // 余额靠右，合计靠左
            int dpMargin = DensityUtils.dpToPx(this, 8);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tv_totalBalance.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_totalBalance.setLayoutParams(rlp);

            tv_totalBalance.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 2 - dpMargin * 2);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 2 - dpMargin * 2;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.rightMargin = dpMargin;
            ((LinearLayout)tv_totalAmt.getParent()).setLayoutParams(layoutParams);
            ((LinearLayout)tv_totalAmt.getParent()).setGravity(Gravity.START);
        }

        // Builds the drawer first. If no branch model resulted and the user is on the main branch
        // with the add-on, accounts for the owner's branch are requested, which loadPayWays
        // carries out only in settings mode.
        showFilters();
        if (branchFilterModel == null) {
            if (PrintDataManager.getInstance().hasBranchValueAdded()&&PrintDataManager.getInstance().isMainBranch()) {
                // 默认加载门店下信息，没有选择
                loadPayWays(Collections.singletonList(PrintDataManager.getInstance().getOwnerInfo().getBranchId()), true);
            }
        }

        setupOnlinePaymentButton();
    }

    /**
     * Restarts at page zero after the base refresh.
     */
    @Override
    protected void refreshReport() {
        super.refreshReport();
        // 重置
        pageNum = 0;
        requestData();
    }

    /**
     * Sets the list height to the sum of the measured row heights plus the dividers between rows.
     * For example, 3 rows of 100px with 2px dividers give 304px. Without an adapter the height is
     * left unchanged.
     */
    public void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * name is set before super.onCreate and is passed with every httpClient request in this class.
     * Swipe actions are turned off for the investor role.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = PayWayListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;
        setupToolbar();

        if (RoleManager.getInstance().isEqualsTouZi()) {
            ((SwipeListView) listView).setCanSwipeFlag(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * In picker mode the tapped account is returned under "payWayVo" with RESULT_OK and the screen
     * closes. In settings mode the tap does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (dataList.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("payWayVo", ((PayWayListAdapter2) adapter).getPayWay(position));
            intent.putExtras(bundle);
            if (!TextUtils.isEmpty(companyAssistantTag) && "CompanyAssistant".equals(companyAssistantTag))
                return;
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Every resume reloads from page zero, which also brings in changes made in the editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 0;
        requestData();

        titleView.setContentVisiblity(false);
    }



    /**
     * Unavailable accounts cannot become the default, and a tap on the current default does
     * nothing. With the branch drawer present, the account must include the main branch. The row
     * index and id are stored before the GET so the reply can be matched.
     */
    @Override
    public void onFavouriteClick(PayWayVO payItem) {
        if(!payItem.isAvailable()){
            ToastUtils.showShortToast(this,getString(R.string.tip_pay_account_not_available));
            return;
        }
        boolean defaultFlag = payItem.isDefaultFlag();
        if (!defaultFlag) {
            if(branchFilterModel!=null&&!belongsToMainBranch(payItem)) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.need_fav_contain_main_store_tip_payway));
                return;
            }
            selectedIndex = dataList.indexOf(payItem);
            pendingDefaultId = payItem.getId();
            String url = UrlUtils.fillPathParam("/sys/payWay/default/{payWayId}/update", String.valueOf(pendingDefaultId));
            Type type = new TypeToken<HttpResult<Boolean>>() {}.getType();
            httpClient.get(url, type, name);
        }
    }

    /**
     * Records every url it sees, including rejected ones, then accepts only the paths onResult
     * handles. The id-based paths are rebuilt from the current pending ids.
     */
    @Override
    protected boolean isEventCodeAllowed(String url) {
        currentRequestUrl = url; // 存储url，供后续使用
        return url.contains("/sys/payWay/pageList")
            || url.contains("/sys/payWay/available/update")
            || url.contains("/sys/payWay/create")
            || url.contains("/sys/payWay/update")
            || url.contains(UrlUtils.fillPathParam("/sys/payWay/{payWayId}/delete", String.valueOf(pendingDeleteId)))
            || url.contains(UrlUtils.fillPathParam("/sys/payWay/{payWayId}/used/check", usedCheckPayWayId))
            || url.contains(UrlUtils.fillPathParam("/sys/payWay/default/{payWayId}/update", String.valueOf
            (pendingDefaultId)));
    }

    @Override
    protected void setupSwipeRefresh() {
        super.setupSwipeRefresh();
    }



    /**
     * Returns an empty date range. resetSearchFilters calls this before clearing the create-date
     * fields.
     */
    @Override
    public String setDefaultDateRange() {
            return "";
    }


}
