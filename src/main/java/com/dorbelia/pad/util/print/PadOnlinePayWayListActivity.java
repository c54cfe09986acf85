/*
 * Tablet variant of the pay-way picker, shown as a 600dp-wide window docked to the right edge.
 * onCreate sets the layout and window, then builds the toolbar and the list. The toolbar's cancel
 * menu backs out, and its finish menu finds the pay way with the adapter's selected id and hands
 * it to the parent's finishWithSelection. Calls to finishWithSelection that reach this class only
 * mark a pay way as selected and refresh the list.
 */
package com.dorbelia.pad.util.print;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorbelia.mobile.activity.me.OnlinePayWayListActivity;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class PadOnlinePayWayListActivity extends OnlinePayWayListActivity {

        @Override
        protected void initViews() {
                super.initViews();
                listView = (ListView) findViewById(R.id.ic_toolbar);
                noDataView = (RelativeLayout) findViewById(R.id.rl_no_data);
                adapter = new PadOnlinePayWayAdapter(this, payWays);
                if (selectedPayWay != null){
                        adapter.setSelectedId(selectedPayWay.getId());
                }
                listView.setAdapter(adapter);
        }

        @Override
        protected void initToolbar() {
                toolbar = findViewById(R.id.toolbar_view);
                ToolbarConfigListener listener = new ToolbarConfigListener() {
                        @Override
                        public boolean apply(BaseToolbar baseToolbar) {
                                baseToolbar.addMenu(ToolbarMenu
                                        .build(0).setResTitle(R.string.cancel).setLeftMargin(20))
                                        .addMenu(ToolbarMenu
                                                .build(1).setResTitle(R.string.product_pay_way_title))
                                        .addMenu(ToolbarMenu
                                                .build(2).setResTitle(R.string.finish).setRightMargin(20));
                                return true;
                        }

                        @Override
                        public boolean onMenuClick(View view, ToolbarMenu menu) {
                                int id = view.getId();
                                if (id == R.string.cancel) {
                                        onBackPressed();
                                } else if (id == R.string.finish) {
                                        // Looks for the pay way whose id matches the selected id;
                                        // if none matches, a toast asks for a choice and the
                                        // screen stays open.
                                        PayWayVO payWayVO = null;
                                        Long selectedId = adapter.getSelectedId();
                                        for (PayWayVO payWay : payWays) {
                                                if (ParseUtils.unboxLong(payWay.getId()) == ParseUtils.unboxLong(selectedId)) {
                                                        payWayVO = payWay;
                                                        break;
                                                }
                                        }
                                        if (payWayVO == null) {
                                                ToastUtils.showShortToastNoContext(getString(R.string.select_pay_way_toast_msg));
                                                return true;
                                        }
                                        // The qualified super call runs the parent's
                                        // finishWithSelection, skipping this class's override,
                                        // which would only move the highlight.
                                        PadOnlinePayWayListActivity.super.finishWithSelection(payWayVO);
                                }
                                return true;
                        }
                };
                toolbar.setConfigToolbar(listener);
                toolbar.rebuild();
        }

        @Override
        protected void finishWithSelection(PayWayVO payWayVO) {
                adapter.setSelectedId(payWayVO.getId());
                adapter.notifyDataSetChanged();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                name = PadOnlinePayWayListActivity.class.getSimpleName();
                // The ActivityInfo returned here is restored once the layout is set, so the unlock
                // spans only super.onCreate and setContentView.
                ActivityInfo ai = DeviceInfoUtils.unlockActivityOrientation(this);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.pad_activity_online_pay_way_list);

                // 恢复窗体方向
                DeviceInfoUtils.setActivityInfo(ai, this);
                Window window = getWindow();
                window.setGravity(Gravity.RIGHT);
                // 600dp converted to pixels for this screen's density, e.g. 1200px at density 2,
                // while the height fills the screen.
                int width = DensityUtils.dip2px(this, 600);
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(width, height);

                View iv_nav = findViewById(R.id.iv_nav);
                // 适配下底部的虚拟导航栏
                if (DeviceInfoUtils.hasNavigationBar(activity)) {
                        ViewGroup.LayoutParams lp = iv_nav.getLayoutParams();
                        lp.height = DeviceInfoUtils.getNavigationBarHeight(activity);
                        iv_nav.setLayoutParams(lp);
                }

                // The toolbar is built before the list, and both run after setContentView because
                // they look up views in that layout.
                initToolbar();
                initViews();
        }
    }
