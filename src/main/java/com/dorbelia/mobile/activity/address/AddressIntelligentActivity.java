package com.dorbelia.mobile.activity.address;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.address.SelectAddressIntelligentFragment;
import com.zalvania.base.activity.BaseActivity;

/**
 * Finds a destination from an address typed into the address dialog (extras "destinationStr" and,
 * when known, "destinationId"). The list is SelectAddressIntelligentFragment, which returns the
 * picked destination as "destinationInfo"; the search box searches again.
 */
public class AddressIntelligentActivity extends BaseActivity {

    private EditText searchView;
    private SelectAddressIntelligentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_intelligent);
        ((TextView) findViewById(R.id.title_txt)).setText(getString(R.string.str_address_bussiness));
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String keyword = getIntent().getStringExtra("destinationStr");
        searchView = (EditText) findViewById(R.id.et_search);
        searchView.setText(keyword);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.search(searchView.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        fragment = new SelectAddressIntelligentFragment();
        fragment.setFilterKeyword(keyword);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
    }

    /** The fragment's list exists once the screen has started: the typed address is searched then. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("destinationStr");
        fragment.applyAddress(getIntent().getStringExtra("destinationId"), keyword);
        fragment.search(keyword);
    }

    /** The list was reset (pulled down): the search box is emptied with it. */
    public void resetSearch() {
        searchView.setText("");
    }
}
