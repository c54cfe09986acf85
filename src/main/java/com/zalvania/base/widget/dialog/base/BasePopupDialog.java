/*
 * Shows a popup window beside an anchor view, choosing the roomiest side or a requested one,
 * clamping it onto the screen and pointing a bubble arrow back at the anchor. Subclasses supply a
 * layout and fill it in bindContent. The constructor inflates the layout and wraps it in the
 * container from createContentLayout. showWithAnchor first shows the window hidden at 0,0; on the
 * content's first layout it measures, computes a PopupPosition, snapshots it, then moves and
 * reveals the window. Keyboard height changes re-run placement from that snapshot, and dismissal
 * undoes dimming and destroys controllers made by getController.
 */
package com.zalvania.base.widget.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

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
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardHeightProvider;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePopupDialog extends PopupWindow implements PopupWindow.OnDismissListener, ActivityCallbacks, KeyboardHeightProvider.KeyboardHeightListener, DialogManager.ManagedDialog {

    private Unbinder unbinder = null;
    /**
     * Controllers keyed by class name: created lazily by getController, told about the content
     * view on each show, then destroyed and dropped on dismiss.
     */
    private Map<String, BaseController> controllers = new HashMap<>();
    private Map<String, BasePresenter> releasables = new HashMap<>();
    public Context context;
    /**
     * Placement inputs and results for the current show; replaced by every capturePosition and by
     * each keyboard change, which restores it from snapshot.
     */
    private PopupPosition position;
    /**
     * Root view of the window: the container from createContentLayout when one is returned,
     * otherwise the inflated layout.
     */
    private View contentView;
    private PopupOptions options;
    /**
     * Keyboard height watcher for the current anchored show; replaced on every showWithAnchor and
     * released on dismiss.
     */
    private KeyboardHeightProvider keyboardWatcher;
    /**
     * Copy of position taken right after the first measured layout and before computeLayout writes
     * results, so a height clamped while the keyboard is up is restored once it hides.
     */
    private PopupPosition snapshot;

    private ConfirmListener dismissCallback;

    public BasePopupDialog(Context context) {
        super(context);
        // Screen metrics, window dimming and the keyboard watcher all cast context to Activity, so
        // any other context is rejected here.
        if (!(context instanceof Activity))
            throw new IllegalArgumentException("Context must be passed into Activity");
        this.context = context;
        // Routes every close of the PopupWindow, including dismiss2, to onDismiss so cleanup
        // always runs.
        setOnDismissListener(this);
        // Calls the subclass's getLayoutResId and createContentLayout from this constructor,
        // before subclass field initialisers have run, so neither may rely on subclass fields.
        initContentView(context);
    }

    /**
     * Recomputes placement from position and moves the already-showing window there. customOffsets
     * is added to x and y only when it has exactly two entries. The margin option is the delay in
     * milliseconds before the hidden content is made visible; 0 reveals it at once.
     */
    private void applyPositionAndShow() {
        computeLayout();
        if (position.customOffsets != null && position.customOffsets.length == 2) {
            update(position.windowX + position.customOffsets[0], position.windowY + position.customOffsets[1], position.measuredWidth, position.measuredHeight);
        } else {
            update(position.windowX, position.windowY, position.measuredWidth, position.measuredHeight);
        }
        if (options.getMargin() != 0) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentView.setVisibility(View.VISIBLE);
                }
            }, options.getMargin());
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Destroys each controller and empties the map, so the next getController after a dismiss
     * builds a fresh instance.
     */
    private void releaseControllers() {
        for (Map.Entry<String, BaseController> entry : controllers.entrySet()) {
            BaseController page = entry.getValue();
            if (page != null)
                page.destroy();
        }
        controllers.clear();
    }

    private void releaseLifecycles() {
        for (Map.Entry<String, BasePresenter> entry : releasables.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null)
                presenter.release();
        }
        releasables.clear();
    }

    /**
     * Copies the options onto the window. Clipping is disabled so update() can put the window at
     * the computed coordinates even past screen edges; the input-method settings let editable
     * content raise the soft keyboard and resize around it.
     */
    private void applyOptions() {
        setTouchable(true);
        setFocusable(options.focusable);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(options.width);
        setHeight(options.height);
        setOutsideTouchable(options.outsideTouchable);
        setAnimationStyle(options.animationStyle);
        setClippingEnabled(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout params are not applied;
        // ButterKnife binds this object's fields to the view before it is wrapped.
        View view = inflater.inflate(getLayoutResId(), null);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            FrameLayout container = createContentLayout();
            // A subclass may return null from createContentLayout to use the inflated view
            // directly, with no bubble arrow.
            if (container != null) {
                container.addView(view);
                setContentView(container);
            } else {
                setContentView(view);
            }
        }
        // Read back from the window so it refers to the container when one was used; computeLayout
        // only styles the arrow when this is a BubbleLayout.
        contentView = getContentView();
    }

    /**
     * Fills a new PopupPosition with screen size, the content's measured size and the anchor's
     * size and window coordinates. Measured sizes are still 0 before the content has been laid
     * out, which is why showWithAnchor captures again from its layout listener.
     */
    private void capturePosition(final int direction, final int forcedDirection, final View anchor, final int[] customOffsets) {
        position = new PopupPosition();
        position.setScreenWidth(DensityUtils.getScreenWidth((Activity) context));
        position.setScreenHeight(DensityUtils.getScreenHeight((Activity) context));
        position.setMeasuredWidth(contentView.getMeasuredWidth());
        position.setMeasuredHeight(contentView.getMeasuredHeight());
        position.setPreferredDirection(direction);
        position.setForcedDirection(forcedDirection);
        position.setAnchorWidth(anchor.getWidth());
        position.setAnchorHeight(anchor.getHeight());
        position.setCustomOffsets(customOffsets);
        int[] locations = new int[2];
        anchor.getLocationInWindow(locations);
        position.setAnchorX(locations[0]);
        position.setAnchorY(locations[1]);
    }

    /**
     * Chooses a side and writes window position, edge shifts and arrow placement into position.
     * Example: screen 1080x1920, a 100x50 anchor at (900, 100), content 400x200, no preference:
     * spans are 100, 1820, 900, 180, so below wins; x = 900 + 50 - 200 = 750 overflows the right
     * edge by 70, giving x 680 with shift 70, and y = 150.
     */
    private void computeLayout() {
        int positionV = 0, positionH = 0, positionShiftV = 0, positionShiftH = 0;
        // Direction codes: 0 = left of the anchor, 1 = above, 2 = right, 3 = below, 9 = none
        int[] directions = {9, 9, 9, 9};
        // Free space per side: above the anchor's top, from its top downwards, left of its left
        // edge, and from its left edge rightwards; directions[i] is the side code matching
        // spans[i].
        int[] spans = {0, 0, 0, 0};
        spans[0] = position.screenHeight - (position.screenHeight - position.anchorY);
        directions[0] = 1;
        spans[1] = position.screenHeight - position.anchorY;
        directions[1] = 3;
        spans[2] = position.screenWidth - (position.screenWidth - position.anchorX);
        directions[2] = 0;
        spans[3] = position.screenWidth - position.anchorX;
        directions[3] = 2;

        int span = 0;
        int assumed = 9;
        // Keeps the largest span; the strict comparison keeps the earlier side on a tie, and if
        // every span is 0 assumed stays 9 and the window is placed at 0,0.
        for (int i = 0; i < 4; i++) {
            if (span < spans[i]) {
                span = spans[i];
                assumed = directions[i];
            }
        }
        // A preferred direction other than 9 overrides the roomiest side with no check of whether
        // it fits.
        if (position.preferredDirection != 9) {
            assumed = position.preferredDirection;
        }
        // 25 means no forced direction; 16-19 are only taken when that side has enough room
        if (position.forcedDirection != 25) {
            // A forced side that fits beats both the roomiest and the preferred side; if it
            // doesn't fit, the earlier choice stands. For 16, left, the content must be narrower
            // than anchorX.
            switch (position.forcedDirection) {
                case 16:
                    if (spans[2] > 0 && spans[2] > position.measuredWidth) {
                        assumed = 0;
                    }
                    break;
                case 17:
                    if (spans[0] > 0 && spans[0] > position.measuredHeight) {
                        assumed = 1;
                    }
                    break;
                case 18:
                    if (spans[3] > 0 && spans[3] > position.measuredWidth) {
                        assumed = 2;
                    }
                    break;
                case 19:
                    if (spans[1] > 0 && spans[1] > position.measuredHeight) {
                        assumed = 3;
                    }
                    break;
                default:
                    break;
            }
        }
        // Left and right placements centre the popup vertically on the anchor; above and below
        // centre it horizontally.
        switch (assumed) {
            case 0:
                positionH = position.anchorX - position.measuredWidth;
                positionV = position.anchorY + position.anchorHeight / 2 - position.measuredHeight / 2;
                break;
            case 1:
                positionH = position.anchorX + position.anchorWidth / 2 - position.measuredWidth / 2;
                positionV = position.anchorY - position.measuredHeight;
                break;
            case 2:
                positionH = position.anchorX + position.anchorWidth;
                positionV = position.anchorY + position.anchorHeight / 2 - position.measuredHeight / 2;
                break;
            case 3:
                positionH = position.anchorX + position.anchorWidth / 2 - position.measuredWidth / 2;
                positionV = position.anchorY + position.anchorHeight;
                break;
            default:
                positionV = 0;
                positionH = 0;
                break;
        }
        // Clamps onto the screen and records how far the window moved: a negative shift when
        // pushed right from past the left edge, a positive one when pulled left from past the
        // right edge. The arrow uses this shift to keep pointing at the anchor.
        if (positionH < 0) {
            positionShiftH = positionH;
            positionH = 0;
        } else if (positionH + position.measuredWidth > position.screenWidth) {
            positionShiftH = positionH + position.measuredWidth - position.screenWidth;
            positionH -= positionShiftH;
        }

        // Same clamp vertically; for example a 200-high popup at y 1800 on a 1920-high screen gets
        // shift 80 and y 1720.
        if (positionV < 0) {
            positionShiftV = positionV;
            positionV = 0;
        } else if (positionV + position.measuredHeight > position.screenHeight) {
            positionShiftV = positionV + position.measuredHeight - position.screenHeight;
            positionV -= positionShiftV;
        }
        position.setHorizontalShift(positionShiftH);
        position.setVerticalShift(positionShiftV);
        position.setArrowDirection(assumed);
        position.setDirections(directions);
        position.setSpans(spans);
        position.setWindowX(positionH);
        position.setWindowY(positionV);

        // The arrow goes on the edge facing the anchor, so a popup above the anchor gets its arrow
        // at the bottom.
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
            }
            // Arrow offset along the edge: popup centre minus half the arrow width, plus the clamp
            // shift. In the example above 200 - lookWidth/2 + 70 puts the arrow centre at x 950,
            // the anchor's centre. The extra overflow term only applies when the popup is wider or
            // taller than the screen, because after clamping the far edge otherwise never passes
            // the screen edge.
            switch (position.getArrowDirection()) {
                case 1:
                case 3: {
                    int arrowPosition = position.getWindowX() + position.getMeasuredWidth() > position.getScreenWidth()
                            ? position.getMeasuredWidth() / 2 - bubbleLayout.getLookWidth() / 2 + (position.getWindowX() + position.getMeasuredWidth() - position.getScreenWidth())
                            : position.getMeasuredWidth() / 2 - bubbleLayout.getLookWidth() / 2;
                    position.setArrowPosition(arrowPosition + position.getHorizontalShift());
                    break;
                }
                case 0:
                case 2: {
                    int arrowPosition = position.getWindowY() + position.getMeasuredHeight() > position.getScreenHeight()
                            ? position.getMeasuredHeight() / 2 - bubbleLayout.getLookWidth() / 2 + (position.getWindowY() + position.getMeasuredHeight() - position.getScreenHeight())
                            : position.getMeasuredHeight() / 2 - bubbleLayout.getLookWidth() / 2;
                    position.setArrowPosition(arrowPosition + position.getVerticalShift());
                    break;
                }
                default:
                    break;
            }
            position.setLookWidth(bubbleLayout.getLookWidth());
            bubbleLayout.setLookPosition(position.getArrowPosition());
            // Redraws so the new arrow side and offset become visible.
            bubbleLayout.invalidate();
        }
    }

    /**
     * Sets the host activity window's alpha and its dim-behind flag; exactly 1 clears the flag,
     * any other value sets it.
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = alpha;
            if (alpha != 1) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * The callback runs from onDismiss each time the window closes; returns this for chaining.
     */
    public BasePopupDialog setDismissCallback(ConfirmListener dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    /**
     * No preferred side (9) and no forced side (25), so the roomiest side is used.
     */
    @Override
    public void showAsDropDown(View anchor) {
        showAtOffset(anchor, 9);
    }

    /**
     * direction is a side code 0 to 3, or 9 for none, applied with no room check.
     */
    public void showAtOffset(View anchor, int direction) {
        showAsDropDown(anchor, direction, 25);
    }

    /**
     * Same as showAtOffset; showAtAnchor and showAtView below are further aliases.
     */
    public void showAt(View anchor, int direction) {
        showAtOffset(anchor, direction);
    }

    public void showAtAnchor(View anchor, int direction) {
        showAtOffset(anchor, direction);
    }

    public void showAtAnchor(View anchor) {
        showAsDropDown(anchor);
    }

    public void showAtView(View anchor) {
        showAsDropDown(anchor);
    }

    public void showAtView(View anchor, int direction) {
        showAtOffset(anchor, direction);
    }

    /**
     * customOffsets, when it has two entries, is added after clamping, so it can move the popup
     * off screen.
     */
    public void showAtView(View anchor, int direction, int[] customOffsets) {
        showAnchoredAt(anchor, direction, customOffsets);
    }

    /**
     * Overrides PopupWindow's (anchor, xoff, yoff) form: the two ints are read as preferred and
     * forced side codes, not pixel offsets.
     */
    @Override
    public void showAsDropDown(View anchor, int direction, int forcedDirection) {
        showWithAnchor(anchor, direction, forcedDirection, null);
    }

    /**
     * Shows in two phases: the window is first shown hidden at 0,0 so its content gets laid out,
     * then a one-shot layout listener re-measures and moves it. Options are re-created on every
     * call, so subclasses may vary them between shows.
     */
    public void showWithAnchor(final View anchor, final int direction, final int forcedDirection, final int[] customOffsets) {
        // Kept hidden until applyPositionAndShow so the window is never seen at 0,0 or at a spot
        // computed from unmeasured sizes.
        contentView.setVisibility(View.INVISIBLE);
        if (getHostContext() instanceof Activity) {
            // Drops any watcher from a previous show so only one delivers keyboard heights.
            if (keyboardWatcher != null) {
                keyboardWatcher.setListener(null);
                keyboardWatcher.release();
            }
            keyboardWatcher = KeyboardHeightProvider.create((Activity) getHostContext()).setListener(BasePopupDialog.this).showAsync();
        }
        options = createOptions();
        applyOptions();
        if (options.dimBackground)
            setWindowAlpha(options.dimAmount);
        // The subclass fills its views before controllers are notified, so controllers obtained
        // through getController inside bindContent also receive onPageViewCreated.
        bindContent(contentView);
        for (Map.Entry<String, BaseController> entry : controllers.entrySet()) {
            BaseController page = entry.getValue();
            if (page != null)
                page.onPageViewCreated(contentView);
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layout passes don't capture again and overwrite the
                // snapshot.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                capturePosition(direction, forcedDirection, anchor, customOffsets);
                try {
                    // Snapshot of the measured inputs before computeLayout runs, restored on every
                    // keyboard change.
                    snapshot = (PopupPosition) position.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                applyPositionAndShow();
            }
        });
        // Placement from sizes that may still be 0 before the first layout; the listener redoes it
        // with real sizes.
        capturePosition(direction, forcedDirection, anchor, customOffsets);
        computeLayout();
        // Registered with DialogManager under the subclass's simple name together with the
        // persistent option.
        if (options.registerWithManager)
            DialogManager.getInstance().registerExclusive(getClass().getSimpleName(), this, options.persistent);
        // Shown once at window coordinates 0,0 with no gravity; the real position is applied later
        // through update().
        if (!isShowing())
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showAnchoredAt(View anchor, int direction, int[] customOffsets) {
        showWithAnchor(anchor, direction, 25, customOffsets);
    }

    /**
     * Uses options.gravity, centred by default, with no offset.
     */
    public void showAt(View anchor) {
        showAtGravity(anchor, 0, 0);
    }

    /**
     * Places by gravity plus x and y offsets, with no anchor placement and no new keyboard
     * watcher.
     */
    public void showAtGravity(View anchor, int x, int y) {
        options = createOptions();
        applyOptions();
        if (options.dimBackground)
            setWindowAlpha(options.dimAmount);
        bindContent(contentView);
        for (Map.Entry<String, BaseController> entry : controllers.entrySet()) {
            BaseController page = entry.getValue();
            if (page != null)
                page.onPageViewCreated(contentView);
        }
        if (options.registerWithManager)
            DialogManager.getInstance().registerExclusive(getClass().getSimpleName(), this, options.persistent);
        showAtLocation(anchor, options.gravity, x, y);
    }

    @Override
    public void dismiss2() {
        dismiss();
    }

    @Override
    public BasePopupDialog getRoot() {
        return this;
    }

    @Override
    public void onHeightChanged(int height, int keyboardOrientation) {
        // repositionOnLayout defaults to true; when it is off the popup stays where it is as the
        // keyboard opens.
        if (options.repositionOnLayout) {
            try {
                position = (PopupPosition) snapshot.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (height != 0) {
                position.setScreenHeight(DensityUtils.getScreenHeight((Activity) context) - height);
            } else {
                position.setScreenHeight(DensityUtils.getScreenHeight((Activity) context));
            }
            if (position.screenHeight <= position.measuredHeight)
                position.setMeasuredHeight(position.screenHeight);
            applyPositionAndShow();
        }
    }

    /**
     * Called from the constructor; returning a BubbleLayout is what turns on arrow placement in
     * computeLayout.
     */
    public BubbleLayout createContentLayout() {
        return ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(getHostContext()), getHostContext());
    }

    @Override
    public void showMessage(Message message) {
        // Shows the message content as a short toast on the host context.
        ToastUtils.showShortToast(context, String.valueOf(message.content));
    }

    @Override
    public boolean isPersistent() {
        return isShowing();
    }

    @Override
    public void onDismiss() {
        if (keyboardWatcher != null) {
            keyboardWatcher.setListener(null);
            keyboardWatcher.release();
            keyboardWatcher = null;
        }
        if (options.dimBackground)
            setWindowAlpha(1.0f);
        if (dismissCallback != null) dismissCallback.onConfirm();
        releaseControllers();
        releaseLifecycles();
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {

    }

    /**
     * Called on every show, after options are applied and before controllers are notified and
     * placement runs.
     */
    public abstract void bindContent(View contentView);

    /**
     * Read in the constructor, so it must not rely on subclass fields.
     */
    public abstract int getLayoutResId();

    @Override
    public boolean needsLayoutParams() {
        return false;
    }

    /**
     * Called on each show; override to return customised options.
     */
    protected PopupOptions createOptions() {
        return new PopupOptions();
    }

    public Context getHostContext() {
        return context;
    }

    /**
     * Returns the controller for the class, creating it on first use through its public
     * no-argument constructor and attaching it to this dialog. If instantiation fails, the error
     * is printed, null is returned and nothing is cached, so the next call tries again.
     */
    public <P extends BaseController> P getController(Class<P> pageClass) {
        String key = pageClass.getName();
        BaseController page = controllers.get(key);
        if (page == null) {
            try {
                page = pageClass.newInstance();
                page.attach(this);
                controllers.put(key, page);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (P) page;
    }

    /**
     * Returns the live map, not a copy; changes affect which controllers are notified and
     * destroyed.
     */
    public Map<String, BaseController> getControllers() {
        return controllers;
    }

    @Override
    public void onBackPressed2() {
        if (context instanceof BaseSupportActivity) {
            ((BaseSupportActivity) context).onBackPressed2();
        }
    }

    @Override
    public void onFinishRequested() {
        if (context instanceof BaseSupportActivity) {
            ((BaseSupportActivity) context).onFinishRequested();
        }
    }

    /**
     * Per-show window settings read by applyOptions and the show paths; setters return this for
     * chaining. Defaults: wrap-content size, centre gravity, no dimming, no reveal delay, keyboard
     * repositioning and DialogManager registration on, not persistent.
     */
    public static class PopupOptions {
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private int animationStyle = R.style.DialogEmptyAnimation;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private boolean dimBackground = false;
        /**
         * Alpha given to the host activity window while dimBackground is set.
         */
        private float dimAmount = 0.5f;
        /**
         * Read by applyPositionAndShow as the delay in milliseconds before revealing the content;
         * 0 reveals it at once.
         */
        private int margin;
        /**
         * When true, keyboard height changes re-run placement.
         */
        private boolean repositionOnLayout = true;
        /**
         * When true, each show registers the dialog with DialogManager.
         */
        private boolean registerWithManager = true;
        private boolean persistent = false;

        public PopupOptions setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupOptions setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupOptions setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public PopupOptions setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public PopupOptions setRegisterWithManager(boolean registerWithManager) {
            this.registerWithManager = registerWithManager;
            return this;
        }

        public PopupOptions setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public int getMargin() {
            return margin;
        }

        public PopupOptions setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public PopupOptions setHeight(int height) {
            this.height = height;
            return this;
        }

        public PopupOptions setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * Inputs and results of one placement pass, copied into a snapshot so keyboard changes can
     * restart from the measured inputs.
     */
    public static class PopupPosition implements Cloneable {
        /**
         * Side code for each entry of spans, in the order above, below, left, right.
         */
        private int[] directions;
        private int[] spans;
        private int screenWidth;
        private int screenHeight;
        private int measuredHeight;
        private int measuredWidth;
        private int anchorX;
        private int anchorY;
        private int anchorHeight;
        private int anchorWidth;
        /**
         * Arrow width read from the BubbleLayout; stays 0 for other content.
         */
        private int lookWidth;
        /**
         * Arrow offset from the start of the popup's edge, including the clamp shift.
         */
        private int arrowPosition;
        /**
         * Side chosen by computeLayout; the arrow is drawn on the opposite edge.
         */
        private int arrowDirection;
        private int preferredDirection;
        private int forcedDirection;
        private int[] customOffsets;

        private int windowX;
        private int windowY;
        /**
         * Signed amounts by which clamping moved the window; negative means it was past the top or
         * left edge.
         */
        private int verticalShift;
        private int horizontalShift;

        public int getVerticalShift() {
            return verticalShift;
        }

        public int[] getCustomOffsets() {
            return customOffsets;
        }

        public int getAnchorHeight() {
            return anchorHeight;
        }

        public int getAnchorWidth() {
            return anchorWidth;
        }

        public int getAnchorX() {
            return anchorX;
        }

        public int getAnchorY() {
            return anchorY;
        }

        public int getWindowX() {
            return windowX;
        }

        public int getWindowY() {
            return windowY;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setDirections(int[] directions) {
            this.directions = directions;
        }

        public void setSpans(int[] spans) {
            this.spans = spans;
        }

        public void setMeasuredHeight(int measuredHeight) {
            this.measuredHeight = measuredHeight;
        }

        public void setPreferredDirection(int preferredDirection) {
            this.preferredDirection = preferredDirection;
        }

        public void setForcedDirection(int forcedDirection) {
            this.forcedDirection = forcedDirection;
        }

        public void setMeasuredWidth(int measuredWidth) {
            this.measuredWidth = measuredWidth;
        }

        public void setArrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
        }

        public void setArrowPosition(int arrowPosition) {
            this.arrowPosition = arrowPosition;
        }

        public void setHorizontalShift(int horizontalShift) {
            this.horizontalShift = horizontalShift;
        }

        public void setVerticalShift(int verticalShift) {
            this.verticalShift = verticalShift;
        }

        public void setLookWidth(int lookWidth) {
            this.lookWidth = lookWidth;
        }

        public void setCustomOffsets(int[] customOffsets) {
            this.customOffsets = customOffsets;
        }

        public void setAnchorHeight(int anchorHeight) {
            this.anchorHeight = anchorHeight;
        }

        public void setAnchorWidth(int anchorWidth) {
            this.anchorWidth = anchorWidth;
        }

        public void setAnchorX(int anchorX) {
            this.anchorX = anchorX;
        }

        public void setAnchorY(int anchorY) {
            this.anchorY = anchorY;
        }

        public void setWindowX(int windowX) {
            this.windowX = windowX;
        }

        public void setWindowY(int windowY) {
            this.windowY = windowY;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getMeasuredHeight() {
            return measuredHeight;
        }

        public int getPreferredDirection() {
            return preferredDirection;
        }

        public int getForcedDirection() {
            return forcedDirection;
        }

        public int getMeasuredWidth() {
            return measuredWidth;
        }

        public int getArrowDirection() {
            return arrowDirection;
        }

        public int getArrowPosition() {
            return arrowPosition;
        }

        public int getHorizontalShift() {
            return horizontalShift;
        }
    }
}
