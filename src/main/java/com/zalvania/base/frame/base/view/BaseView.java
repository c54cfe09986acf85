/*
 * Base for view helpers that either inflate a layout or wrap an existing view, bind their fields
 * with ButterKnife and then call onViewCreated. They also create presenters on demand that share
 * the app component's network client. Presenters are cached per class until destroy releases them
 * and undoes the view binding.
 */
package com.zalvania.base.frame.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.widget.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 在当前视图中加载 {@link BasePresenter}
 */
public abstract class BaseView implements ViewInitializer {

    private Unbinder unbinder;
    private View view;
    private Context context;

    protected AppComponent appComponent = null;
    /**
     * Keyed by the presenter's fully qualified class name, so each view holds at most one instance
     * per presenter class.
     */
    private Map<String, BasePresenter> moduleCache = new HashMap<>();

    /**
     * 布局文件 layout
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * 非 0 时以该 id 对应的子视图作为绑定的根视图
     */
    public int getViewId() {
        return 0;
    }

    /**
     * 根据 Context 加载布局构造 {@link BaseView}
     */
    public BaseView(Context context) {
        // getLayoutId is called from this constructor, so a subclass override runs before the
        // subclass's own fields are initialised. A result of 0 skips inflating and leaves view
        // null, which also skips binding and onViewCreated.
        this.context = context;
        this.appComponent = AppUtils.getAppComponent(context);
        int layoutId = getLayoutId();
        if (0 != layoutId) {
            this.view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        }
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            onViewCreated(view);
        }
    }

    private void clearModules() {
        Set<Map.Entry<String, BasePresenter>> modules = moduleCache.entrySet();
        for (Map.Entry<String, BasePresenter> next : modules) {
            BasePresenter module = next.getValue();
            if (module != null) {
                module.release();
            }
        }
        moduleCache.clear();
    }

    /**
     * The cache is emptied here, so a getModule call after destroy creates fresh presenters.
     */
    public void destroy() {
        clearModules();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    public Context getContext3() {
        return context;
    }

    /**
     * On the first request for a class, the presenter is created through its no-argument
     * constructor, given the network client and cached; later calls return the cached object. If
     * instantiation fails, the exception is printed, nothing is cached and null is returned.
     */
    public <R extends BasePresenter> R getModule(Class<R> clazz) {
        String name = clazz.getName();
        BasePresenter p = moduleCache.get(name);
        if (null == p) {
            try {
                p = clazz.newInstance();
                p.setModel(appComponent.getNetworkClient());
                moduleCache.put(name, p);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (R) p;
    }

    public View getView() {
        // Throws NullPointerException with this message when no layout was inflated or a null view
        // was passed in.
        return Objects.requireNonNull(view, "View == null");
    }

    /**
     * getViewId is also called during construction. When it is non-zero, the child with that id
     * replaces view and becomes the binding target, but onViewCreated still receives the outer
     * view that was passed in.
     */
    public BaseView(View view) {
        this.view = view;
        if (this.view != null) {
            this.context = view.getContext();
            this.appComponent = AppUtils.getAppComponent(view.getContext());
            int viewId = getViewId();
            if (0 != viewId) {
                this.view = view.findViewById(getViewId());
                unbinder = ButterKnife.bind(this, this.view);
            } else {
                unbinder = ButterKnife.bind(this, view);
            }
            onViewCreated(view);
        }
    }

}
