/*
 * Lets the user choose and adjust the yards rows of one order line, each row carrying cut,
 * balance, label and valuation quantities, and then writes the outcome onto the order detail and
 * finishes with RESULT_OK. A YardDataVO holds all state, a YardUIVO renders it, and helper classes
 * build the rows, request warehouses, batches and yard details, and report back through onFinish
 * by request tag. Row edits arrive as keypad callbacks. Each one validates the number, often
 * updates a serialized copy of the row first, and then calls onCheckClick to select and recompute
 * the row. onCreate must build the models, read the intent and create the helpers before the first
 * requests go out.
 */
package com.dorbelia.mobile.yard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.MultiYardsMoreActivity;
import com.dorbelia.mobile.activity.orderYards.YardsMoreActivity;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.prod.InventoryDetailResultVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.component.ProdUnitPicker;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.report.util2.ReportFilterController;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.yard.helper.InventoryRequestHelper;
import com.dorbelia.mobile.yard.helper.YardInputHelper;
import com.dorbelia.mobile.yard.helper.YardListHelper;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.dorbelia.mobile.yard.helper.YardSearchDialogHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.dorbelia.mobile.yard.z_model.YardUIVO;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listeners for the warehouse and batch filter drawer, the row adapter, list
 * paging, request completion, the number keypad, view clicks and the unit picker. Each listener
 * method below is therefore an entry point driven by the UI or by a finished request, and most of
 * them end with uiModel.refreshUi(dataModel).
 */
