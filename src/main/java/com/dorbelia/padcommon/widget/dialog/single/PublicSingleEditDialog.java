/*
 * Shows a popup with a single text field whose input is checked as it is typed and passed to a
 * SearchCallback. The text watcher removes a just-typed insertion when the text matches the
 * pattern; otherwise it reports the text and refreshes the tip view from the callback.
 * Confirmation can come from an IME action or Enter, a click on the tip, the Runnable given to the
 * field's setBackRun, or a focus change while the input method is inactive. All of these call
 * confirm(), which the submitted flag limits to one call per showing until a showAsDropDown
 * overload resets it. keepOpen stops both the delayed keyboard and the dismiss after confirming.
 */
package com.dorbelia.padcommon.widget.dialog.single;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.padcommon.R;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class PublicSingleEditDialog extends PublicSingleDialog {
    @BindView(R.id.dialog_search_root)
    LinearLayout searchRootLayout;
    @BindView(R.id.et_search)
    EditText searchEdt;
    @BindView(R.id.tv_edt_tip)
    TextView edtTip;

    /**
     * Set once confirm() has fired or an item was selected, so later triggers in the same showing
     * do nothing; only the showAsDropDown overloads clear it, not showDropDown.
     */
    protected boolean submitted = false;
    private SearchCallback callback;
    private String searchText;
    /**
     * When true, the keyboard is not shown after the 500 ms delay and confirm() leaves the popup
     * open.
     */
    boolean keepOpen = false;

    public PublicSingleEditDialog(Context context) {
        super(context);
        init();
    }

    private void initListeners() {
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the range about to be replaced so afterTextChanged can remove just that
                // insertion; pasting "ab" at offset 3 gives editStart 3 and editEnd 5.
                editStart = start;
                editEnd = start + after;
            }

            private int editStart;
            private int editEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) { // 不为空校验表情
                    String editable = s.toString();
                    String str = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                    Pattern emoji = Pattern.compile(str,
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher emojiMatcher = emoji.matcher(editable);

                    // find() looks at the whole text, but only the latest inserted span is deleted
                    // and the callback is skipped for this change.
                    if (emojiMatcher.find()) {
                        s.delete(editStart, editEnd);
                        ToastUtils.showShortToast(getContext(), ResourceUtils.getAppString(R.string.edit_fine_words));
                        return; // 找到不显示提示
                    }
                }
                if (callback != null) {
                    callback.onSearchChanged(s.toString());
                }
                // Without a callback the tip text is set to empty and the tip view is hidden.
                String tip = callback != null ? callback.getTip() : "";
                edtTip.setText(tip);
                edtTip.setVisibility((callback != null && callback.hasTip()) ? View.VISIBLE : View.GONE);
            }
        });

        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Runs on gaining and on losing focus: whenever the input method is not active for
                // the field, the dialog confirms.
                if (imm != null && !imm.isActive(searchEdt)) {
                    confirm();
                }
            }
        });

        edtTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // The layout's et_search view must be a PopEditText, or this cast throws
        // ClassCastException.
        PopEditText popEditText = (PopEditText) searchEdt;
        popEditText.setBackRun(new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    confirm();
                }
                // Returning false leaves the action for the default handling as well.
                return false;
            }
        });
    }

    private boolean isFrozen = false;

    /**
     * Called from the constructor and dereferences the bound views, so they must already be bound
     * when super(context) returns.
     */
    private void init() {
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置弹出窗体的背景
        BitmapDrawable drawable = new BitmapDrawable();
        setBackgroundDrawable(drawable);

        searchRootLayout.setVisibility(View.VISIBLE);
        searchEdt.requestFocus();
        searchEdt.setFocusable(true);
        initListeners();
        // Delayed 500 ms, and keepOpen is checked only when the delay ends, so markKeepOpen()
        // called right after construction still suppresses the keyboard.
        searchEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!keepOpen) {
                    showKeyboard(getContext(), searchEdt);
                }
            }
        }, 500);
    }

    private void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }

    public void markKeepOpen() {
        keepOpen = true;
    }

    public String getSearchText() {
        return searchEdt.getEditableText().toString();
    }

    public void confirm() {
        // With no callback nothing happens: submitted stays false and the popup is not dismissed.
        if (callback != null && !submitted) {
            submitted = true;
            callback.onConfirm(searchEdt.getEditableText().toString());
            if (!keepOpen) {
                dismiss();
            }
        }
    }

    public boolean isTipVisible() {
        return edtTip.getVisibility() == View.VISIBLE;
    }

    /******* 开放接口 *******/
    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public void setSearchText(String text) {
        this.searchText = text;
        searchEdt.setText(text);
        // The length check keeps setSelection in range if the watcher deleted characters; for
        // "abc" left intact the cursor moves to offset 3.
        if (!TextUtils.isEmpty(text) && searchEdt.getText().toString().length() >= text.length()) {
            searchEdt.setSelection(text.length());
        }
    }

    /**
     * 设置输入框提示文字
     *
     * @param tip
     */
    public void setTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            edtTip.setVisibility(View.GONE);
        } else {
            edtTip.setText(tip);
            edtTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDropDown(View anchor, int width) {
        super.showDropDown(anchor, width);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        submitted = false;
    }

    @Override
    protected void onItemSelected() {
        // Marks the showing as submitted so a later confirm() is ignored, and clears the back
        // Runnable so pressing back no longer confirms.
        submitted = true;
        PopEditText popEditText = (PopEditText) searchEdt;
        popEditText.setBackRun(null);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        submitted = false;
    }

    public interface SearchCallback {
        boolean hasTip();

        String getTip();

        void onSearchChanged(String text);

        void onConfirm(String searchText);
    }
}
