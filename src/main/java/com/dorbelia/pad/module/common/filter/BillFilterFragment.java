/*
 * Builds a slide-in filter panel from a SortNameBean passed in the fragment arguments and sends
 * the chosen filters back to the previous screen. onViewReady reads quickParam, selectParam,
 * queryParam and sortName from the arguments. It then adds one quick-select row and one
 * fold-select group for each non-null section of sortName, preselecting the positions that match
 * the incoming parameters. Each group's listener refills a reused list field and stores it in
 * selectParam. Changing any detailed group drops quickParam, while choosing a quick item clears
 * selectParam and the views. launchResult and the title click pop back with both parameter objects
 * and a needRefresh flag.
 */
package com.dorbelia.pad.module.common.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.bean.order2.SortItemBean;
import com.dorbelia.mobile.bean.order2.SortNameBean;
import com.dorbelia.mobile.bean.sales.FilterBean;
import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.pad.R;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.FilterStatusCache;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Slide-in filter panel for bill lists, built from a SortNameBean. It keeps quick and detailed
 * filter parameters apart and sends them back through NavigationManager.
 */
public class BillFilterFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from the layout. resetFilterViews checks it for null, but
     * buildFilterViews and every listener use it without a check.
     */
    @BindView(R.id.ssv_order_view)
    protected SlideSelectView slideSelectView;

    // filter核心
    protected EmployeeLookup filterLookup = new EmployeeLookup();
    // 筛选param
    protected OrderQueryVO selectParam = new OrderQueryVO();
    // 快捷param
    protected OrderQueryVO quickParam;
    // 基础param
    protected OrderQueryVO queryParam = new OrderQueryVO();

    /**
     * Each section getter that returns null leaves that section off the panel; a null sortName
     * leaves the panel empty, because buildFilterViews returns at once.
     */
    private SortNameBean sortName;
    /**
     * The payment-status listener reuses this list: it is cleared and refilled on each change, and
     * the same instance is passed to selectParam every time rather than a new list.
     */
    private List<String> paidStatusList = new ArrayList<>();
    /**
     * Field used by the shipping/receiving listener. A local String[] with the same name in
     * buildFilterViews only exists inside the preselection block, so the listener always reaches
     * this field.
     */
    private List<String> orderStatusList = new ArrayList<>();
    /**
     * Refilled by the return-state listener with the submit names whose group is refundStatus.
     */
    private List<String> refundStatusList = new ArrayList<>();
    /**
     * Filled together with clientTypeNames in the client-type listener, so index i of both lists
     * comes from the same ClientClassifyVO.
     */
    private List<Long> clientTypeIds = new ArrayList<>();
    /**
     * Holds the classify names that match clientTypeIds entry by entry; both lists are either set
     * on selectParam together or both cleared.
     */
    private List<String> clientTypeNames = new ArrayList<>();
    /**
     * Holds the userInfoId of each checked creator option; options with no matching EmployUserVO
     * are skipped.
     */
    private List<Long> userInfoIds = new ArrayList<>();
    /**
     * Holds "1" for the first print option and "0" for the second, in that order when both are
     * checked.
     */
    private List<String> printStatusList = new ArrayList<>();
    /**
     * Holds usernames rather than ids; the preselection for this group also compares against
     * usernames.
     */
    private List<String> ownByList = new ArrayList<>();
    /**
     * A single value, not a list: when several source options are checked, the last checked
     * position wins.
     */
    protected String sourceOrderStatus;

    /**
     * Supplies the layout that holds the slide select view bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_filter_2;
    }

    /**
     * Clears every selection shown in the slide view. The quick-select listener calls it together
     * with resetSelectParam so the screen and selectParam stay in step. It does nothing if the
     * view is not bound.
     */
    public void resetFilterViews() {
        if (slideSelectView != null) {
            slideSelectView.resetAllViews();
        }
    }

    /**
     * Sets the FilterStatusCache prefix to the runtime class's simple name, so a subclass uses its
     * own name. readArguments must run before buildFilterViews, because the build reads sortName
     * and all three parameter objects.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        FilterStatusCache.getInstance().setPrefix(getClass().getSimpleName());
        // 读取参数
        readArguments();
        // 构造筛选控件
        buildFilterViews();
    }

    /**
     * With no arguments, the field defaults remain: empty selectParam and queryParam, and null
     * quickParam and sortName, so nothing gets built. Otherwise each field is taken from the
     * bundle key of the same name, and a missing key yields null for that field.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        quickParam = (OrderQueryVO) bundle.getSerializable("quickParam");
        selectParam = (OrderQueryVO) bundle.getSerializable("selectParam");
        queryParam = (OrderQueryVO) bundle.getSerializable("queryParam");
        sortName = (SortNameBean) bundle.getSerializable("sortName");
    }

    /**
     * A null quickParam means that no quick item is active. The quick-select listener creates a
     * new one when needed.
     */
    private void clearQuickParam() {
        quickParam = null;
    }

    /**
     * Nulls every field that the detailed groups and the quick path write, plus unfinishedQuery
     * and source. All other selectParam fields stay as they were passed in.
     */
    private void resetSelectParam() {
        selectParam.setUnfinishedQuery(null);
        selectParam.setOrderStatus(null);
        selectParam.setOrderPaidStatus(null);
        selectParam.setRefundStatus(null);
        selectParam.setClientTypeName(null);
        selectParam.setClientTypeId(null);
        selectParam.setUserInfoId(null);
        selectParam.setSource(null);
        selectParam.setSourceOrderStatus(null);
        selectParam.setHasPrint(null);
        selectParam.setOwnByList(null);
        selectParam.setGiftFlag(null);
    }

    /**
     * Uses the same keys that readArguments reads for quickParam and selectParam, so the caller
     * can feed them straight back in next time. queryParam is not returned. The pop is anchored on
     * slideSelectView through NavigationManager.
     */
    private void launchResult(boolean needRefresh) {
        // 回传筛选参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("quickParam", quickParam);
        bundle.putSerializable("selectParam", selectParam);
        bundle.putBoolean("needRefresh", needRefresh);
        NavigationManager.getInstance().with(slideSelectView).popBackInternal(getActivity(), bundle);
    }

    /**
     * 根据sortName构建filter页面
     */
    private void buildFilterViews() {
        // Without a SortNameBean there is nothing to lay out, and no listeners (confirm, cancel or
        // title) are attached either.
        if (sortName == null) {
            return;
        }

        // Removes groups left from an earlier build, so building again does not stack duplicate
        // rows before the platform style is applied.
        slideSelectView.removeAllSlideViews();
        slideSelectView.setPlatformStyle(1001);

        // 快捷筛选
        int quickSelect = -1;
        // quickSelect stays -1 when there is no quick param or nothing matches. Otherwise it
        // becomes the index of the first quick name whose submit group already has a value.
        if (sortName.getQuick() != null) {
            if (quickParam != null) {
                // For example, with quick names [A, B, C], a non-empty quickParam.orderPaidStatus
                // and B's group being orderPaidStatus (while A matches none of the tests), the
                // loop stops at i = 1, so quickSelect = 1.
                for (int i = 0; i < sortName.getQuick().getName().length; i++) {
                    FilterBean filter = filterLookup.findFilterBean(getActivity(), sortName.getQuick().getName()[i]);
                    // The first two tests read quickParam; the third reads the order status of
                    // queryParam. The first name whose group passes any test wins.
                    if ((quickParam.getUnfinishedQuery() && "unfinishedQuery".equals(filter.getSubmitGroupName()))
                            || (!ParseUtils.isEmptyList(quickParam.getOrderPaidStatus()) && "orderPaidStatus".equals(filter.getSubmitGroupName()))
                            || (!ParseUtils.isEmptyList(queryParam.getOrderStatus()) && "orderStatus".equals(filter.getSubmitGroupName()))) {
                        quickSelect = i;
                        break;
                    }
                }
            }

            // The quick row shows the quick names, with quickSelect marked (or nothing marked at
            // -1). Picking an item rebuilds quickParam from scratch and closes the panel.
            slideSelectView.addQuickSelectView(sortName.getQuick().getTitle(), sortName.getQuick().getName(), quickSelect, new SlideSelectView.QuickSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // position indexes the same name array the row was built from, so it maps
                    // straight back to one FilterBean.
                    String quick = sortName.getQuick().getName()[position];
                    FilterBean filter = filterLookup.findFilterBean(getActivity(), quick);
                    // Created on demand, because readArguments, clearQuickParam or a
                    // detailed-group change may have left it null.
                    if (quickParam == null) {
                        quickParam = new OrderQueryVO();
                    }

                    // 重置快捷筛选所有变动字段
                    quickParam.setUnfinishedQuery(null);
                    quickParam.setOrderStatus(null);
                    quickParam.setOrderPaidStatus(null);

                    // 消除筛选条件影响
                    resetFilterViews();
                    // Clearing both the views and selectParam means a quick choice is never
                    // combined with earlier detailed selections.
                    resetSelectParam();

                    // Only one of three submit groups is applied. A quick item from any other
                    // group returns quickParam with all three fields null.
                    if ("unfinishedQuery".equals(filter.getSubmitGroupName())) { // 未完成
                        quickParam.setUnfinishedQuery(true);
                    } else if ("orderPaidStatus".equals(filter.getSubmitGroupName())) { // 收付款状态
                        List<String> quickList = new ArrayList<>();
                        quickList.add(filter.getSubmitName());
                        // For example, submitName noSalesPaid gives [noSalesPaid, someSalesPaid],
                        // and noPurchasePaid gives [noPurchasePaid, somePurchasePaid]. Any other
                        // payment status is sent alone.
                        if ("noSalesPaid".equals(filter.getSubmitName())) {
                            quickList.add("someSalesPaid");
                        } else if ("noPurchasePaid".equals(filter.getSubmitName())) {
                            quickList.add("somePurchasePaid");
                        }
                        quickParam.setOrderPaidStatus(quickList);
                    } else if ("orderStatus".equals(filter.getSubmitGroupName())) { // 发货/入库
                        List<String> quickList = new ArrayList<>();
                        quickList.add(filter.getSubmitName());
                        quickParam.setOrderStatus(quickList);
                    }

                    // Quick items take effect at once: the panel closes with needRefresh true
                    // without waiting for confirm.
                    launchResult(true);
                }
            });
        }

        // 收/付款状态
        if (sortName.getAmtState() != null) {
            // Collects the positions of payment options whose submit name matches a status already
            // in selectParam, so the group opens with those options checked.
            List<Integer> paidStatus = new ArrayList<>();
            // Each stored status is compared with every option. If two options share a submit
            // name, both positions are added.
            if (!ParseUtils.isEmptyList(selectParam.getOrderPaidStatus()) && sortName.getAmtState().getName() != null) {
                for (String s : selectParam.getOrderPaidStatus()) {
                    for (int i = 0; i < sortName.getAmtState().getName().length; i++) {
                        FilterBean filter = filterLookup.findFilterBean(getActivity(), sortName.getAmtState().getName()[i]);
                        // selectParam stores waitSalesPaid while the option carries "wait", so the
                        // value is mapped back before comparing. The listener below does the
                        // reverse mapping.
                        if ("waitSalesPaid".equals(s)) {
                            s = "wait";
                        }
                        if (s.equals(filter.getSubmitName())) {
                            paidStatus.add(i);
                        }
                    }
                }
            }
            // When nothing matched, defaults stays null.
            int[] defaults = null;
            if (!paidStatus.isEmpty()) {
                defaults = new int[paidStatus.size()];
                for (int i = 0; i < paidStatus.size(); i++) {
                    defaults[i] = paidStatus.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getAmtState().getTitle(), sortName.getAmtState().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            // Any change to a detailed group cancels the active quick item, both
                            // on screen and in quickParam, so quick and detailed filters are never
                            // sent together.
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }

                            paidStatusList.clear();
                            // Entries 0 to size-1 of the map are read as positions in the
                            // section's name array. Each true entry is turned into a submit value.
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getAmtState().getName()[i];
                                    FilterBean filter = filterLookup.findFilterBean(getActivity(), s);
                                    // A "wait" option is sent as waitSalesPaid. Other options are
                                    // kept only if their group is orderPaidStatus; options from
                                    // other groups are dropped silently.
                                    if ("wait".equals(filter.getSubmitName())) {
                                        paidStatusList.add("waitSalesPaid");
                                    } else if ("orderPaidStatus".equals(filter.getSubmitGroupName())) {
                                        paidStatusList.add(filter.getSubmitName());
                                    }
                                }
                            }
                            // An empty selection stores null rather than an empty list, so the
                            // field counts as unset.
                            if (paidStatusList.size() > 0) {
                                selectParam.setOrderPaidStatus(paidStatusList);
                            } else {
                                selectParam.setOrderPaidStatus(null);
                            }
                        }
                    }, defaults);
        }

        // 发货/收货状态
        if (sortName.getReceiveDeliviyState() != null) {
            // Preselection here comes from queryParam, not selectParam. The order-status codes are
            // first turned into display strings.
            List<Integer> orderStatusPos = new ArrayList<>();
            List<String> orderStatus = new ArrayList<>();
            if (queryParam != null && !ParseUtils.isEmptyList(queryParam.getOrderStatus())) {
                for (String s : queryParam.getOrderStatus()) {
                    // Each known code maps to a string resource, and unknown codes are skipped.
                    // The strings are then matched against the option names by exact text.
                    if ("unDelivered".equals(s)) {
                        orderStatus.add(getString(R.string.state_not_deliver));
                    } else if ("partialDelivered".equals(s)) {
                        orderStatus.add(getString(R.string.partial_delivered));
                    } else if ("unReceived".equals(s)) {
                        orderStatus.add(getString(R.string.state_not_receive));
                    } else if ("partialReceived".equals(s)) {
                        orderStatus.add(getString(R.string.partial_received));
                    } else if ("wait".equals(s) && quickSelect != 0) {
                        orderStatus.add(getString(R.string.w_order_wait));
                    } else if ("allDelivered".equals(s)) {
                        orderStatus.add(getString(R.string.str_already_receive));
                    } else if ("stop".equals(s)) {
                        orderStatus.add(getString(R.string.str_title_stop));
                    }
                }
            }

            // Matching is by display text, so an option is preselected only if its name equals the
            // resource string exactly.
            if (!orderStatus.isEmpty() && sortName.getReceiveDeliviyState().getName() != null) {
                String[] orderStatusList = sortName.getReceiveDeliviyState().getName();
                for (String name : orderStatus) {
                    for (int i = 0; i < sortName.getReceiveDeliviyState().getName().length; i++) {
                        if (name.equals(orderStatusList[i])) {
                            orderStatusPos.add(i);
                        }
                    }
                }
            }

            // Starts as an empty array, not null as in the other groups, when nothing matched.
            int[] defaults = new int[0];
            if (!orderStatusPos.isEmpty()) {
                defaults = new int[orderStatusPos.size()];
                for (int i = 0; i < orderStatusPos.size(); i++) {
                    defaults[i] = orderStatusPos.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getReceiveDeliviyState().getTitle(), sortName.getReceiveDeliviyState().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }
                            // Refills the field list. Only options whose submit group is
                            // orderStatus contribute their submit name.
                            orderStatusList.clear();
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getReceiveDeliviyState().getName()[i];
                                    FilterBean filter = filterLookup.findFilterBean(getActivity(), s);
                                    if ("orderStatus".equals(filter.getSubmitGroupName())) {
                                        orderStatusList.add(filter.getSubmitName());
                                    }
                                }
                            }
                            if (orderStatusList.size() > 0) {
                                selectParam.setOrderStatus(orderStatusList);
                            } else {
                                selectParam.setOrderStatus(null);
                            }
                        }
                    }, defaults);
        }

        // 退货状态
        if (sortName.getReturnState() != null) {
            // Refund preselection requires both the submit name and the refundStatus group to
            // match, so a same-named option from another group is not checked.
            List<Integer> refundStatus = new ArrayList<>();
            if (!ParseUtils.isEmptyList(selectParam.getRefundStatus()) && sortName.getReturnState().getName() != null) {
                for (String status : selectParam.getRefundStatus()) {
                    for (int i = 0; i < sortName.getReturnState().getName().length; i++) {
                        FilterBean filter = filterLookup.findFilterBean(getActivity(), sortName.getReturnState().getName()[i]);
                        if (status.equals(filter.getSubmitName()) && "refundStatus".equals(filter.getSubmitGroupName())) {
                            refundStatus.add(i);
                        }
                    }
                }
            }
            int[] defaults = null;
            if (!refundStatus.isEmpty()) {
                defaults = new int[refundStatus.size()];
                for (int i = 0; i < refundStatus.size(); i++) {
                    defaults[i] = refundStatus.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getReturnState().getTitle(), sortName.getReturnState().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }
                            // Cleared on every change, so the list always reflects the full
                            // current set of checked options.
                            refundStatusList.clear();
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getReturnState().getName()[i];
                                    FilterBean filter = filterLookup.findFilterBean(getActivity(), s);
                                    if ("refundStatus".equals(filter.getSubmitGroupName())) {
                                        refundStatusList.add(filter.getSubmitName());
                                    }
                                }
                            }
                            if (refundStatusList.size() > 0) {
                                selectParam.setRefundStatus(refundStatusList);
                            } else {
                                selectParam.setRefundStatus(null);
                            }
                        }
                    }, defaults);
        }

        // 单位类型
        if (sortName.getType() != null && sortName.getType().getName() != null) {
            // Client types are matched by id: each option name is resolved to a ClientClassifyVO
            // for this section's client type, and the VO's id is compared.
            List<Integer> typeName = new ArrayList<>();
            if (!ParseUtils.isEmptyList(selectParam.getClientTypeId()) && sortName.getType().getName() != null) {
                for (long id : selectParam.getClientTypeId()) {
                    for (int i = 0; i < sortName.getType().getName().length; i++) {
                        ClientClassifyVO object = filterLookup.findClientClassify(getActivity(), sortName.getType().getClientType(), sortName.getType().getName()[i]);
                        // Names that resolve to no classify object are skipped and never
                        // preselected.
                        if (object != null && id == object.getId()) {
                            typeName.add(i);
                        }
                    }
                }
            }

            int[] defaults = null;
            if (!typeName.isEmpty()) {
                defaults = new int[typeName.size()];
                for (int i = 0; i < typeName.size(); i++) {
                    defaults[i] = typeName.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getType().getTitle(), sortName.getType().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }
                            // Both lists are cleared and filled in the same step, so their sizes
                            // and order always agree.
                            clientTypeIds.clear();
                            clientTypeNames.clear();
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getType().getName()[i];
                                    ClientClassifyVO object = filterLookup.findClientClassify(getActivity(), sortName.getType().getClientType(), s);
                                    if (object != null) {
                                        clientTypeNames.add(object.getClientClassify());
                                        clientTypeIds.add(object.getId());
                                    }
                                }
                            }
                            // Ids and names are set together or cleared together.
                            if (clientTypeIds.size() > 0 && clientTypeNames.size() > 0) {
                                selectParam.setClientTypeId(clientTypeIds);
                                selectParam.setClientTypeName(clientTypeNames);
                            } else {
                                selectParam.setClientTypeId(null);
                                selectParam.setClientTypeName(null);
                            }
                        }
                    }, defaults);
        }

        // 制单人
        if (sortName.getCreateBy() != null && sortName.getCreateBy().getName() != null) {
            // Creators are matched by userInfoId. Each option name is resolved through
            // findEmployUser.
            List<Integer> employId = new ArrayList<>();
            if (!ParseUtils.isEmptyList(selectParam.getUserInfoId()) && sortName.getCreateBy().getName() != null) {
                for (long id : selectParam.getUserInfoId()) {
                    for (int i = 0; i < sortName.getCreateBy().getName().length; i++) {
                        EmployUserVO object = filterLookup.findEmployUser(getActivity(), sortName.getCreateBy().getName()[i]);
                        if (object != null && id == object.getUserInfoId()) {
                            employId.add(i);
                        }
                    }
                }
            }

            int[] defaults = null;
            if (!employId.isEmpty()) {
                defaults = new int[employId.size()];
                for (int i = 0; i < employId.size(); i++) {
                    defaults[i] = employId.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getCreateBy().getTitle(), sortName.getCreateBy().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }

                            // Only options that resolve to an EmployUserVO add an id, so a checked
                            // but unknown name leaves no trace.
                            userInfoIds.clear();
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getCreateBy().getName()[i];
                                    EmployUserVO object = filterLookup.findEmployUser(getActivity(), s);
                                    if (object != null) {
                                        userInfoIds.add(object.getUserInfoId());
                                    }
                                }
                            }
                            if (userInfoIds.size() > 0) {
                                selectParam.setUserInfoId(userInfoIds);
                            } else {
                                selectParam.setUserInfoId(null);
                            }
                        }
                    }, defaults);
        }

        // 跟单人
        if (sortName.getOwnBy() != null && sortName.getOwnBy().getName() != null) {
            // Owners are matched by username string rather than by numeric id, which is the same
            // form the listener writes.
            List<Integer> ownById = new ArrayList<>();
            if (!ParseUtils.isEmptyList(selectParam.getOwnByList()) && sortName.getOwnBy().getName() != null) {
                for (String id : selectParam.getOwnByList()) {
                    for (int i = 0; i < sortName.getOwnBy().getName().length; i++) {
                        EmployUserVO object = filterLookup.findEmployUser(getActivity(), sortName.getOwnBy().getName()[i]);
                        if (object != null && id.equals(object.getUsername())) {
                            ownById.add(i);
                        }
                    }
                }
            }

            int[] defaults = null;
            if (!ownById.isEmpty()) {
                defaults = new int[ownById.size()];
                for (int i = 0; i < ownById.size(); i++) {
                    defaults[i] = ownById.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getOwnBy().getTitle(), sortName.getOwnBy().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }
                            // Usernames of the checked owners; an empty result clears ownByList in
                            // selectParam.
                            ownByList.clear();
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getOwnBy().getName()[i];
                                    EmployUserVO object = filterLookup.findEmployUser(getActivity(), s);
                                    if (object != null) {
                                        ownByList.add(object.getUsername());
                                    }
                                }
                            }
                            if (ownByList.size() > 0) {
                                selectParam.setOwnByList(ownByList);
                            } else {
                                selectParam.setOwnByList(null);
                            }
                        }
                    }, defaults);
        }

        //来源
        if (sortName.getCloudShop() != null && sortName.getCloudShop().getName() != null) {
            // Source is a single string, so at most the positions whose submit name equals it are
            // preselected.
            List<Integer> sourceOptions = new ArrayList<>();
            if (!TextUtils.isEmpty(selectParam.getSourceOrderStatus()) && sortName.getCloudShop().getName() != null) {
                for (int i = 0; i < sortName.getCloudShop().getName().length; i++) {
                    FilterBean filter = filterLookup.findFilterBean(getActivity(), sortName.getCloudShop().getName()[i]);
                    if (filter != null && selectParam.getSourceOrderStatus().equals(filter.getSubmitName())) {
                        sourceOptions.add(i);
                    }
                }
            }
            int[] defaults = null;
            if (!sourceOptions.isEmpty()) {
                defaults = new int[sourceOptions.size()];
                for (int i = 0; i < sourceOptions.size(); i++) {
                    defaults[i] = sourceOptions.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getCloudShop().getTitle(), sortName.getCloudShop().getName(), 11,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }
                            // Reset to empty before each pass. The last checked option with a
                            // FilterBean sets the value, and an empty result stores null.
                            sourceOrderStatus = "";
                            for (int i = 0; i < hashMap.size(); i++) {
                                if (hashMap.get(i)) {
                                    String s = sortName.getCloudShop().getName()[i];
                                    FilterBean filter = filterLookup.findFilterBean(getActivity(), s);
                                    if (filter != null) {
                                        sourceOrderStatus = filter.getSubmitName();
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(sourceOrderStatus)) {
                                selectParam.setSourceOrderStatus(sourceOrderStatus);
                            } else {
                                selectParam.setSourceOrderStatus(null);
                            }
                        }
                    }, defaults);
        }

        // 打印状态
        if (sortName.getPrintState() != null) {
            // Print state uses fixed positions: "1" maps to option 0 and "0" maps to option 1,
            // whatever the option names are.
            List<Integer> printState = new ArrayList<>();
            if (!ParseUtils.isEmptyList(selectParam.getHasPrint()) && sortName.getPrintState().getName() != null) {
                for (String status : selectParam.getHasPrint()) {
                    if ("1".equals(status)) {
                        printState.add(0);
                    } else if ("0".equals(status)) {
                        printState.add(1);
                    }
                }
            }
            int[] defaults = null;
            if (!printState.isEmpty()) {
                defaults = new int[printState.size()];
                for (int i = 0; i < printState.size(); i++) {
                    defaults[i] = printState.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getPrintState().getTitle(), sortName.getPrintState().getName(), 12,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }
                            printStatusList.clear();
                            // Only positions 0 and 1 are read, in line with the fixed mapping used
                            // for preselection.
                            if (hashMap.get(0)) {
                                printStatusList.add("1");
                            }
                            if (hashMap.get(1)) {
                                printStatusList.add("0");
                            }
                            if (printStatusList.size() > 0) {
                                selectParam.setHasPrint(printStatusList);
                            } else {
                                selectParam.setHasPrint(null);
                            }
                        }
                    }, defaults);
        }

        // 赠品。。。
        if (sortName.getGift() != null && sortName.getGift().getName() != null) {
            // The first gift option is preselected when selectParam's gift flag unboxes to true.
            List<Integer> giftPos = new ArrayList<>();
            if (ParseUtils.unboxBoolean(selectParam.getGiftFlag())) {
                giftPos.add(0);
            }
            int[] defaults = null;
            if (!giftPos.isEmpty()) {
                defaults = new int[giftPos.size()];
                for (int i = 0; i < giftPos.size(); i++) {
                    defaults[i] = giftPos.get(i);
                }
            }
            slideSelectView.addFoldSelectWithPositions(sortName.getGift().getTitle(), sortName.getGift().getName(), 11,
                    new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> hashMap) {
                            if (quickParam != null) {
                                slideSelectView.dismissQuickSelect();
                                clearQuickParam();
                            }

                            // isAddGift ends as the checked state of the last map entry, so with a
                            // single option it is that option's state.
                            boolean isAddGift = false;
                            for (int i = 0; i < hashMap.size(); i++) {
                                isAddGift = hashMap.get(i);
                            }
                            // Always stores a non-null Boolean, unlike the other groups, which
                            // store null when nothing is checked.
                            selectParam.setGiftFlag(isAddGift);
                        }
                    }, defaults);
        }

        // 确定点击
        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            // Confirm returns the current quickParam and selectParam and asks the caller to
            // refresh.
            @Override
            public void onConfirm() {
                launchResult(true);
            }

            // Cancel clears all detailed and quick parameters but still sends needRefresh true, so
            // the caller reloads unfiltered.
            @Override
            public void onCancel() {
                resetSelectParam();
                clearQuickParam();
                launchResult(true);
            }
        });

        // 点击标题
        slideSelectView.setTitleClickListener(new SlideSelectView.TitleClickListener() {
            // Tapping the title returns the current parameters under the same keys as
            // launchResult, but with needRefresh false.
            @Override
            public void onTitleClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("quickParam", quickParam);
                bundle.putSerializable("selectParam", selectParam);
                bundle.putBoolean("needRefresh", false);
                NavigationManager.getInstance().with(slideSelectView).popBackInternal(getActivity(), bundle);
            }
        });

        // Requests a redraw after all groups and listeners are in place. It is posted, so it can
        // be called off the UI thread.
        slideSelectView.postInvalidate();
    }
}
