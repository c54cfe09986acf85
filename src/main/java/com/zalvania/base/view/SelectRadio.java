/*
 * ImageView that shows either a radio icon pair or a checkbox icon pair, depending on
 * single-select mode and its selected state. The constructor reads the singleSelect and
 * transparentUnselect XML attributes and then draws the first image. The overridden setSelected
 * redraws through updateImage on every state change. Icons come from a RadioFormat, which defaults
 * to a lazily created DefaultRadioFormat. Index 0 of each pair is the unselected icon and index 1
 * is the selected one.
 */
package com.zalvania.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalvania.base.R;

/**
 * 可以自定义样式的多选单选图标
 */

@SuppressLint("AppCompatCustomView")
public class SelectRadio extends ImageView{
    private boolean singleSelect = true;
    /**
     * When true, the unselected state shows a transparent image in both modes, and only the
     * selected state shows an icon.
     */
    private boolean transparentUnselect = false;

    public SelectRadio(Context context) {
        this(context, null);
    }

    public SelectRadio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectRadio);
        int count = array.getIndexCount();
        for (int i=0; i<count; i++) {
            int attr = array.getIndex(i);
            if(attr == R.styleable.SelectRadio_singleSelect) {
                singleSelect = array.getBoolean(attr, true);
            } else if(attr == R.styleable.SelectRadio_transparentUnselect) {
                transparentUnselect = array.getBoolean(attr, true);
            }
        }
        array.recycle();

        setScaleType(ScaleType.CENTER_INSIDE);
        // A new view is not selected, so this shows the unselected icon, or transparency if
        // transparentUnselect is set.
        updateImage();
    }

    /** 设置是否单选, true:单选，false:多选, 默认单选 */
    public SelectRadio setSingleSelect(boolean singleSelect) {
        // Does not redraw; the new mode shows on the next setSelected call. It returns this so
        // calls can be chained.
        this.singleSelect = singleSelect;
        return this;
    }

    protected void updateImage() {
        if(isSelected()) {
            if(this.singleSelect) {
                setImageResource(getRadioFormat().getSingleSelectIcons()[1]);
            } else {
                setImageResource(getRadioFormat().getCheckIcons()[1]);
            }
        } else {
            if(transparentUnselect) {
                // Uses a color resource as the image, so the view keeps its size but shows
                // nothing.
                setImageResource(R.color.transparent);
            } else if(this.singleSelect) {
                setImageResource(getRadioFormat().getSingleSelectIcons()[0]);
            } else {
                setImageResource(getRadioFormat().getCheckIcons()[0]);
            }
        }
    }

    private RadioFormat format;

    /**
     * Created on first use, so setRadioFormat(null) goes back to the default icons on the next
     * redraw.
     */
    public RadioFormat getRadioFormat() {
        if (format==null) {
            format = new DefaultRadioFormat();
        }
        return format;
    }

    public void setRadioFormat(RadioFormat format) {
        this.format = format;
        // Applies the current state again so the new format's icons are drawn right away through
        // the setSelected override.
        this.setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateImage();
    }

    class DefaultRadioFormat implements RadioFormat{

        @Override
        public int[] getSingleSelectIcons() {
            return new int[] {
                R.mipmap.normal_unselect,
                R.mipmap.single_select
            };
        }

        @Override
        public int[] getCheckIcons() {
            return new int[] {
                R.drawable.ic_check_icon_normal,
                R.drawable.ic_check_icon
            };
        }

    }

    /** 平时图标在前 */
    public interface RadioFormat {
        /**
         * Each array must have at least two entries: the unselected icon at 0 and the selected
         * icon at 1.
         */
        public int[] getCheckIcons();
        public int[] getSingleSelectIcons();
    }
}
