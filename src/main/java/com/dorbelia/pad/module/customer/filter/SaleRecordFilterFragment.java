/*
 * Shows a slide-out filter with an amount range and two multi-select groups, payment type and
 * delivery type, and hands the choices back to the previous screen. readArguments loads the filter
 * type, the saved selection positions and the amount range from the fragment arguments, and
 * initSlideView builds the three sections from them. After that, the fold-select listeners keep
 * payTypeSelections and deliveryTypeSelections current. Confirming or resetting calls
 * submitFilter, which turns the selections into type entries and position arrays and pops back
 * with a bundle. That bundle's defaultPositions and amtRange keys match those createArguments
 * writes, so the screen can be reopened in the same state.
 */
package com.dorbelia.pad.module.customer.filter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.pad.R;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.FilterStatusCache;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售明细过滤界面
 */
@Deprecated
public class SaleRecordFilterFragment extends BaseFragment  {

    @BindView(R.id.slide_select_view)
    protected SlideSelectView slideSelectView;

    /**
     * Maps a position in the payment-type option list to whether it is checked. It is seeded from
     * defaultPositions, then replaced by the map the fold-select listener passes in.
     */
    protected Map<Integer, Boolean> payTypeSelections = new HashMap<>();

    protected Map<Integer, Boolean> deliveryTypeSelections = new HashMap<>();

    /**
     * Raw entries of the chosen resource array, kept in option order so submitFilter can turn a
     * selected position back into its entry; null until initPayType runs.
     */
    private List<String> payTypeNames = null;

    private List<String> deliveryTypeNames = null;

    private String[] amountRange;

    /**
     * Saved selection positions: element 0 is for payment type and element 1 for delivery type,
     * the same order submitFilter writes them in.
     */
    private List<int[]> defaultPositions;

    // 取出选中项的下标
    private int[] selectedPositions(Map<Integer, Boolean> map) {
        // Returns null for a null map and an empty array when nothing is checked. Only keys mapped
        // to true are kept, in the map's iteration order; for example {0=true, 1=false, 3=true}
        // gives the positions 0 and 3.
        List<Integer> positions = new ArrayList<>();
        int[] positionArray = null;
        if (map != null) {
            for (Integer position : map.keySet()) {
                if (map.get(position)) {
                    positions.add(position);
                }
            }

            positionArray = new int[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                positionArray[i] = positions.get(i);
            }
        }

        return positionArray;
    }

