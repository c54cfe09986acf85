/*
 * Binds the product-total part of a bill detail screen: list header, sort toggle, add and scan
 * entries, VAT rate and amount, total amount and the two total-info panels. Every view reads and
 * writes the shared BillDetailModel, and most work (sorting, hiding the list, adding goods,
 * recalculating tax and order amounts) goes to the ProtopActionHandler through dispatchAction. The
 * constructor runs initView, which sets entry visibility, builds the input callback, keyboard
 * popup and total-info listener. initData then fills the VAT text and calls refreshProductList and
 * updateProductCount. Results from other screens reach handleProductResult through
 * onActivityResult, and tax edits end in updateTaxAmount, which also asks for an order amount
 * recalculation.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.totalInfo.NormalTotalInfoAdapter;
import com.dorbelia.mobile.base.http.MainThreadPoster;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.dialog.VatSettingDialog;
import com.dorbelia.mobile.yard.quantity.CutQuantityDialogHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Also serves as the VatSettingDialog listener (onVatRateConfirm) and as the BillTabView the
 * amount panel calls back into (refreshTax, refreshTotal, refreshScanResult).
 */
public class BillDetailProductTotalInfoNormalViewBinding extends BaseBillViewHolder implements VatSettingDialog.VatSettingListener , BillTabView {
    /**
     * Created in initTotalInfoListener and registered on view_total_edit_info; it receives every
     * toggle from the editable total panel.
     */
    NormalTotalInfoAdapter.VisibilityListener visibilityListener;

    /**
     * One popup serves both the tax rate and the tax amount inputs; onInput tells them apart by
     * 10007 and 10008, the same values the show calls pass.
     */
    protected NumberKeyboardPopup keyboardPopup;
    protected InputCallback inputCallback;

    protected ProtopActionHandler actionHandler;
    /**
     * Stays null until initView creates it, so balance dialogs can only open after construction.
     */
    private CutQuantityDialogHelper cutQuantityHelper = null;

    /**
     * Factory for this binding; it just calls the protected constructor, so subclasses can reuse
     * that constructor.
     */
    public static BillDetailProductTotalInfoNormalViewBinding create(Activity activity, View view, ProtopActionHandler actionHandler, BillDetailModel billDetailModel) {
        return new BillDetailProductTotalInfoNormalViewBinding(activity, view, actionHandler, billDetailModel);
    }

    /**
     * actionHandler is assigned before initView runs, so every listener that initView wires up
     * already has a handler to dispatch to.
     */
    protected BillDetailProductTotalInfoNormalViewBinding(Activity activity, View itemView, ProtopActionHandler actionHandler, BillDetailModel billDetailModel) {
        super(activity, itemView, billDetailModel);
        this.actionHandler = actionHandler;

        initView();
    }

    @Override
    protected String initViewTag() {
        return null;
    }

    //标准商品详情
    @BindView(R.id.tv_vat)
    TextView tv_vat;                            //增值税税率
    @BindView(R.id.tv_vat_amt)
    TextView tv_vat_amt;                        //增值税金额
    @BindView(R.id.pro_detail_products_view)
    LinearLayout pro_detail_products_view;
    @BindView(R.id.view_total_edit_info)
    TotalInfoEditView view_total_edit_info;     //商品合计信息编辑
    @BindView(R.id.view_total_info)
    TotalInfoView view_total_info;              //商品合计信息
    @BindView(R.id.iv_add_product)
    ImageView iv_add_product;                   //添加商品
    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;                      //商品合计总金额
    @BindView(R.id.tv_total_amt_label)
    TextView tv_total_amt_label;                //合计标签
    @BindView(R.id.rl_vat)
    RelativeLayout rl_vat;
    @BindView(R.id.ll_hidden_listView)
    LinearLayout ll_hidden_listView;            //点击隐藏整个listView
    @BindView(R.id.iv_updown)
    ImageView iv_updown;                        //商品展示上下箭头
    @BindView(R.id.tv_product_count)
    TextView tv_product_count;
    @BindView(R.id.v_scan_product)
    View v_scan_product;                      //扫码入口
    @BindView(R.id.ll_product_list_sort)
    LinearLayout ll_product_list_sort;          //商品列表点击容器
    @BindView(R.id.iv_product_list_sort)
    ImageView iv_product_list_sort;             //商品列表排序Img
    @BindView(R.id.tv_product_list)
    TextView tv_product_list;

