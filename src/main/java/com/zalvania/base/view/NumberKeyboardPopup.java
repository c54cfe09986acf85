/*
 * Shows a bottom popup with one text field and submit and cancel buttons, and returns the checked
 * value through an InputCallback. A caller sets options first, such as keyboard type, limits,
 * anchor or decimal places, and then calls show or showWithFormat. These store the caller's extra
 * text and id, pick the input type and build the views the first time. While the user types, a
 * TextWatcher picks rules by input type and trims or clears the Editable, with a toast for most
 * rules. On submit, types below 10 are parsed as BigDecimal and formatted by the YCDecimalFormat
 * for that type before callback.onInput gets the text, extraText and extraId. The keyboardShown
 * flag is shared by showKeyboard, the dismiss listener and a KeyboardHeightObserver, so the
 * soft-input toggle flips the keyboard the way each of them expects.
 */
package com.zalvania.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvania.base.R;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

public class NumberKeyboardPopup implements View.OnClickListener {

    /**
     * Used for system services, string resources, toasts and the window's decor view, so it must
     * outlive the popup.
     */
    private Activity activity;

    private View contentView;

    /**
     * Replaced each time initView inflates the layout, which is why listenersAttached is reset
     * there.
     */
    private EditText inputEdit;

    private Button submitButton;

    private Button cancelButton;

    private InputCallback callback;

    private PopupWindow popupWindow;

    /**
     * Passed back unchanged as the second argument of callback.onInput.
     */
    private String extraText;

    /**
     * Passed back unchanged as the third argument of callback.onInput.
     */
    private int extraId;

    /**
     * Set by show and read at run time by the watcher, the filter and onClick. 0 means free input
     * with no rules and no formatting.
     */
    private int inputType;

    /**
     * Selects the EditText input type in setKeyboardType: 1 to 4 are numeric variants and any
     * other value gives plain text.
     */
    private int keyboardType = 1;

    /**
     * When null, show places the popup against the activity's decor view.
     */
    private View anchorView;

    /**
     * Stored by show and put back as the field's hint whenever the watcher sees the text become
     * empty. dismiss resets it to "".
     */
    private String hint = "";

    private String defaultValue = "";

    /**
     * When true, submit refuses a value that BigDecimal compares equal to zero.
     */
    private boolean checkDivisor = false;

    /**
     * Length cap for input types 14 and 15.
     */
    private int maxLength = 50;

    /**
     * Upper bound for input type 16. A value above it clears the field.
     */
    private int maxValue = 1000;


    /**
     * Null allows up to six decimal places, 0 forbids the dot and a positive n allows n places.
     * The value persists across show calls until showWithFormat or setDecimalEnabled changes it.
     */
    private Integer decimalPlaces;// 保留几位小数(用于类型1数据)
    /**
     * Used for type 1 on submit only when decimalPlaces is also non-null. Otherwise countFormat is
     * used.
     */
    private YCDecimalFormat decimalFormat;

    /**
     * This and the six formats below are given their format types in initView, one for each
     * numeric input type handled in onClick.
     */
    private YCDecimalFormat countFormat = new YCDecimalFormat();

    private YCDecimalFormat amountFormat = new YCDecimalFormat();

    private YCDecimalFormat discountFormat = new YCDecimalFormat();

    private YCDecimalFormat lossRateFormat = new YCDecimalFormat();

    private YCDecimalFormat childRatioFormat = new YCDecimalFormat();

    private YCDecimalFormat unitRatioFormat = new YCDecimalFormat();

    private YCDecimalFormat taxRateFormat = new YCDecimalFormat();

    private YCDecimalFormat currentFormat; // 当前的格式化对象，用于输出保存

    /**
     * When true, submit also passes an empty text or a lone "-" or "+".
     */
    private boolean allowEmpty = false;

    // 软键盘是否显示
    private boolean keyboardShown = false;

