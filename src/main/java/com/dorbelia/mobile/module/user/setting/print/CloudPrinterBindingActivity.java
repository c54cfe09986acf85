/*
 * Lets the user add, rebind, unbind, rename or delete one cloud printer whose brand comes from the
 * "type" extra, and edit a paper size and model when that type is "wisiyilink". initData2 reads
 * the extras, builds the toolbar, shapes the form for the brand, then fills it from printerInfo
 * and sets bindState to bound, unbound or add. bindState is read by the bind button, back
 * handling, model selection and enableEditing, and it decides which fields are editable and
 * whether leaving the page first sends an update. Server calls go through CloudPrinterViewModel,
 * and their LiveData observers update bindState, printerInfo and the form. start builds the Intent
 * that initData2 expects.
 */
package com.dorbelia.mobile.module.user.setting.print;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.cloudprint.CloudPrinterScanActivity;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.me.PrintCfgJsonVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.setting.print.viewmodel.CloudPrinterViewModel;
import com.dorbelia.mobile.module.user.setting.print.vo.PageSizeVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterCfgUpdateVO;
import com.dorbelia.mobile.module.user.setting.print.vo.ThirdPrinterListModel;
import com.dorbelia.mobile.widget.dialog.AppChooseDialog;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.util.DecimalInputFilter;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 云打印机绑定页面
 */
public class CloudPrinterBindingActivity extends BaseSupportActivity implements Tag {

    // 删除打印机、绑定打印机
    @BindView(R.id.btn_deletePrinter)
    AppCompatButton btnDeletePrinter;
    /**
     * Its label is set by enableEditing and disableEditing, and onClick routes its tap by
     * bindState: unbind when bound, otherwise validate and then add or rebind.
     */
    @BindView(R.id.btn_bindPrinter)
    AppCompatButton btnBindPrinter;

    // 标题栏
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    // 分别是打印机型号  打印机标题  打印机序列号  打印机秘钥
    @BindView(R.id.txv_printerModelTitle)
    AppCompatTextView txvPrinterModelTitle;
    /**
     * The four title views get brand-specific text in initWsylView, initJolimarkView and
     * initFendarioView.
     */
    @BindView(R.id.txv_printerNameTitle)
    AppCompatTextView txvPrinterNameTitle;
    @BindView(R.id.txv_serialNumberTitle)
    AppCompatTextView txvSerialNumberTitle;
    @BindView(R.id.txv_secretKeyTitle)
    AppCompatTextView txvSecretKeyTitle;

    // 打印机型号
    @BindView(R.id.txv_printerModel)
    AppCompatTextView txvPrinterModel;

    // WSYL 打印机型号输入框（可云匹配）
    @BindView(R.id.edt_printerModel)
    AppCompatEditText edtPrinterModel;

    /**
     * Starts as a copy of the model text when adding, and is compared with printerInfo's name in
     * onBackPressed to decide whether to send an update.
     */
    @BindView(R.id.edt_printerName)
    AppCompatEditText edtPrinterName;
    /**
     * Filled by hand or by parseScanResult from a scanned code, and locked by disableEditing once
     * the printer is bound.
     */
    @BindView(R.id.edt_serialNumber)
    AppCompatEditText edtSerialNumber;
    /**
     * Filled together with the serial number by parseScanResult; which part of the scanned code
     * lands here depends on the brand.
     */
    @BindView(R.id.edt_secretKey)
    AppCompatEditText edtSecretKey;

    // 是否为常用打印机
    @BindView(R.id.switch_isCommon)
    SlideSwitch switchIsCommon;

    // 云匹配
    @BindView(R.id.lay_matching)
    View layMatching;

    // WSYL 打印机型号布局
    @BindView(R.id.lay_WSYL_model)
    View layWSYLModel;

    // WSYL 纸张尺寸
    @BindView(R.id.rl_page_size_wsyl)
    View layWSYLPagerSize;

    // WSYL 纸张尺寸（纸张宽度-纸张长度）
    @BindView(R.id.txv_paperSize)
    AppCompatTextView txvPaperSize;
    /**
     * applyPaperSize fills this with the preset width; initData2 then overwrites it with a saved
     * width and limits input through DecimalInputFilter(1).
     */
    @BindView(R.id.edt_paperSizeWidth)
    AppCompatEditText edtPaperSizeWidth;
    /**
     * Same as the width field, but for the preset or saved length.
     */
    @BindView(R.id.edt_paperSizeLength)
    AppCompatEditText edtPaperSizeLength;
    // WSYL 纸张尺寸布局（纸张宽度-纸张长度）
    @BindView(R.id.lay_WSYL_pagerWidth)
    LinearLayout layWSYLPagerWidth;

    // 打印机型号选择
    @BindView(R.id.lay_printerModelName)
    RelativeLayout layPrinterModelName;

    /**
     * Shown only for "fendario" while adding or unbound, and hidden again by updatePrinterState
     * once the printer is bound.
     */
    @BindView(5262)
    AppCompatImageView ivPrinterModel;

    /**
     * 云打印机型号-绑定状态
     */
    private static final int PRINTER_STATE_BOUND = 101;
    /**
     * 云打印机型号-解绑状态
     */
    private static final int PRINTER_STATE_UNBOUND = 102;
    /**
     * 云打印机型号-新增状态
     */
    private static final int PRINTER_STATE_ADD = 103;
    /**
     * 当前绑定状态
     */
    private int bindState;

    /**
     * 纸张尺寸 Key 值
     */
    private String paperSizeKey = "";

