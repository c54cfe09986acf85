/*
 * Drop-down for choosing the unit of one order row (the inherited position) among the display
 * lines the product controller builds for that row's product. filterUnits keeps the lines that
 * contain the typed text and records each line's index in the full list. selectUnit uses that
 * index to take the matching entry of the product's unit list, so the two lists are expected to
 * share order. After a choice, OrderProdEditor refreshes the row according to the chosen
 * OrderProdStatus. The UnitChangeListener, which must be set first, then receives the result.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProdUnitPicker extends BaseBillEditor {

    /**
     * True while show() builds the dialog, so the first list ignores the text and holds every
     * unit.
     */
    private boolean initialLoad = false;

    protected Activity activity;
    protected PadBillBundDataModel dataModel;
    ProdAttrVO prodAttr;
    List<String> unitNames;
    UnitChangeListener listener;
    /**
     * Maps a display line to its index in the full line list; each filter call adds entries and
     * none are removed.
     */
    private HashMap<String, Integer> unitIndexes = new HashMap<>();

    public ProdUnitPicker(Activity activity, TextView anchorView, PadBillBundDataModel dataModel) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.dataModel = dataModel;
    }

    /**
     * Keeps lines containing filter as a case-sensitive substring. Example: lines box and piece
     * with filter ie give [piece] and record piece -> 1; an empty filter keeps all.
     */
    private List<String> filterUnits(String filter, ProdAttrVO prodAttr) {
        List<String> filterUnits = new ArrayList<>();
        List<String> orginUnits = dataModel.prodController.getDisplayLines(dataModel.getOrderDetail(position), prodAttr);
        if (SerializeUtils.isEmpty(orginUnits))
            return filterUnits;
        for (int i = 0; i < orginUnits.size(); i++) {
            String name = orginUnits.get(i);
            if (!name.contains(filter))
                continue;
            filterUnits.add(name);
            unitIndexes.put(name, i);
        }
        return filterUnits;
    }

    @Override
    public void show() {
        // Without product attributes for the row, the picker does not open.
        prodAttr = dataModel.prodController.getProdAttr(dataModel.getOrderDetail(position));
        if (prodAttr != null) {
            initialLoad = true;
            super.show();
            // Unit rates are applied first for multi-unit products, except in order types
            // containing process and in transfer orders.
            if (dataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && !dataModel.orderType.contains("process") && !"transfer".equals(dataModel.orderType)) {
                OrderProductHelper.applyUnitRates(dataModel.getOrderDetail(position), prodAttr.getProdDimensionUnitVOList());
            }
            unitNames = filterUnits("", prodAttr);
            PadDialogFactory.createStringChooseDialog(activity, new PadChooseDialog.ChooseDialogListener() {
                        @Override
                        public String getConfirmText(View v) {
                            return null;
                        }

                        @Override
                        public void onDismiss(String input) {
                            anchorView.setBackgroundResource(R.drawable.vector_drawable_select_unit_bg);
                        }

                        @Override
                        public void onCancel() {
                            anchorView.setBackgroundResource(R.drawable.vector_drawable_select_unit_bg);
                        }

                        @Override
                        public void onConfirm(DialogManager.ManagedDialog managedDialog, View view, String input) {

                        }

                        @Override
                        public boolean onTextChanged(BaseQuickAdapter adapter, Editable editable) {
                            // Each rebuilt item whose title equals the current text is shown
                            // checked, even during construction when the list itself is
                            // unfiltered.
                            String input = initialLoad ? "" : editable.toString();
                            unitNames = filterUnits(input, prodAttr);
                            if (adapter != null) {
                                List<CommonItem> commonItems = new ArrayList<>();
                                if (unitNames != null) {
                                    for (int i = 0; i < unitNames.size(); i++) {
                                        CommonItem item = new CommonItem();
                                        item.setItemTitle(unitNames.get(i));
                                        if (unitNames.get(i).equals(editable.toString()))
                                            item.setItemChecked(true);
                                        commonItems.add(item);
                                    }
                                }
                                adapter.setList(commonItems);
                            }
                            return false;
                        }

                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                        }
                    }, new ItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            // Index i refers to the last filtered list, which is also the list the
                            // adapter was given.
                            selectUnit(unitNames.get(i));
                        }
                    },
                    unitNames, anchorView.getText().toString()).showAsDropDown(anchorView);
            initialLoad = false;
        }
    }

    protected void selectUnit(String name) {
        // Status stays null for single-unit products, which leads to the direct listener call
        // below instead of an editor refresh.
        OrderProdStatus refreshStatus = null;
        if (prodAttr.isMultiUnitFlag())
            refreshStatus = OrderProdStatus.ChangeUnit;
        long prevUnitId = dataModel.getOrderDetail(position).getUnitId();
        // Empty name resets the unit, unless the row has none.
        if (TextUtils.isEmpty(name)) {
            if (prevUnitId == 0L)
                return;
            dataModel.prodController.resetUnit(dataModel.getOrderDetail(position));

        } else {
            // Names never seen by filterUnits, and the unit the row already has, are ignored.
            Integer unitIndex = unitIndexes.get(name);
            if (unitIndex == null)
                return;
            ProdDimensionUnitVO prodUnit = prodAttr.getProdDimensionUnitVOList().get(unitIndex);
            if (prodUnit.getUnitId() == dataModel.getOrderDetail(position).getUnitId())
                return;
            boolean multiUnit = prodAttr.isMultiUnitFlag();
            // Moving from no unit or from the main container unit while unit prices are per unit
            // (mulUnitPriceOwn) counts as switching to a sub unit.
            boolean changeSubUnit = (prevUnitId == 0L || prevUnitId == prodAttr.getMainContainerId()) && "mulUnitPriceOwn".equals(dataModel.prodController.flags.getUnitPriceType());
            if (multiUnit && changeSubUnit)
                refreshStatus = OrderProdStatus.ChangeUnitToSubUnit;

            dataModel.prodController.isUnitValid(dataModel.getOrderDetail(position), prodAttr, unitIndexes.get(name));
            OrderProductFlags flags = dataModel.prodController.flags;
            // With unit handling on, the parent unit becomes the main container, and a switch to a
            // sub unit also copies the container's unit price.
            if (flags != null && flags.isUnitFlag()) {
                dataModel.getOrderDetail(position).setUnitParentId(prodAttr.getMainContainerId());
                if (refreshStatus == OrderProdStatus.ChangeUnitToSubUnit)
                    dataModel.getOrderDetail(position).setUnitParentPrice(prodAttr.getMainContainerUnitPrice());
            }
        }
        OrderProdEditor editor = new OrderProdEditor(activity, dataModel);
        dataModel.refreshOrderProdSatatus(position, refreshStatus);
        // Sub-unit switches and multi-unit changes go through the editor. Any other case fills an
        // empty parent unit id with the row's own unit and reports the row at once.
        if (refreshStatus == OrderProdStatus.ChangeUnitToSubUnit) {
            editor.setChangeSubUnit(true);
            editor.refreshSubUnit(position);
        } else if (refreshStatus == OrderProdStatus.ChangeUnit)
            editor.refreshUnit(position);
        else {
            OrderDetailVO detailVO = dataModel.getOrderDetail(position);
            if (ParseUtils.unboxLong(detailVO.getUnitParentId()) == 0) {
                detailVO.setUnitParentId(detailVO.getUnitId());
            }
            listener.onItemChanged(position, dataModel.getOrderDetail(position));
        }
        // After an editor refresh, a missing parent unit id is set to the main container when unit
        // handling is on, before the listener is called.
        editor.setCallback(new OrderProdEditor.ProdChangeCallback() {
            @Override
            public void onProdChanged(int position, OrderDetailVO detailVO) {
                OrderProductFlags flags = dataModel.prodController.flags;
                if (flags != null && flags.isUnitFlag() && detailVO.getUnitParentId() <= 0)
                    detailVO.setUnitParentId(prodAttr.getMainContainerId());
                listener.onItemChanged(position, detailVO);
            }
        });
    }

    /**
     * Re-runs the main-unit refresh for the row and reopens the picker once the editor reports the
     * change.
     */
    public void refresh() {
        OrderProdEditor editor = new OrderProdEditor(activity, dataModel);
        editor.setChangeSubUnit(true);
        editor.refreshMainUnit(position);
        editor.setCallback(new OrderProdEditor.ProdChangeCallback() {
            @Override
            public void onProdChanged(int position, OrderDetailVO detailVO) {
                show();
            }
        });
    }

    /**
     * Returns this so setters chain, e.g. new ProdUnitPicker(...).setListener(l).setPosition(p).
     */
    public ProdUnitPicker setListener(UnitChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public ProdUnitPicker setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Receives the row index and its detail after a unit change.
     */
    public interface UnitChangeListener {
        void onItemChanged(int pos, OrderDetailVO vo);
    }
}
