/*
 * Subclasses call initLayout to add the row container and then populateItems to fill it. bindData
 * and setItems only store the choices and reset checkStates, so nothing is drawn until
 * populateItems runs. populateItems lays out rows of columnCount item TextViews, applies the
 * defaults in selectedValues, and then the decorations. The item listeners from one build all work
 * on the one checkStates map. The tablet style and setSpacePerWidth change sizes that are read
 * only when views are built, so they must come before populateItems; onAction rebuilds everything
 * with the defaults.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the slide-panel sections built from a plain String[] of choices (fold, quick and square
 * selects): a title, rows of item views and a divider. checkStates holds one entry per item
 * index; a tap changes it by the select mode (11 single, may be unchecked; 12 multi; 13 multi,
 * the last checked item stays; 14 single, the checked item stays) and reports the tapped index
 * and the states to the FoldCallback.
 */
public class BaseSlideSelectView extends LinearLayout implements ActionCallback {

    protected Context context;
    protected String[] items;
    protected List<TextView> itemViews = new ArrayList<>();
    protected LinearLayout rootLayout;
    protected LinearLayout contentLayout;
    protected HashMap<Integer, Boolean> checkStates = new HashMap<>();
    /** Item indexes checked when the section is (re)built. */
    protected int[] selectedValues;
    protected float itemGap = 10;
    protected FoldCallback foldCallback;
    protected SlideDecoration slideDecoration;

    /**
     * Only 1001 is checked for; any other value styles items, rows, titles and dividers the
     * default way.
     */
    private int styleName = 0;
    /**
     * Mode 12 by default: any number of items may be checked or unchecked freely.
     */
    private int selectMode = 12;
    private int itemWidth;
    private int itemHeight;
    private int columnCount = 3;
    private float horizontalPadding = 8;
    private float textSize = 11;

    public BaseSlideSelectView(Context context) {
        super(context);
        init(context);
    }

