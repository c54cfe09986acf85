/*
 * EditText that limits its text to sizeSum characters (500 by default), shows a toast when text
 * contains emoji, and passes each accepted text to an optional listener. Every constructor
 * installs the same TextWatcher. If an edit goes over the limit, the watcher shows a toast and
 * replaces the content with its first sizeSum characters. The replacement edits run the watcher
 * again, and those nested calls are what notify the listener. When overWriteTouchEvent is set, a
 * touch-down moves the cursor to the character under the finger before normal touch handling runs.
 */
package com.zalvania.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.EmojiUtils;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * Description:设置文本最大长度的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ProdRemarkEditTextCompat extends EditText {

    /**
     * 标识是否重写onTouchEvent事件
     */
    private boolean overWriteTouchEvent;

    /**
     * 最大限制的字符串长度
     */
    private int sizeSum = 500;

    /**
     * 文本改变监听接口
     */
    public interface OnTextChangedListener {
        /**
         * Receives the whole current text after every change that is within the limit.
         */
        void onTextChanged2(String text);
    }
    private OnTextChangedListener textListener;

    public ProdRemarkEditTextCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextWatcher(context);
    }

    public ProdRemarkEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher(context);
    }

    public ProdRemarkEditTextCompat(Context context) {
        super(context);
        addTextWatcher(context);
    }

    /**
     * Protected and called from every constructor, so each instance has exactly this one watcher
     * unless a subclass adds more.
     */
    protected void addTextWatcher(final Context context){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String newStr = editable.toString();
                // Example: with sizeSum 500, pasting text that makes 503 characters keeps only the
                // first 500. This outer call returns without notifying the listener.
                if (newStr.length() > getSizeSum()) {
                    ToastUtils.showShortToast(context, context.getString(R.string.str_input_max_large) +
                        getSizeSum() + context.getString(R.string.str_wei));

                    String cutStr = newStr.substring(0, getSizeSum());
                    // clear() and append() each run this watcher again. The listener first gets an
                    // empty string, then the truncated text, which now equals the limit and passes
                    // the check.
                    getText().clear();
                    getText().append(cutStr);
                    return;
                }

                // Text with emoji is still kept and passed to the listener; the only effect here
                // is the toast.
                if (EmojiUtils.containsEmoji(newStr)) {
                    ToastUtils.showShortToast(context, context.getString(R.string.str_input_not_support_emoji));
                }

                if (textListener != null) {
                    textListener.onTextChanged2(newStr);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    public int getSizeSum() {
        return sizeSum;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Off by default; it is enabled only through setOverWriteTouchEvent.
        if (overWriteTouchEvent) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Changes view coordinates into text-layout coordinates by removing padding and
                // adding the scroll offset, so the line and offset lookups match what is drawn.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();
                x += getScrollX();
                y += getScrollY();
                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // The cursor is placed before super handles the event, and the event is still
                // passed on afterwards.
                Selection.setSelection(getText(), off);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOverWriteTouchEvent(boolean overWriteTouchEvent) {
        this.overWriteTouchEvent = overWriteTouchEvent;
    }

    /**
     * The new limit is checked only on the next edit; text that is already longer is not cut here.
     */
    public void setSizeSum(int sizeSum) {
        this.sizeSum = sizeSum;
    }

    public void setTextListener(OnTextChangedListener textListener) {
        this.textListener = textListener;
    }
}
