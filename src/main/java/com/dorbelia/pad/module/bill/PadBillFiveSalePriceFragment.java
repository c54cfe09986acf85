/*
 * Shows a product's recent sale and purchase prices in two tables and lets the user pick one to
 * hand back to the previous screen. onViewReady reads the lists and options from arguments built
 * by createArguments, orders the two sections, and gives each non-empty list its own adapter. Both
 * adapters share one LiveData whose observer clears the selection in both lists, so at most one
 * price stays selected. The select menu then finds that price and pops back with it in a bundle.
 */
package com.dorbelia.pad.module.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.pad.R;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class PadBillFiveSalePriceFragment extends BaseUserFragment {

    @BindView(R.id.llParent)
    LinearLayout llParent;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvSalePriceTitle)
    TextView tvSalePriceTitle;

    @BindView(R.id.rvSalePrice)
    RecyclerView rvSalePrice;

    @BindView(R.id.tvPurchasePriceTitle)
    TextView tvPurchasePriceTitle;

    @BindView(R.id.rvPurchasePrice)
    RecyclerView rvPurchasePrice;

    @Override
    public int getLayoutId() {
        return R.layout.pad_bill_five_price_fragment;
    }

    // 参数列表
    String title, orderType;
    /**
     * Defaults to true when the argument is absent, and is passed to both adapters.
     */
    boolean showDiscount;
    /**
     * The adapters hold these same list objects, so the selected flags they set are what
     * findSelectedPrice reads later.
     */
    List<OrderRecentPriceVO> recentSalePrices, recentPurchasePrices;

    // 适配器
    PadBillFiveSalePriceAdapter salePriceAdapter, purchasePriceAdapter;

    // 选中价格回调（放LiveData里面）
    private MutableLiveData<Boolean> selectionSignal = new MutableLiveData<>();

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {

        // The menus are fixed and do not depend on the arguments.
        setupToolbar();

        // Without arguments, the lists, title and orderType stay null and showDiscount stays
        // false; a null orderType causes no reordering.
        if (getArguments() != null) {
            recentSalePrices = (List<OrderRecentPriceVO>) getArguments().getSerializable("recentSalePriceList");
            recentPurchasePrices = (List<OrderRecentPriceVO>) getArguments().getSerializable("recentPurchasePriceList");
            title = getArguments().getString("key_title");
            showDiscount = getArguments().getBoolean("key_show_discount", true);
            // Any order type other than purchase or purchaseRefund, including this default, leaves
            // the sale section where the layout puts it.
            orderType = getArguments().getString("key_order_type", "sales");
        }

        // 面布局调整（处理销售区和采购区域的的顺序）
        reorderPriceViews();

        // 加载列表数据
        tvProductName.setText(title);
        if (SerializeUtils.isEmpty(recentSalePrices)) {
            rvSalePrice.setVisibility(View.GONE);
            tvSalePriceTitle.setVisibility(View.GONE);
        } else {
            // true selects the sale-mode header labels; both adapters receive the same
            // selectionSignal.
            salePriceAdapter = new PadBillFiveSalePriceAdapter(getActivity(), true, recentSalePrices, showDiscount, selectionSignal);
            rvSalePrice.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvSalePrice.addItemDecoration(new DividerItemDecoration(getActivity(), 1, DensityUtils.dpToPx(getActivity(), 2.0F), getResources().getColor(R.color.color_dedede)));
            rvSalePrice.setAdapter(salePriceAdapter);
        }

        if (ParseUtils.isEmptyList(recentPurchasePrices)) {
            rvPurchasePrice.setVisibility(View.GONE);
            tvPurchasePriceTitle.setVisibility(View.GONE);
        } else {
            // false selects the supplier and purchase-price header labels for this table.
            purchasePriceAdapter = new PadBillFiveSalePriceAdapter(getActivity(), false, recentPurchasePrices, showDiscount, selectionSignal);
            rvPurchasePrice.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvPurchasePrice.addItemDecoration(new DividerItemDecoration(getActivity(), 1, DensityUtils.dpToPx(getActivity(), 2.0F), getResources().getColor(R.color.color_dedede)));
            rvPurchasePrice.setAdapter(purchasePriceAdapter);
        }

        // 价格去选回调逻辑
        selectionSignal.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean select) {
                if (!ParseUtils.isEmptyList(recentSalePrices)) {
                    for (OrderRecentPriceVO p : recentSalePrices) {
                        p.setSelected(false);
                    }
                }
                if (!ParseUtils.isEmptyList(recentPurchasePrices)) {
                    for (OrderRecentPriceVO p : recentPurchasePrices) {
                        p.setSelected(false);
                    }
                }
                // An adapter stays null when its list was empty, so each refresh is guarded.
                if (salePriceAdapter != null) {
                    salePriceAdapter.notifyDataSetChanged();
                }
                if (purchasePriceAdapter != null) {
                    purchasePriceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取当前被选中的报价
     */
    private OrderRecentPriceVO findSelectedPrice() {
        // Sale prices are searched first, so if both lists held a selected item the sale one would
        // win; with nothing selected the result is null.
        if (!ParseUtils.isEmptyList(recentSalePrices)) {
            for (OrderRecentPriceVO p : recentSalePrices) {
                if (p.isSelected()) {
                    return p;
                }
            }
        }
        if (!ParseUtils.isEmptyList(recentPurchasePrices)) {
            for (OrderRecentPriceVO p : recentPurchasePrices) {
                if (p.isSelected()) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * 控制调整销售价格和采购价格展示顺序
     */
    private void reorderPriceViews() {
        // For purchase orders, the sale title and list are removed and re-added at the end of
        // llParent, so they follow every other child, including the purchase section.
        if ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)) {
            llParent.removeView(tvSalePriceTitle);
            llParent.removeView(rvSalePrice);
            llParent.addView(tvSalePriceTitle);
            llParent.addView(rvSalePrice);
        }
    }

    /**
     * 设置顶部按钮
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menu 0 carries the screen title, 1 cancel and 2 select; onMenuClick tells clicks
                // apart by the menu id.
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.pad_bill_overview_price_detail_fragment_title).setLeftMargin(10))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.cancel))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.select).setRightMargin(10));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // The title menu pops back without a result. Select pops back with the chosen
                // price. Any other id is consumed with no action.
                if (menu.getId() == R.string.pad_bill_overview_price_detail_fragment_title) {
                    NavigationManager.getInstance().bindView(v).popBackActivity(getActivity());
                } else if (menu.getId() == R.string.select) {
                    // 返回当前选定的价格
                    Bundle bundle = new Bundle();
                    // The selected price object goes into the bundle under key_price_value, and is
                    // null when no row is selected.
                    bundle.putSerializable("key_price_value", findSelectedPrice());
                    NavigationManager.getInstance().bindView(v).popBackInternal(getActivity(), bundle);
                }
                return true;
            }
        });
        toolbar.refresh();
    }

    /**
     * 构造fragment参数
     */
    public static Bundle createArguments(String title, boolean showDiscount, String orderType,
                                         List<OrderRecentPriceVO> recentSalePrices,
                                         List<OrderRecentPriceVO> recentPurchasePrices) {
        // Null inputs become empty lists, so the bundle always holds a list under both keys.
        List<OrderRecentPriceVO> purchaseList = recentPurchasePrices;
        if (null == purchaseList) {
            purchaseList = new ArrayList<>();
        }
        List<OrderRecentPriceVO> saleList = recentSalePrices;
        if (null == saleList) {
            saleList = new ArrayList<>();
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        // Copying into a new ArrayList gives the bundle a Serializable list apart from the
        // caller's, though it holds the same price objects.
        bundle.putSerializable("recentSalePriceList", new ArrayList<>(saleList));
        bundle.putSerializable("recentPurchasePriceList", new ArrayList<>(purchaseList));
        // Stored as a serialized Boolean and read back in onViewReady with getBoolean.
        bundle.putSerializable("key_show_discount", showDiscount);
        bundle.putString("key_order_type", orderType);
        return bundle;
    }

}
