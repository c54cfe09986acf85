/*
 * Shows a centered dialog for editing one product's stock-taking quantity and unit costs, then
 * submitting the result. The caller must call setInventoryList before the content is ready,
 * because onContentReady wires the adapter from inventoryList and records originalSubmit from the
 * starting rows. Icon taps on the first (quantity) row step a small edit-mode state machine and
 * use applyQtyChange, while cost edits may rebuild every row through StockTakingDialogBuilder. On
 * confirm, a fresh submit object is compared with originalSubmit. Any differences are shown in an
 * alert before submitStockTaking runs, and the dialog closes only when the server answers true.
 */
package com.dorbelia.pad.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.StockTakingVOSubmit;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.adapter.StockInventoryAdapter;
import com.dorbelia.pad.module.stock.conts.StockConts;
import com.dorbelia.pad.module.stock.entity.DialogStockInventoryVO;
import com.dorbelia.pad.module.stock.inventory.InventoryApi;
import com.dorbelia.pad.module.stock.inventory.StockTakingDialogBuilder;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PadStockInventoryDialog extends BaseDialog {
    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Must be set through setInventoryList before onContentReady, since setupRecyclerView and
     * buildSubmitVO both read it.
     */
    InventoryListVO inventoryList;
    /**
     * The list object is never reassigned; setDialogItems clears and refills it, so references to
     * it stay valid.
     */
    private List<DialogStockInventoryVO> dialogItems = new ArrayList<>();
    private StockInventoryAdapter stockAdapter;
    private DialogBuilder dialogBuilder;
    /**
     * Builds submit objects and recomputed cost rows for this dialog.
     */
    StockTakingDialogBuilder builder;

    public PadStockInventoryDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
        // The cast means the dialog must be created with an Activity context, or construction
        // throws ClassCastException.
        builder = new StockTakingDialogBuilder((Activity) context);
    }

    /**
     * Gives the adapter the unit list and rows, installs the edit and icon callbacks, and
     * optionally fixes the list height.
     */
    private void setupRecyclerView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        stockAdapter = new StockInventoryAdapter();
        recyclerView.setAdapter(stockAdapter);
        stockAdapter.setUnits(inventoryList.getProdDimensionUnitVOs());
        stockAdapter.setList(dialogItems);
        stockAdapter.setListener(new StockInventoryAdapter.ItemActionListener() {
            @Override
            public void onCostEditDone(DialogStockInventoryVO item) {
                // Costs are recomputed only when the owner's unit price type equals this literal;
                // otherwise a cost edit changes nothing here.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                    try {
                        // The list from SerializeUtils.copyList is passed instead of dialogItems
                        // itself, and the rows are replaced only after updateCostValues returns.
                        setDialogItems(builder.updateCostValues(SerializeUtils.copyList(dialogItems),inventoryList.getProdDimensionUnitVOs(),inventoryList.getInventoryExtVOS(),item));
                        // The adapter refresh is posted so it runs after the current edit callback
                        // has returned rather than inside it.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                stockAdapter.setList(dialogItems);
                                stockAdapter.notifyDataSetChanged();
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPrimaryIconClick(BaseQuickAdapter adapter, View view) {
                // Acts only when the first row is the quantity row. Primary icon: normal becomes
                // plus with no value change; plus adds the pending amount and returns to normal;
                // minus subtracts the pending amount and switches to plus.
                if (CollectionUtils.isNotEmpty(dialogItems)) {
                    if (dialogItems.get(0) != null && StockConts.StockInventoryShowType.qty == dialogItems.get(0).getType()) {

                        DialogStockInventoryVO qtyItem = dialogItems.get(0);

                        if (qtyItem.getEditType() == StockConts.StockInventoryEditType.normal) {
                            qtyItem.setEditType(StockConts.StockInventoryEditType.plus);
                        }else if (qtyItem.getEditType() == StockConts.StockInventoryEditType.plus) {
                            applyQtyChange(qtyItem, true);
                            qtyItem.setEditType(StockConts.StockInventoryEditType.normal);
                        }else if (qtyItem.getEditType() == StockConts.StockInventoryEditType.minus) {
                            applyQtyChange(qtyItem,false);
                            qtyItem.setEditType(StockConts.StockInventoryEditType.plus);
                        }

                        // Only row 0 can change here, so only it is redrawn.
                        adapter.notifyItemChanged(0);
                    }
                }
            }

            @Override
            public void onSecondaryIconClick(BaseQuickAdapter adapter, View view) {
                if (CollectionUtils.isNotEmpty(dialogItems)) {
                    if (dialogItems.get(0) != null && StockConts.StockInventoryShowType.qty == dialogItems.get(0).getType()) {

                        DialogStockInventoryVO qtyItem = dialogItems.get(0);

                        if (qtyItem.getEditType() == StockConts.StockInventoryEditType.normal) {
                            qtyItem.setEditType(StockConts.StockInventoryEditType.minus);
                        }else if (qtyItem.getEditType() == StockConts.StockInventoryEditType.plus) {
                            applyQtyChange(qtyItem,true);
                            qtyItem.setEditType(StockConts.StockInventoryEditType.minus);
                        }else if (qtyItem.getEditType() == StockConts.StockInventoryEditType.minus) {
                            applyQtyChange(qtyItem,false);
                            qtyItem.setEditType(StockConts.StockInventoryEditType.normal);
                        }

                        adapter.notifyItemChanged(0);
                    }
                }
            }
        });

        // Zero keeps the layout's own height; otherwise each line gets 44 dp, e.g. 5 lines give
        // 220 dp converted to pixels. The cast assumes the RecyclerView sits in a LinearLayout.
        if (dialogBuilder.getMaxLines() != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), 44.0F) * dialogBuilder.getMaxLines();
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {



            // A null submit object means nothing happens and the dialog stays open.
            StockTakingVOSubmit newSubmit = builder.buildSubmitVO(context,inventoryList, dialogItems);
            if(newSubmit != null){
                StringBuilder sb = new StringBuilder();
                if(originalSubmit != null){
                    //盘点数量不一致
                    if(BigDecimalUtils.compare(originalSubmit.getQty(),newSubmit.getQty()) != 0){
                        // Splits a label such as "Qty(box)" into name "Qty" and unit "box", giving
                        // "Qty" + "will change to" + formatted quantity + "box". A label with no
                        // "(" or ")", or one starting with "(", is used whole with no unit.
                        String oriLabel = stockAdapter.getData().get(0).getLabel();
                        int unitStart = oriLabel.indexOf("(");
                        int unitEnd = oriLabel.indexOf(")");
                        if(unitStart > 0 && unitEnd > 0){
                            String name = oriLabel.substring(0,unitStart);
                            String unit = oriLabel.substring(unitStart+1,unitEnd);
                            sb.append(name).append("将变更为").append(BigDecimalUtils.format(BigDecimalUtils.DEFAULT_PATTERN,newSubmit.getQty())).append(unit);
                        }else{
                            sb.append(oriLabel).append("将变更为").append(BigDecimalUtils.format(BigDecimalUtils.DEFAULT_PATTERN,newSubmit.getQty()));
                        }

                        sb.append(";");
                    }
                    // Each original cost entry is compared with the new entry at the same index.
                    // Any avgCost that differs adds the entry's label, with colons removed, then
                    // the new formatted cost and ";".
                    if(originalSubmit.getInventoryExtVOList() != null){
                        for(int i = 0;i < originalSubmit.getInventoryExtVOList().size();i++){
                            InventoryExtVO oriVO = originalSubmit.getInventoryExtVOList().get(i);
                            for(int j = 0;j < newSubmit.getInventoryExtVOList().size();j++){
                                InventoryExtVO newVO = newSubmit.getInventoryExtVOList().get(i);
                                if(i != j){
                                    continue;
                                }
                                if(BigDecimalUtils.compare(oriVO.getAvgCost(),newVO.getAvgCost()) != 0){
                                    sb.append(oriVO.getLabel().replace(":","")).append("变更为").append(BigDecimalUtils.format(BigDecimalUtils.DEFAULT_PATTERN,newVO.getAvgCost()));
                                    sb.append(";");
                                }
                                break;
                            }
                        }
                    }
                }

                // No differences submits at once. Otherwise the trailing ";" is removed, e.g.
                // "A;B;" becomes "A;B", and the alert's confirm click performs the same submit.
                if(sb.length() == 0){
                    submitStockTaking(newSubmit);
                }else{
                    MessageDialogFactory.newAlertDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStockTaking(newSubmit);
                        }
                    },sb.deleteCharAt(sb.length() - 1).toString()).show();
                }
            }

        }
    }
    /**
     * Snapshot built from the starting rows in onContentReady; the confirm handler compares
     * against it.
     */
    private StockTakingVOSubmit originalSubmit;
    /**
     * Sends the update through OrderProdQueryManager. Only Boolean true as the response data fires
     * the positive listener and dismisses. False, null or any other data type leaves the dialog
     * open.
     */
    public void submitStockTaking(StockTakingVOSubmit newSubmit){
        if(newSubmit != null){
            OrderProdQueryManager.executeRequestWithRefresh((Activity) context, InventoryApi.updateStockTaking(newSubmit), true, new ResultCallback<HttpResult>() {
                @Override
                public void call(HttpResult result) {
                    if(result != null && result.getData() instanceof Boolean){
                        if ((boolean)result.getData()){
                            if (dialogBuilder.getOnClickPositiveListener() != null) {
                                // The positive listener receives the confirm button as its view.
                                dialogBuilder.getOnClickPositiveListener().onClick(btnSure);
                            }
                            dismiss();
                        }

                    }
                }
            });
        }
    }

    @Override
    protected BaseDialog.DialogConfig createConfig() {
        // The builder's width is in dp and is converted to pixels here.
        return new BaseDialog.DialogConfig()
            .setWidth(DensityUtils.dpToPx(getContext(), dialogBuilder.getDialogWidth()))
            .setGravity(Gravity.CENTER)
            .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_dialog_stock_inventory;
    }

    @Override
    public void onContentReady(View view) {
        if (!TextUtils.isEmpty(dialogBuilder.getTitle())) {
            txvTitle.setText(dialogBuilder.getTitle());
        }
        setupRecyclerView(view);

        // Built after setupRecyclerView from the same rows, so any later difference at confirm
        // time comes from edits made in the dialog.
        originalSubmit = builder.buildSubmitVO(context,inventoryList, dialogItems);
    }

    /**
     * Null is ignored and the current rows are kept. Returns this so calls can be chained.
     */
    public PadStockInventoryDialog setDialogItems(List<DialogStockInventoryVO> dialogItems) {
        if (dialogItems != null) {
            this.dialogItems.clear();
            this.dialogItems.addAll(dialogItems);
        }

        return this;
    }

    public PadStockInventoryDialog setInventoryList(InventoryListVO inventoryList) {
        this.inventoryList = inventoryList;
        return this;
    }

    /**
     * Folds the pending amount into the row's value. An empty pending string changes nothing and
     * is not cleared. An unparseable string counts as zero and is then cleared. E.g. value 10 with
     * pending "3": plus gives 13, minus gives 7, and pending becomes null.
     */
    public void applyQtyChange(DialogStockInventoryVO item, boolean plus){
        if(TextUtils.isEmpty(item.getQtyTypeValue())){
            return;
        }

        BigDecimal change = BigDecimal.ZERO;
        try {
            change = new BigDecimal(item.getQtyTypeValue());
        }catch (Exception e){
            e.printStackTrace();
        }

        if(plus){
            item.setValue(item.getValue().add(change));
        }else{
            item.setValue(item.getValue().subtract(change));
        }

        item.setQtyTypeValue(null);

    }
}
