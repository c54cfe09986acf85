/*
 * Process-wide wrapper around one Jetpack Navigation NavController. A bind method or one of its
 * aliases must run first to store the controller found from an activity container, a view or a
 * fragment. The navigate and pop methods then act on that stored controller, and without one they
 * log and return (false for pops). The navigate overloads all funnel into navigateInternal and the
 * pop overloads into popBackInternal, and results pass between pages through the previous back
 * stack entry's SavedStateHandle under the key NAVIGATOR_DATA, which navigateForResult observes.
 */
package com.zalvania.base.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.NavHostFragment;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.List;

public class NavigationManager {
    /**
     * Shared by all callers of the singleton; each bind call replaces it, so calls act on
     * whichever screen was bound last.
     */
    private NavController navController;

    private NavigationManager() {

    }

    /**
     * The holder class defers creation to first use, and class initialization makes that
     * thread-safe without locking.
     */
    public static NavigationManager getInstance() {
        return Holder.instance;
    }

    public NavigationManager bindActivity(Activity activity, int containerId) {
        // Navigation.findNavController throws IllegalStateException when the container holds no
        // navigation host.
        navController = Navigation.findNavController(activity, containerId);
        return this;
    }


    public NavigationManager bindView(View view) {
        navController = Navigation.findNavController(view);
        return this;
    }

    public NavigationManager bindFragment(Fragment fragment) {
        navController = NavHostFragment.findNavController(fragment);
        return this;
    }

    // the names some screens use for bindView, bindActivity, navigateWithArgs and popBack
    public NavigationManager from(View view) {
        return bindView(view);
    }

    public NavigationManager with(View view) {
        return bindView(view);
    }

    public NavigationManager with(Activity activity, int containerId) {
        return bindActivity(activity, containerId);
    }

    public void navigate(int id, Bundle args) {
        navigateWithArgs(id, args);
    }

    public void navigate(int id, Bundle args, NavOptions options) {
        navigateWithOptions(id, args, options);
    }

    /**
     * Binds the activity's container and hands its controller to the caller.
     */
    public NavController findNavController(Activity activity, int containerId) {
        // The found controller also becomes the bound one, so later calls on this manager use it.
        return bindActivity(activity, containerId).navController;
    }

    /**
     * Opens the bound container's graph at its start page.
     */
    public void open() {
        if (navController == null) {
            LogUtils.logInfo("NavController == null must be called first findNavController.");
            return;
        }
        // Navigates to the graph's start destination id with no arguments, options or extras.
        navigateTo(navController.getGraph().getStartDestination());
    }

    public boolean navigateUp() {
        return popBack();
    }

    /**
     * Hands the result to the previous page (read there by the navigateForResult listener) without
     * leaving this one.
     */
    public void setResult(Bundle result) {
        // Without a bound controller, or on the first page, there is no previous entry and the
        // result is silently dropped.
        NavBackStackEntry preGraph = navController == null ? null : navController.getPreviousBackStackEntry();
        if (preGraph != null) {
            preGraph.getSavedStateHandle().set("NAVIGATOR_DATA", result);
        }
    }

    public void navigateTo(int id) {
        navigateWithArgs(id, null);
    }

    public void navigateWithArgs(int id, Bundle args) {
        navigateWithOptions(id, args, null);
    }

    public void navigateWithExtras(int id, Bundle args, NavOptions options, Navigator.Extras navigatorExtras) {
        // The plain chain navigateTo, navigateWithArgs, navigateWithOptions and navigateWithExtras
        // ends here, each step passing null for what it lacks, so no result observer is
        // registered.
        navigateInternal(null, null, id, args, options, navigatorExtras);
    }

    public void navigateWithOptions(int id, Bundle args, NavOptions options) {
        navigateWithExtras(id, args, options, null);
    }

    public void navigateForResult(Fragment fragment, Observer<Bundle> observer, int id, Bundle args) {
        navigateInternal(fragment, observer, id, args, null, null);
    }


