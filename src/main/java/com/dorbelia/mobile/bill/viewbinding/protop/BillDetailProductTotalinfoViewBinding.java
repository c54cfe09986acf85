/*
 * Drives one product panel of a bill detail screen. The panel is either side 1, which also shows
 * the VAT row and the editable totals, or side 2, which hides them. Most actions and figures come
 * from the ProtopActionHandler through dispatchAction with a PROTOP_REQUEST_ACTION key: adding,
 * scanning, sorting, collapsing, one-key processing, most counts, and the tax and order-amount
 * calculations. Their results land in the shared BillDetailModel, and this class reads its
 * orderDetailVo and flag objects to rebuild a list of TotalInfoBean rows and the VAT and
 * total-amount texts. refreshTotalInfo rebuilds the rows at once, but they reach the two total
 * views only in a delayed main-thread post. VAT changes flow from the dialog or keypad through
 * setVatRate or the tax-amount input into refreshVatAmount.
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
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ThousandsContent;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProduvtsDatabinding;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.base.http.MainThreadPoster;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.dialog.VatSettingDialog;
import com.dorbelia.mobile.yard.quantity.CutQuantityDialogHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own callback in three roles: as DealCallback it gets onDealFinished after a one-key
 * action, and as VatSettingListener it gets the chosen rate. As BillTabView it receives refreshes
 * from the containing screen, such as refreshTax, refreshTotal and refreshScanResult.
 */
public class BillDetailProductTotalinfoViewBinding extends BaseBillViewHolder implements ProDetailProduvtsDatabinding.DealCallback, VatSettingDialog.VatSettingListener, BillTabView {
    @BindView(5740)
    View llHiddenListView;
    @BindView(6916)
    RelativeLayout rlScan;
    @BindView(8321)
    TextView tv_product_count;
    @BindView(8335)
    TextView tvProductList;
    @BindView(5317)
    ImageView ivUpdown;
    @BindView(5888)
    LinearLayout llProductListSort;
    @BindView(5824)
    LinearLayout llOnekey;
    @BindView(8073)
    TextView tvOnekeyProcess;
    @BindView(8072)
    TextView tvOnekeyDisassemble;
    @BindView(8071)
    TextView tvOnekeyAssemble;
    @BindView(6969)
    RelativeLayout rl_vat;
    @BindView(9086)
    TotalInfoEditView view_total_edit_info;
    @BindView(9073)
    TotalInfoView view_process_total_info;
    @BindView(8672)
    TextView tv_vat;
    @BindView(8673)
    TextView tv_vat_amt;
    @BindView(8616)
    TextView tv_total_amt;
    @BindView(8617)
    TextView tv_total_amt_label;
    @BindView(5949)
    LinearLayout llSelectProduct;
    @BindView(5232)
    ImageView ivProductListSort;
    @BindView(6640)
    RelativeLayout rlAddProduct;
    @BindView(4982)
    ImageView ivAddProduct;
    @BindView(9009)
    View v_scan_product;
    /**
     * Rows for view_process_total_info, in display order. refreshTotalInfo clears and refills this
     * list, and refreshTotalInfoLists may append the shared average-price row at its end, which
     * updateCostVisibility expects to find in last place.
     */
    List<TotalInfoBean> totalInfoBeans = new ArrayList<>();
    /**
     * Only 1 and 2 behave consistently, since some branches test for 1 and others for 2; the
     * constructor always overwrites this default.
     */
    protected int processType = 2;
    /**
     * Receives keypad results for both VAT inputs; it must exist before totalInfoHelper is built,
     * because the popup is constructed with it.
     */
    protected InputCallback inputCallback;
    /**
     * Keypad popup shared by the VAT-rate entry (request code 10007) and the tax-amount entry
     * (10008); the code it is shown with comes back in onInput.
     */
    protected NumberKeyboardPopup totalInfoHelper;
    protected int sortMode;  // 0:初始 1:正序 2：逆序
    protected ProtopActionHandler actionHandler;
    /**
     * Created in initView and used only by the balance toggle in the shared total-info listener to
     * edit remainder quantities.
     */
    CutQuantityDialogHelper yardHelper = null;
    /**
     * Set back to true each time the assemble button text is restored.
     */
    boolean assembleReset = true;

    /**
     * processType and actionHandler are assigned before initView, which branches on processType.
     */
    protected BillDetailProductTotalinfoViewBinding(Activity activity, View rootview,
                                                    int processFlag
            , ProtopActionHandler actionHandler, BillDetailModel billDetailModel) {
        super(activity, rootview, billDetailModel);
        this.actionHandler = actionHandler;
        this.processType=processFlag;
        initView();
    }

