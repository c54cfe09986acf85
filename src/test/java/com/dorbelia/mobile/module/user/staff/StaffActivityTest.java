/*
 * Drives StaffActivity and the role screens it opens against a local DevServer, signing in as one
 * account per test and checking both what the screens show and which requests reach the server.
 * One server is started before the first test and stopped after the last, and this class does not
 * reset it in between, so its request log is only checked with contains or with counts above a
 * threshold. Each test opens the staff screen through an AppDriver, then polls conditions for up
 * to 30000 ms before asserting. The private helpers find the first RecyclerView in a window and
 * read each attached row's name or checkbox.
 */
package com.dorbelia.mobile.module.user.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StaffActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once for the whole class; tests read its request log through this field.
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The staff page lists the owner's users with their role; the boss's row cannot be disabled. */
    @Test
    public void listsStaffAndKeepsTheBossEnabled() throws Exception {
        // Signing in before the activity opens makes its first requests run as this account.
        SignedIn.as("bizgo", "123456");
        // The driver writes into an in-memory stream that nothing reads, so its output never
        // reaches the test log.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity staff = app.open(StaffActivity.class.getName());
        // The name view exists only once the list has rows, so the test waits for it instead of
        // reading an empty screen.
        app.waitUntil(() -> staff.findViewById(R.id.txv_name) != null, 30000);
        // findViewById returns the first match in the hierarchy, so this reads the first row, the
        // boss's.
        assertEquals("Demo(boss)", ((TextView) staff.findViewById(R.id.txv_name)).getText().toString());
        // Also the first match, so this is the boss row's button.
        assertFalse(staff.findViewById(R.id.btn_disable).isEnabled());
    }

    /** A staff member opens with what is kept for it: name, phone and its role chosen. */
    @Test
    public void aStaffMemberOpensWithItsDetailsAndRole() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity staff = app.open(StaffActivity.class.getName());
        app.waitUntil(() -> staff.findViewById(R.id.txv_name) != null, 30000);
        app.tap("Alice(boss)");
        // Waiting for the phone text, not just the screen, covers details that are filled in after
        // the editor starts.
        app.waitUntil(() -> app.current() instanceof StaffEditActivity
                && "13800000000".equals(((TextView) app.view("edt_phone")).getText().toString()), 30000);
        assertEquals("Alice", ((TextView) app.view("edt_name")).getText().toString());
        assertEquals("13800000000", ((TextView) app.view("edt_phone")).getText().toString());
        assertTrue(((android.widget.Checkable) app.view("rdb_woman")).isChecked());
        // the gender is one choice: the other one is unchecked
        app.click("rdb_man");
        assertFalse(((android.widget.Checkable) app.view("rdb_woman")).isChecked());
    }

    /** The phone's call prefix is picked from the server's calling codes: the picker's spinner closes on the list. */
    @Test
    public void aCallPrefixIsPickedFromTheServersCodes() throws Exception {
        SignedIn.as("alice", "secret1");
        // storage allowed, as at the main screen's prompt: the codes are downloaded into the app's files
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity staff = app.open(StaffActivity.class.getName());
        app.waitUntil(() -> staff.findViewById(R.id.txv_name) != null, 30000);
        app.tap("Alice(boss)");
        app.waitUntil(() -> app.current() instanceof StaffEditActivity, 30000);
        // The prefix label opens the calling-code picker.
        app.click("txv_phone");
        // A null dialog means the picker's loading spinner has closed, and more than one item
        // means the codes have been listed.
        assertTrue(app.waitUntil(() -> app.current() instanceof InternationalCallPrefixActivity && app.dialog() == null
                && ((RecyclerView) app.view("rv_international_call_prefix")).getAdapter().getItemCount() > 1, 30000));
        app.tap("Japan");
        // Choosing a country returns to the editor, and its code replaces the prefix label's text.
        assertTrue(app.waitUntil(() -> app.current() instanceof StaffEditActivity
                && "+81".equals(((TextView) app.view("txv_phone")).getText().toString()), 30000));
    }

    /** The role manager, opened from the staff page, lists the account's roles (its calls carry the access token). */
    @Test
    public void roleManagerListsTheRoles() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // The staff screen is not awaited here; the role manager link is clicked straight away.
        app.open(StaffActivity.class.getName());
        app.click("txv_roleManager");
        assertTrue(app.waitUntil(() -> app.current() instanceof RoleManagerActivity, 30000));
        // The list reference is kept and polled below, because its adapter may only be set after
        // the roles load.
        RecyclerView roles = rows(app.current().getWindow().getDecorView());
        app.waitUntil(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() > 0, 30000);
        assertTrue(roles.getAdapter().getItemCount() > 0);
    }

    /**
     * A role opened and left unchanged closes without the unsaved-changes prompt (its permissions, as the server answers
     * them, name the role); renamed and saved, it is listed under its new name.
     */
    @Test
    public void aRenamedRoleIsListedUnderItsNewName() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StaffActivity.class.getName());
        app.click("txv_roleManager");
        app.waitUntil(() -> app.current() instanceof RoleManagerActivity, 30000);
        Activity manager = app.current();
        RecyclerView roles = rows(manager.getWindow().getDecorView());
        // At least two rows are needed because the row at child index 1 is edited.
        app.waitUntil(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() > 1, 30000);
        // getChildAt(1) is the second attached row view, not an adapter position.
        SignedIn.click(roles.getChildAt(1).findViewById(R.id.txv_edit));
        // Also waiting for the GET of role 2's permissions ensures the editor has the server's
        // answer before its rows are counted.
        app.waitUntil(() -> app.current() instanceof RoleEditActivity
                && server.requests().contains("GET /sys/role/permission/custom/get/2"), 30000);
        Activity edit = app.current();
        assertTrue(app.waitUntil(() -> rows(edit.getWindow().getDecorView()) != null && names(rows(edit.getWindow().getDecorView())).size() == 4, 30000));
        assertEquals(Arrays.asList("sales permission", "purchase permission", "warehouse permission", "financial permissions"),
                names(rows(edit.getWindow().getDecorView())));
        app.back();
        // The editor finishing straight away shows that back closed it without any prompt holding
        // it open.
        assertTrue(app.waitUntil(edit::isFinishing, 30000));

        SignedIn.click(roles.getChildAt(1).findViewById(R.id.txv_edit));
        // The check against edit makes sure this is a new editor and not the one that is
        // finishing.
        app.waitUntil(() -> app.current() instanceof RoleEditActivity && app.current() != edit, 30000);
        Activity rename = app.current();
        // The name and all four rows must have loaded before the new name is typed.
        assertTrue(app.waitUntil(() -> ((TextView) app.view("edt_roleName")).getText().length() > 0
                && rows(rename.getWindow().getDecorView()) != null && names(rows(rename.getWindow().getDecorView())).size() == 4, 30000));
        app.type("edt_roleName", "Seller");
        app.click("v26_icon_order_goods_save");
        app.waitUntil(rename::isFinishing, 30000);
        // The same manager list reference is polled, so the new title shows only if that list is
        // refreshed in place.
        assertTrue(app.waitUntil(() -> "Seller".contentEquals(((TextView) roles.getChildAt(1).findViewById(R.id.txv_title)).getText()), 30000));
    }

    /**
     * A role made in the role manager is the owner's own: its row shows it in use (and swipes open, as only such a row
     * does), and its editor lists the four permission sets.
     */
    @Test
    public void aNewRoleIsTheOwnersOwnAndItsEditorListsThePermissionSets() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StaffActivity.class.getName());
        app.click("txv_roleManager");
        app.waitUntil(() -> app.current() instanceof RoleManagerActivity, 30000);
        Activity manager = app.current();
        RecyclerView roles = rows(manager.getWindow().getDecorView());
        app.waitUntil(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() > 1, 30000);
        // The count before creating the role gives the new row's index: with 3 roles, the new row
        // is child 3.
        int before = roles.getAdapter().getItemCount();
        app.click("str_create");
        app.waitUntil(() -> app.current() instanceof RoleEditActivity, 30000);
        app.type("edt_roleName", "Clerk");
        app.click("lay_default_permission");
        app.wheel("wheelView", "purchase permission");
        app.click("ok");
        app.click("v26_icon_order_goods_save");
        // Counting attached children relies on every row fitting on screen.
        app.waitUntil(() -> app.current() == manager && roles.getChildCount() > before, 30000);
        View row = roles.getChildAt(before);
        assertEquals("Clerk", ((TextView) row.findViewById(R.id.txv_title)).getText().toString());
        // The status view being shown marks the new role as in use.
        assertTrue(row.findViewById(R.id.txv_status).isShown());
        SignedIn.click(row.findViewById(R.id.txv_edit));
        assertTrue(app.waitUntil(() -> app.current() instanceof RoleEditActivity && rows(app.current().getWindow().getDecorView()) != null
                && names(rows(app.current().getWindow().getDecorView())).size() == 4, 30000));
        assertEquals(Arrays.asList("sales permission", "purchase permission", "warehouse permission", "financial permissions"),
                names(rows(app.current().getWindow().getDecorView())));
    }

    /**
     * Set role lists the fixed roles in their order; boss only shows its note; the investment role opens its settings for
     * a main-branch owner with the branch service; finance opens its rows checked as the server's matrix grants them,
     * and a row changed and saved there is kept by the server and shown checked on reopening.
     */
    @Test
    public void setRoleShowsAndKeepsTheRolesPermissions() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(StaffActivity.class.getName());
        app.click("txv_setRole");
        // The matrix GET is the sign that the role list has been built from the server's data.
        app.waitUntil(() -> app.current() instanceof RoleActivity
                && server.requests().contains("GET /sys/role/permission/matrix/get"), 30000);
        RecyclerView roles = rows(app.current().getWindow().getDecorView());
        // Waits until more than six row views are attached, so the seven names below can be read.
        app.waitUntil(() -> roles.getChildCount() > 6, 30000);
        assertEquals(8, roles.getAdapter().getItemCount());
        assertEquals(Arrays.asList("boss", "store manager", "investment staffer", "finance staffer", "supper businesser",
                "businesser", "warehouse staffer"), names(roles));
        app.tap("store manager");
        // This role opens no screen; it only shows a toast.
        assertEquals("me role auth lao ban", app.toast());

        app.tap("investment staffer");
        assertTrue(app.waitUntil(() -> app.current() instanceof PermissionsSettingActivity, 30000));
        assertEquals(Arrays.asList("view branch data"), names(rows(app.current().getWindow().getDecorView())));
        app.back();

        app.tap("finance staffer");
        app.waitUntil(() -> app.current() instanceof PermissionsActivity, 30000);
        app.tap("role permission finance detai title");
        app.waitUntil(() -> app.current() instanceof PermissionsSettingActivity, 30000);
        // As first loaded, only the third of the seven rows is granted.
        assertEquals(Arrays.asList(false, false, true, false, false, false, false), checks(app));
        // Clicking by id hits the first matching checkbox, so the first row is toggled on, which
        // gives the true at the head of the list checked later.
        app.click("chk_rightChoose");
        // Two saves, one on the settings screen and one on the permissions screen, lead back to
        // the role list.
        app.click("v26_icon_order_goods_save");
        app.waitUntil(() -> app.current() instanceof PermissionsActivity, 30000);
        app.click("v26_icon_order_goods_save");
        // More than one matrix GET means the role list reloaded after the saves.
        app.waitUntil(() -> app.current() instanceof RoleActivity && server.requests().stream()
                .filter("GET /sys/role/permission/matrix/get"::equals).count() > 1, 30000);
        assertTrue(server.requests().contains("POST /sys/role/permission/matrix/update"));
        app.tap("finance staffer");
        app.waitUntil(() -> app.current() instanceof PermissionsActivity, 30000);
        app.tap("role permission finance detai title");
        app.waitUntil(() -> app.current() instanceof PermissionsSettingActivity, 30000);
        // Reopening reads the matrix again, so the first row being checked shows the server kept
        // the change.
        assertEquals(Arrays.asList(true, false, true, false, false, false, false), checks(app));
    }

    /**
     * Reads txv_name from each attached child only, so rows scrolled out of view are left out, and
     * a child without that view throws a NullPointerException.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Reads the checkbox of each attached row in the first RecyclerView of the current window, in
     * screen order.
     */
    private static List<Boolean> checks(AppDriver app) {
        RecyclerView list = rows(app.current().getWindow().getDecorView());
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            checks.add(((android.widget.Checkable) list.getChildAt(i).findViewById(R.id.chk_rightChoose)).isChecked());
        }
        return checks;
    }

    /**
     * Depth-first search that returns the first RecyclerView it finds, or null when there is none.
     */
    private static RecyclerView rows(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Repeating the instanceof test in the loop condition ends the loop at once for a view
        // that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = rows(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
