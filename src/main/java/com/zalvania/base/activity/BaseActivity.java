/*
 * Base screen that, in onCreate, registers itself on the default EventBus and loads the role and
 * user names from stored preferences. When shouldSkipInit returns true none of that happens, and
 * skipInit stays true for subclasses to check. Bus events drive several behaviours: a
 * CloseActivtyEvent finishes screens that set finishOnClose, a PageRouteEvent posted from onResume
 * finishes other screens with the same route name, and an EventObject either forwards a quit
 * request or refreshes company info. Authority checks go through IUserService.tryAutoLogin with
 * the stored role name. Every setContentView overload also colours the status bar, using a
 * separate colour when isNewYearTheme returns true.
 */
package com.zalvania.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.zalvania.base.R;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CloseActivtyEvent;
import com.zalvania.base.common.PageRouteEvent;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.focus.bean.CacheVersionVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 基本activity
 */
public abstract class BaseActivity extends BaseSupportActivity {

    /**
     * Set by the debounced click handler before it invokes its method; while it is true, later
     * debounced clicks invoke nothing. Only resetRequestCancelled clears it, and onFinishRequested
     * calls that.
     */
    protected AtomicBoolean requestCancelled = new AtomicBoolean(false);

    protected CallOnceGuard throttler = new CallOnceGuard();

    /**
     * Set once onStart has added the image_cszh overlay, so the overlay is added at most once per
     * instance.
     */
    boolean imageShown;
    /**
     * When false, onStart skips the overlay; set it through setAnimationEnabled before onStart
     * runs.
     */
    boolean animationEnabled = true;
    /**
     * Read from stored preferences in onCreate; they stay null when init is skipped.
     */
    private String roleName, userName, displayName;
    /**
     * Built from the simple class name, "###" and System.nanoTime, e.g.
     * "MainActivity###81234567890", so two instances of the same class get different tags.
     */
    private String instanceTag;
    /**
     * Limits the route post and the font pass in onResume to the first resume of this instance.
     */
    protected boolean routeHandled = false;
    /**
     * Holds the result of shouldSkipInit after onCreate; BaseHttpActivity reads it to skip its own
     * setup.
     */
    public boolean skipInit = false;
    /**
     * When true, a CloseActivtyEvent on the bus finishes this screen.
     */
    protected boolean finishOnClose = false;
    /**
     * Created in the field initializer and bound to this activity's lifecycle.
     */
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    public String getRoleName() {
        return roleName;
    }

    public String getInstanceTag() {
        return instanceTag;
    }

    protected boolean isRequestCancelled() {
        return requestCancelled.get();
    }

    public String getUserName2() {
        return userName;
    }

    public boolean canSubmit(String roleName, String authority, boolean hint) {
        return checkUserAuthorityFull(roleName, authority, hint, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivtyEvent activtyEvent) {
        if (finishOnClose) {
            finish();
        }
    }

    public boolean checkUserAuthority(String roleName, String roleAuthority, boolean needLogin) {
        // Passes the role name stored at onCreate together with the requested role and authority,
        // then needLogin and false as the last two arguments.
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, this.roleName, roleName, roleAuthority, needLogin, false);
    }

