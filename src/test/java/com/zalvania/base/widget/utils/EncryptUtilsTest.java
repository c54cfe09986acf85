/*
 * Round-trips a string through EncryptUtils.encrypt and decrypt with one key. Decrypting with
 * another key, or from text that isn't valid ciphertext, gives empty text rather than an
 * exception.
 */
package com.zalvania.base.widget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {

    @Test
    public void savedPasswordDecryptsOnlyWithItsKey() {
        String saved = EncryptUtils.encrypt("secret-1", "key-a");
        // The saved form must differ from the plain text.
        assertNotEquals("secret-1", saved);
        assertEquals("secret-1", EncryptUtils.decrypt(saved, "key-a"));
        assertEquals("", EncryptUtils.decrypt(saved, "key-b"));
        assertEquals("", EncryptUtils.decrypt("not base64 !", "key-a"));
    }
}
