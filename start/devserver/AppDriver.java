package devserver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the phone app under Robolectric the way a person would: it starts the launcher of the manifest, follows
 * each activity that the app itself starts, closes those it finishes, and takes steps (open a screen, type, click,
 * back, wait). Each screen it reaches can be printed: the activity, the dialog and toast shown, and its views' ids,
 * texts and states. Used by the start runner (AppStart) and the start tests.
 */
public class AppDriver {
    /** The resource table's package (aapt builds one table, under the phone's package, for both apps). */
    private static final String PACKAGE = "com.dorbelia.mobile";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream out;
    private String lastToast;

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
     * Lets the app work for the given time of its clock: runs what its main thread has queued, gives its network
     * calls real time to come back, opens each activity it starts and closes each it finishes.
     */
    public void waitFor(long millis) {
        long steps = Math.max(1, millis / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    /** Lets the app work (as {@link #waitFor}) until the condition holds or the given time of its clock has passed. */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        for (long waited = 0; waited < maxMillis; waited += 500) {
            if (condition.getAsBoolean()) {
                return true;
            }
            waitFor(500);
        }
        return condition.getAsBoolean();
    }

    private void follow() {
        Intent started;
        while ((started = shadowOf(application()).getNextStartedActivity()) != null) {
            open(started);
        }
        boolean closed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                out.println("-- closes " + controller.get().getClass().getName());
                close(controller);
                closed = true;
            }
        }
        ActivityController<? extends Activity> top = top();
        if (closed && top != null && !top.get().isFinishing()) {
            top.restart().resume();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            out.println("-- toast: " + toast);
        }
    }

    /** The dialog shown on top, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text of the last toast the app showed, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** How many toasts the app has shown (the app reuses one Toast object, so its text alone can be an old one). */
    public int toastCount() {
        return ShadowToast.shownToastCount();
    }

    /** Finds a view by its id name, in the dialog shown first, then in the top activity. */
    public View view(String idName) {
        Resources resources = application().getResources();
        int id = resources.getIdentifier(idName, "id", PACKAGE);
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        View found = null;
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            found = dialog.getWindow().getDecorView().findViewById(id);
        }
        if (found == null && current() != null) {
            found = current().getWindow().getDecorView().findViewById(id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + describeTop());
        }
        return found;
    }

    public void type(String idName, String text) {
        View view = view(idName);
        ((TextView) view).setText(text);
        waitFor(100);
    }

    public void click(String idName) {
        View view = view(idName);
        enableClicks();
        if (!view.performClick()) {
            out.println("-- " + idName + " takes no click");
        }
        waitFor(100);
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

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        waitFor(100);
    }

    /** Takes one step: "open Class [key=value...]", "type id text", "click id", "back", "wait [ms]", "print". */
    public void step(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        out.println("> " + line.trim());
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
    }

    private String describeTop() {
        Activity activity = current();
        return activity == null ? "(no screen)" : activity.getClass().getName();
    }

    /** Prints the screen: the activity, the dialog shown, the last toast, and each visible view. */
    public void print() {
        out.println("== screen: " + describeTop());
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("   dialog: " + dialog.getClass().getName());
            if (dialog.getWindow() != null) {
                printView(dialog.getWindow().getDecorView(), "     ");
            }
        }
        if (current() != null) {
            printView(current().getWindow().getDecorView(), "   ");
        }
    }

    private void printView(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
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

    private String idName(View view) {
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
