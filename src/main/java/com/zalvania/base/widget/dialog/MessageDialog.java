/*
 * Builds a dialog with a title, message and sub-message plus a negative and a positive button,
 * entirely from a DialogBuilder. onContentReady copies the builder's texts, colours, sizes and
 * links into the bound views. createConfig sets size, gravity, dimming and whether the dialog
 * registers with the manager. onClick dismisses before forwarding to the builder's button
 * listeners.
 */
package com.zalvania.base.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.SpanUtils;

public class MessageDialog extends BaseDialog {

  @BindView(2751) AppCompatButton btnClose;
  @BindView(2760) AppCompatButton btnSure;
  @BindView(3365) AppCompatTextView txvMessage;
  @BindView(3371) AppCompatTextView txvTitle;
  @BindView(3368) AppCompatTextView txvSubMessage;
  @BindView(2977) LinearLayout layMessage;

  private DialogBuilder builder;

  public MessageDialog(Context context, DialogBuilder builder) {
    super(context);
    this.builder = builder;
  }

  @OnClick({ 2751,
      2760
  }) public void onClick(View view) {
    // Both branches dismiss first and then call the optional builder listener; with no listener
    // the button just closes the dialog.
    if (view.getId() == R.id.btn_close) {
      dismiss();
      if (builder.getOnClickNegativeListener() != null) {
        builder.getOnClickNegativeListener().onClick(view);
      }
    } else if (view.getId() == R.id.btn_sure) {
      dismiss();
      if (builder.getOnClickPositiveListener() != null) {
        builder.getOnClickPositiveListener().onClick(view);
      }
    }
  }

  @Override public void onContentReady(View view) {
    // A title resource id wins over a title string. With neither, the title is hidden and the
    // message area gets 20 dp of padding on every side.
    if (builder.getResTitle() != 0) {
      txvTitle.setText(getContext().getString(builder.getResTitle()));
    } else if (!TextUtils.isEmpty(builder.getTitle())) {
      txvTitle.setText(builder.getTitle());
    } else {
      int padding = DensityUtils.dp2px(getContext(), 20);
      layMessage.setPadding(padding, padding, padding, padding);
      txvTitle.setVisibility(View.GONE);
    }
    // With no message the text view keeps whatever text the layout set.
    if (!TextUtils.isEmpty(builder.getMessage())) {
      if (builder.isHtml()) {
        // In HTML mode the message is turned into a plain string and then parsed, so spans in a
        // CharSequence message are lost.
        txvMessage.setText(Html.fromHtml(String.valueOf(builder.getMessage())));
      } else {
        txvMessage.setText(builder.getMessage());
      }
    }

    if (!TextUtils.isEmpty(builder.getSubTitle())) {
      txvSubMessage.setVisibility(View.VISIBLE);
      txvSubMessage.setText(builder.getSubTitle());
    } else {
      txvSubMessage.setVisibility(View.GONE);
    }

    // -1 means the layout's own gravity is kept.
    if (builder.getMessageGravity() != -1) {
      txvMessage.setGravity(builder.getMessageGravity());
    }
    // Button text follows the same order as the title: resource id, then string, otherwise the
    // layout text. A colour or size of 0 leaves the layout value.
    if (builder.getNegativeButtonResText() != 0) {
      btnClose.setText(getContext().getString(builder.getNegativeButtonResText()));
    } else if (!TextUtils.isEmpty(builder.getNegativeButtonText())) {
      btnClose.setText(builder.getNegativeButtonText());
    }
    if (builder.getNegativeButtonTextColor() != 0) {
      btnClose.setTextColor(builder.getNegativeButtonTextColor());
    }
    if (builder.getNegativeButtonTextSize() != 0) {
      btnClose.setTextSize(builder.getNegativeButtonTextSize());
    }

    if (builder.getPositiveButtonResText() != 0) {
      btnSure.setText(getContext().getString(builder.getPositiveButtonResText()));
    } else if (!TextUtils.isEmpty(builder.getPositiveButtonText())) {
      btnSure.setText(builder.getPositiveButtonText());
    }
    if (builder.getPositiveButtonTextColor() != 0) {
      btnSure.setTextColor(builder.getPositiveButtonTextColor());
    }
    if (builder.getPositiveButtonTextSize() != 0) {
      btnSure.setTextSize(builder.getPositiveButtonTextSize());
    }

    // Single-button mode hides only the close button; the settings applied to it above remain but
    // are not shown.
    if (builder.isButtonSingle()) {
      btnClose.setVisibility(View.GONE);
    }

    // Links are applied last, over the final message text including any HTML result.
    // LinkMovementMethod makes the spans respond to taps. getLinks must not return null here.
    if (builder.getLinks().size() != 0) {
      txvMessage.setMovementMethod(LinkMovementMethod.getInstance());
      CharSequence text = txvMessage.getText();
      txvMessage.setText(SpanUtils.applyToolbarMenuSpans(context, text, builder.getLinks()));
    }
  }

  @Override protected DialogConfig createConfig() {
    // Unlike EnterBarcodeDialog, the builder width is taken as dp here: a width of 280 becomes
    // dp2px(280), and the default is 300 dp.
    return new DialogConfig().setWidth(DensityUtils.dp2px(getContext(),
        (builder.getDialogWidth() != 0) ? builder.getDialogWidth() : 300))
        .setGravity((builder.getGravity() != -1) ? builder.getGravity() : Gravity.CENTER)
        .setRegisterWithManager(builder.isDialogManager())
        .setDimEnabled(builder.isDarker());
  }

  @Override public int getLayoutResId() {
    return R.layout.dialog_message;
  }
}