    /**
     * 是否允许扫码
     */
    private boolean scanEnabled = true;
    /**
     * 常用打印机数量
     */
    private int commonUsedCount = 0;
    /**
     * 纸张尺寸列表 对应的打印机长宽
     */
    private List<PageSizeVO> pageSizeList = new ArrayList<PageSizeVO>() {{
        // Placeholder entry: its name is R.string.please and its key is null. applyPaperSize hides
        // the width and length row when this name is chosen, and selectedPaperSizeName skips it
        // because its key is empty.
        add(new PageSizeVO().setName(R.string.please).setKey(null));
        // applyPaperSize copies these numbers into the fields, so choosing A4 puts 216 into width
        // and 280 into length.
        add(new PageSizeVO().setName(R.string.cloud_printer_page_size_A4).setKey("A4").setPrinterWidth(216).setPrinterLength(280));
        add(new PageSizeVO().setName(R.string.company_setting_A42).setKey("A42").setPrinterWidth(216).setPrinterLength(140));
        add(new PageSizeVO().setName(R.string.company_setting_A43).setKey("A43").setPrinterWidth(216).setPrinterLength(93));
        // Has the same 216 by 280 size as A4; only the key sent to the server differs.
        add(new PageSizeVO().setName(R.string.company_setting_A4Cross).setKey("A4Cross").setPrinterWidth(216).setPrinterLength(280));
    }};
    /**
     * 打印机型号列表
     */
    private List<String> printerModelList = new ArrayList<String>() {{
        // This is the local default model list. initFendarioView replaces it with the server's
        // models when that list is non-empty.
        add("DS-1900Y(针式)");
    }};

    /**
     * 打印机品牌
     */
    private String printerType;
    /**
     * 当前操作的云打印机相关信息
     */
    private CloudPrinterInfoVO.PrinterInfo printerInfo;

