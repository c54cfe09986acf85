/*
 * Lets the user edit the batch rows of one product dimension, either as one quantity per row or,
 * when the owner uses parallel units, as up to three unit columns per row. initData takes the
 * dimension from TransferStore and edits its batch list in place. Row callbacks from the adapter
 * open a number keyboard, a batch date picker or the SN code screen. Each edit writes into the
 * list, and refreshTotals then writes the totals back into the dimension and its warehouse units.
 * On back, rows with mixed signs block leaving in parallel-unit yards mode; otherwise saveResult
 * puts the dimension back into TransferStore and returns its position and a changed flag.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.BatchInventoryAdapter;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.biz.product.bean.ProdWarehouseVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.biz.product.view.ProdDatePickBuilder;
import com.dorbelia.biz.product.view.ProdDatePickView;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's listener so each row tap, delete and copy is handled here against the
 * shared batchList.
 */
public class ProductFineCodeActivity extends BaseActivity implements BatchInventoryAdapter.BatchInventoryListener {

    @BindView(R.id.tv_total_batch)
    ThousandsTextView tv_total_batch;
    @BindView(R.id.tv_total_inventory)
    ThousandsTextView tv_total_inventory;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.rl_total)
    RelativeLayout rl_total;
    @BindView(R.id.srv_list_container)
    ScrollView srv_list_container;
    @BindView(R.id.lv_classify)
    NoRollSwipeMenuListView inventoryListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;


    /**
     * Request code for ProductSNCodeActivity; onActivityResult compares against it through
     * this.requestCode because its parameter has the same name.
     */
    private static int requestCode = 101;

    private BatchInventoryAdapter batchAdapter;
    private List<ProdInventoryBatchDetailVOSubmit> batchList;
    private String titleName = "";
    /**
     * The dimension being edited; batchList is normally its own invBatDtlList, so row edits change
     * it directly.
     */
    private ProdDimVOSubmit dimVO;
    private NumberKeyboardPopup inputDialog;
    /**
     * Position of the dimension in the caller's list, -1 if not given; it is only passed on to the
     * SN screen and back in results.
     */
    private int dimPosition;
    private InputCallback inputCallback;
    /**
     * Unit column chosen in onInventoryColumnClick and read by input type 13 in the keyboard
     * callback, so a column click must come before that input.
     */
    private int selectedColumn;
    /**
     * Set by any edit and returned as isDataChange, so the caller knows to take the dimension from
     * TransferStore.
     */
    private boolean dataChanged;
    /**
     * Read from the isYards extra in initData; when true, rows also carry a piece count through
     * invStatus and the batch total line is filled.
     */
    private boolean isYards = true;
    /**
     * The owner's parallel unit flag, read once in initData; it picks the adapter mode and
     * refreshTotalsMulti over refreshTotalsSingle.
     */
    private boolean parallUnit = false;

    /**
     * Only in parallel-unit yards mode, collects every row flagged with mixed signs by 1-based row
     * number, plus its batch number when present, shows them in one toast and returns false so the
     * caller neither saves nor leaves; flags on rows 2 and 5 give one message naming both.
     */
    private boolean validateNoPlusMinusDiff() {
        if (parallUnit && isYards) {
            StringBuilder hint = new StringBuilder();
            for (int i = 0; i < batchList.size(); i++) {
                if (batchList.get(i).isPlusMinDiff()) {
                    if (!TextUtils.isEmpty(hint)) hint.append("、");
                    hint.append(i + 1).append(getString(R.string.line));
                    if (!TextUtils.isEmpty(batchList.get(i).getNumber())) {
                        hint.append(batchList.get(i).getNumber()).append(getString(R.string.text_batch));
                    }
                }
            }
            if (!TextUtils.isEmpty(hint)) {
                hint.append(getString(R.string.parallerPlusMinusDiff));
                ToastUtils.showShortToast(this, hint.toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the hint unchanged when it is non-empty; when empty, type 11 falls back to the batch
     * edit prompt, type 12 to the opening stock prompt, and any other type to an empty string.
     */
    private String getBatchHint(String hint, int type) {
        String text = "";
        if (TextUtils.isEmpty(hint)) {
            if (type == 11) {
                text = getString(R.string.edit_batch);
            }else if (type == 12) {
                text = getString(R.string.init_stock_hint);
            }
        } else {
            text = hint;
        }
        return text;
    }

    /**
     * Zero and negative values give an empty string, so getBatchHint shows its placeholder instead
     * of the value; positive values are formatted to six decimals.
     */
    private String formatQty(double value) {
        if (value > 0) {
            return DecimalFormatUtil.formatSixDecimals(value);
        } else {
            return "";
        }
    }

    /**
     * Uses the titleName extra when given, otherwise picks the yards or opening stock title by
     * isYards and caches it in titleName.
     */
    private String resolveTitle() {

        if (TextUtils.isEmpty(titleName)) {
            if (isYards) {
                titleName = getResources().getString(R.string.detail_yards_name);
            } else {
                titleName = getResources().getString(R.string.item_opening_stock);
            }
        }

        return titleName;
    }

    /**
     * Needs initData to have run, since the adapter takes batchList and both mode flags when it is
     * constructed.
     */
    private void initView() {

        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        title_txt.setText(resolveTitle());
        batchAdapter = new BatchInventoryAdapter(this, batchList, R.layout.listview_product_fine_code, isYards, parallUnit);
        batchAdapter.setListener(this);
        inventoryListView.setAdapter(batchAdapter);
        initInputDialog();
        tv_total_batch.setMutilNumberFormat(true);
        tv_total_batch.setPrecision(-1);
        tv_total_inventory.setMutilNumberFormat(true);
        tv_total_inventory.setPrecision(-1);
    }

    // true when the non-zero quantities of the row have different signs
    private boolean hasMixedSign(List<ProdInventoryBatchDetailVOSubmit> batchRow) {
        // Keeps the first non-zero quantity as the reference and returns true at the first later
        // non-zero value of the other sign; zeros are skipped. For example 0, 3, -2 gives true, 2,
        // 0, 5 gives false, and an empty list gives false.
        BigDecimal lastVal = BigDecimal.ZERO;
        if (!SerializeUtils.isEmpty(batchRow)) {
            for (int i = 0; i < batchRow.size(); i++) {
                BigDecimal curr = batchRow.get(i).getDetailQty();
                if (lastVal.compareTo(BigDecimal.ZERO) == 0) {
                    lastVal = curr;
                } else {
                    if (curr.compareTo(BigDecimal.ZERO) != 0 && lastVal.compareTo(BigDecimal.ZERO) != curr.compareTo(BigDecimal.ZERO)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initData() {
        // titleName may be null here; resolveTitle then supplies a default.
        titleName = getIntent().getStringExtra("titleName");
        dimPosition = getIntent().getIntExtra("dimPosition", -1);
        // The caller must have put a ProdDimVOSubmit into TransferStore before starting this
        // screen.
        dimVO = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
        isYards = getIntent().getBooleanExtra("isYards", true);
        parallUnit = OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag();
        // The list is shared with dimVO, not copied; when it is null a new list is made, and
        // refreshTotals later attaches it to dimVO with setInvBatDtlList.
        batchList = dimVO.getInvBatDtlList();
        if (batchList == null) {
            batchList = new ArrayList<>();
        }
    }


    /**
     * Called after every change that adds, removes or replaces rows; quantity input calls the
     * matching variant directly.
     */
    private void refreshTotals() {
        if (parallUnit) {
            refreshTotalsMulti();
        } else {
            refreshTotalsSingle();
        }
    }

    private void refreshTotalsMulti() {

        BigDecimal totalQty0 = BigDecimal.ZERO;
        BigDecimal totalQty1 = BigDecimal.ZERO;
        BigDecimal totalQty2 = BigDecimal.ZERO;

        // With no rows, shows the empty view and writes zero piece and unit quantities into the
        // dimension and its warehouse units.
        if (batchList == null || batchList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            rl_total.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.GONE);
            dimVO.setInvBatDtlList(batchList);
            setWarehouseInitQty(0L, totalQty0, totalQty1, totalQty2);
        } else {
            rl_no_data.setVisibility(View.GONE);
            rl_total.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.VISIBLE);

            // The piece count is the sum of the rows' invStatus values, which hold the sign of
            // each row's last entered quantity, so rows of 5, -2 and 3 give 1; rows flagged with
            // mixed signs are left out.
            long totalInvStatus = 0;
            String unitName0 = "";
            String unitName1 = "";
            String unitName2 = "";
            for (ProdInventoryBatchDetailVOSubmit item : batchList) {
                if (isYards && !item.isPlusMinDiff())
                    totalInvStatus += item.getInvStatus();

                // sum up to three parallel units column by column
                for (int j = 0; j < item.getDetailVOList().size(); j++) {
                    // Columns past the third are ignored; each unit name comes from the last row
                    // that has that column, and null quantities add nothing.
                    if (j == 0) {
                        unitName0 = item.getDetailVOList().get(j).getUnitName();
                        if (item.getDetailVOList().get(j).getDetailQty() != null) {
                            totalQty0 = totalQty0.add(item.getDetailVOList().get(j).getDetailQty());
                        }
                    } else if (j == 1) {
                        unitName1 = item.getDetailVOList().get(j).getUnitName();
                        if (item.getDetailVOList().get(j).getDetailQty() != null) {
                            totalQty1 = totalQty1.add(item.getDetailVOList().get(j).getDetailQty());
                        }
                    } else if (j == 2) {
                        unitName2 = item.getDetailVOList().get(j).getUnitName();
                        if (item.getDetailVOList().get(j).getDetailQty() != null) {
                            totalQty2 = totalQty2.add(item.getDetailVOList().get(j).getDetailQty());
                        }
                    }
                }
            }

            // The list is written back even though it is shared, so a newly created list is
            // attached too.
            dimVO.setInvBatDtlList(batchList);
            setWarehouseInitQty(totalInvStatus, totalQty0, totalQty1, totalQty2);
            // The batch line is only updated in yards mode, and here without a trailing batch
            // suffix.
            if (isYards) {
                tv_total_batch.setText(getResources().getString(R.string.product_fine_code_total_batch) +
                        totalInvStatus);
            }

            // Builds the inventory text as segments: the label, then each total followed by its
            // unit name. The first total is always shown, the second and third only when their
            // column has a unit name.
            ThousandsEntity thousandsEntity = new ThousandsEntity();
            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(getResources()
                    .getString(R.string.product_fine_code_total_inventory)));

            if (!TextUtils.isEmpty(unitName0)) {
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(DecimalFormatUtil.formatSixDecimals(totalQty0), 1));
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(unitName0 + " "));
            } else {
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(DecimalFormatUtil.formatSixDecimals(totalQty0), 1));
            }


            if (!TextUtils.isEmpty(unitName1)) {
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(DecimalFormatUtil.formatSixDecimals(totalQty1), 1));
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(unitName1 + " "));
            }
            if (!TextUtils.isEmpty(unitName2)) {
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(DecimalFormatUtil.formatSixDecimals(totalQty2), 1));
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(unitName2));
            }

            tv_total_inventory.setThousandText(thousandsEntity);
        }

    }

    private void refreshTotalsSingle() {

        BigDecimal totalQty = BigDecimal.ZERO;
        // Same empty handling as the multi path, but only the dimension's own totals are reset;
        // warehouse units are not touched.
        if (batchList == null || batchList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            rl_total.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.GONE);
            dimVO.setInvBatDtlList(batchList);
            if (isYards) {
                dimVO.setInitPieceQty(0L);
                dimVO.setInitQty(DecimalFormatUtil.toBigDecimal(0.0));
            } else {
                dimVO.setInitQty(DecimalFormatUtil.toBigDecimal(0.0));
            }

        } else {
            rl_no_data.setVisibility(View.GONE);
            rl_total.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.VISIBLE);

            long totalInvStatus = 0;
            for (ProdInventoryBatchDetailVOSubmit item : batchList) {
                // Null invStatus and null quantities are skipped, so a fresh row with quantity
                // zero adds nothing.
                if (isYards && item.getInvStatus() != null)
                    totalInvStatus += item.getInvStatus();

                if (item.getDetailQty() != null) {
                    totalQty = totalQty.add(item.getDetailQty());
                }
            }


            dimVO.setInvBatDtlList(batchList);
            // In yards mode both lines are filled; otherwise tv_total_batch shows the total
            // inventory and tv_total_inventory is left unchanged.
            if (isYards) {
                dimVO.setInitPieceQty(totalInvStatus);
                // The stored total is rounded to six decimals, matching the shown text.
                dimVO.setInitQty(DecimalFormatUtil.roundToSixDecimals(totalQty));
                tv_total_batch.setText(getResources().getString(R.string.product_fine_code_total_batch) +
                        totalInvStatus + getResources().getString(R.string.product_fine_code_batch));
                tv_total_inventory.setText(getResources().getString(R.string.product_fine_code_total_inventory) +
                        DecimalFormatUtil.formatSixDecimals(totalQty));
            } else {
                dimVO.setInitQty(DecimalFormatUtil.roundToSixDecimals(totalQty));
                tv_total_batch.setText(getResources().getString(R.string.product_fine_code_total_inventory) +
                        DecimalFormatUtil.formatSixDecimals(totalQty));
            }

        }
    }


    /**
     * The caller reads dimVO back from TransferStore and uses dimPosition and isDataChange from
     * the intent to place it; both back paths call this only after validation passes.
     */
    private void saveResult() {
        Intent intent = new Intent();
        intent.putExtra("dimPosition", dimPosition);
        intent.putExtra("isDataChange", dataChanged);
        TransferStore.getInstance(true).putData(dimVO);
        setResult(RESULT_OK, intent);
    }

    /**
     * Gives the i-th dimension unit's warehouse the i-th column total for the first three units
     * only; later units keep their previous initial quantity. The piece quantity goes to every
     * unit's warehouse in yards mode, and to the dimension in all modes.
     */
    private void setWarehouseInitQty(long initPieceQty, BigDecimal totalQty0, BigDecimal totalQty1, BigDecimal totalQty2) {
        for (int i = 0; i < dimVO.getProdDimUnitList().size(); i++) {
            ProdWarehouseVO vo = dimVO.getProdDimUnitList().get(i).getWarehouseVO();
            if (isYards) {
                vo.setInitPieceQty(DecimalFormatUtil.toBigDecimal(initPieceQty));
            }

            if (i == 0) {
                vo.setInitQty(totalQty0);
            } else if (i == 1) {
                vo.setInitQty(totalQty1);
            } else if (i == 2) {
                vo.setInitQty(totalQty2);
            }
        }
        dimVO.setInitPieceQty(initPieceQty);
    }

    public void initInputDialog() {
        // One callback serves all input types; the popup passes back the row index as the string
        // given to show.
        inputCallback = new InputCallback() {

            // inputType 11: batch number, 12: quantity of the row, 13: quantity of one parallel unit column
            @Override
            public void onInput(String qty, String index, int inputType) {

                // Empty input or an empty index is ignored and the popup stays open.
                if (!TextUtils.isEmpty(qty) && !TextUtils.isEmpty(index)) {
                    try {
                        // Marked as changed before parsing, so input that fails to parse still
                        // counts as a change.
                        dataChanged = true;
                        Integer position = Integer.valueOf(index);
                        // A batch number changes no totals, so no refresh follows.
                        if (inputType == 11) {
                            batchList.get(position).setNumber(qty);
                        } else if (inputType == 13) {
                            BigDecimal number = new BigDecimal(qty);
                            // The row's piece sign follows the column just entered, so -1.5 sets
                            // invStatus to -1.
                            if (isYards)
                                batchList.get(position).setInvStatus(signOf(BigDecimalUtils.normalize(number).doubleValue()));
                            batchList.get(position).getDetailVOList().get(selectedColumn).setDetailQty(number);

                            // Rechecks the row's columns after the edit so validateNoPlusMinusDiff
                            // sees the current state.
                            batchList.get(position).setPlusMinDiff(hasMixedSign(batchList.get(position).getDetailVOList()));
                            refreshTotalsMulti();

                        } else {
                            BigDecimal number = new BigDecimal(qty);
                            if (inputType == 12) {
                                if (isYards)
                                    batchList.get(position).setInvStatus(signOf(BigDecimalUtils.normalize(number).doubleValue()));
                                batchList.get(position).setDetailQty(number);
                            }

                            refreshTotalsSingle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    batchAdapter.notifyDataSetChanged();
                    inputDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                inputDialog.dismiss();
            }
        };

        inputDialog = new NumberKeyboardPopup(this, inputCallback, 1);
    }

    @Override
    public void onInventoryColumnClick(int productListIndex, int column) {
        String hint = "";
        selectedColumn = column;
        ProdInventoryBatchDetailVOSubmit item = batchList.get(productListIndex).getDetailVOList().get(column);
        double amount = 0;
        if (item.getDetailQty().doubleValue() != 0) {
            amount = item.getDetailQty().doubleValue();
        }
        hint = getBatchHint(formatQty(amount), 12);
        inputDialog.setKeyboardType(2);
        inputDialog.show(String.valueOf(productListIndex), 13, "", hint, 1);
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void click(View view) {

        // A click that FastClickGuard reports as too fast for this view id is ignored.
        if (FastClickGuard.isFastClick(view.getId())) return;

        if (view.getId() == R.id.title_back_img) {
            if (validateNoPlusMinusDiff()) {
                saveResult();
                finish();
            }
        } else if (view.getId() == R.id.ll_submit) {

            // Adds an empty row at the top: parallel units get a fresh detail list from
            // ProdSubmitUtil, single mode a zero quantity; invStatus 0 keeps it out of the piece
            // count.
            dataChanged = true;
            ProdInventoryBatchDetailVOSubmit vo = new ProdInventoryBatchDetailVOSubmit();
            vo.setInvStatus(0);
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                vo.setDetailVOList(ProdSubmitUtil.createInventoryBatchDetails());
            } else {
                vo.setDetailQty(BigDecimal.ZERO);
            }
            batchList.add(0, vo);
            batchAdapter.notifyDataSetChanged();
            refreshTotals();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        if (batchList.size() > position) {
            dataChanged = true;
            batchList.remove(position);
            batchAdapter.notifyDataSetChanged();
            refreshTotals();
        }
    }

    @Override
    public void onAddClick(int position) {
        if(batchList.get(position)==null) return;
        dataChanged = true;
        // Serialization gives a deep copy, so the new row shares no detail objects with its
        // source; ids and cut quantities are cleared on the row and its details so it counts as a
        // new batch.
        ProdInventoryBatchDetailVOSubmit newBatch = SerializeUtils.copyBySerialization(batchList.get(position));
        newBatch.setId(null);
        newBatch.setInvId(null);
        newBatch.setCutQty(BigDecimal.ZERO);

        if(!SerializeUtils.isEmpty(newBatch.getDetailVOList())){
            for(ProdInventoryBatchDetailVOSubmit detailVO:newBatch.getDetailVOList()){
                detailVO.setInvId(null);
                detailVO.setId(null);
                detailVO.setCutQty(BigDecimal.ZERO);
            }
        }
        // The mixed-sign flag is set from the source row rather than relying on the copy.
        newBatch.setPlusMinDiff(batchList.get(position).isPlusMinDiff());
        // Copies go to the end of the list, unlike new rows from ll_submit, which go to the top.
        batchList.add(newBatch);
        batchAdapter.notifyDataSetChanged();
        refreshTotals();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from ProductSNCodeActivity; the dimension is replaced only when a
        // position came back, the screen reports a change and TransferStore holds a dimension.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("dimPosition", -1);
            ProdDimVOSubmit vo = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
            boolean isDataChanged = data.getBooleanExtra("isDataChange", false);
            if (position != -1 && isDataChanged && vo != null) {
                dataChanged = true;
                dimVO = vo;
                // batchList is rebound to the returned dimension's list so later edits reach the
                // new object.
                batchList = vo.getInvBatDtlList();
                batchAdapter.setData(batchList);
                refreshTotals();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving is blocked while validateNoPlusMinusDiff fails; otherwise the result is set
        // before the activity finishes.
        if (validateNoPlusMinusDiff()) {
            saveResult();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initView uses them, initData sets the list and
        // flags the adapter needs, and refreshTotals then sets visibility and totals.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_fine_code);
        ButterKnife.bind(this);
        initData();
        initView();
        refreshTotals();
    }

    @Override
    public void onRowClick(int position) {
        String number = "";
        if (!TextUtils.isEmpty(batchList.get(position).getNumber()))
            number = batchList.get(position).getNumber();

        inputDialog.setKeyboardType(0);
        inputDialog.show(String.valueOf(position), 11, "", getBatchHint(number, 11), 0);
    }

    @Override
    public void onInventoryRowClick(int position) {
        // With SN management on, quantities are edited in ProductSNCodeActivity and come back
        // through onActivityResult; otherwise the numeric keyboard opens with input type 12, which
        // needs the row's detailQty to be non-null.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()) {
            ProductSNCodeActivity.startForResult(ProductFineCodeActivity.this, requestCode, dimVO, dimPosition, position);
        } else {
            String hint = "";
            double amount = 0;
            if (batchList.get(position).getDetailQty().doubleValue() != 0) {
                amount = batchList.get(position).getDetailQty().doubleValue();
            }
            hint = getBatchHint(formatQty(amount), 12);
            inputDialog.setKeyboardType(2);
            inputDialog.show(String.valueOf(position), 12, "", hint, 1);
        }
    }

    @Override
    public void onExpireDayClick(int position) {

        String date = "";
        if (!TextUtils.isEmpty(batchList.get(position).getNumber()))
            date = batchList.get(position).getNumber();


        ProdDatePickBuilder builder = new ProdDatePickBuilder(this);
        ProdDatePickBuilder.ProdDatePickConfig config = builder.new ProdDatePickConfig();
        config.setEnabled(false);
        config.setBatchRequired(true);

        config.setCallback(new ProdDatePickBuilder.BatchSelectListener() {
            @Override
            public void onBatchSelected(int type, InventoryBatchVO batchVO) {
                dataChanged = true;
                batchList.get(position).setNumber(batchVO.getNumber());
                batchAdapter.notifyDataSetChanged();
            }
        });
        builder.setConfig(config);

        InventoryBatchVO invB = new InventoryBatchVO();
        invB.setNumber(date);
        ProdDatePickView builded = (ProdDatePickView) builder.build();
        builded.showWithBatch(invB);
    }

    /**
     * Maps a value to 1, 0 or -1 by its sign, so 2.5 gives 1 and -0.2 gives -1; the result is
     * stored as a row's invStatus.
     */
    private int signOf(double value) {
        return value > 0 ? 1 : (value == 0 ? 0 : -1);
    }
}
