/*
 * Shows a full-screen dialog for viewing and editing carton count, quantity per carton and total
 * quantity for one or two stock-movement entries, held in a map under the keys
 * "TYPE_INFO_DELIVERY" and "TYPE_INFO_CLOUD". Callers get an instance from create3, may call
 * setCartonTitles, setDecimalPlaces and setListener, then call show3. On first use show3 builds
 * the dialog and keypad, then picks the selected entry, fills in titles and values, and wires the
 * click handlers. Keypad results are written straight into the caller's entry objects, and in
 * editable mode they can trigger a carton/quantity recalculation. Confirm validates the entries
 * and hands the same map back through the listener's submit. Because entries are changed in place,
 * the caller's objects keep keypad edits even when the dialog is cancelled.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.refund.OrderDetailProdDeliveryVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单出入库按箱录入弹窗
 * 录入出入库箱数、每箱数量与出入库数量
 */
public class DeliveryByCartonDialog {

    /**
     * Used for resources, strings and toasts. release sets it to null, so no refresh or validation
     * method may run after release until show3 supplies an activity again.
     */
    private Activity activity;
    /**
     * Created lazily by the first show3 and reused by later calls. dismiss and release set it to
     * null, so the next show3 rebuilds the layout, rebinds every view and creates a new keypad.
     */
    private Dialog dialog;

    // 顶部
    private TextView titleText;

    // 可编辑容器
    private LinearLayout typeChangeContainer;
    /**
     * Label and value pairs for the single selected entry. They are used only in editable mode,
     * and their values open the keypad with request codes 104 to 106.
     */
    private TextView deliveryCartonCountTitle;
    private ThousandsTextView deliveryCartonCount;
    private TextView eachCartonCountTitle;
    private ThousandsTextView eachCartonCount;
    private TextView deliveryCountTitle;
    private ThousandsTextView deliveryCount;

    /**
     * Visible in editable mode and hidden in read-only mode, as switched by
     * updateContainerVisibility.
     */
    private RelativeLayout nameContainer;
    /**
     * Read-only mode shows the delivery and cloud totals side by side here. Tapping a total opens
     * the keypad with request code 107 or 108.
     */
    private TextView normalDeliveryCountTitle;
    private ThousandsTextView normalDeliveryCount;
    private TextView cloudCountTitle;
    private ThousandsTextView cloudCount;

    /**
     * Visible only in read-only mode, the opposite of nameContainer.
     */
    private RelativeLayout normalContainer;

    /**
     * There is one keypad popup per dialog instance. Its callback routes each result by the
     * request code given when it was opened.
     */
    private NumberKeyboardPopup keypadDialog;

    // 参数
    private int operationType;
    /**
     * "sales" selects the outbound strings, and any other value selects the inbound ones.
     * validateAndSubmit also recognises "purchase" and "processIn" for its messages. This value
     * drives String switches, so it must not be null.
     */
    private String documentType;

    /**
     * Chooses between the editable single-entry layout and the read-only layout listing both
     * totals. Most refresh and keypad paths branch on it.
     */
    private boolean editable;

    /**
     * show3 replaces this with the caller's map, so the empty default matters only to calls made
     * before the first show3.
     */
    private Map<String, OrderDetailProdDeliveryVO> infoMap = new HashMap<>();

    /**
     * Map key of the entry shown in editable mode. updateSelectedType sets it, and the type-change
     * container flips it.
     */
    private String selectedInfoType;

    private int integerDigits = 13;
    /**
     * Passed to the keypad as the allowed fraction digits. It is read each time the keypad opens,
     * so setDecimalPlaces affects the next opening.
     */
    private int decimalPlaces = 6;

    private DeliveryQtyListener listener;

    private boolean enabled = true;

    /**
     * Hooks supplied by the host. The two validators run only on the delivery entry, at confirm
     * time. submit receives the same map that was edited in place, plus the operation type and
     * mode. onRefreshRequested runs before values are redrawn, so changes it makes to the entries
     * show at once.
     */
    public interface DeliveryQtyListener {
        boolean isValidDisplayQty(BigDecimal displayQty);
        boolean isValidCartons(BigDecimal cartons);
        void submit(Map<String, OrderDetailProdDeliveryVO> infoMap, int operationType, boolean isEditable);
        void onRefreshRequested();
    }