    public void navigateInternal(Fragment fragment, Observer<Bundle> observer, int id, Bundle args, NavOptions options, Navigator.Extras navigatorExtras) {
        if (navController == null) {
            LogUtils.logInfo("NavController == null must be called first findNavController.");
            return;
        }
        // The observer is attached to the entry that is current before navigating; on the new page
        // that entry is the previous one, which is where setResult and popBackWithResult write.
        NavBackStackEntry graph = navController.getCurrentBackStackEntry();
        if (fragment != null && observer != null && graph != null) {
            // 结果数据被取出后即从当前页面的状态中移除
            graph.getSavedStateHandle().<Bundle>getLiveData("NAVIGATOR_DATA").observe(new LifecycleOwner() {
                @Override
                public Lifecycle getLifecycle() {
                    return fragment.getLifecycle();
                }
            }, new Observer<Bundle>() {
                @Override
                public void onChanged(Bundle bundle) {
                    graph.getSavedStateHandle().remove("NAVIGATOR_DATA");
                    if (observer != null) {
                        observer.onChanged(bundle);
                    }
                }
            });
        }
        // NavController.navigate throws IllegalArgumentException if the id cannot be reached from
        // the current destination.
        navController.navigate(id, args, options, navigatorExtras);
    }

    public boolean popBack() {
        return popBackInternal(null, null);
    }

    public boolean popBackWithResult(Bundle result) {
        return popBackInternal(null, result);
    }

    public boolean popBackActivity(FragmentActivity activity) {
        return popBackInternal(activity, null);
    }

    public boolean popBackActivity(FragmentActivity activity, Bundle result) {
        return popBackInternal(activity, result);
    }

    /**
     * If an activity is given, the first fragment is a NavHostFragment, and childCount is 0, the
     * activity finishes with RESULT_OK instead of calling navController.popBackStack(). Every other path,
     * including an empty fragment list or a null activity, returns navController.popBackStack().
     */
    public boolean popBackInternal(FragmentActivity activity, Bundle result) {
        if (navController == null) {
            LogUtils.logWarn("NavController == null must be called first findNavController.");
            return false;
        }
        if (result != null) {
            // The result is stored on the previous entry before popping, so the page that
            // reappears gets it through its navigateForResult observer.
            NavBackStackEntry preGraph = navController.getPreviousBackStackEntry();
            if (preGraph != null) {
                preGraph.getSavedStateHandle().set("NAVIGATOR_DATA", result);
            }
        }

        if (activity != null) {
            if (activity instanceof BaseDialogActivity) {
                // For a BaseDialogActivity the controller is rebound to the dialog's navigation
                // container first, so the pop acts on that graph rather than on whatever was bound
                // last.
                bindActivity(activity, R.id.activity_dialog_navigation);
            }
            List<Fragment> list = activity.getSupportFragmentManager().getFragments();
            if (list.size() > 0) {
                int childCount = 0;
                if (list.get(0) instanceof NavHostFragment) {
                    // A count of zero is taken to mean nothing is stacked inside the host, so the
                    // activity itself is closed instead of popping.
                    childCount = ((NavHostFragment) list.get(0)).getChildFragmentManager().getBackStackEntryCount();
                }
                if (childCount == 0) {
                    if (list.get(0) instanceof NavHostFragment) {
                        Intent intent = new Intent();
                        if (result != null) {
                            intent.putExtras(result);
                        }
                        // The calling activity receives RESULT_OK with the result Bundle, if any,
                        // as the Intent extras.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        return true;
                    } else {
                        return navController.popBackStack();
                    }
                } else {
                    return navController.popBackStack();
                }
            } else {
                return navController.popBackStack();
            }
        } else {
            return navController.popBackStack();
        }
    }


    private static class Holder {
        private static final NavigationManager instance = new NavigationManager();
    }

}
