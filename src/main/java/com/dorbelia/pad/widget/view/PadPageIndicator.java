/*
 * A horizontally scrolling trail of page titles. A single horizontal LinearLayout holds the root
 * title added by the constructor and, for each later page, a separator image followed by its
 * title. Clicking a title removes everything after it and then reports the click; clearPages keeps
 * only the root. Each title view carries its PageItem as its tag and its insertion index under a
 * keyed tag, and onClick uses that index to decide how much to remove.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalvania.base.widget.utils.DensityUtils;

public class PadPageIndicator extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout container;

    private OnPageIndicatorListener listener;

    public interface OnPageIndicatorListener {
        void onPageClick(View view, PageItem pageItem);
    }

    /**
     * Level 1 marks the root, which gets only right padding and no separator; level 2, the default
     * of the two-argument constructor, gets a separator before its title; any other level gets
     * neither.
     */
    public static class PageItem {

        private long id;

        private String title;

        private int level;

        public PageItem(long id, String title) {
            this(id, title, 2);
        }

        public static PageItem of(long id, String title) {
            return new PageItem(id, title);
        }

        public long getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public int getLevel() {
            return this.level;
        }

        public PageItem(long id, String title, int level) {
            this.id = id;
            this.title = title;
            this.level = level;
        }
    }

    public PadPageIndicator(Context context) {
        this(context, null);
    }

    private PadPageIndicator addSeparator() {
        AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
        appCompatImageView.setImageResource(2131231370);
        this.container.addView(appCompatImageView);
        return this;
    }

    /**
     * 2 is OVER_SCROLL_NEVER. The container is horizontal (0) and vertically centred (gravity 16),
     * and it is the only child, as a HorizontalScrollView allows.
     */
    private void setUpRoot(Context context) {
        super.setOverScrollMode(2);
        super.setVerticalScrollBarEnabled(false);
        super.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout = new LinearLayout(context);
        this.container = linearLayout;
        linearLayout.setOrientation(0);
        this.container.setGravity(16);
        super.addView(this.container);
    }

    /**
     * The index tag is read before the separator is added, so it points at the separator. For
     * example, with only the root present (1 child), a level-2 page stores 1, its separator lands
     * at index 1 and its title at index 2. Titles are single-line, at most 11 ems wide, and cut
     * with an ellipsis at the end.
     */
    public PadPageIndicator addPage(PageItem pageItem) {
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        appCompatTextView.setTag(pageItem);
        // Remember the child count before this page was added
        appCompatTextView.setTag(2131299299, Integer.valueOf(this.container.getChildCount()));
        appCompatTextView.setMaxEms(11);
        appCompatTextView.setSingleLine();
        appCompatTextView.setLines(1);
        appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
        appCompatTextView.setIncludeFontPadding(false);
        appCompatTextView.setTextSize(13.0f);
        appCompatTextView.setTextColor(getContext().getResources().getColor(2131099724));
        appCompatTextView.setText(pageItem.getTitle());
        int level = pageItem.getLevel();
        if (level != 1) {
            if (level == 2) {
                appCompatTextView.setPadding(DensityUtils.dp2px(getContext(), 3.0f), 0, DensityUtils.dp2px(getContext(), 2.0f), 0);
                addSeparator();
            }
        } else {
            appCompatTextView.setPadding(0, 0, DensityUtils.dp2px(getContext(), 3.0f), 0);
        }
        appCompatTextView.setOnClickListener(this);
        this.container.addView(appCompatTextView);
        return this;
    }

    /**
     * Removes every child after index 0, which holds the root title; with only the root present,
     * the count is 0 and nothing is removed.
     */
    public void clearPages() {
        LinearLayout linearLayout = this.container;
        linearLayout.removeViews(1, linearLayout.getChildCount() - 1);
    }

    /**
     * A level-1 click keeps only the root. For any other title with stored index i, its separator
     * is at i and the title at i+1, so views from i+2 onward are removed. For example, with
     * children root, sep, A, sep, B (5 in all), clicking A (i = 1) removes 5 - 1 - 2 = 2 views,
     * leaving root, sep, A. The listener is told after the trail is trimmed.
     */
    @Override
    public void onClick(View view) {
        PageItem pageItem = (PageItem) view.getTag();
        if (pageItem != null) {
            if (pageItem.getLevel() == 1) {
                LinearLayout linearLayout = this.container;
                linearLayout.removeViews(1, linearLayout.getChildCount() - 1);
            } else if (((Integer) view.getTag(2131299299)).intValue() - 1 < this.container.getChildCount()) {
                int intValue = ((Integer) view.getTag(2131299299)).intValue();
                LinearLayout linearLayout2 = this.container;
                linearLayout2.removeViews(intValue + 2, (linearLayout2.getChildCount() - intValue) - 2);
            }
            OnPageIndicatorListener onPageIndicatorListener = this.listener;
            if (onPageIndicatorListener != null) {
                onPageIndicatorListener.onPageClick(view, pageItem);
            }
        }
    }

    public void setOnPageIndicatorListener(OnPageIndicatorListener onPageIndicatorListener) {
        this.listener = onPageIndicatorListener;
    }

    /**
     * The root title has id 0 and level 1, so it sits at index 0, which clearPages and onClick
     * both keep.
     */
    public PadPageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setUpRoot(context);
        addPage(new PageItem(0L, context.getString(2131886248), 1));
    }
}
