/*
 * A search bar built from order_product_search: a search-type label with a pull arrow, an input
 * box with a clear icon, and a search button. Setters return the view for chaining and ignore null
 * arguments, keeping the earlier value. The clear icon is shown only while the trimmed input is
 * non-empty. Tapping it empties the box and then calls the ClearListener.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.TitleSimpleSelectView;

public class OrderProductSelectView extends LinearLayout {

    private   TextView searchTypeText;
    private   TextView searchButton;
    private   EditText searchEditText;
    private   ImageView clearIcon;
    private   ImageView pullIcon;
    private   LinearLayout pullLayout;
    public    View searchContent;

    /**
     * Always this; the chained setters return it.
     */
    private OrderProductSelectView self;
    private Context context;
    private TitleSimpleSelectView.ClearListener clearListener;

    public OrderProductSelectView(Context context) {
        super(context);
        init(context);
    }

    public OrderProductSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderProductSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    protected void init(Context context) {

        // The listener fields are initialised before the constructor body runs, so they are
        // already non-null when they are attached below.
        self = this;
        this.context = context;
        View view = inflate(getContext(), R.layout.order_product_search, this);
        searchButton = (TextView) view.findViewById(R.id.tv_search);
        searchEditText = (EditText) view.findViewById(R.id.et_search);
        clearIcon = (ImageView)view.findViewById(R.id.iv_clear_text);
        pullIcon = (ImageView)view.findViewById(R.id.ig_pull);
        pullLayout  =(LinearLayout)view.findViewById(R.id.ll_pull);
        searchTypeText = (TextView) view.findViewById(R.id.tv_search_type);
        searchContent = view.findViewById(R.id.rl_search_content);
        clearIcon.setOnClickListener(clearClickListener);

        searchEditText.addTextChangedListener(searchTextWatcher);


    }

    private View.OnClickListener clearClickListener =new OnClickListener() {
        @Override
        public void onClick(View v) {

            int id=v.getId();
            if(id==R.id.iv_clear_text){
                // Setting "" runs searchTextWatcher first, which hides the clear icon, and only
                // then is onClear called.
                searchEditText.setText("");
                if(clearListener != null) {
                    clearListener.onClear();
                }
            }

        }
    };

    public OrderProductSelectView setClearListener(TitleSimpleSelectView.ClearListener listener) {
        // A null listener leaves the earlier one in place instead of removing it.
        if(listener == null) {
            return self;
        }
        this.clearListener = listener;
        return self;
    }

    /**
     * A null listener is ignored, so an existing click listener cannot be removed through this
     * method.
     */
    public OrderProductSelectView setSearchClickListener(OnClickListener listener) {

        if(listener == null) {
            return self;
        }
        searchButton.setOnClickListener(listener);

        return self;
    }

    public void showPullUpIcon(){
        // Uses the Context kept by init to load the drawable.
        pullIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_up_pull));
    }
    public void showPullDownIcon(){
        pullIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_pull_multi_price));
    }

    /**
     * Leading and trailing spaces are removed, so whitespace-only input comes back as "".
     */
    public String getEditTextContent() {
        return searchEditText.getText().toString().trim();
    }
    public String getSearchTypeText(){
        return searchTypeText.getText().toString();
    }
    public OrderProductSelectView setEditText(String text) {
        if(text == null) {
            return self;
        }
        searchEditText.setText(text);

        return self;
    }
    public OrderProductSelectView setHint(String hintText) {
        // A null or empty hint is ignored and the earlier hint stays.
        if(!TextUtils.isEmpty(hintText)) {
            searchEditText.setHint(hintText);
        }
        return self;
    }
    public OrderProductSelectView setPullClickListener(OnClickListener listener) {

        if(listener == null) {
            return self;
        }
        // The same listener goes on both the arrow area and the type label, so tapping either one
        // fires it.
        pullLayout.setOnClickListener(listener);
        searchTypeText.setOnClickListener(listener);

        return self;
    }

    public OrderProductSelectView setSearchType(String searchType) {
        if(searchType == null) {
            return self;
        }
        searchTypeText.setText(searchType);
        return self;
    }

    private   TextWatcher searchTextWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trims before the check, so input made only of spaces still hides the clear icon.
            String keyword=searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                clearIcon.setVisibility(VISIBLE);
            }
            else{
                clearIcon.setVisibility(GONE);
            }
        }
    };

}
