/*
 * A title bar with a search field, a clear icon, a barcode button, a product-type toggle and a
 * select area, configured through chained setters that return self. It works in one of two modes:
 * normally the EditText holds the text, while after setOnClickSearchListener the EditText is
 * hidden and a separate hint TextView shows the text and forwards clicks to that listener. While
 * the view is attached, text changes from both views are debounced for 200 ms and handled on the
 * main thread, which swaps the clear icon and barcode button and, when the search button is
 * hidden, reports the text. Subscriptions are made in onAttachedToWindow and dropped in
 * onDetachedFromWindow.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 多功能TitleView
 */
public class TitleSimpleSelectView<T extends TitleSimpleSelectView> extends LinearLayout {
    protected FrameLayout searchRoot;
    protected LinearLayout selectLayout;
    protected TextView selectText;
    public TextView searchButton;
    public TextView cancelButton;
    public EditText searchEditText;
    public LinearLayout barcodeLayout;
    public ImageView clearIcon;
    protected TextView prodTypeButton;
    protected View bottomLine;
    /**
     * Notified after the clear icon empties the text; only non-null values are stored.
     */
    private ClearListener titleListener;
    /**
     * 是否显示条码按钮
     */
    private boolean barcodeVisible = true;
    /**
     * Flipped by the product-type button; while it is true the product-type hint is shown.
     */
    private boolean prodTypeSelected = false;

    /**
     * When true, the search button is gone and text changes are reported to textListener.
     */
    private boolean searchButtonHidden = false;
    /**
     * This view cast to the subclass type in initViews and returned by the setters, so chained
     * calls keep the subclass type.
     */
    public T self;

