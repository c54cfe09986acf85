package com.dorbelia.mobile.activity.stock.StockDetailInner;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The icon at the start of the inventory detail's "more" hint text.
 */
class HintImageSpan extends ImageSpan {

    HintImageSpan(Drawable drawable) {
        super(drawable);
    }
}
