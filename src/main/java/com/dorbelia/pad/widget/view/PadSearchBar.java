/*
 * A search row with an edit field, a hint overlay, a clear button and an optional left icon, which
 * reports user actions through SearchBarCallback. A text watcher shows the clear button and hides
 * the hint whenever the field has text, and the left icon shows only when the text is empty and an
 * icon resource is set. A search is submitted from the keyboard action or from submitSearch. In
 * click mode the field opens no soft keyboard and only reports taps.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ViewUtils;

public class PadSearchBar extends LinearLayout implements View.OnClickListener {
    private SearchBarCallback callback;

    @BindView(2131297062)
    AppCompatEditText edtSearch;

    @BindView(2131297516)
    AppCompatImageView imgClear;

    /**
     * Hint overlay, shown only while the field is empty.
     */
    @BindView(2131298237)
    View layHint;

    @BindView(2131298379)
    AppCompatImageView leftDrawable;

    @BindView(2131302053)
    AppCompatTextView txvHint;

    // When true the box only reports clicks instead of opening the keyboard
    private boolean clickMode = false;

    /**
     * 0 means there is no left icon, and updateLeftDrawable then keeps the icon hidden.
     */
    private int leftDrawableRes;

    public interface SearchBarCallback {
        void onClearClicked();

        void onLeftIconClicked();

        void onSearch(CharSequence charSequence);

        void onSearchBoxClicked();
    }

    public PadSearchBar(Context context) {
        this(context, null);
    }

    /**
     * For example, text "ab" hides the icon whatever resource is set, while empty text with
     * resource 0 also leaves it hidden.
     */
    private void updateLeftDrawable() {
        if (!TextUtils.isEmpty(getText().toString())) {
            this.leftDrawable.setVisibility(8);
        } else if (this.leftDrawableRes != 0) {
            this.leftDrawable.setVisibility(0);
        } else {
            this.leftDrawable.setVisibility(8);
        }
    }

    /**
     * Called from onFinishInflate, after the constructor has bound the views these listeners need.
     */
    private void initListeners() {
        this.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty or null text shows the hint and hides the clear button; any text does the
                // reverse.
                if (charSequence != null && charSequence.length() != 0) {
                    PadSearchBar.this.imgClear.setVisibility(0);
                    PadSearchBar.this.layHint.setVisibility(8);
                } else {
                    PadSearchBar.this.imgClear.setVisibility(8);
                    PadSearchBar.this.layHint.setVisibility(0);
                }
                PadSearchBar.this.updateLeftDrawable();
            }
        });
        this.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The Search (3) and Done (6) IME actions trigger onSearch, as does Enter (66) on
                // key-down only, so one key press searches once. Returning false lets the editor
                // still apply its default action behaviour.
                if (actionId == 3 || actionId == 6 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0)) {
                    if (PadSearchBar.this.callback != null) {
                        PadSearchBar.this.callback.onSearch(PadSearchBar.this.edtSearch.getText());
                    }
                    return false;
                }
                return false;
            }
        });
        // Tapping the hint is handled like tapping the box and goes to onClick.
        this.txvHint.setOnClickListener(this);
    }

    /**
     * Only notifies the callback and leaves the text unchanged, unlike the clear button in
     * onClickOperating.
     */
    public void clearSearch() {
        SearchBarCallback searchBarCallback = this.callback;
        if (searchBarCallback != null) {
            searchBarCallback.onClearClicked();
        }
    }

    /**
     * The field then sends taps to onClick, which only reports them; no method here sets clickMode
     * back to false.
     */
    public void enableClickMode() {
        ViewUtils.disableSoftInput(this.edtSearch);
        this.clickMode = true;
        this.edtSearch.setOnClickListener(this);
    }

    public int getDefaultLeftDrawable() {
        return this.leftDrawableRes;
    }

    public Editable getText() {
        return this.edtSearch.getText();
    }

    /**
     * Handles taps on the hint and, in click mode, on the field. The callback is told in both
     * cases, and only outside click mode does the field take focus and open the keyboard.
     */
    @Override
    public void onClick(View view) {
        SearchBarCallback searchBarCallback = this.callback;
        if (searchBarCallback != null) {
            searchBarCallback.onSearchBoxClicked();
        }
        if (!this.clickMode) {
            this.edtSearch.requestFocus();
            KeyboardUtils.showSoftInput(this.edtSearch.getContext());
        }
    }

    /**
     * The clear button first empties the field, which fires the text watcher and brings the hint
     * back, and then calls onClearClicked; the left icon only reports its click.
     */
    @OnClick({2131297516, 2131298379})
    public void onClickOperating(View view) {
        if (view.getId() == 2131297516) {
            this.edtSearch.setText("");
            SearchBarCallback searchBarCallback = this.callback;
            if (searchBarCallback != null) {
                searchBarCallback.onClearClicked();
            }
        } else if (view.getId() == 2131298379) {
            SearchBarCallback searchBarCallback2 = this.callback;
            if (searchBarCallback2 != null) {
                searchBarCallback2.onLeftIconClicked();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initListeners();
    }

    /**
     * Sets the image as the view's background, not its source. Passing 0 keeps the old background
     * but marks the icon as absent, so it stays hidden.
     */
    public void setDefaultLeftDrawable(int resId) {
        this.leftDrawableRes = resId;
        if (resId != 0) {
            AppCompatImageView appCompatImageView = this.leftDrawable;
            if (appCompatImageView != null) {
                appCompatImageView.setBackgroundResource(resId);
            }
        }
        updateLeftDrawable();
    }

    public void setHint(CharSequence charSequence) {
        AppCompatTextView appCompatTextView = this.txvHint;
        if (appCompatTextView != null) {
            appCompatTextView.setHint(charSequence);
        }
    }

    public void setOnSearchBarCallBack(SearchBarCallback searchBarCallback) {
        this.callback = searchBarCallback;
    }

    /**
     * Goes through the text watcher, so the hint, the clear button and the left icon all update as
     * well.
     */
    public void setText(CharSequence charSequence) {
        AppCompatEditText appCompatEditText = this.edtSearch;
        if (appCompatEditText != null) {
            appCompatEditText.setText(charSequence);
        }
    }

    /**
     * Inflates the layout into this bar and binds the fields; the listeners are attached later, in
     * onFinishInflate.
     */
    public PadSearchBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View inflate = LayoutInflater.from(context).inflate(2131494033, this, true);
        if (inflate != null) {
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Passes the field's Editable itself, the same object that the editor action passes to
     * onSearch.
     */
    public void submitSearch() {
        SearchBarCallback searchBarCallback = this.callback;
        if (searchBarCallback != null) {
            searchBarCallback.onSearch(this.edtSearch.getText());
        }
    }
}
