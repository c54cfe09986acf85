/*
 * Base fragment that hosts named Page objects and presenters, passes fragment lifecycle events on
 * to the pages, and tears both down when the view is destroyed. Pages and presenters are built by
 * reflection on first lookup and then cached by name; pages keep their registration order. The
 * view is inflated from getLayoutId and bound with ButterKnife, fonts are applied to it, and
 * onViewReady runs once the activity exists. Navigation helpers delegate to the NavigationManager
 * singleton, bound either to this fragment or to the parent container. Finish and back requests go
 * up to a BaseSupportActivity host.
 */
package com.zalvania.base.frame.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.cache.Cache2;
import com.zalvania.base.cache.MemorySizeCalculator;
import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.FragmentBackHandler;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements PageContainer, ActivityCallbacks, FragmentBackHandler.BackTargetProvider {

    /**
     * Set in onCreateView only when a view was inflated; onDestroyView uses it to release the
     * bindings.
     */
    private Unbinder unbinder;

    protected AppComponent appComponent = null;

    protected BaseSupportActivity activity;

    /**
     * Set by disableFlavor; when true, onViewCreated skips the font pass over the view tree.
     */
    private boolean flavorDisabled;

    private boolean finished;

    // 页面 Page
    private Map<String, Page> pages = new LinkedHashMap<>();

    // ViewModel
    private Map<String, BasePresenter> viewModels = new HashMap<>();

    // 额外内容
    private Map<String, Object> extras = new HashMap<>();

    /**
     * Created lazily by getDataCache and kept for the fragment's lifetime.
     */
    private Cache2<String, Object> dataCache;

    /**
     * Starting with an empty Bundle gives getArguments a Bundle even when the fragment is created
     * without arguments.
     */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    @Override
    public Map<String, Page> getPages() {
        return pages;
    }

    public void markFinished() {
        this.finished = true;
    }

    public final void navigateBack(@IdRes int dest) {
        NavigationManager.getInstance().bindFragment(this).navigateTo(dest);
    }

    @Override
    public synchronized Cache2<String, Object> getDataCache() {
        // Synchronized lazy creation, so concurrent first calls still build one cache; the
        // component is looked up through the host activity, so the fragment must be attached.
        if (dataCache == null) {

            dataCache = AppUtils.getAppComponent(getActivity())
                    .getCacheEditor()
                    .create(MemorySizeCalculator.LOW_LIMIT_80_FRACTION_0008_ALT);
        }

        return dataCache;
    }

    public final void navigateTo(@IdRes int dest, Bundle args) {
        NavigationManager.getInstance().bindFragment(this).navigateWithArgs(dest, args);
    }

    @Override
    public void setAppComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public final void navigateToWithExtras(@IdRes int dest, Bundle args, NavOptions.Builder extras) {
        NavigationManager.getInstance().bindFragment(this).navigateWithOptions(dest, args, extras.build());
    }

    public final void navigateInParent(@IdRes int dest) {
        // Resolves the container holding this fragment's view; 0 means none was found and nothing
        // happens, so a created view is needed.
        @IdRes int parentId = ViewUtils.getFragmentContainerIdOf(getView());
        if (parentId != 0) {
            NavigationManager.getInstance().bindActivity(getActivity(), parentId).navigateTo(dest);
        }
    }

    public final void navigateInParentWithArgs(@IdRes int dest, Bundle args) {
        // Same container lookup as navigateInParent; a 0 id skips navigation.
        @IdRes int parentId = ViewUtils.getFragmentContainerIdOf(getView());
        if (parentId != 0) {
            NavigationManager.getInstance().bindActivity(getActivity(), parentId).navigateWithArgs(dest, args);
        }
    }

    @Override
    public void showMessage(Message message) {
        // String.valueOf turns a null content into the text "null" instead of failing.
        ToastUtils.showShortToast(getContext(), String.valueOf(message.content));
    }

    public void putExtra(String key, Object value) {
        // Extras must be put before onViewCreated for the FLAVOR key to affect the font pass.
        this.extras.put(key, value);
    }

    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewReady runs here, after the host activity exists, rather than in onViewCreated; it
        // is skipped when no view was inflated.
        View view = getView();
        if (view != null) {
            onViewReady(view, savedInstanceState);
        }

        // Iterating a copy lets pages register further pages during these callbacks without a
        // ConcurrentModificationException; pages added that way miss this pass. Controllers get
        // their views bound before onPageViewCreated.
        for (Page page : new ArrayList<>(pages.values())) {
            if (page != null) {
                if (page instanceof BaseController) {
                    ((BaseController) page).bindPageViews(this.getView());
                }
                page.onPageViewCreated(this.getView());
            }
        }
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every registered page sees each result, in registration order, because the map is a
        // LinkedHashMap.
        for (Map.Entry<String, Page> entry : pages.entrySet()) {

            Page page = entry.getValue();
            if (page != null) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseSupportActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (BaseSupportActivity) context;
    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        if (view != null) {
            // 绑定视图
            unbinder = ButterKnife.bind(this, view);
        }

        return view;
    }

    @CallSuper
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // 释放页面集合
        destroyPages();

        releaseViewModels();

        if (unbinder != null) {

            // Unbinder.EMPTY has nothing to release; an IllegalStateException from unbind is only
            // printed, so teardown continues.
            if (unbinder != Unbinder.EMPTY) {

                try {
                    unbinder.unbind();
                } catch (IllegalStateException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.logTaggedEvent("ch_current_activity", "--- current fragment >>> " + this.getClass().getSimpleName() + ", >>> " + this);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();

        // Pages get onStart in registration order each time the fragment starts.
        for (Map.Entry<String, Page> entry : pages.entrySet()) {

            Page page = entry.getValue();
            if (page != null) {
                page.onStart();
            }
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // disableFlavor must be called before the view is created to skip this pass.
        if (!flavorDisabled) {
            // 获取 FLAVOR 从 extras Map 中

            String flavor = null;

            if (extras.containsKey("FLAVOR")) {
                // The FLAVOR extra must be a String; without it, flavor stays null and is passed
                // on as null.
                flavor = (String)extras.get("FLAVOR");
            }

            // The root view must be a ViewGroup for this cast to succeed.
            ViewUtils.applyFontToTree(null, (ViewGroup) view, flavor);
        }
    }

    /**
     * 释放页面
     */
    private void destroyPages() {

        // Each page is destroyed before the map is cleared, so no page outlives the view.
        for (Map.Entry<String, Page> entry : pages.entrySet()) {

            Page page = entry.getValue();
            if (page != null) {
                page.destroy();
            }
        }

        pages.clear();
    }

    private void releaseViewModels() {

        for (Map.Entry<String, BasePresenter> entry : viewModels.entrySet()) {

            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.release();
            }
        }

        viewModels.clear();
    }

    /**
     * Hook for subclasses, called from onActivityCreated with the inflated root; empty by default.
     */
    public void onViewReady(View rootView, Bundle savedInstanceState) {
    }

    public int getLayoutId() {
        return 0;
    }

    public final void navigateToRoot() {
        NavigationManager.getInstance()
                .bindFragment(this)
                .popBackActivity(getActivity());
    }

    @Override
    public BaseFragment getRoot() {
        return this;
    }

    @Override
    public final NavigationBuilder getBackTarget() {
        // back is true because this builds the target for a back press. handleChildBack is
        // consulted only when the options do not already finish the current screen, since ||
        // short-circuits; either case sets finishCurrent.
        NavigationBuilder options = buildRequestOptions(true);
        return options.setFinishCurrent(
                options.isFinishCurrent() || FragmentBackHandler.getInstance().handleChildBack(this));
    }

    @Override
    public void onBackPressed2() {
        if (getActivity() instanceof BaseSupportActivity) {
            ((BaseSupportActivity) getActivity()).onBackPressed2();
        }
    }

    public final void navigateToActivity(Bundle args) {
        NavigationManager.getInstance()
                .bindFragment(this)
                .popBackInternal(getActivity(), args);
    }

    /**
     * Default options are empty; subclasses override this, with back telling a back press from
     * forward navigation.
     */
    public NavigationBuilder buildRequestOptions(boolean back) {
        return NavigationBuilder.create();
    }

    public <P extends Page> P getPageByClass(Class<P> pageClass) {
        // Keyed by simple class name, so two page classes with the same simple name share one
        // slot.
        return getPageByName(pageClass, pageClass.getSimpleName());
    }

    @Override
    public void onFinishRequested() {
        if (getActivity() instanceof BaseSupportActivity) {
            ((BaseSupportActivity) getActivity()).onFinishRequested();
        }
    }

    public <P extends Page> P getPageByName(Class<P> pageClass, String pageName) {
        // A cached page is returned as it is; otherwise one is built with the no-arg constructor,
        // attached to this fragment and stored. If construction throws, nothing is stored and null
        // is returned. The cast is unchecked, so a different class stored under the same name
        // fails at the caller.
        Page page = pages.get(pageName);
        if (page == null) {
            try {
                page = pageClass.newInstance();
                page.attach(this);
                pages.put(pageName, page);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (P)page;
    }

    public <R extends BasePresenter> R getViewModel(Class<R> presenterClass) {

        // Presenters are cached per simple class name and released in onDestroyView.
        String name = presenterClass.getSimpleName();

        BasePresenter presenter = viewModels.get(name);
        if (presenter == null) {
            try {
                // setAppComponent must have run first, because the new presenter takes its model
                // from appComponent's network client; if construction throws, null is returned.
                presenter = presenterClass.newInstance();
                presenter.setModel(appComponent.getNetworkClient());
                viewModels.put(name, presenter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }

        return (R) presenter;
    }

    public void disableFlavor() {
        this.flavorDisabled = true;
    }
}
