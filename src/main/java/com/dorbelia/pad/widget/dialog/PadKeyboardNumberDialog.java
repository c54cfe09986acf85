/*
 * Shows a 260dp square popup keypad and turns each key tap into a KeyboardListener call, so the
 * keypad itself keeps no entered text. Digit, point and minus keys send their own label through
 * onKeyInput, delete and clear send onDelete and onClear, the confirm key sends onSure and then
 * dismisses, and the close key only dismisses. Build it with create, then call setListener; with
 * no listener the keys still respond but nothing is reported. Dismissal reaches the listener
 * through onDismiss.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

public class PadKeyboardNumberDialog extends BasePopupDialog {
    @BindView(R.id.keyboard_7)
    AppCompatButton keyboard7;
    @BindView(R.id.keyboard_8)
    AppCompatButton keyboard8;
    @BindView(R.id.keyboard_9)
    AppCompatButton keyboard9;
    @BindView(R.id.keyboard_close)
    AppCompatButton keyboardClose;
    @BindView(R.id.keyboard_4)
    AppCompatButton keyboard4;
    @BindView(R.id.keyboard_5)
    AppCompatButton keyboard5;
    @BindView(R.id.keyboard_6)
    AppCompatButton keyboard6;
    @BindView(R.id.keyboard_sub)
    AppCompatButton keyboard_sub;
    @BindView(R.id.keyboard_1)
    AppCompatButton keyboard1;
    @BindView(R.id.keyboard_2)
    AppCompatButton keyboard2;
    @BindView(R.id.keyboard_3)
    AppCompatButton keyboard3;
    @BindView(R.id.keyboard_clear)
    AppCompatButton keyboardClear;
    @BindView(R.id.keyboard_point)
    AppCompatButton keyboardPoint;
    @BindView(R.id.keyboard_0)
    AppCompatButton keyboard0;
    @BindView(R.id.keyboard_delete)
    AppCompatImageButton keyboardDelete;
    @BindView(R.id.keyboard_sure)
    AppCompatButton keyboardSure;

    private KeyboardListener listener;

    /**
     * Private, so instances come only from create.
     */
    private PadKeyboardNumberDialog(Context context) {
        super(context);
    }

    public static PadKeyboardNumberDialog create(Context context) {
        return new PadKeyboardNumberDialog(context);
    }

    /**
     * Returns this so it chains after create; the listener may be replaced at any time, and null
     * silences every key.
     */
    public PadKeyboardNumberDialog setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_widget_dialog_keyboard_number;
    }

    @Override
    public BubbleLayout createContentLayout() {
        // Both colors are set transparent, so the bubble frame draws no visible fill or shadow
        // behind the keys.
        BubbleLayout layout = ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(getHostContext()), getHostContext());
        layout.setBubbleColor(ContextCompat.getColor(getHostContext(), R.color.transparent));//内容背景色
        layout.setShadowColor(ContextCompat.getColor(getHostContext(), R.color.transparent));//阴影

        return layout;
    }

    /**
     * Does nothing; the keys are wired by the generated binding, which routes every tap to
     * onClick.
     */
    @Override
    public void bindContent(View contentView) {

    }

    @OnClick({R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9, R.id.keyboard_close, R.id.keyboard_4
            , R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_sub, R.id.keyboard_1, R.id.keyboard_2
            , R.id.keyboard_3, R.id.keyboard_clear, R.id.keyboard_point, R.id.keyboard_0, R.id.keyboard_delete
            , R.id.keyboard_sure})
    public void onClick(View v) {
        int id = v.getId();
        // onSure runs before dismiss is called, so the listener can read its value while the
        // keypad is still open.
        if (id == R.id.keyboard_sure) {
            if (this.listener != null) {
                this.listener.onSure();
            }
            dismiss();
        } else if (id == R.id.keyboard_delete) {
            if (this.listener != null) {
                this.listener.onDelete();
            }
        } else if (id == R.id.keyboard_clear) {
            if (this.listener != null) {
                this.listener.onClear();
            }
        } else if (id == R.id.keyboard_close) {
            dismiss();
        } else if (v instanceof AppCompatButton) {
            Button view = (Button) v;
            if (this.listener != null) {
                this.listener.onKeyInput(view.getText().toString());
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs after the base dismissal handling, whatever caused the dismissal.
        if (listener != null) {
            listener.onKeyboardDismiss();
        }
    }

    @Override
    protected PopupOptions createOptions() {
        // Outside touches are allowed and the popup takes focus; the 260 dp size is converted to
        // pixels for the host screen.
        return new PopupOptions()
                .setWidth(DensityUtils.dpToPx(getHostContext(), 260.0F))
                .setHeight(DensityUtils.dpToPx(getHostContext(), 260.0F))
                .setOutsideTouchable(true)
                .setMargin(500)
                .setFocusable(true);
    }

    public interface KeyboardListener {
        void onSure();

        void onKeyInput(String key);

        void onClear();

        void onDelete();

        void onKeyboardDismiss();
    }
}
