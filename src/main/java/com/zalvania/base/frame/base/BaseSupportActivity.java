/*
 * Base activity that hosts pages and presenters. getController creates one Page per class and
 * attaches this activity to it, and getPresenter creates one BasePresenter per class with the
 * network client from the AppComponent given to setAppComponent. onCreate inflates getLayoutId,
 * binds ButterKnife, creates the loading dialog, runs initData2, then binds and notifies each page
 * created so far. onStart forwards to the pages. onDestroy destroys the pages, releases the
 * presenters, unbinds and runs each registered callback once.
 */
package com.zalvania.base.frame.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.R;
import com.zalvania.base.cache.Cache2;
import com.zalvania.base.cache.MemorySizeCalculator;
import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.dispose.Callback;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSupportActivity extends AppCompatActivity implements PageHost, ActivityCallbacks {

    protected LottieLoadingDialog loadingDialog;
    protected Activity activity;
    protected AppComponent dataSource = null;
    public String tag;

    private Unbinder unbinder;
    /**
     * Built on the first getDataCache call.
     */
    private Cache2<String, Object> dataCache;

    /**
     * LinkedHashMap keeps pages in creation order, so onCreate and onStart reach them in the order
     * they were first requested.
     */
    private Map<String, Page> controllers = new LinkedHashMap<>();
    private Map<String, BasePresenter> presenters = new HashMap<>();
    private Map<String, Object> extras = new HashMap<>();

    public String name = null;
    /**
     * Run once in onDestroy and then cleared.
     */
    private List<Callback> callbacks = new ArrayList<>();

    /**
     * Destroys each non-null page and then drops the map itself, so getPages returns null
     * afterwards.
     */
    private void clearControllers() {
        for (Map.Entry<String, Page> entry : controllers.entrySet()) {
            Page controller = entry.getValue();
            if (controller != null) {
                controller.destroy();
            }
        }
        controllers.clear();
        controllers = null;
    }

    private void clearPresenters() {
        for (Map.Entry<String, BasePresenter> entry : presenters.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.release();
            }
        }
        presenters.clear();
    }

    @Override
    public Map<String, Page> getPages() {
        return this.controllers;
    }

    /**
     * 关闭loadingDialog
     */
    public void onListUpdated() {
        // Acts only while the dialog is showing; after dismissing, it sets the dialog back to
        // cancelable.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.setCancelable(true);
        }
    }

    @Override
    public synchronized Cache2<String, Object> getDataCache() {
        // synchronized stops two threads from each building a cache; the cache comes from the app
        // component's cache editor, sized by MemorySizeCalculator.ACTIVITY_CACHE.
        if (dataCache == null) {
            dataCache = AppUtils.getAppComponent(this)
                    .getCacheEditor().create(MemorySizeCalculator.ACTIVITY_CACHE);
        }
        return dataCache;
    }

    @Override
    public void setAppComponent(AppComponent appComponent) {
        this.dataSource = appComponent;
    }

    public void initData2(Bundle savedInstanceState) {
    }

    //回调
    public void addCallback(Callback callback) {
        // Null callbacks and ones already in the list (by equals) are skipped, so each runs at
        // most once in onDestroy.
        if (callback == null) {
            return;
        }
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    /**
     * On a miss the page is built through its no-argument constructor and attached to this
     * activity before it is cached; if creation throws, the trace is printed and null is returned
     * uncached.
     */
    public <P extends Page> P getController(Class<P> clazz) {
        String clazzName = clazz.getName();
        Page controller = controllers.get(clazzName);
        if (controller == null) {
            try {
                controller = clazz.newInstance();
                controller.attach(this);
                controllers.put(clazzName, controller);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (P) controller;
    }

    public <R extends BasePresenter> R getPresenter(Class<R> clazz) {
        String clazzName = clazz.getName();
        BasePresenter presenter = presenters.get(clazzName);
        if (presenter == null) {
            try {
                presenter = clazz.newInstance();
                // Requires setAppComponent to have run, since the model comes from
                // dataSource.getNetworkClient().
                presenter.setModel(dataSource.getNetworkClient());
                presenters.put(clazzName, presenter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (R) presenter;
    }

    //显示loadingDialog
    public void onStart2() {
        // Shows only when not already showing; the dialog exists from onCreate on.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // the loading dialog under the names that the screens call
    protected void showLoading() {
        onStart2();
    }

    protected void showLoadingDialog() {
        onStart2();
    }

    protected void showProgress() {
        onStart2();
    }

    protected void hideLoading() {
        onListUpdated();
    }

    protected void hideProgress() {
        onListUpdated();
    }

    protected void dismissProgress() {
        onListUpdated();
    }

    @Override
    public void showMessage(Message message) {
        // String.valueOf turns a null content into the text "null" instead of failing.
        ToastUtils.showShortToast(this, String.valueOf(message.content));
    }

    @Override
    public void onBackPressed() {
        //清除弹出dialog
        DialogManager.getInstance().dismissAll();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        try {
            // A layout id of 0 means the subclass sets its content itself, so neither
            // setContentView nor ButterKnife runs.
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                setContentView(layoutId);
                // bind to butterKnife
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Inflation errors are rethrown so a broken layout still fails the creation; other
            // exceptions are only printed.
            if (e instanceof InflateException) {
                throw e;
            }
            e.printStackTrace();
        }
        //用于数据请求时 Loading 显示：
        loadingDialog = new LottieLoadingDialog(this, R.layout.dialog_layout, R.style.DialogTheme);

        // Runs after the loading dialog exists, so it can show it, and before the page loop, so
        // pages it requests get their views bound.
        initData2(savedInstanceState);

        // Loops over a copy, so pages created from inside these callbacks do not change the map
        // being iterated (they are not visited here).
        for (Page controller : new ArrayList<>(controllers.values())) {
            if (controller != null) {
                // BaseController pages are bound to the decor view first; the bind inside
                // onPageViewCreated then does nothing, because bindPageViews skips work once a
                // root exists.
                if (controller instanceof BaseController) {
                    ((BaseController) controller).bindPageViews(getWindow().getDecorView());
                }
                controller.onPageViewCreated(getWindow().getDecorView());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        clearControllers();
        clearPresenters();
        // Unbinder.EMPTY is ButterKnife's placeholder for a target without bindings and needs no
        // unbind.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (!callbacks.isEmpty()) {
            for (Callback callback : callbacks) {
                if (callback != null) {
                    callback.run2();
                }
            }
            callbacks.clear();
        }
        callbacks = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored locale on each resume, then logs which activity is now in front.
        LocaleUtils.applyStoredLocale(this);
        LogUtils.logTaggedEvent("ch_current_activity", "--- current activity >>> " + this.getClass().getSimpleName() + ", >>> " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards onStart to each page in creation order.
        for (Map.Entry<String, Page> entry : controllers.entrySet()) {
            Page controller = entry.getValue();
            if (controller != null) {
                controller.onStart();
            }
        }
    }

    /**
     * onBackPressed2 shows the loading dialog and onFinishRequested hides it.
     */
    @Override
    public void onBackPressed2() {
        onStart2();
    }

    @Override
    public void onFinishRequested() {
        onListUpdated();
    }

    public Activity getActivity2() {
        return this;
    }

    /**
     * Pages cast this root to Activity or BaseSupportActivity to reach their host.
     */
    @Override
    public BaseSupportActivity getRoot() {
        return this;
    }

    public int getLayoutId() {
        return 0;
    }
}