    private String filterType;

    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            filterType = bundle.getString("type");
            // Unchecked cast: the stored value must be a list of int arrays, as createArguments
            // and submitFilter put it.
            defaultPositions = (List<int[]>) bundle.getSerializable("defaultPositions");
            amountRange = bundle.getStringArray("amtRange");
        }
    }

    private void initAmountRange() {
        slideSelectView.addRangeView(getString(R.string.select_amount)
                , getString(R.string.amount_unit)
                , getString(R.string.min), getString(R.string.max), amountRange);
    }

    private void initDeliveryType() {
        int[] curSelectPositions = null;
        // Preselects from the saved state. When that state is present the list must hold at least
        // two arrays, since index 1 is read here.
        if (!ParseUtils.isEmptyList(defaultPositions)) {
            curSelectPositions = defaultPositions.get(1);
            for (int val : curSelectPositions) {
                deliveryTypeSelections.put(val, true);
            }
        }
        // Any filter type other than "customer", including null, gets the supplier title and
        // options.
        String title = getString("customer".equals(filterType) ? R.string.customer_delivery_type : R.string.supplier_delivery_type);
        String[] deliveryType = "customer".equals(filterType) ? getResources().getStringArray(R.array.select_customer_delivery_type_array)
                : getResources().getStringArray(R.array.select_supplier_delivery_type_array);
        // The option texts shown come from AppDictCache for these entries, while deliveryTypeNames
        // keeps the raw entries at the same positions for submitFilter.
        String[] deliveryTypeOptions = AppDictCache.getDictValues(getContext(), deliveryType);
        deliveryTypeNames = Arrays.asList(deliveryType);

        slideSelectView.addFoldSelectWithPositions(title, deliveryTypeOptions
                , 12, new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int selectIndex, HashMap<Integer, Boolean> selected) {
                        deliveryTypeSelections = selected;
                    }
                }, curSelectPositions);
    }

    private void initPayType() {
        int[] curSelectPositions = null;
        // Index 0 of the saved positions belongs to payment type. Each saved position is marked
        // checked so submitFilter still returns it if the user changes nothing.
        if (!ParseUtils.isEmptyList(defaultPositions)) {
            curSelectPositions = defaultPositions.get(0);
            for (int val : curSelectPositions) {
                payTypeSelections.put(val, true);
            }
        }
        String title = getString("customer".equals(filterType) ? R.string.customer_pay_type : R.string.supplier_pay_type);
        String[] payType = "customer".equals(filterType) ? getResources().getStringArray(R.array.select_customer_pay_type_array)
                : getResources().getStringArray(R.array.select_supplier_pay_type_array);

        String[] payTypeOptions = AppDictCache.getDictValues(getContext(), payType);
        payTypeNames = Arrays.asList(payType);

        slideSelectView.addFoldSelectWithPositions(title, payTypeOptions, 12
                , new SlideSelectView.FoldSelectListener() {
                    @Override
                    public void onFoldChanged(int selectIndex, HashMap<Integer, Boolean> selected) {
                        payTypeSelections = selected;
                    }
                }, curSelectPositions);
    }

    /**
     * Clears existing sections first so onCancel can call this again without stacking duplicates.
     * Sections are then added in the order amount range, payment type, delivery type.
     */
    private void initSlideView() {
        // 清空子view
        slideSelectView.removeAllSlideViews();
        slideSelectView.setPlatformStyle(1001);
        initAmountRange();
        initPayType();
        initDeliveryType();

        // 设置范围监听
        slideSelectView.setRangeListener(new SlideSelectView.RangeSelectListener() {
            @Override
            public void onRangeConfirm(String[] range) {
                // 点击确认
                submitFilter(range, true);
            }

            @Override
            public void onCancel() {
                // Reset drops all choices and uses an empty two-slot range, so the submitted
                // bundle carries empty entry lists and empty position arrays.
                payTypeSelections.clear();
                deliveryTypeSelections.clear();
                defaultPositions = null;
                amountRange = new String[2];
                // 点击重置, 刷新重置
                submitFilter(amountRange, true);
                slideSelectView.resetAllViews();
                // defaultPositions is now null, so the rebuilt sections start with nothing
                // preselected.
                initSlideView();
            }

        });

        slideSelectView.setTitleClickListener(new SlideSelectView.TitleClickListener() {
            @Override
            public void onTitleClick() {
                // Closing through the title returns without a result bundle.
                NavigationManager.getInstance().popBackActivity(getActivity());
            }
        });

        slideSelectView.postInvalidate();
    }

    public static Bundle createArguments(String type, List<int[]> selectedIndex, String[] amountRange) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // The cast needs a Serializable list such as ArrayList. These keys are the ones
        // readArguments reads back.
        bundle.putSerializable("defaultPositions", (Serializable) selectedIndex);
        bundle.putStringArray("amtRange", amountRange);
        return bundle;
    }

    /**
     * range and needRefresh go into the bundle unchanged. With pay entries A, B, C and selections
     * {0=true, 2=true}, the pay list holds A and C and the first position array holds 0 and 2, in
     * map iteration order.
     */
    public void submitFilter(String[] range, boolean needRefresh) {

        ArrayList<String> payTypeSelected = new ArrayList<>();
        // Each checked position is looked up in the entries list, so initPayType must have run
        // first or payTypeNames is still null.
        for (Integer index : payTypeSelections.keySet()) {
            if (payTypeSelections.get(index)) {
                payTypeSelected.add(payTypeNames.get(index));
            }
        }

        ArrayList<String> deliveryTypeSelected = new ArrayList<>();
        for (Integer index : deliveryTypeSelections.keySet()) {
            if (deliveryTypeSelections.get(index)) {
                deliveryTypeSelected.add(deliveryTypeNames.get(index));
            }
        }

        // Payment-type positions go first and delivery-type second, matching how initPayType and
        // initDeliveryType read defaultPositions back.
        ArrayList<int[]> selectedPosition = new ArrayList();
        selectedPosition.add(selectedPositions(payTypeSelections));
        selectedPosition.add(selectedPositions(deliveryTypeSelections));

        Bundle bundle = new Bundle();
        bundle.putBoolean("needRefresh", needRefresh);
        bundle.putSerializable("payTypeSelectList", payTypeSelected);
        bundle.putSerializable("deliveryTypeSelectList", deliveryTypeSelected);
        bundle.putSerializable("defaultPositions", selectedPosition);
        bundle.putStringArray("amtRange", range);

        // Hands the result bundle to the previous screen and closes this one.
        NavigationManager.getInstance().popBackActivity(getActivity(), bundle);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // 设置缓存前缀
        FilterStatusCache.getInstance().setPrefix(this.getClass().getSimpleName());
        // Arguments are read before the view is built because the sections use filterType,
        // defaultPositions and amountRange.
        readArguments();
        initSlideView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter;
    }
}
