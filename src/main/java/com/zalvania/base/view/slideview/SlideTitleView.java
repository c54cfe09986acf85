/*
 * A title bar that inflates one layout into itself, then finds its sections by id once: full look,
 * sort, select, content with date and title, second content, special, logistics filter, tip and
 * divider. The public methods show, hide, fill or wire those sections. Each listener setter
 * returns this so calls can be chained, and most of them also make their section visible, so
 * wiring a section is what reveals it. Content text and month go to a DateView, and the getters
 * read the current text back. Every method uses fields filled during construction, so none may run
 * before the constructor finishes.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.zalvania.base.R;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.utils.SpanUtils;
import com.zalvania.base.widget.view.DateView;

public class SlideTitleView extends RelativeLayout {
    /**
     * inflate with attachToRoot true returns the root it was given, so this is this view itself,
     * cast to RelativeLayout.
     */
    private RelativeLayout rootLayout;

    private TextView fullLookText, sortText, selectText, secondContentText;

    private ImageView fullLookIcon, sortIcon, selectIcon, tipIcon;

    private LinearLayout fullLookLayout, sortLayout, selectLayout, contentContainer, specialLayout;

    private LinearLayout logisticsLayout;

    private TextView batchConversionText;

    private TextView cancelConversionText;

    private TextView contentTitleText;

    /**
     * Holds the main content text and month; all content getters and setters route here rather
     * than to a plain TextView.
     */
    private DateView dateView;

    private ImageView specialIcon;

    private TextView specialText;

    private View divider;

    public SlideTitleView(Context context) {
        this(context, null);
    }

    public SlideTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's children become children of this view; both init methods below depend on
        // this having happened first.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.slide_title_view, this, true);
        initDateView();
        initViews(context);
    }

    private void initViews(Context context) {
        fullLookIcon = rootLayout.findViewById(R.id.ig_full_look);
        sortIcon = rootLayout.findViewById(R.id.ig_sort);
        selectIcon = rootLayout.findViewById(R.id.ig_select);
        tipIcon = rootLayout.findViewById(R.id.iv_tip);
        fullLookText = rootLayout.findViewById(R.id.tv_full_look);
        selectText = rootLayout.findViewById(R.id.tv_select);
        sortText = rootLayout.findViewById(R.id.tv_sort);
        fullLookLayout = rootLayout.findViewById(R.id.ll_full_look);
        sortLayout = rootLayout.findViewById(R.id.ll_sort);
        selectLayout = rootLayout.findViewById(R.id.ll_select);
        contentContainer = rootLayout.findViewById(R.id.content_container);
        secondContentText = rootLayout.findViewById(R.id.tv_content1);
        contentTitleText = rootLayout.findViewById(R.id.tv_content_title);
        specialIcon = rootLayout.findViewById(R.id.ig_special);
        specialText = rootLayout.findViewById(R.id.tv_special);
        specialLayout = rootLayout.findViewById(R.id.ll_special_horz);
        divider = rootLayout.findViewById(R.id.v);
        logisticsLayout = rootLayout.findViewById(R.id.lay_logistics);
        batchConversionText = rootLayout.findViewById(R.id.logistics_filter_batch_conversion);
        cancelConversionText = rootLayout.findViewById(R.id.logistics_filter_cancel_conversion);

    }

    private void initDateView() {
        dateView = rootLayout.findViewById(R.id.dateView);
    }

    /**
     * Only hides the section; a later setFullLookListener call can make it visible again.
     */
    public SlideTitleView hideFullLook() {
        fullLookLayout.setVisibility(GONE);
        return this;
    }

    public SlideTitleView setFullLookListener(final FullLookClickListener listener) {
        // When the overseas-module permission is granted the section stays hidden, although the
        // click listener below is still attached.
        if (PermissionManager.getFactory(UserPermissionManager.class).viewOverseasModule())
            fullLookLayout.setVisibility(GONE);
        else
            fullLookLayout.setVisibility(VISIBLE);
        fullLookLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the section visible but doing nothing when tapped; the
                // same null check guards every click handler in this class.
                if (listener != null) {
                    listener.onFullLookClick();
                }
            }
        });
        return this;
    }

    public SlideTitleView setSelectListener(final SelectClickListener listener) {
        // Shows the section unconditionally; setSelectVisibility can hide it again.
        selectLayout.setVisibility(VISIBLE);
        selectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectClick();
                }
            }
        });
        return this;
    }

    public SlideTitleView setSortListener(final SortClickListener listener) {
        sortLayout.setVisibility(VISIBLE);
        sortLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSortClick();
                }
            }
        });
        return this;
    }

    public SlideTitleView setSpecialListener(final SpecialClickListener listener, boolean isExpand) {
        // With isExpand false the section is hidden and no listener is attached, so any listener
        // set by an earlier call stays on the hidden view.
        if (!isExpand) {
            specialLayout.setVisibility(GONE);
            return this;
        }
        specialLayout.setVisibility(VISIBLE);
        specialLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the arrow to up before the callback; showSpecialContent is what
                // sets it back to down.
                specialIcon.setImageResource(R.mipmap.uparrow);
                if (listener != null) {
                    listener.onSpecialClick();
                }
            }
        });
        return this;
    }


    /**
     * Returns whatever text the date view holds now, including text from setDefaultDate or the
     * spaced text from setContentAndTitle.
     */
    public String getContent() {
        return dateView.getText().toString();
    }

    public String getContentTitle() {
        String contentTitle = "";
        // Returns an empty string while the title is hidden, even if setContentTitle stored text
        // in it.
        if (contentTitleText.getVisibility() == View.VISIBLE) {
            contentTitle = contentTitleText.getText().toString();
        }
        return contentTitle;
    }

    public String getSortContent() {
        return sortText.getText().toString();
    }

    public SlideTitleView setContentAndTitle(String content, String contentTitle, final ContentClickListener contentClickListener) {
        // An empty or null content keeps the previous text instead of clearing it.
        if (!TextUtils.isEmpty(content)) {
            this.dateView.setText(content);
        }

        // An empty title leaves the title's visibility as it was; this call never hides it.
        if (!TextUtils.isEmpty(contentTitle)) {
            contentTitleText.setVisibility(VISIBLE);
            contentTitleText.setText(contentTitle);
        }
        contentContainer.setVisibility(VISIBLE);

        dateView.setVisibility(View.VISIBLE);
            // On API 21 and later the view's own letter spacing is used; older versions get the
            // same 0.01 spacing through a span. The span replaces the plain text set above, and
            // only when content is non-empty.
            if (Build.VERSION.SDK_INT >= 21) {
                dateView.setLetterSpacing(0.01f);
            } else if (!TextUtils.isEmpty(content)) {
                dateView.setText(SpanUtils.applyScaleSpacing(content, 0.01f, 0, 0));
            }

        // The click listener goes on the container, separate from the date view listener set by
        // setContentListener.
        contentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick();
                }
            }
        });
        return this;
    }

    public SlideTitleView setLogisticsFilterListener(final LogisticsFilterListener listener){
        // Reveals the logistics section; which of its two buttons shows is left to
        // toggleBatchConversion.
        if (logisticsLayout.getVisibility() == GONE){
            logisticsLayout.setVisibility(VISIBLE);
        }
        batchConversionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both callbacks receive the tapped view, so one listener can tell the buttons
                    // apart or anchor UI to them.
                    listener.onBatchConversion(v);
                }
            }
        });
        cancelConversionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelConversion(v);
                }
            }
        });
        return this;
    }

    /**
     * Hides the divider; no method in this class shows it again.
     */
    public void hideDivider(){
        divider.setVisibility(GONE);
    }

    public void setSelectVisibility(boolean isSelectable){
        selectLayout.setVisibility(isSelectable?VISIBLE:GONE);
    }

    public SlideTitleView toggleBatchConversion(){
        // Only the batch button's state decides the branch, and the cancel button always takes the
        // opposite state. Example: batch visible goes to cancel visible after one call, then back
        // after a second call.
        if (batchConversionText.getVisibility() == GONE){
            batchConversionText.setVisibility(VISIBLE);
            cancelConversionText.setVisibility(GONE);
        }else {
            batchConversionText.setVisibility(GONE);
            cancelConversionText.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Shows the special section regardless of the isExpand flag given to setSpecialListener, and
     * resets the arrow to down.
     */
    public void showSpecialContent(String content){
        specialLayout.setVisibility(VISIBLE);
        specialText.setText(content);
        specialIcon.setImageResource(R.mipmap.downarrow);
    }

    /**
     * Unlike setContentAndTitle, this applies no letter spacing, and empty input is ignored.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.dateView.setText(content);
        }
    }

    public void setContentDrawable(Drawable drawable) {
        if (drawable == null)
            return;
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size or it would draw with whatever bounds it already had.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Replaces all four compound drawables, so setting the left one clears a right one from
        // setContentDrawableRight; a null drawable returns early and clears nothing.
        this.dateView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setContentDrawablePadding(int padding) {
        dateView.setCompoundDrawablePadding(padding);
    }

    public void setContentDrawableRight(Drawable drawable) {
        if (drawable == null)
            return;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Also clears any left drawable set by setContentDrawable.
        this.dateView.setCompoundDrawables(null, null, drawable, null);
    }


    public void setContentListener(OnClickListener listener) {
        // Attached to the date view itself, so it is independent of the container listener from
        // setContentAndTitle.
        this.dateView.setOnClickListener(listener);
    }

    public void setContentMonth(String month) {
        if (!TextUtils.isEmpty(month)) {
            this.dateView.setTextMonth(month);
        }
    }


    public void setContentTextColor(int resId) {
        // resId must be a colour resource id, which is resolved here; passing a colour value
        // instead is not supported.
        this.dateView.setTextColor(getResources().getColor(resId));
    }

    public void setContentTitle(String contentTitle) {
        if (!TextUtils.isEmpty(contentTitle)) {
            contentTitleText.setText(contentTitle);
        }
    }

    public void setContentTitleTextColor(@ColorRes int resId) {
        // Same as setContentTextColor in expecting a resource id, but resolved through
        // ContextCompat with this view's context.
        contentTitleText.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setContentTitleVisibility(boolean visibility) {
        // Shows or hides the container together with the title, so hiding here also hides
        // everything inside the container.
        contentContainer.setVisibility(visibility ? VISIBLE : GONE);
        contentTitleText.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setContentVisiblity(boolean visibility) {
        int v = visibility ? View.VISIBLE : View.GONE;
        // Toggles the container and date view together; the title's own visibility is left alone.
        contentContainer.setVisibility(v);
        dateView.setVisibility(v);
    }

    public void setDefaultDate(String defaultDate) {
        if (dateView != null) {
            // Unlike setContent, any value is written, so an empty string clears the date text.
            dateView.setText(defaultDate);
        }
    }

    public void setRecycleTip(boolean visibility) {
        // Visible for true, gone for false, with no other state touched.
        if (visibility) {
            tipIcon.setVisibility(VISIBLE);
        } else {
            tipIcon.setVisibility(GONE);
        }
    }

    public void setSecondContentDrawable(Drawable drawable) {
        if (drawable == null)
            return;
        // Same bounds rule as setContentDrawable, applied to the second content view.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.secondContentText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setSecondContentDrawablePadding(int padding) {
        secondContentText.setCompoundDrawablePadding(padding);
    }

    public void setSecondContentListener(OnClickListener listener) {
        this.secondContentText.setOnClickListener(listener);
    }

    public void setSecondContentText(String text) {
        // No empty check, so an empty string clears the second content.
        this.secondContentText.setText(text);
    }


    public void setSecondContentTextColor(int resId) {
        // Expects a colour resource id, as setContentTextColor does.
        this.secondContentText.setTextColor(getResources().getColor(resId));
    }

    public void setSecondContentVisiblity(boolean visibility) {
        int v = visibility ? View.VISIBLE : View.GONE;
        this.secondContentText.setVisibility(v);
    }


    public void setSortContent(String content) {
        // Empty input is ignored, so getSortContent keeps returning the last non-empty value.
        if (!TextUtils.isEmpty(content)) {
            sortText.setText(content);
        }
    }

    public void setSortImage(boolean isUpArrow) {
        // Only sets the image; which arrow is current is not stored in this class.
        if (isUpArrow) {
            sortIcon.setImageResource(R.mipmap.uparrow);
        } else {
            sortIcon.setImageResource(R.mipmap.downarrow);
        }
    }

    public void setSortVisiblity(boolean visibility) {
        int v = visibility ? View.VISIBLE : View.GONE;
        sortLayout.setVisibility(v);
    }

    /**
     * Each callback interface below is called only from the matching click handler above.
     */
    public interface FullLookClickListener {
        void onFullLookClick();
    }

    public interface SelectClickListener {
        void onSelectClick();
    }

    public interface SortClickListener {
        void onSortClick();
    }

    public interface ContentClickListener {
        void onContentClick();
    }

    public interface SpecialClickListener {
        void onSpecialClick();
    }

    public interface LogisticsFilterListener {
        /**
         * Called with the batch-conversion button as v; onCancelConversion gets the cancel button.
         */
        void onBatchConversion(View v);
        void onCancelConversion(View v);
    }

}
