/*
 * Lets the user choose which product fields a printed label carries, then saves the settings and
 * prints the label. onCreate reads the hand-off params and owner options and builds a
 * PrintLabelPanel over the preview container. It then applies defaults and row visibility for the
 * source, draws the screen, fetches saved settings and redraws with them. Each option lives in
 * three places: a boolean flag, its radio's selection and an item in the panel. The toggle helpers
 * and the panel's visibility callback keep these in step. Printing checks the counts, writes the
 * flags into the shared prodPrintTag, posts it to the save endpoint and passes the reply to the
 * Bluetooth print screen.
 */
package com.dorbelia.mobile.activity.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdTagDetailVO;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.drag.bean.PrintLabelItemBean;
import com.dorbelia.mobile.activity.print.drag.PrintLabelPanel;
import com.dorbelia.mobile.activity.print.drag.LabelPrintParamBuilder;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.bean.print.PrintBarCode7040Bean;
import com.dorbelia.mobile.bean.print.PrintBarCodeParams;
import com.dorbelia.mobile.bean.print.PrintLabel7040Format;
import com.dorbelia.mobile.bean.print.PrintLabelOwnerPrintVO;
import com.dorbelia.mobile.bean.print.PrintLabelSettingParams;
import com.dorbelia.mobile.bean.print.ProdPrintTagVO;
import com.dorbelia.mobile.bean.print.SelectPrintLabelAddressVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.print.PrintLabel;
import com.dorbelia.mobile.utility.print.PrintLabelParam;
import com.dorbelia.mobile.utility.print.labelprint2.LabelPrintPreferencesActivity;
import com.dorbelia.mobile.utility.print.labelprint2.LabelPrintPreferencesStore;
import com.dorbelia.mobile.view.FourDecemberEditText;
import com.dorbelia.mobile.view.dialog.SelectPrintAddressDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintTemplatePropVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintTemplateVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the panel's visibility listener, so items hidden or shown on the preview
 * update the same flags that validation and buildPrintParams read.
 */
public class PrintLabelSettingActivity extends BaseActivity implements PrintLabelPanel.OnItemVisibilityListener {

