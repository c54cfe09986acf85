/*
 * Connects the keypad layout to PadKeyboardNumberDialog: the constructor finds each of the sixteen
 * key views in the inflated source, stores it in the dialog's matching field and gives it a
 * debounced click listener that calls the dialog's onClick with the tapped view. Each view is also
 * kept here so unbind can detach its listener. unbind clears the dialog's fields and the listeners
 * and may run only once; a second call throws IllegalStateException.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadKeyboardNumberDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PadKeyboardNumberDialog target;

  /**
   * Each of these holds a key view found in the constructor, kept only so unbind can remove its
   * click listener.
   */
  private View keyboard7View;

  private View keyboard8View;

  private View keyboard9View;

  private View keyboardCloseView;

  private View keyboard4View;

  private View keyboard5View;

  private View keyboard6View;

  private View keyboardSubView;

  private View keyboard1View;

  private View keyboard2View;

  private View keyboard3View;

  private View keyboardClearView;

  private View keyboardPointView;

  private View keyboard0View;

  private View keyboardDeleteView;

  private View keyboardSureView;

  /**
   * source must contain every key id; a missing view, or one of the wrong class, makes ButterKnife
   * throw with the field named in the message.
   */
  public PadKeyboardNumberDialog_ViewBinding(PadKeyboardNumberDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.keyboard_7, "field 'keyboard7' and method 'onClick'");
    // Cast to AppCompatButton, the declared type of the dialog's field.
    target.keyboard7 = Utils.castView(view, R.id.keyboard_7, "field 'keyboard7'", AppCompatButton.class);
    keyboard7View = view;
    // The debounced listener ignores taps that follow too quickly after one it has just passed on,
    // so a fast double tap is reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every key forwards to the same onClick, which tells the keys apart by view id.
        target.onClick(clicked);
      }
    });
    // Each later block repeats the same steps of find, cast, store and listen for its own key id
    // and field.
    view = Utils.findRequiredView(source, R.id.keyboard_8, "field 'keyboard8' and method 'onClick'");
    target.keyboard8 = Utils.castView(view, R.id.keyboard_8, "field 'keyboard8'", AppCompatButton.class);
    keyboard8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_9, "field 'keyboard9' and method 'onClick'");
    target.keyboard9 = Utils.castView(view, R.id.keyboard_9, "field 'keyboard9'", AppCompatButton.class);
    keyboard9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close key's taps reach onClick's dismiss-only branch.
    view = Utils.findRequiredView(source, R.id.keyboard_close, "field 'keyboardClose' and method 'onClick'");
    target.keyboardClose = Utils.castView(view, R.id.keyboard_close, "field 'keyboardClose'", AppCompatButton.class);
    keyboardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_4, "field 'keyboard4' and method 'onClick'");
    target.keyboard4 = Utils.castView(view, R.id.keyboard_4, "field 'keyboard4'", AppCompatButton.class);
    keyboard4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_5, "field 'keyboard5' and method 'onClick'");
    target.keyboard5 = Utils.castView(view, R.id.keyboard_5, "field 'keyboard5'", AppCompatButton.class);
    keyboard5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_6, "field 'keyboard6' and method 'onClick'");
    target.keyboard6 = Utils.castView(view, R.id.keyboard_6, "field 'keyboard6'", AppCompatButton.class);
    keyboard6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The minus key has no branch of its own in onClick, so its label is sent through onKeyInput.
    view = Utils.findRequiredView(source, R.id.keyboard_sub, "field 'keyboard_sub' and method 'onClick'");
    target.keyboard_sub = Utils.castView(view, R.id.keyboard_sub, "field 'keyboard_sub'", AppCompatButton.class);
    keyboardSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_1, "field 'keyboard1' and method 'onClick'");
    target.keyboard1 = Utils.castView(view, R.id.keyboard_1, "field 'keyboard1'", AppCompatButton.class);
    keyboard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_2, "field 'keyboard2' and method 'onClick'");
    target.keyboard2 = Utils.castView(view, R.id.keyboard_2, "field 'keyboard2'", AppCompatButton.class);
    keyboard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_3, "field 'keyboard3' and method 'onClick'");
    target.keyboard3 = Utils.castView(view, R.id.keyboard_3, "field 'keyboard3'", AppCompatButton.class);
    keyboard3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The clear key's taps become onClear.
    view = Utils.findRequiredView(source, R.id.keyboard_clear, "field 'keyboardClear' and method 'onClick'");
    target.keyboardClear = Utils.castView(view, R.id.keyboard_clear, "field 'keyboardClear'", AppCompatButton.class);
    keyboardClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The point key, like the digits, sends its label through onKeyInput.
    view = Utils.findRequiredView(source, R.id.keyboard_point, "field 'keyboardPoint' and method 'onClick'");
    target.keyboardPoint = Utils.castView(view, R.id.keyboard_point, "field 'keyboardPoint'", AppCompatButton.class);
    keyboardPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_0, "field 'keyboard0' and method 'onClick'");
    target.keyboard0 = Utils.castView(view, R.id.keyboard_0, "field 'keyboard0'", AppCompatButton.class);
    keyboard0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The only key cast to AppCompatImageButton; onClick matches its id before the AppCompatButton
    // check.
    view = Utils.findRequiredView(source, R.id.keyboard_delete, "field 'keyboardDelete' and method 'onClick'");
    target.keyboardDelete = Utils.castView(view, R.id.keyboard_delete, "field 'keyboardDelete'", AppCompatImageButton.class);
    keyboardDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The confirm key's taps become onSure followed by dismiss.
    view = Utils.findRequiredView(source, R.id.keyboard_sure, "field 'keyboardSure' and method 'onClick'");
    target.keyboardSure = Utils.castView(view, R.id.keyboard_sure, "field 'keyboardSure'", AppCompatButton.class);
    keyboardSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work runs.
    PadKeyboardNumberDialog target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the dialog holding no references to the key views.
    target.keyboard7 = null;
    target.keyboard8 = null;
    target.keyboard9 = null;
    target.keyboardClose = null;
    target.keyboard4 = null;
    target.keyboard5 = null;
    target.keyboard6 = null;
    target.keyboard_sub = null;
    target.keyboard1 = null;
    target.keyboard2 = null;
    target.keyboard3 = null;
    target.keyboardClear = null;
    target.keyboardPoint = null;
    target.keyboard0 = null;
    target.keyboardDelete = null;
    target.keyboardSure = null;

    // Removing each listener stops that view from calling into the dialog, and the stored view is
    // then dropped.
    keyboard7View.setOnClickListener(null);
    keyboard7View = null;
    keyboard8View.setOnClickListener(null);
    keyboard8View = null;
    keyboard9View.setOnClickListener(null);
    keyboard9View = null;
    keyboardCloseView.setOnClickListener(null);
    keyboardCloseView = null;
    keyboard4View.setOnClickListener(null);
    keyboard4View = null;
    keyboard5View.setOnClickListener(null);
    keyboard5View = null;
    keyboard6View.setOnClickListener(null);
    keyboard6View = null;
    keyboardSubView.setOnClickListener(null);
    keyboardSubView = null;
    keyboard1View.setOnClickListener(null);
    keyboard1View = null;
    keyboard2View.setOnClickListener(null);
    keyboard2View = null;
    keyboard3View.setOnClickListener(null);
    keyboard3View = null;
    keyboardClearView.setOnClickListener(null);
    keyboardClearView = null;
    keyboardPointView.setOnClickListener(null);
    keyboardPointView = null;
    keyboard0View.setOnClickListener(null);
    keyboard0View = null;
    keyboardDeleteView.setOnClickListener(null);
    keyboardDeleteView = null;
    keyboardSureView.setOnClickListener(null);
    keyboardSureView = null;
  }
}
