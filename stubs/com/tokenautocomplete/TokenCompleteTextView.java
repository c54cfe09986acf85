// Stand-in for splitwise TokenAutoComplete (com.tokenautocomplete), not the library: a text field that turns typed
// entries into objects ("tokens"), shown as text separated by ", " after an optional prefix.
package com.tokenautocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TokenCompleteTextView<T> extends MultiAutoCompleteTextView {
    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);
    }

    private static final String SEPARATOR = ", ";
    private final List<T> objects = new ArrayList<>();
    private final List<String> tokenTexts = new ArrayList<>();
    private CharSequence prefix = "";
    private TokenListener<T> listener;
    private boolean rebuilding;

    public TokenCompleteTextView(Context context) {
        this(context, null);
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dropDeletedTokens(s.toString());
            }
        });
    }

    /** The view that shows one token; its text (for a TextView) is what the field shows for it. */
    protected abstract View getViewForObject(T object);

    /** The token made from text the user typed. */
    protected abstract T defaultObject(String completionText);

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getObjects() {
        return new ArrayList<>(objects);
    }

    /** Text shown before the tokens, in the given colour. */
    public void setPrefix(CharSequence prefix, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        text.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.prefix = text;
        rebuild("");
    }

    public void addObject(T object) {
        View view = getViewForObject(object);
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(object);
        objects.add(object);
        tokenTexts.add(shown);
        rebuild("");
        if (listener != null) listener.onTokenAdded(object);
    }

    /** Turns the text typed after the last token into a token. */
    @Override
    public void performCompletion() {
        String typed = typedText().trim();
        if (typed.length() > 0) {
            T object = defaultObject(typed);
            if (object != null) addObject(object);
        }
    }

    private String tokensText() {
        StringBuilder sb = new StringBuilder(prefix);
        for (String token : tokenTexts) sb.append(token).append(SEPARATOR);
        return sb.toString();
    }

    private String typedText() {
        String all = getText().toString();
        String tokens = tokensText();
        return all.startsWith(tokens) ? all.substring(tokens.length()) : all.substring(Math.min(prefix.length(), all.length()));
    }

    private void rebuild(String typed) {
        rebuilding = true;
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        for (String token : tokenTexts) text.append(token).append(SEPARATOR);
        text.append(typed);
        setText(text);
        setSelection(text.length());
        rebuilding = false;
    }

    /** A token whose text the user deleted is removed from the objects. */
    private void dropDeletedTokens(String all) {
        if (rebuilding) return;
        for (int i = tokenTexts.size() - 1; i >= 0; i--) {
            if (!all.contains(tokenTexts.get(i) + SEPARATOR.trim())) {
                T removed = objects.remove(i);
                tokenTexts.remove(i);
                if (listener != null) listener.onTokenRemoved(removed);
            }
        }
    }
}