    /**
     * The order matters: extras must be read before setupToolbar, which reads printerType. The
     * brand init must also run before the saved values are filled in, because it sets a default
     * model text that printerInfo's model overwrites, and that in add mode is copied into the name
     * field.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Selects the brand branch below; a value other than the three cases leaves the
            // layout's default titles, hints and visibility.
            printerType = intent.getStringExtra("type");
            // A null printerInfo puts the page into add mode further down.
            printerInfo = (CloudPrinterInfoVO.PrinterInfo) intent.getSerializableExtra("printerInfo");
            // Defaults to 0 when the extra is missing, and in add mode 0 forces the common switch
            // on and locks it.
            commonUsedCount = intent.getIntExtra("commonUsedCount", 0);
        }
        // scanEnabled is still true here, so the scan icon is added; disableEditing later hides it
        // by refreshing the toolbar.
        setupToolbar();
        switch (printerType) {
            // WSYL
            case "wisiyilink":
                initWsylView();
                break;
            // Fendario
            case "fendario":
                initFendarioView();
                break;
            // Jolimark
            case "jolimark":
                initJolimarkView();
                break;
        }

        if (printerInfo != null) {
            // Overwrites the default model text that the brand init set just above.
            txvPrinterModel.setText(printerInfo.getModel());
            edtPrinterName.setText(printerInfo.getName());
            edtSerialNumber.setText(printerInfo.getIdentifier());
            edtSecretKey.setText(printerInfo.getSecretKey());

            //设置打印机宽度，长度，打印机型号，纸张尺寸(WSYL才有的数据)
            if (printerInfo.getPrintCfgJsonVO() != null) {
                // Only a saved configuration fills the model field and paper settings; without one
                // those fields keep their layout defaults.
                PrintCfgJsonVO printCfgJsonVO = printerInfo.getPrintCfgJsonVO();
                edtPrinterModel.setText(printCfgJsonVO.getPrinterModel());

                if (printCfgJsonVO.getPaperSize() != null) {
                    // A null saved size leaves paperSizeKey as "", which makes
                    // selectedPaperSizeName return "".
                    paperSizeKey = printCfgJsonVO.getPaperSize();
                }

                // Looks up the display name for the saved key, for example "A42" gives the text of
                // R.string.company_setting_A42, and an unknown key gives "".
                String paperSizeValue = selectedPaperSizeName();
                //  WSYL 纸张尺寸
                if (printerType.equals("wisiyilink")) {
                    // applyPaperSize copies that preset's default width and length, so the two
                    // lines below must run after it to restore the saved values.
                    applyPaperSize(paperSizeValue);
                }
                // A null or empty saved value clears the field rather than keeping the preset
                // value.
                edtPaperSizeWidth.setText(TextUtils.isEmpty(printCfgJsonVO.getDmPaperWidth()) ? "" : printCfgJsonVO.getDmPaperWidth());
                edtPaperSizeLength.setText(TextUtils.isEmpty(printCfgJsonVO.getDmPaperLength()) ? "" : printCfgJsonVO.getDmPaperLength());
            }

            //已绑定状态需要显示解绑按钮并且为已绑定状态，否则需要显示更改按钮并且为解绑状态
            btnDeletePrinter.setVisibility(View.VISIBLE);
            if (printerInfo.isAvailable()) {
                bindState = PRINTER_STATE_BOUND;
                // disableEditing also sets the button to the release text and turns scanning off.
                disableEditing(txvPrinterModel, edtSerialNumber, edtSecretKey);
                switchIsCommon.setState(printerInfo.isCommonFlag());
                //当前就一台常用打印机时不可更改
                if (commonUsedCount == 1 && printerInfo.isCommonFlag()) {
                    // Keeps this printer's common flag locked on when commonUsedCount is 1 and
                    // this printer holds the flag.
                    switchIsCommon.setSlideable(false);
                }
            } else {
                // Unbound printers only re-enable their fields here for "fendario"; other brands
                // unlock the serial and key only after a successful bind-state update.
                bindState = PRINTER_STATE_UNBOUND;
                if ("fendario".equals(printerType)) {
                    ivPrinterModel.setVisibility(View.VISIBLE);
                    enableEditing(txvPrinterModel, edtSerialNumber, edtSecretKey);
                }
                btnBindPrinter.setText(getString(R.string.cloud_printer_bind_again));
                // The common switch stays off and locked while unbound; updatePrinterState unlocks
                // it after a rebind.
                switchIsCommon.setState(false);
                switchIsCommon.setSlideable(false);
            }

            if ("wisiyilink".equals(printerType)) {
                // The model field starts locked for an existing printer; a failed match in onClick
                // is what unlocks it.
                setViewEditable(edtPrinterModel, false);
                if (printerInfo.isAvailable()) {
                    // Matching is offered only while the printer is unbound.
                    layMatching.setVisibility(View.GONE);
                } else {
                    layMatching.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //无云打印机数据默认为新增状态
            bindState = PRINTER_STATE_ADD;
            // bindState is already set to add before enableEditing runs, so the button gets the
            // confirm label rather than the rebind label.
            if ("fendario".equals(printerType)) {
                ivPrinterModel.setVisibility(View.VISIBLE);
                enableEditing(txvPrinterModel, edtSerialNumber, edtSecretKey);
            }
            // The name defaults to the model text, for example the first entry of printerModelList
            // for "fendario".
            edtPrinterName.setText(txvPrinterModel.getText());

            //第一次添加打印机时，就添加为常用打印机，并且不能更改常用打印机。
            if (commonUsedCount == 0) {
                // With no common printers yet, a new printer is forced to be common and the switch
                // cannot be turned off.
                switchIsCommon.setState(true);
                switchIsCommon.setSlideable(false);
            }
        }
        // 键盘过滤
        edtPaperSizeWidth.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
        // Both paper fields accept decimals with the single-digit limit passed to
        // DecimalInputFilter.
        edtPaperSizeLength.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
    }

    @Override
    public int getLayoutId() {
        // The layout holds the views for every brand; the init methods hide the ones a brand does
        // not use.
        return R.layout.activity_cloud_printer_binding;
    }

    /**
     * refreshToolbar is also called by enableEditing and disableEditing after they change
     * scanEnabled, so the scan icon follows the editing state.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                int titleRes;
                // Only "wisiyilink" gets its own title; every other value, including an unknown
                // one, uses cloud_bind_printer.
                if (printerType.equals("jolimark")) {
                    titleRes = R.string.cloud_bind_printer;
                } else if (printerType.equals("fendario")) {
                    titleRes = R.string.cloud_bind_printer;
                } else if (printerType.equals("wisiyilink")) {
                    titleRes = R.string.cloud_bind_server;
                } else {
                    titleRes = R.string.cloud_bind_printer;
                }
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(titleRes));
                // 允许扫码时显示扫码按钮
                if (scanEnabled) {
                    // The scan icon is present only while scanEnabled is true, which means while
                    // adding or unbound.
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.ic_scan_white));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // The back item goes through onBackPressed, so a bound printer's edits are checked
                // and saved before the page closes.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                    return true;
                } else if (menu.getId() == R.drawable.ic_scan_white) {
                    Intent intent = new Intent(CloudPrinterBindingActivity.this, CloudPrinterScanActivity.class);
                    // The scanner's result comes back to the callback below; a null Intent, such
                    // as a cancelled scan, changes nothing.
                    ActivityResultRequest.getInstance(CloudPrinterBindingActivity.this).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (data != null) {
                                String resultsCode = data.getStringExtra("resultsCode");
                                if (!TextUtils.isEmpty(resultsCode)) {
                                    // For "wisiyilink", a code containing "token=" is cut to the
                                    // text after the first "token=" (the 6 skips that key); for
                                    // example "a?token=XYZ" passes "XYZ" to Base64.decode.
                                    if (printerType.equals("wisiyilink") && resultsCode.contains("token=")) {
                                        String s = resultsCode.substring(resultsCode.indexOf("token=") + 6);
                                        try {
                                            resultsCode = new String(Base64.decode(s, Base64.DEFAULT));
                                        } catch (IllegalArgumentException e) {
                                            // Base64.decode throws IllegalArgumentException on
                                            // malformed input; the page shows a format error and
                                            // leaves the fields untouched.
                                            ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_code_format_err));
                                            return;
                                        }
                                    }
                                    // Other brands, and "wisiyilink" codes without "token=", are
                                    // split as they are.
                                    parseScanResult(resultsCode);
                                }
                            }
                        }
                    });
                }
                // Only the back item reports the click as handled.
                return false;
            }
        });
        toolbar.refreshToolbar();
    }

    /**
     * A single handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.btn_deletePrinter, R.id.btn_bindPrinter, R.id.tip_calculation_way, R.id.rl_page_size_wsyl, R.id.lay_printerModelName, R.id.txv_matching, R.id.imv_printerModel})
    public void onClick(View view) {
        //删除打印机
        if (view.getId() == R.id.btn_deletePrinter) {
            showDeleteDialog();
        }
        //绑定打印机 | 解绑打印机
        else if (view.getId() == R.id.btn_bindPrinter) {
            // A bound printer's button unbinds behind a confirmation dialog; in the other two
            // states it binds after validateInput passes for the brand.
            if (bindState == PRINTER_STATE_BOUND) {
                showUnbindDialog();
            }
            //统一录入
            else if (validateInput(printerType)) {
                String brand = printerType;
                // The model comes from the display text, not from the model edit field, which is
                // sent separately inside the print configuration.
                String model = txvPrinterModel.getText().toString();
                String printerName = edtPrinterName.getText().toString().trim();
                String identifier = edtSerialNumber.getText().toString().trim();
                String secretKey = edtSecretKey.getText().toString().trim();
                String printerModel = edtPrinterModel.getText().toString().trim();
                String paperWidth = edtPaperSizeWidth.getText().toString().trim();
                String paperLength = edtPaperSizeLength.getText().toString().trim();
                // Reads the switch's state field directly at the moment of the tap.
                boolean isCommonFlag = switchIsCommon.state;

                // Add creates a new record, while unbound rebinds the existing one through
                // updatePrinterState(true).
                if (bindState == PRINTER_STATE_ADD) {
                    final ThirdPrinterCfgUpdateVO vo = new ThirdPrinterCfgUpdateVO();
                    vo.setBrand(brand);
                    // A null id marks a new record for both the printer and its configuration.
                    vo.setId(null);
                    vo.setModel(model);
                    vo.setName(printerName);
                    vo.setIdentifier(identifier);
                    vo.setSecretKey(secretKey);
                    vo.setAvailable(true);
                    vo.setCommonFlag(isCommonFlag);
                    PrintCfgJsonVO printCfg = new PrintCfgJsonVO();
                    printCfg.setId(null);
                    // Paper settings are sent only when the picker shows a real size; with an
                    // empty or placeholder text, paperSize is null and width and length are not
                    // set at all.
                    if (!TextUtils.isEmpty(txvPaperSize.getText().toString().trim()) && !txvPaperSize.getText().toString().trim().equals(getResources().getString(R.string.please))) {
                        printCfg.setPaperSize(paperSizeKey);
                        printCfg.setDmPaperLength(paperLength);
                        printCfg.setDmPaperWidth(paperWidth);
                    } else {
                        // WSYL才有尺寸字段
                        printCfg.setPaperSize(null);
                    }
                    // The model field is sent for every brand, empty when the brand hides it.
                    printCfg.setPrinterModel(printerModel);
                    vo.setPrintCfgJsonVO(printCfg);

                    getPresenter(CloudPrinterViewModel.class).addPrinter(Message.obtain(this), vo).observeForever(new Observer<ThirdPrinterCfgUpdateVO>() {
                        @Override
                        public void onChanged(ThirdPrinterCfgUpdateVO response) {
                            if (response != null) {
                                ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_bind_success));
                                // On success the page switches to bound: delete is shown, fields
                                // are locked and scanning is turned off.
                                btnDeletePrinter.setVisibility(View.VISIBLE);
                                bindState = PRINTER_STATE_BOUND;
                                disableEditing(txvPrinterModel, edtSerialNumber, edtSecretKey);
                                //当原打印机为空时，默认初始化打印机
                                if (printerInfo == null) {
                                    // A printer added on this page gets a minimal printerInfo
                                    // holding the server's id and name, which delete, unbind and
                                    // back handling then read.
                                    printerInfo = new CloudPrinterInfoVO.PrinterInfo();
                                    printerInfo.setId(response.getId());
                                    printerInfo.setName(response.getName());
                                }
                            }
                        }
                    });
                } else if (bindState == PRINTER_STATE_UNBOUND) {
                    // Rebinding reuses printerInfo's id with the current serial and key.
                    updatePrinterState(true);
                }
            }
        } else if (view.getId() == R.id.tip_calculation_way) {
            // Shows the paper size help text in a bubble anchored to the tapped tip view.
            DialogFactory.showBubbleTextDialog(getActivity2(), getString(R.string.cloud_printer_page_size_tip)).showAtAnchor(view, 3);
        }
        //纸张尺寸
        else if (view.getId() == R.id.rl_page_size_wsyl) {
            // Lets the user pick from pageSizeList; the pick is applied through applyPaperSize.
            showPaperSizeDialog();
        }
        // 选择打印机型号
        else if (view.getId() == R.id.lay_printerModelName) {
            if (canSelectPrinterModel()) {
                // canSelectPrinterModel limits this to "fendario" while adding or unbound.
                showPrinterModelDialog();
            }
        }
        // 匹配打印机
        else if (view.getId() == R.id.txv_matching) {
            // Matching needs both the serial and the key, checked under the "matching" key of
            // validateInput.
            if (validateInput("matching")) {
                ThirdPrinterCfgUpdateVO printerCfgUpdateVO = new ThirdPrinterCfgUpdateVO();
                printerCfgUpdateVO.setBrand(printerType);
                printerCfgUpdateVO.setModel(txvPrinterModel.getText().toString());
                printerCfgUpdateVO.setIdentifier(edtSerialNumber.getText().toString().trim());
                printerCfgUpdateVO.setSecretKey(edtSecretKey.getText().toString().trim());
                getPresenter(CloudPrinterViewModel.class).matchPrinterModel(
                        Message.obtain(CloudPrinterBindingActivity.this), printerCfgUpdateVO).observeForever(new Observer<ThirdPrinterCfgUpdateVO>() {
                    @Override
                    public void onChanged(ThirdPrinterCfgUpdateVO response) {
                        // A matched model fills the field and locks it so it cannot be edited by
                        // hand.
                        if (response != null && !TextUtils.isEmpty(response.getModel())) {
                            edtPrinterModel.setText(response.getModel());
                            setViewEditable(edtPrinterModel, false);
                        } else {
                            // The message depends on whether the user already typed a model;
                            // either way the field is unlocked for manual input.
                            if (!TextUtils.isEmpty(edtPrinterModel.getText().toString())) {
                                ToastUtils.showShortToastNoContext(getString(R.string.no_matching_printer_model_keep_input_value));
                            } else {
                                ToastUtils.showShortToastNoContext(getString(R.string.no_matching_printer_model));
                            }

                            setViewEditable(edtPrinterModel, true);
                        }
                    }
                });
            }
        } else if (view.getId() == R.id.imv_printerModel) {
            // The search dialog opens only while the model field is enabled, which happens after a
            // failed match.
            if (edtPrinterModel.isEnabled()) {
                DialogFactory.showSearchPrinterModelDialog(this, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String item = (String) adapter.getItem(position);
                        // A null item is ignored and leaves the typed model as it was.
                        if (item != null) {
                            edtPrinterModel.setText(item);
                        }
                    }
                }).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Only a bound printer can have unsaved edits here; in the add and unbound states the page
        // simply closes.
        if (bindState == PRINTER_STATE_BOUND) {
            String printerName = edtPrinterName.getText().toString().trim();
            String printerModel = edtPrinterModel.getText().toString().trim();
            String paperWidth = edtPaperSizeWidth.getText().toString().trim();
            String paperLength = edtPaperSizeLength.getText().toString().trim();
            boolean isCommonFlag = switchIsCommon.state;

            boolean isDataReset = false;
            //若是WSYL，则判断 打印机型号、纸张尺寸、常用标记只要有一个不等，就将isDataReset 设置为true
            if (printerType.equals("wisiyilink") && printerInfo.getPrintCfgJsonVO() != null) {
                // Null saved values count as "", so an empty field against an unset value is no
                // change; for example a saved model of null and an empty field compare equal.
                isDataReset = !printerModel.equals(printerInfo.getPrintCfgJsonVO().getPrinterModel() == null ? "" : printerInfo.getPrintCfgJsonVO().getPrinterModel())
                        || !paperSizeKey.equals(printerInfo.getPrintCfgJsonVO().getPaperSize() == null ? "" : printerInfo.getPrintCfgJsonVO().getPaperSize())
                        || !paperWidth.equals(printerInfo.getPrintCfgJsonVO().getDmPaperWidth() == null ? "" : printerInfo.getPrintCfgJsonVO().getDmPaperWidth())
                        || !paperLength.equals(printerInfo.getPrintCfgJsonVO().getDmPaperLength() == null ? "" : printerInfo.getPrintCfgJsonVO().getDmPaperLength())
                        || isCommonFlag != printerInfo.isCommonFlag();
            } else if (printerType.equals("wisiyilink") && printerInfo.getPrintCfgJsonVO() == null) {
                // With no saved configuration, any non-empty field, any paper key or a changed
                // common flag counts as a change.
                isDataReset = !printerModel.equals("") || !paperSizeKey.equals("") || !paperWidth.equals("")
                        || !paperLength.equals("") || isCommonFlag != printerInfo.isCommonFlag();
            } else {
                // For Jolimark and Fendario, only the common flag is compared here; the name is
                // checked below.
                isDataReset = isCommonFlag != printerInfo.isCommonFlag();
            }

            //打印机名相等，且数据没有重置，则直接调用父类的返回键，结束Activity
            if (printerName.equals(printerInfo.getName()) && !isDataReset) {
                super.onBackPressed();
            }
            //打印机名不相等，或者数据重置，需要调用修改接口进行修改
            else {
                ThirdPrinterCfgUpdateVO vo = new ThirdPrinterCfgUpdateVO();
                vo.setId(printerInfo.getId());
                vo.setName(printerName);
                // Passes null for available, unlike the add request (true) and updatePrinterState
                // (true or false).
                vo.setAvailable(null);
                vo.setCommonFlag(switchIsCommon.state);
                // A name-only or flag-only change sends no configuration; one is built only for
                // "wisiyilink" when its settings changed.
                if (isDataReset && printerType.equals("wisiyilink")) {
                    if (!validatePaperSize(paperWidth, paperLength)) {
                        // A failed paper check keeps the page open with the toast shown and sends
                        // nothing.
                        return;
                    }
                    PrintCfgJsonVO printCfg = new PrintCfgJsonVO();
                    if (printerInfo.getPrintCfgJsonVO() != null) {
                        // Reusing the saved configuration id makes the update apply to that record
                        // instead of creating a new one.
                        printCfg.setId(printerInfo.getPrintCfgJsonVO().getId());
                    }
                    if (!TextUtils.isEmpty(txvPaperSize.getText().toString().trim()) && !txvPaperSize.getText().toString().trim().equals(getResources().getString(R.string.please))) {
                        printCfg.setPaperSize(paperSizeKey);
                        printCfg.setDmPaperLength(paperLength);
                        printCfg.setDmPaperWidth(paperWidth);
                    } else {
                        // WSYL才有尺寸字段
                        printCfg.setPaperSize(null);
                        // Choosing the placeholder explicitly clears the saved paper width and
                        // length here, unlike the add path.
                        printCfg.setDmPaperLength(null);
                        printCfg.setDmPaperWidth(null);
                    }
                    printCfg.setPrinterModel(printerModel);
                    vo.setPrintCfgJsonVO(printCfg);
                }
                getPresenter(CloudPrinterViewModel.class).updatePrinter(Message.obtain(this), vo).observeForever(new Observer<ThirdPrinterCfgUpdateVO>() {
                    @Override
                    public void onChanged(ThirdPrinterCfgUpdateVO response) {
                        if (response != null) {
                            // The page closes only after a non-null response; a null response
                            // keeps it open.
                            finish();
                        }
                    }
                });
            }
        } else {
            // Add and unbound states have nothing to save on the way out.
            super.onBackPressed();
        }
    }


    /**
     * 显示选择打印机型号的对话框
     */
    private void showPrinterModelDialog() {
        // Offers printerModelList, which may already hold the server's models loaded by
        // initFendarioView, with the current model preselected.
        DialogFactory.buildChooseDialog(getActivity2(), new AppChooseDialog.ChooseListener() {
            @Override
            public void onItemSelected(String value) {
                txvPrinterModel.setText(value);
                if (printerInfo == null) {
                    // While adding, the name follows the chosen model; an existing printer keeps
                    // its name.
                    edtPrinterName.setText(txvPrinterModel.getText());
                }
            }
        }, printerModelList, txvPrinterModel.getText().toString(), getString(R.string.select_printer)).show();
    }

