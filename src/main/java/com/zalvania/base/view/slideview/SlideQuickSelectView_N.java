/*
 * Renders the choices of a SelectItemModel as a single row of tappable text cells and keeps
 * exactly one of them styled as chosen. setData stores the model and listener, sizes the cells by
 * style and builds them through buildItems, which creates one TextView per value via
 * createItemView2 and records it in itemViews. A tap marks that value's state in the model,
 * reports its index to the listener, and then restyles every cell through updateSelection. The
 * corner drawables depend on whether the model has two or three values, and on whether
 * getCurrentStyleName() returns 1001.
 */
package com.zalvania.base.view.slideview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class SlideQuickSelectView_N extends BaseSlideSelectView_N {
    /**
     * Cell width and height in pixels: init sets 94x36 dp, and setData overrides this to 120x30 dp
     * for style 1001. buildItems must run after these are set, because createItemView2 reads them.
     */
    private int itemWidth2;
    private int itemHeight2;
    private OnSelectListener listener;

    /**
     * Receives the position of the tapped value within the model's value list.
     */
    public interface OnSelectListener {
        void onSelected(int i2);
    }

    public SlideQuickSelectView_N(Context context) {
        super(context);
    }

    /**
     * Picks the selected-state drawable by the cell's position among two or three values, so the
     * first and last cells get end-cap shapes. Any other value count, or a missing model or list,
     * yields null and leaves the cell with no background.
     */
    private Drawable getConfirmBackground(int index) {
        SelectItemModel selectItemModel = this.selectItemModel;
        if (selectItemModel == null) {
            return null;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return null;
        }
        if (values.size() == 2) {
            // With two values, index 0 gets corner1 and index 1 gets corner3; style 1001 swaps in
            // the radius2 variants.
            int leisue = index % 2;
            if (leisue != 0) {
                if (leisue != 1) {
                    return null;
                }
                return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
            }
            return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
        } else if (values.size() == 3) {
            // With three values, index 0 gets corner1, 1 gets corner2 and 2 gets corner3. For
            // example, index 4 gives 4 % 3 = 1, so corner2.
            int leisue2 = index % 3;
            if (leisue2 != 0) {
                if (leisue2 == 1) {
                    // The middle cell has a single drawable, used for every style.
                    return getResources().getDrawable(R.drawable.slide_view_no_space_corner2_confirm);
                }
                if (leisue2 != 2) {
                    return null;
                }
                return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_confirm);
            }
            return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_confirm);
        } else {
            return null;
        }
    }

    /**
     * Mirrors getConfirmBackground with the normal-state drawables, so a cell keeps the same shape
     * whether or not it is selected.
     */
    private Drawable getNormalBackground(int index) {
        SelectItemModel selectItemModel = this.selectItemModel;
        if (selectItemModel == null) {
            return null;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return null;
        }
        if (values.size() == 2) {
            int leisue = index % 2;
            if (leisue != 0) {
                if (leisue != 1) {
                    return null;
                }
                return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
            }
            return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
        } else if (values.size() == 3) {
            int leisue2 = index % 3;
            if (leisue2 != 0) {
                if (leisue2 == 1) {
                    return getResources().getDrawable(R.drawable.slide_view_no_space_corner2_normal);
                }
                if (leisue2 != 2) {
                    return null;
                }
                return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner3_normal);
            }
            return getCurrentStyleName() == 1001 ? getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal_radius2) : getResources().getDrawable(R.drawable.slide_view_no_space_corner1_normal);
        } else {
            return null;
        }
    }

    /**
     * Relies on itemViews being in the same order as the model's values: the cell at index gets
     * the confirm background and white text, and every other cell is reset to the normal
     * background and the blue text color.
     */
    private void updateSelection(int index) {
        TextView textView = this.itemViews.get(index);
        textView.setBackground(getConfirmBackground(index));
        textView.setTextColor(getResources().getColor(R.color.white));
        for (int i = 0; i < this.itemViews.size(); i++) {
            if (i != index) {
                TextView textView2 = this.itemViews.get(i);
                textView2.setTextColor(getResources().getColor(R.color.color_00a6f5));
                textView2.setBackground(getNormalBackground(i));
            }
        }
    }

    @SuppressLint({"ResourceAsColor"})
    private TextView createItemView2(LinearLayout row, final SubSelectItemModel item, final int index) {
        // Every cell gets the same fixed size, taken from the current itemWidth2 and itemHeight2.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.itemWidth2, this.itemHeight2);
        TextView tv = new TextView(this.context);
        tv.setText(item.getName());
        tv.setTextSize(12.0f);
        tv.setTextColor(getResources().getColor(R.color.color_00a6f5));
        tv.setBackground(getNormalBackground(index));
        // 17 is Gravity.CENTER, which centres the label in the cell.
        tv.setGravity(17);
        tv.setLayoutParams(lp);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by reference, so only the tapped value's state becomes true and all
                // others become false, even when two values share a name.
                List<SubSelectItemModel> values = SlideQuickSelectView_N.this.selectItemModel.getValues();
                if (values != null) {
                    for (SubSelectItemModel m : values) {
                        m.setState(m == item);
                    }
                }
                // The listener is told first, and only then are the cells restyled to show the new
                // selection.
                SlideQuickSelectView_N.this.listener.onSelected(index);
                SlideQuickSelectView_N.this.updateSelection(index);
            }
        });
        row.addView(tv);
        return tv;
    }

    /**
     * A null model returns at once and keeps the previous model and listener. Style 1001 uses
     * larger 120x30 dp cells and no title; any other style adds the title and keeps the size set
     * in init.
     */
    @TargetApi(16)
    public void setData(String title, SelectItemModel selectItemModel, OnSelectListener listener) {
        if (selectItemModel == null) {
            return;
        }
        this.selectItemModel = selectItemModel;
        this.listener = listener;
        if (getCurrentStyleName() == 1001) {
            this.itemWidth2 = DensityUtils.dip2px(this.context, 120.0f);
            this.itemHeight2 = DensityUtils.dip2px(this.context, 30.0f);
        } else {
            addTitle(this.rootLayout, title);
        }
        initContainer();
        buildItems(this.contentLayout);
        addDivider(this.rootLayout);
    }

    /** The setData form the filter grid calls. */
    public void bindData(String title, SelectItemModel selectItemModel, OnSelectListener listener) {
        setData(title, selectItemModel, listener);
    }

    /**
     * Rebuilds the cells from the current model. New cells start with normal backgrounds, so none
     * looks selected, but the model's state flags are left unchanged.
     */
    @Override
    public void onAction() {
        this.itemViews.clear();
        this.contentLayout.removeAllViews();
        buildItems(this.contentLayout);
    }

    @Override
    protected void buildItems(LinearLayout items) {
        SelectItemModel selectItemModel = this.selectItemModel;
        if (selectItemModel == null) {
            return;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return;
        }
        // Clears itemViews first so that its indexes again match the value indexes used by
        // updateSelection.
        this.itemViews.clear();
        LinearLayout row = new LinearLayout(this.context);
        for (int i = 0; i < values.size(); i++) {
            // i % values.size() is zero only at i = 0, so a single row is created and every cell
            // goes into it. With three values, cells 0, 1 and 2 share one row.
            if (i % values.size() == 0) {
                row = createRow();
                // In style 1001 the row centres its fixed-width cells.
                if (getCurrentStyleName() == 1001) {
                    row.setGravity(17);
                }
                items.addView(row);
            }
            TextView textView = createItemView2(row, values.get(i), i);
            this.itemViews.add(textView);
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Default cell size in pixels, converted from dp for the current screen density.
        this.itemWidth2 = DensityUtils.dip2px(context, 94.0f);
        this.itemHeight2 = DensityUtils.dip2px(context, 36.0f);
    }

    public SlideQuickSelectView_N(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
