package devserver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorbelia.table.MZTable;
import com.dorbelia.table.data.column.SortHeader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the phone app under Robolectric the way a person would: it starts the launcher of the manifest, follows
 * each activity that the app itself starts, closes those it finishes and hands their results back to the screens
 * that started them for one, and takes steps (open a screen, type, click or tap what is shown, pick a row, swipe a
 * row's menu open, turn a picker wheel, drag a row, tap a drawn table's cell, answer a permission prompt, back, wait),
 * refusing what a finger can't reach. Each screen it reaches can be printed: the activity, its dialogs and pop-ups,
 * the toasts, its views' ids, texts and states, and its tables' cells. Used by the start runner (AppStart) and the
 * start tests.
 */
public class AppDriver {
    /** The project's own code, whose frames a crash prints. */
    private static final String[] PROJECT = {"com.dorbelia.", "com.zalvania.", "app.", "login.", "server."};

    static {
        // Robolectric moves the app's clock on by a frame for each frame the app asks for, and a loading spinner asks
        // for one after another while its call is out: the clock ran seconds ahead of a call's answer (a sales line's
        // screen closed before the answer that gives its line the quantity). On a device the stand-in answers within a
        // few ms of that clock, so each time it moves on the main thread, the answers to the calls on their way come in
        // first; the clock's listeners are Robolectric's own hook for that (package-private).
        try {
            Class<?> listener = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock$Listener");
            java.lang.reflect.Method add = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock")
                    .getDeclaredMethod("addStaticListener", listener);
            add.setAccessible(true);
            add.invoke(null, java.lang.reflect.Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[] {listener},
                    (proxy, method, args) -> {
                        if (Looper.getMainLooper().isCurrentThread()) {
                            awaitAnswers();
                        }
                        return null;
                    }));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Each open screen that was started for a result, with the request that started it. */
    private final Map<Activity, Request> requests = new HashMap<>();
    /** Closed screens whose result waits till the screen that asked for it is back on top, as on a device. */
    private final List<Activity> returned = new ArrayList<>();
    /** The screen the driver resumed last: the top one, unless screens above it have closed since. */
    private Activity resumed;
    private final PrintStream out;
    /** How many of the toasts shown are printed: each is, also one with the text of the one before. */
    private int toastsPrinted = ShadowToast.shownToastCount();
    /** The bitmap the shown windows are drawn into, as a screen's frame. */
    private Bitmap frame;
    /** The permission request the system's prompt asks about, until it is answered. */
    private Request permission;

    /**
     * A start for a result: the screen that asked, the fragment in it that asked (its "who", null for the activity
     * itself or an androidx fragment, whose request code names it), the request code and the intent it started.
     */
    private static final class Request {
        final Activity caller;
        final String target;
        final int requestCode;
        final Intent intent;

        Request(Activity caller, String target, int requestCode, Intent intent) {
            this.caller = caller;
            this.target = target;
            this.requestCode = requestCode;
            this.intent = intent;
        }

        /** Hands the result to the activity or fragment that asked, with its own request code, as Android does. */
        void deliver(int resultCode, Intent data) {
            shadowOf(caller).internalCallDispatchActivityResult(target, requestCode, resultCode, data);
        }
    }

    /** Thrown for a view that a finger can't reach: it is not shown or has no width or height. */
    public static class CannotTap extends IllegalStateException {
        public CannotTap(String message) {
            super(message);
        }
    }

    public AppDriver(PrintStream out) {
        this.out = out;
        // the app's external files (its downloads) under a folder named storage, as a device's /storage/emulated/0
        ShadowEnvironment.setExternalStoragePublicDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage"));
        // the app starts as in a new process: the screens an earlier test left open (and their fragments) no longer hear
        // the bus (an earlier test's sales list took this one's answers and sent its own query, answered in this list)
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            Activity screen = subscriber instanceof Activity ? (Activity) subscriber
                    : subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity() : null;
            if (screen != null && screen.getApplication() != application()) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() {
        String app = application().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app);
        List<ResolveInfo> found = application().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            out.println("-- the manifest names no launcher activity");
            return null;
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        open(intent);
        return current();
    }

    /** Opens a screen by class name with string extras ("key=value"; "key:int=1", ":long", ":bool" for others). */
    public Activity open(String className, String... extras) {
        Intent intent = new Intent().setClassName(application().getPackageName(), className);
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        open(intent);
        return current();
    }

    private void open(Intent intent) {
        open(intent, null);
    }

    /** Opens the activity the intent names; a request is kept so that the screen's result goes back to its caller. */
    private void open(Intent intent, Request request) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = application().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                out.println("-- leaves the app: " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            out.println("-- cannot open " + component.getClassName() + ": " + e);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1));
            }
        }
        if (bringForward(component, intent)) {
            return;
        }
        ActivityController<? extends Activity> top = top();
        if (top != null) {
            top.pause().stop();
        }
        out.println("-- opens " + component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        if (request != null) {
            requests.put(controller.get(), request);
        }
        controller.create().start().postCreate(null).resume();
        firstFrame(controller.get());
        controller.visible().topActivityResumed(true);
        resumed = controller.get();
    }

    /**
     * Shows the resumed screen's window and lays it out and draws it at once, before the app's queued messages run, as
     * a device's first frame comes before any answer of the network (which the stand-in gives at once): an answer that
     * fills a pager's pages finds them made.
     */
    private static void firstFrame(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(activity, "mDecor", decor);
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        Object root = decor.getParent(); // the window's root, the decor's parent once the window is added
        if (root != null) {
            ReflectionHelpers.callInstanceMethod(root, "doTraversal");
        }
    }

    /**
     * Brings forward the open screen that a start reaches on a device, rather than opening another, for the launch
     * modes and flags the app uses: the screen of a singleTask (or singleInstance) activity, or of one started with
     * FLAG_ACTIVITY_CLEAR_TOP and singleTop (the flag or the mode), closes the screens above it; the top screen of a
     * singleTop one is reused as it stands. The screen gets the intent through onNewIntent, after the results of the
     * screens closed above it. False when the start opens a new screen.
     */
    private boolean bringForward(ComponentName component, Intent intent) {
        int mode;
        try {
            mode = application().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || singleTop && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int at = stack.size() - 1;
        while (at >= 0 && (!stack.get(at).get().getComponentName().equals(component) || stack.get(at).get().isFinishing())) {
            at--;
        }
        if (at < 0 || !clearTop && !(singleTop && at == stack.size() - 1)) {
            return false;
        }
        ActivityController<? extends Activity> found = stack.get(at);
        out.println("-- brings forward " + component.getClassName());
        boolean closed = stack.size() > at + 1;
        while (stack.size() > at + 1) {
            ActivityController<? extends Activity> above = top();
            out.println("-- closes " + above.get().getClass().getName());
            close(above);
        }
        if (!closed) {
            found.pause();
        } else {
            found.restart();
            deliverResults(found.get());
        }
        found.newIntent(intent).resume();
        resumed = found.get();
        return true;
    }

    /** The activity on top, or null when the app has none open. */
    public Activity current() {
        ActivityController<? extends Activity> top = top();
        return top == null ? null : top.get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void close(ActivityController<? extends Activity> controller) {
        stack.remove(controller);
        Activity activity = controller.get();
        if (requests.containsKey(activity)) {
            returned.add(activity);
        }
        if (!activity.isDestroyed()) {
            if (activity == resumed) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    /**
     * Lets the app work for the given time of its clock, and as long on the wall clock (its click guards read that
     * one): runs what its main thread has queued, gives its network calls real time to come back (and waits for the
     * stand-in's answers to the calls on their way), opens each activity it starts and closes each it finishes, and
     * draws the shown windows every step.
     */
    public void waitFor(long millis) {
        long steps = Math.max(1, millis / 100);
        for (long i = 0; i < steps; i++) {
            awaitAnswers();
            long end = System.currentTimeMillis() + 100;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            awaitAnswers();
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            drawFrame();
        }
    }

    /**
     * Draws the shown windows once, as the screen does every frame: views that move by drawing (a drawer sliding open,
     * a scroller settling) compute their next step only while they are drawn.
     */
    private void drawFrame() {
        for (View window : windows()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                window.draw(new Canvas(frame));
            }
        }
    }

    /**
     * Lets the app work (as {@link #waitFor}) until the condition holds or the given time of its clock has passed. Once
     * it holds, the answers to the calls on their way (a request the condition saw sent) come in and are handled, as
     * the stand-in gives them at once: the next step finds the screen as they leave it.
     */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        for (long waited = 0; waited < maxMillis; waited += 100) {
            if (condition.getAsBoolean()) {
                awaitAnswers();
                shadowOf(Looper.getMainLooper()).idle();
                follow();
                return true;
            }
            waitFor(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Waits on the wall clock (five seconds at most) until no call of the app to the stand-in is on its way, each being
     * answered and its answer handed to the main thread: the stand-in answers at once as far as the app's clock goes, so
     * a tap comes after the answers to what the screen asked (a sales line's matrix picks its colour from one).
     */
    private static void awaitAnswers() {
        long end = System.currentTimeMillis() + 5000;
        while (callOnItsWay() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether a call of the app to the stand-in is on its way: OkHttp runs each on a thread named after its address. */
    private static boolean callOnItsWay() {
        List<String> names = new ArrayList<>();
        for (String property : new String[] {DevServer.HOST_PROPERTY, DevServer.INTERNATIONAL_HOST_PROPERTY}) {
            if (System.getProperty(property) != null) {
                names.add("OkHttp " + System.getProperty(property));
            }
        }
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads, true) - 1; i >= 0; i--) {
            for (String name : names) {
                if (threads[i].getName().startsWith(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void follow() {
        Intent started;
        while ((started = shadowOf(application()).getNextStartedActivity()) != null) {
            Activity caller = current();
            ShadowActivity.IntentForResult asked = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
            Request request = asked != null && asked.intent == started && asked.requestCode >= 0
                    ? new Request(caller, target(started), asked.requestCode, started) : null;
            if (request != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                permission = request;
                out.println("-- asks for permission: " + Arrays.toString(started.getStringArrayExtra(
                        PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow or deny)");
            } else {
                open(started, request);
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                out.println("-- closes " + controller.get().getClass().getName());
                close(controller);
            }
        }
        ActivityController<? extends Activity> top = top();
        // the screens above the top one closed: it comes back, gets the results it waits for, and resumes
        if (top != null && top.get() != resumed && !top.get().isFinishing()) {
            top.restart();
            deliverResults(top.get());
            top.resume();
            resumed = top.get();
        }
        List<Toast> toasts = shadowOf(application()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            out.println("-- toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        }
    }

    /**
     * Hands the result code and data of each closed screen that the given one started for a result to it, as Android
     * does when that screen comes back on top, before it resumes; a result whose screen has closed is dropped.
     */
    private void deliverResults(Activity top) {
        for (Activity closed : new ArrayList<>(returned)) {
            Request request = requests.get(closed);
            if (request.caller == top || request.caller.isFinishing() || request.caller.isDestroyed()) {
                returned.remove(closed);
                requests.remove(closed);
            }
            if (request.caller == top && !top.isFinishing() && !top.isDestroyed()) {
                int code = shadowOf(closed).getResultCode();
                out.println("-- result " + code + " to " + top.getClass().getName());
                request.deliver(code, shadowOf(closed).getResultIntent());
            }
        }
    }

    /**
     * The fragment's "who" that the instrumentation logged with the intent just started (Robolectric keeps one a
     * Intent.FilterComparison, so it is read at once, before another start of an equal intent replaces it).
     */
    private static String target(Intent started) {
        Object instrumentation = Shadow.extract(ReflectionHelpers.callInstanceMethod(
                RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
        Object logged = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, started));
        return ReflectionHelpers.getField(logged, "target");
    }

    /**
     * Answers the system's permission prompt as a person does: the permissions are granted (allow) or not, and the
     * activity or fragment that asked gets its onRequestPermissionsResult.
     */
    public void answerPermission(boolean allow) {
        if (permission == null) {
            throw new IllegalStateException("no permission is asked on " + describeTop());
        }
        Request request = permission;
        permission = null;
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(application()).grantPermissions(names);
        } else {
            shadowOf(application()).denyPermissions(names);
        }
        request.deliver(Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        waitFor(100);
    }

    /**
     * The windows a person sees, top first: the current screen's shown dialogs and pop-ups, then the screen (every
     * shown window while the driver has opened no screen).
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity activity = current();
        View screen = activity == null ? null : activity.getWindow().getDecorView();
        List<View> added = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = added.size() - 1; i >= 0; i--) {
            View window = added.get(i);
            Activity owner = activityOf(window.getContext());
            if (window != screen && window.getVisibility() == View.VISIBLE
                    && (activity == null ? owner == null || !owner.isDestroyed() : owner == activity)) {
                windows.add(window);
            }
        }
        if (screen != null) {
            windows.add(screen);
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The dialog of the window, or null for a pop-up. */
    private static Dialog dialogOf(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    /** The dialog shown on top of the current screen, or null. */
    public Dialog dialog() {
        for (View window : windows()) {
            Dialog dialog = dialogOf(window);
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of the last toast the app showed, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** How many toasts the app has shown (the app reuses one Toast object, so its text alone can be an old one). */
    public int toastCount() {
        return ShadowToast.shownToastCount();
    }

    /** Finds a view by its id name in the windows shown, top first (a shown view before a hidden one). */
    public View view(String idName) {
        View found = find(view -> idName.equals(idName(view)));
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + describeTop());
        }
        return found;
    }

    /**
     * The first view that matches, in the windows shown, top first: one on the screen (on a pager's current page) before
     * one that is shown elsewhere, and a shown one before one that is hidden.
     */
    private View find(Predicate<View> match) {
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            collect(window, match, found);
        }
        for (View view : found) {
            if (view.isShown() && onScreen(view)) {
                return view;
            }
        }
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), match, found);
            }
        }
    }

    /** Types the text into the field with that id; refused (CannotTap) where a finger can't reach it or it takes no typing. */
    public void type(String idName, String text) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        View view = view(idName);
        reachable(view, idName);
        if (!view.isEnabled() || !view.onCheckIsTextEditor()) {
            throw new CannotTap(idName + " (" + view.getClass().getSimpleName() + ") takes no typing on " + describeTop());
        }
        ((TextView) view).setText(text);
        waitFor(100);
    }

    /**
     * Presses the keyboard's action key (Done, Next, Search ...) for the field with that id, as the keyboard does: the
     * field's onEditorAction with the action its editor info names. Refused (CannotTap) as typing is, and for a
     * multi-line field, whose keyboard shows no action key (its key types a new line).
     */
    public void action(String idName) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = view(idName);
        reachable(view, idName);
        if (!view.isEnabled() || !view.onCheckIsTextEditor()) {
            throw new CannotTap(idName + " (" + view.getClass().getSimpleName() + ") takes no typing on " + describeTop());
        }
        EditorInfo info = new EditorInfo();
        view.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            throw new CannotTap(idName + " is a multi-line field: its keyboard has no action key on " + describeTop());
        }
        ((TextView) view).onEditorAction(info.actionLabel != null ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION);
        waitFor(100);
    }

    /** Clicks the view with that id, or its nearest clickable parent; refused (CannotTap) where a finger can't reach it. */
    public void click(String idName) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        waitOutSpinner(); // and what shows when a loading spinner goes (a page may be built again under it)
        View view = view(idName);
        reachable(view, idName);
        press(clickable(view), idName);
    }

    /**
     * Taps the shown view whose text or description is the given one (a text, a menu or toolbar item's title or an
     * icon's description): its click, its nearest clickable parent's, or its row's in a list.
     */
    public void tap(String text) {
        press(clickable(shown(text)), "\"" + text + "\"");
    }

    /** The view a finger on this one clicks: itself, its nearest clickable parent, or its row in a list. */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view whose text or description is the given one, reachable by a finger. */
    private View shown(String text) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        View view = find(v -> text.equals(String.valueOf(v instanceof TextView ? ((TextView) v).getText() : "").trim())
                || v.getContentDescription() != null && text.contentEquals(v.getContentDescription()));
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\" on " + describeTop());
        }
        reachable(view, "\"" + text + "\"");
        return view;
    }

    /** Taps the row at the position (from 0) of the list with that id: its item click, or the RecyclerView row's click. */
    public void row(String idName, int position) {
        View row = rowView(idName, position);
        press(row, idName + " row " + position);
    }

    /** The row at the position (from 0) of the list with that id, laid out and reachable by a finger. */
    private View rowView(String idName, int position) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        View list = view(idName);
        View row = null;
        if (list instanceof AdapterView) {
            row = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
        } else if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            row = holder == null ? null : holder.itemView;
        } else { // not a list: the N-th shown view with that id, as each row of a list without an id carries it
            List<View> rows = new ArrayList<>();
            for (View window : windows()) {
                collect(window, view -> idName.equals(idName(view)) && view.isShown(), rows);
            }
            row = position < rows.size() ? rows.get(position) : null;
        }
        if (row == null) {
            throw new CannotTap(idName + " has no row " + position + " laid out");
        }
        reachable(row, idName + " row " + position);
        return row;
    }

    /**
     * Swipes a finger from right to left across the row at the position of the list with that id (the N-th shown row
     * with that id, where rows carry it; or across the view with that id, without a position), as a person opens a
     * row's swipe menu; its buttons then show.
     */
    public void swipe(String idName, Integer position) {
        View view;
        if (position == null) {
            shadowOf(Looper.getMainLooper()).idle();
            view = view(idName);
            reachable(view, idName);
        } else {
            view = rowView(idName, position);
        }
        Rect shown = new Rect(0, 0, view.getWidth(), view.getHeight());
        view.getLocalVisibleRect(shown); // a row partly below its list is swiped where it shows
        float y = shown.exactCenterY();
        gesture(view, view.getWidth() * 0.9f, y, view.getWidth() * 0.1f, y, 0);
    }

    /**
     * Turns a picker wheel (the one with that id, or the N-th shown wheel from 0, top window first) with a finger's
     * drags of a few rows each until the item with that text stands on its middle row.
     */
    public void wheel(String wheelName, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel;
        if (wheelName.matches("\\d+")) {
            List<View> wheels = new ArrayList<>();
            for (View window : windows()) {
                collect(window, v -> v instanceof WheelView && v.isShown() && onScreen(v), wheels);
            }
            int n = Integer.parseInt(wheelName);
            if (n >= wheels.size()) {
                throw new IllegalArgumentException(wheels.size() + " wheels are shown on " + describeTop());
            }
            wheel = (WheelView) wheels.get(n);
        } else {
            wheel = (WheelView) view(wheelName);
        }
        reachable(wheel, "wheel " + wheelName);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < wheel.getItemsCount(); i++) {
            items.add(wheel.getContentText(wheel.getAdapter().getItem(i)));
        }
        int target = items.indexOf(text);
        if (target < 0) {
            throw new IllegalArgumentException("wheel " + wheelName + " has no item \"" + text + "\": " + items);
        }
        float row = wheel.getHeight() / 7f; // a guess of a row's height, set right by what each drag turns
        for (int drags = 0; wheel.getCurrentItem() != target && drags < 50; drags++) {
            int from = wheel.getCurrentItem();
            int rows = Math.max(-3, Math.min(3, target - from));
            float x = wheel.getWidth() / 2f;
            float y = wheel.getHeight() / 2f;
            gesture(wheel, x, y, x, y - rows * row, 0);
            int turned = wheel.getCurrentItem() - from;
            if (turned == 0) {
                row *= 1.5f;
            } else if (turned != rows && Math.abs(turned) <= 2 * Math.abs(rows)) {
                row *= (float) rows / turned;
            }
        }
    }

    /**
     * Drags the list row that shows one text to the place of the row that shows another, as a finger moves a row: a
     * long press on the row, a move past the other row, and a lift.
     */
    public void drag(String text, String onto) {
        View row = rowOf(shown(text));
        View target = rowOf(shown(onto));
        int[] at = new int[2];
        int[] there = new int[2];
        row.getLocationInWindow(at);
        target.getLocationInWindow(there);
        float x = row.getWidth() / 2f;
        float y = row.getHeight() / 2f;
        // the row takes the other's place once its far edge passes the other's far edge
        float by = there[1] > at[1] ? there[1] + target.getHeight() - at[1] - row.getHeight() + 2 : there[1] - at[1] - 2;
        gesture(row, x, y, x, y + by, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** The row of a list that holds the view. */
    private View rowOf(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!(row.getParent() instanceof View)) {
            throw new IllegalArgumentException(idName(view) + " is in no list on " + describeTop());
        }
        return row;
    }

    /**
     * Taps the cell of a drawn table (MZTable, with that id) at the row (from 0, as printed) and the column with that
     * title, where the table draws it.
     */
    public void cell(String idName, int row, String column) {
        MZTable<?> table = table(idName);
        int c = columnOf(table, column);
        int[] tops = ReflectionHelpers.getField(table, "rowTops");
        if (row < 0 || row >= tops.length - 1 || !drawnRow(table, row)) {
            throw new CannotTap(idName + " draws no row " + row + " on " + describeTop());
        }
        int top = (int) ReflectionHelpers.callInstanceMethod(table, "headerHeight")
                - (int) ReflectionHelpers.getField(table, "scrollY");
        tapAt(table, columnMiddle(table, c), top + (tops[row] + tops[row + 1]) / 2f);
    }

    /** Taps the title of that column of a drawn table (MZTable, with that id), where the table draws it. */
    public void column(String idName, String column) {
        MZTable<?> table = table(idName);
        int c = columnOf(table, column);
        int top = (int) ReflectionHelpers.getField(table, "tableTitleHeight")
                + (int) ReflectionHelpers.getField(table, "xSequenceHeight");
        tapAt(table, columnMiddle(table, c), top + (int) ReflectionHelpers.getField(table, "columnTitleHeight") / 2f);
    }

    private MZTable<?> table(String idName) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = view(idName);
        if (!(view instanceof MZTable) || ((MZTable<?>) view).getTableData() == null) {
            throw new IllegalArgumentException(idName + " is no table with data on " + describeTop());
        }
        reachable(view, idName);
        return (MZTable<?>) view;
    }

    private int columnOf(MZTable<?> table, String column) {
        List<String> titles = new ArrayList<>();
        for (SortHeader<?> header : table.getTableData().getColumns()) {
            titles.add(header.getColumnName());
        }
        int c = titles.indexOf(column);
        if (c < 0) {
            throw new IllegalArgumentException("the table has no column \"" + column + "\": " + titles);
        }
        if (!drawnColumn(table, c)) {
            throw new CannotTap("the table's column \"" + column + "\" is off the screen on " + describeTop());
        }
        return c;
    }

    /** The screen left and right of the column as the table draws it (its fixed columns stay in view). */
    private static int[] columnSides(MZTable<?> table, int c) {
        int[] lefts = ReflectionHelpers.getField(table, "columnLefts");
        int left = ReflectionHelpers.callInstanceMethod(table, "columnScreenLeft", ReflectionHelpers.ClassParameter.from(int.class, c));
        return new int[] {left, left + lefts[c + 1] - lefts[c]};
    }

    private static float columnMiddle(MZTable<?> table, int c) {
        int[] sides = columnSides(table, c);
        return (Math.max(0, sides[0]) + Math.min(table.getWidth(), sides[1])) / 2f;
    }

    private static boolean drawnColumn(MZTable<?> table, int c) {
        int[] sides = columnSides(table, c);
        return sides[1] > 0 && sides[0] < table.getWidth();
    }

    /** Whether the row shows between the table's titles and its count rows (or its foot). */
    private static boolean drawnRow(MZTable<?> table, int row) {
        int[] tops = ReflectionHelpers.getField(table, "rowTops");
        int header = ReflectionHelpers.callInstanceMethod(table, "headerHeight");
        int top = header - (int) ReflectionHelpers.getField(table, "scrollY");
        List<?> counts = ReflectionHelpers.getField(table, "countRows");
        int foot = counts.isEmpty() ? table.getHeight() : ReflectionHelpers.callInstanceMethod(table, "countTop",
                ReflectionHelpers.ClassParameter.from(int.class, table.getHeight()));
        return top + tops[row + 1] > header && top + tops[row] < foot;
    }

    /** A finger's tap at (x, y) of the view, through its window. */
    private void tapAt(View view, float x, float y) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        touch(window, down, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
        waitFor(500);
    }

    /**
     * A finger on the view's window: down at (fromX, fromY) of the view, held there for the given time, moved in
     * steps of a frame to (toX, toY), and lifted; the app then settles (a menu slides open, a list moves its row).
     * While the finger is down, the screen's frames come with the app's clock, one each frame's time, as on a device:
     * otherwise a view that asks for a frame in each frame (a list scrolling under a row held at its edge) gets its
     * next frame at once and the clock never gets on.
     */
    private void gesture(View view, float fromX, float fromY, float toX, float toY, long holdMillis) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + fromX;
        float y = at[1] + fromY;
        long down = SystemClock.uptimeMillis();
        ShadowChoreographer.setPaused(true);
        try {
            touch(window, down, MotionEvent.ACTION_DOWN, x, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(16, holdMillis)));
            int steps = 20;
            for (int i = 1; i <= steps; i++) {
                touch(window, down, MotionEvent.ACTION_MOVE, x + (toX - fromX) * i / steps, y + (toY - fromY) * i / steps);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawFrame();
            }
            touch(window, down, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        waitFor(500);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap: the view's click, or for a row of a list that takes no click itself, the list's item click. */
    private void press(View view, String name) {
        if (!view.isEnabled()) {
            throw new CannotTap(name + " (" + view.getClass().getSimpleName() + ") is disabled on " + describeTop());
        }
        enableClicks();
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else if (!view.performClick()) {
            out.println("-- " + name + " takes no click");
        }
        waitFor(100);
    }

    /** Scrolls the list with that id to the position (from 0), so that the rows there are laid out. */
    public void scroll(String idName, int position) {
        View list = view(idName);
        if (list instanceof AdapterView) {
            ((AdapterView<?>) list).setSelection(position);
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        } else {
            throw new IllegalArgumentException(idName + " is not a list");
        }
        waitFor(100);
    }

    /**
     * A finger reaches only a view that is shown, has a width and a height, and lies on the screen (not on a pager's
     * page beside the current one, nor in a row's swipe menu before it is swiped open, nor in a closed drawer), in a
     * window that no modal window covers (a dialog, or a pop-up that takes the focus and so every touch); a modal window
     * with nothing to tap (a loading spinner) is waited out as a person waits.
     */
    private void reachable(View view, String name) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new CannotTap(name + " (" + view.getClass().getSimpleName() + ") is " + view.getWidth() + "x"
                    + view.getHeight() + (view.isShown() ? "" : ", not shown") + " on " + describeTop());
        }
        if (!onScreen(view)) {
            throw new CannotTap(name + " (" + view.getClass().getSimpleName() + ") is off the screen on " + describeTop());
        }
        View cover = cover(view);
        // a window with nothing to tap (a loading spinner): a person waits till it goes
        if (cover != null && !offersTap(cover) && waitUntil(() -> cover(view) == null || offersTap(cover(view)), 30000)) {
            reachable(view, name);
        } else if (cover != null) {
            Dialog dialog = dialogOf(cover);
            throw new CannotTap(name + " is under " + (dialog != null ? "the dialog " + dialog.getClass().getName()
                    : "a pop-up") + " on " + describeTop());
        }
    }

    /** The top modal window (a dialog, or a pop-up that takes the focus and so every touch) above the view's, or null. */
    private View cover(View view) {
        for (View window : windows()) {
            if (window == view.getRootView()) {
                return null;
            }
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                return window;
            }
        }
        return null;
    }

    /** Whether the window shows something a finger can tap. */
    private static boolean offersTap(View window) {
        List<View> found = new ArrayList<>();
        collect(window, v -> v.isClickable() && v.isEnabled() && v.isShown() && v.getWidth() > 0, found);
        return !found.isEmpty();
    }

    /**
     * Whether some of the view lies within each of its parents: below a parent that scrolls up and down, only the
     * sides count, since a person scrolls it to the view.
     */
    private static boolean onScreen(View view) {
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        boolean scrolls = false;
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            rect.offset(child.getX() - parent.getScrollX(), child.getY() - parent.getScrollY());
            scrolls |= parent.canScrollVertically(1) || parent.canScrollVertically(-1);
            if (!rect.intersect(0, scrolls ? rect.top : 0, parent.getWidth(), scrolls ? rect.bottom : parent.getHeight())) {
                return false;
            }
        }
        return true;
    }

    /**
     * ButterKnife's click listeners ignore clicks until a message on the main thread enables them again; a test that
     * ends before that message runs leaves them off for the tests after it (its looper is reset), as a person's next
     * tap would never be.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The back key: it goes to the top window (a pop-up, a dialog, or the screen). A dialog with nothing to tap (a
     * loading spinner) is waited out first, as a person waits before pressing back.
     */
    public void back() {
        waitOutSpinner();
        List<View> windows = windows();
        Dialog dialog = windows.isEmpty() ? null : dialogOf(windows.get(0));
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (windows.size() > 1) {
            windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (current() != null) {
            current().onBackPressed();
        }
        waitFor(100);
    }

    /** Waits, as a person does, up to 30 s for a top dialog with nothing to tap (a loading spinner) to go. */
    private void waitOutSpinner() {
        waitUntil(() -> windows().isEmpty() || dialogOf(windows().get(0)) == null || offersTap(windows().get(0)), 30000);
    }

    /**
     * Takes one step: "open Class [key=value...]", "type id text", "action id", "click id", "tap text", "row id n", "swipe id [n]",
     * "wheel id|n text", "drag text | text", "cell id row column", "column id column", "scroll id n", "allow", "deny", "back",
     * "wait [ms]", "print". A tap a finger can't make is printed ("-- cannot tap"), and so is a crash of the app; the
     * steps go on.
     */
    public void step(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        out.println("> " + line.trim());
        try {
            switch (words[0]) {
                case "open":
                    String[] args = line.trim().split("\\s+");
                    String[] extras = new String[args.length - 2];
                    System.arraycopy(args, 2, extras, 0, extras.length);
                    open(args[1], extras);
                    waitFor(100);
                    break;
                case "type":
                    type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "action":
                    action(words[1]);
                    break;
                case "click":
                    click(words[1]);
                    break;
                case "tap":
                    tap(line.trim().substring(3).trim());
                    break;
                case "row":
                    row(words[1], Integer.parseInt(words[2].trim()));
                    break;
                case "swipe":
                    swipe(words[1], words.length > 2 ? Integer.valueOf(words[2].trim()) : null);
                    break;
                case "wheel":
                    wheel(words[1], words[2].trim());
                    break;
                case "drag":
                    String[] texts = line.trim().substring(4).split("\\|");
                    drag(texts[0].trim(), texts[1].trim());
                    break;
                case "cell":
                    String[] at = words[2].trim().split("\\s+", 2);
                    cell(words[1], Integer.parseInt(at[0]), at[1]);
                    break;
                case "column":
                    column(words[1], words[2].trim());
                    break;
                case "scroll":
                    scroll(words[1], Integer.parseInt(words[2].trim()));
                    break;
                case "allow":
                case "deny":
                    answerPermission("allow".equals(words[0]));
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    waitFor(words.length > 1 ? Long.parseLong(words[1]) : 3000);
                    break;
                case "print":
                    print();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
        } catch (CannotTap e) {
            out.println("-- cannot tap: " + e.getMessage());
        } catch (RuntimeException | Error e) {
            printCrash(e);
        }
    }

    /** Prints an exception with the project's frames: a crash of the app, or a step that can't be taken. */
    void printCrash(Throwable e) {
        boolean app = false;
        StringBuilder frames = new StringBuilder();
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            frames.append(t == e ? "" : "\n     caused by: " + t);
            for (StackTraceElement frame : t.getStackTrace()) {
                for (String prefix : PROJECT) {
                    if (frame.getClassName().startsWith(prefix)) {
                        frames.append("\n       at ").append(frame);
                        app = true;
                    }
                }
            }
        }
        out.println((app ? "-- crash: " : "-- step failed: ") + e + frames);
    }

    private String describeTop() {
        Activity activity = current();
        return activity == null ? "(no screen)" : activity.getClass().getName();
    }

    /** Prints the screen: the activity, its dialogs and pop-ups (top first), then each visible view of the screen. */
    public void print() {
        out.println("== screen: " + describeTop());
        if (permission != null) {
            out.println("   permission prompt: " + Arrays.toString(permission.intent.getStringArrayExtra(
                    PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow or deny)");
        }
        List<View> windows = windows();
        for (View window : windows.subList(0, Math.max(0, windows.size() - 1))) {
            Dialog dialog = dialogOf(window);
            out.println(dialog != null ? "   dialog: " + dialog.getClass().getName() : "   pop-up:");
            printView(window, "     ");
        }
        if (!windows.isEmpty()) {
            printView(windows.get(windows.size() - 1), "   ");
        }
    }

    private void printView(View view, String indent) {
        // a view off the screen (a pager's other page, a closed swipe menu or drawer) is not seen
        if (view.getVisibility() != View.VISIBLE || view.getWidth() > 0 && view.getHeight() > 0 && !onScreen(view)) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view instanceof WheelView
                && ((WheelView) view).getItemsCount() > 0 ? wheelText((WheelView) view) : null;
        CharSequence description = view.getContentDescription();
        if (id != null || (text != null && text.length() > 0) || (description != null && description.length() > 0)) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (description != null && description.length() > 0) {
                line.append(" desc=\"").append(description).append('"');
            }
            if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint=\"").append(((EditText) view).getHint()).append('"');
            }
            if (!view.isEnabled()) {
                line.append(" disabled");
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                line.append(" checked");
            }
            if (view.isSelected()) {
                line.append(" selected");
            }
            out.println(line);
        }
        if (view instanceof MZTable && ((MZTable<?>) view).getTableData() != null) {
            printTable((MZTable<?>) view, indent + "  ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + (id != null ? "  " : ""));
            }
        }
    }

    /** A drawn table's titles of the columns in view and its rows in view, a cell's text each (rows as "cell" counts). */
    private void printTable(MZTable<?> table, String indent) {
        List<SortHeader> columns = table.getTableData().getColumns();
        int[] tops = ReflectionHelpers.getField(table, "rowTops");
        if (((int[]) ReflectionHelpers.getField(table, "columnLefts")).length == 0) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (int c = 0; c < columns.size(); c++) {
            if (drawnColumn(table, c)) {
                titles.add('"' + columns.get(c).getColumnName() + '"');
            }
        }
        out.println(indent + "columns: " + String.join(" | ", titles));
        for (int r = 0; r < tops.length - 1; r++) {
            if (drawnRow(table, r)) {
                List<String> cells = new ArrayList<>();
                for (int c = 0; c < columns.size(); c++) {
                    if (drawnColumn(table, c)) {
                        cells.add('"' + columns.get(c).getShowText(r) + '"');
                    }
                }
                out.println(indent + "row " + r + ": " + String.join(" | ", cells));
            }
        }
    }

    /** A wheel's middle item, the one it picks. */
    private static String wheelText(WheelView wheel) {
        return wheel.getContentText(wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
