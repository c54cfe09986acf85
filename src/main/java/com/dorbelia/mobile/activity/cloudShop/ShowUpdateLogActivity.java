/*
 * Shows a text passed in through the launching Intent's "log" extra in one TextView, under a fixed
 * cloud-shop detail title. Tapping the title bar's back control finishes the activity.
 */
package com.dorbelia.mobile.activity.cloudShop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;

public class ShowUpdateLogActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    LinearLayout titleBackImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_update_log)
    TextView tvUpdateLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_update_log);
        ButterKnife.bind(this);
        showUpdateLog();
    }

    private void showUpdateLog() {
        // If the Intent has no "log" extra this is null, and setText(null) leaves the view showing
        // empty text.
        String log = getIntent().getStringExtra("log");
        tvUpdateLog.setText(log);
        titleTxt.setText(getString(R.string.cloud_shop_info_detail));
    }

    @OnClick(R.id.title_back_img)
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.title_back_img) {
            finish();
        }
    }
}
