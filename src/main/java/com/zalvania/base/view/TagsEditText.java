/*
 * Treats the field's text as a list of tags and reports them to one listener. Every text edit
 * sends the freshly split tags, and the Done key or losing focus signals the end of editing.
 * getTags splits on each run of whitespace, ASCII commas or full-width commas and drops empty
 * pieces; with checkRepeat on, it keeps only the first of equal tags.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 标签输入框：用空格、逗号或换行分隔的每一段文字是一个标签。checkRepeat 打开时重复的标签只算一次。
 * 文字变化时报告新的标签，输入完成（完成键或失去焦点）时报告 onEditingFinished。
 */
public class TagsEditText extends AppCompatEditText {

    public interface TagsChangeListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private TagsChangeListener tagsListener;
    private boolean checkRepeat;

    public TagsEditText(Context context) {
        super(context);
        init();
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tagsListener != null) {
                    tagsListener.onTagsChanged(getTags());
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && tagsListener != null) {
                tagsListener.onEditingFinished();
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs.
            return false;
        });
    }

    public void setTagsListener(TagsChangeListener tagsListener) {
        this.tagsListener = tagsListener;
    }

    public void setCheckRepeat(boolean checkRepeat) {
        this.checkRepeat = checkRepeat;
    }

    public void setTags(String... tags) {
        // setText runs the text watcher, so the listener receives the new tags right away.
        setText(tags == null ? "" : TextUtils.join(" ", tags));
    }

    public List<String> getTags() {
        // A LinkedHashSet drops repeats yet keeps first-seen order. For example, " a, b，a" gives
        // [a, b] with checkRepeat and [a, b, a] without; the empty piece produced by the leading
        // space is skipped.
        Collection<String> tags = checkRepeat ? new LinkedHashSet<String>() : new ArrayList<String>();
        String text = getText() == null ? "" : getText().toString();
        for (String tag : text.split("[\\s,，]+")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        return new ArrayList<>(tags);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused && tagsListener != null) {
            tagsListener.onEditingFinished();
        }
    }
}
