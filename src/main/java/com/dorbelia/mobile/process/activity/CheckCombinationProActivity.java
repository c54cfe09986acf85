/*
 * Lets the user pick which combination products to keep and how much of each to use, then returns
 * the chosen ones to the caller. The list arrives as the serializable extra "assembleProducts",
 * and the result goes back under the same key with RESULT_OK. Selection is stored in each item's
 * local selected flag, and getSelectedProducts rebuilds selectedList from those flags on every
 * call. Tapping a stock-sum cell opens a number keyboard, and its callback writes the quantity
 * into the row whose position it carries.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.process.adapter.CheckCombinationProAdapter;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CheckCombinationProActivity extends BaseRefreshListActivity<OrderDetailVO> implements CheckCombinationProAdapter.OnItemActionListener {

    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.tv_submit)
    protected TextView tv_submit;
    @BindView(R.id.tv_cancel)
    protected TextView tv_cancel;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    /**
     * Rebuilt by getSelectedProducts and filled by toggleSelectAll; this same instance is returned
     * to callers and placed in the result bundle.
     */
    private ArrayList<OrderDetailVO> selectedList = new ArrayList<>();

    //全选 全部取消标识
    private boolean allSelected = true;

    /**
     * Built in onCreate with qtyInputListener, so initQtyListener must run first.
     */
    private NumberKeyboardPopup numberKeyboard;
    private InputCallback qtyInputListener;
    private String qtyText = "";
    /**
     * Read from the "process_flag" extra, 0 when absent; 1 selects the process-out label in
     * onStockSumClick and any other value the process-in label, and the adapter also receives it.
     */
    private int processFlag;
    private String unitLabel;
    private YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance();
    /**
     * Set on each stock-sum click from the owner's custom digit setting, or 6 when custom digits
     * are off.
     */
    public int qtyMinDigits;

    private ArrayList<OrderDetailVO> getSelectedProducts() {
        if (selectedList.size() > 0) {
            selectedList.clear();
        }
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isLocalProductSelected()) {
                    selectedList.add(dataList.get(i));
                }
            }
        }

        return selectedList;
    }

    private void initQtyListener() {
        qtyInputListener = new InputCallback() {
            @Override
            public void onInput(String value, String positionText, int type) {

                // Empty input stores zero; other input is reformatted by decimalFormat before it
                // is parsed into a BigDecimal.
                BigDecimal bigDecimal = BigDecimal.ZERO;
                if (!TextUtils.isEmpty(value)) {
                    value = decimalFormat.format(value);

                    bigDecimal = new BigDecimal(value);
                }
                // positionText is the row index that onStockSumClick passed as the keyboard's
                // first argument, so it parses back to the tapped row.
                dataList.get(Integer.parseInt(positionText)).setLocalUseQty(bigDecimal);

                adapter.notifyDataSetChanged();

                numberKeyboard.dismiss();

            }

            @Override
            public void cancel() {
                numberKeyboard.dismiss();
            }
        };
    }

    private void toggleSelectAll() {
        // When allSelected is true, the tap selects every row and relabels the button as cancel.
        // The other branch clears every flag and restores the select-all label but leaves
        // selectedList unchanged, and getSelectedProducts later rebuilds it from the flags.
        if (allSelected) {
            allSelected = false;
            tv_ignore.setText(getResources().getString(R.string.cancel));

            if (selectedList.size() > 0) {
                selectedList.clear();
            }

            // 全选
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setLocalProductSelected(Boolean.TRUE);
                selectedList.add(dataList.get(i));
            }

        } else {
            allSelected = true;
            tv_ignore.setText(getResources().getString(R.string.all_select));
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setLocalProductSelected(Boolean.FALSE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any HTTP result that reaches this screen is ignored.
     */
    @Override
    protected void onResult(com.zalvania.base.http.bean.HttpResult result) {

    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_check_process_procedure);
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // The isChecked argument is not used; the row's stored flag is inverted, so true becomes
        // false and false becomes true.
        if (!dataList.get(position).isLocalProductSelected()) {
            dataList.get(position).setLocalProductSelected(true);
        } else {
            dataList.get(position).setLocalProductSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStockSumClick(int position) {
        unitLabel = processFlag == 1 ? activity.getString(R.string.process_out_label) : activity.getString(R.string.process_in_label);
        // A null use quantity opens the keyboard at 0.
        if (dataList.get(position).getLocalUseQty() != null) {
            qtyText = dataList.get(position).getLocalUseQty().toString();
        } else {
            qtyText = "0";
        }
        // Integer.parseInt throws NumberFormatException if the configured digit text is not an
        // integer.
        qtyMinDigits = Integer.parseInt(OwnerVO.getOwnerVO().getOwnerBizVO().isCustomDigitsFlag() ?
                OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits() : "6");

        numberKeyboard.setKeyboardType(1);

        // The first argument, the position as text, comes back as positionText in
        // qtyInputListener.onInput.
        numberKeyboard.showWithFormat(String.valueOf(position), position, decimalFormat.format(new BigDecimal(qtyText)), unitLabel, 1, qtyMinDigits, decimalFormat);
    }

    @Override
    protected void initFilterViews() {
        name = "CheckCombinationProActivity";

        // Configures number formatting from the owner's custom digits before any quantity is shown
        // or parsed.
        decimalFormat.setOrderDecimalFormat(OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        Intent intent = getIntent();
        // Unchecked cast of the caller's list; its items are copied into dataList, and the
        // selected ones are returned later.
        List<OrderDetailVO> assembleProducts = (List<OrderDetailVO>) intent.getSerializableExtra("assembleProducts");
        processFlag = intent.getIntExtra("process_flag", 0);

        dataList.addAll(assembleProducts);
        ll_ignore_message.setVisibility(View.VISIBLE);

        tv_ignore.setText(getString(R.string.all_select));
        title_txt.setText(getString(R.string.check_combination_pro));

        adapter = new CheckCombinationProAdapter(activity, dataList, processFlag);
        listView.setAdapter(adapter);

        // Shows the empty layout instead of the list when no products were passed.
        if (dataList != null && dataList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        }

        // Pull-to-refresh only stops the spinner and clears the refreshing flag; nothing is
        // reloaded.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                refreshing = false;
            }
        });

        ((CheckCombinationProAdapter) adapter).setOnItemActionListener(this);
    }

    @Override
    public void onBackPressed() {
        // Submitting needs at least one selected item: the selection goes back as RESULT_OK and
        // the screen closes; with none selected a toast appears and the screen stays open.
        if (getSelectedProducts().size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("assembleProducts", getSelectedProducts());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.please_check_combination_pro));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate so the base class already has it during creation.
        name = CheckCombinationProActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;

        initQtyListener();
        numberKeyboard = new NumberKeyboardPopup(activity, qtyInputListener, 3);
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // The back key goes straight to the base back handling, which skips the selection check
        // and the result set in onBackPressed; returning false leaves the key event reported as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {

        return super.isEventCodeAllowed(eventCode);
    }

    @OnClick({R.id.title_back_img, R.id.ll_ignore_message, R.id.tv_submit, R.id.tv_cancel})
    protected void proClick(View view) {
        int id = view.getId();

        // Repeated fast taps on the same view id are dropped.
        if (throttler.isFastClick(id)) {
            return;
        }

        // The back arrow and cancel close the screen without setting a result; submit goes through
        // onBackPressed and its selection check.
        if (id == R.id.title_back_img) {
            super.onBackPressed();
        } else if (id == R.id.ll_ignore_message) {
            toggleSelectAll();
        } else if (id == R.id.tv_submit) {
            onBackPressed();
        } else if (id == R.id.tv_cancel) {
            super.onBackPressed();
        }
    }
}
