/*
 * Gives subclasses a dialog built from a layout id, with window settings read from a Params
 * object. Params come from the overridable createParams in onAttach, which runs before onCreate,
 * so the style set in onCreate and the window settings applied in onStart can read them. The view
 * is inflated in onCreateView, bound with ButterKnife in onViewCreated before initView runs, and
 * unbound in onDestroyView.
 */
package com.zalvania.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.R;

/**
 * @describe：抽象类DialogFragment，用于展示Dialog的使用
 */
public abstract class BaseDialogFragment extends DialogFragment {
  /**
   * Set only through the constructor; the no-argument constructor leaves it null.
   */
  public Context context;
  private Params params;
  private Unbinder unbinder = null;

  public BaseDialogFragment() {
    this(null);
  }

  public BaseDialogFragment(Context context) {
    this.context = context;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Subclasses override createParams to change the defaults; it runs on every attach, so a new
    // Params replaces any earlier one.
    this.params = createParams();
  }

  @Override @CallSuper public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(params.dialogStyle, R.style.BaseDialogFragmentStyle);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @CallSuper @Override public void onDestroyView() {
    // Unbinder.EMPTY has no bindings to release, and an IllegalStateException from unbind, such as
    // on a second unbind, is printed rather than thrown so view teardown still completes.
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      try {
        unbinder.unbind();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
    super.onDestroyView();
  }

  @CallSuper @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(params.width, params.height);
        window.setGravity(params.gravity);
        window.setWindowAnimations(params.windowAnimations);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dim amount is written only when dimEnabled is true, leaving the window's own dim
        // otherwise; a zero x or y likewise leaves the existing offset untouched.
        if (params.dimEnabled) layoutParams.dimAmount = params.dimAmount;
        if (params.x != 0) layoutParams.x = params.x;
        if (params.y != 0) layoutParams.y = params.y;
        window.setAttributes(layoutParams);
      }
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);
    initView(savedInstanceState, view);
  }

  protected Params createParams() {
    return new Params();
  }

  public abstract int getLayoutId();

  public abstract void initView(@Nullable Bundle savedInstanceState, @NonNull View view);

  public void showDialog(@NonNull FragmentManager manager) {
    // The tag is the layout id as text, e.g. layout id 2131 gives the tag "2131", so instances
    // sharing a layout share a tag.
    super.show(manager, String.valueOf(getLayoutId()));
  }

  /**
   * Defaults are full width, content height, top gravity, no frame, an empty animation, cancel on
   * outside touch and dimming off; x and y are set as public fields, the others through chained
   * setters where one exists.
   */
  public static class Params {
    public int x;
    public int y;
    private int dialogStyle = DialogFragment.STYLE_NO_FRAME;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.TOP;
    private int windowAnimations = R.style.DialogEmptyAnimation;
    private boolean canceledOnTouchOutside = true;
    private boolean dimEnabled = false;
    private float dimAmount = 0.5f;

    public Params windowAnimations(int windowAnimations) {
      this.windowAnimations = windowAnimations;
      return this;
    }

    public Params canceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public Params gravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public Params height(int height) {
      this.height = height;
      return this;
    }

    public Params width(int width) {
      this.width = width;
      return this;
    }
  }
}