    /**
     * Makes sure the watcher and filter are added only once to each EditText. Without it, every
     * show would stack another watcher that repeats each toast and trim.
     */
    private boolean listenersAttached = false;

    /**
     * Builds no views. initView runs later, on the first show or setKeyboardType.
     */
    public NumberKeyboardPopup(Activity activity, InputCallback callback, int keyboardType) {
        this.activity = activity;
        this.callback = callback;
        this.keyboardType = keyboardType;
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it open. The keyboardShown
     * guard stops a second call from closing a keyboard that is already up.
     */
    private void showKeyboard() {
        if (keyboardShown) {
            return;
        }
        keyboardShown = true;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called from show the first time a non-zero input type is used on the current EditText. Both
     * listeners read inputType when they fire, so they follow later show calls that change the
     * type.
     */
    private void attachListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every clear or append below edits the Editable, which calls this method again on the
            // new text. A trimmed value therefore passes through all the checks a second time.
            @Override
            public void afterTextChanged(Editable charSequence) {
                // 如果文本输入框无内容,设置hint
                if (TextUtils.isEmpty(charSequence.toString())) {
                    if (!TextUtils.isEmpty(hint)) {
                        inputEdit.setHint(hint);
                    }
                }

                String text = charSequence.toString();
                int length = text.length();
                int index = text.indexOf(".");

                // A leading dot gets a "0" in front of it. The edit runs this watcher again on the
                // new text, which does the checks below, so this pass stops here.
                if (index == 0) {
                    text = "0" + text;
                    charSequence.clear();
                    charSequence.append(text);
                    return;
                }

                //数量
                if (inputType == 1) {
                    if (text.contains(".")) {

                        if (decimalPlaces == null) {
                            // With decimalPlaces null, at most six digits may follow the dot. For
                            // "1.1234567", length 9 minus index 1 is 8, which is more than 7, so
                            // the text becomes substring(0, 8) = "1.123456".
                            if (length - index > 7) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_six_decimal_2));
                                String subNumber = text.substring(0, index + 7);
                                charSequence.clear();
                                charSequence.append(subNumber);
                            }
                        } else {
                            int num = decimalPlaces.intValue();
                            // With 0 places, the last character is removed, so a dot just typed at
                            // the end disappears again.
                            if (num == 0) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_no_decimal));
                                String subNumber = text.substring(0, text.length() - 1);
                                charSequence.clear();
                                charSequence.append(subNumber);
                            } else {
                                // For num = 2, "3.141" has length 5 and index 1. 5 − 1 = 4 is more
                                // than 3, so the text is cut to substring(0, 4) = "3.14".
                                if (length - index > num + 1) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_large) + num + activity.getString(R.string.str_decimal_count));
                                    String subNumber = text.substring(0, index + num + 1);
                                    charSequence.clear();
                                    charSequence.append(subNumber);
                                }
                            }
                        }

                        // Here the dot sits after more than 13 integer digits. The first 13 digits
                        // are kept and everything from the old dot onward is appended. index still
                        // fits because the decimal trim above only shortens the text after the
                        // dot.
                        if (index > 13) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_thirteen_integer));
                            String d = charSequence.toString();
                            String dot = d.substring(index);
                            String dd = d.substring(0, 13);
                            charSequence.clear();
                            charSequence.append(dd);
                            charSequence.append(dot);
                        }

                    } else {
                        if (length > 13) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_thirteen_integer));
                            String subNumber = text.substring(0, 13);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                    }
                }

                //数量,不保留小数
                else if (inputType == 11) {
                    if (text.contains(".")) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.piece_no_decimal));
                        charSequence.clear();
                    }
                    if (length > 13) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_thirteen_integer));
                        String subNumber = text.substring(0, 13);
                        charSequence.clear();
                        charSequence.append(subNumber);
                    }
                }
                //SN输入
                else if (inputType == 13) {
                    // Type 13, a serial code: cut to 50 characters with a toast.
                    if (length > 50) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.input_tip_sncode_length));
                        String subNumber = text.substring(0, 50);
                        charSequence.clear();
                        charSequence.append(subNumber);
                    }
                }
                //超过最大内容长度
                else if (inputType == 14) {
                    // Type 14 cuts to maxLength without a toast. A lone "0" as the whole text is
                    // removed, so the value cannot start with zero.
                    if (length > maxLength) {
                        String subNumber = text.substring(0, maxLength);
                        charSequence.clear();
                        charSequence.append(subNumber);
                    } else {
                        if (length == 1 && text.equals("0")) {
                            charSequence.clear();
                        }
                    }
                }
                //超过最大内容长度，无提示
                else if (inputType == 15) {
                    // Type 15 applies the same maxLength cut as type 14 but still allows a leading
                    // "0".
                    if (length > maxLength) {
                        String subNumber = text.substring(0, maxLength);
                        charSequence.clear();
                        charSequence.append(subNumber);
                    }
                }
                //超过最大值，提示
                else if (inputType == 16) {
                    // Types 16, 9, 8, 12, 7, 4, 5 and 6 parse the text before trimming it. A value
                    // over the limit clears the whole field instead of being cut down.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        // Two decimal places: "12.345" has length 6 and index 2, and 6 − 2 = 4 is
                        // more than 3, so it becomes "12.34".
                        if (length - index > 3) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subNumber = text.substring(0, index + 3);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > maxValue) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_over_tip, String.valueOf(maxValue)));
                            charSequence.clear();
                        }
                    } else {
                        if (value > maxValue) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_over_tip, String.valueOf(maxValue)));
                            charSequence.clear();
                        }
                    }
                }
                //金额
                else if (inputType == 2) {
                    // Type 2, an amount: two decimal places and at most 17 integer digits, with
                    // the same keep-digits-then-dot rebuild as type 1.
                    if (text.contains(".")) {
                        if (length - index > 3) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subNumber = text.substring(0, index + 3);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (index > 17) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_seventeen_integer));
                            String d = charSequence.toString();
                            String dot = d.substring(index);
                            String dd = d.substring(0, 17);
                            charSequence.clear();
                            charSequence.append(dd);
                            charSequence.append(dot);
                        }
                    } else {
                        if (length > 17) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_seventeen_integer));
                            String subNumber = text.substring(0, 17);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                    }
                }
                //利润输入
                else if (inputType == 9) {
                    // Type 9: two decimal places, and any value above 1000 clears the field.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        if (length - index > 3) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subNumber = text.substring(0, index + 3);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > 1000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_profit_tip));
                            charSequence.clear();
                        }
                    } else {
                        if (value > 1000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_profit_tip));
                            charSequence.clear();
                        }
                    }
                }
                //增值税输入
                else if (inputType == 8) {
                    // Type 8: two decimal places, and any value above 100 clears the field.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        if (length - index > 3) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subNumber = text.substring(0, index + 3);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > 100) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_vat_tip));
                            charSequence.clear();
                        }
                    } else {
                        if (value > 100) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_vat_tip));
                            charSequence.clear();
                        }
                    }
                }

                //小于1000000的数值，最多四位小数
                else if (inputType == 12) {
                    // Type 12: four decimal places. The check is >=, so 1000000 itself is already
                    // cleared.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        // Four places: "2.123456" has length 8 and index 1, and 8 − 1 = 7 is more
                        // than 5, so it becomes substring(0, 6) = "2.1234".
                        if (length - index > 5) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_four_decimal_2));
                            String subNumber = text.substring(0, index + 5);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value >= 1000000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_1000000));
                            charSequence.clear();
                        }
                    } else {
                        if (value >= 1000000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_1000000));
                            charSequence.clear();
                        }
                    }
                }
                //可存放负号的数据
                else if (inputType == 7) {
                    // Type 7 allows a sign, so "-" and "-." are skipped before parsing because
                    // Double.valueOf cannot read them. They count as 0 until more digits arrive.
                    // Only an upper bound of 1000000000 is applied.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString()) && !"-".equals(charSequence.toString()) && !"-.".equals(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        if (length - index > 5) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_four_decimal_2));
                            String subNumber = text.substring(0, index + 5);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > 1000000000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_1000000000));
                            charSequence.clear();
                        }
                    } else {
                        if (value > 1000000000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_1000000000));
                            charSequence.clear();
                        }
                    }
                }
                //折扣
                else if (inputType == 4) {
                    // Type 4, a discount: two decimal places, and a value above 1000 clears the
                    // field.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        if (length - index > 3) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subNumber = text.substring(0, index + 3);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > 1000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_discount_tip));
                            charSequence.clear();
                        }
                    } else {
                        if (value > 1000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_discount_tip));
                            charSequence.clear();
                        }
                    }
                }
                //损耗率
                else if (inputType == 5) {
                    // Type 5, a loss rate: two decimal places, and a value above 100 clears the
                    // field.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        if (length - index > 3) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subNumber = text.substring(0, index + 3);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > 100) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_100));
                            charSequence.clear();
                        }
                    } else {
                        if (value > 100) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_100));
                            charSequence.clear();
                        }
                    }
                }
                //子商品倍率
                else if (inputType == 6) {
                    // Type 6, a child product ratio: four decimal places, and a value above 100000
                    // clears the field.
                    double value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Double.valueOf(charSequence.toString());
                    }
                    if (text.contains(".")) {
                        if (length - index > 5) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_four_decimal_2));
                            String subNumber = text.substring(0, index + 5);
                            charSequence.clear();
                            charSequence.append(subNumber);
                        }
                        if (value > 100000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_100000));
                            charSequence.clear();
                        }
                    } else {
                        if (value > 100000) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_max_100000));
                            charSequence.clear();
                        }
                    }
                }

                //保质期
                else if (inputType == 10) {
                    // Type 10, days: the text is read as an Integer, and a value above 9999 clears
                    // the field.
                    int value = 0;
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        value = Integer.valueOf(charSequence.toString());
                    }
                    if (value > 9999) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_expire_day));
                        charSequence.clear();
                    }
                }
            }
        });

        // setFilters replaces any filters the layout gave the field with this single filter.
        inputEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Type 17 accepts only characters found in the barcode_scan_digits string
                // resource.
                if (inputType == 17) {
                    String digitsStr = activity.getString(R.string.barcode_scan_digits);
                    for (int i = start; i < end; i++) {
                        if (!digitsStr.contains(String.valueOf(source.charAt(i)))) {
                            // One character that is not allowed rejects the whole inserted span.
                            // Returning "" replaces it with nothing.
                            return "";
                        }
                    }
                }
                // null tells the framework to keep the source text unchanged.
                return null;
            }
        }});
    }

    /**
     * 隐藏popup
     */
    public void dismiss() {
        // The text is cleared by the dismiss listener, not here. hint and defaultValue are reset
        // only if the popup was actually showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            defaultValue = "";
            hint = "";
            popupWindow.dismiss();
        }
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    @SuppressLint("WrongConstant")
    public void initView() {
        // Rebuilds every view. Calling this again creates a new EditText and PopupWindow and
        // registers another keyboard observer.
        contentView = LayoutInflater.from(activity).inflate(R.layout.keyboard_popupwindow, null);

        inputEdit = contentView.findViewById(R.id.comment);
        listenersAttached = false;

        submitButton = contentView.findViewById(R.id.submit_button);
        cancelButton = contentView.findViewById(R.id.cancel_button);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The last argument makes the popup focusable, so its EditText can take keyboard input.
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // popupWindow is already assigned, so setKeyboardType does not call initView again. It
        // only sets the EditText's input type.
        setKeyboardType(keyboardType);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A non-null transparent background is what lets PopupWindow close on outside touches on
        // older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing the text runs the watcher on an empty Editable, which puts back the
                // stored hint.
                if (inputEdit != null){
                    inputEdit.setText("");
                }
                // The keyboard is toggled only when the flag says it is up, so this toggle closes
                // it rather than opening it.
                if (keyboardShown) {
                    keyboardShown = false;
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });


        //监听键盘弹出
        KeyboardHeightObserver.observe(activity, new KeyboardHeightObserver.KeyboardStateListener() {
            // The observer keeps keyboardShown in step with the real keyboard, so the toggles in
            // showKeyboard and onDismiss flip it the intended way.
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                LogUtils.logTaggedEvent("zy_keyBoardShow","显示键盘");
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                LogUtils.logTaggedEvent("zy_keyBoardShow","隐藏键盘");
                keyboardShown = false;
            }
        });

        // These assignments run on every initView, so the formats are ready before any submit can
        // happen.
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_COUNT);
        amountFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_AMOUNT);
        discountFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT);
        lossRateFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_LOSS_RATE);
        childRatioFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_CHILD_PRODUCT_RATIO);
        unitRatioFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_UNIT_RATIO);
        taxRateFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_TAX_RATE);

    }

    @Override
    public void onClick(View v) {
        // Handles both buttons. Neither branch closes the popup, so closing is left to the caller
        // through dismiss or hide.
        int interId = v.getId();
        if (interId == R.id.submit_button) {
            String text = inputEdit.getText().toString().trim();
            // A lone sign counts as empty because it cannot be parsed as a number.
            if (!allowEmpty && (text.length() <= 0 || "-".equals(text) || "+".equals(text))) {
                Toast.makeText(activity, activity.getString(R.string.str_content_not_null), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Type 0 skips all parsing and formatting and passes the trimmed text through as
                // typed.
                if (inputType != 0) {
                    // 用保留几位小数进行格式化，如果保留位数为null, 使用默认格式
                    if (inputType == 1) {
                        // The caller's format is used only when both decimalPlaces and
                        // decimalFormat came from showWithFormat.
                        if (decimalPlaces == null || decimalFormat == null) {
                            currentFormat = countFormat;
                        } else {
                            currentFormat = decimalFormat;
                        }
                    } else if (inputType == 2) {
                        currentFormat = amountFormat;
                    } else if (inputType == 4) {
                        currentFormat = discountFormat;
                    } else if (inputType == 5) {
                        currentFormat = lossRateFormat;
                    } else if (inputType == 6) {
                        currentFormat = childRatioFormat;
                    } else if (inputType == 7) {
                        currentFormat = unitRatioFormat;
                    } else if (inputType == 8) {
                        currentFormat = taxRateFormat;
                    } else if (inputType == 9) {
                        currentFormat = amountFormat;
                    }

                    // Types 10 and above are never parsed or formatted here, so their text reaches
                    // the callback as typed.
                    if (inputType < 10 && !TextUtils.isEmpty(text)) {
                        BigDecimal bigDecimal = new BigDecimal(text);
                        // The zero check runs before formatting, so "0.00" is refused as well.
                        if (checkDivisor && bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_divisor_not_0));
                            return;
                        }
                        text = currentFormat.format(bigDecimal);
                    }
                }
                callback.onInput(text, extraText, extraId);
                // Clearing after the callback runs the watcher on empty text and puts back the
                // hint.
                inputEdit.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_type_wrong) + e.getMessage());
            }
        } else if (interId == R.id.cancel_button) {
            // Cancel only notifies the callback and clears the text. The popup stays open.
            callback.cancel();
            inputEdit.setText("");
        }
    }

    /**
     * Writes straight to the EditText, so the views must already exist through show or
     * setKeyboardType. A later show overwrites this hint.
     */
    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /** Decimal input: allowed (up to six places, the default) or not (no dot). */
    public void setDecimalEnabled(boolean decimalEnabled) {
        this.decimalPlaces = decimalEnabled ? null : 0;
    }

    /**
     * Can be called before any show. It builds the views the first time, because it needs the
     * EditText.
     */
    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
        if (popupWindow == null) {
            initView();
        }
        // 1 = decimal digits, 2 = signed decimal, 3 = signed whole number, 4 = digits only. Any
        // other value gives plain text.
        if (keyboardType == 1) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (keyboardType == 2) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (keyboardType == 3) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (keyboardType == 4) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setCheckDivisor(boolean checkDivisor) {
        this.checkDivisor = checkDivisor;
    }

    /**
     * Used only as the parent token for showAtLocation. Gravity.BOTTOM still places the popup at
     * the bottom of that window.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }


    /**
     * @param text      自定义参数,用于在回调时,回传
     * @param inputType 输入框类型
     */
    public void show(String text, int id, String defalut, String hintText, int inputType) {
        // id comes back as extraId. hintText is stored so the watcher can restore it when the text
        // empties.
        extraText = text;
        extraId = id;
        hint = hintText;
        defaultValue = defalut;
        this.inputType = inputType;
        if (popupWindow == null) {
            initView();
        }
        // Type 0 never attaches listeners. Once any other type has attached them, they stay on
        // this EditText for later type-0 shows too.
        if (inputType != 0 && !listenersAttached) {
            listenersAttached = true;
            attachListeners();
        }

        if (TextUtils.isEmpty(defalut)) {
            inputEdit.setHint(hintText);
        } else {
            // Only free input (type 0) pre-fills the default as text, with the cursor at its end.
            // Other types show the default as the hint, so typing starts from empty.
            if (inputType == 0) {
                inputEdit.setText(defalut);
                inputEdit.setSelection(inputEdit.getText().length());
            } else {
                inputEdit.setHint(defalut);
            }
        }
        // The keyboard is opened in a posted Runnable so that the toggle runs after the focus
        // request has been handled.
        inputEdit.requestFocus();
        inputEdit.post(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        });
        // Showing a window for an activity that is finishing or destroyed would fail, so show
        // returns before that. Focus and the posted keyboard toggle have already run.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // With no anchor set, the activity's decor view is passed as the parent for
        // showAtLocation.
        if (anchorView == null) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * @param decimalPlaces 保留几位小数
     * @param format        格式化
     */
    public void showWithFormat(String text, int id, String defalut, String hintText, int inputType, Integer decimalPlaces, YCDecimalFormat format
    ) {
        // Both values persist after this call and also apply to later plain show calls with type
        // 1.
        this.decimalPlaces = decimalPlaces;
        decimalFormat = format;
        this.show(text, id, defalut, hintText, inputType);
    }

    /*清除焦点后showWithFormat*/
    public void showAfterClearFocus(String text, int id, String defalut, String hintText, int inputType, Integer decimalPlaces, YCDecimalFormat format) {
        // 清除当前焦点
        View view = activity.getCurrentFocus();
        // Clearing the old focus first keeps the previously focused view from holding focus while
        // the popup's EditText takes it.
        if (view != null) {
            view.clearFocus();
        }
        showWithFormat(text, id, defalut, hintText, inputType, decimalPlaces, format);
    }



    /** The show form that most callers name. */
    public void show5(String text, int id, String defalut, String hintText, int inputType) {
        show(text, id, defalut, hintText, inputType);
    }

    /**
     * Same as show, with identical arguments.
     */
    public void showInput(String text, int id, String defalut, String hintText, int inputType) {
        show(text, id, defalut, hintText, inputType);
    }

    /**
     * Same as showWithFormat, with identical arguments.
     */
    public void printLabel(String text, int id, String defalut, String hintText, int inputType, Integer decimalPlaces, YCDecimalFormat format) {
        showWithFormat(text, id, defalut, hintText, inputType, decimalPlaces, format);
    }

    /**
     * Alias of dismiss.
     */
    public void hide() {
        dismiss();
    }

    /**
     * Dismisses the whole popup. The keyboard closes through the dismiss listener, not through a
     * direct call here.
     */
    public void hideKeyboard() {
        dismiss();
    }
}
