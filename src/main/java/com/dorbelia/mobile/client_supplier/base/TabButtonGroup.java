/*
 * Styles a fixed row of text buttons as a segmented tab bar in which at most one button looks
 * selected. select first resets every button to the blue text colour with no background. It then
 * gives the chosen button white text and a left, middle or right shape by its position. It also
 * records that button's integer tag.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签按钮组管理器
 * <p>
 * 负责标签按钮的选中状态管理和样式切换
 */
public class TabButtonGroup {

    private TextView[] views;
    private List<TextView> buttons = new ArrayList<>();
    /**
     * Tag of the last selected button. It starts at TAG_ACTIVED, and getTagValue falls back to
     * TAG_ACTIVED for a button without an Integer tag.
     */
    private int selectedTag = TAG_ACTIVED;

    private static final int TAG_ACTIVED = 11;

    /**
     * 创建标签按钮组
     *
     * @param views 按钮视图
     */
    public TabButtonGroup(TextView... views) {
        // The buttons are copied in the order given, and that order defines the indices that
        // select and indexOfButton use.
        this.views = views;
        initButtons();
    }

    private void initButtons() {
        buttons.addAll(Arrays.asList(views));
    }

    /**
     * 选中指定索引的按钮
     *
     * @param index 按钮索引
     */
    public void select(int index) {
        resetButtons();
        for (int i = 0; i < buttons.size(); i++) {
            // An index outside 0..size-1 leaves every button reset and selectedTag unchanged.
            if (index == i) {
                int backgroundRes = R.drawable.left_button_click_shape;
                int selectedMiddleRes = R.drawable.client_mid_select;
                int rightGrayUnalterRes = R.drawable.right_button_click_shape;

                // Index 0 takes the left shape, the last index the right shape, and any other
                // index the middle shape. With a single button, index 0 is both first and last and
                // gets the left shape.
                if (i != 0) {
                    backgroundRes = (i == buttons.size() - 1) ? rightGrayUnalterRes : selectedMiddleRes;
                }

                TextView t = buttons.get(i);
                t.setTextColor(t.getContext().getResources().getColor(R.color.white));
                t.setBackgroundResource(backgroundRes);

                selectedTag = getTagValue(t);
            }
        }
    }

    /**
     * 获取按钮视图的tag值
     */
    public int getTagValue(TextView tag) {
        Object obj = tag.getTag();
        return obj instanceof Integer ? (Integer) obj : TAG_ACTIVED;
    }

    public int indexOfButton(TextView tag) {
        return buttons.indexOf(tag);
    }

    public List<TextView> getButtons() {
        return buttons;
    }

    /**
     * 重置所有按钮为未选中状态
     */
    public void resetButtons() {
        for (TextView n : buttons) {
            n.setTextColor(n.getContext().getResources().getColor(R.color.color_00A6F5));
            n.setBackground(null);
        }
    }
}
