/*
 * Base class for a page controller that lives inside a host reached through ActivityCallbacks. The
 * host calls attach first. Then onPageViewCreated finds the controller's root view inside the
 * host's root (a BaseDialog, BasePopupDialog, Fragment or Activity), binds ButterKnife fields to
 * it and runs the initView and onViewCreated hooks. Subclasses choose that view by overriding
 * getViewId, getRootViewId or getLayoutId. Presenters are created lazily, one per class, cached by
 * class name and released by destroy. Every host, context and activity accessor reads the single
 * host field, so attach must have run first.
 */
package com.zalvania.base.frame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;

import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseController implements LifecycleObserver, Page {

    /**
     * Presenters keyed by fully qualified class name, so each presenter class has at most one
     * instance per controller; getController fills this map and destroy empties it.
     */
    private Map<String, BasePresenter> controllers = new HashMap<>();
    /**
     * Stays null until bindViews finds a view or bindPageViews is handed one; getContext2 and
     * getView2 read it.
     */
    private View rootView;
    /**
     * Set by attach and dereferenced directly by bindViews, showMessage and the activity and
     * fragment accessors, so attach must come before any of them.
     */
    private ActivityCallbacks host;

    /**
     * Releases each cached presenter, skipping null values, then empties the map so a later
     * getController builds new instances.
     */
    private void clearControllers() {
        for (Map.Entry<String, BasePresenter> entry : controllers.entrySet()) {
            BasePresenter controller = entry.getValue();
            if (controller != null) {
                controller.release();
            }
        }
        controllers.clear();
    }

    public void onInit() {
    }

    /**
     * Controllers that set up their views in initView get it when the page's view is made, then
     * onViewCreated.
     */
    @Override
    public void onPageViewCreated(View view) {
        // Binding comes first so that ButterKnife fields and rootView are ready before the
        // subclass hooks read them.
        bindPageViews(view);
        initView(view);
        onViewCreated(view);
    }

    /**
     * Finds and binds the page's own views (bindViews) unless that was done already; a page without
     * a view of its own takes and binds the view it is given.
     */
    protected void bindPageViews(View view) {
        // bindViews runs only while no root is known, so repeated calls do not search again or
        // rebind.
        if (rootView == null) {
            bindViews();
        }
        // Fallback when bindViews found nothing, e.g. an Activity host with getViewId 0: the given
        // view (BaseSupportActivity passes its decor view) becomes the root and is bound.
        if (rootView == null && view != null) {
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /** Sets up the page's views. */
    public void initView(View view) {
    }

    /** The page's views are set up. */
    public void onViewCreated(View view) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void destroy() {
        // Releases the presenters this controller created through getController.
        clearControllers();
    }

    @Override
    public void attach(ActivityCallbacks host) {
        this.host = host;
    }

    /**
     * Throws if rootView is still null, so this needs onPageViewCreated or bindViews to have set
     * the root first.
     */
    public Context getContext2() {
        return rootView.getContext();
    }

    /**
     * Casts the root directly, so it suits only an Activity root; getHostActivity also handles
     * fragment roots.
     */
    public Activity getActivity3() {
        return (Activity) host.getRoot();
    }

    // the forms under which the subclasses ask for the context, the activity, the host and the presenters
    public Context getContext() {
        return getContext2();
    }

    public Activity getActivity() {
        return getHostActivity();
    }

    public ActivityCallbacks getOwner() {
        return host;
    }

    public ActivityCallbacks getBaseView() {
        return host;
    }

    public ActivityCallbacks getMessageHost() {
        return host;
    }

    public <R extends BasePresenter> R getViewModel(Class<R> clazz) {
        return getController(clazz);
    }

    public <R extends BasePresenter> R getPresenter(Class<R> clazz) {
        return getController(clazz);
    }

    public View getView2() {
        return rootView;
    }

    public ActivityCallbacks getHost() {
        return host;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        // Removes this observer when the owner is destroyed, so that lifecycle no longer holds a
        // reference to the controller.
        owner.getLifecycle().removeObserver(this);
    }

    public Fragment getFragment() {
        return (Fragment) host.getRoot();
    }

    /**
     * On a cache miss the presenter is built through its no-argument constructor and cached; if
     * that throws, the trace is printed, nothing is cached and null is returned.
     */
    public <R extends BasePresenter> R getController(Class<R> clazz) {
        String clazzName = clazz.getName();
        BasePresenter controller = controllers.get(clazzName);
        if (controller == null) {
            try {
                controller = clazz.newInstance();
                controllers.put(clazzName, controller);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (R) controller;
    }

    public Activity getHostActivity() {
        // A fragment root yields its hosting activity, which is null while the fragment is
        // detached; a root that is neither fragment nor activity gives null.
        if (host.getRoot() instanceof Fragment) {
            return ((Fragment) host.getRoot()).getActivity();
        } else if (host.getRoot() instanceof Activity) {
            return (Activity) host.getRoot();
        }
        return null;
    }

    /**
     * Picks the lookup by the kind of the host's root and binds ButterKnife to whatever view it
     * finds; when no branch finds a view, nothing is bound and rootView keeps its value.
     */
    public void bindViews() {
        // A dialog root is searched through its window for getViewId.
        if (host.getRoot() instanceof BaseDialog) {
            BaseDialog dialog = (BaseDialog) host.getRoot();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    rootView = window.findViewById(getViewId());
                    if (rootView != null) {
                        ButterKnife.bind(this, rootView);
                    }
                }
            }
        } else if (host.getRoot() instanceof BasePopupDialog) {
            BasePopupDialog dialog = (BasePopupDialog) host.getRoot();
            if (dialog != null) {
                View v = dialog.getContentView();
                if (v != null && getViewId() != 0) {
                    rootView = v.findViewById(getViewId());
                    if (rootView != null) {
                        ButterKnife.bind(this, rootView);
                    }
                }
            }
        } else if (host.getRoot() instanceof Fragment) {
            Fragment fragment = (Fragment) host.getRoot();
            if (fragment != null) {
                View v = fragment.getView();
                if (v != null) {
                    if (getViewId() != 0) {
                        rootView = v.findViewById(getViewId());
                        if (rootView != null) {
                            ButterKnife.bind(this, rootView);
                        }
                    } else if (v instanceof LinearLayout) {
                        LinearLayout parentView = (LinearLayout) fragment.getView();
                        if (parentView != null && getLayoutId() != 0) {
                            // attachToRoot is false, so the layout gets LinearLayout params from
                            // the parent without being added yet; the addView below does the
                            // adding once.
                            rootView = LayoutInflater.from(parentView.getContext()).inflate(getLayoutId(), parentView, false);
                            parentView.addView(rootView);
                            if (rootView != null) {
                                ButterKnife.bind(this, rootView);
                            }
                        }
                    } else {
                        // Reached only with getViewId 0 and a fragment view that is not a
                        // LinearLayout.
                        rootView = v.findViewById(getViewId());
                        if (rootView != null) {
                            ButterKnife.bind(this, rootView);
                        }
                    }
                }
            }
        } else if (host.getRoot() instanceof Activity) {
            Activity activity = (Activity) host.getRoot();
            // An activity root is searched only for a nonzero id; with id 0, bindPageViews falls
            // back to the view it is given.
            if (activity != null && getViewId() != 0) {
                rootView = activity.findViewById(getViewId());
                if (rootView != null) {
                    ButterKnife.bind(this, rootView);
                }
            }
        }
    }

    /**
     * For a fragment root, NavigationManager navigates to the resource relative to that fragment.
     * For an activity root it navigates only when ViewUtils finds a nonzero fragment container id.
     * Any other root does nothing.
     */
    public final void showMessage(int messageRes) {
        if (host.getRoot() instanceof Fragment) {
            NavigationManager.getInstance().bindFragment((Fragment) host.getRoot()).navigateTo(messageRes);
        } else if (host.getRoot() instanceof Activity) {
            int containerId = ViewUtils.getFragmentContainerId((Activity) host.getRoot());
            if (containerId != 0) {
                NavigationManager.getInstance().bindActivity((Activity) host.getRoot(), containerId).navigateTo(messageRes);
            }
        }
    }


    //自定义视图id
    public int getViewId() {
        // Defaults to getRootViewId, so a subclass can override either one; both return 0 unless
        // overridden, and bindViews treats 0 as no view id.
        return getRootViewId();
    }

    public int getRootViewId() {
        return 0;
    }

    //自定义layoutId
    public int getLayoutId() {
        // 0 means nothing to inflate; only the LinearLayout fragment case of bindViews reads this.
        return 0;
    }

    public int getThemeId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