    /**
     * Instances come only from create3.
     */
    private DeliveryByCartonDialog() {
    }

    /**
     * Looks every widget up once. It must run after setupDialogWindow, because findViewById finds
     * these ids only once the custom layout has been set.
     */
    private void bindViews() {
        if (dialog == null) return;
        titleText = dialog.findViewById(R.id.title);

        typeChangeContainer = dialog.findViewById(R.id.ll_type_change);
        deliveryCartonCountTitle = dialog.findViewById(R.id.tv_delivery_carton_count_title);
        eachCartonCountTitle = dialog.findViewById(R.id.tv_each_carton_count_title);
        deliveryCountTitle = dialog.findViewById(R.id.tv_delivery_count_title);

        deliveryCartonCount = dialog.findViewById(R.id.tv_delivery_carton_count);
        eachCartonCount = dialog.findViewById(R.id.tv_each_carton_count);
        deliveryCount = dialog.findViewById(R.id.tv_delivery_count);

        nameContainer = dialog.findViewById(R.id.ll_name_container);
        normalDeliveryCountTitle = dialog.findViewById(R.id.tv_normal_delivery_count_title);
        cloudCountTitle = dialog.findViewById(R.id.tv_cloud_count_title);
        normalDeliveryCount = dialog.findViewById(R.id.tv_normal_delivery_count);
        cloudCount = dialog.findViewById(R.id.tv_cloud_count);
        normalContainer = dialog.findViewById(R.id.ll_normal_container);
    }

    /**
     * Ignores taps while no entry is selected or the entry is disabled. Otherwise it opens the
     * keypad preset to the current carton count. Request code 104 comes back as startNum in the
     * keypad callback.
     */
    private void onCartonsClick(View view) {
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (vo == null || !vo.ismEditEnable()) return;
        keypadDialog.setKeyboardType(2);
        keypadDialog.showWithFormat(
                "", 104,
                OrderProductUtil.formatCount(vo.getCartons()), "",
                1, decimalPlaces, OrderProductUtil.countFormat
        );
    }

    /**
     * Same flow as the carton tap, but with keyboard type 1 and request code 105 for the
     * per-carton quantity.
     */
    private void onEachCartonClick(View view) {
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (vo == null || !vo.ismEditEnable()) return;
        keypadDialog.setKeyboardType(1);
        keypadDialog.showWithFormat(
                "", 105,
                OrderProductUtil.formatCount(vo.getEachCarton()), "",
                1, decimalPlaces, OrderProductUtil.countFormat
        );
    }

    /**
     * Opens the keypad for the total quantity with request code 106. Under operation type 103 the
     * callback stores this value without recalculating.
     */
    private void onDisplayQtyClick(View view) {
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (vo == null || !vo.ismEditEnable()) return;
        keypadDialog.setKeyboardType(2);
        keypadDialog.showWithFormat(
                "", 106,
                OrderProductUtil.formatCount(vo.getDisplayQty()), "",
                1, decimalPlaces, OrderProductUtil.countFormat
        );
    }

    /**
     * Title taps do nothing under operation type 103 or without a listener. In editable mode they
     * also need an enabled selected entry. The listener is asked first, and then the visible
     * numbers are redrawn from the entries.
     */
    private void onTitleClick(View view) {
        if (operationType == 103) return;
        if (listener == null) return;
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (editable && (vo == null || !vo.ismEditEnable())) return;
        listener.onRefreshRequested();
        refreshEditableValues();
    }

    /**
     * 创建新的弹窗实例
     */
    public static DeliveryByCartonDialog create3() {
        return new DeliveryByCartonDialog();
    }

    /**
     * Redraws only the numbers, and only for an enabled selected entry, always with formatCount
     * and without touching colours. Read-only mode redraws both totals instead.
     */
    private void refreshEditableValues() {
        if (editable) {
            OrderDetailProdDeliveryVO vo = getSelectedVO();
            if (vo == null || !vo.ismEditEnable()) return;
            deliveryCartonCount.setText(OrderProductUtil.formatCount(vo.getCartons()));
            eachCartonCount.setText(OrderProductUtil.formatCount(vo.getEachCarton()));
            deliveryCount.setText(OrderProductUtil.formatCount(vo.getDisplayQty()));
        } else {
            refreshReadOnlyViews();
        }
    }