public class YardsInputActivity extends BaseActivity
        implements ReportFilterController.FilterListener, YardsAdapter.YardsActionListener,
        YardListHelper.YardListListener, InventoryRequestHelper.RequestListener,
        YardSearchDialogHelper.SearchFilterListener, View.OnClickListener, ProdUnitPicker.OnUnitSelectListener {

    /**
     * View-side holder. It is created in initModels and then receives the data model on every
     * refresh, so it never keeps its own copy of the quantities.
     */
    private YardUIVO uiModel;
    /**
     * The one shared state object. It is read and written by the UI handlers and also by
     * submitTask on a background thread.
     */
    private YardDataVO dataModel;
    /**
     * Assigned in setupRecalcCallback and also handed to the UI model. onUnitSelected runs it
     * after every unit choice, so it stays null only until initDataAndViews has run.
     */
    private Runnable pendingRefresh;
    /**
     * Created only when yardsModeFlag is set and batchOrderFlag is not. Every use checks for null,
     * and the filter callbacks do nothing without it.
     */
    private ReportFilterController warehousePicker;
    /**
     * Number entry dialog. Its results come back through the SearchFilterListener methods, which
     * take the row position as a string and parse it back into a list index.
     */
    private YardSearchDialogHelper keypad;
    /**
     * Helper built over both models. It is refreshed after the more-yards pages return their
     * edited lists.
     */
    private YardInputHelper listHelper;
    /**
     * Exists only in yardsModeFlag mode. While it is null, no yard detail requests are made and no
     * adapter refresh happens.
     */
    private YardListHelper summaryHelper;
    // Runs in the background; the loading indicator is hidden on the UI thread when it ends.
    private Runnable submitTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Transfer and processOut orders share one path here and again when the balance
                // inputs are written below.
                boolean transferType = "transfer".equals(dataModel.orderType) || "processOut".equals(dataModel.orderType);
                // The child product rule applies to every order type except purchase and
                // purchaseRefund.
                boolean childEnabled = dataModel.childProdFlag && !"purchase".equals(dataModel.orderType) &&
                        !"purchaseRefund".equals(dataModel.orderType);
                // The cut checks for parallel units run only for multi-unit lines that are neither
                // transfer-like nor child-enabled, and only when a valuation unit is known.
                if (dataModel.multiParallelFlag && !transferType && !childEnabled && dataModel.valuationParallelUnit != null) {

                    // The position of the valuation unit among the expected parallel units, used
                    // by the input check to pick the matching column.
                    int valuationIndex = YardQuantityUtils.indexOfUnit(dataModel.valuationParallelUnit.getUnitId(), dataModel.expectedParallelUnits);

                    if (!YardQuantityUtils.checkInputYardsQty(dataModel, YardsInputActivity.this, valuationIndex)) {
                        return;
                    }
                    List<OrderDetailYardsVO> list = new ArrayList<>();

                    // Only selected detail rows (groupType 1) take part. The group header rows in
                    // the same list are skipped.
                    for (OrderDetailYardsListVO yard : dataModel.yardsList) {
                        if (yard.getGroupType() == 1 && yard.isSelected()) {
                            // A JSON round trip turns each list row into an OrderDetailYardsVO,
                            // the type that checkCutYardsQty takes.
                            String json = GsonUtils.toJson2(yard);
                            OrderDetailYardsVO vo = GsonUtils.fromJson2(json, OrderDetailYardsVO.class);
                            list.add(vo);

                        }
                    }

                    // The first call checks the selected rows in mode 1. The second call below
                    // checks the outbound yards in mode 2. Either failure ends the submit before
                    // anything is written to the order detail.
                    if (!YardQuantityUtils.checkCutYardsQty(dataModel, 1, list, YardsInputActivity.this)) {
                        return;
                    }

                    if (!YardQuantityUtils.checkCutYardsQty(dataModel, 2, YardQuantityUtils.getOutboundYards(dataModel),
                            YardsInputActivity.this)) {
                        return;
                    }
                }
                // Typed-in yards are converted into rows first. Multi-unit lines read
                // parallelYardsItems and single-unit lines read formattedQtys, and each source is
                // turned into text and then parsed into rows.
                List<OrderDetailYardsVO> list = new ArrayList<>();
                String yardsStr = "";
                if (dataModel.multiParallelFlag) {
                    yardsStr = YardOrderHelper.buildYardsItemsText(dataModel.parallelYardsItems, dataModel);
                    YardOrderHelper.fillParallelYards(YardsInputActivity.this, list, dataModel, yardsStr);
                } else {
                    yardsStr = YardOrderHelper.joinYards(dataModel.formattedQtys, dataModel);
                    YardOrderHelper.fillYardsFromText(YardsInputActivity.this, list, dataModel, yardsStr);
                }
                // The rows chosen from the detail list are appended after the typed rows, so the
                // list now holds everything that will be saved.
                YardOrderHelper.addSelectedYards(dataModel, list);

                // The text is rebuilt from the full list, so the length limit below covers typed
                // rows and selected rows together.
                if (dataModel.multiParallelFlag) {
                    yardsStr = YardOrderHelper.buildParallelDisplay(list, dataModel);
                } else {
                    yardsStr = YardOrderHelper.buildQtyText(list, dataModel);
                }

                // More than 6000 characters of combined yards text is refused with a tip, and the
                // order detail stays unchanged.
                if (yardsStr.length() > 6000) {
                    YardOrderHelper.showErrorTip(YardsInputActivity.this, R.string.text_yards_limit_max_tip2);
                    return;
                }

                // && binds tighter than ||. Single-unit lines are always validated, while
                // multi-unit lines are validated only when they are neither transfer-like nor
                // child-enabled.
                if (!dataModel.multiParallelFlag || !transferType && !childEnabled) {
                    if (!YardOrderHelper.validateYardsList(YardsInputActivity.this, dataModel, list)) {
                        return;
                    }
                }

                // Set only when the batch on the order detail is replaced. The warehouse step uses
                // it to decide whether a stale batch must be dropped.
                boolean dirtyFlag = false;

                // The batch and warehouse choice is written back only in yards mode outside batch
                // orders, the same condition under which the filter drawer exists.
                if (dataModel.yardsModeFlag && !dataModel.batchOrderFlag) {
                    // A nonzero invBatchId takes precedence over the drawer choice, and its
                    // description comes from extraLabel.
                    if (dataModel.invBatchId != 0) {
                        if (dataModel.invBatchId != ParseUtils.unboxLong(dataModel.orderDetail.getInvBatchId())) {
                            dataModel.orderDetail.setInvBatchId(dataModel.invBatchId);
                            dataModel.orderDetail.setInvBatchDescr(dataModel.extraLabel);
                            dirtyFlag = true;
                        }
                    } else {
                        // Otherwise the batch picked in the drawer is used. A choice of 0 means no
                        // batch, so the description is blanked as well.
                        if (dataModel.currentInvBatchId != ParseUtils.unboxLong(dataModel.orderDetail.getInvBatchId())) {
                            dataModel.orderDetail.setInvBatchId(dataModel.currentInvBatchId);
                            dataModel.orderDetail.setInvBatchDescr(dataModel.invBatchDescr);
                            dirtyFlag = true;
                        }
                        if (dataModel.currentInvBatchId == 0L) {
                            dataModel.orderDetail.setInvBatchDescr("");
                        }
                    }
                    // The old warehouse is remembered so a change can be detected after the
                    // assignment below.
                    long oldWhId = dataModel.orderDetail.getProdWHId();
                    // Only a positive warehouse id replaces the current one. With 0, the order
                    // keeps the warehouse it already had.
                    if (dataModel.currentWarehouseId > 0) {
                        dataModel.orderDetail.setProdWHId(dataModel.currentWarehouseId);
                        WarehouseListVO warehouse = YardOrderHelper.findWarehouse(dataModel.warehouseList, dataModel.currentWarehouseId);
                        if (warehouse != null && !TextUtils.isEmpty(warehouse.getName())) {
                            dataModel.orderDetail.setProdWmsWHId(warehouse.getWmsWHId());
                            dataModel.orderDetail.setProdWHDescr(warehouse.getName());
                        } else {
                            // When the warehouse is not found or has no name, only the description
                            // is cleared. The warehouse id has already been set.
                            dataModel.orderDetail.setProdWHDescr("");
                        }
                    }
                    // The warehouse changed while the batch did not, so the existing batch may
                    // belong to the old warehouse. It is dropped here, either with its description
                    // or by id only, depending on the order type and yards flags.
                    if (!"transfer".equals(dataModel.orderType) && !dirtyFlag && (oldWhId != dataModel.orderDetail.getProdWHId())) {
                        boolean yardsModeFlag = dataModel.orderProductFlags.isYards() && dataModel.orderProductFlags.isYardsMode();
                        if (("sales".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType) ||
                                "transfer".equals(dataModel.orderType) || "processOut".equals(dataModel.orderType)) &&
                                yardsModeFlag) {
                            dataModel.orderDetail.setInvBatchId(null);
                            dataModel.orderDetail.setInvBatchDescr("");
                        } else if (dataModel.orderProductFlags.isYards()) {
                            dataModel.orderDetail.setInvBatchId(null);
                        }
                    }
                    // With no batch left, and unless the owner shows all batch numbers, a default
                    // batch is filled in from unusedBatches.
                    if (ParseUtils.unboxLong(dataModel.orderDetail.getInvBatchId()) == 0 &&
                            !dataModel.orderProductFlags.isOrderShowAllBatchNoFlag()) {
                        OrderProductHelper.fillDefaultBatch(dataModel.orderDetail, dataModel.unusedBatches);
                    }
                }
                // Piece and local-use quantities are recomputed unless the line is editable and
                // the list is empty. In that case the previous values survive, so an editable line
                // with no yards keeps its old totals.
                if (!dataModel.yardsEditableFlag || !list.isEmpty()) {
                    dataModel.orderDetail.setPieceQty(YardQuantityUtils.countPieceQty(list, dataModel.orderType));
                    dataModel.orderDetail.setDestPieceQty(YardQuantityUtils.countPieceQty(list, dataModel.orderType));
                    dataModel.orderDetail.setLocalUseQty(YardOrderHelper.sumLocalUseQty(dataModel, list));
                    // When both totals are zero, for example because every row was removed, the
                    // outbound, balance and label quantities are zeroed too, so no stale amounts
                    // remain.
                    if (dataModel.orderDetail.getPieceQty().compareTo(BigDecimal.ZERO) == 0 &&
                            dataModel.orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0) {
                        dataModel.orderDetail.setExpectedOutboundQty(BigDecimal.ZERO);
                        dataModel.orderDetail.setBalanceQty(BigDecimal.ZERO);
                        dataModel.orderDetail.setLabelQty(BigDecimal.ZERO);
                        dataModel.orderDetail.setLabelBalanceQty(BigDecimal.ZERO);
                    }
                }
                dataModel.orderDetail.setDetailYards(list);
                // Transfer-like orders always store a zero plusOrMinus balance. Other orders keep
                // the whole-order balance and sign the user entered, with the label pair written
                // only in labelQtyMode.
                if ("transfer".equals(dataModel.orderType) || "processOut".equals(dataModel.orderType)) {
                    dataModel.orderDetail.setInputBalanceQty(BigDecimal.ZERO);
                    dataModel.orderDetail.setInputBalanceSign("plusOrMinus");
                    if (dataModel.labelQtyMode) {
                        dataModel.orderDetail.setInputLabelBalanceQty(BigDecimal.ZERO);
                        dataModel.orderDetail.setInputLabelBalanceSign("plusOrMinus");
                    }
                } else {
                    dataModel.orderDetail.setInputBalanceQty(dataModel.inputBalanceQty);
                    dataModel.orderDetail.setInputBalanceSign(dataModel.inputBalanceSign);
                    if (dataModel.labelQtyMode) {
                        dataModel.orderDetail.setInputLabelBalanceQty(dataModel.inputLabelBalanceQty);
                        dataModel.orderDetail.setInputLabelBalanceSign(dataModel.inputLabelBalanceSign);
                    }
                }
                // Records which quantity column drove the input, checked in the order yards,
                // label, valuation. When none is selected, the type is cleared to null.
                if ((uiModel.isYardsQtySelected() || uiModel.isLabelQtySelected() || uiModel.isPriceQtySelected())) {
                    if (uiModel.isYardsQtySelected()) {
                        dataModel.orderDetail.setInputYardsQtyType("expectedQty");
                    } else if (uiModel.isLabelQtySelected()) {
                        dataModel.orderDetail.setInputYardsQtyType("labelQty");
                    } else if (uiModel.isPriceQtySelected()) {
                        dataModel.orderDetail.setInputYardsQtyType("valuationQty");
                    }
                } else {
                    dataModel.orderDetail.setInputYardsQtyType(null);
                }
                // Parallel unit quantities are applied after all single-unit totals are final,
                // because the call receives the finished order detail.
                if (dataModel.orderProductFlags.isParallUnitFlag()) {
                    YardQuantityUtils.applyParallelUnits(dataModel.orderDetail, dataModel.yardsEditableFlag);
                }

                // For lines already past approval, the edit may not change the local-use quantity
                // (unless it is a child product) or the piece count. Either difference aborts the
                // submit with a tip.
                if (dataModel.approvalPassFlag) {
                    if (dataModel.orderDetail.getLocalUseQty().compareTo(dataModel.oldLocalUseQty) != 0 && !dataModel.childProdFlag) {
                        YardOrderHelper.showErrorTip(YardsInputActivity.this, R.string.str_approval_check_yards_qty);
                        return;
                    }
                    if (dataModel.orderDetail.getPieceQty().compareTo(dataModel.oldPiece) != 0) {
                        YardOrderHelper.showErrorTip(YardsInputActivity.this, R.string.str_approval_check_yards_piece);
                        return;
                    }
                }

                // Marks the detail as having yards info, returns the launching intent with
                // RESULT_OK and places the detail under the key "orderProductDetail" before
                // finishing.
                dataModel.orderDetail.setHasSetYardInfo(true);
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);

                KeyedTransferStore.getInstance(true).putData(dataModel.orderDetail, "orderProductDetail");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs on every early return above, so each validation
                // failure still hides the loading indicator.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    };

    /**
     * Re-applies a whole-order balance after its sign changed. labelMode picks the label pair or
     * the yards pair of dataModel fields.
     */
    private void updateBalanceInput(boolean labelMode, String previousValue) {
        uiModel.updateTypeButtons(labelMode,
                labelMode ? dataModel.inputLabelBalanceSign : dataModel.inputBalanceSign);

        // A negative amount makes sense only as a plusOrMinus offset. With times or division it is
        // reset to zero before being applied.
        if (labelMode) {
            if (dataModel.inputLabelBalanceQty.compareTo(BigDecimal.ZERO) < 0) {
                if ("times".equals(dataModel.inputLabelBalanceSign) || "division".equals(dataModel.inputLabelBalanceSign)) {
                    dataModel.inputLabelBalanceQty = BigDecimal.ZERO;
                }
            }
            uiModel.setLabelBalanceText(dataModel.decimalFormat.format(dataModel.inputLabelBalanceQty));
            // If the balance cannot be applied to the yards, it falls back to zero and the field
            // shows the formatted zero.
            if (!YardOrderHelper.checkAndApplyYards(YardsInputActivity.this, dataModel)) {
                dataModel.inputLabelBalanceQty = BigDecimal.ZERO;
                uiModel.setLabelBalanceText(dataModel.decimalFormat.format(dataModel.inputLabelBalanceQty));
            }
        } else {
            if (dataModel.inputBalanceQty.compareTo(BigDecimal.ZERO) < 0) {
                if ("times".equals(dataModel.inputBalanceSign) || "division".equals(dataModel.inputBalanceSign)) {
                    dataModel.inputBalanceQty = BigDecimal.ZERO;
                }
            }
            uiModel.setBalanceText(dataModel.decimalFormat.format(dataModel.inputBalanceQty));

            if (!YardOrderHelper.checkAndApplyYards(YardsInputActivity.this, dataModel)) {
                dataModel.inputBalanceQty = BigDecimal.ZERO;
                uiModel.setBalanceText(dataModel.decimalFormat.format(dataModel.inputBalanceQty));
            }
        }

        // Each selected detail row is refreshed, its parallel units are recalculated, and then it
        // is refreshed again so the row reflects the recalculated units.
        for (OrderDetailYardsListVO vo : dataModel.yardsList) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                YardOrderHelper.refreshYardsRow(dataModel, vo);
                YardQuantityUtils.recalcParallelUnits(dataModel, vo);
                YardOrderHelper.refreshYardsRow(dataModel, vo);
            }
        }

        if (summaryHelper != null) {
            summaryHelper.refreshAdapter();
        }

        uiModel.refreshUi(dataModel);
    }

    /**
     * The multi-unit result page is editable only while the yards input accepts results. Only then
     * is it started with request code 1021, whose result onActivityResult applies to
     * parallelYardsItems.
     */
    private void openMultiYardsPage() {
        if (uiModel.yardsInput != null && uiModel.yardsInput.isResultEnabled()) {
            MultiYardsMoreActivity.startForResult(this, dataModel.getExpectedParallelUnits(),
                    dataModel.parallelYardsItems, dataModel, 1021);
        } else {
            MultiYardsMoreActivity.startViewOnly(this, dataModel.getExpectedParallelUnits(),
                    dataModel.parallelYardsItems, dataModel);
        }
    }

    /**
     * Same pattern for single-unit lines with request code 1013. A new list built from
     * formattedQtys is handed over, and onActivityResult later replaces formattedQtys with the
     * edited list.
     */
    private void openYardsMorePage() {
        if (uiModel.rv != null && uiModel.rv.isEnabled()) {
            YardsMoreActivity.startForResult(this, new ArrayList<>(dataModel.formattedQtys), 1013);
        } else {
            YardsMoreActivity.startViewOnly(this, new ArrayList<>(dataModel.formattedQtys));
        }
    }

    /**
     * Collects all startup requests and sends them together. Warehouses, batches and yard details
     * are requested only when the detail list exists. Product requests are skipped when the
     * product id is 0, and nothing is sent when no task was added.
     */
    private void requestInitialData() {
        List<HttpTask> tasks = new ArrayList<>();

        if (summaryHelper != null) {
            tasks.add(InventoryRequestHelper.createWarehouseRequest());
            if (dataModel.orderDetail.getProdId() != 0) {
                // The batch request uses the current warehouse id read from the intent, so the
                // batch list matches the warehouse already on the order.
                tasks.add(InventoryRequestHelper.createInventoryBatchRequest(dataModel.orderDetail,
                        dataModel.currentWarehouseId, dataModel.orderType));
                tasks.add(InventoryRequestHelper.createYardDetailRequest(dataModel, summaryHelper));
            }
        }

        if (dataModel.orderDetail.getProdId() != 0) {
            tasks.addAll(InventoryRequestHelper.createInventoryRequests(dataModel));
        }

        if (!tasks.isEmpty()) {
            InventoryRequestHelper.executeRequestList(this, this, tasks);
        }
    }

    /**
     * Order matters: the drawer and keypad are created first, listHelper needs both models already
     * initialised, and summaryHelper is created last and registers this activity as its listener.
     */
    private void initHelpers() {
        if (dataModel.yardsModeFlag && !dataModel.batchOrderFlag) {
            warehousePicker = ReportFilterController.create(activity);
            warehousePicker.setDrawerEnabled(true);
            warehousePicker.setFilterListener(this);
            warehousePicker.ensureSlideView();
        }

        keypad = new YardSearchDialogHelper(this);
        keypad.setListener(this);
        // The keypad is prepared with the readonly flag, and every handler below also returns
        // early when that flag is set.
        keypad.showSearchDialog(dataModel.readonlyFlag);

        listHelper = new YardInputHelper(uiModel, dataModel);
        listHelper.init();

        if (dataModel.yardsModeFlag) {
            summaryHelper = new YardListHelper(uiModel);
            summaryHelper.initDetailList(dataModel, this);
            summaryHelper.setListener(this);
        }
    }

    private void initModels() {
        uiModel = new YardUIVO(this);
        dataModel = new YardDataVO();
    }

    /**
     * Intent data must be read before the balances are initialised from it. The three callbacks
     * are registered before setupView and updateViews run.
     */
    private void initDataAndViews() {
        dataModel.initFromIntent(getIntent());
        dataModel.initInputBalance();
        dataModel.initLabelBalance();

        setupInputModeCallback();
        setupRecalcCallback();
        setupSearchScopeCallback();

        uiModel.setupView(dataModel);
        uiModel.updateViews(dataModel);
        uiModel.setExtraClickListener(this);
    }

    /**
     * Label balance entry opens the keypad with purpose 14 and the field's current text. The sign
     * mode is 2 for plusOrMinus and 1 for times or division.
     */
    private void showLabelCutInput(View text) {
        if (dataModel.readonlyFlag) {
            return;
        }
        int signMode = "plusOrMinus".equals(dataModel.inputLabelBalanceSign) ? 2 : 1;
        keypad.applySearch(getString(R.string.hint_yards_every_cut),
                "", 14, ((TextView) text).getText().toString(), signMode, text, false, null, null);
    }

    /**
     * Yards balance counterpart, using purpose 13 and the yards sign.
     */
    private void showYardsCutInput(View text) {
        if (dataModel.readonlyFlag) {
            return;
        }
        int signMode = "plusOrMinus".equals(dataModel.inputBalanceSign) ? 2 : 1;
        keypad.applySearch(getString(R.string.hint_yards_every_cut),
                "", 13, ((TextView) text).getText().toString(), signMode, text, false, null, null);
    }

    /**
     * Restarts the detail list from page 0 with the filters reset. pendingFlag is raised, rows
     * queued in noInputYards are discarded, and the yard detail request is sent again when a
     * product is set.
     */
    private void refreshYardsList() {
        if (dataModel.readonlyFlag) {
            return;
        }
        dataModel.pendingFlag = true;
        if (summaryHelper != null) {
            summaryHelper.resetFilters(dataModel);
        }
        dataModel.noInputYards.clear();

        if (summaryHelper != null) {
            summaryHelper.setPageIndex(0);
            if (dataModel.orderDetail.getProdId() != 0) {
                InventoryRequestHelper.executeRequests(this, this,
                        InventoryRequestHelper.createYardDetailRequest(dataModel, summaryHelper));
            }
        }
    }

    /**
     * The three sign setters differ only in the sign they store. Each one passes the previous sign
     * to updateBalanceInput, which re-applies the current amount under the new sign.
     */
    private void setDivisionMode(boolean labelMode) {
        if (dataModel.readonlyFlag) {
            return;
        }
        String prevSign = labelMode ? dataModel.inputLabelBalanceSign : dataModel.inputBalanceSign;
        if (labelMode) {
            dataModel.inputLabelBalanceSign = "division";
        } else {
            dataModel.inputBalanceSign = "division";
        }
        updateBalanceInput(labelMode, prevSign);
    }

    private void setTimesMode(boolean labelMode) {
        if (dataModel.readonlyFlag) {
            return;
        }

        String prevSign = labelMode ? dataModel.inputLabelBalanceSign : dataModel.inputBalanceSign;
        if (labelMode) {
            dataModel.inputLabelBalanceSign = "times";
        } else {
            dataModel.inputBalanceSign = "times";
        }
        updateBalanceInput(labelMode, prevSign);
    }

    private void setPlusOrMinusMode(boolean labelMode) {
        if (dataModel.readonlyFlag) {
            return;
        }
        String prevSign = labelMode ? dataModel.inputLabelBalanceSign : dataModel.inputBalanceSign;
        if (labelMode) {
            dataModel.inputLabelBalanceSign = "plusOrMinus";
        } else {
            dataModel.inputBalanceSign = "plusOrMinus";
        }
        updateBalanceInput(labelMode, prevSign);
    }

    /**
     * The range start, range end and piece count are stored in qtyBegin, qtyEnd and
     * displayMode. An unparsable count becomes 0.
     */
    private void searchYardsRange() {
        // Like refreshYardsList, but the range and piece-count search values are copied into
        // dataModel before the detail request, so the request is filtered by them.
        if (dataModel.readonlyFlag) {
            return;
        }
        dataModel.pendingFlag = true;
        summaryHelper.clearSearch();
        dataModel.qtyBegin = summaryHelper.getRangeStartText();
        dataModel.qtyEnd = summaryHelper.getRangeEndText();
        dataModel.displayMode = ReportUtil.parseIntOrDefault(summaryHelper.getPieceNumText(), 0);
        dataModel.noInputYards.clear();

        if (summaryHelper != null) {
            summaryHelper.setPageIndex(0);
            if (dataModel.orderDetail.getProdId() != 0L) {
                InventoryRequestHelper.executeRequests(this, this,
                        InventoryRequestHelper.createYardDetailRequest(dataModel, summaryHelper));
            }
        }
    }

    /**
     * Closes the filter drawer when it exists. In modes without the drawer it does nothing.
     */
    private void ignoreMessage() {
        if (warehousePicker != null) {
            warehousePicker.closeFilter();
        }
    }

    private void setupSearchScopeCallback() {
        Runnable searchCallback = new Runnable() {
            @Override
            public void run() {
                // The range search is used only for multi-unit yards products in yards mode that
                // are not child products, and only when the owner preference enables the yards
                // search scope. All other cases take the plain refresh.
                boolean isYardsProduct = dataModel.orderProductFlags.isYards() && dataModel.orderProductFlags.isYardsMode();
                boolean searchScopeFlag = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderSearchScopeYardsFlag();
                if (isYardsProduct && !dataModel.childProdFlag && dataModel.yardsModeFlag &&
                        searchScopeFlag && dataModel.multiParallelFlag) {
                    searchYardsRange();
                } else {
                    refreshYardsList();
                }
            }
        };
        uiModel.setSearchParallelCallback(searchCallback);
    }

    /**
     * Recalculates every row after the parallel selection changes. Selected detail rows are
     * recomputed, every other row has its parallel units reset, and the outbound yards are
     * recomputed as well.
     */
    private void setupRecalcCallback() {
        pendingRefresh = new Runnable() {
            @Override
            public void run() {
                for (OrderDetailYardsListVO vo : dataModel.yardsList) {
                    if (vo.isSelected() && vo.getGroupType() == 1) {
                        YardOrderHelper.recalcYards(dataModel, vo);
                    } else {
                        YardQuantityUtils.resetParallelUnits(dataModel, vo);
                    }
                }

                // The outbound list may be null or empty, and both cases skip the loop.
                List<OrderDetailYardsVO> outbound = YardQuantityUtils.getOutboundYards(dataModel);

                if (outbound != null && !outbound.isEmpty()) {
                    for (OrderDetailYardsVO vo : outbound) {
                        YardOrderHelper.recalcYards(dataModel, vo);
                    }
                }

                if (summaryHelper != null) {
                    summaryHelper.refreshAdapter();
                }

                uiModel.refreshUi(dataModel);
            }
        };
        uiModel.setParallelSelectedCallback(pendingRefresh);
    }

    /**
     * Switches the typed-yards input mode. The price column takes precedence over the label
     * column, and the yards column is the default.
     */
    private void setupInputModeCallback() {
        Runnable inputModeCallback = new Runnable() {
            @Override
            public void run() {
                // inputMode is null only before the first switch, so the initial call keeps the
                // yards loaded from the intent. Every later switch discards the typed entries,
                // because they were made in the old unit.
                if (dataModel.inputMode != null) {
                    dataModel.inputYards.clear();
                    dataModel.formattedQtys.clear();
                }

                if (uiModel.isPriceQtySelected()) {
                    dataModel.inputMode = YardDataVO.YardsInputMode.Qty;
                } else if (uiModel.isLabelQtySelected()) {
                    dataModel.inputMode = YardDataVO.YardsInputMode.LabelQty;
                } else {
                    dataModel.inputMode = YardDataVO.YardsInputMode.YardsQty;
                }

                dataModel.refreshFormattedQtys();

                if (listHelper != null) {
                    listHelper.refresh();
                }

                uiModel.refreshUi(dataModel);
            }
        };
        uiModel.setInputCallback(inputModeCallback);
    }

    /**
     * Shows loading and runs submitTask on the scheduler under a key made unique by the nanosecond
     * clock, so repeated submits never share a key.
     */
    private void submitResult() {
        showLoading();
        long now = System.nanoTime();
        String taskKey = YardsInputActivity.class.getSimpleName() + now;
        SchedulerProvider.getInstance().execute(taskKey, submitTask);
    }

    @Override
    public boolean hasProductTypeFilter() {
        return false;
    }

    /**
     * Both result branches replace the whole list, with a missing extra treated as an empty list,
     * and then refresh listHelper so the new entries show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1013 && resultCode == RESULT_OK) {
            ArrayList<String> updatedList = data.getStringArrayListExtra("yardsList");
            if (updatedList == null) {
                updatedList = new ArrayList<>();
            }
            dataModel.formattedQtys.clear();
            dataModel.formattedQtys.addAll(updatedList);
            listHelper.refresh();
            listHelper.refreshList();
        }

        if (requestCode == 1021 && resultCode == RESULT_OK) {
            List selectedItems = (List) data.getSerializableExtra("multiYardsList");
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            dataModel.parallelYardsItems.clear();
            dataModel.parallelYardsItems.addAll(selectedItems);
            listHelper.refresh();
            listHelper.refreshList();
        }
    }

    /**
     * Rebuilds the drawer items on each change. A pending warehouse choice (inputUnitId) or batch
     * choice (outputUnitId) is preselected in place of the applied one, so reopening the drawer
     * shows what the user picked but has not applied yet.
     */
    @Override
    public void onFilterChanged(boolean expanded, List<SelectItemModel> warehouseItems, List<SelectItemModel> batchItems) {
        warehouseItems.clear();
        warehouseItems.addAll(YardOrderHelper.buildFilterModels(YardsInputActivity.this, dataModel));
        long warehouseId = dataModel.inputUnitId != null ? ParseUtils.unboxLong(dataModel.inputUnitId) : dataModel.currentWarehouseId;
        YardOrderHelper.selectWarehouseItem(warehouseItems, warehouseId);

        long batchId = dataModel.outputUnitId != null ? ParseUtils.unboxLong(dataModel.outputUnitId) : dataModel.currentInvBatchId;
        YardOrderHelper.selectBatchItem(warehouseItems, batchId);

        SelectItemModel warehouseFilter = YardOrderHelper.findItem(warehouseItems, "yardWarehouse");
        if (warehouseFilter != null) {
            // Choosing a warehouse only records it as pending and reloads the batch list for that
            // warehouse. groupedYards is cleared because its grouping was built for the old
            // warehouse.
            warehouseFilter.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItemModel item, int selectType) {
                    dataModel.inputUnitId = YardOrderHelper.getWarehouseId(item);
                    InventoryRequestHelper.executeRequests(YardsInputActivity.this, YardsInputActivity.this,
                            InventoryRequestHelper.createInventoryBatchRequest(dataModel.orderDetail,
                                    dataModel.inputUnitId, dataModel.orderType));
                    dataModel.groupedYards.clear();
                }
            });
        }

        SelectItemModel batchFilter = YardOrderHelper.findItem(warehouseItems, "yardBatch");
        if (batchFilter != null) {
            // Choosing a batch records the checked batch as pending.
            batchFilter.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItemModel item, int selectType) {
                    dataModel.outputUnitId = YardOrderHelper.getCheckedBatchId(warehousePicker.compactItems());
                    dataModel.groupedYards.clear();
                }
            });
        }
    }

    /**
     * Commits the pending drawer choices. A real change of warehouse or batch clears groupedYards
     * and the order's yards, because rows from the old stock no longer apply. The pending ids are
     * reset to null and the data is reloaded.
     */
    @Override
    public void onFilterApply() {
        if (warehousePicker != null) {
            // The warehouse is taken from the drawer only for non-transfer, non-matrix orders with
            // the warehouse flag on. Otherwise currentWarehouseId stays as it was.
            if (!"transfer".equals(dataModel.orderType) && !dataModel.matrixOrderFlag
                    && dataModel.orderProductFlags.isWareHouseFlag()) {
                if (dataModel.inputUnitId != null && ParseUtils.unboxLong(dataModel.inputUnitId) != dataModel.currentWarehouseId) {
                    dataModel.groupedYards.clear();
                    YardQuantityUtils.clearYards(dataModel.orderDetail);
                }

                dataModel.currentWarehouseId = YardOrderHelper.getCheckedWarehouseId(warehousePicker.compactItems());
            }
            if (dataModel.outputUnitId != null && ParseUtils.unboxLong(dataModel.outputUnitId) != dataModel.currentInvBatchId) {
                dataModel.groupedYards.clear();
                YardQuantityUtils.clearYards(dataModel.orderDetail);
            }

            dataModel.currentInvBatchId = YardOrderHelper.getCheckedBatchId(warehousePicker.compactItems());
            dataModel.invBatchDescr = YardOrderHelper.getCheckedBatchName(warehousePicker.compactItems());
            dataModel.inputUnitId = null;
            dataModel.outputUnitId = null;

            reloadYardsData();
        }
    }

    /**
     * Cancel drops both pending choices and the applied batch (id 0, empty description) but keeps
     * the applied warehouse. It then resets the drawer and reloads.
     */
    @Override
    public void onFilterCancel() {
        if (warehousePicker != null) {
            dataModel.inputUnitId = null;
            dataModel.outputUnitId = null;
            dataModel.currentInvBatchId = 0L;
            dataModel.invBatchDescr = "";
            warehousePicker.showDefault(false);
            reloadYardsData();
        }
    }

    /**
     * Starts from page 0 and clears queued rows. When a product is set, it refetches the inventory
     * and, with a detail list present, the yard details.
     */
    public void reloadYardsData() {
        if (summaryHelper != null) {
            summaryHelper.setPageIndex(0);
        }
        dataModel.noInputYards.clear();
        if (dataModel.orderDetail.getProdId() != 0L) {
            InventoryRequestHelper.executeRequestList(this, this,
                    InventoryRequestHelper.createInventoryRequests(dataModel));
        }
        if (summaryHelper != null && dataModel.orderDetail.getProdId() != 0L) {
            InventoryRequestHelper.executeRequests(this, this,
                    InventoryRequestHelper.createYardDetailRequest(dataModel, summaryHelper));
        }
    }

    /**
     * Switching the parallel unit takes one of two paths, and in both the switch shows only when
     * the checks pass. Either way pendingRefresh runs afterwards, so the rows always reflect the
     * current selection.
     */
    @Override
    public void onUnitSelected(ProdUnitExtVO unit, final int index) {
        if (unit != null) {
            int unitIndex = YardQuantityUtils.indexOfUnit(unit.getUnitId(), dataModel.expectedParallelUnits);
            // Yards products outside yards mode, editable and with no typed parallel items, are
            // checked against a serialized copy of the order detail, so a refused switch leaves
            // the real detail untouched.
            if (dataModel.orderProductFlags.isYards() && !dataModel.orderProductFlags.isYardsMode() &&
                    dataModel.yardsEditableFlag && dataModel.parallelYardsItems.isEmpty()) {
                OrderDetailVO cloneOrderDetail = SerializeUtils.copyBySerialization(dataModel.orderDetail);
                List<OrderParallelUnitVO> list = cloneOrderDetail.getParallelUnitList();
                if (list != null && !list.isEmpty()) {
                    for (OrderParallelUnitVO parallelUnitVO : list) {
                        // A unit id of 0 never matches. The copy takes the expected outbound
                        // quantity of the parallel unit with the chosen id.
                        if (unit.getUnitId().longValue() != 0L
                                && unit.getUnitId().longValue() == parallelUnitVO.getUnitId()) {
                            cloneOrderDetail.setExpectedOutboundQty(parallelUnitVO.getExpectedOutboundQty());
                        }
                    }

                    YardQuantityUtils.applyExpectedQty(dataModel, cloneOrderDetail);

                    if (YardOrderHelper.checkUnitSwitch(activity, dataModel, cloneOrderDetail, unit.getAliasName())) {
                        uiModel.refreshParallelUnit(dataModel, unit);
                    }
                }
            } else if (YardQuantityUtils.checkParallelInputYards(dataModel, unitIndex, activity, unit)) {
                if (YardQuantityUtils.checkSelectedParallelYards(dataModel, unitIndex, activity, unit)) {
                    if (YardQuantityUtils.checkParallelSelectedQty(dataModel, unitIndex, activity, unit)) {
                        uiModel.refreshParallelUnit(dataModel, unit);
                    }
                }
            }

            if (pendingRefresh != null) {
                pendingRefresh.run();
            }
        }
    }

    /**
     * Keypad result for a parallel-unit cut. purpose is the row index as text and digits is the
     * index of the expected parallel unit.
     */
    @Override
    public void onRangeInput(String text, String purpose, int digits) {
        if (dataModel.readonlyFlag) {
            return;
        }
        BigDecimal value = new BigDecimal(text);
        if (value.compareTo(BigDecimal.ZERO) < 0) {
            ToastUtils.showShortToast(this, getString(R.string.tip_cutdetailQty));
            return;
        }
        OrderDetailYardsVO detail = dataModel.yardsList.get(Integer.parseInt(purpose));
        // The cut must be shorter than that unit's yards quantity. For example, a value of 30
        // against a yardsQty of 30 is refused.
        if (detail.getParallelUnitList() != null && detail.getParallelUnitList().size() > digits && dataModel.expectedParallelUnits.get(digits) != null) {
            OrderParallelUnitYardsVO unit = summaryHelper.findUnitById(dataModel.expectedParallelUnits.get(digits).getUnitId(), detail.getParallelUnitList());
            if (unit != null && value.compareTo(unit.getYardsQty()) >= 0) {
                ToastUtils.showShortToast(this, getString(R.string.tip_cutdetailQty2));
                return;
            }
        }
        // For single-unit lines with a nonzero plusOrMinus balance, the cut must exceed the
        // balance. A cut of 2 with a balance of 2 is refused.
        if (!dataModel.multiParallelFlag && "plusOrMinus".equals(dataModel.inputBalanceSign) && (dataModel.inputBalanceQty.compareTo(BigDecimal.ZERO) != 0) && value.compareTo(dataModel.inputBalanceQty) <= 0) {
            ToastUtils.showShortToast(this, getString(R.string.tip_cutdetailQty3));
            return;
        }

        // Changes are made on a serialized copy, so a rejection below leaves the stored row
        // unchanged.
        OrderDetailYardsListVO revised = (OrderDetailYardsListVO) SerializeUtils.copyBySerialization(detail);
        if (revised.getParallelUnitList() != null) {
            OrderParallelUnitYardsVO unit = summaryHelper.findUnitById(dataModel.expectedParallelUnits.get(digits).getUnitId(), revised.getParallelUnitList());
            if (unit != null) {
                // A zero clears this unit's cut. The row stays marked as cut only if another unit
                // still has a nonzero cut, so with units cut at 0 and 5 the row remains cut.
                if (value.compareTo(BigDecimal.ZERO) == 0) {
                    unit.setCutDetailQty(BigDecimal.ZERO);
                    boolean cut = false;
                    for (OrderParallelUnitYardsVO item : revised.getParallelUnitList()) {
                        if (item.getCutDetailQty().compareTo(BigDecimal.ZERO) != 0) {
                            cut = true;
                            break;
                        }
                    }
                    revised.setCut(cut);
                } else {
                    unit.setCutDetailQty(value);
                    revised.setCut(true);
                }
            }
        }

        // After the refresh, single-unit lines need a positive quantity and, in labelQtyMode, a
        // positive label quantity. Both tips may show before the copy is discarded.
        YardOrderHelper.refreshYardsRow(dataModel, revised);
        if (!dataModel.multiParallelFlag) {
            boolean error = false;
            if (dataModel.labelQtyMode && revised.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
                ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_labelQty));
                error = true;
            }
            if (revised.getQty().compareTo(BigDecimal.ZERO) <= 0) {
                ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_Qty));
                error = true;
            }
            if (error) {
                return;
            }
        }
        // The accepted copy replaces the row. qtyEdited makes onCheckClick select the row and keep
        // the new values, and it is reset straight after.
        dataModel.yardsList.set(ReportUtil.parseIntSafe(purpose), revised);
        dataModel.qtyEdited = true;
        onCheckClick(ReportUtil.parseIntSafe(purpose));
        dataModel.qtyEdited = false;
    }

    /**
     * Opens the keypad on the row's balance with purpose 12 and sign mode 2. The row position
     * travels as text so the keypad result can find the row again.
     */
    @Override
    public void onCutQtyClick(TextView text, int position) {
        if (dataModel.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO part = dataModel.yardsList.get(position);
        String existingValue = dataModel.decimalFormat.format(part.getBalanceQty());
        keypad.applySearch(getString(R.string.hint_yards_every_cut), String.valueOf(position), 12, existingValue, 2, text, false, null, null);
    }

    /**
     * The same for the label balance, with purpose 16.
     */
    @Override
    public void onLabelBalanceClick(TextView text, int position) {
        if (dataModel.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO item = dataModel.yardsList.get(position);
        String existingValue = dataModel.decimalFormat.format(item.getLabelBalanceQty());
        keypad.applySearch(getString(R.string.hint_yards_every_cut), String.valueOf(position), 16, existingValue, 2, text, false, null, null);
    }

    /**
     * Label quantity entry, prefilled with ycDecimalFormat, with purpose 17.
     */
    @Override
    public void onLabelQtyClick(TextView text, int position) {
        if (dataModel.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO item = dataModel.yardsList.get(position);
        String existingValue = dataModel.ycDecimalFormat.format(item.getLabelQty());
        keypad.applySearch(getString(R.string.hint_yards_every_cut), String.valueOf(position), 17, existingValue, 2, text, false, null, null);
    }

    /**
     * Valuation quantity entry, with purpose 15.
     */
    @Override
    public void onPriceQtyClick(TextView text, int position) {
        if (dataModel.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO item = dataModel.yardsList.get(position);
        String existingValue = dataModel.ycDecimalFormat.format(item.getQty());
        keypad.applySearch(getString(R.string.hint_yards_every_cut), String.valueOf(position), 15, existingValue, 2, text, false, null, null);
    }

    /**
     * Cut length entry. It uses sign mode 1 and also passes the quantity digits and format to the
     * keypad.
     */
    @Override
    public void onCutDetailClick(TextView text, int position) {
        if (dataModel.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO item = dataModel.yardsList.get(position);
        String existingValue = dataModel.ycDecimalFormat.format(item.getCutDetailQty());
        keypad.applySearch(getString(R.string.hint_yards_every_cut), String.valueOf(position), 11, existingValue, 1,
                text, false, dataModel.qtyDigits, dataModel.ycDecimalFormat);
    }

    /**
     * Parallel columns 0, 1 and 2 map to purposes 18, 19 and 20. Any other ordinal keeps 0.
     */
    @Override
    public void onParallelYardsClick(TextView text, int index, int ordinal) {
        if (dataModel.readonlyFlag) {
            return;
        }
        int purpose = 0;
        if (ordinal == 0) {
            purpose = 18;
        } else if (ordinal == 1) {
            purpose = 19;
        } else if (ordinal == 2) {
            purpose = 20;
        }
        OrderDetailYardsVO yardsVO = dataModel.yardsList.get(index);
        // The keypad opens only when the row has a unit at that column and the expected unit there
        // is found in the row. Otherwise the tap is ignored silently.
        if (yardsVO != null && yardsVO.getParallelUnitList() != null && yardsVO.getParallelUnitList().size() > ordinal) {
            if (dataModel.expectedParallelUnits.get(ordinal) != null) {
                ProdUnitExtVO sourceUnit = dataModel.expectedParallelUnits.get(ordinal);
                OrderParallelUnitYardsVO unitVO = summaryHelper.findUnitById(sourceUnit.getUnitId(), yardsVO.getParallelUnitList());
                if (unitVO == null) {
                    return;
                }
                String defaultValue = dataModel.ycDecimalFormat.format(unitVO.getCutDetailQty());
                keypad.applySearch(getString(R.string.hint_yards_every_cut),
                        String.valueOf(index), purpose, defaultValue, 1, text, false, dataModel.qtyDigits, dataModel.ycDecimalFormat);
            }
        }
    }

    /**
     * Fetches the next page of yard details. Unlike reloadYardsData, it neither resets the page
     * index nor clears queued rows.
     */
    @Override
    public void onLoadMore() {
        if (summaryHelper != null && dataModel.orderDetail.getProdId() != 0) {
            InventoryRequestHelper.executeRequestsWithFlag(this, this, false,
                    InventoryRequestHelper.createYardDetailRequest(dataModel, summaryHelper));
        }
    }

    /**
     * Opens the cut history for the tapped row. This is not blocked in readonly mode, and the
     * product flags travel through TransferStore rather than the intent.
     */
    @Override
    public void onTextClick(TextView text, int position) {
        Intent intent = new Intent();
        OrderDetailYardsVO yardDetail = dataModel.yardsList.get(position);
        intent.setClass(activity, YardsCutHistoryActivity.class);
        intent.putExtra("invDetailId", yardDetail.getInvDetailId());
        TransferStore.getInstance(true).putData(dataModel.orderProductFlags);
        startActivity(intent);
    }

    /**
     * Central selection step, also reached after every row edit. It settles the row's selection,
     * keeps the selection within one batch, and then fills in quantities a selection cannot do
     * without.
     */
    @Override
    public void onCheckClick(int position) {
        if (dataModel.readonlyFlag) {
            return;
        }

        OrderDetailYardsListVO current = dataModel.yardsList.get(position);
        long batchId = current.getBatchId();
        boolean checked;
        // With keepSelection, a tap leaves the state as it is. Otherwise it toggles, and a value
        // edit (qtyEdited or cutEdited) always forces the row selected.
        if (dataModel.keepSelection) {
            checked = current.isSelected();
        } else {
            checked = !current.isSelected();
            current.setSelected(checked);
        }
        if (dataModel.qtyEdited || dataModel.cutEdited) {
            current.setSelected(true);
            checked = true;
        }

        // Rows of any other batch are deselected. Selecting a row in batch 7 while rows of batch 3
        // are selected therefore clears the batch 3 rows.
        for (OrderDetailYardsListVO item : dataModel.yardsList) {
            if (batchId != item.getBatchId()) {
                item.setSelected(false);
            }
        }

        // Selecting in a batch other than the applied one drops the applied batch and its queued
        // rows.
        if (checked && batchId != dataModel.currentInvBatchId) {
            dataModel.currentInvBatchId = 0;
            dataModel.noInputYards.clear();
        }

        // The loop walks a copy, so removing from noInputYards while iterating is allowed.
        List<OrderDetailYardsVO> clonedNoInput = new ArrayList<>(dataModel.noInputYards);

        // Deselecting a row of the applied batch removes its first queued record with the same
        // invDetailId. Records with a null id never match.
        if (!checked && batchId == dataModel.currentInvBatchId) {
            for (OrderDetailYardsVO record : clonedNoInput) {
                Long invDetailId = record.getInvDetailId();
                if (invDetailId != null && current.getInvDetailId() != null && invDetailId.longValue() == current.getInvDetailId().longValue()) {
                    dataModel.noInputYards.remove(record);
                    break;
                }
            }
        }

        // Value edits have already written the row's numbers, so the selection entry is rebuilt
        // only for plain taps.
        if (checked && !dataModel.qtyEdited) {
            YardOrderHelper.updateSelectionEntry(dataModel, current);
        }

        // In single-unit mode, or for uncut rows, a zero label or zero quantity is replaced by the
        // full length. A 50-yard row with balance 50 gets qty 50 and balance 0.
        if (!dataModel.multiParallelFlag || !current.getCut()) {
            boolean labelZero = false;
            if (dataModel.labelQtyMode && current.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
                current.setBalanceQty(BigDecimal.ZERO);
                current.setLabelQty(current.getCut() ? current.getCutDetailQty() : current.getYardsQty());
                labelZero = true;
            }
            boolean qtyZero = false;
            if (current.getQty().compareTo(BigDecimal.ZERO) <= 0) {
                if (dataModel.labelQtyMode) {
                    current.setLabelBalanceQty(BigDecimal.ZERO);
                    current.setQty(current.getLabelQty());
                } else {
                    current.setBalanceQty(BigDecimal.ZERO);
                    current.setQty(current.getCut() ? current.getCutDetailQty() : current.getYardsQty());
                }
                qtyZero = true;
            }
            // The tips are suppressed for transfer and processOut orders, but the quantity reset
            // above still happens.
            boolean not_transfer = !"transfer".endsWith(dataModel.orderType);
            boolean not_processOut = !"processOut".endsWith(dataModel.orderType);
            if (labelZero && not_transfer && not_processOut) {
                ToastUtils.showShortToast(this, getString(R.string.tip_emptyBalanceQty));
            }
            if (qtyZero && not_transfer && not_processOut) {
                if (dataModel.labelQtyMode) {
                    ToastUtils.showShortToast(this, getString(R.string.tip_emptyLabelBalanceQty));
                } else {
                    ToastUtils.showShortToast(this, getString(R.string.tip_emptyBalanceQty2));
                }
            }
        }
        // Recalculation runs whether or not the row ended selected. The batch group is then
        // refreshed so its header matches the new selection.
        YardQuantityUtils.recalcParallelUnits(dataModel, current);
        YardOrderHelper.refreshYardsRow(dataModel, current);
        YardOrderHelper.refreshBatchGroup(dataModel, batchId);
        if (summaryHelper != null) {
            summaryHelper.refreshAdapter();
        }
        uiModel.refreshUi(dataModel);
    }

    /**
     * Toggles a whole batch from its header row. The applied batch and queued rows are dropped
     * first.
     */
    @Override
    public void onGroupCheckClick(int position) {
        if (dataModel.readonlyFlag) {
            return;
        }

        dataModel.currentInvBatchId = 0L;
        dataModel.noInputYards.clear();
        OrderDetailYardsListVO group = dataModel.yardsList.get(position);
        boolean selected = !group.isSelected();
        long batchId = group.getBatchId();
        boolean emptyRemains = false;
        boolean emptyBalance = false;
        for (OrderDetailYardsListVO item : dataModel.yardsList) {
            // When selecting a batch with a positive id, every row of it is selected. Any other
            // case, including deselection, clears the row.
            if (selected && batchId > 0 && item.getBatchId() == batchId) {
                item.setSelected(true);
                // Rows start flagged as empty balance. Detail rows clear the flag after their
                // selection entry is built, so only header rows keep it.
                item.setEmptyBalance(Boolean.TRUE);
                if (item.getGroupType() == 1) {
                    YardOrderHelper.updateSelectionEntry(dataModel, item);
                    item.setEmptyBalance(Boolean.FALSE);
                    if (!dataModel.multiParallelFlag || !item.getCut()) {
                        boolean labelZero = false;
                        if (dataModel.labelQtyMode && item.getLabelQty().compareTo(BigDecimal.ZERO) <= 0) {
                            item.setBalanceQty(BigDecimal.ZERO);
                            item.setLabelQty(item.getCut() ? item.getCutDetailQty() : item.getYardsQty());
                            labelZero = true;
                        }
                        boolean qtyZero = false;
                        if (item.getQty().compareTo(BigDecimal.ZERO) <= 0) {
                            if (dataModel.labelQtyMode) {
                                item.setLabelBalanceQty(BigDecimal.ZERO);
                                item.setQty(item.getLabelQty());
                            } else {
                                item.setBalanceQty(BigDecimal.ZERO);
                                item.setQty(item.getCut() ? item.getCutDetailQty() : item.getYardsQty());
                            }
                            qtyZero = true;
                        }
                        boolean not_transfer = !"transfer".endsWith(dataModel.orderType);
                        boolean not_processOut = !"processOut".endsWith(dataModel.orderType);
                        // The tips are collected across all rows and shown once after the loop,
                        // instead of once per row.
                        emptyBalance = emptyBalance || (labelZero && not_transfer && not_processOut);
                        emptyRemains = emptyRemains || (qtyZero && not_transfer && not_processOut);
                    }
                }
            } else {
                item.setSelected(false);
            }
            YardQuantityUtils.recalcParallelUnits(dataModel, item);
            YardOrderHelper.refreshYardsRow(dataModel, item);
        }
        if (emptyBalance) {
            ToastUtils.showShortToast(this, getString(R.string.tip_emptyBalanceQty));
        }
        if (emptyRemains) {
            if (dataModel.labelQtyMode) {
                ToastUtils.showShortToast(this, getString(R.string.tip_emptyLabelBalanceQty));
            } else {
                ToastUtils.showShortToast(this, getString(R.string.tip_emptyBalanceQty2));
            }
        }
        if (summaryHelper != null) {
            summaryHelper.refreshAdapter();
        }
        uiModel.refreshUi(dataModel);
    }

    /**
     * Keypad result for the whole-order yards balance, where an empty string means zero. If the
     * balance cannot be applied, it is reset to 0, and the selected detail rows are then redrawn
     * either way.
     */
    @Override
    public void onTextFilter(String result) {
        if (dataModel.readonlyFlag) {
            return;
        }
        uiModel.setBalanceText(result);
        dataModel.inputBalanceQty = (TextUtils.isEmpty(result) ? BigDecimal.ZERO : new BigDecimal(result));

        if (!YardOrderHelper.checkAndApplyYards(this, dataModel)) {
            uiModel.setBalanceText("0");
            dataModel.inputBalanceQty = BigDecimal.ZERO;
        }
        for (OrderDetailYardsListVO vo : dataModel.yardsList) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                YardOrderHelper.refreshYardsRow(dataModel, vo);
            }
        }
        if (summaryHelper != null) {
            summaryHelper.refreshAdapter();
        }
        uiModel.refreshUi(dataModel);
    }

    /**
     * The label balance counterpart of onTextFilter.
     */
    @Override
    public void onSingleCodeFilter(String result) {
        if (dataModel.readonlyFlag) {
            return;
        }
        uiModel.setLabelBalanceText(result);
        dataModel.inputLabelBalanceQty = (TextUtils.isEmpty(result) ? BigDecimal.ZERO : new BigDecimal(result));

        if (!YardOrderHelper.checkAndApplyYards(this, dataModel)) {
            uiModel.setLabelBalanceText("0");
            dataModel.inputLabelBalanceQty = BigDecimal.ZERO;
        }
        for (OrderDetailYardsListVO vo : dataModel.yardsList) {
            if (vo.isSelected() && vo.getGroupType() == 1) {
                YardOrderHelper.refreshYardsRow(dataModel, vo);
            }
        }
        if (summaryHelper != null) {
            summaryHelper.refreshAdapter();
        }
        uiModel.refreshUi(dataModel);
    }

    /**
     * Keypad result for a row's label quantity, which must be positive.
     */
    @Override
    public void onBatchFilter(String value, String index) {
        if (dataModel.readonlyFlag) {
            return;
        }

        BigDecimal input = new BigDecimal(value);
        if (input.compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_labelQty));
            return;
        }

        OrderDetailYardsVO detail = dataModel.yardsList.get(Integer.parseInt(index));
        // With a plusOrMinus label balance, the label must exceed that balance. A balance of 2
        // refuses an input of 2.
        if ("plusOrMinus".equals(dataModel.inputLabelBalanceSign) && input.subtract(dataModel.inputLabelBalanceQty).compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_Qty));
            return;
        }
        // The new label is tried on a serialized copy. The copy is accepted only if its cut length
        // ends up in the range from just above 0 to the row's yards quantity, inclusive. Otherwise
        // the edit is dropped without a tip.
        OrderDetailYardsListVO updated = (OrderDetailYardsListVO) SerializeUtils.copyBySerialization(detail);
        updated.setLabelQty(new BigDecimal(value));

        YardOrderHelper.refreshLabelState(dataModel, updated);
        if (updated.getCutDetailQty().compareTo(updated.getYardsQty()) > 0 || updated.getCutDetailQty().compareTo(BigDecimal.ZERO) <= 0) {
            return;
        }

        // Only the six quantity fields and the cut flag are copied back, so the stored row object
        // and its other fields stay in place.
        detail.setCut(updated.getCut());
        detail.setCutDetailQty(updated.getCutDetailQty());
        detail.setBalanceQty(updated.getBalanceQty());
        detail.setLabelBalanceQty(updated.getLabelBalanceQty());
        detail.setQty(updated.getQty());
        detail.setLabelQty(updated.getLabelQty());
        if (dataModel.hasParallelUnitsFlag) {
            YardQuantityUtils.syncParallelUnits(dataModel, detail);
        }
        dataModel.qtyEdited = true;
        onCheckClick(ReportUtil.parseIntSafe(index));
        dataModel.qtyEdited = false;
    }

    /**
     * Keypad result for a row's label balance, which must be below the label quantity. The
     * quantity becomes label minus balance, formatted and parsed again to round it: a label of 30
     * with a balance of 2.5 gives 27.5.
     */
    @Override
    public void onBatchNoFilter(String value, String index) {
        if (dataModel.readonlyFlag) {
            return;
        }

        OrderDetailYardsListVO detail = dataModel.yardsList.get(Integer.parseInt(index));
        if (new BigDecimal(value).compareTo(detail.getLabelQty()) >= 0) {
            ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_Qty));
            return;
        }
        detail.setLabelBalanceQty(new BigDecimal(value));
        if (detail.getCut()) {
            detail.setQty(new BigDecimal(dataModel.ycDecimalFormat.format(detail.getLabelQty().subtract(detail.getLabelBalanceQty()))));
        } else {
            detail.setQty(new BigDecimal(dataModel.ycDecimalFormat.format(detail.getLabelQty().subtract(detail.getLabelBalanceQty()))));
        }
        dataModel.qtyEdited = true;
        onCheckClick(ReportUtil.parseIntSafe(index));
        dataModel.qtyEdited = false;
    }

    /**
     * Keypad result for a row's yards balance, which must be below the cut length or, for uncut
     * rows, the yards quantity.
     */
    @Override
    public void onNameFilter(String value, String index) {
        if (dataModel.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO yards = dataModel.yardsList.get(Integer.parseInt(index));
        BigDecimal max = yards.getCut() ? yards.getCutDetailQty() : yards.getYardsQty();
        BigDecimal input = new BigDecimal(value);
        if (input.compareTo(max) >= 0) {
            if (yards.getCut()) {
                ToastUtils.showShortToast(this, getString(R.string.tip_balanceQty2));
            } else {
                ToastUtils.showShortToast(this, getString(R.string.tip_balanceQty));
            }
            return;
        }
        yards.setBalanceQty(input);

        // In labelQtyMode the label becomes length minus balance and the quantity becomes label
        // minus label balance. Otherwise the quantity is simply length minus balance, so a 60-yard
        // cut with balance 5 gives 55.
        if (dataModel.labelQtyMode) {
            if (yards.getCut()) {
                yards.setLabelQty(new BigDecimal(dataModel.ycDecimalFormat.format(yards.getCutDetailQty().subtract(yards.getBalanceQty()))));
                yards.setQty(new BigDecimal(dataModel.ycDecimalFormat.format(yards.getLabelQty().subtract(yards.getLabelBalanceQty()))));
            } else {
                yards.setLabelQty(new BigDecimal(dataModel.ycDecimalFormat.format(yards.getYardsQty().subtract(yards.getBalanceQty()))));
                yards.setQty(new BigDecimal(dataModel.ycDecimalFormat.format(yards.getLabelQty().subtract(yards.getLabelBalanceQty()))));
            }
        } else {
            if (yards.getCut()) {
                yards.setQty(new BigDecimal(dataModel.ycDecimalFormat.format(yards.getCutDetailQty().subtract(yards.getBalanceQty()))));
            } else {
                yards.setQty(new BigDecimal(dataModel.ycDecimalFormat.format(yards.getYardsQty().subtract(yards.getBalanceQty()))));
            }
        }
        dataModel.qtyEdited = true;
        onCheckClick(ReportUtil.parseIntSafe(index));
        dataModel.qtyEdited = false;
    }

    /**
     * Keypad result for a row's cut length, which must be at least 0 and below the yards quantity.
     * A zero uncuts the row. cutEdited then forces the row selected in onCheckClick.
     */
    @Override
    public void onCodeInput(String result, String index) {
        if (dataModel.readonlyFlag) {
            return;
        }
        BigDecimal raw = new BigDecimal(result);
        if (raw.compareTo(BigDecimal.ZERO) < 0) {
            ToastUtils.showShortToast(this, getString(R.string.tip_cutdetailQty));
            return;
        }
        OrderDetailYardsVO yards = dataModel.yardsList.get(Integer.parseInt(index));
        if (raw.compareTo(yards.getYardsQty()) >= 0) {
            ToastUtils.showShortToast(this, getString(R.string.tip_cutdetailQty2));
            return;
        }

        if (raw.compareTo(BigDecimal.ZERO) == 0) {
            yards.setCutDetailQty(BigDecimal.ZERO);
            yards.setCut(false);
        } else {
            yards.setCutDetailQty(raw);
            yards.setCut(true);
        }
        dataModel.cutEdited = true;
        onCheckClick(ReportUtil.parseIntSafe(index));
        dataModel.cutEdited = false;
    }

    /**
     * Keypad result for a row's valuation quantity, which must be positive. With a plusOrMinus
     * label balance, quantity plus balance must also be positive, so a balance of -3 refuses an
     * input of 3.
     */
    @Override
    public void onSpecFilter(String value, String index) {
        if (dataModel.readonlyFlag) {
            return;
        }
        BigDecimal input = new BigDecimal(value);
        if (input.compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_Qty));
            return;
        }

        OrderDetailYardsListVO detail = dataModel.yardsList.get(Integer.parseInt(index));
        if (dataModel.labelQtyMode && "plusOrMinus".equals(dataModel.inputLabelBalanceSign) && input.add(dataModel.inputLabelBalanceQty).compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtils.showShortToast(this, getString(R.string.str_input_yards_error_labelQty));
            return;
        }

        // As in onBatchFilter, the new quantity is tried on a copy and accepted only with a cut
        // length above 0 and not beyond the yards quantity.
        OrderDetailYardsListVO updated = (OrderDetailYardsListVO) SerializeUtils.copyBySerialization(detail);
        updated.setQty(new BigDecimal(value));

        YardOrderHelper.refreshQtyDisplay(dataModel, updated);
        if (updated.getCutDetailQty().compareTo(updated.getYardsQty()) > 0 || updated.getCutDetailQty().compareTo(BigDecimal.ZERO) <= 0) {
            return;
        }

        detail.setCut(updated.getCut());
        detail.setCutDetailQty(updated.getCutDetailQty());
        detail.setBalanceQty(updated.getBalanceQty());
        detail.setLabelBalanceQty(updated.getLabelBalanceQty());
        detail.setQty(updated.getQty());
        detail.setLabelQty(updated.getLabelQty());
        if (dataModel.hasParallelUnitsFlag) {
            YardQuantityUtils.syncParallelUnits(dataModel, detail);
        }
        dataModel.qtyEdited = true;
        onCheckClick(ReportUtil.parseIntSafe(index));
        dataModel.qtyEdited = false;
    }

    /**
     * Adds top padding for the status bar to the main popup view after each layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewUtils.setTopPaddingForStatusBar(this, activity.findViewById(R.id.pop_main_view));
    }

    /**
     * The shared request cache is cleared on every finish, including the finish after a successful
     * submit.
     */
    @Override
    public void finish() {
        super.finish();
        InventoryRequestHelper.clearCache();
    }

    /**
     * Routes finished requests by tag, after hiding the loading indicator. Only the tags handled
     * below have an effect.
     */
    @Override
    public void onFinish(String... tags) {
        hideLoading();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            switch (tag) {
                // The new inventory query is merged with the cached result of the single query.
                // Both lists must be present, and the first attribute of the single query's list
                // then drives the attribute display.
                case "TAG_QRY_PROD_INVENTORY_NEW": {
                    HttpResult single = InventoryRequestHelper.getCachedResult("TAG_QRY_PROD_INVENTORY");
                    HttpResult queue = InventoryRequestHelper.getCachedResult("TAG_QRY_PROD_INVENTORY_NEW");
                    if (single != null && single.getData() instanceof List
                            && queue != null && queue.getData() instanceof List) {
                        List<ProdAttrVO> first = (List<ProdAttrVO>) single.getData();
                        List second = (List) queue.getData();
                        InventoryUtil.copyQtyAttrs(first, second);
                        if (!first.isEmpty()) {
                            ProdAttrVO attr = first.get(0);
                            uiModel.applyProdAttr(dataModel, attr);
                            uiModel.refreshAttrDisplay(dataModel, attr);
                        }
                    }
                    break;
                }
                case "TAG_QRY_WAREHOUSE": {
                    HttpResult result = InventoryRequestHelper.getCachedResult(tag);
                    YardOrderHelper.loadWarehouseList(dataModel, result);
                    break;
                }
                // After batches load, the drawer is reset to its default items so the new batch
                // list appears.
                case "TAG_QRY_BATCH": {
                    HttpResult batchResp = InventoryRequestHelper.getCachedResult(tag);
                    YardOrderHelper.loadBatchList(dataModel, batchResp);
                    if (warehousePicker != null) {
                        warehousePicker.showDefault(false);
                    }
                    break;
                }
                // A successful detail load breaks out of the switch before updateSumByDetail. That
                // call therefore runs only when the detail list is missing or the response has
                // another type, and in the second case the list's loading state is ended first.
                case "TAG_QRY_YARD_DETAIL": {
                    if (summaryHelper != null) {
                        HttpResult detailResp = InventoryRequestHelper.getCachedResult(tag);
                        if (detailResp != null && detailResp.getData() instanceof InventoryDetailResultVO) {
                            InventoryDetailResultVO result = (InventoryDetailResultVO) detailResp.getData();
                            summaryHelper.loadFromInventory(this, result, uiModel, dataModel);
                            break;
                        }
                        summaryHelper.finishLoading();
                    }

                    uiModel.updateSumByDetail(dataModel);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view in quick succession are dropped.
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        boolean pass = false;
        // In readonly mode only back, the result arrow, the more-yards arrow and, for child
        // products on purchase or purchaseRefund orders, submit still work.
        if (dataModel.readonlyFlag) {
            boolean nyl = dataModel.childProdFlag && ("purchase".equals(dataModel.orderType) ||
                    "purchaseRefund".equals(dataModel.orderType));
            if (v.getId() == R.id.title_back_img || v.getId() == R.id.yards_result_arrow ||
                    v.getId() == R.id.iv_moreYards || (v.getId() == R.id.ll_submit && nyl)) {
                pass = true;
            }
            if (!pass) {
                return;
            }
        }

        if (v.getId() == R.id.title_back_img) {
            finish();
        } else if (v.getId() == R.id.ll_ignore_message) {
            ignoreMessage();
        } else if (v.getId() == R.id.ll_submit) {
            submitResult();
        } else if (v.getId() == R.id.et_yards_every_cut) {
            showYardsCutInput(v);
        } else if (v.getId() == R.id.et_label_every_cut) {
            showLabelCutInput(v);
        } else if (v.getId() == R.id.tv_yards_type_normal) {
            setPlusOrMinusMode(false);
        } else if (v.getId() == R.id.tv_yards_type_multiplication) {
            setTimesMode(false);
        } else if (v.getId() == R.id.tv_yards_type_division) {
            setDivisionMode(false);
        } else if (v.getId() == R.id.tv_label_type_normal) {
            setPlusOrMinusMode(true);
        } else if (v.getId() == R.id.tv_label_type_multiplication) {
            setTimesMode(true);
        } else if (v.getId() == R.id.tv_label_type_division) {
            setDivisionMode(true);
        } else if (v.getId() == R.id.tv_search) {
            refreshYardsList();
        } else if (v.getId() == R.id.yards_result_arrow) {
            openMultiYardsPage();
        } else if (v.getId() == R.id.iv_moreYards) {
            openYardsMorePage();
        } else if (v.getId() == R.id.tv_yards_range_search) {
            searchYardsRange();
        }
    }

    /**
     * The request cache is enabled before any request is sent. The models, intent data, views and
     * helpers are set up in the order the helpers need, initializing is cleared only after the
     * startup requests are queued, and closing finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_order_yards);
        finishOnClose = true;
        InventoryRequestHelper.cacheEnabled = true;
        initModels();
        initDataAndViews();
        initHelpers();
        requestInitialData();
        dataModel.initializing = false;
    }
}
