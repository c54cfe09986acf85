/*
 * Builds a slide-in filter panel for fund records. It has sections for amount range, payment type,
 * pay-way account, creator and print status. For customers whose owner has online payment enabled,
 * it also has pay channel and pay status. onViewReady reads the arguments, then setupViews adds
 * each section and seeds its checks from the saved positions list. Each section's listener
 * replaces its check map as the user picks items. On confirm or reset, applyFilter turns the check
 * maps into names and ids, packs them with the positions and amount range into a bundle, and
 * returns it through the navigation manager.
 */
package com.dorbelia.pad.module.customer.filter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.pad.R;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.util.FilterStatusCache;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.slideview.BaseSlideSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资金筛选：收付款账户、收付款类型、制单人、打印状态、金额区间
 */

@Deprecated
public class FundFilterFragment extends BaseFragment {
    @BindView(R.id.sv_fund_slide_select)
    protected SlideSelectView slideSelectView;
    /**
     * Loaded from the high-refresh cache by loadPayWayNames. Pay-way check keys are indexes into
     * this list.
     */
    protected List<PayWayVO> payWays = new ArrayList<>();
    /**
     * Each check map is keyed by item index within its section. The listeners swap in the map the
     * view reports, so these maps can be replaced after setup.
     */
    protected Map<Integer, Boolean> payWayChecks = new HashMap<>();
    protected Map<Integer, Boolean> paymentTypeChecks = new HashMap<>();
    protected Map<Integer, Boolean> createByChecks = new HashMap<>();
    protected Map<Integer, Boolean> printStatusChecks = new HashMap<>();
    /**
     * Holds the checked pay ways as ids. collectSelectedPayWays rebuilds it whenever payWayChecks
     * changes.
     */
    protected List<SelectItemModel> selectedPayWays = new ArrayList<>();
    /**
     * Creator check indexes point into this list, which setupCreateByFilter fills.
     */
    private List<EmployUserVO> employees;
    /**
     * Four index arrays in a fixed order: pay ways, payment types, creators, print status.
     * applyFilter writes them in this order, and each setup method reads its own slot.
     */
    private List<int[]> defaultPositions;
    private String[] amtRange;
    private String payChannel;
    private String payStatus;
    private String type;
    /**
     * Values that match the displayed payment type labels by index. It stays null until
     * setupPaymentTypeFilter runs, so applyFilter needs that method to have run first.
     */
    private List<String> paymentTypeNames = null;

    /**
     * Maps selected pay-way ids back to their positions in payWays. No selection gives an empty
     * array, but a selection with no id found in payWays gives null. For example, with payWays ids
     * [5, 7, 9] and selection [9, 5], the result is [0, 2], in list order rather than selection
     * order.
     */
    private int[] toPayWayIndexes(List<SelectItemModel> payWayIds) {
        if (payWayIds == null || payWayIds.isEmpty()) {
            return new int[0];
        }
        List<Integer> indexes = new ArrayList<>();
        int index = 0;
        for (BaseVO vo : payWays) {
            for (SelectItemModel id : payWayIds) {
                if (id.getId().equals(vo.getId())) {
                    indexes.add(index);
                }
            }
            index++;
        }

        if (indexes.isEmpty()) {
            return null;
        }
        int[] array = new int[indexes.size()];
        for (int i = 0; i < indexes.size(); i++) {
            array[i] = indexes.get(i);
        }
        return array;
    }

    /**
     * Collects the keys whose value is true, in the HashMap's key iteration order rather than
     * selection order. A null map gives an empty array.
     */
    private int[] toCheckedIndexes(Map<Integer, Boolean> map) {
        int[] array = new int[0];
        List<Integer> indexes = new ArrayList<>();
        if (map != null) {
            Set<Integer> ids = map.keySet();
            for (Integer id : ids) {
                if (map.get(id)) {
                    indexes.add(id);
                }
            }
            array = new int[indexes.size()];
            for (int i = 0; i < indexes.size(); i++) {
                array[i] = indexes.get(i);
            }
        }
        return array;
    }

    /**
     * Refreshes payWays from the cache as a side effect, so the returned names and the list used
     * for index lookups stay in step.
     */
    private List<String> loadPayWayNames() {
        List<String> names = new ArrayList<>();
        Type type = new TypeToken<List<PayWayVO>>() {
        }.getType();
        payWays = (List<PayWayVO>) HighRefreshDataCache.getInstance().getObject(MZDataCacheType.payWayList, type);
        if (payWays != null && payWays.size() > 0) {
            for (PayWayVO vo : payWays) {
                String name = vo.getAccount();
                // 有分类的账户追加标记，用于显示图标
                if (!TextUtils.isEmpty(vo.getPayWayCategory())) {
                    name = name + "#--T10--#";
                }
                names.add(name);
            }
        }
        return names;
    }