    public BaseSlideSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The section lays itself out directly, so rootLayout is this view and padding set on
        // rootLayout lands here.
        rootLayout = this;
        setOrientation(VERTICAL);
        setPadding(0, DensityUtils.dpToPx(context, 12), 0, 0);
        // This runs inside the superclass constructor, so an override cannot rely on a subclass's
        // own fields, which are not yet initialized.
        initSize(context);
    }

    protected void initSize(Context context) {
        itemWidth = DensityUtils.dpToPx(context, 88);
        itemHeight = DensityUtils.dpToPx(context, 36);
    }

    /** Adds the layout that holds the item rows. */
    protected void initLayout() {
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rootLayout.addView(contentLayout);
    }

    public void bindData(String title, String[] items, FoldCallback foldCallback) {
        this.foldCallback = foldCallback;
        setItems(items);
    }

    /** New choices, none checked. */
    public void setItems(String[] items) {
        this.items = items;
        // The map is cleared in place, so listeners holding it see the reset, and every index
        // starts false. A null array leaves the map empty, but populateItems still needs a
        // non-null array.
        checkStates.clear();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                checkStates.put(i, false);
            }
        }
    }

    /**
     * Returns the live map. Changes made through it are repainted only on the next tap or rebuild.
     */
    public HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    /** All items in rows of columnCount, the default positions checked. */
    protected void populateItems(LinearLayout container) {
        itemViews.clear();
        LinearLayout row = null;
        // A new row starts at every multiple of columnCount, so 7 items in 3 columns give rows
        // 0–2, 3–5 and 6.
        for (int i = 0; i < items.length; i++) {
            if (i % columnCount == 0) {
                row = createRow();
                container.addView(row);
            }
            itemViews.add(createItemView(row, items, i, checkStates));
        }
        // The defaults are applied after the views exist, so the loop below has to repaint every
        // item.
        if (selectedValues != null) {
            for (int value : selectedValues) {
                checkStates.put(value, true);
            }
        }
        for (int i = 0; i < itemViews.size(); i++) {
            setItemChecked(itemViews.get(i), checkStates.get(i));
        }
        // Reapplied after each build because new item views start with empty overlays.
        applyDecorations();
    }

    protected LinearLayout createRow() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int padding = DensityUtils.dpToPx(context, horizontalPadding);
        // The top margin is 10 dp in tablet style and 7 dp otherwise.
        params.setMargins(padding, DensityUtils.dpToPx(context, styleName == 1001 ? 10 : 7), padding, 0);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(params);
        return row;
    }

    protected TextView createItemView(LinearLayout row, String[] items, final int position, final HashMap<Integer, Boolean> states) {
        LayoutParams params = new LayoutParams(itemWidth, itemHeight);
        // Every item except the last in its row gets the right-hand gap; with 3 columns, positions
        // 2, 5 and 8 get none.
        if (position % columnCount != columnCount - 1) {
            params.setMargins(0, 0, DensityUtils.dpToPx(context, itemGap), 0);
        }
        TextView textView = new TextView(context);
        textView.setText(items[position]);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        // states.get is null for an index with no entry, which setItemChecked paints as unchecked.
        setItemChecked(textView, states.get(position));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, states);
            }
        });
        row.addView(textView);
        return textView;
    }

    private void onItemClick(int position, HashMap<Integer, Boolean> states) {
        boolean checked = Boolean.TRUE.equals(states.get(position));
        // Mode 14 never unchecks, and mode 13 refuses to uncheck the only checked item. In mode 13
        // with just item 2 checked, tapping item 2 changes nothing and fires no callback.
        if (checked && (selectMode == 14 || (selectMode == 13 && countChecked(states) == 1))) {
            return;
        }
        // The single modes clear every entry first. In mode 11 a tap on the checked item therefore
        // leaves nothing checked, because that item is then set to false.
        if (selectMode == 11 || selectMode == 14) {
            for (Integer key : new ArrayList<>(states.keySet())) {
                states.put(key, false);
            }
        }
        // In mode 12, and in mode 13 outside the case above, this simply toggles the tapped item.
        states.put(position, !checked);
        // All items are repainted because a single mode may have unchecked others.
        for (int i = 0; i < itemViews.size(); i++) {
            setItemChecked(itemViews.get(i), states.get(i));
        }
        if (foldCallback != null) {
            // The callback gets the live map itself.
            foldCallback.onSelectChanged(position, states);
        }
    }

    private static int countChecked(HashMap<Integer, Boolean> states) {
        int count = 0;
        for (Boolean value : states.values()) {
            if (Boolean.TRUE.equals(value)) {
                count++;
            }
        }
        return count;
    }

    protected void setItemChecked(TextView textView, Boolean checked) {
        // Checked items get the confirm background and highlight colour, and others the normal
        // background. The tablet style uses the _pad drawables and its own colours.
        boolean pad = styleName == 1001;
        if (Boolean.TRUE.equals(checked)) {
            textView.setBackground(getResources().getDrawable(pad ? R.drawable.slide_view_space_corner_confirm_pad : R.drawable.slide_view_space_corner_confirm));
            textView.setTextColor(getResources().getColor(pad ? R.color.color_00A6F5 : R.color.color_ffbc4d));
        } else {
            textView.setBackground(getResources().getDrawable(pad ? R.drawable.slide_view_space_corner_normal_pad : R.drawable.slide_view_space_corner_normal));
            textView.setTextColor(getResources().getColor(pad ? R.color.color_333333 : R.color.black));
        }
    }

    protected void addTitle(LinearLayout layout, String title) {
        if (title == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int padding = DensityUtils.dpToPx(context, horizontalPadding);
        // Only the tablet style gives the title a top margin (10 dp); a null title adds nothing.
        params.setMargins(padding, styleName == 1001 ? DensityUtils.dpToPx(context, 10) : 0, padding, 0);
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextSize(textSize);
        view.setLayoutParams(params);
        view.setTextColor(getResources().getColor(R.color.color_666666));
        layout.addView(view);
    }

    protected void addDivider(LinearLayout layout) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // A one-pixel line whose top margin is 10 dp in tablet style and 15 dp otherwise.
        params.setMargins(0, DensityUtils.dpToPx(context, styleName == 1001 ? 10 : 15), 0, 0);
        View divider = new View(context);
        divider.setTag("FLAG_LINE");
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.bg_list));
        layout.addView(divider);
    }

    public void setSlideDecoration(SlideDecoration slideDecoration) {
        this.slideDecoration = slideDecoration;
        // Applied at once to the current item views, and again by each populateItems.
        applyDecorations();
    }

    /** Puts each item's decoration (a corner mark) on the item's overlay. */
    protected void applyDecorations() {
        if (slideDecoration == null) {
            return;
        }
        Rect bounds = new Rect();
        int[] xy = new int[2];
        for (int i = 0; i < itemViews.size(); i++) {
            // bounds and xy are reset for each item, so a decoration that sets nothing gets zeros
            // rather than the previous item's values.
            bounds.setEmpty();
            xy[0] = xy[1] = 0;
            Drawable icon = slideDecoration.getDecoration(i, bounds, xy);
            // A null drawable leaves that item's overlay as it was, so an earlier mark stays until
            // it is replaced.
            if (icon != null) {
                ScaleDrawable drawable = new ScaledIconDrawable(icon, xy[0], xy[1]);
                // Placed at the left and top chosen by the decoration, at the icon's minimum size;
                // the x/y padding values go to ScaledIconDrawable.
                drawable.setBounds(bounds.left, bounds.top, bounds.left + icon.getMinimumWidth(), bounds.top + icon.getMinimumHeight());
                itemViews.get(i).getOverlay().clear();
                itemViews.get(i).getOverlay().add(drawable);
            }
        }
    }

    /** 1001 is the tablet style: four larger items a row. */
    public void setCurrentStyleName(int styleName) {
        this.styleName = styleName;
        // Any other value only stores the name; sizes set by an earlier 1001 stay.
        if (styleName == 1001) {
            rootLayout.setPadding(0, 0, 0, 0);
            itemWidth = DensityUtils.dpToPx(context, 100);
            itemHeight = DensityUtils.dpToPx(context, 40);
            textSize = 15;
            columnCount = 4;
            horizontalPadding = 20;
            itemGap = 20;
        }
    }

    public int getCurrentStyleName() {
        return styleName;
    }

    protected void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * In pixels. A later setCurrentStyleName(1001) overwrites it, so call this afterwards.
     */
    public void setSpacePerWidth(int spacePerWidth) {
        this.itemWidth = spacePerWidth;
    }

    /**
     * Kept by reference and applied on each populateItems.
     */
    public void setDefaultPositions(int[] positions) {
        this.selectedValues = positions;
    }

    /** Back to the default positions. */
    @Override
    public void onAction() {
        // Resets every state to false first, so after the rebuild only the defaults are checked.
        setItems(items);
        // Without initLayout or without choices there is nothing to rebuild.
        if (contentLayout != null && items != null) {
            contentLayout.removeAllViews();
            populateItems(contentLayout);
        }
    }

    public interface FoldCallback {
        /** position: the item tapped; selectArray: every item's state by index. */
        void onSelectChanged(int position, HashMap<Integer, Boolean> selectArray);
    }

    /** A corner mark for item index: set its bounds' left/top and the x/y padding. */
    public interface SlideDecoration {
        /**
         * Delegates, so an implementation may override either method; if it overrides neither, no
         * item gets a mark.
         */
        default Drawable getDecoration(int index, Rect bounds, int[] xyPadding) {
            return getItemDrawable(index, bounds, xyPadding);
        }

        /** The form some screens implement. */
        default Drawable getItemDrawable(int index, Rect bounds, int[] xyPadding) {
            return null;
        }
    }
}
