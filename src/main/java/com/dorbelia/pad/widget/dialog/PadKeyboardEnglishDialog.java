/*
 * Shows a full-width keyboard of letter, digit and symbol buttons at the bottom of the screen that
 * edits its own text field. Every bound button routes to onClick, which either runs a command
 * (confirm, cancel, close, delete, clear, newline, space, shift) or inserts the button's label at
 * the cursor. The KeyboardListener hears of confirmed non-empty text, of a confirm on empty text
 * and of dismissal, the last through the dismiss callback set in bindContent. setInitialText needs
 * the views bound, and the shift key needs letterButtons from bindContent.
 */
package com.dorbelia.pad.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

public class PadKeyboardEnglishDialog extends BasePopupDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.keyboard_edittext)
    AppCompatEditText keyboardEdittext;
    @BindView(R.id.keyboard_q)
    AppCompatButton keyboardQ;
    @BindView(R.id.keyboard_w)
    AppCompatButton keyboardW;
    @BindView(R.id.keyboard_e)
    AppCompatButton keyboardE;
    @BindView(R.id.keyboard_r)
    AppCompatButton keyboardR;
    @BindView(R.id.keyboard_t)
    AppCompatButton keyboardT;
    @BindView(R.id.keyboard_y)
    AppCompatButton keyboardY;
    @BindView(R.id.keyboard_u)
    AppCompatButton keyboardU;
    @BindView(R.id.keyboard_i)
    AppCompatButton keyboardI;
    @BindView(R.id.keyboard_o)
    AppCompatButton keyboardO;
    @BindView(R.id.keyboard_p)
    AppCompatButton keyboardP;
    @BindView(R.id.keyboard_a)
    AppCompatButton keyboardA;
    @BindView(R.id.keyboard_s)
    AppCompatButton keyboardS;
    @BindView(R.id.keyboard_d)
    AppCompatButton keyboardD;
    @BindView(R.id.keyboard_f)
    AppCompatButton keyboardF;
    @BindView(R.id.keyboard_g)
    AppCompatButton keyboardG;
    @BindView(R.id.keyboard_h)
    AppCompatButton keyboardH;
    @BindView(R.id.keyboard_j)
    AppCompatButton keyboardJ;
    @BindView(R.id.keyboard_k)
    AppCompatButton keyboardK;
    @BindView(R.id.keyboard_l)
    AppCompatButton keyboardL;
    @BindView(R.id.keyboard_up)
    AppCompatImageButton keyboardUp;
    @BindView(R.id.keyboard_z)
    AppCompatButton keyboardZ;
    @BindView(R.id.keyboard_x)
    AppCompatButton keyboardX;
    @BindView(R.id.keyboard_c)
    AppCompatButton keyboardC;
    @BindView(R.id.keyboard_v)
    AppCompatButton keyboardV;
    @BindView(R.id.keyboard_b)
    AppCompatButton keyboardB;
    @BindView(R.id.keyboard_n)
    AppCompatButton keyboardN;
    @BindView(R.id.keyboard_m)
    AppCompatButton keyboardM;
    @BindView(R.id.keyboard_space)
    AppCompatButton keyboardSpace;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.keyboard_1)
    AppCompatButton keyboard1;
    @BindView(R.id.keyboard_2)
    AppCompatButton keyboard2;
    @BindView(R.id.keyboard_3)
    AppCompatButton keyboard3;
    @BindView(R.id.keyboard_4)
    AppCompatButton keyboard4;
    @BindView(R.id.keyboard_5)
    AppCompatButton keyboard5;
    @BindView(R.id.keyboard_6)
    AppCompatButton keyboard6;
    @BindView(R.id.keyboard_7)
    AppCompatButton keyboard7;
    @BindView(R.id.keyboard_8)
    AppCompatButton keyboard8;
    @BindView(R.id.keyboard_9)
    AppCompatButton keyboard9;
    @BindView(R.id.keyboard_0)
    AppCompatButton keyboard0;
    @BindView(R.id.keyboard_delete)
    AppCompatImageButton keyboardDelete;
    @BindView(R.id.keyboard_point)
    AppCompatButton keyboardPoint;
    @BindView(R.id.keyboard_line)
    AppCompatButton keyboardLine;
    @BindView(R.id.keyboard_wrap)
    AppCompatButton keyboardWrap;
    @BindView(R.id.keyboard_clear)
    AppCompatButton keyboardClear;
    @BindView(R.id.keyboard_cancel)
    AppCompatButton keyboardCancel;
    @BindView(R.id.keyboard_sure)
    AppCompatButton keyboardSure;
    @BindView(R.id.keyboard_navigation_bar)
    View keyboardNavigationBar;
    @BindView(R.id.keyboard_close)
    AppCompatButton keyboardClose;


    /**
     * Callbacks for the caller; each call is guarded by a null check, so running with no listener
     * is allowed.
     */
    @SuppressWarnings("unused")
    public interface KeyboardListener {
        void onEmptySubmit();

        void onSubmit(CharSequence code);

        void onDismiss();
    }

    /**
     * Holds the 26 letter keys so that toggleCase can relabel them together; it is filled in
     * bindContent.
     */
    AppCompatButton[] letterButtons;
    private KeyboardListener listener;

    /**
     * Tells which case the next shift press applies: true lowercases the labels and false
     * uppercases them. toggleCase flips it after each press.
     */
    private boolean lowerCase = true;


    public PadKeyboardEnglishDialog(Context context) {
        super(context);
    }

    private void toggleCase() {
        for (Button b : letterButtons) {
            if (b != null) {
                if (lowerCase) {
                    b.setText(b.getText().toString().toLowerCase());
                } else {
                    b.setText(b.getText().toString().toUpperCase());
                }
            }
        }
        // The icon is chosen from the case just applied, before the flag flips, so lowercase
        // labels show ic_keyboard_up_2.
        keyboardUp.setImageResource(lowerCase ? R.drawable.ic_keyboard_up_2 : R.drawable.ic_keyboard_up);
        lowerCase = !lowerCase;
    }

    /**
     * Only the confirm id is checked, and it needs non-empty text; any other id is allowed.
     */
    private boolean isSubmitAllowed(int id) {
        switch (id) {
            case R.id.keyboard_sure:
                return !TextUtils.isEmpty(keyboardEdittext.getText().toString());
        }
        return true;
    }

    public PadKeyboardEnglishDialog setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Empty or null text leaves the field untouched. Otherwise the cursor goes to the end, so
     * "abc" puts it at 3 and typing appends.
     */
    public PadKeyboardEnglishDialog setInitialText(String text) {
        if (!TextUtils.isEmpty(text)) {
            keyboardEdittext.setText(text);
            keyboardEdittext.setSelection(text.length());
        }
        return this;
    }

    @Override
    public void bindContent(View view) {

        letterButtons = new AppCompatButton[]{keyboardQ, keyboardW, keyboardE, keyboardR, keyboardT, keyboardY, keyboardU, keyboardI,
                keyboardO, keyboardP, keyboardA, keyboardS, keyboardD, keyboardF, keyboardG, keyboardH, keyboardJ, keyboardK, keyboardL,
                keyboardZ, keyboardX, keyboardC, keyboardV, keyboardB, keyboardN, keyboardM};

        ViewUtils.disableSoftInput(keyboardEdittext);

        // The context is cast to Activity, so the dialog must be built on an Activity context.
        // When a navigation bar exists, the spacer view takes its height, which pushes the keys up
        // by that amount.
        if (DeviceInfoUtils.hasNavigationBar((Activity) view.getContext())) {
            ViewGroup.LayoutParams lp = keyboardNavigationBar.getLayoutParams();
            lp.height = DeviceInfoUtils.getNavigationBarHeight((Activity) view.getContext());
            keyboardNavigationBar.setLayoutParams(lp);
        }

        keyboardEdittext.requestFocus();

        // The listener field is read when the callback runs, so a listener set after bindContent
        // still receives onDismiss.
        super.setDismissCallback((ConfirmListener) () -> {
            if (listener != null)
                listener.onDismiss();
        });
    }

    @OnClick({R.id.keyboard_cancel, R.id.keyboard_sure, R.id.keyboard_q, R.id.keyboard_w, R.id.keyboard_e, R.id.keyboard_r, R.id.keyboard_t, R.id.keyboard_y, R.id.keyboard_u, R.id.keyboard_i, R.id.keyboard_o,
            R.id.keyboard_p, R.id.keyboard_a, R.id.keyboard_s, R.id.keyboard_d, R.id.keyboard_f, R.id.keyboard_g, R.id.keyboard_h, R.id.keyboard_j,
            R.id.keyboard_k, R.id.keyboard_l, R.id.keyboard_up, R.id.keyboard_z, R.id.keyboard_x, R.id.keyboard_c, R.id.keyboard_v, R.id.keyboard_b,
            R.id.keyboard_n, R.id.keyboard_m,R.id.keyboard_space, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_delete,
            R.id.keyboard_4, R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_clear, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9,
            R.id.keyboard_wrap, R.id.keyboard_line, R.id.keyboard_0, R.id.keyboard_point, R.id.keyboard_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.keyboard_cancel: {
                dismiss();
                break;
            }
            case R.id.keyboard_sure: {
                // On confirm, the text goes to onSubmit before the dialog closes; empty text
                // instead calls onEmptySubmit and keeps the dialog open.
                if (isSubmitAllowed(R.id.keyboard_sure)) {
                    if (listener != null) {
                        listener.onSubmit(keyboardEdittext
                                .getText());
                    }
                    dismiss();
                } else {
                    if (listener != null)
                        listener.onEmptySubmit();
                }
                break;
            }
            case R.id.keyboard_delete: {
                // Removes the one character before the cursor: with "abc" and the cursor at 2, "b"
                // goes, leaving "ac" with the cursor at 1. Nothing happens at position 0 or on
                // empty text.
                int index = keyboardEdittext.getSelectionStart();
                if (TextUtils.isEmpty(keyboardEdittext.getText().toString()) || index == 0) {
                    return;
                } else
                    keyboardEdittext.getText().delete(index - 1, index);
                break;
            }
            case R.id.keyboard_clear: {
                keyboardEdittext.setText("");
                break;
            }
            case R.id.keyboard_wrap: {
                // Newline and space are appended at the end of the text, not inserted at the
                // cursor as the other keys are.
                keyboardEdittext.append("\n");
                break;
            }
            case R.id.keyboard_close: {
                dismiss();
                break;
            }
            case R.id.keyboard_up: {
                toggleCase();
                break;
            }
            case R.id.keyboard_space:
                keyboardEdittext.append(" ");
                break;
            default:
                // Every other bound button, such as the letters, digits, point and line, lands
                // here and inserts its current label. The case set by shift is therefore what gets
                // typed.
                if (view instanceof AppCompatButton) {
                    AppCompatButton appCompatButton = (AppCompatButton) view;
                    Editable editable = keyboardEdittext.getText();
                    if (editable != null) {
                        // Inserting at getSelectionStart keeps typing at the cursor: with "ac" and
                        // the cursor at 1, pressing b gives "abc".
                        editable.insert(keyboardEdittext.getSelectionStart(), appCompatButton.getText());
                    } else {
                        keyboardEdittext.append(appCompatButton.getText());
                    }
                }
                break;
        }
    }

    @Override
    public BubbleLayout createContentLayout() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_english_keyboard;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Closes only on release of the back key, so a press and its release do not both dismiss;
        // returning false leaves the event to any further handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
        return false;
    }

    @Override
    protected PopupOptions createOptions() {
        // Full width and only as tall as its content, anchored at the bottom; focus is taken so
        // the window receives key events.
        return new PopupOptions()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.BottomAnimation_Keyboard)
                .setFocusable(true);
    }
}
