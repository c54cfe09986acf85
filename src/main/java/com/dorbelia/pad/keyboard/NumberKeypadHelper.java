/*
 * Opens a PadKeyboardNumberDialog that types directly into a TextView and reports the confirmed
 * text through a ValueCallback2 or a ResultCallback. Every public show method funnels into
 * showKeypadFull and differs only in the background view, minus handling, offset and callbacks it
 * passes. In showKeypadFull's listener the text view holds the value being edited: onConfirmed
 * ignores the value computed from the adapter buffer and reads the view. The static flags
 * replaceOnInput and allowEmptyValue are shared by whichever keypad is open and are reset on each
 * showKeypadFull call. KeypadAdapter also serves as a listener base that keeps its own buffer and
 * exposes hooks around each key, clear, delete and confirm.
 */
package com.dorbelia.pad.keyboard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadKeyboardNumberDialog;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.KeyboardUtils;

public class NumberKeypadHelper {

    /**
     * Receives the confirmed text; showKeypadFull invokes it only when no ResultCallback was
     * given.
     */
    public interface ValueCallback2 {
        void accept(String value);
    }

    /**
     * 显示数字键盘，可指定改变背景的视图
     */
    public static void showKeypad(Activity activity, View backgroundView, TextView textView, ValueCallback2 callback) {
        // Highlights backgroundView while open, allows minus and uses the default offset.
        showKeypadFull(activity, true, false, backgroundView, textView, callback, POPUP_VERTICAL_OFFSET, null);
    }

    /**
     * 显示数字键盘
     */
    public static void showKeypadSimple(Activity activity, TextView textView, ValueCallback2 callback) {
        // Highlights the text view itself, since this path passes no background view, and allows
        // minus.
        showKeypadNoIndex(activity, true, false, textView, callback);
    }

    /**
     * Offset given to showAtOffset by the overloads that take no offset of their own.
     */
    private static final int POPUP_VERTICAL_OFFSET = 9;
    // 首次按键时先清空原有内容
    public static boolean replaceOnInput = true;
    /**
     * When true, onConfirmed normalises the text and calls the ValueCallback2 even if no key was
     * pressed. showKeypadFull resets it to false, so a value set before that call is lost.
     */
    public static boolean allowEmptyValue = false;

    // ---------------------- 多重重载接口 ----------------------

