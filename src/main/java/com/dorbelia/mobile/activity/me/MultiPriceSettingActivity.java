/*
 * Shows, as a list, the sales prices of the owner cached in PrintDataManager, and opens
 * MultiPriceBindActivity for a tapped price. The list is rebuilt from the cached owner in every
 * onResume, so returning to this screen shows whatever the owner holds at that moment.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.MultiPriceSettingAdapter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPriceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's sales prices (the multiple-price setting), from the cached owner. A tap opens MultiPriceBindActivity
 * for that price, which writes its changes back into the owner's list at the same position.
 */
public class MultiPriceSettingActivity extends Activity {
    /**
     * Filled in onResume and handed to the adapter in onCreate, so it is refilled in place and
     * never replaced.
     */
    private final List<OwnerPriceVO> prices = new ArrayList<>();
    private MultiPriceSettingAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MultiPriceSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_price_setting);
        ((TextView) findViewById(R.id.tv_info_title)).setText(R.string.multi_price_setting_title);
        adapter = new MultiPriceSettingAdapter(this, prices);
        adapter.setArrowVisible(true);
        ListView list = findViewById(R.id.lv_multi_price);
        list.setAdapter(adapter);
        // position picks the price from prices and is also sent as the "position" extra, so both
        // refer to the same entry only while prices matches what the list shows.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MultiPriceBindActivity.class);
            intent.putExtra("ownerPriceVO", prices.get(position));
            intent.putExtra("position", position);
            intent.putExtra("client", "client");
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, so a missing owner, price object or sales list leaves the screen empty
        // instead of showing the previous entries.
        prices.clear();
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        if (owner != null && owner.getPriceVO() != null && owner.getPriceVO().getSalesPriceList() != null) {
            prices.addAll(owner.getPriceVO().getSalesPriceList());
        }
        adapter.notifyDataSetChanged();
    }
}
