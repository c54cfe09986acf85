// Stand-in for splitwise TokenAutoComplete (com.tokenautocomplete), not the library: a text field that turns typed
// entries into objects ("tokens"). The text reads as an optional prefix, then ", " for each token (the comma carries a
// span that draws the token's view in its place), then what is being typed; typing ',' or ';' makes a token of it.
package com.tokenautocomplete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TokenCompleteTextView<T> extends MultiAutoCompleteTextView {
    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);
    }

    private static final String TOKEN_TEXT = ",";
    private static final String SEPARATOR = " ";
    private final List<TokenSpan> tokens = new ArrayList<>();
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
                if (rebuilding) return;
                dropDeletedTokens(s);
                String typed = typedText();
                if (typed.endsWith(",") || typed.endsWith(";")) {
                    completeWith(typed.substring(0, typed.length() - 1));
                }
            }
        });
    }

    /** The view that shows one token in the field. */
    protected abstract View getViewForObject(T object);

    /** The token made from text the user typed. */
    protected abstract T defaultObject(String completionText);

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        for (TokenSpan span : tokens) objects.add(span.object);
        return objects;
    }

    /** Text shown before the tokens, in the given colour. */
    public void setPrefix(CharSequence prefix, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        text.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String typed = typedText();
        this.prefix = text;
        rebuild(typed);
    }

    public void addObject(T object) {
        tokens.add(new TokenSpan(object, getViewForObject(object)));
        rebuild(typedText());
        if (listener != null) listener.onTokenAdded(object);
    }

    /** Turns the text typed after the last token into a token. */
    @Override
    public void performCompletion() {
        completeWith(typedText());
    }

    private void completeWith(String typed) {
        T object = typed.trim().length() > 0 ? defaultObject(typed.trim()) : null;
        if (object == null) return;
        tokens.add(new TokenSpan(object, getViewForObject(object)));
        rebuild("");
        if (listener != null) listener.onTokenAdded(object);
    }

    /** What follows the prefix and the last token. */
    private String typedText() {
        Editable text = getText();
        int from = prefix.length();
        for (TokenSpan span : tokens) {
            int end = text.getSpanEnd(span);
            if (end >= 0) from = Math.max(from, end + SEPARATOR.length());
        }
        return from < text.length() ? text.subSequence(from, text.length()).toString() : "";
    }

    private void rebuild(String typed) {
        rebuilding = true;
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        for (TokenSpan span : tokens) {
            int start = text.length();
            text.append(TOKEN_TEXT);
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(SEPARATOR);
        }
        text.append(typed);
        setText(text);
        setSelection(text.length());
        rebuilding = false;
    }

    /** A token whose place the user deleted is removed from the objects. */
    private void dropDeletedTokens(Editable text) {
        for (int i = tokens.size() - 1; i >= 0; i--) {
            TokenSpan span = tokens.get(i);
            if (text.getSpanStart(span) < 0 || text.getSpanStart(span) == text.getSpanEnd(span)) {
                text.removeSpan(span);
                tokens.remove(i);
                if (listener != null) listener.onTokenRemoved(span.object);
            }
        }
    }

    /** Draws a token's view in the place of its comma. */
    private class TokenSpan extends ReplacementSpan {
        final T object;
        final View view;

        TokenSpan(T object, View view) {
            this.object = object;
            this.view = view;
        }

        private void measure() {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            measure();
            return view.getMeasuredWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            canvas.save();
            canvas.translate(x, Math.max(top, bottom - view.getHeight()));
            view.draw(canvas);
            canvas.restore();
        }
    }
}