    /**
     * 显示数字键盘（全部参数）
     */
    public static void showKeypadFull(Activity activity,
                                      boolean shouldChangeBgOnInput,
                                      boolean disableMinus,
                                      View backgroundView,
                                      TextView textView,
                                      ValueCallback2 callback,
                                      int verticalOffset,
                                      ResultCallback<String> resultCallback) {


        // Both flags are static, so they are reset here for the new keypad. replaceOnInput makes
        // the first key replace the existing text rather than append to it.
        replaceOnInput = true;
        allowEmptyValue = false;
        KeyboardUtils.hideSoftInput(activity);

        // Separators are removed while editing, so appended digits and deletions act on plain
        // text; onConfirmed switches them back per the global setting.
        if (textView instanceof ThousandsTextView) {
            ThousandsTextView wtt = ((ThousandsTextView) textView);
            CharSequence text = wtt.getText();
            wtt.setNeedThousands(false);
            wtt.setText(text);
        }

        PadKeyboardNumberDialog dialog = PadKeyboardNumberDialog.create(activity);
        dialog.setListener(new KeypadAdapter() {
            @Override
            public void onKeyInput(String key) {
                // super keeps the adapter buffer in step, but the value read on confirm comes from
                // textView.
                super.onKeyInput(key);

                // The clear happens before validation, so even a refused first key wipes the old
                // text. A first "." empties the view and is then refused, and confirming then
                // reports "0".
                if (replaceOnInput) {
                    textView.setText("");
                    replaceOnInput = false;
                }

                String currentText = textView.getText() == null ? "" : textView.getText().toString();

                // A point needs at least one character before it and may appear only once.
                if (".".equals(key)) {
                    if (TextUtils.isEmpty(currentText)) return;
                    if (currentText.contains(".")) return;
                }

                // Minus is accepted only as the first character of an empty field, and never when
                // disableMinus is set.
                if ("-".equals(key)) {
                    if (disableMinus) return;
                    if (!TextUtils.isEmpty(currentText)) return;
                    if (currentText.contains("-")) return;
                }

                textView.append(key);
            }

            @Override
            public void onClear() {
                // Clearing counts as an edit, so confirming afterwards reports "0" instead of
                // skipping the ValueCallback2.
                replaceOnInput = false;
                textView.setText("");
            }

            @Override
            public void onDelete() {
                replaceOnInput = false;
                // Exceptions from reading or trimming the text are ignored.
                try {
                    String current = textView.getText().toString();
                    if (!TextUtils.isEmpty(current)) {
                        current = current.substring(0, current.length() - 1);
                        if (TextUtils.isEmpty(current)) {
                            textView.setText("");
                        } else {
                            textView.setText(current);
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onSure() {
                // default no-op
            }

            @Override
            public void onConfirmed(String value) {

                // Reached through KeypadAdapter.onKeyboardDismiss. The value argument, built from
                // the buffer, is not used; the text view is read after thousands separators are
                // restored from the owner's global setting.
                if (textView instanceof ThousandsTextView) {
                    ThousandsTextView wtt = ((ThousandsTextView) textView);
                    CharSequence text = wtt.getText();
                    wtt.setNeedThousands(OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag());
                    wtt.setText(text);
                }
                String inputText = textView.getText().toString();

                // Normalisation and the ValueCallback2 run only once the user has pressed a key,
                // cleared or deleted, or when allowEmptyValue is set. A lone "-" or "." becomes ""
                // and then "0", so the callback gets a non-empty string. If the keypad is
                // dismissed untouched, the ValueCallback2 is not called.
                if (!replaceOnInput || allowEmptyValue) {
                    if ("-".equals(inputText) || ".".equals(inputText)) {
                        inputText = "";
                    }
                    if (TextUtils.isEmpty(inputText)) {
                        inputText = "0";
                    }


                    if (resultCallback == null && callback != null) {
                        callback.accept(inputText);
                    }
                }

                // The ResultCallback is called on every confirm. After an untouched dismissal it
                // receives the view's existing text without normalisation.
                if (resultCallback != null) {
                    resultCallback.call(inputText);
                }

                replaceOnInput = false;

                // Undoes the highlight applied when the dialog was shown, on the same view that
                // received it.
                if (shouldChangeBgOnInput) {
                    if (backgroundView != null)
                        backgroundView.setBackgroundResource(R.color.fill_quiet);
                    else
                        textView.setBackgroundResource(R.color.fill_quiet);
                }
            }
        });

        dialog.showAtOffset(textView, verticalOffset);

        // The highlight goes on backgroundView when one is given, otherwise on textView.
        if (shouldChangeBgOnInput) {
            if (backgroundView != null)
                backgroundView.setBackgroundResource(R.color.fill_brandTertiary);
            else
                textView.setBackgroundResource(R.color.fill_brandTertiary);
        }
    }

    /**
     * 显示数字键盘（默认偏移量）
     */
    public static void showKeypadNoIndex(Activity activity,
                                         boolean shouldChangeBgOnInput,
                                         boolean disableMinus,
                                         TextView textView,
                                         ValueCallback2 callback) {

        showKeypadWithCallback(activity, shouldChangeBgOnInput, disableMinus, textView, callback, POPUP_VERTICAL_OFFSET, null);
    }


    /**
     * 显示数字键盘（可配置偏移量）
     */
    public static void showKeypadAt(Activity activity,
                                    boolean shouldChangeBgOnInput,
                                    boolean disableMinus,
                                    TextView textView,
                                    ValueCallback2 callback,
                                    int verticalOffsetDp) {
        showKeypadWithCallback(activity, shouldChangeBgOnInput, disableMinus, textView, callback, verticalOffsetDp, null);
    }

    /**
     * 显示数字键盘（带背景控制 + 结果回调 + 偏移量）
     */
    public static void showKeypadWithCallback(Activity activity,
                                              boolean shouldChangeBgOnInput,
                                              boolean disableMinus,
                                              TextView textView,
                                              ValueCallback2 callback,
                                              int verticalOffsetDp,
                                              ResultCallback<String> resultCallback) {
        // Every overload routed through here passes no background view, so highlighting falls back
        // to textView.
        showKeypadFull(activity, shouldChangeBgOnInput, disableMinus, null, textView, callback, verticalOffsetDp, resultCallback);
    }

    /**
     * 显示数字键盘（仅结果回调）
     */
    public static void showKeypadForResult(Activity activity,
                                           boolean shouldChangeBgOnInput,
                                           boolean disableMinus,
                                           TextView textView,
                                           ResultCallback<String> resultCallback) {
        // With no ValueCallback2 the result reaches only resultCallback, which onConfirmed calls
        // on every confirm.
        showKeypadWithCallback(activity, shouldChangeBgOnInput, disableMinus, textView, null, POPUP_VERTICAL_OFFSET, resultCallback);
    }

    /**
     * 显示数字键盘（默认偏移量）
     */
    public static void showKeypadDefault(Activity activity,
                                         boolean shouldChangeBgOnInput,
                                         boolean disableMinus,
                                         TextView textView,
                                         ValueCallback2 callback) {
        // Forwards exactly the same arguments as showKeypadNoIndex.
        showKeypadWithCallback(activity, shouldChangeBgOnInput, disableMinus, textView, callback, POPUP_VERTICAL_OFFSET, null);
    }


    // ---------------------- 默认键盘适配器 ----------------------
    public static class KeypadAdapter implements PadKeyboardNumberDialog.KeyboardListener {
        /**
         * The adapter's working value. Keys are appended here, onBeforeKey may trim it, and
         * onKeyboardDismiss reads it and then empties it; appendText can seed it before the dialog
         * opens.
         */
        public StringBuilder buffer = new StringBuilder();

        /**
         * The dialog dismisses itself after the confirm key; onKeyboardDismiss confirms the value then.
         */
        @Override
        public void onSure() {
        }

        @Override
        public void onKeyboardDismiss() {
            // The value is captured before onBeforeConfirm runs, so edits that hook makes to the
            // buffer, such as "." becoming "0.", are not in onConfirmed's argument. An empty
            // buffer is reported as "0".
            String value = buffer.toString();

            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            onBeforeConfirm(buffer);
            onConfirmed(value);
            // Emptying the buffer after confirming means the same adapter starts from nothing if
            // it receives keys again.
            buffer.delete(0, buffer.length());
        }

        public void onBeforeConfirm(StringBuilder oldBuffer) {
        }

        public void onConfirmed(String value) {
        }

        /**
         * When false, minus keys are dropped before they reach the buffer or any hook.
         */
        private boolean allowNegative = true;

        @Override
        public void onKeyInput(String key) {

            if (!allowNegative) {
                if (key.equals("-")) {
                    return;
                }
            }

            // A second point is not appended, but onBeforeKey and onValueChanged still fire with
            // the unchanged buffer.
            if (key.equals(".")) {
                if (buffer.indexOf(".") == -1) {
                    buffer.append(key);
                }
            } else {
                buffer.append(key);
            }

            // onBeforeKey sees the buffer with the key already added and may edit it;
            // onValueChanged then gets the text after those edits.
            this.onBeforeKey(key, buffer);
            onValueChanged(key, buffer.toString());
        }

        public void onBeforeKey(String key, StringBuilder buffer) {
        }

        public void onValueChanged(String key, String value) {
        }

        @Override
        public void onClear() {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.delete(0, buffer.length());
            }
            // onCleared fires even if the buffer was already empty, and always with "".
            onCleared(buffer.toString());
        }

        public void onCleared(String value) {
        }

        @Override
        public void onDelete() {
            // onBackspaced fires only when a character was actually removed.
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.deleteCharAt(buffer.length() - 1);

                onBackspaced(buffer.toString());
            }
        }

        public void onBackspaced(String value) {
        }

        /**
         * Appends rather than replaces, so on a fresh adapter it sets the starting value.
         */
        public KeypadAdapter appendText(String text) {
            buffer.append(text);
            return this;
        }

        public KeypadAdapter setAllowNegative(boolean allowNegative) {
            this.allowNegative = allowNegative;
            return this;
        }
    }
}
