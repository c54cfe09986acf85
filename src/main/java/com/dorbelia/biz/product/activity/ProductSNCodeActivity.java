/*
 * Edits the serial numbers of one batch row inside a product dimension and keeps the row and
 * dimension totals in step with them. buildIntent sends the caller's dimension in through
 * TransferStore, and initData finds or creates the batch row and its number list. Each edit path
 * changes snList or one of its entries, sets dataChanged on success and calls refreshTotals: the
 * add button, the per-row add and delete actions, and the keyboard popup's onInput. refreshTotals
 * uses the adapter and the views, so it runs only after onCreate has built them. Leaving by the
 * title back image or the system back key goes through saveResult, which stores the dimension
 * again and reports whether anything changed.
 */
package com.dorbelia.biz.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProductSNCodeAdapter;
import com.dorbelia.biz.product.bean.InventorySnVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serial numbers of one batch row of a product dimension: each number with its quantity. Like
 * ProductFineCodeActivity it takes the dimension from TransferStore, edits it in place, writes the
 * totals back (the row's quantity, the dimension's opening stock) and hands it back through
 * TransferStore with "dimPosition" and "isDataChange".
 */
public class ProductSNCodeActivity extends BaseActivity implements ProductSNCodeAdapter.SNCodeActionListener {

    /**
     * Tags passed to the keyboard popup's show. onInput treats INPUT_NUMBER as a serial-number
     * edit and any other tag as a quantity edit.
     */
    private static final int INPUT_NUMBER = 11;
    private static final int INPUT_QTY = 12;

    private ThousandsTextView tv_total_batch;
    private ThousandsTextView tv_total_inventory;
    private TextView title_txt;
    private RelativeLayout rl_total;
    private ScrollView srv_list_container;
    private NoRollSwipeMenuListView snListView;
    private RelativeLayout rl_no_data;
    private LinearLayout ll_submit;
    private ImageView iv_submit;

    /**
     * Read from TransferStore in initData and stored there again in saveResult. refreshTotals
     * writes its initial quantity.
     */
    private ProdDimVOSubmit dimVO;
    /**
     * Row of dimVO's batch list under edit. refreshTotals sets its quantity and status from
     * snList. No list is written back before saveResult, so the result depends on this row and
     * snList being the ones dimVO holds.
     */
    private ProdInventoryBatchDetailVOSubmit batchRow;
    private List<InventorySnVO> snList;
    private ProductSNCodeAdapter adapter;
    private NumberKeyboardPopup inputDialog;
    /**
     * Returned unchanged in the result so the caller knows which dimension came back. It is -1
     * when the extra was missing.
     */
    private int dimPosition;
    /**
     * Set by every successful edit and never cleared, so it reports whether anything changed since
     * the screen opened. It is returned as isDataChange.
     */
    private boolean dataChanged;

