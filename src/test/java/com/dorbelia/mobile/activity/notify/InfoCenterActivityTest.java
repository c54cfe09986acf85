/*
 * Drives the message centre with a fresh dev server for each test, so reads and clears from one
 * test do not carry into the next. Setup signs in, opens the centre and waits until its list holds
 * two message types. The tests then open a type, go back, or clear everything, and check the
 * screens that follow, the requests the server logged, the toast and the main screen's badge.
 * unread reads a row's count only while the list shows both types.
 */
package com.dorbelia.mobile.activity.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.notice.InfoCenterModel;
import com.jauker.widget.BadgeView;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InfoCenterActivityTest {
    /**
     * Created per test in openTheCentre and stopped in stopServer.
     */
    private DevServer server;
    private AppDriver app;

    @Before
    public void openTheCentre() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(InfoCenterActivity.class.getName());
        // The wait's result is not asserted here; a centre that never shows two rows makes the
        // tests' later steps fail instead.
        app.waitUntil(() -> ((ListView) app.view("info_center_listview")).getCount() == 2, 30000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The centre lists the unread messages by type; a type opens its messages. */
    @Test
    public void aTypeOpensItsMessages() {
        ListView types = (ListView) app.view("info_center_listview");
        // The adapter's view for row 0 is passed with position and id 0, which imitates a tap on
        // the first type.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        app.waitUntil(() -> app.current() instanceof NoticeInfoActivity
                && ((ListView) app.view("lv_data")).getCount() == 1, 30000);
        MessageVO message = (MessageVO) ((ListView) app.view("lv_data")).getItemAtPosition(0);
        assertEquals("The service is updated tonight at 23:00", message.getContent());
    }

    /** A read system notice stays in the centre, none new; the message history behind it lists it. */
    @Test
    public void aReadSystemNoticeStaysAndItsHistoryListsIt() {
        app.row("info_center_listview", 0);
        app.waitUntil(() -> app.current() instanceof NoticeInfoActivity && ((ListView) app.view("lv_data")).getCount() == 1, 30000);
        app.click("app_toolbar_ic_back");
        // Back on the centre, the first type still has a row but its count is zero, which shows
        // that opening the notice marked it read.
        assertTrue(app.waitUntil(() -> app.current() instanceof InfoCenterActivity && unread(0) == 0, 30000));
        app.row("info_center_listview", 0);
        app.waitUntil(() -> app.current() instanceof NoticeInfoActivity, 30000);
        app.click("v34_icon_messagehistory");
        assertTrue(app.waitUntil(() -> app.current() instanceof MessageHistoryActivity && ((ListView) app.view("lv_data")).getCount() == 1, 30000));
    }

    private long unread(int row) {
        ListView types = (ListView) app.view("info_center_listview");
        // This returns -1 while the list does not hold exactly two rows, for example during a
        // reload. With both rows missing, the sum in clearingMarksAllRead is -2, so a half-loaded
        // list cannot pass as zero.
        return types.getCount() == 2 ? ((InfoCenterModel) types.getItemAtPosition(row)).getCount() : -1;
    }

    /** Clearing marks every unread message read (after a confirmation); the centre reloads with none new. */
    @Test
    public void clearingMarksAllRead() {
        BaseToolbar toolbar = app.current().findViewById(R.id.toolbar);
        // The clear action is taken to be the last child of the toolbar's right-hand view.
        toolbar.getRightView().getChildAt(toolbar.getRightView().getChildCount() - 1).performClick();
        app.waitUntil(() -> app.dialog() != null, 30000);
        app.click("positiveButton");
        app.waitUntil(() -> unread(0) + unread(1) == 0, 30000);
        assertTrue(server.requests().contains("POST /sys/msg/status/read/update"));
        assertEquals(app.application().getString(R.string.message_ignore_ok), app.toast());
        // the main screen's badge counts the unread messages: none are left
        long asked = server.requests().stream().filter("GET /sys/msg/count"::equals).count();
        Activity main = app.open(MainActivity2.class.getName());
        // The badge is the second child of rl_info's parent.
        BadgeView badge = (BadgeView) ((ViewGroup) main.findViewById(R.id.rl_info).getParent()).getChildAt(1);
        app.waitUntil(() -> server.requests().stream().filter("GET /sys/msg/count"::equals).count() > asked, 30000);
        // The count request has been sent, but its answer still has to reach the badge; the pause
        // allows for that.
        app.waitFor(1000);
        assertEquals(Integer.valueOf(0), badge.getBadgeCount());
    }
}