    /**
     * Cloud entries under operation type 103 are printed with formatPlainDecimal, and everything
     * else with formatCount. The colour then marks whether the entry is editable: color_333333
     * when enabled, color_999999 when disabled.
     */
    private void refreshEditableViews() {
        if (!CollectionUtils.isNotEmpty(infoMap)) return;
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (vo == null) return;

        boolean isCloud = 103 == operationType
                && "TYPE_INFO_CLOUD".equals(selectedInfoType);

        if (isCloud) {
            deliveryCartonCount.setText(OrderProductUtil.formatPlainDecimal(vo.getCartons()));
            eachCartonCount.setText(OrderProductUtil.formatPlainDecimal(vo.getEachCarton()));
            deliveryCount.setText(OrderProductUtil.formatPlainDecimal(vo.getDisplayQty()));
        } else {
            deliveryCartonCount.setText(OrderProductUtil.formatCount(vo.getCartons()));
            eachCartonCount.setText(OrderProductUtil.formatCount(vo.getEachCarton()));
            deliveryCount.setText(OrderProductUtil.formatCount(vo.getDisplayQty()));
        }

        if (vo.ismEditEnable()) {
            deliveryCartonCount.setTextColor(activity.getResources().getColor(R.color.color_333333));
            eachCartonCount.setTextColor(activity.getResources().getColor(R.color.color_333333));
            deliveryCount.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            deliveryCartonCount.setTextColor(activity.getResources().getColor(R.color.color_999999));
            eachCartonCount.setTextColor(activity.getResources().getColor(R.color.color_999999));
            deliveryCount.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Each entry present gets its total and its enabled/disabled colour. An absent key leaves its
     * view untouched.
     */
    private void refreshReadOnlyViews() {
        if (!CollectionUtils.isNotEmpty(infoMap)) return;

        OrderDetailProdDeliveryVO deliveryVO = infoMap.get("TYPE_INFO_DELIVERY");
        if (deliveryVO != null) {
            normalDeliveryCount.setText(OrderProductUtil.formatCount(deliveryVO.getDisplayQty()));
            normalDeliveryCount.setTextColor(deliveryVO.ismEditEnable()
                    ? activity.getResources().getColor(R.color.color_333333)
                    : activity.getResources().getColor(R.color.color_999999));
        }

        OrderDetailProdDeliveryVO cloudVO = infoMap.get("TYPE_INFO_CLOUD");
        if (cloudVO != null) {
            if (103 == operationType) {
                cloudCount.setText(OrderProductUtil.formatPlainDecimal(cloudVO.getDisplayQty()));
            } else {
                cloudCount.setText(OrderProductUtil.formatCount(cloudVO.getDisplayQty()));
            }
            cloudCount.setTextColor(cloudVO.ismEditEnable()
                    ? activity.getResources().getColor(R.color.color_333333)
                    : activity.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * The title depends on three things: whether the document is "sales" or any other type, the
     * operation type, and whether the cloud entry is selected. Cloud strings have their colon
     * removed because they are used as a heading here. Operation types other than 101 to 103 leave
     * the title empty. For 103 without the cloud entry, pads use the already-quantity string and
     * phones the sum string.
     */
    private void updateTitle() {
        final boolean isPad = DeviceInfoUtils.isPad();
        final boolean isCloud = "TYPE_INFO_CLOUD" == selectedInfoType;
        String title = "";

        if ("sales".equals(documentType)) {
            switch (operationType) {
                case 101:
                    title = isCloud ? activity.getResources().getString(R.string.str_cloud_out_count).replace(":", "")
                            : activity.getResources().getString(R.string.delivery_sum);
                    break;
                case 102:
                    title = isCloud ? activity.getResources().getString(R.string.str_cloud_out_count_now).replace(":", "")
                            : activity.getResources().getString(R.string.delivery_now);
                    break;
                case 103:
                    title = isCloud ? activity.getResources().getString(R.string.str_cloud_out_count_already).replace(":", "")
                            : activity.getResources().getString(isPad ? R.string.already_delivery_qty : R.string.delivery_sum);
                    break;
            }
        } else {
            switch (operationType) {
                case 101:
                    title = isCloud ? activity.getResources().getString(R.string.str_cloud_in_count).replace(":", "")
                            : activity.getResources().getString(R.string.receiver_sum);
                    break;
                case 102:
                    title = isCloud ? activity.getResources().getString(R.string.str_cloud_in_count_now).replace(":", "")
                            : activity.getResources().getString(R.string.receive_now);
                    break;
                case 103:
                    title = isCloud ? activity.getResources().getString(R.string.str_cloud_in_count_already).replace(":", "")
                            : activity.getResources().getString(isPad ? R.string.already_receive_qty : R.string.receiver_sum);
                    break;
            }
        }

        titleText.setText(title);
        // The title colour shows whether tapping it can do anything: color_01A5F6 for an enabled
        // selected entry, color_333333 otherwise.
        if (getSelectedVO() != null && getSelectedVO().ismEditEnable()) {
            titleText.setTextColor(activity.getResources().getColor(R.color.color_01A5F6));
        } else {
            titleText.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * In editable mode, the type-change switch appears only when there is more than one entry to
     * switch between.
     */
    private void updateContainerVisibility() {
        if (editable) {
            normalContainer.setVisibility(View.GONE);
            nameContainer.setVisibility(View.VISIBLE);
            if (CollectionUtils.isNotEmpty(infoMap) && infoMap.size() > 1) {
                typeChangeContainer.setVisibility(View.VISIBLE);
            } else {
                typeChangeContainer.setVisibility(View.GONE);
            }
        } else {
            normalContainer.setVisibility(View.VISIBLE);
            nameContainer.setVisibility(View.GONE);
            typeChangeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * show3 calls this after show(). That way the custom layout replaces the content the
     * AlertDialog installs on showing. The transparent background and MATCH_PARENT size make the
     * dialog cover the whole screen. Touches outside do not close it.
     */
    private void setupDialogWindow(Dialog dialog) {
        dialog.setContentView(R.layout.dialog_delivery_by_carton);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams param = this.dialog.getWindow().getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.dialog.getWindow().setAttributes(param);
    }

    /**
     * One callback serves every value view. startNum carries the request code given to
     * showWithFormat, and the callback decides from it which field of which entry receives the
     * value.
     */
    private void initKeypadDialog() {
        keypadDialog = new NumberKeyboardPopup(activity, new InputCallback() {
            @Override
            public void onInput(String value, String extra, int startNum) {
                // The keypad is expected to return a numeric string. new BigDecimal throws
                // NumberFormatException for anything else.
                BigDecimal newValue = new BigDecimal(value);

                if (editable) {
                    OrderDetailProdDeliveryVO vo = getSelectedVO();
                    if (vo != null) {
                        switch (startNum) {
                            // A new carton count recalculates with field 0 held fixed, except
                            // under operation type 103, where it is only stored.
                            case 104: // 管理箱数
                                vo.setCartons(newValue);
                                deliveryCartonCount.setText(OrderProductUtil.formatCount(newValue));
                                if (operationType != 103) {
                                    recalculateQuantities(0);
                                }
                                break;
                            case 105: // 每箱数量
                                vo.setEachCarton(newValue);
                                eachCartonCount.setText(OrderProductUtil.formatCount(newValue));
                                // A per-carton change always recalculates with field 1 held fixed.
                                // Under operation type 103 this row is hidden, so this path is
                                // normally reached only for other types.
                                recalculateQuantities(1);
                                break;
                            case 106: // 出入库数量
                                vo.setDisplayQty(newValue);
                                deliveryCount.setText(OrderProductUtil.formatCount(newValue));
                                // Under operation type 103 there is no recalculation, but a total
                                // set to zero also zeroes the cartons. Without that, confirm would
                                // reject the entry as "zero quantity with non-zero cartons". For
                                // example, cartons 3 and total 0 become cartons 0 and total 0.
                                if (operationType != 103) {
                                    recalculateQuantities(2);
                                } else {
                                    if (vo.getDisplayQty().compareTo(BigDecimal.ZERO) == 0) {
                                        vo.setCartons(BigDecimal.ZERO);
                                        deliveryCartonCount.setText(OrderProductUtil.formatCount(vo.getCartons()));
                                    }
                                }
                                break;
                        }
                    }
                } else {
                    // In read-only mode with no entries, the keypad is closed and the value is
                    // dropped.
                    if (!CollectionUtils.isNotEmpty(infoMap)) {
                        keypadDialog.dismiss();
                        return;
                    }
                    switch (startNum) {
                        // Read-only edits change only the total quantity of the delivery or cloud
                        // entry. Cartons and per-carton values stay as they were.
                        case 107:
                            OrderDetailProdDeliveryVO deliveryVO = infoMap.get("TYPE_INFO_DELIVERY");
                            if (deliveryVO != null) {
                                deliveryVO.setDisplayQty(newValue);
                                normalDeliveryCount.setText(OrderProductUtil.formatCount(deliveryVO.getDisplayQty()));
                            }
                            break;
                        case 108:
                            OrderDetailProdDeliveryVO cloudVO = infoMap.get("TYPE_INFO_CLOUD");
                            if (cloudVO != null) {
                                cloudVO.setDisplayQty(newValue);
                                cloudCount.setText(OrderProductUtil.formatCount(cloudVO.getDisplayQty()));
                            }
                            break;
                    }
                }
                // Closes the keypad after every result, including request codes no case handles.
                keypadDialog.dismiss();
            }

            @Override
            public void cancel() {
                keypadDialog.dismiss();
            }
        }, 0);
        // initView must run before the anchor is set. The anchor is the dialog's decor view, so
        // the popup attaches to the full-screen dialog. This needs the dialog window, so the
        // method runs only after the dialog is shown.
        keypadDialog.initView();
        keypadDialog.setAnchorView(dialog.getWindow().getDecorView());
    }

    /**
     * Field labels use the entry's custom carton titles with a colon appended. When those titles
     * are empty, default strings chosen by document type are used instead. The labels are set
     * before updateTitle runs.
     */
    private void bindHeaderTexts() {
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (vo != null) {
            switch (documentType) {
                case "sales":
                    deliveryCartonCountTitle.setText(
                            !TextUtils.isEmpty(vo.getmTotalCartonTitle())
                                    ? vo.getmTotalCartonTitle() + ":"
                                    : activity.getString(R.string.delivery_carton_count_colon));
                    deliveryCountTitle.setText(activity.getString(R.string.str_delivery_sum));
                    break;
                default:
                    deliveryCartonCountTitle.setText(
                            !TextUtils.isEmpty(vo.getmTotalCartonTitle())
                                    ? vo.getmTotalCartonTitle() + ":"
                                    : activity.getString(R.string.receive_carton_count_colon));
                    deliveryCountTitle.setText(activity.getString(R.string.displayInQty));
            }
            eachCartonCountTitle.setText(
                    !TextUtils.isEmpty(vo.getmEachCartonTitle())
                            ? vo.getmEachCartonTitle() + ":"
                            : activity.getString(R.string.str_each_carton_sum));
        }

        updateTitle();

        // Operation type 103 hides the per-carton row. It also forces the title colour to
        // color_333333, overriding the colour updateTitle just set, which matches title taps being
        // ignored for 103.
        if (operationType == 103) {
            eachCartonCountTitle.setVisibility(View.GONE);
            eachCartonCount.setVisibility(View.GONE);
            titleText.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            eachCartonCountTitle.setVisibility(View.VISIBLE);
            eachCartonCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After this call, activity-based work needs a new show3. That call also rebuilds the dialog,
     * because dialog is now null.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }

    /**
     * 设置管理箱数和每箱数量的标题文案
     */
    public void setCartonTitles(String totalCartonTitle, String eachCartonTitle,
                                 Map<String, OrderDetailProdDeliveryVO> infoMap) {
        if (CollectionUtils.isNotEmpty(infoMap)) {
            for (String type : infoMap.keySet()) {
                OrderDetailProdDeliveryVO vo = infoMap.get(type);
                if (vo != null) {
                    vo.setmTotalCartonTitle(totalCartonTitle);
                    vo.setmEachCartonTitle(eachCartonTitle);
                }
            }
        }
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * Works on this.infoMap, so it only has an effect after show3 and does not redraw any view.
     * With one entry, only the delivery key is written. With two, each enabled entry gets all
     * three values in editable mode, or just the total in read-only mode. Disabled entries are
     * never changed.
     */
    public void setQuantities(BigDecimal cartons, BigDecimal eachCarton, BigDecimal displayQty) {
        if (!CollectionUtils.isNotEmpty(infoMap)) return;
        if (infoMap.size() == 1) {
            OrderDetailProdDeliveryVO vo = infoMap.get("TYPE_INFO_DELIVERY");
            if (vo != null && vo.ismEditEnable()) {
                vo.setCartons(cartons);
                vo.setEachCarton(eachCarton);
                vo.setDisplayQty(displayQty);
            }
        } else if (infoMap.size() > 1) {
            OrderDetailProdDeliveryVO vo = infoMap.get("TYPE_INFO_DELIVERY");
            if (vo != null && vo.ismEditEnable()) {
                if (editable) {
                    vo.setCartons(cartons);
                    vo.setEachCarton(eachCarton);
                    vo.setDisplayQty(displayQty);
                } else {
                    vo.setDisplayQty(displayQty);
                }
            }

            vo = infoMap.get("TYPE_INFO_CLOUD");
            if (vo != null && vo.ismEditEnable()) {
                if (editable) {
                    vo.setCartons(cartons);
                    vo.setEachCarton(eachCarton);
                    vo.setDisplayQty(displayQty);
                } else {
                    vo.setDisplayQty(displayQty);
                }
            }
        }
    }

    public void setListener(DeliveryQtyListener listener) {
        this.listener = listener;
    }

    /**
     * show3 calls this on every showing. setOnClickListener replaces earlier handlers, so repeated
     * calls do not stack them.
     */
    public void bindListeners() {
        if (editable) {
            deliveryCartonCount.setOnClickListener(view -> onCartonsClick(view));
            eachCartonCount.setOnClickListener(view -> onEachCartonClick(view));
            deliveryCount.setOnClickListener(view -> onDisplayQtyClick(view));
            if (CollectionUtils.isNotEmpty(infoMap) && infoMap.size() > 1) {
                typeChangeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the selection between the delivery and cloud entries.
                        if (selectedInfoType == "TYPE_INFO_DELIVERY") {
                            selectedInfoType = "TYPE_INFO_CLOUD";
                        } else {
                            selectedInfoType = "TYPE_INFO_DELIVERY";
                        }
                        // Only the numbers and main title follow the new selection. The field
                        // labels keep the titles bound by bindHeaderTexts for the entry selected
                        // at show time.
                        refreshEditableViews();
                        updateTitle();
                    }
                });
            }
        } else {
            normalDeliveryCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailProdDeliveryVO vo = infoMap.get("TYPE_INFO_DELIVERY");
                    if (vo == null || !vo.ismEditEnable()) return;
                    keypadDialog.setKeyboardType(2);
                    keypadDialog.showWithFormat(
                            "", 107,
                            OrderProductUtil.formatCount(vo.getDisplayQty()), "",
                            1, decimalPlaces, OrderProductUtil.countFormat
                    );
                }
            });
            cloudCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailProdDeliveryVO vo = infoMap.get("TYPE_INFO_CLOUD");
                    if (vo == null || !vo.ismEditEnable()) return;
                    keypadDialog.setKeyboardType(2);
                    keypadDialog.showWithFormat(
                            "", 108,
                            OrderProductUtil.formatCount(vo.getDisplayQty()), "",
                            1, decimalPlaces, OrderProductUtil.countFormat
                    );
                }
            });
        }

        // Cancel only closes the dialog. Keypad edits already written into the entries stay in the
        // caller's objects.
        Button cancelBtn = dialog.findViewById(R.id.negativeButton);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        Button confirmBtn = dialog.findViewById(R.id.positiveButton);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });

        titleText.setOnClickListener(view -> onTitleClick(view));
    }

