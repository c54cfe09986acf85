/*
 * Shows a horizontal trail of tappable labels that starts with a default item. Tapping a label
 * removes every label after it and reports the tapped position and item to the listener. Labels
 * are TextViews added to the bound container, and each carries its 1-based position as its view
 * tag, while selectedIndex tracks the last position. addItem appends one level, reset and
 * setDefaultItem go back to the default item alone, and setItem replaces the trail with the labels
 * of a list.
 */
package com.zalvania.base.view.productTypeLayout.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.util.List;

public class CommonTypeIndicator<T extends TypeItem> extends FrameLayout {

    @BindView(R.id.ll_product_type_container)
    LinearLayout llProductTypeContainer;

    @BindView(R.id.procuct_indicator_bottom_line)
    View bottomLine;

    /**
     * Holds the 1-based position of the last label. addItem raises it before tagging the new view,
     * a tap sets it to the tapped tag, and reset or setItem set it to zero before rebuilding.
     */
    private int selectedIndex = 0;
    private int paddingLeft;
    private boolean tagAllAvailable = false;

    /**
     * Used as the first label by the constructor and by reset; setDefaultItem replaces it.
     */
    private TypeItem defaultItem = new TypeItem() {
        @Override
        public String name() {
            return "全部";
        }
    };

    OnTypeSelectedListener<T> listener;

    public CommonTypeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTypeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProdTypeIndicator, defStyleAttr, 0);
        // Left padding in pixels, applied only to the first label; it falls back to the dip_12
        // dimension when the attribute is absent.
        paddingLeft = a.getDimensionPixelOffset(R.styleable.ProdTypeIndicator_iPaddingLeft, ResourceUtils.getDimensionPixelSize(context, R.dimen.dip_12));
        tagAllAvailable = a.getBoolean(R.styleable.ProdTypeIndicator_tagAllAvailable, false);
        a.recycle();
        // Inflating with this view as root attaches the layout before ButterKnife fills the
        // container and bottomLine fields, which addItem needs right after.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_product_type_indicator, this);
        ButterKnife.bind(this, root);
        addItem((T) defaultItem);
    }

    private void removeExtraViews() {
        // Keeps the first selectedIndex children and removes the rest; with selectedIndex 2 and
        // four labels, the children at indexes 2 and 3 are removed.
        if (selectedIndex < llProductTypeContainer.getChildCount()) {
            llProductTypeContainer.removeViews(selectedIndex, llProductTypeContainer.getChildCount() - selectedIndex);
        }
    }

    public void addItem(final T item) {
        selectedIndex++;
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setTextSize(12);
        // Names longer than seven characters keep their first seven characters plus an ellipsis,
        // so a ten-character name shows 7 characters and then "...".
        textView.setText(item.name().length() > 7 ? item.name().substring(0, 7) + "..." : item.name());
        textView.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5));
        // Only the label at position 1 gets the configured left padding; later labels start flush
        // and show an arrow drawable before their text.
        textView.setPadding(selectedIndex == 1 ? paddingLeft : 0, DensityUtils.dp2px(getContext(), 12.0F), DensityUtils.dp2px(getContext(), 5.0F), DensityUtils.dp2px(getContext(), 12.0F));
        textView.setTag(selectedIndex);
        if (selectedIndex > 1) {
            textView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 7.0F));
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_arrow_right_black), null, null, null);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped label's tag becomes the new last position, so removeExtraViews keeps
                // that label and every label before it, and the listener gets the same 1-based
                // value.
                selectedIndex = (int) v.getTag();
                removeExtraViews();
                if (listener != null)
                    listener.onItemSelected(selectedIndex, item);
            }
        });
        llProductTypeContainer.addView(textView);
        // After a tap trims the trail, selectedIndex equals the child count, so this removes
        // children only when the count has run ahead of selectedIndex.
        removeExtraViews();
    }

    public void reset() {
        selectedIndex = 0;
        llProductTypeContainer.removeAllViews();
        addItem((T) defaultItem);
    }

    /**
     * 设置底线是否可见
     */
    public void setBottomLineVisibility(boolean visibility) {
        bottomLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * @param item 默认item–text
     */
    public void setDefaultItem(T item) {
        defaultItem = item;
        reset();
    }

    public void setItem(List<T> list) {
        // A null or empty list returns without touching the current labels.
        if (list == null || list.size() <= 0) return;
        selectedIndex = 0;
        llProductTypeContainer.removeAllViews();
        // The list's first item takes position 1 and the left padding; the default item is not
        // added here.
        for (final T item : list) {
            addItem(item);
        }
    }

    public void setListener(OnTypeSelectedListener<T> listener) {
        this.listener = listener;
    }
}
