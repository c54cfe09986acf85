/*
 * Builds the dialog for adding or editing a spec or color. It holds a name field, a number field
 * and an optional color-number field. Callers set titles, values and hints through the setters
 * before show(). The first show runs onCreate, which inflates the layout and copies those values
 * into the views through applyContent. Fields whose title is empty are hidden. The confirm button
 * passes the trimmed name and the raw number to the DialogCallback. The color-number field runs a
 * watcher that cuts its text at the first emoji-like character and limits it to 20 characters.
 */
package com.dorbelia.biz.product.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.DialogCallback;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 规格 颜色编辑弹窗
 */

public class SpecColorEditDialog extends Dialog {
    TextView titleView;
    TextView nameTitleView;
    EditText nameEdit;
    TextView numberTitleView;
    EditText numberEdit;

    TextView colorNumberTitleView;
    EditText colorNumberEdit;

    DialogCallback callback;

    String dialogTitle;
    String nameTitle;
    String nameValue;
    String nameHint;
    String numberTitle;
    String numberValue;
    String numberHint;

    String colorNumberTitle;
    String colorNumberValue = "";
    String colorNumberHint = "";

    public SpecColorEditDialog(Context context) {
        this(context, R.style.spec_color_edit_dialog);
    }

    /**
     * The title divider id is looked up by name at runtime, and that view's background is made
     * transparent.
     */
    public SpecColorEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(dividerId);
        divider.setBackgroundColor(Color.TRANSPARENT);

    }


    /**
     * applyContent() runs only here, so setter calls made after the dialog has been created do not
     * reach the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_dialog_spec_color);
        titleView = findViewById(R.id.title);
        nameTitleView = findViewById(R.id.tv_name_title);
        nameEdit = findViewById(R.id.et_name_value);
        numberTitleView = findViewById(R.id.tv_number_title);
        numberEdit = findViewById(R.id.et_number_value);
        colorNumberTitleView = findViewById(R.id.tv_color_number_title);
        colorNumberEdit = findViewById(R.id.et_color_number_value);

        // When this global setting flag is on, the number field accepts at most 6 characters.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
            numberEdit.setFilters(new InputFilter[]{new android.text.InputFilter.LengthFilter(6)});
        }
        findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog is not dismissed on confirm; the callback receives the dialog and decides
        // whether to close it. Only the name is trimmed, the number is passed as typed.
        findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString();
                String number = numberEdit.getText().toString();
                if (callback != null) {
                    callback.onConfirm(SpecColorEditDialog.this, name.trim(),number);
                }

            }
        });
        setCanceledOnTouchOutside(false);
        applyContent();
    }

    /**
     * Each value that is null or empty leaves the layout's own text, hint or visibility in place.
     * Only the name row and the color-number row are hidden for an empty title; the number row is
     * never hidden here.
     */
    private void applyContent() {
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleView.setText(dialogTitle);
        }
        if (!TextUtils.isEmpty(nameTitle)) {
            nameTitleView.setText(nameTitle);
            nameTitleView.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
        }else {
            nameTitleView.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(colorNumberTitle)) {
            colorNumberTitleView.setText(colorNumberTitle);
            // The color-number row copies the name row's visibility, so it shows only when a name
            // title was set as well.
            colorNumberTitleView.setVisibility(nameTitleView.getVisibility());
            colorNumberEdit.setVisibility(nameTitleView.getVisibility());
            // The watcher is attached before the initial value is written below, so a preset color
            // number is also cut to its emoji and length limits.
            colorNumberEdit.addTextChangedListener(colorNumberWatcher);
        }else {
            colorNumberTitleView.setVisibility(View.GONE);
            colorNumberEdit.setVisibility(View.GONE);
        }

        if( !TextUtils.isEmpty(colorNumberValue)){
            colorNumberEdit.setText(colorNumberValue);
            colorNumberEdit.setSelection(colorNumberValue.length());
        }
        if (!TextUtils.isEmpty(nameValue)) {
            nameEdit.setText(nameValue);
            nameEdit.setSelection(nameValue.length());
        }

        if (!TextUtils.isEmpty(nameHint)) {
            nameEdit.setHint(nameHint);
        }

        if(!TextUtils.isEmpty(colorNumberHint)){
            colorNumberEdit.setHint(colorNumberHint);
        }

        if (!TextUtils.isEmpty(numberTitle)) {
            numberTitleView.setText(numberTitle);
        }
        if (!TextUtils.isEmpty(numberValue)) {
            numberEdit.setText(numberValue);
            // Any exception from moving the cursor is swallowed, so it never stops the dialog from
            // being set up.
            try {
                numberEdit.setSelection(numberEdit.getText().length());
            } catch (Exception e) {
            }

        }
        if (!TextUtils.isEmpty(numberHint)) {
            numberEdit.setHint(numberHint);
        }


    }

    public void setColorNumberHint(String numberHint){
        this.colorNumberHint = numberHint;
    }

    public void setColorNumberTitle(String colorNumberTitle){
        this.colorNumberTitle = colorNumberTitle;
    }

    public void setColorNumberValue(String numberValue){
        this.colorNumberValue = numberValue;
    }

    /**
     * 获取颜色编号值（未显示编号时返回空字符串）
     */
    public String getColorNumber(){
        // Returns "" whenever the color-number row is hidden, even if text was set on it.
        return colorNumberEdit.getVisibility() == View.VISIBLE ? colorNumberEdit.getText().toString() : "";
    }


    /**
     * 获取颜色编号值（未显示编号时返回设置的初始值）
     */
    public String getColorNumberOrDefault(){
        // When the row is hidden, this returns the value from setColorNumberValue, which may be
        // null if null was passed.
        return colorNumberEdit.getVisibility() == View.VISIBLE ? colorNumberEdit.getText().toString() : colorNumberValue;
    }

    public String getName() {
        return nameEdit.getText().toString();
    }

    public String getNumber() {
        return numberEdit.getText().toString();
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setNameHint(String nameHint) {
        this.nameHint = nameHint;
    }

    public void setNameTitle(String nameTitle) {
        this.nameTitle = nameTitle;
    }



    public void setNameValue(String nameValue) {
        this.nameValue = nameValue;
    }

    public void setNumberValue(String numberValue) {
        this.numberValue = numberValue;
    }

    /**
     * 判断颜色编号是否显示
     */
    public boolean isColorNumberVisible(){
        return colorNumberEdit.getVisibility() == View.VISIBLE;
    }


    private TextWatcher colorNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // 整合字符转为正则表达式
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(s.trim());// 判断是否存在emoji表情
            if (matcher.find()) {//存在emoji表情
                ToastUtils.showShortToast(getContext(),getContext().getResources().getString(R.string.edit_fine_words));
                StringBuffer sb = new StringBuffer();
                // Each UTF-16 unit is tested on its own and the text is kept only up to the first
                // match; everything after it is dropped, plain characters included. For example,
                // "AB😀C" becomes "AB".
                for (int i = 0; i < s.length(); i++) {
                    char codePoint = s.charAt(i);
                    if (pattern.matcher(String.valueOf(codePoint)).find()) {
                        break;
                    }
                    sb.append(codePoint);
                }
                // The watcher is removed while the text is replaced, so the setText call does not
                // fire afterTextChanged again on itself.
                colorNumberEdit.removeTextChangedListener(this);
                colorNumberEdit.setText(sb.toString());
                s = sb.toString();
                colorNumberEdit.setSelection(sb.toString().length());
                colorNumberEdit.addTextChangedListener(this);
            }
            int temp = s.length();
            // The length is counted in UTF-16 units. A 23-character entry triggers the tip and
            // keeps characters 0–19.
            if (temp > 20) {
                ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.input_color_number_max_tip));
                String tempS = s.substring(0, 20);
                //字数控制
                colorNumberEdit.removeTextChangedListener(this);
                colorNumberEdit.setText(tempS);
                colorNumberEdit.setSelection(tempS.length());
                colorNumberEdit.addTextChangedListener(this);
            }

        }
    };
}