    /**
     * On first use, the steps run in a fixed order: create, show, set the layout, find the views,
     * then build the keypad. Each step needs the one before it. Later calls just show the existing
     * dialog, and every call then redoes the visibility, selection, texts and listeners.
     */
    public void show3(Activity activity,
                       int operationType,
                       String documentType,
                       boolean editable,
                       Map<String, OrderDetailProdDeliveryVO> infoMap) {
        this.activity = activity;
        this.operationType = operationType;
        this.documentType = documentType;
        this.infoMap = infoMap;
        this.editable = editable;

        if (dialog == null) {
            dialog = new AlertDialog.Builder(this.activity).create();
            dialog.show();
            setupDialogWindow(dialog);
            bindViews();
            initKeypadDialog();
        } else {
            dialog.show();
        }

        updateContainerVisibility();

        // Must run before the header and listener steps, because both read the selected entry.
        updateSelectedType();

        if (editable) {
            bindHeaderTexts();
        } else {
            updateHeaderTitles();
        }

        bindListeners();
    }

    /**
     * Unlike release, this keeps the activity. The next show3 still builds a fresh dialog and
     * keypad, because dialog is set to null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns null when the map is empty or has no entry under the selected key.
     */
    public OrderDetailProdDeliveryVO getSelectedVO() {
        if (CollectionUtils.isNotEmpty(infoMap)) {
            OrderDetailProdDeliveryVO vo = infoMap.get(selectedInfoType);
            if (vo != null) return vo;
        }
        return null;
    }

