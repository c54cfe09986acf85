/*
 * Shows a breadcrumb row of product type levels, beginning with a root type. addType appends a
 * crumb and advances currentIndex, the number of crumbs that are kept. Each crumb's tag holds its
 * 1-based position. Clicking a crumb makes that position current, drops every crumb after it and
 * reports the position and type to the listener, which ProductTypeLayout uses as the new level.
 */
package com.zalvania.base.view.productTypeLayout;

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
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.util.List;

public class ProductTypeIndicator extends FrameLayout {
    ProdTypeSelectListener listener;
    @BindView(3109)
    View bottomLine;
    @BindView(3016)
    LinearLayout llProductTypeContainer;
    /**
     * The count of crumbs kept, which is also the tag of the last kept crumb. It is 0 only before
     * the root crumb is added.
     */
    private int currentIndex = 0;
    private boolean tagAllAvailable = false;// 使用标签 可用
    private int paddingLeft;

    public ProductTypeIndicator(Context context) {
        this(context, null);
    }

    public ProductTypeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ProductTypeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the left padding of the first crumb, 12dp by default, and the tagAllAvailable flag
        // from the view's attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, com.zalvania.base.R.styleable.ProdTypeIndicator, defStyleAttr, 0);
        paddingLeft = a.getDimensionPixelOffset(com.zalvania.base.R.styleable.ProdTypeIndicator_iPaddingLeft, ResourceUtils.getDimensionPixelSize(context, com.zalvania.base.R.dimen.dip_12));
        tagAllAvailable = a.getBoolean(com.zalvania.base.R.styleable.ProdTypeIndicator_tagAllAvailable, false);
        a.recycle();
        View rootView = LayoutInflater.from(context).inflate(com.zalvania.base.R.layout.layout_product_type_indicator, this);
        ButterKnife.bind(this, rootView);
        addType(ProdTypeHelper.createRootType(context));
    }

    /**
     * 移除/清空当前索引之后的层级
     */
    private void trimTypeViews() {
        // Child indexes are 0-based, so removing from currentIndex keeps exactly currentIndex
        // crumbs. With 4 crumbs and the second clicked, currentIndex becomes 2 and the children at
        // indexes 2 and 3 are removed.
        if (currentIndex < llProductTypeContainer.getChildCount()) {
            llProductTypeContainer.removeViews(currentIndex, llProductTypeContainer.getChildCount() - currentIndex);
        }
    }

    public void addType(final ProdTypeVO type) {
        currentIndex++;
        TextView tips = new TextView(getContext());
        tips.setSingleLine(true);
        tips.setTextSize(13);
        String prodTypeName;
        // Names over 7 characters are cut to their first 7 characters plus "...". A 7-character
        // name is shown whole.
        if (type.getName().length() > 7) {
            prodTypeName = type.getName().substring(0, 7) + "...";
        } else {
            prodTypeName = type.getName();
        }
        tips.setText(prodTypeName);
        tips.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5));
        // Only the first crumb gets the configured left padding. Later crumbs get a right-arrow
        // icon instead.
        int startLeft = currentIndex != 1 ? 0 : paddingLeft;
        tips.setPadding(startLeft, DensityUtils.dp(getContext(), 12),
                DensityUtils.dp(getContext(), 5), DensityUtils.dp(getContext(), 12));
        tips.setTag(currentIndex);
        if (currentIndex > 1) {
            tips.setCompoundDrawablePadding(DensityUtils.dp(getContext(), 5));
            tips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_arrow_right_black), null, null, null);
        }
        tips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag becomes the current level, so the clicked crumb and all crumbs before it
                // remain.
                currentIndex = (int) view.getTag();
                trimTypeViews();
                if (listener != null) {
                    listener.onTypeSelected(currentIndex, type);
                }
            }
        });
        llProductTypeContainer.addView(tips);
        trimTypeViews();
    }

    //重置成默认
    public void reset() {
        // Starts the count again from zero so the new root crumb gets position 1.
        currentIndex = 0;
        llProductTypeContainer.removeAllViews();
        addType(ProdTypeHelper.createRootType(getContext()));
    }

    public void setBottomLineVisibility(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Restarts the count at 0 but does not remove the existing crumbs before adding the given
     * types in order. An empty or null list changes nothing.
     */
    public void setItem(List<ProdTypeVO> productTypeVOS) {
        if (productTypeVOS != null && productTypeVOS.size() > 0) {
            currentIndex = 0;
            for (ProdTypeVO productTypeVO : productTypeVOS) {
                addType(productTypeVO);
            }
        }
    }

    public void setListener(ProdTypeSelectListener listener) {
        this.listener = listener;
    }
}