    @Override
    public void initView() {
        super.initView();
        cutQuantityHelper = new CutQuantityDialogHelper(getActivity());
        // OCR, cloud, delivery, receive and parallel-unit read-only orders never get add or scan
        // entries. Otherwise the add entry needs edit permission, and the scan entry also needs
        // barcode support; without permission both keep their layout visibility.
        if (detailModel.isOCRFlag || detailModel.isCloudFlag || "delivery".equals(detailModel.orderType)
                || "receive".equals(detailModel.orderType) || detailModel.orderDetailVo.isParallelUnitReadonlyFlag()) {
            iv_add_product.setVisibility(View.GONE);
            v_scan_product.setVisibility(View.GONE);
        } else {
            if (detailModel.localOrderPermission.isEditOrderPermission()) {
                iv_add_product.setVisibility(View.VISIBLE);
                if (isBarcodeEnabled()) {
                    v_scan_product.setVisibility(View.VISIBLE);
                }
            }
        }

        // Until updateTotalAmount runs, the total shows only the currency symbol.
        tv_total_amt.setText(CurrencyUtils.getCurrencySymbol(activity));

        // The callback must exist before the popup is built, because the popup receives it in its
        // constructor.
        initInputCallback();
        keyboardPopup = new NumberKeyboardPopup(activity, inputCallback, 1);

        initTotalInfoListener();

        // For transfer orders in a non-Chinese locale, the list title is replaced with a fixed
        // English string.
        if ("transfer".equals(detailModel.orderType) && LocaleUtils.isNonChineseLocale(getActivity(), "app")) {
            tv_product_list.setText("Selected Products List");
        }
    }

    @OnClick(R.id.ll_product_list_sort)
    public void onIvProductListSortClicked() {
        toggleListSort();
    }

    /**
     * Holds 0, 1 or 2 (reset, ascending, descending), and each click on the sort container
     * advances it by one.
     */
    protected int sortState;

