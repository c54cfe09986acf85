/*
 * Base class for dialogs that belong to an Activity. It inflates a subclass layout, optionally
 * inside a BubbleLayout wrapper, sizes and flags the window from the DialogConfig returned by
 * createConfig, and keeps controllers and presenters for each dialog. show() applies gravity and
 * offsets, while showAnchoredAt places the window next to an anchor view, keeps it inside the
 * screen and points a bubble arrow at the anchor. Both paths run fillPosition before the first
 * layout and again after it, and then showContentAfterLayout writes the window x/y and reveals the
 * content. While the dialog is shown, a KeyboardHeightProvider listener moves centred windows, and
 * onDismiss releases that listener, the lifecycle observer, the controllers and the presenters.
 */
package com.zalvania.base.widget.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvania.base.R;
import com.zalvania.base.frame.base.ActivityCallbacks;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.KeyboardHeightProvider;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDialog extends Dialog
    implements DialogInterface.OnDismissListener, ActivityCallbacks, KeyboardHeightProvider.KeyboardHeightListener, DialogManager.ManagedDialog, LifecycleObserver {
  /**
   * ButterKnife binding that links the inflated layout's views to this dialog's fields.
   */
  private Unbinder unbinder = null;

  /** 用来管理Controller的map */
  private Map<String, BaseController> controllers = new HashMap<>();

  /** 用来管理管理model的map */
  private Map<String, BasePresenter> models = new HashMap<>();

  /**
   * The Activity given to the constructor, which rejects any other Context; the casts to Activity
   * elsewhere rely on that check.
   */
  public Context context;
  /**
   * The view set as the dialog content: the wrapper from createWrapperLayout when it is non-null,
   * otherwise the inflated root. Its measured size feeds fillPosition.
   */
  public View contentView;

  /**
   * Rebuilt by createConfig on every show or showAnchoredAt call, and null before the first one;
   * needsLayoutParams checks for that null.
   */
  private DialogConfig config;

  /**
   * With a config delay, show() sets this only when the delayed Runnable runs.
   */
  private boolean shown = false;

  /**
   * Geometry from the latest fillPosition and calculateBubblePosition pass. fillPosition replaces
   * it with a new object each time, and onHeightChanged restores it from savedPosition.
   */
  private BasePopupDialog.PopupPosition position;

  private ConfirmListener dismissCallback;
  /**
   * Clone of position taken after the first global layout, so keyboard handling works from the
   * laid-out measurements.
   */
  private BasePopupDialog.PopupPosition savedPosition;
  /**
   * Keyboard height watcher created on each show. onDismiss detaches its listener and releases it.
   */
  private KeyboardHeightProvider softInputHelper;

  /**
   * Inflating in the constructor means the bound views exist before show; registering as a
   * lifecycle observer makes every ON_RESUME of the Activity reapply the window flags.
   */
  public BaseDialog(Context context) {
    super(context, R.style.Style_BaseDialog);

    if (!(context instanceof Activity)) {
      throw new IllegalArgumentException("Context must be passed into Activity");
    }

    this.context = context;
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    this.setOnDismissListener(this);
    // 加载页面
    inflateContent(context);
  }

  /**
   * Reapplies immersive mode and clears FLAG_NOT_FOCUSABLE so the window can take focus and input.
   * It runs at the end of show(), after the flag was set there, and on each ON_RESUME.
   */
  private void applyWindowFlags() {
    Window window = this.getWindow();
    if (window != null) {
      ViewUtils.setImmersiveMode(window.getDecorView());
      window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
  }

  public boolean isShown() {
    return shown;
  }

  /**
   * Invoked from onDismiss after the keyboard helper and lifecycle observer are detached, and
   * before controllers and presenters are released.
   */
  public BaseDialog setDismissCallback(ConfirmListener dismissCallback) {
    this.dismissCallback = dismissCallback;
    return this;
  }

  /**
   * show an anchored popup
   *
   * @param anchor the anchor view
   * @param preferredPosition the preferred position where the popup will display
   */
  public void showAnchored(final View anchor, final int preferredPosition) {
    // A forcedDirection of 25 makes calculateBubblePosition skip its forced-direction checks.
    showAnchoredWithGravity(anchor, preferredPosition, 25);
  }

  /**
   * show an anchored popup
   *
   * @param anchor the anchor view
   * @param preferredDirection the preferred position where the popup will display
   * @param forcedDirection the direction used when there is enough room for the popup
   */
  public void showAnchoredWithGravity(
      final View anchor, final int preferredDirection, final int forcedDirection) {
    // With null offsets, showContentAfterLayout uses the computed window position unchanged.
    showAnchoredAt(anchor, preferredDirection, forcedDirection, null);
  }

  /**
   * show an anchored popup
   *
   * @param anchor the anchor view
   * @param preferredDirection the preferred position where the popup will display
   * @param forcedDirection the direction used when there is enough room for the popup
   * @param customOffsets the offsets if need
   */
  public void showAnchoredAt(
      final View anchor, final int preferredDirection, final int forcedDirection, final int[] customOffsets) {
    // The content stays invisible until showContentAfterLayout has moved the window to its final
    // place, so it never appears at the default position first.
    contentView.setVisibility(View.INVISIBLE);
    if (this.getContext() instanceof Activity) {
      softInputHelper = KeyboardHeightProvider.create((Activity) this.getContext())
          .setListener(this)
          .showAsync();
    }

    config = createConfig();
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }
    // Must run after createConfig, since the value comes from the new config.
    BaseDialog.super.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
    if (context instanceof Activity) {
      softInputHelper = KeyboardHeightProvider.create((Activity) context)
          .setListener(this)
          .showAsync();
    }
    shown = true;
    // The first pass below can see zero measurements before layout. After the first real layout,
    // this listener removes itself, measures again, snapshots the position for keyboard handling
    // and then applies x/y and reveals the content.
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fillPosition(preferredDirection, forcedDirection, anchor, customOffsets);
        try {
          savedPosition = (BasePopupDialog.PopupPosition) position.clone();
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
        showContentAfterLayout();
      }
    });
    // 计算窗口位置
    fillPosition(preferredDirection, forcedDirection, anchor, customOffsets);
    calculateBubblePosition();
    // 设置窗体大小及其位置
    Window window = this.getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.height = config.height;
      params.width = config.width;
      params.gravity = config.gravity;
      // dimAmount only takes effect together with FLAG_DIM_BEHIND.
      if (config.dimEnabled) {
        params.dimAmount = config.dimAmount;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      }
      if (config.noLimits) {
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window go to the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
      }
      if (config.softInputAdjust) {
        // SOFT_INPUT_ADJUST_NOTHING stops the system from resizing or panning the window, which
        // leaves repositioning to onHeightChanged.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      }
      window.setAttributes(params);
    }

    // shown was set to true above, so only config.registerWithManager decides here. The
    // registration key is the concrete class's simple name.
    if (shown && config.registerWithManager) {
      DialogManager.getInstance().register(this.getClass().getSimpleName(), this);
    }
    super.show();
  }

  private void inflateContent(Context context) {
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, so the root's own layout params are not applied; size comes from
    // the window params instead. If the inflater returns null, contentView stays null.
    View root = layoutInflater.inflate(getLayoutResId(), null);

    if (root != null) {
      // 初始化butter knife
      unbinder = ButterKnife.bind(this, root);
      FrameLayout wrapper = createWrapperLayout();
      if (wrapper != null){
        wrapper.addView(root);
        contentView = wrapper;
        this.setContentView(wrapper);
      }else {
        contentView = root;
        this.setContentView(root);
      }
    }
  }

  @Override
  public void dismiss2() {
    if (context instanceof Activity) {
      if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
        try {
          if (BaseDialog.this.isShowing()) {
            this.dismiss();
          }
        } catch (Exception e) {
          LogUtils.logInfo(e.getMessage());
        }
      }
    } else {
      if (BaseDialog.this.isShowing()) {
        this.dismiss();
      }
    }
  }

  @Override
  public void onHeightChanged(int topVisibleHeight, int bottomVisibleHeight) {
    if (config.softInputAdjust) {
      try {
        if (savedPosition != null) {
          // Restores the post-layout snapshot so getMeasuredHeight reflects the laid-out content.
          position = (BasePopupDialog.PopupPosition) savedPosition.clone();
        }
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
      }
      Window window = this.getWindow();
      if (window != null) {

        WindowManager.LayoutParams params = window.getAttributes();
        if (topVisibleHeight > 0) {
          if (config.gravity == Gravity.CENTER) {
            // 居中布局时
            params.gravity = Gravity.TOP;
            int displayHeight = DensityUtils.getDisplayHeight(context);
            int popDisplayHeight = displayHeight - topVisibleHeight;
            if (popDisplayHeight < position.getMeasuredHeight()) {
              params.y = 0;
            } else {
              params.y = (popDisplayHeight - position.getMeasuredHeight()) / 2;
            }
          }
        } else {
          if (config.gravity == Gravity.CENTER) {
            // 键盘隐藏后居中
            params.y = 0;
            params.gravity = config.gravity;
          }
        }
        window.setAttributes(params);
      }
    }
  }

  @Override
  public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
    // Only while the dialog is showing, it copies just the width onto the window; height is left
    // as it is.
    if (isPersistent()) {
      if (layoutParams != null) {
        Window window = this.getWindow();
        if (window != null) {
          WindowManager.LayoutParams params = window.getAttributes();
          params.width = layoutParams.width;
          window.setAttributes(params);
        }
      }
    }
  }

  @Override
  public void showMessage(Message message) {
    // String.valueOf turns the content, whatever its type, into the toast text.
    ToastUtils.showShortToast(context, String.valueOf(message.content));
  }

  /**
   * Builds a fresh PopupPosition from the screen size, contentView's current measured size, the
   * direction hints and the offsets. Anchor size and screen location are filled only for a
   * non-null anchor; otherwise those fields keep the PopupPosition defaults.
   */
  private void fillPosition(
      final int preferredPosition, final int forcedDirection, final View anchor, final int[] customOffsets) {
    position = new BasePopupDialog.PopupPosition();

    position.setScreenWidth(DensityUtils.getScreenWidth((Activity) context));
    position.setScreenHeight(DensityUtils.getScreenHeight((Activity) context));
    position.setMeasuredWidth(contentView.getMeasuredWidth());
    position.setMeasuredHeight(contentView.getMeasuredHeight());
    position.setPreferredDirection(preferredPosition);
    position.setForcedDirection(forcedDirection);
    position.setCustomOffsets(customOffsets);

    if (anchor != null) {
      position.setAnchorWidth(anchor.getWidth());
      position.setAnchorHeight(anchor.getHeight());

      int locations[] = new int[2];

      anchor.getLocationOnScreen(locations);
      position.setAnchorX(locations[0]);
      position.setAnchorY(locations[1]);
    }
  }

  private void calculateBubblePosition() {
    // 依次为上、下、左、右四个方向及其可用的span
    int[] directions = {9, 9, 9, 9};
    int[] spans = {0, 0, 0, 0};

    // This span reduces to anchorY, the room above the anchor, and spans[2] likewise reduces to
    // anchorX, the room to its left. For example, anchorY 300 on a 2000-pixel screen gives 300
    // above and 1700 below.
    directions[0] = 1;
    spans[0] = position.getScreenHeight() - (position.getScreenHeight() - position.getAnchorY());

    directions[1] = 3;
    spans[1] = position.getScreenHeight() - position.getAnchorY();

    directions[2] = 0;
    spans[2] = position.getScreenWidth() - (position.getScreenWidth() - position.getAnchorX());

    directions[3] = 2;
    spans[3] = position.getScreenWidth() - position.getAnchorX();

    int span = 0;
    // 空间最大的方向作为默认方向
    int dir = 9;
    // Picks the side with the largest span. Because the comparison is strict, a tie keeps the
    // earlier side. If every span is 0, dir stays 9, no placement case matches and the window
    // stays at 0,0.
    for (int i = 0; i < spans.length; i++) {
      if (span < spans[i]) {
        span = spans[i];
        dir = directions[i];
      }
    }

    // Any preferred direction other than 9 replaces the largest-span choice without a fit check.
    if (position.getPreferredDirection() != 9) {
      dir = position.getPreferredDirection();
    }

    // 额外的条件限制
    if (position.getForcedDirection() != 25) {
      // Values 16 to 19 force the left, above, right and below sides respectively, but only when
      // that side's span exceeds the content's measured width or height. Any other value leaves
      // dir unchanged.
      switch (position.getForcedDirection()) {
        case 16:
          if (spans[2] > 0 && spans[2] > position.getMeasuredWidth()) {
            dir = directions[2];
          }
          break;
        case 17:
          if (spans[0] > 0 && spans[0] > position.getMeasuredHeight()) {
            dir = directions[0];
          }
          break;
        case 18:
          if (spans[3] > 0 && spans[3] > position.getMeasuredWidth()) {
            dir = directions[3];
          }
          break;
        case 19:
          if (spans[1] > 0 && spans[1] > position.getMeasuredHeight()) {
            dir = directions[1];
          }
          break;
      }
    }

    int windowX = 0;
    int windowY = 0;

    // 1 places the content above the anchor and 3 below it, both centred horizontally; 0 places it
    // to the left and 2 to the right, both centred vertically. For example, anchorX 500, anchor
    // width 100 and content width 300 give windowX = 500 + 50 - 150 = 400.
    switch (dir) {
      case 1:
        windowX = position.getAnchorX() + position.getAnchorWidth()/2 - position.getMeasuredWidth()/2;
        windowY = position.getAnchorY() - position.getMeasuredHeight();
        break;
      case 3:
        windowX = position.getAnchorX() + position.getAnchorWidth()/2 - position.getMeasuredWidth()/2;
        windowY = position.getAnchorY() + position.getAnchorHeight();
        break;
      case 0:
        windowX = position.getAnchorX() - position.getMeasuredWidth();
        windowY = position.getAnchorY() + position.getAnchorHeight()/2 - position.getMeasuredHeight()/2;
        break;
      case 2:
        windowX = position.getAnchorX() + position.getAnchorWidth();
        windowY = position.getAnchorY() + position.getAnchorHeight()/2 - position.getMeasuredHeight()/2;
        break;
    }

    int horizontalShift = 0;
    int verticalShift = 0;

    // Clamps the window to the screen and records the move: a negative shift means it was pushed
    // in from the left or top edge, a positive one that it was pulled back from the right or
    // bottom edge. For example, windowX -40 becomes 0 with horizontalShift -40.
    if (windowX < 0) {
      horizontalShift = windowX;
      windowX = 0;
    } else if (windowX + position.getMeasuredWidth() > position.getScreenWidth()) {
      horizontalShift = windowX + position.getMeasuredWidth() - position.getScreenWidth();
      windowX -= horizontalShift;
    }

    if (windowY < 0) {
      verticalShift = windowY;
      windowY = 0;
    } else if (windowY + position.getMeasuredHeight() > position.getScreenHeight()) {
      verticalShift = windowY + position.getMeasuredHeight() - position.getScreenHeight();
      windowY -= verticalShift;
    }

    position.setHorizontalShift(horizontalShift);
    position.setVerticalShift(verticalShift);
    position.setArrowDirection(dir);
    // 四个方向的span
    position.setDirections(directions);
    position.setSpans(spans);
    position.setWindowX(windowX);
    position.setWindowY(windowY);

    // Only BubbleLayout content gets an arrow, and the arrow faces the anchor: a popup above the
    // anchor shows its arrow at the bottom, and so on.
    if (contentView instanceof BubbleLayout) {
      BubbleLayout bubbleLayout = (BubbleLayout) contentView;
      switch (position.getArrowDirection()) {
        case 0:
          bubbleLayout.setLook(BubbleLayout.Look.RIGHT);
          break;
        case 1:
          bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
          break;
        case 2:
          bubbleLayout.setLook(BubbleLayout.Look.LEFT);
          break;
        case 3:
          bubbleLayout.setLook(BubbleLayout.Look.TOP);
          break;
        default:
          break;
      }

      // The arrow offset is the content centre minus half the arrow width plus the clamp shift,
      // which keeps the arrow over the anchor's centre. For example, width 300, arrow 20 and shift
      // -40 give 150 - 10 - 40 = 100. After clamping, the overflow branch can only be taken when
      // the content is larger than the screen.
      switch (position.getArrowDirection()) {
        case 1:
        case 3:
          if (position.getWindowX() + position.getMeasuredWidth() > position.getScreenWidth()) {
            int anchorArea = position.getMeasuredWidth() / 2 - bubbleLayout.getLookWidth() / 2;
            // 如果中点的偏移已经超出了屏幕，则相应的偏移
            int outsidePosition = position.getWindowX() + position.getMeasuredWidth() - position.getScreenWidth();
            anchorArea += outsidePosition;
            position.setArrowPosition(anchorArea + position.getHorizontalShift());
          } else {
            position.setArrowPosition(
                position.getMeasuredWidth() / 2 - bubbleLayout.getLookWidth()/ 2 + position.getHorizontalShift());
          }
          break;
        case 0:
        case 2:
          if (position.getWindowY() + position.getMeasuredHeight() > position.getScreenHeight()) {
            int anchorArea = position.getMeasuredHeight() / 2 - bubbleLayout.getLookWidth()/2;
            int outsidePosition = position.getWindowY() + position.getMeasuredHeight() - position.getScreenHeight();
            anchorArea += outsidePosition;
            position.setArrowPosition(anchorArea + position.getVerticalShift());
          } else {
            position.setArrowPosition(
                position.getMeasuredHeight() / 2 - bubbleLayout.getLookWidth()/ 2 + position.getVerticalShift());
          }
          break;
      }

      // Stores the arrow width in the position for later reads of this geometry.
      position.setLookWidth(bubbleLayout.getLookWidth());

      bubbleLayout.setLookPosition(position.getArrowPosition());
      bubbleLayout.invalidate();
    }
  }

  /**
   * Recomputes the placement from post-layout measurements and writes the window x/y, adding
   * customOffsets only when exactly two values are given. In the show() path, this replaces any
   * x/y set from offsetX and offsetY.
   */
  private void showContentAfterLayout() {
    calculateBubblePosition();
    int targetX = 0;
    int targetY = 0;

    if (position.getCustomOffsets() != null
        && position.getCustomOffsets().length == 2) {
      targetX = position.getWindowX() + position.getCustomOffsets()[0];
      targetY = position.getWindowY() + position.getCustomOffsets()[1];
    } else {
      targetX = position.getWindowX();
      targetY = position.getWindowY();
    }

    Window window = this.getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.x = targetX;
      params.y = targetY;

      window.setAttributes(params);
    }

    // The delay is in milliseconds, as View.postDelayed takes it.
    if (config.getDelay() != 0) {
      contentView.postDelayed(new Runnable() {
        @Override
        public void run() {
          contentView.setVisibility(View.VISIBLE);
        }
      }, config.getDelay());
    } else {
      contentView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean isPersistent() {
    return isShowing();
  }

  @Override
  public boolean needsLayoutParams() {
    // Returns false before the first show, while config is still null.
    return config != null ? config.dismissable : false;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs when the dialog is first created on show. The subclass hook comes first, then each
    // controller already made by getController gets the content view, in HashMap order, which is
    // unspecified.
    onContentReady(contentView);

    for (Map.Entry<String, BaseController> entry : this.controllers.entrySet()) {
      BaseController controller = entry.getValue();
      if (controller != null) controller.onPageViewCreated(contentView);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (softInputHelper != null) {
      softInputHelper.setListener(null);
      softInputHelper.release();
    }

    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).getLifecycle().removeObserver(this);
    }
    if (dismissCallback != null) {
      dismissCallback.onConfirm();
    }
    releaseControllers();
    releaseModels();
  }

  private void releaseControllers() {
    for (Map.Entry<String, BaseController> entry : this.controllers.entrySet()) {
      BaseController controller = entry.getValue();

      if (controller != null) controller.destroy();
    }
    this.controllers.clear();
  }

  private void releaseModels() {
    for (Map.Entry<String, BasePresenter> entry : this.models.entrySet()) {
      BasePresenter model = entry.getValue();

      if (model != null) model.release();
    }
    this.models.clear();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    applyWindowFlags();
  }

  @Override
  protected void onStart() {
    super.onStart();

    for (Map.Entry<String, BaseController> entry : this.controllers.entrySet()) {
      BaseController controller = entry.getValue();
      if (controller != null) controller.onStart();
    }
  }

  @Override
  public void onBackPressed2() {
    if (context instanceof BaseSupportActivity){
      ((BaseSupportActivity) context).onBackPressed2();
    }
  }

  @Override
  public void show() {
    config = createConfig();
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }
    Window window = this.getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.height = config.height;
      params.width = config.width;
      params.gravity = config.gravity;
      if (config.offsetX != 0) {
        params.x = config.offsetX;
      }
      if (config.offsetY != 0) {
        params.y = config.offsetY;
      }
      if (config.dimEnabled) {
        params.dimAmount = config.dimAmount;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND|WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
      if (config.softInputAdjust) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      }
      if (config.noLimits) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
          @Override
          public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
            WindowInsetsCompat defaultInsets = windowInsets.consumeSystemWindowInsets();
            return defaultInsets;
          }
        });
      }
      window.setAttributes(params);

      // Set after the other attributes; applyWindowFlags near the end of this method clears it
      // again once super.show() has run.
      window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
    BaseDialog.super.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
    if (context instanceof Activity) {
      softInputHelper = KeyboardHeightProvider.create((Activity) context)
          .setListener(this)
          .showAsync();
    }

    // With a nonzero delay, shown only becomes true when the Runnable runs, and the Runnable then
    // registers the dialog with DialogManager.
    if (config.getDelay() != 0) {
      // GONE rather than INVISIBLE, so the content takes up no space until the delay has passed.
      contentView.setVisibility(View.GONE);
      contentView.postDelayed(new Runnable() {
        @Override
        public void run() {
          contentView.setVisibility(View.VISIBLE);
          shown = true;
          if (config.registerWithManager) {
            DialogManager.getInstance().register(BaseDialog.this.getClass().getSimpleName(), BaseDialog.this);
          }
        }
      }, config.getDelay());
    } else {
      shown = true;
    }

    super.show();
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Direction 9 and forced value 25 turn off both overrides. With no anchor, the placement
        // rests on the PopupPosition default anchor values.
        fillPosition(9, 25, null, null);
        try {
          savedPosition = (BasePopupDialog.PopupPosition) position.clone();
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
        showContentAfterLayout();
      }
    });

    fillPosition(9, 25, null, null);

    applyWindowFlags();

    if (shown && config.registerWithManager) {
      DialogManager.getInstance().register(this.getClass().getSimpleName(), this);
    }
  }

  @Override
  public void onFinishRequested() {
    if (context instanceof BaseSupportActivity){
      ((BaseSupportActivity) context).onFinishRequested();
    }
  }

  protected DialogConfig createConfig() {
    // Subclasses override this to change any setting. It is called on every show, so it should
    // return a new instance each time.
    return new DialogConfig();
  }

  /**
   * Lazily creates one controller per class name through its no-argument constructor, attaches it
   * to this dialog and caches it. If reflection fails, the stack trace is printed and null is
   * returned.
   */
  public <P extends BaseController> P getController(final Class<P> babyController) {
    String key = babyController.getName();
    BaseController controller = this.controllers.get(key);

    if (controller == null) {
      try {
        controller = babyController.newInstance();
        controller.attach(this);
        this.controllers.put(key, controller);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      }
    }

    return (P) controller;
  }

  public Map<String, BaseController> getControllers() {
    // Returns the live map, not a copy, so changes affect onCreate, onStart and release dispatch.
    return controllers;
  }

  /**
   * Cached per class name like controllers, but not attached to the dialog. It returns null when
   * reflection fails.
   */
  public <R extends BasePresenter> R getModel(final Class<R> babyModel) {
    String key = babyModel.getName();
    BasePresenter model = this.models.get(key);

    if (model == null) {
      try {
        model = babyModel.newInstance();
        this.models.put(key, model);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      }
    }

    return (R) model;
  }

  @Override
  public BaseDialog getRoot() {
    // The dialog itself is its own root.
    return this;
  }

  /** 包裹内容布局的容器，返回null时直接使用内容布局 */
  public BubbleLayout createWrapperLayout() {
    // Returning a BubbleLayout here is the only way calculateBubblePosition sets an arrow look and
    // position.
    return null;
  }

  public abstract int getLayoutResId();

  /**
   * Receives contentView, which is the wrapper when there is one, not the inflated root.
   */
  public abstract void onContentReady(final View content);

  /**
   * Chainable per-show settings read by show, showAnchoredAt and onHeightChanged. Defaults are
   * wrap-content size, centre gravity, cancel on outside touch, no dim, keyboard adjustment on,
   * registration on, and zero offsets and delay.
   */
  public static class DialogConfig {

        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        // 层级动画
        private int animation = R.style.DialogEmptyAnimation;
        // 是否外部点击消失
        private boolean canceledOnTouchOutside = true;
        /**
         * Read only by needsLayoutParams.
         */
        private boolean dismissable;
        // 是否忽略弹出窗口的限制
        private boolean noLimits = false;
        // 弹窗后是否遮挡弹出窗口后面的页面
        private boolean dimEnabled = false;
        /**
         * Applied only when dimEnabled is set.
         */
        private float dimAmount = 0.5f;
        // 设置当键盘存在时，弹窗如何响应软键盘
        private boolean softInputAdjust = true;
        /**
         * Controls registration with DialogManager under the dialog class's simple name.
         */
        private boolean registerWithManager = true;
        private int offsetX;
        private int offsetY;
        /**
         * Milliseconds before the content becomes visible; 0 shows it at once.
         */
        private int delay;

    public DialogConfig setAnimation(int animation) {
      this.animation = animation;
      return this;
    }

    public DialogConfig setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public DialogConfig setDismissable(boolean dismissable) {
      this.dismissable = dismissable;
      return this;
    }

    public DialogConfig setDimEnabled(boolean dimEnabled) {
      this.dimEnabled = dimEnabled;
      return this;
    }

    public DialogConfig setDelay(int delay) {
      this.delay = delay;
      return this;
    }

    public DialogConfig setRegisterWithManager(boolean registerWithManager) {
      this.registerWithManager = registerWithManager;
      return this;
    }

    public DialogConfig setNoLimits(boolean noLimits) {
      this.noLimits = noLimits;
      return this;
    }

    public int getDelay() {
      return delay;
    }

    public DialogConfig setGravity(final int gravity) {
      this.gravity = gravity;
      return this;
    }

    public DialogConfig setHeight(int height) {
      this.height = height;
      return this;
    }

    public DialogConfig setWidth(int width) {
      this.width = width;
      return this;
    }
  }

}