    /**
     * In editable mode, a single entry or operation type 103 selects the delivery key. Otherwise
     * the cloud key is chosen first: for example, two entries under type 101 start on the cloud
     * entry. If the only entry is stored under the cloud key, nothing is selected and the editable
     * views stay blank.
     */
    private void updateSelectedType() {
        if (editable) {
            if (CollectionUtils.isNotEmpty(infoMap) && infoMap.size() == 1) {
                selectedInfoType = "TYPE_INFO_DELIVERY";
            } else if (operationType == 103) {
                selectedInfoType = "TYPE_INFO_DELIVERY";
            } else {
                selectedInfoType = "TYPE_INFO_CLOUD";
            }
            refreshEditableViews();
        } else {
            refreshReadOnlyViews();
        }
    }

    /**
     * 只刷新文档标题等文案，不刷新具体数值
     */
    public void updateHeaderTitles() {
        // Sets the read-only layout's main title and its delivery and cloud labels. Unlike
        // updateTitle, the cloud strings here keep their colon.
        String title;
        // Only operation type 102 uses the "now" main title. Types 101, 103 and any other value
        // use the sum string.
        final boolean isNow = operationType == 102;

        String lowLeverTitle = "";
        String cloudTitle = "";

        switch (this.documentType) {
            case "sales":
                title = activity.getResources().getString((isNow) ? R.string.delivery_now : R.string.delivery_sum);
                lowLeverTitle = activity.getResources().getString(R.string.str_delivery_sum);
                switch (operationType) {
                    case 101:
                        cloudTitle = activity.getResources().getString(R.string.str_cloud_out_count);
                        break;
                    case 102:
                        cloudTitle = activity.getResources().getString(R.string.str_cloud_out_count_now);
                        break;
                    case 103:
                        cloudTitle = activity.getResources().getString(R.string.str_cloud_out_count_already);
                        break;
                }
                break;
            default:
                title = activity.getResources().getString((isNow) ? R.string.receive_now : R.string.receiver_sum);
                lowLeverTitle = activity.getResources().getString(R.string.displayInQty);
                switch (operationType) {
                    case 101:
                        cloudTitle = activity.getResources().getString(R.string.str_cloud_in_count);
                        break;
                    case 102:
                        cloudTitle = activity.getResources().getString(R.string.str_cloud_in_count_now);
                        break;
                    case 103:
                        cloudTitle = activity.getResources().getString(R.string.str_cloud_in_count_already);
                        break;
                }
                break;
        }
        titleText.setText(title);

        // Each label is stored into its entry as mCountTitle and then shown from there, so the
        // entry carries the label it was displayed with.
        OrderDetailProdDeliveryVO vo = infoMap.get("TYPE_INFO_DELIVERY");
        if (vo != null) {
            vo.setmCountTitle(lowLeverTitle);
            normalDeliveryCountTitle.setText(vo.getmCountTitle());
        }

        vo = infoMap.get("TYPE_INFO_CLOUD");
        if (vo != null) {
            vo.setmCountTitle(cloudTitle);
            cloudCountTitle.setText(vo.getmCountTitle());
        }

        // Under operation type 103 the title taps are ignored, so the title stays color_333333.
        // Other types use color_01A5F6.
        if (operationType == 103) {
            titleText.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            titleText.setTextColor(activity.getResources().getColor(R.color.color_01A5F6));
        }
    }

