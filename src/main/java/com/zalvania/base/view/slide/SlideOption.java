/*
 * Immutable: the label is fixed at construction and only read afterwards.
 */
package com.zalvania.base.view.slide;

/**
 * 滑动选择条上的一个刻度的文字。
 */
public class SlideOption {

    private final String label;

    public SlideOption(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
