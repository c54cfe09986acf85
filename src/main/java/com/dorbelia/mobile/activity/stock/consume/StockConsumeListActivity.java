/*
 * Screen that lists the outbound stock records of one cargo. The cargo id arrives in the intent
 * extras and is handed on as arguments to a list fragment declared in the layout. The fragment
 * then builds its request from that id. Each time the screen comes back to the front, the fragment
 * reloads its list.
 */
package com.dorbelia.mobile.activity.stock.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 出库单列表
 */
public class StockConsumeListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private StockConsumeListFragment listFragment;

    /**
     * Opens the list for the given cargo, passing the id under the key "cargoId" that the fragment
     * reads.
     */
    public static void start(Activity context, String cargoId) {
        Intent intent = new Intent(context, StockConsumeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cargoId", cargoId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts from a fragment, so the result with requestCode is delivered back to that fragment.
     */
    public static void startForResult(Fragment context, String cargoId, int requestCode) {
        Intent intent = new Intent(context.getActivity(), StockConsumeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cargoId", cargoId);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_consume_list);
        ButterKnife.bind(StockConsumeListActivity.this);
        initToolbar();
        // The fragment is fetched from the layout and given arguments only when the intent carries
        // extras.
        if(null != getIntent().getExtras()){
            listFragment = (StockConsumeListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_consume_list);
            // This runs in onCreate, before the fragment's onActivityCreated, which is where the
            // fragment reads "cargoId" to build its request URL.
            listFragment.setArguments(getIntent().getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes after returning from another screen as
        // well as on first display.
        listFragment.reloadAll();
    }

    private void initToolbar(){
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.wms_stock_consume_list_title));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menuItem) {
                // Menu clicks are consumed with no further action.
                return true;
            }
        });
        toolbar.rebuild();
    }
}