    /**
     * fixedField names the field the user just typed: 0 for cartons, 1 for per carton, 2 for
     * total. OrderProductHelper.recalcCartonQty returns the three values in that order, and the
     * per-carton label goes with them.
     */
    private void recalculateQuantities(int fixedField) {
        OrderDetailProdDeliveryVO vo = getSelectedVO();
        if (vo == null) return;

        String eachCartonTitle = !TextUtils.isEmpty(vo.getmEachCartonTitle())
                ? vo.getmEachCartonTitle()
                : activity.getString(R.string.str_each_carton_sum);

        BigDecimal[] result = OrderProductHelper.recalcCartonQty(fixedField,
                vo.getCartons(), vo.getEachCarton(),
                vo.getDisplayQty(), eachCartonTitle);
        // Fewer than three results, or none, leaves the entry and views unchanged.
        if (result == null || result.length <= 2) return;

        // compareTo ignores scale, so a result like 2.00 against a stored 2 is not rewritten or
        // redrawn.
        if (vo.getCartons().compareTo(result[0]) != 0) {
            vo.setCartons(result[0]);
            deliveryCartonCount.setText(OrderProductUtil.formatCount(vo.getCartons()));
        }
        if (vo.getEachCarton().compareTo(result[1]) != 0) {
            vo.setEachCarton(result[1]);
            eachCartonCount.setText(OrderProductUtil.formatCount(vo.getEachCarton()));
        }
        if (vo.getDisplayQty().compareTo(result[2]) != 0) {
            vo.setDisplayQty(result[2]);
            deliveryCount.setText(OrderProductUtil.formatCount(vo.getDisplayQty()));
        }
    }

