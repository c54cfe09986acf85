/*
 * Builds a single row of quick-pick buttons, one per string, with at most one selected at a time;
 * tapping the selected button clears the selection. Each tap first reports the new index, or -1,
 * to the SelectListener and then calls toggleSelection, which restyles the buttons and updates
 * selectedIndex. Background drawables depend on the item count and position, so the end buttons
 * get the outer corner shapes. Counts of 1 to 3 have drawables; any other count gets a null
 * background. bindData sets the button size (120x30dp for style 1001, otherwise 94x36dp from
 * initSize), adds a title only for styles other than 1001, and builds the row.
 */
package com.zalvania.base.view.slideview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * 侧滑快捷选择
 */

public class SlideQuickSelectView extends BaseSlideSelectView implements ActionCallback {

    /**
     * Set by bindData and called on every tap, before the buttons are restyled.
     */
    private SelectListener listener;

    /**
     * When 0 or more, populateItems selects this index after building. It must be below
     * items.length, because toggleSelection looks it up in itemViews.
     */
    private int defaultPosition = -1;

    // item 宽度
    private int itemWidth;
    // item 高度
    private int itemHeight;


    public SlideQuickSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideQuickSelectView(Context context) {
        super(context);
    }

    /**
     * Receives the tapped index, or -1 when the tap clears the current selection.
     */
    public interface SelectListener {
        void onSelect(int position);
    }

	/**
	 * -1 means no item selected. The value is reset when onAction rebuilds the views.
	 */
	private int selectedIndex = -1;

	/**
	 * 填充快捷选中项 ，都是textview
	 */
	@SuppressLint("ResourceAsColor")
	private TextView addItemView(LinearLayout layout, String[] items, int position) {
		// Fixed pixel size, so initSize or bindData must set itemWidth and itemHeight before the
		// row is built.
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		final TextView itemTextView = new TextView(context);
		itemTextView.setText(items[position]);
		itemTextView.setTextSize(12f);
		// The unselected look is blue text on the normal background; toggleSelection switches
		// between this and white text on the selected background.
		itemTextView.setTextColor(getResources().getColor(R.color.color_00a6f5));
		itemTextView.setBackground(getNormalBackground(position));
		itemTextView.setGravity(Gravity.CENTER);
		itemTextView.setLayoutParams(lp);
		itemTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compared with selectedIndex before toggleSelection runs, so inside onSelect
				// selectedIndex still holds the previous selection.
				if (selectedIndex == position) {    // 取消选中
                    listener.onSelect(-1);
                } else {
                    listener.onSelect(position);
                }
				toggleSelection(position);
			}
		});
		layout.addView(itemTextView);
		return itemTextView;
	}

    /**
     * 设置背景
     */
    private Drawable getSelectedBackground(int position) {
        Drawable drawable = null;

        // Since position is always below items.length, position % n is just position. With 3
        // items, indexes 0, 1 and 2 get the corner1, corner2 and corner3 shapes; with 2 items they
        // get corner1 and corner3. Style 1001 uses the radius2 versions, except for the middle
        // corner2 shape.
        if (items.length == 1) {
            drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm_radius2_single)
                    : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm_single);
        } else if (items.length == 2) {
            switch (position % 2) {
                case 0:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
                    break;
                case 1:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
                    break;
            }
        } else if (items.length == 3) {
            switch (position % 3) {
                case 0:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner2_confirm);
                    break;
                case 2:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
                    break;
            }
        }
        return drawable;
    }

    /**
     * 设置背景
     */
    private Drawable getNormalBackground(int position) {
        // Same shape choice as the selected background, using the normal drawables; a count above
        // 3 returns null.
        Drawable drawable = null;

        if (items.length == 1) {
            drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal_radius2_single)
                    : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal_single);
        } else if (items.length == 2) {
            switch (position % 2) {
                case 0:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
                    break;
                case 1:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
                    break;
            }
        } else if (items.length == 3) {
            switch (position % 3) {
                case 0:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.slide_view_no_space_corner2_normal);
                    break;
                case 2:
                    drawable = getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal_radius2)
                            : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
                    break;
            }
        }
        return drawable;
    }

	/**
	 * Example: with 0 selected, tapping 2 gives button 2 the selected look, resets buttons 0 and
	 * 1, and sets selectedIndex to 2. Tapping 2 again resets it and sets selectedIndex to -1.
	 */
	private void toggleSelection(int index) {
		TextView target = itemViews.get(index);
		if (index == selectedIndex) {   // 应对取消选中
			target.setTextColor(getResources().getColor(R.color.color_00a6f5));
			target.setBackground(getNormalBackground(index));
			selectedIndex = -1;
		} else {
			target.setBackground(getSelectedBackground(index));
			target.setTextColor(getResources().getColor(R.color.white));
			for (int i = 0; i < itemViews.size(); i++) {
				if (i != index) {
					TextView other = itemViews.get(i);
					other.setTextColor(getResources().getColor(R.color.color_00a6f5));
					other.setBackground(getNormalBackground(i));
				}
			}
			selectedIndex = index;
		}
	}

    @Override
	public void onAction() {
		// Clears the views and the selection, then rebuilds. The listener is not told about the
		// reset, and defaultPosition is applied again if it is set.
		itemViews.clear();
		contentLayout.removeAllViews();
		selectedIndex = -1;
		populateItems(contentLayout);
	}

	@Override
	protected void populateItems(LinearLayout container) {
		LinearLayout row = new LinearLayout(context);
		itemViews.clear();
		for (int i = 0; i < items.length; i++) {
			// i % items.length is 0 only at i = 0, so every item goes into one row.
			if (i % items.length == 0) {
				row = createRow();
				// Style 1001 centres the buttons in the row.
				if (getCurrentStyleName() == 1001) {
					row.setGravity(Gravity.CENTER);
				}
				container.addView(row);
			}
			TextView itemView = addItemView(row, items, i);
			itemViews.add(itemView);
		}
		// Goes through toggleSelection directly, so the listener is not told. selectedIndex must
		// not already equal defaultPosition, or the call would clear it; onAction resets it to -1
		// first.
		if (defaultPosition >= 0) { // 默认选择
			toggleSelection(defaultPosition);
		}
	}

	@Override
	protected void initSize(Context context) {
		super.initSize(context);
		// Default button size; bindData replaces it for style 1001.
		itemWidth = DensityUtils.dpToPx(context, 94);
		itemHeight = DensityUtils.dpToPx(context, 36);
	}

	public void setDefaultPosition(int defaultPosition) {
		this.defaultPosition = defaultPosition;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void bindData(String title, String[] items, SelectListener listener) {
		// With null items nothing is built and the listener is not stored.
		if (items == null) return;
		this.items = items;
		this.listener = listener;
		// Style 1001 uses larger buttons and no title row.
		if (getCurrentStyleName() == 1001) {
			itemWidth = DensityUtils.dpToPx(context, 120);
			itemHeight = DensityUtils.dpToPx(context, 30);
		} else {
			// 顶部title
			addTitle(rootLayout, title);
		}
		initLayout();
		// Builds the buttons before the divider is added.
		populateItems(contentLayout);
		addDivider(rootLayout);
	}

}
