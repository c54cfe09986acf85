/*
 * Lets the user edit print terms passed in as printTermContent and returns the edited text to the
 * caller. initViews fills the editor, and a text watcher keeps a trimmed copy in editedTerm as the
 * user types. The submit button puts that copy into the result intent with result code 110. No
 * requests are accepted: isEventCodeAllowed always returns false and onResult does nothing.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;

/**
 * 设置条款
 */
public class PrintArticleActivity extends BaseHttpActivity {

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.edit_inputServer)
    EditText edit_inputServer;

    private String printTerm;
    /**
     * Trimmed text to return; stays null if the incoming terms were empty and the text never
     * changed.
     */
    private String editedTerm;

    private void initViews() {
        ll_submit.setVisibility(View.VISIBLE);
        printTerm = getIntent().getStringExtra("printTermContent");
        // Empty or missing terms leave the field blank and editedTerm null.
        if (!TextUtils.isEmpty(printTerm)) {
            edit_inputServer.setText(printTerm);
            editedTerm = printTerm.trim();
        }
        title_txt.setText(getString(R.string.company_setting_print_item));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = BasePrintCheckActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_article_activity);
        ButterKnife.bind(this);
        activity = this;

        initViews();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!(s.equals(""))) {
                    editedTerm = s.toString().trim();
                }
            }
        };
        edit_inputServer.addTextChangedListener(textWatcher);

    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void pOnClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_submit) {
            // The trimmed copy is returned, not the raw field text, so leading and trailing spaces
            // are dropped.
            printTerm = editedTerm;
            Intent intent = new Intent();
            intent.putExtra("printTermContent", printTerm);
            // Uses the custom result code 110, so a caller that checks for RESULT_OK will not see
            // this result.
            setResult(110, intent);
            finish();
        }
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }
}
