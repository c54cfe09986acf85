/*
 * Hosts the approval screen. It asks ApproveViewModel whether the user may approve, and builds the
 * toolbar and the pager only once that answer arrives. With the right, the pager holds a
 * waiting-for-me page first and an applied-by-me page second; without it, only the applied page
 * exists, at index 0. Toolbar menu clicks and the search dialog find the current fragment through
 * pagerAdapter and forward to its ApprovalManagerHeaderController, so both setup methods must have
 * run before any click or search. The toolbar title is bound to the pager and rebuilt on every
 * page change.
 */
package com.dorbelia.mobile.module.business.approval;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.controller.ApprovalManagerHeaderController;
import com.dorbelia.mobile.module.business.approval.fragment.AppliedApprovalFragment;
import com.dorbelia.mobile.module.business.approval.fragment.WaitingApprovalFragment;
import com.dorbelia.mobile.module.business.approval.viewmodel.ApproveViewModel;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.fragment.FragmentPagerAdapter;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批管理
 */
public class ApprovalPagerActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.vp_content)
    ViewPager2 viewPager;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Action picked from the toolbar: the refusal or agree string id, or 0 after cancel. It is
     * handed to the waiting page's header controller.
     */
    private int selectedActionId;
    //是否包含审批权限 （有审批权限 默认进入待我审批  无审批权限 默认进入我申请的）
    private boolean hasApprovalRight = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_payment;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The toolbar and pager are not built here but in the observer, because which pages exist
        // depends on the approval check.
        observeApprovalRight();
    }

    private void observeApprovalRight() {
        getPresenter(ApproveViewModel.class)
                .checkApprovalAuth(Message.obtain(this))
                .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // A null answer is ignored, which leaves the screen without toolbar menus
                        // or pages until a non-null value arrives.
                        if (aBoolean != null) {
                            hasApprovalRight = aBoolean;
                            // The toolbar goes first because it binds its title view to viewPager,
                            // which setupViewPager then gives an adapter.
                            setupToolbar();
                            setupViewPager();
                        }
                    }
                });
    }

    private void setupViewPager() {
        // Page order must match the title order added in setupToolbar, since the title view is
        // bound to the pager. For example, with the right, index 0 is WaitingApprovalFragment and
        // index 1 is AppliedApprovalFragment.
        List<FragmentPagerAdapter.Item> items = new ArrayList<>();
        if (hasApprovalRight) {
            items.add(FragmentPagerAdapter.Item.build(WaitingApprovalFragment.class));
        }
        items.add(FragmentPagerAdapter.Item.build(AppliedApprovalFragment.class));

        // pagerAdapter is assigned here and is what the menu and search handlers read, so they
        // depend on this having run.
        viewPager.setAdapter(pagerAdapter = new FragmentPagerAdapter(this, items));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilding makes the toolbar apply its config again for the newly selected page.
                toolbar.rebuild();
            }
        });
        // 禁止手势滑动切换页面
        viewPager.setUserInputEnabled(false);
    }

    /**
     * 设置标题栏设置
     */
    private void setupToolbar() {

        // apply adds the title entries in the same order in which setupViewPager adds pages, and
        // then the search icon.
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                if (hasApprovalRight) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.waiting_me_approval));
                }

                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.i_tried));

                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));

                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menuItem) {

                if (menuItem.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchDialog();
                } else {
                    // Refusal and agree both store the chosen id and tell the waiting page's
                    // header controller to switch with true; cancel sends 0 with false. Each
                    // branch skips the controller call when no waiting fragment is current, then
                    // rebuilds the toolbar.
                    if (menuItem.getId() == R.string.approval_refusal) {
                        selectedActionId = R.string.approval_refusal;
                        WaitingApprovalFragment fragmentWaiting = pagerAdapter.getCurrentFragment(WaitingApprovalFragment.class);
                        if (fragmentWaiting != null) {
                            fragmentWaiting.getPageByClass(ApprovalManagerHeaderController.class).changeTab(selectedActionId, true);
                        }
                        toolbar.rebuild();
                    } else if (menuItem.getId() == R.string.approval_agree) {
                        selectedActionId = R.string.approval_agree;
                        WaitingApprovalFragment fragmentWaiting = pagerAdapter.getCurrentFragment(WaitingApprovalFragment.class);
                        if (fragmentWaiting != null) {
                            fragmentWaiting.getPageByClass(ApprovalManagerHeaderController.class).changeTab(selectedActionId, true);
                        }
                        toolbar.rebuild();
                    } else if (menuItem.getId() == R.string.cancel) {
                        selectedActionId = 0;
                        WaitingApprovalFragment fragmentWaiting = pagerAdapter.getCurrentFragment(WaitingApprovalFragment.class);
                        if (fragmentWaiting != null) {
                            fragmentWaiting.getPageByClass(ApprovalManagerHeaderController.class).changeTab(selectedActionId, false);
                        }
                        toolbar.rebuild();
                    }
                }
                return true;
            }
        });
        toolbar.getTitleView().bindViewPager(viewPager);
        toolbar.rebuild();
    }

    /**
     * 弹框搜索
     */
    private void showSearchDialog() {
        String str = null;
        // Index 0 is the waiting page only when the approval right is held; otherwise every index
        // maps to the applied page. The current search text is read so the dialog opens
        // pre-filled, and it stays null when no fragment is found.
        if (viewPager.getCurrentItem() == 0 && hasApprovalRight) {
            WaitingApprovalFragment bFragment = pagerAdapter.getCurrentFragment(WaitingApprovalFragment.class);
            if (bFragment != null) {
                str = (bFragment.getPageByClass(ApprovalManagerHeaderController.class).getQueryVO().getMobileSearch());
            }
        } else {
            AppliedApprovalFragment aFragment = pagerAdapter.getCurrentFragment(AppliedApprovalFragment.class);
            if (aFragment != null) {
                str = aFragment.getPageByClass(ApprovalManagerHeaderController.class).getQueryVO().getMobileSearch();
            }
        }

        DialogFactory.showBlurSearchDialog(this, new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String string) {

                // The page is resolved again at search time, the same way as above, since the user
                // may have switched pages. For example, without the right, index 0 goes to
                // AppliedApprovalFragment.
                if (viewPager.getCurrentItem() == 0) {
                    if (hasApprovalRight) {
                        WaitingApprovalFragment fragmentWaiting = pagerAdapter.getCurrentFragment(WaitingApprovalFragment.class);
                        if (fragmentWaiting != null) {
                            fragmentWaiting.getPageByClass(ApprovalManagerHeaderController.class).search(string);
                        }
                    } else {
                        AppliedApprovalFragment approvalFragment = pagerAdapter.getCurrentFragment(AppliedApprovalFragment.class);
                        if (approvalFragment != null) {
                            approvalFragment.getPageByClass(ApprovalManagerHeaderController.class).search(string);
                        }
                    }

                } else {
                    AppliedApprovalFragment accountFragment = pagerAdapter.getCurrentFragment(AppliedApprovalFragment.class);
                    if (accountFragment != null) {
                        accountFragment.getPageByClass(ApprovalManagerHeaderController.class).search(string);
                    }

                }


            }

            @Override
            public void configure(Context ctx, DialogBuilder dialog) {
                dialog.setHint(ctx.getString(R.string.please_input_number_or_company_name))
                        .setIcon(false);
            }
        }, str).show();
    }


}