    private void toggleListSort() {
        // Incrementing and then storing the value modulo 3 keeps the cycle bounded: from 2 it goes
        // to 3, which becomes 0 (reset). Every branch refreshes the whole list after dispatching
        // its sort action.
        sortState++;
        //0:还原初始，1：升序，2：降序
        int state = sortState % 3;
        sortState = state;
        switch (state) {
            case 0:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_none);
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_reset);
                refreshAll();
                break;
            case 1:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_up);
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_positive);
                refreshAll();
                break;
            case 2:
                iv_product_list_sort.setImageResource(R.mipmap.icon_sort_down);
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_inverted);
                refreshAll();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新商品合计金额
     */
    private void updateTotalAmount() {
        // Transfer and purchase-apply orders show no product total at all; every other type shows
        // it, with a null total shown as zero.
        if ("transfer".equals(detailModel.orderType) || "purchaseApply".equals(detailModel.orderType)) {
            tv_total_amt.setVisibility(View.GONE);
            tv_total_amt_label.setVisibility(View.GONE);
        } else {
            BigDecimal totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            if (totalProductsAmt == null) {
                totalProductsAmt = BigDecimal.ZERO;
            }

            String text = CurrencyUtils.getCurrencySymbol(activity)
                    + " " + BigDecimalUtils.formatAmount(totalProductsAmt, detailModel.dftwo, true);

            String key = BigDecimalUtils.formatAmount(totalProductsAmt, detailModel.dftwo, true);
            tv_total_amt.setText(text);
            // The amount inside the displayed text is swapped for "%s" and passed back separately,
            // so "¥ 12.50" becomes the template "¥ %s" with the argument "12.50"; setFormattedText
            // receives the amount apart from the symbol.
            ResourceUtils.setFormattedText(tv_total_amt, true, tv_total_amt.getText().toString().replace(key, "%s"), BigDecimalUtils.formatAmount(totalProductsAmt, detailModel.dftwo, true));
        }
    }

    /**
     * The rate string must parse as a BigDecimal or new BigDecimal throws. Passing true makes
     * updateTaxAmount dispatch calculateTaxAmt, so the tax amount follows the new rate.
     */
    private void updateTaxRate(String price) {
        tv_vat.setText(getString(R.string.vat_tip) + price + "%");
        detailModel.orderDetailVo.setTaxRate(new BigDecimal(price));
        updateTaxAmount(true);
    }

    /**
     * Finds the first saved record whose id equals the edited item's id and copies the new
     * quantity and remark onto it; with no match the records stay unchanged.
     */
    private void updateOrderProductRecord(OrderDetailVO orderDetailVO, BigDecimal value, String remark) {
        int index = -1;
        for (int i = 0; i < detailModel.orderProductsRecord.size(); i++) {
            OrderDetailVO rdOrderDetailVO = detailModel.orderProductsRecord.get(i);
            if (rdOrderDetailVO.getId().equals(orderDetailVO.getId())) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            detailModel.orderProductsRecord.get(index).setLocalUseQty(value);
            detailModel.orderProductsRecord.get(index).setRemark(remark);
        }
    }

    /**
     * Only delivery and receive orders with a result Intent take data back from the other screen.
     * After that branch every request code resets the details and, when a local total exists,
     * refreshes the totals and tax.
     */
    void handleProductResult(Intent data, int requestCode) {
        if (data != null && (detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive"))) {
            OrderDetailVO orderDetailVO;
            // Every request code other than 10048 carries one edited line item back; 10048 instead
            // reloads the whole list from the order held by PrintDataManager, if there is one.
            if (requestCode != 10048) {
                //从订单明细返回，处理出库，入库备注和数量
                BigDecimal deliveryCount = BigDecimal.ZERO;
                // A missing or empty "delivery_count" counts as zero, and any other value must be
                // numeric.
                if (!TextUtils.isEmpty(data.getStringExtra("delivery_count"))) {
                    deliveryCount = new BigDecimal(data.getStringExtra("delivery_count"));
                }
                String remark = data.getStringExtra("remark");
                OrderDetailVO returnProduct = TransferStore.getInstance(false).getData(OrderDetailVO.class);
                int position = data.getIntExtra("position", 0);
                // "position" defaults to 0 and must index into productList; the returned product
                // itself comes from TransferStore, not from the Intent.
                orderDetailVO = detailModel.productList.get(position);

                // Only the fields listed here are copied from the returned product onto the list
                // item; the item keeps all its other fields.
                orderDetailVO.setParallelUnitList(returnProduct.getParallelUnitList());
                orderDetailVO.setSnList(returnProduct.getSnList());

                ProdDimAttrVO src = returnProduct.getProdDimUnitVO().getProdDimAttrVO();
                orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(src.getColorPhotoId());
                orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(src.getProdPhotoIdList());

                orderDetailVO.setDecompdDetail(returnProduct.getDecompdDetail());
                // Yard quantities are copied only when the order uses yards, and carton data only
                // when the matching box flags are set.
                if (detailModel.orderProductFlags.isYards()) {
                    orderDetailVO.setDetailYards(returnProduct.getDetailYards());
                    orderDetailVO.setBalanceQty(returnProduct.getBalanceQty());
                    orderDetailVO.setLabelQty(returnProduct.getLabelQty());
                    orderDetailVO.setLabelBalanceQty(returnProduct.getLabelBalanceQty());
                    orderDetailVO.setPieceQty(returnProduct.getPieceQty());
                }

                if (detailModel.orderProductFlags.isBoxFlag()) {
                    orderDetailVO.setCartons(returnProduct.getCartons());
                }
                if (detailModel.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    orderDetailVO.setEachCarton(returnProduct.getEachCarton());
                }

                // The same count and remark go onto both the saved record and the live list item,
                // so the two stay in step.
                updateOrderProductRecord(orderDetailVO, deliveryCount, remark);
                orderDetailVO.setLocalUseQty(deliveryCount);
                orderDetailVO.setRemark(remark);
                List<OrderDetailVO> productList = detailModel.orderDetailVo.getDetails();
                // The check is by identity: if the details list were the same object as
                // productList, clear() would empty both before addAll, so the copy runs only when
                // they are separate lists.
                if (productList != detailModel.productList) {
                    detailModel.orderDetailVo.getDetails().clear();
                    detailModel.orderDetailVo.getDetails().addAll(detailModel.productList);
                }
            } else {
                //刷新商品列表
                OrderVO order = PrintDataManager.getInstance().getOrder();
                if (order != null) {
                    detailModel.productList = order.getDetails();
                }
            }
        }

        // resetDetails gets false only for request code 10008; every other code passes true.
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.resetDetails, requestCode != 10008);
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
            // For 10008, updateTaxAmount(false) skips calculateTaxAmt and passes false to
            // RefreshCalculateOrderAmt; all other codes recalculate tax.
            if(requestCode == 10008){
                updateTaxAmount(false);
            }else{
                updateTaxAmount(true);
            }
        }
    }

    @OnClick(R.id.tv_vat)
    public void onTvVatClicked() {
        // OCR and cloud orders cannot edit the VAT rate or VAT amount; the click does nothing.
        if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) {
            showVatSettingDialog();
        }
    }

    @OnClick(R.id.tv_vat_amt)
    public void onTvVatAmtClicked() {
        if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) {
            showVatAmtInput();
        }
    }

    protected void showVatSettingDialog() {
        VatSettingDialog.VatSettingBuilder builder = new VatSettingDialog.VatSettingBuilder(activity, this);
        LogUtils.logTaggedEvent("ch_vat_setting" , "--- orderType == " + detailModel.orderType);
        builder.setTitle(getString(R.string.tip_select_vat));
        Dialog dialog = builder.build();
        dialog.show();
    }

    protected void showVatAmtInput() {
        // The tax amount can be typed only when the rate is above zero (this needs a non-null
        // rate); otherwise a toast is shown instead. A non-zero current amount, formatted with
        // dftwo, is shown as the starting text; otherwise the hint is shown.
        if (detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) == 1) {
            String vatHint = getString(R.string.hint_input_vat_amt);
            String text = vatHint;
            if (detailModel.orderDetailVo.getTaxAmt() != null && detailModel.orderDetailVo.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
                text = detailModel.dftwo.format(detailModel.orderDetailVo.getTaxAmt());
            }
            keyboardPopup.setKeyboardType(2);
            keyboardPopup.show("", 10008, "", text, 2);
        } else {
            showToast(getString(R.string.vatAmt));
        }
    }

    public void initInputCallback() {

        // Empty input changes nothing. 10007 sets the rate and recalculates the tax amount from
        // it; 10008 stores the typed amount and calls updateTaxAmount(false), so calculateTaxAmt
        // does not overwrite it. The popup is dismissed on every path, cancel included.
        inputCallback = new InputCallback() {
            @Override
            public void onInput(String input, String attachInfo, int inputKeyboardType) {
                if (!TextUtils.isEmpty(input)) {
                    if (inputKeyboardType == 10007) {
                        updateTaxRate(input);
                    } else if (inputKeyboardType == 10008) {
                        detailModel.orderDetailVo.setTaxAmt(new BigDecimal(input));
                        updateTaxAmount(false);
                    }
                }
                keyboardPopup.dismiss();
            }

            @Override
            public void cancel() {
                keyboardPopup.dismiss();
            }
        };
    }

    @Override
    public void onVatRateConfirm(String vatRate) {
        // A rate picked in the dialog is applied at once. An empty one opens the keyboard for a
        // custom rate, starting from the current non-zero rate formatted with priceFormat, or from
        // the hint.
        if (!TextUtils.isEmpty(vatRate)) {
            updateTaxRate(vatRate);
        } else {
            String vatHint = getString(R.string.hint_input_vat);
            String text = vatHint;
            if (detailModel.orderDetailVo.getTaxRate() != null && detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) != 0) {
                text = priceFormat.format(detailModel.orderDetailVo.getTaxRate());
                keyboardPopup.show("", 10007, "", text, 8);
            } else {
                keyboardPopup.show("", 10007, "", vatHint, 8);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these four request codes reach handleProductResult; every other result is left to
        // the base class.
        if (requestCode == 10001
                || requestCode == 10008
                || requestCode == 10011
                || requestCode == 10048) {
            handleProductResult(data, requestCode);
        }
    }

    @OnClick(R.id.iv_add_product)
    public void onAddProductClicked() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.AddGoods);
    }

    @OnClick(R.id.v_scan_product)
    public void onScanProductClicked() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.ScanAddGoods);
    }

    @OnClick({R.id.ll_hidden_listView, R.id.iv_updown})
    public void onIvUpdownClicked() {
        // The handler's result is cast to boolean, so List_hidden must return a Boolean; true
        // shows the down arrow and false the up arrow.
        if ((boolean) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_hidden)) {
            iv_updown.setImageResource(R.mipmap.downarrow);
        } else {
            iv_updown.setImageResource(R.mipmap.uparrow);
        }
    }

    /**
     * Any exception while reading the owner settings counts as barcode enabled, so the scan entry
     * is shown by default.
     */
    boolean isBarcodeEnabled() {
        try {
            return OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag();
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    @Override
    public void showOrderTotal() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.resetDetails, true);
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
            updateTaxAmount(true);
        }
    }

    /**
     * With isDb true, calculateTaxAmt runs first so the label shows the new amount. The amount is
     * shown rounded half-up to two places (12.345 becomes 12.35) and must be non-null. The same
     * flag is then passed to RefreshCalculateOrderAmt.
     */
    public void updateTaxAmount(boolean isDb) {
        if (isDb) {
            actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateTaxAmt);
        }
        tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.RefreshCalculateOrderAmt, isDb);
    }

    @Override
    public void onSaveComplete() {
        // Only redraws the tax amount label from the model; nothing is dispatched.
        tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public void updateAmounts() {
        // Both panels redraw from the lists held in the model, so the model's lists must be
        // updated before this runs.
        view_total_info.setListData(detailModel.totalInfoList);
        view_total_info.setMinColumnsWidth(0.22f);
        view_total_edit_info.setListData(detailModel.totalEditInfoList);
        view_total_edit_info.setMinColumnsWidth(0.22f);
    }

    /**
     * Called from initData, refreshAll and both BillTabView refresh methods. The posted Runnable
     * holds a reference to this binding until it runs 100 ms later.
     */
    public void refreshProductList() {
        updateTotalAmount();
        updateAmounts();
        // 延迟再刷新一次合计信息
        MainThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                updateAmounts();
            }
        }, 100);
    }

    public void initTotalInfoListener() {
        visibilityListener = new NormalTotalInfoAdapter.VisibilityListener() {
            @Override
            public void onItemToggle(boolean isInnerList, String who, boolean value) {
                // who must be non-null, since a switch on a null String throws.
                switch (who) {
                    case "order_cost_type":
                        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.costFlagChange, value);
                        break;
                    case "order_balance_type":
                    case "order_label_balance_type": {
                        // A balance dialog opens only when the toggle turns on, inside the inner
                        // list, for an order that is not OCR, cloud or parallel-unit read-only and
                        // whose status is not "stop".
                        if (value && !detailModel.isOCRFlag && !detailModel.isCloudFlag && isInnerList &&
                                !detailModel.orderDetailVo.isParallelUnitReadonlyFlag() &&
                                (TextUtils.isEmpty(detailModel.orderDetailVo.getOrderStatus()) ||
                                        !"stop".equals(detailModel.orderDetailVo.getOrderStatus()))) {
                            final boolean isLabel = "order_label_balance_type".equals(who);
                            cutQuantityHelper.showFromDetail(detailModel, isLabel, new CutQuantityDialogHelper.QuantityConfirmListener() {
                                @Override
                                public boolean onConfirm(String qty, String unitQty, String labelQty, String labelUnitQty) {
                                    // Only the label or the plain pair is validated, depending on
                                    // which toggle fired, but all four values are passed to
                                    // balanceEdit.
                                    String inputQty = isLabel ? labelQty : qty;
                                    String inputUnitQty = isLabel ? labelUnitQty : unitQty;
                                    boolean check = YardQuantityUtils.validateInputYards(detailModel.orderType, detailModel.orderDetailVo, isLabel, inputQty, inputUnitQty, detailModel.ycCountFormat);
                                    // When validateInputYards returns true, the listener returns
                                    // true and dispatches nothing; otherwise balanceEdit is
                                    // dispatched and false is returned to the helper.
                                    if (check) {
                                        return true;
                                    }
                                    actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.balanceEdit, qty, unitQty, labelQty, labelUnitQty, isLabel);
                                    return false;
                                }
                            });
                        }
                    }
                    break;
                    case "ORDER_REFRESH_AVE_PRICE":
                        // 刷新均价
                        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.Refresh_ave_price);
                        break;
                    case "order_inventory_type":
                        //盘点展示切换
                        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.balanceFlagChange, value);
                        break;
                    default:
                        break;
                }
                // Every toggle, even one with an unknown key, ends with a refresh of the edit
                // panel's adapter.
                if (view_total_edit_info != null) {
                    view_total_edit_info.refreshAdapter();
                }
            }
        };

        if (view_total_edit_info != null) {
            view_total_edit_info.setClickLister(visibilityListener);
        }
    }

    @Override
    public void initData() {
        // The VAT row is hidden for transfer, delivery, receive and purchase-apply orders; every
        // other type shows the rate through priceFormat and the amount rounded to two places.
        if ("transfer".equals(detailModel.orderType) || "delivery".equals(detailModel.orderType) ||
                "receive".equals(detailModel.orderType) || "purchaseApply".equals(detailModel.orderType)) {
            rl_vat.setVisibility(View.GONE);
        } else {
            tv_vat.setText(getString(R.string.vat_tip) + priceFormat.format(detailModel.orderDetailVo.getTaxRate()) + "%");
            tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        if (detailModel.orderDetailVo == null) {
            LogUtils.logTaggedEvent(viewTag, ">>>  billDetailModel.orderDetailVo == null");
            return;
        }

        // A stopped sales order hides the add and scan entries even if initView showed them.
        if ("sales".equals(detailModel.orderType) && !TextUtils.isEmpty(detailModel.orderDetailVo.getOrderStatus())
                && "stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
            iv_add_product.setVisibility(View.GONE);
            v_scan_product.setVisibility(View.GONE);
        }
        refreshProductList();

        updateProductCount();
    }

    /**
     * Shows the line count in parentheses, e.g. "(12)", formatted with thousands separators when
     * the owner's setting asks for it; a null or empty list clears the text.
     */
    void updateProductCount() {
        List<OrderDetailVO> data = detailModel.orderDetailVo.getDetails();

        if (!ParseUtils.isEmptyList(data)) {
            boolean showFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            String countString = String.valueOf(data.size());
            tv_product_count.setText("(" + (showFlag ? ThousandsFormatUtils.formatNumbersInText(getActivity(), countString, -1) : countString) + ")");
        } else {
            tv_product_count.setText("");
        }
    }

    /**
     * Used after each sort change: it redraws totals, tells the list adapter its data changed and
     * updates the count.
     */
    public void refreshAll() {
        refreshProductList();
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.Adapter_datachanged);
        updateProductCount();
    }

    @Override
    public void refreshTax() {
        // The amount panel asks for this at the end of its own recalculation, so the order amount
        // is not recalculated again (updateTaxAmount would, and the two would call each other).
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateTaxAmt);
        // Redraws the tax label from the amount calculateTaxAmt has just set.
        onSaveComplete();
    }

    @Override
    public void refreshScanResult() {
        refreshProductList();
    }

    @Override
    public void refreshTotal() {
        refreshProductList();
    }
}
