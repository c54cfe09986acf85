/*
 * Pad "me" screen with a menu list of wallet and bizgo entries, plus a message entry for the
 * administrator or branchAdmin roles. A nested NavHostFragment sits alongside it, and its start
 * page comes from the DEFAULT_PAGE_KEY argument. The wallet balance arrives either from
 * WalletBalanceViewModel or from a BalanceEvent on EventBus and is written as the tag of the
 * second menu item. The menuItems map keeps the item objects across refreshMenuItems calls, so
 * their selection and tag survive a rebuild of the list. Logout goes through a confirmation dialog
 * and ends by posting LogoutEntity.
 */
package com.dorbelia.pad.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.mobile.frame.business.util.RoleChecker;
import com.dorbelia.mobile.utility.EmptyMarker;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.user.fragment.me.PadMeBizgoFragment;
import com.dorbelia.pad.module.user.navigation.NavigationMenuAdapter;
import com.dorbelia.pad.module.user.viewmodel.WalletBalanceViewModel;
import com.dorbelia.pad.receiver.BadgeManager;
import com.dorbelia.pad.util.print.BatchPrintHelper;
import com.dorbelia.pad.widget.view.PadNavigationMenu;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.LogoutEntity;
import com.zalvania.base.entity.RefreshDataEvent;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PadUserFragment extends BaseUserFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.property_toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.ll_ydcfo_over_time)
    LinearLayout ll_ydcfo_over_time;

    @BindView(R.id.tv_ydcfo_over_time)
    TextView tv_ydcfo_over_time;

    /**
     * Assigned in initRecyclerView; every method that reads it must run after that.
     */
    private NavigationMenuAdapter menuAdapter;
    /**
     * Balance text set by the ViewModel observer or a BalanceEvent, then stored as the tag of the
     * menu item at index 1.
     */
    private String balance;

    private EmptyMarker pageCallback;

    /**
     * Keyed by icon drawable id, so each menu entry is created once and reused by later
     * refreshMenuItems calls.
     */
    private Map<Integer, PadNavigationMenu.MenuItem> menuItems = new HashMap<>();

    private long[] timestamps = new long[3];

    @Override
    public int getLayoutId() {
        return 2131494023;
    }

    /**
     * Observes with the view lifecycle owner, so updates stop when the view is destroyed. Null
     * values are skipped, and others are formatted through BigDecimalUtils.decimalFormat.
     */
    private void loadBalance() {
        getViewModel(WalletBalanceViewModel.class)
                .getWalletBalance()
                .observe(getViewLifecycleOwner(), new Observer<Double>() {
                    @Override
                    public void onChanged(Double aDouble) {
                        if (aDouble != null) {
                            balance = BigDecimalUtils.decimalFormat.format(aDouble.doubleValue());
                            refreshBalanceView();
                        }
                    }
                });
    }

    /**
     * After refreshMenuItems sorts by action id, index 1 is always the bizgo item (action id 2),
     * because wallet and bizgo are always present. Its tag is later passed to
     * PadMeBizgoFragment.createArguments on click. With fewer than two items nothing changes.
     */
    private void refreshBalanceView() {
        List<PadNavigationMenu.MenuItem> items = menuAdapter.getData();
        if (items.size() > 1) {
            items.get(1).setTag(balance);
            menuAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Does nothing if the nav host fragment is not found. A DEFAULT_PAGE_KEY equal to the bizgo
     * class name starts on the bizgo page and marks that menu entry. A missing bundle or an empty
     * key starts on padMyFragment. Any other non-empty key leaves the start destination of the
     * inflated graph. The bundle, possibly null, is passed on to setGraph.
     */
    private void initNavigation() {
        NavHostFragment fragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (null != fragment) {
            NavController controller = fragment.getNavController();
            NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_graph_pad_me);

            Bundle args = getArguments();
            if (null != args) {
                String defaultPage = args.getString("DEFAULT_PAGE_KEY", null);
                if (!TextUtils.isEmpty(defaultPage)) {
                    if (defaultPage.equals(PadMeBizgoFragment.class.getSimpleName())) {
                        graph.setStartDestination(R.id.padMeBizgoFragment);
                        menuAdapter.setSelectedPosition(R.string.str_pad_bizgo);
                    }
                } else {
                    graph.setStartDestination(R.id.padMyFragment);
                }
            } else {
                graph.setStartDestination(R.id.padMyFragment);
            }
            controller.setGraph(graph, args);
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(menuAdapter = new NavigationMenuAdapter(getContext()));
        menuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the item whose extra equals the clicked item's extra as selected and
                // redraws the whole list. It then navigates through the parent according to the
                // clicked icon; an icon without a case only changes the selection.
                PadNavigationMenu.MenuItem item = (PadNavigationMenu.MenuItem) adapter.getItem(position);
                if (null != item) {
                    for (PadNavigationMenu.MenuItem old : menuAdapter.getData()) {
                        if (old.getExtra() == item.getExtra()) {
                            old.setSelected(true);
                        } else {
                            old.setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    switch (item.getIconRes()) {
                        case R.drawable.icon_pad_user_wallet:
                            navigateInParent(2131296356);
                            break;
                        case R.drawable.icon_pad_user_message:
                            navigateInParent(2131296354);
                            break;
                        case R.drawable.icon_pad_me_bizgo:
                            navigateInParentWithArgs(2131296358, PadMeBizgoFragment.createArguments(item.getTag()));
                            break;
                    }
                }
            }
        });
        // Divider 0.75 dp thick, converted to pixels and drawn after the last item as well.
        recyclerView.addItemDecoration(new DividerBuilder(getContext())
                        .setColor(getResources().getColor(R.color.color_line))
                        .setSize(DensityUtils.dpToPx(getContext(), 0.75f))
                        .setShowLast(true)
                        .build()
        );

        // Needs menuAdapter, which was assigned just above.
        refreshMenuItems();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {

            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbar) {
                // Two menus with ids 0 and 1: the red query icon and the settings title.
                baseToolbar
                        .addMenu(ToolbarMenu.build(0).setIcon(R.drawable.btn_sale_query_red))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.setting_title));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() == R.drawable.btn_sale_query_red) {
                    EventBus.getDefault().post(new RefreshDataEvent());
                }
                return true;
            }
        });
        toolbar.build();
    }

    /**
     * Shows the expiry row with the owner's date formatted by DateUtils. The row is hidden when
     * there is no owner or the date is empty.
     */
    public void refreshExpireDate() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (null != ownerVO && !TextUtils.isEmpty(ownerVO.getExpireDate())) {
            ll_ydcfo_over_time.setVisibility(View.VISIBLE);
            tv_ydcfo_over_time.setText(DateUtils.formatDefaultDate(getContext(), ownerVO.getExpireDate()));
        } else {
            ll_ydcfo_over_time.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the wallet item (action 1, selected at first) and the bizgo item (action 2) once.
     * The message item (action 3) is created only while the current role is administrator or
     * branchAdmin. Existing entries are reused and never removed here. HashMap order is not
     * defined, so the values are sorted by action id before reaching the adapter.
     */
    public void refreshMenuItems() {

        if (null == menuItems.get(R.drawable.icon_pad_user_wallet)) {
            menuItems.put(R.drawable.icon_pad_user_wallet, PadNavigationMenu.MenuItem.create()
                    .setIconRes(R.drawable.icon_pad_user_wallet)
                    .setExtra(R.string.pad_wallet)
                    .setSelected(true)
                    .setActionId(1));
        }

        if (null == menuItems.get(R.drawable.icon_pad_me_bizgo)) {
            menuItems.put(R.drawable.icon_pad_me_bizgo, PadNavigationMenu.MenuItem.create()
                    .setIconRes(R.drawable.icon_pad_me_bizgo)
                    .setExtra(R.string.str_pad_bizgo)
                    .setActionId(2));
        }

        if (null == menuItems.get(R.drawable.icon_pad_user_message)) {
            if (RoleChecker.isCurrentRole(getContext(), "administrator") || RoleChecker.isCurrentRole(getContext(), "branchAdmin")) {
                menuItems.put(R.drawable.icon_pad_user_message, PadNavigationMenu.MenuItem.create()
                        .setIconRes(R.drawable.icon_pad_user_message)
                        .setExtra(R.string.pad_message)
                        .setActionId(3));
            }
        }
        // This local list shadows the field of the same name; the loop reads the field through
        // this.
        List<PadNavigationMenu.MenuItem> menuItems = new ArrayList<>();
        for (Map.Entry<Integer, PadNavigationMenu.MenuItem> entry : this.menuItems.entrySet()) {
            menuItems.add(entry.getValue());
        }

        Collections.sort(menuItems, new Comparator<PadNavigationMenu.MenuItem>() {
            @Override
            public int compare(PadNavigationMenu.MenuItem o1, PadNavigationMenu.MenuItem o2) {
                // Ascending by action id: 1 wallet, 2 bizgo, 3 message.
                return o1.getActionId() - o2.getActionId();
            }
        });

        this.menuAdapter.setList(menuItems);
    }

    @OnClick(R.id.iv_logout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logout:
                MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BadgeManager.getInstance().requestClearBadge(getActivity());
                        BatchPrintHelper.clearPrintCache(getActivity());
                        EventBus.getDefault().post(new LogoutEntity());
                    }
                }, getString(R.string.stock_logout_confirm)).show();
                break;
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        eventTag = PadUserFragment.class.getSimpleName();
        initToolbar();
        // Must precede loadBalance and initNavigation, which both reach menuAdapter through
        // refreshBalanceView or setSelectedPosition.
        initRecyclerView();
        loadBalance();
        initNavigation();
        refreshExpireDate();

        pageCallback = new PadUserFragmentCallback(this);
    }

    @Subscribe
    public void refreshBalanceAfterRecharge(BalanceEvent event) {
        if (null != event) {
            balance = event.getBalance();
            refreshBalanceView();
        }
    }

    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig refreshColumnConfig) {
        if (refreshColumnConfig.refreshData) {
            refreshExpireDate();
        }
    }
}