    public boolean checkUserAuthorityFull(String roleName, String roleAuthority, boolean needLogin, boolean hint) {
        // Same call, but with hint and then needLogin as the last two arguments.
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, this.roleName, roleName, roleAuthority, hint, needLogin);
    }

    public boolean checkUserAuthoritySimple(String roleName, String roleAuthority) {
        // The last two arguments are always true and false.
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, this.roleName, roleName, roleAuthority, true, false);
    }

    protected void unbindMzService() {
        // Called from onDestroy; nothing happens when no IMZService is registered.
        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        if (service != null) {
            service.openMainPage(activity);
        }
    }

    protected void bindDebouncedClick(View view, String method) {
        // RxView emits each click on the view, and invokeAfterDebounce turns that stream into a
        // reflective call.
        Observable obserable = RxView.clicks(view);
        invokeAfterDebounce(obserable, method);
    }

    //通过反射调用指定的无参方法，调用后置为已处理状态
    private void invokeAfterDebounce(Observable obserable, final String method) {
        // throttleFirst passes the first click and drops the others within the next two seconds;
        // after that, the requestCancelled flag blocks every later click until it is reset.
        obserable.throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (!isRequestCancelled()) {
                    requestCancelled.set(true);
                    try {
                        // getMethod finds only a public method with no parameters on the runtime
                        // class. If none exists or the call throws, the exception is printed and
                        // the flag stays set.
                        Method methodInvoker = activity.getClass().getMethod(method);
                        methodInvoker.invoke(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the screen may already be finishing when the web-view check below
        // runs.
        super.onBackPressed();
        ViewGroup appRoot = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content frame is the layout given to setContentView.
        View contentView = appRoot.getChildAt(0);
        // The stored locale is applied again only when refreshAndHasWebView returns true for that
        // layout.
        if (ViewUtils.refreshAndHasWebView(activity, (ViewGroup) contentView)) {
            LocaleUtils.applyStoredLocale(activity);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes come before super.onCreate and before any content is set, because
        // requestWindowFeature cannot be called once content exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A subclass that returns true gets no EventBus registration, no stored names and no
        // instance tag.
        boolean skip = shouldSkipInit();
        this.skipInit = skip;
        if (skip) {
            return;
        }
        // The check is needed because EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.roleName = PrefUtils.getStoredString(this, "roleName");
        this.userName = PrefUtils.getStoredString(this, "userName");
        this.displayName = PrefUtils.getStoredString(this, "Name");
        this.instanceTag = getClass().getSimpleName() + "###" + System.nanoTime();
    }

    /**
     * Override to return true to skip the setup in onCreate, both here and in BaseHttpActivity.
     */
    public boolean shouldSkipInit() {
        return false;
    }

    /**
     * A null or empty name turns off the route event in onResume.
     */
    protected String getPageRouteName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The check skips unregistering for screens whose init was skipped and that were never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unbindMzService();
        super.onDestroy();
    }

    /**
     * Priority 100 makes EventBus deliver this before lower-priority subscribers in the same
     * thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onGlobalEvent(EventObject eventObject) {
        if (eventObject != null) {
            // The quit request is matched on the event tag, but the refresh below is matched on
            // the event code, and its tag must then be a CacheVersionVO or the cast throws.
            if ("quitApp".equals(eventObject.getEventTag())) {
                IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
                if (service != null) {
                    service.postEvent(this, eventObject);
                }
            } else if ("REFRESH_COMPANY_INFO".equals(eventObject.getEventCode())) {
                if (activity != null) {
                    Activity activit = AppContextHolder.getInstance().getTopActivity();
                    // Compares simple class names, so every open instance of the top activity's
                    // class refreshes and instances of other classes do nothing.
                    if (activit != null && activity.getClass().getSimpleName().equals(activit.getClass().getSimpleName())) {
                        refreshCompanyInfo((CacheVersionVO) eventObject.getEventTag());
                    }
                }
            }
        }
    }

    protected void refreshCompanyInfo(CacheVersionVO cacheVersionVO) {
        ServiceLocator.getInstance().getService(IMZService.class).checkCacheVersion(this, cacheVersionVO);
    }

    /**
     * Hook called on every resume with the role name stored at onCreate; it does nothing by
     * default.
     */
    public void onRoleNameChanged(String userRoleName) {
    }

    protected void resetRequestCancelled() {
        requestCancelled.set(false);
    }

    @Override
    public void onFinishRequested() {
        super.onFinishRequested();
        // Clearing the flag here lets debounced clicks invoke their method again after a finish
        // request.
        resetRequestCancelled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRoleNameChanged(roleName);

        if (!routeHandled) {
            if (!TextUtils.isEmpty(getPageRouteName())) {
                // Posted 500 ms later through a Handler created on the main thread;
                // getPageRouteName is read again when the Runnable fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every registered screen receives this in pageRouteChange, including this
                        // one.
                        EventBus.getDefault().post(new PageRouteEvent(getPageRouteName()));
                    }
                }, 500);
            }

            // The font pass runs only when an IMZService is registered, and it covers the first
            // child of the content frame.
            IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
            if (service != null) {
                ViewGroup appRoot = (ViewGroup) findViewById(android.R.id.content);
                View contentView = appRoot.getChildAt(0);
                ViewUtils.applyFontToTree(activity, (ViewGroup) contentView, ServiceUtil.getAppName());
            }
            routeHandled = true;
        }
    }

    //同名页面路由时，当前实例不是栈顶页面则finish
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageRouteChange(PageRouteEvent event) {
        // A null route name from getPageRouteName never equals the event name, so screens without
        // a route ignore the event.
        if (event.activityName.equals(getPageRouteName())) {
            // Only the instance that is the top activity stays; every other open screen with the
            // same route name finishes.
            if (this != AppContextHolder.getInstance().getTopActivity()) {
                finish();
            }
        }
    }

    @Override
    public void setContentView(int layoutId) {
        // Content set by layout id always gets the coloured status bar.
        setContentViewWithStatusBar(layoutId, true);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void onStart() {
        // Runs before super.onStart, needs a logged-in user, and adds the overlay at most once per
        // instance.
        if (!imageShown && animationEnabled) {
            IUserService service = ServiceLocator.getInstance().getService(IUserService.class);
            if (service != null && service.isLogin()) {
                ViewGroup appRoot = (ViewGroup) findViewById(android.R.id.content);
                // Inflated with a null parent, so the root layout params in the XML are ignored
                // and the content frame's defaults apply.
                appRoot.addView(LayoutInflater.from(this).inflate(R.layout.image_cszh, null));
                imageShown = true;
            }
        }
        super.onStart();
    }

    public void setTitleText(String text) {
        TextView tvTitle = (TextView) findViewById(R.id.title_txt);
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
        // The back arrow, if the layout has one, calls onBackPressed, so it behaves like the
        // system back key.
        View titleBack = findViewById(R.id.title_back_img);
        if (titleBack != null) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    public void setContentViewWithStatusBar(int layoutResID, boolean statusBar) {
        super.setContentView(layoutResID);
        // false makes the status bar translucent with no offset view instead of coloured.
        if (statusBar) {
            if (isNewYearTheme()) {
                applyNewYearHeader();
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_new_year));
            } else {
                // On a tablet the colour comes from the theme's colorPrimary attribute, so a
                // per-activity theme can change it; phones use the fixed colorPrimary colour
                // resource.
                if (DeviceInfoUtils.isPad()) {
                    TypedValue a = new TypedValue();
                    this.getTheme().resolveAttribute(R.attr.colorPrimary, a, true);
                    StatusBarUtil.setColor(this, a.data);
                } else {
                    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
                }
            }
        } else {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
        }
    }

    @Override
    public void setContentView(View view) {
        // Unlike the layout-id path, the View overloads always colour the bar and do not check for
        // a tablet.
        super.setContentView(view);
        if (isNewYearTheme()) {
            applyNewYearHeader();
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_new_year));
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (isNewYearTheme()) {
            applyNewYearHeader();
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_new_year));
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Override to return true to use the new-year header background and status bar colour.
     */
    public boolean isNewYearTheme() {
        return false;
    }

    private void applyNewYearHeader() {
        // The header is optional; a layout without client_header only gets the status bar colour.
        RelativeLayout header = (RelativeLayout) findViewById(R.id.client_header);
        if (header != null) {
            header.setBackground(ContextCompat.getDrawable(this, R.drawable.new_year_color_gradient));
        }
    }

    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
