/*
 * Image view that shows one of three sort-state icons and tracks the state as type: 1 shows
 * icons[0], 2 shows icons[1] and 3 shows icons[2]. cycleSort steps from 1 to 2 to 3 and back to 1,
 * setStatus jumps to a given state, and resetSort returns to 1. sortId is an opaque value kept
 * only for callers.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PadSortArrowView extends AppCompatImageView {
    private int[] icons = new int[3];
    private long sortId;
    private int type = 1;

    public PadSortArrowView(Context context) {
        this(context, null);
    }

    public PadSortArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icons = new int[]{2131624182, 2131624184, 2131624180};
        resetSort();
    }

    /**
     * A type outside 1 to 3, which setStatus(int) can store, matches no case here, so the image
     * and type stay unchanged.
     */
    public void cycleSort() {
        switch (type) {
            case 1:
                super.setImageResource(icons[1]);
                type = 2;
                break;
            case 2:
                super.setImageResource(icons[2]);
                type = 3;
                break;
            case 3:
                super.setImageResource(icons[0]);
                type = 1;
                break;
        }
        invalidate();
    }

    public long getSortId() {
        return sortId;
    }

    public int getType() {
        return type;
    }

    public void resetSort() {
        super.setImageResource(icons[0]);
        type = 1;
    }

    /**
     * Arrays whose length is not 3 are ignored, and the current image stays until the next state
     * change.
     */
    public void setIcons(int... icons) {
        if (icons.length == 3) {
            this.icons = icons;
        }
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    /**
     * Any int is stored, but only 1, 2 and 3 change the image; for example, 5 keeps the old icon
     * while getType returns 5.
     */
    public void setStatus(int type) {
        this.type = type;
        switch (type) {
            case 2:
                super.setImageResource(icons[1]);
                break;
            case 3:
                super.setImageResource(icons[2]);
                break;
            case 1:
                super.setImageResource(icons[0]);
                break;
        }
        invalidate();
    }

    public void setStatus(String sortType) {
        // This sentinel matches neither 0 nor 1 in the second switch, so unrecognised strings fall
        // to the default state 1. sortType must not be null, because calling hashCode on null
        // throws.
        char c = 65535;
        switch (sortType.hashCode()) {
            case 96881:
                // equals confirms the hash match, so a different string with the same hash cannot
                // select this branch.
                if (sortType.equals("asc")) {
                    c = 0;
                    break;
                }
                break;
            case 3079825:
                if (sortType.equals("desc")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                super.setImageResource(icons[1]);
                type = 2;
                break;
            case 1:
                super.setImageResource(icons[2]);
                type = 3;
                break;
            default:
                super.setImageResource(icons[0]);
                type = 1;
                break;
        }
        invalidate();
    }
}
