/*
 * Shows one inventory item in up to three tabs: edit (33), change log (34) and cut usage (35).
 * Each tab is backed by a fragment in R.id.fl_content. The top toolbar's actions depend on the
 * current tab, and the tab toolbar's buttons depend on owner and text-state flags. onCreate binds
 * the views and calls initData, which reads the intent extras and the TransferStore text state,
 * builds both toolbars and selects the first tab. selectTab stores the tab, rebuilds both toolbars
 * so their apply callbacks read the new currentTab, and then switchFragment creates or reshows
 * that tab's fragment. A side drawer holds filter views supplied by the log fragment.
 */
package com.dorbelia.mobile.activity.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.fragment.stock.EditStockFragment;
import com.dorbelia.mobile.fragment.stock.InvDetailUseFragment;
import com.dorbelia.mobile.fragment.stock.StockInventoryLogFragment;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class StockDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(7397)
    BaseToolbar toolbar;
    @BindView(7320)
    protected BaseToolbar tab_toolbar;
    @BindView(7637)
    protected TextView tv_close_history;
    @BindView(6749)
    protected RelativeLayout rl_left;
    @BindView(4440)
    protected DrawerLayout drawer_layout;
    @BindView(6727)
    protected RelativeLayout rl_forbid;


    /**
     * Tab code: 33 selects the edit fragment, 34 the log fragment, and any other value the cut
     * fragment. initData overwrites it through selectTab.
     */
    public int currentTab = 33;

    private EditStockFragment editFragment;
    private StockInventoryLogFragment detailsFragment;
    private InvDetailUseFragment cutFragment;

    private InventoryListVO stockVO;
    private StockDetailsActivity selfActivity;
    private long stockId;
    private String prodName = "";

    private OwnerVO owner;
    private Bundle extras2;
    private InventoryTextState textState;
    /**
     * onClick consults it so that repeated clicks on the same view id are ignored.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    /**
     * True only when the owner uses yards, the yards mode is "detailed" and the text state is in
     * its default state. In that case the tab toolbar is hidden and the screen opens on the log
     * tab. owner and textState must already be loaded, which initData does first.
     */
    private boolean isDetailedYardsMode() {
        return owner.getOwnerBizVO().isYardsFlag()
                && "detailed".equals(owner.getOwnerBizVO().getYardsMode())
                && textState.isDefaultState();
    }

    /**
     * With parallel units, any unit with cutQty above 0 counts. For example, units with 0 and 2.5
     * return true, and a null or empty list returns false. Without parallel units, the item's own
     * cutQty decides. A missing stockVO always gives false.
     */
    private boolean hasCutQty() {
        if (stockVO == null) {
            return false;
        }
        if (owner.getOwnerBizVO().isParallUnitFlag()) {
            List<InventoryUnitVO> inventoryUnitList = stockVO.getInventoryUnitList();
            if (!ParseUtils.isEmptyList(inventoryUnitList)) {
                for (InventoryUnitVO unit : inventoryUnitList) {
                    if (unit != null && unit.getCutQty() > 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return stockVO.getCutQty() > 0;
    }

    private void switchFragment(int tab) {
        // Each fragment is created once and then kept, and tabs switch with show and hide rather
        // than replace, so every fragment keeps its state. An existing fragment is reloaded before
        // it is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (tab == 33) {
            if (editFragment == null) {
                editFragment = new EditStockFragment();
                Bundle bundle = new Bundle();
                // The edit fragment receives only the product name as its argument.
                bundle.putString("prodName", prodName);
                editFragment.setArguments(bundle);
                transaction.add(R.id.fl_content, editFragment);
            } else {
                editFragment.loadInventoryPage();
                transaction.show(editFragment);
                if (detailsFragment != null) {
                    transaction.hide(detailsFragment);
                }
                if (cutFragment != null) {
                    transaction.hide(cutFragment);
                }
            }
        } else if (tab == 34) {
            if (detailsFragment == null) {
                detailsFragment = new StockInventoryLogFragment();
                Bundle bundle = new Bundle();
                // The log fragment is keyed by the stock id taken from the "id" extra.
                bundle.putLong("id", stockId);
                detailsFragment.setArguments(bundle);
                transaction.add(R.id.fl_content, detailsFragment);
            } else {
                detailsFragment.reloadAll();
                transaction.show(detailsFragment);
            }
            if (editFragment != null) {
                transaction.hide(editFragment);
            }
            if (cutFragment != null) {
                transaction.hide(cutFragment);
            }

        } else {
            if (cutFragment == null) {
                cutFragment = new InvDetailUseFragment();
                Bundle bundle = new Bundle();
                // This branch is reached only through the cut tab. initTabToolbar adds that tab
                // only when hasCutQty is true, so stockVO is non-null here.
                bundle.putLong("invDetailId", stockVO.getInvDetailId());
                cutFragment.setArguments(bundle);
                transaction.add(R.id.fl_content, cutFragment);
            } else {
                cutFragment.reloadAll();
                transaction.show(cutFragment);
            }
            if (editFragment != null) {
                transaction.hide(editFragment);
            }
            if (detailsFragment != null) {
                transaction.hide(detailsFragment);
            }

        }
        transaction.commit();
    }

    private void initTabToolbar() {
        tab_toolbar.setBackgroundColor(getResources().getColor(R.color.color_EBEAF2));
        tab_toolbar.setConfigToolbar(new ToolbarConfig() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setTitle(""));

                // In detailed-yards mode no tab buttons are added at all.
                if (!isDetailedYardsMode()) {
                    ToolbarMenu editStock = ToolbarMenu.build(1).setResTitle(R.string.edit_stock).setBackgroundResource(R.drawable.toolbar_bg_title_stock_left_old).setTabTextColor(R.color.toolbar_bg_title_item_anti_color);
                    toolbar.addMenu(editStock);

                    // With three tabs, the buttons use left, center and right backgrounds. Without
                    // the cut tab, the details button takes the right background so the two-button
                    // row still ends with a right-edge piece.
                    if (textState.isOpenYards() && hasCutQty()) {
                        ToolbarMenu stockDetail = ToolbarMenu.build(1).setResTitle(R.string.stock_details).setBackgroundResource(R.drawable.toolbar_bg_title_stock_center_old).setTabTextColor(R.color.toolbar_bg_title_item_anti_color);
                        toolbar.addMenu(stockDetail);
                        ToolbarMenu stockCut = ToolbarMenu.build(1).setResTitle(R.string.stock_cut).setBackgroundResource(R.drawable.toolbar_bg_title_stock_right_old).setTabTextColor(R.color.toolbar_bg_title_item_anti_color);
                        toolbar.addMenu(stockCut);
                    } else {
                        ToolbarMenu stockDetail = ToolbarMenu.build(1).setResTitle(R.string.stock_details).setBackgroundResource(R.drawable.toolbar_bg_title_stock_right_old).setTabTextColor(R.color.toolbar_bg_title_item_anti_color);
                        toolbar.addMenu(stockDetail);
                    }
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Tabs are identified by comparing the menu id with the string resources used as
                // their titles.
                if (menu.getId() == R.string.edit_stock) {
                    selectTab(33);
                    hideKeyboard(selfActivity);
                } else if (menu.getId() == R.string.stock_details) {
                    selectTab(34);
                } else if (menu.getId() == R.string.stock_cut) {
                    selectTab(35);
                }
                return true;
            }
        });
        tab_toolbar.rebuild();

        // Hidden after the rebuild, so detailed-yards mode shows no tab row.
        if (isDetailedYardsMode()) {
            tab_toolbar.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        // 设置标题
        toolbar.setConfigToolbar(new ToolbarConfig() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(TextUtils.isEmpty(prodName) ? "" : prodName));
                // On the edit tab the drawer is locked closed, and the save icon appears only with
                // update permission. On the log tab the drawer is unlocked and the filter button
                // shown only with parallel units. The cut tab adds no action and leaves the lock
                // mode unchanged.
                if (currentTab == 33) {
                    drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    //编辑
                    if (PermissionManager.getFactory(StockPermissionManager.class).isUpdateStock()) {
                        ToolbarMenu editStock = ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save);
                        toolbar.addMenu(editStock);
                    }
                } else if (currentTab == 34) {
                    //查看
                    if (owner.getOwnerBizVO().isParallUnitFlag()) {
                        ToolbarMenu filter = ToolbarMenu.build(2).setResTitle(R.string.filter).setTextSize(13);
                        toolbar.addMenu(filter);
                    }
                    drawer_layout.setDrawerLockMode(owner.getOwnerBizVO().isParallUnitFlag() ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {
                    if (currentTab == 33) {
                        // The save icon exists only on the edit tab, and it is created there after
                        // editFragment.
                        editFragment.checkAndSubmit();
                    }
                } else if (menu.getId() == R.string.filter) {
                    // The filter menu is added only on the log tab, so detailsFragment exists when
                    // it is tapped.
                    showLeftPanel(detailsFragment.getUnitSelectView());
                } else if (menu.getIcon() == R.drawable.app_toolbar_ic_back) {
                    // Tapping the back icon records RESULT_OK for the caller, as onBackPressed
                    // also does.
                    setResult(Activity.RESULT_OK);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void selectTab(int tab) {
        // currentTab must be set before the rebuilds, because both toolbars' apply callbacks read
        // it.
        currentTab = tab;
        toolbar.rebuild();
        tab_toolbar.rebuild();

        // 添加Fragment
        switchFragment(currentTab);
    }

    public void closeDrawer() {
        drawer_layout.closeDrawers();
    }

    public InventoryTextState getTextState() {
        return textState;
    }

    /**
     * context must be an Activity, or the cast throws. The work runs on the UI thread and does
     * nothing if no view has focus. Otherwise it also sets the window's soft-input state to
     * hidden.
     */
    public void hideKeyboard(Context context) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
    }

    protected void initData() {
        Intent intent = getIntent();
        extras2 = intent.getExtras();
        // owner must be set before the toolbars are built, because their callbacks and
        // isDetailedYardsMode read it.
        owner = OwnerVO.getOwnerVO();

        stockId = extras2.getLong("id");
        prodName = extras2.getString("name");
        // stockVO can be null if the extra is missing. hasCutQty handles that case, and onClick
        // then passes null on.
        stockVO = (InventoryListVO) getIntent().getExtras().get("stockModel");

        textState = TransferStore.getInstance(false).getData(InventoryTextState.class);
        if (textState == null) {
            LogUtils.logTaggedEvent("dev.log", "StockDetailsActivity receive textState null");
            textState = new InventoryTextState(this);
        }
        tv_close_history.setOnClickListener(this);
        initToolbar();
        initTabToolbar();
        // The rl_forbid view is shown when the owner lacks either the color flag or the spec flag.
        if (!owner.getOwnerItemVO().isColorFlag() || !owner.getOwnerItemVO().isSpecFlag()) {
            rl_forbid.setVisibility(View.VISIBLE);
        }

        // The log tab is the start tab in detailed-yards mode, and the edit tab otherwise.
        selectTab(isDetailedYardsMode() ? 34 : 33);
    }

    public void showLeftPanel(SlideSelectView selectView) {
        // Any earlier filter view is removed, so the panel holds only the one just passed in.
        rl_left.removeAllViews();
        rl_left.addView(selectView);
        drawer_layout.openDrawer(rl_left);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set even when this press only closes the open drawer.
        setResult(Activity.RESULT_OK);
        // Close the filter drawer first if it is open
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (clickGuard.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.tv_close_history) {
            // The edit fragment's current item is preferred when it exists, falling back to the
            // model from the intent.
            StockCloseHistoryActivity.start(this, editFragment != null ? editFragment.getInventoryItem() : stockVO, textState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_stockdetail);
        ButterKnife.bind(this);
        selfActivity = this;
        initData();
    }

    @Override
    protected void onDestroy() {
        long now = System.currentTimeMillis();
        // An access log is posted with the destroy time before the base cleanup runs.
        AccessLogHelper.postAccessLog(selfActivity, now, "库存", "查看", 17L);
        super.onDestroy();
    }
}
