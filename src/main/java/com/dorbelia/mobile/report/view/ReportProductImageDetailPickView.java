/*
 * Renders one row of a delivery-remind or receiving-remind report for a DeliveryRemindDetailVO and
 * lets the user select the row and enter the quantity for this delivery or receipt. The host must
 * call setOwnerVo, setViewBinding and the listener setters before bindData, because binding reads
 * the owner flags and the selection map shared with the binding. Selection is stored in two places
 * that the code keeps in step: the row's own selected flag and the shared map keyed by the row's
 * orderDetailId, from which bindData restores the state on each bind. Tapping the quantity picks
 * one input route in a fixed order: WMS plan input, carton input, the host's SN handler, a yards
 * request, and finally the parallel-unit dialog or the number keypad. Each route writes the result
 * back into the row, redraws the quantity cell and reports the new selection to the
 * SelectionListener.
 */
package com.dorbelia.mobile.report.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindSnDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportViewBinding2;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportProductImageDetailPickView extends LinearLayout {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ll_expire_day)
    LinearLayout ll_expire_day;
    @BindView(R.id.tv_produce_date)
    TextView tv_produce_date;
    @BindView(R.id.tv_expire_day)
    TextView tv_expire_day;
    @BindView(R.id.tv_expire_warning)
    TextView tv_expire_warning;
    @BindView(R.id.wareHouse)
    TextView wareHouse;
    @BindView(R.id.branchName)
    TextView branchName;
    @BindView(R.id.saleNumber)
    ThousandsTextView saleNumber;
    @BindView(R.id.alreadyNumber)
    ThousandsTextView alreadyNumber;
    @BindView(R.id.tv_noDelyQtyNow)
    ThousandsTextView tv_noDelyQtyNow;
    @BindView(R.id.tv_delyQtyNow_cn)
    TextView tv_delyQtyNow_cn;
    @BindView(R.id.tv_delyQtyNow)
    ThousandsTextView tv_delyQtyNow;
    @BindView(R.id.tv_delyDate)
    TextView tv_delyDate;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.tv_relate_sn)
    TextView tv_relate_sn;
    @BindView(R.id.tv_productDetails)
    TextView tv_productDetails;
    @BindView(R.id.image_product)
    RoundAngleImageView image_product;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.rl_relate_sn)
    RelativeLayout rl_relate_sn;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_relate_order)
    TextView tv_relate_order;

    @BindView(R.id.iv_select)
    SelectRadio iv_select;
    /**
     * Compared against remindType to choose the label set in initLabels and the placeholder shown
     * in the quantity cell when nothing is entered.
     */
    private static final String P_RECEIVE_REMIND = "ReceiveRemind";
    private static final String P_DELIVERY_REMIND = "DeliveryRemind";
    /**
     * Set from the reportType argument on every bindData call, so it always describes the row
     * bound most recently.
     */
    String remindType;
    String notDeliverySumTip;
    String deliveryThisTip;
    String clientNameTip;
    String addressTip;
    String salesQtyTip;
    String deliveredQtyTip;
    String dateLabel;
    String deliveryQtyErrorTip;
    String deliveryQtyErrorTip2;
    /**
     * Owner switches copied from ownerVO on each bindData, except colorFlag and specFlag, which
     * bindProductName sets.
     */
    boolean separateWareFlag, remarkFlag, colorFlag, specFlag, yardsFlag, imageFlag;
    String aboutSaleLabel = "";
    /**
     * The row currently bound; every click handler, input callback and render helper reads and
     * writes this object.
     */
    DeliveryRemindDetailVO detailVO;

    private boolean showSn, wmsConfirmed;
    private boolean colorNumFlag;
    /**
     * Drops trailing zeros and keeps at most six decimals, e.g. 12.5000 formats as "12.5" and 3 as
     * "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    private DecimalFormat shortQuantityFormat = new DecimalFormat("0.####");
    /**
     * Created once in initNumberInput and reused for every plain quantity entry on this row.
     */
    private NumberKeyboardPopup numberKeypad;
    private DeliveryReceivingRemindReportViewBinding2 viewBinding;
    private boolean showBranch = false;
    /**
     * Field initializers run after the LinearLayout constructor, so getContext() already returns
     * the inflating context here.
     */
    String allotWarehouseName = getContext().getString(R.string.allot_ware_house_name);
    String remarkTip = getContext().getString(R.string.remark_tip);
    IdsCallback imagePreviewer;
    /**
     * Applied to the deliver-this label on every bind.
     */
    int highlightColor = Color.parseColor("#00A6F5");
    OwnerVO ownerVO;
    /**
     * Starts as a private map but is replaced by the binding's map in setViewBinding, so
     * selections made here are visible to the binding and are read back by bindData.
     */
    private Map<String, Boolean> selectedStates = new HashMap<>();
    SelectionListener selectionListener;
    /**
     * Set after the parallel-unit dialog commits, so that the next applySelection call leaves the
     * row as that callback set it.
     */
    private boolean ignoreSelectChange = false;

    /**
     * Must be called before bindData: any entries put into the earlier map are dropped, and the
     * keypad and product-group paths call setRefreshEnabled on this binding.
     */
    public void setViewBinding(DeliveryReceivingRemindReportViewBinding2 binding) {
        this.viewBinding = binding;
        this.selectedStates = binding.getSelectedMap();
    }

    /**
     * Read when the product name is built and when the product-group screen is opened, so set
     * these before bindData.
     */
    public void setColorOptions(boolean selectColorFlag, boolean colorNumFlag) {
        this.selectColorFlag = selectColorFlag;
        this.colorNumFlag = colorNumFlag;
    }

    /**
     * Defaults to true, so the color choice applies unless setColorOptions turns it off.
     */
    private boolean selectColorFlag = true;

    public ReportProductImageDetailPickView(Context context) {
        this(context, null);
    }

    public ReportProductImageDetailPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so inflation, view binding and keypad setup happen exactly
     * once per instance.
     */
    public ReportProductImageDetailPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, which looks up the child
     * ids; the keypad needs the context to be an Activity.
     */
    void initViews() {
        LinearLayout.inflate(getContext(), R.layout.view_report_product_image_pick, this);
        ButterKnife.bind(this);
        initNumberInput();
    }

    /**
     * Skips zero ids and returns the first non-zero one as text, e.g. [0, 57, 9] gives "57"; an
     * empty list or one with only zeros gives "".
     */
    public String firstProdPhotoId(List<Long> idList) {
        if (!ParseUtils.isEmptyList(idList)) {
            for (Long id : idList) {
                if (id != 0) {
                    return String.valueOf(id);
                }
            }
        }
        return "";
    }

    private InputCallback numberInputListener;

    /**
     * Guarded by the listener field so that repeated calls do not build a second keypad.
     */
    public void initNumberInput() {
        if (numberInputListener != null) {
            return;
        }
        numberInputListener = new InputCallback() {
            @Override
            public void onInput(String result, String unformatResult, int type) {
                if (!TextUtils.isEmpty(result)) {
                    BigDecimal bigDecimal = new BigDecimal(result);
                    boolean selected = !BigDecimalUtils.isNullOrZero(bigDecimal);

                    if (bigDecimal.multiply(detailVO.getQty()).compareTo(BigDecimal.ZERO) == -1) {
                        ToastUtils.showShortToast(getContext(), deliveryQtyErrorTip);
                        return;
                    }

                    if (yardsFlag && ((bigDecimal.compareTo(BigDecimal.ZERO) == 0 && ParseUtils.isEmptyList(detailVO.getDetailYards())) ||
                            (bigDecimal.compareTo(BigDecimal.ZERO) != 0 && bigDecimal.compareTo(detailVO.getNoDeldQty()) != 0))) {
                        ToastUtils.showShortToast(getContext(), deliveryQtyErrorTip2);
                        return;
                    }

                    // The display and the selection change before the quantity is stored, and the
                    // listener is called last so it sees the stored value.
                    setDelyQtyText(String.valueOf(bigDecimal), false);
                    LogUtils.logTaggedEvent("zy_DelyQtyNow", detailVO.getDelyQtyNow() + "_5");
                    iv_select.setSelected(selected);
                    setItemSelected(detailVO, selected);
                    detailVO.setDelyQtyNow(bigDecimal);
                    selectionListener.onSelectionChanged(selected);
                }
                numberKeypad.dismiss();
            }

            @Override
            public void cancel() {
                numberKeypad.dismiss();
            }
        };
        // The cast requires this view to be inflated with an Activity context.
        numberKeypad = new NumberKeyboardPopup(((Activity) getContext()), numberInputListener, 1);

    }

    /**
     * One handler for all tappable children; it branches on the clicked view's id.
     */
    @OnClick({R.id.tv_delyQtyNow, R.id.tv_delyQtyNow_cn, R.id.iv_select, R.id.image_product, R.id.tv_relate_order, R.id.tv_relate_sn})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delyQtyNow) {
            // Read-only parallel-unit rows ignore quantity taps, selection taps and label taps;
            // the image and related-order taps still work.
            if (detailVO.isParallelUnitReadonlyFlag()) {
                return;
            }
            // The WMS route is used for auto-planned rows with a warehouse unless the row is
            // delivered by carton and already has a non-zero carton count; that case falls through
            // to the carton route.
            if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(detailVO), detailVO)
                    && (!ReportUtil.isCartonDelivery(detailVO) || BigDecimalUtils.isNullOrZero(detailVO.getCartons()))) {
                // The report kind is decided by comparing the host activity's name string set
                // through setActivityType.
                boolean isDeliveryReport = "DeliveryDetailsReportActivity".equals(activityType);
                ReportUtil.openWmsQtyInput((Activity) getContext(), isDeliveryReport, wmsConfirmed, ReportUtil.ownerOrEmpty(detailVO), detailVO, new Runnable() {
                    @Override
                    public void run() {
                        boolean selected = !BigDecimalUtils.isNullOrZero(detailVO.getWmsPlanQty());
                        setWmsDelyQtyText(String.valueOf(detailVO.getWmsPlanQty()), false);
                        setItemSelected(detailVO, selected);
                        iv_select.setSelected(selected);
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selected);
                        }
                    }
                });
                return;
            }
            if (ReportUtil.hasCartons(ReportUtil.ownerOrEmpty(detailVO), detailVO)) {
                boolean isDeliveryReport = "DeliveryDetailsReportActivity".equals(activityType);
                ReportUtil.openCartonInput((Activity) getContext(), isDeliveryReport, wmsConfirmed, ReportUtil.ownerOrEmpty(detailVO), detailVO, new Runnable() {
                    @Override
                    public void run() {
                        // After carton input, the WMS plan quantity drives the row while WMS is
                        // not yet confirmed; otherwise the row's this-time quantity does.
                        boolean selected;
                        if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(detailVO), detailVO) && !wmsConfirmed) {
                            selected = !BigDecimalUtils.isNullOrZero(detailVO.getWmsPlanQty());
                            setWmsDelyQtyText(String.valueOf(detailVO.getWmsPlanQty()), false);
                        } else {
                            selected = !BigDecimalUtils.isNullOrZero(detailVO.getDelyQtyNow());
                            setDelyQtyText(String.valueOf(detailVO.getDelyQtyNow()), false);
                        }
                        setItemSelected(detailVO, selected);
                        iv_select.setSelected(selected);
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selected);
                        }
                    }
                });
                return;
            }
            // SN-managed rows go to the host only when a DetailActionListener is set; without one
            // they fall through to the yards and keypad routes.
            if (detailActionListener != null && ReportUtil.isSnManaged(detailVO)) {
                detailActionListener.onDelyQtyClick(detailVO);
                return;
            }
            // Yard-managed owners first fetch the yard list; loadYardsList then decides between
            // the yards callback and the keypad.
            if (yardsFlag) {
                loadYardsList(detailVO.getOrderId(), detailVO.getOrderDetailId());
                return;
            }
            showQtyKeypad(detailVO);
        } else if (v.getId() == R.id.iv_select) {
            if (detailVO.isParallelUnitReadonlyFlag()) {
                return;
            }
            // Tapping the radio flips the current state; selecting passes "all", which
            // applyBulkSelection records on the row.
            if (detailVO.isSelected() == Boolean.TRUE) {
                applyBulkSelection(false, "");
            } else {
                applyBulkSelection(true, "all");
            }
            // applyBulkSelection may leave the row unchanged, so the map is written and the
            // listener notified here regardless, and the listener can hear the same state twice.
            selectedStates.put(String.valueOf(detailVO.getOrderDetailId()), detailVO.isSelected());
            selectionListener.onSelectionChanged(detailVO.isSelected());
        } else if (v.getId() == R.id.image_product) {
            if (imagePreviewer != null) {
                imagePreviewer.onIdsSelected(detailVO.getProdPhotoIdList());
            }
        } else if (v.getId() == R.id.tv_relate_order) {
            if (detailActionListener != null) {
                detailActionListener.onRelateOrderClick(detailVO);
            }
        } else if (v.getId() == R.id.tv_delyQtyNow_cn) {
            if (detailVO.isParallelUnitReadonlyFlag()) {
                return;
            }
            // Tapping the deliver-this label only ever selects, filling the default quantity in
            // the same way as the radio.
            applyBulkSelection(true, "all");
        }
    }

    /**
     * Callers pass the bound row, so detail and the detailVO field are the same object here.
     */
    public void showQtyKeypad(final DeliveryRemindDetailVO detail) {
        // Parallel-unit rows that are not yard-managed use a dedicated dialog; list refresh is
        // switched off on the binding before it opens.
        if (ReportUtil.hasParallelUnitForDetail(detail) && !detail.isYardsFlag()) {
            viewBinding.setRefreshEnabled(false);
            ReportUtil.openParallelUnitInput((Activity) getContext(), ownerVO, detail, P_DELIVERY_REMIND.equals(remindType), new Runnable() {
                @Override
                public void run() {
                    // The dialog's result is shown from ReportUtil's current display, and the row
                    // is marked selected however much was entered.
                    setDelyQtyText(ReportUtil.buildDisplayQty(getContext(), "", detail.getParallelMultiUnitDisplayDelyQtyNow()), true);
                    ignoreSelectChange = true;
                    setItemSelected(detailVO, true);
                    iv_select.setSelected(true);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(true);
                    }
                }
            });
            return;
        }
        numberKeypad.setKeyboardType(2);
        // The allowed decimal count comes from the owner's custom digits; any failure along that
        // chain, such as a missing object or text that is not a number, leaves it at 0.
        int digits = 0;
        try {
            digits = Integer.parseInt(detailVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
            OrderProductUtil.applyCustomDigits(detailVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO());
        } catch (Exception e) {
            Log.i("TAG", " digitsCount FORMAT ERROR ");
        }
        // A row with no quantity yet opens the keypad empty; otherwise the keypad starts from the
        // formatted current quantity.
        String qty = detail.getDelyQtyNow() == null ? "" : OrderProductUtil.formatCount(detail.getDelyQtyNow());
        numberKeypad.showWithFormat(String.valueOf(0), 0, qty, getContext().getString(R.string.please_edit_sum), 1, digits, YCDecimalFormat.newInstance());
    }

    /**
     * Rules for WMS rows: a numeric non-zero value is drawn as a grouped number; zero or text that
     * is not a number shows "0" on a selected row and the deliver-this or receive-this placeholder
     * otherwise.
     */
    private void setWmsDelyQtyText(String delyQtyString, boolean isAppend) {
        String showText = "";
        // Selected rows show "0", and unselected rows show the deliver-this or receive-this
        // placeholder for the report type. A non-zero quantity shows as a dark number instead.
        if (detailVO.isSelected() == true) {
            showText = "0";
        } else {
            if (P_DELIVERY_REMIND.equals(remindType)) {
                showText = getContext().getResources().getString(R.string.delivery_this);
            } else {
                showText = getContext().getResources().getString(R.string.receiver_this);
            }
        }
        if (!showText.contains(getContext().getResources().getString(R.string.delivery_this)) && !showText.contains(getContext().getResources().getString(R.string.receiver_this))) {
            showText = "0";
        }
        // Placeholder text and the string "null" both count as zero here, so they end in the
        // placeholder branch instead of being drawn as numbers.
        if (!isZeroQtyText(delyQtyString)) {
            showText = "";
        }
        if (!TextUtils.isEmpty(showText)) {
            tv_delyQtyNow.setText(showText);
            tv_delyQtyNow.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            ThousandsEntity thousandsDelyQtyNowEntity = new ThousandsEntity();
            // When appending, the segments come from ReportUtil.getCurrentDisplay(), which the
            // callers fill by calling buildDisplayQty just before.
            if (isAppend) {
                thousandsDelyQtyNowEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
            } else {
                thousandsDelyQtyNowEntity.getSourceData().add(new ThousandsEntity.InnerTData(delyQtyString, 1, false));
            }
            tv_delyQtyNow.setThousandText(thousandsDelyQtyNowEntity);
            tv_delyQtyNow.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Reports true for any zero value such as "0.00", and also for text that is not a number, e.g.
     * "null" from String.valueOf of a missing quantity.
     */
    private boolean isZeroQtyText(String qtyText) {
        try {
            return new BigDecimal(qtyText).signum() == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Only BOM rows open the product-group screen; the extras carry the row's identifiers and the
     * report type.
     */
    public void openProductGroup(final DeliveryRemindDetailVO detail) {
        if (!detail.isBom()) {
            return;
        }

        Intent i = new Intent();
        i.setClass(getContext(), ProductGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderDetailId", detail.getOrderDetailId());
        bundle.putString("bizType", detail.getBizType());
        bundle.putString("productName", detail.getProductName());
        bundle.putString("reportType", remindType);
        bundle.putString("orderDate", detail.getDate());
        // This reads the global owner from OwnerVO.getOwnerVO(), not the ownerVO field set by the
        // host.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO.getOwnerItemVO().isContrastColorNoFlag()) {
            bundle.putBoolean("selectColorFlag", selectColorFlag);
            bundle.putBoolean("selectColorNumFlag", colorNumFlag);
        }

        i.putExtras(bundle);
        // List refresh is switched off before the product-group screen starts.
        viewBinding.setRefreshEnabled(false);
        ((Activity) getContext()).startActivity(i);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setActionListener(DetailActionListener listener) {
        this.detailActionListener = listener;
    }

    /**
     * Joins the entries with no separator, e.g. ["A", "B"] gives "AB"; a null or empty list gives
     * "".
     */
    private String joinAddresses(List<String> addressList) {
        String joinedAddress = "";
        if (!ParseUtils.isEmptyList(addressList)) {
            for (int i = 0; i < addressList.size(); i++) {
                joinedAddress = joinedAddress + addressList.get(i);
            }
        }
        return joinedAddress;
    }

    /**
     * Optional; each use checks for null first.
     */
    DetailActionListener detailActionListener;
    /**
     * Host activity name; "DeliveryDetailsReportActivity" selects the delivery behaviour for WMS
     * and carton input, SN text and the yards endpoint.
     */
    String activityType;

    public interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }

    public interface DetailActionListener {
        void onRelateOrderClick(DeliveryRemindDetailVO detail);

        void onDelyQtyClick(DeliveryRemindDetailVO detail);
    }

    public interface YardsCallback {
        /**
         * Receives the yard rows for the tapped row together with the page numbers stored by
         * setYardsCallback.
         */
        void onYardsResult(String reportType, DeliveryRemindDetailVO detail, Long orderDetailId, List<OrderDetailVO> yardsList, int pageNum, int pageSize);
    }

    YardsCallback yardsCallback;

    /**
     * Called by bindData with the restored selection; it fills or clears the row's quantities.
     * bindDetailInfo redraws the quantity cell afterwards, so its lasting effects are on the row
     * data and the radio.
     */
    private void applySelection(DeliveryRemindDetailVO rowDetail, boolean selected) {
        // Skips this call, and any others in the next 240 ms, then clears the flag on the quantity
        // view's message queue.
        if (ignoreSelectChange) {
            tv_delyQtyNow.postDelayed(() -> ignoreSelectChange = false, 240);
            return;
        }
        if (selected) {
            iv_select.setSelected(true);
            // A parallel-unit row is filled only when its unit list is empty: from the undelivered
            // quantities if any are positive, otherwise from a copy of its current this-time
            // quantities.
            if (ReportUtil.hasParallelUnitForDetail(detailVO)) {
                if (CollectionUtils.isListNullOrEmpty(detailVO.getParallelUnitList())) {
                    if (ReportUtil.hasPositiveParallelQty(detailVO.getParallelMultiUnitDisplayNoDeldQty())) {
                        setDelyQtyText(ReportUtil.buildDisplayQty(getContext(), "", rowDetail.getParallelMultiUnitDisplayNoDeldQty()), true);
                        detailVO.setParallelMultiUnitDisplayDelyQtyNow(SerializeUtils.copyBySerialization(rowDetail.getParallelMultiUnitDisplayNoDeldQty()));
                    } else {
                        setDelyQtyText(ReportUtil.buildDisplayQty(getContext(), "", rowDetail.getParallelMultiUnitDisplayDelyQtyNow()), false);
                        detailVO.setParallelMultiUnitDisplayDelyQtyNow(SerializeUtils.copyBySerialization(rowDetail.getParallelMultiUnitDisplayDelyQtyNow()));
                    }
                }
            } else if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(detailVO), detailVO) && !wmsConfirmed) {
                // Computes a WMS plan only once, as the display quantity less the fine quantity
                // but not below zero: 10 and 4 give 6, while 3 and 5 give 0.
                if (detailVO.getWmsPlanQty() == null) {
                    if (detailVO.getDisplayQtyNew().compareTo(detailVO.getWmsFineQty()) < 0) {
                        detailVO.setWmsPlanQty(BigDecimal.ZERO);
                    } else {
                        detailVO.setWmsPlanQty(detailVO.getDisplayQtyNew().subtract(detailVO.getWmsFineQty()));
                    }
                    setWmsDelyQtyText(String.valueOf(detailVO.getWmsPlanQty()), false);
                }
            } else if (detailVO.getDelyQtyNow() == null) {
                setDelyQtyText(String.valueOf(rowDetail.getFastNoDeldQty()), false);
                LogUtils.logTaggedEvent("zy_DelyQtyNow", detailVO.getDelyQtyNow() + "_1");
                detailVO.setDelyQtyNow(rowDetail.getFastNoDeldQty());
            }
        } else {
            iv_select.setSelected(false);
            detailVO.setDelyQtyNow(null);
            detailVO.setParallelUnitList(null);
        }
    }

    private void setDelyQtyText(String qtyText, boolean current) {
        if (!TextUtils.isEmpty(qtyText) && (qtyText.contains(getContext().getResources().getString(R.string.delivery_this)) ||
                qtyText.contains(getContext().getResources().getString(R.string.receiver_this)))) {
            tv_delyQtyNow.setText(qtyText);
            tv_delyQtyNow.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            ThousandsEntity thousandsDelyQtyNowEntity = new ThousandsEntity();
            if (current) {
                thousandsDelyQtyNowEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
            } else {
                thousandsDelyQtyNowEntity.getSourceData().add(new ThousandsEntity.InnerTData(qtyText, 1, false));
            }
            tv_delyQtyNow.setThousandText(thousandsDelyQtyNowEntity);
            tv_delyQtyNow.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Keeps the row flag and the shared map in step; the key is the orderDetailId as text, e.g.
     * 1024 becomes "1024".
     */
    private void setItemSelected(DeliveryRemindDetailVO detailVO, boolean selected) {
        detailVO.setSelected(selected);
        selectedStates.put(String.valueOf(detailVO.getOrderDetailId()), selected);
    }

    /**
     * Selects or clears the row with default quantities; on selection, modes that end with zero to
     * deliver revert the row to unselected.
     */
    private void applyBulkSelection(boolean selected, String action) {
        // Each flag is 0 only when the plain quantity is null or zero and there is no positive
        // parallel-unit quantity.
        int fastNoDeldNotZero = BigDecimalUtils.isNullOrZero(detailVO.getFastNoDeldQty())
                && (!ReportUtil.hasParallelUnitForDetail(detailVO) || !ReportUtil.hasPositiveParallelQty(detailVO.getParallelMultiUnitDisplayNoDeldQty()))
                ? 0 : 1;
        int delyQtyNowNotZero = BigDecimalUtils.isNullOrZero(detailVO.getDelyQtyNow())
                && (!ReportUtil.hasParallelUnitForDetail(detailVO) || !ReportUtil.hasPositiveParallelQty(detailVO.getParallelMultiUnitDisplayDelyQtyNow()))
                ? 0 : 1;
        // Does nothing at all, not even notify, when nothing is undelivered or entered, no SN is
        // pending and the WMS fine quantity already covers the display quantity; e.g. fast
        // quantity 0, no entry, fine 5 and display 5.
        if (!(fastNoDeldNotZero == 0 && delyQtyNowNotZero == 0 && !ReportUtil.hasNoDeldQtySn(detailVO) && detailVO.getWmsFineQty().compareTo(detailVO.getDisplayQtyNew()) >= 0)) {
            if (selected) {
                if ("all".equals(action)) {
                    detailVO.setIsAll("all");
                }
                setItemSelected(detailVO, true);
                iv_select.setSelected(true);
                //设置选中按钮标记,使数据载入界面选中item

                //更新UI数据
                if (ReportUtil.hasParallelUnitForDetail(detailVO) && !detailVO.isYardsFlag()) {
                    if (ReportUtil.hasPositiveParallelQty(detailVO.getParallelMultiUnitDisplayNoDeldQty())) {
                        setDelyQtyText(ReportUtil.buildDisplayQty(getContext(), "", detailVO.getParallelMultiUnitDisplayNoDeldQty()), true);
                        detailVO.setParallelMultiUnitDisplayDelyQtyNow(SerializeUtils.copyBySerialization(detailVO.getParallelMultiUnitDisplayNoDeldQty()));
                    } else {
                        setDelyQtyText(ReportUtil.buildDisplayQty(getContext(), "", detailVO.getParallelMultiUnitDisplayDelyQtyNow()), true);
                        detailVO.setParallelMultiUnitDisplayDelyQtyNow(SerializeUtils.copyBySerialization(detailVO.getParallelMultiUnitDisplayDelyQtyNow()));
                    }
                } else if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(detailVO), detailVO) && !wmsConfirmed) {
                    // WMS mode plans the remainder: display 10 and fine 4 give a plan of 6; when
                    // fine covers display, the plan becomes 0 and the row is deselected.
                    if (detailVO.getWmsFineQty().compareTo(detailVO.getDisplayQtyNew()) < 0) {
                        detailVO.setWmsPlanQty(detailVO.getDisplayQtyNew().subtract(detailVO.getWmsFineQty()));
                        setWmsDelyQtyText(String.valueOf(detailVO.getWmsPlanQty()), false);
                        ReportUtil.updateWmsCartons(ReportUtil.ownerOrEmpty(detailVO), detailVO);
                    } else {
                        detailVO.setWmsPlanQty(BigDecimal.ZERO);
                        setWmsDelyQtyText(String.valueOf(detailVO.getWmsPlanQty()), false);
                        ReportUtil.updateWmsCartons(ReportUtil.ownerOrEmpty(detailVO), detailVO);
                        setItemSelected(detailVO, false);
                        iv_select.setSelected(false);
                        selected = false;
                    }
                } else {
                    // When nothing is left to deliver and no SN is pending, any quantity already
                    // on the row is kept and redrawn.
                    if (BigDecimalUtils.isNullOrZero(detailVO.getFastNoDeldQty()) && !ReportUtil.hasNoDeldQtySn(detailVO)) {
                        setDelyQtyText(String.valueOf(detailVO.getDelyQtyNow()), false);
                        LogUtils.logTaggedEvent("zy_DelyQtyNow", detailVO.getDelyQtyNow() + "_2");
                        detailVO.setDelyQtyNow(detailVO.getDelyQtyNow());
                    } else {
                        setDelyQtyText(String.valueOf(detailVO.getFastNoDeldQty()), false);
                        LogUtils.logTaggedEvent("zy_FastNoDeldQty", detailVO.getFastNoDeldQty() + "_2");
                        detailVO.setDelyQtyNow(detailVO.getFastNoDeldQty());
                        // For SN rows, each SN line is set to its own undelivered quantity and the
                        // row total is re-summed, so SN lines of 2 and 3 give 5 whatever the fast
                        // quantity was.
                        if (!CollectionUtils.isListNullOrEmpty(detailVO.getDeliveryRemindSnDetailVOList())) {
                            for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : detailVO.getDeliveryRemindSnDetailVOList()) {
                                deliveryRemindSnDetailVO.setDelyQtyNow(deliveryRemindSnDetailVO.getNoDeldQty());
                            }
                            detailVO.setDelyQtyNow(ReportUtil.sumDelyQtyNow(detailVO));
                        }
                        ReportUtil.updateCartonsNow(ReportUtil.ownerOrEmpty(detailVO), detailVO);
                    }
                    // A default that comes out null or zero cannot stay selected, so the row
                    // reverts to unselected.
                    if (BigDecimalUtils.isNullOrZero(detailVO.getDelyQtyNow())) {
                        setItemSelected(detailVO, false);
                        iv_select.setSelected(false);
                        selected = false;
                    }
                }
            } else {
                // Clearing resets the "all" marker, shows the placeholder, and empties every
                // this-time quantity, carton count and parallel-unit value.
                detailVO.setIsAll("");
                setItemSelected(detailVO, false);
                setDelyQtyText(P_DELIVERY_REMIND.equals(remindType) ? getContext().getResources().getString(R.string.delivery_this) : getContext().getResources().getString(R.string.receiver_this), false);
                LogUtils.logTaggedEvent("zy_DelyQtyNow", detailVO.getDelyQtyNow() + "_3");
                //取消选中按钮标记,使数据载入界面非选中item
                iv_select.setSelected(false);
                detailVO.setDelyQtyNow(null);
                detailVO.setDelyQtyCartonsNow(null);
                detailVO.setDelyQtyEachCartonsNow(null);
                detailVO.setParallelUnitList(null);
                detailVO.setParallelMultiUnitDisplayDelyQtyNow(null);
                // SN lines are zeroed rather than removed, and the row total is recomputed from
                // them.
                if (!CollectionUtils.isListNullOrEmpty(detailVO.getDeliveryRemindSnDetailVOList())) {
                    for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : detailVO.getDeliveryRemindSnDetailVOList()) {
                        deliveryRemindSnDetailVO.setDelyQtyNow(BigDecimal.ZERO);
                    }
                    detailVO.setDelyQtyNow(ReportUtil.sumDelyQtyNow(detailVO));
                }
            }

            // Reports the final state, which may be false even when selecting was asked for.
            selectionListener.onSelectionChanged(selected);
        }
    }

    /**
     * Draws every text field from the row in the same three quantity modes as the selection code:
     * parallel units, WMS plan, or plain quantity.
     */
    private void bindDetailInfo(DeliveryRemindDetailVO detailVO) {
        tv_delyQtyNow.setNeedThousands(true);
        saleNumber.setNeedThousands(true);
        alreadyNumber.setNeedThousands(true);
        tv_noDelyQtyNow.setNeedThousands(false);
        tv_delyQtyNow_cn.setText(deliveryThisTip);
        // Parallel-unit text is composed by ReportUtil, so thousands grouping is turned off for
        // the quantity cell in this mode.
        if (ReportUtil.hasParallelUnitForDetail(detailVO) && !detailVO.isYardsFlag()) {
            tv_delyQtyNow.setNeedThousands(false);
            String qtyText;
            if (detailVO.getParallelMultiUnitDisplayDelyQtyNow() != null) {
                qtyText = ReportUtil.buildDisplayQty(saleNumber.getContext(), "", detailVO.getParallelMultiUnitDisplayDelyQtyNow());
            } else {
                qtyText = P_DELIVERY_REMIND.equals(remindType)
                        ? getContext().getResources().getString(R.string.delivery_this)
                        : getContext().getResources().getString(R.string.receiver_this);
            }
            setDelyQtyText(qtyText, true);
        } else if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmpty(detailVO), detailVO) && !wmsConfirmed) {
            String qtyText;
            // The WMS plan is shown only on a selected row; otherwise the placeholder is shown
            // even when a plan exists.
            if (detailVO.getWmsPlanQty() != null && detailVO.isSelected() == true) {
                qtyText = quantityFormat.format(detailVO.getWmsPlanQty());
            } else {
                qtyText = P_DELIVERY_REMIND.equals(remindType)
                        ? getContext().getResources().getString(R.string.delivery_this)
                        : getContext().getResources().getString(R.string.receiver_this);
            }
            setWmsDelyQtyText(qtyText, false);
        } else {
            String qtyText;
            if (detailVO.getDelyQtyNow() != null) {
                qtyText = quantityFormat.format(detailVO.getDelyQtyNow());
            } else {
                qtyText = P_DELIVERY_REMIND.equals(remindType)
                        ? getContext().getResources().getString(R.string.delivery_this)
                        : getContext().getResources().getString(R.string.receiver_this);
            }
            setDelyQtyText(qtyText, false);
        }
        LogUtils.logTaggedEvent("zy_DelyQtyNow", detailVO.getDelyQtyNow() + "_4");

        // The undelivered line is built from segments: label, then quantity, then for yard-managed
        // owners a piece count such as "(3" followed by the pieces label.
        ThousandsEntity thousandsNoDelyQtyNowEntity = new ThousandsEntity();
        thousandsNoDelyQtyNowEntity.getSourceData().add(new ThousandsEntity.InnerTData(notDeliverySumTip));
        if (ReportUtil.hasParallelUnitForDetail(detailVO) && !detailVO.isYardsFlag()) {
            // The returned text is not used; this call fills ReportUtil's current display, which
            // the next line reads.
            ReportUtil.buildDisplayQty(saleNumber.getContext(), "", detailVO.getParallelMultiUnitDisplayNoDeldQty());
            thousandsNoDelyQtyNowEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
            tv_noDelyQtyNow.setThousandText(thousandsNoDelyQtyNowEntity);
        } else {
            thousandsNoDelyQtyNowEntity.getSourceData().add(new ThousandsEntity.InnerTData(detailVO.getDisplayNoDeldQty()));
            // A quantity of exactly "0" gets no suffix segment at all.
            if (!"0".equals(detailVO.getDisplayNoDeldQty())) {
                String suffix = "";
                if (yardsFlag) {
                    if (detailVO.getNoDeldPieceQty() != null) {
                        suffix = "(" + quantityFormat.format(detailVO.getNoDeldPieceQty()) + getContext().getString(R.string.pi);
                    } else {
                        suffix = "(0" + getContext().getString(R.string.pi);
                    }
                }
                thousandsNoDelyQtyNowEntity.getSourceData().add(new ThousandsEntity.InnerTData(suffix, 1, false));
            }
            tv_noDelyQtyNow.setThousandText(thousandsNoDelyQtyNowEntity);
        }

        if (remarkFlag) {
            rl_remark.setVisibility(VISIBLE);
            // An empty remark shows "--" after the label.
            tv_remark.setText(remarkTip + (TextUtils.isEmpty(detailVO.getRemark()) ? "--" : detailVO.getRemark()));
        } else {
            rl_remark.setVisibility(GONE);
        }

        // Any date string longer than one character keeps at most its first 11 characters.
        tv_delyDate.setText(dateLabel + ((detailVO.getDelyDates().length() > 1) ? detailVO.getDelyDates().substring(0, Math.min(11, detailVO.getDelyDates().length())) : detailVO.getDelyDates()));
        tv_relate_order.setText(aboutSaleLabel + detailVO.getOrderNumber());

        //set clientName, warehouse, address, quantity
        if (separateWareFlag) {
            setFieldText(detailVO, clientNameTip, "client");
            setFieldText(detailVO, allotWarehouseName, "wareHouse");

        } else {
            setFieldText(detailVO, clientNameTip, "client");
        }
        setFieldText(detailVO, addressTip, "address");
        setFieldText(detailVO, salesQtyTip, "salesQty");
        setFieldText(detailVO, deliveredQtyTip, "delyQty");

        // The shelf-life block appears only when the owner enables shelf life.
        if (ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
            ll_expire_day.setVisibility(VISIBLE);
            tv_produce_date.setVisibility(VISIBLE);
            String prodDate = "";
            // Values longer than three characters keep at most their first ten, the date part;
            // null shows "--".
            if (detailVO.getProduceDate() != null && detailVO.getProduceDate().length() > 3) {
                prodDate = detailVO.getProduceDate().substring(0, Math.min(10, detailVO.getProduceDate().length()));
            } else if (detailVO.getProduceDate() == null) {
                prodDate = "--";
            } else {
                prodDate = detailVO.getProduceDate();
            }
            tv_produce_date.setText(getContext().getString(R.string.product_date_str) + ":" + prodDate);

            String expireDay = "";
            // A "-" value is shown as it is without the days unit, and a missing value shows "--".
            if (detailVO.getExpireDay() != null && !"-".equals(detailVO.getExpireDay())) {
                expireDay = detailVO.getExpireDay() + getContext().getString(R.string.str_days);
            } else if (detailVO.getExpireDay() != null) {
                expireDay = detailVO.getExpireDay();
            } else {
                expireDay = "--";
            }
            tv_expire_day.setText(getContext().getString(R.string.expire_day_str) + ":" + expireDay);
            // Any type other than empty or "normal" shows a badge: "warning" gets the
            // early-warning text and background, and any other value the overdue ones.
            if (!TextUtils.isEmpty(detailVO.getExpireType()) && !"normal".equals(detailVO.getExpireType())) {
                tv_expire_warning.setVisibility(VISIBLE);
                tv_expire_warning.setPadding(10, 2, 10, 2);
                tv_expire_warning.setText("warning".equals(detailVO.getExpireType()) ? getResources().getString(com.zalvania.base.R.string.str_early_waring) : getResources().getString(com.zalvania.base.R.string.str_overdue));
                tv_expire_warning.setBackgroundResource("warning".equals(detailVO.getExpireType()) ? com.zalvania.base.R.drawable.bg_early_warning : com.zalvania.base.R.drawable.bg_overdue);
            } else {
                tv_expire_warning.setVisibility(GONE);
            }
        } else {
            ll_expire_day.setVisibility(GONE);
            tv_produce_date.setVisibility(GONE);
            tv_produce_date.setText("");
            tv_expire_warning.setVisibility(GONE);
        }

        // Controlled by setShowBranch, which the host must call before bindData for it to apply.
        if (showBranch) {
            branchName.setVisibility(VISIBLE);
            setFieldText(detailVO, getContext().getString(R.string.str_branch_item_name), "branchName");
        } else {
            branchName.setVisibility(GONE);
        }
    }

    // Fills the row field selected by fieldKey with the label followed by its value
    private void setFieldText(DeliveryRemindDetailVO detailVO, String label, String fieldKey) {
        // Unknown keys do nothing; quantity keys build segment lists so the labels and numbers can
        // be drawn by the thousands views.
        String pieceSuffix = "";
        switch (fieldKey) {
            case "wareHouse":
                wareHouse.setText(label + detailVO.getProdWHName());
                break;
            case "client":
                name.setText(label + detailVO.getClientName());
                break;
            case "address":
                address.setText(label + joinAddresses(detailVO.getAddressList()));
                break;
            case "branchName":
                branchName.setText(label + detailVO.getBranchName());
                break;
            case "delyQty": {
                ThousandsEntity thousandsDeldQtyEntity = new ThousandsEntity();
                thousandsDeldQtyEntity.getSourceData().add(new ThousandsEntity.InnerTData(label));
                // The parallel-unit branch ends right after reading ReportUtil's current display,
                // filled by the buildDisplayQty call just above.
                if (ReportUtil.hasParallelUnitForDetail(detailVO) && !detailVO.isYardsFlag()) {
                    ReportUtil.buildDisplayQty(alreadyNumber.getContext(), "", detailVO.getParallelMultiUnitDisplayDeldQty());
                    thousandsDeldQtyEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
                    alreadyNumber.setThousandText(thousandsDeldQtyEntity);
                    break;
                }
                thousandsDeldQtyEntity.getSourceData().add(new ThousandsEntity.InnerTData(detailVO.getDisplayDeldQty()));
                // An already-delivered quantity of "0" gets no piece suffix; for yard owners a
                // missing piece count shows as "(0".
                if (!"0".equals(detailVO.getDisplayDeldQty())) {
                    if (yardsFlag) {
                        if (detailVO.getDeldPieceQty() != null) {
                            pieceSuffix = "(" + quantityFormat.format(detailVO.getDeldPieceQty()) + getContext().getString(R.string.pi);
                        } else {
                            pieceSuffix = "(0" + getContext().getString(R.string.pi);
                        }
                    }
                    thousandsDeldQtyEntity.getSourceData().add(new ThousandsEntity.InnerTData(pieceSuffix, 1, false));
                }
                alreadyNumber.setThousandText(thousandsDeldQtyEntity);
                break;
            }
            case "salesQty": {
                ThousandsEntity thousandsSalesQtyEntity = new ThousandsEntity();
                thousandsSalesQtyEntity.getSourceData().add(new ThousandsEntity.InnerTData(label));
                // This check uses the bound row field rather than the parameter; every caller
                // passes that same row.
                if (ReportUtil.hasParallelUnitForDetail(this.detailVO) && !detailVO.isYardsFlag()) {
                    ReportUtil.buildDisplayQty(saleNumber.getContext(), "", detailVO.getParallelMultiUnitDisplayQty());
                    thousandsSalesQtyEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
                    saleNumber.setThousandText(thousandsSalesQtyEntity);
                    break;
                }
                thousandsSalesQtyEntity.getSourceData().add(new ThousandsEntity.InnerTData(detailVO.getDisplayQty()));
                if (!"0".equals(detailVO.getDisplayQty())) {
                    if (yardsFlag) {
                        if (detailVO.getPieceQty() != null) {
                            pieceSuffix = "(" + quantityFormat.format(detailVO.getPieceQty()) + getContext().getString(R.string.pi);
                        } else {
                            pieceSuffix = "(0" + getContext().getString(R.string.pi);
                        }
                    }
                    thousandsSalesQtyEntity.getSourceData().add(new ThousandsEntity.InnerTData(pieceSuffix, 1, false));
                }
                saleNumber.setThousandText(thousandsSalesQtyEntity);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Uses the bound row and the showSn flag, so setShowSN must be called before bindData.
     */
    private void bindSnList() {
        if (showSn) {
            StringBuffer buffer = new StringBuffer();
            if (!CollectionUtils.isListNullOrEmpty(detailVO.getDeliveryRemindSnDetailVOList())) {
                int size = detailVO.getDeliveryRemindSnDetailVOList().size();
                for (int i = 0; i < size; i++) {
                    DeliveryRemindSnDetailVO mode = detailVO.getDeliveryRemindSnDetailVOList().get(i);
                    // Each SN line formats itself, knowing whether this is the delivery report;
                    // lines are joined with CRLF and none follows the last.
                    buffer.append(mode.toString(getContext(), "DeliveryDetailsReportActivity".equals(activityType)));
                    buffer.append(i != size - 1 ? "\r\n" : "");
                }
                tv_relate_sn.setText(buffer.toString());
            } else {
                // An SN section with no entries shows "-" rather than hiding.
                tv_relate_sn.setText("-");
            }
            rl_relate_sn.setVisibility(VISIBLE);
        } else {
            tv_relate_sn.setText("");
            rl_relate_sn.setVisibility(GONE);
        }
    }

    /**
     * Also refreshes colorFlag and specFlag from the owner; the text is name, then spec, then
     * color, each joined by "-" only when present, e.g. "Shirt-L" when color is empty.
     */
    private void bindProductName(DeliveryRemindDetailVO detailVO, OwnerVO ownerVO) {
        colorFlag = ownerVO.getOwnerItemVO().isColorFlag();
        specFlag = ownerVO.getOwnerItemVO().isSpecFlag();
        String name = detailVO.getProductName();
        String color = "";
        String spec = "";
        if (colorFlag) {
            // The color text depends on the flags from setColorOptions.
            color = ReportUtil.applyContrastColor(detailVO.getProdColorName(), detailVO.getColorNumber(),
                    selectColorFlag, colorNumFlag);
        }
        if (specFlag) {
            spec = detailVO.getProdSpecName();
        }
        tv_productDetails.setText(name + (TextUtils.isEmpty(spec) ? "" : "-" + spec) + (TextUtils.isEmpty(color) ? "" : "-" + color));

    }

    /**
     * Loads every prompt and error text for the report type; switching on a String needs
     * remindType to be non-null, and any other value keeps the previous labels.
     */
    void initLabels() {
        switch (remindType) {
            case P_DELIVERY_REMIND:
                notDeliverySumTip = getContext().getResources().getString(R.string.not_delivery_sum_tip);
                deliveryThisTip = getContext().getResources().getString(R.string.delivery_this_tip);
                clientNameTip = getContext().getResources().getString(R.string.clientname_tip);
                addressTip = getContext().getResources().getString(R.string.me_print_send_address);
                salesQtyTip = getContext().getResources().getString(R.string.sale_sum_tip);
                deliveredQtyTip = getContext().getResources().getString(R.string.deliveried_sum_tip);
                dateLabel = getContext().getResources().getString(R.string.date_delivery) + ":";
                aboutSaleLabel = getContext().getResources().getString(R.string.about_sale_);
                deliveryQtyErrorTip = getContext().getResources().getString(R.string.tip_check_correct_devilery_now);
                deliveryQtyErrorTip2 = getContext().getResources().getString(R.string.tip_check_correct_devilery_now2);
                break;
            case P_RECEIVE_REMIND:
                notDeliverySumTip = getContext().getResources().getString(R.string.not_receive_sum_tip);
                deliveryThisTip = getContext().getResources().getString(R.string.this_receive_tip);
                clientNameTip = getContext().getResources().getString(R.string.suppliername_tip);
                addressTip = getContext().getResources().getString(R.string.me_print_receive_address);
                salesQtyTip = getContext().getResources().getString(R.string.purchase_sum_tip);
                deliveredQtyTip = getContext().getResources().getString(R.string.received_sum_tip);
                dateLabel = getContext().getResources().getString(R.string.date_receive) + ":";
                aboutSaleLabel = getContext().getResources().getString(R.string.about_purchase_);
                deliveryQtyErrorTip = getContext().getResources().getString(R.string.tip_check_correct_receiver_now);
                deliveryQtyErrorTip2 = getContext().getResources().getString(R.string.tip_check_correct_receiver_now2);
                break;
        }
    }

    /**
     * Stores the type and row before the null check, so a null row clears detailVO but still sets
     * remindType.
     */
    public void bindData(int pageNum, int pageSize, String reportType, DeliveryRemindDetailVO rowDetail) {
        this.remindType = reportType;
        this.detailVO = rowDetail;
        if (detailVO == null) {
            return;
        }
        // Reads the field through the outer-class qualifier; it is the same object as the ownerVO
        // field set by setOwnerVo.
        OwnerVO ownerVO = ReportProductImageDetailPickView.this.ownerVO;
        separateWareFlag = ownerVO.getOwnerBizVO().isSeparateWareFlag();
        remarkFlag = ownerVO.getOwnerItemVO().isRemarkFlag();
        yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        imageFlag = ownerVO.getOwnerItemVO().isImgFlag();
        if (detailVO.isBom()) {
            iv_right_arrow.setVisibility(VISIBLE);
        } else {
            iv_right_arrow.setVisibility(GONE);
        }
        // Restores the selection saved under this row's id in the shared map.
        detailVO.setSelected(selectedStates.get(String.valueOf(detailVO.getOrderDetailId())));
        // Selection runs before rendering so that default quantities it fills are drawn by
        // bindDetailInfo.
        applySelection(detailVO, detailVO.isSelected());
        tv_delyQtyNow_cn.setTextColor(highlightColor);

        // Labels must be loaded before bindDetailInfo, which prefixes every field with them.
        initLabels();
        bindProductName(detailVO, ownerVO);
        bindDetailInfo(detailVO);
        bindSnList();
        if (!imageFlag) {
            image_product.setVisibility(GONE);
        } else {
            image_product.setVisibility(VISIBLE);
            // Shows the first non-zero photo id, or the placeholder image when there is none.
            ImageLoader.showImageWithPlaceholder(image_product, firstProdPhotoId(detailVO.getProdPhotoIdList()), R.mipmap.noimage);
        }
    }

    /**
     * Posts the order and detail ids to the delivery or receive yards endpoint chosen by
     * activityType and expects a list of OrderDetailVO.
     */
    private void loadYardsList(Long orderId, Long orderDetailId) {
        String url = "";
        if ("DeliveryDetailsReportActivity".equals(activityType)) {
            url = "/report/remind/delivery/detailYards/list";
        } else {
            url = "/report/remind/receive/detailYards/list";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderDetailId", orderDetailId);
        HttpTask task = new HttpTask<>();
        task.withUrl(url)
                .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {
                }.getType())
                .withBody(params);
        HttpContainerFactory.getActivityContainer((Activity) getContext(), true)
                .request(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult data, RequestInfo requestInfo) {
                        List<OrderDetailVO> orderDetailVOS = (List<OrderDetailVO>) data.getData();
                        // Rows with yards go to the yards callback; with no yards, a row with
                        // nothing undelivered still goes there with an empty list, and any other
                        // row falls back to the keypad.
                        if (orderDetailVOS != null && !orderDetailVOS.isEmpty()) {
                            if (yardsCallback != null) {
                                yardsCallback.onYardsResult(remindType, detailVO, detailVO.getOrderDetailId(), orderDetailVOS, pageNum, pageSize);
                            }
                        } else {
                            if (detailVO.getNoDeldQty().compareTo(BigDecimal.ZERO) == 0) {
                                if (yardsCallback != null) {
                                    yardsCallback.onYardsResult(remindType, detailVO, detailVO.getOrderDetailId(), new ArrayList<>(), pageNum, pageSize);
                                }
                            } else {
                                showQtyKeypad(detailVO);
                            }

                        }
                        // Returning true marks the result as handled by this callback.
                        return true;
                    }

                    // A failed request shows nothing here and leaves the row unchanged.
                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });

    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * Takes effect at the next bindData, where bindSnList reads it.
     */
    public void setShowSN(boolean isShow) {
        this.showSn = isShow;
    }

    public void setOwnerVo(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void setProductImagePreviewCallBack(IdsCallback callBack) {
        this.imagePreviewer = callBack;
    }

    public void setShowBranch(boolean show) {
        this.showBranch = show;
    }

    /**
     * When true, the WMS plan branches in selection and display are skipped, and the flag is
     * passed to the WMS and carton dialogs.
     */
    public void setWmsConfirmStatus(boolean confirmed) {
        this.wmsConfirmed = confirmed;
    }

    /**
     * The page numbers are forwarded unchanged to the yards callback when loadYardsList gets its
     * result.
     */
    public void setYardsCallback(int pageNum, int pageSize, YardsCallback yardsCallback) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.yardsCallback = yardsCallback;
    }

    int pageNum;
    int pageSize;
}
