/*
 * Runs the header of a customer or vendor list page: search bar and search popup, creation-date
 * range, filter dialog, clickable total-amount tiles, batch operations and a create button. It
 * holds no query of its own. Each change is written into the statistics object and the
 * query-params object of the sibling CustomerController, found through the host root fragment, and
 * then that controller is asked to reload. The selected amount tile is kept as a tag on
 * layTotalMoney, and the chosen batch operation is kept in batchAction between the chooser and the
 * confirm button. clientType must be set before onPageViewCreated, because almost every method
 * calls clientType.equals on it.
 */
package com.dorbelia.pad.module.customer.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.viewbinding.BillTitleHelper;
import com.dorbelia.pad.module.customer.repository.CustomerRepository;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadFilterDialog;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter.FilterItem;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter.FilterType;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.dorbelia.pad.widget.view.PadSearchBar;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.util.ExpressionSpans;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.search.SearchCallback;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerHeaderController extends BaseController {
    /**
     * Built once, lazily, in initSearchBar and then reused. A later initSearchBar call keeps the
     * existing popup and its listeners.
     */
    private SearchPopWin searchPopup = null;
    /**
     * 0 means not in batch mode. Otherwise it holds the string resource id of the chosen operation
     * (shift_group, delete or batch_add_ploy). The txv_confirm branch and confirmBatchWithVerify
     * compare against it, and it is also passed back into the operation chooser.
     */
    private int batchAction;
    /**
     * "customer" selects customer strings, permissions and API keys. Any other value is treated as
     * vendor. Because it is dereferenced with equals, it must be non-null by the time
     * onPageViewCreated runs.
     */
    private String clientType;

    /**
     * These views are injected by ButterKnife and are only usable after binding has run for the
     * header layout.
     */
    @BindView(R.id.search_bar)
    PadSearchBar searchBar;
    @BindView(R.id.network_date_view)
    PadDateRangeView dateRangeView;
    @BindView(R.id.btnBatch)
    PadButtonArrowView btnBatch;
    @BindView(R.id.btn_filter)
    PadButtonArrowView btnFilter;

    //total money group
    @BindView(R.id.lay_total_money)
    View layTotalMoney;
    /**
     * Each amount tile pairs a title view, whose text updateAmountTitles switches by clientType,
     * with a value view that refreshStatistics fills.
     */
    @BindView(R.id.txv_contract_amt_title)
    AppCompatTextView txvContractAmtTitle; 
    @BindView(R.id.txv_contract_amt)
    AppCompatTextView txvContractAmt; 
    @BindView(R.id.txv_deliveried_amt_title)
    AppCompatTextView txvDeliveriedAmtTitle;
    @BindView(R.id.txv_deliveried_amt)
    AppCompatTextView txvDeliveriedAmt;
    @BindView(R.id.txv_prereceivables_amt_title)
    AppCompatTextView txvPrereceivablesAmtTitle; 
    @BindView(R.id.txv_prereceivables_amt)
    AppCompatTextView txvPrereceivablesAmt; 
    /**
     * Secondary line under the advance amount showing the out-of-date advance. refreshStatistics
     * hides it for a non-Chinese app locale.
     */
    @BindView(R.id.txv_prereceivables_total_amt)
    AppCompatTextView txvPrereceivablesTotalAmt; 
    @BindView(R.id.txv_unreceivables_amt_title)
    AppCompatTextView txvUnreceivablesAmtTitle; 
    @BindView(R.id.txv_unreceivables_amt)
    AppCompatTextView txvUnreceivablesAmt; 
    /**
     * Secondary line under the unpaid amount showing the out-of-date unpaid total. It is hidden
     * under the same locale rule as the advance line.
     */
    @BindView(R.id.txv_accumulated_amt)
    AppCompatTextView txvAccumulatedAmt; 
    @BindView(R.id.txv_receivablesed_amt_title)
    AppCompatTextView txvReceivablesedAmtTitle; 
    @BindView(R.id.txv_receivablesed_amt)
    AppCompatTextView txvReceivablesedAmt;
    /**
     * Formula tip icons are visible only with client statistics permission. A click opens a
     * TipPopup anchored on the icon.
     */
    @BindView(R.id.img_contract_tip)
    View imgContractTip;
    @BindView(R.id.img_deliveried_tip)
    View imgDeliveriedTip;
    @BindView(R.id.img_prereceivables_tip)
    View imgPrereceivablesTip;
    @BindView(R.id.img_unreceivables_tip)
    View imgUnreceivablesTip;
    @BindView(R.id.img_receivablesed_tip)
    View imgReceivablesedTip;

    /**
     * Shown only when the user may create a client of the current type. Its label is set in
     * updatePermissionViews.
     */
    @BindView(R.id.lay_create)
    View layCreate;
    @BindView(R.id.txv_create)
    AppCompatTextView txvCreate;
    /**
     * Cancel and confirm appear only after choosing delete or batch_add_ploy. While they are
     * visible, btnBatch is hidden.
     */
    @BindView(R.id.txv_cancel)
    AppCompatTextView txvCancel;
    @BindView(R.id.txv_confirm)
    AppCompatTextView txvConfirm;

    /**
     * Groups shown in the filter dialog. buildFilterTypes fills it, and the dialog's onConfirm
     * replaces it with the list the dialog returns. applyFiltersToQuery and resetFilterChecks find
     * each group by comparing getId() with the string ids caption_branch, PleaseSelectStatus,
     * customerClassify and cp_supplier_classification.
     */
    private List<PadFilterAdapter.FilterType> filterTypes = new ArrayList<>();


    /**
     * Leaves batch mode: hides cancel/confirm, brings back the batch button and turns off row
     * selection in the list controller. It runs on cancel, after a successful delete or sales
     * assignment, and right after launching shift_group.
     */
    private void exitBatchMode() {
        txvCancel.setVisibility(View.GONE);
        txvConfirm.setVisibility(View.GONE);
        btnBatch.setVisibility(View.VISIBLE);
        // With batchAction at 0, a later tap on txv_confirm matches neither branch and does
        // nothing.
        batchAction = 0;
        ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).setSelectMode(false);
    }

    /**
     * Nulls all five amount filters on both the statistics object and the submit object. This
     * keeps at most one tile's filter active: applyFiltersToQuery clears first and then re-sets
     * only the tagged one.
     */
    private void clearAmountFilters() {
        // getStatistics() returns the object refreshStatistics later sends to fetchAmounts.
        // getQueryParams() returns the list query object. Both are edited in place with paired
        // setters.
        ClientStatisticsVO statistics = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getStatistics();
        ClientInfoQueryVOSubmit submit = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getQueryParams();

        statistics.setContractAmt(null);
        submit.setContractAmt(null);
        statistics.setDeldAmt(null);
        submit.setDeldAmt(null);
        statistics.setAdvanceAmt(null);
        submit.setAdvanceAmt(null);
        statistics.setUnpaidAmt(null);
        submit.setUnpaidAmt(null);
        statistics.setPaidAmt(null);
        submit.setPaidAmt(null);

    }

    /**
     * Rebuilds up to three filter groups: branch (only for a main branch that has branches), a
     * single-choice status group, and a classification group read from the cache.
     */
    private void buildFilterTypes() {
        // Clearing first means a second onPageViewCreated does not append duplicate groups.
        if (filterTypes.size() != 0)
            filterTypes.clear();

        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // The branch group is added only when the owner exists, is the main branch and has a
        // non-empty branch list. Otherwise no branch group exists, and applyFiltersToQuery never
        // touches branchIdList.
        if (ownerVO != null && ownerVO.isMainBranch() && !ParseUtils.isEmptyList(ownerVO.getBranchCacheVOList())) {
            PadFilterAdapter.FilterType branchType = new PadFilterAdapter.FilterType().setResTitle(R.string.caption_branch);
            List<BranchCacheVO> branchCacheVOList = ownerVO.getBranchCacheVOList();
            // Default checks: with showAllStoreData every branch is checked, otherwise only index
            // 0. For example, three branches with the flag false check only the first, so
            // applyFiltersToQuery sends a one-element branch id list.
            boolean showAllStoreData = ownerVO.getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();
    
            for (int i = 0; i < branchCacheVOList.size(); i++) {
                // The key is the branch id. applyFiltersToQuery casts it back to Long when
                // building branchIdList.
                PadFilterAdapter.FilterItem item = PadFilterAdapter.FilterItem.build().setTitle(branchCacheVOList.get(i).getShortName()).setKey(branchCacheVOList.get(i).getId());
                if (showAllStoreData || i == 0) {
                    item.setChecked(true);
                }
                branchType.addData(item);
            }
            filterTypes.add(branchType);
        }

        // Single choice, with enabled checked by default. resetFilterChecks restores the same
        // default, so "reset" and "first build" agree.
        PadFilterAdapter.FilterType statusType = new PadFilterAdapter.FilterType().setResTitle(R.string.PleaseSelectStatus).setSingle(true);
        statusType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.str_enabled).setChecked(true));
        statusType.addData(PadFilterAdapter.FilterItem.build().setResTitle(R.string.str_disabled));
        filterTypes.add(statusType);


        // The title resource also acts as the group's id. applyFiltersToQuery accepts either
        // classify id, so both client types are matched.
        PadFilterAdapter.FilterType classifyType = new PadFilterAdapter.FilterType().setResTitle(clientType.equals("customer") ? R.string.customerClassify : R.string.cp_supplier_classification);
        // Reads the classification list from HighRefreshDataCache, using a Gson TypeToken to
        // describe the generic List type. The cache key depends on clientType.
        List<ClientClassifyVO> clientClassifyVOList = (List<ClientClassifyVO>) HighRefreshDataCache.getInstance().getObject(
                (clientType.equals("customer") ? MZDataCacheType.customer_classify : MZDataCacheType.vendor_classify),
                new TypeToken<List<ClientClassifyVO>>() {
                }.getType());
        if (clientClassifyVOList != null && !clientClassifyVOList.isEmpty()) {
            for (ClientClassifyVO classifyVO : clientClassifyVOList) {
                classifyType.addData(PadFilterAdapter.FilterItem.build().setTitle(classifyVO.getClientClassify()).setKey(classifyVO.getId()));
            }
        } else {
            // When the cache has nothing, a single placeholder item is added with a title but no
            // key. applyFiltersToQuery skips null keys, so checking it leaves clientClassifyId
            // null.
            classifyType.addData(PadFilterAdapter.FilterItem.build().setTitle(getContext2().getString(R.string.str_default_classification)));
        }
        filterTypes.add(classifyType);
    }
    
    /**
     * Applies three independent permission gates: totals visibility, tip icons, and the create
     * button.
     */
    private void updatePermissionViews() {
    
        // The totals layout is visible only with the view-count permission for the current type.
        // refreshStatistics fetches only when this layout is visible, so this gate also suppresses
        // the amounts request.
        if (PermissionUtil.checkPermission(getFragment().getActivity(),
                PrefUtils.getStoredString(getContext2(), "roleName"),
                clientType.equals("customer") ? "view:customer:info:count" : "view:vendor:info:count", "", false, false, false, "", "")) {
            layTotalMoney.setVisibility(View.VISIBLE);
        } else {
            layTotalMoney.setVisibility(View.GONE);
        }
    
        // One permission switches all five tip icons together.
        if (ClientPermissionManager.getInstance().hasClientStatisticsPermission(getFragment().getActivity())) {
            imgContractTip.setVisibility(View.VISIBLE);
            imgDeliveriedTip.setVisibility(View.VISIBLE);
            imgPrereceivablesTip.setVisibility(View.VISIBLE);
            imgUnreceivablesTip.setVisibility(View.VISIBLE);
            imgReceivablesedTip.setVisibility(View.VISIBLE);
        } else {
            imgContractTip.setVisibility(View.GONE);
            imgDeliveriedTip.setVisibility(View.GONE);
            imgPrereceivablesTip.setVisibility(View.GONE);
            imgUnreceivablesTip.setVisibility(View.GONE);
            imgReceivablesedTip.setVisibility(View.GONE);
        }
    
        // The create permission is checked for "customer" or "vendor". The label matches the type,
        // and without permission the whole create area is hidden.
        if (ClientPermissionManager.getInstance().hasCreatePermission(getFragment().getActivity(), clientType.equals("customer") ? "customer" : "vendor", false)) {
            if (clientType.equals("customer")) {
                txvCreate.setText(R.string.str_client_add);
            } else {
                txvCreate.setText(R.string.str_supplier_add);
            }
            layCreate.setVisibility(View.VISIBLE);
        } else {
            layCreate.setVisibility(View.GONE);
        }
    }
    

    /**
     * Wires the search bar, the search popup and the date range so that each confirmed change
     * re-reads every filter through applyFiltersToQuery and then reloads the list.
     */
    private void initSearchBar() {
        searchBar.setOnSearchBarCallBack(new PadSearchBar.SearchBarCallback() {
            @Override
            public void onLeftIconClicked() {

            }

            @Override
            public void onSearchBoxClicked() {
                // Opens the popup at the screen end, pre-filled with the text currently in the
                // bar.
                searchPopup.setDefaultText(searchBar.getText().toString());
                searchPopup.showAtLocation(getView2(), Gravity.END, 0, 0);
            }

            @Override
            public void onClearClicked() {
                // Clearing and searching both rebuild the whole query from current UI state rather
                // than changing only the search text, so amount tile, dates and filter checks stay
                // applied.
                applyFiltersToQuery();
                requestListRefresh();
            }

            @Override
            public void onSearch(CharSequence s) {
                applyFiltersToQuery();
                requestListRefresh();
            }
        });

        // The initial hint comes from the bill title. The popup's onHintText callback can replace
        // it later.
        searchBar.setHint(BillTitleHelper.getBillTitle(getContext2(), clientType.equals("customer") ? "customer" : "vendor"));
        searchBar.enableClickMode();

        // Guarded so that only the first call creates the popup and registers its three listeners.
        if (searchPopup == null) {
            searchPopup = new SearchPopWin(getFragment().getActivity(),
                    clientType.equals("customer") ? "customer" : "vendor",
                    clientType.equals("customer") ? "customer" : "vendor");
            searchPopup.setOrderFilter(new SearchCallback() {
                @Override
                public void onHintText(String hint) {
                    searchBar.setHint(hint);
                }
            });

            // The bar text and the OrderSearchVO are set before submitSearch, so that anything
            // reading the bar afterwards sees the new key.
            searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
                @Override
                public void onSearch(String searchKey, OrderSearchVO orderSearchVO) {
                    searchBar.setText(searchKey);
                    applySearchVO(orderSearchVO);
                    searchBar.submitSearch();
                }
            });

            // Clearing the popup's title selection empties the bar text and removes the
            // OrderSearchVO from both query objects.
            searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
                @Override
                public void onClear() {
                    searchBar.setText(null);
                    applySearchVO(null);
                    searchBar.clearSearch();
                }
            });
        }
        // Only a confirmed range triggers a reload. Index and date changes before confirmation are
        // ignored.
        dateRangeView.setOnDateCallBack(new PadDateRangeView.DateRangeCallback() {
            @Override
            public void onDateRangeConfirmed(Bundle bundle, String startDate, String endDate) {
                applyFiltersToQuery();
                requestListRefresh();
            }

            @Override
            public void onIndexSelected(Bundle bundle, int index) {

            }

            @Override
            public void onDatesChanged(String startDate, String endDate) {

            }
        });

        // resetFilters makes this same call again on the date view.
        dateRangeView.setType(clientType);
    }

    /**
     * Switches the tile titles between customer and vendor wording. The contract title uses the
     * same string for both types.
     */
    private void updateAmountTitles() {
        if (clientType.equals("customer")) {
            txvContractAmtTitle.setText(R.string.str_client_contract_amt);
            txvDeliveriedAmtTitle.setText(R.string.str_client_deliveried_amt);
            txvPrereceivablesAmtTitle.setText(R.string.caption_str_client_prereceivables_amt);
            txvUnreceivablesAmtTitle.setText(R.string.caption_str_client_unreceivables_amt);
            txvReceivablesedAmtTitle.setText(R.string.str_client_receivablesed_amt);
        } else {
            txvContractAmtTitle.setText(R.string.str_client_contract_amt);
            txvDeliveriedAmtTitle.setText(R.string.str_supplier_deliveried_amt);
            txvPrereceivablesAmtTitle.setText(R.string.caption_str_supplier_prereceivables_amt);
            txvUnreceivablesAmtTitle.setText(R.string.str_supplier_unreceivables_amt);
            txvReceivablesedAmtTitle.setText(R.string.str_supplier_receivablesed_amt);

        }
    }

    /**
     * Shows a verification dialog. The last argument is true only for the delete action. On
     * confirmation it deletes the clients checked at that moment, then exits batch mode and
     * reloads.
     */
    private void confirmBatchWithVerify() {
        PadDialogFactory.createVerifyCodeDialog(getContext2(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs only when the delete reports success, so after a failure the
                // page stays in batch mode with its selection.
                applyClientBatch(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        exitBatchMode();
                        requestListRefresh();
                    }
                }, ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).
                        getCheckedClients());
            }
        }, batchAction == R.string.delete).show();
    }

    /**
     * First step of the delete chain: txv_confirm leads here, then to confirmBatchWithVerify, then
     * to applyClientBatch. The message text depends on clientType.
     */
    private void showBatchActionDialog() {
        String content = getContext2().getString(clientType.equals("customer") ? R.string.delete_customer_list : R.string.delete_vendor_list);

        MessageDialogFactory.newTitledGravityDialog(getContext2(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBatchWithVerify();

            }
        }, getContext2().getString(2131890371), content, Gravity.START).show();
    }


    /**
     * Collects the ids of the given clients and asks CustomerRepository to delete them for the
     * current type. Only a TRUE result shows the success toast and calls the callback; false or
     * null does nothing.
     */
    public void applyClientBatch(Observer<Boolean> callback, List<ClientInfoPageVO> checkedClients) {
        List<Long> checkedIds = new ArrayList<>();
        // A null or empty list still sends the request, with an empty id list.
        if (checkedClients != null && checkedClients.size() != 0) {
            for (ClientInfoPageVO clientInfoPageVO : checkedClients) {
                checkedIds.add(clientInfoPageVO.getId());
            }
        }

        getController(CustomerRepository.class).batchDelete(
                clientType.equals("customer") ? "customer" : "vendor",
                checkedIds).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.delete_success));
                    if (callback != null) callback.onChanged(true);
                }
            }
        });
    }

    //重置所有的过滤条件
    public void resetFilters() {
        //1. reset state
        layTotalMoney.setTag(2131297581, 0);
        // The tag set above to 0 matches no case in applyFiltersToQuery, so no tile filter
        // survives. After resetting search text, OrderSearchVO, date range and filter checks, only
        // the query is rebuilt. The caller must call requestListRefresh to reload.
        clearAmountFilters();
        searchBar.setText(null);
        applySearchVO(null);
        dateRangeView.setType(clientType);
        resetFilterChecks();

        //2. apply to query
        applyFiltersToQuery();
    }

    /**
     * ButterKnife routes clicks on every listed view id to onClick.
     */
    @OnClick({R.id.btn_filter, R.id.img_contract_tip, R.id.img_deliveried_tip,
            R.id.img_unreceivables_tip, R.id.img_prereceivables_tip, R.id.img_receivabledet_tip,
            R.id.link_contract_amt, R.id.link_delivery_amt,
            R.id.link_unrecvbles_amt, R.id.link_prerecvbles_amt,
            R.id.link_recvbled_amt, R.id.btn_batch, R.id.txv_cancel,
            R.id.txv_confirm, R.id.lay_create})

    public void onClick(View view) {
        // Dispatches on the clicked view's id. Ids not handled below do nothing.
        switch (view.getId()) {
            case R.id.btn_batch:
                // Opens the operation chooser anchored on the button, passing the current
                // batchAction. The arrow direction is set to false after showing and back to true
                // when the chooser is dismissed.
                PadDialogFactory.createOperationChooseDialog(getContext2(), new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CommonItem item = (CommonItem) adapter.getItem(position);
                        if (item != null) {
                            // shift_group does not enter select mode. It opens the batch-select
                            // dialog activity, and that activity's result reloads the list only
                            // when it carries refresh=true. exitBatchMode runs right away, so
                            // batchAction is back to 0 immediately.
                            if (item.getItemId() == R.string.shift_group) {
                                batchAction = R.string.shift_group;
                                Bundle bundle = new Bundle();
                                bundle.putString("from", clientType.equals("customer") ? "customer" : "vendor");
                                new BaseDialogActivity.Builder()
                                        .navigationId(R.navigation.client_dialog_nav_graph)
                                        .startDestination(R.id.action_batch_select_fragment)
                                        .callBack(new ActivityResultRequest.Callback() {
                                            @Override
                                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                                if (data != null && data.getBooleanExtra("refresh", false)) {
                                                    requestListRefresh();
                                                }
                                            }
                                        })
                                        .show(getFragment(), bundle, 12);
                                exitBatchMode();


                            } else if (item.getItemId() == R.string.delete) {
                                // Delete enters select mode: it shows cancel and a delete-styled
                                // confirm, turns on row selection and hides the batch button. The
                                // real work happens on txv_confirm.
                                batchAction = R.string.delete;
                                txvCancel.setVisibility(View.VISIBLE);
                                txvConfirm.setVisibility(View.VISIBLE);
                                txvConfirm.setTextColor(ContextCompat.getColor(getContext2(), R.color.white));
                                txvConfirm.setBackground(ContextCompat.getDrawable(getContext2(), R.drawable.bg_delete_order));
                                txvConfirm.setText(R.string.str_bottom_gen_delete);
                                ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).setSelectMode(true);
                                btnBatch.setVisibility(View.GONE);

                            } else if (item.getItemId() == R.string.batch_add_ploy) {
                                // Same select mode as delete, but confirm is styled and labelled
                                // for generating receivables. txv_confirm then opens the
                                // salesperson picker.
                                batchAction = R.string.batch_add_ploy;
                                txvCancel.setVisibility(View.VISIBLE);
                                txvConfirm.setVisibility(View.VISIBLE);
                                txvConfirm.setTextColor(ContextCompat.getColor(getContext2(), R.color.color_80000000));
                                txvConfirm.setBackground(ContextCompat.getDrawable(getContext2(), R.drawable.bg_receivable_order));
                                txvConfirm.setText(R.string.str_gen_receivable);
                                ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).setSelectMode(true);
                                btnBatch.setVisibility(View.GONE);
                            }
                        }
                    }
                }, clientType, batchAction)
                        .setDismissCallback(new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                btnBatch.setDirection(true);
                            }
                        })
                        .showAtOffset(view, 3);
                btnBatch.setDirection(false);
                break;
            case R.id.btn_filter:
                // The dialog gets the current filterTypes list. Its reset path restores default
                // checks in place, re-applies and reloads, then returns false to the dialog.
                PadDialogFactory.createFilterDialog(
                        getFragment().getActivity(), new PadFilterDialog.FilterListener() {
                            @Override
                            public boolean shouldReset() {
                                resetFilterChecks();
                                applyFiltersToQuery();
                                requestListRefresh();
                                return false;
                            }

                            @Override
                            public void onConfirm(List<PadFilterAdapter.FilterType> filterTypes) {
                                // The returned list becomes the new filterTypes, so later resets
                                // and applies act on the groups as the dialog left them.
                                CustomerHeaderController.this.filterTypes = filterTypes;
                                applyFiltersToQuery();
                                requestListRefresh();
                            }
                        },
                        filterTypes
                ).show();
                break;
            // Each tip shows the customer or vendor formula for its amount, anchored on the icon
            // that was clicked.
            case R.id.img_contract_tip:
                if (clientType.equals("customer")) {
                    new TipPopup(getContext2(), imgContractTip, ExpressionSpans.contactFormula(getContext2()), false).showTip();
                } else {
                    new TipPopup(getContext2(), imgContractTip, ExpressionSpans.supplierContactFormula(getContext2()), false).showTip();
                }
                break;
            case R.id.img_deliveried_tip:
                if (clientType.equals("customer")) {
                    new TipPopup(getContext2(), imgDeliveriedTip, ExpressionSpans.deleteFormula(getContext2()), false).showTip();
                } else {
                    new TipPopup(getContext2(), imgDeliveriedTip, ExpressionSpans.supplierDeleteFormula(getContext2()), false).showTip();
                }
                break;
            case R.id.img_prereceivables_tip:
                if (clientType.equals("customer")) {
                    new TipPopup(getContext2(), imgPrereceivablesTip, ExpressionSpans.advanceFormula(getContext2()), false).showTip();
                } else {
                    new TipPopup(getContext2(), imgPrereceivablesTip, ExpressionSpans.supplierAdvanceFormula(getContext2()), false).showTip();
                }
                break;

            case R.id.img_unreceivables_tip:
                if (clientType.equals("customer")) {
                    new TipPopup(getContext2(), imgUnreceivablesTip, ExpressionSpans.unpaidFormula(getContext2()), false).showTip();
                } else {
                    new TipPopup(getContext2(), imgUnreceivablesTip, ExpressionSpans.supplierUnpaidFormula(getContext2()), false).showTip();
                }
                break;
            case R.id.img_receivabledet_tip:
                if (clientType.equals("customer")) {
                    new TipPopup(getContext2(), imgReceivablesedTip, ExpressionSpans.paidFormula(getContext2()), false).showTip();
                } else {
                    new TipPopup(getContext2(), imgReceivablesedTip, ExpressionSpans.supplierPaidFormula(getContext2()), false).showTip();
                }
                break;
            // Amount links store a tile index in layTotalMoney's tag: 1 contract, 2 delivered, 3
            // advance, 4 unpaid, 5 paid. They then rebuild the query and reload. The index
            // persists until another link is tapped or resetFilters runs.
            case R.id.link_contract_amt:
                layTotalMoney.setTag(2131297581, 1);
                applyFiltersToQuery();
                requestListRefresh();
                break;
            case R.id.link_delivery_amt:
                layTotalMoney.setTag(2131297581, 2);
                applyFiltersToQuery();
                requestListRefresh();
                break;
            case R.id.link_prerecvbles_amt:
                layTotalMoney.setTag(2131297581, 3);
                applyFiltersToQuery();
                requestListRefresh();
                break;
            case R.id.link_recvbled_amt:
                // The received tile maps to index 5, the paid amount.
                layTotalMoney.setTag(2131297581, 5);
                applyFiltersToQuery();
                requestListRefresh();
                break;
            case R.id.link_unrecvbles_amt:
                layTotalMoney.setTag(2131297581, 4);
                applyFiltersToQuery();
                requestListRefresh();
                break;
            // Leaves batch mode without acting on the selection.
            case R.id.txv_cancel:
                exitBatchMode();
                break;
            // The action depends on the mode entered from the chooser. With batchAction at 0,
            // nothing happens.
            case R.id.txv_confirm:
                if (batchAction == R.string.delete) {
                    // Delete requires at least one checked client. Otherwise a type-specific toast
                    // is shown and batch mode stays on.
                    if (((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getCheckedClients().size() != 0) {
                        showBatchActionDialog();
                    } else {
                        ToastUtils.showShortToast(getContext2(), getContext2().getString(clientType.equals("customer") ? R.string.no_choose_customer : 2131889506));
                    }
                } else if (batchAction == R.string.batch_add_ploy) {
                    // Assigning salespeople opens the sales selection dialog for available
                    // customers only. The returned resultList and the checked clients go to
                    // setClientSales, and success exits batch mode without reloading the list.
                    List<ClientInfoPageVO> mCheckedClients = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getCheckedClients();
                    if (mCheckedClients.size() != 0) {
                        ClientInParamVO inParamVO = new ClientInParamVO();
                        inParamVO.setAvaliable(true);//只传有效的
                        inParamVO.setClientType("customer");
                        inParamVO.setBindClientSalesType("clientList");
                        Bundle paramBundle = new Bundle();
                        paramBundle.putSerializable("param", inParamVO);
                        paramBundle.putBoolean("isnecessary", false);
                        new BaseDialogActivity.Builder()
                                .navigationId(R.navigation.client_dialog_nav_graph)
                                .startDestination(R.id.sale_dialog_select_frag)
                                .callBack(new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        // With null result data, nothing is sent and the page
                                        // stays in batch mode.
                                        if (data != null) {
                                            List selectSalesIds = (List) data.getSerializableExtra("resultList");
                                            getController(CustomerRepository.class)
                                                    .setClientSales(mCheckedClients, selectSalesIds)
                                                    .observeForever(new Observer<Boolean>() {
                                                        @Override
                                                        public void onChanged(Boolean aBoolean) {
                                                            if (aBoolean != null && aBoolean) {
                                                                ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.set_success));
                                                                exitBatchMode();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                })
                                .show(getFragment(), paramBundle, 17);
                    } else {
                        ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.str_select_any_item));
                    }
                }
                break;
            // Opens the client edit dialog in add mode for the current type. Any non-null result
            // makes the list controller call refreshData.
            case R.id.lay_create:
                Bundle bundle = new Bundle();
                bundle.putString("Client", clientType.equals("customer") ? "addClient" : "addSupplier");
                new BaseDialogActivity.Builder()
                        .navigationId(R.navigation.client_dialog_nav_graph)
                        .startDestination(R.id.client_edit_fragment)
                        .callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data != null) {
                                    ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).refreshData();
                                }
                            }
                        })
                        .show(getFragment(), bundle, 18);
        }

    }


    /**
     * 将搜索条件设置到queryVo对象中
     */
    public void applySearchVO(OrderSearchVO orderSearchVO) {
        // The same OrderSearchVO goes to both objects, so the totals and the list use identical
        // advanced-search criteria. Passing null removes it from both.
        ClientStatisticsVO clientStatisticsVO = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getStatistics();
        ClientInfoQueryVOSubmit vo = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getQueryParams();


        clientStatisticsVO.setOrderSearchVO(orderSearchVO);
        vo.setOrderSearchVO(orderSearchVO);
    }

    /**
     * All reloads from this header go through this call to the list controller's
     * loadClients(true).
     */
    public void requestListRefresh() {

        ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).loadClients(true);

    }

    /**
     * 从ui读取数据, 添加到机能的queryVo对象中
     */
    public void applyFiltersToQuery() {
        // Rebuilds both query objects from current UI state on every call, in this order: client
        // type, amount tile, search text, dates, filter groups. Amounts are cleared before the
        // tagged one is set, so switching tiles never leaves two amount filters.
        ClientStatisticsVO clientStatisticsVO = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getStatistics();
        ClientInfoQueryVOSubmit vo = ((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getQueryParams();

        // The type is normalised to "customer" or "vendor" on both objects.
        clientStatisticsVO.setClientType(clientType.equals("customer") ? "customer" : "vendor");
        vo.setClientType(clientType.equals("customer") ? "customer" : "vendor");

        clearAmountFilters();
        // tag holds the index of the selected total-amount item
        if (layTotalMoney.getTag(2131297581) != null) {
            // A missing tag skips the amount step. An index outside 1 to 5, such as the 0 written
            // by resetFilters, matches no case and leaves all amounts null.
            int viewIndex = (int) (layTotalMoney.getTag(2131297581));
            switch (viewIndex) {
                case 1: // 合同总额
                    // A zero amount marks which tile filters the list. The statistics object takes
                    // a BigDecimal and the submit object a double.
                    clientStatisticsVO.setContractAmt(BigDecimal.ZERO);
                    vo.setContractAmt((double) 0);
                    break;
                case 2:// 已交付总额
                    clientStatisticsVO.setDeldAmt(BigDecimal.ZERO);
                    vo.setDeldAmt((double) 0);
                    break;
                case 3:// 预收总额
                    clientStatisticsVO.setAdvanceAmt(BigDecimal.ZERO);
                    vo.setAdvanceAmt((double) 0);
                    break;
                case 4: // 未收总额
                    clientStatisticsVO.setUnpaidAmt(BigDecimal.ZERO);
                    vo.setUnpaidAmt((double) 0);
                    // For the unpaid tile, the list is sorted by unpaidAmt descending only when no
                    // sort list exists yet; an existing sort is kept. clearAmountFilters does not
                    // touch the sort list, so this sort remains after switching to another tile.
                    if (vo.getSortList() == null || vo.getSortList().size() == 0) {
                        // 按照欠款降序排序
                        List<SortListBean> sortList = new ArrayList<>();
                        SortListBean sortList1 = new SortListBean("unpaidAmt", "desc");
                        sortList.add(sortList1);

                        vo.setSortList(sortList);
                    }

                    break;
                case 5:// 已收款
                    clientStatisticsVO.setPaidAmt(BigDecimal.ZERO);
                    vo.setPaidAmt((double) 0);
                    break;
            }
        }
        // An empty search box becomes null rather than an empty string on both objects.
        if (!TextUtils.isEmpty(searchBar.getText().toString())) {
            clientStatisticsVO.setMobileSearch(searchBar.getText().toString());
            vo.setMobileSearch(searchBar.getText().toString());
        } else {
            clientStatisticsVO.setMobileSearch(null);
            vo.setMobileSearch(null);
        }

        // Start and end dates are copied exactly as the date view returns them.
        clientStatisticsVO.setBeginCreateDate(dateRangeView.getStartDate());
        clientStatisticsVO.setEndCreateDate(dateRangeView.getEndDate());
        vo.setBeginCreateDate(dateRangeView.getStartDate());
        vo.setEndCreateDate(dateRangeView.getEndDate());

        // Groups are matched by id. A field whose group is absent, such as branchIdList without a
        // branch group, keeps whatever value it already had.
        for (FilterType filterType : filterTypes) {
            if (filterType.getId() == R.string.caption_branch) {
                List<Long> branchIds = new ArrayList<>();
                for (FilterItem item : filterType.getDatas()) {
                    if (item.isChecked() && item.getKey() != null) {
                        branchIds.add((Long) item.getKey());
                    }
                }
                // An empty selection is sent as null, not as an empty list. For example, branches
                // with ids 1 and 2 both checked give [1, 2]; with none checked the value is null.
                if (branchIds.size() != 0) {
                    clientStatisticsVO.setBranchIdList(branchIds);
                    vo.setBranchIdList(branchIds);
                } else {
                    clientStatisticsVO.setBranchIdList(null);
                    vo.setBranchIdList(null);
                }

            } else if (filterType.getId() == R.string.PleaseSelectStatus) {
                // Enabled maps to true and disabled to false. If neither is checked, the flag
                // stays true and availability is set to null, meaning no status filter. Items are
                // visited in list order, so if both were checked the later one wins.
                boolean isNull = true;
                for (FilterItem item : filterType.getDatas()) {
                    if (item.getResTitle() == R.string.str_enabled) {
                        if (!item.isChecked()) continue;
                        clientStatisticsVO.setAvaliable(true);
                        vo.setAvaliable(true);
                        isNull = false;
                    } else if (item.getResTitle() == R.string.str_disabled) {
                        if (!item.isChecked()) continue;
                        clientStatisticsVO.setAvaliable(false);
                        vo.setAvaliable(false);
                        isNull = false;
                    }
                }
                if (isNull) {
                    clientStatisticsVO.setAvaliable(null);
                    vo.setAvaliable(null);
                }
            } else if (filterType.getId() == R.string.customerClassify || filterType.getId() == R.string.cp_supplier_classification) {
                // Only checked items with a key count, so the keyless placeholder from
                // buildFilterTypes never adds an id.
                List<Long> classifyIds = new ArrayList<>();
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.isChecked() && item.getKey() != null) {
                        classifyIds.add((Long) item.getKey());
                    }
                }
                if (classifyIds.size() != 0) {
                    clientStatisticsVO.setClientClassifyId(classifyIds);
                    vo.setClientClassifyId(classifyIds);
                } else {
                    clientStatisticsVO.setClientClassifyId(null);
                    vo.setClientClassifyId(null);
                }
            }
        }
    }

    /**
     * Restores default checks in place on the current filterTypes, which may be the list returned
     * by the dialog. It changes only check state; the query is not rebuilt.
     */
    public void resetFilterChecks() {
        for (FilterType type : filterTypes) {
            if (type.getId() == R.string.caption_branch) {
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                // The branch rule repeats buildFilterTypes (all branches, or only the first). If
                // the owner no longer qualifies, branch checks are left unchanged.
                if (ownerVO != null && ownerVO.isMainBranch() && !ParseUtils.isEmptyList(ownerVO.getBranchCacheVOList())) {
                    boolean showAllStoreData = ownerVO.getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();
                    for (int i = 0; i < type.getDatas().size(); i++) {
                        type.getDatas().get(i).setChecked(showAllStoreData || i == 0);
                    }

                }

            } else if (type.getId() == R.string.PleaseSelectStatus) {
                // Status goes back to "enabled only". Classification goes back to nothing checked.
                for (FilterItem item : type.getDatas()) {
                    if (item.getResTitle() == R.string.str_enabled) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                }
            } else if (type.getId() == R.string.customerClassify || type.getId() == R.string.cp_supplier_classification) {
                for (FilterItem item : type.getDatas()) {
                    item.setChecked(false);
                }
            }
        }
    }

    /**
     * Must be called before onPageViewCreated. Changing it later does not rebuild titles,
     * permissions or filter groups.
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Sets up the header once its views exist. Each step reads clientType, and the filter groups
     * are built last.
     */
    @Override
    public void onPageViewCreated(View view) {
        updateAmountTitles();
        initSearchBar();
        updatePermissionViews();
        buildFilterTypes();
    }


    /**
     * Any result reloads the list, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        requestListRefresh();
    }

    //加载total money
    public void refreshStatistics() {
        if (layTotalMoney.getVisibility() == View.VISIBLE) {
            getController(CustomerRepository.class).fetchAmounts(((BaseFragment) getHost().getRoot()).getPageByClass(CustomerController.class).getStatistics()).observeForever(new Observer<ClientInfoQueryVO>() {
                @Override
                public void onChanged(ClientInfoQueryVO vo) {

                    // A null response is replaced by an empty object so the getters below can be
                    // called.
                    if (vo == null) vo = new ClientInfoQueryVO();
                    boolean isNonChinese = LocaleUtils.isNonChineseLocale(getContext2(), "app");
                    // Example: a contract amount of 1234.5 is shown as the currency symbol
                    // followed by "1234.50", or "1234,50" under a default locale that uses a
                    // decimal comma.
                    txvContractAmt.setText(CurrencyUtils.getCurrencySymbol(getContext2()) + String.format(Locale.getDefault(), "%.2f", vo.getContractAmt()));
                    txvDeliveriedAmt.setText(CurrencyUtils.getCurrencySymbol(getContext2()) + String.format(Locale.getDefault(), "%.2f", vo.getDeldAmt()));

                    txvPrereceivablesAmt.setText(CurrencyUtils.getCurrencySymbol(getContext2()) + String.format(Locale.getDefault(), "%.2f", vo.getAdvanceAmt()));
                    // The out-of-date advance and unpaid lines are shown only for a Chinese app
                    // locale.
                    txvPrereceivablesTotalAmt.setVisibility(isNonChinese ? View.GONE : View.VISIBLE);
                    if (clientType.equals("customer")) {
                        txvPrereceivablesTotalAmt.setText(getContext2().getString(R.string.str_client_prereceivables_total) + CurrencyUtils.getCurrencySymbol(getContext2()) + BigDecimalUtils.amountFormat.format(vo.getAdvanceAmtOutOfDate()));
                    } else {
                        txvPrereceivablesTotalAmt.setText(getContext2().getString(R.string.str_supplier_prereceivables_total) + CurrencyUtils.getCurrencySymbol(getContext2()) + BigDecimalUtils.amountFormat.format(vo.getAdvanceAmtOutOfDate()));
                    }

                    txvUnreceivablesAmt.setText(CurrencyUtils.getCurrencySymbol(getContext2()) + String.format(Locale.getDefault(), "%.2f", vo.getUnpaidAmt()));
                    txvAccumulatedAmt.setVisibility(isNonChinese ? View.GONE : View.VISIBLE);
                    // A null out-of-date unpaid amount is set to zero before being passed to
                    // amountFormat.format.
                    if (vo.getUnpaidAmtOutOfDate() == null) {
                        vo.setUnpaidAmtOutOfDate(BigDecimal.ZERO);
                    }
                    txvAccumulatedAmt.setText(getContext2().getString(R.string.str_mine_accumulated_amount) + CurrencyUtils.getCurrencySymbol(getContext2()) + BigDecimalUtils.amountFormat.format(vo.getUnpaidAmtOutOfDate()));
                    txvReceivablesedAmt.setText(CurrencyUtils.getCurrencySymbol(getContext2()) + String.format(Locale.getDefault(), "%.2f", vo.getPaidAmt()));

                    // ReportUtil receives the formatted number without the currency symbol, after
                    // the symbol-prefixed text has already been set.
                    ReportUtil.applyAmountValue(txvContractAmt, String.format(Locale.getDefault(), "%.2f", vo.getContractAmt()));
                    ReportUtil.applyAmountValue(txvDeliveriedAmt, String.format(Locale.getDefault(), "%.2f", vo.getDeldAmt()));
                    ReportUtil.applyAmountValue(txvPrereceivablesAmt, String.format(Locale.getDefault(), "%.2f", vo.getAdvanceAmt()));
                    ReportUtil.applyAmountValue(txvUnreceivablesAmt, String.format(Locale.getDefault(), "%.2f", vo.getUnpaidAmt()));
                    ReportUtil.applyAmountValue(txvReceivablesedAmt, String.format(Locale.getDefault(), "%.2f", vo.getPaidAmt()));

                    ReportUtil.applyAmountStyle(txvContractAmt);
                    ReportUtil.applyAmountStyle(txvDeliveriedAmt);
                    ReportUtil.applyAmountStyle(txvPrereceivablesAmt);
                    ReportUtil.applyAmountStyle(txvUnreceivablesAmt);
                    ReportUtil.applyAmountStyle(txvReceivablesedAmt);
                }
            });
        }

    }

    /**
     * Nothing runs on start. Loading is driven by the list controller and by this header's
     * callbacks.
     */
    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        // The id this controller returns from getViewId for the header view.
        return R.id.layCustomerHeader;
    }
}
