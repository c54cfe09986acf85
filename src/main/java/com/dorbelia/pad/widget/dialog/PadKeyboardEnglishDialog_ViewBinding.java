/*
 * Wires a keyboard dialog's views to its fields and routes every key press to the dialog's single
 * onClick handler, then undoes that wiring on unbind. The constructor searches the given root view
 * once per resource id, stores each match into the dialog, and attaches a debouncing click
 * listener to each key. Each clickable view is also kept in a private field of this binder,
 * because unbind first nulls the dialog's fields and then needs its own references to detach the
 * listeners. The constructor must run once before unbind, and unbind may run only once per binder
 * instance.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * A binder instance is single-use: it binds one dialog in its constructor and can be unbound
 * exactly once, after which a new instance is needed to bind again.
 */
public class PadKeyboardEnglishDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where it is set to null; unbind reads a null here
     * as proof that the bindings were already cleared.
     */
    private PadKeyboardEnglishDialog target;

    /**
     * These private View copies exist only for the click-bound views, so that unbind can still
     * reach each view to remove its listener after the dialog's own typed fields have been set to
     * null.
     */
    private View viewKeyboardCancel;
    private View viewKeyboardSure;
    private View viewKeyboardQ;
    private View viewKeyboardW;
    private View viewKeyboardE;
    private View viewKeyboardR;
    private View viewKeyboardT;
    private View viewKeyboardY;
    private View viewKeyboardU;
    private View viewKeyboardI;
    private View viewKeyboardO;
    private View viewKeyboardP;
    private View viewKeyboardA;
    private View viewKeyboardS;
    private View viewKeyboardD;
    private View viewKeyboardF;
    private View viewKeyboardG;
    private View viewKeyboardH;
    private View viewKeyboardJ;
    private View viewKeyboardK;
    private View viewKeyboardL;
    /**
     * Held as a plain View even though the dialog's matching field is an image button; only
     * setOnClickListener is called on it here, so no cast is needed.
     */
    private View viewKeyboardUp;
    private View viewKeyboardZ;
    private View viewKeyboardX;
    private View viewKeyboardC;
    private View viewKeyboardV;
    private View viewKeyboardB;
    private View viewKeyboardN;
    private View viewKeyboardM;
    private View viewKeyboardSpace;
    private View viewKeyboard1;
    private View viewKeyboard2;
    private View viewKeyboard3;
    private View viewKeyboardDelete;
    private View viewKeyboard4;
    private View viewKeyboard5;
    private View viewKeyboard6;
    private View viewKeyboardClear;
    private View viewKeyboard7;
    private View viewKeyboard8;
    private View viewKeyboard9;
    private View viewKeyboardWrap;
    private View viewKeyboardLine;
    private View viewKeyboard0;
    private View viewKeyboardPoint;
    /**
     * Views bound without a click listener (the edit text, layTop and the navigation bar) have no
     * copy here because unbind has nothing to detach from them.
     */
    private View viewKeyboardClose;

    /**
     * source is the root whose hierarchy is searched for every id; each lookup is required, so a
     * missing or mistyped view throws IllegalStateException and stops construction part-way,
     * leaving the fields and listeners set before that point in place on the dialog.
     */
    public PadKeyboardEnglishDialog_ViewBinding(final PadKeyboardEnglishDialog target, View source) {
        this.target = target;

        // One local is reused for every key: it carries the found view into the cast, the private
        // copy and the listener setup before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step; the quoted text is used
        // only in the exception message when the view is missing or of the wrong class.
        target.keyboardEdittext = Utils.findRequiredViewAsType(source, 2131298148, "field 'keyboardEdittext'", AppCompatEditText.class);
        // Like the edit text, layTop only gets its field set; no listener is attached, so clicks
        // on it never reach the dialog's onClick.
        target.layTop = Utils.findRequiredViewAsType(source, 2131298334, "field 'layTop'", LinearLayout.class);
        // Lookup and cast are split for click-bound views because the uncast View is still needed
        // afterwards for the private copy and the listener.
        view = Utils.findRequiredView(source, 2131298147, "field 'keyboardCancel' and method 'onClick'");
        // castView throws IllegalStateException when the found view is not an AppCompatButton,
        // naming the field from the quoted text, so the layout and the field type must agree.
        target.keyboardCancel = Utils.castView(view, 2131298147, "field 'keyboardCancel'", AppCompatButton.class);
        // Kept so unbind can detach the listener from this exact view even after keyboardCancel on
        // the dialog has been set to null.
        viewKeyboardCancel = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted
        // re-enable runs on the main thread, so a burst of taps in one frame reaches doClick only
        // once; that gate is shared by all such listeners, so two different keys tapped in the
        // same frame also yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every key forwards to this same onClick with the clicked view, so the View
                // argument is the only thing that tells one key from another.
                target.onClick(v);
            }
        });
        // Same pattern as Cancel: lookup, cast to AppCompatButton, private copy, debounced
        // listener forwarding to onClick.
        view = Utils.findRequiredView(source, 2131298149, "field 'keyboardSure' and method 'onClick'");
        target.keyboardSure = Utils.castView(view, 2131298149, "field 'keyboardSure'", AppCompatButton.class);
        viewKeyboardSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The letter keys follow; the order of these blocks has no effect on behaviour except
        // which missing view is reported first when construction fails.
        view = Utils.findRequiredView(source, 2131298141, "field 'keyboardQ' and method 'onClick'");
        target.keyboardQ = Utils.castView(view, 2131298141, "field 'keyboardQ'", AppCompatButton.class);
        viewKeyboardQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each letter key repeats the same four steps, so adding or removing a key means touching
        // the field list, this constructor block and both halves of unbind together.
        view = Utils.findRequiredView(source, 2131298153, "field 'keyboardW' and method 'onClick'");
        target.keyboardW = Utils.castView(view, 2131298153, "field 'keyboardW'", AppCompatButton.class);
        viewKeyboardW = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298120, "field 'keyboardE' and method 'onClick'");
        target.keyboardE = Utils.castView(view, 2131298120, "field 'keyboardE'", AppCompatButton.class);
        viewKeyboardE = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298142, "field 'keyboardR' and method 'onClick'");
        target.keyboardR = Utils.castView(view, 2131298142, "field 'keyboardR'", AppCompatButton.class);
        viewKeyboardR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298146, "field 'keyboardT' and method 'onClick'");
        target.keyboardT = Utils.castView(view, 2131298146, "field 'keyboardT'", AppCompatButton.class);
        viewKeyboardT = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298155, "field 'keyboardY' and method 'onClick'");
        target.keyboardY = Utils.castView(view, 2131298155, "field 'keyboardY'", AppCompatButton.class);
        viewKeyboardY = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298150, "field 'keyboardU' and method 'onClick'");
        target.keyboardU = Utils.castView(view, 2131298150, "field 'keyboardU'", AppCompatButton.class);
        viewKeyboardU = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298124, "field 'keyboardI' and method 'onClick'");
        target.keyboardI = Utils.castView(view, 2131298124, "field 'keyboardI'", AppCompatButton.class);
        viewKeyboardI = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298139, "field 'keyboardO' and method 'onClick'");
        target.keyboardO = Utils.castView(view, 2131298139, "field 'keyboardO'", AppCompatButton.class);
        viewKeyboardO = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298140, "field 'keyboardP' and method 'onClick'");
        target.keyboardP = Utils.castView(view, 2131298140, "field 'keyboardP'", AppCompatButton.class);
        viewKeyboardP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298116, "field 'keyboardA' and method 'onClick'");
        target.keyboardA = Utils.castView(view, 2131298116, "field 'keyboardA'", AppCompatButton.class);
        viewKeyboardA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298143, "field 'keyboardS' and method 'onClick'");
        target.keyboardS = Utils.castView(view, 2131298143, "field 'keyboardS'", AppCompatButton.class);
        viewKeyboardS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298119, "field 'keyboardD' and method 'onClick'");
        target.keyboardD = Utils.castView(view, 2131298119, "field 'keyboardD'", AppCompatButton.class);
        viewKeyboardD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298121, "field 'keyboardF' and method 'onClick'");
        target.keyboardF = Utils.castView(view, 2131298121, "field 'keyboardF'", AppCompatButton.class);
        viewKeyboardF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298122, "field 'keyboardG' and method 'onClick'");
        target.keyboardG = Utils.castView(view, 2131298122, "field 'keyboardG'", AppCompatButton.class);
        viewKeyboardG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298123, "field 'keyboardH' and method 'onClick'");
        target.keyboardH = Utils.castView(view, 2131298123, "field 'keyboardH'", AppCompatButton.class);
        viewKeyboardH = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298125, "field 'keyboardJ' and method 'onClick'");
        target.keyboardJ = Utils.castView(view, 2131298125, "field 'keyboardJ'", AppCompatButton.class);
        viewKeyboardJ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298126, "field 'keyboardK' and method 'onClick'");
        target.keyboardK = Utils.castView(view, 2131298126, "field 'keyboardK'", AppCompatButton.class);
        viewKeyboardK = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298127, "field 'keyboardL' and method 'onClick'");
        target.keyboardL = Utils.castView(view, 2131298127, "field 'keyboardL'", AppCompatButton.class);
        viewKeyboardL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the letter keys, keyboardUp is cast to AppCompatImageButton; if the layout
        // declares a plain button here, castView throws and the dialog cannot be bound.
        view = Utils.findRequiredView(source, 2131298151, "field 'keyboardUp' and method 'onClick'");
        target.keyboardUp = Utils.castView(view, 2131298151, "field 'keyboardUp'", AppCompatImageButton.class);
        viewKeyboardUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298156, "field 'keyboardZ' and method 'onClick'");
        target.keyboardZ = Utils.castView(view, 2131298156, "field 'keyboardZ'", AppCompatButton.class);
        viewKeyboardZ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298154, "field 'keyboardX' and method 'onClick'");
        target.keyboardX = Utils.castView(view, 2131298154, "field 'keyboardX'", AppCompatButton.class);
        viewKeyboardX = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298118, "field 'keyboardC' and method 'onClick'");
        target.keyboardC = Utils.castView(view, 2131298118, "field 'keyboardC'", AppCompatButton.class);
        viewKeyboardC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298152, "field 'keyboardV' and method 'onClick'");
        target.keyboardV = Utils.castView(view, 2131298152, "field 'keyboardV'", AppCompatButton.class);
        viewKeyboardV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298117, "field 'keyboardB' and method 'onClick'");
        target.keyboardB = Utils.castView(view, 2131298117, "field 'keyboardB'", AppCompatButton.class);
        viewKeyboardB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298130, "field 'keyboardN' and method 'onClick'");
        target.keyboardN = Utils.castView(view, 2131298130, "field 'keyboardN'", AppCompatButton.class);
        viewKeyboardN = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298129, "field 'keyboardM' and method 'onClick'");
        target.keyboardM = Utils.castView(view, 2131298129, "field 'keyboardM'", AppCompatButton.class);
        viewKeyboardM = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The space key uses the same AppCompatButton cast and shared handler as the letters;
        // nothing here inserts a character, so any text change happens inside onClick.
        view = Utils.findRequiredView(source, 2131298144, "field 'keyboardSpace' and method 'onClick'");
        target.keyboardSpace = Utils.castView(view, 2131298144, "field 'keyboardSpace'", AppCompatButton.class);
        viewKeyboardSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Digit keys are interleaved with Delete and Clear in the order below, with the same cast
        // and listener setup as the letter keys.
        view = Utils.findRequiredView(source, 2131298107, "field 'keyboard1' and method 'onClick'");
        target.keyboard1 = Utils.castView(view, 2131298107, "field 'keyboard1'", AppCompatButton.class);
        viewKeyboard1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298108, "field 'keyboard2' and method 'onClick'");
        target.keyboard2 = Utils.castView(view, 2131298108, "field 'keyboard2'", AppCompatButton.class);
        viewKeyboard2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298109, "field 'keyboard3' and method 'onClick'");
        target.keyboard3 = Utils.castView(view, 2131298109, "field 'keyboard3'", AppCompatButton.class);
        viewKeyboard3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // keyboardDelete is the second view cast to AppCompatImageButton, alongside keyboardUp;
        // all other keys are AppCompatButton.
        view = Utils.findRequiredView(source, 2131298135, "field 'keyboardDelete' and method 'onClick'");
        target.keyboardDelete = Utils.castView(view, 2131298135, "field 'keyboardDelete'", AppCompatImageButton.class);
        viewKeyboardDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298110, "field 'keyboard4' and method 'onClick'");
        target.keyboard4 = Utils.castView(view, 2131298110, "field 'keyboard4'", AppCompatButton.class);
        viewKeyboard4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298111, "field 'keyboard5' and method 'onClick'");
        target.keyboard5 = Utils.castView(view, 2131298111, "field 'keyboard5'", AppCompatButton.class);
        viewKeyboard5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298112, "field 'keyboard6' and method 'onClick'");
        target.keyboard6 = Utils.castView(view, 2131298112, "field 'keyboard6'", AppCompatButton.class);
        viewKeyboard6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clear is an AppCompatButton, not an image button like Delete, so the two differ in cast
        // type even though both go to the same onClick.
        view = Utils.findRequiredView(source, 2131298133, "field 'keyboardClear' and method 'onClick'");
        target.keyboardClear = Utils.castView(view, 2131298133, "field 'keyboardClear'", AppCompatButton.class);
        viewKeyboardClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298113, "field 'keyboard7' and method 'onClick'");
        target.keyboard7 = Utils.castView(view, 2131298113, "field 'keyboard7'", AppCompatButton.class);
        viewKeyboard7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298114, "field 'keyboard8' and method 'onClick'");
        target.keyboard8 = Utils.castView(view, 2131298114, "field 'keyboard8'", AppCompatButton.class);
        viewKeyboard8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298115, "field 'keyboard9' and method 'onClick'");
        target.keyboard9 = Utils.castView(view, 2131298115, "field 'keyboard9'", AppCompatButton.class);
        viewKeyboard9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // keyboardWrap and keyboardLine below are bound exactly like the digit keys; any
        // difference in what they do lies in onClick.
        view = Utils.findRequiredView(source, 2131298138, "field 'keyboardWrap' and method 'onClick'");
        target.keyboardWrap = Utils.castView(view, 2131298138, "field 'keyboardWrap'", AppCompatButton.class);
        viewKeyboardWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298128, "field 'keyboardLine' and method 'onClick'");
        target.keyboardLine = Utils.castView(view, 2131298128, "field 'keyboardLine'", AppCompatButton.class);
        viewKeyboardLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298106, "field 'keyboard0' and method 'onClick'");
        target.keyboard0 = Utils.castView(view, 2131298106, "field 'keyboard0'", AppCompatButton.class);
        viewKeyboard0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // keyboardPoint follows the same pattern; no input filtering happens in this binder.
        view = Utils.findRequiredView(source, 2131298136, "field 'keyboardPoint' and method 'onClick'");
        target.keyboardPoint = Utils.castView(view, 2131298136, "field 'keyboardPoint'", AppCompatButton.class);
        viewKeyboardPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Close is the last click-bound view; like Cancel and Sure it only forwards to onClick, so
        // dismissing the dialog is left to that handler.
        view = Utils.findRequiredView(source, 2131298134, "field 'keyboardClose' and method 'onClick'");
        target.keyboardClose = Utils.castView(view, 2131298134, "field 'keyboardClose'", AppCompatButton.class);
        viewKeyboardClose = view;
        // The anonymous listeners capture the final target parameter, so while any listener stays
        // attached, its view keeps a reference to the dialog; unbind removes them for that reason.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fetched as a plain View with no cast and no listener; because it is looked up last, a
        // missing navigation bar throws only after every key listener above is already attached.
        target.keyboardNavigationBar = Utils.findRequiredView(source, 2131298132, "field 'keyboardNavigationBar'");
    }

    /**
     * Clears everything the constructor set on the dialog and detaches every listener; it throws
     * rather than silently returning when called a second time.
     */
    @Override
    public void unbind() {
        // Read into a local first so the field can be nulled immediately while the dialog's fields
        // are still cleared through the local.
        PadKeyboardEnglishDialog target = this.target;
        // The null check is the only guard against a second call; the IllegalStateException tells
        // the caller the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the clearing below, so even if a later step throws, a repeated unbind call
        // hits the check above instead of running again.
        this.target = null;

        // Setting the dialog's view fields to null drops its references to the bound views;
        // reading any of them after unbind yields null.
        target.keyboardEdittext = null;
        target.layTop = null;
        target.keyboardCancel = null;
        target.keyboardSure = null;
        target.keyboardQ = null;
        target.keyboardW = null;
        target.keyboardE = null;
        target.keyboardR = null;
        target.keyboardT = null;
        target.keyboardY = null;
        target.keyboardU = null;
        target.keyboardI = null;
        target.keyboardO = null;
        target.keyboardP = null;
        target.keyboardA = null;
        target.keyboardS = null;
        target.keyboardD = null;
        target.keyboardF = null;
        target.keyboardG = null;
        target.keyboardH = null;
        target.keyboardJ = null;
        target.keyboardK = null;
        target.keyboardL = null;
        target.keyboardUp = null;
        target.keyboardZ = null;
        target.keyboardX = null;
        target.keyboardC = null;
        target.keyboardV = null;
        target.keyboardB = null;
        target.keyboardN = null;
        target.keyboardM = null;
        target.keyboardSpace = null;
        target.keyboard1 = null;
        target.keyboard2 = null;
        target.keyboard3 = null;
        target.keyboardDelete = null;
        target.keyboard4 = null;
        target.keyboard5 = null;
        target.keyboard6 = null;
        target.keyboardClear = null;
        target.keyboard7 = null;
        target.keyboard8 = null;
        target.keyboard9 = null;
        target.keyboardWrap = null;
        target.keyboardLine = null;
        target.keyboard0 = null;
        target.keyboardPoint = null;
        target.keyboardClose = null;
        // The navigation bar is cleared like the others, but it needs no listener removal below
        // since none was attached to it.
        target.keyboardNavigationBar = null;

        // Listeners are removed through the private copies because the dialog's fields were
        // already nulled above; removing them stops further calls to onClick and releases each
        // listener's captured dialog reference.
        viewKeyboardCancel.setOnClickListener(null);
        // Each copy is nulled right after its listener is removed so this binder no longer holds
        // the view either.
        viewKeyboardCancel = null;
        viewKeyboardSure.setOnClickListener(null);
        viewKeyboardSure = null;
        viewKeyboardQ.setOnClickListener(null);
        viewKeyboardQ = null;
        viewKeyboardW.setOnClickListener(null);
        viewKeyboardW = null;
        viewKeyboardE.setOnClickListener(null);
        viewKeyboardE = null;
        viewKeyboardR.setOnClickListener(null);
        viewKeyboardR = null;
        viewKeyboardT.setOnClickListener(null);
        viewKeyboardT = null;
        viewKeyboardY.setOnClickListener(null);
        viewKeyboardY = null;
        viewKeyboardU.setOnClickListener(null);
        viewKeyboardU = null;
        viewKeyboardI.setOnClickListener(null);
        viewKeyboardI = null;
        viewKeyboardO.setOnClickListener(null);
        viewKeyboardO = null;
        viewKeyboardP.setOnClickListener(null);
        viewKeyboardP = null;
        viewKeyboardA.setOnClickListener(null);
        viewKeyboardA = null;
        viewKeyboardS.setOnClickListener(null);
        viewKeyboardS = null;
        viewKeyboardD.setOnClickListener(null);
        viewKeyboardD = null;
        viewKeyboardF.setOnClickListener(null);
        viewKeyboardF = null;
        viewKeyboardG.setOnClickListener(null);
        viewKeyboardG = null;
        viewKeyboardH.setOnClickListener(null);
        viewKeyboardH = null;
        viewKeyboardJ.setOnClickListener(null);
        viewKeyboardJ = null;
        viewKeyboardK.setOnClickListener(null);
        viewKeyboardK = null;
        viewKeyboardL.setOnClickListener(null);
        viewKeyboardL = null;
        // keyboardUp is detached through its plain View copy, so the image-button type used in the
        // constructor plays no part here.
        viewKeyboardUp.setOnClickListener(null);
        viewKeyboardUp = null;
        viewKeyboardZ.setOnClickListener(null);
        viewKeyboardZ = null;
        viewKeyboardX.setOnClickListener(null);
        viewKeyboardX = null;
        viewKeyboardC.setOnClickListener(null);
        viewKeyboardC = null;
        viewKeyboardV.setOnClickListener(null);
        viewKeyboardV = null;
        viewKeyboardB.setOnClickListener(null);
        viewKeyboardB = null;
        viewKeyboardN.setOnClickListener(null);
        viewKeyboardN = null;
        viewKeyboardM.setOnClickListener(null);
        viewKeyboardM = null;
        viewKeyboardSpace.setOnClickListener(null);
        viewKeyboardSpace = null;
        viewKeyboard1.setOnClickListener(null);
        viewKeyboard1 = null;
        viewKeyboard2.setOnClickListener(null);
        viewKeyboard2 = null;
        viewKeyboard3.setOnClickListener(null);
        viewKeyboard3 = null;
        // Delete is handled like every other key here; only its cast differed during binding.
        viewKeyboardDelete.setOnClickListener(null);
        viewKeyboardDelete = null;
        viewKeyboard4.setOnClickListener(null);
        viewKeyboard4 = null;
        viewKeyboard5.setOnClickListener(null);
        viewKeyboard5 = null;
        viewKeyboard6.setOnClickListener(null);
        viewKeyboard6 = null;
        viewKeyboardClear.setOnClickListener(null);
        viewKeyboardClear = null;
        viewKeyboard7.setOnClickListener(null);
        viewKeyboard7 = null;
        viewKeyboard8.setOnClickListener(null);
        viewKeyboard8 = null;
        viewKeyboard9.setOnClickListener(null);
        viewKeyboard9 = null;
        viewKeyboardWrap.setOnClickListener(null);
        viewKeyboardWrap = null;
        viewKeyboardLine.setOnClickListener(null);
        viewKeyboardLine = null;
        viewKeyboard0.setOnClickListener(null);
        viewKeyboard0 = null;
        viewKeyboardPoint.setOnClickListener(null);
        viewKeyboardPoint = null;
        // Close is the last listener removed; once this runs, the binder holds neither the dialog
        // nor any of its views.
        viewKeyboardClose.setOnClickListener(null);
        viewKeyboardClose = null;
    }
}
