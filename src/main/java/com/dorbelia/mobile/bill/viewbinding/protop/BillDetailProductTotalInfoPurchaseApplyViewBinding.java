/*
 * Drives the product-list header and totals section of a bill detail screen for purchase applies.
 * It reads bill state from `detailModel` and sends user actions to a `ProtopActionHandler` through
 * `dispatchAction`. Those actions are sort cycling, add or scan goods, list hide and show, balance
 * edits, cost and inventory flags, and average-price refresh. `initData` applies the visibility
 * rules and then draws the totals and product count. `refreshList` ties together the totals
 * redraw, an adapter data-changed action and the count. The VAT row and the total amount are
 * always hidden in this variant, though the VAT handlers stay bound.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.totalInfo.NormalTotalInfoAdapter;
import com.dorbelia.mobile.base.http.MainThreadPoster;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.dialog.VatSettingDialog;
import com.dorbelia.mobile.yard.quantity.CutQuantityDialogHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.List;

public class BillDetailProductTotalInfoPurchaseApplyViewBinding extends BaseBillViewHolder implements VatSettingDialog.VatSettingListener, BillTabView {
    @BindView(R.id.rl_vat)
    RelativeLayout rl_vat;
    @BindView(R.id.tv_vat)
    TextView tv_vat;
    @BindView(R.id.tv_vat_amt)
    TextView tv_vat_amt;

    //商品列表title部分
    @BindView(R.id.iv_product_list_sort)
    ImageView iv_product_list_sort;
    //商品列表title
    @BindView(R.id.tv_product_list)
    TextView tv_product_list;
    @BindView(R.id.tv_product_count)
    TextView tv_product_count;
    @BindView(R.id.ll_product_list_sort)
    LinearLayout ll_product_list_sort;
    @BindView(R.id.iv_add_product)
    ImageView iv_add_product;

    //扫码添加
    @BindView(R.id.v_scan_product)
    View v_scan_product;

    //商品列表底部的amount部分
    @BindView(R.id.tv_total_amt_label)
    TextView tv_total_amt_label;
    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;
    @BindView(R.id.iv_updown)
    ImageView iv_updown;
    @BindView(R.id.ll_hidden_listView)
    LinearLayout ll_hidden_listView;

    @BindView(R.id.view_total_info)
    TotalInfoView view_total_info;
    @BindView(R.id.view_total_edit_info)
    TotalInfoEditView view_total_edit_info;
    @BindView(R.id.pro_detail_products_view)
    LinearLayout pro_detail_products_view;

    /**
     * The sort state starts at 0 and `cycleSortOrder` steps it 0→1→2→0, so the first tap selects
     * ascending.
     */
    protected int sortState;// = 0 , 1, 2.loop
    /**
     * Receives every action this section raises; in `onIvUpdownClicked` its return value is read
     * as a boolean.
     */
    protected ProtopActionHandler requestHandler;

    /**
     * Built in `initView` from `inputCallback`, so `initInputCallback` has to run first.
     */
    protected NumberKeyboardPopup inputDialog;

    protected InputCallback inputCallback;

    //化零编辑 dialog
    private CutQuantityDialogHelper balanceEditHelper = null;

    /**
     * The handler is stored before `initView` runs, so the views set up there can already dispatch
     * actions to it.
     */
    protected BillDetailProductTotalInfoPurchaseApplyViewBinding(Activity activity, View rootView, ProtopActionHandler handler, BillDetailModel billModel) {
        super(activity, rootView, billModel);
        requestHandler = handler;
        initView();
    }

    public static BillDetailProductTotalInfoPurchaseApplyViewBinding newInstance(Activity activity, View rootView, ProtopActionHandler handler, BillDetailModel billModel) {
        return new BillDetailProductTotalInfoPurchaseApplyViewBinding(activity, rootView, handler, billModel);
    }

    @Override
    protected String initViewTag() {
        return null;
    }

    /**
     * Advances the state modulo 3; for example, state 2 becomes (2+1)%3 = 0, which shows the
     * no-sort icon and dispatches a sort reset. Each branch then calls `refreshList` so the new
     * order, totals and count are redrawn.
     */
    private void cycleSortOrder(){
        sortState = (sortState + 1) % 3;
        switch (sortState) {
            case 0:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_none);
                requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_reset);
                refreshList();
                break;
            case 1:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_up);
                requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_positive);
                refreshList();
                break;
            case 2:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_down);
                requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_inverted);
                refreshList();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        balanceEditHelper = new CutQuantityDialogHelper(getActivity());
        // The add button needs edit permission, and the scan view also needs barcode support;
        // otherwise both keep their layout visibility.
        if(detailModel.localOrderPermission.isEditOrderPermission()) {
            iv_add_product.setVisibility(View.VISIBLE);
            if(isBarcodeEnabled()) {
                v_scan_product.setVisibility(View.VISIBLE);
            }
        }
        // Puts only the currency symbol in the total-amount view; `initData` hides that view in
        // this variant anyway.
        tv_total_amt.setText(CurrencyUtils.getCurrencySymbol(activity));

        initInputCallback();
        inputDialog = new NumberKeyboardPopup(activity, inputCallback, 1);
        initTotalEditListener();

    }

    @Override
    public void onSaveComplete() {

    }

    /**
     * Request code 10008, the one the VAT amount popup is opened with, resets details with
     * `false`; every other code passes `true`.
     */
    void resetDetailsOnResult(int req) {
        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.resetDetails, (req != 10008));
    }
    protected void showVatSettingDialog() {
        VatSettingDialog.VatSettingBuilder builder = new VatSettingDialog.VatSettingBuilder(activity, this);
        LogUtils.logTaggedEvent("ch_vat_setting", "--- orderType == " + detailModel.orderType);
        builder.setTitle(getString5(R.string.tip_select_vat));
        builder.create().show();
    }

    protected void showVatAmountInput(){
        // `compareTo(...) == 1` means the tax rate is strictly above zero. When a non-zero tax
        // amount already exists, the hint shows it formatted by `dftwo` instead of the default
        // prompt.
        if( detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) == 1 ) {
            String hint = getString5(R.string.hint_input_vat_amt);
            if( detailModel.orderDetailVo.getTaxAmt() != null &&  detailModel.orderDetailVo.getTaxAmt().compareTo(BigDecimal.ZERO) != 0 ) {
                hint = detailModel.dftwo.format(detailModel.orderDetailVo.getTaxAmt());
            }

            // Opens the numeric keyboard (type 2) under request code 10008, with an empty value
            // and the chosen hint.
            inputDialog.setKeyboardType(2);
            inputDialog.show5("", 10008, "", hint, 2);
        } else   {
            // With a zero or negative tax rate no popup opens and a toast is shown instead.
            showToast(getString5(R.string.vatAmt));
        }
    }

    public void initInputCallback() {
        // Both the input and cancel paths only close the popup; the entered value is not applied
        // in this class.
        inputCallback = new InputCallback() {

            @Override
            public void onInput(String value, String name, int inputCode) {
                inputDialog.dismiss();
            }

            @Override
            public void cancel() {
                inputDialog.dismiss();
            }
        };
    }

    @OnClick(R.id.tv_vat)
    public void onTvVatClicked() {
        // OCR and cloud bills ignore VAT taps.
        if (  detailModel.isOCRFlag ||  detailModel.isCloudFlag ) {
            return;
        }

        showVatSettingDialog();

    }

    @OnClick(R.id.tv_vat_amt)
    public void onTvVatAmtClicked() {
        if (  detailModel.isOCRFlag ||  detailModel.isCloudFlag ) {
            return;
        }

        showVatAmountInput();
    }

    @Override
    public void onVatSelected(String name) {
    }

    //立即刷新，100ms 后再刷新一次
    public void refreshTotalInfo() {

        updateAmounts();
        // `updateAmounts` reads `detailModel`'s lists when it runs, so the pass posted 100 ms
        // later on the main thread shows any change made to them in that time.
        MainThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                updateAmounts();
            }
        }, 100L);
    }

    @OnClick(R.id.ll_product_list_sort)
    public void onIvProductListSortClicked() {
        cycleSortOrder();
    }

    @OnClick(R.id.iv_add_product)
    public void onAddProductClicked() {
        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.AddGoods);
    }

    @OnClick(R.id.v_scan_product)
    public void onScanProductClicked() {
        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.ScanAddGoods);
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    NormalTotalInfoAdapter.VisibilityListener totalInfoListener;

    public void initTotalEditListener() {

        // Handles toggles from the edit totals list by key. Unknown keys do nothing, but every
        // key, known or not, ends with an adapter refresh.
        totalInfoListener = new  NormalTotalInfoAdapter.VisibilityListener() {
            @Override
            public void onItemToggle(boolean isNewOpen, String key, boolean isChecked) {
                switch (key) {
                    case "order_balance_type":    //单位化零 edit
                    case "order_label_balance_type":  //标签化零  edit
                    {
                        // The balance dialog opens only when the item is checked, the bill is not
                        // OCR or cloud, the toggle is a new open, parallel units are not
                        // read-only, and the order status is not "stop".
                        if ( isChecked  ) {
                            if ( detailModel.isOCRFlag || detailModel.isCloudFlag ) {
                            } else if (isNewOpen && ! detailModel.orderDetailVo.isParallelUnitReadonlyFlag() ) {
                                if( TextUtils.isEmpty(detailModel.orderDetailVo.getOrderStatus()) || !"stop".equals(detailModel.orderDetailVo.getOrderStatus()) ) {
                                    // The two balance keys share this path; `isLabel` picks the
                                    // label quantities over the unit quantities.
                                    boolean isLabel = "order_label_balance_type".equals(key);

                                    balanceEditHelper.showFromDetail(detailModel, isLabel, new CutQuantityDialogHelper.QuantityConfirmListener() {
                                        @Override
                                        public boolean onConfirm(String balanceQty, String balanceQty1, String labelBlanceQty, String labelBalanceQty1) {
                                            // If `validateInputYards` returns true, the confirm
                                            // returns true and nothing is dispatched. Otherwise
                                            // all four quantities plus `isLabel` go out as a
                                            // `balanceEdit` action and the confirm returns false.
                                            if (YardQuantityUtils.validateInputYards(detailModel.orderType, detailModel.orderDetailVo, isLabel,
                                                    isLabel ? labelBlanceQty : balanceQty,
                                                    isLabel ? labelBalanceQty1 : balanceQty1, detailModel.ycCountFormat)) {
                                                return true;
                                            }
                                            requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.balanceEdit, balanceQty, balanceQty1, labelBlanceQty, labelBalanceQty1, isLabel);
                                            return false;
                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
                    case "order_cost_type":
                    {
                        // The checked state is passed straight through as the new cost flag.
                        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.costFlagChange, isChecked);
                    }
                    break;
                    case "order_inventory_type":    //  库存数量
                    {
                        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.balanceFlagChange, isChecked);
                    }
                    break;
                    case "ORDER_REFRESH_AVE_PRICE":    //刷新均单价
                    {
                        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.Refresh_ave_price);
                    }
                    break;

                }

                // Redraws the edit totals list so the toggled state shows; a missing view is
                // skipped.
                if( view_total_edit_info != null ) {
                    view_total_edit_info.refreshAdapter();
                }
            }
        };

        // The listener is attached only if the edit totals view exists, so toggles do nothing
        // without it.
        if( view_total_edit_info != null ) {
            view_total_edit_info.setClickLister(totalInfoListener);
        }

    }


    @OnClick({R.id.ll_hidden_listView, R.id.iv_updown})
    public void onIvUpdownClicked() {
        // The handler's result is unboxed as a Boolean, so it must return a non-null Boolean for
        // this action. True shows the down arrow and false the up arrow.
        boolean listVisible = (boolean) requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_hidden);
        if (listVisible) {
            iv_updown.setImageResource(R.mipmap.downarrow);
        } else {
            iv_updown.setImageResource(R.mipmap.uparrow);
        }
    }

    /**
     * Any exception while reading owner settings falls back to `true`, so the scan option stays
     * available when the settings can't be read.
     */
    boolean isBarcodeEnabled() {
        try {
            return OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag();
        } catch ( Exception e) {
            return true;
        }
    }

    /**
     * A null or empty product list clears the count text. Otherwise the size is shown in
     * parentheses, for example "(3)", run through thousands formatting when the owner's
     * micro-operator flag is set.
     */
    void updateProductCount() {
        List<OrderDetailVO> products = detailModel.orderDetailVo.getDetails();
        if( ParseUtils.isEmptyList(products) ) {
            tv_product_count.setText("");
            return;
        }
        boolean microFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        String count = String.valueOf(products.size());
        tv_product_count.setText("(" + ( microFlag ? ThousandsFormatUtils.formatNumbersInText(getActivity(), count, -1) : count) + ")");
    }

    /**
     * Redraws totals first, then dispatches the adapter data-changed action, then updates the
     * count from the current product list.
     */
    public void refreshList() {
        refreshTotalInfo();
        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.Adapter_datachanged);
        updateProductCount();
    }

    @Override
    public void initData() {
        // In this variant the VAT row and the total amount are always hidden, whatever the order
        // state.
        rl_vat.setVisibility(View.GONE);
        tv_total_amt_label.setVisibility(View.GONE);
        tv_total_amt.setVisibility(View.GONE);

        // On the main branch, adding and scanning are hidden and any active scan is cancelled.
        if( PrintDataManager.getInstance().isMainBranch() && PrintDataManager.getInstance().isMainBranch() ) {
            iv_add_product.setVisibility(View.GONE);
            v_scan_product.setVisibility(View.GONE);
            requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.cancelScan);
        } else if ( !detailModel.isNewOrder && detailModel.orderDetailVo != null ) {
            //非新建单据 ，非 未发货未收货
            if (!"unDelivered".equals(detailModel.orderDetailVo.getDeliveryStatus())
                    || !"unReceived".equals(detailModel.orderDetailVo.getReceiveStatus())) {
                iv_add_product.setVisibility(View.GONE);
                v_scan_product.setVisibility(View.GONE);
                requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.cancelScan);
            }
        }
        // The status reads above skip a null order; this check guards the totals and the count.
        if ( detailModel.orderDetailVo == null) {
            LogUtils.logTaggedEvent(viewTag, ">>>  billDetailModel.orderDetailVo == null");
            return;
        }

        // Totals and count are refreshed only once an order object exists.
        refreshTotalInfo();
        updateProductCount();
    }

    @Override
    public void showOrderTotal() {

        // Resets the details with `true` before reading the local totals. The delivery total is
        // copied whenever the product total is non-null, even if it is null itself.
        requestHandler.dispatchAction(PROTOP_REQUEST_ACTION.resetDetails, Boolean.TRUE);

        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these request codes trigger a details reset; any other result is left to the base
        // class.
        if (requestCode == 10001 || requestCode == 10008 || requestCode == 10011 || requestCode == 10048) {
            resetDetailsOnResult(requestCode);
        }
    }

    @Override
    public void updateAmounts() {
        // Both totals views receive the model's current lists with the same minimum column width.
        view_total_info.setListData(detailModel.totalInfoList);
        view_total_info.setMinColumnsWidth(0.22f);

        view_total_edit_info.setListData(detailModel.totalEditInfoList);
        view_total_edit_info.setMinColumnsWidth(0.22f);
    }

    /**
     * This section shows no tax row, so a tax change only redraws the totals.
     */
    @Override
    public void refreshTax() {
        refreshTotalInfo();
    }

    @Override
    public void refreshScanResult() {
        // A scan can change the product list, so the full list refresh also updates the count.
        refreshList();
    }

    @Override
    public void refreshTotal() {
        // A total change redraws only the totals, not the list or the count.
        refreshTotalInfo();
    }
}