    /**
     * newArguments puts only type, positions and amount range, so payChannel and payStatus stay
     * null unless the caller adds them to the bundle.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            defaultPositions = (List<int[]>) bundle.getSerializable("defaultPositions");
            amtRange = bundle.getStringArray("amtRange");
            payChannel = bundle.getString("payChannel");
            payStatus = bundle.getString("payStatus");
        }
    }

    /**
     * For customers the range title uses the out-total label instead of the in-total one. The
     * saved amtRange prefills the two inputs.
     */
    private void setupAmountRange() {
        String title = getString(R.string.string_item_in_total);
        if ("customer".equals(type)) {
            title = getString(R.string.string_item_out_total);
        }
        slideSelectView.addRangeView(title,
                getString(R.string.string_unlimited),
                getString(R.string.string_low_range_hint),
                getString(R.string.string_hight_range_hint),
                amtRange);
    }

    /**
     * Slot 2 of the saved positions preselects creators. Names and users come from
     * OrderSortOptions. When there are no names the section is skipped, but employees is still
     * assigned.
     */
    private void setupCreateByFilter() {
        int[] selectedCreateByIndexs = null;
        if (!ParseUtils.isEmptyList(defaultPositions)) {
            selectedCreateByIndexs = defaultPositions.get(2);
            for (int id : selectedCreateByIndexs) {
                createByChecks.put(id, true);
            }
        }

        employees = OrderSortOptions.getCreateByUsers(getContext());
        String[] createBys = OrderSortOptions.getCreateByNames(getContext());
        if (createBys != null && createBys.length > 0) {
            String title = getString(R.string.string_create_by);
            slideSelectView.addFoldSelectWithPositions(title, createBys, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int selectItem, HashMap<Integer, Boolean> map) {
                    createByChecks = map;
                }
            }, selectedCreateByIndexs);
        }
    }

    private void setupViews() {
        // Clearing first lets onCancel call this method again to rebuild every section from the
        // reset state.
        slideSelectView.removeAllSlideViews();
        slideSelectView.setPlatformStyle(1001);
        // Sections appear in the order of these calls.
        setupAmountRange();
        setupPaymentTypeFilter();
        setupPayWayFilter();
        setupCreateByFilter();
        setupPrintStatusFilter();
        // The channel and pay status sections exist only for customers whose owner has online
        // payment enabled.
        if ("customer".equals(type) && OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()) {
            setupChannelFilter();
            setupPayStatusFilter();
        }
        slideSelectView.setRangeListener(new SlideSelectView.RangeSelectListener() {
            @Override
            public void onRangeConfirm(String[] arguments) {
                applyFilter(arguments, true);
            }

            @Override
            public void onCancel() {
                // Reset clears every selection and the saved positions before returning a result,
                // then rebuilds the panel.
                paymentTypeChecks.clear();
                payWayChecks.clear();
                createByChecks.clear();
                printStatusChecks.clear();
                selectedPayWays.clear();
                amtRange = new String[2];
                payChannel = null;
                payStatus = null;
                defaultPositions = null;
                // Runs after the fields are cleared, so the returned bundle carries empty lists, a
                // null channel and status, a two-null range, and positions built from empty maps,
                // with needRefresh set.
                applyFilter(amtRange, true);
                slideSelectView.resetAllViews();
                setupViews();
            }
        });
        slideSelectView.setTitleClickListener(new SlideSelectView.TitleClickListener() {
            @Override
            public void onTitleClick() {
                NavigationManager.getInstance().popBackActivity(getActivity());
            }
        });
        slideSelectView.postInvalidate();
    }

    /**
     * These keys must match the ones readArguments reads.
     */
    public static Bundle newArguments(String type, List<int[]> defaultPositions, String[] amtRange) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("defaultPositions", (Serializable) defaultPositions);
        bundle.putStringArray("amtRange", amtRange);
        return bundle;
    }

    /**
     * Rebuilds the given list in place, mapping each true entry through payWays by index to an id.
     * A null or empty map only clears the list.
     */
    private void collectSelectedPayWays(Map<Integer, Boolean> payWayChecks, List<SelectItemModel> selectedPayWays) {
        selectedPayWays.clear();
        if (payWayChecks == null || payWayChecks.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, Boolean>> entrySet = payWayChecks.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entrySet) {
            if (entry.getValue() != null && entry.getValue()) {
                PayWayVO vo = payWays.get(entry.getKey());
                selectedPayWays.add(new SelectItemModel(vo.getId(), true));
            }
        }
    }

    /**
     * Each true key is an index into its section's source list: paymentTypeNames, payWays or
     * employees. The positions sent back let the caller reopen this screen with the same choices.
     * The bundle is returned through popBackInternal.
     */
    public void applyFilter(String[] amountRange, boolean needRefresh) {
        Set<Integer> ids;
        List<String> paymentTypes = new ArrayList<>();
        ids = paymentTypeChecks.keySet();
        for (Integer i : ids) {
            if (paymentTypeChecks.get(i)) {
                paymentTypes.add(paymentTypeNames.get(i));
            }
        }

        List<Long> payWayIds = new ArrayList<>();
        ids = payWayChecks.keySet();
        for (Integer i : ids) {
            if (payWayChecks.get(i)) {
                payWayIds.add(payWays.get(i).getId());
            }
        }

        List<String> createByNames = new ArrayList<>();
        ids = createByChecks.keySet();
        for (Integer i : ids) {
            if (createByChecks.get(i)) {
                createByNames.add(employees.get(i).getName());
            }
        }

        List<String> printStatusList = new ArrayList<>();//打印状态 1 已打印    0 未打印
        if (printStatusChecks != null && !printStatusChecks.isEmpty()) {
            boolean printFlag = false;
            boolean noPrintFlag = false;
            // Index 0 is the printed item and index 1 the not-printed item, so they map to "1" and
            // "0". Both checked gives ["1", "0"], and neither gives an empty list.
            if (printStatusChecks.containsKey(0)) {
                printFlag = printStatusChecks.get(0);
            }
            if (printFlag) {
                printStatusList.add("1");
            }
            if (printStatusChecks.containsKey(1)) {
                noPrintFlag = printStatusChecks.get(1);
            }
            if (noPrintFlag) {
                printStatusList.add("0");
            }
        }
        // The order must match the slots that the setup methods read from defaultPositions.
        List<int[]> positions = new ArrayList<>();
        positions.add(toPayWayIndexes(selectedPayWays));
        positions.add(toCheckedIndexes(paymentTypeChecks));
        positions.add(toCheckedIndexes(createByChecks));
        positions.add(toCheckedIndexes(printStatusChecks));

        Bundle bundle = new Bundle();
        bundle.putBoolean("needRefresh", needRefresh);
        bundle.putSerializable("orderPaymentAmtTypes", (Serializable) paymentTypes);
        bundle.putSerializable("payWayIds", (Serializable) payWayIds);
        bundle.putSerializable("createByNames", (Serializable) createByNames);
        bundle.putSerializable("printStatusList", (Serializable) printStatusList);
        bundle.putString("payChannel", payChannel);
        bundle.putString("payStatus", payStatus);
        bundle.putSerializable("defaultPositions", (Serializable) positions);
        bundle.putStringArray("amtRange", amountRange);
        NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
    }

    public void setupChannelFilter() {
        // Index 0 means no channel, 1 online and 2 offline. The listener maps the chosen index
        // back, and any other index clears payChannel.
        int[] defaultSelect = new int[]{0};
        if ("online".equals(payChannel)) {
            defaultSelect[0] = 1;
        } else if ("offline".equals(payChannel)) {
            defaultSelect[0] = 2;
        }
        String[] strings = getResources().getStringArray(R.array.arrays_order_channel);
        slideSelectView.addFoldSelectWithPositions(getString(R.string.string_pay_channel), strings, 14, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int selectItem, HashMap<Integer, Boolean> map) {
                if (selectItem == 1) {
                    payChannel = "online";
                } else if (selectItem == 2) {
                    payChannel = "offline";
                } else {
                    payChannel = null;
                }
            }
        }, defaultSelect);
    }

    public void setupPayStatusFilter() {
        // Uses the same mapping as the channel section: 1 is waitPay, 2 is finish, and anything
        // else is null.
        int[] defaultSelect = new int[]{0};
        if ("waitPay".equals(payStatus)) {
            defaultSelect[0] = 1;
        } else if ("finish".equals(payStatus)) {
            defaultSelect[0] = 2;
        }
        String[] strings = getResources().getStringArray(R.array.arrays_order_waitPay);
        slideSelectView.addFoldSelectWithPositions(getString(R.string.string_order_pay_status), strings, 14, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int selectItem, HashMap<Integer, Boolean> map) {
                if (selectItem == 1) {
                    payStatus = "waitPay";
                } else if (selectItem == 2) {
                    payStatus = "finish";
                } else {
                    payStatus = null;
                }
            }
        }, defaultSelect);
    }

    protected void setupPaymentTypeFilter() {
        int[] selectedPaytypeIndexs = null;
        // Slot 1 of the saved positions preselects payment types.
        if (!ParseUtils.isEmptyList(defaultPositions)) {
            selectedPaytypeIndexs = defaultPositions.get(1);
            for (int id : selectedPaytypeIndexs) {
                paymentTypeChecks.put(id, true);
            }
        }

        String title = getString(R.string.string_vendor_payment_type);
        if ("customer".equals(type)) {
            title = getString(R.string.string_customer_payment_type);
        }

        // The label and value arrays are picked by the same type check, so a checked index names
        // the same item in both.
        String[] arrays = "customer".equals(type) ? getResources().getStringArray(R.array.arrays_customer_sale_type) : getResources().getStringArray(R.array.arrays_vendor_sale_type);
        paymentTypeNames = "customer".equals(type) ? Arrays.asList(getResources().getStringArray(R.array.values_customer_sale_type)) : Arrays.asList(getResources().getStringArray(R.array.values_vendor_sale_type));
        slideSelectView.addFoldSelectWithPositions(title, arrays, 12, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int selectItem, HashMap<Integer, Boolean> map) {
                paymentTypeChecks = map;
            }
        }, selectedPaytypeIndexs);
    }

    protected void setupPayWayFilter() {
        List<String> payWayNames = loadPayWayNames();
        int[] selectedPayWayIndexs = null;
        if (!ParseUtils.isEmptyList(defaultPositions)) {
            selectedPayWayIndexs = defaultPositions.get(0);
            for (int id : selectedPayWayIndexs) {
                // Indexes past the end of the current payWays are skipped, so only items that
                // exist in the list are checked.
                if (payWays == null || id >= payWays.size()) {
                    continue;
                }
                payWayChecks.put(id, true);
                collectSelectedPayWays(payWayChecks, selectedPayWays);
            }
        }

        if (payWayNames != null && payWayNames.size() > 0) {
            String[] names = payWayNames.toArray(new String[payWayNames.size()]);
            String title = getResources().getString(R.string.string_pay_way);
            if ("customer".equals(type)) {
                title = getString(R.string.string_receivables_account_string);
            } else if ("vendor".equals(type)) {
                title = getString(R.string.string_payment_account_string);
            }
            slideSelectView.addFoldSelectWithPositions(title, names, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int selectItem, HashMap<Integer, Boolean> hashMap) {
                    payWayChecks = hashMap;
                    collectSelectedPayWays(payWayChecks, selectedPayWays);
                }
            }, selectedPayWayIndexs);
            // The decoration is looked up by section title, so it must use the same title string
            // passed to the section above. Accounts with a category get a long or short icon,
            // chosen by showTLong, offset 4dp from the left and top and sized 16dp square.
            slideSelectView.setDecorationByTag(title, new BaseSlideSelectView.SlideDecoration() {
                @Override
                public Drawable getItemDrawable(final int index, Rect outRect, int[] nums) {
                    if (payWays != null && !TextUtils.isEmpty(payWays.get(index).getPayWayCategory())) {
                        outRect.left = outRect.top = DensityUtils.dp2px(getContext(), 4.0F);
                        nums[0] = nums[1] = DensityUtils.dp2px(getContext(), 16.0F);
                        return ContextCompat.getDrawable(getContext(), payWays.get(index).showTLong() ? R.drawable.ic_t_long : R.drawable.ic_t_short);
                    }
                    return null;
                }
            });
        }
    }

    protected void setupPrintStatusFilter() {
        int[] selectedPrintStatusIndexs = null;
        if (!ParseUtils.isEmptyList(defaultPositions)) {
            // Slot 3 preselects print status. The two items are printed and then not printed,
            // which is the order applyFilter relies on.
            selectedPrintStatusIndexs = defaultPositions.get(3);
            for (int id : selectedPrintStatusIndexs) {
                printStatusChecks.put(id, true);
            }
        }
        String title = getString(R.string.string_print_time);
        slideSelectView.addFoldSelectWithPositions(title, new String[]{getString(R.string.string_has_print), getString(R.string.string_no_print)}, 12, new SlideSelectView.FoldSelectListener() {
            @Override
            public void onFoldChanged(int selectItem, HashMap<Integer, Boolean> map) {
                printStatusChecks = map;
            }
        }, selectedPrintStatusIndexs);
    }


    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        FilterStatusCache.getInstance().setPrefix(getClass().getSimpleName());
        // Arguments must be read before setupViews, because every section seeds itself from type,
        // defaultPositions, amtRange, payChannel or payStatus.
        readArguments();
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_filter;
    }
}