    /**
     * The delivery entry is checked only when it is enabled and a listener is set. Its checks run
     * in order: total validity, carton validity, then a zero total with non-zero cartons. The
     * first failure shows a message chosen by document type and keeps the dialog open. Unknown
     * document types fail silently.
     */
    private void validateAndSubmit() {
        if (CollectionUtils.isNotEmpty(infoMap)) {
            OrderDetailProdDeliveryVO deliveryVO = infoMap.get("TYPE_INFO_DELIVERY");
            if (deliveryVO != null && deliveryVO.ismEditEnable() && listener != null) {
                if (!listener.isValidDisplayQty(deliveryVO.getDisplayQty())) {
                    switch (documentType) {
                        case "sales":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.sale_delivery_qty_symbol_tip));
                            break;
                        case "purchase":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.purchase_receive_qty_symbol_tip));
                            break;
                        case "processIn":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.process_in_receive_qty_symbol_tip));
                            break;
                        default:
                            break;
                    }
                    return;
                }

                if (!listener.isValidCartons(deliveryVO.getCartons())) {
                    switch (documentType) {
                        case "sales":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.sale_delivery_carton_qty_symbol_tip));
                            break;
                        case "purchase":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.purchase_receive_carton_qty_symbol_tip));
                            break;
                        case "processIn":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.process_in_receive_carton_qty_symbol_tip));
                            break;
                        default:
                            break;
                    }
                    return;
                }

                // For example, total 0 with cartons 3 is rejected, while total 0 with cartons 0
                // passes.
                if (deliveryVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0 &&
                        deliveryVO.getCartons().compareTo(BigDecimal.ZERO) != 0) {
                    switch (documentType) {
                        case "sales":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.delivery_count_must_more_than_zero_tip));
                            break;
                        case "purchase":
                        case "processIn":
                            ToastUtils.showShortToast(activity, activity.getString(R.string.receive_count_must_more_than_zero_tip));
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }

            // The cloud entry only gets the zero-total check, and it runs even when no listener is
            // set.
            OrderDetailProdDeliveryVO cloudVO = infoMap.get("TYPE_INFO_CLOUD");
            if (cloudVO != null && cloudVO.ismEditEnable() &&
                    cloudVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0 &&
                    cloudVO.getCartons().compareTo(BigDecimal.ZERO) != 0) {
                switch (documentType) {
                    case "sales":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.delivery_count_must_more_than_zero_tip));
                        break;
                    case "purchase":
                    case "processIn":
                        ToastUtils.showShortToast(activity, activity.getString(R.string.receive_count_must_more_than_zero_tip));
                        break;
                    default:
                        break;
                }
                return;
            }

            // Submits the same map that was edited in place. An empty map skips validation and
            // submission and just closes the dialog.
            listener.submit(infoMap, operationType, editable);
        }
        dialog.dismiss();
    }
}
