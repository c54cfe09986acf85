/*
 * Presents a full-width search box at the top of the screen, whose hint, scan button, empty-input
 * message and blocked-word pattern come from a DialogBuilder. When the search label or the
 * keyboard's search or done action is used, input is validated and passed to a SearchCallback. The
 * scan button can instead open a code scanner whose result is written into the box and submitted.
 * The callback also gets configure during content setup, onShown after show and onDismissed after
 * dismissal; the scan button does nothing without a callback.
 */
package com.dorbelia.mobile.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.immersionbar.ImmersionBar;

public class AppBlurSearchDialog extends BaseDialog {

    @BindView(R.id.edt_search)
    AppCompatEditText edtSearch;
    @BindView(R.id.btn_scan)
    AppCompatImageButton btnScan;
    @BindView(R.id.btn_clear)
    AppCompatImageButton btnClear;

    @BindView(R.id.lay_hint)
    View layHint;
    @BindView(R.id.txv_hint)
    AppCompatTextView txvHint;


    private SearchCallback callback;
    private DialogBuilder builder;
    private String presetText;

    public AppBlurSearchDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Rejects empty trimmed input with a toast chosen in order: the builder's string resource if
     * non-zero, else its plain toast text, else a default. Non-empty input is rejected when the
     * builder's pattern finds a match anywhere in it, because find is used rather than a
     * whole-string match. With a pattern of abc, the input xabcx fails.
     */
    private boolean validateInput() {
        String input = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            if (builder.getResToast() != 0) {
                ToastUtils.showShortToast(getContext(), getContext().getString(builder.getResToast()));
            } else if (!TextUtils.isEmpty(builder.getToast())) {
                ToastUtils.showShortToast(getContext(), builder.getToast());
            } else {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.edit_if_contents));
            }
            return false;
        } else {
            if (!TextUtils.isEmpty(input)) {
                if (builder.getPattern() != null && builder.getPattern().matcher(input).find()) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(R.string.edit_fine_words));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Focus is requested at once, and the keyboard is shown 100 ms later through a runnable posted
     * on the edit text.
     */
    private void focusSearchInput() {
        edtSearch.requestFocus();  //主动获取焦点
        edtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getContext());
            }
        }, 100);
    }

    /**
     * Dismisses the dialog before reporting, and sends the trimmed text, so surrounding spaces
     * never reach onSearch.
     */
    private void submitSearch() {
        dismiss();
        if (callback != null) {
            callback.onSearch(edtSearch.getText().toString().trim());
        }
    }

    public AppBlurSearchDialog setCallback(SearchCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置搜索框中预先显示的内容
     *
     * @param text
     */
    public AppBlurSearchDialog setPresetText(String text) {
        presetText = text;
        return this;
    }


    @OnClick({R.id.txv_hint, R.id.txv_search, R.id.btn_scan, R.id.btn_clear})
    public void onClick(View v) {
        if (v.getId() == R.id.txv_hint) {
            focusSearchInput();
        } else if (v.getId() == R.id.txv_search) {
            if (validateInput()) {
                submitSearch();
            }
        } else if (v.getId() == R.id.btn_scan) {
            // Returning true from interceptScan lets the callback handle scanning itself.
            // Otherwise the scanner activity is started through ActivityResultRequest, which casts
            // the dialog's context to an Activity.
            if (callback != null) {
                KeyboardUtils.hideKeyboard(edtSearch);
                if (!callback.interceptScan()) {
                    Intent intent = new Intent(this.context, ProductZxingActivity.class);
                    ActivityResultRequest.getInstance((Activity) this.context).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int resultCode, int resultId, Intent date) {
                            // The result is used only when the second int equals RESULT_OK and the
                            // Intent is non-null. A non-empty resultsCode extra replaces the text,
                            // and the submit 200 ms later goes straight to submitSearch without
                            // validateInput.
                            if (resultId == Activity.RESULT_OK && date != null) {
                                if (!TextUtils.isEmpty(date.getStringExtra("resultsCode"))) {
                                    edtSearch.setText(date.getStringExtra("resultsCode"));
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitSearch();
                                    }
                                }, 200);
                            }
                        }
                    });
                }
            }
        } else if (v.getId() == R.id.btn_clear) {
            // Clearing empties the box, which runs the text watcher to restore the hint. It then
            // reports null rather than text to onSearch.
            edtSearch.setText(null);
            if (callback != null) {
                callback.onSearch(null);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The immersion bar set up in onContentReady is released before the base dismissal, and
        // onDismissed runs last.
        ImmersionBar.destroy((Activity) context, this);
        super.onDismiss(dialog);

        if (callback != null) {
            callback.onDismissed();
        }
    }
    @Override
    public void show() {
        super.show();

        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // Requires the context to be an Activity. The search row is treated as the title bar, and
        // the status bar gets dark icons.
        ImmersionBar.with((Activity) context, this)//沉浸状态栏
                .titleBar(contentView.findViewById(R.id.lay_search))
                .statusBarDarkFont(true).init();

        // configure runs before the builder's hint and icon flag are read, so any changes it makes
        // to the builder take effect below.
        if (callback != null) {
            callback.configure(context, builder);
        }

        if (!TextUtils.isEmpty(builder.getHint())) {
            txvHint.setHint(builder.getHint());
        }

        if (builder.isIcon()) {//是否显示扫描按钮
            btnScan.setVisibility(View.VISIBLE);
        } else {
            btnScan.setVisibility(View.GONE);
        }


        // While there is any text, the watcher swaps the hint overlay for the clear button and
        // hides scan. On empty text the hint returns and scan again follows the builder's icon
        // flag.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0){
                    layHint.setVisibility(View.GONE);
                    btnClear.setVisibility(View.VISIBLE);
                    btnScan.setVisibility(View.GONE);
                }else{
                    layHint.setVisibility(View.VISIBLE);
                    btnClear.setVisibility(View.GONE);

                    if (builder.isIcon()) {
                        btnScan.setVisibility(View.VISIBLE);
                    } else {
                        btnScan.setVisibility(View.GONE);
                    }
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The preset is applied after the watcher is added, so a non-empty preset hides the hint
        // right away.
        if (!TextUtils.isEmpty(presetText)) {
            edtSearch.setText(presetText);
        }

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validateInput()) {
                        submitSearch();
                    }
                }
                // Returning false also lets the editor's default handling of the action run.
                return false;
            }
        });

        focusSearchInput();
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.TOP).setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_blur_search;
    }

    // 接口
    private interface SearchEventListener {

        void configure(Context context, DialogBuilder builder);

        void onSearch(String text);

    }

    /**
     * Subclasses must implement configure and onSearch from the private interface. onShown and
     * onDismissed default to doing nothing, and interceptScan defaults to false.
     */
    public static abstract class SearchCallback implements SearchEventListener {

        public void onShown() {

        }

        public void onDismissed() {

        }

        public boolean interceptScan() {
            return false;
        }
    }

}
