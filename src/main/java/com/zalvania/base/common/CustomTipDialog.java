/*
 * A deprecated confirm dialog that shows a message, an optional number field, a selection checkbox
 * and a protocol checkbox, then reports the choice through ConfirmListener. Some setters only
 * store values in fields; onCreate inflates one of two layouts and initViews copies those fields
 * into the views. Those setters must therefore run before the dialog is first shown, while setters
 * that write straight into views need onCreate to have run first. On a click, onClick sends the
 * number text when the field is visible, and otherwise resultValue, which setExtraData seeds and
 * the delivery checkbox can overwrite. The protocol checkbox either enables the positive button
 * or, when protocol content is set, reports its changes to CheckedChangeListener.
 */
package com.zalvania.base.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;

@Deprecated
public class CustomTipDialog extends Dialog implements View.OnClickListener {

    private Button negativeButton;
    private Button positiveButton;
    private View divider;
    private TextView contentText, noticeText, tipText;
    private ConfirmListener confirmListener;
    private String positiveText;
    private String negativeText;
    /**
     * Stored so that initViews can apply them after the layout is inflated; an empty value leaves
     * the layout's own view state.
     */
    private String contentString, noticeString, deliveryString;
    private EditText numberInput;
    /**
     * Starting text for the number field: a nonzero number is filled in with the cursor at the
     * end, and anything else becomes the hint.
     */
    private String inputValue;
    /**
     * Applied to the number field only when greater than zero.
     */
    private int inputType;
    /**
     * When true, initViews hides the content text and shows the number field in its place.
     */
    boolean inputMode;
    /**
     * Mirrors selectedCheck; setExtraData can preset it, and onClick reports it as "true"/"false"
     * when delivery text is set.
     */
    private boolean selectedFlag = false;
    private CheckBox selectedCheck;
    private LinearLayout deliveryLayout;
    private TextView  deliveryText;
    private String extraData;

    private CheckBox protocolCheck;
    private TextView protocolNameText;
    private TextView protocolText;
    private LinearLayout protocolLayout;
    /**
     * Mirrors protocolCheck and decides in updateConfirmButton whether the positive button is
     * enabled.
     */
    private boolean protocolChecked = false;
    /**
     * Starts false and flips on every checkbox change, so it is true after an odd number of
     * changes, that is, when the box differs from its starting state.
     */
    private boolean protocolChanged = false;
    private String protocolContent;
    private boolean useAltLayout = false;
    /**
     * Data passed to the listener when the number field is hidden; it stays null unless
     * setExtraData or a positive click with delivery text sets it.
     */
    private String resultValue;
    CheckedChangeListener checkListener;
    ProtocolClickListener protocolListener;
    private TextView titleText;
    private String titleString;

