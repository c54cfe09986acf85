package devserver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
 * that started them for one, and takes steps (open a screen, type, click or tap what is shown, pick a row, answer a
 * permission prompt, back, wait). Each screen it reaches can be printed: the activity, its dialogs and pop-ups, the
 * toasts, and its views' ids, texts and states. Used by the start runner (AppStart) and the start tests.
 */
public class AppDriver {
    /** The project's own code, whose frames a crash prints. */
    private static final String[] PROJECT = {"com.dorbelia.", "com.zalvania.", "app.", "login.", "server."};

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Each open screen that was started for a result, with the request that started it. */
    private final Map<Activity, Request> requests = new HashMap<>();
    private final PrintStream out;
    private String lastToast;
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
        controller.setup();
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
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Lets the app work for the given time of its clock, and as long on the wall clock (its click guards read that
     * one): runs what its main thread has queued, gives its network calls real time to come back, opens each activity
     * it starts and closes each it finishes, and draws the shown windows every step.
     */
    public void waitFor(long millis) {
        long steps = Math.max(1, millis / 100);
        for (long i = 0; i < steps; i++) {
            long end = System.currentTimeMillis() + 100;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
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

    /** Lets the app work (as {@link #waitFor}) until the condition holds or the given time of its clock has passed. */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        for (long waited = 0; waited < maxMillis; waited += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            waitFor(100);
        }
        return condition.getAsBoolean();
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
        List<Activity> closed = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                out.println("-- closes " + controller.get().getClass().getName());
                close(controller);
                closed.add(controller.get());
            }
        }
        ActivityController<? extends Activity> top = top();
        boolean back = !closed.isEmpty() && top != null && !top.get().isFinishing();
        if (back) {
            top.restart();
        }
        for (Activity activity : closed) {
            deliverResult(activity);
        }
        if (back) {
            top.resume();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            out.println("-- toast: " + toast);
        }
    }

    /** Hands a closed screen's result code and data to the screen that started it for a result, as Android does. */
    private void deliverResult(Activity closed) {
        Request request = requests.remove(closed);
        if (request != null && !request.caller.isFinishing() && !request.caller.isDestroyed()) {
            int code = shadowOf(closed).getResultCode();
            out.println("-- result " + code + " to " + request.caller.getClass().getName());
            request.deliver(code, shadowOf(closed).getResultIntent());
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
            if (window != screen && window.getVisibility() == View.VISIBLE
                    && (activity == null || activityOf(window.getContext()) == activity)) {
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

    /** The first view that matches, in the windows shown, top first: a shown one before one that is hidden. */
    private View find(Predicate<View> match) {
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            collect(window, match, found);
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

    public void type(String idName, String text) {
        View view = view(idName);
        ((TextView) view).setText(text);
        waitFor(100);
    }

    /** Clicks the view with that id; refused (CannotTap) where a finger can't reach it. */
    public void click(String idName) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        View view = view(idName);
        reachable(view, idName);
        press(view, idName);
    }

    /**
     * Taps the shown view whose text or description is the given one (a text, a menu or toolbar item's title or an
     * icon's description): its click, its nearest clickable parent's, or its row's in a list.
     */
    public void tap(String text) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        View view = find(v -> text.equals(String.valueOf(v instanceof TextView ? ((TextView) v).getText() : "").trim())
                || v.getContentDescription() != null && text.contentEquals(v.getContentDescription()));
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\" on " + describeTop());
        }
        reachable(view, "\"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        press(view, "\"" + text + "\"");
    }

    /** Taps the row at the position (from 0) of the list with that id: its item click, or the RecyclerView row's click. */
    public void row(String idName, int position) {
        shadowOf(Looper.getMainLooper()).idle(); // a person sees the screen laid out before tapping
        View list = view(idName);
        View row = null;
        if (list instanceof AdapterView) {
            row = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
        } else if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            row = holder == null ? null : holder.itemView;
        } else {
            throw new IllegalArgumentException(idName + " is not a list");
        }
        if (row == null) {
            throw new CannotTap(idName + " has no row " + position + " laid out");
        }
        reachable(row, idName + " row " + position);
        press(row, idName + " row " + position);
    }

    /** A finger's tap: the view's click, or for a row of a list that takes no click itself, the list's item click. */
    private void press(View view, String name) {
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

    /** A finger reaches only a view that is shown and has a width and a height. */
    private void reachable(View view, String name) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new CannotTap(name + " (" + view.getClass().getSimpleName() + ") is " + view.getWidth() + "x"
                    + view.getHeight() + (view.isShown() ? "" : ", not shown") + " on " + describeTop());
        }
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

    /** The back key: it goes to the top window (a pop-up, a dialog, or the screen). */
    public void back() {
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

    /**
     * Takes one step: "open Class [key=value...]", "type id text", "click id", "tap text", "row id n", "scroll id n",
     * "allow", "deny", "back", "wait [ms]", "print". A tap a finger can't make is printed ("-- cannot tap"), and so is
     * a crash of the app; the steps go on.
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
                case "click":
                    click(words[1]);
                    break;
                case "tap":
                    tap(line.trim().substring(3).trim());
                    break;
                case "row":
                    row(words[1], Integer.parseInt(words[2].trim()));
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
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
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + (id != null ? "  " : ""));
            }
        }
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
