/*
 * Opens the contacts import screen against an address book served by a local ContentProvider
 * registered under the com.android.contacts authority. Before each test a session is signed in and
 * the contacts permission is granted. The provider answers every query with the same three rows,
 * two of them for one person, so the screen lists two entries. One test taps tv_ignore and then
 * import, checking the import call, the toast and RESULT_OK. The other filters by digits of a
 * number and taps import, checking the prompt and that no import call was made.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The phone's contacts imported as clients, opened as the client picker opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ContactPersonListActivityTest {
    private static DevServer server;

    /** The phone's address book: two people, one listed twice. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns are the contacts columns display_name, sort_key, contact_id and data1;
            // every query gets the same rows, whatever its uri, projection or selection.
            MatrixCursor rows = new MatrixCursor(new String[]{"display_name", "sort_key", "contact_id", "data1"});
            // contact_id 1 appears twice with different numbers; the list's count of two shows
            // these rows form one entry.
            rows.addRow(new Object[]{"Li Lei", "L", 1, "138 0013-8000"});
            rows.addRow(new Object[]{"Li Lei", "L", 1, "139 0000 0000"});
            // The numbers keep spaces and a dash, which the digit search in the second test has to
            // look past.
            rows.addRow(new Object[]{"Wang Fang", "W", 2, "137 1111 2222"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations return nothing; the tests use only query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        SignedIn.as("alice", "secret1");
        // Granted up front so the screen's permission check passes under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    private static ContactPersonListActivity open() {
        Intent intent = new Intent().putExtra("from", "customer");
        // setup runs the activity through create, start and resume, so the list is already filled
        // when open returns.
        return Robolectric.buildActivity(ContactPersonListActivity.class, intent).setup().get();
    }

    @Test
    public void theSelectedContactsAreImportedAsClients() throws Exception {
        ContactPersonListActivity screen = open();
        ListView list = screen.findViewById(R.id.list_contacts);
        // Three provider rows, two list entries.
        assertEquals(2, list.getAdapter().getCount());

        SignedIn.click(screen.findViewById(R.id.tv_ignore));
        SignedIn.click(screen.findViewById(R.id.daoru_img));
        // Waits until the screen finishes after the import's answer.
        new AppDriver(System.out).waitUntil(screen::isFinishing, 30000);

        assertTrue(server.requests().toString(), server.requests().contains("POST /crm/client/import"));
        assertEquals(screen.getString(R.string.load_correspondence_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aSearchMatchesTheNumbersDigitsAndNothingSelectedImportsNothing() throws Exception {
        ContactPersonListActivity screen = open();
        ListView list = screen.findViewById(R.id.list_contacts);
        ((EditText) screen.findViewById(R.id.et_search)).setText("1380013");
        SignedIn.click(screen.findViewById(R.id.tv_search));
        assertEquals(1, list.getAdapter().getCount());

        // Log size before the tap, so only requests made by this tap are searched.
        int calls = server.requests().size();
        SignedIn.click(screen.findViewById(R.id.daoru_img));
        // settle gives any import call about two seconds to be made before its absence is checked.
        SignedIn.settle();

        assertEquals(screen.getString(R.string.contact_load), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().subList(calls, server.requests().size()).contains("POST /crm/client/import"));
    }
}