    /**
     * 显示删除打印机的对话框
     */
    private void showDeleteDialog() {
        // The delete button is visible only once printerInfo exists, either passed in or built
        // after a successful add, so printerInfo.getId() has a value to read.
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter(CloudPrinterViewModel.class).deletePrinter(
                        Message.obtain(CloudPrinterBindingActivity.this), printerInfo.getId()).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean response) {
                        // Only an explicit true closes the page; false or null leaves it open.
                        if (response != null && response) {
                            finish();
                        }
                    }
                });
            }
        }, getString(R.string.cloud_printer_del_tip)).show();
    }

    /**
     * 显示纸张尺寸的对话框
     */
    private void showPaperSizeDialog() {
        // The dialog lists pageSizeList and preselects the size currently shown.
        DialogFactory.showChooseDialogFromItems(getActivity2(), new AppChooseDialog.ChooseListener() {
            @Override
            public void onItemSelected(String value) {
                applyPaperSize(value);
            }
        }, getString(R.string.paper_size), txvPaperSize.getText().toString(), pageSizeList).show();
    }

    /**
     * 使用纸张尺寸
     *
     * @param paperSize
     */
    private void applyPaperSize(String paperSize) {
        // The match is made by display name, not by key.
        txvPaperSize.setText(paperSize);
        // The placeholder hides the width and length row and greys the text; paperSizeKey is left
        // unchanged, and the save paths check the displayed text against the placeholder instead.
        if (getResources().getString(R.string.please).equals(paperSize)) {
            layWSYLPagerWidth.setVisibility(View.GONE);
            txvPaperSize.setTextColor(getResources().getColor(R.color.color_C8C8C8));
        } else {
            PageSizeVO currentPageSize = null;
            // If two entries had the same name, the later one would win because the loop does not
            // stop at the first match.
            for (PageSizeVO page : pageSizeList) {
                if (getString(page.getName()).equals(paperSize)) {
                    currentPageSize = page;
                }
            }
            if (currentPageSize != null) {
                // For example, the A42 entry sets the key to "A42", width to 216 and length to
                // 140, replacing anything typed before.
                paperSizeKey = currentPageSize.getKey();
                edtPaperSizeWidth.setText(String.valueOf(currentPageSize.getPrinterWidth()));
                edtPaperSizeLength.setText(String.valueOf(currentPageSize.getPrinterLength()));
            }
            layWSYLPagerWidth.setVisibility(View.VISIBLE);
            txvPaperSize.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * 显示解绑的对话框
     */
    private void showUnbindDialog() {
        // "jolimark" and "fendario" share one warning text; every other type gets the other.
        MessageDialogFactory.newAlertDialog(CloudPrinterBindingActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePrinterState(false);
            }
        }, getString(printerType.equals("jolimark") || printerType.equals("fendario") ? R.string.cloud_printer_unbind_ym_tip : R.string.cloud_printer_unbind_wsyl_tip)).show();
    }

    /**
     * 启动云打印机绑定页面
     *
     * @param context
     * @param printerType
     * @param printerInfo
     * @param commonUsedCount
     */
    public static void start(Context context, String printerType, CloudPrinterInfoVO.PrinterInfo printerInfo, int commonUsedCount) {
        // The extra keys must match the ones initData2 reads: "type", "printerInfo" and
        // "commonUsedCount".
        Intent intent = new Intent(context, CloudPrinterBindingActivity.class);
        intent.putExtra("type", printerType);
        intent.putExtra("printerInfo", printerInfo);
        intent.putExtra("commonUsedCount", commonUsedCount);
        context.startActivity(intent);
    }

    /**
     * 解析扫描结果
     *
     * @param resultsCode
     */
    private void parseScanResult(String resultsCode) {
        // Splits the scanned text into a serial and a key using a separator chosen by brand and
        // model; for example "SN1:KEY1" for "wisiyilink" gives SN1 and KEY1.
        String[] resultsArray;
        if (printerType.equals("jolimark") || printerType.equals("fendario")) {
            if ("TL-200Y(小票)".equals(txvPrinterModel.getText().toString())) {
                // The separator depends on brand and model: "#" for the TL-200Y(小票) model, "-" for
                // other Jolimark and Fendario models, and ":" for WSYL. Java's split drops trailing
                // empty parts, so "ABC-" yields one part and is rejected below.
                resultsArray = resultsCode.split("#");
            } else {
                resultsArray = resultsCode.split("-");
            }
        } else {
            resultsArray = resultsCode.split(":");
        }
        // Any other count is rejected, so "a:b:c" with three parts shows the format error and the
        // fields stay as they were.
        if (resultsArray.length == 2) {
            // Field order differs by brand. Fendario TL-200Y puts the second part in both fields.
            // Other Fendario models take the serial from the second part and the key from the first.
            // Jolimark and WSYL take the serial first and the key second.
            if (printerType.equals("fendario")) {
                if ("TL-200Y(小票)".equals(txvPrinterModel.getText().toString())) {
                    edtSerialNumber.setText(resultsArray[1]);
                    edtSecretKey.setText(resultsArray[1]);
                } else {
                    // For example, "AB-CD" gives the serial CD and the key AB.
                    edtSerialNumber.setText(resultsArray[1]);
                    edtSecretKey.setText(resultsArray[0]);
                }
            } else {
                // Covers "jolimark" and every type other than "fendario".
                edtSerialNumber.setText(resultsArray[0]);
                edtSecretKey.setText(resultsArray[1]);
            }
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_code_format_err));
        }
    }

    /**
     * 校验输入信息
     *
     * @param verifyKey
     * @return
     */
    private boolean validateInput(String verifyKey) {
        // Returns false at the first empty or invalid field, after showing that field's toast; an
        // unknown key such as an unexpected brand passes with no checks.
        String identifier;
        String secretKey;
        identifier = edtSerialNumber.getText().toString().trim();
        secretKey = edtSecretKey.getText().toString().trim();
        switch (verifyKey) {
            case "jolimark":
                if (TextUtils.isEmpty(identifier)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_ym_bind_tip1));
                    return false;
                }
                if (TextUtils.isEmpty(secretKey)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_ym_bind_tip2));
                    return false;
                }
                break;
            case "wisiyilink":
                if (TextUtils.isEmpty(identifier)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_print_wsyl_bind_tip1));
                    return false;
                }
                if (TextUtils.isEmpty(secretKey)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_print_wsyl_bind_tip2));
                    return false;
                }
                // Paper checks apply only when a real size is chosen; the placeholder or empty
                // text skips them.
                String size = txvPaperSize.getText().toString();
                String width = edtPaperSizeWidth.getText().toString().trim();
                String length = edtPaperSizeLength.getText().toString().trim();
                if (!TextUtils.isEmpty(size) && !size.equals(getString(R.string.please))) {
                    if (TextUtils.isEmpty(width)) {
                        ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_page_size_width_can_not_be_null));
                        return false;
                    } else if (TextUtils.isEmpty(length)) {
                        ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_page_size_length_can_not_be_null));
                        return false;
                    } else {
                        // For example, "0.0" parses to 0 and is rejected by the zero check below.
                        double dmPaperWidth = Double.parseDouble(width);
                        double dmPaperLength = Double.parseDouble(length);
                        if (dmPaperWidth == 0 || dmPaperLength == 0) {
                            ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_page_size_can_not_be_zero));
                            return false;
                        }
                    }
                }
                break;
            case "fendario":
                if (TextUtils.isEmpty(identifier)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_ds_cloud_sequence_input_tips));
                    return false;
                }
                if (TextUtils.isEmpty(secretKey)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.cloud_printer_ds_number_input_tip));
                    return false;
                }
                break;
            case "matching":
                // The matching check needs both values but uses one shared message for either gap.
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(secretKey)) {
                    ToastUtils.showShortToast(CloudPrinterBindingActivity.this, getString(R.string.please_fill_server_id_server_secret));
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 校验纸张尺寸
     *
     * @param paperSizeWidth
     * @param paperSizeLength
     * @return
     */
    private boolean validatePaperSize(String paperSizeWidth, String paperSizeLength) {
        // Repeats the paper rules of the "wisiyilink" branch of validateInput for onBackPressed,
        // which calls this instead of validateInput.
        if (!TextUtils.isEmpty(txvPaperSize.getText().toString().trim()) && !txvPaperSize.getText().toString().trim().equals(getResources().getString(R.string.please))) {
            if (TextUtils.isEmpty(paperSizeWidth)) {
                ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_page_size_width_can_not_be_null));
                return false;
            } else if (TextUtils.isEmpty(paperSizeLength)) {
                ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_page_size_length_can_not_be_null));
                return false;
            } else {
                double dmPaperWidth = Double.valueOf(paperSizeWidth);
                double dmPaperLength = Double.valueOf(paperSizeLength);
                if (dmPaperWidth == 0 || dmPaperLength == 0) {
                    ToastUtils.showShortToast(activity, getString(R.string.cloud_printer_page_size_can_not_be_zero));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Called with true by the bind button in the unbound state and with false by the unbind dialog
     * in the bound state; both states exist only after printerInfo is set, either passed in or
     * built after a successful add.
     */
    private void updatePrinterState(boolean isBind) {
        String printerName = edtPrinterName.getText().toString().trim();
        String identifier = edtSerialNumber.getText().toString().trim();
        String secretKey = edtSecretKey.getText().toString().trim();

        ThirdPrinterCfgUpdateVO vo = new ThirdPrinterCfgUpdateVO();
        // The current serial and key are sent as well, so a rebind uses the values the user just
        // edited.
        vo.setId(printerInfo.getId());
        vo.setName(printerName);
        vo.setIdentifier(identifier);
        vo.setSecretKey(secretKey);
        vo.setAvailable(isBind);
        getPresenter(CloudPrinterViewModel.class).updatePrinterBindState(Message.obtain(this), vo).observeForever(new Observer<ThirdPrinterCfgUpdateVO>() {
            @Override
            public void onChanged(ThirdPrinterCfgUpdateVO response) {
                if (response != null) {
                    // The new state is chosen from bindState when the response arrives, not from
                    // the isBind argument.
                    if (bindState == PRINTER_STATE_BOUND) {
                        bindState = PRINTER_STATE_UNBOUND;
                        // 解绑的时候清空常用打印机
                        switchIsCommon.setState(false);
                        switchIsCommon.setSlideable(false);
                    } else if (bindState == PRINTER_STATE_UNBOUND) {
                        bindState = PRINTER_STATE_BOUND;
                        // 绑定回填常用打印机
                        switchIsCommon.setSlideable(true);
                        if (null != response.getCommonFlag()) {
                            switchIsCommon.setState(response.getCommonFlag());
                            //若没有其他常用打印机，并且commonFlag为true,则锁定常用打印机状态
                            if (commonUsedCount == 0 && response.getCommonFlag()) {
                                switchIsCommon.setSlideable(false);
                            }
                        }
                        // The cached name is updated so a later back press compares against the
                        // name just sent.
                        printerInfo.setName(edtPrinterName.getText().toString().trim());
                    }

                    //根据绑定状态切换各项的可编辑状态
                    if ("wisiyilink".equals(printerType)) {
                        if (bindState == PRINTER_STATE_UNBOUND) {
                            layMatching.setVisibility(View.VISIBLE);
                            enableEditing(edtSerialNumber, edtSecretKey);
                        }
                        //已经绑定状态需要隐藏云匹配
                        else {
                            layMatching.setVisibility(View.GONE);
                            disableEditing(edtSerialNumber, edtSecretKey);
                        }
                        // The model field stays locked in both "wisiyilink" states until a failed
                        // match unlocks it.
                        setViewEditable(edtPrinterModel, false);
                    } else if ("fendario".equals(printerType)) {
                        if (bindState == PRINTER_STATE_UNBOUND) {
                            ivPrinterModel.setVisibility(View.VISIBLE);
                            enableEditing(txvPrinterModel, edtSerialNumber, edtSecretKey);
                        }
                        //已经绑定状态不可编辑
                        else {
                            ivPrinterModel.setVisibility(View.GONE);
                            disableEditing(txvPrinterModel, edtSerialNumber, edtSecretKey);
                        }
                    } else if ("jolimark".equals(printerType)) {
                        if (bindState == PRINTER_STATE_UNBOUND) {
                            enableEditing(edtSerialNumber, edtSecretKey);
                        }
                        //已经绑定状态不可编辑
                        else {
                            disableEditing(edtSerialNumber, edtSecretKey);
                        }
                    }

                    // The toast follows the new state, not the request that was sent.
                    ToastUtils.showShortToast(activity, bindState == PRINTER_STATE_UNBOUND ? getString(R.string.cloud_printer_unbind_success) : getString(R.string.cloud_printer_bind_success));
                }
            }
        });
    }

    /**
     * 设置为可编辑，按钮显示为确认绑定或重新绑定，并允许扫码
     *
     * @param viewArray
     */
    private void enableEditing(TextView... viewArray) {
        // Unlocks each given view, picks the confirm label for add or the rebind label otherwise,
        // and turns scanning back on.
        for (TextView view : viewArray) {
            setViewEditable(view, true);
        }
        if (bindState == PRINTER_STATE_ADD) {
            btnBindPrinter.setText(getString(R.string.cloud_printer_bind_confirm));
        } else {
            btnBindPrinter.setText(getString(R.string.cloud_printer_bind_again));
        }
        scanEnabled = true;
        toolbar.refreshToolbar();
    }

    /**
     * 设置为不可编辑，按钮显示为解绑，并禁止扫码
     *
     * @param viewArray
     */
    private void disableEditing(TextView... viewArray) {
        // Locks each given view, sets the button to the release text and removes the scan icon
        // through a toolbar refresh.
        for (TextView view : viewArray) {
            setViewEditable(view, false);
        }
        btnBindPrinter.setText(getString(R.string.cloud_printer_bind_release));
        scanEnabled = false;
        toolbar.refreshToolbar();
    }

    /**
     * 是否可修改
     *
     * @param view
     * @param value
     */
    private void setViewEditable(TextView view, boolean value) {
        // Enabled and focus flags are changed together so a locked field can neither be tapped
        // into nor focused, and the text colour shows the state.
        view.setEnabled(value);
        view.setFocusable(value);
        view.setFocusableInTouchMode(value);
        view.setTextColor(getResources().getColor(value ? R.color.color_333333 : R.color.color_999999));
    }

    /**
     * 是否可选择打印机型号
     *
     * @return
     */
    private boolean canSelectPrinterModel() {
        // Model selection is for Fendario only: allowed while adding, or while unbound with the name
        // field enabled.
        return (printerType.equals("fendario") && bindState == PRINTER_STATE_ADD)
                || (edtPrinterName.isEnabled() && printerType.equals("fendario") && bindState == PRINTER_STATE_UNBOUND);
    }

    /**
     * 根据纸张尺寸 Key 获取对应的名称
     *
     * @return
     */
    private String selectedPaperSizeName() {
        // Finds the display name for paperSizeKey; the placeholder's null key is skipped, and an
        // empty paperSizeKey matches nothing.
        PageSizeVO temp = null;
        //遍历查找 Key 对应的纸张尺寸
        for (PageSizeVO page : pageSizeList) {
            if (!TextUtils.isEmpty(page.getKey()) && !TextUtils.isEmpty(paperSizeKey) && page.getKey().equals(paperSizeKey)) {
                temp = page;
            }
        }
        // A name of 0 would not be a valid string resource, so it returns "" instead.
        if (temp != null && temp.getName() != 0) {
            return getString(temp.getName());
        }
        return "";
    }

    /**
     * WSYL
     */
    private void initWsylView() {
        // Sets the server-style titles and hints, then shows the matching, model and paper size
        // rows that only this brand uses.
        txvPrinterModelTitle.setText(R.string.cloud_print_wsyl_server_model);
        txvPrinterNameTitle.setText(R.string.cloud_print_wsyl_server_name);
        txvSerialNumberTitle.setText(R.string.cloud_print_wsyl_server_id);
        txvSecretKeyTitle.setText(R.string.cloud_print_wsyl_server_secret_key);

        txvPrinterModel.setText(R.string.cloud_printer_wsyl_name);
        edtPrinterName.setHint(R.string.cloud_print_wsyl_input_tip1);
        edtSerialNumber.setHint(R.string.cloud_print_wsyl_input_tip2);
        edtSecretKey.setHint(R.string.cloud_print_wsyl_input_tip3);
        layMatching.setVisibility(View.VISIBLE);
        layWSYLModel.setVisibility(View.VISIBLE);
        layWSYLPagerSize.setVisibility(View.VISIBLE);
    }

    /**
     * Jolimark
     */
    private void initJolimarkView() {
        // Hides the model row; the paper size and matching rows keep the visibility set in the
        // layout.
        txvPrinterModelTitle.setText(R.string.cloud_printer_ym_model);
        txvPrinterNameTitle.setText(R.string.cloud_printer_ym_title);
        txvSerialNumberTitle.setText(R.string.cloud_printer_ym_make_no);
        txvSecretKeyTitle.setText(R.string.cloud_printer_ym_check_code);

        txvPrinterModel.setText(R.string.cloud_printer_ym_name);
        edtPrinterName.setHint(R.string.cloud_printer_ym_input_tip1);
        edtSerialNumber.setHint(R.string.cloud_printer_ym_input_tip2);
        edtSecretKey.setHint(R.string.cloud_printer_ym_input_tip3);
        layWSYLModel.setVisibility(View.GONE);
    }

    /**
     * Fendario
     */
    private void initFendarioView() {
        // Uses the serial and number titles and hints, and hides both the model and paper size
        // rows.
        txvPrinterModelTitle.setText(R.string.cloud_printer_ym_model);
        txvPrinterNameTitle.setText(R.string.cloud_printer_ym_title);
        txvSerialNumberTitle.setText(R.string.coud_printer_ds_cloud_sequence);
        txvSecretKeyTitle.setText(R.string.cloud_printer_ds_number);

        // The first list entry becomes the default Fendario model shown on the page.
        txvPrinterModel.setText(printerModelList.get(0));
        edtPrinterName.setHint(R.string.cloud_printer_ym_input_tip1);
        edtSerialNumber.setHint(R.string.cloud_printer_ds_cloud_sequence_hint);
        edtSecretKey.setHint(R.string.cloud_printer_ds_number_input_hint);
        layWSYLModel.setVisibility(View.GONE);
        layWSYLPagerSize.setVisibility(View.GONE);

        // The request is asynchronous, so the model text set above keeps the local default even
        // after the list is replaced.
        getPresenter(CloudPrinterViewModel.class).getPrinterModelList(printerType).observeForever(
                new Observer<List<ThirdPrinterListModel>>() {
                    @Override
                    public void onChanged(List<ThirdPrinterListModel> response) {
                        // An empty or missing response keeps the local default list rather than
                        // clearing it.
                        if (!ParseUtils.isEmptyList(response)) {
                            printerModelList.clear();
                            for (ThirdPrinterListModel printerListModel : response) {
                                printerModelList.add(printerListModel.getModel());
                            }
                        }
                    }
                });
    }
}