    /* ── View bindings ─────────────────────────────────────────────── */
    @BindView(R.id.radio_qr_code) SelectRadio radio_qr_code;
    @BindView(R.id.iv_code) ImageView iv_code;
    @BindView(R.id.radio_classify) SelectRadio radio_classify;
    @BindView(R.id.radio_name) SelectRadio radio_name;
    @BindView(R.id.radio_warehouse) SelectRadio radio_warehouse;
    @BindView(R.id.radio_spec) SelectRadio radio_spec;
    @BindView(R.id.radio_color) SelectRadio radio_color;
    @BindView(R.id.radio_batch) SelectRadio radio_batch;
    @BindView(R.id.radio_price_yard) SelectRadio radio_price_yard;
    @BindView(R.id.radio_label_yard) SelectRadio radio_label_yard;
    @BindView(R.id.radio_out_yard) SelectRadio radio_out_yard;
    @BindView(R.id.radio_gap) SelectRadio radio_gap;
    @BindView(R.id.radio_out_gap) SelectRadio radio_out_gap;
    @BindView(R.id.radio_address) SelectRadio radio_address;
    @BindView(R.id.radio_phone) SelectRadio radio_phone;
    @BindView(R.id.radio_remark) SelectRadio radio_remark;
    @BindView(R.id.tv_print_remark) TextView tv_print_remark;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.radio_color_num) SelectRadio radio_color_num;
    LinearLayout ll_yards_balance_type;
    @BindView(R.id.radio_barcode) SelectRadio radio_barcode;
    @BindView(R.id.et_remark) EditText et_remark;
    @BindView(R.id.tv_phone) EditText tv_phone;
    @BindView(R.id.et_merchant_name) CursorLocationEdit et_merchant_name;
    LinearLayout ll_out_yards_balance_type;
    @BindView(R.id.radio_merchant_name) SelectRadio radio_merchant_name;
    /**
     * Holds the outbound balance number; setBalanceTypeStyle changes its input type and
     * hideKeyboard may clear it.
     */
    @BindView(R.id.et_out_gap) FourDecemberEditText et_out_gap;
    @BindView(R.id.tv_out_yard_name) TextView tv_out_yard_name;
    @BindView(R.id.ll_mz_tip_right) LinearLayout ll_mz_tip_right;
    TextView tv_yards_type_multiplication;
    @BindView(R.id.ll_mz_tip) LinearLayout ll_mz_tip;
    TextView tv_label_out_type_division;
    @BindView(R.id.ll_right) LinearLayout ll_right;
    @BindView(R.id.rl_out_gap) RelativeLayout rl_out_gap;
    @BindView(R.id.rl_remark) RelativeLayout rl_remark;
    TextView tv_label_out_type_normal;
    @BindView(R.id.tv_print_size) TextView tv_print_size;
    @BindView(R.id.rl_color_num) RelativeLayout rl_color_num;
    TextView tv_yards_type_division;
    @BindView(R.id.tv_much_unit2) TextView tv_much_unit2;
    @BindView(R.id.tv_much_unit3) TextView tv_much_unit3;
    @BindView(R.id.rl_much_unit1) RelativeLayout rl_much_unit1;
    @BindView(R.id.rl_much_unit2) RelativeLayout rl_much_unit2;
    @BindView(R.id.rl_much_unit3) RelativeLayout rl_much_unit3;
    TextView tv_yards_type_normal;
    /**
     * Holds the empty-error number; buildPrintParams strips commas from its text before parsing
     * it.
     */
    @BindView(R.id.et_gap) FourDecemberEditText et_gap;
    @BindView(R.id.et_print_num) CursorLocationEdit et_print_num;
    @BindView(R.id.rl_classify) RelativeLayout rl_classify;
    TextView tv_label_out_type_multiplication;
    @BindView(R.id.rl_spec) RelativeLayout rl_spec;
    @BindView(R.id.rl_print_size) RelativeLayout rl_print_size;
    /**
     * Prefix text beside the outbound balance row; setOutYardTexts replaces it for inbound cases.
     */
    @BindView(R.id.tv_text) TextView mTvOutInPrefix;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.rl_merchant_name) RelativeLayout rl_merchant_name;
    @BindView(R.id.tv_much_unit1) TextView tv_much_unit1;
    @BindView(R.id.rl_merchant_name_up) RelativeLayout rl_merchant_name_up;
    @BindView(R.id.tv_setting) TextView mTvSetting;
    @BindView(R.id.rl_price_yard) RelativeLayout rl_price_yard;
    @BindView(R.id.rl_color) RelativeLayout rl_color;
    @BindView(R.id.rl_out_yard) RelativeLayout rl_out_yard;
    @BindView(R.id.radio_much_unit2) SelectRadio radio_much_unit2;
    @BindView(R.id.radio_much_unit3) SelectRadio radio_much_unit3;
    @BindView(R.id.ll_left_print_info) LinearLayout ll_left_print_info;
    @BindView(R.id.ll_print_label_container) LinearLayout ll_print_label_container;
    @BindView(R.id.rl_batch) RelativeLayout rl_batch;
    @BindView(R.id.rl_warehouse) RelativeLayout rl_warehouse;
    @BindView(R.id.radio_much_unit1) SelectRadio radio_much_unit1;
    @BindView(R.id.ll_left) LinearLayout ll_left;
    @BindView(R.id.rl_gap) RelativeLayout rl_gap;
    @BindView(R.id.rl_name) RelativeLayout rl_name;
    @BindView(R.id.ll_print_label_holder) LinearLayout ll_print_label_holder;
    @BindView(R.id.rl_label_yard) RelativeLayout rl_label_yard;

    /* ── State ─────────────────────────────────────────────────────── */
    private Context appContext;
    /**
     * Products to be labelled, taken from the transfer params or created empty. buildPrintParams
     * writes the label settings into this same object and sends it, so it carries the screen's
     * state to the server.
     */
    private ProdPrintTagVO prodPrintTag;
    /**
     * Order-level options used by order sources. loadParams guarantees it is never null, so
     * loadOwnerOptions and the reset helpers read it without checks.
     */
    private OrderProductFlags orderFlags;
    /**
     * Created in onCreate only after loadParams and loadOwnerOptions have run, so neither of those
     * may touch the panel.
     */
    private PrintLabelPanel labelPanel;

    /**
     * Display names of the three sizes in picker order; showSizePicker finds the current size by
     * matching tv_print_size's text against this list.
     */
    private List<String> printSizeNames;
    private OptionsPickerView<String> sizePicker;
    /**
     * Highest number of counted label items per size, compared against countVisibleItems.
     * sizeLimit100100 is also the highest print count that validatePrintCount accepts.
     */
    private final int sizeLimit8060 = 9;
    private final int sizeLimit7040 = 6;
    private final int sizeLimit100100 = 999;
    /**
     * Used when the print count field is empty, and shown instead of a saved printCount of 0.
     */
    private final int defaultPrintCount = 1;
    /**
     * unitList holds the unit definitions from the owner or the order. parallelUnits holds the
     * entries loadParallelUnits builds from it. Their checked state drives the unit radios, the
     * forecast-out label and the request.
     */
    private List<ProdUnitExtVO> unitList = new ArrayList<>();
    private List<ProdTagParallelUnitVO> parallelUnits = new ArrayList<>();
    /**
     * Assigned in the constructor but attached to et_print_num only in refreshViews, once the
     * views exist.
     */
    private View.OnClickListener cursorClickListener;

    /**
     * Saved outbound balance number, shown in et_out_gap; a value of 0 shows an empty field.
     */
    private double outboundBalanceValue;
    /**
     * The *Option fields decide whether a row may appear at all and are set by loadOwnerOptions.
     * The *Flag fields record whether the user has that item switched on.
     */
    private boolean colorOption;
    private boolean contrastColorOption;
    private boolean specOption;
    private boolean productTypeOption;
    private boolean batchFlag;
    private boolean priceYardFlag;
    private boolean labelYardFlag;
    private boolean outYardFlag;
    private boolean gapFlag;
    private boolean outGapFlag;
    private boolean warehouseFlag;
    private boolean addressFlag;
    private boolean phoneFlag;
    private boolean remarkFlag;
    private boolean merchantNameFlag;
    /**
     * Saved empty-error number, shown in et_gap; a value of 0 shows an empty field.
     */
    private double emptyErrorValue;
    private int printCount;
    private boolean barcodeFlag;
    private boolean qrCodeFlag;
    private boolean wareOption;
    private boolean classifyFlag;
    private boolean nameFlag;
    private boolean specFlag;
    private boolean colorFlag;
    private boolean colorNumberFlag;
    private boolean labelQtyMode;
    /**
     * labelQtyMode swaps the valuation and empty-error rows for the label-number and
     * outbound-balance rows, and picks which sign refreshViews highlights. parallUnitFlag enables
     * the per-unit forecast options.
     */
    private boolean parallUnitFlag;
    private String addressText;
    private String phoneText;
    private String merchantNameText;
    private String remarkText;
    /**
     * Alias of the unit bound to labelQty; applyFromType appends it to the label-number caption
     * when parallel units are on.
     */
    private String unitAlias = "";
    /**
     * Current item limit, set from the chosen size by initPrintSize and the size picker and read
     * by exceedsLimit and trimItemsToLimit.
     */
    private int maxItemCount;
    /**
     * Named results of getProcessFormatType. Only typeProcessIn is compared by name, and
     * typeDefault is returned for missing or unmatched data.
     */
    private final int typeProcessIn = 12;
    private final int typeProcessOut = 13;
    private final int typeDefault = 14;
    /**
     * Caller's source key; loadParams turns a missing value into an empty string.
     */
    private String fromSource = "";
    /**
     * Comma-separated list checked with String.contains, which is a substring test, so a value
     * that is only part of one entry also matches.
     */
    private String sourceTypes = "sales,purchase,process,salesRefund,purchaseRefund";
    /**
     * Chosen by updateLayout. FORMAT_1 and FORMAT_2 show the remark as separate text, and the
     * other format puts it into the panel. The value is also passed to the old printing path.
     */
    private PrintLabel7040Format printFormat = PrintLabel7040Format.PRINT_FORMAT_1;
    /**
     * 0 means no address chosen; buildPrintParams sends 0 as null.
     */
    private long addressId;
    /**
     * Holds one of "plusOrMinus", "times" or "division"; balanceSign belongs to the empty-error
     * row and outboundBalanceSign to the outbound balance row.
     */
    private String balanceSign;
    private String outboundBalanceSign;
    /**
     * Size code ("S70_40", "S80_60", "S100_100") that is saved with the settings and decides
     * maxItemCount.
     */
    private String printTagSizeValue;

    /**
     * Keeps at most six fraction digits and drops trailing zeros, for example 2.500000 formats as
     * "2.5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.######");

    public PrintLabelSettingActivity() {
        this.cursorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the cursor again on tap.
                PrintLabelSettingActivity.this.et_print_num.setCursorVisible(true);
            }
        };
    }

    /**
     * Keeps a flag and its radio in step when the panel hides or shows an item, keyed by the
     * item's prop string. Props outside the switch change nothing. Neither the layout format nor
     * the item limits are re-evaluated here; they are checked again on the next toggle and at
     * print time.
     */
    @Override
    public void onItemVisibilityChanged(PrintLabelItemBean printItem, boolean hidden) {
        String prop = printItem.getProp();
        SelectRadio radio = null;
        switch (prop) {
            case "printNameFlag":
                radio = radio_name;
                nameFlag = !hidden;
                break;
            case "printOwnerNameFlag":
                radio = radio_merchant_name;
                merchantNameFlag = !hidden;
                Log.d("PrintLabelDragHelper", "printOwnerNameFlag -> " + merchantNameFlag);
                break;
            case "printOwnerAddressFlag":
                radio = radio_address;
                addressFlag = !hidden;
                break;
            case "printSpecFlag":
                radio = radio_spec;
                specFlag = !hidden;
                break;
            case "printColorNumberFlag":
                radio = radio_color_num;
                colorNumberFlag = !hidden;
                break;
            case "printColorFlag":
                radio = radio_color;
                colorFlag = !hidden;
                break;
            case "printClassifyFlag":
                radio = radio_classify;
                classifyFlag = !hidden;
                break;
            case "printWareFlag":
                radio = radio_warehouse;
                warehouseFlag = !hidden;
                break;
            case "printInvBatchFlag":
                radio = radio_batch;
                batchFlag = !hidden;
                break;
            case "printValuationQtyFlag":
                radio = radio_price_yard;
                priceYardFlag = !hidden;
                break;
            case "printLabelNumberFlag":
                radio = radio_label_yard;
                labelYardFlag = !hidden;
                break;
            case "printForecastOutQtyFlag":
                radio = radio_out_yard;
                outYardFlag = !hidden;
                break;
            case "printEmptyErrorFlag":
                radio = radio_gap;
                gapFlag = !hidden;
                break;
            case "printOutboundBalanceQtyFlag":
                radio = radio_out_gap;
                outGapFlag = !hidden;
                break;
            case "printTelFlag":
                radio = radio_phone;
                phoneFlag = !hidden;
                break;
            case "printRemarkFlag":
                radio = radio_remark;
                remarkFlag = !hidden;
                break;
        }
        // Only props matched above have a radio to update.
        if (radio != null) {
            radio.setSelected(!hidden);
        }
    }

    /* ── Lifecycle ──────────────────────────────────────────────────── */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_label_setting);
        this.appContext = this;
        // Order matters: loadParams must set fromSource and orderFlags before loadOwnerOptions
        // reads them. The panel must exist before applyFromType and refreshViews push labels and
        // items into it. loadPrintSettings comes last and redraws with saved values when its reply
        // arrives.
        bindViews();
        ButterKnife.bind(this);
        loadParams();
        loadOwnerOptions();

        this.labelPanel = new PrintLabelPanel(this, this.ll_print_label_container);
        labelPanel.setOnItemVisibilityListener(this);

        // Source defaults are applied before the first draw. The saved settings replace them
        // later, unless the reply carries no data.
        applyFromType(this.fromSource);
        refreshViews();
        loadPrintSettings();
    }

    /* ── Data loading ───────────────────────────────────────────────── */

    private void loadPrintSettings() {
        // Fetches the owner's saved label-print settings and rebuilds the screen and panel from
        // them. onFailure is empty, so on an error the screen keeps the defaults from
        // applyFromType.
        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "labelPrint"));
        task.withForm(false);
        task.withResponseType(new TypeToken<HttpResult<PrintLabelOwnerPrintVO>>() {
        }.getType());
        HttpContainerFactory.getActivityContainer(this.activity, false).request(task).setCallback(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                PrintLabelOwnerPrintVO data = (PrintLabelOwnerPrintVO) result.getData();
                // No data: the defaults stay and the panel receives no template.
                if (data == null) {
                    return false;
                }
                // Missing parts are replaced with empty objects, so an owner with no saved
                // settings still goes through fillFromLabelPrint and setTemplate.
                if (data.getLabelPrint() == null) {
                    data.setLabelPrint(new OwnerPrintParamVO());
                }
                if (data.getLabelPrint().getLabelPrintVO() == null) {
                    data.getLabelPrint().setLabelPrintVO(new LabelPrintVO());
                }
                PrintLabelSettingActivity.this.prodPrintTag.setLabelPrintVO(data.getLabelPrint().getLabelPrintVO());
                // Order: flags are copied first, then refreshLayout picks the format from them,
                // then refreshViews redraws radios, rows and the size picker.
                PrintLabelSettingActivity.this.fillFromLabelPrint(PrintLabelSettingActivity.this.prodPrintTag.getLabelPrintVO());
                PrintLabelSettingActivity.this.refreshLayout();
                PrintLabelSettingActivity.this.refreshViews();
                List<LabelPrintTemplateVO> templates = data.getLabelPrint().getLabelPrintVO().getTemplates();
                // Only the first template is pruned. Props whose row is hidden are removed, so the
                // panel never places items the screen cannot show. iterator.remove is used because
                // removing from the list inside a for-each loop would throw a
                // ConcurrentModificationException.
                if (templates != null && !templates.isEmpty()) {
                    Iterator<LabelPrintTemplatePropVO> iterator = templates.get(0).getProps().iterator();
                    while (iterator.hasNext()) {
                        LabelPrintTemplatePropVO vo = iterator.next();
                        if ("printColorFlag".equals(vo.getProp()) && !isVisible(rl_color)) {
                            iterator.remove();
                        }
                        if ("printColorNumberFlag".equals(vo.getProp()) && !isVisible(rl_color_num)) {
                            iterator.remove();
                        }
                        if ("printSpecFlag".equals(vo.getProp()) && !isVisible(rl_spec)) {
                            iterator.remove();
                        }
                        if ("printClassifyFlag".equals(vo.getProp()) && !isVisible(rl_classify)) {
                            iterator.remove();
                        }
                        if ("printWareFlag".equals(vo.getProp()) && !isVisible(rl_warehouse)) {
                            iterator.remove();
                        }
                        if ("printLabelNumberFlag".equals(vo.getProp()) && !isVisible(rl_label_yard)) {
                            iterator.remove();
                        }
                        if ("printValuationQtyFlag".equals(vo.getProp()) && !isVisible(rl_price_yard)) {
                            iterator.remove();
                        }
                        if ("printOutboundBalanceQtyFlag".equals(vo.getProp()) && !isVisible(rl_out_gap)) {
                            iterator.remove();
                        }
                        if ("printEmptyErrorFlag".equals(vo.getProp()) && !isVisible(rl_gap)) {
                            iterator.remove();
                        }
                        if ("printForecastOutQtyFlag".equals(vo.getProp()) && !isVisible(rl_out_yard)) {
                            iterator.remove();
                        }
                    }
                }
                // Receives the whole template list after pruning, which may be null or empty.
                PrintLabelSettingActivity.this.labelPanel.setTemplate(data.getLabelPrint().getLabelPrintVO(), templates);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }

    private void loadParams() {
        // Reads the hand-off object the caller put into TransferStore. Missing parts get empty
        // defaults and a logged event, so later code can assume prodPrintTag and orderFlags are
        // non-null.
        PrintLabelSettingParams params = TransferStore.getInstance(false).getData(PrintLabelSettingParams.class);
        if (params != null) {
            this.fromSource = params.getFrom();
            this.prodPrintTag = params.getProdPrintTagVO();
            this.orderFlags = params.getOrderProductFlags();
        }
        if (TextUtils.isEmpty(this.fromSource)) {
            this.fromSource = "";
        }
        if (this.prodPrintTag == null) {
            this.prodPrintTag = new ProdPrintTagVO();
            LogUtils.logTaggedEvent("nat", "prodPrintTagVO null");
        }
        if (this.orderFlags == null) {
            this.orderFlags = new OrderProductFlags();
            LogUtils.logTaggedEvent("nat", "orderProductFlags null");
        }
        // Quantity resets run after the defaults, so they work on the object the screen will
        // actually send.
        resetOutboundQty(this.prodPrintTag);
        resetProcessLabelQty(this.prodPrintTag);
    }

    private void fillFromLabelPrint(LabelPrintVO labelPrint) {
        // Copies a saved LabelPrintVO into the screen fields. Any code type other than BARCODE or
        // QRCODE switches both codes off.
        String codeType = labelPrint.getPrintCodeType();
        if ("BARCODE".equals(codeType)) {
            barcodeFlag = true;
            qrCodeFlag = false;
        } else if ("QRCODE".equals(codeType)) {
            barcodeFlag = false;
            qrCodeFlag = true;
        } else {
            barcodeFlag = false;
            qrCodeFlag = false;
        }
        specFlag = labelPrint.isPrintSpecFlag();
        colorFlag = labelPrint.isPrintColorFlag();
        colorNumberFlag = labelPrint.isPrintColorNumberFlag();
        nameFlag = labelPrint.isPrintNameFlag();
        classifyFlag = labelPrint.isPrintClassifyFlag();
        warehouseFlag = labelPrint.isPrintWareFlag();
        batchFlag = labelPrint.isPrintInvBatchFlag();
        outYardFlag = labelPrint.isPrintForecastOutQtyFlag();
        remarkFlag = labelPrint.isPrintRemarkFlag();
        remarkText = labelPrint.getPrintRemark();
        warehouseFlag = labelPrint.isPrintWareFlag();
        addressFlag = labelPrint.isPrintOwnerAddressFlag();
        // A null saved id unboxes to 0, which means no saved address.
        addressId = ParseUtils.unboxLong(labelPrint.getAddressId());
        printCount = labelPrint.getPrintCount();
        addressText = "";
        List<AddressVO> addressVOs = OwnerVO.getOwnerVO().getEnterpriseInfoVO().getAddressVOs();
        if (!ParseUtils.isEmptyList(addressVOs)) {
            // With a saved id, the matching address is shown. If it no longer exists, addressText
            // stays empty while addressId keeps the old id.
            if (addressId != 0L) {
                // Show the saved address if it still exists
                for (AddressVO address : addressVOs) {
                    if (address != null && ParseUtils.unboxLong(address.getId()) == addressId) {
                        addressText = address.getFullAddress();
                        break;
                    }
                }
            } else if (addressVOs.get(0) != null) {
                addressText = addressVOs.get(0).getFullAddress();
                addressId = addressVOs.get(0).getId();
            }
        }
        phoneFlag = labelPrint.isPrintTelFlag();
        // An empty saved phone falls back to the enterprise contact number, or to an empty string.
        if (TextUtils.isEmpty(labelPrint.getPrintTel())) {
            phoneText = TextUtils.isEmpty(OwnerVO.getOwnerVO().getEnterpriseInfoVO().getContactNo()) ? ""
                    : OwnerVO.getOwnerVO().getEnterpriseInfoVO().getContactNo();
        } else {
            phoneText = labelPrint.getPrintTel();
        }
        merchantNameFlag = labelPrint.isPrintOwnerNameFlag();
        merchantNameText = !TextUtils.isEmpty(labelPrint.getPrintOwnerName()) ? labelPrint.getPrintOwnerName() : "";
        outGapFlag = labelPrint.isPrintOutboundBalanceQtyFlag();
        outboundBalanceValue = labelPrint.getPrintOutboundBalanceQty();
        gapFlag = labelPrint.isPrintEmptyErrorFlag();
        emptyErrorValue = labelPrint.getPrintEmptyError();
        balanceSign = labelPrint.getBalanceSign();
        outboundBalanceSign = labelPrint.getOutboundBalanceSign();
        priceYardFlag = labelPrint.isPrintValuationQtyFlag();
        labelYardFlag = labelPrint.isPrintLabelNumberFlag();
        // Depends on loadOwnerOptions having filled parallelUnits earlier in onCreate.
        syncCheckedUnits(labelPrint.getParallelUnitList());
        printTagSizeValue = labelPrint.getPrintTagSize();
    }

    private void syncCheckedUnits(List<ProdTagParallelUnitVO> savedUnits) {
        // Copies the saved checked state onto current units whose non-zero parallelUnitId matches.
        // Units without a match keep the state from loadParallelUnits, which is checked exactly
        // when calculation is true. If saved entries repeat an id, the last one wins. Nothing
        // changes when either list is empty.
        if (!ParseUtils.isEmptyList(this.parallelUnits) && !ParseUtils.isEmptyList(savedUnits)) {
            for (ProdTagParallelUnitVO unit : this.parallelUnits) {
                if (unit == null) continue;
                for (ProdTagParallelUnitVO saved : savedUnits) {
                    if (saved == null || ParseUtils.unboxLong(saved.getParallelUnitId()) == 0L
                            || ParseUtils.unboxLong(unit.getParallelUnitId()) != ParseUtils.unboxLong(saved.getParallelUnitId())) {
                        continue;
                    }
                    unit.setParallelCheckedUnit(saved.isParallelCheckedUnit());
                }
            }
        }
    }

    private void resetOutboundQty(ProdPrintTagVO tag) {
        // Zeroes one balance field on every product before the screen opens: balanceQty in
        // label-quantity mode, outboundBalanceQty otherwise. A null tag, empty list or null item
        // is skipped.
        if (tag == null) {
            return;
        }
        if (!ParseUtils.isEmptyList(tag.getProdTagVOS())) {
            for (ProdTagVO item : tag.getProdTagVOS()) {
                if (item == null) {
                    continue;
                }
                if (this.orderFlags.isLabelQtyFlag()) {
                    item.setBalanceQty(0d);
                } else {
                    item.setOutboundBalanceQty(0d);
                }
            }
        }
    }

    private void resetProcessLabelQty(ProdPrintTagVO tag) {
        // Runs only for process prints and only for items whose source is processOut. It copies
        // the expected outbound quantity into labelQty in label-quantity mode, or into
        // valuationQty otherwise. Each detail gets the copy when the item has details; otherwise
        // the item itself does. Example: valuation mode, no details, expected 12.5, so
        // valuationQty becomes 12.5.
        if (tag == null) {
            return;
        }
        if (!ParseUtils.isEmptyList(tag.getProdTagVOS())) {
            for (ProdTagVO item : tag.getProdTagVOS()) {
                if (item == null) {
                    continue;
                }
                if (!"process".equals(this.fromSource) || !"processOut".equals(item.getSource())) {
                    continue;
                }
                if (!ParseUtils.isEmptyList(item.getProdTagDetailVOList())) {
                    for (ProdTagDetailVO sub : item.getProdTagDetailVOList()) {
                        if (sub == null) {
                            continue;
                        }
                        if (this.orderFlags.isLabelQtyFlag()) {
                            sub.setLabelQty(sub.getExpectedOutboundQty());
                        } else {
                            sub.setValuationQty(sub.getExpectedOutboundQty());
                        }
                    }
                } else if (this.orderFlags.isLabelQtyFlag()) {
                    item.setLabelQty(item.getExpectedOutboundQty());
                } else {
                    item.setValuationQty(item.getExpectedOutboundQty());
                }
            }
        }
    }

    private void showAddressDialog() {
        // Opens the picker with the current addressId preselected; the chosen entry is passed to
        // applyAddress.
        SelectPrintAddressDialog.create(this, this.addressId, vo ->
                applyAddress(vo)).showIfAddresses();
    }

    private void applyAddress(SelectPrintLabelAddressVO vo) {
        // Null or blank selections keep the current address and id. Picking an address does not
        // change addressFlag.
        if (vo == null || TextUtils.isEmpty(vo.getAddressContent())) {
            return;
        }
        this.tv_address.setText(vo.getAddressContent());
        this.addressId = vo.getAddressId();
    }

    @OnClick({
            R.id.radio_barcode, R.id.radio_qr_code, R.id.radio_classify,
            R.id.radio_name, R.id.radio_warehouse, R.id.radio_spec, R.id.radio_color,
            R.id.radio_batch, R.id.radio_price_yard, R.id.radio_label_yard,
            R.id.radio_out_yard, R.id.radio_gap, R.id.radio_out_gap,
            R.id.radio_address, R.id.radio_phone, R.id.radio_remark, R.id.tv_address,
            R.id.bt_print, R.id.ll_back,
            R.id.tv_yards_type_normal, R.id.tv_yards_type_multiplication, R.id.tv_yards_type_division,
            R.id.tv_label_out_type_normal, R.id.tv_label_out_type_multiplication, R.id.tv_label_out_type_division,
            R.id.radio_color_num,
            R.id.radio_much_unit1, R.id.radio_much_unit2, R.id.radio_much_unit3, R.id.radio_merchant_name,
            R.id.rl_print_size, R.id.tv_setting
    })
    protected void productClick(View v) {
        // One dispatcher for every @OnClick id. The throttler drops repeated taps on the same id
        // before any state changes.
        if (this.throttler.isRepeatedClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.radio_barcode) {
            toggleBarcode();
        } else if (v.getId() == R.id.radio_qr_code) {
            toggleQrCode();
        } else if (v.getId() == R.id.radio_classify) {
            // Each option flips its flag first, so validateItems counts the new state.
            // toggleOption returns false when switching on would break a limit, and that result is
            // stored back. Example: at 70x40 with six counted items, switching on a visible
            // warehouse row makes 7 > 6, so a toast shows and warehouseFlag is false again.
            // Switching off is never refused here.
            this.classifyFlag = !this.classifyFlag;
            classifyFlag = toggleOption(radio_classify, "printClassifyFlag", classifyFlag);
        } else if (v.getId() == R.id.radio_name) {
            this.nameFlag = !this.nameFlag;
            nameFlag = toggleOption(radio_name, "printNameFlag", nameFlag);
        } else if (v.getId() == R.id.radio_warehouse) {
            this.warehouseFlag = !this.warehouseFlag;
            warehouseFlag = toggleOption(radio_warehouse, "printWareFlag", warehouseFlag);
        } else if (v.getId() == R.id.radio_spec) {
            this.specFlag = !this.specFlag;
            specFlag = toggleOption(radio_spec, "printSpecFlag", specFlag);
        } else if (v.getId() == R.id.radio_color) {
            this.colorFlag = !this.colorFlag;
            colorFlag = toggleOption(radio_color, "printColorFlag", colorFlag);
        } else if (v.getId() == R.id.radio_color_num) {
            this.colorNumberFlag = !this.colorNumberFlag;
            colorNumberFlag = toggleOption(radio_color_num, "printColorNumberFlag", colorNumberFlag);
        } else if (v.getId() == R.id.radio_batch) {
            this.batchFlag = !this.batchFlag;
            batchFlag = toggleOption(radio_batch, "printInvBatchFlag", batchFlag);
        } else if (v.getId() == R.id.radio_price_yard) {
            this.priceYardFlag = !this.priceYardFlag;
            priceYardFlag = toggleOption(radio_price_yard, "printValuationQtyFlag", priceYardFlag);
        } else if (v.getId() == R.id.radio_label_yard) {
            this.labelYardFlag = !this.labelYardFlag;
            labelYardFlag = toggleOption(radio_label_yard, "printLabelNumberFlag", labelYardFlag);
        } else if (v.getId() == R.id.radio_out_yard) {
            this.outYardFlag = !this.outYardFlag;
            this.outYardFlag = toggleOption(radio_out_yard, "printForecastOutQtyFlag", outYardFlag);
            // With parallel units, the unit rows follow the forecast-out option.
            if (parallUnitFlag) setParallelUnitsVisible(outYardFlag);
        } else if (v.getId() == R.id.radio_gap) {
            this.gapFlag = !this.gapFlag;
            gapFlag = toggleOption(radio_gap, "printEmptyErrorFlag", gapFlag);
        } else if (v.getId() == R.id.radio_out_gap) {
            this.outGapFlag = !this.outGapFlag;
            outGapFlag = toggleOption(radio_out_gap, "printOutboundBalanceQtyFlag", outGapFlag);
        } else if (v.getId() == R.id.radio_address) {
            this.addressFlag = !this.addressFlag;
            addressFlag = toggleOption(radio_address, "printOwnerAddressFlag", addressFlag);
        } else if (v.getId() == R.id.radio_phone) {
            this.phoneFlag = !this.phoneFlag;
            phoneFlag = toggleOption(radio_phone, "printTelFlag", phoneFlag);
        } else if (v.getId() == R.id.radio_remark) {
            toggleRemark();
        } else if (v.getId() == R.id.radio_much_unit1) {
            // The last checked unit cannot be unchecked. Example: two units are checked, so one
            // may be cleared, but the remaining one can no longer be cleared. A unit row is shown
            // only when parallelUnits has that many entries.
            ProdTagParallelUnitVO unit = this.parallelUnits.get(0);
            if (unit.isParallelCheckedUnit() && hasSingleCheckedUnit()) return;
            unit.setParallelCheckedUnit(!unit.isParallelCheckedUnit());
            onUnitToggled(radio_much_unit1, unit.isParallelCheckedUnit());
        } else if (v.getId() == R.id.radio_much_unit2) {
            ProdTagParallelUnitVO unit = this.parallelUnits.get(1);
            if (unit.isParallelCheckedUnit() && hasSingleCheckedUnit()) return;
            unit.setParallelCheckedUnit(!unit.isParallelCheckedUnit());
            onUnitToggled(radio_much_unit2, unit.isParallelCheckedUnit());
        } else if (v.getId() == R.id.radio_much_unit3) {
            ProdTagParallelUnitVO unit = this.parallelUnits.get(2);
            if (unit.isParallelCheckedUnit() && hasSingleCheckedUnit()) return;
            unit.setParallelCheckedUnit(!unit.isParallelCheckedUnit());
            onUnitToggled(radio_much_unit3, unit.isParallelCheckedUnit());
        } else if (v.getId() == R.id.radio_merchant_name) {
            this.merchantNameFlag = !this.merchantNameFlag;
            merchantNameFlag = toggleOption(radio_merchant_name, "printOwnerNameFlag", merchantNameFlag);
        } else if (v.getId() == R.id.tv_address) {
            showAddressDialog();
        } else if (v.getId() == R.id.bt_print) {
            // Printing needs a valid count and valid item limits first.
            if (!validatePrintCount()) return;
            submitPrint();
        } else if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.tv_yards_type_normal) {
            // Both rows of sign buttons go through the same helpers. setBalanceTypeOf stores the
            // sign in the field chosen by rl_out_gap's visibility, not by which row was tapped.
            // hideKeyboard then clears that row's input if it contains a minus sign.
            setBalanceTypeOf("plusOrMinus");
            setBalanceTypeStyle("plusOrMinus");
            hideKeyboard(et_gap);
        } else if (v.getId() == R.id.tv_yards_type_multiplication) {
            setBalanceTypeOf("times");
            setBalanceTypeStyle("times");
            hideKeyboard(et_gap);
        } else if (v.getId() == R.id.tv_yards_type_division) {
            setBalanceTypeOf("division");
            setBalanceTypeStyle("division");
            hideKeyboard(et_gap);
        } else if (v.getId() == R.id.tv_label_out_type_normal) {
            setBalanceTypeOf("plusOrMinus");
            setBalanceTypeStyle("plusOrMinus");
            hideKeyboard(et_out_gap);
        } else if (v.getId() == R.id.tv_label_out_type_multiplication) {
            setBalanceTypeOf("times");
            setBalanceTypeStyle("times");
            hideKeyboard(et_out_gap);
        } else if (v.getId() == R.id.tv_label_out_type_division) {
            setBalanceTypeOf("division");
            setBalanceTypeStyle("division");
            hideKeyboard(et_out_gap);
        } else if (v.getId() == R.id.rl_print_size) {
            // The chosen size is applied in the listener built by initPrintSize.
            showSizePicker();
        } else if (v.getId() == R.id.tv_setting) {
            // That screen holds the preferences that submitPrint reads through isUseOld70.
            startActivity(new Intent(this, LabelPrintPreferencesActivity.class));
        }
    }

    public void showSizePicker() {
        // Preselects the middle column at the current size. If the shown text is not in the list,
        // the picker keeps its previous selection. The picker is only shown when not already
        // showing.
        int index = this.printSizeNames.indexOf(this.tv_print_size.getText().toString());
        if (index >= 0) {
            this.sizePicker.setSelectOptions(0, index, 0);
        }
        if (!this.sizePicker.isShowing()) {
            this.sizePicker.show();
        }
    }

    /* ── Validation ─────────────────────────────────────────────────── */

    private boolean validatePrintCount() {
        // Checks run in order: empty, below 1, above sizeLimit100100 (999), then item limits.
        // Example: "0" gives the minimum toast and "1000" the maximum toast. validateItems returns
        // true on a problem, hence the negation.
        if (TextUtils.isEmpty(this.et_print_num.getText().toString())) {
            ToastUtils.showShortToast(this, getString(R.string.label_setting_print_num_none_tip));
            return false;
        } else if (Integer.valueOf(this.et_print_num.getText().toString()).intValue() < 1) {
            ToastUtils.showShortToast(this, getString(R.string.label_setting_print_num_min_tip));
            return false;
        } else if (Integer.valueOf(this.et_print_num.getText().toString()).intValue() > sizeLimit100100) {
            ToastUtils.showShortToast(this, getString(R.string.label_setting_print_num_max_tip));
            return false;
        } else {
            return !validateItems();
        }
    }

    private void trimItemsToLimit() {
        // Switches off auto-droppable items until the count fits, in this order: address, phone,
        // owner name, then visible warehouse, outbound balance, empty error, forecast out and
        // label number. Each pass drops one item and keeps the flag, radio and panel in step.
        // Name, spec, colour, classify, batch and valuation are never dropped. Example: 8 items
        // including address and phone, new limit 6, so address and phone go.
        int count = countVisibleItems();
        while (count > maxItemCount) {
            if (addressFlag) {
                addressFlag = false;
                radio_address.setSelected(false);
                updateOption("printOwnerAddressFlag", addressFlag, true);
            } else if (phoneFlag) {
                phoneFlag = false;
                radio_phone.setSelected(false);
                updateOption("printTelFlag", phoneFlag, true);
            } else if (merchantNameFlag) {
                merchantNameFlag = false;
                radio_merchant_name.setSelected(false);
                updateOption("printOwnerNameFlag", merchantNameFlag, true);
            } else if (isVisible(rl_warehouse) && warehouseFlag) {
                warehouseFlag = false;
                radio_warehouse.setSelected(false);
                updateOption("printWareFlag", warehouseFlag, true);
            } else if (isVisible(rl_out_gap) && outGapFlag) {
                outGapFlag = false;
                radio_out_gap.setSelected(false);
                updateOption("printOutboundBalanceQtyFlag", outGapFlag, true);
            } else if (isVisible(rl_gap) && gapFlag) {
                gapFlag = false;
                radio_gap.setSelected(false);
                updateOption("printEmptyErrorFlag", gapFlag, true);
            } else if (isVisible(rl_out_yard) && outYardFlag) {
                outYardFlag = false;
                radio_out_yard.setSelected(false);
                updateOption("printForecastOutQtyFlag", outYardFlag, true);
            } else if (isVisible(rl_label_yard) && labelYardFlag) {
                labelYardFlag = false;
                radio_label_yard.setSelected(false);
                updateOption("printLabelNumberFlag", labelYardFlag, true);
            } else {
                // nothing left that may be dropped automatically
                break;
            }
            count--;
        }
    }

    private boolean validateItems() {
        // Returns true and shows a toast when the selection breaks a rule; callers treat true as a
        // refusal. The minimum is checked before the maximum.
        if (belowMinItems()) {
            ToastUtils.showShortToast(this, getString(R.string.print_label_item_min_tip));
            return true;
        }
        if (exceedsLimit()) {
            ToastUtils.showShortToast(this, getString(R.string.print_label_item_max_tip) + maxItemCount + getString(R.string.print_label_item_max_tip1));
            return true;
        }
        return false;
    }

    private boolean belowMinItems() {
        // The minimum counts codes and the remark as well as field items. Example: only the QR
        // code on gives 1, which passes.
        int count = countVisibleItems();
        if (qrCodeFlag) count++;
        if (barcodeFlag) count++;
        if (remarkFlag) count++;
        return count < 1;
    }

    private boolean exceedsLimit() {
        // The maximum counts field items only; barcode, QR code and remark never count toward it.
        return countVisibleItems() > maxItemCount;
    }

    /* ── Print submission ───────────────────────────────────────────── */

    private void submitPrint() {
        // Builds the request from the current screen and saves it, then prints using the server's
        // returned copy. onFailure is empty, so a failed save prints nothing.
        HttpTask task = new HttpTask();
        final ProdPrintTagVO printParams = buildPrintParams();
        task.withUrl("/prod/tag/save/printTag");
        task.withBody(printParams);
        task.withResponseType(new TypeToken<HttpResult<ProdPrintTagVO>>() {
        }.getType());
        HttpContainerFactory.getActivityContainer(this.activity, false).request(task).setCallback(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // The unit list and parallel flag are added to the reply on the device before
                // printing.
                ProdPrintTagVO data = (ProdPrintTagVO) result.getData();
                data.setUnitList(PrintLabelSettingActivity.this.unitList);
                data.setParallUnitFlag(PrintLabelSettingActivity.this.parallUnitFlag);

                // The old 70x40 parameter set is always built but used only on the old path.
                PrintBarCodeParams oldParams = new PrintBarCodeParams();
                PrintBarCode7040Bean bean = new PrintBarCode7040Bean();
                bean.setProdPrintTagVO(data);
                bean.setPrintFormatType(PrintLabelSettingActivity.this.printFormat);
                oldParams.setBarCode7040Bean(bean);

                // New-path parameters are built from the reply plus the panel's layout in the
                // holder view.
                ArrayList<PrintLabelParam> newParams = LabelPrintParamBuilder.buildParams(data, ll_print_label_holder, labelPanel);
                // Logs the position and size of the watermark and of each label in the first
                // parameter set.
                if (newParams != null) {
                    PrintLabelParam dbg = newParams.get(0);
                    Log.d("PrintLabelDragHelper", String.format("%1$s >>> [%2$d,%3$d]-[%4$d,%5$d]",
                            dbg.getWaterMark().getPrintValue(),
                            dbg.getWaterMark().getX(), dbg.getWaterMark().getY(),
                            dbg.getWaterMark().getWidth(), dbg.getWaterMark().getHeight()));
                    for (PrintLabel lbl : dbg.getLabels()) {
                        Log.d("PrintLabelDragHelper", String.format("%1$s >>> [%2$d,%3$d]-[%4$d,%5$d]",
                                lbl.getPrintValue(),
                                lbl.getX(), lbl.getY(),
                                lbl.getWidth(), lbl.getHeight()));
                    }
                }

                // The old printer path is used only when the stored preference asks for it and
                // isOld70Size accepts the request.
                boolean useOldFormat = LabelPrintPreferencesStore.of(getApplicationContext()).getPreferences().isUseOld70() && isOld70Size(printParams);
                if (useOldFormat) {
                    BarCodeBluetoothDeviceActivity.startBarCodePrint(PrintLabelSettingActivity.this.appContext, oldParams);
                } else {
                    BarCodeBluetoothDeviceActivity.startLabelPrint(PrintLabelSettingActivity.this.appContext, newParams);
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }

    private boolean isOld70Size(ProdPrintTagVO printTagVO) {
        // True only for size S70_40 when no template prop uses MEDIUM or LARGE font. Example:
        // S70_40 with one LARGE prop gives false, and S80_60 always gives false. Any exception
        // while reading, such as a missing template list, also gives false.
        try {
            boolean is70Size = "S70_40".equals(printTagVO.getLabelPrintVO().getPrintTagSize());

            List<LabelPrintTemplateVO> templateList = printTagVO.getLabelPrintVO().getTemplates();
            for (LabelPrintTemplateVO vo : templateList) {
                List<LabelPrintTemplatePropVO> propVOS = vo.getProps();
                for (LabelPrintTemplatePropVO item : propVOS) {
                    if ("MEDIUM".equals(item.getFontSize()) || "LARGE".equals(item.getFontSize())) {
                        return false;
                    }
                }
            }
            return is70Size;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private ProdPrintTagVO buildPrintParams() {
        // Writes the screen state into a new LabelPrintVO and attaches it to prodPrintTag. Most
        // field flags are ANDed with their row's visibility, so an item whose row is hidden is
        // never printed even if its flag is true.
        LabelPrintVO labelParams = new LabelPrintVO();
        labelParams.setPrintNameFlag(isVisible(rl_name) && nameFlag);
        labelParams.setPrintSpecFlag(isVisible(rl_spec) && specFlag);
        labelParams.setPrintColorFlag(isVisible(rl_color) && colorFlag);
        labelParams.setPrintColorNumberFlag(isVisible(rl_color_num) && colorNumberFlag);
        labelParams.setPrintWareFlag(isVisible(rl_warehouse) && warehouseFlag);
        labelParams.setPrintInvBatchFlag(isVisible(rl_batch) && batchFlag);
        labelParams.setPrintForecastOutQtyFlag(isVisible(rl_out_yard) && outYardFlag);
        labelParams.setPrintRemarkFlag(isVisible(rl_remark) && remarkFlag);
        // Remark text is sent even when the remark is off.
        labelParams.setPrintRemark(et_remark.getText().toString());
        // Address, owner name and phone flags are not gated by row visibility, matching
        // countVisibleItems.
        labelParams.setPrintOwnerAddressFlag(addressFlag);
        labelParams.setAddressId(this.addressId == 0 ? null : Long.valueOf(this.addressId));
        labelParams.setPrintOwnerNameFlag(merchantNameFlag);
        labelParams.setPrintOwnerName(this.et_merchant_name.getText().toString());
        labelParams.setPrintEmptyErrorFlag(isVisible(rl_gap) && gapFlag);
        // Commas are stripped, then the value goes through decimalFormat. Example: "1,234.5678901"
        // becomes 1234.56789. An empty field sends 0.
        labelParams.setPrintEmptyError(TextUtils.isEmpty(et_gap.getText().toString()) ? 0.0d : Double.valueOf(decimalFormat.format(new BigDecimal(et_gap.getText().toString().replaceAll(",", ""))).toString()).doubleValue());
        labelParams.setPrintOutboundBalanceQtyFlag(isVisible(rl_out_gap) && outGapFlag);
        labelParams.setPrintOutboundBalanceQty(TextUtils.isEmpty(et_out_gap.getText().toString()) ? 0.0d : Double.valueOf(decimalFormat.format(new BigDecimal(et_out_gap.getText().toString().replaceAll(",", ""))).toString()).doubleValue());
        labelParams.setBalanceSign(this.balanceSign);
        labelParams.setOutboundBalanceSign(this.outboundBalanceSign);
        labelParams.setPrintTelFlag(this.phoneFlag);
        labelParams.setPrintTel(this.tv_phone.getText().toString());
        labelParams.setPrintClassifyFlag(isVisible(rl_classify) && classifyFlag);
        // Barcode wins if both code flags are set; with neither set, "NONE" is sent.
        labelParams.setPrintCodeType(barcodeFlag ? "BARCODE" : qrCodeFlag ? "QRCODE" : "NONE");
        labelParams.setPrintLabelNumberFlag(isVisible(rl_label_yard) && labelYardFlag);
        labelParams.setPrintValuationQtyFlag(isVisible(rl_price_yard) && priceYardFlag);
        labelParams.setPrintTagSize(this.printTagSizeValue);

        // Calculation is cleared on the objects held in parallelUnits themselves, so the cleared
        // value stays in screen state after printing.
        if (!ParseUtils.isEmptyList(parallelUnits)) {
            for (ProdTagParallelUnitVO unit : parallelUnits) {
                if (unit == null) continue;
                unit.setCalculation(null);
            }
        }
        labelParams.setParallelUnitList(parallelUnits);

        // An empty field sends defaultPrintCount.
        labelParams.setPrintCount(TextUtils.isEmpty(et_print_num.getText().toString()) ? defaultPrintCount : Integer.valueOf(et_print_num.getText().toString()));
        // The templates carry the panel's current item layout.
        labelParams.setTemplates(labelPanel.buildTemplate());

        this.prodPrintTag.setLabelPrintVO(labelParams);

        // Every product takes the screen's source, except for process prints, which keep the
        // per-item processIn or processOut source.
        for (ProdTagVO tagVO : this.prodPrintTag.getProdTagVOS()) {
            if (!"process".equals(this.fromSource)) {
                tagVO.setSource(fromSource);
            }
            if (parallUnitFlag) {
                List<ProdTagParallelUnitQtyVO> parallels = tagVO.getParallelUnitQtyList();
                if (!ParseUtils.isEmptyList(parallels)) {
                    for (int i = 0; i < parallels.size(); i++) {
                        ProdTagParallelUnitQtyVO unitQty = parallels.get(i);
                        if (unitQty == null || ParseUtils.isEmptyList(this.parallelUnits)) continue;
                        for (ProdTagParallelUnitVO unit : this.parallelUnits) {
                            // Entries with id 0, such as the placeholders built below, are never
                            // matched to a unit.
                            if (unit == null || ParseUtils.unboxLong(unitQty.getParallelUnitId()) == 0) continue;
                            if (ParseUtils.unboxLong(unitQty.getParallelUnitId()) == ParseUtils.unboxLong(unit.getParallelUnitId())) {
                                unitQty.setParallelCheckedUnit(unit.isParallelCheckedUnit());
                            }
                        }
                    }
                } else {
                    // A product without unit quantities gets one checked placeholder with id 0 and
                    // an empty name. It carries the product's expected outbound quantity converted
                    // from its double value.
                    List<ProdTagParallelUnitQtyVO> qtyList = new ArrayList<>();
                    ProdTagParallelUnitQtyVO qtyVO = new ProdTagParallelUnitQtyVO();
                    qtyVO.setParallelUnitId(0L);
                    qtyVO.setParallelUnitName("");
                    qtyVO.setParallelCheckedUnit(Boolean.TRUE);
                    qtyVO.setParallelExpectedOutboundQty(new BigDecimal(tagVO.getExpectedOutboundQty()));
                    qtyList.add(qtyVO);
                    tagVO.setParallelUnitQtyList(qtyList);
                }

                List<ProdTagDetailVO> details = tagVO.getProdTagDetailVOList();
                if (!ParseUtils.isEmptyList(details)) {
                    for (ProdTagDetailVO detail : details) {
                        if (detail == null) continue;
                        List<ProdTagParallelUnitQtyVO> detailParallels = detail.getParallelUnitQtyList();
                        if (!ParseUtils.isEmptyList(detailParallels)) {
                            for (int i = 0; i < detailParallels.size(); i++) {
                                ProdTagParallelUnitQtyVO unitQty = detailParallels.get(i);
                                if (unitQty == null || ParseUtils.isEmptyList(this.parallelUnits)) continue;
                                for (ProdTagParallelUnitVO unit : this.parallelUnits) {
                                    if (unit == null || ParseUtils.unboxLong(unitQty.getParallelUnitId()) == 0) continue;
                                    if (ParseUtils.unboxLong(unitQty.getParallelUnitId()) == ParseUtils.unboxLong(unit.getParallelUnitId())) {
                                        unitQty.setParallelCheckedUnit(unit.isParallelCheckedUnit());
                                    }
                                }
                            }
                        } else if (sourceTypes.contains(this.fromSource)) {
                            List<ProdTagParallelUnitQtyVO> qtyList = new ArrayList<>();
                            ProdTagParallelUnitQtyVO qtyVO = new ProdTagParallelUnitQtyVO();
                            qtyVO.setParallelUnitId(0L);
                            qtyVO.setParallelUnitName("");
                            qtyVO.setParallelCheckedUnit(Boolean.TRUE);
                            qtyVO.setParallelExpectedOutboundQty(detail.getExpectedOutboundQty());
                            qtyList.add(qtyVO);
                            detail.setParallelUnitQtyList(qtyList);
                        }
                    }
                }
            }
        }
        // Returns the shared field itself, now holding the new label settings.
        return this.prodPrintTag;
    }

    /* ── Source-based configuration ─────────────────────────────────── */

    private void applyFromType(String type) {
        // Sets default flags, captions and row visibility by source. Flags set here only last
        // until fillFromLabelPrint replaces them, and stay when the server returns no data.
        if ("inventory".equals(type)) {
            classifyFlag = true;
            nameFlag = true;
            specFlag = true;
            colorFlag = true;
            colorNumberFlag = true;
            outYardFlag = true;

            labelPanel.setLabelValue("printOutboundBalanceQtyFlag", getString(R.string.print_out_gap_tip_2));
            labelPanel.setLabelValue("printEmptyErrorFlag", getString(R.string.print_gap_tip_2));
            labelPanel.setLabelValue("printValuationQtyFlag", getString(R.string.print_price_yard_tip_18));
            labelPanel.setLabelValue("printLabelNumberFlag", getString(R.string.print_label_yard_tip_18));

            // Relies on loadOwnerOptions having set unitAlias.
            if (parallUnitFlag) {
                labelPanel.setLabelValue("printLabelNumberFlag", String.format("%s%s", labelPanel.getLabelValue("printLabelNumberFlag"), unitAlias));
            }

            // In detailed yards mode the method shows batch plus either the label-number and
            // outbound rows or the valuation and empty-error rows. It then returns early, so the
            // outbound and forecast rows below are not hidden.
            if ("detailed".equals(OwnerVO.getOwnerVO().getOwnerBizVO().getYardsMode())) {
                rl_batch.setVisibility(View.VISIBLE);
                if (labelQtyMode) {
                    rl_label_yard.setVisibility(View.VISIBLE);
                    rl_out_gap.setVisibility(View.VISIBLE);
                    return;
                }
                rl_price_yard.setVisibility(View.VISIBLE);
                rl_gap.setVisibility(View.VISIBLE);
                return;
            }
            // Outside detailed yards mode, inventory hides the outbound balance and forecast-out
            // rows.
            rl_out_gap.setVisibility(View.GONE);
            rl_out_yard.setVisibility(View.GONE);
        } else if (this.sourceTypes.contains(type)) {
            qrCodeFlag = true;
            nameFlag = true;
            specFlag = true;
            colorFlag = true;
            colorNumberFlag = true;
            outYardFlag = true;

            labelPanel.setLabelValue("printOutboundBalanceQtyFlag", getString(R.string.print_out_gap_tip));
            labelPanel.setLabelValue("printEmptyErrorFlag", getString(R.string.print_gap_tip));
            labelPanel.setLabelValue("printValuationQtyFlag", getString(R.string.print_price_yard_tip));
            labelPanel.setLabelValue("printLabelNumberFlag", getString(R.string.print_label_yard_tip));

            if (parallUnitFlag) {
                labelPanel.setLabelValue("printLabelNumberFlag", String.format("%s%s", labelPanel.getLabelValue("printLabelNumberFlag"), unitAlias));
            }

            // Batch appears for orders only when both yards options are on.
            setViewVisible(rl_batch, orderFlags.isYards() && orderFlags.isYardsMode());

            if (labelQtyMode) {
                setViewVisible(rl_label_yard, true);
                setViewVisible(rl_out_gap, true);
                // The row stays visible but its number field is hidden.
                setViewVisible(et_out_gap, false);
            } else {
                setViewVisible(rl_price_yard, true);
                setViewVisible(rl_gap, true);
                setViewVisible(et_gap, false);
            }

            if ("process".equals(type)) {
                // Captions switch to inbound wording only when every process item is processIn,
                // and for purchase and salesRefund.
                if (typeProcessIn == getProcessFormatType()) {
                    setOutYardTexts();
                }
            } else if ("purchase".equals(type) || "salesRefund".equals(type)) {
                setOutYardTexts();
            }
        }
    }

    /* ── UI refresh ─────────────────────────────────────────────────── */

    private void refreshViews() {
        // Pushes every field onto its view and adds or removes the matching panel items. It runs
        // in onCreate and again after saved settings arrive, so it must be safe to repeat.
        this.tv_title.setText(getString(R.string.print_setting));
        et_merchant_name.setSizeSum(98);
        getWindow().setSoftInputMode(3);
        this.et_print_num.setOnClickListener(this.cursorClickListener);
        this.et_print_num.setSizeSum(3);
        // The saved count goes through formatDisplayNumber; 0 shows the default of 1.
        this.et_print_num.setText(this.printCount == 0 ? String.valueOf(defaultPrintCount) : formatDisplayNumber(String.valueOf(this.printCount)));

        ll_yards_balance_type.setGravity(16);
        ll_out_yards_balance_type.setGravity(16);
        // Highlights the sign of the row that labelQtyMode shows; an unknown sign highlights
        // plusOrMinus.
        selectBalanceType(labelQtyMode ? outboundBalanceSign : balanceSign);

        // Also resets maxItemCount from printTagSizeValue and rebuilds the size picker on every
        // call.
        initPrintSize();
        refreshCodeImage();

        radio_barcode.setSelected(barcodeFlag);
        radio_classify.setSelected(classifyFlag);
        // Visibility is set before the panel update because updateOption reads isVisible.
        setViewVisible(rl_classify, productTypeOption);
        // The false argument changes only the panel's item set and does not push to it, unlike the
        // toggle paths.
        updateOption("printClassifyFlag", isVisible(rl_classify) && classifyFlag, false);

        radio_name.setSelected(nameFlag);
        updateOption("printNameFlag", nameFlag, false);

        radio_qr_code.setSelected(qrCodeFlag);

        radio_spec.setSelected(specFlag);
        setViewVisible(rl_spec, specOption);
        updateOption("printSpecFlag", isVisible(rl_spec) && specFlag, false);

        radio_warehouse.setSelected(warehouseFlag);
        setViewVisible(rl_warehouse, wareOption);
        updateOption("printWareFlag", isVisible(rl_warehouse) && warehouseFlag, false);

        radio_color.setSelected(colorFlag);
        setViewVisible(rl_color, colorOption);
        updateOption("printColorFlag", isVisible(rl_color) && colorFlag, false);

        radio_color_num.setSelected(colorNumberFlag);
        // Colour number needs both the contrast colour option and the colour option.
        setViewVisible(rl_color_num, contrastColorOption && colorOption);
        updateOption("printColorNumberFlag", isVisible(rl_color_num) && colorNumberFlag, false);

        radio_batch.setSelected(batchFlag);
        updateOption("printInvBatchFlag", isVisible(rl_batch) && batchFlag, false);

        radio_price_yard.setSelected(priceYardFlag);
        updateOption("printValuationQtyFlag", isVisible(rl_price_yard) && priceYardFlag, false);

        radio_out_yard.setSelected(outYardFlag);
        updateOption("printForecastOutQtyFlag", isVisible(rl_out_yard) && outYardFlag, false);

        radio_label_yard.setSelected(labelYardFlag);
        updateOption("printLabelNumberFlag", isVisible(rl_label_yard) && labelYardFlag, false);

        radio_gap.setSelected(gapFlag);
        updateOption("printEmptyErrorFlag", isVisible(rl_gap) && gapFlag, false);
        // Zero shows an empty field rather than "0".
        this.et_gap.setText(emptyErrorValue == 0.0d ? "" : formatDisplayNumber(decimalFormat.format(emptyErrorValue).toString()));
        this.et_gap.setDf(1);

        radio_out_gap.setSelected(outGapFlag);
        updateOption("printOutboundBalanceQtyFlag", isVisible(rl_out_gap) && outGapFlag, false);
        this.et_out_gap.setText(outboundBalanceValue == 0.0d ? "" : formatDisplayNumber(decimalFormat.format(outboundBalanceValue).toString()));
        this.et_out_gap.setDf(1);

        radio_remark.setSelected(remarkFlag);
        this.et_remark.setText(this.remarkText);
        // Returning true consumes every editor action on the remark field.
        this.et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        // In FORMAT_1 and FORMAT_2 the remark is a separate text view; otherwise it is a panel
        // item.
        if (printFormat == PrintLabel7040Format.PRINT_FORMAT_1 || printFormat == PrintLabel7040Format.PRINT_FORMAT_2) {
            setViewVisible(tv_print_remark, remarkFlag);
        } else {
            updateOption("printRemarkFlag", remarkFlag, false);
        }

        radio_phone.setSelected(phoneFlag);
        updateOption("printTelFlag", phoneFlag, false);
        this.tv_phone.setText(this.phoneText);

        radio_merchant_name.setSelected(merchantNameFlag);
        updateOption("printOwnerNameFlag", merchantNameFlag, false);
        et_merchant_name.setText(merchantNameText);

        radio_address.setSelected(this.addressFlag);
        updateOption("printOwnerAddressFlag", this.addressFlag, false);
        this.tv_address.setText(this.addressText);

        // Unit radios are bound only when parallel units exist and the forecast-out row is shown.
        // Only lists of one to three units are bound.
        if (parallUnitFlag && !ParseUtils.isEmptyList(parallelUnits) && isVisible(rl_out_yard)) {
            int size = parallelUnits.size();
            if (size == 1) {
                bindUnit1(parallelUnits.get(0), size);
            } else if (size == 2) {
                bindUnit1(parallelUnits.get(0), size);
                bindUnit2(parallelUnits.get(1), size);
            } else if (size == 3) {
                bindUnit1(parallelUnits.get(0), size);
                bindUnit2(parallelUnits.get(1), size);
                bindUnit3(parallelUnits.get(2), size);
            }
            setParallelUnitsVisible(outYardFlag);
        }

        // The forecast-out caption lists the checked units when parallel units are on.
        labelPanel.setLabelValue("printForecastOutQtyFlag", outYardLabel());
        labelPanel.refreshAdapter();
    }

    private void refreshLayout() {
        updateLayout(false);
    }

    private void updateLayout(boolean setChecked) {
        // Picks the layout format from the codes and the counted items. Example: barcode with no
        // counted items gives FORMAT_2, even with the remark on. No code with only a visible
        // remark gives FORMAT_3. Barcode plus name, or nothing at all, gives FORMAT_1. setChecked
        // is passed on to FORMAT_1 only.
        if (qrCodeFlag || barcodeFlag) {
            if (countVisibleItems() == 0) {
                printFormat = PrintLabel7040Format.PRINT_FORMAT_2;
                applyFormat2Layout();
                return;
            }
        }
        if (!qrCodeFlag && !barcodeFlag) {
            if (countVisibleItemsWithRemark() >= 1) {
                printFormat = PrintLabel7040Format.PRINT_FORMAT_3;
                applyFormat3Layout();
                return;
            }
        }
        printFormat = PrintLabel7040Format.PRINT_FORMAT_1;
        applyFormat1Layout(setChecked);
    }

    private void applyFormat1Layout(boolean reflow) {
        // Both columns are shown and the remark is taken out of the panel to show as separate
        // text. With reflow, the panel removes an overflowing item once it has been refreshed.
        setViewVisible(this.ll_left, true);
        setViewVisible(this.ll_right, true);
        this.ll_left.setGravity(GravityCompat.START);
        this.ll_right.setGravity(GravityCompat.START);
        setViewVisible(this.ll_mz_tip_right, false);
        this.ll_mz_tip.setGravity(81);
        this.ll_mz_tip_right.setGravity(80);
        updateOption("printRemarkFlag", false, true);
        labelPanel.setAllContentGravity(GravityCompat.START);
        if (reflow) {
            // Only the toggle paths for barcode and QR code request this reflow.
            labelPanel.notifyAndPost(false, () -> hideLabelPanelItems());
        }
        setViewVisible(tv_print_remark, remarkFlag);
        if (remarkFlag) {
            labelPanel.postRemarkRefresh();
        }
    }

    private void applyFormat2Layout() {
        // Only the left column is shown, for a code with no field items; the remark stays out of
        // the panel.
        setViewVisible(this.ll_left, true);
        setViewVisible(this.ll_right, false);
        this.ll_left.setGravity(17);
        this.ll_right.setGravity(GravityCompat.START);
        setViewVisible(this.ll_mz_tip_right, false);
        this.ll_mz_tip.setGravity(81);
        updateOption("printRemarkFlag", false, true);
        setViewVisible(tv_print_remark, remarkFlag);
    }

    private void applyFormat3Layout() {
        // Only the right column is shown, for items without a code. The remark becomes a panel
        // item in the callback that runs after the panel's notify.
        setViewVisible(this.ll_left, false);
        setViewVisible(this.ll_right, true);
        this.ll_left.setGravity(8388611);
        this.ll_right.setGravity(17);
        setViewVisible(this.ll_mz_tip_right, true);
        this.ll_mz_tip_right.setGravity(81);
        labelPanel.notifyAndPost(true, () ->
                applyRemarkOff());
        setViewVisible(tv_print_remark, false);
    }

    private void applyRemarkOff() {
        // Adds the remark item when remarkFlag is on and removes it otherwise, then sets content
        // gravity on every panel item.
        updateOption("printRemarkFlag", remarkFlag, true);
        labelPanel.setAllContentGravity(1);
    }

    private void hideLabelPanelItems() {
        // Called after a FORMAT_1 reflow to drop a panel item that no longer fits.
        labelPanel.removeOverflowItem(false);
    }

    /* ── Toggle helpers ─────────────────────────────────────────────── */

    private boolean toggleOption(SelectRadio radioView, String propKey, boolean checked) {
        // Refuses a switch-on that breaks a limit by returning false, which callers store back
        // into the flag. Otherwise the layout format is recomputed and the item is added to or
        // removed from the panel with a refresh. Switching off skips validation.
        if (checked && validateItems()) {
            return false;
        }
        refreshLayout();
        radioView.setSelected(false);
        updateRemarkOption(propKey, checked, true, true);
        return checked;
    }

    private void updateOption(String propKey, boolean add, boolean pushToPanel) {
        // Same as updateRemarkOption without the panel refresh.
        updateRemarkOption(propKey, add, pushToPanel, false);
    }

    private void updateRemarkOption(String propKey, boolean add, boolean pushToPanel, boolean refresh) {
        // Adds or removes the panel item for propKey; pushToPanel and refresh are passed straight
        // to the panel.
        if (add) {
            labelPanel.addItem(propKey, pushToPanel, refresh);
        } else {
            labelPanel.removeItemByProp(propKey, pushToPanel);
        }
    }

    private void toggleBarcode() {
        // Barcode and QR code are mutually exclusive, so switching barcode on switches QR off
        // first. A failed check restores only barcodeFlag. Example: barcode is the only thing
        // selected, so switching it off gives count 0, a toast, and barcode stays on.
        this.barcodeFlag = !this.barcodeFlag;
        clearQrCode(this.barcodeFlag);
        if (validateItems()) {
            this.barcodeFlag = !this.barcodeFlag;
        } else {
            // Reflow is requested because adding or removing a code can change the format.
            updateLayout(true);
        }
        refreshCodeImage();
        radio_barcode.setSelected(this.barcodeFlag);
    }

    private void toggleQrCode() {
        // Mirror of toggleBarcode: switching QR on switches barcode off, and a failed check
        // restores only qrCodeFlag.
        this.qrCodeFlag = !this.qrCodeFlag;
        setBarcodeOff(this.qrCodeFlag);
        if (validateItems()) {
            this.qrCodeFlag = !this.qrCodeFlag;
        } else {
            updateLayout(true);
        }
        refreshCodeImage();
        radio_qr_code.setSelected(this.qrCodeFlag);
    }

    private void setBarcodeOff(boolean enable) {
        // Does nothing when QR is being switched off.
        if (enable) {
            this.barcodeFlag = false;
            radio_barcode.setSelected(false);
        }
    }

    private void clearQrCode(boolean enable) {
        // Does nothing when barcode is being switched off.
        if (enable) {
            this.qrCodeFlag = false;
            radio_qr_code.setSelected(false);
        }
    }

    private void refreshCodeImage() {
        // The preview image follows the code flags, with barcode checked first.
        if (this.barcodeFlag) {
            iv_code.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.ic_print_label_barcode));
        } else if (this.qrCodeFlag) {
            iv_code.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.ic_print_label_qrcode));
        } else {
            iv_code.setImageDrawable(null);
        }
    }

    private void toggleRemark() {
        // Only a switch-on is validated. Whether the remark lives in the panel or in separate text
        // depends on the format refreshLayout has just chosen.
        this.remarkFlag = !this.remarkFlag;
        if (this.remarkFlag && validateItems()) {
            this.remarkFlag = !this.remarkFlag;
        } else {
            refreshLayout();
            radio_remark.setSelected(false);
        }
        // A gone left column means FORMAT_3, where the remark is a panel item.
        if (this.ll_left.getVisibility() == View.GONE) {
            updateRemarkOption("printRemarkFlag", this.remarkFlag, true, true);
        } else {
            radio_remark.setSelected(this.remarkFlag);
        }
        if (isVisible(this.ll_left)) {
            setViewVisible(this.tv_print_remark, this.remarkFlag);
            // Switching the remark off also hides the panel's font size control.
            if (!this.remarkFlag) {
                labelPanel.hideFontSizePanel();
            }
        }
    }

    /* ── ParallelUnit UI ────────────────────────────────────────────── */

    private void setParallelUnitsVisible(boolean visible) {
        // Row n is shown only when visible is true and parallelUnits has more than n entries, so
        // at most three rows appear.
        setViewVisible(this.rl_much_unit1, visible && !ParseUtils.isEmptyList(this.parallelUnits) && this.parallelUnits.size() > 0);
        setViewVisible(this.rl_much_unit2, visible && !ParseUtils.isEmptyList(this.parallelUnits) && this.parallelUnits.size() > 1);
        setViewVisible(this.rl_much_unit3, visible && !ParseUtils.isEmptyList(this.parallelUnits) && this.parallelUnits.size() > 2);
    }

    private void bindUnit1(ProdTagParallelUnitVO unit, int size) {
        // Shows the unit name. A single calculated unit is greyed out and made unclickable, so the
        // only unit cannot be unchecked; otherwise the radio shows the checked state.
        if (unit != null) {
            this.tv_much_unit1.setText(TextUtils.isEmpty(unit.getParallelUnitName()) ? "" : unit.getParallelUnitName());
            if (size == 1 && ParseUtils.unboxBoolean(unit.getCalculation())) {
                this.radio_much_unit1.setImageResource(R.mipmap.ic_much_unit_gray);
                this.radio_much_unit1.setClickable(false);
            } else {
                this.radio_much_unit1.setSelected(unit.isParallelCheckedUnit());
            }
        }
    }

    private void bindUnit2(ProdTagParallelUnitVO unit, int size) {
        // Same as bindUnit1 for the second row.
        if (unit != null) {
            this.tv_much_unit2.setText(TextUtils.isEmpty(unit.getParallelUnitName()) ? "" : unit.getParallelUnitName());
            if (size == 1 && ParseUtils.unboxBoolean(unit.getCalculation())) {
                this.radio_much_unit2.setImageResource(R.mipmap.ic_much_unit_gray);
                this.radio_much_unit2.setClickable(false);
            } else {
                this.radio_much_unit2.setSelected(unit.isParallelCheckedUnit());
            }
        }
    }

    private void bindUnit3(ProdTagParallelUnitVO unit, int size) {
        // Same as bindUnit1 for the third row.
        if (unit != null) {
            this.tv_much_unit3.setText(TextUtils.isEmpty(unit.getParallelUnitName()) ? "" : unit.getParallelUnitName());
            if (size == 1 && ParseUtils.unboxBoolean(unit.getCalculation())) {
                this.radio_much_unit3.setImageResource(R.mipmap.ic_much_unit_gray);
                this.radio_much_unit3.setClickable(false);
            } else {
                this.radio_much_unit3.setSelected(unit.isParallelCheckedUnit());
            }
        }
    }

    private boolean hasSingleCheckedUnit() {
        // True when exactly one non-null unit is checked. Example: three units with two checked
        // gives false.
        List<Object> checked = new ArrayList<>();
        if (!ParseUtils.isEmptyList(this.parallelUnits)) {
            for (ProdTagParallelUnitVO unit : this.parallelUnits) {
                if (unit == null) continue;
                if (unit.isParallelCheckedUnit()) {
                    checked.add(new Object());
                }
            }
        }
        return checked.size() == 1;
    }

    private void onUnitToggled(SelectRadio radio, boolean checked) {
        // The forecast-out caption is rebuilt because it lists the checked units.
        radio.setSelected(checked);
        labelPanel.setLabelValue("printForecastOutQtyFlag", outYardLabel());
        labelPanel.refreshAdapter();
    }

    /* ── Balance type helpers ───────────────────────────────────────── */

    private void selectBalanceType(String sign) {
        // Null and unknown signs fall back to the plusOrMinus style.
        if ("times".equals(sign)) {
            setBalanceTypeStyle("times");
        } else if ("division".equals(sign)) {
            setBalanceTypeStyle("division");
        } else {
            setBalanceTypeStyle("plusOrMinus");
        }
    }

    private void setBalanceTypeOf(String type) {
        // For sources in sourceTypes the click only restyles the buttons, and the stored sign
        // stays as loaded. Other types map to plusOrMinus. The sign goes to outboundBalanceSign
        // when the outbound row is visible, otherwise to balanceSign.
        if (this.sourceTypes.contains(this.fromSource)) {
            return;
        }
        String sign;
        if ("times".equals(type)) {
            sign = "times";
        } else if ("division".equals(type)) {
            sign = "division";
        } else {
            sign = "plusOrMinus";
        }
        if (isVisible(this.rl_out_gap)) {
            this.outboundBalanceSign = sign;
        } else {
            this.balanceSign = sign;
        }
    }

    /* ── Helpers ────────────────────────────────────────────────────── */

    private void setOutYardTexts() {
        // Replaces the outbound-direction captions and hint with inbound wording, on the panel and
        // on the screen.
        labelPanel.setLabelValue("printForecastOutQtyFlag", outYardLabel());
        this.tv_out_yard_name.setText(ResourceUtils.getAppString(R.string.print_label_in_yard));
        this.et_out_gap.setHint(ResourceUtils.getAppString(R.string.print_label_in_gap_tip));
        labelPanel.setLabelValue("printOutboundBalanceQtyFlag", ResourceUtils.getAppString(R.string.print_out_in_tip));
        this.mTvOutInPrefix.setText(ResourceUtils.getAppString(R.string.in));
    }

    private String outYardLabel() {
        // Without parallel units the caption is a fixed string resource.
        return this.parallUnitFlag ? buildOutYardLabel() : ResourceUtils.getAppString(R.string.print_label_in_yard_content);
    }

    private String buildOutYardLabel() {
        // Starts from the base caption. For each checked unit it appends the literal text shown
        // here followed by the unit name; unchecked and null units add nothing.
        StringBuffer label = new StringBuffer().append(getString(R.string.label_setting_out_yard));
        if (ParseUtils.isEmptyList(this.parallelUnits)) {
            return label.toString();
        }
        for (ProdTagParallelUnitVO unit : this.parallelUnits) {
            if (unit == null || !unit.isParallelCheckedUnit()) continue;
            label.append("20").append(TextUtils.isEmpty(unit.getParallelUnitName()) ? "" : unit.getParallelUnitName());
        }
        return label.toString();
    }

    private boolean isYardsLabelQty() {
        // Both yards and label-quantity must be on in the owner's business settings.
        return OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && OwnerVO.getOwnerVO().getOwnerBizVO().isLabelQtyFlag();
    }

    private void loadOwnerOptions() {
        // Inventory reads its options from the owner info in PrintDataManager, and order sources
        // read them from orderFlags. Any other source leaves every option false and unitList
        // empty, which hides the optional rows.
        OwnerVO vo = PrintDataManager.getInstance().getOwnerInfo();
        OwnerItemVO itemVO = vo.getOwnerItemVO();
        OwnerBizVO bizVO = vo.getOwnerBizVO();

        if ("inventory".equals(this.fromSource)) {
            this.colorOption = itemVO.isColorFlag();
            this.contrastColorOption = itemVO.isContrastColorNoFlag();
            this.specOption = itemVO.isSpecFlag();
            this.wareOption = bizVO.isSeparateWareFlag();
            this.labelQtyMode = isYardsLabelQty();
            this.productTypeOption = itemVO.isProductTypeFlag();
            this.parallUnitFlag = bizVO.isParallUnitFlag();
            this.unitList = bizVO.getParallUnitList();
        } else if (this.sourceTypes.contains(this.fromSource)) {
            this.colorOption = this.orderFlags.isColorFlag();
            this.contrastColorOption = this.orderFlags.isContrastColorNoFlag();
            this.specOption = this.orderFlags.isSpecFlag();
            this.wareOption = this.orderFlags.isWareHouseFlag();
            this.labelQtyMode = this.orderFlags.isLabelQtyFlag();
            this.productTypeOption = this.orderFlags.isProductTypeFlag();
            this.parallUnitFlag = this.orderFlags.isParallUnitFlag();
            this.unitList = this.orderFlags.getParallUnitList();
        }

        // Builds parallelUnits before applyFromType and refreshViews need them.
        loadParallelUnits(this.unitList);

        // Takes the alias of the first unit bound to labelQty, only when parallel units are on.
        if (parallUnitFlag && !ParseUtils.isEmptyList(this.unitList)) {
            for (ProdUnitExtVO unit : this.unitList) {
                if (unit == null || !"labelQty".equals(unit.getBindQty())) continue;
                this.unitAlias = TextUtils.isEmpty(unit.getAliasName()) ? "" : unit.getAliasName();
                return;
            }
        }
    }

    private void loadParallelUnits(List<ProdUnitExtVO> unitList) {
        // An empty input returns before clearing, so existing entries are kept.
        if (ParseUtils.isEmptyList(unitList)) {
            return;
        }
        this.parallelUnits.clear();
        for (ProdUnitExtVO unit : unitList) {
            // Only available units bound to expectedQty become entries. Each one starts checked
            // exactly when it is a calculation unit.
            if (unit == null || !unit.isAvailable() || !"expectedQty".equals(unit.getBindQty())) continue;
            ProdTagParallelUnitVO parallelUnit = new ProdTagParallelUnitVO();
            parallelUnit.setParallelUnitName(unit.getAliasName());
            parallelUnit.setParallelUnitId(unit.getUnitId());
            parallelUnit.setCalculation(unit.isCalculation());
            parallelUnit.setParallelCheckedUnit(unit.isCalculation());
            this.parallelUnits.add(parallelUnit);
        }
    }

    private void initPrintSize() {
        // Maps the saved size code to its caption and item limit; an empty or unknown code falls
        // back to 70x40 with 6 items.
        int i = R.string.print_size_7040;
        String size = getString(i);
        this.maxItemCount = this.sizeLimit7040;

        if (!TextUtils.isEmpty(this.printTagSizeValue)) {
            if ("S70_40".equals(this.printTagSizeValue)) {
                size = getString(i);
                this.maxItemCount = this.sizeLimit7040;
            } else if ("S80_60".equals(this.printTagSizeValue)) {
                size = getString(R.string.print_size_8060);
                this.maxItemCount = this.sizeLimit8060;
            } else if ("S100_100".equals(this.printTagSizeValue)) {
                size = getString(R.string.print_size_100100);
                this.maxItemCount = this.sizeLimit100100;
            }
        }
        this.tv_print_size.setText(size);

        this.printSizeNames = new ArrayList<>();
        this.printSizeNames.add(getString(R.string.print_size_7040));
        this.printSizeNames.add(getString(R.string.print_size_8060));
        this.printSizeNames.add(getString(R.string.print_size_100100));

        // A new picker is built on every refreshViews call, replacing any earlier one.
        this.sizePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, null)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.color_00A6F5))
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTitleText("")
                .setCancelColor(ContextCompat.getColor(this, R.color.white))
                .setSubmitColor(ContextCompat.getColor(this, R.color.white))
                .setSubmitText(getString(R.string.ok))
                .setOutSideCancelable(false)
                .build();

        // Only the middle column holds options, so the listener reads options2.
        this.sizePicker.setNPicker(new ArrayList<>(), this.printSizeNames, new ArrayList<>());
        this.sizePicker.setOptionsSelectListener(new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // An index outside the list shows a toast and changes nothing.
                int numSize = PrintLabelSettingActivity.this.printSizeNames.size();
                if (options2 > numSize || options2 < 0) {
                    ToastUtils.showShortToast(PrintLabelSettingActivity.this.appContext, PrintLabelSettingActivity.this.getString(R.string.print_size_select_toast));
                    return;
                }
                PrintLabelSettingActivity.this.tv_print_size.setText(PrintLabelSettingActivity.this.printSizeNames.get(options2));
                // The picker text must equal one of these literals for a size to apply. Otherwise
                // only the caption and the panel's template size change.
                switch (PrintLabelSettingActivity.this.printSizeNames.get(options2)) {
                    case "70mm*40mm":
                        PrintLabelSettingActivity.this.printTagSizeValue = "S70_40";
                        PrintLabelSettingActivity.this.maxItemCount = PrintLabelSettingActivity.this.sizeLimit7040;
                        // Moving to a smaller size trims the selection. 100x100 needs no trim
                        // because its limit is 999.
                        PrintLabelSettingActivity.this.trimItemsToLimit();
                        break;
                    case "80mm*60mm":
                        PrintLabelSettingActivity.this.printTagSizeValue = "S80_60";
                        PrintLabelSettingActivity.this.maxItemCount = PrintLabelSettingActivity.this.sizeLimit8060;
                        PrintLabelSettingActivity.this.trimItemsToLimit();
                        break;
                    case "100mm*100mm":
                        PrintLabelSettingActivity.this.printTagSizeValue = "S100_100";
                        PrintLabelSettingActivity.this.maxItemCount = PrintLabelSettingActivity.this.sizeLimit100100;
                        break;
                }
                // The panel resizes its template to the chosen size code.
                PrintLabelSettingActivity.this.labelPanel.setTemplateSize(PrintLabelSettingActivity.this.printTagSizeValue, true);
            }
        });
    }

    private void bindViews() {
        // Looks up the views without @BindView: the two sign-button rows and their buttons.
        this.ll_yards_balance_type = findViewById(R.id.ll_yards_balance_type);
        this.ll_out_yards_balance_type = findViewById(R.id.ll_out_yards_balance_type);
        this.tv_yards_type_normal = findViewById(R.id.tv_yards_type_normal);
        this.tv_yards_type_multiplication = findViewById(R.id.tv_yards_type_multiplication);
        this.tv_yards_type_division = findViewById(R.id.tv_yards_type_division);
        this.tv_label_out_type_normal = findViewById(R.id.tv_label_out_type_normal);
        this.tv_label_out_type_multiplication = findViewById(R.id.tv_label_out_type_multiplication);
        this.tv_label_out_type_division = findViewById(R.id.tv_label_out_type_division);
    }

    public void setBalanceTypeStyle(String type) {
        // Restyles the sign buttons of the visible row: the outbound row if shown, otherwise the
        // empty-error row. It also sets that row's input type. If any of the three buttons is null
        // it returns before restyling or changing input.
        EditText gapInput;
        boolean isPlus = "plusOrMinus".equals(type);
        boolean isTimes = "times".equals(type);
        boolean isDivisioner = "division".equals(type);

        if (isVisible(this.rl_out_gap)) {
            if (this.tv_label_out_type_normal == null || this.tv_label_out_type_multiplication == null || this.tv_label_out_type_division == null) {
                return;
            }
            this.tv_label_out_type_normal.setBackgroundResource(isPlus ? R.drawable.bg_yards_type_selected : R.drawable.bg_yards_type);
            this.tv_label_out_type_normal.setTextColor(this.activity.getResources().getColor(isPlus ? R.color.color_ffffff : R.color.color_333333));
            this.tv_label_out_type_multiplication.setBackgroundResource(isTimes ? R.drawable.bg_yards_type_selected : R.drawable.bg_yards_type);
            this.tv_label_out_type_multiplication.setTextColor(this.activity.getResources().getColor(isTimes ? R.color.color_ffffff : R.color.color_333333));
            this.tv_label_out_type_division.setBackgroundResource(isDivisioner ? R.drawable.bg_yards_type_selected : R.drawable.bg_yards_type);
            this.tv_label_out_type_division.setTextColor(this.activity.getResources().getColor(isDivisioner ? R.color.color_ffffff : R.color.color_333333));
            gapInput = this.et_out_gap;
        } else {
            if (this.tv_yards_type_normal == null || this.tv_yards_type_multiplication == null || this.tv_yards_type_division == null) {
                return;
            }
            this.tv_yards_type_normal.setBackgroundResource(isPlus ? R.drawable.bg_yards_type_selected : R.drawable.bg_yards_type);
            this.tv_yards_type_normal.setTextColor(this.activity.getResources().getColor(isPlus ? R.color.color_ffffff : R.color.color_333333));
            this.tv_yards_type_multiplication.setBackgroundResource(isTimes ? R.drawable.bg_yards_type_selected : R.drawable.bg_yards_type);
            this.tv_yards_type_multiplication.setTextColor(this.activity.getResources().getColor(isTimes ? R.color.color_ffffff : R.color.color_333333));
            this.tv_yards_type_division.setBackgroundResource(isDivisioner ? R.drawable.bg_yards_type_selected : R.drawable.bg_yards_type);
            this.tv_yards_type_division.setTextColor(this.activity.getResources().getColor(isDivisioner ? R.color.color_ffffff : R.color.color_333333));
            gapInput = this.et_gap;
        }
        // Times and division take unsigned decimals; plus/minus also allows a sign
        gapInput.setInputType("times".equals(type) || "division".equals(type)
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    public void hideKeyboard(EditText editText) {
        // Works only while the input method is active. After hiding the keyboard, any text
        // containing "-" is cleared.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
            String value = editText.getText().toString();
            if (!TextUtils.isEmpty(value) && value.contains("-")) {
                editText.setText("");
            }
        }
    }

    private int getProcessFormatType() {
        // Classifies process items by source: 11 when both processIn and processOut appear, 12 for
        // processIn only, 13 for processOut only. A null tag, empty list or no match returns
        // typeDefault (14). Null items are skipped.
        boolean hasIn = false;
        boolean hasOut = false;

        if (this.prodPrintTag == null) {
            return this.typeDefault;
        }

        if (!ParseUtils.isEmptyList(this.prodPrintTag.getProdTagVOS())) {
            for (ProdTagVO vo : this.prodPrintTag.getProdTagVOS()) {
                if (vo == null) continue;
                if ("processIn".equals(vo.getSource())) {
                    hasIn = true;
                } else if ("processOut".equals(vo.getSource())) {
                    hasOut = true;
                }
            }
            if (hasIn && hasOut) {
                return 11;
            } else if (hasIn) {
                return 12;
            }
            if (hasOut) {
                return 13;
            }
        }
        return this.typeDefault;
    }

    /* ── Display / visibility helpers ───────────────────────────────── */

    private void setViewVisible(View view, boolean state) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Hiding the remark text also resets its background to white.
        if (view == this.tv_print_remark && !state) {
            view.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        }
        view.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    private boolean isVisible(View view) {
        // Null views count as hidden.
        return view == null ? false : view.getVisibility() == View.VISIBLE;
    }

    private int countVisibleItems() {
        // Counts switched-on items whose row is visible. Codes and remark are left out; only
        // belowMinItems adds them back.
        int count = 0;
        if (isVisible(this.rl_classify) && this.classifyFlag) count++;
        if (isVisible(this.rl_name) && this.nameFlag) count++;
        if (isVisible(this.rl_spec) && this.specFlag) count++;
        if (isVisible(this.rl_color_num) && this.colorNumberFlag) count++;
        if (isVisible(this.rl_color) && this.colorFlag) count++;
        if (isVisible(this.rl_batch) && this.batchFlag) count++;
        if (isVisible(this.rl_price_yard) && this.priceYardFlag) count++;
        if (isVisible(this.rl_label_yard) && this.labelYardFlag) count++;
        if (isVisible(this.rl_out_yard) && this.outYardFlag) count++;
        if (isVisible(this.rl_gap) && this.gapFlag) count++;
        if (isVisible(this.rl_out_gap) && this.outGapFlag) count++;
        if (isVisible(this.rl_warehouse) && this.warehouseFlag) count++;
        // Owner name, phone and address have no visibility gate and count whenever their flag is
        // on.
        if (this.merchantNameFlag) count++;
        if (this.phoneFlag) count++;
        return this.addressFlag ? count + 1 : count;
    }

    private int countVisibleItemsWithRemark() {
        // Adds one for a remark that is on and visible; updateLayout uses this to choose FORMAT_3.
        return countVisibleItems() + ((!isVisible(this.rl_remark) || !this.remarkFlag) ? 0 : 1);
    }

    private String formatDisplayNumber(String number) {
        // Applies thousands formatting when the global setting asks for it. buildPrintParams
        // strips commas before parsing these numbers back.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag().booleanValue()) {
            return ThousandsFormatUtils.formatThousands(this.activity, number, -1);
        }
        return number;
    }

    /* ── Navigation ─────────────────────────────────────────────────── */

    public static void start(Activity activity) {
        // Opens the screen with no extras. Input comes from TransferStore in loadParams, so
        // without PrintLabelSettingParams there the screen opens with empty defaults.
        activity.startActivity(new Intent(activity, PrintLabelSettingActivity.class));
    }

    public static void launch(Activity activity) {
        // Same as start.
        start(activity);
    }
}
