/*
 * Base toolbar configuration for subclasses: apply stores the toolbar, adds preset menus depending
 * on mode, and then hands over to buildToolbar. Menu clicks go first to handleMenuClick, and the
 * default handling for the back, refresh, message and setting menus runs only when that returns
 * true. In mode 1 the handler also registers for toolbar lifecycle callbacks and keeps the message
 * badge in step with a server count through onEvent. onEvent relies on apply having run first,
 * because apply sets toolbar.
 */
package com.dorbelia.pad.widget.view;

import android.view.View;

import com.jauker.widget.BadgeView;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.user.api.ValueApi;
import com.dorbelia.pad.receiver.BadgeManager;
import com.zalvania.base.entity.RefreshDataEvent;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.FragmentBackHandler;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarEvent;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.base.widget.view.toolbar.lifecycle.ToolbarLifecycle;

import org.greenrobot.eventbus.EventBus;

public abstract class PadToolbarHandler implements ToolbarConfigListener, ToolbarLifecycle.LifecycleCallback {
    private BaseToolbar toolbar;
    /**
     * The default of 3 matches neither case in apply, so only the menus added by buildToolbar
     * appear.
     */
    private int mode = 3;

    protected abstract boolean buildToolbar(BaseToolbar baseToolbar);

    protected abstract boolean handleMenuClick(View view, ToolbarMenu toolbarMenu);

    public PadToolbarHandler(int mode) {
        this.mode = mode;
    }

    public PadToolbarHandler() {
    }

    @Override
    public boolean apply(BaseToolbar baseToolbar) {
        this.toolbar = baseToolbar;
        switch (this.mode) {
            case 1:
                // One badge view is created here and passed to every menu below that takes a
                // badge.
                BadgeView tempView = new BadgeView(baseToolbar.getContext());
                tempView.setBackground(18, -65536);
                tempView.setTextSize(10.0f);
                tempView.setBadgeMargin(16, 5, 0, 0);
                tempView.setTextColor(-1);
                tempView.setSingleLine();
                tempView.setBadgeGravity(8388659);
                tempView.setVisibility(8);
                // The extra badge menu is added only when this stored flag is true.
                if (PrefUtils.getBoolean2(MyApplication.getInstance(), "showHornFlag")) {
                    baseToolbar.addMenu(ToolbarMenu.build(0).setIcon(2131231399)).addMenu(ToolbarMenu.build(2).setResTitle(2131892464).setIcon(2131231113).setBadgeView(tempView)).addMenu(ToolbarMenu.build(2).setResTitle(2131892465).setIcon(2131231398).setBadgeView(tempView)).addMenu(ToolbarMenu.build(2).setResTitle(2131892467).setIcon(2131231400));
                } else {
                    baseToolbar.addMenu(ToolbarMenu.build(0).setIcon(2131231399)).addMenu(ToolbarMenu.build(2).setResTitle(2131892465).setIcon(2131231398).setBadgeView(tempView)).addMenu(ToolbarMenu.build(2).setResTitle(2131892467).setIcon(2131231400));
                }
                if (baseToolbar.getToolbarLifecycle() != null) {
                    baseToolbar.getToolbarLifecycle().setCallback(this).register();
                }
                // Code -1 makes onEvent fetch the current count at once, so the badge is filled as
                // soon as the toolbar is built.
                onEvent(ToolbarEvent.create().setCode(-1));
                break;
            case 2:
                baseToolbar.addMenu(ToolbarMenu.build(0).setIcon(2131231397));
                break;
        }
        return buildToolbar(baseToolbar);
    }

    @Override
    public boolean onMenuClick(View view, ToolbarMenu menu) {
        // When the subclass returns false, all default handling is skipped and false is returned.
        boolean result = handleMenuClick(view, menu);
        if (!result) {
            return result;
        }
        // After navigating back, either to a stored back target or by popping the navigation
        // stack, this branch returns false, although the subclass returned true.
        if (menu.getId() == 2131231397) {
            NavigationBuilder targetEntity = menu.getBackEntity();
            if (targetEntity != null) {
                FragmentBackHandler.getInstance().applyBackTarget(targetEntity);
                return false;
            }
            NavigationManager.getInstance().bindView(view).popBack();
            return false;
        } else if (menu.getId() == 2131231399) {
            EventBus.getDefault().post(new RefreshDataEvent());
            return result;
        } else if (menu.getId() == 2131231398) {
            NavigationManager.getInstance().bindView(view).navigateTo(R.id.pad_message_content);
            return result;
        } else if (menu.getId() != 2131231400) {
            return result;
        } else {
            NavigationManager.getInstance().bindView(view).navigateTo(R.id.pad_setting_content);
            return result;
        }
    }

    @Override
    public void onEvent(final ToolbarEvent event) {
        if (this.toolbar != null) {
            if (event.getCode() == -1) {
                ApiClient.getInstance().getService(ValueApi.class).queryInteger(RequestHelper.getApiUrlWithToken("/sys/msg/count")).compose(RxSchedulers.ioToMainTransformer()).subscribe(new HttpResponseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // Null or negative counts are shown as 0; for example, -3 becomes 0, while
                        // 7 stays 7 on both the menu badge and the app badge.
                        if (result == null || result.intValue() <= 0) {
                            result = 0;
                        }
                        PadToolbarHandler.this.toolbar.findMenuById(2131231398).updateBadgeView(result);
                        BadgeManager.getInstance().requestUpdateBadge(PadToolbarHandler.this.toolbar.getContext(), result);
                    }

                    // Failures are ignored, so the badge keeps its previous value.
                    @Override
                    public void onFailure(Throwable e, int errorKind) {
                    }
                });
            } else if (event.getPayload() instanceof Integer) {
                // Other events update the badge directly from an Integer payload without a
                // request; payloads of any other type are ignored.
                this.toolbar.findMenuById(2131231398).updateBadgeView((Integer) event.getPayload());
            }
        }
    }
}
