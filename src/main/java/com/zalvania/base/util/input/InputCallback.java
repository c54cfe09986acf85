package com.zalvania.base.util.input;

/**
 * Result of the number keyboard popups (NumberKeyboardPopup and the input dialogs): the typed
 * text, the extra text given when the popup was opened, and the caller's input type.
 */
public interface InputCallback {

    void onInput(String content, String extra, int type);

    void cancel();
}
