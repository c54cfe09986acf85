// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: added by the app to the library; one
// wheel item made of several texts in columns, each with its own text size.
package com.bigkoo.pickerview.utils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class MultiWheelInfo implements IPickerViewData {
    public interface TextSizeProvider {
        /** The text size (sp) of the column at multiWheelIndex. */
        int textSize(int multiWheelIndex, String text);
    }

    private int padding;
    private int spacing;
    private final List<String> texts = new ArrayList<>();
    private final List<Integer> sizes = new ArrayList<>();

    public static MultiWheelInfo base(int padding, int spacing) {
        MultiWheelInfo info = new MultiWheelInfo();
        info.padding = padding;
        info.spacing = spacing;
        return info;
    }

    public MultiWheelInfo build(TextSizeProvider sizeProvider, String... columns) {
        texts.clear();
        sizes.clear();
        for (int i = 0; i < columns.length; i++) {
            String text = columns[i] == null ? "" : columns[i];
            texts.add(text);
            sizes.add(sizeProvider.textSize(i, text));
        }
        return this;
    }

    public List<String> getTexts() {
        return texts;
    }

    public List<Integer> getTextSizes() {
        return sizes;
    }

    public int getPadding() {
        return padding;
    }

    public int getSpacing() {
        return spacing;
    }

    @Override
    public String getPickerViewText() {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (sb.length() > 0) sb.append("  ");
            sb.append(text);
        }
        return sb.toString();
    }
}
