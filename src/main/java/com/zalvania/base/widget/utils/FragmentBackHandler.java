/*
 * Routes a back press through the fragments of a FragmentManager, newest first. Each visible
 * fragment that implements BackTargetProvider decides whether back finishes the current screen,
 * pops by default, or goes to a described target. One lazily created instance holds a whitelist of
 * fragment classes that stop handling outright. handleChildBack and handleContainerBack both
 * reduce to handleBackStack. hasBackToHandle is a read-only probe, and applyBackTarget turns a
 * NavigationBuilder into a NavigationManager call.
 */
package com.zalvania.base.widget.utils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentBackHandler {
    /**
     * Keyed by simple class name, so two classes that share a simple name in different packages
     * occupy one entry and the later put wins.
     */
    private Map<String, Class<?>> classWhitelist = new HashMap<>();

    public static FragmentBackHandler getInstance() {
        return FragmentBackHandler.SingletonHolder.INSTANCE;
    }

    public interface BackTargetProvider {
        NavigationBuilder getBackTarget();
    }

    public static NavigationBuilder resolveBackTarget(Fragment fragment, boolean allowAll) {
        // Hidden fragments, and those not implementing BackTargetProvider, get a freshly created
        // builder instead of a target.
        if (fragment == null || !fragment.isVisible() || !fragment.getUserVisibleHint()) {
            return NavigationBuilder.create();
        }
        if (fragment instanceof BackTargetProvider) {
            return ((BackTargetProvider) fragment).getBackTarget();
        } else {
            return NavigationBuilder.create();
        }
    }

    private static class SingletonHolder {
        private static final FragmentBackHandler INSTANCE = new FragmentBackHandler();
    }

    public FragmentBackHandler addWhitelistedFragment(Class<?> fragmentCls) {
        classWhitelist.put(fragmentCls.getSimpleName(), fragmentCls);
        return this;
    }

    public boolean handleChildBack(Fragment parent) {
        FragmentManager manager = parent.getChildFragmentManager();
        return handleBackStack(manager);
    }

    public boolean handleContainerBack(FragmentActivity activity, @IdRes int containerViewId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment parent = manager.findFragmentById(containerViewId);
        if (parent != null) {
            return handleBackStack(parent.getChildFragmentManager());
        }
        return false;
    }

    public boolean handleBackStack(@NonNull FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Scans from the last fragment in the list toward the first. A null entry or a whitelisted
        // class ends the scan with false. A fragment that neither finishes nor finds back-stack
        // entries lets the scan move on to the next one down.
        for (int i = fragments.size() - 1; i >= 0; i--) {

            Fragment edtFrag = fragments.get(i);

            if (edtFrag == null) {
                return false;
            } else if (classWhitelist.get(edtFrag.getClass().getSimpleName()) != null) {
                /**
                 * 如果处于白名单,则什么都不处理,直接返回false
                 */
                return false;
            }
            NavigationBuilder builder = resolveBackTarget(edtFrag, true);
            // A finish request returns true without popping anything here.
            if (builder.isFinishCurrent()) {
                //need to finish current
                return true;
            } else if (manager.getBackStackEntryCount() > 0) {
                if (builder.isUseDefault()) {
                    if (edtFrag.getView() != null) {
                        NavigationManager.getInstance()
                                .bindView(edtFrag.getView()).popBack();
                    }
                } else {
                    applyBackTarget(builder);
                }
                // Both branches consume the press, even when the default pop had no view to bind
                // to.
                return true;
            }
        }
        return false;
    }

    /**
     * True only if some child of the container fragment asks to finish the current screen. Unlike
     * handleBackStack, it ignores the whitelist and the back-stack count.
     */
    public boolean hasBackToHandle(FragmentActivity activity, @IdRes int containerViewId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment parent = manager.findFragmentById(containerViewId);
        if (parent != null) {
            List<Fragment> fragments = parent.getChildFragmentManager().getFragments();

            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment edtFrag = fragments.get(i);
                NavigationBuilder navData = resolveBackTarget(edtFrag, false);
                if (navData.isFinishCurrent()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void applyBackTarget(NavigationBuilder backInfo) {
        // Takes the first case that fits. Full navigation needs an activity, non-zero destination
        // and container ids, a bundle and nav options. An activity plus a destination alone pops
        // back, and a fragment alone pops back from that fragment; otherwise nothing happens.
        if (backInfo.getActivity() != null && backInfo.getDestinationId() != 0
                && backInfo.getContainerId() != 0 && backInfo.getBundle() != null
                && backInfo.getNavOptions() != null) {
            NavigationManager.getInstance()
                    .bindActivity(backInfo.getActivity(), backInfo.getDestinationId())
                    .navigateWithOptions(backInfo.getContainerId(),
                            backInfo.getBundle(),
                            backInfo.getNavOptions());
        } else if (backInfo.getActivity() != null && backInfo.getDestinationId() != 0) {
            NavigationManager.getInstance()
                    .bindActivity(backInfo.getActivity(), backInfo.getDestinationId())
                    .popBack();
        } else if (backInfo.getFragment() != null) {
            NavigationManager.getInstance().bindFragment(backInfo.getFragment())
                    .popBack();
        }
    }

    private FragmentBackHandler() {
    }
}
