/*
 * A variant of the title search bar whose select area is visible from construction and exposed
 * through two public fields.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleNormalSelectView extends TitleSimpleSelectView<TitleNormalSelectView> {

    public LinearLayout selectContainer;
    public TextView selectTitleText;

    public TitleNormalSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleNormalSelectView(Context context) {
        super(context);
    }

    @Override
    public TitleNormalSelectView setBarcodeClickListener(View.OnClickListener listener) {
        if (listener != null) {
            barcodeLayout.setOnClickListener(listener);
        }
        return self;
    }

    /**
     * This runs from the base constructor before this class's constructor body; the two fields
     * have no initializers, so the values assigned here are kept.
     */
    @Override
    protected void initViews() {
        super.initViews();
        selectContainer = selectLayout;
        selectTitleText = selectText;
        selectContainer.setVisibility(VISIBLE);
    }
}
