/*
 * Shows a single line of text in a bubble-styled popup anchored to a view. The title is kept from
 * the constructor and written to txv_title when the content is bound, and the popup's dimming
 * follows the DialogBuilder passed in.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

public class AppBubbleTextDialog extends BasePopupDialog {

    private DialogBuilder builder;
    private String title;
    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;

    public AppBubbleTextDialog(Context context, DialogBuilder builder, String title) {
        super(context);
        this.builder = builder;
        this.title = title;
    }

    @Override
    public BubbleLayout createContentLayout() {
        BubbleLayout layout = new BubbleLayout(getHostContext());
        return ViewUtils.applyDefaultBubbleStyle(layout, getHostContext());
    }

    @Override
    public void bindContent(View contentView) {
        txvTitle.setText(title);
    }

    @Override
    protected PopupOptions createOptions() {
        // builder must be non-null here; its isDarker() decides whether the background is dimmed.
        return new PopupOptions().setOutsideTouchable(true).setMargin(350).setFocusable(true).setDimBackground(builder.isDarker());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_bubble_text;
    }

    /**
     * direction is passed straight to showAt, which places the popup relative to anchor.
     */
    public void showAtAnchor(View anchor, int direction) {
        showAt(anchor, direction);
    }
}
