/*
 * Product detail screen with two tabs, the stock detail and its log, switched from a second
 * toolbar. The product id is read from the intent and passed as an argument to each tab's
 * fragment. Each fragment is created the first time its tab is chosen and added to fl_content.
 * After that, switching only shows one fragment and hides the other, so each tab keeps its state.
 * currentTab records the tab last chosen.
 */
package com.dorbelia.mobile.activity.stock.stockcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class StockCloudProdDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected BaseToolbar toolbar;
    @BindView(R.id.tab_toolbar)
    protected BaseToolbar tab_toolbar;

    /**
     * 1 means the detail tab and 2 the log tab; only these two values are handled by showFragment.
     */
    public int currentTab = 1;
    protected CallOnceGuard refreshHelper = new CallOnceGuard();

    private StockCloudDetailFragment detailFragment;
    private StockCloudLogFragment logFragment;

    /**
     * Stays 0 when the intent has no "key_prod_id" extra, and that 0 is passed on to the
     * fragments.
     */
    private long prodId;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, StockCloudProdDetailActivity.class);
        intent.putExtra("key_prod_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockdetails);
        ButterKnife.bind(this);

        initData();

    }

    protected void initData() {
        prodId = getIntent().getLongExtra("key_prod_id", 0);
        initToolbar();
        initTabToolbar();
        // Opening on tab 1 creates the detail fragment, so it always exists before the log tab can
        // be chosen.
        switchTab(1);
    }

    private void initTabToolbar() {

        tab_toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // An item with id 0 and an empty title is added ahead of the two tab items.
                toolbar.addMenu(ToolbarMenu.build(0).setTitle(""));

                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_details)
                        .setBackgroundResource(R.drawable.toolbar_bg_title_stock_left_old)
                        .setTabTextColor(R.color.toolbar_bg_title_item_anti_color));
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_cloud_log)
                        .setBackgroundResource(R.drawable.toolbar_bg_title_stock_right_old)
                        .setTabTextColor(R.color.toolbar_bg_title_item_anti_color));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menuItem) {
                // The tab is chosen by comparing the item id with the string resources used as tab
                // titles; other ids change nothing.
                if (menuItem.getId() == R.string.stock_details) {
                    switchTab(1);
                } else if (menuItem.getId() == R.string.stock_cloud_log) {
                    switchTab(2);
                }
                return true;
            }
        });
        // The tab bar's background is made transparent.
        tab_toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        tab_toolbar.rebuild();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.stock_cloud_detail_title));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menuItem) {

                // Only a click whose icon is the back drawable sets RESULT_OK; every click is
                // consumed.
                if (menuItem.getIcon() == R.drawable.app_toolbar_ic_back) {
                    setResult(RESULT_OK);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void switchTab(int tab) {

        // currentTab is updated first, and both toolbars are rebuilt before the fragments are
        // swapped.
        currentTab = tab;
        toolbar.rebuild();
        tab_toolbar.rebuild();
        showFragment(currentTab);
    }

    private void showFragment(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (tab == 1) {

            // The first creation happens on the initial switchTab(1), when logFragment is still
            // null, so nothing needs hiding.
            if (detailFragment == null) {
                detailFragment = new StockCloudDetailFragment();

                Bundle bundle = new Bundle();
                bundle.putLong("key_prod_id", prodId);
                detailFragment.setArguments(bundle);
                ft.add(R.id.fl_content, detailFragment);
            } else {
                ft.show(detailFragment);
                if (logFragment != null) {
                    ft.hide(logFragment);
                }
            }
        } else if (tab == 2) {
            // Created on the first visit to the log tab and added beside the detail fragment,
            // which is then hidden rather than removed.
            if (logFragment == null) {
                logFragment = new StockCloudLogFragment();

                Bundle bundle = new Bundle();
                bundle.putLong("key_prod_id", prodId);
                logFragment.setArguments(bundle);

                ft.add(R.id.fl_content, logFragment);
                if (detailFragment != null) {
                    ft.hide(detailFragment);
                }
            } else {
                ft.show(logFragment);
                if (detailFragment != null) {
                    ft.hide(detailFragment);
                }
            }
        }
        // commit schedules the transaction, so the fragment change is applied after this method
        // returns.
        ft.commit();
    }

}