    public CustomTipDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public CustomTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The button is enabled and recolored only while protocolChecked is true; otherwise it is
     * disabled and shown in the second color.
     */
    private void updateConfirmButton() {
        if (protocolChecked) {
            positiveButton.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.color_00A6F5));
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.color_999999));
            positiveButton.setEnabled(false);
        }
    }

    /**
     * Any value of zero or below, including this starting value and Gravity.NO_GRAVITY, lets
     * adjustContentGravity pick the gravity from the line count.
     */
    int gravity = -100;

    /**
     * Measures the window's content root with UNSPECIFIED specs, then lays out the current text at
     * that width with a DynamicLayout. Text that wraps to two or more lines is start-aligned, and
     * a single line is centered. It then sets top and bottom padding to 10dp while keeping the
     * horizontal compound padding. It returns early before the views or the window exist.
     */
    private void adjustContentGravity() {

        int lineCount;
        if (contentText == null) {
            return;
        }
        if (getWindow() == null) {
            return;
        }
        TextPaint textPaint = contentText.getPaint();
        View layerView = getWindow().findViewById(android.R.id.content);
        layerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        String tip = contentText.getText().toString();
        DynamicLayout dlayout = new DynamicLayout(tip, textPaint, layerView.getMeasuredWidth(), android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        lineCount = dlayout.getLineCount();
        contentText.setGravity(lineCount > 1 ? Gravity.START : Gravity.CENTER);
        contentText.setPadding(contentText.getCompoundPaddingLeft(), DensityUtils.dp2px(this.getContext(), 10), contentText.getCompoundPaddingRight(), DensityUtils.dp2px(this.getContext(), 10));
    }

    /**
     * Runs from onCreate after setContentView, because every lookup refers to the inflated layout;
     * it then pushes each stored field into its view.
     */
    private void initViews() {
        deliveryLayout = (LinearLayout) findViewById(R.id.receive_delivery);
        selectedCheck = (CheckBox) findViewById(R.id.iv_selected);
        deliveryText = (TextView) findViewById(R.id.tv_receive_delivery);

        contentText = (TextView) findViewById(R.id.tv_dialog_content);
        noticeText = (TextView) findViewById(R.id.tv_content_notice);
        tipText = (TextView) findViewById(R.id.tv_dialog_tip);
        titleText = (TextView) findViewById(R.id.tv_dialog_title);
        numberInput = (EditText) findViewById(R.id.et_num);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        divider = findViewById(R.id.v_1);
        protocolLayout = findViewById(R.id.ll_logistic_protocol);
        protocolCheck = findViewById(R.id.iv_logistic_protocol_selected);
        protocolNameText = findViewById(R.id.tv_protocol_name);
        protocolText = findViewById(R.id.tv_logistic_protocol);
        protocolLayout.setOnClickListener(this);
        // The starting state is set before the listener is attached, so this setChecked call
        // cannot fire the toggle below.
        protocolCheck.setChecked(protocolChecked);
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the mirror instead of reading isChecked; since both began equal, they stay
                // in step, and the setChecked call sets the value the box already holds.
                protocolChecked = !protocolChecked;
                protocolChanged = !protocolChanged;
                protocolCheck.setChecked(protocolChecked);
                // With protocol content, the change goes only to the listener and the button is
                // left as it is; without it, the button follows the box.
                if (!TextUtils.isEmpty(protocolContent)) {
                    if (checkListener != null)
                        checkListener.onFlagChanged(protocolChanged);
                } else
                    updateConfirmButton();
            }
        });
        // A plain substring test; setExtraData has already parsed the JSON and set
        // protocolChecked, which updateConfirmButton applies here.
        if (!TextUtils.isEmpty(extraData)) {
            if (extraData.contains("logistic_protocol")) {
                protocolLayout.setVisibility(View.VISIBLE);
                updateConfirmButton();
            }
        }
        // Same view changes as setProtocolText, applied to content that was stored before the
        // views existed.
        if (!TextUtils.isEmpty(protocolContent)) {
            protocolLayout.setVisibility(View.VISIBLE);
            protocolText.setVisibility(View.VISIBLE);
            protocolText.setText(protocolContent);
            protocolNameText.setVisibility(View.GONE);
        }
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // Set before the listener is attached for the same reason as the protocol checkbox.
        selectedCheck.setChecked(selectedFlag);
        selectedCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the mirror the same way as the protocol listener, keeping selectedFlag
                // equal to the box.
                selectedFlag = !selectedFlag;
                selectedCheck.setChecked(selectedFlag);
            }
        });
        if (!TextUtils.isEmpty(deliveryString)) {
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryText.setText(deliveryString);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        if (!TextUtils.isEmpty(noticeString)) {
            noticeText.setText(noticeString);
            noticeText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        if (!TextUtils.isEmpty(titleString)) {
            titleText.setText(titleString);
            titleText.setVisibility(TextUtils.isEmpty(titleString) ? View.GONE : View.VISIBLE);
        }
        // On a tablet the content container gets a fixed 400dp width.
        if (DeviceInfoUtils.isPad()) {
            View view = findViewById(R.id.v_content);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.width = DensityUtils.dip2px(this.getContext(), 400);
            view.setLayoutParams(lp);
        }

        // A gravity from setContentGravity wins; otherwise it is picked from the line count after
        // the text is set, since the measurement reads the text.
        if (!TextUtils.isEmpty(contentString)) {
            contentText.setText(contentString);
            if (gravity > 0)
                contentText.setGravity(gravity);
            else
                adjustContentGravity();
        }
        if (inputMode) {
            contentText.setVisibility(View.GONE);
            numberInput.setVisibility(View.VISIBLE);
            negativeButton.setTextColor(Color.parseColor("#333333"));
            if (!TextUtils.isEmpty(inputValue)) {
                // a value that is not a number counts as zero and is shown as hint
                BigDecimal valueBd = BigDecimal.ZERO;
                try {
                    valueBd = new BigDecimal(inputValue);
                } catch (Exception e) {
                    valueBd = BigDecimal.ZERO;
                } finally {
                    // Inside finally, so this runs whether the parse worked or not. For example,
                    // "12.5" is filled in with the cursor placed at 4 after 100 ms, while "0.00"
                    // goes to the hint.
                    if (!BigDecimalUtils.isZero(valueBd)) {
                        numberInput.setText(inputValue);
                        numberInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                numberInput.setSelection(inputValue.length());
                            }
                        }, 100);
                    } else {
                        numberInput.setHint(inputValue);
                    }
                }
            }

            if (inputType > 0) {
                numberInput.setInputType(inputType);
            }
            // The starting value goes to the watcher so that it can restore the hint when the
            // field is cleared.
            numberInput.addTextChangedListener(new DecimalInputWatcher(numberInput, inputValue));
        }
    }


    /**
     * Writes into views directly, so it needs the dialog to be created; the stored value also
     * makes checkbox changes go to checkListener instead of the button.
     */
    @Deprecated
    public void setProtocolText(String protocolContent) {
        this.protocolContent = protocolContent;
        if (!TextUtils.isEmpty(protocolContent)) {
            protocolLayout.setVisibility(View.VISIBLE);
            protocolText.setVisibility(View.VISIBLE);
            protocolText.setText(protocolContent);
            protocolNameText.setVisibility(View.GONE);
        }

    }

    /**
     * Needs the views to exist; unlike setContentAndGravity, it does not recompute the gravity.
     */
    public void setContentText(String contentText) {
        this.contentString = contentText;
        this.contentText.setText(contentText);
    }

    /**
     * Does nothing before the views exist.
     */
    public void setTip(boolean visible, String tip) {
        if (tipText != null) {
            if (visible) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(tip);
            } else
                tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Stored so that initViews uses it when called before creation; a value above zero turns off
     * the automatic choice.
     */
    public void setContentGravity(int gravity) {
        this.gravity = gravity;
        if (contentText != null)
            contentText.setGravity(gravity);
    }

    /**
     * Needs the views; it applies the stored gravity or measures the new text as initViews does.
     */
    public void setContentAndGravity(String content) {
        this.contentString = content;
        this.contentText.setText(content);
        if (gravity > 0)
            contentText.setGravity(gravity);
        else
            adjustContentGravity();
    }

    public void setContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * Colors the characters from start up to end, with end excluded, and scales them by
     * proportion; for example, 1.5 shows that range at 150% size. The content is forced to left
     * and vertically centered. contentString keeps only the plain text, without the spans.
     */
    public void setContentSpan(String content, int start, int end, int color, float proportion) {
        this.contentString = content;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        this.contentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.contentText.setText(spannableString);
    }

    /**
     * An empty title hides the title view; otherwise the title is shown and set. It needs the
     * views to exist.
     */
    @Deprecated
    public void setTitle(String title) {
        this.titleString = title;
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    // the setter names that some callers use
    public CustomTipDialog setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public CustomTipDialog setDialogTitle(String title) {
        return setTitleText(title);
    }

    public CustomTipDialog setMessage(String content) {
        setContentText(content);
        return this;
    }

    public CustomTipDialog setOkText(String positiveText) {
        return setPositiveText(positiveText);
    }

    public CustomTipDialog setExtra(String extraData) {
        setExtraData(extraData);
        return this;
    }

    public CustomTipDialog setListener(ConfirmListener confirmListener) {
        return setConfirmListener(confirmListener);
    }

    /**
     * Writes to both buttons at once, unlike setPositiveText and setNegativeText, which only store
     * the text for initViews.
     */
    public CustomTipDialog setButtonText(String positive, String negative) {
        setButtonTexts(positive, negative);
        return this;
    }

    public CustomTipDialog setCancelVisible(boolean visible) {
        setNegativeVisible(visible);
        return this;
    }

    /**
     * onCreate reads this flag when it picks the layout, so it only has an effect when called
     * before the dialog is first shown.
     */
    public void useAltLayout() {
        useAltLayout = true;
    }

    /**
     * The negative button reports false and dismisses the dialog. The positive button does not
     * dismiss, so its listener must close the dialog itself.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.negativeButton) {
            if (confirmListener != null)
                confirmListener.onConfirm(this, false, resultValue);
            dismiss();
        } else if (id == R.id.positiveButton) {
            // With delivery text set, the result becomes the selection checkbox state as
            // "true"/"false", replacing any extra data.
            if (!TextUtils.isEmpty(deliveryString)) {
                resultValue = String.valueOf(selectedFlag);
            }
            if (confirmListener != null)
                confirmListener.onConfirm(this, true, numberInput == null || numberInput.getVisibility() == View.GONE ? resultValue : numberInput.getText().toString());
        } else if (id == R.id.ll_logistic_protocol) {
            if (protocolListener != null)
                protocolListener.onProtocolClick();
        }

    }

    /**
     * A touch outside does not cancel the dialog; initViews then applies everything the setters
     * stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useAltLayout)
            setContentView(R.layout.dialog_custom_tip_layout2);
        else
            setContentView(R.layout.dialog_custom_tip_layout);
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    @Deprecated
    public void setCheckListener(CheckedChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * confirm is true for the positive button; data is the number text or resultValue, as chosen
     * in onClick.
     */
    public interface ConfirmListener {
        void onConfirm(Dialog dialog, boolean confirm, String data);
    }

    /**
     * Receives protocolChanged, which is true when the protocol box differs from its starting
     * state.
     */
    public interface CheckedChangeListener {
        void onFlagChanged(boolean checked);
    }

    public interface ProtocolClickListener{
        void onProtocolClick();
    }

    public void setContentVisible(boolean visible) {
        if (this.contentText != null) {
            if (visible)
                this.contentText.setVisibility(View.VISIBLE);
            else
                this.contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Stored for initViews, and also applied now if the view exists; an empty value hides and
     * clears the notice.
     */
    public void setNoticeText(String content) {
        this.noticeString = content;
        if (noticeText != null) {
            if (!TextUtils.isEmpty(content)) {
                noticeText.setVisibility(View.VISIBLE);
                noticeText.setText(content);
            } else {
                noticeText.setVisibility(View.GONE);
                noticeText.setText("");
            }
        }
    }

    /**
     * Only stored: initViews shows the delivery row, and onClick switches the result to the
     * selection flag.
     */
    public void setDeliveryText(String deliveryText) {
        this.deliveryString = deliveryText;
    }

    /**
     * The tip text is hidden when a listener is registered, not when the dialog is dismissed.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (tipText != null) {
            tipText.setVisibility(View.GONE);
        }
    }

    public CustomTipDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Hides the divider together with the button, so the positive button stands alone; it needs
     * the views.
     */
    public void setNegativeVisible(boolean visible) {
        if (!visible) {
            negativeButton.setEnabled(false);
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setEnabled(true);
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    public CustomTipDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void setButtonTexts(String btn1, String btn2) {
        positiveText = btn1;
        negativeText = btn2;
        positiveButton.setText(btn1);
        negativeButton.setText(btn2);
    }

    /**
     * Keeps the number to at most 17 integer digits and 2 decimals, and puts a "0" before a leading
     * ".". Changing s here calls afterTextChanged again with the new text.
     */
    private class DecimalInputWatcher implements TextWatcher {
        private String hintText;
        private EditText editText;

        public DecimalInputWatcher(EditText editText, String hintText) {
            this.editText = editText;
            this.hintText = hintText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Clearing the field puts the starting value back as the hint.
            if (TextUtils.isEmpty(s.toString())) {
                if (!TextUtils.isEmpty(hintText))
                    editText.setHint(hintText);
            }
            String numString = s.toString();
            int len = numString.length();
            int firstIndex = numString.indexOf(".");
            // For example, ".5" becomes "0.5"; replacing s calls this method again on the new
            // text, so the return skips the checks on the old text.
            if (firstIndex == 0) {
                numString = "0" + numString;
                s.clear();
                s.append(numString);
                return;
            }

            if (numString.contains(".")) { // 当前是小数
                if (len - firstIndex > 3) { // 输入超过两位小数  大于2而不是2 因为 包含一个小数点。
                    ToastUtils.showShortToast(CustomTipDialog.this.getContext(), CustomTipDialog.this.getContext().getString(R.string.str_input_max_two_decimal_2));
                    // For example, "3.14159" has the dot at 1 and a length of 7, and 7 - 1 = 6 >
                    // 3, so it is cut to "3.14".
                    numString = numString.substring(0, firstIndex + 3);
                    s.clear();
                    s.append(numString);
                }

                // 超过17位整数
                if (firstIndex > 17) { // 当前输入小数超过17位整数。
                    ToastUtils.showShortToast(CustomTipDialog.this.getContext(), CustomTipDialog.this.getContext().getString(R.string.str_input_max_seventeen_integer));
                    // 去掉超出的位数
                    numString = s.toString();
                    // The text is read again from s after the decimal trim; the dot index still
                    // holds because that trim only shortened the tail. Eighteen digits plus ".5"
                    // keep their first 17 digits plus ".5".
                    String decimal = numString.substring(firstIndex);
                    String integer = numString.substring(0, 17);
                    s.clear();
                    s.append(integer);
                    s.append(decimal);
                }
            } else {
                // 当前不是小数 && 超过17位数字
                if (len > 17) {
                    ToastUtils.showShortToast(CustomTipDialog.this.getContext(), CustomTipDialog.this.getContext().getString(R.string.str_input_max_seventeen_integer));
                    // For example, 18 digits with no dot keep only their first 17.
                    numString = numString.substring(0, 17);
                    s.clear();
                    s.append(numString);
                }
            }
        }
    }

    /**
     * resultValue starts as the raw string. A value containing "logistic_protocol" is parsed into
     * a Map, whose Boolean entries preset protocolChecked and selectedFlag; for example,
     * {"logistic_protocol":true,"not_pop_flag":false} sets the result to "false". Otherwise only
     * exactly "true" or "false" changes selectedFlag. Call it before showing, since initViews
     * reads these flags.
     */
    @Deprecated
    public void setExtraData(String extraData) {
        this.extraData = extraData;
        resultValue = extraData;
        if (!TextUtils.isEmpty(extraData)) {
            if(extraData.contains("logistic_protocol")){
                Map map = GsonUtils.fromJson2(extraData,Map.class);
                if(map != null){
                    if(map.containsKey("logistic_protocol") && map.get("logistic_protocol") != null)
                        protocolChecked = (Boolean) map.get("logistic_protocol");
                    if(map.containsKey("not_pop_flag") && map.get("not_pop_flag") != null){
                        selectedFlag = (Boolean) map.get("not_pop_flag");
                        resultValue = String.valueOf(selectedFlag);
                    }
                }
            }else {
                if ("true".equals(extraData)) {
                    selectedFlag = true;
                } else if ("false".equals(extraData)) {
                    selectedFlag = false;
                }
            }
        }
    }

    /**
     * Only stored; initViews applies it at 15sp when it is not empty.
     */
    public CustomTipDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Called when the protocol row is clicked.
     */
    @Deprecated
    public void setProtocolListener(ProtocolClickListener protocolListener) {
        this.protocolListener = protocolListener;
    }
}