    /**
     * Both overloads go through buildIntent, so the dimension reaches the store before the
     * activity starts. The fragment overload takes its context from getActivity().
     */
    public static void startForResult(Activity activity, int requestCode, ProdDimVOSubmit dimVO, int dimPosition, int position) {
        activity.startActivityForResult(buildIntent(activity, dimVO, dimPosition, position), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode, ProdDimVOSubmit dimVO, int dimPosition, int position) {
        fragment.startActivityForResult(buildIntent(fragment.getActivity(), dimVO, dimPosition, position), requestCode);
    }

    private static Intent buildIntent(Activity activity, ProdDimVOSubmit dimVO, int dimPosition, int position) {
        // The dimension travels through TransferStore, not the Intent. initData reads it back with
        // getInstance(false).
        TransferStore.getInstance(true).putData(dimVO);
        Intent intent = new Intent(activity, ProductSNCodeActivity.class);
        intent.putExtra("dimPosition", dimPosition);
        // position selects the batch row. An index at or past the list's end makes initData append
        // a fresh row instead.
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_product_fine_code layout, where the number list is the lv_classify
        // view.
        setContentView(R.layout.activity_product_fine_code);
        tv_total_batch = findViewById(R.id.tv_total_batch);
        tv_total_inventory = findViewById(R.id.tv_total_inventory);
        title_txt = findViewById(R.id.title_txt);
        rl_total = findViewById(R.id.rl_total);
        srv_list_container = findViewById(R.id.srv_list_container);
        snListView = findViewById(R.id.lv_classify);
        rl_no_data = findViewById(R.id.rl_no_data);
        ll_submit = findViewById(R.id.ll_submit);
        iv_submit = findViewById(R.id.iv_submit);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(view);
            }
        };
        findViewById(R.id.title_back_img).setOnClickListener(clickListener);
        ll_submit.setOnClickListener(clickListener);
        // Must run before the adapter is built, because the adapter is given snList and initData
        // is what sets snList.
        initData();
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        title_txt.setText(R.string.sn_code);
        adapter = new ProductSNCodeAdapter(this, snList);
        adapter.setListener(this);
        snListView.setAdapter(adapter);
        inputDialog = new NumberKeyboardPopup(this, new InputCallback() {
            @Override
            public void onInput(String content, String index, int inputType) {
                // An empty entry or a missing index returns before dismiss, so nothing changes.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(index)) {
                    return;
                }
                // Integer.parseInt on the index and new BigDecimal on the content both throw
                // NumberFormatException. The row is then left alone, but the totals are still
                // redrawn and the popup closed. For example, "2.5" on a quantity edit stores 2.5,
                // while "abc" stores nothing.
                try {
                    InventorySnVO snVO = snList.get(Integer.parseInt(index));
                    if (inputType == INPUT_NUMBER) {
                        snVO.setNumber(content);
                    } else {
                        snVO.setDetailQty(new BigDecimal(content));
                    }
                    dataChanged = true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                refreshTotals();
                inputDialog.dismiss();
            }

            @Override
            public void cancel() {
                inputDialog.dismiss();
            }
        }, 1);
        // First pass fills the totals and the empty-state views for the list initData loaded.
        refreshTotals();
    }

    /** The dimension's batch row at "position" holds the numbers; a dimension without rows gets one. */
    private void initData() {
        // dimPosition defaults to -1 and position to 0 when the extras are missing.
        dimPosition = getIntent().getIntExtra("dimPosition", -1);
        int position = getIntent().getIntExtra("position", 0);
        dimVO = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
        List<ProdInventoryBatchDetailVOSubmit> batchList = dimVO.getInvBatDtlList();
        if (batchList == null) {
            batchList = new ArrayList<>();
            dimVO.setInvBatDtlList(batchList);
        }
        // A position at or past the end appends one empty row (status 0, quantity 0) and edits
        // that row. The new row lands at the end, not at the requested index: with two rows and
        // position 5, it becomes index 2.
        if (batchList.size() <= position) {
            ProdInventoryBatchDetailVOSubmit row = new ProdInventoryBatchDetailVOSubmit();
            row.setInvStatus(0);
            row.setDetailQty(BigDecimal.ZERO);
            batchList.add(row);
            position = batchList.size() - 1;
        }
        batchRow = batchList.get(position);
        snList = batchRow.getInventorySnVOList();
        // A null number list is replaced and stored on the row, so later adds have a list held by
        // batchRow.
        if (snList == null) {
            snList = new ArrayList<>();
            batchRow.setInventorySnVOList(snList);
        }
    }

    /** The row's quantity is the sum of its numbers; the dimension's opening stock the sum of its rows. */
    private void refreshTotals() {
        // The row sum is stored on batchRow before the dimension loop, because that loop reads
        // this same row's quantity; swapping the two would count the old value. Numbers of 1 and
        // 2.5 give 3.5.
        BigDecimal rowQty = BigDecimal.ZERO;
        for (InventorySnVO snVO : snList) {
            rowQty = rowQty.add(snVO.getDetailQty());
        }
        batchRow.setDetailQty(rowQty);
        // Status follows the sign of the sum: 1 when positive, 0 when zero, -1 when negative.
        batchRow.setInvStatus(rowQty.signum());
        BigDecimal dimQty = BigDecimal.ZERO;
        for (ProdInventoryBatchDetailVOSubmit row : dimVO.getInvBatDtlList()) {
            // Rows without a quantity are skipped.
            if (row.getDetailQty() != null) {
                dimQty = dimQty.add(row.getDetailQty());
            }
        }
        dimVO.setInitQty(DecimalFormatUtil.roundToSixDecimals(dimQty));

        // An empty list shows only the no-data view. Otherwise the totals bar and the list
        // container are shown.
        boolean empty = snList.isEmpty();
        rl_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
        rl_total.setVisibility(empty ? View.GONE : View.VISIBLE);
        srv_list_container.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The batch text counts number entries, while the inventory text shows the row's summed
        // quantity.
        tv_total_batch.setText(getString(R.string.product_fine_code_total_batch) + snList.size()
                + getString(R.string.product_fine_code_batch));
        tv_total_inventory.setText(getString(R.string.product_fine_code_total_inventory)
                + DecimalFormatUtil.formatSixDecimals(rowQty));
        // Redraws every row, because inserts and removals shift the positions that the row
        // callbacks report.
        adapter.notifyDataSetChanged();
    }

    private void click(View view) {
        // A click for which FastClickGuard.isFastClick reports true on this view id is dropped.
        if (FastClickGuard.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_back_img) {
            saveResult();
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            // A new entry starts with quantity 1 and no number and goes to the top. Rows [A:2]
            // become [new:1, A:2], and the row total rises from 2 to 3.
            InventorySnVO snVO = new InventorySnVO();
            snVO.setDetailQty(BigDecimal.ONE);
            snList.add(0, snVO);
            dataChanged = true;
            refreshTotals();
        }
    }

    /**
     * Both exits call this, so the result is RESULT_OK even when nothing changed. The caller tells
     * the two cases apart by isDataChange.
     */
    private void saveResult() {
        Intent intent = new Intent();
        intent.putExtra("dimPosition", dimPosition);
        intent.putExtra("isDataChange", dataChanged);
        TransferStore.getInstance(true).putData(dimVO);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        saveResult();
        super.onBackPressed();
    }

    @Override
    public void onAddClick(int position) {
        // Only the tapped row's quantity is copied into a new row just below it, and the number
        // stays empty. Tapping row 0 with quantity 3 inserts a quantity-3 row at index 1 and
        // raises the total by 3.
        InventorySnVO source = snList.get(position);
        InventorySnVO snVO = new InventorySnVO();
        snVO.setDetailQty(source.getDetailQty());
        snList.add(position + 1, snVO);
        dataChanged = true;
        refreshTotals();
    }

    @Override
    public void onDeleteClick(int position) {
        // Positions past the end are ignored.
        if (snList.size() > position) {
            snList.remove(position);
            dataChanged = true;
            refreshTotals();
        }
    }

    @Override
    public void onSnCodeClick(int position) {
        String number = snList.get(position).getNumber();
        inputDialog.setKeyboardType(0);
        // The row position is sent as the index string that onInput parses back. An empty number
        // shows the hint; otherwise the current number is shown.
        inputDialog.show(String.valueOf(position), INPUT_NUMBER, "",
                TextUtils.isEmpty(number) ? getString(R.string.dialog_enter_sn_title_hint) : number, 0);
    }

    @Override
    public void onInventoryClick(int position) {
        BigDecimal qty = snList.get(position).getDetailQty();
        inputDialog.setKeyboardType(2);
        // A zero quantity shows the opening-stock hint; otherwise the value is formatted to six
        // decimals.
        inputDialog.show(String.valueOf(position), INPUT_QTY, "",
                qty.signum() == 0 ? getString(R.string.init_stock_hint) : DecimalFormatUtil.formatSixDecimals(qty), 1);
    }
}
