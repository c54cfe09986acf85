/*
 * Drives the recipient field directly. Typed addresses become Person tokens, each shown as a comma
 * after the prefix. Deleting a token's text span removes that token and reports it to the token
 * listener.
 */
package com.dorbelia.mobile.view;

import static org.junit.Assert.assertEquals;

import com.dorbelia.mobile.bean.email.Person;
import com.tokenautocomplete.TokenCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The e-mail screen's recipient field (TokenAutoComplete stand-in): typed addresses become recipients. */
@RunWith(RobolectricTestRunner.class)
public class ContactsCompletionViewTest {

    @Test
    public void typedAddressesBecomeRecipientsAndADeletedOneIsDropped() {
        ContactsCompletionView view = new ContactsCompletionView(RuntimeEnvironment.getApplication());
        final List<String> removed = new ArrayList<>();
        view.setTokenListener(new TokenCompleteTextView.TokenListener<Person>() {
            @Override
            public void onTokenAdded(Person token) {
            }

            @Override
            public void onTokenRemoved(Person token) {
                removed.add(token.getEmail());
            }
        });
        view.setPrefix("To: ", 0xFF999999);
        view.getText().append("a@x.com,");
        view.append("b@x.com");
        view.performCompletion();
        // c@x is not completed, so it stays plain text and the token count stays at 2.
        view.append("c@x");

        assertEquals(2, view.getObjects().size());
        assertEquals("b@x.com", view.getObjects().get(1).getEmail());
        // SendEmailActivity reads the text after the four-character prefix, less the tokens' commas
        assertEquals("To: , , c@x", view.getText().toString());

        view.getText().delete(4, 6);
        assertEquals("[b@x.com]", view.getObjects().toString());
        assertEquals("[a@x.com]", removed.toString());
    }
}