    /**
     * Empties whichever view holds the text in the current mode, shows the barcode button again if
     * it is allowed, and then notifies titleListener.
     */
    private View.OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_clear_text) {
                if (!searchMode) {
                    searchEditText.setText("");
                    updateClearLayout(true);
                    if (titleListener != null) {
                        titleListener.onClear();
                    }
                } else {
                    hintTextView.setText("");
                    updateClearLayout(true);
                    if (titleListener != null) {
                        titleListener.onClear();
                    }
                }
            }
        }
    };

    private void updateSearchButton() {
        searchButton.setVisibility(searchButtonHidden ? GONE : VISIBLE);
    }

    private void updateClearLayout(boolean isClear) {
        // The barcode button is shown only for an empty field when allowed; the search root then
        // gets a 40 dp right padding instead of 5 dp, converted to pixels for the screen density.
        if (isClear && barcodeVisible) {
            barcodeLayout.setVisibility(VISIBLE);
            searchRoot.setPadding(DensityUtils.dpToPx(getContext(), 5f), 0, DensityUtils.dpToPx(getContext(), 40f), 0);
        } else {
            barcodeLayout.setVisibility(GONE);
            searchRoot.setPadding(DensityUtils.dpToPx(getContext(), 5f), 0, DensityUtils.dpToPx(getContext(), 5f), 0);
        }
    }

    public TitleSimpleSelectView setCancelClickListener(OnClickListener listener) {
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        }
        return self;
    }

    public TitleSimpleSelectView setTitleListener(ClearListener titleListener) {
        if (titleListener != null) {
            this.titleListener = titleListener;
        }
        return self;
    }

    public TitleSimpleSelectView setSearchClickListener(OnClickListener listener) {
        if (listener != null) {
            searchButton.setOnClickListener(listener);
        }
        return self;
    }

    public interface ClearListener {
        void onClear();
    }

    public TitleSimpleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers, including clearClickListener, have run by now, so initViews can
        // attach it.
        initViews();
    }

    public TitleSimpleSelectView setSearchText(String text) {
        return setSearchTextSilently(text, false);
    }

    /**
     * silence makes the subscriber drop its next debounced emission, so textListener does not hear
     * this change; the flag is set whether or not text is null.
     */
    public TitleSimpleSelectView setSearchTextSilently(String text, boolean silence) {
        if (!searchMode) {
            ignoreNextChange = silence;

            if (text != null) {
                searchEditText.setText(text);
            }
            // An empty or null text restores the barcode button at once instead of waiting for the
            // debounced update.
            if (TextUtils.isEmpty(text)) {
                updateClearLayout(true);
            }
        } else {
            ignoreNextChange = silence;

            if (text != null) {
                hintTextView.setText(text);
            }
            if (TextUtils.isEmpty(text)) {
                updateClearLayout(true);
            }
        }

        return self;
    }

    public TitleSimpleSelectView setHintText(String text) {
        // An empty hint is ignored and the current one stays.
        if (!TextUtils.isEmpty(text)) {
            setHint(text);
        }
        return self;
    }

    public TitleSimpleSelectView setBarcodeClickListener(OnClickListener listener) {
        if (listener != null) {
            barcodeLayout.setOnClickListener(listener);
        }
        return self;
    }

    public void hideSearchBar() {
        // Hides the barcode button, then the whole group that holds the search button.
        setBarcodeVisible(false);
        ((ViewGroup) searchButton.getParent()).setVisibility(GONE);
    }

    // 获得EditText，支持调整样式
    public EditText getEditText() {
        return searchEditText;
    }

    public String getEditTextContent() {
        // Always reads the EditText, trimmed, even in search mode, unlike getText.
        return searchEditText.getText().toString().trim();
    }

    public String getHint() {
        // The hint lives on the hint TextView, because setHint blanks the EditText's own hint.
        if (searchEditText.getParent() instanceof ViewGroup) {
            return hintTextView.getHint().toString();
        }
        return "";
    }

    public String getText() {
        // Reads the EditText normally and the hint TextView in search mode, untrimmed.
        if (!searchMode) {
            return searchEditText.getText().toString();
        }
        return hintTextView.getText().toString();

    }

    public ClearListener getTitleListener() {
        return titleListener;
    }

    /**
     * Filled in onAttachedToWindow and unsubscribed in onDetachedFromWindow.
     */
    private List<rx.Subscription> subscriptions;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The 200 ms debounce turns a burst of typing into one event carrying the last text.
        rx.Subscription editSubscription = TextChangeObservables.textChanges(searchEditText)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(searchTextSubscriber);
        subscriptions.add(editSubscription);

        // Both views feed the same subscriber, which checks the view that matches the mode rather
        // than only the emitted value.
        rx.Subscription hintSubscription = TextChangeObservables.textChanges(hintTextView)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(searchTextSubscriber);
        subscriptions.add(hintSubscription);
    }

    private rx.functions.Action1<String> searchTextSubscriber = new rx.functions.Action1<String>() {
        @Override
        public void call(String s) {
            // Visibility is updated on every emission, before the ignore check below.
            if (!searchMode) {
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    clearIcon.setVisibility(View.VISIBLE);
                    barcodeLayout.setVisibility(View.GONE);
                } else {
                    if (barcodeVisible) {
                        barcodeLayout.setVisibility(View.VISIBLE);
                    }
                    clearIcon.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(hintTextView.getText().toString().trim())) {
                    clearIcon.setVisibility(View.VISIBLE);
                    barcodeLayout.setVisibility(View.GONE);
                } else {
                    if (barcodeVisible) {
                        barcodeLayout.setVisibility(View.VISIBLE);
                    }
                    clearIcon.setVisibility(View.GONE);
                }
            }

            // Consumes the flag from setSearchTextSilently: one emission is dropped and later ones
            // pass through.
            if (ignoreNextChange) {
                ignoreNextChange = false;
                return;
            }

            if (textListener != null && searchButtonHidden) {
                textListener.onSearchTextChanged(s);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (rx.Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    // 隐藏商品类型按钮
    public void hideProdType() {
        prodTypeButton.setVisibility(GONE);
    }

    // 显示商品类型按钮
    public void showProdType() {
        prodTypeButton.setVisibility(VISIBLE);
    }

    public void hideClearIcon() {
        if (clearIcon != null) {
            clearIcon.setVisibility(GONE);
        }

    }

    protected void initViews() {
        // Set first so that setters never return null; the unchecked cast holds as long as T is
        // the real class of this view.
        self = (T) this;

        // Inflates the layout into this view, so root is this layout and every lookup below
        // searches its children.
        View root = inflate(getContext(), R.layout.layout_title_simple, this);
        searchButton = root.findViewById(R.id.tv_search);
        cancelButton = root.findViewById(R.id.tv_cancel);
        searchEditText = root.findViewById(R.id.et_search);
        selectLayout = root.findViewById(R.id.ll_select);
        selectText = root.findViewById(R.id.tv_select_text);
        barcodeLayout = root.findViewById(R.id.ll_barcode);
        clearIcon = root.findViewById(R.id.iv_clear_text);
        prodTypeButton = root.findViewById(R.id.tv_prod_type);
        searchRoot = root.findViewById(R.id.et_search_root);
        bottomLine = root.findViewById(R.id.bottom_line);
        clearIcon.setOnClickListener(clearClickListener);

        leftIconView = (AppCompatImageView) root.findViewById(R.id.leftIcon);
        searchScroll = (HorizontalScrollView) root.findViewById(R.id.et_search_scroll);
        searchRecyclerView = (RecyclerView) root.findViewById(R.id.search_recyclerView);

        // Created here, before the view can be attached, so onAttachedToWindow can add to it.
        subscriptions = new ArrayList<>();
        ignoreNextChange = false;

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The scroll strip shows only while the EditText is empty; for example, typing "a"
                // hides it and deleting it shows it again.
                if (searchEditText.getParent() instanceof ViewGroup) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        searchScroll.setVisibility(View.VISIBLE);
                    } else {
                        searchScroll.setVisibility(View.GONE);
                    }
                }
            }
        });

        prodTypeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the toggle on saves the current hint first, so turning it off can put
                // that hint back.
                prodTypeSelected = !prodTypeSelected;
                if (prodTypeSelected) {
                    prodTypeButton.setBackgroundResource(R.drawable.circle_shape_3);
                    prodTypeButton.setTextColor(getResources().getColor(R.color.military_exploits_name));
                    savedHint = getHint();
                    setHint(getContext().getString(R.string.prod_type_search_hint));
                } else {
                    prodTypeButton.setBackgroundResource(R.drawable.circle_unselected_shape);
                    prodTypeButton.setTextColor(getResources().getColor(R.color.statusBar_bg));
                    setHint(savedHint);
                }
            }
        });

        // Found last; setHint and the text subscriptions use it only after initViews has returned.
        hintTextView = (TextView) root.findViewById(R.id.et_search_hint);
    }

    private HorizontalScrollView searchScroll;
    public RecyclerView searchRecyclerView;
    private TextView hintTextView;
    private AppCompatImageView leftIconView;

    public void setBottomLineVisibility(boolean isVisible) {
        bottomLine.setVisibility(isVisible ? INVISIBLE : VISIBLE);
    }

    private String savedHint;

    public void setHint(String hint) {
        // The check passes once the EditText sits in a parent group, which inflation provides.
        if (searchEditText.getParent() instanceof ViewGroup) {
            if (!TextUtils.isEmpty(hint)) {
                hintTextView.setHint(hint);
            }
            // The EditText hint is blanked so that only the hint TextView shows one.
            searchEditText.setHint("");

            // The click listener is installed again on every call. Normally it focuses the
            // EditText and opens the keyboard; in search mode it forwards to the listener from
            // setOnClickSearchListener.
            hintTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!searchMode) {
                        searchEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchEditText, 0);
                    } else {
                        if (clearListener != null) {
                            clearListener.onClick(v);
                        }
                    }

                }
            });
        }

    }

    private boolean searchMode = false;

    public void setOnClickSearchListener(OnClickListener listener) {
        // Nothing in this class sets searchMode back to false, so this switch is one way.
        searchMode = true;
        leftIconView.setVisibility(VISIBLE);
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setVisibility(INVISIBLE);//搜索栏不能操作

        this.clearListener = listener;
    }

    private View.OnClickListener clearListener;

    public void setSearchIcon(Drawable drawable) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        searchEditText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setSearchRootBackground(int resid) {
        searchRoot.setBackgroundResource(resid);
    }

    /**
     * This overload sets the left icon view, not the EditText's compound drawable.
     */
    public void setSearchIcon(int resid) {
        leftIconView.setImageResource(resid);
    }

    public TitleSimpleSelectView(Context context) {
        super(context);
        initViews();
    }

    public void resetProdType() {
        prodTypeSelected = false;
        prodTypeButton.setBackgroundResource(R.drawable.circle_unselected_shape);
        prodTypeButton.setTextColor(getResources().getColor(R.color.statusBar_bg));
        // The saved hint is restored only when one was stored.
        if (!TextUtils.isEmpty(savedHint)) {
            setHint(savedHint);
        }
    }

    public boolean isProdTypeSelected() {
        return prodTypeSelected;
    }

    public TitleSimpleSelectView setSearchButtonHidden(boolean hidden) {
        searchButtonHidden = hidden;
        updateSearchButton();
        return self;
    }

    /**
     * 搜索文本改变的回调，只有当搜索按钮被隐藏的时候才会回调
     */
    public interface SearchTextListener {
        void onSearchTextChanged(String text);
    }

    private SearchTextListener textListener;

    public TitleSimpleSelectView setSearchTextListener(SearchTextListener listener) {
        this.textListener = listener;
        return self;
    }

    /**
     * ignore change
     */
    private boolean ignoreNextChange;

    public TitleSimpleSelectView setBarcodeVisible(boolean visible) {
        barcodeVisible = visible;
        // Re-checks the barcode button against the current mode's text, so a change takes effect
        // at once.
        updateClearLayout(TextUtils.isEmpty(getText().trim()));
        return self;
    }

    public void setBottomLineMargin(int left, int top, int right, int bottom) {
        // The cast expects the bottom line's parent to be a LinearLayout, since these are
        // LinearLayout params.
        LayoutParams params = (LayoutParams) bottomLine.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        bottomLine.setLayoutParams(params);
    }
}
