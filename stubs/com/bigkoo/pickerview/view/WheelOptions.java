// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: up to three option wheels, linked (the
// second and third lists follow the first) or not linked.
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelOptions<T> {
    private final WheelView wv1, wv2, wv3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> nItems2, nItems3;
    private boolean linkage = true;
    private final boolean isRestoreItem;
    private OnOptionsSelectChangeListener changeListener;

    /** Uses the first three WheelViews under view; missing ones are added to it. */
    public WheelOptions(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        List<WheelView> found = new ArrayList<>();
        collect(view, found);
        // The library looks its three wheels up by fixed ids, while this stub takes the first
        // three WheelViews in tree order and adds any that are missing.
        while (found.size() < 3 && view instanceof ViewGroup) {
            WheelView wheel = new WheelView(view.getContext());
            ((ViewGroup) view).addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            found.add(wheel);
        }
        wv1 = found.get(0);
        wv2 = found.get(1);
        wv3 = found.get(2);
        wv1.setOnItemSelectedListener(index -> {
            if (linkage && items2 != null) {
                int keep = isRestoreItem ? 0 : wv2.getCurrentItem();
                wv2.setAdapter(new ArrayWheelAdapter<>(safe(items2, index)));
                wv2.setCurrentItem(Math.min(keep, Math.max(0, safe(items2, index).size() - 1)));
                refreshThird();
            }
            notifyChange();
        });
        wv2.setOnItemSelectedListener(index -> {
            if (linkage) refreshThird();
            notifyChange();
        });
        wv3.setOnItemSelectedListener(index -> notifyChange());
    }

    private static void collect(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static <E> List<E> safe(List<List<E>> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    /**
     * This stub always resets the third wheel to its first item, even when isRestoreItem is false;
     * the library then keeps the third wheel's position, capped at the last index of the new list.
     */
    private void refreshThird() {
        if (items3 == null) return;
        List<List<T>> forFirst = safe(items3, wv1.getCurrentItem());
        List<T> third = safe(forFirst, wv2.getCurrentItem());
        wv3.setAdapter(new ArrayWheelAdapter<>(third));
        wv3.setCurrentItem(0);
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem());
        }
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linkage = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(items1 != null ? items1 : Collections.<T>emptyList()));
        wv1.setCurrentItem(0);
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        if (items2 != null) wv2.setAdapter(new ArrayWheelAdapter<>(safe(items2, 0)));
        refreshThird();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        items1 = options1Items;
        nItems2 = options2Items;
        nItems3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(items1 != null ? items1 : Collections.<T>emptyList()));
        wv2.setAdapter(new ArrayWheelAdapter<>(nItems2 != null ? nItems2 : Collections.<T>emptyList()));
        wv3.setAdapter(new ArrayWheelAdapter<>(nItems3 != null ? nItems3 : Collections.<T>emptyList()));
        wv1.setVisibility(items1 == null || items1.isEmpty() ? View.GONE : View.VISIBLE);
        wv2.setVisibility(nItems2 == null || nItems2.isEmpty() ? View.GONE : View.VISIBLE);
        wv3.setVisibility(nItems3 == null || nItems3.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public List<T> getItems1() {
        return items1;
    }

    public List<T> getItems2() {
        return linkage ? safe(items2, wv1.getCurrentItem()) : nItems2;
    }

    public List<T> getItems3() {
        return linkage ? safe(safe(items3, wv1.getCurrentItem()), wv2.getCurrentItem()) : nItems3;
    }

    public int[] getCurrentItems() {
        return new int[]{wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem()};
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        if (linkage) {
            if (items2 != null) {
                wv2.setAdapter(new ArrayWheelAdapter<>(safe(items2, option1)));
            }
            wv2.setCurrentItem(option2);
            refreshThird();
        } else {
            wv2.setCurrentItem(option2);
        }
        wv3.setCurrentItem(option3);
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) wv1.setLabel(label1);
        if (label2 != null) wv2.setLabel(label2);
        if (label3 != null) wv3.setLabel(label3);
    }

    public void setTextXOffset(int x1, int x2, int x3) {
        wv1.setTextXOffset(x1);
        wv2.setTextXOffset(x2);
        wv3.setTextXOffset(x3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv1.setCyclic(cyclic1);
        wv2.setCyclic(cyclic2);
        wv3.setCyclic(cyclic3);
    }

    public void setTypeface(Typeface font) {
        wv1.setTypeface(font);
        wv2.setTypeface(font);
        wv3.setTypeface(font);
    }

    public void setTextContentSize(int textSize) {
        wv1.setTextSize(textSize);
        wv2.setTextSize(textSize);
        wv3.setTextSize(textSize);
    }

    public void setDividerColor(int color) {
        wv1.setDividerColor(color);
        wv2.setDividerColor(color);
        wv3.setDividerColor(color);
    }

    public void setDividerType(WheelView.DividerType type) {
        wv1.setDividerType(type);
        wv2.setDividerType(type);
        wv3.setDividerType(type);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        wv1.setLineSpacingMultiplier(multiplier);
        wv2.setLineSpacingMultiplier(multiplier);
        wv3.setLineSpacingMultiplier(multiplier);
    }

    public void setTextColorOut(int color) {
        wv1.setTextColorOut(color);
        wv2.setTextColorOut(color);
        wv3.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        wv1.setTextColorCenter(color);
        wv2.setTextColorCenter(color);
        wv3.setTextColorCenter(color);
    }

    public void isCenterLabel(boolean isCenterLabel) {
        wv1.isCenterLabel(isCenterLabel);
        wv2.isCenterLabel(isCenterLabel);
        wv3.isCenterLabel(isCenterLabel);
    }

    public void setItemsVisible(int count) {
        wv1.setItemsVisibleCount(count);
        wv2.setItemsVisibleCount(count);
        wv3.setItemsVisibleCount(count);
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
    }
}
