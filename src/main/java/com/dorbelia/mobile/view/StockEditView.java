/*
 * Builds one stock quantity row in code: a label, a right-aligned quantity text, and plus and
 * minus image toggles. The label and the quantity split the free width evenly, and the two images
 * keep their own size. The row keeps no state of its own. Callers set the texts, the click
 * listeners and the selected look of each toggle, and they read the quantity back as a string, so
 * any rule tying plus to minus lives with the caller.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * One quantity row of the stock edit screen: the label of the stock quantity, the quantity (tapped
 * to type a new one), and the stock-in (plus) and stock-out (minus) toggles.
 */
public class StockEditView extends LinearLayout {
    private final TextView stockText;
    private final TextView qtyText;
    private final ImageView plusImage;
    private final ImageView minusImage;

    public StockEditView(Context context) {
        this(context, null);
    }

    public StockEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        stockText = new TextView(context);
        qtyText = new TextView(context);
        qtyText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        plusImage = new ImageView(context);
        minusImage = new ImageView(context);
        // This view and the quantity view both get zero width and weight 1, so they share the
        // width the two images leave in equal halves.
        addView(stockText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(qtyText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(plusImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(minusImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts both toggles unselected so each image has a drawable before any caller sets one.
        setPlusImageDrawble(false);
        setMinusImageDrawble(false);
    }

    public void setStockText(String text) {
        stockText.setText(text);
    }

    public void setQtyText(String text) {
        qtyText.setText(text);
    }

    /**
     * Returns the shown text as is; it may be empty, and callers do any parsing.
     */
    public String getQtyText() {
        return qtyText.getText().toString();
    }

    /**
     * A disabled view takes no clicks, so this also stops the listener set by setQtyListener from
     * firing on taps.
     */
    public void setQtyEnable(boolean enable) {
        qtyText.setEnabled(enable);
    }

    public void setQtyFocusable(boolean focusable) {
        qtyText.setFocusable(focusable);
    }

    public void setQtyTextColor(int color) {
        qtyText.setTextColor(color);
    }

    public void setQtyListener(OnClickListener listener) {
        qtyText.setOnClickListener(listener);
    }

    public void setPlusListener(OnClickListener listener) {
        plusImage.setOnClickListener(listener);
    }

    public void setMinusListener(OnClickListener listener) {
        minusImage.setOnClickListener(listener);
    }

    /**
     * Swaps between the selected and the plain selector drawable; plus and minus are set
     * independently, so selecting one does not clear the other.
     */
    public void setPlusImageDrawble(boolean selected) {
        plusImage.setImageResource(selected ? R.drawable.pad_selector_stock_inventory_plus_selected
                : R.drawable.pad_selector_stock_inventory_plus);
    }

    public void setMinusImageDrawble(boolean selected) {
        minusImage.setImageResource(selected ? R.drawable.pad_selector_stock_inventory_minus_selected
                : R.drawable.pad_selector_stock_inventory_minus);
    }
}
