/*
 * Shows the details of one disable-log record by hosting a StockInventoryLogFragment, with the
 * product name as the toolbar title. start puts the id and the name into the intent and the text
 * state into TransferStore. onCreate builds the toolbar from the name extra, then initData reads
 * the id and the text state and calls showFragment, which adds the fragment or shows it again. The
 * hosted code can reach the shared InventoryTextState through getTextState.
 */
package com.dorbelia.mobile.activity.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.stock.StockInventoryLogFragment;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class StockCloseHistoryDetailActivity extends BaseActivity {

    @BindView(7397)
    BaseToolbar toolbar;

    private String stockName;
    private Long detailId;
    private Activity activity4;
    private StockInventoryLogFragment historyFragment;
    /**
     * Passed to the fragment under "from" and never reassigned in this class.
     */
    private String fromSource = "closeHistory";
    private InventoryTextState textState;

    /**
     * The fragment is first looked up by the tag "wenda". After the activity is recreated, the
     * restored fragment is then shown instead of a second copy being added.
     */
    private void showFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (historyFragment == null) {
            historyFragment = (StockInventoryLogFragment) getSupportFragmentManager().findFragmentByTag("wenda");
        }

        if (historyFragment == null) {
            historyFragment = new StockInventoryLogFragment();
            Bundle bundle = new Bundle();
            // detailId is unboxed here. initData always sets it before calling showFragment, so it
            // is non-null.
            bundle.putLong("id", detailId);
            bundle.putString("from", fromSource);
            historyFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, historyFragment, "wenda");
        } else {
            transaction.show(historyFragment);
        }

        transaction.commit();
    }

    private void initToolbar() {
        // 设置标题
        toolbar.setConfigToolbar(new ToolbarConfig() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The title is read from the "name" extra that start supplied, so it does not
                // depend on initData having run.
                stockName = getIntent().getStringExtra("name");
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(stockName));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    public static void start(Context context, long id, String prodName, InventoryTextState textState) {
        Intent intent = new Intent(context, StockCloseHistoryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", prodName);
        TransferStore.getInstance(true).putData(textState);
        context.startActivity(intent);
    }

    protected void initData() {
        Intent intent = getIntent();
        // A missing "id" extra yields 0.
        detailId = intent.getLongExtra("id", 0L);

        // Uses the same fallback as the list screen: if TransferStore holds no state, the miss is
        // logged and a new InventoryTextState is built locally.
        textState = TransferStore.getInstance(false).getData(InventoryTextState.class);
        if (textState == null) {
            LogUtils.logTaggedEvent("dev.log", "StockCloseHistoryDetailActivity receive textState null");
            textState = new InventoryTextState(this);
        }
        showFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_close_history_detail);
        ButterKnife.bind(this);

        activity4 = StockCloseHistoryDetailActivity.this;
        // initToolbar needs only the intent, so it can run before initData loads the id and shows
        // the fragment.
        initToolbar();
        initData();
    }

    public InventoryTextState getTextState() {
        return textState;
    }
}
