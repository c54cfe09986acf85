/*
 * Checks that resource ids written as plain numbers elsewhere in the app still resolve to the
 * intended resources. Each literal is compared with its generated R constant or looked up through
 * the application's Resources under Robolectric. The navigation graph's XML is walked to collect
 * every element's android:id, and the start destinations are then checked against that set.
 */
package com.dorbelia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    @Test
    public void literalNumbersInTheCodeFindTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // StockHeader: getString(2131892567), getColor(2131099737); StickyHeaderDecoration: getTag(2131297696)
        assertEquals(R.string.update_date, 2131892567);
        // Checks the text as well as the id, so this literal pointing at a different string
        // resource fails here.
        assertEquals("update date", res.getString(2131892567));
        // With a null theme the colour comes back as declared; 0xFF333333 is compared as an opaque
        // ARGB int.
        assertEquals(0xFF333333, res.getColor(2131099737, null));
        assertEquals(R.id.item_type, 2131297696);
        // PaymentTableColumns returns mipmap 2131624299; InputDialog's theme is 2131952556
        assertNotNull(res.getDrawable(2131624299, null));
        assertEquals("style", res.getResourceTypeName(2131952556));
        // PadNavigationMenu inflates graph 2131689473 and starts it at one of these destinations
        XmlResourceParser xml = res.getXml(2131689473);
        Set<Integer> ids = new HashSet<>();
        // Pulls events until END_DOCUMENT; only START_TAG events carry attributes, and an element
        // without android:id adds the default 0, which no start id equals.
        for (int ev = xml.next(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
            if (ev == XmlPullParser.START_TAG) {
                ids.add(xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0));
            }
        }
        for (int start : new int[]{2131297336, 2131297330, 2131297340, 2131297345, 2131297344}) {
            // The hex string names the missing id in the failure message.
            assertTrue(Integer.toHexString(start), ids.contains(start));
        }
    }
}
