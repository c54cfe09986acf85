/*
 * Shows a short text tip inside a bubble-shaped wrapper with a shadow, placed at the top-left with
 * an optional delay. The DialogBuilder supplies the message, the width and the delay. With no
 * builder width the dialog wraps its content.
 */
package com.zalvania.base.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

public class TipDialog extends BaseDialog {

  @BindView(3371) AppCompatTextView txvTitle;

  private DialogBuilder builder;

  public TipDialog(Context context, DialogBuilder builder) {
    super(context);
    this.builder = builder;
  }

  /**
   * Replaces the default wrapper with a BubbleLayout styled with a shadow by ViewUtils.
   */
  @Override public BubbleLayout createWrapperLayout() {
    return ViewUtils.applyBubbleStyleWithShadow(new BubbleLayout(getContext()), getContext());
  }

  @Override public void onContentReady(View view) {
    // Only null is skipped, so an empty message replaces the layout's text with empty text.
    if (builder.getMessage() != null) {
      txvTitle.setText(builder.getMessage());
    }
  }

  @Override protected DialogConfig createConfig() {
    // A builder width of 0 falls back to WRAP_CONTENT, and a non-zero width is used as given
    // without dp conversion.
    return new DialogConfig().setWidth(
        (builder.getDialogWidth() != 0) ? builder.getDialogWidth() : ViewGroup.LayoutParams.WRAP_CONTENT)
        .setDelay(builder.getDelayed())
        .setGravity(Gravity.TOP | Gravity.LEFT);
  }

  @Override public int getLayoutResId() {
    return R.layout.dialog_tip;
  }
}
