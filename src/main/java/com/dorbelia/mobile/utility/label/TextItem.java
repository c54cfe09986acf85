/*
 * Holds one positioned line of label text: its x, its y and its line height, as created by
 * TextLayoutHelper.
 */
package com.dorbelia.mobile.utility.label;

import android.text.TextUtils;

public class TextItem {
    private int x;
    private String text;
    private int y;
    private int height;

    public TextItem() {
    }

    public String getText() {
        // Straight double quotes are replaced with ” on read, and the field itself is overwritten,
        // so later reads return the replaced text as well.
        if (!TextUtils.isEmpty(text) && text.contains("\"")) {
            text = text.replaceAll("\"","”");
        }
        return text;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public TextItem(int x, int y, String text, int height) {
        this.x = x;
        this.text = text;
        this.y = y;
        this.height = height;
    }
}
