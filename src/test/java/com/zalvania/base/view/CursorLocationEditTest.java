/*
 * Exercises two text fields: CursorLocationEdit cuts its text to a size limit and reports each
 * change to its input listener, and TagsEditText splits its text into tags and can drop repeats.
 */
package com.zalvania.base.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CursorLocationEditTest {

    @Test
    public void remarkIsCutToItsSizeAndReportedAsTyped() {
        CursorLocationEdit edit = new CursorLocationEdit(RuntimeEnvironment.getApplication());
        final List<String> reported = new ArrayList<>();
        // The listener is attached before the limit and the text so that the report of the cut
        // text is captured; only its last entry is checked.
        edit.setInputListener(reported::add);
        edit.setSizeSum(5);
        // Eight characters against a limit of five keep only the first five.
        edit.setText("abcdefgh");
        assertEquals("abcde", edit.getText().toString());
        assertEquals("abcde", reported.get(reported.size() - 1));
    }

    @Test
    public void tagsSplitOnSpacesAndCommasAndDropRepeatsWhenAsked() {
        TagsEditText tags = new TagsEditText(RuntimeEnvironment.getApplication());
        // Comma with space, a plain space and a full-width comma each separate tags, and repeats
        // are kept by default.
        tags.setText("red, blue red，green");
        assertEquals("[red, blue, red, green]", tags.getTags().toString());
        // Turning repeat checking on changes what getTags returns for the text already entered:
        // the second "red" goes and the first-seen order stays.
        tags.setCheckRepeat(true);
        assertEquals("[red, blue, green]", tags.getTags().toString());
        // setTags replaces the whole list rather than adding to it.
        tags.setTags("a", "b");
        assertEquals("[a, b]", tags.getTags().toString());
    }
}
