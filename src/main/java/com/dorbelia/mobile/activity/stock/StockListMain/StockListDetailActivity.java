/*
 * Hosts the stock screen as three switchable tabs, products (17), goods (18) and cloud warehouse
 * (19), inside a drawer layout whose left panel is filled through showLeftPanel. Each tab is a
 * fragment that is created on first use and afterwards hidden or shown inside fl_content. The
 * toolbar menus are rebuilt from currentTab on every refresh. Switching tabs therefore means
 * updating currentTab, refreshing the toolbar and then showing the fragment, in that order. An
 * EventBus event can force the cloud tab when the owner has the WMS house flag.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.stock.stockcloud.StockCloudProdListFragment;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.module.business.stock.cargo.InOutStocksActivity;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockListDetailActivity extends BaseActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer_layout;

    @BindView(R.id.rl_left)
    protected RelativeLayout rl_left; // 左边SelectView页面载体

    /**
     * Each fragment stays null until its tab is first shown; a search click reaches only the
     * current tab's fragment, which showFragment has already created.
     */
    private StockProdsSpecailHorizontalFragment specialFragment;
    private StockGoodsListFragment goodsFragment;
    private StockCloudProdListFragment cloudFragment;

    // 17: 商品, 18: 货物, 19: 云仓
    public int currentTab = 17;
    /**
     * Set only by the cloud-switch event; it marks the cloud title as selected for a single
     * toolbar rebuild and is reset to false inside that rebuild.
     */
    private boolean cloudMode = false;
    private OwnerVO owner;

    private void loadOwner() {
        this.owner = OwnerVO.getOwnerVO();
    }

    private void setupPage() {
        setupToolbar();
        showFragment(this.currentTab);
    }

    private void showFragment(int currentTab){
        // All existing fragments are hidden first, then the requested one is added on first use or
        // shown again, so after commit exactly one tab fragment is visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 隐藏
        if(specialFragment != null){
            ft.hide(specialFragment);
        }
        if(cloudFragment != null) {
            ft.hide(cloudFragment);
        }
         if(goodsFragment != null) {
            ft.hide(goodsFragment);
        }
        if(currentTab == 17){
            if(specialFragment == null){
                specialFragment = StockProdsSpecailHorizontalFragment.newInstance();
                ft.add(R.id.fl_content, specialFragment);
            }else{
                ft.show(specialFragment);
            }
        }else if(currentTab == 19){
            if(cloudFragment == null){
                cloudFragment = StockCloudProdListFragment.newInstance();
                ft.add(R.id.fl_content, cloudFragment);
            }else{
                ft.show(cloudFragment);
            }
        }else{
            // Any tab value other than 17 or 19, including 18, ends up here on the goods fragment.
            if(goodsFragment == null){
                goodsFragment = StockGoodsListFragment.newInstance();
                ft.add(R.id.fl_content, goodsFragment);
            }else{
                ft.show(goodsFragment);
            }
        }
        ft.commit();
    }

    private void setupToolbar() {
        // The apply callback runs on each toolbar.refresh and rebuilds the menus from currentTab,
        // cloudMode and the owner's flags.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_prods).setSelected(!cloudMode));
                // The cloud and goods title menus exist only for owners with the WMS house flag.
                // In that case the menus added so far get 4-unit padding and size-12 text, and the
                // title view gets 20dp of right padding converted to pixels.
                if(owner.getOwnerMZServiceVO().isMzWmsHouseFlag()) {
                    baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_cloud_title).setSelected(cloudMode));
                    baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_goods));
                    for(ToolbarMenu menu : baseToolbar.getMenus()) {
                        menu.setLeftPadding(4);
                        menu.setRightPadding(4);
                        menu.setTextSize(12);
                    }
                    baseToolbar.getTitleView().setPadding(0, 0, DensityUtils.dip2px(StockListDetailActivity.this, 20.0F), 0);
                }
                baseToolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));
                // Clearing the flag here means the cloud title renders as selected only on the
                // refresh that directly follows the cloud-switch event.
                cloudMode = false;
                if(currentTab == 17) {
                    // The transfer shortcut appears on the products tab only when the owner is
                    // non-null, uses separate warehouses and has transfer view permission.
                    if(owner != null && owner.getOwnerBizVO().isSeparateWareFlag() &&
                            OrderPermissionManager.getInstance().hasViewPermission(activity, "", "transfer", false))
                        baseToolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.allot_name_short).setTextSize(13));
                } else if(currentTab == 18) {
                    // The goods tab gets a "more" icon, plus an in/out stock entry linked to that
                    // icon's resource.
                    baseToolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_more))
                            .addMenu(ToolbarMenu.build(2).setResTitle(R.string.stock_in_out).setIcon(R.mipmap.wms_stock_in_out).setLinkId(R.mipmap.v26_icon_order_sale_more));
                }

                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Clicks are matched against the same string or icon resources the menus were
                // built with; search is handed to the current tab's fragment.
                if(menu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    if(currentTab == 17) {
                        specialFragment.showSearchPopup();
                    } else if(currentTab == 18) {
                        goodsFragment.showSearchDialog();
                    } else if(currentTab == 19) {
                        cloudFragment.showSearchDialog();
                    }
                } else if(menu.getId() == R.string.allot_name_short) {
                    // With create permission, a new transfer bill is opened; without it, the user
                    // is sent to the requisition list.
                    if(OrderPermissionManager.getInstance().hasCreatePermission(activity, "transfer", false)){
                        Intent intent = new Intent(StockListDetailActivity.this, CreateBillActivity3.class);
                        intent.putExtra("orderType", "transfer");
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(StockListDetailActivity.this,RequisitionListActivity.class));
                    }

                } else if(menu.getId() == R.string.stock_prods) {
                    switchTab(17);
                } else if(menu.getId() == R.string.stock_goods) {
                    switchTab(18);
                } else if(menu.getId() == R.string.stock_cloud_title) {
                    switchTab(19);
                } else if(menu.getId() == R.mipmap.wms_stock_in_out) {
                    startActivity(new Intent(StockListDetailActivity.this, InOutStocksActivity.class));
                }
                return true;
            }
        });

        toolbar.refresh();
    }

    private void switchTab(int currentTab) {
        // currentTab is updated before the refresh because the toolbar rebuild reads it.
        this.currentTab = currentTab;
        toolbar.refresh();
        showFragment(currentTab);
    }

    //关闭侧边菜单
    public void closeDrawer(){
        drawer_layout.closeDrawers();
    }

    public BaseToolbar getToolbar() {
        return this.toolbar;
    }

    public void showLeftPanel(SlideSelectView slideSelectView) {
        // The previous panel is removed first, so only the newest SlideSelectView sits in the
        // drawer.
        rl_left.removeAllViews();
        rl_left.addView(slideSelectView);
        drawer_layout.openDrawer(rl_left);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The owner must be loaded before setupPage, because the toolbar builder dereferences it.
        loadOwner();
        setupPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.draweractivity_stockmainlist;
    }

    //左边菜单打开，点击返回键，关闭左边菜单，否则执行返回键操作
    @Override
    public void onBackPressed() {
        if(drawer_layout.isDrawerOpen(rl_left)){
            drawer_layout.closeDrawers();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread with priority 100. It acts only on the SWITCH_TO_CLOUD_FRAGMENT
     * code, and only when a freshly fetched owner has the WMS house flag. It then repeats the
     * switchTab steps with cloudMode set, so the cloud title renders as selected.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void switchToCloudFragment(EventObject eventObject) {
        if("SWITCH_TO_CLOUD_FRAGMENT".equals(eventObject.getEventCode()) && OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
            cloudMode = true;
            this.currentTab = 19;
            toolbar.refresh();
            showFragment(19);
        }
    }

}