    /**
     * Forwards its arguments unchanged to the protected constructor.
     */
    public static BillDetailProductTotalinfoViewBinding newInstance(Activity activity, View rootview,
                                                                    int processFlag
            , ProtopActionHandler actionHandler, BillDetailModel billDetailModel) {
        return new BillDetailProductTotalinfoViewBinding(activity, rootview,processFlag, actionHandler,
                billDetailModel);
    }

    /**
     * Pushes the current rows to both total views at once, without rebuilding them and without the
     * delay used by postRefreshTotals.
     */
    @Override
    public void updateAmounts() {
        refreshTotalInfoLists();
    }

    @Override
    protected String initViewTag() {
        return null;
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10001 and 10011 only reset the detail amounts. Code 10016 brings back a
        // serializable list under "assembleProducts", which goes to the handler before the totals
        // are reread and the adapter is refreshed. Other codes are left to the superclass.
        if (requestCode == 10001 || requestCode == 10011) {
            // 重置一下金额
            resetProducts();
        } else if (requestCode == 10016) {
            List<OrderDetailVO> list = (List<OrderDetailVO>) data.getSerializableExtra("assembleProducts");
            actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.afterSelectAssembleProducts, list);
            // Local totals are copied into the model only when the product total is non-null, and
            // the delivery total is copied with it even if it is null. refreshVatAmount(true) then
            // recalculates tax and the order amount from them.
            if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
                detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
                detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
                refreshVatAmount(true);
            }
            actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.updateAdapter, processType);
        }
    }

    /**
     * The handler first resets the details of this side, and then the model totals and tax are
     * refreshed from the order's local totals.
     */
    public void resetProducts() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.resetDetails, processType);
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
            refreshVatAmount(true);
        }
    }

    /**
     * Syncs the visibility of the trailing average-price row with orderCostFlag. Only the last row
     * is checked, so this takes effect only after refreshTotalInfoLists has appended that row;
     * with an empty list or a different last row nothing changes.
     */
    public void updateCostVisibility() {
        if (!ParseUtils.isEmptyList(totalInfoBeans)) {
            TotalInfoBean costBean = totalInfoBeans.get(totalInfoBeans.size() - 1);
            if ("ORDER_REFRESH_AVE_PRICE".equals(costBean.getType())) {
                costBean.setVisible(detailModel.orderProductFlags.isOrderCostFlag());
                if (null != view_process_total_info) {
                    view_process_total_info.refreshAdapter();
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Side 1 gets the in-detail title plus the VAT row and edit totals; any other value gets
        // the out-detail title and hides both.
        if (processType == 1) {
            tvProductList.setText(getString5(R.string.print_in_detail));
            rl_vat.setVisibility(View.VISIBLE);
            view_total_edit_info.setVisibility(View.VISIBLE);
            // On side 1, a new order in a non-Chinese locale replaces the localized title with a
            // fixed English text.
            if (detailModel.isNewOrder && LocaleUtils.isNonChineseLocale(getActivity(), "app")) {
                tvProductList.setText("Select Stock-in Details");
            }
        } else {
            tvProductList.setText(getString5(R.string.print_out_detail));
            rl_vat.setVisibility(View.GONE);
            view_total_edit_info.setVisibility(View.GONE);
        }
        boolean parallelUnitReadonlyFlag = detailModel.orderDetailVo.isParallelUnitReadonlyFlag();
        // Add and scan are hidden when parallel units are read-only or the user lacks edit
        // permission. Otherwise add is shown, and scan is made visible only when barcode is
        // enabled; if not, it keeps whatever visibility the layout gave it.
        if (parallelUnitReadonlyFlag || !detailModel.localOrderPermission.isEditOrderPermission()) {
            v_scan_product.setVisibility(View.GONE);
            ivAddProduct.setVisibility(View.GONE);
        } else {
            ivAddProduct.setVisibility(View.VISIBLE);
            if (isBarcodeEnabled()) {
                v_scan_product.setVisibility(View.VISIBLE);
            }
        }
        tv_total_amt.setText(CurrencyUtils.getCurrencySymbol(activity));
        // The callback must be created before the popup that is built with it.
        createInputCallback();
        totalInfoHelper = new NumberKeyboardPopup(activity, inputCallback, 1);
        // 调整一下箭头方向
        ivUpdown.setImageResource(R.mipmap.downarrow);
        yardHelper = new CutQuantityDialogHelper(getActivity());

        setupTotalInfoListeners();
    }

    @Override
    public void initData() {
        // Tax texts come straight from orderDetailVo; the tax amount is rounded half-up to two
        // places, so 12.345 shows as 12.35.
        tv_vat.setText(getString5(R.string.vat_tip) + priceFormat.format(detailModel.orderDetailVo.getTaxRate()) + "%");
        tv_vat_amt.setText(getString5(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, RoundingMode.HALF_UP));
        updateOneKeyButtons();
        refreshTotalInfo();
        refreshProductCount();
    }

    /**
     * Rebuilds totalInfoBeans from scratch in a fixed order that becomes the display order: yard
     * labels, boxes, counts, inventory change, total sum, volume, weight. bindTotalAmount updates
     * at once, but the rows reach the views only when the delayed post runs. clear also drops the
     * appended average-price row, which refreshTotalInfoLists adds again.
     */
    public void refreshTotalInfo() {
        bindTotalAmount(detailModel.orderDetailVo);
        totalInfoBeans.clear();
        addYardsQty(detailModel.orderDetailVo, detailModel.orderProductFlags);
        addBoxTotal(detailModel.orderDetailVo, detailModel.orderProductFlags);
        addCountTotal(detailModel.orderProductFlags);
        addInventoryReduction(detailModel.orderProductFlags);
        addTotalSum(detailModel.orderProductFlags);
        addVolumeTotal(detailModel.orderDetailVo, detailModel.orderProductFlags);
        addWeightTotal(detailModel.orderDetailVo, detailModel.orderProductFlags);
        postRefreshTotals();
    }

    /**
     * Process stays enabled only while the order is unprocessed; disassemble checks the in-side or
     * out-side decomposed flag, chosen by processType.
     */
    void updateOneKeyButtons() {
        boolean busProcessed = detailModel.orderDetailVo.getProcessed();
        tvOnekeyProcess.setEnabled(!busProcessed);
        tvOnekeyDisassemble.setEnabled(processType == 1 ?
                !detailModel.orderDetailVo.getInDecompd() : !detailModel.orderDetailVo.getOutDecompd());
    }

    /**
     * The action string is the one passed to process_oneKeyDeal, so these labels, including the
     * spelling CONFIIRM_ASSEMBLE, must match the dispatching calls. ASSEMBLE shows the selection
     * UI, and CONFIIRM_ASSEMBLE hides it again and restores the button text. PROCESS and
     * DISASSEMBLE re-evaluate which one-key buttons stay enabled.
     */
    @Override
    public void onDealFinished(String actiontype, boolean isReset) {
        switch (actiontype) {
            case "PROCESS":
                updateOneKeyButtons();
                break;
            case "ASSEMBLE":
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.HideAndShowSelect, processType, true);
                break;
            case "CONFIIRM_ASSEMBLE":
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.HideAndShowSelect, processType, false);
                tvOnekeyAssemble.setText(getString5(R.string.assemble));
                assembleReset = true;
                break;
            case "DISASSEMBLE":
                updateOneKeyButtons();
                break;
            default:
                break;
        }
    }

    @OnClick(5888)
    public void onIvProductListSortClicked() {
        cycleSortMode();
    }

    /**
     * Cycles the mode 0 → 1 → 2 → 0. From 0 a click gives 1 (ascending icon), the next gives 2
     * (descending), and the third returns to 0, which resets the sort. Each mode tells the handler
     * how to order this side, then refreshes totals, adapter and count.
     */
    private void cycleSortMode() {
        sortMode = (++sortMode) % 3;
        switch (sortMode) {
            case 0:
                ivProductListSort.setImageResource(R.mipmap.icon_sort_none);
                //默认
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_reset, processType);
                refreshAll();
                break;
            case 1:
                ivProductListSort.setImageResource(R.mipmap.icon_sort_up);
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_positive, processType);
                refreshAll();
                break;
            case 2:
                ivProductListSort.setImageResource(R.mipmap.icon_sort_down);
                //排序
                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_Sort_inverted, processType);
                refreshAll();
                break;
        }
    }

    @OnClick(4982)
    public void onAddProductClicked() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.AddGoods, processType);
    }

    @OnClick(9009)
    public void onScanProductClicked() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.ScanAddGoods, processType);
    }

    /**
     * Both the hidden-list area and the arrow toggle the list. A true result from the handler
     * shows the down arrow and false the up arrow, while isClickProcessIn records whether side 1
     * was the one toggled.
     */
    @OnClick({5740, 5317})
    public void onIvUpdownClicked() {
        boolean isUp = (boolean) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.List_hidden, processType);
        if (processType == 1) {
            detailModel.isClickProcessIn = true;
        } else {
            detailModel.isClickProcessIn = false;
        }
        if (isUp) {
            ivUpdown.setImageResource(R.mipmap.downarrow);
        } else {
            ivUpdown.setImageResource(R.mipmap.uparrow);
        }
    }

    @OnClick(8673)
    public void onTvVatAmtClicked() {
        showVatAmountInput();
    }

    @OnClick(8672)
    public void onTvVatClicked() {
        showVatSettingDialog();
    }

    /**
     * Needs at least one product. Unlike disassemble and process it does not call
     * resetAssembleState first; onDealFinished restores that state when CONFIIRM_ASSEMBLE
     * finishes.
     */
    @OnClick(8071)
    public void onTvOnekeyAssembleClicked() {
        if (!checkProductsAdded()) return;
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.process_oneKeyDeal, processType, "CONFIIRM_ASSEMBLE", this);
    }

    @OnClick(8072)
    public void onTvOnekeyDisassembleClicked() {
        if (!checkProductsAdded()) return;
        resetAssembleState();
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.process_oneKeyDeal, processType, "DISASSEMBLE", this);
    }

    @OnClick(8073)
    public void onTvOnekeyProcessClicked() {
        if (!checkProductsAdded()) return;
        resetAssembleState();
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.process_oneKeyDeal, processType, "PROCESS", this);
    }

    /**
     * Hides the assemble selection and restores the button text, so starting disassemble or
     * process leaves no assemble selection open.
     */
    void resetAssembleState() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.HideAndShowSelect, processType, false);
        tvOnekeyAssemble.setText(getString5(R.string.assemble));
        assembleReset = true;
    }

    /**
     * Performs the same steps as resetProducts.
     */
    @Override
    public void showOrderTotal() {
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.resetDetails, processType);
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
            refreshVatAmount(true);
        }
    }

    /**
     * Only redraws the saved tax amount; nothing is recalculated.
     */
    @Override
    public void onSaveComplete() {
        // 更新税金 金额
        tv_vat_amt.setText(getString5(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Side 2 hides the amount; otherwise a null total counts as zero. The text is set as symbol,
     * space and number, then passed to ResourceUtils.setFormattedText with the number swapped for
     * %s as template and the number as argument: "$ 12.50" becomes template "$ %s" with argument
     * "12.50".
     */
    private void bindTotalAmount(OrderVO orderVO) {
        if (2 == processType) {
            tv_total_amt_label.setVisibility(View.GONE);
            tv_total_amt.setVisibility(View.GONE);
        } else {
            BigDecimal totalProductAmount = orderVO.getLocalTotalProductAmt();
            if (totalProductAmount == null) totalProductAmount = BigDecimal.ZERO;
            tv_total_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + " " + BigDecimalUtils.formatDecimal(totalProductAmount, detailModel.dftwo, true));
            ResourceUtils.setFormattedText(tv_total_amt, true,
                    tv_total_amt.getText().toString().replace(BigDecimalUtils.formatDecimal(totalProductAmount, detailModel.dftwo, true), "%s"),
                    BigDecimalUtils.formatDecimal(totalProductAmount, detailModel.dftwo, true));
        }

    }

    /**
     * Only side 1 with yards and label quantity enabled gets this row. The total sums labelQty ×
     * unitRate over the in-details, so 3 × 10 plus 2 × 5 gives 40, and a null or empty list gives
     * 0. The empty-unit tip follows the formatted number.
     */
    private void addYardsQty(OrderVO orderVO, OrderProductFlags orderProductFlags) {
        if (processType == 1 && orderProductFlags.isYards() && orderProductFlags.isLabelQtyFlag()) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            BigDecimal yardcount = BigDecimal.ZERO;
            List<OrderDetailVO> orderDetailVOList = orderVO.getInDetails();
            if (!CollectionUtils.isListNullOrEmpty(orderDetailVOList)) {
                for (OrderDetailVO orderDetailVO : orderDetailVOList) {
                    yardcount = yardcount.add(orderDetailVO.getLabelQty().multiply(orderDetailVO.getUnitRate()));
                }
            }
            totalInfoBean.setLabel(getString5(R.string.text_yards_label_qty));
            totalInfoBean.setContent(detailModel.ycCountFormat.format(yardcount) +
                    OrderProductHelper.getEmptyUnitTip(detailModel.orderProductFlags.getParallUnitList()));
            totalInfoBeans.add(totalInfoBean);
        }
    }

    /**
     * Side 2 reads the out-side box total and side 1 the local total, with null treated as 0. A
     * customised box flag uses the custom title instead of the standard label.
     */
    private void addBoxTotal(OrderVO orderVO, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isBoxFlag()) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            BigDecimal boxcount = orderVO.getLocalTotalBox();
            if (2 == processType) {
                boxcount = orderVO.getLocalOutTotalBox();
            }
            if (boxcount == null) boxcount = BigDecimal.ZERO;
            if (orderProductFlags.isBoxCustFlag()) {
                totalInfoBean.setLabel(orderProductFlags.getTittltNameCn());
            } else {
                totalInfoBean.setLabel(getString5(R.string.totalboxsum));
            }
            totalInfoBean.setContent(detailModel.ycCountFormat.format(boxcount));
            totalInfoBeans.add(totalInfoBean);
        }
    }

    /**
     * Always adds rows: one on side 2, and two on side 1 (display quantity, then received total).
     * The handler's ThousandsContent gives the plain text and the count and unit arrays paired
     * into a spannable. The true argument sets this call apart from the one in addTotalSum, which
     * passes false.
     */
    private void addCountTotal(OrderProductFlags flags) {
        TotalInfoBean totalInfoBean = new TotalInfoBean();
        ThousandsContent content;
        if (2 == processType) {
            totalInfoBean.setLabel(getString5(R.string.outdetails_count));
            content = (ThousandsContent) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateOutWarehouseCount, true);
            totalInfoBean.setContent(content.getContent());
            totalInfoBean.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, content.getCountArr(), content.getUnitArr()));
            totalInfoBeans.add(totalInfoBean);
        } else {
            totalInfoBean.setLabel(getString5(R.string.str_displayQty));
            content = (ThousandsContent) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateInWarehouseCount, true);
            totalInfoBean.setContent(content.getContent());
            totalInfoBean.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, content.getCountArr(), content.getUnitArr()));
            TotalInfoBean receiveCount = new TotalInfoBean();
            receiveCount.setLabel(getString5(R.string.revivery_product_total_sum_tip));
            ThousandsContent content2 = (ThousandsContent) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateTotalReceiveCount);
            receiveCount.setContent(content2.getContent());
            receiveCount.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, content2.getCountArr(), content2.getUnitArr()));

            totalInfoBeans.add(totalInfoBean);
            totalInfoBeans.add(receiveCount);
        }
    }

    /**
     * Present only when a custom formula is active. The label reads minus on side 2 and plus
     * otherwise, and the handler computes the value for this processType.
     */
    private void addInventoryReduction(OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isCustFormulaFlag()) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            if (2 == processType) {
                totalInfoBean.setLabel(getString5(R.string.stock_num_minus));
            } else {
                totalInfoBean.setLabel(getString5(R.string.stock_num_plus));
            }
            ThousandsContent content = (ThousandsContent) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateTotalInventoryReduction, processType);
            totalInfoBean.setContent(content.getContent());
            totalInfoBean.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, content.getCountArr(), content.getUnitArr()));
            totalInfoBeans.add(totalInfoBean);
        }
    }

    /**
     * The sum is computed on every rebuild but shown only when the unit flag is on.
     */
    private void addTotalSum(OrderProductFlags flags) {
        TotalInfoBean totalInfoBean = new TotalInfoBean();
        totalInfoBean.setLabel(getString5(R.string.totalsum));
        ThousandsContent content;
        if (2 == processType) {
            content = (ThousandsContent) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateOutWarehouseCount, false);
            totalInfoBean.setContent(content.getContent());
            totalInfoBean.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, content.getCountArr(), content.getUnitArr()));
        } else {
            content = (ThousandsContent) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateInWarehouseCount, false);
            totalInfoBean.setContent(content.getContent());
            totalInfoBean.setSpannableStringBuilder(ResourceUtils.buildPairedSpans(activity, content.getCountArr(), content.getUnitArr()));
        }
        if (flags.isUnitFlag()) {
            totalInfoBeans.add(totalInfoBean);
        }
    }

    /**
     * Needs the measurement flag and shouldShowVolume, and side 2 uses the out-side volume, with
     * null counted as 0. A positive value below 0.000001, e.g. 0.0000005, shows the placeholder
     * text. Every other value, negatives included, is formatted by dfour from its absolute value,
     * so -2.5 shows as 2.5.
     */
    private void addVolumeTotal(OrderVO orderVO, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isMeasFlag() && shouldShowVolume(orderProductFlags)) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();

            totalInfoBean.setLabel(getString5(R.string.order_total_item_volume));
            totalInfoBean.setUnit("m³");

            BigDecimal volume = orderVO.getLocalTotalVolume();
            if (2 == processType) {
                volume = orderVO.getLocalOutTotalVolume();
            }
            if (volume == null) volume = BigDecimal.ZERO;
            if (volume.compareTo(BigDecimal.ZERO) == 1 && volume.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                totalInfoBean.setContent(getString5(R.string.str_volume_default));
            } else {
                totalInfoBean.setContent(detailModel.dfour.format(volume.abs()));
            }
            totalInfoBeans.add(totalInfoBean);
        }
    }

    /**
     * Same steps as addVolumeTotal, but with weight values, kg as unit and the same placeholder
     * for positive values below 0.000001.
     */
    private void addWeightTotal(OrderVO orderVO, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isWeightFlag() && shouldShowWeight(orderProductFlags)) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            totalInfoBean.setLabel(getString5(R.string.order_total_item_weight));
            totalInfoBean.setUnit("kg");
            BigDecimal weight = orderVO.getLocalTotalWeight();
            if (2 == processType) {
                weight = orderVO.getLocalOutTotalWeight();
            }
            if (weight == null) weight = BigDecimal.ZERO;
            if (weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                totalInfoBean.setContent(getString5(R.string.str_volume_default));
            } else {
                totalInfoBean.setContent(detailModel.dfour.format(weight.abs()));
            }
            totalInfoBeans.add(totalInfoBean);
        }
    }

    /**
     * Shows this side's product count in parentheses, e.g. "(12)". The number goes through
     * thousands formatting when the owner's operator-show flag is on, and with no products the
     * text is cleared.
     */
    void refreshProductCount() {
        List<OrderDetailVO> products = (List<OrderDetailVO>) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.getOrderProductsByProcessFlag, processType);
        if (!ParseUtils.isEmptyList(products)) {
            boolean operFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
            String count = String.valueOf(products.size());
            tv_product_count.setText("(" + (operFlag ? ThousandsFormatUtils.formatNumbersInText(getActivity(), count, -1) : count) + ")");
        } else {
            tv_product_count.setText("");
        }
    }

    protected void showVatSettingDialog() {
        VatSettingDialog.VatSettingBuilder builder = new VatSettingDialog.VatSettingBuilder(activity, this);
        LogUtils.logTaggedEvent("ch_vat_setting", "--- orderType == " + detailModel.orderType);
        builder.setTitle(getString5(R.string.tip_select_vat));
        builder.create().show();
    }

    /**
     * vatInput must parse as a decimal, because new BigDecimal throws NumberFormatException
     * otherwise. The label shows the input as typed, the model keeps the parsed rate, and then tax
     * and order amount are recalculated.
     */
    private void setVatRate(String vatInput) {
        tv_vat.setText(getString5(R.string.vat_tip) + vatInput + "%");
        detailModel.orderDetailVo.setTaxRate(new BigDecimal(vatInput));
        refreshVatAmount(true);
    }

    /**
     * Full refresh in this order: button states, total rows, the handler's adapter for this side,
     * then the product count.
     */
    public void refreshAll() {
        updateOneKeyButtons();
        refreshTotalInfo();
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.Adapter_datachanged, processType);
        refreshProductCount();
    }

    /**
     * A tax amount can be typed only when the rate is above zero; otherwise a toast is shown. The
     * keypad opens with request code 10008. Its text is the current non-zero tax amount formatted
     * by dftwo, or the hint when the amount is null or zero.
     */
    protected void showVatAmountInput() {
        if (detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) == 1) {
            String message = getString5(R.string.hint_input_vat_amt);
            if (detailModel.orderDetailVo.getTaxAmt() != null && detailModel.orderDetailVo.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
                message = detailModel.dftwo.format(detailModel.orderDetailVo.getTaxAmt());
            }
            totalInfoHelper.setKeyboardType(2);
            totalInfoHelper.show5("", 10008, "", message, 2);
        } else {
            showToast(getString5(R.string.vatAmt));
        }
    }

    /**
     * Guard for the one-key buttons: with no products on this side it shows a toast and returns
     * false.
     */
    boolean checkProductsAdded() {
        List<OrderDetailVO> products = (List<OrderDetailVO>) actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.getOrderProductsByProcessFlag, processType);
        if (ParseUtils.isEmptyList(products)) {
            showToast(getString5(R.string.addgoods_first));
            return false;
        }
        return true;
    }

    /**
     * Routes keypad input by request code: 10007 sets the VAT rate, and 10008 stores the typed tax
     * amount and refreshes without recalculating it, so the typed value is kept. Empty input
     * changes nothing, and the popup is dismissed in every case.
     */
    public void createInputCallback() {
        inputCallback = new InputCallback() {
            @Override
            public void onInput(String goodsprice, String notNeedtip, int reqCode) {
                if (!TextUtils.isEmpty(goodsprice)) {
                    if (reqCode == 10007) {
                        setVatRate(goodsprice);
                    } else if (reqCode == 10008) {
                        // The typed text becomes the tax amount as parsed, so it must be a valid
                        // decimal.
                        detailModel.orderDetailVo.setTaxAmt(new BigDecimal(goodsprice));
                        refreshVatAmount(false);
                    }
                }
                totalInfoHelper.dismiss();
            }

            @Override
            public void cancel() {
                totalInfoHelper.dismiss();
            }
        };
    }

    /**
     * From the VAT dialog, a non-empty value is applied at once. An empty one opens the keypad
     * with code 10007 so a rate can be typed, prefilled with the current non-zero rate or else the
     * hint.
     */
    @Override
    public void onVatRateInput(String goodsprice) {
        if (!TextUtils.isEmpty(goodsprice)) {
            setVatRate(goodsprice);
        } else {
            String message = getString5(R.string.hint_input_vat);
            if (detailModel.orderDetailVo.getTaxRate() != null && detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) != 0) {
                message = priceFormat.format(detailModel.orderDetailVo.getTaxRate());
            }
            totalInfoHelper.show5("", 10007, "", message, 8);
        }
    }

    /**
     * 是否显示体积的汇总
     */
    public boolean shouldShowVolume(OrderProductFlags orderProductFlags) {

        // Volume is shown unless a custom formula is active, both formula strings are set, and one
        // of them contains "meas".
        if (!orderProductFlags.isCustFormulaFlag()) {
            return true;
        }
        String custFormulaInv = detailModel.ownerVO.getOwnerBizVO().getCustFormulaInv();
        String custFormulaAmt = detailModel.ownerVO.getOwnerBizVO().getCustFormulaAmt();

        if (TextUtils.isEmpty(custFormulaInv) || TextUtils.isEmpty(custFormulaAmt)) {
            return true;
        }
        if (custFormulaAmt.contains("meas") || custFormulaInv.contains("meas")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 重量汇总始终显示, 公式检查的结果不参与判断
     */
    public boolean shouldShowWeight(OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isCustFormulaFlag()) {
            String custFormulaInv = detailModel.ownerVO.getOwnerBizVO().getCustFormulaInv();
            String custFormulaAmt = detailModel.ownerVO.getOwnerBizVO().getCustFormulaAmt();

            if (!TextUtils.isEmpty(custFormulaInv) && !TextUtils.isEmpty(custFormulaAmt)
                    && !custFormulaAmt.contains("weight")) {
                custFormulaInv.contains("weight");
            }
        }
        return true;
    }

    /**
     * Any exception while reading the owner's barcode flag counts as enabled, so the scan button
     * is then shown.
     */
    boolean isBarcodeEnabled() {
        try {
            return OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * On side 2, the average-price row at the end of the model's edit list is also appended once
     * to the process rows. It is skipped when the process list is empty or already ends with that
     * type. Both views then get their lists and the same minimum column width.
     */
    private void refreshTotalInfoLists() {
        // 校验一次总进价
        if (processType == 2 && !ParseUtils.isEmptyList(detailModel.totalEditInfoList)) {
            List<TotalInfoBean> totalEditInfoList = detailModel.totalEditInfoList;
            TotalInfoBean totalInfoBean = totalEditInfoList.get(totalEditInfoList.size() - 1);
            if ("ORDER_REFRESH_AVE_PRICE".equals(totalInfoBean.getType())) {
                if (!ParseUtils.isEmptyList(totalInfoBeans) && !"ORDER_REFRESH_AVE_PRICE".equals(totalInfoBeans.get(totalInfoBeans.size() - 1).getType())) {
                    totalInfoBeans.add(totalInfoBean);
                }
            }
        }
        view_process_total_info.setListData(totalInfoBeans);
        view_process_total_info.setMinColumnsWidth(0.22f);
        view_total_edit_info.setListData(detailModel.totalEditInfoList);
        view_total_edit_info.setMinColumnsWidth(0.22f);
    }

    /**
     * With recalculate true the handler computes a new tax amount first; false keeps the stored
     * one, as after the user typed it. The flag is passed on to the order-amount refresh as well.
     */
    public void refreshVatAmount(boolean recalculate) {
        if (recalculate) {
            actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateTaxAmt);
        }
        // 更新税金 金额
        tv_vat_amt.setText(getString5(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, RoundingMode.HALF_UP));
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.RefreshCalculateOrderAmt, recalculate);
    }

    /**
     * One listener serves both total views and branches on itemType; after any toggle only the
     * edit view's adapter is refreshed.
     */
    public void setupTotalInfoListeners() {

        NormalTotalInfoAdapter.VisibilityListener listener = new NormalTotalInfoAdapter.VisibilityListener() {

            @Override
            public void onItemToggle(boolean isChecked, String itemType, boolean isBalancePermission) {
                switch (itemType) {
                    case "order_inventory_type":
                        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.balanceFlagChange, isBalancePermission);
                        break;
                    case "order_balance_type":
                    case "order_label_balance_type":
                        // 编辑余数码数
                        if (isBalancePermission && !detailModel.isOCRFlag && !detailModel.isCloudFlag && isChecked) {
                            if (!detailModel.orderDetailVo.isParallelUnitReadonlyFlag()) {
                                final boolean isLabelBalance = "order_label_balance_type".equals(itemType);
                                yardHelper.showFromDetail(detailModel, "order_label_balance_type".equals(itemType)
                                        , new CutQuantityDialogHelper.QuantityConfirmListener() {
                                            @Override
                                            public boolean onConfirm(String stockBalance, String currentBalance, String stockLabelBalance, String currentLabelBalance) {
                                                String quantity = isLabelBalance ? stockLabelBalance : stockBalance;
                                                String unitRate = isLabelBalance ? currentLabelBalance : currentBalance;
                                                // When validateInputYards returns true, onConfirm
                                                // returns true without dispatching; otherwise all
                                                // four values go to balanceEdit and false is
                                                // returned.
                                                if (YardQuantityUtils.validateInputYards(detailModel.orderType
                                                        , detailModel.orderDetailVo, isLabelBalance, quantity
                                                        , unitRate, detailModel.ycCountFormat)) {
                                                    return true;
                                                }
                                                actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.balanceEdit, stockBalance
                                                        , currentBalance, stockLabelBalance, currentLabelBalance, isLabelBalance);
                                            return false;
                                            }
                                        });
                            }
                        }
                        break;

                    case "order_cost_type":
                        // 切换大小成本
                        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.costFlagChange, isBalancePermission);
                        break;
                    case "ORDER_REFRESH_AVE_PRICE":
                        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.Refresh_ave_price, processType);
                        break;
                    default:
                        break;
                }
                // 刷新列表
                if (null != view_total_edit_info) {
                    view_total_edit_info.refreshAdapter();
                }
            }
        };

        if (null != view_total_edit_info) {
            view_total_edit_info.setClickLister(listener);
        }
        if (null != view_process_total_info) {
            view_process_total_info.setClickLister(listener);
        }

    }

    /**
     * 延迟100毫秒刷新合计信息
     */
    public void postRefreshTotals() {
        // The Runnable reads totalInfoBeans when it runs, not when it is posted, and each call
        // posts its own refresh.
        MainThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                refreshTotalInfoLists();
            }
        }, 100);
    }

    @Override
    public void refreshTax() {
        // Asked for at the end of the amount panel's recalculation: the tax is shown without
        // recalculating the order amount again (refreshVatAmount would, and they'd call each other).
        actionHandler.dispatchAction(PROTOP_REQUEST_ACTION.calculateTaxAmt);
        tv_vat_amt.setText(getString5(R.string.shuie_amt) + CurrencyUtils.getCurrencySymbol(activity) + detailModel.orderDetailVo.getTaxAmt().setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * A scan result triggers the full refreshAll.
     */
    @Override
    public void refreshScanResult() {
        refreshAll();
    }

    /**
     * Rebuilds the rows only; buttons, adapter and product count are left unchanged.
     */
    @Override
    public void refreshTotal() {
        refreshTotalInfo();
    }
}
